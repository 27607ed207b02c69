/*
 * Keeps the player SDK's settings in one private SharedPreferences file. The file is opened by
 * init, or lazily from AppConfig.sApplication when init was never called. Each typed getter falls
 * back to its default, and each setter does nothing, while no store can be opened. Keys that
 * belong to a user or a game are built by appending the ids as text. Daily values either store the
 * day as text or carry it in the key, so a new day reads as nothing stored.
 */
package com.netease.avg.sdk.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Values the game player SDK keeps across launches: app config cache, agreement state, device
 * ids and the per-user, per-game counters of ads and paid reward videos.
 */
public class PreferenceUtil {

    /**
     * The file name of the store; every value saved so far lives under this name.
     */
    private static final String NAME = "avg_sdk_preference";
    private static SharedPreferences sPreferences;

    /**
     * The first non-null context wins, and later calls keep the store already opened. Taking the
     * application context keeps the static field from holding an Activity.
     */
    public static void init(Context context) {
        if (context != null && sPreferences == null) {
            sPreferences = context.getApplicationContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
        }
    }

    /**
     * Every read and write goes through here, so a store opened from AppConfig.sApplication also
     * serves callers that never called init. Null is still possible when neither context is set.
     */
    private static SharedPreferences sp() {
        if (sPreferences == null && com.netease.avg.a13.AppConfig.sApplication != null) {
            init(com.netease.avg.a13.AppConfig.sApplication);
        }
        return sPreferences;
    }

    /**
     * Returns def when no store is open; the int, long and boolean getters below behave the same
     * way.
     */
    private static String getString(String key, String def) {
        return sp() == null ? def : sp().getString(key, def);
    }

    /**
     * Without a store the value is dropped silently. apply updates the in-memory values at once
     * and writes to disk in the background, so a following get already sees the new value.
     */
    private static void putString(String key, String value) {
        if (sp() != null) {
            sp().edit().putString(key, value).apply();
        }
    }

    private static int getInt(String key, int def) {
        return sp() == null ? def : sp().getInt(key, def);
    }

    private static void putInt(String key, int value) {
        if (sp() != null) {
            sp().edit().putInt(key, value).apply();
        }
    }

    private static long getLong(String key, long def) {
        return sp() == null ? def : sp().getLong(key, def);
    }

    private static void putLong(String key, long value) {
        if (sp() != null) {
            sp().edit().putLong(key, value).apply();
        }
    }

    private static boolean getBoolean(String key, boolean def) {
        return sp() == null ? def : sp().getBoolean(key, def);
    }

    private static void putBoolean(String key, boolean value) {
        if (sp() != null) {
            sp().edit().putBoolean(key, value).apply();
        }
    }

    /**
     * The day as eight digits: year, month and day. The formatter uses the device's default time
     * zone, so the day changes at local midnight.
     */
    private static String today() {
        return new SimpleDateFormat("yyyyMMdd", Locale.CHINA).format(new Date());
    }

    public static String getAppConfigString() {
        return getString("app_config_string", "");
    }

    public static void setAppConfigString(String config) {
        putString("app_config_string", config);
    }

    public static String getAppConfigVersion() {
        return getString("app_config_version", "");
    }

    public static void setAppConfigVersion(String version) {
        putString("app_config_version", version);
    }

    /** The stored agreement version, 0 when none is stored; -1 asks for the agreement again. */
    public static int getAggrementVer() {
        return getInt("aggrement_ver", 0);
    }

    public static String getAiProtocolVersion() {
        return getString("ai_protocol_version", "");
    }

    public static void setAiProtocolVersion(String version) {
        putString("ai_protocol_version", version);
    }

    public static boolean getHadAgreeAgreement() {
        return getBoolean("had_agree_agreement", false);
    }

    public static void setHadAgreeAgreement(boolean agree) {
        putBoolean("had_agree_agreement", agree);
    }

    public static void setHadCopyArchive(boolean copied) {
        putBoolean("had_copy_archive", copied);
    }

    public static void setLastCrashFlag(boolean crashed) {
        putBoolean("last_crash_flag", crashed);
    }

    public static String getDeviceIds() {
        return getString("device_ids", "");
    }

    public static String getFixDeviceId() {
        return getString("fix_device_id", "");
    }

    public static void setFixDeviceId(String id) {
        putString("fix_device_id", id);
    }

    /** 1 while the user has not charged yet. */
    public static int getFirstCharge() {
        return getInt("first_charge", 1);
    }

    public static void setFirstCharge(int firstCharge) {
        putInt("first_charge", firstCharge);
    }

    public static String getPermissionInfo() {
        return getString("permission_info", "");
    }

    public static void setPermissionInfo(String info) {
        putString("permission_info", info);
    }

    public static String getPhoneArea() {
        return getString("phone_area", "");
    }

    public static void setPhoneArea(String area) {
        putString("phone_area", area);
    }

    public static String getPhoneAreaVersion() {
        return getString("phone_area_version", "");
    }

    public static void setPhoneAreaVersion(String version) {
        putString("phone_area_version", version);
    }

    public static int getPhoneCheck() {
        return getInt("phone_check", 0);
    }

    public static String getRankConfig() {
        return getString("rank_config", "");
    }

    public static void setRankConfig(String config) {
        putString("rank_config", config);
    }

    public static String getNewRankConfig() {
        return getString("new_rank_config", "");
    }

    public static void setNewRankConfig(String config) {
        putString("new_rank_config", config);
    }

    public static String getNovelRankConfig() {
        return getString("novel_rank_config", "");
    }

    public static void setNovelRankConfig(String config) {
        putString("novel_rank_config", config);
    }

    public static String getTopicAdConfig() {
        return getString("topic_ad_config", "");
    }

    public static void setTopicAdConfig(String config) {
        putString("topic_ad_config", config);
    }

    public static String getWidgetsConfig() {
        return getString("widgets_config", "");
    }

    public static void setWidgetsConfig(String config) {
        putString("widgets_config", config);
    }

    /** True when the teen tips were already shown to this user today. */
    public static boolean getTeenTipsShowDate(String userId) {
        // Compares the stored day text with today's, so a value saved on any earlier day reads
        // false. The userId is joined as text, so a null id uses the key
        // "teen_tips_show_date_null".
        return today().equals(getString("teen_tips_show_date_" + userId, ""));
    }

    public static void setTeenTipsShowDate(String userId) {
        putString("teen_tips_show_date_" + userId, today());
    }

    public static long getGameAdFreeTimeStamp(int userId) {
        return getLong("game_ad_free_time_" + userId, 0);
    }

    public static void setGameAdFreeTimeStamp(long time, int userId) {
        // Each user id gets its own key; id 42 writes "game_ad_free_time_42".
        putLong("game_ad_free_time_" + userId, time);
    }

    public static long getGameStartAdTodayTime(int userId) {
        return getLong("game_start_ad_today_time_" + userId, 0);
    }

    public static void setGameStartAdTodayTime(long time, int userId) {
        putLong("game_start_ad_today_time_" + userId, time);
    }

    public static int getGameWatchAdCycleNum(int userId) {
        return getInt("game_watch_ad_cycle_" + userId, 0);
    }

    public static void setGameWatchAdCycleNum(int num, int userId) {
        putInt("game_watch_ad_cycle_" + userId, num);
    }

    public static long getLocalGameReadDuration(int gameId, int userId) {
        // Keyed by game, then user: game 7 and user 42 give "game_read_duration_7_42".
        return getLong("game_read_duration_" + gameId + "_" + userId, 0);
    }

    public static void setLocalGameReadDuration(int gameId, int userId, long duration) {
        putLong("game_read_duration_" + gameId + "_" + userId, duration);
    }

    public static int getPayRewardTodayNum(int userId) {
        return getInt("pay_reward_today_num_" + userId, 0);
    }

    public static void savePayRewardTodayNum(int userId, int num) {
        // The key holds no day, so this count stays until a caller overwrites it.
        putInt("pay_reward_today_num_" + userId, num);
    }

    public static long getPayRewardTodayTime(int userId) {
        return getLong("pay_reward_today_time_" + userId, 0);
    }

    public static void savePayRewardTodayTime(int userId, long time) {
        putLong("pay_reward_today_time_" + userId, time);
    }

    public static long getLastPayRewardVideoPlayTime(int userId, int gameId) {
        return getLong("pay_reward_last_play_" + userId + "_" + gameId, 0);
    }

    /** Records now as the last paid reward video of the game; the first one of the day is kept too. */
    public static void setLastPayVideoPlayTime(int userId, int gameId) {
        long now = System.currentTimeMillis();
        String firstKey = "pay_reward_first_play_" + userId + "_" + gameId;
        long first = getLong(firstKey, 0);
        // The first-play time is replaced when none is stored or when its day differs from today.
        // Plays at 09:00 and 15:00 on one day leave first at 09:00 and last at 15:00; a play at
        // 08:00 the next day sets both to 08:00.
        if (first == 0 || !new SimpleDateFormat("yyyyMMdd", Locale.CHINA).format(new Date(first)).equals(today())) {
            putLong(firstKey, now);
        }
        // The last-play time is written on every call, after the first-play check, so on a new day
        // both can hold the same now.
        putLong("pay_reward_last_play_" + userId + "_" + gameId, now);
    }

    public static long getPayRewardFirstVideoPlayTime(int userId, int gameId) {
        return getLong("pay_reward_first_play_" + userId + "_" + gameId, 0);
    }

    public static int getPayRewardVideoTimesByDay(int userId, int gameId) {
        // Today's date is part of the key, so a new day starts from the default 0 without any
        // reset. Counters of earlier days stay in the file.
        return getInt("pay_reward_times_" + userId + "_" + gameId + "_" + today(), 0);
    }

    /**
     * Writes only today's counter; a call just after midnight goes to the new day's key.
     */
    public static void setPayRewardVideoTimesByDay(int userId, int gameId, int times) {
        putInt("pay_reward_times_" + userId + "_" + gameId + "_" + today(), times);
    }
}
