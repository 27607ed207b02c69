package com.netease.yq.common.adsdk.reward

import android.app.Activity

import com.netease.yq.common.adsdk.YQAdSdk

/**
 * 激励广告的状态监听类
 */
interface YQPostDetailRewardAdListener : YQAdSdk.OnYQRewardAdListener {

    /**
     * 关闭全屏遮罩弹框。
     */
    fun onCloseAdFullScreenMask()

    /**
     * 展示全屏遮罩弹框。
     */
    fun onShowAdFullScreenMask(activity: Activity?)

}
