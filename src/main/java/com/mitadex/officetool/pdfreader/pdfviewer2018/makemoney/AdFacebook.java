/*
 * Shows Facebook Audience Network ads, with AdMob as the fallback for interstitials. Each
 * interstitial call makes a new InterstitialAd, attaches a listener, then loads; the ad is shown
 * from onAdLoaded, and onError hands the same request to the AdAdmob held in adControl. Like
 * AdAdmob, only the "out" variant lowers the TOTAL_SHOW_ADS budget when its ad loads.
 */
package com.mitadex.officetool.pdfreader.pdfviewer2018.makemoney;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.ViewGroup;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

public class AdFacebook extends AdControl {
    private InterstitialAd interstitialAd;
    private String TAG = this.getClass().getName();
    private AdView adView;
    /**
     * Built once in the constructor through getInstance with ADMOB, so every AdFacebook carries an
     * AdAdmob for the same Context.
     */
    private final AdControl adControl;

    public AdFacebook(Context mContext) {
        super(mContext);
        adControl = AdControl.getInstance(mContext, ADMOB);
    }



    @Override
    public void showAdFullOut() {
        interstitialAd = new InterstitialAd(mContext, "YOUR_PLACEMENT_ID_INTERSTITIAL_OUT");
        interstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {

            }

            @Override
            public void onInterstitialDismissed(Ad ad) {

            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // The Facebook load failed before the counter was touched, and
                // AdAdmob.showAdFullOut lowers it only when its own ad loads, so the budget drops
                // once per shown ad, whichever network serves it.
                adControl.showAdFullOut();
            }

            @Override
            public void onAdLoaded(Ad ad) {
                SharedPreferences sharedPref = mContext.getSharedPreferences(PreScmTeam.FILE_NAME, Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedPref.edit();
                // Same budget step as in AdAdmob: read with default 0, store one less, then show.
                int total = sharedPref.getInt("TOTAL_SHOW_ADS", 0);
                editor.putInt("TOTAL_SHOW_ADS", total - 1);
                editor.commit();
                interstitialAd.show();
            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        });
        interstitialAd.loadAd();
    }

    @Override
    public void showAdFullIn() {
        interstitialAd = new InterstitialAd(mContext, "YOUR_PLACEMENT_ID_INTERSTITIAL_IN");
        interstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {

            }

            @Override
            public void onInterstitialDismissed(Ad ad) {

            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Falls back to AdMob's uncounted "in" interstitial, as showAdFullOut falls back to
                // its "out" one.
                adControl.showAdFullIn();
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // No budget change here, so "in" interstitials do not count toward checkMaxShow.
                interstitialAd.show();
            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        });
        interstitialAd.loadAd();
    }

    @Override
    public void showBanner() {
        try {
            // Uses the SDK's fixed 50 dp-high banner format, unlike AdAdmob's smart size.
            adView = new AdView(mContext, "YOUR_PLACEMENT_ID_BANNER", AdSize.BANNER_HEIGHT_50);
            // A non-Activity Context throws ClassCastException here; the catch prints it and no
            // banner is added.
            final Activity activity = (Activity) mContext;
            int idBanner = activity.getResources().getIdentifier("banner", "id", activity.getPackageName());
            final ViewGroup banner = activity.findViewById(idBanner);
            // The view joins the container before any ad has loaded, and nothing is removed first,
            // so views already in the container stay.
            banner.addView(adView);
            adView.loadAd();
            adView.setAdListener(new InterstitialAdListener() {
                @Override
                public void onInterstitialDisplayed(Ad ad) {

                }

                @Override
                public void onInterstitialDismissed(Ad ad) {

                }

                @Override
                public void onError(Ad ad, AdError adError) {
                }

                @Override
                public void onAdLoaded(Ad ad) {
                }

                @Override
                public void onAdClicked(Ad ad) {
                    // A click is the only event acted on: it requests a new ad into the same view.
                    adView.loadAd();
                }

                @Override
                public void onLoggingImpression(Ad ad) {
                }
            });
        } catch (ClassCastException e) {
            e.printStackTrace();
        }
    }

}
