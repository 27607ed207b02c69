/*
 * Asks the user to confirm restoring the editor to a named draft, in a centered, full-width
 * dialog. The draft title given to the constructor is placed into the message when onCreate runs,
 * so the caller must supply the title up front rather than after show(). The dialog passes no data
 * back. Confirm and cancel each call the matching Callback method and then dismiss.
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
import com.netease.avg.a13.util.CommonUtil

class NovelRecoverDraftDialog : Dialog {
    private var mContext: Activity
    var mInflater: LayoutInflater? = null
    private var mCallback: Callback
    /**
     * The draft name is used only inside the body message. It is never written to the title view.
     */
    private var mTitle: String

    constructor(mContext: Activity, mCallback: Callback, mTitle: String) : super(mContext) {
        this.mContext = mContext
        this.mCallback = mCallback
        this.mTitle = mTitle
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.novel_recover_draft_dialog_layout)
        val tvTitle = findViewById(R.id.tv_title) as TextView
        val tvContent = findViewById(R.id.tv_content) as TextView
        val tvCancel = findViewById(R.id.btn_cancel) as TextView
        val tvConfirm = findViewById(R.id.btn_confirm) as TextView

        mContext.windowManager.getDefaultDisplay()
        window?.setGravity(Gravity.CENTER)
        window?.setBackgroundDrawableResource(android.R.color.transparent)
        val wl = window?.attributes
        wl?.width = WindowManager.LayoutParams.MATCH_PARENT
        window?.attributes = wl
        // The message is built by string interpolation. For example, a title of Draft 3 is
        // inserted between the fixed prefix and suffix, with the spaces around the placeholder
        // keeping it apart from the surrounding text.
        val content = "当前编辑内容将还原为 ${mTitle} 草稿"
        // The title view's text is not set in code, so it shows whatever the layout defines; only
        // CommonUtil.boldText is applied to it.
        CommonUtil.boldText(tvTitle)
        tvContent.text = content
        tvCancel.text = "取消"
        tvConfirm.text = "还原"
        // Pressing back or touching outside follows the default Dialog cancel path, which calls
        // neither Callback method.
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
