/*
 * Shows a dialog where the user picks how many of their remaining votes to cast on one option,
 * then submits them. The chosen count lives in currentProgress and stays between 1 and
 * userRemainCount. Both the +/- buttons and a 0–100 seek bar change it, and the bar maps to it in
 * proportion. updateProgress copies the count back to the bar and the number label. Confirming
 * posts the vote asynchronously; on success the dialog closes and a VoteStatusChangeEvent goes out
 * on EventBus. The views are bound in onCreate, so updateProgress works only after the dialog is
 * created.
 */
package com.netease.avg.a13.common.dialog

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import org.greenrobot.eventbus.EventBus
import com.google.gson.Gson
import com.netease.a13.bean.BaseBean
import com.netease.avg.a13.R
import com.netease.avg.a13.bean.GameVoteListBean
import com.netease.avg.a13.event.VoteStatusChangeEvent
import com.netease.avg.a13.net.OkHttpManager
import com.netease.avg.a13.net.ResultCallback
import com.netease.avg.a13.util.CommonUtil
import com.netease.avg.a13.util.ToastUtil
import com.netease.avg.a13.video.utils.UIUtils
import com.netease.avg.sdk.bean.GameVoteParams

class VoteChooseDialog(
    private val mContext: Activity,
    private val data: GameVoteListBean.Options,
    val mVoteData: GameVoteListBean.DataBean
) :
    Dialog(mContext) {
    private lateinit var mSeek: SeekBar
    /**
     * Holds the vote count itself, not a seek percentage; it starts at 1, so the smallest vote is
     * one.
     */
    private var currentProgress: Int = 1
    private lateinit var mVoteNumText: TextView
    var mInflater: LayoutInflater? = null


    private fun vote(voteId: Int, optionId: Int) {
        val params = GameVoteParams()
        params.optionNum = optionId
        // The same count also appears in the request path, and both are read when the request is
        // sent.
        params.count = currentProgress

        OkHttpManager.getInstance().postAsyn(
            "https://vote-api.example/avg-portal-api/game-voting/${voteId}/vote/${optionId}/${currentProgress}",
            Gson().toJson(params),
            object : ResultCallback<BaseBean>() {
                override fun onResponse(bean: BaseBean?) {
                    // Only state code 200000 counts as success; it closes the dialog, shows a
                    // toast, and notifies EventBus subscribers. Any other code shows the server's
                    // own message.
                    if (bean != null && bean.state != null && bean.state.code == 200000) {
                        this@VoteChooseDialog.dismiss()
                        ToastUtil.getInstance().toast("投票成功！")
                        EventBus.getDefault().post(VoteStatusChangeEvent())
                    } else if (bean != null && bean.state != null) {
                        ToastUtil.getInstance().toast(bean.state.message)
                    }
                }

                // A null bean shows nothing; a transport failure shows a message. Either way the
                // dialog stays open for a retry.
                override fun onFailure(info: String) {
                    ToastUtil.getInstance().toast("投票失败，请检查网络后重试")
                }

            })
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.requestWindowFeature(Window.FEATURE_NO_TITLE)
        this.setContentView(R.layout.vote_choose_dialog_layout)
        mVoteNumText = findViewById(R.id.vote_num_text)
        val goToVote = findViewById<TextView>(R.id.goto_vote)
        mSeek = findViewById(R.id.seek)
        val minNumText = findViewById<TextView>(R.id.vote_dialog_min_num)
        val maxNumText = findViewById<TextView>(R.id.vote_dialog_max_num)
        val addNum = findViewById<ImageView>(R.id.vote_dialog_add_num)
        val subNum = findViewById<ImageView>(R.id.vote_dialog_sub_num)
        val close = findViewById<ImageView>(R.id.vote_dialog_close)

        mContext.windowManager.defaultDisplay
        val window = window
        window?.setGravity(Gravity.CENTER)
        window?.setBackgroundDrawableResource(android.R.color.transparent)
        val lp = window?.getAttributes()
        // -1 is MATCH_PARENT, so the dialog spans the full screen width.
        lp?.width = -1 //设置宽度
        window?.setAttributes(lp)

        mVoteNumText.setText("1")




        mSeek.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(bar: SeekBar?, progress: Int, fromuser: Boolean) {
                if(fromuser){
                    // Maps bar percent to votes with integer division, e.g. 50% of 30 remaining
                    // gives 15. Small values round down, e.g. 10% of 3 gives 0, which the next
                    // line raises to 1.
                    currentProgress = mVoteData.userRemainCount * progress / 100
                    if(currentProgress < 1) currentProgress = 1
                    // Rewrites the bar from the rounded count, so it snaps to the nearest
                    // reachable step (1 of 3 shows as 33).
                    updateProgress()
                    mVoteNumText.setText("" + String.format("%,d", currentProgress))
                }
            }

            override fun onStartTrackingTouch(bar: SeekBar?) {
            }

            override fun onStopTrackingTouch(bar: SeekBar?) {
            }
        })

        // Syncs the bar and label to the starting count of 1.
        updateProgress()

        // With only one vote left, the bar cannot move, so the range labels and +/- buttons are
        // hidden and the bar widens to 207dp.
        if(mVoteData.userRemainCount == 1){
            minNumText.visibility = View.GONE
            maxNumText.visibility = View.GONE
            addNum.visibility = View.GONE
            subNum.visibility = View.GONE
            var seekLayoutParams = mSeek.layoutParams
            seekLayoutParams.width = UIUtils.dp2Px(207)
            mSeek.layoutParams = seekLayoutParams
        }

        if(mVoteData.userRemainCount > 0){
            minNumText.setText("1")
            // The max label uses CommonUtil.buildNum, while the count label uses comma grouping.
            maxNumText.setText("" + CommonUtil.buildNum(mVoteData.userRemainCount))
        }else{
            minNumText.setText("1")
            maxNumText.setText("1")
        }

        addNum.setOnClickListener {
            // Steps stop at userRemainCount here and at 1 below, keeping the count within the
            // user's allowance.
            if(currentProgress < mVoteData.userRemainCount) currentProgress++
            updateProgress()
        }

        subNum.setOnClickListener {
            if(currentProgress > 1) currentProgress--
            updateProgress()
        }

        goToVote.setOnClickListener {
            // Sends the vote event's id and this option's id; the count comes from currentProgress
            // as it is at the moment of the click.
            vote(mVoteData.id, data.id)
        }

        close.setOnClickListener {
            this.dismiss()
        }


    }

    fun updateProgress() {
        var p = currentProgress * 100 / mVoteData.userRemainCount
        mSeek.progress = p
        mVoteNumText.setText("" + String.format("%,d", currentProgress))
    }

    override fun dismiss() {
        super.dismiss()
    }

    override fun show() {
        super.show()
    }
}
