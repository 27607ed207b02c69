/*
 * Holds one loaded feed ad for a list position: the AdInfo it came with plus one nullable slot per
 * ad SDK object. Each secondary constructor fills the slot for one SDK and leaves the rest null,
 * except the RewardAdInfo constructor, which copies many slots at once. destroy() releases the
 * slots that are set, and getExposureImgUrl() checks the slots in a fixed order to pick one image
 * URL, falling back to adInfo.
 */
package com.netease.yq.common.adsdk.feeds

import com.baidu.mobads.sdk.api.BaiduNativeManager
import com.baidu.mobads.sdk.api.NativeResponse
import com.baidu.mobads.sdk.api.XNativeView
import com.bytedance.sdk.openadsdk.TTDrawFeedAd
import com.bytedance.sdk.openadsdk.TTFeedAd
import com.kc.openset.ad.native_view.OSETNativeViewAd
import com.kwad.sdk.api.KsLoadManager
import com.kwad.sdk.api.KsNativeAd
import com.meishu.sdk.core.ad.recycler.RecyclerAdData
import com.netease.yq.common.adsdk.ad.AdInfo
import com.netease.yq.common.adsdk.feeds.framework.RewardAdInfo
import com.netease.yq.common.adsdk.feeds.framework.beizi.FeedsBZAd
import com.netease.yq.common.adsdk.tools.log.AdLog
import com.netease.yq.common.adsdk.view.video.DspSingleMediaView
import com.octopus.ad.NativeAdResponse
import com.qq.e.ads.nativ.NativeUnifiedADData
import com.sigmob.windad.natives.WindNativeAdData
import com.sigmob.windad.natives.WindNativeUnifiedAd

/**
 * As a data class, equals, hashCode, toString and copy use only pos and adInfo. Two instances with
 * the same pos and adInfo compare equal even when they hold different SDK objects, and copy()
 * leaves every body var null.
 */
data class RewardFeedsAdInfo(
    val pos: Int,
    val adInfo: AdInfo?,
) {
    /**
     * No constructor sets dspMediaView or qdNativeViewAd, so callers must assign them. destroy()
     * stops and destroys dspMediaView but leaves qdNativeViewAd alone.
     */
    var dspMediaView: DspSingleMediaView? = null
    var qdNativeViewAd: OSETNativeViewAd? = null

    // 百度
    var bdNativeResponse: NativeResponse? = null
    var bdXNativeView: XNativeView? = null
    /**
     * Only the Baidu constructor fills this list. destroy() clears it in place.
     */
    var bdFeedAdListeners: MutableList<BaiduNativeManager.FeedAdListener>? = null

    // 穿山甲
    var csjFeedsDrawAd: TTDrawFeedAd? = null
    var csjAd: TTFeedAd? = null

    // 快手
    var ksNativeAd: KsNativeAd? = null
    var ksNativeListeners: MutableList<KsLoadManager.NativeAdListener>? = null
    var msAd: RecyclerAdData? = null
    var gdtAd: NativeUnifiedADData? = null
    var bzFeedAd: FeedsBZAd? = null
    var zyAd: NativeAdResponse? = null
    /**
     * The loader is kept apart from the zyAd response so that destroy() can release both. It can
     * also be set later through initZyAdLoader.
     */
    var zyAdLoader: com.octopus.ad.NativeAd? = null
    var hcNativeAd: com.elravo.api.NativeAd? = null
    var windNativeAdData: WindNativeAdData? = null
    var windNativeUnifiedAd: WindNativeUnifiedAd? = null

    constructor(pos: Int, bdNativeResponse: NativeResponse?, adInfo: AdInfo?, bdFeedAdListeners: List<BaiduNativeManager.FeedAdListener>?) : this(pos, adInfo) {
        this.bdNativeResponse = bdNativeResponse
        // The caller's list is stored by reference, not copied, so clearing it in destroy() also
        // empties the caller's list.
        this.bdFeedAdListeners = bdFeedAdListeners as MutableList<BaiduNativeManager.FeedAdListener>?
    }

    constructor(pos: Int, ksNativeAd: KsNativeAd?, adInfo: AdInfo?, ksNativeListeners: List<KsLoadManager.NativeAdListener>?) : this(pos, adInfo) {
        this.ksNativeAd = ksNativeAd
        this.ksNativeListeners = ksNativeListeners as MutableList<KsLoadManager.NativeAdListener>?
    }

    constructor(pos: Int, csjAd: TTFeedAd?, adInfo: AdInfo?) : this(pos, adInfo) {
        this.csjAd = csjAd
    }

    constructor(pos: Int, hcNativeAd: com.elravo.api.NativeAd?, adInfo: AdInfo?) : this(pos, adInfo) {
        this.hcNativeAd = hcNativeAd
    }

    /**
     * Copies every SDK slot RewardAdInfo exposes. The two listener lists are not among them and
     * stay null.
     */
    constructor(pos: Int, rewardAdInfo: RewardAdInfo, adInfo: AdInfo?) : this(pos, adInfo) {
        this.csjAd = rewardAdInfo.csjFeedAd
        this.csjFeedsDrawAd = rewardAdInfo.csjDrawAd
        this.gdtAd = rewardAdInfo.gdtFeedAd
        this.bzFeedAd = rewardAdInfo.bzFeedAd
        this.msAd = rewardAdInfo.msFeedAd
        this.zyAd = rewardAdInfo.zyFeedAd
        this.zyAdLoader = rewardAdInfo.zyAdLoader
        this.bdNativeResponse = rewardAdInfo.bdFeedNative
        this.bdXNativeView = rewardAdInfo.bdXNativeView
        this.ksNativeAd = rewardAdInfo.ksNativeAd
        this.hcNativeAd = rewardAdInfo.hcNativeAd
        this.windNativeAdData = rewardAdInfo.windNativeAdData
        this.windNativeUnifiedAd = rewardAdInfo.windNativeUnifiedAd
    }

    constructor(pos: Int, csjFeedsDrawAd: TTDrawFeedAd?, adInfo: AdInfo?) : this(pos, adInfo) {
        this.csjFeedsDrawAd = csjFeedsDrawAd
    }

    constructor(pos: Int, gdtAd: NativeUnifiedADData?, adInfo: AdInfo?) : this(pos, adInfo) {
        this.gdtAd = gdtAd
    }

    constructor(pos: Int, zyAd: NativeAdResponse?, adInfo: AdInfo?) : this(pos, adInfo) {
        this.zyAd = zyAd
    }

    constructor(pos: Int, msAd: RecyclerAdData?, adInfo: AdInfo?) : this(pos, adInfo) {
        this.msAd = msAd
    }

    constructor(pos: Int, bzFeedAd: FeedsBZAd?, adInfo: AdInfo?) : this(pos, adInfo) {
        this.bzFeedAd = bzFeedAd
    }

    constructor(pos: Int, windNativeAdData: WindNativeAdData?, adInfo: AdInfo?) : this(pos, adInfo) {
        this.windNativeAdData = windNativeAdData
    }

    /**
     * All steps share one try block. If any call throws, the steps after it are skipped and the
     * exception is only logged. Fields are not nulled afterwards, so calling destroy() again calls
     * destroy on the same objects.
     */
    fun destroy() {
        try {
            csjAd?.destroy()
            csjFeedsDrawAd?.destroy()
            gdtAd?.destroy()
            msAd?.destroy()
            // The media view is stopped before it is destroyed.
            dspMediaView?.stop()
            dspMediaView?.destroy()
            bzFeedAd?.adLoader?.destroy()
            bzFeedAd?.loadListeners?.clear()
            zyAd?.destroy()
            zyAdLoader?.destroy()
            bdFeedAdListeners?.clear()
            ksNativeListeners?.clear()
            windNativeAdData?.destroy()
            AdLog.d("【广告视图】RewardFeedsAdInfo -> destroy")
        } catch (e: Exception) {
            AdLog.e("FeedsAdInfo", "destroy: $e")
        }
    }

    /**
     * Slots are checked in this order: csjAd, csjFeedsDrawAd, gdtAd, zyAd, msAd, then
     * adInfo.imgUrl. The first match wins.
     */
    fun getExposureImgUrl() : String? {
        // For the CSJ slots, a non-empty list always ends the search. If csjAd has one image whose
        // isValid is false, the result is null even when adInfo.imgUrl is set.
        if (csjAd?.imageList.isNullOrEmpty().not()) {
            return csjAd!!.imageList.getOrNull(0).let {
                if (it?.isValid == true) return@let it.imageUrl
                null
            }
        }
        if (csjFeedsDrawAd?.imageList.isNullOrEmpty().not()) {
            return csjFeedsDrawAd?.imageList?.firstOrNull().let {
                if (it?.isValid == true) return@let it.imageUrl
                null
            }
        }
        if (gdtAd?.imgUrl != null) {
            return gdtAd!!.imgUrl
        }
        if (zyAd?.imageUrl != null) {
            return zyAd!!.imageUrl
        }
        if (msAd?.imgUrls.isNullOrEmpty().not()) {
            // Only the first Meishu URL is used.
            return msAd!!.imgUrls[0]
        }
        return adInfo?.imgUrl
    }

    /**
     * Sets zyAdLoader after construction, so that destroy() releases it.
     */
    fun initZyAdLoader(adLoader: com.octopus.ad.NativeAd?) {
        this.zyAdLoader = adLoader
    }
}
