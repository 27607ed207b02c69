/*
 * Loads one Kuaishou draw ad for a splash slot and reports it to the task callback as a
 * KSSplashDrawFeedsTaskResult. execute runs the same slot-id, initialization and load-manager
 * checks as the reward task, then passes a DrawAdListener to loadDrawAd. Unlike the reward task,
 * it sends no tracking events and records no fill result, so every outcome is only logged and
 * passed to the callback.
 */
package com.netease.yq.common.adsdk.feeds.framework.kuaishou

import android.content.Context

import com.kwad.sdk.api.KsAdSDK
import com.kwad.sdk.api.KsDrawAd
import com.kwad.sdk.api.KsLoadManager
import com.kwad.sdk.api.KsScene
import com.netease.yq.common.adsdk.ad.AdInfo
import com.netease.yq.common.adsdk.aggregation.AggregationAdUtil
import com.netease.yq.common.adsdk.dsp.kuaishou.KSAdManager
import com.netease.yq.common.adsdk.feeds.framework.PageWork
import com.netease.yq.common.adsdk.feeds.framework.Task
import com.netease.yq.common.adsdk.feeds.framework.ext.isValidSdkAd
import com.netease.yq.common.adsdk.feeds.framework.ext.setECPMToAD
import com.netease.yq.common.adsdk.tools.log.AdType

import java.math.BigDecimal
import java.math.RoundingMode

import org.json.JSONObject

class KSSplashDrawFeedsTask(context: Context,
                            category: String?,
                            insertedPos: Int,
                            ad: AdInfo?,
                            val slotId: String?,
                            extra: JSONObject?,
                            logger: PageWork.Logger) : Task(context, category, insertedPos, ad, logger) {

    companion object {
        const val TAG = "KSSplashDrawFeedsTask"
    }

    /**
     * Set to the first loaded ad before the validity check, so it keeps that ad even when the ad
     * is then rejected.
     */
    private var ksDrawAd: KsDrawAd? = null

    /**
     * The first value of the splash setting parsed from extra at construction; here it only feeds
     * the log tag.
     */
    private val hotBoot = AggregationAdUtil.parseSplashSetting(extra).first

    override fun execute(callback: Callback) {
        val taskName = "$TAG-$category-pos($insertedPos)-hotBoot($hotBoot)"
        // A null or empty slot fails with 1357001 and no message, before anything is logged.
        if (slotId.isNullOrEmpty()) {
            callback.onTaskFailure(KSSplashDrawFeedsTaskResult.withError(insertedPos, ad, 1357001, null))
            return
        }
        logger.i(AdType.KS, taskName, "execute slotId:$slotId initialized:${KSAdManager.isInitialized()}")
        val initialized = KSAdManager.isInitialized()
        if (!initialized) {
            val initErr = "快手开屏draw信息流 广告未初始化"
            callback.onTaskFailure(KSSplashDrawFeedsTaskResult.withError(insertedPos, ad, 1357003, initErr))
            return
        }
        // The slot id must parse as a Long to build the SDK scene.
        val scene = KsScene.Builder(slotId.toLong()).build()
        val loadManager = KsAdSDK.getLoadManager()
        if (loadManager == null) {
            val errorMsg = "快手开屏draw信息流 广告加载对象未空"
            callback.onTaskFailure(KSSplashDrawFeedsTaskResult.withError(insertedPos, ad, 1357000, errorMsg))
            return
        }
        loadManager.loadDrawAd(scene, object : KsLoadManager.DrawAdListener{
            override fun onError(code: Int, msg: String?) {
                logger.i(AdType.KS, taskName, "快手draw信息流开屏 onError $code $msg")
                // Every SDK error code is reported as 1357000, with the SDK code and message kept
                // only in the message text.
                callback.onTaskFailure(KSSplashDrawFeedsTaskResult.withError(insertedPos, ad, 1357000, "code=$code msg=$msg"))
            }

            override fun onDrawAdLoad(videoAdList: MutableList<KsDrawAd>?) {
                logger.i(AdType.KS, taskName, "快手draw信息流开屏 onNativeAdLoad")
                try {
                    if (videoAdList != null && videoAdList.size > 0) {
                        ksDrawAd = videoAdList[0]
                        val ksDrawAd = ksDrawAd!!
                        val ecpm = ksDrawAd.ecpm
                        // The Int ECPM is checked by isValidSdkAd and written to ad only if that
                        // check passes; an invalid ad fails with 1357000.
                        val ecpmFloor = BigDecimal(ecpm).toInt()
                        if (isValidSdkAd(ad, ecpmFloor)) {
                            ad?.setECPMToAD(ecpmFloor)
                            callback.onTaskSuccess(KSSplashDrawFeedsTaskResult.withSuccess(insertedPos, ksDrawAd, ad).apply {
                                // Floors the ECPM divided by 100 to two decimals, so an ecpm of
                                // 1234 gives 12.34 and 1299 gives 12.99.
                                bidPrice = BigDecimal(ecpm).divide(BigDecimal("100"), 2, RoundingMode.FLOOR)
                            })
                        } else {
                            callback.onTaskFailure(KSSplashDrawFeedsTaskResult.withError(insertedPos, ad, 1357000,
                                "快手开屏draw信息流 广告对象无效"))
                        }
                    } else {
                        // A null or empty list fails with 1357002.
                        callback.onTaskFailure(KSSplashDrawFeedsTaskResult.withError(insertedPos, ad, 1357002,
                            "快手开屏draw信息流 广告数据为空"))
                    }
                } catch (e: Exception) {
                    // Any exception while reading or pricing the ad becomes a 1357006 failure,
                    // with the exception message in the text.
                    callback.onTaskFailure(KSSplashDrawFeedsTaskResult.withError(insertedPos, ad, 1357006,
                        "快手开屏draw信息流 广告异常 ${e.message}"))
                }
            }


        })
    }

    override fun getName(): String {
        return "KSSplashDrawFeedsTask-$slotId"
    }

    override fun getAdSource(): Int {
        return ad?.adSource ?: -1
    }

    override fun getSdkSlotId(): String? {
        return slotId
    }

}
