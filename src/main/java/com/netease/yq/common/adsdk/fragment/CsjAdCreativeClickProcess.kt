/*
 * Same as CsjAdClickProcess: subclasses SdkAdClickProcess with the fixed key "ad-2".
 * CsjFeedsAdFragment uses this one only from its onAdCreativeClick callback.
 */
package com.netease.yq.common.adsdk.fragment

import android.content.Context

import com.netease.yq.common.adsdk.ad.AdInfo
import com.netease.yq.common.adsdk.ad.document.AdMonitorParam
import com.netease.yq.common.adsdk.tools.hook.SdkAdClickProcess
import com.netease.yq.common.adsdk.tools.log.AdType

class CsjAdCreativeClickProcess(
        context: Context,
        adInfo: AdInfo,
        adMonitorParam: AdMonitorParam,
        adType: AdType,
        devInfoMap: Map<String, String>
) : SdkAdClickProcess(context, adInfo, adMonitorParam, adType, "ad-2", devInfoMap)
