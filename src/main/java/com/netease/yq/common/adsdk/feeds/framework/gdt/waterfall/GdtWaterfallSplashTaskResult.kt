/*
 * Result of a GDT splash waterfall task. withError stores only the code and message, while
 * withSuccess stores the SplashAD and the task's listener list. wrapAdInfo bundles these with the
 * position and AdInfo into a SplashAdInfo for whoever shows the splash.
 */
package com.netease.yq.common.adsdk.feeds.framework.gdt.waterfall

import com.netease.yq.common.adsdk.ad.AdInfo
import com.netease.yq.common.adsdk.feeds.framework.SplashAdInfo
import com.netease.yq.common.adsdk.feeds.framework.TaskResult
import com.qq.e.ads.splash.SplashAD
import com.qq.e.ads.splash.SplashADListener

internal class GdtWaterfallSplashTaskResult(
    pos: Int, private val gdtAd: SplashAD?, ad: AdInfo?,
    private val gdtAdListeners: List<SplashADListener>? = null, code: Int = 0, msg: String? = null
) : TaskResult(pos, ad, code, msg) {

    companion object {

        @JvmStatic
        fun withError(pos: Int, ad: AdInfo?, code: Int, msg: String?): GdtWaterfallSplashTaskResult {
            // Both the SplashAD and the listener list stay null on error results.
            return GdtWaterfallSplashTaskResult(pos, null, ad, null, code, msg)
        }

        @JvmStatic
        fun withSuccess(
            pos: Int, gdtAd: SplashAD?,
            ad: AdInfo?, gdtListeners: List<SplashADListener>?
        ): GdtWaterfallSplashTaskResult {
            return GdtWaterfallSplashTaskResult(pos, gdtAd, ad, gdtListeners)
        }
    }

    /**
     * Falls back to -1 when no AdInfo is attached.
     */
    override fun getAdSource() = ad?.adSource ?: -1

    override fun isSuccess(): Boolean {
        // Success rests on the SplashAD alone, and code and msg are not consulted.
        return gdtAd != null
    }

    override fun wrapAdInfo(): Any {
        // The listener list passed here is the task's live list, so subscribers added through
        // SplashAdInfo can receive the later SDK events.
        return SplashAdInfo(pos, gdtAd, gdtAdListeners, ad)
    }
}
