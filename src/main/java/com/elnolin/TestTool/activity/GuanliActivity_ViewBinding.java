/*
 * Connects the seventeen views of GuanliActivity's layout to its fields and its onClick handler,
 * and later disconnects them. The constructor looks up each id in the source view, casts the view
 * to the field's type, and stores it both on the target and in a private field. It then gives the
 * view a listener that forwards to target.onClick. unbind clears the target's fields, removes
 * every listener and drops the target, after which another unbind throws.
 */
package com.elnolin.TestTool.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elnolin.TestTool.R;

public class GuanliActivity_ViewBinding<T extends GuanliActivity> implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; null here marks the bindings as already cleared.
   */
  protected T target;

  /**
   * Private copies of each bound view, kept so unbind can remove the listeners after the target's
   * own fields are nulled.
   */
  private View imgTitleView;

  private View imJyView;

  private View ssView;

  private View spView;

  private View imHwView;

  private View dgView;

  private View ztView;

  private View imQyView;

  private View zyView;

  private View gkView;

  private View sdView;

  private View glView;

  private View pdView;

  private View dlView;

  private View zbView;

  private View qbView;

  private View syView;

  @UiThread
  public GuanliActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent from source, and castView throws when the view
    // is not of the requested class. The description text is used only in those error messages.
    view = Utils.findRequiredView(source, R.id.img_title, "field 'imgTitle' and method 'onClick'");
    target.imgTitle = Utils.castView(view, R.id.img_title, "field 'imgTitle'", ImageView.class);
    imgTitleView = view;
    // DebouncingOnClickListener shares one enabled flag across all its instances. A click turns
    // the flag off and posts a reset to the view, so a second tap on any bound view before that
    // reset runs is ignored. The img_title case in onClick does nothing.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // Taps on im_jy open the management page in an external viewer.
    view = Utils.findRequiredView(source, R.id.im_jy, "field 'imJy' and method 'onClick'");
    target.imJy = Utils.castView(view, R.id.im_jy, "field 'imJy'", ImageView.class);
    imJyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // Taps on ss open the order-list page.
    view = Utils.findRequiredView(source, R.id.ss, "field 'ss' and method 'onClick'");
    target.ss = Utils.castView(view, R.id.ss, "field 'ss'", ImageView.class);
    ssView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // sp returns to MainActivity and finishes the activity.
    view = Utils.findRequiredView(source, R.id.sp, "field 'sp' and method 'onClick'");
    target.sp = Utils.castView(view, R.id.sp, "field 'sp'", ImageView.class);
    spView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // im_hw, dg, zt and im_qy reach onClick cases that do nothing.
    view = Utils.findRequiredView(source, R.id.im_hw, "field 'imHw' and method 'onClick'");
    target.imHw = Utils.castView(view, R.id.im_hw, "field 'imHw'", ImageView.class);
    imHwView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.dg, "field 'dg' and method 'onClick'");
    target.dg = Utils.castView(view, R.id.dg, "field 'dg'", ImageView.class);
    dgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.zt, "field 'zt' and method 'onClick'");
    target.zt = Utils.castView(view, R.id.zt, "field 'zt'", ImageView.class);
    ztView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.im_qy, "field 'imQy' and method 'onClick'");
    target.imQy = Utils.castView(view, R.id.im_qy, "field 'imQy'", ImageView.class);
    imQyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // zy returns to MainActivity, as sp does.
    view = Utils.findRequiredView(source, R.id.zy, "field 'zy' and method 'onClick'");
    target.zy = Utils.castView(view, R.id.zy, "field 'zy'", ImageView.class);
    zyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // The TextView bindings start here; gk opens the same management page as im_jy.
    view = Utils.findRequiredView(source, R.id.gk, "field 'gk' and method 'onClick'");
    target.gk = Utils.castView(view, R.id.gk, "field 'gk'", TextView.class);
    gkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // sd opens the order-list page, as ss does.
    view = Utils.findRequiredView(source, R.id.sd, "field 'sd' and method 'onClick'");
    target.sd = Utils.castView(view, R.id.sd, "field 'sd'", TextView.class);
    sdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // gl returns to MainActivity, as sp and zy do.
    view = Utils.findRequiredView(source, R.id.gl, "field 'gl' and method 'onClick'");
    target.gl = Utils.castView(view, R.id.gl, "field 'gl'", TextView.class);
    glView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // pd, dl, zb, qb and sy reach onClick cases with no action.
    view = Utils.findRequiredView(source, R.id.pd, "field 'pd' and method 'onClick'");
    target.pd = Utils.castView(view, R.id.pd, "field 'pd'", TextView.class);
    pdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.dl, "field 'dl' and method 'onClick'");
    target.dl = Utils.castView(view, R.id.dl, "field 'dl'", TextView.class);
    dlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.zb, "field 'zb' and method 'onClick'");
    target.zb = Utils.castView(view, R.id.zb, "field 'zb'", TextView.class);
    zbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.qb, "field 'qb' and method 'onClick'");
    target.qb = Utils.castView(view, R.id.qb, "field 'qb'", TextView.class);
    qbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.sy, "field 'sy' and method 'onClick'");
    target.sy = Utils.castView(view, R.id.sy, "field 'sy'", TextView.class);
    syView = view;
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
    // A second unbind fails here before touching any view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the target's fields lets the activity drop its view references; the listeners are
    // removed separately below through the private copies.
    target.imgTitle = null;
    target.imJy = null;
    target.ss = null;
    target.sp = null;
    target.imHw = null;
    target.dg = null;
    target.zt = null;
    target.imQy = null;
    target.zy = null;
    target.gk = null;
    target.sd = null;
    target.gl = null;
    target.pd = null;
    target.dl = null;
    target.zb = null;
    target.qb = null;
    target.sy = null;

    // Removing each listener also drops that anonymous listener's reference to the target.
    imgTitleView.setOnClickListener(null);
    imgTitleView = null;
    imJyView.setOnClickListener(null);
    imJyView = null;
    ssView.setOnClickListener(null);
    ssView = null;
    spView.setOnClickListener(null);
    spView = null;
    imHwView.setOnClickListener(null);
    imHwView = null;
    dgView.setOnClickListener(null);
    dgView = null;
    ztView.setOnClickListener(null);
    ztView = null;
    imQyView.setOnClickListener(null);
    imQyView = null;
    zyView.setOnClickListener(null);
    zyView = null;
    gkView.setOnClickListener(null);
    gkView = null;
    sdView.setOnClickListener(null);
    sdView = null;
    glView.setOnClickListener(null);
    glView = null;
    pdView.setOnClickListener(null);
    pdView = null;
    dlView.setOnClickListener(null);
    dlView = null;
    zbView.setOnClickListener(null);
    zbView = null;
    qbView.setOnClickListener(null);
    qbView = null;
    syView.setOnClickListener(null);
    syView = null;

    // Setting target to null is what makes a later unbind throw at the check above.
    this.target = null;
  }
}
