/*
 * Wires the views of WeiXinFragment1's layout into its annotated fields and routes clicks on
 * btn_saoma, btn_sure and button10 to onViewClicked, then undoes all of it in unbind.
 */
package com.elnolin.TestTool.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elnolin.TestTool.R;
import com.elnolin.TestTool.views.PassKeyBoard;
import com.elnolin.TestTool.views.SquarImageButton;

public class WeiXinFragment1_ViewBinding<T extends WeiXinFragment1> implements Unbinder {
  protected T target;

  private View viewSaoma;

  private View viewSure;

  private View viewButton10;

  /**
   * Each lookup uses findRequiredView or findRequiredViewAsType, which throw if the id is missing
   * or has the wrong type. The clickable views are kept in the view fields so unbind can detach
   * their listeners. DebouncingOnClickListener ignores rapid repeat clicks before calling the
   * fragment.
   */
  @UiThread
  public WeiXinFragment1_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_saoma, "field 'btnSaoma' and method 'onViewClicked'");
    target.btnSaoma = Utils.castView(view, R.id.btn_saoma, "field 'btnSaoma'", SquarImageButton.class);
    viewSaoma = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.edYingshou = Utils.findRequiredViewAsType(source, R.id.ed_yingshou, "field 'edYingshou'", EditText.class);
    target.edShouquanma = Utils.findRequiredViewAsType(source, R.id.ed_shouquanma, "field 'edShouquanma'", EditText.class);
    target.edPhonenum = Utils.findRequiredViewAsType(source, R.id.ed_phonenum, "field 'edPhonenum'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_sure, "field 'btnSure' and method 'onViewClicked'");
    target.btnSure = Utils.castView(view, R.id.btn_sure, "field 'btnSure'", Button.class);
    viewSure = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.passkeyboard = Utils.findRequiredViewAsType(source, R.id.passkeyboard, "field 'passkeyboard'", PassKeyBoard.class);
    // Only a click is bound here, with no field. WeiXinFragment1 gets its own reference to this
    // view separately through passkeyboard.findViewById.
    view = Utils.findRequiredView(source, R.id.button10, "method 'onViewClicked'");
    viewButton10 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Unbind must run only once. A second call finds target null and throws, because everything
    // has already been released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.btnSaoma = null;
    target.edYingshou = null;
    target.edShouquanma = null;
    target.edPhonenum = null;
    target.btnSure = null;
    target.passkeyboard = null;

    // The listeners are detached before the references are dropped, so later clicks no longer
    // reach a released fragment.
    viewSaoma.setOnClickListener(null);
    viewSaoma = null;
    viewSure.setOnClickListener(null);
    viewSure = null;
    viewButton10.setOnClickListener(null);
    viewButton10 = null;

    this.target = null;
  }
}
