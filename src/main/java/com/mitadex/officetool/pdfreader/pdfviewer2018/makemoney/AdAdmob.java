/*
 * Shows AdMob ads for one Context: two full-screen interstitials and a smart banner. Each
 * interstitial call builds a new InterstitialAd, starts a load, and shows it from the onAdLoaded
 * callback, so nothing appears until the network answers, and a failed load shows nothing. Only
 * the "out" variant lowers the daily TOTAL_SHOW_ADS budget in the shared preference file that
 * Utils.CheckNewDay refills and PreScmTeam.checkMaxShow reads. The banner needs the Context to be
 * an Activity whose layout holds a view with id "banner".
 */
package com.mitadex.officetool.pdfreader.pdfviewer2018.makemoney;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.InterstitialAd;

public class AdAdmob extends AdControl {
    private String TAG = this.getClass().getName();
    private InterstitialAd mInterstitialAd;
    private com.google.android.gms.ads.AdView adView;

    public AdAdmob(Context mContext) {
        super(mContext);
    }


    @Override
    public void showAdFullIn() {
        mInterstitialAd = new InterstitialAd(mContext);
        mInterstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/INTERSTITIAL_IN");
        AdRequest adRequest = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequest);
        mInterstitialAd.setAdListener(new com.google.android.gms.ads.AdListener() {
            @Override
            public void onAdLoaded() {
                mInterstitialAd.show();
            }

            @Override
            public void onAdFailedToLoad(int i) {
            }
        });
    }

    @Override
    public void showAdFullOut() {
        mInterstitialAd = new InterstitialAd(mContext);
        mInterstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/INTERSTITIAL_OUT");
        AdRequest adRequest = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequest);
        mInterstitialAd.setAdListener(new com.google.android.gms.ads.AdListener() {
            @Override
            public void onAdLoaded() {
                SharedPreferences sharedPref = mContext.getSharedPreferences(PreScmTeam.FILE_NAME, Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedPref.edit();
                // Counts this show against the day's budget as soon as the ad loads. With no
                // stored value, the default 0 becomes -1, and checkMaxShow then returns false
                // because it needs a value above 0.
                int total = sharedPref.getInt("TOTAL_SHOW_ADS", 0);
                editor.putInt("TOTAL_SHOW_ADS", total - 1);
                editor.commit();
                mInterstitialAd.show();

            }

            @Override
            public void onAdFailedToLoad(int i) {
            }
        });
    }

    @Override
    public void showBanner() {
        try {
            adView = new com.google.android.gms.ads.AdView(mContext);
            adView.setAdSize(AdSize.SMART_BANNER);
            adView.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/BANNER");
            // A Context that is not an Activity throws ClassCastException here, which the catch
            // below prints, so no banner is shown.
            final Activity activity = (Activity) mContext;
            // Resolves the container by resource name at run time, in the app's own package.
            int idBanner = activity.getResources().getIdentifier("banner", "id", activity.getPackageName());
            final ViewGroup banner = activity.findViewById(idBanner);
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
            adView.setAdListener(new com.google.android.gms.ads.AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    // Clearing the container first leaves the newly loaded AdView as its only
                    // child.
                    banner.removeAllViews();
                    banner.addView(adView);
                }

                @Override
                public void onAdFailedToLoad(int i) {
                    super.onAdFailedToLoad(i);
                }
            });
        } catch (ClassCastException e) {
            e.printStackTrace();
        }
    }

}
