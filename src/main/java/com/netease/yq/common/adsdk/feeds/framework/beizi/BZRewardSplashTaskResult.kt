/*
 * Carries the outcome of one Beizi splash task: a success holds the SDK SplashAd and the task's
 * listener list, while an error holds a code and message and neither of those. isSuccess depends
 * only on the SDK ad being present, and wrapAdInfo packs the ad and listeners into a
 * BZRewardSplashAd inside a RewardAdInfo.
 */
package com.netease.yq.common.adsdk.feeds.framework.beizi

import com.beizi.fusion.AdListener
import com.beizi.fusion.SplashAd
import com.netease.yq.common.adsdk.ad.AdInfo
import com.netease.yq.common.adsdk.feeds.framework.RewardAdInfo
import com.netease.yq.common.adsdk.feeds.framework.TaskResult

class BZRewardSplashTaskResult(
    pos: Int,
    private val bzAd: SplashAd?,
    ad: AdInfo?,
    private val bzAdListeners: MutableList<AdListener>?,
    errCode: Int = 0,
    errMsg: String? = null,
) : TaskResult(pos, ad, errCode, errMsg) {
    companion object {
        @JvmStatic
        fun withError(pos: Int, ad: AdInfo?, errCode: Int, errMsg: String?): BZRewardSplashTaskResult {
            // Both SDK fields are null here, so isSuccess is false.
            return BZRewardSplashTaskResult(pos, null, ad, null, errCode, errMsg)
        }

        @JvmStatic
        fun withSuccess(
            pos: Int,
            bzAd: SplashAd?,
            ad: AdInfo?,
            bzAdListeners: MutableList<AdListener>?,
        ): BZRewardSplashTaskResult {
            return BZRewardSplashTaskResult(pos, bzAd, ad, bzAdListeners)
        }
    }

    /**
     * Gives -1 when no AdInfo is present.
     */
    override fun getAdSource(): Int {
        return ad?.adSource ?: -1
    }

    override fun isSuccess(): Boolean {
        return bzAd != null
    }

    override fun wrapAdInfo(): Any {
        return RewardAdInfo(BZRewardSplashAd(bzAd, bzAdListeners), ad)
    }
}
