/*
 * Runs submitted work on one shared thread pool whose threads are named "sophix" and are daemon
 * threads.
 */
package com.taobao.sophix.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/** Runs the patch manager's work off the calling thread. */
public class ThreadUtils {

    /**
     * A cached pool reuses idle threads and adds a new one whenever all are busy.
     */
    private static final ExecutorService executor = Executors.newCachedThreadPool(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread t = new Thread(r, "sophix");
            // Daemon threads do not keep the JVM from exiting.
            t.setDaemon(true);
            return t;
        }
    });

    public static void execute(Runnable runnable) {
        executor.execute(runnable);
    }
}
