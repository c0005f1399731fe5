package com.elnolin.TestTool.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Times as text.
 */
public class TimestampUtil {

    /** Milliseconds since 1970 as "yyyy-MM-dd HH:mm:ss". */
    public static String format(String millis) {
        // Null or non-numeric text throws NumberFormatException. The time is shown in the device's
        // time zone.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(Long.parseLong(millis)));
    }
}
