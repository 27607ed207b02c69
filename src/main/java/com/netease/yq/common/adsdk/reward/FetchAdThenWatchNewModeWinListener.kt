/*
 * Reports the winning ad of a PageWork round: if the result holds an ad, it tracks an "ad-67"
 * event with the ad's identifiers and bid-price ext, then stamps the start time on the ad and
 * sends the wait through track310. A result without an ad is ignored.
 */
package com.netease.yq.common.adsdk.reward

import android.os.SystemClock
import com.netease.yq.common.adsdk.aggregation.AdTrackerUtil
import com.netease.yq.common.adsdk.feeds.framework.PageWork
import com.netease.yq.common.adsdk.feeds.framework.TaskResult
import com.netease.yq.common.adsdk.track.AdNewTracker
import com.netease.yq.common.adsdk.track.AdTracker
import java.util.HashMap

class FetchAdThenWatchNewModeWinListener(private val beginTime: Long) : PageWork.OnAdWinningListener {
    override fun onAdWinning(result: TaskResult) {
        result.ad?.let { ad ->
            val stable = beginTime
            val eventId310 = "ad-67"
            val map: MutableMap<String, String> = HashMap()
            map["ad_source"] = "${ad.adSource}"
            map["slotId"] = ad.slotId
            map["req_uid"] = ad.reqUid
            map["adCategory"] = ad.category
            map["location"] = ad.location
            map["req_id"] = ad.localReqId
            map["ext"] =
                AdTrackerUtil.genExtForBidPriceForReward(ad)
            AdTracker.trackEventMap(eventId310, map)
            //等待时长
            ad.beginTime = stable
            // beginTime must come from uptimeMillis too; e.g. begin 1000 and now 1450 give 450 ms.
            val waitTime = SystemClock.uptimeMillis() - stable
            AdNewTracker.track310(ad, false, waitTime)
        }
    }
}
