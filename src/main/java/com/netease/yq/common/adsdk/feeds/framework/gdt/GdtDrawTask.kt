/*
 * Loads one native ad for a slot and reports the outcome to a Task.Callback as a
 * GdtDrawTaskResult. execute checks the slot id, the ylhToken and GdtAdManager initialization in
 * that order, and fails at once with a fixed code for the first check that does not pass.
 * Otherwise it builds a NativeUnifiedAD whose listener reports success or failure. Each outcome
 * also records a fill result timed from the start of execute, and the listener's outcomes also
 * send a tracking event built from the AdInfo fields.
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
import com.netease.yq.common.adsdk.track.AdTracker
import com.netease.yq.common.adsdk.tools.log.AdType
import com.qq.e.ads.nativ.NativeADUnifiedListener
import com.qq.e.ads.nativ.NativeUnifiedAD
import com.qq.e.ads.nativ.NativeUnifiedADData
import com.qq.e.comm.util.AdError

class GdtDrawTask(
        context: Context,
        category: String?,
        insertedPos: Int,
        ad: AdInfo?,
        private val slotId: String?,
        logger: PageWork.Logger
) : Task(context, category, insertedPos, ad, logger) {

    companion object {
        const val TAG = "GdtDrawTask"
    }

    override fun getName(): String {
        return TAG
    }

    /**
     * Returns -1 when no AdInfo was given.
     */
    override fun getAdSource(): Int {
        return ad?.adSource ?: -1
    }

    override fun execute(callback: Task.Callback) {
        // The log tag combines category and inserted position, so category c at position 3 gives
        // GdtDrawTask-c-pos(3).
        val tag = "$TAG-$category-pos($insertedPos)"
        // Taken before the checks so that every fill result, early failures included, measures
        // time from the start of execute.
        val reqStartTime = System.currentTimeMillis()
        // A null or empty slot id fails with 1357001 before the SDK is touched; each early return
        // calls the callback once and records one failed fill result.
        if (slotId.isNullOrEmpty()) {
            callback.onTaskFailure(GdtDrawTaskResult.withError(insertedPos, ad, 1357001, null))
            trackFillResult(false, reqStartTime, 1357001)
            return
        }
        if (ad?.ylhToken.isNullOrEmpty()) {
            callback.onTaskFailure(GdtDrawTaskResult.withError(insertedPos, ad, 1357004, null))
            trackFillResult(false, reqStartTime, 1357004)
            return
        }
        logger.i(AdType.GDT, tag, "execute slotId:$slotId initialized:${GdtAdManager.isInitialized()}")
        if (GdtAdManager.isInitialized()) {
            val ads = NativeUnifiedAD(context, slotId, object : NativeADUnifiedListener {

                override fun onADLoaded(ads: MutableList<NativeUnifiedADData>?) {
                    // An empty list, or a first ad whose ecpm isValidSdkAd rejects, fails with
                    // 1357002; the ads after the first are never checked.
                    if (ads.isNullOrEmpty() || !isValidSdkAd(ad, ads.firstOrNull()?.ecpm)) {
                        callback.onTaskFailure(GdtDrawTaskResult.withError(insertedPos, ad, 1357002, null))
                        // The ad-77 event and the fill result are recorded only when ad is
                        // non-null, whereas the early failures in execute record the fill result
                        // in every case.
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
                            trackFillResult(false, reqStartTime, 1357002)
                        }
                        return
                    }

                    ads.firstOrNull()?.let { data ->
                        setECPMToAD(ad, data.ecpm)
                        callback.onTaskSuccess(GdtDrawTaskResult.withSuccess(insertedPos, data, ad))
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
                            trackFillResult(true, reqStartTime)
                        }
                    }
                }

                override fun onNoAD(error: AdError?) {
                    // A null error is reported as code 1357000 with no message, and the same
                    // fallback code goes into the event and the fill result.
                    callback.onTaskFailure(GdtDrawTaskResult(insertedPos, null,
                            ad, error?.errorCode ?: 1357000, error?.errorMsg))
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
                        trackFillResult(false, reqStartTime, error?.errorCode ?: 1357000)
                    }
                }
            }, ad?.ylhToken)
            // Requests a single ad; the result is delivered only through the listener above.
            ads.loadData(1)
        } else {
            // Without an initialized GdtAdManager no request is made and the task fails with
            // 1357003.
            callback.onTaskFailure(GdtDrawTaskResult.withError(insertedPos, ad, 1357003, null))
            trackFillResult(false, reqStartTime, 1357003)
        }
    }
}
