/*
 * Shows a centered, untitled failure dialog that closes when its confirm button is tapped. In
 * onCreate its window gets a transparent background and full width, so the layout's own views
 * supply the visible box.
 */
package com.netease.avg.a13.fragment.avatarmall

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

class AvatarPayFailDialog : Dialog {
    var mInflater: LayoutInflater? = null
    private val mContext: Activity

    constructor(mContext: Activity) : super(mContext) {
        this.mContext = mContext
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.avatar_buy_fail_dialog_layout)
        val btnConfirm: TextView = findViewById(R.id.btn_confirm)
        mContext.windowManager.defaultDisplay
        this.window?.setGravity(Gravity.CENTER)
        this.window?.setBackgroundDrawableResource(android.R.color.transparent)
        // The attributes are read, changed and assigned back because setting window attributes is
        // what applies the new width. Without a window, every step is skipped.
        val p: WindowManager.LayoutParams? = this.window?.attributes
        p?.width = ViewGroup.LayoutParams.MATCH_PARENT // 宽度铺满
        this.window?.attributes = p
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
