/*
 * Shared helpers for the patch controller. getOsInfo builds the device description string, and
 * handlePatchCallback sends each result to both the caller's callback and the manager's global
 * status listener. isMainProcess decides whether the running process is the app's main process by
 * comparing the current process name with the package's main process name.
 */
package com.taobao.sophix.control;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.taobao.sophix.SophixManager;
import com.taobao.sophix.aidl.ResultCallback;
import com.taobao.sophix.util.LogUtils;

public class SophixHelper {
    private static String currentProcessName;
    private static String mainProcessName;

    public static String getOsInfo() {
        StringBuilder info = new StringBuilder(32);
        // Produces "osversion=…,manufacturer=…,brand=…,model=…,os=android" with no trailing comma.
        info.append("osversion").append("=").append(Build.VERSION.RELEASE).append(",");
        info.append("manufacturer").append("=").append(Build.MANUFACTURER).append(",");
        info.append("brand").append("=").append(Build.BRAND).append(",");
        info.append("model").append("=").append(Build.MODEL).append(",");
        info.append("os").append("=").append("android");
        return info.toString();
    }

    public static void handlePatchCallback(ResultCallback statusCallback, int code, String msg) {
        // The short form always reports patch version 0.
        handlePatchCallback(statusCallback, code, msg, 0);
    }

    public static void handlePatchCallback(ResultCallback statusCallback, int code, String msg, int patchVersion) {
        if (statusCallback != null) {
            // The mode sent is the PatchType ordinal, so reordering that enum changes the values
            // callbacks receive.
            int mode = SophixManager.getInstance().internal().getPatchType().ordinal();
            try {
                statusCallback.onResult(mode, code, msg, patchVersion);
            } catch (Exception e) {
                LogUtils.errorWithThrowable("ControlFlow", "handlePatchCallback exception", e);
            }
        }
        // The identity check keeps a listener that is also the caller's callback from being
        // notified twice. Exceptions from the global listener are dropped without logging.
        if (SophixManager.getInstance().internal().statusListener != null && SophixManager.getInstance().internal().statusListener != statusCallback) {
            try {
                SophixManager.getInstance().internal().statusListener.onResult(SophixManager.getInstance().internal().getPatchType().ordinal(), code, msg, patchVersion);
            } catch (Exception e) {
            }
        }
    }

    /**
     * The results are cached in static fields that each call overwrites. If the lookup throws, the
     * values from an earlier call stay in place, and an unknown current process is treated as the
     * main process.
     */
    public static boolean isMainProcess(Context context) {
        try {
            currentProcessName = getCurrentProcessName(context);
            mainProcessName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).applicationInfo.processName;
        } catch (Throwable th) {
        }
        LogUtils.debug("ControlFlow", "check is main process or not. ", "curProcess", currentProcessName, "mainProcess", mainProcessName);
        if (TextUtils.isEmpty(currentProcessName)) {
            return true;
        }
        return currentProcessName.equals(mainProcessName);
    }

    private static String getCurrentProcessName(Context context) {
        int pid = android.os.Process.myPid();
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (activityManager == null) {
            return null;
        }
        // If getRunningAppProcesses returns null, iterating it throws, and the Throwable catch in
        // isMainProcess absorbs the error.
        for (ActivityManager.RunningAppProcessInfo appProcess : activityManager.getRunningAppProcesses()) {
            if (appProcess.pid == pid) {
                return appProcess.processName;
            }
        }
        return null;
    }
}
