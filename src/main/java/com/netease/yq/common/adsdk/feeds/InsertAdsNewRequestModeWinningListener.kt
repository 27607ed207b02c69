/*
 * Reports the winning ad of an auction in the insert-ads new request mode. If the TaskResult
 * carries an ad, it sends event ad-67 with the ad's source, slot, request ids, category, location
 * and bid-price ext. It then stamps beginTime onto the ad, calls track310 with the elapsed uptime,
 * and logs a Win entry with code 200. A result without an ad is ignored.
 */
package com.netease.yq.common.adsdk.feeds

import android.os.SystemClock

import com.netease.yq.common.adsdk.aggregation.AdTrackerUtil
import com.netease.yq.common.adsdk.feeds.framework.PageWork
import com.netease.yq.common.adsdk.feeds.framework.TaskResult
import com.netease.yq.common.adsdk.log.AdCoreLog
import com.netease.yq.common.adsdk.log.AdEventType
import com.netease.yq.common.adsdk.track.AdNewTracker
import com.netease.yq.common.adsdk.track.AdTracker

internal class InsertAdsNewRequestModeWinningListener(
    private val beginTime: Long
) : PageWork.OnAdWinningListener {


    override fun onAdWinning(result: TaskResult) {
        result.ad?.let { winAd ->
            val curTime = beginTime
            val params: MutableMap<String, String> = HashMap()
            params["ad_source"] = winAd.adSource.toString()
            params["slotId"] = winAd.slotId
            params["req_uid"] = winAd.reqUid
            params["adCategory"] = winAd.category
            params["location"] = winAd.location
            params["req_id"] = winAd.localReqId
            params["ext"] = AdTrackerUtil.genExtForBidPrice(winAd)
            AdTracker.trackEventMap("ad-67", params)
            winAd.beginTime = curTime
            AdNewTracker.track310(winAd, false, SystemClock.uptimeMillis() - curTime)
            AdCoreLog.i(
                winAd.adModuleType,
                winAd.adSubModule,
                AdEventType.Win,
                "${winAd.localReqId}",
                200,
                "竞价成功 adsouce=${winAd.adSource} slotId=${winAd.slotId}",
                winAd.adInfoJsonStr
            )
        }
    }
}
