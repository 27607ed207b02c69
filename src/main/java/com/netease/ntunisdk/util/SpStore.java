package com.netease.ntunisdk.util;

import android.content.Context;

import com.netease.ntunisdk.business.engine.AdEngine;

/**
 * Small values the SDK keeps between runs, in its own preferences file. Without a context reads
 * give null and writes are dropped.
 */
public class SpStore {
    private static final String SP_NAME = "noah_sdk_store";
    private static final String KEY_LAST_VER_NAME = "last_ver_name";

    public String getLastVerName() {
        Context context = AdEngine.getContext();
        return context == null ? null : SharedPrefsHelper.getPrefs(context, SP_NAME).getString(KEY_LAST_VER_NAME, null);
    }

    public void saveLastVerName(String versionName) {
        Context context = AdEngine.getContext();
        if (context != null) {
            SharedPrefsHelper.getPrefs(context, SP_NAME).edit().putString(KEY_LAST_VER_NAME, versionName).apply();
        }
    }
    private static final SpStore sInstance = new SpStore();
    public static SpStore getInstance() { return sInstance; }
}
