/*
 * Carries the state of one detection run: a network status, set fluently and defaulting to
 * UNKNOWN, and an optional log of steps in which each step is appended as a single-entry JSON
 * object in call order. Steps are recorded only when the global config exists and enables
 * detection-path recording, so with recording off getDetectionPaths stays null for callers.
 */
package com.netease.triton.modules.detection.strategy.alpha.consumer;

import androidx.annotation.Nullable;

import com.netease.triton.TritonConfig;
import com.netease.triton.framework.consumable.oneoff.AbstractOneOffConsumable;
import com.netease.triton.modules.networkstatus.NetworkStatus;
import com.netease.triton.util.S;
import com.netease.triton.util.TritonUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DetectionConsumable extends AbstractOneOffConsumable<IDetectionConsumer, Boolean> {

    private NetworkStatus networkStatus = NetworkStatus.UNKNOWN;

    /**
     * Stays null until the first recorded step, so callers must handle null as well as an array.
     */
    private JSONArray detectionPaths;

    public void nextDetectionPath(String key, Object result) {
        final TritonConfig tritonConfig = TritonUtil.getConfig();
        // Checked on every call, so switching the config mid-run records only the later steps.
        if (tritonConfig == null || !tritonConfig.isRecordDetectionPaths()) {
            // 关闭了记录检测路径则不进行记录
            return;
        }
        if (detectionPaths == null) {
            detectionPaths = new JSONArray();
        }
        try {
            final JSONObject json = new JSONObject();
            // A repeated key still adds a new entry, because each step gets its own object.
            json.put(key, result);
            detectionPaths.put(json);
        } catch (JSONException e) {
            // A failing put is logged and only this step is dropped, while earlier steps stay in
            // the array.
            S.LOG.e("[DetectionConsumable]nextDetectionPath, error: ", e);
        }
    }

    @Nullable
    public JSONArray getDetectionPaths() {
        return detectionPaths;
    }

    public NetworkStatus getNetworkStatus() {
        return networkStatus;
    }

    /**
     * Returns this so the status can be set inline while building the consumable.
     */
    public DetectionConsumable networkStatus(NetworkStatus networkStatus) {
        this.networkStatus = networkStatus;
        return this;
    }
}
