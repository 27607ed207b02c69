/*
 * Handles what happens after a DSP ad in a waterfall view is clicked. Each hook logs the event
 * through the view under the DSP type and then forwards it to the view's dspAdListener, if one is
 * set. The two deeplink hooks also send an AdTracker event built from the ad info. When the ad
 * info is null, that tracking is skipped, but logging and forwarding still happen.
 */
package com.netease.yq.common.adsdk.waterfall

import android.content.Context
import com.netease.yq.common.adsdk.ad.AdInfo
import com.netease.yq.common.adsdk.ad.document.AdMonitorParam
import com.netease.yq.common.adsdk.aggregation.AdTrackerUtil
import com.netease.yq.common.adsdk.tools.hook.BaseAdClickProcess
import com.netease.yq.common.adsdk.tools.log.AdType
import com.netease.yq.common.adsdk.track.AdTracker
import com.netease.yq.common.adsdk.waterfall.dsp.DspAdListener

class WaterfallDspClickProcess(
    info: AdInfo, adView: YQWaterfallAdView,
    context: Context, param: AdMonitorParam
) : BaseAdClickProcess(context, info, param) {

    private val mAdView = adView

    override fun onBeforeOpenHtml5(adInfo: AdInfo?, openUrl: String?) {
        mAdView.log(AdType.DSP, "onBeforeOpenHtml5 $openUrl")
        mAdView.dspAdListener?.onBeforeOpenHtml5(adInfo, openUrl)
    }

    override fun onOpenAppLauncher(adInfo: AdInfo?, packageName: String?) {
        mAdView.log(AdType.DSP, "onOpenAppLauncher $packageName")
        mAdView.dspAdListener?.onOpenAppLauncher(adInfo, packageName)
    }

    override fun onOpenDeeplink(adInfo: AdInfo?) {
        mAdView.log(AdType.DSP, "onOpenDeeplink ${adInfo?.deeplink}")
        mAdView.dspAdListener?.onOpenDeeplink(adInfo)
        // This return comes only after the listener call, so a null ad still reaches the listener
        // but produces no ad-34 event.
        adInfo ?: return
        AdTracker.track(
            material_id = "ad-34",
            ad_category = adInfo.category,
            ad_location = adInfo.location,
            material_pos = "${adInfo.adSource}",
            material_uid = "",
            impression_uid = adInfo.reqUid,
            extend = AdTrackerUtil.genExtForDp(adInfo, adInfo.deeplink)
        )
    }

    override fun onOpenDeeplinkStart(adInfo: AdInfo?) {
        mAdView.log(AdType.DSP, "onOpenDeeplinkStart ${adInfo?.deeplink}")
        mAdView.dspAdListener?.onOpenDeeplinkStart(adInfo)
        adInfo ?: return
        // Unlike the ad-34 event, this start event fills material_uid with the ad's localReqId.
        // Both events send adSource as text in material_pos and deeplink-based extend data.
        AdTracker.track(
            material_id = "ad-81",
            ad_category = adInfo.category,
            ad_location = adInfo.location,
            material_pos = "${adInfo.adSource}",
            material_uid = adInfo.localReqId,
            impression_uid = adInfo.reqUid,
            extend = AdTrackerUtil.genExtForDp(adInfo, adInfo.deeplink)
        )
    }

    override fun onOpenDownload(adInfo: AdInfo?) {
        mAdView.log(AdType.DSP, "onOpenDownload ${adInfo?.downloadUrl}")
        mAdView.dspAdListener?.onOpenDownload(adInfo)
    }

    override fun onOpenHtml5(adInfo: AdInfo?, openUrl: String?) {
        mAdView.log(AdType.DSP, "onOpenHtml5 $openUrl")
        mAdView.dspAdListener?.onOpenHtml5(adInfo, openUrl)
    }

}
