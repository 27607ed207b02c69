/*
 * Callbacks a reward flow uses for a finished ad watch and for exchanging the reward.
 */
package com.netease.yq.common.adsdk.reward.dsp

import com.netease.yq.common.adsdk.ad.AdInfo

interface WatchInnerProcess {
    /**
     * 成功观看激励
     */
    fun onWatchCurAdSuccess()

    /**
     * 兑换奖励
     */
    fun onExchangeReward(adInfo: AdInfo?)
}
