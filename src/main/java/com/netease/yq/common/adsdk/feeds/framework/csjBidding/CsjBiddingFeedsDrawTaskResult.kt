/*
 * Holds the outcome of a CSJ bidding draw-feed task: either a loaded TTDrawFeedAd, or an error
 * code and message, together with the position and AdInfo. wrapAdInfo packages the ad as a
 * FeedsAdInfo.
 */
package com.netease.yq.common.adsdk.feeds.framework.csjBidding

import com.bytedance.sdk.openadsdk.TTDrawFeedAd
import com.netease.yq.common.adsdk.ad.AdInfo
import com.netease.yq.common.adsdk.feeds.framework.TaskResult
import com.netease.yq.common.adsdk.model.FeedsAdInfo

class CsjBiddingFeedsDrawTaskResult(pos: Int, private val csjFeedsDrawAd: TTDrawFeedAd?, ad: AdInfo?, code: Int = 0, msg: String? = null) : TaskResult(pos, ad, code, msg) {

    override fun wrapAdInfo(): Any {
        return FeedsAdInfo(pos, csjFeedsDrawAd, ad)
    }

    /**
     * Success depends only on whether the ad object is present, so results from withError always
     * report failure.
     */
    override fun isSuccess(): Boolean =//返回是否获取到广告数据对象
            csjFeedsDrawAd != null
    override fun getAdSource(): Int = ad?.adSource ?: -1

    companion object {
        @JvmStatic
        fun withError(pos: Int, ad: AdInfo?, code: Int, msg: String?): CsjBiddingFeedsDrawTaskResult {
            return CsjBiddingFeedsDrawTaskResult(pos, null, ad, code, msg)
        }

        @JvmStatic
        fun withSuccess(pos: Int, csjFeedsDrawAd: TTDrawFeedAd?, ad: AdInfo?): CsjBiddingFeedsDrawTaskResult {
            // code and msg keep their defaults of 0 and null.
            return CsjBiddingFeedsDrawTaskResult(pos, csjFeedsDrawAd, ad)
        }
    }
}
