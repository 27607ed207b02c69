/*
 * Holds the outcome of one Beizi feed load. A success carries the loader, the SDK response and the
 * shared listener list, while an error carries only a code and message. isSuccess depends only on
 * a non-null response, so an error built with code 0 still counts as a failure. wrapAdInfo bundles
 * the loader, response and listeners into a FeedsBZAd inside a FeedsAdInfo with pos and ad.
 */
package com.netease.yq.common.adsdk.feeds.framework.beizi

import com.beizi.fusion.NativeUnifiedAd
import com.beizi.fusion.NativeUnifiedAdListener
import com.beizi.fusion.NativeUnifiedAdResponse
import com.netease.yq.common.adsdk.ad.AdInfo
import com.netease.yq.common.adsdk.feeds.framework.TaskResult
import com.netease.yq.common.adsdk.model.FeedsAdInfo

class BZFeedsTaskResult(
    pos: Int,
    private val bzAdLoader: NativeUnifiedAd?,
    private val response: NativeUnifiedAdResponse?,
    private val loadListeners: MutableList<NativeUnifiedAdListener>? = null,
    ad: AdInfo?,
    code: Int = 0,
    msg: String? = null,
) : TaskResult(pos, ad, code, msg) {
    companion object {
        @JvmStatic
        fun withError(
            pos: Int,
            ad: AdInfo?,
            code: Int,
            msg: String?,
        ): BZFeedsTaskResult {
            // The loader, response and listener list are all null, so wrapAdInfo on an error
            // yields a FeedsBZAd holding nulls.
            return BZFeedsTaskResult(pos, null, null, null, ad, code, msg)
        }

        @JvmStatic
        fun withSuccess(
            pos: Int,
            bzAdLoader: NativeUnifiedAd?,
            response: NativeUnifiedAdResponse?,
            loadListeners: MutableList<NativeUnifiedAdListener>?,
            ad: AdInfo?,
        ): BZFeedsTaskResult {
            return BZFeedsTaskResult(pos, bzAdLoader, response, loadListeners, ad)
        }
    }

    /**
     * Returns -1 when no AdInfo is attached.
     */
    override fun getAdSource() = ad?.adSource ?: -1

    override fun isSuccess(): Boolean {
        return response != null
    }

    override fun wrapAdInfo(): Any {
        return FeedsAdInfo(pos, FeedsBZAd(bzAdLoader, response, loadListeners), ad)
    }
}
