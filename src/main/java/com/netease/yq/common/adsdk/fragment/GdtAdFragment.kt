/*
 * Shows a SplashAD full-screen inside this fragment's root, and the fragment itself serves as the
 * SDK listener. newInstance sets the ad, a shared listener list and the AdInfo. onResume adds this
 * fragment to that list and shows the ad once, and onDestroyView removes it again. Leaving the
 * page is gated by canJumpNextPage: pause clears it, while resume and each tick set it. A dismiss
 * that arrives while the gate is closed is stored in dismissedWhilePaused and handled at the next
 * resume. Clicks go to SdkAdClickProcess.
 */
package com.netease.yq.common.adsdk.fragment

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.netease.yq.common.adsdk.R
import com.netease.yq.common.adsdk.ad.AdInfo
import com.netease.yq.common.adsdk.ad.document.AdMonitorParam
import com.netease.yq.common.adsdk.feeds.framework.ext.safeText
import com.netease.yq.common.adsdk.feeds.framework.ext.toJsonObject
import com.netease.yq.common.adsdk.tools.hook.SdkAdClickProcess
import com.netease.yq.common.adsdk.tools.log.AdLog
import com.netease.yq.common.adsdk.tools.log.AdType
import com.netease.yq.common.adsdk.tools.log.SplashLog
import com.netease.yq.common.adsdk.track.AdNewTracker
import com.netease.yq.common.adsdk.track.AdTracker
import com.qq.e.ads.splash.SplashAD
import com.qq.e.ads.splash.SplashADListener
import com.qq.e.comm.util.AdError

class GdtAdFragment : BaseSdkDspAdvFragment(), SplashADListener {

    private var splashAd: SplashAD? = null

    private var rootView: ViewGroup? = null

    private var adInfo: AdInfo? = null

    /**
     * This list comes from the caller, so adding and removing this fragment decides whether the
     * SDK's callbacks reach it.
     */
    private var adListeners: MutableList<SplashADListener>? = null

    /**
     * Set on click and cleared on resume, dismiss and tick; it is only read in the dismiss log.
     */
    private var clicked: Boolean = false

    /**
     * 是否可以跳转到下一页
     */
    private var canJumpNextPage: Boolean = false

    /**
     * 是否已展示
     */
    private var hasShown = false

    /**
     * 暂停期间是否已关闭
     */
    private var dismissedWhilePaused = false

    var isBackToFore: Boolean = false

    private val handler = Handler(Looper.getMainLooper())

    companion object {
        const val TAG = "GdtAdFragment"

        @JvmStatic
        fun newInstance(
            splashAd: SplashAD?,
            adListeners: MutableList<SplashADListener>?,
            adInfo: AdInfo?,
            isBackToFore: Boolean,
        ): GdtAdFragment {

            val fragment = GdtAdFragment()
            val args = Bundle()
            args.putBoolean("isBackToFore", isBackToFore)
            fragment.arguments = args
            fragment.splashAd = splashAd
            fragment.adListeners = adListeners
            fragment.adInfo = adInfo
            fragment.parentAdInfo = adInfo
            fragment.isBackToFore = isBackToFore

            return fragment
        }
    }

    /**
     * Creates only an empty root; the ad is put into it later, in onResume.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        rootView =
            inflater.inflate(R.layout.yq_ad_fragment_tt_ad, container, false) as ViewGroup
        SplashLog.i(TAG, "onCreateView ${splashAd != null}")
        return rootView
    }

    override fun onDestroyView() {
        super.onDestroyView()
        removeAdView()
        // Unregisters so callbacks stop reaching a fragment whose view is gone; removing the null
        // token clears every pending handler message.
        adListeners?.remove(this)
        handler.removeCallbacksAndMessages(null)
        AdLog.d("【广告显示】优量汇 onDestroyView")
    }


    override fun onPause() {
        super.onPause()
        // While paused, a dismiss does not leave the screen. It sets the flag and is remembered,
        // so the next dismiss or the next resume does.
        canJumpNextPage = false
        SplashLog.i(TAG, "onPause ${splashAd != null}")
    }

    override fun onResume() {
        super.onResume()
        // Resume allows leaving again, and a dismiss that came while paused leaves here.
        canJumpNextPage = true
        SplashLog.i(TAG, "onResume ${splashAd != null}")
        // Checked first, and returns early, so a dismiss that came during the pause leaves without
        // showing the ad again.
        if (dismissedWhilePaused) {
            dismissedWhilePaused = false
            goNext()
            return
        }
        if (splashAd == null) {
            goNext()
        } else if (rootView == null) {
            goNext()
        } else {
            clicked = false
            // The contains check stops the fragment from registering twice across repeated
            // resumes; when the list is null, the safe call adds nothing.
            if (adListeners == null || !adListeners!!.contains(this)) {
                adListeners?.add(this)
            }
            try {
                // hasShown limits showFullScreenAd to once per instance, so a resume after a
                // pause, such as returning from a click, does not show the ad again.
                showAdViewWithChecking(rootView!!) {
                    if (!hasShown) {
                        rootView?.removeAllViews()
                        splashAd!!.showFullScreenAd(rootView)
                        hasShown = true
                    }
                }
            } catch (e: Exception) {
                // Any exception from the show path falls back to goNext.
                goNext()
            }
        }
    }

    override fun onADExposure() {
        AdLog.d("【广告显示】优量汇 onADExposure")
    }

    override fun onADClicked() {
        markAdClicked()
        AdLog.d("【广告显示】优量汇 onADClicked")
        clicked = true
        adInfo?.apply {
            // The request id comes from the ad's extra info under "request_id"; safeText handles a
            // missing id.
            object : SdkAdClickProcess(
                requireContext(),
                this,
                AdMonitorParam.newClickBuilder().build(),
                AdType.GDT,
                "ad-2",
                mapOf(
                    "adTypeName" to AdType.GDT.toName(),
                    "adInfo" to this.toJsonObject().toString(),
                    "requestId" to splashAd?.getExtraInfo()?.get("request_id")?.toString().safeText(),
                ),
            ) {
            }.doSdkAdClick()
        }
    }

    override fun onADDismissed() {
        AdLog.d("【广告显示】优量汇 onADDismissed click= $clicked  canJumpNextPage=${canJumpNextPage}")
        // Trace: onPause sets the gate to false, a dismiss sets it to true and sets
        // dismissedWhilePaused, then onResume calls goNext. A second dismiss before that resume
        // finds the gate open and tracks and leaves at once.
        if (canJumpNextPage) {
            AdTracker.trackEventMap("z3-1", null)
            AdNewTracker.track313(adInfo)

            goNext()
        } else {
            canJumpNextPage = true
            dismissedWhilePaused = true
        }
        clicked = false
    }

    /**
     * Only logs; a no-ad result does not navigate away from here.
     */
    override fun onNoAD(error: AdError?) {
        AdLog.d("【广告显示】优量汇 onNoAD error= ${error?.errorCode}  ${error?.errorMsg}")
    }

    override fun onADLoaded(p0: Long) {
        AdLog.d("【广告显示】优量汇 onADLoaded")
    }

    override fun onADTick(p0: Long) {
        AdLog.d("【广告显示】优量汇 onADTick $p0")
        clicked = false
        // A tick after onPause opens the gate again, so a later dismiss leaves immediately.
        canJumpNextPage = true
    }

    override fun onADPresent() {
        AdLog.d("【广告显示】优量汇 onADPresent")
    }

    override fun removeAdView() {
        rootView?.removeAllViews()
    }
}
