/*
 * Assigns DlBookmark's four view fields from its window's view tree when the dialog binds itself,
 * and sets them back to null on unbind. No click listeners are attached here. DlBookmark sets up
 * its back button and row taps itself in initControl.
 */
package com.mitadex.officetool.pdfreader.pdfviewer2018.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mitadex.officetool.pdfreader.pdfviewer2018.R;
import com.mitadex.officetool.pdfreader.pdfviewer2018.common.CRecyclerView;

public class DlBookmark_ViewBinding implements Unbinder {
    private DlBookmark target;

    @UiThread
    public DlBookmark_ViewBinding(DlBookmark target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DlBookmark_ViewBinding(DlBookmark target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing from the layout or the view has another type, so
        // a layout change fails at construction rather than on first use.
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
        target.lvBookmark = Utils.findRequiredViewAsType(source, R.id.lvBookmark, "field 'lvBookmark'", CRecyclerView.class);
        target.imBack = Utils.findRequiredViewAsType(source, R.id.imBack, "field 'imBack'", ImageView.class);
        target.tvNoBookmark = Utils.findRequiredViewAsType(source, R.id.tvNoBookmark, "field 'tvNoBookmark'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DlBookmark target = this.target;
        // A binding can be cleared once; a second call finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvName = null;
        target.lvBookmark = null;
        target.imBack = null;
        target.tvNoBookmark = null;
    }
}
