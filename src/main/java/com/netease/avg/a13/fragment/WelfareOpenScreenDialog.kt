/*
 * Shows the points earned from opening the box, along with an optional watch-video bonus offer.
 * onCreate fills box_point from mData.yqCoin. When mData.adBonus is -1, the video button is greyed
 * out, disabled and given a come-back-tomorrow text; otherwise it advertises the bonus amount. A
 * tap on the enabled button calls mCallback.reward() and then dismisses, so the caller starts the
 * reward flow as the dialog closes.
 */
package com.netease.avg.a13.fragment

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView

import com.netease.avg.a13.R
import com.netease.avg.a13.bean.WelfareListBean

class WelfareOpenScreenDialog(private val mContext: Activity, private val mData: WelfareListBean.DataBean, private val mCallback: Callback) : Dialog(mContext) {

    var mInflater: LayoutInflater? = null

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.welfare_open_screen_dialog_layout)
        val close = findViewById<ImageView>(R.id.close)
        val box_point = findViewById<TextView>(R.id.box_point)
        val box_video_reward = findViewById<TextView>(R.id.box_video_reward)

        val d = mContext.windowManager.defaultDisplay
        window?.setGravity(Gravity.CENTER)
        window?.setBackgroundDrawableResource(android.R.color.transparent)
        val p = window?.attributes  // 获取对话框当前的参数值
        p?.width = WindowManager.LayoutParams.MATCH_PARENT
        window?.attributes = p                      //设置生效
        close.setOnClickListener {
            dismiss()
        }
        box_point.text = mData.yqCoin.toString() + "积分"
        // Only -1 means no bonus is available; any other value, including 0, is shown as the
        // maximum number of extra points. For example, adBonus 30 shows "看视频最高再领30积分".
        if (mData.adBonus != -1) {
            box_video_reward.text = "看视频最高再领" + mData.adBonus + "积分"
        } else {
            box_video_reward.text = "明日再来"
            box_video_reward.setBackgroundResource(R.drawable.bg_cc_color_radius_20)
            // A disabled view does not deliver clicks to the listener set below, so reward() is
            // reached only when a bonus is offered.
            box_video_reward.isEnabled = false
        }
        box_video_reward.setOnClickListener {
            mCallback.reward()
            dismiss()
        }
    }

    override fun dismiss() {
        super.dismiss()
    }

    override fun show() {
        super.show()
    }

    interface Callback {
        fun reward()
    }
}
