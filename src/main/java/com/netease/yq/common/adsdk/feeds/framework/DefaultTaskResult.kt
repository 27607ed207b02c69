/*
 * Wraps a feeds ad into a FeedsAdInfo. When the ad has a video URL, it also attaches a
 * DspMediaView created from the given context. Success here means only that the ad is non-null;
 * the code is ignored.
 */
package com.netease.yq.common.adsdk.feeds.framework

import android.content.Context
import com.netease.yq.common.adsdk.R
import com.netease.yq.common.adsdk.ad.AdInfo
import com.netease.yq.common.adsdk.model.FeedsAdInfo
import com.netease.yq.common.adsdk.view.video.DspMediaView

/**
 *  feeds流广告任务结果
 */
class DefaultTaskResult(context: Context, pos: Int, ad: AdInfo?, code: Int = 0, msg: String? = null) : TaskResult(pos, ad, code, msg) {

    /**
     * Created while the object is constructed, for every result, including image ads and a null
     * ad. It is given the fixed id yq_ad_dsp_media_view.
     */
    private val dspMediaView: DspMediaView = DspMediaView(context).also {
        it.id = R.id.yq_ad_dsp_media_view
    }

    override fun wrapAdInfo(): FeedsAdInfo {
        val feedsAdInfo=FeedsAdInfo(pos,ad)
        // Each call builds a new FeedsAdInfo, but all of them share this single dspMediaView
        // instance. An ad with a null or empty videoURL gets no view.
        if (!ad?.videoURL.isNullOrEmpty()){
            feedsAdInfo.dspMediaView = dspMediaView
        }
        return feedsAdInfo
    }

    override fun isSuccess(): Boolean {
        return ad != null
    }

    override fun getAdSource(): Int
        {
            return ad?.adSource ?: 0
        }

    companion object {
        @JvmStatic
        fun withSuccess(context: Context, pos: Int, ad: AdInfo?): TaskResult {
            return DefaultTaskResult(context, pos, ad)
        }
    }

}
