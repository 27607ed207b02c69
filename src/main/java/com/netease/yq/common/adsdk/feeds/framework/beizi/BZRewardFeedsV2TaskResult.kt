package com.netease.yq.common.adsdk.feeds.framework.beizi

import com.beizi.fusion.NativeUnifiedAd
import com.beizi.fusion.NativeUnifiedAdListener
import com.beizi.fusion.NativeUnifiedAdResponse
import com.netease.yq.common.adsdk.ad.AdInfo
import com.netease.yq.common.adsdk.feeds.framework.RewardAdInfo
import com.netease.yq.common.adsdk.feeds.framework.TaskResult

import kotlin.jvm.JvmStatic

import org.json.JSONObject

/**
 * 贝兹激励信息流广告结果类
 *
 * @property bzAdLoader 广告加载器
 * @property response 广告响应信息
 * @property loadListeners 监听器列表，默认为 null
 */
class BZRewardFeedsV2TaskResult(
    pos: Int,
    private val bzAdLoader: NativeUnifiedAd?,
    private val response: NativeUnifiedAdResponse?,
    private val loadListeners: MutableList<NativeUnifiedAdListener>? = null,
    ad: AdInfo?,
    code: Int = 0,
    msg: String? = null,
    private val extra: JSONObject? = null
) : TaskResult(pos, ad, code, msg) {

    /**
     * 获取广告源标识
     * @return 广告源标识
     */
    override fun getAdSource(): Int {
        // -1 when there is no ad info.
        return ad?.adSource ?: -1
    }

    /**
     * 表示广告请求是否成功
     */
    override fun isSuccess(): Boolean = response != null

    /**
     * 返回包装后的广告信息对象
     *
     * @return 返回广告信息对象
     */
    override fun wrapAdInfo(): Any {
        // Wraps the loader, response and shared listener list into FeedsBZAd. initAgain gets
        // extra, which is null for error results.
        return RewardAdInfo(FeedsBZAd(bzAdLoader, response, loadListeners), ad).apply {
            initAgain(extra)
        }
    }

    companion object {

        /**
         * 构造一个包含错误信息的 BZRewardFeedsV2TaskResult 对象
         *
         * @param pos 广告位置
         * @param code 错误码
         * @param ad 广告信息对象
         * @param msg 错误信息
         * @return 返回包含错误信息的 BZRewardFeedsV2TaskResult 对象
         */
        @JvmStatic
        fun withError(pos: Int, ad: AdInfo?, code: Int, msg: String?): BZRewardFeedsV2TaskResult {
            // The response is null, so isSuccess is false for every error result.
            return BZRewardFeedsV2TaskResult(pos, null, null, null, ad, code, msg)
        }

        /**
         * 构造一个成功信息的 BZRewardFeedsV2TaskResult 对象
         *
         * @param pos 广告位置
         * @param bzAdLoader 贝兹广告加载器
         * @param response 广告响应信息
         * @param loadListeners 监听器列表
         * @param ad 广告信息对象
         * @param extra 额外配置
         * @return 返回成功信息的 BZRewardFeedsV2TaskResult 对象
         */
        @JvmStatic
        fun withSuccess(
            pos: Int,
            bzAdLoader: NativeUnifiedAd?,
            response: NativeUnifiedAdResponse?,
            loadListeners: MutableList<NativeUnifiedAdListener>?,
            ad: AdInfo?,
            extra: JSONObject?
        ): BZRewardFeedsV2TaskResult {
            // code defaults to 0 and msg to null. extra is passed by name because it follows the
            // defaulted parameters.
            return BZRewardFeedsV2TaskResult(
                pos,
                bzAdLoader,
                response,
                loadListeners,
                ad,
                extra = extra
            )
        }
    }
}
