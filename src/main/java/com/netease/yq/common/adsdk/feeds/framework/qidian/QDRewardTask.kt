/*
 * Loads one rewarded video ad through the OSET SDK for a slot and reports the outcome to the Task
 * framework as a QDRewardTaskResult. execute checks the slot id and QDAdManager initialization,
 * configures the OSETRewardVideo instance and registers an inline load listener. A loaded ad is
 * accepted only if its eCPM passes isValidSdkAd. The eCPM is then written to the AdInfo and a
 * two-decimal bid price to the result, the success callback fires and an "ad-66" event is tracked.
 * A failed load calls back with an error and tracks an "ad-77" event.
 */
package com.netease.yq.common.adsdk.feeds.framework.qidian

import android.content.Context
import com.kc.openset.ad.listener.OSETRewardAdLoadListener
import com.kc.openset.ad.reward.OSETRewardAd
import com.kc.openset.ad.reward.OSETRewardVideo
import com.netease.yq.common.adsdk.YQAdSdk
import com.netease.yq.common.adsdk.ad.AdInfo
import com.netease.yq.common.adsdk.aggregation.AdTrackerUtil
import com.netease.yq.common.adsdk.dsp.qidian.QDAdManager
import com.netease.yq.common.adsdk.feeds.framework.PageWork
import com.netease.yq.common.adsdk.feeds.framework.Task
import com.netease.yq.common.adsdk.feeds.framework.ext.isValidSdkAd
import com.netease.yq.common.adsdk.feeds.framework.ext.setECPMToAD
import com.netease.yq.common.adsdk.tools.lifecyclecallback.AdActivityLifeCallBackHelper
import com.netease.yq.common.adsdk.tools.log.AdLog
import com.netease.yq.common.adsdk.tools.log.AdType
import com.netease.yq.common.adsdk.track.AdTracker
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.HashMap
import org.json.JSONObject

/**
 * QDRewardAd task
 */
class QDRewardTask(
    context: Context,
    category: String?,
    insertedPos: Int,
    ad: AdInfo?,
    private val slotId: String?,
    logger: PageWork.Logger,
    private val extra: JSONObject?,
) : Task(context, category, insertedPos, ad, logger) {

    companion object {
        const val TAG = "QDRewardTask"
    }

    override fun execute(callback: Callback) {
        val tag = TAG + "-" + category
        // An empty slot id fails with 1357001 before anything is logged, so such a task leaves no
        // trace in the logger.
        if (slotId.isNullOrEmpty()) {
            callback.onTaskFailure(
                QDRewardTaskResult.withError(
                    pos = insertedPos,
                    code = 1357001,
                    msg = null,
                    ad = ad
                )
            )
            return
        }

        logger.i(
            tag = AdType.QD,
            opTag = tag,
            operation = "execute slotId:$slotId" + " initialized:${QDAdManager.isInitialized()}"
        )
        if (!QDAdManager.isInitialized()) {
            callback.onTaskFailure(
                QDRewardTaskResult.withError(
                    pos = insertedPos,
                    code = 1357003,
                    msg = null,
                    ad = ad
                )
            )
            return
        }

        // Context, position id and user id are set on the instance from getInstance(), the same
        // one loadAd is called on below; the context is the current top activity, and a missing
        // config gives an empty user id.
        OSETRewardVideo.getInstance()
            .setContext(AdActivityLifeCallBackHelper.getInstance().topActivity)
            .setPosId(slotId)
            .setUserId(YQAdSdk.sConfig?.getUserId() ?: "")
            .startLoad()

        //load
        val listener = object : OSETRewardAdLoadListener {
            // The whole handler sits in one try block, so an exception from the eCPM conversion,
            // validation, the success callback or tracking becomes a 1357006 failure carrying the
            // exception message.
            override fun onLoadSuccess(rewardAd: OSETRewardAd?) {
                try {
                    AdLog.d(TAG, "奇点激励视频广告onLoadSuccess")
                    if (rewardAd != null) {
                        // ecpmInt drops any fraction of the eCPM, e.g. 1234.56 gives 1234; that
                        // integer is what is validated and written to the AdInfo.
                        val eCPM = BigDecimal(rewardAd.ecpm)
                        val ecpmInt = eCPM.toInt()
                        if (ad.isValidSdkAd(ecpmInt)) {
                            ad?.setECPMToAD(ecpmInt)
                            val taskResult = QDRewardTaskResult.withSuccess(
                                pos = insertedPos,
                                qdRewardAd = rewardAd,
                                ad = ad
                            )
                            // bidPrice is eCPM/100 with two decimals rounded down, e.g. 1234.567
                            // gives 12.34. It is set before onTaskSuccess so the caller gets a
                            // result that already carries it, and it reaches the AdInfo only
                            // through QDRewardTaskResult.updateAd.
                            taskResult.bidPrice = eCPM.divide(BigDecimal("100"), 2, RoundingMode.FLOOR)//1.将eCPM除100设置给QDRewardTaskResult
                            callback.onTaskSuccess(taskResult)
                            //2.调用上报接口
                            ad?.let {
                                // This event is sent only when an AdInfo exists, after the success
                                // callback and after setECPMToAD was applied to that AdInfo; ext
                                // is built from the same AdInfo.
                                val mapwhaleslide = HashMap<String, String>()
                                mapwhaleslide["ad_source"] = it.getAdSource().toString()
                                mapwhaleslide["slotId"] = it.getSlotId()
                                mapwhaleslide["req_uid"] =
                                    it.getReqUid()
                                mapwhaleslide["adCategory"] =
                                    it.getCategory()
                                mapwhaleslide["location"] = it.getLocation()
                                mapwhaleslide["req_id"] = it.getLocalReqId()
                                mapwhaleslide["ext"] =
                                    AdTrackerUtil.genExtForBidPriceForReward(it)
                                AdTracker.trackEventMap("ad-66", mapwhaleslide)
                            }
                        } else {
                            logger.i(
                                AdType.QD,
                                tag,
                                "奇点激励视频广告 无效广告 eCPM=$ecpmInt"
                            )
                            callback.onTaskFailure(
                                QDRewardTaskResult.withError(
                                    pos = insertedPos,
                                    code = 1357002,
                                    msg = "无效广告",
                                    ad = ad
                                )
                            )
                        }
                    } else {
                        // A null ad shares code 1357002 with an invalid eCPM; only the message
                        // tells them apart.
                        callback.onTaskFailure(
                            QDRewardTaskResult.withError(
                                pos = insertedPos,
                                code = 1357002,
                                msg = "广告对象为空",
                                ad = ad
                            )
                        )
                    }
                } catch (e: Exception) {
                    logger.i(
                        tag = AdType.QD,
                        opTag = tag,
                        operation = "奇点激励视频广告加载异常: " + e.message
                    )
                    callback.onTaskFailure(
                        QDRewardTaskResult.withError(
                            pos = insertedPos,
                            code = 1357006,
                            msg = "广告异常：" + e.message,
                            ad = ad
                        )
                    )
                }
            }

            // Every SDK load failure maps to 1357000, with the SDK's own code and message kept
            // only inside msg, e.g. "code=null msg=null" when both are null.
            override fun onLoadFail(code: String?, msg: String?) {
                logger.i(AdType.QD, tag, "onLoadFail code=$code msg=$msg")
                callback.onTaskFailure(
                    QDRewardTaskResult.withError(
                        pos = insertedPos,
                        code = 1357000,
                        msg = "code=$code msg=$msg",
                        ad = ad
                    )
                )
                ad?.let {
                    val aggregatonErrorTracker = HashMap<String, String>()
                    aggregatonErrorTracker["ad_source"] = it.getAdSource().toString()
                    aggregatonErrorTracker["slotId"] = it.getSlotId()
                    aggregatonErrorTracker["adCategory"] = it.getCategory()
                    aggregatonErrorTracker["location"] = it.getLocation()
                    aggregatonErrorTracker["req_id"] = it.getLocalReqId()
                    aggregatonErrorTracker["req_uid"] = it.getReqUid()
                    // ext gets the SDK message and a fixed 0, not the SDK code.
                    aggregatonErrorTracker["ext"] = AdTrackerUtil.genExtForErrorForReward(
                        0,
                        msg,
                        it
                    )
                    AdTracker.trackEventMap("ad-77", aggregatonErrorTracker)
                }
            }
        }
        OSETRewardVideo.getInstance().loadAd(listener)
    }

    override fun getAdSource() = ad?.getAdSource() ?: -1

    /**
     * A null slot id appears as the text "null" in the name.
     */
    override fun getName(): String {
        return TAG + "-$slotId"
    }

    override fun getSdkSlotId(): String? {
        return slotId
    }
}
