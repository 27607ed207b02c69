/*
 * Loads one GDT splash ad for a waterfall slot and reports the outcome to a Task.Callback. execute
 * checks the slot id and SDK initialization, picks a timeout from the hot- or cold-boot settings
 * parsed out of extra, builds a SplashAD with its own listener, and starts the fetch. When the ad
 * loads, its eCPM is checked: a failing price becomes a task failure, and a passing one hands the
 * SplashAD and the loadListener list to the success result. Each callback the listener overrides
 * ends by forwarding the event to every entry in loadListener, and click and exposure events also
 * record tracking first.
 */
package com.netease.yq.common.adsdk.feeds.framework.gdt.waterfall

import android.content.Context
import android.os.SystemClock

import com.netease.yq.common.adsdk.ad.AdInfo
import com.netease.yq.common.adsdk.ad.document.AdMonitorParam
import com.netease.yq.common.adsdk.aggregation.AggregationAdUtil
import com.netease.yq.common.adsdk.aggregation.SplashAdFetcher
import com.netease.yq.common.adsdk.aggregation.AdTrackerUtil.genExtForBoot
import com.netease.yq.common.adsdk.aggregation.AdTrackerUtil.getReqId
import com.netease.yq.common.adsdk.dsp.gdt.GdtAdManager
import com.netease.yq.common.adsdk.feeds.framework.PageWork
import com.netease.yq.common.adsdk.feeds.framework.Task
import com.netease.yq.common.adsdk.feeds.framework.ext.isValidSdkAd
import com.netease.yq.common.adsdk.feeds.framework.ext.safeText
import com.netease.yq.common.adsdk.feeds.framework.ext.setECPMToAD
import com.netease.yq.common.adsdk.feeds.framework.ext.toJsonObject
import com.netease.yq.common.adsdk.log.AdCoreLog
import com.netease.yq.common.adsdk.log.AdEventType
import com.netease.yq.common.adsdk.tools.adspy.SplashAdSpy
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

class GdtWaterfallSplashTask(
    context: Context,
    category: String?,
    insertedPos: Int,
    ad:
    AdInfo?,
    val slotId: String?,
    extra:
    JSONObject?,
    logger: PageWork.Logger
) : Task(context, category, insertedPos, ad, logger) {

    /**
     * Assigned by execute when it builds the SplashAD. The listener callbacks read it for the eCPM
     * and the request_id, so the callbacks depend on the assignment having finished before
     * fetchFullScreenAdOnly fires them.
     */
    private var gdtAd: SplashAD? = null
    /**
     * This class never adds to the list. The same list object goes into the success result, so
     * events fired after onTaskSuccess reach whatever the list holds at that time.
     */
    private val loadListener = arrayListOf<SplashADListener>()

    private val hotBoot: Boolean
    private val waitTimeForColdBoot: Int
    private val waitTimeForHotBoot: Int

    init {
        // parseSplashSetting returns the hot-boot flag, the cold-boot wait and the hot-boot wait
        // in that order, and the destructuring relies on that order.
        val (t, u, v) = AggregationAdUtil.parseSplashSetting(extra)
        hotBoot = t
        waitTimeForColdBoot = u
        waitTimeForHotBoot = v
    }

    override fun execute(callback: Task.Callback) {
        // Used only as the tag for the execute log line.
        val desc = "GdtWaterfallSplashTask-$category-pos($insertedPos)-hotBoot($hotBoot)"

        // Taken once for each execute and stamped as fromReqId on every result, whether it reports
        // success or failure, so all of them trace back to the same request.
        val reqId = getReqId()
        // A null or empty slot fails at once with code 1357001 and never reaches the SDK.
        if (slotId.isNullOrEmpty()) {
            callback.onTaskFailure(
                GdtWaterfallSplashTaskResult.withError(
                    insertedPos, ad, 1357001, null
                ).apply { fromReqId = reqId }
            )
        } else {
            logger.i(AdType.GDT, desc, "execute slotId:$slotId initialized:${GdtAdManager.isInitialized()}")
            // When the SDK is not initialized, the code records an issue and fails with 1357003
            // instead of fetching.
            if (GdtAdManager.isInitialized()) {
                // The chosen wait is passed to the SplashAD constructor as its fetch timeout.
                val timeout = if (hotBoot) {
                    waitTimeForHotBoot
                } else {
                    waitTimeForColdBoot
                }

                gdtAd = SplashAD(context, slotId, object : SplashADListener {
                    override fun onADDismissed() {
                        loadListener.forEach { it.onADDismissed() }
                    }

                    override fun onADPresent() {
                        loadListener.forEach { it.onADPresent() }
                    }

                    override fun onADClicked() {
                        SplashLog.i(AdType.GDT, "GdtWaterfallSplashTask", "点击 slotId:${slotId}")
                        // With no AdInfo, the click tracking and click processing are skipped, but
                        // markAdClicked and the forwarding below still run.
                        ad?.let { adInfo ->
                            adInfo.onClick(false)
                            val args = HashMap<String, String>()
                            args["ad_source"] = adInfo.adSource.toString()
                            args["slotId"] = adInfo.slotId
                            args["adCategory"] = adInfo.category
                            args["location"] = adInfo.location
                            args["req_id"] = adInfo.localReqId
                            args["req_uid"] = adInfo.reqUid
                            args["ext"] = genExtForBoot(hotBoot, ad)
                            AdTracker.trackEventMap("ad-2", args)
                            AdNewTracker.track316(adInfo)
                            AdCoreLog.i(
                                adInfo.adModuleType,
                                adInfo.adSubModule,
                                AdEventType.Click,
                                adInfo.localReqId,
                                200,
                                "广告点击成功", adInfo.adInfoJsonStr

                            )
                            // Runs the shared SDK click handling with event "ad-2". The requestId
                            // comes from the SDK's extra info, and safeText is applied because any
                            // step of that chain may be null.
                            GdtSplashClickProcess(
                                adInfo, context,
                                AdMonitorParam.newClickBuilder().build(),
                                AdType.GDT, mapOf(
                                    "adTypeName" to AdType.GDT.toName(),
                                    "adInfo" to adInfo.toJsonObject().toString(),
                                    "requestId" to gdtAd?.getExtraInfo()?.get("request_id")
                                        ?.toString().safeText()
                                )
                            ).doSdkAdClick()
                        }
                        //用于记录广告内部是否有点击动作
                        SplashAdSpy.markAdClicked(ad)
                        loadListener.forEach { it.onADClicked() }
                    }

                    // Uses the SDK's error code and message, or code 1357000 with a null message
                    // when adError itself is null.
                    override fun onNoAD(adError: AdError?) {
                        callback.onTaskFailure(
                            GdtWaterfallSplashTaskResult.withError(
                                insertedPos,
                                ad,
                                adError?.errorCode ?: 1357000, adError?.errorMsg
                            ).apply { fromReqId = reqId }
                        )
                        loadListener.forEach { it.onNoAD(adError) }
                    }

                    override fun onADTick(millisUntilFinished: Long) {
                        loadListener.forEach { it.onADTick(millisUntilFinished) }
                    }

                    override fun onADExposure() {
                        SplashLog.i(AdType.GDT, "GdtWaterfallSplashTask", "曝光 slotId:${slotId}")
                        // With no AdInfo, the show count and tracking are skipped, while
                        // markAdExposed and the forwarding still run.
                        ad?.let { adInfo ->
                            adInfo.addShow()
                            val args = HashMap<String, String>()
                            args["ad_source"] = adInfo.adSource.toString()
                            args["slotId"] = adInfo.slotId
                            args["adCategory"] = adInfo.category
                            args["location"] = adInfo.location
                            args["req_id"] = adInfo.localReqId
                            args["req_uid"] = adInfo.reqUid
                            args["ext"] = genExtForBoot(hotBoot)
                            AdTracker.trackEventMap("ad-1", args)
                            AdNewTracker.track311_312(adInfo)
                            ColdBootUtils.onTrackOnAdShow()
                            AdCoreLog.i(
                                adInfo.adModuleType,
                                adInfo.adSubModule,
                                AdEventType.Exposure,
                                adInfo.localReqId,
                                200,
                                "广告曝光", adInfo.adInfoJsonStr
                            )
                        }
                        //用于记录广告是否已曝光
                        SplashAdSpy.markAdExposed(ad)
                        loadListener.forEach { it.onADExposure() }
                    }

                    override fun onADLoaded(expireTimestamp: Long) {
                        // Reads the eCPM from the SDK ad, using 0 if gdtAd is null.
                        val eCPM = gdtAd?.ecpm ?: 0
                        // Copies the property into a local val so the null check below can
                        // smart-cast it.
                        val ad = this@GdtWaterfallSplashTask.ad
                        // The price is checked only when an AdInfo exists, so a task with a null
                        // ad always takes the success branch.
                        if (ad != null && !ad.isValidSdkAd(eCPM)) {
                            val msg = "无效的eCPM价格:$eCPM"
                            callback.onTaskFailure(
                                GdtWaterfallSplashTaskResult.withError(
                                    insertedPos, ad,
                                    1357000, msg
                                ).apply { fromReqId = reqId }
                            )
                            // Subscribers receive a built AdError carrying the same code and
                            // message, not onADLoaded, so they observe this case as a failed load.
                            loadListener.forEach { it.onNoAD(AdError(1357000, msg)) }
                        } else {
                            // ad may be null on this branch, so setECPMToAD is called on a
                            // nullable receiver.
                            ad.setECPMToAD(eCPM)
                            callback.onTaskSuccess(
                                GdtWaterfallSplashTaskResult.withSuccess(
                                    insertedPos,
                                    gdtAd, ad, loadListener
                                ).apply { fromReqId = reqId }
                            )
                            // Forwarded after onTaskSuccess, so a listener added to the list while
                            // that callback runs still receives onADLoaded.
                            loadListener.forEach { it.onADLoaded(expireTimestamp) }
                        }
                    }
                }, timeout)
                // Starts the full-screen fetch, and the listener callbacks above follow from it.
                gdtAd?.fetchFullScreenAdOnly()
            } else {
                IssueTracker.track(
                    Issue.SplashAdIssueFail202,
                    JSONObject().apply {
                        put("hotBoot", hotBoot)
                        put("isTimeout", SplashAdFetcher.instance.isTimeout)
                        // Milliseconds of uptime elapsed since the splash fetcher recorded its
                        // begin time.
                        put("reqTime", SystemClock.uptimeMillis() - SplashAdFetcher.instance.beginTime)
                    }.toString()
                )
                callback.onTaskFailure(
                    GdtWaterfallSplashTaskResult.withError(
                        insertedPos, ad,
                        1357003, null
                    ).apply { fromReqId = reqId }
                )
            }
        }
    }

    /**
     * Falls back to -1 when no AdInfo is attached.
     */
    override fun getAdSource() = ad?.adSource ?: -1

    /**
     * The name embeds the slot id and reads "null" when there is none.
     */
    override fun getName() = "GdtWaterfallSplashTask-$slotId"
    override fun getSdkSlotId(): String? {
        return slotId
    }

    companion object {
        const val TAG = "GdtWaterfallSplashTask"
    }
}
