/*
 * Wraps one feed ad slot at position pos with its aggregation AdInfo, and holds whichever
 * network's native ad object filled the slot in its own nullable field. Each secondary constructor
 * delegates to the primary one, so bizId comes from adInfo.reqUid first and the constructor body
 * then stores the single ad object. Callers then read exposure material through the getters, which
 * check the holders in a fixed order and fall back to adInfo. destroy releases the held SDK
 * objects when the slot is discarded.
 */
package com.netease.yq.common.adsdk.model

import com.bytedance.sdk.openadsdk.TTDrawFeedAd
import com.bytedance.sdk.openadsdk.TTFeedAd
import com.bytedance.sdk.openadsdk.TTImage
import com.kc.openset.ad.draw.OSETDrawNativeAd
import com.kc.openset.ad.native_view.OSETNativeViewAd
import com.meishu.sdk.core.ad.recycler.RecyclerAdData
import com.netease.yq.common.adsdk.ad.AdInfo
import com.netease.yq.common.adsdk.aggregation.AggregationAdUtil
import com.netease.yq.common.adsdk.feeds.framework.beizi.FeedsBZAd
import com.netease.yq.common.adsdk.tools.log.AdLog
import com.netease.yq.common.adsdk.view.video.DspMediaView
import com.octopus.ad.NativeAd
import com.octopus.ad.NativeAdResponse
import com.qq.e.ads.nativ.NativeUnifiedADData
import com.sigmob.windad.natives.WindNativeAdData
import com.sigmob.windad.natives.WindNativeUnifiedAd

/**
 * Only pos and adInfo are primary-constructor properties, so the generated equals, hashCode and
 * copy consider only those two; the ad holders and bizId never take part, and copy leaves every
 * holder null.
 */
data class FeedsAdInfo(
    val pos: Int,
    val adInfo: AdInfo?
) {
    companion object {
        private const val TAG = "FeedsAdInfo"
    }

    /**
     * Empty string when adInfo or its reqUid is null; destroy also resets it to empty.
     */
    var bizId: String = ""

    /**
     * Runs before the holder initializers declared below it. It only touches bizId, so that order
     * is harmless.
     */
    init {
        initBizId()
    }

    var csjAd: com.bytedance.sdk.openadsdk.TTFeedAd? = null
    var csjFeedsDrawAd: com.bytedance.sdk.openadsdk.TTDrawFeedAd? = null
    var qdDrawNativeAd: com.kc.openset.ad.draw.OSETDrawNativeAd? = null
    var qdNativeViewAd: com.kc.openset.ad.native_view.OSETNativeViewAd? = null
    var gdtAd: NativeUnifiedADData? = null

    private fun initBizId() {
        bizId = adInfo?.reqUid ?: ""
        AdLog.d(
            TAG,
            "信息流激励化生成bizId insertedPos：${pos} bizId:${bizId} uid:${adInfo?.reqUid}"
        )
    }

    /**
     * All releases share one try block, so an exception from any call skips every call after it,
     * including the bizId reset. The exception is logged, not rethrown.
     */
    fun destroy() {
        try {
            csjAd?.destroy()
            csjFeedsDrawAd?.destroy()
            gdtAd?.destroy()
            feedsBZAd?.adLoader?.destroy()
            zyAd?.destroy()
            msAd?.destroy()

            // Stops playback before destroying the view.
            dspMediaView?.stop()
            dspMediaView?.destroy()
            bizId = ""
            hcNativeAd?.destroy()
            windNativeAdData?.destroy()
            windNativeUnifiedAd?.destroy()
        } catch (e: Exception) {
            AdLog.e("FeedsAdInfo destroy: $e")
        }
    }

    /**
     * Every secondary constructor's body runs after all property initializers, so the "= null"
     * defaults declared further down cannot overwrite the value assigned here. Passing a bare null
     * literal to these overloads is ambiguous in Kotlin, so callers must pass a typed value.
     */
    constructor(pos: Int, csjAd: TTFeedAd?, adInfo: AdInfo?) : this(pos, adInfo) {
        this.csjAd = csjAd
    }

    constructor(pos: Int, csjFeedsDrawAd: TTDrawFeedAd?, adInfo: AdInfo?) : this(pos, adInfo) {
        this.csjFeedsDrawAd = csjFeedsDrawAd
    }

    constructor(pos: Int, gdtAd: NativeUnifiedADData?, adInfo: AdInfo?) : this(pos, adInfo) {
        this.gdtAd = gdtAd
    }

    constructor(pos: Int, bzAd: FeedsBZAd?, adInfo: AdInfo?) : this(pos, adInfo) {
        this.feedsBZAd = bzAd
    }

    constructor(pos: Int, zyAd: NativeAdResponse?, adInfo: AdInfo?) : this(pos, adInfo) {
        this.zyAd = zyAd
    }

    constructor(pos: Int, msAd: RecyclerAdData?, adInfo: AdInfo?) : this(pos, adInfo) {
        this.msAd = msAd
    }

    var msAd: RecyclerAdData? = null
    var feedsBZAd: FeedsBZAd? = null

    var zyAdLoader: NativeAd? = null
    var zyAd: NativeAdResponse? = null
    var dspMediaView: DspMediaView? = null

    var hcNativeAd: com.elravo.api.NativeAd? = null

    constructor(pos: Int, hcNativeAd: com.elravo.api.NativeAd?, adInfo: AdInfo?) : this(pos, adInfo) {
        this.hcNativeAd = hcNativeAd
    }

    var windNativeAdData: WindNativeAdData? = null
    var windNativeUnifiedAd: WindNativeUnifiedAd? = null

    /**
     * The only overload that fills two holders; both Wind objects are stored together.
     */
    constructor(
        pos: Int,
        windNativeAdData: WindNativeAdData?,
        windNativeUnifiedAd: WindNativeUnifiedAd?,
        adInfo: AdInfo?
    ) : this(pos, adInfo) {
        this.windNativeAdData = windNativeAdData
        this.windNativeUnifiedAd = windNativeUnifiedAd
    }

    constructor(
        pos: Int,
        qdNativeViewAd: com.kc.openset.ad.native_view.OSETNativeViewAd?,
        adInfo: AdInfo?
    ) : this(pos, adInfo) {
        this.qdNativeViewAd = qdNativeViewAd
    }

    constructor(
        pos: Int,
        qdDrawNativeAd: com.kc.openset.ad.draw.OSETDrawNativeAd?,
        adInfo: AdInfo?
    ) : this(pos, adInfo) {
        this.qdDrawNativeAd = qdDrawNativeAd
    }

    // 1 for image material, 2 for video material
    fun getExposureMaterialType(): Int {
        // Yields 2 when adInfo matches any one of the six AggregationAdUtil checks, otherwise 1,
        // including when adInfo is null and no check matches.
        return if (!AggregationAdUtil.isCsjFeedsAd(adInfo) &&
            !AggregationAdUtil.isGdtFeedsAd(adInfo) &&
            !AggregationAdUtil.isGdtDrawAd(adInfo) &&
            !AggregationAdUtil.isGdtWaterfallFeedsAd(adInfo) &&
            !AggregationAdUtil.isGdtWaterfallFeedsDrawAd(adInfo) &&
            !AggregationAdUtil.isDspVideoAd(adInfo)
        ) 1
        else 2
    }

    fun getExposureImgUrl(): String? {
        // The first holder with a non-empty list or URL decides the result. For example, if
        // csjAd's first image is invalid, this returns null without consulting gdtAd or adInfo.
        if (!csjAd?.imageList.isNullOrEmpty()) {
            val image: TTImage? = csjAd!!.imageList[0]
            return if (image != null && image.isValid) {
                image.imageUrl
            } else null
        }

        if (!csjFeedsDrawAd?.imageList.isNullOrEmpty()) {
            val image: TTImage? = csjFeedsDrawAd?.imageList?.firstOrNull()
            return if (image != null && image.isValid) {
                image.imageUrl
            } else null
        }

        if (!gdtAd?.imgUrl.isNullOrEmpty()) {
            return gdtAd!!.imgUrl
        }

        if (!zyAd?.imageUrl.isNullOrEmpty()) {
            return zyAd!!.imageUrl
        }

        if (!msAd?.imgUrls.isNullOrEmpty()) {
            return msAd!!.imgUrls[0]
        }
        // A non-null adAssets returns the cover URL even when that URL is null, skipping the
        // adInfo fallback.
        if (hcNativeAd != null && hcNativeAd!!.adAssets != null) {
            return hcNativeAd!!.adAssets?.cover?.url
        }
        return adInfo?.imgUrl
    }

    fun getExposureVideoUrl(): String? {
        // Uses the same first-match order as the image lookup, but hcNativeAd is not consulted
        // here.
        if (!csjAd?.customVideo?.videoUrl.isNullOrEmpty()) {
            return csjAd!!.customVideo!!.videoUrl
        }

        if (!csjFeedsDrawAd?.customVideo?.videoUrl.isNullOrEmpty()) {
            return csjFeedsDrawAd!!.customVideo!!.videoUrl
        }

        if (!gdtAd?.customizeVideo?.videoUrl.isNullOrEmpty()) {
            return gdtAd!!.customizeVideo!!.videoUrl
        }

        if (!zyAd?.videoUrls.isNullOrEmpty()) {
            return zyAd!!.videoUrls[0]
        }

        if (!msAd?.videoUrl.isNullOrEmpty()) {
            return msAd!!.videoUrl
        }

        return adInfo?.videoURL
    }

    fun initZyAdLoader(zyAdLoader: NativeAd?) {
        this.zyAdLoader = zyAdLoader
    }

    fun isSupportRewardAd(): Boolean {
        // A null extraData or a null canReward gives false; only an explicit true enables reward.
        return adInfo != null && adInfo.extraData?.canReward == true
    }

    override fun toString(): String {
        return "FeedsAdInfo(pos=$pos, adInfo=$adInfo)"
    }
}
