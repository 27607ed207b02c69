/*
 * Serialises ad request results, bid prices, errors, exposures, clicks, deeplink opens and app
 * boots into compact JSON strings for tracking. Each genExt method builds a fresh JSONObject,
 * fills it from an AdInfo, a feed location or plain arguments, and returns its text. If building
 * fails, it returns an empty string, or null for the feed variants. Separately, the object keeps a
 * single global request id, stamped with the time it was generated, plus a map of request ids per
 * caller key. getReqId() yields an empty string until reGenReqId() has run once.
 */
package com.netease.yq.common.adsdk.aggregation

import com.beizi.fusion.NativeUnifiedAd
import com.bytedance.sdk.openadsdk.TTDrawFeedAd
import com.bytedance.sdk.openadsdk.TTFeedAd
import com.kwad.sdk.api.KsNativeAd
import com.kwad.sdk.api.KsRewardVideoAd
import com.meishu.sdk.core.ad.recycler.RecyclerAdData
import com.netease.yq.common.adsdk.YQAdSdk
import com.netease.yq.common.adsdk.ad.AdInfo
import com.netease.yq.common.adsdk.feeds.FeedsAdLocationHolder
import com.netease.yq.common.adsdk.feeds.framework.beizi.FeedsBZAd
import com.netease.yq.common.adsdk.feeds.framework.ext.appendExtraInfoCompat
import com.netease.yq.common.adsdk.feeds.framework.ext.getPlayAgainCount
import com.netease.yq.common.adsdk.feeds.framework.ext.getPrefetched
import com.netease.yq.common.adsdk.feeds.framework.ext.getSecondBeginTime
import com.netease.yq.common.adsdk.feeds.framework.ext.getServerBeginTime
import com.netease.yq.common.adsdk.model.FeedsAdInfo
import java.math.RoundingMode
import java.util.UUID
import org.json.JSONObject

object AdTrackerUtil {

    /**
     * Global request id, replaced as a whole by reGenReqId(); it is empty until the first call.
     */
    @Volatile
    private var reqId  = ""
    /**
     * Request ids per caller key; reGenReqId(key) and saveReqId both overwrite any earlier id for
     * that key.
     */
    private val reqIdMap = HashMap<String, String>()
    /**
     * Wall-clock millis when the global reqId was last regenerated; it stays 0 until reGenReqId()
     * runs.
     */
    @Volatile
    private var genTime: Long = 0
    const val KEY_REQ_ID = "reqId"

    /**
     * Describes a sign-in result list: its size, its comma-joined reqUids, the caller's request
     * time and every entry of retNum.toMap().
     */
    @JvmStatic
    fun genExtForRetForSignIn(
        adInfoList: List<AdInfo>?,
        reqTime: Long,
        retNum: AggregationAdUtil.RetNum,
    ): String {
        // Starting from an empty string means any exception below leaves the caller with "" rather
        // than partial JSON.
        var ext = ""
        try {
            // For ads with reqUids u1 and u2 this yields "u1,u2". A null list gives null here,
            // which is written as "" with a retListSize of 0.
            val req_uids = adInfoList?.map {
                it.reqUid
            }?.joinToString(",")
            ext = JSONObject().apply {
                put("retListSize", adInfoList?.size ?: 0)
                put("req_uids", req_uids ?: "")
                put("reqTime", reqTime)
                // RetNum entries are written after the fixed keys, so an entry with the same name
                // (such as reqTime) replaces that fixed value.
                retNum.toMap().forEach {
                    put(it.key, it.value)
                }
            }.toString()
        } catch (e: Exception) {
        }

        return ext
    }


    /**
     * Same result summary as the sign-in variant, plus the replay count and whether the request
     * was prefetched.
     */
    @JvmStatic
    fun genExtForRetForReward(
        adInfoList: List<AdInfo>?,
        playAgainCount: Int,
        prefetch: Boolean,
        reqTime: Long,
        retNum: AggregationAdUtil.RetNum,
    ): String {
        var ext = ""
        try {
            val req_uids = adInfoList?.map {
                it.reqUid
            }?.joinToString(",")
            ext = JSONObject().apply {
                put("retListSize", adInfoList?.size ?: 0)
                put("req_uids", req_uids ?: "")
                put("playAgainCount", playAgainCount)
                put("reqTime", reqTime)
                // The prefetch flag is written as 1 or 0 rather than a boolean, matching the
                // integer read back by getPrefetched elsewhere in this file.
                put("prefetched", if (prefetch) 1 else 0)
                retNum.toMap().forEach {
                    put(it.key, it.value)
                }
            }.toString()
        } catch (e: Exception) {
        }

        return ext
    }

    /**
     * Reward-ad error payload. The error code and message go in along with slot, prefetch and
     * replay details, where an adInfo is given.
     */
    @JvmStatic
    fun genExtForErrorForReward(
        errorCode: Int,
        errorMsg: String?,
        adInfo: AdInfo? = null
    ): String {
        var ext = ""
        try {
            // Stays 0 when there is no adInfo or its server begin time is not positive. Otherwise
            // it holds the elapsed millis: begin 10_000 and now 10_500 give 500.
            var reqTime = 0L
            adInfo?.apply {
                val severBeginTime = getServerBeginTime(this)
                if (severBeginTime > 0) {
                    reqTime = System.currentTimeMillis() - severBeginTime
                }
            }
            ext = JSONObject().apply {
                put("errorCode", errorCode)
                put("errorMsg", errorMsg ?: "")
                put("slotType", adInfo?.slotType ?: 0)
                // Without an adInfo, prefetched and playAgainCount fall back to 0 rather than
                // being left out.
                put("prefetched", adInfo?.run { getPrefetched(this) } ?: 0)
                put("playAgainCount", adInfo?.run { getPlayAgainCount(this) } ?: 0)
                put("reqTime", reqTime)

            }.toString()
        } catch (e: Exception) {
        }
        return ext
    }

    /**
     * Reward exposure payload: bid details, slot and replay data, elapsed request time, the
     * tracking extra data, and, for Kuaishou ads, their llsid.
     */
    @JvmStatic
    fun genExtForExposureForReward(
        adInfo: AdInfo?,
        ad: Any? = null,
    ): String {
        var ext = ""
        try {
            var reqTime: Long = 0
            val secondBeginTime = adInfo?.run { getSecondBeginTime(this) } ?: 0
            val severBeginTime = adInfo?.run { getServerBeginTime(this) } ?: 0

            // A prefetched replay is timed from the second request, otherwise from the server request
            val playAgainCount = getPlayAgainCount(adInfo)
            // A count of 1 always times from the server begin, whatever the prefetch state. Any
            // other count, or a begin time that is not positive, leaves reqTime at 0.
            if (playAgainCount == 2 && (adInfo != null && getPrefetched(adInfo) == 1) && secondBeginTime > 0) {
                reqTime = System.currentTimeMillis() - secondBeginTime
            } else if (getPlayAgainCount(adInfo) == 2 && (adInfo != null && getPrefetched(adInfo) == 0) && severBeginTime > 0) {
                reqTime = System.currentTimeMillis() - severBeginTime
            } else if (getPlayAgainCount(adInfo) == 1 && severBeginTime > 0) {
                reqTime = System.currentTimeMillis() - severBeginTime
            }

            ext = JSONObject().apply {
                // Rounded half-up to two decimals, so 1.235 becomes "1.24". When adInfo or the
                // price is null, the value put is null and org.json leaves the key out.
                put("bidPrice", adInfo?.getBidPrice()?.setScale(2, RoundingMode.HALF_UP)?.toString())
                put(
                    "bidFactor",
                    adInfo?.getBidFactor()?.setScale(2, RoundingMode.HALF_UP)?.toString()
                )
                // Unlike the price fields, bidMode and slotType fall back to 0 and so are always
                // present.
                put("bidMode", adInfo?.getBidMode() ?: 0)
                put("bidFloor", adInfo?.getBidFloor()?.setScale(2, RoundingMode.HALF_UP)?.toString())
                put(
                    "slotType",
                    adInfo?.getSlotType() ?: 0
                )

                put("prefetched", adInfo?.run { getPrefetched(this) } ?: 0)
                put("playAgainCount", adInfo?.run { getPlayAgainCount(this) } ?: 0)
                put(
                    "reqTime", reqTime
                )
                put("trackingExtData", adInfo?.getTrackingExtData())
                // Only the two Kuaishou ad types carry an llsid, and it is taken from
                // mediaExtraInfo. If it is missing, ks_create_id is not written.
                if (ad != null) {
                    if (ad is KsNativeAd) {
                        var creativeId = ad.mediaExtraInfo?.get("llsid")
                        put("ks_create_id", creativeId)
                    } else if (ad is KsRewardVideoAd) {
                        var creativeId = ad.mediaExtraInfo?.get("llsid")
                        put("ks_create_id", creativeId)
                    }
                }

                // Ads served from cache are marked, and their bindReqId is recorded, so an
                // exposure can be tied back to the request that originally filled the cache.
                if (adInfo?.isFromCache() == true) {
                    put("fromCache", true)
                    put("bindReqId", adInfo.bindReqId)
                }
            }.toString()
        } catch (e: Exception) {
        }

        return ext
    }

    /**
     * Click payload for reward ads: the same bid fields as the exposure, without any timing or
     * slot data.
     */
    @JvmStatic
    fun genExtForClickForReward(
        adInfo: AdInfo?,
    ): String {
        var ext = ""
        try {

            ext = JSONObject().apply {
                put("bidPrice", adInfo?.getBidPrice()?.setScale(2, RoundingMode.HALF_UP)?.toString())
                put(
                    "bidFactor",
                    adInfo?.getBidFactor()?.setScale(2, RoundingMode.HALF_UP)?.toString()
                )
                put("bidMode", adInfo?.getBidMode() ?: 0)
                put("bidFloor", adInfo?.getBidFloor()?.setScale(2, RoundingMode.HALF_UP)?.toString())
                put("trackingExtData", adInfo?.getTrackingExtData())

                if (adInfo?.isFromCache() == true) {
                    put("fromCache", true)
                    put("bindReqId", adInfo.bindReqId)
                }
            }.toString()
        } catch (e: Exception) {
        }

        return ext
    }

    /**
     * Splash bid payload. It combines the bid details with boot, timeout, request-time,
     * cache-support and material-type arguments supplied by the caller.
     */
    @JvmStatic
    fun genExtForBidPriceForSplash(
        adInfo: AdInfo?,
        hotBoot: Boolean,
        isTimeout: Boolean,
        reqTime: Long,
        supportCache: Boolean,
        fromCache: Boolean,
        materialType: Int
    ): String {
        var ext = ""
        try {
            ext = JSONObject().apply {
                put("bidPrice", adInfo?.getBidPrice()?.setScale(2, RoundingMode.HALF_UP)?.toString())
                put(
                    "bidFactor",
                    adInfo?.getBidFactor()?.setScale(2, RoundingMode.HALF_UP)?.toString()
                )
                put("bidMode", adInfo?.getBidMode() ?: 0)
                put("bidFloor", adInfo?.getBidFloor()?.setScale(2, RoundingMode.HALF_UP)?.toString())
                put("hotBoot", hotBoot)
                put("isTimeout", isTimeout)
                put("reqTime", reqTime)
                put("supportCache", supportCache)
                put("fromCache", fromCache)
                put("materialType", materialType)
                // Runs after the fromCache argument has been written, so a cached adInfo forces
                // fromCache to true even when the caller passed false.
                if (adInfo?.isFromCache() == true) {
                    put("fromCache", true)
                    put("bindReqId", adInfo.bindReqId)
                }
            }.toString()
        } catch (e: Exception) {
        }
        return ext
    }

    /**
     * Splash bid payload that also records whether the app is in the foreground and which activity
     * is on top, read from YQAdSdk at call time.
     */
    @JvmStatic
    fun genExtForBidPriceInSplash(
        adInfo: AdInfo?
    ): String {
        var ext = ""
        try {
            ext = JSONObject().apply {
                put("bidPrice", adInfo?.getBidPrice()?.setScale(2, RoundingMode.HALF_UP)?.toString())
                put(
                    "bidFactor",
                    adInfo?.getBidFactor()?.setScale(2, RoundingMode.HALF_UP)?.toString()
                )
                put("bidMode", adInfo?.getBidMode() ?: 0)
                put("bidFloor", adInfo?.getBidFloor()?.setScale(2, RoundingMode.HALF_UP)?.toString())
                put("foreground", YQAdSdk.inForeground)
                // "default" stands in when no top activity name is known, so the key is always
                // present.
                put("topActivity", YQAdSdk.topActivitySimpleName ?: "default")
            }.toString()
        } catch (e: Exception) {
        }
        return ext
    }

    /**
     * Reward bid payload. reqTime is measured from the server begin time, the same way as in
     * genExtForErrorForReward.
     */
    @JvmStatic
    fun genExtForBidPriceForReward(
        adInfo: AdInfo?
    ): String {
        var ext = ""
        try {
            var reqTime: Long = 0
            val severBeginTime = adInfo?.run { getServerBeginTime(this) } ?: 0
            // The extra null fallbacks have no effect, because the value is already non-null. The
            // elapsed time is computed only for a positive begin time.
            if ((severBeginTime ?: 0L) > 0) {
                reqTime = System.currentTimeMillis() - (severBeginTime ?: 0L)
            }

            ext = JSONObject().apply {
                put("bidPrice", adInfo?.getBidPrice()?.setScale(2, RoundingMode.HALF_UP)?.toString())
                put(
                    "bidFactor",
                    adInfo?.getBidFactor()?.setScale(2, RoundingMode.HALF_UP)?.toString()
                )
                put("bidMode", adInfo?.getBidMode() ?: 0)
                put("bidFloor", adInfo?.getBidFloor()?.setScale(2, RoundingMode.HALF_UP)?.toString())
                put(
                    "slotType",
                    adInfo?.getSlotType() ?: 0
                )
                put("prefetched", adInfo?.run { getPrefetched(this) } ?: 0)
                put("playAgainCount", adInfo?.run { getPlayAgainCount(this) } ?: 0)
                put("reqTime", reqTime)
                if (adInfo?.isFromCache() == true) {
                    put("fromCache", true)
                    put("bindReqId", adInfo.bindReqId)
                }
            }.toString()
        } catch (e: Exception) {
        }
        return ext
    }

    /**
     * Minimal bid payload: the four bid fields, the prefetch flag and the cache binding.
     */
    @JvmStatic
    fun genExtForBidPrice(
        adInfo: AdInfo?
    ): String {
        var ext = ""

        try {
            ext = JSONObject().apply {
                put("bidPrice", adInfo?.getBidPrice()?.setScale(2, RoundingMode.HALF_UP)?.toString())
                put(
                    "bidFactor",
                    adInfo?.getBidFactor()?.setScale(2, RoundingMode.HALF_UP)?.toString()
                )
                put("bidMode", adInfo?.getBidMode() ?: 0)
                put("bidFloor", adInfo?.getBidFloor()?.setScale(2, RoundingMode.HALF_UP)?.toString())
                put("prefetched", adInfo?.run { getPrefetched(this) } ?: 0)
                if (adInfo?.isFromCache() == true) {
                    put("fromCache", true)
                    put("bindReqId", adInfo.bindReqId)
                }
            }.toString()
        } catch (e: Exception) {
        }

        return ext
    }

    /**
     * Bid payload with boot and timeout flags. The bid fields are written only when adInfo is
     * non-null, but the three flags always are.
     */
    @JvmStatic
    fun genExtForBidPriceAndTimeout(
        adInfo: AdInfo?,
        hotBoot: Boolean,
        isTimeout: Boolean,
        reqTime: Long
    ): String {

        var ext = ""

        try {
            ext = JSONObject().apply {
                adInfo?.apply {
                    put(
                        "bidPrice",
                        adInfo?.getBidPrice()?.setScale(2, RoundingMode.HALF_UP)?.toString()
                    )
                    put(
                        "bidFactor",
                        adInfo?.getBidFactor()?.setScale(2, RoundingMode.HALF_UP)?.toString()
                    )
                    // There is no 0 fallback here, unlike the other bid methods, so a null bidMode
                    // leaves the key out.
                    put("bidMode", adInfo?.getBidMode())
                    put(
                        "bidFloor",
                        adInfo?.getBidFloor()?.setScale(2, RoundingMode.HALF_UP)?.toString()
                    )
                }

                put("hotBoot", hotBoot)
                put("isTimeout", isTimeout)
                put("reqTime", reqTime)
            }.toString()
        } catch (e: Exception) {
        }

        return ext
    }

    /**
     * Error payload for boot-time requests; nothing here depends on an AdInfo.
     */
    @JvmStatic
    fun genExtForErrorAndTimeout(
        errorCode: Int,
        errorMsg: String?,
        hotBoot: Boolean,
        isTimeout: Boolean,
        reqTime: Long
    ): String {
        var ext = ""
        try {
            ext = JSONObject().apply {
                put("errorCode", errorCode)
                put("errorMsg", errorMsg ?: "")

                put("hotBoot", hotBoot)
                put("isTimeout", isTimeout)
                put("reqTime", reqTime)
            }.toString()
        } catch (e: Exception) {
        }

        return ext
    }

    /**
     * Generic error payload. Its prefetched field is 0 when no adInfo is given.
     */
    @JvmStatic
    fun genExtForError(
        errorCode: Int,
        errorMsg: String?,
        adInfo: AdInfo? = null
    ): String {
        var ext = ""
        try {
            ext = JSONObject().apply {
                put("errorCode", errorCode)
                put("errorMsg", errorMsg ?: "")
                put("prefetched", adInfo?.run { getPrefetched(this) } ?: 0)
            }.toString()
        } catch (e: Exception) {
        }
        return ext
    }

    /**
     * Adds the feed location fields to an existing ext JSON string. A null location returns extStr
     * untouched.
     */
    @JvmStatic
    fun genExtForFeedExposure(
        adLocation: FeedsAdLocationHolder.AdLocation?,
        extStr: String?
    ): String? {

        if (adLocation == null) {
            return extStr
        }

        var ext: String? = null

        var exposureExt = JSONObject()
        try {

            // If extStr is not valid JSON the parse throws, and the method returns null, so the
            // caller's original string is lost rather than passed through.
            if (!extStr.isNullOrEmpty()) {
                exposureExt = JSONObject(extStr)
            }

            // These keys overwrite any keys of the same name already present in extStr.
            exposureExt.put("adCategory", adLocation.category)
            exposureExt.put("location", adLocation.location)
            exposureExt.put("req_id", adLocation.reqId)

            ext = exposureExt.toString()
        } catch (e: Exception) {
        }

        return ext
    }

    /**
     * Builds a new object from the location alone; it returns null for a null location or on
     * failure.
     */
    @JvmStatic
    fun genExtForFeedExposure(adLocation: FeedsAdLocationHolder.AdLocation?): String? {

        var ext: String? = null

        if (adLocation == null) {
            return ext
        }

        try {

            ext = JSONObject().apply {
                put("adCategory", adLocation.category)
                put("location", adLocation.location)
                put("req_id", adLocation.reqId)
            }.toString()
        } catch (e: Exception) {
        }

        return ext
    }

    /**
     * Image exposure payload for a feed ad. It returns null when the wrapper or its adInfo is
     * missing.
     */
    @JvmStatic
    fun genExtForFeedExposureImg(feedsAdInfo: FeedsAdInfo?): String? {

        val adInfo = feedsAdInfo?.adInfo
        var ext: String? = null

        if (adInfo == null) {
            return ext
        }

        try {

            ext = JSONObject().apply {
                put("adCategory", adInfo.category)
                put("location", adInfo.location)
                put("req_id", adInfo.localReqId)
                put("req_uid", adInfo.reqUid)
                put("imgUrl", feedsAdInfo.getExposureImgUrl())
                put("ad_source", adInfo.adSource)
                if (adInfo.isFromCache() == true) {
                    put("fromCache", true)
                    put("bindReqId", adInfo.bindReqId)
                }
            }.toString()
        } catch (e: Exception) {
        }

        return ext
    }

    /**
     * Full material exposure payload for a feed ad: location, identifiers, deeplink, source and
     * media URLs, plus the SDK-specific fields of the wrapped ad.
     */
    @JvmStatic
    fun genExtForFeedExposureMaterial(feedsAdInfo: FeedsAdInfo?): String? {

        val adInfo = feedsAdInfo?.adInfo
        var ext: String? = null

        if (adInfo == null) {
            return ext
        }

        try {
            ext = JSONObject().apply {
                put("adCategory", adInfo.category)
                put("location", adInfo.location)
                put("req_id", adInfo.localReqId)
                put("req_uid", adInfo.reqUid)
                put("deeplink", adInfo.deeplink)
                put("ad_source", adInfo.adSource)
                put("imgUrl", feedsAdInfo.getExposureImgUrl())
                put("videoUrl", feedsAdInfo.getExposureVideoUrl())
                put("materialType", feedsAdInfo.getExposureMaterialType())
                // Only the first non-null SDK ad, checked in this order, adds its extra info to
                // the object being built. For the BZ wrapper, that extra info comes from its
                // adLoader.
                when {
                    feedsAdInfo.csjAd != null -> {
                        feedsAdInfo.csjAd?.run { appendExtraInfoCompat(this@apply) }
                    }
                    feedsAdInfo.csjFeedsDrawAd != null -> {
                        feedsAdInfo.csjFeedsDrawAd?.run { appendExtraInfoCompat(this@apply) }
                    }
                    feedsAdInfo.feedsBZAd != null -> {
                        feedsAdInfo.feedsBZAd?.run {
                            this.adLoader?.run { appendExtraInfoCompat(this@apply) }
                        }
                    }
                    feedsAdInfo.msAd != null -> {
                        feedsAdInfo.msAd?.run { appendExtraInfoCompat(this@apply) }
                    }
                }
                // Written after the SDK extras, so any subModule they set is replaced by "main".
                put("subModule", "main")
                if (adInfo.isFromCache() == true) {
                    put("fromCache", true)
                    put("bindReqId", adInfo.bindReqId)
                }
            }.toString()
        } catch (e: Exception) {
        }

        return ext
    }

    /**
     * Feed click payload: the location and identifier fields of the material payload, without any
     * media URLs.
     */
    @JvmStatic
    fun genExtForFeedClick(adInfo: AdInfo?): String? {
        var ext: String? = null

        if (adInfo == null) {
            return ext
        }

        try {

            ext = JSONObject().apply {
                put("adCategory", adInfo.category)
                put("location", adInfo.location)
                put("req_id", adInfo.localReqId)
                put("req_uid", adInfo.reqUid)
                put("deeplink", adInfo.deeplink)
                put("ad_source", adInfo.adSource)
                if (adInfo.isFromCache() == true) {
                    put("fromCache", true)
                    put("bindReqId", adInfo.bindReqId)
                }
            }.toString()
        } catch (e: Exception) {
        }

        return ext
    }


    /**
     * Deeplink payload; a null deeplink is written as an empty string.
     */
    @JvmStatic
    fun genExtForDp(
        adInfo: AdInfo?,
        deeplink: String?
    ): String {
        var ext = ""
        try {
            ext = JSONObject().apply {
                put("deeplink", deeplink ?: "")
                if (adInfo?.isFromCache() == true) {
                    put("fromCache", true)
                    put("bindReqId", adInfo.bindReqId)
                }
            }.toString()
        } catch (e: Exception) {
        }
        return ext
    }

    @JvmStatic
    @JvmOverloads
    fun genExtForBoot(
        hotBoot: Boolean,
        adInfo: AdInfo? = null,
    ): String {
        var ext = ""
        try {
            ext = JSONObject().apply {
                // The same "1" or "0" string is written under both the wakeupboot and hotBoot
                // keys.
                val bootForExt = if (hotBoot) "1" else "0"
                put("wakeupboot", bootForExt)
                put("hotBoot", bootForExt)
                adInfo?.apply {
                    put("deeplink", adInfo.deeplink ?: "")
                    // The showType and angle keys come from adInfo.extraData and are skipped
                    // entirely when it is null.
                    adInfo.extraData?.apply {
                        put("showType", lock_click_area)
                        put("angle", swing_angle)
                        // preload is written only when positive, so 0 and negative values leave
                        // the key absent.
                        if (adInfo.preload > 0) {
                            put("preload", adInfo.preload)
                        }
                    }
                    if (adInfo.isFromCache() == true) {
                        put("fromCache", true)
                        put("bindReqId", adInfo.bindReqId)
                    }
                }
            }.toString()
        } catch (e: Exception) {
        }
        return ext
    }

    /**
     * Adds the user exposure timestamp to the boot payload.
     */
    @JvmStatic
    fun genExtForBootExpose(
        hotBoot: Boolean,
        adInfo: AdInfo? = null,
        userExposeTs: Long
    ): String {
        var ext = ""
        val final = genExtForBoot(hotBoot, adInfo)

        try {
            // If genExtForBoot returned "" after a failure, this parse throws as well, and the
            // result is also "".
            ext = JSONObject(final).apply {
                put("userExposeTs", userExposeTs)
            }.toString()
        } catch (e: Exception) {
        }

        return ext
    }

    /**
     * Bare result summary: the list size and the comma-joined reqUids, exactly as in the reward
     * and sign-in variants.
     */
    @JvmStatic
    fun genExtForRet(
        adInfoList: List<AdInfo>?
    ): String {
        var ext = ""
        try {
            val req_uids = adInfoList?.map {
                it.reqUid
            }?.joinToString(",")
            ext = JSONObject().apply {
                put("retListSize", adInfoList?.size ?: 0)
                put("req_uids", req_uids ?: "")
            }.toString()
        } catch (e: Exception) {
        }
        return ext
    }

    /**
     * Splash result summary, with one count per ad source passed straight through alongside the
     * request flags.
     */
    @JvmStatic
    fun genExtForAdReturn(
        adInfoList: List<AdInfo>?,
        hotBoot: Boolean,
        isTimeout: Boolean,
        reqTime: Long,
        csjNum: Int,
        csjBiddingNum: Int,
        ylhNum: Int,
        bzNum: Int,
        msNum: Int,
        zyNum: Int,
        apiPaidNum: Int,
        apiFreeNum: Int,
        ylhWaterfallNum: Int,
        bdNum: Int,
        ksNum: Int,
        hcNum: Int,
        sigMobNum: Int,
        gammerNum: Int
    ): String {
        var ext = ""
        try {
            val req_uids = adInfoList?.map {
                it.reqUid
            }?.joinToString(",")
            ext = JSONObject().apply {
                put("retListSize", adInfoList?.size ?: 0)
                put("req_uids", req_uids ?: "")
                put("hotBoot", hotBoot)
                put("isTimeout", isTimeout)
                put("reqTime", reqTime)

                put("csjNum", csjNum)
                put("csjBiddingNum", csjBiddingNum)
                put("ylhNum", ylhNum)
                put("bzNum", bzNum)
                put("msNum", msNum)
                put("zyNum", zyNum)
                put("bdNum", bdNum)
                put("ksNum", ksNum)
                put("hcNum", hcNum)
                // The key is spelled sigmobNum even though the parameter is sigMobNum.
                put("sigmobNum", sigMobNum)
                put("gammerNum", gammerNum)

                put("apiPaidNum", apiPaidNum)
                put("apiFreeNum", apiFreeNum)
                put("ylhWaterfallNum", ylhWaterfallNum)
            }.toString()
        } catch (e: Exception) {

        }
        return ext
    }

    /**
     * Creates a random UUID for this key, replacing any earlier one, and returns it. It does not
     * touch the global reqId or genTime.
     */
    @JvmStatic
    fun reGenReqId(key: String): String {
        val newReqId = UUID.randomUUID().toString()
        reqIdMap[key] = newReqId
        return newReqId
    }

    /**
     * Returns "" until reGenReqId() has been called.
     */
    @JvmStatic
    fun getReqId(): String {
        return reqId
    }

    /**
     * Replaces the global id and records its creation time, which getGenTime then reports.
     */
    @JvmStatic
    fun reGenReqId() {
        reqId = UUID.randomUUID().toString()
        genTime = System.currentTimeMillis()
    }

    /**
     * Returns null for a key that was never generated or saved.
     */
    @JvmStatic
    fun getReqId(key: String): String? {
        return reqIdMap[key]
    }

    /**
     * Stores a caller-supplied id as is, replacing any id held for the key.
     */
    @JvmStatic
    fun saveReqId(key: String, value: String) {
        reqIdMap[key] = value
    }

    /**
     * Returns 0 before the first reGenReqId() call; after that it returns the millis recorded at
     * the last regeneration.
     */
    @JvmStatic
    fun getGenTime(): Long {
        return genTime
    }
}
