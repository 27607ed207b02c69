/*
 * Loads one CSJ draw-feed reward ad for a feed position and reports the outcome to the task
 * callback, along with tracking events and a fill result timed from the start of execute. When the
 * AdInfo carries a reward info URL, the server reward info is fetched first, and the ad load runs
 * only after that fetch succeeds. In that case the success result carries both the previous reward
 * info taken from extra and the newly fetched one. Without a URL the load runs at once and carries
 * neither. Each failure path (missing slot id, uninitialized SDK, fetch failure, load error or
 * empty load) ends in onTaskFailure with its own code.
 */
package com.netease.yq.common.adsdk.feeds.framework.csj

import android.content.Context
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTDrawFeedAd
import com.netease.yq.common.adsdk.ad.AdInfo
import com.netease.yq.common.adsdk.aggregation.AdTrackerUtil
import com.netease.yq.common.adsdk.dsp.csj.CsjAdManager
import com.netease.yq.common.adsdk.dsp.csj.TTAdManagerHolder
import com.netease.yq.common.adsdk.feeds.framework.PageWork
import com.netease.yq.common.adsdk.feeds.framework.Task
import com.netease.yq.common.adsdk.fetcher.ServerAdFetcher
import com.netease.yq.common.adsdk.model.LFTAdRewardInfoModel
import com.netease.yq.common.adsdk.tools.gson.JsonHelper
import com.netease.yq.common.adsdk.tools.log.AdType
import com.netease.yq.common.adsdk.track.AdTracker
import org.json.JSONObject

class CsjRewardDrawFeedsTask(
    context: Context,
    category: String?,
    insertedPos: Int,
    ad: AdInfo?,
    private val slotId: String?,
    logger: PageWork.Logger,
    private val extra: JSONObject?
) : Task(context, category, insertedPos, ad, logger) {
    companion object {
        const val TAG = "CsjRewardDrawFeedsTask"
    }

    override fun getName(): String {
        return "CsjRewardDrawFeedsTask"
    }

    override fun execute(callback: Callback) {
        // This local TAG shadows the companion constant and adds the category, so log lines from
        // different feeds can be told apart.
        val TAG = "CsjRewardTask-${category}"
        // Start time of the whole attempt, including any reward info fetch; every trackFillResult
        // call measures from this point.
        val start = System.currentTimeMillis()
        // Without a slot id nothing can be requested, so the task fails before touching the SDK;
        // this path sends no tracking map, only the fill result.
        if (slotId.isNullOrEmpty()) {
            callback.onTaskFailure(
                CsjRewardDrawFeedsTaskResult.withError(
                    insertedPos, ad, 1357001, null
                )
            )
            trackFillResult(false, start, 1357001)
            return
        }
        logger.i(AdType.CSJ, TAG, "slotId:$slotId initialized:${CsjAdManager.isInitialized()}")
        // createAdNative is only used once the SDK reports it is initialized; otherwise the else
        // branch at the end fails the task.
        if (CsjAdManager.isInitialized()) {
            // The load is kept in a lambda so it can run either directly or from inside the reward
            // info fetch callback, and the reward info it receives is carried into the success
            // result.
            val adFunc = {lastRewardInfo:LFTAdRewardInfoModel?, nextRewardInfo:LFTAdRewardInfoModel? ->
                TTAdManagerHolder.get().createAdNative(context).loadDrawFeedAd(
                    CsjAdSlotFactory.createAdSlotBuilderForRewardFeeds(slotId).build(),
                    object : TTAdNative.DrawFeedAdListener {
                        // SDK load error: the SDK's own code and message go to the callback and
                        // into the ext field of the failure event.
                        override fun onError(code: Int, msg: String?) {
                            callback.onTaskFailure(
                                CsjRewardDrawFeedsTaskResult.withError(
                                    insertedPos, ad, code, msg
                                )
                            )

                            val adObject = ad
                            // Tracking and the fill result are sent only when AdInfo is present;
                            // with a null ad the callback still fires but nothing is tracked.
                            if (adObject != null) {
                                val map = HashMap<String, String>()

                                //打点id
                                map.put("ad_source", "${adObject.adSource}")
                                map.put("slotId", adObject.slotId)
                                map.put("adCategory", adObject.category)

                                //广告请求返回状态
                                map.put("ext", AdTrackerUtil.genExtForErrorForReward(code, msg, adObject))

                                //广告位置信息
                                map.put("location", adObject.location)

                                //广告请求id
                                map.put("req_id", adObject.localReqId)
                                map.put("req_uid", adObject.reqUid)
                                AdTracker.trackEventMap("ad-77", map)
                                trackFillResult(false, start, code)
                            }
                        }

                        override fun onDrawFeedAdLoad(ads: MutableList<TTDrawFeedAd>?) {
                            // A null or empty list counts as a failure with a fixed local code,
                            // and the tracked ext gets an empty message.
                            if (ads.isNullOrEmpty()) {
                                callback.onTaskFailure(
                                    CsjRewardDrawFeedsTaskResult.withError(
                                        insertedPos, ad, 1357002, null
                                    )
                                )

                                val adObject = ad
                                if (adObject != null) {
                                    val map = HashMap<String, String>()

                                    //打点id
                                    map.put("ad_source", "${adObject.adSource}")
                                    map.put("slotId", adObject.slotId)
                                    map.put("adCategory", adObject.category)

                                    //广告请求返回状态
                                    map.put(
                                        "ext",
                                        AdTrackerUtil.genExtForErrorForReward(
                                            1357002,
                                            "",
                                            adObject
                                        )
                                    )

                                    //广告位置信息
                                    map.put("location", adObject.location)

                                    //广告请求id
                                    map.put("req_id", adObject.localReqId)
                                    map.put("req_uid", adObject.reqUid)
                                    AdTracker.trackEventMap("ad-77", map)
                                    trackFillResult(false, start, 1357002)
                                }
                            } else {
                                // Only the first returned ad is used; any further ads in the list
                                // are dropped.
                                val drawFeedAd = ads[0]
                                callback.onTaskSuccess(
                                    CsjRewardDrawFeedsTaskResult.withSuccess(
                                        insertedPos, drawFeedAd, ad, lastRewardInfo, nextRewardInfo
                                    )
                                )

                                val adObject = ad
                                if (adObject != null) {
                                    val map = HashMap<String, String>()

                                    //打点id
                                    map.put("ad_source", "${adObject.adSource}")
                                    map.put("slotId", adObject.slotId)
                                    map.put(
                                        "req_uid",
                                        adObject.reqUid
                                    )
                                    map.put("adCategory", adObject.category)

                                    //广告位置信息
                                    map.put("location", adObject.location)

                                    //广告请求id
                                    map.put("req_id", adObject.localReqId)
                                    // Success events carry bid price data in ext, where failure
                                    // events carry error details.
                                    map.put("ext", AdTrackerUtil.genExtForBidPriceForReward(adObject))
                                    AdTracker.trackEventMap("ad-66", map)
                                    trackFillResult(true, start)
                                }
                                // Turns off interruption of video play on the loaded ad. This runs
                                // after onTaskSuccess has already passed the ad on, and it also
                                // runs when AdInfo is null.
                                drawFeedAd.setCanInterruptVideoPlay(false)
                            }
                        }
                    }
                )
            }

            // This check is false for a null ad, because a null rewardInfoUrl counts as empty, so
            // ad!! below only runs with a non-null ad.
            if(!ad?.rewardInfoUrl.isNullOrEmpty()) {
                ServerAdFetcher.getInstance().getAdRewardInfo(ad!!.rewardInfoUrl, object : ServerAdFetcher.AdRewardInfoFetcherCallbackListener {
                    // Fetch failure: the exception text is appended to the message, so it appears
                    // in both the result and the tracked ext.
                    override fun onFailure(error: java.lang.Exception?) {
                        callback.onTaskFailure(
                            CsjRewardDrawFeedsTaskResult.withError(
                                insertedPos, ad, 1357014, "请求失败2:$error"
                            )
                        )
                        val adObject = ad
                        if (adObject != null) {
                            val map = HashMap<String, String>()

                            //打点id
                            map.put("ad_source", "${adObject.adSource}")
                            map.put("slotId", adObject.slotId)
                            map.put("adCategory", adObject.category)

                            //广告请求返回状态
                            map.put(
                                "ext",
                                AdTrackerUtil.genExtForErrorForReward(
                                    1357014,
                                    "请求失败2:$error",
                                    adObject
                                )
                            )

                            //广告位置信息
                            map.put("location", adObject.location)

                            //广告请求id
                            map.put("req_id", adObject.localReqId)
                            map.put("req_uid", adObject.reqUid)
                            AdTracker.trackEventMap("ad-77", map)
                            trackFillResult(false, start, 1357014)
                        }

                    }

                    override fun onSuccess(nextRewardInfo: LFTAdRewardInfoModel?) {
                        // A successful fetch with no model is treated as a failure. It reuses the
                        // code from onFailure but has a different message prefix, so the two cases
                        // can be told apart.
                        if (nextRewardInfo == null) {
                            callback.onTaskFailure(
                                CsjRewardDrawFeedsTaskResult.withError(
                                    insertedPos, ad, 1357014, "请求失败1:"
                                )
                            )
                            val adObject = ad
                            if (adObject != null) {
                                val map = HashMap<String, String>()

                                //打点id
                                map.put("ad_source", "${adObject.adSource}")
                                map.put("slotId", adObject.slotId)
                                map.put("adCategory", adObject.category)

                                //广告请求返回状态
                                map.put(
                                    "ext",
                                    AdTrackerUtil.genExtForErrorForReward(
                                        1357014,
                                        "请求失败1:",
                                        adObject
                                    )
                                )

                                //广告位置信息
                                map.put("location", adObject.location)

                                //广告请求id
                                map.put("req_id", adObject.localReqId)
                                map.put("req_uid", adObject.reqUid)
                                AdTracker.trackEventMap("ad-77", map)
                                trackFillResult(false, start, 1357014)
                            }
                        } else {
                            // lastRewardInfo comes from the optional lastRewardInfo object in
                            // extra, parsed by JsonHelper. It is null when extra is null or lacks
                            // that key, while nextRewardInfo is the model just fetched.
                            adFunc(
                                extra?.optJSONObject("lastRewardInfo")
                                    ?.let { JsonHelper.fromJson(it.toString(), LFTAdRewardInfoModel::class.java) },
                                nextRewardInfo
                            )
                        }
                    }
                })
            } else {
                // No reward info URL: the ad loads immediately, and the success result carries no
                // reward info.
                adFunc(null, null)
            }
        } else {
            // SDK not initialized: the task fails without any load attempt, and, as with the slot
            // id check, only the fill result is tracked.
            callback.onTaskFailure(
                CsjRewardDrawFeedsTaskResult.withError(
                    insertedPos, ad, 1357003, null
                )
            )
            trackFillResult(false, start, 1357003)
        }
    }

    override fun getAdSource(): Int {
        // Returns -1 when no AdInfo was given.
        return ad?.adSource ?: -1
    }

}
