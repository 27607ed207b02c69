/*
 * Checks that a monitoring record has a name and data, adds the shared app and device fields, and
 * passes it to LogHandler for immediate reporting. It then logs the resulting JSON string, or logs
 * the error on rejection.
 */
package com.netease.cloudmusic.android.corona.monitor;

import android.text.TextUtils;

import com.netease.cloudmusic.android.corona.util.CoronaUtils;

import java.util.Map;

public class CrashReport {

    private final LogHandler logHandler = new LogHandler();

    /**
     * The holder class creates the instance only when getInstance first touches it.
     */
    public static CrashReport getInstance() {
        return SingletonHolder.instance;
    }

    public static class SingletonHolder {
        public static CrashReport instance = new CrashReport();

        private SingletonHolder() {}
    }

    public void logImmediate(String name, Map<String, Object> data, AppInfo appInfo, LogResult logResult) {
        try {
            // A fresh DataHandler per call means the shared fields come from this call's appInfo.
            final DataHandler dataHandler = new DataHandler(appInfo);
            if (TextUtils.isEmpty(name))
                throw new MonitorException("empty name: " + name);
            if (data == null || data.isEmpty())
                throw new MonitorException("empty data: " + data);

            // handle writes into the caller's map and returns it, so the catch below may print the
            // already enriched map.
            data = dataHandler.handle(data, false);
            final Object result = logHandler.handleImmediate(data, appInfo, logResult);
            CoronaUtils.Companion.log("Corona", String.format("name: %s, %s", name, result));
        } catch (MonitorException e) {
            CoronaUtils.Companion.log("Corona", String.format("ERROR! name: %s, data: %s, exception: %s", name, data, e));
            e.printStackTrace();
        }
    }
}
