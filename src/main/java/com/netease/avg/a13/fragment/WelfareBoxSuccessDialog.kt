/*
 * Shows the result after a box is opened: the `yqCoin` amount, with its digits drawn larger and in
 * a different colour, and the same watch-video bonus button that `WelfareBoxDialog` uses. Negative
 * coin values are shown as 0. Clicking the bonus button calls `Callback.onOpenAd` and then
 * dismisses the dialog, while the close area only dismisses it.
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

import com.netease.avg.a13.R
import com.netease.avg.a13.bean.WelfareListBean

class WelfareBoxSuccessDialog(private val mContext: Activity, private val mData: WelfareListBean.DataBean, private val callback: Callback) : Dialog(mContext) {
    var mInflater: LayoutInflater? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.lucky_bag_success_dialog_layout)
        val pointText: TextView = findViewById(R.id.point_text)
        val rewardBtn: TextView = findViewById(R.id.reward_btn)
        val closeLayout: FrameLayout = findViewById(R.id.close_layout)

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
        // Negative `yqCoin` is clamped to 0; this plain text is replaced by the styled text set
        // further down.
        if (mData.yqCoin >= 0) {
            pointText.text = mData.yqCoin.toString() + "积分"
        } else {
            pointText.text = "0积分"

        }
        // `text` and `point` use the same clamp, so the span range always matches the digits. For
        // example, `yqCoin` 35 gives "35 积分" and "35", so the spans cover indices 0 to 2 and leave
        // the space and suffix unstyled.
        val text= if (mData.yqCoin >= 0) {
            mData.yqCoin.toString() + " 积分"
        } else {
            "0 积分"
        }
        val point= if (mData.yqCoin >= 0) {
            mData.yqCoin.toString()
        } else {
            "0"
        }
        val spannableString = SpannableString(text);
        spannableString.setSpan(ForegroundColorSpan(Color.parseColor("#F7FFC6")), 0, point.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // A `RelativeSizeSpan` of 2.0 draws the digits at twice the text size of the suffix.
        spannableString.setSpan(RelativeSizeSpan(2.0f), 0, point.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        pointText.text = spannableString
        // Same rule as `WelfareBoxDialog`: only a negative `adBonus` disables the button and greys
        // it out, so 0 still offers the video.
        if (mData.adBonus < 0) {
            rewardBtn.text = "明天再来"
            rewardBtn.isEnabled = false
            rewardBtn.setBackgroundResource(R.drawable.bg_cc_color_radius_20)
        } else {
            rewardBtn.text = "看视频最高再领" + mData.adBonus + "积分"
        }
        // Because a disabled view does not deliver clicks, `onOpenAd` is reached only when
        // `adBonus` >= 0.
        rewardBtn.setOnClickListener {
            callback.onOpenAd()
            dismiss()
        }
        // Closing never calls the callback, so no ad is opened.
        closeLayout.setOnClickListener {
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
        fun onOpenAd()
    }
}
