/*
 * Runs one Beizi native unified ad request for a feed slot and reports the outcome to the Task
 * callback as a BZRewardFeedsV2TaskResult. execute first fails fast on an empty slot id or an
 * uninitialized BZAdManager. Otherwise it builds a NativeUnifiedAd whose listener treats a
 * non-video, valid-bid response as success and every other answer as a failure with its own error
 * code. Each listener outcome calls the callback first. When ad is non-null it then records an
 * ad-66 or ad-77 event and a fill result, and finally replays the event to loadListeners. The
 * loader and that listener list go into the success result, so later shown and click events reach
 * whatever listeners the list holds.
 */
package com.netease.yq.common.adsdk.feeds.framework.beizi

import android.content.Context

import com.beizi.fusion.NativeUnifiedAd
import com.beizi.fusion.NativeUnifiedAdListener
import com.beizi.fusion.NativeUnifiedAdResponse
import com.netease.yq.common.adsdk.ad.AdInfo
import com.netease.yq.common.adsdk.aggregation.AdTrackerUtil
import com.netease.yq.common.adsdk.dsp.beizi.BZAdManager
import com.netease.yq.common.adsdk.feeds.framework.PageWork
import com.netease.yq.common.adsdk.feeds.framework.Task
import com.netease.yq.common.adsdk.feeds.framework.ext.isValidSdkAd
import com.netease.yq.common.adsdk.feeds.framework.ext.setECPMToAD
import com.netease.yq.common.adsdk.track.AdTracker
import com.netease.yq.common.adsdk.tools.log.AdType

import org.json.JSONObject

class BZRewardFeedsV2Task(
    context: Context,
    category: String?,
    insertedPos: Int,
    ad: AdInfo?,
    private val slotId: String?,
    logger: PageWork.Logger,
    private val extra: JSONObject?
) : Task(context, category, insertedPos, ad, logger) {

    /**
     * Assigned when the loader is built and read back inside onAdLoaded for the ecpm and for the
     * success result, so the callbacks depend on this field rather than a local.
     */
    var adLoader: NativeUnifiedAd? = null
    /**
     * Passed to the NativeUnifiedAd constructor right after the listener, and templateType follows
     * it as the last argument.
     */
    private val usableTime = 5000L
    private val templateType = 1
    /**
     * Every SDK callback is forwarded to each entry here. On success this same list object is
     * passed to the result, so the forwarding reaches any listener that is in it when the SDK
     * fires.
     */
    private val loadListeners = ArrayList<NativeUnifiedAdListener>()

    override fun execute(callback: Callback) {
        // Used only as the log title, for example category "feed" at position 3 gives
        // "BZRewardFeedsV2Task-feed-pos(3)".
        val title = "$TAG-$category-pos($insertedPos)"
        // The same start timestamp is passed to every trackFillResult call below, whichever branch
        // reports the result.
        val beginSlotTime = System.currentTimeMillis()
        if (slotId.isNullOrEmpty()) {
            // missing slot id
            callback.onTaskFailure(
                BZRewardFeedsV2TaskResult.withError(
                    insertedPos,
                    ad,
                    1357001,
                    null
                )
            )
            // Unlike the listener branches, this fill result and the one for an uninitialized SDK
            // are recorded even when ad is null.
            trackFillResult(false, beginSlotTime, 1357001)
            return
        }
        logger.i(AdType.BZ, title, "execute slotId:$slotId initialized:${BZAdManager.isInitialized()}")

        if (BZAdManager.isInitialized()) {
            adLoader = NativeUnifiedAd(
                context,
                slotId,
                object : NativeUnifiedAdListener {
                    override fun onAdFailed(code: Int) {
                        // The result has no response, so its isSuccess is false. Its message
                        // carries the slot id.
                        callback.onTaskFailure(
                            BZRewardFeedsV2TaskResult(
                                insertedPos, null, null, null, ad, code,
                                "BZRewardFeedsV2Task_slotId_$slotId"
                            )
                        )
                        // Tracking and the fill result run only for a non-null ad, but the
                        // forwarding to loadListeners below runs either way.
                        ad?.apply {
                            AdTracker.trackEventMap(
                                "ad-77",
                                mapOf(
                                    "ad_source" to adSource.toString(),
                                    "slotId" to slotId,
                                    "adCategory" to category,
                                    "location" to location,
                                    "req_id" to localReqId,
                                    "req_uid" to reqUid,
                                    "ext" to AdTrackerUtil.genExtForError(1357002, "")
                                )
                            )
                            trackFillResult(false, beginSlotTime, code)
                        }
                        loadListeners.forEach {
                            it.onAdFailed(code)
                        }
                    }

                    override fun onAdLoaded(response: NativeUnifiedAdResponse?) {
                        // A null response counts as non-video here. It therefore skips the video
                        // branch and ends in the final else with 1357002.
                        val isVideo = response?.isVideo ?: false
                        // A missing ecpm becomes 0, and isValidSdkAd then decides whether that bid
                        // is acceptable.
                        val ecpm = adLoader?.ecpm ?: 0
                        // Cases: a non-null, non-video response with a valid bid is a success. A
                        // non-null video response is rejected with 1357008 whatever its ecpm. A
                        // null response or an invalid bid gives 1357002.
                        if (null != response && !isVideo && isValidSdkAd(ad, ecpm)) {
                            // Writes the ecpm onto ad before the success result is built and
                            // before genExtForBidPrice reads the same object.
                            setECPMToAD(ad, ecpm)
                            callback.onTaskSuccess(
                                BZRewardFeedsV2TaskResult.withSuccess(
                                    insertedPos, adLoader, response, loadListeners, ad, extra
                                )
                            )
                            ad?.apply {
                                AdTracker.trackEventMap(
                                    "ad-66",
                                    mapOf(
                                        "ad_source" to adSource.toString(),
                                        "slotId" to slotId,
                                        "req_uid" to reqUid,
                                        "adCategory" to category,
                                        "location" to location,
                                        "req_id" to localReqId,
                                        "ext" to AdTrackerUtil.genExtForBidPrice(this)
                                    )
                                )
                                trackFillResult(true, beginSlotTime)
                            }

                            // Runs after onTaskSuccess, so a listener added to the shared list
                            // while the callback runs still gets onAdLoaded.
                            loadListeners.forEach {
                                it.onAdLoaded(response)
                            }
                        } else if (null != response && isVideo) {
                            // video creatives are rejected
                            callback.onTaskFailure(
                                BZRewardFeedsV2TaskResult.withError(
                                    insertedPos,
                                    ad,
                                    1357008,
                                    null
                                )
                            )
                            ad?.apply {
                                AdTracker.trackEventMap(
                                    "ad-77",
                                    mapOf(
                                        "ad_source" to adSource.toString(),
                                        "slotId" to slotId,
                                        "adCategory" to category,
                                        "location" to location,
                                        "req_id" to localReqId,
                                        "req_uid" to reqUid,
                                        "ext" to AdTrackerUtil.genExtForError(
                                            1357008, ""
                                        )
                                    )
                                )
                                trackFillResult(false, beginSlotTime, 1357008)
                            }

                            loadListeners.forEach {
                                it.onAdFailed(1357008)
                            }
                        } else {
                            // no response or the bid is not valid
                            callback.onTaskFailure(
                                BZRewardFeedsV2TaskResult.withError(
                                    insertedPos,
                                    ad,
                                    1357002,
                                    null
                                )
                            )
                            ad?.apply {
                                AdTracker.trackEventMap(
                                    "ad-77",
                                    mapOf(
                                        "ad_source" to adSource.toString(),
                                        "slotId" to slotId,
                                        "adCategory" to category,
                                        "location" to location,
                                        "req_id" to localReqId,
                                        "req_uid" to reqUid,
                                        "ext" to AdTrackerUtil.genExtForError(
                                            1357002, ""
                                        )
                                    )
                                )
                                trackFillResult(false, beginSlotTime, 1357002)
                            }

                            loadListeners.forEach {
                                it.onAdFailed(1357002)
                            }
                        }
                    }

                    // Shown and click events produce no callback or tracking here and are only
                    // forwarded to the shared listeners.
                    override fun onAdShown() {
                        loadListeners.forEach {
                            it.onAdShown()
                        }

                    }

                    override fun onAdClick() {
                        loadListeners.forEach {
                            it.onAdClick()
                        }
                    }

                }, usableTime, templateType
            )
            // Space parameters and the hidden logo are set on the loader before loadAd starts the
            // request.
            val map = HashMap<String, Any>()
            map["materialInfo"] = 1
            adLoader?.setSpaceParam(map)
            adLoader?.setHideAdLogo(true)
            adLoader?.loadAd()

        } else {
            // SDK not initialized
            callback.onTaskFailure(
                BZRewardFeedsV2TaskResult.withError(
                    insertedPos,
                    ad,
                    1357003,
                    null
                )
            )
            trackFillResult(false, beginSlotTime, 1357003)
        }
    }

    override fun getName(): String {
        return TAG
    }

    override fun getAdSource(): Int {
        // Returns -1 when no ad info was supplied.
        return ad?.adSource ?: -1
    }

    companion object {
        /**
         * Serves both as the task name and as the prefix of the log title.
         */
        const val TAG = "BZRewardFeedsV2Task"
    }

}
