/*
 * Runs ScheduledTask probes one at a time on a single background thread, in submission order.
 * Before probing, it drops a task that waited longer than the A/B-configured maximum delay, or
 * whose network type differs from the current one. Each task is caught and logged so one failure
 * does not stop later ones.
 */
package com.netease.nimlib.push.schedule;

import android.os.SystemClock;

import com.netease.nimlib.SDKContext;
import com.netease.nimlib.abtest.AbTestConfig;
import com.netease.nimlib.log.core.logger.CPLogger;
import com.netease.nimlib.util.NetworkUtils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class WebSocketTaskController  {

    private static final String TAG = "WebSocketTaskController";

    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    /**
     * Example: maxDelay 30000, task created at 1000 and run at 32000, so 31000 exceeds 30000 and
     * the task is skipped.
     */
    private static void runTask(ScheduledTask task) {
        try {
            long now = SystemClock.elapsedRealtime();
            long maxDelay = AbTestConfig.getScheduleMaxDelay();
            if ((now - task.getScheduledTime()) > maxDelay) {
                CPLogger.e(TAG, String.format("Skipping %s due to excessive delay: %s - %s > %s",
                        task, now, task.getScheduledTime(), maxDelay));
                return;
            }

            // If the network type has changed, give up this probe
            int networkType = NetworkUtils.getNetworkType(SDKContext.getContext());
            if (networkType != task.getNetworkType()) {
                CPLogger.e(TAG, String.format("Skipping %s due to network type changed: %s -> %s", task, task.getNetworkType(), networkType));
                return;
            }

            task.probeWebSocket();
        } catch (Throwable throwable) {
            CPLogger.e(TAG, "Exception in scheduleTask", throwable);
        }
    }

    public void schedule(ScheduledTask task) {
        // Returns immediately; the task waits behind any earlier ones. Once shutdown has been
        // called, submit rejects new tasks with RejectedExecutionException.
        executor.submit(() -> runTask(task));
    }

    /**
     * Tasks already queued still run; only new submissions are refused.
     */
    public void shutdown() {
        try {
            executor.shutdown();
        } catch (Throwable throwable) {
            CPLogger.e(TAG, "Exception in shutdown", throwable);
        }
    }
}
