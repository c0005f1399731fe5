/*
 * Static facade over a single BaseDataStore that keeps app and session settings under keys from a
 * string table, passing each read or write through with a trailing 2 or 3. Every accessor first
 * calls ensureInstance, which creates the store on demand when it is given a context. Without a
 * store, writes are skipped and reads return their own defaults. Several methods share keys: the
 * entries at indexes 0, 5 and 7 are written by saveInfo and by session methods and read back by
 * getSessionKey, getAppKey and getStringField. Session saves and clears also update SessionStore.
 */
package cn.jiguang.storage;

import android.content.Context;

import cn.jiguang.android.ShareValues;
import cn.jiguang.core.Constants;
import cn.jiguang.core.service.ServiceRegistry;
import cn.jiguang.core.service.SessionMode;
import cn.jiguang.log.Logger;
import cn.jiguang.util.StringUtil;
import cn.jiguang.util.store.BaseDataStore;
import cn.jiguang.util.store.RunningStateHolder;

import java.io.Serializable;

public final class ShareDataStore extends BaseDataStore {
    /**
     * Set by init and read without locking; volatile makes a newly set store visible to other
     * threads.
     */
    private static volatile ShareDataStore instance;
    private static final String[] strings;

    static {
        String[] values = { "", "", "", "", "", "", "", "", "", "", "", "", "", "", "" };
        for (int i = 0; i < values.length; i++) {
            values[i] = decode(values[i]);
        }
        strings = values;
    }

    /** Undoes the XOR obfuscation applied to the string table. */
    private static String decode(String encoded) {
        char[] chars = encoded.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 15;
                    break;
                case 1:
                    key = 14;
                    break;
                case 2:
                    key = 88;
                    break;
                case 3:
                    key = 7;
                    break;
                default:
                    key = 57;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }

    public static int getCount() {
        if (ShareDataStore.ensureInstance(null)) {
            // Read with the same trailing 3 that setCount writes with; returns 0 when no store
            // exists.
            return ShareDataStore.instance.get(strings[9], 0, 3);
        }
        return 0;
    }

    public static void init(Context context) {
        // Each call replaces the current store and registers the new one with the base class.
        instance = new ShareDataStore(context);
        ShareDataStore.register(instance);
    }

    public static void setCount(Context context, int count) {
        if (ShareDataStore.ensureInstance(context)) {
            ShareDataStore.instance.put(strings[9], count, 3);
        }
    }

    public static void setTimestamp(Context context, long value) {
        if (ShareDataStore.ensureInstance(context)) {
            ShareDataStore.instance.put(strings[10], value, 2);
        }
    }

    public static void saveSession(Context context, long id, String key) {
        if (ShareDataStore.ensureInstance(context)) {
            ShareValues shareValues = new ShareValues()
                    .put(strings[14], id)
                    .putString(strings[6], key);
            instance.putAll(shareValues, 3);
            // SessionStore gets the value stored under strings[0], as read by getSessionKey,
            // rather than the key argument stored under strings[6].
            SessionStore.setKey(ShareDataStore.getSessionKey(context));
        }
    }

    public static void saveSessionDetails(Context context, long id, String serviceName, String accessKey, String token) {
        if (ShareDataStore.ensureInstance(context)) {
            ShareValues shareValues = new ShareValues()
                    .put(strings[14], id)
                    .putString(strings[6], serviceName)
                    .putString(strings[7], accessKey);
            // An empty token leaves any earlier value under strings[5] in place.
            if (!StringUtil.isEmpty(token)) {
                shareValues.putString(strings[5], token);
            }
            instance.putAll(shareValues, 3);
            SessionStore.setKey(ShareDataStore.getSessionKey(context));
        }
    }

    public static void saveValues(Context context, ShareValues values) {
        if (ShareDataStore.ensureInstance(context)) {
            // Writes every entry of values in one putAll call.
            ShareDataStore.instance.putAll(values, 2);
        }
    }

    public static void setStatus(Context context, SessionMode state) {
        if (ShareDataStore.ensureInstance(context)) {
            // Stores the enum's name so that getStatus can rebuild it with valueOf.
            ShareDataStore.instance.put(strings[3], state.name(), 2);
        }
    }

    public static <T extends Serializable> void putSerializable(Context context, String key, T defaultValue) {
        if (ShareDataStore.ensureInstance(context)) {
            ShareDataStore.instance.put(key, defaultValue, 2);
        }
    }

    public static void putString(Context context, String key, String value) {
        if (ShareDataStore.ensureInstance(context)) {
            // The key gets the strings[1] prefix. getPrefixedString adds the same prefix, so the
            // same key reads this value back.
            ShareDataStore.instance.put(new StringBuilder(strings[1]).append(key).toString(), value, 2);
        }
    }

    public static void saveInfo(Context context, String name, String description, String token, String accessId, String scheme) {
        if (ShareDataStore.ensureInstance(context)) {
            ShareValues shareValues = new ShareValues()
                    .put(strings[7], name)
                    .put(strings[5], description)
                    .put(strings[0], token)
                    .put(strings[8], accessId)
                    .put(strings[3], scheme);
            instance.putAll(shareValues, 3);
        }
    }

    public static void setEnabledFlag(Context context, boolean value) {
        if (ShareDataStore.ensureInstance(context)) {
            ShareDataStore.instance.put(strings[4], value, 2);
        }
    }

    public static void setValue(String value) {
        if (ShareDataStore.ensureInstance(null)) {
            ShareDataStore.instance.put(strings[8], value, 2);
        }
    }

    public static boolean setStringChecked(Context context, String value) {
        if (ShareDataStore.ensureInstance(context)) {
            // Returns the base store's put result, or false when no store exists.
            return ShareDataStore.instance.put(strings[5], value, 3);
        }
        return false;
    }

    public static ShareValues getValues(Context context, ShareValues values) {
        if (ShareDataStore.ensureInstance(context)) {
            // Fills values from the store; with no store, the given values come back unchanged.
            return ShareDataStore.instance.getAll(values, 2);
        }
        return values;
    }

    public static <T extends Serializable> T getSerializable(Context context, String key, T defaultValue) {
        if (ShareDataStore.ensureInstance(context)) {
            return instance.get(key, defaultValue, 2);
        }
        return defaultValue;
    }

    public static void reset(Context context) {
        if (ShareDataStore.ensureInstance(context)) {
            instance.clear(context);
        }
    }

    public static void setStoredString(Context context, String serviceName) {
        if (ShareDataStore.ensureInstance(context)) {
            ShareDataStore.instance.put(strings[0], serviceName, 3);
        }
    }

    public static void setFlag(Context context, boolean value) {
        if (ShareDataStore.ensureInstance(context)) {
            ShareDataStore.instance.put(strings[2], value, 3);
        }
    }

    public static boolean isEnabled() {
        if (ShareDataStore.ensureInstance(null)) {
            // Defaults to true when a store exists but holds no value, yet returns false when no
            // store can be made.
            return ShareDataStore.instance.get(strings[4], true, 2);
        }
        return false;
    }

    public static String getValue() {
        if (ShareDataStore.ensureInstance(null)) {
            return ShareDataStore.instance.get(strings[8], "", 2);
        }
        return "";
    }

    public static String getStringField(Context context) {
        if (ShareDataStore.ensureInstance(context)) {
            return ShareDataStore.instance.get(strings[7], "", 3);
        }
        return "";
    }

    public static String getPrefixedString(Context context, String key) {
        if (ShareDataStore.ensureInstance(context)) {
            return ShareDataStore.instance.get(new StringBuilder(strings[1]).append(key).toString(), "", 2);
        }
        return "";
    }

    public static String getAppKey(Context context) {
        if (ShareDataStore.ensureInstance(context)) {
            return ShareDataStore.instance.get(strings[5], "", 3);
        }
        return "";
    }

    /**
     * Prefers the registered RunningStateHolder. If none is set or its check throws, any nonzero
     * ServiceRegistry state counts as running.
     */
    public static boolean isRunning() {
        if (RunningStateHolder.get() != null) {
            try {
                return RunningStateHolder.get().isRunning();
            }
            catch (Exception exception) {
            }
        }
        return ServiceRegistry.state.get() != 0L;
    }

    public static long getSessionId(Context context) {
        if (ShareDataStore.ensureInstance(context)) {
            // Returns 0 when no session id is stored; hasSession treats only positive ids as a
            // session.
            return ShareDataStore.instance.get(strings[14], 0L, 3);
        }
        return 0L;
    }

    /**
     * True only when the session id is positive and the value under strings[7] is nonempty; both
     * checks fail after clearSession.
     */
    public static boolean hasSession(Context context) {
        long sessionId = ShareDataStore.getSessionId(context);
        String sessionKey = ShareDataStore.getStringField(context);
        return sessionId > 0L && !StringUtil.isEmpty(sessionKey);
    }

    public static String getSessionData(Context context) {
        if (ShareDataStore.ensureInstance(context)) {
            return ShareDataStore.instance.get(strings[6], "", 3);
        }
        return "";
    }

    public static void clearSession(Context context) {
        if (ShareDataStore.ensureInstance(context)) {
            // Zeroes the session id and empties the entries at 6, 7 and 5. The entry at strings[0]
            // is left unchanged, while SessionStore's key is set to null.
            ShareValues shareValues = new ShareValues()
                    .put(strings[14], 0L)
                    .putString(strings[6], "")
                    .putString(strings[7], "")
                    .putString(strings[5], "");
            instance.putAll(shareValues, 3);
            SessionStore.setKey(null);
        }
    }

    public static String getSessionKey(Context context) {
        if (ShareDataStore.ensureInstance(context)) {
            return ShareDataStore.instance.get(strings[0], "", 3);
        }
        return "";
    }

    public static SessionMode getStatus(Context context) {
        if (ShareDataStore.ensureInstance(context)) {
            // Missing values fall back to SessionMode.b; valueOf throws IllegalArgumentException
            // if the stored text is not a SessionMode name.
            return SessionMode.valueOf(ShareDataStore.instance.get(strings[3], SessionMode.b.name(), 2));
        }
        return SessionMode.b;
    }

    public static boolean isFlagSet(Context context) {
        if (ShareDataStore.ensureInstance(context)) {
            return ShareDataStore.instance.get(strings[2], false, 3);
        }
        return false;
    }

    public static long getTimestamp(Context context) {
        if (ShareDataStore.ensureInstance(context)) {
            // Returns -1 when no timestamp has been stored or no store exists.
            return ShareDataStore.instance.get(strings[10], -1L, 2);
        }
        return -1L;
    }

    private ShareDataStore(Context context) {
        // The base store is named by strings[13].
        super(context, strings[13]);
    }

    /** Lazily creates the store when a context is given; logs and reports false if none exists. */
    private static boolean ensureInstance(Context context) {
        Context appContext;
        if (instance == null) {
            // The application context is used so that the store does not hold on to an activity or
            // service context.
            appContext = context != null ? context.getApplicationContext() : Constants.defaultContext;
            // Only a context passed by the caller triggers init. Calls made with null, such as
            // getValue or isEnabled, rely on an earlier init.
            if (context != null) {
                ShareDataStore.init(appContext);
            }
            // Reached with no store when no context was given; the warning is logged and the
            // caller falls back to its default.
            if (instance == null) {
                Logger.warn(strings[11], strings[12]);
                return false;
            }
        }
        return true;
    }
}
