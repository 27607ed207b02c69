/*
 * Asks the user to confirm loading the bookmark named by mTitle and reports yes or no to Callback.
 * It reuses the exit dialog's layout and fills in its own texts in onCreate on the first show().
 * Each button calls its Callback method before dismissing.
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

class NovelLoadBookMarkDialog(private val mContext: Activity, private val mCallback: Callback , private val mTitle : String) : Dialog(mContext) {

    var mInflater: LayoutInflater? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)

        setContentView(R.layout.novel_create_exit_dialog_layout)

        val tvContent = findViewById<TextView>(R.id.tv_content)
        val btnCancel = findViewById<TextView>(R.id.btn_cancel)
        val btnConfirm = findViewById<TextView>(R.id.btn_confirm)

        val display = mContext.windowManager.defaultDisplay
        val window = window
        window?.setGravity(Gravity.CENTER)
        window?.setBackgroundDrawableResource(android.R.color.transparent)
        val layoutParams = window?.attributes
        layoutParams?.width = ViewGroup.LayoutParams.MATCH_PARENT
        window?.attributes = layoutParams

        // mTitle is concatenated as given, with no quoting, so a title X yields 确定读取X书签吗？.
        tvContent.text = "确定读取" + mTitle +"书签吗？"
        btnCancel.text = "取消"
        btnConfirm.text = "确认"

        // Each handler calls the callback before dismiss(), so the callback runs while the dialog
        // is still showing.
        btnConfirm.setOnClickListener {
            mCallback.confirm()
            dismiss()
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
        fun confirm()
        fun cancel()
    }


}
