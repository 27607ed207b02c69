/*
 * Shows a splash ad that an SDK has already prepared inside a fragment, and moves the splash flow
 * on when the ad fails, is skipped, runs out of time or is missing. While its view exists, the
 * fragment is in a listener list that it shares with its caller, so the SDK's exposure and click
 * callbacks reach it. Exposure and click are sent to several trackers and logs, and a click is
 * also handed to a click-processing object. The isBackToFore flag is written into the exposure,
 * click and error reports.
 */
package com.netease.yq.common.adsdk.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.netease.yq.common.adsdk.R
import com.netease.yq.common.adsdk.ad.AdInfo
import com.netease.yq.common.adsdk.ad.document.AdMonitorParam
import com.netease.yq.common.adsdk.aggregation.AdTrackerUtil
import com.netease.yq.common.adsdk.feeds.framework.ext.appendExtraInfo
import com.netease.yq.common.adsdk.feeds.framework.ext.toJsonObject
import com.netease.yq.common.adsdk.log.AdCoreLog
import com.netease.yq.common.adsdk.log.AdEventType
import com.netease.yq.common.adsdk.tools.hook.SdkAdClickProcess
import com.netease.yq.common.adsdk.tools.issue.Issue
import com.netease.yq.common.adsdk.tools.issue.IssueTracker
import com.netease.yq.common.adsdk.tools.log.AdType
import com.netease.yq.common.adsdk.tools.log.SplashLog
import com.netease.yq.common.adsdk.track.AdNewTracker
import com.netease.yq.common.adsdk.track.AdTracker
import com.netease.yq.common.adsdk.track.ColdBootUtils
import com.elravo.api.AdError
import com.elravo.api.IInteractionInfo
import com.elravo.api.SplashAd
import org.json.JSONObject

class HCAdFragment : BaseSdkDspAdvFragment(), SplashAd.InteractionSplashAdListener {
    private var splashAd: SplashAd? = null

    private var rootView: ViewGroup? = null

    /**
     * The list is owned by the caller. This fragment adds itself in onCreateView and removes
     * itself in onDestroyView.
     */
    private var adListeners: MutableList<SplashAd.InteractionSplashAdListener>? = null

    private var adInfo: AdInfo? = null

    /**
     * Cleared in onPause and set true at the end of each onResume. onResume moves the flow on only
     * if this is already true when it starts.
     */
    private var canJumpImmediately = false

    var isBackToFore = false

    companion object {
        const val TAG = "HCAdFragment"

        @JvmStatic
        fun newInstance(
            splashAd: SplashAd?,
            adInfo: AdInfo?,
            adListeners: MutableList<SplashAd.InteractionSplashAdListener>?,
            isBackToFore: Boolean
        ): HCAdFragment {
            val fragment = HCAdFragment()
            val bundle = Bundle()
            // Only isBackToFore goes into the arguments bundle. The ad, its info and the listeners
            // are set as plain fields, so a fragment the system recreates from its arguments has
            // them null, and onCreateView then goes straight to goNext.
            bundle.putBoolean("isBackToFore", isBackToFore)
            fragment.arguments = bundle
            fragment.splashAd = splashAd
            fragment.adListeners = adListeners
            fragment.adInfo = adInfo
            fragment.parentAdInfo = adInfo
            fragment.isBackToFore = isBackToFore
            return fragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // The view is inflated without being attached, then cleared, so the SDK draws into an
        // empty root.
        rootView = inflater.inflate(R.layout.yq_ad_fragment_ms_ad, container, false) as ViewGroup

        val ad = splashAd
        SplashLog.i(TAG, "onCreateView ${ad != null}")
        if (ad != null) {
            // The fragment registers as a listener before showing, so callbacks fired during
            // showSplashAd can reach it.
            adListeners?.add(this)
            rootView?.removeAllViews()
            ad.showSplashAd(rootView)
        } else {
            // With no ad, the flow moves on at once, and the empty inflated view is still
            // returned.
            goNext()
        }
        return rootView
    }

    override fun onDestroyView() {
        super.onDestroyView()
        adListeners?.remove(this)
        removeAdView()
    }

    override fun onPause() {
        super.onPause()
        canJumpImmediately = false
    }

    override fun onResume() {
        super.onResume()
        if (canJumpImmediately) {
            jumpWhenCanClick()
        }
        canJumpImmediately = true
    }

    private fun jumpWhenCanClick() {
        if (canJumpImmediately) {
            goNext()
        } else {
            canJumpImmediately = true
        }
    }

    override fun removeAdView() {
        rootView?.removeAllViews()
    }

    override fun onAdShown(ad: SplashAd?) {
        SplashLog.i(AdType.HC, TAG, "曝光 slotId:${adInfo?.slotId}")
        // Starts with the default boot extension string. If the SDK ad returns extra info, the
        // string form of that info replaces it; on null, the default is kept.
        var ext = AdTrackerUtil.genExtForBoot(isBackToFore)
        val splashAd = splashAd
        if (splashAd != null) {
            val extra = splashAd.appendExtraInfo(ext)
            if (extra != null) {
                ext = extra.toString()
            }
        }
        // When adInfo is null, all exposure tracking is skipped, but the ad itself was still
        // shown.
        adInfo?.let { adInfo ->
            adInfo.addShow()
            val info =
                hashMapOf(
                    "ad_source" to adInfo.adSource.toString(),
                    "slotId" to adInfo.slotId,
                    "adCategory" to adInfo.category,
                    "location" to adInfo.location,
                    "req_id" to adInfo.localReqId,
                    "req_uid" to adInfo.reqUid,
                    "ext" to ext,
                )
            // Exposure is tracked as "ad-1", and clicks as "ad-2".
            AdTracker.trackEventMap("ad-1", info)
            AdNewTracker.track311_312(adInfo)
            ColdBootUtils.onTrackOnAdShow()
            AdCoreLog.i(
                adInfo.adModuleType,
                adInfo.adSubModule,
                AdEventType.Exposure,
                adInfo.localReqId,
                200,
                "广告曝光",
                adInfo.adInfoJsonStr
            )
        }
    }

    override fun onAdClicked(ad: SplashAd?) {
        SplashLog.i(AdType.HC, TAG, "点击 slotId:${adInfo?.slotId}")
        // The click is marked before any tracking runs, even when adInfo is null.
        markAdClicked()
        adInfo?.let { adInfo ->
            adInfo.onClick(false)
            val info =
                hashMapOf(
                    "ad_source" to adInfo.adSource.toString(),
                    "slotId" to adInfo.slotId,
                    "adCategory" to adInfo.category,
                    "location" to adInfo.location,
                    "req_id" to adInfo.localReqId,
                    "req_uid" to adInfo.reqUid,
                    "ext" to
                        AdTrackerUtil.genExtForBoot(
                            isBackToFore,
                            adInfo
                        ),
                )
            AdTracker.trackEventMap("ad-2", info)
            AdNewTracker.track316(adInfo)
            AdCoreLog.i(
                adInfo.adModuleType,
                adInfo.adSubModule,
                AdEventType.Click,
                adInfo.localReqId,
                200,
                "广告点击成功",
                adInfo.adInfoJsonStr
            )
            // An empty anonymous subclass is built and run at once. requireContext throws if the
            // fragment is no longer attached.
            object : SdkAdClickProcess(
                requireContext(),
                adInfo,
                AdMonitorParam.newClickBuilder().build(),
                AdType.HC,
                "ad-2",
                mapOf(
                    "adTypeName" to AdType.HC.toName(),
                    "adInfo" to adInfo.toJsonObject().toString()
                )
            ) {}.doSdkAdClick()
        }
    }

    /**
     * These interaction, load and jump-URL callbacks take no action. Only show, click, error, skip
     * and time-over change anything here.
     */
    override fun onAdInteractionClick(ad: SplashAd, p1: IInteractionInfo?) {
    }

    override fun onAdInteractionEnd(ad: SplashAd) {
    }

    override fun onAdInteractionStart(ad: SplashAd, p1: IInteractionInfo?) {
    }

    override fun onAdLoaded(ad: SplashAd?) {
    }

    override fun onAdError(error: AdError?) {
        // The error is reported with the hot-boot flag, the ad source, the error code and the
        // message. With org.json, a null value removes its key instead of storing it.
        val issue = Issue.SplashAdIssueFail206
        val json = JSONObject()
        json.put("hotBoot", isBackToFore)
        json.put("adSource", adInfo?.adSource)
        json.put("errorCode", error?.errorCode)
        json.put("errorMsg", error?.errorMessage)
        IssueTracker.track(issue, json.toString())

        // The flow moves on only after the issue is tracked.
        goNext()
    }

    override fun onAdSkip(ad: SplashAd?) {
        // Skip and time-over move the flow on in the same way as an error, but without tracking
        // anything.
        goNext()
    }

    override fun onAdTimeOver(ad: SplashAd?) {
        goNext()
    }

    override fun onAdJumpUrl(p0: SplashAd, p1: String?) {
    }
}
