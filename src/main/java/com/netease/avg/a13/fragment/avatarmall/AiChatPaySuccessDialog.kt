/*
 * Shows a centered, full-width notice that a chat payment succeeded. Its only control is a confirm
 * button that closes the dialog. The window is styled in onCreate after the content view is set,
 * and the show and dismiss overrides only call through to Dialog.
 */
package com.netease.avg.a13.fragment.avatarmall

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.Window
import android.view.WindowManager
import android.widget.TextView
import com.netease.avg.a13.R

class AiChatPaySuccessDialog(private val mContext: Activity) :
    Dialog(mContext) {

    var mInflater: LayoutInflater? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.ai_chat_buy_success_dialog_layout)

        val btnConfirm = findViewById<TextView>(R.id.btn_confirm)

        mContext.windowManager.defaultDisplay
        window?.setGravity(Gravity.CENTER)
        // The transparent window background leaves the layout's own drawables as the only visible
        // background at full width.
        window?.setBackgroundDrawableResource(android.R.color.transparent)
        val lp = window?.attributes
        lp?.width = WindowManager.LayoutParams.MATCH_PARENT
        window?.attributes = lp

        btnConfirm.setOnClickListener {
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
