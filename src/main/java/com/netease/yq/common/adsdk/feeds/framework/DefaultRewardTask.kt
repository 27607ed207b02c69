/*
 * Runs one reward ad slot: it decides whether the ad needs its reward info fetched, reports a
 * DefaultRewardTaskResult through the callback, and then sends a tracking event and a fill result.
 * Without a reward info URL, the task succeeds at once with just the ad. With a URL,
 * ServerAdFetcher fetches the next reward info asynchronously. A failure or a null model ends the
 * task with error code 1357014, while a returned model is paired with the previous reward info
 * parsed from extra. In every branch the callback is called before tracking, and tracking is
 * skipped when ad is null.
 */
package com.netease.yq.common.adsdk.feeds.framework

import android.content.Context

import com.netease.yq.common.adsdk.ad.AdInfo
import com.netease.yq.common.adsdk.aggregation.AdTrackerUtil
import com.netease.yq.common.adsdk.fetcher.ServerAdFetcher
import com.netease.yq.common.adsdk.model.LFTAdRewardInfoModel
import com.netease.yq.common.adsdk.tools.gson.JsonHelper
import com.netease.yq.common.adsdk.tools.log.RewardLog
import com.netease.yq.common.adsdk.track.AdTracker

import org.json.JSONObject

/**
 * 目前支持激励广告的task，并处理请求rewardInfo url的逻辑
 *
 * @see Task
 */
class DefaultRewardTask constructor(
    context: Context,
    category: String?,
    insertedPos: Int,
    ad: AdInfo?,
    logger: PageWork.Logger,
    internal val extra: JSONObject?
) : Task(
    context,
    category,
    insertedPos,
    ad,
    logger
) {
    companion object {
        /**
         * Serves both as the log tag and as the value getName returns.
         */
        const val TAG = "DefaultRewardTask"
    }

    override fun execute(callback: Callback) {
        RewardLog.i(TAG, "rewardInfoUrl: ${ad?.rewardInfoUrl}")
        // Taken once before any request and passed to every trackFillResult call, so each outcome
        // is reported against the same start time.
        val beginSlotTime = System.currentTimeMillis()
        // A null ad also takes this branch, because isNullOrEmpty is true for a null receiver. The
        // task then reports success with a null ad, no tracking runs, and
        // DefaultRewardTaskResult.isSuccess returns false for that result.
        if (ad?.rewardInfoUrl.isNullOrEmpty()) {
            callback.onTaskSuccess(
                DefaultRewardTaskResult.withSuccess(insertedPos, ad)
            )
            ad?.let {
                // Event ad-66 accompanies a true fill result in both success paths, with the same
                // set of keys.
                AdTracker.trackEventMap("ad-66", HashMap<String, String>().apply {
                    put("ad_source", it.adSource.toString())
                    put("slotId", it.slotId)
                    put("req_uid", it.reqUid)
                    put("adCategory", it.category)
                    put("location", it.location)
                    put("req_id", it.localReqId)
                    put("ext",AdTrackerUtil.genExtForBidPriceForReward(it))
                })
                trackFillResult(true,beginSlotTime)
            }

        } else {
            // This branch is reached only when rewardInfoUrl is non-empty, which implies ad is
            // non-null, so ad!! holds here.
            ServerAdFetcher.getInstance()
                .getAdRewardInfo(
                    ad!!.rewardInfoUrl,
                    object : ServerAdFetcher.AdRewardInfoFetcherCallbackListener {
                        // On a request failure, the exception's string form is embedded in the
                        // message: "请求失败2:" followed by the exception text, or by "null" when
                        // error is null.
                        override fun onFailure(error: Exception?) {
                            callback.onTaskFailure(
                                DefaultRewardTaskResult.withError(
                                    insertedPos,
                                    ad,
                                    1357014,
                                    "请求失败2:${error}"
                                )
                            )
                            ad?.let {
                                AdTracker.trackEventMap("ad-77", HashMap<String, String>().apply {
                                    put("ad_source", it.adSource.toString())
                                    put("slotId", it.slotId)
                                    put("adCategory", it.category)
                                    put("location", it.location)
                                    put("req_id", it.localReqId)
                                    put("req_uid", it.reqUid)
                                    put("ext",AdTrackerUtil.genExtForErrorForReward(1357014, "请求失败2:${error}", it))
                                })
                                trackFillResult(false,beginSlotTime,1357014, "请求失败2:${error}")
                            }

                        }

                        override fun onSuccess(nextRewardInfo: LFTAdRewardInfoModel?) {
                            // A successful response with no model is treated like a failure, with
                            // the same code but a different message prefix, so event ad-77 can
                            // tell the two failure causes apart.
                            nextRewardInfo ?: run {
                                callback.onTaskFailure(
                                    DefaultRewardTaskResult.withError(
                                        insertedPos,
                                        ad,
                                        1357014,
                                        "请求失败1:"
                                    )
                                )
                                ad?.let {
                                    AdTracker.trackEventMap(
                                        "ad-77",
                                        HashMap<String, String>().apply {
                                            put("ad_source", it.adSource.toString())
                                            put("slotId", it.slotId)
                                            put("adCategory", it.category)
                                            put("location", it.location)
                                            put("req_id", it.localReqId)
                                            put("req_uid", it.reqUid)
                                            put("ext", AdTrackerUtil.genExtForErrorForReward(1357014, "请求失败1:", it))
                                        })
                                    trackFillResult(false,beginSlotTime,1357014, "请求失败1")
                                }
                                // Because run is inline, this return leaves onSuccess itself and
                                // skips the success path below.
                                return
                            }

                            // The previous reward info comes from the lastRewardInfo object inside
                            // extra, which is turned back into a string and parsed by JsonHelper.
                            // If extra or that key is missing, lastRewardInfo is null and the
                            // result still succeeds.
                            val lastRewardInfo = extra
                                ?.optJSONObject("lastRewardInfo")
                                ?.let {
                                    JsonHelper.fromJson(
                                        it.toString(),
                                        LFTAdRewardInfoModel::class.java
                                    )
                                }
                            val result = DefaultRewardTaskResult.withSuccess(
                                insertedPos,
                                ad,
                                lastRewardInfo,
                                nextRewardInfo
                            )
                            callback.onTaskSuccess(result)
                            ad?.let {
                                AdTracker.trackEventMap("ad-66", HashMap<String, String>().apply {
                                    put("ad_source", it.adSource.toString())
                                    put("slotId", it.slotId)
                                    put("req_uid", it.reqUid)
                                    put("adCategory", it.category)
                                    put("location", it.location)
                                    put("req_id", it.localReqId)
                                    put("ext", AdTrackerUtil.genExtForBidPriceForReward(it))
                                })
                                trackFillResult(true,beginSlotTime)
                            }
                        }

                    }
                )
        }
    }

    override fun getAdSource(): Int {
        // Returns -1 when there is no ad, unlike the result classes, which fall back to 0.
        return ad?.adSource ?: -1
    }

    override fun getName(): String {
        return TAG
    }

}
