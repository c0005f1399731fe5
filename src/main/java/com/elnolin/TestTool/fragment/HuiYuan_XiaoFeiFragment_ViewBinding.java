/*
 * Copies the fragment's layout views into its fields and wires two click targets to the fragment's
 * single click handler. The constructor runs once per bound view tree: it looks up each id in
 * source, checks the view's type and assigns it to the matching field on target. unbind reverses
 * this by nulling every field, detaching both listeners and dropping target. The two must be
 * called in that order, and only once each, because a second unbind throws.
 */
package com.elnolin.TestTool.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.elnolin.TestTool.R;
import com.elnolin.TestTool.views.HuiYuan_PassKeyBoard;

public class HuiYuan_XiaoFeiFragment_ViewBinding<T extends HuiYuan_XiaoFeiFragment> implements Unbinder {
  /**
   * Set in the constructor and nulled at the end of unbind; a null value is how unbind tells that
   * the bindings are already cleared.
   */
  protected T target;

  /**
   * Kept only so unbind can remove the click listener from this view after the field on target has
   * been nulled.
   */
  private View viewTvGetcode;

  private View viewBtnLogin;

  @UiThread
  public HuiYuan_XiaoFeiFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // Each lookup fails at bind time if source lacks the id or holds a view of another class; the
    // quoted field name is used only in that error message.
    target.xiaofeiPhone = Utils.findRequiredViewAsType(source, R.id.xiaofei_phone, "field 'xiaofeiPhone'", EditText.class);
    target.xiaofeiYanzheng = Utils.findRequiredViewAsType(source, R.id.xiaofei_yanzheng, "field 'xiaofeiYanzheng'", Button.class);
    target.xiaofeiYanzhengma = Utils.findRequiredViewAsType(source, R.id.xiaofei_yanzhengma, "field 'xiaofeiYanzhengma'", EditText.class);
    target.xiaofeiJine = Utils.findRequiredViewAsType(source, R.id.xiaofei_jine, "field 'xiaofeiJine'", EditText.class);
    target.huiyuanPasskeyboard = Utils.findRequiredViewAsType(source, R.id.huiyuan_passkeyboard, "field 'huiyuanPasskeyboard'", HuiYuan_PassKeyBoard.class);
    target.xiaofeiCard = Utils.findRequiredViewAsType(source, R.id.xiaofei_card, "field 'xiaofeiCard'", TextView.class);
    target.xiaofeiShanghu = Utils.findRequiredViewAsType(source, R.id.xiaofei_shanghu, "field 'xiaofeiShanghu'", TextView.class);
    target.xiaofeiYue = Utils.findRequiredViewAsType(source, R.id.xiaofei_yue, "field 'xiaofeiYue'", TextView.class);
    target.xiaofeiFalse = Utils.findRequiredViewAsType(source, R.id.xiaofei_false, "field 'xiaofeiFalse'", RelativeLayout.class);
    target.xiaofeiPhoneText = Utils.findRequiredViewAsType(source, R.id.xiaofei_phone_text, "field 'xiaofeiPhoneText'", TextView.class);
    target.xiaofeiShanghuCard = Utils.findRequiredViewAsType(source, R.id.xiaofei_shanghu_card, "field 'xiaofeiShanghuCard'", SimpleDraweeView.class);
    target.bankaText2 = Utils.findRequiredViewAsType(source, R.id.banka_text2, "field 'bankaText2'", TextView.class);
    target.xiaofeiTrue = Utils.findRequiredViewAsType(source, R.id.xiaofei_true, "field 'xiaofeiTrue'", RelativeLayout.class);
    target.xiaofeiShanghuCard2 = Utils.findRequiredViewAsType(source, R.id.xiaofei_shanghu_card2, "field 'xiaofeiShanghuCard2'", SimpleDraweeView.class);
    target.bankaText222 = Utils.findRequiredViewAsType(source, R.id.banka_text222, "field 'bankaText222'", TextView.class);
    target.textView4 = Utils.findRequiredViewAsType(source, R.id.textView4, "field 'textView4'", TextView.class);
    target.edPhone = Utils.findRequiredViewAsType(source, R.id.ed_phone, "field 'edPhone'", EditText.class);
    target.edCode = Utils.findRequiredViewAsType(source, R.id.ed_code, "field 'edCode'", EditText.class);
    // Fetched as a plain View first because this one view fills both a field and a click binding;
    // castView then performs the type check for the field.
    View view = Utils.findRequiredView(source, R.id.tv_getcode, "field 'tvGetcode' and method 'onViewClicked'");
    target.tvGetcode = Utils.castView(view, R.id.tv_getcode, "field 'tvGetcode'", TextView.class);
    viewTvGetcode = view;
    // The debouncing listener filters rapid repeat clicks, and every click that gets through is
    // passed to target.onViewClicked along with the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.edPwd = Utils.findRequiredViewAsType(source, R.id.ed_pwd, "field 'edPwd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onViewClicked'");
    target.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", Button.class);
    viewBtnLogin = view;
    // Shares onViewClicked with the get-code view, so the handler must tell the two apart by the
    // clicked view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.codeLayout = Utils.findRequiredViewAsType(source, R.id.code_layout, "field 'codeLayout'", LinearLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // Makes a second unbind fail loudly instead of calling setOnClickListener on the
    // already-nulled views below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.xiaofeiPhone = null;
    target.xiaofeiYanzheng = null;
    target.xiaofeiYanzhengma = null;
    target.xiaofeiJine = null;
    target.huiyuanPasskeyboard = null;
    target.xiaofeiCard = null;
    target.xiaofeiShanghu = null;
    target.xiaofeiYue = null;
    target.xiaofeiFalse = null;
    target.xiaofeiPhoneText = null;
    target.xiaofeiShanghuCard = null;
    target.bankaText2 = null;
    target.xiaofeiTrue = null;
    target.xiaofeiShanghuCard2 = null;
    target.bankaText222 = null;
    target.textView4 = null;
    target.edPhone = null;
    target.edCode = null;
    target.tvGetcode = null;
    target.edPwd = null;
    target.btnLogin = null;
    target.codeLayout = null;

    // Removing the listeners drops the anonymous classes' reference to target, so the views stop
    // holding the fragment.
    viewTvGetcode.setOnClickListener(null);
    viewTvGetcode = null;
    viewBtnLogin.setOnClickListener(null);
    viewBtnLogin = null;

    // Done last so that every step above can still reach target through the local copy.
    this.target = null;
  }
}
