/*
 * Shows a prebuilt third-party splash ad inside this fragment and moves on to the next screen when
 * the ad closes or fails to load. The factory supplies the ad and a caller-owned listener list.
 * onCreateView adds the fragment to that list and shows the ad, or skips ahead at once if the ad
 * is missing or invalid. The canJumpImmediately flag is cleared on pause and set on resume, so
 * navigation waits until the fragment is in the foreground. onDestroyView removes the listener,
 * clears the container and destroys the ad.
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
import com.netease.yq.common.adsdk.tools.issue.Issue
import com.netease.yq.common.adsdk.tools.issue.IssueTracker
import com.netease.yq.common.adsdk.tools.log.AdType
import com.netease.yq.common.adsdk.tools.log.SplashLog
import com.octopus.ad.SplashAd
import com.octopus.ad.SplashAdListener

import org.json.JSONObject

class ZYAdFragment : BaseSdkDspAdvFragment(), SplashAdListener {

    companion object {
        const val TAG = "ZYAdFragment"

        @JvmStatic
        fun newInstance(
            splashAd: SplashAd?,
            adListeners: MutableList<SplashAdListener>?,
            adInfo: AdInfo?,
            isBackToFore: Boolean
        ): ZYAdFragment {
            val f = ZYAdFragment()
            val bundle = Bundle()
            bundle.putBoolean("isBackToFore", isBackToFore)
            f.arguments = bundle
            f.splashAd = splashAd
            f.adListeners = adListeners
            f.curAdInfo = adInfo
            f.parentAdInfo = adInfo
            f.isBackToFore = isBackToFore
            return f
        }
    }

    private var splashAd: SplashAd? = null
    private var adListeners: MutableList<SplashAdListener>? = null
    private var rootView: ViewGroup? = null
    private var canJumpImmediately = false
    private var curAdInfo: AdInfo? = null

    var isBackToFore = false

    /**
     * Navigates now only if the flag is already set. Otherwise it sets the flag, and the next
     * onResume sees it and calls goNext. For example, if the ad closes while paused, the flag goes
     * from false to true and the jump happens on resume.
     */
    private fun jumpWhenCanClick() {
        if (canJumpImmediately) {
            goNext()
        } else {
            canJumpImmediately = true
        }
    }

    override fun onAdClicked() {
        markAdClicked()
        // The click is marked even when there is no ad info, but click processing is skipped in
        // that case.
        val adInfo = curAdInfo ?: return
        // An empty anonymous subclass runs the click handling with a fresh click monitor param and
        // extras holding the type name and the serialized ad info.
        object : SdkAdClickProcess(
            requireContext(),
            adInfo,
            AdMonitorParam.newClickBuilder().build(),
            AdType.ZY,
            "ad-2",
            mapOf(
                "adTypeName" to AdType.ZY.toName(),
                "adInfo" to adInfo.toJsonObject().toString()
            )
        ) {}.doSdkAdClick()
    }

    override fun onAdTick(millisUnitFinished: Long) {
    }

    override fun onAdShown() {
    }

    override fun onAdCacheLoaded(success: Boolean) {
    }

    /**
     * A load failure ends the splash the same way a close does, then reports the hot-boot flag, ad
     * source and error code.
     */
    override fun onAdFailedToLoad(errorCode: Int) {
        jumpWhenCanClick()
        IssueTracker.track(
            Issue.SplashAdIssueFail206, JSONObject().apply {
                put("hotBoot", isBackToFore)
                put("adSource", curAdInfo?.adSource)
                put("errorCode", errorCode)
            }.toString()
        )
    }

    override fun onAdLoaded() {
    }

    override fun onAdClosed() {
        jumpWhenCanClick()
    }

    override fun removeAdView() {
        rootView?.removeAllViews()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        rootView = inflater.inflate(R.layout.yq_ad_fragment_tt_ad, container, false) as ViewGroup
        SplashLog.i(TAG, "onCreateView ${splashAd != null}")
        // A null ad compares unequal to true and is treated as invalid. The fragment registers
        // before showAd so no callback is missed, and the inflated layout is emptied before the ad
        // renders into it.
        if (splashAd?.isValid() == true) {
            adListeners?.add(this)
            rootView?.removeAllViews()
            splashAd!!.showAd(rootView)
        } else {
            goNext()
        }
        return rootView
    }

    override fun onDestroyView() {
        super.onDestroyView()
        adListeners?.remove(this)
        removeAdView()
        splashAd?.destroy()
    }

    override fun onPause() {
        super.onPause()
        canJumpImmediately = false
    }

    override fun onResume() {
        super.onResume()
        // Performs a jump recorded while paused, then arms the flag so later callbacks navigate
        // immediately.
        if (canJumpImmediately) {
            jumpWhenCanClick()
        }
        canJumpImmediately = true
    }
}
