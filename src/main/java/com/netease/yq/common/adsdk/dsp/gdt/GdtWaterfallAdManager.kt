/*
 * Holds a startup-ad config parsed from preferences and, on each request, turns every eligible
 * startup slot into a waterfall task that runs through the shared SplashAdFetcher. init must run
 * before request: until a config is parsed the model is null and request starts no tasks. Each
 * task's callbacks record its timing, raise the fetcher's finish count, add the result and report
 * a fill when the task holds an ad. updateSdkConf swaps in a freshly parsed config only when its
 * appId matches the one already held.
 */
package com.netease.yq.common.adsdk.dsp.gdt

import android.content.Context
import android.os.SystemClock

import com.netease.yq.common.adsdk.aggregation.AdTrackerUtil
import com.netease.yq.common.adsdk.aggregation.SplashAdFetcher
import com.netease.yq.common.adsdk.feeds.framework.PageWork
import com.netease.yq.common.adsdk.feeds.framework.Task
import com.netease.yq.common.adsdk.feeds.framework.TaskResult
import com.netease.yq.common.adsdk.feeds.framework.gdt.waterfall.GdtWaterfallSplashDrawFeedsTask
import com.netease.yq.common.adsdk.feeds.framework.gdt.waterfall.GdtWaterfallSplashFeedsTask
import com.netease.yq.common.adsdk.feeds.framework.gdt.waterfall.GdtWaterfallSplashTask
import com.netease.yq.common.adsdk.model.CsjCategory
import com.netease.yq.common.adsdk.model.CsjSdkModel
import com.netease.yq.common.adsdk.tools.gson.JsonHelper
import com.netease.yq.common.adsdk.tools.log.AdType
import com.netease.yq.common.adsdk.tools.log.SplashLog
import com.netease.yq.common.adsdk.tools.preference.AdPreferenceHelper

import org.json.JSONObject

object GdtWaterfallAdManager {

    const val TAG: String = "GdtWaterfallAdManager"

    /**
     * Null until a parse succeeds; request reads it and updateSdkConf replaces it.
     */
    private var gdtSdkModel: CsjSdkModel? = null

    @JvmStatic
    fun init() {
        SplashLog.i(AdType.GDT, TAG, "init")
        // A failed parse leaves this null, so later requests start nothing.
        gdtSdkModel = loadAdConfig()
    }

    /**
     * Any exception from reading or parsing the stored config is logged and turns into a null
     * result.
     */
    private fun loadAdConfig(): CsjSdkModel? {
        try {
            val splashAdConfig = AdPreferenceHelper.getGdtWaterfallSdkConf()
            SplashAdFetcher.instance.logger.i(TAG, "loadAdConfig $splashAdConfig")
            return JsonHelper.fromJson(splashAdConfig, CsjSdkModel::class.java)
        } catch (e: Exception) {
            SplashAdFetcher.instance.logger.e(TAG, "loadAdConfig $e")
        }
        return null
    }

    private fun createTask(
        context: Context,
        gdtCategory: CsjCategory,
        extra: JSONObject?,
        logger: PageWork.Logger
    ): Task {
        // slotIdType 2 picks the feeds task and 5 the draw-feeds task; any other value, including
        // ones not listed, falls back to the plain splash task, and all three get the same
        // category, fixed arguments, slot id and extra.
        return when (gdtCategory.slotIdType) {
            2 -> GdtWaterfallSplashFeedsTask(
                context,
                "STARTUP",
                999,
                null,
                gdtCategory.slotId,
                extra,
                logger
            )
            5 -> GdtWaterfallSplashDrawFeedsTask(
                context,
                "STARTUP",
                999,
                null,
                gdtCategory.slotId,
                extra,
                logger
            )
            else -> GdtWaterfallSplashTask(
                context,
                "STARTUP",
                999,
                null,
                gdtCategory.slotId,
                extra,
                logger
            )
        }
    }


    @JvmStatic
    fun request(context: Context, extra: JSONObject?) {
        val logger = SplashAdFetcher.instance.logger
        val gdtCategories = ArrayList<CsjCategory>()
        try {
            logger.i(
                TAG,
                "开始预加载优量汇开屏广告 extra:$extra \n gdtSdkModel:$gdtSdkModel"
            )
            // Keeps only STARTUP categories with a non-empty slot id; for example [STARTUP/"a",
            // STARTUP/null, OTHER/"b"] yields only "a". A null model or category list leaves the
            // list empty, and then the loop below starts no tasks.
            gdtSdkModel?.categories?.filter { gdtCategory ->
                val slotId = gdtCategory.slotId
                (gdtCategory.category == "STARTUP" && !slotId.isNullOrEmpty())
            }?.let { gdtSplash ->
                gdtCategories.addAll(gdtSplash)
            }
        } catch (exception: Exception) {
            logger.e(TAG, "filter categories error: $exception")
        }

        // Comma-separated slot ids of the startup categories; the result is not used further
        try {
            val sb = StringBuffer()
            gdtSdkModel?.categories?.filter { gdtCategory ->
                val slotId = gdtCategory.slotId
                (gdtCategory.category == "STARTUP" && !slotId.isNullOrEmpty())
            }?.forEach { gdtCategory ->
                sb.append(gdtCategory.slotId.toString())
                sb.append(",")
            }
            if (sb.isNotEmpty()) {
                // Drops the trailing separator, so "a,b," becomes "a,b".
                sb.deleteCharAt(sb.length - 1)
            }
        } catch (exception: Exception) {
            logger.e(TAG, "filter categories1 error: $exception")
        }

        // Each task is added to the fetcher before it executes, so the fetcher's task count
        // already includes it when its callbacks fire.
        gdtCategories.forEach { gdtCategory ->
            val startTime = uptimeMillis()
            val slotId = gdtCategory.slotId
            val slotIdType = gdtCategory.slotIdType
            val task = createTask(context, gdtCategory, extra, logger)
            SplashAdFetcher.instance.addTask(task)
            SplashLog.i(
                TAG,
                "开始请求优量汇" + gdtCategory.slotId + ", from request:" + (uptimeMillis() - SplashAdFetcher.instance.beginTime) + "ms"
            )
            // Taken once per slot before execution and passed to the finish-count check in
            // whichever callback fires.
            val reqId = AdTrackerUtil.getReqId();
            task.execute(object : Task.Callback {
                // The failure path does the same bookkeeping as success: store the result on the
                // task, count it as finished, log it, then add it to the fetcher.
                override fun onTaskFailure(result: TaskResult) {
                    val costTime = uptimeMillis() - startTime
                    result.reqTime = costTime
                    task.result = result
                    SplashAdFetcher.instance.checkAndAddSdkTaskFinishCount(
                        TAG,
                        slotId,
                        reqId
                    );
                    logger.i(
                        TAG,
                        "请求返回失败 " + task.getName() + ", slotId:" + slotId + " slotIdType:" + slotIdType + " code:" + result.code + " msg:" + result.msg + " adSource:" + task.getAdSource() + " cost:" + costTime + "ms count:" + SplashAdFetcher.instance.taskFinishedCount + " num:" + SplashAdFetcher.instance.tasksCount
                    )
                    SplashAdFetcher.instance.addTaskResult(result)
                    // Even after a failure the task may hold an ad; only then are a fill report
                    // and checkSingleRequest issued.
                    if (task.ad != null) {
                        SplashAdFetcher.instance.reportAdFilled(task, result);
                        SplashAdFetcher.instance.checkSingleRequest()
                    }
                }

                // A success without an ad on the task is counted and recorded but reports no fill.
                override fun onTaskSuccess(result: TaskResult) {
                    val costTime = uptimeMillis() - startTime
                    result.reqTime = costTime
                    task.result = result
                    SplashAdFetcher.instance.checkAndAddSdkTaskFinishCount(
                        TAG,
                        slotId,
                        reqId
                    );
                    logger.i(
                        TAG,
                        "请求返回成功 " + task.getName() + ", slotId:" + slotId + " slotIdType:" + slotIdType + " adSource:" + task.getAdSource() + " cost:" + costTime + "ms count:" + SplashAdFetcher.instance.taskFinishedCount + " num:" + SplashAdFetcher.instance.tasksCount
                    )
                    SplashAdFetcher.instance.addTaskResult(result)
                    if (task.ad != null) {
                        SplashAdFetcher.instance.reportAdFilled(task, result);
                        SplashAdFetcher.instance.checkSingleRequest()
                    }
                }
            })
        }
    }

    @JvmStatic
    fun updateSdkConf() {
        SplashLog.i(AdType.GDT, TAG, "updateSdkConf")
        val loadAdConfig = loadAdConfig()
        // Accepts the new config only if its appId is non-empty and equal to the current one, so a
        // changed appId, or a null current model as when init never parsed, keeps the old config.
        if (loadAdConfig != null &&
            !loadAdConfig.appId.isNullOrEmpty() &&
            loadAdConfig.appId == gdtSdkModel?.appId
        ) {
            gdtSdkModel = loadAdConfig
            SplashAdFetcher.instance.logger.i(
                TAG,
                "updateSdkConf 更新优量汇配置成功 $gdtSdkModel"
            )
        } else {
            SplashAdFetcher.instance.logger.e(TAG, "updateSdkConf 更新优量汇配置失败")
        }
    }

    @JvmStatic
    fun isInitialized(): Boolean {
        // Reports GdtAdManager's state, not whether this object's init has run.
        return GdtAdManager.isInitialized()
    }

    /**
     * Uptime since boot, excluding deep sleep, so differences are unaffected by wall-clock
     * changes.
     */
    private fun uptimeMillis(): Long {
        return SystemClock.uptimeMillis()
    }
}
