/*
 * Shows a bottom-anchored picker of four topic sort rows (hot, newest, bug, all) and reports the
 * tapped row through Callback. The mSelectTab label decides which row's selection icon starts
 * visible. The bug and all rows appear only when the global manager flag is 1, the caller passes
 * the assistant flag, or the signed-in user's id equals mAuthorId. Each row tap calls the matching
 * Callback method, moves the icon to that row and dismisses, while the close icon only dismisses.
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

import com.netease.a14.AVG
import com.netease.avg.a13.AppConfig
import com.netease.avg.a13.R

/**
 * mAuthorId defaults to -1 and mIsSuperAssistant to 0, so a caller passing neither gets the bug
 * and all rows hidden unless the global manager flag is 1 or the signed-in user's id is -1.
 */
class GameTopicsSelectDialog(private val mContext: Activity, private val mCallback: Callback, private val mSelectTab: String,private val mAuthorId:Int = -1,private val mIsSuperAssistant:Int = 0) : Dialog(mContext) {
    var mInflater: LayoutInflater? = null


    /**
     * A row tap calls exactly one of these before dismissing, so the implementation runs while the
     * dialog is still showing.
     */
    interface Callback {
        fun hot()
        fun newest()
        fun bug()
        fun all()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.game_topics_select_dialog_layout)

        val hotSelect = findViewById<ImageView>(R.id.hot_select);
        val newestSelect = findViewById<ImageView>(R.id.newest_select);
        val bugSelect = findViewById<ImageView>(R.id.bug_select);
        val allSelect = findViewById<ImageView>(R.id.all_select);

        val hotRL = findViewById<RelativeLayout>(R.id.hot_rl);
        val newestRL = findViewById<RelativeLayout>(R.id.newest_rl);
        val bugRL = findViewById<RelativeLayout>(R.id.bug_rl);
        val allRL = findViewById<RelativeLayout>(R.id.all_rl);
        val closeButton = findViewById<ImageView>(R.id.close_icon)

        mContext.windowManager.defaultDisplay

        // Bottom gravity, zero decor padding and a transparent window background let the layout's
        // own background show as a sheet at the screen bottom; the attributes below ask for full
        // width and content height.
        this@GameTopicsSelectDialog.window?.setGravity(Gravity.BOTTOM)
        window?.decorView?.setPadding(0, 0, 0, 0);
        window?.setBackgroundDrawableResource(android.R.color.transparent);

        val lp = window?.attributes
        lp?.width = ViewGroup.LayoutParams.MATCH_PARENT
        lp?.height = ViewGroup.LayoutParams.WRAP_CONTENT
        // mSelectTab is matched against four literal labels for newest, hot, bug and original,
        // paired with the newest, hot, bug and all rows; any other string matches no branch and
        // leaves all four icons as the layout declares them.
        if(mSelectTab == "最新"){
            hotSelect.visibility = View.GONE
            newestSelect.visibility = View.VISIBLE
            bugSelect.visibility = View.GONE
            allSelect.visibility = View.GONE
        }else if(mSelectTab == "最热"){
            hotSelect.visibility = View.VISIBLE
            newestSelect.visibility = View.GONE
            bugSelect.visibility = View.GONE
            allSelect.visibility = View.GONE
        }else if(mSelectTab == "报Bug"){
            hotSelect.visibility = View.GONE
            newestSelect.visibility = View.GONE
            bugSelect.visibility = View.VISIBLE
            allSelect.visibility = View.GONE
        }else if(mSelectTab == "原版"){
            hotSelect.visibility = View.GONE
            newestSelect.visibility = View.GONE
            bugSelect.visibility = View.GONE
            allSelect.visibility = View.VISIBLE
        }
        // Each handler moves the selection icon itself because onCreate, and so the mSelectTab
        // setup above, runs only once per Dialog instance; if the same instance is shown again,
        // the icon reflects the last tap, not the constructor label.
        hotRL.setOnClickListener {
            mCallback.hot()
            hotSelect.visibility = View.VISIBLE
            newestSelect.visibility = View.GONE
            bugSelect.visibility = View.GONE
            allSelect.visibility = View.GONE
            dismiss()
        }

        newestRL.setOnClickListener {
            mCallback.newest()
            hotSelect.visibility = View.GONE
            newestSelect.visibility = View.VISIBLE
            bugSelect.visibility = View.GONE
            allSelect.visibility = View.GONE
            dismiss()
        }

        bugRL.setOnClickListener {
            mCallback.bug()
            hotSelect.visibility = View.GONE
            newestSelect.visibility = View.GONE
            bugSelect.visibility = View.VISIBLE
            allSelect.visibility = View.GONE
            dismiss()

        }

        allRL.setOnClickListener {
            mCallback.all()
            hotSelect.visibility = View.GONE
            newestSelect.visibility = View.GONE
            bugSelect.visibility = View.GONE
            allSelect.visibility = View.VISIBLE
            dismiss()

        }

        // The bug and original tabs are only offered to managers, assistants and the author
        if(AVG.sIsSuperManager == 1 || mIsSuperAssistant == 1 ){
            allRL.visibility = View.VISIBLE;
            bugRL.visibility = View.VISIBLE;
        }else{
            // Both branches set both rows explicitly, so the layout's default visibility never
            // decides; a null AppConfig.sUserBean or an id other than mAuthorId hides them.
            val userInfo = AppConfig.sUserBean;
            if(userInfo != null && userInfo.id == mAuthorId){
                allRL.visibility = View.VISIBLE;
                bugRL.visibility = View.VISIBLE;
            }else{
                allRL.visibility = View.GONE;
                bugRL.visibility = View.GONE;
            }
        }
        // No Callback method fires here and the selection icons stay as they were.
        closeButton.setOnClickListener {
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
