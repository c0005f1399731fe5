package com.jingchen.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.FrameLayout;

/**
 * Stand-in for jingchen's pull-to-refresh layout (a library copy that no registry serves), with the
 * members the app calls under the names it calls them: it holds one pullable list or grid; pulling
 * it down from its top, or calling {@link #autoRefresh()}, fires the refresh listener, and
 * {@link #refreshFinish(int)} ends the refresh.
 */
public class PullToRefreshLayout extends FrameLayout {

    /** The refresh listener. */
    public interface OnRefreshListener {
        void onRefresh(PullToRefreshLayout pullToRefreshLayout);
    }

    /** How far (px) a pull must go to refresh. */
    private static final float PULL_DISTANCE = 120;

    private OnRefreshListener listener;
    private boolean refreshing;
    private float downY = -1;

    public PullToRefreshLayout(Context context) {
        super(context);
    }

    public PullToRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.listener = listener;
    }

    /** The list or grid inside. */
    public View getPullableView() {
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof AbsListView) {
                return getChildAt(i);
            }
        }
        return getChildCount() > 0 ? getChildAt(0) : null;
    }

    /** Refreshes now, as a pull would. */
    public void autoRefresh() {
        refreshing = true;
        if (listener != null) {
            listener.onRefresh(this);
        }
    }

    /** The refresh has ended (0 = it succeeded). */
    public void refreshFinish(int result) {
        // The result is ignored here. The library's layout first shows success or failure in its
        // header and then hides it.
        refreshing = false;
    }

    private boolean atTop() {
        View v = getPullableView();
        if (!(v instanceof AbsListView)) {
            return true;
        }
        AbsListView list = (AbsListView) v;
        return list.getChildCount() == 0
                || (list.getFirstVisiblePosition() == 0 && list.getChildAt(0).getTop() >= list.getPaddingTop());
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = atTop() ? ev.getY() : -1;
                return false;
            case MotionEvent.ACTION_MOVE:
                return downY >= 0 && ev.getY() - downY > PULL_DISTANCE / 4;
            default:
                return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_UP || ev.getActionMasked() == MotionEvent.ACTION_CANCEL) {
            boolean pulled = downY >= 0 && ev.getY() - downY >= PULL_DISTANCE;
            downY = -1;
            if (pulled && !refreshing && ev.getActionMasked() == MotionEvent.ACTION_UP) {
                autoRefresh();
            }
        }
        return true;
    }
}
