/*
 * Shows the points won in a lottery draw, with the number drawn larger than the unit, and offers
 * watching a video for another draw. The video button calls the caller's reward() and then
 * dismisses. The claim-only button and the close icon both just dismiss, without notifying the
 * caller.
 */
package com.netease.avg.a13.fragment

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.RelativeSizeSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import android.widget.TextView

import com.netease.avg.a13.R
import com.netease.avg.a13.bean.WelfareTypeBean

class WelfareLotteryResultDialog(private val mContext: Activity, private val mData: WelfareTypeBean.DataBean, private val mYqCoin: Int, private val mCallback: Callback) : Dialog(mContext) {
    var mInflater: LayoutInflater? = null
    interface Callback {
        fun reward()
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.welfare_lottery_result_dialog_layout)
        val close = findViewById<ImageView>(R.id.close)
        val point = findViewById<TextView>(R.id.lottery_point)
        val videoReward = findViewById<TextView>(R.id.box_video_reward)
        val claimOnly = findViewById<TextView>(R.id.claim_only)
        val wm = mContext.windowManager
        val d = wm.defaultDisplay
        // Centered with a transparent background so only the layout's own shape is visible, then
        // stretched to full screen width by writing the attributes back.
        window?.setGravity(Gravity.CENTER)
        window?.setBackgroundDrawableResource(android.R.color.transparent)
        val lp = window?.attributes
        lp?.width = ViewGroup.LayoutParams.MATCH_PARENT
        window?.attributes = lp
        close.setOnClickListener { dismiss() }
        var pString = "${mYqCoin}积分"
        // number holds exactly the digits that begin pString, so its length marks where the span
        // ends: for mYqCoin 120, pString is "120积分", indices 0–3 are doubled, and "积分" stays
        // normal size. A negative value such as -5 also enlarges the minus sign.
        val number = "$mYqCoin"
        val pSS = SpannableString(pString)
        // Enlarge only the number part of the points text.
        pSS.setSpan(RelativeSizeSpan(2f), 0, number.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        point.text = pSS
        videoReward.text = "看视频获得抽奖次数"
        // The callback fires before the dialog closes, so the caller can start the video flow from
        // a still-valid dialog context.
        videoReward.setOnClickListener {
            mCallback.reward()
            dismiss()
        }
        // Choosing to claim only ends the flow here; no callback runs, so the caller is not told
        // which button was used.
        claimOnly.setOnClickListener {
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
