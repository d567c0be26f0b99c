/*
 * Custom view that hosts a PDFView, loads a PdfFiles document into it, and posts page changes and
 * taps as EventPdfView messages on the default EventBus. Callers use showPDFView, which stores the
 * record and calls displayPDF. displayPDF reads the saved view-mode setting to pick horizontal or
 * vertical swiping. The start page comes from the static pageNumber, which onPageChanged updates,
 * so the last page viewed carries over to the next load and is shared by every instance.
 */
package com.mitadex.officetool.pdfreader.pdfviewer2018.pdfReader;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.widget.LinearLayout;

import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.github.barteksc.pdfviewer.listener.OnTapListener;
import com.mitadex.officetool.pdfreader.pdfviewer2018.R;
import com.mitadex.officetool.pdfreader.pdfviewer2018.common.Config;
import com.mitadex.officetool.pdfreader.pdfviewer2018.common.PublicMethod;
import com.mitadex.officetool.pdfreader.pdfviewer2018.model.EventPdfView;
import com.mitadex.officetool.pdfreader.pdfviewer2018.model.PdfFiles;

import org.greenrobot.eventbus.EventBus;

public class PdfTempate extends LinearLayout implements OnPageChangeListener, OnTapListener {
    private Context context;
    private PDFView pdfView;
    private PdfFiles pdfFiles;
    /**
     * Static, so every instance reads and writes the same value; each load opens at it through
     * defaultPage.
     */
    public static int pageNumber = 1;

    @Override
    public void onPageChanged(int page, int pageCount) {
        pageNumber = page;
        // A change to page 2 of 10 posts the text "2 / 10".
        EventBus.getDefault().post(new EventPdfView(Config.PAGE_CHANGE, page + " / " + pageCount));
    }

    @Override
    public boolean onTap(MotionEvent e) {
        // Sends the MotionEvent action code as text; returning true marks the tap as handled.
        EventBus.getDefault().post(new EventPdfView(Config.TAP_VIEW, e.getAction() + ""));
        return true;
    }

    public PdfTempate(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.layout_view_pdf, this);
        initViews();
    }

    public PdfTempate(Context context) {
        super(context);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.layout_view_pdf, this);
        initViews();
    }

    public void showPDFView(PdfFiles pdfFiles) {
        // Must be non-null, because displayPDF reads its file without a check.
        this.pdfFiles = pdfFiles;
        displayPDF();
    }

    public void goToPage(int page) {
        pdfView.jumpTo(page);
    }


    private void initViews() {
        pdfView = findViewById(R.id.pdf_partial_pdf_view);
    }

    public void displayPDF() {
        String viewMode = PublicMethod.getSetting(context, Config.VIEW_MODE);
        // A missing setting or any value other than the horizontal one gives vertical swiping.
        boolean isHorizontal = viewMode != null && viewMode.equals(Config.VIEW_HORIZONTAL);
        // Also reachable directly as a public method, but it needs showPDFView to have set
        // pdfFiles first, or getFile is called on null.
        pdfView.fromFile(pdfFiles.getFile())
                .defaultPage(pageNumber)
                .enableDoubletap(true)
                .swipeHorizontal(isHorizontal)
                .enableSwipe(true)
                .onTap(this)
                .enableAntialiasing(true)
                .spacing(30)
                .onPageChange(this)
                .onLoad(new OnLoadCompleteListener() {
                    // Left empty; page counts reach listeners through onPageChanged instead.
                    @Override
                    public void loadComplete(int nbPages) {
                    }
                }).load();
    }
}
