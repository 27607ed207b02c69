/*
 * Updates the daily sign-in dialog after a sign-in succeeds. It notifies the callback and toasts
 * the points earned. It then switches the buttons based on whether the sign-in came from an ad.
 * Finally it reloads the mission and requests fresh mission data, which DaySiginCallback writes
 * into mData.
 */
package com.netease.avg.a13.fragment

import android.view.View
import com.netease.avg.a13.bean.GetWelfareResultBean
import com.netease.avg.a13.bean.WelfareListBean
import com.netease.avg.a13.net.OkHttpManager
import com.netease.avg.a13.util.ToastUtil

suspend fun WelfareCenterDayActiveDialogNew.daySiginSuccess(
    response: GetWelfareResultBean, isFromAd: Boolean,
    autoReward: Boolean, listBean: WelfareListBean.DataBean
) {
    // 不在显示状态，直接return
    if (!this.isShowing) {
        return
    }
    mCallback?.sigin()
    ToastUtil.getInstance().toast("签到成功 + " + response.data.yqCoin + " 积分")

    // The coin toast needs both a nonzero mustGetCYCoin and curStageAmount of at least 6. For
    // example, stage 5 shows no coin toast even when coins were granted.
    if (response.data.mustGetCYCoin != 0 && this.mData.curStageAmount >= 6) {
        ToastUtil.getInstance().toast("恭喜获得" + response.data.mustGetCYCoin + "次元币")
    }
    mTextTodayTip.visibility = View.VISIBLE
    // After an ad sign-in, the button stays visible and only closes the dialog. Otherwise both
    // buttons are hidden.
    if (isFromAd) {
        hasSignIn = true
        mSiginInBtn.text = "已签到"
        mSiginInBtn.setOnClickListener(View.OnClickListener {
            dismiss()
        })
    } else {
        mSiginInBtn.visibility = View.GONE
        mSiginRewardBtn.visibility = View.GONE
    }
    if (autoReward) {
        mCallback!!.reward()
    }

    loadMissionRefreshOnly()
    val arrayValue: MutableMap<String, String> = HashMap()
    arrayValue["type"] = listBean.type.toString()
    val url = "http://portal.example/avg-portal-api/welfare/mission/" + listBean.type
    OkHttpManager.getInstance().getAsyn(url, arrayValue, DaySiginCallback(this))
}
