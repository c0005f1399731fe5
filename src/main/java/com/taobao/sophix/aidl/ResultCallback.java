package com.taobao.sophix.aidl;

/**
 * Carries the same four values as PatchLoadStatusListener.onResult, in the same order.
 */
public interface ResultCallback {
    /** mode: 0 normal, 1 QR, 2 local; code: the step's result code. */
    void onResult(int mode, int code, String info, int patchVersion);
}
