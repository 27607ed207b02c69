/*
 * Shows a Sigmob splash ad inside a fragment and decides when to leave it. The fragment adds
 * itself to a listener list handed in by the factory, so the WindSplashAD callbacks reach it. When
 * the view is torn down it leaves that list, clears its view and destroys the ad. Close and
 * show-error callbacks go through jumpWhenCanClick, which works with onPause and onResume so that
 * goNext runs only while the fragment is resumed. A click marks the ad as clicked and runs
 * SdkAdClickProcess.
 */
package com.netease.yq.common.adsdk.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.netease.yq.common.adsdk.R
import com.netease.yq.common.adsdk.ad.AdInfo
import com.netease.yq.common.adsdk.ad.document.AdMonitorParam
import com.netease.yq.common.adsdk.feeds.framework.ext.toJsonObject
import com.netease.yq.common.adsdk.tools.hook.SdkAdClickProcess
import com.netease.yq.common.adsdk.tools.log.AdType
import com.netease.yq.common.adsdk.tools.log.SplashLog
import com.sigmob.windad.Splash.WindSplashAD
import com.sigmob.windad.Splash.WindSplashADListener
import com.sigmob.windad.WindAdError

class SigmobAdFragment : BaseSdkDspAdvFragment(), WindSplashADListener {

    companion object {
        const val TAG = "SigmobAdFragment"

        @JvmStatic
        fun newInstance(
            splashAd: WindSplashAD?,
            adListeners: MutableList<WindSplashADListener>?,
            adInfo: AdInfo?,
            isBackToFore: Boolean
        ) =
            SigmobAdFragment()
                .apply {
                    arguments = Bundle().apply {
                        putBoolean("isBackToFore", isBackToFore)
                    }
                    this.splashAd = splashAd
                    this.adListeners = adListeners
                    this.curAdInfo = adInfo
                    this.parentAdInfo = adInfo
                    this.isBackToFore = isBackToFore
                }

    }

    private var splashAd: WindSplashAD? = null
    private var adListeners: MutableList<WindSplashADListener>? = null
    /**
     * Stays false until the first onResume and becomes false again after every onPause. A close
     * that arrives in that state only sets it, and the next onResume then calls goNext.
     */
    private var canJumpImmediately = false
    var isBackToFore: Boolean = false
    private var curAdInfo: AdInfo? = null
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.yq_ad_fragment_tt_ad, container, false) as ViewGroup
        SplashLog.i(TAG, "Sigmob开屏广告 onCreateView ${splashAd != null}")
        if (splashAd != null) {
            // The list is shared with whoever owns the ad, and adding this fragment routes
            // callbacks here until onDestroyView removes it.
            adListeners?.add(this)
            view.removeAllViews()
            splashAd?.show(view)
        } else {
            goNext()
        }
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        adListeners?.remove(this)
        removeAdView()
        // Teardown order is: unregister the listener, clear the container, then free the ad.
        splashAd?.destroy()

    }

    /**
     * Example: if the ad closes while paused (flag false), the flag becomes true and nothing
     * jumps, then onResume sees true and calls goNext. If it closes while resumed (flag true),
     * goNext runs at once.
     */
    private fun jumpWhenCanClick() {
        if (canJumpImmediately) {
            this.goNext()
        } else {
            canJumpImmediately = true
        }
    }

    override fun onPause() {
        super.onPause()
        this.canJumpImmediately = false
    }

    override fun onResume() {
        super.onResume()
        if (this.canJumpImmediately) {
            jumpWhenCanClick()
        }
        // Set after the check, so a plain resume only arms the flag without jumping.
        this.canJumpImmediately = true
    }


    /**
     * Load, show and skip callbacks are left empty, so leaving the splash depends only on close or
     * show error.
     */
    override fun onSplashAdLoadSuccess(placementId: String?) {

    }

    override fun onSplashAdLoadFail(error: WindAdError?, placementId: String?) {

    }

    override fun onSplashAdShow(placementId: String?) {
    }

    override fun onSplashAdClick(placementId: String?) {
        // Marked before the AdInfo check, so the click is recorded even without curAdInfo. With
        // it, the click goes to SdkAdClickProcess as event ad-2, tagged with AdType.SIGMOB.
        markAdClicked()
        curAdInfo?.let {

            object : SdkAdClickProcess(
                requireContext(),
                it,
                AdMonitorParam.newClickBuilder().build(),
                AdType.SIGMOB,
                "ad-2",
                mapOf(
                    "adTypeName" to AdType.SIGMOB.toName(),
                    "adInfo" to it.toJsonObject().toString()
                )
            ) {}.doSdkAdClick()

        }
    }

    override fun onSplashAdClose(placementId: String?) {
        jumpWhenCanClick()
    }

    override fun onSplashAdSkip(placementId: String?) {

    }

    override fun onSplashAdShowError(error: WindAdError?, placementId: String?) {
        jumpWhenCanClick()
    }

}
