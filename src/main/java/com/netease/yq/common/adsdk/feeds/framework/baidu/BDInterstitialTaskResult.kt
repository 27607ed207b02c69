package com.netease.yq.common.adsdk.feeds.framework.baidu

import com.baidu.mobads.sdk.api.ExpressInterstitialAd
import com.netease.yq.common.adsdk.ad.AdInfo
import com.netease.yq.common.adsdk.feeds.framework.RewardAdInfo
import com.netease.yq.common.adsdk.feeds.framework.TaskResult

import org.json.JSONObject

/**
 * 百度插屏广告任务结果类
 * 封装百度插屏广告加载任务的执行结果
 *
 * @param pos 位置信息
 * @param bdExpressInterstitialAd 百度插屏广告对象
 * @param ad 广告信息对象
 * @param code 结果代码
 * @param msg 结果消息
 * @param extra 额外参数
 */
class BDInterstitialTaskResult(
    pos: Int,
    private val bdExpressInterstitialAd: ExpressInterstitialAd?,
    ad: AdInfo?,
    code: Int = 0,
    msg: String? = null,
    private val extra: JSONObject? = null
) : TaskResult(pos, ad, code, msg) {

    /**
     * 包装广告信息为任务结果对象
     * 创建插屏广告信息包装对象，并用额外参数再次初始化
     *
     * @return 包装后的广告信息对象
     */
    override fun wrapAdInfo(): Any {
        // 创建广告信息对象并初始化
        val adInfo = RewardAdInfo(bdExpressInterstitialAd, ad)
        // extra is null unless it was supplied through withSuccess.
        adInfo.initAgain(extra)
        return adInfo
    }

    /**
     * 获取广告来源标识
     * @return 广告来源ID，如果广告信息为空则返回-1
     */
    override fun getAdSource(): Int {
        return ad?.adSource ?: -1
    }

    /**
     * 检查任务是否成功
     * @return 插屏广告对象不为空时返回true，否则返回false
     */
    override fun isSuccess(): Boolean {
        // Success depends only on the SDK ad object, not on code. withError always gives false,
        // and so does withSuccess with a null ad.
        return bdExpressInterstitialAd != null
    }

    // 伴生对象，提供静态方法创建任务结果实例
    companion object {
        /**
         * 创建表示错误结果的BDInterstitialTaskResult实例
         * @param pos 位置信息
         * @param ad 广告信息
         * @param code 错误代码
         * @param msg 错误消息
         * @return BDInterstitialTaskResult实例
         */
        @JvmStatic
        fun withError(pos: Int, ad: AdInfo?, code: Int, msg: String?): BDInterstitialTaskResult {
            // No ad object is passed, so isSuccess is false.
            return BDInterstitialTaskResult(pos, null, ad, code, msg)
        }

        /**
         * 创建表示成功结果的BDInterstitialTaskResult实例
         * @param pos 位置信息
         * @param bdExpressInterstitialAd 百度插屏广告对象
         * @param ad 广告信息
         * @param extra 额外参数
         * @return BDInterstitialTaskResult实例
         */
        @JvmStatic
        fun withSuccess(
            pos: Int,
            bdExpressInterstitialAd: ExpressInterstitialAd?,
            ad: AdInfo?,
            extra: JSONObject?
        ): BDInterstitialTaskResult {
            // code stays 0 and msg stays null.
            return BDInterstitialTaskResult(pos, bdExpressInterstitialAd, ad, extra = extra)
        }
    }
}
