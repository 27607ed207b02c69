/*
 * Loads one Sigmob reward video ad for a feed slot and reports the outcome to a Task.Callback.
 * execute checks the slot id and SDK initialization, then builds a WindRewardVideoAd. It registers
 * a listener that logs every SDK event and forwards it to each entry of
 * windRewardVideoAdListeners. A load success goes to onLoadSuccessAd, which checks the eCPM and
 * hands the callback a success result holding the ad and that same listener list. Every failure
 * path instead gives an error result with a numeric code. onFillingSuccess and onFillingFailure
 * send tracking events built from the AdInfo when one is present.
 */
package com.netease.yq.common.adsdk.feeds.framework.sigmob

import android.content.Context
import android.text.TextUtils
import com.netease.yq.common.adsdk.YQAdSdk
import com.netease.yq.common.adsdk.ad.AdInfo
import com.netease.yq.common.adsdk.aggregation.AdTrackerUtil
import com.netease.yq.common.adsdk.dsp.sigmob.SigmobAdManager
import com.netease.yq.common.adsdk.feeds.framework.PageWork
import com.netease.yq.common.adsdk.feeds.framework.Task
import com.netease.yq.common.adsdk.feeds.framework.ext.isValidSdkAd
import com.netease.yq.common.adsdk.feeds.framework.ext.setECPMToAD
import com.netease.yq.common.adsdk.tools.log.AdLog
import com.netease.yq.common.adsdk.tools.log.AdType
import com.netease.yq.common.adsdk.track.AdTracker
import com.sigmob.windad.WindAdError
import com.sigmob.windad.rewardVideo.WindRewardAdRequest
import com.sigmob.windad.rewardVideo.WindRewardInfo
import com.sigmob.windad.rewardVideo.WindRewardVideoAd
import com.sigmob.windad.rewardVideo.WindRewardVideoAdListener
import java.math.BigDecimal
import java.math.RoundingMode
import org.json.JSONObject

class SigmobRewardTask(context: Context, category: String?, insertedPos: Int, ad: AdInfo?, slotId: String?, logger: PageWork.Logger, extra: JSONObject?) :
    Task(context, category, insertedPos, ad, logger) {
    /**
     * Null until execute reaches the load step; onLoadSuccessAd reads its eCPM and passes it on in
     * the success result. Each execute call replaces it with a new instance.
     */
    private var windRewardVideoAd: WindRewardVideoAd? = null
    val slotId: String?
    private val extra: JSONObject?
    private val windRewardVideoAdListeners: ArrayList<WindRewardVideoAdListener>

    init {
        windRewardVideoAdListeners = ArrayList()
        this.slotId = slotId
        this.extra = extra
    }

    override fun execute(callback: Task.Callback) {
        // Log tag; for example, category "feed" and insertedPos 3 give
        // "SigmobRewardTask-feed-pos(3)".
        val tag = "$TAG-$category-pos($insertedPos)"
        // Passed to every trackFillResult call below, so each tracked outcome is measured from
        // this moment.
        val beginSlotTime = System.currentTimeMillis()
        // A null or empty slot id fails at once with code 1357001, before any SDK object is
        // created. The return keeps the request from being built.
        if (TextUtils.isEmpty(slotId)) {
            onFillingFailure(1357001, "")
            callback.onTaskFailure(SigmobRewardTaskResult.Companion.withError(context, insertedPos, ad, 1357001, null))
            trackFillResult(false, beginSlotTime, 1357001)
            return
        }
        logger.i(AdType.SIGMOB, tag, "execute slotId:" + slotId + " initialized:" + SigmobAdManager.isInitialized())
        // Without an initialized SDK the task fails with code 1357003. Only the callback and
        // trackFillResult are told here; onFillingFailure is not called.
        if (!SigmobAdManager.isInitialized()) {
            callback.onTaskFailure(SigmobRewardTaskResult.Companion.withError(context, insertedPos, ad, 1357003, null))
            trackFillResult(false, beginSlotTime, 1357003)

            return
        }
        // The request carries the slot id and the configured user id; the third argument is null.
        val rewardAdRequest = WindRewardAdRequest(slotId, YQAdSdk.sConfig.userId, null)
        rewardAdRequest.setEnableKeepOn(true)
        rewardAdRequest.setEnableScreenLockDisPlayAd(false)
        windRewardVideoAd = WindRewardVideoAd(rewardAdRequest)
        // The listener is attached before loadAd below, so it is in place for every load callback.
        // Each override logs the event and forwards it unchanged to the shared listener list.
        windRewardVideoAd!!.setWindRewardVideoAdListener(object : WindRewardVideoAdListener {
            // Listeners get the load event first; only after that is the ad checked and the
            // callback told.
            override fun onRewardAdLoadSuccess(placementId: String?) {
                logger.i(AdType.SIGMOB, tag, "Sigmob激励广告 onRewardAdLoadSuccess")
                for (listener in windRewardVideoAdListeners) {
                    listener.onRewardAdLoadSuccess(placementId)
                }
                onLoadSuccessAd(callback, tag, beginSlotTime)
            }

            override fun onRewardAdPreLoadSuccess(placementId: String?) {
                logger.i(AdType.SIGMOB, tag, "Sigmob激励广告 onRewardAdPreLoadSuccess")

                for (listener in windRewardVideoAdListeners) {
                    listener.onRewardAdPreLoadSuccess(placementId)
                }
            }

            override fun onRewardAdPreLoadFail(placementId: String?) {
                logger.i(AdType.SIGMOB, tag, "Sigmob激励广告 onRewardAdPreLoadFail")
                for (listener in windRewardVideoAdListeners) {
                    listener.onRewardAdPreLoadFail(placementId)
                }
            }

            // A load error is reported as code 1357006, with the SDK error code and message joined
            // by a space, e.g. "40001 timeout". A null error gives "null null". The callback and
            // tracker are told before the listeners.
            override fun onRewardAdLoadError(windAdError: WindAdError?, placementId: String?) {
                logger.i(AdType.SIGMOB, tag, "Sigmob激励广告 onRewardAdLoadError " + windAdError?.errorCode + " " + windAdError?.message)

                onFillingFailure(1357006, windAdError?.errorCode.toString() + " " + windAdError?.message)
                callback.onTaskFailure(SigmobRewardTaskResult.Companion.withError(context, insertedPos, ad, 1357006, windAdError?.errorCode.toString() + " " + windAdError?.message))
                trackFillResult(false, beginSlotTime, 1357006)

                for (listener in windRewardVideoAdListeners) {
                    listener.onRewardAdLoadError(windAdError, placementId)
                }
            }

            override fun onRewardAdPlayStart(placementId: String?) {
                logger.i(AdType.SIGMOB, tag, "Sigmob激励广告 onRewardAdPlayStart")
                for (listener in windRewardVideoAdListeners) {
                    listener.onRewardAdPlayStart(placementId)
                }
            }

            override fun onRewardAdPlayEnd(placementId: String?) {
                logger.i(AdType.SIGMOB, tag, "Sigmob激励广告 onRewardAdPlayEnd")
                for (listener in windRewardVideoAdListeners) {
                    listener.onRewardAdPlayEnd(placementId)
                }
            }

            override fun onRewardAdPlayError(windAdError: WindAdError?, placementId: String?) {
                logger.i(AdType.SIGMOB, tag, "Sigmob激励广告 onRewardAdPlayError " + windAdError?.errorCode + " " + windAdError?.message)
                for (listener in windRewardVideoAdListeners) {
                    listener.onRewardAdPlayError(windAdError, placementId)
                }
            }

            override fun onRewardAdClosed(placementId: String?) {
                logger.i(AdType.SIGMOB, tag, "Sigmob激励广告 onRewardAdClosed")
                for (listener in windRewardVideoAdListeners) {
                    listener.onRewardAdClosed(placementId)
                }
            }

            override fun onRewardAdClicked(placementId: String?) {
                logger.i(AdType.SIGMOB, tag, "Sigmob激励广告 onRewardAdClicked")
                for (listener in windRewardVideoAdListeners) {
                    listener.onRewardAdClicked(placementId)
                }
            }

            override fun onRewardAdRewarded(rewardInfo: WindRewardInfo?, placementId: String?) {
                logger.i(AdType.SIGMOB, tag, "Sigmob激励广告 onRewardAdRewarded")
                for (listener in windRewardVideoAdListeners) {
                    listener.onRewardAdRewarded(rewardInfo, placementId)
                }
            }
        })

        // The load outcome arrives only through the listener callbacks above.
        windRewardVideoAd?.loadAd()
    }

    /**
     * Turns a loaded ad into a success or a failure for the callback, based on its eCPM. Any
     * exception, such as an eCPM that BigDecimal cannot parse or that is missing, ends in the
     * catch block with code 1357006.
     */
    private fun onLoadSuccessAd(callback: Task.Callback, tag: String, beginSlotTime: Long) {
        try {
            AdLog.d(TAG, "Sigmob激励广告 onLoadSuccessAd ecmp=" + windRewardVideoAd?.ecpm)
            val ecpm = BigDecimal(
                windRewardVideoAd?.ecpm
            )
            // The eCPM is truncated to an Int both for the validity check and for setECPMToAD; for
            // example, 1234.9 becomes 1234.
            if (ad.isValidSdkAd(ecpm.toInt())) {
                logger.i(AdType.SIGMOB, tag, "Sigmob激励广告 onLoadSuccessAd 有效广告")
                ad?.setECPMToAD(ecpm.toInt())

                val sigmobRewardTaskResult = SigmobRewardTaskResult.Companion.withSuccess(context, insertedPos, windRewardVideoAd, windRewardVideoAdListeners, ad)
                // The eCPM is divided by 100 and rounded down to two decimals: eCPM 1234.567 gives
                // 12.34567, stored as 12.34.
                sigmobRewardTaskResult.bidPrice =
                    ecpm.divide(BigDecimal("100"), 2, RoundingMode.FLOOR)

                // The callback gets the result before the fill-success event is tracked.
                callback.onTaskSuccess(sigmobRewardTaskResult)
                onFillingSuccess()
                trackFillResult(true, beginSlotTime)
            } else {
                // An ad rejected by isValidSdkAd fails with code 1357002 even though the SDK
                // loaded it.
                logger.i(AdType.SIGMOB, tag, "Sigmob激励广告 onLoadSuccessAd 无效广告")

                onFillingFailure(1357002, "Sigmob激励广告 无效广告")
                callback.onTaskFailure(SigmobRewardTaskResult.Companion.withError(context, insertedPos, ad, 1357002, "Sigmob激励广告 无效广告"))
                trackFillResult(false, beginSlotTime, 1357002)
            }
        } catch (e: Exception) {
            logger.i(AdType.SIGMOB, tag, "Sigmob激励广告 onLoadSuccessAd 异常 " + e.message)
            onFillingFailure(1357006, "Sigmob激励广告 异常 " + e.message)
            callback.onTaskFailure(SigmobRewardTaskResult.Companion.withError(context, insertedPos, ad, 1357006, "Sigmob激励广告 异常 " + e.message))
            trackFillResult(false, beginSlotTime, 1357006)
        }
    }

    /**
     * Returns -1 when there is no AdInfo.
     */
    override fun getAdSource(): Int = if (ad != null) ad!!.adSource else -1

    override fun getName(): String = "SigmobRewardTask-$slotId"

    override fun getSdkSlotId(): String? = slotId

    /**
     * Sends event "ad-66" with the ad's identifiers and an ext built from the AdInfo; it does
     * nothing when ad is null. It runs after setECPMToAD, so the ad already carries the truncated
     * eCPM.
     */
    fun onFillingSuccess() {
        if (ad != null) {
            val tmp: MutableMap<String, String> = HashMap()
            tmp["ad_source"] = ad!!.adSource.toString()
            tmp["slotId"] = ad!!.slotId
            tmp["req_uid"] = ad!!.reqUid
            tmp["adCategory"] = ad!!.category
            tmp["location"] = ad!!.location
            tmp["req_id"] = ad!!.localReqId
            tmp["ext"] = AdTrackerUtil.genExtForBidPrice(ad!!)
            AdTracker.trackEventMap("ad-66", tmp)
        }
    }

    /**
     * Sends the same identifier fields as onFillingSuccess, but as "ad-77" with an ext built from
     * the code and message. It also does nothing without an AdInfo.
     */
    fun onFillingFailure(code: Int, errorMsg: String) {
        if (ad != null) {
            val tmp: MutableMap<String, String> = HashMap()
            tmp["ad_source"] = ad!!.adSource.toString()
            tmp["slotId"] = ad!!.slotId
            tmp["adCategory"] = ad!!.category
            tmp["location"] = ad!!.location
            tmp["req_id"] = ad!!.localReqId
            tmp["req_uid"] = ad!!.reqUid
            tmp["ext"] = AdTrackerUtil.genExtForError(code, errorMsg)
            AdTracker.trackEventMap("ad-77", tmp)
        }
    }

    companion object {
        const val TAG: String = "SigmobRewardTask"
    }
}
