package cn.jiguang.core.info.cache;

/** Keeps the random seed that the last register packet carried. */
public final class SessionIdStore {

    /**
     * Volatile, so a seed set on one thread is visible to readers on other threads.
     */
    private static volatile int seed;

    private SessionIdStore() {
    }

    public static void setSeed(int value) {
        seed = value;
    }
}
