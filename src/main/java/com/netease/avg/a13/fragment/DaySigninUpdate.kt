/*
 * Updates the daily sign-in dialog after a sign-in result arrives. It shows reward toasts and
 * rewires both buttons depending on whether the sign-in came from an ad. It then reloads missions
 * and fetches this mission's details over HTTP. Those fields are copied into mData before the view
 * is redrawn on the main thread.
 */
package com.netease.avg.a13.fragment

import android.view.View
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import org.greenrobot.eventbus.EventBus
import com.netease.avg.a13.bean.GetWelfareResultBean
import com.netease.avg.a13.bean.WelfareListBean
import com.netease.avg.a13.bean.WelfareTypeBean
import com.netease.avg.a13.net.OkHttpManager
import com.netease.avg.a13.net.ResultCallback
import com.netease.avg.a13.util.ToastUtil
import com.netease.avg.sdk.event.SdkJumpWelfareEvent

/**
 * 签到成功后更新弹窗按钮，并重新拉取任务数据刷新界面
 */
fun WelfareCenterDayActiveDialogNewHome.daySigninUpdate(
    response: GetWelfareResultBean,
    isFromAd: Boolean, autoReward: Boolean, listBean: WelfareListBean.DataBean
) {
    // Returns early once the dialog is closed, so no toast, button change or request happens for a
    // hidden dialog.
    if (!isShowing) {
        return
    }
    ToastUtil.getInstance().toast("签到成功 + " + response.data.yqCoin + " 积分")
    // mData still holds the values from before the refresh below. The coin toast needs both a
    // nonzero mustGetCYCoin and a curStageAmount of at least 6; for example, 5 shows only the
    // points toast.
    if (response.data.mustGetCYCoin != 0 && mData.curStageAmount >= 6) {
        ToastUtil.getInstance().toast("恭喜获得" + response.data.mustGetCYCoin + "次元币")
    }
    mTextTodayTip.setVisibility(View.VISIBLE)
    if (isFromAd) {
        hasSignIn = true
        mSiginInBtn.setText("去福利中心兑换")
        mSiginInBtn.setOnClickListener(View.OnClickListener {
            EventBus.getDefault()
                .post(SdkJumpWelfareEvent())
            dismiss()
        })
        // Only a negative bonus falls back to the generic label; a bonus of 0 shows a label with 0
        // points.
        if (mEcpmSingleAdBonus >= 0) {
            mSiginRewardBtn.setText("点击再领" + mEcpmSingleAdBonus + "积分")
        } else {
            mSiginRewardBtn.setText("看视频领更多积分")
        }
    } else {
        mSiginInBtn.setVisibility(View.GONE)
        mSiginRewardBtn.setVisibility(View.GONE)
    }
    if (autoReward) {
        // 请求一次签到奖励广告
        requestYQRewardAd(mData.leftTimes, mData.type, false)
        // 刷新任务状态
        loadWelfareMission()
    }
    loadWelfareMission()
    val map: MutableMap<String, String> =
        HashMap()
    // The type is sent both as a query parameter and as the last path segment of the URL.
    map["type"] = listBean.getType().toString()
    val urlAppId =
        "http://portal.example/avg-portal-api/welfare/mission/" + listBean.getType()
    OkHttpManager.getInstance().getAsyn(
        urlAppId, map, object : ResultCallback<WelfareTypeBean?>() {
            override fun onResponse(response: WelfareTypeBean?) {
                // A null response or null data leaves mData untouched, but the view is still
                // refreshed below.
                if (response != null && response.data != null) {
                    val bean = response.data
                    mData.name = bean.name
                    mData.status = bean.status
                    mData.tip = bean.tip
                    mData.yqCoin = bean.yqCoin
                    mData.yqCoinTip = bean.yqCoinTip
                    mData.leftTime = bean.leftTime
                    mData.adBonus = bean.adBonus
                    mData.bar = bean.bar
                    mData.nextYqCoin = bean.nextYqCoin
                    mData.curStageAmount = bean.curStageAmount
                    mData.mustGetCYCoin = bean.mustGetCYCoin
                }
                // 切回主线程刷新界面
                GlobalScope.launch(Dispatchers.Main) {
                    // Checked again because the dialog may be dismissed while the request is in
                    // flight.
                    if (isShowing) {
                        refreshView(true)
                    }
                    Unit
                }
            }

            // Failures are ignored, so mData and the view keep their earlier state.
            override fun onFailure(info: String) {}
        })
}
