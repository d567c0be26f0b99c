/*
 * Displays a PDF handed in through the launching intent, keeps its stored record (last page,
 * timestamp, favorite flag, bookmark JSON) current through MyRealm, and offers brightness,
 * view-mode, go-to-page, bookmark and text-search controls. onCreate binds views and registers on
 * the default EventBus, then runs initView, initData and initControl in that order. Page changes
 * and taps arrive as EventPdfView events handled in pageOnChanged, which writes progress back and
 * shows or hides the toolbar, page label and tabs. While the search bar is open, the bookmark and
 * favorite menu items act as next and previous search buttons. Searching runs in
 * SearchTextAsyncTask, which shares positionSearch with the activity so each search continues from
 * the last hit.
 */
package com.mitadex.officetool.pdfreader.pdfviewer2018.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.RectF;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.itextpdf.text.pdf.PdfReader;
import com.itextpdf.text.pdf.parser.PdfTextExtractor;
import com.mitadex.officetool.pdfreader.pdfviewer2018.R;
import com.mitadex.officetool.pdfreader.pdfviewer2018.common.Config;
import com.mitadex.officetool.pdfreader.pdfviewer2018.common.PublicMethod;
import com.mitadex.officetool.pdfreader.pdfviewer2018.dialog.DlAddBookmark;
import com.mitadex.officetool.pdfreader.pdfviewer2018.dialog.DlBookmark;
import com.mitadex.officetool.pdfreader.pdfviewer2018.dialog.DlGoPage;
import com.mitadex.officetool.pdfreader.pdfviewer2018.makemoney.ScpMasterAd;
import com.mitadex.officetool.pdfreader.pdfviewer2018.model.BookMark;
import com.mitadex.officetool.pdfreader.pdfviewer2018.model.EventPdfView;
import com.mitadex.officetool.pdfreader.pdfviewer2018.model.PdfFiles;
import com.mitadex.officetool.pdfreader.pdfviewer2018.pdfReader.MyRealm;
import com.mitadex.officetool.pdfreader.pdfviewer2018.pdfReader.PdfTempate;
import com.sun.pdfview.PDFFile;
import com.sun.pdfview.PDFPage;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import net.sf.andpdf.nio.ByteBuffer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ShowActivity extends AppCompatActivity {

    @BindView(R.id.PDFPartial)
    PdfTempate pdfTempate;
    @BindView(R.id.toolBar)
    Toolbar toolBar;
    @BindView(R.id.tabs)
    View tabs;
    @BindView(R.id.tvPageNumber)
    TextView tvPageNumber;
    @BindView(R.id.tvContinue)
    TextView tvContinue;
    @BindView(R.id.tvUniquePage)
    TextView tvUniquePage;
    @BindView(R.id.sbLightness)
    SeekBar sbLightness;
    @BindView(R.id.tvLevelLight)
    TextView tvLevelLight;
    @BindView(R.id.loMask)
    View loMask;
    @BindView(R.id.loMain)
    View loMain;
    @BindView(R.id.loSelectViewMode)
    View loSelectViewMode;
    @BindView(R.id.loSelectLightness)
    View loSelectLightness;
    @BindView(R.id.loViewMode)
    View loViewMode;
    @BindView(R.id.loLightness)
    View loLightness;
    @BindView(R.id.loList)
    View loList;
    @BindView(R.id.loGotopage)
    View loGotopage;
    private boolean isSearchOpened = false;
    private EditText edtSeach;
    /**
     * Whether the toolbar, page label and tabs are shown; visiableView overwrites it on every
     * call, so the last call decides its value.
     */
    private boolean isShow = true;
    /**
     * Lets the first page-change event, fired by the initial display, pass without hiding the
     * controls.
     */
    private boolean first = true;
    /**
     * Total page count parsed from the last page-change label; stays 0 until the first event
     * arrives.
     */
    private int pageCount=0;
    private MenuItem itemBookMark;
    private MenuItem itemFavorite;
    /**
     * Remembered so handleMenuSearch can restore the right bookmark icon when the search bar
     * closes.
     */
    private boolean isBookmark=false;
    private boolean isFavorite=false;
    /**
     * Page returned by the last search; 0 means a forward search starts at page 1.
     */
    private int positionSearch=0;
    /**
     * Bookmarks for this file, decoded from stored JSON in initData; it stays null if no file was
     * passed in.
     */
    private ArrayList<BookMark> arrBookMark;
    private SearchTextAsyncTask searchTextAsyncTask;
    private AsyncTaskgetImage asyncTaskgetImage;
    private PdfFiles pdfFiles;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show);
        // Null when the intent carries no such extra; initData then returns early and the viewer
        // shows nothing.
        pdfFiles = (PdfFiles) getIntent().getSerializableExtra(Config.SEND_FILES);
        // Binding must happen before initView, initData and initControl, which all touch the bound
        // views.
        ButterKnife.bind(this);
        // Registration lets pageOnChanged receive events; onDestroy unregisters to match.
        EventBus.getDefault().register(this);
        ScpMasterAd.showAdInDetail(this);
        initView();
        initData();
        initControl();
    }
    /**
     * Handles EventPdfView events from the default bus. "page changed" carries a label whose text
     * after the last space is the page total, so "Page 3 / 12" gives pageCount 12, and the current
     * page is read from the static PdfTempate.pageNumber. "tap view" toggles the controls. Any
     * other name is ignored.
     */
    @Subscribe
    public void pageOnChanged(EventPdfView event) {
        switch (event.getName()) {
            case Config.PAGE_CHANGE:
                if (pdfFiles!=null){
                    pdfFiles.setPage(PdfTempate.pageNumber);
                    pdfFiles.setTimeAdd(System.currentTimeMillis() / 1000);
                    // Removing and re-adding the record is how every change to pdfFiles is written
                    // back in this activity.
                    MyRealm.getInstance(this).removeFile(pdfFiles);
                    MyRealm.getInstance(this).addItemPDF(pdfFiles);
                }
                EventBus.getDefault().post(new EventPdfView(Config.UPDATE_FRM, ""));
                tvPageNumber.setText(event.getValues());
                // Integer.parseInt throws NumberFormatException if the label's last word is not a
                // plain integer.
                pageCount= Integer.parseInt(event.getValues().substring(event.getValues().lastIndexOf(" ")+1));
                // While search is open the bookmark item shows the next-search icon, so its icon
                // is left alone here.
                if (isSearchOpened==false){
                    if (checkPageBookMark(PdfTempate.pageNumber)){
                        itemBookMark.setIcon(R.mipmap.ic_bookmark_marked_24dp);
                        isBookmark=true;
                    }else {
                        isBookmark=false;
                        itemBookMark.setIcon(R.mipmap.ic_bookmark);
                    }
                }
                // From the second page change on, turning a page hides any visible controls and
                // collapses both popup panels.
                if (first) {
                    first = false;
                } else if (isShow) {
                    visiableView(toolBar, false);
                    visiableView(tvPageNumber, false);
                    visiableView(tabs, false);
                    visiableLoViewMode(false);
                    visiableLoLightNess(false);
                }
                break;
            case Config.TAP_VIEW:
                showDetail();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Forces full brightness for this window; initData later replaces it through initLightness
     * with the saved level.
     */
    public void setLightness() {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.screenBrightness = 1.0F;
        getWindow().setAttributes(lp);
    }

    private void initView() {
        setLightness();
        setSupportActionBar(toolBar);
        toolBar.setTitleTextColor(Color.WHITE);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        toolBar.setNavigationIcon(R.drawable.ic_back);

        // Only the stored value "horizontal" highlights single-page mode; a missing or any other
        // value highlights continuous mode.
        if (PublicMethod.getSetting(this, Config.VIEW_MODE) != null &&
                PublicMethod.getSetting(this, Config.VIEW_MODE).equals(Config.VIEW_HORIZONTAL) ) {
            tvUniquePage.setTextColor(getResources().getColor(R.color.colorPDF));
        }else {
            tvContinue.setTextColor(getResources().getColor(R.color.colorPDF));
        }
    }

    /**
     * Shows or hides one of the toolbar, tabs or page label with a slide or zoom animation. isShow
     * takes the new state even for an unmatched id. INVISIBLE keeps the view's layout space, so
     * the page area does not shift.
     */
    public void visiableView(View v, boolean b) {
        isShow = b;
        switch (v.getId()) {
            case R.id.toolBar:
                if (b) {
                    Animation animation = AnimationUtils.loadAnimation(this, R.anim.translate_down_top);
                    toolBar.setAnimation(animation);
                    toolBar.setVisibility(View.VISIBLE);
                } else {
                    Animation animation = AnimationUtils.loadAnimation(this, R.anim.translate_up_top);
                    toolBar.setAnimation(animation);
                    toolBar.setVisibility(View.INVISIBLE);

                }
                break;
            case R.id.tabs:
                if (b) {
                    Animation animation = AnimationUtils.loadAnimation(this, R.anim.translate_up_bottom);
                    tabs.setAnimation(animation);
                    tabs.setVisibility(View.VISIBLE);
                } else {
                    Animation animation = AnimationUtils.loadAnimation(this, R.anim.translate_down_bottom);
                    tabs.setAnimation(animation);
                    tabs.setVisibility(View.INVISIBLE);

                }
                break;
            case R.id.tvPageNumber:
                if (b) {
                    Animation animation = AnimationUtils.loadAnimation(this, R.anim.zoom_in);
                    tvPageNumber.setAnimation(animation);
                    tvPageNumber.setVisibility(View.VISIBLE);
                } else {
                    Animation animation = AnimationUtils.loadAnimation(this, R.anim.zoom_out);
                    tvPageNumber.setAnimation(animation);
                    tvPageNumber.setVisibility(View.INVISIBLE);

                }
                break;
        }
    }

    /**
     * Renders page 1 of the file to a PNG and stores it as the record's image. The whole file is
     * read into memory; the loop repeats because one read may return fewer bytes than asked, and
     * it stops at end of stream when read returns -1. The bitmap size is the page bounding box
     * truncated to whole pixels, so a 612.5 by 792.3 box gives 612 by 792. Any exception is
     * printed and swallowed, leaving the record unchanged. It runs through AsyncTaskgetImage so
     * the decoding stays off the main thread.
     */
    public void imageFirstPage(PdfFiles pdfFiles) {
        try {
            File file = new File(pdfFiles.getPath());
            FileInputStream fileInputStream = new FileInputStream(file);
            byte[] bytes = new byte[(int) file.length()];
            int offset = 0;
            int numRead = 0;
            while (offset < bytes.length
                    && (numRead = fileInputStream.read(bytes, offset, bytes.length - offset)) >= 0) {
                offset += numRead;
            }
            fileInputStream.close();
            ByteBuffer buf = ByteBuffer.NEW(bytes);
            PDFFile pdffile = new PDFFile(buf);
            PDFPage page = pdffile.getPage(1, true);
            RectF clip = new RectF(0, 0, (int) page.getBBox().width(), (int) page.getBBox().height());
            Bitmap bitmap = page.getImage((int) clip.width(), (int) clip.height(), clip);
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, bos);
            pdfFiles.setImage(bos.toByteArray());
            MyRealm.getInstance(this).removeFile(pdfFiles);
            MyRealm.getInstance(this).addItemPDF(pdfFiles);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Toggles the controls on isShow. Hiding also collapses the view-mode and lightness panels,
     * while showing does not reopen them.
     */
    public void showDetail() {
        if (isShow) {
            visiableView(toolBar, false);
            visiableView(tvPageNumber, false);
            visiableView(tabs, false);
            visiableLoViewMode(false);
            visiableLoLightNess(false);
        }else {
            visiableView(toolBar, true);
            visiableView(tvPageNumber, true);
            visiableView(tabs, true);
        }
    }

    /**
     * Loads the saved brightness, then, if a file was passed in, restores its last page, marks it
     * as opened now, syncs the favorite flag and bookmarks from the store, saves the record and
     * starts the viewer. initLightness runs before the null check so the brightness slider is set
     * even with no file.
     */
    private void initData() {
      initLightness();
        if (pdfFiles==null){
            return;
        }
        getSupportActionBar().setTitle(pdfFiles.getName().toString());
        arrBookMark= new ArrayList<>();
        if (pdfFiles != null) {
            // The stored page is placed in the static page field before showPDFView, so the viewer
            // opens where the reader left off.
            pdfTempate.pageNumber=MyRealm.getInstance(this).getPage(pdfFiles);
            pdfFiles.setTimeAdd(System.currentTimeMillis() / 1000);
            pdfFiles.setTypeNear(1);
            pdfFiles.setPage(pdfTempate.pageNumber);
            pdfFiles.setTypeFavorite(MyRealm.getInstance(this).checkFavoritePDF(pdfFiles)?1:0);
            String json = MyRealm.getInstance(this).getBookMark(pdfFiles);
            // An empty string means no bookmarks, leaving arrBookMark as the empty list made
            // above.
            if (!json.equals("")){
                Gson gson = new Gson();
                Type type = new TypeToken<List<BookMark>>() {
                }.getType();
                arrBookMark =  gson.fromJson(json, type);
            }
            // The JSON is written back unchanged so the re-saved record keeps its bookmarks.
            pdfFiles.setBookMark(json);
            MyRealm.getInstance(this).addItemPDF(pdfFiles);
            asyncTaskgetImage = new AsyncTaskgetImage(this, pdfFiles);
            asyncTaskgetImage.execute();
           pdfTempate.showPDFView(pdfFiles);
        }
    }
    /**
     * Linear scan of the bookmarks for one on the given page; with duplicates the first match
     * decides, and an empty list returns false at once.
     */
    public boolean checkPageBookMark(int page) {
        if (arrBookMark.size()==0){
            return false;
        }
        for (int i=0;i<arrBookMark.size();i++ ){
            if (arrBookMark.get(i).getPage()==page){
               return true;
            }
        }
        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Reads the saved brightness percentage, defaulting to 65 when the setting is missing or
     * empty, and applies it to the slider, label and window. For "40" the slider shows 40, the
     * label "40%" and the window brightness is 0.4; a fractional "40.7" is truncated to 40 for the
     * slider and label but not for brightness. It runs before initControl attaches the slider
     * listener, so setting the progress here does not save the value again.
     */
    private void initLightness() {
        float level=65;
        if (PublicMethod.getSetting(this,Config.LIGHTNESS)!=null&&PublicMethod.getSetting(this,Config.LIGHTNESS).equals("")==false){
            level=Float.parseFloat(PublicMethod.getSetting(this,Config.LIGHTNESS));
        }
        sbLightness.setProgress((int) level);
        tvLevelLight.setText((int) level + "%");
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.screenBrightness = level / 100;
        getWindow().setAttributes(lp);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Wires the brightness slider; every progress change is saved as a string setting and applied
     * at once as progress over 100, so 80 gives 0.8 and 0 gives 0.0.
     */
    private void initControl() {
        /**
         * change lightness
         */
        sbLightness.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                tvLevelLight.setText(i + "%");
                PublicMethod.saveSettings(ShowActivity.this,Config.LIGHTNESS,i+"");
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.screenBrightness = (float) i / 100;
                getWindow().setAttributes(lp);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
    });
    }
    /**
     * Handles the four bottom tabs. The lightness and view-mode panels act as exclusive toggles,
     * each closing the other. isShown also checks ancestor visibility, so a panel under a hidden
     * parent counts as closed and the first tap opens it.
     */
    @OnClick({R.id.loViewMode,R.id.loList, R.id.loLightness, R.id.loGotopage})
    void onTagsSelect(View view) {
        switch (view.getId()) {
            case R.id.loList:
                loSelectLightness.setVisibility(View.GONE);
                loSelectViewMode.setVisibility(View.GONE);
                // The dialog gets the shared arrBookMark list, and choosing an entry jumps to that
                // bookmark's stored page.
                DlBookmark dlBookmark = DlBookmark.newInstance(this, pdfFiles.getName(), arrBookMark, new DlBookmark.OnResult() {
                    @Override
                    public void selectBookmar(BookMark bookMark) {
                        pdfTempate.goToPage(bookMark.getPage());
                    }
                });
                dlBookmark.show();
                dlBookmark.initData();
                break;
            case R.id.loLightness:
                loSelectViewMode.setVisibility(View.GONE);
                if (loSelectLightness.isShown()) {
                    loSelectLightness.setVisibility(View.GONE);
                } else {
                    loSelectLightness.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.loViewMode:
                loSelectLightness.setVisibility(View.GONE);
                if (loSelectViewMode.isShown()) {
                    loSelectViewMode.setVisibility(View.GONE);
                } else {
                    loSelectViewMode.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.loGotopage:
                loSelectViewMode.setVisibility(View.GONE);
                loSelectLightness.setVisibility(View.GONE);
                // pageCount comes from the last page-change event, so it is 0 if none has arrived
                // yet.
                DlGoPage.newInstance(pageCount, this, new DlGoPage.OnResult() {
                    @Override
                    public void ok(int page) {
                        pdfTempate.goToPage(page);
                    }
                }).show();
                break;
        }
    }
    /**
     * Shows or collapses the view-mode panel; GONE removes it from layout, unlike the INVISIBLE
     * used for the toolbar.
     */
    public void visiableLoViewMode(boolean b){
        if (b){
            loSelectViewMode.setVisibility(View.VISIBLE);
        }else {
            loSelectViewMode.setVisibility(View.GONE);
        }
    }
    /**
     * Shows or collapses the lightness panel with GONE, the same way as the view-mode panel.
     */
    public void visiableLoLightNess(boolean b){
        if (b){
           loSelectLightness.setVisibility(View.VISIBLE);
        }else {
           loSelectLightness.setVisibility(View.GONE);
        }
    }


    /**
     * Resets both mode labels to the neutral colour, highlights and saves the chosen mode, then
     * asks the viewer to redraw. The values saved are "vetical" and "horizontal"; initView only
     * tests for "horizontal", so anything else reads as continuous mode.
     */
    @OnClick({R.id.tvContinue, R.id.tvUniquePage})
    public void setSelectViewMode(View view) {
        tvContinue.setTextColor(getResources().getColor(R.color.colorBlackTrans80));
        tvUniquePage.setTextColor(getResources().getColor(R.color.colorBlackTrans80));
        switch (view.getId()) {
            case R.id.tvContinue:
                PublicMethod.saveSettings(this,Config.VIEW_MODE,Config.VIEW_VETICAL);
                tvContinue.setTextColor(getResources().getColor(R.color.colorPDF));
                break;
            case R.id.tvUniquePage:
                PublicMethod.saveSettings(this,Config.VIEW_MODE,Config.VIEW_HORIZONTAL);
                tvUniquePage.setTextColor(getResources().getColor(R.color.colorPDF));
                break;
        }
        pdfTempate.displayPDF();
    }



    /**
     * Inflates the menu and, when a file is present, reads its favorite state from the store into
     * isFavorite and the heart icon. handleMenuSearch uses isFavorite later to restore the icon.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_show, menu);
        if (pdfFiles!=null){
            isFavorite=MyRealm.getInstance(this).checkFavoritePDF(pdfFiles);
            itemFavorite = menu.findItem(R.id.actionFavorite);
            itemFavorite.setIcon(isFavorite?R.drawable.ic_heart_true:R.drawable.ic_heart);
            pdfFiles.setTypeFavorite(isFavorite?1:0);
        }
        return true;
    }

    /**
     * Refreshes both item references each time the menu is prepared; itemBookMark is only assigned
     * here, so pageOnChanged and handleMenuSearch rely on the menu having been prepared first.
     */
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        itemFavorite = menu.findItem(R.id.actionFavorite);
        itemBookMark = menu.findItem(R.id.actionBookMark);
        return true;
    }

    /**
     * While search is open, favorite runs a backward search (type 2) and bookmark a forward search
     * (type 1), matching the arrow icons set in handleMenuSearch. Otherwise favorite flips the
     * state read from the store, sets isFavorite to match and re-saves the record. Bookmark
     * removes the first bookmark on the current page if one exists, or else opens a dialog whose
     * callback appends a bookmark for that page. Both bookmark paths re-serialize the whole list
     * to JSON and re-save the record.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
            case R.id.actionSearch:
                handleMenuSearch();
                break;
            case R.id.actionFavorite:
                if (isSearchOpened){
                    startSearch(2);
                }else {
                    if (MyRealm.getInstance(this).checkFavoritePDF(pdfFiles)==false){
                        itemFavorite.setIcon( R.drawable.ic_heart_true);
                        isFavorite = true;
                        pdfFiles.setTypeFavorite(1);
                        pdfFiles.setTimeAdd(System.currentTimeMillis() / 1000);
                        Toast.makeText(this,"PDF Was added to favorite",Toast.LENGTH_SHORT).show();
                    }else {
                        itemFavorite.setIcon( R.drawable.ic_heart);
                        isFavorite = false;
                        pdfFiles.setTypeFavorite(0);
                        pdfFiles.setTimeAdd(System.currentTimeMillis() / 1000);
                        Toast.makeText(this,"PDF Was remove to favorite",Toast.LENGTH_SHORT).show();
                    }
                    MyRealm.getInstance(this).removeFile(pdfFiles);
                    MyRealm.getInstance(this).addItemPDF(pdfFiles);
                    // Tells other listeners the stored list changed so they can refresh.
                    EventBus.getDefault().post(new EventPdfView(Config.UPDATE_FRM, ""));
                }
                break;
            case R.id.actionBookMark:
                if (isSearchOpened){
                    startSearch(1);
                }else {
                    if(removeItemBookMark(PdfTempate.pageNumber)){
                        isBookmark=false;
                        itemBookMark.setIcon(R.mipmap.ic_bookmark_24dp);
                        Toast.makeText(this, this.getResources().getString(R.string.remove_bookmark), Toast.LENGTH_LONG).show();
                        Gson gson = new Gson();
                        String json = gson.toJson(arrBookMark);
                        pdfFiles.setBookMark(json);
                        MyRealm.getInstance(this).removeFile(pdfFiles);
                        MyRealm.getInstance(this).addItemPDF(pdfFiles);
                    }else {
                        DlAddBookmark dlAddBookmark = DlAddBookmark.newInstance(this,  PdfTempate.pageNumber, new DlAddBookmark.OnResult() {
                            @Override
                            public void add(String s) {
                                isBookmark=true;
                                Toast.makeText(ShowActivity.this, ShowActivity.this.getResources().getString(R.string.add_bookmark_sucess), Toast.LENGTH_LONG).show();
                                 // The page is read again when the dialog returns, so the bookmark
                                 // is tied to the page shown at that moment.
                                 arrBookMark.add(new BookMark(s, PdfTempate.pageNumber));
                                 itemBookMark.setIcon(R.mipmap.ic_bookmark_marked_24dp);
                                 Gson gson = new Gson();
                                 String json = gson.toJson(arrBookMark);
                                 pdfFiles.setBookMark(json);
                                 MyRealm.getInstance(ShowActivity.this).removeFile(pdfFiles);
                                 MyRealm.getInstance(ShowActivity.this).addItemPDF(pdfFiles);
                            }
                        });
                        dlAddBookmark.show();
                        dlAddBookmark.initData();
                    }
                }
                 break;
        }
        return super.onOptionsItemSelected(item);
    }
    /**
     * Removes only the first bookmark on the page and reports whether one was found; further
     * bookmarks on that page remain.
     */
    public boolean removeItemBookMark(int page){
        for (int i=0;i<arrBookMark.size();i++ ){
            if (arrBookMark.get(i).getPage()==page){
                arrBookMark.remove(i);
                return true;
            }
        }
        return false;
    }

    /**
     * Opens or closes the search bar in the action bar. Opening inflates the search layout,
     * focuses the field, shows the keyboard and swaps the bookmark and favorite icons for next and
     * previous arrows. Closing hides the keyboard, restores both icons from isBookmark and
     * isFavorite, and resets positionSearch to 0 so the next search starts over.
     */
    public void handleMenuSearch() {
        ActionBar action = getSupportActionBar(); //get the actionbar
        if (isSearchOpened) {
            action.setDisplayShowCustomEnabled(false); //disable a custom view inside the actionbar
            action.setDisplayShowTitleEnabled(true); //show the title in the action bar
            PublicMethod.hideSoftKeyboard(this, edtSeach);
            // restore the bookmark and favorite icons
            if (isBookmark) {
                itemBookMark.setIcon(getResources().getDrawable(R.mipmap.ic_bookmark_marked_24dp));
            } else {
                itemBookMark.setIcon(getResources().getDrawable(R.mipmap.ic_bookmark_24dp));
            }
            if (isFavorite) {
                itemFavorite.setIcon(getResources().getDrawable(R.drawable.ic_heart_true));
            } else {
                itemFavorite.setIcon(getResources().getDrawable(R.drawable.ic_heart));
            }
            isSearchOpened = false;
            positionSearch=0;
        } else { //open the search entry
            action.setDisplayShowCustomEnabled(true); //enable a custom view inside the actionbar
            action.setCustomView(R.layout.search_bar);
            action.setDisplayShowTitleEnabled(false); //hide the title
            edtSeach = action.getCustomView().findViewById(R.id.edt_search);
            edtSeach.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    if (actionId == EditorInfo.IME_ACTION_DONE) {
                        startSearch(1);
                    }
                    // Returning false leaves the key event to the field's default handling after
                    // the search starts.
                    return false;
                }
            });
            edtSeach.requestFocus();
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);//show the keyboard
            imm.showSoftInput(edtSeach, InputMethodManager.SHOW_IMPLICIT);
            itemBookMark.setIcon(getResources().getDrawable(R.mipmap.ic_next_search_24dp));
            itemFavorite.setIcon(getResources().getDrawable(R.mipmap.ic_previous_search_24dp));
            isSearchOpened = true;
        }
    }

    /**
     * Starts a search in the given direction, 1 forward and 2 backward, for the text in the search
     * field, which must exist, so the bar has to have been opened. Empty text only shows a hint. A
     * running search is cancelled before the new one starts, so only one task updates
     * positionSearch at a time.
     */
    public void startSearch(int typeSearch) {
        PublicMethod.hideSoftKeyboard(this,edtSeach);
        if (edtSeach.getText().toString().equals("")){
            Toast.makeText(this,getString(R.string.enter_txt_search),Toast.LENGTH_LONG).show();
        }else {
            if (searchTextAsyncTask!=null){
                searchTextAsyncTask.cancel(true);
            }
            searchTextAsyncTask= new SearchTextAsyncTask(this,pdfFiles.getPath(),edtSeach.getText().toString(),typeSearch);
            searchTextAsyncTask.execute();
        }
    }

    /**
     * Searches page text with iText in the background and jumps to the hit on the main thread.
     * Matching is case-insensitive because both the page text and the query are lowercased.
     */
    private class SearchTextAsyncTask extends AsyncTask<Void, Void, Integer> {
        private ProgressDialog progressDialog;
        private Context context;
        private String path;
        private String textSearch;
        private int typeSearch;


        public SearchTextAsyncTask(Context context,String path,String textSearch,int typeSearch) {
            this.context=context;
            this.path=path;
            this.textSearch=textSearch;
            this.typeSearch=typeSearch;
        }

        @Override
        protected Integer doInBackground(Void... voids) {
            PdfReader reader = null;
            try {
                reader = new PdfReader(path);
                int n = reader.getNumberOfPages();
                // The hit is shifted by the difference between the file's page count and
                // pageCount; when they match, count is 0 and a hit on page 5 returns 5.
                int count=n-pageCount;
                if (typeSearch==1){
                    // Forward search scans from the page after the last hit to the end; with
                    // positionSearch 0 it starts at page 1.
                    for (int i = positionSearch+1; i <= n; i++) {
                        String parsedText = PdfTextExtractor.getTextFromPage(reader, i).toLowerCase();
                        if (parsedText.contains(textSearch.toLowerCase())){
                            return i-count;
                        }
                    }
                }else if (typeSearch==2){
                    // Backward search scans down to page 1; with positionSearch 0 or 1 the loop
                    // never runs and the result is 0.
                    for (int i = positionSearch-1; i >0 ; i--) {
                        String parsedText = PdfTextExtractor.getTextFromPage(reader, i).toLowerCase();
                        if (parsedText.contains(textSearch.toLowerCase())){
                            return i-count;
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (reader != null) reader.close();
            }
            // 0 means no match, or an exception while reading.
            return 0;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(context);
            progressDialog.setMessage("Waiting....");
            progressDialog.setCancelable(false);
            progressDialog.show();
        }

        @Override
        protected void onPostExecute(Integer page) {
            super.onPostExecute(page);
            // No match leaves the page and the search position where they were.
            if (page == 0) {
                Toast.makeText(context, "No match found", Toast.LENGTH_SHORT).show();
            } else {
                pdfTempate.goToPage(page);
                positionSearch=page;
            }
            progressDialog.cancel();
        }
    }


    /**
     * Builds the first-page thumbnail through imageFirstPage on a background thread, then posts
     * "update all" on the main thread so listeners can reload the stored records.
     */
    public class AsyncTaskgetImage extends AsyncTask<Void, Void, Void> {
        private Context context;
        private PdfFiles pdfFiles;

        public AsyncTaskgetImage(Context context, PdfFiles pdfFiles) {
            this.context = context;
            this.pdfFiles = pdfFiles;
        }

        @Override
        protected Void doInBackground(Void... voids) {
            imageFirstPage(pdfFiles);
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            EventBus.getDefault().post(new EventPdfView(Config.UPDATE_ALL, ""));
        }
    }
}
