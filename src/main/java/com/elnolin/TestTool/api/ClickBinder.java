package com.elnolin.TestTool.api;

import android.view.View;

/**
 * Sets a view's click handler from code.
 */
public class ClickBinder {
    /**
     * One shared instance; it holds no state.
     */
    private static final ClickBinder instance = new ClickBinder();

    public interface ClickCallback {
        void onClick(View view);
    }

    public static ClickBinder getInstance() {
        return instance;
    }

    /** The callback becomes the view's only click listener. */
    public void bind(View view, final ClickCallback callback) {
        // setOnClickListener replaces any earlier listener, so binding the same view twice keeps
        // only the last callback.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.onClick(v);
            }
        });
    }
}
