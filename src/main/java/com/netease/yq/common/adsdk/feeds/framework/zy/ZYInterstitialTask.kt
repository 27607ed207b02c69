/*
 * Loads one interstitial ad from the octopus SDK and reports it to the task callback, either as a
 * success result wrapping the loaded ad or as a failure carrying one of four fixed codes. execute
 * checks the slot id on the caller's thread, then posts creation and loading to the main looper,
 * where the SDK listener drives the rest. Every SDK event is logged and forwarded to
 * zyInterstitialAdListeners, the list a success result also carries, so callers can follow later
 * events. Fill outcomes go through trackFillResult with the start time taken in execute.
 */
package com.netease.yq.common.adsdk.feeds.framework.zy

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.netease.yq.common.adsdk.ad.AdInfo
import com.netease.yq.common.adsdk.aggregation.AdTrackerUtil
import com.netease.yq.common.adsdk.dsp.octopus.ZYAdManager
import com.netease.yq.common.adsdk.feeds.framework.PageWork
import com.netease.yq.common.adsdk.feeds.framework.Task
import com.netease.yq.common.adsdk.feeds.framework.ext.isValidSdkAd
import com.netease.yq.common.adsdk.feeds.framework.ext.setECPMToAD
import com.netease.yq.common.adsdk.tools.log.AdLog
import com.netease.yq.common.adsdk.tools.log.AdType
import com.netease.yq.common.adsdk.track.AdTracker
import com.octopus.ad.InterstitialAd
import com.octopus.ad.InterstitialAdListener
import org.json.JSONObject

/**
 * slotId selects the SDK placement and must be non-empty; extra is handed unchanged to the success
 * result.
 */
class ZYInterstitialTask(
    context: Context,
    category: String?,
    insertedPos: Int,
    ad: AdInfo?,
    private val slotId: String?,
    logger: PageWork.Logger,
    private val extra: JSONObject?
) : Task(context, category, insertedPos, ad, logger) {

    companion object {
        const val TAG = "ZYInterstitialTask"
    }

    /**
     * Assigned on the main thread just before loadAd, so onAdLoaded can read its price; stays null
     * if the slot id is empty or the SDK is not initialized.
     */
    internal var zyInterstitialAd: InterstitialAd? = null
    /**
     * SDK events are forwarded to whatever list this field holds when the event arrives, and a
     * success result receives this same list object, so listeners added later still get show,
     * click and close events.
     */
    internal var zyInterstitialAdListeners = arrayListOf<InterstitialAdListener>()

    // The ad is created and loaded on the main thread
    private val handler = Handler(Looper.getMainLooper())

    /**
     * Returns at once; apart from the empty slot id case, the callback fires later, from the
     * posted block or from the SDK listener.
     */
    override fun execute(callback: Callback) {
        val tag = "$TAG-$category"
        // Taken before the post, so the tracked duration includes the wait for the main thread.
        val beginTime = System.currentTimeMillis()
        // A null or empty slot id fails synchronously with 1357001 before anything is posted, and
        // no listener is notified.
        if (slotId.isNullOrEmpty()) {
            callback.onTaskFailure(
                ZYInterstitialTaskResult.withError(
                    insertedPos,
                    ad,
                    1357001,
                    null
                )
            )
            trackFillResult(false, beginTime, 1357001)
            return
        }
        logger.i(
            AdType.ZY,
            tag,
            "slotId:$slotId initialized:${ZYAdManager.isInitialized()}"
        )
        handler.post {
            // Initialization is checked again when the block runs, so the state logged above may
            // differ from the one acted on.
            if (ZYAdManager.isInitialized()) {
                zyInterstitialAd = InterstitialAd(context, slotId, object : InterstitialAdListener {
                    override fun onAdCacheLoaded(p0: Boolean) {
                        AdLog.d(tag, "章鱼插屏onAdCacheLoaded")
                        zyInterstitialAdListeners.forEach {
                            it.onAdCacheLoaded(p0)
                        }
                    }

                    override fun onAdClicked() {
                        AdLog.d(tag, "章鱼插屏onAdClicked")
                        zyInterstitialAdListeners.forEach {
                            it.onAdClicked()
                        }
                    }

                    override fun onAdClosed() {
                        AdLog.d(tag, "章鱼插屏onAdClosed")
                        zyInterstitialAdListeners.forEach {
                            it.onAdClosed()
                        }
                    }

                    // The listeners receive the SDK's own code errorCode, while the task callback
                    // receives 1357002 with errorCode in its message.
                    override fun onAdFailedToLoad(errorCode: Int) {
                        AdLog.d(tag, "章鱼插屏onAdFailedToLoad")
                        // The event is tracked only when ad info exists; callback and listeners
                        // are notified either way.
                        ad?.let {
                            AdTracker.trackEventMap("ad-77", hashMapOf<String, String>().apply {
                                this["ad_source"] = it.adSource.toString()
                                this["slotId"] = it.slotId
                                this["adCategory"] = it.category
                                this["location"] = it.location
                                this["req_id"] = it.localReqId
                                this["req_uid"] = it.reqUid
                                this["ext"] = AdTrackerUtil.genExtForErrorForReward(
                                    1357002, "", it
                                )
                            })
                        }
                        callback.onTaskFailure(
                            ZYInterstitialTaskResult.withError(
                                insertedPos,
                                ad,
                                1357002,
                                "加载失败$errorCode"
                            )
                        )
                        trackFillResult(
                            false,
                            beginTime,
                            1357002
                        )
                        // Listeners hear of the error only after the failure result has been
                        // delivered and tracked.
                        zyInterstitialAdListeners.forEach {
                            it.onAdFailedToLoad(errorCode)
                        }
                    }

                    override fun onAdLoaded() {
                        AdLog.d(tag, "章鱼插屏onAdLoaded")
                        // Price falls back to 0 without an ad object; then the check below already
                        // fails on its first condition.
                        val price = zyInterstitialAd?.price ?: 0
                        // A load counts only when the ad object exists and isValidSdkAd accepts
                        // the price; otherwise it becomes a 1357000 failure.
                        if (zyInterstitialAd != null && ad.isValidSdkAd(price)) {
                            // The price is stored in ad before the tracking event and success
                            // result are built from it.
                            ad.setECPMToAD(price)
                            ad?.let {
                                AdTracker.trackEventMap("ad-66", hashMapOf<String, String>().apply {
                                    this["ad_source"] = it.adSource.toString()
                                    this["slotId"] = it.slotId
                                    this["req_uid"] = it.reqUid
                                    this["adCategory"] = it.category
                                    this["location"] = it.location
                                    this["req_id"] = it.localReqId
                                    this["ext"] = AdTrackerUtil.genExtForBidPriceForReward(it)
                                })
                                // Inside the null check, so success tracking is skipped when ad is
                                // null while the callback below still fires.
                                trackFillResult(true, beginTime)
                            }
                            callback.onTaskSuccess(
                                ZYInterstitialTaskResult.withSuccess(
                                    insertedPos, zyInterstitialAd, zyInterstitialAdListeners, ad, extra
                                )
                            )
                            // Listeners get onAdLoaded only after the task callback has received
                            // the result.
                            zyInterstitialAdListeners.forEach {
                                it.onAdLoaded()
                            }
                        } else {
                            ad?.let {
                                AdTracker.trackEventMap("ad-77", hashMapOf<String, String>().apply {
                                    this["ad_source"] = it.adSource.toString()
                                    this["slotId"] = it.slotId
                                    this["adCategory"] = it.category
                                    this["location"] = it.location
                                    this["req_id"] = it.localReqId
                                    this["req_uid"] = it.reqUid
                                    this["ext"] = AdTrackerUtil.genExtForErrorForReward(
                                        1357000, "", it
                                    )
                                })
                            }
                            trackFillResult(
                                false,
                                beginTime,
                                1357000
                            )
                            callback.onTaskFailure(
                                ZYInterstitialTaskResult.withError(
                                    insertedPos,
                                    ad,
                                    1357000,
                                    null
                                )
                            )
                            // Listeners see the same 1357000 code as the callback, not an SDK
                            // error code.
                            zyInterstitialAdListeners.forEach {
                                it.onAdFailedToLoad(1357000)
                            }
                        }
                    }

                    override fun onAdShown() {
                        AdLog.d(tag, "章鱼插屏onAdShown")
                        zyInterstitialAdListeners.forEach {
                            it.onAdShown()
                        }
                    }
                })
                // Called only after the field is assigned, so onAdLoaded can read the price.
                zyInterstitialAd!!.loadAd()
            } else {
                // Without SDK initialization no ad object is created, the callback fails with
                // 1357003, and no listener is notified.
                callback.onTaskFailure(
                    ZYInterstitialTaskResult.withError(
                        insertedPos,
                        ad,
                        1357003,
                        null
                    )
                )
                trackFillResult(
                    false,
                    beginTime,
                    1357003
                )
            }
        }
    }

    /**
     * Falls back to -1 when there is no ad info.
     */
    override fun getAdSource(): Int = ad?.adSource ?: -1

    override fun getName(): String = TAG
}
