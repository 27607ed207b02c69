/*
 * Applies a successful welfare sign-in response to the day-active dialog's views. For non-ad
 * sign-ins, it then reloads that mission's data from the server. Callers build it with the
 * response and flags, then call handle, which does nothing if the dialog is no longer showing. The
 * ad path marks the dialog as signed in and turns the reward button into an offer for the extra ad
 * bonus. The normal path hides both buttons, may reward and dismiss, then copies fresh mission
 * fields into the dialog's shared mData before redrawing on the main thread.
 */
package com.netease.avg.a13.fragment

import android.view.View
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import com.netease.avg.a13.bean.GetWelfareResultBean
import com.netease.avg.a13.bean.WelfareListBean
import com.netease.avg.a13.bean.WelfareTypeBean
import com.netease.avg.a13.net.OkHttpManager
import com.netease.avg.a13.net.ResultCallback
import com.netease.avg.a13.util.ToastUtil
import java.util.HashMap

class SignInResultHandler(
    private val dialog: WelfareCenterDayActiveDialog,
    private val response: GetWelfareResultBean,
    private val isFromAd: Boolean,
    private val autoReward: Boolean,
    private val dismiss: Boolean,
    private val listBean: WelfareListBean.DataBean
) {

    fun handle() {
        // Returning early means a response that arrives after the dialog has closed changes no
        // views.
        if (!dialog.isShowing) return

        ToastUtil.getInstance().toast("\u7b7e\u5230\u6210\u529f + ${response.data.yqCoin} \u79ef\u5206")
        dialog.mLlPointTip.visibility = View.VISIBLE
        dialog.mPointTipTitle.text = "\u7b7e\u5230\u6210\u529f"
        dialog.mTipPointNum.text = "+${response.data.yqCoin}"
        dialog.mImgTodayTip.visibility = View.GONE
        dialog.mTextTodayTip.visibility = View.GONE

        // The ad path keeps the buttons visible for a second claim, while the normal path hides
        // them.
        if (isFromAd) {
            handleAdSignIn()
        } else {
            handleNormalSignIn()
        }
    }

    private fun handleAdSignIn() {
        dialog.hasSignIn = true
        dialog.mSiginInBtn.text = "\u5df2\u7b7e\u5230"
        dialog.mSiginInBtn.isEnabled = false

        // A negative adBonus is shown as zero; for example, adBonus -1 gives the zero text and
        // adBonus 20 gives the text with 20.
        dialog.mSiginRewardBtn.text = if (dialog.mData.adBonus >= 0) {
            "\u70b9\u51fb\u518d\u9886${dialog.mData.adBonus}\u79ef\u5206"
        } else {
            "\u70b9\u51fb\u518d\u98860\u79ef\u5206"
        }
    }

    private fun handleNormalSignIn() {
        dialog.mSiginInBtn.visibility = View.GONE
        dialog.mSiginRewardBtn.visibility = View.GONE

        // Dismissing here does not stop the refresh below, and its redraw checks isShowing first.
        if (autoReward) {
            dialog.mCallback.reward()
            dialog.dismiss()
        }

        if (dismiss) {
            dialog.dismiss()
        }

        // 更新数据并刷新视图
        refreshViewData()
    }

    private fun refreshViewData() {
        val param2 = HashMap<String, String>()
        param2["type"] = listBean.type.toString()
        val url2 = "http://api.example/avg-portal-api/welfare/mission/" + listBean.type
        OkHttpManager.getInstance()
            .getAsyn(url2, param2, object : ResultCallback<WelfareTypeBean>() {
                override fun onResponse(response: WelfareTypeBean?) {
                    // Fields are copied only when both response and its data are non-null, but the
                    // redraw below is queued either way.
                    if (response != null && response.data != null) {
                        dialog.mData.name = response.data.name
                        dialog.mData.status = response.data.status
                        dialog.mData.tip = response.data.tip
                        dialog.mData.yqCoin = response.data.yqCoin
                        dialog.mData.yqCoinTip = response.data.yqCoinTip
                        dialog.mData.leftTime = response.data.leftTime
                        dialog.mData.adBonus = response.data.adBonus
                        dialog.mData.bar = response.data.bar
                        dialog.mData.nextYqCoin = response.data.nextYqCoin
                        dialog.mData.curStageAmount = response.data.curStageAmount
                    }

                    // The redraw is posted to Dispatchers.Main and rechecks isShowing, since the
                    // dialog can close before it runs.
                    GlobalScope.launch(Dispatchers.Main) {
                        if (!dialog.isShowing) return@launch
                        dialog.refreshView(true)
                    }
                }

                override fun onFailure(info: String) {
                }
            })
    }
}
