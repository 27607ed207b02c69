/*
 * Shows the user's avatar-mall shopping cart as a paged list and lets the user either buy or
 * delete selected items. One shared selection list, mSelectList, and a mode flag sit at the
 * centre: item rows, the select-all row, the manage toggles and the confirm button all edit that
 * list and then recompute the total price and the confirm label from it. Pages come from a cart
 * request where offset 0 goes to applyCartList and later offsets go to dataArrived, and a
 * cart-changed EventBus event reloads the first page. Buying needs the watermark info fetched in
 * loadData and creates the order off the main thread. checkOrderStatus polls an order's status
 * every 500 ms until success, failure or its call counter reaches 20, and success removes the
 * bought items from the list.
 */
package com.netease.avg.a13.fragment.avatarmall

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.RelativeLayout
import android.widget.TextView

import avg.dialog.LoadingDialog2

import com.google.gson.Gson
import com.netease.avg.a13.AppConfig
import com.netease.avg.a13.R
import com.netease.avg.a13.base.BasePageRecyclerViewAdapter
import com.netease.avg.a13.base.BasePageRecyclerViewFragment
import com.netease.avg.a13.base.BaseRecyclerViewHolder
import com.netease.avg.a13.bean.AvatarMallUserWaterMaskBean
import com.netease.avg.a13.bean.AvatarRemoveShopCartBean
import com.netease.avg.a13.bean.AvatarShopCartListBean
import com.netease.avg.a13.bean.AvatarShopCartListBean.DataBean.ListBean
import com.netease.avg.a13.bean.BaseBean
import com.netease.avg.a13.bean.OrderStatusBean
import com.netease.avg.a13.common.WrapContentLinearLayoutManager
import com.netease.avg.a13.common.view.SwipeItemLayout
import com.netease.avg.a13.event.CartBuySuccessEvent
import com.netease.avg.a13.event.CartModifySuccessEvent
import com.netease.avg.a13.event.VoteStatusChangeEvent
import com.netease.avg.a13.event.WaterInfoModifiefEvent
import com.netease.avg.a13.fragment.usercenter.RechargeFragment
import com.netease.avg.a13.manager.A13FragmentManager
import com.netease.avg.a13.manager.ImageLoadManager
import com.netease.avg.a13.net.OkHttpManager
import com.netease.avg.a13.net.ResultCallback
import com.netease.avg.a13.util.CommonUtil
import com.netease.avg.a13.util.ToastUtil

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@SuppressLint("ValidFragment")
class AvatarShopCartEmebFragment : BasePageRecyclerViewFragment<ListBean>() {
    /**
     * Left empty, so this page adds no pull-to-refresh setup of its own.
     */
    override fun setSwipeRefreshLayout() {
    }

    lateinit var mTvConfirm: TextView
    lateinit var mTvAllPrice: TextView
    /**
     * Optional manage toggle supplied from outside through setManageTx; it drives the same mode
     * switch as mTvCartManage and stays null when never set, so every use goes through a safe
     * call.
     */
    var mCartManager: TextView? = null
    lateinit var mTvCartManage: TextView
    /**
     * True only after select-all was turned on; tapping a selected item off resets it, while
     * tapping items on one by one never sets it.
     */
    var mSelectAll = false
    lateinit var mAllPriceLl: LinearLayout
    lateinit var mCartSelectAllLl: LinearLayout
    lateinit var mCartSelectAllImg: ImageView
    /**
     * The current selection, shared by item rows, select-all, the confirm button and the
     * order-success handler; contains and remove compare beans with their equals, and the price
     * sums in the row and select-all handlers skip null entries.
     */
    val mSelectList = ArrayList<ListBean?>()

    //0购买模式 1管理模式
    private var mManageStatus = 0

    private lateinit var mTvClearSelect: TextView
    private lateinit var mIcBack: ImageView
    lateinit var mCartPanel: RelativeLayout
    private var mPopupWindow: PopupWindow? = null
    /**
     * Filled asynchronously by loadUserWaterMask; while it is null a purchase attempt opens
     * WatermaskInfoDialog instead of creating an order.
     */
    var userWaterInfo: AvatarMallUserWaterMaskBean.DataBean? = null

    /**
     * Adapter over cart pages; binding the load-more row is what triggers the next page request.
     */
    inner class Adapter(context: Context?) :
        BasePageRecyclerViewAdapter<ListBean>(context) {

        override fun loadMore() {
            // Advances by one page before requesting, e.g. with mLimit 15 the offsets go 0, 15,
            // 30; because the offset is then non-zero, the reply goes to dataArrived.
            mOffset += mLimit
            loadOrderList(mOffset, mLimit)
        }

        override fun hasFooter(): Boolean {
            return true
        }

        override fun hasHeader(): Boolean {
            return false
        }

        override fun hasMore(): Boolean {
            return false
        }

        override fun onBindViewHolder(holder: BaseRecyclerViewHolder, position: Int) {
            if (holder is ItemViewHolder) {
                val bean = mAdapterData[position]!!
                holder.bindView(bean, position)
            } else if (holder is LoadMoreViewHolder) {
                // Binding the load-more row doubles as the reached-the-end trigger, so each time
                // it is bound another page is requested.
                loadMore()
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseRecyclerViewHolder {
            val fooderHolder: BaseRecyclerViewHolder
            // View type 3 gets the cart footer, 2 the loading-more row, and 1 or any other value
            // an item row.
            when (viewType) {
                1 -> {
                    val view =
                        mInflater.inflate(R.layout.avatar_shop_cart_list_item, parent, false)
                    fooderHolder = ItemViewHolder(view)
                }
                3 -> {
                    val view = mInflater.inflate(
                        R.layout.cartshop_bottom_fooder_layout,
                        parent,
                        false
                    )
                    fooderHolder = FooterViewHolder(view)
                }
                2 -> {
                    val view = mInflater.inflate(
                        R.layout.bottom_loading_more_layout,
                        parent,
                        false
                    )
                    fooderHolder = LoadMoreViewHolder(view)
                }
                else -> {
                    val view =
                        mInflater.inflate(R.layout.avatar_shop_cart_list_item, parent, false)
                    fooderHolder = ItemViewHolder(view)
                }
            }
            return fooderHolder
        }

        override fun onViewRecycled(holder: BaseRecyclerViewHolder) {
            super.onViewRecycled(holder)
            viewRecycled(mRecyclerView)
        }

        override fun deleteOneItem(pos: Int) {
            super.deleteOneItem(pos)
        }
    }

    /**
     * Holds one cart row; views are looked up once here, while bindView re-sets the listeners on
     * every bind so they capture the current bean.
     */
    inner class ItemViewHolder(itemView: View) :
        BaseRecyclerViewHolder(itemView) {
        var image: ImageView
        var imageCover: ImageView
        var imageCoverFl: FrameLayout
        var spuName: TextView
        var skuName: TextView
        var price: TextView
        var selectFl: FrameLayout
        var selectImg: ImageView
        var lineView: View
        init {
            mView = itemView
            image = itemView.findViewById(R.id.image)
            imageCover = itemView.findViewById(R.id.image_cover)
            imageCoverFl = itemView.findViewById(R.id.image_cover_fl)
            spuName = itemView.findViewById(R.id.spu_name)
            skuName = itemView.findViewById(R.id.sku_name)
            price = itemView.findViewById(R.id.price)
            selectFl = itemView.findViewById(R.id.select_fl)
            selectImg = itemView.findViewById(R.id.select_image)
            lineView = itemView.findViewById(R.id.line)
            // Gives each row a white background with a 10 radius through CommonUtil.
            CommonUtil.setGradientBackground(mView, activity, 10f, "#FFFFFF")
            CommonUtil.boldText(price)
            CommonUtil.boldText(spuName)
        }

        /**
         * Fills a row from its bean and wires its select and open-detail taps; a null bean or
         * missing view returns early and leaves the row, including its old listeners, as it was.
         */
        fun bindView(bean: ListBean?, pos: Int) {
            if (bean == null || mView == null) {
                return
            }
            ImageLoadManager.getInstance().loadGameCover(
                2,
                this@AvatarShopCartEmebFragment,
                bean.previewUrl,
                image
            )
            // Status 2 and -1 dim the image to 60% and show an overlay (cart_has_buy or
            // cart_offline); any other status restores full alpha and hides the overlay, which
            // recycled rows need so they don't keep a previous row's look.
            if (bean.status == 2) {
                image.alpha = 0.6f
                imageCover.visibility = View.VISIBLE
                imageCoverFl.visibility = View.VISIBLE
                imageCover.setImageResource(R.drawable.cart_has_buy)
            } else if (bean.status == -1) {
                image.alpha = 0.6f
                imageCover.visibility = View.VISIBLE
                imageCoverFl.visibility = View.VISIBLE
                imageCover.setImageResource(R.drawable.cart_offline)
            } else {
                image.alpha = 1f
                imageCover.visibility = View.GONE
                imageCoverFl.visibility = View.GONE
            }
            // The checkmark comes only from membership in mSelectList, so notifyDataSetChanged
            // after changing that list is enough to redraw every check.
            if (mSelectList.contains(bean)) {
                selectImg.setImageResource(R.drawable.cart_select)
            } else {
                selectImg.setImageResource(R.drawable.cart_unselect)
            }
            selectFl.setOnClickListener {
                // 购买模式下，已购买或已下架的商品不可选中
                if (mManageStatus == 0 && (bean.status == -1 || bean.status == 2)) {
                    // In manage mode these rows stay selectable, so they can still be deleted.
                    return@setOnClickListener
                }
                // Tapping toggles membership; removing any item also clears the select-all flag
                // and icon, while adding never sets them.
                if (mSelectList.contains(bean)) {
                    mSelectList.remove(bean)
                    selectImg.setImageResource(R.drawable.cart_unselect)
                    mSelectAll = false
                    mCartSelectAllImg.setImageResource(R.drawable.cart_unselect)
                } else {
                    mSelectList.add(bean)
                    selectImg.setImageResource(R.drawable.cart_select)
                }
                if (mManageStatus == 0) {
                    // Buy mode sums the whole selection, e.g. prices 30 and 45 give 75; if the
                    // signed-in user's coin is 60 the button offers recharge, otherwise it shows
                    // the buy label with (2). With no signed-in user the coin check is skipped.
                    var allPrice = 0
                    for (bean in mSelectList) {
                        bean?.let {
                            allPrice += it.price
                        }
                    }
                    mTvAllPrice.text = "" + allPrice

                    //充值购买
                    val userBean = AppConfig.sUserBean
                    if (userBean != null && allPrice > userBean.coin) {
                        mTvConfirm.text = "充值购买"
                    } else {
                        if (mSelectList.isEmpty()) {
                            mTvConfirm.text = "立即购买"
                        } else {
                            mTvConfirm.text = "立即购买(${mSelectList.size})"
                        }
                    }

                } else {
                    // Manage mode only relabels the delete button with the count; the price row is
                    // hidden in this mode.
                    if (mSelectList.isEmpty()) {
                        mTvConfirm.text = "删除"
                    } else {
                        mTvConfirm.text = "删除(${mSelectList.size})"
                    }
                }

            }

            // Hides the divider only on the row at dataSize - 1 and shows it on all others, so
            // recycled rows get it back.
            if (pos == mAdapter.dataSize - 1) {
                lineView.visibility = View.INVISIBLE
            } else {
                lineView.visibility = View.VISIBLE
            }
            spuName.text = bean.spuName
            skuName.text = bean.skuName
            price.text = bean.price.toString()
            // goodsType 1 gets a transparent background, any other value the
            // bg_color_605e60_radius_6 background.
            if (bean!!.goodsType == 1) {
                image.setBackgroundResource(R.drawable.ysf_action_bar_icon_transparent)
            } else {
                image.setBackgroundResource(R.drawable.bg_color_605e60_radius_6)
            }

            // Tapping the row body, rather than the select area, opens the detail page by spuId
            // and passes this page's tracking info along.
            mView.setOnClickListener {
                A13FragmentManager.getInstance().startActivity(
                    context, AvatarMallDetailFragment(
                        bean.spuId, false, -1
                    ).apply { setFromPageParamInfo(this@AvatarShopCartEmebFragment.mPageParamBean) }
                )
            }

        }
    }

    /**
     * Any cart change reloads from offset 0 through applyCartList, including the changes this
     * fragment posts itself after a clear or a purchase.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: CartModifySuccessEvent?) {
        loadOrderList(0, mLimit)
    }

    /**
     * Refetches watermark info when it changes elsewhere, so a later purchase sees the new
     * userWaterInfo.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: WaterInfoModifiefEvent?) {
        loadUserWaterMask()
    }

    /**
     * Sets up the list, puts the bottom bar into buy mode and wires every bar button; it relies on
     * onCreateView having bound the lateinit views first.
     */
    override fun initRecyclerView() {
        // Page size for both the first request and each loadMore step.
        mLimit = 15L
        mAdapter = Adapter(activity)
        mLinearLayoutManager = WrapContentLinearLayoutManager(activity)
        mRecyclerView.setLayoutManager(mLinearLayoutManager)
        // Lets rows be swiped open through SwipeItemLayout's touch listener.
        mRecyclerView.addOnItemTouchListener(SwipeItemLayout.OnSwipeItemTouchListener(context))
        mRecyclerView.setAdapter(mAdapter)

        showLoadingViewNow()
        // Same start state that manageStatusChange sets for buy mode, but without clearing a
        // selection.
        mCartSelectAllLl.visibility = View.VISIBLE
        mAllPriceLl.visibility = View.VISIBLE
        mTvConfirm.visibility = View.VISIBLE
        mTvConfirm.text = "立即购买"
        mTvAllPrice.text = "0"
        mManageStatus = 0
        mSelectAll = false
        mCartSelectAllImg.setImageResource(R.drawable.cart_unselect)
        mTvConfirm.setPadding(
            CommonUtil.sp2px(context, 29f),
            0,
            CommonUtil.sp2px(context, 29f),
            0
        )
        mTvClearSelect.visibility = View.GONE

        // Each toggle flips the mode and relabels only itself; manageStatusChange then rebuilds
        // the bar for the new mode.
        mTvCartManage.setOnClickListener {
            if (mManageStatus == 0) {
                mManageStatus = 1
                mTvCartManage.text = "退出管理"
            } else {
                mManageStatus = 0
                mTvCartManage.text = "管理"
            }
            manageStatusChange()
        }

        // Same mode switch for the optional external toggle; it is wired only if setManageTx ran
        // before this point.
        mCartManager?.setOnClickListener {
            if (mManageStatus == 0) {
                mManageStatus = 1
                mCartManager?.text = "退出管理"
            } else {
                mManageStatus = 0
                mCartManager?.text = "管理"
            }
            manageStatusChange()
        }

        //选择/取消选择全部
        mCartSelectAllLl.setOnClickListener {
            // In buy mode a tap stops here when no row has status 1, because only status-1 rows
            // are ever added; in every other case the list built here is replaced or cleared
            // further down.
            if (mManageStatus == 0) {
                val data = mAdapter.data as List<ListBean?>
                for (bean in data) {
                    if (bean != null && bean.status == 1) {
                        mSelectList.add(bean)
                    }
                }
                if (data.filter { it!!.status == 1 }.isEmpty()) {
                    return@setOnClickListener
                }
            }

            // Flips the flag; the select branch below rebuilds the list and the deselect branch
            // empties it.
            if (mSelectAll) {
                mSelectAll = false
                mCartSelectAllImg.setImageResource(R.drawable.cart_unselect)
            } else {
                mSelectAll = true
                mCartSelectAllImg.setImageResource(R.drawable.cart_select)
            }
            // This interim total and label are overwritten by whichever branch follows.
            if (mManageStatus == 0) {
                var allPrice = 0
                for (bean in mSelectList) {
                    bean?.let {
                        allPrice += it.price
                    }
                }
                mTvAllPrice.text = "" + allPrice
                //充值购买
                val userBean = AppConfig.sUserBean
                if (userBean != null && allPrice > userBean.coin) {
                    mTvConfirm.text = "充值购买"
                } else {
                    mTvConfirm.text = "立即购买(${mSelectList.size})"
                }
            } else {
                mTvConfirm.text = "删除(${mSelectList.size})"
            }

            if (mSelectAll) {
                // Buy-mode select-all keeps only status-1 rows: rows priced 10, 20, 30 with
                // statuses 1, 2, 1 give two selected rows and a total of 40, then the same coin
                // check as a single tap picks the label.
                if (mManageStatus == 0) {
                    var allPrice = 0
                    val data = mAdapter.data as List<ListBean?>
                    mSelectList.clear()
                    for (bean in data) {
                        if (bean != null && bean.status == 1) {
                            mSelectList.add(bean)
                        }
                    }
                    for (bean in mSelectList) {
                        bean?.let {
                            allPrice += it.price
                        }
                    }
                    mTvAllPrice.text = "" + allPrice

                    //充值购买
                    val userBean = AppConfig.sUserBean
                    if (userBean != null && allPrice > userBean.coin) {
                        mTvConfirm.text = "充值购买"
                    } else {
                        mTvConfirm.text = "立即购买(${mSelectList.size})"
                    }
                    mAdapter.notifyDataSetChanged()
                } else {
                    // Manage-mode select-all takes every row regardless of status, so the same
                    // three rows give 3 selected and a total of 60, though the price row is hidden
                    // in this mode.
                    var allPrice = 0
                    mSelectList.clear()
                    val data = mAdapter.data as List<ListBean?>
                    for (bean in data) {
                        mSelectList.add(bean)
                    }
                    for (bean in mSelectList) {
                        bean?.let {
                            allPrice += it.price
                        }
                    }
                    mTvAllPrice.text = "" + allPrice
                    mTvConfirm.text = "删除(${mSelectList.size})"
                    mAdapter.notifyDataSetChanged()
                }
            } else {
                // Deselecting empties the selection and resets the total and the label for the
                // current mode.
                mSelectList.clear()
                mTvAllPrice.text = "0"
                if (mManageStatus == 0) {
                    mTvConfirm.text =  "立即购买"
                } else {
                    mTvConfirm.text = "删除"
                }
                mAdapter.notifyDataSetChanged()
            }
        }

        // After the dialog is confirmed this only empties the local selection and redraws; no
        // request is sent from here.
        mTvClearSelect.setOnClickListener {
            activity?.let {
                val dialog = ShopCartClearConfirmDialog(it, object: ShopCartClearConfirmDialog.Listener {
                    override fun ok() {
                        mSelectList.clear()
                        mAdapter.notifyDataSetChanged()
                        mTvConfirm.text = "删除"
                    }
                    override fun cancel() {}
                })
                dialog.show()
            }

        }

        mTvConfirm.setOnClickListener {
            //---------------------------------------------------立即购买-----------------------------------------
            if (mManageStatus == 0) {
                // Both modes refuse to act on an empty selection and show a toast instead.
                if (mSelectList.isEmpty()) {
                    ToastUtil.getInstance().toast("您尚未选中任何商品哦")
                    return@setOnClickListener
                }
                // Recomputes the total at tap time rather than reading the label, then applies the
                // same coin check: a total over the balance opens recharge.
                var allPrice = 0
                for (bean in mSelectList) {
                    allPrice += bean?.price!!
                }
                //充值购买
                val userBean = AppConfig.sUserBean
                if (userBean != null && allPrice > userBean.coin) {
                    var rechargeFragment = RechargeFragment()
                    rechargeFragment.setFromPageParamInfo(mPageParamBean)
                    A13FragmentManager.getInstance().startRechargeActivity(context, rechargeFragment)
                } else {
                    // userWaterInfo comes from loadUserWaterMask; until that reply arrives, or
                    // when it carries no data, the info dialog opens instead of buying.
                    if (userWaterInfo == null) {
                        // 信息不存在
                        activity?.let {
                            WatermaskInfoDialog(it).show()
                        }
                    } else {
                        // 已经有信息了，创建订单
                        if (buyLoadingDialog == null) {
                            // The loading dialog is created once and reused for later purchases;
                            // the order-status handlers dismiss it.
                            buyLoadingDialog = LoadingDialog2(activity)
                        }
                        buyLoadingDialog?.show()
                        buyLoadingDialog?.setLoadingText("购买中...")
                        // Hands over mSelectList itself, not a copy.
                        createCartOrder(mSelectList)
                    }
                }
            } else {
                //---------------------------------------------------删除-----------------------------------------
                if (mSelectList.isEmpty()) {
                    ToastUtil.getInstance().toast("您尚未选中任何商品哦")
                    return@setOnClickListener
                }
                activity?.let {
                    // The dialog receives the selection count; confirming sends the current
                    // selection to removeCartItem.
                    val dialog = ShopCartDeleteConfirmDialog(it, mSelectList.size, object: ShopCartDeleteConfirmDialog.Listener {
                        override fun ok() {
                            //调接口
                            removeCartItem(mSelectList)
                        }
                        override fun cancel() {}
                    })
                    dialog.show()
                }
            }
        }

        // Back closes this page through the fragment manager.
        mIcBack.setOnClickListener {
            A13FragmentManager.getInstance().popTopFragment(activity)
        }
        setTitle("", true)
        setEmptyText("这里空空如也~快去挑选您喜欢的商品吧~")
        setEmptyImg(R.drawable.empty_3)

    }

    /**
     * Rebuilds the bottom bar for the mode just set. Going to buy mode clears the selection first,
     * so the label is always the plain buy text and the total 0; going to manage mode keeps the
     * current selection and shows its count on the delete button.
     */
    internal fun manageStatusChange() {
        if (mManageStatus == 0) {
            mSelectList.clear()
            mAdapter.notifyDataSetChanged()
            mCartSelectAllLl.visibility = View.VISIBLE
            mSelectAll = false
            mCartSelectAllImg.setImageResource(R.drawable.cart_unselect)
            mAllPriceLl.visibility = View.VISIBLE
            mTvConfirm.visibility = View.VISIBLE
            if (mSelectList.isEmpty()) {
                mTvConfirm.text = "立即购买"
            } else {
                mTvConfirm.text = "立即购买(${mSelectList.size})"
            }
            var allPrice = 0
            for (bean in mSelectList) {
                bean?.let {
                    allPrice += it.price
                }
            }
            mTvAllPrice.text = "" + allPrice
            mTvConfirm.setPadding(
                CommonUtil.sp2px(context, 29f),
                0,
                CommonUtil.sp2px(context, 29f),
                0
            )
            // The clear button is visible only in manage mode.
            mTvClearSelect.visibility = View.GONE
        } else {
            mSelectAll = false
            mCartSelectAllImg.setImageResource(R.drawable.cart_unselect)
            mCartSelectAllLl.visibility = View.VISIBLE
            // The price row is hidden while managing.
            mAllPriceLl.visibility = View.GONE
            mTvConfirm.visibility = View.VISIBLE
            if (mSelectList.isEmpty()) {
                mTvConfirm.text = "删除"
            } else {
                mTvConfirm.text = "删除(${mSelectList.size})"
            }
            mTvConfirm.setPadding(
                CommonUtil.sp2px(context, 29f),
                0,
                CommonUtil.sp2px(context, 29f),
                0
            )
            //清空
            mTvClearSelect.visibility = View.VISIBLE
        }
    }

    /**
     * Shared by the purchase tap and the order-status handlers, which dismiss it when polling
     * ends.
     */
    var buyLoadingDialog: LoadingDialog2? = null

    var managerViewStatus = View.GONE

    /**
     * Counts checkOrderStatus calls; the call that raises it to 20 stops polling.
     */
    var checkNum = 0

    /**
     * Requests one cart page, with offset and limit sent as query parameters.
     */
    private fun loadOrderList(offset: Long, limit: Long) {
        val params: MutableMap<String, String> = HashMap()
        params["offset"] = offset.toString()
        params["limit"] = limit.toString()
        OkHttpManager.getInstance().getAsyn(
            "http://api.example/portal-api/mall/cart",
            params,
            object :
                ResultCallback<AvatarShopCartListBean?>() {
                override fun onResponse(bean: AvatarShopCartListBean?) {
                    val dataList: MutableList<ListBean> =
                        ArrayList()
                    // A reply with a list is copied and handed over on the main thread, offset 0
                    // to applyCartList and any other offset to dataArrived; a reply without a list
                    // passes an empty list straight to dataArrived.
                    if (bean?.data?.list != null) {
                        dataList.addAll(bean.data!!.list!!)
                        GlobalScope.launch(Dispatchers.Main) {
                            if (offset == 0L) applyCartList(dataList) else dataArrived(dataList)
                        }
                    } else {
                        dataArrived(dataList)
                    }
                }

                override fun onFailure(info: String) {
                    // A failed request is reported through loadDataFail.
                    loadDataFail()
                }
            })
    }

    /**
     * 从购物车删除item
     */
    internal fun removeCartItem(list: MutableList<ListBean?>) {
        // Builds the request body from the skuIds of the non-null entries and serialises it with
        // Gson, e.g. two selected rows with skuIds 7 and 9 give skuIdList [7, 9].
        val bean = AvatarRemoveShopCartBean.DataBean()
        val biglist: ArrayList<Int> = ArrayList()

        for (item in list) {
            item?.let {
                biglist.add(it.skuId)
            }
        }
        bean.skuIdList = biglist
        val gson = Gson()
        val str = gson.toJson(bean)
        // The request runs from an IO coroutine; filterNotNull builds a new list, so later edits
        // to the selection don't change what the handler receives.
        GlobalScope.launch(Dispatchers.IO) {
            requestCartItemRemoval(str, list.filterNotNull())
        }
    }

    //清空购物车Item
    internal fun clearCartItem(list: MutableList<ListBean?>) {
        // Same body as removeCartItem, but the list goes to clearCartItemRequest.
        val bean = AvatarRemoveShopCartBean.DataBean()
        val biglist: ArrayList<Int> = ArrayList()

        for (item in list) {
            item?.let {
                biglist.add(it.skuId)
            }
        }
        bean.skuIdList = biglist
        val gson = Gson()
        val str = gson.toJson(bean)
        GlobalScope.launch(Dispatchers.IO) {
            // clearCartItemRequest only builds a suspend lambda; invoking it with this scope is
            // what sends the request.
            clearCartItemRequest(str, list.filterNotNull())(this)
        }
    }

    // Deletes the invalid cart items and removes them from the list on success.
    internal fun clearCartItemRequest(
        json: String,
        list: List<AvatarShopCartListBean.DataBean.ListBean>
    ): suspend CoroutineScope.() -> Unit = {
        OkHttpManager.getInstance()
            .deleteAsyn("http://shop.example/avg-portal-api/mall/cart/invalid", json,
                object : ResultCallback<BaseBean>() {
                    // Only a state code of 200000 counts as success; any other reply, including a
                    // null one, passes the reply's state message to the toast.
                    override fun onResponse(response: BaseBean?) {
                        if (response != null && response.state != null && response.state.code == 200000) {
                            ToastUtil.getInstance().toast("\u6e05\u7406\u6210\u529f")
                            // List edits happen on the main thread and only while the fragment is
                            // attached; the event is posted either way, which also makes this
                            // fragment reload its first page while it is still registered.
                            GlobalScope.launch(Dispatchers.Main) {
                                if (isAdded && !isDetached) {
                                    mAdapter.data.removeAll(list)
                                    mAdapter.notifyDataSetChanged()
                                    mSelectList.clear()
                                }
                                EventBus.getDefault().post(CartModifySuccessEvent())
                            }
                        } else {
                            ToastUtil.getInstance().toast(response?.state?.message)
                        }
                    }

                    override fun onFailure(info: String) {
                        // A network failure just shows the failure text.
                        ToastUtil.getInstance().toast(info)
                    }
                })
    }

    /**
     * Attaches an outside manage toggle; it has to be called before initRecyclerView, which is
     * where the click listener is set on it.
     */
    fun setManageTx(tv: TextView) {
        mCartManager = tv
    }

    override fun setClassName(): String {
        return ""
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the register in onViewCreated, so events keep arriving after the view is
        // destroyed until the fragment itself is.
        EventBus.getDefault().unregister(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Binds the lateinit views that initRecyclerView and the handlers use; reading any of them
        // before this runs throws UninitializedPropertyAccessException.
        val view: View = inflater.inflate(R.layout.fragment_avatar_shop_cart_emeb_layout, container, false)
        mTvConfirm = view.findViewById(R.id.tv_confirm)
        mTvAllPrice = view.findViewById(R.id.tv_all_price)
        mTvClearSelect = view.findViewById(R.id.tv_clear_select)
        mCartSelectAllLl = view.findViewById(R.id.cart_select_all_ll)
        mAllPriceLl = view.findViewById(R.id.all_price_ll)
        mTvCartManage = view.findViewById(R.id.tv_cart_manage)
        mCartSelectAllImg = view.findViewById(R.id.cart_select_All_img)
        mIcBack = view.findViewById(R.id.ic_back)
        mCartPanel = view.findViewById(R.id.cart_panel)
        return view
    }

    override fun setPageParamInfo() {
        super.setPageParamInfo()
        // Tracking info for this page, also forwarded to the detail and recharge pages.
        mPageParamBean.pageName = "商城购物车页"
        mPageParamBean.pageUrl = "/mall/order"
        mPageParamBean.pageDetailType = "mall_order"
        mPageParamBean.pageType = "WEBSITE"
    }

    /**
     * No-op; reloads happen through CartModifySuccessEvent and loadMore instead.
     */
    override fun onRefresh() {

    }

    override fun loadData() {
        // Starts the first page and the watermark info side by side; a purchase tapped before the
        // watermark reply arrives gets the info dialog.
        loadOrderList(0, mLimit)
        loadUserWaterMask()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The isRegistered check keeps a repeated view creation from registering twice, which
        // EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    private fun loadUserWaterMask() {
        // The IO coroutine only starts the call; getAsyn delivers the result to the callback.
        GlobalScope.launch(Dispatchers.IO) {
            val params: MutableMap<String, String> = HashMap()
            OkHttpManager.getInstance().getAsyn(
                "http://api.example/portal-api/mall/user/watermark/info",
                params,
                object : ResultCallback<AvatarMallUserWaterMaskBean?>() {
                    override fun onResponse(bean: AvatarMallUserWaterMaskBean?) {
                        // A null reply or missing data sets the info to null; a failure keeps the
                        // previous value.
                        userWaterInfo = bean?.data
                    }

                    override fun onFailure(info: String) {
                    }
                })
        }
    }

    /**
     * 创建订单
     */
    private fun createCartOrder(list: MutableList<ListBean?>) {
        // Runs submitCartOrder from an IO coroutine with the same list object it was given.
        GlobalScope.launch(Dispatchers.IO) {
            submitCartOrder(list)
        }
    }

    //订单轮询查询
    suspend fun checkOrderStatus(orderId: String) {
        // Each call counts toward the cap: calls 1 to 19 send a status request, and the 20th
        // dismisses the loading dialog on the main thread, shows the failure toast and returns, so
        // with 500 ms between retries a pending order is given up after 19 requests.
        checkNum ++
        if (checkNum >=  20) {
            GlobalScope.launch(Dispatchers.Main) {
                buyLoadingDialog?.dismiss()
            }
            ToastUtil.getInstance().toastNoVersion("购买失败，请稍后重试")
            return
        }
        OkHttpManager.getInstance().getAsyn(
            "http://api.example/portal-api/pay/order/" + orderId + "/status",
            null,
            object: ResultCallback<OrderStatusBean?>() {
                // When the status request fails, the fail dialog is shown on the main thread and
                // the toast fires from this callback.
                override fun onFailure(info: String) {
                    GlobalScope.launch(Dispatchers.Main) {
                        checkOrderStatusOnFailure()(this)
                    }
                    ToastUtil.getInstance().toastNoVersion("购买失败，请稍后重试")
                }

                override fun onResponse(bean: OrderStatusBean?) {
                    // Status 1 takes the success path, 0 and 2 retry after a delay through
                    // checkOrderStatusRetry on IO, and any other value ends with a toast and the
                    // fail dialog.
                    if (bean != null && bean.data != null) {
                        if (bean.data.status == 1) {
                            // 购买成功
                            EventBus.getDefault().post(VoteStatusChangeEvent())
                            GlobalScope.launch(Dispatchers.Main) {
                                checkOrderStatusOnResponseSuccess()(this)
                            }
                        } else if (bean.data.status == 0 || bean.data.status == 2) {
                            // 处理中
                            GlobalScope.launch(Dispatchers.IO) {
                                checkOrderStatusRetry(orderId)(this)
                            }
                        } else {
                            // 失败
                            ToastUtil.getInstance().toastNoVersion("购买失败，请稍后重试")
                            GlobalScope.launch(Dispatchers.Main) {
                                checkOrderStatusOnStatusFail()(this)
                            }
                        }
                    } else {
                        // A reply without data is handled as a failed payment, and the server's
                        // state message is shown when present.
                        GlobalScope.launch(Dispatchers.Main) {
                            checkOrderStatusOnPayFail()(this)
                        }
                        if (bean != null && bean.state != null) {
                            ToastUtil.getInstance().toast(bean.state.message)
                        }
                    }
                }
            })
    }

    // Shows the payment failure dialog when the order status request itself fails.
    internal fun checkOrderStatusOnFailure(): suspend CoroutineScope.() -> Unit = {
        activity?.let {
            // Needs a live activity; without one, neither is the dialog shown nor the loading
            // dialog dismissed.
            AvatarPayFailDialog(it).show()
            buyLoadingDialog?.dismiss()
        }
    }

    // Purchase succeeded: shows the success dialog, notifies listeners and removes the bought items from the cart.
    internal fun checkOrderStatusOnResponseSuccess(): suspend CoroutineScope.() -> Unit = {
        if (isAdded && !isDetached) {
            // Everything here, dismissing the loading dialog included, is skipped when the
            // fragment is no longer attached.
            buyLoadingDialog?.dismiss()
            val list: MutableList<Int> = ArrayList()
            // map is used only for its side effect of collecting skuIds into list for
            // CartBuySuccessEvent.
            mSelectList.map { item -> item?.let { list.add(it.skuId) } }
            // The first selected bean and the selection count feed the success dialog.
            val bean = mSelectList[0]
            activity?.let {
                CartBuyAvatarSuccessDialog(it, bean, mSelectList.size).show()
            }
            EventBus.getDefault().post(CartBuySuccessEvent(list))
            // CartModifySuccessEvent also makes this fragment reload its first page, while the
            // local removal below updates the list at once.
            EventBus.getDefault().post(CartModifySuccessEvent())
            mAdapter.data.removeAll(mSelectList)
            mSelectList.clear()
            mAdapter.notifyDataSetChanged()
        }
    }

    // Polls the order status again after a short delay.
    internal fun checkOrderStatusRetry(mOrderId: String): suspend CoroutineScope.() -> Unit = {
        delay(500L)
        checkOrderStatus(mOrderId)
    }

    /**
     * Used when the status reply has no data; like the other failure handlers it shows the fail
     * dialog and dismisses loading, both only with a live activity.
     */
    internal fun checkOrderStatusOnPayFail(): suspend CoroutineScope.() -> Unit = {
        activity?.let {
            AvatarPayFailDialog(it).show()
            buyLoadingDialog?.dismiss()
        }
    }

    /**
     * Used for order statuses other than 0, 1 and 2.
     */
    internal fun checkOrderStatusOnStatusFail(): suspend CoroutineScope.() -> Unit = {
        activity?.let {
            AvatarPayFailDialog(it).show()
            buyLoadingDialog?.dismiss()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
