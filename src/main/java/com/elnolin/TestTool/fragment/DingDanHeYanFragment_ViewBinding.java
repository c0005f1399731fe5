/*
 * Binds a fragment's layout views to its fields and routes two click targets to the fragment's
 * handler. The constructor looks up each view by id inside the given root view, casts it where a
 * type is given, and stores it on the target. Two views also get debounced click listeners that
 * call the same no-argument handler. unbind() reverses this by nulling the fields, detaching the
 * listeners and clearing the target, and it may run only once per binding.
 */
package com.elnolin.TestTool.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elnolin.TestTool.R;
import com.elnolin.TestTool.views.DrawableLeftText;

public class DingDanHeYanFragment_ViewBinding<T extends DingDanHeYanFragment> implements Unbinder {
  protected T target;

  /**
   * Kept only so that unbind() can detach this view's click listener.
   */
  private View btnDecodeView;

  private View frmCheckView;

  @UiThread
  public DingDanHeYanFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with an error naming the quoted field if the id is missing from
    // the layout or the view has the wrong type.
    target.edCode = Utils.findRequiredViewAsType(source, R.id.ed_code, "field 'edCode'", EditText.class);
    target.isshowlayout1 = Utils.findRequiredViewAsType(source, R.id.isshowlayout1, "field 'isshowlayout1'", RelativeLayout.class);
    // Bound without a type argument, so the field receives a plain View with no cast.
    target.isshowlayout2 = Utils.findRequiredView(source, R.id.isshowlayout2, "field 'isshowlayout2'");
    target.isshowlayout3 = Utils.findRequiredViewAsType(source, R.id.isshowlayout3, "field 'isshowlayout3'", RelativeLayout.class);
    target.tvPayMan = Utils.findRequiredViewAsType(source, R.id.tv_pay_man, "field 'tvPayMan'", DrawableLeftText.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", DrawableLeftText.class);
    target.tvFormCode = Utils.findRequiredViewAsType(source, R.id.tv_form_code, "field 'tvFormCode'", DrawableLeftText.class);
    target.tvTakeType = Utils.findRequiredViewAsType(source, R.id.tv_take_type, "field 'tvTakeType'", DrawableLeftText.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.gridview = Utils.findRequiredViewAsType(source, R.id.gridview, "field 'gridview'", GridView.class);
    target.frm_ischeck = Utils.findRequiredViewAsType(source, R.id.frm_ischeck, "field 'frm_ischeck'", FrameLayout.class);
    target.tv_heyan_date = Utils.findRequiredViewAsType(source, R.id.tv_heyan_date, "field 'tv_heyan_date'", TextView.class);
    target.tvExplain = Utils.findRequiredViewAsType(source, R.id.tv_explain, "field 'tvExplain'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_decode, "method 'onViewClicked'");
    btnDecodeView = view;
    // The debouncing listener drops rapid repeat clicks. Both this view and frm_check call the
    // same argument-less onViewClicked(), so that call does not say which view was tapped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.frm_check, "method 'onViewClicked'");
    frmCheckView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is set to null at the end of unbind(), so a second call ends up here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.edCode = null;
    target.isshowlayout1 = null;
    target.isshowlayout2 = null;
    target.isshowlayout3 = null;
    target.tvPayMan = null;
    target.tvDate = null;
    target.tvFormCode = null;
    target.tvTakeType = null;
    target.tvNum = null;
    target.tvPrice = null;
    target.gridview = null;
    target.frm_ischeck = null;
    target.tv_heyan_date = null;
    target.tvExplain = null;

    // The anonymous listeners capture the target, so removing them stops the views from holding
    // the fragment.
    btnDecodeView.setOnClickListener(null);
    btnDecodeView = null;
    frmCheckView.setOnClickListener(null);
    frmCheckView = null;

    this.target = null;
  }
}
