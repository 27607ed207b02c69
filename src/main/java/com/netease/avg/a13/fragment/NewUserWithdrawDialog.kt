/*
 * Asks the user to confirm an exchange in a centered, full-width dialog with a transparent window
 * background. Its two buttons call the matching Callback method and then dismiss. This is the
 * reverse of the vote dialog's order, so the callback runs while the dialog is still showing.
 */
package com.netease.avg.a13.fragment

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.TextView
import com.netease.avg.a13.R

class NewUserWithdrawDialog : Dialog {
    var mInflater: LayoutInflater? = null
    private val mContext: Activity

    /**
     * confirm is called by the confirm button and cancel by the cancel button, in each case before
     * dismiss.
     */
    interface Callback {
        fun confirm()
        fun cancel()
    }

    private val callback: Callback

    constructor(
        mContext: Activity, callback: Callback,
    ) : super(mContext) {
        this.mContext = mContext
        this.callback = callback
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.new_user_withdraw_dialog_layout)

        val tvContent = findViewById<TextView>(R.id.tv_content)
        val btnCancel = findViewById<TextView>(R.id.btn_cancel)
        val btnConfirm = findViewById<TextView>(R.id.btn_confirm)

        mContext.windowManager.defaultDisplay
        val dialogWindow: Window? = window
        if (dialogWindow != null) {
            dialogWindow.setGravity(Gravity.CENTER)
        }
        if (window != null) {
            window!!.setBackgroundDrawableResource(android.R.color.transparent)
        }
        val lp: WindowManager.LayoutParams? = if (window != null) {
            window!!.attributes
        } else {
            null
        }
        lp?.width = ViewGroup.LayoutParams.MATCH_PARENT
        // Writing the attributes back applies the full width; the safe call skips this when there
        // is no window.
        window?.attributes = lp
        tvContent.text = "确定兑换1次元币吗"
        // The callback runs before dismiss, so work it starts begins while this dialog is still on
        // screen.
        btnConfirm.setOnClickListener {
            callback.confirm()
            dismiss()
        }
        btnCancel.setOnClickListener {
            callback.cancel()
            dismiss()
        }
    }

    override fun dismiss() {
        super.dismiss()
    }

    override fun show() {
        super.show()
    }
}
