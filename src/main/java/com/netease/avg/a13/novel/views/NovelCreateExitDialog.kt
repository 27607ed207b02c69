/*
 * Asks the user whether to leave the current screen, warning that edits will not be saved. The
 * button labels are swapped relative to their ids. btn_cancel carries the leave action, which pops
 * the top fragment through A13FragmentManager and then closes the dialog. btn_confirm carries the
 * keep-editing action and only closes the dialog. Window setup matches the other dialogs in this
 * package.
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
import com.netease.avg.a13.manager.A13FragmentManager

class NovelCreateExitDialog(private val mContext: Activity) : Dialog(mContext) {
    var mInflater: LayoutInflater? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Has to run before setContentView, or the window throws.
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
        tv_content.text = "确定退出吗？退出后已编辑内容不会被保存"
        btn_cancel.text = "确定退出"
        btn_confirm.text = "继续编辑"
        // Pressing the keep-editing button leaves the underlying screen untouched.
        btn_confirm.setOnClickListener { dismiss() }
        btn_cancel.setOnClickListener {
            // The fragment pop is skipped while the activity is finishing, but the dialog is still
            // dismissed in either case.
            if (!mContext.isFinishing) {
                A13FragmentManager.getInstance().popTopFragment(mContext)
            }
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
