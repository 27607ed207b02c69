/*
 * Tells the user how many more coins a reward needs and offers two buttons plus a close icon.
 * onCreate builds the view from the constructor values, reports an exposure event, and wires the
 * controls. Confirm and cancel call the caller's Callback. Cancel and the close icon also send a
 * click event. Every control ends in dismiss. Each event carries the game id and a pos code
 * showing which control or label was involved.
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
import android.widget.ImageView
import android.widget.TextView
import com.netease.avg.a13.R
import com.netease.avg.a13.track.LofterTracker
import com.netease.avg.a13.util.CommonUtil
import java.util.HashMap

/**
 * coinNum fills the shortfall message, leftStr labels the cancel button and chooses the pos code,
 * and mGameId goes into every tracked event.
 */
class RewardAuthorChargeDialog(private val mContext: Activity, private val coinNum: Int, private val leftStr: String,
                               private val mGameId: Int, private val callback: Callback) : Dialog(mContext) {
    var mInflater: LayoutInflater? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.reward_author_charge_dialog_layout)
        val closeIcon: ImageView = findViewById(R.id.close_icon)
        val tvTitle: TextView = findViewById(R.id.tv_title)
        val tvContent: TextView = findViewById(R.id.tv_content)
        val btnCancel: TextView = findViewById(R.id.btn_cancel)
        val btnConfirm: TextView = findViewById(R.id.btn_confirm)

        mContext.getWindowManager().getDefaultDisplay()
        val window: Window? = window
        window?.setGravity(Gravity.CENTER)
        window?.setBackgroundDrawableResource(android.R.color.transparent)
        val params: WindowManager.LayoutParams? = window?.getAttributes()
        params?.width = ViewGroup.LayoutParams.MATCH_PARENT
        window?.setAttributes(params)

        // For example, coinNum 30 puts 30 inside the brackets. The number is shown as given, with
        // no check for zero or negative values.
        val contentStr = "还需要【$coinNum】次元币，请先充值哦~"

        CommonUtil.boldText(tvTitle)
        tvContent.text = contentStr
        btnCancel.text = leftStr

        // Confirm sends no tracking event, only the callback.
        btnConfirm.setOnClickListener {
            callback.confirm()
            dismiss()
        }

        btnCancel.setOnClickListener {
            callback.cancel()

            val map = HashMap<String,String>()
            map["scene"] = "game_detail"
            map["itemId"] = "" + mGameId
            map["itemType"] = "GAME"
            // pos is "0" only when leftStr exactly equals the fixed literal and "1" for any other
            // label. This is the same rule the exposure event below uses.
            if (leftStr.equals("免费领币")) {
                map["pos"] = "0"
            } else {
                map["pos"] = "1"
            }
            LofterTracker.trackEventMap("gift-coinfree-clk", map)

            dismiss()
        }

        closeIcon.setOnClickListener {
            val map = HashMap<String,String>()
            map["scene"] = "game_detail"
            map["itemId"] = "" + mGameId
            map["itemType"] = "GAME"
            // pos "2" marks the close icon. Unlike the cancel button, this path skips
            // callback.cancel(), so the caller gets no notice.
            map["pos"] = "2"
            LofterTracker.trackEventMap("gift-coinfree-clk", map)

            dismiss()
        }

        // This runs in onCreate, which Dialog calls once per instance before its first show, so
        // later show calls on the same instance do not resend it. For example, mGameId 1024
        // becomes itemId "1024" through string concatenation.
        val map = HashMap<String,String>()
        map["scene"] = "game_detail"
        map["itemId"] = "" + mGameId
        map["itemType"] = "GAME"
        if (leftStr.equals("免费领币")) {
            map["pos"] = "0"
        } else {
            map["pos"] = "1"
        }
        LofterTracker.trackEventMap("gift-coinfree-exp", map)
    }

    interface Callback {
        fun confirm()
        fun cancel()
    }

    override fun dismiss() {
        super.dismiss()
    }

    override fun show() {
        super.show()
    }
}
