/*
 * Stand-in for the PDF view widget's listener (a renderer, not rebuilt here):
 * told of a tap on the page.
 */
package com.github.barteksc.pdfviewer.listener;

import android.view.MotionEvent;

public interface OnTapListener {
    boolean onTap(MotionEvent e);
}
