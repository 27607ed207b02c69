/*
 * Requests a single native ad from the GDT SDK for one waterfall slot and reports the outcome to a
 * Task callback as a GdtWaterfallDrawTaskResult. execute first checks the slot id and whether the
 * SDK is initialised, and fails at once with a fixed code if either check does not pass. Otherwise
 * it builds a NativeUnifiedAD whose listener turns the load result into a success carrying the
 * first returned ad, or into a failure with a code. Each reported outcome is also passed to
 * trackFillResult with the start time taken at the top of execute.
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
 * slotId is kept privately; context, category, insertedPos, ad and logger go to Task and are read
 * from there.
 */
class GdtWaterfallDrawTask(
    context: Context, category: String?, insertedPos: Int, ad: AdInfo?,
    private val slotId: String?, logger: PageWork.Logger
) : Task(context, category, insertedPos, ad, logger) {

    override fun getName(): String = TAG
    /**
     * Returns -1 when no AdInfo was supplied.
     */
    override fun getAdSource(): Int = ad?.adSource ?: -1

    companion object {
        const val TAG = "GdtWaterfallDrawTask"
    }

    override fun execute(callback: Callback) {
        // Log tag, e.g. category "news" at insertedPos 3 gives "GdtWaterfallDrawTask-news-pos(3)";
        // a null category prints as "null".
        val tag = "$TAG-$category-pos($insertedPos)"
        // Taken before any check, so every trackFillResult call measures from the start of
        // execute, including calls made later from the asynchronous listener.
        val beginSlotTime = System.currentTimeMillis()
        // A null or empty slot id fails with 1357001, and the return keeps the SDK request from
        // being built.
        if (slotId.isNullOrEmpty()) {
            callback.onTaskFailure(
                GdtWaterfallDrawTaskResult.withError(
                    insertedPos, ad, 1357001, null
                )
            )
            trackFillResult(false, beginSlotTime, 1357001)
            return
        }

        logger.i(AdType.GDT, tag, "execute slotId:$slotId initialized:${GdtAdManager.isInitialized()}")
        // Until GdtAdManager reports it is initialised, no NativeUnifiedAD is created and the else
        // branch fails with 1357003.
        if (GdtAdManager.isInitialized()) {
            val adManager =
                NativeUnifiedAD(context, slotId, object : NativeADUnifiedListener {
                    override fun onADLoaded(ads: MutableList<NativeUnifiedADData>?) {
                        // Only the first ad's ecpm is checked, matching the single ad requested by
                        // loadData(1); a null or empty list fails with the same 1357002 as an ecpm
                        // rejected by isValidSdkAd.
                        if (ads.isNullOrEmpty() || !ad.isValidSdkAd(ads.first()?.ecpm)) {
                            callback.onTaskFailure(
                                GdtWaterfallDrawTaskResult.withError(
                                    insertedPos, ad, 1357002, null
                                )
                            )
                            // The "ad-77" event and trackFillResult run only when ad is non-null,
                            // whereas the early failures in execute call trackFillResult
                            // regardless.
                            ad?.run {
                                AdTracker.trackEventMap(
                                    "ad-77",
                                    hashMapOf(
                                        "ad_source" to adSource.toString(),
                                        "slotId" to slotId,
                                        "adCategory" to category,
                                        "location" to location,
                                        "req_id" to "",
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
                                // The ecpm is written onto ad before the success callback and
                                // before the tracking below, so both see the price.
                                ad.setECPMToAD(this.ecpm)
                                callback.onTaskSuccess(
                                    GdtWaterfallDrawTaskResult.withSuccess(
                                        insertedPos, this, ad
                                    )
                                )
                                // Inside this block this is the AdInfo, so genExtForBidPrice
                                // receives ad, which already holds the ecpm, rather than the SDK
                                // ad object.
                                ad?.run {
                                    AdTracker.trackEventMap(
                                        "ad-66",
                                        hashMapOf(
                                            "ad_source" to adSource.toString(),
                                            "slotId" to slotId,
                                            "req_uid" to reqUid,
                                            "adCategory" to category,
                                            "location" to location,
                                            "req_id" to "",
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

                    // The result has no gdtAd, so isSuccess is false; a null adError falls back to
                    // code 1357000 and a null message, in the callback and in tracking alike.
                    override fun onNoAD(adError: AdError?) {
                        callback.onTaskFailure(
                            GdtWaterfallDrawTaskResult(
                                insertedPos,
                                null,
                                ad,
                                adError?.errorCode ?: 1357000,
                                adError?.errorMsg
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
                                    "req_id" to "",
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
            // Starts the asynchronous request for one ad; onADLoaded or onNoAD runs after execute
            // has returned.
            adManager.loadData(1)
        } else {
            callback.onTaskFailure(
                GdtWaterfallDrawTaskResult.withError(insertedPos, ad, 1357003, null)
            )
            trackFillResult(false, beginSlotTime, 1357003)
        }
    }

}
