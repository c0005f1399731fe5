/*
 * Lays children out left to right and starts a new row when the next child, with its horizontal
 * margins, would not fit. onMeasure sizes the container to the widest row and the summed row
 * heights, unless a dimension is EXACTLY specified. onLayout then repeats the same wrapping
 * against the final width, fills rows and lineHeights, and places each child. Both passes cast
 * every child's params to MarginLayoutParams, and the generateLayoutParams overrides supply that
 * type.
 */
package com.elnolin.TestTool.activity;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class Flowlayout extends ViewGroup {


    public Flowlayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Children added without params get MATCH_PARENT both ways and zero margins, as
     * MarginLayoutParams so the casts below succeed.
     */
    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT);
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    /**
     * Only width and height carry over from the given params, so margins start at zero.
     */
    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    /**
     * Rows from the latest onLayout pass; lineHeights holds each row's height, vertical margins
     * included, at the same index.
     */
    private List<List<View>> rows = new ArrayList<>();
    private List<Integer> lineHeights = new ArrayList<>();

    public List<List<View>> getmAllViews() {
        return rows;
    }

    /**
     * The list passed here is cleared and refilled by the next onLayout.
     */
    public void setmAllViews(List<List<View>> mAllViews) {
        this.rows = mAllViews;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        rows.clear();
        lineHeights.clear();
        int width = getWidth();

        int lineWidth = 0;
        int lineHeight = 0;

        List<View> lineViews = new ArrayList<>();
        int cCount = getChildCount();

        for (int i = 0; i < cCount; i++) {
            View child = getChildAt(i);
            MarginLayoutParams cParams = (MarginLayoutParams) child
                    .getLayoutParams();

            int childWidth = child.getMeasuredWidth();
            int childHeight = child.getMeasuredHeight();

            // The strict comparison keeps a child that exactly fills the remaining width on its
            // row. With width 300 and children 100, 150 and 120 wide without margins, 100 and 250
            // fit but 370 does not, so the rows are [100, 150] and [120]. A first child wider than
            // the whole width leaves an empty row of height 0 before it.
            if (childWidth + cParams.leftMargin + cParams.rightMargin
                    + lineWidth > width) {
                lineHeights.add(lineHeight);
                rows.add(lineViews);
                lineWidth = 0;
                lineHeight = 0;

                lineViews = new ArrayList<>();
            }
            lineWidth += childWidth + cParams.leftMargin + cParams.rightMargin;
            lineHeight = Math.max(lineHeight, childHeight + cParams.topMargin
                    + cParams.bottomMargin);
            lineViews.add(child);
        }

        // The loop only closes a row when a later child overflows, so the last row is added here;
        // with no children this adds one empty row.
        lineHeights.add(lineHeight);
        rows.add(lineViews);

        int left = 0;
        int top = 0;


        int lineNum = rows.size();
        for (int i = 0; i < lineNum; i++) {

            lineViews = rows.get(i);

            lineHeight = lineHeights.get(i);


            for (int j = 0; j < lineViews.size(); j++) {
                final View child = lineViews.get(j);
                // GONE children get no position, and left does not advance for them.
                if (child.getVisibility() == View.GONE) {
                    continue;
                }

                MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();

                int lc = left + lp.leftMargin;
                int tc = top + lp.topMargin;
                int rc = lc + child.getMeasuredWidth();
                int bc = tc + child.getMeasuredHeight();

                child.layout(lc, tc, rc, bc);

                left += child.getMeasuredWidth() + lp.rightMargin
                        + lp.leftMargin;
            }
            left = 0;
            // Each row starts at the left edge, below the previous row's tallest child plus its
            // vertical margins.
            top += lineHeight;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int sizeWidth = MeasureSpec.getSize(widthMeasureSpec);
        int sizeHeight = MeasureSpec.getSize(heightMeasureSpec);
        int modeWidth = MeasureSpec.getMode(widthMeasureSpec);
        int modeHeight = MeasureSpec.getMode(heightMeasureSpec);

        int width = 0;
        int height = 0;

        int lineWidth = 0;
        int lineHeight = 0;

        int cCount = getChildCount();

        for (int i = 0; i < cCount; i++) {
            View child = getChildAt(i);

            // measureChild derives each child's spec from this container's specs minus its
            // padding; child margins are added separately below.
            measureChild(child, widthMeasureSpec, heightMeasureSpec);

            MarginLayoutParams lp = (MarginLayoutParams) child
                    .getLayoutParams();
            int childWidth = child.getMeasuredWidth();
            int childHeight = child.getMeasuredHeight();

            int childWidthReal = childWidth + lp.leftMargin + lp.rightMargin;
            int childHeightReal = childHeight + lp.topMargin + lp.bottomMargin;

            // On overflow the finished row's width and height are recorded, and this child opens
            // the next row.
            if (lineWidth + childWidthReal > sizeWidth) {
                width = Math.max(width, lineWidth);
                height += lineHeight;
                lineWidth = childWidthReal;
                lineHeight = childHeightReal;
            } else {
                lineWidth += childWidthReal;
                lineHeight = Math.max(childHeightReal, lineHeight);
            }

            // The last child closes its row here, since no later overflow will; with no children
            // both sizes stay 0.
            if (i == cCount - 1) {
                width = Math.max(lineWidth, width);
                height += lineHeight;
            }
        }

        // AT_MOST and UNSPECIFIED both take the wrapped content size, which is not clamped to the
        // spec size.
        setMeasuredDimension(
                (modeWidth == MeasureSpec.EXACTLY) ? sizeWidth : width,
                (modeHeight == MeasureSpec.EXACTLY) ? sizeHeight : height);
    }

}
