/*
 * Stand-in for the PDF view widget's listener (a renderer, not rebuilt here):
 * told the page count once the document is loaded.
 */
package com.github.barteksc.pdfviewer.listener;

public interface OnLoadCompleteListener {
    void loadComplete(int nbPages);
}
