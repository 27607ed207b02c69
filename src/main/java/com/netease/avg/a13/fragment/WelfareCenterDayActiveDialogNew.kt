/*
 * Runs a daily sign-in dialog: it shows a seven-day reward strip, sends the sign-in request, and
 * offers rewarded-video ads for extra points. The caller's mData drives every view state, and two
 * mission loads started from onCreate overwrite it in place. The ad-bonus lookup stores
 * mEcpmSingleAdBonus and then starts a re-render. Buttons, ad clicks and an EventBus event all
 * lead into daySigin, whose success result is handled on the main thread. Flags set in onCreate
 * and refreshView decide whether the reward button becomes a go-exchange link, and that link then
 * stops later ads from being rendered.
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
import android.view.Display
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

import com.google.gson.Gson
import com.netease.avg.a13.AppConfig
import com.netease.avg.a13.MainActivity
import com.netease.avg.a13.R
import com.netease.avg.a13.bean.GetWelfareMissionBean
import com.netease.avg.a13.bean.GetWelfareResultBean
import com.netease.avg.a13.bean.UserInfoBean
import com.netease.avg.a13.bean.WelfareListBean
import com.netease.avg.a13.bean.WelfareMissionAdPointBean
import com.netease.avg.a13.bean.WelfareTypeBean
import com.netease.avg.a13.event.WelfareDayActiveSignEvent
import com.netease.avg.a13.fragment.loadMission as onMissionLoaded
import com.netease.avg.a13.manager.A13LogManager
import com.netease.avg.a13.net.OkHttpManager
import com.netease.avg.a13.net.ResultCallback
import com.netease.avg.a13.track.LofterTracker
import com.netease.avg.a13.util.AppTokenUtil
import com.netease.avg.a13.util.PlacementIdUtil
import com.netease.avg.a13.util.ToastUtil
import com.netease.avg.sdk.view.LoadingDialog
import com.netease.yq.common.adsdk.YQAdSdk
import com.netease.yq.common.adsdk.ad.AdInfo
import com.netease.yq.common.adsdk.feeds.RewardFeedsAdInfo
import com.netease.yq.common.adsdk.model.AdRewardBuilder
import com.netease.yq.common.adsdk.tools.AndroidHelper
import com.netease.yq.common.adsdk.tools.log.AdLog

import java.util.Calendar
import java.util.regex.Matcher
import java.util.regex.Pattern

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * mData is the caller's object, not a copy, so the mission loads below change fields the caller
 * also sees. The ecpm argument is sent to the points endpoint once, from onCreate.
 */
class WelfareCenterDayActiveDialogNew(
    private val mContext: Activity,
    val mData: WelfareListBean.DataBean,
    private val ecpm: String,
    val mCallback: Callback
) :
    Dialog(mContext) {
    private lateinit var mClose: ImageView
    lateinit var mSiginInBtn: TextView
    lateinit var mSiginRewardBtn: TextView
    private lateinit var mClickGoExchange: View
    private lateinit var mActivePanel: RelativeLayout
    private lateinit var mSiginInAdContainer: FrameLayout
    lateinit var mTextTodayTip: TextView
    private lateinit var mActiveInteruptTip: TextView
    private lateinit var mTotalExchageCoinText: TextView
    private lateinit var mSiginRewardBtnContainer: FrameLayout
    private lateinit var mSeeYouBtn: TextView
    private lateinit var mDaySigninPanel: LinearLayout
    /**
     * Filled from the points endpoint and used in the reward button labels. It stays 0 until that
     * reply arrives.
     */
    var mEcpmSingleAdBonus: Int = 0
    var mInflater: LayoutInflater? = null

    /**
     * When true, the already-signed reward button shows a generic label instead of the bonus
     * amount.
     */
    var firstOpenSign = false

    /**
     * Cleared inside the ad-show report callback, once the server has answered.
     */
    private var allowExchangeReward = true
    /**
     * Set in onCreate only when the dialog opens with status 0 and at least six stage days already
     * counted.
     */
    private var mNeedShowGoExchange: Boolean = false
    /**
     * Set in onCreate when the total coin balance is above 5000 and at least six stage days are
     * counted.
     */
    private var mReceiveStandards = false
    /**
     * Set by refreshView when the go-exchange link is installed. After that, onAdReady drops any
     * incoming ad.
     */
    private var mShowGoExchange: Boolean = false
    /**
     * Used only when mInitialState is true, so that renderAdView inserts the ad view a single
     * time.
     */
    private var mNeedInitAd: Boolean = true
    /**
     * Read by signInAdClickEvent. While it is false and status is 0, an ad click signs the user in
     * instead of closing the dialog.
     */
    var hasSignIn = false
    private var mInitialState = false//初始化-满足mNeedShowGoExchange mReceiveStandards
    /**
     * Scenario ids keyed by callType, with one map for main and one for test placements.
     * requestYQRewardAd refills both on every call.
     */
    private val mMainScenarioMap: MutableMap<Int, String> = HashMap()
    private val mTestScenarioMap: MutableMap<Int, String> = HashMap()


    /**
     * Posts a mission-receive request for signInBean's type. A null bean sends nothing. The showAd
     * and isAdDoube flags are not used here and are passed through to daySiginSuccess.
     */
    private fun daySigin(
        signInBean: WelfareListBean.DataBean?,
        isAdDoube: Boolean = false,
        byScheme: Boolean = false,
        showAd: Boolean = false
    ) {
        signInBean?.let {
            val gson = Gson()
            val welfareMissionBean = GetWelfareMissionBean()
            // The request body carries only the mission type, serialized by Gson.
            welfareMissionBean.missionType = signInBean.type
            val json = gson.toJson(welfareMissionBean)
            val url = "http://api.example/avg-portal-api/welfare/mission/receive"
            // The callback hops to Dispatchers.Main before touching views, because the success
            // handler updates the dialog.
            OkHttpManager.getInstance().putAsyn(url, json, object : ResultCallback<GetWelfareResultBean?>() {
                override fun onResponse(response: GetWelfareResultBean?) {
                    // Only state code 200000 counts as success. Other states toast the server
                    // message, a transport failure toasts its error, and a null response is silent.
                    if (response != null && response.state != null && response.state.code == 200000) {
                        GlobalScope.launch(Dispatchers.Main) {
                            daySiginSuccess(response, showAd, isAdDoube, signInBean)
                        }
                    } else if (response != null && response.state != null) {
                        ToastUtil.getInstance().toast(response.state.message)
                    }
                }

                override fun onFailure(errorMsg: String) {
                    ToastUtil.getInstance().toast(errorMsg)
                }
            })
        }
    }

    /**
     * Three-argument form. It forwards with showAd fixed to false and is used by the EventBus
     * handler.
     */
    private fun daySigin(signInBean: WelfareListBean.DataBean?, isAdDoube: Boolean = false, byScheme: Boolean = true) {
        daySigin(signInBean, isAdDoube, byScheme, false)
    }

    /**
     * Asks the server for the single-ad bonus that matches the given ecpm. On any reply, the
     * no-argument overload is then run on the main thread.
     */
    fun getMissionEcpmPoint(ecpm: String?) {
        val params: MutableMap<String, String?> = HashMap()
        params["ecpm"] = ecpm
        OkHttpManager.getInstance().getAsyn(
            "http://api.example/avg-portal-api/welfare/mission/1/points",
            params,
            object : ResultCallback<WelfareMissionAdPointBean?>() {
                override fun onResponse(response: WelfareMissionAdPointBean?) {
                    if (response != null && response.data != null) {
                        mEcpmSingleAdBonus = response.data.singleAdBonus
                    }
                    // Runs even when data is null, so the follow-up sees the previous bonus value,
                    // which is 0 if it was never set.
                    GlobalScope.launch(Dispatchers.Main) { getMissionEcpmPoint() }
                }

                // A failed request leaves the bonus unchanged and triggers no follow-up.
                override fun onFailure(errorMsg: String) {
                }
            })
    }


    /**
     * Reloads mission type 1 and copies the reply into mData.
     */
    private fun loadMission() {
        val params: MutableMap<String, String> = HashMap()
        params["type"] = "1"
        OkHttpManager.getInstance().getAsyn(
            "http://api.example/avg-portal-api/welfare/mission/1",
            params,
            object : ResultCallback<WelfareTypeBean?>() {
                override fun onResponse(response: WelfareTypeBean?) {
                    if (response != null && response.data != null) {
                        val data: WelfareTypeBean.DataBean = response.data
                        // The copy covers eleven fields one by one. Fields not listed here, such
                        // as type or totalYqCoin, keep their values from construction.
                        mData.name = (data.name)
                        mData.status = (data.status)
                        mData.tip = (data.tip)
                        mData.yqCoin = (data.yqCoin)
                        mData.yqCoinTip = (data.yqCoinTip)
                        mData.leftTime = (data.leftTime)
                        mData.adBonus = (data.adBonus)
                        mData.bar = (data.bar)
                        mData.nextYqCoin = (data.nextYqCoin)
                        mData.curStageAmount = (data.curStageAmount)
                        mData.mustGetCYCoin = (data.mustGetCYCoin)
                    }
                    // The member loadMission hides the LoadMission.kt extension that renders the reply.
                    GlobalScope.launch(Dispatchers.Main) { onMissionLoaded() }
                }

                override fun onFailure(errorMsg: String) {
                }
            })
    }


    /**
     * Same request and copy as loadMission, but nothing is rendered afterwards. Views show the new
     * mData only after a later refreshView.
     */
    fun loadMissionRefreshOnly() {
        val params: MutableMap<String, String> = HashMap()
        params["type"] = "1"
        OkHttpManager.getInstance().getAsyn(
            "http://api.example/avg-portal-api/welfare/mission/1",
            params,
            object : ResultCallback<WelfareTypeBean?>() {
                override fun onResponse(response: WelfareTypeBean?) {
                    if (response != null && response.data != null) {
                        val data: WelfareTypeBean.DataBean = response.data
                        mData.name = (data.name)
                        mData.status = (data.status)
                        mData.tip = (data.tip)
                        mData.yqCoin = (data.yqCoin)
                        mData.yqCoinTip = (data.yqCoinTip)
                        mData.leftTime = (data.leftTime)
                        mData.adBonus = (data.adBonus)
                        mData.bar = (data.bar)
                        mData.nextYqCoin = (data.nextYqCoin)
                        mData.curStageAmount = (data.curStageAmount)
                        mData.mustGetCYCoin = (data.mustGetCYCoin)
                    }
                }

                override fun onFailure(errorMsg: String) {
                }
            })
    }


    /**
     * Rebuilds every view from mData in three passes over the same buttons: visibility, then
     * texts, then curDay overrides. A later pass wins, so a change must go into the last block
     * that touches the view. The hasReward argument is not read.
     */
    fun refreshView(hasReward: Boolean = false) {

        if (mData.status == 0) {
            mSiginInBtn.setVisibility(View.VISIBLE)
            mSiginInBtn.setText("立即签到")
            mSiginRewardBtn.setVisibility(View.VISIBLE)
            mSiginRewardBtnContainer.setVisibility(View.VISIBLE)
            // -1 means no known bonus amount, so a generic ad label is shown. The status-0 block
            // below resets the label to the bonus form anyway.
            if (mEcpmSingleAdBonus >= 0) {
                mSiginRewardBtn.setText("看视频翻倍领" + mEcpmSingleAdBonus + "积分")
            } else {
                mSiginRewardBtn.setText("看视频兑换更多次元币")
            }
            mSeeYouBtn.setVisibility(View.GONE)
            mTextTodayTip.setVisibility(View.VISIBLE)


        } else {
            mTextTodayTip.setVisibility(View.VISIBLE)
            if (mData.adBonus != -1) {
                mSiginInBtn.setVisibility(View.GONE)
                mSiginRewardBtn.setVisibility(View.GONE)
                mSiginRewardBtnContainer.setVisibility(View.GONE)
                mSeeYouBtn.setVisibility(View.GONE)
            } else {
                mSiginInBtn.setVisibility(View.GONE)
                mSiginRewardBtn.setVisibility(View.GONE)
                mSiginRewardBtnContainer.setVisibility(View.GONE)
                mSeeYouBtn.setVisibility(View.VISIBLE)
            }
        }
        // Example: totalYqCoin 6000 and mustGetCYCoin 10 gives "兑换10". Any balance up to 5000 uses
        // the "领取" prefix.
        var text = "领取"
        if (mData.totalYqCoin > 5000) {
            text = "兑换"
        }
        mTotalExchageCoinText.text = text + mData.mustGetCYCoin
        if (mData.status == 0) {
            var tips = "签到领积分兑次元币"
            val text1 = SpannableString(tips)
            // The tip has nine characters, so the span 5..9 covers its last four characters.
            text1.setSpan(
                RelativeSizeSpan(1.0f),
                5,
                9,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            ) // 设置字体大小
            text1.setSpan(
                ForegroundColorSpan(Color.parseColor("#FD974D")),
                5,
                9,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            ) // 设置字体颜色


            mTextTodayTip.setText(text1)


            // Example: curStageAmount 3 gives "再签4天…". text2 is "4天", length 2, so the color span
            // is 2..4 and covers the day count with its unit.
            var text = "再签" + (7 - mData.curStageAmount) + "天必得" + mData.mustGetCYCoin + "次元币"
            val text2 = (7 - mData.curStageAmount).toString() + "天"
            val text3 = SpannableString(text)
            text3.setSpan(
                ForegroundColorSpan(Color.parseColor("#FD974D")),
                2,
                2 + text2.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            ) // 设置字体颜色
            mActiveInteruptTip.setText(text3)
        } else {
            // Inside this branch, curStageAmount is at most 6, so 7 - curStageAmount is a single
            // digit. That keeps the fixed offset 6 below valid.
            if (7 - mData.curStageAmount > 0) {

                var text = "再签" + (7 - mData.curStageAmount) + "天必得" + mData.mustGetCYCoin + "次元币"
                val text2 = mData.mustGetCYCoin.toString() + "次元币"
                val text1 = SpannableString(text)
                // Offset 6 is two characters, one digit and three characters, which puts it at the
                // start of the coin amount. Example: mustGetCYCoin 10 makes text2 "10次元币", so the
                // span is 6..11.
                text1.setSpan(
                    RelativeSizeSpan(1.0f),
                    6,
                    6 + text2.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                ) // 设置字体大小
                text1.setSpan(
                    ForegroundColorSpan(Color.parseColor("#FD974D")),
                    6,
                    6 + text2.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                ) // 设置字体颜色

                mTextTodayTip.setText(text1)
            } else {
                var tips = "签到领积分兑次元币"
                val text1 = SpannableString(tips)
                text1.setSpan(
                    RelativeSizeSpan(1.0f),
                    5,
                    9,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                ) // 设置字体大小
                text1.setSpan(
                    ForegroundColorSpan(Color.parseColor("#FD974D")),
                    5,
                    9,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                ) // 设置字体颜色


                mTextTodayTip.setText(text1)
            }

            mActiveInteruptTip.setText("看视频兑换更多次元币")
        }
        // Second pass. For status 0, the reward label is forced to the bonus form whatever the
        // bonus value is.
        if (mData.status == 0) {

            mSiginRewardBtn.setVisibility(View.VISIBLE)
            mSiginRewardBtnContainer.setVisibility(View.VISIBLE)
            mSiginRewardBtn.setText("看视频翻倍领" + mEcpmSingleAdBonus + "积分")
            mSeeYouBtn.setVisibility(View.GONE)
        } else {
            // adBonus -1 hides every action button and shows only the see-you button.
            if (mData.adBonus != -1) {
                mSiginInBtn.setVisibility(View.VISIBLE)
                mSiginRewardBtn.setVisibility(View.VISIBLE)

                mSiginInBtn.setText("已签到")
                mSiginInBtn.setVisibility(View.GONE)
                mSiginRewardBtn.setText("看视频再领" + mEcpmSingleAdBonus + "积分")
                // This overrides the bonus label set just above.
                if (firstOpenSign) {
                    mSiginRewardBtn.setText("看视频领更多积分")
                }

                mSiginRewardBtnContainer.setVisibility(View.VISIBLE)
                // From here on, the sign-in button only closes the dialog, instead of calling
                // daySigin as set in onCreate.
                mSiginInBtn.setOnClickListener({
                    dismiss()
                })
                mSeeYouBtn.setVisibility(View.GONE)
            } else {
                mSiginInBtn.setVisibility(View.GONE)
                mSiginRewardBtn.setVisibility(View.GONE)
                mSiginRewardBtnContainer.setVisibility(View.GONE)
                mSeeYouBtn.setVisibility(View.VISIBLE)
            }
        }

        // With status 0, today counts as a day. Example: curStageAmount 7 gives curDay 8, which
        // hides every button. curStageAmount 6 gives 7 and keeps them.
        var curDay = mData.curStageAmount
        if (mData.status == 0) {
            curDay++
        }

        if (curDay > 7) {

            if (mData.status == 0) {

                mSeeYouBtn.setVisibility(View.GONE)
                mSiginRewardBtn.setVisibility(View.GONE)
                mSiginRewardBtnContainer.setVisibility(View.GONE)
                mSiginInBtn.setVisibility(View.GONE)
            }
        }
        // The strip is cleared first, so repeated refreshes never stack items. It is then rebuilt
        // as exactly seven items.
        mDaySigninPanel.removeAllViews()
        for (i in 0..6) {
            val par: View = mInflater!!.inflate(R.layout.day_active_signin_item_new, mDaySigninPanel, false)
            val lp: LinearLayout.LayoutParams = par.layoutParams as LinearLayout.LayoutParams
            // Only the first item keeps its left margin from the layout.
            if (i != 0) {
                lp.leftMargin = 0
            }
            val itemPointTxt = par.findViewById<View?>(R.id.point_text) as TextView
            val itemPointImg = par.findViewById<View?>(R.id.point_icon) as ImageView
            val itemPointContainer = par.findViewById<View?>(R.id.point_layout) as RelativeLayout
            val claimStateTxt = par.findViewById<View?>(R.id.claim_state_text) as TextView

            // mData.bar is read at index i whenever i is at most curStageAmount. When
            // curStageAmount is below 7, bar must therefore hold at least curStageAmount + 1
            // entries.
            if (i < mData.curStageAmount) {
                claimStateTxt.text = "已领取"
                itemPointImg.alpha = 0.5f
                itemPointTxt.alpha = 0.5f
                itemPointTxt.text = (mData.bar[i].yqCoin).toString() + ""
            } else if (i == mData.curStageAmount && mData.status == 0) {
                claimStateTxt.text = "今天"
                claimStateTxt.setTextColor(Color.parseColor("#FD974D"))
                itemPointImg.setImageResource(R.drawable.day_active_signin_coin_icon)
                itemPointContainer.setBackgroundResource(R.drawable.day_active_item_claimming_new)
                itemPointTxt.text = (mData.bar[i].yqCoin).toString() + ""
            } else if (i == mData.curStageAmount && mData.status != 0) {
                claimStateTxt.text = "第" + (i + 1) + "天"


                itemPointTxt.setTextColor(Color.parseColor("#FFFFFF"))
                itemPointContainer.setBackgroundResource(R.drawable.day_active_item_claimming_new)
                itemPointTxt.text = (mData.bar[i].yqCoin).toString() + ""
            } else {
                claimStateTxt.text = "第" + (i + 1) + "天"
                itemPointTxt.setTextColor(Color.parseColor("#FF943D"))
                itemPointContainer.setBackgroundResource(R.drawable.day_active_item_unclaim_new)
                itemPointTxt.text = "????"

            }


            // The seventh day always shows the gift icon and the coin label, overriding whichever
            // branch ran above.
            if (i == 6) {
                itemPointImg.setImageResource(R.drawable.active_claim_gift_icon_v2)
                itemPointTxt.text = "次元币"
            }



            // Highlights the day number inside mData.name. All non-digits are stripped, and that
            // digit string is looked up in the name. For "连续签到7天" that gives "7" at index 4, so
            // the span is 4..5. When the name's digits do not form one contiguous run, indexOf
            // returns -1 and the name is shown without the highlight.
            if (mData.curStageAmount > 6 && mData.status != 0) {

                val nextStr = mData.name
                val regEx = "[^0-9]"
                val p: Pattern = Pattern.compile(regEx)
                val m: Matcher = p.matcher(nextStr)
                val daynum = m.replaceAll("").trim()
                val startIndex = nextStr.indexOf(daynum)
                val endIndex = startIndex + daynum.length
                val text1 = SpannableString(nextStr)
                if (startIndex >= 0) text1.setSpan(
                    RelativeSizeSpan(1.0f),
                    startIndex,
                    endIndex,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                ) // 设置字体大小
                if (startIndex >= 0) text1.setSpan(
                    ForegroundColorSpan(Color.parseColor("#FD974D")),
                    startIndex,
                    endIndex,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                ) // 设置字体颜色
                mTextTodayTip.setText(text1)
            }

            // Sits inside the loop, so it runs once per item with the same effect.
            // mNeedShowGoExchange was only set when status was 0, so this fires after a re-render
            // in which status changed. Tapping then scrolls the caller via scrollElementTo and
            // closes the dialog.
            if (mData.status != 0 && mNeedShowGoExchange && mReceiveStandards) {
                mSiginInAdContainer.setOnClickListener(null)
                mSiginRewardBtn.setOnClickListener(null)
                mSiginRewardBtn.setText("去兑换")
                mClickGoExchange.setOnClickListener({
                    mCallback.scrollElementTo()
                    dismiss()
                })
                mShowGoExchange = true
            }
            mDaySigninPanel.addView(par)
        }
        // The panel and close button are made visible only after the strip is built.
        mActivePanel.visibility = View.VISIBLE
        mClose.visibility = View.VISIBLE
    }

    /**
     * Views must be bound before refreshView runs. The go-exchange flags must also be computed
     * before it, because refreshView reads them.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.welfare_center_day_activitre_dialog_layout_new)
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
        val wm: WindowManager = mContext.windowManager
        val d: Display = wm.getDefaultDisplay()
        val window: Window? = window
        if (window != null) {
            window.setGravity(Gravity.CENTER)
        }

        val windowBack: Window? = window
        if (windowBack != null) {
            windowBack.setBackgroundDrawableResource(android.R.color.transparent)
        }
        val window3: Window? = window
        // Full screen width. The changed attributes take effect only once they are written back
        // through setAttributes.
        val lp: WindowManager.LayoutParams? = if (window3 != null) window3.getAttributes() else null
        if (lp != null) {
            lp.width = WindowManager.LayoutParams.MATCH_PARENT
        }
        val window2: Window? = window
        if (window2 != null) {
            window2.setAttributes(lp)
        }
        // The guard is needed because EventBus throws when a subscriber registers twice. dismiss
        // unregisters it.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }

        // Example: status 0 with curStageAmount 6 means today's sign-in completes the final stage
        // day.
        if (mData.status == 0 && mData.curStageAmount >= 6) {
            mNeedShowGoExchange = true
        }

        if (mData.totalYqCoin > 5000 && mData.curStageAmount >= 6) {
            mReceiveStandards = true
        }
        // mInitialState records that both conditions already held when the dialog opened.
        // renderAdView uses it.
        if (mNeedShowGoExchange && mReceiveStandards) {
            mInitialState = true
        }

        // Tracks the click, closes the dialog, then notifies the caller.
        mClose.setOnClickListener({
            val map: MutableMap<String, String> = HashMap()
            map["scene"] = "welfare"
            map["pos"] = "2"
            LofterTracker.trackEventMap("welfare-signin-clk", map)
            dismiss()
            mCallback.close()
        })
        mSiginInBtn.setOnClickListener({

            val map: MutableMap<String, String> = HashMap()
            map["scene"] = "welfare"
            map["pos"] = "1"
            LofterTracker.trackEventMap("welfare-signin-clk", map)
            daySigin(mData)
        })

        // refreshView below either overwrites this label or hides the button, whatever the status.
        mSiginRewardBtn.setText("签到多领" + (mData.yqCoin + mData.singleAdBonus) + "积分")

        refreshView()
        val map: MutableMap<String, String> = HashMap()
        map["scene"] = "welfare"
        map["pos"] = "0"
        LofterTracker.trackEventMap("welfare-signin-exp", map)

        //今日结束时间
        val tempDate: Calendar = Calendar.getInstance()
        // Midnight today plus 24 hours gives the next local midnight. Example: opening at 15:30
        // stores the next day's 00:00 in milliseconds. Nothing is stored when no user is logged
        // in.
        tempDate.set(Calendar.HOUR_OF_DAY, 0)
        tempDate.set(Calendar.MINUTE, 0)
        tempDate.set(Calendar.SECOND, 0)
        tempDate.set(Calendar.MILLISECOND, 0)
        val endts: Long = tempDate.getTimeInMillis()
        val realEndts: Long = endts + 24 * 60 * 60 * 1000
        val userBean: UserInfoBean.DataBean? = AppConfig.sUserBean
        if (userBean != null) {
            AppTokenUtil.setWelfareDayActiveShowTime(realEndts, userBean.getId())
        }


        // Both requests are asynchronous. Their main-thread follow-ups re-render over the state
        // set above.
        loadMission()
        getMissionEcpmPoint(ecpm)

    }

    override fun show() {
        super.show()
    }

    /**
     * An EventBus post of this event signs in on the main thread, with byScheme true and no ad
     * doubling.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: WelfareDayActiveSignEvent?) {
        daySigin(mData, false, true)
    }

    //***渲染广告
    fun refreshAdView() {
        // Requests a sign-in reward-video ad from the ad SDK. A ready ad is handed to a
        // main-thread handler, and an error goes to refreshAdError.
        YQAdSdk.requestAndGetSignInAdView(
            mContext,
            "REWARDVIDEO",
            "10000",
            object :
            YQAdSdk.OnYQRewardSignInAdListener {
            override fun onAdReady(adInfo: AdInfo, feedsAdInfo: RewardFeedsAdInfo) {
                // Once the go-exchange link is showing, ads are no longer rendered.
                if (mShowGoExchange) {
                    return
                }
                AdLog.d("【签到广告】签到广告获取成功" + adInfo.adSource)
                var ecpmStr = ""
                // ecpm is bidPrice times bidFactor as BigDecimal text, for example 12.5 × 0.8
                // gives "10.00". It is empty when either value is missing.
                if (adInfo.bidPrice != null && adInfo.bidFactor != null) {
                    ecpmStr = adInfo.bidPrice.multiply(adInfo.bidFactor).toPlainString()
                }
                GlobalScope.launch(Dispatchers.Main) { WelfareCenterDayActiveDialogNewRefreshAdViewOnAdReady(this@WelfareCenterDayActiveDialogNew, ecpmStr).invoke(this) }

            }

            override fun onAdError(adError: String) {
                AdLog.d("【签到广告】签到广告获取失败：$adError")
                GlobalScope.launch(Dispatchers.Main) { refreshAdError() }
            }
        })
    }

    /**
     * Hooks back to the screen that opened the dialog. Here, close is called from the close button
     * and scrollElementTo from the go-exchange tap.
     */
    interface Callback {
        fun reward()
        fun sigin()
        fun rewardSigin()
        fun close()
        fun scrollElementTo()
    }

    /**
     * Reports a sign-in ad show and, through the report callback, passes the awarded points on.
     */
    fun exchangeSignInReward(adInfo: AdInfo?) {
        AdLog.d("【签到广告】继续领取奖励")
        var placeId = PlacementIdUtil.WELFARE_REWARD_ID
        // Net types 0 and 4 use the main placement, or the channel-specific one when its switch is
        // on and the channel is one of three names. Every other net type uses the test placement.
        if (MainActivity.mNetType == 0 || MainActivity.mNetType == 4) {
            placeId = PlacementIdUtil.WELFARE_REWARD_ID
            if (MainActivity.sOpenHuaweiVivoWelfareKey && (AppConfig.APP_CHANNEL == "igamecool" || AppConfig.APP_CHANNEL == "nearme_vivo" || AppConfig.APP_CHANNEL == "a13_sdk.vivo2")) {
                placeId = PlacementIdUtil.WELFARE_REWARD_ID_HUAWEI_VIVO
            }
        } else {
            placeId = PlacementIdUtil.TEST_WELFARE_REWARD_ID
        }

        var ecpm = ""
        if (adInfo != null && adInfo.bidPrice != null && adInfo.bidFactor != null) {
            ecpm = adInfo.bidPrice.multiply(adInfo.bidFactor).toPlainString()
        }
        // The arguments are report type 3, the mission type, the placement, a fixed scenario id
        // and the ecpm computed above, which is empty when no bid data exists.
        A13LogManager.getInstance().logWelfareAdShow(
            3, mData.type, placeId, 0, "", "SCENARIO_ID_MAIN_1", ecpm
        ) { points, _ ->
            // 上报成功回调
            allowExchangeReward = false
            // The SDK is told about the reward only when a positive number of points was granted.
            if (points > 0) {
                YQAdSdk.hasExchangeRewardSuccess(false, points, "积分")
            }
            GlobalScope.launch(Dispatchers.Main) { exchangeSignInRewardLog(points) }
        }
    }

    /**
     * Unregisters after the dialog closes, matching the registration in onCreate, so events stop
     * reaching a closed dialog.
     */
    override fun dismiss() {
        super.dismiss()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    //点击签到广告回调
    fun signInAdClickEvent(adInfo: AdInfo?) {
        AdLog.d("【签到广告】跳转成功，签到/领取奖励")

        // Not signed in yet: sign in with showAd true. Otherwise the click just closes the dialog.
        if (mData != null && !hasSignIn && mData.status == 0) {
            daySigin(mData, false, false, true)
        } else {
            dismiss()
        }

        // Runs on both paths, so a new ad is requested and the show is reported even after
        // dismiss.
        refreshAdView()
        exchangeSignInReward(adInfo)

    }

    /**
     * Places the SDK's sign-in ad view above the reward button when the SDK has an ad and the
     * button is visible. Otherwise the button is turned into a plain rewarded-video trigger.
     */
    fun renderAdView() {
        val hasYQSignInAd = YQAdSdk.hasRewardSignInAd()
        AdLog.d("【签到广告】hasYQSignInAd=$hasYQSignInAd")
        if (hasYQSignInAd) {
            if (mSiginRewardBtn.getVisibility() == View.VISIBLE) {
                // Runs 150 ms later on the button's message queue, so the button's visibility can
                // change in between.
                mSiginRewardBtn.postDelayed({
                    mSiginInAdContainer.removeAllViews()
                    // The container is emptied before this check. In the initial go-exchange
                    // state, every run after the first leaves it empty.
                    if (mInitialState) {
                        if (!mNeedInitAd) {
                            return@postDelayed
                        }
                        mNeedInitAd = false
                    }
                    val singleAdView: View? = YQAdSdk.getRewardSignIdAdViewForYCY(
                        context, mSiginRewardBtn,
                        WelfareCenterDayActiveDialogNewAdViewListener(this)
                    )
                    // A returned view makes the panel 279dp tall and places the ad 12dp below its
                    // top edge.
                    if (singleAdView != null) {
                        mActivePanel.setBackgroundResource(R.drawable.day_active_bg_new)
                        var panelLp = mActivePanel.getLayoutParams() as RelativeLayout.LayoutParams
                        panelLp.height = AndroidHelper.dip2px(279f)
                        mActivePanel.setLayoutParams(panelLp)
                        mSiginInAdContainer.setVisibility(View.VISIBLE)
                        var lp = mSiginInAdContainer.getLayoutParams() as RelativeLayout.LayoutParams
                        lp.topMargin = AndroidHelper.dip2px(12f)
                        mSiginInAdContainer.setLayoutParams(lp)
                        mSiginInAdContainer.addView(singleAdView)
                    }
                }, 150)
                return
            }
        }
        // Fallback when there is no ad or the button is hidden: clicking plays a reward ad with
        // border type 1 and call type 1.
        mSiginRewardBtn.setText("看视频领更多积分")
        mSiginRewardBtn.setOnClickListener({
            requestYQRewardAd(1, 1, false)
        })
    }

    //激励广告请求
    fun requestYQRewardAd(borderType: Int, callType: Int, entrance: Boolean) {
        // A one-element array, so the listener can update a shared counter across its callbacks.
        val fourthIndex = intArrayOf(0)
        //激励广告placement
        mMainScenarioMap[1] = "SCENARIO_ID_MAIN_1"
        mTestScenarioMap[1] = "SCENARIO_ID_TEST_1"
        mMainScenarioMap[2] = "SCENARIO_ID_MAIN_2"
        mTestScenarioMap[2] = "SCENARIO_ID_TEST_2"
        mMainScenarioMap[3] = "SCENARIO_ID_MAIN_3"
        mTestScenarioMap[3] = "SCENARIO_ID_TEST_1"
        mMainScenarioMap[4] = "SCENARIO_ID_MAIN_4"
        mTestScenarioMap[4] = "SCENARIO_ID_TEST_4"
        mMainScenarioMap[5] = "SCENARIO_ID_MAIN_5"
        mTestScenarioMap[5] = "SCENARIO_ID_TEST_5"
        mMainScenarioMap[6] = "SCENARIO_ID_MAIN_6"
        mTestScenarioMap[6] = "SCENARIO_ID_TEST_6"

        // 这里可以展示加载dialog
        val dialog = LoadingDialog(mContext)
        // The loading dialog closes itself after 6 seconds if the ad has not closed it first.
        dialog.show()

        mClose.postDelayed(Runnable {
            if (dialog.isShowing) {
                dialog.dismiss()
            }
            // 广告未展示的情况，关闭dialog


        }, 6000)

        var realPlaceId =
            PlacementIdUtil.WELFARE_REWARD_ID
        // Same placement rule as exchangeSignInReward: net types 0 and 4 use main or channel
        // placements, all others use the test placement.
        if (MainActivity.mNetType != 0) {
            if (MainActivity.mNetType != 4) {
                realPlaceId = PlacementIdUtil.TEST_WELFARE_REWARD_ID
            } else {
                realPlaceId = PlacementIdUtil.WELFARE_REWARD_ID
                if (MainActivity.sOpenHuaweiVivoWelfareKey && (AppConfig.APP_CHANNEL == "igamecool" || AppConfig.APP_CHANNEL == "nearme_vivo" || AppConfig.APP_CHANNEL == "a13_sdk.vivo2")) {
                    realPlaceId = PlacementIdUtil.WELFARE_REWARD_ID_HUAWEI_VIVO
                }
            }
        } else {
            realPlaceId =
                PlacementIdUtil.WELFARE_REWARD_ID
            if (MainActivity.sOpenHuaweiVivoWelfareKey && (AppConfig.APP_CHANNEL == "igamecool" || AppConfig.APP_CHANNEL == "nearme_vivo" || AppConfig.APP_CHANNEL == "a13_sdk.vivo2")) {
                realPlaceId = PlacementIdUtil.WELFARE_REWARD_ID_HUAWEI_VIVO
            }
        }
        // Net types 0 and 4 take the main map, all others the test map, both keyed by callType.
        val scenarioId: String?
        if (MainActivity.mNetType != 0) {
            scenarioId = if (MainActivity.mNetType != 4) {
                mTestScenarioMap[callType]
            } else {
                mMainScenarioMap[callType]
            }
        } else {
            scenarioId = mMainScenarioMap[callType]
        }
        var builder = AdRewardBuilder.Builder("REWARDVIDEO", "10000", "", "", borderType).build()

        // The listener receives the loading dialog, the counter array and the host dialog, so it
        // can dismiss the loader and call back into this class.
        YQAdSdk.playRewardAdForYCY(
            mContext,
            builder,
            WelfareCenterDayActiveDialogNewRequestYQRewardAdListener(
                callType,
                realPlaceId,
                scenarioId,
                entrance,
                dialog,
                fourthIndex,
                borderType,
                this
            )
        )

    }


}
