/*
 * Splash-ad click handler for the GDT SDK: it passes its arguments unchanged to SdkAdClickProcess,
 * fixes the event name to "ad-2", and adds no behaviour of its own.
 */
package com.netease.yq.common.adsdk.feeds.framework.gdt.waterfall

import android.content.Context

import com.netease.yq.common.adsdk.ad.AdInfo
import com.netease.yq.common.adsdk.ad.document.AdMonitorParam
import com.netease.yq.common.adsdk.tools.hook.SdkAdClickProcess
import com.netease.yq.common.adsdk.tools.log.AdType

class GdtSplashClickProcess(
    adInfo: AdInfo, context: Context, param: AdMonitorParam, adTypeName: AdType,
    jsonParams: Map<String, String>
) : SdkAdClickProcess(
    context,
    adInfo, param, adTypeName, "ad-2",
    jsonParams
)
