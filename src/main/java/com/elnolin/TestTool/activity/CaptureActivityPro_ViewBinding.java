/*
 * Binds and unbinds the title TextView of a CaptureActivityPro. The constructor finds tv_title in
 * the source view and stores it in tvTitle; unbind nulls both the field and the target.
 */
package com.elnolin.TestTool.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elnolin.TestTool.R;

public class CaptureActivityPro_ViewBinding<T extends CaptureActivityPro> implements Unbinder {
  protected T target;

  @UiThread
  public CaptureActivityPro_ViewBinding(T target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // After the first unbind the target is null, so any later call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;

    this.target = null;
  }
}
