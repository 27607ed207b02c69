/*
 * Click handler for Beizi splash ads that reuses SdkAdClickProcess, fixing its event name to ad-2
 * and passing every constructor value through unchanged.
 */
package com.netease.yq.common.adsdk.feeds.framework.beizi

import android.content.Context

import com.netease.yq.common.adsdk.ad.AdInfo
import com.netease.yq.common.adsdk.ad.document.AdMonitorParam
import com.netease.yq.common.adsdk.tools.hook.SdkAdClickProcess
import com.netease.yq.common.adsdk.tools.log.AdType

class BZRewardSplashClickProcess(
    adInfo: AdInfo,
    context: Context,
    param: AdMonitorParam,
    adTypeName: AdType,
    map: Map<String, String>,
) : SdkAdClickProcess(context, adInfo, param, adTypeName, "ad-2", map)
