package com.netease.yq.common.adsdk.tools.preference;

import android.content.Context;
import android.content.SharedPreferences;

import com.netease.yq.common.adsdk.tools.ContextHelper;

/**
 * String settings of the ad SDK, kept in two separate preference files: the main store, and the
 * "NotMMKV" store for values that must not go through the main one. A key written to one store is
 * not seen by the other. Before ContextHelper has the application, reads give the default and
 * writes are dropped. Writing null removes the key.
 */
public class PreferenceUtils {
    private static final String PREF_NAME = "yq_ad_sdk_pref";
    private static final String PREF_NAME_NOT_MMKV = "yq_ad_sdk_pref_not_mmkv";

    public static java.lang.String getString(java.lang.String key, java.lang.String defValue) { return get(PREF_NAME, key, defValue); }
    public static void setString(java.lang.String key, java.lang.String value) { put(PREF_NAME, key, value); }
    /** Stores the value's text. */
    public static void setString(java.lang.String key, java.lang.Object value) { put(PREF_NAME, key, value == null ? null : String.valueOf(value)); }
    public static void setStringNotMMKV(java.lang.String key, java.lang.String value) { put(PREF_NAME_NOT_MMKV, key, value); }
    public static java.lang.String getStringNotMMKV(java.lang.String key, java.lang.String defValue) { return get(PREF_NAME_NOT_MMKV, key, defValue); }

    private static SharedPreferences prefs(String name) {
        Context context = ContextHelper.getApp();
        return context == null ? null : context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    private static String get(String name, String key, String defValue) {
        SharedPreferences prefs = prefs(name);
        return prefs == null ? defValue : prefs.getString(key, defValue);
    }

    private static void put(String name, String key, String value) {
        SharedPreferences prefs = prefs(name);
        if (prefs != null) {
            prefs.edit().putString(key, value).apply();
        }
    }
}
