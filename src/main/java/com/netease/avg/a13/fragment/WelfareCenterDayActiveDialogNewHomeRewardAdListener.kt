/*
 * Handles the ad SDK's rewarded-video callbacks for one welfare mission type. Most callbacks only
 * log; a failed fetch and a reward exchange also close the loading dialog if it is showing. A
 * reward exchange reports the ad show to the server, writes the credited coin count into
 * saveYqCoin (a one-element array shared with the caller), and posts events. When the SDK asks for
 * another ad, the listener re-requests through the home dialog with one fewer remaining slot.
 */
package com.netease.avg.a13.fragment

import org.greenrobot.eventbus.EventBus
import com.netease.avg.a13.bean.WelfareTypeBean
import com.netease.avg.a13.event.GetYcyRewardAdEvent
import com.netease.avg.a13.event.WelfareDayActiveSignEvent
import com.netease.avg.a13.manager.A13LogManager
import com.netease.avg.a13.net.OkHttpManager
import com.netease.avg.a13.net.ResultCallback
import com.netease.avg.sdk.view.LoadingDialog
import com.netease.yq.common.adsdk.YQAdSdk
import com.netease.yq.common.adsdk.ad.AdInfo
import com.netease.yq.common.adsdk.tools.log.AdLog

import java.util.HashMap

internal class WelfareCenterDayActiveDialogNewHomeRewardAdListener(
    private val type: Int,
    private val finalPlacementId: String,
    private val finalScenario: String,
    private val rewardSigin: Boolean,
    private val loadingDialog: LoadingDialog?,
    private val saveYqCoin: IntArray,
    private val remainSlotCount: Int,
    private val home: WelfareCenterDayActiveDialogNewHome
) : YQAdSdk.OnYQRewardAdListener {
    override fun onPlayNextAd() {
        AdLog.d("【激励广告】一请onPlayNextAd")
        // Each chained request lowers the slot count by one: starting at 3, the chain requests
        // with 2 and then 1, and a listener holding 1 requests nothing more.
        if (remainSlotCount > 1) {
            home.requestYQRewardAd(remainSlotCount - 1, type, rewardSigin)
        }
    }

    override fun showLoading() {
        AdLog.d("【激励广告】一请showLoading")
    }

    override fun dismissLoading() {
        AdLog.d("【激励广告】一请dismissLoading1")
    }

    override fun onWatchedSuccess(adInfo: AdInfo, hasPlayNext: Boolean) {
        AdLog.d("【激励广告】一请onWatchedSuccess：$adInfo")
        YQAdSdk.showToastRewardInfo(true, false)
    }

    override fun onAbortWatch() {
        AdLog.d("【激励广告】一请onAbortWatch")
    }

    override fun onFetchedSuccess() {
        AdLog.d("【激励广告】一请onFetchedSuccess")
    }

    override fun onFetchedFailure() {
        AdLog.d("【激励广告】一请onFetchedFailure")
        YQAdSdk.showToastRewardInfo(false, false)
        if (loadingDialog != null && loadingDialog.isShowing) {
            loadingDialog.dismiss()
        }
    }

    override fun exchangeReward(adInfo: AdInfo) {
        AdLog.d("【激励广告】一请exchangeReward：$adInfo")
        // The reported price is bid price times bid factor as BigDecimal, e.g. 2.5 × 1.2 gives
        // "3.00"; if either value is null, an empty string is sent.
        val price =
            if (adInfo.bidPrice == null || adInfo.bidFactor == null) "" else adInfo.bidPrice.multiply(
                adInfo.bidFactor
            ).toPlainString()
        A13LogManager.getInstance().logWelfareAdShow(
            3,
            type,
            finalPlacementId,
            adInfo.adType,
            "" + adInfo.adSource,
            finalScenario,
            price
        ) { coinNumber, _ ->
            saveYqCoin[0] = coinNumber
            // A negative coinNumber skips the SDK's success notice, but it is still stored in
            // saveYqCoin and the refresh event is still posted.
            if (coinNumber >= 0) {
                YQAdSdk.hasExchangeRewardSuccess(false, coinNumber, "积分")
            }
            EventBus.getDefault().post(GetYcyRewardAdEvent())
        }
        // Posted here rather than inside the logging callback, so the sign event does not depend
        // on the server's answer.
        if (rewardSigin) {
            EventBus.getDefault().post(WelfareDayActiveSignEvent())
        }
        if (loadingDialog != null && loadingDialog.isShowing) {
            loadingDialog.dismiss()
        }
    }

    /**
     * Fetches the mission data for the same type and hands its yqCoin to the SDK as the reward
     * shown for the next ad.
     */
    override fun queryReward(adInfo: AdInfo) {
        AdLog.d("【激励广告】一请时查询二请礼物数据queryReward：$adInfo")
        val params: MutableMap<String, String> = HashMap()
        params["type"] = type.toString()
        OkHttpManager.getInstance().getAsyn(
            "http://api.example/avg-portal-api/welfare/mission/$type",
            params,
            object : ResultCallback<WelfareTypeBean?>() {
                override fun onResponse(welfareTypeBean: WelfareTypeBean?) {
                    if (welfareTypeBean != null && welfareTypeBean.data != null) {
                        YQAdSdk.setNextDataForYCY(welfareTypeBean.data.yqCoin, "积分")
                    }
                }

                // On failure the SDK's next reward data is not updated and nothing is shown to the
                // user.
                override fun onFailure(s: String) {}
            }
        )
    }
}
