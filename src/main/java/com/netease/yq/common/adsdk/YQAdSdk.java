/*
 * Static entry points that start the ad SDK, drive splash ads on cold and hot boot, and expose
 * reward, feed, bidding, theme and jump-listener calls to the host app. startWithAppId stores the
 * config and either preloads splash and server ads or only fetches config. The launch activity
 * then calls waitForSplashAd, which shows the fetched splash or moves on through goNext.
 * activityLifecycleCallbacks counts visible activities, treats a return to foreground after the
 * configured interval as a hot boot, and starts a new splash round. Flags such as hasStarted,
 * requestedServerFromColdBoot and the launch-activity stop flags are static and shared between
 * these paths, so most lifecycle work is skipped until startWithAppId has finished.
 */
package com.netease.yq.common.adsdk;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import retrofit2.Call;

import com.netease.imageloader.ImageLoader;
import com.netease.jsbridge.BridgeWebView;
import com.netease.yq.common.adsdk.ad.AdInfo;
import com.netease.yq.common.adsdk.ad.AdManager;
import com.netease.yq.common.adsdk.ad.NeteaseAdApp;
import com.netease.yq.common.adsdk.ad.document.AdConfig;
import com.netease.yq.common.adsdk.ad.tool.DeviceInfo;
import com.netease.yq.common.adsdk.aggregation.AdTrackerUtil;
import com.netease.yq.common.adsdk.aggregation.AggregationAdUtil;
import com.netease.yq.common.adsdk.aggregation.SplashAdFetcher;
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
import com.netease.yq.common.adsdk.ext.BroadcastExtensionKt;
import com.netease.yq.common.adsdk.feeds.RewardFeedsAdInfo;
import com.netease.yq.common.adsdk.feeds.framework.SplashAdInfo;
import com.netease.yq.common.adsdk.fetcher.ServerAdFetcher;
import com.netease.yq.common.adsdk.flutter.flutter_modules.FlutterBizManager;
import com.netease.yq.common.adsdk.flutter.flutter_modules.bridge.LofterFlutterBridge;
import com.netease.yq.common.adsdk.flutter.flutter_native.bridge.FlutterMethodName;
import com.netease.yq.common.adsdk.gamereward.CommonAdViewFetcher;
import com.netease.yq.common.adsdk.gamereward.CommonFeedAdsFetcher;
import com.netease.yq.common.adsdk.gamereward.CommonPostDetailBiddingAdsFetcher;
import com.netease.yq.common.adsdk.listener.AdFactoryDeviceIdListenerImpl;
import com.netease.yq.common.adsdk.manager.AdConfigManager;
import com.netease.yq.common.adsdk.manager.BaseYiTouManager;
import com.netease.yq.common.adsdk.manager.SplashAdFragmentManager;
import com.netease.yq.common.adsdk.model.AdRewardBuilder;
import com.netease.yq.common.adsdk.model.AdSceneBuilder;
import com.netease.yq.common.adsdk.model.RewardSignInViewImageSize;
import com.netease.yq.common.adsdk.reward.RewardAdHelper;
import com.netease.yq.common.adsdk.reward.YQPostDetailRewardAdListener;
import com.netease.yq.common.adsdk.tools.ContextHelper;
import com.netease.yq.common.adsdk.tools.adspy.SplashAdSpy;
import com.netease.yq.common.adsdk.tools.download.DownloadUtil;
import com.netease.yq.common.adsdk.tools.download.IDownloadListener;
import com.netease.yq.common.adsdk.tools.issue.Issue;
import com.netease.yq.common.adsdk.tools.issue.IssueTracker;
import com.netease.yq.common.adsdk.tools.lifecyclecallback.AdActivityLifeCallBackHelper;
import com.netease.yq.common.adsdk.tools.log.AdLog;
import com.netease.yq.common.adsdk.tools.log.SplashLog;
import com.netease.yq.common.adsdk.tools.performance.LockFreeAdBootEventManager;
import com.netease.yq.common.adsdk.tools.preference.AdPreferenceHelper;
import com.netease.yq.common.adsdk.tools.system.AppChangeManager;
import com.netease.yq.common.adsdk.tools.utils.AdvCacheUtils;
import com.netease.yq.common.adsdk.tools.utils.NELivePlayerHelper;
import com.netease.yq.common.adsdk.tools.utils.SplashPerfUtil;
import com.netease.yq.common.adsdk.tools.utils.ToastUtil;
import com.netease.yq.common.adsdk.tools.utils.UiUtils;
import com.netease.yq.common.adsdk.track.AdNewTracker;
import com.netease.yq.common.adsdk.view.common.YQAdView;

import imageloader.core.loader.LoadCompleteCallback;
import imageloader.core.url.UrlType;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class YQAdSdk {

    public static final String TAG = "【元气广告】";
    public static final boolean enableRewardSplashAd = false;
    /**
     * A value of 1 selects the new request mode wherever this is read: the WithNewRequestMode
     * splash fetch, fetchNewMode for bidding ads, and a false isColdBoot in preloadAd. Any other
     * value takes the older path, which on hot boot also starts the per-SDK requestSplashAd calls
     * before the race fetch.
     */
    public static int requestMode;
    /**
     * Set only by startWithAppId. The hot boot callbacks use it as the context for starting the
     * launch activity, notifyThemeModeChanged uses it for the local broadcast, and release uses it
     * to unregister the callbacks.
     */
    private static Application sApplication;
    /**
     * Becomes true only as the last step of startWithAppId and is never cleared, not even by
     * release. Until it is set, each lifecycle callback returns early after doing its
     * visible-activity counting.
     */
    private static boolean hasStarted;
    /**
     * Stops registerLifecycleCallbacks from adding the same callbacks twice; release clears it so
     * they can be registered again.
     */
    private static boolean hasRegisterLifecycleCallbacks;

    /**
     * Host configuration. Once hasStarted is true the lifecycle callbacks read it without null
     * checks, so startWithAppId must receive a non-null config.
     */
    public static IYQAdSdkConfig sConfig;
    /**
     * Set to true when the visible-activity count rises from zero to one, and set to false when it
     * drops back to zero.
     */
    public static boolean inForeground = true;
    /**
     * Along with topActivitySimpleName, refreshed in onActivityResumed from the last resumed
     * activity and kept unchanged when that activity pauses or stops.
     */
    public static String topActivityStr;
    public static String topActivitySimpleName;
    public static final String ACTION_NIGHT_MODE_CHANGED = "com.netease.yq.common.adsdk.action.NIGHT_MODE_CHANGED";
    /**
     * Written by notifyThemeModeChanged and notifyFlutterThemeModeChanged, and read back by
     * isNightMode.
     */
    private static boolean IS_NIGHT_MODE = false;
    /**
     * Set to true by startWithAppId and preloadAd. The first return to foreground that does not
     * start a hot boot request reads it and then clears it.
     */
    private static boolean requestedServerFromColdBoot = false;
    /**
     * Optional hook from the host. While it is null, goNext treats the home activity as absent.
     */
    private static YQAdSplashApi yqAdSplashApi;

    /**
     * Set when the launch activity stops, and cleared when it is destroyed and at the end of each
     * waitForSplashAd call. While it is set, waitForSplashAd neither starts nor finishes showing
     * an ad.
     */
    private static boolean isLaunchActivityStopped;

    /**
     * True from the launch activity's onStop until its next onStart or onDestroy. goNext does
     * nothing while it is set, so a stopped launch page never navigates.
     */
    private static boolean isLaunchActivityIsStopping;

    // ********************************************avg/lofter兼容相关***********************************************************/
    public static final int LOFTER = 0;
    public static final int AVG = 1;
    /**
     * Defaults to AVG. doColdBootAdRequest reads it while startWithAppId runs, so a setAppType
     * call made after that does not change the cold boot path already taken.
     */
    private static int sAppType = AVG;
    // *********************************************public api*************************************************************/

    public static void init(Application application){
        ContextHelper.init(application);
        AdActivityLifeCallBackHelper.getInstance().registerActivityLifecycleCallbacks();
    }

    /**
     * A single slot: setAdPageListener replaces any previous listener and getAdPageListener
     * returns the current one, which may be null.
     */
    private static OnAdPageListener adPageListener;


    /***
     * 是否是Lofter App
     * */
    public static boolean isLofter() {
        return sAppType == LOFTER;
    }
    /**
     * 是否是Avg App
     */
    public static boolean isAvg(){
        return AVG == sAppType;
    }
    /***
     *
     * 设置app类型，默认是AVG
     * */
    public static void setAppType(int appType) {
        sAppType = appType;
    }

    /**
     * Tags passed to sConfig.logException. The init tag marks failures while initializing an SDK,
     * and the request tag marks failures while issuing hot boot splash requests.
     */
    public static final String AD_EXCEPTION_TAG = "ad_exception";
    public static final String AD_EXCEPTION_INIT_TAG = "ad_exception_init";
    public static final String AD_EXCEPTION_REQUEST_TAG = "ad_exception_request";

    /**
     * Ignores a null application, and does nothing on a second call until release clears the flag.
     * release unregisters through sApplication, which startWithAppId sets, not through the
     * application passed here.
     */
    public static void registerLifecycleCallbacks(Application application) {
        if (application != null && !hasRegisterLifecycleCallbacks) {
            application.registerActivityLifecycleCallbacks(activityLifecycleCallbacks);
            Log.d(TAG, "广告回调注册成功");
            hasRegisterLifecycleCallbacks = true;
        }
    }

    /**
     * The path startWithAppId takes when allowColdBootAdRequest is false. It binds the account to
     * AdConfig and fetches config only, with no splash preload and no server-ad preload at this
     * point.
     */
    public static void doNotCodeAdRequest() {

        BaseYiTouManager.checkInit();

        if (sConfig != null) {
            AdLog.d("【账户排查】" + sConfig.getUserName() + " " + sConfig.getUserId());
            AdConfig.login(sConfig.getUserName(), sConfig.getUserId());
        }

        AdLog.d("【广告配置】广告配置数据19-2");
        //请求广告服务的配置信息
        requestAdConfig();
    }

    /**
     * The path startWithAppId takes when allowColdBootAdRequest is true. The order of steps
     * depends on the app type set through setAppType.
     */
    public static void doColdBootAdRequest() {
        Log.d(TAG, "【开屏广告】冷启动广告请求");
        if (isLofter()) {
            Log.d(TAG, "【开屏广告】LOFTER 冷启动广告config请求");
            AdLog.d("【广告配置】冷启动 广告配置数据");
            // For the LOFTER type, the splash request waits for the config call to finish. Both
            // callbacks call requestStartUpAd, so a failed config only delays the splash and never
            // blocks it.
            YQAdSdk.requestAdConfig(new OnAdConfigCallback() {
                @Override
                public void onSuccess() {
                    Log.d(TAG, "【开屏广告】LOFTER 冷启动广告config请求成功");
                    //请求开屏广告
                    requestStartUpAd();
                }

                @Override
                public void onFailure(int code, String msg) {
                    Log.d(TAG, "【开屏广告】LOFTER 冷启动广告config请求失败");
                    //请求开屏广告
                    requestStartUpAd();
                }
            });
        } else {
            // For any other app type, the splash and server preloads start first, and the config
            // request is issued right after without waiting for them.
            Log.d(TAG, "【开屏广告】其他应用冷启动广告请求");
            //avg应用方式
            //预加载开屏广告
            preloadAd();
            //预加载服务器广告
            preloadServerAds(false);
            AdLog.d("【广告配置】广告配置数据19-3");
            //请求广告服务的配置信息
            requestAdConfig();
        }
    }

    /**
     * 请求广告配置接口
     */
    public static void requestAdConfig() {
        ServerAdFetcher.getInstance().requestAdConfigIfNecessary(null);
    }

    /**
     * Same as the no-argument form, but the outcome is reported to onAdConfigCallback.
     * doColdBootAdRequest relies on this to start the splash only after config returns.
     */
    public static void requestAdConfig(OnAdConfigCallback onAdConfigCallback) {
        ServerAdFetcher.getInstance().requestAdConfigIfNecessary(onAdConfigCallback);
    }

    /**
     * Exactly one of these is expected per config request. doColdBootAdRequest treats both the
     * same way.
     */
    public interface OnAdConfigCallback {

        void onSuccess();

        void onFailure(int code, String msg);
    }

    /**
     * 开屏广告 sdk 启动
     */
    public static void requestStartUpAd() {
        Log.d(TAG, "【冷启动广告】" + "LOFTER 开始初始化广告SDK,请求广告数据");
        //预加载开屏广告
        preloadAd();
        //预加载服务器广告
        preloadServerAds(false);
    }

    /**
     * Unregisters the lifecycle callbacks and shuts down AppChangeManager. hasStarted stays true,
     * so startWithAppId will not run its setup again afterwards.
     */
    public static void release() {
        if (sApplication != null) {
            sApplication.unregisterActivityLifecycleCallbacks(activityLifecycleCallbacks);
        }
        hasRegisterLifecycleCallbacks = false;
        AppChangeManager.instance.destroy();
    }

    /**
     * Starts one cold boot splash round. It marks the round, makes a new request id, builds the
     * splash setting, logs the account in, initializes the ad SDKs and starts the race fetch.
     */
    private static void preloadAd() {

        // Marks that a cold boot request was sent, so the first return to foreground without a hot
        // boot either skips the config request or hooks the fetch callback.
        requestedServerFromColdBoot = true;
        // The new request id is what AdNewTracker.track304 reports for this round in both plans.
        AdTrackerUtil.reGenReqId();
        // The first argument false marks a cold boot setting. The two wait times are stored as
        // long and cast to int here.
        final JSONObject setting = AggregationAdUtil.INSTANCE.genSplashSetting(false, (int) AdPreferenceHelper.getWaitTimeForColdBoot(), (int) AdPreferenceHelper.getWaitTimeForHotBoot());

        SplashAdSpy.reset();

        if (sConfig != null) {
            AdLog.d("【账户排查】" + sConfig.getUserName() + " " + sConfig.getUserId());
            AdConfig.login(sConfig.getUserName(), sConfig.getUserId());
        }

        BaseYiTouManager.checkInit();

        // isColdBoot ends up false exactly when requestMode is 1. It reaches each SDK's init as
        // its request flag, which the init log prints as needRequest.
        boolean isColdBoot = false;
        if (requestMode == 1) {
            isColdBoot = false;
        } else {
            isColdBoot = true;
        }
        // When the test group flag is set, plan B runs with hasSplashView true; otherwise plan A
        // runs with it false.
        if (LockFreeAdBootEventManager.getInstance().getTestGroupFlag()) {
            initSdkAndRequestPlanB(isColdBoot, setting, true);
        } else {
            initSdkAndRequestPlanA(isColdBoot, setting, false);
        }
    }

    /**
     * Runs the synchronous SDK inits, records the adMadr event, resets the fetcher, tracks the
     * request, and then starts the race. The eight synchronous inits have returned before the
     * fetch starts, but the four background inits may still be running when it begins.
     */
    private static void initSdkAndRequestPlanA(boolean isColdBoot, JSONObject setting, boolean hasSplashView) {

        //初始化SDK
        initAndRequestSplashAd(ContextHelper.getApp(), setting, isColdBoot, hasSplashView);
        //lockfree事件跟踪-广告sdk初始化完毕
        LockFreeAdBootEventManager.getInstance().addEvent("adMadr");
        //请求广告，遵循赛马规则
        SplashAdFetcher.Companion.getInstance().resetBeforeRequest();
        JSONObject exp = new JSONObject();
        try {
            exp.put("pos", 0);
        } catch (Exception e) {

            AdLog.e(TAG, e.getMessage());
        }
        // Uses the request id that preloadAd regenerated just before calling this, so the tracking
        // event and the fetch share one id.
        AdNewTracker.track304("STARTUP", "1", AdTrackerUtil.getReqId(), 0);
        // With requestMode 1 the new-mode race is used. Both branches pass false for hot boot and
        // no result callback, because cold boot waiting is done later through waitForSplashAd.
        if (requestMode == 1) {
            SplashAdFetcher.Companion.getInstance().fetchAdWithHorseRacingWithNewRequestMode(ContextHelper.getAppContext(), false, setting, null);
        } else {
            SplashAdFetcher.Companion.getInstance().fetchAdWithHorseRacing(ContextHelper.getAppContext(), false, setting, null);
        }

    }

    /**
     * Runs the same sequence as plan A. The only input that differs is hasSplashView, which
     * preloadAd passes as true here.
     */
    private static void initSdkAndRequestPlanB(boolean isColdBoot, JSONObject setting, boolean hasSplashView) {

        //初始化SDK
        initAndRequestSplashAd(ContextHelper.getApp(), setting, isColdBoot, hasSplashView);
        LockFreeAdBootEventManager.getInstance().addEvent("adMadr");
        //请求广告，遵循赛马规则
        SplashAdFetcher.Companion.getInstance().resetBeforeRequest();
        JSONObject exp = new JSONObject();
        try {
            exp.put("pos", 0);
        } catch (Exception e) {

            AdLog.e(TAG, e.getMessage());
        }
        AdNewTracker.track304("STARTUP", "1", AdTrackerUtil.getReqId(), 0);
        if (requestMode == 1) {
            SplashAdFetcher.Companion.getInstance().fetchAdWithHorseRacingWithNewRequestMode(ContextHelper.getAppContext(), false, setting, null);
        } else {
            SplashAdFetcher.Companion.getInstance().fetchAdWithHorseRacing(ContextHelper.getAppContext(), false, setting, null);
        }

    }

    /**
     * A null context returns before any SDK is touched. Otherwise eight SDKs are initialized in
     * order on the calling thread, and four more are handed to background tasks that are not
     * awaited.
     */
    private static void initAndRequestSplashAd(Context context, JSONObject setting, boolean isColdBoot, boolean hasSplashView) {

        if (context == null) {
            AdLog.e(TAG, "initAndRequestSplashAd 初始化#1");
            return;
        }

        AdLog.e(TAG, "initAndRequestSplashAd: 初始化#2 needRequest=" + isColdBoot);

        try {


            long startTick = System.currentTimeMillis();

            // The eight inits share one try block. If one throws, the remaining ones in this group
            // are skipped, but the background group below still starts.
            try {
                //dsp-藏龙，同步初始化
                GammaAdManager.init(ContextHelper.getApp(), setting, isColdBoot);

                //dsp-gdt，同步初始化
                GdtAdManager.init(ContextHelper.getApp(), setting, isColdBoot, null);

                //dsp-穿山甲，同步初始化
                CsjAdManager.init(ContextHelper.getApp(), setting, isColdBoot, null);

                //bidding-穿山甲
                CsjBiddingAdManager.init();

                //dsp-sigmob
                SigmobAdManager.init(ContextHelper.getApp(), setting, isColdBoot);

                //dsp-慧川
                HCAdManager.init(ContextHelper.getApp(), setting, isColdBoot);

                //dsp-百度
                BDAdManager.init(ContextHelper.getApp(), setting, isColdBoot);


                //dsp-企点
                QDAdManager.init(ContextHelper.getApp(), setting, isColdBoot);

            } catch (Exception e) {
                AdLog.e(TAG, "initAndRequestSplashAd:  init sdk failed: " + e.getMessage());
                if (sConfig != null) {
                    sConfig.logException(AD_EXCEPTION_INIT_TAG, e);
                }
            }

            // The elapsed time covers only the synchronous group, because the background tasks
            // have merely been scheduled at this point.
            AdLog.d(TAG, "initAndRequestSplashAd:  冷启动-多线程初始化:" + (System.currentTimeMillis() - startTick));

            // 其余SDK在后台线程初始化
            List<Runnable> targets = Arrays.asList(
                    () -> safeInit("MSAdManager", () ->
                            MSAdManager.init(ContextHelper.getApp(), setting, isColdBoot)
                    ),
                    () -> safeInit("ZYAdManager", () ->
                            ZYAdManager.init(ContextHelper.getApp(), setting, isColdBoot)
                    ),
                    () -> safeInit("BZAdManager", () ->
                            BZAdManager.init(ContextHelper.getApp(), setting, isColdBoot)
                    ),
                    () -> safeInit("KSAdManager", () ->
                            KSAdManager.init(ContextHelper.getApp(), setting, isColdBoot)
                    )
            );

            for (Runnable task : targets) {
                UiUtils.runAdSdkInBackground(task);
            }

        } catch (Exception e) {
            AdLog.e(TAG, "initAndRequestSplashAd:  failed: " + e.getMessage());
            if (sConfig != null) {
                sConfig.logException(AD_EXCEPTION_INIT_TAG, e);
            }
        }
    }

    /**
     * Catches Exception but not Error. It logs success or failure under sdkName and, when a config
     * is present, reports the failure with the init tag.
     */
    private static void safeInit(String sdkName, Runnable initAction) {
        try {
            initAction.run();
            AdLog.d(TAG, sdkName + " init success");
        } catch (Exception e) {
            AdLog.e(TAG, sdkName + " init failed: " + e.getMessage());
            if (sConfig != null) {
                sConfig.logException(AD_EXCEPTION_INIT_TAG, e);
            }
        }
    }

    /**
     * Called only from the hot boot path when requestMode is not 1, just before
     * fetchAdWithHorseRacing. It starts six per-SDK requests in background tasks. A null context
     * only logs and returns.
     */
    private static void requestSplashAd(Context context, JSONObject setting) {
        if (context == null) {
            AdLog.e(TAG, "requestSplashAd: context is null");
            return;
        }

        try {
            AdLog.d(TAG, "热启动-多线程请求");

            List<Runnable> targets = Arrays.asList(
                    () -> safeRequest("CsjAdManager", () ->
                            CsjAdManager.INSTANCE.request(context, setting)
                    ),
                    () -> safeRequest("GdtWaterfallAdManager", () ->
                            GdtWaterfallAdManager.request(context, setting)
                    ),
                    () -> safeRequest("BZAdManager", () ->
                            BZAdManager.INSTANCE.request(context, setting)
                    ),
                    () -> safeRequest("MSAdManager", () ->
                            MSAdManager.INSTANCE.request(context, setting)
                    ),
                    () -> safeRequest("ZYAdManager", () ->
                            ZYAdManager.INSTANCE.request(context, setting)
                    ),
                    () -> safeRequest("HCAdManager", () ->
                            HCAdManager.INSTANCE.request(context, setting)
                    )
            );

            // The inner try catches failures in scheduling a task. Failures inside a request are
            // caught by safeRequest on the background thread.
            for (Runnable target : targets) {
                try {
                    UiUtils.runInBackground(target);
                } catch (Exception e) {

                    AdLog.e(TAG, "Background task failed: " + e.getMessage());
                    if (sConfig != null) {
                        sConfig.logException(AD_EXCEPTION_REQUEST_TAG, e);
                    }
                }
            }

        } catch (Exception e) {
            AdLog.e(TAG, "requestSplashAd failed: " + e.getMessage());
            if (sConfig != null) {
                sConfig.logException(AD_EXCEPTION_REQUEST_TAG, e);
            }
        }
    }

    /**
     * Mirrors safeInit, but uses the request tag, so request failures are reported separately from
     * init failures.
     */
    private static void safeRequest(String sdkName, Runnable requestAction) {
        try {
            requestAction.run();
            AdLog.d(TAG, sdkName + " request success");
        } catch (Exception e) {
            AdLog.e(TAG, sdkName + " request failed: " + e.getMessage());
            if (sConfig != null) {
                sConfig.logException(AD_EXCEPTION_REQUEST_TAG, e);
            }
        }
    }

    /**
     * 应用签到激励视频广告前使用
     */
    @Deprecated
    public static void requestAndGetSignInAdView(Activity context, OnYQRewardSignInAdListener rewardSignInAdListener) {
        RewardAdHelper.getInstance().requestRewardSignInAdForYCY(context, rewardSignInAdListener);
    }

    public static void requestAndGetSignInAdView(Activity context, String category, String location, OnYQRewardSignInAdListener rewardSignInAdListener) {
        RewardAdHelper.getInstance().requestRewardSignInAd(context, category, location, rewardSignInAdListener);
    }

    /**
     *
     * @param inputView 与点击事件绑定
     * @param rewardSignInAdListener 签到激励视频回调
     */
    public static View getRewardSignIdAdView(Context context, View inputView, OnYQRewardSignInViewListener rewardSignInAdListener){
        return RewardAdHelper.getInstance().getRewardSignIdAdView(context,inputView,rewardSignInAdListener);
    }

    @Deprecated
    public static View getRewardSignIdAdViewForYCY(Context context, View inputView, OnYQRewardSignInViewListener rewardSignInAdListener){
        return RewardAdHelper.getInstance().getRewardSignIdAdView(context,inputView,rewardSignInAdListener);
    }



    public static boolean hasRewardSignInAd(){
        return RewardAdHelper.getInstance().hasRewardSignInAd();
    }

    public static RewardFeedsAdInfo getRewardSignInFeedsAdInfo(){
        return RewardAdHelper.getInstance().getRewardSignInFeedsAdInfo();
    }
    /**
     * 自定义签到视图激励
     */
    public interface OnYQRewardSignInViewListener {
        /**
         * 签到包含文字样式的视图布局id
         */
        public int getCardViewLayout();
        public void onClickAd(AdInfo adInfo);
        public RewardSignInViewImageSize getSizeAdSize();
    }

    /**
     * Asks ServerAdFetcher for server ads under the label callback0. A failure is ignored. On
     * success, each ad's image or video is fetched ahead of time on the UI thread.
     */
    public static void preloadServerAds(boolean forceRequest) {
        ServerAdFetcher.getInstance().preloadServerAds("callback0", forceRequest, new ServerAdFetcher.AdFetcherCallbackListener() {
            @Override
            public void onFailure(Exception e) {

            }

            @Override
            public void onSuccess(List<AdInfo> list) {
                AdLog.d(TAG, "【广告预加载】list=" + list);
                //下载广告中的图片或者视频资源
                UiUtils.runOnUiThread(() -> {
                    // A null or empty list does nothing.
                    if (list != null && list.size() > 0) {
                        for (final AdInfo ad : list) {
                            //下载图片或者视频资源
                            if (!TextUtils.isEmpty(ad.getResUrl())) {
                                AdLog.i(TAG, "madr_pre reqUid:" + ad.getReqUid() + " will download image, url:" + ad.getResUrl());
                                //利用imageloader下载图片
                                ImageLoader.get(ContextHelper.getAppContext()).load(ad.getResUrl())
                                        .type(UrlType.RAW).target(new LoadCompleteCallback<Object>() {
                                    @Override
                                    public void onLoadComplete(Object data) {

                                    }

                                    @Override
                                    public void onLoadFailed(Exception exp) {

                                    }
                                });

                            } else if (!TextUtils.isEmpty(ad.getVideoURL())) {
                                //下载视频资源
                                AdLog.i(TAG, "madr_pre reqUid:" + ad.getReqUid() + " will download video, url:" + ad.getVideoURL());
                                // The video is written to the temporary cache path, and the final
                                // cache path is filled only by the rename in onFinish, so an
                                // unfinished download does not sit at the final path.
                                DownloadUtil.download(ad.getVideoURL(), AdvCacheUtils.getVideoCacheTmpFilePath(ad.getVideoURL()), new IDownloadListener() {
                                    @Override
                                    public void onStart(Call taskInfo) {

                                    }

                                    @Override
                                    public void onProgress(int rate) {

                                    }

                                    @Override
                                    public void onProgress(boolean isSuccess, long totalSize, long downloadCount) {

                                    }

                                    @Override
                                    public void onFinish(String filePath) {
                                        AdLog.i(TAG, "madr_pre download video successfully, url:" + ad.getVideoURL());
                                        File videoCacheTmpFile = new File(AdvCacheUtils.getVideoCacheTmpFilePath(ad.getVideoURL()));
                                        File videoCacheFile = new File(AdvCacheUtils.getVideoCacheFilePath(ad.getVideoURL()));
                                        // The rename happens only if the temporary file exists. A
                                        // failed download goes to onFail, which only logs.
                                        if (videoCacheTmpFile.exists()) {
                                            AdLog.i(TAG, "temp file exists, then rename");
                                            videoCacheTmpFile.renameTo(videoCacheFile);
                                        }

                                    }

                                    @Override
                                    public void onFail(String msg) {
                                        AdLog.i(TAG, "madr_pre download video fail, url:" + ad.getVideoURL() + "  err:" + msg);
                                    }
                                });

                            }


                        }
                    }

                });

            }
        });
    }

    /**
     * Runs once, and only in the main process. iyqAdSdkConfig must be non-null because getAppId
     * and allowColdBootAdRequest are called on it. If any step throws, hasStarted stays false, so
     * a later call runs the whole sequence again.
     */
    public static void startWithAppId(Application application,IYQAdSdkConfig iyqAdSdkConfig){

        //判断是否开始初始化广告SDK，且只在主进程初始化
        if (!hasStarted && ContextHelper.isMainProcess()) {
            sApplication = application;
            sConfig = iyqAdSdkConfig;
            // Set even when the no-cold-boot path is taken. On the first return to foreground this
            // makes the lifecycle callback skip a duplicate config request.
            requestedServerFromColdBoot = true;

            //初始化我方广告SDK
            AdManager.getInstance().init(ContextHelper.getApp(), iyqAdSdkConfig.getAppId());

            NeteaseAdApp.init(application);

            AdManager.getInstance().queryNewDeviceId(new AdFactoryDeviceIdListenerImpl());

            AppChangeManager.instance.init();

            //nelivePlayer初始化
            NELivePlayerHelper.init(application);

            // 控制请求广告时机
            if (sConfig.allowColdBootAdRequest()) {
                YQAdSdk.doColdBootAdRequest();
            } else {
                YQAdSdk.doNotCodeAdRequest();
            }

            //初始化Flutter业务模块
            FlutterBizManager.initialize();
            // Set last, so the lifecycle callbacks start forwarding to SplashAdFragmentManager
            // only after the SDK and the first requests are under way.
            hasStarted = true;
        }

    }
    /**
     * 添加组件内部跳转监听者
     */
    public static void addNativeJumpListener(OnNativeJumpListener listener) {
        // Ignores null. The same listener can be added twice, and it is then called twice per
        // dispatch.
        if (listener != null) {
            nativeJumpListeners.add(listener);
        }
    }

    /**
     * 移除组件内部跳转监听者
     */
    public static void removeNativeJumpListener(OnNativeJumpListener listener) {
        if (listener != null) {
            nativeJumpListeners.remove(listener);
        }
    }

    /**
     * A plain ArrayList with no locking. A listener must not add or remove listeners from inside
     * onJumpPage, because the for-each in dispatchNativeJumpPage would throw
     * ConcurrentModificationException.
     */
    private static final List<OnNativeJumpListener> nativeJumpListeners = new ArrayList<>();

    public static void setYQAdSplashApi(YQAdSplashApi yqAdSplashApi){
        YQAdSdk.yqAdSplashApi = yqAdSplashApi;
    }

    public static void onSplashAdDestroy(){

        SplashAdFragmentManager.getInstance().onSplashAdDestroy();

    }


    /**
     * Sends a map with the single key isDark to the Flutter side and passes no result callback.
     */
    private static void notifyFlutterThemeModeChanged(boolean isNightMode) {

        AdLog.d(TAG,"notifyFlutterThemeModeChanged 主题模式改变 isNightMode:" + isNightMode);
        IS_NIGHT_MODE = isNightMode;

        HashMap<String,Object> params = new HashMap<>();

        params.put("isDark",isNightMode);

        LofterFlutterBridge.callFlutterMethod(FlutterMethodName.c_theme_updateFlutterDarkThemeMode,params,null);
    }

    public static void setPersonaliseRecommend(boolean isChecked) {
        AdPreferenceHelper.updatePersonaliseRecommendChecked(isChecked);
    }

    /**
     * One instance shared by registerLifecycleCallbacks and release. It tracks foreground and
     * background by counting started minus stopped activities, and starts the hot boot splash
     * round on each return to foreground.
     */
    private static final Application.ActivityLifecycleCallbacks activityLifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {
        // The number of started but not yet stopped activities. 0 means the app is in the
        // background.
        private int visibleCount = 0;
        // When the app last went to the background. It starts at class load time and is updated
        // each time visibleCount drops to zero.
        private long currentTimeMillis = System.currentTimeMillis();


        @Override
        public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {

            if (!hasStarted) {
                return;
            }
            SplashAdFragmentManager.getInstance().onActivityCreated(activity, savedInstanceState);

        }

        @Override
        public void onActivityStarted(@NonNull final Activity activity) {
            // The counting runs before the hasStarted check, as does the matching decrement in
            // onActivityStopped, so the count stays balanced even for activities started before
            // the SDK.
            visibleCount++;
            if (visibleCount == 1) {
                inForeground = true;

                //回到前台时注册应用安装广播
                AppChangeManager.instance.registerPackageAddedReceiver();

            }

            if (!hasStarted) {
                return;
            }

            // A restarted launch activity is no longer stopping, so goNext may navigate from it
            // again.
            if (activity.getClass().equals(sConfig.getLaunchActivityClass()))
            {
                isLaunchActivityIsStopping = false;
            }

            SplashAdFragmentManager.getInstance().onActivityStarted(activity);

            // A count of exactly 1 here means the app has just become visible, whether on first
            // launch or on a return from the background.
            if (visibleCount == 1) {

                inForeground = true;

                //启动页自身回到前台时不触发热启动
                if (activity.getClass().equals(sConfig.getLaunchActivityClass()))
                {
                    isLaunchActivityIsStopping = false;
                    return;
                }


                // The interval is configured in seconds and is compared below against
                // milliseconds.
                int notifyIntervalForStartup = AdConfigManager.getInstance().getNotifyIntervalForStartup();
                SplashLog.i(TAG, "热启动广告间隔: " + notifyIntervalForStartup + " dt:" + (System.currentTimeMillis() - currentTimeMillis));

                //距上次切到后台的时间超过配置间隔才触发热启动开屏广告
                boolean needRequestAdConfig = true;
                // For example, an interval of 30 gives a threshold of 30000 ms. Returning 45000 ms
                // after going to the background passes and starts a hot boot round, while
                // returning after 20000 ms, or when canShowAd is false, takes the else branch.
                if (sConfig.canShowAd() && (System.currentTimeMillis() - currentTimeMillis) > (notifyIntervalForStartup * 1000)) {
                    Log.d(TAG, "【开屏广告】热启动广告请求");

                    // Posted to the UI thread with no delay, so the rest of onActivityStarted
                    // finishes first.
                    UiUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            AdLog.d("【广告前后台】切换前台 触发热启动请求广告");
                            SplashLog.i(TAG, "onAppGoForeground lastReqId:" + AdTrackerUtil.getReqId() + " genTime:" + AdTrackerUtil.getGenTime());
                            //允许时，热启动直接唤起启动页
                            if (sConfig.isAllowHotBootLaunchActivityClassDirectly()) {
                                final Intent intent = new Intent(sApplication, sConfig.getLaunchActivityClass());
                                // NEW_TASK is required because the activity is started from the
                                // Application context, not from an Activity.
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                // waitForSplashAd reads this extra as true and treats the launch
                                // as a hot boot.
                                intent.putExtra("from_back_to_fore", true);
                                try {
                                    sApplication.startActivity(intent);
                                } catch (Exception e) {
                                    AdLog.e(TAG, "onAppGoForeground start HomeActivity fail: " + e);
                                }
                            }
                            // A new request id marks this hot boot round, and the tracking event
                            // and the fetch below both use it.
                            AdTrackerUtil.reGenReqId();
                            //lockfree 标识热启动请求
                            AdNewTracker.track304("STARTUP", "1", AdTrackerUtil.getReqId(), 0);

                            SplashLog.i(TAG, "onAppGoForeground 开始请求热启动广告 newReqId:" + AdTrackerUtil.getReqId());
                            // The first argument true marks a hot boot setting. It is built after
                            // the new request id is made.
                            final JSONObject setting = AggregationAdUtil.INSTANCE.genSplashSetting(true, (int) AdPreferenceHelper.getWaitTimeForColdBoot(), (int) AdPreferenceHelper.getWaitTimeForHotBoot());


                            // 资源更新，SplashAdFetcher内部清理资源
                            SplashAdFetcher.Companion.getInstance().resetBeforeRequest();
                            // Recorded with uptimeMillis, the same clock waitForSplashAd uses for
                            // its cold boot timing.
                            SplashPerfUtil.INSTANCE.setForegroundBeginTime(SystemClock.uptimeMillis());


                            if (requestMode == 1) {
                                SplashAdFetcher.Companion.getInstance().fetchAdWithHorseRacingWithNewRequestMode(ContextHelper.getAppContext(), true, setting, splashAdInfo -> {

                                    if (splashAdInfo != null) {
                                        SplashLog.i(TAG, "onAppGoForeground onSplashAdFetched returned adSource:" + splashAdInfo.getAdSource());
                                    } else {
                                        SplashLog.i(TAG, "onAppGoForeground onSplashAdFetched returned null");
                                    }

                                    if (!sConfig.isAllowHotBootLaunchActivityClassDirectly()) {
                                        if (splashAdInfo != null) {
                                            final Intent intent = new Intent(sApplication, sConfig.getLaunchActivityClass());
                                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                            intent.putExtra("from_back_to_fore", true);
                                            try {
                                                sApplication.startActivity(intent);
                                            } catch (Exception e) {
                                                AdLog.e(TAG, "onAppGoForeground start HomeActivity fail: " + e);
                                            }
                                        }
                                    }
                                });
                            } else {
                                // The older mode first starts the six per-SDK requests in the
                                // background and then runs the race fetch with the same setting.
                                requestSplashAd(ContextHelper.getAppContext(), setting);
                                SplashAdFetcher.Companion.getInstance().
                                        fetchAdWithHorseRacing(ContextHelper.getAppContext(), true, setting, splashAdInfo -> {

                                            if (splashAdInfo != null) {
                                                SplashLog.i(TAG, "onAppGoForeground onSplashAdFetched returned adSource:" + splashAdInfo.getAdSource());
                                            } else {
                                                SplashLog.i(TAG, "onAppGoForeground onSplashAdFetched returned null");
                                            }

                                            if (!sConfig.isAllowHotBootLaunchActivityClassDirectly()) {
                                                if (splashAdInfo != null) {
                                                    final Intent intent = new Intent(sApplication, sConfig.getLaunchActivityClass());
                                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                                    intent.putExtra("from_back_to_fore", true);
                                                    try {
                                                        sApplication.startActivity(intent);
                                                    } catch (Exception e) {
                                                        AdLog.e(TAG, "onAppGoForeground start HomeActivity fail: " + e);
                                                    }
                                                }
                                            }
                                        });
                            }

                            // Clears spy state for the new round, as preloadAd does at cold boot.
                            SplashAdSpy.reset();
                        }
                    }, 0);

                } else {
                    // This branch runs when the interval has not passed or canShowAd is false.
                    // With cold boot requests off and a cold boot mark present, config was just
                    // fetched by doNotCodeAdRequest, so it is not requested again.
                    if (!sConfig.allowColdBootAdRequest() && requestedServerFromColdBoot) {
                        AdLog.d("【广告前后台】触发冷启动，不请求配置信息");
                        needRequestAdConfig = false;
                    }
                    if (sConfig.allowColdBootAdRequest() && requestedServerFromColdBoot) {
                        AdLog.d("【广告前后台】切换前台 触发冷启动请求广告");

                        // With cold boot requests on and a cold boot mark present, the pending
                        // cold boot fetch gets a callback that may reopen the launch activity.
                        SplashAdFetcher.Companion.getInstance().setOnSplashAdFetchCallback(splashAdInfo -> {

                            if (splashAdInfo != null) {
                                SplashLog.i(TAG, "onAppGoForeground onSplashAdFetched returned adSource:" + splashAdInfo.getAdSource());
                            } else {
                                SplashLog.i(TAG, "onAppGoForeground onSplashAdFetched returned null");
                            }

                            // The launch activity is reopened only outside the test group and only
                            // when an ad was returned. The extra is false, so waitForSplashAd
                            // treats it as a cold boot.
                            if (!LockFreeAdBootEventManager.getInstance().getTestGroupFlag() && splashAdInfo != null) {
                                final Intent intent = new Intent(sApplication, sConfig.getLaunchActivityClass());
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                intent.putExtra("from_back_to_fore", false);
                                try {
                                    sApplication.startActivity(intent);
                                } catch (Exception e) {
                                    AdLog.e("onAppGoForeground start HomeActivity fail: " + e);
                                }
                            }
                        });

                    }
                    // Consumes the cold boot mark, so later quick returns to foreground request
                    // config normally.
                    requestedServerFromColdBoot = false;
                }


                // needRequestAdConfig is false only in the cold-boot-off case above. A hot boot
                // round therefore always refreshes config after posting its request.
                if (sConfig != null && needRequestAdConfig) {

                    Log.d(TAG, "【开屏广告】热启动广告 请求配置接口");
                    AdLog.d("【广告前后台】切换前台 更新广告配置");
                    requestAdConfig();
                }

            }
        }

        @Override
        public void onActivityResumed(@NonNull Activity activity) {
            // Forwards to SplashAdFragmentManager before recording the top activity.
            if (!hasStarted) {
                return;
            }
            SplashAdFragmentManager.getInstance().onActivityResumed(activity);

            if (activity != null) {
                topActivityStr = activity.toString();
                topActivitySimpleName = activity.getClass().getSimpleName();
            }
        }

        @Override
        public void onActivityPaused(@NonNull Activity activity) {

            if (!hasStarted) {
                return;
            }
            SplashAdFragmentManager.getInstance().onActivityPaused(activity);
        }

        @Override
        public void onActivityStopped(@NonNull final Activity activity) {
            // The matching decrement for onActivityStarted. Reaching 0 means the app went to the
            // background, and the time recorded here is what the hot boot interval is measured
            // against.
            visibleCount--;
            if (visibleCount == 0) {

                AdLog.d("【广告前后台】切换后台");

                inForeground = false;
                AppChangeManager.instance.unregisterPackageAddedReceiver();

                currentTimeMillis = System.currentTimeMillis();
            }

            if (!hasStarted) {
                return;
            }

            SplashAdFragmentManager.getInstance().onActivityStopped(activity);

            // A stopped launch activity sets both flags. The stopping flag is cleared on its next
            // start, and the stopped flag on its destroy or at the end of waitForSplashAd.
            if (activity.getClass().equals(sConfig.getLaunchActivityClass()))
            {
                isLaunchActivityStopped = true;
                isLaunchActivityIsStopping = true;
            }
        }

        @Override
        public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {

            if (!hasStarted) {
                return;
            }
            SplashAdFragmentManager.getInstance().onActivitySaveInstanceState(activity, outState);
        }

        @Override
        public void onActivityDestroyed(@NonNull Activity activity) {

            if (!hasStarted) {
                return;
            }

            // Destroy events reach SplashAdFragmentManager only outside the test group.
            if(!LockFreeAdBootEventManager.getInstance().getTestGroupFlag())
            {
                SplashAdFragmentManager.getInstance().onActivityDestroyed(activity);
            }

            // A destroyed launch activity clears both flags, so the next launch page starts with
            // no stopped state.
            if (activity.getClass().equals(sConfig.getLaunchActivityClass()))
            {
                isLaunchActivityStopped = false;
                isLaunchActivityIsStopping = false;
            }
        }

        public void setCurrentTimeMillis(long currentTimeMillis) {
            this.currentTimeMillis = currentTimeMillis;
        }
    };

    public static void showToastRewardInfo(boolean successed, boolean needAgain) {
        RewardAdHelper.getInstance().showToastRewardInfo(successed, needAgain);
    }

    public static void setDebugMode() {
        AdLog.setDebug();
    }

    /**
     * 签到事件反馈
     */
    public static void hasExchangeRewardSuccess(boolean hasSuccess, int remainSlotCount, String orderId) {
        RewardAdHelper.getInstance().hasExchangeRewardSuccess(hasSuccess, 1, remainSlotCount, orderId, "");
    }

    /**
     * 签到事件反馈
     *
     * @param hasSuccess 是否成功
     * @param rewardType 奖励类型
     * @param remainSlotCount 剩余兑换次数
     * @param orderId 订单id
     */
    public static void hasExchangeRewardSuccess(boolean hasSuccess, int rewardType, int remainSlotCount, String orderId) {
        // Uses the helper's four-argument form, with no extra string.
        RewardAdHelper.getInstance().hasExchangeRewardSuccess(hasSuccess, rewardType, remainSlotCount, orderId);
    }

    public static void hasExchangeRewardSuccess(boolean hasSuccess, int rewardType, int remainSlotCount, String orderId, String extra) {
        RewardAdHelper.getInstance().hasExchangeRewardSuccess(hasSuccess, rewardType, remainSlotCount, orderId, extra);
    }

    /**
     * Does nothing unless the activity implements OnYQAdListener. A null activity fails the
     * instanceof check as well.
     */
    public static void onAdShowCallback(Activity activity, AdInfo adInfo) {
        if (activity != null && activity instanceof OnYQAdListener) {
            ((OnYQAdListener) activity).onAdShow(adInfo);
        }
    }

    /**
     * from is true for a hot boot. The call does nothing for a null activity, for one that does
     * not implement OnYQAdListener, or while the launch activity is stopping. Otherwise the test
     * group flag chooses between the two plans.
     */
    public static void goNext(Activity activity, boolean from) {
        AdLog.d("【广告跳转】冷热启动标记 isBackToFore:" + from + "  isLaunchActivityStopped=" + isLaunchActivityStopped);
        if (activity == null || !(activity instanceof OnYQAdListener)) {
            return;
        }
        if (isLaunchActivityIsStopping)
        {
            AdLog.d("【广告跳转】页面位于后台，不跳转");
            return;
        }

        // Counts as false when no YQAdSplashApi has been set.
        boolean containsHomeActivity = yqAdSplashApi != null && yqAdSplashApi.containsHomeActivity();

        AdLog.d("【广告跳转】冷热启动标记 containsHomeActivity:" + containsHomeActivity);

        if (!LockFreeAdBootEventManager.getInstance().getTestGroupFlag()) {
            goNextPlanA(activity, from, containsHomeActivity);
        } else {
            goNextPlanB(activity, from, containsHomeActivity);
        }
    }

    /**
     * The launch activity finishes when this is a hot boot or a home activity already exists;
     * otherwise onNext lets the host continue. For example, cold boot with no home calls onNext,
     * and cold boot with a home finishes and reports issue 208.
     */
    private static void goNextPlanA(Activity activity, boolean from, boolean containsHomeActivity) {
        if (from || containsHomeActivity) {

            // Issue 208 is reported whenever a home activity exists here, along with the hot boot
            // flag and the launch-stopped flag. Any JSON error is ignored.
            if (containsHomeActivity) {
                //利用度量来上报
                try {
                    JSONObject json = new JSONObject();
                    json.put("isBackToFore", from);
                    json.put("isLaunchActivityStopped", isLaunchActivityStopped);
                    json.put("containsHomeActivity", containsHomeActivity);
                    IssueTracker.track(Issue.SplashAdIssueFail208, json.toString());
                } catch (Exception e) {
                    //忽略
                }

            }

            activity.finish();
            // Uses no enter animation for the next screen and the SDK's fade-out for the leaving
            // one.
            activity.overridePendingTransition(0, R.anim.yq_ad_fade_out);
        } else {
            if (activity instanceof OnYQAdListener) {
                ((OnYQAdListener) activity).onNext();
                activity.overridePendingTransition(0, R.anim.yq_ad_fade_out);
            }
        }
    }

    /**
     * Unlike plan A, only a hot boot finishes the activity. On cold boot, onNext is called even if
     * a home activity exists, and in that case issue 208 is not reported.
     */
    private static void goNextPlanB(Activity activity, boolean from, boolean containsHomeActivity) {
        if (from) {

            if (containsHomeActivity) {
                //利用度量来上报
                try {
                    JSONObject json = new JSONObject();
                    json.put("isBackToFore", from);
                    json.put("isLaunchActivityStopped", isLaunchActivityStopped);
                    json.put("containsHomeActivity", containsHomeActivity);
                    IssueTracker.track(Issue.SplashAdIssueFail208, json.toString());
                } catch (Exception e) {
                    //忽略
                }

            }

            activity.finish();
            activity.overridePendingTransition(0, R.anim.yq_ad_fade_out);
        } else {
            if (activity instanceof OnYQAdListener) {
                ((OnYQAdListener) activity).onNext();
                activity.overridePendingTransition(0, R.anim.yq_ad_fade_out);
            }
        }
    }

    /**
     * Implemented by the launch activity. onAdShowCallback calls onAdShow, and goNext calls onNext
     * on cold boot.
     */
    public interface OnYQAdListener {
        void onAdShow(AdInfo adInfo);
        void onNext();
    }

    /**
     * The callback kept in the single adPageListener slot.
     */
    public interface OnAdPageListener {
        void onAdPageConfigurationChanged(Configuration configuration);
    }

    /**
     * Stores the flag, pushes the new mode to Flutter, and sends a local broadcast with
     * ACTION_NIGHT_MODE_CHANGED, but only once startWithAppId has set sApplication.
     */
    public static void notifyThemeModeChanged(boolean nightMode) {
        AdLog.d(TAG,"notifyThemeModeChanged 主题模式改变 isNightMode:" + nightMode);
        IS_NIGHT_MODE = nightMode;
        notifyFlutterThemeModeChanged(nightMode);
        if (sApplication != null) {
            BroadcastExtensionKt.sendLocalBroadcast(sApplication, ACTION_NIGHT_MODE_CHANGED);
        }
    }

    public static boolean isNightMode() {
        return IS_NIGHT_MODE;
    }

    /**
     * Calls listeners in the order they were added, on the caller's thread.
     */
    public static void dispatchNativeJumpPage(String page) {
        for ( OnNativeJumpListener listener : nativeJumpListeners) {
            listener.onJumpPage(page);
        }
    }

    public interface OnNativeJumpListener {
        void onJumpPage(String page);
    }

    public static void handleH5OrderFinish(String orderId) {
        RewardAdHelper.getInstance().handleH5OrderFinish(orderId);
    }

    /**
     * In requestAndGetAdView, a success calls onFetchedSuccess and then onAdQuery on the fetcher's
     * thread, and later onAdLoaded on the UI thread. A failure calls only onFetchedFailure.
     */
    public interface OnGetAdViewListener {
        void onAdLoaded(AdInfo adInfo, YQAdView adView);
        void onFetchedFailure(String msg);
        void onAdPrefetch();
        void onFetchedSuccess(AdInfo adInfo);
        void onAdQuery(AdInfo adInfo);
        void onAdClick(AdInfo adInfo);
        void onAdReward(AdInfo adInfo);
        void onAdVipClick(AdInfo adInfo);
        void onAdForceExit(AdInfo adInfo);
        void onAdClickSkip(AdInfo adInfo);
        void onAdClickClose(AdInfo adInfo, int type);
    }

    /**
     * Receives the ready sign-in ad with its feed info, or an error message.
     */
    public interface OnYQRewardSignInAdListener {
        void onAdReady(AdInfo adInfo, RewardFeedsAdInfo rewardFeedsAdInfo);
        void onAdError(String msg);
    }



    public static void initRewardAd(boolean isFMT) {
        RewardAdHelper.getInstance().init(isFMT);
    }

    public static void handlePostDetailH5PlayAdEnd(String params) {
        RewardAdHelper.getInstance().handlePostDetailH5PlayAdEnd(params);
    }

    /**
     * 贴内H5发起兑换
     */
    public static void handlePostDetailH5OrderFinish(String params) {
        RewardAdHelper.getInstance().handlePostDetailH5OrderFinish(params);
    }

    /**
     * The entry points below call showLoading before starting playback, and call dismissLoading
     * when they refuse to play or catch an exception.
     */
    public interface OnYQRewardAdListener {
        void onWatchedSuccess(AdInfo adInfo, boolean isPlaySuccess);
        void onAbortWatch();
        void onFetchedSuccess();
        void onFetchedFailure();
        void queryReward(AdInfo adInfo);
        void exchangeReward(AdInfo adInfo);

        void onPlayNextAd();

        void showLoading();

        void dismissLoading();
    }

    /**
     * When again is true and RewardAdHelper refuses another play, only dismissLoading is called.
     * For a repeat play, position must be JSON whose extra field holds a JSON string with
     * category, location and reqId, which are tracked before playback.
     */
    public static void playRewardAd(Activity activity, boolean again, BridgeWebView webView, String position, OnYQRewardAdListener onRewardAdListener) {
        if (again && !RewardAdHelper.getInstance().canDisplayRewardAdAgain()) {
            if (onRewardAdListener != null) {
                onRewardAdListener.dismissLoading();
            }
            return;
        }
        try {
            if (onRewardAdListener != null) {
                onRewardAdListener.showLoading();
            }
            RewardAdHelper.getInstance().updateRewardAgainFlag(again);

            if (again) {
                String extra = null;
                try {
                    // For example, a position whose extra string holds category X, location 1 and
                    // reqId r tracks X, 1 and r. Missing inner keys become empty strings. A
                    // missing extra or bad JSON is only logged, and playback still goes ahead.
                    extra = new JSONObject(position).getString("extra");
                    JSONObject extraJson = new JSONObject(extra);
                    String category = extraJson.optString("category");
                    String location = extraJson.optString("location");
                    String reqId = extraJson.optString("reqId");
                    AdNewTracker.track304(category, location, reqId, 0);
                } catch (Exception e) {
                    AdLog.e("playRewardAd exception:" + e.getMessage());
                }
            }

            RewardAdHelper.getInstance().playRewardAd(activity, webView, position, onRewardAdListener);
        } catch (Exception e) {
            AdLog.e("playRewardAd exception:" + e.getMessage());
            if (onRewardAdListener != null) {
                onRewardAdListener.dismissLoading();
            }
        }

    }

    /**
     * Uses the same again check and loading calls as playRewardAd, but tracks nothing and hands
     * the post-detail listener to RewardAdHelper.
     */
    public static void playPostDetailRewardAd(Activity activity, boolean again, BridgeWebView webView, String position,
                                              YQPostDetailRewardAdListener onRewardAdListener) {
        if (again && !RewardAdHelper.getInstance().canDisplayRewardAdAgain()) {
            if (onRewardAdListener != null) {
                onRewardAdListener.dismissLoading();
            }
            return;
        }
        try {
            if (onRewardAdListener != null) {
                onRewardAdListener.showLoading();
            }
            RewardAdHelper.getInstance().updateRewardAgainFlag(again);
            RewardAdHelper.getInstance().playPostDetailRewardAd(activity, webView, position, onRewardAdListener);
        } catch (Exception e) {
            AdLog.e("playPostDetailRewardAd exception:" + e.getMessage());
            if (onRewardAdListener != null) {
                onRewardAdListener.dismissLoading();
            }
        }

    }



    public static void destroyRewardAd() {
        RewardAdHelper.getInstance().destroy();
    }

    public static OnAdPageListener getAdPageListener() {
        return adPageListener;
    }

    public static void setAdPageListener(OnAdPageListener listener) {
        adPageListener = listener;
    }

    /**
     * The host reports whether a home activity is already open, and both goNext plans use this to
     * decide between finishing and continuing.
     */
    public interface YQAdSplashApi {

        boolean containsHomeActivity();
    }

    /**
     * 等待开屏广告数据，获取后展示广告或继续跳转
     */
    public static void waitForSplashAd(final FragmentActivity activity, final int destination) {

        if (isLaunchActivityStopped)
        {
            AdLog.d("【广告等待获取】isLaunchActivityStopped = true，不显示广告");
            return;
        }


        if (activity == null)
        {
            AdLog.d("【广告等待获取】activity == null，不显示广告");
            return;
        }

        // A hot boot is detected only through the from_back_to_fore extra set by the hot boot
        // launch intents, and a missing intent counts as cold boot.
        final boolean isHotBoot = activity.getIntent() != null && activity.getIntent().getBooleanExtra("from_back_to_fore", false);

        // 默认等待3500ms
        long waitTime = 3500L;

        if (isHotBoot) {
            long maxTimeoutThreshold = AdPreferenceHelper.getWaitTimeForHotBoot();

            SplashLog.i(TAG,"热启动，will call waitForSplashAd 还要等待" + maxTimeoutThreshold + "ms, waitTimeForHotBoot:" + maxTimeoutThreshold + "ms");

            // For example, a stored hot boot wait of 2000 ms gives a wait of 2000 ms, while 0 or a
            // negative value keeps the 3500 ms default.
            if (maxTimeoutThreshold > 0L) {
                waitTime = maxTimeoutThreshold;
            }

        } else {

            // On cold boot the wait stays at 3500 ms, whatever the cold boot preference holds.
            long beginTime = SystemClock.uptimeMillis();
            long forgegroundTime = SplashAdFetcher.Companion.getInstance().getBeginTime();

            long coldBootTimeout = AdPreferenceHelper.getWaitTimeForColdBoot();


            AdLog.i(TAG,"【开屏广告】冷启动，waitForSplashAd 还要等待" + 3500L + "ms");


        }

        boolean finalIsHotBoot = isHotBoot;
        SplashAdFetcher.Companion.getInstance().waitForSplashAd(() -> {

            // Read when the wait ends. The flag is cleared at the end of this method, so this is
            // true only if the launch activity stopped during the wait.
            if (isLaunchActivityStopped)
            {
                AdLog.d("【广告等待获取】isLaunchActivityStopped= true，不显示广告");
                return;
            }

            SplashAdInfo splashAdInfo =  SplashAdFetcher.Companion.getInstance().getSplashAdInfo();


            AdLog.d("【广告等待获取】启动页广告数据:" + splashAdInfo);

            //1、数据存在-展示广告-传入destination跳转路径
            if (splashAdInfo != null && !SplashAdFragmentManager.getInstance().hasShownAdFragment()) {
                AdLog.d("【广告等待获取】开始展示广告 " + Thread.currentThread());

                // When canShowAd is false, the ad is not shown, adNoExp is recorded, and the app
                // moves on as if no ad had arrived.
                if (sConfig.canShowAd()) {
                    SplashAdFragmentManager.getInstance().showSplashFragment(activity, destination, splashAdInfo);
                } else {
                    AdLog.d("【广告等待获取】开始展示广告- 未登录用户或者青少年用户不显示广告");
                    //上报广告未展示
                    LockFreeAdBootEventManager.getInstance().addEvent("adNoExp");
                    goNext(activity, isHotBoot);
                }

            } else if (SplashAdFragmentManager.getInstance().hasShownAdFragment()) {
                AdLog.d("【广告等待获取】广告已经展示");

                // Issue 207 is reported only when both the splash info and its AdInfo are present,
                // with the request id, the hot boot flag and the ad source.
                if (splashAdInfo != null) {

                    AdInfo adInfo = splashAdInfo.getAdInfo();

                    if (adInfo != null) {

                        try {
                            JSONObject json = new JSONObject();
                            json.put("req_id", AdTrackerUtil.getReqId());
                            json.put("hotBoot", finalIsHotBoot);
                            json.put("adSource", adInfo.getAdSource());
                            IssueTracker.track(Issue.SplashAdIssueFail207, json.toString());
                        } catch (Exception e) {
                            //忽略
                        }
                    }
                }

                SplashLog.i("tag", "onSplashAdCanShow 已展示广告");
                goNext(activity, isHotBoot);

            } else {
                //上报广告未展示
                LockFreeAdBootEventManager.getInstance().addEvent("adNoExp");
                goNext(activity, isHotBoot);

            }
        }, waitTime, isHotBoot);

        // Config is refreshed on every waitForSplashAd call that gets past the early checks,
        // independently of the wait outcome.
        requestAdConfig();

        // Cleared after registering the wait, so a stop from an earlier launch does not block this
        // one.
        isLaunchActivityStopped = false;
    }

    /**
     * A null sceneBuilder throws from here to the caller, because nothing catches it. The view is
     * built only after a successful fetch, and it is built on the UI thread.
     */
    public static void requestAndGetAdView(Activity activity, AdSceneBuilder sceneBuilder, OnGetAdViewListener onGetAdViewListener) {
        CommonAdViewFetcher fetcher = new CommonAdViewFetcher();
        fetcher.fetch(activity, sceneBuilder.getCategory(), sceneBuilder.getLocation(), sceneBuilder.getExtraWithJSONObject(), new CommonAdViewFetcher.OnAdViewListener() {
            @Override
            public void onFetchedFailure(@Nullable String msg) {
                if (onGetAdViewListener != null) {
                   onGetAdViewListener.onFetchedFailure(msg);
                }
            }

            @Override
            public void onFetchedSuccess(@Nullable AdInfo adInfo, @Nullable RewardFeedsAdInfo rewardFeedsAdInfo) {
                if (onGetAdViewListener != null) {
                    onGetAdViewListener.onFetchedSuccess(adInfo);
                    onGetAdViewListener.onAdQuery(adInfo);
                }
                // getCommonAdView receives the same listener, so the view's own events reach the
                // host through it.
                UiUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        YQAdView adView = fetcher.getCommonAdView(activity, sceneBuilder, rewardFeedsAdInfo, onGetAdViewListener);
                        if (onGetAdViewListener != null) {
                            onGetAdViewListener.onAdLoaded(adInfo, adView);
                        }
                    }
                });
            }
        });
    }

    /**
     * Any exception thrown synchronously while starting the fetch, including from a null
     * sceneBuilder, is reported as onAdError with code 105. The fetch's own results come on the
     * main thread, where the list that shows them binds its rows.
     */
    public static void requestFeedAds(Activity activity, AdSceneBuilder sceneBuilder, OnFeedAdFetchListener onFeedAdFetchListener) {
        // The code 105 error is delivered on the caller's thread at once, while fetcher results
        // are posted to the UI thread.
        try {
            CommonFeedAdsFetcher fetcher = new CommonFeedAdsFetcher();
            fetcher.fetch(activity, sceneBuilder.getCategory(), sceneBuilder.getLocation(), sceneBuilder.getExtraWithJSONObject(),
                    new CommonFeedAdsFetcher.OnFeedAdsListener() {
                        @Override
                        public void onFetchedSuccess(@NonNull HashMap<String, RewardFeedsAdInfo> rewardAdMap) {
                            if (onFeedAdFetchListener != null) {
                                UiUtils.runOnUiThread(() -> onFeedAdFetchListener.onAdLoaded(rewardAdMap));
                            }
                        }

                        @Override
                        public void onFetchedFailure(int errorCode, @Nullable String msg) {
                            if (onFeedAdFetchListener != null) {
                                UiUtils.runOnUiThread(() -> onFeedAdFetchListener.onAdError(errorCode, msg));
                            }
                        }
                    });
        } catch (Exception e) {
            AdLog.d(TAG, "requestFeedAds异常" + e.getMessage());
            if (onFeedAdFetchListener != null) {
                onFeedAdFetchListener.onAdError(105, "Conetxt is Null");
            }
        }

    }

    /**
     * There is no catch here, so a null sceneBuilder throws to the caller. Results are passed on
     * from whatever thread the fetcher uses, and extras go as getCustomExtra rather than as a
     * JSONObject.
     */
    public static void requestPostBiddingAds(Activity activity, AdSceneBuilder sceneBuilder, OnPostDetailBiddingAdFetchListener onPostDetailBiddingAdFetchListener) {
        CommonPostDetailBiddingAdsFetcher fetcher = new CommonPostDetailBiddingAdsFetcher();
        if (requestMode == 1) {
            fetcher.fetchNewMode(activity, sceneBuilder.getCategory(), sceneBuilder.getLocation(), sceneBuilder.getCustomExtra(),
                    new CommonPostDetailBiddingAdsFetcher.OnPostDetailBiddingAdsListener() {
                        @Override
                        public void onFetchedSuccess(@NonNull HashMap<String, RewardFeedsAdInfo> rewardAdMap) {
                            if (onPostDetailBiddingAdFetchListener != null) {
                                onPostDetailBiddingAdFetchListener.onAdLoaded(rewardAdMap);
                            }
                        }

                        @Override
                        public void onFetchedFailure(int errorCode, @Nullable String msg) {
                            if (onPostDetailBiddingAdFetchListener != null) {
                                onPostDetailBiddingAdFetchListener.onAdError(errorCode, msg);
                            }
                        }
                    });
        } else {
            fetcher.fetch(activity, sceneBuilder.getCategory(), sceneBuilder.getLocation(), sceneBuilder.getCustomExtra(),
                    new CommonPostDetailBiddingAdsFetcher.OnPostDetailBiddingAdsListener() {
                        @Override
                        public void onFetchedSuccess(@NonNull HashMap<String, RewardFeedsAdInfo> rewardAdMap) {
                            if (onPostDetailBiddingAdFetchListener != null) {
                                onPostDetailBiddingAdFetchListener.onAdLoaded(rewardAdMap);
                            }
                        }

                        @Override
                        public void onFetchedFailure(int errorCode, @Nullable String msg) {
                            if (onPostDetailBiddingAdFetchListener != null) {
                                onPostDetailBiddingAdFetchListener.onAdError(errorCode, msg);
                            }
                        }
                    });
        }

    }

    /**
     * @param adRewardBuilder 激励视频启动参数
     */

    public static void playRewardAdForYCY(Activity activity,AdRewardBuilder adRewardBuilder,OnYQRewardAdListener onYQRewardAdListener){

        try {
            if (adRewardBuilder == null) {
                ToastUtil.showToast("参数异常");
                if (onYQRewardAdListener != null) {
                    onYQRewardAdListener.dismissLoading();
                }
                return;
            }
            if (onYQRewardAdListener != null) {
                onYQRewardAdListener.showLoading();
            }
            // Marks this as a first play, not a repeat.
            RewardAdHelper.getInstance().updateRewardAgainFlag(false);

            JSONObject dataForYCY = RewardAdHelper.getInstance().getRewardAdDataForYCY(adRewardBuilder.getCategory(),adRewardBuilder.getLocation(),adRewardBuilder.getNextCategory(),adRewardBuilder.getNextLocation(),adRewardBuilder.getRemainSlotCount());
            RewardAdHelper.getInstance().playRewardAd(activity, null, dataForYCY.toString(), onYQRewardAdListener);
        } catch (Exception e) {
            AdLog.e("playRewardAdForYCY exception:" + e.getMessage());
            if (onYQRewardAdListener != null) {
                onYQRewardAdListener.dismissLoading();
            }
        }

    }
    /**
     * Builds the request from two fixed category and location pairs plus canNextCount, and then
     * uses the builder overload.
     */
    @Deprecated
    public static void playRewardAdForYCY(Activity activity,int canNextCount, OnYQRewardAdListener onYQRewardAdListener) {
        AdRewardBuilder adRewardBuilder = new AdRewardBuilder.Builder(
                "REWARDVIDEO",
                "10001",
                "REWARDVIDEO",
                "10002",
                canNextCount
        ).build();
        playRewardAdForYCY(activity,adRewardBuilder,onYQRewardAdListener);
    }

    /**
     * Fills in rewardType 1 and an empty json string.
     */
    public static void setNextDataForYCY(int canNextCount,String canNextAdTag) {
        setNextDataForYCY(1,canNextCount,canNextAdTag,"");
    }

    public static void setNextDataForYCY(int rewardType,int canNextCount,String canNextAdTag,String json) {
        RewardAdHelper.getInstance().updateNextDataForYCY(rewardType, canNextCount, canNextAdTag, json);
    }

    public static void setNextData(int rewardType, int canNextCount, String canNextAdTag) {
        RewardAdHelper.getInstance().updateNextData(rewardType, canNextCount, canNextAdTag);
    }


    /**
     * 再次获取激励视频
     */
    public static void playRewardAdAgainForYCY(Activity activity,OnYQRewardAdListener onYQRewardAdListener) {
        if (!RewardAdHelper.getInstance().canDisplayRewardAdAgain()) {
            if (onYQRewardAdListener != null) {
                onYQRewardAdListener.dismissLoading();
            }
            return;
        }
        try {
            if (onYQRewardAdListener != null) {
                onYQRewardAdListener.showLoading();
            }
            RewardAdHelper.getInstance().updateRewardAgainFlag(true);

            JSONObject jsonObject = RewardAdHelper.getInstance().getRewardAdAgainForYCY();

            RewardAdHelper.getInstance().playRewardAd(activity, null, jsonObject.toString(), onYQRewardAdListener);
        } catch (Exception e) {
            AdLog.e("playRewardAdAgainForYCY exception:" + e.getMessage());
            if (onYQRewardAdListener != null) {
                onYQRewardAdListener.dismissLoading();
            }
        }
    }

    /**
     * Logs the value read from DeviceInfo and returns it unchanged.
     */
    public static String getOaid() {
        String oaid = DeviceInfo.getOAID();
        AdLog.d("【读取Oaid】oaid=" + oaid);
        return oaid;
    }

    /**
     * Both methods are posted to the UI thread by requestFeedAds, except the code 105 error, which
     * is delivered directly.
     */
    public interface OnFeedAdFetchListener {
        /**
         * 获取成功
         */
        void onAdLoaded(HashMap<String, RewardFeedsAdInfo> rewardAdMap);
        /**
         * 获取失败
         */
        void onAdError(int errorCode, String msg);
    }

    /**
     * Called from the thread the bidding fetcher reports on, without being posted to the UI
     * thread.
     */
    public interface OnPostDetailBiddingAdFetchListener {
        /**
         * 获取成功
         */
        void onAdLoaded(HashMap<String, RewardFeedsAdInfo> rewardAdMap);
        /**
         * 获取失败
         */
        void onAdError(int errorCode, String msg);
    }
}
