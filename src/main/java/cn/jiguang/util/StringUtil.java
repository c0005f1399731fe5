package cn.jiguang.util;

/** String checks of the SDK. */
public final class StringUtil {

    private StringUtil() {
    }

    public static boolean isEmpty(String s) {
        // Only null and "" are empty; " " is not.
        return s == null || s.length() == 0;
    }

    /** The string without leading and trailing blanks; null stays null. */
    public static String sanitize(String s) {
        return s == null ? null : s.trim();
    }
}
