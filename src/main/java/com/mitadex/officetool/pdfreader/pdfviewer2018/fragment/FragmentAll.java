/*
 * Shows every PDF found on the device in a two-column grid and lets the user refresh, search and
 * sort it. Loading waits on storage permission: askForPermission either calls initData at once or
 * requests permission, and onRequestPermissionsResult calls initData once the first permission is
 * granted. initData builds an empty adapter, and getData starts a background scan whose result is
 * copied into the static listAll and shown. searchFiles, sortByName and sortByDate all read
 * listAll and refill the static filesAdapter, so they do nothing until a scan has finished.
 */
package com.mitadex.officetool.pdfreader.pdfviewer2018.fragment;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mitadex.officetool.pdfreader.pdfviewer2018.R;
import com.mitadex.officetool.pdfreader.pdfviewer2018.activity.MainActivity;
import com.mitadex.officetool.pdfreader.pdfviewer2018.adapter.FilesAdapter;
import com.mitadex.officetool.pdfreader.pdfviewer2018.common.CRecyclerView;
import com.mitadex.officetool.pdfreader.pdfviewer2018.contentProvider.FilesCommon;
import com.mitadex.officetool.pdfreader.pdfviewer2018.model.PdfFiles;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class FragmentAll extends Fragment {
    @BindView(R.id.lvFiles)
    CRecyclerView lvFiles;
    @BindView(R.id.loNofiles)
    View loNofiles;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    /**
     * The scan in flight, kept so getData can cancel it before starting another.
     */
    private LoadFileAsyncTask loadFileAsyncTask;
    /**
     * Direction for the next sortByName call: true sorts A to Z, and each call flips it.
     */
    private boolean AToZ = true;
    /**
     * Static, so every instance of this fragment shares it and it stays set after the view is
     * gone; null until the first scan finishes. The sort methods reorder it in place and insert a
     * null at index 0.
     */
    public static ArrayList<PdfFiles> listAll;
    public static FilesAdapter filesAdapter;
    private MainActivity mainActivity;
    /**
     * Direction for the next sortByDate call: true puts the smallest date value first, and each
     * call flips it.
     */
    private boolean minDate = true;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.frm_all, container, false);
        ButterKnife.bind(this, v);
        // The host must be a MainActivity, or this cast throws ClassCastException.
        mainActivity = (MainActivity) getActivity();
        initControl();
        // May call initData straight away when permission is already held, so the views bound
        // above must be ready first.
        askForPermission();
        return v;
    }

    public void initData() {
        swipeRefreshLayout.setVisibility(View.VISIBLE);
        // A fresh adapter replaces the static one on each load, so after a refresh the sort and
        // search methods fill the new adapter.
        filesAdapter = new FilesAdapter(getActivity(), new ArrayList<PdfFiles>());
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2, GridLayoutManager.VERTICAL, false);
        lvFiles.setLayoutManager(gridLayoutManager);
        lvFiles.setAdapter(filesAdapter);
        getData();
    }

    /**
     * Linear scan for the entry whose path equals the argument, skipping null placeholders;
     * returns -1 when none matches. The index counts the placeholder, so after a sort the first
     * file is at 1. listAll must already be set by a finished scan.
     */
    public static int getPositionItem(String path) {
        for (int i = 0; i < listAll.size(); i++) {
            if (listAll.get(i) != null && listAll.get(i).getPath().equals(path)) return i;
        }
        return -1;
    }

    /**
     * Case-insensitive substring match on names: "rep" matches "Report.pdf" because both sides are
     * upper-cased before indexOf. An empty query matches every file, since indexOf of an empty
     * string is 0.
     */
    public void searchFiles(String charText) {
        if (listAll == null) return;
        ArrayList<PdfFiles> listSearch = new ArrayList<>();
        List<PdfFiles> list = listAll;
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i) == null) continue;
            String name = list.get(i).getName();
            if (name.toUpperCase().indexOf(charText.toUpperCase()) != -1) {
                listSearch.add(list.get(i));
            }
        }
        // A null entry is always placed at index 0, matching the placeholder the sort methods add,
        // so a search that matches no file leaves only that entry.
        listSearch.add(0, null);
        // Size 1 means only the placeholder is present, so no file matched.
        if (listSearch.size() == 1) {
            loNofiles.setVisibility(View.VISIBLE);
            lvFiles.setVisibility(View.GONE);
        } else {
            loNofiles.setVisibility(View.GONE);
            lvFiles.setVisibility(View.VISIBLE);
        }
        filesAdapter.clear();
        filesAdapter.addAll(listSearch);
    }

    /**
     * Clears the placeholder nulls out of listAll before sorting, because both comparators call
     * getName or getDate on each argument.
     */
    public void removeItemNull() {
        for (int i = 0; i < listAll.size(); i++) {
            if (listAll.get(i) == null) listAll.remove(i);
        }
    }

    public void sortByName() {
        if (listAll == null) return;
        removeItemNull();
        // list aliases listAll, so the sort and the inserted null change the shared list itself,
        // not a copy.
        List<PdfFiles> list = listAll;
        Collections.sort(list, new Comparator<PdfFiles>() {
            @Override
            public int compare(PdfFiles pdfFiles, PdfFiles t1) {
                if (AToZ) {
                    return pdfFiles.getName().compareTo(t1.getName());
                } else {
                    return t1.getName().compareTo(pdfFiles.getName());
                }
            }
        });
        // Flipped after sorting: with names b and a, the first call shows a, b and the second
        // shows b, a.
        AToZ = !AToZ;
        // The null goes in at index 0, as in searchFiles, so the adapter receives it as its first
        // item.
        list.add(0, null);
        filesAdapter.clear();
        filesAdapter.addAll(list);
    }

    public void sortByDate() {
        if (listAll == null) return;
        removeItemNull();
        List<PdfFiles> list = listAll;
        Collections.sort(list, new Comparator<PdfFiles>() {
            @Override
            public int compare(PdfFiles pdfFiles, PdfFiles t1) {
                if (minDate) {
                    // Long.valueOf boxes the first date so compareTo can order the two long
                    // values.
                    return Long.valueOf(pdfFiles.getDate()).compareTo(t1.getDate());
                } else {
                    return Long.valueOf(t1.getDate()).compareTo(pdfFiles.getDate());
                }
            }
        });
        minDate = !minDate;
        list.add(0, null);
        filesAdapter.clear();
        filesAdapter.addAll(list);
    }

    public void initControl() {
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The spinner is stopped at once; reloading goes through initData, which rebuilds
                // the adapter and starts a new scan.
                swipeRefreshLayout.setRefreshing(false);
                mainActivity.formatSearch();
                initData();
            }
        });
    }

    public void getData() {
        filesAdapter.clear();
        // With cancel(true), the earlier task's onPostExecute does not run, so an older scan
        // result cannot overwrite a newer one.
        if (loadFileAsyncTask != null) loadFileAsyncTask.cancel(true);
        loadFileAsyncTask = new LoadFileAsyncTask(getActivity());
        loadFileAsyncTask.execute();
    }

    /**
     * Runs FilesCommon.getPdfFileList off the main thread and applies the result on the main
     * thread in onPostExecute.
     */
    private class LoadFileAsyncTask extends AsyncTask<Void, Void, ArrayList<PdfFiles>> {
        private Context context;

        public LoadFileAsyncTask(Context context) {
            this.context = context;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected ArrayList<PdfFiles> doInBackground(Void... voids) {
            return FilesCommon.getPdfFileList(context);
        }

        @Override
        protected void onPostExecute(ArrayList<PdfFiles> list) {
            super.onPostExecute(list);
            lvFiles.setVisibility(View.VISIBLE);
            // listAll gets its own copy of the result, so later in-place sorts of listAll do not
            // reorder the list handed to the adapter here.
            listAll = new ArrayList<>();
            listAll.addAll(list);
            filesAdapter.clear();
            filesAdapter.addAll(list);
            // An empty result shows the no-files layout in place of the grid.
            if (list.size() == 0) {
                loNofiles.setVisibility(View.VISIBLE);
                lvFiles.setVisibility(View.GONE);
            } else {
                loNofiles.setVisibility(View.GONE);
                lvFiles.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Asks for read and write storage access together, and loads data only when both are already
     * held or the platform grants them at install.
     */
    public void askForPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED
                    || ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {
                // When no rationale is needed for either permission, the request is made at once.
                // Otherwise an explanation dialog is shown, and the request follows when it is
                // dismissed, whether by OK or by cancelling.
                if (!ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE)
                        && !ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, MainActivity.MY_PERMISSIONS_REQUEST_STORAGE);
                } else {
                    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                    builder.setTitle(getResources().getString(R.string.note));
                    builder.setPositiveButton(android.R.string.ok, null);
                    builder.setMessage(getResources().getString(R.string.ask_per));
                    builder.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @TargetApi(Build.VERSION_CODES.M)
                        @Override
                        public void onDismiss(DialogInterface dialogInterface) {
                            requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, MainActivity.MY_PERMISSIONS_REQUEST_STORAGE);
                        }
                    });
                    builder.show();
                }
            } else {
                // Both permissions are already held.
                initData();
            }
        } else {
            // Below Android 6.0, storage permissions are granted at install, so data loads right
            // away.
            initData();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == MainActivity.MY_PERMISSIONS_REQUEST_STORAGE) {
            // Only the first result, READ_EXTERNAL_STORAGE in the order requested, decides the
            // outcome; on denial initData is not called.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                initData();
            }
        }
    }
}
