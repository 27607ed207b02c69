/*
 * Receives the result of a ConfigRequestThread's request and ends the wait. It always cancels the
 * shared Timer. Only when it is the one to clear waiting does it drain pending callbacks and pass
 * the result, with the blocked duration as waitMs, to the request's own listener.
 */
package com.netease.ntunisdk.config;

import android.util.Log;

import java.util.Timer;

import org.json.JSONObject;

public class RequestCallback implements IRealTimeConfigListener {
    public final ConfigRequestThread thread;
    public final Timer timer;

    public RequestCallback(ConfigRequestThread thread, Timer timer) {
        this.thread = thread;
        this.timer = timer;
    }

    @Override
    public void onSuccess(String slotKey, JSONObject result, long ms, long waitMs) {

        // Parsed before the race check, so a response that arrives after the timeout still updates
        // the blocklist and global config for later checks.
        thread.manager.parseConfig(result);

        Log.d("RealTimeConfigManager", "RealTimeConfigManager requestConfig.onSuccess cost " + ms);
        // False means WaitTimeoutTask already cleared waiting, drained the callbacks and reported
        // -2 to the listener, so nothing is reported again.
        if (!thread.manager.waiting.getAndSet(false)) {
            timer.cancel();
            return;
        }

        timer.cancel();
        long waitingTime = thread.manager.getBlockedDuration();
        thread.manager.invokePendingCallbacks();

        IRealTimeConfigListener listener = thread.params.listener;
        if (listener != null) {
            listener.onSuccess(slotKey, result, ms, waitingTime);
        }

    }

    @Override
    public void onFail(String slotKey, int hitErrorCode, String hitErrorMsg, long ms, long waitMs) {

        if (!thread.manager.waiting.getAndSet(false)) {
            timer.cancel();
            return;
        }

        timer.cancel();
        long waitingTime = thread.manager.getBlockedDuration();
        thread.manager.invokePendingCallbacks();

        IRealTimeConfigListener listener = thread.params.listener;
        if (listener != null) {
            listener.onFail(slotKey, hitErrorCode, hitErrorMsg, ms, waitingTime);
        }
    }

}
