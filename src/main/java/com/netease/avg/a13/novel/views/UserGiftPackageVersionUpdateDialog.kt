/*
 * Shows a centered, full-width dialog with a transparent window background and two buttons whose
 * labels are set in code, and reports the user's choice to the caller. Each button first calls its
 * matching Callback method and then closes the dialog, so the caller only has to react inside
 * confirm or cancel.
 */
package com.netease.avg.a13.novel.views

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView
import com.netease.avg.a13.R

class UserGiftPackageVersionUpdateDialog(private val mContext: Activity, private val mCallback: Callback) :
    Dialog(mContext) {

    interface Callback {
        fun confirm()
        fun cancel()
    }

    var mInflater: LayoutInflater? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before setContentView, because Android rejects window features requested after
        // the content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.user_gift_package_dialog_layout)
        val btn_cancel = findViewById<TextView>(R.id.btn_cancel)
        val btn_confirm = findViewById<TextView>(R.id.btn_confirm)
        val m = mContext.windowManager
        val d = m.defaultDisplay
        window?.let {
            it.setGravity(Gravity.CENTER)
            it.setBackgroundDrawableResource(android.R.color.transparent)
            val p = it.attributes
            p.width = ViewGroup.LayoutParams.MATCH_PARENT
            // Assigning the attributes back applies the full-width change to the window.
            it.attributes = p
        }
        btn_cancel.text = "知道了"
        btn_confirm.text = "去下载"
        btn_confirm.setOnClickListener{
            mCallback.confirm()
            dismiss()
        }
        btn_cancel.setOnClickListener{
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
}
