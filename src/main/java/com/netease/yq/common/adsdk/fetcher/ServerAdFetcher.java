/*
 * Fetches ad configuration and ad lists from a remote server over HTTP and posts ad close
 * feedback, running every request on one shared background thread pool. A config response goes
 * through handleAdConfigResponse, which stores its settings in AdConfigManager and
 * AdPreferenceHelper and may initialise the DSP SDK managers on the UI thread. Each ad request
 * builds its form through AdRequestParamHelper and posts it. On success, parseAdResponse turns the
 * body into AdInfo objects, and the caller's listener is called on the HTTP client's callback
 * thread. syncRequestCommonAds blocks the caller on a latch while two such requests run at once.
 * Callers reach everything through the getInstance singleton, whose only shared state is the
 * static executor plus the last config request time and user id.
 */
package com.netease.yq.common.adsdk.fetcher;

import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import com.netease.yq.common.adsdk.YQAdSdk;
import com.netease.yq.common.adsdk.ad.AdInfo;
import com.netease.yq.common.adsdk.ad.document.AdItem;
import com.netease.yq.common.adsdk.ad.util.AdUtil;
import com.netease.yq.common.adsdk.aggregation.AdTrackerUtil;
import com.netease.yq.common.adsdk.config.IYQAdSdkConfig;
import com.netease.yq.common.adsdk.dsp.baidu.BDAdManager;
import com.netease.yq.common.adsdk.dsp.beizi.BZAdManager;
import com.netease.yq.common.adsdk.dsp.csj.CsjAdManager;
import com.netease.yq.common.adsdk.dsp.csjBidding.CsjBiddingAdManager;
import com.netease.yq.common.adsdk.dsp.gamma.GammaAdManager;
import com.netease.yq.common.adsdk.dsp.gdt.GdtAdManager;
import com.netease.yq.common.adsdk.dsp.gdt.GdtWaterfallAdManager;
import com.netease.yq.common.adsdk.dsp.huichuan.HCAdManager;
import com.netease.yq.common.adsdk.dsp.kuaishou.KSAdManager;
import com.netease.yq.common.adsdk.dsp.meishu.MSAdManager;
import com.netease.yq.common.adsdk.dsp.octopus.ZYAdManager;
import com.netease.yq.common.adsdk.dsp.qidian.QDAdManager;
import com.netease.yq.common.adsdk.dsp.sigmob.SigmobAdManager;
import com.netease.yq.common.adsdk.manager.AdConfigManager;
import com.netease.yq.common.adsdk.model.AdConfigModel;
import com.netease.yq.common.adsdk.model.AdNegativeFeedbackInfoKt;
import com.netease.yq.common.adsdk.model.AdNegativeFeedbackParams;
import com.netease.yq.common.adsdk.model.LFTAdRewardInfoModel;
import com.netease.yq.common.adsdk.tools.AndroidHelper;
import com.netease.yq.common.adsdk.tools.AppTool;
import com.netease.yq.common.adsdk.tools.ContextHelper;
import com.netease.yq.common.adsdk.tools.gson.JsonHelper;
import com.netease.yq.common.adsdk.tools.http.AdHttpClientHelper;
import com.netease.yq.common.adsdk.tools.http.AdRequestParamHelper;
import com.netease.yq.common.adsdk.tools.log.AdLog;
import com.netease.yq.common.adsdk.tools.performance.LockFreeAdBootEventManager;
import com.netease.yq.common.adsdk.tools.preference.AdPreferenceHelper;
import com.netease.yq.common.adsdk.tools.utils.UiUtils;
import com.netease.yq.common.adsdk.track.AdNewTracker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Instances hold no fields of their own. All shared state lives in static fields, so the singleton
 * exists only to give callers one entry point.
 */
public class ServerAdFetcher {

    /**
     * Used by the static block, the thread factory and getParamsByAdBuilder; the other log calls
     * pass their own literal tags or none.
     */
    private final static String TAG = "UiUtils";

    /**
     * 核心线程数 至少3个  核心数-1（最小3个 ）
     */
    private static final int CORE_POOL_SIZE = Math.max(3, Runtime.getRuntime().availableProcessors() - 1);
    /**
     * 最大线程数
     */
    private static final int MAX_POOL_SIZE = CORE_POOL_SIZE << 1;
    /**
     * 线程保活时间
     */
    private static final int KEEP_ALIVE_TIME = 10; // seconds

    /**
     * 任务队列容量
     */
    private static final int QUEUE_CAPACITY = 128;

    static {
        // Runs after the size constants and before the executor is built, so the logged values are
        // the ones the pool gets. For example, 8 processors give core 7 and max 14, while 2
        // processors give max(3, 1) = 3 and max 6. With a bounded queue of 128, the pool keeps to
        // its core threads until 128 tasks are waiting, and only then grows toward the max. Past
        // that point the discard policy drops the oldest waiting task without running it, so no
        // callback of that request is ever called.
        Log.d(TAG, "CORE_POOL_SIZE=" + CORE_POOL_SIZE + " MAX_POOL_SIZE=" + MAX_POOL_SIZE);
    }
    /**
     * 线程池
     */
    private static final ExecutorService executor = new ThreadPoolExecutor(
            CORE_POOL_SIZE,
            MAX_POOL_SIZE,
            KEEP_ALIVE_TIME,
            TimeUnit.SECONDS,
            new LinkedBlockingQueue<>(QUEUE_CAPACITY),
            new ThreadFactory() {
                // Atomic because execute may create threads from several submitting threads at
                // once; names run ad-fetch-task-1, ad-fetch-task-2 and so on, in creation order.
                private final AtomicInteger threadNumber = new AtomicInteger(1);

                @Override
                public Thread newThread(Runnable r) {
                    // Every request lambda in this class runs on a thread named here, so these
                    // names identify ad fetch work in thread dumps.
                    Thread thread = new Thread(r, "ad-fetch-task-" + threadNumber.getAndIncrement());
                    thread.setDaemon(true); // 守护线程，防止JVM退出被阻塞
                    thread.setPriority(Thread.NORM_PRIORITY);
                    // An exception escaping a task only gets logged here. The pool then retires
                    // that worker and creates a new one when needed, and the failed request's
                    // listener is not called.
                    thread.setUncaughtExceptionHandler((t, e) -> {
                        // e.getMessage() can be null, and the text is appended straight after the
                        // thread name with no separator.
                        AdLog.d(TAG, "Uncaught in " + t.getName() + e.getMessage());
                    });
                    return thread;
                }
            },
            new ThreadPoolExecutor.DiscardOldestPolicy() // 队列满时丢弃最老的任务
    );
    /**
     * 广告服务列表请求结果回调
     */
    public interface AdFetcherCallbackListener {
        /**
         * Called on the HTTP callback thread. The list is never null, because parseAdResponse
         * returns an empty list when the body does not parse, so an unparsable body also arrives
         * here and not in onFailure.
         */
        void onSuccess(List<AdInfo> data);
        /**
         * Called only when the HTTP client itself reports failure through
         * OkHttpCallback.onFailure; parse problems never reach this method.
         */
        void onFailure(Exception e);
    }

    /**
     * 广告服务列表请求结果回调
     */
    public interface AdCommonFetcherCallbackListener {
        /**
         * madrs_sdk接口 请求成功
         *
         * @param data
         */
        void onSdkResultSuccess(List<AdInfo> data);

        /**
         * madrs_sdk接口 请求失败
         *
         * @param e
         */
        void onSdkResultFailure(Exception e);

        /**
         * madrs_api接口 请求成功
         *
         * @param data
         */
        void onApiResultSuccess(List<AdInfo> data);

        /**
         * madrs_api接口 请求失败
         *
         * @param e
         */
        void onApiResultFailure(Exception e);
    }

    /**
     * 广告奖励信息查询结果回调
     */
    public interface AdRewardInfoFetcherCallbackListener {

        /**
         * data can be null, because parseRewardInfo returns null when the body fails to parse.
         */
        void onSuccess(LFTAdRewardInfoModel data);

        /**
         * Reached only on transport failure reported by the HTTP client, never on a bad body.
         */
        void onFailure(Exception e);
    }

    /**
     * volatile so that the double-checked read in getInstance never sees a partly constructed
     * object from another thread.
     */
    private static volatile ServerAdFetcher instance;

    private ServerAdFetcher() {
    }

    /**
     * Double-checked locking: the unlocked first check skips synchronisation once the instance
     * exists, and the locked second check stops two first callers from each creating one.
     */
    public static ServerAdFetcher getInstance() {
        if (instance == null) {
            synchronized (ServerAdFetcher.class) {
                if (instance == null) {
                    instance = new ServerAdFetcher();
                }
            }
        }
        return instance;
    }

    /**
     * Each of the four result callbacks in syncRequestCommonAds calls this once. One call per
     * endpoint brings the latch of 2 to zero when both requests have finished, whether they
     * succeeded or failed.
     */
    private void doCountDownLatch(CountDownLatch countDownLatch) {
        try {
            countDownLatch.countDown();
        } catch (Exception e) {
            AdLog.d("【元气广告】", "【广告请求】doCountDownLatch exception=" + e.getMessage());
        }
    }

    //===================================config==========================================//
    //上次请求时间
    private static volatile long lastRequestTime = 0;

    //上次请求时的用户ID
    private static volatile String lastUserId = null;

    /**
     * 按条件获取广告配置信息
     *
     * @param listener
     */
    public void requestAdConfigIfNecessary(YQAdSdk.OnAdConfigCallback listener) {
        // elapsedRealtime is monotonic and keeps counting through device sleep, so wall clock
        // changes do not affect the window. Example: a last request at 100000 ms and now 165000 ms
        // gives 65000 > 60000, so the config counts as expired; at 150000 ms it does not.
        boolean isExpired = lastRequestTime == 0 || SystemClock.elapsedRealtime() - lastRequestTime > 60 * 1000;
        IYQAdSdkConfig config = YQAdSdk.sConfig;
        // Without SDK config nothing is requested and the listener is never called, not even with
        // a failure.
        if (config == null) {
            AdLog.d("【广告配置】广告配置数据 =null");
            return;
        }
        // Counts as changed only when the current user id is non-null and differs from the stored
        // one. A null current id never triggers a request; the first call with id "u1" after start
        // does, because lastUserId begins as null.
        boolean isUserChanged = config.getUserId() != null && !config.getUserId().equals(lastUserId);
        AdLog.d("【广告配置】条件判断 isNewUser:" + isUserChanged + " isConfExpired:" + isExpired);
        // A non-null listener forces a request even inside the 60 second window, so callers
        // waiting for a result always get a network attempt.
        if (isExpired || isUserChanged || listener != null) {
            // True for every request after the first one since the process started, because only
            // the first sees the stamp at 0.
            boolean isHotBoot = lastRequestTime > 0 ? true : false;
            requestAdConfig(isHotBoot, listener);
            // The user id and timestamp are stored once the request has been scheduled, not when
            // it finishes, so a request that later fails still suppresses listener-less repeats
            // for 60 seconds.
            lastUserId = config.getUserId();
            lastRequestTime = SystemClock.elapsedRealtime();
        }
    }

    /**
     * The begin event is recorded on the calling thread. Parameter building and the POST both run
     * later on a pool thread, so nothing here blocks the caller.
     */
    private void requestAdConfig(boolean isHotBoot, YQAdSdk.OnAdConfigCallback callback) {
        AdLog.d("【广告配置】开始请求");
        if (executor != null) {
            LockFreeAdBootEventManager.getInstance().addEvent("adConfBegin");//数据请求开始
            executor.execute(() -> {
                HashMap<String, String> params = AdRequestParamHelper.getCommonParam(new HashMap<>(), isHotBoot, 0);
                new AdHttpClientHelper().doPost(
                        "https://ad-api.example/v1.1/yitou/madr_conf",
                        params,
                        new AdHttpClientHelper.OkHttpCallback() {

                            @Override
                            public void onFailure(Exception ex) {
                                // The end event is recorded on both the failure and success paths,
                                // so every adConfBegin gets a matching adConfEnd once the HTTP
                                // client answers.
                                LockFreeAdBootEventManager.getInstance().addEvent("adConfEnd");//数据请求结束
                                if (callback != null) {
                                    // Failures from this path always pass code 0, and the
                                    // exception message sits in the text.
                                    callback.onFailure(0, "请求异常：" + ex.getMessage());
                                }
                                AdLog.e("【广告配置】接口请求失败：" + ex.getMessage());
                                // After a transport failure the request mode falls back to the
                                // value persisted by an earlier successful config, so it stays
                                // defined without a response.
                                YQAdSdk.requestMode = AdPreferenceHelper.getRequestMode();
                                AdLog.d("【元气广告】", "【广告配置】更新requestMode 启动模式#3：" + YQAdSdk.requestMode);
                            }

                            @Override
                            public void onSuccess(String responseStr) {
                                LockFreeAdBootEventManager.getInstance().addEvent("adConfEnd");//数据请求结束
                                // Parsing, including every preference write, runs on whatever
                                // thread the HTTP client uses for its callback. Only the AppTool
                                // update and the SDK initialisation are moved to the UI thread.
                                handleAdConfigResponse(responseStr, callback);
                            }
                        });
            });
        }
    }

    /**
     * Settings are applied one by one as they are read. "response", "locations" and "dspAppInfos"
     * use the throwing getters, so if any of them is missing the rest is skipped and the callback
     * receives onFailure. Anything applied before that point stays in effect.
     */
    private static void handleAdConfigResponse(String responseStr, YQAdSdk.OnAdConfigCallback callback) {
        AdLog.d("【广告配置】请求成功，返回数据");
        // Set to true only after every setting has been applied, just before the callback branch,
        // so the catch block can tell a parse failure from an exception thrown later.
        boolean parsed = false;
        try {
            JSONObject responseJsonObj = new JSONObject(responseStr);
            JSONObject responseJo = responseJsonObj.getJSONObject("response");
            JSONArray locations = responseJo.getJSONArray("locations");
            if (locations != null) {
                // The whole array is handed over as one JSON string, so AdConfigManager receives
                // every location in a single call.
                AdConfigManager.setAllAdConfigs(locations.toString());
            }
            // optString gives an empty value when "dspIcons" is missing, so an absent key still
            // replaces whatever icons were stored before.
            AdConfigManager.setDspIcons(responseJo.optString("dspIcons"));
            //广告超时配置
            JSONObject timeoutConfigJo = responseJo.optJSONObject("timeoutConfig");
            // When "timeoutConfig" is absent, none of the three timeouts is touched and the
            // previous values stay in effect.
            if (timeoutConfigJo != null) {
                // Each key falls back on its own default. Example: {"adLoadTimeoutMs":8000} sets
                // reward 5000, load 8000 and feed 3500 ms. The feed value is the one
                // syncRequestCommonAds later waits on.
                AdConfigManager.setAdRewardLoadTimeoutMs(timeoutConfigJo.optInt("bizCallbackTimeoutMs", 5000));
                AdConfigManager.setAdLoadTimeoutMs(timeoutConfigJo.optInt("adLoadTimeoutMs", 5000));
                AdConfigManager.setAdFeedLoadTimeoutMs(timeoutConfigJo.optInt("feedAdLoadTimeoutMs", 3500));
            }
            //dsp 信息配置
            JSONArray dspAppInfos = responseJo.getJSONArray("dspAppInfos");
            // Each holder keeps the matching dspAppInfos entry, the last one if a source repeats.
            // It serves only to decide which SDK managers get initialised after parsing. The CSJ
            // bidding and GDT waterfall sources have no holder, so no SDK is initialised for them
            // here.
            JSONObject csjJo = null;
            JSONObject ylhJo = null;
            JSONObject bzJo = null;
            JSONObject msJo = null;
            JSONObject zyJo = null;
            JSONObject baiduJo = null;
            JSONObject ksJo = null;
            JSONObject hcJo = null;
            JSONObject sigmobJo = null;
            JSONObject gammerJo = null;
            JSONObject qdJo = null;

            if (dspAppInfos != null) {
                for (int i = 0; i < dspAppInfos.length(); i++) {
                    // getJSONObject throws when an element is not an object, which aborts the
                    // remaining entries and every setting after the loop.
                    JSONObject sdkInfoJo = dspAppInfos.getJSONObject(i);
                    if (sdkInfoJo == null) {
                        continue;
                    }
                    // optInt yields 0 when "adSource" is missing, and an entry whose value matches
                    // no branch is skipped without being stored.
                    int adSource = sdkInfoJo.optInt("adSource");
                    if (adSource == AdInfo.AD_SOURCE_CSJ) {
                        //穿山甲
                        AdPreferenceHelper.updateCsjSdkConf(sdkInfoJo.toString());
                        CsjAdManager.updateSdkConf();
                        //初始化
                        csjJo = sdkInfoJo;
                    } else if (adSource == AdInfo.AD_SOURCE_CSJ_BIDDING) {
                        //穿山甲竞价
                        AdPreferenceHelper.updateCsjBiddingConf(sdkInfoJo.toString());
                    } else if (adSource == AdInfo.AD_SOURCE_GDT_2) {
                        //优量汇
                        AdPreferenceHelper.updateGdtSdkConf(sdkInfoJo.toString());
                        GdtAdManager.updateSdkConf();
                        //初始化
                        ylhJo = sdkInfoJo;
                    } else if (adSource == AdInfo.AD_SOURCE_GDT_WATERFALL) {
                        //优量汇SDK 瀑布流
                        AdPreferenceHelper.updateGdtWaterfallSdkConf(sdkInfoJo.toString());
                        GdtWaterfallAdManager.updateSdkConf();
                    } else if (adSource == AdInfo.AD_SOURCE_BEIZI_CLIENT_BIDDING) {
                        //倍孜
                        AdPreferenceHelper.updateBZSdkConf(sdkInfoJo.toString());
                        BZAdManager.updateSdkConfig();
                        //初始化
                        bzJo = sdkInfoJo;
                    } else if (adSource == AdInfo.AD_SOURCE_MEISHU) {
                        //美数SDK
                        AdPreferenceHelper.updateMSSdkConf(sdkInfoJo.toString());
                        MSAdManager.updateSdkConfig();
                        //初始化
                        msJo = sdkInfoJo;
                    } else if (adSource == AdInfo.AD_SOURCE_OCTOPUS) {
                        //章鱼SDK
                        AdPreferenceHelper.updateZYSdkConf(sdkInfoJo.toString());
                        ZYAdManager.updateSdkConfig();
                        //初始化
                        zyJo = sdkInfoJo;
                    } else if (adSource == AdInfo.AD_SOURCE_BAIDU) {
                        //百度SDK
                        AdPreferenceHelper.updateBDSdkConf(sdkInfoJo.toString());
                        BDAdManager.updateSdkConfig();
                        //初始化
                        baiduJo = sdkInfoJo;
                    } else if (adSource == AdInfo.AD_SOURCE_KUAISHOU) {
                        //快手SDK
                        AdPreferenceHelper.updateKSSdkConf(sdkInfoJo.toString());
                        KSAdManager.updateSdkConfig();
                        //初始化
                        ksJo = sdkInfoJo;
                    } else if (adSource == AdInfo.AD_SOURCE_HUICHUAN) {
                        //汇川
                        AdPreferenceHelper.updateHCSdkConf(sdkInfoJo.toString());
                        HCAdManager.updateSdkConfig();
                        //初始化
                        hcJo = sdkInfoJo;
                    } else if (adSource == AdInfo.AD_SOURCE_GAMMA) {
                        //Gamma
                        AdPreferenceHelper.updateGammerSdkConf(sdkInfoJo.toString());
                        GammaAdManager.updateSdkConfig();
                        //初始化
                        gammerJo = sdkInfoJo;
                    } else if (adSource == AdInfo.AD_SOURCE_SIGMOB) {
                        //Sigmob
                        AdPreferenceHelper.updateSigmobSdkConf(sdkInfoJo.toString());
                        SigmobAdManager.updateSdkConfig();
                        //初始化
                        sigmobJo = sdkInfoJo;
                    } else if (adSource == AdInfo.AD_SOURCE_QIDIAN) {
                        //奇点广告 Qdad
                        AdPreferenceHelper.updateQDSdkConf(sdkInfoJo.toString());
                        QDAdManager.updateSdkConfig();
                        //初始化
                        qdJo = sdkInfoJo;
                    }
                }
            }

            // Defaults to 4 when installConfig is absent or has no "preCount" key. The has() check
            // keeps an explicit "preCount":0 as 0 and does not turn it into 4.
            int appsPreCount = 4;
            JSONObject installJo = responseJo.optJSONObject("installConfig");
            if (installJo != null) {
                if (installJo.has("preCount")) {
                    appsPreCount = installJo.optInt("preCount");
                }
                // intervalSec falls back to 0 and apps to null when the keys are missing; both are
                // final so the UI runnable can capture them.
                final int intervalSeconds = installJo.optInt("intervalSec");
                final JSONArray apps = installJo.optJSONArray("apps");
                // Posted to the UI thread, so it runs after this method may already have returned
                // and after the preference write below.
                UiUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        AppTool.updateServerCfg(intervalSeconds, apps);
                    }
                });
            } else {
                // A response without installConfig clears the AppTool server config with an
                // interval of 0 and no apps; it is not left as before.
                UiUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        AppTool.updateServerCfg(0, null);
                    }
                });
            }
            // Written on the parsing thread right away, unlike the AppTool update, which is queued
            // to the UI thread.
            AdPreferenceHelper.updateRecommendPreloadCount(appsPreCount);

            JSONObject preloadCfgJo = responseJo.optJSONObject("preloadConfig");
            if (preloadCfgJo != null) {
                // Stored only when present; an absent preloadConfig leaves the previous preload
                // settings in effect.
                AdConfigManager.setPreloadConfig(preloadCfgJo.toString());
            }

            JSONObject rewardCfgJo = responseJo.optJSONObject("rewardConfig");
            if (rewardCfgJo != null) {
                JSONObject fastAgainJo = rewardCfgJo.optJSONObject("fastAgain");
                if (fastAgainJo != null) {
                    // Both values default to 0 when "fastAgain" lacks them. When rewardConfig or
                    // fastAgain is missing, nothing is written and the old values stay.
                    AdPreferenceHelper.updateRewardConfigApiVal(fastAgainJo.optInt("apiVal", 0));
                    AdPreferenceHelper.updateRewardConfigSdkVal(fastAgainJo.optInt("sdkVal", 0));
                }
            }

            JSONObject testJO = responseJo.optJSONObject("testConfig");
            if (testJO != null) {
                // testConfig present but without "requestMode" gives 0, which is then persisted
                // and applied like any other value.
                int requestModeValue = testJO.optInt("requestMode");
                AdPreferenceHelper.updateRequestMode(requestModeValue);
                YQAdSdk.requestMode = requestModeValue;
                AdLog.d("【元气广告】", "【广告配置】更新requestMode 启动模式#1：" + requestModeValue);
            } else {
                // With no testConfig the in-memory mode is reloaded from preferences, so the last
                // persisted test mode stays active.
                YQAdSdk.requestMode = AdPreferenceHelper.getRequestMode();
                AdLog.d("【元气广告】", "【广告配置】更新requestMode 启动模式#2：" + YQAdSdk.requestMode);
            }
            // Both lists are replaced on every parse that gets this far, with whatever the parsers
            // produce from this response object, so a response lacking them still overwrites the
            // earlier lists.
            AdConfigManager.setAdNegativeFeedbackInfoList(AdNegativeFeedbackInfoKt.parseAdNegativeFeedback(responseJo));

            AdConfigManager.setAdRtaNegativeFeedbackInfoList(AdNegativeFeedbackInfoKt.parseAdRtaNegativeFeedback(responseJo));

            JSONObject switchJO = responseJo.optJSONObject("switchConfig");
            if (switchJO != null) {
                // Missing key means false; the monitor switch is updated only when switchConfig is
                // present and otherwise keeps its state.
                boolean adClickMonitorSwitch = switchJO.optBoolean("adClickMonitorSwitch", false);
                AdLog.d("【广告配置】广告点击监控开关配置: " + adClickMonitorSwitch + "  " + switchJO);
                AdConfigManager.onAdClickMonitorSwitchChanged(adClickMonitorSwitch, true);
            }

            JSONObject permissionJO = responseJo.optJSONObject("permissionConfig");
            if (permissionJO != null) {
                AdConfigManager.setPermissionConfig(permissionJO.toString());
            }

            AdLog.d("【广告配置】数据解析成功");
            parsed = true;
            // With a callback and isAvg() false, only onSuccess runs and no DSP SDK is initialised
            // here. Otherwise, with no callback or with isAvg() true, the SDKs are initialised and
            // a given callback is not called at all.
            if (callback != null && !YQAdSdk.isAvg()) {
                callback.onSuccess();
            } else {
                // Final copies are required because the anonymous Runnable may only capture
                // effectively final locals, and the originals are reassigned in the loop.
                final JSONObject finalCsjJO = csjJo;
                final JSONObject finalYlhJO = ylhJo;
                final JSONObject finalBzJO = bzJo;
                final JSONObject finalMsJO = msJo;
                final JSONObject finalZyJO = zyJo;
                final JSONObject finalBaiduJO = baiduJo;
                final JSONObject finalKsJO = ksJo;
                final JSONObject finalHcJO = hcJo;
                final JSONObject finalSigmobJO = sigmobJo;
                final JSONObject finalGammerJO = gammerJo;
                final JSONObject finalQdJO = qdJo;
                //初始化
                UiUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (finalCsjJO != null && !CsjAdManager.isInitialized()) {
                            AdLog.d("【广告配置】穿山甲SDK初始化");
                            // CSJ bidding is initialised together with CSJ, whether or not the
                            // response held a CSJ bidding entry.
                            CsjAdManager.init(ContextHelper.getApp(), null, false, null);
                            CsjBiddingAdManager.init();
                        }
                        if (finalYlhJO != null && !GdtAdManager.isInitialized()) {
                            AdLog.d("【广告配置】优量汇SDK初始化");
                            GdtAdManager.init(ContextHelper.getApp(), null, false, null);
                        }
                        if (finalBzJO != null && !BZAdManager.isInitialized()) {
                            AdLog.d("【广告配置】倍孜SDK初始化");
                            BZAdManager.init(ContextHelper.getApp(), null, false);
                        }
                        if (finalMsJO != null && !MSAdManager.isInitialized()) {
                            AdLog.d("【广告配置】美数SDK初始化");
                            MSAdManager.init(ContextHelper.getApp(), null, false);
                        }
                        if (finalZyJO != null && !ZYAdManager.isInitialized()) {
                            AdLog.d("【广告配置】章鱼SDK初始化");
                            ZYAdManager.init(ContextHelper.getApp(), null, false);
                        }
                        if (finalBaiduJO != null && !BDAdManager.isInitialized()) {
                            AdLog.d("【广告配置】百度SDK初始化");
                            BDAdManager.init(ContextHelper.getApp(), null, false);
                        }
                        if (finalKsJO != null && !KSAdManager.isInitialized()) {
                            AdLog.d("【广告配置】快手SDK初始化");
                            KSAdManager.init(ContextHelper.getApp(), null, false);
                        }
                        if (finalHcJO != null && !HCAdManager.isInitialized()) {
                            AdLog.d("【广告配置】汇川SDK初始化");
                            HCAdManager.init(ContextHelper.getApp(), null, false);
                        }
                        if (finalSigmobJO != null && !SigmobAdManager.isInitialized()) {
                            AdLog.d("【广告配置】sigmob SDK初始化");
                            SigmobAdManager.init(ContextHelper.getApp(), null, false);
                        }
                        if (finalGammerJO != null && !GammaAdManager.isInitialized()) {
                            AdLog.d("【广告配置】gammer SDK初始化");
                            GammaAdManager.init(ContextHelper.getApp(), null, false);
                        }
                        if (finalQdJO != null && !QDAdManager.isInitialized()) {
                            AdLog.d("【广告配置】奇点广告SDK初始化");
                            QDAdManager.init(ContextHelper.getApp(), null, false);
                        }
                    }
                });
            }
        } catch (Exception e) {
            // Any failure above ends here; the callback, if given, receives onFailure when the
            // parse failed, so one that threw from onSuccess is not called again.
            AdLog.e("【广告配置】解析数据异常：" + e.getMessage());
            if (callback != null && !parsed) {
                callback.onFailure(0, "解析数据异常：" + e.getMessage());
            }
        }
    }

    /**
     * 开屏广告预加载请求
     *
     * @param callbackJson    广告包数据上报
     * @param isHotBoot       热启动标记
     * @param listener        广告请求结果监听
     */
    public void preloadServerAds(String callbackJson, boolean isHotBoot, final AdFetcherCallbackListener listener) {
        // The startup preload always uses category "STARTUP" and location "1". Unlike the other
        // request methods, it records no tracking events.
        AdLog.d("【广告预加载】开始请求");
        if (executor != null) {
            executor.execute(() -> {
                AdHttpClientHelper adHttpClientHelper = new AdHttpClientHelper();
                final String category = "STARTUP";
                final String location = "1";
                HashMap<String, String> paramMaps = new HashMap<>();
                // The helper returns the map to post, which may be paramMaps itself, and every
                // later put goes into that returned map.
                HashMap<String, String> commonParams = AdRequestParamHelper.getCommonParam(paramMaps, isHotBoot, 1);
                // The request id comes from AdTrackerUtil at the moment the task runs, not when
                // preloadServerAds is called.
                commonParams.put("reqId", AdTrackerUtil.getReqId());
                commonParams.put("category", category);
                commonParams.put("location", location);
                // The spread duration from the feed ad config is sent as a string on every
                // preload.
                commonParams.put("duration", String.valueOf(AdConfigModel.getFeedAdConfigExt().getSpreadDuration()));
                // The caller's JSON string is sent as is under "callback", with no validation
                // here.
                commonParams.put("callback", callbackJson);
                adHttpClientHelper.doPost(
                        "https://ad-api.example/v1.1/yitou/madr_pre",
                        commonParams, new AdHttpClientHelper.OkHttpCallback() {
                            @Override
                            public void onFailure(Exception ex) {
                                AdLog.e("【广告预加载】请求失败：" + ex.getMessage());
                                if (listener != null) {
                                    listener.onFailure(ex);
                                }
                            }

                            @Override
                            public void onSuccess(String responseStr) {
                                AdLog.d("【广告预加载】请求成功");
                                if (listener != null) {
                                    // The body is parsed only when a listener exists; without one
                                    // the response is dropped after the log line.
                                    List<AdInfo> adList = parseAdResponse(responseStr);
                                    listener.onSuccess(adList);
                                }
                            }
                        });
            });
        }
    }


    /**
     * 同步请求广告公共接口，等待 madrs_sdk、madrs_api 双请求返回或超时
     *
     * @param serverAdBuilder 请求参数
     * @return 各接口返回的广告数据
     */
    public HashMap<String, List<AdInfo>> syncRequestCommonAds(ServerAdBuilder serverAdBuilder) {
        // Written by the two HTTP callback threads and read by the caller thread, so every access
        // is synchronised on the map itself.
        final HashMap<String, List<AdInfo>> dataMaps = new HashMap<>();
        // One count per endpoint. Each of the four callbacks counts down once, so success and
        // failure both release the waiting caller.
        CountDownLatch countDownLatch = new CountDownLatch(2);
        AdLog.e("【元气广告】", "【广告请求】同步请求 开始");
        // If serverAdBuilder is null, requestCommonAds returns without calling back, so the caller
        // waits the full timeout and gets an empty map. The same happens when the pool discards
        // the tasks.
        requestCommonAds(serverAdBuilder, new AdCommonFetcherCallbackListener() {
            @Override
            public void onSdkResultSuccess(List<AdInfo> data) {
                AdLog.e("【元气广告】", "【广告请求】同步请求 sdk 数据返回");
                synchronized (dataMaps) {
                    // Only successful requests add a key, so the returned map may hold "SDK_KEY",
                    // "API_KEY", both, or neither.
                    dataMaps.put("SDK_KEY", data);
                }
                doCountDownLatch(countDownLatch);
            }

            @Override
            public void onSdkResultFailure(Exception e) {
                AdLog.e("【元气广告】", "【广告请求】同步请求 madrs_sdk 异常：" + e.getMessage());
                doCountDownLatch(countDownLatch);
            }

            @Override
            public void onApiResultSuccess(List<AdInfo> data) {
                AdLog.e("【元气广告】", "【广告请求】同步请求 api 数据返回");
                synchronized (dataMaps) {
                    dataMaps.put("API_KEY", data);
                }
                doCountDownLatch(countDownLatch);
            }

            @Override
            public void onApiResultFailure(Exception e) {
                doCountDownLatch(countDownLatch);
                AdLog.e("【元气广告】", "【广告请求】同步请求 madrs_api 异常：" + e.getMessage());
            }
        });
        try {
            // Uses the feed load timeout from the config, for example 3500 ms by default once
            // timeoutConfig has been applied. A zero or negative value falls back to a fixed 5000
            // ms.
            int timeout = AdConfigManager.getAdFeedLoadTimeoutMs();
            AdLog.e("【元气广告】", "【广告请求】同步请求 开始超时等待" + timeout);
            if (timeout > 0) {
                // The await's true or false result is ignored. After a timeout, the method returns
                // whatever has arrived so far, and responses landing later still go into dataMaps
                // but never reach the caller.
                countDownLatch.await(timeout, TimeUnit.MILLISECONDS);//超时时间
            } else {
                countDownLatch.await(5 * 1000, TimeUnit.MILLISECONDS);//超时时间
            }
        } catch (Exception e) {
            // An interrupt or other exception ends the wait early; the method still returns the
            // results collected so far and does not rethrow.
            AdLog.e("【元气广告】", "【广告请求】同步请求方法异常：" + e.getMessage());
        }
        AdLog.e("【元气广告】", "【广告请求】同步请求结果返回");
        synchronized (dataMaps) {
            // Copied under the lock, so late callbacks writing into dataMaps cannot change the map
            // the caller holds.
            return new HashMap<>(dataMaps);
        }
    }


    /**
     * 请求广告公共接口，包含 madrs_sdk、madrs_api 双请求
     *
     * @param serverAdBuilder 请求参数
     * @param listener        广告请求结果监听
     */
    public void requestCommonAds(ServerAdBuilder serverAdBuilder, final AdCommonFetcherCallbackListener listener) {
        // A null builder returns quietly with no callback, which syncRequestCommonAds only notices
        // through its timeout.
        if (executor != null) {
            if (serverAdBuilder == null)
                return;
            // The scene-specific parameters are built once on the calling thread and shared as the
            // template for both requests.
            HashMap<String, String> tempMaps = getParamsByAdBuilder(serverAdBuilder);
            String requestId = serverAdBuilder.getReqId();
            String category = serverAdBuilder.getCategory();
            String location = serverAdBuilder.getLocation();
            // These puts come after the scene helper, so they override any reqId, category or
            // location keys it may have set.
            tempMaps.put("reqId", requestId);
            tempMaps.put("category", category);
            tempMaps.put("location", location);
            tempMaps.put("duration", String.valueOf(AdConfigModel.getFeedAdConfigExt().getSpreadDuration()));
            //MADR_SDK 方式请求广告
            executor.execute(() -> {
                long beginLoadTime = SystemClock.elapsedRealtime();
                AdHttpClientHelper adHttpClientHelper = new AdHttpClientHelper();
                // Each task posts its own copy of the template, so the two requests never share
                // one parameter map.
                HashMap<String, String> paramMaps = new HashMap<>(tempMaps);
                //madrs_sdk
                AdNewTracker.track306(category, location, requestId, serverAdBuilder.isHotBoot(), "madrs_sdk");
                adHttpClientHelper.doPost(
                        "https://ad-api.example/v1.1/yitou/madrs_sdk",
                        paramMaps, new AdHttpClientHelper.OkHttpCallback() {
                            @Override
                            public void onFailure(Exception ex) {
                                AdLog.d("【广告请求】MADR_SDK 请求失败 异常：" + ex.getMessage() + " category:" + category + " location:" + location + " reqId:" + requestId);
                                if (listener != null) {
                                    listener.onSdkResultFailure(ex);
                                }
                                AdNewTracker.track307(category, location, requestId, 0, "madrs_sdk", false);
                            }

                            @Override
                            public void onSuccess(String responseStr) {
                                long responseBeginTime = SystemClock.elapsedRealtime();
                                // The time covers the span from the task starting, including
                                // parameter copying and tracking, up to the response.
                                AdLog.d("【广告请求】MADR_SDK 请求成功 耗时:" + (responseBeginTime - beginLoadTime) + " category:" + category + " location:" + location + " reqId:" + requestId);
                                if (listener != null) {
                                    List<AdInfo> adList = parseAdResponse(responseStr);
                                    listener.onSdkResultSuccess(adList);
                                    // The success event comes after the listener returns and only
                                    // when a listener exists; it counts the parsed ads, which may
                                    // be 0 for an unparsable body.
                                    AdNewTracker.track307(category, location, requestId, adList.size(), "madrs_sdk", true);
                                }
                                long responseEndTime = SystemClock.elapsedRealtime();
                                // Covers parsing plus the listener's own work, because both run
                                // inside the measured span.
                                AdLog.d("【广告请求】MADR_SDK 解析 耗时:" + (responseEndTime - responseBeginTime) + " category:" + category + " location:" + location + " reqId:" + requestId);
                            }
                        });
            });
            //MADR_API 方式请求广告
            executor.execute(() -> {
                long beginLoadTime = SystemClock.elapsedRealtime();
                AdHttpClientHelper adHttpClientHelper = new AdHttpClientHelper();
                HashMap<String, String> paramMaps = new HashMap<>(tempMaps);
                //madrs_api
                AdNewTracker.track306(category, location, requestId, serverAdBuilder.isHotBoot(), "madrs_api");
                adHttpClientHelper.doPost(
                        "https://ad-api.example/v1.1/yitou/madrs_api",
                        paramMaps, new AdHttpClientHelper.OkHttpCallback() {
                            @Override
                            public void onFailure(Exception ex) {
                                AdLog.d("【广告请求】MADR_API 请求失败 异常：" + ex.getMessage() + " category:" + category + " location:" + location + " reqId:" + requestId);
                                if (listener != null) {
                                    listener.onApiResultFailure(ex);
                                }
                                AdNewTracker.track307(category, location, requestId, 0, "madrs_api", false);
                            }

                            @Override
                            public void onSuccess(String responseStr) {
                                long responseBeginTime = SystemClock.elapsedRealtime();
                                AdLog.d("【广告请求】MADR_API 请求成功 耗时:" + (responseBeginTime - beginLoadTime) + " category:" + category + " location:" + location + " reqId:" + requestId);
                                if (listener != null) {
                                    List<AdInfo> adList = parseAdResponse(responseStr);
                                    listener.onApiResultSuccess(adList);
                                    // As with the SDK path, this event is recorded only with a
                                    // listener and after its onApiResultSuccess has returned.
                                    AdNewTracker.track307(category, location, requestId, adList.size(), "madrs_api", true);
                                }
                                long responseEndTime = SystemClock.elapsedRealtime();
                                AdLog.d("【广告请求】MADR_API 解析 耗时:" + (responseEndTime - responseBeginTime) + " category:" + category + " location:" + location + " reqId:" + requestId);
                            }
                        });
            });
        }
    }

    /**
     * 根据 ServerAdBuilder 参数拼接不同的参数
     *
     * @param serverAdBuilder
     * @return
     */
    private HashMap<String, String> getParamsByAdBuilder(ServerAdBuilder serverAdBuilder) {
        // Scenes 1 to 7 each pick one helper, and any other scene returns this empty map. An
        // exception from a helper is logged, and the map is returned as it stood before that
        // call's result was assigned.
        HashMap<String, String> paramsMap = new HashMap<>();
        try {
            // Scene 1 uses the common parameters with the same third argument, 2, that
            // requestSplashServerAds uses.
            if (serverAdBuilder.getAdScene() == 1) {
                //信息流广告
                paramsMap = AdRequestParamHelper.getCommonParam(paramsMap, serverAdBuilder.isHotBoot(), 2);
            } else if (serverAdBuilder.getAdScene() == 2) {
                //激励广告
                paramsMap = AdRequestParamHelper.getCommonRewardParam(paramsMap, serverAdBuilder.getLocation(), serverAdBuilder.getOrderId(), serverAdBuilder.getPlayAgainCount(), serverAdBuilder.isPrefetch(), serverAdBuilder.getCustomExtra());
                // Reward scenes add a "callback" JSON. Example: prefetch true, playAgainCount 2
                // and serverBeginTime 1000 give
                // {"prefetched":1,"playAgainCount":2,"serverBeginTime":1000}. The object is built
                // the same way in requestRewardServerAds.
                try {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("prefetched", serverAdBuilder.isPrefetch() ? 1 : 0);
                    jsonObject.put("playAgainCount", serverAdBuilder.getPlayAgainCount());
                    jsonObject.put("serverBeginTime", serverAdBuilder.getServerBeginTime());
                    paramsMap.put("callback", jsonObject.toString());
                } catch (Exception e) {
                    AdLog.d("激励广告 异常:" + e.getMessage());
                }
            } else if (serverAdBuilder.getAdScene() == 3) {
                //签到广告
                paramsMap = AdRequestParamHelper.getCommonRewardSignInParam(paramsMap, serverAdBuilder.getLocation());
            } else if (serverAdBuilder.getAdScene() == 4) {
                //带场景类型的信息流广告
                paramsMap = AdRequestParamHelper.getLofterFeedAdParam(paramsMap, serverAdBuilder.getCategory(), serverAdBuilder.getLocation(), serverAdBuilder.getAdSceneType());
            } else if (serverAdBuilder.getAdScene() == 5) {
                //游戏激励广告
                paramsMap = AdRequestParamHelper.getGameRewardParam(paramsMap, serverAdBuilder.getCategory(), serverAdBuilder.getLocation());
            } else if (serverAdBuilder.getAdScene() == 6) {
                //不分来源信息流广告
                paramsMap = AdRequestParamHelper.getFeedAdParam(paramsMap, serverAdBuilder.getCategory(), serverAdBuilder.getLocation());
            }
            else if (serverAdBuilder.getAdScene() == 7) {
                //单日志页竞价广告
                paramsMap = AdRequestParamHelper.getPostDetailBiddingAdParam(paramsMap, serverAdBuilder.getCategory(), serverAdBuilder.getLocation(), serverAdBuilder.getCustomExtra());
            }
        } catch (Exception ex) {
            AdLog.d(TAG, "getParamsByAdBuilder 异常：" + ex.getMessage());
        }
        return paramsMap;
    }

    /**
     * 请求信息流广告（madrs 接口）
     *
     * @param category        广告类型
     * @param location        广告位置
     * @param reqId           广告唯一请求ID
     * @param listener        广告请求结果监听
     */
    public void requestFeedAdServerAds(String category, String location, String reqId, final AdFetcherCallbackListener listener) {
        // Unlike requestCommonAds, the parameters are built inside the pool task, so the caller's
        // thread does no helper work.
        if (executor != null) {
            executor.execute(() -> {
                AdLog.d("【信息流广告】开始请求广告 category=" + category + " location:" + location);
                AdHttpClientHelper adHttpClientHelper = new AdHttpClientHelper();
                HashMap<String, String> paramMaps = new HashMap<>();
                HashMap<String, String> commonParams = AdRequestParamHelper.getFeedAdParam(paramMaps, category, location);
                commonParams.put("reqId", reqId);
                commonParams.put("category", category);
                commonParams.put("location", location);
                // The hot boot flag is always false for feed requests, and "madrs" labels both
                // tracking events.
                AdNewTracker.track306(category, location, reqId, false, "madrs");
                adHttpClientHelper.doPost(
                        "https://ad-api.example/v1.1/yitou/madrs",
                        commonParams, new AdHttpClientHelper.OkHttpCallback() {
                            @Override
                            public void onFailure(Exception ex) {
                                AdLog.e("【信息流广告】开始请求失败 category=" + category + " location:" + location + ":" + ex.getMessage());
                                if (listener != null) {
                                    listener.onFailure(ex);
                                }
                                AdNewTracker.track307(category, location, reqId, 0, "madrs", false);
                            }

                            @Override
                            public void onSuccess(String responseStr) {
                                AdLog.d("【信息流广告】开始请求成功 category=" + category + " location:" + location);
                                if (listener != null) {
                                    List<AdInfo> adList = parseAdResponse(responseStr);
                                    listener.onSuccess(adList);
                                    // The 307 event is recorded only when a listener exists, after
                                    // its onSuccess returns; it reports the parsed count, 0 for a
                                    // bad body.
                                    AdNewTracker.track307(category, location, reqId, adList.size(), "madrs", true);
                                }
                            }
                        });
            });
        }
    }


    /**
     * 请求游戏激励广告公共接口
     *
     * @param category        广告类型
     * @param location        广告位置
     * @param reqId           广告唯一请求ID
     * @param listener        广告请求结果监听
     */
    public void requestGameRewardAdServerAds(String category, String location, String reqId, final AdFetcherCallbackListener listener) {
        if (executor != null) {
            executor.execute(() -> {
                AdLog.d("【游戏激励广告】开始请求广告 category=" + category + " location:" + location);
                AdHttpClientHelper adHttpClientHelper = new AdHttpClientHelper();
                HashMap<String, String> paramMaps = new HashMap<>();
                // Game reward ads post to the madr endpoint with the game reward helper's
                // parameters and no duration field.
                HashMap<String, String> commonParams = AdRequestParamHelper.getGameRewardParam(paramMaps, category, location);
                commonParams.put("reqId", reqId);
                commonParams.put("category", category);
                commonParams.put("location", location);
                try {
                    JSONObject jsonObject = new JSONObject();
                    // The callback field is always an empty JSON object here, unlike the reward
                    // path, which fills in prefetch and play count data.
                    commonParams.put("callback", jsonObject.toString());
                } catch (Exception e) {
                    AdLog.d("requestRewardServerAds exception:" + e.getMessage());
                }
                AdNewTracker.track306(category, location, reqId, false, "madr");
                adHttpClientHelper.doPost(
                        "https://ad-api.example/v1.1/yitou/madr",
                        commonParams, new AdHttpClientHelper.OkHttpCallback() {
                            @Override
                            public void onFailure(Exception ex) {
                                AdLog.e("【游戏激励广告】开始请求失败 category=" + category + " location:" + location + ":" + ex.getMessage());
                                if (listener != null) {
                                    listener.onFailure(ex);
                                }
                                AdNewTracker.track307(category, location, reqId,  0, "madr", false);
                            }

                            @Override
                            public void onSuccess(String responseStr) {
                                AdLog.d("【游戏激励广告】开始请求成功 category=" + category + " location:" + location);
                                if (listener != null) {
                                    List<AdInfo> adList = parseAdResponse(responseStr);
                                    listener.onSuccess(adList);
                                    AdNewTracker.track307(category, location, reqId,  adList.size(), "madr", true);
                                }
                            }
                        });
            });
        }
    }


    /**
     * 请求单日志页竞价广告
     *
     * @param category          广告类型
     * @param location          广告位置
     * @param reqId             广告唯一请求ID
     * @param lofterCustomExtra 自定义扩展参数
     * @param listener          广告请求结果监听
     */
    public void requestPostDetailBiddingAds(String category, String location, String reqId, HashMap<String, Object> lofterCustomExtra, final AdFetcherCallbackListener listener) {
        if (executor != null) {
            executor.execute(() -> {
                AdLog.d("【单日志页广告】开始请求广告 category=" + category + " location:" + location);
                AdHttpClientHelper adHttpClientHelper = new AdHttpClientHelper();
                HashMap<String, String> paramMaps = new HashMap<>();
                // The custom extra map goes only to the helper, and the request shares the madrs
                // endpoint and labels with feed ads.
                HashMap<String, String> commonParams = AdRequestParamHelper.getPostDetailBiddingAdParam(paramMaps, category, location, lofterCustomExtra);
                commonParams.put("reqId", reqId);
                commonParams.put("category", category);
                commonParams.put("location", location);
                AdNewTracker.track306(category, location, reqId, false, "madrs");
                adHttpClientHelper.doPost(
                        "https://ad-api.example/v1.1/yitou/madrs",
                        commonParams, new AdHttpClientHelper.OkHttpCallback() {
                            @Override
                            public void onFailure(Exception ex) {
                                AdLog.e("【单日志页广告】开始请求失败 category=" + category + " location:" + location + ":" + ex.getMessage());
                                if (listener != null) {
                                    listener.onFailure(ex);
                                }
                                AdNewTracker.track307(category, location, reqId, 0, "madrs", false);
                            }

                            @Override
                            public void onSuccess(String responseStr) {
                                AdLog.d("【单日志页广告】开始请求成功 category=" + category + " location:" + location);
                                if (listener != null) {
                                    List<AdInfo> adList = parseAdResponse(responseStr);
                                    listener.onSuccess(adList);
                                    AdNewTracker.track307(category, location, reqId, adList.size(), "madrs", true);
                                }
                            }
                        });
            });
        }
    }


    /**
     * 普通激励广告服务广告请求
     *
     * @param category        广告类型
     * @param location        广告位置
     * @param orderId         激励广告唯一标示
     * @param reqId           广告唯一请求ID
     * @param playAgainCount  激励广告服务请求广告次数
     * @param isPrefetch      广告预加载标示
     * @param serverBeginTime 广告请求服务端时间
     * @param lofterCustomExtra 自定义扩展参数
     * @param listener        广告请求结果监听
     */
    public void requestRewardServerAds(String category, String location, String orderId, String reqId, int playAgainCount, boolean isPrefetch, long serverBeginTime, HashMap<String, Object> lofterCustomExtra, final AdFetcherCallbackListener listener) {
        if (executor != null) {
            executor.execute(() -> {
                AdLog.d("【激励广告】开始请求广告 category=" + category + " location:" + location);
                AdHttpClientHelper adHttpClientHelper = new AdHttpClientHelper();
                HashMap<String, String> paramMaps = new HashMap<>();
                // The same helper and callback JSON as scene 2 in getParamsByAdBuilder, but built
                // on the pool thread from explicit arguments instead of a builder.
                HashMap<String, String> commonParams = AdRequestParamHelper.getCommonRewardParam(paramMaps, location, orderId, playAgainCount, isPrefetch, lofterCustomExtra);
                commonParams.put("reqId", reqId);
                commonParams.put("category", category);
                commonParams.put("location", location);
                try {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("prefetched", isPrefetch ? 1 : 0);
                    jsonObject.put("playAgainCount", playAgainCount);
                    // The given server begin time is echoed back to the server unchanged inside
                    // the callback JSON.
                    jsonObject.put("serverBeginTime", serverBeginTime);
                    commonParams.put("callback", jsonObject.toString());
                } catch (Exception e) {
                    AdLog.d("requestRewardServerAds exception:" + e.getMessage());
                }
                AdNewTracker.track306(category, location, reqId, false, "madr");
                adHttpClientHelper.doPost(
                        "https://ad-api.example/v1.1/yitou/madr",
                        commonParams, new AdHttpClientHelper.OkHttpCallback() {
                            @Override
                            public void onFailure(Exception ex) {
                                AdLog.e("【激励广告】开始请求失败 category=" + category + " location:" + location + ":" + ex.getMessage());
                                if (listener != null) {
                                    listener.onFailure(ex);
                                }
                                AdNewTracker.track307(category, location, reqId, 0, "madr", false);
                            }

                            @Override
                            public void onSuccess(String responseStr) {
                                AdLog.d("【激励广告】开始请求成功 category=" + category + " location:" + location);
                                if (listener != null) {
                                    List<AdInfo> adList = parseAdResponse(responseStr);
                                    listener.onSuccess(adList);
                                    AdNewTracker.track307(category, location, reqId, adList.size(), "madr", true);
                                }
                            }
                        });
            });
        }
    }


    /**
     * 签到广告服务广告请求
     *
     * @param category        广告类型
     * @param location        广告位置
     * @param reqId           广告唯一请求ID
     * @param listener        广告请求结果监听
     */
    public void requestSignInAdServerAds(String category, String location, String reqId, final AdFetcherCallbackListener listener) {
        if (executor != null) {
            executor.execute(() -> {
                AdLog.d("【签到广告】开始请求广告 category=" + category + " location:" + location);
                AdHttpClientHelper adHttpClientHelper = new AdHttpClientHelper();
                HashMap<String, String> paramMaps = new HashMap<>();
                // Sign-in requests send only the location to the helper. Category and reqId are
                // added afterwards, and the callback is an empty JSON object.
                HashMap<String, String> commonParams = AdRequestParamHelper.getCommonRewardSignInParam(paramMaps, location);
                commonParams.put("reqId", reqId);
                commonParams.put("category", category);
                commonParams.put("location", location);
                try {
                    JSONObject jsonObject = new JSONObject();
                    commonParams.put("callback", jsonObject.toString());
                } catch (Exception e) {
                    AdLog.d("requestRewardServerAds exception:" + e.getMessage());
                }
                AdNewTracker.track306(category, location, reqId, false, "madr");
                adHttpClientHelper.doPost(
                        "https://ad-api.example/v1.1/yitou/madr",
                        commonParams, new AdHttpClientHelper.OkHttpCallback() {
                            @Override
                            public void onFailure(Exception ex) {
                                AdLog.e("【签到广告】开始请求失败 category=" + category + " location:" + location + ":" + ex.getMessage());
                                if (listener != null) {
                                    listener.onFailure(ex);
                                }
                                AdNewTracker.track307(category, location, reqId,0, "madr", false);
                            }

                            @Override
                            public void onSuccess(String responseStr) {
                                AdLog.d("【签到广告】开始请求成功 category=" + category + " location:" + location);
                                if (listener != null) {
                                    List<AdInfo> adList = parseAdResponse(responseStr);
                                    listener.onSuccess(adList);
                                    AdNewTracker.track307(category, location, reqId, adList.size(), "madr", true);
                                }
                            }
                        });
            });
        }
    }


    /**
     * 开屏广告服务广告请求
     *
     * @param category     广告类型
     * @param location     广告位置
     * @param callbackJson 广告请求数据信息上报
     * @param isHotBoot    热启动标示
     * @param listener     广告请求结果监听
     */
    public void requestSplashServerAds(String category, String location, String callbackJson, boolean isHotBoot, final AdFetcherCallbackListener listener) {
        if (executor != null) {
            executor.execute(() -> {
                AdLog.d("【广告请求】开始请求广告" + "category=" + category + " location:" + location);
                AdHttpClientHelper adHttpClientHelper = new AdHttpClientHelper();
                HashMap<String, String> paramMaps = new HashMap<>();
                // Splash requests use common parameters with third argument 2, plus the
                // startup-style duration and the caller's callback JSON.
                HashMap<String, String> commonParams = AdRequestParamHelper.getCommonParam(paramMaps, isHotBoot, 2);
                // AdTrackerUtil.getReqId() is called separately for the form, the 306 event and
                // the 307 event, so all three carry whatever value it returns at each moment.
                commonParams.put("reqId", AdTrackerUtil.getReqId());
                commonParams.put("category", category);
                commonParams.put("location", location);
                commonParams.put("duration", String.valueOf(AdConfigModel.getFeedAdConfigExt().getSpreadDuration()));
                commonParams.put("callback", callbackJson);
                AdNewTracker.track306(category, location, AdTrackerUtil.getReqId(), isHotBoot, "madr");
                adHttpClientHelper.doPost(
                        "https://ad-api.example/v1.1/yitou/madr",
                        commonParams, new AdHttpClientHelper.OkHttpCallback() {
                            @Override
                            public void onFailure(Exception ex) {
                                AdLog.e("【广告请求】开始请求失败 category=" + category + " location:" + location + ":" + ex.getMessage());
                                if (listener != null) {
                                    listener.onFailure(ex);
                                }
                                AdNewTracker.track307(category, location, AdTrackerUtil.getReqId(), 0, "madr", false);
                            }

                            @Override
                            public void onSuccess(String responseStr) {
                                AdLog.d("【广告请求】开始请求成功 category=" + category + " location:" + location);
                                // The measured span starts before the listener check, so it
                                // includes the listener's onSuccess and the tracking call, not
                                // parsing alone.
                                long beforeParseTime =  SystemClock.elapsedRealtime();
                                if (listener != null) {

                                    List<AdInfo> adList = parseAdResponse(responseStr);
                                    listener.onSuccess(adList);
                                    AdNewTracker.track307(category, location, AdTrackerUtil.getReqId(), adList.size(), "madr", true);
                                }
                                long afterParseTime =  SystemClock.elapsedRealtime();
                                Log.d("【元气广告】",  "【开屏广告】广告madr接口解析耗时:" + (afterParseTime - beforeParseTime) );
                            }
                        });
            });
        }
    }


    /**
     * Expects a top-level JSON array of groups, each with an "ads" array and an optional
     * config.layerConfig. Ads from all groups are collected in order. Example:
     * [{"ads":[a,b],"config":{"layerConfig":{"detectCount":2}}}] gives two AdInfo objects,
     * detectCount 2 and the default group timeout 600.
     */
    private List<AdInfo> parseAdResponse(String jsonResponse) {
        List<AdInfo> adList = new ArrayList<>();
        try {
            // A body that is not a JSON array throws here, and the method returns the empty list.
            JSONArray jsonArray = new JSONArray(jsonResponse);
            List<AdItem> adItemList = new ArrayList<>();
            if (jsonArray != null && jsonArray.length() > 0) {
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject adObject = jsonArray.getJSONObject(i);
                    if (adObject == null) {
                        continue;
                    }
                    // getJSONArray throws when a group lacks "ads". Because conversion to AdInfo
                    // happens only after the loop, one such group discards every item gathered so
                    // far and yields an empty list.
                    JSONArray adsArray = adObject.getJSONArray("ads");
                    if (adsArray != null) {
                        for (int j = 0; j < adsArray.length(); j++) {
                            JSONObject jsonObject = adsArray.getJSONObject(j);
                            AdItem adItem = AdUtil.fromJSON(jsonObject);
                            // Items that AdUtil cannot build from their JSON come back null and
                            // are skipped, so the result can be shorter than the ads array.
                            if (adItem != null) {
                                adItemList.add(adItem);
                            }
                        }
                    }
                    // Layer config problems are caught here and do not lose the group's ads. Each
                    // later group's layerConfig overwrites the earlier values, so the last group
                    // wins.
                    try {
                        JSONObject jsonConfig = adObject.optJSONObject("config");
                        if (jsonConfig != null) {
                            JSONObject layerConfig = jsonConfig.optJSONObject("layerConfig");
                            if (layerConfig != null) {
                                // The defaults, detect count 1 and group timeout 600, apply per
                                // key when layerConfig exists but lacks that key.
                                AdConfigManager.setDetectCount(layerConfig.optInt("detectCount", 1));
                                AdConfigManager.setGroupTimeout(layerConfig.optLong("timeout", 600L));
                            }
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                        AdLog.e("【元气广告】", "【广告数据解析】异常:" + e.getMessage());
                    }
                }
            }
            // Wrapping happens only after every group has parsed, which is why an exception above
            // leaves the list empty rather than partial.
            for (AdItem adItem : adItemList) {
                AdInfo adInfo = new AdInfo(adItem);
                adList.add(adInfo);
            }

        } catch (Exception ex) {
            AdLog.e("parseAdResponse 解析异常：" + ex.getMessage());
        }
        return adList;
    }


    /**
     * 获取广告投放奖励信息
     *
     * @param consumePushRequest 请求地址
     * @param listener           广告请求结果监听
     */
    public void getAdRewardInfo(String consumePushRequest, final AdRewardInfoFetcherCallbackListener listener) {
        // Issues a GET to the caller's full URL with an empty parameter map; unlike the ad
        // requests, no common parameters are added.
        if (executor != null) {
            executor.execute(() -> {
                AdLog.d("【奖励信息查询】开始请求广告");
                AdHttpClientHelper adHttpClientHelper = new AdHttpClientHelper();
                adHttpClientHelper.doGet(
                        consumePushRequest,
                        new HashMap<>(), new AdHttpClientHelper.OkHttpCallback() {
                            @Override
                            public void onFailure(Exception ex) {
                                AdLog.e("【奖励信息查询】开始请求失败:" + ex.getMessage());
                                if(listener != null){
                                    listener.onFailure(ex);
                                }
                            }

                            @Override
                            public void onSuccess(String responseStr) {
                                AdLog.d("【奖励信息查询】开始请求成功");
                                if (listener != null) {
                                    // The model can be null, and it is passed to onSuccess
                                    // unchanged, so the listener must handle a null result on the
                                    // success path.
                                    LFTAdRewardInfoModel rewardInfoModel = parseRewardInfo(responseStr);
                                    listener.onSuccess(rewardInfoModel);
                                }
                            }
                        });
            });
        }
    }


    private LFTAdRewardInfoModel parseRewardInfo(String jsonResponse) {
        LFTAdRewardInfoModel rewardInfo = null;
        try {
            JSONObject jsonObject = new JSONObject(jsonResponse);
            // optJSONObject gives null when "rewardInfo" is absent, and that null goes to
            // JsonHelper.fromJson, whose result is returned as is.
            JSONObject rewardInfoObj = jsonObject.optJSONObject("rewardInfo");
            rewardInfo = (LFTAdRewardInfoModel) JsonHelper.fromJson(rewardInfoObj, LFTAdRewardInfoModel.class);
        } catch (Exception ex) {
            // Any parse exception, including one from the JSON helper, makes the method return
            // null rather than throw.
            rewardInfo = null;
            AdLog.e("parseRewardInfo 解析异常：" + ex.getMessage());
        }
        return rewardInfo;
    }


    //*************************************** 用户反馈接口***********************************************************//
    public void requestAdFeedback(AdNegativeFeedbackParams params) {
        // Sends the ad close feedback and only logs the result, so callers get no success or
        // failure signal. A null params argument throws inside the task, which the worker's
        // uncaught handler logs.
        if (executor != null) {
            executor.execute(() -> {
                AdLog.d("广告反馈接口");
                AdHttpClientHelper httpClient = new AdHttpClientHelper();
                HashMap<String, String> paramsMap = new HashMap<>();
                IYQAdSdkConfig config = YQAdSdk.sConfig;
                // The app id is added only when the SDK config exists; without it the form simply
                // has no "app" field.
                if (config != null) {
                    paramsMap.put("app", config.getAppId());
                }
                paramsMap.put("platform", "android");
                paramsMap.put("version", AndroidHelper.getAppVersion());
                // The feedback API version is fixed in this method and does not follow the app
                // version sent just above.
                paramsMap.put("apiVersion", "1.1.2");
                paramsMap.put("code", params.getCode());
                paramsMap.put("uid", params.getUid());
                paramsMap.put("category", params.getCategory());
                paramsMap.put("location", params.getLocation());
                paramsMap.put("adId", params.getAdId());
                paramsMap.put("adSource", String.valueOf(params.getAdSource()));
                // An empty or null image URL is sent as the literal text "null"; every other field
                // is put as the params object returns it, null included.
                if (TextUtils.isEmpty(params.getImageUrl())) {
                    paramsMap.put("imageUrl", "null");
                } else {
                    paramsMap.put("imageUrl", params.getImageUrl());
                }
                paramsMap.put("videoUrl", params.getVideoUrl());
                paramsMap.put("deeplink", params.getDeeplink());
                paramsMap.put("targetUrl", params.getTargetUrl());
                paramsMap.put("title", params.getTitle());
                paramsMap.put("description", params.getDescription());
                paramsMap.put("uuid", params.getUuid());
                paramsMap.put("logUrl", params.getLogUrl());
                // The POST goes to the close2 endpoint with the form built above; the response
                // body is not read.
                httpClient.doPost("https://ad-api.example/v1.1/yitou/close2",
                        paramsMap,
                        new AdHttpClientHelper.OkHttpCallback() {

                            @Override
                            public void onFailure(Exception ex) {
                                AdLog.d("广告关闭请求失败：" + ex.getMessage());
                            }

                            @Override
                            public void onSuccess(String responseStr) {
                                AdLog.d("广告关闭请求成功");
                            }
                        });
            });
        }
    }
}
