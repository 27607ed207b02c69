/*
 * Requests a single native ad from the GDT SDK for one waterfall slot and reports the outcome to a
 * Task.Callback as a GdtWaterfallTaskResult. execute first checks slotId and whether GdtAdManager
 * is initialized, and fails at once with its own error code when either check fails. Otherwise it
 * starts an asynchronous load whose listener either succeeds with the first returned item or
 * fails. Each path calls trackFillResult with the elapsed time. The two listener paths also send
 * an "ad-66" event on success or an "ad-77" event on failure, but only when ad is non-null.
 */
package com.netease.yq.common.adsdk.feeds.framework.gdt.waterfall

import android.content.Context

import com.netease.yq.common.adsdk.ad.AdInfo
import com.netease.yq.common.adsdk.dsp.gdt.GdtAdManager
import com.netease.yq.common.adsdk.feeds.framework.PageWork
import com.netease.yq.common.adsdk.feeds.framework.Task
import com.netease.yq.common.adsdk.feeds.framework.ext.isValidSdkAd
import com.netease.yq.common.adsdk.feeds.framework.ext.setECPMToAD
import com.netease.yq.common.adsdk.aggregation.AdTrackerUtil
import com.netease.yq.common.adsdk.track.AdTracker
import com.netease.yq.common.adsdk.tools.log.AdType
import com.qq.e.ads.nativ.NativeADUnifiedListener
import com.qq.e.ads.nativ.NativeUnifiedAD
import com.qq.e.ads.nativ.NativeUnifiedADData
import com.qq.e.comm.util.AdError

class GdtWaterfallTask(
    context: Context,
    category: String?,
    insertedPos: Int,
    ad: AdInfo?,
    private val slotId: String?,
    logger: PageWork.Logger
) : Task(context, category, insertedPos, ad, logger) {

    companion object {
        const val TAG = "GdtWaterfallTask"
    }

    override fun getName() = TAG

    /**
     * Falls back to -1 when no AdInfo was given.
     */
    override fun getAdSource() = ad?.adSource ?: -1

    override fun execute(callback: Task.Callback) {
        // Built per call so that log lines name the category and insert position of this request.
        val TTAG = "GdtWaterfallTask-$category-pos($insertedPos)"
        // Captured before any check, so every trackFillResult call measures time from the start of
        // execute, including the SDK's asynchronous wait.
        val startTime = System.currentTimeMillis()
        // Checked before touching the SDK, so a missing slot never reaches NativeUnifiedAD.
        if (slotId.isNullOrEmpty()) {
            callback.onTaskFailure(GdtWaterfallTaskResult.withError(insertedPos, ad, 1357001, null))
            trackFillResult(false, startTime, 1357001)
            return
        }
        logger.i(AdType.GDT, TTAG, "execute slotId:$slotId initialized:${GdtAdManager.isInitialized()}")
        if (GdtAdManager.isInitialized()) {
            NativeUnifiedAD(context, slotId, object : NativeADUnifiedListener {
                override fun onADLoaded(data: MutableList<NativeUnifiedADData>?) {
                    // The list must be non-empty and the first item's ecpm must pass isValidSdkAd.
                    // Only the first item is used, which matches the single ad requested by
                    // loadData(1).
                    if (data.isNullOrEmpty().not() && ad.isValidSdkAd(data?.first()?.ecpm)) {
                        data?.first()?.let { adData ->
                            ad.setECPMToAD(adData.ecpm) // 回传 ecpm
                            callback.onTaskSuccess(
                                GdtWaterfallTaskResult.withSuccess(
                                    insertedPos,
                                    adData,
                                    ad
                                )
                            )
                            // With a null ad, neither the "ad-66" event nor trackFillResult(true,
                            // ...) runs, although onTaskSuccess has already been called.
                            ad?.let {
                                val map = HashMap<String, String>()
                                map["ad_source"] = it.adSource.toString()
                                map["slotId"] = it.slotId
                                map["req_uid"] = it.reqUid
                                map["adCategory"] = it.category
                                map["location"] = it.location
                                map["req_id"] = it.localReqId
                                map["ext"] = AdTrackerUtil.genExtForBidPrice(it)
                                AdTracker.trackEventMap("ad-66", map)
                                this@GdtWaterfallTask.trackFillResult(true, startTime)
                            }
                        }
                    } else {
                        // An empty list and a rejected ecpm both end here with the same code and a
                        // null message.
                        callback.onTaskFailure(GdtWaterfallTaskResult.withError(insertedPos, ad, 1357002, null))
                        ad?.let {
                            val map = HashMap<String, String>()
                            map["ad_source"] = it.adSource.toString()
                            map["slotId"] = it.slotId
                            map["adCategory"] = it.category
                            map["location"] = it.location
                            map["req_id"] = it.localReqId
                            map["req_uid"] = it.reqUid
                            map["ext"] = AdTrackerUtil.genExtForError(1357002, "")
                            AdTracker.trackEventMap("ad-77", map)
                            this@GdtWaterfallTask.trackFillResult(false, startTime, 1357002)
                        }
                    }
                }

                // When error is null, the code falls back to 1357000, and the same fallback is
                // used in the result, the event ext and trackFillResult.
                override fun onNoAD(error: AdError?) {
                    callback.onTaskFailure(
                        GdtWaterfallTaskResult(
                            pos = insertedPos,
                            gdtAd = null,
                            ad = ad,
                            code = error?.errorCode ?: 1357000,
                            msg = error?.errorMsg
                        )
                    )
                    ad?.let {
                        val map = HashMap<String, String>()
                        map["ad_source"] = it.adSource.toString()
                        map["slotId"] = it.slotId
                        map["adCategory"] = it.category
                        map["location"] = it.location
                        map["req_id"] = it.localReqId
                        map["req_uid"] = it.reqUid
                        map["ext"] = AdTrackerUtil.genExtForError(error?.errorCode ?: 1357000, error?.errorMsg)
                        AdTracker.trackEventMap("ad-77", map)
                        this@GdtWaterfallTask.trackFillResult(false, startTime, error?.errorCode ?: 1357000)
                    }
                }
            }).loadData(1)
        } else {
            // The SDK is not initialized, so failure is reported at once and no listener is ever
            // created.
            callback.onTaskFailure(GdtWaterfallTaskResult.withError(insertedPos, ad, 1357003, null))
            trackFillResult(false, startTime, 1357003)
        }
    }
}
