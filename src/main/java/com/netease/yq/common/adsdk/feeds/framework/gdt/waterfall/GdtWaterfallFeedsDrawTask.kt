/*
 * Loads a single native ad from the GDT SDK for one waterfall feed slot and reports the result to
 * a Task callback as a GdtWaterfallFeedsDrawTaskResult. execute rejects a missing slot id or an
 * uninitialised SDK with fixed codes, then starts an asynchronous NativeUnifiedAD request. The
 * request's listener turns the loaded list into a success built from the first ad, or into a
 * failure code. Tracking events record localReqId as req_id, and each reported outcome also
 * reaches trackFillResult timed from the start of execute.
 */
package com.netease.yq.common.adsdk.feeds.framework.gdt.waterfall

import android.content.Context
import com.netease.yq.common.adsdk.ad.AdInfo
import com.netease.yq.common.adsdk.aggregation.AdTrackerUtil
import com.netease.yq.common.adsdk.dsp.gdt.GdtAdManager
import com.netease.yq.common.adsdk.feeds.framework.PageWork
import com.netease.yq.common.adsdk.feeds.framework.Task
import com.netease.yq.common.adsdk.feeds.framework.ext.isValidSdkAd
import com.netease.yq.common.adsdk.feeds.framework.ext.setECPMToAD
import com.netease.yq.common.adsdk.track.AdTracker
import com.netease.yq.common.adsdk.tools.log.AdType
import com.qq.e.ads.nativ.NativeADUnifiedListener
import com.qq.e.ads.nativ.NativeUnifiedAD
import com.qq.e.ads.nativ.NativeUnifiedADData
import com.qq.e.comm.util.AdError

/**
 * slotId stays private to this task; the other arguments are handed to Task.
 */
class GdtWaterfallFeedsDrawTask(
    context: Context, category: String?, insertedPos: Int, ad: AdInfo?,
    private val slotId: String?, logger: PageWork.Logger
) : Task(context, category, insertedPos, ad, logger) {

    override fun getName(): String = TAG
    /**
     * Returns -1 when ad is null.
     */
    override fun getAdSource(): Int = ad?.adSource ?: -1

    companion object {
        const val TAG = "GdtWaterfallFeedsDrawTask"
    }

    override fun execute(callback: Callback) {
        // Log tag, e.g. category "video" at insertedPos 5 gives
        // "GdtWaterfallFeedsDrawTask-video-pos(5)".
        val tag = "$TAG-$category-pos($insertedPos)"
        // Captured up front so the listener callbacks, which run later, report durations measured
        // from this call.
        val beginSlotTime = System.currentTimeMillis()
        // A null or empty slotId ends the task with 1357001 before the SDK is touched.
        if (slotId.isNullOrEmpty()) {
            callback.onTaskFailure(
                GdtWaterfallFeedsDrawTaskResult.withError(
                    insertedPos, ad, 1357001, null
                )
            )
            trackFillResult(false, beginSlotTime, 1357001)
            return
        }

        logger.i(AdType.GDT, tag, "execute slotId:$slotId initialized:${GdtAdManager.isInitialized()}")
        // When the SDK is not initialised, the else branch reports 1357003 and no request is made.
        if (GdtAdManager.isInitialized()) {
            val adManager =
                NativeUnifiedAD(context, slotId, object : NativeADUnifiedListener {
                    override fun onADLoaded(ads: MutableList<NativeUnifiedADData>?) {
                        // Only ads.first() is validated, since loadData(1) asks for a single ad; a
                        // null or empty list and an ecpm refused by isValidSdkAd both give
                        // 1357002.
                        if (ads.isNullOrEmpty() || !ad.isValidSdkAd(ads.first()?.ecpm)) {
                            callback.onTaskFailure(
                                GdtWaterfallFeedsDrawTaskResult.withError(
                                    insertedPos, ad, 1357002, null
                                )
                            )
                            // Tracking here depends on ad being non-null; with a null ad the
                            // callback still fails but neither the event nor trackFillResult is
                            // sent.
                            ad?.run {
                                AdTracker.trackEventMap(
                                    "ad-77",
                                    hashMapOf(
                                        "ad_source" to adSource.toString(),
                                        "slotId" to slotId,
                                        "adCategory" to category,
                                        "location" to location,
                                        "req_id" to localReqId,
                                        "req_uid" to reqUid,
                                        "ext" to AdTrackerUtil.genExtForError(
                                            1357002,
                                            ""
                                        )
                                    )
                                )
                                trackFillResult(
                                    false,
                                    beginSlotTime,
                                    1357002
                                )
                            }
                        } else {
                            ads.first()?.run {
                                // Setting the ecpm on ad first means the success result and the
                                // bid-price ext below both carry the returned price.
                                ad.setECPMToAD(this.ecpm)
                                callback.onTaskSuccess(
                                    GdtWaterfallFeedsDrawTaskResult.withSuccess(
                                        insertedPos, this, ad
                                    )
                                )
                                // this now refers to the AdInfo, so genExtForBidPrice is built
                                // from ad rather than from the SDK ad.
                                ad?.run {
                                    AdTracker.trackEventMap(
                                        "ad-66",
                                        hashMapOf(
                                            "ad_source" to adSource.toString(),
                                            "slotId" to slotId,
                                            "req_uid" to reqUid,
                                            "adCategory" to category,
                                            "location" to location,
                                            "req_id" to localReqId,
                                            "ext" to AdTrackerUtil.genExtForBidPrice(
                                                this
                                            )
                                        )
                                    )
                                    trackFillResult(true, beginSlotTime)
                                }
                            }
                        }
                    }

                    override fun onNoAD(adError: AdError?) {
                        // A missing adError is reported as code 1357000 with a null message, and
                        // the same values go into the "ad-77" ext and trackFillResult.
                        callback.onTaskFailure(
                            GdtWaterfallFeedsDrawTaskResult.withError(
                                insertedPos, ad, adError?.errorCode
                                    ?: 1357000, adError?.errorMsg
                            )
                        )
                        ad?.run {
                            AdTracker.trackEventMap(
                                "ad-77",
                                hashMapOf(
                                    "ad_source" to adSource.toString(),
                                    "slotId" to slotId,
                                    "adCategory" to category,
                                    "location" to location,
                                    "req_id" to localReqId,
                                    "req_uid" to reqUid,
                                    "ext" to AdTrackerUtil.genExtForError(
                                        adError?.errorCode
                                            ?: 1357000, adError?.errorMsg
                                    )
                                )
                            )
                            trackFillResult(
                                false,
                                beginSlotTime,
                                adError?.errorCode
                                    ?: 1357000
                            )
                        }
                    }
                })
            // Fires the request for one ad; execute returns before either listener method runs.
            adManager.loadData(1)
        } else {
            callback.onTaskFailure(
                GdtWaterfallFeedsDrawTaskResult.withError(insertedPos, ad, 1357003, null)
            )
            trackFillResult(false, beginSlotTime, 1357003)
        }
    }

}
