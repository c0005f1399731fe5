/*
 * Connects the card sign-up fragment's annotated view fields to the views of an inflated layout,
 * and clears them again. The constructor looks up each of the fourteen views by id and type and
 * stores it in the target. unbind sets every field to null and drops the target, after which a
 * second unbind throws. No click listeners are attached here; the submit button's handler is set
 * by the fragment's initData.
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

public class HuiYuan_BanKaFragments_ViewBinding<T extends HuiYuan_BanKaFragments> implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the bindings as cleared.
   */
  protected T target;

  @UiThread
  public HuiYuan_BanKaFragments_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from source or the view has another type,
    // naming the quoted field in the message, so a layout mismatch fails here instead of at first
    // use.
    target.bankaPhone = Utils.findRequiredViewAsType(source, R.id.banka_phone, "field 'bankaPhone'", EditText.class);
    target.btnClick = Utils.findRequiredViewAsType(source, R.id.btn_click, "field 'btnClick'", Button.class);
    target.bankaKahao = Utils.findRequiredViewAsType(source, R.id.banka_kahao, "field 'bankaKahao'", TextView.class);
    target.bankaShanghu = Utils.findRequiredViewAsType(source, R.id.banka_shanghu, "field 'bankaShanghu'", TextView.class);
    target.bankaShanghu1 = Utils.findRequiredViewAsType(source, R.id.banka_shanghu1, "field 'bankaShanghu1'", TextView.class);
    target.bankaFalse = Utils.findRequiredViewAsType(source, R.id.banka_false, "field 'bankaFalse'", RelativeLayout.class);
    target.bankaPhoneText = Utils.findRequiredViewAsType(source, R.id.banka_phone_text, "field 'bankaPhoneText'", TextView.class);
    target.bankaShanghuCard = Utils.findRequiredViewAsType(source, R.id.banka_shanghu_card, "field 'bankaShanghuCard'", SimpleDraweeView.class);
    target.bankaTrue = Utils.findRequiredViewAsType(source, R.id.banka_true, "field 'bankaTrue'", RelativeLayout.class);
    target.bankaText1 = Utils.findRequiredViewAsType(source, R.id.banka_text1, "field 'bankaText1'", TextView.class);
    target.bankaShanghuCard2 = Utils.findRequiredViewAsType(source, R.id.banka_shanghu_card2, "field 'bankaShanghuCard2'", SimpleDraweeView.class);
    target.bankaText111 = Utils.findRequiredViewAsType(source, R.id.banka_text111, "field 'bankaText111'", TextView.class);
    target.bankaText2 = Utils.findRequiredViewAsType(source, R.id.banka_text2, "field 'bankaText2'", TextView.class);
    target.cardId = Utils.findRequiredViewAsType(source, R.id.card_id, "field 'cardId'", EditText.class);
  }

  @Override
  @CallSuper 
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // After this, the views can be collected while the fragment object lives on, and any code that
    // touches these fields gets a NullPointerException.
    target.bankaPhone = null;
    target.btnClick = null;
    target.bankaKahao = null;
    target.bankaShanghu = null;
    target.bankaShanghu1 = null;
    target.bankaFalse = null;
    target.bankaPhoneText = null;
    target.bankaShanghuCard = null;
    target.bankaTrue = null;
    target.bankaText1 = null;
    target.bankaShanghuCard2 = null;
    target.bankaText111 = null;
    target.bankaText2 = null;
    target.cardId = null;

    this.target = null;
  }
}
