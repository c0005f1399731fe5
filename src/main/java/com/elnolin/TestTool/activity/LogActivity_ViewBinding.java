/*
 * Binds LogActivity's four view fields and routes clicks on five ids, those four plus
 * btn_download, to its onClick; unbind reverses this. Each view is looked up in the source view,
 * cast where a field exists, and given a debouncing listener that forwards to target.onClick.
 */
package com.elnolin.TestTool.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elnolin.TestTool.R;

public class LogActivity_ViewBinding<T extends LogActivity> implements Unbinder {
  protected T target;

  private View buButtonView;

  private View btnLoginoutView;

  private View imbCloseView;

  private View imageview1View;

  /**
   * btn_download has no field in the activity, so only this private copy holds it for unbind.
   */
  private View downloadView;

  @UiThread
  public LogActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if bu_button is absent from the layout; castView throws if it is not
    // a Button.
    view = Utils.findRequiredView(source, R.id.bu_button, "field 'buButton' and method 'onClick'");
    target.buButton = Utils.castView(view, R.id.bu_button, "field 'buButton'", Button.class);
    buButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_loginout, "field 'btnLoginout' and method 'onClick'");
    target.btnLoginout = Utils.castView(view, R.id.btn_loginout, "field 'btnLoginout'", Button.class);
    btnLoginoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.imb_close, "field 'imbClose' and method 'onClick'");
    target.imbClose = Utils.castView(view, R.id.imb_close, "field 'imbClose'", ImageButton.class);
    imbCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // imageview1 is cast to ImageButton, matching the field type; onCreate's performClick calls
    // reach this listener.
    view = Utils.findRequiredView(source, R.id.imageview1, "field 'imageview1' and method 'onClick'");
    target.imageview1 = Utils.castView(view, R.id.imageview1, "field 'imageview1'", ImageButton.class);
    imageview1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // Looked up without a cast, since only the method is bound for this id.
    view = Utils.findRequiredView(source, R.id.btn_download, "method 'onClick'");
    downloadView = view;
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
    // After the first unbind target is null, so a repeat call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Only four target fields exist to clear; the download view is handled below through its
    // private copy.
    target.buButton = null;
    target.btnLoginout = null;
    target.imbClose = null;
    target.imageview1 = null;

    // Each listener holds the target, so removing the listeners releases the activity from its
    // views.
    buButtonView.setOnClickListener(null);
    buButtonView = null;
    btnLoginoutView.setOnClickListener(null);
    btnLoginoutView = null;
    imbCloseView.setOnClickListener(null);
    imbCloseView = null;
    imageview1View.setOnClickListener(null);
    imageview1View = null;
    downloadView.setOnClickListener(null);
    downloadView = null;

    this.target = null;
  }
}
