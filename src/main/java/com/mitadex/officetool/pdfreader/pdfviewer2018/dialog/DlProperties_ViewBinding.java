/*
 * Connects a DlProperties to the views in its window. It fills the four text fields that initData
 * writes to and routes the OK button to the dialog's no-argument onClick. Binding happens inside
 * the dialog constructor through ButterKnife.bind, before newInstance sets the file record. unbind
 * clears the fields and the listener, and may be called only once.
 */
package com.mitadex.officetool.pdfreader.pdfviewer2018.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mitadex.officetool.pdfreader.pdfviewer2018.R;

public class DlProperties_ViewBinding implements Unbinder {
    private DlProperties target;

    /**
     * The OK button, kept so unbind can remove its click listener.
     */
    private View view2949;

    @UiThread
    public DlProperties_ViewBinding(DlProperties target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DlProperties_ViewBinding(final DlProperties target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the id is absent from the layout or the view is not a TextView, so
        // the layout and these fields must stay in step.
        target.tvFileName = Utils.findRequiredViewAsType(source, R.id.tvFileName, "field 'tvFileName'", TextView.class);
        target.tvPath = Utils.findRequiredViewAsType(source, R.id.tvPath, "field 'tvPath'", TextView.class);
        target.tvLastModified = Utils.findRequiredViewAsType(source, R.id.tvLastModified, "field 'tvLastModified'", TextView.class);
        target.tvSize = Utils.findRequiredViewAsType(source, R.id.tvSize, "field 'tvSize'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tvOK, "method 'onClick'");
        view2949 = view;
        // The debouncing listener ignores repeat clicks until it re-enables itself, so rapid taps
        // on OK call dismiss once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The clicked view is not passed on because the bound method takes no arguments.
                target.onClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        DlProperties target = this.target;
        // target is cleared first, so a second unbind fails this check and throws
        // IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvFileName = null;
        target.tvPath = null;
        target.tvLastModified = null;
        target.tvSize = null;

        view2949.setOnClickListener(null);
        view2949 = null;
    }
}
