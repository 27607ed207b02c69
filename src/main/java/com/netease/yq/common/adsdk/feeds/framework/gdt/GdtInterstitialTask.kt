/*
 * Loads a full-screen interstitial ad from the GDT SDK for one slot and reports the outcome to a
 * task callback. execute posts all work to the main thread and initializes the SDK first if it is
 * not ready. It then builds a UnifiedInterstitialAD whose listener turns SDK events into task
 * success or failure, tracking events and local broadcasts. The loaded SDK object is kept in a
 * field so the callbacks can read its eCPM data and report a bid price back on exposure. A flag
 * set by the reward listener goes out with the close broadcast, telling receivers whether onReward
 * fired before the ad closed.
 */
package com.netease.yq.common.adsdk.feeds.framework.gdt

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import com.netease.yq.common.adsdk.ad.AdInfo
import com.netease.yq.common.adsdk.ad.AdInfoConvertTools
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
import com.netease.yq.common.adsdk.tools.log.AdLog
import com.netease.yq.common.adsdk.tools.log.AdType
import com.netease.yq.common.adsdk.tools.system.BroadCastHelper
import com.netease.yq.common.adsdk.track.AdNewTracker
import com.netease.yq.common.adsdk.track.AdTracker
import com.qq.e.ads.cfg.VideoOption
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener
import com.qq.e.ads.interstitial2.UnifiedInterstitialMediaListener
import com.qq.e.ads.rewardvideo.ServerSideVerificationOptions
import com.qq.e.comm.listeners.ADRewardListener
import com.qq.e.comm.util.AdError
import org.json.JSONObject

/**
 * A Task that handles one interstitial load. Every failure before or during loading reaches
 * callback.onTaskFailure with an error code, and most paths also call trackFillResult with the
 * start time so fill timing is recorded.
 */
class GdtInterstitialTask(
    context: Context,
    category: String?,
    insertedPos: Int,
    ad: AdInfo?,
    private val slotId: String?,
    logger: PageWork.Logger,
    // In the usage scenario, this extra is for building ServerSideVerificationOptions
    private val extra: JSONObject?
) : Task(context, category, insertedPos, ad, logger) {

    companion object {
        const val TAG = "GdtInterstitialTask"
    }

    /**
     * Set only inside loadAdFunction, right before loadFullScreenAD. The listener callbacks use it
     * with !! because the SDK can only call them after that load call, when the field is already
     * assigned.
     */
    private var gdtInterstitialAd: UnifiedInterstitialAD? = null

    /**
     * Written in onReward and read in onADClosed. Nothing in this class resets it to false, so
     * once set it stays true for the rest of this task's life.
     */
    private var onRewardCalled = false

    /**
     * Bound to the main looper, so the SDK object is created, set up and loaded on the UI thread
     * whatever thread calls execute.
     */
    private val handler = Handler(Looper.getMainLooper())

    override fun getName(): String = "GdtInterstitialTask"

    /**
     * Falls back to -1 when the task was built without an AdInfo.
     */
    override fun getAdSource(): Int = ad?.adSource ?: -1

    /**
     * Validates the slot, then defers the real work to the main thread and returns at once. The
     * result arrives later through callback, either from the SDK listener or from the init and
     * context checks below.
     */
    override fun execute(callback: Callback) {
        // Prefix for every log line of this call. For example, category "feed" gives
        // "GdtInterstitialTask-feed", and a null category gives "GdtInterstitialTask-null" because
        // Kotlin string templates print null as text.
        val curTaskTag = "$TAG-$category"
        // Start time captured before any async step, so the duration passed to trackFillResult
        // covers SDK init and loading as well.
        val beginSlotTime = System.currentTimeMillis()

        // A null or empty slotId fails at once with 1357001, without posting to the handler or
        // touching the SDK.
        if (slotId.isNullOrEmpty()) {
            callback.onTaskFailure(
                GdtInterstitialTaskResult.withError(
                    insertedPos,
                    ad,
                    1357001, // 未传入slotId
                    null
                )
            )
            trackFillResult(false, beginSlotTime, 1357001)
            return
        }

        logger.i(AdType.GDT, curTaskTag, "slotId:$slotId initialized:${GdtAdManager.isInitialized()}")
        // Everything below runs later on the main thread. Failures in here are reported through
        // callback, never returned from execute.
        handler.post {
            // Local function so the same load steps run both when the SDK is already initialized
            // and from the init callback after a successful init.
            fun loadAdFunction() {
                try {
                    var customDataExtra: JSONObject? = null
                    // Builds a copy of extra through a toString round trip, so the caller's
                    // JSONObject is never modified by the puts below. When ad is null, bidPrice
                    // and bidFactor are null, and org.json's put with a null value removes those
                    // keys instead of storing null.
                    if (extra != null) {
                        val mergerExtra = JSONObject(extra.toString())
                        mergerExtra.put("slotId", slotId)
                        mergerExtra.put("bidPrice", ad?.bidPrice)
                        mergerExtra.put("bidFactor", ad?.bidFactor)
                        mergerExtra.put("channel", 1)
                        customDataExtra = mergerExtra
                    }

                    // The SDK object is built with this context, so only an Activity is accepted.
                    // Any other context fails with 1357007 in the else branch.
                    if (context is Activity) {
                        val listener = object : UnifiedInterstitialADListener {
                            override fun onADReceive() {
                                // Copies price data onto the AdInfo before the validity check
                                // below, so it runs on both the accept and reject paths.
                                gdtInterstitialAd.setECPMToSDK(ad)

                                val ad = gdtInterstitialAd!!
                                val pattern = ad.adPatternType
                                logger.i(AdType.GDT, curTaskTag, "onADReceive valid:${ad.isValid()}" + "type:${pattern} price:${this@GdtInterstitialTask.ad?.bidPrice} ecpmLevel:${ad.ecpmLevel} ecpm:${ad.ecpm} duration:${ad.getVideoDuration()}")

                                val ylhEcpm = ad.ecpm
                                // The load is accepted only if the SDK object is still valid and
                                // the AdInfo passes isValidSdkAd for the returned eCPM. Otherwise
                                // the task fails with 1357010 in the else branch.
                                if (ad.isValid() && this@GdtInterstitialTask.ad.isValidSdkAd(ylhEcpm)) {
                                    this@GdtInterstitialTask.ad.setECPMToAD(ylhEcpm)

                                    // Video and reward listeners are attached before
                                    // onTaskSuccess, so they are already in place by the time the
                                    // caller can show the ad.
                                    ad.setVideoOption(
                                        VideoOption.Builder().setAutoPlayMuted(true).build()
                                    )

                                    ad.setMediaListener(object : UnifiedInterstitialMediaListener {
                                        override fun onVideoInit() {
                                            logger.i(AdType.GDT, curTaskTag, "onVideoInit")
                                        }

                                        override fun onVideoLoading() {
                                            logger.i(AdType.GDT, curTaskTag, "onVideoLoading")
                                        }

                                        override fun onVideoReady(duration: Long) {
                                            logger.i(AdType.GDT, curTaskTag, "onVideoReady duration:${duration}")
                                        }

                                        override fun onVideoStart() {
                                            logger.i(AdType.GDT, curTaskTag, "onVideoStart")
                                        }

                                        override fun onVideoPause() {
                                            logger.i(AdType.GDT, curTaskTag, "onVideoPause")
                                        }

                                        override fun onVideoComplete() {
                                            logger.i(AdType.GDT, curTaskTag, "onVideoComplete")
                                        }

                                        override fun onVideoError(adError: AdError?) {
                                            logger.i(AdType.GDT, curTaskTag, "onVideoError code:${adError?.errorCode} msg:${adError?.errorMsg}")
                                        }

                                        override fun onVideoPageOpen() {
                                            logger.i(AdType.GDT, curTaskTag, "onVideoPageOpen")
                                        }

                                        override fun onVideoPageClose() {
                                            logger.i(AdType.GDT, curTaskTag, "onVideoPageClose")
                                        }
                                    })

                                    // Runs when the SDK grants the reward. It sets the flag read
                                    // by onADClosed, then tracks the reward and sends a local
                                    // broadcast, but only when the task has an AdInfo.
                                    ad.setRewardListener(object : ADRewardListener {
                                        override fun onReward(map: MutableMap<String, Any>?) {
                                            logger.i(AdType.GDT, curTaskTag, "onReward ${map}")
                                            onRewardCalled = true

                                            this@GdtInterstitialTask.ad?.let {
                                                // This map shadows the SDK's map parameter, which is
                                                // only logged above. The tracked ext value is left
                                                // empty here.
                                                val map = HashMap<String, String>()
                                                map["ad_source"] = it.adSource.toString()
                                                map["slotId"] = it.slotId
                                                map["req_uid"] = it.reqUid
                                                map["adCategory"] = it.category
                                                map["location"] = it.location
                                                map["req_id"] = it.localReqId
                                                map["ext"] = ""
                                                AdTracker.trackEventMap("ad-89", map)
                                                AdCoreLog.i(
                                                    AdModuleType.Reward,
                                                    it.category + "-" + it.location,
                                                    AdEventType.Reward,
                                                    it.localReqId.toString(),
                                                    200,
                                                    "奖励条件达成",
                                                    it.adInfoJsonStr.toString()
                                                )
                                                AdNewTracker.track315(it)
                                                it.trackReward(0)

                                                BroadCastHelper.getInstance().sendLocalBroadcast(Intent("com.netease.yq.common.adsdk.ylh.reward.onExchangeReward"))
                                            }
                                        }
                                    })

                                    // Hands the caller the SDK object together with the AdInfo.
                                    // Tracking and trackFillResult run after success is reported,
                                    // and only when the AdInfo is non-null.
                                    callback.onTaskSuccess(
                                        GdtInterstitialTaskResult.withSuccess(
                                            insertedPos,
                                            ad,
                                            this@GdtInterstitialTask.ad
                                        )
                                    )
                                    this@GdtInterstitialTask.ad?.let {
                                        val map = HashMap<String, String>()
                                        map.put("ad_source", it.adSource.toString())
                                        map.put("slotId", it.slotId)
                                        map.put("req_uid", it.reqUid)
                                        map.put("adCategory", it.category)
                                        map.put("location", it.location)
                                        map.put("req_id", it.localReqId)
                                        map.put(
                                            "ext",
                                            AdTrackerUtil.genExtForBidPriceForReward(it)
                                        )
                                        AdTracker.trackEventMap("ad-66", map)
                                        trackFillResult(true, beginSlotTime)
                                    }
                                } else {
                                    // Reject path. onTaskFailure is always called, but the ad-77
                                    // event and trackFillResult run only when the AdInfo is
                                    // non-null.
                                    callback.onTaskFailure(
                                        GdtInterstitialTaskResult.withError(
                                            insertedPos,
                                            this@GdtInterstitialTask.ad,
                                            1357010,
                                            ""
                                        )
                                    )
                                    this@GdtInterstitialTask.ad?.let {
                                        val map = HashMap<String, String>()
                                        map.put("ad_source", it.adSource.toString())
                                        map.put("slotId", it.slotId)
                                        map.put("adCategory", it.category)
                                        map.put("location", it.location)
                                        map.put("req_id", it.localReqId)
                                        map.put("req_uid", it.reqUid)
                                        map.put(
                                            "ext",
                                            AdTrackerUtil.genExtForErrorForReward(
                                                1357002,
                                                "",
                                                it
                                            )
                                        )
                                        AdTracker.trackEventMap("ad-77", map)
                                        trackFillResult(false, beginSlotTime,
                                            1357010
                                        )
                                    }
                                }
                            }

                            // Runs when the SDK returns no ad. The SDK error code and message
                            // reach the callback, with -1 used when adError is null. The fill
                            // result takes the SDK code, or 1357000 when none is given.
                            override fun onNoAD(adError: AdError?) {
                                logger.i(AdType.GDT, curTaskTag, "onNoAd")
                                // onNoAD  收不到广告 -> 失败
                                callback.onTaskFailure(
                                    GdtRewardTaskResult.withError(
                                        insertedPos,
                                        ad,
                                        adError?.errorCode ?: -1,
                                        "SdkInternal:${adError?.errorMsg}"
                                    )
                                )
                                // Here ad is the task's AdInfo again, because the shadowing val
                                // exists only inside onADReceive.
                                ad?.let {
                                    val map = HashMap<String, String>()
                                    map.put("ad_source", it.adSource.toString())
                                    map.put("slotId", it.slotId)
                                    map.put("adCategory", it.category)
                                    map.put("location", it.location)
                                    map.put("req_id", it.localReqId)
                                    map.put("req_uid", it.reqUid)
                                    map.put(
                                        "ext",
                                        AdTrackerUtil.genExtForErrorForReward(
                                            1357002,
                                            "",
                                            it
                                        )
                                    )
                                    AdTracker.trackEventMap("ad-77", map)
                                    trackFillResult(false, beginSlotTime, adError?.errorCode ?: 1357000)
                                }
                            }

                            // Marks the AdInfo as clicked and tracks the click. It then runs
                            // SdkAdClickProcess with a map of the ad type name, the AdInfo as JSON
                            // and the SDK's request id. Nothing happens beyond the log line when
                            // the task has no AdInfo.
                            override fun onADClicked() {
                                val pattern = AdType.GDT
                                logger.i(pattern, curTaskTag, "onADClicked")
                                this@GdtInterstitialTask.ad?.let { it ->
                                    it.onClick(false)
                                    val map = HashMap<String, String>()
                                    map["ad_source"] = it.adSource.toString()
                                    map["slotId"] = it.slotId
                                    map["req_uid"] = it.reqUid
                                    map["adCategory"] = it.category
                                    map["location"] = it.location
                                    map["req_id"] = it.localReqId
                                    map["ext"] =
                                        AdTrackerUtil.genExtForClickForReward(it)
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

                                    // The request id is read from the SDK's extra info under
                                    // "request_id". safeText turns a missing value into text, so
                                    // this map only ever holds String values.
                                    val map1 = mapOf<String, String>(
                                        "adTypeName" to pattern.toName(),
                                        "adInfo" to it.toJsonObject().toString(),
                                        "requestId" to (gdtInterstitialAd?.getExtraInfo()?.get("request_id")?.toString().safeText()),
                                    )
                                    // An empty anonymous subclass is created just to run
                                    // doSdkAdClick once with these values.
                                    object : SdkAdClickProcess(
                                        context, it, AdMonitorParam.newClickBuilder().build(), pattern, "ad-83", map1
                                    ) {
                                    }.doSdkAdClick()

                                }
                            }

                            // The broadcast carries whether onReward fired at any time before
                            // close, so receivers can tell a rewarded close from a plain one.
                            override fun onADClosed() {
                                logger.i(AdType.GDT, curTaskTag, "onADClosed")
                                BroadCastHelper.getInstance().sendLocalBroadcast(Intent("com.lofter.android.ylh.interstitial.onClose").apply {
                                    putExtra("isOnRewardCalledWhenClose", onRewardCalled)
                                })
                            }


                            // On exposure, the AdInfo's bid price goes through gdtYuanToFenUnit
                            // and is reported to the SDK with setBidECPM as an Int. The show count
                            // is added and exposure is tracked. The exposure log and broadcast
                            // below run even when the task has no AdInfo.
                            override fun onADExposure() {
                                val pattern = AdType.GDT
                                logger.i(pattern, curTaskTag, "onADExposure")
                                this@GdtInterstitialTask.ad?.let {
                                    val expense = AdInfoConvertTools.gdtYuanToFenUnit(it.bidPrice)
                                    logger.i(pattern, curTaskTag, "期望扣费:${expense}")
                                    // gdtInterstitialAd is assigned before loading starts, so the
                                    // !! here relies on exposure only happening after
                                    // loadFullScreenAD.
                                    gdtInterstitialAd!!.setBidECPM(expense.toInt())

                                    it.addShow()
                                    val map = HashMap<String, String>()
                                    map["ad_source"] = it.adSource.toString()
                                    map["slotId"] = it.slotId
                                    map["req_uid"] = it.reqUid
                                    map["adCategory"] = it.category
                                    map["location"] = it.location
                                    map["req_id"] = it.localReqId
                                    map["ext"] =
                                        AdTrackerUtil.genExtForExposureForReward(it)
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

                                AdLog.d(
                                    curTaskTag,
                                    "优量汇插屏曝光"
                                )
                                BroadCastHelper.getInstance().sendLocalBroadcast(Intent("com.lofter.android.ylh.interstitial.onExposure"))
                            }

                            override fun onADLeftApplication() {
                                logger.i(AdType.GDT, curTaskTag, "onADLeftApplication")
                            }

                            override fun onADOpened() {
                                logger.i(AdType.GDT, curTaskTag, "onADOpened")
                            }

                            override fun onRenderSuccess() {
                                logger.i(AdType.GDT, curTaskTag, "onADRenderSuccess")
                            }

                            override fun onRenderFail() {
                                logger.i(AdType.GDT, curTaskTag, "onADRenderFail")
                            }

                            override fun onVideoCached() {
                                logger.i(AdType.GDT, curTaskTag, "onVideoCached")
                            }
                        }
                        // The listener is created first and passed to the constructor, along with
                        // the AdInfo's ylhToken, which is null when there is no AdInfo.
                        gdtInterstitialAd =
                            UnifiedInterstitialAD(context, slotId, listener, null, ad?.ylhToken)
                        gdtInterstitialAd!!.setNegativeFeedbackListener {
                            logger.i(AdType.GDT, curTaskTag, "onComplainSuccess")
                        }


                        // The custom data is the merged JSON text, or an empty string when no
                        // extra was supplied.
                        gdtInterstitialAd!!.setServerSideVerificationOptions(
                            ServerSideVerificationOptions.Builder().setCustomData(
                                customDataExtra?.toString() ?: ""
                            ).build()
                        )

                        // Must stay the last setup step. Every listener callback that dereferences
                        // gdtInterstitialAd can only run after this call.
                        gdtInterstitialAd!!.loadFullScreenAD()
                    } else {
                        callback.onTaskFailure(
                            GdtInterstitialTaskResult.withError(
                                insertedPos,
                                ad,
                                1357007, // context不是Activity
                                null
                            )
                        )
                        trackFillResult(false, beginSlotTime, 1357007)
                    }
                } catch (e: Throwable) {
                    throw e
                }
            }

            // If the SDK is already initialized, the load runs right away on this main-thread
            // pass. Otherwise it waits for the init callback.
            if (GdtAdManager.isInitialized()) {
                loadAdFunction()
            } else {
                // Exceptions thrown out of GdtAdManager.init and a failed init callback are mapped
                // to 1357006 here.
                try {
                    // Init uses the application context from ContextHelper rather than the task's
                    // context. The callback's boolean decides between loading and failing with
                    // 1357006.
                    GdtAdManager.init(ContextHelper.getApp()) {
                        if (it) {
                            loadAdFunction()
                        } else {
                            callback.onTaskFailure(
                                GdtInterstitialTaskResult.withError(
                                    insertedPos,
                                    ad,
                                    1357006, // 广告SDK异常
                                    null
                                )
                            )
                            trackFillResult(false, beginSlotTime, 1357006)
                        }
                    }
                } catch (e: Exception) {
                    logger.e(AdType.GDT, curTaskTag, "slotId:$slotId initException:${e}")
                    callback.onTaskFailure(
                        GdtInterstitialTaskResult.withError(
                            insertedPos,
                            ad,
                            1357006, // 广告SDK异常
                            null
                        )
                    )
                    trackFillResult(false, beginSlotTime, 1357006)
                }
            }
        }
    }
}
