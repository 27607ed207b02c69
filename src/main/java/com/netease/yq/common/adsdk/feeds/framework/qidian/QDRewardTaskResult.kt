/*
 * Carries the outcome of a QDRewardTask. Success is defined solely by a non-null reward ad, so
 * withError results, which pass null, never count as successful. The eCPM-derived bidPrice is held
 * here and copied onto the AdInfo whenever updateAd runs, and wrapAdInfo pairs the reward ad with
 * its AdInfo.
 */
package com.netease.yq.common.adsdk.feeds.framework.qidian

import com.kc.openset.ad.reward.OSETRewardAd
import com.netease.yq.common.adsdk.ad.AdInfo
import com.netease.yq.common.adsdk.feeds.framework.RewardAdInfo
import com.netease.yq.common.adsdk.feeds.framework.TaskResult
import java.math.BigDecimal

/**
 * QDRewardAd result
 */
class QDRewardTaskResult(
    pos: Int,
    qdRewardAd: OSETRewardAd?,
    ad: AdInfo?,
    code: Int = 0,
    msg: String? = null
) :
    TaskResult(pos, ad, code, msg) {
    var bidPrice: BigDecimal? = null

    /**
     * bidPrice is applied after super.updateAd so it lands on the AdInfo held after the update;
     * with no bidPrice the AdInfo is left as super set it.
     */
    override fun updateAd(ad: AdInfo?) {
        super.updateAd(ad)
        bidPrice?.let {
            this.ad?.setBidPrice(it)
        }

    }

    override fun getAdSource() = ad?.getAdSource() ?: -1

    override fun isSuccess(): Boolean {
        return qdRewardAd != null
    }

    override fun wrapAdInfo(): Any {
        return RewardAdInfo(
            qdRewardAd,
            ad
        )
    }

    /**
     * Returns reward ad object
     */
    val qdRewardAd: OSETRewardAd? = qdRewardAd

    companion object {

        @JvmStatic
        fun withSuccess(pos: Int, qdRewardAd: OSETRewardAd?, ad: AdInfo?)
                = QDRewardTaskResult(
            pos,
            qdRewardAd, ad
        )

        @JvmStatic
        fun withError(pos: Int, ad: AdInfo?, code: Int, msg: String?) =
            QDRewardTaskResult(
                pos,
                null, ad, code, msg
            )
    }
}
