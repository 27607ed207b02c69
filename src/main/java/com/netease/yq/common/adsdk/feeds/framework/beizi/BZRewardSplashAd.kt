/*
 * Holds a Beizi splash ad with its listeners; @Keep exempts it from code shrinking.
 */
package com.netease.yq.common.adsdk.feeds.framework.beizi

import androidx.annotation.Keep
import com.beizi.fusion.AdListener
import com.beizi.fusion.SplashAd

@Keep
data class BZRewardSplashAd(val splashAd: SplashAd?, val adListeners: MutableList<AdListener>?)
