/*
 * Shows a paged list of discounted games fetched from a portal endpoint, in a one-column
 * RecyclerView with an optional header row and a fixed footer row. loadData requests the first
 * page, and loadList's callback stores the whole response in mData. That stored response decides
 * whether the adapter shows the header, and its game list goes to the base class through
 * dataArrived. The inner Adapter maps positions to four view types, and ItemViewHolder fills each
 * game row, wires clicks to the game detail screen and sends click and exposure tracking events.
 * EventBus registration in initRecyclerView is paired with unregistration in onDestroyView, and
 * while registered a double-click event scrolls the list to the top.
 */
package com.netease.avg.a13.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import avg.immersionbar.ImmersionBar;

import butterknife.BindView;
import butterknife.OnClick;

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
import com.netease.avg.a13.event.HomeV2DoubleClickEvent;
import com.netease.avg.a13.fragment.mall.MallOrderListFragment;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.manager.ImageLoadManager;
import com.netease.avg.a13.manager.LoginManager;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.a13.net.ResultCallback;
import com.netease.avg.a13.track.LofterTracker;
import com.netease.avg.a13.util.AppTokenUtil;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.a13.util.GameDetailHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

/**
 * Paging state such as mOffset, mLimit, mAdapter, mRecyclerView and mHandler is inherited from the
 * base class and used throughout. Implementing OnRefreshListener lets a pull-to-refresh gesture
 * call onRefresh, which reloads from the start.
 */
public class DiscountHomePageFragmentV2 extends BasePageRecyclerViewFragment<DiscountGameListBean.DataBean.ListBean> implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * Values for mFromType taken by the one-argument constructor; the no-argument constructor
     * leaves the default FROM_TYPE_HOME.
     */
    public static final int FROM_TYPE_HOME = 0;
    public static final int FROM_TYPE_SUBPAGE = 1;

    /**
     * Static, so one value is shared by every instance of this fragment in the process.
     */
    public static boolean mFirstOpen = true;

    @BindView(R.id.header_layout)
    public View mHeaderLayout;

    @BindView(R.id.ic_back)
    public ImageView mIvBack;

    private BannerLayout mBannerLayout;

    @BindView(R.id.swipe_refresh_layout)
    public SwipeRefreshLayout mSwipeRefreshLayout;

    /**
     * Latest response from loadList, replaced on every arrival. hasHeader reads its expired flag,
     * so the most recent page decides whether the header row exists.
     */
    private DiscountGameListBean mData;

    public List<BannerBean.DataBean> mHadShowDataUrls = new ArrayList<>();

    private int mFromType = FROM_TYPE_HOME;

    private boolean mIsCurrentPage;

    public StaggeredGridLayoutManager mGridLayoutManager;

    @BindView(R.id.status_bar_fix)
    public View mStaBars;

    /**
     * Tracking context copied into every click and exposure event; stays empty and 0 unless
     * setModuleInfo is called.
     */
    private String module = "";
    private int moduleIndex = 0;

    /**
     * Android re-creates fragments through the no-argument constructor, so a fromType passed here
     * is not restored after recreation. The annotation silences the lint check for non-default
     * constructors.
     */
    @SuppressLint("ValidFragment")
    public DiscountHomePageFragmentV2(int fromType) {
        mFromType = fromType;
    }

    @SuppressLint("ValidFragment")
    public DiscountHomePageFragmentV2() {
    }

    @Override
    public String setClassName() {
        return "";
    }

    /**
     * Fills the page descriptor that is later passed to the game detail and order list screens as
     * the originating page.
     */
    @Override
    public void setPageParamInfo() {
        super.setPageParamInfo();
        mPageParamBean.setPageName("商城首页");
        mPageParamBean.setPageUrl("/mall/home");
        mPageParamBean.setPageDetailType("mall_home");
        mPageParamBean.setPageType("WEBSITE");
    }

    /**
     * Overridden as a no-op; the swipe layout is configured in initRecyclerView instead.
     */
    @Override
    public void setSwipeRefreshLayout() {

    }

    /**
     * Click handlers read these fields when the click happens, but exposure events are sent during
     * bind. Rows bound before this call keep the exposure values already sent.
     */
    public void setModuleInfo(String module, int moduleIndex) {
        this.module = module;
        this.moduleIndex = moduleIndex;
    }

    @Override
    public void initRecyclerView() {
        mLoadDataDelay = 0;
        // Kept paired with EventBus.getDefault().unregister(this) in onDestroyView, which runs once per view teardown.
        EventBus.getDefault().register(this);
        // Page size sent as limit. loadMore advances mOffset by this amount, so offsets run 0, 10,
        // 20.
        mLimit = 10;
        mAdapter = new Adapter(getActivity());
        if (mSwipeRefreshLayout != null) {
            // The spinner travels from 0 to 300 px, and a refresh fires after a 300 px drag.
            mSwipeRefreshLayout.setProgressViewEndTarget(false, 300);
            mSwipeRefreshLayout.setProgressViewOffset(false, 0, 300);
            mSwipeRefreshLayout.setDistanceToTriggerSync(300);
            mSwipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.refresh_color));
            mSwipeRefreshLayout.setOnRefreshListener(this);
            setSwipeRefreshLayout(null);
        }
        // Status-bar styling errors are swallowed so they cannot stop the list setup below.
        try {
            ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).init();
        } catch (Exception ex) {
        }
        // Sizes the status-bar spacer to the device status bar height. On API 21 and lower it also
        // gets a solid background color.
        if (mStatusBar != null) {
            ViewGroup.LayoutParams statusBarParams = mStatusBar.getLayoutParams();
            int height = CommonUtil.getStatusBarHeight(getActivity());
            statusBarParams.height = height;
            mStatusBar.setLayoutParams(statusBarParams);
            if (Build.VERSION.SDK_INT <= 21) {
                mStatusBar.setBackgroundColor(getResources().getColor(R.color.text_color_cc));
            }
        }
        // A single vertical span, so the staggered manager lays items out as a plain vertical
        // list.
        mGridLayoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(mGridLayoutManager);
        mRecyclerView.addOnItemTouchListener(new SwipeItemLayout.OnSwipeItemTouchListener(getContext()));
        mRecyclerView.setAdapter(mAdapter);
        setEmptyText("什么内容都没有~");
        setEmptyImg(R.drawable.empty_3);
    }

    @Override
    public void initData() {
        loadData();
    }

    /**
     * Always starts at offset 0, so calling it restarts paging. It also triggers a user-info load.
     */
    @Override
    public void loadData() {
        loadList(0, mLimit);
        CommonUtil.loadUserInfo();
    }

    @Override
    public void loadDataFail() {
        super.loadDataFail();
    }

    /**
     * Offset and limit go out as string query parameters. Success ends in dataArrived and failure
     * in loadDataFail, so the base paging logic sees every outcome.
     */
    private void loadList(final long offset, long limit) {
        HashMap<String, String> params = new HashMap<>();
        params.put("offset", String.valueOf(offset));
        params.put("limit", String.valueOf(limit));
        OkHttpManager.getInstance().getAsyn(
                "http://api.example/avg-portal-api/game/discount/game/index",
                params,
                new ResultCallback<DiscountGameListBean>() {
                    @Override
                    public void onResponse(DiscountGameListBean response) {
                        // Assigned before any null check, so a null response also drops the
                        // header, because hasHeader then returns false.
                        mData = response;
                        if (mHandler != null) {
                            // After 50 ms, stops the refresh spinner and shows the layout. The
                            // isAdded check skips this if the fragment has left its activity by
                            // then.
                            mHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (isAdded() && !isDetached()) {
                                        if (mSwipeRefreshLayout != null) {
                                            mSwipeRefreshLayout.setRefreshing(false);
                                            mSwipeRefreshLayout.setVisibility(View.VISIBLE);
                                        }
                                    }
                                }
                            }, 50);
                        }
                        // Marks that network data has arrived, which doAdShow waits for.
                        mHadLoadDataFromNet = true;
                        if (mPageParamBean != null) {
                            mPageParamBean.setNotLog(false);
                        }
                        // Stays empty when any part of the response is missing; dataArrived still
                        // receives it, so paging state advances either way.
                        List<DiscountGameListBean.DataBean.ListBean> list = new ArrayList<>();
                        if (response != null && response.getData() != null && response.getData().getGameList() != null) {
                            list.addAll(response.getData().getGameList());
                            // Only the first page is cached, under the endpoint URL, and only
                            // first-page arrivals set mReloadLoadFromNet.
                            if (offset == 0) {
                                mReloadLoadFromNet = true;
                                CommonUtil.saveNetUrlData(response, CommonUtil.checkUrl("http://api.example/avg-portal-api/game/discount/game/index"));
                            }
                        }
                        dataArrived(offset, list);
                    }

                    @Override
                    public void onFailure(String msg) {
                        loadDataFail();
                    }
                });
    }

    /**
     * View types: 0 header, 1 game item, 2 load-more row, 3 end footer.
     */
    public class Adapter extends BasePageRecyclerViewAdapter<DiscountGameListBean.DataBean.ListBean> {

        public Adapter(Context context) {
            super(context);
        }

        /**
         * Worked cases with hasFooter true and hasMore false. Header shown with 3 games: 5 rows,
         * typed 0,1,1,1,3. No header with 3 games: 0,1,1,3. No header with 1 game: 1,3, because
         * the position-1 rule fires before the last-position rule. Header shown with no games:
         * 0,3. Neither: a single 3.
         */
        @Override
        public int getItemViewType(int position) {
            if (position == 0) {
                if (hasHeader()) {
                    return 0;
                }
                if (hasFooter() && mAdapterData != null && getDataSize() == 0) {
                    return 3;
                }
                return 1;
            }
            if (position == 1) {
                if (hasFooter() && mAdapterData != null && getDataSize() == 0) {
                    return 3;
                }
                if (hasFooter() && !hasHeader() && mAdapterData != null && getDataSize() == 1) {
                    return 3;
                }
                return 1;
            }
            // Because hasMore returns false, the last row resolves to the footer, type 3.
            if (position == getItemCount() - 1) {
                if (hasFooter() && !hasMore()) {
                    return 3;
                }
                return 2;
            }
            return 1;
        }

        /**
         * One slot is added for the header and one for the footer or load-more row. With hasFooter
         * true and hasMore false, every branch comes to data size plus 1, plus 1 more when the
         * header shows; 4 games with a header gives 6.
         */
        @Override
        public int getItemCount() {
            if (mAdapterData.size() != 0
                    && hasHeader()
                    && (hasMore() || hasFooter())) {
                return mAdapterData.size() + 2;
            } else if (mAdapterData.size() != 0 && hasMore()) {
                return mAdapterData.size() + 1;
            } else if (mAdapterData.size() != 0 && hasFooter()) {
                return mAdapterData.size() + 1;
            } else if (hasHeader() && hasFooter()) {
                return mAdapterData.size() + 2;
            } else if (hasHeader()) {
                return mAdapterData.size() + 1;
            } else if (hasFooter()) {
                return mAdapterData.size() + 1;
            } else {
                return mAdapterData.size();
            }
        }

        @Override
        public boolean hasFooter() {
            return true;
        }

        /**
         * The header row exists only when the latest response reports expired equal to 1.
         */
        @Override
        public boolean hasHeader() {
            return mData != null
                    && mData.getData() != null
                    && mData.getData().getExpired() == 1;
        }

        @Override
        public boolean hasMore() {
            return false;
        }

        @Override
        public void onViewRecycled(@NonNull BaseRecyclerViewHolder holder) {
            super.onViewRecycled(holder);
            viewRecycled(mRecyclerView);
        }

        @Override
        public void onViewAttachedToWindow(@NonNull BaseRecyclerViewHolder holder) {
            super.onViewAttachedToWindow(holder);
        }

        /**
         * Game rows sit one position later when the header is present. With a header, position 1
         * maps to data index 0, and that index is also what bindView receives for tracking. Any
         * exception during binding is swallowed, so the holder keeps whatever it showed before.
         */
        @Override
        public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
            try {
                if (holder instanceof ItemViewHolder) {
                    int up = 0;
                    if (hasHeader()) {
                        up = 1;
                    }
                    DiscountGameListBean.DataBean.ListBean dataBean = mAdapterData.get(position - up);
                    ((ItemViewHolder) holder).bindView(dataBean, position - up);
                } else if (holder instanceof HeaderViewHolder) {
                    ((HeaderViewHolder) holder).bindView();
                } else if (holder instanceof DiscountHomePageFragmentV2.LoadMoreViewHolder) {
                    // Binding the load-more row is what requests the next page.
                    loadMore();
                } else if (holder instanceof FooterViewHolder) {
                    ((FooterViewHolder) holder).bindView();
                }
            } catch (Exception ex) {

            }
        }

        /**
         * The offset is advanced before the request, so starting from 0 with limit 10 it fetches
         * offset 10.
         */
        @Override
        public void loadMore() {
            mOffset += mLimit;
            loadList(mOffset, mLimit);
        }

        /**
         * Unknown view types fall back to a game item row.
         */
        @Override
        public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            switch (viewType) {
                case 0:
                    View headerView = mInflater.inflate(R.layout.home_discount_header_layout, parent, false);
                    return new HeaderViewHolder(headerView);
                case 1:
                    View view1 = mInflater.inflate(R.layout.home_discount_item_layout, parent, false);
                    return new ItemViewHolder(view1);
                case 2:
                    View view2 = mInflater.inflate(R.layout.bottom_loading_more_layout, parent, false);
                    return new DiscountHomePageFragmentV2.LoadMoreViewHolder(view2);
                case 3:
                    View view3 = mInflater.inflate(R.layout.bottom_block_fooder_layout, parent, false);
                    return new FooterViewHolder(view3);
                default:
                    View defaultView = mInflater.inflate(R.layout.home_discount_item_layout, parent, false);
                    return new ItemViewHolder(defaultView);
            }
        }

        /**
         * Footer layout holding three variants; note that mType2 is looked up from the type_3 id.
         */
        public class FooterViewHolder extends BasePageRecyclerViewFragment.FooterViewHolder {
            public View mType0;
            public View mType1;
            public View mType2;

            public FooterViewHolder(View view) {
                super(view);
                if (view != null) {
                    mType0 = view.findViewById(R.id.type_0);
                    mType1 = view.findViewById(R.id.type_1);
                    mType2 = view.findViewById(R.id.type_3);
                }
            }

            /**
             * Shows only the third variant and hides the other two.
             */
            public void bindView() {
                if (mType0 != null) {
                    mType0.setVisibility(View.GONE);
                    mType1.setVisibility(View.GONE);
                    mType2.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Marker type carrying no views of its own; its only role is to trigger loadMore when bound.
     */
    public class LoadMoreViewHolder extends BaseRecyclerViewHolder {

        public LoadMoreViewHolder(View view) {
            super(view);
        }
    }

    /**
     * The header layout needs no data, so bindView does nothing.
     */
    public class HeaderViewHolder extends BaseRecyclerViewHolder {

        public HeaderViewHolder(View itemView) {
            super(itemView);
            mView = itemView;
        }

        public void bindView() {

        }

    }

    public class ItemViewHolder extends BaseRecyclerViewHolder {
        public TextView mGameName;
        public TextView mGameInfo;
        public RoundImageView mGameImage;
        public TextView mPlay;
        public TextView mReasonName;
        public TextView mThemeTag;
        public TextView mGameTime;

        public ItemViewHolder(View itemView) {
            super(itemView);
            mView = itemView;
            mGameImage = (RoundImageView) itemView.findViewById(R.id.game_image);
            mGameName = (TextView) itemView.findViewById(R.id.game_name);
            mGameInfo = (TextView) itemView.findViewById(R.id.game_info);
            mPlay = (TextView) itemView.findViewById(R.id.play);
            mReasonName = (TextView) itemView.findViewById(R.id.reason_name);
            mThemeTag = (TextView) itemView.findViewById(R.id.theme_tag);
            mGameTime = (TextView) itemView.findViewById(R.id.time);
            mReasonName = (TextView) itemView.findViewById(R.id.reason_name);
        }

        /**
         * Returns early if the fragment is no longer added. The info line tries recommendation,
         * then estimated online time when above 0, then subtitle, then tags, and otherwise stays
         * blank.
         */
        public void bindView(final DiscountGameListBean.DataBean.ListBean dataBean, final int position) {
            if (dataBean == null || mView == null || !isAdded()) {
                return;
            }
            mGameName.setText(dataBean.getGameName());
            if (!TextUtils.isEmpty(dataBean.getRecommendation())) {
                mGameInfo.setText(dataBean.getRecommendation());
            } else if (dataBean.getEstimatedOnlineTime() > 0) {
                mGameInfo.setText("预计" + CommonUtil.longTimeToChineseDay(dataBean.getEstimatedOnlineTime()) + "上线");
            } else if (!TextUtils.isEmpty(dataBean.getSubtitle())) {
                mGameInfo.setText(dataBean.getSubtitle());
            } else if (!TextUtils.isEmpty(dataBean.getTags())) {
                mGameInfo.setText(dataBean.getTags());
            } else {
                mGameInfo.setText("");
            }
            // The discount label shows only with a discount name. Its background is cleared in the
            // else branch so a recycled row does not keep the tag look.
            if (!TextUtils.isEmpty(dataBean.getDiscountName())) {
                mGameTime.setVisibility(View.VISIBLE);
                mGameTime.setBackgroundResource(R.drawable.discount_tag_bg);
                mGameTime.setText(dataBean.getDiscountName());
            } else {
                mGameTime.setVisibility(View.GONE);
                mGameTime.setBackground(null);
            }
            if (!TextUtils.isEmpty(dataBean.getRecommendReasonName())) {
                mReasonName.setText(dataBean.getRecommendReasonName());
                mReasonName.setVisibility(View.VISIBLE);
                CommonUtil.buildTextColor(mReasonName, getActivity());
            } else {
                mReasonName.setVisibility(View.GONE);
            }
            if (TextUtils.isEmpty(dataBean.getThemeName())) {
                mThemeTag.setVisibility(View.GONE);
            } else {
                CommonUtil.buildTextColor(mThemeTag, getActivity());
                mThemeTag.setVisibility(View.VISIBLE);
                mThemeTag.setText(dataBean.getThemeName());
            }
            // The animated cover replaces the static one only when both a GIF URL exists and the
            // global flag is on.
            String strUrl = dataBean.getCover();
            if (!TextUtils.isEmpty(dataBean.getCoverGif()) && AppConfig.sUseCoverGif) {
                strUrl = dataBean.getCoverGif();
            }
            ImageLoadManager.getInstance().loadGameCover(0, DiscountHomePageFragmentV2.this, strUrl, mGameImage);
            // buildTag runs after the chain above and rewrites mGameInfo. Unless a recommendation
            // exists, the final text is the tag span, which is empty when there are no tags.
            buildTag(mGameInfo, dataBean);
            mPlay.setText("进入");
            mPlay.setBackgroundResource(R.drawable.text_tag_radius_50);
            // The play button and the whole row open the same game detail screen. The click event
            // is sent from the onFragment callback, with pos as the 1-based data index.
            mPlay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    GameDetailHelper.jumpToGameDetail(getContext(), dataBean.getId(), dataBean.getGameName(), mPageParamBean,
                            new GameDetailHelper.OnFragmentInstance() {
                                @Override
                                public void onFragment(BaseFragment fragment) {
                                    HashMap<String, String> track = new HashMap<>();
                                    track.put("itemId", dataBean.getId() + "");
                                    track.put("itemType", "GAME");
                                    track.put("scene", "discount_weekly");
                                    track.put("module", module);
                                    track.put("moduleIndex", moduleIndex + "");
                                    track.put("pos", (position + 1) + "");
                                    LofterTracker.trackEventMap("game-flow-clk", track);
                                }
                            });
                }
            });
            mView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    GameDetailHelper.jumpToGameDetail(getContext(), dataBean.getId(), dataBean.getGameName(), mPageParamBean,
                            new GameDetailHelper.OnFragmentInstance() {
                                @Override
                                public void onFragment(BaseFragment fragment) {
                                    HashMap<String, String> track = new HashMap<>();
                                    track.put("itemId", dataBean.getId() + "");
                                    track.put("itemType", "GAME");
                                    track.put("scene", "discount_weekly");
                                    track.put("module", module);
                                    track.put("moduleIndex", moduleIndex + "");
                                    track.put("pos", (position + 1) + "");
                                    LofterTracker.trackEventMap("game-flow-clk", track);
                                }
                            });
                }
            });
            // Sent on every bind, so a row that is scrolled away and rebound reports exposure
            // again.
            HashMap<String, String> track = new HashMap<>();
            track.put("itemId", dataBean.getId() + "");
            track.put("itemType", "GAME");
            track.put("scene", "discount_weekly");
            track.put("module", module);
            track.put("moduleIndex", moduleIndex + "");
            track.put("pos", (position + 1) + "");
            LofterTracker.trackEventMap("game-flow-exp", track);
        }
    }

    /**
     * Pull-to-refresh delegates to the base reload rather than calling loadList directly.
     */
    @Override
    public void onRefresh() {
        reLoadData();
    }

    /**
     * A non-empty recommendation is shown as plain text. Otherwise up to the first three
     * comma-separated tags are joined with a dot, and each dot is swapped for a centered image.
     * For "A,BB,C" the text is "A·BB·C", with image spans starting at indices 1 and 4.
     */
    private void buildTag(TextView mTagLayout, DiscountGameListBean.DataBean.ListBean dataBean) {
        if (mTagLayout == null || dataBean == null) {
            return;
        }
        if (!TextUtils.isEmpty(dataBean.getRecommendation())) {
            mTagLayout.setText(dataBean.getRecommendation());
            return;
        }
        StringBuilder stringBuilder = new StringBuilder("");
        SpannableString resultSpan = new SpannableString("");
        try {
            if (!TextUtils.isEmpty(dataBean.getTags())) {
                String[] tagList = dataBean.getTags().split(",");
                int size = 0;
                if (tagList.length > 0) {
                    for (int i = 0; i < tagList.length; i++) {
                        if (i >= 3) {
                            break;
                        }
                        stringBuilder.append(tagList[i]);
                        stringBuilder.append("·");
                        size++;
                    }
                }
                if (stringBuilder.length() > 0) {
                    // Drops the dot appended after the last kept tag.
                    resultSpan = new SpannableString(stringBuilder.toString().substring(0, stringBuilder.length() - 1));
                    // replace each separator dot after a tag with a centered point image
                    int addLength = 0;
                    for (int i = 0; i < size; i++) {
                        CenterImageSpan span = new CenterImageSpan(getContext(), R.drawable.point_112);
                        // addLength holds where the next tag starts, so each dot's index is that
                        // start plus the tag length, and the following tag begins one past the
                        // dot.
                        int dotIndex = addLength + tagList[i].length();
                        resultSpan.setSpan(span, dotIndex, dotIndex + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        addLength = dotIndex + 1;
                    }
                }
            }
        } catch (Exception ex) {

        }
        mTagLayout.setText(resultSpan);
    }

    /**
     * Delivered on the main thread, and only between registration in initRecyclerView and
     * unregistration in onDestroyView. The scroll is posted so it runs after work already queued
     * on the handler.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(HomeV2DoubleClickEvent event) {
        if (event == null || mHandler == null) {
            return;
        }
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                mRecyclerView.smoothScrollToPosition(0);
            }
        });
    }

    /**
     * Back pops the top fragment. The order list needs a login: the same runnable runs at once for
     * a logged-in user, or is handed to LoginManager.loginIn together with the login request.
     */
    @OnClick({R.id.ic_back, R.id.order_list})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.ic_back:
                A13FragmentManager.getInstance().popTopFragment(getActivity());
                break;
            case R.id.order_list:
                Runnable runnable = new Runnable() {
                    @Override
                    public void run() {
                        BaseFragment frag = new MallOrderListFragment();
                        frag.setFromPageParamInfo(mPageParamBean);
                        A13FragmentManager.getInstance().startActivity(getContext(), frag);
                    }
                };
                if (AppTokenUtil.hasLogin()) {
                    runnable.run();
                } else {
                    LoginManager.getInstance().loginIn(getActivity(), runnable);
                }
                break;
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_discount_home_layout_v2, container, false);
    }

    /**
     * Releases the ImmersionBar state set up in initRecyclerView; errors are swallowed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            ImmersionBar.with(this).destroy();
        } catch (Exception ex) {

        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Resumes the banner each time the page becomes visible again.
     */
    @Override
    public void onResume() {
        super.onResume();
        doAdShow();
    }

    /**
     * Clears the banner's current-page state and halts its auto-play; counterpart of doAdShow.
     */
    public void stopAdShow() {
        if (mBannerLayout != null) {
            mBannerLayout.setCurrentPage1(false);
            mBannerLayout.stopAutoPlay();
        }
    }

    /**
     * Does nothing without a banner or before the first network response, then marks the banner
     * current, logs its display and starts auto-play.
     */
    public void doAdShow() {
        if (mBannerLayout != null) {
            if (!mHadLoadDataFromNet) {
                return;
            }
            mBannerLayout.setCurrentPage(true);
            mBannerLayout.showLog();
            mBannerLayout.startAutoPlay();
        }
    }
}
