/*
 * Shows the ranking rules for AI roles in the same centered, full-width layout as the power-tips
 * dialog. It sets a fixed two-point text and a button that only closes the dialog.
 */
package com.netease.avg.a13.fragment.aichat

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView

import com.netease.avg.a13.R

class AiRoleRankTipsDialog(mContext: Activity, mDailyGiftCoin: Int) : Dialog(mContext) {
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
        window?.setBackgroundDrawableResource(android.R.color.transparent)
        val p = window?.attributes
        p?.width = ViewGroup.LayoutParams.MATCH_PARENT
        window?.attributes = p
        // The doubled newline leaves a blank line between the two rules, and the text is plain,
        // with no spans.
        val text = "1. 角色总体按照每日用户与角色总亲密度排序，10分钟刷新一次 \n\n" +
                "2.一个作品的角色在一屏内最多只展示一个，其他角色进入下一屏并按照亲密度排序"
        tvContent.text = text
        // The button only dismisses, so the host screen stays open, unlike in the close-tips
        // dialog.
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
