/*
 * Asks the user to confirm re-reading the current chapter in a full-width dialog anchored to the
 * bottom of the screen, reporting the answer through Callback.confirm or Callback.cancel. Its
 * button wiring and dismiss order match the other confirmation dialogs here. This one also picks
 * its colours at creation time: it reads the stored novel light/dark mode once in onCreate and
 * paints the background, divider lines and text for that mode. A mode change while the dialog is
 * open is therefore not reflected until a new dialog is created.
 */
package com.netease.avg.a13.novel.views

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.TextView

import com.netease.avg.a13.R
import com.netease.avg.a13.util.AppTokenUtil

class NovelReReadDialog : Dialog {
    private var mContext: Activity
    var mInflater: LayoutInflater? = null
    private var mCallback: Callback

    constructor(mContext: Activity, mCallback: Callback) : super(mContext) {
        this.mContext = mContext
        this.mCallback = mCallback
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.novel_reread_chapter_dialog_layout)
        val tvContent = findViewById(R.id.tv_content) as TextView
        val tvCancel = findViewById(R.id.btn_cancel) as TextView
        val tvConfirm = findViewById(R.id.btn_confirm) as TextView
        // The base layout and both divider views are looked up only so the theme branch below can
        // recolour them.
        val baseLayout = findViewById(R.id.base_view) as LinearLayout
        val horLine = findViewById(R.id.hor_line) as View
        val verLine = findViewById(R.id.ver_line) as View

        mContext.windowManager.getDefaultDisplay()
        // BOTTOM gravity combined with the MATCH_PARENT width makes the window span the full width
        // at the screen's foot, matching the top-rounded background drawables chosen below.
        window?.setGravity(Gravity.BOTTOM)
        window?.setBackgroundDrawableResource(android.R.color.transparent)
        val wl = window?.attributes
        wl?.width = WindowManager.LayoutParams.MATCH_PARENT
        window?.attributes = wl
        tvContent.text = "重看本章将清空当前章节的所有选择，是否确认重看？"
        tvCancel.text = "取消"
        tvConfirm.text = "确认"
        // Confirm is reported before dismiss, so a callback that inspects or reopens dialogs still
        // sees this one showing.
        tvConfirm.setOnClickListener {
            mCallback.confirm()
            dismiss()
        }
        tvCancel.setOnClickListener {
            mCallback.cancel()
            dismiss()
        }
        // Only a stored mode of exactly 1 selects the dark palette, with a grey background
        // drawable, grey dividers and text, and an orange confirm label. Every other value,
        // including ones outside the expected range, falls to the light palette with a white
        // background and a pink confirm label.
        if (AppTokenUtil.getNovelDarkLightMode() == 1) {
            baseLayout.setBackgroundResource(R.drawable.bg_novel_reread_top_12)
            horLine.setBackgroundColor(Color.parseColor("#464646"))
            verLine.setBackgroundColor(Color.parseColor("#464646"))
            tvContent.setTextColor(Color.parseColor("#9B9B9B"))
            tvCancel.setTextColor(Color.parseColor("#9B9B9B"))
            tvConfirm.setTextColor(Color.parseColor("#F58647"))
        } else {
            baseLayout.setBackgroundResource(R.drawable.bg_white_top_12)
            horLine.setBackgroundColor(Color.parseColor("#DFDFDF"))
            verLine.setBackgroundColor(Color.parseColor("#DFDFDF"))
            tvContent.setTextColor(Color.parseColor("#333333"))
            tvCancel.setTextColor(Color.parseColor("#333333"))
            tvConfirm.setTextColor(Color.parseColor("#FF7CC0"))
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
