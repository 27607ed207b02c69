/*
 * Loads ads of any kind for a slot through the shared AdLoadEngine, asking for up to 100 in one
 * request. Each returned AdAdapter is wrapped in the class matching its numeric ad type, one
 * through seven, and the list goes to ISdkAdResponse.onResponseSuccess. If no adapter maps to a
 * known type, the success handler turns the result into INTERNAL_ERROR, which flows through the
 * same onAdError path that reports code and message via onResponseError.
 */
package com.netease.ntunisdk.remote;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.netease.ntunisdk.business.adn.adapter.AdAdapter;
import com.netease.ntunisdk.business.engine.AdLoadEngine;
import com.netease.ntunisdk.business.engine.AdRequest;
import com.netease.ntunisdk.business.engine.BaseInfoHelper;
import com.netease.ntunisdk.iso.ReflectInvoker;
import com.netease.ntunisdk.service.ServiceLocator;
import com.elravo.api.AdError;
import com.elravo.api.RequestInfo;
import com.elravo.common.ISdkAdResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * Unlike the splash loader, it sets no container and does not finish an SspAdCache slot after a
 * response.
 */
public class UnifieddLoader {

    /** 统一广告加载入口，按广告类型包装结果，回调为 ISdkAdResponse（onResponseSuccess / onResponseError）。 */
    public static void getAd(@NonNull final Context context,
                             @NonNull String slotKey,
                             @Nullable RequestInfo requestInfo,
                             @NonNull final ISdkAdResponse adResponse) {
        AdRequest.Builder builder = new AdRequest.Builder();
        // Only an Activity context is bound; other contexts leave the request without an activity.
        if (context instanceof Activity) {
            builder.bindActivity((Activity) context);
        }
        AdRequest request = builder
                .slotKey(slotKey)
                .setMode(1)
                .setCount(100)
                .setAppId(ServiceLocator.getAppId())
                .setRequestInfo(requestInfo)
                .setLoadCallback(new AdRequest.LoadCallback() {
                    @Override
                    public void onAdLoaded(List adapters) {
                        List<Object> ads = new ArrayList<>();
                        for (AdAdapter adapter : (List<AdAdapter>) adapters) {
                            // Type 1 is built with the context from BaseInfoHelper rather than the
                            // caller's context; types 2 to 7 wrap only the adapter.
                            switch (adapter.getAdType()) {
                                case 1:
                                    ads.add(new RemoteNativeAd(BaseInfoHelper.getContext(), adapter));
                                    break;
                                case 2:
                                    ads.add(new BannerAd(adapter));
                                    break;
                                case 3:
                                    ads.add(new InterstitialAd(adapter));
                                    break;
                                case 4:
                                    ads.add(new RewardAdWrapper(adapter));
                                    break;
                                case 5:
                                    ads.add(new SplashAd(adapter));
                                    break;
                                case 6:
                                    ads.add(new FeedAd(adapter));
                                    break;
                                case 7:
                                    ads.add(new DrawAd(adapter));
                                    break;
                            }
                        }
                        // Adapters of other types are dropped silently. Example: types 1, 9 and 5
                        // give two wrapped ads and a success; a list holding only type 9, or an
                        // empty list, takes the INTERNAL_ERROR path.
                        if (ads.isEmpty()) {
                            // INTERNAL_ERROR is read as a static field through ReflectInvoker and
                            // passed to this callback's own onAdError, so the caller gets one
                            // onResponseError and no success.
                            onAdError((AdError) ReflectInvoker.getStaticField("com.elravo.api.AdError", "INTERNAL_ERROR",
                                    "Lcom/elravo/api/AdError;"));
                        } else {
                            ReflectInvoker.callVoidMethod(adResponse, new Object[]{ads},
                                    "com.elravo.common.ISdkAdResponse", "onResponseSuccess",
                                    "(Ljava/lang/Object;)V");
                        }
                    }

                    @Override
                    public void onAdError(AdError error) {
                        // Code and message are read from AdError through ReflectInvoker and sent
                        // as the int and String arguments of onResponseError; nothing else is
                        // released here.
                        int errorCode = ((Integer) ReflectInvoker.callMethod(error, new Object[0],
                                "com.elravo.api.AdError", "getErrorCode", "()I")).intValue();
                        ReflectInvoker.callVoidMethod(adResponse,
                                new Object[]{errorCode,
                                        (String) ReflectInvoker.callMethod(error, new Object[0],
                                                "com.elravo.api.AdError", "getErrorMessage",
                                                "()Ljava/lang/String;")},
                                "com.elravo.common.ISdkAdResponse", "onResponseError",
                                "(ILjava/lang/String;)V");
                    }
                })
                .build();
        // getAd returns once load returns; results reach the caller only through the callback set
        // on the request.
        AdLoadEngine.getInstance().load(request);
    }
}
