package cn.jiguang.core;

import android.content.Context;

/** Values the SDK shares: the context to fall back on, its label in messages, the client's tag in reports. */
public final class Constants {

    public static final String SDK_LABEL = "push SDK";

    /**
     * Mutable statics, null until assigned.
     */
    public static Context defaultContext;

    public static String clientTag;

    private Constants() {
    }
}
