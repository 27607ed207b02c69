/*
 * Shows a centred, full-width dialog on a transparent background with a points amount taken from
 * the data bean and one button for an extra video reward. onCreate builds everything when the
 * dialog is first shown, so the Activity, bean and Callback must all be given to the constructor.
 * Tapping the enabled button calls Callback.reward and then closes the dialog, while the close
 * icon only closes it. A negative adBonus turns the button into a disabled "come back tomorrow"
 * label instead.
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

class WelfareSleepTaskDialog : Dialog {
    private val mData: WelfareTypeBean.DataBean
    private val mCallback: Callback
    private val mContext: Activity
    var mInflater: LayoutInflater? = null

    constructor(mContext: Activity, mData: WelfareTypeBean.DataBean, mCallback: Callback) : super(mContext) {
        this.mCallback = mCallback
        this.mContext = mContext
        this.mData = mData
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Title removal has to come before setContentView, because Android rejects window feature
        // requests once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.welfare_box_dialog_layout)
        val closeBut = findViewById<ImageView>(R.id.close)
        val boxPoint = findViewById<TextView>(R.id.box_point)
        val boxVideoReward = findViewById<TextView>(R.id.box_video_reward)
        mContext.windowManager.defaultDisplay
        val window = window
        window?.setGravity(Gravity.CENTER)
        window?.setBackgroundDrawableResource(android.R.color.transparent)
        // The width change only takes effect when the attributes are assigned back to the window
        // on the next line.
        val lp = window?.attributes
        lp?.width = ViewGroup.LayoutParams.MATCH_PARENT
        window?.attributes = lp
        closeBut.setOnClickListener { dismiss() }
        // The leading empty string makes this string concatenation, so a yqCoin of 30 displays as
        // "30积分".
        boxPoint.text = "" + mData.yqCoin + "积分"
        // Only negative values disable the button; an adBonus of 0 takes the else branch and reads
        // "看视频最高再领0积分".
        if (mData.adBonus < 0) {
            boxVideoReward.text = "明天再来"
            boxVideoReward.isEnabled = false
            boxVideoReward.setBackgroundResource(R.drawable.bg_cc_color_radius_20)
        } else {
            boxVideoReward.text = "看视频最高再领" + mData.adBonus + "积分"
        }
        // The listener is attached in both branches, but a disabled view does not deliver clicks,
        // so reward fires only when adBonus is not negative.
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
     * Implemented by the caller, which gets reward once per tap on the enabled button, just before
     * the dialog dismisses.
     */
    interface Callback {
        fun reward()
    }

}
