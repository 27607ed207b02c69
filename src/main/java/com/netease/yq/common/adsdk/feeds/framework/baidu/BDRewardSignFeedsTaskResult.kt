/*
 * Carries the outcome of one Baidu feed task, where success means only that a native response is
 * present. withError leaves the response and listeners null and keeps the error code and message,
 * while withSuccess keeps both with code 0. The task sets bidPrice after construction, and
 * updateAd then copies it onto the ad. wrapAdInfo packs the response, ad and listeners into a
 * RewardFeedsAdInfo and adds a video view when the response has a video URL.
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

/**
 * 百度信息流任务结果
 */
class BDRewardSignFeedsTaskResult(context: Context, pos: Int, private val nativeResponse: NativeResponse?, ad: AdInfo?, private val bdFeedAdListeners : List<BaiduNativeManager.FeedAdListener>?, code: Int = 0, msg: String? = null) : TaskResult(pos, ad, code, msg) {

    /**
     * Null on error results, and updateAd then leaves the ad's price alone.
     */
    var bidPrice : BigDecimal? = null

    override fun isSuccess(): Boolean {
        return nativeResponse != null
    }

    /**
     * The price is copied onto this.ad after super.updateAd runs, and only when both bidPrice and
     * this.ad are non-null.
     */
    override fun updateAd(ad: AdInfo?) {
        super.updateAd(ad)
        this.bidPrice?.let { bidPrice->
            this.ad?.let { it1 ->
                it1.bidPrice = bidPrice
            }
        }
    }

    override fun getAdSource(): Int = ad?.adSource ?: -1

    override fun wrapAdInfo(): Any {
        var rewardFeedsAdInfo = RewardFeedsAdInfo(pos, nativeResponse, ad,bdFeedAdListeners)
        // The video view is built with the application context and is only created for a response
        // with a non-empty videoUrl.
        if (nativeResponse!=null && !TextUtils.isEmpty(nativeResponse.videoUrl)) {
            rewardFeedsAdInfo.bdXNativeView = XNativeView(ContextHelper.getAppContext())
            rewardFeedsAdInfo.bdXNativeView?.setNativeItem(nativeResponse)
        }
        return rewardFeedsAdInfo
    }

    companion object {

        @JvmStatic
        fun withError(context: Context, pos: Int, ad: AdInfo?, code: Int, msg: String?): BDRewardSignFeedsTaskResult {
            return BDRewardSignFeedsTaskResult(context, pos, null, ad, null, code, msg)
        }

        @JvmStatic
        fun withSuccess(context: Context, pos: Int, nativeResponse: NativeResponse?, ad: AdInfo?, bdFeedAdListeners : List<BaiduNativeManager.FeedAdListener>?): BDRewardSignFeedsTaskResult {
            return BDRewardSignFeedsTaskResult(context, pos, nativeResponse, ad,bdFeedAdListeners)
        }
    }
}
