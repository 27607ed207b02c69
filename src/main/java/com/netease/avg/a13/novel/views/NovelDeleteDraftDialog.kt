/*
 * Confirms deleting a named draft. The title passed in is inserted into the message, and the
 * user's choice goes back to the caller through Callback. The dialog itself changes no data. It
 * shares the exit dialog layout, so it relies on that layout's tv_content, btn_cancel and
 * btn_confirm ids.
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

class NovelDeleteDraftDialog(
        private val mContext: Activity,
        private val mCallback: Callback,
        private val mTitle: String
) :
        Dialog(mContext) {
    var mInflater: LayoutInflater? = null

    /**
     * One method fires per button press, just before dismiss. Dismissing another way, such as a
     * back press or an outside tap, reports nothing.
     */
    interface Callback {
        fun confirm()
        fun cancel()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Needs to happen before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE) //去除标题

        setContentView(R.layout.novel_create_exit_dialog_layout)
        val tv_content = findViewById<TextView>(R.id.tv_content)
        val btn_cancel = findViewById<TextView>(R.id.btn_cancel)
        val btn_confirm = findViewById<TextView>(R.id.btn_confirm)
        val d = mContext.windowManager.defaultDisplay

        //设置Dialog在窗口中的位置
        val dialogWindow = window
        dialogWindow?.setGravity(Gravity.CENTER)
        dialogWindow?.setBackgroundDrawableResource(android.R.color.transparent)
        //设置窗口宽高
        val lp = dialogWindow?.attributes
        lp?.width = ViewGroup.LayoutParams.MATCH_PARENT //设置宽度
        dialogWindow?.attributes = lp
        // The title is inserted verbatim, and an empty mTitle gives a message with nothing between
        // the fixed parts.
        tv_content.text = "确定删除" + mTitle + "草稿吗？"
        btn_cancel.text = "取消"
        btn_confirm.text = "删除"
        btn_confirm.setOnClickListener {
            // The callback fires before the dialog closes.
            mCallback.confirm()
            dismiss()
        }
        btn_cancel.setOnClickListener {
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
