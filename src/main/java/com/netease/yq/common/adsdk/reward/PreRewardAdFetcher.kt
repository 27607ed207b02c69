/*
 * Prefetches the next rewarded ad and holds it back until the caller asks to show it. Construction
 * reads a delay config from the data JSON. startPrefetch schedules a request using nextData after
 * that delay, while startPrefetchDirectly cancels the pending request and issues it at once; the
 * requested flag keeps this to one request per instance. When bidding finishes,
 * tryShowAdDisplayAfterBidding caches the display by popup style instead of showing it, and
 * startShow later plays it once and stamps a secondBeginTime into the ad's callback JSON. A reward
 * query through the listener runs at most once, and only after adInfo is known.
 */
package com.netease.yq.common.adsdk.reward

import android.app.Activity

import com.netease.jsbridge.BridgeWebView
import com.netease.yq.common.adsdk.YQAdSdk
import com.netease.yq.common.adsdk.ad.AdInfo
import com.netease.yq.common.adsdk.reward.model.FastAgainConfig
import com.netease.yq.common.adsdk.tools.AndroidHelper
import com.netease.yq.common.adsdk.tools.gson.JsonHelper
import com.netease.yq.common.adsdk.tools.log.AdLog
import com.netease.yq.common.adsdk.tools.log.RewardLog
import com.netease.yq.common.adsdk.tools.system.BroadCastHelper

import java.util.HashMap

import org.json.JSONObject

class PreRewardAdFetcher(private val activity: Activity?, private val webView: BridgeWebView?, private val data: String, private val nextData: String) : GiftRewardAdFetcher() {
    /**
     * key：isPopupStyle
     * value： RewardAdDisplay
     */
    val rewardAdDisplayMap = HashMap<Boolean, RewardAdDisplay>()

    /**
     * Always set after construction, either parsed from data or a default instance, so
     * startPrefetch's let block runs.
     */
    var fastAgainConfig: FastAgainConfig? = null
    /**
     * Set by setHasGainCurReward. It lets tryShowAdDisplayAfterBidding query the reward even when
     * the SDK config defers that check.
     */
    var hasGainCurReward = false
    /**
     * Guards startQueryReward so queryReward is sent at most once per instance.
     */
    var hasQueryReward = false
    /**
     * Set from bidding. startQueryReward does nothing while it is null, so a query requested
     * earlier is simply skipped.
     */
    var adInfo: AdInfo? = null

    /**
     * 是否已经请求填充预拿了二次请求外展的广告
     */
    var requested = false

    /**
     * 是否已经展示过
     */
    var showed = false


    init {
        // TAG is assigned before initFastAgainConfig runs, so its error log carries this class's
        // tag.
        TAG = "PreRewardAdFetcher"


        initFastAgainConfig()

    }

    private fun initFastAgainConfig() {
        try {
            if (data.isNotEmpty()) {
                val json = JSONObject(data)
                // Any failure in parsing the outer JSON or the nested config is caught and logged,
                // and the default below is used instead.
                val fastAgainConfigStr = json.optString("fastAgainConfig")

                fastAgainConfig = JsonHelper.fromJson(fastAgainConfigStr, FastAgainConfig::class.java)
            }

        } catch (e: Exception) {
            RewardLog.e(TAG, "fastAgainConfig json err:$e")
        }

        if (fastAgainConfig == null) {
            fastAgainConfig = FastAgainConfig()
        }
    }

    /**
     * 埋点监听回调处理
     */
    override fun createOnWatchListener(activity: Activity?, webView: BridgeWebView?, _extra: JSONObject?): OnWatchListener? {
        RewardLog.i(TAG, "createOnWatchListener")
        // Kept in the onWatchListener field as well as returned. Every callback except
        // onFetchedSuccess and onPlayNextAd dismisses the loading indicator.
        onWatchListener = object : OnWatchListener {

            override fun onAbortWatch(adInfo: AdInfo?) {
                onYQRewardWatchListener?.dismissLoading()
                AdLog.d("激励广告onAbortWatch")
                notifyRewardAdWatchAborted(activity, webView, _extra, adInfo)
            }

            override fun onExchangeReward(adInfo: AdInfo?) {
                AdLog.d("激励广告onExchangeReward")
                onYQRewardWatchListener?.dismissLoading()
                notifyExchangeReward(activity, webView, _extra, adInfo)
            }


            override fun onFetchedFailure() {
                AdLog.d("激励广告onFetchedFailure")
                onYQRewardWatchListener?.dismissLoading()
                RewardLog.i(TAG, "onFetchedFailure")
            }

            override fun onFetchedSuccess() {
                AdLog.d("激励广告onFetchedSuccess")
                RewardLog.i(TAG, "onFetchedSuccess")
            }

            override fun onPlayNextAd() {
                AdLog.d("激励广告onPlayNextAd")
                RewardLog.i(TAG, "onPlayNextAd")
                notifyRewardAdPlayNextAd(activity, webView, _extra)
            }


            override fun onWatchedSuccess(adInfo: AdInfo?, needQueryServer: Boolean) {
                // Stops here when the page is finishing or destroyed, so neither the web view nor
                // the broadcast is notified.
                if (AndroidHelper.isActivityFinishingOrDestroyed(activity)) {
                    return
                }
                AdLog.d("激励广告onWatchedSuccess")
                onYQRewardWatchListener?.dismissLoading()
                notifyRewardAdWatchSuccess(activity, webView, _extra, adInfo, needQueryServer)
                BroadCastHelper.getInstance().notifyRewardAdWatchSuccess()
            }
        }
        return onWatchListener
    }


    /**
     * pre 不在请求前展示，展示由 startShow 负责
     *
     * @return 始终为 false
     */
    override fun tryShowAdDisplayBeforeRequest(orderId: String?, isPopupStyle: Boolean): Boolean {
        RewardLog.i(TAG, "tryShowAdDisplayBeforeRequest orderId:$orderId isPopupStyle:$isPopupStyle")
        return false
    }


    /**
     * 只缓存当前 RewardAdDisplay，不展示
     */
    override fun tryShowAdDisplayAfterBidding(orderId: String?, isPopupStyle: Boolean, adInfo: AdInfo?): Boolean {
        AdLog.i("【激励广告】tryShowAdDisplayAfterBidding 只缓存RewardAdDisplay不展示 orderId:$orderId isPopupStyle:$isPopupStyle rewardAdDisplay:${rewardAdDisplay}")
        // Throws if rewardAdDisplay is null at this point. A later bidding result with the same
        // popup style replaces the earlier cached entry.
        rewardAdDisplayMap[isPopupStyle] = rewardAdDisplay!!
        this.adInfo = adInfo

        // When the config requires a check after pre distribution and the current reward is not
        // yet gained, the query waits for startPrefetchDirectly.
        if (!YQAdSdk.sConfig.isNextRewardCheckNeedAfterPreDistributed() || hasGainCurReward) {
            startQueryReward()
        }
        return true
    }


    /**
     * 预取操作（下一个）
     */
    fun startPrefetch(orderId: String?, isPrefetchFromSelfRenderAd: Boolean, isPopupStyle: Boolean) {
        RewardLog.i(TAG, "startPrefetch orderId:$orderId isPrefetchFromSelfRenderAd:$isPrefetchFromSelfRenderAd isPopupStyle:$isPopupStyle")
        fastAgainConfig?.let {
            // The chosen config value is multiplied by 1000 and truncated to give the postDelayed
            // delay in milliseconds. For example, 1.5 gives 1500, while 0.0004 gives 0, and no
            // prefetch is scheduled.
            val prefetchDelay = ((if (isPrefetchFromSelfRenderAd) it.apiVal else it.sdkVal) * java.math.BigDecimal(1000)).toLong()
            RewardLog.i(TAG, "startPrefetch orderId:$orderId prefetchDelay:$prefetchDelay")
            // A zero or negative delay turns off the timed prefetch entirely, leaving only
            // startPrefetchDirectly.
            if (prefetchDelay > 0) {
                handler.postDelayed({
                    RewardLog.i(TAG, "startPrefetch orderId:$orderId 开始预取二请外展-调用pre")
                    // Checked when the timer fires, so a direct prefetch that already ran is not
                    // requested a second time.
                    if (!requested) {
                        handleH5PlayAd()
                    }
                }, prefetchDelay)
            }
        }

    }

    /**
     * 不考虑延迟时长，直接预拉
     */
    fun startPrefetchDirectly() {
        RewardLog.i(TAG, "startPrefetchDirectly requested=$requested")
        if (!requested) {
            // Clears every queued callback on the handler, including the pending timed prefetch.
            handler?.removeCallbacksAndMessages(null)
            handleH5PlayAd()
        }

        // Runs whether or not a request was made here; startQueryReward itself prevents a
        // duplicate query.
        if (YQAdSdk.sConfig.isNextRewardCheckNeedAfterPreDistributed()) {
            startQueryReward()
        }
    }

    private fun handleH5PlayAd() {
        RewardLog.i(TAG, "handleH5PlayAd --begin")
        doHandleH5PlayAd(activity, webView, nextData, true)
        requested = true
    }

    private fun startQueryReward() {
        if (adInfo == null) {
            return
        }
        if (!hasQueryReward) {
            hasQueryReward = true
            onYQRewardWatchListener?.queryReward(adInfo)
        }
    }

    fun setHasGainCurReward() {
        hasGainCurReward = true
    }

    /**
     * 展示预缓存的 RewardAdDisplay
     */
    fun startShow(orderId: String?, isPopupStyle: Boolean): Boolean {
        RewardLog.i(TAG, "startShow orderId:$orderId isPopupStyle:$isPopupStyle")
        // showed makes this one-shot: even with both styles cached, only the first successful call
        // plays an ad.
        if (!showed && rewardAdDisplayMap.containsKey(isPopupStyle)) {
            RewardLog.i(TAG, "tryShowAdDisplayBeforeRequest orderId:$orderId isPopupStyle:$isPopupStyle 成功使用预缓存pre.rewardAdDisplay")
            val curRewardAdDisplay = rewardAdDisplayMap[isPopupStyle]!!// 调用处，保证了，遍历到了元素

            curRewardAdDisplay.show()
            // 存储标志位
            showed = true

            val curAdInfo = curRewardAdDisplay.rewardAdInfo.adInfo
            if (curAdInfo != null) {
                val callback = curAdInfo.callback
                try {
                    // If the callback is not valid JSON, the error is logged and the callback is
                    // left unchanged, but the method still returns true.
                    val json = JSONObject(callback)
                    json.put("secondBeginTime", System.currentTimeMillis())
                    curAdInfo.callback = json.toString()
                } catch (e: Exception) {
                    AdLog.e(TAG, "startShow err:$e")
                }
            }
            return true
        }

        return false
    }

    override fun reset() {
        // Releases the displays but keeps the requested, showed and query flags and any queued
        // handler callbacks.
        RewardLog.i(TAG, "reset --begin, I'm pre")
        rewardAdDisplay?.onDestroy()
        rewardAdDisplay = null // 释放pre.rewardAdDisplay ，activity引用的释放
        rewardAdDisplayMap.clear()

    }
    fun cancelPrefetch() {
        RewardLog.i(TAG, "cancelPrefetch")
        handler.removeCallbacksAndMessages(null)
    }

    override fun destroy() {
        // Unlike reset, this also disposes the subscription and cancels pending handler callbacks
        // such as the timed prefetch.
        disposable?.dispose()
        // 释放pre.rewardAdDisplay
        rewardAdDisplay?.onDestroy()
        rewardAdDisplay = null // 释放pre.rewardAdDisplay ，activity引用的释放
        rewardAdDisplayMap.clear()
        handler.removeCallbacksAndMessages(null)
    }
}
