/*
 * Adapts ResultCallback to an app-supplied PatchLoadStatusListener, passing all four result values
 * through unchanged.
 */
package com.taobao.sophix.aidl;

import com.taobao.sophix.listener.PatchLoadStatusListener;

/** Hands each result on to the app's listener. */
public class PatchStatusCallback implements ResultCallback {

    private final PatchLoadStatusListener listener;

    public PatchStatusCallback(PatchLoadStatusListener listener) {
        this.listener = listener;
    }

    public PatchLoadStatusListener getListener() {
        return listener;
    }

    @Override
    public void onResult(int mode, int code, String info, int patchVersion) {
        // A null listener is accepted; results are then dropped without error.
        if (listener != null) {
            listener.onResult(mode, code, info, patchVersion);
        }
    }
}
