/*
 * Stores and reads long and string values in one private SharedPreferences file, through one
 * shared instance. Each call looks the file up again from the given context, so any context of the
 * app reaches the same data.
 */
package cn.jiguang.app.storage;

import android.content.Context;
import android.content.SharedPreferences;

/** The app statistics' preferences, in one SharedPreferences file named after this class. */
public final class PreferenceStore {

    private static final PreferenceStore instance = new PreferenceStore();

    private PreferenceStore() {
    }

    public static PreferenceStore getInstance() {
        return instance;
    }

    public void putLong(Context context, String key, long value) {
        // commit writes the change before it returns, so the calling thread waits until the value
        // is stored.
        preferences(context).edit().putLong(key, value).commit();
    }

    public long getLong(Context context, String key, long defaultValue) {
        return preferences(context).getLong(key, defaultValue);
    }

    public void putString(Context context, String key, String value) {
        // A null value is passed on as it is to SharedPreferences.
        preferences(context).edit().putString(key, value).commit();
    }

    public String getString(Context context, String key, String defaultValue) {
        return preferences(context).getString(key, defaultValue);
    }

    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences(PreferenceStore.class.getName(), Context.MODE_PRIVATE);
    }
}
