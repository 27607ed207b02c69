/*
 * Runs one waterfall step that loads a single GDT native unified ad for an inserted feed position
 * and reports the result through the Task callback. `execute` checks the slot id on the caller's
 * thread, then posts the rest to the main thread. There it makes sure the SDK is initialized,
 * optionally fetches reward info from the server, and only then requests the ad. Each outcome,
 * whether success, empty fill, no ad, fetch failure or init failure, calls the callback exactly
 * once on its path. It also records tracker events and a fill result timed from the moment
 * `execute` began.
 */
package com.netease.yq.common.adsdk.feeds.framework.gdt.waterfall

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.netease.yq.common.adsdk.ad.AdInfo
import com.netease.yq.common.adsdk.aggregation.AdTrackerUtil
import com.netease.yq.common.adsdk.dsp.gdt.GdtAdManager
import com.netease.yq.common.adsdk.feeds.framework.PageWork
import com.netease.yq.common.adsdk.feeds.framework.Task
import com.netease.yq.common.adsdk.feeds.framework.ext.isValidSdkAd
import com.netease.yq.common.adsdk.feeds.framework.ext.setECPMToAD
import com.netease.yq.common.adsdk.fetcher.ServerAdFetcher
import com.netease.yq.common.adsdk.model.LFTAdRewardInfoModel
import com.netease.yq.common.adsdk.tools.ContextHelper
import com.netease.yq.common.adsdk.tools.gson.JsonHelper
import com.netease.yq.common.adsdk.tools.log.AdType
import com.netease.yq.common.adsdk.track.AdTracker
import com.qq.e.ads.nativ.NativeADUnifiedListener
import com.qq.e.ads.nativ.NativeUnifiedAD
import com.qq.e.ads.nativ.NativeUnifiedADData
import com.qq.e.comm.util.AdError
import org.json.JSONObject
import java.util.HashMap

/**
 * Loads one GDT native unified ad for a waterfall position and can fetch reward info first.
 * Failure codes: 1357001 for a missing slotId, 1357002 for an empty or rejected fill, 1357000 for
 * no fill without an SDK code, 1357014 when the reward-info fetch fails, and 1357006 when init
 * throws or reports failure.
 */
class GdtWaterfallRewardFeedsTask(context: Context, category: String?, insertedPos: Int, ad: AdInfo?, private val slotId: String?,
                                  logger: PageWork.Logger, private val extra: JSONObject?) : Task(context, category, insertedPos, ad, logger) {
    companion object {
        const val TAG: String = "GdtWaterfallRewardFeedsTask"
    }

    /**
     * Bound to the main looper, so SDK init and ad loading always run on the UI thread, whatever
     * thread calls `execute`.
     */
    private val handler: Handler = Handler(Looper.getMainLooper())

    override fun getAdSource(): Int {
        // Without an attached AdInfo, the source is reported as -1.
        return ad?.adSource ?: -1
    }

    override fun getName(): String {
        return "GdtWaterfallRewardFeedsTask"
    }

    override fun execute(callback: Callback) {
        // Tags every log line with category and position, e.g. category "feed" at position 3 gives
        // "GdtWaterfallRewardFeedsTask-feed-pos(3)".
        val logTag = "$TAG-${category}-pos($insertedPos)"
        // Taken before any branch, so every `trackFillResult` duration includes the posting delay,
        // SDK init and the reward-info fetch.
        val startTime = System.currentTimeMillis()
        // This is the only check made synchronously, before posting, so its failure callback
        // arrives on the caller's thread and nothing is loaded.
        if (slotId.isNullOrEmpty()) {
            callback.onTaskFailure(GdtWaterfallRewardTaskResult.withError(insertedPos, ad, 1357001, null))
            trackFillResult(false, startTime, 1357001)
            return
        }

        logger.i(AdType.GDT,
                logTag,
                "execute slotId:$slotId initialized:${GdtAdManager.isInitialized()}")

        // From here the work is asynchronous; `execute` returns before any loading starts.
        handler.post {

            // Packs the optional reward fetch and the ad request into one action, so it can run
            // right away or later from the SDK init callback.
            val loadAdAction = {
                var loadAdFunc: ((lastRewardInfo: LFTAdRewardInfoModel?, nextRewardInfo: LFTAdRewardInfoModel?) -> Unit) = { lastRewardInfo, nextRewardInfo ->
                    val adListener = object : NativeADUnifiedListener {
                        // The SDK delivers the loaded list here; the outcome depends on the list's
                        // first entry and its eCPM.
                        override fun onADLoaded(list: MutableList<NativeUnifiedADData>?) {
                            // Only the first entry is judged, matching the single ad requested by
                            // `loadData(1)`. A list whose first ad fails `isValidSdkAd` on its
                            // eCPM is handled like an empty fill.
                            if (list.isNullOrEmpty() || !isValidSdkAd(ad, list.first()?.ecpm)) {
                                callback.onTaskFailure(GdtWaterfallRewardTaskResult.withError(insertedPos, ad, 1357002, null))

                                // The tracker event and `trackFillResult` both sit inside this
                                // `let`, so with a null AdInfo only the callback fires.
                                ad?.let {
                                    val map = HashMap<String, String>()
                                    map.put("ad_source", it.adSource.toString())
                                    map.put("slotId", it.slotId)
                                    map.put("adCategory", it.category)
                                    map.put("location", it.location)
                                    map.put("req_id", it.localReqId)
                                    map.put("req_uid", it.reqUid)
                                    map.put("ext", AdTrackerUtil.genExtForErrorForReward(1357002, "", it))
                                    AdTracker.trackEventMap("ad-77", map)
                                    trackFillResult(false, startTime, 1357002)
                                }
                            } else {
                                // The `!!` relies on the check above, which has already ruled out
                                // a null or empty list in this branch.
                                list!!.first()?.let {
                                    // The eCPM is written into the AdInfo before the success
                                    // callback and before the bid-price ext is built from that
                                    // AdInfo.
                                    setECPMToAD(ad, it.ecpm)
                                    // The delivered ad starts with its video muted.
                                    it.setVideoMute(true)
                                    // The reward infos are passed through unchanged; both are null
                                    // when the AdInfo has no reward URL.
                                    callback.onTaskSuccess(GdtWaterfallRewardTaskResult.withSuccess(insertedPos, it, ad, lastRewardInfo, nextRewardInfo))
                                    // This inner `it` shadows the ad data and refers to the
                                    // AdInfo.
                                    ad?.let {
                                        val map = HashMap<String, String>()
                                        map.put("ad_source", it.adSource.toString())
                                        map.put("slotId", it.slotId)
                                        map.put("req_uid", it.reqUid)
                                        map.put("adCategory", it.category)
                                        map.put("location", it.location)
                                        map.put("req_id", it.localReqId)
                                        map.put("ext", AdTrackerUtil.genExtForBidPriceForReward(it))
                                        AdTracker.trackEventMap("ad-66", map)
                                        trackFillResult(true, startTime)
                                    }
                                }
                            }
                        }

                        // When the SDK supplies no AdError, the code falls back to 1357000 and the
                        // message stays null.
                        override fun onNoAD(adError: AdError?) {
                            callback.onTaskFailure(GdtWaterfallRewardTaskResult(insertedPos, null, ad,
                                    adError?.errorCode ?: 1357000,
                                    adError?.errorMsg))
                            ad?.let {
                                val map = HashMap<String, String>()
                                map.put("ad_source", it.adSource.toString())
                                map.put("slotId", it.slotId)
                                map.put("adCategory", it.category)
                                map.put("location", it.location)
                                map.put("req_id", it.localReqId)
                                map.put("req_uid", it.reqUid)
                                map.put("ext", AdTrackerUtil.genExtForErrorForReward(adError?.errorCode ?: 1357000, adError?.errorMsg, it))
                                AdTracker.trackEventMap("ad-77", map)
                                trackFillResult(false, startTime, adError?.errorCode ?: 1357000)
                            }
                        }
                    }

                    NativeUnifiedAD(context, slotId, adListener).loadData(1)
                }
                if (ad?.rewardInfoUrl.isNullOrEmpty()) {
                    // With no reward URL, the ad is requested at once and no reward info is
                    // attached.
                    loadAdFunc(null, null)
                } else {
                    // The ad request waits for this fetch, so reward-enabled slots take longer to
                    // fill.
                    ServerAdFetcher.getInstance().getAdRewardInfo(ad?.rewardInfoUrl ?: "", object : ServerAdFetcher.AdRewardInfoFetcherCallbackListener {
                        override fun onSuccess(nextRewardInfo: LFTAdRewardInfoModel?) {
                            // A successful fetch that yields no model is still treated as a
                            // failure, so no ad is requested.
                            if (nextRewardInfo == null) {
                                callback.onTaskFailure(GdtWaterfallRewardTaskResult.withError(insertedPos, ad, 1357014, "请求失败1:"))
                                ad?.let {
                                    val map = HashMap<String, String>()
                                    map.put("ad_source", it.adSource.toString())
                                    map.put("slotId", it.slotId)
                                    map.put("adCategory", it.category)
                                    map.put("location", it.location)
                                    map.put("req_id", it.localReqId)
                                    map.put("req_uid", it.reqUid)
                                    map.put("ext", AdTrackerUtil.genExtForErrorForReward(1357014, "请求失败1:", it))
                                    AdTracker.trackEventMap("ad-77", map)
                                    trackFillResult(false, startTime, 1357014)
                                }
                            } else {
                                // The previous reward info comes from the optional
                                // "lastRewardInfo" object in `extra`; it stays null when `extra`
                                // or that key is absent.
                                val lastRewardInfo = if (extra?.optJSONObject("lastRewardInfo") == null) null else {
                                    JsonHelper.fromJson(
                                            extra?.optJSONObject("lastRewardInfo")?.toString() ?: "",
                                            LFTAdRewardInfoModel::class.java
                                    )
                                }
                                // Only here, after a usable reward model exists, does the reward
                                // path request the ad.
                                loadAdFunc(lastRewardInfo, nextRewardInfo)
                            }
                        }

                        // The failure message embeds the exception's string form after the fixed
                        // prefix, in both the callback and the tracker ext.
                        override fun onFailure(error: Exception?) {
                            callback.onTaskFailure(GdtWaterfallRewardTaskResult.withError(insertedPos, ad, 1357014, "请求失败2:${error}"))
                            ad?.let {
                                val map = HashMap<String, String>()
                                map.put("ad_source", it.adSource.toString())
                                map.put("slotId", it.slotId)
                                map.put("adCategory", it.category)
                                map.put("location", it.location)
                                map.put("req_uid", it.reqUid)
                                map.put("req_id", it.localReqId)
                                map.put("ext", AdTrackerUtil.genExtForErrorForReward(1357014, "请求失败2:${error}", it))
                                AdTracker.trackEventMap("ad-77", map)
                                trackFillResult(false, startTime, 1357014)
                            }
                        }
                    })
                }
            }

            // An already initialized SDK skips init and loads in the same posted block.
            if (GdtAdManager.isInitialized()) {
                loadAdAction.invoke()
            } else {
                // The catch covers only exceptions thrown synchronously by `init`. An init that
                // reports false through its callback is handled in the branch below, with the same
                // failure code.
                try {
                    // the ad is only loaded once the SDK reports a successful init
                    GdtAdManager.init(ContextHelper.getApp()) {
                        if (it) {
                            loadAdAction.invoke()
                        } else {
                            callback.onTaskFailure(GdtWaterfallRewardTaskResult.withError(insertedPos, ad, 1357006, null))
                            trackFillResult(false, startTime, 1357006)
                        }
                    }
                } catch (e: Exception) {
                    // The exception is logged before failing, since the callback result carries no
                    // message for init failures.
                    logger.e(AdType.GDT,
                            logTag,
                            "slotId:$slotId initException:$e")
                    callback.onTaskFailure(GdtWaterfallRewardTaskResult.withError(insertedPos, ad, 1357006, null))
                    trackFillResult(false, startTime, 1357006)
                }
            }
        }
    }
}
