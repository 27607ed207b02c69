/*
 * Holds the outcome of a Baidu splash draw ad request for the feed framework. The companion
 * factories build either an error result with no response or a success result holding the
 * NativeResponse. wrapAdInfo later turns the result into a SplashAdInfo for display.
 */
package com.netease.yq.common.adsdk.feeds.framework.baidu

import android.content.Context
import android.text.TextUtils
import com.baidu.mobads.sdk.api.NativeResponse
import com.baidu.mobads.sdk.api.XNativeView
import com.netease.yq.common.adsdk.ad.AdInfo
import com.netease.yq.common.adsdk.feeds.framework.SplashAdInfo
import com.netease.yq.common.adsdk.feeds.framework.TaskResult
import com.netease.yq.common.adsdk.tools.ContextHelper
import java.math.BigDecimal
import kotlin.jvm.JvmStatic

class BDSplashDrawFeedsTaskResult(
    context: Context,
    pos: Int,
    private val nativeResponse: NativeResponse?,
    ad: AdInfo?,
    code: Int = 0,
    msg: String? = null
) : TaskResult(pos, ad, code, msg) {

    companion object {

        @JvmStatic
        fun withError(context: Context, pos: Int, ad: AdInfo?, errCode: Int, msg: String?): BDSplashDrawFeedsTaskResult {
            return BDSplashDrawFeedsTaskResult(context, pos, null, ad,errCode,msg)
        }

        @JvmStatic
        fun withSuccess(context: Context, pos: Int, nativeResponse: NativeResponse?, ad: AdInfo?): BDSplashDrawFeedsTaskResult {
            return BDSplashDrawFeedsTaskResult(context, pos, nativeResponse, ad)
        }

    }

    /**
     * Set by the task right after withSuccess and left null on error results. When it is null,
     * updateAd does not change the ad's price.
     */
    var bidPrice: BigDecimal? = null

    override fun updateAd(ad: AdInfo?) {
        super.updateAd(ad)
        bidPrice?.let {
            this.ad?.bidPrice = it
        }

    }

    override fun wrapAdInfo(): Any {
        return SplashAdInfo(pos, nativeResponse, ad).apply {
            // A video view is created only when the response has a non-empty video URL. The view
            // uses the application context and is bound to the response.
            if (nativeResponse != null && !TextUtils.isEmpty(nativeResponse.videoUrl)) {
                bdXNativeView = XNativeView(ContextHelper.getAppContext())
                bdXNativeView?.setNativeItem(nativeResponse)
            }
        }
    }

    override fun isSuccess(): Boolean {
        // Error results are built with a null response, so this is false for every withError
        // result.
        return nativeResponse != null
    }

    override fun getAdSource(): Int {
        if (ad != null) {
            return ad!!.adSource
        }
        return -1
    }

}
