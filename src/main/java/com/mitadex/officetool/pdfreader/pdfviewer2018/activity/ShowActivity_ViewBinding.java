/*
 * Connects ShowActivity's annotated fields to views found under a root view and routes clicks from
 * six of them. The four layout views loList, loGotopage, loLightness and loViewMode all call
 * onTagsSelect. The two text views tvContinue and tvUniquePage both call setSelectViewMode. The
 * remaining fields are plain references, including a PdfTempate view. unbind nulls every field and
 * removes every listener, and it may run only once.
 */
package com.mitadex.officetool.pdfreader.pdfviewer2018.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mitadex.officetool.pdfreader.pdfviewer2018.R;
import com.mitadex.officetool.pdfreader.pdfviewer2018.pdfReader.PdfTempate;

public class ShowActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound. unbind clears it to detect a repeated call.
   */
  private ShowActivity target;

  /**
   * The six clickable views are kept so their listeners can still be removed after the target
   * fields are nulled.
   */
  private View view2131296427;

  private View view2131296428;

  private View view2131296429;

  private View view2131296431;

  private View view2131296528;

  private View view2131296527;

  /**
   * With no root given, the lookups search the activity window's decor view.
   */
  @UiThread
  public ShowActivity_ViewBinding(ShowActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShowActivity_ViewBinding(final ShowActivity target, View source) {
    this.target = target;

    View view;
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolBar, "field 'toolBar'", Toolbar.class);
    // loList is stored as a plain View with no cast, as are the other lo layout fields, so any
    // view type with this id is accepted.
    view = Utils.findRequiredView(source, R.id.loList, "field 'loList' and method 'onTagsSelect'");
    target.loList = view;
    view2131296427 = view;
    // Each listener passes the clicked view to onTagsSelect, so that one method has to tell the
    // four layouts apart by the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTagsSelect(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.loGotopage, "field 'loGotopage' and method 'onTagsSelect'");
    target.loGotopage = view;
    view2131296428 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTagsSelect(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.loLightness, "field 'loLightness' and method 'onTagsSelect'");
    target.loLightness = view;
    view2131296429 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTagsSelect(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.loViewMode, "field 'loViewMode' and method 'onTagsSelect'");
    target.loViewMode = view;
    view2131296431 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTagsSelect(p0);
      }
    });
    target.loSelectViewMode = Utils.findRequiredView(source, R.id.loSelectViewMode, "field 'loSelectViewMode'");
    target.loSelectLightness = Utils.findRequiredView(source, R.id.loSelectLightness, "field 'loSelectLightness'");
    target.tvLevelLight = Utils.findRequiredViewAsType(source, R.id.tvLevelLight, "field 'tvLevelLight'", TextView.class);
    target.sbLightness = Utils.findRequiredViewAsType(source, R.id.sbLightness, "field 'sbLightness'", SeekBar.class);
    // tvContinue and tvUniquePage share setSelectViewMode and are told apart only by the view
    // passed in.
    view = Utils.findRequiredView(source, R.id.tvContinue, "field 'tvContinue' and method 'setSelectViewMode'");
    target.tvContinue = Utils.castView(view, R.id.tvContinue, "field 'tvContinue'", TextView.class);
    view2131296528 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setSelectViewMode(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvUniquePage, "field 'tvUniquePage' and method 'setSelectViewMode'");
    target.tvUniquePage = Utils.castView(view, R.id.tvUniquePage, "field 'tvUniquePage'", TextView.class);
    view2131296527 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setSelectViewMode(p0);
      }
    });
    // The id PDFPartial differs from the field name pdfTempate, and the error message for a
    // missing view names the field.
    target.pdfTempate = Utils.findRequiredViewAsType(source, R.id.PDFPartial, "field 'pdfTempate'", PdfTempate.class);
    target.tvPageNumber = Utils.findRequiredViewAsType(source, R.id.tvPageNumber, "field 'tvPageNumber'", TextView.class);
    target.tabs = Utils.findRequiredView(source, R.id.tabs, "field 'tabs'");
    target.loMain = Utils.findRequiredView(source, R.id.loMain, "field 'loMain'");
    target.loMask = Utils.findRequiredView(source, R.id.loMask, "field 'loMask'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ShowActivity target = this.target;
    // Calling unbind twice throws instead of touching cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolBar = null;
    target.loList = null;
    target.loGotopage = null;
    target.loLightness = null;
    target.loViewMode = null;
    target.loSelectViewMode = null;
    target.loSelectLightness = null;
    target.tvLevelLight = null;
    target.sbLightness = null;
    target.tvContinue = null;
    target.tvUniquePage = null;
    target.pdfTempate = null;
    target.tvPageNumber = null;
    target.tabs = null;
    target.loMain = null;
    target.loMask = null;

    // Listener removal comes after the target fields are nulled and uses the views kept in this
    // class.
    view2131296427.setOnClickListener(null);
    view2131296427 = null;
    view2131296428.setOnClickListener(null);
    view2131296428 = null;
    view2131296429.setOnClickListener(null);
    view2131296429 = null;
    view2131296431.setOnClickListener(null);
    view2131296431 = null;
    view2131296528.setOnClickListener(null);
    view2131296528 = null;
    view2131296527.setOnClickListener(null);
    view2131296527 = null;
  }
}
