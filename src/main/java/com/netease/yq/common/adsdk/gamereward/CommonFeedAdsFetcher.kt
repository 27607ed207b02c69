/*
 * Requests feed ads from the ad server for one category and set of locations, then groups them by
 * numeric position, ranks each group by bid and hands the groups to a PageWork that runs the
 * bidding. Inventory per location and every winning ad are reported through the trackers along the
 * way. Each exit path reports to OnFeedAdsListener, either as a failure with a numeric code (100
 * to 104) or as a success with one RewardFeedsAdInfo per winning location. The current PageWork is
 * kept in pageWork and also appended to a history list.
 */
package com.netease.yq.common.adsdk.gamereward

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import com.netease.yq.common.adsdk.ad.AdInfo
import com.netease.yq.common.adsdk.aggregation.AdTrackerUtil
import com.netease.yq.common.adsdk.feeds.RewardFeedsAdInfo
import com.netease.yq.common.adsdk.feeds.framework.PageWork
import com.netease.yq.common.adsdk.feeds.framework.TaskResult
import com.netease.yq.common.adsdk.fetcher.ServerAdFetcher
import com.netease.yq.common.adsdk.log.AdCoreLog
import com.netease.yq.common.adsdk.log.AdEventType
import com.netease.yq.common.adsdk.tools.AndroidHelper
import com.netease.yq.common.adsdk.tools.log.AdLog
import com.netease.yq.common.adsdk.tools.log.AdType
import com.netease.yq.common.adsdk.track.AdNewTracker
import com.netease.yq.common.adsdk.track.AdTracker
import org.json.JSONObject
import java.math.BigDecimal
import java.util.TreeMap
import java.util.UUID

/**
 * 信息流广告请求控制类
 */
class CommonFeedAdsFetcher {
    /**
     * 本次请求对象，流程包括请求服务器->筛选位置->排序竞价-回调数据
     */
    var pageWork: PageWork? = null

    /**
     * 历史 pageWork 对象
     */
    private val pastPageWorkList = mutableListOf<PageWork>()


    var TAG = "易次元信息流"

    val handler: Handler = Handler(Looper.getMainLooper())
    private var serverBeginTime = 0L
    @Volatile
    private var serverCost = 0L
    /**
     * 抓取数据
     *
     * @param context    当前页面context
     * @param category   广告类型 category
     * @param locations  位置
     * @param extra      额外参数
     * @param listener   结果回调
     */
    fun fetch(context: Activity, category: String, locations: String, extra: JSONObject? = null, listener: OnFeedAdsListener?) {
        // 页面已销毁时直接返回
        if (AndroidHelper.isActivityFinishingOrDestroyed(context)) {
            AdLog.d(TAG, "Activity正在销毁 finished 1")
            listener?.onFetchedFailure(100, "页面正在销毁，取消请求")
            return
        }
        // A fresh random id per call ties together the server request, the inventory events and
        // the logs of this fetch.
        val reqId = UUID.randomUUID().toString()
        serverBeginTime = System.currentTimeMillis()
        val beginTime = SystemClock.uptimeMillis()
        AdLog.d(TAG, "1.开始请求信息流广告 reqId=$reqId category=$category location=$locations")
        ServerAdFetcher.getInstance().requestFeedAdServerAds(category, locations, reqId, object: ServerAdFetcher.AdFetcherCallbackListener{
            override fun onSuccess(adsList: MutableList<AdInfo>?) {
                AdLog.d(TAG, "2.开始请求信息流结果成功返回 reqId=$reqId")
                serverCost = System.currentTimeMillis() - serverBeginTime
                // 上报
                val locationAdInfoListMap = HashMap<String, MutableList<AdInfo>>()
                if (adsList != null) {
                    for (adinfo in adsList) {
                        val location = adinfo.location
                        // Ads without a location are left out of the inventory report only; they
                        // still enter bidding below, at position 0.
                        if (location.isNullOrEmpty()) {
                            continue
                        }
                        var infoList = locationAdInfoListMap[location]
                        if (infoList == null) {
                            infoList = mutableListOf()
                            locationAdInfoListMap[location] = infoList
                        }
                        infoList.add(adinfo)
                    }
                }
                // One inventory event "g3-24" is posted per distinct location, carrying the ext
                // built from that location's ads.
                for ((location, infoList) in locationAdInfoListMap) {
                    AdLog.d(TAG, "3.上报库存 reqId=$reqId location=$location")
                    handler.post {
                        val extParamsMap = HashMap<String, String>()
                        extParamsMap["adCategory"] = category
                        extParamsMap["location"] = location
                        extParamsMap["req_id"] = reqId
                        extParamsMap["ext"] = AdTrackerUtil.genExtForRet(infoList)
                        AdTracker.trackEventMap("g3-24", extParamsMap)
					}
                }

                // Checked after the inventory loop, so a null or empty list posts no inventory
                // event and fails with code 101.
                if (adsList == null || adsList.isEmpty()) {
                    AdLog.d(TAG, "4.广告列表为空 返回空 reqId=$reqId")
                    listener?.onFetchedFailure(101, "广告数据返回为空")
                    return
                }

                // 解析位置信息，重写排序广告
                var locationAdsMap: TreeMap<Int, MutableList<AdInfo>?> = TreeMap()
                // The TreeMap keys are positions parsed from the location, so groups iterate in
                // ascending position, e.g. locations "3", "1" and "abc" give keys 0, 1, 3.
                adsList.forEach { adInfo ->
                    val location = adInfo.location
                    val position = getPositionByLocation(location ?: "")
                    val adInfoList = locationAdsMap[position] ?: mutableListOf()
                    adInfoList.add(adInfo)
                    locationAdsMap[position] = adInfoList
                }

                if (locationAdsMap.isEmpty()) {// 再次过滤
                    AdLog.d(TAG, "4.广告列表为空 发现页返回广告分组异常 reqId=$reqId")
                    listener?.onFetchedFailure(102, "广告分组异常")
                    return
                }

                AdLog.d(TAG, "4.竞价排序 reqId=$reqId")
                // 排序
                locationAdsMap = TreeMap(locationAdsMap.mapValues {
                    // Ranks by bidPrice times bidFactor, highest first: price 2.0 with factor 0.8
                    // (1.6) comes after price 1.5 with factor 1.2 (1.8). Ads missing either value
                    // score -1 and fall below any ad whose product is above -1.
                    it.value?.sortedByDescending { info ->
                        if (info.bidPrice != null && info.bidFactor != null) {
                            info.bidPrice.multiply(info.bidFactor)
                        } else {
                            BigDecimal("-1")
                        }
                    }?.toMutableList()
                })
                // The explore-page category is passed to PageWork under its bidding name; any
                // other category is used unchanged.
                val adCategory_bidding = if ("EXPLOREFEEDNATIVE" == category) {
                    "AVG_EXPLOREFEEDNATIVE"
                } else {
                    category
                }
                pageWork = PageWork(context, adCategory_bidding, locationAdsMap, object : PageWork.Logger {
                    override fun e(tag: String?, msg: String?) {
                        AdLog.d(tag, msg.toString())
                    }

                    override fun i(tag: String?, msg: String?) {
                        AdLog.d(tag, msg.toString())
                    }

                    override fun e(adType: AdType, tag: String?, msg: String?) {
                        AdLog.d(tag, "$adType - $msg")
                    }

                    override fun i(adType: AdType, tag: String?, msg: String?) {
                        AdLog.d(tag, "$adType - $msg")
                    }
                }, object : PageWork.OnAdWinningListener {
                    override fun onAdWinning(result: TaskResult) {
                        // A win without an ad is ignored, so nothing is tracked for it.
                        val adInfo = result.ad ?: return
                        val extParamsMap = HashMap<String, String>()
                        extParamsMap["ad_source"] = "${adInfo.adSource}"
                        extParamsMap["slotId"] = adInfo.slotId
                        extParamsMap["req_uid"] = adInfo.reqUid
                        extParamsMap["adCategory"] = adInfo.category
                        extParamsMap["location"] = adInfo.location ?: ""
                        extParamsMap["req_id"] = adInfo.localReqId
                        extParamsMap["ext"] = AdTrackerUtil.genExtForBidPrice(adInfo)
                        AdTracker.trackEventMap("ad-67", extParamsMap)

                        // Stores the fetch start on the winning ad, and track310 receives the
                        // uptime elapsed from the start of fetch to the win.
                        adInfo.beginTime = beginTime
                        AdNewTracker.track310(adInfo, false, SystemClock.uptimeMillis() - beginTime)
                        AdCoreLog.i(adInfo.adModuleType, adInfo.adSubModule, AdEventType.Win, "${adInfo.localReqId}", 200, "竞价成功 adsouce=${adInfo.adSource} slotId=${adInfo.slotId}", adInfo.adInfoJsonStr)
                        AdLog.d(TAG, "6.广告竞胜埋点上报：location=${adInfo.location} adSource=${adInfo.adSource} slotId=${adInfo.slotId}")
                    }
                })

                // 把执行过的任务保存在内存中
                pageWork?.let {
                    // Every PageWork built here is appended to the history list; nothing shown
                    // removes entries.
                    pastPageWorkList.add(it)
                }

                // 竞价操作
                pageWork!!.executeAndWait()
                AdLog.d(TAG, "5.竞价完成 reqId=$reqId")
                val resultMap = pageWork!!.getBiddingResults()

                // 保存竞价后的数据
                if (resultMap.isEmpty()) {
                    AdLog.d(TAG, "6.竞价结果为空 reqId=$reqId")
                    listener?.onFetchedFailure(103, "竞价结果为空,失败")
                    return
                }

                // 转换
                val feedAdMap = HashMap<String, RewardFeedsAdInfo>()
                resultMap.forEach { (key, taskResult) ->
                    val feedAdInfo = convertTaskResultToFeedsAdInfo(taskResult)
                    if (feedAdInfo != null) {
                        // The result is keyed by the winning ad's location, with "" when it has
                        // none; two winners with the same location leave only the later one.
                        feedAdMap[taskResult.ad?.location ?: ""] = feedAdInfo
                    }
                    AdLog.d(TAG, "7.竞胜广告回调=$key  slotId=${taskResult.ad?.slotId}")
                }
                // The listener receives the converted map, which is separate from resultMap, so
                // clearing resultMap afterwards does not empty what the listener got.
                listener?.onFetchedSuccess(feedAdMap)
                resultMap.clear()
            }

            // A server error fails with code 104 and the exception message, which may be null.
            override fun onFailure(e: java.lang.Exception?) {
                AdLog.d(TAG, "2.开始请求信息流结果成功失败 reqId=${e?.message}")
                listener?.onFetchedFailure(104, "异常：${e?.message}")
            }
        })

    }

    /**
     * 转换一下回调类型
     */
    private fun convertTaskResultToFeedsAdInfo(taskResult: TaskResult): RewardFeedsAdInfo? {
        // Results whose wrapped ad is not a RewardFeedsAdInfo become null and are dropped from the
        // success map.
        val tempAdInfo = taskResult.wrapAdInfo()
        return if (tempAdInfo is RewardFeedsAdInfo) {
            tempAdInfo
        } else null
    }


    /**
     * Any location that does not parse as an integer, including an empty one, maps to position 0
     * and shares that group.
     */
    fun getPositionByLocation(location: String): Int {
        return try {
            location.toInt()
        } catch (e: Exception) {
            0
        }
    }

    /**
     * Failure codes used above: 100 activity finishing, 101 empty server list, 102 empty grouping,
     * 103 no bidding winner, 104 server error.
     */
    interface OnFeedAdsListener {
        fun onFetchedSuccess(feedAdMap: HashMap<String, RewardFeedsAdInfo>)

        fun onFetchedFailure(type: Int, msg: String?)
    }


}
