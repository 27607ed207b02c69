/*
 * Shows a full-width sheet anchored to the bottom of the screen, offering two options with
 * checkmarks. The initial mark comes from mSelectTab. Tapping a row calls the matching Callback
 * method, moves the mark to that row and dismisses the sheet. The close icon dismisses with no
 * callback.
 */
package com.netease.avg.a13.novel.views

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import android.widget.RelativeLayout
import com.netease.avg.a13.R

class GameCheckInSelectDialog(
    private val mContext: Activity,
    private val mCallback: Callback,
    private val mSelectTab: String
) : Dialog(mContext) {
    var mInflater: LayoutInflater? = null

    interface Callback {
        fun total()
        fun month()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.game_checkin_select_dialog_layout)

        val totalSelect = findViewById<ImageView>(R.id.total_select)
        val monthSelect = findViewById<ImageView>(R.id.month_select)
        val totalRl = findViewById<RelativeLayout>(R.id.total_rl)
        val monthRl = findViewById<RelativeLayout>(R.id.month_rl)
        val closeIcon = findViewById<ImageView>(R.id.close_icon)

        val dm = mContext.windowManager.defaultDisplay
        window?.setGravity(Gravity.BOTTOM)
        window?.decorView?.setPadding(0, 0, 0, 0)
        window?.setBackgroundDrawableResource(android.R.color.transparent)
        val lp = window?.attributes
        lp?.width = ViewGroup.LayoutParams.MATCH_PARENT
        lp?.height = ViewGroup.LayoutParams.WRAP_CONTENT

        // Only the exact string "月" marks the month option; an empty or any other string marks the
        // total option.
        if (mSelectTab.equals("月")) {
            totalSelect.visibility = View.GONE
            monthSelect.visibility = View.VISIBLE
        } else {
            totalSelect.visibility = View.VISIBLE
            monthSelect.visibility = View.GONE
        }

        // The callback runs before the mark moves and the dialog closes. The caller therefore gets
        // the choice even though the updated marks disappear along with the dialog.
        totalRl.setOnClickListener {
            if (mCallback != null) {
                mCallback.total()
            }
            totalSelect.visibility = View.VISIBLE
            monthSelect.visibility = View.GONE
            dismiss()
        }
        monthRl.setOnClickListener {
            if (mCallback != null) {
                mCallback.month()
            }
            totalSelect.visibility = View.GONE
            monthSelect.visibility = View.VISIBLE
            dismiss()
        }
        // Closing this way leaves the caller's current selection untouched, since neither callback
        // method is called.
        closeIcon.setOnClickListener {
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
