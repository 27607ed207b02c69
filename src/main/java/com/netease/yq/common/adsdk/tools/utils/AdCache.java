/*
 * Static in-memory map from ad id to arbitrary source data; empty ids, and null data on save, are
 * ignored.
 */
package com.netease.yq.common.adsdk.tools.utils;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

public class AdCache {

    public static Map<String, Object> sourceDataMap = new HashMap<>();

    public static void clearSourceData(String adId){
        if (TextUtils.isEmpty(adId)) {
            return;
        }
        // Stores null instead of removing the key, so hasSourceId still returns true for a cleared
        // id while getSourceData returns null.
        sourceDataMap.put(adId, null);
    }

    public static void saveSourceData(String adId, Object source) {
        if (TextUtils.isEmpty(adId) || source == null) {
            return;
        }
        sourceDataMap.put(adId, source);
    }

    public static Object getSourceData(String adId) {
        return sourceDataMap.get(adId);
    }

    public static boolean hasSourceId(String adId) {
        return sourceDataMap.containsKey(adId);
    }
}
