/*
 * Asks the user to confirm resetting an AI chat conversation. onCreate inflates the layout,
 * centers the window at full width, bolds the title and sets the warning text. Confirming posts an
 * AiChatResetEvent on the default EventBus and then closes, while cancelling only closes. The
 * dialog performs no reset itself; subscribers to that event act on it.
 */
package com.netease.avg.a13.fragment.aichat

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView

import org.greenrobot.eventbus.EventBus

import com.netease.avg.a13.R
import com.netease.avg.a13.event.AiChatResetEvent
import com.netease.avg.a13.util.CommonUtil

class AiResetChatDialog(mContext: Activity) : Dialog(mContext) {
    var mInflater: LayoutInflater? = null
    private val mContext: Activity = mContext

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // requestWindowFeature must come before setContentView, because the framework rejects
        // feature requests once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.aichat_reset_dialog_layout)
        val tvTitle: TextView = findViewById(R.id.tv_title)
        val tvContent: TextView = findViewById(R.id.tv_content)
        val btnCancel: TextView = findViewById(R.id.btn_cancel)
        val btnConfirm: TextView = findViewById(R.id.btn_confirm)
        mContext.windowManager.defaultDisplay
        window?.setGravity(Gravity.CENTER)
        window?.setBackgroundDrawableResource(android.R.color.transparent)
        val p = window?.attributes
        p?.width = ViewGroup.LayoutParams.MATCH_PARENT
        window?.attributes = p
        CommonUtil.boldText(tvTitle)
        tvContent.text = "重置后之前的聊天内容全部失效，但不影响亲密度等数值，是否进行重置？"
        btnConfirm.setOnClickListener {
            // The event is posted before dismiss, and it reaches every subscriber registered on
            // the default bus for AiChatResetEvent.
            EventBus.getDefault()
                .post(AiChatResetEvent())
            dismiss()
        }
        // Cancelling posts nothing, so no reset happens.
        btnCancel.setOnClickListener {
            dismiss()
        }
    }

    override fun show() {
        super.show()
    }

    override fun dismiss() {
        super.dismiss()
    }
}
