package cn.jiguang.core.info;

import android.content.Context;
import android.os.Build;

import cn.jiguang.api.SdkType;
import cn.jiguang.session.SdkConfig;
import cn.jiguang.storage.ShareDataStore;

/** What the register and login packets tell about this device and the SDK. */
public final class DeviceInfoCollector {

    private static final DeviceInfoCollector instance = new DeviceInfoCollector();

    private DeviceInfoCollector() {
    }

    public static DeviceInfoCollector getInstance() {
        return instance;
    }

    public String getPushVersion() {
        // The SdkType name serves as the key, so JPUSH and JCORE versions are looked up
        // separately.
        return SdkConfig.getVersion(SdkType.JPUSH.name(), "");
    }

    public String getCoreVersion() {
        return SdkConfig.getVersion(SdkType.JCORE.name(), "");
    }

    /** "1" while the push service runs, else "0". */
    public String getRunningFlag() {
        return ShareDataStore.isRunning() ? "1" : "0";
    }

    public String getRomVersion() {
        // Build.DISPLAY is the build ID string shown to the user.
        return Build.DISPLAY;
    }

    /** The device flags of the login packet; this code defines none, so 0. */
    public byte getFlags(Context context) {
        return 0;
    }
}
