/*
 * Shows an already loaded CSJSplashAd inside this fragment and reports what the user does with it.
 * newInstance stores the ad, its AdInfo and isBackToFore straight into fields, and copies only
 * isBackToFore into the arguments Bundle. onCreateView either calls goNext when there is nothing
 * to show, or hooks up the listeners and moves the SDK's splash view into the inflated root. From
 * then on the SDK's callbacks drive the rest: exposure and click send tracking events and logs,
 * and any close calls goNext. onDestroyView empties the root so the splash view is no longer
 * attached.
 */
package com.netease.yq.common.adsdk.fragment

import android.os.Bundle
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.bytedance.sdk.openadsdk.CSJSplashAd
import com.bytedance.sdk.openadsdk.TTAppDownloadListener
import com.netease.yq.common.adsdk.R
import com.netease.yq.common.adsdk.ad.AdInfo
import com.netease.yq.common.adsdk.ad.document.AdMonitorParam
import com.netease.yq.common.adsdk.aggregation.AdTrackerUtil
import com.netease.yq.common.adsdk.feeds.framework.ext.appendExtraInfo
import com.netease.yq.common.adsdk.feeds.framework.ext.toJsonObject
import com.netease.yq.common.adsdk.log.AdCoreLog
import com.netease.yq.common.adsdk.log.AdEventType
import com.netease.yq.common.adsdk.tools.adspy.SplashAdSpy
import com.netease.yq.common.adsdk.tools.hook.SdkAdClickProcess
import com.netease.yq.common.adsdk.tools.log.AdType
import com.netease.yq.common.adsdk.tools.log.SplashLog
import com.netease.yq.common.adsdk.track.AdNewTracker
import com.netease.yq.common.adsdk.track.AdTracker
import com.netease.yq.common.adsdk.track.ColdBootUtils

/**
 * Android re-creates a fragment from its arguments alone, so after re-creation splashAd and adInfo
 * are null and onCreateView goes down the goNext path.
 */
class CsjAdFragment : BaseSdkDspAdvFragment() {

    private var splashAd: CSJSplashAd? = null

    private var rootView: ViewGroup? = null

    private var adInfo: AdInfo? = null

    /**
     * Passed into both the exposure and click ext builders; newInstance also saves it in the
     * arguments under "isBackToFore".
     */
    var isBackToFore: Boolean = false

    companion object {
        const val TAG = "CsjAdFragment"

        @JvmStatic
        fun newInstance(
            adType: AdType,
            splashAd: CSJSplashAd?,
            adInfo: AdInfo?,
            isBackToFore: Boolean
        ): CsjAdFragment {
            val fragment = CsjAdFragment()
            val args = Bundle()
            args.putBoolean("isBackToFore", isBackToFore)
            fragment.arguments = args
            fragment.splashAd = splashAd
            fragment.adInfo = adInfo
            // parentAdInfo belongs to the base class and is set to the same AdInfo as the local
            // field.
            fragment.parentAdInfo = adInfo
            fragment.isBackToFore = isBackToFore
            return fragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        rootView =
            inflater.inflate(R.layout.yq_ad_fragment_tt_ad, container, false) as ViewGroup
        SplashLog.i(TAG, "onCreateView adSource:${adInfo?.adSource} ${splashAd != null}")

        // This single check guards the !! on splashAd and splashView further down; a loaded ad
        // with no view is handled the same as no ad.
        if (splashAd == null || splashAd?.splashView == null) {
            goNext()
        } else {
            // Both listeners are registered on the SDK object before its view is placed in the
            // root.
            splashAd?.setSplashAdListener(interactionListener)
            splashAd?.setDownloadListener(downloadListener)

            // Clears whatever the inflated layout holds, so the root contains only the splash
            // view.
            rootView?.removeAllViews()

            val splashView = splashAd!!.splashView!!
            // A View may have only one parent, and addView throws IllegalStateException if it
            // already has one. The view is therefore detached from any earlier container first,
            // for example the root of a view this fragment created before.
            val parent = splashView.parent
            if (parent is ViewGroup) {
                parent.removeView(splashAd?.splashView)
            }
            rootView?.addView(splashAd!!.splashView)
        }
        return rootView
    }

    /**
     * Property initializers run at construction, so this listener already exists when onCreateView
     * reads it, even though it is declared below that method.
     */
    private val interactionListener: CSJSplashAd.SplashAdListener =
        object : CSJSplashAd.SplashAdListener {
            override fun onSplashAdShow(splashAd: CSJSplashAd?) {
                SplashLog.i(
                    AdType.CSJ,
                    TAG,
                    "曝光 adSource:${adInfo?.adSource} slotId:${adInfo?.slotId}"
                )
                // The base ext string carries the uptime at exposure. If the ad's appendExtraInfo
                // returns JSON, its string replaces the base; a null result keeps the base string
                // unchanged.
                var extra = AdTrackerUtil.genExtForBootExpose(
                    isBackToFore, adInfo, SystemClock.uptimeMillis()
                )

                splashAd?.let {
                    val json = it.appendExtraInfo(extra)
                    if (json != null) {
                        extra = json.toString()
                    }

                }

                // The local copy of the mutable field allows smart-casting, so every parameter
                // below reads from one non-null snapshot.
                val info = adInfo
                if (info != null) {
                    info.addShow()
                    val params = HashMap<String, String>()
                    params["ad_source"] = info.adSource.toString()
                    params["slotId"] = info.slotId
                    params["adCategory"] = info.category
                    params["location"] = info.location
                    params["req_id"] = info.localReqId
                    params["req_uid"] = info.reqUid
                    params["ext"] = extra
                    // Exposure is reported three times: as the "ad-1" map event, through
                    // track311_312, and as an AdCoreLog Exposure entry with code 200.
                    AdTracker.trackEventMap("ad-1", params)

                    AdNewTracker.track311_312(info)
                    ColdBootUtils.onTrackOnAdShow()

                    AdCoreLog.i(
                        info.adModuleType, info.adSubModule, AdEventType.Exposure,
                        info.localReqId, 200, "广告曝光", info.adInfoJsonStr
                    )
                }

                // Called outside the null check, so the spy is told about the exposure even when
                // adInfo is null.
                SplashAdSpy.markAdExposed(adInfo)
            }

            override fun onSplashAdClick(splashAd: CSJSplashAd?) {
                markAdClicked()

                // Stays empty when mediaExtraInfo or its "request_id" entry is missing; otherwise
                // it holds that value's toString.
                var requestId = ""
                splashAd?.mediaExtraInfo?.apply {
                    if (get("request_id") != null) {
                        requestId = get("request_id").toString()
                    }
                }
                SplashLog.i(
                    AdType.CSJ,
                    TAG,
                    "点击 adSource:${adInfo?.adSource} slotId:${adInfo?.slotId} requestId:$requestId"
                )

                val info = adInfo
                if (info != null) {
                    info.onClick(false)
                    val params = HashMap<String, String>()
                    params["ad_source"] = info.adSource.toString()
                    params["slotId"] = info.slotId
                    params["adCategory"] = info.category
                    params["location"] = info.location
                    params["req_id"] = info.localReqId
                    params["req_uid"] = info.reqUid
                    // Unlike exposure, the click ext has no timestamp and is not merged with the
                    // ad's extra info.
                    params["ext"] = AdTrackerUtil.genExtForBoot(isBackToFore, adInfo)
                    AdTracker.trackEventMap("ad-2", params)

                    AdNewTracker.track316(info)

                    AdCoreLog.i(
                        info.adModuleType, info.adSubModule, AdEventType.Click,
                        info.localReqId, 200, "广告点击成功", info.adInfoJsonStr
                    )

                    // requireContext throws if the fragment is no longer attached when the click
                    // arrives. The anonymous subclass adds nothing and only runs doSdkAdClick with
                    // the click monitor params and request id.
                    object : SdkAdClickProcess(
                        requireContext(),
                        info,
                        AdMonitorParam.newClickBuilder().build(),
                        AdType.CSJ,
                        "ad-2",
                        mapOf(
                            "adTypeName" to AdType.CSJ.toName(),
                            "adInfo" to info.toJsonObject().toString(),
                            "requestId" to requestId,
                        ),
                    ) {
                    }.doSdkAdClick()
                }

                SplashAdSpy.markAdClicked(adInfo)
            }

            override fun onSplashAdClose(splashAd: CSJSplashAd?, closeType: Int) {
                // Only closeType 1 records "z3-1" and track313 before leaving; every other value
                // calls goNext without tracking.
                if (closeType == 1) {
                    AdTracker.trackEventMap("z3-1", null)
                    AdNewTracker.track313(adInfo)

                    goNext()
                } else {
                    goNext()
                }
            }
        }

    /**
     * Every callback is empty, so download progress reaches this listener but nothing acts on it.
     */
    private var downloadListener: TTAppDownloadListener = object : TTAppDownloadListener {
        override fun onIdle() {
        }

        override fun onDownloadActive(
            totalBytes: Long,
            currBytes: Long,
            fileName: String?,
            appName: String?,
        ) {
        }

        override fun onDownloadPaused(
            totalBytes: Long,
            currBytes: Long,
            fileName: String?,
            appName: String?,
        ) {
        }

        override fun onDownloadFailed(
            totalBytes: Long,
            currBytes: Long,
            fileName: String?,
            appName: String?,
        ) {
        }

        override fun onDownloadFinished(
            totalBytes: Long,
            fileName: String?,
            appName: String?,
        ) {
        }

        override fun onInstalled(
            fileName: String?,
            appName: String?,
        ) {
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        removeAdView()
    }

    /**
     * Detaching the splash view here lets a later view of this fragment add it to a new root.
     */
    override fun removeAdView() {
        rootView?.removeAllViews()
    }
}
