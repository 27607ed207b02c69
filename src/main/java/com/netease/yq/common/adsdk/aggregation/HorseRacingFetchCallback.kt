/*
 * Turns the server's splash ad response into running ad tasks and tracking events. On failure it
 * flags the fetcher and logs. On success it stores the list on the fetcher, logs it, and posts
 * per-location count tracking to trackProcessor. Unless the list is empty, it then posts a message
 * to the front of the fetcher's handler queue. That message sorts the ads by bid, starts a new
 * task per ad or updates a matching task already on the fetcher, then counts preloaded SDK tasks
 * missing from the response as finished. All shared state (counters, task list, flags) lives on
 * the fetcher.
 */
package com.netease.yq.common.adsdk.aggregation

import android.content.Context
import android.os.Message
import android.os.SystemClock
import android.util.Log

import com.netease.yq.common.adsdk.ad.AdInfo
import com.netease.yq.common.adsdk.aggregation.AggregationAdUtil.isBDAd
import com.netease.yq.common.adsdk.aggregation.AggregationAdUtil.isCsjAd
import com.netease.yq.common.adsdk.aggregation.AggregationAdUtil.isCsjBiddingAd
import com.netease.yq.common.adsdk.aggregation.AggregationAdUtil.isGammaAd
import com.netease.yq.common.adsdk.aggregation.AggregationAdUtil.isGdtAd
import com.netease.yq.common.adsdk.aggregation.AggregationAdUtil.isGdtBiddingAd
import com.netease.yq.common.adsdk.aggregation.AggregationAdUtil.isGdtWaterfallAd
import com.netease.yq.common.adsdk.aggregation.AggregationAdUtil.isHCAd
import com.netease.yq.common.adsdk.aggregation.AggregationAdUtil.isKSAd
import com.netease.yq.common.adsdk.aggregation.AggregationAdUtil.isMSAd
import com.netease.yq.common.adsdk.aggregation.AggregationAdUtil.isPreloadSplashTask
import com.netease.yq.common.adsdk.aggregation.AggregationAdUtil.isQDAd
import com.netease.yq.common.adsdk.aggregation.AggregationAdUtil.isSdkAd
import com.netease.yq.common.adsdk.aggregation.AggregationAdUtil.isSigmobAd
import com.netease.yq.common.adsdk.aggregation.AggregationAdUtil.isZYAd
import com.netease.yq.common.adsdk.aggregation.AggregationAdUtil.isZYDrawAd
import com.netease.yq.common.adsdk.feeds.framework.DefaultSplashTask
import com.netease.yq.common.adsdk.feeds.framework.Task
import com.netease.yq.common.adsdk.feeds.framework.beizi.BZSplashTask
import com.netease.yq.common.adsdk.feeds.framework.ms.MsSplashTask
import com.netease.yq.common.adsdk.feeds.framework.zy.ZYSplashDrawTask
import com.netease.yq.common.adsdk.feeds.framework.zy.ZYSplashTask
import com.netease.yq.common.adsdk.fetcher.ServerAdFetcher
import com.netease.yq.common.adsdk.log.AdBootAdInfo
import com.netease.yq.common.adsdk.log.AdCoreLog
import com.netease.yq.common.adsdk.log.AdEventType
import com.netease.yq.common.adsdk.log.AdModuleType
import com.netease.yq.common.adsdk.tools.log.AdLog
import com.netease.yq.common.adsdk.tools.log.AdType
import com.netease.yq.common.adsdk.tools.log.SplashLog
import com.netease.yq.common.adsdk.tools.performance.LockFreeAdBootEventManager
import com.netease.yq.common.adsdk.track.AdNewTracker
import com.netease.yq.common.adsdk.track.AdTracker

import java.math.BigDecimal
import java.util.HashMap
import java.util.TreeMap

import org.json.JSONObject

/**
 * Receives one server response for a splash request. startRequestTime is read against
 * elapsedRealtime and only feeds a log line; map carries the ad-14 tracking params; hotBoot,
 * context and extra are passed on to created tasks and their callbacks.
 */
class HorseRacingFetchCallback(
        private val startRequestTime: Long,
        private val fetcher: SplashAdFetcher,
        private val method: String,
        private val map: HashMap<String, String>,
        private val hotBoot: Boolean,
        private val context: Context,
        private val extra: JSONObject
) : ServerAdFetcher.AdFetcherCallbackListener {

    /**
     * No handler message is posted here, so no task is started or updated; the fetcher only gets
     * biddingException and the throwable. ad-14 is still tracked, and a null exp is logged as
     * "null".
     */
    override fun onFailure(exp: Exception?) {
        fetcher.trackProcessor.post { AdTracker.trackEventMap("ad-14", map) }
        fetcher.biddingException = true
        fetcher.biddingThrowable = exp
        AdCoreLog.i(
                AdModuleType.Splash,
                "STARTUP-1",
                AdEventType.Request,
                AdTrackerUtil.getReqId(),
                500,
                "请求失败 $method for exception: $exp",
                ""
        )
    }

    /**
     * A null list is not treated like an empty one: it skips grouping and the early return, so the
     * handler message still runs with serverTaskSize 0, a null group under key 999, and no
     * preload-task check.
     */
    override fun onSuccess(list: List<AdInfo>?) {
        LockFreeAdBootEventManager.getInstance().addEvent("adMadrEnd")
        Log.d("【元气广告】", "【开屏广告】广告madr接口数据返回 耗时：${SystemClock.elapsedRealtime() - startRequestTime}")
        fetcher.adList = list
        LockFreeAdBootEventManager.getInstance().updateSlotCount(fetcher.adList?.size ?: 0)
        // apiCostTime is measured from fetcher.beginTime on the uptime clock and is read later
        // when the ad-80 ext is built.
        fetcher.apiCostTime = SystemClock.uptimeMillis() - fetcher.beginTime
        //打印日志记录madr返回情况
        val sb = StringBuilder()
        // Joins the per-ad log text with commas and adds no trailing comma, so three ads give
        // "a,b,c".
        list?.forEachIndexed { index, ad ->
            sb.append(fetcher.logAdInfo(ad))
            if (index != list.size - 1) {
                sb.append(",")
            }
        }
        AdCoreLog.i(
                AdModuleType.Splash,
                "STARTUP-1",
                AdEventType.Request,
                AdTrackerUtil.getReqId(),
                200,
                "请求成功 $method madr返回 count:${list?.size} list:${sb}",
                ""
        )
        val adBootInfoList = fetcher.adList?.map { AdBootAdInfo(it) }
                ?: emptyList()

        //广告汇总打点
        val adGroup = HashMap<String, MutableList<AdInfo>>()
        // Groups ads by location and drops ads with a null or empty location, so those ads never
        // reach ad-80. Locations "1","1","2" give {"1":[a,b],"2":[c]}.
        list?.forEach {
            if (!it.location.isNullOrEmpty()) {
                if (null == adGroup[it.location]) {
                    adGroup[it.location] = mutableListOf()
                }
                adGroup[it.location]?.add(it)
            }
        }
        // One trackProcessor job is posted per location group, so on success ad-14 is tracked once
        // per group and not at all when no ad has a location. Each job zeroes the shared fetcher
        // counters before counting, so each ad-80 event reflects only its own group. Counter
        // values left afterward belong to whichever job ran last.
        adGroup.forEach { (key, value) ->
            fetcher.trackProcessor.post {
                //ad-14打点统计
                AdTracker.trackEventMap("ad-14", map)

                //ad-80打点统计
                fetcher.ylhNum = 0
                fetcher.ylhWaterfallNum = 0
                fetcher.csjNum = 0
                fetcher.csjBiddingNum = 0
                fetcher.msNum = 0
                fetcher.zyNum = 0
                fetcher.bzNum = 0
                fetcher.bdNum = 0
                fetcher.ksNum = 0
                fetcher.hcNum = 0
                fetcher.sigmobNum = 0
                fetcher.gammerNum = 0
                fetcher.apiPaidNum = 0
                fetcher.apiFreeNum = 0
                //统计各类型广告数量
                value.forEach { ad: AdInfo ->
                    when {
                        // Each ad is counted in the first branch it matches only. isCsjAd is
                        // tested before isCsjBiddingAd and isGdtWaterfallAd before isGdtAd, so an
                        // ad matching both counts under the earlier one.
                        isCsjAd(ad) -> {
                            fetcher.csjNum++
                        }

                        isCsjBiddingAd(ad) -> {
                            fetcher.csjBiddingNum++
                        }

                        isGdtWaterfallAd(ad) -> {
                            fetcher.ylhWaterfallNum++
                        }

                        isGdtAd(ad) -> {
                            fetcher.ylhNum++
                        }

                        // Beizi ads are recognised by their adSource constant rather than a helper
                        // predicate.
                        ad.adSource == AdInfo.AD_SOURCE_BEIZI_CLIENT_BIDDING -> {
                            fetcher.bzNum++
                        }

                        isMSAd(ad) -> {
                            fetcher.msNum++
                        }

                        isZYAd(ad) -> {
                            fetcher.zyNum++
                        }

                        isBDAd(ad) -> {
                            fetcher.bdNum++
                        }

                        isKSAd(ad) -> {
                            fetcher.ksNum++
                        }

                        isHCAd(ad) -> {
                            fetcher.hcNum++
                        }

                        isSigmobAd(ad) -> {
                            fetcher.sigmobNum++
                        }

                        isGammaAd(ad) -> {
                            fetcher.gammerNum++
                        }

                        // SDK ads not caught by an earlier branch increment no counter, which
                        // keeps them out of the paid and free API counts below.
                        isSdkAd(ad) -> {

                        }

                        else -> {
                            // Remaining API ads are split by bidPrice: 0.01 counts as paid, while
                            // null, 0 or a negative price counts as free.
                            if (ad.bidPrice != null && ad.bidPrice.compareTo(BigDecimal.ZERO) > 0) {
                                fetcher.apiPaidNum++
                            } else {
                                fetcher.apiFreeNum++
                            }
                        }
                    }
                }
                AdLog.i(
                        "SplashAdFetcher",
                        "ad-80 apiPaidNum:${fetcher.apiPaidNum} apiFreeNum:${fetcher.apiFreeNum} ylhNum:${fetcher.ylhNum} ylhWaterfallNum:${fetcher.ylhWaterfallNum}"
                )

                // The ad-80 payload pairs the group's location with an ext string built from that
                // group's ads and the counters just computed.
                val extMap = HashMap<String, String>().apply {
                    put("adCategory", "STARTUP")
                    put("location", key)
                    put("req_id", AdTrackerUtil.getReqId())
                    put(
                            "ext", AdTrackerUtil.genExtForAdReturn(
                            value,
                            hotBoot,
                            fetcher.isTimeout,
                            fetcher.apiCostTime, fetcher.csjNum, fetcher.csjBiddingNum, fetcher.ylhNum,
                            fetcher.bzNum, fetcher.msNum,
                            fetcher.zyNum, fetcher.apiPaidNum, fetcher.apiFreeNum, fetcher.ylhWaterfallNum,
                            fetcher.bdNum, fetcher.ksNum, fetcher.hcNum,
                            fetcher.sigmobNum, fetcher.gammerNum
                    )
                    )
                }
                AdTracker.trackEventMap("ad-80", extMap)
            }

        }
        // A non-null empty list sets biddingException and returns before the handler message, so
        // no task is created or updated. The tracking loop above posted nothing, because there
        // were no groups.
        if (list != null && list.isEmpty()) {
            AdLog.e("SplashAdFetcher", "$method 开屏广告接口返回数据为空")
            fetcher.biddingException = true
            return
        }

        // The request id is read here, on the callback's thread, so the queued log shows the id
        // current when the response arrived.
        val reqId = AdTrackerUtil.getReqId()
        // Posting at the front of the queue makes this block run before messages already waiting
        // on the handler's looper. All task creation and changes to fetcher.tasks below happen on
        // that thread.
        fetcher.handler.sendMessageAtFrontOfQueue(
                Message.obtain(
                        fetcher.handler
                ) {
                    AdLog.i(
                            "SplashAdFetcher",
                            "$method, 加快回到主线程, from request:${SystemClock.uptimeMillis() - fetcher.beginTime}ms fromReqId:$reqId"
                    )
                    // These flags are set first so code run by task callbacks or
                    // checkSingleRequest sees the response as arrived.
                    fetcher.serverRequestReturned = true
                    fetcher.serverTaskSize = list?.size ?: 0
                    // Key 999 matches the position passed to the tasks built below. Replacing the
                    // value of an existing TreeMap key inside forEach does not change the map's
                    // structure, so the loop can reassign it. A null list stays null.
                    val posAdArr = TreeMap<Int, MutableList<AdInfo>?>()
                    // toMutableList makes a new list, so the sort below does not touch the
                    // callback's list.
                    posAdArr[999] = list?.toMutableList()
                    posAdArr.forEach {
                        posAdArr[it.key] =
                                it.value?.sortedWith(BidValueDescendingComparator())?.toMutableList()
                    }
                    // The !! throws if pageWork was not set before the response arrived.
                    fetcher.pageWork!!.posAdsGroup = posAdArr
                    // Becomes true only when an already-running task turns out to have a result,
                    // which must be reported here because its own callback has already fired.
                    var filled = false

                    list?.forEach { ad ->
                        AdCoreLog.i(
                                AdModuleType.Splash,
                                "STARTUP-1",
                                AdEventType.Fill,
                                ad.localReqId,
                                0,
                                "开始填充",
                                ad.adInfoJsonStr
                        )

                        // Branches either create a task, add it, call track308 and then execute it
                        // with a callback holding the start time, or update a task already on the
                        // fetcher. Creation is first match wins; here CSJ bidding is tested before
                        // plain CSJ and GDT waterfall before GDT bidding.
                        when {
                            isCsjBiddingAd(ad) -> {
                                val task: Task = fetcher.createCsjBiddingTask(context, ad, extra)
                                fetcher.addTask(task)
                                SplashLog.i("SplashAdFetcher",
                                        "开始请求" + AdType.CsjBidding.toName() + ad.slotId +
                                                ", from request:" + (SystemClock.uptimeMillis() - fetcher.beginTime) + "ms");
                                val startTime = SystemClock.uptimeMillis()
                                AdNewTracker.track308(ad)
                                task.execute(HorseRacingCsjBiddingTaskCallback(startTime, task, hotBoot, fetcher, ad))
                            }

                            isGdtWaterfallAd(ad) -> {
                                val task: Task? = fetcher.findGdtWaterfallTask(ad)
                                // A missing task is only logged; the ad is then ignored.
                                SplashLog.i("SplashAdFetcher", "更新优量汇Waterfall slotId:${ad.slotId}, task:${task?.getName()}")
                                task?.let {
                                    it.updateAd(ad)
                                    // return@let leaves only the let block, so a task still
                                    // loading keeps filled unchanged and reports through its own
                                    // callback later.
                                    val result = task.result ?: return@let
                                    fetcher.reportAdFilled(task, result)
                                    filled = true
                                }
                            }
                            isGdtBiddingAd(ad) -> {
                                val task: Task = fetcher.createGdtTask(context, ad, extra)
                                fetcher.addTask(task)
                                SplashLog.i("SplashAdFetcher", "开始请求优量汇" + ad.slotId +
                                        ", from request:" + (SystemClock.uptimeMillis() - fetcher.beginTime) + "ms");
                                val startTime = SystemClock.uptimeMillis()
                                AdNewTracker.track308(ad)
                                task.execute(HorseRacingGdtBiddingTaskCallback(startTime, task, hotBoot, fetcher, ad))
                            }

                            isCsjAd(ad) -> {
                                val task: Task? = fetcher.findCsjTask(ad)
                                SplashLog.i("SplashAdFetcher", "更新穿山甲 slotId:${ad.slotId}, task:${task?.getName()}")
                                task?.let {
                                    it.updateAd(ad)
                                    val result = task.result ?: return@let
                                    fetcher.reportAdFilled(task, result)
                                    filled = true
                                }
                            }

                            // Matches the first MsSplashTask whose non-empty slotId equals the
                            // ad's. An ad with a null or empty slotId therefore matches no task.
                            isMSAd(ad) -> {
                                val task: Task? =
                                        fetcher.tasks.firstOrNull { it is MsSplashTask && !it.slotId.isNullOrEmpty() && it.slotId == ad.slotId }
                                SplashLog.i("SplashAdFetcher", "更新美数 slotId:${ad.slotId} task:${task?.getName()}")
                                task?.let {
                                    it.updateAd(ad)
                                    val result = task.result ?: return@let
                                    fetcher.reportAdFilled(task, result)
                                    filled = true
                                }
                            }

                            isZYAd(ad) -> {
                                // Draw-style ads get a new task, while other ads of this kind
                                // update a preloaded ZYSplashTask found by slot id.
                                if (isZYDrawAd(ad)) {
                                    val task: Task = ZYSplashDrawTask(
                                            context,
                                            "STARTUP",
                                            999,
                                            ad,
                                            ad.slotId,
                                            extra,
                                            fetcher.logger
                                    )
                                    fetcher.addTask(task)
                                    SplashLog.i("SplashAdFetcher", "开始请求章鱼开屏-draw ${ad.slotId}" +
                                            ", from request:" + (SystemClock.uptimeMillis() - fetcher.beginTime) + "ms")
                                    val startTime = SystemClock.uptimeMillis()
                                    AdNewTracker.track308(ad)
                                    // The cast matches the type constructed just above, which the
                                    // draw callback requires.
                                    task.execute(HorseRacingZYDrawTaskCallback(startTime, task as ZYSplashDrawTask, hotBoot, fetcher, ad))
                                } else {
                                    val task: Task? =
                                            fetcher.tasks.firstOrNull { it is ZYSplashTask && !it.slotId.isNullOrEmpty() && it.slotId == ad.slotId }
                                    SplashLog.i("SplashAdFetcher", "更新章鱼 slotId:${ad.slotId} task:${task?.getName()}")
                                    task?.let {
                                        it.updateAd(ad)
                                        val result = task.result ?: return@let
                                        fetcher.reportAdFilled(task, result)
                                        filled = true
                                    }
                                }
                            }

                            // Checked after the ZY branch and before the Baidu branch, mirroring
                            // the counting order above.
                            ad.adSource == AdInfo.AD_SOURCE_BEIZI_CLIENT_BIDDING -> {
                                val task = fetcher.tasks.firstOrNull { it is BZSplashTask && !it.slotId.isNullOrEmpty() && it.slotId == ad.slotId }
                                SplashLog.i("SplashAdFetcher", "更新倍孜 slotId:${ad.slotId} task:${task?.getName()}")
                                task?.let {
                                    it.updateAd(ad)
                                    val result = task.result ?: return@let
                                    fetcher.reportAdFilled(task, result)
                                    filled = true
                                }
                            }

                            isBDAd(ad) -> {
                                val task: Task = fetcher.createBDSplashTask(context, ad, extra)
                                fetcher.addTask(task)
                                SplashLog.i("SplashAdFetcher", "开始请求百度开屏 ${ad.slotId}" +
                                        ", from request:" + (SystemClock.uptimeMillis() - fetcher.beginTime) + "ms")
                                val startTime = SystemClock.uptimeMillis()
                                AdNewTracker.track308(ad)
                                task.execute(HorseRacingBDTaskCallback(startTime, task, hotBoot, fetcher, ad))
                            }

                            isKSAd(ad) -> {
                                val task: Task = fetcher.createKSSplashTask(context, ad, extra)
                                fetcher.addTask(task)
                                SplashLog.i("SplashAdFetcher", "开始请求快手开屏 ${ad.slotId}" +
                                        ", from request:" + (SystemClock.uptimeMillis() - fetcher.beginTime) + "ms")
                                val startTime = SystemClock.uptimeMillis()
                                AdNewTracker.track308(ad)
                                task.execute(HorseRacingKSTaskCallback(startTime, task, hotBoot, fetcher, ad))
                            }

                            isHCAd(ad) -> {
                                val task: Task? = fetcher.findHCTask(ad)
                                SplashLog.i("SplashAdFetcher", "更新汇川 slotId:${ad.slotId}, task:${task?.getName()}")
                                task?.let {
                                    it.updateAd(ad)
                                    val result = task.result ?: return@let
                                    fetcher.reportAdFilled(task, result)
                                    filled = true
                                }
                            }

                            isSigmobAd(ad) -> {
                                val task: Task = fetcher.createSigmobSplashTask(context, ad, extra)
                                fetcher.addTask(task)
                                SplashLog.i("SplashAdFetcher", "开始请求sigmob开屏 ${ad.slotId}" +
                                        ", from request:" + (SystemClock.uptimeMillis() - fetcher.beginTime) + "ms")
                                val startTime = SystemClock.uptimeMillis()
                                AdNewTracker.track308(ad)
                                task.execute(HorseRacingSigmobTaskCallback(startTime, task, hotBoot, fetcher, ad))
                            }

                            isQDAd(ad) -> {
                                val task: Task = fetcher.createQDSplashTask(context, ad, extra)
                                fetcher.addTask(task)
                                SplashLog.i("SplashAdFetcher", "开始请求奇点开屏 ${ad.slotId}" +
                                        ", from request:" + (SystemClock.uptimeMillis() - fetcher.beginTime) + "ms")
                                val startTime = SystemClock.uptimeMillis()
                                AdNewTracker.track308(ad)
                                task.execute(HorseRacingQDTaskCallback(startTime, task, hotBoot, fetcher, ad))
                            }

                            else -> {
                                // Any ad matching none of the branches becomes a DefaultSplashTask
                                // at position 999, including ad types not listed here.
                                val task: Task = DefaultSplashTask(context, "STARTUP", 999, ad, fetcher.logger)
                                fetcher.addTask(task)
                                SplashLog.i("SplashAdFetcher", "开始请求DSP adSource:${ad.adSource}" +
                                        ", from request:" + (SystemClock.uptimeMillis() - fetcher.beginTime) + "ms");
                                val startTime = SystemClock.uptimeMillis()
                                AdNewTracker.track308(ad)
                                task.execute(HorseRacingApiCallback(startTime, task as DefaultSplashTask, hotBoot, fetcher, ad))
                            }

                        }
                    }

                    // Runs once after the loop however many tasks were filled, not once per filled
                    // task.
                    if (filled) {
                        //检查单次请求任务
                        fetcher.checkSingleRequest()
                    }


                    //处理接口没返回的SDK开屏任务
                    var waterfallFilled = false
                    // The loop also visits tasks added above, but only a preloaded SDK task with
                    // no result and a slot id is checked. Preloaded slots A and B with a response
                    // containing only A mark B as finished, since no ad will update it.
                    val taskIterator = fetcher.tasks.iterator()
                    while (taskIterator.hasNext()) {
                        val task = taskIterator.next()
                        // Requires a non-null list, so a null response never marks a preloaded
                        // task as finished.
                        if (isPreloadSplashTask(task) && task.result == null && task.getSdkSlotId() != null && list != null) {
                            if (!fetcher.containsSlotId(task.getSdkSlotId(), list)) {
                                fetcher.reallyAddSdkTaskFinishedCount(task.getSdkSlotId())
                                fetcher.logger.i("SplashAdFetcher", "madr返回中不存在 ${task.getName()} count:${fetcher.taskFinishedCount} num:${fetcher.tasks.size}")
                                waterfallFilled = true
                            }
                        }
                    }
                    // May run checkSingleRequest a second time in the same message when the fill
                    // step above already called it.
                    if (waterfallFilled) {
                        //检查单次请求任务
                        fetcher.checkSingleRequest()
                    }

                })
    }
}
