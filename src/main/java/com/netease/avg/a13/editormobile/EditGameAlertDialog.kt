/*
 * Shows a centered, full-width alert with a title and message supplied by the caller and one
 * confirm button. The title is made bold through CommonUtil.boldText, and confirm calls
 * listener.ok() and then dismisses the dialog.
 */
package com.netease.avg.a13.editormobile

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

class EditGameAlertDialog : Dialog {

    interface Listener {
        fun cancel()
        fun ok()
    }

    /**
     * Read only in onCreate, so the dialog always shows the values given at construction.
     */
    val title: String
    val content: String
    val listener: Listener

    private val mContext: Activity
    var mInflater: LayoutInflater? = null

    constructor(
        mContext: Activity,
        title: String,
        content: String,
        listener: Listener
    ) : super(mContext) {
        this.mContext = mContext
        this.title = title
        this.content = content
        this.listener = listener
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.game_editor_alert_dialog_layout)
        val titleView = findViewById<TextView>(R.id.tv_title)
        val contentView = findViewById<TextView>(R.id.tv_content)
        val btnConfirm = findViewById<TextView>(R.id.btn_confirm)
        mContext.getWindowManager().getDefaultDisplay()
        if (window != null) {
            window!!.setGravity(Gravity.CENTER)
        }
        if (window != null) {
            window!!.setBackgroundDrawableResource(android.R.color.transparent)
        }
        // The MATCH_PARENT width takes effect when lp is assigned back to the window below.
        val lp = if (window != null) window!!.attributes else null

        if (lp != null) lp.width = WindowManager.LayoutParams.MATCH_PARENT
        if (window != null) {
            window!!.attributes = lp
        }

        CommonUtil.boldText(titleView)

        titleView.text = title
        contentView.text = content

        // ok() runs before dismiss(), so the listener acts while the dialog is still showing.
        btnConfirm.setOnClickListener {
            listener.ok()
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
