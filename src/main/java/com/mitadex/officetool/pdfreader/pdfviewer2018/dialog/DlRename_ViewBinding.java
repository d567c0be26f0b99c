/*
 * Connects a DlRename to the views in its window. It assigns the new-name field and the
 * current-name label, and routes both Cancel and OK to the dialog's onclick, which branches on
 * view id. The binding runs from the dialog constructor, so both fields exist before newInstance
 * calls initData. unbind clears the fields and both listeners, and may be called once.
 */
package com.mitadex.officetool.pdfreader.pdfviewer2018.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mitadex.officetool.pdfreader.pdfviewer2018.R;

public class DlRename_ViewBinding implements Unbinder {
    private DlRename target;

    /**
     * view3019 is the Cancel button and view3018 the OK button, stored only so unbind can detach
     * them.
     */
    private View view3019;
    private View view3018;

    @UiThread
    public DlRename_ViewBinding(DlRename target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DlRename_ViewBinding(final DlRename target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the id is missing from the layout or the view has the wrong type,
        // so a layout change fails at construction.
        target.edtNewName = Utils.findRequiredViewAsType(source, R.id.edtNewName, "field 'edtNewName'", EditText.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tvCancel, "method 'onclick'");
        view3019 = view;
        // The debouncing listener drops clicks until it re-enables itself, so a quick double tap
        // on OK runs the rename only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onclick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvOk, "method 'onclick'");
        view3018 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Passes the clicked view through because onclick chooses its branch from that
                // view's id.
                target.onclick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        DlRename target = this.target;
        // target is cleared right after this check, so a second unbind throws
        // IllegalStateException instead of touching the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.edtNewName = null;
        target.tvName = null;

        view3019.setOnClickListener(null);
        view3019 = null;
        view3018.setOnClickListener(null);
        view3018 = null;
    }
}
