/*
 * Shows a centered, untitled, full-width dialog telling the user they lack coins, with a single
 * button. Pressing it calls the caller's iknow() first and then closes the dialog.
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

class WelfareCoinNotEnoughDialog(private val mContext: Activity, private val mCallback: Callback) : Dialog(mContext) {
    var mInflater: LayoutInflater? = null
    interface Callback {
        fun iknow()
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must come before setContentView, since Android rejects window feature requests once
        // content has been set.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.welfare_coin_notenough_dialog_layout)
        val iknow = findViewById<TextView>(R.id.i_know)
        val wm = mContext.windowManager
        val d = wm.defaultDisplay
        window?.setGravity(Gravity.CENTER)
        // The transparent background lets the layout's own shape show, and the changed attributes
        // are written back so the MATCH_PARENT width takes effect.
        window?.setBackgroundDrawableResource(android.R.color.transparent)
        val lp = window?.attributes
        lp?.width = ViewGroup.LayoutParams.MATCH_PARENT
        window?.attributes = lp
        iknow.setOnClickListener {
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
}
