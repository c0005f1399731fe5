/*
 * Looks up nine views in the fragment's inflated layout and stores each one in a field of the
 * fragment, then clears them all on unbind. The constructor must run on the UI thread after the
 * layout is inflated, and unbind must come after it. A second unbind fails because the target
 * reference is cleared at its end.
 */
package com.elnolin.TestTool.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jingchen.pulltorefresh.PullToRefreshLayout;
import com.elnolin.TestTool.R;
import com.elnolin.TestTool.views.SuoView;
import com.elnolin.TestTool.views.TbSelector;

public class DianDanFragment_ViewBinding<T extends DianDanFragment> implements Unbinder {
  protected T target;

  /**
   * Each lookup is required: Butter Knife's Utils throws if an id is missing or the view has
   * another type, and the error message names the field.
   */
  @UiThread
  public DianDanFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.imTu = Utils.findRequiredViewAsType(source, R.id.im_tu, "field 'imTu'", ImageView.class);
    target.imTu1 = Utils.findRequiredViewAsType(source, R.id.im_tu1, "field 'imTu1'", ImageView.class);
    target.tbselector = Utils.findRequiredViewAsType(source, R.id.tbselector, "field 'tbselector'", TbSelector.class);
    target.refreshView = Utils.findRequiredViewAsType(source, R.id.refresh_view, "field 'refreshView'", PullToRefreshLayout.class);
    target.inNoData = Utils.findRequiredViewAsType(source, R.id.in_no_data, "field 'inNoData'", LinearLayout.class);
    target.dingdanview = Utils.findRequiredViewAsType(source, R.id.dingdanview, "field 'dingdanview'", SuoView.class);
    target.rlOrderControl = Utils.findRequiredViewAsType(source, R.id.rl_order_control, "field 'rlOrderControl'", RelativeLayout.class);
    target.llGoodsAll = Utils.findRequiredViewAsType(source, R.id.ll_goods_all, "field 'llGoodsAll'", LinearLayout.class);
    target.llOrderSellect = Utils.findRequiredViewAsType(source, R.id.ll_order_sellect, "field 'llOrderSellect'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The target is nulled at the end of this method, so a repeated unbind throws here instead of
    // quietly succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imTu = null;
    target.imTu1 = null;
    target.tbselector = null;
    target.refreshView = null;
    target.inNoData = null;
    target.dingdanview = null;
    target.rlOrderControl = null;
    target.llGoodsAll = null;
    target.llOrderSellect = null;

    this.target = null;
  }
}
