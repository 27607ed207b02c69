/*
 * Loads one Beizi native ad for a reward sign-in feed slot and reports the outcome to the Task
 * callback. execute first rejects a missing slot id or an uninitialized BZAdManager. It then
 * builds a listener, creates the NativeUnifiedAd and starts loading. The listener accepts only a
 * non-null, non-video response that passes isValidSdkAd. Each load outcome goes to the callback,
 * to AdTracker and trackFillResult, and to loadListeners, and later click and shown events are
 * forwarded to loadListeners as well.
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

/**
 * slotId is the placement handed to NativeUnifiedAd; the other arguments go to Task and are reused
 * in every result and tracking map.
 */
class BZRewardSignInFeedsTask(
    context: Context,
    category: String?,
    insertedPos: Int,
    ad: AdInfo?,
    private val slotId: String?,
    logger: PageWork.Logger
) : Task(context, category, insertedPos, ad, logger) {

    companion object {
        const val TAG = "BZRewardSignInFeedsTask"
    }

    /**
     * The same list object is passed into the success result, so listeners that are put into it
     * later still receive the loaded, failed, click and shown forwards below.
     */
    private val loadListeners = mutableListOf<NativeUnifiedAdListener>()

    // 广告缓存时长（毫秒）
    private val usableTime = 5000L

    private val templateType = 1
    /**
     * Set only after both early checks pass, and replaced on every execute call; onAdLoaded reads
     * its ecpm, so it must be assigned before loadAd runs.
     */
    var adLoader: NativeUnifiedAd? = null

    override fun getName(): String {
        return TAG
    }

    override fun getAdSource(): Int {
        // Falls back to -1 when no AdInfo was supplied.
        return ad?.adSource ?: -1
    }

    override fun execute(callback: Callback) {
        // With category "home" and insertedPos 3 this gives "BZRewardSignInFeedsTask-home-pos(3)",
        // used as the log tag; beginSlotTime is the start time handed to every trackFillResult
        // call.
        val eventId = "$TAG-$category-pos($insertedPos)"
        val beginSlotTime = System.currentTimeMillis()
        // A null or empty slot id fails at once with 1357001 and never reaches the SDK; this fill
        // result is recorded even when ad is null.
        if (slotId.isNullOrEmpty()) {
            val errCode = 1357001
            callback.onTaskFailure(
                BZRewardSignInFeedsTaskResult.withError(insertedPos, ad, errCode, null)
            )
            trackFillResult(false, beginSlotTime, errCode)
            return
        }
        logger.i(AdType.BZ, eventId, "execute slotId:$slotId initialized:${BZAdManager.isInitialized()}")
        // The SDK must be initialized before a NativeUnifiedAd is built, otherwise the task fails
        // with 1357003.
        if (!BZAdManager.isInitialized()) {
            val errCode = 1357003
            callback.onTaskFailure(
                BZRewardSignInFeedsTaskResult.withError(insertedPos, ad, errCode, null)
            )
            trackFillResult(false, beginSlotTime, errCode)
            return
        }
        val adListener = object : NativeUnifiedAdListener {
            override fun onAdLoaded(response: NativeUnifiedAdResponse?) {
                // A null response counts as not video, and ecpm falls back to 0 when adLoader is
                // null, so both values feed the rejection test below.
                val isVideo = response?.isVideo ?: false
                val ecpm = adLoader?.ecpm ?: 0
                if (response == null || isVideo || !isValidSdkAd(ad, ecpm)) {
                    // Video responses get their own code 1357008 and return early, so the generic
                    // rejection below does not report them a second time.
                    if (response != null && isVideo) {
                        val errCode = 1357008
                        callback.onTaskFailure(
                            BZRewardSignInFeedsTaskResult.withError(insertedPos, ad, errCode, null)
                        )
                        // Tracking and trackFillResult run only when ad is non-null, while
                        // loadListeners are told in every case.
                        ad?.let {
                            val map = HashMap<String, String>()
                            map["ad_source"] = it.adSource.toString()
                            map["slotId"] = it.slotId
                            map["adCategory"] = it.category
                            map["location"] = it.location
                            map["req_id"] = it.localReqId
                            map["req_uid"] = it.reqUid
                            map["ext"] = AdTrackerUtil.genExtForError(errCode, "")
                            AdTracker.trackEventMap("ad-77", map)
                            trackFillResult(false, beginSlotTime, errCode)
                        }
                        for (listener in loadListeners) {
                            listener.onAdFailed(errCode)
                        }
                        return
                    }
                    // 当前 task 保证广告物料的返回条件：
                    // 1. 返回结果不为空
                    // 2. 不为视频广告
                    // 3. 通过 isValidSdkAd 校验（出价广告）
                    val errCode = 1357002
                    // Reached for a null response or a non-video one that fails isValidSdkAd; for
                    // example, a non-null image response whose ecpm fails the check ends here with
                    // 1357002.
                    callback.onTaskFailure(
                        BZRewardSignInFeedsTaskResult.withError(insertedPos, ad, errCode, null)
                    )
                    ad?.let {
                        val map = HashMap<String, String>()
                        map["ad_source"] = it.adSource.toString()
                        map["slotId"] = it.slotId
                        map["adCategory"] = it.category
                        map["location"] = it.location
                        map["req_id"] = it.localReqId
                        map["req_uid"] = it.reqUid
                        map["ext"] = AdTrackerUtil.genExtForError(errCode, "")
                        AdTracker.trackEventMap("ad-77", map)
                        trackFillResult(false, beginSlotTime, errCode)
                    }
                    for (listener in loadListeners) {
                        listener.onAdFailed(errCode)
                    }
                } else {
                    // The ecpm is stored on ad before the callback and the ad-66 tracking run, so
                    // both see the bid price.
                    setECPMToAD(ad, ecpm)
                    // The result carries adLoader, the response and the shared loadListeners list;
                    // its isSuccess is true because response is non-null on this path.
                    callback.onTaskSuccess(
                        BZRewardSignInFeedsTaskResult.withSuccess(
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
                        map["ext"] = AdTrackerUtil.genExtForBidPrice(it)
                        AdTracker.trackEventMap("ad-66", map)
                        trackFillResult(true, beginSlotTime)
                    }
                    for (listener in loadListeners) {
                        listener.onAdLoaded(response)
                    }
                }
            }

            // On SDK load failure the result's msg names the slot id, and the SDK error code goes
            // to the callback, trackFillResult and loadListeners.
            override fun onAdFailed(error: Int) {
                callback.onTaskFailure(
                    BZRewardSignInFeedsTaskResult(
                        insertedPos,
                        null,
                        null,
                        null,
                        ad,
                        error,
                        "BZRewardSignInFeedsTask_slotId_$slotId"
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
                    trackFillResult(false, beginSlotTime, error)
                }
                for (listener in loadListeners) {
                    listener.onAdFailed(error)
                }
            }

            // Click and shown events are only forwarded to loadListeners and never touch the task
            // callback.
            override fun onAdClick() {
                for (listener in loadListeners) {
                    listener.onAdClick()
                }
            }

            override fun onAdShown() {
                for (listener in loadListeners) {
                    listener.onAdShown()
                }
            }
        }
        // usableTime and templateType go straight to the SDK constructor, and the outcome arrives
        // later through adListener.
        adLoader = NativeUnifiedAd(context, slotId, adListener, usableTime, templateType)
        val spaceParam = hashMapOf<String, Any>()
        // Space parameters are set before loadAd so that they apply to this request.
        spaceParam["materialInfo"] = 1
        adLoader?.setSpaceParam(spaceParam)
        adLoader?.setHideAdLogo(true)
        adLoader?.loadAd()
    }
}
