/*
 * Loads one in-feed ad from the Meishu SDK for a slot, reports the outcome to the task callback
 * and sends tracking events. The time taken on entry to execute is passed to trackFillResult on
 * each path, so fill timing is measured from the start of the request. A failure can come from an
 * empty slot, an SDK that is not initialized, an SDK error, an empty ad list, an ad that is not an
 * image or has an invalid ecpm, or an image ad with no image URLs. Each of these has its own error
 * code. Only a first item that is an image ad, with an accepted ecpm and at least one image URL,
 * succeeds. When ad info is present, failures send "ad-77" with an error ext and a success sends
 * "ad-66" with a bid-price ext.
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
import com.netease.yq.common.adsdk.tools.log.AdType
import com.netease.yq.common.adsdk.track.AdTracker
import java.math.BigDecimal

class MsRewardSignInFeedsTask(
    context: Context,
    category: String?,
    insertedPos: Int,
    ad: AdInfo?,
    private val slotId: String?,
    logger: PageWork.Logger
) : Task(context, category, insertedPos, ad, logger) {

    companion object {
        const val TAG = "MsRewardSignInFeedsTask"
    }

    override fun getAdSource(): Int {
        return ad?.adSource ?: -1
    }

    override fun getName(): String {
        return TAG
    }

    override fun execute(callback: Callback) {
        val tag = "$TAG-${category}-pos($insertedPos)"
        // Wall-clock start in milliseconds, shared by every trackFillResult call below, including
        // the ones in the asynchronous listener.
        val start = System.currentTimeMillis()

        // A null or empty slot fails with code 1357001 and records a failed fill without calling
        // the SDK.
        if (slotId.isNullOrEmpty()) {
            callback.onTaskFailure(
                MsRewardSignInFeedsTaskResult.withError(insertedPos, ad, 1357001, null)
            )
            trackFillResult(false, start, 1357001)
            return
        }

        logger.i(AdType.MS, tag, "execute slotId:${slotId} initialized:${MSAdManager.isInitialized()}")
        if (MSAdManager.isInitialized()) {
            // Asks for a single ad; unlike the splash task, no size or mute options are set.
            val adSlot = MsAdSlot.Builder()
                .setPid(slotId) // 广告id
                .setFetchCount(1) // 加载广告数量
                .build()

            // 创建信息流广告加载器
            RecyclerMixAdLoader(
                context,
                adSlot,
                object : RecyclerAdEventListener {
                    override fun onAdError(msAdError: AdErrorInfo?) {
                        // The failure result is built directly from the SDK code and message; a
                        // null error object gives code 1357000 and a null message.
                        callback.onTaskFailure(
                            MsRewardSignInFeedsTaskResult(
                                insertedPos,
                                null,
                                ad,
                                msAdError?.code ?: 1357000,
                                msAdError?.message
                            )
                        )
                        // These tracking fields are read inside run on the ad info, so nothing is
                        // sent when the task has no ad info.
                        ad?.run {
                            val map = mutableMapOf<String, String>()
                            map["ad_source"] = adSource.toString()
                            map["slotId"] = slotId
                            map["adCategory"] = category
                            map["location"] = location
                            map["req_id"] = localReqId
                            map["req_uid"] = reqUid
                            // The ext carries the same code and message that were sent to the
                            // callback.
                            map["ext"] = AdTrackerUtil.genExtForError(msAdError?.code ?: 1357000, msAdError?.message ?: null)
                            AdTracker.trackEventMap("ad-77", map)
                            trackFillResult(false, start, msAdError?.code ?: 1357000, msAdError?.message ?: null)
                        }
                    }

                    override fun onAdReady(wrap: MutableList<RecyclerAdData>?) {
                        // A null or empty list counts as no fill and fails with code 1357002; the
                        // fill result is still recorded even when there is no ad info.
                        if (wrap.isNullOrEmpty()) {
                            callback.onTaskFailure(
                                MsRewardSignInFeedsTaskResult.withError(insertedPos, ad, 1357002, null)
                            )
                            ad?.run {
                                val map = mutableMapOf<String, String>()
                                map["ad_source"] = adSource.toString()
                                map["slotId"] = slotId
                                map["adCategory"] = category
                                map["location"] = location
                                map["req_id"] = localReqId
                                map["req_uid"] = reqUid
                                map["ext"] = AdTrackerUtil.genExtForError(1357002, "")
                                AdTracker.trackEventMap("ad-77", map)
                            }
                            trackFillResult(false, start, 1357002)
                            return
                        } else {
                            // Only the first item is used, which matches the fetch count of 1 set
                            // on the slot.
                            val recyclerAdData = wrap[0]
                            val ecpm = recyclerAdData.data?.ecpm ?: "0"
                            // BigDecimal drops the fraction on toInt, so "12.9" gives 12; text
                            // that BigDecimal cannot parse throws NumberFormatException and is
                            // read as 0.
                            val ecpmInt = try { BigDecimal(ecpm).toInt() } catch (e: NumberFormatException) { 0 }
                            // When the ad is not an image ad or isValidSdkAd rejects the ecpm, the
                            // task fails with code 1357008.
                            if (isMsImageAd(recyclerAdData.adPatternType) && isValidSdkAd(ad, ecpmInt)) {
                                // An image ad with no image URLs fails with code 1357009, even
                                // when its ecpm was accepted.
                                if (!recyclerAdData.imgUrls.isNullOrEmpty()) {
                                    // Runs before onTaskSuccess, so whatever setECPMToAD records
                                    // is in place when the callback runs.
                                    setECPMToAD(ad, ecpmInt)
                                    callback.onTaskSuccess(
                                        MsRewardSignInFeedsTaskResult.withSuccess(insertedPos, recyclerAdData, ad)
                                    )
                                    ad?.run {
                                        val map = mutableMapOf<String, String>()
                                        map["ad_source"] = adSource.toString()
                                        map["slotId"] = slotId
                                        map["req_uid"] = reqUid
                                        map["adCategory"] = category
                                        map["location"] = location
                                        map["req_id"] = localReqId
                                        // The success ext is built from the ad's bid info, which
                                        // at this point has already passed through setECPMToAD.
                                        map["ext"] = AdTrackerUtil.genExtForBidPrice(ad)
                                        AdTracker.trackEventMap("ad-66", map)
                                        trackFillResult(true, start)
                                    }
                                } else {
                                    callback.onTaskFailure(
                                        MsRewardSignInFeedsTaskResult.withError(insertedPos, ad, 1357009, null)
                                    )
                                    ad?.run {
                                        val map = mutableMapOf<String, String>()
                                        map["ad_source"] = adSource.toString()
                                        map["slotId"] = slotId
                                        map["adCategory"] = category
                                        map["location"] = location
                                        map["req_id"] = localReqId
                                        map["req_uid"] = reqUid
                                        map["ext"] = AdTrackerUtil.genExtForError(1357009, "")
                                        AdTracker.trackEventMap("ad-77", map)
                                        trackFillResult(false, start, 1357009)
                                    }
                                }
                            } else {
                                callback.onTaskFailure(
                                    MsRewardSignInFeedsTaskResult.withError(insertedPos, ad, 1357008, null)
                                )
                                ad?.run {
                                    val map = mutableMapOf<String, String>()
                                    map["ad_source"] = adSource.toString()
                                    map["slotId"] = slotId
                                    map["adCategory"] = category
                                    map["location"] = location
                                    map["req_id"] = localReqId
                                    map["req_uid"] = reqUid
                                    map["ext"] = AdTrackerUtil.genExtForError(1357008, "")
                                    AdTracker.trackEventMap("ad-77", map)
                                    trackFillResult(false, start, 1357008)
                                }
                            }
                        }
                    }
                }).loadAd()
        } else {
            // When the SDK is not initialized, the task fails with code 1357003 and records the
            // failed fill without attempting a load.
            callback.onTaskFailure(
                MsRewardSignInFeedsTaskResult.withError(insertedPos, ad, 1357003, null)
            )
            trackFillResult(false, start, 1357003)
        }
    }
}
