/*
 * Loads a Baidu express interstitial ad for one slot and reports the outcome through the Callback
 * passed to execute. execute rejects an empty slotId at once; otherwise it posts to the main
 * thread, checks that the Baidu SDK is initialized, then builds the ad, attaches a listener and
 * loads it. The listener turns a load into a price check and either a success result or a failure
 * through callbackFail. Error codes are chosen per path: 1357001 for an empty slotId, 1357003 for
 * an uninitialized SDK and 1357002 for listener failures. Each outcome is also passed to
 * trackFillResult with the start time, and the ad-66/ad-77 events are sent only when ad is
 * non-null.
 */
package com.netease.yq.common.adsdk.feeds.framework.baidu

import android.content.Context
import android.os.Handler
import android.os.Looper

import com.baidu.mobads.sdk.api.ExpressInterstitialAd
import com.baidu.mobads.sdk.api.ExpressInterstitialListener
import com.netease.yq.common.adsdk.ad.AdInfo
import com.netease.yq.common.adsdk.aggregation.AdTrackerUtil.genExtForBidPrice
import com.netease.yq.common.adsdk.aggregation.AdTrackerUtil.genExtForError
import com.netease.yq.common.adsdk.dsp.baidu.BDAdManager
import com.netease.yq.common.adsdk.feeds.framework.PageWork
import com.netease.yq.common.adsdk.feeds.framework.Task
import com.netease.yq.common.adsdk.feeds.framework.ext.isValidSdkAd
import com.netease.yq.common.adsdk.feeds.framework.ext.setECPMToAD
import com.netease.yq.common.adsdk.tools.log.AdLog
import com.netease.yq.common.adsdk.tools.log.AdType
import com.netease.yq.common.adsdk.track.AdTracker

import java.math.BigDecimal
import java.util.HashMap

import org.json.JSONObject

/**
 * 百度插屏任务类
 * 负责执行百度插屏广告的获取操作
 *
 * @param context 应用上下文
 * @param category 广告分类
 * @param insertedPos 插入位置
 * @param ad 广告信息对象
 * @param slotId 广告位ID
 * @param logger 日志记录器
 * @param extra 额外参数
 */
class BDInterstitialTask(
    context: Context,
    category: String?,
    insertedPos: Int,
    ad: AdInfo?,
    slotId: String?,
    logger: PageWork.Logger,
    extra: JSONObject?
) : Task(context, category, insertedPos, ad, logger) {
    // 百度广告位ID
    private val slotId: String?

    // 额外参数JSON对象
    private val extra: JSONObject?
    var bdExpressInterstitialAd: ExpressInterstitialAd? = null
    /**
     * Bound to the main looper, so the ad is created and loaded on the main thread whichever
     * thread calls execute.
     */
    private val handler: Handler = Handler(Looper.getMainLooper())

    init {
        this.slotId = slotId
        this.extra = extra
    }

    // 任务执行失败的内部处理方法
    private fun callbackFail(tag: String, callback: Callback, msg: String?) {
        AdLog.d(tag, msg)
        // The tracking event always gets code 0 here, while the callback result always gets
        // 1357002; callers then record the fill result themselves.
        onFillingFailure(0, "" + msg)
        callback.onTaskFailure(
            BDInterstitialTaskResult.Companion.withError(
                insertedPos,
                ad,
                1357002,
                msg
            )
        )
    }

    /**
     * 执行百度插屏广告加载任务
     * 该方法会初始化百度插屏广告，配置加载监听器，并执行异步加载操作
     *
     * @param callback 任务执行回调接口
     */
    override fun execute(callback: Callback) {
        val tag: String = TAG+"-" + category
        // Taken before any branch and passed to every trackFillResult call, so each recorded fill
        // covers the time from this call to that outcome.
        val startTime = System.currentTimeMillis()
        
        // Null or empty slotId fails synchronously, before anything is posted or any SDK object is
        // made.
        if (slotId.isNullOrEmpty()) {
            callback.onTaskFailure(
                BDInterstitialTaskResult.Companion.withError(
                    insertedPos,
                    ad,
                    1357001,
                    null
                )
            )
            trackFillResult(false, startTime, 1357001)
        } else {
            logger.i(AdType.BD, tag, "slotId:" + slotId + " initialized:" + BDAdManager.isInitialized())
            // execute returns before this block runs, so every result below this point arrives
            // asynchronously.
            handler.post {
                // Checked when the posted block runs, not when execute was called, so it can
                // differ from the value logged just above.
                if (BDAdManager.isInitialized()) {
                    // A new ad object per execution replaces any earlier one held in
                    // bdExpressInterstitialAd.
                    bdExpressInterstitialAd = ExpressInterstitialAd(context, slotId)
                    bdExpressInterstitialAd?.setLoadListener(object :
                        ExpressInterstitialListener {
                        // Cache callbacks are ignored, so the result is reported from onADLoaded
                        // without waiting for caching.
                        override fun onAdCacheSuccess() {}

                        override fun onAdCacheFailed() {}

                        override fun onADLoaded() {
                            // 价格为空时按0处理
                            val price = bdExpressInterstitialAd?.ecpmLevel?.takeIf { it.isNotEmpty() } ?: "0"
                            val priceInt = BigDecimal(price).toInt()
                            // 价格合法时回调成功，非法广告按填充失败处理
                            if (isValidSdkAd(ad, priceInt)) {
                                // The price is written onto ad before onFillingSuccess runs, so
                                // the bid-price ext built there reflects it.
                                ad?.let { setECPMToAD(it, priceInt) }
                                // The success result holds the SDK ad object, which is what makes
                                // its isSuccess true.
                                callback.onTaskSuccess(
                                    BDInterstitialTaskResult.Companion.withSuccess(
                                        insertedPos, bdExpressInterstitialAd, ad, extra
                                    )
                                )
                                onFillingSuccess()
                                trackFillResult(true, startTime)
                            } else {
                                callbackFail(tag, callback, "广告不合法，价格为0")
                                trackFillResult(
                                    false,
                                    startTime,
                                    1357002,
                                    "广告不合法，价格为0"
                                )
                            }
                        }

                        // The SDK's own code goes to fill tracking, but the callback result still
                        // carries 1357002.
                        override fun onAdFailed(code: Int, msg: String?) {
                            callbackFail(tag, callback, "百度插屏  onAdFailed: $code $msg")
                            trackFillResult(false, startTime, code, "百度插屏  onAdFailed: $code $msg")
                        }

                        // Exposure, click and close events are not handled by this listener.
                        override fun onADExposed() {}

                        override fun onADExposureFailed() {}

                        override fun onAdClick() {}

                        override fun onAdClose() {}

                        override fun onLpClosed() {}

                        // Unlike onAdFailed, the tracked fill uses 1357002 instead of the SDK
                        // code.
                        override fun onNoAd(code: Int, msg: String?) {
                            callbackFail(tag, callback, "百度插屏  onNoAd: $code $msg")
                            trackFillResult(false, startTime, 1357002, "百度插屏  onNoAd: $code $msg")
                        }
                    })
                    // Called after the listener is set, so load outcomes reach the callbacks
                    // above.
                    bdExpressInterstitialAd?.load()
                } else {
                    // The SDK was not initialized when the block ran, so the task fails with
                    // 1357003 and no ad object is created.
                    callback.onTaskFailure(
                        BDInterstitialTaskResult.Companion.withError(
                            insertedPos,
                            ad,
                            1357003,
                            null
                        )
                    )
                    trackFillResult(false, startTime, 1357003)
                }
            }
        }
    }

    // 广告填充失败跟踪方法
    fun onFillingFailure(code:Int, errorMsg: String) {
        // Nothing is tracked when ad is null.
        ad?.let {
            val params: MutableMap<String, String> = HashMap()
            params.put("ad_source", it.adSource.toString())
            params.put("slotId", it.slotId!!)
            params.put("adCategory", it.category!!)
            params.put("location", it.location!!)
            params.put("req_id", it.localReqId!!)
            params.put("req_uid", it.reqUid!!)
            // The error ext is built from the code and message; from callbackFail the code is
            // always 0.
            params.put("ext", genExtForError(code, errorMsg))
            AdTracker.trackEventMap("ad-77", params)
        }
    }

    // 广告填充成功跟踪方法
    fun onFillingSuccess() {
        ad?.let {
            val params: MutableMap<String, String> = HashMap()
            params.put("ad_source", it.adSource.toString())
            params.put("slotId", it.slotId!!)
            params.put("req_uid", it.reqUid!!)
            params.put("adCategory", it.category!!)
            params.put("location", it.location!!)
            params.put("req_id", it.localReqId!!)
            // Unlike the failure event, ext carries the ad's bid price rather than an error.
            params.put("ext", genExtForBidPrice(it))
            AdTracker.trackEventMap("ad-66", params)
        }
    }

    // 获取广告来源
    override fun getAdSource(): Int {
        // -1 marks a task with no ad info.
        return ad?.adSource ?: -1
    }

    // 获取任务名称
    override fun getName(): String {
        return TAG
    }

    companion object {
        const val TAG: String = "BDInterstitialTask"
    }
}
