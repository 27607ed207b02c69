/*
 * Carries the outcome of one Beizi reward sign-in feed load into the TaskResult flow. withError
 * keeps only the position, ad and code, while withSuccess also keeps the loader, the response and
 * the listener list. Success is judged solely by a non-null response. wrapAdInfo packs the loader,
 * response and listeners into a FeedsBZAd inside a RewardFeedsAdInfo.
 */
package com.netease.yq.common.adsdk.feeds.framework.beizi

import com.beizi.fusion.NativeUnifiedAd
import com.beizi.fusion.NativeUnifiedAdListener
import com.beizi.fusion.NativeUnifiedAdResponse
import com.netease.yq.common.adsdk.ad.AdInfo
import com.netease.yq.common.adsdk.feeds.RewardFeedsAdInfo
import com.netease.yq.common.adsdk.feeds.framework.TaskResult

class BZRewardSignInFeedsTaskResult(
    pos: Int,
    private val bzAdLoader: NativeUnifiedAd?,
    private val response: NativeUnifiedAdResponse?,
    private val loadListeners: MutableList<NativeUnifiedAdListener>? = null,
    ad: AdInfo?,
    code: Int = 0,
    msg: String? = null
) : TaskResult(pos = pos, code = code, msg = msg, ad = ad) {

    companion object {
        @JvmStatic
        fun withError(pos: Int, ad: AdInfo?, code: Int, msg: String?): BZRewardSignInFeedsTaskResult {
            // The loader, response and listeners stay null, so isSuccess returns false.
            return BZRewardSignInFeedsTaskResult(pos, null, null, null, ad, code, msg)
        }

        @JvmStatic
        fun withSuccess(
            pos: Int,
            bzAdLoader: NativeUnifiedAd?,
            response: NativeUnifiedAdResponse?, loadListeners: MutableList<NativeUnifiedAdListener>?, ad: AdInfo?
        ): BZRewardSignInFeedsTaskResult {
            return BZRewardSignInFeedsTaskResult(pos, bzAdLoader, response, loadListeners, ad)
        }
    }

    override fun getAdSource(): Int {
        return ad?.adSource ?: -1
    }

    override fun isSuccess(): Boolean {
        return response != null
    }

    override fun wrapAdInfo(): Any {
        // Also runs on error results, where FeedsBZAd receives three nulls.
        return RewardFeedsAdInfo(pos, FeedsBZAd(bzAdLoader, response, loadListeners), ad)
    }
}
