/*
 * Shows the files returned by MyRealm.getRMFilesRect in a two-column grid, with refresh, search
 * and sorting. initData copies them with mapObject in reverse of the stored order, keeps them in
 * filesHashMap keyed by position, and gives the list to a new adapter. The search and sort methods
 * rebuild their lists from filesHashMap, so each starts from the loaded order. A swipe refresh
 * repeats initData.
 */
package com.mitadex.officetool.pdfreader.pdfviewer2018.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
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
import com.mitadex.officetool.pdfreader.pdfviewer2018.model.PdfFiles;
import com.mitadex.officetool.pdfreader.pdfviewer2018.pdfReader.MyRealm;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

public class FragmentNear extends Fragment {
    @BindView(R.id.lvFiles)
    CRecyclerView lvFiles;
    @BindView(R.id.loNofiles)
    View loNofiles;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    private FilesAdapter filesAdapter;
    /**
     * Direction for the next sortByName call; it flips after each call.
     */
    private boolean AToZ = true;
    /**
     * Position-keyed copy of the loaded files, with keys 0 to size minus 1, matching the get(i)
     * loops below.
     */
    private HashMap<Integer, PdfFiles> filesHashMap;
    private MainActivity mainActivity;
    private List<PdfFiles> list;
    private boolean minDate = true;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.frm_near, container, false);
        ButterKnife.bind(this, v);
        mainActivity = (MainActivity) getActivity();
        initView(v);
        // Loads at once with no permission check; the refresh listener is set after the first
        // load.
        initData();
        initControl();
        return v;
    }

    /**
     * The null placeholder comes first, then each file whose upper-cased name contains the
     * upper-cased query, so "rep" matches "Report.pdf". An empty query keeps every file.
     */
    public void searchFiles(String charText) {
        if (filesHashMap == null) return;
        List<PdfFiles> listSearch = new ArrayList<>();
        listSearch.add(0, null);
        for (int i = 0; i < filesHashMap.size(); i++) {
            String name = filesHashMap.get(i).getName();
            if (name.toUpperCase().indexOf(charText.toUpperCase()) != -1) {
                listSearch.add(filesHashMap.get(i));
            }
        }
        filesAdapter.clear();
        filesAdapter.addAll(listSearch);
    }

    public void sortByName() {
        if (filesHashMap == null) return;
        // Built fresh from filesHashMap, so the loaded order is never changed by a sort.
        List<PdfFiles> list = new ArrayList<>();
        for (int i = 0; i < filesHashMap.size(); i++) {
            list.add(filesHashMap.get(i));
        }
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
        // Flipped after sorting: names b and a show as a, b, then b, a on the next call.
        AToZ = !AToZ;
        // The placeholder goes in at index 0, as in searchFiles.
        list.add(0, null);
        filesAdapter.clear();
        filesAdapter.addAll(list);
    }

    public void sortByDate() {
        if (filesHashMap == null) return;
        List<PdfFiles> list = new ArrayList<>();
        for (int i = 0; i < filesHashMap.size(); i++) {
            list.add(filesHashMap.get(i));
        }
        Collections.sort(list, new Comparator<PdfFiles>() {
            @Override
            public int compare(PdfFiles pdfFiles, PdfFiles t1) {
                // true puts the smallest date value first; minDate flips after each call.
                if (minDate) {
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

    public void initData() {
        list = new ArrayList<>();
        // A fresh list is filled through addAll with the copies that mapObject returns.
        list.addAll(mapObject(MyRealm.getInstance(getActivity()).getRMFilesRect()));
        filesHashMap = new HashMap<>();
        for (int i = 0; i < list.size(); i++) {
            filesHashMap.put(i, list.get(i));
        }
        // An empty result shows the no-files layout in place of the grid.
        if (list.size() == 0) {
            loNofiles.setVisibility(View.VISIBLE);
            lvFiles.setVisibility(View.GONE);
        } else {
            loNofiles.setVisibility(View.GONE);
            lvFiles.setVisibility(View.VISIBLE);
        }
        // A new adapter on each load, starting without the null placeholder.
        filesAdapter = new FilesAdapter(getActivity(), list);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2, GridLayoutManager.VERTICAL, false);
        lvFiles.setLayoutManager(gridLayoutManager);
        lvFiles.setAdapter(filesAdapter);
    }

    private void initControl() {
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The spinner is stopped at once; initData then reloads and replaces the adapter.
                swipeRefreshLayout.setRefreshing(false);
                mainActivity.formatSearch();
                initData();
            }
        });
    }

    /**
     * Copies each record into a new PdfFiles, from the last input item to the first, so [a, b, c]
     * becomes [c, b, a]. Size goes through getSizeDouble and string concatenation, so 2.5 becomes
     * "2.5". An empty input gives an empty list.
     */
    public ArrayList<PdfFiles> mapObject(List<PdfFiles> list) {
        ArrayList<PdfFiles> listTemp = new ArrayList<>();
        if (list.size() == 0) return listTemp;
        for (int i = list.size() - 1; i >= 0; i--) {
            PdfFiles pdfFiles = new PdfFiles();
            PdfFiles pdf = list.get(i);

            pdfFiles.setDate(pdf.getDate());
            pdfFiles.setName(pdf.getName());
            pdfFiles.setTypeNear(pdf.getTypeNear());
            pdfFiles.setPage(pdf.getPage());
            pdfFiles.setPath(pdf.getPath());
            pdfFiles.setSize(pdf.getSizeDouble() + "");
            pdfFiles.setTimeAdd(pdf.getTimeAdd());
            pdfFiles.setTypeFavorite(pdf.getTypeFavorite());
            listTemp.add(pdfFiles);
        }
        return listTemp;
    }

    private void initView(View v) {
    }
}
