/*
 * Tells the user how many points are waiting to be claimed and, when the open button is tapped,
 * fetches the welfare mission list to decide whether an ad can be offered. onCreate builds the
 * highlighted text from mBar.yqCoin, and the button calls loadWelfareMission. That method's
 * network callback moves to the main thread and checks that the dialog is still showing. It then
 * either calls callback.onOpenAd, or shows an ended-activity toast and dismisses the dialog.
 */
package com.netease.avg.a13.fragment

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.Window
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.TextView

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import com.netease.avg.a13.R
import com.netease.avg.a13.bean.WelfareListBean
import com.netease.avg.a13.net.OkHttpManager
import com.netease.avg.a13.net.ResultCallback
import com.netease.avg.a13.util.ToastUtil

class WelfareLuckybagRewardDialog(private val mContext: Activity, private val mBar: WelfareListBean.Bar, internal val callback: WelfareLuckybagRewardDialog.Callback) : Dialog(mContext) {

    var mInflater: LayoutInflater? = null

    /**
     * Sends a GET with an empty parameter map. Only a non-null response with a non-null mission
     * list leads to any UI work, and onFailure does nothing, so the dialog stays open after a
     * failed request.
     */
    private fun loadWelfareMission() {
        val map = HashMap<String, String>()
        OkHttpManager.getInstance().getAsyn("http://portal.example/avg-portal-api/welfare/mission", map, object : ResultCallback<WelfareListBean>() {
            override fun onResponse(data: WelfareListBean?) {
                if (data != null && data.data != null && data.data.missions != null) {
                    // UI work is launched on Dispatchers.Main, and the isShowing check skips it if
                    // the user closed the dialog while the request was in flight.
                    GlobalScope.launch(Dispatchers.Main) {
                        if (!isShowing) {
                            return@launch
                        }
                        var hasAd = false
                        for (mission in data.data.missions) {
                            // The first non-null mission of type 13 triggers onOpenAd once and
                            // ends the loop, and the dialog stays open in that case; if no such
                            // mission exists, the toast and dismiss follow.
                            if (mission != null && mission.type == 13) {
                                hasAd = true
                                callback.onOpenAd()
                                break
                            }
                        }
                        if (!hasAd) {
                            ToastUtil.getInstance().toast("本期活动已结束")
                            dismiss()
                        }
                    }
                }
            }

            override fun onFailure(info: String) {

            }
        })
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.lucky_bag_reward_dialog_layout)
        val top_tip = findViewById<TextView>(R.id.top_tip)
        val open_reward_btn = findViewById<TextView>(R.id.open_reward_btn)
        val close_layout = findViewById<FrameLayout>(R.id.close_layout)

        val d = mContext.windowManager.defaultDisplay
        window?.setGravity(Gravity.CENTER)
        window?.setBackgroundDrawableResource(android.R.color.transparent)
        val p = window?.attributes  // 获取对话框当前的参数值
        p?.width = WindowManager.LayoutParams.MATCH_PARENT
        window?.attributes = p                      //设置生效

        var content: String
        var yqCoin: String
        // A zero or negative count is shown as 0, so the digits that the spans measure are always
        // the ones placed in the text.
        if (mBar.yqCoin > 0) {
            content = "您的" + mBar.yqCoin + "积分待领取"
            yqCoin = mBar.yqCoin.toString() + ""
        } else {
            content = "您的0积分待领取"
            yqCoin = 0.toString() + ""
        }
        val spannableString = SpannableString(content)
        // Both spans start at index 2, after the two leading characters, and the colour span also
        // covers the two-character points label. With yqCoin 150 the text is "您的150积分待领取", so the
        // colour covers 2..7 ("150积分") and the double size covers 2..5 ("150").
        spannableString.setSpan(ForegroundColorSpan(Color.parseColor("#F4607C")),  2, 2 + yqCoin.length + 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannableString.setSpan(RelativeSizeSpan(2f), 2, 2 + yqCoin.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        top_tip.text = spannableString
        close_layout.setOnClickListener {
            dismiss()
        }
        open_reward_btn.setOnClickListener {
            loadWelfareMission()
        }
    }

    override fun dismiss() {
        super.dismiss()
    }

    override fun show() {
        super.show()
    }

    interface Callback {
        fun onOpenAd()
    }
}
