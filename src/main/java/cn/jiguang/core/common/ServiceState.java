package cn.jiguang.core.common;

import cn.jiguang.core.service.ServiceRegistry;

/** The push service's state as the connection code sees it. */
public class ServiceState {

    /** True unless a session has been started and not stopped (see SessionStore). */
    public boolean isStopped() {
        // Any non-zero state counts as running.
        return ServiceRegistry.state.get() == 0L;
    }
}
