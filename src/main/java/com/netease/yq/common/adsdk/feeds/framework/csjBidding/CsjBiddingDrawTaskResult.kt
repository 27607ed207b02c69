/*
 * Holds the outcome of one draw task: the slot position, the AdInfo, and either the SDK draw ad or
 * an error code and message. withError leaves csjAd null, while withSuccess keeps the defaults of
 * code 0 and msg null. Success is judged only by csjAd being non-null.
 */
package com.netease.yq.common.adsdk.feeds.framework.csjBidding

import com.bytedance.sdk.openadsdk.TTDrawFeedAd
import com.netease.yq.common.adsdk.ad.AdInfo
import com.netease.yq.common.adsdk.feeds.framework.TaskResult
import com.netease.yq.common.adsdk.model.UnityAdInfo

class CsjBiddingDrawTaskResult(
    pos: Int,
    val csjAd: TTDrawFeedAd?,
    ad: AdInfo?,
    code: Int = 0,
    msg: String? = null,): TaskResult(pos, ad, code, msg) {
    companion object {
        @JvmStatic
        fun withError(pos: Int, ad: AdInfo?, code: Int, msg: String?): CsjBiddingDrawTaskResult {
            return CsjBiddingDrawTaskResult(pos, null, ad, code, msg)
        }

        @JvmStatic
        fun withSuccess(pos: Int, csjAd: TTDrawFeedAd?, ad: AdInfo?):CsjBiddingDrawTaskResult {
            return CsjBiddingDrawTaskResult(pos, csjAd, ad)
        }
    }

    override fun wrapAdInfo(): Any {
        // Packs the AdInfo and SDK ad into a UnityAdInfo, with null as the third argument.
        return UnityAdInfo(ad, csjAd, null)
    }

    override fun isSuccess(): Boolean {
        // A result built by withSuccess with a null ad therefore still reports failure.
        return csjAd != null
    }

    override fun getAdSource(): Int {
        // Returns -1 when no AdInfo is held.
        return ad?.adSource ?: -1
    }
}
