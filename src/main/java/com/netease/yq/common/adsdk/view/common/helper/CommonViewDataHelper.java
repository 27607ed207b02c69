/*
 * Keeps the ad info and parameter map for the current ad in static fields, so views can read them
 * later without passing them through. Callers store an ad with an update method, then rebuild a
 * RewardFeedsAdInfo wrapper, fill an AdBasicInfo from it, or read reward, category and location
 * values, and reset the slot with a clear method. getAdBasicInfo does not use the static fields:
 * it maps any given wrapper to an icon, an app name and a title. It takes them from the wrapper's
 * AdInfo first, then lets the SDK object of the matching ad type override them.
 */
package com.netease.yq.common.adsdk.view.common.helper;

import android.text.TextUtils;
import android.util.Log;

import com.baidu.mobads.sdk.api.NativeResponse;
import com.beizi.fusion.NativeUnifiedAdResponse;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.kwad.sdk.api.KsNativeAd;
import com.meishu.sdk.core.ad.recycler.RecyclerAdData;
import com.netease.yq.common.adsdk.ad.AdInfo;
import com.netease.yq.common.adsdk.aggregation.AggregationAdUtil;
import com.netease.yq.common.adsdk.feeds.RewardFeedsAdInfo;
import com.netease.yq.common.adsdk.feeds.framework.RewardAdInfo;
import com.netease.yq.common.adsdk.feeds.framework.beizi.FeedsBZAd;
import com.netease.yq.common.adsdk.model.AdBasicInfo;
import com.netease.yq.common.adsdk.model.LFTAdRewardInfoModel;
import com.netease.yq.common.adsdk.tools.log.AdLog;
import com.elravo.api.NativeAd;
import com.octopus.ad.NativeAdResponse;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.sigmob.windad.natives.WindNativeAdData;

import java.util.HashMap;

/**
 * Holds two independent ad slots as static state: the unsuffixed fields and the "FullScreen" fields. Each
 * update, read and clear method touches only its own slot.
 */
public class CommonViewDataHelper {

    public static final String TAG = "AdCommonViewDataHelper";
    /**
     * Null until an update call stores an ad, and set back to null by the matching clear method;
     * every getter checks it before use.
     */
    private static RewardAdInfo sRewardAdInfo;
    private static RewardAdInfo sFullScreenRewardAdInfo;
    /**
     * Only getLastRewardInfo and getNextRewardInfo read it. They expect the "lastRewardInfo" and
     * "nextRewardInfo" keys to hold HashMaps with rewardCount, rewardName and rewardType entries.
     */
    private static java.util.Map<String, Object> sParamMap;
    private static java.util.Map<String, Object> sFullScreenParamMap;


    /**
     * Returns null when no ad is stored or the stored ad has no AdInfo. Otherwise it builds a new
     * wrapper on each call from the stored RewardAdInfo and its AdInfo.
     */
    public static RewardFeedsAdInfo getCommonAdInfo() {
        if (sRewardAdInfo != null && sRewardAdInfo.getAdInfo() != null) {
            return new RewardFeedsAdInfo(0, sRewardAdInfo, sRewardAdInfo.getAdInfo());
        }
        return null;
    }

    public static RewardFeedsAdInfo getFullScreenCommonAdInfo() {
        if (sFullScreenRewardAdInfo != null && sFullScreenRewardAdInfo.getAdInfo() != null) {
            return new RewardFeedsAdInfo(0, sFullScreenRewardAdInfo, sFullScreenRewardAdInfo.getAdInfo());
        }
        return null;
    }

    /**
     * Replaces both values together and stores the map reference itself, so later changes to that
     * map by the caller show up in the reward getters. Passing nulls has the same effect as clear.
     */
    public static void updateRewardAdInfo(RewardAdInfo rewardAdInfo, java.util.Map<String, Object> paramMap) {
        sRewardAdInfo = rewardAdInfo;
        sParamMap = paramMap;
    }

    public static void updateFullScreenRewardAdInfo(RewardAdInfo rewardAdInfo, java.util.Map<String, Object> paramMap) {
        sFullScreenRewardAdInfo = rewardAdInfo;
        sFullScreenParamMap = paramMap;
    }


    /**
     * Always returns a non-null AdBasicInfo, which is empty when the wrapper or its AdInfo is
     * null. The checks run in order and only the first matching branch applies. When none matches,
     * the values from AdInfo are kept.
     */
    public static AdBasicInfo getAdBasicInfo(RewardFeedsAdInfo rewardFeedsAdInfo) {
        AdBasicInfo adBasicInfo = new AdBasicInfo();

        if (rewardFeedsAdInfo == null) {
            return adBasicInfo;
        }

        AdInfo adInfo = rewardFeedsAdInfo.getAdInfo();
        if (adInfo == null) {
            return adBasicInfo;
        }


        // Name and title are copied only when non-empty, but the sponsor avatar is always copied,
        // even as null, so it is the default icon for every branch.
        if (!TextUtils.isEmpty(adInfo.getSponsorName())) {
            adBasicInfo.setAppName(adInfo.getSponsorName());
        }
        adBasicInfo.setIconUrl(adInfo.getSponsorAvatar());

        if (!TextUtils.isEmpty(adInfo.getMainTitle())) {
            adBasicInfo.setAppTitle(adInfo.getMainTitle());
        }


        // For this ad type the values from AdInfo are final; nothing is read from an SDK object.
        if (AggregationAdUtil.INSTANCE.isOurServerAd(adInfo)) {
            AdLog.d(TAG, "Api广告" + adBasicInfo.toString());
        } else if (AggregationAdUtil.INSTANCE.isGdtFeedsAd(adInfo)
                || AggregationAdUtil.INSTANCE.isGdtWaterfallFeedsAd(adInfo)
                || AggregationAdUtil.INSTANCE.isGdtFeedsDrawAd(adInfo)
                || AggregationAdUtil.INSTANCE.isGdtWaterfallFeedsDrawAd(adInfo)
        ) {
            // When this SDK object exists, its icon replaces the avatar even if it is null. Name
            // and title are replaced only when app info is present; otherwise the sponsor name and
            // main title stay.
            NativeUnifiedADData gdtAd = rewardFeedsAdInfo.getGdtAd();
            if (gdtAd != null) {
                adBasicInfo.setIconUrl(gdtAd.getIconUrl());
                if (gdtAd.getAppMiitInfo() != null) {
                    adBasicInfo.setAppName(gdtAd.getAppMiitInfo().getAppName());
                    adBasicInfo.setAppTitle(gdtAd.getTitle());
                }
            }
            AdLog.d(TAG, "优量汇广告" + adBasicInfo.toString());
        } else if (AggregationAdUtil.INSTANCE.isCsjBiddingFeedsAd(adInfo) || AggregationAdUtil.INSTANCE.isCsjFeedsAd(adInfo)
                || AggregationAdUtil.INSTANCE.isCsjBiddingFeedsDrawAd(adInfo) || AggregationAdUtil.INSTANCE.isCsjFeedsDrawAd(adInfo)

        ) {
            // The four checks cover both feed and draw types, so the plain ad object is tried
            // first and the draw ad object is used when it is absent.
            TTNativeAd ttNativeAd = rewardFeedsAdInfo.getCsjAd();
            if (ttNativeAd == null) {
                ttNativeAd = rewardFeedsAdInfo.getCsjFeedsDrawAd();
            }

            if (ttNativeAd != null) {
                if (ttNativeAd.getIcon() != null) {
                    adBasicInfo.setIconUrl(ttNativeAd.getIcon().getImageUrl());
                }
                // Unlike the icon, the title is overwritten without a check, so a null SDK title
                // replaces the main title.
                adBasicInfo.setAppTitle(ttNativeAd.getTitle());
            }
            AdLog.d(TAG, "穿山甲广告" + adBasicInfo.toString());
        } else if (AggregationAdUtil.INSTANCE.isMSFeedsAd(adInfo)) {
            // All three values come from the SDK object when it exists, so empty values from the
            // SDK win over the AdInfo ones.
            RecyclerAdData msAd = rewardFeedsAdInfo.getMsAd();
            if (msAd != null) {
                adBasicInfo.setIconUrl(msAd.getIconUrl());
                adBasicInfo.setAppName(msAd.getAppName());
                adBasicInfo.setAppTitle(msAd.getTitle());
            }
            AdLog.d(TAG, "美数广告" + adBasicInfo.toString());
        } else if (AggregationAdUtil.INSTANCE.isBZFeedsAd(adInfo)) {
            FeedsBZAd bzAd = rewardFeedsAdInfo.getBzFeedAd();
            if (bzAd !=null) {
                // Takes the icon and title from the response held by the wrapped ad; the app name
                // stays as the sponsor name.
                NativeUnifiedAdResponse response = bzAd.getResponse();
                adBasicInfo.setIconUrl(response.getIconUrl());
                adBasicInfo.setAppTitle(response.getTitle());
            }
            AdLog.d(TAG, "倍孜广告" + adBasicInfo.toString());
        } else if (AggregationAdUtil.INSTANCE.isZYFeedsAd(adInfo)) {
            NativeAdResponse zyAd = rewardFeedsAdInfo.getZyAd();
            if (zyAd != null) {
                adBasicInfo.setIconUrl(zyAd.getIconUrl());
                adBasicInfo.setAppTitle(zyAd.getTitle());
            }
            AdLog.d(TAG, "章鱼广告" + adBasicInfo.toString());
        } else if (AggregationAdUtil.INSTANCE.isBDFeedsAd(adInfo) || AggregationAdUtil.INSTANCE.isBDDrawAd(adInfo)) {
            NativeResponse bdNativeResponse = rewardFeedsAdInfo.getBdNativeResponse();
            if (bdNativeResponse != null) {
                adBasicInfo.setIconUrl(bdNativeResponse.getIconUrl());
                adBasicInfo.setAppName(bdNativeResponse.getBrandName());
                adBasicInfo.setAppTitle(bdNativeResponse.getTitle());
            }
            AdLog.d(TAG, "百度广告" + adBasicInfo.toString());
        } else if (AggregationAdUtil.INSTANCE.isKSFeedsAd(adInfo)) {
            // Only the icon and the app name come from this SDK object; the title stays as the
            // main title, if any.
            KsNativeAd ksNativeAd = rewardFeedsAdInfo.getKsNativeAd();
            if (ksNativeAd != null) {
                adBasicInfo.setIconUrl(ksNativeAd.getAppIconUrl());
                adBasicInfo.setAppName(ksNativeAd.getAppName());
            }
            AdLog.d(TAG, "快手广告" + adBasicInfo.toString());
        } else if (AggregationAdUtil.INSTANCE.isHCFeedsAd(adInfo)) {
            NativeAd huichuanAd = rewardFeedsAdInfo.getHcNativeAd();
            if (huichuanAd != null) {
                // Sets a bitmap instead of a URL, so the icon URL stays as the sponsor avatar;
                // consumers see both.
                NativeAd.NativeAssets assets = huichuanAd.getAdAssets();
                if (assets != null) {
                    adBasicInfo.setIconBitmap(assets.getAdLogo());
                    adBasicInfo.setAppTitle(assets.getTitle());
                }
            }
            AdLog.d(TAG, "汇川广告" + adBasicInfo.toString());
        } else if (AggregationAdUtil.INSTANCE.isSigmobFeedAd(adInfo)) {
            WindNativeAdData windNativeAd = rewardFeedsAdInfo.getWindNativeAdData();
            if (windNativeAd != null) {
                // The icon is replaced only by a non-empty URL, while the title is always
                // overwritten once the SDK object exists.
                if (!TextUtils.isEmpty(windNativeAd.getIconUrl())) {
                    adBasicInfo.setIconUrl(windNativeAd.getIconUrl());
                }
                adBasicInfo.setAppTitle(windNativeAd.getTitle());
            }
            AdLog.d(TAG, "sigmob广告" + adBasicInfo.toString());
        }
        return adBasicInfo;
    }

    /**
     * 上次奖励信息
     */
    public static LFTAdRewardInfoModel getLastRewardInfo() {
        try {
            LFTAdRewardInfoModel lastRewardInfo = null;
            // Reads only the unsuffixed slot's params. The full-screen slot params are never read here. A
            // missing map entry, a missing key or a non-Integer value throws, and the catch below
            // turns that into null.
            if (sParamMap != null) {
                HashMap lastRewardInfoHash = (HashMap) sParamMap.get("lastRewardInfo");
                int rewardCount = (int) lastRewardInfoHash.get("rewardCount");
                String rewardName = (String) lastRewardInfoHash.get("rewardName");
                int rewardType = (int) lastRewardInfoHash.get("rewardType");
                // The constructor takes the type before the count. Both trailing fields are empty
                // strings, because the map carries no values for them.
                lastRewardInfo = new LFTAdRewardInfoModel(rewardType, rewardCount, rewardName, "", "");
            }
            return lastRewardInfo;
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
            return null;
        }
    }

    /**
     * 本次奖励信息
     */
    public static LFTAdRewardInfoModel getNextRewardInfo() {
        // Works like getLastRewardInfo but reads the "nextRewardInfo" entry. It returns null
        // without an exception when no map is stored, and logs the error and returns null when the
        // entry or one of its keys is missing or has the wrong type.
        try {
            LFTAdRewardInfoModel nextRewardInfo = null;
            if (sParamMap != null) {
                HashMap lastRewardInfoHash = (HashMap) sParamMap.get("nextRewardInfo");
                int rewardCount = (int) lastRewardInfoHash.get("rewardCount");
                String rewardName = (String) lastRewardInfoHash.get("rewardName");
                int rewardType = (int) lastRewardInfoHash.get("rewardType");
                nextRewardInfo = new LFTAdRewardInfoModel(rewardType, rewardCount, rewardName, "", "");
            }
            return nextRewardInfo;
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
            return null;
        }
    }



    /**
     * Returns "" instead of null when no ad or AdInfo is stored. The value from AdInfo itself is
     * passed through as-is.
     */
    public static String getCategory() {
        return sRewardAdInfo != null && sRewardAdInfo.getAdInfo() != null ? sRewardAdInfo.getAdInfo().getCategory() : "";
    }

    public static String getFullScreenCategory() {
        return sFullScreenRewardAdInfo != null && sFullScreenRewardAdInfo.getAdInfo() != null ? sFullScreenRewardAdInfo.getAdInfo().getCategory() : "";
    }


    /**
     * Same fallback to "" as getCategory, but for the location of the stored ad.
     */
    public static String getLocation() {
        return sRewardAdInfo != null && sRewardAdInfo.getAdInfo() != null ? sRewardAdInfo.getAdInfo().getLocation() : "";

    }

    public static String getFullScreenLocation() {
        return sFullScreenRewardAdInfo != null && sFullScreenRewardAdInfo.getAdInfo() != null ? sFullScreenRewardAdInfo.getAdInfo().getLocation() : "";

    }


    /**
     * Resets only the unsuffixed slot. clearFullScreen must be called separately for the other one.
     */
    public static void clear() {
        sParamMap = null;
        sRewardAdInfo = null;
    }

    public static void clearFullScreen() {
        sFullScreenParamMap = null;
        sFullScreenRewardAdInfo = null;
    }
}
