/*
 * Stand-in for the PDF view widget's listener (a renderer, not rebuilt here):
 * told the shown page (from 1) and the page count.
 */
package com.github.barteksc.pdfviewer.listener;

public interface OnPageChangeListener {
    void onPageChanged(int page, int pageCount);
}
