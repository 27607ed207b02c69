/*
 * Shows a centered, full-width notice with a close icon and a toggle row that flips a persisted
 * "never tip" preference kept by AppTokenUtil. onCreate reads the stored flag to choose the row's
 * icon. Tapping the row inverts the flag, refreshes the icon from the newly stored value and
 * closes the dialog. Tapping close only dismisses, leaving the flag unchanged. There is no
 * callback, so callers learn the outcome only by reading AppTokenUtil afterwards.
 */
package com.netease.avg.a13.novel.views

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout

import com.netease.avg.a13.R
import com.netease.avg.a13.util.AppTokenUtil

class NovelStopFlowNiticeDialog : Dialog {
    private var mContext: Activity
    var mInflater: LayoutInflater? = null

    constructor(mContext: Activity) : super(mContext) {
        this.mContext = mContext
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.novel_stopflow_notice_dialog_layout)
        val ivClose = findViewById(R.id.close) as ImageView
        val ivIknow = findViewById(R.id.iv_iknow) as ImageView
        val layoutIknow = findViewById(R.id.ll_ikonw) as LinearLayout

        mContext.windowManager.getDefaultDisplay()
        window?.setGravity(Gravity.CENTER)
        window?.setBackgroundDrawableResource(android.R.color.transparent)
        val wl = window?.attributes
        wl?.width = WindowManager.LayoutParams.MATCH_PARENT
        window?.attributes = wl

        ivClose.setOnClickListener { dismiss() }
        // The initial icon mirrors the stored flag, showing the enabled drawable when true and the
        // unselected one otherwise.
        if (AppTokenUtil.getStopFlowNeverTip()) {
            ivIknow.setImageResource(R.drawable.novel_stopflow_nevertip_enbale)
        } else {
            ivIknow.setImageResource(R.drawable.cart_unselect)
        }
        layoutIknow.setOnClickListener {
            // The handler writes the inverted flag and then reads it back to choose the icon. For
            // example, with a stored false it writes true, shows the enabled icon, then dismisses.
            AppTokenUtil.setStopFlowNeverTip(!AppTokenUtil.getStopFlowNeverTip())
            if (AppTokenUtil.getStopFlowNeverTip()) {
                ivIknow.setImageResource(R.drawable.novel_stopflow_nevertip_enbale)
            } else {
                ivIknow.setImageResource(R.drawable.cart_unselect)
            }
            // The dialog closes right after the toggle, so each opening allows at most one change
            // to the flag.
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
