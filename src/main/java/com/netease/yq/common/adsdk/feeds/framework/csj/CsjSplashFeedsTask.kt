/*
 * Requests feed ads from the CSJ SDK for a splash slot and reports the outcome to the Task
 * callback as a CsjSplashFeedsTaskResult. Construction parses splash settings from extra. Execute
 * then fails fast on a missing slot id. When CsjAdManager is initialized it loads through an ad
 * native; otherwise it records a tracked issue before failing. Success carries the first ad of the
 * loaded list, and failures carry either the SDK's own code or one of 1357001, 1357002 and
 * 1357003.
 */
package com.netease.yq.common.adsdk.feeds.framework.csj

import android.content.Context
import android.os.SystemClock
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTFeedAd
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

class CsjSplashFeedsTask(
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

    /**
     * parseSplashSetting yields three values in order: the hot-boot flag, then the cold-boot and
     * hot-boot wait times.
     */
    init {
        val parsed = AggregationAdUtil.parseSplashSetting(extra)
        hotBoot = parsed.first
        waitTimeForColdBoot = parsed.second
        waitTimeForHotBoot = parsed.third
    }

    companion object {
        private const val TAG = "CsjSplashFeedsTask"
    }

    override fun execute(callback: Callback) {
        // Log prefix; for example, category "home", pos 2 and hotBoot false give
        // "CsjSplashFeedsTask-home-pos(2)-hotBoot(false)".
        val log: String = "$TAG-${this.category}-pos($insertedPos)-hotBoot($hotBoot)"
        // A null or empty slot id fails with code 1357001 before anything is logged or the SDK is
        // called.
        if (slotId.isNullOrEmpty()) {
            callback.onTaskFailure(
                CsjSplashFeedsTaskResult.withError(insertedPos, ad, 1357001, null)
            )
            return
        }
        logger.i(AdType.CSJ, log, "execute slotId:$slotId initialized:${CsjAdManager.isInitialized()}")
        if (CsjAdManager.isInitialized()) {
            // An ad native is obtained on each call to execute, bound to the task's context.
            val ttan = TTAdManagerHolder.get().createAdNative(context)
            val adSlot = CsjAdSlotFactory.createAdSlotBuilderForFeeds(slotId).build()
            ttan?.loadFeedAd(adSlot, object : TTAdNative.FeedAdListener{
                // The SDK's own error code and message are passed through unchanged.
                override fun onError(code: Int, msg: String?) {
                    callback.onTaskFailure(
                        CsjSplashFeedsTaskResult.withError(
                            insertedPos,
                            ad,
                            code,
                            msg
                        )
                    )
                }

                override fun onFeedAdLoad(ttFeedAds: List<TTFeedAd>?) {
                    // A null or empty list fails with 1357002. Otherwise only the first ad is
                    // kept, and any further ads in the list are dropped.
                    if (ttFeedAds == null || ttFeedAds.isEmpty()) {
                        callback.onTaskFailure(
                            CsjSplashFeedsTaskResult.withError(
                                insertedPos,
                                ad,
                                1357002,
                                null
                            )
                        )
                    } else {
                        val feedsAd = ttFeedAds[0]
                        callback.onTaskSuccess(
                            CsjSplashFeedsTaskResult.withSuccess(insertedPos, feedsAd, ad)
                        )
                    }
                }
            })
        } else {
            val topic = Issue.SplashAdIssueFail203
            // This local JSONObject named context shadows the task's Context for the rest of the
            // branch.
            val context = JSONObject()
            context.put("hotBoot", hotBoot)
            context.put("isTimeout", SplashAdFetcher.instance.isTimeout)
            // Uptime milliseconds elapsed since SplashAdFetcher's beginTime; for example, 12500 -
            // 12000 = 500.
            context.put("reqTime", SystemClock.uptimeMillis() - SplashAdFetcher.instance.beginTime)
            IssueTracker.track(
                topic,
                context.toString()
            )
            // The issue is recorded first, then the task fails with 1357003.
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

    override fun getAdSource(): Int {
        // Returns -1 when no AdInfo was supplied.
        return ad?.getAdSource() ?: -1
    }

    override fun getName(): String {
        return "CsjSplashFeedsTask-$slotId"
    }

    override fun getSdkSlotId(): String? {
        return slotId
    }
}
