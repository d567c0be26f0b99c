/*
 * A TextView that applies a bold font file from the app's assets when constructed with layout
 * attributes.
 */
package com.mitadex.officetool.pdfreader.pdfviewer2018.common;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

@SuppressLint("AppCompatCustomView")
public class CustomTextViewBold extends TextView{
    public CustomTextViewBold(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTypeface(Typeface.createFromAsset(context.getAssets(), "UTM_HelveBold.ttf"));
    }
}
