/*
 * Collects a pay number typed by the user and hands it to Callback.confirm, whose result decides
 * whether the dialog may close. onCreate sets up a centred full-width window, empties the input
 * field and wires the buttons. Cancel always reports and closes, while confirm closes only when
 * the callback returns true.
 */
package com.netease.avg.a13.novel.views

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.Window
import android.widget.EditText
import android.widget.TextView
import com.netease.avg.a13.R
import com.netease.avg.a13.util.CommonUtil

class NovelLiPayNumDialog(private val mContext: Activity, private val mCallback: Callback) : Dialog(mContext) {

    var mInflater: LayoutInflater? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)

        setContentView(R.layout.novel_pay_num_dialog_layout)

        val tvContent = findViewById<TextView>(R.id.tv_content)
        val btnCancel = findViewById<TextView>(R.id.btn_cancel)
        val btnConfirm = findViewById<TextView>(R.id.btn_confirm)
        val edit = findViewById<EditText>(R.id.draft_title)

        val display = mContext.windowManager.defaultDisplay
        val window = window
        window?.setGravity(Gravity.CENTER)
        window?.setBackgroundDrawableResource(android.R.color.transparent)
        val layoutParams = window?.attributes
        layoutParams?.width = ViewGroup.LayoutParams.MATCH_PARENT
        window?.attributes = layoutParams

        // The prompt's text is not set here, so it is whatever the layout holds; only its styling
        // goes through CommonUtil.boldText.
        CommonUtil.boldText(tvContent)
        btnCancel.text = "取消"
        btnConfirm.text = "确定"

        // Starts the field empty each time the content is created, even if the layout supplies
        // default text.
        edit.text.clear()

        btnConfirm.setOnClickListener {
            // The raw text is passed without checks, so an empty or non-numeric string still
            // reaches the callback. A false result keeps the dialog and its input open.
            if (mCallback.confirm(edit.text.toString())){
                dismiss()
            }
        }

        btnCancel.setOnClickListener {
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

    interface Callback {
        fun confirm(payNum : String) : Boolean
        fun cancel()
    }


}
