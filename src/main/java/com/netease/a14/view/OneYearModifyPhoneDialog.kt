/*
 * Shows a centered, full-width dialog warning that the phone number can be changed only once a
 * year, and passes the user's choice back to the caller. onCreate builds the view from a layout,
 * sets the texts, and wires each of the two buttons to one Callback method before the dialog
 * closes.
 */
package com.netease.a14.view

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.TextView
import com.netease.a14.R

class OneYearModifyPhoneDialog(private val mContext: Activity, private val mCallback: Callback) : Dialog(mContext) {


    var mInflater: LayoutInflater? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Android requires window features to be requested before setContentView, so this call
        // must come first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.one_year_modify_phone_dialog_layout)

        val tv_content = findViewById<TextView>(R.id.tv_content)
        val btn_cancel = findViewById<TextView>(R.id.btn_cancel)
        val btn_confirm = findViewById<TextView>(R.id.btn_confirm)

        val d = mContext.getWindowManager().getDefaultDisplay();

        window?.setGravity(Gravity.CENTER);
        window?.setBackgroundDrawableResource(android.R.color.transparent)

        val p = window?.attributes // 获取对话框当前的参数值
        p?.width = WindowManager.LayoutParams.MATCH_PARENT
        // The attributes are assigned back to the window so that the full-width setting takes
        // effect.
        window?.attributes = p

        tv_content.text = "一年仅可修改一次手机号"
        // The labels cross the ids: btn_cancel reads "continue modifying" and calls confirm, while
        // btn_confirm reads "cancel" and calls cancel.
        btn_cancel.text = "继续修改"
        btn_confirm.text = "取消"


        btn_confirm.setOnClickListener(View.OnClickListener {
            if (mCallback != null) {
                mCallback!!.cancel()
            }
            dismiss()
        })

        btn_cancel.setOnClickListener(View.OnClickListener {
            if (mCallback != null) {
                mCallback!!.confirm()
            }
            dismiss()
        })


    }


    override fun dismiss() {
        super.dismiss()
    }


    override fun show() {
        super.show()

    }


    /**
     * The click handlers call one of these methods and then dismiss the dialog.
     */
    interface Callback {
        fun confirm()
        fun cancel()
    }
}
