/*
 * Holds one loaded ad from one of several third-party ad SDKs, together with the listeners
 * registered for it, keyed by a slot position and the shared AdInfo. It can hold a splash, native,
 * feed or draw ad. Every secondary constructor first delegates to the primary (pos, adInfo)
 * constructor and then fills the fields of exactly one SDK, so a freshly built instance has only
 * that SDK's group set and every other field null. getAdSource and price read only from adInfo.
 * destroy releases the objects of some SDKs, and equality and hashing depend on pos and adInfo
 * alone.
 */
package com.netease.yq.common.adsdk.feeds.framework

import com.baidu.mobads.sdk.api.BaiduNativeManager
import com.baidu.mobads.sdk.api.NativeResponse
import com.baidu.mobads.sdk.api.SplashAd
import com.baidu.mobads.sdk.api.SplashInteractionListener
import com.baidu.mobads.sdk.api.XNativeView
import com.beizi.fusion.AdListener
import com.bytedance.sdk.openadsdk.CSJSplashAd
import com.bytedance.sdk.openadsdk.TTDrawFeedAd
import com.bytedance.sdk.openadsdk.TTFeedAd
import com.kc.openset.ad.draw.OSETDrawNativeAd
import com.kc.openset.ad.listener.OSETSplashListener
import com.kc.openset.ad.native_view.OSETNativeViewAd
import com.kc.openset.ad.splash.OSETSplashAd
import com.kwad.sdk.api.KsDrawAd
import com.kwad.sdk.api.KsLoadManager
import com.kwad.sdk.api.KsNativeAd
import com.kwad.sdk.api.KsSplashScreenAd
import com.meishu.sdk.core.ad.splash.ISplashAd
import com.meishu.sdk.core.ad.splash.SplashAdEventListener
import com.netease.yq.common.adsdk.ad.AdInfo
import com.netease.yq.common.adsdk.tools.log.AdLog
import com.elravo.api.NativeAd
import com.octopus.ad.DrawAd
import com.octopus.ad.NativeAdResponse
import com.octopus.ad.SplashAdListener
import com.qq.e.ads.nativ.NativeUnifiedADData
import com.qq.e.ads.splash.SplashAD
import com.qq.e.ads.splash.SplashADListener
import com.sigmob.windad.Splash.WindSplashAD
import com.sigmob.windad.Splash.WindSplashADListener
import com.sigmob.windad.natives.WindNativeAdData
import com.sigmob.windad.natives.WindNativeUnifiedAd
import com.beizi.fusion.SplashAd as BzSplashAd
import com.elravo.api.SplashAd as HcSplashAd
import com.octopus.ad.SplashAd as ZySplashAd

import java.math.BigDecimal

/**
 * Only pos and adInfo are primary-constructor properties, so the generated equals, toString,
 * componentN and copy see just those two. Two instances holding different SDK objects for the same
 * pos and adInfo compare equal, and copy returns an instance whose SDK fields are all null.
 */
data class SplashAdInfo(
    val pos: Int,
    val adInfo: AdInfo?
) {
    var bdXNativeView: XNativeView? = null
    var bdNativeResponse: NativeResponse? = null
    /**
     * Set together with bdNativeResponse by the four-argument Baidu native constructor; the
     * three-argument one leaves this null.
     */
    var bdFeedAdListeners: List<BaiduNativeManager.FeedAdListener>? = null
    var bdAd: SplashAd? = null
    var bdAdListeners: List<SplashInteractionListener>? = null

    var bzAd: BzSplashAd? = null
    var bzAdListeners: List<AdListener>? = null

    var csjAd: CSJSplashAd? = null
    /**
     * Written only by the CSJSplashAd and TTFeedAd constructors, both defaulting it to false;
     * every other constructor leaves it false.
     */
    var bgPreload: Boolean = false // 是否是后台请求
    var csjDrawFeedsAd: TTDrawFeedAd? = null
    var csjFeedsAd: TTFeedAd? = null

    var qdDrawNativeAd: OSETDrawNativeAd? = null
    var qdNativeViewAd: OSETNativeViewAd? = null
    var qdSplashAd: OSETSplashAd? = null
    var qdSplashAdListeners: List<OSETSplashListener>? = null

    var ksDrawAd: KsDrawAd? = null
    var ksNativeAd: KsNativeAd? = null
    var ksNativeListeners: List<KsLoadManager.NativeAdListener>? = null
    var ksSplashScreenAd: KsSplashScreenAd? = null
    /**
     * Unlike the other listener lists, elements here may be null.
     */
    var ksSplashScreenAdListeners: List<KsLoadManager.SplashScreenAdListener?>? = null

    var msAd: ISplashAd<*>? = null
    var msAdListeners: List<SplashAdEventListener>? = null

    var hcNativeAd: NativeAd? = null
    var hcSplashAd: HcSplashAd? = null
    /**
     * Kept as a MutableList so destroy can clear it; the Sigmob splash listener list below is
     * handled the same way.
     */
    var hcSplashAdListeners: MutableList<HcSplashAd.InteractionSplashAdListener>? = null

    var zyDrawAd: DrawAd? = null
    var zyNativeAdResponse: NativeAdResponse? = null
    var zyAd: ZySplashAd? = null
    var zyAdListeners: List<SplashAdListener>? = null

    var gdtFeedsAd: NativeUnifiedADData? = null
    var gdtAd: SplashAD? = null
    var gdtAdListeners: List<SplashADListener>? = null

    var windSplashAD: WindSplashAD? = null
    var windSplashADListeners: MutableList<WindSplashADListener>? = null
    var windNativeAdData: WindNativeAdData? = null
    var windNativeUnifiedAd: WindNativeUnifiedAd? = null

    /**
     * @param bdAd SplashAd
     */
    constructor(pos: Int, bdAd: SplashAd?, adInfo: AdInfo?, bdAdListeners: List<SplashInteractionListener>?) : this(
        pos,
        adInfo
    ) {
        // Many secondary constructors share the shape (Int, X?, AdInfo?, ...), so Kotlin selects
        // one by the static type of the second argument; passing a bare null there is ambiguous,
        // and callers must pass a typed value.
        this.bdAd = bdAd
        this.bdAdListeners = bdAdListeners
    }

    /**
     * @param bdNativeResponse NativeResponse
     */
    constructor(
        pos: Int,
        bdNativeResponse: NativeResponse?,
        adInfo: AdInfo?,
        bdFeedAdListeners: List<BaiduNativeManager.FeedAdListener>?
    ) : this(
        pos,
        adInfo
    ) {
        this.bdNativeResponse = bdNativeResponse
        this.bdFeedAdListeners = bdFeedAdListeners
    }

    /**
     * @param bdNativeResponse NativeResponse
     */
    constructor(pos: Int, bdNativeResponse: NativeResponse?, adInfo: AdInfo?) : this(pos, adInfo) {
        this.bdNativeResponse = bdNativeResponse
    }

    /**
     * @param ksNativeAd KsNativeAd
     */
    constructor(
        pos: Int,
        ksNativeAd: KsNativeAd?,
        adInfo: AdInfo?,
        ksNativeListeners: List<KsLoadManager.NativeAdListener>?
    ) : this(pos, adInfo) {
        this.ksNativeAd = ksNativeAd
        this.ksNativeListeners = ksNativeListeners
    }

    /**
     * @param ksDrawAd KsDrawAd
     */
    constructor(pos: Int, ksDrawAd: KsDrawAd?, adInfo: AdInfo?) : this(pos, adInfo) {
        this.ksDrawAd = ksDrawAd
    }

    /**
     * @param zyDrawAd DrawAd
     * @param zyNativeAdResponse NativeAdResponse
     * @param adInfo AdInfo
     */
    constructor(
        pos: Int,
        zyDrawAd: DrawAd?,
        zyNativeAdResponse: NativeAdResponse?,
        adInfo: AdInfo?
    ) : this(pos, adInfo) {
        this.zyDrawAd = zyDrawAd
        this.zyNativeAdResponse = zyNativeAdResponse
    }

    /**
     * @param ksSplashScreenAd KsSplashScreenAd
     */
    constructor(
        pos: Int,
        ksSplashScreenAd: KsSplashScreenAd?,
        adInfo: AdInfo?,
        ksSplashScreenAdListeners: List<KsLoadManager.SplashScreenAdListener?>?
    ) : this(pos, adInfo) {
        this.ksSplashScreenAd = ksSplashScreenAd
        this.ksSplashScreenAdListeners = ksSplashScreenAdListeners
    }

    /**
     * @param hcNativeAd NativeAd
     */
    constructor(pos: Int, hcNativeAd: NativeAd?, adInfo: AdInfo?) : this(pos, adInfo) {
        this.hcNativeAd = hcNativeAd
    }

    /**
     * @param hcSplashAd HcSplashAd
     */
    constructor(
        pos: Int,
        hcSplashAd: HcSplashAd?,
        adInfo: AdInfo?,
        hcSplashAdListeners: List<HcSplashAd.InteractionSplashAdListener>?
    ) : this(pos, adInfo) {
        this.hcSplashAd = hcSplashAd
        // The cast does not copy, so the stored list is the caller's own object; clearing it in
        // destroy also empties the list the caller passed in.
        this.hcSplashAdListeners = hcSplashAdListeners as MutableList<HcSplashAd.InteractionSplashAdListener>?
    }

    /**
     * @param qdSplashAd OSETSplashAd
     */
    constructor(
        pos: Int,
        qdSplashAd: OSETSplashAd?,
        adInfo: AdInfo?,
        qdSplashAdListeners: List<OSETSplashListener>?
    ) : this(pos, adInfo) {
        this.qdSplashAd = qdSplashAd
        this.qdSplashAdListeners = qdSplashAdListeners
    }

    /**
     * @param qdNativeViewAd OSETNativeViewAd
     */
    constructor(pos: Int, qdNativeViewAd: OSETNativeViewAd?, adInfo: AdInfo?) : this(pos, adInfo) {
        this.qdNativeViewAd = qdNativeViewAd
    }

    constructor(
        pos: Int,
        qdDrawNativeAd: OSETDrawNativeAd?,
        adInfo: AdInfo?,
        isQdDraw: Boolean
    ) : this(pos, adInfo) {
        // Only the draw ad is stored here; no listener list is kept for it.
        this.qdDrawNativeAd = qdDrawNativeAd
    }

    /**
     * @param windSplashAD WindSplashAD
     * @param adInfo AdInfo
     */
    constructor(
        pos: Int,
        windSplashAD: WindSplashAD?,
        adInfo: AdInfo?,
        windSplashADListeners: List<WindSplashADListener>?
    ) : this(pos, adInfo) {
        this.windSplashAD = windSplashAD
        // As with the hc listeners, the caller's list object is kept as-is, so destroy's clear
        // empties it for the caller too.
        this.windSplashADListeners = windSplashADListeners as MutableList<WindSplashADListener>?
    }

    /**
     * @param windNativeAdData WindNativeAdData
     * @param adInfo AdInfo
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

    /**
     * @param csjAd CSJSplashAd
     */
    constructor(pos: Int, csjAd: CSJSplashAd?, adInfo: AdInfo?, bgPreload: Boolean = false) : this(
        pos,
        adInfo
    ) {
        this.csjAd = csjAd
        // Lets a splash ad fetched in the background be told apart from a foreground request after
        // it is stored.
        this.bgPreload = bgPreload
    }

    constructor(pos: Int, csjFeedsAd: TTFeedAd?, adInfo: AdInfo?, bgPreload: Boolean = false) : this(
        pos,
        adInfo
    ) {
        this.csjFeedsAd = csjFeedsAd
        this.bgPreload = bgPreload
    }

    constructor(pos: Int, csjDrawFeedsAd: TTDrawFeedAd?, adInfo: AdInfo?) : this(
        pos,
        adInfo,
    ) {
        this.csjDrawFeedsAd = csjDrawFeedsAd
    }

    /**
     *
     * @param gdtAd SplashAD
     * @param gdtAdListeners List<SplashADListener>
     */
    constructor(
        pos: Int,
        gdtAd: SplashAD?,
        gdtAdListeners: List<SplashADListener>?,
        adInfo: AdInfo?
    ) : this(pos, adInfo) {
        // This constructor and the Beizi and Octopus splash constructors below take the listener
        // list before adInfo, the reverse of the other listener-taking constructors, so argument
        // order must follow each signature.
        this.gdtAd = gdtAd
        this.gdtAdListeners = gdtAdListeners
    }

    /**
     *
     * @param gdtFeedsAd NativeUnifiedADData
     */
    constructor(pos: Int, gdtFeedsAd: NativeUnifiedADData?, adInfo: AdInfo?) : this(pos, adInfo) {
        this.gdtFeedsAd = gdtFeedsAd
    }

    constructor(
        pos: Int,
        bzAd: BzSplashAd?,
        bzAdListeners: List<AdListener>?,
        adInfo: AdInfo?
    ) : this(pos, adInfo) {
        this.bzAd = bzAd
        this.bzAdListeners = bzAdListeners
    }

    constructor(
        pos: Int,
        zyAd: ZySplashAd?,
        zyAdListeners: List<SplashAdListener>?,
        adInfo: AdInfo?
    ) : this(pos, adInfo) {
        this.zyAd = zyAd
        this.zyAdListeners = zyAdListeners
    }

    constructor(
        pos: Int,
        msAd: ISplashAd<*>?,
        adInfo: AdInfo?,
        msAdListeners: List<SplashAdEventListener>?
    ) : this(pos, adInfo) {
        this.msAd = msAd
        this.msAdListeners = msAdListeners
    }

    fun getAdSource(): Int {
        // Falls back to -1 when adInfo is null or has no adSource; for example, an instance built
        // with adInfo = null reports -1.
        return adInfo?.adSource ?: -1
    }

    /**
     * Releases only the Octopus splash ad, the hc splash ad, and the Sigmob splash and native
     * objects, and clears their listener lists; fields of the other SDKs are not touched, and no
     * field is set back to null.
     */
    fun destroy() {
        // One try covers every step, so an exception from any call skips the calls after it. For
        // example, if hcSplashAd.destroy throws, the Sigmob objects are not released. The
        // exception is logged rather than rethrown.
        try {
            zyAd?.destroy()
            hcSplashAd?.destroy()
            hcSplashAdListeners?.clear()
            windSplashAD?.destroy()
            windSplashADListeners?.clear()
            windNativeAdData?.destroy()
            windNativeUnifiedAd?.destroy()
        } catch (e: Exception) {
            AdLog.e("SplashAdInfo", "destroy: $e")
        }
    }

    /**
     * 计算最终售价
     */
    fun price(): BigDecimal? {
        // Returns null as soon as either bid value is missing, so callers must handle a null price
        // rather than a zero one.
        if (adInfo?.bidPrice == null)
            return null
        if (adInfo.bidFactor == null)
            return null
        // BigDecimal.multiply keeps the sum of both scales. For example, a bidPrice of 10.00 times
        // a bidFactor of 0.85 gives 8.5000, not 8.5, which matters if results are compared with
        // equals instead of compareTo.
        return adInfo.bidPrice!!.multiply(adInfo.bidFactor!!)
    }

    override fun hashCode(): Int {
        // Mirrors the generated equals by hashing pos and adInfo only, so equal instances always
        // share a hash. For example, pos = 2 with a null adInfo gives 31 * 2 + 0 = 62.
        var result = pos
        result = 31 * result + (adInfo?.hashCode() ?: 0)
        return result
    }


}
