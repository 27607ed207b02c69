/*
 * Runs one feed ad request through the native ad SDK for a given slot and reports the outcome to
 * the framework's Callback as an HCTaskResult. execute first checks the slot id and whether
 * HCAdManager is initialized, and fails at once with its own code if either check does not pass;
 * otherwise it calls NativeAd.getAd and finishes from the listener. When ads load, only the first
 * one is priced and checked with isValidSdkAd; if it passes, its eCPM is written onto the AdInfo.
 * Each reported outcome calls the callback before any tracking, and the listener paths track only
 * when ad is non-null.
 */
package com.netease.yq.common.adsdk.feeds.framework.huichuan

import android.content.Context
import com.netease.yq.common.adsdk.ad.AdInfo
import com.netease.yq.common.adsdk.aggregation.AdTrackerUtil
import com.netease.yq.common.adsdk.dsp.huichuan.HCAdManager
import com.netease.yq.common.adsdk.feeds.framework.PageWork
import com.netease.yq.common.adsdk.feeds.framework.Task
import com.netease.yq.common.adsdk.feeds.framework.ext.isValidSdkAd
import com.netease.yq.common.adsdk.feeds.framework.ext.setECPMToAD
import com.netease.yq.common.adsdk.tools.log.AdLog
import com.netease.yq.common.adsdk.tools.log.AdType
import com.netease.yq.common.adsdk.track.AdTracker
import com.elravo.api.AdError
import com.elravo.api.NativeAd
import com.elravo.api.RequestInfo
import java.math.BigDecimal

/**
 * Task bound to one slotId; category, insertedPos, ad and logger go to Task and are read back from
 * there in execute.
 */
class HCTask(
    context: Context,
    category: String?,
    insertedPos: Int,
    ad: AdInfo?,
    private val slotId: String?,
    logger: PageWork.Logger
) : Task(context, category, insertedPos, ad, logger) {

    companion object {
        const val TAG = "HCTask"
    }

    /**
     * Uses TAG, which also prefixes the log lines from this class.
     */
    override fun getName(): String = TAG

    override fun execute(callback: Callback) {
        // Log label only; for example, category "news" at position 3 gives "HCTask-news-pos(3)".
        val thisName = "$TAG-$category-pos($insertedPos)"
        // Start time shared by every trackFillResult call in this run, including those made later
        // from listener methods.
        val beginSlotTime = System.currentTimeMillis()
        // A null or empty slot id fails with 1357001, and no SDK call is made.
        if (slotId.isNullOrEmpty()) {
            callback.onTaskFailure(
                HCTaskResult.withError(
                    insertedPos, ad,
                    1357001, null
                )
            )
            trackFillResult(false, beginSlotTime, 1357001)

        } else {
            logger.i(
                AdType.MS,
                thisName,
                "execute slotId:$slotId initialized:${HCAdManager.isInitialized()}"
            )

            // The request is only sent once HCAdManager reports initialization; otherwise the else
            // branch fails with 1357003.
            if (HCAdManager.isInitialized()) {

                val requestInfo = RequestInfo()
                requestInfo.needDownloadConfirm = true
                // The result comes back through this listener. Only onAdLoaded and onAdError
                // report to the callback; the other methods only log.
                NativeAd.getAd(
                    context, slotId, requestInfo,
                    object : NativeAd.AdListener {
                        override fun onDownloadStatusChanged(p0: NativeAd?, status: Int) {
                            AdLog.d(TAG, "汇川 信息流 onDownloadStatusChanged： $status")
                        }

                        override fun onAdEvent(p0: NativeAd?, eventType: Int, value: Any?) {
                            AdLog.d(TAG, "汇川 信息流  onAdEvent： $eventType  $value")
                        }

                        override fun onAdClicked(p0: NativeAd?) {
                            AdLog.d(TAG, "汇川 信息流 点击")
                        }

                        override fun onAdShown(p0: NativeAd?) {
                            AdLog.d(TAG, "汇川 信息流 曝光")
                        }

                        override fun onAdClosed(p0: NativeAd?) {
                            AdLog.d(TAG, "汇川 信息流 关闭")
                        }

                        // The whole body is inside try, so any exception thrown while handling the
                        // list ends as failure 1357006.
                        override fun onAdLoaded(icList: List<NativeAd>?) {
                            AdLog.d(TAG, "汇川 信息流 onAdLoaded")
                            try {
                                // A null or empty list goes to the 1357002 branch.
                                if (!icList.isNullOrEmpty()) {
                                    AdLog.d(TAG, "汇川 信息流 ${icList[0]}")
                                    // Only the first ad is used. Converting through BigDecimal and
                                    // then toInt drops the fraction, so 12.9 becomes 12. A value
                                    // BigDecimal rejects throws and falls to the catch.
                                    val price = BigDecimal(icList[0].price).toInt()
                                    AdLog.d(TAG, "汇川 信息流 价格=" + icList[0].price)
                                    // isValidSdkAd runs on the possibly null ad with the
                                    // whole-number price. An accepted price is written onto ad
                                    // before success is reported; a rejected one fails with
                                    // 1357000.
                                    if (ad.isValidSdkAd(price)) {
                                        ad?.setECPMToAD(price)
                                        callback.onTaskSuccess(
                                            HCTaskResult.withSuccess(
                                                insertedPos, icList[0], ad
                                            )
                                        )
                                        // Event ad-66 is the success record, with a bid-price ext.
                                        // Both it and the fill result are sent only when ad is
                                        // non-null.
                                        ad?.let { adInfo ->
                                            AdTracker.trackEventMap(
                                                "ad-66",
                                                hashMapOf<String, String>().apply {
                                                    this["ad_source"] = adInfo.adSource.toString()
                                                    this["slotId"] = adInfo.slotId
                                                    this["req_uid"] = adInfo.reqUid
                                                    this["adCategory"] = adInfo.category
                                                    this["location"] = adInfo.location
                                                    this["req_id"] = adInfo.localReqId
                                                    this["ext"] = AdTrackerUtil.genExtForBidPrice(adInfo)
                                                })

                                            trackFillResult(true, beginSlotTime)
                                        }
                                    } else {
                                        // For a rejected price, failure 1357000 is reported and
                                        // event ad-77 carries the same code and message in its
                                        // ext.
                                        callback.onTaskFailure(
                                            HCTaskResult(
                                                insertedPos, null,
                                                ad, 1357000, "汇川信息流 无效广告"
                                            )
                                        )
                                        ad?.let { adInfo ->
                                            AdTracker.trackEventMap(
                                                "ad-77",
                                                hashMapOf<String, String>().apply {
                                                    this["ad_source"] = adInfo.adSource.toString()
                                                    this["slotId"] = adInfo.slotId
                                                    this["adCategory"] = adInfo.category
                                                    this["location"] = adInfo.location
                                                    this["req_id"] = adInfo.localReqId
                                                    this["req_uid"] = adInfo.reqUid
                                                    this["ext"] = AdTrackerUtil.genExtForError(1357000, "汇川信息流 无效广告")
                                                })

                                            trackFillResult(false, beginSlotTime, 1357000)
                                        }

                                    }
                                } else {
                                    // An empty list reports failure 1357002 and is tracked like
                                    // the other failures.
                                    callback.onTaskFailure(
                                        HCTaskResult(
                                            insertedPos, null,
                                            ad, 1357002, "汇川信息流 广告数据为空"
                                        )
                                    )
                                    ad?.let { adInfo ->
                                        AdTracker.trackEventMap(
                                            "ad-77",
                                            hashMapOf<String, String>().apply {
                                                this["ad_source"] = adInfo.adSource.toString()
                                                this["slotId"] = adInfo.slotId
                                                this["adCategory"] = adInfo.category
                                                this["location"] = adInfo.location
                                                this["req_id"] = adInfo.localReqId
                                                this["req_uid"] = adInfo.reqUid
                                                this["ext"] = AdTrackerUtil.genExtForError(1357002, "汇川信息流 广告数据为空")
                                            })

                                        trackFillResult(false, beginSlotTime, 1357002)
                                    }

                                }
                            } catch (e: Exception) {
                                // Reached by anything thrown in the try, including from the
                                // callback or tracking calls, so this can run after onTaskSuccess
                                // has already been called.
                                callback.onTaskFailure(
                                    HCTaskResult(
                                        insertedPos, null,
                                        ad, 1357006, "汇川信息流 广告异常 ${e.message}"
                                    )
                                )
                                ad?.let { adInfo ->
                                    AdTracker.trackEventMap(
                                        "ad-77",
                                        hashMapOf<String, String>().apply {
                                            this["ad_source"] = adInfo.adSource.toString()
                                            this["slotId"] = adInfo.slotId
                                            this["adCategory"] = adInfo.category
                                            this["location"] = adInfo.location
                                            this["req_id"] = adInfo.localReqId
                                            this["req_uid"] = adInfo.reqUid
                                            this["ext"] = AdTrackerUtil.genExtForError(1357006, "汇川信息流 广告异常 ${e.message}")
                                        })

                                    trackFillResult(false, beginSlotTime, 1357006)
                                }

                            }
                        }

                        // A null error falls back to code 1357000 and an empty message for the
                        // result. The tracking ext gets the raw message, which may be null.
                        override fun onAdError(error: AdError?) {
                            AdLog.d(TAG, "汇川 信息流 onAdError ${error?.errorCode} ${error?.errorMessage}")
                            callback.onTaskFailure(
                                HCTaskResult(
                                    insertedPos,
                                    null,
                                    ad,
                                    error?.errorCode ?: 1357000,
                                    error?.errorMessage ?: "",
                                )
                            )
                            ad?.let { adInfo ->
                                AdTracker.trackEventMap(
                                    "ad-77",
                                    hashMapOf<String, String>().apply {
                                        this["ad_source"] = adInfo.adSource.toString()
                                        this["slotId"] = adInfo.slotId
                                        this["adCategory"] = adInfo.category
                                        this["location"] = adInfo.location
                                        this["req_id"] = adInfo.localReqId
                                        this["req_uid"] = adInfo.reqUid
                                        this["ext"] = AdTrackerUtil.genExtForError(error?.errorCode ?: 1357000, error?.errorMessage)
                                    })

                                trackFillResult(false, beginSlotTime, error?.errorCode ?: 1357000)
                            }

                        }
                    }
                )
            } else {
                // When the SDK is not initialized, the task fails with 1357003 and no request is
                // sent.
                callback.onTaskFailure(
                    HCTaskResult.withError(
                        insertedPos, ad, 1357003, null
                    )
                )
                trackFillResult(false, beginSlotTime, 1357003)
            }

        }

    }

    /**
     * Returns -1 when there is no AdInfo.
     */
    override fun getAdSource(): Int = ad?.adSource ?: -1
}
