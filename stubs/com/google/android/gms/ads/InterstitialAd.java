/*
 * Stand-in for the AdMob SDK (an ad service, not rebuilt here): every load answers "no fill".
 */
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
    private AdListener listener;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        request.answer(() -> listener);
    }

    /**
     * Never reached: no ad ever loads.
     */
    public void show() {
    }
}
