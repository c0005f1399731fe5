/*
 * Decides whether the current device is supported, combining a caller-filled blacklist of model
 * and SDK pairs with fixed platform checks. isSupported returns true when forceSupport is set or
 * isBlacklisted finds no match.
 */
package com.taobao.sophix.util;

import android.os.Build;
import android.text.TextUtils;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class SupportUtils {

    private static boolean forceSupport;

    private static List<BlacklistEntry> blackList = new ArrayList<BlacklistEntry>();

    /**
     * Entries are appended without deduplication and kept for the life of the process; an
     * sdkVersionInt of 0 matches any SDK level.
     */
    public static void addBlackListEntry(String model, int sdkVersionInt) {
        BlacklistEntry entry = new BlacklistEntry(model, sdkVersionInt);
        blackList.add(entry);
    }

    public static boolean isSupported() {
        return forceSupport || !isBlacklisted();
    }

    /**
     * Devices below API 14 are always blacklisted. Otherwise an entry matches when its model
     * equals Build.MODEL exactly, case included, and its SDK is 0 or the device's; e.g. ("X", 0)
     * matches model X at every level. A non-empty system property, read by reflection, on a device
     * below API 21 also blacklists it; a reflection failure is logged and does not.
     */
    private static boolean isBlacklisted() {
        final String DEVICE = Build.MODEL;
        final int DEVICE_SDK = Build.VERSION.SDK_INT;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            for (BlacklistEntry entry : blackList) {
                if ((DEVICE_SDK == entry.sdkVersion || entry.sdkVersion == 0) && DEVICE.equals(entry.model)) {
                    return true;
                }
            }
            try {
                Class<?> SystemProperties = Class.forName("android.os.SystemProperties");
                Method get = SystemProperties.getDeclaredMethod("get", String.class);
                String yunosVersion = (String) get.invoke(null, "ro.yunos.version");
                if (!TextUtils.isEmpty(yunosVersion)) {
                    LogUtils.info("SupportUtils", "isInBlackList", "yunos version is " + yunosVersion);
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                        LogUtils.error("SupportUtils", "isInBlackList", "don't support this yunos device");
                        return true;
                    }
                }
            } catch (Exception e) {
                LogUtils.errorWithThrowable("SupportUtils", "isInBlackList", e);
            }
        } else {
            LogUtils.error("SupportUtils", "isInBlackList", "don't support sdk " + DEVICE_SDK);
            return true;
        }
        return false;
    }

    private static class BlacklistEntry {

        BlacklistEntry(String model, int sdkInt) {
            this.model = model;
            this.sdkVersion = sdkInt;
        }

        String model;
        int sdkVersion;
    }
}
