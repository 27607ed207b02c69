/*
 * Holds the outcome of a Baidu reward feed load and turns a loaded NativeResponse into a
 * RewardAdInfo for display. A null response marks the result as failed, which is how withError
 * builds its results.
 */
package com.netease.yq.common.adsdk.feeds.framework.baidu

import android.content.Context
import android.text.TextUtils
import com.baidu.mobads.sdk.api.NativeResponse
import com.baidu.mobads.sdk.api.XNativeView
import com.netease.yq.common.adsdk.ad.AdInfo
import com.netease.yq.common.adsdk.feeds.framework.RewardAdInfo
import com.netease.yq.common.adsdk.feeds.framework.TaskResult
import com.netease.yq.common.adsdk.tools.ContextHelper
import java.math.BigDecimal

class BDRewardFeedTaskResult(context: Context, pos: Int,
                                      private val nativeResponse: NativeResponse?,
                                      ad: AdInfo?, code: Int = 0, msg: String? = null) : TaskResult(pos, ad, code, msg) {

    /**
     * The loading task sets this after the result is created; updateAd copies it onto the AdInfo.
     */
    var bidPrice: BigDecimal? = null

    override fun wrapAdInfo(): Any {
        val adInfo = RewardAdInfo(nativeResponse,ad)
        // An XNativeView on the application context is attached only when the response has a video
        // URL.
        if (nativeResponse != null && !TextUtils.isEmpty(nativeResponse.getVideoUrl())) {
            adInfo.bdXNativeView = XNativeView(ContextHelper.getAppContext())
            adInfo.bdXNativeView?.setNativeItem(nativeResponse)
        }
        return adInfo
    }

    override fun getAdSource(): Int {
        return ad?.adSource ?: -1
    }

    override fun updateAd(ad: AdInfo?) {
        super.updateAd(ad)
        // This writes to this.ad as it stands after super.updateAd, and only when a bid price was
        // set.
        if(null != bidPrice){
            this.ad?.bidPrice = bidPrice
        }
    }

    override fun isSuccess(): Boolean {
        // withSuccess given a null response would also count as a failure here.
        return nativeResponse != null
    }

    companion object {

        @JvmStatic
        fun withError(context: Context, pos: Int, ad: AdInfo?, code: Int, msg: String?): BDRewardFeedTaskResult {
            return BDRewardFeedTaskResult(context, pos, null, ad,code, msg)
        }

        @JvmStatic
        fun withSuccess(context: Context, pos: Int, nativeResponse: NativeResponse?, ad: AdInfo?): BDRewardFeedTaskResult {
            return BDRewardFeedTaskResult(context, pos,nativeResponse, ad)
        }
    }

}
