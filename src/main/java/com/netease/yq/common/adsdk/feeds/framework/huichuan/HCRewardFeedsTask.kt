/*
 * Requests one reward-feed ad for a slot from the NativeAd SDK and reports the outcome to the Task
 * callback as an HCRewardFeedsTaskResult. execute first rejects an empty slot id, then an
 * uninitialized HCAdManager, and only then calls NativeAd.getAd. After that, the listener's
 * onAdError or onAdLoaded ends the task. Each ending calls the callback first and then
 * trackFillResult with the start time. Paths after the slot check also send a fill event through
 * onFillingFailure or onFillingSuccess.
 */
package com.netease.yq.common.adsdk.feeds.framework.huichuan

import android.content.Context

import com.netease.yq.common.adsdk.ad.AdInfo
import com.netease.yq.common.adsdk.aggregation.AdTrackerUtil
import com.netease.yq.common.adsdk.dsp.huichuan.HCAdManager
import com.netease.yq.common.adsdk.feeds.framework.PageWork
import com.netease.yq.common.adsdk.feeds.framework.Task
import com.netease.yq.common.adsdk.feeds.framework.ext.isValidSdkAd
import com.netease.yq.common.adsdk.feeds.framework.ext.setECPMToAD
import com.netease.yq.common.adsdk.tools.log.AdLog
import com.netease.yq.common.adsdk.tools.log.AdType
import com.netease.yq.common.adsdk.track.AdTracker
import com.elravo.api.AdError
import com.elravo.api.NativeAd
import com.elravo.api.RequestInfo

import java.math.BigDecimal

import org.json.JSONObject

class HCRewardFeedsTask constructor(context: Context,
                                    category: String?,
                                    insertedPos: Int,
                                    ad: AdInfo?,
                                    private val slotId: String?,
                                    logger: PageWork.Logger,
                                    private val extra: JSONObject?): Task(context, category, insertedPos, ad, logger) {

    companion object {
        //日志TAG
        const val TAG = "HCRewardFeedsTask"
    }


    //执行该任务
    override fun execute(callback: Callback) {
        // Used only as the log tag for the execute message below.
        val name: String = "$TAG-$category-pos($insertedPos)"

        // Taken before any check, so trackFillResult reports the elapsed time for early failures
        // as well as for SDK replies.
        val start: Long = System.currentTimeMillis()
        // This and the next check call the callback synchronously inside execute, with no SDK
        // request. Only the SDK paths complete later through the listener.
        if (slotId.isNullOrEmpty()){
            //广告位出错
            callback.onTaskFailure(HCRewardFeedsTaskResult.withError(insertedPos, ad, 1357001, null))
            trackFillResult(false, start, 1357001)
            return
        }

        logger.i(AdType.HC, name, "execute slotId:$slotId initialized:${HCAdManager.isInitialized()}")
        //检查sdk是否初始化
        if (!HCAdManager.isInitialized()){
            //sdk未初始化
            val msg = "汇川 激励 sdk未初始化"
            callback.onTaskFailure(HCRewardFeedsTaskResult.withError(insertedPos, ad, 1357003, msg))
            //未初始化上报
            onFillingFailure(1357003, "汇川 激励-信息流 广告SDK未初始化")
            trackFillResult(false, start, 1357003)
            return
        }

        var requestInfo = RequestInfo()
        requestInfo.needDownloadConfirm = true
        // Only onAdError and onAdLoaded finish the task. The other listener methods only log.
        NativeAd.getAd(context, slotId, requestInfo, object : NativeAd.AdListener {
            override fun onAdEvent(nativeAd: NativeAd?, eventType: Int, msg: Any?) {
                AdLog.d(TAG, "汇川 激励-信息流 " + " onAdEvent： " + eventType  + "  " + msg )

            }

            override fun onAdError(error: AdError?) {
                AdLog.e(TAG, "汇川 激励-信息流 onAdError ${error?.errorCode} ${error?.errorMessage}")
                val msg = "汇川激励 onError code=${error?.errorCode} msg=${error?.errorMessage}"
                callback.onTaskFailure(HCRewardFeedsTaskResult.withError(insertedPos, ad, 1357000, msg))
                //广告填充失败
                onFillingFailure(1357000, "汇川激励-信息流 onError code=${error?.errorCode} msg=${error?.errorMessage}")
                trackFillResult(false, start, 1357000)
            }

            // A null or empty list counts as failure 1357002. Otherwise only the first ad is used
            // and any others are ignored.
            override fun onAdLoaded(nativeAds: MutableList<NativeAd>?) {
                AdLog.d(TAG, "汇川 激励-信息流 onAdLoaded")
                // Any exception thrown while reading or parsing the price, validating, or updating
                // the ad is turned into failure 1357006 with its message.
                try {
                    if (nativeAds == null || nativeAds!!.size <= 0){
                        val msg = "汇川激励-信息流 广告数据为空"
                        callback.onTaskFailure(HCRewardFeedsTaskResult.withError(insertedPos, ad, 1357002, msg))
                        //广告填充失败
                        onFillingFailure(1357002, msg)
                        trackFillResult(false, start, 1357002)
                    }else{
                        AdLog.d(TAG, "汇川 激励-信息流 " + nativeAds!![0])
                        // toInt drops the fraction, so a price of 12.9 becomes 12. This truncated
                        // value feeds both the validity check and setECPMToAD.
                        val price = BigDecimal(nativeAds!![0].price).toInt()

                        AdLog.d(TAG, "汇川 激励-信息流 价格=" + nativeAds!![0].price)
                        // If the check fails, the task ends here. The ad is then left without the
                        // price being written to it.
                        if (!isValidSdkAd(this@HCRewardFeedsTask.ad, price)) {
                            //无效广告
                            val msg = "汇川激励-信息流 无效广告"
                            callback.onTaskFailure(HCRewardFeedsTaskResult.withError(insertedPos, ad, 1357000, msg))
                            //广告填充失败
                            onFillingFailure(1357000, msg)
                            trackFillResult(false, start, 1357000)
                            return
                        }
                        // The price is written to the ad before the success result is built and
                        // before onFillingSuccess builds its bid-price ext from the same ad.
                        this@HCRewardFeedsTask.ad?.apply {
                            setECPMToAD(this, price)
                        }

                        // Here, ad is the task's AdInfo, not a listener parameter.
                        callback.onTaskSuccess(HCRewardFeedsTaskResult.withSuccess(insertedPos, nativeAds!![0], ad, extra))
                        //广告填充成功
                        onFillingSuccess()
                        trackFillResult(true, start)
                    }
                }catch (e: Exception){
                    //异常
                    val msg = "汇川激励-信息流 广告异常 " + e.message
                    callback.onTaskFailure(HCRewardFeedsTaskResult.withError(insertedPos, ad, 1357006, msg))
                    onFillingFailure(1357006, msg)
                    trackFillResult(false, start, 1357006)
                }

            }


            override fun onAdClicked(nativeAd: NativeAd?) {
                AdLog.d(TAG, "汇川 激励-信息流 点击")
            }

            override fun onAdClosed(nativeAd: NativeAd?) {
                AdLog.d(TAG, "汇川 激励-信息流 关闭")
            }

            override fun onDownloadStatusChanged(adItem: NativeAd?, status: Int) {
                AdLog.d(TAG, "汇川 激励-信息流 onDownloadStatusChanged： " + status )
            }

            // The parameter named ad shadows the task's ad only inside this method.
            override fun onAdShown(ad: NativeAd?) {
                AdLog.d(TAG, "汇川 激励-信息流 曝光")
            }
        })
    }

    override fun getName(): String = TAG

    //广告填充失败
    fun onFillingFailure(code: Int, errorMsg: String){
        ad?.apply {
            val map = HashMap<String, String>()
            map["ad_source"] = adSource.toString()
            map["slotId"] = slotId
            map["adCategory"] = category
            map["location"] = location
            map["req_id"] = localReqId
            map["req_uid"] = reqUid
            map["ext"] = AdTrackerUtil.genExtForError(code, errorMsg)

            AdTracker.trackEventMap("ad-77", map)
        }
    }

    //广告填充成功
    fun onFillingSuccess(){
        // Nothing is tracked when ad is null. It is called only after setECPMToAD, so the ext
        // built from the ad comes after the price update.
        ad?.apply {
            val map = HashMap<String, String>()
            map["ad_source"] = adSource.toString()
            map["slotId"] = slotId
            map["req_uid"] = reqUid
            map["adCategory"] = category
            map["location"] = location
            map["req_id"] = localReqId
            map["ext"] = AdTrackerUtil.genExtForBidPrice(this)

            AdTracker.trackEventMap("ad-66", map)

        }
    }

    /**
     * Returns -1 when the task has no ad.
     */
    override fun getAdSource(): Int = ad?.adSource ?: -1
}
