/*
 * Result of a DSP insertion task that holds only a position and an AdInfo. It counts as successful
 * whenever that AdInfo is non-null, and it hands the AdInfo to callers wrapped in a UnityAdInfo.
 */
package com.netease.yq.common.adsdk.feeds.framework.dsp

import com.netease.yq.common.adsdk.ad.AdInfo
import com.netease.yq.common.adsdk.feeds.framework.TaskResult
import com.netease.yq.common.adsdk.model.UnityAdInfo

/**
 * Dsp任务执行结果
 */
class DspDrawTaskResult(
    pos: Int,
    ad: AdInfo?,
    code: Int = 0,
    msg: String? = null
) : TaskResult(pos, ad, code, msg) {

    override fun wrapAdInfo(): UnityAdInfo {
        return UnityAdInfo(ad)
    }

    override fun isSuccess(): Boolean {
        return ad != null
    }

    override fun getAdSource(): Int {
        return ad?.adSource ?: 0
    }

    companion object {
        @JvmStatic
        fun withSuccess(pos: Int, ad: AdInfo?): TaskResult {
            return DspDrawTaskResult(pos, ad)
        }
    }

}
