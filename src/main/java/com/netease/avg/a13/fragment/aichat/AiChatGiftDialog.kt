/*
 * Bottom-sheet dialog that lets the user pick a gift for an AI chat role, choose a quantity of 1,
 * 10 or 100, and pay for it with coins. onCreate sets up the window and shows the constructor's
 * gift list at once, then replaces it with the list fetched from the server, keeping at most six
 * items. The send button runs a real-name check, then a local balance check, then a pay request
 * whose order id checkOrderStatus polls until the order settles. mSelectGift and mGiftCount are
 * the shared state read by the grid, the intimacy label and the pay call. Network callbacks switch
 * to the main thread, through GlobalScope or runOnUiThread, before they update the dialog's views.
 */
package com.netease.avg.a13.fragment.aichat

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

import avg.dialog.LoadingDialog2

import com.google.gson.Gson
import com.netease.avg.a13.AppConfig
import com.netease.avg.a13.R
import com.netease.avg.a13.base.BasePageRecyclerViewAdapter
import com.netease.avg.a13.base.BaseRecyclerViewHolder
import com.netease.avg.a13.bean.AiChaGiftsBean
import com.netease.avg.a13.bean.AiChatCoinBean
import com.netease.avg.a13.bean.AiGiftOrderResultBean
import com.netease.avg.a13.bean.AiPayGiftBean
import com.netease.avg.a13.bean.OrderStatusBean
import com.netease.avg.a13.bean.UserInfoBean
import com.netease.avg.a13.event.AiChatGiftPayEvent
import com.netease.avg.a13.event.VoteStatusChangeEvent
import com.netease.avg.a13.fragment.avatarmall.AvatarPayFailDialog
import com.netease.avg.a13.fragment.usercenter.RechargeFragment
import com.netease.avg.a13.manager.A13FragmentManager
import com.netease.avg.a13.manager.ImageLoadManager
import com.netease.avg.a13.net.OkHttpManager
import com.netease.avg.a13.net.ResultCallback
import com.netease.avg.a13.util.AppTokenUtil
import com.netease.avg.a13.util.CommonUtil
import com.netease.avg.a13.util.ToastUtil
import com.netease.avg.sdk.bean.RealNameAuthInfo
import com.netease.avg.sdk.view.RealNameAuthDialog

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import org.greenrobot.eventbus.EventBus

/**
 * The constructor arguments feed the first render: mList and mTitle fill the grid and title before
 * the server answers, and mGameId and mRoleId build every request path.
 */
class AiChatGiftDialog(
    private val mContext: Activity,
    private val mList: List<AiChaGiftsBean.DataBean.ListBean>?,
    private val mTitle: String?,
    private val mPowerNum: Int,
    private val mCoinICon: String?,
    private val mGameId: Int,
    private val mRoleId: Int
) : Dialog(mContext) {

    var mLinearLayoutManager: LinearLayoutManager? = null
    private lateinit var tv_gift_1: TextView
    private lateinit var tv_gift_10: TextView
    private lateinit var tv_gift_100: TextView
    var mInflater: LayoutInflater? = null
    private lateinit var ll_top_title: LinearLayout
    private lateinit var tv_intimacy_num: TextView
    /**
     * Currently chosen gift; its select flag drives the grid highlight, so whenever this changes
     * the old item's flag must be cleared first or two cells stay highlighted.
     */
    private var mSelectGift: AiChaGiftsBean.DataBean.ListBean? = null
    private lateinit var tv_coin_num: TextView
    private var mGiftLayoutManager: StaggeredGridLayoutManager? = null
    /**
     * Quantity used both for the intimacy preview and for the pay request body; only
     * selectGiftCount writes it, with the value 1, 10 or 100.
     */
    private var mGiftCount: Int = 1
    private lateinit var coin_panel: LinearLayout
    private lateinit var ai_chat_gift_title: TextView
    /**
     * Kept across pay attempts so the role-closed tips dialog is built once and reused.
     */
    private var mRoleCloseDialog: AiRoleCloseTipsDialog? = null

    private var mRealNameAuthDialog: RealNameAuthDialog? = null

    private var mGiftAdapter: GiftAdapter? = null
    /**
     * Created lazily on the first send tap and then reused; each exit path of the pay and polling
     * flow dismisses it.
     */
    private var buyLoadingDialog: LoadingDialog2? = null

    /**
     * Refreshes the coin label after a successful purchase. The response is only checked for
     * non-null data; the text shown comes from AppConfig.sUserBean.coin, so it is whatever the
     * cached user holds when the main-thread block runs.
     */
    private fun getAiChatCoin() {
        val map = HashMap<String, String>()
        map["gameId"] = "" + mGameId
        OkHttpManager.getInstance().getAsyn(
            "http://portal.example/avg-portal-api/game/" + mGameId + "/ai-chat/coin",
            map,
            object : ResultCallback<AiChatCoinBean>() {
                override fun onFailure(info: String) {
                }

                override fun onResponse(bean: AiChatCoinBean?) {
                    if (bean != null && bean.data != null) {
                        GlobalScope.launch(Dispatchers.Main) {
                            if (AppConfig.sUserBean != null) {
                                tv_coin_num.text = "" + AppConfig.sUserBean.coin
                            }
                        }
                    }
                }
            })
    }

    /**
     * Loads the role's gift list and replaces the grid contents. An empty or null list leaves the
     * grid cleared and the selection untouched; the hint is written to the title in either case.
     */
    private fun getAiChatGifts(gameId: Int, roleId: Int) {
        val url = StringBuilder("http://portal.example")
        url.append("/avg-portal-api/game/")
        url.append(gameId)
        url.append("/role/")
        url.append(roleId)
        url.append("/gift")
        val map = HashMap<String, String>()
        OkHttpManager.getInstance().getAsyn(
            url.toString(),
            map,
            object : ResultCallback<AiChaGiftsBean>() {
                override fun onFailure(info: String) {
                }

                override fun onResponse(bean: AiChaGiftsBean?) {
                    if (bean != null && bean.data != null) {
                        GlobalScope.launch(Dispatchers.Main) {
                            // Clearing first makes this a replacement of the constructor list
                            // shown in onCreate rather than an append.
                            mGiftAdapter?.clearData()
                            if (bean.data.giftList != null && !bean.data.giftList.isEmpty()) {
                                // The first server gift becomes the selection. For example, with
                                // three gifts the leftmost cell is highlighted and its price and
                                // intimacy are used until the user taps another.
                                mSelectGift = bean.data.giftList[0]
                                mSelectGift?.select = true
                                // At most six gifts are shown: with ten gifts, items 0 to 5 are
                                // added and the rest are dropped, which fills two rows of the
                                // three-column grid.
                                if (bean.data.giftList.size > 6) {
                                    mGiftAdapter!!.addData(bean.data.giftList.subList(0, 6))
                                } else {
                                    mGiftAdapter!!.addData(bean.data.giftList)
                                }
                            }
                            ai_chat_gift_title.text = bean.data.hint
                        }
                    }
                }
            })
    }

    /**
     * Reloads the user profile and writes the coin count into the token util, the brief user bean
     * and the cached AppConfig user. It runs on the callback thread and touches no views.
     */
    private fun getUserInfo() {
        val map = java.util.HashMap<String, String>()
        OkHttpManager.getInstance().getAsyn(
            "http://portal.example/avg-portal-api/user/info",
            map,
            object : ResultCallback<UserInfoBean>() {
                override fun onFailure(info: String) {
                }

                override fun onResponse(bean: UserInfoBean?) {
                    if (bean == null || bean.data == null) {
                        return
                    }
                    AppTokenUtil.setMoneyNum(bean.data.coin)
                    AppConfig.setBriefUserBean(bean.data)
                    val userInfo = AppConfig.sUserBean
                    if (userInfo != null) {
                        userInfo.coin = bean.data.coin
                    }
                }
            })
    }

    // POST /game/:gameId/role/:roleId/gift/pay
    private fun payAiChatGifts(id: Int, gameId: Int, roleId: Int, count: Int) {
        // Places a gift order and branches on the response state code. 200000 starts order
        // polling, 523004 opens the recharge page, 563005 shows the role-closed tips dialog, and
        // anything else toasts the server message. A network failure dismisses the loading dialog
        // and toasts the failure text.
        val url = StringBuilder("http://portal.example")
        url.append("/avg-portal-api/game/")
        url.append(gameId)
        url.append("/role/")
        url.append(roleId)
        url.append("/gift/pay")
        val map = AiPayGiftBean()
        map.id = id
        map.count = mGiftCount
        val jsonStr = Gson().toJson(map)
        // Resetting the poll counter here gives each purchase its own budget of status checks in
        // checkOrderStatus.
        checkNum = 0
        OkHttpManager.getInstance().postAsyn(
            url.toString(),
            jsonStr,
            object : ResultCallback<AiGiftOrderResultBean>() {
                override fun onFailure(info: String) {
                    GlobalScope.launch(Dispatchers.Main) {
                        buyLoadingDialog?.dismiss()
                        ToastUtil.getInstance().toast(info)
                    }
                }

                override fun onResponse(bean: AiGiftOrderResultBean?) {
                    if (bean != null && bean.state != null && bean.state.code == 200000) {
                        // Polling runs off the main thread because checkOrderStatus is a suspend
                        // function that may delay; views are touched only inside its own
                        // main-thread launches.
                        GlobalScope.launch(Dispatchers.IO) {
                            checkNum = 0
                            val mOrderId = bean?.data?.payOrderId.toString()
                            // msgId is required here: it is later posted in AiChatGiftPayEvent so
                            // listeners can tie the purchase to a chat message.
                            val mMsgId = bean.data?.msgId!!
                            checkOrderStatus(
                                mOrderId,
                                mMsgId
                            )
                        }
                    } else if (bean != null && bean.state != null && bean.state.code == 523004) {
                        GlobalScope.launch(Dispatchers.Main) {
                            // The dialog may have been closed while the request was in flight;
                            // returning early keeps recharge from opening over a screen the user
                            // already left.
                            if (!isShowing) return@launch
                            buyLoadingDialog?.dismiss()
                            CommonUtil.loadUserInfo()
                            // The recharge page is seeded with the current coin count, or with 0
                            // when no user is cached.
                            if (AppConfig.sUserBean == null) {
                                A13FragmentManager.getInstance()
                                    .startRechargeActivity(context, RechargeFragment(0))
                            } else {
                                A13FragmentManager.getInstance().startRechargeActivity(
                                    context,
                                    RechargeFragment(AppConfig.sUserBean.coin)
                                )
                            }
                        }
                    }
                    else if (bean != null && bean.state != null && bean.state.code == 563005) {
                        GlobalScope.launch(Dispatchers.Main) {
                            if (!isShowing) return@launch
                            buyLoadingDialog?.dismiss()
                            if (mRoleCloseDialog == null) {
                                mRoleCloseDialog = AiRoleCloseTipsDialog(mContext)
                            }
                            // The tips dialog is shown only when it is not already visible, so
                            // repeated role-closed answers do not stack copies.
                            if (!mRoleCloseDialog!!.isShowing) {
                                mRoleCloseDialog!!.show()
                            }
                        }
                    }
                    else {
                        GlobalScope.launch(Dispatchers.Main) {
                            buyLoadingDialog?.dismiss()
                            ToastUtil.getInstance().toast(bean?.state?.message)
                        }
                    }
                }
            })
    }

    /**
     * Runs action on the UI thread only after the server reports a non-empty certNum. When data is
     * null it shows the real-name dialog instead. Data present with an empty certNum, or a failed
     * request, does nothing, and both branches are skipped once the activity is finishing.
     */
    fun beforeRealNameCheck(action: Runnable?) {
        val map = HashMap<String, String>()
        com.netease.avg.sdk.net.OkHttpManager.getInstance().getAsyn(
            "http://portal.example/avg-portal-api/user/real-name/authentication",
            map,
            object : com.netease.avg.sdk.net.ResultCallback<RealNameAuthInfo>() {
                override fun onFailure(info: String) {
                }

                override fun onResponse(info: RealNameAuthInfo?) {
                    if (info != null && info.data != null && !TextUtils.isEmpty(info.data.certNum) && !mContext.isFinishing()) {
                        mContext.runOnUiThread(action)
                    }
                    if (info != null && info.data == null && !mContext.isFinishing()) {
                        mContext.runOnUiThread {
                            val b = mRealNameAuthDialog == null
                            // A new RealNameAuthDialog is created only when none exists or the old
                            // one is hidden, so a second tap while it is open does not open
                            // another.
                            if (b || !mRealNameAuthDialog!!.isShowing) {
                                mRealNameAuthDialog = RealNameAuthDialog(
                                    mContext,
                                    4,
                                    "",
                                    null
                                )
                                mRealNameAuthDialog?.show()
                            }
                        }
                    }
                }
            })
    }

    /**
     * 点击购买后判断订单状态
     */
    var checkNum: Int = 0
    /**
     * Polls one order's status and schedules itself again every 500 ms while the server reports
     * pending. The counter is incremented before the limit check, so after payAiChatGifts resets
     * it to 0, calls 1 through 19 each send a request and call 20 ends with the fail dialog, for
     * at most 19 status requests. Status 1 is success and 0 or 2 mean still pending. Any other
     * status, a null body or a network failure ends the flow with the fail dialog.
     */
    suspend fun checkOrderStatus(mOrderId: String, mMsgId: String) {
        checkNum++
        // 轮询次数达到上限，按购买失败处理
        if (checkNum >= 20) {
            // Reaching the limit reports failure without sending another status request.
            GlobalScope.launch(Dispatchers.Main) {
                buyLoadingDialog?.dismiss()
                val mAvatarPayFailDialog = AvatarPayFailDialog(mContext)
                mAvatarPayFailDialog.show()
            }
            ToastUtil.getInstance().toastNoVersion("购买失败，请稍后重试")
            return
        }
        OkHttpManager.getInstance().getAsyn(
            "http://portal.example/avg-portal-api/pay/order/" + mOrderId + "/status",
            null,
            object : com.netease.avg.a13.net.ResultCallback<OrderStatusBean>() {
                override fun onResponse(bean: OrderStatusBean?) {
                    if (bean != null && bean.data != null) {
                        if (bean.data.status == 1) {
                            // Posted from the callback thread before the main-thread block, so it
                            // goes out even if the dialog has already been closed.
                            EventBus.getDefault().post(VoteStatusChangeEvent())
                            GlobalScope.launch(Dispatchers.Main) {
                                if (!isShowing) return@launch

                                buyLoadingDialog?.dismiss()
                                // On success the gift dialog closes itself, refreshes coins,
                                // notifies the chat with the message id, and reloads user info so
                                // the cached coin count catches up.
                                dismiss()
                                getAiChatCoin()
                                EventBus.getDefault().post(AiChatGiftPayEvent(mMsgId))
                                getUserInfo()
                            }
                        } else if (bean.data.status == 0 || bean.data.status == 2) {
                            GlobalScope.launch(Dispatchers.IO) {
                                // Each retry is a fresh coroutine that waits and then calls again;
                                // the chain ends only on a final status or when the count limit is
                                // reached.
                                delay(500)
                                checkOrderStatus(mOrderId, mMsgId)
                            }
                        } else {
                            ToastUtil.getInstance().toastNoVersion("购买失败，请稍后重试")
                            GlobalScope.launch(Dispatchers.Main) {
                                buyLoadingDialog?.dismiss()
                                val mAvatarPayFailDialog = AvatarPayFailDialog(mContext)
                                mAvatarPayFailDialog.show()
                            }
                        }
                    } else {
                        // A body without data counts as failure; the server message is toasted
                        // only when a state object is present.
                        GlobalScope.launch(Dispatchers.Main) {
                            buyLoadingDialog?.dismiss()
                            val mAvatarPayFailDialog = AvatarPayFailDialog(mContext)
                            mAvatarPayFailDialog.show()
                        }
                        if (bean?.state != null) ToastUtil.getInstance().toast(bean.state?.message)
                    }
                }

                override fun onFailure(info: String) {
                    GlobalScope.launch(Dispatchers.Main) {
                        buyLoadingDialog?.dismiss()
                        val mAvatarPayFailDialog = AvatarPayFailDialog(mContext)
                        mAvatarPayFailDialog.show()
                    }
                    ToastUtil.getInstance().toastNoVersion("购买失败，请稍后重试")
                }
            })
    }

    /**
     * Sets up the window as a full-width bottom sheet, binds the grid and views, shows the
     * constructor gifts, starts the server gift load, and wires the send, quantity, title and coin
     * listeners.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // Tapping outside closes the dialog; a tap on gift_panel also dismisses it.
        setCanceledOnTouchOutside(true)
        setContentView(R.layout.dialog_ai_chat_gift_layout)
        val ai_chat_panel = findViewById<RecyclerView>(R.id.ai_chat_panel)
        val gift_panel = findViewById<RelativeLayout>(R.id.gift_panel)
        val send_gift = findViewById<TextView>(R.id.send_gift)
        ai_chat_gift_title = findViewById<TextView>(R.id.ai_chat_gift_title)
        tv_gift_1 = findViewById<TextView>(R.id.tv_gift_1)
        tv_gift_10 = findViewById<TextView>(R.id.tv_gift_10)
        tv_gift_100 = findViewById<TextView>(R.id.tv_gift_100)
        tv_coin_num = findViewById<TextView>(R.id.tv_coin_num)
        ll_top_title = findViewById<LinearLayout>(R.id.ll_top_title)
        coin_panel = findViewById<LinearLayout>(R.id.coin_panel)
        tv_intimacy_num = findViewById<TextView>(R.id.tv_intimacy_num)
        mContext.windowManager.defaultDisplay
        // Bottom gravity, zero decor padding, a transparent background and MATCH_PARENT width make
        // the layout span the screen edge to edge at the bottom.
        window?.setGravity(Gravity.BOTTOM)
        window?.decorView?.setPadding(0, 0, 0, 0)
        window?.setBackgroundDrawableResource(android.R.color.transparent)
        val lp = window?.attributes
        if (lp != null) {
            lp.width = WindowManager.LayoutParams.MATCH_PARENT
        }
        if (lp != null) {
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT
        }
        window?.attributes = lp

        mGiftAdapter = GiftAdapter(mContext)
        // Three columns; with the six-item cap this gives at most two rows.
        mGiftLayoutManager = StaggeredGridLayoutManager(3, RecyclerView.VERTICAL)
        ai_chat_panel.setLayoutManager(mGiftLayoutManager)
        ai_chat_panel.setAdapter(mGiftAdapter)

        // The request starts before the constructor list is added, but its result is applied in a
        // main-thread coroutine that cannot run until onCreate returns. The server list therefore
        // replaces the constructor list shown below.
        getAiChatGifts(mGameId, mRoleId)
        if (mList != null && !mList.isEmpty()) {
            mSelectGift = mList[0]
            mSelectGift?.select = true
        }

        if (mList != null) {
            if (mList.size > 6) {
                mGiftAdapter!!.addData(mList.subList(0, 6))
            } else {
                mGiftAdapter!!.addData(mList)
            }
        }

        gift_panel.setOnClickListener { v: View? ->
            dismiss()
        }

        send_gift.setOnClickListener { v: View? ->
            ToastUtil.getInstance().toast("点击赠送")
        }

        ai_chat_gift_title.text = mTitle

        // This listener replaces the one set just above, so a tap goes through the selection
        // check, the real-name check and the balance check before the pay call.
        send_gift.setOnClickListener{
            if (mSelectGift == null) {
                ToastUtil.getInstance().toast("请选择一个礼物~")
                return@setOnClickListener
            }
            beforeRealNameCheck(Runnable {
                if (buyLoadingDialog == null) {
                    buyLoadingDialog = LoadingDialog2(mContext)
                }
                if (AppConfig.sUserBean != null) {
                    // The spendable balance counts credits at ten per coin: coin 50 and
                    // creditTotal 30 give 50 + 3 = 53.
                    val myCoinNum = AppConfig.sUserBean.coin + AppConfig.sUserBean.creditTotal/10
                    // With 53 spendable, a gift priced 6 at quantity 10 costs 60, so the user is
                    // sent to recharge and no order is placed; at quantity 1 the cost is 6 and the
                    // order goes ahead. When no user is cached the check is skipped and the server
                    // decides.
                    if (myCoinNum < mSelectGift!!.price * mGiftCount) {
                        // 余额不足，弹到充值页面
                        A13FragmentManager.getInstance().startRechargeActivity(
                            context,
                            RechargeFragment(AppConfig.sUserBean.coin)
                        )
                        return@Runnable
                    }
                }
                // The loading dialog stays up until payAiChatGifts or checkOrderStatus dismisses
                // it.
                buyLoadingDialog?.show()
                buyLoadingDialog?.setMessage("购买中...")
                payAiChatGifts(mSelectGift?.id!!, mGameId, mRoleId, mGiftCount)
            })
        }

        // Sets the quantity to 1 and paints the intimacy preview for the initial selection before
        // any tap.
        selectGiftCount()
        tv_gift_1.setOnClickListener {
            selectGiftCount()
        }
        tv_gift_10.setOnClickListener {
            selectGiftCount(10)
        }
        tv_gift_100.setOnClickListener {
            selectGiftCount(100)
        }

        // Shows the cached coin count right away; getAiChatCoin refreshes it only after a
        // purchase.
        if (AppConfig.sUserBean != null) {
            tv_coin_num.text = "" + AppConfig.sUserBean.coin
        }
        ll_top_title.setOnClickListener {
            CommonUtil.gotoUrl(
                mContext,
                "https://portal.example/m/noNavPage/school/course/911",
                0,
                null,
                CommonUtil.ACTIVITY_ORIENTATION_VERTICAL,
                false
            )
        }
        // Opens the recharge page seeded with the cached coin count.
        coin_panel.setOnClickListener {
            A13FragmentManager.getInstance().startRechargeActivity(
                context,
                RechargeFragment(AppConfig.sUserBean.coin)
            )
        }
    }

    /**
     * Sets mGiftCount to 10 or 100 for those values and to 1 for anything else. It highlights the
     * matching button with the theme stroke, greys the other two, then updates the intimacy
     * preview. For example, a gift with intimacy 5 at quantity 10 shows "+50"; with no selection
     * the label keeps its old text.
     */
    fun selectGiftCount(mCount: Int = 1) {
        when (mCount) {
            10 -> {
                mGiftCount = 10
                tv_gift_10.setTextColor(Color.parseColor("#FF7CC0"))
                tv_gift_10.setBackgroundResource(R.drawable.bg_theme_color_stroke_19)
                tv_gift_1.setTextColor(Color.parseColor("#999999"))
                tv_gift_1.setBackgroundResource(R.drawable.bg_99_color_stroke_19)
                tv_gift_100.setTextColor(Color.parseColor("#999999"))
                tv_gift_100.setBackgroundResource(R.drawable.bg_99_color_stroke_19)
            }
            100 -> {
                mGiftCount = 100
                tv_gift_100.setTextColor(Color.parseColor("#FF7CC0"))
                tv_gift_100.setBackgroundResource(R.drawable.bg_theme_color_stroke_19)
                tv_gift_10.setTextColor(Color.parseColor("#999999"))
                tv_gift_10.setBackgroundResource(R.drawable.bg_99_color_stroke_19)
                tv_gift_1.setTextColor(Color.parseColor("#999999"))
                tv_gift_1.setBackgroundResource(R.drawable.bg_99_color_stroke_19)
            }
            else -> {
                mGiftCount = 1
                tv_gift_1.setTextColor(Color.parseColor("#FF7CC0"))
                tv_gift_1.setBackgroundResource(R.drawable.bg_theme_color_stroke_19)
                tv_gift_10.setTextColor(Color.parseColor("#999999"))
                tv_gift_10.setBackgroundResource(R.drawable.bg_99_color_stroke_19)
                tv_gift_100.setTextColor(Color.parseColor("#999999"))
                tv_gift_100.setBackgroundResource(R.drawable.bg_99_color_stroke_19)
            }
        }
        if (mSelectGift != null) {
            tv_intimacy_num.text = "+" + (mSelectGift!!.intimacy * mGiftCount)
        }
    }

    override fun show() {
        super.show()
    }

    override fun dismiss() {
        super.dismiss()
    }

    /**
     * Single-type adapter with no header, footer or load-more row, so each position maps straight
     * to a gift in mAdapterData.
     */
    inner class GiftAdapter(context: Context) :
        BasePageRecyclerViewAdapter<AiChaGiftsBean.DataBean.ListBean>(context) {
        override fun hasHeader(): Boolean {
            return false
        }

        override fun hasFooter(): Boolean {
            return false
        }

        override fun hasMore(): Boolean {
            return false
        }

        override fun loadMore() {
        }

        /**
         * With hasHeader, hasFooter and hasMore all false, every branch is skipped and the count
         * equals the number of gifts; six items give six positions.
         */
        override fun getItemCount(): Int {
            if ((mAdapterData.size != 0) && hasHeader() && hasMore()) {
                return mAdapterData.size + 2
            } else if ((mAdapterData.size != 0) && hasMore()) {
                return mAdapterData.size + 1
            } else if ((mAdapterData.size != 0) && hasFooter()) {
                return mAdapterData.size + 1
            } else if (hasHeader()) {
                return mAdapterData.size + 1
            } else if (hasFooter()) {
                return mAdapterData.size + 1
            }
            return mAdapterData.size
        }

        /**
         * Because hasFooter and hasMore are false, every position returns type 1, the gift cell.
         */
        override fun getItemViewType(position: Int): Int {
            if (position == 0) {
                if (hasFooter() && mAdapterData != null && mAdapterData.size == 0) return 3
            } else if (position == itemCount - 1) {
                if (hasMore()) return 2 else if (hasFooter()) return 3
            }
            return 1
        }

        /**
         * Only GiftItemViewHolder is ever created, so each position binds the gift at the same
         * index.
         */
        override fun onBindViewHolder(holder: BaseRecyclerViewHolder, position: Int) {
            if (holder is GiftItemViewHolder) {
                val bean: AiChaGiftsBean.DataBean.ListBean =
                    mAdapterData[position]!!
                (holder as GiftItemViewHolder?)!!.bindView(
                    bean,
                    position
                )
            }
        }

        /**
         * Every view type inflates the same gift cell layout.
         */
        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): BaseRecyclerViewHolder {
            return GiftItemViewHolder(
                mInflater.inflate(
                    R.layout.ai_chat_gift_item_layout,
                    parent,
                    false
                )
            )
        }
    }


    /**
     * Binds one gift cell and makes it the source of selection: a tap moves the select flag to
     * this gift and refreshes the whole grid.
     */
    inner class GiftItemViewHolder(itemView: View) :
        BaseRecyclerViewHolder(itemView) {

        fun bindView(
            bean: AiChaGiftsBean.DataBean.ListBean?,
            position: Int
        ) {

            val iconImage = itemView.findViewById<ImageView>(R.id.ai_chat_gift_item)
            ImageLoadManager.getInstance().loadBoxCover(1, mContext, bean?.icon, iconImage)
            itemView.findViewById<TextView>(R.id.item_gift_name).text = bean?.name
            itemView.findViewById<TextView>(R.id.tv_gift_price).text = "" + bean?.price
            val content = itemView.findViewById<RelativeLayout>(R.id.content)
            // select must be non-null here; the rounded grey background marks the chosen gift, and
            // the others get plain white.
            if (bean?.select!!) {
                content.setBackgroundResource(R.drawable.bg_ai_gift_f8f8f8_radius_5)
            } else {
                content.setBackgroundColor(Color.parseColor("#FFFFFF"))
            }

            // Order matters: the old gift's flag is cleared before mSelectGift is replaced, so
            // only one item has select true when the grid rebinds.
            mView.setOnClickListener {
                mSelectGift?.select = false
                mSelectGift = bean
                mSelectGift?.select = true
                mGiftAdapter?.notifyDataSetChanged()
                // selectGiftCount resets the quantity to 1, so picking a new gift always starts
                // from a single item and the preview shows that gift's intimacy alone.
                selectGiftCount()
                tv_intimacy_num.text = "+" + (bean.intimacy * mGiftCount)
            }
        }

        /**
         * The base holder's mView is the click target used in bindView, so it is pointed at the
         * inflated cell.
         */
        init {
            mView = itemView
        }
    }
}
