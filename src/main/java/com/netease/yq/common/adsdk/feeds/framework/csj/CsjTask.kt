/*
 * Runs one feed-ad request through the CSJ SDK for a single inserted position and reports the
 * outcome to the Task callback as a CsjTaskResult. execute first rejects a missing slot id and an
 * uninitialized CsjAdManager synchronously, then builds a feed slot and loads it asynchronously.
 * The listener turns the SDK response into onTaskSuccess or onTaskFailure. When AdInfo is present,
 * each listener branch also sends a tracking event map and records the fill result, timed from the
 * start of execute. Local failures use fixed codes: 1357001 for a missing slot, 1357003 for an
 * uninitialized SDK, and 1357002 for an empty load.
 */
package com.netease.yq.common.adsdk.feeds.framework.csj

import android.content.Context

import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTFeedAd
import com.netease.yq.common.adsdk.ad.AdInfo
import com.netease.yq.common.adsdk.aggregation.AdTrackerUtil
import com.netease.yq.common.adsdk.dsp.csj.CsjAdManager
import com.netease.yq.common.adsdk.dsp.csj.TTAdManagerHolder
import com.netease.yq.common.adsdk.feeds.framework.PageWork
import com.netease.yq.common.adsdk.feeds.framework.Task
import com.netease.yq.common.adsdk.tools.log.AdType
import com.netease.yq.common.adsdk.track.AdTracker

import java.util.HashMap

class CsjTask(context: Context, category: String?, insertedPos: Int, ad: AdInfo?,
              private val slotId: String?, logger: PageWork.Logger) : Task(
    context, category, insertedPos, ad, logger
) {
    companion object {
        const val TAG = "CsjTask"
    }
    override fun getName(): String = "CsjTask"
    /**
     * Returns -1 when no AdInfo is attached.
     */
    override fun getAdSource(): Int = if (ad == null) -1 else ad!!.getAdSource()

    override fun execute(callback: Callback) {
        // Used only in log messages to tell tasks apart by category and position.
        val taskName = "CsjTask-$category-pos($insertedPos)"
        // Captured before any check, so every trackFillResult call measures from here, including
        // the immediate-failure paths.
        val beginSlotTime = System.currentTimeMillis()

        //check slotId
        if (slotId.isNullOrEmpty()) {
            // A null or empty slot id fails before the SDK is touched; here only the fill result
            // is recorded, and no event map is sent.
            callback.onTaskFailure(CsjTaskResult.withError(insertedPos, ad, 1357001, null))
            trackFillResult(false, beginSlotTime, 1357001)
            return
        }
        logger.i(AdType.CSJ, taskName, "execute slotId:$slotId initialized:${CsjAdManager.isInitialized()}")
        if (CsjAdManager.isInitialized()) {
            // A fresh loader is created on each execute from the shared holder, bound to this
            // task's context.
            val adNativeLoader = TTAdManagerHolder.get().createAdNative(context)
            val adSlot = CsjAdSlotFactory.createAdSlotBuilderForFeeds(slotId).build()
            // execute returns before these callbacks fire, so the Task callback is invoked later
            // from the listener rather than from execute itself.
            adNativeLoader.loadFeedAd(adSlot, object : TTAdNative.FeedAdListener {
                override fun onError(i: Int, s: String?) {
                    //csj error
                    callback.onTaskFailure(CsjTaskResult(insertedPos, null, ad, i, s))
                    // The failure callback above runs even without AdInfo, but the event map and
                    // fill result are sent only when ad is non-null; the SDK's own code and
                    // message are forwarded unchanged.
                    ad?.let {
                        val map = HashMap<String, String>()
                        map["ad_source"] = it.adSource.toString()
                        map["slotId"] = it.slotId
                        map["adCategory"] = it.category
                        map["location"] = it.location
                        map["req_id"] = it.localReqId
                        map["req_uid"] = it.reqUid
                        map["ext"] = AdTrackerUtil.genExtForError(i, s)
                        AdTracker.trackEventMap("ad-77", map)
                        trackFillResult(false, beginSlotTime, i)
                    }
                }

                // A null or empty list counts as no fill and reuses code 1357002, the same code as
                // a null first element.
                override fun onFeedAdLoad(list: List<TTFeedAd>?) {
                    //load ad completed
                    if (list.isNullOrEmpty()) {
                        //nothing
                        callback.onTaskFailure(CsjTaskResult.withError(insertedPos, ad, 1357002, null))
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
                            trackFillResult(false, beginSlotTime, 1357002)
                        }
                    } else {
                        // Only the first ad is used; for example, a list of three ads yields
                        // list[0], and the other two are dropped.
                        val csjAd = list[0]
                        // The check is kept because the list comes from a Java SDK and may hold a
                        // null element.
                        if (csjAd != null) {
                            //success
                            callback.onTaskSuccess(CsjTaskResult.withSuccess(insertedPos, csjAd, ad))
                            ad?.let {
                                val map = HashMap<String, String>()
                                map["ad_source"] = it.adSource.toString()
                                map["slotId"] = it.slotId
                                map["req_uid"] = it.reqUid
                                map["adCategory"] = it.category
                                map["location"] = it.location
                                map["req_id"] = it.localReqId
                                // On success the ext field carries the bid price taken from AdInfo
                                // instead of an error description.
                                map["ext"] = AdTrackerUtil.genExtForBidPrice(it)
                                AdTracker.trackEventMap("ad-66", map)
                                trackFillResult(true, beginSlotTime)
                            }
                        } else {
                            //nothing
                            callback.onTaskFailure(CsjTaskResult.withError(insertedPos, ad, 1357002, null))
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
                                trackFillResult(false, beginSlotTime, 1357002)
                            }
                        }
                    }
                }

            })
        }else{
            // When the SDK is not initialized, the task fails with 1357003 and no load is
            // attempted.
            callback.onTaskFailure(CsjTaskResult.withError(insertedPos, ad, 1357003, null))
            trackFillResult(false, beginSlotTime, 1357003)
        }
    }

}
