package com.netease.yq.common.adsdk.reward.ms

import android.app.Activity
import com.netease.yq.common.adsdk.ad.AdInfo
import com.netease.yq.common.adsdk.ad.document.AdMonitorParam
import com.netease.yq.common.adsdk.tools.hook.SdkAdClickProcess
import com.netease.yq.common.adsdk.tools.log.AdType

/**
 * 美数插屏sdk级别点击事件的封装类
 */
class MsInterstitialAdClickProcess(info: AdInfo, activity: Activity, adMonitorParam: AdMonitorParam,
                                   adTypeEnum: AdType, msgMap: Map<String, String>) :
        SdkAdClickProcess(activity, info, adMonitorParam, adTypeEnum, "ad-83", msgMap)
