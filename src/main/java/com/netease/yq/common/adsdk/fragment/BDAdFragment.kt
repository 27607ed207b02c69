/*
 * Displays a Baidu splash ad handed in through newInstance and calls goNext when the ad is
 * dismissed, fails, or was never supplied. While its view exists, the fragment sits in the shared
 * listener list so it receives SDK callbacks. When the view is destroyed, it removes itself from
 * that list, clears the ad view and destroys the ad. The canJumpImmediately flag is cleared in
 * onPause and set in onResume, which holds goNext back while the fragment is paused.
 */
package com.netease.yq.common.adsdk.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.baidu.mobads.sdk.api.SplashAd
import com.baidu.mobads.sdk.api.SplashInteractionListener
import com.netease.yq.common.adsdk.R
import com.netease.yq.common.adsdk.ad.AdInfo
import com.netease.yq.common.adsdk.ad.document.AdMonitorParam
import com.netease.yq.common.adsdk.feeds.framework.ext.toJsonObject
import com.netease.yq.common.adsdk.tools.hook.SdkAdClickProcess
import com.netease.yq.common.adsdk.tools.issue.Issue
import com.netease.yq.common.adsdk.tools.issue.IssueTracker
import com.netease.yq.common.adsdk.tools.log.AdType
import com.netease.yq.common.adsdk.tools.log.SplashLog
import org.json.JSONObject

class BDAdFragment : BaseSdkDspAdvFragment(), SplashInteractionListener {

    private var splashAd: SplashAd? = null

    //触发onAdClick时不需要立即跳转，等Pause->Resume后触发跳转
    private var canJumpImmediately = false
    private var adListeners: MutableList<SplashInteractionListener>? = null
    private var curAdInfo: AdInfo? = null
    var isBackToFore = false

    /**
     * Trace: the fragment is resumed, so the flag is true and dismissal calls goNext at once.
     * After a click, the landing page pauses the fragment and clears the flag. A dismissal
     * arriving then only sets the flag, and the later onResume performs goNext.
     */
    private fun jumpWhenCanClick() {
        if (canJumpImmediately) {
            goNext()
        } else {
            canJumpImmediately = true
        }
    }

    /**
     * Marks the click and, when ad info exists, runs click processing for the BD type with source
     * "ad-2". The ad info is serialized to JSON in the extras. Navigation is left to the dismiss
     * callback.
     */
    override fun onAdClick() {
        markAdClicked()
        curAdInfo?.let {
            object : SdkAdClickProcess(
                requireContext(),
                it,
                AdMonitorParam.newClickBuilder().build(),
                AdType.BD,
                "ad-2",
                mapOf(
                    "adTypeName" to AdType.BD.toName(),
                    "adInfo" to it.toJsonObject().toString()
                )
            ) {}.doSdkAdClick()
        }
    }

    override fun onAdDismissed() {
        jumpWhenCanClick()
    }

    /**
     * Navigation is attempted first, then a failure issue is recorded with the hot-boot flag, the
     * ad source and the SDK's error code.
     */
    override fun onAdFailed(code: String?) {
        jumpWhenCanClick()

        IssueTracker.track(
            Issue.SplashAdIssueFail206, JSONObject().apply {
                put("hotBoot", isBackToFore)
                put("adSource", curAdInfo?.adSource)
                put("errorCode", code)
            }.toString()
        )
    }

    override fun onAdPresent() {

    }

    override fun onAdExposed() {
    }

    override fun onAdSkip() {

    }

    override fun onAdCacheSuccess() {

    }

    override fun onAdCacheFailed() {
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val rootView = inflater.inflate(R.layout.yq_ad_fragment_tt_ad, container, false) as ViewGroup

        SplashLog.i(TAG, "百度开屏广告 onCreateView ${splashAd != null}")
        // With no ad the fragment moves on at once. Otherwise it registers for callbacks and lets
        // the SDK render into the emptied root.
        if (splashAd != null) {
            adListeners?.add(this)
            rootView.removeAllViews()
            splashAd!!.show(rootView)

        } else {
            goNext()
        }
        return rootView
    }

    /**
     * Unregistering here stops callbacks from reaching a fragment whose view is gone.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        adListeners?.remove(this)
        removeAdView()
        splashAd?.destroy()

    }

    override fun onADLoaded() {
    }

    override fun onLpClosed() {
    }

    override fun onPause() {
        super.onPause()
        canJumpImmediately = false
    }

    override fun onResume() {
        super.onResume()
        // A true flag here means a dismiss or failure came while paused, so that deferred jump is
        // carried out now.
        if (canJumpImmediately) {
            jumpWhenCanClick()
        }
        canJumpImmediately = true
    }

    companion object {

        /**
         * The ad, listener list and ad info are set directly on the new instance, not stored in
         * the Bundle. Only isBackToFore also goes into the arguments. The same ad info is assigned
         * to both curAdInfo and parentAdInfo.
         */
        @JvmStatic
        fun newInstance(
            splashAd: SplashAd?,
            adListeners: MutableList<SplashInteractionListener>?,
            adInfo: AdInfo?,
            isBackToFore: Boolean
        ): BDAdFragment {
            return BDAdFragment().apply {
                val bundle = Bundle().apply {
                    putBoolean("isBackToFore", isBackToFore)
                }
                arguments = bundle
                this@apply.splashAd = splashAd
                this@apply.adListeners = adListeners
                this@apply.curAdInfo = adInfo
                this.parentAdInfo = adInfo
                this@apply.isBackToFore = isBackToFore
            }
        }

        const val TAG = "BDAdFragment"
    }
}
