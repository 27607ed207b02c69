/*
 * Holds the string keys under which ad settings and counters are stored, each a shared constant so
 * that writers and readers use the same spelling. They cover per-SDK configuration entries,
 * timeouts, cache-pool and preload settings, hot- and cold-boot wait times, permission and
 * request-mode settings, and daily display counts.
 */
package com.netease.yq.common.adsdk.tools.preference;

/**
 * @className: AdPreferenceConstants
 * @description: 广告配置相关名字
 */
public class AdPreferenceConstants {

    /**
     * Several stored strings differ from their constant names, so match stored data by the string
     * value, not the constant name.
     */
    public static final String MADR_CONF_LAST_REC_SEC = "madr_conf_last_rec_sec";
    public static final String GDT_SDK_CONF = "gdt_sdk_conf";
    public static final String CSJ_SDK_CONF = "csj_sdk_conf";
    public static final String BD_SDK_CONF = "baidu_sdk_conf";
    public static final String SIGMOB_SDK_CONF = "sigmob_sdk_conf";
    public static final String ZY_SDK_CONF = "octopus_sdk_conf";
    public static final String GDT_WATERFALL_SDK_CONF = "gdt_waterfall_sdk_conf";

    public static final String HC_SDK_CONF = "huichuan_sdk_conf";
    public static final String KS_SDK_CONF = "kuaishou_sdk_conf";
    public static final String QD_SDK_CONF = "qidian_sdk_conf";
    public static final String MS_SDK_CONF = "mei_shu_sdk_conf";
    public static final String GAMMA_SDK_CONF = "gammer_sdk_conf";
    public static final String BZ_SDK_CONF = "bei_zi_sdk_conf";

    /**
     * These two hold plain words rather than key-like names, unlike the constants around them.
     */
    public static final String SAVING_UNCHECKED = "unchecked";
    public static final String SAVING_CHECKED = "checked";
    public static final String IS_START_ACTIVITY_HOOK_ENABLE = "start_activity_hook_enable";
    /**
     * Keys mix camelCase and snake_case; stored lookups must use the exact spelling given here.
     */
    public static final String AD_REWARD_LOAD_TIME_OUT_MS = "adRewardLoadTimeout";
    public static final String CSJ_BIDDING_CONF = "csj_bidding_conf";
    public static final String CSJ_BIDDING_SPLASH_TOKEN_CONF = "csj_bidding_splash_token_conf";
    public static final String REWARD_CONFIG_SDK_VAL = "reward_config_sdk_val";
    public static final String REWARD_CONFIG_API_VAL = "reward_config_api_val";
    public static final String AD_CACHE_POOL_SIZE = "ad_cache_pool_size";
    public static final String AD_CACHE_POOL_MODE = "ad_cache_pool_new_mode";
    public static final String PRELOAD_CONFIG = "preload_config";
    public static final String AD_LOAD_TIMEOUT_MS = "adLoadTimeoutMs";
    public static final String AD_FEED_LOAD_TIMEOUT_MS = "adFeedLoadTimeoutMs";
    public static final String DSP_ICONS = "dsp_icons";
    /**
     * Paired keys, one for hot boot and one for cold boot, so each boot type can keep its own wait
     * time.
     */
    public static final String WAIT_TIME_FOR_HOT_BOOT = "wait_time_hot_boot";
    public static final String WAIT_TIME_FOR_COLD_BOOT = "wait_time_cold_boot";
    public static final String PERMISSION_CONFIG = "permission_config";
    public static final String REQUEST_MODE = "request_mode";
    public static final String RECOMMEND_PRELOAD_COUNT = "recommend_preload_count";

    public static final String FEED_AD_CONFIG_EXT = "feed_ad_config_ext";
    public static final String ALL_AD_CONFIGS = "all_ad_configs";

    /**
     * A key for a count that is kept per day.
     */
    public static final String TODAY_SHOW_AD_COUNT = "today_show_ad_count";

    public static final String PERSONALISE_RECOMMEND_CHECK = "personaliseRecommendCheck";

}
