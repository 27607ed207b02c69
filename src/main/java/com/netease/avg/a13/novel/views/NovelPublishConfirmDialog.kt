/*
 * Shows a centered, full-width confirmation dialog before a work is published and reports the
 * user's choice through its Callback. The Activity passes a Callback to the constructor and calls
 * show(), after which onCreate inflates the layout, sets the prompt and button texts in code, and
 * wires both buttons. Each button calls one Callback method and then dismisses, so the callback
 * runs while the dialog is still showing.
 */
package com.netease.avg.a13.novel.views

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.Window
import android.view.WindowManager
import android.widget.TextView

import com.netease.avg.a13.R

class NovelPublishConfirmDialog : Dialog {
    private var mContext: Activity
    var mInflater: LayoutInflater? = null
    private var mCallback: Callback

    constructor(mContext: Activity, mCallback: Callback) : super(mContext) {
        this.mContext = mContext
        this.mCallback = mCallback
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // requestWindowFeature has to run before setContentView, because Android rejects window
        // features requested after content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.novel_create_exit_dialog_layout)
        val tvContent = findViewById(R.id.tv_content) as TextView
        val tvCancel = findViewById(R.id.btn_cancel) as TextView
        val tvConfirm = findViewById(R.id.btn_confirm) as TextView

        mContext.windowManager.getDefaultDisplay()
        window?.setGravity(Gravity.CENTER)
        // The transparent window background lets the layout's own drawable form the visible
        // dialog, and the MATCH_PARENT width that follows stretches the window across the screen.
        window?.setBackgroundDrawableResource(android.R.color.transparent)
        val wl = window?.attributes
        wl?.width = WindowManager.LayoutParams.MATCH_PARENT
        window?.attributes = wl
        tvContent.text = "确定发布作品吗，已发布章节不可删除"
        tvCancel.text = "取消"
        tvConfirm.text = "确定"
        tvConfirm.setOnClickListener {
            mCallback.confirm()
            dismiss()
        }
        tvCancel.setOnClickListener {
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
