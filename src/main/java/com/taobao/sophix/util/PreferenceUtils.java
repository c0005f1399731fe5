/*
 * Reads and writes single values in one private SharedPreferences file named by PREF_NAME. A null
 * context makes getters return the supplied default and writers do nothing. Writers use commit,
 * which writes synchronously and reports success; a failure is only logged as a warning under
 * PREF_NAME.
 */
package com.taobao.sophix.util;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceUtils {

    private static final String PREF_NAME = "sp_sophix";

    public static int getInt(Context context, String key, int def) {
        if (context == null) {
            return def;
        }
        SharedPreferences sp = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        // The default is used only when the key is absent; a key holding another type makes
        // SharedPreferences throw ClassCastException.
        return sp.getInt(key, def);
    }

    public static String getString(Context context, String key, String def) {
        if (context == null) {
            return def;
        }
        SharedPreferences sp = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        return sp.getString(key, def);
    }

    public static boolean getBoolean(Context context, String key, boolean def) {
        if (context == null) {
            return def;
        }
        SharedPreferences sp = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        return sp.getBoolean(key, def);
    }

    public static void remove(Context context, String key) {
        if (context != null) {
            SharedPreferences sp = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
            SharedPreferences.Editor edit = sp.edit();
            edit.remove(key);
            if (!edit.commit()) {
                LogUtils.warn(PREF_NAME, "fail to commit " + key);
            }
        }
    }

    /**
     * Removes every key in this preferences file, including ones not written through this class.
     */
    public static void clear(Context context) {
        if (context == null) return;
        SharedPreferences sp = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sp.edit();
        edit.clear();
        if (!edit.commit()) {
            LogUtils.warn(PREF_NAME, "fail to clear");
        }
    }

    public static void putInt(Context context, String key, int value) {
        if (context != null) {
            SharedPreferences sp = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
            SharedPreferences.Editor edit = sp.edit();
            edit.putInt(key, value);
            if (!edit.commit()) {
                LogUtils.warn(PREF_NAME, "fail to commit " + key);
            }
        }
    }

    public static void putString(Context context, String key, String value) {
        if (context != null) {
            SharedPreferences sp = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
            SharedPreferences.Editor edit = sp.edit();
            edit.putString(key, value);
            if (!edit.commit()) {
                LogUtils.warn(PREF_NAME, "fail to commit " + key);
            }
        }
    }

    public static void putBoolean(Context context, String key, boolean value) {
        if (context != null) {
            SharedPreferences sp = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
            SharedPreferences.Editor edit = sp.edit();
            edit.putBoolean(key, value);
            if (!edit.commit()) {
                LogUtils.warn(PREF_NAME, "fail to commit " + key);
            }
        }
    }

}
