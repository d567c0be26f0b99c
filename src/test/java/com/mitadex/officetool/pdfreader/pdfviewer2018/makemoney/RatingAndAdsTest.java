/*
 * Robolectric tests for the rate-app dialog schedule, the rating prompt on back, startup with
 * unfilled ads, and the ad counters kept in the "SharedPrefFile" preferences. Each startApp call
 * counts as a launch. The ad classes on the test classpath post a no-fill error to the main looper
 * after every load, so idle() is what delivers it.
 */
package com.mitadex.officetool.pdfreader.pdfviewer2018.makemoney;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.mitadex.officetool.pdfreader.pdfviewer2018.AppTestBase;
import com.mitadex.officetool.pdfreader.pdfviewer2018.R;
import com.mitadex.officetool.pdfreader.pdfviewer2018.activity.MainActivity;
import com.mitadex.officetool.pdfreader.pdfviewer2018.activity.ShowActivity;
import com.mitadex.officetool.pdfreader.pdfviewer2018.dialog.DlRateStar;
import com.mitadex.officetool.pdfreader.pdfviewer2018.fragment.FragmentAll;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

public class RatingAndAdsTest extends AppTestBase {

    private static SharedPreferences prefs() {
        // Opens the same preferences file the app writes RATED_IN_PLAY, TOTAL_SHOW_ADS and
        // FIRST_OPEN_APP to.
        return RuntimeEnvironment.getApplication().getSharedPreferences("SharedPrefFile", Context.MODE_PRIVATE);
    }

    private static long rateDialogs() {
        // Counts every DlRateStar shown so far in this test, dismissed ones included, so the
        // number never drops.
        return ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof DlRateStar).count();
    }

    @Test
    public void theRateDialogShowsFromTheThirdLaunchUntilRated() {
        startApp();
        startApp();
        // The first two launches show no rate dialog and the third shows one.
        assertEquals(0, rateDialogs());
        MainActivity main = startApp();
        assertEquals(1, rateDialogs());
        Dialog rate = ShadowDialog.getLatestDialog();
        click(rate.findViewById(R.id.tvRate));
        assertTrue(prefs().getBoolean("RATED_IN_PLAY", false));
        Intent store = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // Rating stores the flag, opens the store page for this package through a market: URI, and
        // dismisses the dialog.
        assertEquals("market://details?id=" + main.getPackageName(), store.getDataString());
        assertFalse(rate.isShowing());
        startApp();
        // A fourth launch after rating adds no dialog, so the count stays at 1.
        assertEquals(1, rateDialogs());
    }

    @Test
    public void backAsksForARatingUntilRatedThenClosesTheApp() {
        MainActivity main = startApp();
        // While unrated, back shows the rate dialog instead of finishing.
        main.onBackPressed();
        Dialog rate = ShadowDialog.getLatestDialog();
        assertTrue(rate instanceof DlRateStar);
        assertFalse(main.isFinishing());
        // Later only dismisses: no flag and no store intent.
        click(rate.findViewById(R.id.tvLater));
        assertFalse(rate.isShowing());
        assertFalse(prefs().getBoolean("RATED_IN_PLAY", false));
        assertNull(shadowOf(main).getNextStartedActivity());
        main.onBackPressed();
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tvRate));
        // Once rated, back finishes the activity.
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void unfilledAdsAtTheStartLeaveTheMainScreenWorking() throws Exception {
        pdf("doc", "d");
        MainActivity main = startApp();
        // idle() delivers the posted no-fill errors, which create the full-screen ad field as the
        // next option.
        idle();
        Field admob = MainActivity.class.getDeclaredField("mAdsAdmobFull");
        admob.setAccessible(true);
        assertNotNull("Facebook's error asks AdMob", admob.get(main));
        // The no-fill path neither finishes, starts an activity nor shows a dialog, and the All
        // tab still lists the file.
        assertFalse(main.isFinishing());
        assertNull(shadowOf(main).getNextStartedActivity());
        assertEquals(0, ShadowDialog.getShownDialogs().size());
        assertEquals(Arrays.asList("doc"), names(fragment(main, FragmentAll.class)));
    }

    @Test
    public void onlyTheFirstOpenedFileAsksForAnAd() throws Exception {
        pdf("first", "1");
        pdf("second", "2");
        MainActivity main = startApp();
        // The flag is static, so its value is shared across activities in the process: true after
        // startup and cleared by the first file opened.
        assertTrue(Constant.IS_SHOW_AD_IN_TAB_READER);
        close(open(main, "first"));
        assertFalse(Constant.IS_SHOW_AD_IN_TAB_READER);
        // A later open proceeds normally with the flag already false.
        ShowActivity show = open(main, "second");
        assertFalse(Constant.IS_SHOW_AD_IN_TAB_READER);
        assertEquals("second", show.getSupportActionBar().getTitle());
    }

    @Test
    public void theDailyBudgetAndTheAdIntervalFollowTheirRules() {
        Context context = RuntimeEnvironment.getApplication();
        Set<Integer> budgets = new HashSet<>();
        for (int i = 0; i < 300; i++) {
            // 300 draws must produce exactly 3, 4 and 5, so both bounds are inclusive; with three
            // values equally likely, one being missed has a chance of (2/3)^300.
            budgets.add(Utils.getNumberRandom(Constant.MIN_ADS, Constant.MAX_ADS));
        }
        assertEquals(new HashSet<>(Arrays.asList(3, 4, 5)), budgets);
        long now = System.currentTimeMillis() / 1000;
        // FIRST_OPEN_APP is in seconds; set to now, checkShow refuses.
        prefs().edit().putLong(PreScmTeam.FIRST_OPEN_APP, now).commit();
        assertFalse(PreScmTeam.checkShow(context));
        // Ten seconds past TIME_START_ADS, checkShow allows and stores a daily budget between 3
        // and 5.
        prefs().edit().putLong(PreScmTeam.FIRST_OPEN_APP, now - PreScmTeam.TIME_START_ADS - 10).commit();
        assertTrue(PreScmTeam.checkShow(context));
        int total = prefs().getInt("TOTAL_SHOW_ADS", 0);
        assertTrue(total >= 3 && total <= 5);
        // With a budget stored, checkMaxShow is true and checkShow then answers false; once the
        // total is zeroed, checkMaxShow turns false.
        assertTrue(PreScmTeam.checkMaxShow(context));
        assertFalse(PreScmTeam.checkShow(context));
        prefs().edit().putInt("TOTAL_SHOW_ADS", 0).commit();
        assertFalse(PreScmTeam.checkMaxShow(context));
    }
}
