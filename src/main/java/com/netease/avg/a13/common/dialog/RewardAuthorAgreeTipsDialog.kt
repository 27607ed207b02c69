/*
 * Shows a fixed two-point notice about reward terms in a centred, full-width dialog. Its single
 * button only closes it, and nothing is reported back to the caller.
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

class RewardAuthorAgreeTipsDialog(private val mContext: Activity) : Dialog(mContext) {
    var mInflater: LayoutInflater? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This must come before setContentView, because Android refuses window feature requests
        // once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.reward_author_agree_tips_dialog_layout)
        val btnConfirm: TextView = findViewById(R.id.btn_confirm)
        val tvContent: TextView = findViewById(R.id.tv_content)

        mContext.getWindowManager().getDefaultDisplay()
        val window: Window? = window
        window?.setGravity(Gravity.CENTER)
        window?.setBackgroundDrawableResource(android.R.color.transparent)
        val params: WindowManager.LayoutParams? = window?.getAttributes()
        params?.width = ViewGroup.LayoutParams.MATCH_PARENT
        window?.setAttributes(params)

        // The text is built in code rather than the layout. The explicit newline puts the two
        // numbered points on separate lines.
        val contentStr = "1.感谢您对作者创作的鼓励与支持。该笔打赏为您对作者的激励，而非在作品中的付费。" +
                "因此，如作品出现不限于下架、断更等情形，平台将不会退还打赏款项。" + "\n" +
                "2.打赏作者可能会获得作者赠送的彩蛋，快去作品中进行探索吧~"
        tvContent.setText(contentStr)

        // Dismiss is the button's only action. With no callback, the caller cannot tell whether
        // this button or the back key closed the dialog.
        btnConfirm.setOnClickListener {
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
