package cn.jiguang.core.config;

import android.content.Context;

import cn.jiguang.storage.ShareDataStore;

/** The app's registration settings. */
public final class AppConfig {

    private static volatile boolean registerPending;

    private AppConfig() {
    }

    /** The secret the server gave with the registration, stored with the session. */
    public static String getSecret(Context context) {
        return ShareDataStore.getSessionData(context);
    }

    /**
     * The flag is kept only in memory, so it does not outlive the process.
     */
    public static void setRegisterPending(Context context, boolean pending) {
        registerPending = pending;
    }
}
