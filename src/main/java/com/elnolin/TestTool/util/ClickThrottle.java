package com.elnolin.TestTool.util;

/**
 * Lets a click through at most once per second, so a double tap does not send twice.
 */
public class ClickThrottle {
    private static final long INTERVAL = 1000L;
    /**
     * Static, so all callers share one timer. A click on one button blocks a click on another for
     * a second.
     */
    private static long last;

    public static boolean canTrigger() {
        long now = System.currentTimeMillis();
        // last starts at 0, so the first click always passes. Clicks at 0, 600 and 1000 ms after
        // it: the first and the third pass.
        if (now - last < INTERVAL) {
            return false;
        }
        last = now;
        return true;
    }
}
