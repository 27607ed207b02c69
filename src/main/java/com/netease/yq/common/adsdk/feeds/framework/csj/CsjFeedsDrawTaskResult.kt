/*
 * Holds the outcome of a draw feed ad task: the SDK ad on success, or a code and message on
 * failure, alongside the insert position and AdInfo. Success depends only on whether the SDK ad is
 * non-null, not on the code. wrapAdInfo packs position, ad and AdInfo into a FeedsAdInfo.
 */
package com.netease.yq.common.adsdk.feeds.framework.csj

import com.bytedance.sdk.openadsdk.TTDrawFeedAd
import com.netease.yq.common.adsdk.ad.AdInfo
import com.netease.yq.common.adsdk.feeds.framework.TaskResult
import com.netease.yq.common.adsdk.model.FeedsAdInfo
import kotlin.jvm.JvmStatic

/**
 * 穿山甲Feeds流竖版视频广告TaskResult
 */

class CsjFeedsDrawTaskResult(pos: Int, private val csjFeedsDrawAd: TTDrawFeedAd?, ad: AdInfo?,
                             code: Int = 0, msg: String? = null) :
    TaskResult(pos, ad, code, msg) {

    companion object {
        @JvmStatic
        fun withError(pos: Int, ad: AdInfo?, code: Int, msg: String?): CsjFeedsDrawTaskResult {
            // Because the SDK ad is null here, isSuccess is false whatever code is given.
            return CsjFeedsDrawTaskResult(pos, null, ad, code, msg)
        }

        @JvmStatic
        fun withSuccess(pos: Int, csjFeedsDrawAd: TTDrawFeedAd?, ad: AdInfo?): CsjFeedsDrawTaskResult {
            return CsjFeedsDrawTaskResult(pos, csjFeedsDrawAd, ad)
        }
    }

    override fun isSuccess(): Boolean {
        return csjFeedsDrawAd != null
    }

    override fun wrapAdInfo(): Any {
        return FeedsAdInfo(pos, csjFeedsDrawAd, ad)
    }

    override fun getAdSource(): Int {
        return ad?.adSource ?: -1
    }

}
