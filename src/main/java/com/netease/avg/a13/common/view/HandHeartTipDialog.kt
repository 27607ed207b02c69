/*
 * Centered, full-width dialog that shows one of two panels, picked by mType when the dialog is
 * created. The i_know image, a tap anywhere on the success panel, or a touch outside the dialog
 * closes it.
 */
package com.netease.avg.a13.common.view

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import android.widget.RelativeLayout

import com.netease.avg.a13.R

/**
 * mType 1 selects the tip panel. Every other value, including 0 or a negative number, selects the
 * success panel.
 */
class HandHeartTipDialog(private val mContext: Activity,private val mType: Int,private val callback: Callback) : Dialog(mContext) {

    var mInflater: LayoutInflater? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.handheart_tip_dialog_layout)

        val know: ImageView = findViewById(R.id.i_know)
        val successLayout: RelativeLayout = findViewById(R.id.suceess_layout)
        val tipLayout: RelativeLayout = findViewById(R.id.tip_layout)
        mContext.windowManager.defaultDisplay
        val dialogWindow = window
        if (dialogWindow != null) {
            dialogWindow.setGravity(Gravity.CENTER)
            dialogWindow.setBackgroundDrawableResource(android.R.color.transparent)

            val lp = dialogWindow.attributes
            lp?.width = ViewGroup.LayoutParams.MATCH_PARENT //宽度可设置为全屏
            dialogWindow.attributes = lp
        }
        // Touches outside the dialog close it as well as the explicit close targets.
        setCanceledOnTouchOutside(true)

        know.setOnClickListener {
              dismiss()
        }
        // The whole success panel acts as a close target, so there is no separate button to find
        // in that state.
        successLayout.setOnClickListener {
            dismiss()
        }
        // Exactly one panel is visible after this block. For example, mType 2 hides tip_layout and
        // shows suceess_layout.
        if (mType == 1){
            tipLayout.visibility = View.VISIBLE
            successLayout.visibility = View.GONE
        }else{
            tipLayout.visibility = View.GONE
            successLayout.visibility = View.VISIBLE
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
