/*
 * Connects the views of DingDanLiuFragment's layout to the fragment: eight fields are filled by
 * resource id and checked type, and clicks on four views are passed to the fragment's
 * onViewClicked handlers. The constructor does all lookups and listener wiring against the
 * inflated source view, and it must run on the UI thread. unbind undoes this in order: it nulls
 * the fragment's fields, detaches the four listeners and finally drops the target. After that, any
 * further unbind call throws.
 */
package com.elnolin.TestTool.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kyleduo.switchbutton.SwitchButton;
import com.elnolin.TestTool.R;

public class DingDanLiuFragment_ViewBinding<T extends DingDanLiuFragment> implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind treats null as the sign that the bindings were
   * already cleared.
   */
  protected T target;

  /**
   * Clicked views are held here only so unbind can remove their listeners; the fragment has no
   * field for the logout view, so this class is the only holder of it.
   */
  private View btnClickView;

  private View tvBroadcastInsView;

  private View btnClickManagerView;

  private View btnLoginoutView;

  @UiThread
  public DingDanLiuFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException naming 'tvGl' when the id is absent from
    // source or the view is not a TextView, so a layout mismatch fails at binding time rather than
    // later with a null.
    target.tvGl = Utils.findRequiredViewAsType(source, R.id.tv_gl, "field 'tvGl'", TextView.class);
    // The description names both the field and the method, so the error for a missing view points
    // at both users of this id.
    view = Utils.findRequiredView(source, R.id.btn_click, "field 'btnClick' and method 'onViewClicked'");
    target.btnClick = Utils.castView(view, R.id.btn_click, "field 'btnClick'", Button.class);
    btnClickView = view;
    // The debouncing listener drops a click that comes in before the previous click has been
    // handled, so one quick double tap reaches the fragment once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.recycleview = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'recycleview'", RecyclerView.class);
    target.swb_auto_speech = Utils.findRequiredViewAsType(source, R.id.swb_auto_speech, "field 'swb_auto_speech'", SwitchButton.class);
    target.swb_auto_print = Utils.findRequiredViewAsType(source, R.id.swb_auto_print, "field 'swb_auto_print'", SwitchButton.class);
    target.inNoData = Utils.findRequiredViewAsType(source, R.id.in_no_data, "field 'inNoData'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_broadcast_ins, "field 'tvBroadcastIns' and method 'onViewClicked'");
    target.tvBroadcastIns = Utils.castView(view, R.id.tv_broadcast_ins, "field 'tvBroadcastIns'", TextView.class);
    tvBroadcastInsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_click_manager, "field 'btnClickManager' and method 'onViewClicked'");
    target.btnClickManager = Utils.castView(view, R.id.btn_click_manager, "field 'btnClickManager'", Button.class);
    btnClickManagerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // This view is bound for its click only: no fragment field receives it, and its handler calls
    // the no-argument onViewClicked overload instead of the one that takes the view.
    view = Utils.findRequiredView(source, R.id.btn_loginout, "method 'onViewClicked'");
    btnLoginoutView = view;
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
    // A second unbind ends here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvGl = null;
    target.btnClick = null;
    target.recycleview = null;
    target.swb_auto_speech = null;
    target.swb_auto_print = null;
    target.inNoData = null;
    target.tvBroadcastIns = null;
    target.btnClickManager = null;

    // Listeners are removed before the references are dropped, so the detached views no longer
    // point back at the fragment through the anonymous handlers.
    btnClickView.setOnClickListener(null);
    btnClickView = null;
    tvBroadcastInsView.setOnClickListener(null);
    tvBroadcastInsView = null;
    btnClickManagerView.setOnClickListener(null);
    btnClickManagerView = null;
    btnLoginoutView.setOnClickListener(null);
    btnLoginoutView = null;

    this.target = null;
  }
}
