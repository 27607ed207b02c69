/*
 * Asks the user which of two conflicting draft versions to keep, local or cloud, and reports the
 * pick through Callback. The layout is built in onCreate on the first show(). Each button calls
 * its Callback method and then dismisses, so the dialog closes whatever the callback does.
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

class NovelEditVersionChooseDialog(private val mContext: Activity, private val mCallback: Callback) : Dialog(mContext) {

    var mInflater: LayoutInflater? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Has to precede setContentView, or requesting the no-title feature fails.
        requestWindowFeature(Window.FEATURE_NO_TITLE)

        setContentView(R.layout.novel_edit_version_chooset_dialog_layout)

        val tvContent = findViewById<TextView>(R.id.tv_content)
        val btnCancel = findViewById<TextView>(R.id.btn_cancel)
        val btnConfirm = findViewById<TextView>(R.id.btn_confirm)

        val display = mContext.windowManager.defaultDisplay
        val window = window
        window?.setGravity(Gravity.CENTER)
        window?.setBackgroundDrawableResource(android.R.color.transparent)
        val layoutParams = window?.attributes
        layoutParams?.width = ViewGroup.LayoutParams.MATCH_PARENT
        // Applying the attributes gives a centred, full-width window, and the transparent
        // background means only the layout's own views are drawn.
        window?.attributes = layoutParams

        tvContent.text = "检测到两个版本冲突，请选择要保留并继续编辑的版本"
        btnCancel.text = "恢复云端版本"
        btnConfirm.text = "继续编辑本地"

        // btnConfirm maps to keeping the local copy and btnCancel to restoring the cloud copy,
        // matching the labels set just above.
        btnConfirm.setOnClickListener {
            mCallback.localVersion()
            dismiss()
        }

        btnCancel.setOnClickListener {
            mCallback.cloudVersion()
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
        fun localVersion()

        fun cloudVersion()
    }


}
