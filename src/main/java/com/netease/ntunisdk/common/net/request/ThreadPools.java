/*
 * Builds executors for network work; each call creates a separate pool with its own thread-name
 * counter.
 */
package com.netease.ntunisdk.common.net.request;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Executors for network calls.
 */
public class ThreadPools {

    /** An unbounded pool of daemon threads that end after 60 seconds idle. */
    public static ExecutorService defaultExecutor() {
        // The counter belongs to this pool only, so thread names run ntunisdk-net-1,
        // ntunisdk-net-2 and so on within each pool.
        final AtomicInteger count = new AtomicInteger();
        // With core size 0 and a SynchronousQueue that holds no tasks, each task goes to an idle
        // thread or to a new one.
        return new ThreadPoolExecutor(0, Integer.MAX_VALUE, 60, TimeUnit.SECONDS,
                new SynchronousQueue<Runnable>(), new ThreadFactory() {
                    @Override
                    public Thread newThread(Runnable r) {
                        Thread thread = new Thread(r, "ntunisdk-net-" + count.incrementAndGet());
                        // Daemon threads do not keep the JVM running on their own.
                        thread.setDaemon(true);
                        return thread;
                    }
                });
    }
}
