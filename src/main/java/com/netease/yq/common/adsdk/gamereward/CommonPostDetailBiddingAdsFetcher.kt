/*
 * Requests bidding ad cards for a post detail page, runs bidding per numeric position through
 * PageWork, and hands the winners, keyed by location string, to an OnPostDetailBiddingAdsListener.
 * fetch makes one server call, ranks each position's candidates by bid price times factor, then
 * runs bidding and reads the results at once. fetchNewMode first starts an empty PageWork with a
 * timeout, then feeds it API and SDK results as each branch answers, and delivers winners from
 * PageWork's completion callback. Both paths log a request event per location, inventory events
 * per location and a win event per winning ad. The pageWork field, the two failure flags and the
 * main-thread handler are shared by both methods.
 */
package com.netease.yq.common.adsdk.gamereward

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.os.SystemClock

import com.netease.yq.common.adsdk.ad.AdInfo
import com.netease.yq.common.adsdk.aggregation.AdTrackerUtil
import com.netease.yq.common.adsdk.feeds.RewardFeedsAdInfo
import com.netease.yq.common.adsdk.feeds.framework.PageWork
import com.netease.yq.common.adsdk.feeds.framework.Task
import com.netease.yq.common.adsdk.feeds.framework.TaskResult
import com.netease.yq.common.adsdk.fetcher.ServerAdBuilder
import com.netease.yq.common.adsdk.fetcher.ServerAdFetcher
import com.netease.yq.common.adsdk.log.AdCoreLog
import com.netease.yq.common.adsdk.log.AdEventType
import com.netease.yq.common.adsdk.tools.AndroidHelper
import com.netease.yq.common.adsdk.tools.log.AdLog
import com.netease.yq.common.adsdk.tools.log.AdType
import com.netease.yq.common.adsdk.tools.preference.AdPreferenceHelper
import com.netease.yq.common.adsdk.track.AdNewTracker
import com.netease.yq.common.adsdk.track.AdTracker

import java.math.BigDecimal
import java.util.SortedMap
import java.util.TreeMap
import java.util.UUID

class CommonPostDetailBiddingAdsFetcher {
    /**
     * Log tag for most messages here; fetchNewMode's request and win logs use a fixed tag instead.
     */
    var TAG = "单日志页竞价卡片"
    /**
     * Holds the PageWork of the latest round from either method, and each new call replaces it.
     */
    var pageWork: PageWork? = null
    /**
     * Each PageWork created by fetch is appended here; fetchNewMode does not add to it.
     */
    private val pastPageWorkList: MutableList<PageWork?> = ArrayList()
    /**
     * Wall-clock start set by fetch; response callbacks subtract it from the current time to get
     * serverCost.
     */
    private var serverBeginTime: Long = 0
    /**
     * Volatile so that a value written in one response callback is visible to threads that read it
     * later.
     */
    @Volatile
    private var serverCost: Long = 0
    /**
     * Main-looper handler: inventory reports are posted through it, and fetchNewMode queues its
     * bidding pipe updates on it so PageWork is changed on the main thread.
     */
    val handler = Handler(Looper.getMainLooper())

    // api请求是否失败
    private var isMadrsApiFailed: Boolean = false
    // sdk请求是否失败
    private var isMadrsSdkFailed: Boolean = false

    /**
     * api 与 sdk 请求均失败时才回调失败
     */
    internal fun checkFailure(listener: OnPostDetailBiddingAdsListener?, type: Int, msg: String) {
        // Failure is reported only once both flags are set, so a single failed branch stays silent
        // while the other can still fill bidding. The flags are never reset here; fetchNewMode
        // resets them at the start of each round.
        if (this.isMadrsApiFailed && this.isMadrsSdkFailed) {
            // The code and message come from whichever branch failed second; e.g. the API returns
            // empty (101), then the SDK throws (104): the listener gets 104 with the exception
            // text.
            listener?.onFetchedFailure(type, msg)
        }
    }

    /**
     * 获取单日志页竞价卡片广告信息，按位置分组竞价后回调竞胜广告
     */
    fun fetch(context: Activity, category: String, locations: String, extra: HashMap<String, Any>?, listener: OnPostDetailBiddingAdsListener?) {
        // Checked before any tracking or network work, so a closing page gets code 100 and no
        // request events are logged.
        if (AndroidHelper.isActivityFinishingOrDestroyed(context)) {
            AdLog.d(TAG, "Activity正在销毁 finished 1")
            listener?.onFetchedFailure(100, "页面正在销毁，取消请求")
            return
        }
        val reqId: String = UUID.randomUUID().toString() //生成一个唯一id 这一轮次的请求的唯一标识
        // Locations are comma-separated and not trimmed: "1,3" gives two g3-24 events with the
        // same req_id, while "1, 3" reports the second location as " 3".
        val reqLocationArr = locations.split(",");
        for (location in reqLocationArr) {
            val ordermap: MutableMap<String, String> = HashMap()
            ordermap["scene"] = ""
            ordermap["adCategory"] = category
            ordermap["location"] = location
            ordermap["req_id"] = reqId
            ordermap["ext"] = ""
            AdTracker.trackEventMap("g3-24", ordermap)
        }
        // Uptime is monotonic and is used later for the win latency passed to track310;
        // serverBeginTime uses wall-clock time for serverCost.
        val clientBeginTime = SystemClock.uptimeMillis()
        serverBeginTime = System.currentTimeMillis()
        AdLog.d(TAG, "1.开始请求广告 reqId=$reqId category=$category location=${locations}")
        ServerAdFetcher.getInstance().requestPostDetailBiddingAds(category, locations, reqId, extra, object : ServerAdFetcher.AdFetcherCallbackListener {
            override fun onSuccess(ads: List<AdInfo>?) {
                AdLog.d(TAG, "2.开始请求结果成功返回 reqId=$reqId")
                serverCost = System.currentTimeMillis() - serverBeginTime
                //上报竞价库存 | 成功上报库存的 广告
                val adMap = HashMap<String, MutableList<AdInfo>>() //按位置分组的广告信息
                if (ads != null) {
                    for (adInfo in ads) {
                        val strLocation = adInfo.location
                        if (!strLocation.isNullOrEmpty()) {
                            if (adMap[adInfo.location] == null) {
                                adMap[adInfo.location!!] = mutableListOf()
                            }
                            adMap[adInfo.location]!!.add(adInfo)
                        }
                    }
                }
                for ((key, value) in adMap) {
                    AdLog.d(TAG, "3.上报库存 reqId=$reqId location=$key")
                    // Each location's inventory event is posted to the main thread, so the report
                    // is made there whichever thread delivers the response.
                    handler.post {
                        val ordermap: MutableMap<String, String> = HashMap()
                        ordermap["adCategory"] = category
                        ordermap["location"] = key
                        ordermap["req_id"] = reqId
                        ordermap["ext"] = AdTrackerUtil.genExtForRet(value)
                        AdTracker.trackEventMap("ad-80", ordermap)
                    }
                }
                // Null and empty lists both give code 101, and no inventory events were posted for
                // them because adMap stayed empty.
                if (ads == null || ads.isEmpty()) {
                    AdLog.d(TAG, "4.广告列表为空 返回空 reqId=$reqId")
                    listener?.onFetchedFailure(101, "广告数据返回为空")
                    return
                }
                //广告分组
                val location2Ads: SortedMap<Int, MutableList<AdInfo>?> = TreeMap() //按广告位置分组的广告信息
                for (adInfo in ads) {
                    val position = getPositionByLocation(adInfo.location)
                    var adInfoList = location2Ads[position]
                    if (adInfoList == null) {
                        adInfoList = ArrayList()
                    }
                    adInfoList!!.add(adInfo)
                    location2Ads[position] = adInfoList
                }
                if (location2Ads.isEmpty()) {
                    AdLog.d(TAG, "4.广告列表为空 发现页返回广告分组异常 reqId=$reqId")
                    listener?.onFetchedFailure(102, "广告分组异常")
                    return
                }
                AdLog.d(TAG, "4.竞价排序 reqId=$reqId")
                //竞价排序  des
                for ((key, value) in location2Ads) {
                    var adInfoList = value
                    if (adInfoList != null) {
                        // Ranks by bid price times factor, highest first: 2.0×0.8=1.6 and
                        // 1.5×1.2=1.8 put the second ad first, and an ad missing either value
                        // scores -1, below any non-negative bid; equal scores keep response order
                        // because the sort is stable.
                        adInfoList = adInfoList.sortedByDescending {
                            if (it?.bidPrice != null && it.bidFactor != null) {
                                it.bidPrice.multiply(it.bidFactor)
                            } else {
                                BigDecimal("-1")
                            }
                        }.toMutableList()
                    }
                    location2Ads[key] = adInfoList
                }

                //开启竞价
                pageWork = PageWork(context, category, location2Ads, object : PageWork.Logger {
                    // All four Logger methods, error ones included, write through AdLog.d, so
                    // PageWork errors show at debug level only.
                    override fun e(tag: String?, msg: String?) {
                        AdLog.d(tag, "$msg")
                    }

                    override fun i(tag: String?, msg: String?) {
                        AdLog.d(tag, "$msg")
                    }

                    override fun e(adType: AdType, tag: String?, msg: String?) {
                        AdLog.d(tag, "$adType - $msg")
                    }

                    override fun i(adType: AdType, tag: String?, msg: String?) {
                        AdLog.d(tag, "$adType - $msg")
                    }
                }, object : PageWork.OnAdWinningListener {
                    override fun onAdWinning(result: TaskResult) {
                        val ad = result.ad
                        ad?.run {
                            val ordermap: MutableMap<String, String> = HashMap()
                            ordermap["ad_source"] = "$adSource"
                            ordermap["slotId"] = slotId
                            // Needs reqUid to be non-null; a null value throws
                            // NullPointerException inside the winning callback.
                            ordermap["req_uid"] = reqUid!!
                            ordermap["adCategory"] = this.category
                            ordermap["location"] = location ?: ""
                            ordermap["req_id"] = localReqId
                            ordermap["ext"] = AdTrackerUtil.genExtForBidPrice(this)
                            AdTracker.trackEventMap("ad-67", ordermap)

                            // Stamps the winning ad with this round's client start time.
                            beginTime = clientBeginTime
                            AdCoreLog.i(adModuleType, adSubModule, AdEventType.Win, "$localReqId", 200, "竞价成功 adsouce=$adSource slotId=$slotId", adInfoJsonStr)
                            AdNewTracker.track310(this, false, SystemClock.uptimeMillis() - clientBeginTime)
                            AdLog.d(TAG, "6.广告竞胜埋点上报：location=${location} adSource=${adSource} slotId=$slotId")
                        }
                    }
                })
                pageWork?.let { pastPageWorkList.add(it) }
                // Bidding results are read right after executeAndWait returns, so this path relies
                // on bidding being finished by then.
                pageWork!!.executeAndWait()
                AdLog.d(TAG, "5.竞价完成 reqId=$reqId")
                var biddingResults = pageWork!!.getBiddingResults()

                var winAd: RewardFeedsAdInfo?
                if (biddingResults.isEmpty()) {
                    AdLog.d(TAG, "6.竞价结果为空 reqId=$reqId")
                    listener?.onFetchedFailure(103, "竞价结果为空,失败")
                    return
                } else {
                    val rewardFeedsAdInfoList = HashMap<String, RewardFeedsAdInfo>()
                    // Results are keyed by position, but the listener's map is keyed by the ad's
                    // location string (null becomes ""). A result that does not wrap into
                    // RewardFeedsAdInfo is dropped, and two winners with the same location keep
                    // the later one. If nothing converts, onFetchedSuccess still fires with an
                    // empty map.
                    for ((position, taskResult) in biddingResults) {
                        // 处理竞价成功的广告
                        winAd = convertTaskResultToFeedsAdInfo(taskResult)
                        winAd?.run {
                            val keyStr = taskResult.ad?.location?: ""
                            rewardFeedsAdInfoList[keyStr] = this
                        }
                        AdLog.d(TAG, "7.竞胜广告回调=$position  slotId=" + taskResult.ad?.slotId)

                    }
                    listener?.onFetchedSuccess(rewardFeedsAdInfoList)
                    // The listener got its own HashMap, so clearing the bidding results afterwards
                    // does not empty what was delivered.
                    biddingResults.clear()
                }
            }

            // Request errors give code 104; when e or its message is null, the message text reads
            // "null".
            override fun onFailure(e: Exception?) {
                AdLog.d(TAG, "2.开始请求结果成功失败 reqId=${e?.message}")
                listener?.onFetchedFailure(104, "异常：${e?.message}")
            }
        })
    }

    /**
     * 获取单日志页竞价卡片广告信息，api 与 sdk 两路结果到达后更新竞价，超时后回调竞胜广告
     */
    fun fetchNewMode(context: Activity, category: String, locations: String, extra: HashMap<String, Any>?, gameAdListener: OnPostDetailBiddingAdsListener?) {
        if (AndroidHelper.isActivityFinishingOrDestroyed(context)) {
            AdLog.d(TAG, "Activity正在销毁 finished 1")
            gameAdListener?.onFetchedFailure(100, "页面正在销毁，取消请求")
            return
        }

        val reqId: String = UUID.randomUUID().toString() //生成一个唯一id 这一轮次的请求的唯一标识
        val clientBeginTime = SystemClock.uptimeMillis()
        // Reset at the start of every round so checkFailure counts only this round's branch
        // failures; they are instance fields, so one instance tracks one round's flags at a time.
        isMadrsApiFailed = false
        isMadrsSdkFailed = false
        val reqLocationArr = locations.split(",");
        for (location in reqLocationArr) {
            val ordermap: MutableMap<String, String> = HashMap()
            ordermap["scene"] = ""
            ordermap["adCategory"] = category
            ordermap["location"] = location
            ordermap["req_id"] = reqId
            ordermap["ext"] = ""
            AdTracker.trackEventMap("g3-24", ordermap)
            // Besides g3-24, each requested location is also reported through track304 with 0.
            AdNewTracker.track304(category,location,reqId,0)
        }

        //开启竞价
        pageWork = PageWork(context, category, TreeMap(), object : PageWork.Logger {
            override fun e(tag: String?, msg: String?) {
                AdLog.d(tag, "$msg")
            }

            override fun i(tag: String?, msg: String?) {
                AdLog.d(tag, "$msg")
            }

            override fun e(adType: AdType, tag: String?, msg: String?) {
                AdLog.d(tag, "$adType - $msg")
            }

            override fun i(adType: AdType, tag: String?, msg: String?) {
                AdLog.d(tag, "$adType - $msg")
            }
        }, object : PageWork.OnAdWinningListener {
            override fun onAdWinning(result: TaskResult) {
                val ad = result.ad
                ad?.run {
                    val ordermap: MutableMap<String, String> = HashMap()
                    ordermap["ad_source"] = "$adSource"
                    ordermap["slotId"] = slotId
                    ordermap["req_uid"] = reqUid!!
                    ordermap["adCategory"] = this.category
                    ordermap["location"] = location ?: ""
                    ordermap["req_id"] = localReqId
                    ordermap["ext"] = AdTrackerUtil.genExtForBidPrice(this)
                    AdTracker.trackEventMap("ad-67", ordermap)

                    beginTime = clientBeginTime
                    AdNewTracker.track310(ad,false,SystemClock.uptimeMillis() - clientBeginTime)
                    AdCoreLog.i(adModuleType, adSubModule, AdEventType.Win, "$localReqId", 200, "竞价成功 adsouce=$adSource slotId=$slotId", adInfoJsonStr)
                    AdLog.d("【元气广告】", "【广告竞胜】广告竞胜:category=${this.category} location=${location} adSource=${adSource} slotId=$slotId")
                }
            }
        })
        // Captured so that this round's callbacks keep working on their own PageWork even after a
        // later call replaces the pageWork field.
        val roundPageWork = pageWork
        pageWork?.addOnNewStrategyListener(object : PageWork.OnNewStrategyListener {
            // Left empty: nothing is delivered per filled task, only on completion.
            override fun onAdFilled(task: Task, result: TaskResult) {
            }

            // Winners are delivered here, when PageWork reports completion, not when a server
            // branch responds; conversion and keying match fetch, with code 103 when nothing won.
            override fun onComplete() {
                var biddingResults = roundPageWork!!.getBiddingResults()

                var winAd: RewardFeedsAdInfo?
                if (biddingResults.isEmpty()) {
                    AdLog.d(TAG, "竞价结果为空 reqId=$reqId")
                    gameAdListener?.onFetchedFailure(103, "竞价结果为空,失败")
                    return
                } else {
                    val rewardFeedsAdInfoList = HashMap<String, RewardFeedsAdInfo>()
                    for ((position, taskResult) in biddingResults) {
                        // 处理竞价成功的广告
                        winAd = convertTaskResultToFeedsAdInfo(taskResult)
                        winAd?.run {
                            val keyStr = taskResult.ad?.location?: ""
                            rewardFeedsAdInfoList[keyStr] = this
                        }
                        AdLog.d("【元气广告】", "【广告竞胜】竞胜广告回调:slotId=" + taskResult.ad?.slotId)
                    }
                    gameAdListener?.onFetchedSuccess(rewardFeedsAdInfoList)
                    biddingResults.clear()
                }
            }
        })

        //填充超时时间
        pageWork?.updateWaitTime(AdPreferenceHelper.getAdLoadTimeoutMs())
        // The timeout starts before the request is sent, so the wait read from preferences also
        // covers the network time of both branches.
        pageWork?.waitForTimeout()

        // The builder carries the category, the comma-separated locations and this round's reqId;
        // extra is attached as custom data.
        val entryBuilder: ServerAdBuilder.Builder = ServerAdBuilder.Builder(7, category, locations, reqId)
        entryBuilder.setCustomExtra(extra)
        val entry = entryBuilder.build()
        // The response comes back through two separate branches, API and SDK, each with its own
        // success and failure callback, which share the round's PageWork and failure flags.
        ServerAdFetcher.getInstance().requestCommonAds(entry, object : ServerAdFetcher.AdCommonFetcherCallbackListener {
            /**
             * api分支
             */
            override fun onApiResultSuccess(ads: List<AdInfo>?) {
                AdLog.d("【元气广告】", "【广告请求】Api请求结果成功返回 reqId=" + reqId)
                serverCost = System.currentTimeMillis() - serverBeginTime

                //1.上报竞价库存 | 成功上报库存的 广告
                val adMap = HashMap<String, MutableList<AdInfo>>() //按位置分组的广告信息
                if (ads != null) {
                    for (adInfo in ads) {
                        val strLocation = adInfo.location
                        if (!strLocation.isNullOrEmpty()) {
                            if (adMap[adInfo.location] == null) {
                                adMap[adInfo.location!!] = mutableListOf()
                            }
                            adMap[adInfo.location]!!.add(adInfo)
                        }
                    }
                }
                for ((key, value) in adMap) {
                    AdLog.d(TAG, "Api请求 上报库存 reqId=$reqId location=$key")
                    handler.post {
                        val ordermap: MutableMap<String, String> = HashMap()
                        ordermap["adCategory"] = category
                        ordermap["location"] = key
                        ordermap["req_id"] = reqId
                        ordermap["ext"] = AdTrackerUtil.genExtForRet(value)
                        AdTracker.trackEventMap("ad-80", ordermap)
                    }
                }
                // An empty API result marks only this branch as failed; the listener hears nothing
                // unless the SDK branch has also failed. Processing goes on, so the pipe update
                // below still runs with the null or empty list.
                if (ads == null || ads.isEmpty()) {
                    AdLog.d(TAG, "Api请求 广告列表为空 返回空 reqId=$reqId")
                    isMadrsApiFailed = true
                    checkFailure(gameAdListener, 101, "广告数据返回为空")
                }
                // 放到主线程队列最前面更新竞价管道
                val message = Message.obtain(handler, {
                    roundPageWork?.updateServerBiddingPipes(ads, { location -> getPositionByLocation(location) }, true)
                })
                handler.sendMessageAtFrontOfQueue(message)
            }

            // A thrown API request sets the flag but sends no pipe update for this branch.
            override fun onApiResultFailure(e: Exception?) {
                isMadrsApiFailed = true
                AdLog.e("【元气广告】", "【广告请求】Api请求异常:${e?.message}")
                checkFailure(gameAdListener, 104, "异常：${e?.message}")
            }

            /**
             * sdk分支
             */
            override fun onSdkResultSuccess(ads: List<AdInfo>?) {
                AdLog.d("【元气广告】", "【广告请求】sdk请求结果成功返回 reqId=" + reqId)
                serverCost = System.currentTimeMillis() - serverBeginTime
                //1.上报竞价库存 | 成功上报库存的 广告
                val adMap = HashMap<String, MutableList<AdInfo>>() //按位置分组的广告信息
                if (ads != null) {
                    for (adInfo in ads) {
                        val strLocation = adInfo.location
                        if (!strLocation.isNullOrEmpty()) {
                            if (adMap[adInfo.location] == null) {
                                adMap[adInfo.location!!] = mutableListOf()
                            }
                            adMap[adInfo.location]!!.add(adInfo)
                        }
                    }
                }
                for ((key, value) in adMap) {
                    AdLog.d("【元气广告】", "【广告请求】sdk请求 上报库存 reqId=$reqId location=$key")
                    handler.post {
                        val ordermap: MutableMap<String, String> = HashMap()
                        ordermap["adCategory"] = category
                        ordermap["location"] = key
                        ordermap["req_id"] = reqId
                        ordermap["ext"] = AdTrackerUtil.genExtForRet(value)
                        AdTracker.trackEventMap("ad-80", ordermap)
                    }
                }
                // Same rule as the API branch: an empty SDK list sets only its own flag, and the
                // pipe update still follows.
                if (ads == null || ads.isEmpty()) {
                    AdLog.d("【元气广告】", "【广告请求】sdk请求 广告列表为空 返回空 reqId=$reqId")
                    isMadrsSdkFailed = true
                    checkFailure(gameAdListener, 101, "广告数据返回为空")
                }
                // 放到主线程队列最前面更新竞价管道
                val message = Message.obtain(handler, {
                    // SDK candidates go through updateBiddingPipes, while API candidates use
                    // updateServerBiddingPipes; both use the same position mapping and are queued
                    // at the front.
                    roundPageWork?.updateBiddingPipes(ads, { location -> getPositionByLocation(location) }, true)
                })
                handler.sendMessageAtFrontOfQueue(message)
            }

            // Same as the API failure: the flag is set, no pipe update is sent, and the listener
            // is told only if both branches have failed.
            override fun onSdkResultFailure(e: Exception?) {
                isMadrsSdkFailed = true
                AdLog.e("【元气广告】", "【广告请求】sdk请求异常:${e?.message}")
                checkFailure(gameAdListener, 104, "异常：${e?.message}")
            }

        })
    }

    /**
     * Examples: "3" gives 3 and "-1" gives -1, while "x", "", " 3" or null give 0, because
     * parseInt throws and the catch keeps the default.
     */
    fun getPositionByLocation(location: String?): Int {
        var strLocation = 0
        // 非数字位置按 0 处理
        try {
            strLocation = Integer.parseInt(location)
        } catch (e: Exception) {
        }
        return strLocation
    }

    /**
     * Passes wrapAdInfo's result through only when it is a RewardFeedsAdInfo; any other type or
     * null gives null, which callers skip.
     */
    private fun convertTaskResultToFeedsAdInfo(taskResult: TaskResult): RewardFeedsAdInfo? {
        val info = taskResult.wrapAdInfo()
        return if (info is RewardFeedsAdInfo) {
            info
        } else {
            null
        }
    }

    /**
     * Success carries winners keyed by location string; failure carries 100 (page closing), 101
     * (no ads), 102 (grouping), 103 (no bidding result) or 104 (request error) with a message.
     */
    interface OnPostDetailBiddingAdsListener {
        fun onFetchedSuccess(feedAdMap: HashMap<String, RewardFeedsAdInfo>)
        fun onFetchedFailure(type: Int, msg: String?)
    }
}
