/*
 * Holds the outcome of one CSJ feed request: the position, the loaded TTFeedAd or null, the
 * AdInfo, and an error code and message. Success depends only on whether an ad is present, not on
 * the code. The withError and withSuccess factories fill in the matching fields.
 */
package com.netease.yq.common.adsdk.feeds.framework.csj

import com.bytedance.sdk.openadsdk.TTFeedAd
import com.netease.yq.common.adsdk.ad.AdInfo
import com.netease.yq.common.adsdk.feeds.framework.TaskResult
import com.netease.yq.common.adsdk.model.FeedsAdInfo

class CsjTaskResult(pos: Int, private val csjAd: TTFeedAd?, ad: AdInfo?, code: Int = 0, msg: String? = null) :
    TaskResult(pos, ad, code, msg) {

    override fun isSuccess(): Boolean = csjAd != null
    override fun wrapAdInfo(): Any {
        return FeedsAdInfo(pos, csjAd, ad)
    }

    override fun getAdSource(): Int = if (ad == null) -1 else ad!!.getAdSource()

    companion object {
        @JvmStatic
        fun withError(pos: Int, ad: AdInfo?, code: Int, msg: String?): CsjTaskResult {
            return CsjTaskResult(pos, null, ad, code, msg)
        }

        @JvmStatic
        fun withSuccess(pos: Int, csjAd: TTFeedAd?, ad: AdInfo?): CsjTaskResult {
            return CsjTaskResult(pos, csjAd, ad)
        }
    }
}
