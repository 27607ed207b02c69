/*
 * Starts the BeiZi ad SDK from the stored configuration and then, when asked, issues one splash
 * request per STARTUP slot through the shared SplashAdFetcher. On SDK success, init applies the
 * personalisation preference, marks the manager initialized and calls request; after that, later
 * init calls go straight to request. request builds a BZSplashTask for each slot, registers it
 * with the fetcher and executes it. Both callbacks record timing, advance the fetcher's finished
 * count and hand the result over.
 */
package com.netease.yq.common.adsdk.dsp.beizi

import android.app.Application
import android.content.Context
import android.os.SystemClock
import android.util.Log
import com.beizi.fusion.BeiZiInitCallBack
import com.beizi.fusion.BeiZis
import com.netease.yq.common.adsdk.aggregation.AdTrackerUtil
import com.netease.yq.common.adsdk.aggregation.SplashAdFetcher
import com.netease.yq.common.adsdk.feeds.framework.Task
import com.netease.yq.common.adsdk.feeds.framework.TaskResult
import com.netease.yq.common.adsdk.feeds.framework.beizi.BZSplashTask
import com.netease.yq.common.adsdk.model.CsjSdkModel
import com.netease.yq.common.adsdk.tools.gson.JsonHelper
import com.netease.yq.common.adsdk.tools.log.AdLog
import com.netease.yq.common.adsdk.tools.log.AdType
import com.netease.yq.common.adsdk.tools.log.SplashLog
import com.netease.yq.common.adsdk.tools.preference.AdPreferenceHelper
import kotlin.jvm.JvmStatic
import org.json.JSONObject

object BZAdManager {
  const val TAG = "BZAdManager"
  private var initialized = false
  private var num: Int? = 0

  /**
   * Read by request, so while it is null, for example before init has parsed a configuration,
   * request adds no tasks.
   */
  var bzSdkModel: CsjSdkModel? = null
  @JvmStatic
  fun init(context: Application, extra: JSONObject?, needRequest: Boolean) {
    if (initialized) {
      // The success callback that normally triggers the request will not fire again once
      // initialized, so the request is issued here directly.
      if (needRequest) {
        request(context, extra)
      }
      return
    }
    SplashLog.i(AdType.BZ, TAG, "init --begin")
    bzSdkModel = JsonHelper.fromJson<CsjSdkModel>(AdPreferenceHelper.getBZSdkConf(), CsjSdkModel::class.java)
    bzSdkModel?.run {
      if (!isValid) {
        return
      }

      num = this.categories?.filter { it.category == "STARTUP" }?.size
      SplashLog.i(AdType.BZ, TAG, "init appId:${this.appId}")

      Log.d("【元气广告】", "【开屏广告】倍孜SDK初始化")
      BeiZis.asyncInit(context, bzSdkModel!!.appId, BZCustomController(), object : BeiZiInitCallBack {
        override fun success() {
          Log.d("【元气广告】", "【开屏广告】倍孜SDK初始化成功" + "needRequest=" + needRequest)
          // Personalisation is set before initialized turns true and before the first request goes
          // out.
          BeiZis.setSupportPersonalized(AdPreferenceHelper.isPersonaliseRecommendChecked())
          initialized = true
          if (needRequest) {
            request(context, extra)
          }
        }

        override fun fail(code: Int, msg: String?) {
          AdLog.e(TAG, "倍孜初始化失败 $code  $msg")
        }
      })
    }
  }

  // Only refreshes the cached model when the stored app id is unchanged
  @JvmStatic
  fun updateSdkConfig() {
    val bzSdkConf = JsonHelper.fromJson<CsjSdkModel>(AdPreferenceHelper.getBZSdkConf(), CsjSdkModel::class.java)
    if (!bzSdkConf?.appId.isNullOrEmpty() && bzSdkConf?.appId == bzSdkModel?.appId) {
      bzSdkModel = bzSdkConf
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


  fun request(context: Context, extra: JSONObject?) {
    val logger = SplashAdFetcher.instance.logger

    val slots = StringBuffer()
    bzSdkModel?.categories?.filter { it.category == "STARTUP" && !it.slotId.isNullOrEmpty()}?.onEach {
      slots.append("${it.slotId}")
      slots.append(",")
    }

    if (slots.length > 0) {
      slots.deleteCharAt(slots.length - 1)
    }

    // Example: one STARTUP slot "a", one STARTUP category with an empty slot and one other
    // category give getNum() 2 but only one task here, because null or empty slots are skipped.
    bzSdkModel?.categories?.filter { it.category == "STARTUP" && !it.slotId.isNullOrEmpty() }?.onEach {
      // Start time for this slot alone; each callback subtracts it to get reqTime.
      val beginTime = SystemClock.uptimeMillis()
      val task = BZSplashTask(
          context, "STARTUP",
          999,
          null,
          it.slotId,
          extra,
          logger)
      SplashAdFetcher.instance.addTask(task)

      val logDetail = "开始请求倍孜${it.slotId}"
      // This elapsed time is measured from the fetcher's beginTime, not from this task's
      // beginTime.
      SplashLog.i(TAG, logDetail + ", from request:${SystemClock.uptimeMillis() - SplashAdFetcher.instance.beginTime}ms")

      // Taken once per slot before execute and passed to the finish counter in whichever callback
      // fires.
      val reqId = AdTrackerUtil.getReqId()
      task.execute(object : Task.Callback {
        override fun onTaskSuccess(result: TaskResult) {
          val cost = SystemClock.uptimeMillis() - beginTime
          result.reqTime = cost
          task.result = result

          SplashAdFetcher.instance.checkAndAddSdkTaskFinishCount(TAG, task.slotId, reqId)
          logger.i(TAG, "请求返回成功 " + task.getName() + ", adSource:" + task.getAdSource() + " cost:" + cost +
              "ms count:" + SplashAdFetcher.instance.taskFinishedCount
              + " num:" + SplashAdFetcher.instance.tasksCount)
          SplashAdFetcher.instance.addTaskResult(result)
          // A fill is reported and checkSingleRequest runs only when the task holds an ad;
          // otherwise the result is only stored.
          if (task.ad != null) {
            val fetcher = SplashAdFetcher.instance
            fetcher.reportAdFilled(task, result)
            fetcher.checkSingleRequest()
          }
        }

        // Failure mirrors success step for step, so a failed slot still advances the finish count,
        // still has its result added, and still reports a fill if the task holds an ad.
        override fun onTaskFailure(result: TaskResult) {
          val cost = SystemClock.uptimeMillis() - beginTime
          result.reqTime = cost
          task.result = result

          SplashAdFetcher.instance.checkAndAddSdkTaskFinishCount(TAG, task.slotId, reqId)
          logger.i(TAG, "请求返回失败 " + task.getName() + ", code:" + result.code + " msg:" + result.msg + " adSource:" + task.getAdSource() + " cost:" + cost +
              "ms count:" + SplashAdFetcher.instance.taskFinishedCount
              + " num:" + SplashAdFetcher.instance.tasksCount)
          SplashAdFetcher.instance.addTaskResult(result)
          if (task.ad != null) {
            val fetcher = SplashAdFetcher.instance
            fetcher.reportAdFilled(task, result)
            fetcher.checkSingleRequest()
          }
        }
      })
    }
  }
}
