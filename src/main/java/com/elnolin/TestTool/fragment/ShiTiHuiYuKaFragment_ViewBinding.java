/*
 * Fills the five tab and container fields of a ShiTiHuiYuKaFragment from its inflated view by
 * resource id, and clears them again in unbind. unbind can run once. After that, the binding holds
 * no target.
 */
package com.elnolin.TestTool.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elnolin.TestTool.R;

public class ShiTiHuiYuKaFragment_ViewBinding<T extends ShiTiHuiYuKaFragment> implements Unbinder {
  protected T target;

  @UiThread
  public ShiTiHuiYuKaFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing under source or the view has another type. A layout
    // that lacks any of these five views therefore fails here.
    target.shitihuiyuanXiaofei = Utils.findRequiredViewAsType(source, R.id.shitihuiyuan_xiaofei, "field 'shitihuiyuanXiaofei'", RadioButton.class);
    target.shitihuiyuanChongzhi = Utils.findRequiredViewAsType(source, R.id.shitihuiyuan_chongzhi, "field 'shitihuiyuanChongzhi'", RadioButton.class);
    target.shitihuiyuanBanka = Utils.findRequiredViewAsType(source, R.id.shitihuiyuan_banka, "field 'shitihuiyuanBanka'", RadioButton.class);
    target.shitihuiyuanRg = Utils.findRequiredViewAsType(source, R.id.shitihuiyuan_rg, "field 'shitihuiyuanRg'", RadioGroup.class);
    target.shitihuiyuanContainer = Utils.findRequiredViewAsType(source, R.id.shitihuiyuan_container, "field 'shitihuiyuanContainer'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A repeated unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.shitihuiyuanXiaofei = null;
    target.shitihuiyuanChongzhi = null;
    target.shitihuiyuanBanka = null;
    target.shitihuiyuanRg = null;
    target.shitihuiyuanContainer = null;

    // A null target marks this binding as cleared.
    this.target = null;
  }
}
