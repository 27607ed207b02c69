/*
 * Shows a preloaded rewarded ad through the OSETRewardAd held in a RewardAdInfo, and turns the ad
 * SDK's callbacks into OnWatchListener calls, tracking events and core log entries. show()
 * registers one anonymous OSETRewardListener. In it, onShow records an exposure, onClick records a
 * click and hands it to an SdkAdClickProcess, and onReward sets watchCurAdSuccess and reports the
 * reward. onClose reads that flag to choose between a successful watch and an aborted one. The
 * flag is the only state the callbacks share, so onReward must arrive before onClose for the watch
 * to count.
 */
package com.netease.yq.common.adsdk.reward.qidian

import android.app.Activity
import com.kc.openset.ad.listener.OSETRewardListener
import com.kc.openset.ad.reward.OSETRewardAd
import com.netease.yq.common.adsdk.ad.AdInfo
import com.netease.yq.common.adsdk.ad.document.AdMonitorParam
import com.netease.yq.common.adsdk.aggregation.AdTrackerUtil
import com.netease.yq.common.adsdk.feeds.framework.RewardAdInfo
import com.netease.yq.common.adsdk.feeds.framework.ext.toJsonObject
import com.netease.yq.common.adsdk.log.AdCoreLog
import com.netease.yq.common.adsdk.log.AdEventType
import com.netease.yq.common.adsdk.log.AdModuleType
import com.netease.yq.common.adsdk.reward.OnWatchListener
import com.netease.yq.common.adsdk.reward.RewardAdDisplay
import com.netease.yq.common.adsdk.tools.hook.SdkAdClickProcess
import com.netease.yq.common.adsdk.tools.log.AdType
import com.netease.yq.common.adsdk.tools.log.RewardLog
import com.netease.yq.common.adsdk.tools.utils.UiUtils
import com.netease.yq.common.adsdk.track.AdTracker
import java.util.HashMap

class QDRewardAdDisplay(
    context: Activity,
    rewardAdInfo: RewardAdInfo,
    listener: OnWatchListener?
) :
    RewardAdDisplay(context, rewardAdInfo, listener) {
    private val adInfo: AdInfo? = rewardAdInfo.adInfo
    /**
     * This may be null. show() dereferences it with !!, so a missing ad throws inside the try and
     * is reported as onFetchedFailure with a false result.
     */
    private val qdRewardAd: OSETRewardAd? = rewardAdInfo.qdRewardAd
    /**
     * Only onReward sets this, and nothing in this class clears it. Once a reward has been
     * granted, every later onClose on this instance reports success.
     */
    private var watchCurAdSuccess = false;
    companion object {
        const val TAG: String = "QDRewardAdDisplay"
    }

    /**
     * Returns true as soon as showAd returns without throwing. onFetchedSuccess fires at that
     * point, before the SDK confirms display. A later SDK onError still calls onFetchedFailure
     * separately, so one call can produce both notifications.
     */
    override fun show(): Boolean {
        return try {
            this.qdRewardAd!!.showAd(context, object : OSETRewardListener {
                override fun onClick() {
                    RewardLog.i(TAG, "onClick adSource:" + adInfo?.adSource)
                    adInfo?.onClick(false)
                    adInfo?.let { qdInfo ->
                        val map: MutableMap<String, String> = HashMap()
                        map["ad_source"] = qdInfo.adSource.toString()
                        map["slotId"] = qdInfo.slotId
                        map["req_uid"] = qdInfo.reqUid
                        map["adCategory"] = qdInfo.category
                        map["location"] = qdInfo.location
                        map["req_id"] = qdInfo.localReqId
                        // Clicks carry an ext value built from the ad info. The reward event below
                        // sends an empty ext instead.
                        map["ext"] = AdTrackerUtil.genExtForClickForReward(qdInfo)
                        AdTracker.trackEventMap("ad-83", map)
                        AdCoreLog.i(
                            AdModuleType.Reward,
                            "${qdInfo.category}-${qdInfo.location}",
                            AdEventType.Click, qdInfo.localReqId.toString(),
                            200,
                            "广告点击成功", qdInfo.adInfoJsonStr.toString()
                        )
                        // An anonymous subclass with no overrides is created and doSdkAdClick runs
                        // at once. It reuses the same event id, and its extra map holds the type
                        // name and the ad info as JSON.
                        object : SdkAdClickProcess(
                            context,
                            qdInfo,
                            AdMonitorParam.newClickBuilder().build(),
                            AdType.QD,
                            "ad-83",
                            mapOf(
                                "adTypeName" to AdType.QD.toName(),
                                "adInfo" to qdInfo.toJsonObject().toString(),
                            ),
                        ) {}.doSdkAdClick()
                    }
                }

                override fun onClose() {
                    RewardLog.i(TAG, "onClose adSource:" + adInfo?.adSource + " watchCurAdSuccess:" + watchCurAdSuccess)
                    // Example: if the user closes before onReward, the flag is still false and
                    // onAbortWatch is called. If onReward came first, onWatchedSuccess(adInfo,
                    // true) is called.
                    if (watchCurAdSuccess) listener?.onWatchedSuccess(adInfo,true) else listener?.onAbortWatch(adInfo)
                     // Teardown is deferred by 500 ms on the UI thread and runs only after the
                     // listener has been notified.
                     UiUtils.runOnUiThread(
                       { this@QDRewardAdDisplay.onDestroy() }, 500L
                   )
                }

                override fun onError(code: String?, msg: String?) {
                    /**
                     * 广告出错
                     * @param code 返回code码
                     * @param msg 错误信息
                     */
                    RewardLog.i(TAG, "onError code=" + code + " msg=" + msg + " adSource:" + adInfo?.adSource)
                    // SDK playback errors reach the listener as a fetch failure, the same call the
                    // exception path in show() makes.
                    listener?.onFetchedFailure()
                }

                override fun onReward() {
                    RewardLog.i(TAG, "onReward adSource:" + adInfo?.adSource)
                    // The flag is set before the null check on adInfo, so the close still counts
                    // as success even when adInfo is null.
                    watchCurAdSuccess = true;
                    adInfo?.let { qdInfo ->
                        val map: MutableMap<String, String> = HashMap()
                        map["ad_source"] = qdInfo.adSource.toString()
                        map["slotId"] = qdInfo.slotId
                        map["req_uid"] = qdInfo.reqUid
                        map["adCategory"] = qdInfo.category
                        map["location"] = qdInfo.location
                        map["req_id"] = qdInfo.localReqId
                        map["ext"] = ""
                        AdTracker.trackEventMap("ad-89", map)
                        AdCoreLog.i(
                            AdModuleType.Reward,
                            "${qdInfo.category}-${qdInfo.location}",
                            AdEventType.Reward, qdInfo.localReqId.toString(),
                            200,
                            "奖励条件达成", qdInfo.adInfoJsonStr.toString()
                        )
                        // The reward is handed to the listener only when adInfo is non-null, after
                        // the tracking event and the core log.
                        listener?.onExchangeReward(adInfo)
                    }
                    // trackReward(0) is also skipped when adInfo is null, through the safe call.
                    adInfo?.trackReward(0)
                }

                override fun onShow() {
                    /**
                     * 广告展示
                     */
                    RewardLog.i(TAG, "onShow adSource:" + adInfo?.adSource)
                    // The show is counted on the ad info before the exposure event is tracked.
                    adInfo?.addShow()

                    adInfo?.let { qdInfo ->
                        val map: MutableMap<String, String> = HashMap()
                        map["ad_source"] = qdInfo.adSource.toString()
                        map["slotId"] = qdInfo.slotId
                        map["req_uid"] = qdInfo.reqUid
                        map["adCategory"] = qdInfo.category
                        map["location"] = qdInfo.location
                        map["req_id"] = qdInfo.localReqId
                        map["ext"] = AdTrackerUtil.genExtForExposureForReward(qdInfo)
                        AdTracker.trackEventMap("ad-82", map)
                        AdCoreLog.i(
                            AdModuleType.Reward,
                            "${qdInfo.category}-${qdInfo.location}",
                            AdEventType.Exposure, qdInfo.localReqId.toString(),
                            200,
                            "广告曝光成功", qdInfo.adInfoJsonStr.toString()
                        )
                    }
                }

                override fun onServiceResponse(i: Int) {
                    /**
                     * 服务器响应
                     * @param i 响应值
                     */
                    RewardLog.i(TAG, "onServiceResponse i=" + i + " adSource:" + adInfo?.adSource)
                }

                override fun onVideoEnd() {
                    /**
                     * 视频播放结束
                     */
                    RewardLog.i(TAG, "onVideoEnd adSource:" + adInfo?.adSource)
                }

                override fun onVideoStart() {
                    /**
                     * 视频播放开始
                     */
                    RewardLog.i(TAG, "onVideoStart adSource:" + adInfo?.adSource)
                }
            })
            // This log is reached only when showAd returned without throwing.
            RewardLog.i(
                AdType.QD,
                TAG,
                "跳转激励广告成功 adSource:" + adInfo?.adSource + " slotId:" + adInfo?.slotId
            )
            listener?.onFetchedSuccess()
            true
        } catch (e: Exception) {
            // Any Exception raised while starting the ad lands here, including the
            // NullPointerException from a missing qdRewardAd. The listener then gets
            // onFetchedFailure and show() returns false.
            RewardLog.e(
                AdType.QD,
                TAG,
                "跳转激励广告异常 adSource:" + adInfo?.adSource + " slotId:" + adInfo?.slotId + " exception:" + e
            )
            listener?.onFetchedFailure()
            false
        }
    }

    /**
     * The body is empty, so the delayed call scheduled from onClose does nothing in this class.
     */
    override fun onDestroy() {
    }
}
