/*
 * Shows a centered, full-width dialog with a fixed message: the user has no votes left and can
 * earn some by spending on the current work. Its only control is a confirm button that closes the
 * dialog.
 */
package com.netease.avg.a13.common.dialog

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.text.SpannableString
import android.view.Gravity
import android.view.LayoutInflater
import android.view.Window
import android.widget.TextView
import com.netease.avg.a13.R

class VoteNotEnoughDialog(
    private val mContext: Activity
) :
    Dialog(mContext) {
    var mInflater: LayoutInflater? = null

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.requestWindowFeature(Window.FEATURE_NO_TITLE)
        this.setContentView(R.layout.vote_not_enough_dialog_layout)
        val content = findViewById<TextView>(R.id.tv_content)
        val close = findViewById<TextView>(R.id.btn_confirm)
        mContext.windowManager.defaultDisplay
        val window = window
        window?.setGravity(Gravity.CENTER)
        window?.setBackgroundDrawableResource(android.R.color.transparent)
        val lp = window?.getAttributes()
        // -1 is MATCH_PARENT, so the dialog fills the screen width, matching the vote chooser.
        lp?.width = -1 //设置宽度
        window?.setAttributes(lp)

        content.setText(SpannableString("暂无可投票数，在当前作品下产生任意消费都可以获得票数噢~"))

        // The button only dismisses the dialog and triggers no other action.
        close.setOnClickListener {
            this.dismiss()
        }
    }
    override fun dismiss() {
        super.dismiss()
    }

    override fun show() {
        super.show()
    }
}
