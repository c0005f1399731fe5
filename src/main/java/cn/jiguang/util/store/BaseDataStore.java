package cn.jiguang.util.store;

import android.content.Context;
import android.content.SharedPreferences;

import cn.jiguang.android.ShareValues;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * A named key/value store on SharedPreferences for String, Integer, Long and Boolean values.
 * The SDK passes a storage mode with each call; its meaning is not in this code, and one file serves
 * every mode.
 */
public abstract class BaseDataStore {

    /**
     * Shared by all subclasses; register skips a store already present by equals.
     */
    private static final List<BaseDataStore> stores = new ArrayList<BaseDataStore>();

    private final SharedPreferences preferences;

    protected BaseDataStore(Context context, String name) {
        // MODE_PRIVATE: only this app can read the file.
        preferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public static synchronized void register(BaseDataStore store) {
        if (!stores.contains(store)) {
            stores.add(store);
        }
    }

    /** The stored value, or the default when there is none of the default's type. */
    @SuppressWarnings("unchecked")
    public <T extends Serializable> T get(String key, T defaultValue, int mode) {
        Object value = preferences.getAll().get(key);
        // The type is checked against the default's class: a stored Integer requested with a Long
        // default gives the default. With a null default, any stored value is returned cast to T.
        return value != null && (defaultValue == null || defaultValue.getClass().isInstance(value)) ? (T) value : defaultValue;
    }

    public <T extends Serializable> boolean put(String key, T value, int mode) {
        SharedPreferences.Editor editor = preferences.edit();
        putValue(editor, key, value);
        // commit writes before returning and reports whether it succeeded.
        return editor.commit();
    }

    public void putAll(ShareValues values, int mode) {
        SharedPreferences.Editor editor = preferences.edit();
        for (Map.Entry<String, Serializable> entry : values.values.entrySet()) {
            putValue(editor, entry.getKey(), entry.getValue());
        }
        // One commit for the whole set, so all the values are written together.
        editor.commit();
    }

    /** Replaces each value of the set with the stored one, where there is one. */
    public ShareValues getAll(ShareValues values, int mode) {
        for (Map.Entry<String, Serializable> entry : values.values.entrySet()) {
            // Each entry's current value serves both as the default and as the expected type.
            entry.setValue(get(entry.getKey(), entry.getValue(), mode));
        }
        return values;
    }

    public void clear(Context context) {
        // Removes every key in this store's file.
        preferences.edit().clear().commit();
    }

    private static void putValue(SharedPreferences.Editor editor, String key, Serializable value) {
        if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value == null) {
            // Tested after the typed cases; null removes the key instead of storing it.
            editor.remove(key);
        } else {
            // Any other Serializable is stored as its toString and reads back as a String.
            editor.putString(key, value.toString());
        }
    }
}
