/*
 * Callback contract for splash ads in which every event carries the slot's index, the slot total
 * and the slot id, so one listener can follow several slots; ticks report remaining milliseconds.
 */
package com.netease.yq.common.adsdk.dsp.beizi.wrapper

import com.beizi.fusion.SplashAd

/**
 * 开屏监听
 */
interface BZSplashAdListener {

    fun onAdTick(slotIndex: Int, slotTotalNum: Int, slotId: String, millisUnitFinished: Long)
    fun onAdLoaded(slotIndex: Int, slotTotalNum: Int, slotId: String, splashAd: SplashAd?)
    fun onAdShown(slotIndex: Int, slotTotalNum: Int, slotId: String)
    fun onAdClicked(slotIndex: Int, slotTotalNum: Int, slotId: String)
    fun onAdFailedToLoad(slotIndex: Int, slotTotalNum: Int, slotId: String, errorCode: Int, errorMsg: String?)
    fun onAdClosed(slotIndex: Int, slotTotalNum: Int, slotId: String)

}
