/*
 * Stand-in for the NetEase android-extension library (service keeper, IPC, helpers): com.netease.android.extension.timeout.TimeoutTask (outside code, not served by any registry).
 * Runs a function on a worker thread and waits at most the timeout (ms) for its result; null on timeout or error.
 */
package com.netease.android.extension.timeout;

import com.netease.android.extension.func.NFunc0R;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

public class TimeoutTask<T> {
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

    private final NFunc0R<T> func;
    private final long timeout;

    public TimeoutTask(NFunc0R<T> func, long timeout) {
        this.func = func;
        this.timeout = timeout;
    }

    public T execute() {
        if (func == null) {
            return null;
        }
        Future<T> future = EXECUTOR.submit(new Callable<T>() {
            @Override
            public T call() {
                return func.call();
            }
        });
        try {
            return timeout > 0 ? future.get(timeout, TimeUnit.MILLISECONDS) : future.get();
        } catch (Exception e) {
            future.cancel(true);
            return null;
        }
    }
}
