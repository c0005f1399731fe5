/*
 * Builds a horizontally scrolling row of text tabs, one TextView per TbSelecterInfo, inside a
 * single inner LinearLayout. setData rebuilds the row and highlights entry 0 without notifying
 * anyone. A tap goes through select, which checks the index, restyles every tab through show and
 * then tells the listener. data and selected are shared by these steps, and show reads data by
 * child index, so the children must match the list one to one.
 */
package com.elnolin.TestTool.views;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elnolin.TestTool.modle.TbSelecterInfo;

import java.util.List;

/**
 * A strip of tabs (categories); tapping one selects it and tells the listener its position. A
 * click on the strip itself selects the selected tab again (a reload).
 */
public class TbSelector extends HorizontalScrollView {

    public interface OnTbSelectListener {
        void onTbSelect(int position);
    }

    /**
     * The scroll view's only child; HorizontalScrollView accepts just one direct child, so the
     * tabs sit in this layout.
     */
    private final LinearLayout tabs;
    private OnTbSelectListener listener;
    private List<TbSelecterInfo> data;
    /**
     * Index last passed to show; 0 until data is set or a tab is tapped.
     */
    private int selected;

    public TbSelector(Context context) {
        this(context, null);
    }

    public TbSelector(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        tabs = new LinearLayout(context);
        tabs.setOrientation(LinearLayout.HORIZONTAL);
        addView(tabs);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                select(selected);
            }
        });
    }

    /** Shows these tabs, the first one selected. */
    public void setData(List<TbSelecterInfo> data) {
        // The list must not be null, since its size is read straight away.
        this.data = data;
        // Clears the old tabs first so a second call replaces the row instead of appending to it.
        tabs.removeAllViews();
        for (int i = 0; i < data.size(); i++) {
            // Each tab's listener keeps its own index copy, so tab i always reports i.
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setText(data.get(i).name);
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(28, 12, 28, 12);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    select(position);
                }
            });
            tabs.addView(tab);
        }
        // show, not select, so setting data highlights the first tab without calling the listener;
        // an empty list leaves nothing to restyle.
        show(0);
    }

    public void setOnTbSelectListener(OnTbSelectListener listener) {
        this.listener = listener;
    }

    private void select(int position) {
        // Ignores taps before setData and indexes past the end of the current list.
        if (data == null || position >= data.size()) {
            return;
        }
        show(position);
        if (listener != null) {
            listener.onTbSelect(position);
        }
    }

    private void show(int position) {
        selected = position;
        for (int i = 0; i < tabs.getChildCount(); i++) {
            TextView tab = (TextView) tabs.getChildAt(i);
            TbSelecterInfo info = data.get(i);
            boolean on = i == position;
            tab.setSelected(on);
            // Resource 0 clears the background of the tabs that are not selected.
            tab.setBackgroundResource(on ? info.drawableRes : 0);
            int color = on ? info.selectedTextColor : info.textColor;
            // A color of 0 counts as unset: an unselected tab with textColor 0 gets Color.DKGRAY,
            // and a selected one with selectedTextColor 0 gets Color.WHITE.
            tab.setTextColor(color != 0 ? color : on ? Color.WHITE : Color.DKGRAY);
        }
    }
}
