/*
 * Keeps the account SDK's string values in the private "a14_account" preferences of
 * AppConfig.sApplication. Every setter goes through put and every getter through get. Before the
 * application is set, writes do nothing and reads return an empty string.
 */
package com.netease.a14.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.netease.avg.a13.AppConfig;

/**
 * The account SDK's stored ids and tokens ("a14_account" preferences).
 */
public class A14SharedPrefUtil {

    /**
     * Returns null until AppConfig.sApplication is set, so both callers check it. The preferences
     * are looked up again on each call.
     */
    private static SharedPreferences sp() {
        return AppConfig.sApplication == null ? null
                : AppConfig.sApplication.getSharedPreferences("a14_account", Context.MODE_PRIVATE);
    }

    private static void put(String key, String value) {
        SharedPreferences sp = sp();
        if (sp != null) {
            // apply updates the in-memory copy at once and writes to disk in the background, so a
            // get right after sees the new value.
            sp.edit().putString(key, value).apply();
        }
    }

    private static String get(String key) {
        SharedPreferences sp = sp();
        // A missing key and an absent application both read as an empty string.
        return sp == null ? "" : sp.getString(key, "");
    }

    public static void setUserId(String id) {
        put("user_id", id);
    }

    public static String getUserId() {
        return get("user_id");
    }

    public static void setSessionToken(String token) {
        put("session_token", token);
    }

    /**
     * Reads the "session_token" key that setSessionToken writes, so the two names differ but share
     * one value.
     */
    public static String getSessionId() {
        return get("session_token");
    }

    public static void setToken(String token) {
        put("token", token);
    }

    public static void setA13UserId(String id) {
        put("a13_user_id", id);
    }

    public static void setAccountId(String id) {
        put("account_id", id);
    }

    public static void setChannelUserId(String id) {
        put("channel_user_id", id);
    }

    public static void setChannelToken(String token) {
        put("channel_token", token);
    }

    public static void setChannelSessionToken(String token) {
        put("channel_session_token", token);
    }

    public static void setDeviceUuid(String uuid) {
        put("device_uuid", uuid);
    }
}
