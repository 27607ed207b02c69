/*
 * Holds an ad from up to three sources: a plain AdInfo, a TTDrawFeedAd and a NativeUnifiedADData.
 * It serves display text from whichever is present. The title, subtitle and avatar getters check
 * NativeUnifiedADData first, then TTDrawFeedAd, then fall back to AdInfo, giving an empty string
 * when AdInfo is null too. destroy releases both SDK ads and logs any exception instead of
 * rethrowing it.
 */
package com.netease.yq.common.adsdk.model

import androidx.annotation.Keep
import com.bytedance.sdk.openadsdk.TTDrawFeedAd
import com.netease.yq.common.adsdk.ad.AdInfo
import com.netease.yq.common.adsdk.tools.log.AdLog
import com.qq.e.ads.nativ.NativeUnifiedADData

@Keep
data class UnityAdInfo(
        val adInfo: AdInfo?,
        var csjDrawFeedAd: TTDrawFeedAd?,
        var gdtNativeAd: NativeUnifiedADData?) {

    constructor(adInfo: AdInfo?) : this(adInfo, null, null)

    companion object {
        const val CSJ_ACTION_TYPE_DEEPLINK = 3
        const val CSJ_ACTION_TYPE_DOWNLOAD = 4
        const val CSJ_ACTION_TYPE_URL = 2
        const val CSJ_ACTION_TYPE_DIAL = 5
    }

    fun destroy() {
        try {
            gdtNativeAd?.destroy()
            csjDrawFeedAd?.destroy()
        } catch (e: Exception) {
            AdLog.e("UnityAdInfo", "destroy: $e")
        }
    }

    fun getMainTitle(): String? {
        return if (gdtNativeAd != null) gdtNativeAd!!.title
        else if (csjDrawFeedAd != null) csjDrawFeedAd!!.title
        else adInfo?.mainTitle ?: ""
    }

    fun getSubTitle(): String? {
        return if (gdtNativeAd != null) gdtNativeAd!!.desc
        else if (csjDrawFeedAd != null) csjDrawFeedAd!!.description
        else adInfo?.subTitle ?: ""
    }

    fun getSponsorAvatar(): String? {
        return if (gdtNativeAd != null) gdtNativeAd!!.iconUrl
        else if (csjDrawFeedAd != null) csjDrawFeedAd!!.icon?.imageUrl
        else adInfo?.sponsorAvatar ?: ""
    }

    fun getButtonTitle(): String? {
        // An empty or null TTDrawFeedAd button text falls through to AdInfo's buttonTitle, unlike
        // the other getters. An empty result from any source becomes the default label.
        val buttonTitle = if (gdtNativeAd != null) gdtNativeAd!!.buttonText else if (csjDrawFeedAd?.buttonText.isNullOrEmpty()) {
            adInfo?.buttonTitle
        } else csjDrawFeedAd?.buttonText
        return if (buttonTitle.isNullOrEmpty()) "查看详情" else buttonTitle
    }

    fun canPlayNext(): Boolean {
        //自动播放下一个功能 控制
        //返回false
        return false
    }

    /**
     * True only when a TTDrawFeedAd is set and its adView is non-null.
     */
    fun isValidCsjDrawFeedAd(): Boolean {
        if (csjDrawFeedAd?.adView != null) {
            return true
        }
        return false
    }
}
