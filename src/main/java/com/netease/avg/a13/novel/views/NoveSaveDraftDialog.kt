/*
 * Shows a centered, full-width dialog with no title bar where the user names a draft, and reports
 * the result by broadcasting rather than by a callback. Confirm reads the typed title, or a fixed
 * fallback when the text is blank. It wraps that title in a NovelSaveDraftEvent, posts it on the
 * default EventBus, and then closes the dialog. Cancel only closes the dialog. Whoever needs the
 * title must subscribe to NovelSaveDraftEvent on the default bus.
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
import org.greenrobot.eventbus.EventBus
import com.netease.avg.a13.R
import com.netease.avg.a13.event.NovelSaveDraftEvent
import com.netease.avg.a13.util.CommonUtil

class NoveSaveDraftDialog(private val mContext: Activity) : Dialog(mContext) {
    var mInflater: LayoutInflater? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This must come before setContentView, because Android rejects window feature requests
        // once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE) //去除标题

        setContentView(R.layout.novel_save_draft_dialog_layout)
        val tv_content = findViewById<TextView>(R.id.tv_content)
        val btn_cancel = findViewById<TextView>(R.id.btn_cancel)
        val btn_confirm = findViewById<TextView>(R.id.btn_confirm)
        val etDraftTitle = findViewById<EditText>(R.id.draft_title)
        val d = mContext.windowManager.defaultDisplay

        //设置Dialog在窗口中的位置
        val dialogWindow = window
        dialogWindow?.setGravity(Gravity.CENTER)
        // A transparent window background drops the default dialog frame, so only what the layout
        // draws is visible.
        dialogWindow?.setBackgroundDrawableResource(android.R.color.transparent)
        //设置窗口宽高
        val lp = dialogWindow?.attributes
        lp?.width = ViewGroup.LayoutParams.MATCH_PARENT //设置宽度
        // Writing the edited attributes back makes the window apply the new width.
        dialogWindow?.attributes = lp
        CommonUtil.boldText(tv_content)
        btn_cancel.text = "取消"
        btn_confirm.text = "确定"
        btn_confirm.setOnClickListener {
                var tips = etDraftTitle.text.toString()
                // isNullOrBlank also catches text made only of spaces, so a title of "   " is
                // replaced by the fallback.
                if (tips.isNullOrBlank()) {
                    tips = "未命名"
                }
                // The event is posted before dismiss, so subscribers get the title while the
                // dialog is still attached.
                EventBus.getDefault().post(NovelSaveDraftEvent(tips))
                dismiss()
            }
        btn_cancel.setOnClickListener { dismiss() }
    }

    override fun dismiss() {
        super.dismiss()
    }

    override fun show() {
        super.show()
    }
}
