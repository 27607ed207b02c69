/*
 * Static entry points to fetch or preload ads of type 3. getAd assembles a one-ad AdRequest,
 * dispatches it, and later delivers to the ISdkAdResponse callback either a list of InterstitialAd
 * wrappers or an error code and message. preloadAd hands the same type, the slot and the caller's
 * request info to BaseAd.preloadAd.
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

public class InterstitialAdLoader {

    public static void getAd(@NonNull final Context context, @NonNull final String slotId, @Nullable RequestInfo requestInfo, @NonNull final ISdkAdResponse callback) {
        AdRequest.AdRequestBuilder requestBuilder = new AdRequest.AdRequestBuilder();

        // An Activity context is attached to the request, while any other context is left off.
        if (context instanceof Activity) {
            requestBuilder.setActivity((Activity) context);
        }

        AdRequest adRequest = requestBuilder
                .setSlotId(slotId)
                .setAdCount(1)
                .setAdType(3)
                .setSdk(ServiceLocator.getSdk())
                .setRequestInfo(requestInfo)
                .setCallback(new AdRequest.AdLoadCallback() {
                    @Override
                    public void onAdLoaded(List adapters) {
                        List<InterstitialAd> res = new ArrayList<>();
                        // The result list holds one InterstitialAd per delivered adapter, in
                        // delivery order.
                        for (AdAdapter adapter : (List<AdAdapter>) adapters) {
                            res.add(new InterstitialAd(adapter));
                        }
                        // The callback is reached by interface name, method name and descriptor
                        // rather than a direct call, and the descriptor must match
                        // onResponseSuccess(Object).
                        ReflectInvoker.invokeInterfaceVoid(callback, new Object[]{res}, "com.elravo.common.ISdkAdResponse", "onResponseSuccess", "(Ljava/lang/Object;)V");
                    }

                    @Override
                    public void onAdError(AdError error) {
                        // Code and message are read from the AdError the same way before
                        // onResponseError receives them as an int and a String.
                        ReflectInvoker.invokeInterfaceVoid(callback, new Object[]{(int) (Integer) ReflectInvoker.invokeVirtual(error, new Object[0], "com.elravo.api.AdError", "getErrorCode", "()I"), (String) ReflectInvoker.invokeVirtual(error, new Object[0], "com.elravo.api.AdError", "getErrorMessage", "()Ljava/lang/String;")}, "com.elravo.common.ISdkAdResponse", "onResponseError", "(ILjava/lang/String;)V");
                    }
                })

                .build();

        AdRequestDispatcher.getInstance().dispatch(adRequest);
    }

    public static void preloadAd(@NonNull final Context context, @NonNull final String slotId, @Nullable RequestInfo requestInfo, @Nullable final IAdPreloadListener listener) {
        // The preload forwards requestInfo and uses the overload without width and height.
        BaseAd.preloadAd(context, ServiceLocator.getSdk(), 3, slotId, requestInfo, listener);
    }

}
