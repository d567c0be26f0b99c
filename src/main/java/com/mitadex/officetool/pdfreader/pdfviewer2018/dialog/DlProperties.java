/*
 * Displays a PDF's name, path, size and last-modified time, and closes on OK. newInstance stores
 * the file record and context. initData must then be called to fill the four text views, and it
 * does nothing when the record is null. Only the timestamp is computed here, from the file on
 * disk; the other three values come from the record as stored.
 */
package com.mitadex.officetool.pdfreader.pdfviewer2018.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mitadex.officetool.pdfreader.pdfviewer2018.R;
import com.mitadex.officetool.pdfreader.pdfviewer2018.model.PdfFiles;

import java.io.File;
import java.text.SimpleDateFormat;

public class DlProperties extends Dialog {
    private PdfFiles pdfFiles;
    private Context context;

    @BindView(R.id.tvFileName) TextView tvFileName;
    @BindView(R.id.tvPath) TextView tvPath;
    @BindView(R.id.tvLastModified) TextView tvLastModified;
    @BindView(R.id.tvSize) TextView tvSize;

    public DlProperties(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        setContentView(R.layout.dl_properties);
        ButterKnife.bind(this);
    }

    public static DlProperties newInstance(PdfFiles pdfFiles, Context context){
        DlProperties dlProperties = new DlProperties(context, R.style.myThemeActivityNoBg);
        dlProperties.pdfFiles = pdfFiles;
        dlProperties.context = context;
        return dlProperties;
    }

    public void initData(){
        if (pdfFiles == null){
            return;
        }

        tvFileName.setText(pdfFiles.getName().toString());
        tvPath.setText(pdfFiles.getPath().toString());
        // Shows the size string the record already holds, with no unit conversion here.
        tvSize.setText(pdfFiles.getSize().toString());

        File fProperties = pdfFiles.getFile();
        // Month, day and four-digit year, then 24-hour time, in the device's default locale and
        // time zone.
        SimpleDateFormat simpleDateFormat= new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
        // File.lastModified returns 0 for a missing or unreadable file, so such a file shows the
        // epoch in local time instead of failing.
        tvLastModified.setText(simpleDateFormat.format(fProperties.lastModified()));
    }

    /**
     * Takes no View because OK is the only button bound to it.
     */
    @OnClick(R.id.tvOK) void onClick(){
        this.dismiss();
    }
}
