/*
 * Shows a centered, full-width, title-less dialog asking the user to confirm paying the remaining
 * performance fee, which is passed in as restCoin. The dialog builds its text and buttons in
 * onCreate. Each button first calls the matching Callback method and then dismisses the dialog.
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

class ActorConfirmActDialog : Dialog {

    private val mContext: Activity
    var mInflater: LayoutInflater? = null
    private val mCallback: Callback
    private val restCoin: Int


    /**
     * Receives the user's choice. Exactly one method runs per button press, and it runs before the
     * dismiss.
     */
    interface Callback {
        fun cancel()
        fun confirm()
    }

    constructor(mContext: Activity, restCoin: Int, mCallback: Callback) : super(mContext) {
        this.mContext = mContext
        this.restCoin = restCoin
        this.mCallback = mCallback
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must come before setContentView, because a window feature cannot be requested once
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.actor_act_confirm_dialog_layout)

        val tvContent: TextView = findViewById(R.id.tv_content)
        val btnCancel: TextView = findViewById(R.id.btn_cancel)
        val btnConfirm: TextView = findViewById(R.id.btn_confirm)

        mContext.windowManager.defaultDisplay
        val window = window
        window?.setGravity(Gravity.CENTER)
        window?.setBackgroundDrawableResource(android.R.color.transparent)
        // The attributes are read, changed and written back, since changing the width alone does
        // not resize the window until the attributes are set again.
        val params: WindowManager.LayoutParams? = window?.attributes
        params?.width = ViewGroup.LayoutParams.MATCH_PARENT
        window?.attributes = params

        // The fee is shown exactly as given, so a restCoin of 30 reads as 「30」.
        tvContent.text =
            "确认剧情后，无法再对角色信息和剧情进行修改了哦。扣除打赏后的演出费用为「$restCoin」次元币，是否支付确认剧情？"
        btnCancel.text = "我再想想"
        btnConfirm.text = "确认支付"

        btnConfirm.setOnClickListener {
            mCallback.confirm()
            this.dismiss()
        }

        btnCancel.setOnClickListener {
            mCallback.cancel()
            this.dismiss()
        }

    }


    override fun show() {
        super.show()
    }

    override fun dismiss() {
        super.dismiss()
    }


}
