/*
 * Holds the outcome of a splash prefetch task and turns it into a SplashAdInfo for display.
 * Success needs both a non-null ad and code 0, so a result made by withError counts as failed even
 * when it carries an ad.
 */
package com.netease.yq.common.adsdk.feeds.framework

import com.netease.yq.common.adsdk.ad.AdInfo

/**
 *  开屏任务结果
 */
class DefaultSplashTaskResult(pos: Int, ad: AdInfo?, code: Int = 0, msg: String? = null) : TaskResult(pos, ad, code, msg) {

    override fun wrapAdInfo(): SplashAdInfo {
        return SplashAdInfo(pos, ad)
    }

    override fun isSuccess(): Boolean {
        return ad != null && code == 0
    }

    override fun getAdSource(): Int
        {
            // Reports 0 for a missing ad, while DefaultSplashTask.getAdSource returns -1.
            return ad?.adSource ?: 0
        }

    companion object {
        @JvmStatic
        fun withSuccess(pos: Int, ad: AdInfo?): TaskResult {
            return DefaultSplashTaskResult(pos, ad)
        }

        fun withError(pos: Int, ad: AdInfo?, code: Int, msg: String?): TaskResult {
            return DefaultSplashTaskResult(pos, ad, code, msg)
        }
    }
}
