/*
 * Shows a centered, full-width dialog announcing that a role's journey has ended. It displays the
 * role name in a colored span and loads the avatar image passed in. Its only control is a close
 * icon, which dismisses the dialog without notifying anyone.
 */
package com.netease.avg.a13.common.dialog

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import com.netease.avg.a13.R
import com.netease.avg.a13.common.view.RoundImageView
import com.netease.avg.a13.manager.ImageLoadManager

class ActorConfirmSuccessDialog : Dialog {

    private val mContext: Activity
    var mInflater: LayoutInflater? = null
    val roleName: String
    val image: String


    interface Callback {
        fun cancel()
        fun confirm()
    }

    constructor(mContext: Activity, roleName: String, image: String) : super(mContext) {
        this.mContext = mContext
        this.roleName = roleName
        this.image = image
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.actor_confirm_success_dialog_layout)

        val tvContent: TextView = findViewById(R.id.tv_content)
        val tvClose: ImageView = findViewById(R.id.tv_close)
        val avatar: RoundImageView = findViewById(R.id.avatar)

        mContext.windowManager.defaultDisplay
        val window = window
        window?.setGravity(Gravity.CENTER)
        window?.setBackgroundDrawableResource(android.R.color.transparent)
        val params: WindowManager.LayoutParams? = window?.attributes
        params?.width = ViewGroup.LayoutParams.MATCH_PARENT
        window?.attributes = params

        // Names longer than four characters are cut to four characters plus "...", so "ABCDEFG"
        // becomes "ABCD..." while "ABCD" stays as it is.
        var roleName = this.roleName
        if (roleName.length > 4) {
            roleName = this.roleName.subSequence(0, 4).toString() + "..."
        }

        val str: String = "「" + roleName + "」之旅已经到达尾声，期待您的下一次演绎~"
        val span = SpannableString(str)
        // The color covers the opening bracket, the possibly shortened name and the closing
        // bracket. For "ABCD..." the span runs over 0 until 7 + 2 = 9 and colors 「ABCD...」.
        span.setSpan(
            ForegroundColorSpan(Color.parseColor("#FF7CC0")), 0, roleName.length + 2,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        tvContent.text = span

        // The image string is handed to the shared loader together with the activity, which fills
        // the round avatar view.
        ImageLoadManager.getInstance().loadCardImage(mContext, image, avatar)

        // Closing only dismisses the dialog, and no callback is invoked.
        tvClose.setOnClickListener {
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
