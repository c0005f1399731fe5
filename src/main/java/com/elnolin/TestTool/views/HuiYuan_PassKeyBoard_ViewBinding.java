/*
 * Connects HuiYuan_PassKeyBoard to the views of its inflated layout. The constructor looks up each
 * required view by id, stores back, button10 and button61 in the keyboard's fields, and attaches
 * debouncing click listeners. Those listeners forward to onClick for button10 and the plus button
 * and to onViewClicked for the digits, the point and button61. Each view given a listener is also
 * kept in a private field so that unbind can detach it. unbind clears the keyboard's fields,
 * removes every listener and drops the target, after which a second call throws.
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

public class HuiYuan_PassKeyBoard_ViewBinding<T extends HuiYuan_PassKeyBoard> implements Unbinder {
  /**
   * Set to null by unbind; a null target is how a repeated unbind is detected.
   */
  protected T target;

  private View button10View;

  private View button61View;

  private View button7View;

  private View button8View;

  private View button9View;

  private View button4View;

  private View button5View;

  private View button6View;

  private View pointButtonView;

  private View button1View;

  private View button2View;

  private View button3View;

  private View button0View;

  private View plusButtonView;

  @UiThread
  public HuiYuan_PassKeyBoard_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description string is what ButterKnife puts in the error it throws when the id is
    // missing from the layout or the view has the wrong type.
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageButton.class);
    // button10 needs both a field and a listener, so it is found first and then cast separately
    // for the field.
    view = Utils.findRequiredView(source, R.id.button10, "field 'button10' and method 'onClick'");
    target.button10 = Utils.castView(view, R.id.button10, "field 'button10'", Button.class);
    button10View = view;
    // The debouncing listener ignores a click that arrives while an earlier one is still being
    // handled, so a quick double tap does not type twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // Routed to onViewClicked, where button61 matches no case and therefore sends the default "-1"
    // delete key.
    view = Utils.findRequiredView(source, R.id.button61, "field 'button61' and method 'onViewClicked'");
    target.button61 = Utils.castView(view, R.id.button61, "field 'button61'", Button.class);
    button61View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Views that only need a listener are not cast or stored on the target, just kept locally for
    // unbind.
    view = Utils.findRequiredView(source, R.id.button4, "method 'onViewClicked'");
    button4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.button1, "method 'onViewClicked'");
    button1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.button6, "method 'onViewClicked'");
    button6View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.button5, "method 'onViewClicked'");
    button5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.button0, "method 'onViewClicked'");
    button0View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.button7, "method 'onViewClicked'");
    button7View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.button8, "method 'onViewClicked'");
    button8View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.button9, "method 'onViewClicked'");
    button9View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.button2, "method 'onViewClicked'");
    button2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.button3, "method 'onViewClicked'");
    button3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_point, "method 'onViewClicked'");
    pointButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The plus button is routed to onClick, so the "+" case in onViewClicked is never reached
    // through this binding.
    view = Utils.findRequiredView(source, R.id.button_jiahao, "method 'onClick'");
    plusButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws here, because the first call left target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // back gets its click handling from ClickBinder, not from here, so only its field is cleared.
    target.back = null;
    target.button10 = null;
    target.button61 = null;

    // Removing each listener breaks the reference the anonymous listeners hold to target, so views
    // that outlive the binding do not keep the keyboard alive.
    button10View.setOnClickListener(null);
    button10View = null;
    button61View.setOnClickListener(null);
    button61View = null;
    button7View.setOnClickListener(null);
    button7View = null;
    button8View.setOnClickListener(null);
    button8View = null;
    button9View.setOnClickListener(null);
    button9View = null;
    button4View.setOnClickListener(null);
    button4View = null;
    button5View.setOnClickListener(null);
    button5View = null;
    button6View.setOnClickListener(null);
    button6View = null;
    pointButtonView.setOnClickListener(null);
    pointButtonView = null;
    button1View.setOnClickListener(null);
    button1View = null;
    button2View.setOnClickListener(null);
    button2View = null;
    button3View.setOnClickListener(null);
    button3View = null;
    button0View.setOnClickListener(null);
    button0View = null;
    plusButtonView.setOnClickListener(null);
    plusButtonView = null;

    // Cleared last so that the check at the top catches any later unbind call.
    this.target = null;
  }
}
