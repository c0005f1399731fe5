package com.elnolin.TestTool.application;

import com.facebook.soloader.SoLoader;

/**
 * The host's part under Robolectric, which has no native library folder: Fresco's loader runs in
 * test mode. Robolectric picks this class up in place of MyApplication by its name.
 */
public class TestMyApplication extends MyApplication {
    @Override
    public void onCreate() {
        // This must come before super.onCreate() so Fresco's loader is already in test mode when
        // MyApplication starts.
        SoLoader.setInTestMode();
        super.onCreate();
    }
}
