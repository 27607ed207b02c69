/*
 * Requests one native feed ad from Octopus for a single inserted position and reports the result
 * through the Task callback. execute checks three things in order: the slot id is present,
 * ZYAdManager is initialized, and the context is an Activity. Each failed check reports its own
 * error code, records a fill result and returns. If all checks pass, it creates a NativeAd whose
 * listener validates the price, writes the eCPM onto the AdInfo and returns a ZYTaskResult holding
 * both the response and the loader. Both success and failure paths send a tracking event and a
 * fill result measured from fillBeginTime.
 */
package com.netease.yq.common.adsdk.feeds.framework.zy

import android.app.Activity
import android.content.Context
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
import java.util.HashMap

class ZYTask(
    context: Context,
    category: String?,
    insertedPos: Int,
    ad: AdInfo?,
    private val slotId: String?,
    logger: PageWork.Logger, // 日志输出处理者
) : Task(context, category, insertedPos, ad, logger) {

    companion object {
        const val TAG = "ZYTask"
    }

    /**
     * Keyed by insertedPos, so a later execute for the same position replaces the earlier loader.
     */
    private val adLoaderMap = HashMap<Int, NativeAd>()

    override fun execute(callback: Callback) {
        val requestPosTag = "TAG-$category-pos($insertedPos)"
        // Start time used by every trackFillResult call below, including those made from the async
        // listener.
        val fillBeginTime = System.currentTimeMillis()

        // Rejects both a null slot id and an empty one.
        if (slotId.isNullOrEmpty()) {
            callback.onTaskFailure(ZYTaskResult.withError(insertedPos, ad, 1357001, null))
            trackFillResult(false, fillBeginTime, 1357001)
            return
        }

        logger.i(
            AdType.ZY,
            requestPosTag,
            "execute slotId:$slotId initialized:${ZYAdManager.isInitialized()}"
        )

        if (!ZYAdManager.isInitialized()) {
            callback.onTaskFailure(ZYTaskResult.withError(insertedPos, ad, 1357003, null))
            trackFillResult(false, fillBeginTime, 1357003)
            return
        }

        // 判断上下文，必须基于会话层，否则返回
        val ctx = context
        // The local copy ctx lets the smart cast to Activity work when it is passed to NativeAd.
        if (ctx !is Activity) {
            callback.onTaskFailure(ZYTaskResult.withError(insertedPos, ad, 1357007, null))
            trackFillResult(false, fillBeginTime, 1357007)
            return
        }

        //请求信息流广告位请求服务器广告
        val adLoader = NativeAd(ctx, slotId, object : NativeAdListener {
            override fun onAdLoaded(zyAd: NativeAdResponse?) { // the response may be null
                // A null response gives cpm 0. Because zyAd == null is checked first, isValidSdkAd
                // is only reached when a response actually arrived.
                val cpm = zyAd?.price ?: 0
                if (zyAd == null || !isValidSdkAd(ad, cpm)) {
                    callback.onTaskFailure(ZYTaskResult.withError(insertedPos, ad, 1357002, null))
                    // The ad-77 event is sent only when an AdInfo exists, but the failure result
                    // and fill result are reported either way.
                    ad?.let {
                        val map = HashMap<String, String>()
                        map["ad_source"] = it.getAdSource().toString()
                        map["slotId"] = it.slotId
                        map["adCategory"] = it.category
                        map["location"] = it.location
                        map["req_id"] = it.localReqId
                        map["req_uid"] = it.reqUid
                        map["ext"] = AdTrackerUtil.genExtForError(1357002, "")
                        AdTracker.trackEventMap("ad-77", map)
                    }
                    trackFillResult(false, fillBeginTime, 1357002)
                    return
                }
                // The eCPM is written before onTaskSuccess, so the callback already sees the price
                // on the AdInfo.
                setECPMToAD(ad, cpm)
                // The loader comes from adLoaderMap, which execute fills after loadAd returns.
                callback.onTaskSuccess(ZYTaskResult.withSuccess(insertedPos, zyAd, adLoaderMap[insertedPos], ad))
                ad?.let {
                    val map = HashMap<String, String>()
                    map["ad_source"] = it.getAdSource().toString()
                    map["slotId"] = it.slotId
                    map["req_uid"] = it.reqUid
                    map["adCategory"] = it.category
                    map["location"] = it.location
                    map["req_id"] = it.localReqId
                    map["ext"] = AdTrackerUtil.genExtForBidPrice(it)
                    AdTracker.trackEventMap("ad-66", map)
                    // This success fill result is inside the let, so it is not recorded when ad is
                    // null.
                    trackFillResult(true, fillBeginTime)
                }
            }

            // The SDK's errorCode goes into the result, but the tracking ext and the fill result
            // use 1357002.
            override fun onAdFailed(errorCode: Int) {
                callback.onTaskFailure(
                    ZYTaskResult.withError(
                        insertedPos,
                        ad,
                        errorCode,
                        "ZYTask_slotId_$slotId"
                    )
                )
                ad?.let {
                    val map = HashMap<String, String>()
                    map["ad_source"] = it.getAdSource().toString()
                    map["slotId"] = it.slotId
                    map["adCategory"] = it.category
                    map["location"] = it.location
                    map["req_id"] = it.localReqId
                    map["req_uid"] = it.reqUid
                    map["ext"] = AdTrackerUtil.genExtForError(1357002, "")
                    AdTracker.trackEventMap("ad-77", map)
                }
                trackFillResult(false, fillBeginTime, 1357002)
            }
        })
        adLoader.loadAd()

        adLoader.openAdInNativeBrowser(true)
        // Stores the loader so the success callback can find it by position.
        adLoaderMap[insertedPos] = adLoader
    }

    override fun getName(): String {
        return "ZYTask"
    }

    override fun getAdSource(): Int {
        // Returns -1 when there is no AdInfo.
        return ad?.getAdSource() ?: -1
    }

}
