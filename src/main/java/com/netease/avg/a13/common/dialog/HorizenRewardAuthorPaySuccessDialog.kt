/*
 * Shows a centred, full-width success notice that greets the current user by name and closes when
 * its close area is tapped. The code matches RewardAuthorPaySuccessDialog except for the layout
 * resource it inflates.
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
import android.widget.FrameLayout
import android.widget.TextView
import com.netease.avg.a13.AppConfig
import com.netease.avg.a13.R

class HorizenRewardAuthorPaySuccessDialog(private val mContext: Activity) : Dialog(mContext) {
    var mInflater: LayoutInflater? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This must come before setContentView, because Android refuses window feature requests
        // once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.reward_author_pay_success_dialog_layout_horizen)
        val tvName: TextView = findViewById(R.id.tv_name)
        val closeLayout: FrameLayout = findViewById(R.id.close_layout)
        mContext.getWindowManager().getDefaultDisplay()
        val window: Window? = window
        window?.setGravity(Gravity.CENTER)
        window?.setBackgroundDrawableResource(android.R.color.transparent)
        val params: WindowManager.LayoutParams? = window?.getAttributes()
        // MATCH_PARENT width makes the dialog span the full window width, and setAttributes
        // applies the change.
        params?.width = ViewGroup.LayoutParams.MATCH_PARENT
        window?.setAttributes(params)

        // With no stored user, tv_name keeps the layout's own text. Otherwise the fixed greeting
        // prefix is joined to userName, so a user named Mia sees the prefix followed directly by
        // Mia.
        if (AppConfig.sUserBean != null) {
            tvName.setText("亲爱的" + AppConfig.sUserBean.userName)
        }

        closeLayout.setOnClickListener {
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
