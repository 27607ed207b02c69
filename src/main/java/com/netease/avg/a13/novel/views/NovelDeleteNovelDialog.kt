/*
 * Asks the user to confirm deleting a whole work, warning that the removal cannot be undone. The
 * deletion itself is left to the caller's Callback. Both buttons notify the callback and then
 * dismiss. A back press or an outside tap closes the dialog without notifying anyone. The layout
 * and window setup are shared with the other dialogs in this package.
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

class NovelDeleteNovelDialog(private val mContext: Activity, private val mCallback: NovelDeleteNovelDialog.Callback) :
    Dialog(mContext) {
    var mInflater: LayoutInflater? = null

    interface Callback {
        fun confirm()
        fun cancel()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Has to precede setContentView.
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
        // MATCH_PARENT only spans the screen because the transparent background above removes the
        // default window frame.
        lp?.width = ViewGroup.LayoutParams.MATCH_PARENT //设置宽度
        dialogWindow?.attributes = lp
        tv_content.text = "将删除作品全部数据，且不可撤销，确定删除吗？"
        btn_cancel.text = "取消"
        btn_confirm.text = "删除"
        btn_confirm.setOnClickListener {
            // The callback is invoked before dismiss, so the dialog is still showing while the
            // caller deletes.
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
