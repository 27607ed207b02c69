package com.netease.yq.common.adsdk.reward

import android.app.Activity

import com.netease.yq.common.adsdk.feeds.framework.RewardAdInfo

/**
 * Holds an Activity, so owners call onDestroy and drop it afterwards.
 */
abstract class RewardAdDisplay(val context: Activity, val rewardAdInfo: RewardAdInfo, val listener: OnWatchListener?) {
    /**
     * 释放资源
     */
    abstract fun onDestroy()

    /**
     * 显示一条广告
     */
    abstract fun show(): Boolean

    /**
     * Starts playing the ad that bidding chose; the same as show().
     */
    fun startPlayAd(): Boolean = show()
}
