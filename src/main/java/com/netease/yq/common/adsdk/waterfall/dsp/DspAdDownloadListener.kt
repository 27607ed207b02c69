/*
 * Handles a click on a DSP ad by handing the ad to a BaseAdClickProcess with a new click monitor
 * parameter set and empty open callbacks. An ad with neither a button deeplink nor a button URL
 * goes through doClick. An ad with either goes through doClickButton. A null adInfo makes the
 * click do nothing.
 */
package com.netease.yq.common.adsdk.waterfall.dsp

import android.view.View
import com.netease.yq.common.adsdk.ad.AdInfo
import com.netease.yq.common.adsdk.ad.document.AdMonitorParam
import com.netease.yq.common.adsdk.tools.hook.BaseAdClickProcess

/**
 * @Description: (动态广告下载行为)
 */
class DspAdDownloadListener(val adInfo: AdInfo?) : View.OnClickListener {
  override fun onClick(v: View) {
    adInfo ?: return
    if (adInfo.buttonDeeplink.isNullOrEmpty() && adInfo.buttonUrl.isNullOrEmpty()) {
      object :
        BaseAdClickProcess(v.context, adInfo, AdMonitorParam.newClickBuilder().build()) {
        override fun onOpenHtml5(adInfo: AdInfo?, openUrl: String?) {}
        override fun onOpenDeeplink(adInfo: AdInfo?) {}
        override fun onOpenDownload(adInfo: AdInfo?) {}
        override fun onOpenAppLauncher(adInfo: AdInfo?, packageName: String?) {}
      }.doClick()
    } else {
      object :
        BaseAdClickProcess(v.context, adInfo, AdMonitorParam.newClickBuilder().build()) {
        override fun onOpenHtml5(adInfo: AdInfo?, openUrl: String?) {}
        override fun onOpenDeeplink(adInfo: AdInfo?) {}
        override fun onOpenDownload(adInfo: AdInfo?) {}
        override fun onOpenAppLauncher(adInfo: AdInfo?, packageName: String?) {}
      }.doClickButton()
    }
  }
}
