/*
 * Callback contract for the lifecycle of one splash ad slot: load success or failure, shown,
 * countdown ticks, click and close. Every callback carries the slot's index, the total slot count,
 * its id and a possibly null AdInfo, so one listener can serve several slots.
 */
package com.netease.yq.common.adsdk.dsp.octopus.wrapper

import com.netease.yq.common.adsdk.ad.AdInfo
import com.octopus.ad.SplashAd

interface ZYSplashAdListener {
    fun onAdLoaded(
        slotIndex: Int,
        slotTotalNum: Int,
        slotId: String,
        adInfo: AdInfo?,
        splashAd: SplashAd?
    )

    fun onAdFailedToLoad(
        slotIndex: Int,
        slotTotalNum: Int,
        slotId: String,
        adInfo: AdInfo?,
        errorCode: Int
    )

    fun onAdClosed(slotIndex: Int, slotTotalNum: Int, slotId: String, adInfo: AdInfo?)
    fun onAdShown(slotIndex: Int, slotTotalNum: Int, slotId: String, adInfo: AdInfo?)
    /**
     * Reports the countdown with the time left in milliseconds.
     */
    fun onAdTick(
        slotIndex: Int,
        slotTotalNum: Int,
        slotId: String,
        adInfo: AdInfo?,
        leftMillisSecond: Long
    )

    fun onAdClicked(slotIndex: Int, slotTotalNum: Int, slotId: String, adInfo: AdInfo?)
}
