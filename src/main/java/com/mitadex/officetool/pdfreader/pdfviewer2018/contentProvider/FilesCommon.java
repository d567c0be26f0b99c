/*
 * Finds PDF files on external storage and renames them. getPdfFileList first asks the media
 * scanner to index PDFs lying directly in the storage root, Downloads and Documents. It then
 * queries MediaStore's files table for rows with the PDF MIME type, ordered by a preference, and
 * builds a PdfFiles from each row. Scanning is asynchronous, so newly scanned files may only
 * appear in a later query.
 */
package com.mitadex.officetool.pdfreader.pdfviewer2018.contentProvider;

import android.content.Context;
import android.database.Cursor;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.webkit.MimeTypeMap;
import android.widget.Toast;

import com.mitadex.officetool.pdfreader.pdfviewer2018.R;
import com.mitadex.officetool.pdfreader.pdfviewer2018.model.PdfFiles;

import java.io.File;
import java.util.ArrayList;

public class FilesCommon {
    /**
     * The paths are built once, at class load; scanAllFile lists only the direct children of each
     * folder, not its subfolders.
     */
    private static String arrFolderSystem[] = {Environment.getExternalStorageDirectory().getPath(),
                                    Environment.getExternalStorageDirectory().getPath() + "/" + Environment.DIRECTORY_DOWNLOADS,
                                    Environment.getExternalStorageDirectory().getPath() + "/" + Environment.DIRECTORY_DOCUMENTS};

    public static ArrayList<PdfFiles> getPdfFileList(Context context){
        if(context == null){return new ArrayList<>();}

        checkFolderSystem(context);


        ArrayList<PdfFiles> list = new ArrayList<>();

        Uri contentUri = MediaStore.Files.getContentUri("external");
        String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension("pdf");

        // The stored pdf_sort string is used directly as the ORDER BY clause; the default puts the
        // most recently modified files first.
        String sortOrder = PreferenceManager.getDefaultSharedPreferences(context).getString(
                "pdf_sort", MediaStore.Files.FileColumns.DATE_MODIFIED + " DESC");

        // Below, column index 1 is read as the path and index 2 as the size, so the returned
        // column order must place those values there.
        Cursor cursor = context.getContentResolver().query(
                contentUri,
                new String[]{}, // Select all columns
                "mime_type=?",
                new String[] { mimeType },
                sortOrder);

        try {
            while (cursor.moveToNext()) {

                PdfFiles pdfFile = new PdfFiles();
                pdfFile.setPath(cursor.getString(1));
                // Example: /sdcard/Download/report.pdf becomes report.pdf here, and dropping the
                // last four characters on the next line gives report.
                pdfFile.setName(pdfFile.getPath().substring(pdfFile.getPath().lastIndexOf("/")  + 1));
                pdfFile.setName(pdfFile.getName().substring(0,pdfFile.getName().length()-4));
                // The byte count is kept as a decimal string.
                pdfFile.setSize(cursor.getLong(2) + "");
                File file = new File(pdfFile.getPath());
                // The date comes from the file on disk, not from the cursor; File.lastModified
                // gives 0 if the file is missing or unreadable.
                pdfFile.setDate(file.lastModified());
                list.add(pdfFile);
            }
        } finally {
            cursor.close();
        }

        return list;
    }

    public static void checkFolderSystem(Context context){
        for (String folderSystem: arrFolderSystem
             ) {
            scanAllFile(context, folderSystem);
        }
    }

    public static void scanAllFile(Context context, String folderPath) {
        try {
            File file = new File(folderPath);
            // listFiles returns null when the path is not a readable directory; the resulting
            // exception is caught and printed, so one bad folder does not stop the others.
            File[] list = file.listFiles();
            for (File f : list) {
                if (f.isFile()) {
                    String s = getFileExt(f.getPath());
                    // The comparison is case-sensitive, so a file ending in .PDF is not scanned
                    // here.
                    if (s.equals(".pdf")) {
                        scanFile(context, f.getPath());
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Returns the text from the last dot in the whole path, including the dot: a/b.pdf gives .pdf,
     * and a path with no dot gives an empty string.
     */
    public static String getFileExt(String fileName) {
        int dotIndex = fileName.lastIndexOf('.');
        if (dotIndex < 0) {
            return "";
        }
        return fileName.substring(dotIndex, fileName.length());
    }

    public static boolean rename(Context context, File oldFile, String newName){
        // The .pdf suffix is added here, so newName must be passed without an extension; the file
        // stays in its current folder.
        File newFile = new File(oldFile.getParent() + "/"+newName+".pdf");
        // An existing target is refused before any rename is attempted, so no file is overwritten.
        if(newFile.exists()){
            Toast.makeText(context, context.getString(R.string.toast_file_exists), Toast.LENGTH_SHORT).show();
            return false;
        }
        // renameTo reports failure by returning false rather than throwing; each outcome shows its
        // own toast, so callers only need the returned flag.
        boolean flag = oldFile.renameTo(newFile);
        if (flag){
            Toast.makeText(context, context.getString(R.string.toast_file_rename_success), Toast.LENGTH_SHORT).show();
            return true;
        }else {
            Toast.makeText(context, context.getString(R.string.toast_file_rename_fail), Toast.LENGTH_SHORT).show();
            return false;
        }
    }

    public static void scanFile(Context context, final String path){
        try{
            // The scan runs asynchronously and the completion callback does nothing, so this
            // returns before the file is indexed.
            MediaScannerConnection.scanFile(
                    context,
                    new String[]{path},
                    null,
                    new MediaScannerConnection.OnScanCompletedListener() {
                        @Override
                        public void onScanCompleted(String path, Uri uri) {

                        }
                    });
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
