/*
 * Measures the button with its width constraint standing in for the height constraint.
 */
package com.elnolin.TestTool.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageButton;

/**
 * An image button as high as it is wide.
 */
public class SquarImageButton extends ImageButton {

    public SquarImageButton(Context context) {
        super(context);
    }

    public SquarImageButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With an exact width of 120 px, both specs are exact 120 px, so the height also comes out
        // at 120 px.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}
