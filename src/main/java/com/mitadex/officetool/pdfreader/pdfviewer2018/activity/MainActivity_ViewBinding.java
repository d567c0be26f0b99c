/*
 * Connects MainActivity's annotated fields to views found under a root view, and routes clicks on
 * the three tab icons to onTagSelect. The one-argument constructor uses the activity window's
 * decor view as that root. unbind undoes everything: it nulls the fields and removes the click
 * listeners, and it may run only once.
 */
package com.mitadex.officetool.pdfreader.pdfviewer2018.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mitadex.officetool.pdfreader.pdfviewer2018.R;
import com.mitadex.officetool.pdfreader.pdfviewer2018.common.NonSwipeableViewPager;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound. unbind clears it and uses it as the guard against a second call.
   */
  private MainActivity target;

  /**
   * The three clickable views are kept here as well, because unbind nulls the target's fields
   * before removing these listeners.
   */
  private View view2131296463;

  private View view2131296461;

  private View view2131296462;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with an exception naming the field if the view is missing,
    // instead of leaving a null field.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolBar, "field 'toolbar'", Toolbar.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", NonSwipeableViewPager.class);
    target.lineNear = Utils.findRequiredView(source, R.id.lineNear, "field 'lineNear'");
    target.lineAll = Utils.findRequiredView(source, R.id.lineAll, "field 'lineAll'");
    target.lineFavorite = Utils.findRequiredView(source, R.id.lineFavorite, "field 'lineFavorite'");
    // The icon views serve both as fields and as click sources, so one lookup is cast for the
    // field and also reused for the listener.
    view = Utils.findRequiredView(source, R.id.imNear, "field 'imNear' and method 'onTagSelect'");
    target.imNear = Utils.castView(view, R.id.imNear, "field 'imNear'", ImageView.class);
    view2131296463 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTagSelect(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imAll, "field 'imAll' and method 'onTagSelect'");
    target.imAll = Utils.castView(view, R.id.imAll, "field 'imAll'", ImageView.class);
    view2131296461 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTagSelect(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imFavorite, "field 'imFavorite' and method 'onTagSelect'");
    target.imFavorite = Utils.castView(view, R.id.imFavorite, "field 'imFavorite'", ImageView.class);
    view2131296462 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTagSelect(p0);
      }
    });
    target.tvRecent = Utils.findRequiredViewAsType(source, R.id.tvRecent, "field 'tvRecent'", TextView.class);
    target.tvAll = Utils.findRequiredViewAsType(source, R.id.tvAll, "field 'tvAll'", TextView.class);
    target.tvFavorite = Utils.findRequiredViewAsType(source, R.id.tvFavorite, "field 'tvFavorite'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind throws instead of running on already cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.viewPager = null;
    target.lineNear = null;
    target.lineAll = null;
    target.lineFavorite = null;
    target.imNear = null;
    target.imAll = null;
    target.imFavorite = null;
    target.tvRecent = null;
    target.tvAll = null;
    target.tvFavorite = null;

    // Removing the listeners stops the views from keeping references to the activity through their
    // click callbacks.
    view2131296463.setOnClickListener(null);
    view2131296463 = null;
    view2131296461.setOnClickListener(null);
    view2131296461 = null;
    view2131296462.setOnClickListener(null);
    view2131296462 = null;
  }
}
