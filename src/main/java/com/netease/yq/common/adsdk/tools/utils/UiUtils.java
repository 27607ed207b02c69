/*
 * Sends runnables to the main thread through one shared Handler, either at once or after a delay.
 * Background work goes to a growing pool or, for the ad SDK, to one worker thread. A delayed
 * runnable can be cancelled by passing the same instance to removeUiCallbacks.
 */
package com.netease.yq.common.adsdk.tools.utils;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 线程切换：主线程执行（可延迟）与后台执行；广告 SDK 的后台任务单独排在一个单线程池里。
 */
public class UiUtils {
    private static final Handler sMainHandler = new Handler(Looper.getMainLooper());
    private static final ExecutorService sBackground = Executors.newCachedThreadPool();
    /**
     * With a single thread, ad SDK tasks never overlap and run in the order they were submitted.
     */
    private static final ExecutorService sAdSdkBackground = Executors.newSingleThreadExecutor();

    /** On the main thread already, the runnable runs at once; otherwise it is posted. */
    public static void runOnUiThread(Runnable runnable) {
        if (runnable == null) {
            return;
        }
        // On the main thread the runnable has finished by the time this method returns. From any
        // other thread it only queues.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            sMainHandler.post(runnable);
        }
    }

    /**
     * Always posts, even from the main thread, so a delay of 0 still runs after the current
     * message.
     */
    public static void runOnUiThread(Runnable runnable, long delayMillis) {
        if (runnable != null) {
            sMainHandler.postDelayed(runnable, delayMillis);
        }
    }

    public static void removeUiCallbacks(Runnable runnable) {
        if (runnable != null) {
            sMainHandler.removeCallbacks(runnable);
        }
    }

    public static void runInBackground(Runnable runnable) {
        if (runnable != null) {
            sBackground.execute(runnable);
        }
    }

    public static void runAdSdkInBackground(Runnable runnable) {
        if (runnable != null) {
            sAdSdkBackground.execute(runnable);
        }
    }
}
