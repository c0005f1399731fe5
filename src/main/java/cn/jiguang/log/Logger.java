/*
 * Forwards each log call to android.util.Log with the same tag and message. Several names share
 * one Android level: verbose and trace log at verbose, notice at info, alert at warn, and severe
 * at error.
 */
package cn.jiguang.log;

import android.util.Log;

/** The SDK's log: each level goes to the Android log. */
public final class Logger {

    private Logger() {
    }

    public static void verbose(String tag, String msg) {
        Log.v(tag, msg);
    }

    public static void trace(String tag, String msg) {
        Log.v(tag, msg);
    }

    public static void debug(String tag, String msg) {
        Log.d(tag, msg);
    }

    /**
     * The overloads with a Throwable pass it on, so Android appends its stack trace to the
     * message.
     */
    public static void debug(String tag, String msg, Throwable throwable) {
        Log.d(tag, msg, throwable);
    }

    public static void info(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void info(String tag, String msg, Throwable throwable) {
        Log.i(tag, msg, throwable);
    }

    /**
     * notice has no level of its own, so Android filters it together with info messages.
     */
    public static void notice(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void warn(String tag, String msg) {
        Log.w(tag, msg);
    }

    public static void warn(String tag, String msg, Throwable throwable) {
        Log.w(tag, msg, throwable);
    }

    public static void alert(String tag, String msg) {
        Log.w(tag, msg);
    }

    public static void error(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void error(String tag, String msg, Throwable throwable) {
        Log.e(tag, msg, throwable);
    }

    /**
     * severe logs at error level just like error, so nothing tells the two apart in the output.
     */
    public static void severe(String tag, String msg) {
        Log.e(tag, msg);
    }
}
