/*
 * Loads a CSJ draw feed ad for the splash flow and reports it to the task callback. At
 * construction it parses splash settings from `extra` into a hot-boot flag and two wait times;
 * `hotBoot` appears in the log tag and in the issue report. `execute` fails with code 1357001 for
 * an empty slotId and with 1357003 for an uninitialized SDK. The uninitialized case also reports
 * an issue with timing data from `SplashAdFetcher`. Otherwise it loads draw feed ads and succeeds
 * with the first one, or fails with 1357002 on a null or empty list.
 */
package com.netease.yq.common.adsdk.feeds.framework.csj

import android.content.Context
import android.os.SystemClock
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTDrawFeedAd
import com.netease.yq.common.adsdk.ad.AdInfo
import com.netease.yq.common.adsdk.aggregation.AggregationAdUtil
import com.netease.yq.common.adsdk.aggregation.SplashAdFetcher
import com.netease.yq.common.adsdk.dsp.csj.CsjAdManager
import com.netease.yq.common.adsdk.dsp.csj.TTAdManagerHolder
import com.netease.yq.common.adsdk.feeds.framework.PageWork
import com.netease.yq.common.adsdk.feeds.framework.Task
import com.netease.yq.common.adsdk.tools.issue.Issue
import com.netease.yq.common.adsdk.tools.issue.IssueTracker
import com.netease.yq.common.adsdk.tools.log.AdLog
import com.netease.yq.common.adsdk.tools.log.AdType
import org.json.JSONObject

/**
 * 穿山甲开屏draw信息流Task
 */
class CsjSplashDrawFeedsTask(
    context: Context,
    category: String?,
    insertedPos: Int,
    ad: AdInfo?,
    val slotId: String?,
    extra: JSONObject?,
    logger: PageWork.Logger,
) : Task(context, category, insertedPos, ad, logger) {

    /**
     * These are assigned once in `init` from the three parts of the value returned by
     * `parseSplashSetting`.
     */
    private val hotBoot: Boolean
    private val waitTimeForColdBoot: Int
    private val waitTimeForHotBoot: Int

    /**
     * Runs at construction, so later changes to `extra` have no effect on these fields.
     */
    init {
        AggregationAdUtil.parseSplashSetting(extra).let {
            hotBoot = it.first
            waitTimeForColdBoot = it.second
            waitTimeForHotBoot = it.third
        }
    }

    companion object {
        private const val TAG = "CsjSplashDrawFeedsTask"
    }

    override fun execute(callback: Callback) {
        // Includes position and hot-boot state, e.g.
        // "CsjSplashDrawFeedsTask-feed-pos(3)-hotBoot(true)".
        val tag =
            "$TAG-$category-pos(${insertedPos})-hotBoot($hotBoot)"
        if (slotId.isNullOrEmpty()) {
            callback.onTaskFailure(
                CsjSplashFeedsTaskResult.withError(
                    insertedPos,
                    ad,
                    1357001,
                    null
                )
            )
            return
        }
        logger.i(AdType.CSJ, tag,"execute slotId:$slotId initialized:${CsjAdManager.isInitialized()}")
        if (CsjAdManager.isInitialized()) {
            val ttAdNative = TTAdManagerHolder.get().createAdNative(context)
            val adSlot = CsjAdSlotFactory.createAdSlotBuilderForSplashFeeds(slotId).build()
            ttAdNative?.loadDrawFeedAd(adSlot, object : TTAdNative.DrawFeedAdListener {
                override fun onError(code: Int, message: String?) {
                    AdLog.d(TAG, "穿山甲开屏draw loadDrawFeedAd $code $message")
                    callback.onTaskFailure(
                        CsjSplashFeedsTaskResult.withError(
                            insertedPos,
                            ad,
                            code,
                            message
                        )
                    )
                }

                override fun onDrawFeedAdLoad(ttDrawFeedAdList: List<TTDrawFeedAd?>?) {
                    AdLog.d(TAG, "穿山甲开屏draw onDrawFeedAdLoad：$ttDrawFeedAdList")
                    // A null list and an empty list both fail with code 1357002.
                    if (ttDrawFeedAdList.isNullOrEmpty()) {
                        callback.onTaskFailure(
                            CsjSplashDrawFeedsTaskResult.withError(
                                insertedPos,
                                ad,
                                1357002,
                                null
                            )
                        )
                    } else {
                        // Only the first ad is used. A null first element still goes through the
                        // success callback.
                        val ttDrawFeedAd = ttDrawFeedAdList[0]
                        callback.onTaskSuccess(
                            CsjSplashDrawFeedsTaskResult.withSuccess(
                                insertedPos,
                                ttDrawFeedAd,
                                ad
                            )
                        )
                    }
                }
            })
        } else {
            val issue = Issue.SplashAdIssueFail203
            val params = JSONObject().also {
                it.put("hotBoot", hotBoot)
                it.put("isTimeout", SplashAdFetcher.instance.isTimeout)
                // Elapsed milliseconds since the fetcher began, e.g. beginTime 1000 at uptime 1450
                // gives 450. `beginTime` must come from `uptimeMillis` for this to hold.
                it.put("reqTime", SystemClock.uptimeMillis() - SplashAdFetcher.instance.beginTime)
            }.toString()
            // The issue is reported before the callback, so it is recorded even if the callback
            // throws.
            IssueTracker.track(
                issue,
                params
            )
            callback.onTaskFailure(
                CsjSplashFeedsTaskResult.withError(
                    insertedPos,
                    ad,
                    1357003,
                    null
                )
            )
        }
    }

    override fun getAdSource(): Int = ad?.adSource ?: -1

    /**
     * Includes slotId, e.g. "CsjSplashDrawFeedsTask-null" when slotId is null.
     */
    override fun getName(): String = "$TAG-$slotId"

    override fun getSdkSlotId(): String? = slotId
}
