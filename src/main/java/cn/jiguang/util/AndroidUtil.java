package cn.jiguang.util;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Process;
import android.provider.Settings;
import android.util.Base64;
import android.widget.Toast;

import cn.jiguang.storage.ShareDataStore;

import java.security.MessageDigest;
import java.util.List;

/** Device, app and hash helpers of the SDK. */
public final class AndroidUtil {

    private AndroidUtil() {
    }

    public static String getAppKey(Context context, String defaultValue) {
        return orDefault(ShareDataStore.getAppKey(context), defaultValue);
    }

    public static String getChannelId(Context context, String defaultValue) {
        return orDefault(getChannel(context), defaultValue);
    }

    /** The registration id that the push server gave (stored with the session). */
    public static String getRegisterId(Context context, String defaultValue) {
        return orDefault(ShareDataStore.getStringField(context), defaultValue);
    }

    /** The channel the app came through: the package that installed it, or "". */
    public static String getChannel(Context context) {
        try {
            String installer = context.getPackageManager().getInstallerPackageName(context.getPackageName());
            // Null when no installer is recorded, as for an app installed over adb; returned as ""
            // so callers need no null check.
            return installer == null ? "" : installer;
        } catch (IllegalArgumentException e) {
            // Thrown when the package is not installed.
            return "";
        }
    }

    /** Lower-case hex MD5 of the UTF-8 bytes, or null. */
    public static String md5(String s) {
        if (s == null) {
            return null;
        }
        try {
            StringBuilder hex = new StringBuilder();
            // Each byte is masked to 0..255 and padded to two digits, so the result is always 32
            // characters; e.g. 0x0a becomes "0a".
            for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes("UTF-8"))) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (Exception e) {
            // Any failure, such as a missing MD5 provider, gives null, as for null input.
            return null;
        }
    }

    public static String digest(String s) {
        return md5(s);
    }

    public static String hash(String s) {
        return md5(s);
    }

    public static String encode(byte[] data) {
        // NO_WRAP means no line breaks, so the result fits in one header or field.
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }

    public static String getDeviceIdentity(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // No connectivity service, or no active network, counts as not connected.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static String getPackageName(Context context) {
        return context.getPackageName();
    }

    /** When the app was first installed (ms), as text; "" if unknown. */
    public static String getInstallTime(Context context) {
        try {
            return String.valueOf(context.getPackageManager().getPackageInfo(context.getPackageName(), 0).firstInstallTime);
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static String getProcessName(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = manager == null ? null : manager.getRunningAppProcesses();
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo process : processes) {
                // Matched by pid, since the app's processes share the package name.
                if (process.pid == Process.myPid()) {
                    return process.processName;
                }
            }
        }
        // Null when the system lists no process with this pid.
        return null;
    }

    /** "a.b.c" as one number, one byte a part: (a << 16) | (b << 8) | c. */
    public static long parseVersion(String version) {
        // E.g. "1.2.3" gives (1 << 16) | (2 << 8) | 3 = 66051. Non-digits are stripped ("2-beta"
        // counts as 2), an empty part counts as 0, a trailing "." adds no part, only the low byte
        // of a part is kept (256 becomes 0), and a fourth part shifts everything one more byte. A
        // part too large for a long throws NumberFormatException.
        long value = 0L;
        for (String part : version.split("\\.")) {
            String digits = part.replaceAll("\\D", "");
            value = value << 8 | (digits.isEmpty() ? 0L : Long.parseLong(digits) & 0xff);
        }
        return value;
    }

    /** Keeps the extra value of a registration reply. */
    public static void saveExtra(Context context, String extra) {
        ShareDataStore.setValue(extra);
    }

    /** Sends the action to this app's receivers with one string extra. */
    public static void broadcast(Context context, String action, String key, String value) {
        // setPackage keeps the broadcast within this app.
        context.sendBroadcast(new Intent(action).putExtra(key, value).setPackage(context.getPackageName()));
    }

    /** Sends the action to this app's receivers with the bundle as extras. */
    public static void sendAction(Context context, String action, Bundle extras) {
        context.sendBroadcast(new Intent(action).putExtras(extras).setPackage(context.getPackageName()));
    }

    /** Shows the message as a toast on the main thread; Toast.LENGTH_SHORT is short, any other duration long. */
    public static void showMessage(final Context context, final String message, final int duration) {
        // Posted to the main looper, so this can be called from any thread.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(context, message, duration == Toast.LENGTH_SHORT ? Toast.LENGTH_SHORT : Toast.LENGTH_LONG).show();
            }
        });
    }

    private static String orDefault(String value, String defaultValue) {
        return StringUtil.isEmpty(value) ? defaultValue : value;
    }
}
