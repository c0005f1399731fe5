/*
 * Every read and write goes to the same private preferences file by key.
 */
package com.elnolin.TestTool.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's settings (the logged-in user's id among them), kept in one preferences file.
 */
public class PreferenceUtil {
    private static final String NAME = "config";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    /**
     * A missing key gives "", so an unset value cannot be told from a stored empty string.
     */
    public static String getString(Context context, String key) {
        return prefs(context).getString(key, "");
    }

    public static void putString(Context context, String key, String value) {
        // apply writes to disk later, but the new value can be read at once.
        prefs(context).edit().putString(key, value).apply();
    }

    /**
     * Reading a key stored under another type throws ClassCastException.
     */
    public static int getInt(Context context, String key) {
        return prefs(context).getInt(key, 0);
    }

    public static boolean getBoolean(Context context, String key) {
        return prefs(context).getBoolean(key, false);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        prefs(context).edit().putBoolean(key, value).apply();
    }
}
