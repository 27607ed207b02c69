/*
 * Displays an already-loaded splash ad in a fragment and then moves on to the next step.
 * newInstance puts the ad, its AdInfo, a shared listener list and the hot-boot flag on the
 * instance. onCreateView attaches the interaction listener, adds itself to that list and calls
 * showAd into the inflated root. A null ad, a showAd exception or an ad error calls goNext
 * directly. Clicks and exposures send tracking events and logs, while close and resume share the
 * canJumpImmediately flag to decide when goNext runs.
 */
package com.netease.yq.common.adsdk.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.meishu.sdk.core.ad.splash.ISplashAd
import com.meishu.sdk.core.ad.splash.SplashAdEventListener
import com.meishu.sdk.core.loader.InteractionListener
import com.meishu.sdk.core.utils.AdErrorInfo
import com.netease.yq.common.adsdk.R
import com.netease.yq.common.adsdk.ad.AdInfo
import com.netease.yq.common.adsdk.ad.document.AdMonitorParam
import com.netease.yq.common.adsdk.aggregation.AdTrackerUtil
import com.netease.yq.common.adsdk.feeds.framework.ext.appendExtraInfo
import com.netease.yq.common.adsdk.feeds.framework.ext.toJsonObject
import com.netease.yq.common.adsdk.log.AdCoreLog
import com.netease.yq.common.adsdk.log.AdEventType
import com.netease.yq.common.adsdk.tools.issue.Issue
import com.netease.yq.common.adsdk.tools.issue.IssueTracker
import com.netease.yq.common.adsdk.tools.hook.SdkAdClickProcess
import com.netease.yq.common.adsdk.tools.log.AdType
import com.netease.yq.common.adsdk.tools.log.SplashLog
import com.netease.yq.common.adsdk.track.AdNewTracker
import com.netease.yq.common.adsdk.track.AdTracker
import com.netease.yq.common.adsdk.track.ColdBootUtils

import org.json.JSONObject

import kotlin.jvm.JvmStatic

class MSAdFragment : BaseSdkDspAdvFragment(), SplashAdEventListener {

    override fun onAdReady(ad: ISplashAd<*>?) {

    }

    /**
     * Attached to splashAd in onCreateView and detached in onDestroyView, so ad callbacks reach
     * this fragment only while its view exists.
     */
    private val interactionListener: InteractionListener = object : InteractionListener {
        override fun onAdClicked() {
            SplashLog.i(AdType.MS, TAG, "点击 slotId:" + adInfo?.slotId)
            //点击时标记一下展示广告已经被点击过
            markAdClicked()
            // 链接跳转:ad-2
            adInfo?.apply {
                this@apply.onClick(false)
                val params: MutableMap<String, String> = HashMap()
                params["ad_source"] = this.adSource.toString()
                params["slotId"] = this.slotId
                params["adCategory"] = this.category
                params["location"] = this.location
                params["req_id"] = this.localReqId
                params["req_uid"] = this.reqUid
                // Clicks build the boot ext from both the hot-boot flag and the ad info, unlike
                // exposure, which passes only the flag.
                params["ext"] = AdTrackerUtil.genExtForBoot(isBackToFore, adInfo)
                AdTracker.trackEventMap("ad-2", params)
                AdNewTracker.track316(this)

                AdCoreLog.i(
                    adModuleType,
                    adSubModule,
                    AdEventType.Click, localReqId, 200, "广告点击成功", adInfoJsonStr
                )
                // The anonymous subclass adds no overrides; it only runs the SDK click handling
                // with the click monitor params, the ad-2 event name and the ad info serialized to
                // JSON.
                object : SdkAdClickProcess(
                    requireContext(), this, AdMonitorParam.newClickBuilder().build(), AdType.MS, "ad-2",
                    mapOf(
                        "adTypeName" to AdType.MS.toName(),
                        "adInfo" to this.toJsonObject().toString()
                    )
                ) {
                }.doSdkAdClick()
            }
        }

        override fun onAdClosed() {
            SplashLog.i(AdType.MS, TAG, "广告onAdClosed 触发")
            jumpWhenCanClick()
        }

        override fun onAdExposure() {
            SplashLog.i(AdType.MS, TAG, "曝光 slotId:" + adInfo?.slotId)
            val extParams = AdTrackerUtil.genExtForBoot(isBackToFore)
            // Merges the ad's extra info into the ext string; when splashAd is null or no object
            // comes back, the plain ext string is sent instead.
            val newParams: JSONObject? = splashAd?.appendExtraInfo(extParams)
            val newExtParams = newParams?.toString() ?: extParams
            adInfo?.apply {
                // The show count is updated before the ad-1 event is built.
                this.addShow()
                // 展示曝光上报：ad-1
                val params: MutableMap<String, String> = HashMap()
                params["ad_source"] = this.adSource.toString()
                params["slotId"] = this.slotId
                params["adCategory"] = this.category
                params["location"] = this.location
                params["req_id"] = this.localReqId
                params["req_uid"] = this.reqUid
                params["ext"] = newExtParams
                AdTracker.trackEventMap("ad-1", params)

                AdNewTracker.track311_312(this)
                ColdBootUtils.onTrackOnAdShow()

                AdCoreLog.i(
                    adModuleType, adSubModule, AdEventType.Exposure,
                    this.localReqId, 200, "广告曝光", this.adInfoJsonStr)

            }
        }
    }

    /**
     * Two events must both happen before goNext: the ad closing and the fragment being resumed.
     * For example, a click opens a page and onPause clears the flag. The ad then closes, which
     * only sets the flag. On return, onResume sees true and calls goNext.
     */
    private fun jumpWhenCanClick() {
        if (canJumpImmediately) {
            goNext()
        } else {
            canJumpImmediately = true
        }
    }



    /**
     * Feeds the boot ext in tracking and the hotBoot field of error reports.
     */
    private var isBackToFore = false
    private var rootView: ViewGroup? = null
    private var splashAd: ISplashAd<*>? = null
    private var adListeners: MutableList<SplashAdEventListener>? = null

    private var adInfo: AdInfo? = null
    /**
     * False at start and after onPause; onResume sets it to true.
     */
    private var canJumpImmediately = false
    /**
     * Any SDK error is reported as a splash failure issue and then skips the ad.
     */
    override fun onAdError(errorInfo: AdErrorInfo?) {
        SplashLog.i(AdType.MS, TAG, "广告onAdError errorType:" + errorInfo?.errorType + " code:" + errorInfo?.code + " msg:" + errorInfo?.message)
        val issue = Issue.SplashAdIssueFail206
        val jsonObject = JSONObject()
        jsonObject.put("hotBoot", isBackToFore)
        jsonObject.put("adSource", adInfo?.adSource)
        jsonObject.put("errorType", errorInfo?.errorType)
        jsonObject.put("errorCode", errorInfo?.code)
        jsonObject.put("errorMsg", errorInfo?.message)
        IssueTracker.track(issue, jsonObject.toString())
        //跳转出错了，直接skip
        goNext()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.yq_ad_fragment_ms_ad, container, false)
        // The layout's root must be a ViewGroup, or this cast throws.
        rootView = view as ViewGroup
        SplashLog.i(TAG, "onCreateView ${splashAd != null}")
        if(splashAd != null) {
            splashAd?.interactionListener = interactionListener
            // Registers in the list given to newInstance; onDestroyView removes it again.
            adListeners?.add(this)
            // Empties the container so showAd renders into a blank root.
            rootView?.removeAllViews()
            SplashLog.i(AdType.MS, TAG, "调用广告showAd slotId:" + adInfo?.slotId)
            try {
                splashAd?.showAd(rootView)
                SplashLog.i(AdType.MS, TAG, "广告showAd调用完成")
            } catch (e: Exception) {
                SplashLog.i(AdType.MS, TAG, "广告showAd异常: " + e.message)
                goNext()
            }
        } else {
            SplashLog.i(AdType.MS, TAG, "广告splashAd为null，直接goNext")
            goNext()
        }
        return rootView
    }

    override fun onDestroyView() {
        super.onDestroyView()
        splashAd?.interactionListener = null
        adListeners?.remove(this)
        removeAdView()
    }

    override fun onPause() {
        super.onPause()
        // While paused, a close only arms the flag and does not navigate.
        canJumpImmediately = false
    }

    override fun onResume() {
        super.onResume()
        // A close that came while paused set the flag to true, so the jump happens now. On the
        // first resume the flag is still false, and nothing happens.
        if (canJumpImmediately) {
            jumpWhenCanClick()
        }
        canJumpImmediately = true
    }

    fun isBackToFore(): Boolean {
        return isBackToFore
    }

    fun setBackToFore(isBackToFore: Boolean) {
        this.isBackToFore = isBackToFore
    }

    companion object {
        const val TAG = "MSAdFragment"
        /**
         * Only isBackToFore goes into the arguments bundle; the ad objects are set as fields. A
         * fragment created without this method therefore has a null splashAd and takes the goNext
         * branch in onCreateView.
         */
        @JvmStatic
        fun newInstance(
            splashAd: ISplashAd<*>?,
            adInfo: AdInfo?,
            listeners: MutableList<SplashAdEventListener>?,
            isBackToFore: Boolean
        ): MSAdFragment {
            val fragment = MSAdFragment()
            val bundle = Bundle()
            bundle.putBoolean("isBackToFore", isBackToFore)
            fragment.arguments = bundle
            fragment.splashAd = splashAd
            fragment.adListeners = listeners
            fragment.adInfo = adInfo
            // The same AdInfo is also stored in the base class's parentAdInfo.
            fragment.parentAdInfo = adInfo
            fragment.isBackToFore = isBackToFore
            return fragment
        }
    }

    /**
     * Called from onDestroyView to clear whatever showAd rendered into the root.
     */
    override fun removeAdView() {
        rootView?.removeAllViews()
    }


}
