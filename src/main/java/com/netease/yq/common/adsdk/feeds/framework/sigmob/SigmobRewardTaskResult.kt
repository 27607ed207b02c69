/*
 * Holds the outcome of one SigmobRewardTask run: either the loaded WindRewardVideoAd with its
 * listener list and a bid price, or an error code and message. Success is judged only by whether
 * an ad object is present. wrapAdInfo packs the ad, the listeners and the AdInfo into a
 * RewardAdInfo for the caller.
 */
package com.netease.yq.common.adsdk.feeds.framework.sigmob

import android.content.Context
import com.netease.yq.common.adsdk.ad.AdInfo
import com.netease.yq.common.adsdk.feeds.framework.RewardAdInfo
import com.netease.yq.common.adsdk.feeds.framework.TaskResult
import com.sigmob.windad.rewardVideo.WindRewardVideoAd
import com.sigmob.windad.rewardVideo.WindRewardVideoAdListener
import java.math.BigDecimal

class SigmobRewardTaskResult(context: Context, pos: Int, windRewardVideoAd: WindRewardVideoAd?, ad: AdInfo?, windRewardVideoAdListeners: List<WindRewardVideoAdListener>?, code: Int = 0, msg: String? = null) : TaskResult(pos, ad, code, msg) {
    private val windRewardVideoAd: WindRewardVideoAd?
    private val windRewardVideoAdListeners: List<WindRewardVideoAdListener>?
    var bidPrice: BigDecimal? = null

    init {
        this.windRewardVideoAd = windRewardVideoAd
        this.windRewardVideoAdListeners = windRewardVideoAdListeners
    }

    /**
     * After the base class takes the new AdInfo, a non-null bidPrice is written onto it. If either
     * value is null, the AdInfo is left as it is.
     */
    override fun updateAd(ad: AdInfo?) {
        super.updateAd(ad)
        if (bidPrice != null && this.ad != null) {
            (this.ad)!!.bidPrice = bidPrice
        }
    }

    override fun getAdSource(): Int = if (ad != null) ad!!.adSource else -1

    /**
     * withError always passes a null ad, so error results are never successful; a withSuccess call
     * with a null ad also counts as a failure.
     */
    override fun isSuccess(): Boolean = windRewardVideoAd != null

    override fun wrapAdInfo(): Any {
        return RewardAdInfo(windRewardVideoAd, windRewardVideoAdListeners, ad)
    }

    companion object {
        @JvmStatic
        fun withError(context: Context, pos: Int, ad: AdInfo?, code: Int, msg: String?): SigmobRewardTaskResult {
            // No ad and no listeners, so isSuccess is false and wrapAdInfo would carry nulls.
            return SigmobRewardTaskResult(context, pos, null, ad, null, code, msg)
        }

        @JvmStatic
        fun withSuccess(context: Context, pos: Int, windRewardVideoAd: WindRewardVideoAd?, windRewardVideoAdListeners: List<WindRewardVideoAdListener>?, ad: AdInfo?): SigmobRewardTaskResult {
            // code and msg keep their defaults, 0 and null.
            return SigmobRewardTaskResult(context, pos, windRewardVideoAd, ad, windRewardVideoAdListeners)
        }
    }
}
