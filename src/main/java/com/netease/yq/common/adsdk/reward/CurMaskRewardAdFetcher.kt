/*
 * Runs an H5-requested reward-ad session on top of GiftRewardAdFetcher, adding a native
 * full-screen mask or a Flutter empty-ad popup, and a held PreRewardAdFetcher that prefetches and
 * shows the next ad. handleH5PlayAd stores the listener and web view, parses the welfare-center
 * and mask flags, settles which prefetcher to keep, then hands off to the base doHandleH5PlayAd.
 * The watch listener built in createOnWatchListener turns ad events into notify calls, loading
 * dismissal and mask closing. setExchangeRewardSuccess starts the prefetcher and posts the reward
 * result back to H5, and the two tryShowAdDisplay hooks let the prefetcher show its cached ad or
 * begin prefetching after the current one is shown.
 */
package com.netease.yq.common.adsdk.reward

import android.app.Activity

import com.netease.jsbridge.BridgeWebView
import com.netease.yq.common.adsdk.ad.AdInfo
import com.netease.yq.common.adsdk.aggregation.AggregationAdUtil
import com.netease.yq.common.adsdk.flutter.flutter_native.communication.FlutterNativeManager
import com.netease.yq.common.adsdk.flutter.flutter_native.interfaces.RouteConfig
import com.netease.yq.common.adsdk.reward.dsp.DspRewardAdDisplay
import com.netease.yq.common.adsdk.reward.webviewbridge.App2JSAction
import com.netease.yq.common.adsdk.tools.AndroidHelper
import com.netease.yq.common.adsdk.tools.log.AdLog
import com.netease.yq.common.adsdk.tools.log.RewardLog
import com.netease.yq.common.adsdk.tools.system.BroadCastHelper

import org.json.JSONException
import org.json.JSONObject

/**
 * 二请场景流程
 */
class CurMaskRewardAdFetcher : GiftRewardAdFetcher() {
    /**
     * Kept from handleH5PlayAd so setExchangeRewardSuccess can send PLAY_AD_CALLBACK to the page
     * later.
     */
    private var webView: BridgeWebView? = null
    /**
     * Parsed from popupAdBtnInfo and also copied into RewardAdHelper, which is where
     * showEmptyAdDialog reads it from.
     */
    private var welfareCenterUrl: String = "" //福利中心url
    private var welfareCenterTitle: String = ""
    /**
     * Overwritten by handleExtra on every play request, so the default only applies before the
     * first one.
     */
    private var isNeedMask: Boolean = true //是否需要蒙层
    /**
     * Chooses the path: true uses the Flutter popup and closes the mask after showing, false opens
     * the native mask through the listener.
     */
    private var isFlutterPostDetailRewardAdPopupStyle: Boolean = false
    /**
     * Reported to H5 as errorHandled (1 or 0) in onCustomH5CallbackParams.
     */
    private var isEmptyAdDialogDisplaying: Boolean = false //是否显示了空视图

    internal var listener: YQPostDetailRewardAdListener? = null
    /**
     * Replaced, dropped or kept on each handleH5PlayAd according to the rules there.
     */
    internal var preRewardAdFetcherOfPopup: PreRewardAdFetcher? = null //二请场景的

    init {
        // Set in init so logs from the base class carry this name.
        TAG = "CurMaskRewardAdFetcher"
    }

    internal fun closeAdFullScreenMaskInner(desc: String) {
        AdLog.d(TAG, "closeAdFullScreenMaskInner $desc")
        // Does nothing once destroy has cleared the listener.
        listener?.onCloseAdFullScreenMask()
    }

    internal fun showEmptyAdDialog(activity: Activity?, extra: JSONObject?) {
        // 显示空视图
        if (extra == null) {
            AdLog.e(TAG, "extra为空, 忽略空视图显示逻辑")
            return
        }

        if (isFlutterPostDetailRewardAdPopupStyle) {
            // Set before the activity null check, so it reads true even if no popup is opened.
            isEmptyAdDialogDisplaying = true
            val map = HashMap<String, Any?>()
            // optInt gives 0 when type is absent.
            map["type"] = extra.optInt("type")
            map["welfareCenterTitle"] = RewardAdHelper.getInstance().welfareCenterTitle
            map["welfareCenterUrl"] = RewardAdHelper.getInstance().welfareCenterUrl
            map["needMask"] = isNeedMask
            map["remainingFoodStampCount"] = 0
            // blockBackKey is set on the route config before popup so the dialog ignores the back
            // key.
            val config = RouteConfig.Yq_post_detail_ad_dialog.apply {
                blockBackKey = true //不响应返回键
            }
            activity?.let { FlutterNativeManager.popup(it, config, 0, null, null, map as HashMap<String, Any>) }
        } else {
            AdLog.d(TAG, "非二请场景, 忽略空视图显示逻辑")
            isEmptyAdDialogDisplaying = false
        }
        // Reached in both branches, so the mask always closes here once extra is non-null.
        closeAdFullScreenMaskInner("showEmptyAdDialog isFlutterPostDetailRewardAdPopupStyle:$isFlutterPostDetailRewardAdPopupStyle")
    }

    override fun createOnWatchListener(activity: Activity?, webView: BridgeWebView?, extra: JSONObject?): OnWatchListener? {
        AdLog.i(TAG, "createOnWatchListener $extra")
        // Stored in the inherited onWatchListener as well as returned.
        onWatchListener = object : OnWatchListener {
            override fun onWatchedSuccess(adInfo: AdInfo?, needQueryServer: Boolean) {
                if (AndroidHelper.isActivityFinishingOrDestroyed(activity)) {
                    return
                }
                listener?.dismissLoading()

                notifyRewardAdWatchSuccess(activity, webView, extra, adInfo, needQueryServer)
                //通知原先的观看上报层
                BroadCastHelper.getInstance().notifyRewardAdWatchSuccess()
            }

            override fun onAbortWatch(adInfo: AdInfo?) {
                // Runs before the activity check so the mask closes even when the activity is
                // already finishing.
                closeAdFullScreenMaskInner("onAbortWatch")

                if (AndroidHelper.isActivityFinishingOrDestroyed(activity)) {
                    return
                }

                listener?.dismissLoading()
                notifyRewardAdWatchAborted(activity, webView, extra, adInfo)
                // Stops the prefetch of the next ad, since the user left this one.
                preRewardAdFetcherOfPopup?.cancelPrefetch()
            }

            override fun onExchangeReward(adInfo: AdInfo?) {
                AdLog.d("激励广告onExchangeReward")
                // Unlike the other callbacks, no finishing-activity check guards this
                // notification.
                notifyExchangeReward(activity, webView, extra, adInfo)
            }

            override fun onPlayNextAd() {
                if (AndroidHelper.isActivityFinishingOrDestroyed(activity)) {
                    return
                }
                listener?.dismissLoading()
                notifyRewardAdPlayNextAd(activity, webView, extra)
            }

            override fun onFetchedSuccess() {
                if (AndroidHelper.isActivityFinishingOrDestroyed(activity)) {
                    return
                }
                listener?.dismissLoading()
                notifyRewardAdFetchedSuccess(activity, webView, extra)
            }

            override fun onFetchedFailure() {
                // A gone activity only closes the mask; otherwise showEmptyAdDialog closes it
                // after deciding on the popup.
                if (activity == null || AndroidHelper.isActivityFinishingOrDestroyed(activity)) {
                    closeAdFullScreenMaskInner("onFetchedFailure") //关闭蒙层
                    return
                }
                listener?.dismissLoading()
                showEmptyAdDialog(activity, extra)
                notifyRewardAdFetchedFailure(activity, webView, extra)
            }
        }
        return onWatchListener
    }

    override fun destroy() {
        disposable?.dispose()
        rewardAdDisplay?.onDestroy()
        rewardAdDisplay = null
        handler.removeCallbacksAndMessages(null)
        listener = null
        // destroy also disposes the subscription and clears the listener, which reset does not.
        preRewardAdFetcherOfPopup?.destroy() //也需要销毁二请场景
    }

    ///////////////////////////////////// 二请逻辑开始 ///////////////////////////////////////////////

    fun handleH5PlayAd(activity: Activity?, webView: BridgeWebView?, data: String?, preRewardAdFetcherOfPopup: PreRewardAdFetcher?, listener: YQPostDetailRewardAdListener?) {
        //解析福利中心配置与extra, 然后开始播放广告
        AdLog.i(TAG, "handleH5PlayAd  data:$data")

        this.listener = listener //设置监听
        setYQRewardAdListener(listener) //统一为一个监听
        // A null data becomes an empty string, which org.json rejects with JSONException, so
        // callers must pass JSON text.
        val dataJson = JSONObject(data ?: "")
        val popupBtnInfoObj = dataJson.optJSONObject("popupAdBtnInfo")
        welfareCenterUrl = popupBtnInfoObj?.optString("url") ?: ""
        welfareCenterTitle = popupBtnInfoObj?.optString("text") ?: ""
        AdLog.d(TAG, "doHandleH5PlayAd 解析福利中心配置参数: $popupBtnInfoObj")
        RewardAdHelper.getInstance().setWelfareCenterConfig(welfareCenterTitle, welfareCenterUrl)
        // Must run before the check below, because it sets isFlutterPostDetailRewardAdPopupStyle.
        handleExtra(dataJson.optString("extra"))
        if (!isFlutterPostDetailRewardAdPopupStyle) {
            listener?.onShowAdFullScreenMask(activity) //通知打开原生蒙层
            AdLog.d(TAG, "handleH5PlayAd 打开蒙层页面")
        }

        this.webView = webView
        // Cleared per request so an earlier session's success does not carry over.
        hasExchangeRewardSuccess = false //重置是否兑换成功
        // Rules: nothing held takes the new one (even null); both present destroys the old and
        // takes the new; held plus null keeps the held one unless its showed flag is true, then
        // drops it.
        if (this.preRewardAdFetcherOfPopup == null) {
            RewardLog.i(TAG, "handleH5PlayAd 1")
            this.preRewardAdFetcherOfPopup = preRewardAdFetcherOfPopup
        } else if (this.preRewardAdFetcherOfPopup != null && preRewardAdFetcherOfPopup != null) {
            RewardLog.i(TAG, "handleH5PlayAd 2")
            this.preRewardAdFetcherOfPopup?.destroy()
            this.preRewardAdFetcherOfPopup = preRewardAdFetcherOfPopup
        } else if (this.preRewardAdFetcherOfPopup?.showed == true) {
            RewardLog.i(TAG, "handleH5PlayAd 3")
            //已展示过的二请实例不再复用
            this.preRewardAdFetcherOfPopup = null
        }

        super.doHandleH5PlayAd(activity, webView, data, false)
    }

    private fun handleExtra(extra: String?) {
        //初始化蒙层与弹窗参数
        val extraObj = JSONObject(extra ?: "")
        // Both flags are derived from the same extra object by AggregationAdUtil.
        isNeedMask = AggregationAdUtil.isFlutterRewardAdNeedMask(extraObj)
        isFlutterPostDetailRewardAdPopupStyle = AggregationAdUtil.isFlutterPostDetailRewardAdPopupStyle(extraObj)

        AdLog.d(TAG, "doHandleH5PlayAd 解析extra参数: 二请弹窗:$isFlutterPostDetailRewardAdPopupStyle $extraObj")
    }

    fun handleH5PlayAdEnd(data: String?) {
        // H5通知客户端播放广告结束
        AdLog.d(TAG, "H5通知客户端播放广告结束 $data")

        //关闭蒙层
        closeAdFullScreenMaskInner("handleH5PlayAdEnd")
    }

    override fun onCustomH5CallbackParams(json: JSONObject) {
        super.onCustomH5CallbackParams(json)
        // Lets H5 know the client already showed the empty-ad popup for this failure.
        json.put("errorHandled", if (isEmptyAdDialogDisplaying) 1 else 0)
    }

    /**
     * Tears down the current display and prefetcher but keeps the listener and the prefetcher
     * reference.
     */
    override fun reset() {
        rewardAdDisplay?.onDestroy()
        rewardAdDisplay = null
        handler.removeCallbacksAndMessages(null)
        preRewardAdFetcherOfPopup?.destroy()
    }

    override fun setExchangeRewardSuccess() {
        hasExchangeRewardSuccess = true //已兑换成功
        // Marks the current reward as gained on the prefetcher before starting it directly.
        preRewardAdFetcherOfPopup?.setHasGainCurReward() //设置已获取成功
        //同时立即开启二请场景的拉取逻辑
        preRewardAdFetcherOfPopup?.startPrefetchDirectly()
        // Built and sent inside the handler post, so H5 gets the callback after this method
        // returns.
        handler.post {
            val adInfoObj = JSONObject()
            winAdInfo?.let {
                //统一提供adInfo给H5读取
                try {
                    adInfoObj.put("ad_source", it.adSource)
                    adInfoObj.put("slotId", it.slotId)
                    adInfoObj.put("req_uid", it.reqUid)
                    adInfoObj.put("adCategory", it.category)
                    adInfoObj.put("location", it.location)

                    //始终为空
                    adInfoObj.put("req_id", "")
                } catch (e: Exception) {
                }
            }

            val rewardInfoObj = JSONObject()
            try {
                val lftAdRewardInfoModels = RewardAdHelper.getInstance().lftAdRewardInfoModel
                // Only a list of exactly two tiers fills rewardInfo; e.g. with rewardAgainFlag
                // false, tier 0 is sent, with true tier 1, and any other size leaves it an empty
                // object.
                if (lftAdRewardInfoModels != null && lftAdRewardInfoModels.size == 2) {
                    if (!RewardAdHelper.getInstance().rewardAgainFlag) { //第一档奖励
                        rewardInfoObj.put("rewardType", lftAdRewardInfoModels[0]?.rewardType)
                        rewardInfoObj.put("rewardCount", lftAdRewardInfoModels[0]?.rewardCount)
                        rewardInfoObj.put("rewardName", lftAdRewardInfoModels[0]?.rewardName)
                    } else { //再次奖励, 第二档
                        rewardInfoObj.put("rewardType", lftAdRewardInfoModels[1]?.rewardType)
                        rewardInfoObj.put("rewardCount", lftAdRewardInfoModels[1]?.rewardCount)
                        rewardInfoObj.put("rewardName", lftAdRewardInfoModels[1]?.rewardName)
                    }
                }
            } catch (e: Exception) {
            }

            val json = JSONObject()
            try {
                json.put("code", GiftRewardAdFetcher.RewardResult.ExchangeRewardSuccess.code)
                json.put("extra", winExtra?.toString() ?: "")
                // adInfo and rewardInfo are nested as strings, so the page has to parse them a
                // second time.
                json.put("adInfo", adInfoObj.toString()) //转为string对象
                json.put("rewardInfo", rewardInfoObj.toString()) //转为string对象

                //定制化的通用逻辑
                onCustomH5CallbackParams(json)
            } catch (e: JSONException) {
            }

            AdLog.d("【激励视频】礼物领取成功：$json")
            // With no stored web view the result is built but never delivered.
            webView?.callHandler(App2JSAction.PLAY_AD_CALLBACK.getName(), json.toString())
        }
    }

    override fun tryShowAdDisplayAfterBidding(orderId: String?, isPopupStyle: Boolean, adInfo: AdInfo?): Boolean {
        AdLog.i(TAG, "tryShowAdDisplayAfterBidding orderId:$orderId isPopupStyle:$isPopupStyle ")

        // The current display is shown before the popup mask is closed and before prefetching
        // starts.
        rewardAdDisplay?.show()
        //二请场景在展示后关闭蒙层
        if (isFlutterPostDetailRewardAdPopupStyle) {
            closeAdFullScreenMaskInner("tryShowAdDisplayAfterBidding => show()")
        }

        //二请场景拉取下一广告
        preRewardAdFetcherOfPopup?.startPrefetch(orderId, (rewardAdDisplay is DspRewardAdDisplay), isPopupStyle)
        // Returns true whether or not a display existed; the prefetch is told whether the current
        // display is a DspRewardAdDisplay.
        return true
    }

    override fun tryShowAdDisplayBeforeRequest(orderId: String?, isPopupStyle: Boolean): Boolean {
        RewardLog.i(TAG, "tryShowAdDisplayBeforeRequest orderId:$orderId isPopupStyle:$isPopupStyle pre:${preRewardAdFetcherOfPopup != null} pre.rewardAdDisplay:${preRewardAdFetcherOfPopup?.rewardAdDisplay} pre.rewardAdDisplayMap:${preRewardAdFetcherOfPopup?.rewardAdDisplayMap}")
        // False when no prefetcher is held; otherwise the prefetcher decides whether it can show
        // for this orderId.
        return preRewardAdFetcherOfPopup?.startShow(orderId, isPopupStyle) ?: false
    }
    ///////////////////////////////////// 二请逻辑结束 ///////////////////////////////////////////////

}
