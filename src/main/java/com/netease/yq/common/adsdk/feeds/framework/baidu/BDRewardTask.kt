/*
 * Loads a Baidu rewarded video ad for one slot and reports the outcome to a Task.Callback. execute
 * checks the slot id and SDK initialization, then builds a RewardVideoAd whose listener logs each
 * SDK event and relays it to bdRewardVideoAdListeners; on load it hands off to onLoadSuccessAd.
 * That method reads the ad's eCPM level and checks it against the AdInfo. It then returns either a
 * success result carrying the ad, the same listener list and a bid price, or a failure result with
 * an error code. Every outcome also calls trackFillResult with the start time, and all but the
 * uninitialized-SDK path also send a filling event.
 */
package com.netease.yq.common.adsdk.feeds.framework.baidu

import android.content.Context

import com.baidu.mobads.sdk.api.RewardVideoAd
import com.netease.yq.common.adsdk.ad.AdInfo
import com.netease.yq.common.adsdk.aggregation.AdTrackerUtil
import com.netease.yq.common.adsdk.dsp.baidu.BDAdManager
import com.netease.yq.common.adsdk.feeds.framework.PageWork
import com.netease.yq.common.adsdk.feeds.framework.Task
import com.netease.yq.common.adsdk.feeds.framework.ext.isValidSdkAd
import com.netease.yq.common.adsdk.feeds.framework.ext.setECPMToAD
import com.netease.yq.common.adsdk.tools.log.AdLog
import com.netease.yq.common.adsdk.tools.log.AdType
import com.netease.yq.common.adsdk.track.AdTracker

import java.math.BigDecimal
import java.math.RoundingMode

import org.json.JSONObject

class BDRewardTask(
    context: Context,
    category: String?,
    insertedPos: Int,
    ad: AdInfo?,
    val slotId: String?,
    logger: PageWork.Logger,
    private val extra: JSONObject?
) :
    Task(context, category, insertedPos, ad, logger) {
    companion object {
        const val TAG = "BDRewardTask"
    }

    private var rewardVideoAd: RewardVideoAd? = null
    /**
     * The SDK listener built in execute forwards every event to this list. The same list object
     * goes into the success result, so events after loading reach whatever it holds at that time.
     */
    private val bdRewardVideoAdListeners = ArrayList<RewardVideoAd.RewardVideoAdListener>()

    /**
     * -1 when no AdInfo is attached.
     */
    override fun getAdSource(): Int = ad?.adSource ?: -1
    override fun getName(): String = "BDRewardTask-$slotId"
    override fun getSdkSlotId(): String? = slotId

    override fun execute(callback: Task.Callback) {
        // Prefix for every log line of this run; category "feed" at position 3 gives
        // "BDRewardTask-feed-pos(3)".
        val tag = "BDRewardTask-$category-pos($insertedPos)"
        // Passed to every trackFillResult call of this run, on both success and failure.
        val beginSlotTime = System.currentTimeMillis()

        // A null or empty slot id fails at once with code 1357001, without touching the SDK.
        if (slotId.isNullOrEmpty()) {
            onFillingFailure(1357001, "")
            callback.onTaskFailure(
                BDRewardTaskResult.withError(
                    context,
                    insertedPos,
                    ad,
                    1357001,
                    null
                )
            )
            trackFillResult(false, beginSlotTime, 1357001)
            return
        }

        logger.i(AdType.BD, tag, "execute slotId:$slotId initialized:${BDAdManager.isInitialized()}")

        // An uninitialized SDK fails with 1357003; this path sends no onFillingFailure event, only
        // trackFillResult.
        if (!BDAdManager.isInitialized()) {
            callback.onTaskFailure(BDRewardTaskResult.withError(context, insertedPos, ad, 1357003, null))
            trackFillResult(false, beginSlotTime, 1357003)
            return
        }

        // Each override logs, then forwards to bdRewardVideoAdListeners in list order; only
        // onAdFailed and onAdLoaded also finish the task.
        var builder = RewardVideoAd(context, slotId, object : RewardVideoAd.RewardVideoAdListener {
            override fun onAdClick() {
                logger.i(AdType.BD, tag, "百度激励 onAdClick")
                bdRewardVideoAdListeners.forEach { it.onAdClick() }
            }

            override fun onAdClose(p0: Float) {
                logger.i(AdType.BD, tag, "百度激励 onAdClose")
                bdRewardVideoAdListeners.forEach { it.onAdClose(p0) }
            }

            override fun onAdFailed(message: String?) {
                logger.i(AdType.BD, tag, "百度激励 onAdFailed $message")
                bdRewardVideoAdListeners.forEach { it.onAdFailed(message) }
                // For a null message, toString() yields "null".
                onFillingFailure(1357006, message.toString())
                callback.onTaskFailure(
                    BDRewardTaskResult.withError(
                        context,
                        insertedPos,
                        ad,
                        1357006,
                        "百度激励 $message"
                    )
                )
                trackFillResult(false, beginSlotTime, 1357006)
            }

            override fun onAdLoaded() {
                logger.i(AdType.BD, tag, "百度激励 onAdLoaded")
                bdRewardVideoAdListeners.forEach { it.onAdLoaded() }
                // The result is built only after the forwarded listeners have seen onAdLoaded.
                onLoadSuccessAd(callback, tag, beginSlotTime)
            }

            override fun onAdShow() {
                logger.i(AdType.BD, tag, "百度激励 onAdShow")
                bdRewardVideoAdListeners.forEach { it.onAdShow() }
            }

            override fun onAdSkip(p0: Float) {
                logger.i(AdType.BD, tag, "百度激励 onAdSkip")
                bdRewardVideoAdListeners.forEach { it.onAdSkip(p0) }
            }

            override fun onRewardVerify(rewardVerified: Boolean, extraInfo: MutableMap<String, Any>?) {
                logger.i(AdType.BD, tag, "百度激励 onRewardVerify $rewardVerified")
                bdRewardVideoAdListeners.forEach { it.onRewardVerify(rewardVerified, extraInfo) }
            }

            override fun onVideoDownloadFailed() {
                logger.i(AdType.BD, tag, "百度激励 onVideoDownloadFailed")
                bdRewardVideoAdListeners.forEach { it.onVideoDownloadFailed() }
            }

            override fun onVideoDownloadSuccess() {
                logger.i(AdType.BD, tag, "百度激励 onVideoDownloadSuccess")
                bdRewardVideoAdListeners.forEach { it.onVideoDownloadSuccess() }
            }

            override fun playCompletion() {
                logger.i(AdType.BD, tag, "百度激励 playCompletion")
                bdRewardVideoAdListeners.forEach { it.playCompletion() }
            }
        })
        // Stored before load() so onLoadSuccessAd can read ecpmLevel from this field.
        rewardVideoAd = builder
        builder.load()
    }

    private fun onLoadSuccessAd(callback: Task.Callback, tag: String, beginSlotTime: Long) {
        try {
            AdLog.d(TAG, "百度激励 onLoadSuccessAd ecmp=${rewardVideoAd?.ecpmLevel}")
            // A null level fails the !! check; that exception, like any other thrown in this
            // block, is handled below with code 1357006.
            val bigDecimal = BigDecimal(rewardVideoAd?.ecpmLevel!!)
            // toInt drops any fraction, so a level of 1234.9 becomes 1234 for validation and
            // setECPMToAD.
            val eCPMLevel = bigDecimal.toInt()
            if (ad.isValidSdkAd(eCPMLevel)) {
                logger.i(AdType.BD, tag, "百度激励 onLoadSuccessAd 有效广告")
                ad?.setECPMToAD(eCPMLevel)
                val taskResult = BDRewardTaskResult.withSuccess(context, insertedPos, rewardVideoAd, bdRewardVideoAdListeners, ad)
                // The bid price is the full level divided by 100, rounded down to two places: 1234
                // gives 12.34, and 1234.567 gives 12.34.
                taskResult.bidPrice = bigDecimal.divide(BigDecimal("100"), 2, RoundingMode.FLOOR)
                // The callback runs before both tracking calls, so onFillingSuccess sees the
                // AdInfo after setECPMToAD.
                callback.onTaskSuccess(taskResult)
                onFillingSuccess()
                trackFillResult(true, beginSlotTime)
            } else {
                logger.i(AdType.BD, tag, "百度激励 onLoadSuccessAd 无效广告")
                onFillingFailure(1357002, "百度激励 无效广告")
                callback.onTaskFailure(
                    BDRewardTaskResult.withError(
                        context,
                        insertedPos,
                        ad,
                        1357002,
                        "百度激励 无效广告"
                    )
                )
                trackFillResult(false, beginSlotTime, 1357002)
            }
        } catch (e: Exception) {
            logger.i(AdType.BD, tag, "百度激励 onLoadSuccessAd 异常 ${e.message}")
            onFillingFailure(1357006, "百度激励 异常 ${e.message}")
            callback.onTaskFailure(
                BDRewardTaskResult.withError(
                    context,
                    insertedPos,
                    ad,
                    1357006,
                    "百度激励 异常 ${e.message}"
                )
            )
            trackFillResult(false, beginSlotTime, 1357006)
        }
    }

    /**
     * Sends event "ad-77" with identifiers taken inside the AdInfo receiver and an ext built from
     * the code and message. It does nothing when ad is null.
     */
    fun onFillingFailure(code: Int, errorMsg: String) {
        ad?.run {
            val paramMap = HashMap<String, String>()
            paramMap["ad_source"] = adSource.toString()
            paramMap["slotId"] = slotId
            paramMap["adCategory"] = category
            paramMap["location"] = location
            paramMap["req_id"] = localReqId
            paramMap["req_uid"] = reqUid
            paramMap["ext"] =
                AdTrackerUtil.genExtForError(code, errorMsg)
            AdTracker.trackEventMap("ad-77", paramMap)
        }
    }

    /**
     * Sends event "ad-66". Its ext is built from the AdInfo itself, so it reflects the value
     * setECPMToAD stored just before. It does nothing when ad is null.
     */
    fun onFillingSuccess() {
        ad?.run {
            val paramMap = HashMap<String, String>()
            paramMap["ad_source"] = adSource.toString()
            paramMap["slotId"] = slotId
            paramMap["req_uid"] = reqUid
            paramMap["adCategory"] = category
            paramMap["location"] = location
            paramMap["req_id"] = localReqId
            paramMap["ext"] = AdTrackerUtil.genExtForBidPrice(this)
            AdTracker.trackEventMap("ad-66", paramMap)
        }
    }
}
