/*
 * Singleton facade for the remote SDK API: each call is forwarded to a loader class,
 * RemoteNoahSdk, a manager singleton or a small helper. Most load and preload calls first ask
 * AdThreadUtil.shouldRunOnBackground, given the RequestInfo, whether to change threads. When it
 * says yes, the same call is posted to BackgroundRunner (ThreadManager for reward consumption);
 * otherwise it runs on the caller's thread. Three accessors reach classes inside the dynamically
 * loaded SDK: each loads a class through AdEngine's ISdkClassLoader and calls a static factory on
 * it by reflection, returning null when the class is missing or the result has the wrong type.
 */
package com.netease.ntunisdk.remote;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.netease.ntunisdk.business.bidding.FeedbackBidInfoManager;
import com.netease.ntunisdk.business.engine.AdEngine;
import com.netease.ntunisdk.business.engine.ProbConfigManager;
import com.netease.ntunisdk.business.monitor.MonitorInfoProviderImpl;
import com.netease.ntunisdk.business.ruleengine.AdSchemePlanner;
import com.netease.ntunisdk.business.ruleengine.EstimatedPriceCalculator;
import com.netease.ntunisdk.business.splash.SplashStrategyManager;
import com.netease.ntunisdk.common.glide.SdkImgLoader;
import com.netease.ntunisdk.iso.ReflectInvoker;
import com.netease.ntunisdk.service.AdService;
import com.netease.ntunisdk.service.ServiceLocator;
import com.netease.ntunisdk.util.AdSchemeProxy;
import com.netease.ntunisdk.util.AdThreadUtil;
import com.netease.ntunisdk.util.ReflectUtil;
import com.netease.ntunisdk.util.SchemeOptionUtil;
import com.elravo.adn.extend.IAdverConfigManager;
import com.elravo.api.AbsThreadProvider;
import com.elravo.api.GlobalConfig;
import com.elravo.api.IAdPreloadListener;
import com.elravo.api.INoahBidInfoService;
import com.elravo.api.INoahConfig;
import com.elravo.api.INoahDAIManager;
import com.elravo.api.INoahRTAManager;
import com.elravo.api.IRequestMonitorInfoListener;
import com.elravo.api.IRewardConsumeCallback;
import com.elravo.api.IRewardsQueryCallback;
import com.elravo.api.InitState;
import com.elravo.api.NegativeFeedBackInfo;
import com.elravo.api.NoahSdkConfig;
import com.elravo.api.PreIniitSdkInfo;
import com.elravo.api.RequestInfo;
import com.elravo.api.customadn.nativead.ICustomNativeAd;
import com.elravo.api.delegate.ImageBitmapListener;
import com.elravo.api.huichuan.webview.biz.SdkBrowserLayout;
import com.elravo.api.huichuan.webview.param.BrowserInfo;
import com.elravo.api.scheme.SchemeCallInfo;
import com.elravo.api.scheme.SchemeCallback;
import com.elravo.api.scheme.SchemeInvokeResult;
import com.elravo.baseutil.BackgroundRunner;
import com.elravo.common.CacheAd;
import com.elravo.common.ForceAdConfig;
import com.elravo.common.ISdkAdResponse;
import com.elravo.common.ISdkWatcher;
import com.elravo.common.NativeSimpleAd;
import com.elravo.common.ThreadManager;
import com.elravo.logger.NHLogger;
import com.elravo.remote.INoahSdkApi;
import com.elravo.remote.ISdkClassLoader;
import com.elravo.remote.ISplashAdRemote;
import com.elravo.remote.dl.IRemoteAdDlManager;
import com.elravo.remote.subscribe.ISubscribeDownloadManager;
import com.elravo.rta.NoahRTAManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

@Keep
public class SdkApiService implements INoahSdkApi {

    /**
     * Returns the single instance held by InstanceHolder. The private constructor leaves the
     * holder as the only place one is created.
     */
    public static SdkApiService get() {
        return InstanceHolder.instance;
    }

    @Override
    public void setThreadProvider(AbsThreadProvider threadProvider) {
        // Stores the host's thread provider in ThreadManager's static state; ThreadManager is also
        // the executor used by rewardConsumeSuccess below.
        ThreadManager.setThreadProvider(threadProvider);
    }

    @Override
    public InitState initNoah(@NonNull Application app, @NonNull NoahSdkConfig config, @NonNull GlobalConfig globalConfig, @NonNull ISdkClassLoader sdkClassLoader) {
        // Delegates to RemoteNoahSdk.initSdkIfNeed and returns its InitState unchanged.
        return RemoteNoahSdk.initSdkIfNeed(app, config, globalConfig, sdkClassLoader);
    }

    @Override
    public int getSdkVersionCode() {
        // The version code and the version name are separate literals, and neither is derived from
        // the other.
        return 143;
    }

    @Override
    public String getSdkVersionName() {
        return "14.3.4004";
    }

    @Override
    public void getAdByAdn(final int adnType, final String adSourceId, final String slotId, @NonNull final Context context, final boolean isPreload, @Nullable final RequestInfo requestInfo, @NonNull final NativeSimpleAd.AdListener adListener) {
        // Pattern shared by the loaders below: the RequestInfo, which may be null, decides the
        // thread. The background branch captures the same final arguments in a Runnable, so the
        // loader call is identical on either thread.
        if (AdThreadUtil.shouldRunOnBackground(requestInfo)) {
            BackgroundRunner.execute(new Runnable() {
                @Override
                public void run() {
                    // Unlike getNativeAd, this passes an ad network type, a source id and a
                    // preload flag to NativeAdLoader.getAdByAdn.
                    NativeAdLoader.getAdByAdn(adnType, adSourceId, slotId, context, isPreload, requestInfo, adListener);
                }
            });
        } else {
            NativeAdLoader.getAdByAdn(adnType, adSourceId, slotId, context, isPreload, requestInfo, adListener);
        }
    }

    @Override
    public void getFullScreenAd(@NonNull final Context context,  @NonNull final String slotId, @Nullable final RequestInfo requestInfo, @NonNull final ISdkAdResponse adResponse) {
        if (AdThreadUtil.shouldRunOnBackground(requestInfo)) {
            BackgroundRunner.execute(new Runnable() {
                @Override
                public void run() {
                    FullScreenAdLoader.getAd(context, slotId, requestInfo, adResponse);
                }
            });
        } else {
            FullScreenAdLoader.getAd(context, slotId, requestInfo, adResponse);
        }
    }

    @Override
    public void getInterstitialAd(@NonNull final Context context, @NonNull final String slotId, @Nullable final RequestInfo requestInfo, @NonNull final ISdkAdResponse adResponse) {
        if (AdThreadUtil.shouldRunOnBackground(requestInfo)) {
            BackgroundRunner.execute(new Runnable() {
                @Override
                public void run() {
                    InterstitialAdLoader.getAd(context, slotId, requestInfo, adResponse);
                }
            });
        } else {
            InterstitialAdLoader.getAd(context, slotId, requestInfo, adResponse);
        }
    }

    @Override
    public void getDrawAd(@NonNull final Context context, @NonNull final String slotId,  @Nullable final RequestInfo requestInfo, @NonNull final ISdkAdResponse adResponse) {
        if (AdThreadUtil.shouldRunOnBackground(requestInfo)) {
            BackgroundRunner.execute(new Runnable() {
                @Override
                public void run() {
                    DrawAdLoader.getAd(context, slotId, requestInfo, adResponse);
                }
            });
        } else {
            // Draw ads follow the same thread choice; the result reaches adResponse from
            // DrawAdLoader on whichever thread ran the call.
            DrawAdLoader.getAd(context, slotId, requestInfo, adResponse);
        }
    }

    @Override
    public void getNativeAd(@NonNull final Context context, @NonNull final String slotId,  @Nullable final RequestInfo requestInfo, @NonNull final ISdkAdResponse adResponse) {
        if (AdThreadUtil.shouldRunOnBackground(requestInfo)) {
            BackgroundRunner.execute(new Runnable() {
                @Override
                public void run() {
                    NativeAdLoader.getAd(context, slotId, requestInfo, adResponse);
                }
            });
        } else {
            NativeAdLoader.getAd(context, slotId, requestInfo, adResponse);
        }
    }

    @Override
    public ISplashAdRemote getAdSync(@NonNull final String slotId) {
        // Runs SplashAdLoader.getAdSync on the caller's thread and returns its result directly,
        // with no thread check and no callback.
        return SplashAdLoader.getAdSync(slotId);
    }

    @Override
    public void getSplashAd(@NonNull final Context context,  @Nullable final ViewGroup adContainer, @NonNull final String slotId, @Nullable final RequestInfo requestInfo, @NonNull final ISdkAdResponse adResponse) {
        // adContainer may be null and is passed through to SplashAdLoader untouched.
        if (AdThreadUtil.shouldRunOnBackground(requestInfo)) {
            BackgroundRunner.execute(new Runnable() {
                @Override
                public void run() {
                    SplashAdLoader.getAd(context, adContainer, slotId, requestInfo, adResponse);
                }
            });
        } else {
            SplashAdLoader.getAd(context, adContainer, slotId, requestInfo, adResponse);
        }
    }

    @Override
    public void getRewardAd(@NonNull final Context context, @NonNull final String slotId, @Nullable final RequestInfo requestInfo, @NonNull final ISdkAdResponse adResponse) {
        if (AdThreadUtil.shouldRunOnBackground(requestInfo)) {
            BackgroundRunner.execute(new Runnable() {
                @Override
                public void run() {
                    // Routed to RewardAdLoader.getAd, which wraps every loaded adapter in a
                    // RewardAdWrapper before calling onResponseSuccess.
                    RewardAdLoader.getAd(context, slotId, requestInfo, adResponse);
                }
            });
        } else {
            RewardAdLoader.getAd(context, slotId, requestInfo, adResponse);
        }
    }

    @Override
    public void queryRewards(final Context context, final String slotId, final RequestInfo requestInfo, final IRewardsQueryCallback rewardsQueryCallback) {
        if (AdThreadUtil.shouldRunOnBackground(requestInfo)) {
            BackgroundRunner.execute(new Runnable() {
                @Override
                public void run() {
                    RewardAdLoader.queryRewards(context, slotId, requestInfo, rewardsQueryCallback);
                }
            });
        } else {
            // RewardAdLoader.queryRewards attaches rewardsQueryCallback to the engine request as
            // is, so results do not pass back through this class.
            RewardAdLoader.queryRewards(context, slotId, requestInfo, rewardsQueryCallback);
        }
    }

    @Override
    public void batchQueryRewards(final Context context, final List<String> slotIds, final RequestInfo requestInfo, final IRewardsQueryCallback rewardsQueryCallback) {
        // The thread choice uses the one RequestInfo shared by all slots. RewardAdLoader then
        // stores every slot in that RequestInfo and issues one query keyed on the first.
        if (AdThreadUtil.shouldRunOnBackground(requestInfo)) {
            BackgroundRunner.execute(new Runnable() {
                @Override
                public void run() {
                    RewardAdLoader.batchQueryRewards(context, slotIds, requestInfo, rewardsQueryCallback);
                }
            });
        } else {
            RewardAdLoader.batchQueryRewards(context, slotIds, requestInfo, rewardsQueryCallback);
        }
    }

    @Override
    public void rewardConsumeSuccess(final Context context, final String slotId, final RequestInfo requestInfo, final IRewardConsumeCallback rewardConsumeCallback) {
        if (AdThreadUtil.shouldRunOnBackground(requestInfo)) {
            // The background branch here posts to ThreadManager rather than BackgroundRunner,
            // unlike the other methods in this class.
            ThreadManager.execute(new Runnable() {
                @Override
                public void run() {
                    RewardAdLoader.rewardConsumeSuccess(context, slotId, requestInfo, rewardConsumeCallback);
                }
            });
        } else {
            RewardAdLoader.rewardConsumeSuccess(context, slotId, requestInfo, rewardConsumeCallback);
        }
    }

    @Override
    public void getBannerAd(@NonNull final Context context, @NonNull final String slotId, final int width, final int height, @Nullable final RequestInfo requestInfo, @NonNull final ISdkAdResponse adResponse) {
        // width and height reach BannerAdLoader unchanged; no bounds are checked here.
        if (AdThreadUtil.shouldRunOnBackground(requestInfo)) {
            BackgroundRunner.execute(new Runnable() {
                @Override
                public void run() {
                    BannerAdLoader.getAd(context, slotId, width, height, requestInfo, adResponse);
                }
            });
        } else {
            BannerAdLoader.getAd(context, slotId, width, height, requestInfo, adResponse);
        }
    }

    public void transformCustomAdSync(@NonNull final Context context, @NonNull final String slotId, final int adType, @Nullable final RequestInfo requestInfo, @NonNull final List<ICustomNativeAd> customAds, @NonNull final ISdkAdResponse adResponse) {
        // Passes the caller's custom ads straight to RemoteCustomNativeAdLoader.transformCustomAd
        // on the caller's thread, without the background check the get methods make.
        RemoteCustomNativeAdLoader.transformCustomAd(context, slotId, adType, requestInfo, customAds, adResponse);
    }

    @Override
    public boolean isReady(String slotId) {
        return RemoteNoahSdk.isReady(slotId);
    }

    @Override
    public void getUnifiedAd(@NonNull Context context, @NonNull String slotId, @Nullable RequestInfo requestInfo, @NonNull ISdkAdResponse adResponse) {
        // No shouldRunOnBackground check, so UnifieddLoader.getAd starts on the caller's thread
        // even when RequestInfo would choose background.
        UnifieddLoader.getAd(context, slotId, requestInfo, adResponse);
    }

    public JSONArray getMediationConfigDataBySlot(String slotId) {
        // Goes through the SDK context from ServiceLocator.get() to its mediation configs and
        // returns the JSON array that getSlotArray gives for the slot.
        return ServiceLocator.get().getMediationConfigs().getSlotArray(slotId);
    }

    @Override
    public void dev(String eventName, @Nullable Map<String, Object> devParams) {
        // Forwards a named event and an optional parameter map, which may be null, to
        // RemoteNoahSdk.handleSdkEvent.
        RemoteNoahSdk.handleSdkEvent(eventName, devParams);
    }

    @Override
    public INoahConfig createNoahConfigInstance() {
        return RemoteNoahConfigCreator.createNoahConfigInstance();
    }

    @Override
    public void checkCache(@NonNull final Context context,  @NonNull final String slotId, final ArrayList<Integer> adTypes,  @NonNull final CacheAd.CheckCacheListener listener) {
        // Runs NativeAdLoader.checkCache on the caller's thread; results go to the listener passed
        // in.
        NativeAdLoader.checkCache(context, slotId, adTypes, listener);
    }

    public void preInstallSdkModules() {
        RemoteNoahSdk.preInstallSdkModules();
    }

    public void preInitThirdPartySdk(PreIniitSdkInfo preIniitSdkInfo) {
        RemoteNoahSdk.preInitThirdPartySdk(preIniitSdkInfo);
    }

    @Override
    public void getForceAdConfig(@NonNull Context context, @NonNull HashMap<String, Object> map, @NonNull ForceAdConfig.ConfigListener configListener) {
        // No thread check; the map and listener go unchanged to NativeAdLoader.getForceAdConfig.
        NativeAdLoader.getForceAdConfig(context, map, configListener);
    }

    @Override
    public void preloadAdConfig(String slotId) {
        RemoteNoahSdk.preloadAdConfig(slotId);
    }

    public SchemeInvokeResult adScheme(@NonNull List<SchemeCallInfo> callInfoList, @NonNull Map<String, String> paramsMap, @NonNull SchemeCallback schemeCallback) {
        // Returns the SchemeInvokeResult that AdSchemeProxy.adSchemeProcess produces for the call
        // list, params and callback.
        return AdSchemeProxy.adSchemeProcess(callInfoList, paramsMap, schemeCallback);
    }

    @Nullable
    public String getHcProbParam() {
        // May return null, as the annotation marks; the value comes from the ProbConfigManager
        // singleton.
        return ProbConfigManager.getInstance().getParam();
    }

    public void customStat(@NonNull String statTag, @NonNull String eventType, @NonNull Map<String, String> paramsMap) {
        RemoteNoahSdk.reportStat(statTag, eventType, paramsMap);
    }

    public void decodeNetImage(String urlStr, ImageBitmapListener bitmapListener) {
        SdkImgLoader.downloadNetImage(urlStr, bitmapListener);
    }

    public JSONObject getSplashAdStrategy(@NonNull Context context) {
        return SplashStrategyManager.getInstance().getStrategy(context);
    }

    public INoahRTAManager getNoahRTAManager() {
        return NoahRTAManager.getInstance();
    }

    public void detectiveAutoClick(Intent dupIntent, Bundle dupBundle) {
        RemoteNoahSdk.detectiveAutoClick(dupIntent, dupBundle);
    }

    public void sdkWatchAd(@NonNull ISdkWatcher watcher, String slotId, Map<String, String> paramsMap) {
        RemoteNoahSdk.sdkWatchAd(watcher, slotId, paramsMap);
    }

    public SdkBrowserLayout generateSdkBrowser(BrowserInfo browserInfo) {
        // Returns null when the class cannot be loaded or when generateContainer returns something
        // other than an SdkBrowserLayout. The instanceof check also turns a null result into null.
        ISdkClassLoader sdkClassLoader = AdEngine.getClassLoader();
        SdkBrowserLayout sdkBrowserLayout = null;
        // The browser container lives in the dynamically loaded SDK, so it is created through its class loader
        Class<?> clazz = (Class<?>) ReflectInvoker.invokeReturnSig(sdkClassLoader, new Object[]{"com.elravo.sdk.business.webview.utils.BrowserServiceUtil"}, "com.elravo.remote.ISdkClassLoader", "loadClass", "(Ljava/lang/String;)Ljava/lang/Class;");
        if (clazz != null) {
            // generateContainer is called as a static method on the loaded class, with browserInfo
            // as its only argument.
            Object sdkBrowserViewObj = ReflectUtil.invokeStatic(clazz, "generateContainer", new Object[]{browserInfo});
            if (sdkBrowserViewObj instanceof SdkBrowserLayout) {
                sdkBrowserLayout = (SdkBrowserLayout) sdkBrowserViewObj;
            }
        }
        return sdkBrowserLayout;
    }

    public int getAdSchemeOptPlan(int defaultScheme) {
        // Looks up the option for the given default scheme, and AdSchemePlanner turns that option
        // into the plan number returned.
        return AdSchemePlanner.plan(SchemeOptionUtil.getOption(defaultScheme));
    }

    public INoahDAIManager getNoahDaiManager() {
        // Same class-loader lookup as generateSdkBrowser, but the static getInstance is called.
        // Null comes back when the class is missing or the object is not an INoahDAIManager. There
        // is no try/catch, so anything thrown by the lookup reaches the caller.
        Class<?> clazz = (Class<?>)ReflectInvoker.invokeReturnSig(AdEngine.getClassLoader(), new Object[]{"com.elravo.dai.NoahDAIManager"}, "com.elravo.remote.ISdkClassLoader", "loadClass", "(Ljava/lang/String;)Ljava/lang/Class;");
        if (clazz != null) {
            Object daiManager = ReflectUtil.invokeStatic(clazz,"getInstance", new Object[]{});
            if (daiManager instanceof INoahDAIManager) {
                return (INoahDAIManager) daiManager;
            }
        }
        return null;
    }

    public IAdverConfigManager getAdverConfigManager() {
        try {
            // This lookup is guarded: any Throwable is sent to NHLogger.sendException, and the
            // method then returns null, the same result as a missing class or a wrong type.
            Class<?> clazz = (Class<?>)ReflectInvoker.invokeReturnSig(AdEngine.getClassLoader(), new Object[]{"com.elravo.sdk.business.splash.SdkAdverConfigManager"}, "com.elravo.remote.ISdkClassLoader", "loadClass", "(Ljava/lang/String;)Ljava/lang/Class;");
            if (clazz != null) {
                Object instance = ReflectUtil.invokeStatic(clazz,"getInstance", new Object[]{});
                if (instance instanceof IAdverConfigManager) {
                    return (IAdverConfigManager) instance;
                }
            }
        } catch (Throwable e){
            NHLogger.sendException(e);
        }
        return null;
    }

    public IRemoteAdDlManager getAdDlManager() {
        // Returns the RemoteAdDlManagerImpl singleton directly, with no class-loader lookup.
        return RemoteAdDlManagerImpl.getInstance();
    }

    @Override
    public void preloadSplashAd(@NonNull final Context context, @NonNull final String slotId, @Nullable final RequestInfo requestInfo, @Nullable final IAdPreloadListener preloadListener) {
        // Splash preloads take the same background check as getSplashAd, but call
        // SplashAdLoader.preloadAd with no ad container.
        if (AdThreadUtil.shouldRunOnBackground(requestInfo)) {
            BackgroundRunner.execute(new Runnable() {
                @Override
                public void run() {
                    SplashAdLoader.preloadAd(context, slotId, requestInfo, preloadListener);
                }
            });
        } else {
            SplashAdLoader.preloadAd(context, slotId, requestInfo, preloadListener);
        }
    }

    @Override
    public void preloadDrawAd(@NonNull final Context context, @NonNull final String slotId, @Nullable final RequestInfo requestInfo, @Nullable final IAdPreloadListener preloadListener) {
        if (AdThreadUtil.shouldRunOnBackground(requestInfo)) {
            BackgroundRunner.execute(new Runnable() {
                @Override
                public void run() {
                    DrawAdLoader.preloadAd(context, slotId, requestInfo, preloadListener);
                }
            });
        } else {
            DrawAdLoader.preloadAd(context, slotId, requestInfo, preloadListener);
        }
    }

    @Override
    public void preloadBannerAd(@NonNull Context context, @NonNull String slotId, int width, int height, @Nullable IAdPreloadListener preloadListener) {
        // This overload has no RequestInfo, so it never changes threads and runs
        // BannerAdLoader.preloadAd on the caller's thread.
        BannerAdLoader.preloadAd(context, slotId, width, height, preloadListener);
    }

    @Override
    public void preloadBannerAd(@NonNull final Context context, @NonNull final String slotId, final int width, final int height, @Nullable final RequestInfo requestInfo, @Nullable final IAdPreloadListener preloadListener) {
        if (AdThreadUtil.shouldRunOnBackground(requestInfo)) {
            BackgroundRunner.execute(new Runnable() {
                @Override
                public void run() {
                    // requestInfo only picks the thread here. It is not passed to
                    // BannerAdLoader.preloadAd, which gets the same arguments as the overload
                    // above.
                    BannerAdLoader.preloadAd(context, slotId, width, height, preloadListener);
                }
            });
        } else {
            BannerAdLoader.preloadAd(context, slotId, width, height, preloadListener);
        }
    }

    @Override
    public void preloadRewardAd(@NonNull final Context context, @NonNull final String slotId, @Nullable final RequestInfo requestInfo, @Nullable final IAdPreloadListener preloadListener) {
        if (AdThreadUtil.shouldRunOnBackground(requestInfo)) {
            BackgroundRunner.execute(new Runnable() {
                @Override
                public void run() {
                    // RewardAdLoader.preloadAd goes straight to BaseAd.preloadAd rather than
                    // through AdRequestEngine.
                    RewardAdLoader.preloadAd(context, slotId, requestInfo, preloadListener);
                }
            });
        } else {
            RewardAdLoader.preloadAd(context, slotId, requestInfo, preloadListener);
        }
    }

    @Override
    public void preloadFullScreenAd(@NonNull Context context, @NonNull String slotId, @Nullable IAdPreloadListener preloadListener) {
        // No RequestInfo and no thread check: the preload starts on the caller's thread.
        FullScreenAdLoader.preloadAd(context, slotId, preloadListener);
    }

    @Override
    public void preloadFullScreenAd(@NonNull final Context context, @NonNull final String slotId, @Nullable final RequestInfo requestInfo, @Nullable final IAdPreloadListener preloadListener) {
        if (AdThreadUtil.shouldRunOnBackground(requestInfo)) {
            BackgroundRunner.execute(new Runnable() {
                @Override
                public void run() {
                    // As with banners, requestInfo only picks the thread and is not passed to
                    // FullScreenAdLoader.preloadAd.
                    FullScreenAdLoader.preloadAd(context, slotId, preloadListener);
                }
            });
        } else {
            FullScreenAdLoader.preloadAd(context, slotId, preloadListener);
        }
    }

    @Override
    public void preloadInterstitialAd(@NonNull final Context context, @NonNull final String slotId, @Nullable final RequestInfo requestInfo, @Nullable final IAdPreloadListener preloadListener) {
        if (AdThreadUtil.shouldRunOnBackground(requestInfo)) {
            BackgroundRunner.execute(new Runnable() {
                @Override
                public void run() {
                    InterstitialAdLoader.preloadAd(context, slotId, requestInfo, preloadListener);
                }
            });
        } else {
            InterstitialAdLoader.preloadAd(context, slotId, requestInfo, preloadListener);
        }
    }

    @Override
    public void preloadNativeAd(@NonNull final Context context, @NonNull final String slotId, @Nullable final RequestInfo requestInfo, @Nullable final IAdPreloadListener preloadListener) {
        if (AdThreadUtil.shouldRunOnBackground(requestInfo)) {
            BackgroundRunner.execute(new Runnable() {
                @Override
                public void run() {
                    NativeAdLoader.preloadAd(context, slotId, requestInfo, preloadListener);
                }
            });
        } else {
            NativeAdLoader.preloadAd(context, slotId, requestInfo, preloadListener);
        }
    }

    public void requestMonitorInfo(@NonNull Map<String, String> tagMap, @Nullable IRequestMonitorInfoListener listener) {
        // A new MonitorInfoProviderImpl is created for each call, so no provider state is kept
        // between requests.
        new MonitorInfoProviderImpl().requestMonitorInfo(tagMap, listener);
    }

    public INoahBidInfoService getTakeBidInfoService() {
        // Returns the FeedbackBidInfoManager singleton as the bid info service.
        return FeedbackBidInfoManager.getInstance();
    }

    public Double getAdEstimatedPrice(@NonNull String slotId, @Nullable Map<String, Object> priceParams) {
        // Returns a boxed Double that EstimatedPriceCalculator computes from the slot and the
        // optional params.
        return EstimatedPriceCalculator.calculate(slotId, priceParams);
    }

    public NegativeFeedBackInfo getNegativeFeedBackInfo() {
        // The only side effect is an AdService refresh; the method returns null in every case, so
        // callers get no feedback info object.
        AdService.getInstance().refresh();
        return null;
    }

    public ISubscribeDownloadManager getSubscribeDownloadManager() {
        return RemoteSubscribeDownloadManagerImpl.getInstance();
    }

    /**
     * Holder idiom: the JVM initializes this class, and with it the instance, the first time the
     * field is read. Class initialization runs once even with concurrent callers.
     */
    public abstract static class InstanceHolder {
        public static SdkApiService instance = new SdkApiService();
    }

    /**
     * Private, so the holder's static field holds the only instance this class creates.
     */
    private SdkApiService() {
    }
}
