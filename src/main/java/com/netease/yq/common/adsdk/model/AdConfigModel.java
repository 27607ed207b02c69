/*
 * Static entry point for stored ad settings: each method delegates to AdPreferenceHelper, and the
 * readers turn stored text into objects with JsonHelper. The readers handle missing data
 * differently: the config list and the preload config come back null, the feed settings come back
 * as a default AdConfigExt, and the show count comes back as 0.
 */
package com.netease.yq.common.adsdk.model;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.netease.yq.common.adsdk.tools.gson.JsonHelper;
import com.netease.yq.common.adsdk.tools.preference.AdPreferenceHelper;

import java.util.List;

public class AdConfigModel {


    public static List<AdConfig> getAllAdConfigs() {
        String adConfigs = AdPreferenceHelper.getAllAdConfigs();
        if (TextUtils.isEmpty(adConfigs)) {
            return null;
        }
        // The anonymous TypeToken subclass keeps the List<AdConfig> element type at runtime, which
        // a plain List.class would lose to erasure.
        return JsonHelper.fromJson(adConfigs, new TypeToken<List<AdConfig>>() {
        }.getType());
    }

    /**
     * 获取广告配置信息
     */
    public static AdConfigExt getFeedAdConfigExt() {
        AdConfigExt ext = AdPreferenceHelper.getFeedAdConfigExt();
        if (ext == null) {
            // Callers never get null here; the new instance carries the field defaults, e.g.
            // spreadIntervalSecond 600.
            return new AdConfigExt();
        } else {
            return ext;
        }
    }


    public static int getTodayShowAdCount() {
        String value = AdPreferenceHelper.getTodayShowAdCount();
        int result = 0;
        try {
            // A null, empty or non-numeric stored value makes parseInt throw
            // NumberFormatException, so the count falls back to 0 after the stack trace is
            // printed.
            result = Integer.parseInt(value);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return result;
    }

    public static PreloadConfig readPreloadConfig() {
        String config = AdPreferenceHelper.readPreloadConfig();
        PreloadConfig preloadConfig = null;
        if (!TextUtils.isEmpty(config)) {
            preloadConfig = JsonHelper.fromJson(config, PreloadConfig.class);
        }
        return preloadConfig;
    }

    public static void clearTodayShowAdCount() {
        AdPreferenceHelper.clearTodayShowAdCount();
    }

    public static void incTodayShowAdCount() {
        AdPreferenceHelper.incTodayShowAdCount();
    }

    public static void setAllAdConfigs(String jsonStr) {
        AdPreferenceHelper.setAllAdConfigs(jsonStr);
    }

    @Deprecated
    public static void setFeedAdConfigExt(String jsonStr) {
        AdPreferenceHelper.setFeedAdConfigExt(jsonStr);
    }

    public static void writePreloadConfig(String value) {
        AdPreferenceHelper.writePreloadConfig(value);
    }
}
