/*
 * Collects a new outline name in a centered, full-width dialog and returns it through
 * Callback.confirm(title), falling back to the title passed to the constructor when the input is
 * blank. It inflates the same layout as the draft rename dialog and follows the same flow.
 * onCreate clears the field and wires the buttons, confirm computes the final title and reports it
 * before dismissing, and cancel reports only the cancellation. Unlike the draft variant, it sets
 * no text on the label view, leaving the layout's text in place.
 */
package com.netease.avg.a13.novel.views

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.Window
import android.view.WindowManager
import android.widget.EditText
import android.widget.TextView

import com.netease.avg.a13.R
import com.netease.avg.a13.util.CommonUtil

class NovelRenameOutlineDialog : Dialog {
    private var mContext: Activity
    var mInflater: LayoutInflater? = null
    private var mCallback: NovelRenameOutlineDialog.Callback
    /**
     * Fallback title used by confirm when the field holds only whitespace or nothing.
     */
    private var mTitle: String

    constructor(mContext: Activity, mCallback: NovelRenameOutlineDialog.Callback, mTitle: String) : super(mContext) {
        this.mContext = mContext
        this.mCallback = mCallback
        this.mTitle = mTitle
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.novel_rename_outline_dialog_layout)
        val tvContent = findViewById(R.id.tv_content) as TextView
        val tvCancel = findViewById(R.id.btn_cancel) as TextView
        val tvConfirm = findViewById(R.id.btn_confirm) as TextView
        val etTitle = findViewById(R.id.draft_title) as EditText

        mContext.windowManager.getDefaultDisplay()
        window?.setGravity(Gravity.CENTER)
        window?.setBackgroundDrawableResource(android.R.color.transparent)
        val wl = window?.attributes
        wl?.width = WindowManager.LayoutParams.MATCH_PARENT
        window?.attributes = wl
        // Only the label's weight is changed through CommonUtil.boldText. Its text comes from the
        // layout.
        CommonUtil.boldText(tvContent)
        tvCancel.text = "取消"
        tvConfirm.text = "确定"
        // The field starts empty on every creation, so confirming immediately yields mTitle.
        etTitle.text.clear()
        tvConfirm.setOnClickListener {
            // The input is not trimmed. For example, " Plot " reaches confirm unchanged, while a
            // tab or spaces alone are blank and become mTitle.
            var title = etTitle.text.toString()
            // A blank entry keeps the current title
            if (title.isBlank()) {
                title = mTitle
            }
            mCallback.confirm(title)
            dismiss()
        }
        // Cancel does not read the field, so anything typed is discarded.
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
        fun confirm(title: String)
        fun cancel()
    }
}
