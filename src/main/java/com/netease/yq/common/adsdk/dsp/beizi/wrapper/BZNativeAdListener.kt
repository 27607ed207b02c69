package com.netease.yq.common.adsdk.dsp.beizi.wrapper

import android.view.View

/**
 * @Desc:信息流广告统一回调
 */
interface BZNativeAdListener {

    /**
     * 加载成功
     */
    fun onAdLoaded(view: View?)

    /**
     * 广告展示后调用
     */
    fun onAdShown()

    /**
     * 广告点击时调用
     */
    fun onAdClick()

    /**
     * 广告关闭时调用
     */
    fun onAdClosed()

    /**
     * 广告关闭时调用
     */
    fun onAdClosed(view: View?)

    /**
     * 加载失败
     */
    fun onAdFailed(code: Int)
}
