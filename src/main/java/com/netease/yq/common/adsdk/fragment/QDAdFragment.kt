/*
 * Shows a splash ad from the OSET SDK inside a fragment and turns its callbacks into tracking and
 * navigation. The companion factory hands the already loaded ad and its AdInfo straight to fields.
 * onCreateView then asks the ad to render into the inflated root, or calls goNext at once when no
 * ad was given. Show and click callbacks send events "ad-1" and "ad-2" with the same parameter
 * keys and log to AdCoreLog, and a click also runs SdkAdClickProcess. Error and close both end in
 * goNext, and destroying the view empties the root container.
 */
package com.netease.yq.common.adsdk.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.kc.openset.ad.listener.OSETSplashListener
import com.kc.openset.ad.splash.OSETSplashAd
import com.netease.yq.common.adsdk.R
import com.netease.yq.common.adsdk.ad.AdInfo
import com.netease.yq.common.adsdk.ad.document.AdMonitorParam
import com.netease.yq.common.adsdk.aggregation.AdTrackerUtil
import com.netease.yq.common.adsdk.feeds.framework.ext.toJsonObject
import com.netease.yq.common.adsdk.log.AdCoreLog
import com.netease.yq.common.adsdk.log.AdEventType
import com.netease.yq.common.adsdk.tools.hook.SdkAdClickProcess
import com.netease.yq.common.adsdk.tools.issue.Issue
import com.netease.yq.common.adsdk.tools.issue.IssueTracker
import com.netease.yq.common.adsdk.tools.log.AdType
import com.netease.yq.common.adsdk.tools.log.SplashLog
import com.netease.yq.common.adsdk.track.AdTracker
import com.netease.yq.common.adsdk.track.ColdBootUtils
import org.json.JSONObject

class QDAdFragment : BaseSdkDspAdvFragment() {

    companion object {
        const val TAG = "QDAdFragment"

        @JvmStatic
        fun newInstance(qdSplashAd: OSETSplashAd?, adInfo: AdInfo?, isBackToFore: Boolean) =
            QDAdFragment().apply {
                // isBackToFore is written both to the arguments bundle and to the field, while the
                // ad object and AdInfo are set only as fields.
                arguments = Bundle().apply {
                    putBoolean("isBackToFore", isBackToFore)
                }
                this.qdSplashAd = qdSplashAd
                this.adInfo = adInfo
                // The same AdInfo also fills parentAdInfo, which this class inherits from
                // BaseSdkDspAdvFragment.
                this.parentAdInfo = adInfo
                this.isBackToFore = isBackToFore
            }

    }

    private var qdSplashAd: OSETSplashAd? = null
    /**
     * Container the SDK draws the ad into, kept so removeAdView can clear it when the view is
     * destroyed.
     */
    private var rootView: ViewGroup? = null
    /**
     * Sent as hotBoot in the failure issue and passed to AdTrackerUtil.genExtForBoot to build the
     * ext tracking field.
     */
    var isBackToFore = false
    private var adInfo: AdInfo? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        rootView = inflater.inflate(R.layout.yq_ad_fragment_ms_ad, container, false) as ViewGroup
        SplashLog.i(TAG, "onCreateView qdSplashAd=${qdSplashAd != null}")
        if (qdSplashAd != null) {
            // The inflated layout's own children are removed so the ad has the container to
            // itself.
            rootView?.removeAllViews()
            qdSplashAd?.showAd(
                requireActivity(),
                rootView,
                object : OSETSplashListener {
                    override fun onAdDetailViewClosed() {
                    }

                    override fun onError(code: String?, msg: String?) {
                        SplashLog.i(AdType.QD, TAG, "错误 code=$code msg=$msg")
                        // The failure issue is recorded before goNext, so it is reported even
                        // though the splash is then skipped.
                        IssueTracker.track(
                            Issue.SplashAdIssueFail206, JSONObject().apply {
                                this.put("hotBoot", isBackToFore)
                                this.put("adSource", adInfo?.adSource)
                                this.put("errorCode", code)
                                this.put("errorMsg", msg)
                            }.toString()
                        )
                        goNext()
                    }

                    override fun onClick() {
                        SplashLog.i(AdType.QD, TAG, "点击 slotId:${adInfo?.slotId}")
                        // Marked before the null check, so a click counts even when adInfo is
                        // missing. The rest of the handler needs a non-null AdInfo, held in a
                        // local that shadows the field.
                        markAdClicked()
                        val adInfo = adInfo ?: return
                        adInfo.onClick(false)

                        val fragment = this@QDAdFragment
                        // Uses the same keys as the show event in onShow, but ext here is built
                        // from both isBackToFore and the AdInfo.
                        val parm = hashMapOf<String, String>().apply {
                            this["ad_source"] = adInfo.adSource.toString()
                            this["slotId"] = adInfo.slotId
                            this["adCategory"] = adInfo.category
                            this["location"] = adInfo.location
                            this["req_id"] = adInfo.localReqId
                            this["req_uid"] = adInfo.reqUid
                            this["ext"] = AdTrackerUtil.genExtForBoot(
                                fragment.isBackToFore,
                                fragment.adInfo
                            )
                        }
                        AdTracker.trackEventMap("ad-2", parm)

                        // The click is logged with code 200. An empty anonymous SdkAdClickProcess
                        // subclass then carries the AdInfo, a default-built click monitor
                        // parameter and the event name ad-2 into doSdkAdClick.
                        adInfo.let { it1 ->
                            AdCoreLog.i(
                                it1.adModuleType,
                                it1.adSubModule,
                                AdEventType.Click,
                                it1.localReqId,
                                200,
                                "广告点击成功",
                                it1.adInfoJsonStr
                            )

                            val ev = "ad-2"
                            object :
                                SdkAdClickProcess(
                                    fragment.requireContext(), it1,
                                    AdMonitorParam.newClickBuilder().build(), AdType.QD,
                                    ev,
                                    mapOf(
                                        "adTypeName" to AdType.QD.toName(),
                                        "adInfo" to it1.toJsonObject().toString()
                                    )
                                ) {}.doSdkAdClick()


                        }
                    }

                    override fun onClose() {
                        SplashLog.i(AdType.QD, TAG, "关闭 slotId:${adInfo?.slotId}")
                        // Closing the ad leaves the splash through goNext, as an error does.
                        goNext()
                    }

                    override fun onShow() {
                        SplashLog.i(AdType.QD, TAG, "曝光 slotId:${adInfo?.slotId}")
                        val fragment = this@QDAdFragment
                        // Nothing is counted or tracked when adInfo is null. Otherwise addShow
                        // runs first, followed by the ad-1 exposure event, the cold-boot show hook
                        // and the exposure log.
                        adInfo?.let { it1 ->
                            it1.addShow()

                            val parm = hashMapOf<String, String>().apply {
                                this["ad_source"] = it1.adSource.toString()
                                this["slotId"] = it1.slotId
                                this["adCategory"] = it1.category
                                this["location"] = it1.location
                                this["req_id"] = it1.localReqId
                                this["req_uid"] = it1.reqUid
                                this["ext"] = AdTrackerUtil.genExtForBoot(fragment.isBackToFore)
                            }
                            AdTracker.trackEventMap("ad-1", parm)
                            ColdBootUtils.onTrackOnAdShow()



                            AdCoreLog.i(
                                it1.adModuleType,
                                it1.adSubModule,
                                AdEventType.Exposure,
                                it1.localReqId,
                                200,
                                "广告曝光",
                                it1.adInfoJsonStr
                            )

                        }
                    }
                }
            )

        } else {
            // Without an ad the fragment hands off to goNext right away and still returns the
            // empty inflated root.
            goNext()
        }
        return rootView
    }


    override fun onDestroyView() {
        super.onDestroyView()
        // Clears the ad's views from the container kept in rootView after the base teardown.
        removeAdView()
    }

    override fun removeAdView() {
        rootView?.removeAllViews()
    }

}
