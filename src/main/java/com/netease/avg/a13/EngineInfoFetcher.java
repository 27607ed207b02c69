/*
 * Gathers the engine version, the last played engine type, the device model and the SDK level into
 * a map. It turns the map into a JSON string with Gson and passes it to the callback on the
 * calling thread before fetch returns.
 */
package com.netease.avg.a13;

import android.content.Context;
import android.os.Build;

import com.google.gson.Gson;
import com.netease.avg.a13.util.AppTokenUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * Describes the game engine and device (JSON) for crash reports.
 */
public class EngineInfoFetcher {

    public interface EngineInfoCallback {
        void onResult(String engineInfo);
    }

    private final Context mContext;

    public EngineInfoFetcher(Context context) {
        mContext = context;
    }

    public void fetch(EngineInfoCallback callback) {
        Map<String, Object> info = new HashMap<>();
        info.put("engineVersion", AppTokenUtil.getEngineVersion());
        info.put("lastPlayEngineType", AppTokenUtil.getLastPlayEngineType());
        info.put("model", Build.MODEL);
        info.put("sdk", Build.VERSION.SDK_INT);
        // With a null callback the JSON is built and then discarded.
        if (callback != null) {
            callback.onResult(new Gson().toJson(info));
        }
    }
}
