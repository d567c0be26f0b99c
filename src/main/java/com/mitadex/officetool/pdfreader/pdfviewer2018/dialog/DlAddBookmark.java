/*
 * Shows a dialog that asks for a bookmark name and passes a non-empty name to a callback.
 * newInstance builds the dialog and stores the context, page and callback. The caller then calls
 * initData to prefill the text field from the page number. Cancel dismisses without calling back,
 * while OK with empty text shows a toast and keeps the dialog open.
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

public class DlAddBookmark extends Dialog {
    /**
     * Set only by newInstance; both initData and the empty-name toast read it.
     */
    private Context context;
    private int page;
    private OnResult onResult;
    public interface OnResult {
        void add(String name);
    }

    @BindView(R.id.edtNewName) EditText edtNewName;


    public DlAddBookmark(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        setContentView(R.layout.dl_input_name_bookmark);
        // Wires edtNewName and both click handlers through DlAddBookmark_ViewBinding, so it must
        // come after setContentView has created the views.
        ButterKnife.bind(this);
    }


    public static DlAddBookmark newInstance(Context context,
                                            int page,
                                            OnResult onResult) {

        DlAddBookmark dlAddBookmark = new DlAddBookmark(context, R.style.myThemeActivityNoBg);
        dlAddBookmark.context = context;
        dlAddBookmark.page = page;
        dlAddBookmark.onResult = onResult;
        return dlAddBookmark;
    }

    public void initData(){
        // Example: with page 12, the field starts as the page string resource followed by a space
        // and 12, which the user may edit before pressing OK.
        edtNewName.setText(context.getString(R.string.page) +" " +page);
    }

    @OnClick ({R.id.tvCancel, R.id.tvOK})
    void onClick (View view){
        switch (view.getId()){
            case R.id.tvCancel:
                this.dismiss();
                break;
            case R.id.tvOK:
                // Only the exact empty string is rejected; a name made only of spaces is passed to
                // onResult as typed.
                if (edtNewName.getText().toString().equals("")){
                    Toast.makeText(context, context.getString(R.string.enter_name_bookmark), Toast.LENGTH_LONG).show();
                }else {
                    onResult.add(edtNewName.getText().toString());
                    this.dismiss();
                }
                break;
        }
    }
}
