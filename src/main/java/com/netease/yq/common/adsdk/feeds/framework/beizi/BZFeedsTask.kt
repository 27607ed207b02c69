/*
 * Loads one Beizi native unified feed ad for a slot and reports the outcome to the framework
 * through Task.Callback. execute fails at once if the slot id is missing or the SDK is not
 * initialized. Otherwise it builds a NativeUnifiedAd whose listener turns the SDK callbacks into
 * BZFeedsTaskResult failures or a success, sends tracking events and fill results, and then
 * forwards each callback to loadListeners. On success, the loader's eCPM is written into the
 * AdInfo's bidPrice before onTaskSuccess runs. The same loadListeners list instance is handed to
 * the success result, so show and click events reach whatever that list holds.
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
import com.netease.yq.common.adsdk.tools.log.AdType
import com.netease.yq.common.adsdk.track.AdTracker
import java.math.BigDecimal
import java.math.RoundingMode

class BZFeedsTask(
    context: Context,
    category: String?,
    insertedPos: Int,
    ad: AdInfo?,
    slotId: String?,
    logger: PageWork.Logger,
) : Task(context, category, insertedPos, ad, logger) {

    companion object {
        const val TAG = "BZFeedsTask"
    }

    /**
     * Assigned only in execute. It stays null when the slot id is empty or the SDK is not
     * initialized.
     */
    var adLoader: NativeUnifiedAd? = null
    val slotId: String? = slotId
    /**
     * The task's SDK listener forwards every load, fail, show and click callback to these
     * listeners, in insertion order, after its own handling.
     */
    val loadListeners = ArrayList<NativeUnifiedAdListener>()
    /**
     * This value and templateType are passed as the last two constructor arguments of
     * NativeUnifiedAd.
     */
    private val usableTime: Long = 5000
    private val templateType: Int = 1

    override fun getAdSource(): Int {
        return ad?.adSource ?: -1
    }

    override fun getName(): String {
        return TAG
    }

    override fun execute(callback: Callback) {
        // Used only as a log tag. For example, category "feed" at insertedPos 3 gives
        // "BZFeedsTask-feed-pos(3)".
        val fullName = "$TAG-$category-pos($insertedPos)"
        // Every trackFillResult call receives this start time, so fill timing is measured from the
        // start of execute.
        val beginSlotTime = System.currentTimeMillis()
        // A null or empty slot id fails before the SDK is touched, and loadListeners are not
        // notified.
        if (slotId.isNullOrEmpty()) {
            callback.onTaskFailure(
                BZFeedsTaskResult.withError(
                    insertedPos,
                    ad,
                    1357001,
                    null
                )
            )
            trackFillResult(false, beginSlotTime, 1357001)
            return
        }
        logger.i(AdType.BZ, fullName, "execute slotId:$slotId initialized:${BZAdManager.isInitialized()}")
        if (BZAdManager.isInitialized()) {
            // The anonymous listener captures callback, beginSlotTime and the task itself, so
            // every outcome below is reported through the same callback.
            adLoader = NativeUnifiedAd(context, slotId, object : NativeUnifiedAdListener {
                override fun onAdFailed(code: Int) {
                    // Built with the primary constructor so the message carries the slot id. The
                    // SDK's own failure code is passed through.
                    callback.onTaskFailure(
                        BZFeedsTaskResult(
                            insertedPos,
                            null,
                            null,
                            null,
                            ad,
                            code,
                            "BZFeedsTask_slotId_$slotId"
                        )
                    )
                    // The ad-77 event and the fill result are sent only when an AdInfo exists.
                    // With a null ad, only the callback and the listeners run.
                    ad?.let {
                        val map = HashMap<String, String>()
                        map["ad_source"] = it.adSource.toString()
                        map["slotId"] = it.slotId
                        map["adCategory"] = it.category
                        map["location"] = it.location
                        map["req_id"] = it.localReqId
                        map["req_uid"] = it.reqUid
                        map["ext"] = AdTrackerUtil.genExtForError(1357002, "")
                        AdTracker.trackEventMap("ad-77", map)
                        trackFillResult(false, beginSlotTime, code)
                    }
                    for (load in loadListeners) {
                        load.onAdFailed(code)
                    }
                }

                override fun onAdShown() {
                    for (load in loadListeners) {
                        load.onAdShown()
                    }
                }

                override fun onAdClick() {
                    for (load in loadListeners) {
                        load.onAdClick()
                    }
                }

                override fun onAdLoaded(response: NativeUnifiedAdResponse?) {
                    // Evaluates to false when the response is null, so the null case is handled by
                    // the first branch below.
                    val isVideo = response?.let {
                        response.isVideo
                    } ?: false
                    // Branch order matters. A null response fails first, then video responses are
                    // rejected, and only non-video responses become a success.
                    when {
                        response == null -> {
                            callback.onTaskFailure(
                                BZFeedsTaskResult.withError(
                                    insertedPos,
                                    ad,
                                    1357002,
                                    null
                                )
                            )
                            ad?.let {
                                val map = HashMap<String, String>()
                                map["ad_source"] = it.adSource.toString()
                                map["slotId"] = it.slotId
                                map["adCategory"] = it.category
                                map["location"] = it.location
                                map["req_id"] = it.localReqId
                                map["req_uid"] = it.reqUid
                                map["ext"] = AdTrackerUtil.genExtForError(1357002, "")
                                AdTracker.trackEventMap("ad-77", map)
                                trackFillResult(false, beginSlotTime, 1357002)
                            }
                        }
                        // Video creatives are reported as a failure even though the SDK loaded
                        // them.
                        isVideo -> {
                            callback.onTaskFailure(
                                BZFeedsTaskResult.withError(
                                    insertedPos,
                                    ad,
                                    1357008,
                                    null
                                )
                            )
                            ad?.let {
                                val map = HashMap<String, String>()
                                map["ad_source"] = it.adSource.toString()
                                map["slotId"] = it.slotId
                                map["adCategory"] = it.category
                                map["location"] = it.location
                                map["req_id"] = it.localReqId
                                map["req_uid"] = it.reqUid
                                map["ext"] = AdTrackerUtil.genExtForError(1357008, "")
                                AdTracker.trackEventMap("ad-77", map)
                                trackFillResult(false, beginSlotTime, 1357008)
                            }
                        }
                        else -> {
                            // If adLoader is null here, bidPrice is left unchanged but success is
                            // still reported.
                            adLoader?.run {
                                // The value is truncated to Int before conversion. For example,
                                // 1234 becomes 12.34, and an integer divided by 100 at scale 2
                                // never actually needs the FLOOR rounding.
                                val ecpm = this.ecpm.toInt()
                                // eCPM is given in cents; convert to yuan
                                val decimal = BigDecimal(ecpm).divide(
                                    BigDecimal("100"),
                                    2,
                                    RoundingMode.FLOOR
                                )
                                // The explicit qualifier makes this write go to the task's AdInfo
                                // while the receiver of run is the loader.
                                this@BZFeedsTask.ad?.bidPrice = decimal
                                logger.i(AdType.BZ, TAG, "倍孜实时价格:${decimal}元 底价过滤:${ad?.bidFloor}元")
                            }
                            // The price is written before this call, so the receiver of the
                            // success result already sees it.
                            callback.onTaskSuccess(
                                BZFeedsTaskResult.withSuccess(
                                    insertedPos,
                                    adLoader,
                                    response,
                                    loadListeners,
                                    ad
                                )
                            )
                            ad?.let {
                                val map = HashMap<String, String>()
                                map["ad_source"] = it.adSource.toString()
                                map["slotId"] = it.slotId
                                map["req_uid"] = it.reqUid
                                map["adCategory"] = it.category
                                map["location"] = it.location
                                map["req_id"] = it.localReqId
                                // The ext field is built from the AdInfo that was just given the
                                // bid price above.
                                map["ext"] = AdTrackerUtil.genExtForBidPrice(it)
                                AdTracker.trackEventMap("ad-66", map)
                                trackFillResult(true, beginSlotTime)
                            }
                        }
                    }
                    // Runs after every branch, so listeners get onAdLoaded even when the task
                    // reported a failure for a null or video response.
                    for (load in loadListeners) {
                        load.onAdLoaded(response)
                    }
                }
            }, usableTime, templateType)
            // The space parameter and the hidden logo are set before loadAd, so they are in place
            // when the request is made.
            adLoader?.run {
                setSpaceParam(
                    hashMapOf<String, Any>(
                        "materialInfo" to 1
                    )
                )
                setHideAdLogo(true)
                loadAd()
            }
        } else {
            // An uninitialized SDK fails with its own code. No ad-77 event is sent and the
            // listeners are not notified.
            callback.onTaskFailure(
                BZFeedsTaskResult.withError(
                    insertedPos,
                    ad,
                    1357003,
                    null
                )
            )
            trackFillResult(false, beginSlotTime, 1357003)
        }
    }
}
