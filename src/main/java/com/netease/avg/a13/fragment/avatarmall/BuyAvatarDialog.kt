/*
 * Shows a bottom-anchored picker for the SKUs of one avatar-mall SPU, with a watermark row when
 * goodsType is 1, and drives direct buying, adding to cart and a limited-time countdown. Selection
 * lives in mCurrentSkuBean and mCurrentWater, together with the dialogSelected and selected flags
 * on the shared bean lists. An item click clears every flag, sets one, rebinds the adapter and
 * calls selectAvatar, which refreshes the header and the buy buttons. A purchase goes from
 * clickBuyBtn to createSkuOrder to checkOrderStatus, which polls and counts its calls in checkNum.
 * onCreate registers with EventBus and starts the countdown job, and dismiss cancels and
 * unregisters both.
 */
package com.netease.avg.a13.fragment.avatarmall

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager
import com.google.gson.Gson
import com.netease.avg.a13.bean.AvatarCreateSkuOrderBean
import com.netease.avg.a13.bean.AvatarMallUserWaterMaskBean
import com.netease.avg.a13.bean.AvatarOrderResultBean
import com.netease.avg.a13.net.OkHttpManager
import com.netease.avg.a13.net.ResultCallback
import com.netease.avg.a13.util.CommonUtil
import com.netease.avg.a13.util.ToastUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import avg.dialog.LoadingDialog2
import cc.shinichi.library.bean.ImageInfo
import com.netease.avg.a13.AppConfig
import com.netease.avg.a13.R
import com.netease.avg.a13.base.BasePageRecyclerViewAdapter
import com.netease.avg.a13.base.BaseRecyclerViewHolder
import com.netease.avg.a13.bean.AvatarAddShopCartBean
import com.netease.avg.a13.bean.AvatarMallSpuBean
import com.netease.avg.a13.bean.OrderStatusBean
import com.netease.avg.a13.common.view.RoundImageView
import com.netease.avg.a13.event.BuyAvatarSuccessEvent
import com.netease.avg.a13.event.CartBuySuccessEvent
import com.netease.avg.a13.event.VoteStatusChangeEvent
import com.netease.avg.a13.event.WaterInfoModifiefEvent
import com.netease.avg.a13.fragment.home.HorizontalRecyclerView
import com.netease.avg.a13.fragment.usercenter.RechargeFragment
import com.netease.avg.a13.manager.A13FragmentManager
import com.netease.avg.a13.manager.ImageLoadManager
import com.netease.avg.a13.util.format
import com.netease.avg.sdk.bean.PageParamBean
import kotlinx.coroutines.Job
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class BuyAvatarDialog : Dialog {

    /**
     * Index of the highlighted SKU in skuList. It is set by item and enlarge clicks, and reset to
     * 0 when no SKU is passed in.
     */
    var mSelectPos = 0
    var mGridLayoutManager: GridLayoutManager? = null
    var mLinearLayoutManager: LinearLayoutManager? = null
    var mAvatardapter: ChooseAvatarAdapter? = null
    var mWatermaskdapter: ChooseWatermaskAdapter? = null
    internal val mContext: Activity
    val mPageParamBean: PageParamBean
    /**
     * The selected watermark. It is set only for goodsType 1 with a non-empty watermarkList and
     * stays null otherwise. In that case both comparisons in clickBuyBtn's watermark check are
     * false, so buying goes straight to the order.
     */
    internal var mCurrentWater: AvatarMallSpuBean.DataBean.WaterMark? = null
    var mCurrentSkuBean: AvatarMallSpuBean.DataBean.SkuBean? = null
    /**
     * Seconds left in the limited-time sale, taken from leftTime. tiktok lowers it by 15 on each
     * pass.
     */
    private var titokLeftTime: Long = 0
    internal val useFirst: Boolean
    /**
     * Number of checkOrderStatus calls for the current order. createSkuOrder resets it to 0 before
     * polling starts.
     */
    var checkNum: Int = 0
    /**
     * Stays null until LoadUserWaterMaskCallback gets code 200000. While it is null, a buy click
     * opens WatermaskInfoDialog instead of ordering.
     */
    private var userWaterInfo: AvatarMallUserWaterMaskBean.DataBean? = null
    /**
     * Created on the first order attempt and reused afterwards. Every order outcome closes it.
     */
    internal var buyLoadingDialog: LoadingDialog2? = null
    private lateinit var mTvPrice: TextView
    private lateinit var mTvArtistName: TextView
    private lateinit var mLlArtist: LinearLayout
    private lateinit var mAvatarIcon: RoundImageView
    private lateinit var mBuyTimeDay: TextView
    private lateinit var mBuyTimeHour: TextView
    private lateinit var mBuyTimeMin: TextView
    private lateinit var mBtnBuyAvatar: TextView
    private lateinit var mBtnBuyAvatarCart: TextView
    /**
     * It is nullable, but onCreate dereferences skuList size and leftTime with !!, so the dialog
     * needs a bean whose data carries both.
     */
    val mSpuBean: AvatarMallSpuBean?
    var job: Job? = null

    /**
     * An Activity is required because onCreate reads its windowManager and assets. If
     * mCurrentSkuBean is null, onCreate selects the first SKU. useFirst chooses between the single
     * buy button and the cart buttons.
     */
    constructor(mContext: Activity, mSpuBean: AvatarMallSpuBean?, mCurrentSkuBean: AvatarMallSpuBean.DataBean.SkuBean?, mSelectPos: Int, useFirst: Boolean, mPageParamBean: PageParamBean) : super(mContext) {
        this.useFirst = useFirst
        this.mContext = mContext
        this.mSpuBean = mSpuBean
        this.mCurrentSkuBean = mCurrentSkuBean
        this.mSelectPos = mSelectPos
        this.mPageParamBean = mPageParamBean
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This registration pairs with the unregister in dismiss and feeds the three
        // onEventMainThread subscribers.
        EventBus.getDefault().register(this)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.buy_avatar_dialog_layout)
        val btnAddCart = findViewById<TextView>(R.id.btn_add_cart)
        mBtnBuyAvatarCart = findViewById<TextView>(R.id.btn_buy_avatar_cart)
        mBtnBuyAvatar = findViewById<TextView>(R.id.btn_buy_avatar)
        val mAvatarRecyclerView = findViewById<RecyclerView>(R.id.choose_avatar_recycler)
        val mWatermaskRecyclerView = findViewById<HorizontalRecyclerView>(R.id.watermask_choose_recycler)
        val watermaskChooseLayout = findViewById<LinearLayout>(R.id.watermask_choose_layout)
        val horizontal_line = findViewById<View>(R.id.horizontal_line)
        val avatarTimLimit = findViewById<TextView>(R.id.avatar_time_limit)
        val buyTimeClock = findViewById<LinearLayout>(R.id.buy_time_clock)
        val tvBuyTimeTip = findViewById<TextView>(R.id.tv_buy_time_tip)
        val titleChooseWatermask = findViewById<TextView>(R.id.title_choose_watermask)
        val titleChooseGood = findViewById<TextView>(R.id.title_choose_good)
        mTvPrice = findViewById(R.id.tv_price)
        val llTips = findViewById<LinearLayout>(R.id.ll_tips)
        mBuyTimeDay = findViewById(R.id.buy_time_day)
        mBuyTimeHour = findViewById(R.id.buy_time_hour)
        mBuyTimeMin = findViewById(R.id.buy_time_min)
        mTvArtistName = findViewById(R.id.tv_artist_name)
        mAvatarIcon = findViewById(R.id.avatar_icon)
        mLlArtist = findViewById(R.id.ll_artist)
        // The display height is used only for the near-full-screen height cases below.
        val display = mContext.windowManager.defaultDisplay
        window?.setGravity(Gravity.BOTTOM)
        window?.decorView?.setPadding(0, 0, 0, 0)
        window?.setBackgroundDrawableResource(android.R.color.transparent)
        val lp = window?.attributes
        lp?.width = ViewGroup.LayoutParams.MATCH_PARENT
        lp?.height = ViewGroup.LayoutParams.WRAP_CONTENT
        // With no SKU given, the first one becomes current and gets dialogSelected so the grid
        // highlights it. This needs a non-empty skuList.
        if (mCurrentSkuBean == null) {
            mSelectPos = 0
            mCurrentSkuBean = mSpuBean?.data?.skuList?.get(0)
            mCurrentSkuBean?.dialogSelected = true
        }
        // Both visible buy buttons call clickBuyBtn. Only the non-useFirst layout also offers
        // add-to-cart.
        if (useFirst) {
            btnAddCart.visibility = View.GONE
            mBtnBuyAvatarCart.visibility = View.GONE
            mBtnBuyAvatar.visibility = View.VISIBLE
        } else {
            btnAddCart.visibility = View.VISIBLE
            mBtnBuyAvatarCart.visibility = View.VISIBLE
            mBtnBuyAvatar.visibility = View.GONE
        }
        // 根据商品类型和数量调整弹窗高度
        if (mSpuBean?.data?.goodsType == 1) {
            // For goodsType 1, more than 4 SKUs gives display height minus the status bar minus
            // 15sp. Otherwise the height is 515sp.
            if (mSpuBean?.data?.skuList?.size!! > 4) {
                lp?.height = display.height - CommonUtil.getStatusBarHeight(mContext) - com.netease.avg.a13.util.CommonUtil.sp2px(mContext, 15f)
            } else {
                lp?.height = com.netease.avg.a13.util.CommonUtil.sp2px(mContext, 515f)
            }
        } else {
            // The grid has 4 columns and cannot scroll, so the height steps per row of four. For
            // example, 3 SKUs give 330sp, 6 give 472sp, 10 give 552sp, and 13 give near full
            // screen.
            if (mSpuBean?.data?.skuList?.size!! > 12) {
                lp?.height = display.height - CommonUtil.getStatusBarHeight(mContext) - com.netease.avg.a13.util.CommonUtil.sp2px(mContext, 15f)
            } else if (mSpuBean?.data?.skuList?.size!! > 8) {
                lp?.height = com.netease.avg.a13.util.CommonUtil.sp2px(mContext, 552f)
            } else if (mSpuBean?.data?.skuList?.size!! > 4) {
                lp?.height = com.netease.avg.a13.util.CommonUtil.sp2px(mContext, 472f)
            } else {
                lp?.height = com.netease.avg.a13.util.CommonUtil.sp2px(mContext, 330f)
            }
        }
        // Width and height changes take effect only once the attributes are assigned back to the
        // window.
        window?.attributes = lp

        // A 4-column grid with vertical scrolling disabled, so every row must fit inside the
        // height chosen above.
        mGridLayoutManager = OnCreateLayoutManager(context)
        mGridLayoutManager?.orientation = LinearLayoutManager.VERTICAL
        mAvatarRecyclerView.layoutManager = mGridLayoutManager
        mAvatardapter = ChooseAvatarAdapter(context)
        mAvatarRecyclerView.adapter = mAvatardapter
        mAvatardapter?.apply {
            // toList gives the adapter its own list, but the SkuBean objects are shared. Flag
            // changes made through mSpuBean therefore show up on rebind.
            addData(mSpuBean?.data?.skuList?.toList())
            notifyDataSetChanged()
        }
        // The watermark row appears only for goodsType 1 with at least one watermark. In every
        // other case it is hidden along with its divider.
        if (mSpuBean?.data?.goodsType == 1) {
            if (mSpuBean?.data?.watermarkList != null && mSpuBean?.data!!.watermarkList!!.isNotEmpty()) {
                mLinearLayoutManager = LinearLayoutManager(context)
                mLinearLayoutManager?.orientation = LinearLayoutManager.HORIZONTAL
                mWatermaskdapter = ChooseWatermaskAdapter(context)
                mWatermaskRecyclerView.layoutManager = mLinearLayoutManager
                mWatermaskRecyclerView.adapter = mWatermaskdapter
                // Stale selected flags are cleared, then the first watermark becomes the default
                // choice.
                mSpuBean?.data?.watermarkList?.forEach {
                    it.selected = false
                }
                mCurrentWater = mSpuBean?.data?.watermarkList?.get(0)
                mCurrentWater?.selected = true
                mWatermaskdapter?.apply {
                    addData(mSpuBean?.data?.watermarkList?.toList())
                    notifyDataSetChanged()
                }
            } else {
                watermaskChooseLayout.visibility = View.GONE
                horizontal_line.setVisibility(View.GONE)
            }
        } else {
            watermaskChooseLayout.setVisibility(View.GONE)
            horizontal_line.setVisibility(View.GONE)
        }
        // leftTime must be non-null. The countdown runs on the main dispatcher because tiktok
        // writes TextViews, and job is kept so dismiss can cancel it.
        titokLeftTime = mSpuBean?.data?.leftTime!!
        if (titokLeftTime > 0) {
            avatarTimLimit.setVisibility(View.VISIBLE)
            buyTimeClock.setVisibility(View.VISIBLE)
            tvBuyTimeTip.setVisibility(View.VISIBLE)
            job = GlobalScope.launch(Dispatchers.Main) {
                tiktok()
            }
        } else {
            avatarTimLimit.setVisibility(View.GONE)
            buyTimeClock.setVisibility(View.GONE)
            tvBuyTimeTip.setVisibility(View.GONE)
        }
        com.netease.avg.a13.util.CommonUtil.boldText(titleChooseWatermask)
        com.netease.avg.a13.util.CommonUtil.boldText(titleChooseGood)
        // Fills the price, preview, artist row and buttons for the starting SKU.
        selectAvatar()
        mBtnBuyAvatar.setOnClickListener { clickBuyBtn() }
        mBtnBuyAvatarCart.setOnClickListener { clickBuyBtn() }
        btnAddCart.setOnClickListener {
            mCurrentSkuBean?.let { addToShopCart(it.id) }
        }
        // Fetches the user's watermark info in the background. A buy click before it arrives takes
        // the WatermaskInfoDialog path.
        loadUserWaterMask()

        // The price text uses a font loaded from the app's assets.
        val typeface = Typeface.createFromAsset(mContext.getAssets(), "MiSans-Regular-base.ttf") //根据路径得到Typeface
        mTvPrice.setTypeface(typeface)
        llTips.setOnClickListener {
            AvatarTipsDialog(mContext).show()
        }

    }

    /**
     * Wraps the single SKU id in skuIdList, serializes the bean with Gson and hands the JSON to
     * addToShopCartRequest on the IO dispatcher.
     */
    private fun addToShopCart(skuId: Int) {
        val bean = AvatarAddShopCartBean.DataBean()
        val skuList = ArrayList<Int>()
        skuList.add(skuId)
        bean.skuIdList = skuList
        val parmas = Gson().toJson(bean)
        GlobalScope.launch(Dispatchers.IO) {
            addToShopCartRequest(parmas)
        }
    }

    /**
     * The checks run in this order: already purchased does nothing; price above coin balance opens
     * recharge; missing watermark info opens the info dialog; a selected watermark that is neither
     * purchased nor default opens a confirm dialog; anything else places the order. For example,
     * price 30 against coin 20 goes to recharge. The balance check is skipped when
     * AppConfig.sUserBean is null.
     */
    private fun clickBuyBtn() {
        if (mCurrentSkuBean?.isPurchased == 1) {
            return
        }
        // price must be non-null here because of the !! operator.
        if (AppConfig.sUserBean != null && mCurrentSkuBean?.price!! > AppConfig.sUserBean.coin) {
            // 跳转充值页面
            val fragment = RechargeFragment()
            fragment.setFromPageParamInfo(mPageParamBean)
            A13FragmentManager.getInstance()
                    .startRechargeActivity(mContext, fragment)
            return
        }
        if (userWaterInfo == null) {
            //跳转 设置水印页面
            var watermaskInfoDialog = WatermaskInfoDialog(mContext)
            watermaskInfoDialog.show()
        } else {
            if (mCurrentWater?.isPurchased == 0 && mCurrentWater?.isDefault == 0) {
                // Needs a non-null spuId and id on the selected watermark.
                var aiWatermaskConfirmDialog = AiBuyWatermaskConfirmDialog(mContext, mCurrentWater?.name, mCurrentWater?.spuId!!, mCurrentWater?.id!!)
                aiWatermaskConfirmDialog.show()
                return
            }
            if (buyLoadingDialog == null) {
                buyLoadingDialog = LoadingDialog2(mContext)
            }
            // The loading dialog stays up until createSkuOrder's callback handles the outcome.
            buyLoadingDialog?.show()
            buyLoadingDialog?.setMessage("购买中...")
            createSkuOrder(mCurrentSkuBean?.id!!)
        }
    }

    /**
     * Refreshes the header from mCurrentSkuBean. The artist row is hidden when tagName is null or
     * empty.
     */
    internal fun selectAvatar() {
        ImageLoadManager.getInstance().loadBoxCover(2, mContext, mCurrentSkuBean?.previewUrl, mAvatarIcon)
        mTvPrice.text = mCurrentSkuBean?.price.toString()
        if (TextUtils.isEmpty(mCurrentSkuBean?.tagName)) {
            mLlArtist.visibility = View.GONE
        } else {
            mLlArtist.visibility = View.VISIBLE
            mTvArtistName.text = mCurrentSkuBean?.tagName
        }
        updateBuyBtn()
    }

    /**
     * Mirrors the first two checks of clickBuyBtn so the label matches what a click will do. Both
     * buttons are updated whether or not they are visible.
     */
    internal fun updateBuyBtn() {
        if (mCurrentSkuBean?.isPurchased == 1) {
            mBtnBuyAvatar.background = ContextCompat.getDrawable(context, R.drawable.bg_cc_color_radius_20)
            mBtnBuyAvatar.text = "该商品已购买"
            mBtnBuyAvatarCart.background = ContextCompat.getDrawable(context, R.drawable.bg_cc_color_radius_20)
            mBtnBuyAvatarCart.text = "该商品已购买"
            return
        }
        if (AppConfig.sUserBean != null && mCurrentSkuBean?.price!! > AppConfig.sUserBean.coin) {
            mBtnBuyAvatar.background = ContextCompat.getDrawable(context, R.drawable.bg_theme_color_radius_20)
            mBtnBuyAvatar.text = "余额不足，去充值"
            mBtnBuyAvatarCart.background = ContextCompat.getDrawable(context, R.drawable.bg_theme_color_radius_20)
            mBtnBuyAvatarCart.text = "余额不足，去充值"
        } else {
            mBtnBuyAvatar.background = ContextCompat.getDrawable(context, R.drawable.bg_theme_color_radius_20)
            mBtnBuyAvatar.text = "立即购买"
            mBtnBuyAvatarCart.background = ContextCompat.getDrawable(context, R.drawable.bg_theme_color_radius_20)
            mBtnBuyAvatarCart.text = "立即购买"
        }
    }

    /**
     * A single page of SKUs with no header, no footer and no loading of more items.
     */
    inner class ChooseAvatarAdapter(context: Context?) : BasePageRecyclerViewAdapter<AvatarMallSpuBean.DataBean.SkuBean>(context) {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseRecyclerViewHolder {
            val v: View = mInflater!!.inflate(R.layout.choose_avatar_mall_detail_item, parent, false)
            return ChooseAvatarItemViewHolder(v)
        }

        override fun onBindViewHolder(holder: BaseRecyclerViewHolder, position: Int) {
            // Positions beyond the data are skipped, leaving that holder unbound.
            if (this.mAdapterData != null && mAdapterData!!.size > position) {
                val skuBean: AvatarMallSpuBean.DataBean.SkuBean = mAdapterData!!.get(position)
                (holder as ChooseAvatarItemViewHolder).bindView(skuBean, position)
            }
        }

        override fun hasHeader(): Boolean {
            return false
        }

        override fun hasFooter(): Boolean {
            return false
        }

        override fun loadMore() {}
        override fun hasMore(): Boolean {
            return false
        }
    }


    inner class ChooseAvatarItemViewHolder(view: View) : BaseRecyclerViewHolder(view) {

        fun bindView(skuBean: AvatarMallSpuBean.DataBean.SkuBean?, position: Int) {
            // Returns without binding when the bean or the holder's view is missing.
            if (skuBean == null || mView == null) {
                return
            }
            var selectView = itemView.findViewById<View>(R.id.avatar_image_select)
            var avatarNameTv = itemView.findViewById<TextView>(R.id.avatar_name)
            // The selected cell shows the frame and pink text. The marquee scrolls only while the
            // TextView is selected, hence isSelected = true. Unselected cells end with an
            // ellipsis.
            if (skuBean.dialogSelected) {
                selectView.visibility = View.VISIBLE
                avatarNameTv.setTextColor(Color.parseColor("#FF7CC0"))
                avatarNameTv.ellipsize = TextUtils.TruncateAt.MARQUEE
                avatarNameTv.isSingleLine = true
                avatarNameTv.isSelected = true
                avatarNameTv.isFocusable = true
                avatarNameTv.isFocusableInTouchMode = true
            } else {
                selectView.visibility = View.GONE
                avatarNameTv.setTextColor(Color.parseColor("#333333"))
                avatarNameTv.ellipsize = TextUtils.TruncateAt.END
                avatarNameTv.isSingleLine = true
            }
            val avatarImageView = itemView.findViewById<ImageView>(R.id.avatar_image)
            if (context != null) {
                // Loads the preview through the dialog's Activity, not the adapter's context.
                ImageLoadManager.getInstance().loadBoxCover(2, mContext, skuBean.previewUrl, avatarImageView)
            }
            avatarNameTv.text = skuBean.name
            val tvBuyDone = itemView.findViewById<TextView>(R.id.tv_buy_done)
            // Shows the purchased badge only when isPurchased is 1.
            if (skuBean.isPurchased == 1) {
                tvBuyDone.visibility = View.VISIBLE
            } else {
                tvBuyDone.visibility = View.GONE
            }

            // Builds preview entries for every SKU, not just this one. A goodsType 1 SKU with a
            // single goods gets a composite thumbnail URL that pairs its goodsId with the current
            // watermark id. Multiple goods, or any other type, use previewUrl. goodsList must be
            // non-null for goodsType 1.
            val mFlEnlarge = itemView.findViewById<FrameLayout>(R.id.fl_enlarge)
            mFlEnlarge.setOnClickListener {
                var list = ArrayList<ImageInfo>()
                mSpuBean?.data?.skuList?.forEach {
                    var imagUrl: String? = null
                    if (it.goodsType == 1) {
                        if (it.goodsList!!.size > 1) {
                            imagUrl = it.previewUrl
                        } else {
                            var map = HashMap<String, String>()
                            map["avatarGoodsId"] = it.goodsId.toString()
                            map["watermarkGoodsId"] = mCurrentWater?.id.toString()
                            map["isThumbnail"] = "1"
                            map["useDefaultInfo"] = 1.toString()
                            imagUrl = com.netease.avg.a13.util.CommonUtil.getMallComposePic("http://portal.example/avg-portal-api/mall/watermark/composite/avatar", map)
                        }
                    } else {
                        imagUrl = it.previewUrl
                    }
                    var imageInfo = ImageInfo()
                    imageInfo.imageName = it.name
                    imageInfo.originUrl = imagUrl
                    imageInfo.thumbnailUrl = imagUrl
                    list.add(imageInfo)
                }
                // Opens the viewer at this cell's position, then selects the tapped SKU exactly as
                // a plain item click does.
                A13FragmentManager.getInstance().showMallBigPic(mContext, list, position, AvatarItemPageChangeListener(this@BuyAvatarDialog))
                mSpuBean?.data?.skuList?.forEach {
                    it.dialogSelected = false
                }
                mCurrentSkuBean = skuBean
                mSelectPos = position
                skuBean.dialogSelected = true
                mAvatardapter?.notifyDataSetChanged()
                selectAvatar()
            }

            // Keeps exactly one SKU flagged: all flags are cleared, this one is set, the grid
            // rebinds and the header refreshes.
            itemView.setOnClickListener {
                mSpuBean?.data?.skuList?.forEach {
                    it.dialogSelected = false
                }
                mCurrentSkuBean = skuBean
                mSelectPos = position
                skuBean.dialogSelected = true
                mAvatardapter?.notifyDataSetChanged()
                selectAvatar()
            }
        }
    }

    /**
     * Same single-page setup as ChooseAvatarAdapter, but for watermarks.
     */
    inner class ChooseWatermaskAdapter(context: Context?) : BasePageRecyclerViewAdapter<AvatarMallSpuBean.DataBean.WaterMark>(context) {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseRecyclerViewHolder {
            val v = mInflater!!.inflate(R.layout.choose_watermask_mall_detail_item, parent, false)
            return ChooseWatermaskItemViewHolder(v)
        }

        override fun onBindViewHolder(holder: BaseRecyclerViewHolder, position: Int) {
            // Positions beyond the data are skipped, leaving that holder unbound.
            if (mAdapterData != null && mAdapterData!!.size > position) {
                val watermask: AvatarMallSpuBean.DataBean.WaterMark = mAdapterData!!.get(position)
                (holder as ChooseWatermaskItemViewHolder).bindView(watermask, position)
            }
        }

        override fun hasHeader(): Boolean {
            return false
        }

        override fun hasFooter(): Boolean {
            return false
        }

        override fun loadMore() {}
        override fun hasMore(): Boolean {
            return false
        }
    }


    inner class ChooseWatermaskItemViewHolder(view: View?) : BaseRecyclerViewHolder(view) {
        fun bindView(watermask: AvatarMallSpuBean.DataBean.WaterMark?, position: Int) {
            if (watermask == null || mView == null) {
                return
            }
            var selectView = itemView.findViewById<View>(R.id.avatar_image_select)
            var avatarNameTv = itemView.findViewById<TextView>(R.id.water_name)
            var ivOfficial = itemView.findViewById<ImageView>(R.id.iv_official)
            // Uses the same highlight and marquee styling as the SKU cells.
            if (watermask.selected) {
                selectView.visibility = View.VISIBLE
                avatarNameTv.setTextColor(Color.parseColor("#FF7CC0"))
                avatarNameTv.ellipsize = TextUtils.TruncateAt.MARQUEE
                avatarNameTv.isSingleLine = true
                avatarNameTv.isSelected = true
                avatarNameTv.isFocusable = true
                avatarNameTv.isFocusableInTouchMode = true
            } else {
                selectView.visibility = View.GONE
                avatarNameTv.setTextColor(Color.parseColor("#333333"))
                avatarNameTv.ellipsize = TextUtils.TruncateAt.END
                avatarNameTv.isSingleLine = true
            }
            // The official mark shows when the watermark belongs to an SPU (spuId above 0) and is
            // not purchased. spuId must be non-null.
            if (watermask.spuId!! > 0 && watermask.isPurchased == 0) {
                ivOfficial.setVisibility(View.VISIBLE)
            } else {
                ivOfficial.setVisibility(View.GONE)
            }
            val avatarImageView = itemView.findViewById<ImageView>(R.id.avatar_image)
            if (context != null) {
                ImageLoadManager.getInstance().loadBoxCover(2, mContext, watermask.previewUrl, avatarImageView)
            }
            avatarNameTv.text = watermask.name

            val mFlEnlarge = itemView.findViewById<FrameLayout>(R.id.fl_enlarge)
            // Each preview pairs the current SKU's goodsId with that watermark's id in a composite
            // URL. If the SKU has several goods, its previewUrl is used instead, and a null
            // goodsList gives an empty URL. The loop also clears every selected flag so the tapped
            // watermark can be marked.
            mFlEnlarge.setOnClickListener {
                var list = ArrayList<ImageInfo>()
                mSpuBean?.data?.watermarkList?.forEach {
                    var map = HashMap<String, String>()
                    map["avatarGoodsId"] = mCurrentSkuBean?.goodsId.toString()
                    map["watermarkGoodsId"] = it.id.toString()
                    map["isThumbnail"] = "1"
                    map["useDefaultInfo"] = 1.toString()
                    var mImagUrl: String? = if (mCurrentSkuBean?.goodsList != null) {
                        if (mCurrentSkuBean?.goodsList!!.size > 1) {
                            mCurrentSkuBean?.previewUrl
                        } else {
                            com.netease.avg.a13.util.CommonUtil.getMallComposePic("http://portal.example/avg-portal-api/mall/watermark/composite/avatar", map)
                        }
                    } else {
                        ""
                    }
                    var imageInfo = ImageInfo()
                    imageInfo.imageName = it.name
                    imageInfo.originUrl = mImagUrl
                    imageInfo.thumbnailUrl = mImagUrl
                    list.add(imageInfo)
                    it.selected = false
                }
                mCurrentWater = watermask
                mCurrentWater?.selected = true
                mWatermaskdapter?.notifyDataSetChanged()
                // The viewer opens at this cell's position, and the tapped watermark is selected
                // again afterwards.
                A13FragmentManager.getInstance().showMallBigPic(mContext, list, position, WatermaskItemPageChangeListener(this@BuyAvatarDialog))
                mSpuBean?.data?.watermarkList?.forEach {
                    it.selected = false
                }
                mCurrentWater = watermask
                mCurrentWater?.selected = true
                mWatermaskdapter?.notifyDataSetChanged()
            }
            // Selecting a watermark only rebinds its row. The price and buttons come from the SKU,
            // so selectAvatar is not called.
            itemView.setOnClickListener {
                mSpuBean?.data?.watermarkList?.forEach {
                    it.selected = false
                }
                mCurrentWater = watermask
                mCurrentWater?.selected = true
                mWatermaskdapter?.notifyDataSetChanged()
            }
        }
    }

    override fun show() {
        super.show()
    }

    var mInflater: LayoutInflater? = null


    /**
     * Cancelling job stops the countdown's pending delay, and unregistering ends the event
     * subscriptions. tiktok also reaches this path when time runs out.
     */
    override fun dismiss() {
        super.dismiss()
        job?.cancel()
        EventBus.getDefault().unregister(this)
    }

    /**
     * checkNum counts calls for one order, so with the reset in createSkuOrder the 20th call stops
     * with a toast and at most 19 status requests go out. Status 1 posts VoteStatusChangeEvent and
     * runs OrderSuccessNotice on Main. Status 0 or 2 runs OrderRetryCheck on IO with the same
     * order id. Any other status, a null response or null data shows failure handling instead.
     */
    suspend fun checkOrderStatus(mOrderId: String) {
        checkNum++
        if (checkNum >= 20) {
            ToastUtil.getInstance().toastNoVersion("购买失败，请稍后重试")
            return
        }
        val target = "http://portal.example/avg-portal-api/pay/order/$mOrderId/status"
        OkHttpManager.getInstance().getAsyn(target, null, object : ResultCallback<OrderStatusBean?>() {
            override fun onFailure(info: String) {
                GlobalScope.launch (Dispatchers.Main){
                    OrderFailureNotice(this@BuyAvatarDialog).invoke()
                }
                ToastUtil.getInstance().toastNoVersion("购买失败，请稍后重试")
            }

            override fun onResponse(response: OrderStatusBean?) {
                val data = response?.data
                if (response == null || data == null) {
                    GlobalScope.launch (Dispatchers.Main){
                        OrderResponseFailureNotice(this@BuyAvatarDialog).invoke()
                    }
                    // When the server returns a state, its message is toasted as well.
                    if (response != null && response.state != null) {
                        ToastUtil.getInstance().toast(response.state!!.message)
                    }
                    return
                }
                if (data.status == 1) {
                    EventBus.getDefault().post(VoteStatusChangeEvent())
                    GlobalScope.launch (Dispatchers.Main){
                        OrderSuccessNotice(this@BuyAvatarDialog).invoke()
                    }
                } else if (data.status == 0 || data.status == 2) {
                    GlobalScope.launch (Dispatchers.IO){
                        OrderRetryCheck(this@BuyAvatarDialog, mOrderId).invoke()
                    }
                } else {
                    ToastUtil.getInstance().toastNoVersion("购买失败，请稍后重试")
                    GlobalScope.launch (Dispatchers.Main){
                        OrderStatusFailureNotice(this@BuyAvatarDialog).invoke()
                    }
                }
            }

        })
    }




    /**
     * Posts a JSON body holding only skuId. Code 200000 resets checkNum and polls with payOrderId.
     * Code 523004 and any other code each take their own branch. A network failure shows
     * AvatarPayFailDialog. Every branch closes the loading dialog except the polling one.
     */
    private fun createSkuOrder(skuId: Int) {
        GlobalScope.launch(Dispatchers.IO) {
            val bean = AvatarCreateSkuOrderBean()
            bean.skuId = skuId
            val s: String = Gson().toJson(bean)
            OkHttpManager.getInstance()
                .postAsyn("http://portal.example/avg-portal-api/mall/order/create", s,
                    object : ResultCallback<AvatarOrderResultBean?>() {
                        override fun onResponse(response: AvatarOrderResultBean?) {
                            if (response != null && response.state != null && response.state.code == 200000) {
                                GlobalScope.launch(Dispatchers.IO) {
                                    checkNum = 0
                                    val payOrderId = response.data?.payOrderId
                                    // A null payOrderId turns into the text null through toString.
                                    checkOrderStatus(payOrderId.toString())
                                }
                            } else if (response != null && response.state != null && response.state.code == 523004) {
                                GlobalScope.launch(Dispatchers.Main) {
                                    // If the dialog has already closed, no UI is touched.
                                    if (!isShowing) {
                                        return@launch
                                    }
                                    buyLoadingDialog?.dismiss()
                                    // Reloads the user info, waits 500 ms, then recomputes the
                                    // button label against AppConfig.sUserBean.
                                    CommonUtil.loadUserInfo()
                                    delay(500)
                                    updateBuyBtn()
                                }
                            } else {
                                GlobalScope.launch(Dispatchers.Main) {
                                    buyLoadingDialog?.dismiss()
                                    // Shows the server's message, if there is one.
                                    ToastUtil.getInstance().toast(response?.state?.message)
                                }
                            }
                        }

                        override fun onFailure(info: String) {
                            GlobalScope.launch(Dispatchers.Main) {
                                val avatarPayFailDialog = AvatarPayFailDialog(mContext)
                                avatarPayFailDialog.show()
                                buyLoadingDialog?.dismiss()
                            }
                        }
                    })
        }
    }

    // 倒计时：刷新剩余天、时、分，每15秒递归一次，结束时关闭弹窗
    suspend fun tiktok() {
        if (titokLeftTime <= 0) {
            dismiss()
            return
        }
        // For example, 90061 seconds gives day 1 (90061 / 86400), hour 1 (3661 / 3600) and minute
        // 1 (61 / 60). Seconds are not shown.
        val day = titokLeftTime / 60 / 60 / 24
        val hour = (titokLeftTime - day * 24 * 60 * 60) / 60 / 60
        val min = (titokLeftTime - day * 24 * 60 * 60 - hour * 60 * 60) / 60
        mBuyTimeDay.text = format(day)
        mBuyTimeHour.text = format(hour)
        mBuyTimeMin.text = format(min)
        // Under 15 seconds it waits only the remainder. For example, 10 waits 10 seconds and
        // becomes -5, so the next pass dismisses.
        if (titokLeftTime < 15) {
            delay(titokLeftTime * 1000)
            titokLeftTime -= 15
        } else {
            delay((15 * 1000).toLong())
            titokLeftTime -= 15
        }
        // Each pass calls itself again after its delay, so one coroutine, held in job, drives the
        // whole countdown.
        tiktok()
    }

    /**
     * Marks the watermark whose id equals the event SKU's goodsId, and the SKU whose id matches,
     * as purchased. Both grids then rebind to show the badges.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: BuyAvatarSuccessEvent?) {
        val skuBeanRemote: AvatarMallSpuBean.DataBean.SkuBean? = event?.skuBean
        mSpuBean?.data?.watermarkList?.firstOrNull {
            it.id == skuBeanRemote?.goodsId
        }?.let {
            it.isPurchased = 1
        }
        mSpuBean?.data?.skuList?.firstOrNull {
            it.id == skuBeanRemote?.id
        }?.let {
            it.isPurchased = 1
        }
        mWatermaskdapter?.notifyDataSetChanged()
        mAvatardapter?.notifyDataSetChanged()
    }

    /**
     * Each entry is converted with toInt and matched against SKU ids. Unmatched entries are
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: CartBuySuccessEvent?) {
        event?.skuBeans?.forEach {
            mSpuBean?.data?.skuList?.firstOrNull { skuBean ->
                skuBean.id == it.toInt()
            }?.let {skuBean ->
                skuBean.isPurchased = 1
            }
        }
        mWatermaskdapter?.notifyDataSetChanged()
        mAvatardapter?.notifyDataSetChanged()
    }


    /**
     * Sends a GET with an empty parameter map from the IO dispatcher. The result arrives in
     * LoadUserWaterMaskCallback.
     */
    private fun loadUserWaterMask() {
        GlobalScope.launch (Dispatchers.IO){
            val params = HashMap<String, String>()
            OkHttpManager.getInstance().getAsyn("http://portal.example/avg-portal-api/mall/user/watermark/info", params, LoadUserWaterMaskCallback())

        }
    }

    /**
     * Fetches the info again after it changes, so a later buy click can pass the watermark-info
     * check.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: WaterInfoModifiefEvent?) {
        loadUserWaterMask()
    }

    /**
     * Stores the data only for code 200000. Other codes and failures keep the previous value,
     * which may still be null.
     */
    inner class LoadUserWaterMaskCallback : ResultCallback<AvatarMallUserWaterMaskBean?>() {
        override fun onResponse(bean: AvatarMallUserWaterMaskBean?) {
            if (bean != null && bean.state != null && bean.state.code == 200000) {
                userWaterInfo = bean.data
            }
        }

        override fun onFailure(info: String) {}
    }

    /**
     * A 4-column grid whose vertical scrolling is switched off.
     */
    class OnCreateLayoutManager(context: Context?) : GridLayoutManager(context, 4) {
        override fun canScrollVertically(): Boolean {
            return false
        }
    }
}
