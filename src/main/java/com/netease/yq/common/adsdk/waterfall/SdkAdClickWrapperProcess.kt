/*
 * Adapts the click-process constructor for waterfall ads. It passes the context, ad info, monitor
 * parameter, ad type and custom parameters to SdkAdClickProcess in the base class's order, and
 * adds the fixed "b1-46" argument.
 */
package com.netease.yq.common.adsdk.waterfall

import android.content.Context
import com.netease.yq.common.adsdk.ad.AdInfo
import com.netease.yq.common.adsdk.ad.document.AdMonitorParam
import com.netease.yq.common.adsdk.tools.hook.SdkAdClickProcess
import com.netease.yq.common.adsdk.tools.log.AdType

class SdkAdClickWrapperProcess(
        context: Context, info: AdInfo, type: AdType,
        param: AdMonitorParam, customParam: Map<String, String>
) : SdkAdClickProcess(context, info, param, type, "b1-46", customParam)
