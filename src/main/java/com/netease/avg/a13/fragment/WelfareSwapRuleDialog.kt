/*
 * Shows a centred, full-width, untitled dialog whose rule body, heading and button label all come
 * from the caller's strings. The constructor stores the strings and the Callback, and onCreate
 * copies them into the views when the dialog first appears. The single button reports to
 * Callback.iknow and then dismisses the dialog, and the layout has no separate close control wired
 * here.
 */
package com.netease.avg.a13.fragment

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView
import com.netease.avg.a13.R

class WelfareSwapRuleDialog : Dialog {
    private val mCallback: Callback
    private val mContext: Activity
    /**
     * Displayed exactly as given, with no formatting or trimming applied here.
     */
    private val rule: String
    private val title: String
    private val btnText: String
    var mInflater: LayoutInflater? = null

    constructor(mContext: Activity, rule: String, title: String, btnText: String, mCallback: Callback) : super(mContext) {
        this.mCallback = mCallback
        this.mContext = mContext
        this.rule = rule
        this.title = title
        this.btnText = btnText
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before setContentView, since Android refuses feature requests after content is
        // set.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.welfare_swap_rule_dialog_layout)
        val ruleText = findViewById<TextView>(R.id.rule_text)
        val ruleTitle = findViewById<TextView>(R.id.rule_title)
        val iKnow = findViewById<TextView>(R.id.i_know)
        mContext.windowManager.defaultDisplay
        val window = window
        window?.setGravity(Gravity.CENTER)
        window?.setBackgroundDrawableResource(android.R.color.transparent)
        // The MATCH_PARENT width is applied only once the edited attributes are written back to
        // the window.
        val lp = window?.attributes
        lp?.width = ViewGroup.LayoutParams.MATCH_PARENT
        window?.attributes = lp
        ruleText.text = rule
        ruleTitle.text = title
        iKnow.text = btnText
        // The callback runs before dismiss, so the caller acts while the dialog is still on
        // screen.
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
     * The caller implements this to learn that the user acknowledged the rules via the button.
     */
    interface Callback {
        fun iknow()
    }

}
