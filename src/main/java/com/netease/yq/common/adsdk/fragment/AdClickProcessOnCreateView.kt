/*
 * Same forwarding as AdClickProcessOnAdClick, with the same "ad-2" key. ZYDrawAdFragment uses this
 * class for clicks reported by the SDK listener, and the other class for its public onAdClick.
 */
package com.netease.yq.common.adsdk.fragment

import android.content.Context

import com.netease.yq.common.adsdk.ad.AdInfo
import com.netease.yq.common.adsdk.ad.document.AdMonitorParam
import com.netease.yq.common.adsdk.tools.hook.SdkAdClickProcess
import com.netease.yq.common.adsdk.tools.log.AdType

class AdClickProcessOnCreateView(adInfo: AdInfo, context: Context, eventContextParams: AdMonitorParam, adType: AdType, params: Map<String, String>) :
        SdkAdClickProcess(context,
                adInfo,
                eventContextParams,
                adType,
                "ad-2",
                params)
