/*
 * Callback contract for splash ad loading and display, where every event carries the slot's index,
 * the total slot count, the slot id and optional ad info.
 */
package com.netease.yq.common.adsdk.dsp.gdt.wrapper

import com.netease.yq.common.adsdk.ad.AdInfo
import com.qq.e.ads.splash.SplashAD
import com.qq.e.comm.util.AdError

interface GdtSplashAdListener {


    fun onADLoaded(
        splashAd: SplashAD?,
        slotIndex: Int,
        slotTotalNum: Int,
        slotId: String,
        expireTimestamp: Long,
        adInfo: AdInfo?
    )

    fun onADExposure(slotIndex: Int, slotTotalNum: Int, slotId: String, adInfo: AdInfo?)

    fun onADPresent(slotIndex: Int, slotTotalNum: Int, slotId: String, adInfo: AdInfo?)


    fun onADClicked(slotIndex: Int, slotTotalNum: Int, slotId: String, adInfo: AdInfo?)

    /**
     * millisUntilFinished is the countdown time left on the displayed splash.
     */
    fun onADTick(
        slotIndex: Int,
        slotTotalNum: Int,
        slotId: String,
        millisUntilFinished: Long,
        adInfo: AdInfo?
    )


    fun onADDismissed(slotIndex: Int, slotTotalNum: Int, slotId: String, adInfo: AdInfo?)

    /**
     * Signals that no ad was loaded for this slot; the error may be null.
     */
    fun onNoAD(
        slotIndex: Int,
        slotTotalNum: Int,
        slotId: String,
        error: AdError?,
        adInfo: AdInfo?
    )
}
