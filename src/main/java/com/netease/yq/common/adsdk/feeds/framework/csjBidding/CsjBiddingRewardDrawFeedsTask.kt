/*
 * Runs one bidding-mode draw-feed ad load for a reward slot and reports the outcome to a Task
 * callback. execute checks its inputs in a fixed order: slot id, then the bid token on the ad,
 * then SDK initialization. It may then fetch reward info from the server, loads the ad with the
 * bid token, and wraps the ad in a CsjBiddingRewardDrawFeedsTaskResult. Each failure path builds
 * an error result with its own code, and every path calls trackFillResult with the start time
 * taken at entry. Paths reached after the reward fetch or the SDK load also send a tracking event.
 */
package com.netease.yq.common.adsdk.feeds.framework.csjBidding

import android.content.Context
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTDrawFeedAd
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
import org.json.JSONObject

/**
 * Beyond the Task base, the only inputs are slotId and extra; extra may carry a lastRewardInfo
 * JSON object, which is read only when the ad has a reward info URL.
 */
class CsjBiddingRewardDrawFeedsTask(
    context: Context,
    category: String?,
    insertedPos: Int,
    ad: com.netease.yq.common.adsdk.ad.AdInfo?,
    private val slotId: String?,
    logger: PageWork.Logger,
    internal val extra: JSONObject?,
) : Task(context, category, insertedPos, ad, logger) {
    override fun execute(callback: Callback) {
        val TAG = "CsjBiddingRewardDrawFeedsTask-${category}"
        // Taken once here so that trackFillResult on every path, including the asynchronous server
        // and SDK callbacks, measures from the start of execute.
        val localReqBeginTimestamp = System.currentTimeMillis()
        // A missing or empty slot id fails with 1357001 before any network or SDK work.
        if (slotId.isNullOrEmpty()) {
            callback.onTaskFailure(
                CsjBiddingRewardDrawFeedsTaskResult.withError(
                    insertedPos,
                    ad,
                    1357001,
                    null,
                ),
            )
            trackFillResult(false, localReqBeginTimestamp, 1357001)
            return
        }

        // A null ad also gives a null csjAdm, so past this check ad is non-null; the later ad!!
        // and the ad?.let tracking blocks rely on that. A missing token fails with 1357015.
        val csjAdm = ad?.csjAdm
        if (csjAdm.isNullOrEmpty()) {
            callback.onTaskFailure(
                CsjBiddingRewardDrawFeedsTaskResult.withError(
                    insertedPos,
                    ad,
                    1357015, null,
                ),
            )
            trackFillResult(false, localReqBeginTimestamp, 1357015)
            return
        }

        @Suppress("KotlinConstantConditions")
        var logMsg = "slotId:$slotId initialized:${CsjAdManager.isInitialized()}"
        logger.i(
            AdType.CsjBidding,
            TAG,
            logMsg,
        )

        // Without an initialized SDK nothing is loaded, and the else branch fails with 1357003.
        if (CsjAdManager.isInitialized()) {
            // Kept as a lambda so the load can start either at once or after the reward-info fetch
            // returns; the slot builder gets the csjAdm bid token through withBid, and both reward
            // infos are passed through to the success result.
            val adFunc = { lastRewardInfo: LFTAdRewardInfoModel?, nextRewardInfo: LFTAdRewardInfoModel? ->
                val mTTAdNative = TTAdManagerHolder.get().createAdNative(context)
                val feedsAdSlotBuilder = CsjAdSlotFactory.createAdSlotBuilderForRewardFeeds(slotId).withBid(ad?.csjAdm)
                mTTAdNative.loadDrawFeedAd(feedsAdSlotBuilder.build(), object : TTAdNative.DrawFeedAdListener {
                    // Unlike the fixed codes used elsewhere, the SDK's own code and message go
                    // into both the error result and the tracking ext.
                    override fun onError(code: Int, message: String?) {
                        callback.onTaskFailure(
                            CsjBiddingRewardDrawFeedsTaskResult.withError(
                                insertedPos,
                                ad,
                                code,
                                message,
                            )
                        )
                        ad?.let {
                            val params = HashMap<String, String>()
                            params["ad_source"] = it.adSource.toString()
                            params["slotId"] = it.slotId
                            params["adCategory"] = it.category
                            params["location"] = it.location
                            params["req_id"] = it.localReqId
                            params["req_uid"] = it.reqUid
                            params["ext"] = AdTrackerUtil.genExtForErrorForReward(code, message, it)
                            AdTracker.trackEventMap("ad-77", params)
                            trackFillResult(false, localReqBeginTimestamp, code)
                        }
                    }

                    // Null and empty lists both fail with 1357002; otherwise only the first ad is
                    // used, and any further ads in the list are dropped.
                    override fun onDrawFeedAdLoad(csjDrawFeedAds: List<TTDrawFeedAd>?) {
                        if (csjDrawFeedAds.isNullOrEmpty()) {
                            var errCode = 1357002
                            callback.onTaskFailure(
                                CsjBiddingRewardDrawFeedsTaskResult.withError(
                                    insertedPos,
                                    ad,
                                    errCode,
                                    null,
                                )
                            )
                            ad?.let {
                                val params = HashMap<String, String>()
                                params["ad_source"] = it.adSource.toString()
                                params["slotId"] = it.slotId
                                params["adCategory"] = it.category
                                params["location"] = it.location
                                params["req_id"] = it.localReqId
                                params["req_uid"] = it.reqUid
                                params["ext"] = AdTrackerUtil.genExtForErrorForReward(errCode, "", it)
                                AdTracker.trackEventMap("ad-77", params)
                                trackFillResult(false, localReqBeginTimestamp, errCode)
                            }
                        } else {
                            val csjDrawFeedAd = csjDrawFeedAds[0]
                            callback.onTaskSuccess(
                                CsjBiddingRewardDrawFeedsTaskResult.withSuccess(
                                    insertedPos,
                                    csjDrawFeedAd,
                                    ad,
                                    lastRewardInfo,
                                    nextRewardInfo,
                                )
                            )
                            // Success tracking sends a different event name and puts bid-price
                            // data in ext instead of error details; trackFillResult gets true and
                            // no error code.
                            ad?.let {
                                val params = HashMap<String, String>()
                                params["ad_source"] = it.adSource.toString()
                                params["slotId"] = it.slotId
                                params["req_uid"] = it.reqUid
                                params["adCategory"] = it.category
                                params["location"] = it.location
                                params["req_id"] = it.localReqId
                                params["ext"] = AdTrackerUtil.genExtForBidPriceForReward(it)
                                AdTracker.trackEventMap("ad-66", params)
                                trackFillResult(true, localReqBeginTimestamp)
                            }
                        }
                    }
                })
            }

            // With no reward info URL, the load starts at once with both reward infos null;
            // otherwise it waits for the server fetch.
            val rewardInfoUrl = ad?.rewardInfoUrl
            if (rewardInfoUrl.isNullOrEmpty()) {
                adFunc(null, null)
            } else {
                ServerAdFetcher.getInstance().getAdRewardInfo(
                    ad!!.rewardInfoUrl,
                    object : ServerAdFetcher.AdRewardInfoFetcherCallbackListener {
                        // A null body and a thrown exception in onFailure both fail with 1357014
                        // and never start the ad load; only the message differs.
                        override fun onSuccess(nextRewardInfo: LFTAdRewardInfoModel?) {
                            if (nextRewardInfo == null) {
                                val error = 1357014
                                callback.onTaskFailure(
                                    CsjBiddingRewardDrawFeedsTaskResult.withError(
                                        insertedPos,
                                        ad,
                                        error,
                                        "请求失败1:",
                                    ),
                                )
                                ad?.let {
                                    val params = HashMap<String, String>()
                                    params["ad_source"] = it.adSource.toString()
                                    params["slotId"] = it.slotId
                                    params["adCategory"] = it.category
                                    params["location"] = it.location
                                    params["req_id"] = it.localReqId
                                    params["req_uid"] = it.reqUid
                                    params["ext"] = AdTrackerUtil.genExtForErrorForReward(error, "请求失败1:", it)
                                    AdTracker.trackEventMap("ad-77", params)
                                    trackFillResult(false, localReqBeginTimestamp, error)
                                }
                                return
                            }
                            // lastRewardInfo comes from extra rather than the server, so it is
                            // null when extra is null or has no lastRewardInfo object.
                            // nextRewardInfo is the fetched value. For example, extra
                            // {"lastRewardInfo":{...}} yields a parsed model next to the fetched
                            // one in the success result.
                            adFunc(
                                extra?.optJSONObject("lastRewardInfo")?.let {
                                    JsonHelper.fromJson(
                                        it.toString(),
                                        LFTAdRewardInfoModel::class.java
                                    )
                                }, nextRewardInfo
                            )
                        }

                        // The exception's string form is appended to the message, so it reaches
                        // both the error result and the tracking ext.
                        override fun onFailure(error: Exception?) {
                            val errorCode = 1357014
                            callback.onTaskFailure(
                                CsjBiddingRewardDrawFeedsTaskResult.withError(
                                    insertedPos,
                                    ad,
                                    errorCode,
                                    "请求失败2:$error",
                                ),
                            )
                            ad?.let {
                                val params = HashMap<String, String>()
                                params["ad_source"] = it.adSource.toString()
                                params["slotId"] = it.slotId
                                params["adCategory"] = it.category
                                params["location"] = it.location
                                params["req_id"] = it.localReqId
                                params["req_uid"] = it.reqUid
                                params["ext"] = AdTrackerUtil.genExtForErrorForReward(errorCode, "请求失败2:$error", it)
                                AdTracker.trackEventMap("ad-77", params)
                                trackFillResult(false, localReqBeginTimestamp, errorCode)
                            }
                        }
                    }
                )
            }
        } else {
            val error = 1357003
            callback.onTaskFailure(
                CsjBiddingRewardDrawFeedsTaskResult.withError(
                    insertedPos,
                    ad,
                    error,
                    null,
                ),
            )
            trackFillResult(false, localReqBeginTimestamp, error)
        }
    }

    /**
     * Returns -1 when no ad info was supplied.
     */
    override fun getAdSource(): Int {
        return ad?.adSource ?: -1
    }

    /**
     * Returns the companion constant; the local TAG inside execute adds the category and is used
     * only for logging.
     */
    override fun getName(): String = TAG

    companion object {
        const val TAG = "CsjBiddingRewardDrawFeedsTask"
    }
}
