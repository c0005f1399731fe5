/*
 * Connects a LoginActivity's layout to its fields and sends clicks on five of those views to its
 * handlers. The constructor looks up each view by id in source, casts it to the field's type and
 * stores it on target. For a clickable view it also keeps its own reference and attaches a
 * debouncing listener. unbind reverses this: it clears the target fields, removes the listeners
 * and then refuses any later call.
 */
package com.elnolin.TestTool.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elnolin.TestTool.R;

public class LoginActivity_ViewBinding<T extends LoginActivity> implements Unbinder {
  /**
   * The bound activity; unbind sets it to null, and that null is what marks the bindings as
   * already cleared.
   */
  protected T target;

  /**
   * Clickable views are kept here so unbind can still reach them to remove listeners after the
   * target fields are nulled.
   */
  private View viewTvRegist1;

  private View viewImageview1;

  private View viewTvGetcode;

  private View viewBtnLogin;

  private View viewTvRegist;

  @UiThread
  public LoginActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from source, and the description string goes
    // into that error message.
    view = Utils.findRequiredView(source, R.id.tv_regist1, "field 'tvRegist1' and method 'onClick'");
    target.tvRegist1 = Utils.castView(view, R.id.tv_regist1, "field 'tvRegist1'", TextView.class);
    viewTvRegist1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Only this view calls the no-argument onClick. The other four pass the clicked view to
        // onViewClicked, so one handler can serve all four.
        target.onClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.imageview1, "field 'imageview1' and method 'onViewClicked'");
    target.imageview1 = Utils.castView(view, R.id.imageview1, "field 'imageview1'", ImageView.class);
    viewImageview1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views without a handler use findRequiredViewAsType, which finds and casts in one step and
    // keeps no private reference.
    target.edPhone = Utils.findRequiredViewAsType(source, R.id.ed_phone, "field 'edPhone'", EditText.class);
    target.edCode = Utils.findRequiredViewAsType(source, R.id.ed_code, "field 'edCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_getcode, "field 'tvGetcode' and method 'onViewClicked'");
    target.tvGetcode = Utils.castView(view, R.id.tv_getcode, "field 'tvGetcode'", TextView.class);
    viewTvGetcode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.edPwd = Utils.findRequiredViewAsType(source, R.id.ed_pwd, "field 'edPwd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onViewClicked'");
    target.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", Button.class);
    viewBtnLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.linearLayout, "field 'linearLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_regist, "field 'tvRegist' and method 'onViewClicked'");
    target.tvRegist = Utils.castView(view, R.id.tv_regist, "field 'tvRegist'", TextView.class);
    viewTvRegist = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.codeLayout = Utils.findRequiredViewAsType(source, R.id.code_layout, "field 'codeLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind, or one after a failed construction, fails here rather than acting on a null
    // target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvRegist1 = null;
    target.imageview1 = null;
    target.edPhone = null;
    target.edCode = null;
    target.tvGetcode = null;
    target.edPwd = null;
    target.btnLogin = null;
    target.linearLayout = null;
    target.tvRegist = null;
    target.codeLayout = null;

    // Listeners are removed through the private references because the target fields were already
    // cleared above.
    viewTvRegist1.setOnClickListener(null);
    viewTvRegist1 = null;
    viewImageview1.setOnClickListener(null);
    viewImageview1 = null;
    viewTvGetcode.setOnClickListener(null);
    viewTvGetcode = null;
    viewBtnLogin.setOnClickListener(null);
    viewBtnLogin = null;
    viewTvRegist.setOnClickListener(null);
    viewTvRegist = null;

    this.target = null;
  }
}
