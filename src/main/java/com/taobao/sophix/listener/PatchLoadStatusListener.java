package com.taobao.sophix.listener;

/** The app's listener for the patch manager's results (mode, code, info, patch version). */
public interface PatchLoadStatusListener {
    /**
     * Same values, in the same order, as ResultCallback.onResult.
     */
    void onResult(int mode, int code, String info, int patchVersion);
}
