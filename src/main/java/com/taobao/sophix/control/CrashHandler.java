/*
 * Installs a single process-wide default uncaught-exception handler that, while enabled, reacts to
 * any crash other than OutOfMemoryError. It stores the crash count, forces a clean patch and
 * removes stored patches through SophixManager. It then uninstalls itself and forwards the
 * exception to the handler that was in place when the class was first used. Because the instance
 * is built during class initialisation, SophixManager's application must already be available
 * before any static method here is first called.
 */
package com.taobao.sophix.control;

import com.taobao.sophix.SophixManager;
import com.taobao.sophix.util.LogUtils;
import com.taobao.sophix.util.PreferenceUtils;

public class CrashHandler implements Thread.UncaughtExceptionHandler {
    private static CrashHandler instance = new CrashHandler();
    /**
     * Read once from preferences when the singleton is created; it is not changed anywhere in this
     * class.
     */
    private int crashCount = PreferenceUtils.getInt(SophixManager.getInstance().internal().application, "happ_crash_num", 0);
    /**
     * Captured at construction, before setEnabled can install this instance, so it never refers
     * back to this handler and delegation cannot loop.
     */
    private Thread.UncaughtExceptionHandler defaultHandler;
    /**
     * Both flags are volatile because the crash thread writes them while other threads may poll
     * isEnabled or hasCrashed.
     */
    private volatile boolean enabled = false;
    private volatile boolean crashed = false;

    private CrashHandler() {
        this.defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
    }

    static void setEnabled(boolean enabled) {
        instance.enabled = enabled;
        if (enabled) {
            Thread.setDefaultUncaughtExceptionHandler(instance);
            LogUtils.debug("CrashHandler", "crash handler is set..." + instance.crashCount);
            return;
        }
        // Disabling restores the handler captured at construction, not whatever was installed in
        // between.
        Thread.setDefaultUncaughtExceptionHandler(instance.defaultHandler);
    }

    static boolean isEnabled() {
        return instance.enabled;
    }

    static boolean hasCrashed() {
        return instance.crashed;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        // OutOfMemoryError is passed straight through without touching preferences or patches.
        if (!(ex instanceof OutOfMemoryError)) {
            this.crashed = true;
            PreferenceUtils.putInt(SophixManager.getInstance().internal().application, "happ_crash_num", this.crashCount);
            SophixManager.getInstance().internal().applyCleanPatch(false);
            SophixManager.getInstance().internal().cleanPatches();
            LogUtils.warn("CrashHandler", "crash is found, just clean patch, " + this.crashCount);
        }
        // The handler uninstalls itself before delegating, so any further uncaught exception goes
        // straight to the previous handler.
        setEnabled(false);
        this.defaultHandler.uncaughtException(thread, ex);
    }
}
