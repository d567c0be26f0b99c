/*
 * Renames a PDF on disk and carries its stored record over to the new name. newInstance stores the
 * file record, context and callback, and immediately shows the current name. On OK with a
 * non-empty name, FilesCommon renames the file, the old path is rescanned and the PDF list
 * reloaded. The stored record found for pdfFiles is then copied into it, removed, and pdfFiles is
 * stored in its place. The callback receives the updated pdfFiles and an EventPdfView with
 * Config.UPDATE_FRM is posted on the default EventBus, while a failed rename just dismisses.
 */
package com.mitadex.officetool.pdfreader.pdfviewer2018.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mitadex.officetool.pdfreader.pdfviewer2018.R;
import com.mitadex.officetool.pdfreader.pdfviewer2018.common.Config;
import com.mitadex.officetool.pdfreader.pdfviewer2018.contentProvider.FilesCommon;
import com.mitadex.officetool.pdfreader.pdfviewer2018.model.EventPdfView;
import com.mitadex.officetool.pdfreader.pdfviewer2018.model.PdfFiles;
import com.mitadex.officetool.pdfreader.pdfviewer2018.pdfReader.MyRealm;

import org.greenrobot.eventbus.EventBus;

public class DlRename extends Dialog {
    private PdfFiles pdfFiles;
    private Context context;
    private OnResult onResult;


    public interface OnResult{
        void rename(PdfFiles pdfFiles);
    }

    @BindView(R.id.edtNewName) EditText edtNewName;
    @BindView(R.id.tvName) TextView tvName;


    public DlRename(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        setContentView(R.layout.dl_rename);
        ButterKnife.bind(this);
    }

    public static DlRename newInstance(PdfFiles pdfFiles, Context context, OnResult onResult){
        DlRename dlRename = new DlRename(context, R.style.myThemeActivityNoBg);
        dlRename.pdfFiles = pdfFiles;
        dlRename.context = context;
        dlRename.onResult =onResult;
        // Called here, unlike the other dialogs in this package, so callers need not call initData
        // themselves.
        dlRename.initData();
        return dlRename;
    }

    public void initData(){
        if (pdfFiles != null) {
            tvName.setText(pdfFiles.getName().toString());
        }
    }

    @OnClick({R.id.tvCancel, R.id.tvOk}) void onclick(View view){
        switch (view.getId()){
            case R.id.tvCancel:
                break;

            case R.id.tvOk:
                // Only the exact empty string is rejected. Whatever else is typed becomes the new
                // name, and ".pdf" is appended only when the path is rebuilt below.
                if ("".equals(edtNewName.getText().toString())){
                    Toast.makeText(context, context.getString(R.string.enter_name), Toast.LENGTH_LONG).show();
                    return;
                }

                // A false result skips every later step, including the stored-record update, the
                // callback and the event.
                if (!FilesCommon.rename(context, pdfFiles.getFile(), edtNewName.getText().toString())){
                    // 修改失败
                    this.dismiss();
                    return;
                }

                // pdfFiles still carries the old path here; its name and path change only after
                // the stored record is looked up.
                FilesCommon.scanFile(context, pdfFiles.getPath());
                FilesCommon.getPdfFileList(context);

                // The lookup is given pdfFiles before setName and setPath run, so it is made with
                // the pre-rename values.
                PdfFiles value = MyRealm.getInstance(context).getRMfilesByPath(pdfFiles);
                pdfFiles.setName(edtNewName.getText().toString());
                // Example: a file in /storage/docs renamed to report gets
                // /storage/docs/report.pdf. getFile is read before setPath runs, so the folder
                // comes from the pre-rename file.
                pdfFiles.setPath(pdfFiles.getFile().getParent() + "/" + pdfFiles.getName() + ".pdf");
                if (value != null) {
                    // Copies the stored date, size, page, flags, bookmarks and image onto pdfFiles
                    // so the record added below keeps them under the new path.
                    pdfFiles.setDate(value.getDate());
                    // setSize takes a string, so the stored double is turned into text by
                    // concatenation; for example 1.5 becomes "1.5".
                    pdfFiles.setSize("" + value.getSizeDouble());
                    pdfFiles.setPage(value.getPage());
                    pdfFiles.setTypeNear(value.getTypeNear());
                    pdfFiles.setTypeFavorite(value.getTypeFavorite());
                    pdfFiles.setTimeAdd(value.getTimeAdd());
                    pdfFiles.setBookMark(value.getBookMark());
                    pdfFiles.setImage(value.getImage());

                    MyRealm.getInstance(context).removeFile(value);     // 删除元素

                    // 删除元素后重新添加
                    MyRealm.getInstance(context).addItemPDF(pdfFiles);
                }

                // onResult runs even when no stored record was found, with only the name and path
                // of pdfFiles changed.
                onResult.rename(pdfFiles);
                // Posted after every successful rename, whether or not a stored record was found.
                EventBus.getDefault().post(new EventPdfView(Config.UPDATE_FRM, ""));
                break;
        }
        // Reached by Cancel and by a completed rename; the empty-name return above keeps the
        // dialog open.
        this.dismiss();
    }
}
