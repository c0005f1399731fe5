/*
 * Binds the views of an AppActivity layout to the activity's fields and routes clicks on four of
 * them to its onViewClicked method, then undoes all of it in unbind. The constructor finds each
 * view by id inside the given source view, casts it to the field's type and assigns it to the
 * target. It also keeps the four clickable views in its own fields so unbind can detach their
 * listeners. unbind works once: a second call throws, because the first call clears the target
 * reference at its end.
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

public class AppActivity_ViewBinding<T extends AppActivity> implements Unbinder {
  /**
   * Set in the constructor and nulled at the end of unbind; a null value here marks the bindings
   * as already cleared.
   */
  protected T target;

  /**
   * This and the three view fields below are kept only so unbind can remove their click listeners
   * after the target's own fields are nulled.
   */
  private View imageview1View;

  private View tvGetcodeView;

  private View btnLoginView;

  private View tvRegistView;

  @UiThread
  public AppActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.imageview1, "field 'imageview1' and method 'onViewClicked'");
    target.imageview1 = Utils.castView(view, R.id.imageview1, "field 'imageview1'", ImageView.class);
    imageview1View = view;
    // All four clickable views share the target's onViewClicked, so that method must tell them
    // apart by the View it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.edPhone = Utils.findRequiredViewAsType(source, R.id.ed_phone, "field 'edPhone'", EditText.class);
    target.edCode = Utils.findRequiredViewAsType(source, R.id.ed_code, "field 'edCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_getcode, "field 'tvGetcode' and method 'onViewClicked'");
    target.tvGetcode = Utils.castView(view, R.id.tv_getcode, "field 'tvGetcode'", TextView.class);
    tvGetcodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.edPwd = Utils.findRequiredViewAsType(source, R.id.ed_pwd, "field 'edPwd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onViewClicked'");
    target.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", Button.class);
    btnLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.linearLayout, "field 'linearLayout'", LinearLayout.class);
    target.tvErr = Utils.findRequiredViewAsType(source, R.id.tv_err, "field 'tvErr'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_regist, "field 'tvRegist' and method 'onViewClicked'");
    target.tvRegist = Utils.castView(view, R.id.tv_regist, "field 'tvRegist'", TextView.class);
    tvRegistView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.codeLayout = Utils.findRequiredViewAsType(source, R.id.code_layout, "field 'codeLayout'", LinearLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, since target is cleared at the end of the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imageview1 = null;
    target.edPhone = null;
    target.edCode = null;
    target.tvGetcode = null;
    target.edPwd = null;
    target.btnLogin = null;
    target.linearLayout = null;
    target.tvErr = null;
    target.tvRegist = null;
    target.codeLayout = null;

    // The listeners are removed through the stored views because the target's fields were already
    // nulled above, and each anonymous listener still holds the target.
    imageview1View.setOnClickListener(null);
    imageview1View = null;
    tvGetcodeView.setOnClickListener(null);
    tvGetcodeView = null;
    btnLoginView.setOnClickListener(null);
    btnLoginView = null;
    tvRegistView.setOnClickListener(null);
    tvRegistView = null;

    // Cleared last so that a later unbind reaches the guard above instead of touching nulled
    // fields.
    this.target = null;
  }
}
