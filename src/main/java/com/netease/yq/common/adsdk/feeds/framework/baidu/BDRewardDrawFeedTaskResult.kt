package com.netease.yq.common.adsdk.feeds.framework.baidu

import android.content.Context

import com.baidu.mobads.sdk.api.NativeResponse
import com.baidu.mobads.sdk.api.XNativeView
import com.netease.yq.common.adsdk.ad.AdInfo
import com.netease.yq.common.adsdk.feeds.framework.RewardAdInfo
import com.netease.yq.common.adsdk.feeds.framework.TaskResult
import com.netease.yq.common.adsdk.tools.ContextHelper

import java.math.BigDecimal

/**
 * 百度激励视频广告任务结果类
 * 封装百度激励视频广告加载任务的执行结果
 * 
 * @param context 应用上下文
 * @param pos 位置信息
 * @param nativeResponse 百度原生广告响应对象
 * @param ad 广告信息对象
 * @param code 结果代码
 * @param msg 结果消息
 */
class BDRewardDrawFeedTaskResult(context: Context, pos: Int, private val nativeResponse: NativeResponse?, ad: AdInfo?, code: Int = 0, msg: String? = null
) : TaskResult(pos, ad, code, msg) {

    // 竞价价格（可空的BigDecimal类型）
    var bidPrice: BigDecimal? = null
    
    /**
     * 更新广告信息
     * 在调用父类方法的基础上，还会设置竞价价格
     * 
     * @param ad 新的广告信息
     */
    override fun updateAd(ad: AdInfo?) {
        super.updateAd(ad)
        // bidPrice is reapplied after the ad is replaced, so a price set on this result survives
        // updateAd. When it is null, the new ad keeps its own bidPrice.
        val localBidPrice: BigDecimal? = bidPrice
        if (localBidPrice != null) {
            this.ad?.bidPrice = localBidPrice
        }
    }

    /**
     * 包装广告信息为任务结果对象
     * 有视频地址时额外创建XNativeView并绑定原生广告
     * 
     * @return 包装后的广告信息对象
     */
    override fun wrapAdInfo(): Any {
        // 创建广告信息对象
        val XAdInfo: RewardAdInfo = RewardAdInfo(nativeResponse, ad)
        // 如果视频URL不为空，则创建XNativeView并设置给广告信息对象
        if (nativeResponse?.videoUrl.isNullOrEmpty() == false) {
            // Uses the application context, not the one given to the constructor. A view is made
            // only when the video URL is non-empty, so a null response gets none.
            XAdInfo.bdXNativeView = XNativeView(ContextHelper.getAppContext())
            // 设置原生广告项给XNativeView
            XAdInfo?.bdXNativeView?.setNativeItem(nativeResponse)
        }
        return XAdInfo
    }

    /**
     * 获取广告来源标识
     * @return 广告来源ID，如果广告信息为空则返回-1
     */
    override fun getAdSource(): Int {
        // -1 when there is no ad.
        return ad?.adSource ?: -1
    }

    /**
     * 检查任务是否成功
     * @return 原生广告对象不为空时返回true，否则返回false
     */
    override fun isSuccess(): Boolean {
        // Success depends only on nativeResponse, so withError always yields false.
        return nativeResponse != null
    }

    // 伴生对象，提供静态方法创建任务结果实例
    companion object {
        /**
         * 创建表示错误结果的BDRewardDrawFeedTaskResult实例
         * @param context 应用上下文
         * @param pos 位置信息
         * @param ad 广告信息
         * @param code 错误代码
         * @param msg 错误消息
         * @return BDRewardDrawFeedTaskResult实例
         */
        @JvmStatic
        fun withError(context: Context, pos: Int, ad: AdInfo?, code: Int, msg: String?): BDRewardDrawFeedTaskResult {
            return BDRewardDrawFeedTaskResult(context, pos, null, ad, code, msg)
        }

        /**
         * 创建表示成功结果的BDRewardDrawFeedTaskResult实例
         * @param context 应用上下文
         * @param pos 位置信息
         * @param nativeResponse 广告响应对象
         * @param ad 广告信息
         * @return BDRewardDrawFeedTaskResult实例
         */
        @JvmStatic
        fun withSuccess(context: Context, pos: Int, nativeResponse: NativeResponse?, ad: AdInfo?): BDRewardDrawFeedTaskResult {
            // code defaults to 0 and msg to null. bidPrice stays null until it is set.
            return BDRewardDrawFeedTaskResult(context, pos, nativeResponse, ad)
        }
    }
}
