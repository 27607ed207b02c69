/*
 * Keeps the ad SDK's configuration in static state: server JSON for ad slots, permission and
 * preload settings is parsed into model objects, kept in memory and written to storage. On first
 * read after start, each cached field is loaded back from storage. Ad slot entries get their ext
 * string parsed into an AdConfigExt, which the lookup methods read. Instance methods, reached
 * through getInstance, find an entry by category and location (the startup slot is "STARTUP" with
 * location "1", list slots need newType 1) and derive counts, positions and intervals from its
 * ext. Load timeouts are read and written straight through AdPreferenceHelper on each call.
 */
package com.netease.yq.common.adsdk.manager;

import android.text.TextUtils;
import android.util.SparseArray;

import androidx.annotation.MainThread;

import com.google.gson.reflect.TypeToken;
import com.netease.yq.common.adsdk.model.AdConfig;
import com.netease.yq.common.adsdk.model.AdConfigExt;
import com.netease.yq.common.adsdk.model.AdConfigModel;
import com.netease.yq.common.adsdk.model.AdNegativeFeedbackInfo;
import com.netease.yq.common.adsdk.model.PermissionConfig;
import com.netease.yq.common.adsdk.model.PreloadConfig;
import com.netease.yq.common.adsdk.tools.analysis.AdAnalysis;
import com.netease.yq.common.adsdk.tools.gson.JsonHelper;
import com.netease.yq.common.adsdk.tools.hook.ManualAnalysisStrategy;
import com.netease.yq.common.adsdk.tools.log.AdLog;
import com.netease.yq.common.adsdk.tools.preference.AdPreferenceHelper;

import java.util.List;

/**
 * Static members hold all shared state; instance methods still read the static globalAdConfigs, so
 * every instance sees the same data.
 */
public class AdConfigManager {
    /**
     * 广告相关配置信息
     */
    private static List<AdConfig> globalAdConfigs;

    /**
     * 负反馈相关配置
     */
    private static List<AdNegativeFeedbackInfo> adNegativeFeedbackInfoList;

    /**
     * Set and read only through its static accessors; isValidAdNegativeFeedbackInfoList does not
     * look at this list.
     */
    private static List<AdNegativeFeedbackInfo> adRtaNegativeFeedbackInfoList;

    /**
     * 每个资源位下dsp的icon
     */
    private static SparseArray<String> dspIcons;

    /**
     * 广告统计hook开关
     */
    private static boolean adClickMonitorSwitch = false;

    /**
     * 新开广告拉取超时时间
     */
    private static long adLoadTimeoutMs = 5_000L;

    /**
     * 业务侧回调依赖广告请求的超时时间
     */
    private static long bizCallbackTimeoutMs = 5_000L;

    /**
     * 信息流广告拉取超时
     */
    private static long feedAdLoadTimeoutMs = 3500L;
    /**
     * 分组上报的超时时间
     */
    public static long groupTimeout = 600L;
    /**
     * 保测
     */
    private static int detectCount = 1;

    /**
     * Volatile so a value set on one thread is seen by others; the null check and load in
     * getSdkGeo are not locked, so two threads may both read storage, and the last write wins.
     */
    private static volatile PermissionConfig permissionConfig;

    /**
     * Filled lazily by getPreloadIntervalSec or replaced by setPreloadConfig, with the same
     * unlocked load-on-null pattern as permissionConfig.
     */
    private static volatile PreloadConfig preloadConfig;

    /**
     * Parses the stored JSON anew on each call and returns null when nothing is stored; unlike
     * getGlobalAdConfigs it neither fills AdConfigExt nor updates the cached list.
     */
    public static List<AdConfig> getAllAdConfigs() {
        String allAdConfigs = AdPreferenceHelper.getAllAdConfigs();
        if (TextUtils.isEmpty(allAdConfigs)) {
            return null;
        } else {
            return JsonHelper.fromJson(allAdConfigs, new TypeToken<List<AdConfig>>() {
            }.getType());
        }
    }

    /**
     * Loads from preferences only while the field is null; setDspIcons writes only to preferences
     * and does not reset this field, so later writes show up here only if the field is still null.
     */
    public static synchronized SparseArray<String> getDspIcons() {
        if (dspIcons == null) {
            dspIcons = AdPreferenceHelper.getDspIcons();
        }
        return dspIcons;
    }

    /**
     * Lazy load under the class lock; if storage yields null the field stays null and the next
     * call tries again, while an empty list is kept and not reloaded.
     */
    public static synchronized List<AdConfig> getGlobalAdConfigs() {
        if (globalAdConfigs == null) {
            globalAdConfigs = AdConfigModel.getAllAdConfigs();
            if (globalAdConfigs != null && globalAdConfigs.size() > 0) {
                for (AdConfig adConfigModel : globalAdConfigs) {
                    // Every entry gets its ext parsed here because the lookup methods below read
                    // getAdConfigExt, not the raw ext string.
                    adConfigModel.setAdConfigExt(JsonHelper.fromJson(adConfigModel.getExt(), AdConfigExt.class));
                }
            }
        }
        return globalAdConfigs;
    }

    @MainThread
    public static int getPreloadIntervalSec() {
        // While nothing is cached, each call tries storage again, so a config written later is
        // picked up.
        if (preloadConfig == null) {
            preloadConfig = AdConfigModel.readPreloadConfig();
        }
        if (preloadConfig != null) {
            return preloadConfig.getPreloadIntervalSec();
        } else {
            // Default of 60 seconds when no preload config is stored or parsing gave null.
            return 60;
        }
    }

    public static boolean getSdkGeo() {
        if (permissionConfig == null) {
            permissionConfig = AdPreferenceHelper.readPermissionConfig();
        }
        if (permissionConfig != null) {
            return permissionConfig.getSdkGeo();
        } else {
            // Defaults to true when no permission config is stored or parsing gave null.
            return true;
        }
    }

    /**
     * True as soon as one non-null entry has a non-null child; a null or empty list gives false.
     */
    public static boolean isValidAdNegativeFeedbackInfoList() {
        if (adNegativeFeedbackInfoList != null && adNegativeFeedbackInfoList.size() > 0) {
            for (AdNegativeFeedbackInfo adNegativeFeedbackInfo : adNegativeFeedbackInfoList) {
                if (adNegativeFeedbackInfo != null && adNegativeFeedbackInfo.getChild() != null) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Swaps the AdAnalysis strategy with the flag: ManualAnalysisStrategy when open, null when
     * closed; persistent false only applies the value in memory without writing it back.
     */
    public static void onAdClickMonitorSwitchChanged(boolean open, boolean persistent) {
        adClickMonitorSwitch = open;
        if (adClickMonitorSwitch) {
            AdAnalysis.get().setAdAnalysisStrategy(new ManualAnalysisStrategy());
        } else {
            AdAnalysis.get().setAdAnalysisStrategy(null);
        }
        // 存储新的开关
        if (persistent) {
            AdPreferenceHelper.enableStartActivityHook(open);
        }
    }

    /**
     * Goes straight to preferences; the matching getter reads it back from there, so there is no
     * in-memory copy to refresh.
     */
    public static synchronized void setAdFeedLoadTimeoutMs(int value) {
        AdPreferenceHelper.updateAdFeedLoadTimeoutMs(value);
    }

    public static synchronized void setAdLoadTimeoutMs(int timeoutMs) {
        AdPreferenceHelper.updateAdLoadTimeoutMs(timeoutMs);
    }

    public static synchronized void setAdRewardLoadTimeoutMs(int value) {
        AdPreferenceHelper.updateAdRewardLoadTimeoutMs(value);
    }

    /**
     * Parses and caches the list, stores the raw string (even if parsing gave null), fills each
     * ext, and pushes the startup slot's boot wait times into preferences.
     */
    public static synchronized void setAllAdConfigs(String adConfigs) {
        if (TextUtils.isEmpty(adConfigs)) {
            // Empty input clears the persisted copy and the in-memory list.
            AdConfigModel.setAllAdConfigs("");
            globalAdConfigs = null;
        } else {
            globalAdConfigs = JsonHelper.fromJson(adConfigs, new TypeToken<List<AdConfig>>() {
            }.getType());
            AdConfigModel.setAllAdConfigs(adConfigs);
            if (globalAdConfigs != null && globalAdConfigs.size() > 0) {
                for (AdConfig adConfigModel : globalAdConfigs) {
                    adConfigModel.setAdConfigExt(JsonHelper.fromJson(adConfigModel.getExt(), AdConfigExt.class));
                    // No break here, so if several entries match the startup slot, each one's
                    // positive values overwrite the previous one's.
                    if ("STARTUP".equals(adConfigModel.getCategory()) &&
                            "1".equals(adConfigModel.getLocation()) &&
                            adConfigModel.getAdConfigExt() != null) {
                        long waitTimeForColdBoot = adConfigModel.getAdConfigExt().getTimeoutMsOfBoot();
                        // A value of zero or less keeps the stored wait time; for example
                        // timeoutMsOfBoot 3000 and timeoutMsOfWake 0 update only the cold boot
                        // value, while the log still prints both.
                        if (waitTimeForColdBoot > 0) {
                            AdPreferenceHelper.updateWaitTimeForColdBoot(waitTimeForColdBoot);
                        }
                        long waitTimeForHotBoot = adConfigModel.getAdConfigExt().getTimeoutMsOfWake();
                        if (waitTimeForHotBoot > 0) {
                            AdPreferenceHelper.updateWaitTimeForHotBoot(waitTimeForHotBoot);
                        }
                        AdLog.d("【广告配置】更新coldBootWaitTime:" + waitTimeForColdBoot + "ms" + " hotBootWaitTime:" + waitTimeForHotBoot + "ms");
                    }
                }
            }
        }
    }

    public static synchronized void setDspIcons(String jsonArray) {
        // Empty input is ignored, so the stored icons stay as they were.
        if (TextUtils.isEmpty(jsonArray)) return;
        AdPreferenceHelper.setDspIcons(jsonArray);
    }

    public static void setPermissionConfig(String permissionConfigStr) {
        if (TextUtils.isEmpty(permissionConfigStr)) {
            return;
        }
        // If parsing yields null, the field becomes null, and the next getSdkGeo reloads from
        // preferences, which now hold this same string.
        permissionConfig = JsonHelper.fromJson(permissionConfigStr, PermissionConfig.class);
        AdPreferenceHelper.writePermissionConfig(permissionConfigStr);
    }

    public static void setPreloadConfig(String preloadConfigStr) {
        if (TextUtils.isEmpty(preloadConfigStr)) {
            return;
        }
        // A null parse result here makes getPreloadIntervalSec read storage again on its next
        // call.
        preloadConfig = JsonHelper.fromJson(preloadConfigStr, PreloadConfig.class);
        AdConfigModel.writePreloadConfig(preloadConfigStr);
    }

    /**
     * Finds the first newType 1 entry with the given category and location and a parsed ext;
     * returns 0 for empty input, no configs or no match, with the no-match case handled by the
     * AdConfig overload.
     */
    public int getAdCountForLongTailInAdSection(String category, String location) {
        // Needed before the checks because the code below reads the globalAdConfigs field
        // directly, and it may not be loaded yet.
        getGlobalAdConfigs();
        if (TextUtils.isEmpty(category) ||
                TextUtils.isEmpty(location) || globalAdConfigs == null) {
            return 0;
        }
        AdConfig adConfigToLongTail = null;
        for (AdConfig adConfigModel : globalAdConfigs) {
            if (adConfigModel.getNewType() == 1 && category.equals(adConfigModel.getCategory())
                    && location.equals(adConfigModel.getLocation()) && adConfigModel.getAdConfigExt() != null) {
                adConfigToLongTail = adConfigModel;
                break;
            }
        }
        return getAdCountForLongTailInAdSection(adConfigToLongTail);
    }

    /**
     * Same lookup as the count method; 0 when the inputs are empty, there are no configs, or
     * nothing matches.
     */
    public int getEndPosForLongTailInAdSection(String category, String location) {
        getGlobalAdConfigs();
        if (TextUtils.isEmpty(category) ||
                TextUtils.isEmpty(location) || globalAdConfigs == null) {
            return 0;
        }
        AdConfig adConfigToLongTail = null;
        for (AdConfig adConfigModel : globalAdConfigs) {
            if (adConfigModel.getNewType() == 1 && category.equals(adConfigModel.getCategory())
                    && location.equals(adConfigModel.getLocation()) && adConfigModel.getAdConfigExt() != null) {
                adConfigToLongTail = adConfigModel;
                break;
            }
        }
        return getEndPosForLongTailInAdSection(adConfigToLongTail);
    }

    /**
     * Entries of the startup slot whose ext is null are skipped and the search goes on; 0 when no
     * such entry has an ext.
     */
    public int getForbidBackSecond() {
        List<AdConfig> config = getGlobalAdConfigs();
        if (config != null && config.size() > 0) {
            for (AdConfig adConfigItem : config) {
                if (TextUtils.equals(adConfigItem.getLocation(), "1")
                        && TextUtils.equals(adConfigItem.getCategory(), "STARTUP")) {
                    AdConfigExt ext = adConfigItem.getAdConfigExt();
                    if (ext != null) {
                        return ext.getForbidBackSecond();
                    }
                }
            }
        }
        return 0;
    }

    /**
     * Turns the 1-based putLocation into a 0-based index, so 3 becomes 2; values of zero or less
     * pass through unchanged, and -1 means no config or ext.
     */
    public int getInsertedPosForFixedInAdSection(AdConfig adConfig) {
        int insertedPos = -1;
        if (adConfig != null && adConfig.getAdConfigExt() != null) {
            insertedPos = adConfig.getAdConfigExt().getPutLocation();
            if (insertedPos > 0) {
                --insertedPos;
            }
        }
        return insertedPos;
    }

    /**
     * @return 单位秒
     */
    public int getNotifyIntervalForStartup() {
        int interval = 20; //单位秒
        List<AdConfig> config = getGlobalAdConfigs();
        // Re-applies the stored hook switch on every call, before the null check, without writing
        // it back.
        onAdClickMonitorSwitchChanged(AdPreferenceHelper.isStartActivityHookEnable(), false);
        if (config == null) {
            return interval;
        }
        AdConfig adConfig = null;
        for (AdConfig adConfigItem : config) {
            if ("STARTUP".equals(adConfigItem.getCategory()) &&
                    "1".equals(adConfigItem.getLocation()) &&
                    adConfigItem.getAdConfigExt() != null) {
                adConfig = adConfigItem;
                break;
            }
        }
        // A notifyInterval of zero or less falls back to the 20-second default.
        if (adConfig != null && adConfig.getAdConfigExt().getNotifyInterval() > 0) {
            return adConfig.getAdConfigExt().getNotifyInterval();
        } else {
            return interval;
        }
    }

    /**
     * Returns -1 when no startup slot entry with an ext exists, which lets callers tell it apart
     * from a configured 0.
     */
    public int getShowCountdown() {
        List<AdConfig> config = getGlobalAdConfigs();
        if (config != null && config.size() > 0) {
            for (AdConfig adConfigItem : config) {
                if (TextUtils.equals(adConfigItem.getLocation(), "1")
                        && TextUtils.equals(adConfigItem.getCategory(), "STARTUP")) {
                    AdConfigExt ext = adConfigItem.getAdConfigExt();
                    if (ext != null) {
                        return ext.getShowCountdown();
                    }
                }
            }
        }
        return -1;
    }

    /**
     * Same lookup as the count method; 0 when the inputs are empty, there are no configs, or
     * nothing matches.
     */
    public int getShowIntervalForLongTailInAdSection(String category, String location) {
        getGlobalAdConfigs();
        if (TextUtils.isEmpty(category) ||
                TextUtils.isEmpty(location) || globalAdConfigs == null) {
            return 0;
        }
        AdConfig adConfigToLongTail = null;
        for (AdConfig adConfigModel : globalAdConfigs) {
            if (adConfigModel.getNewType() == 1 && category.equals(adConfigModel.getCategory())
                    && location.equals(adConfigModel.getLocation()) && adConfigModel.getAdConfigExt() != null) {
                adConfigToLongTail = adConfigModel;
                break;
            }
        }
        return getShowIntervalForLongTailInAdSection(adConfigToLongTail);
    }

    /**
     * Matches the first STARTUP entry with an ext at any location, caps its seconds at 5 and
     * returns milliseconds: 8 gives 5000, 2 gives 2000, and 0 gives 0. Without a match it returns
     * 3000.
     */
    public int getSpreadContinueSecondData() {
        List<AdConfig> config = getGlobalAdConfigs();
        if (config != null && config.size() > 0) {
            for (AdConfig adConfigItem : config) {
                if (TextUtils.equals(adConfigItem.getCategory(), "STARTUP")) {
                    AdConfigExt ext = adConfigItem.getAdConfigExt();
                    if (ext != null) {
                        return (ext.getSpreadContinueSecond() < 5 ? ext.getSpreadContinueSecond() : 5) * 1000;
                    }
                }
            }
        }
        return 3 * 1000;
    }

    /**
     * Same lookup as the count method; 0 when the inputs are empty, there are no configs, or
     * nothing matches.
     */
    public int getStartPosForLongTailInAdSection(String category, String location) {
        getGlobalAdConfigs();
        if (TextUtils.isEmpty(category) ||
                TextUtils.isEmpty(location) || globalAdConfigs == null) {
            return 0;
        }
        AdConfig adConfigToLongTail = null;
        for (AdConfig adConfigModel : globalAdConfigs) {
            if (adConfigModel.getNewType() == 1 && category.equals(adConfigModel.getCategory())
                    && location.equals(adConfigModel.getLocation()) && adConfigModel.getAdConfigExt() != null) {
                adConfigToLongTail = adConfigModel;
                break;
            }
        }
        return getStartPosForLongTailInAdSection(adConfigToLongTail);
    }

    /**
     * Returns -1 for empty input, no configs or no match, matching the -1 that the AdConfig
     * overload uses for a missing ext.
     */
    public int getInsertedPosForFixedInAdSection(String category, String location) {
        getGlobalAdConfigs();
        if (TextUtils.isEmpty(category) ||
                TextUtils.isEmpty(location) || globalAdConfigs == null) {
            return -1;
        }
        AdConfig adConfigToFixed = null;
        for (AdConfig adConfigModel : globalAdConfigs) {
            if (adConfigModel.getNewType() == 1 && category.equals(adConfigModel.getCategory())
                    && location.equals(adConfigModel.getLocation()) && adConfigModel.getAdConfigExt() != null) {
                adConfigToFixed = adConfigModel;
                break;
            }
        }
        return adConfigToFixed != null ? getInsertedPosForFixedInAdSection(adConfigToFixed) : -1;
    }

    /**
     * Zero when the config or its ext is missing.
     */
    public int getAdCountForLongTailInAdSection(AdConfig adConfig) {
        return adConfig != null && adConfig.getAdConfigExt() != null ? adConfig.getAdConfigExt().getAdCount() : 0;
    }

    /**
     * Index of the last ad slot: beginLocation 3, showInterval 4 and adCount 2 give 3 + 5 * 2 - 1
     * = 12. Here beginLocation is used as is, while the start position method subtracts one; 0
     * when adCount is zero or less.
     */
    public int getEndPosForLongTailInAdSection(AdConfig adConfig) {
        if (adConfig != null && adConfig.getAdConfigExt() != null && adConfig.getAdConfigExt().getAdCount() > 0) {
            AdConfigExt adConfigExt = adConfig.getAdConfigExt();
            return adConfigExt.getBeginLocation() + (adConfigExt.getShowInterval() + 1) * adConfigExt.getAdCount() - 1;
        }
        return 0;
    }

    /**
     * Zero when the config or its ext is missing.
     */
    public int getShowIntervalForLongTailInAdSection(AdConfig adConfig) {
        return adConfig != null && adConfig.getAdConfigExt() != null ? adConfig.getAdConfigExt().getShowInterval() : 0;
    }

    /**
     * Turns the 1-based beginLocation into a 0-based index, so 3 becomes 2; 0 when there is no
     * config or ext, or when the value is zero or less.
     */
    public int getStartPosForLongTailInAdSection(AdConfig adConfig) {
        int startPos = 0;
        if (adConfig != null && adConfig.getAdConfigExt() != null) {
            startPos = adConfig.getAdConfigExt().getBeginLocation();
            if (startPos > 0) {
                --startPos;
            }
        }
        return startPos;
    }

    /**
     * Read from preferences on each call under the class lock, so values written by the setters
     * show up at once.
     */
    public static synchronized int getAdFeedLoadTimeoutMs() {
        return AdPreferenceHelper.getAdFeedLoadTimeoutMs();
    }

    public static synchronized int getAdLoadTimeoutMs() {
        return AdPreferenceHelper.getAdLoadTimeoutMs();
    }

    /**
     * Returns the stored reference as is; null until a list has been set.
     */
    public static List<AdNegativeFeedbackInfo> getAdNegativeFeedbackInfoList() {
        return adNegativeFeedbackInfoList;
    }

    public static synchronized int getAdRewardLoadTimeoutMs() {
        return AdPreferenceHelper.getAdRewardLoadTimeoutMs();
    }

    public static List<AdNegativeFeedbackInfo> getAdRtaNegativeFeedbackInfoList() {
        return adRtaNegativeFeedbackInfoList;
    }

    /**
     * Starts at 1 until setDetectCount changes it.
     */
    public static int getDetectCount() {
        return detectCount;
    }

    /**
     * The field is also public, so it can change without going through setGroupTimeout.
     */
    public static long getGroupTimeout() {
        return groupTimeout;
    }

    /**
     * Returns the single instance that is created when SingleManager is first initialized; the
     * JVM's class initialization makes that creation happen once, even across threads.
     */
    public static AdConfigManager getInstance() {
        return SingleManager.INSTANCE;
    }

    public static void setAdNegativeFeedbackInfoList(List<AdNegativeFeedbackInfo> adNegativeFeedbackInfoList) {
        AdConfigManager.adNegativeFeedbackInfoList = adNegativeFeedbackInfoList;
    }

    public static void setAdRtaNegativeFeedbackInfoList(List<AdNegativeFeedbackInfo> adRtaNegativeFeedbackInfoList) {
        AdConfigManager.adRtaNegativeFeedbackInfoList = adRtaNegativeFeedbackInfoList;
    }

    public static void setDetectCount(int detectCount) {
        AdConfigManager.detectCount = detectCount;
    }

    public static void setGroupTimeout(long groupTimeout) {
        AdConfigManager.groupTimeout = groupTimeout;
    }

    /**
     * Holder class whose only job is to create the instance lazily; its private constructor keeps
     * it from being instantiated.
     */
    public static class SingleManager {
        private static AdConfigManager INSTANCE = new AdConfigManager();

        private SingleManager() {
        }
    }
}
