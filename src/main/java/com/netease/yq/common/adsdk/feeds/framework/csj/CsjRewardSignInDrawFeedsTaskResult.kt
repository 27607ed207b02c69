/*
 * Holds the outcome of the draw feed task, which is either an SDK draw ad or an error code and
 * message. The withError and withSuccess factories choose the case. Success is judged only by
 * whether an ad object is present, and wrapAdInfo packages the position, the ad and the AdInfo
 * into a RewardFeedsAdInfo for the caller.
 */
package com.netease.yq.common.adsdk.feeds.framework.csj

import com.bytedance.sdk.openadsdk.TTDrawFeedAd
import com.netease.yq.common.adsdk.ad.AdInfo
import com.netease.yq.common.adsdk.feeds.RewardFeedsAdInfo
import com.netease.yq.common.adsdk.feeds.framework.TaskResult
import kotlin.jvm.JvmStatic

class CsjRewardSignInDrawFeedsTaskResult(pos: Int, private val csjFeedsDrawAd: TTDrawFeedAd?,
                              ad: AdInfo?, code: Int = 0, msg: String? = null) :
        TaskResult(pos, ad, code, msg){

    companion object {
        @JvmStatic
        fun withError(pos: Int, ad: AdInfo?, code: Int,
                      msg: String?): CsjRewardSignInDrawFeedsTaskResult {
            // The ad is always null here, so isSuccess returns false whatever code is given.
            return CsjRewardSignInDrawFeedsTaskResult(pos, null, ad, code, msg)
        }

        @JvmStatic
        fun withSuccess(pos: Int, csjFeedsDrawAd: TTDrawFeedAd?, ad: AdInfo?): CsjRewardSignInDrawFeedsTaskResult {
            // Code and message keep their defaults of 0 and null; passing a null ad still yields a
            // result whose isSuccess is false.
            return CsjRewardSignInDrawFeedsTaskResult(pos, csjFeedsDrawAd, ad)
        }
    }

    override fun isSuccess() : Boolean {
        return csjFeedsDrawAd != null
    }

    /**
     * Also callable on error results, where the wrapped ad is null.
     */
    override fun wrapAdInfo() : Any {
        return RewardFeedsAdInfo(pos, csjFeedsDrawAd, ad)
    }

    override fun getAdSource(): Int = ad?.adSource ?: -1
}
