/*
 * Native ad access for type 1. getAd dispatches a one-ad AdRequest and wraps each adapter in a
 * RemoteNativeAd. getAdByAdn skips dispatching and calls a loader class from the SDK class loader,
 * but only for adn id 1. checkCache asks whether any placement of the listed adns already holds an
 * unexpired ad. preloadAd runs BaseAd.preloadAd through ThreadManager or inline, depending on a
 * global config value, and getForceAdConfig only forwards to ConfigRequester.
 */
package com.netease.ntunisdk.remote;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.netease.ntunisdk.business.adn.adapter.AdAdapter;
import com.netease.ntunisdk.business.cache.CacheEntry;
import com.netease.ntunisdk.business.cache.CacheManager;
import com.netease.ntunisdk.business.config.biz.ConfigRequester;
import com.netease.ntunisdk.business.engine.AdEngine;
import com.netease.ntunisdk.business.engine.AdRequest;
import com.netease.ntunisdk.business.engine.AdRequestDispatcher;
import com.netease.ntunisdk.iso.ReflectInvoker;
import com.netease.ntunisdk.service.ServiceLocator;
import com.elravo.api.AdError;
import com.elravo.api.BaseAd;
import com.elravo.api.IAdPreloadListener;
import com.elravo.api.RequestInfo;
import com.elravo.api.delegate.ISdkDebugDelegator;
import com.elravo.common.CacheAd;
import com.elravo.common.ForceAdConfig;
import com.elravo.common.ISdkAdResponse;
import com.elravo.common.NativeSimpleAd;
import com.elravo.common.ThreadManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class NativeAdLoader {

    public static void getAd(@NonNull final Context context, @NonNull final String slotId, @Nullable final RequestInfo requestInfo, @NonNull final ISdkAdResponse callback) {
        AdRequest.AdRequestBuilder requestBuilder = new AdRequest.AdRequestBuilder();

        if (context instanceof Activity) {
            requestBuilder.setActivity((Activity) context);
        }

        // The builder is configured here and built separately below, which gives the same single
        // request as the other loaders.
        requestBuilder
                .setSlotId(slotId)
                .setAdCount(1)
                .setAdType(1)
                .setSdk(ServiceLocator.getSdk())
                .setRequestInfo(requestInfo)
                .setCallback(new AdRequest.AdLoadCallback() {
                    @Override
                    public void onAdLoaded(List adapters) {
                        List<RemoteNativeAd> res = new ArrayList<>();
                        for (AdAdapter adapter : (List<AdAdapter>) adapters) {
                            // The wrappers receive AdEngine.getContext(), not the caller's
                            // context, which is used only to set the Activity on the request.
                            res.add(new RemoteNativeAd(AdEngine.getContext(), adapter));
                        }
                        ReflectInvoker.invokeInterfaceVoid(callback, new Object[]{res}, "com.elravo.common.ISdkAdResponse", "onResponseSuccess", "(Ljava/lang/Object;)V");
                    }

                    @Override
                    public void onAdError(AdError error) {
                        ReflectInvoker.invokeInterfaceVoid(callback, new Object[]{(int) (Integer) ReflectInvoker.invokeVirtual(error, new Object[0], "com.elravo.api.AdError", "getErrorCode", "()I"), (String) ReflectInvoker.invokeVirtual(error, new Object[0], "com.elravo.api.AdError", "getErrorMessage", "()Ljava/lang/String;")}, "com.elravo.common.ISdkAdResponse", "onResponseError", "(ILjava/lang/String;)V");
                    }
                });

        AdRequest adRequest = requestBuilder
                .build();

        AdRequestDispatcher.getInstance().dispatch(adRequest);
    }

    /**
     * Only adnId 1 is supported, and any other id fails at once with code -1 and a message naming
     * the id. appId, pid, isDebug and requestInfo go straight to loadSimpleAd, which is then
     * responsible for calling the listener.
     */
    public static void getAdByAdn(final int adnId, String appId, String pid, @NonNull final Context context, boolean isDebug, @Nullable RequestInfo requestInfo, @NonNull final NativeSimpleAd.AdListener listener) {
        if (adnId == 1) {
            try {
                // Load the native adn through the SDK class loader and call its static loadSimpleAd.
                ((Class) ReflectInvoker.invokeInterface(AdEngine.getSdkClassLoader(),
                    new Object[]{"com.elravo.adn.huichuan.HcNativeAdn"}, "com.elravo.remote.ISdkClassLoader", "loadClass", "(Ljava/lang/String;)Ljava/lang/Class;"
                )).getDeclaredMethod(
                        "loadSimpleAd",
                        Context.class, boolean.class, String.class, String.class, RequestInfo.class, NativeSimpleAd.AdListener.class
                )
                        .invoke(
                                null,
                                context,
                                isDebug,
                                appId,
                                pid,
                                requestInfo,
                                listener
                        );
            } catch (Exception e) {
                // Catches a failed class lookup, a missing method or an exception thrown by the
                // call itself. The failure is recorded as debug info against pid and reported to
                // the listener as -1 with the exception message.
                e.printStackTrace();
                String errMsg = "getAdByAdn : reflect invoke exception, method = loadSimpleAd, msg = " + e.getMessage();

                ReflectInvoker.invokeInterfaceVoid((ISdkDebugDelegator) ReflectInvoker.invokeStatic(new Object[0], "com.elravo.api.SdkDebugEnvoy", "getInstance", "()Lcom/elravo/api/delegate/ISdkDebugDelegator;"), new Object[]{pid, errMsg}, "com.elravo.api.delegate.ISdkDebugDelegator", "recordAdProcessDebugInfo", "(Ljava/lang/String;Ljava/lang/String;)V");
                ReflectInvoker.invokeInterfaceVoid(listener, new Object[]{-1, e.getMessage()}, "com.elravo.common.NativeSimpleAd$AdListener", "onAdError", "(ILjava/lang/String;)V");
            }
        } else {
            String errMsg = "getAdByAdn : this method not support adnId: " + adnId;

            ReflectInvoker.invokeInterfaceVoid((ISdkDebugDelegator) ReflectInvoker.invokeStatic(new Object[0], "com.elravo.api.SdkDebugEnvoy", "getInstance", "()Lcom/elravo/api/delegate/ISdkDebugDelegator;"), new Object[]{pid, errMsg}, "com.elravo.api.delegate.ISdkDebugDelegator", "recordAdProcessDebugInfo", "(Ljava/lang/String;Ljava/lang/String;)V");
            ReflectInvoker.invokeInterfaceVoid(listener, new Object[]{-1, errMsg}, "com.elravo.common.NativeSimpleAd$AdListener", "onAdError", "(ILjava/lang/String;)V");
        }
    }

    /**
     * Answers true at the first usable cache entry and false once every adn and placement has been
     * checked. An empty adns list answers false straight away.
     */
    public static void checkCache(@NonNull final Context context, @NonNull final String slotId, ArrayList<Integer> adns, @NonNull final CacheAd.CheckCacheListener listener) {
        try {
            // checkCache takes no RequestInfo, so a default one is created for the lookup request.
            RequestInfo requestInfo = (RequestInfo) ReflectInvoker.newInstance(new Object[0], "com.elravo.api.RequestInfo", "()V");
            AdRequest.AdRequestBuilder requestBuilder = new AdRequest.AdRequestBuilder();
            requestBuilder.setSlotId(slotId);
            requestBuilder.setSdk(ServiceLocator.getSdk());
            requestBuilder.setRequestInfo(requestInfo);
            // No ad type, count or callback is set, because this request is never dispatched and
            // is used only for getPlacementIds and getCacheEntry.
            AdRequest nativeRequest = requestBuilder.build();
            CacheEntry cacheEntry;
            // Adns are checked in list order. An exception anywhere in the lookup, including a
            // null list, is printed below and leaves the listener uncalled.
            for (int id : adns) {
                String pid;
                ArrayList<String> pids = nativeRequest.getPlacementIds(id);
                // An adn with no placement ids is skipped, and the search moves on to the next
                // adn.
                if (pids.size() == 0) {
                    continue;
                }
                for (int i = 0; i < pids.size(); i++) {
                    pid = pids.get(i);
                    cacheEntry = CacheManager.get(slotId).getCacheEntry(nativeRequest, pid);
                    // An entry counts only if it exists, hasn't expired and still holds an ad. For
                    // example, with two placement ids where the first entry has expired, the
                    // second is still checked and can give true.
                    if (cacheEntry == null || cacheEntry.isExpired() || cacheEntry.getAd() == null) {
                        continue;
                    }
                    ReflectInvoker.invokeInterfaceVoid(listener, new Object[]{true}, "com.elravo.common.CacheAd$CheckCacheListener", "onResult", "(Z)V");
                    return;
                }
            }
            ReflectInvoker.invokeInterfaceVoid(listener, new Object[]{false}, "com.elravo.common.CacheAd$CheckCacheListener", "onResult", "(Z)V");
        } catch (Throwable e) {
            e.printStackTrace();
        }

    }

    public static void preloadAd(@NonNull final Context context, @NonNull final String slotId, @Nullable final RequestInfo requestInfo, @Nullable final IAdPreloadListener listener) {
        Runnable task = new Runnable() {
            @Override
            public void run() {
                BaseAd.preloadAd(context, ServiceLocator.getSdk(), 1, slotId, requestInfo, listener);
            }
        };

        // The config enable_native_preload_async defaults to 1, which hands the task to
        // ThreadManager.execute. Any other value runs the preload on the calling thread before
        // preloadAd returns.
        int enablePreloadAsync = ServiceLocator.getSdk().getConfig().getGlobalSdkConfigInt("enable_native_preload_async", 1);
        if (enablePreloadAsync == 1) {
            ThreadManager.execute(task);
        } else {
            task.run();
        }
    }

    public static void getForceAdConfig(@NonNull final Context context, @NonNull HashMap<String, Object> extraParams, @NonNull final ForceAdConfig.ConfigListener configListener) {
        ConfigRequester.requestForceAdConfig(context, extraParams, configListener);
    }

}
