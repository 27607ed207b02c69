/*
 * Requests native ads for a splash slot and reports the first one to the Task callback, along with
 * its eCPM and a bid price. Construction reads a hot-boot flag and two wait times from extra
 * through AggregationAdUtil.parseSplashSetting; hotBoot appears in the log tag. execute checks
 * slotId and initialization, then calls NativeAd.getAd. Only onAdLoaded and onAdError finish the
 * task, and the other listener methods only log. No fill tracking events are sent here, only
 * callback results.
 */
package com.netease.yq.common.adsdk.feeds.framework.huichuan

import android.content.Context
import com.netease.yq.common.adsdk.ad.AdInfo
import com.netease.yq.common.adsdk.aggregation.AggregationAdUtil
import com.netease.yq.common.adsdk.dsp.huichuan.HCAdManager
import com.netease.yq.common.adsdk.feeds.framework.PageWork
import com.netease.yq.common.adsdk.feeds.framework.Task
import com.netease.yq.common.adsdk.feeds.framework.ext.isValidSdkAd
import com.netease.yq.common.adsdk.feeds.framework.ext.setECPMToAD
import com.netease.yq.common.adsdk.tools.log.AdLog
import com.netease.yq.common.adsdk.tools.log.AdType
import com.elravo.api.AdError
import com.elravo.api.NativeAd
import com.elravo.api.RequestInfo
import java.math.BigDecimal
import java.math.RoundingMode
import org.json.JSONObject

class HCSplashFeedTask(
        context: Context,
        category: String?,
        insertedPos: Int,
        ad: AdInfo?,
        val slotId: String?,
        extra: JSONObject?,
        logger: PageWork.Logger
) : Task(context, category, insertedPos, ad, logger) {
    companion object {
        const val TAG = "HCSplashFeedTask"
    }
    /**
     * Assigned from the first loaded item before validation, so it keeps that ad even when
     * validation then fails. It stays null until a load arrives.
     */
    internal var hcNativeAd: NativeAd? = null

    private val hotBoot: Boolean
    private val waitTimeForColdBoot: Int
    private val waitTimeForHotBoot: Int

    /**
     * The triple is read once at construction: first is the hot-boot flag, second the cold-boot
     * wait, third the hot-boot wait.
     */
    init {
        val splashSetting = AggregationAdUtil.parseSplashSetting(extra)
        hotBoot = splashSetting.first
        waitTimeForColdBoot = splashSetting.second
        waitTimeForHotBoot = splashSetting.third
    }

    /**
     * The name includes slotId, so tasks for different slots get distinct names.
     */
    override fun getName(): String = "$TAG-$slotId"

    override fun getAdSource(): Int = ad?.adSource ?: -1

    override fun getSdkSlotId(): String? = slotId

    override fun execute(callback: Callback) {
        val taskTag = "$TAG-$category-pos($insertedPos)-hotBoot($hotBoot)"
        // A null or empty slotId fails at once with code 1357001 and a null message, before
        // anything is logged.
        if (slotId.isNullOrEmpty()) {
            // adRequest参数错误
            callback.onTaskFailure(HCSplashFeedTaskResult.withError(insertedPos, ad, 1357001, null))
            return
        }
        logger.i(AdType.HC, taskTag, "execute slotId:" + slotId + " initialized:" + HCAdManager.isInitialized())
        if (HCAdManager.isInitialized()) {

            val requestInfo = RequestInfo()
            requestInfo.needDownloadConfirm = true

            NativeAd.getAd(context, slotId, requestInfo, object : NativeAd.AdListener {
                /**
                 * 当广告加载成功的时候调用
                 *
                 * @param list 广告集合
                 */
                override fun onAdLoaded(list: MutableList<NativeAd>?) {
                    AdLog.d(TAG, "汇川信息流开屏广告onAdLoaded")
                    // Only the first item is used. A null list, an empty list or a null first item
                    // fails with code 1357002 and an empty message.
                    if (list != null && !list.isEmpty() && list[0] != null) {
                        // 开屏广告对象赋值
                        hcNativeAd = list[0]
                        // 汇川出价
                        val price = hcNativeAd!!.price
                        // 价格转换成BigDecimal
                        val ecpm = BigDecimal(price)
                        // 转成整数
                        val intEcpm = ecpm.toInt()

                        // Validation uses the truncated integer, so a price of 1234.7 is checked
                        // as 1234. A rejection uses code 1357000, the same code as onAdError.
                        if (!ad.isValidSdkAd(intEcpm)) {
                            callback.onTaskFailure(HCSplashFeedTaskResult.withError(insertedPos, ad, 1357000, "快手开屏 无效广告"))
                            return
                        }

                        ad?.setECPMToAD(intEcpm)
                        // bidPrice has to be set on this result before onTaskSuccess, so that the
                        // receiver sees it.
                        val result = HCSplashFeedTaskResult.withSuccess(insertedPos, hcNativeAd, ad)
                        // 转换成元传递给head bidding
                        val bidPrice = ecpm.divide(BigDecimal("100"), 2, RoundingMode.FLOOR)

                        // The value comes from the untruncated ecpm, divided by 100 and floored to
                        // two decimals: 1234.567 gives 12.34, and 1234 also gives 12.34.
                        result.bidPrice = bidPrice
                        // 成功回调
                        callback.onTaskSuccess(result)
                    } else {
                        val errMsg = ""
                        callback.onTaskFailure(HCSplashFeedTaskResult.withError(insertedPos, ad, 1357002, errMsg))
                    }
                }

                /**
                 * @param error 错误信息
                 */
                override fun onAdError(error: AdError?) {
                    AdLog.d(TAG, "汇川信息流开屏广告onAdError:${error?.errorCode} ${error?.errorMessage}")
                    // With a null error, the message shows "null" for both code and message.
                    callback.onTaskFailure(HCSplashFeedTaskResult.withError(insertedPos, ad, 1357000, "汇川信息流开屏广告onAdError:${error?.errorCode} ${error?.errorMessage}"))
                }

                /**
                 * 广告展示时调用
                 */
                override fun onAdShown(nativeAd: NativeAd?) {
                    // These listener methods fire after the load result, and they only log without
                    // calling the callback.
                    AdLog.d(TAG, "汇川信息流开屏广告onAdShown")
                }

                /**
                 * 广告被点击时调用
                 */
                override fun onAdClicked(nativeAd: NativeAd?) {
                    AdLog.d(TAG, "汇川信息流开屏广告onAdClicked")
                }

                /**
                 *  广告关闭时调用
                 */
                override fun onAdClosed(nativeAd: NativeAd?) {
                    AdLog.d(TAG, "汇川信息流开屏广告onAdClosed")
                }

                /**
                 * 下载状态变化
                 */
                override fun onDownloadStatusChanged(nativeAd: NativeAd?, downloadStatus: Int) {
                    AdLog.d(TAG, "汇川信息流开屏广告onDownloadStatusChanged")
                }

                /**
                 * 广告事件回调，仅记录日志
                 */
                override fun onAdEvent(nativeAd: NativeAd?, eventType: Int, arg: Any?) {
                    AdLog.d(TAG, "汇川信息流开屏广告onAdEvent $eventType $arg")
                }

            })
        } else {
            // An uninitialized SDK fails with code 1357003 without making a request.
            val message = "汇川开屏 广告未初始化"
            callback.onTaskFailure(HCSplashFeedTaskResult.withError(insertedPos, ad, 1357003, message))
        }
    }


}
