/*
 * Wraps the default Realm database to read and write PdfFiles records. getInstance lazily creates
 * one shared wrapper that opens its Realm once in the constructor. Lookups match rows by path, or
 * by typeFavorite or typeNear equal to 1. Reads run the query between beginTransaction and
 * commitTransaction, while writes use executeTransaction. The lists returned are live RealmResults
 * bound to this Realm.
 */
package com.mitadex.officetool.pdfreader.pdfviewer2018.pdfReader;

import android.content.Context;

import com.mitadex.officetool.pdfreader.pdfviewer2018.model.PdfFiles;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.List;

public class MyRealm {
    /**
     * Created on first use without synchronization; the context from that first call is the one
     * used to initialise Realm.
     */
    private static MyRealm mMyRealm;
    private Realm realm;


    public MyRealm(Context context) {
        // Realm.init must run before getDefaultInstance can return an instance.
        Realm.init(context);
        realm = Realm.getDefaultInstance();
    }

    public static MyRealm getInstance(Context context) {
        if (mMyRealm == null) {
            mMyRealm = new MyRealm(context);
        }
        return mMyRealm;
    }

    public boolean checkFavoritePDF(final PdfFiles pdfFiles) {
        realm.beginTransaction();
        RealmResults<PdfFiles> datas = realm.where(PdfFiles.class)
                .equalTo("path", pdfFiles.getPath())
                .equalTo("typeFavorite", 1)
                .findAll();
        realm.commitTransaction();
        // True when any row for this path carries typeFavorite 1, whatever its typeNear value.
        return datas.size() != 0;
    }

    public int getPage(final PdfFiles pdfFiles) {
        realm.beginTransaction();
        RealmResults<PdfFiles> datas = realm.where(PdfFiles.class)
                .equalTo("path", pdfFiles.getPath())
                .findAll();
        realm.commitTransaction();
        // Because the key includes the flags, several rows can share a path; the first match
        // supplies the page. With no match it returns 1, the same as a new PdfFiles.
        return datas.size() == 0 ? 1 : datas.get(0).getPage();
    }

    public String getBookMark(final PdfFiles pdfFiles) {
        realm.beginTransaction();
        RealmResults<PdfFiles> datas = realm.where(PdfFiles.class)
                .equalTo("path", pdfFiles.getPath())
                .findAll();
        realm.commitTransaction();
        // Same first-match rule as getPage, giving an empty string when the path has no row.
        return datas.size() == 0 ? "" : datas.get(0).getBookMark();
    }

    public List<PdfFiles> getRMFilesFavorite() {
        realm.beginTransaction();
        RealmResults<PdfFiles> filesList = realm.where(PdfFiles.class)
                .equalTo("typeFavorite", 1)
                .findAll();
        realm.commitTransaction();
        return filesList;
    }

    public void removeFile(final PdfFiles fileInfo) {
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                // Deletes every row with this path regardless of flags, so the recent and favorite
                // entries for a file go together.
                realm.where(PdfFiles.class)
                        .equalTo("path", fileInfo.getPath())
                        .findAll().deleteAllFromRealm();
            }
        });
    }

    public List<PdfFiles> getRMFilesRect() {
        realm.beginTransaction();
        RealmResults<PdfFiles> datas = realm.where(PdfFiles.class)
                .equalTo("typeNear", 1).findAll();
        realm.commitTransaction();
        return datas;
    }

    public void addItemPDF(final PdfFiles pdfFiles) {
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                // Matches on the primary key built by setPath: an equal key overwrites that row,
                // while the same path with different flags inserts another row.
                realm.copyToRealmOrUpdate(pdfFiles);
            }
        });
    }


    public PdfFiles getRMfilesByPath(PdfFiles pdfFiles) {
        realm.beginTransaction();
        RealmResults<PdfFiles> datas = realm.where(PdfFiles.class)
                .equalTo("path", pdfFiles.getPath())
                .findAll();
        realm.commitTransaction();
        // Returns null when no row has this path, so callers must check the result.
        return datas.size() == 0 ? null : datas.get(0);

    }
}
