/*
 * Shows a centred, full-width dialog that fetches the game's editor settings and checks the game's
 * total word count against a minimum, then shows pass or fail styling and buttons. onCreate binds
 * every view first and only then starts the request, so the response handler can touch the
 * lateinit views. The handler picks the online or reserve minimum by mIsPublishNow, writes the
 * result on the UI thread and rewires the buttons. On pass, one button dismisses and another opens
 * GameEditorInfoFragment; on fail, only a dismiss button stays visible. Word counts come from
 * mWordData passed in by the caller.
 */
package com.netease.avg.a13.editormobile

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.netease.avg.a13.R
import com.netease.avg.a13.bean.GameEditorInfoBean
import com.netease.avg.a13.bean.GameEditorWordCountBean
import com.netease.avg.a13.manager.A13FragmentManager
import com.netease.avg.a13.net.OkHttpManager
import com.netease.avg.a13.net.ResultCallback

/**
 * Constructor values are fixed for the dialog's life. mIsPublishNow equal to 1 selects the online
 * minimum and fragment mode 1; any other value selects the reserve minimum and mode 2.
 */
class PublishResultDialog(
    private val mContext: Activity,
    private val mWordData: GameEditorWordCountBean.DataBean,
    private val mIsPublishNow: Int,
    private val mGameId: Int,
    private val mCallback: Callback
) : Dialog(mContext) {
    private lateinit var mBtnContinuePublish: TextView
    private lateinit var mPublishTitle: TextView
    /**
     * Holds the last non-null response. It stays null if the request fails or returns no data, and
     * then the views keep the values set by the layout.
     */
    private var mGameEditorInfo: GameEditorInfoBean? = null
    private lateinit var mOneReserveTip: TextView
    private lateinit var mOneReserveContent: TextView
    private lateinit var mTwoReserveTip: TextView
    private lateinit var mTotalTextTv: TextView
    private lateinit var mTotalTextIcon: ImageView
    private lateinit var mTotalTextTipTv: TextView
    private lateinit var mLine1: View
    private lateinit var mBtnIknow: TextView
    private lateinit var mBtnContinue: TextView
    var mInflater: LayoutInflater? = null

    interface Callback {
        fun confirm()
        fun cancel()
    }

    /**
     * Requests the editor info for gameId with an empty parameter map. The callback returns early
     * on a null body or null data and does nothing on failure, so the dialog is updated only by a
     * full response.
     */
    private fun getEditorGameInfo(gameId: Int) {
        val map = HashMap<String, String>()
        val url =
            "http://api.example/avg-editor-api/game/$gameId"
        OkHttpManager.getInstance().getAsyn(url, map, object : ResultCallback<GameEditorInfoBean?>() {
            override fun onResponse(response: GameEditorInfoBean?) {
                if (response == null || response.data == null) {
                    return
                }
                mGameEditorInfo = response
                // View changes are posted to the activity's UI thread, since Android views must be
                // changed from that thread.
                mContext.runOnUiThread {
                    if (mIsPublishNow == 1) {
                        mPublishTitle.setText("正式发布要求")
                        // Falls back to 0 when the minimum is absent, so any non-negative count
                        // passes. The check is >=, so with a minimum of 5000 a count of 5000
                        // passes and 4999 fails, even though the label reads as greater than.
                        val total = mGameEditorInfo?.data?.minWordCountOnline ?: 0
                        // Only this branch hides the reserve tip views; the other branch leaves
                        // them as the layout sets them.
                        mOneReserveTip.setVisibility(View.GONE)
                        mOneReserveContent.setVisibility(View.GONE)
                        mTwoReserveTip.setVisibility(View.GONE)
                        mTotalTextTv.setText("总字数 > " + total + "字")
                        if (mWordData.gameTotalWordCount >= total) {
                            mTotalTextIcon.setImageResource(R.drawable.publish_pass_icon)
                            mTotalTextTipTv.setText("总字数" + mWordData.gameTotalWordCount + "字，已达标")
                            mTotalTextTipTv.setTextColor(Color.parseColor("#999999"))
                            mLine1.setBackgroundColor(Color.parseColor("#3379FB"))

                            mBtnIknow.setVisibility(View.VISIBLE)
                            mBtnContinuePublish.setVisibility(View.VISIBLE)
                            mBtnContinue.setVisibility(View.GONE)
                            mBtnIknow.setOnClickListener(View.OnClickListener {
                                dismiss()
                            })

                            // Replaces the listener set in onCreate; this one also dismisses the
                            // dialog after opening the fragment in mode 1.
                            mBtnContinuePublish.setOnClickListener {
                                val fragment = GameEditorInfoFragment(mGameId, 1)
                                A13FragmentManager.getInstance().startActivity(getContext(), fragment)
                                dismiss()
                            }

                        } else {

                            mTotalTextIcon.setImageResource(R.drawable.publish_fail_icon)
                            mTotalTextTipTv.setText("总字数" + mWordData.gameTotalWordCount + "字，不达标")
                            mTotalTextTipTv.setTextColor(Color.parseColor("#FB5A60"))
                            mLine1.setBackgroundColor(Color.parseColor("#999999"))

                            // On failure the continue-publish button is hidden, so the listener
                            // left from onCreate can no longer be tapped; the single continue
                            // button only closes the dialog.
                            mBtnIknow.setVisibility(View.GONE)
                            mBtnContinuePublish.setVisibility(View.GONE)
                            mBtnContinue.setVisibility(View.VISIBLE)
                            mBtnContinue.setOnClickListener {
                                dismiss()
                            }
                        }
                    } else {
                        // Same flow as the branch above, using the reserve minimum and mode 2. For
                        // example, a minimum of 3000 and a count of 3200 takes the pass branch.
                        val total = mGameEditorInfo?.data?.minWordCountReserve ?: 0
                        mPublishTitle.setText("发布预约")
                        mTotalTextTv.setText("总字数 > " + total + "字")
                        if (mWordData.gameTotalWordCount >= total) {
                            mTotalTextIcon.setImageResource(R.drawable.publish_pass_icon)
                            mTotalTextTipTv.setText("总字数" + mWordData.gameTotalWordCount + "字，已达标")
                            mTotalTextTipTv.setTextColor(Color.parseColor("#999999"))
                            mLine1.setBackgroundColor(Color.parseColor("#3379FB"))

                            mBtnIknow.setVisibility(View.VISIBLE)
                            mBtnContinuePublish.setVisibility(View.VISIBLE)
                            mBtnContinue.setVisibility(View.GONE)
                            mBtnIknow.setOnClickListener(View.OnClickListener {
                                dismiss()
                            })

                            mBtnContinuePublish.setOnClickListener {
                                // Mode 2 here matches the reserve minimum used for this branch.
                                val fragment = GameEditorInfoFragment(mGameId, 2)
                                A13FragmentManager.getInstance().startActivity(getContext(), fragment)
                                dismiss()
                            }

                        } else {

                            mTotalTextIcon.setImageResource(R.drawable.publish_fail_icon)
                            mTotalTextTipTv.setText("总字数" + mWordData.gameTotalWordCount + "字，不达标")
                            mTotalTextTipTv.setTextColor(Color.parseColor("#FB5A60"))
                            mLine1.setBackgroundColor(Color.parseColor("#999999"))

                            mBtnIknow.setVisibility(View.GONE)
                            mBtnContinuePublish.setVisibility(View.GONE)
                            mBtnContinue.setVisibility(View.VISIBLE)
                            mBtnContinue.setOnClickListener {
                                dismiss()
                            }
                        }
                    }
                }
            }

            override fun onFailure(info: String) {

            }
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.publish_result_dialog_layout)
        mBtnContinuePublish = findViewById(R.id.btn_continue_publish)
        mPublishTitle = findViewById(R.id.publish_title)
        mOneReserveTip = findViewById(R.id.one_reserve_tip)
        mOneReserveContent = findViewById(R.id.one_reserve_content)
        mTwoReserveTip = findViewById(R.id.two_reserve_tip)
        mTotalTextTv = findViewById(R.id.total_text_tv)
        mTotalTextIcon = findViewById(R.id.total_text_icon)
        mTotalTextTipTv = findViewById(R.id.total_text_tip_tv)
        mLine1 = findViewById(R.id.line_1)
        mBtnIknow = findViewById(R.id.btn_iknow)
        mBtnContinue = findViewById(R.id.btn_continue)
        mContext.getWindowManager().defaultDisplay
        val window = window
        if (window != null) {
            window.setGravity(Gravity.CENTER)
        }
        // The window gets a transparent background so the layout's own shape shows, and its width
        // is set to MATCH_PARENT so the dialog spans the screen. Attributes are written back only
        // when a window exists.
        val params: WindowManager.LayoutParams?
        if (getWindow() != null) {
            getWindow()!!.setBackgroundDrawableResource(android.R.color.transparent)
            params = getWindow()!!.getAttributes()
        } else {
            params = null
        }
        if (params != null) {
            params.width = LinearLayout.LayoutParams.MATCH_PARENT
        }
        if (getWindow() != null) {
            getWindow()!!.setAttributes(params)
        }

        // Started after all findViewById calls, so the response handler never reads an unset
        // lateinit view.
        getEditorGameInfo(mGameId)

        // This initial listener works before the response arrives: it opens the fragment with null
        // from-page info and does not dismiss. A full response later replaces this listener or
        // hides the button.
        mBtnContinuePublish.setOnClickListener {
            if (mIsPublishNow == 1) {
                val fragment = GameEditorInfoFragment(mGameId, 1)
                fragment.setFromPageParamInfo(null)
                A13FragmentManager.getInstance().startActivity(getContext(), fragment)
            } else {
                val fragment = GameEditorInfoFragment(mGameId, 2)
                fragment.setFromPageParamInfo(null)
                A13FragmentManager.getInstance().startActivity(getContext(), fragment)
            }
        }
    }

    /**
     * Called by every dismiss-type button in the response handler; it adds nothing to the base
     * behaviour.
     */
    override fun dismiss() {
        super.dismiss()
    }

    override fun show() {
        super.show()
    }
}
