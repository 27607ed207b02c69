package com.netease.ntunisdk.config;

import org.json.JSONObject;

/**
 * ms is the request time. waitMs is -1 when sent straight from the HTTP call, otherwise how long
 * callers were blocked.
 */
public interface IRealTimeConfigListener {

    /**
     * success
     *
     * @param result
     */
    void onSuccess(String slotKey, JSONObject result, long ms, long waitMs);

    /**
     * fail
     *
     * @param hitErrorCode  errorCode
     * @param hitErrorMsg   error message
     */
    void onFail(String slotKey, int hitErrorCode, String hitErrorMsg, long ms, long waitMs);
}
