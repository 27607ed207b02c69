/*
 * Shows a box reward dialog with the item's `yqCoin` amount and a button that offers extra points
 * for watching a video, using the values in `WelfareListBean.DataBean`. A negative `adBonus` turns
 * the button into a disabled, grey "come back tomorrow" state. Clicking the button calls
 * `Callback.reward` and then dismisses the dialog, while the close icon only dismisses it.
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

class WelfareBoxDialog(private val mContext: Activity, private val mData: WelfareListBean.DataBean, private val mCallback: Callback) : Dialog(mContext) {
    var mInflater: LayoutInflater? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.welfare_box_dialog_layout)
        val close: ImageView = findViewById(R.id.close)
        val boxPoint: TextView = findViewById(R.id.box_point)
        val boxReward: TextView = findViewById(R.id.box_video_reward)
        mContext.windowManager.defaultDisplay
        if (window != null) {
            window!!.setGravity(Gravity.CENTER)
        }
        if (window != null) {
            window!!.setBackgroundDrawableResource(android.R.color.transparent)
        }
        val lp =
                if (window != null) window!!.attributes else null
        lp?.width = WindowManager.LayoutParams.MATCH_PARENT
        if (window != null) {
            window!!.attributes = lp
        }
        close.setOnClickListener { dismiss() }
        // `yqCoin` is shown as it is, so a negative value appears with its sign.
        boxPoint.text = mData.yqCoin.toString() + "积分"
        // Only negative values disable the button: for example, `adBonus` -1 shows the disabled
        // text, while 0 still shows an enabled offer of 0 points.
        if (mData.adBonus < 0) {
            boxReward.text = "明天再来"
            boxReward.isEnabled = false
            boxReward.setBackgroundResource(R.drawable.bg_cc_color_radius_20)
        } else {
            boxReward.text = "看视频最高再领" + mData.adBonus + "积分"
        }
        // The listener is attached in both cases, but a disabled view does not deliver clicks, so
        // `reward` fires only when `adBonus` >= 0.
        boxReward.setOnClickListener {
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
