/*
 * Callback pair for a native ad load: one loaded ad or a nullable error.
 */
package com.netease.yq.common.adsdk.dsp.gdt.wrapper

import com.qq.e.ads.nativ.NativeUnifiedADData
import com.qq.e.comm.util.AdError

interface GdtNativeAdListener {
    fun onADLoaded(ad: NativeUnifiedADData?)
    fun onNoAD(error: AdError?)
}
