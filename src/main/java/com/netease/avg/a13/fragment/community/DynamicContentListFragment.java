/*
 * Shows one category of community topics as a paged list: a cached first page is read on a worker
 * thread and shown, then pages of ten are requested from the network for the category id in
 * mFromType. loadGameList serves both first-page loads (offset 0) and appends (offset above 0),
 * handing each page to the base class through dataArrivedGame. The adapter asks for the next page
 * when its loading row is bound or its footer is tapped. Impression logging tracks
 * mHadShowPosition, the first adapter position not yet reported, so each topic that scrolls into
 * view is reported once until a refresh resets it. Event bus registration lasts from
 * initRecyclerView to onDestroyView.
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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import avg.immersionbar.ImmersionBar;

import butterknife.BindView;
import butterknife.OnClick;

import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BasePageRecyclerViewAdapter;
import com.netease.avg.a13.base.BasePageRecyclerViewFragment;
import com.netease.avg.a13.base.BaseRecyclerViewHolder;
import com.netease.avg.a13.bean.TopicListBean;
import com.netease.avg.a13.common.WrapContentLinearLayoutManager;
import com.netease.avg.a13.common.view.GameTopicItem;
import com.netease.avg.a13.common.view.SwipeItemLayout;
import com.netease.avg.a13.event.AddDynamicsAnimationEvent;
import com.netease.avg.a13.event.DynamicPageTabChangeEvent;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.manager.A13LogManager;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.a13.net.ResultCallback;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.a13.util.PreloadUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

public class DynamicContentListFragment extends
        BasePageRecyclerViewFragment<TopicListBean.DataBean.ListBean>
        implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * Category id placed both in the request path and in the id parameter; its string form is also
     * the key under which PreloadUtils records that this category has loaded data.
     */
    private int mFromType;
    /**
     * Kept across recreation together with mFromType through the saved-state bundle.
     */
    private int mShowAd;

    @BindView(R.id.swipe_refresh_layout)
    public SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.status_bar_fix)
    public View mStaBars;
    @BindView(R.id.header_layout)
    public View mHeaderLayout;

    /**
     * First adapter position whose topic id has not yet been reported by the show log; it is reset
     * to 0 on refresh and before each first-page re-log.
     */
    private int mHadShowPosition = 0;
    /**
     * Set by loadMore and cleared when a request with a non-zero offset returns or fails, so at
     * most one next-page request is in flight at a time.
     */
    private boolean mLoadingMore = false;
    private boolean mTopScrollShow;
    /**
     * Last vertical scroll delta seen by the scroll listener.
     */
    private int mDy = 0;
    private boolean mReportShow = false;
    /**
     * True once doTopicShowLog has reported the visible range; while it is false, a fresh first
     * page or cached page triggers a report from position 0.
     */
    private boolean mHadTopicShow = true;

    /**
     * The system recreates fragments through the no-arg constructor, which leaves mFromType and
     * mShowAd at 0 until onCreate reads them back from the saved state.
     */
    @SuppressLint("ValidFragment")
    public DynamicContentListFragment() {
    }

    @SuppressLint("ValidFragment")
    public DynamicContentListFragment(int fromType, int showAd) {
        mFromType = fromType;
        mShowAd = showAd;
    }

    private static final String KEY_FROM_TYPE = "from_type";
    private static final String KEY_SHOW_AD = "show_ad";

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores only when the keys written by onSaveInstanceState are present; otherwise the
        // values from the constructor stay.
        if (savedInstanceState != null && savedInstanceState.containsKey(KEY_FROM_TYPE)) {
            mFromType = savedInstanceState.getInt(KEY_FROM_TYPE);
            mShowAd = savedInstanceState.getInt(KEY_SHOW_AD);
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(KEY_FROM_TYPE, mFromType);
        outState.putInt(KEY_SHOW_AD, mShowAd);
    }

    /**
     * Blocked-item count from the responses; it is reset to 0 on each first-page load and
     * overwritten only by a non-zero count.
     */
    private int mHadBlockItem = 0;

    @Override
    public void setPageParamInfo() {
        super.setPageParamInfo();
        mPageParamBean.setPageName("社区-分类");
        mPageParamBean.setPageUrl("/topic_home_category");
        mPageParamBean.setPageDetailType("topic_home_category");
        mPageParamBean.setPageType("COMMUNITY");
    }

    @Override
    public String setClassName() {
        return "";
    }

    @Override
    public void setSwipeRefreshLayout() {
    }

    @Override
    public void initRecyclerView() {
        // Page size: the first request and each loadMore step use 10 items.
        mLimit = 10;
        mAdapter = new Adapter(getActivity());

        // Registered here and unregistered in onDestroyView, so events arrive only while the view
        // exists.
        EventBus.getDefault().register(this);

        // A failure in status bar styling is ignored so it cannot stop the list from being set up.
        try {
            ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).init();
        } catch (Exception e) {
        }

        if (mStatusBar != null) {
            ViewGroup.LayoutParams statusBarLayoutParams =
                    mStatusBar.getLayoutParams();
            // Sizes the placeholder view to the real status bar height, so the content below
            // starts under the bar.
            statusBarLayoutParams.height =
                    CommonUtil.getStatusBarHeight(getActivity());
            mStatusBar.setLayoutParams(statusBarLayoutParams);
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP) {
                mStatusBar.setBackgroundColor(
                        getResources().getColor(R.color.text_color_cc));
            }
        }

        if (mSwipeRefreshLayout != null) {
            // The spinner travels from 0 to 300 px, and a pull of 300 px is needed before
            // onRefresh fires.
            mSwipeRefreshLayout.setProgressViewEndTarget(false, 300);
            mSwipeRefreshLayout.setProgressViewOffset(false, 0, 300);
            mSwipeRefreshLayout.setDistanceToTriggerSync(300);
            mSwipeRefreshLayout.setColorSchemeColors(
                    getResources().getColor(R.color.refresh_color));
            mSwipeRefreshLayout.setOnRefreshListener(this);
            setSwipeRefreshLayout(null);
        }

        mLinearLayoutManager = new WrapContentLinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        mRecyclerView.addOnItemTouchListener(
                new SwipeItemLayout.OnSwipeItemTouchListener(getContext()));
        mRecyclerView.setAdapter(mAdapter);
        setTitle(getString(R.string.scan_history_title), false);

        setEmptyText("没有更多内容了~");
        setEmptyImg(R.drawable.empty_3);
        // When scrolling stops, newly visible topics are reported; each non-zero scroll posts
        // AddDynamicsAnimationEvent with 1 when moving toward the end of the list (dy > 0) and 2
        // when moving toward the start.
        mRecyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView,
                                             int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    doSelfTopicShowLog();
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (dy > 0) {
                    EventBus.getDefault().post(new AddDynamicsAnimationEvent(1));
                } else if (dy < 0) {
                    EventBus.getDefault().post(new AddDynamicsAnimationEvent(2));
                }
                mDy = dy;
            }
        });
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_dynamics_home_content_layout,
                container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @OnClick({R.id.ic_back})
    public void click(View v) {
        if (v.getId() == R.id.ic_back) {
            A13FragmentManager.getInstance().popTopFragment(getActivity());
        }
    }

    @Override
    public void onRefresh() {
        // Clears the show state so that the refreshed first page reports visible topics from
        // position 0 again.
        mHadTopicShow = false;
        mHadShowPosition = 0;
        reLoadData();
    }

    public class ItemViewHolder extends BaseRecyclerViewHolder {

        public ItemViewHolder(View itemView) {
            super(itemView);
        }

        /**
         * GameTopicItem receives this fragment, the position and the adapter's current item count;
         * nothing is bound once the fragment is no longer added to its activity.
         */
        public void bindView(TopicListBean.DataBean.ListBean itemBean,
                             int position) {
            if (itemBean == null || mView == null || !isAdded()) {
                return;
            }
            ((GameTopicItem) mView)
                    .bindView(DynamicContentListFragment.this, itemBean,
                            position, mAdapter.getItemCount(), 0, 0);
            ((GameTopicItem) mView).setPageParamBean(mPageParamBean);
        }
    }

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

    @Override
    public void loadDataFail() {
        // With more than one row already present, a failed request only stops the refresh and
        // keeps the list; an empty or single-row list is instead given an empty result through
        // dataArrived.
        if (mAdapter != null && mAdapter.getItemCount() > 1) {
            finishRefresh();
        } else {
            dataArrived(new ArrayList());
        }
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
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        // Drops a pending cache load so it cannot run after the view is gone.
        if (mHandler != null && mLoadFromDBRunnable != null) {
            mHandler.removeCallbacks(mLoadFromDBRunnable);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(DynamicPageTabChangeEvent event) {
        // Reloads from the cache only once the home page's preload counter reaches 2, the same
        // threshold that loadDataFromDB checks.
        if (event != null && DynamicHomeMainFragment.mNeedPagePreload >= 2) {
            loadDataFromDB();
        }
    }

    private Runnable mLoadFromDBRunnable;

    @Override
    public void initData() {
        mLoadFromDBRunnable = new Runnable() {

            @Override
            public void run() {
                loadDataFromDB();
            }
        };
        if (mHandler != null) {
            // Posted rather than called directly, so the cache read starts after the current
            // main-thread work has finished.
            mHandler.postDelayed(mLoadFromDBRunnable, 0);
        }
    }

    @Override
    public void loadData() {
        loadGameList(0, mLimit);
    }

    // Shows the cached topic list first, then loads from the network if this tab has no loaded data yet.
    private void loadDataFromDB() {
        if (DynamicHomeMainFragment.mNeedPagePreload < 2) {
            return;
        }
        // Returns early when isQuickClick(300) reports a repeat call.
        if (isQuickClick(300)) {
            return;
        }
        // The cache is read off the main thread, and results go back through mHandler before they
        // reach the adapter.
        new Thread(new Runnable() {

            @Override
            public void run() {
                int fromType = mFromType;
                // Reads the copy that loadGameList saves for the first page; both pass the same
                // navigation URL for this category through checkUrl, so the keys match.
                TopicListBean topicListBean =
                        CommonUtil.getNetUrlData(TopicListBean.class,
                                CommonUtil.checkUrl("http://portal.example/avg-portal-api/topic/navigation/"
                                        + fromType),
                                getActivity(), false);
                if (topicListBean != null && topicListBean.getData() != null &&
                        topicListBean.getData().getList() != null &&
                        topicListBean.getData().getList().size() > 0) {
                    final List<TopicListBean.DataBean.ListBean> cachedList =
                            topicListBean.getData().getList();
                    if (mHandler != null) {
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                dataArrived(cachedList);
                            }
                        });
                    }
                    // When reporting is enabled by mReportShow and the category already has
                    // network data, a report runs 300 ms later from position 0 unless
                    // doTopicShowLog has already covered the visible range.
                    if (mReportShow && mHandler != null &&
                            PreloadUtils.hadLoadData(
                                    String.valueOf(mFromType))) {
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (!isAdded() || isDetached()) {
                                    return;
                                }
                                if (!mHadTopicShow) {
                                    mHadShowPosition = 0;
                                    doSelfTopicShowLog();
                                }
                            }
                        }, 300);
                    }
                }
                // The network is queried only if this category has never produced a non-empty
                // first page, which loadGameList records in PreloadUtils.
                if (!PreloadUtils.hadLoadData(String.valueOf(mFromType))) {
                    loadData();
                }
            }
        }).start();
    }

    public class Adapter
            extends BasePageRecyclerViewAdapter<TopicListBean.DataBean.ListBean> {

        public Adapter(Context context) {
            super(context);
        }

        @Override
        public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup viewGroup,
                                                         int viewType) {

            // View types follow getItemViewType: 1 is a topic item, 2 the loading row and 3 the
            // block footer; any other type falls back to a topic item.
            switch (viewType) {
                case 1:
                    GameTopicItem gameTopicItem =
                            new GameTopicItem(DynamicContentListFragment.this.getContext(), 5, 0, 0, 0);
                    return new ItemViewHolder(gameTopicItem);
                case 2:
                    View view =
                            mInflater.inflate(R.layout.bottom_loading_more_layout,
                                    viewGroup, false);
                    return new LoadMoreViewHolder(view);
                case 3:
                    View view1 = mInflater.inflate(
                            R.layout.bottom_block_fooder_layout, viewGroup,
                            false);
                    return new FooterViewHolder(view1);
                default:
                    GameTopicItem gameTopicItem1 =
                            new GameTopicItem(DynamicContentListFragment.this.getContext(), 5, 0, 0, 0);
                    return new ItemViewHolder(gameTopicItem1);
            }
        }

        @Override
        public void onViewRecycled(@NonNull BaseRecyclerViewHolder holder) {
            super.onViewRecycled(holder);
        }

        @Override
        public void onBindViewHolder(
                BaseRecyclerViewHolder viewHolder,
                int position) {
            try {
                if (viewHolder instanceof ItemViewHolder) {
                    TopicListBean.DataBean.ListBean itemBean =
                            mAdapterData.get(position);
                    ((ItemViewHolder) viewHolder).bindView(itemBean, position);
                } else if (viewHolder instanceof HeaderViewHolder) {
                    ((HeaderViewHolder) viewHolder).bindView();
                } else if (viewHolder instanceof LoadMoreViewHolder) {
                    // Binding the loading row is what requests the next page; mLoadingMore stops
                    // repeated binds from stacking requests.
                    loadMore();
                } else if (viewHolder instanceof BasePageRecyclerViewFragment.FooterViewHolder) {
                    ((FooterViewHolder) viewHolder).bindView();
                }
            } catch (Exception e) {
            }
        }

        @Override
        public void loadMore() {
            if (mLoadingMore) {
                return;
            }
            mLoadingMore = true;
            // The offset moves before the request, and onFailure rolls it back if no later call
            // has moved it again. Example: mOffset 10 becomes 20 and offset 20 is requested; on
            // failure it returns to 10.
            mOffset = mOffset + mLimit;
            loadGameList(mOffset, mLimit);
        }

        @Override
        public int getItemViewType(int position) {
            // Row 0 is the footer only when the data list is empty and a footer is enabled, so the
            // whole list is that single row.
            if (position == 0) {
                if (hasFooter() && mAdapterData != null &&
                        mAdapterData.size() == 0) {
                    return 3;
                } else {
                    return 1;
                }
            }
            // The last row is the loading row while more pages exist, otherwise the footer if one
            // is enabled. Example: 10 topics with more pages give 11 rows, and row 10 is type 2.
            if (position == getItemCount() - 1) {
                if (hasMore()) {
                    return 2;
                } else if (hasFooter()) {
                    return 3;
                }
            }
            return 1;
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

        @Override
        public int getItemCount() {
            // hasHeader is false here, so the first branch is never taken. A non-empty list adds
            // one row for either the loading row or the footer; an empty list shows only the
            // footer row if it is enabled, or no rows at all.
            if (mAdapterData.size() != 0 && hasHeader() && hasMore()) {
                return mAdapterData.size() + 2;
            } else if (mAdapterData.size() != 0 && hasMore()) {
                return mAdapterData.size() + 1;
            } else if (mAdapterData.size() != 0 && hasFooter()) {
                return mAdapterData.size() + 1;
            }
            if (hasHeader()) {
                return mAdapterData.size() + 1;
            } else if (hasFooter()) {
                return mAdapterData.size() + 1;
            } else {
                return mAdapterData.size();
            }
        }

        @Override
        public void deleteOneItem(int position) {
            super.deleteOneItem(position);
        }

        public class FooterViewHolder extends
                BasePageRecyclerViewFragment.FooterViewHolder {

            public View mType1;
            public View mType2;

            public FooterViewHolder(View itemView) {
                super(itemView);
                if (itemView != null) {
                    mType1 = itemView.findViewById(R.id.type_0);
                    mType2 = itemView.findViewById(R.id.type_1);
                }
            }

            /**
             * Each bind resets the footer to its first view; without type_0 the footer gets no
             * click listener.
             */
            public void bindView() {
                if (mType1 != null) {
                    mType1.setVisibility(View.VISIBLE);
                    mType2.setVisibility(View.GONE);
                } else {
                    return;
                }

                // A tap switches the footer to its second view and asks for the next page, setting
                // mHasMore first so that more pages count as available.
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

    public void doSelfTopicShowLog() {
        // Nothing is reported until this fragment has loaded data from the network or the category
        // has loaded before.
        if (!mHadLoadDataFromNet &&
                !PreloadUtils.hadLoadData(String.valueOf(mFromType))) {
            return;
        }
        int lastPosition =
                mLinearLayoutManager.findLastVisibleItemPosition();
        List<Integer> idList = new ArrayList<>();

        // Positions beyond the data, such as a footer or loading row, are skipped.
        for (int i = mHadShowPosition; i <= lastPosition; i++) {
            if (mAdapter.getDataSize() > i && i >= 0) {
                idList.add(mAdapter.getData().get(i).getId());
            }
        }
        A13LogManager.getInstance().topicShow(mPageParamBean, idList);
        // Example: with mHadShowPosition 0 and last visible 4, rows 0 to 4 are reported and the
        // value becomes 5; a later idle with last visible 7 reports only rows 5 to 7. Scrolling
        // back leaves the value unchanged, so no row is reported twice.
        mHadShowPosition = Math.max(mHadShowPosition, lastPosition + 1);
    }

    public void doTopicShowLog() {
        // Marks the visible range as unreported before the check and the delay, so a cached or
        // first-page load that arrives in the meantime triggers its own report.
        mHadTopicShow = false;
        if (!mHadLoadDataFromNet &&
                !PreloadUtils.hadLoadData(String.valueOf(mFromType))) {
            return;
        }
        if (mHandler != null) {
            // After 400 ms the range from the first to the last visible row is reported regardless
            // of mHadShowPosition, then mHadShowPosition moves past that range and mHadTopicShow
            // is set.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        mHadTopicShow = false;
                        if (mLinearLayoutManager == null ||
                                mAdapter == null) {
                            return;
                        }
                        mHadShowPosition =
                                mLinearLayoutManager.findFirstVisibleItemPosition();
                        int lastPosition =
                                mLinearLayoutManager.findLastVisibleItemPosition();
                        List<Integer> idList = new ArrayList<>();

                        for (int i = mHadShowPosition; i <= lastPosition;
                             i++) {
                            if (mAdapter.getDataSize() > i && i >= 0) {
                                idList.add(mAdapter.getData().get(i).getId());
                            }
                        }
                        A13LogManager.getInstance()
                                .topicShow(mPageParamBean, idList);
                        mHadShowPosition = lastPosition + 1;
                        mHadTopicShow = true;
                    } catch (Exception e) {
                    }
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

    /**
     * Serves both the first page (offset 0, which also refreshes the cache and the preload record)
     * and later pages.
     */
    private void loadGameList(final long offset, long limit) {
        HashMap<String, String> params = new HashMap<>();
        params.put("offset", String.valueOf(offset));
        params.put("limit", String.valueOf(limit));
        params.put("id", String.valueOf(mFromType));
        final String url =
                "http://portal.example/avg-portal-api/topic/navigation/" + mFromType;
        OkHttpManager.getInstance().getAsyn(url, params,
                new ResultCallback<TopicListBean>() {
                    @Override
                    public void onResponse(TopicListBean response) {
                        // Only next-page requests set mLoadingMore, so only they clear it.
                        if (offset != 0) {
                            mLoadingMore = false;
                        }
                        if (mHandler != null) {
                            // The spinner is stopped 50 ms later, and only if the fragment is
                            // still added to its activity.
                            mHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (isAdded() && !isDetached()) {
                                        if (mSwipeRefreshLayout != null) {
                                            mSwipeRefreshLayout.setRefreshing(
                                                    false);
                                            mSwipeRefreshLayout.setVisibility(
                                                    View.VISIBLE);
                                        }
                                    }
                                }
                            }, 50);
                        }
                        if (offset == 0) {
                            mHadBlockItem = 0;
                        }
                        List<TopicListBean.DataBean.ListBean> list =
                                new ArrayList<>();
                        int blocked = 0;
                        if (response != null && response.getData() != null &&
                                response.getData().getList() != null) {
                            // Example: page one reports 3 blocked and page two reports 0;
                            // mHadBlockItem stays 3 until the next offset-0 load resets it.
                            blocked = response.getData().getBlocked();
                            if (blocked != 0) {
                                mHadBlockItem = blocked;
                            }
                            if (offset == 0) {
                                if (response.getData().getList().size() > 0) {
                                    PreloadUtils.addLoadData(
                                            String.valueOf(mFromType));
                                }
                                // Set even for an empty first page, which lets show logging run;
                                // PreloadUtils records only a non-empty page, so an empty one is
                                // requested again on the next cache load.
                                mHadLoadDataFromNet = true;
                            }
                            // While the visible range is unreported, logging restarts from row 0
                            // after 200 ms, after dataArrivedGame below has passed the page to the
                            // list.
                            if (offset == 0 && !mHadTopicShow &&
                                    mHandler != null) {
                                mHandler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        mHadShowPosition = 0;
                                        doSelfTopicShowLog();
                                    }
                                }, 200);
                            }
                            list.addAll(response.getData().getList());
                            // The first page is cached for the next start.
                            if (offset == 0) {
                                CommonUtil.saveNetUrlData(response,
                                        CommonUtil.checkUrl(url));
                            }
                        }

                        // A missing response still reaches dataArrivedGame, with an empty list and
                        // 0 blocked.
                        dataArrivedGame(blocked, offset, list);
                    }

                    @Override
                    public void onFailure(String desc) {
                        if (offset != 0) {
                            mLoadingMore = false;
                        }
                        // Rolls back loadMore's advance only if mOffset still equals this
                        // request's offset.
                        if (offset != 0 && mOffset == offset) {
                            mOffset -= mLimit;
                        }
                        loadDataFail();
                    }
                });
    }
}
