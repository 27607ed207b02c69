/*
 * Loads one bidding splash ad from the CSJ SDK using the adm that came back from bidding, and
 * reports the outcome to the task callback. The constructor reads the hot-boot flag and the two
 * wait times from `extra` once. `execute` then checks the slot id, the adm and SDK initialization
 * in that order, and stops at the first failure without calling the SDK. Otherwise it starts
 * `loadSplashAd` with the wait time chosen by the hot-boot flag. Success is reported only from the
 * render callback, and every result is stamped with the request id captured at the start of
 * `execute`.
 */
package com.netease.yq.common.adsdk.feeds.framework.csjBidding

import android.content.Context
import android.os.SystemClock
import com.bytedance.sdk.openadsdk.CSJAdError
import com.bytedance.sdk.openadsdk.CSJSplashAd
import com.bytedance.sdk.openadsdk.TTAdNative
import com.netease.yq.common.adsdk.ad.AdInfo
import com.netease.yq.common.adsdk.aggregation.AdTrackerUtil
import com.netease.yq.common.adsdk.aggregation.AggregationAdUtil
import com.netease.yq.common.adsdk.aggregation.SplashAdFetcher
import com.netease.yq.common.adsdk.dsp.csj.TTAdManagerHolder
import com.netease.yq.common.adsdk.dsp.csjBidding.CsjBiddingAdManager
import com.netease.yq.common.adsdk.feeds.framework.PageWork
import com.netease.yq.common.adsdk.feeds.framework.Task
import com.netease.yq.common.adsdk.feeds.framework.csj.CsjAdSlotFactory
import com.netease.yq.common.adsdk.tools.issue.Issue
import com.netease.yq.common.adsdk.tools.issue.IssueTracker
import com.netease.yq.common.adsdk.tools.log.AdType
import org.json.JSONObject

/**
 * `extra` is used only by the init block below. `slotId` is kept because `execute`, `getName` and
 * `getSdkSlotId` all read it.
 */
class CsjBiddingSplashTask(
        context: Context,
        category: String?,
        insertedPos: Int,
        ad: AdInfo?,
        private val slotId: String?,
        extra: JSONObject?,
        logger: PageWork.Logger
) : Task(context, category, insertedPos, ad, logger) {

    private val hotBoot: Boolean // 是否是热启动
    private val waitTimeForColdBoot: Int //冷启动等待时长
    private val waitTimeForHotBoot: Int //热启动等待时长
    private var alreadyFailed = false // 防止多次触发失败
    init {
        // `parseSplashSetting` returns a three-part value, read in order as the hot-boot flag, the
        // cold-boot wait and the hot-boot wait, so the order of these assignments must match it.
        val pair = AggregationAdUtil.parseSplashSetting(extra)
        hotBoot = pair.first
        waitTimeForColdBoot = pair.second
        waitTimeForHotBoot = pair.third
    }

    override fun execute(callback: Callback) {
        val subTag = "$TAG-$category-pos($insertedPos)-hotBoot($hotBoot)"
        // The id is captured once, before any async work, so results delivered later from SDK
        // callbacks carry the same id as the early failures.
        val fromReqId = AdTrackerUtil.getReqId()
        // The checks run in a fixed order (slot id, then adm, then SDK initialization). Each
        // failure sends an error result and returns, so `loadSplashAd` is never reached.
        if (slotId.isNullOrEmpty()) {
            callback.onTaskFailure(
                    CsjBiddingSplashTaskResult.withError(
                            insertedPos, ad,
                            1357001, // slotId 为空
                            null
                    ).also {
                        it.fromReqId = fromReqId
                    })
            return
        }

        if (ad?.csjAdm.isNullOrEmpty()) {
            callback.onTaskFailure(
                    CsjBiddingSplashTaskResult.withError(
                            insertedPos, ad,
                            1357015, // 竞价返回的 adm 为空
                            null
                    ).also{
                        it.fromReqId = fromReqId
                    })
            return
        }

        logger.i(AdType.CsjBidding,
                subTag, "execute slotId:" + slotId + " initialized:" + CsjBiddingAdManager.isInitialized())

        if (!CsjBiddingAdManager.isInitialized()) {
            // Before failing, an issue is recorded with the fetcher's timeout state and the
            // elapsed uptime; for example, a `beginTime` of 1000 and a current uptime of 1450 give
            // a `reqTime` of 450.
            IssueTracker.track(Issue.SplashAdIssueFail203, JSONObject().apply {
                put("hotBoot", hotBoot)
                put("isTimeout", SplashAdFetcher.instance.isTimeout)
                put("reqTime", SystemClock.uptimeMillis() - SplashAdFetcher.instance.beginTime)
            }.toString())
            callback.onTaskFailure(
                CsjBiddingSplashTaskResult.withError(
                    insertedPos,
                    ad,
                    1357003, // SDK 未初始化
                    null
                ).also {
                    it.fromReqId = fromReqId
                })
            return
        }

        val adNative = TTAdManagerHolder.get().createAdNative(context)
        // The bid adm is attached to a normal splash slot; the adm check above guarantees it is
        // non-empty here.
        val slot = CsjAdSlotFactory.createAdSlotBuilderForSplashNormal(slotId)
            .withBid(ad?.csjAdm).build()

        // With `hotBoot` true the hot-boot wait is passed to the SDK, otherwise the cold-boot
        // wait.
        val timeout: Int = if (hotBoot) waitTimeForHotBoot else waitTimeForColdBoot
        adNative.loadSplashAd(
            slot,
            object : TTAdNative.CSJSplashAdListener {
                // A loaded ad that never renders produces no callback from this method.
                override fun onSplashLoadSuccess(csjAd: CSJSplashAd?) {
                    // 结果在渲染回调中处理
                }

                // Load and render failures share `alreadyFailed`, so whichever of the two fires
                // first is the only one reported. A null SDK error falls back to code 1357000 with
                // a null message.
                override fun onSplashLoadFail(csjAdError: CSJAdError?) {
                    if (!alreadyFailed) {
                        callback.onTaskFailure(
                            CsjBiddingSplashTaskResult.withError(
                                insertedPos,
                                ad,
                                csjAdError?.code ?: 1357000, // 未知错误
                                csjAdError?.msg
                            ).also {
                                it.fromReqId = fromReqId
                            })
                        alreadyFailed = true
                    }
                }

                // A non-null splash ad becomes a success result. A null one is reported as code
                // 1357002 and does not check or set `alreadyFailed`.
                override fun onSplashRenderSuccess(csjSplashAd: CSJSplashAd?) {
                    if (csjSplashAd != null) {
                        callback.onTaskSuccess(
                            CsjBiddingSplashTaskResult.withSuccess(
                                insertedPos,
                                csjSplashAd,
                                ad
                            ).also {
                                it.fromReqId = fromReqId
                            })
                    } else {
                        callback.onTaskFailure(
                            CsjBiddingSplashTaskResult.withError(
                                insertedPos,
                                ad,
                                1357002, // 没有返回广告
                                null
                            ).also {
                                it.fromReqId = fromReqId
                            })
                    }
                }

                override fun onSplashRenderFail(csjSplashAd: CSJSplashAd?,
                                                csjAdError: CSJAdError?) {
                    if (!alreadyFailed) {
                        callback.onTaskFailure(
                            CsjBiddingSplashTaskResult.withError(
                                insertedPos,
                                ad,
                                csjAdError?.code ?: 1357000, // 未知错误
                                csjAdError?.msg
                            ).also {
                                it.fromReqId = fromReqId
                            })
                        alreadyFailed = true
                    }
                }
            }, timeout)
    }

    /**
     * Kotlin string concatenation renders a null slot id as "null", giving
     * "CsjBiddingSplashTask-null"; a slot id "abc" gives "CsjBiddingSplashTask-abc".
     */
    override fun getName(): String = TAG + "-" + slotId

    override fun getSdkSlotId(): String? {
        return slotId
    }

    override fun getAdSource(): Int {
        // Returns -1 when there is no bid info.
        return ad?.adSource ?: -1
    }

    companion object {
        const val TAG = "CsjBiddingSplashTask"
    }
}
