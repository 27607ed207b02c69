/*
 * Requests one feed ad for a single slot through the Meishu recycler loader and reports the
 * outcome to the Task callback as an MsTaskResult. It checks the slot id and SDK initialization
 * first, then loads asynchronously; onAdReady and onAdError finish the work on the listener. Every
 * failure branch passes a numeric code to the callback, and most also send an "ad-77" tracker
 * event. A success sends "ad-66" after the ad's ecpm has been stored on the AdInfo. Fill results
 * are timed from the start of execute.
 */
package com.netease.yq.common.adsdk.feeds.framework.ms

import android.content.Context
import com.meishu.sdk.core.ad.MsAdSlot
import com.meishu.sdk.core.ad.recycler.RecyclerAdData
import com.meishu.sdk.core.ad.recycler.RecyclerAdEventListener
import com.meishu.sdk.core.ad.recycler.RecyclerMixAdLoader
import com.meishu.sdk.core.utils.AdErrorInfo
import com.netease.yq.common.adsdk.ad.AdInfo
import com.netease.yq.common.adsdk.aggregation.AdTrackerUtil
import com.netease.yq.common.adsdk.dsp.meishu.MSAdManager
import com.netease.yq.common.adsdk.feeds.framework.PageWork
import com.netease.yq.common.adsdk.feeds.framework.Task
import com.netease.yq.common.adsdk.feeds.framework.ext.isMsImageAd
import com.netease.yq.common.adsdk.feeds.framework.ext.isValidSdkAd
import com.netease.yq.common.adsdk.feeds.framework.ext.setECPMToAD
import com.netease.yq.common.adsdk.track.AdTracker
import com.netease.yq.common.adsdk.tools.log.AdType
import java.math.BigDecimal

/**
 * slotId is the Meishu placement id; the other constructor values are passed straight to Task and
 * read back as context, category, insertedPos, ad and logger.
 */
class MsTask(
    context: Context, category: String?, insertedPos: Int, ad: AdInfo?,
    private val slotId: String?, logger: PageWork.Logger
) : Task(context, category, insertedPos, ad, logger) {

    companion object {
        const val TAG = "MsTask"
    }

    /**
     * Returns without waiting for the load; for a started request the callback runs later from the
     * listener, and on the two early failures it runs before execute returns.
     */
    override fun execute(callback: Callback) {
        // Prefixes log lines for this request, for example category "news" at position 3 gives
        // "MsTask-news-pos(3)".
        val realTag = "$TAG-$category-pos($insertedPos)"
        // Taken before any check so that every fill result, including the early failures, measures
        // elapsed time from the same start.
        val beginSlotTime = System.currentTimeMillis()
        // This check runs before the initialization check, so a missing slot id is reported as
        // 1357001 even when the SDK is also uninitialized.
        if (slotId.isNullOrEmpty()) {
            // 1357001: no slot id configured
            callback.onTaskFailure(
                MsTaskResult.withError(insertedPos, ad,
                    1357001, null))
            trackFillResult(false, beginSlotTime, 1357001)
            return
        }
        logger.i(AdType.MS, realTag, "execute slotId:$slotId initialized:${MSAdManager.isInitialized()}")
        // The loader is built only after the SDK is initialized; otherwise the request fails with
        // 1357003 and no load is started.
        if (MSAdManager.isInitialized()) {
            // A fetch count of 1 matches onAdReady, which reads only the first returned element.
            val slot = MsAdSlot.Builder()
                .setPid(slotId) //广告位ID
                .setFetchCount(1) //拉取的信息流数
                .build()

            // Both listener methods capture callback, ad and beginSlotTime from this execute call.
            RecyclerMixAdLoader(context, slot, object : RecyclerAdEventListener {
                override fun onAdReady(adList: List<RecyclerAdData>?) {
                    // A null list and an empty list both take the 1357002 path.
                    if (adList.isNullOrEmpty()) {
                        // 1357002: no ad returned
                        callback.onTaskFailure(
                            MsTaskResult.withError(
                            insertedPos, ad, 1357002, null))

                        // These fields are copied from the AdInfo only when it is non-null, so a
                        // request without AdInfo still gets its callback but sends no tracker
                        // event.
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
                        }
                        trackFillResult(false, beginSlotTime, 1357002)
                    } else {
                        // Any extra elements are ignored.
                        val msAd = adList[0]
                        // A null data or a null or non-numeric ecpm counts as "0". toInt drops any
                        // fraction, so "12.9" becomes 12.
                        val ecpm = (msAd.data?.ecpm?.toBigDecimalOrNull() ?: BigDecimal.ZERO).toInt()
                        // Both conditions must hold. A non-image pattern or an ecpm that
                        // isValidSdkAd rejects for this ad goes to 1357008, and image urls are
                        // checked only after both pass.
                        if (msAd.adPatternType.isMsImageAd() && isValidSdkAd(ad, ecpm)) {
                            val imgUrls = msAd.imgUrls
                            if (imgUrls.isNullOrEmpty()) {
                                // 1357009: image ad without image urls
                                callback.onTaskFailure(
                                    MsTaskResult.withError(
                                    insertedPos, ad, 1357009, null))

                                ad?.let {
                                    val map = HashMap<String, String>()
                                    map["ad_source"] = it.adSource.toString()
                                    map["slotId"] = it.slotId
                                    map["adCategory"] = it.category
                                    map["location"] = it.location
                                    map["req_id"] = it.localReqId
                                    map["req_uid"] = it.reqUid
                                    map["ext"] = AdTrackerUtil.genExtForError(1357009, "")
                                    AdTracker.trackEventMap("ad-77", map)
                                }
                                trackFillResult(false, beginSlotTime, 1357009)
                            } else {
                                // Stores the price on the AdInfo before the success result is
                                // delivered and before genExtForBidPrice reads the same object.
                                ad.setECPMToAD(ecpm)
                                callback.onTaskSuccess(
                                    MsTaskResult.withSuccess(
                                    insertedPos, msAd, ad))

                                // The success event and the successful fill result are both inside
                                // this let, so neither is recorded when ad is null.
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
                                    trackFillResult(true, beginSlotTime)
                                }
                            }
                        } else {
                            // 1357008: not an image ad or not a valid sdk ad
                            callback.onTaskFailure(
                                MsTaskResult.withError(
                                insertedPos, ad, 1357008, null))

                            ad?.let {
                                val map = HashMap<String, String>()
                                map["ad_source"] = it.adSource.toString()
                                map["slotId"] = it.slotId
                                map["adCategory"] = it.category
                                map["location"] = it.location
                                map["req_id"] = it.localReqId
                                map["req_uid"] = it.reqUid
                                map["ext"] = AdTrackerUtil.genExtForError(1357008, "")
                                AdTracker.trackEventMap("ad-77", map)
                            }
                            trackFillResult(false, beginSlotTime, 1357008)
                        }
                    }
                }

                // Uses the SDK's code and message when adError carries them and falls back to
                // 1357000 with a null message. The result is built directly with a null
                // RecyclerAdData, which is equivalent to withError.
                override fun onAdError(adError: AdErrorInfo?) {
                    // 1357000: error without details
                    callback.onTaskFailure(
                        MsTaskResult(insertedPos, null,
                        ad, adError?.code ?: 1357000, adError?.message))
                    ad?.let {
                        val map = HashMap<String, String>()
                        map["ad_source"] = it.adSource.toString()
                        map["slotId"] = it.slotId
                        map["adCategory"] = it.category
                        map["location"] = it.location
                        map["req_id"] = it.localReqId
                        map["req_uid"] = it.reqUid
                        map["ext"] = AdTrackerUtil.genExtForError(adError?.code ?: 1357000, adError?.message)
                        AdTracker.trackEventMap("ad-77", map)
                        // Unlike the other failure branches, this fill result is recorded only
                        // when ad is non-null.
                        trackFillResult(false, beginSlotTime, adError?.code ?: 1357000, adError?.message)
                    }
                }
            }).loadAd()
        } else {
            // 1357003: sdk not initialized
            callback.onTaskFailure(
                MsTaskResult.withError(insertedPos, ad,
                1357003, null))
            trackFillResult(false, beginSlotTime, 1357003)
        }
    }

    override fun getName() = TAG

    /**
     * Falls back to -1 when no AdInfo was given.
     */
    override fun getAdSource() = ad?.adSource ?: -1
}
