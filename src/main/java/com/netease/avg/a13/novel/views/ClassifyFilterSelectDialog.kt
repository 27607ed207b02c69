/*
 * Bottom-sheet dialog for choosing one of three list filters: all, unread or uncollect. mFilter
 * marks the current choice when the dialog is created. Tapping a row calls the matching Callback
 * method, marks that row with its check icon and highlight color, and dismisses the dialog. The
 * choice is kept only in view visibility and text color, not in a field, so the caller must pass
 * the new filter value when it builds the next dialog.
 */
package com.netease.avg.a13.novel.views

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.os.Bundle
import android.view.Display
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.netease.avg.a13.R

/**
 * mFilter values 0, 1 and 2 map to the all, unread and uncollect rows; any other value skips every
 * branch and leaves the rows in their layout defaults.
 */
class ClassifyFilterSelectDialog(private val mContext: Activity, private val mCallback: Callback,
private val mFilter: Int) : Dialog(mContext!!) {
    var mInflater: LayoutInflater? = null

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.classify_filter_select_dialog_layout)
        val allSelect: ImageView = findViewById(R.id.all_select)
        val unreadSelect: ImageView = findViewById(R.id.unread_select)
        val uncollectSelect: ImageView = findViewById(R.id.uncollect_select)
        val allText: TextView = findViewById(R.id.all_text)
        val unreadText: TextView = findViewById(R.id.unread_text)
        val uncollectText: TextView = findViewById(R.id.uncollect_text)
        val allRl: RelativeLayout = findViewById(R.id.all_rl)
        val unreadRl: RelativeLayout = findViewById(R.id.unread_rl)
        val uncollectRl: RelativeLayout = findViewById(R.id.uncollect_rl)
        val closeIcon: ImageView = findViewById(R.id.close_icon)
        val d: Display = mContext.getWindowManager().getDefaultDisplay()
        val lp: WindowManager.LayoutParams?
        window?.setGravity(Gravity.BOTTOM)
        window?.getDecorView()?.setPadding(0, 0, 0, 0)
        window?.setBackgroundDrawableResource(android.R.color.transparent)
        lp = window?.attributes
        lp?.width = WindowManager.LayoutParams.MATCH_PARENT
        lp?.height = WindowManager.LayoutParams.WRAP_CONTENT
        // Each branch shows exactly one check icon and gives its label the highlight color,
        // resetting the other two labels to the default color; for example, mFilter 1 shows
        // unread_select and hides all_select and uncollect_select.
        if (mFilter == 0) {
            allSelect.setVisibility(View.VISIBLE)
            unreadSelect.setVisibility(View.GONE)
            uncollectSelect.setVisibility(View.GONE)
            allText.setTextColor(Color.parseColor("#FF7CC0"))
            unreadText.setTextColor(Color.parseColor("#333333"))
            uncollectText.setTextColor(Color.parseColor("#333333"))
        } else if (mFilter == 1) {
            allSelect.setVisibility(View.GONE)
            unreadSelect.setVisibility(View.VISIBLE)
            uncollectSelect.setVisibility(View.GONE)
            unreadText.setTextColor(Color.parseColor("#FF7CC0"))
            allText.setTextColor(Color.parseColor("#333333"))
            uncollectText.setTextColor(Color.parseColor("#333333"))
        } else if (mFilter == 2) {
            allSelect.setVisibility(View.GONE)
            unreadSelect.setVisibility(View.GONE)
            uncollectSelect.setVisibility(View.VISIBLE)
            uncollectText.setTextColor(Color.parseColor("#FF7CC0"))
            unreadText.setTextColor(Color.parseColor("#333333"))
            allText.setTextColor(Color.parseColor("#333333"))
        }
        // The callback runs before the visual update and dismiss, so the caller learns the choice
        // right away, and the new row state is visible only until the dialog closes.
        allRl.setOnClickListener(){
            if (mCallback != null) {
                mCallback!!.filterAll()
            }
            allSelect.setVisibility(View.VISIBLE)
            unreadSelect.setVisibility(View.GONE)
            uncollectSelect.setVisibility(View.GONE)
            allText.setTextColor(Color.parseColor("#FF7CC0"))
            unreadText.setTextColor(Color.parseColor("#333333"))
            uncollectText.setTextColor(Color.parseColor("#333333"))
            dismiss()
        }
        // Same order as the all row: notify filterUnread, mark the unread row, then dismiss.
        unreadRl.setOnClickListener{
            if (mCallback != null) {
                mCallback!!.filterUnread()
            }
            allSelect.setVisibility(View.GONE)
            unreadSelect.setVisibility(View.VISIBLE)
            uncollectSelect.setVisibility(View.GONE)
            unreadText.setTextColor(Color.parseColor("#FF7CC0"))
            allText.setTextColor(Color.parseColor("#333333"))
            uncollectText.setTextColor(Color.parseColor("#333333"))
            dismiss()
        }
        // Same order again for uncollect: notify filterUncollect, mark the row, then dismiss.
        uncollectRl.setOnClickListener{
            if (mCallback != null) {
                mCallback!!.filterUncollect()
            }
            allSelect.setVisibility(View.GONE)
            unreadSelect.setVisibility(View.GONE)
            uncollectSelect.setVisibility(View.VISIBLE)
            uncollectText.setTextColor(Color.parseColor("#FF7CC0"))
            unreadText.setTextColor(Color.parseColor("#333333"))
            allText.setTextColor(Color.parseColor("#333333"))
            dismiss()
        }
        // Closing calls no callback method, so the caller's current filter stays unchanged.
        closeIcon.setOnClickListener(){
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
     * Each method matches one row; a row tap calls exactly one of them, and closing calls none.
     */
    interface Callback {
        fun filterAll()
        fun filterUnread()
        fun filterUncollect()
    }

}
