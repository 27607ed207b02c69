/*
 * Subclasses SdkAdClickProcess and passes the fixed event key "ad-2" and the caller's arguments.
 * CsjFeedsAdFragment builds one of these from its onAdClicked callback.
 */
package com.netease.yq.common.adsdk.fragment

import android.content.Context

import com.netease.yq.common.adsdk.ad.AdInfo
import com.netease.yq.common.adsdk.ad.document.AdMonitorParam
import com.netease.yq.common.adsdk.tools.hook.SdkAdClickProcess
import com.netease.yq.common.adsdk.tools.log.AdType

class CsjAdClickProcess(
        context: Context,
        adInfo: AdInfo,
        adMonitorParam: AdMonitorParam,
        adType: AdType,
        devInfoMap: Map<String, String>
) : SdkAdClickProcess(context, adInfo, adMonitorParam, adType, "ad-2", devInfoMap)
