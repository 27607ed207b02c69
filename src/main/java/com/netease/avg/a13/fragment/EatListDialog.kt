/*
 * Shows a dialog pinned to the bottom of the screen that lists four meal reward slots, each with a
 * coin amount and a claim-state label. onCreate reads up to the first four entries of the welfare
 * data's bar list into the breakfast, lunch, dinner and super fields. It writes each entry's coin
 * amount into its number view. It then takes the hour from curTmst in GMT+8 and marks each label
 * claimed, expired or pending. All state is built once in onCreate, and show and dismiss only
 * delegate to Dialog.
 */
package com.netease.avg.a13.fragment

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import com.netease.avg.a13.R
import com.netease.avg.a13.bean.WelfareListBean
import com.netease.avg.a13.bean.WelfareTypeBean
import com.netease.avg.a13.util.CommonUtil
import java.util.Calendar
import java.util.TimeZone

class EatListDialog : Dialog {
    var mInflater: LayoutInflater? = null
    private val mContext: Activity
    /**
     * Supplies both the bar list and the curTmst timestamp read in onCreate.
     */
    private val mWelfareTypeBean: WelfareTypeBean.DataBean
    /**
     * These stay null when the bar list has fewer entries than the slot index; a null bar fails
     * the status check and falls through to the time rules.
     */
    private var mBreakfastBar: WelfareListBean.Bar? = null
    private var mLunchBar: WelfareListBean.Bar? = null
    private var mDinnerBar: WelfareListBean.Bar? = null
    private var mSuperBar: WelfareListBean.Bar? = null
    private val mNumList = mutableListOf<TextView>()
    /**
     * Filled in the order breakfast, lunch, dinner, super, so indices 0 to 3 below match the four
     * bar fields.
     */
    private val mClaimList = mutableListOf<TextView>()

    constructor(mContext: Activity, mWelfareTypeBean: WelfareTypeBean.DataBean) : super(
        mContext
    ) {
        this.mContext = mContext
        this.mWelfareTypeBean = mWelfareTypeBean
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.eat_task_list_dialog_layout)
        val close = findViewById<ImageView>(R.id.close)
        val numB = findViewById<TextView>(R.id.num_b)
        val claimB = findViewById<TextView>(R.id.claim_b)
        val numL = findViewById<TextView>(R.id.num_l)
        val claimL = findViewById<TextView>(R.id.claim_l)
        val numD = findViewById<TextView>(R.id.num_d)
        val claimD = findViewById<TextView>(R.id.claim_d)
        val numS = findViewById<TextView>(R.id.num_s)
        val claimS = findViewById<TextView>(R.id.claim_s)
        mContext.windowManager.defaultDisplay
        val dialogWindow: Window? = window
        if (dialogWindow != null) {
            dialogWindow.setGravity(Gravity.BOTTOM)
        }
        // A transparent background and zero decor padding let the layout reach the screen edges.
        if (window != null && window!!.decorView != null) {
            window!!.decorView.setPadding(0, 0, 0, 0)
        }
        if (window != null) {
            window!!.setBackgroundDrawableResource(android.R.color.transparent)
        }
        val lp: WindowManager.LayoutParams? = if (window != null) {
            window!!.attributes
        } else {
            null
        }
        lp?.width = ViewGroup.LayoutParams.MATCH_PARENT
        lp?.height = ViewGroup.LayoutParams.WRAP_CONTENT
        // This overwrites the WRAP_CONTENT value just set, so the height comes from 360 sp
        // converted to pixels.
        lp?.height = CommonUtil.sp2px(mContext, 360f)
        close.setOnClickListener { dismiss() }
        mNumList.add(numB)
        mClaimList.add(claimB)
        mNumList.add(numL)
        mClaimList.add(claimL)
        mNumList.add(numD)
        mClaimList.add(claimD)
        mNumList.add(numS)
        mClaimList.add(claimS)
        // Entries past index 3 are ignored. With an empty list all four bars stay null and the
        // number views keep their layout text.
        val size = mWelfareTypeBean.bar.size
        for (i in 0 until size) {
            if (i == 0) {
                mBreakfastBar = mWelfareTypeBean.bar.get(i)
                numB.text = mBreakfastBar?.yqCoin.toString()
            } else if (i == 1) {
                mLunchBar = mWelfareTypeBean.bar.get(i)
                numL.text = mLunchBar?.yqCoin.toString()
            } else if (i == 2) {
                mDinnerBar = mWelfareTypeBean.bar.get(i)
                numD.text = mDinnerBar?.yqCoin.toString()
            } else if (i == 3) {
                mSuperBar = mWelfareTypeBean.bar.get(i)
                numS.text = mSuperBar?.yqCoin.toString()
            }
        }
        // The hour comes from curTmst, not the device clock, read in GMT+8. For example, 01:30 UTC
        // gives hour 9, so an unclaimed breakfast shows as expired.
        val calendar = Calendar.getInstance(TimeZone.getTimeZone("GMT+8"))
        calendar.timeInMillis = mWelfareTypeBean.curTmst
        val hour: Int = calendar.get(Calendar.HOUR_OF_DAY)
        // Status 2 is checked first, so a claimed slot shows claimed even after its cutoff. The
        // cutoffs are 9 for breakfast, 14 for lunch and 20 for dinner; at hour 14 breakfast and
        // lunch are expired and dinner is pending.
        if (mBreakfastBar?.status == 2) {
            mClaimList.get(0).text = "已领取"
            // Clearing the background removes the button look, and the grey text marks the slot as
            // inactive.
            mClaimList.get(0).background = null
            mClaimList.get(0).setTextColor(Color.parseColor("#999999"))
        } else if (hour >= 9) {
            mClaimList.get(0).text = "已过期"
            mClaimList.get(0).background = null
            mClaimList.get(0).setTextColor(Color.parseColor("#999999"))
        } else {
            mClaimList.get(0).text = "待领取"
            // Pending slots get the rounded main-color background; the text color is left as the
            // layout sets it.
            mClaimList.get(0).setBackgroundResource(R.drawable.bg_main_color_radius_50)
        }
        if (mLunchBar?.status == 2) {
            mClaimList.get(1).text = "已领取"
            mClaimList.get(1).background = null
            mClaimList.get(1).setTextColor(Color.parseColor("#999999"))
        } else if (hour >= 14) {
            mClaimList.get(1).text = "已过期"
            mClaimList.get(1).background = null
            mClaimList.get(1).setTextColor(Color.parseColor("#999999"))
        } else {
            mClaimList.get(1).text = "待领取"
            mClaimList.get(1).setBackgroundResource(R.drawable.bg_main_color_radius_50)
        }
        if (mDinnerBar?.status == 2) {
            mClaimList.get(2).text = "已领取"
            mClaimList.get(2).background = null
            mClaimList.get(2).setTextColor(Color.parseColor("#999999"))
        } else if (hour >= 20) {
            mClaimList.get(2).text = "已过期"
            mClaimList.get(2).background = null
            mClaimList.get(2).setTextColor(Color.parseColor("#999999"))
        } else {
            mClaimList.get(2).text = "待领取"
            mClaimList.get(2).setBackgroundResource(R.drawable.bg_main_color_radius_50)
        }
        // The super slot has no hour cutoff, so it is only ever claimed or pending.
        if (mSuperBar?.status == 2) {
            mClaimList.get(3).text = "已领取"
            mClaimList.get(3).background = null
            mClaimList.get(3).setTextColor(Color.parseColor("#999999"))
        } else {
            mClaimList.get(3).text = "待领取"
            mClaimList.get(3).setBackgroundResource(R.drawable.bg_main_color_radius_50)
        }
    }

    override fun dismiss() {
        super.dismiss()
    }

    override fun show() {
        super.show()
    }
}
