/*
 * Carries the outcome of one Baidu draw-feed load. On success it holds a NativeResponse and the
 * listener list; on failure it holds an error code and message and neither of those. isSuccess
 * depends only on whether a response is present, not on the code. wrapAdInfo turns the result into
 * a RewardFeedsAdInfo for display, and updateAd keeps the task's computed bidPrice on whatever
 * AdInfo the result ends up holding.
 */
package com.netease.yq.common.adsdk.feeds.framework.baidu

import android.content.Context
import android.text.TextUtils
import com.baidu.mobads.sdk.api.BaiduNativeManager
import com.baidu.mobads.sdk.api.NativeResponse
import com.baidu.mobads.sdk.api.XNativeView
import com.netease.yq.common.adsdk.ad.AdInfo
import com.netease.yq.common.adsdk.feeds.RewardFeedsAdInfo
import com.netease.yq.common.adsdk.feeds.framework.TaskResult
import com.netease.yq.common.adsdk.tools.ContextHelper
import java.math.BigDecimal

class BDRewardSignDrawFeedsTaskResult(
    context: Context,
    pos: Int,
    private val nativeResponse: NativeResponse?,
    ad: AdInfo?,
    private val bdFeedAdListeners: List<BaiduNativeManager.FeedAdListener>?,
    code: Int = 0,
    msg: String? = null

) : TaskResult(pos, ad, code, msg) {

    /**
     * Set by the task after a successful fill and left null on error results.
     */
    var bidPrice: BigDecimal? = null

    /**
     * Reapplies bidPrice after the base update, so a newly supplied AdInfo keeps the task's price;
     * a null bidPrice leaves the ad's own value alone.
     */
    override fun updateAd(ad: AdInfo?) {
        super.updateAd(ad)
        if(bidPrice != null){
            this.ad?.bidPrice = bidPrice
        }
    }

    override fun wrapAdInfo(): Any {
        val rewardFeedsAdInfo =
            RewardFeedsAdInfo(pos, nativeResponse, ad, bdFeedAdListeners)
        // Error results, which have no response, get the wrapper without a view.
        if(nativeResponse == null) return rewardFeedsAdInfo

        // Only responses with a non-empty video URL get an XNativeView, built on the application
        // context and bound to the response; each call creates a new view.
        if (!TextUtils.isEmpty(nativeResponse.videoUrl)) {
           rewardFeedsAdInfo.bdXNativeView = XNativeView(ContextHelper.getAppContext()).apply {
                setNativeItem(nativeResponse)
            }
        }
        
        return rewardFeedsAdInfo
    }

    override fun getAdSource(): Int {
        return ad?.adSource ?: -1
    }

    /**
     * withError always passes a null response and withSuccess passes the task's first response, so
     * the chosen factory settles this value.
     */
    override fun isSuccess(): Boolean {
        return nativeResponse != null
    }

    companion object {
        @JvmStatic
        fun withError(
            context: Context,
            pos: Int,
            ad: AdInfo?,
            errorCode: Int,
            errorMsg: String?
        ): BDRewardSignDrawFeedsTaskResult {
            return BDRewardSignDrawFeedsTaskResult(
                context,
                pos,
                null,
                ad,
                null,
                errorCode,
                errorMsg
            )
        }

        @JvmStatic
        fun withSuccess(
            context: Context,
            pos: Int,
            nativeResponse: NativeResponse?,
            ad: AdInfo?,
            bdFeedAdListeners: List<BaiduNativeManager.FeedAdListener>?
        ): BDRewardSignDrawFeedsTaskResult {
            return BDRewardSignDrawFeedsTaskResult(
                context,
                pos,
                nativeResponse,
                ad,
                bdFeedAdListeners,
                0,
                null
            )
        }
    }
}
