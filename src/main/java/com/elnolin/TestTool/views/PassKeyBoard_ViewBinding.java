/*
 * Wires a PassKeyBoard to its inflated layout: every one of fifteen keys is looked up under source
 * by id, button10, button61 and back are also stored on the keyboard as typed fields, and each key
 * gets a listener that calls onClick, onViewClicked or both on the keyboard. References to all
 * fifteen keys stay in this object so unbind can take every listener off again and null the
 * keyboard's fields, leaving no link in either direction.
 */
package com.elnolin.TestTool.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elnolin.TestTool.R;

/**
 * ButterKnife binding for PassKeyBoard, written by hand as the others are generated: the
 * constructor looks up the bound views and wires the keys to onClick and onViewClicked, and unbind
 * reverses both.
 */
public class PassKeyBoard_ViewBinding<T extends PassKeyBoard> implements Unbinder {
  /**
   * The bound keyboard; unbind sets it to null, and the guard in unbind relies on that to refuse a
   * second call.
   */
  protected T target;

  /**
   * Per-key fields held only for unbind, which needs each view to clear the listener it got; three
   * of them are also stored on the target.
   */
  private View viewButton10;

  private View viewButton61;

  private View viewButton0;

  private View viewButton1;

  private View viewButton2;

  private View viewButton3;

  private View viewButton4;

  private View viewButton5;

  private View viewButton6;

  private View viewButton7;

  private View viewButton8;

  private View viewButton9;

  private View viewButtonPoint;

  private View viewBtnAdd;

  private View viewBack;

  /**
   * Must run on the UI thread since it sets view listeners. findRequiredView throws when an id is
   * absent from source, quoting the named field or method in the error, so a layout without one of
   * these keys fails as soon as it is bound.
   */
  @UiThread
  public PassKeyBoard_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.button10, "field 'button10' and method 'onClick'");
    // castView throws if the found view is not a Button, so a wrong widget type in the layout is
    // caught at bind time.
    target.button10 = Utils.castView(view, R.id.button10, "field 'button10'", Button.class);
    viewButton10 = view;
    // The debouncing listener drops any click, here or on another debounced key, that comes before
    // the main thread runs the task queued after the last accepted click; a quick double tap
    // produces one call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // button61 is in both @OnClick lists, so one listener calls both methods.
    view = Utils.findRequiredView(source, R.id.button61, "field 'button61' and methods 'onClick' and 'onViewClicked'");
    target.button61 = Utils.castView(view, R.id.button61, "field 'button61'", Button.class);
    viewButton61 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
        // Same view to both handlers, with onViewClicked always after onClick.
        target.onViewClicked(p0);
      }
    });
    // From here the digit keys, the point and add are wired without a field on the keyboard, which
    // then sees them only as the view handed to onViewClicked.
    view = Utils.findRequiredView(source, R.id.button0, "method 'onViewClicked'");
    viewButton0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.button1, "method 'onViewClicked'");
    viewButton1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.button2, "method 'onViewClicked'");
    viewButton2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.button3, "method 'onViewClicked'");
    viewButton3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.button4, "method 'onViewClicked'");
    viewButton4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.button5, "method 'onViewClicked'");
    viewButton5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.button6, "method 'onViewClicked'");
    viewButton6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.button7, "method 'onViewClicked'");
    viewButton7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.button8, "method 'onViewClicked'");
    viewButton8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.button9, "method 'onViewClicked'");
    viewButton9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_point, "method 'onViewClicked'");
    viewButtonPoint = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_add, "method 'onViewClicked'");
    viewBtnAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // back is kept as an ImageButton field on the keyboard and, like the digits, goes to
    // onViewClicked.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageButton.class);
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind again throws here and leaves the views untouched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // The keyboard's three view fields are dropped before the listeners.
    target.back = null;
    target.button10 = null;
    target.button61 = null;

    // Removing each listener breaks its reference to the keyboard, so taps after unbind call
    // nothing on it.
    viewButton10.setOnClickListener(null);
    viewButton10 = null;
    viewButton61.setOnClickListener(null);
    viewButton61 = null;
    viewButton0.setOnClickListener(null);
    viewButton0 = null;
    viewButton1.setOnClickListener(null);
    viewButton1 = null;
    viewButton2.setOnClickListener(null);
    viewButton2 = null;
    viewButton3.setOnClickListener(null);
    viewButton3 = null;
    viewButton4.setOnClickListener(null);
    viewButton4 = null;
    viewButton5.setOnClickListener(null);
    viewButton5 = null;
    viewButton6.setOnClickListener(null);
    viewButton6 = null;
    viewButton7.setOnClickListener(null);
    viewButton7 = null;
    viewButton8.setOnClickListener(null);
    viewButton8 = null;
    viewButton9.setOnClickListener(null);
    viewButton9 = null;
    viewButtonPoint.setOnClickListener(null);
    viewButtonPoint = null;
    viewBtnAdd.setOnClickListener(null);
    viewBtnAdd = null;
    viewBack.setOnClickListener(null);
    viewBack = null;

    // Nulled only after all listeners are removed, which is what the guard at the top tests.
    this.target = null;
  }
}
