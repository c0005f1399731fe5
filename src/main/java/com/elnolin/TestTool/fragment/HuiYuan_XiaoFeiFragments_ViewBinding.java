/*
 * Connects a HuiYuan_XiaoFeiFragments instance to the views of its inflated layout. The
 * constructor looks up each view by resource id under the given root and stores it in the matching
 * field of the target. unbind clears those fields again. The target is held from construction
 * until unbind, so unbind comes after the constructor and works only once per binding.
 */
package com.elnolin.TestTool.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.elnolin.TestTool.R;
import com.elnolin.TestTool.views.HuiYuan_PassKeyBoard;

public class HuiYuan_XiaoFeiFragments_ViewBinding<T extends HuiYuan_XiaoFeiFragments> implements Unbinder {
  /**
   * The fragment whose fields are filled. It becomes null after unbind, which is how a second
   * unbind call is detected.
   */
  protected T target;

  @UiThread
  public HuiYuan_XiaoFeiFragments_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup searches the subtree of source for the id and casts the view to the stated
    // class. A view that is absent or of another type throws at once instead of leaving a null
    // field. The quoted field name is used in that error's message.
    target.xiaofeiPhone = Utils.findRequiredViewAsType(source, R.id.xiaofei_phone, "field 'xiaofeiPhone'", EditText.class);
    target.xiaofeiYanzheng = Utils.findRequiredViewAsType(source, R.id.xiaofei_yanzheng, "field 'xiaofeiYanzheng'", Button.class);
    target.xiaofeiYanzhengma = Utils.findRequiredViewAsType(source, R.id.xiaofei_yanzhengma, "field 'xiaofeiYanzhengma'", EditText.class);
    target.xiaofeiJine = Utils.findRequiredViewAsType(source, R.id.xiaofei_jine, "field 'xiaofeiJine'", EditText.class);
    target.huiyuanPasskeyboard = Utils.findRequiredViewAsType(source, R.id.huiyuan_passkeyboard, "field 'huiyuanPasskeyboard'", HuiYuan_PassKeyBoard.class);
    target.xiaofeiCard = Utils.findRequiredViewAsType(source, R.id.xiaofei_card, "field 'xiaofeiCard'", TextView.class);
    target.xiaofeiShanghu = Utils.findRequiredViewAsType(source, R.id.xiaofei_shanghu, "field 'xiaofeiShanghu'", TextView.class);
    target.xiaofeiYue = Utils.findRequiredViewAsType(source, R.id.xiaofei_yue, "field 'xiaofeiYue'", TextView.class);
    target.bankaText1 = Utils.findRequiredViewAsType(source, R.id.banka_text1, "field 'bankaText1'", TextView.class);
    target.xiaofeiShanghu1 = Utils.findRequiredViewAsType(source, R.id.xiaofei_shanghu1, "field 'xiaofeiShanghu1'", TextView.class);
    target.xiaofeiFalse = Utils.findRequiredViewAsType(source, R.id.xiaofei_false, "field 'xiaofeiFalse'", RelativeLayout.class);
    target.xiaofeiPhoneText = Utils.findRequiredViewAsType(source, R.id.xiaofei_phone_text, "field 'xiaofeiPhoneText'", TextView.class);
    target.xiaofeiShanghuCard = Utils.findRequiredViewAsType(source, R.id.xiaofei_shanghu_card, "field 'xiaofeiShanghuCard'", SimpleDraweeView.class);
    target.bankaText2 = Utils.findRequiredViewAsType(source, R.id.banka_text2, "field 'bankaText2'", TextView.class);
    target.xiaofeiTrue = Utils.findRequiredViewAsType(source, R.id.xiaofei_true, "field 'xiaofeiTrue'", RelativeLayout.class);
    target.xiaofeiShanghuCard2 = Utils.findRequiredViewAsType(source, R.id.xiaofei_shanghu_card2, "field 'xiaofeiShanghuCard2'", SimpleDraweeView.class);
    target.bankaText222222 = Utils.findRequiredViewAsType(source, R.id.banka_text222222, "field 'bankaText222222'", TextView.class);
    target.textView4 = Utils.findRequiredViewAsType(source, R.id.textView4, "field 'textView4'", TextView.class);
    target.cardId = Utils.findRequiredViewAsType(source, R.id.card_id, "field 'cardId'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws here instead of silently nulling fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing every bound field drops the fragment's references to the old view tree. The fields
    // stay null until a new binding is made.
    target.xiaofeiPhone = null;
    target.xiaofeiYanzheng = null;
    target.xiaofeiYanzhengma = null;
    target.xiaofeiJine = null;
    target.huiyuanPasskeyboard = null;
    target.xiaofeiCard = null;
    target.xiaofeiShanghu = null;
    target.xiaofeiYue = null;
    target.bankaText1 = null;
    target.xiaofeiShanghu1 = null;
    target.xiaofeiFalse = null;
    target.xiaofeiPhoneText = null;
    target.xiaofeiShanghuCard = null;
    target.bankaText2 = null;
    target.xiaofeiTrue = null;
    target.xiaofeiShanghuCard2 = null;
    target.bankaText222222 = null;
    target.textView4 = null;
    target.cardId = null;

    // Marks the binding as spent, which the null check above relies on.
    this.target = null;
  }
}
