/*
 * Shows a full-screen dialog in which the user picks a gift to reward a game's author, pays for
 * it, and then polls the order until it settles. On creation it fetches at most six gifts into a
 * three-column grid and preselects the second one. Tapping a row, or focusing the custom amount
 * field, sets mSelectGift and giftNum, and the reward button reads both. The button calls
 * payAuthorRewardGifts, after a one-time agreement dialog per user. The order id that comes back
 * drives checkOrderStatus in a loop that ends in a success dialog, a failure dialog or a recharge
 * offer. Network callbacks switch to the main thread through GlobalScope before they touch any
 * view.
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
import android.view.Display
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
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
import org.greenrobot.eventbus.EventBus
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

/**
 * mContext must be an Activity because the dialog reads its windowManager and starts activities
 * from it. mType is only used as the "type" value of the success tracking event, and that event is
 * skipped when mType is blank.
 */
class RewardGameAuthorDialog(
    private val mContext: Activity,
    private val mGameId: Int,
    private val mType: String
) :
    Dialog(mContext) {
    var mInflater: LayoutInflater? = null
    /**
     * Created in onCreate. Its inner view holders read and write the dialog's selection fields
     * directly.
     */
    private var mRewardAdapter: RewardAdapter? = null

    private var mGiftLayoutManager: StaggeredGridLayoutManager? = null

    var mLinearLayoutManager: LinearLayoutManager? = null

    /**
     * Backing list shared with the adapter. It is refilled on each gift fetch, and bindView walks
     * it to reset every item's select flag.
     */
    private var mDatas: MutableList<GameDonateListBean.DataBean.ListBean?> = ArrayList()

    /**
     * The gift the reward button pays for. A null value makes the button show a toast instead of
     * paying.
     */
    private var mSelectGift: GameDonateListBean.DataBean.ListBean? = null

    /**
     * Holds the EditText of the most recently bound custom gift row, so a tap on any row can clear
     * its focus and hide the keyboard.
     */
    private var mEditText: EditText? = null

    /**
     * Count sent to the pay request. It is reset to 1 when a normal gift row is tapped, and copied
     * from baseNum when the custom gift is chosen.
     */
    private var giftNum = 1

    /**
     * Created lazily on the first reward attempt and reused afterwards. The payment and polling
     * paths dismiss it when they finish.
     */
    private var buyLoadingDialog: LoadingDialog2? = null

    /**
     * Poll counter for checkOrderStatus. It is reset to 0 before each pay request and again when
     * the order is created.
     */
    var checkNum = 0

    /**
     * Last number typed into the custom gift field, with 0 for empty or non-numeric text. It
     * outlives rebinds, so a rebound custom row shows the amount again.
     */
    private var baseNum = 0

    /**
     * Both lateinit labels are assigned in onCreate before the gift fetch starts, which must stay
     * true because the fetch callback writes to them.
     */
    private lateinit var mAlreadyRewardText: TextView

    private lateinit var mTvCoinNum: TextView

    /**
     * Loads the gift list for gameId and refreshes the labels. If the list is null or empty, the
     * adapter is still cleared but the labels and the selection are left unchanged.
     */
    private fun getAuthorRewardGifts(gameId: Int) {
        val url = "https://site.example/portal-api/game/$gameId/donate/gift"
        val paramsMap: MutableMap<String, String> = HashMap()
        OkHttpManager.getInstance()
            .getAsyn(url, paramsMap, object : ResultCallback<GameDonateListBean?>() {
                override fun onResponse(bean: GameDonateListBean?) {
                    if (bean?.data != null) {
                        GlobalScope.launch(Dispatchers.Main) {
                            mRewardAdapter?.clearData()
                            if (bean.data.list != null && !bean.data.list.isEmpty()) {
                                // A negative donated amount is shown as 0. A negative coin count
                                // leaves the balance that onCreate took from AppConfig.sUserBean.
                                if (bean.data.donatedCoin >= 0) {
                                    mAlreadyRewardText.text = "已打赏${bean.data.donatedCoin}"
                                } else {
                                    mAlreadyRewardText.text = "已打赏0"
                                }
                                if (bean.data.coin >= 0) {
                                    mTvCoinNum.text = "${bean.data.coin}"
                                }

                                // Show at most six gifts; the second one, when present, is preselected
                                if (bean.data.list.size > 6) {
                                    mDatas.clear()
                                    mDatas.addAll(bean.data.list.subList(0, 6))
                                    mSelectGift = mDatas[1]
                                    mRewardAdapter!!.addData(mDatas)
                                } else {
                                    mDatas.clear()
                                    mDatas.addAll(bean.data.list)
                                    mSelectGift = mDatas.getOrNull(1)
                                    mRewardAdapter!!.addData(mDatas)

                                }
                            }
                        }
                    }
                }

                override fun onFailure(info: String) {
                    GlobalScope.launch(Dispatchers.Main) {
                        ToastUtil.getInstance().toast(info)
                    }
                }
            })
    }

    /**
     * Sends the pay request for giftId times count. value is not sent; it is only passed on to
     * checkOrderStatus, which uses it as the tracked cost.
     */
    private fun payAuthorRewardGifts(gameId: Int, giftId: Int, count: Int, value: Int) {
        val url = "https://site.example/portal-api/game/$gameId/donate/pay"
        val bean = AuthorRewardPayGiftBean()
        bean.giftId = giftId
        bean.count = count
        val json = Gson().toJson(bean)
        checkNum = 0
        OkHttpManager.getInstance()
            .postAsyn(url, json, object : ResultCallback<AiGiftOrderResultBean?>() {
                override fun onResponse(response: AiGiftOrderResultBean?) {
                    // Only this response code starts polling, using the payOrderId returned in the
                    // data.
                    if (response != null && response.state != null && response.state.code == 200000) {
                        GlobalScope.launch(Dispatchers.IO) {
                            checkNum = 0
                            checkOrderStatus(response?.data?.payOrderId.toString(), value)
                        }
                    } else if (response != null && response.state != null && response.state.code == 523004) {
                        // Not enough coins: offer recharge
                        GlobalScope.launch(Dispatchers.Main) {
                            // A response that arrives after the user closed this dialog is dropped
                            // here, and the loading dialog is then left as it was.
                            if (!isShowing) {
                                return@launch
                            }
                            buyLoadingDialog?.dismiss()
                            CommonUtil.loadUserInfo()
                            var recharge = 0
                            if (!TextUtils.isEmpty(response.state.detail)) {
                                recharge = try {
                                    response.state.detail.toInt()
                                } catch (e1: java.lang.Exception) {
                                    0
                                }
                            }
                            // The welfare-center flag decides both this button label and whether
                            // cancel() opens the activity fragment.
                            val welfare: String = if (AppTokenUtil.getWelfareCenter()) {
                                "免费领币"
                            } else {
                                "取消"
                            }
                            RewardAuthorChargeDialog(
                                mContext,
                                recharge,
                                welfare,
                                mGameId,
                                object : RewardAuthorChargeDialog.Callback {
                                    override fun cancel() {
                                        if (AppTokenUtil.getWelfareCenter()) {
                                            A13FragmentManager.getInstance()
                                                .startShareActivity(mContext, TodayActMianFragment())
                                        }
                                    }

                                    override fun confirm() {
                                        // The recharge screen receives the current coin balance
                                        // under "recharge_num", with 0 when no user is loaded.
                                        var currentCoin: Int = AppConfig.sUserBean?.coin ?: 0
                                        val intent = Intent(mContext, RechargeActivity::class.java)
                                        intent.putExtra("recharge_num", currentCoin)
                                        mContext.startActivity(intent)
                                    }
                                }).show()
                        }
                    } else if (response != null && response.state != null && response.state.code == 563005) {
                        GlobalScope.launch(Dispatchers.Main) {
                            if (!isShowing) {
                                return@launch
                            }
                            buyLoadingDialog?.dismiss()
                            ToastUtil.getInstance().toast(response.state?.message)
                        }
                    } else {
                        GlobalScope.launch(Dispatchers.Main) {
                            buyLoadingDialog?.dismiss()
                            ToastUtil.getInstance().toast(response?.state?.message)
                        }
                    }
                }

                override fun onFailure(info: String) {
                    GlobalScope.launch(Dispatchers.Main) {
                        buyLoadingDialog?.dismiss()
                        ToastUtil.getInstance().toast(info)
                    }
                }
            })
    }

    // Polls the order status, giving up after 20 attempts
    suspend fun checkOrderStatus(mOrderId: String, value: Int) {
        // checkNum is incremented before the limit check. The first call makes it 1, calls 1 to 19
        // each send a request, and the 20th call shows the failure dialog without sending one.
        checkNum++
        if (checkNum >= 20) {
            GlobalScope.launch(Dispatchers.Main) {
                buyLoadingDialog?.dismiss()
                AvatarPayFailDialog(mContext).show()
            }
            ToastUtil.getInstance().toastNoVersion("购买失败，请稍后重试")
            return
        }
        val url = "https://site.example/portal-api/pay/order/$mOrderId/status"
        OkHttpManager.getInstance().getAsyn(url, null, object : ResultCallback<OrderStatusBean?>() {
            override fun onFailure(info: String) {
                GlobalScope.launch(Dispatchers.Main) {
                    buyLoadingDialog?.dismiss()
                    AvatarPayFailDialog(mContext).show()
                }
                ToastUtil.getInstance().toastNoVersion("购买失败，请稍后重试")
            }

            // Status 1 means success, 0 and 2 mean retry, and any other status, or missing data,
            // ends in the failure dialog.
            override fun onResponse(bean: OrderStatusBean?) {
                if ((bean != null) && (bean.data != null)) {
                    if (bean.data.status == 1) {
                        // The event is posted before the isShowing check, so listeners hear about
                        // the payment even if this dialog is already closed.
                        EventBus.getDefault().post(VoteStatusChangeEvent())
                        GlobalScope.launch(Dispatchers.Main) {
                            if (!isShowing) {
                                return@launch
                            }
                            buyLoadingDialog?.dismiss()
                            RewardAuthorPaySuccessDialog(mContext).show()
                            // This dialog is dismissed only after the success dialog is shown,
                            // since both use mContext.
                            dismiss()
                            if (!mType.isNullOrBlank()) {
                                val map: HashMap<String, String> = HashMap()
                                map["itemId"] = mGameId.toString() + ""
                                map["itemType"] = "GAME"
                                map["scene"] = "game_detail"
                                // value is the price times giftNum computed when the button was
                                // pressed; for example, a price of 10 and a count of 3 give a cost
                                // of "30".
                                map["cost"] = value.toString() + ""
                                map["type"] = mType
                                LofterTracker.trackEventMap("game-gift-success", map)
                            }
                        }
                    } else if ((bean.data.status == 0) || (bean.data.status == 2)) {
                        // Order still pending: check again shortly
                        GlobalScope.launch(Dispatchers.IO) {
                            // Each retry waits 500 ms on the IO dispatcher, so with 19 requests
                            // the polling lasts about nine seconds plus network time.
                            delay(500)
                            checkOrderStatus(mOrderId, value)
                        }
                    } else {
                        ToastUtil.getInstance().toastNoVersion("购买失败，请稍后重试")
                        GlobalScope.launch(Dispatchers.Main) {
                            buyLoadingDialog?.dismiss()
                            AvatarPayFailDialog(mContext).show()
                        }
                    }
                } else {
                    GlobalScope.launch(Dispatchers.Main) {
                        buyLoadingDialog?.dismiss()
                        AvatarPayFailDialog(mContext).show()
                    }
                    if (bean != null && bean.state != null) {
                        ToastUtil.getInstance().toast(bean.state.message)
                    }
                }
            }
        })
    }

    /**
     * Sets up a transparent full-screen window, binds the grid to the still empty mDatas, wires
     * the click handlers, then starts the gift fetch and tracks the exposure event.
     */
    public override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setCanceledOnTouchOutside(true)
        setContentView(R.layout.dialog_reward_game_author_layout)
        val rewardPanel: RecyclerView = findViewById(R.id.author_reward_panel)
        val tvCoinNum: TextView = findViewById(R.id.tv_coin_num)
        val topTitleLayout: LinearLayout = findViewById(R.id.ll_top_title)
        val coinPanel: LinearLayout = findViewById(R.id.coin_panel)

        val rewardBtn: TextView = findViewById(R.id.author_reward_btn)
        val rewardNeedTip: View = findViewById(R.id.reward_need_tip)
        mAlreadyRewardText = findViewById(R.id.already_reward_text)
        mTvCoinNum = findViewById(R.id.tv_coin_num)

        val closeLayout: FrameLayout = findViewById(R.id.close_layout)
        val display: Display = mContext.windowManager.defaultDisplay
        window?.setGravity(Gravity.CENTER)
        window?.setBackgroundDrawableResource(android.R.color.transparent)
        val layoutParams: WindowManager.LayoutParams? = window?.attributes
        // Width and height are both MATCH_PARENT, so the layout itself decides where the visible
        // panel sits over the transparent background.
        layoutParams?.width = ViewGroup.LayoutParams.MATCH_PARENT
        layoutParams?.height = ViewGroup.LayoutParams.MATCH_PARENT
        window?.attributes = layoutParams
        mRewardAdapter = RewardAdapter(mContext)
        mGiftLayoutManager = StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL)
        mRewardAdapter?.addData(mDatas)
        rewardPanel.layoutManager = mGiftLayoutManager
        rewardPanel.adapter = mRewardAdapter
        // Shows the cached balance at once; the fetch response overwrites it when it reports a
        // non-negative coin count.
        if (AppConfig.sUserBean != null) {
            tvCoinNum.text = "" + AppConfig.sUserBean!!.coin
        }
        topTitleLayout.setOnClickListener(View.OnClickListener {
            CommonUtil.gotoUrl(
                mContext,
                "https://site.example/m/noNavPage/school/course/911",
                0,
                null,
                CommonUtil.ACTIVITY_ORIENTATION_VERTICAL,
                false
            )
        })

        coinPanel.setOnClickListener(View.OnClickListener {
            var currentCoin: Int = AppConfig.sUserBean?.coin ?: 0
            val intent = Intent(mContext, RechargeActivity::class.java)
            intent.putExtra("recharge_num", currentCoin)
            mContext.startActivity(intent)
        })

        // The fetch starts only after the lateinit labels and mRewardAdapter are assigned, because
        // its callback uses both.
        getAuthorRewardGifts(mGameId)

        rewardBtn.setOnClickListener(View.OnClickListener {
            if (mSelectGift == null) {
                ToastUtil.getInstance().toast("请选择打赏礼物")
                return@OnClickListener
            }

            // giftNum becomes 0 only when the custom field is empty or not numeric, because normal
            // gifts always set it to 1.
            if (giftNum == 0) {
                ToastUtil.getInstance().toast("请输入打赏金额")
                return@OnClickListener
            }

            val map: MutableMap<String, String> = HashMap<String, String>()
            map["scene"] = "game_detail"
            map["itemId"] = mGameId.toString() + ""
            map["itemType"] = "GAME"
            map["pos"] = "0"
            LofterTracker.trackEventMap("gift-clk", map)

            // The agreement flag is stored per user id, and 0 is used when no user is loaded.
            val userId = AppConfig.sUserBean?.id ?: 0
            // The first reward requires agreeing to the protocol
            if (!AppTokenUtil.getFirstRewardAuthor(userId)) {
                val rewardAuthorAgreeDialog = RewardAuthorAgreeDialog(mContext)
                rewardAuthorAgreeDialog.setAgreeProtocolListener(object :
                    RewardAuthorAgreeDialog.AgreeProtocolListener {
                    override fun agree(agree: Boolean) {
                        // The flag is saved and the payment goes ahead without reading the agree
                        // argument, so any callback from the agreement dialog leads to a pay
                        // request.
                        AppTokenUtil.setFirstRewardAuthor(true, userId)

                        if (buyLoadingDialog == null) {
                            buyLoadingDialog = LoadingDialog2(mContext)
                        }
                        // value is null only when mSelectGift is null, and the following check
                        // skips the payment in that case.
                        val value = mSelectGift?.price?.times(giftNum)
                        if (mSelectGift != null) {
                            buyLoadingDialog?.show()
                            buyLoadingDialog?.setMessage("购买中...")
                            payAuthorRewardGifts(mGameId, mSelectGift!!.id, giftNum, value!!)
                        }
                    }
                })
                rewardAuthorAgreeDialog.show()
            } else {
                if (buyLoadingDialog == null) {
                    buyLoadingDialog = LoadingDialog2(mContext)
                }
                val value = mSelectGift?.price?.times(giftNum)
                if (mSelectGift != null) {
                    buyLoadingDialog?.show()
                    buyLoadingDialog?.setMessage("购买中...")
                    payAuthorRewardGifts(mGameId, mSelectGift!!.id, giftNum, value!!)
                }
            }

        })
        closeLayout.setOnClickListener(View.OnClickListener { dismiss() })

        rewardNeedTip.setOnClickListener(View.OnClickListener {
            val rewardAuthorTipsDialog = RewardAuthorAgreeTipsDialog(mContext)
            rewardAuthorTipsDialog.show()
        })

        val map: MutableMap<String, String> = HashMap<String, String>()
        map["scene"] = "game_detail"
        map["itemId"] = mGameId.toString() + ""
        map["itemType"] = "GAME"
        map["pos"] = "0"
        LofterTracker.trackEventMap("gift-exp", map)
    }

    override fun dismiss() {
        super.dismiss()
    }

    override fun show() {
        super.show()
    }

    /**
     * All of the header, footer and more flags return false, so each position maps directly to an
     * item in mAdapterData.
     */
    inner class RewardAdapter(context: Context?) :
        BasePageRecyclerViewAdapter<GameDonateListBean.DataBean.ListBean?>(context) {
        override fun hasFooter(): Boolean {
            return false
        }

        override fun hasHeader(): Boolean {
            return false
        }

        override fun hasMore(): Boolean {
            return false
        }

        override fun loadMore() {}
        /**
         * With all three flags false, only the last branch applies; for example, 6 gifts give a
         * count of 6.
         */
        override fun getItemCount(): Int {
            var itemCount: Int = if ((this.mAdapterData.size != 0) &&
                hasHeader() &&
                hasMore()
            ) {
                this.mAdapterData.size + 2
            } else if (this.mAdapterData.size != 0 && hasMore()) {
                this.mAdapterData.size + 1
            } else if (this.mAdapterData.size != 0 && hasFooter()) {
                this.mAdapterData.size + 1
            } else if (hasHeader()) {
                this.mAdapterData.size + 1
            } else if (hasFooter()) {
                this.mAdapterData.size + 1
            } else {
                this.mAdapterData.size
            }
            return itemCount
        }

        /**
         * Returns 1 for every position here: position 0 needs a footer, and the last position
         * needs more or a footer, none of which this adapter has.
         */
        override fun getItemViewType(position: Int): Int {
            if (position == 0) {
                if (hasFooter()) {
                    if ((mAdapterData != null) &&
                        (mAdapterData.size == 0)
                    ) {
                        return 3
                    }
                }
            } else if (position == itemCount - 1) {
                if (hasMore()) {
                    return 2
                } else if (hasFooter()) {
                    return 3
                }
            }
            return 1
        }

        override fun onBindViewHolder(holder: BaseRecyclerViewHolder, position: Int) {
            if (holder is RewardItemViewHolder) {
                // The cast assumes that no null entries reach the adapter, since mDatas holds only
                // items from the server list.
                val bean: GameDonateListBean.DataBean.ListBean = mAdapterData[position] as GameDonateListBean.DataBean.ListBean
                holder.bindView(bean, position)
            }
        }

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): BaseRecyclerViewHolder {
            val view = mInflater.inflate(
                R.layout.reward_author_gift_item_layout, parent, false
            )
            return RewardItemViewHolder(view)
        }
    }

    /**
     * Each bind looks up the row views again, and every rebind recomputes the selection highlight
     * from mSelectGift.
     */
    inner class RewardItemViewHolder(itemView: View) : BaseRecyclerViewHolder(
        itemView
    ) {
        init {
            mView = itemView
        }

        fun bindView(bean: GameDonateListBean.DataBean.ListBean?, position: Int) {
            val imgGiftItem: ImageView = itemView.findViewById(R.id.img_gift_item)
            ImageLoadManager.getInstance().loadBoxCover(1, mContext, bean?.picUrl, imgGiftItem)
            val itemGiftName: TextView = itemView.findViewById(R.id.item_gift_name)
            itemGiftName.text = bean?.name
            val tvGiftPrice: TextView = itemView.findViewById(R.id.tv_gift_price)
            tvGiftPrice.text = "" + bean?.price
            val content: RelativeLayout = itemView.findViewById(R.id.content)
            val itemGiftNumEdit: EditText = itemView.findViewById(R.id.item_gift_num_edit)
            val bottomLayout: LinearLayout = itemView.findViewById(R.id.botoom_layout)
            val giftEditLayout: FrameLayout = itemView.findViewById(R.id.gift_edit_layout)
            val itemInfo: RelativeLayout = itemView.findViewById(R.id.item_info)
            // A custom gift lets the user enter the amount
            if ((bean != null) &&
                (bean.custom == 1)) {
                // mEditText is taken from the custom row, so the row click handler can hide the
                // keyboard that this field opened.
                mEditText = itemGiftNumEdit
                tvGiftPrice.visibility = View.GONE
                giftEditLayout.visibility = View.VISIBLE

                itemGiftName.text = "自定义礼物"
                // When baseNum is non-zero, it is written back into the field so the amount
                // survives a notifyDataSetChanged rebind.
                if (baseNum == 0) {
                    itemGiftName.text = "自定义礼物"
                } else {
                    tvGiftPrice.visibility = View.GONE
                    mEditText?.setText(baseNum.toString() + "")
                }

                itemGiftNumEdit.addTextChangedListener(object : TextWatcher {
                    override fun beforeTextChanged(s: CharSequence?, p1: Int, p2: Int, p3: Int) {
                    }

                    // Each edit updates both baseNum and giftNum; for example, "12" sets both to
                    // 12, while an empty field or "1a" sets both to 0.
                    override fun onTextChanged(s: CharSequence?, p1: Int, p2: Int, p3: Int) {
                        if (!TextUtils.isEmpty(s)) {
                            baseNum = s.toString().toIntOrNull() ?: 0
                            giftNum = baseNum
                        } else {
                            baseNum = 0
                            giftNum = baseNum
                        }
                    }

                    override fun afterTextChanged(p0: Editable?) {
                    }
                })

                // Focusing the field selects the custom gift, rebinds the rows to move the
                // highlight, and takes the count from baseNum. The check skips this work when the
                // gift is already selected.
                itemGiftNumEdit.setOnFocusChangeListener { _, hasFocus ->
                    if (hasFocus) {
                        if (mSelectGift != bean) {
                            mSelectGift = bean
                            mRewardAdapter?.notifyDataSetChanged()
                            giftNum = baseNum
                        }
                    }
                }

            } else {
                giftEditLayout.visibility = View.GONE
                tvGiftPrice.visibility = View.VISIBLE
            }

            // Every item's flag is cleared and then only the current mSelectGift is set, so at
            // most one row shows the selected background after each bind.
            for (i in mDatas) {
                if (i == null) {
                    continue
                }
                i.select = false
            }
            mSelectGift?.select = true

            // The non-null assertion means a null bean here would throw, since select is read
            // through it.
            if (bean?.select!!) {
                itemInfo.setBackgroundResource(R.drawable.reward_author_item_selected_bg)
            } else {
                itemInfo.setBackgroundResource(R.drawable.reward_author_item_normal_bg)
            }

            // A tap selects this row's gift and hides the keyboard from the custom field. It then
            // sets giftNum to 1, or to baseNum for the custom gift, and rebinds every row so the
            // highlight follows the new selection.
            itemView.setOnClickListener(View.OnClickListener {
                mSelectGift = bean
                mEditText?.let {
                    it.clearFocus()
                    try {
                        if (mContext != null) {
                            val inputKeyboard: InputMethodManager = mContext.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                            inputKeyboard.hideSoftInputFromWindow(it.windowToken, 0)
                        }
                    } catch (e: Exception) {

                    }
                }
                if ((bean != null) &&
                    (bean.custom == 1)) {
                    giftNum = baseNum
                } else {
                    giftNum = 1
                }

                mRewardAdapter?.notifyDataSetChanged()
            })
        }
    }
}
