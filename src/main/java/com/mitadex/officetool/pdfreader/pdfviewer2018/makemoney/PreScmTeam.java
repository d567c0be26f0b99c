/*
 * Keeps rating and ad-timing state in the private preference file FILE_NAME, which the ad classes
 * and Utils also use. startApp records the first-open time, counts opens and shows the rating
 * dialog. checkShow decides whether an interstitial may appear now, and checkMaxShow reads the
 * daily budget. Times here are Unix seconds, while Utils stores its "date" in milliseconds.
 */
package com.mitadex.officetool.pdfreader.pdfviewer2018.makemoney;

import android.content.Context;
import android.content.SharedPreferences;

import com.mitadex.officetool.pdfreader.pdfviewer2018.dialog.DlRateStar;

import java.util.Random;

/**
 * class luu prefernce theo kieu ghi de
 */
public class PreScmTeam {

    public static final String FILE_NAME = "SharedPrefFile";
    public static final String COUNT_OPEN_APP = "COUNT_OPEN_APP";
    public static final String SHOWRATE = "SHOWRATE";
    public static final String RATED_IN_PLAY = "RATED_IN_PLAY";
    public static final String IS_TURN_ON_ADS = "IS_TURN_ON_ADS";
    /**
     * Seconds after first open before ads switch on; 88000 s is about 24.4 hours.
     */
    public static final long TIME_START_ADS = 88000L;
    public static final String LAST_START_AD = "last_start_ad";
    /**
     * Holds a gap length in seconds, not a timestamp; LAST_START_AD holds the moment of the last
     * allowed show.
     */
    public static final String LAST_TIME_SHOW_ADS = "LAST_TIME_SHOW_ADS";
    public static final String FIRST_OPEN_APP = "first_opne_app";

    /**
     * luu lan mo app dau tien hien thi rate
     *
     * @param context
     */
    public static void startApp(Context context) {
        SharedPreferences sharedPref = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        long time = sharedPref.getLong(FIRST_OPEN_APP, 0);
        if (time == 0) {
            long currentTimeInSec = System.currentTimeMillis() / 1000;
            sharedPref.edit().putLong(FIRST_OPEN_APP, currentTimeInSec).commit();
            sharedPref.edit().putBoolean(IS_TURN_ON_ADS, false);
            sharedPref.edit().commit();
        }
        int count = sharedPref.getInt(COUNT_OPEN_APP, 0);
        // The counter stops at 2: the first two calls raise it to 1 and 2, and from the third call
        // on, SHOWRATE is set on each call.
        if (count < 2) {
            sharedPref.edit().putInt(COUNT_OPEN_APP, count + 1).commit();
        } else {
            sharedPref.edit().putBoolean(SHOWRATE, true).commit();
        }

        if (sharedPref.getBoolean(SHOWRATE, false)) {
            // Once SHOWRATE is set, the dialog appears on every start until RATED_IN_PLAY is true.
            if (!sharedPref.getBoolean(RATED_IN_PLAY, false)) {
                final DlRateStar mRateStars = new DlRateStar(context);
                mRateStars.show();
            }
        }

    }

    /**
     * lay thoi gian mo app lan dau (giay)
     *
     * @param context
     */
    public static long getTimeInstall(Context context) {
        SharedPreferences sharedPref = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        return sharedPref.getLong(FIRST_OPEN_APP, 0);
    }

    /**
     * xem quang cao co dc show khong
     *
     * @param context
     */
    public static boolean checkShow(Context context) {
        SharedPreferences sharedPref = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        long lastShow = sharedPref.getLong(LAST_START_AD, 0);
        long timeInstall = sharedPref.getLong(FIRST_OPEN_APP, 0);

        // Once switched on, IS_TURN_ON_ADS stays true, so the install-age check runs only until it
        // first passes. If FIRST_OPEN_APP was never stored, timeInstall is 0, so ads switch on at
        // once.
        boolean isShow = sharedPref.getBoolean(IS_TURN_ON_ADS, false);
        if (!isShow) {
            long currentTimeInSec = System.currentTimeMillis() / 1000;
            if (currentTimeInSec - timeInstall <= TIME_START_ADS) {
                return false;
            } else {
                SharedPreferences.Editor editor = sharedPref.edit();
                editor.putBoolean(IS_TURN_ON_ADS, true);
                editor.commit();
            }
        }
        // On a new day this resets the gap to 0, so the day's first check passes for any positive
        // elapsed time.
        Utils.CheckNewDay(context);
        int adsSeconds = sharedPref.getInt(LAST_TIME_SHOW_ADS, 0);
        long currentTime = System.currentTimeMillis() / 1000 - lastShow;
        // Example: a last allowed show at 1000 s with a gap of 120 gives true at 1121 s. A new gap
        // of 100 to 139 s is then stored with the current time.
        if (currentTime > adsSeconds) {
            SharedPreferences.Editor editor = sharedPref.edit();
            editor.putInt(LAST_TIME_SHOW_ADS, new Random().nextInt(40) + 100);
            editor.putLong(LAST_START_AD, System.currentTimeMillis() / 1000).commit();
            editor.commit();
            return true;
        }
        return false;
    }

    /**
     * kiem tra so luong quang cao dc hien thi toi da trong 1 ngay
     *
     * @param context
     */
    public static boolean checkMaxShow(Context context) {
        SharedPreferences sharedPref = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        int total = sharedPref.getInt("TOTAL_SHOW_ADS", 0);
        // Zero or negative, including when never set, means the day's budget is used up.
        return total > 0;
    }
}
