/*
 * Loads one CSJ draw-feed ad for a given insert position and reports the outcome through the Task
 * callback. execute first rejects a null or empty slotId, then an uninitialized CsjAdManager, each
 * with its own error code, before it builds the draw slot from CsjAdSlotFactory and calls
 * loadDrawFeedAd. The load finishes asynchronously in the listener, where each path calls either
 * onTaskSuccess or onTaskFailure. Outcomes are also recorded with trackFillResult against the
 * start time and, when ad info exists, sent as an ad-66 or ad-77 event map.
 */
package com.netease.yq.common.adsdk.feeds.framework.csj

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTDrawFeedAd
import com.netease.yq.common.adsdk.ad.AdInfo
import com.netease.yq.common.adsdk.aggregation.AdTrackerUtil
import com.netease.yq.common.adsdk.dsp.csj.CsjAdManager
import com.netease.yq.common.adsdk.dsp.csj.TTAdManagerHolder
import com.netease.yq.common.adsdk.feeds.framework.PageWork
import com.netease.yq.common.adsdk.feeds.framework.Task
import com.netease.yq.common.adsdk.track.AdTracker
import com.netease.yq.common.adsdk.tools.log.AdType

class CsjDrawTask(
    context: Context,
    category: String?,
    insertedPos: Int,
    ad: AdInfo?,
    private val slotId: String?,
    logger: PageWork.Logger
) : Task(context, category, insertedPos, ad, logger) {

    companion object {
        const val TAG = "CsjDrawTask"
    }

    private val handler: Handler = Handler(Looper.getMainLooper())

    override fun getAdSource(): Int {
        // Falls back to -1 when no ad info was supplied.
        return ad?.adSource ?: -1
    }

    override fun getName(): String {
        return TAG
    }

    override fun execute(callback: Task.Callback) {
        // Log tag such as CsjDrawTask-feed-pos(3), built from the name, category and position.
        val logPrefix = "${getName()}-$category-pos($insertedPos)"
        // Taken before the checks, so every trackFillResult call, including the early failures,
        // measures from the start of execute.
        val beginSlotTime = System.currentTimeMillis()
        // Fails with code 1357001 and never reaches the SDK; the callback fires before fill
        // tracking.
        if (slotId.isNullOrEmpty()) {
            // slotId 为空，无法请求广告
            callback.onTaskFailure(
                CsjDrawTaskResult.withError(
                    insertedPos, ad,
                    1357001, null
                )
            )
            // Early failures track the fill result even when ad is null, unlike the listener paths
            // below.
            this.trackFillResult(
                false, beginSlotTime,
                1357001
            )
            return
        }

        logger.i(
            AdType.CSJ, logPrefix, "execute slotId:$slotId " +
                    "initialized:${CsjAdManager.isInitialized()}"
        )
        // Follows the same pattern with code 1357003 when the SDK is not yet initialized; the
        // request is built only after both checks pass.
        if (!CsjAdManager.isInitialized()) {
            // CsjAdManager 尚未初始化
            callback.onTaskFailure(
                CsjDrawTaskResult.withError(
                    insertedPos, ad,
                    1357003, null
                )
            )
            this.trackFillResult(
                false, beginSlotTime,
                1357003
            )
            return
        }

        // step1:获取 TTAdManager
        val ttAdManager = TTAdManagerHolder.get()

        //step2:创建TTAdNative对象
        val mTTAdNative: TTAdNative = ttAdManager.createAdNative(context)

        //step3:创建广告请求参数
        val mAdSlot: AdSlot = CsjAdSlotFactory.createAdSlotBuilderForDraw(slotId).build()

        //step4:请求广告，调用draw广告异步请求接口
        mTTAdNative.loadDrawFeedAd(mAdSlot, object : TTAdNative.DrawFeedAdListener {
            override fun onDrawFeedAdLoad(ads: List<TTDrawFeedAd>?) {
                // A null or empty list counts as no fill, with code 1357002.
                if (ads.isNullOrEmpty()) {
                    callback.onTaskFailure(
                        CsjDrawTaskResult.withError(
                            insertedPos,
                            ad,
                            1357002,
                            null
                        )
                    )
                    // The ad-77 event and the fill tracking both run only when ad info is present;
                    // the error ext is built with an empty message.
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
                        trackFillResult(
                            false, beginSlotTime,
                            1357002
                        )
                    }
                    return
                }
                // Only the first returned ad is used; the draw slot requests a count of one.
                val csjAd = ads[0]
                // A null first element is handled the same way as an empty list, with code
                // 1357002.
                if (csjAd != null) {
                    // step5:请求成功后数据处理
                    callback.onTaskSuccess(CsjDrawTaskResult.withSuccess(insertedPos, csjAd, ad))
                    ad?.let {
                        val map = HashMap<String, String>()
                        map["ad_source"] = it.adSource.toString()
                        map["slotId"] = it.slotId
                        map["req_uid"] = it.reqUid
                        map["adCategory"] = it.category
                        map["location"] = it.location
                        map["req_id"] = it.localReqId
                        // Success events carry bid price data derived from the ad info instead of
                        // an error ext.
                        map["ext"] = AdTrackerUtil.genExtForBidPrice(it)
                        AdTracker.trackEventMap("ad-66", map)
                        trackFillResult(true, beginSlotTime)
                    }
                } else {
                    callback.onTaskFailure(
                        CsjDrawTaskResult.withError(
                            insertedPos,
                            ad,
                            1357002,
                            null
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
                        map["ext"] = AdTrackerUtil.genExtForError(1357002, "")
                        AdTracker.trackEventMap("ad-77", map)
                        trackFillResult(
                            false, beginSlotTime,
                            1357002
                        )
                    }
                }
            }

            override fun onError(code: Int, msg: String?) {
                // The SDK error code and message pass through unchanged, unlike the fixed local
                // codes used above.
                callback.onTaskFailure(CsjDrawTaskResult(insertedPos, null, ad, code, msg))
                ad?.let {
                    val map = HashMap<String, String>()
                    map["ad_source"] = it.adSource.toString()
                    map["slotId"] = it.slotId
                    map["adCategory"] = it.category
                    map["location"] = it.location
                    map["req_id"] = it.localReqId
                    map["req_uid"] = it.reqUid
                    map["ext"] = AdTrackerUtil.genExtForError(code, msg)
                    AdTracker.trackEventMap("ad-77", map)
                    trackFillResult(false, beginSlotTime, code)
                }
            }
        })
    }
}
