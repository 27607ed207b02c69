/*
 * Shows a centered, full-width dialog with a fixed four-item rule text, with parts of it in bold,
 * and a close image that dismisses it. All setup happens once in onCreate; the dialog takes no
 * callback and returns no result.
 */
package com.netease.avg.a13.common.view

import android.app.Activity
import android.app.Dialog
import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.StyleSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView

import com.netease.avg.a13.R

class VoteRuleTipDialog : Dialog {


    interface Callback {
        fun cancel()
        fun confirm()
    }

    private val mContext: Activity
    var mInflater: LayoutInflater? = null

    constructor(
        mContext: Activity
    ) : super(mContext) {
        this.mContext = mContext
    }



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.vote_rule_tip_dialog_layout)

        val tvContent = findViewById<TextView>(R.id.tv_content)
        val imgClose = findViewById<ImageView>(R.id.tv_close)
        mContext.getWindowManager().getDefaultDisplay()
        if (window != null) {
            window!!.setGravity(Gravity.CENTER)
        }
        if (window != null) {
            window!!.setBackgroundDrawableResource(android.R.color.transparent)
        }
        // The MATCH_PARENT width is applied by assigning lp back to the window below.
        val lp = if (window != null) window!!.attributes else null

        if (lp != null) lp.width = WindowManager.LayoutParams.MATCH_PARENT
        if (window != null) {
            window!!.attributes = lp
        }
        // The bold ranges below are character offsets into this exact concatenated string,
        // counting each "\n", so any change to the wording shifts what they cover.
        val sp = SpannableString("1.  投票期间，在当前作品产生任意消费，即可获得相应票数（1次元币=10次元券=10张票）\n" +
                "2.  作品相关的所有消费都可以获得票数，包括作品内消费、购买福袋、表白等\n" +
                "3.  在某部作品消费获得的票数，只能在该作品的投票中使用\n" +
                "4.  只有在某个进行中的投票期间消费，才能获得用于该投票的票数。同时该投票结束后，所有未投出的票数清零，不能积攒至下一次投票")
        val styles1 = StyleSpan(Typeface.BOLD)
        val styles2 = StyleSpan(Typeface.BOLD)
        val styles3 = StyleSpan(Typeface.BOLD)
        // End indices are exclusive, so 0 to 8 bolds the first eight characters; an end past the
        // string's length makes setSpan throw.
        sp.setSpan(styles1, 0, 8, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        sp.setSpan(styles2, 29, 46, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        sp.setSpan(styles3, 157, 178, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        tvContent.text = sp

        imgClose.setOnClickListener {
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
