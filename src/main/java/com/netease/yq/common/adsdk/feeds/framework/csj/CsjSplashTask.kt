/*
 * Loads a CSJ splash ad for a slot and reports the outcome to the Task callback as a
 * CsjSplashTaskResult. Construction parses splash settings from extra, and these choose between
 * the hot-boot and cold-boot wait passed to the SDK as the load timeout. Execute fails fast on a
 * missing slot id and records a tracked issue when CsjAdManager is not initialized. Otherwise it
 * treats a successful render, not a successful load, as task success. Load and render failures
 * share the alreadyFailed flag, so the callback hears of at most one of them.
 */
package com.netease.yq.common.adsdk.feeds.framework.csj

import android.content.Context
import android.os.SystemClock
import com.bytedance.sdk.openadsdk.CSJAdError
import com.bytedance.sdk.openadsdk.CSJSplashAd
import com.bytedance.sdk.openadsdk.TTAdNative
import com.netease.yq.common.adsdk.ad.AdInfo
import com.netease.yq.common.adsdk.aggregation.AggregationAdUtil
import com.netease.yq.common.adsdk.aggregation.SplashAdFetcher
import com.netease.yq.common.adsdk.dsp.csj.CsjAdManager
import com.netease.yq.common.adsdk.dsp.csj.TTAdManagerHolder
import com.netease.yq.common.adsdk.feeds.framework.PageWork
import com.netease.yq.common.adsdk.feeds.framework.Task
import com.netease.yq.common.adsdk.tools.issue.Issue
import com.netease.yq.common.adsdk.tools.issue.IssueTracker
import com.netease.yq.common.adsdk.tools.log.AdType
import org.json.JSONObject

class CsjSplashTask(
    context: Context,
    category: String?,
    insertedPos: Int,
    ad: AdInfo?,
    val slotId: String?,
    extra: JSONObject?,
    logger: PageWork.Logger
) : Task(context, category, insertedPos, ad, logger) {

    private val hotBoot: Boolean
    private val waitTimeForColdBoot: Int
    private val waitTimeForHotBoot: Int
    // only the first load or render failure is reported
    private var alreadyFailed: Boolean = false;

    init {
        // parseSplashSetting yields the hot-boot flag, then the cold-boot and hot-boot wait times,
        // in that order.
        val parsed = AggregationAdUtil.parseSplashSetting(extra)
        hotBoot = parsed.first
        waitTimeForColdBoot = parsed.second
        waitTimeForHotBoot = parsed.third
    }

    companion object {
        const val TAG = "CsjSplashTask"
    }

    override fun execute(callback: Callback) {
        val log: String = "$TAG-${this.category}-pos($insertedPos)-hotBoot($hotBoot)"
        // Code 1357001 marks a null or empty slot id; neither logging nor the SDK call happens.
        if (slotId.isNullOrEmpty()) {
            callback.onTaskFailure(
                CsjSplashTaskResult.withError(insertedPos, ad, 1357001, null)
            )
            return
        }
        logger.i(AdType.CSJ, log, "execute slotId:$slotId initialized:${CsjAdManager.isInitialized()}")
        if (CsjAdManager.isInitialized()) {
            val ttan = TTAdManagerHolder.get().createAdNative(context)
            val adSlot = CsjAdSlotFactory.createAdSlotBuilderForSplashNormal(slotId).build()
            // Hot boot selects waitTimeForHotBoot and cold boot selects waitTimeForColdBoot. For
            // example, hotBoot true with values 3000 and 5000 passes 3000.
            val timeout = if (hotBoot) waitTimeForHotBoot else waitTimeForColdBoot
            ttan!!.loadSplashAd(adSlot, object : TTAdNative.CSJSplashAdListener {
                // Nothing is reported on load; the task completes from the render callbacks that
                // follow.
                override fun onSplashLoadSuccess(csjAd: CSJSplashAd?) {
                }

                override fun onSplashLoadFail(error: CSJAdError?) {
                    if(!alreadyFailed){
                        // A null error falls back to code 1357000 with a null message. The flag is
                        // set only after the callback has run.
                        callback.onTaskFailure(
                            CsjSplashTaskResult.withError(
                                insertedPos,
                                ad,
                                error?.code ?: 1357000,
                                error?.msg
                            )
                        )
                        alreadyFailed = true
                    }
                }

                override fun onSplashRenderSuccess(csjAd: CSJSplashAd?) {
                    // A render success that arrives without an ad object is reported as failure
                    // 1357002.
                    if (csjAd == null) {
                        callback.onTaskFailure(
                            CsjSplashTaskResult.withError(
                                insertedPos,
                                ad,
                                1357002,
                                null
                            )
                        )
                    } else {
                        callback.onTaskSuccess(
                            CsjSplashTaskResult.withSuccess(insertedPos, csjAd, ad)
                        )
                    }
                }

                // Uses the same fallback code and the same guard as onSplashLoadFail, so a render
                // failure after a load failure is not reported.
                override fun onSplashRenderFail(splashAd: CSJSplashAd?, error: CSJAdError?) {
                    if(!alreadyFailed) {
                        callback.onTaskFailure(
                            CsjSplashTaskResult.withError(
                                insertedPos,
                                ad,
                                error?.code ?: 1357000,
                                error?.msg
                            )
                        )
                        alreadyFailed = true
                    }
                }
            }, timeout)
        } else {
            val topic = Issue.SplashAdIssueFail203
            // This local JSONObject named context shadows the task's Context inside the branch.
            val context = JSONObject()
            context.put("hotBoot", hotBoot)
            context.put("isTimeout", SplashAdFetcher.instance.isTimeout)
            // Uptime milliseconds elapsed since SplashAdFetcher's beginTime.
            context.put("reqTime", SystemClock.uptimeMillis() - SplashAdFetcher.instance.beginTime)
            IssueTracker.track(
                topic,
                context.toString()
            )
            // Fails with 1357003 after the issue has been tracked.
            callback.onTaskFailure(
                CsjSplashTaskResult.withError(
                    insertedPos,
                    ad,
                    1357003,
                    null
                )
            )
        }

    }

    override fun getAdSource(): Int {
        // Returns -1 when no AdInfo was supplied.
        return ad?.getAdSource() ?: -1
    }

    override fun getName(): String {
        return "CsjSplashTask-$slotId"
    }

    override fun getSdkSlotId(): String? {
        return slotId
    }
}
