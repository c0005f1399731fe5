/*
 * Writes error messages to the Android log under the tag OkHttp, and only while the enabled flag
 * is true.
 */
package com.zhy.okhttp.log;

import android.util.Log;

public class Logger {

    //程序运行在非Debug模式下将此变量设置为false
    private static boolean enabled;


    public static void logError(String msg) {
        if (!enabled) {
            return;
        }
        Log.e("OkHttp", msg);

    }
}
