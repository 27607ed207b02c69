/*
 * Loads one native ad from the GDT SDK for a feed position and reports the outcome to the Callback
 * as a GdtTaskResult. Checks run in a fixed order: slot id, then ylhToken, then SDK
 * initialization. A failed check reports failure with its own code, records a fill result and
 * returns. When every check passes, a NativeUnifiedAD is created with the token and asked for one
 * ad. Its listener then reports success with the first returned ad, or failure. In every path the
 * callback fires before the tracking calls.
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
import com.netease.yq.common.adsdk.track.AdTracker
import com.netease.yq.common.adsdk.tools.log.AdType
import com.qq.e.ads.nativ.NativeADUnifiedListener
import com.qq.e.ads.nativ.NativeUnifiedAD
import com.qq.e.ads.nativ.NativeUnifiedADData
import com.qq.e.comm.util.AdError

/**
 * Only slotId is stored here and used as the placement id for NativeUnifiedAD; the other arguments
 * go to Task, which exposes them as context, category, insertedPos, ad and logger.
 */
class GdtTask(
    context: Context,
    category: String?,
    insertedPos: Int,
    ad: AdInfo?,
    private val slotId: String?,
    logger: PageWork.Logger
) : Task(context, category, insertedPos, ad, logger) {

    override fun getName(): String = TAG


    companion object {
        const val TAG = "GdtTask"
    }

    override fun execute(callback: Callback) {
        // Used only as a log tag; category "home" at position 3 gives "GdtTask-home-pos(3)", and a
        // null category prints as "null".
        val uuid = "$TAG-$category-pos($insertedPos)"
        // Taken before any check, so every trackFillResult call, early failures included, receives
        // the same start time.
        val startTs = System.currentTimeMillis()

        // 1357001: no slot id configured
        if (slotId.isNullOrEmpty()) {
            callback.onTaskFailure(
                GdtTaskResult.withError(
                    pos = insertedPos,
                    code = 1357001,
                    msg = null,
                    ad = ad
                )
            )
            trackFillResult(
                false,
                startTs,
                1357001
            )
            return
        }

        // 1357004: no token to load the ad with
        if (ad?.ylhToken.isNullOrEmpty()) {
            callback.onTaskFailure(
                GdtTaskResult.withError(
                    pos = insertedPos,
                    code = 1357004,
                    msg = null,
                    ad = ad
                )
            )
            trackFillResult(
                false,
                startTs,
                1357004
            )
            return
        }

        logger.i(AdType.GDT, uuid, "execute slotId:$slotId initialized:${GdtAdManager.isInitialized()}")

        // This is the only branch that starts a load; the listener methods run later, when the SDK
        // delivers a result.
        if (GdtAdManager.isInitialized()) {
            // The token is the last constructor argument, and loadData(1) requests a single ad.
            NativeUnifiedAD(
                context,
                slotId,
                object : NativeADUnifiedListener {
                    override fun onADLoaded(nativeAd: MutableList<NativeUnifiedADData>?) {
                        // Read before the emptiness check, so isValidSdkAd receives a null ecpm
                        // when the list is null or empty.
                        val ecpm = nativeAd?.firstOrNull()?.ecpm
                        // 1357002: nothing returned or the returned ad is not valid
                        if (nativeAd.isNullOrEmpty() || !ad.isValidSdkAd(ecpm)) {
                            callback.onTaskFailure(
                                GdtTaskResult.withError(
                                    pos = insertedPos,
                                    code = 1357002,
                                    msg = null,
                                    ad = ad
                                )
                            )
                            // The ad-77 event and the fill result are built from AdInfo fields, so
                            // they run only inside ad?.let; the failure callback above fires even
                            // when ad is null.
                            ad?.let {
                                val params = mapOf<String, String>(
                                    "ad_source" to it.adSource.toString(),
                                    "slotId" to it.slotId,
                                    "req_uid" to it.reqUid,
                                    "adCategory" to it.category,
                                    "location" to it.location,
                                    "req_id" to it.localReqId,
                                    "ext" to AdTrackerUtil.genExtForError(
                                        1357002,
                                        ""
                                    )
                                )
                                AdTracker.trackEventMap("ad-77", params)
                                trackFillResult(
                                    false,
                                    startTs,
                                    1357002
                                )
                            }
                        } else {
                            // The check above guarantees a non-empty list here; only the first
                            // entry is used, even if more are returned.
                            nativeAd?.firstOrNull()?.let {
                                // Called before onTaskSuccess, so whatever it records on ad is in
                                // place before the callback runs.
                                ad.setECPMToAD(it.ecpm)
                                callback.onTaskSuccess(
                                    GdtTaskResult.withSuccess(
                                        pos = insertedPos,
                                        gdtAd = it,
                                        ad = ad
                                    )
                                )
                                // Inside this block, it refers to the AdInfo, not the SDK ad of
                                // the enclosing let.
                                ad?.let {
                                    val params = mapOf<String, String>(
                                        "ad_source" to it.adSource.toString(),
                                        "slotId" to it.slotId,
                                        "req_uid" to it.reqUid,
                                        "adCategory" to it.category,
                                        "location" to it.location,
                                        "req_id" to it.localReqId,
                                        "ext" to AdTrackerUtil.genExtForBidPrice(it)
                                    )
                                    AdTracker.trackEventMap("ad-66", params)
                                    // A successful fill is tracked with no error code, unlike
                                    // every failure path.
                                    trackFillResult(true, startTs)
                                }
                            }
                        }
                    }

                    // 1357000 is used when the SDK gives no error details
                    override fun onNoAD(adError: AdError?) {
                        // Built through the constructor with gdtAd null, so isSuccess is false. A
                        // null adError gives code 1357000 and a null message, while a present one
                        // passes the SDK's own code and message through.
                        callback.onTaskFailure(GdtTaskResult(
                            pos = insertedPos,
                            code = adError?.errorCode ?: 1357000,
                            msg = adError?.errorMsg,
                            ad = ad,
                            gdtAd = null
                        ))
                        ad?.let {
                            val params = mapOf<String, String>(
                                "ad_source" to it.adSource.toString(),
                                "slotId" to it.slotId,
                                "adCategory" to it.category,
                                "location" to it.location,
                                "req_id" to it.localReqId,
                                "req_uid" to it.reqUid,
                                "ext" to AdTrackerUtil.genExtForError(
                                    adError?.errorCode ?: 1357000,
                                    adError?.errorMsg
                                )
                            )
                            AdTracker.trackEventMap("ad-77", params)
                            trackFillResult(
                                false,
                                startTs,
                                adError?.errorCode ?: 1357000
                            )
                        }
                    }
                },
                ad?.ylhToken
            ).loadData(1)
        } else {
            // 1357003: SDK not initialized
            callback.onTaskFailure(
                GdtTaskResult.withError(
                    pos = insertedPos,
                    code = 1357003,
                    msg = null,
                    ad = ad
                )
            )
            trackFillResult(
                false,
                startTs,
                1357003
            )
        }
    }

    /**
     * Returns -1 when no AdInfo was given.
     */
    override fun getAdSource(): Int {
        return ad?.adSource ?: -1
    }
}
