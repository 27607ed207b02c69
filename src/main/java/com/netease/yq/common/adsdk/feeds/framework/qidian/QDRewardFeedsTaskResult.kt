/*
 * Holds the outcome of one reward feed ad load, where success means only that a non-null native
 * view ad object was passed in. Unlike the plain feed result, it exposes qdNativeViewAd publicly
 * and wraps into a RewardFeedsAdInfo. QDRewardFeedsTask sets bidPrice on success, and updateAd
 * copies it onto the attached AdInfo.
 */
package com.netease.yq.common.adsdk.feeds.framework.qidian

import com.kc.openset.ad.native_view.OSETNativeViewAd
import com.netease.yq.common.adsdk.ad.AdInfo
import com.netease.yq.common.adsdk.feeds.RewardFeedsAdInfo
import com.netease.yq.common.adsdk.feeds.framework.TaskResult

import java.math.BigDecimal

/**
 * 奇点信息流广告 task result
 */
class QDRewardFeedsTaskResult(
    pos: Int,
    val qdNativeViewAd: OSETNativeViewAd?,
    ad: AdInfo?,
    code: Int = 0,
    msg: String? = null
) : TaskResult(pos, ad, code, msg) {

    /**
     * Set on success to the eCPM divided by 100, floored to two decimals. It stays null on error
     * results.
     */
    var bidPrice: BigDecimal? = null

    override fun wrapAdInfo(): Any {
        val rewardInsertAd = RewardFeedsAdInfo(pos, ad)
        // The ad object is attached after construction and is null for error results.
        rewardInsertAd.qdNativeViewAd = qdNativeViewAd
        return rewardInsertAd
    }

    override fun getAdSource(): Int = ad?.adSource ?: -1

    override fun updateAd(ad: AdInfo?) {
        super.updateAd(ad)
        // Only a non-null price overwrites the price of the ad left in place by the base update.
        if (bidPrice != null) {
            this.ad?.bidPrice = bidPrice
        }
    }

    override fun isSuccess(): Boolean {
        return qdNativeViewAd != null
    }

    // 这里为定义伴生静态函数，是Java中static方法的等效实现
    companion object {
        @JvmStatic
        fun withSuccess(pos: Int, qdNativeViewAd: OSETNativeViewAd?, ad: AdInfo?): QDRewardFeedsTaskResult {
            return QDRewardFeedsTaskResult(pos, qdNativeViewAd, ad)
        }

        @JvmStatic
        fun withError(pos: Int, ad: AdInfo?, code: Int, msg: String?): QDRewardFeedsTaskResult {
            // The null ad object makes isSuccess false.
            return QDRewardFeedsTaskResult(pos, null, ad, code, msg)
        }
    }

}
