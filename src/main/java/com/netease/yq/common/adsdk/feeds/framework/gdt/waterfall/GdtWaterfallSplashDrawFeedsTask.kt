/*
 * Loads one native unified ad from the GDT SDK for a draw-feed slot in the aggregated splash
 * waterfall and reports the outcome through the Task callback. The constructor reads the hot-boot
 * flag and wait times from the extra JSON via parseSplashSetting. execute first rejects an empty
 * slot id and an uninitialised SDK, then creates a NativeUnifiedAD whose listener turns the SDK's
 * asynchronous answer into a GdtWaterfallSplashDrawFeedsTaskResult. Every result, whether success
 * or failure, carries the request id taken at the start of execute. On success the first ad's eCPM
 * is written back to the AdInfo before the callback fires.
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
 * 聚合开屏-draw信息流优量汇task
 */
class GdtWaterfallSplashDrawFeedsTask(
    context: Context,
    category: String?,
    insertedPos: Int,
    ad: AdInfo?,
    val slotId: String?,
    extra: JSONObject?,
    logger: PageWork.Logger
) : Task(context, category, insertedPos, ad, logger) {

    companion object {
        const val TAG = "GdtWaterfallSplashDrawFeedsTask"
    }

    /**
     * Replaced on each execute; the listener held by this loader is what later delivers the
     * result, after execute has already returned.
     */
    private var gdtFeedsAd: NativeUnifiedAD? = null

    private val hotBoot: Boolean
    private val waitTimeForColdBoot: Int
    private val waitTimeForHotBoot: Int

    /**
     * Destructures the triple returned by parseSplashSetting in order: hot-boot flag, cold-boot
     * wait, hot-boot wait. A null extra is passed straight through to that parser.
     */
    init {
        AggregationAdUtil.parseSplashSetting(extra).let {
            hotBoot = it.first
            waitTimeForColdBoot = it.second
            waitTimeForHotBoot = it.third
        }
    }

    override fun execute(callback: Callback) {
        SplashLog.i(
            TAG,
            "优量汇Waterfall开屏-draw信息流 " +
                    "task execute"
        )

        // Log tag combining category, position and boot mode, e.g.
        // "GdtWaterfallSplashDrawFeedsTask-news-pos(3)-hotBoot(true)".
        val name = "$TAG-$category-pos($insertedPos)-hotBoot($hotBoot)"
        // Taken once before any check, so whichever failure or success this run reports is tagged
        // with the same id.
        val reqId = AdTrackerUtil.getReqId()
        // Checked before the SDK is touched. A null or empty slot fails synchronously with
        // 1357001, and no load is started.
        if (slotId.isNullOrEmpty()) {
            callback.onTaskFailure(
                GdtWaterfallSplashDrawFeedsTaskResult.withError(
                    insertedPos, ad, 1357001, null
                ).apply {
                    fromReqId = reqId
                }
            )
            return
        }
        logger.i(AdType.GDT, name, "execute slotId:$slotId initialized:${GdtAdManager.isInitialized()}")

        // An uninitialised SDK is recorded as an issue before failing with 1357003. reqTime is the
        // time elapsed since the fetcher began; for example, a begin time of 1000 and an uptime of
        // 1450 give 450 ms.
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
                GdtWaterfallSplashDrawFeedsTaskResult.withError(
                    insertedPos, ad, 1357003, null
                ).apply {
                    fromReqId = reqId
                }
            )
            return
        }

        gdtFeedsAd = NativeUnifiedAD(context, slotId, object : NativeADUnifiedListener {
            override fun onADLoaded(ads: MutableList<NativeUnifiedADData>?) {
                // Logs every returned ad, although only the first is used below.
                ads?.forEach {
                    SplashLog.i(
                        TAG,
                        "优量汇开屏-draw信息流 onADLoaded isValid:${it.isValid} adPatternType:${it.adPatternType} imgUrl:${it.imgUrl} videoUrl:${it.customizeVideo?.videoUrl}"
                    )
                }

                // Without ad info a non-empty result is accepted as is
                val valid = (ads?.isNotEmpty() == true) && (ad == null || (ad?.isValidSdkAd(ads?.first()?.ecpm) == true))
                // Empty results and rejected ads fail with 1357002. Only the first ad's eCPM is checked.
                if (!valid) {
                    callback.onTaskFailure(
                        GdtWaterfallSplashDrawFeedsTaskResult.withError(
                            insertedPos, ad, 1357002, null
                        ).apply {
                            fromReqId = reqId
                        }
                    )
                    return
                }

                // ads is non-null and non-empty here, because valid required it, so first() and
                // it[0] cannot throw.
                ads?.let {
                    val ecpm = it.first().ecpm
                    // The eCPM write is skipped when there is no AdInfo to receive it.
                    ad?.let { adInfo -> setECPMToAD(adInfo, ecpm) }
                    // Only the first ad in the list is handed on; any others are dropped.
                    callback.onTaskSuccess(
                        GdtWaterfallSplashDrawFeedsTaskResult.withSuccess(
                            insertedPos, it[0], ad
                        ).apply {
                            fromReqId = reqId
                        }
                    )
                }
            }

            override fun onNoAD(error: AdError?) {
                // When the SDK passes a null error, the code falls back to 1357000 and the message
                // stays null.
                callback.onTaskFailure(
                    GdtWaterfallSplashDrawFeedsTaskResult.withError(
                        insertedPos, ad, error?.getErrorCode() ?: 1357000, error?.getErrorMsg()
                    ).apply {
                        fromReqId = reqId
                    }
                )
            }

        })
        // Requests exactly one ad. The result arrives later through onADLoaded or onNoAD.
        gdtFeedsAd?.loadData(1)
    }

    override fun getAdSource(): Int {
        // Returns -1 when the task has no AdInfo.
        return ad?.adSource ?: -1
    }

    override fun getName(): String {
        // Identifies the task by slot id alone, unlike the longer log name built inside execute.
        return "$TAG-$slotId"
    }

    override fun getSdkSlotId(): String? {
        return slotId
    }
}
