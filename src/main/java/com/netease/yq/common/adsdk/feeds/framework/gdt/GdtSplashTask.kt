/*
 * Loads one GDT splash ad for a slot and reports the outcome to a Task.Callback as a
 * GdtSplashTaskResult. execute first checks the slot id and the token. If the GDT SDK is
 * initialized, it builds a SplashAD with a timeout chosen by boot mode and starts a full-screen
 * fetch; otherwise it records an issue and fails. The SDK listener tells the callback about load
 * success or failure before it relays each SDK event to the loadListener list, which also travels
 * in the success result. Exposure and click events also drive tracking, logging and click handling
 * on the AdInfo.
 */
package com.netease.yq.common.adsdk.feeds.framework.gdt

import android.content.Context
import android.os.SystemClock
import com.netease.yq.common.adsdk.ad.AdInfo
import com.netease.yq.common.adsdk.ad.document.AdMonitorParam
import com.netease.yq.common.adsdk.aggregation.AdTrackerUtil
import com.netease.yq.common.adsdk.aggregation.AggregationAdUtil
import com.netease.yq.common.adsdk.aggregation.SplashAdFetcher
import com.netease.yq.common.adsdk.dsp.gdt.GdtAdManager
import com.netease.yq.common.adsdk.feeds.framework.PageWork
import com.netease.yq.common.adsdk.feeds.framework.Task
import com.netease.yq.common.adsdk.feeds.framework.ext.isValidSdkAd
import com.netease.yq.common.adsdk.feeds.framework.ext.safeText
import com.netease.yq.common.adsdk.feeds.framework.ext.setECPMToAD
import com.netease.yq.common.adsdk.feeds.framework.ext.setECPMToSDK
import com.netease.yq.common.adsdk.feeds.framework.ext.toJsonObject
import com.netease.yq.common.adsdk.log.AdCoreLog
import com.netease.yq.common.adsdk.log.AdEventType
import com.netease.yq.common.adsdk.tools.adspy.SplashAdSpy
import com.netease.yq.common.adsdk.tools.hook.SdkAdClickProcess
import com.netease.yq.common.adsdk.tools.issue.Issue
import com.netease.yq.common.adsdk.tools.issue.IssueTracker
import com.netease.yq.common.adsdk.tools.log.AdType
import com.netease.yq.common.adsdk.tools.log.SplashLog
import com.netease.yq.common.adsdk.track.AdNewTracker
import com.netease.yq.common.adsdk.track.AdTracker
import com.netease.yq.common.adsdk.track.ColdBootUtils
import com.qq.e.ads.splash.SplashAD
import com.qq.e.ads.splash.SplashADListener
import com.qq.e.comm.util.AdError
import org.json.JSONObject

/**
 * GDT开屏任务
 */
class GdtSplashTask(context: Context, category: String?, insertedPos: Int, ad: AdInfo?,
                    val slotId: String?, extra: JSONObject?, logger: PageWork.Logger)
    : Task(context, category, insertedPos, ad, logger) {

    /**
     * Set once in init from the parsed extra: the hot-boot flag, then the cold-boot and hot-boot
     * wait times.
     */
    private val hotBoot: Boolean
    private val waitTimeForColdBoot: Int
    private val waitTimeForHotBoot: Int
    /**
     * Assigned in execute just before the fetch starts, and read later by the load and click
     * callbacks.
     */
    private var gdtAd: SplashAD? = null
    /**
     * Receives the relayed SDK events, iterated in insertion order after any handling of the
     * callback's own. This list object is passed into the success result.
     */
    private val loadListener = ArrayList<SplashADListener>()

    init {
        val parseResult = AggregationAdUtil.parseSplashSetting(extra)
        hotBoot = parseResult.first
        waitTimeForColdBoot = parseResult.second
        waitTimeForHotBoot = parseResult.third
    }

    override fun getName(): String = "GdtSplashTask-$slotId"
    override fun getAdSource(): Int = ad?.adSource ?: -1
    override fun getSdkSlotId(): String? = slotId

    override fun execute(callback: Task.Callback) {
        val tag = "GdtSplashTask-$category-pos($insertedPos)-hotBoot($hotBoot)"
        // One request id per execute call, stamped on every result of this run, including results
        // delivered later from SDK callbacks.
        val reqId = AdTrackerUtil.getReqId()
        // A missing or empty slot id fails at once with code 1357001, without touching the SDK.
        if (slotId.isNullOrEmpty()) {
            GdtSplashTaskResult.withError(insertedPos, ad, 1357001, null).also {
                it.fromReqId = reqId
                callback.onTaskFailure(it)
            }
            return
        }
        // A null ad also fails here, because ad?.ylhToken is then null.
        if (ad?.ylhToken.isNullOrEmpty()) {
            GdtSplashTaskResult.withError(insertedPos, ad, 1357004, null).also {
                it.fromReqId = reqId
                callback.onTaskFailure(it)
            }
            return
        }
        logger.i(AdType.GDT, tag, "execute slotId:$slotId initialized:${GdtAdManager.isInitialized()}")
        if (GdtAdManager.isInitialized()) {
            // With hotBoot true, the hot-boot wait time becomes the SplashAD fetch timeout;
            // otherwise the cold-boot one is used.
            val timeout: Int = if (hotBoot) waitTimeForHotBoot else waitTimeForColdBoot
            gdtAd = SplashAD(context, slotId, object : SplashADListener {
                // Dismiss, present and tick events are only relayed to the listeners, with no
                // handling here.
                override fun onADDismissed() {
                    for (listener: SplashADListener in loadListener) {
                        listener.onADDismissed()
                    }
                }

                // A null error falls back to code 1357000 with a null message; the task callback
                // is told before the listeners are.
                override fun onNoAD(error: AdError?) {
                    val result = GdtSplashTaskResult.withError(insertedPos, ad, error?.getErrorCode()
                            ?: 1357000, error?.getErrorMsg())
                    result.fromReqId = reqId
                    callback.onTaskFailure(result)
                    for (listener: SplashADListener in loadListener) {
                        listener.onNoAD(error)
                    }
                }

                override fun onADLoaded(expireTimestamp: Long) {
                    // The price falls back to 0 only when gdtAd is null; isValidSdkAd then decides
                    // whether the price is accepted.
                    val price: Int = gdtAd?.getECPM() ?: 0
                    if (ad.isValidSdkAd(price)) {
                        ad.setECPMToAD(price)

                        val result = GdtSplashTaskResult.withSuccess(insertedPos, gdtAd, ad, loadListener)
                        result.fromReqId = reqId
                        callback.onTaskSuccess(result)
                        for (listener: SplashADListener in loadListener) {
                            listener.onADLoaded(expireTimestamp)
                        }
                    } else {
                        // A rejected price is reported as failure 1357000 with the price in the
                        // message, and the listeners see onNoAD instead of onADLoaded.
                        val errorMsg = "无效的eCPM价格:${price}"
                        val result = GdtSplashTaskResult.withError(insertedPos, ad, 1357000, errorMsg)
                        result.fromReqId = reqId
                        callback.onTaskFailure(result)
                        for (listener: SplashADListener in loadListener) {
                            listener.onNoAD(AdError(1357000, errorMsg))
                        }
                    }
                }

                override fun onADPresent() {
                    for (listener: SplashADListener in loadListener) {
                        listener.onADPresent()
                    }
                }

                override fun onADExposure() {
                    SplashLog.i(AdType.GDT, TAG, "曝光 slotId:$slotId")
                    ad?.run {
                        gdtAd.setECPMToSDK(this@GdtSplashTask.ad)
                        this.addShow()
                        // Inside run, this is the AdInfo, so slotId, category and the other map
                        // values come from the AdInfo, not from the task's slotId parameter.
                        val map = HashMap<String, String>()
                        map["ad_source"] = this.adSource.toString()
                        map["slotId"] = this.slotId
                        map["adCategory"] = this.category
                        map["location"] = this.location
                        map["req_id"] = this.localReqId
                        map["req_uid"] = this.reqUid
                        map["ext"] = AdTrackerUtil.genExtForBoot(hotBoot)
                        AdTracker.trackEventMap("ad-1", map)
                        AdNewTracker.track311_312(this)
                        ColdBootUtils.onTrackOnAdShow()

                        AdCoreLog.i(adModuleType, this.adSubModule,
                                AdEventType.Exposure, localReqId, 200, "广告曝光", adInfoJsonStr)
                    }

                    // 添加曝光标记
                    SplashAdSpy.markAdExposed(ad)

                    // The exposure mark above sits outside the ad?.run block, so it is called even
                    // when ad is null, and the listeners are notified after it.
                    for (listener: SplashADListener in loadListener) {
                        listener.onADExposure()
                    }
                }

                override fun onADTick(millisUntilFinished: Long) {
                    for (listener: SplashADListener in loadListener) {
                        listener.onADTick(millisUntilFinished)
                    }
                }

                override fun onADClicked() {
                    SplashLog.i(AdType.GDT, TAG, "点击 slotId:$slotId")
                    ad?.run {
                        onClick(false)
                        val map = HashMap<String, String>()
                        map["ad_source"] = this.adSource.toString()
                        map["slotId"] = this.slotId
                        map["adCategory"] = this.category
                        map["location"] = this.location
                        map["req_id"] = this.localReqId
                        map["req_uid"] = this.reqUid
                        // Unlike the exposure event, the click ext is built from the AdInfo as
                        // well as the boot flag.
                        map["ext"] = AdTrackerUtil.genExtForBoot(hotBoot, this@GdtSplashTask.ad)
                        AdTracker.trackEventMap("ad-2", map)
                        AdNewTracker.track316(this)
                        AdCoreLog.i(adModuleType, this.adSubModule,
                                AdEventType.Click, localReqId, 200, "广告点击成功", adInfoJsonStr)

                        // Click handling receives the task's context, the AdInfo, a new click
                        // monitor param and extras that include the SDK's request_id, passed
                        // through safeText.
                        val clickContext = this@GdtSplashTask.context
                        val param = AdMonitorParam.newClickBuilder().build()
                        val clickExtra = mapOf(
                                "adTypeName" to AdType.GDT.toName(),
                                "adInfo" to this.toJsonObject().toString(),
                                "requestId" to safeText(gdtAd?.extraInfo?.get("request_id")?.toString()))
                        object : SdkAdClickProcess(clickContext, this, param, AdType.GDT, "ad-2", clickExtra) {
                        }.doSdkAdClick()
                    }

                    // 添加点击标记
                    SplashAdSpy.markAdClicked(ad)

                    // The click mark above is also outside the null check; the listeners are
                    // notified last.
                    for (listener: SplashADListener in loadListener) {
                        listener.onADClicked()
                    }
                }
            }, timeout, ad?.ylhToken)
            // Starts the load, whose results arrive through the listener above; the !! relies on
            // the assignment just made.
            gdtAd!!.fetchFullScreenAdOnly()
        } else {
            // The issue records the boot mode, the fetcher's timeout flag and the uptime elapsed
            // since the fetcher's beginTime; for example, beginTime 1000 with uptime 1800 gives
            // reqTime 800 ms.
            val issueTracker = Issue.SplashAdIssueFail202
            val json = JSONObject()
            json.put("hotBoot", hotBoot)
            json.put("isTimeout", SplashAdFetcher.instance.isTimeout)
            json.put("reqTime", SystemClock.uptimeMillis() - SplashAdFetcher.instance.beginTime)
            IssueTracker.track(issueTracker, json.toString())
            val result = GdtSplashTaskResult.withError(insertedPos, ad, 1357003, null)
            result.fromReqId = reqId
            callback.onTaskFailure(result)
        }
    }

    companion object {
        const val TAG = "GdtSplashTask"
    }
}
