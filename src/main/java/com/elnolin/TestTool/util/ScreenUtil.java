package com.elnolin.TestTool.util;

import android.content.res.Resources;

/**
 * Sizes of the device's screen, for layouts that scale with it.
 */
public class ScreenUtil {

    /** The screen's width in pixels. */
    public static int getScreenWidth() {
        // System resources need no Context; the width is the whole display's.
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }
}
