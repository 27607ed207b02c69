/*
 * Loads a feed ad from the Baidu native SDK for a splash slot and reports the outcome to the
 * framework Callback as a BDSplashFeedsTaskResult. The constructor reads the hot-boot flag and two
 * wait times from extra. execute checks the slot id and SDK initialization, picks the timeout and
 * starts a load with screen-sized request parameters. Besides the Callback, the task keeps a list
 * of extra FeedAdListener objects: it hands this list to the success result, and the listeners
 * also receive the load and failure events the task sees. Failures use code 1357001 for an empty
 * slot id, 1357003 for an uninitialized SDK and 1357002 for every failure after the load starts.
 */
package com.netease.yq.common.adsdk.feeds.framework.baidu

import android.content.Context
import android.text.TextUtils
import com.baidu.mobads.sdk.api.BaiduNativeManager
import com.baidu.mobads.sdk.api.NativeResponse
import com.baidu.mobads.sdk.api.RequestParameters
import com.netease.yq.common.adsdk.ad.AdInfo
import com.netease.yq.common.adsdk.aggregation.AggregationAdUtil
import com.netease.yq.common.adsdk.dsp.baidu.BDAdManager
import com.netease.yq.common.adsdk.feeds.framework.PageWork
import com.netease.yq.common.adsdk.feeds.framework.Task
import com.netease.yq.common.adsdk.feeds.framework.ext.isValidSdkAd
import com.netease.yq.common.adsdk.feeds.framework.ext.setECPMToAD
import com.netease.yq.common.adsdk.tools.AndroidHelper
import com.netease.yq.common.adsdk.tools.log.AdType
import org.json.JSONObject
import java.math.BigDecimal
import java.math.RoundingMode

class BDSplashFeedsTask(
    context: Context,
    category: String?,
    insertedPos: Int,
    ad: AdInfo?,
    val slotId: String?,
    extra: JSONObject?,
    logger: PageWork.Logger
) : Task(context, category, insertedPos, ad, logger) {

    companion object {
        const val TAG = "BDSplashFeedTask"
    }

    private val hotBoot: Boolean
    private val waitTimeForColdBoot: Int
    private val waitTimeForHotBoot: Int
    /**
     * Extra SDK listeners. The list is passed to the success result, and both callbackFail and
     * onNativeLoad forward events to each entry in list order.
     */
    private val bdFeedAdListeners = ArrayList<BaiduNativeManager.FeedAdListener>()

    init {
        // The Triple from parseSplashSetting holds the hot-boot flag first, the cold-boot wait
        // second and the hot-boot wait third.
        val triple = AggregationAdUtil.parseSplashSetting(extra)
        hotBoot = triple.first
        waitTimeForColdBoot = triple.second
        waitTimeForHotBoot = triple.third
    }

    /**
     * Every failure after the load starts ends here. It logs msg, reports 1357002 to the Callback,
     * then calls onNativeFail with code 0, the same msg and no response on every registered
     * listener.
     */
    private fun callbackFail(tag: String, callback: Callback, msg: String?){
        logger.i(AdType.BD, tag, msg)
        callback.onTaskFailure(
            BDSplashFeedsTaskResult.withError(
                context, insertedPos, ad, 1357002,
                msg
            )
        )
        bdFeedAdListeners.forEach{ listener ->
            listener.onNativeFail(0, msg, null)
        }
    }

    override fun execute(callback: Callback) {
        val tag = "$TAG-$category-pos($insertedPos)-hotBoot($hotBoot)"
        // A null or empty slot id fails at once with 1357001, before any SDK call, and the
        // listeners are not notified.
        if (this.slotId.isNullOrEmpty()) {
            callback.onTaskFailure(
                BDSplashFeedsTaskResult.withError(
                    context, insertedPos, ad, 1357001,
                    null as String?
                )
            )
            return
        }
        logger.i(AdType.BD, tag, "execute slotId:" + slotId + " initialized:" + BDAdManager.isInitialized())
        if (BDAdManager.isInitialized()) {
            // The timeout passed to BaiduNativeManager depends on boot mode: hot boot uses
            // waitTimeForHotBoot and cold boot uses waitTimeForColdBoot.
            val timeout = if (hotBoot) {
                waitTimeForHotBoot
            } else {
                waitTimeForColdBoot
            }
            val baiduNativeManager = BaiduNativeManager(context, slotId, true, timeout)
            // Width and height are the screen size in dip, truncated by toInt.
            baiduNativeManager.loadFeedAd(
                RequestParameters.Builder()
                    .setWidth(AndroidHelper.getScreenWidthDip().toInt())
                    .setHeight(AndroidHelper.getScreenHeightDip().toInt())
                    .build(), object : BaiduNativeManager.FeedAdListener {
                    override fun onNativeFail(i: Int, msg: String?, nativeResponse: NativeResponse?) {
                        logger.i(AdType.BD, tag, "onNativeFail $i  $msg")
                        callbackFail(tag, callback, "广告加载失败 $i $msg")
                    }

                    override fun onNativeLoad(list: List<NativeResponse>?) {
                        try {
                            logger.i(AdType.BD, tag, "百度onNativeLoad")
                            if (null != list && list.size > 0) {
                                var nativeResponse: NativeResponse? = list.first()
                                if (null != nativeResponse) {
                                    logger.i(AdType.BD, tag, "onNativeLoad ecpmLevel= "+nativeResponse.getECPMLevel())
                                    // An empty ecpmLevel counts as "0", and a non-numeric one
                                    // makes BigDecimal throw and lands in the catch. ecpm drops
                                    // any fraction, so "12.9" gives 12.
                                    val bid = BigDecimal(if (TextUtils.isEmpty(nativeResponse.ecpmLevel)) "0" else nativeResponse.ecpmLevel)
                                    val ecpm = bid.toInt()
                                    // Only an ecpm accepted by isValidSdkAd is written to ad and
                                    // reported as success. Otherwise the price failure goes
                                    // through callbackFail.
                                    if (ad.isValidSdkAd(ecpm)) {
                                        logger.i(AdType.BD, tag, "onNativeLoad isValidSdkAd")
                                        ad?.setECPMToAD(ecpm)
                                        callback.onTaskSuccess(
                                            BDSplashFeedsTaskResult.withSuccess(
                                                context,
                                                insertedPos,
                                                nativeResponse!!,
                                                ad, bdFeedAdListeners
                                            ).apply {
                                                // The price is divided by 100 and rounded down to
                                                // two decimals, so ecpmLevel "1250" gives a bidPrice
                                                // of 12.50.
                                                bidPrice = bid.divide(BigDecimal("100"), 2, RoundingMode.FLOOR)
                                            }
                                        )
                                    } else {
                                        callbackFail(tag, callback, "广告价格不合法，无效广告")
                                    }
                                    // Runs after either branch of the price check, so the
                                    // listeners get the full list whether or not the Callback saw
                                    // a success.
                                    bdFeedAdListeners.forEach{ listener->
                                        listener.onNativeLoad(list)
                                    }

                                } else {
                                    callbackFail(tag, callback, "广告对象为空")
                                }
                            } else {
                                callbackFail(tag, callback, "广告列表为空")
                            }
                        } catch (e: Exception) {
                            // Any exception inside the try, including one thrown by a listener, is
                            // reported as a load failure.
                            callbackFail(tag, callback, "广告加载异常 ${e.message}")
                            return
                        }
                    }

                    override fun onLpClosed() {
                        logger.i(AdType.BD, tag, "onLpClosed")
                    }

                    override fun onNoAd(generateID: Int, msg: String?, response: NativeResponse?) {
                        // No-fill shares the failure path, so the listeners also see it as
                        // onNativeFail.
                        callbackFail(tag, callback, "无广告 $generateID $msg")
                    }

                    override fun onVideoDownloadSuccess() {
                        logger.i(AdType.BD, tag, "onVideoDownloadSuccess")
                    }

                    override fun onVideoDownloadFailed() {
                        logger.i(AdType.BD, tag, "onVideoDownloadFailed")
                    }
                })

        } else {
            // An uninitialized SDK fails with 1357003 without notifying the listeners.
            callback.onTaskFailure(
                BDSplashFeedsTaskResult.withError(
                    context, insertedPos, ad, 1357003,
                    null as String?
                )
            )
        }
    }

    /**
     * Returns -1 when there is no AdInfo.
     */
    override fun getAdSource(): Int {
        if (ad != null) {
            return ad!!.adSource
        }
        return -1
    }

    override fun getName(): String {
        return "BDSplashFeedTask-${slotId}"
    }

    override fun getSdkSlotId(): String? {
        return slotId
    }

}
