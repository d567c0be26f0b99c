/*
 * Robolectric tests of the main screen, each started from the splash: tab switching and colours,
 * the All tab's scan with its date and size texts, pull to refresh, the storage permission flow,
 * search and sorting. PDFs are written with pdf before startApp, because the All tab lists what it
 * finds at start. The ad slot shows up as "ad" in names after a search or a sort.
 */
package com.mitadex.officetool.pdfreader.pdfviewer2018.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.mitadex.officetool.pdfreader.pdfviewer2018.AppTestBase;
import com.mitadex.officetool.pdfreader.pdfviewer2018.R;
import com.mitadex.officetool.pdfreader.pdfviewer2018.fragment.FragmentAll;

import java.io.File;
import java.io.RandomAccessFile;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class MainScreenTest extends AppTestBase {

    /**
     * The current text colour of a tab label; the chosen tab is expected in colorPDF and the
     * others in colorBlackTrans80.
     */
    private int color(MainActivity main, int tab) {
        return ((TextView) main.findViewById(tab)).getCurrentTextColor();
    }

    @Test
    public void splashOpensMainScreenOnAllTabAfterTwoSecondsAndFinishes() throws Exception {
        pdf("alpha", "one");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Nothing is started before the 2 s delay has passed.
        assertNull(shadowOf(splash).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(splash.isFinishing());
        MainActivity main = next(splash, MainActivity.class);
        // Page index 1 is the All tab; the pages run Recent, All, Favorite.
        assertEquals(1, ((ViewPager) main.findViewById(R.id.viewpager)).getCurrentItem());
        assertEquals(main.getResources().getColor(R.color.colorPDF), color(main, R.id.tvAll));
        assertEquals(Arrays.asList("alpha"), names(fragment(main, FragmentAll.class)));
    }

    @Test
    public void tabsSwitchPagesAndColourOnlyTheChosenOne() {
        MainActivity main = startApp();
        ViewPager pager = main.findViewById(R.id.viewpager);
        int chosen = main.getResources().getColor(R.color.colorPDF);
        int other = main.getResources().getColor(R.color.colorBlackTrans80);
        // imNear selects the Recent page, index 0.
        click(main.findViewById(R.id.imNear));
        assertEquals(0, pager.getCurrentItem());
        assertEquals(Arrays.asList(chosen, other, other),
                Arrays.asList(color(main, R.id.tvRecent), color(main, R.id.tvAll), color(main, R.id.tvFavorite)));
        click(main.findViewById(R.id.imFavorite));
        assertEquals(2, pager.getCurrentItem());
        assertEquals(Arrays.asList(other, other, chosen),
                Arrays.asList(color(main, R.id.tvRecent), color(main, R.id.tvAll), color(main, R.id.tvFavorite)));
    }

    @Test
    public void allTabListsEveryPdfNewestFirstWithDateAndSize() throws Exception {
        File old = pdf("old", "x");
        // The file is padded to 1536 bytes, so its size text is 1536 / 1024 = 1.5 KB.
        new RandomAccessFile(old, "rw").setLength(1536);
        // A fixed timestamp makes the date text known in advance.
        old.setLastModified(1_500_030_000_000L);
        File nested = new File(downloads, "more");
        nested.mkdirs();
        // A .txt file beside the PDFs must not be listed.
        new File(downloads, "notes.txt").createNewFile();
        // Repointing downloads makes the next pdf land in the subfolder more, so the scan has to
        // descend into folders to find it.
        downloads = nested;
        // 3 * 1024 * 1024 bytes is exactly 3 MB, and the two-decimal format drops the zeros,
        // giving "3 MB".
        new RandomAccessFile(pdf("Newer", "y"), "rw").setLength(3 * 1024 * 1024);
        MainActivity main = startApp();
        FragmentAll all = fragment(main, FragmentAll.class);
        // Newer was written last, after old's time was set back, so newest first puts it at the
        // top.
        assertEquals(Arrays.asList("Newer", "old"), names(all));
        View row = row(list(all), 1);
        assertEquals("07/14/2017", ((TextView) row.findViewById(R.id.tvDate)).getText().toString());
        assertEquals("1.5 KB", ((TextView) row.findViewById(R.id.tvSize)).getText().toString());
        assertEquals("3 MB", ((TextView) row(list(all), 0).findViewById(R.id.tvSize)).getText().toString());
    }

    @Test
    public void allTabShowsNoFilesViewThenPullToRefreshFindsANewPdf() throws Exception {
        MainActivity main = startApp();
        FragmentAll all = fragment(main, FragmentAll.class);
        assertEquals(View.VISIBLE, all.getView().findViewById(R.id.loNofiles).getVisibility());
        assertEquals(View.GONE, list(all).getVisibility());
        pdf("late", "z");
        SwipeRefreshLayout refresh = all.getView().findViewById(R.id.swipeRefreshLayout);
        // The refresh listener is read from SwipeRefreshLayout's private mListener and called
        // directly, as a pull down would call it.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(refresh)).onRefresh();
        idle();
        assertEquals(Arrays.asList("late"), names(all));
        assertEquals(View.GONE, all.getView().findViewById(R.id.loNofiles).getVisibility());
    }

    @Test
    public void allTabAsksForStorageAndListsOnlyOnceGranted() throws Exception {
        pdf("alpha", "one");
        // Both permissions are denied before start, so the All tab has to ask for them.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainActivity main = startApp();
        FragmentAll all = fragment(main, FragmentAll.class);
        assertArrayEquals(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                shadowOf(main).getLastRequestedPermission().requestedPermissions);
        // No adapter is set while storage access is missing.
        assertNull(list(all).getAdapter());
        // A denial still leaves the list without an adapter; only the grant below starts the scan.
        all.onRequestPermissionsResult(1, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_DENIED});
        assertNull(list(all).getAdapter());
        all.onRequestPermissionsResult(1, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_GRANTED});
        idle();
        assertEquals(Arrays.asList("alpha"), names(all));
    }

    @Test
    public void searchFiltersTheCurrentTabInAnyCaseAndClosingClearsEveryTab() throws Exception {
        pdf("Alpha", "a");
        pdf("beta", "b");
        MainActivity main = startApp();
        FragmentAll all = fragment(main, FragmentAll.class);
        menu(main, R.id.actionSearch);
        Toolbar toolbar = main.findViewById(R.id.toolBar);
        // While search is open the search item shows the close icon.
        assertEquals(R.mipmap.ic_close_24dp,
                shadowOf(toolbar.getMenu().findItem(R.id.actionSearch).getIcon()).getCreatedFromResId());
        ((EditText) main.findViewById(R.id.edt_search)).setText("ALP");
        idle();
        assertEquals(Arrays.asList("ad", "Alpha"), names(all));
        // Choosing the item again closes search; the tab lists every file again, three entries
        // with the ad slot, and the icon goes back to search.
        menu(main, R.id.actionSearch);
        assertEquals(3, names(all).size());
        assertTrue(names(all).containsAll(Arrays.asList("Alpha", "beta")));
        assertEquals(R.mipmap.ic_option_search_24dp,
                shadowOf(toolbar.getMenu().findItem(R.id.actionSearch).getIcon()).getCreatedFromResId());
    }

    @Test
    public void sortByNameOrDateFlipsOnEachCallAndClosesSearch() throws Exception {
        // Modification times make b the newest, a the middle one and c the oldest.
        pdf("b", "1").setLastModified(3_000_000_000L);
        pdf("c", "2").setLastModified(1_000_000_000L);
        pdf("a", "3").setLastModified(2_000_000_000L);
        MainActivity main = startApp();
        FragmentAll all = fragment(main, FragmentAll.class);
        menu(main, R.id.actionSearch);
        // Sorting while search is open also closes it: the action bar shows its title again and no
        // custom view.
        menu(main, R.id.sort_name);
        assertEquals(Arrays.asList("ad", "a", "b", "c"), names(all));
        assertEquals(ActionBar.DISPLAY_SHOW_TITLE,
                main.getSupportActionBar().getDisplayOptions() & (ActionBar.DISPLAY_SHOW_TITLE | ActionBar.DISPLAY_SHOW_CUSTOM));
        // A second name sort reverses the order.
        menu(main, R.id.sort_name);
        assertEquals(Arrays.asList("ad", "c", "b", "a"), names(all));
        // The first date sort gives oldest first (c, a, b); the next call flips it to b, a, c.
        menu(main, R.id.sort_date);
        assertEquals(Arrays.asList("ad", "c", "a", "b"), names(all));
        menu(main, R.id.sort_date);
        assertEquals(Arrays.asList("ad", "b", "a", "c"), names(all));
    }
}
