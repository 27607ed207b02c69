/*
 * Sets up the Noah SDK splash ad source from a stored JSON config and turns each STARTUP category
 * of that config into a splash task run through SplashAdFetcher. init parses the config into
 * hcSdkModel, counts its STARTUP categories and starts the SDK's asynchronous init. Only the
 * success callback sets initialized and, if asked, calls request. Later init calls skip setup and
 * go straight to request when needRequest is true. request reads hcSdkModel, so it has tasks to
 * run only after init has loaded a valid model.
 */
package com.netease.yq.common.adsdk.dsp.huichuan

import android.app.Application
import android.content.ContentResolver
import android.content.Context
import android.os.SystemClock
import android.util.Log

import com.netease.yq.common.adsdk.YQAdSdk
import com.netease.yq.common.adsdk.aggregation.AdTrackerUtil
import com.netease.yq.common.adsdk.aggregation.SplashAdFetcher
import com.netease.yq.common.adsdk.feeds.framework.PageWork
import com.netease.yq.common.adsdk.feeds.framework.Task
import com.netease.yq.common.adsdk.feeds.framework.TaskResult
import com.netease.yq.common.adsdk.feeds.framework.huichuan.HCSplashFeedTask
import com.netease.yq.common.adsdk.feeds.framework.huichuan.HCSplashTask
import com.netease.yq.common.adsdk.model.CsjCategory
import com.netease.yq.common.adsdk.model.CsjSdkModel
import com.netease.yq.common.adsdk.tools.gson.JsonHelper
import com.netease.yq.common.adsdk.tools.log.AdLog
import com.netease.yq.common.adsdk.tools.log.AdType
import com.netease.yq.common.adsdk.tools.log.SplashLog
import com.netease.yq.common.adsdk.tools.preference.AdPreferenceHelper
import com.elravo.api.GlobalConfig
import com.elravo.api.InitCallback
import com.elravo.api.NoahSdk
import com.elravo.api.NoahSdkConfig

import kotlin.jvm.JvmStatic

import org.json.JSONObject

object HCAdManager {
    const val TAG = "HCAdManager"
    /**
     * Shared by init, updateSdkConfig and request; request makes no tasks while it is null.
     */
    var hcSdkModel: CsjSdkModel? = null
    /**
     * Becomes true only in the SDK success callback, so a pending or failed init leaves it false
     * and the next init call parses and initializes again.
     */
    private var initialized: Boolean = false
    /**
     * Counts every STARTUP category, including ones with an empty slotId that request skips. For
     * example, three STARTUP entries with one empty slotId give num 3 but only two tasks.
     */
    private var num: Int? = 0

    @JvmStatic
    fun init(context: Application, extra: JSONObject?, needRequest: Boolean) {
        // Once the SDK is up, the config is not parsed again here; use updateSdkConfig for that.
        if (initialized) {
            if (needRequest) request(context, extra)
            return
        }
        SplashLog.i(AdType.HC, TAG, "init --begin")
        hcSdkModel = JsonHelper.fromJson<CsjSdkModel>(
            AdPreferenceHelper.getHCSdkConf(),
            CsjSdkModel::class.java
        )
        // A missing or invalid config returns without starting the SDK, so initialized stays
        // false.
        if (hcSdkModel == null || !hcSdkModel!!.isValid) {
            return
        }
        num = hcSdkModel?.categories?.filter { i -> i.category == "STARTUP" }?.size
        SplashLog.i(AdType.HC, TAG, "init appId:" + hcSdkModel!!.appId)
        Log.d("【元气广告】", "【开屏广告】汇川SDK初始化")
        NoahSdk.initAsync(
            context,
            NoahSdkConfig.Builder()
                .setAppKey(hcSdkModel!!.appId)
                .setOuterSettings(object : NoahSdkConfig.NoahOuterSettings() {
                    override fun getString(
                        resolver: ContentResolver,
                        name: String
                    ): String {
                        // The SDK gets an empty string for android_id, and every other settings
                        // name falls through to the default lookup.
                        if (name == "android_id") {
                            return ""
                        }
                        return super.getString(resolver, name)
                    }

                    override fun getOAID(): String {
                        // The OAID comes from the host SDK config, while getOAID2 always reports
                        // an empty string.
                        return YQAdSdk.sConfig.getOaid()
                    }

                    override fun getOAID2(): String {
                        return ""
                    }

                })
                .build(),
            GlobalConfig.Builder()
                .setEnablePersonalRecommend(
                    AdPreferenceHelper.isPersonaliseRecommendChecked()
                )
                .build(),
            object : InitCallback {
                override fun success() {
                    Log.d("【元气广告】", "【开屏广告】汇川SDK初始化成功 needRequest=$needRequest")
                    // Set before request so that code run from request already sees the SDK as
                    // ready.
                    initialized = true
                    if (needRequest) request(context, extra)
                }

                // Only logged, so the caller's pending request is dropped and a later init retries
                // the whole setup.
                override fun fail(code: Int, msg: String?) {
                    AdLog.d(TAG, "汇川sdk失败：$code  $msg")
                }
            })

    }


    @JvmStatic
    fun updateSdkConfig() {
        val tempModule = JsonHelper.fromJson(
            AdPreferenceHelper.getHCSdkConf(),
            CsjSdkModel::class.java
        )
        // The new config is taken only when its appId is non-empty and equal to the loaded one. A
        // different appId, or any config while hcSdkModel is null, leaves the model unchanged.
        if (!tempModule?.appId.isNullOrEmpty() && tempModule!!.appId == hcSdkModel?.appId) {
            hcSdkModel = tempModule;
        }
    }

    /**
     * 请求汇川广告
     */
    fun request(context: Context, extra: JSONObject?) {
        val logger = SplashAdFetcher.instance.logger
        val appBuilder = StringBuffer()
        hcSdkModel?.categories?.filter { i -> i.category == "STARTUP" }?.forEach {
            appBuilder.append(it.slotId).append(",")
        }
        if (appBuilder.isNotEmpty()) {
            appBuilder.deleteCharAt(appBuilder.length - 1)
        }
        // Only STARTUP categories with a non-empty slotId become tasks.
        val categoryList = hcSdkModel?.categories?.filter { i ->
            i.category == "STARTUP" && !i.slotId.isNullOrEmpty()
        }
        categoryList?.forEach { category ->
            val timePoint = SystemClock.uptimeMillis()
            val slotId = category.slotId
            val slotIdType = category.slotIdType
            val task = createTask(context, category, extra, logger)
            // The task is registered with the fetcher before it executes, so the fetcher's task
            // count already includes it when a callback fires.
            SplashAdFetcher.instance.addTask(task)
            SplashLog.i(
                TAG,
                "开始请求汇川" + category.slotId + ", from request:${SystemClock.uptimeMillis() - SplashAdFetcher.instance.beginTime}ms"
            )
            // request id taken when the task starts, not when it returns
            val fromReqId = AdTrackerUtil.getReqId()
            // Both callbacks run the same steps in the same order: record the cost, store the
            // result, bump the finish count for this slot and request id, log, add the result,
            // then report a fill.
            task.execute(object : Task.Callback {
                override fun onTaskFailure(result: TaskResult) {
                    val reqTime = SystemClock.uptimeMillis() - timePoint
                    result.reqTime = reqTime
                    task.result = result
                    // The count is keyed by this manager's TAG, the slot and the request id taken
                    // at start.
                    SplashAdFetcher.instance.checkAndAddSdkTaskFinishCount(
                        TAG,
                        slotId,
                        fromReqId
                    )
                    logger.i(
                        TAG,
                        "请求返回失败 " + task.getName() + ", slotId:" + slotId + " slotIdType:" + slotIdType + " code:" + result.code + " msg:" + result.msg + " adSource:" + task.getAdSource() + " cost:" + reqTime + "ms count:" + SplashAdFetcher.instance.taskFinishedCount + " num:" + SplashAdFetcher.instance.tasksCount
                    )
                    SplashAdFetcher.instance.addTaskResult(result)
                    // A failure result can still leave an ad on the task; it is then reported as
                    // filled and the fetcher checks the single request.
                    if (task.ad != null) {
                        SplashAdFetcher.instance.let {
                            it.reportAdFilled(task, result)
                            it.checkSingleRequest()
                        }
                    }
                }

                override fun onTaskSuccess(result: TaskResult) {
                    val reqTime = SystemClock.uptimeMillis() - timePoint
                    result.reqTime = reqTime
                    task.result = result
                    SplashAdFetcher.instance.checkAndAddSdkTaskFinishCount(
                        TAG,
                        slotId,
                        fromReqId
                    )
                    logger.i(
                        TAG,
                        "请求返回成功 " + task.getName() + ", slotId:" + slotId + " slotIdType:" + slotIdType + " adSource:" + task.getAdSource() + " cost:" + reqTime + "ms count:" + SplashAdFetcher.instance.taskFinishedCount + " num:" + SplashAdFetcher.instance.tasksCount
                    )
                    SplashAdFetcher.instance.addTaskResult(result)
                    // No fill report and no checkSingleRequest call happen when the task holds no
                    // ad, even on success.
                    if (task.ad != null) {
                        SplashAdFetcher.instance.let {
                            it.reportAdFilled(task, result)
                            it.checkSingleRequest()
                        }
                    }
                }
            })
        }
    }

    private fun createTask(
        context: Context,
        category: CsjCategory,
        extra: JSONObject?,
        logger: PageWork.Logger
    ): Task {
        // slotIdType 2 picks the feed-style splash task, and any other value gets the plain splash
        // task. Both use the STARTUP category, the fixed 999 argument and a null fourth argument.
        if (category.slotIdType == 2) {
            return HCSplashFeedTask(
                context,
                "STARTUP",
                999,
                null,
                category.slotId,
                extra,
                logger
            )
        }
        return HCSplashTask(
            context,
            "STARTUP",
            999,
            null,
            category.slotId,
            extra,
            logger
        )
    }

    @JvmStatic
    fun getNum(): Int {
        // A null count, from a config with no categories list, reads as 0.
        return num ?: 0
    }

    @JvmStatic
    fun isInitialized(): Boolean {
        // Stays false until the SDK's async init reports success.
        return initialized
    }

}
