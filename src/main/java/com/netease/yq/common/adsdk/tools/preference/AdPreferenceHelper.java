/*
 * Stores the ad SDK's settings through PreferenceUtils as strings under fixed keys, and turns some
 * of them back into typed values when read. JSON blobs, such as the full ad config, the per-SDK
 * configs and the preload config, are stored and returned unchanged. The permission config, the
 * feed-ad extension config and the icon map are parsed on read into PermissionConfig, AdConfigExt
 * and an int-keyed SparseArray. Numbers are written as decimal text and parsed on read. A missing
 * key falls back to the getString default, and unparseable text falls back to the local variable's
 * starting value; for several keys these two fallbacks differ. The class holds no state beyond its
 * key constants, so a value written by one method is seen by any reader that uses the same key.
 */
package com.netease.yq.common.adsdk.tools.preference;

import android.text.TextUtils;
import android.util.SparseArray;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.netease.yq.common.adsdk.model.AdConfigExt;
import com.netease.yq.common.adsdk.model.PermissionConfig;
import com.netease.yq.common.adsdk.tools.gson.JsonHelper;

import java.util.Iterator;

import org.json.JSONObject;

/**
 * Every member is static and the class is never instantiated here, so callers use the methods
 * directly.
 */
public class AdPreferenceHelper {

    /**
     * 广告配置等
     */
    private static final String PARAM_MADR_CONF_LAST_REC_SEC = "madr_conf_last_rec_sec";                                  //最近一次接收到配置的时间
    private static final String PARAM_DSP_ICONS = "dsp_icons";                                                           //广告来源图标

    /**
     * Holds the whole ad-config JSON exactly as setAllAdConfigs receives it; nothing here parses
     * it.
     */
    private static final String PARAM_ALL_AD_CONFIGS = "all_ad_configs";
    /**
     * Per-SDK config keys. Each key has an update method that stores the raw string and a getter
     * that returns "" when the key is unset.
     */
    private static final String PARAM_BEI_ZI_SDK_CONF = "bei_zi_sdk_conf";
    private static final String PARAM_HUICHUAN_SDK_CONF = "huichuan_sdk_conf";
    private static final String PARAM_SIGMOB_SDK_CONF = "sigmob_sdk_conf";
    private static final String PARAM_BAIDU_SDK_CONF = "baidu_sdk_conf";
    private static final String PARAM_CSJ_BIDDING_CONF = "csj_bidding_conf";
    private static final String PARAM_CSJ_BIDDING_SPLASH_TOKEN_CONF = "csj_bidding_splash_token_conf";
    private static final String PARAM_GAMMER_SDK_CONF = "gammer_sdk_conf";
    private static final String PARAM_QIDIAN_SDK_CONF = "qidian_sdk_conf";
    private static final String PARAM_MEI_SHU_SDK_CONF = "mei_shu_sdk_conf";
    private static final String PARAM_KUAISHOU_SDK_CONF = "kuaishou_sdk_conf";
    private static final String PARAM_GDT_SDK_CONF = "gdt_sdk_conf";
    private static final String PARAM_GDT_WATERFALL_SDK_CONF = "gdt_waterfall_sdk_conf";
    private static final String PARAM_CSJ_SDK_CONF = "csj_sdk_conf";
    private static final String PARAM_OCTOPUS_SDK_CONF = "octopus_sdk_conf";

    private static final String PARAM_FEED_AD_CONFIG_EXT = "feed_ad_config_ext";

    private static final String PARAM_IS_PERSONALISE_RECOMMEND_CHECKED = "personaliseRecommendCheck";

    /**
     * Timeout keys, read back in milliseconds. The reward key's text is "adRewardLoadTimeout", not
     * the constant's own name, and readers must use this string.
     */
    private static final String AD_LOAD_TIMEOUT_MS = "adLoadTimeoutMs";
    private static final String AD_REWARD_TIMEOUT_MS = "adRewardLoadTimeout";
    private static final String AD_FEED_LOAD_TIMEOUT_MS = "adFeedLoadTimeoutMs";

    private static final String AD_PRELOAD_CACHE_POOL_NEW_MODE = "ad_cache_pool_new_mode";

    private static final String AD_PRELOAD_CACHE_POOL_SIZE = "ad_cache_pool_size";

    //广告计数器
    private static final String PARAM_TODAY_SHOW_AD_COUNT = "today_show_ad_count";

    /**
     * 请求视频广告详情的模式
     */
    private static final String PARAM_REQUEST_MODE = "request_mode";

    private static final String PARAM_RECOMMEND_PRELOAD_COUNT = "recommend_preload_count";      //推荐列表默认预加载的数量

    /**
     * 广告读取策略文件对于全局控制权限的模式
     */
    private static final String PARAM_PERMISSION_CONFIG = "permission_config";

    private static final String PARAM_PRELOAD_CONFIG = "preload_config";

    private static final String REWARD_CONFIG_API_VAL = "reward_config_api_val";
    private static final String REWARD_CONFIG_SDK_VAL = "reward_config_sdk_val";

    /**
     * Wait times are written as long text, and each getter post-processes the stored value before
     * returning it.
     */
    private static final String PARAM_WAIT_TIME_COLD_BOOT = "wait_time_cold_boot";
    private static final String PARAM_WAIT_TIME_HOT_BOOT = "wait_time_hot_boot";

    /**
     * Read and written only through the NotMMKV variants of PreferenceUtils, unlike every other
     * key in this class.
     */
    private static final String PARAM_IS_START_ACTIVITY_HOOK = "start_activity_hook_enable";

    /**
     * 清空以及获取每日展示广告数量
     */
    public static void clearTodayShowAdCount() {
        // Writes "0" instead of removing the key, so getTodayShowAdCount returns "0" straight
        // after a clear.
        PreferenceUtils.setString(PARAM_TODAY_SHOW_AD_COUNT, "0");
    }

    public static void setTodayShowAdCount(String count) {
        PreferenceUtils.setString(PARAM_TODAY_SHOW_AD_COUNT, count);
    }

    /**
     * Holds the class lock for the whole read-parse-write, so two concurrent calls each add one.
     * At the int limit, a stored "2147483647" wraps and "-2147483648" is written back.
     */
    public synchronized static void incTodayShowAdCount() {
        String todayShowAdCount = getTodayShowAdCount();
        if (TextUtils.isEmpty(todayShowAdCount)) {
            todayShowAdCount = "0";
            setTodayShowAdCount(todayShowAdCount);
        }

        try {
            // The text comes from getTodayShowAdCount, which has already normalised it to a parsed
            // integer, so this parse sees a clean number.
            int count = Integer.parseInt(todayShowAdCount);
            PreferenceUtils.setString(PARAM_TODAY_SHOW_AD_COUNT, String.valueOf(count + 1));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the count after a round trip through int. For example, "007" becomes "7", and
     * unparseable text such as " 3" or "abc" becomes "0".
     */
    public static String getTodayShowAdCount() {
        int count = 0;
        try {
            count = Integer.parseInt(PreferenceUtils.getString(PARAM_TODAY_SHOW_AD_COUNT, "0"));
        } catch (NumberFormatException e) {
        }
        return String.valueOf(count);
    }

    public static int getRequestMode() {
        int value = 0;
        try {
            // An unset key or non-numeric text gives mode 0, so 0 is the default mode.
            value = Integer.parseInt(PreferenceUtils.getString(PARAM_REQUEST_MODE, "0"));
        } catch (NumberFormatException e) {
        }
        return value;
    }

    public static void updateRequestMode(int mode) {
        PreferenceUtils.setString(PARAM_REQUEST_MODE, "" + mode);
    }

    //存入缓存中的权限内容
    public static void writePermissionConfig(String permissionConfig) {
        PreferenceUtils.setString(PARAM_PERMISSION_CONFIG, permissionConfig);
    }

    /**
     * Returns null when nothing has been stored or an empty string was written. Otherwise the JSON
     * is handed to JsonHelper for PermissionConfig.
     */
    public static PermissionConfig readPermissionConfig() {
        PermissionConfig config = null;
        String permissionConfig = PreferenceUtils.getString(PARAM_PERMISSION_CONFIG, "");
        if (!TextUtils.isEmpty(permissionConfig)) {
            config = JsonHelper.fromJson(permissionConfig, PermissionConfig.class);
        }
        return config;
    }

    /**
     * 上次接收到广告配置的时间
     */
    public static void setMadrConfLastRecSec(int sec) {
        // Seconds are kept as an int in decimal text, so the value can only be read back as an int
        // within that range.
        PreferenceUtils.setString(PARAM_MADR_CONF_LAST_REC_SEC, "" + sec);
    }

    /**
     * 上次接收到广告配置的时间
     */
    public static int getMadrConfLastRecSec() {
        // An unset key or unparseable text gives 0, so 0 means "never received".
        String sec = PreferenceUtils.getString(PARAM_MADR_CONF_LAST_REC_SEC, "0");
        int value = 0;
        try {
            value = Integer.parseInt(sec);
        } catch (NumberFormatException e) {
        }
        return value;
    }

    public static void setAllAdConfigs(final String allAdConfigsJson) {
        PreferenceUtils.setString(PARAM_ALL_AD_CONFIGS, allAdConfigsJson);
    }

    public static String getAllAdConfigs() {
        return PreferenceUtils.getString(PARAM_ALL_AD_CONFIGS, "");
    }

    public static void updateGammerSdkConf(final String gammerSdkConf) {
        // Null is stored as "", so after updating with null the getter returns the same thing as
        // when the key was never set. The other per-SDK setters that check for null follow this
        // pattern.
        PreferenceUtils.setString(PARAM_GAMMER_SDK_CONF, (gammerSdkConf == null) ? "" : gammerSdkConf);
    }

    public static String getGammerSdkConf() {
        return PreferenceUtils.getString(PARAM_GAMMER_SDK_CONF, "");
    }

    public static void updateBDSdkConf(final String baidu_sdk_conf) {
        PreferenceUtils.setString(PARAM_BAIDU_SDK_CONF, (baidu_sdk_conf == null) ? "" : baidu_sdk_conf);
    }

    public static String getBDSdkConf() {
        return PreferenceUtils.getString(PARAM_BAIDU_SDK_CONF, "");
    }

    public static void updateCsjBiddingConf(final String csj_bidding_conf) {
        PreferenceUtils.setString(PARAM_CSJ_BIDDING_CONF, (csj_bidding_conf == null) ? "" : csj_bidding_conf);
    }

    public static String getCsjBidding() {
        return PreferenceUtils.getString(PARAM_CSJ_BIDDING_CONF, "");
    }

    public static void updateCsjBiddingSplashTokenConf(final String csj_bidding_splash_token) {
        // Stores the argument as given, with no null check, unlike the neighbouring setters.
        PreferenceUtils.setString(PARAM_CSJ_BIDDING_SPLASH_TOKEN_CONF, csj_bidding_splash_token);
    }

    public static String getCsjBiddingSplashTokenConf() {
        return PreferenceUtils.getString(PARAM_CSJ_BIDDING_SPLASH_TOKEN_CONF, "");
    }

    public static void updateCsjSdkConf(final String csj_sdk_conf) {
        PreferenceUtils.setString(PARAM_CSJ_SDK_CONF, (csj_sdk_conf == null) ? "" : csj_sdk_conf);
    }

    public static String getCsjSdkConf() {
        return PreferenceUtils.getString(PARAM_CSJ_SDK_CONF, "");
    }

    public static void updateBZSdkConf(final String bei_zi_sdk_conf) {
        PreferenceUtils.setString(PARAM_BEI_ZI_SDK_CONF, (bei_zi_sdk_conf == null) ? "" : bei_zi_sdk_conf);
    }

    public static String getBZSdkConf() {
        return PreferenceUtils.getString(PARAM_BEI_ZI_SDK_CONF, "");
    }

    public static void updateSigmobSdkConf(final String sigmob_sdk_conf) {
        PreferenceUtils.setString(PARAM_SIGMOB_SDK_CONF, (sigmob_sdk_conf == null) ? "" : sigmob_sdk_conf);
    }

    public static String getSigmobSdkConf() {
        return PreferenceUtils.getString(PARAM_SIGMOB_SDK_CONF, "");
    }

    public static void updateQDSdkConf(final String qidian_sdk_conf) {
        PreferenceUtils.setString(PARAM_QIDIAN_SDK_CONF, (qidian_sdk_conf == null) ? "" : qidian_sdk_conf);
    }

    public static String getQDSdkConf() {
        return PreferenceUtils.getString(PARAM_QIDIAN_SDK_CONF, "");
    }

    public static void updateMSSdkConf(final String mei_shu_sdk_conf) {
        PreferenceUtils.setString(PARAM_MEI_SHU_SDK_CONF, (mei_shu_sdk_conf == null) ? "" : mei_shu_sdk_conf);
    }

    public static String getMSSdkConf() {
        return PreferenceUtils.getString(PARAM_MEI_SHU_SDK_CONF, "");
    }

    public static void updateKSSdkConf(final String kuaishou_sdk_conf) {
        PreferenceUtils.setString(PARAM_KUAISHOU_SDK_CONF, (kuaishou_sdk_conf == null) ? "" : kuaishou_sdk_conf);
    }

    public static String getKSSdkConf() {
        return PreferenceUtils.getString(PARAM_KUAISHOU_SDK_CONF, "");
    }

    public static void updateGdtSdkConf(final String gdt_sdk_conf) {
        PreferenceUtils.setString(PARAM_GDT_SDK_CONF, (gdt_sdk_conf == null) ? "" : gdt_sdk_conf);
    }

    public static String getGdtSdkConf() {
        return PreferenceUtils.getString(PARAM_GDT_SDK_CONF, "");
    }

    public static void updateGdtWaterfallSdkConf(final String gdt_sdk_conf) {
        PreferenceUtils.setString(PARAM_GDT_WATERFALL_SDK_CONF, (gdt_sdk_conf == null) ? "" : gdt_sdk_conf);
    }

    public static String getGdtWaterfallSdkConf() {
        return PreferenceUtils.getString(PARAM_GDT_WATERFALL_SDK_CONF, "");
    }

    public static void updateHCSdkConf(final String huichuan_sdk_conf) {
        PreferenceUtils.setString(PARAM_HUICHUAN_SDK_CONF, (huichuan_sdk_conf == null) ? "" : huichuan_sdk_conf);
    }

    public static String getHCSdkConf() {
        return PreferenceUtils.getString(PARAM_HUICHUAN_SDK_CONF, "");
    }

    public static void updateZYSdkConf(final String octopus_sdk_conf) {
        PreferenceUtils.setString(PARAM_OCTOPUS_SDK_CONF, (octopus_sdk_conf == null) ? "" : octopus_sdk_conf);
    }

    public static String getZYSdkConf() {
        return PreferenceUtils.getString(PARAM_OCTOPUS_SDK_CONF, "");
    }

    public static void setFeedAdConfigExt(final String feedAdConfigExt) {
        PreferenceUtils.setString(PARAM_FEED_AD_CONFIG_EXT, feedAdConfigExt);
    }

    public static AdConfigExt getFeedAdConfigExt() {
        AdConfigExt extModel = null;
        // An unset key gives "". Gson returns null for empty input, so this method returns null
        // both when nothing is stored and when the JSON is malformed.
        final String feedAdConfigExt = PreferenceUtils.getString(PARAM_FEED_AD_CONFIG_EXT, "");
        Gson gson = new Gson();
        try {
            // The anonymous TypeToken subclass captures the generic type. For this non-generic
            // class it gives the same Type as AdConfigExt.class.
            extModel = gson.fromJson(feedAdConfigExt, new TypeToken<AdConfigExt>() {
            }.getType());
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
        return extModel;
    }

    /**
     * 是否个性化推荐
     *
     * @param checked 是否打开
     */
    public static void updatePersonaliseRecommendChecked(final boolean checked) {
        // Stored as the literal words "checked" or "unchecked", not as a boolean.
        PreferenceUtils.setString(PARAM_IS_PERSONALISE_RECOMMEND_CHECKED, checked ? "checked" : "unchecked");
    }

    /**
     * 個性化推薦是否打開
     */
    public static boolean isPersonaliseRecommendChecked() {
        // The default is "checked", so this returns true until the user turns it off. Any stored
        // text other than "checked" reads as false.
        return "checked".equals(PreferenceUtils.getString(PARAM_IS_PERSONALISE_RECOMMEND_CHECKED, "checked"));
    }

    /**
     * 广告存储keyid、icon
     */
    public static void setDspIcons(final String dspIconsJson) {
        PreferenceUtils.setString(PARAM_DSP_ICONS, dspIconsJson);
    }

    /**
     * Turns a JSON object such as {"3":"a.png","x":"b.png"} into a SparseArray holding only 3 ->
     * "a.png". A key that is not an integer is logged and skipped, and the rest are kept.
     */
    public static SparseArray<String> getDspIcons() {
        SparseArray<String> dspIcon = null;
        String dspIconsJson = PreferenceUtils.getString(PARAM_DSP_ICONS, "");
        try {
            // When nothing is stored, "" is not a valid JSON object, so this throws and the method
            // returns null rather than an empty array.
            JSONObject json = new JSONObject(dspIconsJson);
            Iterator<String> mir = json.keys();
            dspIcon = new SparseArray<>();
            while (mir.hasNext()) {
                final String key = mir.next();
                // optString returns "" for a missing value, so an entry whose value is not a
                // string is stored as its string form.
                String value = json.optString(key);
                if (key != null) {
                    try {
                        int keyInt = Integer.parseInt(key);
                        dspIcon.put(keyInt, value);
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dspIcon;
    }

    /**
     * 存入缓存中的预加载配置数据
     *
     * @param preloadConfig 预加载配置
     */
    public static void writePreloadConfig(String preloadConfig) {
        // Stored without validation. readPreloadConfig returns the same text, or "" if none was
        // written.
        PreferenceUtils.setString(PARAM_PRELOAD_CONFIG, preloadConfig);
    }

    public static String readPreloadConfig() {
        return PreferenceUtils.getString(PARAM_PRELOAD_CONFIG, "");
    }

    /*******自动加载配置 ***/

    static public int getRewardConfigApiVal() {
        int value = 0;
        try {
            // An unset key or unparseable text gives 0, so the two reward settings can't tell
            // "unset" from a stored 0.
            value = Integer.parseInt(PreferenceUtils.getString(REWARD_CONFIG_API_VAL, "0"));
        } catch (NumberFormatException e) {
        }
        return value;
    }

    static public void updateRewardConfigApiVal(int autoLoadVal) {

        PreferenceUtils.setString(REWARD_CONFIG_API_VAL, "" + autoLoadVal);
    }

    static public int getRewardConfigSdkVal() {
        int value = 0;
        try {
            value = Integer.parseInt(PreferenceUtils.getString(REWARD_CONFIG_SDK_VAL, "0"));
        } catch (NumberFormatException e) {
        }
        return value;
    }

    static public void updateRewardConfigSdkVal(int sdkLoadVal) {
        PreferenceUtils.setString(REWARD_CONFIG_SDK_VAL, "" + sdkLoadVal);
    }

    /*******推荐列表预加载的配置 ***/

    static public int getRecommendPreloadCount() {
        int value = 0;
        try {
            // An unset key gives 4, but text that fails to parse gives 0, because the catch leaves
            // value at its starting value.
            value = Integer.parseInt(PreferenceUtils.getString(PARAM_RECOMMEND_PRELOAD_COUNT, "4"));
        } catch (NumberFormatException e) {
        }
        return value;
    }

    static public void updateRecommendPreloadCount(int count) {
        PreferenceUtils.setString(PARAM_RECOMMEND_PRELOAD_COUNT, count + "");
    }

    static public int getAdLoadTimeoutMs() {
        int value = 0;
        try {
            // An unset key gives 5000 ms, while text that fails to parse gives 0, since value
            // starts at 0. A stored "abc" therefore reads as a zero timeout.
            value = Integer.parseInt(PreferenceUtils.getString(AD_LOAD_TIMEOUT_MS, "5000"));
        } catch (Exception ignore) {
        }
        return value;
    }

    static public void updateAdLoadTimeoutMs(int adLoadTimeoutMs) {
        PreferenceUtils.setString(AD_LOAD_TIMEOUT_MS, adLoadTimeoutMs + "");
    }

    static public int getAdRewardLoadTimeoutMs() {
        int value = 0;
        try {
            // Same rule as the load timeout: 5000 when unset, 0 when the stored text can't be
            // parsed.
            value = Integer.parseInt(PreferenceUtils.getString(AD_REWARD_TIMEOUT_MS, "5000"));
        } catch (Exception ignore) {
        }
        return value;
    }

    static public void updateAdRewardLoadTimeoutMs(int adLoadTimeoutMs) {
        PreferenceUtils.setString(AD_REWARD_TIMEOUT_MS, adLoadTimeoutMs + "");
    }

    static public int getAdFeedLoadTimeoutMs() {
        int value = 0;
        try {
            // The feed timeout defaults to 3500 ms when unset and falls to 0 on unparseable text.
            value = Integer.parseInt(PreferenceUtils.getString(AD_FEED_LOAD_TIMEOUT_MS, "3500"));
        } catch (Exception ignore) {
        }
        return value;
    }

    static public void updateAdFeedLoadTimeoutMs(int adLoadTimeoutMs) {
        PreferenceUtils.setString(AD_FEED_LOAD_TIMEOUT_MS, adLoadTimeoutMs + "");
    }


    /********预加载模式********/

    /**
     * 设置预加载广告池的模式
     */
    static public void updateAdCachePoolMode(int poolMode) {
        PreferenceUtils.setString(AD_PRELOAD_CACHE_POOL_NEW_MODE, poolMode + "");
    }

    /**
     * 获取预加载广告池的模式
     */
    static public int getAdCachePoolMode() {
        int value = 0;
        try {
            // An unset key or non-numeric text gives mode 0, which callers see as the default pool
            // mode.
            value = Integer.parseInt(PreferenceUtils.getString(AD_PRELOAD_CACHE_POOL_NEW_MODE, "0"));
        } catch (NumberFormatException e) {
        }
        return value;
    }

    /**
     * 设置预加载的广告池子大小
     */
    static public void updateAdCachePoolSize(int poolSize) {
        PreferenceUtils.setString(AD_PRELOAD_CACHE_POOL_SIZE, poolSize + "");
    }

    /**
     * 获取预加载的广告池子大小
     */
    static public int getAdCachePoolSize() {
        // Starts at 10, so unparseable text keeps 10 through the catch.
        int value = 10;
        try {
            value = Integer.parseInt(PreferenceUtils.getString(AD_PRELOAD_CACHE_POOL_SIZE, "10"));
        } catch (Exception ignore) {
        }
        // A pool size that is zero or negative is replaced with 10. For example, "0" gives 10,
        // "-3" gives 10, "abc" gives 10 and "6" gives 6.
        return (value <= 0) ? 10 : value;
    }

    /********启动等待时间********/

    /**
     * 冷启动等待时间，存储的值只做解析，固定返回 6000 毫秒
     */
    static public long getWaitTimeForColdBoot() {
        try {
            Long.parseLong(PreferenceUtils.getString(PARAM_WAIT_TIME_COLD_BOOT, "0"));
        } catch (NumberFormatException e) {
        }
        return 6000L;
    }

    static public void updateWaitTimeForColdBoot(long waitTime) {
        PreferenceUtils.setString(PARAM_WAIT_TIME_COLD_BOOT, "" + waitTime);
    }

    /**
     * 热启动等待时间，未配置时为 4000 毫秒，否则为配置值加 500 毫秒
     */
    static public long getWaitTimeForHotBoot() {
        long value = 0L;
        try {
            // Unparseable text leaves value at 0, which the next line treats the same as unset.
            value = Long.parseLong(PreferenceUtils.getString(PARAM_WAIT_TIME_HOT_BOOT, "0"));
        } catch (NumberFormatException e) {
        }
        // A stored 0 or an unset key gives 4000. Any other value gets 500 added, so "3000" gives
        // 3500, and "-500" gives 0.
        return (value == 0L) ? 4000L : 500L + value;
    }

    static public void updateWaitTimeForHotBoot(long waitTime) {
        PreferenceUtils.setString(PARAM_WAIT_TIME_HOT_BOOT, "" + waitTime);
    }

    /*****
     * 校验 StartActivity 是否被 Hook
     ***/

    public static void enableStartActivityHook(boolean isStartActivityHook) {
        // Boolean concatenation writes exactly "true" or "false", which is what the reader
        // compares against.
        PreferenceUtils.setStringNotMMKV(PARAM_IS_START_ACTIVITY_HOOK, "" + isStartActivityHook);
    }

    public static boolean isStartActivityHookEnable() {
        String value = PreferenceUtils.getStringNotMMKV(PARAM_IS_START_ACTIVITY_HOOK, "");
        // An unset key gives "", so the flag is false until enableStartActivityHook(true) has been
        // called.
        return "true".equals(value);
    }


}
