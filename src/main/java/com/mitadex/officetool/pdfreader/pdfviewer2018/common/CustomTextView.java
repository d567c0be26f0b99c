/*
 * A TextView that loads the regular font from the app's assets when it is inflated from layout
 * XML.
 */
package com.mitadex.officetool.pdfreader.pdfviewer2018.common;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

@SuppressLint("AppCompatCustomView")
public class CustomTextView extends TextView{
    public CustomTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // createFromAsset reads the font file again for every view instance, and fails at
        // construction if the asset is absent.
        setTypeface(Typeface.createFromAsset(context.getAssets(), "UTM_Helve.ttf"));
    }

    /**
     * This constructor does not apply the asset font, so views built through it keep the default
     * typeface.
     */
    public CustomTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
