/*
 * Loads one octopus native ad for a sign-in reward slot and reports the result to the
 * Task.Callback given to execute. The flow matches ZYRewardFeedsTask: the slot id, SDK
 * initialization and an Activity context are checked in that order, each with its own failure
 * code, before a NativeAd is built and loaded. Its listener wraps the outcome in a
 * ZYRewardSignInFeedsTaskResult, and no extra JSON is passed along. Tracker events ad-77 and
 * ad-66, and the fill results reported from the listener, are sent only when an AdInfo is present.
 */
package com.netease.yq.common.adsdk.feeds.framework.zy

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import com.netease.yq.common.adsdk.ad.AdInfo
import com.netease.yq.common.adsdk.aggregation.AdTrackerUtil
import com.netease.yq.common.adsdk.dsp.octopus.ZYAdManager
import com.netease.yq.common.adsdk.feeds.framework.PageWork
import com.netease.yq.common.adsdk.feeds.framework.Task
import com.netease.yq.common.adsdk.feeds.framework.ext.isValidSdkAd
import com.netease.yq.common.adsdk.feeds.framework.ext.setECPMToAD
import com.netease.yq.common.adsdk.tools.log.AdType
import com.netease.yq.common.adsdk.track.AdTracker
import com.octopus.ad.NativeAd
import com.octopus.ad.NativeAdListener
import com.octopus.ad.NativeAdResponse

class ZYRewardSignInFeedsTask(
    context: Context,
    category: String?,
    insertedPos: Int,
    ad: AdInfo?,
    private val slotId: String?,
    logger: PageWork.Logger
) : Task(context, category, insertedPos, ad, logger) {

    /**
     * Loader created by the latest execute call. It is assigned before loadAd so withSuccess can
     * receive it.
     */
    private var nativeAd: NativeAd? = null

    override fun getName(): String = TAG

    /**
     * Returns -1 when no AdInfo is attached.
     */
    override fun getAdSource(): Int = ad?.adSource ?: -1

    override fun execute(callback: Task.Callback) {
        // For example, category "task" at position 0 gives "ZYRewardSignInFeedsTask-task-pos(0)".
        val logTAG = "$TAG-${category}-pos($insertedPos)"

        // Shared by every trackFillResult call of this attempt, including the ones made later from
        // the listener.
        val beginSlotTime = System.currentTimeMillis()
        // A null or empty slotId fails at once with 1357001, without creating a loader.
        if (TextUtils.isEmpty(slotId)) {
            callback.onTaskFailure(
                ZYRewardSignInFeedsTaskResult.withError(
                    insertedPos, ad, 1357001, null
                )
            )
            trackFillResult(false, beginSlotTime, 1357001)
        } else {
            logger.i(
                AdType.ZY, logTAG, "execute slotId:$slotId initialized:${ZYAdManager.isInitialized()}"
            )

            // An uninitialized SDK fails below with 1357003.
            if (ZYAdManager.isInitialized()) {
                // A non-Activity context fails below with 1357007.
                if (context is Activity) {
                    val adLoader = NativeAd(
                        context,
                        slotId,
                        object : NativeAdListener {
                            // The task result carries the SDK's error code and a message naming
                            // the slot, while the tracker calls record 1357002.
                            override fun onAdFailed(err: Int) {
                                callback.onTaskFailure(
                                    ZYRewardSignInFeedsTaskResult.withError(
                                        insertedPos, ad, err, "ZYRewardSignInFeedsTask_slotId_${slotId}"
                                    )
                                )

                                // Slot and category fields in the event are read from the AdInfo,
                                // not from this task's constructor parameters.
                                ad?.run {
                                    val params = HashMap<String, String>()
                                    params["ad_source"] =
                                        this.adSource.toString()
                                    params["slotId"] = this.slotId
                                    params["adCategory"] = this.category
                                    params["location"] = this.location
                                    params["req_id"] = localReqId
                                    params["req_uid"] = reqUid
                                    params["ext"] = AdTrackerUtil.genExtForError(
                                        1357002,
                                        ""
                                    )
                                    AdTracker.trackEventMap(
                                        "ad-77",
                                        params
                                    )

                                    // Because this call sits inside ad?.run, a failed load with a
                                    // null AdInfo reports no fill result.
                                    trackFillResult(
                                        false,
                                        beginSlotTime,
                                        1357002
                                    )
                                }
                            }

                            override fun onAdLoaded(zyAd: NativeAdResponse?) {
                                // A missing response gives an eCPM of 0. The check below rejects
                                // the missing response on its own null test.
                                val ecpm = zyAd?.price ?: 0

                                // The price must pass isValidSdkAd. Because that extension is
                                // called on the nullable ad, what happens with a null AdInfo is
                                // decided there.
                                if (zyAd == null || !ad.isValidSdkAd(ecpm)) {
                                    callback.onTaskFailure(
                                        ZYRewardSignInFeedsTaskResult.withError(
                                            insertedPos,
                                            ad,
                                            1357002,
                                            null
                                        )
                                    )

                                    // The rejection is tracked as ad-77 with 1357002 only when an
                                    // AdInfo exists.
                                    ad?.run {
                                        val params = HashMap<String, String>()
                                        params["ad_source"] =
                                            this.adSource.toString()
                                        params["slotId"] = this.slotId
                                        params["adCategory"] = this.category
                                        params["location"] = this.location
                                        params["req_id"] = localReqId
                                        params["req_uid"] = reqUid
                                        params["ext"] = AdTrackerUtil.genExtForError(
                                            1357002,
                                            ""
                                        )
                                        AdTracker.trackEventMap(
                                            "ad-77",
                                            params
                                        )
                                        trackFillResult(
                                            false,
                                            beginSlotTime,
                                            1357002
                                        )
                                    }
                                } else {
                                    // This runs before the success callback and before
                                    // genExtForBidPrice reads the same AdInfo, so both see
                                    // whatever setECPMToAD stores.
                                    ad.setECPMToAD(ecpm)
                                    // The nativeAd field is used here; it was set before loadAd,
                                    // so it refers to the loader that delivered this response.
                                    callback.onTaskSuccess(
                                        ZYRewardSignInFeedsTaskResult.withSuccess(
                                            insertedPos, zyAd, nativeAd, ad
                                        )
                                    )

                                    ad?.run {
                                        val params = HashMap<String, String>()
                                        params["ad_source"] =
                                            this.adSource.toString()
                                        params["slotId"] = this.slotId
                                        params["req_uid"] = reqUid
                                        params["adCategory"] = this.category
                                        params["location"] = this.location
                                        params["req_id"] = localReqId
                                        // The bid-price ext is built from the AdInfo after
                                        // setECPMToAD has been applied to it.
                                        params["ext"] = AdTrackerUtil.genExtForBidPrice(this)
                                        AdTracker.trackEventMap(
                                            "ad-66",
                                            params
                                        )
                                        trackFillResult(true, beginSlotTime)
                                    }
                                }
                            }
                        }
                    )

                    // Assigned before loadAd, so a listener invoked during loading still finds the
                    // loader set.
                    nativeAd = adLoader

                    adLoader.openAdInNativeBrowser(true)
                    adLoader.loadAd()
                } else {

                    callback.onTaskFailure(
                        ZYRewardSignInFeedsTaskResult.withError(
                            insertedPos,
                            ad,
                            1357007,
                            null
                        )
                    )
                    trackFillResult(
                        false,
                        beginSlotTime,
                        1357007
                    )
                }

            } else {
                callback.onTaskFailure(
                    ZYRewardSignInFeedsTaskResult.withError(
                        insertedPos, ad, 1357003, null
                    )
                )
                trackFillResult(
                    false,
                    beginSlotTime,
                    1357003
                )
            }
        }
    }

    companion object {
        const val TAG = "ZYRewardSignInFeedsTask"
    }
}
