/*
 * Connects a DlAddBookmark to the views in its window. It looks up the name field and routes both
 * the OK and Cancel buttons to the dialog's single onClick, which tells them apart by view id. The
 * one-argument constructor searches from the dialog window's decor view. unbind undoes all of this
 * once, clearing the field and both listeners.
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

public class DlAddBookmark_ViewBinding implements Unbinder {
    private DlAddBookmark target;

    /**
     * view2955 holds the OK button and view2951 the Cancel button, kept only so unbind can remove
     * their listeners.
     */
    private View view2955;
    private View view2951;

    @UiThread
    public DlAddBookmark_ViewBinding(DlAddBookmark target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DlAddBookmark_ViewBinding(final DlAddBookmark target, View source) {
        this.target = target;

        View view;
        // Throws if the layout has no view with this id or the view is not an EditText, so a
        // layout mismatch fails when the dialog is built.
        target.edtNewName = Utils.findRequiredViewAsType(source, R.id.edtNewName, "field 'edtNewName'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tvOK, "method 'onClick'");
        view2955 = view;
        // ButterKnife's debouncing listener ignores further clicks until it re-enables itself, so
        // a fast double tap on OK reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvCancel, "method 'onClick'");
        view2951 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        DlAddBookmark target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the rest makes the null check above throw IllegalStateException
        // on any later call.
        this.target = null;

        target.edtNewName = null;

        view2955.setOnClickListener(null);
        view2955 = null;
        view2951.setOnClickListener(null);
        view2951 = null;
    }
}
