/*
 * Sets up the Octopus ad SDK once from a stored JSON config and starts one splash fetch per
 * STARTUP slot in the shared SplashAdFetcher. init parses the config and stops early when it is
 * missing or invalid. Otherwise it configures the SDK and marks itself initialized, and later init
 * calls skip setup and only request. request wraps each slot in a ZYSplashTask and registers it
 * with the fetcher before running it; both outcome callbacks feed timing, finish counts and
 * results back into that fetcher.
 */
package com.netease.yq.common.adsdk.dsp.octopus

import android.app.Application
import android.content.Context
import android.os.SystemClock
import android.util.Log

import com.netease.yq.common.adsdk.aggregation.AdTrackerUtil
import com.netease.yq.common.adsdk.aggregation.SplashAdFetcher
import com.netease.yq.common.adsdk.feeds.framework.Task
import com.netease.yq.common.adsdk.feeds.framework.TaskResult
import com.netease.yq.common.adsdk.feeds.framework.zy.ZYSplashTask
import com.netease.yq.common.adsdk.model.CsjCategory
import com.netease.yq.common.adsdk.model.CsjSdkModel
import com.netease.yq.common.adsdk.tools.gson.JsonHelper
import com.netease.yq.common.adsdk.tools.log.AdType
import com.netease.yq.common.adsdk.tools.log.SplashLog
import com.netease.yq.common.adsdk.tools.preference.AdPreferenceHelper
import com.octopus.ad.Octopus
import com.octopus.ad.OctopusAdSdkController

import kotlin.jvm.JvmStatic

import org.json.JSONObject

object ZYAdManager {

    const val TAG = "ZYAdManager"

    /**
     * Parsed config. init assigns it even when the config turns out invalid, and updateSdkConfig
     * replaces it only when the app id matches.
     */
    var zySdkModel: CsjSdkModel? = null

    /**
     * Set only after SDK setup completes, so a missing or invalid config leaves it false and a
     * later init parses again.
     */
    private var initialized = false

    /**
     * Number of STARTUP categories, counting ones without a slot id. It is null when the config
     * has no categories, and getNum reports that as 0.
     */
    private var num: Int? = 0

    @JvmStatic
    fun init(context: Application, extra: JSONObject?, needRequest: Boolean) {
        // Repeat calls never run SDK setup again; they only start a new round of requests when
        // asked.
        if (initialized) {
            if (needRequest) {
                request(context, extra)
            }
            return
        }

        SplashLog.i(AdType.ZY, TAG, "init --begin")
        zySdkModel = JsonHelper.fromJson(AdPreferenceHelper.getZYSdkConf(), CsjSdkModel::class.java)
        // Returning here skips both setup and the request, so no splash task is added for this
        // SDK.
        if (zySdkModel == null || !zySdkModel!!.isValid) {
            return
        }
        Log.d("【元气广告】", "【开屏广告】章鱼SDK初始化")
        num = zySdkModel?.categories?.filter {
            it.category == "STARTUP"
        }?.size

        SplashLog.i(AdType.ZY, TAG, "init appId:" + zySdkModel!!.appId)

        // The controller denies the SDK access to location and phone state.
        com.octopus.ad.Octopus.init(
            context,
            zySdkModel!!.appId,
            object : OctopusAdSdkController() {
                override fun isCanUseLocation(): Boolean = false

                override fun isCanUsePhoneState(): Boolean = false
            }
        )
        Octopus.setIsDownloadDirect(false);
        // The preference is inverted: with personalised recommendations checked, limiting is
        // false; unchecked, it is true.
        Octopus.setLimitPersonalAds(!AdPreferenceHelper.isPersonaliseRecommendChecked())

        initialized = true
        Log.d("【元气广告】", "【开屏广告】章鱼SDK初始化成功 needRequest=$needRequest")
        if (needRequest) {
            request(context, extra)
        }
    }

    @JvmStatic
    fun updateSdkConfig() {
        val sdkModel = JsonHelper.fromJson(AdPreferenceHelper.getZYSdkConf(), CsjSdkModel::class.java)
        // A config with a null or empty app id is ignored. If init never stored a model,
        // zySdkModel?.appId is null and nothing is replaced. The SDK is not initialized again, so
        // a new app id cannot take effect here.
        if (sdkModel?.appId.isNullOrEmpty().not()) {
            // Only replace the model when it belongs to the same app id
            if (sdkModel?.appId == zySdkModel?.appId) {
                zySdkModel = sdkModel
            }
        }
    }

    fun request(context: Context, extra: JSONObject?) {
        val logger = SplashAdFetcher.instance.logger
        val sb = StringBuffer()
        zySdkModel?.categories?.filter { category: CsjCategory ->
            category.category == "STARTUP" && !category.slotId.isNullOrEmpty()
        }?.forEach { v -> sb.append("${v.slotId}").append(",") }
        if (sb.isNotEmpty()) {
            sb.deleteCharAt(sb.length - 1)
        }
        // Returns without adding tasks when there is no model or no categories. Only STARTUP
        // entries with a slot id become tasks.
        val list = zySdkModel?.categories?.filter {
            it.category == "STARTUP" && !it.slotId.isNullOrEmpty()
        } ?: return
        for (adInfo in list) { //可能有多个startup
            val beginRequestTime = SystemClock.uptimeMillis();
            val fetchTask = ZYSplashTask(
                context,
                "STARTUP",
                999,
                null,
                adInfo.slotId,
                extra,
                logger
            )
            // The task is added before execute, so the fetcher's task count already includes this
            // slot when either callback fires.
            var instance = SplashAdFetcher.instance
            instance.addTask(fetchTask)
            SplashLog.i(TAG, "开始请求章鱼" + adInfo.slotId + ", from request:" + (SystemClock.uptimeMillis() - instance.beginTime) + "ms")
            // Taken once per slot before execute and passed to the finish-count check from
            // whichever callback fires.
            val requestId = AdTrackerUtil.getReqId()
            fetchTask.execute(object : Task.Callback {
                override fun onTaskFailure(result: TaskResult) {
                    // Elapsed uptime since this slot started. For example, a request begun at 1000
                    // that fails at 1350 gives a reqTime of 350 ms.
                    val cost = SystemClock.uptimeMillis() - beginRequestTime
                    result.reqTime = cost;
                    fetchTask.result = result
                    // Read again so the callback works on the fetcher that is current when it
                    // fires, not the one taken at start.
                    instance = SplashAdFetcher.instance
                    instance.checkAndAddSdkTaskFinishCount(TAG, fetchTask.slotId, requestId)
                    logger.i(
                        TAG,
                        "请求返回失败 " + fetchTask.getName() + ", code:" + result.code + " msg:" + result.msg + " adSource:" + fetchTask.getAdSource() + " cost:" + cost + "ms count:" + instance.taskFinishedCount + " num:" + instance.tasksCount
                    )
                    instance.addTaskResult(result)

                    // A failed result is still reported as filled when the task holds an ad.
                    if (fetchTask.ad != null) {
                        instance.reportAdFilled(fetchTask, result)
                        instance.checkSingleRequest()
                    }
                }

                override fun onTaskSuccess(result: TaskResult) {
                    val cost = SystemClock.uptimeMillis() - beginRequestTime
                    result.reqTime = cost
                    fetchTask.result = result
                    instance = SplashAdFetcher.instance
                    instance.checkAndAddSdkTaskFinishCount(TAG, fetchTask.slotId, requestId)
                    logger.i(
                        TAG,
                        "请求返回成功 execute " + fetchTask.getName() + ", adSource:" + fetchTask.getAdSource() + " cost:" + cost + "ms count:" + instance.taskFinishedCount + " num:" + instance.tasksCount
                    )
                    instance.addTaskResult(result)
                    // The fill report and single-request check run only when an ad object exists;
                    // otherwise the result is just counted and stored.
                    if (fetchTask.ad != null) {
                        instance.reportAdFilled(fetchTask, result)
                        instance.checkSingleRequest()
                    }
                }
            })
        }

    }

    @JvmStatic
    fun getNum(): Int {
        // Gives 0 both before init and when the config has no categories.
        return num ?: 0
    }

    @JvmStatic
    fun isInitialized(): Boolean {
        return initialized
    }
}
