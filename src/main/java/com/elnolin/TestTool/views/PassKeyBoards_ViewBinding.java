/*
 * Wires a keypad view's child widgets to its owner by resource id: one image button goes into the
 * owner's `back` field, and eleven key views (digits 0–9 plus a point key) each get a click
 * listener that calls the owner's `onViewClicked`. The constructor does all lookups and listener
 * setup at once. `unbind` later undoes both, so the owner and its views can be released. The
 * binding must be unbound at most once.
 */
package com.elnolin.TestTool.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elnolin.TestTool.R;

public class PassKeyBoards_ViewBinding<T extends PassKeyBoards> implements Unbinder {
  /**
   * Set by the constructor and cleared last in `unbind`; a null value marks the binding as already
   * released.
   */
  protected T target;

  /**
   * The key views are kept only here, not on the target, so that `unbind` can reach them to detach
   * their listeners.
   */
  private View button4View;

  private View button1View;

  private View button6View;

  private View button5View;

  private View button0View;

  private View button7View;

  private View button8View;

  private View button9View;

  private View button2View;

  private View button3View;

  private View pointButtonView;

  /**
   * Each required lookup throws IllegalStateException when the id is absent from `source` or the
   * view has the wrong type, so a layout missing any of these ids stops binding partway through.
   */
  @UiThread
  public PassKeyBoards_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Besides finding the view, this casts it to ImageButton; the quoted text only goes into the
    // exception message on failure.
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageButton.class);
    // Every key shares one handler, so `onViewClicked` has to tell the keys apart by the id of the
    // `View` passed in, for example R.id.button4 here.
    view = Utils.findRequiredView(source, R.id.button4, "method 'onViewClicked'");
    button4View = view;
    // The debouncing listener drops rapid repeat taps before `doClick` runs. The anonymous class
    // captures the final `target` parameter, not the field, so it keeps the target reachable until
    // the listener is removed.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.button1, "method 'onViewClicked'");
    button1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.button6, "method 'onViewClicked'");
    button6View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.button5, "method 'onViewClicked'");
    button5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.button0, "method 'onViewClicked'");
    button0View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.button7, "method 'onViewClicked'");
    button7View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.button8, "method 'onViewClicked'");
    button8View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.button9, "method 'onViewClicked'");
    button9View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.button2, "method 'onViewClicked'");
    button2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.button3, "method 'onViewClicked'");
    button3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The point key follows the same pattern and reports to the same handler as the digits.
    view = Utils.findRequiredView(source, R.id.button_point, "method 'onViewClicked'");
    pointButtonView = view;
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
    // A second call to `unbind` fails here rather than hitting a null key view further down.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Only `back` was stored on the target, so it is the only target field to clear.
    target.back = null;

    // Removing each listener drops the anonymous class that holds the target, so a view outliving
    // the target no longer pins it in memory.
    button4View.setOnClickListener(null);
    button4View = null;
    button1View.setOnClickListener(null);
    button1View = null;
    button6View.setOnClickListener(null);
    button6View = null;
    button5View.setOnClickListener(null);
    button5View = null;
    button0View.setOnClickListener(null);
    button0View = null;
    button7View.setOnClickListener(null);
    button7View = null;
    button8View.setOnClickListener(null);
    button8View = null;
    button9View.setOnClickListener(null);
    button9View = null;
    button2View.setOnClickListener(null);
    button2View = null;
    button3View.setOnClickListener(null);
    button3View = null;
    pointButtonView.setOnClickListener(null);
    pointButtonView = null;

    // Cleared last so the null check above can detect a repeated `unbind`.
    this.target = null;
  }
}
