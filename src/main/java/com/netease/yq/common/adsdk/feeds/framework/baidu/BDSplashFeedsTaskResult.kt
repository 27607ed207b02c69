/*
 * Wraps the outcome of a Baidu native ad request for a splash position into a TaskResult. Success
 * depends only on whether a NativeResponse is present: withError builds a result without one, and
 * withSuccess builds one with it and the feed listeners. A bidPrice set after construction is
 * copied onto the AdInfo each time updateAd runs. wrapAdInfo bundles the response, ad and
 * listeners into a SplashAdInfo, and adds an XNativeView bound to the response when it has a video
 * URL.
 */
package com.netease.yq.common.adsdk.feeds.framework.baidu

import android.content.Context
import android.text.TextUtils
import com.baidu.mobads.sdk.api.BaiduNativeManager
import com.baidu.mobads.sdk.api.NativeResponse
import com.baidu.mobads.sdk.api.XNativeView
import com.netease.yq.common.adsdk.ad.AdInfo
import com.netease.yq.common.adsdk.feeds.framework.SplashAdInfo
import com.netease.yq.common.adsdk.feeds.framework.TaskResult
import com.netease.yq.common.adsdk.tools.ContextHelper
import java.math.BigDecimal

class BDSplashFeedsTaskResult(
    context: Context, pos: Int,
    private val nativeResponse: NativeResponse?,
    ad: AdInfo?,
    private val bdFeedAdListeners: List<BaiduNativeManager.FeedAdListener>?,
    code: Int = 0, msg: String? = null
) : TaskResult(pos, ad, code, msg) {

    /**
     * 代表价格
     */
    var bidPrice: BigDecimal? = null

    companion object {

        @JvmStatic
        fun withError(
            context: Context, pos: Int,
            ad: AdInfo?, code: Int,
            msg: String?
        ): BDSplashFeedsTaskResult {
            return BDSplashFeedsTaskResult(context, pos, null, ad, null, code,
                msg)
        }

        @JvmStatic
        fun withSuccess(
            context: Context, pos: Int,
            nativeResponse: NativeResponse?,
            ad: AdInfo?, bdFeedAdListeners: List<BaiduNativeManager.FeedAdListener>?
        ): BDSplashFeedsTaskResult {
            return BDSplashFeedsTaskResult(context, pos, nativeResponse, ad, bdFeedAdListeners)
        }
    }

    /**
     * Error results carry a null response, so this is false for every result built by withError.
     */
    override fun isSuccess(): Boolean = nativeResponse != null

    /**
     * With no ad attached the source is reported as -1.
     */
    override fun getAdSource(): Int = ad?.adSource ?: -1

    /**
     * After the base update, bidPrice is written again onto the ad this result holds, so a price
     * set here is kept when the ad is replaced; a null bidPrice leaves the ad's own price as it
     * is.
     */
    override fun updateAd(ad: AdInfo?) {
        super.updateAd(ad)
        if (bidPrice != null) {
            this.ad?.bidPrice = bidPrice
        }
    }

    override fun wrapAdInfo(): Any {
        val splashAdInfo = SplashAdInfo(pos, nativeResponse, ad, bdFeedAdListeners)
        // Only responses with a non-empty videoUrl get a native view; image-only responses return
        // the SplashAdInfo without one.
        if (null != nativeResponse && !TextUtils.isEmpty(nativeResponse.videoUrl)) {
            // The view is created from the application context from ContextHelper, not from a
            // context passed to this result.
            val context: Context = ContextHelper.getAppContext()
            val bdXNativeView = XNativeView(context)
            splashAdInfo.bdXNativeView = bdXNativeView
            val adInfo = splashAdInfo.bdXNativeView
            adInfo?.setNativeItem(nativeResponse)
        }
        return splashAdInfo
    }


}
