/*
 * Binds a receive dialog's widgets by resource id: three clickable views get both a typed field on
 * the dialog and a shared click listener, and the remaining widgets only get typed fields. The
 * constructor resolves everything in one pass. `unbind` nulls every field it set and detaches the
 * three listeners, and it may run only once.
 */
package com.elnolin.TestTool.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elnolin.TestTool.R;

public class ReceiveDialog_ViewBinding<T extends ReceiveDialog> implements Unbinder {
  /**
   * Non-null from construction until `unbind`; the null check in `unbind` relies on it.
   */
  protected T target;

  /**
   * These three views are kept so `unbind` can remove the listeners it attached here.
   */
  private View btnSureView;

  private View btnSaomaView;

  private View imbCloseView;

  /**
   * Each lookup throws IllegalStateException if the id is missing or the view has the wrong type,
   * which aborts binding with later fields still unset.
   */
  @UiThread
  public ReceiveDialog_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The view is looked up once and used twice: it is cast into the `btnSure` field and also
    // given a click listener. The description names both uses for the error message.
    view = Utils.findRequiredView(source, R.id.btn_sure, "field 'btnSure' and method 'onViewClicked'");
    target.btnSure = Utils.castView(view, R.id.btn_sure, "field 'btnSure'", Button.class);
    btnSureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // `button2` is a plain field with no listener, unlike the views around it.
    target.button2 = Utils.findRequiredViewAsType(source, R.id.button2, "field 'button2'", RadioButton.class);
    view = Utils.findRequiredView(source, R.id.btn_saoma, "field 'btnSaoma' and method 'onViewClicked'");
    // The cast fails if the layout's view at this id is not a `SquarImageButton`.
    target.btnSaoma = Utils.castView(view, R.id.btn_saoma, "field 'btnSaoma'", SquarImageButton.class);
    btnSaomaView = view;
    // All three clickable views call the same `onViewClicked`, so the dialog must branch on the id
    // of `v`.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.imb_close, "field 'imbClose' and method 'onViewClicked'");
    target.imbClose = Utils.castView(view, R.id.imb_close, "field 'imbClose'", ImageButton.class);
    imbCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // From here on each widget is only found and cast into a field; none of them get listeners
    // from this binding.
    target.linearlayoutkefu = Utils.findRequiredViewAsType(source, R.id.linearlayoutkefu, "field 'linearlayoutkefu'", LinearLayout.class);
    target.passkeyboard = Utils.findRequiredViewAsType(source, R.id.passkeyboard, "field 'passkeyboard'", PassKeyBoard.class);
    target.linearlayoutshouquanma = Utils.findRequiredViewAsType(source, R.id.linearlayoutshouquanma, "field 'linearlayoutshouquanma'", LinearLayout.class);
    target.linearLayoutzhaoling = Utils.findRequiredViewAsType(source, R.id.linearlayoutzhaoling, "field 'linearLayoutzhaoling'", LinearLayout.class);
    target.radiogroup = Utils.findRequiredViewAsType(source, R.id.radiogroup, "field 'radiogroup'", RadioGroup.class);
    target.tvReceive = Utils.findRequiredViewAsType(source, R.id.tv_receive, "field 'tvReceive'", TextView.class);
    target.ed_pay = Utils.findRequiredViewAsType(source, R.id.ed_pay, "field 'ed_pay'", EditText.class);
    target.ed_shouquanma = Utils.findRequiredViewAsType(source, R.id.ed_shouquanma, "field 'ed_shouquanma'", EditText.class);
    target.tvZhaoling = Utils.findRequiredViewAsType(source, R.id.tv_zhaoling, "field 'tvZhaoling'", TextView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    target.edPhonenum = Utils.findRequiredViewAsType(source, R.id.ed_phonenum, "field 'edPhonenum'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a repeated `unbind`, which would otherwise call methods on the nulled view
    // fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Every field assigned in the constructor is nulled here, so any new binding line needs a
    // matching entry in this list.
    target.btnSure = null;
    target.button2 = null;
    target.btnSaoma = null;
    target.imbClose = null;
    target.linearlayoutkefu = null;
    target.passkeyboard = null;
    target.linearlayoutshouquanma = null;
    target.linearLayoutzhaoling = null;
    target.radiogroup = null;
    target.tvReceive = null;
    target.ed_pay = null;
    target.ed_shouquanma = null;
    target.tvZhaoling = null;
    target.tvCount = null;
    target.edPhonenum = null;

    // Detaching the listeners releases the anonymous classes that captured the target.
    btnSureView.setOnClickListener(null);
    btnSureView = null;
    btnSaomaView.setOnClickListener(null);
    btnSaomaView = null;
    imbCloseView.setOnClickListener(null);
    imbCloseView = null;

    // Nulling the target last is what makes a later `unbind` call throw.
    this.target = null;
  }
}
