/*
 * Holds one task's outcome for a feed position. withError builds it with no TTFeedAd plus a code
 * and message; withSuccess builds it with the TTFeedAd and the defaults 0 and null. wrapAdInfo
 * packs position, TTFeedAd and AdInfo together into a FeedsAdInfo.
 */
package com.netease.yq.common.adsdk.feeds.framework.csjBidding

import com.bytedance.sdk.openadsdk.TTFeedAd
import com.netease.yq.common.adsdk.ad.AdInfo
import com.netease.yq.common.adsdk.feeds.framework.TaskResult
import com.netease.yq.common.adsdk.model.FeedsAdInfo

/**
 * Csj任务执行结果
 *
 * @param pos 下标
 * @param csjAd Csj广告对象
 * @param ad 广告信息
 * @param code 错误码
 * @param msg 错误信息
 */
class CsjBiddingTaskResult(
    pos: Int,
    private val csjAd: TTFeedAd?,
    ad: AdInfo?,
    code: Int = 0,
    msg: String? = null
) : TaskResult(pos, ad, code, msg) {

    override fun wrapAdInfo(): Any {
        return FeedsAdInfo(pos, csjAd, ad)
    }

    override fun isSuccess(): Boolean {
        // Success depends only on the TTFeedAd; a present AdInfo or a zero code does not make it
        // count.
        return csjAd != null
    }

    override fun getAdSource(): Int {
        return ad?.adSource ?: -1
    }

    companion object {

        @JvmStatic
        fun withError(pos: Int, ad: AdInfo?, code: Int, msg: String?): CsjBiddingTaskResult {
            return CsjBiddingTaskResult(pos, null, ad, code, msg)
        }

        @JvmStatic
        fun withSuccess(pos: Int, csjAd: TTFeedAd?, ad: AdInfo?): CsjBiddingTaskResult {
            return CsjBiddingTaskResult(pos, csjAd, ad)
        }

    }
}
