/*
 * Wraps one loaded ad from any of several ad SDKs together with the shared AdInfo that describes
 * it, so the rest of the ad layer can pass a single object around. Each secondary constructor
 * delegates to the primary one, stores the SDK objects it receives in the matching public field,
 * and for some native and reward formats copies a title and description into the ad item. Identity
 * rests on adInfo alone, so wrappers built from different SDK objects but sharing one AdInfo
 * compare equal. The isXX flags report which SDK family is set by checking only some of that
 * family's fields.
 */
package com.netease.yq.common.adsdk.feeds.framework

import com.baidu.mobads.sdk.api.ExpressInterstitialAd
import com.baidu.mobads.sdk.api.NativeResponse
import com.baidu.mobads.sdk.api.RewardVideoAd
import com.baidu.mobads.sdk.api.XNativeView
import com.beizi.fusion.InterstitialAd
import com.bytedance.sdk.openadsdk.TTDrawFeedAd
import com.bytedance.sdk.openadsdk.TTFeedAd
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd
import com.bytedance.sdk.openadsdk.TTRewardVideoAd
import com.kc.openset.ad.intestitial.OSETInterstitialAd
import com.kc.openset.ad.reward.OSETRewardAd
import com.kwad.sdk.api.KsInterstitialAd
import com.kwad.sdk.api.KsNativeAd
import com.kwad.sdk.api.KsRewardVideoAd
import com.kwad.sdk.api.model.KSAdInfoData
import com.netease.yq.common.adsdk.ad.AdInfo
import com.netease.yq.common.adsdk.feeds.RewardFeedsAdInfo
import com.netease.yq.common.adsdk.feeds.framework.beizi.BZRewardSplashAd
import com.netease.yq.common.adsdk.feeds.framework.beizi.FeedsBZAd
import com.netease.yq.common.adsdk.model.LFTAdRewardInfoModel
import com.octopus.ad.NativeAd
import com.octopus.ad.NativeAdResponse
import com.octopus.ad.SplashAd
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD
import com.qq.e.ads.nativ.NativeUnifiedADData
import com.sigmob.windad.natives.WindNativeAdData
import com.sigmob.windad.natives.WindNativeUnifiedAd
import com.sigmob.windad.rewardVideo.WindRewardVideoAd
import com.sigmob.windad.rewardVideo.WindRewardVideoAdListener

import org.json.JSONObject

/**
 * Only adInfo is in the primary constructor, so the generated copy, toString and component1 see
 * adInfo alone; every SDK field below is left out of them, and copy() returns an instance with all
 * of those fields null.
 */
data class RewardAdInfo(
    val adInfo: AdInfo?
) {
    /**
     * Set only through initAgain and overwritten on each call to it.
     */
    var isAgain = false
    var lastRewardInfo: LFTAdRewardInfoModel? = null
    var nextRewardInfo: LFTAdRewardInfoModel? = null


    // Copies the creative's title and description into the ad item, using "" for missing values
    private fun updateAdTitle(adInfo: AdInfo?, title: String?, subTitle: String?) {
        // The safe calls mean a null adInfo or a null adItem leaves everything unchanged instead
        // of throwing.
        adInfo?.adItem?.setTitle1(title ?: "")
        adInfo?.adItem?.setTitle2(subTitle ?: "")
    }

    /**
     * Each secondary constructor first runs the primary one, so adInfo and the property
     * initializers are in place before its own assignments run.
     */
    constructor(
        bzSplashAd: BZRewardSplashAd?, adInfo: AdInfo?
    ) : this(adInfo) {
        this.bzSplashAd = bzSplashAd
    }

    constructor(
        bzFeedAd: FeedsBZAd?, adInfo: AdInfo?
    ) : this(adInfo) {
        this.bzFeedAd = bzFeedAd
    }

    constructor(
        bzInterstitialAd: InterstitialAd?,
        listener: List<com.beizi.fusion.InterstitialAdListener>?,
        adInfo: AdInfo?
    ) : this(adInfo) {
        this.bzInterstitialAd = bzInterstitialAd
        // The caller's list is stored by reference through a cast, not copied, so later changes
        // through either reference are seen by both.
        bzAdInterstitialListeners = listener as MutableList<com.beizi.fusion.InterstitialAdListener>?
    }

    constructor(
        msSplashAd: com.meishu.sdk.core.ad.splash.ISplashAd<*>?, adInfo: AdInfo?
    ) : this(adInfo) {
        this.msSplashAd = msSplashAd
    }

    constructor(
        msFeedAd: com.meishu.sdk.core.ad.recycler.RecyclerAdData?,
        adInfo: AdInfo?
    ) : this(adInfo) {
        this.msFeedAd = msFeedAd
        // The feed creative's title and desc become the item's two title lines, with null turned
        // into "" by updateAdTitle.
        updateAdTitle(adInfo, msFeedAd?.title, msFeedAd?.desc)
    }

    constructor(
        msInterstitialAd: com.meishu.sdk.core.ad.interstitial.InterstitialAd?,
        msInterstitialAdLoader: com.meishu.sdk.core.ad.interstitial.InterstitialAdLoader?,
        adInfo: AdInfo?
    ) : this(adInfo) {
        this.msInterstitialAd = msInterstitialAd
        this.msInterstitialAdLoader = msInterstitialAdLoader
    }

    constructor(
        zySplashAd: SplashAd?,
        adInfo: AdInfo?,
        listeners: List<com.octopus.ad.SplashAdListener>?
    ) : this(adInfo) {
        this.zySplashAd = zySplashAd
        this.zyAdListeners = listeners as MutableList<com.octopus.ad.SplashAdListener>?
    }

    constructor(
        zyFeedAd: NativeAdResponse?, adInfo: AdInfo?
    ) : this(adInfo) {
        this.zyFeedAd = zyFeedAd
        updateAdTitle(adInfo, zyFeedAd?.title, zyFeedAd?.description)
    }

    constructor(
        zyInterstitialAd: com.octopus.ad.InterstitialAd?,
        listeners: List<com.octopus.ad.InterstitialAdListener>?,
        adInfo: AdInfo?
    ) : this(adInfo) {
        this.zyInterstitialAd = zyInterstitialAd
        this.zyAdInterstitialListeners = listeners as MutableList<com.octopus.ad.InterstitialAdListener>?
    }

    constructor(
        hcRewardedVideoAd: com.elravo.api.RewardedVideoAd?, adInfo: AdInfo?
    ) : this(adInfo) {
        this.hcRewardedVideoAd = hcRewardedVideoAd
    }

    constructor(
        hcNativeAd: com.elravo.api.NativeAd?, adInfo: AdInfo?
    ) : this(adInfo) {
        this.hcNativeAd = hcNativeAd
    }

    constructor(
        bdExpressInterstitialAd: ExpressInterstitialAd?, adInfo: AdInfo?
    ) : this(adInfo) {
        this.bdExpressInterstitialAd = bdExpressInterstitialAd
    }

    constructor(
        bdFeedNative: NativeResponse?, adInfo: AdInfo?
    ) : this(adInfo) {
        this.bdFeedNative = bdFeedNative
        updateAdTitle(adInfo, bdFeedNative?.title, bdFeedNative?.desc)
    }

    constructor(
        bdRewardVideoAd: RewardVideoAd?,
        listeners: List<RewardVideoAd.RewardVideoAdListener>?,
        adInfo: AdInfo?,
    ) : this(adInfo) {
        this.bdRewardVideoAd = bdRewardVideoAd
        bdRewardVideoAdListeners = listeners as MutableList<RewardVideoAd.RewardVideoAdListener>?
        updateAdTitle(adInfo, "", "")
    }

    constructor(
        windNativeAdData: WindNativeAdData?, windNativeUnifiedAd: WindNativeUnifiedAd?, adInfo: AdInfo?
    ) : this(adInfo) {
        this.windNativeAdData = windNativeAdData
        this.windNativeUnifiedAd = windNativeUnifiedAd
        // Same blanking as the reward-video constructor above, applied to this native format.
        updateAdTitle(adInfo, "", "")
    }

    constructor(
        windRewardVideoAd: WindRewardVideoAd?,
        listeners: List<com.sigmob.windad.rewardVideo.WindRewardVideoAdListener>?,
        adInfo: AdInfo?,
    ) : this(adInfo) {
        this.windRewardVideoAd = windRewardVideoAd
        windRewardVideoAdListeners = listeners as MutableList<com.sigmob.windad.rewardVideo.WindRewardVideoAdListener>?
        updateAdTitle(adInfo, "", "")
    }

    constructor(
        ksRewardVideoAd: KsRewardVideoAd?, adInfo: AdInfo?
    ) : this(adInfo) {
        this.ksRewardVideoAd = ksRewardVideoAd
        // The guard covers both a null list and an empty one; only the first entry is read. With
        // an empty list the ad item keeps whatever titles it already had, whereas the KsNativeAd
        // constructor always overwrites them.
        if (ksRewardVideoAd?.getKSAdInfoDatas() != null && ksRewardVideoAd.getKSAdInfoDatas().size > 0) {
            // Title is set to "" and the first entry's adDescription becomes the second line.
            updateAdTitle(adInfo, "", (ksRewardVideoAd.getKSAdInfoDatas()[0] as KSAdInfoData).adDescription)
        }
    }

    constructor(
        ksNativeAd: KsNativeAd?, adInfo: AdInfo?
    ) : this(adInfo) {
        this.ksNativeAd = ksNativeAd
        // Unlike the reward-video constructor there is no guard here: even with a null ksNativeAd,
        // both title lines are set to "".
        updateAdTitle(adInfo, "", ksNativeAd?.adDescription)
    }

    constructor(
        ksInterstitialAd: KsInterstitialAd?, adInfo: AdInfo?
    ) : this(adInfo) {
        this.ksInterstitialAd = ksInterstitialAd
    }

    constructor(
        qdRewardAd: OSETRewardAd?, adInfo: AdInfo?
    ) : this(adInfo) {
        this.qdRewardAd = qdRewardAd
    }

    constructor(
        qdInterstitialAd: OSETInterstitialAd?, adInfo: AdInfo?
    ) : this(adInfo) {
        this.qdInterstitialAd = qdInterstitialAd
    }

    /**
     * One call can set both the reward-video field and the feed field; either argument may be
     * null.
     */
    constructor(
        gdtAd: com.qq.e.ads.rewardvideo.RewardVideoAD?,
        gdtFeedAd: com.qq.e.ads.nativ.NativeUnifiedADData?,
        adInfo: AdInfo?
    ) : this(adInfo) {
        this.gdtAd = gdtAd
        this.gdtFeedAd = gdtFeedAd
    }

    constructor(
        csjAd: TTRewardVideoAd?, csjFeedAd: TTFeedAd?, adInfo: AdInfo?
    ) : this(adInfo) {
        this.csjAd = csjAd
        this.csjFeedAd = csjFeedAd
    }

    constructor(
        csjDrawAd: TTDrawFeedAd?, adInfo: AdInfo?
    ) : this(adInfo) {
        this.csjDrawAd = csjDrawAd
    }

    constructor(
        gdtInterstitialAd: UnifiedInterstitialAD?, adInfo: AdInfo?
    ) : this(adInfo) {
        this.gdtInterstitialAd = gdtInterstitialAd
    }

    constructor(
        csjInterstitialAd: TTFullScreenVideoAd?,
        adInfo: AdInfo?,
    ) : this(adInfo) {
        this.csjInterstitialAd = csjInterstitialAd
    }

    /**
     * A new RewardFeedsAdInfo is built on every read, wrapping this instance and its adInfo with a
     * leading 0, so two reads give two separate objects.
     */
    val rewardFeedsAdInfo: RewardFeedsAdInfo
        get() = RewardFeedsAdInfo(
            0, this, adInfo
        )

    /**
     * Equality ignores every SDK field. Two instances with null adInfo are equal, as are a splash
     * wrapper and a feed wrapper that share one AdInfo.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RewardAdInfo) return false
        if (adInfo != other.adInfo) return false
        return true
    }

    override fun hashCode(): Int {
        // Matches equals: the hash comes from adInfo alone, and a null adInfo hashes to 0.
        return adInfo?.hashCode() ?: 0
    }

    fun initAgain(extra: JSONObject?) {
        // Worked cases: a null extra gives false; a missing key reads the default 1 and gives
        // false; "playAgainCount": 2 gives true; 3 gives false.
        this.isAgain = extra != null && 2 == extra.optInt("playAgainCount", 1)
    }

    // channel references
    // 0
    var csjAd: TTRewardVideoAd? = null
    var csjFeedAd: TTFeedAd? = null
    var csjDrawAd: TTDrawFeedAd? = null
    var csjInterstitialAd: TTFullScreenVideoAd? = null

    // 1
    var gdtAd: com.qq.e.ads.rewardvideo.RewardVideoAD? = null
    var gdtInterstitialAd: UnifiedInterstitialAD? = null

    // 2
    var ksRewardVideoAd: KsRewardVideoAd? = null
    var ksNativeAd: KsNativeAd? = null
    var ksInterstitialAd: KsInterstitialAd? = null

    // 3
    var bdRewardVideoAd: RewardVideoAd? = null
    var bdRewardVideoAdListeners: MutableList<RewardVideoAd.RewardVideoAdListener>? = null
    var bdFeedNative: NativeResponse? = null
    var bdExpressInterstitialAd: ExpressInterstitialAd? = null
    /**
     * No constructor here sets this field; it stays null until it is assigned directly.
     */
    var bdXNativeView: XNativeView? = null

    // 4
    var hcRewardedVideoAd: com.elravo.api.RewardedVideoAd? = null
    var hcNativeAd: com.elravo.api.NativeAd? = null

    // gdt feed ad
    var gdtFeedAd: NativeUnifiedADData? = null

    // 5, ms ad
    var msInterstitialAd: com.meishu.sdk.core.ad.interstitial.InterstitialAd? = null
    var msInterstitialAdLoader: com.meishu.sdk.core.ad.interstitial.InterstitialAdLoader? = null
    var msFeedAd: com.meishu.sdk.core.ad.recycler.RecyclerAdData? = null
    var msSplashAd: com.meishu.sdk.core.ad.splash.ISplashAd<*>? = null

    // 7
    var bzSplashAd: BZRewardSplashAd? = null

    var bzInterstitialAd: InterstitialAd? = null
    var bzAdInterstitialListeners: MutableList<com.beizi.fusion.InterstitialAdListener>? = null

    /**
     * Set by the FeedsBZAd constructor and read by isBZ.
     */
    var bzFeedAd: FeedsBZAd? = null

    // 6
    var zyAdLoader: NativeAd? = null
    var zyInterstitialAd: com.octopus.ad.InterstitialAd? = null
    var zyAdInterstitialListeners: MutableList<com.octopus.ad.InterstitialAdListener>? = null
    /**
     * Set by the NativeAdResponse constructor, which also copies its title and description into
     * the ad item.
     */
    var zyFeedAd: NativeAdResponse? = null

    // zy splash ad
    var zySplashAd: com.octopus.ad.SplashAd? = null
    var zyAdListeners: MutableList<com.octopus.ad.SplashAdListener>? = null

    // sigmob
    var windNativeAdData: WindNativeAdData? = null
    var windNativeUnifiedAd: WindNativeUnifiedAd? = null
    var windRewardVideoAd: WindRewardVideoAd? = null
    /**
     * Holds the caller's list through the same reference cast used for the other listener fields.
     */
    var windRewardVideoAdListeners: MutableList<WindRewardVideoAdListener>? = null

    // 9
    var qdInterstitialAd: OSETInterstitialAd? = null
    /**
     * Set by the OSETRewardAd constructor; no isXX flag checks this field or qdInterstitialAd.
     */
    var qdRewardAd: OSETRewardAd? = null

    /**
     * True only for the native ad; an instance built from hcRewardedVideoAd reports false.
     */
    val isHC: Boolean
        get() = hcNativeAd != null

    /**
     * The only place in this class that sets zyAdLoader; no constructor takes it.
     */
    fun initZyAdLoader(nativeAd: NativeAd?) {
        this.zyAdLoader = nativeAd
    }

    /**
     * Splash or feed only: an instance built from the interstitial constructor reports false.
     */
    val isMS: Boolean
        get() = msSplashAd != null || msFeedAd != null

    /**
     * Only the native field counts, so reward-video and interstitial instances report false.
     */
    val isKS: Boolean
        get() = ksNativeAd != null

    /**
     * Feed or reward video; an instance holding only bdExpressInterstitialAd reports false.
     */
    val isBD: Boolean
        get() = bdFeedNative != null || bdRewardVideoAd != null

    /**
     * Splash or feed; zyInterstitialAd and zyAdLoader are not checked.
     */
    val isZY: Boolean
        get() = zySplashAd != null || zyFeedAd != null

    /**
     * Only the native data counts; an instance built from windRewardVideoAd reports false.
     */
    val isSigmob: Boolean
        get() = windNativeAdData != null

    /**
     * Each flag is computed on its own, and the fields are public vars, so more than one flag can
     * be true if fields are assigned after construction.
     */
    val isBZ: Boolean
        get() = bzSplashAd != null || bzFeedAd != null

    /**
     * None of these ids is read in this class; the numbered comments above the field groups use
     * the same values, and the sigmob group is labelled by name rather than by 8.
     */
    companion object {
        const val CHANNEL_CSJ = 0
        const val CHANNEL_GDT = 1
        const val CHANNEL_KS = 2
        const val CHANNEL_BD = 3
        const val CHANNEL_HC = 4
        const val CHANNEL_MS = 5
        const val CHANNEL_ZY = 6
        const val CHANNEL_BZ = 7
        const val CHANNEL_SIGMOB = 8
        const val CHANNEL_QD = 9
    }
}
