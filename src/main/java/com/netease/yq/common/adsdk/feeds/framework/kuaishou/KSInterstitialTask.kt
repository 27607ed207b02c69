/*
 * Loads one Kuaishou interstitial ad for a slot and reports the outcome to the task callback as a
 * KSInterstitialTaskResult. A missing slot id fails at once; otherwise the SDK request is posted
 * to the main thread, so the result always arrives after execute returns. Every path ends with
 * exactly one onTaskSuccess or onTaskFailure call followed by trackFillResult. Success also sends
 * an "ad-66" event, and SDK errors, rejected prices and empty results also send an "ad-77" event
 * through onFillingFailure.
 */
package com.netease.yq.common.adsdk.feeds.framework.kuaishou

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.kwad.sdk.api.KsAdSDK
import com.kwad.sdk.api.KsInterstitialAd
import com.kwad.sdk.api.KsLoadManager
import com.kwad.sdk.api.KsScene
import com.netease.yq.common.adsdk.ad.AdInfo
import com.netease.yq.common.adsdk.aggregation.AdTrackerUtil
import com.netease.yq.common.adsdk.dsp.kuaishou.KSAdManager
import com.netease.yq.common.adsdk.feeds.framework.PageWork
import com.netease.yq.common.adsdk.feeds.framework.Task
import com.netease.yq.common.adsdk.feeds.framework.ext.isValidSdkAd
import com.netease.yq.common.adsdk.feeds.framework.ext.setECPMToAD
import com.netease.yq.common.adsdk.tools.log.AdLog
import com.netease.yq.common.adsdk.tools.log.AdType
import com.netease.yq.common.adsdk.track.AdTracker
import org.json.JSONObject
import java.math.BigDecimal

/**
 * 快手 插屏
 */
class KSInterstitialTask(
    context: Context, category: String?,
    insertedPos: Int, ad: AdInfo?,
    private val slotId: String?,
    logger: PageWork.Logger,
    private val extra: JSONObject?
) : Task(context, category, insertedPos, ad, logger) {

    companion object {
        const val TAG = "KSInterstitialTask"
    }

    /**
     * Bound to the main looper, so the SDK initialization check and the load request run on the
     * main thread.
     */
    private val handler = Handler(Looper.getMainLooper())

    override fun execute(callback: Callback) {
        val logKey = "KSInterstitialTask-${category}"
        // Taken before any check, so each trackFillResult call, including the early failure,
        // reports time from this moment.
        val reqTime = System.currentTimeMillis()
        // Fails synchronously with code 1357001 before touching the SDK; unlike the later
        // failures, it sends no "ad-77" event.
        if (slotId.isNullOrEmpty()) {
            callback.onTaskFailure(
                KSInterstitialTaskResult.withError(
                    insertedPos,
                    ad,
                    1357001,
                    null
                )
            )
            trackFillResult(false, reqTime, 1357001)
            return
        }
        logger.i(
            AdType.BZ, logKey, "slotId:$slotId initialized:${KSAdManager.isInitialized()}"
        )
        handler.post {
            // Initialization is read when the posted block runs, not when execute was called; if
            // the SDK is not ready, the task fails with 1357003 and sends no "ad-77" event.
            if (KSAdManager.isInitialized()) {
                // The slot id string is parsed as a number to build the request scene.
                val scene = KsScene.Builder(slotId.toLong()).build()
                KsAdSDK.getLoadManager()
                    .loadInterstitialAd(scene, object : KsLoadManager.InterstitialAdListener {
                        // The SDK's own code and message are kept in the failure text, while the
                        // task always reports 1357006 here.
                        override fun onError(code: Int, msg: String?) {
                            AdLog.d(TAG, "快手插屏onError：" + code + " " + msg)
                            onFillingFailure(1357006, "code=$code msg=$msg")
                            callback.onTaskFailure(
                                KSInterstitialTaskResult.withError(
                                    insertedPos,
                                    ad,
                                    1357006,
                                    "异常：" + code + " " + msg
                                )
                            )
                            trackFillResult(false, reqTime, 1357006)
                        }

                        override fun onInterstitialAdLoad(ksInterstitialAds: List<KsInterstitialAd>?) {
                            AdLog.d(TAG, "快手插屏onInterstitialAdLoad")
                            // Only the first ad of a non-empty list is used; any others are
                            // ignored.
                            if (!ksInterstitialAds.isNullOrEmpty()) {
                                val ksInterstitialAd = ksInterstitialAds[0]
                                // A missing ad or eCPM becomes 0, and the value is converted to an
                                // Int price, e.g. an eCPM of 850 gives a price of 850.
                                val ecpm = ksInterstitialAd?.ecpm ?: 0
                                val price = BigDecimal(ecpm).toInt()
                                if (isValidSdkAd(ad, price)) {

                                    // 设置 eCPM 值
                                    ad?.let { setECPMToAD(it,price) }

                                    // The "ad-66" event carries the request identifiers plus a
                                    // bid-price ext derived from the AdInfo; it is skipped when
                                    // there is no AdInfo.
                                    ad?.let {
                                        val map = HashMap<String, String>()
                                        map["ad_source"] = "${it.adSource}"
                                        map["slotId"] = it.slotId
                                        map["req_uid"] = it.reqUid
                                        map["adCategory"] = it.category
                                        map["location"] = it.location
                                        map["req_id"] = it.localReqId
                                        map["ext"] = AdTrackerUtil.genExtForBidPriceForReward(it)
                                        AdTracker.trackEventMap("ad-66", map)
                                    }
                                    callback.onTaskSuccess(
                                        KSInterstitialTaskResult.withSuccess(
                                            insertedPos,
                                            ksInterstitialAd,
                                            ad,
                                            extra
                                        )
                                    )
                                    // A fill success is tracked with no error code.
                                    trackFillResult(true, reqTime)
                                } else {
                                    // A rejected price uses the same code, 1357006, as an SDK
                                    // error, so only the message tells the two apart.
                                    onFillingFailure(
                                        1357006,
                                        "价格不能为0"
                                    )
                                    callback.onTaskFailure(
                                        KSInterstitialTaskResult.withError(
                                            insertedPos,
                                            ad,
                                            1357006,
                                            "价格不能为0"
                                        )
                                    )
                                    trackFillResult(
                                        false,
                                        reqTime,
                                        1357006
                                    )
                                }
                            } else {
                                // A null or empty list is also reported as 1357006, with its own
                                // message.
                                onFillingFailure(
                                    1357006,
                                    "返回对象为空"
                                )
                                callback.onTaskFailure(
                                    KSInterstitialTaskResult.withError(
                                        insertedPos,
                                        ad,
                                        1357006,
                                        "返回对象为空"
                                    )
                                )
                                trackFillResult(
                                    false,
                                    reqTime,
                                    1357006
                                )
                            }
                        }

                        // Only logs; it neither completes the task nor tracks anything.
                        override fun onRequestResult(requestResult: Int) {
                            AdLog.d(TAG, "快手插屏onRequestResult: $requestResult")
                        }
                    })
            } else {
                callback.onTaskFailure(
                    KSInterstitialTaskResult.withError(
                        insertedPos,
                        ad,
                        1357003,
                        null
                    )
                )
                trackFillResult(false, reqTime, 1357003)
            }
        }
    }

    /**
     * Builds the "ad-77" failure event from the AdInfo's request fields; does nothing when ad is
     * null.
     */
    fun onFillingFailure(code: Int, errorMsg: String) {
        ad?.let {
            val map = HashMap<String, String>()
            map["ad_source"] = "${it.adSource}"
            map["slotId"] = it.slotId
            map["adCategory"] = it.category
            map["location"] = it.location
            map["req_id"] = it.localReqId
            map["req_uid"] = it.reqUid
            // The ext field packs the failure code and message.
            map["ext"] = AdTrackerUtil.genExtForError(code, errorMsg)
            AdTracker.trackEventMap("ad-77", map)
        }
    }

    override fun getName(): String {
        return "KSInterstitialTask"
    }

    override fun getAdSource(): Int {
        // -1 is returned when the task has no AdInfo.
        return ad?.adSource ?: -1
    }
}
