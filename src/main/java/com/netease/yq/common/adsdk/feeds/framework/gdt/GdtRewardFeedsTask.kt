/*
 * Loads one GDT native unified ad for a reward feeds slot and hands the outcome to the Task
 * callback as a GdtRewardTaskResult that carries a numeric code. execute checks the slot id and
 * ylhToken right away, then posts the rest to the main thread. There it initializes GdtAdManager
 * if needed, optionally fetches the next reward info from the ad's rewardInfoUrl, and only then
 * requests the ad. When ad is non-null, failures send an ad-77 event map and a success sends an
 * ad-66 bid map to AdTracker, each alongside trackFillResult measured from the same start time.
 */
package com.netease.yq.common.adsdk.feeds.framework.gdt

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
 * @description: gdt 分层激励视频 图文信息流 加载器
 */
class GdtRewardFeedsTask(
        context: Context,
        category: String?,
        insertedPos: Int,
        ad: AdInfo?,
        val slotId: String?,
        logger: PageWork.Logger,
        // 可包含 lastRewardInfo：上一条 rewardInfo 数据
        val extra: JSONObject?
) : Task(context, category, insertedPos, ad, logger) {

    /**
     * Bound to the main looper, so GDT init, the reward-info fetch and NativeUnifiedAD creation
     * all start on the main thread whatever thread calls execute.
     */
    private val handler: Handler = Handler(Looper.getMainLooper())

    companion object {
        const val TAG = "GdtRewardFeedsTask"
    }

    /**
     * Falls back to -1 when no AdInfo was supplied.
     */
    override fun getAdSource(): Int = ad?.adSource ?: -1

    override fun getName(): String = GdtRewardFeedsTask.TAG

    /**
     * The two precondition checks fail synchronously on the caller's thread and return before
     * anything is posted; all later outcomes arrive asynchronously through callback.
     */
    override fun execute(callback: Callback) {
        // Used only as a log tag, e.g. category "news" at insertedPos 3 gives
        // "GdtRewardFeedsTask-news-pos(3)".
        val page = "$TAG-${category}-pos($insertedPos)"

        // Taken before any check, so the fill durations passed to trackFillResult include GDT init
        // and the reward-info request.
        val start = System.currentTimeMillis()

        // A null or empty slot id fails with 1357001 before any SDK work.
        if (slotId == null || slotId.isEmpty()){
            callback.onTaskFailure(GdtRewardTaskResult.withError(insertedPos, ad, 1357001, null))
            trackFillResult(false, start, 1357001)
            return
        }

        // 没有这个值
        if (ad?.ylhToken.isNullOrEmpty()){
            // The token is passed to the NativeUnifiedAD constructor later; without one the task
            // fails with 1357004.
            callback.onTaskFailure(GdtRewardTaskResult.withError(insertedPos, ad, 1357004, null))
            trackFillResult(false, start, 1357004)
            return
        }

        logger.i(AdType.GDT, page, "execute slotId:${slotId} initialized:${GdtAdManager.isInitialized()}")

        handler.post {
            // Holds everything after initialization so the already-initialized branch and the init
            // callback can run the same steps.
            fun junc() {
                // Builds the listener and issues the load; both reward-info models are captured
                // here and reach the callback only through the success result.
                fun adFunc(lastRewardInfo: LFTAdRewardInfoModel?,
                           nextRewardInfo: LFTAdRewardInfoModel?) {
                    val unifiedADListener = object : NativeADUnifiedListener {
                        override fun onADLoaded(unifiedADDataList: MutableList<NativeUnifiedADData>?) {
                            // Only the first item is examined, since loadData asks for one ad; an
                            // empty list or an ecpm rejected by isValidSdkAd fails with 1357002.
                            if (unifiedADDataList == null || unifiedADDataList.isEmpty() || !ad.isValidSdkAd(unifiedADDataList.first()?.ecpm)) {
                                callback.onTaskFailure(GdtRewardTaskResult.withError(insertedPos, ad, 1357002, null))
                                ad?.also { ad ->
                                    val map = HashMap<String, String>()
                                    map["ad_source"] = ad.adSource.toString()
                                    map["slotId"] = ad.slotId
                                    map["adCategory"] = ad.category
                                    map["location"] = ad.location
                                    map["req_id"] = ad.localReqId
                                    map["req_uid"] = ad.reqUid
                                    map["ext"] = AdTrackerUtil.genExtForErrorForReward(1357002, "", ad)
                                    AdTracker.trackEventMap("ad-77", map)
                                    trackFillResult(false, start, 1357002)
                                }
                            } else {
                                unifiedADDataList.first()?.also {
                                    val ecpm = it.ecpm
                                    // The ecpm is written onto the AdInfo before onTaskSuccess, so
                                    // both the result and the ad-66 ext built from ad carry this
                                    // price.
                                    ad.setECPMToAD(ecpm)
                                    // The ad's video is muted before it is handed to the callback.
                                    it.setVideoMute(true)
                                    callback.onTaskSuccess(GdtRewardTaskResult.withSuccess(insertedPos, it, ad, lastRewardInfo, nextRewardInfo))

                                    // 上报出价信息
                                    ad?.also { ad ->
                                        val map = HashMap<String, String>()
                                        map["ad_source"] = ad.adSource.toString()
                                        map["slotId"] = ad.slotId
                                        map["req_uid"] = ad.reqUid
                                        map["adCategory"] = ad.category
                                        map["location"] = ad.location
                                        map["req_id"] = ad.localReqId
                                        map["ext"] = AdTrackerUtil.genExtForBidPriceForReward(ad)
                                        AdTracker.trackEventMap("ad-66", map)
                                        // Records a successful fill only when ad is non-null,
                                        // because it sits inside ad?.also.
                                        trackFillResult(true, start)
                                    }
                                }
                            }
                        }

                        // The SDK's error code and message are forwarded; a null adError maps to
                        // 1357000 in the result, the ext and the fill record.
                        override fun onNoAD(adError: AdError?) {
                            callback.onTaskFailure(
                                GdtRewardTaskResult(insertedPos, null, ad, adError?.errorCode ?: 1357000, adError?.errorMsg)
                            )
                            ad?.also { ad ->
                                val map = HashMap<String, String>()
                                map["ad_source"] = ad.adSource.toString()
                                map["slotId"] = ad.slotId
                                map["adCategory"] = ad.category
                                map["location"] = ad.location
                                map["req_id"] = ad.localReqId
                                map["req_uid"] = ad.reqUid
                                map["ext"] = AdTrackerUtil.genExtForErrorForReward(adError?.errorCode ?: 1357000, adError?.errorMsg, ad)
                                AdTracker.trackEventMap("ad-77", map)
                                trackFillResult(false, start, adError?.errorCode ?: 1357000)
                            }
                        }
                    }

                    val adLoader = NativeUnifiedAD(context, slotId, unifiedADListener, ad?.ylhToken)
                    // Requests exactly one ad; the listener above receives the result.
                    adLoader.loadData(1)
                }

                // With no reward-info URL the ad loads at once and both reward-info models stay
                // null.
                if (ad?.rewardInfoUrl.isNullOrEmpty()) {
                    adFunc(null, null)
                }
                else{
                    // ad is non-null here because a null ad makes rewardInfoUrl null and takes the
                    // branch above.
                    ServerAdFetcher.getInstance().getAdRewardInfo(ad!!.rewardInfoUrl, object : ServerAdFetcher.AdRewardInfoFetcherCallbackListener {
                        // A failed reward-info request ends the task with 1357014; no ad load is
                        // attempted.
                        override fun onFailure(e: Exception?) {
                            callback.onTaskFailure(
                                GdtRewardTaskResult.withError(insertedPos, ad, 1357014, "请求失败2:${e}")
                            )
                            ad?.also { ad ->
                                val map = HashMap<String, String>()
                                map["ad_source"] = ad.adSource.toString()
                                map["slotId"] = ad.slotId
                                map["adCategory"] = ad.category
                                map["location"] = ad.location
                                map["req_id"] = ad.localReqId
                                map["req_uid"] = ad.reqUid
                                map["ext"] = AdTrackerUtil.genExtForErrorForReward(1357014, "请求失败2:${e}", ad)
                                AdTracker.trackEventMap("ad-77", map)
                                trackFillResult(false, start, 1357014)
                            }
                        }

                        override fun onSuccess(nextRewardInfoModel: LFTAdRewardInfoModel?) {
                            // A null model also maps to 1357014, while the "请求失败1" prefix
                            // separates it from the exception case "请求失败2".
                            if (nextRewardInfoModel == null) {
                                callback.onTaskFailure(
                                    GdtRewardTaskResult.withError(insertedPos, ad, 1357014, "请求失败1:")
                                )
                                ad?.also { ad ->
                                    val map = HashMap<String, String>()
                                    map["ad_source"] = ad.adSource.toString()
                                    map["slotId"] = ad.slotId
                                    map["adCategory"] = ad.category
                                    map["location"] = ad.location
                                    map["req_id"] = ad.localReqId
                                    map["req_uid"] = ad.reqUid
                                    map["ext"] = AdTrackerUtil.genExtForErrorForReward(1357014, "请求失败1:", ad)
                                    AdTracker.trackEventMap("ad-77", map)
                                    trackFillResult(false, start, 1357014)
                                }
                            } else {
                                // 前一条rewardInfo数据
                                val lastRewardInfo = if (extra?.optJSONObject("lastRewardInfo") != null) {
                                    // The JSON object from extra is turned back into a string and
                                    // parsed as LFTAdRewardInfoModel; with no lastRewardInfo key
                                    // the ad still loads, with a null previous model.
                                    JsonHelper.fromJson(extra.optJSONObject("lastRewardInfo")!!.toString(), LFTAdRewardInfoModel::class.java)
                                } else null
                                adFunc(lastRewardInfo, nextRewardInfoModel)
                            }
                        }
                    })
                }
            }

            // Both paths share junc. When init reports success = false, or init throws, the task
            // fails with error 1357006.
            if (GdtAdManager.isInitialized()) {
                // Already initialized, so the reward-info step and the load start right away
                // inside this posted block.
                junc()
            } else {
                try {
                    // Init uses the application context from ContextHelper, and junc waits until
                    // the init callback reports success.
                    GdtAdManager.init(ContextHelper.getApp()) { success ->
                        if (success) {
                            junc()
                        } else {
                            callback.onTaskFailure(GdtRewardTaskResult.withError(insertedPos, ad, 1357006, null))
                            trackFillResult(false, start, 1357006)
                        }
                    }
                } catch (e: Exception) {
                    // Unlike the success = false branch, an init exception is also logged with the
                    // slot id before failing.
                    logger.e(AdType.GDT, page, "slotId:${slotId} initException:$e")
                    callback.onTaskFailure(GdtRewardTaskResult.withError(insertedPos, ad, 1357006, null))
                    trackFillResult(false, start, 1357006)
                }
            }
        }
    }

}
