/*
 * Connects a TiaoMaFragment to its layout: the constructor looks up the grid, SuoView and search
 * field by id, stores them on the target, and sends decode-button clicks to onViewClicked. unbind
 * then clears those fields and the listener, and may run only once.
 */
package com.elnolin.TestTool.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elnolin.TestTool.R;
import com.elnolin.TestTool.views.SuoView;

public class TiaoMaFragment_ViewBinding<T extends TiaoMaFragment> implements Unbinder {
  protected T target;

  private View btnDecodeView;

  @UiThread
  public TiaoMaFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // Each required lookup throws if the id is absent or the view has another type, so a layout
    // mismatch fails at bind time.
    target.gridView = Utils.findRequiredViewAsType(source, R.id.gridview, "field 'gridView'", GridView.class);
    target.dingdanview = Utils.findRequiredViewAsType(source, R.id.dingdanview, "field 'dingdanview'", SuoView.class);
    target.ed_search = Utils.findRequiredViewAsType(source, R.id.ed_search, "field 'ed_search'", EditText.class);
    btnDecodeView = Utils.findRequiredView(source, R.id.btn_decode, "method 'onViewClicked'");
    // The debouncing listener ignores rapid repeat clicks.
    btnDecodeView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of unbind, so a second call lands here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.gridView = null;
    target.dingdanview = null;
    target.ed_search = null;

    btnDecodeView.setOnClickListener(null);
    btnDecodeView = null;

    this.target = null;
  }
}
