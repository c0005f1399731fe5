package cn.jiguang.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/** What the device's context tells about its network. */
public final class ContextUtil {

    // Names of TelephonyManager's NETWORK_TYPE_* values, indexed by value
    private static final String[] NETWORK_TYPE_NAMES = {
            "UNKNOWN", "GPRS", "EDGE", "UMTS", "CDMA", "EVDO_0", "EVDO_A", "1xRTT", "HSDPA", "HSUPA", "HSPA",
            "IDEN", "EVDO_B", "LTE", "EHRPD", "HSPAP", "GSM", "TD_SCDMA", "IWLAN", "LTE_CA", "NR"};

    private ContextUtil() {
    }

    public static String getNetworkTypeName(Context context, int networkType) {
        // Negative values, or values beyond the table, give "UNKNOWN"; the context is not read.
        return networkType >= 0 && networkType < NETWORK_TYPE_NAMES.length ? NETWORK_TYPE_NAMES[networkType] : NETWORK_TYPE_NAMES[0];
    }

    /** The active network as one key, so that a change of network can be seen. */
    public static String getStateKey(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        // With no active network the key is "", so going offline also counts as a change.
        return info == null ? "" : info.getTypeName() + "/" + info.getSubtypeName();
    }
}
