/*
 * Shows a centred, full-width, untitled dialog announcing how many points were won, using the
 * amount passed to the constructor. The whole job happens in onCreate, which only fills in the
 * single text view. No click listeners are attached, so closing it is left to Dialog's own cancel
 * handling or to the caller calling dismiss.
 */
package com.netease.avg.a13.fragment

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView
import com.netease.avg.a13.R

class WelfareVideoRewardDialog : Dialog {
    /**
     * Inserted as given into the message, so 50 reads "恭喜获得50积分".
     */
    private val mYqCoin: Int
    private val mContext: Activity
    var mInflater: LayoutInflater? = null

    constructor(mContext: Activity, mYqCoin: Int) : super(mContext) {
        this.mContext = mContext
        this.mYqCoin = mYqCoin
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Has to precede setContentView, or Android throws when the feature is requested.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.welfare_video_reward_dialog_layout)
        val rewardPoint = findViewById<TextView>(R.id.reward_point)
        mContext.windowManager.defaultDisplay
        val window = window
        window?.setGravity(Gravity.CENTER)
        window?.setBackgroundDrawableResource(android.R.color.transparent)
        // The width only changes once the modified attributes are assigned back to the window.
        val lp = window?.attributes
        lp?.width = ViewGroup.LayoutParams.MATCH_PARENT
        window?.attributes = lp
        rewardPoint.text = "恭喜获得" + mYqCoin + "积分"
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
