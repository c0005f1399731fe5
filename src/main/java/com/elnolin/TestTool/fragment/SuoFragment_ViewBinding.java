/*
 * ButterKnife view binding for SuoFragment. The constructor looks up five required views in the
 * inflated layout by id and assigns them to the fragment's fields, and no click handlers are wired
 * here. unbind nulls those fields and clears the target, so it can succeed only once.
 */
package com.elnolin.TestTool.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jingchen.pulltorefresh.PullToRefreshLayout;
import com.elnolin.TestTool.R;
import com.elnolin.TestTool.views.SuoView;
import com.elnolin.TestTool.views.TbSelector;

public class SuoFragment_ViewBinding<T extends SuoFragment> implements Unbinder {
  protected T target;

  @UiThread
  public SuoFragment_ViewBinding(T target, View source) {
    this.target = target;

    // The views inside the order view are not bound here; the fragment finds them itself with
    // findViewById.
    target.imTu = Utils.findRequiredViewAsType(source, R.id.im_tu, "field 'imTu'", ImageView.class);
    target.imTu1 = Utils.findRequiredViewAsType(source, R.id.im_tu1, "field 'imTu1'", ImageView.class);
    target.tbselector = Utils.findRequiredViewAsType(source, R.id.tbselector, "field 'tbselector'", TbSelector.class);
    target.refreshView = Utils.findRequiredViewAsType(source, R.id.refresh_view, "field 'refreshView'", PullToRefreshLayout.class);
    target.dingdanview = Utils.findRequiredViewAsType(source, R.id.dingdanview, "field 'dingdanview'", SuoView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imTu = null;
    target.imTu1 = null;
    target.tbselector = null;
    target.refreshView = null;
    target.dingdanview = null;

    // Clearing the target is what makes a second unbind fail at the check above.
    this.target = null;
  }
}
