/*
 * Robolectric tests that drive the PDF viewer screen opened from the main activity, checking what
 * the user sees and what is persisted: the page label, control visibility, toolbar icons, toasts,
 * and the record read back from the Realm store by file path. The private helpers read view text,
 * read the page label, find the drawable a toolbar item was built from, jump through the
 * go-to-page dialog, and send a tap. Each test creates its own PDFs, starts the app, opens a file
 * and asserts. Several tests close and reopen the viewer to prove a state outlives the activity.
 */
package com.mitadex.officetool.pdfreader.pdfviewer2018.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import com.github.barteksc.pdfviewer.PDFView;
import com.mitadex.officetool.pdfreader.pdfviewer2018.AppTestBase;
import com.mitadex.officetool.pdfreader.pdfviewer2018.R;
import com.mitadex.officetool.pdfreader.pdfviewer2018.common.PublicMethod;
import com.mitadex.officetool.pdfreader.pdfviewer2018.fragment.FragmentFavorite;
import com.mitadex.officetool.pdfreader.pdfviewer2018.fragment.FragmentNear;
import com.mitadex.officetool.pdfreader.pdfviewer2018.model.PdfFiles;
import com.mitadex.officetool.pdfreader.pdfviewer2018.pdfReader.MyRealm;

import java.io.File;
import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class ViewerTest extends AppTestBase {

    /**
     * Casts the found view to TextView, so an id of another view kind throws ClassCastException,
     * and a missing id throws NullPointerException.
     */
    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private static String label(ShowActivity show) {
        // Searches from the decor view so the whole window is covered; the label reads "current /
        // count", as in "2 / 3".
        return text(show.getWindow().getDecorView(), R.id.tvPageNumber);
    }

    private static int icon(ShowActivity show, int item) {
        Toolbar toolbar = show.findViewById(R.id.toolBar);
        // Compares by the resource id Robolectric records for the icon's drawable, so asserts can
        // use R.drawable or R.mipmap ids instead of bitmaps; an item absent from the menu makes
        // findItem return null and this throws.
        return shadowOf(toolbar.getMenu().findItem(item).getIcon()).getCreatedFromResId();
    }

    private static void goTo(ShowActivity show, String page) {
        click(show.findViewById(R.id.loGotopage));
        // Takes whatever dialog was shown last, so nothing may open another dialog between the
        // click and this lookup.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edtPage)).setText(page);
        click(dialog.findViewById(R.id.tvOk));
    }

    /**
     * A down and an up at the same point 10 ms apart read as a short tap rather than a drag;
     * idle() then runs the queued main-looper work so the reaction is visible to the next assert.
     */
    private static void touch(View view, float x, float y) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }

    private PdfFiles stored(MainActivity main, String name) {
        // The key holds only the path of downloads/name.pdf, which is what the lookup matches on;
        // an absent record comes back as null, as the rename and delete tests rely on.
        PdfFiles key = new PdfFiles();
        key.setPath(new File(downloads, name + ".pdf").getPath());
        return MyRealm.getInstance(main).getRMfilesByPath(key);
    }

    @Test
    public void openingShowsTheFileAtItsStoredPageAndStoresItAsRecentWithItsImage() throws Exception {
        // "guide" has three pages and "atlas" one, so the label starts at "1 / 3".
        pdf("guide", "1", "2", "3");
        pdf("atlas", "a");
        MainActivity main = startApp();
        ShowActivity show = open(main, "guide");
        assertEquals("guide", show.getSupportActionBar().getTitle());
        assertEquals("1 / 3", label(show));
        PdfFiles record = stored(main, "guide");
        // typeNear 1 marks the file as recent; a positive timeAdd and a non-null image show the
        // open stored a time and a page image.
        assertEquals(1, record.getTypeNear());
        assertTrue(record.getTimeAdd() > 0);
        assertNotNull(record.getImage());
        // Moving to page 2 before closing lets the reopen below prove the page was saved: it must
        // show "2 / 3", not "1 / 3".
        goTo(show, "2");
        assertEquals("2 / 3", label(show));
        close(show);
        close(open(main, "atlas"));
        // Recent lists the latest opened first: "atlas" was opened after "guide", and reopening
        // "guide" moves it back to the front.
        assertEquals(Arrays.asList("atlas", "guide"), names(fragment(main, FragmentNear.class)));
        assertEquals("2 / 3", label(open(main, "guide")));
        assertEquals(Arrays.asList("guide", "atlas"), names(fragment(main, FragmentNear.class)));
    }

    @Test
    public void aTapTogglesTheControlsAndTurningAPageHidesThem() throws Exception {
        pdf("tap", "1", "2");
        ShowActivity show = open(startApp(), "tap");
        // The toolbar, the page label and the tab strip all hide and show together.
        View[] controls = {show.findViewById(R.id.toolBar), show.findViewById(R.id.tvPageNumber), show.findViewById(R.id.tabs)};
        touch(show.findViewById(R.id.pdf_partial_pdf_view), 50, 50);
        for (View control : controls) {
            assertEquals(View.INVISIBLE, control.getVisibility());
        }
        // A second tap at the same point brings all three back to VISIBLE.
        touch(show.findViewById(R.id.pdf_partial_pdf_view), 50, 50);
        for (View control : controls) {
            assertEquals(View.VISIBLE, control.getVisibility());
        }
        // A page change hides the controls even though they were visible just before.
        goTo(show, "2");
        for (View control : controls) {
            assertEquals(View.INVISIBLE, control.getVisibility());
        }
    }

    @Test
    public void theHeartTogglesFavorite() throws Exception {
        pdf("loved", "1");
        MainActivity main = startApp();
        ShowActivity show = open(main, "loved");
        // The plain heart means not yet a favorite; tapping swaps to ic_heart_true, shows a
        // literal toast, sets typeFavorite to 1 and lists the file in the Favorite tab.
        assertEquals(R.drawable.ic_heart, icon(show, R.id.actionFavorite));
        menu(show, R.id.actionFavorite);
        assertEquals(R.drawable.ic_heart_true, icon(show, R.id.actionFavorite));
        assertEquals("PDF Was added to favorite", ShadowToast.getTextOfLatestToast());
        assertEquals(1, stored(main, "loved").getTypeFavorite());
        assertEquals(Arrays.asList("loved"), names(fragment(main, FragmentFavorite.class)));
        // The second tap undoes every one of those: icon, stored flag 0, and an empty Favorite
        // tab.
        menu(show, R.id.actionFavorite);
        assertEquals(R.drawable.ic_heart, icon(show, R.id.actionFavorite));
        assertEquals(0, stored(main, "loved").getTypeFavorite());
        assertEquals(Collections.emptyList(), names(fragment(main, FragmentFavorite.class)));
    }

    @Test
    public void theBookmarkItemAddsANamedBookmarkThatIsKeptOrRemovesThePagesOne() throws Exception {
        pdf("marks", "1", "2");
        MainActivity main = startApp();
        ShowActivity show = open(main, "marks");
        // The bookmark dialog offers the page word plus the current page as its default name, here
        // page 2.
        goTo(show, "2");
        menu(show, R.id.actionBookMark);
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText name = dialog.findViewById(R.id.edtNewName);
        assertEquals(show.getString(R.string.page) + " 2", name.getText().toString());
        // An empty name is refused with a toast and the dialog stays open for another try.
        name.setText("");
        click(dialog.findViewById(R.id.tvOK));
        assertEquals(show.getString(R.string.enter_name_bookmark), ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        name.setText("Maps");
        click(dialog.findViewById(R.id.tvOK));
        assertFalse(dialog.isShowing());
        assertEquals(R.mipmap.ic_bookmark_marked_24dp, icon(show, R.id.actionBookMark));
        // Bookmarks are kept on the record as a JSON array of name and page objects, with pages
        // counted from 1 as the label shows them.
        assertEquals("[{\"name\":\"Maps\",\"page\":2}]", stored(main, "marks").getBookMark());
        close(show);
        // The reopen lands on the stored page 2, which holds the bookmark, so the item shows as
        // marked at once.
        show = open(main, "marks");
        assertEquals(R.mipmap.ic_bookmark_marked_24dp, icon(show, R.id.actionBookMark));
        menu(show, R.id.actionBookMark);
        assertEquals(show.getString(R.string.remove_bookmark), ShadowToast.getTextOfLatestToast());
        assertEquals(R.mipmap.ic_bookmark_24dp, icon(show, R.id.actionBookMark));
        // Removing leaves an empty JSON array, not a null field.
        assertEquals("[]", stored(main, "marks").getBookMark());
    }

    @Test
    public void theBookmarkListJumpsToATappedBookmarkOrSaysThereAreNone() throws Exception {
        pdf("list", "1", "2", "3");
        ShowActivity show = open(startApp(), "list");
        // With no bookmarks yet, the list dialog shows its empty-state text; imBack closes it.
        click(show.findViewById(R.id.loList));
        Dialog empty = ShadowDialog.getLatestDialog();
        assertEquals(View.VISIBLE, empty.findViewById(R.id.tvNoBookmark).getVisibility());
        click(empty.findViewById(R.id.imBack));
        assertFalse(empty.isShowing());
        goTo(show, "3");
        menu(show, R.id.actionBookMark);
        // Accepting the default name stores the bookmark for page 3 as "Page 3" in the app's
        // wording.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tvOK));
        // Moving back to page 1 makes the later jump visible as a label change to "3 / 3".
        goTo(show, "1");
        click(show.findViewById(R.id.loList));
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The list dialog's header shows the file's name.
        assertEquals("list", text(dialog.getWindow().getDecorView(), R.id.tvName));
        RecyclerView rows = dialog.findViewById(R.id.lvBookmark);
        View row = rows.getChildAt(0);
        assertEquals(show.getString(R.string.page) + " 3", text(row, R.id.tvPageBM));
        // Name and page text match here only because the default name was kept.
        assertEquals(show.getString(R.string.page) + " 3", text(row, R.id.tvNameBM));
        // The row is tapped 5 px inside its top-left corner through a real touch on the
        // RecyclerView, the path a finger takes; the dialog must close and the viewer land on page
        // 3.
        touch(rows, row.getLeft() + 5, row.getTop() + 5);
        assertFalse(dialog.isShowing());
        assertEquals("3 / 3", label(show));
    }

    @Test
    public void goToPageRefusesAnEmptyOrTooLongNumber() throws Exception {
        pdf("jump", "1", "2");
        ShowActivity show = open(startApp(), "jump");
        click(show.findViewById(R.id.loGotopage));
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Confirming with an empty field shows the enter_page toast and keeps the dialog open.
        click(dialog.findViewById(R.id.tvOk));
        assertEquals(show.getString(R.string.enter_page), ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        ((EditText) dialog.findViewById(R.id.edtPage)).setText("99999999999");
        click(dialog.findViewById(R.id.tvOk));
        assertTrue(dialog.isShowing());
        assertEquals("1 / 2", label(show));
    }

    @Test
    public void brightnessIsSetSavedAndRestored() throws Exception {
        pdf("light", "1");
        MainActivity main = startApp();
        ShowActivity show = open(main, "light");
        // The default level reads 65% and matches a window brightness of 0.65, the percentage
        // divided by 100.
        assertEquals("65%", text(show.getWindow().getDecorView(), R.id.tvLevelLight));
        assertEquals(0.65f, show.getWindow().getAttributes().screenBrightness, 0.001);
        // loLightness toggles the slider panel: the first click shows it, the second sets it to
        // GONE.
        click(show.findViewById(R.id.loLightness));
        assertEquals(View.VISIBLE, show.findViewById(R.id.loSelectLightness).getVisibility());
        ((SeekBar) show.findViewById(R.id.sbLightness)).setProgress(40);
        assertEquals("40%", text(show.getWindow().getDecorView(), R.id.tvLevelLight));
        assertEquals(0.4f, show.getWindow().getAttributes().screenBrightness, 0.001);
        click(show.findViewById(R.id.loLightness));
        assertEquals(View.GONE, show.findViewById(R.id.loSelectLightness).getVisibility());
        close(show);
        show = open(main, "light");
        // After a reopen the slider position and the window brightness both come from the saved
        // 40.
        assertEquals(40, ((SeekBar) show.findViewById(R.id.sbLightness)).getProgress());
        assertEquals(0.4f, show.getWindow().getAttributes().screenBrightness, 0.001);
    }

    @Test
    public void viewModeIsSavedColouredAndReloadsTheView() throws Exception {
        pdf("mode", "1", "2");
        MainActivity main = startApp();
        ShowActivity show = open(main, "mode");
        // Whichever mode is selected has its label drawn in colorPDF; Continue is the one selected
        // at first.
        int chosen = show.getResources().getColor(R.color.colorPDF);
        assertEquals(chosen, ((TextView) show.findViewById(R.id.tvContinue)).getCurrentTextColor());
        click(show.findViewById(R.id.loViewMode));
        // Single-page mode stores "horizontal" under the "view mode" setting and turns vertical
        // swipe off on the PDFView.
        click(show.findViewById(R.id.tvUniquePage));
        assertEquals("horizontal", PublicMethod.getSetting(show, "view mode"));
        assertEquals(chosen, ((TextView) show.findViewById(R.id.tvUniquePage)).getCurrentTextColor());
        assertFalse(((PDFView) show.findViewById(R.id.pdf_partial_pdf_view)).isSwipeVertical());
        close(show);
        show = open(main, "mode");
        assertEquals(chosen, ((TextView) show.findViewById(R.id.tvUniquePage)).getCurrentTextColor());
        assertFalse(((PDFView) show.findViewById(R.id.pdf_partial_pdf_view)).isSwipeVertical());
        // Clicking Continue stores "vetical" exactly as written and turns vertical swipe back on.
        click(show.findViewById(R.id.tvContinue));
        assertEquals("vetical", PublicMethod.getSetting(show, "view mode"));
        assertTrue(((PDFView) show.findViewById(R.id.pdf_partial_pdf_view)).isSwipeVertical());
    }

    @Test
    public void textSearchFindsTheNextAndPreviousPageHoldingTheText() throws Exception {
        // Pages 2 and 4 hold the word in mixed case, so matching ignores case.
        pdf("find", "alpha", "The Needle here", "beta", "another NEEDLE");
        ShowActivity show = open(startApp(), "find");
        // In search mode the bookmark and favorite items are reused as next and previous, with
        // icons to match.
        menu(show, R.id.actionSearch);
        assertEquals(R.mipmap.ic_next_search_24dp, icon(show, R.id.actionBookMark));
        assertEquals(R.mipmap.ic_previous_search_24dp, icon(show, R.id.actionFavorite));
        EditText field = show.findViewById(R.id.edt_search);
        // Submitting an empty field shows the enter_txt_search toast; idle() lets the editor
        // action's work finish.
        field.onEditorAction(EditorInfo.IME_ACTION_DONE);
        idle();
        assertEquals(show.getString(R.string.enter_txt_search), ShadowToast.getTextOfLatestToast());
        field.setText("needle");
        field.onEditorAction(EditorInfo.IME_ACTION_DONE);
        idle();
        // The first match from page 1 is page 2.
        assertEquals("2 / 4", label(show));
        menu(show, R.id.actionBookMark);
        assertEquals("4 / 4", label(show));
        // There is no match past page 4 and the search does not wrap: it shows a toast and stays
        // on page 4.
        menu(show, R.id.actionBookMark);
        assertEquals("No match found", ShadowToast.getTextOfLatestToast());
        assertEquals("4 / 4", label(show));
        // Previous goes back from page 4 to page 2.
        menu(show, R.id.actionFavorite);
        assertEquals("2 / 4", label(show));
        // Leaving search mode gives both items their normal icons again.
        menu(show, R.id.actionSearch);
        assertEquals(R.mipmap.ic_bookmark_24dp, icon(show, R.id.actionBookMark));
        assertEquals(R.drawable.ic_heart, icon(show, R.id.actionFavorite));
    }
}
