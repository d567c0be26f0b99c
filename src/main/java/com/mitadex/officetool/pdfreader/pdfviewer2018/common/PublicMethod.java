package com.mitadex.officetool.pdfreader.pdfviewer2018.common;

import android.app.Activity;
import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Small helpers shared by the screens: keyboard, settings in the Config.PREF preferences, and
 * the date and size texts of the file lists.
 */
public class PublicMethod {

    /**
     * Throws if editText is null; callers that may have no field yet catch it.
     */
    public static void hideSoftKeyboard(Activity activity, EditText editText) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    /**
     * The saved value, or null when the key was never saved.
     */
    public static String getSetting(Context context, String key) {
        return context.getSharedPreferences(Config.PREF, Context.MODE_PRIVATE).getString(key, null);
    }

    public static void saveSettings(Context context, String key, String value) {
        context.getSharedPreferences(Config.PREF, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }

    /**
     * The date as MM/dd/yyyy in the default time zone, e.g. "03/07/2020".
     */
    public static String getTimeFromMiliSeconds(long miliSeconds) {
        return new SimpleDateFormat("MM/dd/yyyy").format(new Date(miliSeconds));
    }

    /**
     * A readable size with at most two decimals, e.g. 1536 bytes gives "1.5 KB".
     */
    public static String getFileLength(double bytes) {
        String[] units = {"B", "KB", "MB", "GB"};
        int unit = 0;
        while (bytes >= 1024 && unit < units.length - 1) {
            bytes /= 1024;
            unit++;
        }
        return new DecimalFormat("#.##").format(bytes) + " " + units[unit];
    }
}
