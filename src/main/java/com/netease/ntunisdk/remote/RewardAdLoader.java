/*
 * Static entry points for reward ads: loading, reward queries (single or batched), preloading, and
 * reporting a consumed reward. Load and query calls build an AdRequest and submit it to the
 * AdRequestEngine singleton, which reports back through callbacks. Each request carries the
 * activity (when the context is one), the slot, source type 4, the SDK context from ServiceLocator
 * and the caller's RequestInfo. Types from the com.elravo API are reached through ReflectInvoker
 * by class name, method name and JVM signature, so those strings must match the loaded classes
 * exactly.
 */
package com.netease.ntunisdk.remote;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.netease.ntunisdk.business.engine.AdRequestEngine;
import com.netease.ntunisdk.business.engine.AdRequest;
import com.netease.ntunisdk.business.adn.adapter.AdAdapter;
import com.netease.ntunisdk.business.rewards.RewardManager;
import com.netease.ntunisdk.iso.ReflectInvoker;
import com.netease.ntunisdk.service.ServiceLocator;
import com.elravo.api.AdError;
import com.elravo.api.BaseAd;
import com.elravo.api.IAdPreloadListener;
import com.elravo.api.IRewardConsumeCallback;
import com.elravo.api.IRewardsQueryCallback;
import com.elravo.api.RequestInfo;
import com.elravo.baseutil.CollectionUtil;
import com.elravo.common.ISdkAdResponse;

import java.util.ArrayList;
import java.util.List;

public class RewardAdLoader {


    /**
     * Runs one reward query that covers several slots, with the request keyed on the first slot.
     * When CollectionUtil.isEmpty reports the list as empty, nothing is submitted and the callback
     * is never called.
     */
    public static void batchQueryRewards(Context context, List<String> slotIds, @Nullable RequestInfo requestInfo, final IRewardsQueryCallback rewardsQueryCallback) {
        try {
            if (! CollectionUtil.isEmpty(slotIds)) {
                AdRequest.AdRequestBuilder builder = new AdRequest.AdRequestBuilder();
                if (context instanceof Activity) {
                    builder.setActivity((Activity) context);
                }
                if (requestInfo == null) {
                    // Without a caller RequestInfo, a fresh one is built reflectively through its
                    // no-argument constructor so the slot list has an object to go into.
                    requestInfo = (RequestInfo) ReflectInvoker.newInstance(new Object[]{}, "com.elravo.api.RequestInfo", "()V");
                }
                // All slots go into the request info; the query itself is issued for the first slot
                ReflectInvoker.invokeVoid(requestInfo, slotIds, "com.elravo.api.RequestInfo", "queryRewardSlots");
                // get(0) is reached only after the emptiness check above. For example, slots [a,
                // b] give one request for slot a that carries both slots.
                queryRewards(context, slotIds.get(0), requestInfo, rewardsQueryCallback);
            }
        } catch (Throwable throwable) {
            // Any failure, including one from reflection or submission, is printed and swallowed,
            // and the callback is not told of it.
            throwable.printStackTrace();
        }
    }

    public static void getAd(@NonNull Context context, @NonNull String slotId, @Nullable RequestInfo requestInfo, @NonNull final ISdkAdResponse adResponse) {
        AdRequest.AdRequestBuilder builder = new AdRequest.AdRequestBuilder();
        if (context instanceof Activity) {
            builder.setActivity((Activity) context);
        }
        AdRequest adRequest = builder.setSlotId(slotId)
                .setAdType(1)
                .setSourceType(4)
                .setSdkContext(ServiceLocator.get())
                .setRequestInfo(requestInfo)
                .setLoadCallback(new AdRequest.AdLoadCallback() {
            @Override
            public void onAdLoaded(List adGroups) {
                List<RewardAdWrapper> adWrapperList = new ArrayList<>();
                // Each adapter is wrapped in a RewardAdWrapper in the engine's order. An empty
                // group still produces a success call with an empty list.
                for (AdAdapter adAdapter : (List<AdAdapter>) adGroups) {
                    RewardAdWrapper adWrapper = new RewardAdWrapper(adAdapter);
                    adWrapperList.add(adWrapper);
                }
                ReflectInvoker.invokeVoidSig(adResponse, new Object[]{adWrapperList}, "com.elravo.common.ISdkAdResponse", "onResponseSuccess", "(Ljava/lang/Object;)V");
            }

            @Override
            public void onAdError(AdError adError) {
                // getErrorCode has an int signature and comes back boxed, hence the Integer cast.
                // The code and message are then passed into onResponseError's (int, String)
                // signature.
                Integer code = (Integer) ReflectInvoker.invokeReturn(adError, new Object[]{}, "com.elravo.api.AdError", "getErrorCode", "()I");
                String info = (String) ReflectInvoker.invokeReturn(adError, new Object[]{}, "com.elravo.api.AdError", "getErrorMessage", "()Ljava/lang/String;");
                ReflectInvoker.invokeVoidSig(adResponse, new Object[]{code, info}, "com.elravo.common.ISdkAdResponse", "onResponseError", "(ILjava/lang/String;)V");
            }
        }).build();

        // The builder only describes the request; no loading starts until the request is handed to
        // the engine here.
        AdRequestEngine.getInstance().submit(adRequest);
    }

    /**
     * Asks for the rewards on a slot instead of loading ads. The request sets request mode 1 in
     * place of an ad type, and the caller's query callback is attached to it unwrapped.
     */
    public static void queryRewards(Context context, String slotId, RequestInfo requestInfo, IRewardsQueryCallback rewardsQueryCallback) {
        AdRequest.AdRequestBuilder builder = new AdRequest.AdRequestBuilder();
        if (context instanceof Activity) {
            builder.setActivity((Activity) context);
        }
        AdRequest adRequest = builder.setSlotId(slotId)
                .setRequestMode(1)
                .setSourceType(4)
                .setSdkContext(ServiceLocator.get())
                .setRequestInfo(requestInfo)
                .setQueryCallback(rewardsQueryCallback)
                .build();
        AdRequestEngine.getInstance().submit(adRequest);
    }

    /**
     * Preloading skips AdRequestEngine and calls BaseAd.preloadAd directly, using the same source
     * type 4 and SDK context as the request paths.
     */
    public static void preloadAd(@NonNull Context context, @NonNull String slotId, @Nullable RequestInfo requestInfo, @Nullable IAdPreloadListener preloadListener) {
        BaseAd.preloadAd(context, ServiceLocator.get(), 4, slotId, requestInfo, preloadListener);
    }

    public static void rewardConsumeSuccess(Context context, String slotId, RequestInfo requestInfo, IRewardConsumeCallback rewardConsumeCallback) {
        // The reward success id is read reflectively from RequestInfo's rewardSuccessId field; a
        // null RequestInfo yields an empty id. RewardManager performs the consumption and answers
        // through the callback.
        String rewardSuccessId = requestInfo != null ? (String) ReflectInvoker.getField(requestInfo, "com.elravo.api.RequestInfo", "rewardSuccessId", "Ljava/lang/String;") : "";
        RewardManager.getInstance().consume(slotId, rewardSuccessId, rewardConsumeCallback);
    }
}
