/*
 * Fetches one native ad from the HC SDK for a reward sign-in feed slot and reports the outcome to
 * the framework. execute checks the slot id and SDK initialization, then makes a request whose
 * outcome arrives only through the listener below. The listener's onAdLoaded turns the first ad's
 * price into an integer eCPM and lets the ad info decide whether the ad is usable. Every exit path
 * hands the callback an HCRewardSignInFeedsTaskResult and records the fill outcome through
 * trackFillResult. Every path except the missing-slot one also sends an ad-77 or ad-66 tracking
 * event.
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

class HCRewardSignInFeedsTask(
    context: Context,
    category: String?,
    insertedPos: Int,
    ad: AdInfo?,
    private val slotId: String?,
    logger: PageWork.Logger
) : Task(context, category, insertedPos, ad, logger) {
    companion object {
        const val TAG = "HCRewardSignInFeedsTask"
    }

    override fun getName() = TAG

    /**
     * Falls back to -1 when no ad info was supplied.
     */
    override fun getAdSource() = ad?.adSource ?: -1

    override fun execute(callback: Callback) {
        // Log label built from category and insert position, e.g.
        // HCRewardSignInFeedsTask-news-pos(3) for category news at position 3.
        val name = "$TAG-$category-pos($insertedPos)"
        val startTime = System.currentTimeMillis()
        // A null or empty slot fails at once with 1357001; unlike the other failures it sends no
        // ad-77 event, only the fill-result record.
        if (slotId.isNullOrEmpty()) {
            callback.onTaskFailure(
                HCRewardSignInFeedsTaskResult.withError(
                    insertedPos, ad, 1357001, null
                )
            )
            trackFillResult(false, startTime, 1357001)
            return
        }

        logger.i(AdType.HC, name, "execute slotId:$slotId initialized:${HCAdManager.isInitialized()}")
        if (HCAdManager.isInitialized()) {
            // The request asks for download confirmation; success or failure is reported only from
            // the listener callbacks, not from this method's body.
            val requestInfo = RequestInfo().apply { needDownloadConfirm = true }
            NativeAd.getAd(context, slotId, requestInfo, object : NativeAd.AdListener {
                override fun onAdError(error: AdError?) {
                    AdLog.e(TAG, "汇川 激励-信息流 onAdError ${error?.errorCode} ${error?.errorMessage}")
                    // SDK errors are reported under the generic 1357000 code; the SDK's own code
                    // and message survive only in the message text.
                    val errCode = 1357000
                    callback.onTaskFailure(
                        HCRewardSignInFeedsTaskResult.withError(
                            insertedPos, ad, errCode, "汇川激励 onError code=${error?.errorCode} msg=${error?.errorMessage}"
                        )
                    )
                    onFillingFailure(errCode, "汇川激励-信息流 onError code=${error?.errorCode} msg=${error?.errorMessage}")
                    trackFillResult(false, startTime, errCode)
                }

                override fun onAdLoaded(adList: MutableList<NativeAd>?) {
                    AdLog.d(TAG, "汇川 激励-信息流 onAdLoaded")
                    try {
                        if (!adList.isNullOrEmpty()) {
                            AdLog.d(TAG, "汇川 激励-信息流 ${adList[0]}")
                            // Only the first ad is used. The price is truncated to an int eCPM, so
                            // a price of 12.9 becomes 12; a price BigDecimal cannot parse throws
                            // and ends in the 1357006 catch.
                            val ecpm = BigDecimal(adList[0].price).toInt()
                            AdLog.d(TAG, "汇川 激励-信息流 价格=${adList[0].price}")
                            // The ad info decides validity from the eCPM; on acceptance the eCPM
                            // is written back to it before the success callback and the ad-66
                            // event read it.
                            if (ad.isValidSdkAd(ecpm)) {
                                ad?.setECPMToAD(ecpm)
                                callback.onTaskSuccess(
                                    HCRewardSignInFeedsTaskResult.withSuccess(
                                        insertedPos, adList[0], ad, null
                                    )
                                )
                                onFillingSuccess()
                                trackFillResult(true, startTime)
                            } else {
                                // Rejected ads reuse 1357000, the same code as an SDK error, so
                                // only the message tells them apart.
                                callback.onTaskFailure(
                                    HCRewardSignInFeedsTaskResult.withError(
                                        insertedPos, ad, 1357000, "汇川激励-信息流 无效广告"
                                    )
                                )
                                onFillingFailure(
                                    1357000, "汇川激励-信息流 无效广告"
                                )
                                trackFillResult(false, startTime, 1357000)
                            }
                        } else {
                            // A null or empty ad list is its own failure, 1357002.
                            callback.onTaskFailure(
                                HCRewardSignInFeedsTaskResult.withError(
                                    insertedPos, ad, 1357002, "汇川激励-信息流 广告数据为空"
                                )
                            )
                            onFillingFailure(1357002, "汇川激励-信息流 广告数据为空")
                            trackFillResult(false, startTime, 1357002)
                        }
                    } catch (e: Exception) {
                        // Any exception while reading, validating or reporting the ad becomes
                        // 1357006, with the exception message in the error text.
                        val code = 1357006
                        callback.onTaskFailure(
                            HCRewardSignInFeedsTaskResult.withError(
                                insertedPos, ad, code, "汇川激励-信息流 广告异常 ${e.message}"
                            )
                        )
                        onFillingFailure(code, "汇川激励-信息流 广告异常 ${e.message}")
                        trackFillResult(false, startTime, code)
                    }
                }

                // Click, close, event, exposure and download callbacks only log; they do not call
                // the task callback or send tracking events.
                override fun onAdClicked(ad: NativeAd?) {
                    AdLog.d(TAG, "汇川 激励-信息流 点击")
                }

                override fun onAdClosed(ad: NativeAd?) {
                    AdLog.d(TAG, "汇川 激励-信息流 关闭")
                }

                override fun onAdEvent(ad: NativeAd?, eventType: Int, arg: Any?) {
                    AdLog.d(TAG, "汇川 激励-信息流  onAdEvent： $eventType  $arg")
                }

                override fun onAdShown(ad: NativeAd?) {
                    AdLog.d(TAG, "汇川 激励-信息流 曝光")
                }

                override fun onDownloadStatusChanged(ad: NativeAd?, status: Int) {
                    AdLog.d(TAG, "汇川 激励-信息流 onDownloadStatusChanged： $status")
                }
            })
        } else {
            // An uninitialized SDK fails with 1357003 without attempting a request.
            callback.onTaskFailure(
                HCRewardSignInFeedsTaskResult.withError(
                    insertedPos, ad, 1357003, "汇川 激励 sdk未初始化"
                )
            )
            onFillingFailure(1357003, "汇川 激励-信息流 广告SDK未初始化")
            trackFillResult(false, startTime, 1357003)
        }
    }

    /**
     * Sends event ad-77 with the ad's source, slot, category, location and request ids plus an ext
     * built from the error code and message; nothing is sent when ad is null.
     */
    fun onFillingFailure(code: Int, errorMsg: String) {
        ad?.run {
            val params = mutableMapOf<String, String>()
            params["ad_source"] = adSource.toString()
            params["slotId"] = slotId
            params["adCategory"] = category
            params["location"] = location
            params["req_id"] = localReqId
            params["req_uid"] = reqUid
            params["ext"] = AdTrackerUtil.genExtForError(code, errorMsg)
            AdTracker.trackEventMap("ad-77", params)
        }
    }

    /**
     * Counterpart of onFillingFailure: sends event ad-66 with the same fields, its ext built from
     * the ad itself after setECPMToAD has run.
     */
    fun onFillingSuccess() {
        ad?.run {
            val params = mutableMapOf<String, String>()
            params["ad_source"] = adSource.toString()
            params["slotId"] = slotId
            params["req_uid"] = reqUid
            params["adCategory"] = category
            params["location"] = location
            params["req_id"] = localReqId
            params["ext"] = AdTrackerUtil.genExtForBidPrice(this)
            AdTracker.trackEventMap("ad-66", params)
        }
    }
}
