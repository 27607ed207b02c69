/*
 * Classifies ad records by source and slot type, ranks competing ads by price, counts ads per
 * source, and reads or writes a few JSON settings. Most predicates compare AdInfo.adSource with
 * one source constant. The slot-specific ones also compare AdInfo.slotType with one slot constant,
 * and composite checks such as isSdkAd, isOurServerAd and the cache-eligibility checks are built
 * by OR-ing those basic predicates. compareAdPrice and getRealPrice both depend on isValidPrice's
 * rule that an ad is priced only when it has both bidPrice and bidFactor. extractRetNum runs a
 * list through the same predicates in a fixed order to fill a RetNum counter, and the object keeps
 * no state of its own.
 */
package com.netease.yq.common.adsdk.aggregation

import com.bytedance.sdk.openadsdk.TTFeedAd
import com.netease.yq.common.adsdk.YQAdSdk
import com.netease.yq.common.adsdk.ad.AdInfo
import com.netease.yq.common.adsdk.feeds.framework.Task
import com.netease.yq.common.adsdk.feeds.framework.beizi.BZSplashTask
import com.netease.yq.common.adsdk.feeds.framework.csj.CsjSplashDrawFeedsTask
import com.netease.yq.common.adsdk.feeds.framework.csj.CsjSplashFeedsTask
import com.netease.yq.common.adsdk.feeds.framework.csj.CsjSplashTask
import com.netease.yq.common.adsdk.feeds.framework.ms.MsSplashTask
import com.netease.yq.common.adsdk.feeds.framework.zy.ZYSplashTask
import com.netease.yq.common.adsdk.model.FeedsAdInfo
import com.netease.yq.common.adsdk.tools.log.AdType
import com.qq.e.ads.nativ.NativeUnifiedADData
import java.math.BigDecimal
import org.json.JSONObject

/**
 * Stateless holder of helpers; apart from canShowToast, which reads the SDK configuration, each
 * result depends only on the arguments passed in.
 */
object AggregationAdUtil {

    /**
     * Orders two ads for bidding: a positive result means ad1 ranks higher, negative means ad2
     * does, and 0 means a tie. Tie-breaking runs in sequence: price validity, then bidPriority,
     * then bidPrice times bidFactor, then expiry time. The !! further down cannot throw, because
     * the three validity checks above return unless both ads are non-null and priced.
     */
    @JvmStatic
    fun compareAdPrice(ad1: AdInfo?, ad2: AdInfo?): Int {
        // Two unpriced ads (null, or missing bidPrice or bidFactor) tie, and a priced ad always
        // ranks above an unpriced one.
        if (!isValidPrice(ad1) && !isValidPrice(ad2)) {
            return 0
        }
        if (isValidPrice(ad1) && !isValidPrice(ad2)) {
            return 1
        }
        if (!isValidPrice(ad1) && isValidPrice(ad2)) {
            return -1
        }
        //01.竞价优先级打败
        if (ad1!!.bidPriority > ad2!!.bidPriority) {
            // A higher bidPriority wins outright, so a lower-priority ad never wins on price
            // alone.
            return 1
        } else if (ad1.bidPriority < ad2.bidPriority) {
            return -1
        }
        //02.实际价格打败  bidPrice * bidFactor
        val priceCompare = ad1.bidPrice.multiply(ad1.bidFactor).compareTo(ad2.bidPrice.multiply(ad2.bidFactor))
        // BigDecimal.compareTo ignores scale, so equal products tie even when written differently.
        // Example: 10.0 x 0.80 = 8.000 and 8 x 1 = 8 compare as 0, and the decision falls through
        // to expiry time.
        if (priceCompare != 0) {
            return priceCompare
        }
        //03.过期时间早的打败
        return if (ad1.expireTime >= ad2.expireTime) {
            // The ad that expires earlier ranks higher. Example: ad1.expireTime 100 against
            // ad2.expireTime 200 returns 1, the reverse returns -1, and equal times return 0.
            if (ad1.expireTime > ad2.expireTime) {
                -1
            } else {
                0
            }
        } else {
            1
        }
    }

    /**
     * A null ad gives a null image mode, which matches none of the listed values, so the result is
     * false.
     */
    @JvmStatic
    fun isCsjVideo(csjAd: TTFeedAd?): Boolean {
        return isCsjVideo(csjAd?.imageMode)
    }

    /**
     * True only for the three listed imageMode values; null or any other value gives false.
     */
    @JvmStatic
    fun isCsjVideo(imageMode: Int?): Boolean {
        return imageMode == 5
                || imageMode == 15
                || imageMode == 166
    }

    /**
     * True if either the csjAd or the csjFeedsDrawAd held by the FeedsAdInfo has one of the
     * accepted image modes; null holders give false.
     */
    @JvmStatic
    fun isCsjVideo(ad: FeedsAdInfo?): Boolean {
        return isCsjVideo(ad?.csjAd?.imageMode) || isCsjVideo(ad?.csjFeedsDrawAd?.imageMode)
    }

    /**
     * False for null; otherwise true only when adPatternType equals 2.
     */
    @JvmStatic
    fun isGdtVideo(gdtAd: NativeUnifiedADData?): Boolean {
        return gdtAd != null && gdtAd.adPatternType == 2
    }

    /**
     * Checks only the AD_SOURCE_CSJ source through isCsjAd, so a list that holds only CSJ bidding
     * ads returns false. A null or empty list also returns false.
     */
    fun containsCsjAd(adInfoList: List<AdInfo>?): Boolean {
        if (adInfoList == null || adInfoList.isEmpty()) {
            return false
        }
        for (ad in adInfoList) {
            if (isCsjAd(ad)) {
                return true
            }
        }
        return false
    }

    /**
     * Maps interactionType to a display label: 4 and 5 each get their own label, 2 and 3 share
     * one, and every other value gets the fallback label. A null ad gives a null type and so also
     * gets the fallback.
     */
    fun getInteractionTypeName(csjAd: TTFeedAd?): String? {
        val interactionType = csjAd?.interactionType
        return when (interactionType) {
            4 -> {
                "立即下载"
            }
            5 -> {
                "立即拨打"
            }
            3, 2 -> {
                "查看详情"
            }
            else -> {
                "交互类型异常"
            }
        }
    }

    /**
     * The is checks also accept subclasses of the six listed splash task types; any other Task
     * returns false.
     */
    @JvmStatic
    fun isPreloadSplashTask(task: Task): Boolean {
        return task is CsjSplashTask
                || task is CsjSplashFeedsTask
                || task is CsjSplashDrawFeedsTask
                || task is MsSplashTask
                || task is ZYSplashTask
                || task is BZSplashTask
    }

    /**
     * 从AdInfo列表中根据slotId查找对应的AdInfo
     */
    fun findAdInfoBySlotId(slotId: String?, adInfoList: List<AdInfo>?): AdInfo? {
        // With a null or empty slotId nothing can match and the result is null. Otherwise the
        // first ad in list order whose slotId equals it is returned, so later duplicates are
        // ignored.
        if (adInfoList != null) {
            for (adInfo in adInfoList) {
                if (!slotId.isNullOrEmpty() && slotId == adInfo.slotId) {
                    return adInfo
                }
            }
        }
        return null
    }

    /**
     * Returns the first ad whose source is AD_SOURCE_CSJ, skipping CSJ bidding ads; returns null
     * for a null or empty list or when nothing matches.
     */
    fun findFirstCsjAd(adInfoList: List<AdInfo>?): AdInfo? {
        if (adInfoList.isNullOrEmpty()) {
            return null
        }
        for (adInfo in adInfoList) {
            if (isCsjAd(adInfo)) {
                return adInfo
            }
        }
        return null
    }

    /**
     * Matches through isGdtAd, so both the bidding and the waterfall source qualify, and the
     * earliest one in the list wins.
     */
    fun findFirstGdtAd(adInfoList: List<AdInfo>?): AdInfo? {
        if (adInfoList.isNullOrEmpty()) {
            return null
        }
        for (adInfo in adInfoList) {
            if (isGdtAd(adInfo)) {
                return adInfo
            }
        }
        return null
    }

    /**
     * Returns the first ad for which isZYAd holds, or null when the list is null, empty or has no
     * match.
     */
    fun findFirstZYAd(adInfoList: List<AdInfo>?): AdInfo? {
        if (adInfoList.isNullOrEmpty()) {
            return null
        }
        for (adInfo in adInfoList) {
            if (isZYAd(adInfo)) {
                return adInfo
            }
        }
        return null
    }

    /**
     * Builds a one-line summary for logs; the prices print through BigDecimal.toString. Example:
     * (adSource=..,slotId=..,bidPrice=1.5,bidFactor=0.8). A null ad gives null, not a string.
     */
    @JvmStatic
    //format adInfo -> log
    fun logAdInfo(adInfo: AdInfo?): String? {
        if (adInfo == null) {
            return null
        }
        return "(adSource=" + adInfo.adSource +
                ",slotId=" + adInfo.slotId +
                ",bidPrice=" + adInfo.bidPrice +
                ",bidFactor=" + adInfo.bidFactor + ")"
    }

    fun getRealPrice(ad: AdInfo?): BigDecimal? {
        // Null means the ad, its bidPrice or its bidFactor is absent, and no product is formed.
        if (ad == null || ad.bidPrice == null || ad.bidFactor == null) {
            return null
        }
        return ad.bidPrice.multiply(ad.bidFactor)
    }

    /**
     * The pricing precondition shared by compareAdPrice and getRealPrice: an ad counts as priced
     * only when it and both of its price fields are non-null.
     */
    fun isValidPrice(ad: AdInfo?): Boolean {
        return ad != null && ad.bidPrice != null && ad.bidFactor != null
    }

    /**
     * True when adSource matches any SDK source predicate listed below. An ad whose source matches
     * none of them, including an unrecognised source, counts as a non-SDK ad.
     */
    fun isSdkAd(adInfo: AdInfo?): Boolean {
        return isCsjAd(adInfo) || isCsjBiddingAd(adInfo) || isGdtAd(adInfo) || isGdtWaterfallAd(adInfo) || isBZAd(adInfo)
                || isMSAd(adInfo) || isZYAd(adInfo) || isUBixAd(adInfo) || isBDAd(adInfo) || isKSAd(adInfo) || isHCAd(adInfo)
                || isSigmobAd(adInfo) || isGammaAd(adInfo) || isQDAd(adInfo)
    }

    /**自有服务器广告，即非SDK广告*/
    fun isOurServerAd(adInfo: AdInfo?): Boolean {
        // Null is excluded explicitly, because isSdkAd(null) is false and would otherwise let null
        // pass as a server ad.
        return adInfo != null && !isSdkAd(adInfo)
    }

    /**
     * This check and the two that follow first require a non-SDK ad, and then differ only in the
     * lock_click_area value they accept: 4 here, 6 for rotation, and 5 for GovDYH.
     */
    fun isOurServerCTRAd(adInfo: AdInfo?): Boolean {
        return isOurServerAd(adInfo) && adInfo?.extraData?.lock_click_area == 4
    }

    fun isOurServerRotationAd(adInfo: AdInfo?): Boolean {
        return isOurServerAd(adInfo) && adInfo?.extraData?.lock_click_area == 6
    }

    fun isOurServerGovDYHAd(adInfo: AdInfo?): Boolean {
        return isOurServerAd(adInfo) && adInfo?.extraData?.lock_click_area == 5
    }

    /**
     * Decided only by a non-empty videoURL; the source is not checked, and a null ad gives false.
     */
    fun isDspVideoAd(adInfo: AdInfo?): Boolean {
        return !adInfo?.videoURL.isNullOrEmpty()
    }

    /**
     * Image means no video URL but a non-empty resUrl, so an ad that has both counts as video, not
     * image. A null ad gives false, because its resUrl reads as null.
     */
    fun isDspImgAd(adInfo: AdInfo?): Boolean {
        return adInfo?.videoURL.isNullOrEmpty() && !adInfo?.resUrl.isNullOrEmpty()
    }

    /**
     * Covers both the CSJ waterfall source and the CSJ bidding source in one check.
     */
    fun isCsjAdCompat(adInfo: AdInfo?): Boolean {
        return isCsjWaterfallAd(adInfo) || isCsjBiddingAd(adInfo);
    }

    ////////////////////////////////////////// 穿山甲 //////////////////////////////////////////

    fun isCsjAd(adInfo: AdInfo?): Boolean {
        // Matches only AD_SOURCE_CSJ; ads with AD_SOURCE_CSJ_BIDDING fail this check and are
        // tested by isCsjBiddingAd instead.
        return adInfo?.adSource == AdInfo.AD_SOURCE_CSJ
    }

    /**
     * Compares against the same constant as isCsjAd, so the two always agree.
     */
    fun isCsjWaterfallAd(adInfo: AdInfo?): Boolean {
        return adInfo?.adSource == AdInfo.AD_SOURCE_CSJ
    }

    fun isCsjBiddingAd(adInfo: AdInfo?): Boolean {
        return adInfo?.adSource == AdInfo.AD_SOURCE_CSJ_BIDDING
    }

    /**
     * Each slot-specific check pairs one source predicate with one slotType constant and is false
     * for a null ad, because the source predicate fails first.
     */
    fun isCsjSplashNormalAd(adInfo: AdInfo?): Boolean {
        return isCsjAd(adInfo) && adInfo?.slotType == AdInfo.SLOT_TYPE_BOOT
    }

    fun isCsjBiddingSplashNormalAd(adInfo: AdInfo?): Boolean {
        return isCsjBiddingAd(adInfo) && adInfo?.slotType == AdInfo.SLOT_TYPE_BOOT
    }

    fun isCsjRewardNormalAd(adInfo: AdInfo?): Boolean {
        return isCsjAd(adInfo) && adInfo?.slotType == AdInfo.SLOT_TYPE_REWARD
    }

    fun isCsjBiddingRewardNormalAd(adInfo: AdInfo?): Boolean {
        return isCsjBiddingAd(adInfo) && adInfo?.slotType == AdInfo.SLOT_TYPE_REWARD
    }

    fun isCsjFeedsAd(adInfo: AdInfo?): Boolean {
        return isCsjAd(adInfo) && adInfo?.slotType == AdInfo.SLOT_TYPE_FEED
    }

    fun isCsjBiddingFeedsAd(adInfo: AdInfo?): Boolean {
        return isCsjBiddingAd(adInfo) && adInfo?.slotType == AdInfo.SLOT_TYPE_FEED
    }

    fun isCsjInterstitialAd(adInfo: AdInfo?): Boolean {
        return isCsjAd(adInfo) && adInfo?.slotType == AdInfo.SLOT_TYPE_INTERSTITIAL
    }

    fun isCsjBiddingInterstitialAd(adInfo: AdInfo?): Boolean {
        return isCsjBiddingAd(adInfo) && adInfo?.slotType == AdInfo.SLOT_TYPE_INTERSTITIAL
    }


    fun isCsjFeedsDrawAd(adInfo: AdInfo?): Boolean {
        return isCsjAd(adInfo) && adInfo?.slotType == AdInfo.SLOT_TYPE_DRAW
    }

    fun isCsjBiddingFeedsDrawAd(adInfo: AdInfo?): Boolean {
        return isCsjBiddingAd(adInfo) && adInfo?.slotType == AdInfo.SLOT_TYPE_DRAW
    }

    ////////////////////////////////////////// 优量汇 //////////////////////////////////////////

    fun isGdtAd(adInfo: AdInfo?): Boolean {
        // True for either the bidding source (AD_SOURCE_GDT_2) or the waterfall source, so the
        // per-slot checks below pick one of the two sources explicitly.
        return isGdtBiddingAd(adInfo) || isGdtWaterfallAd(adInfo)
    }

    fun isGdtBiddingAd(adInfo: AdInfo?): Boolean {
        return adInfo?.adSource == AdInfo.AD_SOURCE_GDT_2
    }

    fun isGdtWaterfallAd(adInfo: AdInfo?): Boolean {
        return adInfo?.adSource == AdInfo.AD_SOURCE_GDT_WATERFALL
    }

    fun isGdtWaterfallSplashAd(adInfo: AdInfo?): Boolean {
        return isGdtWaterfallAd(adInfo) && adInfo?.slotType == AdInfo.SLOT_TYPE_BOOT
    }

    /**
     * Unlike its Waterfall counterpart below, this and the other unprefixed GDT slot checks accept
     * only the bidding source.
     */
    fun isGdtRewardAd(adInfo: AdInfo?): Boolean {
        return isGdtBiddingAd(adInfo) && adInfo?.slotType == AdInfo.SLOT_TYPE_REWARD
    }

    fun isGdtWaterfallRewardAd(adInfo: AdInfo?): Boolean {
        return isGdtWaterfallAd(adInfo) && adInfo?.slotType == AdInfo.SLOT_TYPE_REWARD
    }

    fun isGdtInterstitialAd(adInfo: AdInfo?): Boolean {
        return isGdtBiddingAd(adInfo) && adInfo?.slotType == AdInfo.SLOT_TYPE_INTERSTITIAL
    }

    fun isGdtWaterfallInterstitialAd(adInfo: AdInfo?): Boolean {
        return isGdtWaterfallAd(adInfo) && adInfo?.slotType == AdInfo.SLOT_TYPE_INTERSTITIAL
    }

    fun isGdtFeedsAd(adInfo: AdInfo?): Boolean {
        return isGdtBiddingAd(adInfo) && adInfo?.slotType == AdInfo.SLOT_TYPE_FEED
    }

    fun isGdtWaterfallFeedsAd(adInfo: AdInfo?): Boolean {
        return isGdtWaterfallAd(adInfo) && adInfo?.slotType == AdInfo.SLOT_TYPE_FEED
    }

    fun isGdtDrawAd(adInfo: AdInfo?): Boolean {
        return isGdtBiddingAd(adInfo) && adInfo?.slotType == AdInfo.SLOT_TYPE_DRAW
    }

    fun isGdtWaterfallFeedsDrawAd(adInfo: AdInfo?): Boolean {
        return isGdtWaterfallAd(adInfo) && adInfo?.slotType == AdInfo.SLOT_TYPE_DRAW
    }

    fun isGdtFeedsDrawAd(adInfo: AdInfo?): Boolean {
        return isGdtBiddingAd(adInfo) && adInfo?.slotType == AdInfo.SLOT_TYPE_DRAW
    }

    ////////////////////////////////////////// BZ //////////////////////////////////////////

    fun isBZAd(adInfo: AdInfo?): Boolean {
        // BZ is recognised only through AD_SOURCE_BEIZI_CLIENT_BIDDING; the slot checks below
        // repeat that source test together with a null check instead of calling this method.
        return adInfo?.adSource == AdInfo.AD_SOURCE_BEIZI_CLIENT_BIDDING
    }

    fun isBZSplashAd(adInfo: AdInfo?): Boolean {
        return adInfo != null && adInfo.adSource == AdInfo.AD_SOURCE_BEIZI_CLIENT_BIDDING && adInfo.slotType == AdInfo.SLOT_TYPE_BOOT
    }

    fun isBZFeedsAd(adInfo: AdInfo?): Boolean {
        return adInfo != null && adInfo.adSource == AdInfo.AD_SOURCE_BEIZI_CLIENT_BIDDING && adInfo.slotType == AdInfo.SLOT_TYPE_FEED
    }

    fun isBZInterstitialAd(adInfo: AdInfo?): Boolean {
        return adInfo != null && adInfo.adSource == AdInfo.AD_SOURCE_BEIZI_CLIENT_BIDDING && adInfo.slotType == AdInfo.SLOT_TYPE_INTERSTITIAL
    }

    ////////////////////////////////////////// MS///////////////////////////////////////////////

    fun isMSAd(adInfo: AdInfo?): Boolean {
        return adInfo?.adSource == AdInfo.AD_SOURCE_MEISHU
    }

    fun isMSSplashAd(adInfo: AdInfo?): Boolean {
        return isMSAd(adInfo) && adInfo?.slotType == AdInfo.SLOT_TYPE_BOOT
    }

    fun isMSFeedsAd(adInfo: AdInfo?): Boolean {
        return isMSAd(adInfo) && adInfo?.slotType == AdInfo.SLOT_TYPE_FEED
    }

    fun isMSInterstitialAd(adInfo: AdInfo?): Boolean {
        return adInfo?.adSource == AdInfo.AD_SOURCE_MEISHU && adInfo.slotType == AdInfo.SLOT_TYPE_INTERSTITIAL
    }

    ////////////////////////////////////////// 掌阅 //////////////////////////////////////////

    fun isZYAd(adInfo: AdInfo?): Boolean {
        return adInfo?.adSource == AdInfo.AD_SOURCE_OCTOPUS
    }

    fun isZYSplashAd(adInfo: AdInfo?): Boolean {
        return isZYAd(adInfo) && adInfo?.slotType == AdInfo.SLOT_TYPE_BOOT
    }

    fun isZYFeedsAd(adInfo: AdInfo?): Boolean {
        return isZYAd(adInfo) && adInfo?.slotType == AdInfo.SLOT_TYPE_FEED
    }

    fun isZYDrawAd(adInfo: AdInfo?): Boolean {
        return adInfo?.adSource == AdInfo.AD_SOURCE_OCTOPUS && adInfo.slotType == AdInfo.SLOT_TYPE_DRAW
    }

    fun isZYInterstitialAd(adInfo: AdInfo?): Boolean {
        return adInfo?.adSource == AdInfo.AD_SOURCE_OCTOPUS && adInfo.slotType == AdInfo.SLOT_TYPE_INTERSTITIAL
    }

    ////////////////////////////////////////// UBiX//////////////////////////////////////////

    fun isUBixAd(adInfo: AdInfo?): Boolean {
        return false
    }

    /**
     * These two UBix checks each match their own source constant and are not part of isSdkAd.
     */
    fun isUBixAdForFeeds(adInfo: AdInfo?): Boolean {
        return adInfo?.adSource == AdInfo.AD_SOURCE_UBIX_FOR_FEEDS
    }

    fun isUBixAdForReward(adInfo: AdInfo?): Boolean {
        return adInfo?.adSource == AdInfo.AD_SOURCE_UBIX_FOR_REWARD
    }

    ////////////////////////////////////////// BD//////////////////////////////////////////

    fun isBDAd(adInfo: AdInfo?): Boolean {
        return adInfo?.adSource == AdInfo.AD_SOURCE_BAIDU
    }

    fun isBDSplashAd(adInfo: AdInfo?): Boolean {
        return adInfo?.adSource == AdInfo.AD_SOURCE_BAIDU && adInfo?.slotType == AdInfo.SLOT_TYPE_BOOT
    }

    fun isBDRewardAd(adInfo: AdInfo?): Boolean {
        return isBDAd(adInfo) && adInfo?.slotType == AdInfo.SLOT_TYPE_REWARD
    }

    fun isBDInterstitialAd(adInfo: AdInfo?): Boolean {
        return adInfo?.adSource == AdInfo.AD_SOURCE_BAIDU && adInfo?.slotType == AdInfo.SLOT_TYPE_INTERSTITIAL
    }

    fun isBDFeedsAd(adInfo: AdInfo?): Boolean {
        return isBDAd(adInfo) && adInfo?.slotType == AdInfo.SLOT_TYPE_FEED
    }

    fun isBDDrawAd(adInfo: AdInfo?): Boolean {
        return isBDAd(adInfo) && adInfo?.slotType == AdInfo.SLOT_TYPE_DRAW
    }

    ////////////////////////////////////////// KS//////////////////////////////////////////
    fun isKSAd(adInfo: AdInfo?): Boolean {
        return adInfo?.adSource == AdInfo.AD_SOURCE_KUAISHOU
    }

    fun isKSSplashAd(adInfo: AdInfo?): Boolean {
        return adInfo?.adSource == AdInfo.AD_SOURCE_KUAISHOU && adInfo?.slotType == AdInfo.SLOT_TYPE_BOOT
    }

    fun isKSRewardAd(adInfo: AdInfo?): Boolean {
        return adInfo?.adSource == AdInfo.AD_SOURCE_KUAISHOU && adInfo?.slotType == AdInfo.SLOT_TYPE_REWARD
    }

    fun isKSInterstitialAd(adInfo: AdInfo?): Boolean {
        return adInfo?.adSource == AdInfo.AD_SOURCE_KUAISHOU && adInfo?.slotType == AdInfo.SLOT_TYPE_INTERSTITIAL
    }

    fun isKSFeedsAd(adInfo: AdInfo?): Boolean {
        return adInfo?.adSource == AdInfo.AD_SOURCE_KUAISHOU && adInfo?.slotType == AdInfo.SLOT_TYPE_FEED
    }

    fun isKSDrawFeedsAd(adInfo: AdInfo?): Boolean {
        return adInfo?.adSource == AdInfo.AD_SOURCE_KUAISHOU && adInfo?.slotType == AdInfo.SLOT_TYPE_DRAW
    }

    ////////////////////////////////////////// HC//////////////////////////////////////////

    fun isHCAd(adInfo: AdInfo?): Boolean {
        return adInfo?.adSource == AdInfo.AD_SOURCE_HUICHUAN
    }

    fun isHCSplashAd(adInfo: AdInfo?): Boolean {
        return adInfo?.adSource == AdInfo.AD_SOURCE_HUICHUAN && adInfo?.slotType == AdInfo.SLOT_TYPE_BOOT
    }

    fun isHCRewardAd(adInfo: AdInfo?): Boolean {
        return adInfo?.adSource == AdInfo.AD_SOURCE_HUICHUAN && adInfo?.slotType == AdInfo.SLOT_TYPE_REWARD
    }

    fun isHCFeedsAd(adInfo: AdInfo?): Boolean {
        return adInfo?.adSource == AdInfo.AD_SOURCE_HUICHUAN && adInfo?.slotType == AdInfo.SLOT_TYPE_FEED
    }

    fun isHCDrawAd(adInfo: AdInfo?): Boolean {
        return adInfo?.adSource == AdInfo.AD_SOURCE_HUICHUAN && adInfo?.slotType == AdInfo.SLOT_TYPE_DRAW
    }

    ////////////////////////////////////////// Gamma//////////////////////////////////////////

    fun isGammaAd(adInfo: AdInfo?): Boolean {
        return adInfo?.adSource == AdInfo.AD_SOURCE_GAMMA
    }

    ////////////////////////////////////////// QD//////////////////////////////////////////

    fun isQDAd(adInfo: AdInfo?): Boolean {
        return adInfo?.adSource == AdInfo.AD_SOURCE_QIDIAN
    }

    fun isQDSplashAd(adInfo: AdInfo?): Boolean {
        return isQDAd(adInfo) && adInfo?.slotType == AdInfo.SLOT_TYPE_BOOT
    }

    fun isQDRewardAd(adInfo: AdInfo?): Boolean {
        return isQDAd(adInfo) && adInfo?.slotType == AdInfo.SLOT_TYPE_REWARD
    }

    fun isQDFeedsAd(adInfo: AdInfo?): Boolean {
        return isQDAd(adInfo) && adInfo?.slotType == AdInfo.SLOT_TYPE_FEED
    }

    fun isQDInterstitialAd(adInfo: AdInfo?): Boolean {
        return isQDAd(adInfo) && adInfo?.slotType == AdInfo.SLOT_TYPE_INTERSTITIAL
    }

    fun isQDDrawAd(adInfo: AdInfo?): Boolean {
        return isQDAd(adInfo) && adInfo?.slotType == AdInfo.SLOT_TYPE_DRAW
    }

    ////////////////////////////////////////// SIGMOB//////////////////////////////////////////

    fun isSigmobAd(adInfo: AdInfo?): Boolean {
        return adInfo?.adSource == AdInfo.AD_SOURCE_SIGMOB
    }


    fun isSigmobSplashAd(adInfo: AdInfo?): Boolean {
        return isSigmobAd(adInfo) && adInfo?.slotType == AdInfo.SLOT_TYPE_BOOT
    }

    fun isSigmobRewardAd(adInfo: AdInfo?): Boolean {
        return isSigmobAd(adInfo) && adInfo?.slotType == AdInfo.SLOT_TYPE_REWARD
    }

    fun isSigmobFeedAd(adInfo: AdInfo?): Boolean {
        return isSigmobAd(adInfo) && adInfo?.slotType == AdInfo.SLOT_TYPE_FEED
    }

    /**
     * Accepts only feed and draw slots: CSJ and GDT in both bidding and waterfall form, BD feed
     * and draw, and BZ, MS, ZY and KS feed slots. Other slot types, and sources not listed here,
     * are rejected.
     */
    fun isRewardSignInCacheAd(adInfo: AdInfo?): Boolean {
        return (
                //穿山甲
                isCsjBiddingFeedsAd(adInfo)
                        || isCsjBiddingFeedsDrawAd(adInfo)
                        || isCsjFeedsAd(adInfo)
                        || isCsjFeedsDrawAd(adInfo)
                        //优量汇
                        || isGdtFeedsAd(adInfo)
                        || isGdtDrawAd(adInfo)
                        || isGdtWaterfallFeedsAd(adInfo)
                        || isGdtWaterfallFeedsDrawAd(adInfo)
                        //BZ
                        || isBZFeedsAd(adInfo)
                        //MS
                        || isMSFeedsAd(adInfo)
                        //ZY
                        || isZYFeedsAd(adInfo)
                        //BD
                        || isBDFeedsAd(adInfo)
                        || isBDDrawAd(adInfo)
                        //KS
                        || isKSFeedsAd(adInfo)
                )
    }

    /**
     * Differs from the sign-in list in one respect: BZ, MS and ZY ads qualify for any slot type,
     * while the other sources are still limited to feed or draw slots.
     */
    fun isRewardAgainCacheAd(adInfo: AdInfo?): Boolean {
        return (
                isCsjBiddingFeedsAd(adInfo)
                        || isCsjBiddingFeedsDrawAd(adInfo)
                        || isCsjFeedsAd(adInfo)
                        || isCsjFeedsDrawAd(adInfo)
                        || isGdtFeedsAd(adInfo)
                        || isGdtDrawAd(adInfo)
                        || isGdtWaterfallFeedsAd(adInfo)
                        || isGdtWaterfallFeedsDrawAd(adInfo)
                        || isBZAd(adInfo)
                        || isMSAd(adInfo)
                        || isZYAd(adInfo)
                        //BD
                        || isBDFeedsAd(adInfo)
                        || isBDDrawAd(adInfo)
                        //KS
                        || isKSFeedsAd(adInfo)
                )
    }

    /**
     * Accepts the same set of ads as the sign-in check. isGdtFeedsDrawAd and isGdtDrawAd test the
     * same condition, so listing the order differently does not change the result.
     */
    fun isGameRewardCacheAd(adInfo: AdInfo?): Boolean {
        return (
                isCsjBiddingFeedsAd(adInfo)
                        || isCsjBiddingFeedsDrawAd(adInfo)
                        || isCsjFeedsDrawAd(adInfo)
                        || isCsjFeedsAd(adInfo)
                        || isGdtFeedsAd(adInfo)
                        || isGdtFeedsDrawAd(adInfo)
                        || isGdtWaterfallFeedsDrawAd(adInfo)
                        || isGdtWaterfallFeedsAd(adInfo)
                        || isMSFeedsAd(adInfo)
                        || isZYFeedsAd(adInfo)
                        || isBZFeedsAd(adInfo)
                        || isBDFeedsAd(adInfo)
                        || isBDDrawAd(adInfo)
                        //KS
                        || isKSFeedsAd(adInfo)
                )
    }

    /**
     * Mutable per-source tally filled by extractRetNum. Each field starts at 0 and counts ads from
     * one source group, and the last two split the non-SDK ads by whether they have a positive
     * bidPrice.
     */
    class RetNum {
        //穿山甲
        var csjNum: Int = 0
        var csjBiddingNum: Int = 0

        //优量汇
        var ylhNum: Int = 0
        var ylhWaterfallNum: Int = 0

        //BZ
        var bzNum: Int = 0

        //MS
        var msNum: Int = 0

        //ZY
        var zyNum: Int = 0

        //自有服务器
        var apiPaidNum: Int = 0
        var apiFreeNum: Int = 0

        /**
         * Produces a new HashMap whose keys repeat the field names, so iteration order is not
         * fixed. Later changes to the counters do not affect a map already returned.
         */
        fun toMap(): Map<String, Int> {
            val map: MutableMap<String, Int> = HashMap()
            map["csjNum"] = csjNum
            map["csjBiddingNum"] = csjBiddingNum
            map["ylhNum"] = ylhNum
            map["ylhWaterfallNum"] = ylhWaterfallNum
            map["bzNum"] = bzNum
            map["msNum"] = msNum
            map["zyNum"] = zyNum
            map["apiPaidNum"] = apiPaidNum
            map["apiFreeNum"] = apiFreeNum
            return map
        }
    }

    /**
     * Each ad is counted at most once, in the first branch that matches. SDK ads from sources
     * without a counter here, such as BD, KS, HC, Sigmob, Gamma and QD, fall through every branch
     * and are not counted. An empty list gives all zeros.
     */
    fun extractRetNum(adList: List<AdInfo>): RetNum {
        val retNum = RetNum()
        for (adInfo in adList) {
            if (isCsjAd(adInfo)) {
                retNum.csjNum = retNum.csjNum + 1
            } else if (isCsjBiddingAd(adInfo)) {
                retNum.csjBiddingNum = retNum.csjBiddingNum + 1
            } else if (isGdtWaterfallAd(adInfo)) {
                retNum.ylhWaterfallNum = retNum.ylhWaterfallNum + 1
            } else if (isGdtAd(adInfo)) {
                retNum.ylhNum = retNum.ylhNum + 1
            } else if (isBZAd(adInfo)) {
                retNum.bzNum = retNum.bzNum + 1
            } else if (isMSAd(adInfo)) {
                retNum.msNum = retNum.msNum + 1
            } else if (isZYAd(adInfo)) {
                retNum.zyNum = retNum.zyNum + 1
            } else if (!isSdkAd(adInfo)) {
                // A bidPrice above zero counts as paid; a null, zero or negative price counts as
                // free. Example: 0.00 compares equal to ZERO, so it counts as free.
                if (adInfo?.bidPrice != null && (adInfo.bidPrice.compareTo(BigDecimal.ZERO) > 0)) {
                    retNum.apiPaidNum = retNum.apiPaidNum + 1
                } else {
                    retNum.apiFreeNum = retNum.apiFreeNum + 1
                }
            }
        }
        return retNum
    }

    /**
     * Returns (hotBoot, cold wait, hot wait) in that order, the same keys that genSplashSetting
     * and putRewardSetting write.
     */
    fun parseSplashSetting(extra: JSONObject?): Triple<Boolean, Int, Int> {
        val hotBoot = extra?.optBoolean("hotBoot") ?: false
        // The 3500 default applies only when extra itself is null. If extra exists but lacks a
        // key, org.json's optInt gives 0 and optBoolean gives false.
        val waitTimeForColdBoot = extra?.optInt("waitTimeForColdBoot") ?: 3500
        val waitTimeForHotBoot = extra?.optInt("waitTimeForHotBoot") ?: 3500
        return Triple(hotBoot, waitTimeForColdBoot, waitTimeForHotBoot)
    }

    /**
     * Builds a fresh object with the three keys that parseSplashSetting reads; if any put throws,
     * the whole result is null.
     */
    fun genSplashSetting(
        hotBoot: Boolean,
        waitTimeForColdBoot: Int,
        waitTimeForHotBoot: Int
    ): JSONObject? {
        return try {
            val setting = JSONObject()
            setting.put("hotBoot", hotBoot)
            setting.put("waitTimeForColdBoot", waitTimeForColdBoot)
            setting.put("waitTimeForHotBoot", waitTimeForHotBoot)
            setting
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Writes the same three keys into the caller's object in place, overwriting earlier values. A
     * null extra is ignored, and an exception is swallowed, which can leave only the keys written
     * before it.
     */
    fun putRewardSetting(
        extra: JSONObject?, hotBoot: Boolean,
        waitTimeForColdBoot: Int, waitTimeForHotBoot: Int
    ) {
        if (extra != null) {
            try {
                extra.put("hotBoot", hotBoot)
                extra.put("waitTimeForColdBoot", waitTimeForColdBoot)
                extra.put("waitTimeForHotBoot", waitTimeForHotBoot)
            } catch (e: Exception) {
            }
        }
    }

    /**
     * 是否为弹窗风格（type为1或2）
     */
    fun isFlutterRewardAdPopupStyle(json: JSONObject?): Boolean {
        // A missing or non-numeric type reads as 0 through optInt, so such JSON is neither popup
        // style; only type 1 or 2 qualifies.
        return isFlutterCommonRewardAdPopupStyle(json) || isFlutterPostDetailRewardAdPopupStyle(json)
    }

    /**
     * 通用弹窗风格：type为1
     */
    fun isFlutterCommonRewardAdPopupStyle(json: JSONObject?): Boolean {
        return json != null && json.optInt("type") == 1
    }

    /**
     * 详情页弹窗风格：type为2
     */
    fun isFlutterPostDetailRewardAdPopupStyle(json: JSONObject?): Boolean {
        return json != null && json.optInt("type") == 2
    }

    /**
     * 是否需要蒙层
     */
    fun isFlutterRewardAdNeedMask(json: JSONObject?): Boolean {
        // Only needMask equal to 1 asks for a mask; a missing key reads as 0 and gives false, as
        // does a null json.
        return json != null && json.optInt("needMask") == 1
    }

    /**
     * Delegates to the configuration held in YQAdSdk.sConfig on every call; no value is cached
     * here.
     */
    fun canShowToast(): Boolean {
        return YQAdSdk.sConfig.canShowToast()
    }

    /**
     * A non-null ad gets its name from AdType.toName, and a null ad gets the fixed fallback label.
     */
    fun getSdkAdNickName(adInfo: AdInfo?): String {
        return if (adInfo != null) {
            AdType.toName(adInfo)
        } else {
            "其它"
        }
    }
}
