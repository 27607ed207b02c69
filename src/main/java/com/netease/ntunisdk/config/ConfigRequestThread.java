/*
 * Runs one real-time config request on its own thread. It arms a Timer with WaitTimeoutTask when
 * waitTimeout is positive, then makes the blocking HTTP call. The same Timer goes to
 * RequestCallback so it can be cancelled.
 */
package com.netease.ntunisdk.config;

import android.util.Log;

import java.util.Timer;

public class ConfigRequestThread extends Thread {
    public final RealTimeConfigManager manager;
    public final RealTimeConfigManager.RequestParams params;

    public ConfigRequestThread(RealTimeConfigManager manager, String name, RealTimeConfigManager.RequestParams params) {
        super(name);
        this.manager = manager;
        this.params = params;
    }

    @Override
    public void run() {
        // Created even without a timeout, so RequestCallback always has a Timer to cancel.
        Timer waitTimer = new Timer();
        if (params.waitTimeout > 0) {
            Log.d("RealTimeConfigManager", "RealTimeConfigManager waitTimer start " + params.waitTimeout);
            waitTimer.schedule(new WaitTimeoutTask(this), params.waitTimeout);
        }

        manager.sendHttpRequest(
                params.slotKey,
                "requestTask",
                manager.buildRequestBody(params.context, params.appId, params.slotKey, new String[0]),
                new RequestCallback(this, waitTimer)
        );
    }
}
