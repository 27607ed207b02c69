/*
 * Loads one bidding reward feed ad from the CSJ (Pangle) SDK for a given slot and reports the
 * outcome through a Task callback. Execution first checks the slot id, the bid payload (csjAdm)
 * and SDK initialization, and fails fast with a fixed error code at the first failed check. When
 * the AdInfo carries a reward info URL, that info is fetched from the server first, and only a
 * successful fetch leads to the feed ad load. Each outcome calls exactly one callback method and,
 * where an AdInfo is present, also records a tracking event and a fill result.
 */
package com.netease.yq.common.adsdk.feeds.framework.csjBidding

import android.content.Context

import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTFeedAd
import com.netease.yq.common.adsdk.ad.AdInfo
import com.netease.yq.common.adsdk.aggregation.AdTrackerUtil
import com.netease.yq.common.adsdk.dsp.csj.CsjAdManager
import com.netease.yq.common.adsdk.dsp.csj.TTAdManagerHolder
import com.netease.yq.common.adsdk.feeds.framework.PageWork
import com.netease.yq.common.adsdk.feeds.framework.Task
import com.netease.yq.common.adsdk.feeds.framework.csj.CsjAdSlotFactory
import com.netease.yq.common.adsdk.fetcher.ServerAdFetcher
import com.netease.yq.common.adsdk.model.LFTAdRewardInfoModel
import com.netease.yq.common.adsdk.tools.gson.JsonHelper
import com.netease.yq.common.adsdk.tools.log.AdType
import com.netease.yq.common.adsdk.track.AdTracker

import java.util.HashMap

import org.json.JSONObject

class CsjBiddingRewardFeedsTask(context: Context, category: String?, insertedPos: Int, ad: AdInfo?,
                                private val slotId: String?, logger: PageWork.Logger, val extra: JSONObject?): Task(context, category, insertedPos, ad, logger) {


    companion object {
        const val TAG = "CsjBiddingRewardFeedsTask"
    }

    override fun getAdSource(): Int {
        // Falls back to -1 when no AdInfo was supplied.
        return ad?.adSource ?: -1
    }

    override fun getName(): String = TAG

    override fun execute(callback: Callback) {
        // Log tag made of the class tag and category, for example "CsjBiddingRewardFeedsTask-feed"
        // when category is "feed".
        val tag = "$TAG-$category"
        // Captured once at the start and passed to every trackFillResult call, so each outcome is
        // reported against the same start time.
        val currentTimeMillis = System.currentTimeMillis()
        // 首先检查SlotId
        if (slotId.isNullOrEmpty()) {
            // A null or empty slotId fails with 1357001 before any SDK work.
            callback.onTaskFailure(CsjBiddingRewardTaskResult.withError(insertedPos, ad, 1357001, null))
            trackFillResult(false, currentTimeMillis, 1357001)
            return
        }
        val adm = ad?.csjAdm
        // The bid payload is required because it is passed to withBid when the slot is built; a
        // missing payload fails with 1357015.
        if (adm.isNullOrEmpty()) { // 数据异常
            callback.onTaskFailure(CsjBiddingRewardTaskResult.withError(insertedPos, ad, 1357015, null))
            trackFillResult(false, currentTimeMillis, 1357015)
            return
        }
        logger.i(AdType.CsjBidding, tag, "slotId:$slotId" + " initialized:${CsjAdManager.isInitialized()}")
        if (CsjAdManager.isInitialized()) {
            // Local function, so it captures callback, currentTimeMillis and the task's fields; it
            // runs either right away or from the reward info fetch callback.
            fun getLastNextRewardInfoAndLoadAdData(lastRewardInfo: LFTAdRewardInfoModel?,
                                                   nextRewardInfo: LFTAdRewardInfoModel?) {
                val ttAdNative = TTAdManagerHolder.get().createAdNative(context) // 创建TTAdNative对象
                val adSlotBuilder: AdSlot.Builder = CsjAdSlotFactory.createAdSlotBuilderForRewardFeeds(slotId)
                // Attaches the server bid payload to the slot, so the SDK loads the bid ad rather
                // than running an ordinary request.
                ttAdNative.loadFeedAd(adSlotBuilder.withBid(ad?.csjAdm).build(), object : TTAdNative.FeedAdListener {
                    override fun onError(code: Int, message: String?) {
                        callback.onTaskFailure(CsjBiddingRewardTaskResult.withError(insertedPos, ad, code, message))
                        // The event and the fill result are recorded only inside this let, so when
                        // ad is null only the failure callback runs.
                        ad?.let {
                            val param = HashMap<String, String>()
                            param["ad_source"] = it.adSource.toString()
                            param["slotId"] = it.slotId
                            param["adCategory"] = it.category
                            param["location"] = it.location
                            param["req_id"] = it.localReqId
                            param["req_uid"] = it.reqUid
                            param["ext"] = AdTrackerUtil.genExtForErrorForReward(code, message, it)
                            AdTracker.trackEventMap("ad-77", param)
                            trackFillResult(false, currentTimeMillis, code)
                        }
                    }

                    override fun onFeedAdLoad(ad: List<TTFeedAd>?) {
                        if (ad.isNullOrEmpty()) {
                            // An empty or null list is a failure with 1357002, even though the SDK
                            // reported no error.
                            callback.onTaskFailure(CsjBiddingRewardTaskResult.withError(insertedPos, this@CsjBiddingRewardFeedsTask.ad, 1357002, null))

                            this@CsjBiddingRewardFeedsTask.ad?.let {
                                val param = HashMap<String, String>()
                                param["ad_source"] = it.adSource.toString()
                                param["slotId"] = it.slotId
                                param["adCategory"] = it.category
                                param["location"] = it.location
                                param["req_id"] = it.localReqId
                                param["req_uid"] = it.reqUid
                                param["ext"] = AdTrackerUtil.genExtForErrorForReward(1357002, "", it)
                                AdTracker.trackEventMap("ad-77", param)
                                trackFillResult(false, currentTimeMillis, 1357002)
                            }
                        } else {
                            // Only the first returned TTFeedAd is used, and it is paired with the
                            // reward info values that were passed into the local function.
                            callback.onTaskSuccess(CsjBiddingRewardTaskResult.withSuccess(insertedPos, ad[0], this@CsjBiddingRewardFeedsTask.ad, lastRewardInfo, nextRewardInfo))
                            this@CsjBiddingRewardFeedsTask.ad?.let {
                                val param = HashMap<String, String>()
                                param["ad_source"] = it.adSource.toString()
                                param["slotId"] = it.slotId
                                param["req_uid"] = it.reqUid
                                param["adCategory"] = it.category
                                param["location"] = it.location
                                param["req_id"] = it.localReqId
                                param["ext"] = AdTrackerUtil.genExtForBidPriceForReward(it)
                                // The success path records "ad-66" with bid price data, while
                                // every failure path records "ad-77" with error data.
                                AdTracker.trackEventMap("ad-66", param)
                                trackFillResult(true, currentTimeMillis)
                            }
                        }
                    }
                })
            }
            // ad?.rewardInfoUrl is null when ad itself is null, so a missing AdInfo also loads
            // directly with no reward info.
            if (ad?.rewardInfoUrl.isNullOrEmpty()) {
                getLastNextRewardInfoAndLoadAdData(null, null)
            } else {
                ServerAdFetcher.getInstance()
                    .getAdRewardInfo(ad!!.rewardInfoUrl, object : ServerAdFetcher.AdRewardInfoFetcherCallbackListener {
                        override fun onFailure(e: Exception?) {
                            // Network failure of the reward info request uses 1357014, and its
                            // message includes the exception.
                            callback.onTaskFailure(CsjBiddingRewardTaskResult.withError(insertedPos, ad, 1357014, "请求失败2:$e"))
                            ad?.let {
                                val param = HashMap<String, String>()
                                param["ad_source"] = it.adSource.toString()
                                param["slotId"] = it.slotId
                                param["adCategory"] = it.category
                                param["location"] = it.location
                                param["req_id"] = it.localReqId
                                param["req_uid"] = it.reqUid
                                param["ext"] = AdTrackerUtil.genExtForErrorForReward(1357014, "请求失败2:$e", it)
                                AdTracker.trackEventMap("ad-77", param)
                                trackFillResult(false, currentTimeMillis, 1357014)
                            }
                        }

                        override fun onSuccess(nextRewardInfo: LFTAdRewardInfoModel?) {
                            // A successful response without a model is also treated as 1357014;
                            // its message differs from the exception case, which keeps the two
                            // apart in callbacks and events.
                            if (nextRewardInfo == null) {
                                callback.onTaskFailure(CsjBiddingRewardTaskResult.withError(insertedPos, ad, 1357014, "请求失败1:"))
                                ad?.let {
                                    val param = HashMap<String, String>()
                                    param["ad_source"] = it.adSource.toString()
                                    param["slotId"] = it.slotId
                                    param["adCategory"] = it.category
                                    param["location"] = it.location
                                    param["req_id"] = it.localReqId
                                    param["req_uid"] = it.reqUid
                                    param["ext"] = AdTrackerUtil.genExtForErrorForReward(1357014, "请求失败1:", it)
                                    AdTracker.trackEventMap("ad-77", param)
                                    trackFillResult(false, currentTimeMillis, 1357014)
                                }
                            } else {
                                // 上一次的Reward
                                val lastRewardInfo = if (extra?.optJSONObject("lastRewardInfo") != null) {
                                    // The lastRewardInfo object is read from extra a second time,
                                    // turned into a string and parsed into the same model type as
                                    // the fetched reward info.
                                    JsonHelper.fromJson(
                                        extra?.optJSONObject("lastRewardInfo")!!.toString(),
                                        LFTAdRewardInfoModel::class.java)
                                } else {
                                    // Null when extra is null or has no lastRewardInfo object; the
                                    // ad still loads with only nextRewardInfo.
                                    null
                                }
                                // The feed ad is requested only after reward info is available, so
                                // a failed fetch never reaches the SDK.
                                getLastNextRewardInfoAndLoadAdData(lastRewardInfo, nextRewardInfo)
                            }
                        }
                    })
            }
        } else {
            // When the SDK is not initialized, the task fails with 1357003 and no ad request is
            // made.
            callback.onTaskFailure(CsjBiddingRewardTaskResult.withError(insertedPos, ad, 1357003, null))
            trackFillResult(false, currentTimeMillis, 1357003)
        }
    }
}
