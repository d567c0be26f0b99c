/*
 * Binds FragmentNear's list, no-files view and refresh layout from its inflated root into its
 * fields, and clears them on unbind. The constructor must follow inflation. unbind may be called
 * only once; a repeat finds target null and throws IllegalStateException.
 */
package com.mitadex.officetool.pdfreader.pdfviewer2018.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mitadex.officetool.pdfreader.pdfviewer2018.R;
import com.mitadex.officetool.pdfreader.pdfviewer2018.common.CRecyclerView;

/**
 * Binds FragmentNear's list, no-files view and refresh layout under the fragment's root view.
 */
public class FragmentNear_ViewBinding implements Unbinder {
  private FragmentNear target;

  @UiThread
  public FragmentNear_ViewBinding(FragmentNear target, View source) {
    this.target = target;

    // A missing id or a view of the wrong class throws here, with the field name in the message.
    target.lvFiles = Utils.findRequiredViewAsType(source, R.id.lvFiles, "field 'lvFiles'", CRecyclerView.class);
    target.loNofiles = Utils.findRequiredView(source, R.id.loNofiles, "field 'loNofiles'");
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentNear target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target goes null before the fields are cleared, so any later unbind hits the guard.
    this.target = null;

    target.lvFiles = null;
    target.loNofiles = null;
    target.swipeRefreshLayout = null;
  }
}
