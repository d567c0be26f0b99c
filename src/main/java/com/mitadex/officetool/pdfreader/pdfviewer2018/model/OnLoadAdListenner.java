package com.mitadex.officetool.pdfreader.pdfviewer2018.model;

/**
 * Told by AdsFaceNative whether its native ad loaded.
 */
public interface OnLoadAdListenner {
    void onAdLoaded();

    void onError();
}
