/*
 * Binds and unbinds the image view field of a BroadcastInsDetailActivity. The constructor looks up
 * iv_sys in the source view and assigns it; unbind clears that field and the target reference.
 */
package com.elnolin.TestTool.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elnolin.TestTool.R;

public class BroadcastInsDetailActivity_ViewBinding<T extends BroadcastInsDetailActivity> implements Unbinder {
  protected T target;

  @UiThread
  public BroadcastInsDetailActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.ivSys = Utils.findRequiredViewAsType(source, R.id.iv_sys, "field 'ivSys'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a second call throws rather than clearing
    // anything twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivSys = null;

    this.target = null;
  }
}
