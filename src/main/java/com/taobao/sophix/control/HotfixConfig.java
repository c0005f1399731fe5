/*
 * Holds two boolean flags that only this package can set; volatile makes each write visible to
 * later reads on any thread.
 */
package com.taobao.sophix.control;

/** Two process-wide switches that initialize resets. */
public class HotfixConfig {
    private static volatile boolean firstFlag;
    private static volatile boolean secondFlag;

    static void setFirstFlag(boolean flag) {
        firstFlag = flag;
    }

    static void setSecondFlag(boolean flag) {
        secondFlag = flag;
    }
}
