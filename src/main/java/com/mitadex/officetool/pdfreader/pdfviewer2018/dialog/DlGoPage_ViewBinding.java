/*
 * Connects a DlGoPage to the views in its window. It assigns the page field and routes both the
 * Cancel and OK buttons to the dialog's onclick, which branches on the clicked view's id. The
 * one-argument constructor searches from the dialog window's decor view. unbind clears the field
 * and both listeners and may be called only once per binding.
 */
package com.mitadex.officetool.pdfreader.pdfviewer2018.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mitadex.officetool.pdfreader.pdfviewer2018.R;

public class DlGoPage_ViewBinding implements Unbinder {
    private DlGoPage target;

    /**
     * view3019 is the Cancel button and view3018 the OK button, held so unbind can detach their
     * listeners.
     */
    private View view3019;
    private View view3018;

    @UiThread
    public DlGoPage_ViewBinding(DlGoPage target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DlGoPage_ViewBinding(final DlGoPage target, View source) {
        this.target = target;

        View view;
        // Throws if the layout lacks this id or the view is not an EditText, so a mismatch
        // surfaces when the dialog is constructed.
        target.edtPage = Utils.findRequiredViewAsType(source, R.id.edtPage, "field 'edtPage'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tvCancel, "method 'onclick'");
        view3019 = view;
        // The debouncing listener drops clicks that arrive before it re-enables itself, so a
        // double tap on OK delivers one page to the callback.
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
                // Passes the clicked view so onclick can switch on its id.
                target.onclick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        DlGoPage target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Setting target to null first makes a second unbind fail the check above with
        // IllegalStateException.
        this.target = null;

        target.edtPage = null;

        view3019.setOnClickListener(null);
        view3019 = null;
        view3018.setOnClickListener(null);
        view3018 = null;
    }
}
