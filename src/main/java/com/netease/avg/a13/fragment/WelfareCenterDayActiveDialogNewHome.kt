/*
 * Shows a seven-day sign-in dialog: it fetches the user's daily sign-in mission over HTTP, renders
 * seven day cells and the matching buttons, signs in through a PUT request, and offers rewarded
 * video ads for extra points. onCreate binds the views and starts three requests: the mission
 * list, the single mission, and the ad bonus for the given eCPM. Each request writes into the
 * shared mData or mEcpmSingleAdBonus and re-renders on the main thread in whatever order they
 * return, so refreshView must cope with being run from any of them. Sign-in can come from the
 * button, an EventBus event or an ad click, and the ad path closes the dialog after the reply
 * instead of re-rendering. dismiss unregisters from EventBus, decrements
 * OpenDialogUtils.mExclusiveCreatorNum, which the first refreshView raised, and then calls
 * OpenDialogUtils.showDialog.
 */
package com.netease.avg.a13.fragment

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

import com.google.gson.Gson
import com.netease.avg.a13.AppConfig
import com.netease.avg.a13.MainActivity
import com.netease.avg.a13.R
import com.netease.avg.a13.bean.GetWelfareMissionBean
import com.netease.avg.a13.bean.GetWelfareResultBean
import com.netease.avg.a13.bean.WelfareListBean
import com.netease.avg.a13.bean.WelfareMissionAdPointBean
import com.netease.avg.a13.bean.WelfareTypeBean
import com.netease.avg.a13.event.WelfareDayActiveSignEvent
import com.netease.avg.a13.manager.A13LogManager
import com.netease.avg.a13.net.OkHttpManager
import com.netease.avg.a13.net.ResultCallback
import com.netease.avg.a13.track.LofterTracker
import com.netease.avg.a13.util.AppTokenUtil
import com.netease.avg.a13.util.OpenDialogUtils
import com.netease.avg.a13.util.PlacementIdUtil
import com.netease.avg.a13.util.ToastUtil
import com.netease.avg.sdk.event.SdkJumpWelfareEvent
import com.netease.avg.sdk.view.LoadingDialog
import com.netease.yq.common.adsdk.YQAdSdk
import com.netease.yq.common.adsdk.ad.AdInfo
import com.netease.yq.common.adsdk.feeds.RewardFeedsAdInfo
import com.netease.yq.common.adsdk.tools.AndroidHelper
import com.netease.yq.common.adsdk.tools.log.AdLog

import java.util.Calendar
import java.util.regex.Matcher
import java.util.regex.Pattern

import org.greenrobot.eventbus.ThreadMode

/**
 * Needs a live Activity: it inflates the day cells, runs UI updates through runOnUiThread and is
 * passed to the ad SDK. mEcpm is sent once in onCreate to fetch the per-ad bonus, and mCallback
 * hears about completed sign-ins and the go-exchange click.
 */
class WelfareCenterDayActiveDialogNewHome(private val mContext: Activity, private val mEcpm: String, private val mCallback: Callback) : Dialog(mContext) {

    /**
     * Per-ad bonus returned for mEcpm. While it stays 0 the reward button falls back to
     * mData.singleAdBonus, and any positive value wins in refreshView.
     */
    internal var mEcpmSingleAdBonus = 0
    var mInflater: LayoutInflater? = null
    /**
     * The type-1 mission shown by the dialog. loadWelfareMission replaces it outright, loadMission
     * copies only some fields into it, and daySigin sets status to 1 on success; status 0 means
     * today is not yet signed.
     */
    internal var mData: WelfareListBean.DataBean = WelfareListBean.DataBean()
    internal lateinit var mSiginInBtn: TextView
    internal lateinit var mSiginRewardBtn: TextView
    private lateinit var mSiginRewardBtnContainer: FrameLayout
    private lateinit var mClose: ImageView
    private lateinit var mClickGoExchange: View
    private lateinit var mSiginInAdContainer: FrameLayout
    private lateinit var mDaySigninPanel: LinearLayout
    private lateinit var mActivePanel: RelativeLayout
    internal lateinit var mTextTodayTip: TextView
    private lateinit var mActiveInteruptTip: TextView
    private lateinit var mTotalExchageCoinText: TextView
    private lateinit var mSeeYouBtn: TextView
    /**
     * Set after an ad click so that the next regain of window focus reloads the ad view once.
     */
    private var needRenderAd = false
    /**
     * Read only in refreshView: when true, a signed-in user with an ad bonus sees the generic
     * more-points label instead of the concrete amount.
     */
    internal var firstOpenSign = false
    /**
     * True when the first mission load finds six or more signed days, today unsigned and more than
     * 5000 total coins; refreshView then turns the reward button into the go-exchange action once
     * today is signed.
     */
    internal var mNeedShowGoExchange = false
    /**
     * Set after a successful sign-in so that an ad click does not sign in a second time.
     */
    internal var hasSignIn = false
    /**
     * Set once the go-exchange action is shown; a sign-in ad that becomes ready later is then
     * ignored.
     */
    private var mShowGoExchange = false
    /**
     * Makes sure OpenDialogUtils.mExclusiveCreatorNum is raised only once per dialog, however
     * often refreshView runs; dismiss lowers it again.
     */
    private var mCreatorCounted = false

    /**
     * Host hooks: daySigin calls sigin or rewardSigin after a successful sign-in, and the
     * go-exchange area calls goExchange before closing.
     */
    interface Callback {
        fun sigin()

        fun reward()

        fun rewardSigin()

        fun goExchange()
    }

    /**
     * Per-scene ad event IDs keyed 1 to 6 and filled on each requestYQRewardAd call. The main map
     * is used when MainActivity.mNetType is 0 or 4, and the test map otherwise.
     */
    private val mMainScenarioMap = HashMap<Int, String>()
    private val mTestScenarioMap = HashMap<Int, String>()

    /**
     * @param isFromAd 是否由广告触发签到
     */
    private fun daySigin(listBean: WelfareListBean.DataBean?, autoReward: Boolean = false, isAnimation: Boolean = false, isFromAd: Boolean = false) {
        // Does nothing without a mission; otherwise it PUTs the mission type as JSON and handles
        // the reply in the callbacks below.
        if (listBean == null) {
            return
        }
        val gson = Gson()
        val requestBean = GetWelfareMissionBean()
        requestBean.missionType = listBean.type
        val json = gson.toJson(requestBean)
        val url = "http://portal.example/avg-portal-api/welfare/mission/receive"
        OkHttpManager.getInstance().putAsyn(url, json, object : ResultCallback<GetWelfareResultBean>() {
            override fun onResponse(bean: GetWelfareResultBean?) {
                // Only state code 200000 counts as success. Both listBean and mData get status 1,
                // which keeps them in step if they are different objects. autoReward selects
                // rewardSigin over sigin, and an ad-triggered sign-in closes the dialog instead of
                // re-rendering.
                if (bean != null && bean.state != null && bean.state.code == 200000) {
                    GlobalScope.launch(Dispatchers.Main) {
                        hasSignIn = true
                        listBean.status = 1
                        mData.status = 1
                        if (autoReward) {
                            mCallback.rewardSigin()
                        } else {
                            mCallback.sigin()
                        }
                        if (isFromAd) {
                            dismiss()
                        } else {
                            refreshView()
                        }
                    }

                } else if (bean != null && bean.state != null) {
                    ToastUtil.getInstance().toast(bean.state.message)
                }
            }

            // On network failure the message is shown, and an ad-triggered sign-in still closes
            // the dialog so it does not stay open after the ad.
            override fun onFailure(info: String) {
                GlobalScope.launch(Dispatchers.Main) {
                    ToastUtil.getInstance().toast(info)
                    if (isFromAd) {
                        dismiss()
                    }
                }
            }
        })
    }

    /**
     * Calls with three arguments resolve to this overload because it needs no default value, so
     * they always sign in with isFromAd false. Only the four-argument call in signInAdClickEvent
     * reaches the ad path.
     */
    private fun daySigin(data: WelfareListBean.DataBean?, isRewardSigin: Boolean = false, isAnimation: Boolean = true) {
        daySigin(data, isRewardSigin, isAnimation, false)
    }

    /**
     * Fetches the bonus per rewarded ad for the given eCPM. Failures are ignored, and the button
     * keeps its earlier label.
     */
    internal fun getMissionEcpmPoint(ecpm: String) {
        val params = HashMap<String, String>()
        params["ecpm"] = ecpm
        val url = "http://portal.example/avg-portal-api/welfare/mission/1/points"
        OkHttpManager.getInstance().getAsyn(url, params, object : ResultCallback<WelfareMissionAdPointBean>() {
            override fun onResponse(bean: WelfareMissionAdPointBean?) {
                if (bean != null && bean.data != null) {
                    mEcpmSingleAdBonus = bean.data.singleAdBonus
                }
                // Relabels only when a positive bonus arrived and today is still unsigned; for
                // example, a bonus of 40 gives the doubled label with 40 points. A later
                // refreshView keeps that value because it prefers mEcpmSingleAdBonus.
                GlobalScope.launch(Dispatchers.Main) {
                    if (mEcpmSingleAdBonus > 0 && mData.status == 0) {
                        mSiginRewardBtn.text = "看视频翻倍领" + mEcpmSingleAdBonus + "积分"
                    }
                }
            }

            override fun onFailure(info: String) {}
        })
    }

    /**
     * Loads mission type 1 on its own and merges chosen fields into mData rather than replacing
     * it, so type, totalYqCoin and singleAdBonus keep the values set by loadWelfareMission.
     */
    private fun loadMission() {
        val params = HashMap<String, String>()
        params["type"] = "1"
        val url = "http://portal.example/avg-portal-api/welfare/mission/1"
        OkHttpManager.getInstance().getAsyn(url, params, object : ResultCallback<WelfareTypeBean>() {
            override fun onResponse(bean: WelfareTypeBean?) {
                if (bean != null && bean.data != null) {
                    // 更新签到信息
                    val data = bean.data
                    mData.name = data.name
                    mData.status = data.status
                    mData.tip = data.tip
                    mData.yqCoin = data.yqCoin
                    mData.yqCoinTip = data.yqCoinTip
                    mData.leftTime = data.leftTime
                    mData.adBonus = data.adBonus
                    mData.bar = data.bar
                    mData.nextYqCoin = data.nextYqCoin
                    mData.curStageAmount = data.curStageAmount
                    mData.mustGetCYCoin = data.mustGetCYCoin
                }
                // Re-renders even when the reply had no data, showing whatever mData held before.
                GlobalScope.launch(Dispatchers.Main) {
                    refreshView()
                }
            }

            override fun onFailure(info: String) {}
        })
    }

    /**
     * Loads all welfare missions and adopts the one with type 1 as mData. checkShowGoExchange is
     * true only for the first load in onCreate, so the reload from the sign-in button cannot raise
     * the go-exchange flag.
     */
    internal fun loadWelfareMission(checkShowGoExchange: Boolean? = false) {
        val params = HashMap<String, String>()
        val url = "http://portal.example/avg-portal-api/welfare/mission"
        OkHttpManager.getInstance().getAsyn(url, params, object : ResultCallback<WelfareListBean>() {
            override fun onResponse(bean: WelfareListBean?) {
                if (bean != null && bean.data != null && bean.data.missions != null) {
                    for (item in bean.data.missions) {
                        if (item == null) {
                            continue
                        }
                        if (item.type == 1) {
                            mData = item
                        }
                        // Example: curStageAmount 6, status 0 and totalYqCoin 5200 with the flag
                        // true set mNeedShowGoExchange, while exactly 5000 would not. The check
                        // reads mData after each item, so it uses whichever mission is current at
                        // that point.
                        if (mData.curStageAmount >= 6 && mData.status == 0 && mData.totalYqCoin > 5000 && checkShowGoExchange == true) {
                            mNeedShowGoExchange = true
                        }
                        val activity = mContext
                        // A refresh is posted to the UI thread for each non-null mission in the
                        // list.
                        activity.runOnUiThread { refreshView() }
                    }
                }
            }

            override fun onFailure(info: String) {}
        })
    }

    /**
     * 刷新视图展示
     */
    internal fun refreshView(fromAdVerify: Boolean = false) {
        // Example: totalYqCoin 6000 and mustGetCYCoin 30 give the exchange label followed by 30;
        // at 5000 or below the claim label is used.
        val tipText = if (mData.totalYqCoin <= 5000) "领取" else "兑换"
        mTotalExchageCoinText.text = tipText + mData.mustGetCYCoin

        // The first pass sets visibility by signed state. The second pass, after the tip texts,
        // sets labels and visibility again, so its assignments win.
        if (mData.status == 0) {
            mSiginInBtn.visibility = View.VISIBLE
            mSiginInBtn.text = "立即签到"
            mSiginRewardBtn.visibility = View.VISIBLE
            mSiginRewardBtnContainer.visibility = View.VISIBLE
            // Any adBonus from 0 upward shows the concrete doubled amount; a negative one shows
            // the generic label.
            if (mData.adBonus >= 0) {
                mSiginRewardBtn.text = "看视频翻倍领" + mData.singleAdBonus + "积分"
            } else {
                mSiginRewardBtn.text = "看视频领更多积分"
            }
            mSeeYouBtn.visibility = View.GONE

            mTextTodayTip.visibility = View.VISIBLE
        } else {
            // Once today is signed, the sign-in button is rewired to post SdkJumpWelfareEvent and
            // close, replacing the sign-in listener from onCreate. With adBonus -1 only the
            // see-you button stays visible.
            mSiginInBtn.text = "去福利中心兑换"
            mTextTodayTip.visibility = View.VISIBLE
            mSiginInBtn.setOnClickListener {
                EventBus.getDefault().post(SdkJumpWelfareEvent())
                dismiss()
            }
            if (mData.adBonus != -1) {
                mSiginInBtn.visibility = View.GONE
                mSiginRewardBtn.visibility = View.GONE
                mSiginRewardBtnContainer.visibility = View.GONE
                mSeeYouBtn.visibility = View.GONE
            } else {
                mSiginInBtn.visibility = View.GONE
                mSiginRewardBtn.visibility = View.GONE
                mSiginRewardBtnContainer.visibility = View.GONE
                mSeeYouBtn.visibility = View.VISIBLE
            }
        }
        if (mData.status == 0) {
            val text = "签到领积分兑次元币"
            val spannableString = SpannableString(text)
            val fostcolorSpan = ForegroundColorSpan(Color.parseColor("#FD974D"))
            // Indexes 5 to 9 cover the last four characters of the nine-character tip, the coin
            // part. The size span at 1f keeps the size, so only the color changes.
            spannableString.setSpan(RelativeSizeSpan(1f), 5, 9, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            spannableString.setSpan(fostcolorSpan, 5, 9, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            mTextTodayTip.text = spannableString
            // Example: curStageAmount 2 and mustGetCYCoin 30 leave 5 days. left is two characters
            // long, so the color covers indexes 2 to 4: the day count and its unit.
            val text2 = "再签" + (7 - mData.curStageAmount) + "天必得" + mData.mustGetCYCoin + "次元币"
            val left = (7 - mData.curStageAmount).toString() + "天"
            val spannableString2 = SpannableString(text2)
            val fostcolorSpan2 = ForegroundColorSpan(Color.parseColor("#FD974D"))
            spannableString2.setSpan(fostcolorSpan2, 2, left.length + 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            mActiveInteruptTip.text = spannableString2
        } else {
            // While days remain, the tip shows the countdown with the coin amount colored. The
            // prefix, a one-digit day count and the three-character middle take indexes 0 to 5, so
            // the amount starts at 6; for example, 5 days and 30 coins color indexes 6 to 11.
            if (7 - mData.curStageAmount > 0) {
                val text = "再签" + (7 - mData.curStageAmount) + "天必得" + mData.mustGetCYCoin + "次元币"
                val right = mData.mustGetCYCoin.toString() + "次元币"
                val spannableString = SpannableString(text)
                val fostcolorSpan = ForegroundColorSpan(Color.parseColor("#FD974D"))
                spannableString.setSpan(RelativeSizeSpan(1f), 6, right.length + 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                spannableString.setSpan(fostcolorSpan, 6, right.length + 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                mTextTodayTip.text = spannableString
            } else {
                val text = "签到领积分兑次元币"
                val spannableString = SpannableString(text)
                val fostcolorSpan = ForegroundColorSpan(Color.parseColor("#FD974D"))
                spannableString.setSpan(RelativeSizeSpan(1f), 5, 9, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                spannableString.setSpan(fostcolorSpan, 5, 9, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                mTextTodayTip.text = spannableString
            }

            mActiveInteruptTip.text = "看视频兑换更多次元币"
        }
        // In the second pass, unsigned users get the reward label with the eCPM bonus when it is
        // positive, and singleAdBonus otherwise. Signed users with an ad bonus get both buttons
        // back, with the sign-in one again linking to the welfare center.
        if (mData.status == 0) {
            mSiginRewardBtn.visibility = View.VISIBLE
            mSiginRewardBtnContainer.visibility = View.VISIBLE
            mSiginRewardBtn.text = "看视频翻倍领" + (if (mEcpmSingleAdBonus > 0) mEcpmSingleAdBonus else mData.singleAdBonus) + "积分"
            mSeeYouBtn.visibility = View.GONE
        } else {
            if (mData.adBonus != -1) {
                mSiginInBtn.visibility = View.VISIBLE
                mSiginRewardBtn.visibility = View.VISIBLE
                mSiginInBtn.text = "去福利中心兑换"
                mSiginRewardBtn.text = "看视频再领" + mData.singleAdBonus + "积分"
                if (firstOpenSign) {
                    mSiginRewardBtn.text = "看视频领更多积分"
                }
                mSiginRewardBtnContainer.visibility = View.VISIBLE
                mSiginInBtn.setOnClickListener {
                    // 去中心
                    EventBus.getDefault().post(SdkJumpWelfareEvent())
                    dismiss()
                }
                mSeeYouBtn.visibility = View.GONE
            } else {
                mSiginInBtn.visibility = View.GONE
                mSiginRewardBtn.visibility = View.GONE
                mSiginRewardBtnContainer.visibility = View.GONE
                mSeeYouBtn.visibility = View.VISIBLE
            }
        }

        // 全部领取，隐藏按钮区域
        val bstatus = if (mData.status == 0) mData.curStageAmount + 1 else mData.curStageAmount
        if (bstatus > 7 && mData.status == 0) {
            mSeeYouBtn.visibility = View.GONE
            mSiginRewardBtn.visibility = View.GONE
            mSiginRewardBtnContainer.visibility = View.GONE
            mSiginInBtn.visibility = View.GONE
        }

        // 刷新签到列表
        mDaySigninPanel.removeAllViews()
        for (i in 0..6) {
            if (mData.bar != null) {
                val view = mInflater!!.inflate(R.layout.day_active_signin_item_new, mDaySigninPanel, false)
                val layoutParams = view.layoutParams as LinearLayout.LayoutParams
                // Only the first cell keeps its layout left margin.
                if (i != 0) {
                    layoutParams.leftMargin = 0
                }
                val pointText = view.findViewById<TextView>(R.id.point_text)
                val pointImage = view.findViewById<ImageView>(R.id.point_icon)
                val pointLayout = view.findViewById<RelativeLayout>(R.id.point_layout)
                val claimStateText = view.findViewById<TextView>(R.id.claim_state_text)
                // Each cell's state comes from comparing day index i with curStageAmount: earlier
                // days are claimed and dimmed, the current index is today when unsigned or the
                // next day when signed, and later days hide their amount. bar must hold entries up
                // to the current index. Example: curStageAmount 3 with status 1 gives indexes 0 to
                // 2 claimed, 3 next, and 4 to 6 hidden.
                if (i < mData.curStageAmount) { // 已经领取
                    claimStateText.text = "已领取"
                    pointImage.alpha = 0.5f
                    pointText.alpha = 0.5f
                    pointText.text = mData.bar[i].yqCoin.toString() + ""
                } else if (i == mData.curStageAmount && mData.status == 0) { // 可以领取
                    claimStateText.text = "今天"
                    claimStateText.setTextColor(Color.parseColor("#FD974D"))
                    pointImage.setImageResource(R.drawable.day_active_signin_coin_icon)
                    pointLayout.setBackgroundResource(R.drawable.day_active_item_claimming_new)
                    pointText.text = mData.bar[i].yqCoin.toString() + ""
                } else if (i == mData.curStageAmount && mData.status != 0) { // 明天领取
                    claimStateText.text = "第" + (i + 1) + "天"
                    pointText.setTextColor(Color.parseColor("#FFFFFF"))
                    pointLayout.setBackgroundResource(R.drawable.day_active_item_claimming_new)
                    pointText.text = mData.bar[i].yqCoin.toString() + ""
                } else { // 没领取
                    claimStateText.text = "第" + (i + 1) + "天"
                    pointText.setTextColor(Color.parseColor("#FF943D"))
                    pointLayout.setBackgroundResource(R.drawable.day_active_item_unclaim_new)
                    pointText.text = "????"
                }
                // The seventh cell always shows the gift icon and a coin label, overriding the
                // state set above.
                if (i == 6) {
                    pointImage.setImageResource(R.drawable.active_claim_gift_icon_v2)
                    pointText.text = "次元币"
                }
                // After more than six days with today signed, the tip becomes the mission name
                // with its digits colored. All non-digits are stripped and the resulting digit
                // string is looked up in the name: in a name like Day 8 the 8 is colored, but with
                // split digits such as a1b2 the string 12 is not found and no span is set.
                if (mData.curStageAmount > 6 && mData.status != 0) {
                    val nextStr = mData.name
                    // 正则表达式
                    val p = Pattern.compile("[^0-9]")
                    val m: Matcher = p.matcher(nextStr)
                    val careNumber = m.replaceAll("").trim()
                    val careNumberIndex = nextStr.indexOf(careNumber, 0, false)
                    val spannableString2 = (SpannableString(nextStr))
                    if (careNumberIndex >= 0) {
                        spannableString2.setSpan(RelativeSizeSpan(1f), careNumberIndex, careNumberIndex + careNumber.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                        spannableString2.setSpan(ForegroundColorSpan(Color.parseColor("#FD974D")), careNumberIndex, careNumberIndex + careNumber.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    }
                    mTextTodayTip.text = spannableString2
                }

                // The go-exchange click goes to mClickGoExchange, not to the reward button, whose
                // listener is cleared. The sign-in button is hidden, and mShowGoExchange blocks
                // later sign-in ads. This runs once per cell, with the same effect each time.
                if (mData.status != 0 && mNeedShowGoExchange) {
                    mSiginRewardBtn.text = "去兑换"
                    mSiginRewardBtn.setOnClickListener(null)
                    mClickGoExchange.setOnClickListener {
                        mCallback.goExchange()
                        dismiss()
                    }
                    // 去兑换后，直接把上面去中心的按钮隐藏
                    mShowGoExchange = true
                    mSiginInBtn.visibility = View.GONE
                }
                mDaySigninPanel.addView(view)
            }
        }

        mActivePanel.visibility = View.VISIBLE
        mClose.visibility = View.VISIBLE
        // Counted once per dialog; dismiss decrements it.
        if (!mCreatorCounted) {
            mCreatorCounted = true
            OpenDialogUtils.mExclusiveCreatorNum++
        }
    }

    /**
     * Shows a loading dialog, picks the placement and scene ID, then plays a rewarded ad. The
     * listener receives the loading dialog and this instance so it can act on the result.
     */
    internal fun requestYQRewardAd(rewardType: Int, scene: Int, isFromAd: Boolean) {
        val timeout = intArrayOf(0)
        mMainScenarioMap[1] = "f65269981dd9c9"
        mTestScenarioMap[1] = "f6524f848add22"
        mMainScenarioMap[2] = "f652699880a104"
        mTestScenarioMap[2] = "f6524f8a008c16"
        mMainScenarioMap[3] = "f6526999eaa08c"
        mTestScenarioMap[3] = "f6524f848add22"
        mMainScenarioMap[4] = "f652699b0e15ee"
        mTestScenarioMap[4] = "f6524f890da4e2"
        mMainScenarioMap[5] = "f652699a567d42"
        mTestScenarioMap[5] = "f6524f86e505db"
        mMainScenarioMap[6] = "f652699aa46c49"
        mTestScenarioMap[6] = "f6524f85d16d26"

        val dialog = LoadingDialog(mContext)
        dialog.show()
        // Whatever the ad does, the loading dialog is closed after 6000 ms if it is still showing;
        // the timer is posted through the close button's handler.
        mClose.postDelayed({
            if (dialog.isShowing) {
                dialog.dismiss()
            }
        }, 6000)
        var placementId = PlacementIdUtil.WELFARE_REWARD_ID
        val netType = MainActivity.mNetType
        // netType 0 or 4 selects the live placement, or a channel-specific one when the switch is
        // on and the channel matches; any other netType uses the test placement.
        placementId = if (netType == 0 || netType == 4) {
            if (MainActivity.sOpenHuaweiVivoWelfareKey && (AppConfig.APP_CHANNEL == "igamecool" || AppConfig.APP_CHANNEL == "nearme_vivo" || AppConfig.APP_CHANNEL == "a13_sdk.vivo2")) {
                PlacementIdUtil.WELFARE_REWARD_ID_HUAWEI_VIVO
            } else {
                PlacementIdUtil.WELFARE_REWARD_ID
            }
        } else {
            PlacementIdUtil.TEST_WELFARE_REWARD_ID
        }
        // A scene without an entry yields null, which is passed on as an empty string.
        val eventScene = if (netType == 0 || netType == 4) mMainScenarioMap[scene] else mTestScenarioMap[scene]
        YQAdSdk.playRewardAdForYCY(mContext, rewardType,
                WelfareCenterDayActiveDialogNewHomeRewardAdListener(scene, placementId, eventScene ?: "", isFromAd, dialog, intArrayOf(0), rewardType, this))
    }

    /**
     * Called when the sign-in ad is clicked. If today is unsigned and no sign-in has happened, it
     * signs in with isFromAd true, which closes the dialog after the reply; otherwise it closes at
     * once. The ad reward is claimed either way, and needRenderAd asks for a fresh ad on the next
     * focus.
     */
    internal fun signInAdClickEvent(adInfo: AdInfo?) {
        AdLog.d("【签到广告】跳转成功，签到/领取奖励")
        if (mData != null && !hasSignIn && mData.status == 0) {
            daySigin(mData, false, false, true)
        } else {
            dismiss()
        }
        exchangeSignInReward(adInfo)
        needRenderAd = true
    }

    /**
     * Undoes the EventBus registration made in onCreate so sign-in events no longer reach this
     * dialog. It then decrements the counter raised in refreshView and calls
     * OpenDialogUtils.showDialog.
     */
    override fun dismiss() {
        super.dismiss()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        OpenDialogUtils.mExclusiveCreatorNum--
        OpenDialogUtils.showDialog(mContext, null, 1)
    }

    /**
     * Reports the ad view to the log manager, using the same placement rule as requestYQRewardAd.
     * When the reply's point count is positive, it is reported back to the ad SDK and shown as a
     * toast on the main thread.
     */
    fun exchangeSignInReward(adInfo: AdInfo?) {
        AdLog.d("【签到广告】继续领取奖励")
        var placementId = PlacementIdUtil.WELFARE_REWARD_ID
        val netType = MainActivity.mNetType
        placementId = if (netType == 0 || netType == 4) {
            if (MainActivity.sOpenHuaweiVivoWelfareKey && (AppConfig.APP_CHANNEL == "igamecool" || AppConfig.APP_CHANNEL == "nearme_vivo" || AppConfig.APP_CHANNEL == "a13_sdk.vivo2")) {
                PlacementIdUtil.WELFARE_REWARD_ID_HUAWEI_VIVO
            } else {
                PlacementIdUtil.WELFARE_REWARD_ID
            }
        } else {
            PlacementIdUtil.TEST_WELFARE_REWARD_ID
        }
        // The bid is price times factor as plain text; for example, 1.5 and 2 give 3.0. A missing
        // ad or a missing value gives an empty string.
        val adBid = if (adInfo != null && adInfo.bidPrice != null && adInfo.bidFactor != null) adInfo.bidPrice.multiply(adInfo.bidFactor).toPlainString() else ""
        A13LogManager.getInstance().logWelfareAdShow(3, mData.type, placementId, 0, "", "f65269981dd9c9", adBid) { point, _ ->
            if (point > 0) {
                YQAdSdk.hasExchangeRewardSuccess(false, point, "积分")
            }
            GlobalScope.launch(Dispatchers.Main) {
                if (point > 0) {
                    ToastUtil.getInstance().toast("+" + point + "积分")
                }
            }
        }
    }


    /**
     * Binds views, sizes the window, registers for EventBus and wires the buttons, then stores the
     * next show time and starts the three loads. The lateinit views must be bound before any
     * response calls refreshView.
     */
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.welfare_center_day_activitre_dialog_layout_new_home)
        mClose = findViewById(R.id.close)
        mSiginInBtn = findViewById(R.id.sigin_in_btn)
        mSiginRewardBtn = findViewById(R.id.sigin_reward_btn)
        mClickGoExchange = findViewById(R.id.view_click_go_exchange)
        mActivePanel = findViewById(R.id.active_panel)
        mSiginInAdContainer = findViewById(R.id.sigin_in_ad_container)
        mTextTodayTip = findViewById(R.id.text_today_tip)
        mActiveInteruptTip = findViewById(R.id.active_interrupt_tip)
        mTotalExchageCoinText = findViewById(R.id.total_exchage_coin_text)
        mSiginRewardBtnContainer = findViewById(R.id.sigin_reward_btn_container)
        mSeeYouBtn = findViewById(R.id.see_you_btn)
        mDaySigninPanel = findViewById(R.id.day_signin_panel)
        mInflater = LayoutInflater.from(mContext)
        mContext.windowManager.defaultDisplay
        // The window is centered, transparent and full width, and an outside tap does not close
        // it, so only the buttons do.
        window?.setGravity(Gravity.CENTER)
        window?.setBackgroundDrawableResource(android.R.color.transparent)
        var layoutParams: WindowManager.LayoutParams? = null
        layoutParams = window?.attributes
        layoutParams?.width = WindowManager.LayoutParams.MATCH_PARENT
        window?.attributes = layoutParams
        setCanceledOnTouchOutside(false)
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        // Closing counts toward the show counter kept in AppTokenUtil and is tracked with pos 2.
        mClose.setOnClickListener {
            val map = HashMap<String, String?>()
            map["scene"] = "welfare"
            map["pos"] = "2"
            LofterTracker.trackEventMap("home-signin-clk", map)
            AppTokenUtil.setShowWelfareHomeDayActiveDialogCount(AppTokenUtil.getShowWelfareHomeDayActiveDialogCount() + 1)
            dismiss()
        }
        mSiginInBtn.setOnClickListener {
            val map = HashMap<String, String?>()
            map["scene"] = "welfare"
            // The label tells the two roles apart: pos 3 for the welfare-center label and pos 1
            // for sign-in. refreshView replaces this listener whenever today is signed.
            if (mSiginInBtn.text.toString() == "去福利中心兑换") {
                map["pos"] = "3" //福利中心兑换
            } else {
                map["pos"] = "1" // 立即签到
            }
            LofterTracker.trackEventMap("home-signin-clk", map)
            daySigin(mData, false, true)
            loadWelfareMission(false)
        }
        // This label comes from the default mData; the loads below replace it.
        mSiginRewardBtn.text = "签到多领" + (mData.yqCoin + mData.singleAdBonus) + "积分"
        loadWelfareMission(true)
        val param = HashMap<String, String>()
        param["scene"] = "welfare"
        param["pos"] = "0"
        LofterTracker.trackEventMap("home-signin-exp", param)
        // The next show time is 24 hours after today's local midnight, stored per user; with no
        // user bean nothing is saved.
        val c = Calendar.getInstance()
        c[Calendar.HOUR_OF_DAY] = 0
        c[Calendar.MINUTE] = 0
        c[Calendar.SECOND] = 0
        c[Calendar.MILLISECOND] = 0
        val tomorraw = c.getTimeInMillis() + 24 * 60 * 60 * 1000
        val userBean = AppConfig.sUserBean
        if (userBean != null) {
            AppTokenUtil.setWelfareDayActiveShowTime(tomorraw, userBean.id)
        }
        // The three requests run concurrently, and each re-renders or relabels when it returns.
        loadMission()
        getMissionEcpmPoint(mEcpm)
    }

    /**
     * needRenderAd is cleared after one reload, so later focus changes do not request again.
     */
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (hasFocus) {
            if (needRenderAd) {
                refreshAdView()
                needRenderAd = false
            }
        }
    }

    /**
     * When an ad is present and the reward button is visible, the SDK builds an ad view bound to
     * that button after 150 ms, and the panel grows to 279 dp to make room. Otherwise the button
     * falls back to requesting a rewarded video.
     */
    fun renderAdView() {
        val hasRewardSignInAd = YQAdSdk.hasRewardSignInAd()
        AdLog.d("【签到广告】hasYQSignInAd=$hasRewardSignInAd")
        if (hasRewardSignInAd) {
            if (mSiginRewardBtn.visibility == View.VISIBLE) {
                mSiginRewardBtn.postDelayed({
                    val rewardSignIdAdViewForYCY = YQAdSdk.getRewardSignIdAdViewForYCY(
                            getContext(), mSiginRewardBtn, WelfareCenterDayActiveDialogNewHomeAdViewListener(this))
                    if (rewardSignIdAdViewForYCY != null) {
                        mSiginInAdContainer.removeAllViews()
                        mActivePanel.setBackgroundResource(R.drawable.day_active_bg_new)
                        val activeLp = mActivePanel.layoutParams as RelativeLayout.LayoutParams
                        activeLp.height = AndroidHelper.dip2px(279f)
                        mActivePanel.setLayoutParams(activeLp)
                        mSiginInAdContainer.visibility = View.VISIBLE
                        val lp = mSiginInAdContainer.layoutParams as RelativeLayout.LayoutParams
                        lp.topMargin = AndroidHelper.dip2px(12f)
                        mSiginInAdContainer.setLayoutParams(lp)
                        mSiginInAdContainer.addView(rewardSignIdAdViewForYCY)
                    }
                }, 150)
                // Returns so that the fallback label and listener below are not applied while the
                // ad view is being placed.
                return
            }
        }
        mSiginRewardBtn.text = "看视频领更多积分"
        // Fallback click: plays a rewarded ad for scene 1, then keeps the dialog open to show
        // go-exchange if flagged, and closes it otherwise.
        mSiginRewardBtn.setOnClickListener {
            requestYQRewardAd(1, 1, false)
            if (mNeedShowGoExchange) {
                refreshView(true)
            } else {
                dismiss()
            }
        }

    }

    /**
     * Another screen can trigger sign-in by posting WelfareDayActiveSignEvent. This call uses the
     * three-argument overload, so isFromAd is false and the dialog re-renders.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: WelfareDayActiveSignEvent?) {
        daySigin(mData, false, true)
    }

    /**
     * Requests a sign-in ad and always ends in renderAdView on the main thread, which checks again
     * whether an ad is available. A ready ad is ignored once go-exchange is shown.
     */
    fun refreshAdView() {
        YQAdSdk.requestAndGetSignInAdView(mContext,
                "REWARDVIDEO", "10018",
                object : YQAdSdk.OnYQRewardSignInAdListener {
                    override fun onAdReady(adInfo: AdInfo, feedsAdInfo: RewardFeedsAdInfo) {
                        if (mShowGoExchange) {
                            return
                        }
                        AdLog.d("【签到广告】签到广告获取成功" + adInfo.adSource)
                        val adBid = if (adInfo.bidPrice != null && adInfo.bidFactor != null) adInfo.bidPrice.multiply(adInfo.bidFactor).toPlainString() else ""
                        GlobalScope.launch(Dispatchers.Main) {
                            AdLog.d("【签到广告】adBid=$adBid")
                            renderAdView()
                        }
                    }

                    override fun onAdError(msg: String) {
                        AdLog.d("【签到广告】签到广告获取失败：$msg")
                        GlobalScope.launch(Dispatchers.Main) {
                            renderAdView()
                        }
                    }
                })
    }

    override fun show() {
        super.show()
    }
}
