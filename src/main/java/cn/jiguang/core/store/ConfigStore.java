package cn.jiguang.core.store;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

import cn.jiguang.core.Constants;

/** The SDK's settings: the app's manifest meta-data, read through Constants.defaultContext. */
public final class ConfigStore {

    private ConfigStore() {
    }

    /** The meta-data value of that name, or null (also when no context is set). */
    public static String getValue(String name) {
        // Read on every call, so a context set later is picked up.
        Context context = Constants.defaultContext;
        if (context == null) {
            return null;
        }
        try {
            Bundle metaData = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
            // The bundle is null when the manifest declares no meta-data.
            return metaData == null ? null : metaData.getString(name);
        } catch (PackageManager.NameNotFoundException e) {
            // The app's own package cannot be found; treated like an absent value.
            return null;
        }
    }
}
