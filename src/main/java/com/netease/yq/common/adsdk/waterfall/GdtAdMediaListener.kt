/*
 * Reacts to the video playback events of one Gdt unified native ad. Once the video is ready, it
 * mutes the ad's video. On a playback error, it reports the error code and message as a tracked
 * issue and also logs them. Every other playback callback is left empty.
 */
package com.netease.yq.common.adsdk.waterfall

import com.netease.yq.common.adsdk.tools.issue.Issue
import com.netease.yq.common.adsdk.tools.issue.IssueTracker
import com.netease.yq.common.adsdk.tools.log.AdLog
import com.qq.e.ads.nativ.NativeADMediaListener
import com.qq.e.ads.nativ.NativeUnifiedADData
import com.qq.e.comm.util.AdError
import org.json.JSONObject

class GdtAdMediaListener(private val gdtAd: NativeUnifiedADData) : NativeADMediaListener {
    override fun onVideoInit() {}

    override fun onVideoLoading() {}

    override fun onVideoReady() {
        gdtAd.setVideoMute(true)
    }

    override fun onVideoLoaded(videoDuration: Int) {}

    override fun onVideoStart() {}

    override fun onVideoPause() {}

    override fun onVideoResume() {}

    override fun onVideoClicked() {}

    override fun onVideoError(adError: AdError?) {
        val issueCode = Issue.YLHError313
        val map = JSONObject()
        // With a null error, both fields become the text "null", because toString is called on the
        // nullable result.
        map.put("code", adError?.errorCode.toString())
        map.put("errorMsg", adError?.errorMsg.toString())
        IssueTracker.track(issueCode, map.toString())

        AdLog.e("YQWaterfallAdView", "优量汇视频播放异常 ${adError?.errorCode}  ${adError?.errorMsg}")
    }

    override fun onVideoCompleted() {}

    override fun onVideoStop() {}
}
