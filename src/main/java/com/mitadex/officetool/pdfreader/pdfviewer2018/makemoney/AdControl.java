/*
 * Base for the ad networks: it holds the Context each subclass uses and declares three show
 * methods. getInstance picks AdAdmob for ADMOB, AdFacebook for FACEBOOK, and AdAdmob for any other
 * type value.
 */
package com.mitadex.officetool.pdfreader.pdfviewer2018.makemoney;

import android.content.Context;

public abstract class AdControl {

    public static final int ADMOB = 1;
    public static final int FACEBOOK = 2;

    public static AdControl getInstance(Context mContext, int type) {
        switch (type) {
            case ADMOB:
                return new AdAdmob(mContext);
            case FACEBOOK:
                return new AdFacebook(mContext);
            default:
                return new AdAdmob(mContext);
        }
    }

    protected Context mContext;

    public AdControl(Context mContext) {
        this.mContext = mContext;
    }

    public abstract void showAdFullIn();

    public abstract void showAdFullOut();

    public abstract void showBanner();

}
