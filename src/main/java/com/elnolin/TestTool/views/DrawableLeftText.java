package com.elnolin.TestTool.views;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * A text with its picture on the left (the layout's drawableLeft), as in a labelled row.
 */
public class DrawableLeftText extends AppCompatTextView {

    public DrawableLeftText(Context context) {
        super(context);
    }

    /**
     * This constructor is needed to inflate from a layout, which supplies the left drawable.
     */
    public DrawableLeftText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
