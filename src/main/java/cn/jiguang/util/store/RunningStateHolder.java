package cn.jiguang.util.store;

import cn.jiguang.core.service.ServiceRegistry;

/** Tells whether the push service of this process runs. */
public final class RunningStateHolder {

    private static final RunningStateHolder instance = new RunningStateHolder();

    private RunningStateHolder() {
    }

    public static RunningStateHolder get() {
        return instance;
    }

    public boolean isRunning() {
        // The same check as SessionStore.isReady: any nonzero state means running.
        return ServiceRegistry.state.get() != 0L;
    }
}
