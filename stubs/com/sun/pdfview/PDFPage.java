/*
 * Stand-in for the page renderer's page (a renderer, not rebuilt here): it knows its size in
 * points and draws as a plain white image.
 */
package com.sun.pdfview;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.RectF;

public class PDFPage {
    private final float width;
    private final float height;

    PDFPage(float width, float height) {
        this.width = width;
        this.height = height;
    }

    public RectF getBBox() {
        return new RectF(0, 0, width, height);
    }

    public Bitmap getImage(int width, int height, RectF clip) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.WHITE);
        return bitmap;
    }
}
