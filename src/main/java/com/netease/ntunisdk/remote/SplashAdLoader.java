/*
 * Loads splash ads for a slot either through the shared AdLoadEngine or straight from SspAdCache.
 * getAd builds an AdRequest asking for up to five ads, wraps each loaded AdAdapter in a SplashAd
 * and reports the list or the error to an ISdkAdResponse, then calls SspAdCache.finish for the
 * slot on either path. getAdSync instead takes what SspAdCache holds for the slot, marks and
 * reports it, notifies the rule engine and bid statistics, and returns only the first entry.
 * preloadAd hands off to BaseAd with the same count of five.
 */
package com.netease.ntunisdk.remote;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.netease.ntunisdk.business.adn.adapter.AdAdapter;
import com.netease.ntunisdk.business.engine.AdLoadEngine;
import com.netease.ntunisdk.business.engine.AdRequest;
import com.netease.ntunisdk.business.fetchad.FetchAdConfig;
import com.netease.ntunisdk.business.fetchad.ssp.SspAdCache;
import com.netease.ntunisdk.business.ruleengine.RuleEngineService;
import com.netease.ntunisdk.iso.ReflectInvoker;
import com.netease.ntunisdk.service.ServiceLocator;
import com.netease.ntunisdk.service.AdService;
import com.netease.ntunisdk.stats.wa.WaStats;
import com.elravo.api.AdError;
import com.elravo.api.BaseAd;
import com.elravo.api.IAdPreloadListener;
import com.elravo.api.RequestInfo;
import com.elravo.baseutil.CollectionUtil;
import com.elravo.common.ISdkAdResponse;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * 开屏广告加载器。
 * getAd 通过 load 引擎加载；getAdSync 从缓存取首条返回。
 */
public class SplashAdLoader {

    /**
     * Forwards the loaded adapters to the rule engine only when one is registered and enabled;
     * otherwise it returns without effect. The first argument passed to onAdLoaded is null.
     */
    public static void notifyAdLoaded(List<AdAdapter> adapters) {
        RuleEngineService ruleEngine = AdService.getRuleEngine();
        if (ruleEngine == null || !ruleEngine.isEnable()) {
            return;
        }
        ruleEngine.onAdLoaded(null, adapters);
    }

    public static void syncBidStats(List<AdAdapter> adapters) {
        if (CollectionUtil.isEmpty(adapters)) {
            return;
        }
        // Only the first adapter is reported as the fetched one, while the full list goes in as
        // the candidates; its request supplies the engine config and the slot key.
        AdAdapter adapter = adapters.get(0);
        AdRequest request = adapter.getRequest();
        // 配置值为 0 时跳过竞价统计
        boolean enabled = request.getEngine().getConfig().getInt(request.getSlotKey(),
                "disable_sync_cache_splash_bid_stat", 1) != 0;
        // The config lookup defaults to 1, so bid stats are sent when the key is not set for the
        // slot.
        if (!enabled) {
            return;
        }
        // The config params carry only nulls and false, so the stat call gets no fetch
        // configuration.
        FetchAdConfig.ConfigParams params = new FetchAdConfig.ConfigParams(null, null, null, null, false);
        List<AdAdapter> fetchAdapters = new ArrayList<>();
        fetchAdapters.add(adapter);
        WaStats.statBidPerformance(request, fetchAdapters, adapters, params);
        Log.i("splashSync", "splash sync statBidPerformance:" + adapter.getBidInfo().getSummary());
    }

    /** 通过 ISdkAdResponse 回调返回 SplashAd 列表。 */
    public static void getAd(@NonNull final Context context,
                             @Nullable final ViewGroup container,
                             @NonNull final String slotKey,
                             @Nullable RequestInfo requestInfo,
                             @NonNull final ISdkAdResponse adResponse) {
        AdRequest.Builder builder = new AdRequest.Builder();
        // Only an Activity context is bound to the request; any other Context is accepted but left
        // unbound.
        if (context instanceof Activity) {
            builder.bindActivity((Activity) context);
        }
        AdRequest request = builder
                .slotKey(slotKey)
                .setMode(1)
                .setCount(5)
                .setAppId(ServiceLocator.getAppId())
                .setContainer(container)
                .setRequestInfo(requestInfo)
                .setLoadCallback(new AdRequest.LoadCallback() {
                    @Override
                    public void onAdError(AdError error) {
                        // Error code and message are read, and the response is called, through
                        // ReflectInvoker by class name, method name and JVM descriptor; here that
                        // resolves to onResponseError(int, String).
                        int errorCode = ((Integer) ReflectInvoker.callMethod(error, new Object[0],
                                "com.elravo.api.AdError", "getErrorCode", "()I")).intValue();
                        ReflectInvoker.callVoidMethod(adResponse,
                                new Object[]{errorCode,
                                        (String) ReflectInvoker.callMethod(error, new Object[0],
                                                "com.elravo.api.AdError", "getErrorMessage",
                                                "()Ljava/lang/String;")},
                                "com.elravo.common.ISdkAdResponse", "onResponseError",
                                "(ILjava/lang/String;)V");
                        // The slot is finished in SspAdCache on both the error and the success
                        // path.
                        SspAdCache.finish(slotKey);
                    }

                    @Override
                    public void onAdLoaded(List adapters) {
                        // Every loaded adapter becomes a SplashAd whatever its ad type, and an
                        // empty list still reaches onResponseSuccess as an empty list.
                        List<Object> ads = new ArrayList<>();
                        for (AdAdapter adapter : (List<AdAdapter>) adapters) {
                            ads.add(new SplashAd(adapter));
                        }
                        ReflectInvoker.callVoidMethod(adResponse, new Object[]{ads},
                                "com.elravo.common.ISdkAdResponse", "onResponseSuccess",
                                "(Ljava/lang/Object;)V");
                        SspAdCache.finish(slotKey);
                    }
                })
                .build();

        // When requestInfo is given, its externalContextInfo map is read by field name and gets
        // this request's session id before load starts, so the caller's RequestInfo is changed.
        if (requestInfo != null) {
            // 向外部上下文注入 sdk_session_id
            Map<String, Object> externalContextInfo = (Map<String, Object>) ReflectInvoker.getField(requestInfo,
                    "com.elravo.api.RequestInfo", "externalContextInfo", "Ljava/util/Map;");
            externalContextInfo.put("sdk_session_id", request.getSessionId());
        }

        AdLoadEngine.getInstance().load(request);
    }

    @Nullable
    public static SplashAd getAdSync(@NonNull String slotKey) {
        List<AdAdapter> allAdapter = SspAdCache.getCached(slotKey);
        // An empty cache returns null with no marking, stats or notifications.
        if (!allAdapter.isEmpty()) {
            for (AdAdapter adapter : allAdapter) {
                // Every cached adapter is marked with stage 3, although only the first is wrapped
                // and returned.
                adapter.markStage(3);
            }
            ReflectInvoker.callStaticVoidMethod(new Object[]{"getAdSync start " + slotKey},
                    "com.elravo.apm.utils.TimeLog", "print", "(Ljava/lang/String;)V");
            // The ad_loaded event carries the first adapter's request and only that adapter.
            WaStats.statAdEvent(allAdapter.get(0).getRequest(), ServiceLocator.getAppId(), "ad_loaded", Collections.singletonList(allAdapter.get(0)), null, 3);
            notifyAdLoaded(allAdapter);
            syncBidStats(allAdapter);
            return new SplashAd(allAdapter.get(0));
        }
        return null;
    }

    public static void preloadAd(@NonNull Context context, @NonNull String slotKey, @Nullable RequestInfo requestInfo, @Nullable IAdPreloadListener listener) {
        BaseAd.preloadAd(context, ServiceLocator.getAppId(), 5, slotKey, requestInfo, listener);
    }
}
