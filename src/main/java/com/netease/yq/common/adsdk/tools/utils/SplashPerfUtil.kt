/*
 * Holds process-wide timestamps for app start-up and splash ads, and reports durations derived
 * from them to AdTracker. Other code writes the public vars as start-up proceeds. Each report
 * subtracts a begin time, appBeginTime for a cold start and foregroundBeginTime for a hot start,
 * and sends the scene, costtime and a JSON ext string. A field still at 0 when a report runs
 * yields a negative duration, 0 minus the begin time.
 */
package com.netease.yq.common.adsdk.tools.utils

import com.netease.yq.common.adsdk.track.AdTracker
import com.netease.yq.common.adsdk.tools.log.AdLog
import org.json.JSONObject

object SplashPerfUtil {
    const val TAG = "SplashPerfUtil"

    // 应用启动的开始时间
    var appBeginTime = 0L
    // 应用初始化结束的时间
    var appEndTime = 0L
    // 初始化各阶段的时间点
    var appMidTime1 = 0L
    var appMidTime2 = 0L
    var appMidTime3 = 0L
    var appMidTime4 = 0L
    // 热启动开屏的开始时间
    var foregroundBeginTime = 0L
    // 冷启动是否已完成
    var hasColdBootComplete = false
    // 执行了Activity的onCreate()的时间
    var activityCreatedTimeForColdBoot = 0L
    // 热启动广告返回加载的时间
    var adWillShowTimeForHotBoot = 0L
    // 冷启动广告返回加载的时间
    var adWillShowTimeForColdBoot = 0L

    // 开屏开始时间到当前时间的时间差
    fun getPastTime(hotBoot: Boolean, curTime: Long):Long {
        // Example: with hotBoot true, foregroundBeginTime 1000 and curTime 1350, the result is
        // 350.
        val beginTime = if (hotBoot) foregroundBeginTime else appBeginTime
        return curTime - beginTime
    }

    // 冷启动初始化完毕上报耗时
    fun reportAppBootCompleteForCold() {
        // Every stage is measured from appBeginTime, so the offsets are cumulative: begin 100,
        // mid1 150 and mid2 220 give t1 50 and t2 120.
        val t1 = appMidTime1 - appBeginTime
        val t2 = appMidTime2 - appBeginTime
        val t3 = appMidTime3 - appBeginTime
        val t4 = appMidTime4 - appBeginTime
        val tEnd = appEndTime - appBeginTime
        // costtime uses the Activity onCreate time, while appEndTime appears only in ext as tEnd.
        val total = activityCreatedTimeForColdBoot - appBeginTime
        AdLog.d(TAG, "冷启动初始化完成 total:$total t1:$t1 t2:$t2 t3:$t3 t4:$t4 tEnd:$tEnd")
        val param = HashMap<String, String>()
        param["scene"] = "cold"
        param["costtime"] = total.toString()
        val extObj = JSONObject()
        // put declares JSONException; it is ignored here, so the event is still sent with whatever
        // ext already holds.
        try {
            extObj.put("t1", t1)
            extObj.put("t2", t2)
            extObj.put("t3", t3)
            extObj.put("t4", t4)
            extObj.put("tEnd", tEnd)
        } catch (_: Exception) {
        }
        param["ext"] = extObj.toString()
        AdTracker.trackEventMap("z9-5",  param)
    }

    // 冷启动广告加载结束上报等待时间
    fun reportSplashAdWillShowForCold(adSource: Int) {
        val total = adWillShowTimeForColdBoot - appBeginTime
        AdLog.d(TAG, "冷启动广告加载结束等待 total:$total adSource:$adSource")
        val param = HashMap<String, String>()
        param["scene"] = "cold"
        param["costtime"] = total.toString()
        val extObj = JSONObject()
        try {
            extObj.put("adSource", adSource)
        } catch (_: Exception) {
        }
        param["ext"] = extObj.toString()
        // Cold and hot waits share event z9-6 and differ only in scene and in which begin time is
        // subtracted.
        AdTracker.trackEventMap("z9-6",  param)
    }

    // 热启动广告加载结束上报等待时间
    fun reportSplashAdWillShowForHot(adSource: Int) {
        val total = adWillShowTimeForHotBoot - foregroundBeginTime
        AdLog.d(TAG, "热启动广告加载结束等待 total:$total adSource:$adSource")
        val param = HashMap<String, String>()
        param["scene"] = "hot"
        param["costtime"] = total.toString()
        val extObj = JSONObject()
        try {
            extObj.put("adSource", adSource)
        } catch (_: Exception) {
        }
        param["ext"] = extObj.toString()
        AdTracker.trackEventMap("z9-6",  param)
    }
}
