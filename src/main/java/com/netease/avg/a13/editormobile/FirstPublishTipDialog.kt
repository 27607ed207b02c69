package com.netease.avg.a13.editormobile

import android.app.Activity
import android.app.Dialog
import android.graphics.Paint
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView
import com.netease.avg.a13.R
import com.netease.avg.a13.bean.GameEditorInfoBean
import com.netease.avg.a13.util.CommonUtil

class FirstPublishTipDialog(
    private val mContext: Activity,
    private val mCallback: Callback
) : Dialog(mContext) {

    var mInflater: LayoutInflater? = null
    private var mGameEditorInfo: GameEditorInfoBean? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.requestWindowFeature(Window.FEATURE_NO_TITLE)
        this.setContentView(R.layout.first_publish_tip_dialog_layout)
        val ruleText = findViewById<View>(R.id.full_rule_text) as TextView
        val btnIKnow = findViewById<View>(R.id.btn_iknow) as TextView
        val btnContinuePublish = findViewById<View>(R.id.btn_continue_publish) as TextView


        val display = mContext.windowManager.defaultDisplay

        window?.setGravity(Gravity.CENTER_HORIZONTAL or Gravity.CENTER_VERTICAL)
        window?.setBackgroundDrawableResource(android.R.color.transparent)
        val lp = window?.attributes
        lp?.width = ViewGroup.LayoutParams.MATCH_PARENT
        window?.attributes = lp

        // Assigning flags replaces every paint flag with the underline flag alone, which also
        // clears antialiasing, so the next line turns antialiasing back on.
        ruleText.paint.flags = Paint.UNDERLINE_TEXT_FLAG; // 下划线
        ruleText.paint.isAntiAlias = true; // 抗锯齿

        ruleText.setOnClickListener {
            CommonUtil.openUrl(
                mContext,
                "https://portal.example/m/noNavPage/school/course/378", null
            )
        }
        // Closing with this button counts as cancel rather than confirm, and the callback runs
        // before dismiss.
        btnIKnow.setOnClickListener {
            mCallback.cancel()
            dismiss()
        }
        btnContinuePublish.setOnClickListener {
            mCallback.confirm()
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
