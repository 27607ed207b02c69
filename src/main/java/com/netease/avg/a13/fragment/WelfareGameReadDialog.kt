/*
 * Shows the points just claimed for reading a game and offers a button to watch a video for extra
 * points. The button's text and state come from mData.adBonus. Tapping the enabled button calls
 * the caller's reward() and then dismisses; the close icon only dismisses.
 */
package com.netease.avg.a13.fragment

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import android.widget.TextView

import com.netease.avg.a13.R
import com.netease.avg.a13.bean.WelfareListBean

class WelfareGameReadDialog(private val mContext: Activity, private val mData: WelfareListBean.DataBean, private val mCallback: Callback, private val claimYqCoin: Int) : Dialog(mContext) {
    var mInflater: LayoutInflater? = null
    interface Callback {
        fun reward()
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.welfare_read_game_dialog_layout)
        val close = findViewById<ImageView>(R.id.close)
        val point = findViewById<TextView>(R.id.box_point)
        val videoReward = findViewById<TextView>(R.id.box_video_reward)
        val wm = mContext.windowManager
        val d = wm.defaultDisplay
        window?.setGravity(Gravity.CENTER)
        window?.setBackgroundDrawableResource(android.R.color.transparent)
        val lp = window?.attributes
        lp?.width = ViewGroup.LayoutParams.MATCH_PARENT
        window?.attributes = lp
        close.setOnClickListener { dismiss() }
        // claimYqCoin is shown as given, e.g. 15 becomes "15积分".
        point.text = "${claimYqCoin}积分"
        // Example: adBonus 20 shows "看视频最高再领20积分"; -1 shows "明天再来", greys the button and disables
        // it so taps no longer reach its click listener. An adBonus of 0 still enables the button
        // and offers 0 points.
        if (mData.adBonus < 0) {
            videoReward.text = "明天再来"
            videoReward.isEnabled = false
            videoReward.setBackgroundResource(R.drawable.bg_cc_color_radius_20)
        } else videoReward.text = "看视频最高再领${mData.adBonus}积分"
        // reward() runs before dismiss(), so the caller acts while the dialog is still attached.
        videoReward.setOnClickListener {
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
}
