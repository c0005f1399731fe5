package com.elnolin.TestTool.util;

import android.util.Log;

/**
 * The app's log: Android's log with a tag; long texts are written in pieces, as the log cuts a
 * line at about 4000 characters.
 */
public class Logger {
    private static final String TAG = "TestTool";
    private static final int PIECE = 3000;

    public static void debug(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void info(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void warn(String tag, String msg) {
        Log.w(tag, String.valueOf(msg));
    }

    public static void error(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    /**
     * A null message is logged as "null" and an empty one logs nothing; 7000 characters go out as
     * pieces of 3000, 3000 and 1000.
     */
    public static void debugSplit(String msg) {
        String text = String.valueOf(msg);
        for (int i = 0; i < text.length(); i += PIECE) {
            Log.d(TAG, text.substring(i, Math.min(text.length(), i + PIECE)));
        }
    }
}
