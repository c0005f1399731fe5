/*
 * Draws a scanning viewfinder: a square centred in the view and framed by a drawable, with the
 * area around it darkened by four mask rectangles in one paint colour. onMeasure computes the
 * square and the four masks from the measured size, and onDraw only paints those stored
 * rectangles, so drawing relies on measurement having run first.
 */
package com.elnolin.TestTool.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import com.elnolin.TestTool.R;

/**
 * 扫码界面取景框
 */
public class FinderView extends View {

    private Rect topRect = new Rect();
    private Rect bottomRect = new Rect();
    private Rect rightRect = new Rect();
    private Rect leftRect= new Rect();
    private Drawable roiBox;
    private Paint paint;
    private int viewWidth;
    private int viewHeight;
    private Rect finderRect = new Rect();

    public FinderView(Context context, AttributeSet attrs){
        super(context,attrs);
        init(context);
    }

    public FinderView(Context context) {
        super(context);
        init(context);
    }

    private void init(Context context) {
        int maskColor = context.getResources().getColor(R.color.finder_mask);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(maskColor);
        roiBox = context.getResources().getDrawable(R.drawable.roi_box);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawRect(leftRect,paint);
        canvas.drawRect(topRect,paint);
        canvas.drawRect(rightRect,paint);
        canvas.drawRect(bottomRect,paint);
        roiBox.setBounds(finderRect);
        roiBox.draw(canvas);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        viewWidth = MeasureSpec.getSize(widthMeasureSpec);
        viewHeight = MeasureSpec.getSize(heightMeasureSpec);

        // The side is half the width plus 160 pixels, e.g. 1080 wide gives 700; below 320 wide the
        // square is wider than the view and its left edge goes negative.
        int side = viewWidth / 2 + 160;

        // For 1080x1920 with side 700 this gives left 190, top 610, right 890, bottom 1310.
        finderRect.set((viewWidth - side)/2,(viewHeight - side)/2, (viewWidth - side)/2 + side, (viewHeight - side)/2 + side);
        // Left and right masks span only the square's height, while the top and bottom masks span
        // the full width, so the four masks do not overlap.
        leftRect.set(0, finderRect.top ,finderRect.left, finderRect.bottom);
        topRect.set(0, 0, viewWidth, finderRect.top);
        rightRect.set(finderRect.right, finderRect.top, viewWidth, finderRect.bottom );
        bottomRect.set(0, finderRect.bottom, viewWidth, viewHeight);
    }
}
