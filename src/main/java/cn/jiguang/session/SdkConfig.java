package cn.jiguang.session;

/** The versions of the SDK parts in the app. */
public final class SdkConfig {

    private static final SdkConfig instance = new SdkConfig();

    private SdkConfig() {
    }

    public static SdkConfig getInstance() {
        return instance;
    }

    /** The version of the named part (an SdkType name); no part states one in this code, so the default. */
    public static String getVersion(String sdk, String defaultValue) {
        // The name does not matter here; every caller gets its own default back.
        return defaultValue;
    }
}
