/*
 * Logs each video playback event of a Sigmob native feed ad at debug level and does nothing else.
 * The error callback also adds the error code and message to its log line.
 */
package com.netease.yq.common.adsdk.waterfall

import com.netease.yq.common.adsdk.tools.log.AdLog
import com.sigmob.windad.WindAdError
import com.sigmob.windad.natives.WindNativeAdData

class SigmobAdMediaListener : WindNativeAdData.NativeADMediaListener {

    override fun onVideoLoad() {
        AdLog.d("【广告视图】sigmob 信息流广告onVideoLoad")
    }

    override fun onVideoError(error: WindAdError) {
        AdLog.d("【广告视图】sigmob 信息流广告onVideoError" + error.errorCode + " " + error.message)
    }

    override fun onVideoStart() {
        AdLog.d("【广告视图】sigmob 信息流广告onVideoStart")
    }

    override fun onVideoPause() {
        AdLog.d("【广告视图】sigmob 信息流广告onVideoPause")
    }

    override fun onVideoResume() {
        AdLog.d("【广告视图】sigmob 信息流广告onVideoResume")
    }

    override fun onVideoCompleted() {
        AdLog.d("【广告视图】sigmob 信息流广告onVideoCompleted")
    }
}
