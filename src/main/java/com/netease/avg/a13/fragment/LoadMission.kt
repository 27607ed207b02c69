/*
 * Status 0 renders the ad view. Any other status makes the reward button request a reward ad and
 * close the dialog. firstOpenSign records which branch ran, and the view is refreshed either way.
 */
package com.netease.avg.a13.fragment

import android.view.View

suspend fun WelfareCenterDayActiveDialogNew.loadMission() {

    // 不在显示状态，直接return
    if (!this.isShowing) {
        return
    }
    if (mData.status == 0) {
        // 未签到
        firstOpenSign = false
        renderAdView()
    } else {
        firstOpenSign = true
        mSiginRewardBtn.text = "看视频领更多积分"
        mSiginRewardBtn.setOnClickListener(View.OnClickListener { v: View? ->
            requestYQRewardAd(
                1, 1, false
            )
            dismiss()
        })
    }
    refreshView(true)
}
