/*
 * Shows the result of a points-to-cash exchange in a full-width dialog and offers a button to
 * watch a reward video for more points. onCreate fills the texts from the exchange result: on
 * success it shows total cash and the amount added, otherwise current points and the shortfall. It
 * also requests the welfare mission list, keeps the type-3 mission in mVideoData, and uses its
 * remaining times to show or hide the video button and its hint. Pressing the button checks the
 * waiting time and remaining times in mVideoData, and only when both allow it does it post a
 * reward-ad event and close the dialog.
 */
package com.netease.avg.a13.fragment

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.TextView

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

import com.netease.avg.a13.R
import com.netease.avg.a13.bean.WelfareExchangeCashResultBean
import com.netease.avg.a13.bean.WelfareListBean
import com.netease.avg.a13.event.ReqYcyRewardAdEvent
import com.netease.avg.a13.net.OkHttpManager
import com.netease.avg.a13.net.ResultCallback
import com.netease.avg.a13.util.ToastUtil

import java.text.DecimalFormat

public class PointExchangeDialog(
    private val mContext: Activity,
    private val mData: WelfareExchangeCashResultBean.DataBean,
    private val callback: Callback
) :
    Dialog(mContext) {

    var mInflater: LayoutInflater? = null

    private lateinit var mVideoRewardBtn: TextView

    private lateinit var mContinueVideoReward: TextView

    private var mVideoData: WelfareListBean.DataBean? = null

    interface Callback{
        fun onOpenAd()
    }

    /**
     * Requests the mission list asynchronously with empty params, stores the type-3 mission and
     * then refreshes the two video views; failures are ignored, so mVideoData and the views stay
     * as they were.
     */
    private fun loadWelfareMission() {
        val params: MutableMap<String, String> = java.util.HashMap()
        OkHttpManager.getInstance().getAsyn("http://portal-api.example/avg-portal-api/welfare/mission", params,
            object : ResultCallback<WelfareListBean>() {
                override fun onResponse(response: WelfareListBean?) {
                    if (null != response && null != response.data && null != response.data.missions) {
                        // mVideoData is not cleared first, so a response without a type-3 mission
                        // keeps the previous one, and among several the last one wins.
                        for (data in response.data.missions) {
                            if (null == data) {
                                continue
                            }
                            if (data.type == 3) {
                                //视频奖励
                                mVideoData = data
                            }
                        }
                        // View updates run on the main dispatcher and are skipped once the dialog
                        // is no longer showing, so a late response does not touch a dismissed
                        // dialog.
                        GlobalScope.launch(Dispatchers.Main) {
                            if(!isShowing){
                                return@launch
                            }
                            // Zero or fewer remaining times hides the button and its hint, while a
                            // positive count or no video mission at all shows both, the same rule
                            // onCreate applies.
                            if(mVideoData != null){
                                if (mVideoData!!.leftTimes <= 0) {
                                    mVideoRewardBtn?.setVisibility(View.GONE)
                                    mContinueVideoReward?.setVisibility(View.GONE)
                                } else {
                                    //按钮
                                    mVideoRewardBtn?.setVisibility(View.VISIBLE)
                                    mContinueVideoReward?.setVisibility(View.VISIBLE)
                                }
                            }else{
                                mVideoRewardBtn?.setVisibility(View.VISIBLE)
                                mContinueVideoReward?.setVisibility(View.VISIBLE)
                            }
                        }
                    }
                }

                override fun onFailure(info: String) {}
            })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        //自定义布局
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.point_exchange_dialog_layout)

        val closeLayout = findViewById<FrameLayout>(R.id.close_layout)
        //关闭
        mVideoRewardBtn = findViewById<TextView>(R.id.video_reward_btn)
        mContinueVideoReward = findViewById<TextView>(R.id.continue_video_reward)
        val dialogTopTitle = findViewById<TextView>(R.id.dialog_top_title)
        val dialogTopLayout = findViewById<RelativeLayout>(R.id.dialog_top_layout)
        val dialogContentTitle = findViewById<TextView>(R.id.dialog_content_title)
        val cashPointText = findViewById<TextView>(R.id.cash_point_text)
        val addCash = findViewById<TextView>(R.id.add_cash)
        val constUnit = findViewById<TextView>(R.id.cash_unit)
        val cashPointExchanged = findViewById<TextView>(R.id.cash_point_exchanged)
        mContext.windowManager.defaultDisplay
        window?.setGravity(Gravity.CENTER)
        window?.setBackgroundDrawableResource(android.R.color.transparent)
        // Matching the parent width with a transparent window background lets the layout's own
        // background span the screen width.
        val lp: WindowManager.LayoutParams? = window?.getAttributes()
        lp?.width = WindowManager.LayoutParams.MATCH_PARENT
        window?.setAttributes(lp)

        closeLayout.setOnClickListener {
            dismiss()
        }
        mVideoRewardBtn.setOnClickListener {
            loadWelfareMission()
            // loadWelfareMission above only starts a request, so these checks read mVideoData from
            // an earlier response, and before any response arrives the user only gets the
            // try-later toast.
            if (mVideoData == null) {
                com.netease.avg.a13.util.ToastUtil.getInstance().toast("稍后播放")
                return@setOnClickListener
            }
            // One second is subtracted before comparing, e.g. leftTime 5 gives a wait message of
            // 4s, while leftTime 1 gives 0 and lets playback go ahead.
            var total = mVideoData!!.leftTime
            var left = total - 1
            if (left > 0) {
                com.netease.avg.a13.util.ToastUtil.getInstance()
                    .toast("等待" + left + "s之后播放")
                return@setOnClickListener
            }
            if (mVideoData!!.leftTimes <= 0) {
                com.netease.avg.a13.util.ToastUtil.getInstance()
                    .toast("明日再来")
                return@setOnClickListener
            }
            val event = ReqYcyRewardAdEvent(
                3,
                1,
                false,
                "REWARDVIDEO",
                "10003"
            )
            // The ad request goes out through the default EventBus, and the dialog closes at once
            // without waiting for it.
            EventBus.getDefault().post(event)
            dismiss()
        }
        if (null != mVideoData) {
            if (mVideoData!!.leftTimes <= 0) {
                mVideoRewardBtn?.setVisibility(View.GONE)
                mContinueVideoReward?.setVisibility(View.GONE)
            } else {
                //按钮
                mVideoRewardBtn?.setVisibility(View.VISIBLE)
                mContinueVideoReward?.setVisibility(View.VISIBLE)
            }
        } else {
            mVideoRewardBtn?.setVisibility(View.VISIBLE)
            mContinueVideoReward?.setVisibility(View.VISIBLE)
        }

        loadWelfareMission()
        // A success value of 1 selects the cash view, and any other value is treated as not enough
        // points.
        if(mData.success == 1){
            dialogTopTitle.setText("兑换成功")
            dialogTopLayout.setBackgroundResource(R.drawable.point_exchange_top_bg_success)
            dialogTopTitle.setTextColor(Color.parseColor("#FF943D"))
            dialogContentTitle.setText("我的现金")
            var totalCash = mData.totalCash
            // The "#.##" pattern keeps at most two decimals and drops trailing zeros, e.g. 3.456
            // shows as 3.46 and 5.0 as 5.
            cashPointText.setText(DecimalFormat("#.##").format(totalCash))
            addCash.visibility = View.VISIBLE
            constUnit.visibility = View.VISIBLE
            var myAddCash = mData.addCash
            var myCash = DecimalFormat("#.##").format(myAddCash)
            addCash.text = "+" + myCash
            cashPointExchanged.setText("积分成功兑换成" + myCash + "现金")
            mContinueVideoReward.text = "继续看视频，再得" + mData.nextVideoYqCoin + "积分"
        }else{
            dialogTopTitle.setText("积分不足")
            dialogTopTitle.setTextColor(Color.parseColor("#606060"))
            dialogTopLayout.setBackgroundResource(R.drawable.point_exchange_top_bg)
            dialogContentTitle.setText("我的积分")
            cashPointText.setText("" + mData.myCurYqCoin)
            addCash.visibility = View.GONE
            constUnit.visibility = View.GONE
            var needCash = mData.lackYqCoin
            cashPointExchanged.setText("还差" + needCash + "积分可换现金")
            mContinueVideoReward.text = "继续看视频，再得" + mData.nextVideoYqCoin + "积分"
        }

    }

    override fun dismiss() {
        super.dismiss()
    }

    override fun show() {
        super.show()
    }
}
