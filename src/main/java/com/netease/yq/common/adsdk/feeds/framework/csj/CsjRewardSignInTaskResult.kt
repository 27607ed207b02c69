/*
 * Holds the outcome of a CSJ reward sign-in task: a reward video ad, a feed ad, or an error code
 * and message kept by the base TaskResult. Factory methods choose the constructor. Success is
 * judged by which ad is present, and wrapAdInfo exposes the feed ad in a RewardFeedsAdInfo.
 */
package com.netease.yq.common.adsdk.feeds.framework.csj

import com.bytedance.sdk.openadsdk.TTFeedAd
import com.bytedance.sdk.openadsdk.TTRewardVideoAd
import com.netease.yq.common.adsdk.ad.AdInfo
import com.netease.yq.common.adsdk.feeds.RewardFeedsAdInfo
import com.netease.yq.common.adsdk.feeds.framework.TaskResult

class CsjRewardSignInTaskResult(pos: Int, val csjAd: TTRewardVideoAd?, ad: AdInfo?, code:Int = 0, msg: String? = null) : TaskResult(pos, ad, code, msg) {
    companion object {
        @JvmStatic
        fun withError(pos: Int, ad: AdInfo?, code: Int, msg: String?) = CsjRewardSignInTaskResult(pos, null, ad, code, msg)
        @JvmStatic
        fun withSuccess(pos: Int, csjAd: TTRewardVideoAd?, ad: AdInfo?) = CsjRewardSignInTaskResult(pos, csjAd, ad)
        /**
         * Overload chosen by the static type of the second argument; it goes through the secondary
         * constructor because the primary one has no feed-ad parameter.
         */
        @JvmStatic
        fun withSuccess(pos: Int, csjFeedAd: TTFeedAd?, ad: AdInfo?) = CsjRewardSignInTaskResult(csjFeedAd, pos, ad)

    }
    private var csjFeedAd: TTFeedAd? = null
    /**
     * Delegates with csjAd null, then sets csjFeedAd, so on this path only the feed-ad field can
     * be non-null.
     */
    constructor(csjFeedAd: TTFeedAd?, pos: Int, ad: AdInfo?, code:Int = 0, msg: String? = null): this(pos, null, ad, code, msg) {
        this.csjFeedAd = csjFeedAd
    }

    override fun getAdSource() = ad?.adSource ?: -1

    /**
     * Depends only on an ad being present, not on code; withError passes no ad, so its results
     * always report failure.
     */
    override fun isSuccess() = csjAd != null || csjFeedAd != null

    override fun wrapAdInfo(): Any = RewardFeedsAdInfo(pos, csjFeedAd, ad)

}
