/*
 * Shows a small tips dialog over the given Activity, centered and as wide as the screen, with a
 * bold title and a confirm button. All setup happens in onCreate, which sets the window flags,
 * inflates the layout and then adjusts the window. dismiss and show only call the Dialog versions.
 */
package com.netease.avg.a13.fragment.avatarmall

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

class AvatarTipsDialog(private val mContext: Activity) : Dialog(mContext) {
    var mInflater: LayoutInflater? = null

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 去除Dialog的标题（必须在setContentView之前）
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.avatar_tips_dialog_layout)
        val title = findViewById<View>(R.id.title) as TextView
        val btnConfirm = findViewById<View>(R.id.btn_confirm) as TextView
        mContext.windowManager.defaultDisplay
        var window = this.window
        if (window != null) {
            window!!.setGravity(Gravity.CENTER)
        }
        window = this.window
        if (window != null) {
            // A transparent window background leaves only the layout's own drawing visible around
            // the content.
            window!!.setBackgroundDrawableResource(android.R.color.transparent)
        }
        window = this.window
        // The width is set on the attributes object and only takes effect once it is assigned back
        // to window.attributes below.
        val layoutParams = window?.attributes
        if (layoutParams != null) {
            layoutParams!!.width = ViewGroup.LayoutParams.MATCH_PARENT
        }
        window = this.window
        if (window != null) {
            window!!.attributes = layoutParams
        }

        // The confirm button only closes the dialog and reports nothing back to the caller.
        btnConfirm.setOnClickListener { this@AvatarTipsDialog.dismiss() }
        CommonUtil.boldText(title)
    }

    override fun dismiss() {
        super.dismiss()
    }

    override fun show() {
        super.show()
    }
}
