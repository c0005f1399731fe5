/*
 * ButterKnife view binding for ShouKuanFragment. The constructor looks up four required views in
 * the inflated layout and stores them in the fragment's fields. It also routes taps on the button
 * to the fragment's onClick through a debouncing listener. unbind nulls those fields, removes the
 * listener and can succeed only once.
 */
package com.elnolin.TestTool.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.elnolin.TestTool.R;

public class ShouKuanFragment_ViewBinding<T extends ShouKuanFragment> implements Unbinder {
  protected T target;

  private View viewBtnTowx;

  @UiThread
  public ShouKuanFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.imageview11 = Utils.findRequiredViewAsType(source, R.id.imageview11, "field 'imageview11'", SimpleDraweeView.class);
    target.imageview22 = Utils.findRequiredViewAsType(source, R.id.imageview22, "field 'imageview22'", SimpleDraweeView.class);
    target.versionTV = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'versionTV'", TextView.class);
    // The description names both the field and the click method, so an error for a missing view
    // points to both of them.
    view = Utils.findRequiredView(source, R.id.btn_towx, "field 'btnTowx' and method 'onClick'");
    target.btnTowx = Utils.castView(view, R.id.btn_towx, "field 'btnTowx'", Button.class);
    // The button view is kept so unbind can detach its click listener.
    viewBtnTowx = view;
    // ButterKnife's debouncing listener drops taps that arrive in quick succession, so a double
    // tap sends one mini-program request.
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
    // A null target means unbind already ran, so a repeated call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imageview11 = null;
    target.imageview22 = null;
    target.versionTV = null;
    target.btnTowx = null;

    viewBtnTowx.setOnClickListener(null);
    viewBtnTowx = null;

    this.target = null;
  }
}
