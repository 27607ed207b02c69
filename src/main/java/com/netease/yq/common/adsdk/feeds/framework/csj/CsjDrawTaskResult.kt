/*
 * Carries the outcome of CsjDrawTask: the loaded TTDrawFeedAd plus the position, ad info, code and
 * message kept by TaskResult. withError leaves csjAd null, and withSuccess leaves code 0 and msg
 * null.
 */
package com.netease.yq.common.adsdk.feeds.framework.csj

import com.bytedance.sdk.openadsdk.TTDrawFeedAd
import com.netease.yq.common.adsdk.ad.AdInfo
import com.netease.yq.common.adsdk.feeds.framework.TaskResult
import com.netease.yq.common.adsdk.model.UnityAdInfo

class CsjDrawTaskResult(
    pos: Int,
    val csjAd: TTDrawFeedAd?,
    ad: AdInfo?,
    code: Int = 0,
    msg: String? = null
) : TaskResult(pos, ad, code, msg) {

    companion object {

        @JvmStatic
        fun withError(pos: Int, ad: AdInfo?, code: Int, msg: String?): CsjDrawTaskResult {
            return CsjDrawTaskResult(pos, null, ad, code, msg)
        }

        @JvmStatic
        fun withSuccess(pos: Int, csjAd: TTDrawFeedAd?, ad: AdInfo?): CsjDrawTaskResult {
            return CsjDrawTaskResult(pos, csjAd, ad)
        }
    }

    override fun getAdSource(): Int {
        return ad?.adSource ?: -1
    }

    /**
     * Success depends only on csjAd being non-null, not on the code.
     */
    override fun isSuccess(): Boolean {
        return csjAd != null
    }

    /**
     * Packs the ad info and draw ad into a UnityAdInfo, with null as its third argument.
     */
    override fun wrapAdInfo(): Any {
        return UnityAdInfo(ad, csjAd, null)
    }
}
