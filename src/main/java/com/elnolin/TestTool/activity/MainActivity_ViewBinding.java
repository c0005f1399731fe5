/*
 * Connects MainActivity's layout to its fields: a RadioGroup, eight RadioButtons and a container
 * LinearLayout. Only rb_guanli gets a click listener, which calls the activity's no-argument
 * onClick. The constructor fills the fields. unbind clears them, removes that listener and throws
 * if called again.
 */
package com.elnolin.TestTool.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elnolin.TestTool.R;

public class MainActivity_ViewBinding<T extends MainActivity> implements Unbinder {
  protected T target;

  /**
   * The only view with a listener, held here so unbind can detach it after target.rbGuanli is
   * nulled.
   */
  private View viewRbGuanli;

  @UiThread
  public MainActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or has the wrong type, and the message
    // names the field.
    target.radiogroup = Utils.findRequiredViewAsType(source, R.id.radiogroup, "field 'radiogroup'", RadioGroup.class);
    target.rb_weixinshouyin = Utils.findRequiredViewAsType(source, R.id.rb_weixinshouyin, "field 'rb_weixinshouyin'", RadioButton.class);
    target.rbTiaomashouyin = Utils.findRequiredViewAsType(source, R.id.rb_tiaomashouyin, "field 'rbTiaomashouyin'", RadioButton.class);
    target.rbXianjinshouyin = Utils.findRequiredViewAsType(source, R.id.rb_xianjinshouyin, "field 'rbXianjinshouyin'", RadioButton.class);
    target.rbDengdanheyan = Utils.findRequiredViewAsType(source, R.id.rb_dengdanheyan, "field 'rbDengdanheyan'", RadioButton.class);
    target.rbShouguanma = Utils.findRequiredViewAsType(source, R.id.rb_shouguanma, "field 'rbShouguanma'", RadioButton.class);
    target.rbDingdanliu = Utils.findRequiredViewAsType(source, R.id.rb_dingdanliu, "field 'rbDingdanliu'", RadioButton.class);
    // Lookup and cast are done in two steps here because the uncast view is also stored and given
    // the listener.
    view = Utils.findRequiredView(source, R.id.rb_guanli, "field 'rbGuanli' and method 'onClick'");
    target.rbGuanli = Utils.castView(view, R.id.rb_guanli, "field 'rbGuanli'", RadioButton.class);
    viewRbGuanli = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The handler takes no arguments, so it is not told which view was clicked.
        target.onClick();
      }
    });
    target.rbDiandanshouyin = Utils.findRequiredViewAsType(source, R.id.rb_diandanshouyin, "field 'rbDiandanshouyin'", RadioButton.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind once target has been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.radiogroup = null;
    target.rb_weixinshouyin = null;
    target.rbTiaomashouyin = null;
    target.rbXianjinshouyin = null;
    target.rbDengdanheyan = null;
    target.rbShouguanma = null;
    target.rbDingdanliu = null;
    target.rbGuanli = null;
    target.rbDiandanshouyin = null;
    target.container = null;

    viewRbGuanli.setOnClickListener(null);
    viewRbGuanli = null;

    // Leaves the binding cleared, so any further unbind call fails at the guard.
    this.target = null;
  }
}
