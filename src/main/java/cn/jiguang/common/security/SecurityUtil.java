package cn.jiguang.common.security;

import java.util.UUID;

/** Security helpers of the SDK. */
public final class SecurityUtil {

    private SecurityUtil() {
    }

    /** A new random value for one request. */
    public static String getNonce() {
        // With the dashes removed, this is 32 lowercase hex digits from a random UUID.
        return UUID.randomUUID().toString().replace("-", "");
    }
}
