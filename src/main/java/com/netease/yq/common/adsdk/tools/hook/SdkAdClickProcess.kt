/*
 * Handles a click on an SDK-rendered ad without opening anything itself. doSdkAdClick saves the ad
 * info, tracker code and tracker parameters (an empty map when null) into AdAnalysis as the last
 * click. The intent hook then reads that record back when the next activity starts. All four
 * open-* callbacks from the base class are overridden as no-ops.
 */
package com.netease.yq.common.adsdk.tools.hook

import android.content.Context

import com.netease.yq.common.adsdk.ad.AdInfo
import com.netease.yq.common.adsdk.ad.document.AdMonitorParam
import com.netease.yq.common.adsdk.tools.analysis.AdAnalysis
import com.netease.yq.common.adsdk.tools.analysis.AdHookTrackerInfo
import com.netease.yq.common.adsdk.tools.log.AdLog
import com.netease.yq.common.adsdk.tools.log.AdType

private const val TAG = "SdkAdClickProcess"

open class SdkAdClickProcess(
  context: Context,
  adInfo: AdInfo,
  params: AdMonitorParam,
  val adType: AdType,
  private val trackerCode: String,
  private val trackerParams: Map<String, String>? = null,
) : BaseAdClickProcess(context, adInfo, params) {


  /**
   * Call this before the SDK launches its page, because the hook reports only when a saved last
   * click is present and clears it after one intent.
   */
  fun doSdkAdClick() {
    AdLog.d(TAG, "[${adType.toName()}]SDK广告点击事件：$trackerParams")
    AdAnalysis.saveLastClickAdInfo(
      AdHookTrackerInfo(
        this.adInfo, this.trackerCode, this.trackerParams ?: emptyMap()
      )
    )
  }

  /**
   * These empty overrides mean the base-class open callbacks do nothing for SDK ads; subclasses of
   * this open class may override them.
   */
  override fun onOpenHtml5(adInfo: AdInfo?, openUrl: String?) {
  }

  override fun onOpenDownload(adInfo: AdInfo?) {
  }

  override fun onOpenDeeplink(adInfo: AdInfo?) {
  }

  override fun onOpenAppLauncher(adInfo: AdInfo?, packageName: String?) {
  }

}
