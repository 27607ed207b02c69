/*
 * Declares the callbacks a splash ad wrapper reports through. Each one carries the slot's
 * position, the slot count, the slot id and an AdInfo, plus an event payload: an ad object, an
 * error or the milliseconds left.
 */
package com.netease.yq.common.adsdk.dsp.meishu.wrapper

import com.meishu.sdk.core.ad.splash.ISplashAd
import com.meishu.sdk.core.utils.AdErrorInfo
import com.netease.yq.common.adsdk.ad.AdInfo

/**
 * Ad, info and error arguments are all nullable, so every handler must cope with nulls.
 */
interface MSSplashAdListener {
    fun onAdReady(slotIndex: Int, slotTotalNum: Int, slotId: String, adInfo: AdInfo?, splashAd: ISplashAd<*>?)

    fun onAdPresent(slotIndex: Int, slotTotalNum: Int, slotId: String, adInfo: AdInfo?, splashAd: ISplashAd<*>?)

    fun onAdError(slotIndex: Int, slotTotalNum: Int, slotId: String, adInfo: AdInfo?, error: AdErrorInfo?)

    fun onAdTick(slotIndex: Int, slotTotalNum: Int, slotId: String, adInfo: AdInfo?, leftMillisSecond: Long)

    fun onAdSkip(slotIndex: Int, slotTotalNum: Int, slotId: String, adInfo: AdInfo?, splashAd: ISplashAd<*>?)

    fun onAdTimeOver(slotIndex: Int, slotTotalNum: Int, slotId: String, adInfo: AdInfo?, splashAd: ISplashAd<*>?)
}
