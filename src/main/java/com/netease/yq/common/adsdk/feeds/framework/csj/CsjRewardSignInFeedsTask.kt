/*
 * Loads one feed ad from the CSJ SDK for a reward sign-in slot and reports the outcome through the
 * task callback and tracking events. execute first rejects a missing slot id, then requires the
 * CSJ manager to be initialized. If the AdInfo carries a reward-info URL, the server reward info
 * is fetched first, and the feed load starts only after a non-null answer. Every exit reports a
 * CsjRewardSignInTaskResult through onTaskFailure or onTaskSuccess. Most exits also emit an
 * "ad-66" (fill) or "ad-77" (error) event and call trackFillResult, measured from the start time
 * captured at the top of execute.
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
import com.netease.yq.common.adsdk.tools.log.AdType

/**
 * Task wrapping a single CSJ feed-ad request; slotId is held here and read only by execute, while
 * context, category, insertedPos, ad and logger go to Task.
 */
class CsjRewardSignInFeedsTask(
    context: Context, category: String?, insertedPos: Int, ad: AdInfo?, private val slotId: String?, logger: PageWork.Logger
) : Task(context, category, insertedPos, ad, logger) {
    companion object {
        const val TAG = "CsjRewardSignInFeedsTask"
    }

    /**
     * Falls back to -1 when no AdInfo was supplied, the same fallback
     * CsjRewardSignInTaskResult.getAdSource uses.
     */
    override fun getAdSource() = ad?.adSource ?: -1

    override fun getName() = TAG

    /**
     * Each branch below ends in one onTaskSuccess or onTaskFailure call, made either synchronously
     * or from an SDK or fetcher listener.
     */
    override fun execute(callback: Callback) {
        val tag = "CsjRewardTask-$category"
        // Taken before any check, so every trackFillResult call, including those fired later from
        // asynchronous listeners, measures elapsed time from the start of execute.
        val beginTime = System.currentTimeMillis()
        // isNullOrEmpty also smart-casts slotId to String, which lets the lambda below pass it to
        // the slot factory; on failure no request was made, so only trackFillResult runs and no
        // "ad-77" event is sent.
        if (slotId.isNullOrEmpty()) {
            callback.onTaskFailure(
                CsjRewardSignInTaskResult.withError(
                    insertedPos,
                    ad,
                    1357001,
                    null
                )
            )
            trackFillResult(false, beginTime, 1357001)
            return
        }
        logger.i(AdType.CSJ, tag, "slotId:$slotId initialized:${CsjAdManager.isInitialized()}")
        if (CsjAdManager.isInitialized()) {
            // adFunc is only defined here; it runs either immediately when there is no reward-info
            // URL or from the fetcher's onSuccess, so the feed request always comes after the
            // reward-info step.
            val adFunc = { _ : LFTAdRewardInfoModel?, _: LFTAdRewardInfoModel? ->
                TTAdManagerHolder.get().createAdNative(context).loadFeedAd(
                    CsjAdSlotFactory.createAdSlotBuilderForRewardSignInFeeds(slotId).build(), object : TTAdNative.FeedAdListener {
                        override fun onFeedAdLoad(ads: MutableList<TTFeedAd>?) {
                            // A null or empty list counts as no fill and is reported with code
                            // 1357002.
                            if (ads.isNullOrEmpty()) {
                                callback.onTaskFailure(
                                    CsjRewardSignInTaskResult.withError(
                                        insertedPos,
                                        ad,
                                        1357002,
                                        null
                                    )
                                )
                                // The event map and trackFillResult need AdInfo fields, so they
                                // run only when ad is non-null; the callback above fires
                                // regardless.
                                ad?.let {
                                    val map = HashMap<String, String>()
                                    map["ad_source"] = it.adSource.toString()
                                    map["slotId"] = it.slotId
                                    map["adCategory"] = it.category
                                    map["location"] = it.location
                                    map["req_id"] = it.localReqId
                                    map["req_uid"] = it.reqUid
                                    // The SDK gave no message for an empty load, so an empty
                                    // string goes into the error ext.
                                    map["ext"] = AdTrackerUtil.genExtForErrorForReward(1357002, "", it)
                                    AdTracker.trackEventMap("ad-77", map)
                                    trackFillResult(false, beginTime, 1357002)
                                }
                            } else {
                                // Only the first ad of the list is passed on; the list is known
                                // non-empty here, so ads[0] exists.
                                callback.onTaskSuccess(
                                    CsjRewardSignInTaskResult.withSuccess(
                                        insertedPos,
                                        ads[0],
                                        ad
                                    )
                                )
                                ad?.let {
                                    val map = HashMap<String, String>()
                                    map["ad_source"] = it.adSource.toString()
                                    map["slotId"] = it.slotId
                                    map["req_uid"] = it.reqUid
                                    map["adCategory"] = it.category
                                    map["location"] = it.location
                                    map["req_id"] = it.localReqId
                                    // Success events carry a bid-price ext instead of an error
                                    // ext, and trackFillResult gets no error code.
                                    map["ext"] = AdTrackerUtil.genExtForBidPriceForReward(it)
                                    AdTracker.trackEventMap("ad-66", map)
                                    trackFillResult(true, beginTime)
                                }
                            }
                        }

                        // The SDK's own code and message go unchanged into both the result and the
                        // "ad-77" ext, so failures from this listener are not mapped to the
                        // 13570xx codes used elsewhere.
                        override fun onError(code: Int, msg: String?) {
                            callback.onTaskFailure(
                                CsjRewardSignInTaskResult.withError(
                                    insertedPos,
                                    ad,
                                    code,
                                    msg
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
                                map["ext"] = AdTrackerUtil.genExtForErrorForReward(code, msg, it)
                                AdTracker.trackEventMap("ad-77", map)
                                trackFillResult(false, beginTime, code)
                            }
                        }
                    })
            }

            // A null or empty URL skips the server round trip and loads the feed ad straight away.
            val nextRewardInfoUrl = ad?.rewardInfoUrl
            if (nextRewardInfoUrl.isNullOrEmpty()) {
                adFunc(null, null)
            } else {
                // ad!! holds because a non-empty nextRewardInfoUrl could only come from
                // ad?.rewardInfoUrl with ad non-null.
                ServerAdFetcher.getInstance().getAdRewardInfo(ad!!.rewardInfoUrl, object: ServerAdFetcher.AdRewardInfoFetcherCallbackListener {
                    override fun onSuccess(nextRewardInfo: LFTAdRewardInfoModel?) {
                        // A null reward-info answer counts as failure 1357014, and the feed ad is
                        // never requested.
                        if (nextRewardInfo == null) {
                            callback.onTaskFailure(
                                CsjRewardSignInTaskResult.withError(
                                    insertedPos,
                                    ad,
                                    1357014,
                                    "请求失败1:"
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
                                map["ext"] = AdTrackerUtil.genExtForErrorForReward(1357014, "请求失败1:", it)
                                AdTracker.trackEventMap("ad-77", map)
                                trackFillResult(
                                    false, beginTime, 1357014
                                )
                            }
                        } else {
                            // Only non-null reward info leads to the feed request, which then
                            // starts from inside this fetcher callback.
                            adFunc(nextRewardInfo, null)
                        }
                    }

                    // Transport failure also uses 1357014; it differs from the null-answer case
                    // only in its message literal, which appends the exception's string form.
                    override fun onFailure(error: Exception?) {
                        callback.onTaskFailure(
                            CsjRewardSignInTaskResult.withError(
                                insertedPos,
                                ad,
                                1357014,
                                "请求失败2:$error"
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
                            map["ext"] = AdTrackerUtil.genExtForErrorForReward(1357014, "请求失败2:$error", it)
                            AdTracker.trackEventMap("ad-77", map)
                            trackFillResult(
                                false, beginTime, 1357014
                            )
                        }
                    }

                })
            }
        } else {
            // With the SDK not initialized, no load is attempted; as with the slot-id guard, code
            // 1357003 is reported and only trackFillResult runs.
            callback.onTaskFailure(
                CsjRewardSignInTaskResult.withError(
                    insertedPos,
                    ad,
                    1357003,
                    null
                )
            )
            trackFillResult(false, beginTime, 1357003)
        }
    }
}
