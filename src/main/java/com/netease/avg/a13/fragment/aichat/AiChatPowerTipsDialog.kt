/*
 * Shows a centered, full-width tips dialog about the free daily allowance, with the allowance
 * count drawn in the theme color. onCreate inflates the layout, styles the window, builds the
 * message around the count given to the constructor, and wires the single button to close the
 * dialog.
 */
package com.netease.avg.a13.fragment.aichat

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView

import com.netease.avg.a13.R

class AiChatPowerTipsDialog(mContext: Activity, mDailyGiftCoin: Int) : Dialog(mContext) {
    var mInflater: LayoutInflater? = null
    private val mContext: Activity = mContext
    private val mDailyGiftCoin: Int = mDailyGiftCoin

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.aichat_power_tips_dialog_layout)
        val tvContent: TextView = findViewById(R.id.tv_content)
        val btnConfirm: TextView = findViewById(R.id.btn_confirm)
        mContext.windowManager.defaultDisplay
        window?.setGravity(Gravity.CENTER)
        // Replaces the window's default background with a transparent one, so only the inflated
        // layout is visible.
        window?.setBackgroundDrawableResource(android.R.color.transparent)
        // The attributes are read, edited and written back; the width change takes effect only
        // when they are reassigned to window.attributes.
        val p = window?.attributes
        p?.width = ViewGroup.LayoutParams.MATCH_PARENT
        window?.attributes = p
        // With a count of 10, the text is the 22-character prefix, then "10", then the suffix, so
        // the span below covers indices 22 to 24.
        val text = "体力由平台免费赠送，每天00:00:00赠送" + mDailyGiftCoin + "个，全平台所有角色聊天通用"
        val spannable: Spannable = SpannableString(text)
        // Highlight the coin count, which follows the 22-character prefix
        spannable.setSpan(
            ForegroundColorSpan(mContext.resources.getColor(R.color.main_theme_color)),
            22,
            22 + mDailyGiftCoin.toString().length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        tvContent.text = spannable
        btnConfirm.setOnClickListener {
            dismiss()
        }
    }

    /**
     * Only delegates to Dialog and adds no behavior.
     */
    override fun show() {
        super.show()
    }

    override fun dismiss() {
        super.dismiss()
    }
}
