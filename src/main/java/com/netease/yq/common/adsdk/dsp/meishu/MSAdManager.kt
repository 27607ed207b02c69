/*
 * Parses the stored SDK configuration, initialises the ad SDK synchronously and, when asked,
 * launches one splash task per STARTUP slot into the shared SplashAdFetcher. init sets msSdkModel,
 * num and initialized. request reads msSdkModel and passes each task's outcome back to the
 * fetcher, which counts finished tasks and collects results. Once initialized, further init calls
 * skip configuration and go straight to request when needRequest is true.
 */
package com.netease.yq.common.adsdk.dsp.meishu

import android.app.Application
import android.content.Context
import android.os.SystemClock
import android.util.Log
import com.meishu.sdk.core.AdSdk
import com.meishu.sdk.core.MSAdConfig
import com.netease.yq.common.adsdk.YQAdSdk
import com.netease.yq.common.adsdk.aggregation.AdTrackerUtil
import com.netease.yq.common.adsdk.aggregation.SplashAdFetcher
import com.netease.yq.common.adsdk.feeds.framework.Task
import com.netease.yq.common.adsdk.feeds.framework.TaskResult
import com.netease.yq.common.adsdk.feeds.framework.ms.MsSplashTask
import com.netease.yq.common.adsdk.model.CsjSdkModel
import com.netease.yq.common.adsdk.tools.gson.JsonHelper
import com.netease.yq.common.adsdk.tools.log.AdType
import com.netease.yq.common.adsdk.tools.log.SplashLog
import com.netease.yq.common.adsdk.tools.preference.AdPreferenceHelper
import kotlin.jvm.JvmStatic
import org.json.JSONObject

object MSAdManager {
    const val TAG = "MSAdManager"
    /**
     * Public and read by request; a null model or a null category list means no tasks are created.
     */
    var msSdkModel: CsjSdkModel? = null
    /**
     * STARTUP category count from the config used at init; a null category list reads as 0 through
     * getNum.
     */
    private var num: Int? = 0
    private var initialized = false

    @JvmStatic
    fun init(context: Application, extra: JSONObject?, needRequest: Boolean) {
        SplashLog.i(AdType.MS,TAG,"init --begin")
        // Already set up: the stored model is reused as is, so config changes reach request only
        // through updateSdkConfig.
        if (initialized) {
            if (needRequest) {
                request(context, extra)
            }
            return
        }
        var sdkData = JsonHelper.fromJson(
            AdPreferenceHelper.getMSSdkConf(),
            CsjSdkModel::class.java
        )
        msSdkModel = sdkData
        // A missing or invalid config leaves initialized false, so the next init call parses
        // again.
        if (msSdkModel?.isValid != true) return
        num = msSdkModel?.categories?.filter {
            it.category?.equals("STARTUP") == true
        }?.size
        Log.d("【元气广告】","【开屏广告】美数SDK初始化")
        SplashLog.i(AdType.MS,TAG, "init appId:" + msSdkModel!!.appId)
        AdSdk.init(
            context, MSAdConfig.Builder()
            .appId(msSdkModel!!.appId!!) // app的id
            .enableDebug(YQAdSdk.sConfig.isDebugMode())
            .downloadConfirm(1)
            .setWxAppid(YQAdSdk.sConfig.getWXAppId())
            // 是否允许SDK拉取第三方定向广告
            .enableSdkPersonalRecommend(AdPreferenceHelper.isPersonaliseRecommendChecked())
            .build()
        )
        // Set as soon as AdSdk.init returns, with no success callback, so the request below and
        // later init calls see it at once.
        initialized = true
        Log.d("【元气广告】","【开屏广告】美数SDK初始化成功 needRequest=" + needRequest)
        if(needRequest) {
            request(context,extra)
        }
    }

    @JvmStatic
    fun updateSdkConfig(){
        val sdkData = JsonHelper.fromJson(
            AdPreferenceHelper.getMSSdkConf(),
            CsjSdkModel::class.java
        )
        // Takes the refreshed model only when its appId is non-empty and matches the current one;
        // num is not recounted.
        if(!sdkData?.appId.isNullOrEmpty() && sdkData?.appId == msSdkModel?.appId) {
            msSdkModel = sdkData
        }
    }

    /**
     * Depends on msSdkModel from an earlier init; each STARTUP category with a non-empty slotId
     * becomes one task, and none are created otherwise.
     */
    fun request(context: Context,extra: JSONObject?){
        val logger = SplashAdFetcher.instance.logger
        val adRealSlots = StringBuffer()
        msSdkModel?.categories?.filter {
            it.category?.equals("STARTUP") == true
        }?.forEach {
            adRealSlots.append(it.slotId.toString()).append(",")
        }
        if (adRealSlots.isNotEmpty()) {
            adRealSlots.deleteCharAt(adRealSlots.length - 1)
        }
        // Null or empty slotIds are dropped here, so STARTUP slots s1, empty and s2 yield two
        // tasks.
        val startupCategories = msSdkModel?.categories?.filter {
            it.category?.equals("STARTUP") == true && !it.slotId.isNullOrEmpty()
        }
        startupCategories?.forEach {
            // Per-task start time, so result.reqTime counts from this task's launch, while the log
            // below counts from the fetcher's beginTime.
            val beginTime = SystemClock.uptimeMillis()
            val task = MsSplashTask(context, "STARTUP", 999, null, it.slotId, extra,logger)
            // Added to the fetcher before execute starts it, so the task is registered before any
            // callback can arrive.
            SplashAdFetcher.instance.addTask(task)
            SplashLog.i(TAG, "开始请求美数" + it.slotId + ", from request:" +
                    (SystemClock.uptimeMillis() - SplashAdFetcher.instance.beginTime) + "ms")
            // One reqId per task, passed to the finish counter in whichever callback fires.
            val reqId = AdTrackerUtil.getReqId()
            task.execute(object : Task.Callback {
                override fun onTaskSuccess(result: TaskResult) {
                    val cost = SystemClock.uptimeMillis() - beginTime
                    // Steps run in this order: record cost, store the result on the task, count
                    // the finish, hand the result to the fetcher, and report a fill only if the
                    // task holds an ad.
                    result.reqTime = cost
                    task.result = result
                    SplashAdFetcher.instance.checkAndAddSdkTaskFinishCount(TAG,task.slotId,reqId)
                    logger.i( TAG, "请求返回成功 " + task.getName() + ", adSource:" + task.getAdSource() + " cost:" + cost + "ms count:" +  SplashAdFetcher.instance.taskFinishedCount + " num:" + SplashAdFetcher.instance.tasksCount)
                    SplashAdFetcher.instance.addTaskResult(result)
                    if (task.ad != null) {
                        SplashAdFetcher.instance.reportAdFilled(task, result)
                        SplashAdFetcher.instance.checkSingleRequest()
                    }
                }

                // A failure follows the same steps as a success, so a failed slot is counted and
                // its result added just like a successful one.
                override fun onTaskFailure(result: TaskResult) {
                    val cost = SystemClock.uptimeMillis() - beginTime
                    result.reqTime = cost
                    task.result = result
                    SplashAdFetcher.instance.checkAndAddSdkTaskFinishCount(TAG,task.slotId,reqId)
                    logger.i(TAG, "请求返回失败 " + task.getName() + ", code:" + result.code + " msg:" + result.msg + " adSource:" + task.getAdSource() + " cost:" + cost + "ms count:" +  SplashAdFetcher.instance.taskFinishedCount +  " num:" + SplashAdFetcher.instance.tasksCount)
                    SplashAdFetcher.instance.addTaskResult(result)
                    if (task.ad != null) {
                        SplashAdFetcher.instance.reportAdFilled(task, result)
                        SplashAdFetcher.instance.checkSingleRequest()
                    }
                }
            })
        }
    }

    @JvmStatic
    fun getNum(): Int {
        return num ?: 0
    }

    @JvmStatic
    fun isInitialized(): Boolean {
        return initialized
    }
}
