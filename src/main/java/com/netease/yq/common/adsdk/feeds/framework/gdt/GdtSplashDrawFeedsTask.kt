/*
 * Loads one native unified ad for a splash draw-feed slot and reports the outcome to the Task
 * Callback as a GdtSplashDrawFeedsTaskResult. execute first rejects an empty slotId or a missing
 * ylhToken, then, only if GdtAdManager reports the SDK as initialized, builds a NativeUnifiedAD
 * with a listener and calls loadData. The listener later turns the SDK's answer into a success or
 * failure result. Every result from one execute call carries the reqId taken at its start,
 * including results that arrive asynchronously. When the SDK is not initialized, an issue is
 * tracked and the task fails with 1357003.
 */
package com.netease.yq.common.adsdk.feeds.framework.gdt

import android.content.Context
import android.os.SystemClock
import com.netease.yq.common.adsdk.ad.AdInfo
import com.netease.yq.common.adsdk.aggregation.AdTrackerUtil
import com.netease.yq.common.adsdk.aggregation.AggregationAdUtil
import com.netease.yq.common.adsdk.aggregation.SplashAdFetcher
import com.netease.yq.common.adsdk.dsp.gdt.GdtAdManager
import com.netease.yq.common.adsdk.feeds.framework.PageWork
import com.netease.yq.common.adsdk.feeds.framework.Task
import com.netease.yq.common.adsdk.feeds.framework.ext.isValidSdkAd
import com.netease.yq.common.adsdk.feeds.framework.ext.setECPMToAD
import com.netease.yq.common.adsdk.tools.issue.Issue
import com.netease.yq.common.adsdk.tools.issue.IssueTracker
import com.netease.yq.common.adsdk.tools.log.AdType
import com.netease.yq.common.adsdk.tools.log.SplashLog
import com.qq.e.ads.nativ.NativeADUnifiedListener
import com.qq.e.ads.nativ.NativeUnifiedAD
import com.qq.e.ads.nativ.NativeUnifiedADData
import com.qq.e.comm.util.AdError
import org.json.JSONObject

/**
 * 获取广点通开屏draw信息流
 */
class GdtSplashDrawFeedsTask(
    context: Context,
    category: String?,
    insertedPos: Int,
    ad: AdInfo?,
    val slotId: String?,
    extra: JSONObject?,
    logger: PageWork.Logger
) : Task(context, category, insertedPos, ad, logger) {
    /**
     * Holds the loader in a field so it stays referenced by the task after execute returns.
     */
    private var gdtFeedsAd: NativeUnifiedAD? = null

    /**
     * Taken from the first element of the parsed splash setting; used in the log name and in the
     * issue payload.
     */
    private val hotBoot: Boolean
    // 冷启动超时时间
    private val waitTimeForColdBoot: Int
    // 热启动超时时间
    private val waitTimeForHotBoot: Int

    /**
     * parseSplashSetting returns a triple whose order is fixed: hotBoot, cold-boot wait, hot-boot
     * wait.
     */
    init {
        val splashSetting = AggregationAdUtil.parseSplashSetting(extra)
        hotBoot = splashSetting.first
        waitTimeForColdBoot = splashSetting.second
        waitTimeForHotBoot = splashSetting.third
    }

    override fun execute(callback: Callback) {
        SplashLog.i(TAG, "优量汇开屏-draw信息流 task execute")
        // Used only as the tag of the logger line below; getName builds a different, shorter name.
        val name = "GdtSplashDrawFeedsTask-$category-pos($insertedPos)-hotBoot($hotBoot)"
        // Read once so that the immediate failures and the later listener callbacks all report the
        // same request id.
        val reqId = AdTrackerUtil.getReqId()
        // A null or empty slot fails at once with 1357001, before any SDK object is created.
        if (slotId.isNullOrEmpty()) {
            callback.onTaskFailure(
                GdtSplashDrawFeedsTaskResult.withError(
                    insertedPos,
                    ad,
                    1357001,
                    null
                ).also {
                    it.fromReqId = reqId
                }
            )
            return
        }

        // The token is passed as the last NativeUnifiedAD argument; a null ad counts as a missing
        // token and fails with 1357004.
        if (ad?.ylhToken.isNullOrEmpty()) {
            callback.onTaskFailure(
                GdtSplashDrawFeedsTaskResult.withError(
                    insertedPos,
                    ad,
                    1357004,
                    null
                ).also {
                    it.fromReqId = reqId
                }
            )
            return
        }

        logger.i(
            AdType.GDT, name,
            "execute slotId:$slotId initialized:${GdtAdManager.isInitialized()}"
        )

        // SDK是否初始化成功
        if (GdtAdManager.isInitialized()) {
            // The listener methods run later, after loadData below; execute itself returns without
            // a result on this branch.
            gdtFeedsAd = NativeUnifiedAD(context, slotId, object : NativeADUnifiedListener {
                override fun onADLoaded(ads: MutableList<NativeUnifiedADData>?) {
                    // This loop only logs each returned ad and does not affect which one is
                    // chosen.
                    if (ads?.isNotEmpty() == true) {
                        ads?.forEach { nativeUnifiedADData ->
                            SplashLog.i(
                                TAG,
                                "优量汇开屏-draw信息流 onADLoaded isValid:${nativeUnifiedADData.isValid} adPatternType:${nativeUnifiedADData.adPatternType} imgUrl:${nativeUnifiedADData.imgUrl} videoUrl:${nativeUnifiedADData.customizeVideo?.videoUrl}"
                            )
                        }
                    }
                    // 无广告或广告校验不通过时失败
                    if (ads.isNullOrEmpty() || !isValidSdkAd(ad, ads?.firstOrNull()?.ecpm)) {
                        // Validation here runs even when ad is null and judges the whole list only
                        // by the first element's ecpm.
                        callback.onTaskFailure(
                            GdtSplashDrawFeedsTaskResult.withError(
                                insertedPos,
                                ad,
                                1357002,
                                null
                            ).also {
                                it.fromReqId = reqId
                            }
                        )
                        return
                    }
                    // Only the first ad is kept; any further ads in the list are ignored.
                    val gdtFeedsAd = ads.firstOrNull() ?: return

                    val ecpm = gdtFeedsAd.ecpm
                    // The ad's ecpm is written onto the AdInfo before success is reported; this
                    // step is skipped when ad is null.
                    ad?.let { setECPMToAD(it, ecpm) }

                    callback.onTaskSuccess(
                        GdtSplashDrawFeedsTaskResult.withSuccess(
                            insertedPos,
                            gdtFeedsAd,
                            ad
                        ).also {
                            it.fromReqId = reqId
                        }
                    )
                }

                // The SDK's code and message pass through unchanged; 1357000 is used only when the
                // SDK gives no error object.
                override fun onNoAD(error: AdError?) {
                    val task = GdtSplashDrawFeedsTaskResult.withError(
                        insertedPos,
                        ad,
                        error?.errorCode?:1357000,
                        error?.errorMsg
                    )
                    task.fromReqId = reqId
                    callback.onTaskFailure(
                        task
                    )
                }
            }, ad?.ylhToken)


            // Requests a single ad; the listener was attached in the constructor call above, so it
            // is in place before loading begins.
            gdtFeedsAd?.loadData(1)

        } else {
            // reqTime is uptime since the fetcher began, e.g. beginTime 1000 ms and uptime 1450 ms
            // give 450.
            val data = JSONObject().apply {
                put("hotBoot", hotBoot)
                put("isTimeout", SplashAdFetcher.instance.isTimeout)
                put("reqTime", SystemClock.uptimeMillis() - SplashAdFetcher.instance.beginTime)
            }
            IssueTracker.track(Issue.SplashAdIssueFail202, data.toString())

            callback.onTaskFailure(
                GdtSplashDrawFeedsTaskResult.withError(
                    insertedPos,
                    ad,
                    1357003,
                    null
                ).also {
                    it.fromReqId = reqId
                }
            )
        }
    }

    /**
     * Returns -1 when the task has no AdInfo.
     */
    override fun getAdSource(): Int {
        return ad?.adSource ?: -1
    }

    override fun getSdkSlotId(): String? = slotId

    override fun getName(): String {
        // Includes only the slot id, unlike the category, position and hotBoot tag used for
        // logging in execute.
        return "GdtSplashDrawFeedsTask-$slotId"
    }

    companion object {
        const val TAG = "GdtSplashDrawFeedsTask"
    }
}
