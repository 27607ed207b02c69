/*
 * Centered, full-width dialog that shows one tip string supplied by the caller and closes when the
 * tv_know text is tapped.
 */
package com.netease.avg.a13.common.view

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView

import com.netease.avg.a13.R

class CouponRuleDialog(private val mContext: Activity,private val mTip: String) : Dialog(mContext) {

    var mInflater: LayoutInflater? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.coupon_rule_dialog_layout)

        val content: TextView = findViewById(R.id.tv_content)
        val know: TextView = findViewById(R.id.tv_know)
        mContext.windowManager.defaultDisplay
        val dialogWindow = window
        if (dialogWindow != null) {
            dialogWindow.setGravity(Gravity.CENTER)
           // A transparent window background lets the layout's own shape show instead of the
           // default dialog frame.
           dialogWindow.setBackgroundDrawableResource(android.R.color.transparent)

            val lp = dialogWindow.attributes
            lp?.width = ViewGroup.LayoutParams.MATCH_PARENT //宽度可设置为全屏
            // The changed attributes are written back so the window picks up the MATCH_PARENT
            // width.
            dialogWindow.attributes = lp

        }
        // mTip is shown exactly as given. An empty string leaves the content area blank.
        content.text = mTip
        know.setOnClickListener {
              dismiss()
        }

    }

    override fun show() {
        super.show()
    }

    override fun dismiss() {
        super.dismiss()
    }

    interface Callback {
        fun confirm()
        fun cancel()
    }
}
