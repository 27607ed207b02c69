/*
 * Carries the outcome of a BDRewardTask: the loaded RewardVideoAd and its listener list on
 * success, or an error code and message on failure. isSuccess looks only at whether a
 * RewardVideoAd is present. wrapAdInfo bundles the ad, the listeners and the AdInfo into a
 * RewardAdInfo. updateAd copies any bidPrice set by the task onto the AdInfo.
 */
package com.netease.yq.common.adsdk.feeds.framework.baidu

import android.content.Context

import com.baidu.mobads.sdk.api.RewardVideoAd
import com.netease.yq.common.adsdk.ad.AdInfo
import com.netease.yq.common.adsdk.feeds.framework.RewardAdInfo
import com.netease.yq.common.adsdk.feeds.framework.TaskResult

import java.math.BigDecimal

class BDRewardTaskResult(
    context: Context,
    pos: Int,
    private val rewardVideoAd: RewardVideoAd?,
    ad: AdInfo?,
    private val bdRewardVideoAdListeners: List<RewardVideoAd.RewardVideoAdListener>?,
    code: Int = 0,
    msg: String? = null,
) : TaskResult(pos, ad, code, msg) {
    companion object {
        @JvmStatic
        fun withSuccess(
            context: Context,
            pos: Int,
            rewardVideoAd: RewardVideoAd?,
            bdRewardVideoAdListeners: List<RewardVideoAd.RewardVideoAdListener>?,
            ad: AdInfo?
        ): BDRewardTaskResult {
            return BDRewardTaskResult(context, pos, rewardVideoAd, ad, bdRewardVideoAdListeners)
        }

        @JvmStatic
        fun withError(
            context: Context,
            pos: Int,
            ad: AdInfo?,
            code: Int,
            msg: String?
        ): BDRewardTaskResult {
            // Error results hold no ad and no listeners, so isSuccess returns false for them.
            return BDRewardTaskResult(context, pos, null, ad, null, code, msg)
        }
    }

    /**
     * Set by BDRewardTask only on success, as the eCPM level divided by 100.
     */
    var bidPrice: BigDecimal? = null

    override fun updateAd(ad: AdInfo?) {
        super.updateAd(ad)
        // Checked after super.updateAd, and applied to whatever this.ad then holds; a null
        // bidPrice leaves that AdInfo's price unchanged.
        if (bidPrice != null) {
            this.ad?.bidPrice = bidPrice
        }
    }

    override fun getAdSource(): Int = ad?.adSource ?: -1

    /**
     * Success depends only on the ad object; the code and msg are not consulted.
     */
    override fun isSuccess(): Boolean = rewardVideoAd != null

    override fun wrapAdInfo(): Any {
        return RewardAdInfo(rewardVideoAd, bdRewardVideoAdListeners, ad)
    }
}
