/*
 * Binds the fragment's view fields to views found by id under the inflated root, and clears them
 * again on unbind. The constructor fills all eighteen fields in one pass and stops with an
 * exception at the first id that is missing or of the wrong type. unbind nulls the same fields and
 * then drops the target, so a second call throws.
 */
package com.elnolin.TestTool.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.elnolin.TestTool.R;

public class HuiYuan_ChongZhiFragments_ViewBinding<T extends HuiYuan_ChongZhiFragments> implements Unbinder {
  /**
   * Set only by the constructor and nulled at the end of unbind; a null value marks the bindings
   * as cleared.
   */
  protected T target;

  @UiThread
  public HuiYuan_ChongZhiFragments_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType looks the id up under source and casts the view to the given class.
    // The quoted field description names the field in the exception when the view is absent, so
    // every id here must exist under the root the fragment binds.
    target.chongzhiGv = Utils.findRequiredViewAsType(source, R.id.chongzhi_gv, "field 'chongzhiGv'", GridView.class);
    target.chongzhiBtn = Utils.findRequiredViewAsType(source, R.id.chongzhi_btn, "field 'chongzhiBtn'", Button.class);
    target.chongzhiCardId = Utils.findRequiredViewAsType(source, R.id.chongzhi_card_id, "field 'chongzhiCardId'", TextView.class);
    target.chongzhiYue = Utils.findRequiredViewAsType(source, R.id.chongzhi_yue, "field 'chongzhiYue'", TextView.class);
    target.chongzhiYueSum = Utils.findRequiredViewAsType(source, R.id.chongzhi_yue_sum, "field 'chongzhiYueSum'", TextView.class);
    target.bankaText1 = Utils.findRequiredViewAsType(source, R.id.banka_text1, "field 'bankaText1'", TextView.class);
    target.chongzhiShanghutext = Utils.findRequiredViewAsType(source, R.id.chongzhi_shanghutext, "field 'chongzhiShanghutext'", TextView.class);
    target.xiaofeiPhoneText = Utils.findRequiredViewAsType(source, R.id.xiaofei_phone_text, "field 'xiaofeiPhoneText'", TextView.class);
    target.chongzhiShanghuCard = Utils.findRequiredViewAsType(source, R.id.chongzhi_shanghu_card, "field 'chongzhiShanghuCard'", SimpleDraweeView.class);
    target.bankaText2 = Utils.findRequiredViewAsType(source, R.id.banka_text2, "field 'bankaText2'", TextView.class);
    target.textView4 = Utils.findRequiredViewAsType(source, R.id.textView4, "field 'textView4'", TextView.class);
    target.textView5 = Utils.findRequiredViewAsType(source, R.id.textView5, "field 'textView5'", TextView.class);
    target.chongzhiFalse = Utils.findRequiredViewAsType(source, R.id.chongzhi_false, "field 'chongzhiFalse'", RelativeLayout.class);
    target.chongzhiTrue = Utils.findRequiredViewAsType(source, R.id.chongzhi_true, "field 'chongzhiTrue'", RelativeLayout.class);
    target.chongzhiShanghu = Utils.findRequiredViewAsType(source, R.id.chongzhi_shanghu, "field 'chongzhiShanghu'", TextView.class);
    target.chongzhiShanghuCard2 = Utils.findRequiredViewAsType(source, R.id.chongzhi_shanghu_card2, "field 'chongzhiShanghuCard2'", SimpleDraweeView.class);
    target.bankaText222 = Utils.findRequiredViewAsType(source, R.id.banka_text222, "field 'bankaText222'", TextView.class);
    target.cardId = Utils.findRequiredViewAsType(source, R.id.card_id, "field 'cardId'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, which would otherwise null fields of a fragment already
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // After this, fragment code that touches these fields gets null. updateCardInfo checks
    // chongzhiTrue for null, but onPause and onResume use the views without a check.
    target.chongzhiGv = null;
    target.chongzhiBtn = null;
    target.chongzhiCardId = null;
    target.chongzhiYue = null;
    target.chongzhiYueSum = null;
    target.bankaText1 = null;
    target.chongzhiShanghutext = null;
    target.xiaofeiPhoneText = null;
    target.chongzhiShanghuCard = null;
    target.bankaText2 = null;
    target.textView4 = null;
    target.textView5 = null;
    target.chongzhiFalse = null;
    target.chongzhiTrue = null;
    target.chongzhiShanghu = null;
    target.chongzhiShanghuCard2 = null;
    target.bankaText222 = null;
    target.cardId = null;

    // Dropping the reference here is what makes the guard above throw on a repeated call.
    this.target = null;
  }
}
