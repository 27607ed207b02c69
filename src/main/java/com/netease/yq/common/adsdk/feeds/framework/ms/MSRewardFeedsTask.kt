/*
 * Requests one feed ad from the Meishu SDK for a given slot and reports the outcome to the task
 * callback as an MSRewardFeedsTaskResult. execute first fails at once if the slot id is empty or
 * the SDK is not initialized. Otherwise it starts a RecyclerMixAdLoader whose listener later
 * delivers either an ad list or an error. In onAdReady the first ad must pass a pattern and price
 * check and carry image URLs, and each rejection uses its own error code. Failures after loading
 * send an ad-77 tracking event, success sends ad-66, and most branches also record a fill result
 * timed from beginSlotTime.
 */
package com.netease.yq.common.adsdk.feeds.framework.ms

import android.content.Context
import com.meishu.sdk.core.ad.MsAdSlot
import com.meishu.sdk.core.ad.recycler.RecyclerAdData
import com.meishu.sdk.core.ad.recycler.RecyclerAdEventListener
import com.meishu.sdk.core.ad.recycler.RecyclerMixAdLoader
import com.meishu.sdk.core.utils.AdErrorInfo
import com.netease.yq.common.adsdk.ad.AdInfo
import com.netease.yq.common.adsdk.aggregation.AdTrackerUtil
import com.netease.yq.common.adsdk.dsp.meishu.MSAdManager
import com.netease.yq.common.adsdk.feeds.framework.PageWork
import com.netease.yq.common.adsdk.feeds.framework.Task
import com.netease.yq.common.adsdk.feeds.framework.ext.isMsImageAd
import com.netease.yq.common.adsdk.feeds.framework.ext.isValidSdkAd
import com.netease.yq.common.adsdk.feeds.framework.ext.setECPMToAD
import com.netease.yq.common.adsdk.tools.log.AdType
import com.netease.yq.common.adsdk.track.AdTracker
import org.json.JSONObject
import java.math.BigDecimal

/**
 * slotId is the Meishu placement id requested, and extra is passed unchanged into the success
 * result; when ad is null the tracking maps below are skipped.
 */
class MSRewardFeedsTask(context: Context, category: String?, insertedPos: Int, ad: AdInfo?,
                        private val slotId: String?, logger: PageWork.Logger,
                        private val extra: JSONObject?) :
    Task(context, category, insertedPos, ad, logger) {

    companion object {
        const val TAG = "MsRewardFeedsTask"
    }

    /**
     * Falls back to -1 when the task has no AdInfo.
     */
    override fun getAdSource(): Int = this.ad?.adSource ?: -1

    override fun getName(): String = TAG

    override fun execute(callback: Callback) {
        // With category "feed" and insertedPos 3 this gives "MsRewardFeedsTask-feed-pos(3)".
        val logTag = "${getName()}-$category-pos($insertedPos)"
        // Taken before any check, so even the immediate failures below report an elapsed time to
        // trackFillResult.
        val beginSlotTime = System.currentTimeMillis()


        // A null or empty slot id fails with 1357001 before the SDK is touched, and no ad-77 event
        // is sent on this path.
        if (slotId.isNullOrEmpty()) {
            callback.onTaskFailure(
                MSRewardFeedsTaskResult.withError(
                    insertedPos,
                    this.ad,
                    1357001,
                    null
                )
            )

            trackFillResult(false, beginSlotTime, 1357001)
            return
        }

        logger.i(AdType.MS, logTag, "execute slotId:$slotId initialized:${MSAdManager.isInitialized()}")

        // When the SDK is not ready, the else branch fails with 1357003 and no load is attempted.
        if (MSAdManager.isInitialized()) {

            val slot: MsAdSlot.Builder = MsAdSlot.Builder()
            slot.setPid(slotId)
            // Only one ad is requested, and onAdReady reads only the first element.
            slot.setFetchCount(1)

            // execute returns nothing itself; after the load starts, the outcome reaches the
            // caller only through these listener methods calling callback.
            val mixAdLoader = RecyclerMixAdLoader(context, slot.build(), object : RecyclerAdEventListener {
                override fun onAdReady(ads: MutableList<RecyclerAdData>?) {
                    logger.i(AdType.MS, logTag, "RecyclerMixAdLoader onAdReady 返回广告条数：${ads?.size}")

                    //未获取到广告
                    if (ads.isNullOrEmpty()) {
                        // A null or empty list counts as no fill and is reported with 1357002.
                        callback.onTaskFailure(
                            MSRewardFeedsTaskResult.withError(
                                insertedPos,
                                this@MSRewardFeedsTask.ad,
                                1357002,
                                null
                            )
                        )
                        // The error ext carries the same code as the failure result, so the
                        // tracked event and the callback agree.
                        this@MSRewardFeedsTask.ad?.apply {
                            val paramMap = HashMap<String, String>()
                            paramMap["ad_source"] = adSource.toString()
                            paramMap["slotId"] = slotId
                            paramMap["adCategory"] = category
                            paramMap["location"] = location
                            paramMap["req_id"] = localReqId
                            paramMap["req_uid"] = reqUid
                            paramMap["ext"] = AdTrackerUtil.genExtForError(1357002, "")
                            AdTracker.trackEventMap("ad-77", paramMap)
                        }

                        trackFillResult(false, beginSlotTime, 1357002)
                        return
                    }

                    //获取到广告
                    val msAd = ads[0]
                    logger.i(
                        AdType.MS, logTag, "RecyclerMixAdLoader onAdReady"
                                + " msAd.adPatternType:" + msAd.adPatternType + " 第一个广告：" + msAd
                    )

                    // A missing or non-numeric ecpm is treated as "0". The string is parsed as a
                    // decimal, and intValue drops the fraction, so "12.7" becomes 12.
                    val ecpm = msAd.data?.ecpm?.toBigDecimalOrNull() ?: BigDecimal.ZERO

                    // The price passed to isValidSdkAd is the truncated integer from above; a
                    // non-image pattern or a rejected price fails with 1357008.
                    if (!isMsImageAd(msAd.adPatternType) || !isValidSdkAd(
                            ad,
                            ecpm.toInt()
                        )
                    ) {
                        callback.onTaskFailure(
                            MSRewardFeedsTaskResult.withError(
                                insertedPos,
                                this@MSRewardFeedsTask.ad,
                                1357008,
                                null
                            )
                        )
                        this@MSRewardFeedsTask.ad?.apply {
                            val paramMap = HashMap<String, String>()
                            paramMap["ad_source"] = adSource.toString()
                            paramMap["slotId"] = slotId
                            paramMap["adCategory"] = category
                            paramMap["location"] = location
                            paramMap["req_id"] = localReqId
                            paramMap["req_uid"] = reqUid
                            paramMap["ext"] = AdTrackerUtil.genExtForError(1357008, "")
                            AdTracker.trackEventMap("ad-77", paramMap)

                            trackFillResult(false, beginSlotTime, 1357008)
                        }
                        return
                    }
                    val urls = msAd.imgUrls
                    // An ad that passed the checks but has null or empty imgUrls still fails, with
                    // 1357009.
                    if (urls == null || urls.isEmpty()) {
                        callback.onTaskFailure(
                            MSRewardFeedsTaskResult.withError(
                                insertedPos,
                                this@MSRewardFeedsTask.ad,
                                1357009,
                                null
                            )
                        )
                        this@MSRewardFeedsTask.ad?.apply {
                            val paramMap = HashMap<String, String>()
                            paramMap["ad_source"] = adSource.toString()
                            paramMap["slotId"] = slotId
                            paramMap["adCategory"] = category
                            paramMap["location"] = location
                            paramMap["req_id"] = localReqId
                            paramMap["req_uid"] = reqUid
                            paramMap["ext"] = AdTrackerUtil.genExtForError(1357009, "")
                            AdTracker.trackEventMap("ad-77", paramMap)

                            trackFillResult(false, beginSlotTime, 1357009)
                        }
                        return
                    }

                    // The truncated ecpm is written onto the task's AdInfo before the success
                    // callback and the ad-66 event, both of which use that same AdInfo.
                    setECPMToAD(this@MSRewardFeedsTask.ad, ecpm.toInt())
                    callback.onTaskSuccess(
                        MSRewardFeedsTaskResult.withSuccess(insertedPos, msAd, this@MSRewardFeedsTask.ad, extra)
                    )

                    // Success tracking uses ad-66 and a bid-price ext built from this AdInfo
                    // instead of an error ext.
                    this@MSRewardFeedsTask.ad?.apply {
                        val paramMap = HashMap<String, String>()
                        paramMap["ad_source"] = adSource.toString()
                        paramMap["slotId"] = slotId
                        paramMap["req_uid"] = reqUid
                        paramMap["adCategory"] = category
                        paramMap["location"] = location
                        paramMap["req_id"] = localReqId
                        paramMap["ext"] = AdTrackerUtil.genExtForBidPrice(this)
                        AdTracker.trackEventMap("ad-66", paramMap)

                        trackFillResult(true, beginSlotTime)
                    }
                }

                // SDK-side failure: the SDK's code and message are passed through, with 1357000
                // used when info is null.
                override fun onAdError(info: AdErrorInfo?) {
                    logger.e(
                        AdType.MS, logTag, "RecyclerMixAdLoader onAdError code："
                                + info?.code + " message：" + info?.message
                    )

                    // Built directly with msAd null, so isSuccess is false while the SDK's own
                    // code is kept.
                    callback.onTaskFailure(
                        MSRewardFeedsTaskResult(
                            insertedPos,
                            null,
                            this@MSRewardFeedsTask.ad,
                            info?.code ?: 1357000,
                            info?.message
                        )
                    )

                    this@MSRewardFeedsTask.ad?.apply {
                        val paramMap = HashMap<String, String>()
                        paramMap["ad_source"] = adSource.toString()
                        paramMap["slotId"] = slotId
                        paramMap["adCategory"] = category
                        paramMap["location"] = location
                        paramMap["req_id"] = localReqId
                        paramMap["req_uid"] = reqUid
                        paramMap["ext"] = AdTrackerUtil.genExtForError(info?.code ?: 1357000, info?.message)
                        AdTracker.trackEventMap("ad-77", paramMap)

                        trackFillResult(
                            false,
                            beginSlotTime,
                            info?.code ?: 1357000,
                            info?.message
                        )
                    }
                }
            })
            // Starts the request whose answer arrives in the listener above.
            mixAdLoader.loadAd()

        } else {
            callback.onTaskFailure(
                MSRewardFeedsTaskResult.withError(
                    insertedPos,
                    this.ad,
                    1357003,
                    null
                )
            )
            trackFillResult(false, beginSlotTime, 1357003)
        }
    }
}
