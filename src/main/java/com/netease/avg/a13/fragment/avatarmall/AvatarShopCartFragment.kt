/*
 * Shows the user's mall cart as a paged list with two footer modes over one shared selection:
 * buying the selected available rows, or deleting selected rows. mManageStatus picks the mode.
 * mSelectList holds the selection that row binding, the select-all toggle, the confirm button and
 * the network callbacks all read and change, and each change recomputes the total and the confirm
 * label. Buying posts an order, then a payment for it, and if the payment is not settled, polls
 * the order status through checkOrderStatus while buyLoadingDialog stays up. Deleting and clearing
 * post sku ids to a batch delete endpoint and, on success, drop those rows locally instead of
 * reloading.
 */
package com.netease.avg.a13.fragment.avatarmall

import com.google.gson.Gson
import com.netease.avg.a13.base.BaseRecyclerViewFragment
import com.netease.avg.a13.bean.AvatarBuyShopCartBean
import com.netease.avg.a13.bean.AvatarOrderResultBean
import com.netease.avg.a13.bean.AvatarShopCartListBean
import com.netease.avg.a13.net.OkHttpManager
import com.netease.avg.a13.net.ResultCallback
import com.netease.avg.a13.util.CommonUtil
import com.netease.avg.a13.util.ToastUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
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
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import com.google.gson.JsonParser
import com.netease.avg.a13.AppConfig
import com.netease.avg.a13.R
import com.netease.avg.a13.base.BasePageRecyclerViewAdapter
import com.netease.avg.a13.base.BasePageRecyclerViewFragment
import com.netease.avg.a13.base.BaseRecyclerViewHolder
import com.netease.avg.a13.bean.AvatarAddShopCartBean
import com.netease.avg.a13.bean.AvatarBuyOrderBean
import com.netease.avg.a13.bean.AvatarBuyOrderInfoBean
import com.netease.avg.a13.bean.AvatarCreateCartOrderBean
import com.netease.avg.a13.bean.AvatarCreateCartOrderInfoBean
import com.netease.avg.a13.bean.AvatarMallUserWaterMaskBean
import com.netease.avg.a13.bean.AvatarRemoveShopCartBean
import com.netease.avg.a13.bean.OrderStatusBean
import com.netease.avg.a13.common.WrapContentLinearLayoutManager
import com.netease.avg.a13.common.view.SwipeItemLayout
import com.netease.avg.a13.event.CartModifySuccessEvent
import com.netease.avg.a13.event.VoteStatusChangeEvent
import com.netease.avg.a13.event.WaterInfoModifiefEvent
import com.netease.avg.a13.fragment.usercenter.RechargeFragment
import com.netease.avg.a13.manager.A13FragmentManager
import com.netease.avg.a13.manager.ImageLoadManager
import com.netease.avg.a13.util.DialogUtil
import org.greenrobot.eventbus.ThreadMode
import java.util.ArrayList
import java.util.HashMap

/**
 * Keeps all cart state in fields that the inner adapter and view holder read directly. Status 1
 * rows are buyable; status -1 and 2 rows are drawn with the offline and already-bought covers and
 * cannot be bought.
 */
class AvatarShopCartFragment @SuppressLint("ValidFragment") constructor() : BasePageRecyclerViewFragment<AvatarShopCartListBean.DataBean.ListBean>() {
    /**
     * Footer views are lateinit, so onCreateView must assign them before initRecyclerView or any
     * click handler touches them.
     */
    lateinit var mCartSelectAllLl: LinearLayout
    lateinit var mAllPriceLl: LinearLayout
    lateinit var mTvConfirm: TextView
    lateinit var mTvAllPrice: TextView
    lateinit var mTvClearSelect: TextView
    lateinit var mTvCartManage: TextView
    /**
     * Created on the first purchase and reused afterwards; each final branch of the order, pay and
     * status-poll callbacks dismisses it.
     */
    var buyLoadingDialog: LoadingDialog2? = null
    /**
     * Counts status polls for the current purchase; checkOrderStatus increments it and stops at
     * 20, and the pay callback resets it when the payment settles.
     */
    var checkNum = 0
    /**
     * Tracks the select-all icon; it is cleared whenever a single row is deselected or manage mode
     * is entered.
     */
    var mSelectAll = false
    lateinit var mCartSelectAllImg: ImageView
    /**
     * 0 is buy mode and 1 is manage (delete) mode; the confirm button, select-all and row clicks
     * all branch on it.
     */
    private var mManageStatus = 0
    /**
     * Stays null until loadUserWaterMask receives data; while it is null, the buy button opens
     * WatermaskInfoDialog instead of placing an order.
     */
    var userWaterInfo: AvatarMallUserWaterMaskBean.DataBean? = null
    lateinit var mCartPanel: RelativeLayout
    private var mPopupWindow: PopupWindow? = null
    private lateinit var mShopIcBack: ImageView
    /**
     * Selected rows are matched with contains and remove, so matching goes by the bean's equality;
     * entries may be null.
     */
    val mSelectList: MutableList<AvatarShopCartListBean.DataBean.ListBean?> = ArrayList()
    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun setSwipeRefreshLayout() {

    }

    override fun setClassName(): String {
        return ""
    }

    override fun initRecyclerView() {
        // Page size; loadMore advances mOffset by this amount, giving offsets 0, 15, 30 and so on.
        mLimit = 15L
        mAdapter = Adapter(activity)
        mLinearLayoutManager = WrapContentLinearLayoutManager(activity)
        mRecyclerView.layoutManager = mLinearLayoutManager
        // Lets SwipeItemLayout rows react to swipe gestures inside the list.
        val touchListener = SwipeItemLayout.OnSwipeItemTouchListener(context)
        mRecyclerView.addOnItemTouchListener(touchListener)
        mRecyclerView.adapter = mAdapter
        showLoadingViewNow()

        // Starts in buy mode with nothing selected, which is the same footer that
        // manageStatusChange builds for mode 0.
        mCartSelectAllLl.visibility = View.VISIBLE
        mAllPriceLl.visibility = View.VISIBLE
        mTvConfirm.visibility = View.VISIBLE
        // Plain buy label without a count while nothing is selected.
        mTvConfirm.text = "立即购买"
        mTvAllPrice.text = "0"
        mManageStatus = 0
        mSelectAll = false
        mCartSelectAllImg.setImageResource(R.drawable.cart_unselect)
        // manageStatusChange sets the same 29sp horizontal padding in both modes.
        mTvConfirm.setPadding(CommonUtil.sp2px(context, 29f), 0, CommonUtil.sp2px(context, 29f), 0)
        mTvClearSelect.visibility = View.GONE
        // Switches between the two modes, then manageStatusChange rebuilds the footer for the new
        // mode.
        mTvCartManage.setOnClickListener {
            if(mManageStatus==0){
                mManageStatus=1
                mTvCartManage.text="退出管理"
            }else{
                mManageStatus=0
                mTvCartManage.text="管理"
            }
            manageStatusChange()
        }
        mCartSelectAllLl.setOnClickListener {
            // In buy mode, the buyable rows are first added to the selection, and select-all does
            // nothing when no row has status 1, so the toggle below is never reached. The branches
            // further down clear and rebuild the selection anyway.
            if(mManageStatus==0){
                (mAdapter as Adapter).getData().map {
                    if (it != null && it.status == 1) {
                        mSelectList.add(it)
                    }
                }
                // 购买模式下没有可购买的商品时，全选不响应
                val unableSelect = (mAdapter as Adapter).getData().filter {
                    it!!.status == 1
                }
                if(unableSelect.isNullOrEmpty()){
                    return@setOnClickListener
                }
            }
            // Flips the select-all state first; the branches below then rebuild mSelectList from
            // that state.
            if (mSelectAll) {
                mSelectAll = false
                mCartSelectAllImg.setImageResource(R.drawable.cart_unselect)
            } else {
                mSelectAll = true
                mCartSelectAllImg.setImageResource(R.drawable.cart_select)
            }
            // Interim total and label from the current selection; the branch below overwrites them
            // once the selection has been rebuilt.
            if(mManageStatus==0){
                var allPrice = 0
                for(item in mSelectList){
                    allPrice += item?.price?:0
                }
                mTvAllPrice.text = "" + allPrice
                // Elvis binds tighter than >, so this reads as total > (coin ?: 0) and applies
                // only when a user bean exists. For example, a total of 30 with 25 coin switches
                // the button to the recharge label.
                if(AppConfig.sUserBean!=null&& allPrice>AppConfig.sUserBean?.coin?:0){
                    mTvConfirm.text = "余额不足，去充值"
                }else{
                    mTvConfirm.text = "立即购买(${mSelectList.size})"
                }
            }else{
                mTvConfirm.text = "删除(${mSelectList.size})"
            }
            // Selecting all in buy mode takes only status 1 rows. For example, rows priced 10 and
            // 20 with status 1, plus a status 2 row priced 30, give a total of 30 and a count of
            // 2. Manage mode takes every loaded row.
            if (mSelectAll) {
                if(mManageStatus==0){
                    val unableSelect = (mAdapter as Adapter).getData().filter {
                        it?.status == 1
                    }
                    mSelectList.clear()
                    for(item in unableSelect){
                        if(item?.status==1){
                            mSelectList.add(item)
                        }
                    }
                    var allPrice = 0
                    for(item in mSelectList){
                        allPrice += item?.price?:0
                    }
                    mTvAllPrice.text = "" + allPrice
                    if(AppConfig.sUserBean!=null&& allPrice>AppConfig.sUserBean?.coin?:0){
                        mTvConfirm.text = "余额不足，去充值"
                    }else{
                        mTvConfirm.text = "立即购买(${mSelectList.size})"
                    }
                }else{
                    mSelectList.clear()
                    // Manage mode can delete any row, including offline and already-bought ones.
                    mSelectList.addAll((mAdapter as Adapter).getData())
                    var allPrice = 0
                    for(item in mSelectList){
                        allPrice += item?.price?:0
                    }
                    mTvAllPrice.text = "" + allPrice
                    mTvConfirm.text = "删除(${mSelectList.size})"
                }
                // Redraws the rows so each holder re-reads mSelectList for its check mark.
                mAdapter.notifyDataSetChanged()
            } else {
                // Deselecting all empties the selection and resets the shown total to 0.
                mSelectList.clear()
                mTvAllPrice.text = "0"
                if(mManageStatus==0){
                    mTvConfirm.text = "立即购买"
                }else{
                    mTvConfirm.text = "删除"
                }
                mAdapter.notifyDataSetChanged()
            }
        }
        mTvClearSelect.setOnClickListener {
            activity?.let {
                // Clearing asks for confirmation first; the bean passed to the callback is not
                // used.
                ShopCartClearConfirmDialog(it, object: ShopCartClearConfirmDialog.ClearConfirmCallback{
                    override fun clearConfirmClick(bean: AvatarShopCartListBean.DataBean.ListBean?) {
                        // Clears only rows with status -1 or 2, so buyable rows stay in the cart.
                        clearCartItem((mAdapter as Adapter).getData().filter { item ->
                            item?.status == -1 || item?.status == 2
                        })
                    }

                }).show()
            }
        }
        mTvConfirm.setOnClickListener {
            // Buy mode checks, in order, for a non-empty selection, enough coin and watermark
            // info, and only then places the order.
            if(mManageStatus==0){
                if(mSelectList.isNullOrEmpty()){
                    ToastUtil.getInstance().toast("您尚未选中任何商品哦")
                    return@setOnClickListener
                }
                var allPrice = 0
                for(item in mSelectList){
                    allPrice += item?.price!!
                }
                // Going over the balance opens recharge instead of ordering and passes this page's
                // param info along.
                if(AppConfig.sUserBean!=null&& allPrice> AppConfig.sUserBean?.coin?:0){
                    val intent = RechargeFragment()
                    intent.setFromPageParamInfo(mPageParamBean)
                    A13FragmentManager.getInstance().startRechargeActivity(context, intent)
                    return@setOnClickListener
                }
                // Ordering needs watermark info; without it, the watermark dialog is shown and
                // nothing is posted.
                if (this.userWaterInfo == null) {
                    activity?.let {
                        WatermaskInfoDialog(it).show()
                    }
                } else {
                    // Creates the loading dialog once, then shows it for the whole order, pay and
                    // poll sequence.
                    if (buyLoadingDialog == null) {
                        buyLoadingDialog = LoadingDialog2(this.activity)
                    }
                    this.buyLoadingDialog?.show()
                    this.buyLoadingDialog?.setLoadingText("购买中...")
                    // Passes the live selection; createCartOrder takes a toList copy of it on its
                    // own coroutine.
                    createCartOrder(mSelectList)
                }
            }else{
                if(mSelectList.isNullOrEmpty()){
                    ToastUtil.getInstance().toast("您尚未选中任何商品哦")
                    return@setOnClickListener
                }
                activity?.let {
                    // The confirmation dialog shows how many rows will be deleted.
                    ShopCartDeleteConfirmDialog(it, mSelectList.size, object: ShopCartDeleteConfirmDialog.DeleteConfirmCallback{
                        override fun deleteConfirmClick() {
                            // Hands over a copy because removeCartItem calls
                            // mSelectList.removeAll(list) and then sums list's prices. Passing
                            // mSelectList itself would empty it before the sum.
                            removeCartItem(mSelectList.toList())
                        }
                    }).show()
                }
            }
        }
        mShopIcBack.setOnClickListener {
            // The back button closes this page by popping the top fragment.
            A13FragmentManager.getInstance().popTopFragment(activity)
        }
        setTitle("", true)
        setEmptyText("这里空空如也~快去挑选您喜欢的商品吧~")
        setEmptyImg(R.drawable.empty_3)
    }

    /**
     * Rebuilds the footer for the current mManageStatus, so callers must set the mode first.
     * Entering buy mode clears the selection, so the label ends as the plain buy text and the
     * total as 0. Entering manage mode keeps the selection, hides the total and shows the clear
     * button.
     */
    fun manageStatusChange(){
        if(mManageStatus==0){
            // Dropping the selection here keeps status -1 and 2 rows picked in manage mode out of
            // any buy-mode order.
            mSelectList.clear()
            mAdapter.notifyDataSetChanged()
            mCartSelectAllLl.visibility = View.VISIBLE
            mCartSelectAllImg.setImageResource(R.drawable.cart_unselect)
            mAllPriceLl.visibility = View.VISIBLE
            mTvConfirm.visibility = View.VISIBLE
            if(mSelectList.isNullOrEmpty()){
                mTvConfirm.text = "立即购买"
            }else{
                mTvConfirm.text = "立即购买(${mSelectList.size})"
            }
            var allPrice = 0
            for(item in mSelectList){
                allPrice += item?.price?:0
            }
            mTvAllPrice.text = "" + allPrice
            mTvConfirm.setPadding(CommonUtil.sp2px(context, 29f), 0, CommonUtil.sp2px(context, 29f), 0)
            mTvClearSelect.visibility = View.GONE
        }else{
            // In manage mode, the select-all icon restarts unchecked while any existing selection
            // is kept.
            mSelectAll = false
            mCartSelectAllImg.setImageResource(R.drawable.cart_unselect)
            mCartSelectAllLl.visibility = View.VISIBLE
            mAllPriceLl.visibility = View.GONE
            mTvConfirm.visibility = View.VISIBLE
            if(mSelectList.isNullOrEmpty()){
                mTvConfirm.text = "删除"
            }else{
                mTvConfirm.text = "删除(${mSelectList.size})"
            }
            mTvConfirm.setPadding(CommonUtil.sp2px(context, 29f), 0, CommonUtil.sp2px(context, 29f), 0)
            mTvClearSelect.visibility = View.VISIBLE
        }
    }

    override fun loadData() {
        // Requests the first page from offset 0, plus the watermark info that the buy button
        // checks.
        loadOrderList(0, mLimit)
        loadUserWaterMask()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val contentView = inflater.inflate(R.layout.fragment_avatar_shop_cart_layout, container, false)
        mCartSelectAllLl = contentView.findViewById(R.id.cart_select_all_ll)
        mAllPriceLl = contentView.findViewById(R.id.all_price_ll)
        mTvConfirm = contentView.findViewById(R.id.tv_confirm)
        mTvAllPrice = contentView.findViewById(R.id.tv_all_price)
        mTvClearSelect = contentView.findViewById(R.id.tv_clear_select)
        mTvCartManage = contentView.findViewById(R.id.tv_cart_manage)
        mCartSelectAllImg = contentView.findViewById(R.id.cart_select_All_img)
        mShopIcBack = contentView.findViewById(R.id.ic_back)
        mCartPanel = contentView.findViewById(R.id.cart_panel)
        return contentView
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregisters in onDestroy, while registration happens in onViewCreated behind an
        // isRegistered check, so a recreated view does not register twice.
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: CartModifySuccessEvent?) {
        // Any cart change posted elsewhere reloads the first page.
        loadOrderList(0, mLimit)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }



    override fun setPageParamInfo() {
        super.setPageParamInfo()
        // Page metadata that setFromPageParamInfo passes on to the recharge and detail pages
        // opened from here.
        mPageParamBean.pageName = "商城购物车页"
        mPageParamBean.pageUrl = "/mall/order"
        mPageParamBean.pageDetailType = "mall_order"
        mPageParamBean.pageType = "WEBSITE"
    }

    /**
     * Adapter over the cart rows. View type 1 is a row, 2 the load-more row and 3 the footer; any
     * other type falls back to a row.
     */
    inner class Adapter(context: Context?) : BasePageRecyclerViewAdapter<AvatarShopCartListBean.DataBean.ListBean>(context) {
        override fun hasFooter(): Boolean {
            return true
        }

        override fun hasMore(): Boolean {
            return false
        }

        override fun hasHeader(): Boolean {
            return false
        }

        override fun loadMore() {
            // Advances the offset by one page before requesting it, so each call fetches the next
            // 15 rows.
            mOffset += mLimit
            loadOrderList(mOffset, mLimit)
        }

        override fun onBindViewHolder(holder: BaseRecyclerViewHolder, position: Int) {

            if (holder is ItemViewHolder) {
                val bean = mAdapterData[position]!!
                (holder).bindView(bean, position)
            } else if (holder is LoadMoreViewHolder) {
                // Binding the load-more row is what triggers fetching the next page.
                loadMore()
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseRecyclerViewHolder {
            return when (viewType) {
                1 -> {
                    val normalView = mInflater.inflate(R.layout.avatar_shop_cart_list_item, parent, false)
                    ItemViewHolder(normalView)
                }
                2 -> {
                    val loadMoreView = mInflater.inflate(R.layout.bottom_loading_more_layout, parent, false)
                    LoadMoreViewHolder(loadMoreView)
                }
                3 -> {
                    val footerView = mInflater.inflate(R.layout.cartshop_bottom_fooder_layout, parent, false)
                    FooterViewHolder(footerView)
                }
                else -> {
                    val view1 = mInflater.inflate(R.layout.avatar_shop_cart_list_item, parent, false)
                    ItemViewHolder(view1)
                }
            }
        }

        override fun onViewRecycled(holder: BaseRecyclerViewHolder) {
            super.onViewRecycled(holder)
            viewRecycled(mRecyclerView)
        }

        override fun deleteOneItem(position: Int) {
            super.deleteOneItem(position)
        }
    }

    /**
     * Binds one cart row: preview, status cover, check mark, and a click that opens the item's
     * detail page.
     */
    inner class ItemViewHolder(itemView: View) : BaseRecyclerViewHolder(itemView) {

        var image: ImageView = itemView.findViewById(R.id.image)
        var imageCover: ImageView = itemView.findViewById(R.id.image_cover)
        var imageCoverFl: FrameLayout = itemView.findViewById(R.id.image_cover_fl)
        var spuName: TextView = itemView.findViewById(R.id.spu_name)
        var skuName: TextView = itemView.findViewById(R.id.sku_name)
        var price: TextView = itemView.findViewById(R.id.price)
        var selectFl: FrameLayout = itemView.findViewById(R.id.select_fl)
        var selectImg: ImageView = itemView.findViewById(R.id.select_image)
        var lineView: View = itemView.findViewById(R.id.line)

        init {
            this.mView = itemView
            // Gives each row a white rounded background with a radius of 10.
            CommonUtil.setGradientBackground(mView, activity, 10f, "#FFFFFF")
            CommonUtil.boldText(price)
            CommonUtil.boldText(spuName)
        }

        /**
         * Listeners are reattached on every bind so they capture the current bean; the method
         * returns early for a null bean or a missing view.
         */
        fun bindView(bean: AvatarShopCartListBean.DataBean.ListBean?, position: Int) {
            if (bean == null) {
                return
            }
            if (mView == null) {
                return
            }
            ImageLoadManager.getInstance().loadGameCover(2, this@AvatarShopCartFragment, bean.previewUrl, image)
            // Status 2 and -1 dim the image to 0.6 alpha and overlay the bought or offline cover;
            // any other status shows the plain image and hides the cover.
            if (bean.status==2) {
                image.alpha = 0.6f
                imageCover.visibility = View.VISIBLE
                imageCoverFl.visibility = View.VISIBLE
                imageCover.setImageResource(R.drawable.cart_has_buy)
            } else if (bean.status==-1) {
                image.alpha = 0.6f
                imageCover.visibility = View.VISIBLE
                imageCoverFl.visibility = View.VISIBLE
                imageCover.setImageResource(R.drawable.cart_offline)
            }  else {
                image.alpha = 1f
                imageCover.visibility = View.GONE
                imageCoverFl.visibility = View.GONE
            }
            // The check mark comes from mSelectList, so notifyDataSetChanged after a bulk change
            // redraws every row correctly.
            if (mSelectList.contains(bean)) {
                selectImg.setImageResource(R.drawable.cart_select)
            } else {
                selectImg.setImageResource(R.drawable.cart_unselect)
            }
            selectFl.setOnClickListener {
                // In buy mode, offline and bought rows cannot be selected; manage mode allows any
                // row.
                if(mManageStatus==0){
                    if (bean.status==-1||bean.status==2) return@setOnClickListener
                }
                // Deselecting any row also unchecks select-all, since the selection is no longer
                // complete.
                if (mSelectList.contains(bean)) {
                    mSelectList.remove(bean)
                    selectImg.setImageResource(R.drawable.cart_unselect)
                    mSelectAll = false
                    mCartSelectAllImg.setImageResource(R.drawable.cart_unselect)
                } else {
                    mSelectList.add(bean)
                    selectImg.setImageResource(R.drawable.cart_select)
                }
                // Buy mode recomputes the total over the whole selection; for example, selecting
                // rows priced 10 and then 20 shows 30 and a count of 2. Manage mode only updates
                // the delete count.
                if(mManageStatus==0){
                    var allPrice = 0
                    for(item in mSelectList){
                        allPrice += item?.price?:0
                    }
                    mTvAllPrice.text = "" + allPrice
                    if(AppConfig.sUserBean!=null&& allPrice>AppConfig.sUserBean?.coin?:0){
                        mTvConfirm.text = "余额不足，去充值"
                    }else{
                        if(mSelectList.isNullOrEmpty()){
                            mTvConfirm.text = "立即购买"
                        }else{
                            mTvConfirm.text = "立即购买(${mSelectList.size})"
                        }
                    }
                }else{
                    if(mSelectList.isNullOrEmpty()){
                        mTvConfirm.text = "删除"
                    }else{
                        mTvConfirm.text = "删除(${mSelectList.size})"
                    }
                }
            }
            // Hides the divider under the last row; INVISIBLE keeps its layout space.
            if (position == mAdapter.dataSize - 1) {
                lineView.visibility = View.INVISIBLE
            } else {
                lineView.visibility = View.VISIBLE
            }
            spuName.text = bean.spuName
            skuName.text = bean.skuName
            price.text = bean.price.toString()
            // goodsType 1 gets a transparent background, and other types get a rounded dark one.
            if(bean.goodsType==1){
                image.setBackgroundResource(R.drawable.ysf_action_bar_icon_transparent)
            }else{
                image.setBackgroundResource(R.drawable.bg_color_605e60_radius_6)
            }
            mView.setOnClickListener {
                // Opens the detail page for this row's spuId; false and -1 are passed as given.
                val intent = AvatarMallDetailFragment(bean.spuId, false, -1)
                intent.setFromPageParamInfo(mPageParamBean)
                A13FragmentManager.getInstance().startActivity(context, intent)
            }
        }

    }

    /**
     * Pull-to-refresh does nothing here; reloads come from loadData and cart change events.
     */
    override fun onRefresh() {}

    /**
     * Places one order for the selection, then pays for it, starting on an IO coroutine. Each
     * non-null row becomes a line item of spuId, quantity 1 and skuId, so two selected rows give a
     * two-entry list. On success, a pay request for the returned orderNo ends in success, failure,
     * or a hand-off to checkOrderStatus.
     */
    private fun createCartOrder(list : MutableList<AvatarShopCartListBean.DataBean.ListBean?>){
        GlobalScope.launch(Dispatchers.IO) {
            val goodsIdList = mutableListOf<AvatarCreateCartOrderBean.DataBean.ListBean?>()
            // Iterates a copy, so later changes to mSelectList do not affect the list being read.
            list.toList().filter {
                it!=null
            }.forEach {
                goodsIdList.add(
                    AvatarCreateCartOrderBean.DataBean.ListBean(
                        it?.spuId,
                        1,
                        it?.skuId
                    ))
            }
            val bean = AvatarCreateCartOrderBean.DataBean(
                goodsIdList
            )
            val json = Gson().toJson(bean)
            val jsonObject = JsonParser().parse(json).asJsonObject
            val map = HashMap<String, String?>()
            OkHttpManager.getInstance().postAsyn(
                "http://portal.example/avg-portal-api/view/order",
                json,
                object : ResultCallback<AvatarCreateCartOrderInfoBean?>() {
                    override fun onFailure(info: String?) {
                        // The dialog and toast are touched on the main thread.
                        GlobalScope.launch(Dispatchers.Main) {
                            buyLoadingDialog?.dismiss()
                            ToastUtil.getInstance().toast(info)
                        }
                    }

                    override fun onResponse(bean: AvatarCreateCartOrderInfoBean?) {
                        // An order response without data counts as a failure; the server message
                        // is shown when a state is present.
                        if (bean != null&&bean.data!=null) {
                            val orderInfo = bean.data
                            // 订单创建成功后发起支付
                            GlobalScope.launch(Dispatchers.IO) {
                                // The pay request carries the new order number plus the fixed
                                // values shown.
                                val payBean = AvatarBuyOrderBean.DataBean(
                                    null,
                                    "",
                                    orderInfo.orderNo,
                                    2,
                                    "",
                                    ""
                                )
                                val payJson = Gson().toJson(payBean)
                                val payJsonObject = JsonParser().parse(payJson).asJsonObject
                                val payMap = HashMap<String, String?>()
                                OkHttpManager.getInstance().postAsyn(
                                    "http://portal.example/avg-portal-api/view/pay",
                                    payJson,
                                    object : ResultCallback<AvatarBuyOrderInfoBean?>() {
                                        // A pay failure dismisses the dialog and shows the message
                                        // straight from the callback.
                                        override fun onFailure(info: String?) {
                                            buyLoadingDialog?.dismiss()
                                            ToastUtil.getInstance().toast(info)
                                        }

                                        override fun onResponse(bean: AvatarBuyOrderInfoBean?) {
                                            if (bean != null&&bean.data!=null) {
                                                // Pay status 1 means finished: notify listeners and
                                                // reset the poll counter, then, on the main thread,
                                                // clear the selection and reset the footer before
                                                // showing the success dialog.
                                                if (bean.data.status == 1) {
                                                    EventBus.getDefault().post(VoteStatusChangeEvent())
                                                    checkNum = 0
                                                    GlobalScope.launch(Dispatchers.Main) {
                                                        if(buyLoadingDialog!=null){
                                                            buyLoadingDialog?.dismiss()
                                                        }
                                                        mSelectList.clear()
                                                        // Buying only starts in buy mode, so this rebuilds
                                                        // the buy footer with an empty selection and a total
                                                        // of 0.
                                                        manageStatusChange()
                                                        DialogUtil.showCartBuySuccessDialog(activity)
                                                    }
                                                }else if (bean.data.status == 2) {
                                                    // Pay status 2 is a final failure, so polling is not
                                                    // started.
                                                    checkNum = 0
                                                    GlobalScope.launch(Dispatchers.Main) {
                                                        if(buyLoadingDialog!=null){
                                                            buyLoadingDialog?.dismiss()
                                                        }
                                                        ToastUtil.getInstance().toast("购买失败，请稍后重试")
                                                    }
                                                } else {
                                                    // Any other pay status is unsettled, so the order is
                                                    // polled by its orderId.
                                                    GlobalScope.launch(Dispatchers.IO) {
                                                        checkOrderStatus(bean.data.orderId)
                                                    }
                                                }
                                            }else{
                                                // A pay response without data ends the purchase; the
                                                // server message is shown when a state is present.
                                                buyLoadingDialog?.dismiss()
                                                if (bean != null&&bean.state!=null) {
                                                    ToastUtil.getInstance().toast(bean.state.message)
                                                }
                                            }
                                        }
                                    })
                            }
                        }else{
                            buyLoadingDialog?.dismiss()
                            if (bean != null&&bean.state!=null) {
                                ToastUtil.getInstance().toast(bean.state.message)
                            }
                        }
                    }
                })
        }
    }

    /**
     * Deletes the given rows from the server cart and, on success, from the local list, the
     * selection and the total. Only skuIds are sent, and null rows are skipped. Success means
     * state.code 200000; any other state only shows its message.
     */
    fun removeCartItem(list: List<AvatarShopCartListBean.DataBean.ListBean?>){
        val bean = AvatarRemoveShopCartBean.DataBean()
        val skuIdList = ArrayList<Int>()
        list.map {
            it?.let { item -> skuIdList.add(item.skuId) }
        }
        bean.skuIdList = skuIdList
        val json = Gson().toJson(bean)
        GlobalScope.launch(Dispatchers.IO) {
            OkHttpManager.getInstance().postAsyn(
                "http://portal.example/avg-portal-api/mall/cart/del_batch",
                json,
                object : ResultCallback<AvatarAddShopCartBean?>() {
                    override fun onFailure(info: String?) {
                        GlobalScope.launch(Dispatchers.Main) {
                            ToastUtil.getInstance().toastNoVersion(info)
                        }
                    }

                    override fun onResponse(bean: AvatarAddShopCartBean?) {
                        if (bean != null) {
                            if(bean.state!=null && bean.state.code == 200000){
                                GlobalScope.launch(Dispatchers.Main) {
                                    // Removing the rows locally avoids a reload; rows are matched
                                    // with contains, so by equality.
                                    mAdapter.getData().removeIf {
                                        list.contains(it)
                                    }
                                    mSelectList.removeAll(list)
                                    // Subtracts the removed prices from the shown total, so a
                                    // total of 50 minus rows priced 20 and 10 leaves 20. The label
                                    // must hold an integer for toInt to parse.
                                    val mAllPrice = list.sumOf {
                                        it?.price?:0
                                    }
                                    mTvAllPrice.text = ""+ CommonUtil.fd(mTvAllPrice.text.toString().toInt()-mAllPrice)
                                    mAdapter.notifyDataSetChanged()
                                    if(mSelectList.isNullOrEmpty()){
                                        mTvConfirm.text = "删除"
                                    }else{
                                        mTvConfirm.text = "删除(${mSelectList.size})"
                                    }
                                    // Once the cart is empty, the page returns to buy mode with a
                                    // fresh footer.
                                    if(mAdapter.getData().isNullOrEmpty()){
                                        // Sets the mode first because manageStatusChange reads it.
                                        mManageStatus = 0
                                        manageStatusChange()
                                    }
                                    ToastUtil.getInstance().toastNoVersion(bean.state.message)
                                }
                            } else if (bean.state != null) {
                                ToastUtil.getInstance().toastNoVersion(bean.state.message)
                            }
                        }
                    }
                })
        }
    }

    /**
     * Sends the same batch delete as removeCartItem, for the clear action. On success it removes
     * the rows and subtracts their prices, but leaves mSelectList unchanged.
     */
    fun clearCartItem(list: List<AvatarShopCartListBean.DataBean.ListBean?>){
        val bean = AvatarRemoveShopCartBean.DataBean()
        val skuIdList = ArrayList<Int>()
        list.map {
            it?.let { item -> skuIdList.add(item.skuId) }
        }
        bean.skuIdList = skuIdList
        val json = Gson().toJson(bean)
        GlobalScope.launch(Dispatchers.IO) {
            OkHttpManager.getInstance().postAsyn(
                "http://portal.example/avg-portal-api/mall/cart/del_batch",
                json,
                object : ResultCallback<AvatarAddShopCartBean?>() {
                    override fun onFailure(info: String?) {
                        GlobalScope.launch(Dispatchers.Main) {
                            ToastUtil.getInstance().toastNoVersion(info)
                        }
                    }

                    override fun onResponse(bean: AvatarAddShopCartBean?) {
                        if (bean != null) {
                            if(bean.state!=null && bean.state.code == 200000){
                                GlobalScope.launch(Dispatchers.Main) {
                                    mAdapter.getData().removeIf {
                                        list.contains(it)
                                    }
                                    val mAllPrice = list.sumOf {
                                        it?.price?:0
                                    }
                                    mTvAllPrice.text = ""+ CommonUtil.fd(mTvAllPrice.text.toString().toInt()-mAllPrice)
                                    mAdapter.notifyDataSetChanged()
                                    if(mAdapter.getData().isNullOrEmpty()){
                                        // The clear action keeps the current mode; only the manage
                                        // button is hidden once the cart is empty.
                                        mTvCartManage.visibility = View.GONE
                                    }
                                    ToastUtil.getInstance().toastNoVersion(bean.state.message)
                                }
                            } else if (bean.state != null) {
                                ToastUtil.getInstance().toastNoVersion(bean.state.message)
                            }
                        }
                    }
                })
        }
    }

    /**
     * Polls the order status until a result arrives. The counter is pre-incremented, so from 0,
     * calls 1 to 19 each send a request and the 20th stops with a failure toast, at least 50 ms
     * apart. Status 1 is success, 0 or 2 schedules another poll, and anything else fails; unlike
     * the pay response, 2 here means still pending.
     */
    suspend fun checkOrderStatus(mOrderId: String) {
        if (++checkNum >= 20) {
            // 查询次数达到上限后停止轮询
            checkNum = 0
            GlobalScope.launch(Dispatchers.Main) {
                buyLoadingDialog?.dismiss()
            }
            ToastUtil.getInstance().toastNoVersion("购买失败，请稍后重试")
            return
        }
        OkHttpManager.getInstance().getAsyn(
            "http://portal.example/avg-portal-api/pay/order/" + mOrderId + "/status",
            null, object : ResultCallback<OrderStatusBean>() {
                // A failed request ends polling at once, without a retry.
                override fun onFailure(info: String) {
                    GlobalScope.launch(Dispatchers.Main) {
                        buyLoadingDialog?.dismiss()
                    }
                    ToastUtil.getInstance().toastNoVersion("购买失败，请稍后重试")
                }

                override fun onResponse(bean: OrderStatusBean?) {
                    if (bean != null && bean.data != null) {
                        if (bean.data.status == 1) {
                            // Takes the same success steps as the pay callback.
                            EventBus.getDefault().post(VoteStatusChangeEvent())
                            GlobalScope.launch(Dispatchers.Main) {
                                buyLoadingDialog?.dismiss()
                                mSelectList.clear()
                                manageStatusChange()
                                DialogUtil.showCartBuySuccessDialog(activity)
                            }
                        }else if (bean.data.status == 0 || bean.data.status == 2) {
                            // 订单仍在处理中，稍后再次查询
                            GlobalScope.launch(Dispatchers.IO) {
                                // Each retry runs in a new coroutine after 50 ms, so polls do not
                                // nest inside earlier callbacks.
                                delay(50)
                                checkOrderStatus(mOrderId)
                            }
                        } else {
                            ToastUtil.getInstance().toastNoVersion("购买失败，请稍后重试")
                            GlobalScope.launch(Dispatchers.Main) {
                                buyLoadingDialog?.dismiss()
                            }
                        }
                    }else{
                        GlobalScope.launch(Dispatchers.Main) {
                            buyLoadingDialog?.dismiss()
                        }
                        if (bean != null&&bean.state!=null) {
                            ToastUtil.getInstance().toast(bean.state.message)
                        }
                    }
                }
            })
    }

    /**
     * Fetches one page of the cart, with offset and limit sent as strings. A non-null list is
     * copied and handed to dataArrived on the main thread. A missing list hands over an empty list
     * straight from the callback, and a failed request calls loadDataFail.
     */
    private fun loadOrderList(offset: Long, limit: Long) {
        val map = HashMap<String, String?>()
        // For example, the second page sends offset 15 and limit 15.
        map["offset"] = offset.toString() + ""
        map["limit"] = limit.toString() + ""
        OkHttpManager.getInstance().getAsyn(
            "http://portal.example/avg-portal-api/mall/cart",
            map, object : ResultCallback<AvatarShopCartListBean?>() {
                override fun onFailure(info: String) {
                    loadDataFail()
                }

                override fun onResponse(bean: AvatarShopCartListBean?) {
                    val list: MutableList<AvatarShopCartListBean.DataBean.ListBean> = ArrayList()
                    if (bean?.data?.list != null) {
                        list.addAll(bean.data!!.list!!)
                        GlobalScope.launch(Dispatchers.Main) {
                            dataArrived(list)
                        }
                        return
                    }
                    dataArrived(list)
                }
            })
    }

    /**
     * Loads the watermark info on an IO coroutine. Any non-null data replaces userWaterInfo, while
     * failures and empty responses keep the previous value.
     */
    private fun loadUserWaterMask() {
        GlobalScope.launch(Dispatchers.IO) {
            var map = HashMap<String, String?>()
            OkHttpManager.getInstance().getAsyn(
                "http://portal.example/avg-portal-api/mall/user/watermark/info",
                map, object : ResultCallback<AvatarMallUserWaterMaskBean?>() {
                    override fun onFailure(info: String?) {
                    }

                    override fun onResponse(bean: AvatarMallUserWaterMaskBean?) {
                        if (bean != null && bean.data != null) {
                            userWaterInfo = bean.data
                        }
                    }

                })
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: WaterInfoModifiefEvent?) {
        // Fetches again after the watermark info is edited, so the buy check sees the new value.
        loadUserWaterMask()
    }

    /**
     * Listener form of the delete confirmation: ok deletes the current selection, and cancel does
     * nothing.
     */
    inner class DeleteCartListener : ShopCartDeleteConfirmDialog.Listener {
        override fun ok() {
            removeCartItem(mSelectList)
        }

        override fun cancel() {
        }


    }

    /**
     * Listener form of the clear confirmation: ok adds every non-buyable row to mSelectList and
     * clears those rows, or reports success at once when there are none.
     */
    inner class ClearCartListener : ShopCartClearConfirmDialog.Listener {

        override fun ok() {
            // The cast lets null entries reach the loop.
            val data = mAdapter.getData() as List<AvatarShopCartListBean.DataBean.ListBean?>
            // every entry whose status is not 1 (null entries included) is selected for clearing
            for (listBean in data) {
                if (listBean != null && listBean.status == 1) {
                    continue
                }
                mSelectList.add(listBean)
            }

            // With nothing to clear, the success toast is still shown.
            if (mSelectList.isEmpty()) {
                ToastUtil.getInstance().toast("清理成功")
            } else {
                clearCartItem(mSelectList)
            }
        }

        override fun cancel() {

        }
    }

    /**
     * Standalone callback holding the fragment; unlike loadUserWaterMask, it stores data only when
     * state.code is 200000.
     */
    class UserWaterMaskCallback(var fragment: AvatarShopCartFragment) : ResultCallback<AvatarMallUserWaterMaskBean>() {

        override fun onResponse(bean: AvatarMallUserWaterMaskBean?) {
            if (bean != null && bean!!.state != null && bean!!.state.code == 200000) {
                fragment.userWaterInfo = bean!!.data
            }

        }

        override fun onFailure(info: String) {

        }
    }

}
