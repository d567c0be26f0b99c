/*
 * Robolectric tests for each action in the overflow menu of a row in the All tab: share, rename,
 * delete and details. They check the files under downloads, the Realm record keyed by path, and
 * the All and Recent tabs. rowMenu finds a row by its shown name, so its index follows the current
 * list order. One test reports an ad fill through reflection between choosing an action and
 * confirming it, to check that the chosen file stays the target when the rows shift.
 */
package com.mitadex.officetool.pdfreader.pdfviewer2018.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;
import android.widget.TextView;

import com.mitadex.officetool.pdfreader.pdfviewer2018.AppTestBase;
import com.mitadex.officetool.pdfreader.pdfviewer2018.R;
import com.mitadex.officetool.pdfreader.pdfviewer2018.activity.MainActivity;
import com.mitadex.officetool.pdfreader.pdfviewer2018.activity.ShowActivity;
import com.mitadex.officetool.pdfreader.pdfviewer2018.dialog.DlProperties;
import com.mitadex.officetool.pdfreader.pdfviewer2018.dialog.DlRename;
import com.mitadex.officetool.pdfreader.pdfviewer2018.fragment.FragmentAll;
import com.mitadex.officetool.pdfreader.pdfviewer2018.fragment.FragmentNear;
import com.mitadex.officetool.pdfreader.pdfviewer2018.model.OnLoadAdListenner;
import com.mitadex.officetool.pdfreader.pdfviewer2018.model.PdfFiles;
import com.mitadex.officetool.pdfreader.pdfviewer2018.pdfReader.MyRealm;

import java.io.File;
import java.lang.reflect.Field;
import java.util.Arrays;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class FileRowTest extends AppTestBase {

    /**
     * Opens the menu of the All tab's row named name and taps the item id.
     */
    private void rowMenu(MainActivity main, String name, int id) throws Exception {
        FragmentAll all = fragment(main, FragmentAll.class);
        // indexOf returns -1 for a name not in the list, so the row lookup fails instead of
        // picking another row.
        click(row(list(all), names(all).indexOf(name)).findViewById(R.id.imMore));
        popupItem(id);
    }

    private static String text(Dialog dialog, int id) {
        // Throws if the id is not a TextView in this dialog.
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    private static PdfFiles stored(MainActivity main, File file) {
        // The key carries only the path; the lookup returns null when no record has that path.
        PdfFiles key = new PdfFiles();
        key.setPath(file.getPath());
        return MyRealm.getInstance(main).getRMfilesByPath(key);
    }

    @Test
    public void shareSendsThePdfThroughAChooser() throws Exception {
        File file = pdf("report", "r");
        MainActivity main = startApp();
        rowMenu(main, "report", R.id.menu_share);
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("application/pdf", send.getType());
        assertEquals(Uri.fromFile(file), send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void renameOfAnUnopenedFileRenamesItOnDiskAndInTheRow() throws Exception {
        File file = pdf("old", "o");
        MainActivity main = startApp();
        rowMenu(main, "old", R.id.menu_rename);
        DlRename dialog = (DlRename) ShadowDialog.getLatestDialog();
        // The dialog shows the current name without the .pdf extension.
        assertEquals("old", text(dialog, R.id.tvName));
        // An empty new name is refused with the enter_name toast and the dialog stays open.
        click(dialog.findViewById(R.id.tvOk));
        assertEquals(main.getString(R.string.enter_name), ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        ((EditText) dialog.findViewById(R.id.edtNewName)).setText("fresh");
        click(dialog.findViewById(R.id.tvOk));
        assertFalse(dialog.isShowing());
        assertFalse(file.exists());
        // The file is renamed in the same folder with .pdf appended, and the old path no longer
        // exists.
        assertTrue(new File(downloads, "fresh.pdf").exists());
        assertEquals(Arrays.asList("fresh"), names(fragment(main, FragmentAll.class)));
        ShowActivity show = open(main, "fresh");
        // Opening by the new name shows it as the title, so the rename reached everything the
        // viewer reads.
        assertEquals("fresh", show.getSupportActionBar().getTitle());
        assertEquals("1 / 1", ((TextView) show.findViewById(R.id.tvPageNumber)).getText().toString());
    }

    @Test
    public void renameToAnExistingNameIsRefused() throws Exception {
        File file = pdf("one", "1");
        pdf("two", "2");
        MainActivity main = startApp();
        rowMenu(main, "one", R.id.menu_rename);
        DlRename dialog = (DlRename) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edtNewName)).setText("two");
        // Taking the name of an existing file is refused with a toast; the original file and its
        // row stay.
        click(dialog.findViewById(R.id.tvOk));
        assertEquals(main.getString(R.string.toast_file_exists), ShadowToast.getTextOfLatestToast());
        assertTrue(file.exists());
        assertTrue(names(fragment(main, FragmentAll.class)).contains("one"));
    }

    @Test
    public void renameOfAnOpenedFileMovesItsStoredRecord() throws Exception {
        File file = pdf("book", "1", "2", "3");
        MainActivity main = startApp();
        ShowActivity show = open(main, "book");
        click(show.findViewById(R.id.loGotopage));
        Dialog goPage = ShadowDialog.getLatestDialog();
        ((EditText) goPage.findViewById(R.id.edtPage)).setText("3");
        // The opened file ends up with a record at page 3, so the record has data to carry over.
        click(goPage.findViewById(R.id.tvOk));
        close(show);
        rowMenu(main, "book", R.id.menu_rename);
        DlRename dialog = (DlRename) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edtNewName)).setText("novel");
        click(dialog.findViewById(R.id.tvOk));
        // The record under the old path is gone; the new path holds it with the new name and the
        // same page and recent flag, and Recent lists it under the new name.
        assertNull(stored(main, file));
        PdfFiles moved = stored(main, new File(downloads, "novel.pdf"));
        assertEquals("novel", moved.getName());
        assertEquals(3, moved.getPage());
        assertEquals(1, moved.getTypeNear());
        assertEquals(Arrays.asList("novel"), names(fragment(main, FragmentNear.class)));
    }

    /**
     * The All tab's native ad loads, as its SDK reports a fill.
     */
    private static void adArrives(MainActivity main) throws Exception {
        // Reads the adapter's private listener by field name and calls onAdLoaded directly, as if
        // a fill came in; a renamed field throws NoSuchFieldException, and the list's adapter must
        // be a FilesAdapter.
        Field listener = FilesAdapter.class.getDeclaredField("onLoadAdListenner");
        listener.setAccessible(true);
        ((OnLoadAdListenner) listener.get(list(fragment(main, FragmentAll.class)).getAdapter())).onAdLoaded();
    }

    @Test
    public void theRowChosenBeforeTheAdSlotArrivesIsTheOneRenamedOrDeleted() throws Exception {
        // An older modification time puts "first" below "second", as the expected order below
        // shows: newest first, with the ad row on top.
        pdf("first", "1").setLastModified(1_600_000_000_000L);
        pdf("second", "2");
        MainActivity main = startApp();
        rowMenu(main, "first", R.id.menu_rename);
        // The ad row arrives after the action is chosen and before it is confirmed, shifting every
        // file row down by one, so acting on the old index would hit the wrong file.
        adArrives(main);
        DlRename dialog = (DlRename) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edtNewName)).setText("renamed");
        click(dialog.findViewById(R.id.tvOk));
        assertEquals(Arrays.asList("ad", "second", "renamed"), names(fragment(main, FragmentAll.class)));
        // A fresh start lists only the files until the next fill, and the same check is repeated
        // for delete.
        main = startApp();
        rowMenu(main, "renamed", R.id.menu_delete);
        adArrives(main);
        click(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals(Arrays.asList("ad", "second"), names(fragment(main, FragmentAll.class)));
    }

    @Test
    public void deleteAsksThenRemovesFileRowAndRecord() throws Exception {
        File file = pdf("gone", "g");
        pdf("kept", "k");
        MainActivity main = startApp();
        // Opening the file first gives it a record and a Recent entry for the delete to remove.
        close(open(main, "gone"));
        rowMenu(main, "gone", R.id.menu_delete);
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        // The confirmation names the file without its extension; the negative button leaves the
        // file in place.
        assertEquals(main.getString(R.string.request_delete, "gone"), shadowOf(confirm).getMessage().toString());
        click(confirm.getButton(DialogInterface.BUTTON_NEGATIVE));
        assertTrue(file.exists());
        rowMenu(main, "gone", R.id.menu_delete);
        // Confirming removes the file, its row, its stored record and its Recent entry.
        click(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
        assertFalse(file.exists());
        assertEquals(Arrays.asList("kept"), names(fragment(main, FragmentAll.class)));
        assertNull(stored(main, file));
        assertEquals(Arrays.asList(), names(fragment(main, FragmentNear.class)));
    }

    @Test
    public void aFailedDeleteSaysSoAndChangesNothing() throws Exception {
        File file = pdf("stuck", "s");
        MainActivity main = startApp();
        // Swapping the file for a non-empty folder of the same name makes File.delete return
        // false, since it cannot delete a non-empty directory.
        file.delete();
        file.mkdir();
        new File(file, "inside").createNewFile();
        rowMenu(main, "stuck", R.id.menu_delete);
        click(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
        // The failure shows the delete_fail toast and the row stays.
        assertEquals(main.getString(R.string.delete_fail), ShadowToast.getTextOfLatestToast());
        assertEquals(Arrays.asList("stuck"), names(fragment(main, FragmentAll.class)));
    }

    @Test
    public void detailsShowNamePathSizeAndLastModified() throws Exception {
        File file = pdf("info", "i");
        file.setLastModified(1_600_000_000_000L);
        MainActivity main = startApp();
        rowMenu(main, "info", R.id.menu_detail);
        DlProperties dialog = (DlProperties) ShadowDialog.getLatestDialog();
        assertEquals("info", text(dialog, R.id.tvFileName));
        assertEquals(file.getPath(), text(dialog, R.id.tvPath));
        // A one-page test file is small, so the size reads in bytes or kilobytes.
        assertTrue(text(dialog, R.id.tvSize).endsWith(" B") || text(dialog, R.id.tvSize).endsWith(" KB"));
        // The expected time uses the MM/dd/yyyy HH:mm:ss pattern in the default time zone,
        // formatted from the same instant set on the file.
        assertEquals(new java.text.SimpleDateFormat("MM/dd/yyyy HH:mm:ss").format(1_600_000_000_000L),
                text(dialog, R.id.tvLastModified));
        // tvOK closes the dialog.
        click(dialog.findViewById(R.id.tvOK));
        assertFalse(dialog.isShowing());
    }
}
