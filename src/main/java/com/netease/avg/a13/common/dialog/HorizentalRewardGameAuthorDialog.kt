/*
 * Shows a full-screen dialog where the user picks a gift for game mGameId, can type a count for a
 * custom gift, and pays for it with coins. onCreate builds a one-row horizontal gift list and
 * starts getAuthorRewardGifts, which fills mDatas and the balance and donated-total labels. The
 * reward button checks the selection, may first ask for agreement, then calls
 * payAuthorRewardGifts. On an accepted order, that method starts checkOrderStatus, which polls
 * until the order succeeds, fails or reaches the checkNum limit. mSelectGift and giftNum are
 * written by the item view holders and read by the reward button, and network results are handed
 * to GlobalScope coroutines on Dispatchers.Main before views or dialogs are touched.
 */
package com.netease.avg.a13.common.dialog

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.FrameLayout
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
import com.netease.avg.a13.RechargeActivity
import com.netease.avg.a13.TodayActMianFragment
import com.netease.avg.a13.base.BasePageRecyclerViewAdapter
import com.netease.avg.a13.base.BaseRecyclerViewHolder
import com.netease.avg.a13.bean.AiGiftOrderResultBean
import com.netease.avg.a13.bean.AuthorRewardPayGiftBean
import com.netease.avg.a13.bean.GameDonateListBean
import com.netease.avg.a13.bean.OrderStatusBean
import com.netease.avg.a13.event.VoteStatusChangeEvent
import com.netease.avg.a13.fragment.avatarmall.AvatarPayFailDialog
import com.netease.avg.a13.manager.A13FragmentManager
import com.netease.avg.a13.manager.ImageLoadManager
import com.netease.avg.a13.net.OkHttpManager
import com.netease.avg.a13.net.ResultCallback
import com.netease.avg.a13.track.LofterTracker
import com.netease.avg.a13.util.AppTokenUtil
import com.netease.avg.a13.util.CommonUtil
import com.netease.avg.a13.util.ToastUtil

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import org.greenrobot.eventbus.EventBus

/**
 * mContext must be an Activity because windowManager and startActivity are used on it; mType is
 * only sent as the tracking "type" after a successful payment, and tracking is skipped when it is
 * blank.
 */
class HorizentalRewardGameAuthorDialog(private val mContext: Activity, private val mGameId: Int, private val mType: String) : Dialog(mContext) {
    /**
     * Laid out as a single row scrolling horizontally; see onCreate.
     */
    private var mGiftLayoutManager: StaggeredGridLayoutManager? = null
    var mLinearLayoutManager: LinearLayoutManager? = null
    private var mRewardAdapter: RewardAdapter? = null
    /**
     * Backing list for RewardAdapter, holding at most five gifts after a load; every bind resets
     * the select flag on all of its entries.
     */
    private val mDatas: MutableList<GameDonateListBean.DataBean.ListBean?> = ArrayList()
    var mInflater: LayoutInflater? = null
    /**
     * The gift the reward button pays for; null until the list loads, then preset to the second
     * entry, or the first if there is only one.
     */
    private var mSelectGift: GameDonateListBean.DataBean.ListBean? = null
    private lateinit var mAlreadyRewardText: TextView
    private lateinit var mTvCoinNum: TextView
    /**
     * Count sent with the order: 1 for a fixed gift, the typed number for the custom gift; 0 makes
     * the reward button refuse to pay.
     */
    private var giftNum = 1
    /**
     * Number field of the custom gift's row, captured when that row is bound; a tap on any row
     * clears its focus and hides the keyboard.
     */
    private var mEditText: EditText? = null
    private var buyLoadingDialog: LoadingDialog2? = null
    /**
     * Counts status polls for the current order; reset to 0 each time a new order is posted.
     */
    var checkNum = 0

    /**
     * Fetches the gift list, the coins already donated and the current balance for game id with a
     * GET request that has no parameters.
     */
    private fun getAuthorRewardGifts(id: Int) {
        val stringBuilder = StringBuilder("https://portal.example/portal-api/game/")
        stringBuilder.append(id)
        stringBuilder.append("/donate")
        stringBuilder.append("/gift")
        val params: MutableMap<String, String?> = HashMap()
        OkHttpManager.getInstance().getAsyn(stringBuilder.toString(), params, object : ResultCallback<GameDonateListBean?>() {
            override fun onFailure(info: String) {
                GlobalScope.launch(Dispatchers.Main) {
                    ToastUtil.getInstance().toast(info)
                }
            }
            override fun onResponse(response: GameDonateListBean?) {
                if (response != null) {
                    if (response.data == null) {
                        return
                    }
                    GlobalScope.launch(Dispatchers.Main) {

                        // The adapter is cleared before the empty-list check, so an empty list
                        // leaves the panel blank while the labels keep their old text.
                        mRewardAdapter?.clearData()
                        if (response.data!!.list == null || response.data!!.list.isEmpty()) {
                            return@launch
                        }

                        // A negative donated total is displayed as 0.
                        if (response.data!!.donatedCoin!! >= 0) {
                            mAlreadyRewardText.text = "已打赏" + response.data!!.donatedCoin
                        } else {
                            mAlreadyRewardText.text = "已打赏0"
                        }
                        // The balance label is only overwritten for a non-negative value;
                        // otherwise it keeps the cached balance set in onCreate.
                        if (response.data!!.coin!! >= 0) {
                            mTvCoinNum.text = response.data!!.coin.toString()
                        }

                        // With more than five gifts, the first four and the last are kept. For
                        // example, 8 gifts keep indices 0–3 and 7. Exactly five or fewer are shown
                        // in full. The second kept entry is preselected.
                        if (response.data!!.list.size > 5) {
                            mDatas.clear()
                            mDatas.addAll(response.data!!.list.subList(0, 4))
                            mDatas.add(response.data!!.list[response.data!!.list.size - 1])
                            mSelectGift = mDatas[1]
                            mRewardAdapter!!.addData(mDatas)
                        } else {
                            mDatas.clear()
                            mDatas.addAll(response.data!!.list)
                            // With a single gift there is no index 1, so the first one is
                            // selected.
                            mSelectGift = mDatas.getOrElse(1) { mDatas[0] }
                            mRewardAdapter!!.addData(mDatas)
                        }

                    }
                }
            }
        })
    }

    /**
     * Posts giftId and count as JSON to create a pay order; value is not sent and is only passed
     * on to checkOrderStatus for tracking. The response state code chooses the path: 200000 starts
     * polling, 523004 opens RewardAuthorChargeDialog, 563005 and any other code show the server
     * message.
     */
    internal fun payAuthorRewardGifts(gameId: Int, giftId: Int, count: Int, value: Int) {
        val stringBuilder = StringBuilder("https://portal.example/portal-api/game/")
        stringBuilder.append(gameId)
        stringBuilder.append("/donate/pay")

        val aiGiftRewardBean = AuthorRewardPayGiftBean()
        aiGiftRewardBean.giftId = giftId
        aiGiftRewardBean.count = count

        val json = Gson().toJson(aiGiftRewardBean)
        // Gives each new order a fresh polling budget.
        checkNum = 0
        OkHttpManager.getInstance().postAsyn(stringBuilder.toString(), json, object : ResultCallback<AiGiftOrderResultBean?>() {
            override fun onFailure(info: String) {
                GlobalScope.launch(Dispatchers.Main) {
                    buyLoadingDialog?.dismiss()
                    ToastUtil.getInstance().toast(info)
                }
            }

            override fun onResponse(response: AiGiftOrderResultBean?) {
                if (response != null && response.state != null && response.state.code == 200000) {
                    GlobalScope.launch(Dispatchers.IO) {
                        checkNum = 0

                        var mOrderId: Int? = null
                        if (response != null && response.data != null) {
                            mOrderId = response.data!!.payOrderId
                        }
                        // Runs on Dispatchers.IO; the loading dialog stays up while polling
                        // continues.
                        checkOrderStatus(mOrderId.toString(), value)
                    }
                } else if (response != null && response.state != null && response.state.code == 523004) {
                    GlobalScope.launch(Dispatchers.Main) {
                        // The dialog may have been closed while the request ran, in which case
                        // nothing more is shown.
                        if (!isShowing) {
                            return@launch
                        }
                        buyLoadingDialog?.dismiss()
                        // Refreshes the cached user info, which the charge dialog's confirm path
                        // reads as the balance.
                        CommonUtil.loadUserInfo()
                        var coin = 0
                        // The state detail is read as a coin amount for the charge dialog; empty
                        // or non-numeric text gives 0.
                        if (!TextUtils.isEmpty(response.state.detail)) {
                            try {
                                coin = response.state.detail.toInt()
                            } catch (e: Exception) {
                                coin = 0
                            }
                        }
                        // The cancel button's label and action both depend on getWelfareCenter:
                        // when it is on, cancel opens TodayActMianFragment; otherwise cancel does
                        // nothing here.
                        var cancelText = "取消"
                        if (AppTokenUtil.getWelfareCenter()) {
                            cancelText = "免费领币"
                        }
                        val authorDialog = RewardAuthorChargeDialog(mContext, coin, cancelText, mGameId, object : RewardAuthorChargeDialog.Callback {
                            override fun confirm() {
                                var num = 0
                                if (AppConfig.sUserBean != null) {
                                    // RechargeActivity receives the cached balance as
                                    // recharge_num, or 0 when no user is cached.
                                    num = AppConfig.sUserBean.coin
                                }
                                val intent = Intent(mContext, RechargeActivity::class.java)
                                intent.putExtra("recharge_num", num)
                                mContext.startActivity(intent)
                            }

                            override fun cancel() {
                                if (AppTokenUtil.getWelfareCenter()) {
                                    A13FragmentManager.getInstance().startShareActivity(mContext, TodayActMianFragment())
                                }
                            }
                        })
                        authorDialog.show()
                    }
                } else if (response != null && response.state != null && response.state.code == 563005) {
                    GlobalScope.launch(Dispatchers.Main) {
                        if (!isShowing) {
                            return@launch
                        }
                        buyLoadingDialog?.dismiss()
                        ToastUtil.getInstance().toast(response?.state?.message)
                    }
                } else {
                    GlobalScope.launch(Dispatchers.Main) {
                        buyLoadingDialog?.dismiss()
                        ToastUtil.getInstance().toast(response?.state?.message)
                    }
                }
            }
        })
    }

    /**
     * Each call raises checkNum and stops at 20 without making a request. After the reset in
     * payAuthorRewardGifts, that allows at most 19 status requests per order, each retry following
     * a 500 ms delay. Status 1 means success, 0 and 2 lead to another poll, and any other status,
     * a request failure or a missing body shows AvatarPayFailDialog.
     */
    suspend fun checkOrderStatus(mOrderId: String, value: Int) {
        checkNum++
        if (checkNum >= 20) {
            GlobalScope.launch(Dispatchers.Main) {
                buyLoadingDialog?.dismiss()
                val payFailDialog = AvatarPayFailDialog(mContext)
                payFailDialog.show()
            }
            // This toast is issued from the calling coroutine, not from the Main block above.
            ToastUtil.getInstance().toastNoVersion("购买失败，请稍后重试")
            return
        }
        OkHttpManager.getInstance().getAsyn("https://portal.example/portal-api/pay/order/" + mOrderId + "/status", null, object : ResultCallback<OrderStatusBean?>() {
            override fun onFailure(info: String) {
                GlobalScope.launch(Dispatchers.Main) {
                    buyLoadingDialog?.dismiss()
                    val avatarPayFailDialog = AvatarPayFailDialog(mContext)
                    avatarPayFailDialog.show()
                }
                ToastUtil.getInstance().toastNoVersion("购买失败，请稍后重试")
            }

            override fun onResponse(response: OrderStatusBean?) {
                if (response != null && response.data != null) {
                    when (response.data!!.status) {
                        1 -> {
                            // The event is posted whether or not this dialog is still showing;
                            // only the UI below is skipped when it is not.
                            EventBus.getDefault().post(VoteStatusChangeEvent())
                            GlobalScope.launch(Dispatchers.Main) {
                                if (isShowing) {
                                    buyLoadingDialog?.dismiss()
                                    // The success dialog is opened before this dialog dismisses
                                    // itself, so the user sees it in place of the gift panel.
                                    val paySuccessDialog = HorizenRewardAuthorPaySuccessDialog(mContext)
                                    paySuccessDialog.show()
                                    dismiss()

                                    if (!mType.isNullOrBlank()) {
                                        val map = HashMap<String, String>()
                                        map["itemId"] = mGameId.toString() + ""
                                        map["itemType"] = "GAME"
                                        map["scene"] = "game_play"
                                        // cost is the giftNum × price computed when the reward
                                        // button was pressed, e.g. 3 × 10 = 30.
                                        map["cost"] = value.toString() + ""
                                        map["type"] = mType
                                        LofterTracker.trackEventMap("game-gift-success", map)
                                    }
                                }
                            }
                        }
                        0, 2 -> {
                            // order still pending: poll again shortly
                            GlobalScope.launch(Dispatchers.IO) {
                                // Each retry runs in a new coroutine, while checkNum carries the
                                // count across all of them for this order.
                                delay(500)
                                checkOrderStatus(mOrderId, value)
                            }
                        }
                        else -> {
                            ToastUtil.getInstance().toastNoVersion("购买失败，请稍后重试")
                            GlobalScope.launch(Dispatchers.Main) {
                                buyLoadingDialog?.dismiss()
                                val avatarPayFailDialog = AvatarPayFailDialog(mContext)
                                avatarPayFailDialog.show()
                            }
                        }
                    }
                } else {
                    // A null response or missing data counts as a failed purchase; the server
                    // message is also shown if a state came back.
                    GlobalScope.launch(Dispatchers.Main) {
                        buyLoadingDialog?.dismiss()
                        val avatarPayFailDialog = AvatarPayFailDialog(mContext)
                        avatarPayFailDialog.show()
                    }
                    if (response != null && response.state != null) {
                        ToastUtil.getInstance().toast(response.state!!.message)
                    }
                }
            }
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(1)
        setCanceledOnTouchOutside(true)
        // Views are looked up after setContentView; the two lateinit labels are assigned here and
        // must exist before getAuthorRewardGifts' callback writes to them.
        setContentView(R.layout.horizental_dialog_reward_game_author_layout)
        val rewardRecyclerView = findViewById<RecyclerView>(R.id.author_reward_panel)
        val topTitle = findViewById<LinearLayout>(R.id.ll_top_title)
        val coinPanel: LinearLayout = findViewById(R.id.coin_panel)
        val rewardBtn = findViewById<TextView>(R.id.author_reward_btn)
        val needTip = findViewById<View>(R.id.reward_need_tip)
        val closeLayout = findViewById<FrameLayout>(R.id.close_layout)
        mAlreadyRewardText = findViewById(R.id.already_reward_text)
        mTvCoinNum = findViewById(R.id.tv_coin_num)
        val display = mContext.windowManager.defaultDisplay
        window?.setGravity(Gravity.CENTER)
        window?.setBackgroundDrawableResource(android.R.color.transparent)
        val p = window?.attributes // 获取对话框当前的参数值
        // Full-size window with a transparent background, so the layout draws its own backdrop and
        // centred panel.
        p?.width = WindowManager.LayoutParams.MATCH_PARENT //宽高可设置具体大小
        p?.height = WindowManager.LayoutParams.MATCH_PARENT
        window?.attributes = p
        mRewardAdapter = RewardAdapter(mContext)
        mGiftLayoutManager = StaggeredGridLayoutManager(1, LinearLayout.HORIZONTAL)
        // The adapter starts with the still-empty mDatas; gifts arrive later from
        // getAuthorRewardGifts.
        mRewardAdapter?.addData(mDatas)
        rewardRecyclerView.layoutManager = mGiftLayoutManager
        rewardRecyclerView.adapter = mRewardAdapter
        // Shows the cached balance until the server response replaces it.
        if (AppConfig.sUserBean != null) {
            mTvCoinNum.text = AppConfig.sUserBean.coin.toString() + ""
        }
        topTitle.setOnClickListener {
            CommonUtil.gotoUrl(mContext, "https://portal.example/m/noNavPage/school/course/911", 0, null, CommonUtil.ACTIVITY_ORIENTATION_VERTICAL, false)
        }
        coinPanel.setOnClickListener {
            var num = 0
            if (AppConfig.sUserBean != null) {
                num = AppConfig.sUserBean.coin
            }
            val intent = Intent(mContext, RechargeActivity::class.java)
            intent.putExtra("recharge_num", num)
            mContext.startActivity(intent)
        }
        // Called after mRewardAdapter is created, because the response handler dereferences it
        // with !!.
        getAuthorRewardGifts(mGameId)
        rewardBtn.setOnClickListener {
            // Payment needs a selected gift and a non-zero count; a cleared or non-numeric custom
            // count leaves giftNum at 0.
            if (mSelectGift == null) {
                ToastUtil.getInstance().toast("请选择打赏礼物")
                return@setOnClickListener
            }
            if (giftNum == 0) {
                ToastUtil.getInstance().toast("请输入打赏金额")
                return@setOnClickListener
            }
            var userId = 0
            if (AppConfig.sUserBean != null) {
                userId = AppConfig.sUserBean.id
            }
            // The first reward by this user id must pass through HorizenRewardAuthorAgreeDialog.
            // Its agree callback stores the flag for that user and then starts the same payment as
            // the else branch, so later taps skip the dialog.
            if (!AppTokenUtil.getFirstRewardAuthor(userId)) {
                val dialog = HorizenRewardAuthorAgreeDialog(mContext)
                dialog.setAgreeProtocolListener(object : HorizenRewardAuthorAgreeDialog.AgreeProtocolListener {
                    override fun agree(agree: Boolean) {
                        AppTokenUtil.setFirstRewardAuthor(true, userId)
                        if (buyLoadingDialog == null) {
                            // The loading dialog is created once and reused; payment callbacks
                            // dismiss it on every outcome they handle.
                            buyLoadingDialog = LoadingDialog2(mContext)
                        }
                        if (mSelectGift != null) {
                            // The total price, e.g. 5 × 6 = 30, is only used for tracking; the
                            // server receives giftId and count.
                            val price: Int = giftNum * mSelectGift!!.price
                            if (mSelectGift != null) {
                                buyLoadingDialog?.show()
                                buyLoadingDialog?.setMessage("购买中...")
                                payAuthorRewardGifts(mGameId, mSelectGift!!.id, giftNum, price)
                            }
                        }
                    }
                })
                dialog.show()
            } else {
                if (buyLoadingDialog == null) {
                    buyLoadingDialog = LoadingDialog2(mContext)
                }
                if (mSelectGift != null) {
                    val price: Int = giftNum * mSelectGift!!.price
                    if (mSelectGift != null) {
                        buyLoadingDialog?.show()
                        buyLoadingDialog?.setMessage("购买中...")
                        payAuthorRewardGifts(mGameId, mSelectGift!!.id, giftNum, price)
                    }
                }
            }
        }
        needTip.setOnClickListener {
            // Opens the reward agreement tips when the tip view is tapped.
            val dialog = RewardAuthorAgreeTipsDialog(mContext)
            dialog.show()
        }
        closeLayout.setOnClickListener {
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
     * Declares no header, footer or paging, so the item count equals the list size and every row
     * uses the same gift item view holder.
     */
    inner class RewardAdapter : BasePageRecyclerViewAdapter<GameDonateListBean.DataBean.ListBean?> {
        constructor(mContext: Context?) : super(mContext) {}

        override fun hasMore(): Boolean {
            return false
        }

        override fun hasHeader(): Boolean {
            return false
        }

        override fun hasFooter(): Boolean {
            return false
        }

        /**
         * With all three flags false, each combined branch fails and the plain list size is
         * returned, e.g. 5 gifts give 5 rows.
         */
        override fun getItemCount(): Int {
            return if (mAdapterData.size != 0 && hasHeader() && hasMore()) {
                mAdapterData.size + 2
            } else if (mAdapterData.size != 0 && hasMore()) {
                mAdapterData.size + 1
            } else if (mAdapterData.size != 0 && hasFooter()) {
                mAdapterData.size + 1
            } else if (hasHeader()) {
                mAdapterData.size + 1
            } else if (hasFooter()) {
                mAdapterData.size + 1
            } else {
                mAdapterData.size
            }
        }

        override fun loadMore() {
        }

        /**
         * With hasHeader, hasMore and hasFooter all false, every position resolves to type 1.
         */
        override fun getItemViewType(position: Int): Int {
            val type: Int
            if (position == 0) {
                type = if (hasHeader()) {
                    1
                } else {
                    if (hasFooter() && (mAdapterData != null && mAdapterData.size == 0)) {
                        3
                    } else 1
                }
            } else if (position == itemCount - 1) {
                type = if (hasMore()) {
                    2
                } else if (hasFooter()) {
                    3
                } else {
                    1
                }
            } else {
                type = 1
            }
            return type
        }

        override fun onBindViewHolder(holder: BaseRecyclerViewHolder, position: Int) {
            if (holder is RewardItemViewHolder) {
                // Casts to the non-null type, so every entry placed in the adapter must be
                // non-null.
                val bean = mAdapterData[position] as GameDonateListBean.DataBean.ListBean
                holder.bindView(bean, position)
            }
        }

        /**
         * Every view type inflates the same gift item layout.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseRecyclerViewHolder {
            val view = mInflater.inflate(R.layout.horizental_reward_author_gift_item_layout, parent, false)
            return RewardItemViewHolder(view)
        }

    }

    /**
     * One row of the gift panel; baseNum keeps the custom count typed in this holder so it can be
     * restored when the row is bound again.
     */
    inner class RewardItemViewHolder(itemView: View) : BaseRecyclerViewHolder(itemView) {
        var baseNum = 0
        fun bindView(item: GameDonateListBean.DataBean.ListBean?, position: Int) {
            val giftIv: ImageView = mView!!.findViewById(R.id.img_gift_item) as ImageView
            ImageLoadManager.getInstance().loadBoxCover(1, mContext, item?.getPicUrl(), giftIv)
            val giftTv: TextView = mView!!.findViewById(R.id.item_gift_name) as TextView
            giftTv.text = item?.name
            val giftPrice: TextView = mView!!.findViewById(R.id.tv_gift_price) as TextView
            giftPrice.text = item?.price.toString() + ""
            val content = mView!!.findViewById(R.id.content) as RelativeLayout
            val num = mView!!.findViewById(R.id.item_gift_num_edit) as EditText
            val selectedLayout : LinearLayout = mView!!.findViewById(R.id.botoom_layout) as LinearLayout
            val editLayout = mView!!.findViewById(R.id.gift_edit_layout) as FrameLayout
            val infoLayout = mView!!.findViewById(R.id.item_info) as RelativeLayout
            // A custom gift row hides its price, shows the number field and registers that field
            // as mEditText for the dialog.
            if (item?.custom == 1) {
                mEditText = num
                giftPrice.visibility = View.GONE
                editLayout.visibility = View.VISIBLE
                giftTv.text = "自定义礼物"
                if (baseNum == 0) {
                    giftTv.text = "自定义礼物"
                } else {
                    giftPrice.visibility = View.GONE
                    // Restores the previously typed count after a rebind, e.g. after the list is
                    // redrawn on a selection change.
                    mEditText?.setText(baseNum.toString() + "")
                }
                num.addTextChangedListener(object : TextWatcher {
                    override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {}
                    override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {
                        if (!TextUtils.isEmpty(charSequence)) {
                            // Parses the typed count, e.g. "12" gives 12, while empty or
                            // non-numeric text gives 0, and copies it into giftNum.
                            baseNum = charSequence.toString().toIntOrNull() ?: 0
                            giftNum = baseNum
                        } else {
                            baseNum = 0
                            giftNum = baseNum
                        }
                    }

                    override fun afterTextChanged(editable: Editable?) {}
                })
                // Focusing the number field selects the custom gift, redraws the list to move the
                // highlight and adopts the typed count.
                num.onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus ->
                    if (hasFocus) {
                        if (mSelectGift != item) {
                            mSelectGift = item
                            mRewardAdapter?.notifyDataSetChanged()
                            giftNum = baseNum
                        }
                    }
                }
            } else {
                editLayout.visibility = View.GONE
                giftPrice.visibility = View.VISIBLE
            }

            // Every bind clears all select flags and then marks mSelectGift, so at most the one
            // selected gift is highlighted.
            for (l in mDatas) {
                    l?.select = false
            }
            if (mSelectGift != null) {
                mSelectGift!!.select = true
            }
            if (item?.select!!) {
                infoLayout.setBackgroundResource(R.drawable.reward_author_item_selected_bg)
            } else {
                infoLayout.setBackgroundResource(R.drawable.reward_author_item_normal_bg)
            }

            // Tapping a row selects it, drops focus and the keyboard from the custom field, sets
            // giftNum to this holder's typed count for the custom gift or 1 otherwise, and redraws
            // the whole list.
            mView!!.setOnClickListener { v ->
                mSelectGift = item
                if (mEditText != null) {
                    mEditText!!.clearFocus()
                    try {
                        if (mContext != null) {
                            val imm = mContext.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                            imm.hideSoftInputFromWindow(mEditText!!.windowToken, 0)
                        }
                    } catch (e: Exception) { }
                }
                if (item?.custom == 1) {
                    giftNum = baseNum
                } else {
                    giftNum = 1
                }
                mRewardAdapter?.notifyDataSetChanged()
            }

        }

        /**
         * mView is set here because bindView looks up all its child views through it.
         */
        init {
            mView = itemView
        }
    }
}
