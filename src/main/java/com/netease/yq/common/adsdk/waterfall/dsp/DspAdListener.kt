/*
 * Declares callbacks, each given the ad's AdInfo, for HTML5 opening, deeplink start and opening,
 * download, and app launch.
 */
package com.netease.yq.common.adsdk.waterfall.dsp

import com.netease.yq.common.adsdk.ad.AdInfo

interface DspAdListener {
  fun onOpenHtml5(adInfo: AdInfo?, openUrl: String?)
  fun onBeforeOpenHtml5(adInfo: AdInfo?, openUrl: String?)
  fun onOpenDeeplinkStart(adInfo: AdInfo?)
  fun onOpenDeeplink(adInfo: AdInfo?)
  fun onOpenDownload(adInfo: AdInfo?)
  fun onOpenAppLauncher(adInfo: AdInfo?, packageName: String?)
}
