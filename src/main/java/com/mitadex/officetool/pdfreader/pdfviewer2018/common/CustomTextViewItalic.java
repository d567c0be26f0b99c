/*
 * A TextView that applies an italic font file from the app's assets when constructed with layout
 * attributes.
 */
package com.mitadex.officetool.pdfreader.pdfviewer2018.common;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

@SuppressLint("AppCompatCustomView")
public class CustomTextViewItalic extends TextView{
    public CustomTextViewItalic(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTypeface(Typeface.createFromAsset(context.getAssets(), "UTM_Helve_Italic.ttf"));
    }
}
