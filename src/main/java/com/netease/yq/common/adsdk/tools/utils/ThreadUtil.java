/*
 * Runs work on the main thread, on ad-hoc child threads, on a fixed pool of three threads, or on a
 * single ordered thread. The pool of three is shared by getResult, execute and
 * getNetworkThreadPool. The single-thread executor is shared by executeSingly and
 * executeOnSingleExecutor, so tasks from both run one at a time in submission order.
 */
package com.netease.yq.common.adsdk.tools.utils;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class ThreadUtil {

    /**
     * The Handler binds to the main looper, whichever thread loads this class.
     * runOnMainThread therefore always reaches the main thread.
     */
    @SuppressLint("HandlerLeak")
    private static Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void dispatchMessage(Message msg) {
            super.dispatchMessage(msg);
        }
    };

    /**
     * Fixed at three threads, so further tasks wait in the queue until a thread is free.
     */
    private static ExecutorService networkThreadPool = Executors.newFixedThreadPool(3);
    private static ExecutorService singleThreadPool = Executors.newSingleThreadExecutor();
    /**
     * Public and non-final; the static block points it at AsyncTask's parallel executor.
     */
    public static Executor THREAD_POOL_EXECUTOR;

    static {
        THREAD_POOL_EXECUTOR = AsyncTask.THREAD_POOL_EXECUTOR;
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    public static <T> T getResult(Callable<T> callable) {
        Future f = networkThreadPool.submit(callable);
        Object result = null;
        try {
            result = f.get();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return (T) result;
    }

    /**
     * Only a call from the main thread starts a new thread. On any other thread the runnable runs
     * inline and synchronously before this method returns.
     */
    public static void runOnChildThread(Runnable r) {
        if (r == null) return;
        if (isRunMainThread()) {
            Thread thread = new Thread(r);
            thread.start();
        } else {
            r.run();
        }
    }

    public static void runOnMainThread(Runnable r) {
        if (r == null) return;
        if (isRunMainThread()) {
            r.run();
        } else {
            // Off the main thread the runnable is queued and runs later, after this method has
            // returned.
            handler.post(r);
        }
    }

    public static void execute(Runnable r) {
        networkThreadPool.execute(r);
    }

    /**
     * Runs the task on AsyncTask's parallel pool. Standard AsyncTask throws IllegalStateException
     * if the same task is executed twice.
     */
    public static final AsyncTask executeOnExecutor(AsyncTask asyncTask, Object... args) {
        asyncTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, args);
        return asyncTask;
    }

    public static final AsyncTask executeOnSingleExecutor(AsyncTask asyncTask, Object... args) {
        asyncTask.executeOnExecutor(singleThreadPool, args);
        return asyncTask;
    }

    /**
     * 任务按提交顺序在同一个线程中依次执行
     */
    public static void executeSingly(Runnable r) {
        singleThreadPool.execute(r);
    }

    public static ExecutorService getNetworkThreadPool(){
        return networkThreadPool;
    }

    /**
     * A thread without a Looper has myLooper() return null, so it counts as not being the main
     * thread.
     */
    public static boolean isRunMainThread() {
        return Looper.getMainLooper() == Looper.myLooper();
    }
}
