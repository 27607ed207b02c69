/*
 * Sets up the reward button from the loaded mission status, then redraws the view.
 */
package com.netease.avg.a13.fragment

import android.view.View

/**
 * 任务数据加载完成后更新看视频按钮并刷新界面
 */
fun WelfareCenterDayActiveDialogNewHome.loadMissionUpdate() {
    if (!isShowing) {
        return
    }
    // Status 0 renders the ad view; any other status sets firstOpenSign and wires the button to a
    // reward ad.
    if (mData.status == 0) {
        firstOpenSign = false
        renderAdView()
    } else {
        firstOpenSign = true
        // 显示看视频领取更多按钮
        mSiginRewardBtn.setText("看视频领更多积分")
        mSiginRewardBtn.setOnClickListener(View.OnClickListener {
            // 请求激励视频
            requestYQRewardAd(1, 1, false)
            // The dialog stays open after the request only when mNeedShowGoExchange is true.
            if (!mNeedShowGoExchange) {
                dismiss()
            }
        })
    }
    // 刷新界面
    refreshView(true)
}
