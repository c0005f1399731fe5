/*
 * Binds the recharge fragment's view fields to a layout and routes three clicks to one handler.
 * The constructor looks up each required view by id and type. For the recharge button, the
 * get-code text and the login button, it also attaches a debouncing listener that calls
 * target.onViewClicked with the clicked view. Those three views are kept in private fields so
 * unbind can remove their listeners after nulling every target field. unbind then clears the
 * target, and calling it again throws.
 */
package com.elnolin.TestTool.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.elnolin.TestTool.R;

/**
 * 充值界面Fragment的视图绑定
 */
public class HuiYuan_ChongZhiFragment_ViewBinding<T extends HuiYuan_ChongZhiFragment> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can detach the listener even though the target's own field is nulled first.
   */
  private View chongzhiBtnView;
  @UiThread
  public HuiYuan_ChongZhiFragment_ViewBinding(final T target, View source) {
    this.target = target;

    target.chongzhiGv = Utils.findRequiredViewAsType(source, R.id.chongzhi_gv, "field 'chongzhiGv'", GridView.class);
    // Lookup and type check are split between findRequiredView and castView, so the raw view is
    // kept for the listener while the field gets the typed one; either step throws on a missing id
    // or wrong type.
    View view = Utils.findRequiredView(source, R.id.chongzhi_btn, "field 'chongzhiBtn' and method 'onViewClicked'");
    target.chongzhiBtn = Utils.castView(view, R.id.chongzhi_btn, "field 'chongzhiBtn'", Button.class);
    chongzhiBtnView = view;
    // The debouncing listener drops further clicks until a step posted to the main thread
    // re-enables them, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three listeners call this same method with the clicked view, so onViewClicked has to
        // tell them apart by the view's id.
        target.onViewClicked(p0);
      }
    });
    target.chongzhiCardId = Utils.findRequiredViewAsType(source, R.id.chongzhi_card_id, "field 'chongzhiCardId'", TextView.class);
    target.chongzhiYue = Utils.findRequiredViewAsType(source, R.id.chongzhi_yue, "field 'chongzhiYue'", TextView.class);
    target.chongzhiYueSum = Utils.findRequiredViewAsType(source, R.id.chongzhi_yue_sum, "field 'chongzhiYueSum'", TextView.class);
    target.chongzhiShanghutext = Utils.findRequiredViewAsType(source, R.id.chongzhi_shanghutext, "field 'chongzhiShanghutext'", TextView.class);
    target.xiaofeiPhoneText = Utils.findRequiredViewAsType(source, R.id.xiaofei_phone_text, "field 'xiaofeiPhoneText'", TextView.class);
    target.chongzhiShanghuCard = Utils.findRequiredViewAsType(source, R.id.chongzhi_shanghu_card, "field 'chongzhiShanghuCard'", SimpleDraweeView.class);
    target.bankaText2 = Utils.findRequiredViewAsType(source, R.id.banka_text2, "field 'bankaText2'", TextView.class);
    target.textView4 = Utils.findRequiredViewAsType(source, R.id.textView4, "field 'textView4'", TextView.class);
    target.textView5 = Utils.findRequiredViewAsType(source, R.id.textView5, "field 'textView5'", TextView.class);
    target.chongzhiFalse = Utils.findRequiredViewAsType(source, R.id.chongzhi_false, "field 'chongzhiFalse'", RelativeLayout.class);
    target.chongzhiTrue = Utils.findRequiredViewAsType(source, R.id.chongzhi_true, "field 'chongzhiTrue'", RelativeLayout.class);
    target.chongzhiShanghuCard2 = Utils.findRequiredViewAsType(source, R.id.chongzhi_shanghu_card2, "field 'chongzhiShanghuCard2'", SimpleDraweeView.class);
    target.bankaText222 = Utils.findRequiredViewAsType(source, R.id.banka_text222, "field 'bankaText222'", TextView.class);
    target.edPhone = Utils.findRequiredViewAsType(source, R.id.ed_phone, "field 'edPhone'", EditText.class);
    target.edCode = Utils.findRequiredViewAsType(source, R.id.ed_code, "field 'edCode'", EditText.class);
    // The local variable is reused for each clickable view, so its saved field must be set before
    // it is overwritten.
    view = Utils.findRequiredView(source, R.id.tv_getcode, "field 'tvGetcode' and method 'onViewClicked'");
    target.tvGetcode = Utils.castView(view, R.id.tv_getcode, "field 'tvGetcode'", TextView.class);
    // getCodeView and loginView are declared below this constructor; Java allows a method to use a
    // field before its textual declaration.
    getCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.edPwd = Utils.findRequiredViewAsType(source, R.id.ed_pwd, "field 'edPwd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onViewClicked'");
    target.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", Button.class);
    loginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.codeLayout = Utils.findRequiredViewAsType(source, R.id.code_layout, "field 'codeLayout'", LinearLayout.class);
  }

  private View getCodeView;
  private View loginView;
  @Override
  @CallSuper 
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.chongzhiGv = null;
    target.chongzhiBtn = null;
    target.chongzhiCardId = null;
    target.chongzhiYue = null;
    target.chongzhiYueSum = null;
    target.chongzhiShanghutext = null;
    target.xiaofeiPhoneText = null;
    target.chongzhiShanghuCard = null;
    target.bankaText2 = null;
    target.textView4 = null;
    target.textView5 = null;
    target.chongzhiFalse = null;
    target.chongzhiTrue = null;
    target.chongzhiShanghuCard2 = null;
    target.bankaText222 = null;
    target.edPhone = null;
    target.edCode = null;
    target.tvGetcode = null;
    target.edPwd = null;
    target.btnLogin = null;
    target.codeLayout = null;

    // Listeners are removed through the saved views because the target's fields were nulled above;
    // the anonymous listeners hold the target, and detaching them lets it be released.
    chongzhiBtnView.setOnClickListener(null);
    chongzhiBtnView = null;
    getCodeView.setOnClickListener(null);
    getCodeView = null;
    loginView.setOnClickListener(null);
    loginView = null;

    this.target = null;
  }
}
