/*
 * Shows a centered dialog with a transparent background that reports the points earned from the
 * lucky bag, using the yqCoin value passed to the constructor. All setup happens in onCreate, so
 * the number shown is fixed when the dialog is first created, and the close icon only dismisses
 * the dialog.
 */
package com.netease.avg.a13.fragment

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView

import com.netease.avg.a13.R

class WelfareLuckybagFinishDialog(private val mContext: Activity, private val yqCoin: Int, private val mCallback: Callback) : Dialog(mContext) {

    var mInflater: LayoutInflater? = null

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.welfare_luckybag_finish_dialog_layout)
        val close = findViewById<ImageView>(R.id.close)
        val box_point = findViewById<TextView>(R.id.box_point)

        val d = mContext.windowManager.defaultDisplay
        // A transparent window background lets the layout's own shape show instead of the default
        // dialog frame, and a width of MATCH_PARENT stretches the window across the screen.
        window?.setGravity(Gravity.CENTER)
        window?.setBackgroundDrawableResource(android.R.color.transparent)
        val p = window?.attributes  // 获取对话框当前的参数值
        p?.width = WindowManager.LayoutParams.MATCH_PARENT
        window?.attributes = p                      //设置生效
        close.setOnClickListener {
            dismiss()
        }
        box_point.text = yqCoin.toString() + "积分"
    }

    override fun dismiss() {
        super.dismiss()
    }

    override fun show() {
        super.show()
    }

    interface Callback {
        fun reward()
    }
}
