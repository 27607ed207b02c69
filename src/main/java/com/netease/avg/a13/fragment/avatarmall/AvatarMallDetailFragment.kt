/*
 * Shows the detail page of one avatar mall item (an SPU) and its variants (SKUs): a horizontal SKU
 * picker, a looping cover-image pager, a price panel with a buy-time countdown, rich-text notes
 * and buttons to buy or add to the cart. Tapping a SKU rebuilds the cover URL list and calls
 * updateSelectSku, which refreshes every panel, restarts the countdown coroutine and finally calls
 * initViewPager to rebuild the pager from mCoverViewSrcList. Item data and mall config are
 * requested on the IO dispatcher through loadSpuData and loadMallConfig, and both are requested
 * again after any purchase-success event arrives on EventBus. The fields mSpuBean,
 * mCurrentSkuBean, mSelectPos and firstGoodsId are shared by the adapter, the buy flow and the
 * panel refresh.
 */
package com.netease.avg.a13.fragment.avatarmall

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.google.gson.Gson
import com.netease.a13.util.PreferenceUtil
import com.netease.avg.a13.R
import com.netease.avg.a13.base.BaseFragment
import com.netease.avg.a13.base.BasePageRecyclerViewAdapter
import com.netease.avg.a13.base.BaseRecyclerViewHolder
import com.netease.avg.a13.bean.AvatarAddShopCartBean
import com.netease.avg.a13.bean.AvatarMallSpuBean
import com.netease.avg.a13.common.view.A13RichView
import com.netease.avg.a13.common.view.FixBugViewpager
import com.netease.avg.a13.event.BuyAvatarSuccessEvent
import com.netease.avg.a13.event.CartBuySuccessEvent
import com.netease.avg.a13.fragment.home.HorizontalRecyclerView
import com.netease.avg.a13.manager.A13FragmentManager
import com.netease.avg.a13.manager.ImageLoadManager
import com.netease.avg.a13.manager.LoginManager
import com.netease.avg.a13.net.OkHttpManager
import com.netease.avg.a13.util.AppTokenUtil
import com.netease.avg.a13.util.CommonUtil
import com.netease.avg.a13.util.format
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONArray

/**
 * Hosts one SPU, identified by spuId; first selects the single-buy-button layout, and a
 * firstGoodsId of -1 switches the page to a mode that hides the price and sends the add-to-cart
 * button into the buy dialog instead.
 */
@SuppressLint("ValidFragment")
class AvatarMallDetailFragment(spuId: Int, first: Boolean,var firstGoodsId:Int = 0) : BaseFragment() {

    private var mAvatardapter: AvatarSkuAdapter? = null
    private lateinit var mAvatarChooseRecycler: HorizontalRecyclerView
    private var mLinearLayoutManager: LinearLayoutManager? = null
    private lateinit var mAvatarName: TextView
    private lateinit var mAvatarViewPager: FixBugViewpager
    private lateinit var mAvatarViewPagerPosition: TextView

    lateinit var mFlDetailEmpty: FrameLayout
    lateinit var mContentPanel: ScrollView
    lateinit var mImmateBuyPanel: LinearLayout
    lateinit var mBuyTipsLayout: LinearLayout
    lateinit var mSpecialDesLayout: LinearLayout
    private lateinit var mLlArtist:LinearLayout
    private lateinit var mTvArtistName:TextView
    lateinit var mBuyTipsLine: View
    private lateinit var mBuyTimeDay: TextView
    private lateinit var mBuyTimeHourhour: TextView
    private lateinit var mBuyTimeMin: TextView
    private lateinit var mIvPriceIcon: ImageView
    lateinit var mFailContent: TextView
    lateinit var mAvatarBuyTips: A13RichView
    private lateinit var mAvatarSpecialDes: A13RichView
    private lateinit var mAvatarPriceInfoLayout: RelativeLayout
    private lateinit var mBuyTimeClock: LinearLayout
    private lateinit var mBuyTimeTip: TextView
    private lateinit var mAvatarChooseLayout: LinearLayout

    /**
     * Kept for the whole fragment life and reused by every reload, by the empty-view retry and by
     * the page URL built in setPageParamInfo.
     */
    private var mSpuId: Int = spuId
    var mSpuBean: AvatarMallSpuBean? = null
    private lateinit var mTvPrice: TextView
    var mCurrentSkuBean: AvatarMallSpuBean.DataBean.SkuBean? = null
    /**
     * Index of the selected SKU in skuList; it is handed to the buy dialog and used to scroll the
     * picker to that SKU.
     */
    var mSelectPos = 0
    /**
     * When true only the direct buy button is shown, and the value is also passed through to
     * BuyAvatarDialog.
     */
    private var useFirst = first
    /**
     * Remaining buy time in seconds, counted down by tiktok in steps of 15 and copied back into
     * the SPU data before the buy dialog opens.
     */
    private var titokLeftTime = 0L
    /**
     * Handle of the running countdown, cancelled in updateSelectSku before a new one starts so
     * that two loops never tick at once.
     */
    private var tiktokJob: Job? = null

    fun getMAvatardapter(): AvatarSkuAdapter? {
        return mAvatardapter
    }

    fun setMAvatardapter(mAvatardapter: AvatarSkuAdapter?) {
        this.mAvatardapter = mAvatardapter
    }

    fun getMLinearLayoutManager(): LinearLayoutManager? {
        return mLinearLayoutManager
    }

    fun setMLinearLayoutManager(mLinearLayoutManager: LinearLayoutManager?) {
        this.mLinearLayoutManager = mLinearLayoutManager
    }

    /**
     * One inflated page view per entry of mCoverViewSrcList; the pager reuses these views for
     * every page index instead of inflating new ones.
     */
    private val mCoverViewList: MutableList<View> = ArrayList()
    val mCoverViewSrcList: MutableList<String> = ArrayList()
    private var mCoverPagerAdapter: CoverPagerAdapter? = null
    /**
     * Count of distinct cover images before any doubling, used as the denominator of the "n/total"
     * label and to map page positions back to URLs.
     */
    private var mCoverImgNumber = 1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    /**
     * Unregistering here rather than in onDestroyView keeps the subscription across view
     * recreation; onViewCreated checks isRegistered so it is never registered twice.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * After a single purchase succeeds, both the item and the mall config are reloaded so stock,
     * owned state and notes reflect the purchase.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: BuyAvatarSuccessEvent?) {
        loadSpuData(mSpuId)
        loadMallConfig()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: CartBuySuccessEvent?) {
        loadSpuData(mSpuId)
        loadMallConfig()
    }

    private var goodPosition: Int? = 0

    /**
     * Plain, unpaged adapter for the SKU picker: no header, no footer and no load-more, so
     * positions map straight to entries of mAdapterData.
     */
    inner class AvatarSkuAdapter(context: Context?) :
        BasePageRecyclerViewAdapter<AvatarMallSpuBean.DataBean.SkuBean>(context) {
        /**
         * Skips binding while the fragment is not attached, because bindView loads images with the
         * fragment as the lifecycle owner.
         */
        override fun onBindViewHolder(holder: BaseRecyclerViewHolder, position: Int) {
            if (!isAdded || isDetached || activity == null) {
                return
            }
            // Guards against a position past the end of the data, which can happen while the list
            // is being cleared and refilled in updateSelectSku.
            if ((mAdapterData == null) || (mAdapterData!!.size <= position)) {
                return
            }
            val bean = mAdapterData!![position]!!
            (holder as AvatarItemViewHolder).bindView(bean, position)
        }

        override fun loadMore() {}

        override fun hasMore(): Boolean {
            return false
        }

        override fun hasHeader(): Boolean {
            return false
        }

        override fun hasFooter(): Boolean {
            return false
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseRecyclerViewHolder {
            val view = mInflater.inflate(R.layout.avatar_mall_detail_item, parent, false)
            return AvatarItemViewHolder(view)
        }
    }

    inner class AvatarItemViewHolder(view: View?) :
        BaseRecyclerViewHolder(view) {
        /**
         * Shows the selection marker from the bean's selected flag and loads its preview image;
         * the click handler makes this SKU the current one.
         */
        fun bindView(avatarBean: AvatarMallSpuBean.DataBean.SkuBean?, position: Int) {
            if (avatarBean == null || mView == null || !isAdded) {
                return
            }
            val avatarImageSelect: View =
                itemView.findViewById(R.id.avatar_image_select)
            if (avatarBean.selected){
                avatarImageSelect.visibility = View.VISIBLE
            } else {
                avatarImageSelect.visibility = View.GONE
            }
            val avatarImage: ImageView =
                itemView.findViewById(R.id.avatar_image)
            if (context != null) {
                ImageLoadManager.getInstance().loadBoxCover(
                    2,
                    this@AvatarMallDetailFragment,
                    avatarBean.getPreviewUrl(),
                    avatarImage
                )
            }
            // Choosing a SKU leaves the firstGoodsId == -1 mode, so the price panel and the real
            // SKU name show on the next refresh.
            itemView.setOnClickListener {
                firstGoodsId = 0
                // Clears both flags on every SKU first, so after the click exactly one SKU is
                // marked in the picker and in the dialog.
                mSpuBean?.data?.skuList?.forEach {
                    it.setSelected(false)
                    it.setDialogSelected(false)
                }
                mCurrentSkuBean = avatarBean
                mSelectPos = position
                avatarBean.setSelected(true)
                avatarBean.setDialogSelected(true)
                // picUrls holds a JSON array of URL strings; for example ["a","b"] plus a preview
                // "p" gives the cover list [p, a, b], because the preview is inserted at index 0
                // after the loop.
                mCoverViewSrcList.clear()
                val picUrls = mSpuBean?.data?.picUrls
                if (picUrls != null) {
                    val jsonArray = JSONArray(picUrls)
                    var i = 0
                    val length = jsonArray.length()
                    while (i < length){
                        mCoverViewSrcList.add(jsonArray.getString(i))
                        i++
                    }
                }
                // Putting the SKU preview first makes the pager open on the chosen variant's own
                // image, since initViewPager starts on a page whose index modulo the count is 0.
                mCoverViewSrcList.add(0, avatarBean.getPreviewUrl()!!)
                updateSelectSku()
            }
        }
    }

    /**
     * Sends one SKU id as a single-element skuIdList, serialized with Gson and posted on the IO
     * dispatcher from GlobalScope, so the request is not tied to the fragment lifecycle.
     */
    private fun addToShopCart(skuId: Int) {
        val bean = AvatarAddShopCartBean.DataBean()
        val ids = ArrayList<Int>()
        ids.add(skuId)
        bean.setSkuIdList(ids)
        val json = Gson().toJson(bean)
        GlobalScope.launch(Dispatchers.IO) {
            addToShopCartRequest(json)
        }
    }

    /**
     * Opens the buy dialog for the current SPU and SKU when logged in; otherwise starts login and
     * reloads the item once login finishes.
     */
    private fun clickBuyBtn() {
        if (AppTokenUtil.hasLogin()) {
            val activity = activity ?: return
            // Copies the live countdown value into the SPU data so the dialog shows the remaining
            // time as of now, not as of the last load.
            mSpuBean?.data?.leftTime = titokLeftTime
            // Rewrites the selection flags so only the SKU whose id matches mCurrentSkuBean is
            // selected; with no current SKU every flag ends up false.
            mSpuBean?.data?.skuList?.forEach {
                it.setSelected(mCurrentSkuBean != null && it.getId() == mCurrentSkuBean!!.getId())
                it.setDialogSelected(mCurrentSkuBean != null && it.getId() == mCurrentSkuBean!!.getId())
            }
            val buyAvatarDialog = BuyAvatarDialog(
                activity,
                mSpuBean, mCurrentSkuBean,
                mSelectPos,
                useFirst,
                mPageParamBean
            )
            buyAvatarDialog.show()
        } else {
            LoginManager.getInstance().loginIn(activity) { loadSpuData(mSpuId) }

        }
    }

    /**
     * Rebuilds all cover pages from mCoverViewSrcList, so that list must already be filled, as the
     * SKU click does before calling updateSelectSku.
     */
    private fun initViewPager() {
        mCoverViewList.clear()
        // Taken before the doubling below, so two covers still count as 2 even though four pages
        // are created.
        mCoverImgNumber = mCoverViewSrcList.size
        // Two covers are doubled so the looping pager has enough pages to recycle
        if (mCoverViewSrcList.size == 2) {
            mCoverViewSrcList.add(mCoverViewSrcList[0])
            mCoverViewSrcList.add(mCoverViewSrcList[1])
        }
        for (url in mCoverViewSrcList) {
            val item = mInflater.inflate(R.layout.avatar_detail_image_layout, null, false)
            mCoverViewList.add(item)
        }
        // Starts far into the Int.MAX_VALUE page range so the user can swipe backwards as well;
        // with 3 covers the start is 1500, and 1500 % 3 = 0 shows the first image, while two
        // doubled covers give 4 * 500 = 2000, and 2000 % 4 = 0.
        val page =
            if (mCoverViewList.size > 1) mCoverViewList.size * 500 else 0
        if (mCoverViewSrcList.size >= 1) {
            mCoverPagerAdapter = CoverPagerAdapter()
            mAvatarViewPager.setAdapter(mCoverPagerAdapter)
            mCoverPagerAdapter?.notifyDataSetChanged()
            mAvatarViewPager.setOffscreenPageLimit(1)
            mAvatarViewPager.setCurrentItem(page)
            // The label always starts at 1 because the start page maps to the first cover.
            mAvatarViewPagerPosition.text = "1" + "/" + mCoverImgNumber
            for (i in mCoverViewList.indices) {
                showImage(mCoverViewList[i], i)
            }
            if (mCoverViewList.size > 1) {
                mAvatarViewPagerPosition!!.visibility = View.VISIBLE
            } else {
                mAvatarViewPagerPosition!!.visibility = View.GONE
            }
            mAvatarViewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrolled(
                    i: Int,
                    v: Float,
                    i1: Int,
                ) {
                }

                // Maps the virtual page back to a real image: with two covers doubled to four
                // views, page 2003 gives 2003 % 4 = 3, then 3 % 2 = 1, so the label reads "2/2".
                override fun onPageSelected(i: Int) {
                    var j = i % mCoverViewList.size
                    if (j < mCoverViewList.size) {
                        j = if (mCoverImgNumber > 0) j % mCoverImgNumber else j
                        mAvatarViewPagerPosition.setText((j + 1).toString() + "/" + mCoverImgNumber)
                    }
                }

                // Turns pull-to-refresh off while the user drags the pager, so a horizontal swipe
                // is not taken as a refresh gesture, and turns it back on once the drag ends.
                override fun onPageScrollStateChanged(i: Int) {
                    if (mSwipeRefreshLayout != null) {
                        when (i) {
                            ViewPager.SCROLL_STATE_DRAGGING -> {
                                mSwipeRefreshLayout.setEnabled(false)
                            }
                            ViewPager.SCROLL_STATE_SETTLING, ViewPager.SCROLL_STATE_IDLE -> {
                                mSwipeRefreshLayout.setEnabled(true)
                            }
                        }
                    }
                }
            })
            mAvatarViewPager.setAdapter(mCoverPagerAdapter)
            mAvatarViewPager.setCurrentItem(page)
        }
    }

    /**
     * Binds every view, sets up the SKU picker and buttons for the chosen mode, then starts the
     * first item and config requests; updateSelectSku fills the panels later from the loaded data.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mAvatarChooseRecycler = view.findViewById(R.id.avatar_choose_recycler)
        val btnAddCart = view.findViewById<TextView>(R.id.btn_add_cart)
        val btnBuyAvatarCart = view.findViewById<TextView>(R.id.btn_buy_avatar_cart)
        val btnBuyAvatar = view.findViewById<TextView>(R.id.btn_buy_avatar)
        val icShoppingCart = view.findViewById<ImageView>(R.id.ic_shopping_cart)
        val icBack = view.findViewById<ImageView>(R.id.ic_back)
        val loadingContainerLayout: FrameLayout = view.findViewById(R.id.loading_container_layout)
        mBuyTipsLayout = view.findViewById(R.id.buy_tips_layout)
        mAvatarBuyTips = view.findViewById(R.id.avatar_buy_tips)
        mBuyTipsLine = view.findViewById(R.id.buy_tips_line)
        val avatarDetailTitle = view.findViewById<TextView>(R.id.avatar_detail_title)
        mAvatarName = view.findViewById(R.id.avatar_name)
        val titleSpecialDes = view.findViewById<TextView>(R.id.title_special_des)
        val titleBuyTips = view.findViewById<TextView>(R.id.title_buy_tips)
        mTvPrice = view.findViewById(R.id.tv_price)
        mIvPriceIcon = view.findViewById(R.id.iv_price_icon)
        mAvatarViewPager = view.findViewById(R.id.avatar_view_pager)
        mAvatarViewPagerPosition = view.findViewById(R.id.avatar_view_pager_position)
        mFlDetailEmpty = view.findViewById(R.id.fl_detail_empty)
        mContentPanel = view.findViewById(R.id.content_panel)
        mImmateBuyPanel = view.findViewById(R.id.immate_buy_panel)
        mBuyTimeDay = view.findViewById(R.id.buy_time_day)
        mBuyTimeHourhour = view.findViewById(R.id.buy_time_hour)
        mBuyTimeMin = view.findViewById(R.id.buy_time_min)
        mFailContent = view.findViewById(R.id.fail_content)
        mAvatarPriceInfoLayout = view.findViewById(R.id.avatar_price_info_layout)
        mBuyTimeClock = view.findViewById(R.id.buy_time_clock)
        mBuyTimeTip = view.findViewById(R.id.buy_time_tip)
        mAvatarChooseLayout = view.findViewById(R.id.avatar_choose_layout)
        mSpecialDesLayout = view.findViewById(R.id.special_des_layout)
        mLlArtist = view.findViewById(R.id.ll_artist)
        mTvArtistName = view.findViewById(R.id.tv_artist_name)
        mAvatarSpecialDes = view.findViewById(R.id.avatar_special_des)
        // EventBus throws when the same subscriber registers twice, so registration is skipped if
        // it survived an earlier view.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        showLoadingView()
        mLinearLayoutManager = LinearLayoutManager(activity)
        mLinearLayoutManager!!.orientation = LinearLayoutManager.HORIZONTAL
        mAvatarChooseRecycler.setLayoutManager(mLinearLayoutManager)
        mAvatardapter = AvatarSkuAdapter(activity)
        mAvatarChooseRecycler.setAdapter(mAvatardapter)
        // useFirst picks between the cart layout (add to cart, buy and cart icon) and the single
        // direct-buy button.
        if (!useFirst) {
            btnAddCart.visibility = View.VISIBLE
            btnBuyAvatarCart.visibility = View.VISIBLE
            btnBuyAvatar.visibility = View.GONE
            icShoppingCart.visibility = View.VISIBLE
        } else {
            btnAddCart.visibility = View.GONE
            btnBuyAvatarCart.visibility = View.GONE
            btnBuyAvatar.visibility = View.VISIBLE
            icShoppingCart.visibility = View.GONE
        }
        btnBuyAvatar.setOnClickListener {
            clickBuyBtn()
        }
        btnBuyAvatarCart.setOnClickListener {
            clickBuyBtn()
        }
        btnAddCart.setOnClickListener {
            // In the firstGoodsId == -1 mode no SKU has been chosen yet, so this button opens the
            // buy dialog instead of adding to the cart.
            if (firstGoodsId == -1){
                clickBuyBtn()
            } else {
                if (AppTokenUtil.hasLogin()) {
                    // Adding needs a chosen SKU; with none the tap does nothing.
                    if (activity == null || mCurrentSkuBean == null) return@setOnClickListener
                    addToShopCart(mCurrentSkuBean!!.getId())
                } else {
                    LoginManager.getInstance()
                        .loginIn(activity) { loadSpuData(mSpuId) }

                }
            }
        }
        icShoppingCart.setOnClickListener {
            val avatarShopCartFragment = AvatarShopCartFragment()
            avatarShopCartFragment.setFromPageParamInfo(mPageParamBean)
            A13FragmentManager.getInstance().startActivity(context, avatarShopCartFragment)
        }
        icBack.setOnClickListener {
            A13FragmentManager.getInstance().popTopFragment(activity)
        }
        loadSpuData(mSpuId)
        // Retrying from the empty view requests both the item and the config again.
        setEmptyListener {
            loadSpuData(mSpuId)
            loadMallConfig()
            loadingContainerLayout.visibility = View.GONE
        }
        // The buy-tips note comes from preferences; when it is empty or blank, both the tips block
        // and the divider line stay hidden.
        val note = PreferenceUtil.getAvatarMallNote()
        if (note != null && !note.isBlank()) {
            mBuyTipsLayout.visibility = View.VISIBLE
            mAvatarBuyTips.setRichView(
                PreferenceUtil.getAvatarMallNote(),
                77,
                mXParentPageParamBean
            )
            mBuyTipsLine.visibility = View.VISIBLE
        } else {
            mBuyTipsLayout.visibility = View.GONE
            mBuyTipsLine.visibility = View.GONE
        }
        loadMallConfig()
        CommonUtil.boldText(avatarDetailTitle)
        CommonUtil.boldText(mAvatarName)
        CommonUtil.boldText(titleSpecialDes)
        CommonUtil.boldText(titleBuyTips)
        val fontStyle = Typeface.createFromAsset(
            activity?.assets,
            "MiSans-Regular-base.ttf"
        )
        mTvPrice.typeface = fontStyle
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return inflater.inflate(R.layout.avatar_mall_detail_fragment_layout, container, false)
    }

    override fun setClassName(): String {
        return ""
    }

    /**
     * The page URL carries the SPU id, so each item is recorded as its own page.
     */
    override fun setPageParamInfo() {
        super.setPageParamInfo()
        mPageParamBean.setPageName("商品详情")
        mPageParamBean.setPageUrl("/mall/detail/" + mSpuId)
        mPageParamBean.setPageDetailType("mall_detail")
        mPageParamBean.setPageType("WEBSITE")
    }


    // Counts the remaining buy time down every 15 seconds; reloads the item once it has run out
    suspend fun tiktok(){
        // Once the time is up, the item is reloaded so the panel shows the state after the buy
        // window ends, and the loop stops.
        if (titokLeftTime <= 0){
            loadSpuData(mSpuId)
            return
        }
        // Splits seconds into whole days, hours and minutes; for 90061 seconds, minute = 1501,
        // hour = 25, day = 1, downHour = 1 and downMin = 1501 - 1440 - 60 = 1.
        val minute = titokLeftTime / 60
        val hour = minute / 60
        val day = hour / 24
        val downHour = hour - day * 24
        val downMin = minute - day * 24 * 60 - downHour * 60
        mBuyTimeDay.text = day.format()
        mBuyTimeHourhour.text = downHour.format()
        mBuyTimeMin.text = downMin.format()
        // With under 15 seconds left it waits only for what remains; subtracting 15 afterwards
        // then makes the value zero or negative, and the next call reloads.
        if (titokLeftTime < 15){
            delay(1000 * titokLeftTime)
        } else {
            delay(1000 * 15)
        }
        // Each call recurses after its delay; the loop ends when the time runs out or when
        // tiktokJob is cancelled.
        titokLeftTime -= 15
        tiktok()
    }

    /**
     * Refreshes every panel from mSpuBean and mCurrentSkuBean, then rebuilds the cover pager; it
     * does nothing to the item panels when mSpuBean or its data is null, but the artist row and
     * pager are still refreshed.
     */
    fun updateSelectSku() {
        mSpuBean?.data?.also {
            if (it.skuList != null) {
                if (it.skuList!!.size <= 1) {
                    mAvatarChooseLayout.visibility = View.GONE
                } else {
                    mAvatarChooseLayout.visibility = View.VISIBLE
                }
            }
            // Any earlier countdown is cancelled before the time check, so a reload with no time
            // left also stops the old loop.
            tiktokJob?.cancel()
            if (it.leftTime > 0) {
                mAvatarPriceInfoLayout.background =
                    ContextCompat.getDrawable(requireContext(), R.drawable.avatar_detail_info_bg)
                mBuyTimeClock.visibility = View.VISIBLE
                mBuyTimeTip.visibility = View.VISIBLE
                titokLeftTime = it.leftTime
                tiktokJob = lifecycleScope.launch(Dispatchers.Main) {
                    tiktok()
                }
            } else {
                mAvatarPriceInfoLayout.background =
                    ContextCompat.getDrawable(requireContext(), R.color.color_white_ffffff)
                mBuyTimeClock.visibility = View.GONE
                mBuyTimeTip.visibility = View.GONE
            }
            // In the firstGoodsId == -1 mode only the SPU name shows, the price stays hidden, and
            // the whole price panel is removed unless a countdown still needs it.
            if (firstGoodsId == -1){
                mAvatarName.text = it.name
                mTvPrice.visibility = View.INVISIBLE
                mIvPriceIcon.visibility = View.INVISIBLE
                if (it.leftTime <= 0) {
                    mAvatarPriceInfoLayout.visibility = View.GONE
                }
            } else {
                mAvatarName.text = "${it.name} ${mCurrentSkuBean?.getName()}"
                mTvPrice.visibility = View.VISIBLE
                mIvPriceIcon.visibility = View.VISIBLE
                mAvatarPriceInfoLayout.visibility = View.VISIBLE
                mTvPrice.text = "${mCurrentSkuBean?.getPrice()}"
            }
            // Empty paragraphs are removed before the blank check, so a description made only of
            // "<p></p>" counts as empty and hides its section; the cleaned text is written back
            // into the data.
            it.specialDesc =
                it.specialDesc?.replace("<p></p>".toRegex(), "")
            if (it.specialDesc == null || it.specialDesc!!.isBlank()) {
                mSpecialDesLayout.visibility = View.GONE
                mBuyTipsLine.visibility = View.GONE
            } else {
                mSpecialDesLayout.visibility = View.VISIBLE
                mAvatarSpecialDes.setRichView(
                    it.specialDesc,
                    77,
                    mXParentPageParamBean
                )
                // The divider between the description and the buy tips shows only when both
                // sections are visible.
                if (mBuyTipsLayout.visibility == View.VISIBLE) {
                    mBuyTipsLine.visibility = View.VISIBLE
                }
            }
            // The adapter gets a copy of skuList, so later changes to that list do not change the
            // adapter's data without another refresh.
            mAvatardapter?.getData()?.clear()
            mAvatardapter?.addData(mSpuBean?.data?.skuList?.toList())
            mAvatardapter?.notifyDataSetChanged()
            // The scroll is posted so it runs after the refreshed list has been laid out.
            if (firstGoodsId != -1) {
                mAvatarChooseRecycler.post {
                    mAvatarChooseRecycler.smoothScrollToPosition(mSelectPos)
                }
            }
        }
        // This row is outside the data block above, so it follows mCurrentSkuBean even when no SPU
        // data is loaded, and it hides when the SKU has no tag name.
        if (mCurrentSkuBean?.getTagName().isNullOrBlank()){
            mLlArtist.visibility = View.GONE
        } else {
            mLlArtist.visibility = View.VISIBLE
            mTvArtistName.text = mCurrentSkuBean?.getTagName()
        }
        initViewPager()
    }

    override fun loadDataFail() {
        super.loadDataFail()
    }

    /**
     * Sends the locally stored config version as "ver"; the response is handled by
     * LoadMallConfigCallback.
     */
    private fun loadMallConfig() {
        lifecycleScope.launch(Dispatchers.IO) {
            val params = HashMap<String, String>()
            val verStr: String = PreferenceUtil.getAvatarMallConfig()
            params["ver"] = verStr
            OkHttpManager.getInstance()
                .getAsyn("http://portal.example/avg-portal-api/mall/config", params, LoadMallConfigCallback(this@AvatarMallDetailFragment))
        }
    }

    /**
     * The request runs on the IO dispatcher in lifecycleScope, so it is cancelled when the
     * fragment is destroyed.
     */
    private fun loadSpuData(spuId: Int) {
        lifecycleScope.launch(Dispatchers.IO) {
            requestSpuData(this@AvatarMallDetailFragment, spuId)
        }
    }

    // Loops endlessly when there is more than one cover
    inner class CoverPagerAdapter : PagerAdapter() {
        /**
         * A single cover gives one fixed page, and no covers give no pages.
         */
        override fun getCount(): Int {
            return if (mCoverViewList.size <= 1) mCoverViewList.size else Int.MAX_VALUE
        }

        override fun isViewFromObject(
            view: View,
            `object`: Any,
        ): Boolean {
            return view === `object`
        }

        /**
         * The same View serves every page index that is equal modulo the view count, so it is
         * taken off the container before being added again at the new position.
         */
        override fun instantiateItem(container: ViewGroup, i: Int): Any {
            try {
                if (mCoverViewList == null || mCoverViewList!!.size <= 0) {
                    return Any()
                }
                val view = mCoverViewList!![i % mCoverViewList!!.size]
                // Without this removal, adding a view that is already attached would throw,
                // because a view can have only one parent.
                if (container === view.parent) {
                    container.removeView(view)
                }
                container.addView(view)
                return view
            } catch (e: Exception) {
            }
            return Any()
        }

        /**
         * Pages are never removed here; a view stays attached until instantiateItem moves it to
         * another position.
         */
        override fun destroyItem(container: ViewGroup, i: Int, `object`: Any) {
        }
    }

    /**
     * Loads the cover for one page view, skipping positions with no URL in the list.
     */
    private fun showImage(view: View?, position: Int) {
        if (view == null || mCoverViewSrcList == null || mCoverViewSrcList.size <= position) {
            return
        }
        val imageView = view.findViewById<ImageView>(R.id.image)
        if (context != null) {
            // Taking the position modulo mCoverImgNumber maps the doubled pages of a two-cover
            // list back onto the two real URLs.
            ImageLoadManager.getInstance()
                .loadGameCover(0, this, mCoverViewSrcList[position % mCoverImgNumber], imageView)
        }
    }
}
