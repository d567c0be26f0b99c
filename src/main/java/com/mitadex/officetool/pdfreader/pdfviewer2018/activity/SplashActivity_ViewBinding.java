/*
 * Connects a SplashActivity's two ImageView fields to views looked up by ID, and clears them again
 * on unbind.
 */
package com.mitadex.officetool.pdfreader.pdfviewer2018.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mitadex.officetool.pdfreader.pdfviewer2018.R;

public class SplashActivity_ViewBinding implements Unbinder {
  private SplashActivity target;

  @UiThread
  public SplashActivity_ViewBinding(SplashActivity target) {
    // Without an explicit root, the activity window's decor view is searched, so both views must
    // already be in the content view or the lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SplashActivity_ViewBinding(SplashActivity target, View source) {
    this.target = target;

    target.imApp = Utils.findRequiredViewAsType(source, R.id.imApp, "field 'imApp'", ImageView.class);
    target.imLogo = Utils.findRequiredViewAsType(source, R.id.imLogo, "field 'imLogo'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SplashActivity target = this.target;
    // A second unbind throws instead of passing silently, because target is cleared on the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imApp = null;
    target.imLogo = null;
  }
}
