/*
 * Runs one GDT native ad request for a feed slot and reports the outcome to the task's Callback.
 * execute checks the slot id, then the ylh token, then SDK initialization, and stops at the first
 * failed check with its own error code. If all pass, it builds a NativeUnifiedAD with a listener
 * and asks for one ad. The listener either hands the first ad to the callback as a success and
 * tracks "ad-66", or reports a failure code and tracks "ad-77". Every exit records a fill result
 * against the same request start time.
 */
package com.netease.yq.common.adsdk.feeds.framework.gdt

import android.content.Context
import com.netease.yq.common.adsdk.ad.AdInfo
import com.netease.yq.common.adsdk.aggregation.AdTrackerUtil
import com.netease.yq.common.adsdk.dsp.gdt.GdtAdManager
import com.netease.yq.common.adsdk.feeds.framework.PageWork
import com.netease.yq.common.adsdk.feeds.framework.Task
import com.netease.yq.common.adsdk.feeds.framework.ext.isValidSdkAd
import com.netease.yq.common.adsdk.feeds.framework.ext.setECPMToAD
import com.netease.yq.common.adsdk.tools.log.AdType
import com.netease.yq.common.adsdk.track.AdTracker
import com.qq.e.ads.nativ.NativeADUnifiedListener
import com.qq.e.ads.nativ.NativeUnifiedAD
import com.qq.e.ads.nativ.NativeUnifiedADData
import com.qq.e.comm.util.AdError

class GdtRewardSignInFeedsTask(
    context: Context,
    category: String?,
    insertedPos: Int,
    ad: AdInfo?,
    private val slotId: String?,
    logger: PageWork.Logger
) : Task(
    context,
    category,
    insertedPos,
    ad,
    logger
) {
    companion object{
        const val TAG = "GdtRewardSignInFeedsTask"
    }
    override fun execute(callback: Callback) {
        // Used only for the log line below; for example, category "news" at position 3 gives
        // "GdtRewardSignInFeedsTask-news-pos(3)".
        val tag = "$TAG-$category-pos($insertedPos)"
        //记录三方广告请求时间
        val reqStartTime = System.currentTimeMillis()
        //检查参数合法性
        if (slotId.isNullOrEmpty()) {
            // The callback is told before the fill result is tracked, and the early return means
            // no SDK request is made.
            callback.onTaskFailure(
                GdtRewardSignInFeedsTaskResult.withError(
                    insertedPos, ad,
                    1357001, null
                )
            )
            trackFillResult(false, reqStartTime, 1357001)
            return
        }
        //检查三方ylh token
        val ylhToken = ad?.ylhToken
        // The token is later passed to NativeUnifiedAD, so a null or empty token ends the task
        // here with 1357004.
        if (ylhToken.isNullOrEmpty()) {
            callback.onTaskFailure(
                GdtRewardSignInFeedsTaskResult.withError(
                    insertedPos, ad,
                    1357004, null
                )
            )
            trackFillResult(false, reqStartTime, 1357004)
            return
        }
        logger.i(AdType.GDT, tag, "execute slotId:$slotId initialized:${GdtAdManager.isInitialized()}")
        //检查三方sdk是否初始化
        if (!GdtAdManager.isInitialized()) {
            callback.onTaskFailure(
                GdtRewardSignInFeedsTaskResult.withError(
                    insertedPos, ad,
                    1357003, null
                )
            )
            trackFillResult(false, reqStartTime, 1357003)
            return
        }
        // The SDK calls back into this listener after loadData. It captures callback, ad and
        // reqStartTime, so fill timing is measured from the start of execute, including the
        // checks.
        val adListener = object : NativeADUnifiedListener {
            override fun onADLoaded(list: MutableList<NativeUnifiedADData>?) {
                //兼容三方异常判空逻辑, 先判空后取值
                if (list.isNullOrEmpty() || !isValidSdkAd(ad, list.first().ecpm)) {
                    callback.onTaskFailure(
                        GdtRewardSignInFeedsTaskResult.withError(
                            insertedPos, ad,
                            1357002, null
                        )
                    )
                    // The error tracking and the fill result here run only when ad is non-null,
                    // while the failure callback above runs in every case.
                    ad?.let { mAd ->
                        AdTracker.trackEventMap(
                            "ad-77", hashMapOf<String, String>(
                                "ad_source" to mAd.adSource.toString(),
                                "slotId" to mAd.slotId,
                                "adCategory" to mAd.category,
                                "location" to mAd.location,
                                "req_id" to mAd.localReqId,
                                "req_uid" to mAd.reqUid,
                                "ext" to AdTrackerUtil.genExtForError(1357002, "")
                            )
                        )
                        trackFillResult(false, reqStartTime, 1357002)
                    }
                    return
                }
                // Only the first element is used, matching the single ad requested by loadData(1).
                val gdtFeedsDrawAd = list.first()
                // The price is written into ad before the success callback and the "ad-66"
                // tracking, so both run after ad holds it.
                setECPMToAD(ad,gdtFeedsDrawAd.ecpm)
                gdtFeedsDrawAd.setVideoMute(true)
                callback.onTaskSuccess(GdtRewardSignInFeedsTaskResult.withSuccess(insertedPos, gdtFeedsDrawAd, ad))
                //上报广点通仅表示在三方广告sdk填充，不是展示
                ad?.let {
                    AdTracker.trackEventMap(
                        "ad-66", hashMapOf<String, String>(
                            "ad_source" to it.adSource.toString(),
                            "slotId" to it.slotId,
                            "req_uid" to it.reqUid,
                            "adCategory" to it.category,
                            "location" to it.location,
                            "req_id" to it.localReqId,
                            "ext" to AdTrackerUtil.genExtForBidPrice(it)
                        )
                    )
                    trackFillResult(true, reqStartTime)
                }
            }

            // A null error falls back to code 1357000. The same fallback is used for the callback,
            // the "ad-77" ext and the fill result, so all three report the same code.
            override fun onNoAD(error: AdError?) {
                callback.onTaskFailure(
                    GdtRewardSignInFeedsTaskResult.withError(
                        insertedPos, ad, error?.errorCode
                            ?: 1357000, error?.errorMsg
                    )
                )
                ad?.let { mAd ->
                    AdTracker.trackEventMap(
                        "ad-77", hashMapOf<String, String>(
                            "ad_source" to mAd.adSource.toString(),
                            "slotId" to mAd.slotId,
                            "adCategory" to mAd.category,
                            "location" to mAd.location,
                            "req_id" to mAd.localReqId,
                            "req_uid" to mAd.reqUid,
                            "ext" to AdTrackerUtil.genExtForError(
                                error?.errorCode
                                    ?: 1357000, error?.errorMsg
                            )
                        )
                    )
                    trackFillResult(false, reqStartTime, error?.errorCode ?: 1357000)
                }
            }
        }
        // ad?.ylhToken is the same value that passed the non-empty check above.
        val feedsDrawAdManager = NativeUnifiedAD(
            context, slotId, adListener, ad?.ylhToken
        )
        feedsDrawAdManager.loadData(1)
    }

    /**
     * Returns -1 when no AdInfo was given.
     */
    override fun getAdSource(): Int = ad?.adSource ?: -1

    override fun getName(): String = TAG
}
