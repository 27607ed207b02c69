/*
 * Asks the user to confirm a single-option vote in a centered, full-width dialog with a
 * transparent window background. onCreate bolds the title, sets a fixed prompt and wires the two
 * buttons. Each button dismisses the dialog first and then calls the matching Listener method.
 */
package com.netease.avg.a13.fragment

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.TextView
import com.netease.avg.a13.R
import com.netease.avg.a13.util.CommonUtil

class FreeVoteConfirmDialog : Dialog {
    var mInflater: LayoutInflater? = null
    private val mContext: Activity
    private val mListener: Listener

    /**
     * ok is called by the confirm button and cancel by the cancel button, each after the dialog
     * has been dismissed.
     */
    interface Listener {
        fun ok();
        fun cancel();
    }

    constructor(
        mContext: Activity,
        mListener: Listener
    ) : super(
        mContext
    ) {
        this.mContext = mContext
        this.mListener = mListener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.free_vote_confrim_dialog_layout)
        val tvTitle = findViewById<TextView>(R.id.tv_title)
        val tvContent = findViewById<TextView>(R.id.tv_content)
        val btnConfirm = findViewById<TextView>(R.id.btn_confirm)
        val btnCancel = findViewById<TextView>(R.id.btn_cancel)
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
        // Writing the attributes back to the window applies the MATCH_PARENT width; when there is
        // no window, the safe call skips this.
        window?.attributes = lp

        CommonUtil.boldText(tvTitle)

        tvContent.text = "最多只能选1项，确定为该选项投票吗？"

        // Dismissing before the callback means any dialog or screen opened from ok appears after
        // this one closes.
        btnConfirm.setOnClickListener(View.OnClickListener {
            dismiss()
            mListener.ok()
        })

        btnCancel.setOnClickListener(View.OnClickListener {
            dismiss()
            mListener.cancel()
        })
    }

    override fun dismiss() {
        super.dismiss()
    }

    override fun show() {
        super.show()
    }
}
