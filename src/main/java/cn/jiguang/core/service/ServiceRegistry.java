package cn.jiguang.core.service;

import java.util.concurrent.atomic.AtomicLong;

/** The push service's state in this process: 0 while it is stopped. */
public final class ServiceRegistry {

    /**
     * Shared across threads: SessionStore sets 1 on start and 0 on stop.
     */
    public static final AtomicLong state = new AtomicLong();

    private ServiceRegistry() {
    }
}
