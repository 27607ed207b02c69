/*
 * Handles the callbacks of one rewarded-ad request for the welfare dialog. When a reward is
 * exchanged, it logs the ad show to the server. The coin amount from that log callback is written
 * into saveYqCoin[0], an array the caller also holds. It then reports success to the SDK and posts
 * events. A fetch failure shows a toast and closes the loading dialog. Playing the next ad starts
 * a new request with one fewer slot, and a reward query fetches mission data for the next reward.
 */
package com.netease.avg.a13.fragment

import org.greenrobot.eventbus.EventBus
import com.netease.avg.a13.event.GetYcyRewardAdEvent
import com.netease.avg.a13.event.WelfareDayActiveSignEvent
import com.netease.avg.a13.manager.A13LogManager
import com.netease.avg.a13.net.OkHttpManager
import com.netease.avg.sdk.view.LoadingDialog
import com.netease.yq.common.adsdk.YQAdSdk
import com.netease.yq.common.adsdk.ad.AdInfo
import com.netease.yq.common.adsdk.tools.log.AdLog

class WelfareCenterDayActiveDialogNewRequestYQRewardAdListener(
    private val type: Int,
    private val finalPlacementId: String?,
    private val finalScenario: String?,
    private val rewardSigin: Boolean,
    private val loadingDialog: LoadingDialog?,
    private val saveYqCoin: IntArray,
    private val remainSlotCount: Int,
    private val dialog: WelfareCenterDayActiveDialogNew
) : YQAdSdk.OnYQRewardAdListener {

    override fun dismissLoading() {
        AdLog.d("【激励广告】一请dismissLoading1")
    }

    override fun exchangeReward(adInfo: AdInfo) {
        AdLog.d("【激励广告】一请exchangeReward：$adInfo")
        var bidPrice = ""
        // The bid price is sent only when both the price and the factor exist; otherwise it stays
        // an empty string. toPlainString keeps the product out of exponent notation.
        if (adInfo.bidPrice != null && adInfo.bidFactor != null) {
            bidPrice = adInfo.bidPrice.multiply(adInfo.bidFactor).toPlainString()
        }
        A13LogManager.getInstance().logWelfareAdShow(3, type, finalPlacementId, adInfo.adType, "${adInfo.adSource}",
            finalScenario, bidPrice) { yqCoin, _ ->
                saveYqCoin[0] = yqCoin
                // A negative coin value is still stored and still posts the reward event, but it
                // skips the SDK success report.
                if (yqCoin >= 0) {
                    YQAdSdk.hasExchangeRewardSuccess(false, yqCoin, "积分")
                }
                EventBus.getDefault().post(GetYcyRewardAdEvent())
            }
        // The sign event is posted at once and does not wait for the log callback.
        if (rewardSigin) {
            EventBus.getDefault().post(WelfareDayActiveSignEvent())
        }
        // The loading dialog is closed on exchange here and on fetch failure below; the other
        // callbacks leave it open.
        if (loadingDialog?.isShowing == true) {
            loadingDialog.dismiss()
        }
    }

    override fun onAbortWatch() {
        AdLog.d("【激励广告】一请onAbortWatch")
    }

    override fun onFetchedFailure() {
        AdLog.d("【激励广告】一请onFetchedFailure")
        YQAdSdk.showToastRewardInfo(false, false)
        if (loadingDialog?.isShowing == true) {
            loadingDialog.dismiss()
        }
    }

    override fun onFetchedSuccess() {
        AdLog.d("【激励广告】一请onFetchedSuccess")
    }

    override fun onPlayNextAd() {
        AdLog.d("【激励广告】一请onPlayNextAd")
        // This chains requests until the slots run out. For example, starting with 3 slots leads
        // to requests with 2 and then 1, and the listener holding 1 stops.
        if (remainSlotCount > 1) {
            // 用剩余的广告位请求下一条激励广告
            dialog.requestYQRewardAd(remainSlotCount - 1, type, rewardSigin)
        }
    }

    override fun onWatchedSuccess(adInfo: AdInfo, canExchange: Boolean) {
        AdLog.d("【激励广告】一请onWatchedSuccess：$adInfo")
        YQAdSdk.showToastRewardInfo(true, false)
    }

    override fun queryReward(adInfo: AdInfo) {
        AdLog.d("【激励广告】一请时查询二请礼物数据 queryReward：$adInfo")
        val params = HashMap<String, String>()
        params["type"] = type.toString()
        val url = "http://portal.example/avg-portal-api/welfare/mission/$type"
        // The response goes to a separate callback, which gives the mission's coin amount to the
        // SDK.
        OkHttpManager.getInstance().getAsyn(url, params, WelfareCenterDayActiveDialogNewRequestYQRewardAdQueryReward())
    }

    override fun showLoading() {
        AdLog.d("【激励广告】一请showLoading")
    }
}
