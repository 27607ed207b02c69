/*
 * Holds the outcome of one sign-in reward ad task at a list position and turns it into a
 * RewardFeedsAdInfo for display. It counts as successful only when an ad is present and the code
 * is 0. The companion factories differ only in whether an error code and message are passed.
 */
package com.netease.yq.common.adsdk.feeds.framework

import android.content.Context

import com.netease.yq.common.adsdk.R
import com.netease.yq.common.adsdk.ad.AdInfo
import com.netease.yq.common.adsdk.feeds.RewardFeedsAdInfo
import com.netease.yq.common.adsdk.view.video.DspSingleMediaView

/**
 * 签到激励ad task的结果model
 *
 * @see DefaultRewardTask
 * @see PageWork
 */
class DefaultRewardSignInTaskResult(
    context: Context,
    pos: Int,
    ad: AdInfo?,
    code: Int = 0,
    msg: String? = null,
) : TaskResult(pos, ad, code, msg) {
    /**
     * The view is created eagerly in the constructor, so every result, including error results,
     * builds a media view with this fixed id.
     */
    private val _dspMediaView: DspSingleMediaView =
        DspSingleMediaView(context).apply {
            id = R.id.yq_ad_dsp_media_view
        }

    companion object {
        /**
         * 构造一个错误类型的结果
         *
         * @param pos 位置
         * @param ad 广告数据
         * @param code 错误码
         * @param msg 错误信息
         */
        fun withError(context: Context, pos: Int, ad: AdInfo?, code: Int, msg: String?): TaskResult =
            DefaultRewardSignInTaskResult(context, pos, ad, code, msg)

        /**
         * 构造一个正常的结果
         *
         * @param pos 位置
         * @param ad 广告数据
         */
        @JvmStatic
        fun withSuccess(context: Context, pos: Int, ad: AdInfo?): TaskResult =
            DefaultRewardSignInTaskResult(context, pos, ad)
    }

    /**
     * 是否成功
     */
    override fun isSuccess(): Boolean {
        return ad != null && code == 0
    }

    /**
     * 包装单独类型的AdInfo，用于展示
     *
     * @see PageWork
     * @see RewardFeedsAdInfo
     */
    override fun wrapAdInfo(): RewardFeedsAdInfo {
        return RewardFeedsAdInfo(pos, ad).apply {
            // Only ads with a non-empty video URL get the media view attached; for any other ad
            // the view built above goes unused.
            if (!ad?.videoURL.isNullOrEmpty()) {
                dspMediaView = _dspMediaView
            }
        }
    }

    override fun getAdSource(): Int {
        return ad?.adSource ?: 0
    }
}
