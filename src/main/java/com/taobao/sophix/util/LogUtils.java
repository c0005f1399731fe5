/*
 * Wraps android.util.Log behind a global on/off switch and a minimum level, prefixing tags with
 * "Sophix." and formatting extra arguments as key/value pairs. Each output method checks the
 * switch and isLoggable before building any text, and returns Log's result, or 0 when suppressed.
 */
package com.taobao.sophix.util;

import android.text.TextUtils;
import android.util.Log;

public final class LogUtils {

    public enum LogLevel {
        V("V"), D("D"), I("I"), W("W"), E("E");

        private String label;

        LogLevel(String label) {
            this.label = label;
        }
    }

    private static volatile boolean enabled = true;//开关

    private static volatile LogLevel logLevel = LogLevel.W; //log输出阈值，低于此阈值(按照枚举值ordinal来比较)的都不输出

    /**
     * Levels compare by declaration order V < D < I < W < E; with the default W, verbose, debug
     * and info print nothing.
     */
    public static boolean isLoggable(LogLevel level) {
        return level != null && level.ordinal() >= logLevel.ordinal();
    }

    public static void setLogLevel(LogLevel level) {
        if (level != null) {
            logLevel = level;
            if (enabled) {
                info("LogTool", "setLogLevel", "valule", level);
            }
        }
    }

    public static void setEnabled(boolean enabled) {
        LogUtils.enabled = enabled;
        if (enabled) {
            info("LogTool", "setEnableLog", "valule", enabled);
        }
    }

    public static int verbose(String category, String message, Object... delta) {
        return enabled && isLoggable(LogLevel.V) ? Log.v(tagPrefix(category), formatMessage(message, delta)) : 0;
    }

    public static int debug(String category, String message, Object... delta) {
        return enabled && isLoggable(LogLevel.D) ? Log.d(tagPrefix(category), formatMessage(message, delta)) : 0;
    }

    public static int info(String category, String message, Object... delta) {
        return enabled && isLoggable(LogLevel.I) ? Log.i(tagPrefix(category), formatMessage(message, delta)) : 0;
    }

    public static int warn(String category, String message, Object... delta) {
        return warnWithThrowable(category, message, null, delta);
    }

    public static int warnWithThrowable(String category, String message, Throwable t, Object... delta) {
        return enabled && isLoggable(LogLevel.W) ? Log.w(tagPrefix(category), formatMessage(message, delta), t) : 0;
    }

    public static int error(String category, String message, Object... delta) {
        return errorWithThrowable(category, message, null, delta);
    }

    public static int errorWithThrowable(String category, String message, Throwable t, Object... delta) {
        return enabled && isLoggable(LogLevel.E) ? Log.e(tagPrefix(category), formatMessage(message, delta), t) : 0;
    }

    private static String tagPrefix(String category) {
        return !TextUtils.isEmpty(category) ? "Sophix." + category : category;
    }

    /**
     * Consumes delta two at a time as "key: value" pairs and appends a leftover last element
     * alone, each part led by a space. For message "m" and delta {"a", 1, "b"}: one pair, then i
     * is 2, equal to length - 1, giving " m a: 1 b".
     */
    private static String formatMessage(String message, Object... delta) {
        if (message == null && delta == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        if (message != null) {
            sb.append(" ").append(message);
        }
        if (delta != null) {
            int i;
            for (i = 0; i + 1 < delta.length; i++) {
                // delta[i++] reads the key and advances i, so delta[i] is the value and the loop's
                // own i++ steps past it.
                sb.append(" ").append(formatPair(delta[i++], delta[i]));
            }
            if (i == delta.length - 1) {
                sb.append(" ").append(delta[i]);
            }
        }
        return sb.toString();
    }

    private static String formatPair(Object k, Object v) {
        return "" + (k == null ? "" : k) + ": " + (v == null ? "" : v);
    }

}
