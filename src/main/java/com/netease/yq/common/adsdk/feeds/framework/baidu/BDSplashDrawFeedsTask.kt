/*
 * Requests one portrait video ad from the Baidu native SDK for a splash slot and reports the
 * outcome to the framework Callback as a BDSplashDrawFeedsTaskResult. The constructor reads the
 * hot-boot flag and two wait times from extra once. execute then checks the slot id and SDK
 * initialization, picks the timeout and starts a load with screen-sized request parameters. The
 * anonymous listener turns the SDK's first response into either a success carrying the ad and a
 * bid price, or a failure through callbackFail. Failures use code 1357001 for an empty slot id,
 * 1357003 for an uninitialized SDK and 1357002 for every failure after the load starts.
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

class BDSplashDrawFeedsTask(
    context: Context,
    category: String?,
    insertedPos: Int,
    ad: AdInfo?,
    val slotId: String?,
    extra: JSONObject?,
    logger: PageWork.Logger
) : Task(context, category, insertedPos, ad, logger) {

    companion object {
        const val TAG = "BDSplashDrawFeedsTask"
    }

    /**
     * Set once in init from the Triple returned by parseSplashSetting: the first element is the
     * hot-boot flag, the second the cold-boot wait and the third the hot-boot wait. execute uses
     * them only to choose the load timeout.
     */
    private val hotBoot: Boolean
    private val waitTimeForColdBoot: Int
    private val waitTimeForHotBoot: Int

    init {
        val triple = AggregationAdUtil.parseSplashSetting(extra)
        hotBoot = triple.first
        waitTimeForColdBoot = triple.second
        waitTimeForHotBoot = triple.third
    }

    /**
     * Shared exit for every failure after the load starts. It logs msg under the request tag and
     * reports code 1357002 with the same message, so the log line and the failure result carry the
     * same text.
     */
    private fun callbackFail(tag: String, callback: Callback, msg: String?){
        logger.i(AdType.BD, tag, msg)
        callback.onTaskFailure(
            BDSplashDrawFeedsTaskResult.withError(
                context, insertedPos, ad, 1357002,
                msg
            )
        )
    }

    override fun execute(callback: Callback) {
        // The tag carries category, position and boot mode so that log lines from different tasks
        // can be told apart.
        val tag = "$TAG-$category-pos($insertedPos)-hotBoot($hotBoot)"
        // Checked before any SDK call: a null or empty slot id fails at once with 1357001 and no
        // request is made.
        if (this.slotId.isNullOrEmpty()) {
            callback.onTaskFailure(
                BDSplashDrawFeedsTaskResult.withError(
                    context, insertedPos, ad, 1357001,
                    null as String?
                )
            )
            return
        }
        logger.i(AdType.BD, tag, "execute slotId:" + slotId + " initialized:" + BDAdManager.isInitialized())
        if (BDAdManager.isInitialized()) {
            // Hot boot uses waitTimeForHotBoot and cold boot uses waitTimeForColdBoot. The chosen
            // value goes to the BaiduNativeManager constructor.
            val timeout = if (hotBoot) {
                waitTimeForHotBoot
            } else {
                waitTimeForColdBoot
            }
            val baiduNativeManager = BaiduNativeManager(context, slotId, true, timeout)
            // The request is sized to the full screen in dip, truncated to whole numbers by toInt,
            // so 411.4 becomes 411.
            baiduNativeManager.loadPortraitVideoAd(
                RequestParameters.Builder()
                    .setWidth(AndroidHelper.getScreenWidthDip().toInt())
                    .setHeight(AndroidHelper.getScreenHeightDip().toInt())
                    .build(), object : BaiduNativeManager.FeedAdListener {
                    override fun onNativeFail(i: Int, msg: String?, nativeResponse: NativeResponse?) {
                        logger.i(AdType.BD, tag, "onNativeFail $i  $msg")
                        callbackFail(tag, callback, "广告加载异常 $i  $msg")
                    }

                    // Only the first response in the list is used. A null or empty list and a null
                    // first element each fail with their own message.
                    override fun onNativeLoad(list: List<NativeResponse>?) {
                        try {
                            logger.i(AdType.BD, tag, "百度 draw onNativeLoad")
                            if (null != list && list.size > 0) {
                                var nativeResponse: NativeResponse? = list.first()
                                if (null != nativeResponse) {
                                    logger.i(AdType.BD, tag, "onNativeLoad ecpmLevel= "+nativeResponse.ecpmLevel)
                                    // ecpmLevel is parsed as a decimal, and an empty value is
                                    // treated as "0". A non-numeric value makes BigDecimal throw,
                                    // which the catch below turns into a failure. For "1250", ecpm
                                    // becomes 1250.
                                    val bid = BigDecimal(if (TextUtils.isEmpty(nativeResponse.ecpmLevel)) "0" else nativeResponse.ecpmLevel)
                                    val ecpm = bid.toInt()
                                    // isValidSdkAd decides from the integer ecpm whether the ad is
                                    // accepted. Only then is the ecpm written onto ad and success
                                    // reported.
                                    if (ad.isValidSdkAd(ecpm)) {
                                        logger.i(AdType.BD, tag, "onNativeLoad isValidSdkAd")
                                        ad?.setECPMToAD(ecpm)
                                        callback.onTaskSuccess(
                                            BDSplashDrawFeedsTaskResult.withSuccess(
                                                context,
                                                insertedPos,
                                                nativeResponse!!,
                                                ad
                                            ).apply {
                                                // bidPrice is ecpmLevel divided by 100 and rounded
                                                // down to two decimals, so "1999" gives 19.99 and
                                                // "12.345" gives 0.12.
                                                bidPrice = bid.divide(BigDecimal("100"), 2, RoundingMode.FLOOR)
                                            }
                                        )
                                        // Returning here keeps the price failure below from also
                                        // being reported after a success.
                                        return
                                    }
                                    callbackFail(tag, callback, "广告价格不合法，无效广告")

                                } else {
                                    callbackFail(tag, callback, "广告对象为空")
                                }
                            } else {
                                callbackFail(tag, callback, "广告列表为空")
                            }
                        } catch (e: Exception) {
                            // Any exception while reading the response, including a bad ecpmLevel
                            // string, is reported as a load failure instead of leaving the SDK
                            // callback.
                            callbackFail(tag, callback, "广告加载异常 ${e.message}")
                            return
                        }
                    }

                    override fun onLpClosed() {
                        logger.i(AdType.BD, tag, "onLpClosed")
                    }

                    override fun onNoAd(generateID: Int, msg: String?, response: NativeResponse?) {
                        // No-fill goes through the same failure path and code as onNativeFail,
                        // with the SDK's id and message in the text.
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
            // When the Baidu SDK is not initialized, no request is made and the task fails with
            // 1357003.
            callback.onTaskFailure(
                BDSplashDrawFeedsTaskResult.withError(
                    context, insertedPos, ad, 1357003,
                    null as String?
                )
            )
        }
    }

    /**
     * Falls back to -1 when the task has no AdInfo.
     */
    override fun getAdSource(): Int {
        if (ad != null) {
            return ad!!.adSource
        }
        return -1
    }

    override fun getName(): String {
        return "BDSplashDrawFeedsTask-${slotId}"
    }

    override fun getSdkSlotId(): String? {
        return slotId
    }

}
