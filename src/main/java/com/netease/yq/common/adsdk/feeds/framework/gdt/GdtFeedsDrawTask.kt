/*
 * Loads one native ad for a feed position through NativeUnifiedAD and reports the outcome to the
 * Task callback. execute runs three checks in order: a slot id is present, the ad info has a
 * token, and GdtAdManager is initialized. Each failed check reports failure with its own fixed
 * code and records a fill result. When all three pass, it requests one ad, and the listener turns
 * the SDK response into a GdtFeedsDrawTaskResult. Inside the listener, tracking events and fill
 * results are recorded only when ad is non-null.
 */
package com.netease.yq.common.adsdk.feeds.framework.gdt

import android.content.Context
import com.netease.yq.common.adsdk.ad.AdInfo
import com.netease.yq.common.adsdk.aggregation.AdTrackerUtil
import com.netease.yq.common.adsdk.dsp.gdt.GdtAdManager
import com.netease.yq.common.adsdk.feeds.framework.PageWork
import com.netease.yq.common.adsdk.feeds.framework.Task
import com.netease.yq.common.adsdk.feeds.framework.ext.isValidSdkAd
import com.netease.yq.common.adsdk.feeds.framework.ext.setECPMToAD
import com.netease.yq.common.adsdk.tools.log.AdType
import com.netease.yq.common.adsdk.track.AdTracker
import com.qq.e.ads.nativ.NativeADUnifiedListener
import com.qq.e.ads.nativ.NativeUnifiedAD
import com.qq.e.ads.nativ.NativeUnifiedADData
import com.qq.e.comm.util.AdError

/**
 * slotId is kept private to this task and is used both for the SDK request and in tracking events.
 */
internal class GdtFeedsDrawTask(
    context: Context,
    category: String?,
    insertedPos: Int,
    ad: AdInfo?,
    private val slotId: String?,
    logger: PageWork.Logger
) : Task(context, category, insertedPos, ad, logger) {

    override fun getName(): String = TAG

    /**
     * A null ad gives -1, the same fallback GdtFeedsDrawTaskResult uses.
     */
    override fun getAdSource(): Int {
        return ad?.adSource ?: -1
    }

    override fun execute(callback: Callback) {
        // Log prefix; for example, category "news" at position 3 gives
        // "GdtFeedsDrawTask-news-pos(3)".
        val tag = "$TAG-$category-pos($insertedPos)"
        // Taken before any check, so every trackFillResult call in this method, including the
        // early failures, measures from this moment.
        val start = System.currentTimeMillis()
        // A null or empty slot id fails with 1357001 before the token or the SDK is consulted.
        if (slotId.isNullOrEmpty()) {
            callback.onTaskFailure(
                GdtFeedsDrawTaskResult.withError(
                    insertedPos, ad,
                    1357001, null
                )
            )
            this@GdtFeedsDrawTask.trackFillResult(false, start, 1357001)
            return
        }

        // A null ad also yields a null token, so a missing ad info ends here with 1357004.
        val ylhToken = ad?.getYlhToken()
        if (ylhToken.isNullOrEmpty()) {
            callback.onTaskFailure(
                GdtFeedsDrawTaskResult.withError(
                    insertedPos, ad,
                    1357004, null
                )
            )
            this@GdtFeedsDrawTask.trackFillResult(false, start, 1357004)
            return
        }


        logger.i(AdType.GDT, tag, "execute slotId:$slotId initialized:${GdtAdManager.isInitialized()}")
        // Initialization is checked only after both inputs are validated, so an uninitialized SDK
        // with a missing slot id reports 1357001, not 1357003.
        if (GdtAdManager.isInitialized()) {
            // The listener, slot id and token are handed to the SDK, and loadData(1) asks for a
            // single ad; results come back only through onADLoaded or onNoAD.
            NativeUnifiedAD(
                context,
                slotId,
                object : NativeADUnifiedListener {
                    override fun onADLoaded(ads: MutableList<NativeUnifiedADData>?) {
                        if (!ads.isNullOrEmpty()) {
                            // Only the first returned ad is examined, and its ecpm must pass
                            // isValidSdkAd against ad; any further ads in the list are ignored.
                            if (isValidSdkAd(ad, ads.first().ecpm)) {
                                val gdtFeedsDrawAd = ads.first()
                                // The price is written into ad before the success callback, so the
                                // receiver sees the updated ecpm.
                                setECPMToAD(ad, gdtFeedsDrawAd.ecpm)
                                callback.onTaskSuccess(
                                    GdtFeedsDrawTaskResult.withSuccess(
                                        insertedPos,
                                        gdtFeedsDrawAd, ad
                                    )
                                )
                                // The "ad-66" event carries the bid-price ext and is sent after
                                // the callback; with a null ad, both it and the fill result are
                                // skipped.
                                ad?.apply {
                                    val eventData = HashMap<String, String>()
                                    eventData["ad_source"] = adSource.toString()
                                    eventData["slotId"] = slotId
                                    eventData["req_uid"] = reqUid
                                    eventData["adCategory"] = category
                                    eventData["location"] = location
                                    eventData["req_id"] = localReqId
                                    eventData["ext"] = AdTrackerUtil.genExtForBidPrice(this)
                                    AdTracker.trackEventMap("ad-66", eventData)
                                    this@GdtFeedsDrawTask.trackFillResult(true, start)
                                }
                                // Returning here keeps a successful load from also running the
                                // failure path below.
                                return
                            }
                        }

                        // Reached for a null or empty list and for a rejected ecpm alike, so both
                        // cases share code 1357002.
                        callback.onTaskFailure(
                            GdtFeedsDrawTaskResult.withError(
                                insertedPos, ad,
                                1357002, null
                            )
                        )
                        // The failure event "ad-77" uses an empty message here, because no SDK
                        // error exists for this case.
                        ad?.apply {
                            val eventData = HashMap<String, String>()
                            eventData["ad_source"] = adSource.toString()
                            eventData["slotId"] = slotId
                            eventData["adCategory"] = category
                            eventData["location"] = location
                            eventData["req_id"] = localReqId
                            eventData["req_uid"] = reqUid
                            eventData["ext"] = AdTrackerUtil.genExtForError(1357002, "")
                            AdTracker.trackEventMap("ad-77", eventData)
                            this@GdtFeedsDrawTask.trackFillResult(false, start, 1357002)
                        }
                    }

                    override fun onNoAD(error: AdError?) {
                        // The SDK's code and message are forwarded; if error is null, the code
                        // falls back to 1357000 and the message stays null.
                        callback.onTaskFailure(
                            GdtFeedsDrawTaskResult.withError(
                                insertedPos, ad,
                                error?.errorCode ?: 1357000, error?.errorMsg
                            )
                        )
                        ad?.apply {
                            val eventData = HashMap<String, String>()
                            eventData["ad_source"] = adSource.toString()
                            eventData["slotId"] = slotId
                            eventData["adCategory"] = category
                            eventData["location"] = location
                            eventData["req_id"] = localReqId
                            eventData["req_uid"] = reqUid
                            eventData["ext"] = AdTrackerUtil.genExtForError(error?.errorCode ?: 1357000, error?.errorMsg)
                            AdTracker.trackEventMap("ad-77", eventData)
                            this@GdtFeedsDrawTask.trackFillResult(false, start, error?.errorCode ?: 1357000)
                        }
                    }

                }, ylhToken
            ).loadData(1)
        } else {
            // 广点通SDK未初始化
            callback.onTaskFailure(
                GdtFeedsDrawTaskResult.withError(
                    insertedPos, ad,
                    1357003, null
                )
            )
            this@GdtFeedsDrawTask.trackFillResult(false, start, 1357003)
        }
    }

    /**
     * TAG serves as the task name from getName and as the log prefix in execute.
     */
    companion object {
        const val TAG = "GdtFeedsDrawTask"
    }
}
