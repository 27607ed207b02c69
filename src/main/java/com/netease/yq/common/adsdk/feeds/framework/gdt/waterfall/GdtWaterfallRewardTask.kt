/*
 * Loads one rewarded video ad from the GDT SDK for a waterfall slot and reports the outcome
 * through the task framework's callback. execute checks the slot id, then on the main thread
 * either loads right away or first initializes GdtAdManager. It then builds a RewardVideoAD whose
 * listener decides the task result: onADLoad checks the eCPM and reports success or failure, while
 * onError reports failure. The same listener then handles show, exposure, click, reward and close
 * events, sending tracking events, log records and local broadcasts. onRewardCalled is set in
 * onReward and read in onADClose, so the close broadcast says whether the reward fired first.
 */
package com.netease.yq.common.adsdk.feeds.framework.gdt.waterfall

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
import java.util.HashMap
import org.json.JSONObject

/**
 * Wraps one rewarded-ad request as a framework Task. slotId selects the GDT placement. extra, when
 * present, is copied into the server-side verification custom data together with the bid fields of
 * ad.
 */
class GdtWaterfallRewardTask(
    context: Context,
    category: String?,
    insertedPos: Int,
    ad: AdInfo?,
    val slotId: String?,
    logger: PageWork.Logger,
    val extra: JSONObject?
) :
    Task(context, category, insertedPos, ad, logger) {
    companion object {
        const val TAG = "GdtWaterfallRewardTask"
    }

    /**
     * Bound to the main looper, so the SDK object is created and loaded on the main thread
     * whatever thread calls execute.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Set to true by onReward and never reset in this class. onADClose reads it to tell receivers
     * whether the reward condition was met before the ad closed.
     */
    var onRewardCalled = false
    /**
     * Stays null until the loader lambda runs. Listener callbacks read it afterwards for the ad
     * type, eCPM, duration and extra info, so they see null-safe defaults if it was never
     * assigned.
     */
    private var gdtAd: RewardVideoAD? = null

    override fun getName(): String {
        return TAG
    }

    /**
     * Falls back to -1 when no AdInfo was supplied.
     */
    override fun getAdSource(): Int = ad?.adSource ?: -1

    override fun execute(callback: Callback) {
        val tag = "$TAG-$category"
        // Start time passed to every trackFillResult call, so the recorded fill time includes any
        // SDK initialization done before the load.
        val beginSlotTime = System.currentTimeMillis()
        // A null or empty slot id fails synchronously with code 1357001 before anything is posted.
        // The return keeps the handler from ever running.
        if (slotId.isNullOrEmpty()) {
            callback.onTaskFailure(
                GdtWaterfallRewardTaskResult.withError(
                    insertedPos,
                    ad,
                    1357001, null
                )
            )
            trackFillResult(false, beginSlotTime, 1357001)
            return
        }
        logger.i(
            AdType.GDT,
            tag, "slotId:" + slotId + " initialized:" + GdtAdManager.isInitialized()
        )
        // Everything below runs later on the main thread, so execute returns before any callback
        // fires. Results reach the callback from this block or from SDK listener methods.
        handler.post {
            // Kept as a lambda so the already-initialized path and the init-callback path run the
            // same load code.
            val gdtAdLoader = {
                var json: JSONObject? = null
                if (extra != null) {
                    // Parsing extra's string form gives a separate JSONObject, so the puts below
                    // do not change extra itself. When extra is null, json stays null and the
                    // custom data becomes an empty string.
                    json = JSONObject(extra.toString())
                    json.put("slotId", slotId)
                    json.put("bidPrice", ad?.bidPrice)
                    json.put("bidFactor", ad?.bidFactor)
                    json.put("channel", 1)
                }
                gdtAd = RewardVideoAD(context, slotId,
                    object : RewardVideoADListener {
                        override fun onADLoad() {
                            var adType = ""
                            // Only used for logging. A rewardAdType that is neither video nor page
                            // leaves adType empty.
                            if (gdtAd?.rewardAdType == RewardVideoAD.REWARD_TYPE_VIDEO) {
                                adType = "VIDEO"
                            } else if (gdtAd?.rewardAdType == RewardVideoAD.REWARD_TYPE_PAGE) {
                                adType = "PAGE"
                            }
                            // Defaults to 0 when gdtAd is null, and that value is then checked by
                            // isValidSdkAd like any other price.
                            val eCPM = gdtAd?.getECPM() ?: 0
                            logger.i(
                                AdType.GDT, tag, "onAdLoad type:" + adType
                                        + " price:" + ad?.bidPrice
                                        + " eCPMLevel:" + gdtAd?.getECPMLevel()
                                        + " eCPM:" + eCPM
                                        + " duration:" + gdtAd?.videoDuration
                            )
                            // On a valid price the eCPM is written into ad before onTaskSuccess,
                            // so the consumer of the success result sees the updated price.
                            if (isValidSdkAd(ad, eCPM)) {
                                setECPMToAD(ad, eCPM)
                                callback.onTaskSuccess(
                                    GdtWaterfallRewardTaskResult.withSuccess(
                                        insertedPos,
                                        gdtAd, ad
                                    )
                                )
                                //埋点
                                ad?.let {
                                    // The ad-66 event and the success fill record are sent only
                                    // when ad is non-null. With a null ad, success is still
                                    // reported but nothing is tracked.
                                    val map = HashMap<String, String>()
                                    map["ad_source"] = it.adSource.toString()
                                    map["slotId"] = it.slotId
                                    map["req_uid"] = it.reqUid
                                    map["adCategory"] = it.category
                                    map["location"] = it.location
                                    map["req_id"] = it.localReqId
                                    map["ext"] = AdTrackerUtil.genExtForBidPriceForReward(it)
                                    AdTracker.trackEventMap("ad-66", map)
                                    trackFillResult(true, beginSlotTime)
                                }
                            } else {
                                // The failure result carries code 1357000 and a message containing
                                // the rejected eCPM value.
                                val err = "无效的eCPM价格:$eCPM"
                                callback.onTaskFailure(
                                    GdtWaterfallRewardTaskResult.withError(
                                        insertedPos,
                                        ad,
                                        1357000, err
                                    )
                                )
                                //埋点
                                ad?.let {
                                    val map = HashMap<String, String>()
                                    map["ad_source"] = it.adSource.toString()
                                    map["slotId"] = it.slotId
                                    map["adCategory"] = it.category
                                    map["location"] = it.location
                                    map["req_id"] = it.localReqId
                                    map["req_uid"] = it.reqUid
                                    // The ext for this ad-77 event is built with code 1357002 and
                                    // an empty message, the same as in the onError path.
                                    map["ext"] = AdTrackerUtil.genExtForErrorForReward(1357002, "", it)
                                    AdTracker.trackEventMap("ad-77", map)
                                    trackFillResult(
                                        false,
                                        beginSlotTime,
                                        1357000
                                    )
                                }
                            }
                        }

                        override fun onVideoCached() {
                            logger.i(AdType.GDT, tag, "onVideoCached")
                        }

                        override fun onADShow() {
                            logger.i(AdType.GDT, tag, "onADShow")
                            // Records a show issue. ad_source falls back to -1 and the other
                            // fields to JSON null when ad is null.
                            IssueTracker.track(
                                Issue.PostRewardAdIssueSuccess5, JSONObject()
                                    .put("adCategory", ad?.category)
                                    .put("location", ad?.location)
                                    .put("ad_source", ad?.adSource ?: -1)
                                    .put("ad_type", "gdt")
                                    .put("req_uid", ad?.reqUid).toString()
                            )
                        }

                        override fun onADExpose() {
                            logger.i(AdType.GDT, tag, "onADExpose")
                            ad?.let {
                                // Counts the show on the AdInfo before the ad-82 event, the
                                // new-tracker event and the exposure log record (status 200) are
                                // sent.
                                it.addShow()
                                val map = HashMap<String, String>()
                                map["ad_source"] = it.adSource.toString()
                                map["slotId"] = it.slotId
                                map["req_uid"] = it.reqUid
                                map["adCategory"] = it.category
                                map["location"] = it.location
                                map["req_id"] = it.localReqId
                                map["ext"] = AdTrackerUtil.genExtForExposureForReward(it)
                                AdTracker.trackEventMap("ad-82", map)
                                AdNewTracker.track311_312(it)
                                AdCoreLog.i(
                                    AdModuleType.Reward,
                                    it.category + "-" + it.location,
                                    AdEventType.Exposure,
                                    it.localReqId.toString(),
                                    200,
                                    "广告曝光成功",
                                    it.adInfoJsonStr.toString()
                                )
                            }
                        }

                        override fun onReward(map: Map<String, Any>?) {
                            logger.i(AdType.GDT, tag, "onReward " + map)
                            // Set before the broadcasts below, so any onADClose that follows
                            // reports true.
                            onRewardCalled = true
                            val trackMap = HashMap<String, String>()
                            // With a null ad, ad_source becomes the text "null" through toString
                            // on a null receiver. The string fields fall back to empty strings.
                            trackMap["ad_source"] = ad?.adSource.toString()
                            trackMap["slotId"] = ad?.slotId ?: ""
                            trackMap["req_uid"] = ad?.reqUid ?: ""
                            trackMap["adCategory"] = ad?.category ?: ""
                            trackMap["location"] = ad?.location ?: ""
                            trackMap["req_id"] = ad?.localReqId ?: ""
                            trackMap["ext"] = ""
                            AdTracker.trackEventMap("ad-89", trackMap)
                            AdNewTracker.track315(ad)
                            AdCoreLog.i(
                                AdModuleType.Reward,
                                "${ad?.category}-${ad?.location}",
                                AdEventType.Reward,
                                ad?.localReqId.toString(),
                                200,
                                "奖励条件达成",
                                ad?.adInfoJsonStr.toString()
                            )
                            ad?.trackReward(0)
                            val broadCastHelper = BroadCastHelper.getInstance()
                            // Local broadcast with no extras, sent after all reward tracking is
                            // done.
                            broadCastHelper.sendLocalBroadcast(Intent("com.netease.yq.common.adsdk.ylh.reward.onExchangeReward"))
                        }

                        override fun onVideoComplete() {
                            logger.i(AdType.GDT, tag, "onVideoComplete")
                        }

                        override fun onADClick() {
                            logger.i(AdType.GDT, tag, "onADClick")
                            ad?.let {
                                // Marks the click on the AdInfo before the ad-83 event, the
                                // new-tracker event and the click log record are sent.
                                it.onClick(false)
                                val map = HashMap<String, String>()
                                map["ad_source"] = it.adSource.toString()
                                map["slotId"] = it.slotId
                                map["req_uid"] = it.reqUid
                                map["adCategory"] = it.category
                                map["location"] = it.location
                                map["req_id"] = it.localReqId
                                map["ext"] = AdTrackerUtil.genExtForClickForReward(it)
                                AdTracker.trackEventMap("ad-83", map)
                                AdNewTracker.track316(it)
                                AdCoreLog.i(
                                    AdModuleType.Reward,
                                    it.category + "-" + it.location,
                                    AdEventType.Click,
                                    it.localReqId.toString(),
                                    200,
                                    "广告点击成功",
                                    it.adInfoJsonStr.toString()
                                )

                                // An anonymous SdkAdClickProcess is built with a fresh click
                                // monitor parameter and run at once. Its extras carry the GDT type
                                // name, the ad as JSON and the SDK request_id, passed through
                                // safeText because extraInfo or its entry may be missing.
                                object : SdkAdClickProcess(
                                    context,
                                    it,
                                    AdMonitorParam.newClickBuilder().build(),
                                    AdType.GDT,
                                    "ad-83",
                                    mapOf(
                                        "adTypeName" to AdType.GDT.toName(),
                                        "adInfo" to it.toJsonObject().toString(),
                                        "requestId" to (gdtAd?.extraInfo?.get("request_id")?.toString()
                                            .safeText())
                                    )
                                ) {}.doSdkAdClick()
                            }
                        }

                        override fun onADClose() {
                            logger.i(AdType.GDT, tag, "onADClose")
                            val broadCastHelper = BroadCastHelper.getInstance()
                            // The extra lets the receiver tell a close after a granted reward from
                            // an early close, based on the shared onRewardCalled flag.
                            val i = Intent("com.lofter.android.ylh.reward.onClose")
                            i.putExtra("isOnRewardCalledWhenClose", onRewardCalled)
                            broadCastHelper.sendLocalBroadcast(i)
                        }

                        override fun onError(adError: AdError?) {
                            logger.e(AdType.GDT, tag, "onError code:" + adError?.errorCode + " msg:" + adError?.errorMsg)
                            // The callback code falls back to -1 when adError is null, and the
                            // message is prefixed with SdkInternal. The fill record below instead
                            // falls back to 1357000. For example, a null adError gives callback
                            // code -1 and fill code 1357000.
                            callback.onTaskFailure(GdtWaterfallRewardTaskResult.withError(insertedPos, ad, adError?.errorCode ?: -1, "SdkInternal:" + adError?.errorMsg))
                            // As in onADLoad, the ad-77 event and the fill record are skipped when
                            // ad is null, but the failure callback above has already fired.
                            ad?.let {
                                val map = HashMap<String, String>()
                                map["ad_source"] = it.adSource.toString()
                                map["slotId"] = it.slotId
                                map["adCategory"] = it.category
                                map["location"] = it.location
                                map["req_id"] = it.localReqId
                                map["req_uid"] = it.reqUid
                                map["ext"] = AdTrackerUtil.genExtForErrorForReward(1357002, "", it)
                                AdTracker.trackEventMap("ad-77", map)
                                trackFillResult(
                                    false,
                                    beginSlotTime,
                                    adError?.errorCode ?: 1357000
                                )
                            }
                            // Only SDK error codes 5002 and 5003 also raise the
                            // PostRewardAdIssueFail101 issue record.
                            if (adError?.errorCode == 5003 || adError?.errorCode == 5002) {
                                IssueTracker.track(
                                    Issue.PostRewardAdIssueFail101, JSONObject()
                                        .put("adCategory", ad?.category)
                                        .put("location", ad?.location)
                                        .put("ad_source", ad?.adSource ?: -1)
                                        .put("ad_type", "gdt")
                                        .put("req_uid", ad?.reqUid).toString()
                                )
                            }
                        }
                    }, false
                )
                gdtAd?.apply {
                    // A negative-feedback event only writes a log line.
                    setNegativeFeedbackListener {
                        logger.i(AdType.GDT, tag, "onComplainSuccess")
                    }
                    // Must be set before loadAD so the custom data, the copied extra plus the bid
                    // fields, goes with this request.
                    setServerSideVerificationOptions(
                        ServerSideVerificationOptions.Builder()
                            .setCustomData(json?.toString() ?: "")
                            .build()
                    )

                    // Starts the request. Its result comes back only through the listener's
                    // onADLoad or onError.
                    loadAD()
                }
            }
            // When the SDK is ready the load runs in this posted block. Otherwise init is called
            // with the application context, and the load runs only if its callback reports true.
            if (GdtAdManager.isInitialized()) {
                gdtAdLoader.invoke()
            } else {
                try {
                    GdtAdManager.init(ContextHelper.getApp()) { ret ->
                        if (ret) {
                            gdtAdLoader.invoke()
                        } else {
                            // A false init result fails the task with code 1357006 and records a
                            // failed fill with the same code.
                            callback.onTaskFailure(
                                GdtWaterfallRewardTaskResult.withError(
                                    insertedPos, ad,
                                    1357006,
                                    null
                                )
                            )
                            trackFillResult(false, beginSlotTime, 1357006)
                        }
                    }
                } catch (e: Exception) {
                    logger.e(
                        AdType.GDT,
                        tag, "slotId:" + slotId + " initException:" + e
                    )
                    // An exception thrown by the init call is reported the same way as a failed
                    // init, code 1357006 in both the callback and the fill record. return@post
                    // then leaves the posted block.
                    callback.onTaskFailure(
                        GdtWaterfallRewardTaskResult.withError(
                            insertedPos, ad,
                            1357006,
                            null

                        )
                    )
                    trackFillResult(
                        false, beginSlotTime,
                        1357006
                    )
                    return@post
                }
            }
        }
    }
}
