/*
 * Loads one native unified ad from the GDT SDK for a plain feed slot in the aggregated splash
 * waterfall and reports it through the Task callback. The settings parsed from the extra JSON in
 * the constructor supply the hot-boot flag used for logging and issue reports. execute fails
 * early, with a result tagged by the request id, when the slot id is empty or the SDK is not
 * initialised. Otherwise it starts an asynchronous load whose listener validates the first ad's
 * eCPM. That listener then either reports 1357002 or passes the first ad on in a
 * GdtWaterfallSplashFeedsTaskResult.
 */
package com.netease.yq.common.adsdk.feeds.framework.gdt.waterfall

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
 * 聚合开屏优量汇task
 */
class GdtWaterfallSplashFeedsTask(
    context: Context,
    category: String?,
    insertedPos: Int,
    ad: AdInfo?,
    val slotId: String?,
    extra: JSONObject?,
    logger: PageWork.Logger
) : Task(context, category, insertedPos, ad, logger) {

    companion object {
        const val TAG = "GdtWaterfallSplashFeedsTask"
    }

    /**
     * Set on each execute. The result comes back through its listener after execute has already
     * returned.
     */
    private var gdtFeedsAd: NativeUnifiedAD? = null

    private val hotBoot: Boolean
    private val waitTimeForColdBoot: Int
    private val waitTimeForHotBoot: Int

    /**
     * Takes hot-boot flag, cold-boot wait and hot-boot wait from parseSplashSetting's triple, in
     * that order.
     */
    init {
        AggregationAdUtil.parseSplashSetting(extra).let {
            hotBoot = it.first
            waitTimeForColdBoot = it.second
            waitTimeForHotBoot = it.third
        }
    }

    override fun execute(callback: Callback) {
        SplashLog.i(TAG, "优量汇Waterfall开屏-信息流 task execute")

        // Log tag that distinguishes category, inserted position and boot mode.
        val name = "$TAG-$category-pos($insertedPos)-hotBoot($hotBoot)"
        // Fetched before any check, so every result of this run carries the same id.
        val reqId = AdTrackerUtil.getReqId()
        // A null or empty slot fails at once with 1357001, without calling the SDK.
        if (slotId.isNullOrEmpty()) {
            callback.onTaskFailure(
                GdtWaterfallSplashFeedsTaskResult.withError(
                    insertedPos, ad, 1357001, null
                ).apply {
                    fromReqId = reqId
                }
            )
            return
        }
        logger.i(AdType.GDT, name, "execute slotId:$slotId initialized:${GdtAdManager.isInitialized()}")

        // Records the issue with the hot-boot flag, the fetcher's timeout state and the elapsed
        // time since it began, then fails with 1357003.
        if (!GdtAdManager.isInitialized()) {
            IssueTracker.track(
                Issue.SplashAdIssueFail202,
                JSONObject().apply {
                    put("hotBoot", hotBoot)
                    put("isTimeout", SplashAdFetcher.instance.isTimeout)
                    put("reqTime", SystemClock.uptimeMillis() - SplashAdFetcher.instance.beginTime)
                }.toString()
            )
            callback.onTaskFailure(
                GdtWaterfallSplashFeedsTaskResult.withError(
                    insertedPos, ad, 1357003, null
                ).apply {
                    fromReqId = reqId
                }
            )
            return
        }

        gdtFeedsAd = NativeUnifiedAD(context, slotId, object : NativeADUnifiedListener {
            override fun onADLoaded(ads: MutableList<NativeUnifiedADData>?) {
                // Logs each returned ad, even though only the first is used.
                ads?.forEach {
                    SplashLog.i(
                        TAG,
                        "优量汇开屏-信息流 onADLoaded isValid:${it.isValid} adPatternType:${it.adPatternType} imgUrl:${it.imgUrl} videoUrl:${it.customizeVideo?.videoUrl}"
                    )
                }

                // Without ad info a non-empty result is accepted as is
                val valid = (ads?.isNotEmpty() == true) && (ad == null || (ad?.isValidSdkAd(ads?.first()?.ecpm) == true))
                // An empty result or a failed eCPM check on the first ad reports 1357002.
                if (!valid) {
                    callback.onTaskFailure(
                        GdtWaterfallSplashFeedsTaskResult.withError(
                            insertedPos, ad, 1357002, null
                        ).apply {
                            fromReqId = reqId
                        }
                    )
                    return
                }

                // Reached only with a non-empty list, so first() and it[0] are safe to call.
                ads?.let {
                    // Unlike the draw-feed task, ad is passed through here even when it is null.
                    setECPMToAD(ad, it.first().ecpm)
                    // Only the first ad is delivered; any extra ads in the list are discarded.
                    callback.onTaskSuccess(
                        GdtWaterfallSplashFeedsTaskResult.withSuccess(
                            insertedPos, it[0], ad
                        ).apply {
                            fromReqId = reqId
                        }
                    )
                }
            }

            override fun onNoAD(error: AdError?) {
                // A null error yields code 1357000 with no message.
                callback.onTaskFailure(
                    GdtWaterfallSplashFeedsTaskResult.withError(
                        insertedPos, ad, error?.getErrorCode() ?: 1357000, error?.getErrorMsg()
                    ).apply {
                        fromReqId = reqId
                    }
                )
            }

        })
        // Requests a single ad; the outcome arrives via onADLoaded or onNoAD.
        gdtFeedsAd?.loadData(1)
    }

    override fun getAdSource(): Int {
        // Returns -1 when there is no AdInfo.
        return ad?.adSource ?: -1
    }

    override fun getName(): String {
        // Names the task by slot id only.
        return "$TAG-$slotId"
    }

    override fun getSdkSlotId(): String? {
        return slotId
    }
}
