/*
 * Asks for a page number and passes the parsed number to a callback. newInstance stores the page
 * count, context and callback, and the binding routes both buttons to onclick. Cancel just
 * dismisses. OK dismisses only after the callback has received a parsed number, while empty text
 * shows a toast and keeps the dialog open.
 */
package com.mitadex.officetool.pdfreader.pdfviewer2018.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mitadex.officetool.pdfreader.pdfviewer2018.R;

public class DlGoPage extends Dialog {
    private OnResult onResult;
    private Context context;
    private int pageCount;

    @BindView(R.id.edtPage) EditText edtPage;

    public DlGoPage(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        setContentView(R.layout.dl_go_page);
        ButterKnife.bind(this);
        initControl();
    }

    public interface OnResult{
        void ok(int page);
    }

    public static DlGoPage newInstance(int pageCount,
                                       Context context,
                                       OnResult onResult){
        DlGoPage dlGoPage = new DlGoPage(context, R.style.myThemeActivityNoBg);
        dlGoPage.onResult = onResult;
        dlGoPage.pageCount = pageCount;
        dlGoPage.context = context;
        return dlGoPage;
    }

    @OnClick({R.id.tvCancel, R.id.tvOk}) void onclick (View view){
        switch (view.getId()){
            case R.id.tvCancel:
                // Skips the callback and falls through to the dismiss after the switch.
                break;
            case R.id.tvOk:
                // Only exact empty text gets the toast; putting the constant first keeps the
                // equals call from depending on the field's string.
                if ("".equals(edtPage.getText().toString())){
                    Toast.makeText(context, context.getString(R.string.enter_page), Toast.LENGTH_LONG).show();
                    return;
                }
                // Text that is not a whole number or is outside the int range keeps the dialog open.
                int page;
                try {
                    // Examples: "12" gives 12, "007" gives 7 and "-3" gives -3, each passed to ok
                    // exactly as parsed.
                    page = Integer.parseInt(edtPage.getText().toString());
                } catch (NumberFormatException e) {
                    return;
                }
                // The callback runs before dismiss, so it sees the dialog still showing.
                this.onResult.ok(page);
                break;
        }
        // Reached by Cancel and by a parsed OK; the early returns above skip it.
        this.dismiss();
    }

    private void initControl() {
    }
}
