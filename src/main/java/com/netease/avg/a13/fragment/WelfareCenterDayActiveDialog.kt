/*
 * Shows a daily sign-in dialog: a ten-slot progress track, sign-in and bonus buttons, and an
 * optional rewarded ad placed next to the bonus button. onCreate binds the views, registers the
 * dialog on EventBus and fills the progress drawables, then calls refreshView, which derives every
 * visible state from the shared mData. daySigin sends the sign-in request and, on success, edits
 * mData in place, so the next refreshView reflects the new state. exchangeSignInReward asks the
 * log manager to grant the ad reward once, guarded by allowExchangeReward, and then refreshes only
 * the buttons. dismiss unregisters from EventBus, so events reach onEventMainThread only between
 * onCreate and dismiss.
 */
package com.netease.avg.a13.fragment

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.os.Bundle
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

import com.google.gson.Gson
import com.netease.avg.a13.AppConfig
import com.netease.avg.a13.MainActivity
import com.netease.avg.a13.R
import com.netease.avg.a13.bean.GetWelfareMissionBean
import com.netease.avg.a13.bean.GetWelfareResultBean
import com.netease.avg.a13.bean.WelfareListBean
import com.netease.avg.a13.event.WelfareDayActiveSignEvent
import com.netease.avg.a13.manager.A13LogManager
import com.netease.avg.a13.net.OkHttpManager
import com.netease.avg.a13.net.ResultCallback
import com.netease.avg.a13.util.PlacementIdUtil
import com.netease.avg.a13.util.ToastUtil
import com.netease.avg.a13.video.utils.UIUtils
import com.netease.yq.common.adsdk.YQAdSdk
import com.netease.yq.common.adsdk.ad.AdInfo
import com.netease.yq.common.adsdk.tools.AndroidHelper
import com.netease.yq.common.adsdk.tools.log.AdLog

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * mData is the caller's object and is changed in place (status, adBonus), so the caller sees the
 * new state after a sign-in or a reward.
 */
class WelfareCenterDayActiveDialog(
    private val mContext: Activity,
    internal val mData: WelfareListBean.DataBean,
    internal val mCallback: Callback
) :
    Dialog(mContext) {
    /**
     * Sign-in button; shown only while mData.status is 0 and the adjusted day count is below 7.
     */
    internal lateinit var mSiginInBtn: TextView
    /**
     * Sign-in-plus-bonus button; onCreate may later drop its click listener and place an ad view
     * next to it.
     */
    internal lateinit var mSiginRewardBtn: TextView
    private lateinit var mWatchRewardBtn: LinearLayout
    private lateinit var mSiginRewardBtnContainer: FrameLayout

    private lateinit var mSignAndVideoReward: TextView
    var mInflater: LayoutInflater? = null
    /**
     * The six top-row slots, days 1 to 6, left to right.
     */
    private lateinit var mProgressLayoutTop1: LinearLayout
    private lateinit var mProgressLayoutTop2: LinearLayout
    private lateinit var mProgressLayoutTop3: LinearLayout
    private lateinit var mProgressLayoutTop4: LinearLayout
    private lateinit var mProgressLayoutTop5: LinearLayout
    private lateinit var mProgressLayoutTop6: LinearLayout

    private lateinit var mProgressLayoutTop1Text: TextView
    private lateinit var mProgressLayoutTop1Point: TextView

    private lateinit var mProgressLayoutTop2Text: TextView
    private lateinit var mProgressLayoutTop2Point: TextView

    private lateinit var mProgressLayoutTop3Text: TextView
    private lateinit var mProgressLayoutTop3Point: TextView

    private lateinit var mProgressLayoutTop4Text: TextView
    private lateinit var mProgressLayoutTop4Point: TextView

    private lateinit var mProgressLayoutTop5Text: TextView
    private lateinit var mProgressLayoutTop5Point: TextView

    private lateinit var mProgressLayoutTop6Text: TextView
    private lateinit var mProgressLayoutTop6Point: TextView

    /**
     * The four bottom-row slots for days 7, 14, 21 and 30; refreshView adds them to the lists from
     * Bottom4 to Bottom1.
     */
    private lateinit var mProgressLayoutBottom1: LinearLayout
    private lateinit var mProgressLayoutBottom2: LinearLayout
    private lateinit var mProgressLayoutBottom3: LinearLayout
    private lateinit var mProgressLayoutBottom4: LinearLayout

    private lateinit var mProgressLayoutBottom1Text: TextView
    private lateinit var mProgressLayoutBottom1Point: TextView

    private lateinit var mProgressLayoutBottom2Text: TextView
    private lateinit var mProgressLayoutBottom2Point: TextView

    private lateinit var mProgressLayoutBottom3Text: TextView
    private lateinit var mProgressLayoutBottom3Point: TextView

    private lateinit var mProgressLayoutBottom4Text: TextView
    private lateinit var mProgressLayoutBottom4Point: TextView

    /**
     * Marker for the next slot; refreshView shows exactly one of the two and sets its left margin
     * in dp.
     */
    private lateinit var mTomorrowIndexImgBottom: ImageView
    private lateinit var mTomorrowIndexImgTop: ImageView

    /**
     * Progress bar image; its background is swapped for one of the thirty drawables in
     * progressResIds.
     */
    private lateinit var mDaySiginProgress: ImageView
    private lateinit var mSeeYouBtn: TextView
    private lateinit var mWatchRewardText: TextView
    internal lateinit var mLlPointTip: RelativeLayout
    internal lateinit var mTipPointNum: TextView
    internal lateinit var mPointTipTitle: TextView
    internal lateinit var mImgTodayTip: ImageView
    internal lateinit var mTextTodayTip: TextView
    /**
     * Parallel lists indexed like mData.bar: indices 0 to 5 are the top slots and 6 to 9 are
     * Bottom4, Bottom3, Bottom2, Bottom1.
     */
    val progressLayouts: MutableList<LinearLayout> = ArrayList()
    val progressTexts: MutableList<TextView> = ArrayList()
    val progressPoints: MutableList<TextView> = ArrayList()
    /**
     * Thirty drawables, filled in onCreate; index n-1 is the bar image for a stored day count of
     * n.
     */
    val progressResIds: MutableList<Int> = ArrayList()
    /**
     * Set only after a successful sign-in response; signInAdClickEvent reads it to avoid a second
     * sign-in request.
     */
    internal var hasSignIn = false
    /**
     * One-shot guard: the reward callback clears it, and after that exchangeSignInReward only
     * dismisses.
     */
    private var allowExchangeReward = true

    /**
     * sigin runs on a plain sign-in tap or an ad sign-in; reward runs when the watch button is
     * tapped or after a successful bonus sign-in; rewardSigin runs when the video sign-in button
     * is tapped.
     */
    interface Callback {
        fun sigin()
        fun reward()
        fun rewardSigin()
    }

    /**
     * Forwards with isFromAd = false, so the server message is shown as a toast.
     */
    private fun daySigin(listBean: WelfareListBean.DataBean?, autoReward: Boolean = false, dismiss: Boolean = false) {
        daySigin(listBean, autoReward, dismiss, false)
    }

    private fun daySigin(
        listBean: WelfareListBean.DataBean?,
        autoReward: Boolean = false,
        dismiss: Boolean = false,
        isFromAd: Boolean = false
    ) {
        // A null bean sends nothing and leaves the view as it is.
        if (listBean == null) return

        val gson = Gson()
        val getWelfareMissionBean = GetWelfareMissionBean()
        getWelfareMissionBean.setMissionType(listBean.type)
        val jsonStr = gson.toJson(getWelfareMissionBean)
        val url = "http://api.example/portal-api/welfare/mission/receive"
        // The body is the JSON form of a GetWelfareMissionBean that holds only the mission type of
        // listBean.
        OkHttpManager.getInstance().putAsyn(url, jsonStr, object : ResultCallback<GetWelfareResultBean>() {
            override fun onResponse(bean: GetWelfareResultBean?) {
                // Only state code 200000 counts as success; any other code, or a null bean or
                // state, goes to the else branch.
                if (bean?.state != null && bean.state.code == 200000) {
                    // The response may not arrive on the main thread, so this hops to it before
                    // touching views or listBean.
                    GlobalScope.launch(Dispatchers.Main) {
                        hasSignIn = true
                        // Status 2 makes refreshView take its signed-in branch.
                        listBean.status = 2
                        // With autoReward, adBonus -1 marks the bonus as used, so refreshView
                        // shows the see-you button, and the host is asked to run the reward.
                        if (autoReward) {
                            listBean.adBonus = -1
                            mCallback.reward()
                        }
                        // An ad-driven sign-in shows no toast.
                        if (!isFromAd) {
                            ToastUtil.getInstance().toast(bean.state.getMessage())
                        }
                        // dismiss resolves to this class's override, which also unregisters from
                        // EventBus.
                        if (dismiss) {
                            this@WelfareCenterDayActiveDialog.dismiss()
                        } else {
                            refreshView()
                        }
                    }
                } else {
                    // A rejected request shows its message and leaves the view unchanged, with no
                    // refresh.
                    if (bean != null && bean.state != null) {
                        ToastUtil.getInstance().toast(bean.state.getMessage())
                    }
                }
            }

            // A transport failure shows the error text and redraws from mData, which still holds
            // its previous values.
            override fun onFailure(info: String) {
                GlobalScope.launch(Dispatchers.Main) {
                    ToastUtil.getInstance().toast(info)
                    refreshView()
                }
            }
        })
    }

    /**
     * Rebuilds the dialog from mData. With onlyRefreshBtn true it skips the tip area and the first
     * button pass; the second button pass, the labels, the progress slots and the marker always
     * run. Throws if mData.bar has fewer than ten entries or progressResIds is not yet filled.
     */
    internal fun refreshView(onlyRefreshBtn: Boolean = false) {
        if (!onlyRefreshBtn) {
            // Status 0 means not signed today; any other value is treated as signed.
            if (mData.status == 0) {
                mSiginInBtn.setVisibility(View.VISIBLE)
                mSiginInBtn.setText("立即签到")
                mSiginRewardBtn.setVisibility(View.VISIBLE)
                mSiginRewardBtnContainer.setVisibility(View.VISIBLE)
                // A negative adBonus is shown as 0.
                if (mData.adBonus >= 0) {
                    mSiginRewardBtn.setText("额外领" + mData.adBonus + "积分")
                } else {
                    mSiginRewardBtn.setText("额外领0积分")
                }
                mWatchRewardBtn.setVisibility(View.GONE)
                mSeeYouBtn.setVisibility(View.GONE)
                mLlPointTip.setVisibility(View.GONE)
                mImgTodayTip.setVisibility(View.VISIBLE)
                mTextTodayTip.setVisibility(View.VISIBLE)
                // The fixed prefix is eleven characters, so the number starts at offset 11; for
                // yqCoin = 15 the span covers 11 to 13 and enlarges and tints "15".
                if (mData.yqCoin >= 0) {
                    val firstString = "今日还未签到，签到可领" + mData.yqCoin + "积分"
                    val yqCoin = "" + mData.yqCoin

                    var style = SpannableString(firstString)
                    style.setSpan(
                        RelativeSizeSpan(1.5f),
                        11,
                        11 + yqCoin.length,
                        android.text.Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    style.setSpan(
                        ForegroundColorSpan(Color.parseColor("#FDFFB4")),
                        11,
                        11 + yqCoin.length,
                        android.text.Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    mTextTodayTip.setText(style)
                } else {
                    val firstString = "今日还未签到，签到可领0积分"
                    mTextTodayTip.setText(firstString)
                }
            } else {
                // Once signed, the tip shows tomorrow's points from nextYqCoin in place of today's
                // prompt.
                mLlPointTip.setVisibility(View.VISIBLE)
                mPointTipTitle.text = "明日签到"
                mTipPointNum.text = "+" + mData.nextYqCoin
                mImgTodayTip.setVisibility(View.GONE)
                mTextTodayTip.setVisibility(View.GONE)
                // adBonus -1 means no bonus is left: the watch button gives way to the see-you
                // button.
                if (mData.adBonus != -1) {
                    mSiginInBtn.setVisibility(View.GONE)
                    mSiginRewardBtn.setVisibility(View.GONE)
                    mSiginRewardBtnContainer.setVisibility(View.GONE)
                    mWatchRewardBtn.setVisibility(View.VISIBLE)
                    mSeeYouBtn.setVisibility(View.GONE)
                } else {
                    mSiginInBtn.setVisibility(View.GONE)
                    mSiginRewardBtn.setVisibility(View.GONE)
                    mSiginRewardBtnContainer.setVisibility(View.GONE)
                    mWatchRewardBtn.setVisibility(View.GONE)
                    mSeeYouBtn.setVisibility(View.VISIBLE)
                }
            }
        }
        // This pass repeats the button visibility from mData and is the only part that runs when
        // onlyRefreshBtn is true, as after an ad reward.
        if (mData.status == 0) {
            mSiginRewardBtn.setVisibility(View.VISIBLE)
            mSiginRewardBtnContainer.setVisibility(View.VISIBLE)
            mSiginRewardBtn.setText("额外领" + (if (mData.adBonus >= 0) mData.adBonus else 0) + "积分")
            mWatchRewardBtn.setVisibility(View.GONE)
            mSeeYouBtn.setVisibility(View.GONE)
        } else if (mData.adBonus != -1) {
            mSiginInBtn.setVisibility(View.GONE)
            mSiginRewardBtn.setVisibility(View.GONE)
            mSiginRewardBtnContainer.setVisibility(View.GONE)
            mWatchRewardBtn.setVisibility(View.VISIBLE)
            mSeeYouBtn.setVisibility(View.GONE)
        } else {
            mSiginInBtn.setVisibility(View.GONE)
            mSiginRewardBtn.setVisibility(View.GONE)
            mSiginRewardBtnContainer.setVisibility(View.GONE)
            mWatchRewardBtn.setVisibility(View.GONE)
            mSeeYouBtn.setVisibility(View.VISIBLE)
        }
        // With a negative adBonus the watch label keeps its earlier text.
        if (mData.adBonus >= 0) {
            mWatchRewardText.setText("看视频最高再领" + mData.adBonus + "积分")
        }

        // Base widths; the loop below resets each top slot to 42dp and widens only the highlighted
        // one to 50dp.
        mProgressLayoutTop1.getLayoutParams().width = UIUtils.dp2Px(50)
        mProgressLayoutTop2.getLayoutParams().width = UIUtils.dp2Px(42)
        mProgressLayoutTop3.getLayoutParams().width = UIUtils.dp2Px(42)
        mProgressLayoutTop4.getLayoutParams().width = UIUtils.dp2Px(42)
        mProgressLayoutTop5.getLayoutParams().width = UIUtils.dp2Px(42)
        mProgressLayoutTop6.getLayoutParams().width = UIUtils.dp2Px(42)
        // Each call appends the same views again; the loop reads only indices 0 to 9, which keep
        // this order.
        progressLayouts.add(mProgressLayoutTop1)
        progressTexts.add(mProgressLayoutTop1Text)
        progressPoints.add(mProgressLayoutTop1Point)
        progressLayouts.add(mProgressLayoutTop2)
        progressTexts.add(mProgressLayoutTop2Text)
        progressPoints.add(mProgressLayoutTop2Point)
        progressLayouts.add(mProgressLayoutTop3)
        progressTexts.add(mProgressLayoutTop3Text)
        progressPoints.add(mProgressLayoutTop3Point)
        progressLayouts.add(mProgressLayoutTop4)
        progressTexts.add(mProgressLayoutTop4Text)
        progressPoints.add(mProgressLayoutTop4Point)
        progressLayouts.add(mProgressLayoutTop5)
        progressTexts.add(mProgressLayoutTop5Text)
        progressPoints.add(mProgressLayoutTop5Point)
        progressLayouts.add(mProgressLayoutTop6)
        progressTexts.add(mProgressLayoutTop6Text)
        progressPoints.add(mProgressLayoutTop6Point)

        mProgressLayoutBottom1.getLayoutParams().width = UIUtils.dp2Px(53)
        mProgressLayoutBottom2.getLayoutParams().width = UIUtils.dp2Px(83)
        mProgressLayoutBottom3.getLayoutParams().width = UIUtils.dp2Px(63)
        mProgressLayoutBottom4.getLayoutParams().width = UIUtils.dp2Px(70)
        // The bottom row continues the progress from right to left
        progressLayouts.add(mProgressLayoutBottom4)
        progressTexts.add(mProgressLayoutBottom4Text)
        progressPoints.add(mProgressLayoutBottom4Point)
        progressLayouts.add(mProgressLayoutBottom3)
        progressTexts.add(mProgressLayoutBottom3Text)
        progressPoints.add(mProgressLayoutBottom3Point)
        progressLayouts.add(mProgressLayoutBottom2)
        progressTexts.add(mProgressLayoutBottom2Text)
        progressPoints.add(mProgressLayoutBottom2Point)
        progressLayouts.add(mProgressLayoutBottom1)
        progressTexts.add(mProgressLayoutBottom1Text)
        progressPoints.add(mProgressLayoutBottom1Point)

        // When not yet signed, today is counted in advance: stored 4 with status 0 gives 5, and
        // stored 4 with status 2 gives 4.
        val curStageAmount: Int
        if (mData.status != 0) {
            curStageAmount = mData.curStageAmount
        } else {
            curStageAmount = mData.curStageAmount + 1
        }
        // Counts below 6 move the top marker. 6, 13, 20 and 29 move the bottom marker; they are
        // one less than the bottom slot days 7, 14, 21 and 30. Any other count leaves both markers
        // unchanged.
        if (curStageAmount < 6) {
            mTomorrowIndexImgBottom.setVisibility(View.GONE)
            mTomorrowIndexImgTop.setVisibility(View.VISIBLE)
            val params = mTomorrowIndexImgTop.getLayoutParams() as RelativeLayout.LayoutParams
            // This checks the adjusted count. An adjusted count of 0 or 1 gives
            // 74dp, which equals the formula below with an adjusted count of 1 (0 + 32 + 42).
            if (curStageAmount == 1 || curStageAmount == 0) {
                params.leftMargin = UIUtils.dp2Px(74)
            } else {
                // Each top step is 42dp, so a count of 3 gives 42*2 + 32 + 42 = 158dp and a count
                // of 5 gives 242dp.
                params.leftMargin = UIUtils.dp2Px(42 * (curStageAmount - 1) + 32 + 42)
            }
        } else if (curStageAmount == 6) {
            // The bottom margins shrink from 238 to 29 because that row runs right to left.
            mTomorrowIndexImgBottom.setVisibility(View.VISIBLE)
            mTomorrowIndexImgTop.setVisibility(View.GONE)
            val params = mTomorrowIndexImgBottom.getLayoutParams() as RelativeLayout.LayoutParams
            params.leftMargin = UIUtils.dp2Px(238)
        } else if (curStageAmount == 13) {
            mTomorrowIndexImgBottom.setVisibility(View.VISIBLE)
            mTomorrowIndexImgTop.setVisibility(View.GONE)
            val params = mTomorrowIndexImgBottom.getLayoutParams() as RelativeLayout.LayoutParams
            params.leftMargin = UIUtils.dp2Px(170)
        } else if (curStageAmount == 20) {
            mTomorrowIndexImgBottom.setVisibility(View.VISIBLE)
            mTomorrowIndexImgTop.setVisibility(View.GONE)
            val params = mTomorrowIndexImgBottom.getLayoutParams() as RelativeLayout.LayoutParams
            params.leftMargin = UIUtils.dp2Px(97)
        } else if (curStageAmount == 29) {
            mTomorrowIndexImgBottom.setVisibility(View.VISIBLE)
            mTomorrowIndexImgTop.setVisibility(View.GONE)
            val params = mTomorrowIndexImgBottom.getLayoutParams() as RelativeLayout.LayoutParams
            params.leftMargin = UIUtils.dp2Px(29)
        }

        // The video sign-in label is updated only for a non-negative yqCoin.
        if (mData.yqCoin >= 0) {
            mSignAndVideoReward.setText("看视频签到领" + mData.yqCoin + "积分")
        }

        // From an adjusted count of 7 onward, an unsigned user sees only the video sign-in button,
        // which hides every other button set above.
        if (curStageAmount >= 7 && mData.status == 0) {
            mSeeYouBtn.setVisibility(View.GONE)
            mWatchRewardBtn.setVisibility(View.GONE)
            mSiginRewardBtn.setVisibility(View.GONE)
            mSiginRewardBtnContainer.setVisibility(View.GONE)
            mSiginInBtn.setVisibility(View.GONE)
            mSignAndVideoReward.setVisibility(View.VISIBLE)
        } else {
            mSignAndVideoReward.setVisibility(View.GONE)
        }

        // Assumes at least ten entries in mData.bar; slot i takes its stage text and points from
        // bar[i].
        for (i in 0..9) {
            progressTexts[i].text = mData.bar[i].stage
            progressPoints[i].text = "" + mData.bar[i].yqCoin
            val bar = mData.bar[i]
            if (i < 6) {
                // Resets a top slot that an earlier refresh may have widened to 50dp.
                progressLayouts[i].getLayoutParams().width = UIUtils.dp2Px(42)
            }
            // Slots whose day is within the stored count are dimmed to half opacity.
            val slotDay = when (i) { 7 -> 14; 8 -> 21; 9 -> 30; else -> i + 1 }
            if (slotDay <= mData.curStageAmount) {
                progressLayouts[i].setAlpha(0.5f)
            }
            // The last slot has no successor, so it is compared with a freshly built Bar.
            var nextBar = WelfareListBean.Bar()
            if (i + 1 < mData.bar.size) {
                nextBar = mData.bar[i + 1]
            }
            // Finds the last slot with status 2 before a slot that is not 2, and only when today's
            // sign-in is done.
            if (bar.status == 2 && nextBar.status != 2 && mData.status == 2) {
                // && binds tighter than ||, so the last test is curStageAmount == 30 together with
                // status != 0, and the first three tests stand alone.
                if (mData.curStageAmount <= 7 || mData.curStageAmount == 14 || mData.curStageAmount == 21
                    || mData.curStageAmount == 30 && mData.status != 0
                ) {
                    progressTexts[i].text = "今日已签"
                }
                // Top slots grow to 50dp for the longer label; bottom slots keep their width and
                // get two trailing spaces.
                if (i < 6) {
                    progressLayouts[i].getLayoutParams().width = UIUtils.dp2Px(50)
                } else if (progressTexts[i].text.toString() == "今日已签") {
                    progressTexts[i].text = "今日已签  "
                }
                // Only indices 0 to 9 can be used here, so this sets bar drawables 1 to 10.
                mDaySiginProgress.setBackgroundResource(progressResIds[i])
            }
            // For a stored count from 1 to 30 this overrides the line above on every pass: a count
            // of 14 always ends on drawable 14, index 13.
            if (mData.curStageAmount > 0 && mData.curStageAmount <= 30) {
                mDaySiginProgress.setBackgroundResource(progressResIds[mData.curStageAmount - 1])
            }
            // Unsigned slots: the slot matching the adjusted count gets the claim label. Up to 7
            // the slot is i + 1; at 14, 21 and 30 it is bottom index 7, 8 or 9.
            if (bar.status == 0) {
                if (curStageAmount <= 7 && i + 1 == curStageAmount) {
                    progressTexts[i].text = "签到可领"
                    if (i < 6) {
                        progressLayouts[i].getLayoutParams().width = UIUtils.dp2Px(50)
                    } else {
                        progressTexts[i].text = "签到可领  "
                    }
                } else if (curStageAmount == 14 && i == 7) {
                    progressTexts[i].text = "签到可领"
                } else if (curStageAmount == 21 && i == 8) {
                    progressTexts[i].text = "签到可领"
                } else if (curStageAmount == 30 && i == 9) {
                    progressTexts[i].text = "签到可领"
                }
            }
        }
    }

    /**
     * Runs when the sign-in ad is followed. If no sign-in has succeeded yet, it signs in without a
     * toast and notifies the host at once, without waiting for the response, then always tries to
     * exchange the reward.
     */
    internal fun signInAdClickEvent(adInfo: AdInfo?) {
        AdLog.d("【签到广告】跳转成功，签到/领取奖励")
        if (mData != null) {
            if (!hasSignIn) {
                daySigin(mData, false, false, true)
                if (mCallback != null) {
                    mCallback.sigin()
                }
            }
        }
        // Called even when hasSignIn is already true, so an earlier sign-in still earns the ad
        // reward.
        exchangeSignInReward()
    }

    /**
     * Pairs with the registration in onCreate; the check keeps a second dismiss from unregistering
     * twice.
     */
    override fun dismiss() {
        super.dismiss()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    /**
     * Second and later calls only dismiss. The first call logs the ad show and lets the callback
     * grant points and then redraw the buttons.
     */
    fun exchangeSignInReward() {
        if (!allowExchangeReward) {
            dismiss()
            AdLog.d("【签到广告】已经领取过奖励")
            return
        }
        AdLog.d("【签到广告】继续领取奖励")
        var placementId = PlacementIdUtil.WELFARE_REWARD_ID
        val netType = MainActivity.mNetType
        // Any network type other than 0 or 4 takes the test placement; otherwise the three listed
        // channels, when sOpenHuaweiVivoWelfareKey is set, take their own placement, and the rest
        // take the default.
        placementId = if (netType != 0 && netType != 4) {
            PlacementIdUtil.TEST_WELFARE_REWARD_ID
        } else if (MainActivity.sOpenHuaweiVivoWelfareKey && ("igamecool" == AppConfig.APP_CHANNEL
                    || "nearme_vivo" == AppConfig.APP_CHANNEL
                    || "a13_sdk.vivo2" == AppConfig.APP_CHANNEL)
        ) {
            PlacementIdUtil.WELFARE_REWARD_ID_HUAWEI_VIVO
        } else {
            PlacementIdUtil.WELFARE_REWARD_ID
        }
        // The trailing lambda receives the granted points; its first argument is used and the
        // second is ignored.
        A13LogManager.getInstance().logWelfareAdShow(
            3,
            mData.type,
            placementId,
            0,
            "",
            "YOUR_AD_ID"
        ) { points, _ ->
            allowExchangeReward = false
            // The guard above is cleared for any points value, so even a zero result blocks a
            // second exchange; only a positive result tells the ad SDK about the reward.
            if (points > 0) {
                YQAdSdk.hasExchangeRewardSuccess(false, points, "积分")
            }
            // Marks the bonus as used only for positive points, then refreshes just the buttons on
            // the main thread.
            GlobalScope.launch(Dispatchers.Main) {
                if (points > 0) {
                    mData.adBonus = -1
                }
                refreshView(true)
            }
        }
    }

    /**
     * Binds all views, sets up the window, registers on EventBus and wires the buttons. It must
     * fill progressResIds before the first refreshView, then may place a sign-in ad.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.welfare_center_day_activitre_dialog_layout)
        val close = findViewById<ImageView>(R.id.close)
        mSiginInBtn = findViewById<TextView>(R.id.sigin_in_btn)
        mSiginRewardBtn = findViewById<TextView>(R.id.sigin_reward_btn)
        mWatchRewardBtn = findViewById<LinearLayout>(R.id.watch_reward_btn)
        mSignAndVideoReward = findViewById<TextView>(R.id.sign_and_video_reward)
        val activePanel = findViewById<RelativeLayout>(R.id.active_panel)
        val adContainerLayout = findViewById<FrameLayout>(R.id.sigin_in_ad_container)
        mLlPointTip = findViewById<RelativeLayout>(R.id.ll_point_tip)
        mPointTipTitle = findViewById<TextView>(R.id.point_tip_title)
        mTipPointNum = findViewById<TextView>(R.id.tip_point_num)
        mImgTodayTip = findViewById<ImageView>(R.id.img_today_tip)
        mTextTodayTip = findViewById<TextView>(R.id.text_today_tip)
        mSiginRewardBtnContainer = findViewById<FrameLayout>(R.id.sigin_reward_btn_container)
        mSeeYouBtn = findViewById<TextView>(R.id.see_you_btn)
        mWatchRewardText = findViewById<TextView>(R.id.watch_reward_text)
        mProgressLayoutTop1 = findViewById<LinearLayout>(R.id.progress_layout_top_1)
        mProgressLayoutTop2 = findViewById<LinearLayout>(R.id.progress_layout_top_2)
        mProgressLayoutTop3 = findViewById<LinearLayout>(R.id.progress_layout_top_3)
        mProgressLayoutTop4 = findViewById<LinearLayout>(R.id.progress_layout_top_4)
        mProgressLayoutTop5 = findViewById<LinearLayout>(R.id.progress_layout_top_5)
        mProgressLayoutTop6 = findViewById<LinearLayout>(R.id.progress_layout_top_6)

        mProgressLayoutTop1Text = findViewById<TextView>(R.id.progress_layout_top_1_text)
        mProgressLayoutTop1Point = findViewById<TextView>(R.id.progress_layout_top_1_point)

        mProgressLayoutTop2Text = findViewById<TextView>(R.id.progress_layout_top_2_text)
        mProgressLayoutTop2Point = findViewById<TextView>(R.id.progress_layout_top_2_point)

        mProgressLayoutTop3Text = findViewById<TextView>(R.id.progress_layout_top_3_text)
        mProgressLayoutTop3Point = findViewById<TextView>(R.id.progress_layout_top_3_point)

        mProgressLayoutTop4Text = findViewById<TextView>(R.id.progress_layout_top_4_text)
        mProgressLayoutTop4Point = findViewById<TextView>(R.id.progress_layout_top_4_point)

        mProgressLayoutTop5Text = findViewById<TextView>(R.id.progress_layout_top_5_text)
        mProgressLayoutTop5Point = findViewById<TextView>(R.id.progress_layout_top_5_point)

        mProgressLayoutTop6Text = findViewById<TextView>(R.id.progress_layout_top_6_text)
        mProgressLayoutTop6Point = findViewById<TextView>(R.id.progress_layout_top_6_point)

        mProgressLayoutBottom1 = findViewById<LinearLayout>(R.id.progress_layout_bottom_1)
        mProgressLayoutBottom2 = findViewById<LinearLayout>(R.id.progress_layout_bottom_2)
        mProgressLayoutBottom3 = findViewById<LinearLayout>(R.id.progress_layout_bottom_3)
        mProgressLayoutBottom4 = findViewById<LinearLayout>(R.id.progress_layout_bottom_4)

        mProgressLayoutBottom4Text = findViewById<TextView>(R.id.progress_layout_bottom_4_text)
        mProgressLayoutBottom4Point = findViewById<TextView>(R.id.progress_layout_bottom_4_point)

        mProgressLayoutBottom3Text = findViewById<TextView>(R.id.progress_layout_bottom_3_text)
        mProgressLayoutBottom3Point = findViewById<TextView>(R.id.progress_layout_bottom_3_point)

        mProgressLayoutBottom2Text = findViewById<TextView>(R.id.progress_layout_bottom_2_text)
        mProgressLayoutBottom2Point = findViewById<TextView>(R.id.progress_layout_bottom_2_point)

        mProgressLayoutBottom1Text = findViewById<TextView>(R.id.progress_layout_bottom_1_text)
        mProgressLayoutBottom1Point = findViewById<TextView>(R.id.progress_layout_bottom_1_point)

        mTomorrowIndexImgBottom = findViewById<ImageView>(R.id.tomorrow_index_img_bottom)
        mTomorrowIndexImgTop = findViewById<ImageView>(R.id.tomorrow_index_img_top)

        mDaySiginProgress = findViewById<ImageView>(R.id.day_sigin_progress)
        mContext.getWindowManager().getDefaultDisplay()
        // Centers the dialog, clears the default frame background and stretches it to the full
        // screen width.
        val window = this.window
        if (window != null) {
            window.setGravity(Gravity.CENTER)
        }
        if (this.window != null) {
            this.window!!.setBackgroundDrawableResource(android.R.color.transparent)
        }
        val lp = if (this.window != null) this.window!!.getAttributes() else null

        if (lp != null) {
            lp.width = WindowManager.LayoutParams.MATCH_PARENT
        }

        if (this.window != null) {
            this.window!!.setAttributes(lp)
        }
        // The dialog stays registered until dismiss, so sign-in events reach it while it is open.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        close.setOnClickListener({ view -> dismiss() })

        // The host is told at once, without waiting for the request to succeed.
        mSiginInBtn.setOnClickListener({ view ->
            daySigin(mData)
            mCallback.sigin()
        })

        // Signs in with autoReward set; on success adBonus becomes -1 and mCallback.reward runs.
        mSiginRewardBtn.setOnClickListener({ view ->
            daySigin(mData, true)
        })
        // Temporary label; the refreshView call below replaces it, mapping a negative adBonus to
        // 0.
        mSiginRewardBtn.setText("额外领" + mData.adBonus + "积分")

        // Hands the video reward to the host and closes the dialog right away.
        mWatchRewardBtn.setOnClickListener({ view ->
            mCallback.reward()
            dismiss()
        })

        mSignAndVideoReward.setOnClickListener { mCallback.rewardSigin() }

        // The order matters: index n-1 must hold drawable n for the lookups in refreshView.
        progressResIds.add(R.drawable.day_sigin_progress_1)
        progressResIds.add(R.drawable.day_sigin_progress_2)
        progressResIds.add(R.drawable.day_sigin_progress_3)
        progressResIds.add(R.drawable.day_sigin_progress_4)
        progressResIds.add(R.drawable.day_sigin_progress_5)
        progressResIds.add(R.drawable.day_sigin_progress_6)
        progressResIds.add(R.drawable.day_sigin_progress_7)
        progressResIds.add(R.drawable.day_sigin_progress_8)
        progressResIds.add(R.drawable.day_sigin_progress_9)
        progressResIds.add(R.drawable.day_sigin_progress_10)
        progressResIds.add(R.drawable.day_sigin_progress_11)
        progressResIds.add(R.drawable.day_sigin_progress_12)
        progressResIds.add(R.drawable.day_sigin_progress_13)
        progressResIds.add(R.drawable.day_sigin_progress_14)
        progressResIds.add(R.drawable.day_sigin_progress_15)
        progressResIds.add(R.drawable.day_sigin_progress_16)
        progressResIds.add(R.drawable.day_sigin_progress_17)
        progressResIds.add(R.drawable.day_sigin_progress_18)
        progressResIds.add(R.drawable.day_sigin_progress_19)
        progressResIds.add(R.drawable.day_sigin_progress_20)
        progressResIds.add(R.drawable.day_sigin_progress_21)
        progressResIds.add(R.drawable.day_sigin_progress_22)
        progressResIds.add(R.drawable.day_sigin_progress_23)
        progressResIds.add(R.drawable.day_sigin_progress_24)
        progressResIds.add(R.drawable.day_sigin_progress_25)
        progressResIds.add(R.drawable.day_sigin_progress_26)
        progressResIds.add(R.drawable.day_sigin_progress_27)
        progressResIds.add(R.drawable.day_sigin_progress_28)
        progressResIds.add(R.drawable.day_sigin_progress_29)
        progressResIds.add(R.drawable.day_sigin_progress_30)

        // The first full render; it also decides which buttons are visible for the ad check below.
        refreshView()

        val hasRewardSignInAd = YQAdSdk.hasRewardSignInAd()

        AdLog.d("【签到广告】hasYQSignInAd=" + hasRewardSignInAd)

        // The ad is placed only when both sign-in buttons are visible, which holds only for status
        // 0 with an adjusted count below 7.
        if (hasRewardSignInAd) {

            if (mSiginInBtn.getVisibility() == View.VISIBLE) {

                if (mSiginRewardBtn.getVisibility() == View.VISIBLE) {

                    // Runs on the main thread 150 ms later, posted through the bonus button.
                    mSiginRewardBtn.postDelayed(
                        {

                            // The SDK builds the ad view around the bonus button; the dialog
                            // passes itself to AdViewListener.
                            val rewardSignIdAdView = YQAdSdk.getRewardSignIdAdViewForYCY(
                                context,
                                mSiginRewardBtn,
                                AdViewListener(this@WelfareCenterDayActiveDialog)
                            )

                            // With no ad view, the dialog keeps its normal layout and click
                            // handlers.
                            if (rewardSignIdAdView != null) {

                                // The panel switches to the ad background and a fixed 492dp height
                                // to make room for the ad container.
                                activePanel.setBackgroundResource(R.drawable.day_active_ad_bg)

                                val activePanelLp = (activePanel.getLayoutParams() as android.widget.RelativeLayout.LayoutParams)

                                activePanelLp.height = AndroidHelper.dip2px(492f)

                                activePanel.setLayoutParams(activePanelLp)

                                adContainerLayout.setVisibility(View.VISIBLE)

                                val adContainerLayoutLp = (adContainerLayout.getLayoutParams() as android.widget.RelativeLayout.LayoutParams)

                                adContainerLayoutLp.topMargin = AndroidHelper.dip2px(12f)

                                adContainerLayout.setLayoutParams(adContainerLayoutLp)

                                // The bonus button loses its own handler; taps on the ad then lead
                                // to signInAdClickEvent.
                                mSiginRewardBtn.setOnClickListener(null)

                                adContainerLayout.addView(rewardSignIdAdView)

                            }

                        }, 150L)
                }
            }
        }
    }

    /**
     * Delivered on the main thread while registered; it signs in with no reward and no dismiss,
     * then refreshes.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: WelfareDayActiveSignEvent?) {
        daySigin(mData, false, false)
    }

    override fun show() {
        super.show()
    }
}
