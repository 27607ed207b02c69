/*
 * Loads one CSJ feed ad for a reward-feed slot and reports the outcome to the task callback as a
 * CsjRewardTaskResult. execute first checks the slot id and SDK initialization, then either
 * requests the ad directly or fetches reward info from the ad's rewardInfoUrl first. Both routes
 * end in the shared adFunc closure, which issues the feed request. Each path that ends calls the
 * callback once. When an AdInfo is present, it also emits an "ad-66" success or "ad-77" error
 * tracking map and a fill result timed from the start of execute.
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
import com.netease.yq.common.adsdk.fetcher.ServerAdFetcher
import com.netease.yq.common.adsdk.model.LFTAdRewardInfoModel
import com.netease.yq.common.adsdk.track.AdTracker
import com.netease.yq.common.adsdk.tools.gson.JsonHelper
import com.netease.yq.common.adsdk.tools.log.AdType
import org.json.JSONObject

/**
 * 穿山甲激励信息流任务
 */
class CsjRewardFeedsTask(
    context: Context,
    category: String?,
    insertedPos: Int,
    ad: AdInfo?,
    private val slotId: String?,
    logger: PageWork.Logger,
    internal val extra: JSONObject?
) : Task(context, category, insertedPos, ad, logger) {

    override fun execute(callback: Callback) {
        // Used only as the log tag for the initialization log line below.
        val taskName = "CsjRewardTask-$category"
        // Start time passed to every trackFillResult call, so reported durations cover any
        // reward-info fetch as well as the ad load.
        val beginMills = System.currentTimeMillis()
        // 检查slotId
        if (slotId.isNullOrEmpty()) {
            // Error code 1357001 marks a missing slot id. This check runs before the SDK check, so
            // an empty slot reports 1357001 even when the SDK is also uninitialized.
            callback.onTaskFailure(CsjRewardTaskResult.withError(insertedPos, ad, 1357001, null))
            trackFillResult(false, beginMills, 1357001)
            return
        }

        logger.i(AdType.CSJ, taskName, "slotId:$slotId initialized:${CsjAdManager.isInitialized()}")
        
        // 检查CSJ SDK是否已初始化
        if (!CsjAdManager.isInitialized()) {
            // 1357003 marks an uninitialized SDK. Like the slot check, it tracks the fill result
            // without needing an AdInfo.
            callback.onTaskFailure(CsjRewardTaskResult.withError(insertedPos, ad, 1357003, null))
            trackFillResult(false, beginMills, 1357003)
            return
        }

        // Closure that performs the actual load. It captures callback and beginMills, and it
        // receives the previous and next reward info, which are both null when no reward URL is
        // configured. Each call creates a fresh TTAdNative from the shared manager holder.
        val adFunc = { lastRewardInfo: LFTAdRewardInfoModel?,  nextRewardInfo: LFTAdRewardInfoModel? ->
            val adNative = TTAdManagerHolder.get().createAdNative(context)
            val adSlot = CsjAdSlotFactory.createAdSlotBuilderForRewardFeeds(slotId).build()
            
            adNative.loadFeedAd(adSlot, object : TTAdNative.FeedAdListener {
                override fun onFeedAdLoad(ads: List<TTFeedAd>?) {
                    // Treats an empty list like a failed load with code 1357002. Tracking and the
                    // fill result are recorded only inside ad?.let, so a null AdInfo reports the
                    // failure to the callback but records nothing.
                    if (ads == null || ads.isEmpty()) {
                        callback.onTaskFailure(CsjRewardTaskResult.withError(insertedPos, ad, 1357002, null))
                        ad?.let {
                            val map: HashMap<String, String> = HashMap()
                            map["ad_source"] = it.adSource.toString()
                            map["slotId"] = it.slotId
                            map["adCategory"] = it.category
                            map["location"] = it.location
                            map["req_id"] = it.localReqId
                            map["req_uid"] = it.reqUid
                            map["ext"] = AdTrackerUtil.genExtForErrorForReward(1357002, "", it)
                            AdTracker.trackEventMap("ad-77", map)
                            trackFillResult(false, beginMills, 1357002)
                        }
                    } else {
                        val varyRewardInfoJson = lastRewardInfo
                        val rewardInfoJson = nextRewardInfo
                        // Only the first returned ad is used, and any extra ads in the list are
                        // ignored.
                        val ttFeedAd = ads[0]
                        // The success result carries the reward info pair in the order the closure
                        // received it: last as the varying info, next as the current info.
                        callback.onTaskSuccess(
                            CsjRewardTaskResult.withSuccess(
                                insertedPos,
                                ttFeedAd,
                                ad,
                                varyRewardInfoJson,
                                rewardInfoJson
                            )
                        )
                        ad?.let {
                            val map: HashMap<String, String> = HashMap()
                            map["ad_source"] = it.adSource.toString()
                            map["slotId"] = it.slotId
                            map["req_uid"] = it.reqUid
                            map["adCategory"] = it.category
                            map["location"] = it.location
                            map["req_id"] = it.localReqId
                            // On success, ext holds bid-price data rather than error details.
                            map["ext"] = AdTrackerUtil.genExtForBidPriceForReward(it)
                            AdTracker.trackEventMap("ad-66", map)
                            trackFillResult(true, beginMills)
                        }
                    }
                }

                override fun onError(code: Int, msg: String?) {
                    // The SDK's own error code and message are passed through unchanged, so the
                    // codes here are not from the 13570xx range.
                    callback.onTaskFailure(CsjRewardTaskResult.withError(insertedPos, ad, code, msg))
                    ad?.let {
                        val map: HashMap<String, String> = HashMap()
                        map["ad_source"] = it.adSource.toString()
                        map["slotId"] = it.slotId
                        map["adCategory"] = it.category
                        map["location"] = it.location
                        map["req_id"] = it.localReqId
                        map["req_uid"] = it.reqUid
                        map["ext"] = AdTrackerUtil.genExtForErrorForReward(code, msg, it)
                        AdTracker.trackEventMap("ad-77", map)
                        trackFillResult(false, beginMills, code)

                    }
                }
            })
        }

        // The safe call makes a null AdInfo take this branch too, which is why ad!! on the next
        // line cannot throw.
        if (ad?.rewardInfoUrl.isNullOrEmpty()) {
            adFunc(null, null)
        } else {
            ServerAdFetcher.getInstance().getAdRewardInfo(ad!!.rewardInfoUrl, object: ServerAdFetcher.AdRewardInfoFetcherCallbackListener{
                override fun onSuccess(
                    nextRewardInfo: LFTAdRewardInfoModel?
                ) {
                    // A null model counts as a failure with 1357014. That is the same code as
                    // onFailure, and the two cases are told apart only by the "请求失败1:" or "请求失败2:"
                    // message prefix.
                    if (nextRewardInfo == null) {
                        callback.onTaskFailure(CsjRewardTaskResult.withError(insertedPos, ad, 1357014, "请求失败1:"))
                        ad?.let {
                            val map: HashMap<String, String> = HashMap()
                            map["ad_source"] = it.adSource.toString()
                            map["slotId"] = it.slotId
                            map["adCategory"] = it.category
                            map["location"] = it.location
                            map["req_id"] = it.localReqId
                            map["req_uid"] = it.reqUid
                            map["ext"] =
                                AdTrackerUtil.genExtForErrorForReward(1357014, "请求失败1:", it)
                            AdTracker.trackEventMap("ad-77", map)
                            trackFillResult(false, beginMills, 1357014)
                        }
                    } else {
                        // Previous reward info comes from extra's "lastRewardInfo" object, which
                        // is re-serialized to a string and parsed by JsonHelper. The result is
                        // null when extra is null or the key is missing or is not a JSON object.
                        val varyRewardInfoJson = extra?.optJSONObject("lastRewardInfo")?.let {
                            val json = it.toString()
                            JsonHelper.fromJson(json, LFTAdRewardInfoModel::class.java)
                        }
                        // The ad is requested only after the reward info arrives, so a slow fetch
                        // delays the whole task.
                        adFunc(varyRewardInfoJson, nextRewardInfo)
                    }
                }

                override fun onFailure(
                    error: Exception?
                ) {
                    // The exception's string form, which may be "null", is appended to the failure
                    // message.
                    callback.onTaskFailure(CsjRewardTaskResult.withError(insertedPos, ad, 1357014, "请求失败2:${error}"))
                    ad?.let {
                        val map: HashMap<String, String> = HashMap()
                        map["ad_source"] = it.adSource.toString()
                        map["slotId"] = it.slotId
                        map["adCategory"] = it.category
                        map["location"] = it.location
                        map["req_id"] = it.localReqId
                        map["req_uid"] = it.reqUid
                        map["ext"] = AdTrackerUtil.genExtForErrorForReward(1357014, "请求失败2:${error}", it)
                        AdTracker.trackEventMap("ad-77", map)
                        trackFillResult(false, beginMills, 1357014)
                    }
                }
            })
        }


    }

    /**
     * Returns -1 when the task has no AdInfo.
     */
    override fun getAdSource(): Int = ad?.adSource ?: -1

    override fun getName(): String = TAG

    companion object {
        const val TAG = "CsjRewardFeedsTask"
    }
}
