package com.mitadex.officetool.pdfreader.pdfviewer2018.makemoney;

/**
 * Ad flags and the daily budget bounds; ScpMasterAd clears each flag after its one request.
 */
public class Constant {
    public static boolean IS_SHOW_START_ADS = true;
    public static boolean IS_SHOW_AD_IN_TAB_READER = true;
    public static final int MIN_ADS = 3;
    public static final int MAX_ADS = 5;
}
