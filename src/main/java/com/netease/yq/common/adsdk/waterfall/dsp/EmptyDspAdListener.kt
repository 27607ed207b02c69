/*
 * Gives every DspAdListener callback an empty body, so a subclass overrides only the events it
 * needs; it is abstract and cannot be created directly.
 */
package com.netease.yq.common.adsdk.waterfall.dsp

import com.netease.yq.common.adsdk.ad.AdInfo

abstract class EmptyDspAdListener : DspAdListener {

  override fun onOpenHtml5(adInfo: AdInfo?, openUrl: String?) {
  }

  override fun onBeforeOpenHtml5(adInfo: AdInfo?, openUrl: String?) {
  }

  override fun onOpenDeeplinkStart(adInfo: AdInfo?) {
  }

  override fun onOpenDeeplink(adInfo: AdInfo?) {
  }

  override fun onOpenDownload(adInfo: AdInfo?) {
  }

  override fun onOpenAppLauncher(adInfo: AdInfo?, packageName: String?) {
  }
}
