/*
 * After an ad error, resets the reward button so that a click requests a new reward ad and closes
 * the dialog.
 */
package com.netease.avg.a13.fragment

import android.view.View

suspend fun WelfareCenterDayActiveDialogNew.refreshAdError() {
    // 不在显示状态，直接return
    if (!this.isShowing) {
        return
    }
    mSiginRewardBtn.setOnClickListener(View.OnClickListener { v: View? ->
        requestYQRewardAd(1, 1, false)
        dismiss()
    })
    mSiginRewardBtn.text = "看视频领更多积分"
}
