package cn.jiguang.core.device;

import java.util.UUID;

/** An identity for this device, made once for the process. */
public final class IdentityProvider {

    /**
     * A new UUID at each process start, so it changes on every launch.
     */
    private static final String identity = UUID.randomUUID().toString();

    private IdentityProvider() {
    }

    public static String getIdentity() {
        return identity;
    }
}
