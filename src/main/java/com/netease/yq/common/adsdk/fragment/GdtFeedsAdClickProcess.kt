/*
 * Subclasses SdkAdClickProcess with the fixed event code "ad-2" and passes every constructor
 * argument straight through; the fragment's click callback creates one per click and calls
 * doSdkAdClick.
 */
package com.netease.yq.common.adsdk.fragment

import android.content.Context
import com.netease.yq.common.adsdk.ad.AdInfo
import com.netease.yq.common.adsdk.ad.document.AdMonitorParam
import com.netease.yq.common.adsdk.tools.hook.SdkAdClickProcess
import com.netease.yq.common.adsdk.tools.log.AdType

class GdtFeedsAdClickProcess(
    context: Context,
    adInfo: AdInfo,
    adMonitorParam: AdMonitorParam,
    adType: AdType,
    map: Map<String, String>,
) : SdkAdClickProcess(context, adInfo, adMonitorParam, adType, "ad-2", map){

}
