/*
 * Loads a CSJ full-screen video ad for a reward interstitial slot and reports it through
 * Task.Callback as a CsjInterstitialTaskResult. execute fails synchronously when the slot id is
 * missing or CsjAdManager is not initialized. Otherwise it posts the load to the main thread, so
 * execute returns before the request even starts. The listener notifies the callback first and
 * then, only when AdInfo is present, sends a tracking event and a fill result timed from the start
 * of execute. The two cache callbacks only log.
 */
package com.netease.yq.common.adsdk.feeds.framework.csj

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd
import com.netease.yq.common.adsdk.ad.AdInfo
import com.netease.yq.common.adsdk.aggregation.AdTrackerUtil
import com.netease.yq.common.adsdk.dsp.csj.CsjAdManager
import com.netease.yq.common.adsdk.feeds.framework.PageWork
import com.netease.yq.common.adsdk.feeds.framework.Task
import com.netease.yq.common.adsdk.tools.log.AdType
import com.netease.yq.common.adsdk.track.AdTracker
import org.json.JSONObject

/**
 * 穿山甲插屏激励视频广告Task
 */

class CsjInterstitialTask(
    context: Context,
    category: String?,
    insertedPos: Int,
    ad: AdInfo?,
    private val slotId: String?,
    logger: PageWork.Logger,
    private val extra: JSONObject?
) : Task(context, category, insertedPos, ad, logger) {

    companion object {
        const val TAG = "CsjInterstitialTask"
    }

    /**
     * Each task instance gets its own main-looper Handler, so the SDK load is issued on the main
     * thread whichever thread calls execute.
     */
    private val handler = Handler(Looper.getMainLooper())

    override fun execute(callback: Task.Callback) {
        // Unlike the draw task, the tag omits the position; category "home" gives
        // "CsjInterstitialTask-home".
        val taskTag = "${TAG}-${category}"
        // The time is taken before posting, so the measured duration includes the wait in the
        // main-thread queue.
        val beginSlotTime = System.currentTimeMillis()
        if (slotId.isNullOrEmpty()) {
            // 1357001: slot id not set
            callback.onTaskFailure(CsjInterstitialTaskResult.withError(insertedPos,  ad,  1357001, null))
            trackFillResult(false, beginSlotTime, 1357001)
            return
        }

        logger.i(AdType.CSJ, taskTag, "slotId:$slotId initialized:${CsjAdManager.isInitialized()}")
        // Initialization is checked on the calling thread before posting, not inside the posted
        // block.
        if (CsjAdManager.isInitialized()) {
            handler.post {
                val adSlot = CsjAdSlotFactory.createAdSlotBuilderForRewardInterstitial(slotId).build()
                // The ad manager comes from TTAdSdk.getAdManager() here, whereas the draw task
                // uses TTAdManagerHolder.
                TTAdSdk.getAdManager().createAdNative(context).loadFullScreenVideoAd(adSlot,
                    object : TTAdNative.FullScreenVideoAdListener {
                        override fun onError(code: Int, message: String?) {
                            logger.e(AdType.CSJ, taskTag, "slotId:$slotId onError:${code} msg:${message}")
                            // The message is prefixed: "timeout" becomes "SdkInternal:timeout",
                            // and a null message becomes "SdkInternal:null".
                            callback.onTaskFailure(CsjInterstitialTaskResult.withError(insertedPos, ad, code, "SdkInternal:$message"))
                            // When ad is null, only the callback is notified; no tracking event or
                            // fill result is sent.
                            ad?.let {
                                AdTracker.trackEventMap("ad-77", hashMapOf(
                                        "ad_source" to it.adSource.toString(),
                                        "slotId" to it.slotId,
                                        "adCategory" to it.category,
                                        "location" to it.location,
                                        "req_id" to it.localReqId,
                                        "req_uid" to it.reqUid,
                                        "ext" to AdTrackerUtil.genExtForErrorForReward(code, message, it)
                                    )
                                )
                                trackFillResult(false, beginSlotTime, code)
                            }
                        }

                        override fun onFullScreenVideoAdLoad(csjInterstitialAd: TTFullScreenVideoAd?) {
                            logger.i(AdType.CSJ, taskTag,"slotId:$slotId onFullScreenVideoAdLoad")
                            // The loaded ad is passed through without a null check, and success is
                            // reported at load time without waiting for either cache callback.
                            callback.onTaskSuccess(CsjInterstitialTaskResult.withSuccess(insertedPos, csjInterstitialAd, ad))
                            ad?.let {
                                AdTracker.trackEventMap("ad-66", hashMapOf(
                                        "ad_source" to it.adSource.toString(),
                                        "slotId" to it.slotId,
                                        "req_uid" to it.reqUid,
                                        "adCategory" to it.category,
                                        "location" to it.location,
                                        "req_id" to it.localReqId,
                                        "ext" to AdTrackerUtil.genExtForBidPriceForReward(it)
                                    )
                                )
                                trackFillResult(true, beginSlotTime)
                            }
                        }

                        // This overload and the next one only log, and they differ by the trailing
                        // 1 or 2 in the message.
                        override fun onFullScreenVideoCached() {
                            logger.i(AdType.CSJ, taskTag,"slotId:$slotId onFullScreenVideoCached 1")
                        }

                        // Inside this method the parameter named ad shadows the task's ad
                        // property.
                        override fun onFullScreenVideoCached(ad: TTFullScreenVideoAd?) {
                            logger.i(AdType.CSJ, taskTag,"slotId:$slotId onFullScreenVideoCached 2")
                        }
                    }
                )
            }
        } else {
            // 1357003: SDK not initialized
            callback.onTaskFailure(CsjInterstitialTaskResult.withError(insertedPos, ad, 1357003, null))
            trackFillResult(false, beginSlotTime, 1357003)
        }
    }

    override fun getName(): String {
        return TAG
    }


    override fun getAdSource(): Int {
        // Returns -1 when there is no AdInfo.
        return ad?.adSource ?: -1
    }
}
