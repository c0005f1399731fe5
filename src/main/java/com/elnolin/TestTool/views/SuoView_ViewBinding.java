/*
 * Connects SuoView to its layout. The constructor finds each required view in source and stores
 * the annotated ones in the target's fields. It gives six views a Butter Knife debouncing click
 * listener that forwards to onViewClicked or onClick. unbind clears those fields, removes the
 * listeners and drops the target, and it can run only once.
 */
package com.elnolin.TestTool.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elnolin.TestTool.R;

public class SuoView_ViewBinding<T extends SuoView> implements Unbinder {
  protected T target;

  /**
   * Each view that gets a listener is kept here so that unbind can detach it.
   */
  private View commitView;

  private View clearView;

  private View guadanView;

  private View tableNoView;

  private View peopleCountView;

  private View voiceView;

  @UiThread
  public SuoView_ViewBinding(final T target, View source) {
    this.target = target;

    // When a required view is missing or has another type, the Utils lookups fail with an
    // exception whose text names the field or method given.
    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", ListView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_commit, "field 'btnCommit' and method 'onViewClicked'");
    target.btnCommit = Utils.castView(view, R.id.btn_commit, "field 'btnCommit'", Button.class);
    commitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_clear, "field 'btnClear' and method 'onViewClicked'");
    target.btnClear = Utils.castView(view, R.id.btn_clear, "field 'btnClear'", Button.class);
    clearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tv_total_price = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tv_total_price'", TextView.class);
    target.tv_total_count = Utils.findRequiredViewAsType(source, R.id.tv_total_count, "field 'tv_total_count'", TextView.class);
    // btn_guadan has no field on the target, only the click method.
    view = Utils.findRequiredView(source, R.id.btn_guadan, "method 'onViewClicked'");
    guadanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // tableNoView, peopleCountView and voiceView here are this binding's own fields, not SuoView's
    // views with the same names.
    view = Utils.findRequiredView(source, R.id.tv_zh, "method 'onClick'");
    tableNoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_bz, "method 'onClick'");
    peopleCountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_yy, "method 'onClick'");
    voiceView = view;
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
    T target = this.target;
    // A second unbind throws, because target is set to null at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Only the fields this binding filled are set to null; the views SuoView looks up itself in
    // initViews are left as they are.
    target.list = null;
    target.btnCommit = null;
    target.btnClear = null;
    target.tv_total_price = null;
    target.tv_total_count = null;

    commitView.setOnClickListener(null);
    commitView = null;
    clearView.setOnClickListener(null);
    clearView = null;
    guadanView.setOnClickListener(null);
    guadanView = null;
    tableNoView.setOnClickListener(null);
    tableNoView = null;
    peopleCountView.setOnClickListener(null);
    peopleCountView = null;
    voiceView.setOnClickListener(null);
    voiceView = null;

    this.target = null;
  }
}
