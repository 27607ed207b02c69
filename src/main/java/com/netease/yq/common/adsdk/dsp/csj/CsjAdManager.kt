/*
 * Reads the CSJ SDK configuration from preferences and starts the SDK through TTAdManagerHolder.
 * Once the SDK reports success, it can fire one splash request per STARTUP category and store the
 * bidding slot tokens. init must run before request, because request reads csjSdkModel;
 * updateSdkConf swaps that model only when the stored appId matches the current one. request
 * builds one task per slot through createTask and registers it with the shared SplashAdFetcher;
 * each task callback records the elapsed time, bumps the fetcher's finish count and hands the
 * result back to the fetcher. getNum reports how many STARTUP categories init counted.
 */
package com.netease.yq.common.adsdk.dsp.csj

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.util.Log

import com.netease.yq.common.adsdk.aggregation.AdTrackerUtil
import com.netease.yq.common.adsdk.aggregation.SplashAdFetcher
import com.netease.yq.common.adsdk.dsp.csjBidding.CsjBiddingAdManager
import com.netease.yq.common.adsdk.feeds.framework.PageWork
import com.netease.yq.common.adsdk.feeds.framework.Task
import com.netease.yq.common.adsdk.feeds.framework.TaskResult
import com.netease.yq.common.adsdk.feeds.framework.csj.CsjSplashDrawFeedsTask
import com.netease.yq.common.adsdk.feeds.framework.csj.CsjSplashFeedsTask
import com.netease.yq.common.adsdk.feeds.framework.csj.CsjSplashTask
import com.netease.yq.common.adsdk.listener.BoolResultListener
import com.netease.yq.common.adsdk.manager.AdConfigManager
import com.netease.yq.common.adsdk.model.CsjCategory
import com.netease.yq.common.adsdk.model.CsjSdkModel
import com.netease.yq.common.adsdk.tools.gson.JsonHelper
import com.netease.yq.common.adsdk.tools.log.AdType
import com.netease.yq.common.adsdk.tools.log.SplashLog
import com.netease.yq.common.adsdk.tools.preference.AdPreferenceHelper

import org.json.JSONArray
import org.json.JSONObject

/**
 * Singleton holding the parsed SDK model and the STARTUP slot count, which init, request, getNum
 * and isInitialized all share.
 */
object CsjAdManager {
    const val TAG = "CsjAdManager"

    /**
     * Null until a config has been parsed; init replaces it on every call, and updateSdkConf
     * replaces it only when the appId matches.
     */
    var csjSdkModel: CsjSdkModel? = null

    private val handler = Handler(Looper.getMainLooper())

    /**
     * Nullable because the filter chain yields null when categories is null; getNum turns that
     * into 0.
     */
    private var num: Int? = 0


    /**
     *
     * @param extra   外部传入的参数
     */
    @JvmStatic
    fun init(
        context: Application,
        extra: JSONObject?,
        needRequest: Boolean,
        initCallback: BoolResultListener? = null
    ) {
        // The stored config is parsed again on every init and overwrites the field even if it
        // proves invalid, so isInitialized then returns false.
        csjSdkModel = JsonHelper.fromJson(
            AdPreferenceHelper.getCsjSdkConf(),
            CsjSdkModel::class.java
        )
        SplashLog.i(AdType.CSJ, TAG, "init --begin")

        // A missing or invalid model reports false to the callback at once and skips SDK startup;
        // num keeps whatever value it had before.
        if (csjSdkModel == null || !csjSdkModel!!.isValid) {
            initCallback?.onResult(false)
            return
        }
        // Counts every STARTUP category, including ones with an empty slotId that request later
        // skips; for example, three STARTUP entries, one with an empty slotId, give num 3 but only
        // two requests.
        num = csjSdkModel?.categories?.filter {
            it.category == "STARTUP"
        }?.size

        if (csjSdkModel != null && csjSdkModel!!.isValid) {

            //获取csjsdk的地区
            val sdkGeo: Boolean = AdConfigManager.getSdkGeo()
            SplashLog.i(
                AdType.CSJ, TAG,
                "start init appId:" + csjSdkModel!!.appId + " appName:" + csjSdkModel!!
                    .appName + " sdkGeo:" + sdkGeo
            )
            Log.d("【元气广告】","【开屏广告】穿山甲SDK初始化")

            // Everything in this lambda runs only when TTAdManagerHolder reports the init outcome,
            // not during the init call itself.
            TTAdManagerHolder.init(
                context, csjSdkModel!!.appId!!, csjSdkModel!!.appName, sdkGeo
            ) { isInitOk: Boolean ->
                SplashLog.i(
                    AdType.CSJ,
                    TAG,
                    "[BEFORE_REQUEST] init success:" + isInitOk + " needRequest:" + needRequest
                )
                Log.d("【元气广告】","【开屏广告】穿山甲SDK初始化成功 needRequest=$needRequest")

                // Requests start only when the caller asked for them and the SDK came up; the
                // logged value is the init end time minus the fetcher's beginTime, measured on the
                // uptime clock.
                if (needRequest && isInitOk) {
                    //获取init耗时
                    var initEndTime: Long = SystemClock.uptimeMillis()
                    SplashLog.i(
                        AdType.CSJ,
                        TAG,
                        "完成初始化 from request:" + (initEndTime  - SplashAdFetcher.instance.beginTime) + "ms"
                    )
                    request(context, extra)
                }
                SplashLog.i(
                    AdType.CSJ,
                    TAG,
                    "[AFTER_REQUEST] init success:" + isInitOk + " needRequest:" + needRequest + " "
                )
                // The callback fires after request has already queued the splash tasks, and it
                // receives false when the SDK failed to start.
                initCallback?.onResult(isInitOk)
                // These slot ids are gathered only for the final log line.
                val bdSlotIds: MutableList<String?> = ArrayList()
                try {
                    // One {slotId, token} object is added for each of the normal, feeds and
                    // draw-feeds bidding slots whose id is non-empty; if only the normal and draw
                    // ids are set, the array holds two entries.
                    val slots = JSONArray()
                    if (!CsjBiddingAdManager.getSplashNormalSlotId().isNullOrEmpty()) {
                        val slot = JSONObject()
                        bdSlotIds.add(CsjBiddingAdManager.getSplashNormalSlotId())
                        slot.put("slotId", CsjBiddingAdManager.getSplashNormalSlotId())
                        slot.put("token", CsjBiddingAdManager.getSplashNormalToken())
                        slots.put(slot)
                    }

                    if (!CsjBiddingAdManager.getSplashFeedsSlotId().isNullOrEmpty()) {
                        val slot =
                            JSONObject().put("slotId", CsjBiddingAdManager.getSplashFeedsSlotId())
                                .put("token", CsjBiddingAdManager.getSplashFeedsToken())
                        bdSlotIds.add(CsjBiddingAdManager.getSplashFeedsSlotId())
                        slots.put(slot)
                    }

                    if (!CsjBiddingAdManager.getSplashDrawFeedsSlotId().isNullOrEmpty()) {
                        val slot =
                            JSONObject().put(
                                "slotId",
                                CsjBiddingAdManager.getSplashDrawFeedsSlotId()
                            )
                                .put("token", CsjBiddingAdManager.getSplashDrawFeedsToken())
                        bdSlotIds.add(CsjBiddingAdManager.getSplashDrawFeedsSlotId())
                        slots.put(slot)
                    }
                    // The array is written even when empty, so it replaces any previously stored
                    // tokens.
                    AdPreferenceHelper.updateCsjBiddingSplashTokenConf(slots.toString())
                    SplashLog.i(TAG, "updateCsjBiddingSplashTokenConf: $slots")
                } catch (e: Exception) {
                    // A failure here is only logged; initCallback has already been called, so the
                    // caller never sees it.
                    SplashLog.e(TAG, "updateCsjBiddingSplashTokenConf err:$e")
                }

                SplashLog.i(AdType.CSJ, TAG, "TTAdSdk init success slotIds:$bdSlotIds")
            }


        }
    }

    /**
     * 更新sdk配置，appId一致时替换
     */
    @JvmStatic
    fun updateSdkConf() {
        // This local model shadows the field, so the comparison below uses this.csjSdkModel for
        // the current one.
        val csjSdkModel =
            JsonHelper.fromJson(
                AdPreferenceHelper.getCsjSdkConf(),
                CsjSdkModel::class.java
            )

        // A parsed model with a null or empty appId is ignored, and one with a different appId
        // also leaves the current model in place, so switching apps needs init.
        if (!csjSdkModel?.appId.isNullOrEmpty()) {
            if (csjSdkModel?.appId == this.csjSdkModel?.appId) {
                this.csjSdkModel = csjSdkModel
            }
        }
    }


    /**
     * With a null model or null categories, the method returns without creating any tasks, so init
     * must run first.
     */
    fun request(context: Context, customExtra: JSONObject?) {
        val logger = SplashAdFetcher.instance.logger
        val slotIdsSb = StringBuffer()
        csjSdkModel?.categories?.filter {
            it.category == "STARTUP"
        }?.forEach {
            slotIdsSb.append(it.slotId).append(",")
        }
        if (slotIdsSb.isNotEmpty()) {
            slotIdsSb.deleteCharAt(slotIdsSb.length - 1)
        }
        // Only STARTUP entries with a non-empty slotId get a task; the elvis return covers a null
        // model or null categories.
        val list = csjSdkModel?.categories?.filter {
            it.category == "STARTUP" &&
                    !it.slotId.isNullOrEmpty()
        } ?: return
        for (item in list) {
            // The start time is taken per slot, so each callback's cost covers only that slot's
            // own request.
            val requestTime = SystemClock.uptimeMillis()
            val finalSlotId = item.slotId
            val finalSlotIdType = item.slotIdType
            val task = createTask(context, item, customExtra, logger)
            // The task is added to the shared fetcher before execute is called on it.
            SplashAdFetcher.instance.addTask(task)
            SplashLog.i(TAG, "开始请求穿山甲" + item.slotId +", from request:"
                    + (SystemClock.uptimeMillis()  - SplashAdFetcher.instance.beginTime) + "ms")
            // The request id is taken once per slot and passed to the finish-count check in both
            // callbacks.
            val reqId = AdTrackerUtil.getReqId()
            task.execute(object : Task.Callback {
                // The failure path follows the same order as the success path: store the elapsed
                // time on the result, attach the result to the task, count the task as finished,
                // log, then add the result to the fetcher.
                override fun onTaskFailure(taskResult: TaskResult) {
                    val requestEndTime = SystemClock.uptimeMillis()
                    val costTime = requestEndTime - requestTime
                    taskResult.reqTime = costTime
                    task.result = taskResult
                    SplashAdFetcher.instance.checkAndAddSdkTaskFinishCount(
                        TAG, finalSlotId ,reqId
                    )
                    logger.i(
                        TAG, "请求返回失败 "
                                + task.getName() + ", slotId:" + finalSlotId +
                                " slotIdType:" + finalSlotIdType +
                                " code:" + taskResult.code + " msg:"
                                + taskResult.msg + " adSource:" + task.getAdSource() +
                                " cost:" + costTime + "ms" + " count:"
                                + SplashAdFetcher.instance.taskFinishedCount + " num:"
                                + SplashAdFetcher.instance.tasksCount
                    )
                    SplashAdFetcher.instance.addTaskResult(taskResult)
                    // Even a failed task may hold an ad; when it does, the fill is reported and
                    // the fetcher runs its single-request check.
                    if (task.ad != null) {
                        SplashAdFetcher.instance.reportAdFilled(task, taskResult)
                        SplashAdFetcher.instance.checkSingleRequest()
                    }
                }

                override fun onTaskSuccess(taskResult: TaskResult) {
                    val requestEndTime = SystemClock.uptimeMillis()
                    val costTime = requestEndTime - requestTime
                    taskResult.reqTime = costTime
                    task.result = taskResult
                    SplashAdFetcher.instance.checkAndAddSdkTaskFinishCount(
                        TAG, finalSlotId ,reqId
                    )
                    logger.i(
                        TAG, "请求返回成功 "
                                + task.getName() + ", slotId:" + finalSlotId +
                                " slotIdType:" + finalSlotIdType + " adSource:" + task.getAdSource() +
                                " cost:" + costTime + "ms" + " count:"
                                + SplashAdFetcher.instance.taskFinishedCount + " num:"
                                + SplashAdFetcher.instance.tasksCount
                    )
                    SplashAdFetcher.instance.addTaskResult(taskResult)
                    // As in the failure path, the fill is reported and the single-request check
                    // runs only when task.ad is set.
                    if (task.ad != null) {
                        SplashAdFetcher.instance.reportAdFilled(task, taskResult)
                        SplashAdFetcher.instance.checkSingleRequest()
                    }
                }
            })
        }
    }

    /**
     * The task class is chosen by slotIdType: 2 gives a feeds splash task, 5 a draw-feeds splash
     * task, and any other value, null included, a plain splash task; all three get the same
     * "STARTUP", 999 and null arguments.
     */
    private fun createTask(
        context: Context,
        item: CsjCategory,
        customExtra: JSONObject?,
        logger: PageWork.Logger
    ): Task = when (item.slotIdType) {
        2 -> {
            CsjSplashFeedsTask(
                context, "STARTUP",
                999, null,
                item.slotId, customExtra, logger
            )
        }
        5 -> {
            CsjSplashDrawFeedsTask(
                context, "STARTUP",
                999, null,
                item.slotId, customExtra, logger
            )
        }
        else -> {
            CsjSplashTask(
                context, "STARTUP",
                999, null,
                item.slotId, customExtra, logger
            )
        }
    }

    @JvmStatic
    fun getNum(): Int {
        // A null count, from null categories, is reported as 0; before init runs, the initial 0 is
        // returned.
        return num ?: 0
    }

    @JvmStatic
    fun isInitialized(): Boolean {
        // True only while a valid model is held and the SDK holder reports itself initialized; a
        // later init that parsed an invalid config makes this false.
        return csjSdkModel != null && csjSdkModel!!.isValid && TTAdManagerHolder.isInitialized()
    }

    @JvmStatic
    fun requestPermission(context: Activity) {
        // Delegates to the SDK manager from TTAdManagerHolder; it needs an Activity rather than
        // the Application used by init.
        TTAdManagerHolder.get().requestPermissionIfNecessary(context)
    }
}
