/*
 * Reuses the box dialog layout to show a walking-task reward: the points figure comes from a
 * separate constructor argument, while the bean only decides the video-bonus button. The
 * constructor stores the bean, amount and Callback, and onCreate fills the views when the dialog
 * first shows. Tapping the enabled button calls Callback.reward and then dismisses, while the
 * close icon only dismisses. An adBonus of zero or less disables the button and shows "come back
 * tomorrow".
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
import com.netease.avg.a13.bean.WelfareTypeBean

class WelfareWalkTaskDialog : Dialog {
    private val mData: WelfareTypeBean.DataBean
    /**
     * Used for the points label in place of any amount in mData, so the caller decides which
     * figure appears.
     */
    private val mYqCoin: Int
    private val mCallback: Callback
    private val mContext: Activity
    var mInflater: LayoutInflater? = null

    constructor(mContext: Activity, mData: WelfareTypeBean.DataBean, mYqCoin: Int, mCallback: Callback) : super(mContext) {
        this.mCallback = mCallback
        this.mContext = mContext
        this.mData = mData
        this.mYqCoin = mYqCoin
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Title removal must come before the layout is set, per Android's window feature rule.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.welfare_box_dialog_layout)
        val closeBut = findViewById<ImageView>(R.id.close)
        val boxPoint = findViewById<TextView>(R.id.box_point)
        val boxVideoReward = findViewById<TextView>(R.id.box_video_reward)
        mContext.windowManager.defaultDisplay
        val window = window
        window?.setGravity(Gravity.CENTER)
        window?.setBackgroundDrawableResource(android.R.color.transparent)
        // The MATCH_PARENT width takes effect only when the attributes are written back.
        val lp = window?.attributes
        lp?.width = ViewGroup.LayoutParams.MATCH_PARENT
        window?.attributes = lp
        closeBut.setOnClickListener { dismiss() }
        // The empty string forces string concatenation, so 15 becomes "15积分".
        boxPoint.text = "" + mYqCoin + "积分"
        // Here zero also counts as no bonus: adBonus 0 shows the disabled "明天再来" label, while 20
        // shows "看视频最高再领20积分".
        if (mData.adBonus <= 0) {
            boxVideoReward.text = "明天再来"
            boxVideoReward.isEnabled = false
            boxVideoReward.setBackgroundResource(R.drawable.bg_cc_color_radius_20)
        } else {
            boxVideoReward.text = "看视频最高再领" + mData.adBonus + "积分"
        }
        // Attached in either case, but a disabled view does not deliver clicks, so reward only
        // fires when adBonus is positive.
        boxVideoReward.setOnClickListener {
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

    /**
     * The caller implements this to start the video reward, and it is called just before the
     * dialog dismisses.
     */
    interface Callback {
        fun reward()
    }

}
