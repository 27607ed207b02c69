/*
 * Fires after waitTimeout milliseconds. If the request has not yet cleared waiting, it takes the
 * flag and reports failure code -2 to the request's listener, with waitTimeout as ms. It then
 * releases pending callbacks with whatever blocklist is current.
 */
package com.netease.ntunisdk.config;

import android.util.Log;

import java.util.TimerTask;

public class WaitTimeoutTask extends TimerTask {

    public final ConfigRequestThread thread;

    public WaitTimeoutTask(ConfigRequestThread thread) {
        this.thread = thread;
    }

    @Override
    public void run() {
        if (thread.manager.waiting.getAndSet(false)) {
            Log.d("RealTimeConfigManager", "RealTimeConfigManager waitTimer run ");
            long ms = thread.params.waitTimeout;
            IRealTimeConfigListener listener = thread.params.listener;
            if (listener != null) {
                listener.onFail(thread.params.slotKey, -2, "waitTimer force timeout", ms,
                        thread.manager.getBlockedDuration());
            }
            thread.manager.invokePendingCallbacks();
        }
    }

}
