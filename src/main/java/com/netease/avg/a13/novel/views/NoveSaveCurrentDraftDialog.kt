/*
 * Asks, in a centered full-width dialog, whether to save the unsaved content as a draft before
 * restoring, and reports the answer through Callback. It reuses the draft recovery layout,
 * replacing the message and both button labels in onCreate, while the title keeps its layout text
 * and is made bold.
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
import com.netease.avg.a13.util.CommonUtil

class NoveSaveCurrentDraftDialog(private val mContext: Activity,private val mCallback: Callback):Dialog(mContext) {

    var mInflater: LayoutInflater? = null

    interface Callback {
        fun confirm()
        fun cancel()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.novel_recover_draft_dialog_layout)

        val title = findViewById<TextView>(R.id.tv_title)
        val content = findViewById<TextView>(R.id.tv_content)
        val cancel =  findViewById<TextView>(R.id.btn_cancel)
        val confirm = findViewById<TextView>(R.id.btn_confirm)

        mContext.windowManager.defaultDisplay
        this@NoveSaveCurrentDraftDialog.window?.setGravity(Gravity.CENTER)
        window?.setBackgroundDrawableResource(android.R.color.transparent);
        val lp = window?.attributes
        lp?.width = ViewGroup.LayoutParams.MATCH_PARENT;
        this.window?.attributes=lp



        CommonUtil.boldText(title)

        content.text = "当前内容未保存草稿，是否保存后还原"

        cancel.text = "不保存"
        confirm.text = "保存"


        // Each button calls its Callback method before dismissing; closing the dialog any other
        // way, such as a back press, calls neither.
        confirm.setOnClickListener {
            mCallback.confirm()
            dismiss()

        }

        cancel.setOnClickListener {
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
