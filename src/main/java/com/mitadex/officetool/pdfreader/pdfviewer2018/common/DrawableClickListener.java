/*
 * Callback that reports one of four positions, TOP, BOTTOM, LEFT or RIGHT, to onClick.
 */
package com.mitadex.officetool.pdfreader.pdfviewer2018.common;

public interface DrawableClickListener {

    public static enum DrawablePosition { TOP, BOTTOM, LEFT, RIGHT };
    public void onClick(DrawablePosition target);
}
