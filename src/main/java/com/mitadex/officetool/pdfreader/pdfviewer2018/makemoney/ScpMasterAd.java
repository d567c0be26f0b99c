package com.mitadex.officetool.pdfreader.pdfviewer2018.makemoney;

import android.content.Context;

/**
 * Static entry points; each call builds a new AdControl, so no ad state carries over between
 * calls.
 */
public class ScpMasterAd {

    /**
     * hien thi quang cao full Admob
     * @param mContext
     */
    public static void showAdsFullInApp(Context mContext){
        AdControl.getInstance(mContext,AdControl.ADMOB).showAdFullIn();
    }

    /**
     * hien thi quang cao full Facebook
     * @param mContext
     */
    public static void showAdsFullInAppFace(Context mContext){
        AdControl.getInstance(mContext,AdControl.FACEBOOK).showAdFullIn();
    }

    /**
     * hien thi quang cao banner Admob
     * @param mContext
     */
    public static void showBannerAdmob(Context mContext){
        AdControl.getInstance(mContext,AdControl.ADMOB).showBanner();
    }

    /**
     * hien thi quang cao full Facebook (co tru so lan hien thi)
     * @param mContext
     */
    public static void showInterstitial(Context mContext){
        AdControl.getInstance(mContext,AdControl.FACEBOOK).showAdFullOut();
    }

    public static void showBanner(Context mContext){
        // Facebook banner. Note that showBannerAdmob is the AdMob one.
        AdControl.getInstance(mContext,AdControl.FACEBOOK).showBanner();
    }

    /*hien thi quan cao start app*/
    public static void showAdsStartApp(Context mContext) {
        if(Constant.IS_SHOW_START_ADS){
            AdControl.getInstance(mContext,AdControl.FACEBOOK).showAdFullIn();
            // The flag clears as soon as the request starts, so the start ad is tried once even if
            // loading fails.
            Constant.IS_SHOW_START_ADS = false;
        }
    }

    /*hien thi quan cao khi vao file*/
    public static void showAdInDetail(Context mContext) {
        if(Constant.IS_SHOW_AD_IN_TAB_READER){
            AdControl.getInstance(mContext,AdControl.ADMOB).showAdFullIn();
            // One attempt per flag set; whoever sets IS_SHOW_AD_IN_TAB_READER again re-arms it.
            Constant.IS_SHOW_AD_IN_TAB_READER = false;
        }
    }

}
