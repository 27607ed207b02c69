/*
 * Loads a CSJ reward video ad for one slot and reports the result to the task callback. `execute`
 * first rejects an empty slotId (code 1357001) and an uninitialized SDK (code 1357003); each of
 * these fails at once. Otherwise it builds an ad slot, with an optional media-extra JSON, and
 * starts an asynchronous load. The SDK listener turns `onError` and `onRewardVideoAdLoad` into
 * failure and success results and sends tracking events. Every path that records a fill result
 * measures time from the same `begin` timestamp.
 */
package com.netease.yq.common.adsdk.feeds.framework.csj

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTRewardVideoAd
import com.netease.yq.common.adsdk.ad.AdInfo
import com.netease.yq.common.adsdk.aggregation.AdTrackerUtil
import com.netease.yq.common.adsdk.dsp.csj.CsjAdManager
import com.netease.yq.common.adsdk.dsp.csj.TTAdManagerHolder
import com.netease.yq.common.adsdk.feeds.framework.PageWork
import com.netease.yq.common.adsdk.feeds.framework.Task
import com.netease.yq.common.adsdk.track.AdTracker
import com.netease.yq.common.adsdk.tools.log.AdType
import org.json.JSONObject

/**
 * `slotId` picks the SDK slot to load, and `extra` becomes the base of the media extra sent with
 * the request.
 */
class CsjRewardTask(
    context: Context,
    category: String?,
    insertedPos: Int,
    ad: AdInfo?,
    private val slotId: String?,
    logger: PageWork.Logger,
    private val extra: JSONObject?
) : Task(context, category, insertedPos, ad, logger) {

    companion object {
        const val TAG = "CsjRewardTask"
    }

    private val handler = Handler(Looper.getMainLooper())

    override fun execute(callback: Callback) {
        val tag = "$TAG-$category"
        // Taken before any check, so each fill-result duration covers everything from here,
        // including the SDK wait.
        val begin = System.currentTimeMillis()
        // A null or empty slotId fails here without touching the SDK.
        if (slotId.isNullOrEmpty()) {
            callback.onTaskFailure(
                CsjRewardTaskResult.withError(
                    insertedPos,
                    ad,
                    1357001,
                    null
                )
            )
            trackFillResult(false, begin, 1357001)
            return
        }
        logger.i(AdType.CSJ, tag,"slotId:$slotId initialized:${CsjAdManager.isInitialized()}")
        if (CsjAdManager.isInitialized()) {
            var ext: JSONObject? = null
            if (null != extra) {
                // Copies `extra` through its string form, so the puts below never change the
                // object held by this task.
                ext = JSONObject(extra.toString())
                ext.put("slotId", slotId)
                // With org.json, putting a null value removes the key, so a missing ad leaves no
                // bidPrice or bidFactor entry.
                ext.put("bidPrice", ad?.bidPrice)
                ext.put("bidFactor", ad?.bidFactor)
                ext.put("channel", 0)
            }
            // When `extra` is null the media extra is an empty string.
            val adSlot = CsjAdSlotFactory.createAdSlotBuilderForRewardNormal(slotId)
                .setMediaExtra(ext?.toString() ?: "").build()
            val ttAdNative = TTAdManagerHolder.get().createAdNative(context)
            // The listener fires later, so `execute` returns before either callback outcome is
            // known.
            ttAdNative.loadRewardVideoAd(adSlot, object: TTAdNative.RewardVideoAdListener {
                override fun onError(code: Int, message: String?) {
                    logger.e(AdType.CSJ, tag,"slotId:$slotId onError:$code msg:$message")
                    // The SDK message is prefixed with "SdkInternal:", e.g. "timeout" becomes
                    // "SdkInternal:timeout".
                    callback.onTaskFailure(
                        CsjRewardTaskResult.withError(
                            insertedPos,
                            ad,
                            code,
                            "SdkInternal:${message}"
                        )
                    )

                    // Tracking, including the fill result, runs only when `ad` is non-null.
                    ad?.let { adInfo ->
                        val map = HashMap<String, String>()
                        map["ad_source"] = adInfo.adSource.toString()
                        map["slotId"] = adInfo.slotId
                        map["adCategory"] = adInfo.category
                        map["location"] = adInfo.location
                        map["req_id"] = adInfo.localReqId
                        map["req_uid"] = adInfo.reqUid
                        val ext = AdTrackerUtil.genExtForErrorForReward(code, message, adInfo)
                        map["ext"] = ext
                        AdTracker.trackEventMap("ad-77", map)

                        trackFillResult(false, begin, code)
                    }
                }


                // Both cache callbacks only log, because success is already reported at load time.
                override fun onRewardVideoCached() {
                    logger.i(AdType.CSJ, tag,"slotId:$slotId onRewardVideoCached 1")
                }

                override fun onRewardVideoCached(ttRewardVideoAd: TTRewardVideoAd?) {
                    logger.i(AdType.CSJ, tag,"slotId:$slotId onRewardVideoCached 2")
                }

                override fun onRewardVideoAdLoad(ttRewardVideoAd: TTRewardVideoAd?) {
                    logger.i(AdType.CSJ, tag,"slotId:$slotId price:${ad?.bidPrice} onRewardVideoAdLoad")
                    // `ttRewardVideoAd` may be null, and then `CsjRewardTaskResult.isSuccess()`
                    // returns false even though this is the success callback.
                    callback.onTaskSuccess(CsjRewardTaskResult.withSuccess(insertedPos, ttRewardVideoAd, ad))

                    ad?.let { adInfo ->
                        val map = HashMap<String, String>()
                        map["ad_source"] = adInfo.adSource.toString()
                        map["slotId"] = adInfo.slotId
                        map["req_uid"] = adInfo.reqUid
                        map["adCategory"] = adInfo.category
                        map["location"] = adInfo.location
                        map["req_id"] = adInfo.localReqId
                        val ext = AdTrackerUtil.genExtForBidPriceForReward(adInfo)
                        map["ext"] = ext
                        AdTracker.trackEventMap("ad-66", map)

                        // A successful fill is recorded without an error code.
                        trackFillResult(true, begin)
                    }
                }
            })
        } else {
            callback.onTaskFailure(
                CsjRewardTaskResult.withError(
                    insertedPos,
                    ad,
                    1357003,
                    null
                )
            )
            trackFillResult(false, begin, 1357003)
        }
    }

    /**
     * Returns -1 when there is no `AdInfo`.
     */
    override fun getAdSource(): Int = ad?.adSource ?: -1

    override fun getName(): String = "CsjRewardTask"
}
