/*
 * Turns an enriched record into a flat JSON object and sends it to the process-wide statistic stub
 * under the monitor action. The stub's success or failure callbacks are passed on to the caller's
 * LogResult. Only strings, booleans and the six boxed number types enter the JSON. Any other value
 * raises an exception in debug builds or prints a stack trace in release builds.
 */
package com.netease.cloudmusic.android.corona.monitor;

import android.text.TextUtils;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import com.netease.cloudmusic.android.corona.statistic.MonitorStatisticStub;
import com.netease.cloudmusic.android.corona.statistic.StatisticResultCallback;
import com.netease.cloudmusic.android.corona.util.StatisticAction;

import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

class LogHandler {
    /**
     * When prefix is non-empty it is prepended to each key: prefix "x_" with key "a" writes "x_a";
     * a null or empty prefix keeps "a".
     */
    private void fillMapToJson(JSONObject jsonObject, Map<String,Object> map, String prefix){
        if (map == null || map.isEmpty()) {
            return;
        }
        Set<Map.Entry<String, Object>> entrys = map.entrySet();
        for(Map.Entry<String,Object> entry:entrys){
            String key = entry.getKey();
            if(TextUtils.isEmpty(key)){
                continue;
            }
            Object value = entry.getValue();
            // Null values are dropped silently, unlike unsupported types, which go to
            // throwDebugException below.
            if (value == null) {
                continue;
            }
            try {
                // A List value fails all three checks and is reported as illegal; in release
                // builds it is left out and the loop continues.
                if (MonitorUtils.isValidLogString(value) ||
                        MonitorUtils.isValidLogBoolean(value) ||
                        MonitorUtils.isValidLogNumber(value)) {
                    if (TextUtils.isEmpty(prefix)) {
                        jsonObject.put(key,value);
                    } else {
                        jsonObject.put(prefix+key,value);
                    }
                    continue;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // reached for unsupported types and for values the JSON object rejected
            MonitorUtils.throwDebugException(
                    new IllegalArgumentException(
                            "illegal json value type, " + key + " -> " + value + " of " + value.getClass())
            );
        }
    }

    public Object handleImmediate(Map<String, Object> dataMap, AppInfo appInfo, LogResult logResult) throws MonitorException {
        JSONObject logObj = new JSONObject();
        fillMapToJson(logObj, dataMap, null);
        // The string is taken before the stub sees the object and is returned to the caller
        // whatever the report's outcome.
        String logJson = logObj.toString();
        // Set through MonitorUtils.setMonitorStatisticStub; it must be set before this call, or
        // the logJSON call fails with a NullPointerException.
        MonitorStatisticStub stub = MonitorUtils.getMonitorStatisticStub();
        stub.logJSON(StatisticAction.ACTION_MONITOR, logObj, appInfo, new StatisticResultCallback() {
            @Override
            public void failure(@NotNull String action, @Nullable String logJson, @NotNull String errorMsg) {
                logResult.onFailure(action, logJson, errorMsg);
            }

            @Override
            public void success(@NotNull String action, @Nullable String logJson) {
                logResult.onSuccess(action, logJson);
            }
        });
        return logJson;
    }

    public LogHandler() {}
}
