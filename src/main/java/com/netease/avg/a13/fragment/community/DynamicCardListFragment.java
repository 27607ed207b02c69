/*
 * Shows a two-column staggered grid of topic cards for one category id (mFromType) or, when
 * mIsBigVip is set, for the VIP list. A cached copy of the first page is read on a background
 * thread in loadDataFromDB and shown first. loadGameList then fetches pages from the network,
 * using mOffset and mLimit for paging. The first page is cached again and, when ads are enabled,
 * gets ad placeholder items mixed in. Exposure logging reports card ids as they come into view:
 * doTopicShowLog reports the whole visible window, and doSelfTopicShowLog reports only new
 * positions on scroll. Both track progress in mHadShowPosition.
 */
package com.netease.avg.a13.fragment.community;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import avg.immersionbar.ImmersionBar;

import butterknife.BindView;
import butterknife.OnClick;

import com.netease.avg.a13.R;
import com.netease.avg.a13.avg_log.log.L;
import com.netease.avg.a13.base.BasePageRecyclerViewAdapter;
import com.netease.avg.a13.base.BasePageRecyclerViewFragment;
import com.netease.avg.a13.base.BaseRecyclerViewHolder;
import com.netease.avg.a13.bean.TopicListBean;
import com.netease.avg.a13.common.view.SwipeItemLayout;
import com.netease.avg.a13.event.AddDynamicsAnimationEvent;
import com.netease.avg.a13.event.CardListAdRefreshEvent;
import com.netease.avg.a13.event.DynamicPageTabChangeEvent;
import com.netease.avg.a13.event.VoiceLineNotifyEvent;
import com.netease.avg.a13.fragment.dynamic.DynamicItemView;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.manager.A13LogManager;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.a13.net.ResultCallback;
import com.netease.avg.a13.util.AppTokenUtil;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.a13.util.PreloadUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

public class DynamicCardListFragment extends
        BasePageRecyclerViewFragment<TopicListBean.DataBean.ListBean> implements SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.swipe_refresh_layout)
    public SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * First adapter position not yet reported to the exposure log. Positions below it were already
     * reported. Refresh and first-page arrival reset it to 0.
     */
    private int mHadShowPosition = 0;
    private int mFromType = 0;
    /**
     * Becomes false when a full visible-window report is still owed, which happens on refresh or
     * at the start of doTopicShowLog. Becomes true once doTopicShowLog reports. While false, the
     * arrival of page one triggers an incremental report.
     */
    private boolean mHadTopicShow = true;
    /**
     * Read by loadDataFromDB before it schedules a report from cached data. onDestroyView resets
     * it to false.
     */
    private boolean mReportShow = false;
    private boolean mTopScrollShow;
    private Runnable mReloadRunnable;
    /**
     * Guards loadMore so only one request for a later page is in flight. The response or failure
     * of any request with offset > 0 clears it.
     */
    private boolean mLoadingMore = false;
    private Runnable mLoadFromDBRunnable;

    public StaggeredGridLayoutManager mGridLayoutManager;
    private int mHadBlockItem = 0;
    /**
     * The value 1 enables ad placeholder items in the first page, but only when
     * AppTokenUtil.getWelfareCenter() also returns true.
     */
    private int mShowAd;
    private String mPageTitle;
    /**
     * When set, both the cache read and the network load use the VIP list endpoint instead of the
     * category endpoint.
     */
    private boolean mIsBigVip;

    @SuppressLint("ValidFragment")
    public DynamicCardListFragment() {
    }

    /**
     * Used for the VIP list. mFromType stays 0, but it is still sent as the "id" parameter and
     * used as the preload key.
     */
    @SuppressLint("ValidFragment")
    public DynamicCardListFragment(boolean isBigVip, String pageTitle) {
        this.mPageTitle = pageTitle;
        this.mIsBigVip = isBigVip;
    }

    /**
     * Used for a category page. type becomes the category id in the endpoint path, and showAd
     * controls the ad placeholders.
     */
    @SuppressLint("ValidFragment")
    public DynamicCardListFragment(int type, int showAd) {
        this.mFromType = type;
        mShowAd = showAd;
    }

    @OnClick({R.id.ic_back})
    public void click(View v) {
        if (v.getId() == R.id.ic_back) {
            A13FragmentManager.getInstance().popTopFragment(getActivity());
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle
            savedInstanceState) {
        return inflater.inflate(R.layout.fragment_dynamics_home_layout, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Posting with zero delay runs the cache read after the current main-thread message, not
     * inline. The runnable is kept in a field so onDestroyView can cancel it if the view is torn
     * down first.
     */
    @Override
    public void initData() {
        mLoadFromDBRunnable = new Runnable() {
            @Override
            public void run() {
                loadDataFromDB();
            }
        };
        if (mHandler != null) {
            mHandler.postDelayed(mLoadFromDBRunnable, 0);
        }
    }

    @Override
    public void setSwipeRefreshLayout() {

    }

    /**
     * Sets the page size to 10, which loadMore also uses as the offset step. EventBus is
     * registered here and unregistered in onDestroyView, so the two must stay paired.
     */
    @Override
    public void initRecyclerView() {
        mLimit = 10;
        mAdapter = new Adapter(getActivity());
        EventBus.getDefault().register(this);
        try {
            ImmersionBar.with(this)
                    .statusBarDarkFont(true, 0.2f)
                    .init();
        } catch (Exception e) {

        }
        if (mStatusBar != null) {
            ViewGroup.LayoutParams lp = mStatusBar.getLayoutParams();
            lp.height = CommonUtil.getStatusBarHeight(getActivity());
            mStatusBar.setLayoutParams(lp);
            // On API 21 and below the status bar spacer gets a solid background color, because
            // dark status-bar icons from ImmersionBar are not applied there.
            if (Build.VERSION.SDK_INT <= 21) {
                mStatusBar.setBackgroundColor(getResources().getColor(R.color.text_color_cc));
            }
        }
        if (mSwipeRefreshLayout != null) {
            // All three refresh settings use 300 px. The spinner ends 300 px down and the pull
            // distance needed to trigger onRefresh is also 300 px.
            mSwipeRefreshLayout.setProgressViewEndTarget(false, 300);
            mSwipeRefreshLayout.setProgressViewOffset(false, 0, 300);
            mSwipeRefreshLayout.setDistanceToTriggerSync(300);
            mSwipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.refresh_color));
            mSwipeRefreshLayout.setOnRefreshListener(this);
            setSwipeRefreshLayout(null);
        }

        mGridLayoutManager = new StaggeredGridLayoutManager(
                2, RecyclerView.VERTICAL);
        mRecyclerView.setLayoutManager(mGridLayoutManager);
        mRecyclerView.addOnItemTouchListener(new SwipeItemLayout.OnSwipeItemTouchListener(getContext()));
        mRecyclerView.setAdapter(mAdapter);
        setTitle(getString(R.string.scan_history_title), false);
        setEmptyText("没有更多内容了~");
        setEmptyImg(R.drawable.empty_3);

        mRecyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Exposure is logged only once scrolling stops, not on every scroll frame.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    doSelfTopicShowLog();
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Scroll direction is broadcast on each frame: 1 when content moves up (finger
                // scrolls down), 2 when it moves down. dy == 0 posts nothing.
                if (dy > 0) {
                    EventBus.getDefault().post(new AddDynamicsAnimationEvent(1));
                } else if (dy < 0) {
                    EventBus.getDefault().post(new AddDynamicsAnimationEvent(2));
                }
            }
        });
    }

    @Override
    public void setPageParamInfo() {
        super.setPageParamInfo();
        mPageParamBean.setPageName("社区-分类");
        mPageParamBean.setPageUrl("/topic_home_category");
        mPageParamBean.setPageDetailType("topic_home_category");
        mPageParamBean.setPageType("COMMUNITY");
    }

    @Override
    public void loadData() {
        // Always reloads from offset 0. Page-one handling in loadGameList then resets flags and
        // the cache.
        loadGameList(0, mLimit);
    }

    private void loadDataFromDB() {
        // Does nothing until DynamicHomeMainFragment.mNeedPagePreload reaches 2, and ignores calls
        // within 300 ms of the previous one. This lets the tab-change event and initData share
        // this path without duplicate loads.
        if (DynamicHomeMainFragment.mNeedPagePreload < 2) {
            return;
        }
        if (isQuickClick(300)) {
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The URL is built exactly as in loadGameList so the cache lookup uses the same
                // key that saveNetUrlData writes for the first page.
                final StringBuilder finalBuilder = new StringBuilder("http://api.example/portal-api/topic/navigation/");
                finalBuilder.append(mFromType);
                if (mIsBigVip) {
                    finalBuilder.setLength(0);
                    finalBuilder.append("http://api.example/portal-api/topic/vips");
                }
                TopicListBean topicListBean = CommonUtil.getNetUrlData(TopicListBean.class,
                        CommonUtil.checkUrl(finalBuilder.toString()), getActivity(), false);
                if (topicListBean != null && topicListBean.getData() != null
                        && topicListBean.getData().getList() != null
                        && topicListBean.getData().getList().size() > 0) {
                    // Only a non-empty cached list is delivered. An empty or missing cache leaves
                    // the grid untouched until the network result arrives.
                    dataArrived(topicListBean.getData().getList());
                    if (mReportShow && mHandler != null && PreloadUtils.hadLoadData(String.valueOf(mFromType))) {
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (isAdded() && !isDetached() && !mHadTopicShow) {
                                    mHadShowPosition = 0;
                                    doSelfTopicShowLog();
                                }
                            }
                        }, 300);
                    }
                }
                // Falls through to a network load when PreloadUtils has no record of a non-empty
                // first page for this category. This happens regardless of whether cached data was
                // found.
                if (!PreloadUtils.hadLoadData(String.valueOf(mFromType))) {
                    loadData();
                }
            }
        }).start();
    }

    /**
     * Requests one page; offset 0 means the first page. onResponse first clears the loading guard
     * and hides the refresh spinner. On the first page it then resets flags, caches the result and
     * inserts ad placeholders. Finally it passes the list to dataArrivedGame. onFailure rolls the
     * offset back so the same page can be retried.
     */
    private void loadGameList(final long offset, long limit) {
        final HashMap<String, String> params = new HashMap<>();
        params.put("offset", String.valueOf(offset));
        params.put("limit", String.valueOf(limit));
        params.put("id", String.valueOf(mFromType));
        StringBuilder builder = new StringBuilder("http://api.example/portal-api/topic/navigation/");
        builder.append(mFromType);
        if (mIsBigVip) {
            builder = new StringBuilder("http://api.example/portal-api/topic/vips");
        }
        final StringBuilder finalBuilder = builder;
        OkHttpManager.getInstance().getAsyn(builder.toString(), params, new ResultCallback<TopicListBean>() {
            @Override
            public void onResponse(TopicListBean response) {
                if (offset > 0) {
                    mLoadingMore = false;
                }
                // The spinner is hidden 50 ms later, and only if the fragment is still added and
                // has its layout.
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
                if (offset == 0) {
                    mHadBlockItem = 0;
                }
                List<TopicListBean.DataBean.ListBean> resultT = new ArrayList<>();
                if (response != null && response.getData() != null && response.getData().getList() != null) {
                    // For page one, the category is marked as loaded only when the list is
                    // non-empty. mHadLoadDataFromNet is set even for an empty list. Both flags
                    // gate the exposure log methods.
                    if (offset == 0) {
                        if (response.getData().getList().size() > 0) {
                            PreloadUtils.addLoadData(String.valueOf(mFromType));
                        }
                        mHadLoadDataFromNet = true;
                    }
                    L.error("WWWW12", " " + mFromType + "time" + System.currentTimeMillis());
                    // When a full-window report is still owed, an incremental report runs 200 ms
                    // after page one arrives. mHadShowPosition is reset first, so it covers
                    // everything visible from position 0.
                    if (offset == 0 && !mHadTopicShow && mHandler != null) {
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                mHadShowPosition = 0;
                                doSelfTopicShowLog();
                            }
                        }, 200);
                    }
                    resultT.addAll(response.getData().getList());
                    // Only the first page is written to the cache, so loadDataFromDB restores just
                    // that page.
                    if (offset == 0) {
                        CommonUtil.saveNetUrlData(response, CommonUtil.checkUrl(finalBuilder.toString()));
                    }
                }
                // Ad placeholders go into page one at fixed slots. Worked example with 10 cards:
                // inserting at 0 gives 11 items; 11 >= 7, so inserting at 6 gives 12; 12 >= 12, so
                // inserting at 11 gives 13. Ads end at positions 0, 6 and 11. With 5 cards, only
                // the slot-0 ad is added.
                if (offset == 0 && mShowAd == 1 && AppTokenUtil.getWelfareCenter()) {
                    if (resultT.size() >= 0) {
                        TopicListBean.DataBean.ListBean posItem = new TopicListBean.DataBean.ListBean();
                        posItem.toponAd = 1;
                        resultT.add(0, posItem);
                    }
                    if (resultT.size() >= 7) {
                        TopicListBean.DataBean.ListBean posItem = new TopicListBean.DataBean.ListBean();
                        posItem.toponAd = 1;
                        resultT.add(6, posItem);
                    }
                    if (resultT.size() >= 12) {
                        TopicListBean.DataBean.ListBean posItem = new TopicListBean.DataBean.ListBean();
                        posItem.toponAd = 1;
                        resultT.add(11, posItem);
                    }
                    EventBus.getDefault().post(new CardListAdRefreshEvent());
                }
                dataArrivedGame(0, offset, resultT);
            }

            @Override
            public void onFailure(String e) {
                // Only requests for later pages undo the offset, and only if no newer page has
                // advanced mOffset since. Example: mOffset is 20 and the request for 20 fails, so
                // mOffset drops to 10. The next loadMore then asks for 20 again.
                if (offset > 0) {
                    mLoadingMore = false;
                    if (offset == mOffset) {
                        mOffset -= mLimit;
                    }
                }
                loadDataFail();
            }
        });
    }

    @Override
    public void loadDataFail() {
        // If the adapter already shows more than one item, the refresh is only finished so
        // existing cards stay. Otherwise an empty list is handed to dataArrived instead.
        if (mAdapter != null && mAdapter.getItemCount() > 1) {
            finishRefresh();
        } else {
            List<TopicListBean.DataBean.ListBean> resultT = new ArrayList<>();
            dataArrived(resultT);
        }
    }

    @Override
    public void onRefresh() {
        // Resets exposure tracking, so the reload reports the whole visible range again from
        // position 0 once page one arrives.
        mHadShowPosition = 0;
        mHadTopicShow = false;
        reLoadData();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            ImmersionBar.with(this).destroy();
        } catch (Exception e) {

        }
    }

    @Override
    public String setClassName() {
        return "";
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregisters the subscriber registered in initRecyclerView and cancels the pending reload
        // and cache-read runnables. Other delayed runnables posted in this file are not removed.
        // The ones posted in loadDataFromDB and in the spinner step of loadGameList check
        // isAdded() before touching state.
        EventBus.getDefault().unregister(this);
        if (mHandler != null && mReloadRunnable != null) {
            mHandler.removeCallbacks(mReloadRunnable);
        }
        if (mHandler != null && mLoadFromDBRunnable != null) {
            mHandler.removeCallbacks(mLoadFromDBRunnable);
        }
        mReportShow = false;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(DynamicPageTabChangeEvent event) {
        if (event != null) {
            // On a tab change the cached page is reloaded once preloading reaches stage 2.
            // loadDataFromDB repeats this check and also applies its 300 ms click throttle.
            if (DynamicHomeMainFragment.mNeedPagePreload >= 2) {
                loadDataFromDB();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(VoiceLineNotifyEvent event) {
        if (event != null) {
            try {
                // Rebinds every visible card. Any exception from the adapter is swallowed.
                mAdapter.notifyDataSetChanged();
            } catch (Exception e) {

            }
        }
    }

    /**
     * Reports only newly visible cards. It takes the larger of the two columns' last visible
     * positions and logs ids from mHadShowPosition up to it. Positions beyond the data, such as
     * the load-more row, are skipped. Example: mHadShowPosition is 4 and the last visible
     * positions are [7, 8], so ids at 4..8 are logged and mHadShowPosition becomes 9. After
     * scrolling back up, the range is empty and an empty list is logged, while Math.max keeps 9.
     */
    public void doSelfTopicShowLog() {
        // Nothing is logged until data came from the network or this category was marked as loaded
        // by an earlier non-empty first page.
        if (!mHadLoadDataFromNet && !PreloadUtils.hadLoadData(String.valueOf(mFromType))) {
            return;
        }
        int[] positions = new int[2];
        StaggeredGridLayoutManager layoutManager = mGridLayoutManager;
        layoutManager.findLastVisibleItemPositions(positions);
        int length = positions[1];
        if (positions[0] > positions[1]) {
            length = positions[0];
        }
        List<Integer> list = new ArrayList<>();
        for (int i = mHadShowPosition; i <= length; i++) {
            if (mAdapter.getDataSize() > i && i >= 0) {
                list.add(((TopicListBean.DataBean.ListBean) mAdapter.getData().get(i)).getId());
            }
        }
        A13LogManager.getInstance().topicShow(mPageParamBean, list);
        mHadShowPosition = Math.max(mHadShowPosition, length + 1);
    }

    /**
     * Reports the whole current window 400 ms after the call, giving the layout time to settle. It
     * clears mHadTopicShow first, so if data is not loaded yet, the page-one arrival in
     * loadGameList performs the report instead.
     */
    public void doTopicShowLog() {
        mHadTopicShow = false;
        if (!mHadLoadDataFromNet && !PreloadUtils.hadLoadData(String.valueOf(mFromType))) {
            return;
        }
        if (mHandler != null) {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (mGridLayoutManager != null && mAdapter != null) {
                            int[] positions = new int[2];
                            StaggeredGridLayoutManager layoutManager = mGridLayoutManager;
                            layoutManager.findFirstVisibleItemPositions(positions);
                            // The window starts at the smaller of the two columns' first visible
                            // positions, so the column that is scrolled less decides the start.
                            mHadShowPosition = positions[0];
                            if (positions[0] > positions[1]) {
                                mHadShowPosition = positions[1];
                            }
                            layoutManager.findLastVisibleItemPositions(positions);
                            int length = positions[1];
                            if (positions[0] > positions[1]) {
                                length = positions[0];
                            }
                            // Returns when no column reports a position (-1, the layout
                            // manager's value for no position) or when there are no cards.
                            if (length < 0 || mAdapter.getDataSize() == 0) {
                                return;
                            }
                            List<Integer> idList = new ArrayList<>();
                            for (int i = mHadShowPosition; i <= length; i++) {
                                if (mAdapter.getDataSize() > i && i >= 0) {
                                    idList.add(((TopicListBean.DataBean.ListBean) mAdapter.getData().get(i)).getId());
                                }
                            }
                            A13LogManager.getInstance().topicShow(mPageParamBean, idList);
                            // Unlike doSelfTopicShowLog, this sets the position directly rather
                            // than taking the maximum, because it reports the full current window.
                            mHadShowPosition = length + 1;
                            mHadTopicShow = true;
                        }
                    } catch (Exception e){}
                }
            }, 400);
        }
    }

    @Override
    public void scrollToTop() {
        try {
            if (mRecyclerView != null) {
                mRecyclerView.smoothScrollToPosition(0);
            }
        } catch (Exception e) {

        }
    }

    public static final int TYPE_TOPON_AD_ITEM = 11;

    public class HeaderViewHolder extends BaseRecyclerViewHolder {
        public HeaderViewHolder(View itemView) {
            super(itemView);
        }

        public void bindView() {
        }
    }

    public class LoadMoreViewHolder extends BaseRecyclerViewHolder {
        public LoadMoreViewHolder(View itemView) {
            super(itemView);
        }
    }

    public class Adapter extends BasePageRecyclerViewAdapter<TopicListBean.DataBean.ListBean> {

        public Adapter(Context context) {
            super(context);
        }

        @Override
        public boolean hasHeader() {
            return false;
        }

        @Override
        public boolean hasFooter() {
            return mHasBlockFooter;
        }

        @Override
        public boolean hasMore() {
            return mHasMore;
        }

        /**
         * Adds one slot after the data for the load-more row when more pages exist, otherwise for
         * the footer when one is shown. Example: 10 cards with hasMore give 11. No cards with a
         * footer give 1, the footer alone. hasHeader returns false here, so the header branches do
         * not apply.
         */
        @Override
        public int getItemCount() {

            if (mAdapterData.size() != 0 && hasHeader() && hasMore()) {
                return mAdapterData.size() + 2;
            } else if (mAdapterData.size() != 0 && hasMore()) {
                return mAdapterData.size() + 1;
            } else if (mAdapterData.size() != 0 && hasFooter()) {
                return mAdapterData.size() + 1;
            } else if (hasHeader()) {
                return mAdapterData.size() + 1;
            } else if (hasFooter()) {
                return mAdapterData.size() + 1;
            }
            return mAdapterData.size();
        }

        // 0 = header, 1 = normal item, 2 = load more, 3 = footer
        @Override
        public int getItemViewType(int position) {
            if (position == 0) {
                if (hasFooter() && mAdapterData != null && mAdapterData.size() == 0) {
                    return 3;
                }
                return 1;
            }
            if (position == getItemCount() - 1) {
                if (hasMore()) {
                    return 2;
                } else if (hasFooter()) {
                    return 3;
                }
            }
            return 1;
        }

        /**
         * Advances the offset before requesting, so 0 becomes 10 and page two is fetched. A failed
         * request rolls it back in onFailure.
         */
        @Override
        public void loadMore() {
            if (mLoadingMore) {
                return;
            }
            mLoadingMore = true;
            mOffset += mLimit;
            loadGameList(mOffset, mLimit);
        }

        @Override
        public void onBindViewHolder(final BaseRecyclerViewHolder baseViewHolder,
                                     int position) {
            try {
                if (baseViewHolder instanceof ItemViewHolder) {
                    TopicListBean.DataBean.ListBean listBean = mAdapterData.get(position);
                    ((ItemViewHolder) baseViewHolder).bindView(listBean, position);
                } else if (baseViewHolder instanceof HeaderViewHolder) {
                    ((HeaderViewHolder) baseViewHolder).bindView();
                } else if (baseViewHolder instanceof LoadMoreViewHolder) {
                    // Binding the load-more row requests the next page, so scrolling to the bottom
                    // loads automatically. The mLoadingMore guard in loadMore prevents repeat
                    // requests while the row is rebound.
                    loadMore();
                } else if (baseViewHolder instanceof BasePageRecyclerViewFragment.FooterViewHolder) {
                    ((FooterViewHolder) baseViewHolder).bindView();
                }
            } catch (Exception e) {

            }
        }

        @Override
        public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            switch (viewType) {
                case 0:
                    View headerView = mInflater.inflate(R.layout.dynamic_home_header_layout, parent, false);
                    return new HeaderViewHolder(headerView);
                case 2:
                    View loadView = mInflater.inflate(R.layout.bottom_loading_more_layout, parent, false);
                    return new LoadMoreViewHolder(loadView);
                case 3:
                    View footerView = mInflater.inflate(R.layout.bottom_block_fooder_layout, parent, false);
                    return new FooterViewHolder(footerView);
                default:
                    // Every view type other than 0, 2 and 3 becomes a card, including type 1.
                    DynamicItemView holder = new DynamicItemView(DynamicCardListFragment.this.getContext(), 13);
                    return new ItemViewHolder(holder);
            }
        }

        @Override
        public void onViewAttachedToWindow(@NonNull BaseRecyclerViewHolder holder) {
            super.onViewAttachedToWindow(holder);
            try {
                ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
                if (lp instanceof StaggeredGridLayoutManager.LayoutParams) {
                    StaggeredGridLayoutManager.LayoutParams layoutParams =
                            (StaggeredGridLayoutManager.LayoutParams) lp;
                    // The load-more row and footer span both columns. Cards get asymmetric
                    // margins: 4 on the outer edge and 2 on the inner edge, in sp2px units. This
                    // makes the gap between columns (2 + 2) equal the outer edges.
                    if (holder instanceof LoadMoreViewHolder || holder instanceof FooterViewHolder) {
                        layoutParams.setFullSpan(true);
                    } else {
                        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) holder.itemView
                                .getLayoutParams();
                        if (params != null) {
                            if (layoutParams.getSpanIndex() == 0) {
                                params.leftMargin = CommonUtil.sp2px(getActivity(), 4);
                                params.rightMargin = CommonUtil.sp2px(getActivity(), 2);
                            } else {
                                params.leftMargin = CommonUtil.sp2px(getActivity(), 2);
                                params.rightMargin = CommonUtil.sp2px(getActivity(), 4);
                            }
                            holder.itemView.setLayoutParams(params);
                        }
                        // Full span is cleared explicitly because recycled layout params may still
                        // carry it from an earlier binding.
                        layoutParams.setFullSpan(false);
                    }
                }
            } catch (Exception e) {

            }
        }

        @Override
        public void onViewRecycled(@NonNull BaseRecyclerViewHolder holder) {
            super.onViewRecycled(holder);
        }

        @Override
        public void deleteOneItem(int position) {
            super.deleteOneItem(position);
        }

        /**
         * Footer with two states. type_0 is shown on bind. Tapping swaps to type_1, sets mHasMore
         * and calls loadMore. On a later rebind, getItemViewType sees mHasMore and shows the
         * load-more row instead.
         */
        public class FooterViewHolder extends BasePageRecyclerViewFragment.FooterViewHolder {
            public View mType1, mType2;

            public FooterViewHolder(View itemView) {
                super(itemView);
                if (itemView != null) {
                    mType1 = itemView.findViewById(R.id.type_0);
                    mType2 = itemView.findViewById(R.id.type_1);
                }
            }

            public void bindView() {
                if (mType1 != null) {
                    mType1.setVisibility(View.VISIBLE);
                    mType2.setVisibility(View.GONE);
                    itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mType1.setVisibility(View.GONE);
                            mType2.setVisibility(View.VISIBLE);
                            mHasMore = true;
                            loadMore();
                        }
                    });
                }
            }
        }

    }

    public class ItemViewHolder extends BaseRecyclerViewHolder {

        public ItemViewHolder(View itemView) {
            super(itemView);
        }

        public void bindView(TopicListBean.DataBean.ListBean listBean, int position) {
            // Binding is skipped once the fragment is no longer added. The card receives the
            // fragment, the item, its position, the total item count and the page parameters for
            // its own logging.
            if (listBean != null && mView != null && isAdded()) {
                ((DynamicItemView) mView).bindView(DynamicCardListFragment.this, listBean, position,
                        mAdapter.getItemCount());
                ((DynamicItemView) mView).setFromPageParamInfo(mPageParamBean);
            }
        }
    }

}
