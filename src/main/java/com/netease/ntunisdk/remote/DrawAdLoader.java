/*
 * Static entry points to fetch or preload ads of type 7, with no size given. getAd builds a one-ad
 * AdRequest, dispatches it through AdRequestDispatcher, and reports back to the ISdkAdResponse
 * callback with either a list of DrawAd wrappers or an error code and message. preloadAd forwards
 * to BaseAd.preloadAd with the same type and the caller's request info.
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

public class DrawAdLoader {

    public static void getAd(@NonNull final Context context, @NonNull final String slotId, @Nullable RequestInfo requestInfo, @NonNull final ISdkAdResponse callback) {
        AdRequest.AdRequestBuilder requestBuilder = new AdRequest.AdRequestBuilder();

        // Only an Activity context is attached to the request; other contexts are used nowhere
        // else in getAd.
        if (context instanceof Activity) {
            requestBuilder.setActivity((Activity) context);
        }

        AdRequest adRequest = requestBuilder
                .setSlotId(slotId)
                .setAdCount(1)
                .setAdType(7)
                .setSdk(ServiceLocator.getSdk())
                .setRequestInfo(requestInfo)
                .setCallback(new AdRequest.AdLoadCallback() {
                    @Override
                    public void onAdLoaded(List adapters) {
                        List<DrawAd> res = new ArrayList<>();
                        // One DrawAd is made per adapter delivered, in the same order.
                        for (AdAdapter adapter : (List<AdAdapter>) adapters) {
                            res.add(new DrawAd(adapter));
                        }
                        // The success callback is reached by interface name, method name and
                        // descriptor, so renaming onResponseSuccess would break this call without
                        // a compile error.
                        ReflectInvoker.invokeInterfaceVoid(callback, new Object[]{res}, "com.elravo.common.ISdkAdResponse", "onResponseSuccess", "(Ljava/lang/Object;)V");
                    }

                    @Override
                    public void onAdError(AdError error) {
                        // Code and message are pulled from the AdError by the same mechanism
                        // before onResponseError is called.
                        ReflectInvoker.invokeInterfaceVoid(callback, new Object[]{(int) (Integer) ReflectInvoker.invokeVirtual(error, new Object[0], "com.elravo.api.AdError", "getErrorCode", "()I"), (String) ReflectInvoker.invokeVirtual(error, new Object[0], "com.elravo.api.AdError", "getErrorMessage", "()Ljava/lang/String;")}, "com.elravo.common.ISdkAdResponse", "onResponseError", "(ILjava/lang/String;)V");
                    }
                })

                .build();

        AdRequestDispatcher.getInstance().dispatch(adRequest);
    }

    public static void preloadAd(@NonNull final Context context, @NonNull final String slotId, @Nullable RequestInfo requestInfo, @Nullable final IAdPreloadListener listener) {
        // Unlike the banner loader, this preload forwards requestInfo and uses the overload that
        // takes no width or height.
        BaseAd.preloadAd(context, ServiceLocator.getSdk(), 7, slotId, requestInfo, listener);
    }

}
