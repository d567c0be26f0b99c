/*
 * Stand-in for the AdMob SDK (an ad service, not rebuilt here): every load answers "no fill".
 */
package com.google.android.gms.ads;

public final class AdSize {
    public static final AdSize SMART_BANNER = new AdSize();

    private AdSize() {
    }
}
