/*
 * Shows a centered, full-width dialog with two buttons whose title, message and both button labels
 * come from the constructor. The title is bolded through CommonUtil.boldText. Each button calls
 * its matching Listener method and then dismisses the dialog, so the caller learns the choice only
 * through the listener.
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

class EditGameCommonDialog : Dialog {

    interface Listener {
        fun cancel()
        fun ok()
    }

    /**
     * The constructor order is listener, title, content, ok label, cancel label; passing the two
     * label strings the other way round swaps the button texts.
     */
    val listener: Listener
    val title: String
    val content: String
    val ok: String
    val cancel: String

    private val mContext: Activity
    var mInflater: LayoutInflater? = null

    constructor(
        mContext: Activity,
        listener: Listener,
        title: String,
        content: String,
        ok: String,
        cancel: String
    ) : super(mContext) {
        this.mContext = mContext
        this.listener = listener
        this.title = title
        this.content = content
        this.ok = ok
        this.cancel = cancel
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.game_editor_common_dialog_layout)
        val titleView = findViewById<TextView>(R.id.tv_title)
        val contentView = findViewById<TextView>(R.id.tv_content)
        val btnCancel = findViewById<TextView>(R.id.btn_cancel)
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

        // The cancel button calls listener.cancel() before dismissing; closing by other means,
        // such as the back key, reaches dismiss() without calling either listener method.
        btnCancel.setOnClickListener {
            listener.cancel()
            dismiss()
        }

        btnCancel.text = cancel

        btnConfirm.setOnClickListener {
            listener.ok()
            dismiss()
        }

        btnConfirm.text = ok
    }

    override fun dismiss() {
        super.dismiss()
    }

    override fun show() {
        super.show()
    }
}
