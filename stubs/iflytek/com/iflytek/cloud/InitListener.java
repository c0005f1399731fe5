package com.iflytek.cloud;

/** Stand-in for the iFlytek speech SDK: told when the engine has started (0 = ready). */
public interface InitListener {
    void onInit(int code);
}
