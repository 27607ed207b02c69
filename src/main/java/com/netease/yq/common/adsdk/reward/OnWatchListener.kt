/*
 * Callbacks for a reward-ad flow: fetch success or failure, finished watch, abort, reward exchange
 * and moving on to the next ad.
 */
package com.netease.yq.common.adsdk.reward

import com.netease.yq.common.adsdk.ad.AdInfo

interface OnWatchListener {
    fun onPlayNextAd()
    fun onWatchedSuccess(adInfo: AdInfo?,needQueryServer:Boolean)
    fun onAbortWatch(adInfo: AdInfo?)
    fun onExchangeReward(adInfo: AdInfo?)

    /**
     * 拉取奖励广告成功
     */
    fun onFetchedSuccess()

    /**
     * 拉取奖励广告失败
     */
    fun onFetchedFailure()


}
