/*
 * Loads one bidding draw-feed ad from the CSJ SDK for a single insertion position and reports the
 * outcome through a Task.Callback. execute first rejects a missing slotId, a missing bid payload
 * or an uninitialized SDK with fixed error codes, then sends an asynchronous loadDrawFeedAd
 * request. Its listener turns the SDK reply into a CsjBiddingFeedsDrawTaskResult. When the AdInfo
 * is non-null, the listener also emits an ad-66 or ad-77 tracking event and records a fill result.
 */
package com.netease.yq.common.adsdk.feeds.framework.csjBidding

import android.content.Context
import android.text.TextUtils
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTDrawFeedAd
import com.netease.yq.common.adsdk.ad.AdInfo
import com.netease.yq.common.adsdk.aggregation.AdTrackerUtil
import com.netease.yq.common.adsdk.dsp.csj.CsjAdManager
import com.netease.yq.common.adsdk.dsp.csj.TTAdManagerHolder
import com.netease.yq.common.adsdk.feeds.framework.PageWork
import com.netease.yq.common.adsdk.feeds.framework.Task
import com.netease.yq.common.adsdk.feeds.framework.csj.CsjAdSlotFactory
import com.netease.yq.common.adsdk.tools.log.AdType
import com.netease.yq.common.adsdk.track.AdTracker
import java.util.HashMap

/**
 * slotId belongs only to this subclass; the other constructor arguments are passed to Task.
 */
class CsjBiddingFeedsDrawTask(context: Context, category: String?, insertedPos: Int, ad: AdInfo?, private val slotId: String?, logger: PageWork.Logger) : Task(context, category, insertedPos, ad, logger) {
    override fun getName(): String = TAG

    /**
     * Returns -1 when no AdInfo was supplied.
     */
    override fun getAdSource(): Int = ad?.adSource ?: -1

    public override fun execute(callback: Task.Callback) {
        // Log tag that carries the category and position, for example
        // "CsjBiddingFeedsDrawTask-news-pos(3)" for category news at position 3.
        val tag = TAG + "-" + category + "-pos(" + insertedPos + ")"
        // Captured before validation so that early failures also pass the same start time to
        // trackFillResult.
        val startTime = System.currentTimeMillis()
        //slotId为空时无法执行
        if(TextUtils.isEmpty(slotId)){
            callback.onTaskFailure(CsjBiddingFeedsDrawTaskResult.withError(insertedPos, ad, 1357001, null))
            trackFillResult(false,startTime,1357001)
            return
        }
        //缺少穿山甲的竞价结果
        if(TextUtils.isEmpty(ad?.csjAdm)){
            callback.onTaskFailure(CsjBiddingFeedsDrawTaskResult.withError(insertedPos, ad, 1357015, null))
            trackFillResult(false,startTime,1357015)
            return
        }
        logger.i(AdType.CsjBidding, tag, "execute slotId:$slotId initialized:" + CsjAdManager.isInitialized())
        //穿山甲已初始化
        if (CsjAdManager.isInitialized()) {
            // A new TTAdNative is created on each execute call.
            val ttAdNative = TTAdManagerHolder.get().createAdNative(context)
            // The draw slot carries the bid payload from AdInfo.csjAdm, which was checked as
            // non-empty above. The reply comes later through the listener, not as a return value.
            ttAdNative.loadDrawFeedAd(CsjAdSlotFactory.createAdSlotBuilderForDraw(slotId).withBid(ad?.csjAdm,).build(),
                    object  :TTAdNative.DrawFeedAdListener{
                        override fun onDrawFeedAdLoad(ads: MutableList<TTDrawFeedAd>?) {
                            // A null or empty list is a failure with its own code, separate from
                            // SDK errors.
                            if (ads == null || ads.isEmpty()) {
                                callback.onTaskFailure(CsjBiddingFeedsDrawTaskResult.withError(insertedPos, ad, 1357002, null))
                                // The tracking event and fill result need fields from AdInfo, so
                                // they are skipped when ad is null.
                                ad?.let {
                                    val map = HashMap<String, String>()
                                    map["ad_source"] = it.adSource.toString()
                                    map["slotId"] = it.slotId
                                    map["adCategory"] = it.category
                                    map["location"] = it.location
                                    map["req_id"] = ""
                                    map["req_uid"] = it.reqUid
                                    map["ext"] = AdTrackerUtil.genExtForError(1357002, "", it)
                                    AdTracker.trackEventMap("ad-77", map)
                                    trackFillResult(false,startTime,1357002)
                                }
                            } else {
                                //穿山甲广告竞价成功
                                callback.onTaskSuccess(CsjBiddingFeedsDrawTaskResult.withSuccess(insertedPos,ads[0],ad))
                                ad?.let {
                                    val map = HashMap<String, String>()
                                    map["ad_source"] = it.adSource.toString()
                                    map["slotId"] = it.slotId
                                    map["req_uid"] = it.reqUid
                                    map["adCategory"] = it.category
                                    map["location"] = it.location
                                    map["req_id"] = ""
                                    map["ext"] = AdTrackerUtil.genExtForBidPrice(it)
                                    AdTracker.trackEventMap("ad-66", map)
                                    trackFillResult(true,startTime)
                                }
                            }
                        }

                        // The SDK's code and message go unchanged into both the failure result and
                        // the error tracking.
                        override fun onError(code: Int, message: String?) {
                            callback.onTaskFailure(CsjBiddingFeedsDrawTaskResult.withError(insertedPos, ad, code,message))
                            ad?.let {
                                val map = HashMap<String, String>()
                                map["ad_source"] = it.adSource.toString()
                                map["slotId"] = it.slotId
                                map["adCategory"] = it.category
                                map["location"] = it.location
                                map["req_id"] = ""
                                map["req_uid"] = it.reqUid
                                map["ext"] = AdTrackerUtil.genExtForError(code, message, it)
                                AdTracker.trackEventMap("ad-77", map)
                                trackFillResult(false,startTime,code)
                            }
                        }
                    })
        } else {
            // No request is sent when the SDK is not initialized.
            callback.onTaskFailure(CsjBiddingFeedsDrawTaskResult.withError(insertedPos, ad, 1357003, null))
            trackFillResult(false,startTime,1357003)
        }
    }

    companion object {
        /**
         * Used as the task name and as the prefix of the log tag.
         */
        const val TAG = "CsjBiddingFeedsDrawTask"
    }
}
