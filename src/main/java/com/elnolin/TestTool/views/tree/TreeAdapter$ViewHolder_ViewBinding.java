/*
 * Looks up the five views of a tree row by resource id and stores them in the given holder's
 * fields. unbind nulls those fields again, and it may be called only once per binding.
 */
package com.elnolin.TestTool.views.tree;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elnolin.TestTool.R;

public class TreeAdapter$ViewHolder_ViewBinding<T extends TreeAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public TreeAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup fails with the quoted field name if the row layout lacks that id.
    target.mIndicator = Utils.findRequiredView(source, R.id.vIndicator, "field 'mIndicator'");
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tvState, "field 'tvState'", TextView.class);
    target.mTextView = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTextView'", TextView.class);
    target.mDivider = Utils.findRequiredView(source, R.id.vDivider, "field 'mDivider'");
    target.clLayout = Utils.findRequiredView(source, R.id.cl_layout, "field 'clLayout'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The target is nulled at the end of unbind, so a second call lands here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIndicator = null;
    target.tvState = null;
    target.mTextView = null;
    target.mDivider = null;
    target.clLayout = null;

    this.target = null;
  }
}
