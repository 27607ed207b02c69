/*
 * Holds the outcome of one SigmobRewardFeedTask run. withSuccess carries the Sigmob ad data and
 * its loader, and withError carries only a code and a message. isSuccess depends solely on whether
 * ad data is present. The task sets bidPrice after creation, and updateAd copies it onto a
 * replacement ad.
 */
package com.netease.yq.common.adsdk.feeds.framework.sigmob

import android.content.Context
import com.netease.yq.common.adsdk.ad.AdInfo
import com.netease.yq.common.adsdk.feeds.framework.RewardAdInfo
import com.netease.yq.common.adsdk.feeds.framework.TaskResult
import com.sigmob.windad.natives.WindNativeAdData
import com.sigmob.windad.natives.WindNativeUnifiedAd
import java.math.BigDecimal
import kotlin.jvm.JvmStatic

class SigmobRewardFeedTaskResult(
    context: Context,
    pos: Int,
    private val windNativeAdData: WindNativeAdData?,
    private val windNativeUnifiedAd: WindNativeUnifiedAd?,
    ad: AdInfo?,
    code: Int = 0,
    msg: String? = null
) :
    TaskResult(pos, ad, code, msg) {
    /**
     * Stays null on error results and on any result the task did not set it for.
     */
    var bidPrice: BigDecimal? = null

    /**
     * A withSuccess call given null ad data still reports failure.
     */
    override fun isSuccess(): Boolean = windNativeAdData != null

    override fun getAdSource(): Int = ad?.adSource ?: -1

    companion object {
        @JvmStatic
        fun withError(
            context: Context,
            pos: Int,
            ad: AdInfo?,
            code: Int,
            msg: String?
        ): SigmobRewardFeedTaskResult {
            return SigmobRewardFeedTaskResult(context, pos, null, null, ad, code, msg)
        }

        @JvmStatic
        fun withSuccess(
            context: Context,
            pos: Int,
            windNativeAdData: WindNativeAdData?,
            windNativeUnifiedAd: WindNativeUnifiedAd?,
            ad: AdInfo?
        ): SigmobRewardFeedTaskResult {
            return SigmobRewardFeedTaskResult(context, pos, windNativeAdData, windNativeUnifiedAd, ad)
        }
    }

    /**
     * For error results both Sigmob fields inside the RewardAdInfo are null.
     */
    override fun wrapAdInfo(): Any {
        return RewardAdInfo(windNativeAdData, windNativeUnifiedAd, ad)
    }

    override fun updateAd(newAd: AdInfo?) {
        super.updateAd(newAd)
        // Reapplies the task's price after super replaces the ad, so the new ad does not lose it;
        // skipped when bidPrice is null.
        bidPrice?.let { ad?.bidPrice = it }
    }
}
