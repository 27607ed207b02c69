/*
 * Displays a BeiZi splash ad handed in through newInstance and calls goNext when the ad closes,
 * when showing it throws, or when no ad was supplied. The fragment keeps its root view so
 * removeAdView can clear it. While its view exists, it stays in the shared listener list, and it
 * cancels the ad in onDestroy. Exposure is marked right after show returns. A flag cleared in
 * onPause and set in onResume holds goNext back while the fragment is paused.
 */
package com.netease.yq.common.adsdk.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.beizi.fusion.AdListener
import com.beizi.fusion.SplashAd
import com.netease.yq.common.adsdk.R
import com.netease.yq.common.adsdk.ad.AdInfo
import com.netease.yq.common.adsdk.ad.document.AdMonitorParam
import com.netease.yq.common.adsdk.feeds.framework.ext.toJsonObject
import com.netease.yq.common.adsdk.tools.adspy.SplashAdSpy
import com.netease.yq.common.adsdk.tools.hook.SdkAdClickProcess
import com.netease.yq.common.adsdk.tools.log.AdType
import com.netease.yq.common.adsdk.tools.log.SplashLog

/**
 * BeiZi 开屏广告
 */
class BZAdFragment : BaseSdkDspAdvFragment(), AdListener {

    private var splashAd: SplashAd? = null

    //触发onAdClick时不需要立即跳转，等Pause->Resume后触发跳转
    private var canJumpImmediately = false
    private var adListeners: MutableList<AdListener>? = null
    var isBackToFore = false
    private var rootView: ViewGroup? = null
    private var adInfo: AdInfo? = null
    /**
     * Trace: while the fragment is resumed the flag is true, so a close calls goNext immediately.
     * After a click opens a landing page, onPause clears the flag. A close then only sets the
     * flag, and the next onResume performs goNext.
     */
    private fun jumpWhenCanClick() {
        if (canJumpImmediately) {
            goNext()
        } else {
            canJumpImmediately = true
        }
    }

    /**
     * Marks the click and, when ad info exists, runs click processing for the BZ type with source
     * "ad-2", adding the ad info serialized to JSON. No navigation happens here.
     */
    override fun onAdClicked() {
        markAdClicked()
        adInfo?.let {
            object : SdkAdClickProcess(
                requireContext(),
                it,
                AdMonitorParam.newClickBuilder().build(),
                AdType.BZ,
                "ad-2",
                mapOf(
                    "adTypeName" to AdType.BZ.toName(),
                    "adInfo" to it.toJsonObject().toString()
                )
            ) {}.doSdkAdClick()
        }
    }

    override fun onAdClosed() {
        jumpWhenCanClick()
    }

    override fun onAdFailedToLoad(errorCode: Int) {
    }

    override fun onAdLoaded() {
    }

    override fun onAdShown() {
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val rootView2 = inflater.inflate(R.layout.yq_ad_fragment_tt_ad, container, false)
        this.rootView = rootView2 as ViewGroup

        SplashLog.i(TAG, "onCreateView ${splashAd != null}")
        // The fragment registers for callbacks only when there is an ad to show. It empties the
        // root view before handing it to the SDK.
        if (splashAd != null) {
            adListeners?.add(this)
            rootView?.removeAllViews()
            // If show throws, exposure is not marked and the fragment moves on instead of leaving
            // an empty screen.
            try {
                splashAd!!.show(rootView)
                SplashAdSpy.markAdExposed(adInfo)
            }catch (e: Exception){
                goNext()
            }
        } else {
            goNext()
        }
        return rootView
    }

    /**
     * The ad is cancelled with the host activity before the base class runs its own teardown.
     */
    override fun onDestroy() {
        splashAd?.cancel(activity)
        super.onDestroy()
    }

    /**
     * Unregistering ends SDK callbacks to this fragment once its view is gone. The ad itself stays
     * until onDestroy.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        adListeners?.remove(this)
        removeAdView()
    }

    override fun onAdTick(millisUnitFinished: Long) {
    }

    override fun onPause() {
        super.onPause()
        canJumpImmediately = false
    }

    override fun onResume() {
        super.onResume()
        // A true flag here means the ad closed while paused, so the deferred goNext runs now.
        if (canJumpImmediately) {
            jumpWhenCanClick()
        }
        canJumpImmediately = true
    }

    /**
     * Clears the kept root view that the SDK rendered into.
     */
    override fun removeAdView() {
        rootView?.removeAllViews()
    }

    companion object {

        /**
         * The ad, listener list and ad info are set directly on the instance. Only isBackToFore is
         * also put into the arguments Bundle, and adInfo doubles as parentAdInfo.
         */
        @JvmStatic
        fun newInstance(
            splashAd: SplashAd?,
            adListeners: MutableList<AdListener>?,
            adInfo: AdInfo?,
            isBackToFore: Boolean,
        ): BZAdFragment {
            return BZAdFragment().apply {
                val bundle = Bundle().apply {
                    putBoolean("isBackToFore", isBackToFore)
                }
                arguments = bundle
                this@apply.splashAd = splashAd
                this@apply.adListeners = adListeners
                this@apply.adInfo = adInfo
                this.parentAdInfo = adInfo
                this@apply.isBackToFore = isBackToFore
            }
        }

        const val TAG = "BZAdFragment"
    }
}
