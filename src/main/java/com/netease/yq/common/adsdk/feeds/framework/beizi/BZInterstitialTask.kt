/*
 * Requests a BeiZi interstitial ad for one slot and turns the SDK's load callbacks into a
 * TaskResult for the feeds framework. execute first checks the slot id, then posts work to the
 * main thread. There, once BZAdManager reports it is initialized, it builds an InterstitialAd
 * whose listener decides the outcome. A loaded ad is accepted only if it passes the eCPM check.
 * Each outcome reports tracking events and a fill result before calling the Callback. The listener
 * also relays SDK events to bzInterstitialAdListeners, a list the success result shares.
 */
package com.netease.yq.common.adsdk.feeds.framework.beizi

import android.content.Context
import android.os.Handler
import android.os.Looper

import com.beizi.fusion.InterstitialAd
import com.beizi.fusion.InterstitialAdListener
import com.netease.yq.common.adsdk.ad.AdInfo
import com.netease.yq.common.adsdk.aggregation.AdTrackerUtil
import com.netease.yq.common.adsdk.dsp.beizi.BZAdManager
import com.netease.yq.common.adsdk.feeds.framework.PageWork
import com.netease.yq.common.adsdk.feeds.framework.Task
import com.netease.yq.common.adsdk.feeds.framework.ext.isValidSdkAd
import com.netease.yq.common.adsdk.feeds.framework.ext.setECPMToAD
import com.netease.yq.common.adsdk.tools.log.AdLog
import com.netease.yq.common.adsdk.tools.log.AdType
import com.netease.yq.common.adsdk.track.AdTracker

import org.json.JSONObject

/**
 * 倍孜Interstitial接入
 */

class BZInterstitialTask(
    context: Context,
    category: String?,
    insertedPos: Int,
    ad: AdInfo?,
    private val slotId: String?,
    logger: PageWork.Logger,
    private val extra: JSONObject?
) : Task(context, category, insertedPos, ad, logger) {
    companion object {
        const val TAG = "BZInterstitialTask"

    }

    /**
     * Set from the InterstitialAd constructor inside the posted block; the listener reads it back
     * to get the eCPM and to hand the ad to the success result.
     */
    private var bzInterstitialAd: InterstitialAd? = null
    /**
     * Relay targets for SDK events; the listener forwards each event to every entry in list order,
     * and this same list object goes into the success result.
     */
    private var bzInterstitialAdListeners = ArrayList<InterstitialAdListener>()
    /**
     * Bound to the main looper, so the SDK ad is created and loaded on the main thread whatever
     * thread execute runs on.
     */
    private val handler = Handler(Looper.getMainLooper())
    override fun getName() = "BZInterstitialTask"

    /**
     * Only the empty-slot failure reaches the Callback before execute returns; every other outcome
     * is delivered later, from the block posted to the main thread or from the SDK listener.
     */
    override fun execute(callback: Callback) {
        val tag = "${BZInterstitialTask.TAG}-$category"
        // Captured before posting, so the fill timing includes the wait for the main thread and
        // the SDK load.
        val startSlotTime = System.currentTimeMillis()
        if (slotId.isNullOrEmpty()) {
            callback.onTaskFailure(BZInterstitialTaskResult.withError(insertedPos, ad = ad, 1357001, null))
            trackFillResult(false, startSlotTime, 1357001)
            return
        }
        logger.i(
            AdType.BZ, tag, "slotId:$slotId initialized:" +
                    "${BZAdManager.isInitialized()}"
        )
        // Initialization is checked when the posted block runs, not when execute is called.
        handler.post {
            if (BZAdManager.isInitialized()) {
                bzInterstitialAd =
                    InterstitialAd(context,
                        slotId,
                        object : InterstitialAdListener {
                            override fun onAdLoaded() {
                                AdLog.d(tag, "倍孜插屏onAdLoaded")
                                // Falls back to 0 when the ad field is null, and that 0 still goes
                                // through the isValidSdkAd check below.
                                val ecpm = bzInterstitialAd?.ecpm ?: 0
                                // Accepts only when the ad object exists and isValidSdkAd approves
                                // ad at this eCPM; anything else is reported as failure code
                                // 1357000.
                                if (bzInterstitialAd != null && isValidSdkAd(ad, ecpm)) {
                                    setECPMToAD(ad, ecpm)
                                    //上报竞价填充成功
                                    ad?.let {
                                        // Bid-fill report sent as event ad-66; it and the
                                        // fill-success record happen only when ad is non-null,
                                        // while the Callback below fires either way.
                                        val map: MutableMap<String, String> = HashMap()
                                        map["ad_source"] = it.adSource.toString()
                                        map["slotId"] = it.slotId
                                        map["req_uid"] = it.reqUid
                                        map["adCategory"] = it.category
                                        map["location"] = it.location
                                        map["req_id"] = it.localReqId
                                        map["ext"] = AdTrackerUtil.genExtForBidPriceForReward(it)
                                        AdTracker.trackEventMap("ad-66", map)
                                        trackFillResult(true, startSlotTime)
                                    }
                                    // The result holds bzInterstitialAdListeners itself, not a
                                    // copy, so listeners added to it later still receive the
                                    // events this listener relays.
                                    callback.onTaskSuccess(
                                        BZInterstitialTaskResult.withSuccess(
                                            insertedPos,
                                            bzInterstitialAd,
                                            bzInterstitialAdListeners, ad, extra
                                        )
                                    )

                                    // Relayed after onTaskSuccess, so a listener added to the list
                                    // during that callback also receives onAdLoaded.
                                    for (bzInterstitialAdListener in bzInterstitialAdListeners) bzInterstitialAdListener.onAdLoaded()
                                } else {
                                    //上报请求失败
                                    ad?.let {
                                        val map: MutableMap<String, String> = HashMap()
                                        map["ad_source"] = it.adSource.toString()
                                        map["slotId"] = it.slotId
                                        map["adCategory"] = it.category
                                        map["location"] = it.location
                                        map["req_id"] = it.localReqId
                                        map["req_uid"] = it.reqUid
                                        map["ext"] = AdTrackerUtil.genExtForErrorForReward(1357000, "", it)
                                        AdTracker.trackEventMap("ad-77", map)
                                        trackFillResult(
                                            false, startSlotTime, 1357000
                                        )
                                    }
                                    callback.onTaskFailure(
                                        BZInterstitialTaskResult.withError(
                                            insertedPos, ad = ad, 1357000, null
                                        )
                                    )
                                    // Listeners get error 0 here because the SDK reported a load
                                    // rather than an error code.
                                    for (bzInterstitialAdListener in bzInterstitialAdListeners) bzInterstitialAdListener.onAdFailed(
                                        0
                                    )
                                }

                            }

                            // The tracking ext records code 1357002, the fill result gets the
                            // SDK's own error, and the Callback gets code 1357006 with the SDK
                            // error in its message.
                            override fun onAdFailed(error: Int) {
                                AdLog.d(tag, "倍孜插屏onAdFailed $error")
                                //上报请求失败
                                ad?.let {
                                    val map: MutableMap<String, String> = HashMap()
                                    map["ad_source"] = it.adSource.toString()
                                    map["slotId"] = it.slotId
                                    map["adCategory"] = it.category
                                    map["location"] = it.location
                                    map["req_id"] = it.localReqId
                                    map["req_uid"] = it.reqUid
                                    map["ext"] = AdTrackerUtil.genExtForErrorForReward(1357002, "", it)
                                    AdTracker.trackEventMap("ad-77", map)
                                    trackFillResult(false, startSlotTime, error)
                                }
                                callback.onTaskFailure(
                                    BZInterstitialTaskResult.withError(
                                        insertedPos, ad = ad, 1357006, "异常：$error"
                                    )
                                )
                                for (bzInterstitialAdListener in bzInterstitialAdListeners)
                                    bzInterstitialAdListener.onAdFailed(error)
                            }

                            override fun onAdClick() {
                                AdLog.d(tag, "倍孜插屏onAdClicked")
                                for (bzInterstitialAdListener in bzInterstitialAdListeners) bzInterstitialAdListener.onAdClick()
                            }

                            override fun onAdShown() {
                                AdLog.d(tag, "倍孜插屏onAdShown")
                                for (bzInterstitialAdListener in bzInterstitialAdListeners) bzInterstitialAdListener.onAdShown()
                            }

                            override fun onAdClosed() {
                                AdLog.d(tag, "倍孜插屏onAdClosed")
                                for (bzInterstitialAdListener in bzInterstitialAdListeners) bzInterstitialAdListener.onAdClosed()
                            }
                        }, 5000, 0
                    )
                // Starts the request; the outcome arrives only through the listener above.
                bzInterstitialAd?.loadAd()
            } else {
                // The SDK is not initialized when the posted block runs, so the task fails with
                // 1357003 without creating an ad.
                callback.onTaskFailure(BZInterstitialTaskResult.withError(insertedPos, ad = ad, 1357003, null))
                trackFillResult(false, startSlotTime, 1357003)
            }
        }
    }

    override fun getAdSource(): Int {
        // Returns -1 when no AdInfo was supplied.
        return ad?.adSource ?: -1
    }
}
