/*
 * Confirms an exchange by showing a sentence with the exchanged count, which is enlarged 1.5 times
 * and coloured so it stands out. The count arrives through the constructor and is turned into a
 * SpannableString in onCreate. Span offsets are counted from the fixed five-character prefix, so
 * changing that prefix wording means changing the span start too. The button calls Callback.iknow
 * and then dismisses the dialog.
 */
package com.netease.avg.a13.fragment

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView
import com.netease.avg.a13.R

class WelfareSwapSuccessDialog : Dialog {
    private val mCallback: Callback
    private val mContext: Activity
    private val count: Int
    var mInflater: LayoutInflater? = null

    constructor(mContext: Activity, count: Int, mCallback: Callback) : super(mContext) {
        this.mCallback = mCallback
        this.mContext = mContext
        this.count = count
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Requested before setContentView, as Android requires for window features.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.welfare_swap_success_dialog_layout)
        val swapText = findViewById<TextView>(R.id.swap_text)

        val iKnow = findViewById<TextView>(R.id.i_know)
        mContext.windowManager.defaultDisplay
        val window = window
        window?.setGravity(Gravity.CENTER)
        window?.setBackgroundDrawableResource(android.R.color.transparent)
        // Writing the attributes back is what applies the full-width layout.
        val lp = window?.attributes
        lp?.width = ViewGroup.LayoutParams.MATCH_PARENT
        window?.attributes = lp
        // For count 120 this gives "已成功兑换120次元币，请前往个人中心-次元币查看".
        val text = "已成功兑换" + count + "次元币，请前往个人中心-次元币查看"
        // This local String hides the Int property, and only its length is used, to find where the
        // number ends.
        val count = count.toString() + ""
        // The text is fixed here, so the exclusive-inclusive flag only matters if the text is
        // later edited; the spans still cover just the number.
        val builder = SpannableString(text)
        val textSize = RelativeSizeSpan(1.5f)
        val textColor = ForegroundColorSpan(Color.parseColor("#FF4B6C")) //颜色
        // the count starts right after the 5-character prefix
        builder.setSpan(textSize, 5,5+count.length,Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
        builder.setSpan(textColor, 5,5+count.length,Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
        swapText.text = builder
        iKnow.setOnClickListener {
            mCallback.iknow()
            dismiss()
        }
    }

    override fun dismiss() {
        super.dismiss()
    }

    override fun show() {
        super.show()
    }

    /**
     * The caller implements this to be notified when the user taps the button, right before the
     * dialog closes.
     */
    interface Callback {
        fun iknow()
    }

}
