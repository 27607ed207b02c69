/*
 * Static entry points to fetch or preload ads of type 2 with a given width and height. getAd
 * builds an AdRequest for one ad and hands it to AdRequestDispatcher. The ISdkAdResponse callback
 * later gets either a list of BannerAd wrappers or an error code and message. preloadAd forwards
 * straight to BaseAd.preloadAd with the same type and size.
 */
package com.netease.ntunisdk.remote;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.netease.ntunisdk.business.adn.adapter.AdAdapter;
import com.netease.ntunisdk.business.engine.AdRequest;
import com.netease.ntunisdk.business.engine.AdRequestDispatcher;
import com.netease.ntunisdk.iso.ReflectInvoker;
import com.netease.ntunisdk.service.ServiceLocator;
import com.elravo.api.AdError;
import com.elravo.api.BaseAd;
import com.elravo.api.IAdPreloadListener;
import com.elravo.api.RequestInfo;
import com.elravo.common.ISdkAdResponse;

import java.util.ArrayList;
import java.util.List;

public class BannerAdLoader {

    public static void getAd(@NonNull Context context, @NonNull String slotId, int width, int height, @Nullable RequestInfo requestInfo, @NonNull final ISdkAdResponse callback) {
        AdRequest.AdRequestBuilder requestBuilder = new AdRequest.AdRequestBuilder();

        // The Activity is attached only when the context is one; any other context leaves it
        // unset.
        if (context instanceof Activity) {
            requestBuilder.setActivity((Activity) context);
        }

        AdRequest adRequest = requestBuilder
                .setSlotId(slotId)
                .setAdCount(1)
                .setAdType(2)
                .setSize(width, height)
                .setSdk(ServiceLocator.getSdk())
                .setRequestInfo(requestInfo)
                .setCallback(new AdRequest.AdLoadCallback() {
                    @Override
                    public void onAdLoaded(List adapters) {
                        List<BannerAd> res = new ArrayList<>();
                        // Every adapter delivered is wrapped in order, so the list holds one
                        // BannerAd per adapter whatever count was requested.
                        for (AdAdapter adapter : (List<AdAdapter>) adapters) {
                            res.add(new BannerAd(adapter));
                        }
                        // The callback is invoked by interface name, method name and JVM
                        // descriptor, and the descriptor must match onResponseSuccess(Object)
                        // exactly.
                        ReflectInvoker.invokeInterfaceVoid(callback, new Object[]{res}, "com.elravo.common.ISdkAdResponse", "onResponseSuccess", "(Ljava/lang/Object;)V");
                    }

                    @Override
                    public void onAdError(AdError error) {
                        // The error code and message are read off the AdError the same way, then
                        // passed to onResponseError as an int and a String.
                        ReflectInvoker.invokeInterfaceVoid(callback, new Object[]{(int) (Integer) ReflectInvoker.invokeVirtual(error, new Object[0],"com.elravo.api.AdError", "getErrorCode", "()I"), (String) ReflectInvoker.invokeVirtual(error, new Object[0],"com.elravo.api.AdError", "getErrorMessage", "()Ljava/lang/String;")}, "com.elravo.common.ISdkAdResponse", "onResponseError", "(ILjava/lang/String;)V");
                    }
                })
                .build();

        AdRequestDispatcher.getInstance().dispatch(adRequest);
    }

    public static void preloadAd(@NonNull Context context, @NonNull String slotId, int width, int height, @Nullable IAdPreloadListener listener) {
        // Passes null in the place where getAd passes requestInfo, so preloads carry no request
        // info.
        BaseAd.preloadAd(context, ServiceLocator.getSdk(), 2, slotId, width, height, null, listener);
    }

}
