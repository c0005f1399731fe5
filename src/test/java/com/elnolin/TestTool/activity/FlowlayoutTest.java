/*
 * Measures and lays out a Flowlayout holding three fixed-size children under a 100-pixel width
 * limit. It checks where each row wraps and what width and height the layout reports.
 */
package com.elnolin.TestTool.activity;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.View.MeasureSpec;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Flowlayout, which no screen holds yet: children in rows that wrap at its width. */
@RunWith(RobolectricTestRunner.class)
public class FlowlayoutTest {

    /**
     * Adds a plain View with an exact width and height and zero margins, so row widths and heights
     * add up from the given numbers alone.
     */
    private static View child(Flowlayout flow, int width, int height) {
        View child = new View(RuntimeEnvironment.getApplication());
        flow.addView(child, new ViewGroup.MarginLayoutParams(width, height));
        return child;
    }

    @Test
    public void aWideTallFirstRowSetsTheWidthAndOnlyItsOwnHeight() {
        Flowlayout flow = new Flowlayout(RuntimeEnvironment.getApplication(), null);
        child(flow, 80, 50);
        View second = child(flow, 60, 20);
        View third = child(flow, 60, 20);
        // Trace: 80 fits the first row. 80+60=140 is over 100, so the second child starts a row at
        // y 50. 60+60=120 wraps again, so the third child sits at 50+20=70. The height is
        // 50+20+20=90, and the width is the widest row, 80, not the 100 limit.
        flow.measure(MeasureSpec.makeMeasureSpec(100, MeasureSpec.AT_MOST),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        flow.layout(0, 0, 100, 90);
        assertEquals(50, second.getTop());
        assertEquals(70, third.getTop());
        assertEquals(80, flow.getMeasuredWidth());
        assertEquals(90, flow.getMeasuredHeight());
    }
}
