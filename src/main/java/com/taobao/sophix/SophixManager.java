package com.taobao.sophix;

import com.taobao.sophix.control.SophixManagerImpl;

/**
 * The patch manager's entry point: one instance per process, whose {@link #internal()} does the
 * work.
 */
public class SophixManager {

    /**
     * Built when the class loads, so getInstance needs no locking.
     */
    private static final SophixManager instance = new SophixManager();

    /**
     * internal() returns this same object on every call.
     */
    private SophixManagerImpl impl = new SophixManagerImpl();

    public static SophixManager getInstance() {
        return instance;
    }

    public SophixManagerImpl internal() {
        return impl;
    }
}
