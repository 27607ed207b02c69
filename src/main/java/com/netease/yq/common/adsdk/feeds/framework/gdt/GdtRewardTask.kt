/*
 * Loads one rewarded-video ad from the com.qq.e SDK for a slot and reports the outcome to the
 * caller's Task callback. execute checks the slot id, then posts the work to the main looper. If
 * the SDK is not yet initialized, GdtAdManager is initialized first. It then builds the
 * RewardVideoAD, whose listener turns SDK events (load, expose, click, reward, close, error) into
 * callback results, tracker events, issue reports and local broadcasts. The gdtAd and
 * onRewardCalled fields are shared between execute and the listener, so the listener reads
 * whatever the latest load assigned.
 */
package com.netease.yq.common.adsdk.feeds.framework.gdt

import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import com.netease.yq.common.adsdk.ad.AdInfo
import com.netease.yq.common.adsdk.ad.document.AdMonitorParam
import com.netease.yq.common.adsdk.aggregation.AdTrackerUtil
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
import com.netease.yq.common.adsdk.log.AdModuleType
import com.netease.yq.common.adsdk.tools.ContextHelper
import com.netease.yq.common.adsdk.tools.hook.SdkAdClickProcess
import com.netease.yq.common.adsdk.tools.issue.Issue
import com.netease.yq.common.adsdk.tools.issue.IssueTracker
import com.netease.yq.common.adsdk.tools.log.AdType
import com.netease.yq.common.adsdk.tools.system.BroadCastHelper
import com.netease.yq.common.adsdk.track.AdNewTracker
import com.netease.yq.common.adsdk.track.AdTracker
import com.qq.e.ads.rewardvideo.RewardVideoAD
import com.qq.e.ads.rewardvideo.RewardVideoADListener
import com.qq.e.ads.rewardvideo.ServerSideVerificationOptions
import com.qq.e.comm.util.AdError
import org.json.JSONObject

/**
 *@Description: 激励视频加载任务
 */
class GdtRewardTask(
    context: Context, category: String?, insertedPos: Int,
    ad: AdInfo?,
    private val slotId: String?,
    logger: PageWork.Logger,
    private val extra: JSONObject?
) :
    Task(context, category, insertedPos, ad, logger) {
    /**
     * TAG is both the task name returned by getName and a fixed label, while per-call logging uses
     * a category-specific tag built in execute.
     */
    companion object {
        const val TAG = "GdtRewardTask"
    }

    /**
     * Becomes true in onReward and is read in onADClose, so the close broadcast tells listeners
     * whether a reward was earned first; nothing in this class resets it.
     */
    private var onRewardCalled = false
    /**
     * Bound to the main looper, so the SDK object is created and loaded on the UI thread whichever
     * thread calls execute.
     */
    private val handler = Handler(Looper.getMainLooper())

    /**
     * Reports exactly one success or failure per path in this method, but the no-slot failure is
     * delivered synchronously while every other outcome arrives later from the posted block or SDK
     * callbacks.
     */
    override fun execute(callback: Callback) {
        // Start time shared by every trackFillResult call below, so fill timing covers
        // initialization and loading together.
        val currentTimestamp = System.currentTimeMillis()
        val logTag = "GdtRewardTask-$category"
        // Null and empty slot ids both fail with code 1357001 before anything is posted, and no
        // SDK object is created.
        if (slotId.isNullOrEmpty()) {
            callback.onTaskFailure(GdtRewardTaskResult.withError(insertedPos, ad, 1357001, null))
            trackFillResult(false, currentTimestamp, 1357001)
            return
        }
        // Logs initialization state at call time; it may differ by the time the posted block
        // checks it again.
        logger.i(AdType.GDT, logTag, "slotId:$slotId initialized:${GdtAdManager.isInitialized()}")
        // Everything inside runs later on the main thread, after execute has already returned.
        handler.post {
            // Wrapped in a lambda so it can run either immediately or from the init callback
            // without duplicating the load code.
            val doAction = {
                val exp = extra?.let {
                    // Copies extra through a toString round trip, so the added keys do not touch
                    // the caller's JSONObject; when extra is null, exp stays null and the custom
                    // data below becomes an empty string.
                    JSONObject(it.toString()).apply {
                        put("slotId", slotId)
                        put("bidPrice", ad?.bidPrice)
                        put("bidFactor", ad?.bidFactor)
                        // channel is always written as 1 for this task.
                        put("channel", 1)
                    }
                }
                //开始真实加载过程
                gdtAd = RewardVideoAD(context, slotId, object : RewardVideoADListener {
                    // gdtAd is non-null here only because it is assigned before loadAD is called
                    // at the end of doAction.
                    override fun onADLoad() {
                        // Runs before the validity check, so the SDK receives the ad's price data
                        // even when the load is then rejected.
                        setECPMToSDK(gdtAd, ad)
                        // Maps reward type 0 to VIDEO, 1 to PAGE, and any other value to an empty
                        // string; this is used only in the log line.
                        val type = if (gdtAd!!.getRewardAdType() == 0) {
                            "VIDEO"
                        } else if (gdtAd!!.getRewardAdType() == 1) {
                            "PAGE"
                        } else {
                            ""
                        }
                        // A null eCPM is treated as 0, which isValidSdkAd then judges like any
                        // other price.
                        val eCPM = gdtAd?.getECPM() ?: 0
                        logger.i(
                            AdType.GDT,
                            logTag,
                            "onAdLoad type:$type price:${ad?.bidPrice} eCPMLevel:${gdtAd?.getECPMLevel()} eCPM:$eCPM duration:${gdtAd?.getVideoDuration()}"
                        )
                        // The success or failure branch depends only on isValidSdkAd for this ad
                        // and price.
                        if (isValidSdkAd(ad, eCPM)) {
                            // Writes the SDK price back into the AdInfo before the success result
                            // is built, so the consumer sees the updated price.
                            setECPMToAD(ad, eCPM)
                            callback.onTaskSuccess(
                                GdtRewardTaskResult.withSuccess(
                                    insertedPos,
                                    gdtAd!!,
                                    ad
                                )
                            )
                            // Tracking and fill reporting sit inside ad?.apply, so with a null ad
                            // the callback still fires but no ad-66 event or fill result is
                            // recorded.
                            ad?.apply {
                                val params = HashMap<String, String>()
                                params["ad_source"] = adSource.toString()
                                params["slotId"] = slotId
                                params["req_uid"] = reqUid
                                params["adCategory"] = category
                                params["location"] = location
                                params["req_id"] = localReqId
                                // The success event carries bid-price ext data, while the error
                                // branches use genExtForErrorForReward.
                                params["ext"] = AdTrackerUtil.genExtForBidPriceForReward(this)
                                AdTracker.trackEventMap("ad-66", params)
                                trackFillResult(true, currentTimestamp)
                            }
                        } else {
                            // The rejected price is put into the failure message, e.g.
                            // "无效的eCPM价格:0" when the SDK gave no eCPM.
                            val errorMsg = "无效的eCPM价格:$eCPM"
                            callback.onTaskFailure(
                                GdtRewardTaskResult.withError(
                                    insertedPos,
                                    ad,
                                    1357000,
                                    errorMsg
                                )
                            )
                            ad?.apply {
                                val params = HashMap<String, String>()
                                params["ad_source"] = adSource.toString()
                                params["slotId"] = slotId
                                params["adCategory"] = category
                                params["location"] = location
                                params["req_id"] = localReqId
                                params["req_uid"] = reqUid
                                // The ext uses code 1357002 while the callback and fill result use
                                // 1357000, so one rejection shows different codes in different
                                // sinks.
                                params["ext"] = AdTrackerUtil.genExtForErrorForReward(
                                    1357002,
                                    "",
                                    this
                                )
                                AdTracker.trackEventMap("ad-77", params)
                                trackFillResult(false, currentTimestamp, 1357000)
                            }
                        }
                    }

                    override fun onVideoCached() {
                        logger.i(AdType.GDT, logTag, "onVideoCached")
                    }

                    override fun onVideoComplete() {
                        logger.i(AdType.GDT, logTag, "onVideoComplete")
                    }

                    // Counts a show on the AdInfo before reporting ad-82, the new-tracker exposure
                    // and the core log.
                    override fun onADExpose() {
                        logger.i(AdType.GDT, logTag, "onADExpose")
                        ad?.apply {
                            addShow()
                            val params = HashMap<String, String>()
                            params["ad_source"] = adSource.toString()
                            params["slotId"] = slotId
                            params["req_uid"] = reqUid
                            params["adCategory"] = category
                            params["location"] = location
                            params["req_id"] = localReqId
                            params["ext"] = AdTrackerUtil.genExtForExposureForReward(this)
                            AdTracker.trackEventMap("ad-82", params)
                            AdNewTracker.track311_312(this)
                            AdCoreLog.i(
                                AdModuleType.Reward,
                                category + "-" + location,
                                AdEventType.Exposure,
                                localReqId.toString(),
                                200,
                                "广告曝光成功",
                                adInfoJsonStr.toString()
                            )
                        }
                    }

                    // Can fire before onADClose; the page finds out through the close broadcast's
                    // extra.
                    override fun onReward(map: MutableMap<String, Any>?) {
                        // 广点通奖励回调
                        logger.i(AdType.GDT, logTag, "onReward $map")
                        // 标志位，用于在onClose时判断是否需要处理奖励
                        onRewardCalled = true
                        // Local copy read through safe calls. Missing string fields become "", but
                        // ad_source becomes the text "null" when ad is null.
                        val adInfo = ad
                        val params = HashMap<String, String>()
                        params["ad_source"] = adInfo?.adSource.toString()
                        params["slotId"] = adInfo?.slotId ?: ""
                        params["req_uid"] = adInfo?.reqUid ?: ""
                        params["adCategory"] = adInfo?.category ?: ""
                        params["location"] = adInfo?.location ?: ""
                        params["req_id"] = adInfo?.localReqId ?: ""
                        // The reward event carries an empty ext, unlike the other events here.
                        params["ext"] = ""
                        AdTracker.trackEventMap("ad-89", params)
                        AdNewTracker.track315(adInfo)
                        AdCoreLog.i(
                            AdModuleType.Reward,
                            adInfo?.category + "-" + adInfo?.location,
                            AdEventType.Reward,
                            adInfo?.localReqId.toString(),
                            200,
                            "广告奖励达成",
                            adInfo?.adInfoJsonStr.toString()
                        )
                        // Called with 0 after the ad-89 event and core log; it is skipped entirely
                        // when ad is null.
                        adInfo?.trackReward(0)
                        // This local broadcast fires at the moment of reward, separately from the
                        // close broadcast sent later.
                        val broadEvent = Intent("com.netease.yq.common.adsdk.ylh.reward.onExchangeReward")
                        BroadCastHelper.getInstance().sendLocalBroadcast(broadEvent)
                    }

                    // Reports a success issue with -1 as ad_source when no AdInfo is present.
                    override fun onADShow() {
                        logger.i(AdType.GDT, logTag, "onADShow")
                        val issueData = JSONObject()
                        issueData.put("adCategory", ad?.category)
                        issueData.put("location", ad?.location)
                        issueData.put("ad_source", ad?.adSource ?: -1)
                        issueData.put("ad_type", "gdt")
                        issueData.put("req_uid", ad?.reqUid)
                        IssueTracker.track(Issue.PostRewardAdIssueSuccess5, issueData.toString())
                    }

                    // onClick(false) updates the AdInfo before the ad-83 event, new-tracker click
                    // and core log are sent.
                    override fun onADClick() {
                        logger.i(AdType.GDT, logTag, "onADClick")
                        ad?.apply {
                            onClick(false)
                            val params = HashMap<String, String>()
                            params["ad_source"] = adSource.toString()
                            params["slotId"] = slotId
                            params["req_uid"] = reqUid
                            params["adCategory"] = category
                            params["location"] = location
                            params["req_id"] = localReqId
                            params["ext"] = AdTrackerUtil.genExtForClickForReward(this)
                            AdTracker.trackEventMap("ad-83", params)
                            AdNewTracker.track316(this)
                            AdCoreLog.i(
                                AdModuleType.Reward,
                                category + "-" + location,
                                AdEventType.Click,
                                localReqId.toString(),
                                200,
                                "广告点击成功",
                                adInfoJsonStr.toString()
                            )
                            // An empty anonymous subclass of SdkAdClickProcess runs the shared
                            // click handling. The SDK request_id comes from extraInfo, and
                            // safeText is applied so a missing id still gives a value.
                            object : SdkAdClickProcess(
                                context, this@apply, AdMonitorParam.newClickBuilder().build(),
                                AdType.GDT, "ad-83",
                                mapOf(
                                    "adTypeName" to AdType.GDT.toName(),
                                    "adInfo" to this@apply.toJsonObject().toString(),
                                    "requestId" to gdtAd?.extraInfo?.get("request_id")?.toString().safeText()
                                )
                            ) {}.doSdkAdClick()
                        }
                    }

                    // Runs whether or not a reward came first; listeners use the extra to tell the
                    // two cases apart.
                    override fun onADClose() {
                        logger.i(AdType.GDT, logTag, "onADClose")
                        // 发送本地广播通知页面上的监听器广告已关闭，并传递onRewardCalled状态
                        val broadEvent = Intent("com.lofter.android.ylh.reward.onClose")
                        broadEvent.putExtra("isOnRewardCalledWhenClose", onRewardCalled)
                        BroadCastHelper.getInstance().sendLocalBroadcast(broadEvent)
                    }

                    // Load and playback errors both reach this method, so the task callback may
                    // also be invoked after a success.
                    override fun onError(error: AdError?) {
                        logger.e(
                            AdType.GDT,
                            logTag,
                            "onError code:${error?.errorCode} msg:${error?.errorMsg}"
                        )
                        // A null error gives code -1 and the message "SdkInternal:null".
                        callback.onTaskFailure(
                            GdtRewardTaskResult.withError(
                                insertedPos, ad, error?.errorCode ?: -1,
                                "SdkInternal:${error?.errorMsg}"
                            )
                        )
                        ad?.apply {
                            val params = HashMap<String, String>()
                            params["ad_source"] = adSource.toString()
                            params["slotId"] = slotId
                            params["adCategory"] = category
                            params["location"] = location
                            params["req_id"] = localReqId
                            params["req_uid"] = reqUid
                            params["ext"] = AdTrackerUtil.genExtForErrorForReward(
                                1357002,
                                "",
                                this
                            )
                            AdTracker.trackEventMap("ad-77", params)
                            // Unlike the callback, a null error is recorded here as 1357000, so a
                            // missing AdError shows -1 to the caller and 1357000 in fill tracking.
                            trackFillResult(
                                false,
                                currentTimestamp,
                                error?.errorCode ?: 1357000
                            )
                        }
                        // Only error codes 5002 and 5003 produce the failure issue report, and
                        // they do so whether or not ad is null.
                        if (error?.errorCode == 5003 || error?.errorCode == 5002) {
                            val issueData = JSONObject()
                            issueData.put("adCategory", ad?.category)
                            issueData.put("location", ad?.location)
                            issueData.put("ad_source", ad?.adSource ?: -1)
                            issueData.put("ad_type", "gdt")
                            issueData.put("req_uid", ad?.reqUid)
                            IssueTracker.track(Issue.PostRewardAdIssueFail101, issueData.toString())
                        }
                    }
                }, false, ad?.ylhToken)
                gdtAd!!.setNegativeFeedbackListener { logger.i(AdType.GDT, logTag, "onComplainSuccess") }
                gdtAd!!.setServerSideVerificationOptions(
                    ServerSideVerificationOptions.Builder().setCustomData(exp?.toString() ?: "").build()
                )
                gdtAd!!.loadAD()
            }
            // Initialized SDK loads right away; otherwise loading waits for the init callback.
            if (GdtAdManager.isInitialized()) {
                doAction()
            } else {
                try {
                    val app = ContextHelper.getApp()
                    // Uses the application context from ContextHelper instead of the task's
                    // context; a true result continues into the same doAction.
                    GdtAdManager.init(app) { result ->
                        if (result) {
                            doAction()
                        } else {
                            logger.e(AdType.GDT, logTag, "slotId:$slotId initFailed")
                            // Init failure and init exception share code 1357006, in both the
                            // callback and fill tracking.
                            callback.onTaskFailure(GdtRewardTaskResult.withError(insertedPos, ad, 1357006, null))
                            trackFillResult(false, currentTimestamp, 1357006)
                        }
                    }
                } catch (e: java.lang.Exception) {
                    logger.e(AdType.GDT, logTag, "slotId:$slotId initException:$e")
                    callback.onTaskFailure(GdtRewardTaskResult.withError(insertedPos, ad, 1357006, null))
                    trackFillResult(false, currentTimestamp, 1357006)
                    // Leaves only the posted block; execute itself has already returned.
                    return@post
                }
            }
        }
    }

    /**
     * Returns the constant TAG, not the per-category log tag.
     */
    override fun getName(): String = TAG
    /**
     * Written only inside doAction; it stays null until the first load starts, and each new
     * execute replaces it.
     */
    private var gdtAd: RewardVideoAD? = null
    /**
     * -1 when no AdInfo was given, matching the fallback used in the issue reports.
     */
    override fun getAdSource(): Int = ad?.adSource ?: -1
}
