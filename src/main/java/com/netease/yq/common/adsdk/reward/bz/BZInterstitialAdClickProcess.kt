/*
 * Hands a click on this interstitial ad to SdkAdClickProcess, tagged with event code "ad-83". Both
 * info and activity must be non-null, because the !! operators throw otherwise.
 */
package com.netease.yq.common.adsdk.reward.bz

import android.app.Activity

import com.netease.yq.common.adsdk.ad.AdInfo
import com.netease.yq.common.adsdk.ad.document.AdMonitorParam
import com.netease.yq.common.adsdk.tools.hook.SdkAdClickProcess
import com.netease.yq.common.adsdk.tools.log.AdType

class BZInterstitialAdClickProcess(
    info: AdInfo?,
    activity: Activity?,
    param: AdMonitorParam,
    adType: AdType,
    map: Map<String, String>,
) : SdkAdClickProcess(
    activity!!,
    info!!,
    param,
    adType,
    "ad-83",
    map,
)
