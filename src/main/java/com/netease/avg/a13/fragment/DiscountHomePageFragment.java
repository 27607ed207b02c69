/*
 * Shows a pull-to-refresh, single-column list of discounted games, fetched page by page from the
 * portal's discount index endpoint. When opened as a sub-page it also shows a back button and
 * sizes the status bar. initRecyclerView wires the adapter, refresh layout, status-bar spacer and
 * list margin; initData calls loadData, which requests offset 0. The loadList callback stores the
 * whole response in mData, sets mHadLoadDataFromNet and hands the game list with its offset to
 * dataArrived. The adapter reads mData to decide whether a header row is shown. Taps on a row open
 * game detail with mPageParamBean, which setPageParamInfo fills.
 */
package com.netease.avg.a13.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import org.greenrobot.eventbus.EventBus;
import avg.immersionbar.ImmersionBar;

import butterknife.BindView;
import butterknife.OnClick;

import com.netease.a13.util.CommomUtil;
import com.netease.avg.a13.AppConfig;
import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseFragment;
import com.netease.avg.a13.base.BasePageRecyclerViewAdapter;
import com.netease.avg.a13.base.BasePageRecyclerViewFragment;
import com.netease.avg.a13.base.BaseRecyclerViewHolder;
import com.netease.avg.a13.bean.BannerBean;
import com.netease.avg.a13.bean.DiscountGameListBean;
import com.netease.avg.a13.common.span.CenterImageSpan;
import com.netease.avg.a13.common.view.BannerLayout;
import com.netease.avg.a13.common.view.RoundImageView;
import com.netease.avg.a13.common.view.SwipeItemLayout;
import com.netease.avg.a13.fragment.mall.MallOrderListFragment;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.manager.ImageLoadManager;
import com.netease.avg.a13.manager.LoginManager;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.a13.net.ResultCallback;
import com.netease.avg.a13.util.AppTokenUtil;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.a13.util.GameDetailHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Items are the list entries of DiscountGameListBean. The fragment is also its own refresh
 * listener, so a pull on the refresh layout calls onRefresh.
 */
public class DiscountHomePageFragment extends BasePageRecyclerViewFragment<DiscountGameListBean.DataBean.ListBean> implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * Values for mFromType: FROM_TYPE_HOME for the embedded variant, FROM_TYPE_SUBPAGE when pushed
     * as its own page, which shows the back arrow.
     */
    public static final int FROM_TYPE_HOME = 0;
    public static final int FROM_TYPE_SUBPAGE = 1;
    /**
     * Defaults to home, and only the one-argument constructor changes it. When the framework
     * re-creates the fragment through the no-arg constructor, this default comes back.
     */
    private int mFromType = FROM_TYPE_HOME;

    @BindView(R.id.ic_back)
    public ImageView mIvBack;
    @BindView(R.id.header_layout)
    public View mHeaderLayout;
    @BindView(R.id.status_bar_fix)
    public View mStaBars;
    @BindView(R.id.swipe_refresh_layout)
    public SwipeRefreshLayout mSwipeRefreshLayout;
    private boolean mIsCurrentPage;

    private BannerLayout mBannerLayout;
    public static boolean mFirstOpen = true;
    @SuppressLint("ValidFragment")
    public DiscountHomePageFragment() {

    }

    public StaggeredGridLayoutManager mGridLayoutManager;
    /**
     * Holds the last response received, whatever its offset. hasHeader reads its expired flag, so
     * each new page replaces the value the header row depends on.
     */
    private DiscountGameListBean mData;

    @SuppressLint("ValidFragment")
    public DiscountHomePageFragment(int fromType) {
        this.mFromType = fromType;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_discount_home_layout, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Sub-page mode shows the back arrow, sizes the status-bar spacer to the real status-bar
        // height and switches the activity's status-bar icons to dark.
        if (mFromType == FROM_TYPE_SUBPAGE) {
            mIvBack.setVisibility(View.VISIBLE);
            if (mStatusBar != null) {
                ViewGroup.LayoutParams params = mStatusBar.getLayoutParams();
                params.height = CommonUtil.getStatusBarHeight(getActivity());
                mStatusBar.setLayoutParams(params);
            }
            ImmersionBar.with(getActivity()).statusBarDarkFont(true, 0.1f).init();
        }
        // Grey styling applies only to the home variant and only when the global gray type equals
        // 3. The whole fragment view is passed in.
        if (mFromType == FROM_TYPE_HOME && AppConfig.sViewPageGrayType == 3) {
            CommomUtil.viewGray(view, 0);
        }
    }

    @Override
    public void initRecyclerView() {
        // Zero load delay and a page size of 10 are set before the first request; loadData and
        // loadMore both read mLimit.
        mLoadDataDelay = 0;
        // Registered here and unregistered in onDestroyView. Each view creation must pair with one
        // destruction, because EventBus throws when an already registered subscriber registers
        // again.
        EventBus.getDefault().register(this);
        mLimit = 10;
        mAdapter = new Adapter(getActivity());
        if (mSwipeRefreshLayout != null) {
            // The spinner's end target and the trigger distance are both 300 px, so a pull must
            // travel that far before onRefresh fires.
            mSwipeRefreshLayout.setProgressViewEndTarget(false, 300);
            mSwipeRefreshLayout.setProgressViewOffset(false, 0, 300);
            mSwipeRefreshLayout.setDistanceToTriggerSync(300);
            mSwipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.refresh_color));
            mSwipeRefreshLayout.setOnRefreshListener(this);
            setSwipeRefreshLayout(null);
        }

        // ImmersionBar errors are swallowed, so the list still initialises if the status-bar setup
        // throws.
        try {
            ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).init();
        } catch (Exception e) {

        }
        if (mStatusBar != null) {
            ViewGroup.LayoutParams params = mStatusBar.getLayoutParams();
            params.height = CommonUtil.getStatusBarHeight(getActivity());
            mStatusBar.setLayoutParams(params);
            // On API 21 and below, the spacer gets the text_color_cc background colour.
            if (Build.VERSION.SDK_INT <= 21) {
                mStatusBar.setBackgroundColor(getResources().getColor(R.color.text_color_cc));
            }
        }
        // A staggered grid with one column lays rows out as a vertical list. The swipe touch
        // listener lets rows built on SwipeItemLayout be swiped.
        mGridLayoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(mGridLayoutManager);
        mRecyclerView.addOnItemTouchListener(new SwipeItemLayout.OnSwipeItemTouchListener(getContext()));
        mRecyclerView.setAdapter(mAdapter);

        setEmptyText("什么内容都没有~");
        setEmptyImg(R.drawable.empty_3);
        // Top margin clears the overlaid header. For example, a 63 px status bar plus 42 sp
        // converting to 126 px gives a 189 px margin.
        int headerHeight = CommonUtil.getStatusBarHeight(getActivity()) + CommonUtil.sp2px(getActivity(), 42);
        // The cast requires the RecyclerView's parent to be a FrameLayout; any other parent throws
        // ClassCastException here.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) mRecyclerView.getLayoutParams();
        params.topMargin = headerHeight;
        mRecyclerView.setLayoutParams(params);
    }

    @Override
    public void initData() {
        loadData();
    }

    @Override
    public void loadDataFail() {
        super.loadDataFail();
    }

    @Override
    public void loadData() {
        // Always requests the first page at offset 0, and refreshes user info alongside.
        loadList(0, mLimit);
        CommonUtil.loadUserInfo();
    }

    @Override
    public void onRefresh() {
        // Delegates to the base class. The spinner is stopped in loadList's response callback, 50
        // ms after data arrives.
        reLoadData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            // Releases the ImmersionBar bound to this fragment in initRecyclerView; errors are
            // ignored.
            ImmersionBar.with(this).destroy();
        } catch (Exception e) {
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Left empty: the refresh layout is configured in initRecyclerView instead.
     */
    @Override
    public void setSwipeRefreshLayout() {
    }

    @Override
    public String setClassName() {
        return "";
    }

    /**
     * Header row, shown only when hasHeader is true. It binds no data, so its content comes
     * entirely from home_discount_header_layout.
     */
    public class HeaderViewHolder extends BaseRecyclerViewHolder {

        public HeaderViewHolder(View view) {
            super(view);
            mView = view;
        }

        public void bindView() {

        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume tries to restart banner autoplay, subject to the guards in doAdShow.
        doAdShow();
    }

    public void doAdShow() {
        // Does nothing until a banner layout exists and the first network response has set
        // mHadLoadDataFromNet.
        if (mBannerLayout != null) {
            if (!mHadLoadDataFromNet) {
                return;
            }
            mBannerLayout.setCurrentPage(true);
            mBannerLayout.showLog();
            mBannerLayout.startAutoPlay();
        }
    }

    /**
     * Counterpart of doAdShow: clears the banner's current-page flag and stops autoplay.
     */
    public void stopAdShow() {
        if (mBannerLayout != null) {
            mBannerLayout.setCurrentPage1(false);
            mBannerLayout.stopAutoPlay();
        }
    }

    public List<BannerBean.DataBean> mHadShowDataUrls = new ArrayList<>();

    /**
     * One discounted game row: name, info line, discount tag, recommend reason, theme tag, cover
     * and an enter button. Views are looked up once here and reused on every bind.
     */
    public class ItemViewHolder extends BaseRecyclerViewHolder {

        public TextView mGameName;
        public TextView mGameInfo;
        public TextView mReasonName;
        public RoundImageView mGameImage;
        public TextView mPlay;
        public TextView mGameTime;
        public TextView mThemeTag;

        public ItemViewHolder(View view) {
            super(view);
            mView = view;
            mGameImage = (RoundImageView) view.findViewById(R.id.game_image);
            mGameName = (TextView) view.findViewById(R.id.game_name);
            mGameInfo = (TextView) view.findViewById(R.id.game_info);
            mPlay = (TextView) view.findViewById(R.id.play);
            mReasonName = view.findViewById(R.id.reason_name);
            mThemeTag = view.findViewById(R.id.theme_tag);
            mGameTime = view.findViewById(R.id.time);
            mReasonName = view.findViewById(R.id.reason_name);
        }

        public void bindView(DiscountGameListBean.DataBean.ListBean data, int position) {
            // Skips binding for null data, a missing root view or a fragment that is no longer
            // added, since getActivity and image loading need an attached fragment.
            if (data == null || mView == null || !DiscountHomePageFragment.this.isAdded()) {
                return;
            }
            mGameName.setText(data.getGameName());
            // Info text priority is recommendation, then estimated online date, then subtitle,
            // then tags, else empty. buildTag, called further down, replaces this text afterwards.
            if (!TextUtils.isEmpty(data.getRecommendation())) {
                mGameInfo.setText(data.getRecommendation());
            } else {
                if (data.getEstimatedOnlineTime() > 0) {
                    mGameInfo.setText("预计" + CommonUtil.longTimeToChineseDay(data.getEstimatedOnlineTime()) + "上线");
                } else if (!TextUtils.isEmpty(data.getSubtitle())) {
                    mGameInfo.setText(data.getSubtitle());
                } else if (!TextUtils.isEmpty(data.getTags())) {
                    mGameInfo.setText(data.getTags());
                } else {
                    mGameInfo.setText("");
                }
            }
            // The discount name reuses the time view as a tag. When it is absent the background is
            // cleared as well as hidden, so a recycled row does not keep the previous row's tag.
            if (!TextUtils.isEmpty(data.getDiscountName())) {
                mGameTime.setVisibility(View.VISIBLE);
                mGameTime.setBackgroundResource(R.drawable.discount_tag_bg);
                mGameTime.setText(data.getDiscountName());
            } else {
                mGameTime.setVisibility(View.GONE);
                mGameTime.setBackground(null);
            }
            // Visibility is set on both branches so a recycled row never shows a stale reason or
            // theme.
            if (!TextUtils.isEmpty(data.getRecommendReasonName())) {
                mReasonName.setText(data.getRecommendReasonName());
                mReasonName.setVisibility(View.VISIBLE);
                CommonUtil.buildTextColor(mReasonName, getActivity());
            } else {
                mReasonName.setVisibility(View.GONE);
            }
            if (TextUtils.isEmpty(data.getThemeName())) {
                mThemeTag.setVisibility(View.GONE);
            } else {
                CommonUtil.buildTextColor(mThemeTag, getActivity());
                mThemeTag.setVisibility(View.VISIBLE);
                mThemeTag.setText(data.getThemeName());
            }
            // The animated cover is used only when its URL is present and AppConfig.sUseCoverGif
            // is set; otherwise the static cover URL is loaded.
            String coverGif = data.getCover();
            if (!TextUtils.isEmpty(data.getCoverGif()) && AppConfig.sUseCoverGif) {
                coverGif = data.getCoverGif();
            }
            ImageLoadManager.getInstance().loadGameCover(0, DiscountHomePageFragment.this, coverGif, mGameImage);

            // This replaces mGameInfo's text from the priority chain above. With no recommendation
            // it shows the dotted tag string, which is empty when there are no tags.
            buildTag(mGameInfo, data);

            // The button gets the same label and background on every bind, whatever the game's
            // state.
            mPlay.setText("进入");
            mPlay.setBackgroundResource(R.drawable.text_tag_radius_50);

            // Both the button and the whole row open the same game detail page, using the game id,
            // the name and this page's parameters. The fragment-instance callback does nothing.
            mPlay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    GameDetailHelper.jumpToGameDetail(getContext(), data.getId(), data.getGameName(), mPageParamBean, new GameDetailHelper.OnFragmentInstance() {
                        @Override
                        public void onFragment(BaseFragment baseFragment) {

                        }
                    });
                }
            });
            mView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    GameDetailHelper.jumpToGameDetail(getContext(), data.getId(), data.getGameName(), mPageParamBean, new GameDetailHelper.OnFragmentInstance() {
                        @Override
                        public void onFragment(BaseFragment baseFragment) {

                        }
                    });
                }
            });

        }
    }

    // Shows the recommendation, or up to three tags joined by a dot image.
    private void buildTag(TextView tv, DiscountGameListBean.DataBean.ListBean dataBean) {
        // A null TextView or null data leaves the view untouched.
        if (tv != null && dataBean != null) {
            if (!TextUtils.isEmpty(dataBean.getRecommendation())) {
                tv.setText(dataBean.getRecommendation());
            } else {
                // Up to the first three comma-separated tags are appended, each followed by '·',
                // and the trailing separator is then cut off.
                StringBuilder pointText = new StringBuilder("");
                SpannableString tagSpannableString = new SpannableString("");
                try {
                    if (!TextUtils.isEmpty(dataBean.getTags())) {
                        int itemLength = 0;
                        String[] nameArr = dataBean.getTags().split(",");
                        if (nameArr.length > 0) {
                            for (int i = 0; i < nameArr.length; i++) {
                                if (i < 3) {
                                    itemLength++;
                                    pointText.append(nameArr[i]).append("·");
                                }
                            }
                        }
                        if (pointText.length() > 0) {
                            tagSpannableString = new SpannableString(pointText.toString().substring(0, pointText.length() - 1));
                            int pos = 0;
                            // Each separator character is covered by a dot image span. For tags
                            // "a,bb,ccc" the text is "a·bb·ccc": j=0 moves pos to 1 and spans
                            // [1,2), leaving pos 2; j=1 moves pos to 4 and spans [4,5).
                            for (int j = 0; j < itemLength; j++) {
                                CenterImageSpan pointImageSpan1 = new CenterImageSpan(getContext(), R.drawable.point_112);
                                pos = pos + nameArr[j].length();
                                tagSpannableString.setSpan(pointImageSpan1, pos, pos += 1,
                                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            }
                        }
                    }
                } catch (Exception e) {

                }
                // Reached even if span setup threw. The view then shows whatever text and spans
                // were built before the exception, or an empty string.
                tv.setText(tagSpannableString);
            }
        }
    }

    /**
     * Adapter over mAdapterData with an optional header row, game rows and a footer row. Header
     * presence is read from mData on every call.
     */
    public class Adapter extends BasePageRecyclerViewAdapter<DiscountGameListBean.DataBean.ListBean> {

        public Adapter(Context context) {
            super(context);
        }


        /**
         * A footer is always reported and more data never is, so the last row is always the
         * end-of-list footer (type 3).
         */
        @Override
        public boolean hasFooter() {
            return true;
        }

        @Override
        public boolean hasMore() {
            return false;
        }

        @Override
        public boolean hasHeader() {
            // The header appears only when the latest response's data has expired equal to 1.
            return mData != null && mData.getData() != null && mData.getData().getExpired() == 1;
        }


        @Override
        public int getItemCount() {
            // Row count is the games plus the header and the footer. Ten games give 12 with the
            // header and 11 without; an empty list gives 2 with the header or 1 without.
            if (mAdapterData.size() != 0 && hasHeader() && (hasMore() || hasFooter())) {
                return mAdapterData.size() + 2;
            } else if (mAdapterData.size() != 0 && (hasMore() || hasFooter())) {
                return mAdapterData.size() + 1;
            } else if (hasHeader() && hasFooter()) {
                return mAdapterData.size() + 2;
            } else if (hasHeader() || hasFooter()) {
                return mAdapterData.size() + 1;
            } else {
                return mAdapterData.size();
            }
        }

        @Override
        public int getItemViewType(int position) {
            // Types are 0 header, 1 game item, 2 load-more and 3 footer. For example, with no
            // header and one game the count is 2: position 0 is the game (1) and position 1
            // becomes the footer (3).
            if (position == 0) {
                if (hasHeader()) {
                    return 0;
                }
                // With no games and no header, the only row at position 0 is the footer.
                if (hasFooter() && mAdapterData != null && getDataSize() == 0) {
                    return 3;
                }
                return 1;
            } else if (position == 1) {
                // Position 1 is the footer when there are no games (header plus footer), or when
                // there is exactly one game and no header.
                if (hasFooter() && mAdapterData != null && getDataSize() == 0) {
                    return 3;
                }
                if (hasFooter() && !hasHeader() && mAdapterData != null && getDataSize() == 1) {
                    return 3;
                }
                return 1;
            } else if (position == getItemCount() - 1) {
                if (hasFooter() && !hasMore()) {
                    return 3;
                } else {
                    return 2;
                }
            } else {
                return 1;
            }
        }

        @Override
        public void onViewAttachedToWindow(@NonNull BaseRecyclerViewHolder holder) {
            super.onViewAttachedToWindow(holder);
        }

        @Override
        public void onViewRecycled(@NonNull BaseRecyclerViewHolder holder) {
            super.onViewRecycled(holder);
            // Also hands the RecyclerView to the base class's viewRecycled on each recycle.
            viewRecycled(mRecyclerView);
        }

        @Override
        public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            BaseRecyclerViewHolder viewHolder;
            // Inflates the layout matching the type from getItemViewType; unknown types fall back
            // to a game row.
            switch (viewType) {
                case 0: {
                    View view = mInflater.inflate(R.layout.home_discount_header_layout, parent, false);
                    viewHolder = new HeaderViewHolder(view);
                }
                break;
                case 1: {
                    View view = mInflater.inflate(R.layout.home_discount_item_layout, parent, false);
                    viewHolder = new ItemViewHolder(view);
                }
                break;
                case 2: {
                    View view = mInflater.inflate(R.layout.bottom_loading_more_layout, parent, false);
                    viewHolder = new DiscountHomePageFragment.LoadMoreViewHolder(view);
                }
                break;
                case 3: {
                    View view = mInflater.inflate(R.layout.bottom_block_fooder_layout, parent, false);
                    viewHolder = new FooterViewHolder(view);
                }
                break;
                default: {
                    View view = mInflater.inflate(R.layout.home_discount_item_layout, parent, false);
                    viewHolder = new ItemViewHolder(view);
                }
                break;
            }
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
            // Any binding exception is swallowed, leaving the row with whatever it showed before.
            try {
                if (holder instanceof ItemViewHolder) {
                    // Shifts by one when a header occupies position 0, so row 1 maps to
                    // mAdapterData index 0.
                    int adapterPosition = hasHeader() ? position - 1 : position;
                    final DiscountGameListBean.DataBean.ListBean dataBean = (DiscountGameListBean.DataBean.ListBean) mAdapterData.get(adapterPosition);
                    ((ItemViewHolder) holder).bindView(dataBean, adapterPosition);
                } else if (holder instanceof HeaderViewHolder) {
                    ((HeaderViewHolder) holder).bindView();
                } else if (holder instanceof DiscountHomePageFragment.LoadMoreViewHolder) {
                    // Binding the load-more row starts the next page request.
                    loadMore();
                } else if (holder instanceof FooterViewHolder) {
                    ((FooterViewHolder) holder).bindView();
                }
            } catch (Exception e) {
            }
        }

        @Override
        public void loadMore() {
            // Advances the offset by one page before requesting. With mLimit 10 the requests go to
            // offsets 0, 10, 20 and so on.
            mOffset += mLimit;
            loadList(mOffset, mLimit);
        }

        /**
         * End-of-list footer holding three view variants from bottom_block_fooder_layout.
         */
        public class FooterViewHolder extends BasePageRecyclerViewFragment.FooterViewHolder {

            public View mType0;
            public View mType1;
            public View mType2;

            public FooterViewHolder(View itemView) {
                super(itemView);
                if (itemView != null) {
                    mType0 = itemView.findViewById(R.id.type_0);
                    mType1 = itemView.findViewById(R.id.type_1);
                    // mType2 is bound to the view with id type_3.
                    mType2 = itemView.findViewById(R.id.type_3);
                }
            }

            public void bindView() {
                // Only mType0 is null-checked. Binding shows the third variant and hides the other
                // two.
                if (mType0 != null) {
                    mType0.setVisibility(View.GONE);
                    mType1.setVisibility(View.GONE);
                    mType2.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Plain holder for bottom_loading_more_layout; binding it calls loadMore.
     */
    public class LoadMoreViewHolder extends BaseRecyclerViewHolder {
        public LoadMoreViewHolder(View view) {
            super(view);
        }
    }

    @OnClick({R.id.ic_back, R.id.order_list})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.ic_back:
                // Back pops the top fragment from the activity through A13FragmentManager.
                A13FragmentManager.getInstance().popTopFragment(getActivity());
                break;
            case R.id.order_list:
                final Runnable action = new Runnable() {
                    @Override
                    public void run() {
                        BaseFragment fragment = new MallOrderListFragment();
                        fragment.setFromPageParamInfo(mPageParamBean);
                        A13FragmentManager.getInstance().startActivity(getContext(), fragment);
                    }
                };
                // Opening the order list needs login. Logged-in users go straight there; otherwise
                // the same action is passed to LoginManager.loginIn.
                if (AppTokenUtil.hasLogin()) {
                    action.run();
                } else {
                    LoginManager.getInstance().loginIn(getActivity(), action);
                }
                break;

        }
    }

    @Override
    public void setPageParamInfo() {
        super.setPageParamInfo();
        // These labels identify the page in mPageParamBean, which is passed on to game detail and
        // order list navigation.
        mPageParamBean.setPageName("商城首页");
        mPageParamBean.setPageUrl("/mall/home");
        mPageParamBean.setPageDetailType("mall_home");
        mPageParamBean.setPageType("WEBSITE");
    }

    /**
     * The mLimit parameter shadows the field. Offset and limit are sent as strings, for example
     * offset=10 and limit=10 for the second page.
     */
    private void loadList(long offset, long mLimit) {
        HashMap<String, String> params = new HashMap<>();
        params.put("offset", String.valueOf(offset));
        params.put("limit", String.valueOf(mLimit));
        OkHttpManager.getInstance().getAsyn("http://portal.example/avg-portal-api/game/discount/game/index",
                params, new ResultCallback<DiscountGameListBean>() {
                    @Override
                    public void onResponse(final DiscountGameListBean data) {
                        // Stored before any checks, so even a null response replaces mData and
                        // makes hasHeader false.
                        mData = data;

                        // The refresh spinner is stopped 50 ms later on the handler, and only if
                        // the fragment is still added and the layout exists.
                        if (mHandler != null) {
                            mHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (isAdded() && !isDetached() && mSwipeRefreshLayout != null) {
                                        mSwipeRefreshLayout.setRefreshing(false);
                                        mSwipeRefreshLayout.setVisibility(View.VISIBLE);
                                    }
                                }
                            }, 50);
                        }

                        // Marks that network data has arrived, which lets doAdShow start the
                        // banner, and re-enables logging for this page's parameters.
                        mHadLoadDataFromNet = true;
                        if (mPageParamBean != null) {
                            mPageParamBean.setNotLog(false);
                        }
                        List<DiscountGameListBean.DataBean.ListBean> adapterData = new ArrayList<>();
                        // A null response or a missing game list yields an empty list, which still
                        // goes to dataArrived with its offset.
                        if (data != null && data.getData() != null && data.getData().getGameList() != null) {
                            adapterData.addAll(data.getData().getGameList());
                            // Only the first page is cached under the checked endpoint URL, and
                            // only the first page sets mReloadLoadFromNet.
                            if (offset == 0) {
                                mReloadLoadFromNet = true;
                                CommonUtil.saveNetUrlData(data, CommonUtil.checkUrl("http://portal.example/avg-portal-api/game/discount/game/index"));
                            }
                        }
                        dataArrived(offset, adapterData);
                    }

                    @Override
                    public void onFailure(String msg) {
                        // Failure goes to loadDataFail, which here only calls the base
                        // implementation.
                        loadDataFail();
                    }
                });
    }
}
