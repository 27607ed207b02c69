/*
 * Runs the current reward-ad flow for an H5 page and reports its outcome to the page's JavaScript.
 * handleH5PlayAd stores the web view, saves the welfare-center button config and chooses which
 * pre-fetcher to keep, then passes control to the base class's doHandleH5PlayAd. The show hooks
 * then either show through that pre-fetcher or show this fetcher's own rewardAdDisplay and start
 * the pre-fetcher's prefetch. The listener built in createOnWatchListener turns watch events into
 * the notify calls. When a reward is claimed, setExchangeRewardSuccess updates the pre-fetcher and
 * posts a JSON result to the page. reset and destroy release the display, pending handler work and
 * the pre-fetcher.
 */
package com.netease.yq.common.adsdk.reward

import android.app.Activity

import com.netease.jsbridge.BridgeWebView
import com.netease.yq.common.adsdk.ad.AdInfo
import com.netease.yq.common.adsdk.reward.dsp.DspRewardAdDisplay
import com.netease.yq.common.adsdk.reward.webviewbridge.App2JSAction
import com.netease.yq.common.adsdk.tools.AndroidHelper
import com.netease.yq.common.adsdk.tools.log.AdLog
import com.netease.yq.common.adsdk.tools.log.RewardLog
import com.netease.yq.common.adsdk.tools.system.BroadCastHelper

import org.json.JSONException
import org.json.JSONObject

/**
 * 激励广告--当前
 */

class CurRewardAdFetcher : GiftRewardAdFetcher() {

    // 提前申请的gift ：一般用于需要弹窗的情况
    var preRewardAdFetcherOfPopup: PreRewardAdFetcher? = null
    /**
     * Set only in handleH5PlayAd; while it is null, the posted success callback sends nothing to
     * JavaScript.
     */
    private var webView: BridgeWebView? = null

    init {
        // TAG is inherited; every log line from this class uses this value.
        TAG = "【激励广告】CurRewardAdFetcher"
    }

    override fun createOnWatchListener(activity: Activity?, webView: BridgeWebView?, _extra: JSONObject?): OnWatchListener? {
        RewardLog.i(TAG, "createOnWatchListener")
        // Each call replaces the shared onWatchListener, so events go to the activity, web view
        // and extra of the latest call.
        onWatchListener = object : OnWatchListener {
            override fun onAbortWatch(adInfo: AdInfo?) {
                onYQRewardWatchListener?.dismissLoading()
                notifyRewardAdWatchAborted(activity, webView, _extra, adInfo)
                // An abort also cancels the pre-fetcher's pending prefetch.
                preRewardAdFetcherOfPopup?.cancelPrefetch()
            }

            override fun onWatchedSuccess(adInfo: AdInfo?, needQueryServer: Boolean) {
                // If the activity is finishing or destroyed, success is dropped: loading stays,
                // nothing is notified and no broadcast is sent.
                if (AndroidHelper.isActivityFinishingOrDestroyed(activity)) {
                    return
                }
                onYQRewardWatchListener?.dismissLoading()
                notifyRewardAdWatchSuccess(activity, webView, _extra, adInfo, needQueryServer)
                //补充发送广播事件
                BroadCastHelper.getInstance().notifyRewardAdWatchSuccess()
            }

            override fun onFetchedSuccess() {
                onYQRewardWatchListener?.dismissLoading()
                notifyRewardAdFetchedSuccess(activity, webView, _extra)
            }

            override fun onFetchedFailure() {
                onYQRewardWatchListener?.dismissLoading()
                notifyRewardAdFetchedFailure(activity, webView, _extra)
            }

            // Unlike the other callbacks, this one leaves the loading indicator alone.
            override fun onExchangeReward(adInfo: AdInfo?) {
                AdLog.d("激励广告onExchangeReward")
                notifyExchangeReward(activity, webView, _extra, adInfo)
            }

            override fun onPlayNextAd() {
                onYQRewardWatchListener?.dismissLoading()
                notifyRewardAdPlayNextAd(activity, webView, _extra)
            }
        }
        return onWatchListener
    }

    override fun reset() {
        RewardLog.i(TAG, "reset --begin pre:${preRewardAdFetcherOfPopup != null}")
        //对自身影响
        rewardAdDisplay?.onDestroy()
        rewardAdDisplay = null
        // Clearing with null removes every pending callback, including a success callback posted
        // by setExchangeRewardSuccess that has not run yet.
        handler.removeCallbacksAndMessages(null)
        //对gift影响
        preRewardAdFetcherOfPopup?.destroy()
    }

    /**
     * Does the same work as reset, but first disposes the inherited disposable.
     */
    override fun destroy() {
        disposable?.dispose()
        rewardAdDisplay?.onDestroy()
        rewardAdDisplay = null
        handler.removeCallbacksAndMessages(null)
        //需要释放预投放广告资源
        preRewardAdFetcherOfPopup?.destroy()
    }

    fun handleH5PlayAd(activity: Activity?, webView: BridgeWebView?, data: String?, preRewardAdFetcherOfPopup: PreRewardAdFetcher?) {
        RewardLog.i(TAG, "handleH5PlayAd --begin this.pre=${this.preRewardAdFetcherOfPopup != null} pre=${preRewardAdFetcherOfPopup != null} data:$data")
        this.webView = webView
        //注册页面配置福利中心按钮信息
        try {
            // Null data becomes an empty string; JSONObject rejects it, the catch below logs the
            // error, and the play flow still continues.
            val jsonObject = JSONObject(data ?: "")
            val popupAdBtnInfo = jsonObject.optJSONObject("popupAdBtnInfo")
            // If popupAdBtnInfo is absent, the welfare-center config is set with empty text and
            // url.
            val url = popupAdBtnInfo?.optString("url") ?: ""
            val text = popupAdBtnInfo?.optString("text") ?: ""
            AdLog.d(TAG, "doHandleH5PlayAd 解析福利中心配置参数: $popupAdBtnInfo")
            RewardAdHelper.getInstance().setWelfareCenterConfig(text, url)
        } catch (e: Exception) {
            AdLog.e("解析福利中心配置参数 异常：$e")
        }

        // Cleared before each play so an earlier claim does not carry into this one.
        hasExchangeRewardSuccess = false
        // Case 1: none is held, so the argument is taken, even if null. Case 2: both exist, so the
        // held one is destroyed and replaced. Case 3: the argument is null and the held one has
        // already shown, so it is dropped. A held, unshown one with a null argument is kept.
        if (this.preRewardAdFetcherOfPopup == null) {
            RewardLog.i(TAG, "handleH5PlayAd 1")
            this.preRewardAdFetcherOfPopup = preRewardAdFetcherOfPopup
        } else if (this.preRewardAdFetcherOfPopup != null && preRewardAdFetcherOfPopup != null) {
            RewardLog.i(TAG, "handleH5PlayAd 2")
            this.preRewardAdFetcherOfPopup?.destroy()
            this.preRewardAdFetcherOfPopup = preRewardAdFetcherOfPopup
        } else if (this.preRewardAdFetcherOfPopup?.showed == true) {
            RewardLog.i(TAG, "handleH5PlayAd 3")
            this.preRewardAdFetcherOfPopup = null
        }

        super.doHandleH5PlayAd(activity, webView, data, false)
    }

    override fun tryShowAdDisplayBeforeRequest(orderId: String?, isPopupStyle: Boolean): Boolean {
        RewardLog.i(TAG, "tryShowAdDisplayBeforeRequest orderId:$orderId isPopupStyle:$isPopupStyle pre:${preRewardAdFetcherOfPopup != null} pre.rewardAdDisplay:${preRewardAdFetcherOfPopup?.rewardAdDisplay} pre.rewardAdDisplayMap:${preRewardAdFetcherOfPopup?.rewardAdDisplayMap}")
        // With a pre-fetcher, the H5 listener is handed to it and startShow's result is returned;
        // without one, the result is false.
        preRewardAdFetcherOfPopup?.apply {
            onYQRewardWatchListener = this@CurRewardAdFetcher.onYQRewardWatchListener
            return startShow(orderId, isPopupStyle)
        }
        return false
    }

    override fun tryShowAdDisplayAfterBidding(orderId: String?, isPopupStyle: Boolean, adInfo: AdInfo?): Boolean {
        RewardLog.i(TAG, "tryShowAdDisplayAfterBidding orderId:$orderId isPopupStyle:$isPopupStyle PreRewardAdFetcher预取配置fastAgainConfig:${preRewardAdFetcherOfPopup?.fastAgainConfig}")
        // rewardAdDisplay must already be set here; the !! throws NullPointerException if it is
        // null.
        rewardAdDisplay!!.show()
        if (preRewardAdFetcherOfPopup != null) {
            // The pre-fetcher is told whether the display just shown is a DspRewardAdDisplay.
            preRewardAdFetcherOfPopup?.startPrefetch(orderId, rewardAdDisplay is DspRewardAdDisplay, isPopupStyle)
        }
        return true
    }

    /**
     * 设置标识位，激励领取成功
     */
    override fun setExchangeRewardSuccess() {
        hasExchangeRewardSuccess = true
        preRewardAdFetcherOfPopup?.setHasGainCurReward()
        preRewardAdFetcherOfPopup?.startPrefetchDirectly()
        // The JSON is built and sent later on the handler's thread, so reset or destroy can cancel
        // it before it runs.
        handler.post {
            val adInfoStr = JSONObject()
            // Without winAdInfo, adInfo is sent as an empty object; req_id is always sent as an
            // empty string.
            winAdInfo?.apply {
                try {
                    adInfoStr.put("ad_source", adSource)
                    adInfoStr.put("slotId", slotId)
                    adInfoStr.put("req_uid", reqUid)
                    adInfoStr.put("adCategory", category)
                    adInfoStr.put("location", location)
                    adInfoStr.put("req_id", "")
                } catch (ignore: Exception) {
                }
            }
            val rewardInfoStr = JSONObject()
            try {
                val lftAdRewardInfoModelList = RewardAdHelper.getInstance().lftAdRewardInfoModel
                // Filled only when the list has exactly two entries: entry 0 for a first claim,
                // entry 1 when rewardAgainFlag is true. For example, a false flag sends entry 0's
                // type, count and name; any other list size leaves rewardInfo empty.
                if (lftAdRewardInfoModelList != null && lftAdRewardInfoModelList.size == 2) {
                    // 第一次领取走 0
                    if (!RewardAdHelper.getInstance().rewardAgainFlag) {
                        rewardInfoStr.put("rewardType", lftAdRewardInfoModelList[0]?.rewardType)
                        rewardInfoStr.put("rewardCount", lftAdRewardInfoModelList[0]?.rewardCount)
                        rewardInfoStr.put("rewardName", lftAdRewardInfoModelList[0]?.rewardName)
                    } else {
                        // 再次领取走 1
                        rewardInfoStr.put("rewardType", lftAdRewardInfoModelList[1]?.rewardType)
                        rewardInfoStr.put("rewardCount", lftAdRewardInfoModelList[1]?.rewardCount)
                        rewardInfoStr.put("rewardName", lftAdRewardInfoModelList[1]?.rewardName)
                    }
                }
            } catch (ignore: Exception) {
            }

            val resultObj = JSONObject()
            try {
                // adInfo and rewardInfo are nested as JSON strings, not objects.
                // onCustomH5CallbackParams may add fields before the result is sent.
                resultObj.put("code", RewardResult.ExchangeRewardSuccess.code)
                resultObj.put("extra", winExtra?.toString() ?: "")
                resultObj.put("adInfo", adInfoStr.toString())
                resultObj.put("rewardInfo", rewardInfoStr.toString())
                onCustomH5CallbackParams(resultObj)
            } catch (e: JSONException) {
            }
            AdLog.d("【激励视频】礼物领取成功：$resultObj")
            // The whole result goes as one string to the JavaScript handler named by
            // PLAY_AD_CALLBACK.
            webView?.callHandler(App2JSAction.PLAY_AD_CALLBACK.getName(), resultObj.toString());
        }
    }
}
