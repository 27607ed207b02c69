/*
 * Gives the player the login and engine state the app keeps. Tokens, the user id and play markers
 * go through AppTokenUtil. The login flag, channel uid, engine type and start flags are read and
 * written directly in the "avg_info" SharedPreferences, under AppTokenUtil's key names where those
 * exist. Until init runs, the direct getters answer their defaults and the direct setters do
 * nothing.
 */
package com.netease.avg.sdk.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.netease.avg.a13.util.AppTokenUtil;

/**
 * The game player SDK's view of the login and play state. It shares the app's store ("avg_info",
 * AppTokenUtil's keys) so the app and the player always agree.
 */
public class TextInfoUtil {

    private static SharedPreferences sPreferences;

    /**
     * Each call reopens the store and reinitialises AppTokenUtil with the application context; a
     * null context changes nothing.
     */
    public static void init(Context context) {
        if (context != null) {
            sPreferences = context.getApplicationContext().getSharedPreferences("avg_info", Context.MODE_PRIVATE);
            AppTokenUtil.init(context.getApplicationContext());
        }
    }

    /**
     * The write is dropped silently before init.
     */
    private static void putInt(String key, int value) {
        if (sPreferences != null) {
            sPreferences.edit().putInt(key, value).apply();
        }
    }

    private static int getInt(String key, int def) {
        return sPreferences == null ? def : sPreferences.getInt(key, def);
    }

    private static void putString(String key, String value) {
        if (sPreferences != null) {
            sPreferences.edit().putString(key, value).apply();
        }
    }

    /** The stored login flag (kept across launches). */
    public static boolean hasLogin() {
        // False both when the flag is stored as false and when init has not run.
        return sPreferences != null && sPreferences.getBoolean(AppTokenUtil.HAS_LOGIN, false);
    }

    public static void setHasLogin(boolean hasLogin) {
        if (sPreferences != null) {
            sPreferences.edit().putBoolean(AppTokenUtil.HAS_LOGIN, hasLogin).apply();
        }
    }

    public static String getA13Token() {
        return AppTokenUtil.getA13Token();
    }

    public static void setA13Token(String token) {
        AppTokenUtil.setA13Token(token);
    }

    /** The stored user id as a number, 0 when there is none. */
    public static int getAppUserId1() {
        // AppTokenUtil keeps the id as text: "12345" gives 12345, while null, empty or non-numeric
        // text, or a value beyond the int range, gives 0.
        try {
            return Integer.parseInt(AppTokenUtil.getAppUserId());
        } catch (Exception e) {
            return 0;
        }
    }

    public static void setAppUserId1(int userId) {
        AppTokenUtil.setAppUserId(String.valueOf(userId));
    }

    public static String getToken() {
        return AppTokenUtil.getToken();
    }

    public static void setToken(String token) {
        AppTokenUtil.setToken(token);
    }

    public static String getCsrfToken() {
        return AppTokenUtil.getCsrfToken();
    }

    public static String getAppUserName() {
        return AppTokenUtil.getAppUserName();
    }

    public static void setAppIsPlaying(boolean playing) {
        AppTokenUtil.setAppIsPlaying(playing);
    }

    public static void setLastGameId(int gameId) {
        AppTokenUtil.setLastGameId(gameId);
    }

    public static void setLastAppMemo(int memory) {
        AppTokenUtil.setLastAppMemo(memory);
    }

    public static void setChannelUid(String uid) {
        // Written straight into "avg_info" under AppTokenUtil's key, not through an AppTokenUtil
        // setter.
        putString(AppTokenUtil.CHANNEL_UID, uid);
    }

    public static void setChannelSessionId(String sessionId) {
        AppTokenUtil.setChannelSessionId(sessionId);
    }

    public static void setLastPlayEngineType(int type) {
        putInt(AppTokenUtil.LAST_PLAY_ENGINE_TYPE, type);
    }

    public static void setHadEngineEngineType(int type) {
        // This key belongs to this class alone, not to AppTokenUtil.
        putInt("had_engine_engine_type", type);
    }

    /** 1 when the engine started normally last time (0 while a start is under way). */
    public static int getEngineNormalStart() {
        // The default of 1 means a missing value counts as a normal last start.
        return getInt("engine_normal_start", 1);
    }

    public static void setEngineNormalStart(int normal) {
        putInt("engine_normal_start", normal);
    }

    /** 1 when the user may read the novels still in review. */
    public static void setNovelWhiteListUser(int whiteList) {
        putInt("novel_white_list_user", whiteList);
    }

    public static int getNovelWhiteListUser() {
        return getInt("novel_white_list_user", 0);
    }
}
