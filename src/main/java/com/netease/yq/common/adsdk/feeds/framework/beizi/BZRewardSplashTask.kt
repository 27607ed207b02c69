/*
 * Requests a splash ad from the Beizi SDK for one slot and reports the outcome to the task
 * framework through the Callback given to execute. The constructor reads the hot/cold boot flag
 * and the two wait times from extra. execute checks the slot and SDK state, builds a SplashAd
 * whose listener does the exposure and click tracking, and then starts the load. A finished load
 * becomes a BZRewardSplashTaskResult, and each SDK event is relayed, after the task's own
 * handling, to the listeners in bzAdListeners, a list the success result also holds.
 */
package com.netease.yq.common.adsdk.feeds.framework.beizi

import android.content.Context
import android.util.Log

import com.beizi.fusion.AdListener
import com.beizi.fusion.SplashAd
import com.netease.yq.common.adsdk.ad.AdInfo
import com.netease.yq.common.adsdk.ad.document.AdMonitorParam
import com.netease.yq.common.adsdk.aggregation.AdTrackerUtil
import com.netease.yq.common.adsdk.aggregation.AggregationAdUtil
import com.netease.yq.common.adsdk.dsp.beizi.BZAdManager
import com.netease.yq.common.adsdk.feeds.framework.PageWork
import com.netease.yq.common.adsdk.feeds.framework.Task
import com.netease.yq.common.adsdk.feeds.framework.ext.appendExtraInfo
import com.netease.yq.common.adsdk.feeds.framework.ext.isValidSdkAd
import com.netease.yq.common.adsdk.feeds.framework.ext.setECPMToAD
import com.netease.yq.common.adsdk.feeds.framework.ext.toJsonObject
import com.netease.yq.common.adsdk.log.AdCoreLog
import com.netease.yq.common.adsdk.log.AdEventType
import com.netease.yq.common.adsdk.tools.AndroidHelper
import com.netease.yq.common.adsdk.tools.adspy.SplashAdSpy
import com.netease.yq.common.adsdk.tools.log.AdType
import com.netease.yq.common.adsdk.tools.log.SplashLog
import com.netease.yq.common.adsdk.track.AdNewTracker
import com.netease.yq.common.adsdk.track.AdTracker
import com.netease.yq.common.adsdk.track.ColdBootUtils

import org.json.JSONObject

class BZRewardSplashTask(
    context: Context,
    category: String?,
    insertedPos: Int,
    ad: AdInfo?,
    val slotId: String?,
    logger: PageWork.Logger,
    extra: JSONObject?
) : Task(context, category, insertedPos, ad, logger) {

    companion object {
        const val TAG = "BZRewardSplashTask"
    }

    /**
     * Created in execute before loadAd, so the SDK callbacks that read it see the live ad; it
     * stays null if execute fails early.
     */
    private var bzAd: SplashAd? = null
    /**
     * Passed by reference to the success result, not copied; each SDK callback relays to every
     * listener in it after its own work, so listeners added later still get later events.
     */
    private val bzAdListeners = ArrayList<AdListener>()

    private val hotBoot : Boolean
    private val waitTimeForColdBoot : Int
    private val waitTimeForHotBoot : Int

    init {
        // These settings are fixed for the task's life here; execute only chooses between the two
        // wait times.
        val (_hotBoot, _waitTimeForColdBoot, _waitTimeForHotBoot) = AggregationAdUtil.parseSplashSetting(extra)
        hotBoot= _hotBoot
        waitTimeForColdBoot= _waitTimeForColdBoot
        waitTimeForHotBoot= _waitTimeForHotBoot
        logger.i(AdType.BZ, "", "服务器下发的广告配置 hotBoot:${hotBoot} waitTimeForColdBoot:${waitTimeForColdBoot} " +
                "waitTimeForHotBoot:${waitTimeForHotBoot}")
    }

    override fun getName(): String {
        return "BZRewardSplashTask-${slotId}"
    }

    override fun getSdkSlotId(): String? {
        return slotId
    }

    override fun getAdSource() : Int {
        return ad?.adSource ?: -1
    }

    override fun execute(callback: Callback) {
        // bizTag only labels log lines.
        val bizTag = "BZRewardSplashTask-${category}-pos(${insertedPos})-hotBoot(${hotBoot})"
        // A null or empty slot fails with 1357001 before the SDK is touched; an uninitialised SDK
        // fails next with 1357003.
        if (slotId.isNullOrEmpty()) {
            callback.onTaskFailure(BZRewardSplashTaskResult.withError(insertedPos, ad, 1357001, null))
            return
        }
        logger.i(AdType.BZ, bizTag, "execute slotId:$slotId initialized:${BZAdManager.isInitialized()}")
        if (!BZAdManager.isInitialized()) {
            callback.onTaskFailure(BZRewardSplashTaskResult.withError(insertedPos, ad, 1357003, null))
            return
        }
        // Example: hotBoot false, waitTimeForColdBoot 5 and waitTimeForHotBoot 3 give waitTime 5,
        // which goes to the SplashAd constructor unchanged.
        val waitTime = if (hotBoot) waitTimeForHotBoot else waitTimeForColdBoot
        logger.i(AdType.BZ, bizTag, "请求倍孜开机广告等待时长 waitTime:${waitTime} hotBoot:${hotBoot} " +
                "waitTimeForColdBoot:${waitTimeForColdBoot} waitTimeForHotBoot:${waitTimeForHotBoot}")
        bzAd = SplashAd(context, null, slotId, object : AdListener {
            override fun onAdShown() {
                SplashLog.i(AdType.BZ, TAG, "曝光 slotId:$slotId reqUid:${ad?.reqUid}")
                // The exposure ext starts as the boot-type ext and, when bzAd is set, is replaced
                // by that ext with the SDK ad's extra info appended.
                var ext = AdTrackerUtil.genExtForBoot(hotBoot)
                ext = bzAd?.appendExtraInfo(ext)?.toString() ?: ext
                Log.d("BZSplashTask", "倍孜扩展字段1=${bzAd?.customExtraJsonData}")
                // Tracking runs only when ad is non-null; listeners are notified either way.
                ad?.let {
                    it.addShow()

                    val params = HashMap<String, String>()
                    params.put("ad_source",  it.adSource.toString());
                    params.put("slotId",it.slotId)
                    params.put("adCategory",it.category)
                    params.put("location",it.location)
                    params.put("req_id", it.localReqId)
                    params.put("req_uid", it.reqUid)
                    params.put("ext", ext)

                    // Exposure is reported under ad-1 with the same keys the click handler sends
                    // under ad-2.
                    AdTracker.trackEventMap("ad-1", params)

                    AdNewTracker.track311_312(it)
                    ColdBootUtils.onTrackOnAdShow()
                    AdCoreLog.i(
                        it.adModuleType,
                        it.adSubModule,
                        AdEventType.Exposure,
                        it.localReqId,
                        200,
                        "广告曝光",
                        it.adInfoJsonStr
                    )
                }
                bzAdListeners.forEach {
                    it.onAdShown()
                }
            }

            override fun onAdClicked() {
                SplashLog.i(AdType.BZ, TAG, "点击 slotId:$slotId reqUid:${ad?.reqUid}")
                ad?.let {
                    // 标记这个ad是点击过的
                    it.onClick(false)
                    val params: MutableMap<String, String?> =
                        HashMap()
                    params.put("ad_source",  it.adSource.toString());
                    params.put("slotId",it.slotId)
                    params.put("adCategory",it.category)
                    params.put("location",it.location)
                    params.put("req_id", it.localReqId)
                    params.put("req_uid", it.reqUid)
                    // Unlike exposure, the click ext is built from the ad itself and gets no SDK
                    // extra info.
                    params.put("ext", AdTrackerUtil.genExtForBoot(hotBoot, ad))

                    AdTracker.trackEventMap("ad-2", params)
                    AdNewTracker.track316(it)
                    AdCoreLog.i(
                        it.adModuleType,
                        it.adSubModule,
                        AdEventType.Click,
                        it.localReqId,
                        200,
                        "广告点击成功",
                        it.adInfoJsonStr
                    )
                    // The SDK click process runs last, after all tracking, with the ad serialised
                    // to JSON in the map.
                    val param = AdMonitorParam.newClickBuilder().build()
                    val map = mapOf<String, String>("adTypeName" to AdType.BZ.toName(), "adInfo" to it.toJsonObject().toString())
                    BZRewardSplashClickProcess(it, context, param, AdType.BZ, map).doSdkAdClick()
                }
                // Called even when ad is null, and before listeners are notified.
                SplashAdSpy.markAdClicked(ad)
                bzAdListeners.forEach {
                    it.onAdClicked()
                }
            }

            override fun onAdLoaded() {
                // A missing SDK ad counts as eCPM 0 for the validity check.
                val ecpm = bzAd?.ecpm ?: 0
                // With ad null the check is skipped and the load is reported as a success.
                if (ad != null && !ad.isValidSdkAd(ecpm)) {
                    // A rejected eCPM reports 1357002 both to the callback and to listeners as a
                    // load failure.
                    callback.onTaskFailure(BZRewardSplashTaskResult.withError(insertedPos, ad, 1357002, null))
                    bzAdListeners.forEach {
                        it.onAdFailedToLoad(1357002)
                    }
                } else {
                    ad.setECPMToAD(ecpm)
                    // Success hands over the SplashAd and the same listener list, and only then
                    // are listeners told the ad loaded.
                    callback.onTaskSuccess(BZRewardSplashTaskResult.withSuccess(insertedPos, bzAd, ad, bzAdListeners))
                    bzAdListeners.forEach {
                        it.onAdLoaded()
                    }
                }
            }

            override fun onAdFailedToLoad(errorCode: Int) {
                // The SDK error code passes unchanged to both the callback and the listeners.
                callback.onTaskFailure(BZRewardSplashTaskResult.withError(insertedPos, ad, errorCode, null))
                bzAdListeners.forEach {
                    it.onAdFailedToLoad(errorCode)
                }
            }

            override fun onAdTick(millisUntilFinished: Long) {
                bzAdListeners.forEach {
                    it.onAdTick(millisUntilFinished)
                }
            }

            override fun onAdClosed() {
                bzAdListeners.forEach {
                    it.onAdClosed()
                }
            }
        }, waitTime)
        val map = HashMap<String, Any?>()
        map.put("materialInfo", 1) // 获取物料内容
        bzAd!!.setSpaceParam(map)
        // Size is the screen width in dip by the screen height in dip plus the status bar height;
        // e.g. 360.0 and 640.7 dip with a 24 dp bar give 360 by 664, since toInt truncates before
        // the bar is added.
        bzAd?.loadAd(AndroidHelper.getScreenWidthDip().toInt(), AndroidHelper.getScreenHeightDip().toInt() + AndroidHelper.getStatusBarHeightDp())
    }
}
