package cn.jiguang.api;

/** The SDK parts whose versions the login packet carries. */
public enum SdkType {
    /**
     * The constant names serve as SdkConfig version keys, so renaming one changes the lookup.
     */
    JCORE, JPUSH, JANALYTICS, JSHARE
}
