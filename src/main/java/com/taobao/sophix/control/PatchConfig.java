/*
 * Groups four package-visible boolean switches, all false until set.
 */
package com.taobao.sophix.control;

public class PatchConfig {
    boolean persistEnabled;
    boolean onBackgroundEnabled;
    boolean patchLoadPkVerifyEnabled;
    boolean bootReceiverEnabled;
}
