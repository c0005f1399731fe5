/*
 * Builds the bar in code instead of from a layout: a white back label on the left and a white
 * centred title taking the rest of the width. The title comes from the android:text attribute on
 * the bar's own XML tag. The owning screen reacts to the back label through
 * setLeftIconOnClickListener.
 */
package com.elnolin.TestTool.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elnolin.TestTool.R;

/**
 * A screen's title bar: a back icon on the left and the title (the layout's android:text).
 */
public class CustomTitleBar extends LinearLayout {
    private final TextView leftIcon;

    public CustomTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setBackgroundResource(R.color.tab_bar);
        // Twelve density-independent pixels as whole pixels, used on all four sides of the back
        // label; at density 2.0 this is 24.
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        TypedArray attributes = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text});
        CharSequence title = attributes.getText(0);
        attributes.recycle();

        leftIcon = new TextView(context);
        leftIcon.setId(R.id.titlebar_left);
        leftIcon.setText("〈 返回");
        leftIcon.setTextColor(Color.WHITE);
        leftIcon.setPadding(pad, pad, pad, pad);
        addView(leftIcon);

        TextView titleView = new TextView(context);
        titleView.setText(title);
        titleView.setTextColor(Color.WHITE);
        titleView.setTextSize(18);
        titleView.setGravity(Gravity.CENTER);
        // Zero width with weight 1 makes the title fill whatever the back label leaves, so it is
        // centred within that space.
        addView(titleView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
    }

    public void setLeftIconOnClickListener(OnClickListener listener) {
        leftIcon.setOnClickListener(listener);
    }
}
