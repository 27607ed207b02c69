/*
 * Loads one Meishu interstitial ad for a slot and reports the outcome through Task.Callback.
 * execute checks the slot id on the caller's thread, then posts the rest to the main thread. There
 * it checks SDK initialization and that the context is an Activity before creating the loader.
 * onAdReady counts as a fill only when the reported ecpm passes isValidSdkAd. Each failure branch
 * uses its own code: 1357001 missing slot, 1357003 not initialized, 1357006 not an Activity,
 * 1357002 SDK error, 1357010 price rejected. Outcomes also go to trackFillResult, with "ad-66"
 * sent on success and "ad-77" on SDK errors and rejected prices.
 */
package com.netease.yq.common.adsdk.feeds.framework.ms

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import com.meishu.sdk.core.ad.MsAdSlot
import com.meishu.sdk.core.ad.interstitial.InterstitialAd
import com.meishu.sdk.core.ad.interstitial.InterstitialAdEventListener
import com.meishu.sdk.core.ad.interstitial.InterstitialAdLoader
import com.meishu.sdk.core.utils.AdErrorInfo
import com.netease.yq.common.adsdk.ad.AdInfo
import com.netease.yq.common.adsdk.aggregation.AdTrackerUtil
import com.netease.yq.common.adsdk.dsp.meishu.MSAdManager
import com.netease.yq.common.adsdk.feeds.framework.PageWork
import com.netease.yq.common.adsdk.feeds.framework.Task
import com.netease.yq.common.adsdk.feeds.framework.ext.isValidSdkAd
import com.netease.yq.common.adsdk.feeds.framework.ext.setECPMToAD
import com.netease.yq.common.adsdk.tools.log.AdLog
import com.netease.yq.common.adsdk.tools.log.AdType
import com.netease.yq.common.adsdk.track.AdTracker
import org.json.JSONObject
import java.math.BigDecimal

class MSInterstitialTask(context: Context,
                         category: String?,
                         insertedPos: Int,
                         ad: AdInfo?,
                         private val slotId: String?,
                         logger: PageWork.Logger,
                         private val extra: JSONObject?) : Task(context, category, insertedPos, ad, logger) {

    /**
     * Kept in a field so onAdReady can hand the same loader to the success result. It is replaced
     * on each execute call that reaches the load step.
     */
    private var interstitialAdLoader: InterstitialAdLoader? = null

    /**
     * Bound to the main looper, so the load always starts on the main thread whatever thread calls
     * execute.
     */
    private val handler = Handler(Looper.getMainLooper())

    override fun execute(callback: Task.Callback) {
        val tag = "MSInterstitialTask-$category"
        // Captured before any check, so every trackFillResult call measures from entry into
        // execute.
        val currentTimeMillis = System.currentTimeMillis()
        // missing slot id
        if (slotId.isNullOrEmpty()) {
            // This is the only outcome reported synchronously on the caller's thread. All later
            // outcomes come after the post.
            callback.onTaskFailure(
                MSInterstitialTaskResult.withError(
                    pos = insertedPos,
                    ad = ad,
                    code = 1357001,
                    msg = null
                )
            )
            trackFillResult(false, currentTimeMillis,
                1357001)
            return
        }
        logger.i(AdType.MS,
            tag,
            "slotId:$slotId" + " initialized:${MSAdManager.isInitialized()}")
        // Initialization is read again inside the posted block, so the decision reflects the state
        // when the block runs, which may differ from the value just logged.
        handler.post {
            if (MSAdManager.isInitialized()) {
                // Requests a single ad for the slot.
                val slot = MsAdSlot.Builder()
                    .setPid(slotId)
                    .setFetchCount(1)
                    .build()
                // The loader is built with an Activity, so a plain Context fails here with 1357006
                // and no load is attempted.
                if (context !is Activity) {
                    callback.onTaskFailure(
                        MSInterstitialTaskResult.withError(
                            pos = insertedPos,
                            ad = ad,
                            code = 1357006,
                            msg = "context is not activity"
                        )
                    )
                    trackFillResult(false, currentTimeMillis,
                        1357006)
                    return@post
                }
                interstitialAdLoader = InterstitialAdLoader(context as Activity, slot, object : InterstitialAdEventListener {
                    override fun onAdError(errorInfo: AdErrorInfo?) {
                        AdLog.e(
                            "${MSInterstitialTask.TAG}",
                            "美数插屏广告onAdError：${errorInfo?.code}  ${errorInfo?.errorType}  ${errorInfo?.message}"
                        )
                        // Tracking is skipped for a null ad, but the failure callback below still
                        // fires.
                        ad?.let {
                            AdTracker.trackEventMap(
                                "ad-77", hashMapOf(
                                    "ad_source" to it.adSource.toString(),
                                    "slotId" to it.slotId,
                                    "adCategory" to it.category,
                                    "location" to it.location,
                                    "req_id" to it.localReqId,
                                    "req_uid" to it.reqUid,
                                    "ext" to AdTrackerUtil.genExtForErrorForReward(
                                        1357002,
                                        "",
                                        it
                                    )
                                )
                            )
                        }
                        callback.onTaskFailure(
                            MSInterstitialTaskResult.withError(
                                pos = insertedPos,
                                ad = ad,
                                code = 1357002,
                                msg = "onAdError：${errorInfo?.code}  ${errorInfo?.errorType}  ${errorInfo?.message}"
                            )
                        )
                        trackFillResult(false, currentTimeMillis,
                            1357002)
                    }

                    override fun onAdReady(interstitialAd: InterstitialAd?) {
                        AdLog.d(
                            "${MSInterstitialTask.TAG}",
                            "美数插屏广告onAdReady"
                        )
                        // A missing ad or a missing or non-numeric ecpm is treated as "0".
                        val ecpm = interstitialAd?.data?.ecpm ?: "0"
                        // Worked example: "12.7" becomes 12.7 and then 12, since toInt drops the
                        // fraction. A non-numeric string such as "abc" becomes 0.
                        val price = (ecpm.toBigDecimalOrNull() ?: BigDecimal.ZERO).toInt()
                        // Only prices accepted by isValidSdkAd count as a fill. Otherwise the task
                        // fails with 1357010 even though the SDK returned an ad.
                        if (ad.isValidSdkAd(price)) {
                            AdLog.d(
                                "${MSInterstitialTask.TAG}",
                                "美数插屏广告价格合法，填充成功"
                            )
                            // The price is written onto the AdInfo before onTaskSuccess, so the
                            // callback receives the updated AdInfo.
                            setECPMToAD(ad, price)
                            callback.onTaskSuccess(
                                MSInterstitialTaskResult.withSuccess(
                                    pos = insertedPos,
                                    msInterstitialAd = interstitialAd,
                                    interstitialAdLoader = interstitialAdLoader,
                                    ad = ad,
                                    extra = extra
                                )
                            )
                            // With a null ad, neither the "ad-66" event nor the successful fill
                            // result is tracked. The success callback has already fired.
                            ad?.let {
                                AdTracker.trackEventMap(
                                    "ad-66", hashMapOf(
                                        "ad_source" to it.adSource.toString(),
                                        "slotId" to it.slotId,
                                        "req_uid" to it.reqUid,
                                        "adCategory" to it.category,
                                        "location" to it.location,
                                        "req_id" to it.localReqId,
                                        "ext" to AdTrackerUtil.genExtForBidPriceForReward(it)
                                    )
                                )
                                trackFillResult(true, currentTimeMillis)
                            }
                        } else {
                            AdLog.d(
                                "${MSInterstitialTask.TAG}",
                                "美数插屏广告价格为0，填充不成功"
                            )
                            callback.onTaskFailure(
                                MSInterstitialTaskResult.withError(
                                    pos = insertedPos,
                                    ad = ad,
                                    code = 1357010,
                                    msg = ""
                                )
                            )
                            // Here the fill failure is tracked only inside the null check, unlike
                            // the onAdError branch, which tracks it regardless.
                            ad?.let {
                                AdTracker.trackEventMap(
                                    "ad-77", hashMapOf(
                                        "ad_source" to it.adSource.toString(),
                                        "slotId" to it.slotId,
                                        "adCategory" to it.category,
                                        "location" to it.location,
                                        "req_id" to it.localReqId,
                                        "req_uid" to it.reqUid,
                                        "ext" to AdTrackerUtil.genExtForErrorForReward(
                                            1357010,
                                            "",
                                            it
                                        )
                                    )
                                )
                                trackFillResult(false, currentTimeMillis,
                                    1357010)
                            }
                        }
                    }
                })
                // Starts the request. The result arrives later through onAdError or onAdReady on
                // the listener above.
                interstitialAdLoader?.loadAd()
            } else {
                // SDK not initialized
                callback.onTaskFailure(
                    MSInterstitialTaskResult.withError(
                        pos = insertedPos,
                        ad = ad,
                        code = 1357003,
                        msg = null
                    )
                )
                // Nothing is retried when the SDK is not yet initialized. The task simply fails
                // with 1357003.
                trackFillResult(false, currentTimeMillis,
                    1357003)
            }
        }
    }

    /**
     * Falls back to -1 when no AdInfo is attached.
     */
    override fun getAdSource(): Int {
        return ad?.adSource ?: -1
    }

    /**
     * Returns the fixed TAG for every category, while the log tag built in execute includes the
     * category.
     */
    override fun getName() = TAG

    companion object {
        const val TAG = "MSInterstitialTask"
    }
}
