/*
 * Shows a centred, full-width warning that unsaved content exists and reports the user's choice to
 * the Callback. Dialog runs onCreate on the first show(); it builds the window, sets every text
 * and wires both buttons, and each click calls its Callback method and then dismiss().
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

class NovelEditExitDialog(private val mContext: Activity, private val mCallback: Callback) : Dialog(mContext) {

    var mInflater: LayoutInflater? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before setContentView, because window features can no longer be requested once
        // content has been set.
        requestWindowFeature(Window.FEATURE_NO_TITLE)

        setContentView(R.layout.novel_create_exit_dialog_layout)

        val tvContent = findViewById<TextView>(R.id.tv_content)
        val btnCancel = findViewById<TextView>(R.id.btn_cancel)
        val btnConfirm = findViewById<TextView>(R.id.btn_confirm)

        val display = mContext.windowManager.defaultDisplay
        val window = window
        window?.setGravity(Gravity.CENTER)
        window?.setBackgroundDrawableResource(android.R.color.transparent)
        val layoutParams = window?.attributes
        layoutParams?.width = ViewGroup.LayoutParams.MATCH_PARENT
        // Writing the attributes back is what makes the window apply the MATCH_PARENT width.
        window?.attributes = layoutParams

        tvContent.text = "确定退出吗？当前有未保存的内容"
        // The cancel button carries the leave label and the confirm button the keep-editing label,
        // so Callback.cancel() means exit and Callback.confirm() means stay.
        btnCancel.text = "确定退出"
        btnConfirm.text = "继续编辑"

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
