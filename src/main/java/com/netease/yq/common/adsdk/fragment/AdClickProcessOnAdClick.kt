/*
 * Forwards an ad click's context, ad, monitor params, ad type and extra params to
 * SdkAdClickProcess under the fixed key "ad-2". ZYDrawAdFragment.onAdClick builds it and calls
 * doSdkAdClick.
 */
package com.netease.yq.common.adsdk.fragment

import android.content.Context

import com.netease.yq.common.adsdk.ad.AdInfo
import com.netease.yq.common.adsdk.ad.document.AdMonitorParam
import com.netease.yq.common.adsdk.tools.hook.SdkAdClickProcess
import com.netease.yq.common.adsdk.tools.log.AdType

class AdClickProcessOnAdClick(adInfo: AdInfo, context: Context, eventContextParams: AdMonitorParam, adType: AdType, params: Map<String, String>) :
        SdkAdClickProcess(context,
                adInfo,
                eventContextParams,
                adType,
                "ad-2",
                params)
