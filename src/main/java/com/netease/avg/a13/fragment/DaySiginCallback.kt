/*
 * Copies a fetched welfare mission's fields into the dialog's mData, then redraws the dialog on
 * the main thread. DaySiginSuccess starts this request after a sign-in. A null bean or missing
 * data skips the copy, but the redraw still runs.
 */
package com.netease.avg.a13.fragment

import com.netease.avg.a13.bean.WelfareTypeBean
import com.netease.avg.a13.net.ResultCallback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class DaySiginCallback(private val dialog: WelfareCenterDayActiveDialogNew) : ResultCallback<WelfareTypeBean>() {
    override fun onResponse(bean: WelfareTypeBean?) {
        if (bean != null && bean.data != null) {
            val dataBean = bean.data
            dialog.mData.name = dataBean.name
            dialog.mData.status = dataBean.status
            dialog.mData.tip = dataBean.tip
            dialog.mData.yqCoin = dataBean.yqCoin
            dialog.mData.yqCoinTip = dataBean.yqCoinTip
            dialog.mData.leftTime = dataBean.leftTime
            dialog.mData.adBonus = dataBean.adBonus
            dialog.mData.bar = dataBean.bar
            dialog.mData.nextYqCoin = dataBean.nextYqCoin
            dialog.mData.curStageAmount = dataBean.curStageAmount
            dialog.mData.mustGetCYCoin = dataBean.mustGetCYCoin
        }
        // The redraw is launched on Dispatchers.Main so that refreshView changes the views on the
        // UI thread. It is skipped if the dialog has closed in the meantime.
        GlobalScope.launch(Dispatchers.Main) {
            // 不在显示状态，直接return
            if (!dialog.isShowing) {
                return@launch
            }
            dialog.refreshView(true)
        }
    }

    override fun onFailure(info: String) {
    }
}
