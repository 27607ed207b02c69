/*
 * Shows a Kuaishou (KS SDK) splash-screen ad inside a fragment and calls goNext whenever the ad
 * ends, is skipped, fails, or cannot be shown. newInstance stores the ad and its AdInfo on the
 * instance before the fragment is attached, and onCreateView reads them to build the SDK view. The
 * interaction listener passed to that view sends exposure tracking itself and sends clicks to
 * onAdClick. onPause and onResume share the canJumpImmediately flag with jumpWhenCanClick to
 * decide whether coming back to the fragment moves on.
 */
package com.netease.yq.common.adsdk.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.kwad.sdk.api.KsLoadManager
import com.kwad.sdk.api.KsSplashScreenAd
import com.netease.yq.common.adsdk.R
import com.netease.yq.common.adsdk.ad.AdInfo
import com.netease.yq.common.adsdk.ad.document.AdMonitorParam
import com.netease.yq.common.adsdk.aggregation.AdTrackerUtil
import com.netease.yq.common.adsdk.feeds.framework.ext.toJsonObject
import com.netease.yq.common.adsdk.log.AdCoreLog
import com.netease.yq.common.adsdk.log.AdEventType
import com.netease.yq.common.adsdk.tools.adspy.SplashAdSpy
import com.netease.yq.common.adsdk.tools.hook.SdkAdClickProcess
import com.netease.yq.common.adsdk.tools.log.AdLog
import com.netease.yq.common.adsdk.tools.log.AdType
import com.netease.yq.common.adsdk.tools.log.SplashLog
import com.netease.yq.common.adsdk.track.AdNewTracker
import com.netease.yq.common.adsdk.track.AdTracker
import com.netease.yq.common.adsdk.track.ColdBootUtils

class KSAdFragment : BaseSdkDspAdvFragment() {

    private var rootView: ViewGroup? = null
    private var ksSplashScreenAd: KsSplashScreenAd? = null
    private var ksSplashScreenAdListeners: List<KsLoadManager.SplashScreenAdListener?>? = null
    private var curAdInfo: AdInfo? = null
    /**
     * Cleared by onPause and set by onResume and jumpWhenCanClick; it is true only between a
     * resume and the next pause.
     */
    private var canJumpImmediately = false
    /**
     * Public, and passed into the "ext" field of both the exposure and the click tracking maps.
     */
    var isBackToFore = false

    companion object {
        @JvmStatic
        fun newInstance(
            ksSplashScreenAd: KsSplashScreenAd?,
            ksSplashScreenAdListeners: List<KsLoadManager.SplashScreenAdListener?>? = null,
            adInfo: AdInfo?,
            isBackToFore: Boolean
        ): KSAdFragment {
            val instance = KSAdFragment()
            val bundle = Bundle()
            // The flag goes into the fragment arguments as well as into the field set below.
            bundle.putBoolean("isBackToFore", isBackToFore)
            instance.arguments = bundle

            instance.ksSplashScreenAd = ksSplashScreenAd
            instance.ksSplashScreenAdListeners = ksSplashScreenAdListeners
            instance.curAdInfo = adInfo
            // The same AdInfo is handed to the base class through parentAdInfo, so both classes
            // refer to one object.
            instance.parentAdInfo = adInfo
            instance.isBackToFore = isBackToFore
            return instance
        }

        const val TAG = "KSAdFragment"
    }

    override fun removeAdView() {
        rootView?.removeAllViews()
    }

    // Moves on only if jumping was already allowed, otherwise allows it for next time
    private fun jumpWhenCanClick() {
        if (canJumpImmediately) {
            goNext()
        } else {
            canJumpImmediately = true
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        rootView =
            inflater.inflate(R.layout.yq_ad_fragment_tt_ad, container, false) as ViewGroup
        SplashLog.i(TAG, "快手开屏 onCreateView ${ksSplashScreenAd != null}")
        // A local copy of the mutable property, so Kotlin can smart-cast it to non-null after the
        // check below.
        val ksSplashScreenAd = ksSplashScreenAd

        // There are three ways to skip straight to goNext: there is no ad, the SDK reports it as
        // not enabled, or getView returns null.
        if (ksSplashScreenAd != null) {
            if (ksSplashScreenAd.isAdEnable) {
                rootView?.removeAllViews()
                val view = ksSplashScreenAd.getView(context,
                    object : KsSplashScreenAd.SplashScreenAdInteractionListener {
                        override fun onAdClicked() {
                            SplashLog.i(TAG, "快手开屏 点击 onAdClicked")
                            // Click reporting lives in onAdClick, which receives curAdInfo as it
                            // stands at click time.
                            onAdClick(curAdInfo)
                        }

                        override fun onAdShowEnd() {
                            SplashLog.i(TAG, "快手开屏 onAdShowEnd")
                            goNext()
                        }

                        override fun onAdShowStart() {
                            SplashLog.i(TAG, "快手开屏 曝光 onAdShowStart")
                            SplashLog.i(AdType.KS,TAG, "曝光 slotId:${curAdInfo?.slotId}")
                            // Exposure is counted on the AdInfo and then sent to several trackers.
                            // If curAdInfo is null, all of this is skipped, but SplashAdSpy is
                            // still told below.
                            curAdInfo?.apply {
                                addShow()
                                val map = HashMap<String, String>()
                                map["ad_source"] = adSource.toString()
                                map["slotId"] = slotId
                                map["adCategory"] = category
                                map["location"] = location
                                map["req_id"] = localReqId
                                // Falls back to an empty string when adItem is null, whereas
                                // onAdClick reads adInfo.reqUid directly.
                                map["req_uid"] = adItem?.reqUid ?: ""
                                map["ext"] =
                                    AdTrackerUtil.genExtForBoot(isBackToFore)
                                // The event name "ad-1" here marks exposure, and "ad-2" in
                                // onAdClick marks a click.
                                AdTracker.trackEventMap("ad-1", map)
                                AdNewTracker.track311_312(this)
                                ColdBootUtils.onTrackOnAdShow()
                                AdCoreLog.i(
                                    adModuleType,
                                    adSubModule,
                                    AdEventType.Exposure,
                                    this.localReqId,
                                    200,
                                    "广告曝光",
                                    adInfoJsonStr
                                )
                            }
                            // Runs even when curAdInfo is null.
                            SplashAdSpy.markAdExposed(curAdInfo)
                        }

                        override fun onSkippedAd() {
                            SplashLog.i(TAG, "快手开屏 跳过 onSkippedAd")
                            goNext()
                        }

                        override fun onAdShowError(code: Int, extra: String?) {
                            SplashLog.i(TAG, "快手开屏 onAdShowError $code $extra")
                            goNext()
                        }

                        override fun onDownloadTipsDialogCancel() {
                            SplashLog.i(TAG, "快手开屏 onDownloadTipsDialogCancel")
                        }

                        override fun onDownloadTipsDialogDismiss() {
                            SplashLog.i(TAG, "快手开屏 onDownloadTipsDialogDismiss")
                        }

                        override fun onDownloadTipsDialogShow() {
                            SplashLog.i(TAG, "快手开屏 onDownloadTipsDialogShow")
                        }

                    })
                if (view == null) {
                    AdLog.e(TAG, "快手开屏 view为空")
                    goNext()
                } else {
                    rootView?.removeAllViews()
                    // In both dimensions, -1 equals ViewGroup.LayoutParams.MATCH_PARENT, so the ad
                    // view fills rootView.
                    rootView?.addView(view, -1, -1)
                }

            } else {
                goNext()
            }
        } else {
            goNext()
        }

        return rootView
    }

    override fun onDestroyView() {
        super.onDestroyView()
        removeAdView()
    }

    override fun onPause() {
        super.onPause()
        // Clearing the flag here means that an ordinary pause followed by a resume does not move
        // on.
        canJumpImmediately = false
    }

    override fun onResume() {
        super.onResume()
        // For example, after onResume then onPause, the flag is false, so the next onResume does
        // not jump. A jump happens only if onResume runs while the flag is still true, and then
        // jumpWhenCanClick sees true and calls goNext.
        if (canJumpImmediately) {
            jumpWhenCanClick()
        }
        // Set after the check, so the first resume never jumps but allows a later one.
        canJumpImmediately = true
    }

    fun onAdClick(adInfo: AdInfo?) {
        // The base class is told about the click first, then the AdInfo itself is told, with false
        // as the argument.
        markAdClicked()
        adInfo?.onClick(false)
        if (adInfo != null) {
            val map = HashMap<String, String>()
            map["ad_source"] = adInfo.adSource.toString()
            map["slotId"] = adInfo.slotId
            map["adCategory"] = adInfo.category
            map["location"] = adInfo.location
            map["req_id"] = adInfo.localReqId
            // Reads reqUid from adInfo, with no empty-string fallback.
            map["req_uid"] = adInfo.reqUid
            map["ext"] = AdTrackerUtil.genExtForBoot(isBackToFore, adInfo)
            AdTracker.trackEventMap("ad-2", map)
            AdNewTracker.track316(adInfo)
            AdCoreLog.i(
                adInfo.adModuleType,adInfo.adSubModule, AdEventType.Click, adInfo.localReqId, 200,
                    "广告点击成功",adInfo.adInfoJsonStr)
            // An empty anonymous subclass is created and run at once. It gets the KS ad type, the
            // "ad-2" event name, and extra fields holding the type name and the ad's JSON.
            // requireContext throws if the fragment is not attached at click time.
            object : SdkAdClickProcess(
                requireContext(),
                adInfo,
                AdMonitorParam.newClickBuilder().build(),
                com.netease.yq.common.adsdk.tools.log.AdType.KS,
                "ad-2",
                mapOf("adTypeName" to com.netease.yq.common.adsdk.tools.log.AdType.KS.toName(), "adInfo" to adInfo.toJsonObject().toString())
            ) {
            }.doSdkAdClick()
        }
        // Called even when adInfo is null, after the tracking above has been skipped.
        SplashAdSpy.markAdClicked(adInfo)
    }
}
