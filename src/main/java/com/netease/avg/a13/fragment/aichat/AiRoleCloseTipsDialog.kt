/*
 * Tells the user that a role cannot be interacted with and sends them back. It reuses the
 * power-tips layout, replaces its text, left-aligns the message and relabels the confirm button.
 * Pressing the button dismisses the dialog and then finishes the host Activity, so the user leaves
 * the screen and not just the dialog.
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

class AiRoleCloseTipsDialog(mContext: Activity) : Dialog(mContext) {
    var mInflater: LayoutInflater? = null
    private val mContext: Activity = mContext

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
        tvContent.text = "暂时无法与此角色互动，请先与其他角色聊天吧"
        // Alignment is set in code because the layout is shared with the power-tips dialog.
        tvContent.gravity = Gravity.LEFT
        btnConfirm.text = "返回"
        btnConfirm.setOnClickListener {
            dismiss()
            // This finishes the Activity passed to the constructor, so the dialog must be built
            // with the screen that should close.
            mContext.finish()
        }
    }

    override fun show() {
        super.show()
    }

    override fun dismiss() {
        super.dismiss()
    }
}
