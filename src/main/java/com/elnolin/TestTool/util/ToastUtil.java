package com.elnolin.TestTool.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.elnolin.TestTool.application.MyApplication;

/**
 * Short messages at the bottom of the screen.
 */
public class ToastUtil {

    public static void show(String msg) {
        // The application context lets any caller show it, as long as the call is made on a thread
        // with a Looper.
        Toast.makeText(MyApplication.getContext(), msg, Toast.LENGTH_SHORT).show();
    }

    /** Shows the message for about this many milliseconds. */
    public static void showTimed(Context context, String msg, int millis) {
        // A long toast lasts about 3.5 seconds, so millis can only shorten it.
        final Toast toast = Toast.makeText(context, msg, Toast.LENGTH_LONG);
        toast.show();
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                toast.cancel();
            }
        }, millis);
    }
}
