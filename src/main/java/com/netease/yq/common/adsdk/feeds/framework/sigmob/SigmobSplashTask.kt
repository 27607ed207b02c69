/*
 * Loads one Sigmob splash ad for a slot and reports the outcome to a Task callback. execute checks
 * the slot id and whether the Sigmob SDK is initialized. It then builds a WindSplashAD whose
 * listener does the work. On load, the listener reads the eCPM, validates the ad and returns a
 * SigmobSplashTaskResult that carries the ad object and the listener list. On show and click, it
 * records tracking events. Every SDK event is then forwarded to the listeners in
 * windSplashADListeners, the same list handed to the success result.
 */
package com.netease.yq.common.adsdk.feeds.framework.sigmob

import android.content.Context
import com.netease.yq.common.adsdk.YQAdSdk
import com.netease.yq.common.adsdk.ad.AdInfo
import com.netease.yq.common.adsdk.ad.document.AdMonitorParam
import com.netease.yq.common.adsdk.aggregation.AdTrackerUtil
import com.netease.yq.common.adsdk.aggregation.AggregationAdUtil
import com.netease.yq.common.adsdk.dsp.sigmob.SigmobAdManager
import com.netease.yq.common.adsdk.feeds.framework.PageWork
import com.netease.yq.common.adsdk.feeds.framework.Task
import com.netease.yq.common.adsdk.feeds.framework.ext.isValidSdkAd
import com.netease.yq.common.adsdk.feeds.framework.ext.setECPMToAD
import com.netease.yq.common.adsdk.feeds.framework.ext.toJsonObject
import com.netease.yq.common.adsdk.log.AdCoreLog
import com.netease.yq.common.adsdk.log.AdEventType
import com.netease.yq.common.adsdk.tools.hook.SdkAdClickProcess
import com.netease.yq.common.adsdk.tools.log.AdLog
import com.netease.yq.common.adsdk.tools.log.AdType
import com.netease.yq.common.adsdk.track.AdNewTracker
import com.netease.yq.common.adsdk.track.AdTracker
import com.netease.yq.common.adsdk.track.ColdBootUtils
import com.sigmob.windad.Splash.WindSplashAD
import com.sigmob.windad.Splash.WindSplashADListener
import com.sigmob.windad.Splash.WindSplashAdRequest
import com.sigmob.windad.WindAdError
import java.math.BigDecimal
import java.math.RoundingMode
import org.json.JSONObject

/**
 * slotId is the Sigmob placement id, and extra holds the splash settings that init parses once
 * into the three fields below.
 */
class SigmobSplashTask(
    context: Context, category: String?, insertedPos: Int, ad: AdInfo?,
    val slotId: String?, extra: JSONObject?, logger: PageWork.Logger
) : Task(context, category, insertedPos, ad, logger) {

    companion object {
        const val TAG = "SigmobSplashTask"
    }

    /**
     * First element of the parsed splash settings; it selects the boot flavour of the ext value
     * sent with show and click tracking.
     */
    private val hotBoot: Boolean
    private val waitTimeForColdBoot: Int
    private val waitTimeForHotBoot: Int

    init {
        val splashSettings = AggregationAdUtil.parseSplashSetting(extra)
        hotBoot = splashSettings.first
        waitTimeForColdBoot = splashSettings.second
        waitTimeForHotBoot = splashSettings.third
    }

    /**
     * Set by execute, then read by the load callback for the eCPM and passed into the success
     * result.
     */
    private var windSplashAD: WindSplashAD? = null

    /**
     * Starts empty and is only iterated in this class; the same instance goes into the success
     * result, and each callback below forwards its event to every listener it holds at that
     * moment.
     */
    private val windSplashADListeners = ArrayList<WindSplashADListener>()

    override fun getName(): String = "SigmobSplashTask-$slotId"

    override fun getSdkSlotId(): String? = slotId

    /**
     * Returns -1 when no AdInfo was given.
     */
    override fun getAdSource(): Int = ad?.adSource ?: -1

    /**
     * Fails at once with 1357001 for a null or empty slot id, and with 1357003 when the SDK is not
     * initialized; otherwise the result arrives later through the load callbacks of the listener
     * built here.
     */
    override fun execute(callback: Callback) {
        // Log tag combining category, position and the hot boot flag, so log lines from different
        // tasks can be told apart.
        val tag = "SigmobSplashTask-$category-pos($insertedPos)-hotBoot($hotBoot)"
        if (slotId.isNullOrEmpty()) {
            callback.onTaskFailure(
                SigmobSplashTaskResult.withError(
                    insertedPos, ad,
                    1357001, null
                )
            )
            return
        }
        logger.i(AdType.SIGMOB, tag, "execute slotId:$slotId initialized:${SigmobAdManager.isInitialized()}")

        if (SigmobAdManager.isInitialized()) {
            // The request carries the host's user id, and loadAd is called inside apply right
            // after construction.
            windSplashAD = WindSplashAD(
                WindSplashAdRequest(slotId, YQAdSdk.sConfig.userId, null)
                    .apply { setDisableAutoHideAd(true) },

                object : WindSplashADListener {
                    override fun onSplashAdLoadSuccess(placementId: String?) {

                        AdLog.e(TAG, "onSplashAdLoadSuccess  $placementId")
                        try {
                            // The SDK's eCPM is parsed into a BigDecimal; if it cannot be
                            // converted, the exception is caught below and reported as 1357006.
                            val bidPrice = BigDecimal(windSplashAD?.getEcpm())
                            // toInt drops the fraction: an eCPM of 1234.56 becomes 1234, which is
                            // the value validated and stored on the ad.
                            val ecpm = bidPrice.toInt()
                            logger.i(AdType.SIGMOB, tag, "sigmob开屏广告 onSplashAdLoadSuccess eCPM=$ecpm")
                            // isValidSdkAd decides on the integer eCPM; a rejected ad fails with
                            // 1357002 instead of reaching onTaskSuccess.
                            if (ad.isValidSdkAd(ecpm)) {
                                logger.i(AdType.SIGMOB, tag, "sigmob开屏广告加载")
                                ad?.setECPMToAD(ecpm)
                                callback.onTaskSuccess(
                                    SigmobSplashTaskResult.withSuccess(
                                        insertedPos,
                                        windSplashAD,
                                        ad,
                                        windSplashADListeners
                                    ).apply {
                                        // The result carries the price divided by 100 and floored
                                        // to two places: 1234.56 gives 12.3456, stored as 12.34.
                                        this.bidPrice = bidPrice.divide(
                                            BigDecimal("100"), 2,
                                            RoundingMode.FLOOR
                                        )
                                    })
                            } else {
                                logger.i(AdType.SIGMOB, tag, "sigmob开屏广告 无效广告")
                                callback.onTaskFailure(
                                    SigmobSplashTaskResult.withError(
                                        insertedPos,
                                        ad,
                                        1357002,
                                        "无效广告"
                                    )
                                )
                            }
                        } catch (e: Exception) {
                            AdLog.d(TAG, "sigmob开屏 onSplashAdLoadSuccess exception:${e.message}")
                            callback.onTaskFailure(
                                SigmobSplashTaskResult.withError(
                                    insertedPos,
                                    ad,
                                    1357006,
                                    "广告异常"
                                )
                            )
                        }

                        // Forwarded after the callback has been told, whether the ad was accepted,
                        // rejected or threw while being checked.
                        for (l in windSplashADListeners) {
                            l.onSplashAdLoadSuccess(placementId)
                        }
                    }

                    override fun onSplashAdLoadFail(error: WindAdError?, placementId: String?) {
                        AdLog.e(TAG, "onSplashAdLoadFail $error  $placementId")
                        // Load failures reuse code 1357006, with the SDK error's text as the
                        // message, or null when no error object came.
                        callback.onTaskFailure(
                            SigmobSplashTaskResult.withError(
                                insertedPos,
                                ad,
                                1357006,
                                error?.toString()
                            )
                        )
                        for (l in windSplashADListeners) {
                            l.onSplashAdLoadFail(error, placementId)
                        }
                    }

                    override fun onSplashAdShow(placementId: String?) {
                        AdLog.e(TAG, "onSplashAdShow  $placementId sigmob曝光")
                        // The show event's ext depends only on hotBoot, while the click event
                        // below also passes the task's ad.
                        val ext = AdTrackerUtil.genExtForBoot(hotBoot)
                        // Tracking runs only when an AdInfo exists; the listeners are notified
                        // either way.
                        ad?.apply {
                            addShow()
                            // Exposure event ad-1, keyed by the request identifiers stored on the
                            // ad.
                            AdTracker.trackEventMap("ad-1", hashMapOf<String, String>().apply {
                                put("ad_source", adSource.toString())
                                put("slotId", slotId)
                                put("adCategory", category)
                                put("location", location)
                                put("req_id", localReqId)
                                put("req_uid", reqUid)
                                put("ext", ext)
                            })
                            AdNewTracker.track311_312(this)
                            ColdBootUtils.onTrackOnAdShow()
                            AdCoreLog.i(
                                adModuleType, adSubModule,
                                AdEventType.Exposure, localReqId,
                                200, "广告曝光", adInfoJsonStr
                            )
                        }
                        for (l in windSplashADListeners) {
                            l.onSplashAdShow(placementId)
                        }

                    }

                    override fun onSplashAdClick(placementId: String?) {
                        AdLog.d(TAG, "onSplashAdClick  $placementId sigmob点击")
                        ad?.apply {
                            onClick(false)
                            // Click event ad-2, with the same keys as the exposure event.
                            AdTracker.trackEventMap("ad-2", hashMapOf<String, String>().apply {
                                put("ad_source", adSource.toString())
                                put("slotId", slotId)
                                put("adCategory", category)
                                put("location", location)
                                put("req_id", localReqId)
                                put("req_uid", reqUid)
                                put(
                                    "ext",
                                    AdTrackerUtil.genExtForBoot(hotBoot, this@SigmobSplashTask.ad)
                                )
                            })
                            AdNewTracker.track316(this)
                            AdCoreLog.i(
                                adModuleType, adSubModule,
                                AdEventType.Click, localReqId,
                                200, "广告点击成功", adInfoJsonStr
                            )
                            // An empty anonymous subclass of SdkAdClickProcess is built with a
                            // default click monitor param and the ad's JSON, and doSdkAdClick runs
                            // on it at once.
                            object : SdkAdClickProcess(
                                context, this@apply,
                                AdMonitorParam.newClickBuilder().build(),
                                AdType.SIGMOB, "ad-2",
                                mapOf(
                                    "adTypeName" to AdType.SIGMOB.toName(),
                                    "adInfo" to this@apply.toJsonObject().toString()
                                )
                            ) {}.doSdkAdClick()
                        }

                        for (l in windSplashADListeners) {
                            l.onSplashAdClick(placementId)
                        }

                    }

                    // Skip, show error and close are only logged and forwarded; none of them calls
                    // the task callback.
                    override fun onSplashAdSkip(placementId: String?) {
                        AdLog.d(TAG, "onSplashAdSkip  $placementId")
                        for (l in windSplashADListeners) {
                            l.onSplashAdSkip(placementId)
                        }
                    }

                    override fun onSplashAdShowError(error: WindAdError?, placementId: String?) {
                        AdLog.e(TAG, "onSplashAdShowError $error  $placementId")
                        for (l in windSplashADListeners) {
                            l.onSplashAdShowError(error, placementId)
                        }
                    }

                    override fun onSplashAdClose(placementId: String?) {
                        AdLog.d(TAG, "onSplashAdClose  $placementId")
                        for (l in windSplashADListeners) {
                            l.onSplashAdClose(placementId)
                        }
                    }
                }).apply { loadAd() }
        } else {
            // Without an initialized SDK no load is attempted, and the task fails with 1357003.
            callback.onTaskFailure(
                SigmobSplashTaskResult.withError(
                    insertedPos, ad,
                    1357003, null
                )
            )
        }
    }
}
