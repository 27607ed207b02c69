/*
 * Shows a title-less, full-width, vertically and horizontally centered dialog with a bold title
 * and one confirm button. The confirm button calls the Listener passed at construction, then
 * closes the dialog. onCreate runs when show is first called.
 */
package com.netease.avg.a13.editormobile

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView
import com.netease.avg.a13.R
import com.netease.avg.a13.util.CommonUtil

class EditGamePublishSuccessDialog(
    private val mContext: Activity,
    val listener: Listener
) :
    Dialog(mContext) {

    var mInflater: LayoutInflater? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // requestWindowFeature must run before setContentView, or Android throws once the content
        // is added.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE)
        this.setContentView(R.layout.game_editor_publish_success_dialog_layout)
        val tvTitle = findViewById<View>(R.id.tv_title) as TextView
        val btnConfirm = findViewById<View>(R.id.btn_confirm) as TextView


        val display = mContext.windowManager.defaultDisplay

        window?.setGravity(Gravity.CENTER_HORIZONTAL or Gravity.CENTER_VERTICAL)
        window?.setBackgroundDrawableResource(android.R.color.transparent)
        // Reassigning the attributes makes the window apply the full width, and the transparent
        // background lets the layout's own shape show.
        val lp = window?.attributes
        lp?.width = ViewGroup.LayoutParams.MATCH_PARENT
        window?.attributes = lp

        CommonUtil.boldText(tvTitle)

        btnConfirm.setOnClickListener(View.OnClickListener {
            // ok runs before dismiss, so the listener acts while the dialog is still showing.
            listener.ok()
            dismiss()
        })
    }

    override fun dismiss() {
        super.dismiss()
    }

    override fun show() {
        super.show()
    }

    interface Listener {
        fun ok()
        fun cancel()
    }

}
