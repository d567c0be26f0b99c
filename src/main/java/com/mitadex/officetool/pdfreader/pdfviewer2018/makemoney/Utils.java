/*
 * Helpers for the ad budget: CheckNewDay refills the daily TOTAL_SHOW_ADS count and clears the
 * show gap when the calendar day changes, and getNumberRandom draws that count.
 */
package com.mitadex.officetool.pdfreader.pdfviewer2018.makemoney;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Calendar;
import java.util.Random;

public class Utils {


    public static void CheckNewDay(Context context) {
        Calendar cal = Calendar.getInstance();
        int currentDay = cal.get(Calendar.DAY_OF_YEAR);
        long lastSavingDay;
        // Taken before cal is moved to the saved time below, so the value stored is the current
        // moment.
        long timeInMillis = cal.getTimeInMillis();
        SharedPreferences sharedPref = context.getSharedPreferences(PreScmTeam.FILE_NAME, Context.MODE_PRIVATE);

        lastSavingDay = sharedPref.getLong("date", 0);
        cal.setTimeInMillis(lastSavingDay);
        int lastDay = cal.get(Calendar.DAY_OF_YEAR);

        // Example: a saved day 40 and today 41 reset the values, and a saved 0 on first run always
        // resets them.
        if (lastSavingDay == 0 || lastDay != currentDay) {
            // Clear or initial values

            SharedPreferences.Editor editor = sharedPref.edit();
            editor.putLong("date", timeInMillis);
            editor.putInt("TOTAL_SHOW_ADS", Utils.getNumberRandom(Constant.MIN_ADS, Constant.MAX_ADS));
            editor.putInt(PreScmTeam.LAST_TIME_SHOW_ADS, 0);
            editor.commit();

        }
    }

    public static int getNumberRandom(int min, int max) {
        Random rand = new Random();
        // The result is in min..max, both included. For example, MIN 3 and MAX 5 give 3..5. max
        // must not be below min or nextInt throws.
        int n1 = rand.nextInt(max - min + 1);
        n1 += min;
        return n1;
    }
}
