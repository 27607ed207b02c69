/*
 * Loads one interstitial ad from the GDT SDK (com.qq.e) for a waterfall slot and reports the
 * outcome through a Task callback. execute checks the slot id, then posts work to the main looper.
 * There it initializes GdtAdManager if needed, and only after that builds a UnifiedInterstitialAD
 * bound to an Activity context and starts the load. From then on the SDK listener drives
 * everything: onADReceive validates the bid and reports success or failure, while the exposure,
 * click, reward and close callbacks feed trackers, logs and local broadcasts. Each failure path
 * passes a GdtWaterfallInterstitialTaskResult error to onTaskFailure, and each trackFillResult
 * call gets the start time taken when execute begins. The reward flag is shared between the reward
 * listener and the close callback.
 */
package com.netease.yq.common.adsdk.feeds.framework.gdt.waterfall

import android.app.Activity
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
import com.qq.e.comm.util.AdError
import java.net.HttpURLConnection
import org.json.JSONObject

/**
 * All constructor arguments except slotId and extra go to Task. slotId picks the SDK placement,
 * and extra seeds the custom data for server-side verification.
 */
class GdtWaterfallInterstitialTask(
    context: Context,
    category: String?,
    insertedPos: Int,
    ad: AdInfo?,
    private val slotId: String?,
    logger: PageWork.Logger,
    private val extra: JSONObject?
) : Task(context, category, insertedPos, ad, logger) {

    /**
     * Holds the SDK ad created on the main thread. onADReceive, onADExposure and onADClicked read
     * it back through this field. It stays null when the context is not an Activity or when
     * initialization fails.
     */
    private var gdtInterstitialAd: UnifiedInterstitialAD? = null
    override fun getName(): String = TAG
    /**
     * Falls back to -1 when the task has no AdInfo.
     */
    override fun getAdSource(): Int = ad?.adSource ?: -1
    /**
     * Bound to the main looper, so the SDK object is created and loaded on the UI thread whatever
     * thread calls execute.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Becomes true in the reward listener and is never cleared afterwards, so onADClosed reports
     * whether a reward fired at any point before the close.
     */
    private var onRewardCalled: Boolean = false

    /**
     * Reports through callback.onTaskSuccess or onTaskFailure, normally from SDK callbacks after
     * execute has already returned. Only a missing slotId is reported synchronously.
     */
    override fun execute(callback: Callback) {
        // The log tag joins TAG and category; for example, category "feed" gives
        // "GdtWaterfallInterstitialTask-feed".
        val tag = "$TAG-$category"
        // Captured before any asynchronous work, so every trackFillResult call, including those
        // made from SDK callbacks, gets the same starting time.
        val beginSlotTime = System.currentTimeMillis()
        // A null or empty slot id fails at once with code 1357001, before the handler or the SDK
        // is touched.
        if (slotId.isNullOrEmpty()) {
            callback.onTaskFailure(
                GdtWaterfallInterstitialTaskResult.withError(
                    insertedPos, ad, 1357001, null
                )
            )
            trackFillResult(
                isFillSuccess = false,
                beginTime = beginSlotTime,
                errorCode = 1357001
            )
            return
        }

        logger.i(AdType.GDT, tag, "slotId:$slotId initialized:${GdtAdManager.isInitialized()}")
        // Everything in this block runs later on the main thread; execute itself returns right
        // after posting.
        handler.post {
            // Wrapped in a lambda so the same build-and-load step can run either immediately or
            // from the GdtAdManager.init callback.
            val realFn = {
                val extra = extra?.let {
                    // Copies extra by reparsing its JSON text, so the added keys leave the
                    // constructor's object unchanged. This local shadows the field for the rest of
                    // the lambda and stays null when no extra was passed.
                    JSONObject(it.toString()).apply {
                        put("slotId", this@GdtWaterfallInterstitialTask.slotId)
                        put("bidPrice", this@GdtWaterfallInterstitialTask.ad?.bidPrice)
                        put("bidFactor", this@GdtWaterfallInterstitialTask.ad?.bidFactor)
                        // Example: extra {"a":1} with slotId "s" becomes
                        // {"a":1,"slotId":"s","bidPrice":…,"bidFactor":…,"channel":1}. When ad is
                        // null, org.json's put with a null value removes the key, so bidPrice and
                        // bidFactor are left out.
                        put("channel", 1)
                    }
                }

                val act = context
                if (act is Activity) {
                    // UnifiedInterstitialAD needs an Activity, which is why any other kind of
                    // context falls to the 1357007 branch below.
                    gdtInterstitialAd = UnifiedInterstitialAD(
                        act,
                        slotId,
                        object : UnifiedInterstitialADListener {
                            // Called by the SDK when a load succeeds. It is the only place that
                            // reports success, and it attaches the media and reward listeners
                            // before doing so.
                            override fun onADReceive() {
                                gdtInterstitialAd?.run {
                                    logger.i(
                                        AdType.GDT,
                                        tag,
                                        "onADReceive valid:$isValid type:${adPatternType} price:${ad?.bidPrice} ecpmLevel:${ecpmLevel} ecpm:${ecpm} duration:${getVideoDuration()}"
                                    )
                                    // Read once, so the same ecpm value feeds both the validity
                                    // check and setECPMToAD.
                                    val ecpmBid = ecpm
                                    // Fails with 1357010 when the SDK marks the ad invalid or when
                                    // isValidSdkAd rejects it for this ecpm.
                                    if (!isValid || !isValidSdkAd(ad, ecpmBid)) {
                                        callback.onTaskFailure(
                                            GdtWaterfallInterstitialTaskResult.withError(
                                                insertedPos,
                                                ad,
                                                1357010,
                                                ""
                                            )
                                        )
                                        // The error event and fill tracking here run only when the
                                        // task holds an AdInfo; the failure callback above is
                                        // reported either way.
                                        this@GdtWaterfallInterstitialTask.ad?.let { adInfo ->
                                            val param = mutableMapOf<String, String>().apply {
                                                put(
                                                    "ad_source",
                                                    adInfo.adSource.toString()
                                                )
                                                put("slotId", adInfo.slotId)
                                                put("adCategory", adInfo.category)
                                                put("location", adInfo.location)
                                                put("req_id", adInfo.localReqId)
                                                put("req_uid", adInfo.reqUid)
                                                // The ext payload is built with code 1357002 and an
                                                // empty message.
                                                put(
                                                    "ext",
                                                    AdTrackerUtil.genExtForErrorForReward(
                                                        1357002,
                                                        "",
                                                        adInfo
                                                    )
                                                )
                                            }
                                            AdTracker.trackEventMap("ad-77", param)
                                            trackFillResult(
                                                isFillSuccess = false,
                                                beginTime = beginSlotTime,
                                                errorCode = 1357010
                                            )
                                        }
                                        // Returns from onADReceive, so a rejected ad gets no
                                        // listeners and no onTaskSuccess call.
                                        return
                                    }
                                    // Called with the same ecpm used in the check, ahead of the
                                    // success callback.
                                    setECPMToAD(ad, ecpmBid)

                                    // Video creatives start muted.
                                    setVideoOption(
                                        VideoOption.Builder()
                                            .setAutoPlayMuted(true)
                                            .build()
                                    )
                                    // Every media callback only logs; none of them affects the
                                    // task result.
                                    setMediaListener(object : UnifiedInterstitialMediaListener {
                                        override fun onVideoInit() {
                                            logger.i(AdType.GDT, tag, "onVideoInit")
                                        }

                                        override fun onVideoLoading() {
                                            logger.i(AdType.GDT, tag, "onVideoLoading")
                                        }

                                        override fun onVideoReady(videoDuration: Long) {
                                            logger.i(
                                                AdType.GDT,
                                                tag,
                                                "onVideoReady duration:$videoDuration"
                                            )
                                        }

                                        override fun onVideoStart() {
                                            logger.i(AdType.GDT, tag, "onVideoStart")
                                        }

                                        override fun onVideoPause() {
                                            logger.i(AdType.GDT, tag, "onVideoPause")
                                        }

                                        override fun onVideoComplete() {
                                            logger.i(AdType.GDT, tag, "onVideoComplete")
                                        }

                                        override fun onVideoError(error: AdError?) {
                                            logger.i(
                                                AdType.GDT,
                                                tag,
                                                "onVideoError code:${error?.errorCode} msg:${error?.errorMsg}"
                                            )
                                        }

                                        override fun onVideoPageOpen() {
                                            logger.i(AdType.GDT, tag, "onVideoPageOpen")
                                        }

                                        override fun onVideoPageClose() {
                                            logger.i(AdType.GDT, tag, "onVideoPageClose")
                                        }
                                    })
                                    // Fires when the SDK reports that the reward condition is met.
                                    // Besides setting the flag, it tracks the reward through
                                    // AdTracker, AdNewTracker.track315, AdCoreLog and
                                    // trackReward(0), then sends a broadcast. All of this tracking
                                    // runs only when ad is non-null.
                                    setRewardListener {
                                        logger.i(AdType.GDT, tag, "onReward $it")
                                        // Set before the null check on ad, so onADClosed sees the
                                        // reward even for a task without an AdInfo.
                                        onRewardCalled = true
                                        ad?.let {
                                            val param = HashMap<String, String>()
                                            param["ad_source"] =
                                                it.adSource.toString()
                                            param["slotId"] = it.slotId
                                            param["req_uid"] = it.reqUid
                                            param["adCategory"] = it.category
                                            param["location"] = it.location
                                            param["req_id"] = it.localReqId
                                            param["ext"] = ""
                                            AdTracker.trackEventMap("ad-89", param)
                                            AdNewTracker.track315(it)
                                            AdCoreLog.i(
                                                AdModuleType.Reward,
                                                "${it.category}-${it.location}",
                                                AdEventType.Reward,
                                                it.localReqId.toString(),
                                                HttpURLConnection.HTTP_OK,
                                                "奖励条件达成",
                                                it.adInfoJsonStr.toString()
                                            )
                                            it.trackReward(0)
                                            // Sent through BroadCastHelper with no extras, so
                                            // receivers learn only that a reward happened.
                                            BroadCastHelper.getInstance().sendLocalBroadcast(Intent("com.netease.yq.common.adsdk.ylh.reward.onExchangeReward"))
                                        }
                                    }
                                    // Passes the SDK ad (this inside run) and the AdInfo so the
                                    // caller can show it later. The video option and listeners are
                                    // already attached at this point.
                                    callback.onTaskSuccess(
                                        GdtWaterfallInterstitialTaskResult.withSuccess(
                                            insertedPos, this, ad
                                        )
                                    )
                                    // Success tracking follows the callback and, as on the failure
                                    // paths, happens only when an AdInfo exists.
                                    ad?.let {
                                        val param = HashMap<String, String>()
                                        param["ad_source"] =
                                            it.adSource.toString()
                                        param["slotId"] = it.slotId
                                        param["req_uid"] = it.reqUid
                                        param["adCategory"] = it.category
                                        param["location"] = it.location
                                        param["req_id"] = it.localReqId
                                        param["ext"] = AdTrackerUtil.genExtForBidPriceForReward(it)
                                        AdTracker.trackEventMap("ad-66", param)
                                        trackFillResult(
                                            isFillSuccess = true, beginTime = beginSlotTime
                                        )
                                    }
                                }
                            }

                            // Fires when the interstitial is shown. It tells the SDK the expected
                            // charge, counts the show on the AdInfo, tracks the exposure and
                            // broadcasts it.
                            override fun onADExposure() {
                                logger.i(AdType.GDT, tag, "onADExposure")
                                ad?.let {
                                    // bidPrice goes through gdtYuanToFenUnit and is truncated with
                                    // toInt before it is handed to setBidECPM.
                                    val expectedRealPrice =
                                        AdInfoConvertTools.gdtYuanToFenUnit(it.bidPrice).toInt()
                                    logger.i(AdType.GDT, tag, "期望扣费:$expectedRealPrice")
                                    gdtInterstitialAd?.setBidECPM(expectedRealPrice)
                                }
                                // addShow is called once per exposure callback.
                                ad?.addShow()
                                // 上报曝光打点
                                ad?.let {
                                    val param = HashMap<String, String>()
                                    param["ad_source"] =
                                        it.adSource.toString()
                                    param["slotId"] = it.slotId
                                    param["req_uid"] = it.reqUid
                                    param["adCategory"] = it.category
                                    param["location"] = it.location
                                    param["req_id"] = it.localReqId
                                    param["ext"] = AdTrackerUtil.genExtForExposureForReward(it)
                                    AdTracker.trackEventMap("ad-82", param)
                                    // Exposure is recorded with AdTracker,
                                    // AdNewTracker.track311_312 and AdCoreLog; all three are
                                    // skipped when ad is null.
                                    AdNewTracker.track311_312(it)
                                    AdCoreLog.i(
                                        AdModuleType.Reward,
                                        "${it.category}-${it.location}",
                                        AdEventType.Exposure,
                                        it.localReqId.toString(),
                                        HttpURLConnection.HTTP_OK,
                                        "广告曝光成功",
                                        it.adInfoJsonStr.toString()
                                    )
                                }

                                AdLog.d(tag, "优量汇wf插屏曝光")
                                // Sent even when ad is null, unlike the tracking above.
                                BroadCastHelper.getInstance().sendLocalBroadcast(Intent("com.lofter.android.ylh.interstitial.onExposure"))
                            }

                            // Records the click on the AdInfo with onClick(false), tracks it, then
                            // hands further click handling to an anonymous SdkAdClickProcess.
                            override fun onADClicked() {
                                logger.i(AdType.GDT, tag, "onADClicked")
                                ad?.let {
                                    it.onClick(
                                        false
                                    )
                                    val param = HashMap<String, String>()
                                    param["ad_source"] =
                                        it.adSource.toString()
                                    param["slotId"] = it.slotId
                                    param["req_uid"] = it.reqUid
                                    param["adCategory"] = it.category
                                    param["location"] = it.location
                                    param["req_id"] = ""
                                    param["ext"] = AdTrackerUtil.genExtForClickForReward(it)
                                    AdTracker.trackEventMap("ad-83", param)
                                    AdNewTracker.track316(it)
                                    // After logging, the click process receives the serialized
                                    // AdInfo and the SDK's request_id from extraInfo, passed
                                    // through safeText.
                                    AdCoreLog.i(
                                        AdModuleType.Reward,
                                        "${it.category}-${it.location}",
                                        AdEventType.Click,
                                        it.localReqId.toString(),
                                        HttpURLConnection.HTTP_OK,
                                        "广告点击成功",
                                        it.adInfoJsonStr.toString()
                                    )

                                    // DSP点击处理模板
                                    object : SdkAdClickProcess(
                                        context,
                                        it,
                                        AdMonitorParam.newClickBuilder().build(),
                                        AdType.GDT,
                                        "ad-83",
                                        mapOf(
                                            "adTypeName" to AdType.GDT.toName(),
                                            "adInfo" to it.toJsonObject().toString(),
                                            "requestId" to safeText(gdtInterstitialAd?.extraInfo?.get(
                                                "request_id"
                                            )?.toString())
                                        )
                                    ) {}.doSdkAdClick()
                                }
                            }

                            override fun onADLeftApplication() {
                                logger.i(AdType.GDT, tag, "onADLeftApplication")
                            }

                            override fun onADOpened() {
                                logger.i(AdType.GDT, tag, "onADOpened")
                            }

                            // Broadcasts the close with isOnRewardCalledWhenClose, so receivers
                            // can tell a close that followed a reward from one that did not.
                            override fun onADClosed() {
                                logger.i(AdType.GDT, tag, "onADClosed")
                                val listenIntent = Intent("com.lofter.android.ylh.interstitial.onClose")
                                listenIntent.putExtra("isOnRewardCalledWhenClose", onRewardCalled)
                                BroadCastHelper.getInstance().sendLocalBroadcast(listenIntent)
                            }

                            // Load failure from the SDK. The callback gets the SDK error code, or
                            // -1 when error is null, with the message prefixed "SdkInternal:".
                            override fun onNoAD(error: AdError?) {
                                logger.i(AdType.GDT, tag, "onNoAd")
                                callback.onTaskFailure(
                                    GdtWaterfallInterstitialTaskResult.withError(
                                        insertedPos,
                                        ad,
                                        error?.errorCode ?: -1,
                                        "SdkInternal:${error?.errorMsg}"
                                    )
                                )
                                ad?.let {
                                    val param = HashMap<String, String>()
                                    param["ad_source"] =
                                        it.adSource.toString()
                                    param["slotId"] = it.slotId
                                    param["adCategory"] = it.category
                                    param["location"] = it.location
                                    param["req_id"] = it.localReqId
                                    param["req_uid"] = it.reqUid
                                    // The ext payload always uses 1357002 and an empty message,
                                    // whatever the SDK reported.
                                    param["ext"] = AdTrackerUtil.genExtForErrorForReward(
                                        1357002, "", it
                                    )
                                    AdTracker.trackEventMap("ad-77", param)
                                    // Fill tracking falls back to 1357000 instead. A null error
                                    // therefore gives -1 to the callback but 1357000 here, while a
                                    // non-null error gives the same code to both.
                                    trackFillResult(
                                        isFillSuccess = false,
                                        beginTime = beginSlotTime,
                                        errorCode = error?.errorCode?.run { this } ?: 1357000
                                    )
                                }
                            }

                            override fun onVideoCached() {
                                logger.i(AdType.GDT, tag, "onVideoCached")
                            }

                            override fun onRenderSuccess() {
                                logger.i(AdType.GDT, tag, "onADRenderSuccess")
                            }

                            override fun onRenderFail() {
                                logger.i(AdType.GDT, tag, "onADRenderFail")
                            }
                        },
                        null
                    )

                    // The listener and verification options are set before loadFullScreenAD so
                    // that they are in place for this load.
                    gdtInterstitialAd?.run {
                        setNegativeFeedbackListener {
                            logger.i(AdType.GDT, tag, "onComplainSuccess")
                        }
                        // The custom data is the enriched copy of extra as a JSON string, or an
                        // empty string when no extra was given.
                        setServerSideVerificationOptions(
                            ServerSideVerificationOptions.Builder().setCustomData(
                                extra?.toString() ?: ""
                            ).build()
                        )
                        // Starts the asynchronous load; the result arrives through onADReceive or
                        // onNoAD.
                        loadFullScreenAD()
                    }
                } else {
                    // A non-Activity context fails with 1357007 without creating an SDK ad.
                    callback.onTaskFailure(
                        GdtWaterfallInterstitialTaskResult.withError(
                            insertedPos, ad, 1357007, null
                        )
                    )
                    trackFillResult(
                        isFillSuccess = false,
                        beginTime = beginSlotTime,
                        errorCode = 1357007
                    )
                }
            }
            // Loads immediately when the SDK is ready; otherwise it waits for GdtAdManager.init.
            if (GdtAdManager.isInitialized()) {
                realFn()
            } else {
                try {
                    // Init uses the application context from ContextHelper, not the task's
                    // context. The boolean passed to its callback decides between loading and
                    // failing with 1357006.
                    GdtAdManager.init(ContextHelper.getApp()) {
                        if (it) {
                            realFn()
                        } else {
                            callback.onTaskFailure(
                                GdtWaterfallInterstitialTaskResult.withError(
                                    insertedPos, ad, 1357006, null
                                )
                            )
                            trackFillResult(
                                isFillSuccess = false,
                                beginTime = beginSlotTime,
                                errorCode = 1357006
                            )
                        }
                    }
                } catch (e: Exception) {
                    // An exception thrown from init is reported with the same 1357006 code as an
                    // init that completes with false.
                    logger.e(AdType.GDT, tag, "slotId:$slotId initException:$e")
                    callback.onTaskFailure(
                        GdtWaterfallInterstitialTaskResult.withError(
                            insertedPos, ad, 1357006, null
                        )
                    )
                    trackFillResult(
                        isFillSuccess = false,
                        beginTime = beginSlotTime,
                        errorCode = 1357006
                    )
                }
            }
        }

    }

    companion object {
        /**
         * Used by getName and as the prefix of the per-category log tag.
         */
        const val TAG = "GdtWaterfallInterstitialTask"
    }
}
