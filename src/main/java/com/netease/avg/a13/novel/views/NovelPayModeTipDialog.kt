/*
 * Shows a caller-supplied title and message about a payment mode with cancel and confirm buttons,
 * and reports the choice through Callback. The texts are fixed at construction and applied in
 * onCreate on the first show(). Each button calls its Callback method and then dismisses.
 */
package com.netease.avg.a13.novel.views

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView
import com.netease.avg.a13.R
import com.netease.avg.a13.util.CommonUtil

/**
 * mTitle and mContent are shown exactly as given. Unlike the exit-style dialogs, this layout has a
 * separate title view above the content view.
 */
class NovelPayModeTipDialog(
    private val mContext: Activity,
    private val mCallback: Callback,
    private val mTitle: String,
    private val mContent: String
) :
    Dialog(mContext) {

    var mInflater: LayoutInflater? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)

        setContentView(R.layout.novel_pay_mode_tip_dialog_layout)

        val tvTitle = findViewById<TextView>(R.id.tv_title)
        val tvContent = findViewById<TextView>(R.id.tv_content)
        val btnCancel = findViewById<TextView>(R.id.btn_cancel)
        val btnConfirm = findViewById<TextView>(R.id.btn_confirm)

        val display = mContext.windowManager.defaultDisplay
        val window = window
        window?.setGravity(Gravity.CENTER)
        window?.setBackgroundDrawableResource(android.R.color.transparent)
        val layoutParams = window?.attributes
        layoutParams?.width = ViewGroup.LayoutParams.MATCH_PARENT
        // Applying the changed attributes makes the MATCH_PARENT width take effect, and the
        // gravity centres the window on screen.
        window?.attributes = layoutParams
        CommonUtil.boldText(tvTitle)
        tvTitle.setText(mTitle)
        tvContent.setText(mContent)

        btnCancel.text = "取消"
        btnConfirm.text = "确认"

        // Both handlers call the callback and then dismiss with no condition, so every click
        // closes the dialog.
        btnConfirm.setOnClickListener {
            mCallback.confirm()
            dismiss()
        }

        btnCancel.setOnClickListener {
            mCallback.cancel()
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
        fun confirm()
        fun cancel()
    }


}
