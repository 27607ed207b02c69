/*
 * Asks the user to confirm stopping a performance. onCreate inflates a two-button layout, centres
 * the window at full width on a transparent background, fills the three text views from fixed
 * strings, and sends each button to the matching Callback method before closing. The caller
 * supplies the Callback at construction; the dialog keeps no other state.
 */
package com.netease.avg.a13.common.dialog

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

class ActorStopActDialog(private val mContext: Activity, private val mCallback: Callback) : Dialog(mContext) {
    var mInflater: LayoutInflater? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This must come before setContentView, because Android refuses window feature requests
        // once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.actor_act_confirm_dialog_layout)
        val tvContent: TextView = findViewById(R.id.tv_content)
        val btnCancel: TextView = findViewById(R.id.btn_cancel)
        val btnConfirm: TextView = findViewById(R.id.btn_confirm)
        mContext.getWindowManager().getDefaultDisplay()
        val window: Window? = window
        window?.setGravity(Gravity.CENTER)
        // A transparent window background lets the layout's own shape show instead of the default
        // dialog frame.
        window?.setBackgroundDrawableResource(android.R.color.transparent)
        val params: WindowManager.LayoutParams? = window?.getAttributes()
        params?.width = ViewGroup.LayoutParams.MATCH_PARENT
        window?.setAttributes(params)

        tvContent?.text = "您确定不再出演了嘛*^*，中止演出后，该角色将被释放"
        btnCancel?.text = "我再想想"
        btnConfirm?.text = "中止演出"

        // The callback runs before dismiss, so it sees the dialog still showing. Closing by the
        // back key calls neither Callback method.
        btnConfirm?.setOnClickListener {
            mCallback?.confirm()
            dismiss()
        }

        btnCancel.setOnClickListener {
            mCallback?.cancel()
            dismiss()
        }
    }

    interface Callback {
        fun confirm()
        fun cancel()
    }

    override fun dismiss() {
        super.dismiss()
    }

    override fun show() {
        super.show()
    }
}
