/*
 * Shows a two-column staggered grid of topic cards for one category, loaded page by page from a
 * portal endpoint chosen by mFromType, with pull-to-refresh and a trailing loading row that
 * fetches the next page when it is bound. loadGameList sends each request; its callback hands the
 * page to the base class through dataArrivedGame, and a failed page rolls mOffset back so the same
 * page is asked for again. Exposure logging reports the ids of visible cards through
 * A13LogManager.topicShow, and mHadShowPosition marks the first position not yet reported. That
 * logging runs when scrolling stops, after the first page arrives, and from doTopicShowLog.
 * EventBus is registered in initRecyclerView and unregistered in onDestroyView.
 */
package com.netease.avg.a13.editormobile.shareMaterial;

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
import com.netease.avg.a13.event.VoiceLineNotifyEvent;
import com.netease.avg.a13.fragment.dynamic.DynamicItemView;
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

public class MaterialDynamicCardListFragment extends BasePageRecyclerViewFragment<TopicListBean.DataBean.ListBean> implements SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.swipe_refresh_layout)
    public SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * First adapter position not yet sent to the exposure log; because the adapter has no header,
     * adapter positions equal data indices, so this also indexes mAdapter.getData().
     */
    private int mHadShowPosition = 0;

    /**
     * Category id sent as the "id" query parameter and appended to the request path; it is also
     * the PreloadUtils key checked before exposure logging.
     */
    private int mFromType;
    private int mShowAd;
    /**
     * Stays false while a first-screen exposure report is still owed; doTopicShowLog and onRefresh
     * clear it, and loadGameList schedules a report when the first page arrives while it is false.
     */
    private boolean mHadTopicShow = true;
    private boolean mReportShow = false;
    public StaggeredGridLayoutManager mGridLayoutManager;

    /**
     * Value of mFromType that switches loadGameList to the recently-viewed endpoint instead of the
     * per-category navigation path.
     */
    public static final int LAST_FROM_TYPE = -2;

    private boolean mIsBigVip;
    private int mHadBlockItem = 0;
    private String mPageTitle;

    private boolean mTopScrollShow;

    private Runnable mLoadFromDBRunnable;
    private Runnable mReloadRunnable;

    /**
     * Set by loadMore and cleared when a page with offset greater than zero answers, so repeated
     * binds of the loading row start only one request at a time.
     */
    private boolean mLoadingMore = false;

    @SuppressLint("ValidFragment")
    public MaterialDynamicCardListFragment() {

    }

    /**
     * Used when the category and ad flag are known; the no-argument constructor leaves mFromType
     * at 0.
     */
    @SuppressLint("ValidFragment")
    public MaterialDynamicCardListFragment(int fromType, int showAd) {
        mFromType = fromType;
        mShowAd = showAd;
    }

    @SuppressLint("ValidFragment")
    public MaterialDynamicCardListFragment(boolean isBigVip, String pageTitle) {
        mPageTitle = pageTitle;
        mIsBigVip = isBigVip;
    }

    @OnClick({R.id.ic_back})
    public void click(View view) {
        if (view.getId() == R.id.ic_back) {
            A13FragmentManager.getInstance().popTopFragment(getActivity());
        }
    }

    @Override
    public void loadData() {
        // Loads the first page: offset 0 resets block and exposure state in the response handler.
        loadGameList(0, mLimit);
    }

    /**
     * Reports the cards from mHadShowPosition through the lowest visible card, but only once data
     * came from the network or PreloadUtils holds it for this category.
     */
    public void doSelfTopicShowLog() {
        if (!mHadLoadDataFromNet && !PreloadUtils.hadLoadData(String.valueOf(mFromType))) {
            return;
        }
        int[] index = new int[2];
        // The array has two slots because the layout manager has two spans; each slot receives one
        // column's last visible position, and the larger one is the bottom of the screen. Example:
        // mHadShowPosition 4 and columns [7, 8] give lastIndex 8, so positions 4 to 8 are logged
        // and the mark moves to 9.
        mGridLayoutManager.findLastVisibleItemPositions(index);
        int lastIndex = index[1];
        if (index[0] > index[1]) {
            lastIndex = index[0];
        }
        List<Integer> gameIdList = new ArrayList();
        for (int i = mHadShowPosition; i <= lastIndex; i++) {
            if (mAdapter.getDataSize() > i && i >= 0) {
                TopicListBean.DataBean.ListBean bean = (TopicListBean.DataBean.ListBean) mAdapter.getData().get(i);
                gameIdList.add(bean.getId());
            }
        }
        A13LogManager.getInstance().topicShow(mPageParamBean, gameIdList);
        // Math.max keeps the mark from moving back when the user scrolls up, so cards already
        // logged are not logged again.
        mHadShowPosition = Math.max(mHadShowPosition, lastIndex + 1);

    }

    /**
     * Logs the whole current screen after a 400 ms delay so the grid has laid out. Unlike
     * doSelfTopicShowLog, it restarts the range at the top visible card instead of continuing from
     * the old mark.
     */
    public void doTopicShowLog() {
        // Cleared before the loaded-data check so that, if no data has arrived yet, the first-page
        // handler in loadGameList sees the flag and runs the report itself.
        mHadTopicShow = false;
        if (!mHadLoadDataFromNet && !PreloadUtils.hadLoadData(String.valueOf(mFromType))) {
            return;
        }
        if (mHandler != null) {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (mGridLayoutManager == null || mAdapter == null) {
                            return;
                        }
                        int[] index = new int[2];
                        mGridLayoutManager.findFirstVisibleItemPositions(index);
                        // The smaller of the two columns' first visible positions is the topmost
                        // card on screen. Example: [3, 2] starts the range at 2.
                        mHadShowPosition = index[0];
                        if (index[0] > index[1]) {
                            mHadShowPosition = index[1];
                        }
                        mGridLayoutManager.findLastVisibleItemPositions(index);
                        int lastIndex = index[1];
                        if (index[0] > index[1]) {
                            lastIndex = index[0];
                        }
                        // Skips when no column reports a position (-1, the layout manager's value
                        // for no position) or when there are no cards.
                        if (lastIndex < 0 || mAdapter.getDataSize() == 0) {
                            return;
                        }
                        List<Integer> gameIdList = new ArrayList();
                        for (int i = mHadShowPosition; i <= lastIndex; i++) {
                            if (mAdapter.getDataSize() > i && i >= 0) {
                                TopicListBean.DataBean.ListBean bean = (TopicListBean.DataBean.ListBean) mAdapter.getData().get(i);
                                gameIdList.add(bean.getId());
                            }
                        }
                        A13LogManager.getInstance().topicShow(mPageParamBean, gameIdList);
                        // Set directly rather than through Math.max, because this report began at
                        // the current top card.
                        mHadShowPosition = lastIndex + 1;
                        mHadTopicShow = true;
                    } catch (Exception e) {
                        //ignore
                    }
                }
            }, 400);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_dynamics_home_layout, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void initData() {
        reLoadData();
    }

    /**
     * Left empty; the refresh layout is configured inside initRecyclerView instead.
     */
    @Override
    public void setSwipeRefreshLayout() {

    }

    @Override
    public String setClassName() {
        return "";
    }

    @Override
    public void setPageParamInfo() {
        super.setPageParamInfo();
        // These page values travel with every exposure report and are handed to each card view
        // through setFromPageParamInfo.
        mPageParamBean.setPageName("社区-分类");
        mPageParamBean.setPageUrl("/topic_home_category");
        mPageParamBean.setPageDetailType("topic_home_category");
        mPageParamBean.setPageType("COMMUNITY");
    }

    @Override
    public void initRecyclerView() {
        // Page size of 10; it is also the step loadMore adds to mOffset and the threshold below
        // which the first page ends paging.
        mLimit = 10;
        mAdapter = new Adapter(getActivity());
        // Paired with the unregister call in onDestroyView; the subscriber method below refreshes
        // cards on VoiceLineNotifyEvent.
        EventBus.getDefault().register(this);
        try {
            ImmersionBar.with(this)
                    .statusBarDarkFont(true, 0.2f)
                    .init();
        } catch (Exception e) {

        }
        // Sizes the status bar placeholder to the real status bar height; on API 21 and lower it
        // also gets a solid background color.
        if (mStatusBar != null) {
            ViewGroup.LayoutParams params = mStatusBar.getLayoutParams();
            params.height = CommonUtil.getStatusBarHeight(getActivity());
            mStatusBar.setLayoutParams(params);
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP) {
                mStatusBar.setBackgroundColor(getResources().getColor(R.color.text_color_cc));
            }
        }
        if (mSwipeRefreshLayout != null) {
            // The spinner stops 300 px down, and a pull of 300 px is needed to start a refresh,
            // which calls onRefresh.
            mSwipeRefreshLayout.setProgressViewEndTarget(false, 300);
            mSwipeRefreshLayout.setProgressViewOffset(false, 0, 300);
            mSwipeRefreshLayout.setDistanceToTriggerSync(300);
            mSwipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.refresh_color));
            mSwipeRefreshLayout.setOnRefreshListener(this);
            setSwipeRefreshLayout(null);
        }
        // Two vertical spans; every int[2] passed to the find*VisibleItemPositions calls depends
        // on this span count.
        mGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(mGridLayoutManager);
        mRecyclerView.addOnItemTouchListener(new SwipeItemLayout.OnSwipeItemTouchListener((getContext())));
        mRecyclerView.setAdapter(mAdapter);
        setTitle(getString(R.string.scan_history_title), false);
        setEmptyText("没有更多内容了~");
        setEmptyImg(R.drawable.empty_3);
        // Idle scroll triggers the incremental exposure log; while moving, a positive dy (toward
        // the list end) posts animation event 1 and a negative dy posts event 2.
        mRecyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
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
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(VoiceLineNotifyEvent event) {
        if (event != null) {
            try {
                mAdapter.notifyDataSetChanged();
            } catch (Exception e) {
                //ignore
            }
        }
    }

    /**
     * Rows are the data cards, followed by one extra row when more pages exist (loading row, type
     * 2) or when the block footer is enabled (type 3).
     */
    public class Adapter extends BasePageRecyclerViewAdapter<TopicListBean.DataBean.ListBean> {

        public Adapter(Context context) {
            super(context);
        }

        /**
         * 加载下一页
         */
        @Override
        public void loadMore() {
            // mOffset moves forward before the request; onFailure moves it back if that page
            // fails.
            if (mLoadingMore) {
                return;
            }
            mLoadingMore = true;
            mOffset += mLimit;
            loadGameList(mOffset, mLimit);
        }

        // 0: header, 1: item, 2: loading more, 3: footer
        @Override
        public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view;
            switch (viewType) {
                case 1:
                    DynamicItemView itemView = new DynamicItemView(getContext(), 13);
                    return new MaterialDynamicCardListFragment.ItemViewHolder(itemView);
                case 0:
                    view = mInflater.inflate(R.layout.dynamic_home_header_layout, parent, false);
                    return new MaterialDynamicCardListFragment.HeaderViewHolder(view);
                case 2:
                    view = mInflater.inflate(R.layout.bottom_loading_more_layout,
                            parent, false);
                    return new MaterialDynamicCardListFragment.LoadMoreViewHolder(view);
                case 3:
                    view = mInflater.inflate(R.layout.bottom_block_fooder_layout, parent, false);
                    return new FooterViewHolder(view);
                default:
                    DynamicItemView v = new DynamicItemView(getContext(), 13);
                    return new ItemViewHolder(v);
            }

        }

        @Override
        public void onBindViewHolder(final BaseRecyclerViewHolder holder, int position) {
            try {
                if (holder instanceof ItemViewHolder) {
                    TopicListBean.DataBean.ListBean bean = mAdapterData.get(position);
                    ((ItemViewHolder) holder).bindView(bean, position);
                } else {
                    if (holder instanceof HeaderViewHolder) {
                        ((HeaderViewHolder) holder).bindView();
                    } else if (holder instanceof MaterialDynamicCardListFragment.LoadMoreViewHolder) {
                        loadMore();
                    } else if (holder instanceof BasePageRecyclerViewFragment.FooterViewHolder) {
                        ((FooterViewHolder) holder).bindView();
                    }
                }
            } catch (Exception e) {
                // ignore
            }
        }

        @Override
        public int getItemViewType(int position) {
            if (position == 0) {
                if (hasFooter() && mAdapterData != null && mAdapterData.size() == 0) {
                    return 3;
                } else {
                    return 1;
                }
            } else if (position == getItemCount() - 1) {
                if (hasMore()) {
                    return 2;
                } else if (hasFooter()) {
                    return 3;
                } else {
                    return 1;
                }
            } else {
                return 1;
            }

        }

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
            } else {
                return mAdapterData.size();
            }
        }

        @Override
        public boolean hasHeader() {
            // With no header row, adapter position and data index stay equal, which the exposure
            // log and onBindViewHolder rely on.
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
        public void deleteOneItem(int position) {
            super.deleteOneItem(position);
        }

        @Override
        public void onViewRecycled(@NonNull BaseRecyclerViewHolder holder) {
            super.onViewRecycled(holder);
        }

        @Override
        public void onViewAttachedToWindow(@NonNull BaseRecyclerViewHolder holder) {
            super.onViewAttachedToWindow(holder);
            try {
                ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
                if (layoutParams instanceof StaggeredGridLayoutManager.LayoutParams) {
                    StaggeredGridLayoutManager.LayoutParams p = (StaggeredGridLayoutManager.LayoutParams) layoutParams;
                    if (holder instanceof MaterialDynamicCardListFragment.LoadMoreViewHolder || holder instanceof FooterViewHolder) {
                        p.setFullSpan(true);
                    } else {
                        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
                        if (params != null) {
                            if (p.getSpanIndex() == 0) {
                                params.leftMargin = CommonUtil.sp2px(getActivity(), 4);
                                params.rightMargin = CommonUtil.sp2px(getActivity(), 2);
                            } else {
                                params.leftMargin = CommonUtil.sp2px(getActivity(), 2);
                                params.rightMargin = CommonUtil.sp2px(getActivity(), 4);
                            }
                            holder.itemView.setLayoutParams(params);
                        }
                        p.setFullSpan(false);
                    }
                }
            } catch (Exception e) {
                //ignore
            }
        }

        /**
         * Footer with two states: type_0 is shown on bind, and a tap switches to type_1 and asks
         * for the next page.
         */
        public class FooterViewHolder extends BasePageRecyclerViewFragment.FooterViewHolder {
            public View mType1;
            public View mType2;

            public FooterViewHolder(View view) {
                super(view);

                if (view != null) {
                    mType1 = view.findViewById(R.id.type_0);
                    mType2 = view.findViewById(R.id.type_1);
                }

            }

            public void bindView() {
                if (mType1 != null) {
                    mType1.setVisibility(View.VISIBLE);
                    mType2.setVisibility(View.GONE);
                    itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            mType1.setVisibility(View.GONE);
                            mType2.setVisibility(View.VISIBLE);
                            // Setting mHasMore makes the adapter end with the loading row again
                            // before loadMore starts the request.
                            mHasMore = true;
                            Adapter.this.loadMore();
                        }
                    });
                }
            }
        }
    }

    @Override
    public void scrollToTop() {
        try {
            if (mRecyclerView != null) {
                // Scrolls smoothly to position 0; exceptions are swallowed so a detached list does
                // nothing.
                mRecyclerView.smoothScrollToPosition(0);
            }
        } catch (Exception e) {
            //ignore
        }
    }

    public class HeaderViewHolder extends BaseRecyclerViewHolder {

        public HeaderViewHolder(View view) {
            super(view);
        }

        public void bindView() {
        }
    }

    public class ItemViewHolder extends BaseRecyclerViewHolder {
        public ItemViewHolder(View view) {
            super(view);
        }

        /**
         * Binds only while the fragment is attached; the card also receives the total row count
         * and the page info used for its own logging.
         */
        public void bindView(final TopicListBean.DataBean.ListBean bean, int position) {
            if (bean != null && mView != null && isAdded()) {
                ((DynamicItemView) mView).bindView(MaterialDynamicCardListFragment.this, bean, position, mAdapter.getItemCount());
                ((DynamicItemView) mView).setFromPageParamInfo(mPageParamBean);
            }
        }
    }

    public class LoadMoreViewHolder extends BaseRecyclerViewHolder {
        public LoadMoreViewHolder(View view) {
            super(view);
        }
    }

    /**
     * Requests one page. offset 0 is treated as a first load: it resets the block counter, marks
     * the category as loaded, schedules the pending exposure report, caches the response under the
     * request URL and decides whether paging ends.
     */
    private void loadGameList(final long offset, long limit) {
        HashMap<String, String> params = new HashMap<>();
        params.put("offset", String.valueOf(offset));
        params.put("limit", String.valueOf(limit));
        params.put("id", String.valueOf(mFromType));
        params.put("specialThemeType", String.valueOf(2));
        final StringBuilder urlBuilder;
        if (mFromType == LAST_FROM_TYPE) {
            urlBuilder = new StringBuilder("http://portal.example/avg-portal-api/topic/recently");
        } else {
            urlBuilder = new StringBuilder("http://portal.example/avg-portal-api/topic/navigation/" + mFromType);
        }

        OkHttpManager.getInstance().getAsyn(
                urlBuilder.toString(), params,
                new ResultCallback<TopicListBean>() {
                    @Override
                    public void onResponse(final TopicListBean bean) {
                        // 在这里根据返回内容执行具体的逻辑
                        if (offset > 0) {
                            mLoadingMore = false;
                        }
                        // Stops the refresh spinner 50 ms later and only while the fragment is
                        // still attached, since the callback can arrive after the view is gone.
                        if (mHandler != null) {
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
                        if (offset == 0) {
                            mHadBlockItem = 0;
                        }
                        List<TopicListBean.DataBean.ListBean> list = new ArrayList<>();
                        if (bean != null
                                && bean.getData() != null
                                && bean.getData().getList() != null) {
                            if (offset == 0) {
                                if (bean.getData().getList().size() > 0) {
                                    // Records the category in PreloadUtils only when the first
                                    // page had cards; doTopicShowLog and doSelfTopicShowLog check
                                    // this key.
                                    PreloadUtils.addLoadData(mFromType + "");
                                }
                                mHadLoadDataFromNet = true;
                            }
                            L.error("WWWW12", " " + mFromType + "time" + System.currentTimeMillis());
                            // Runs the first-screen report 200 ms after the first page when one is
                            // still owed, restarting the range at position 0.
                            if (offset == 0 && !mHadTopicShow && mHandler != null) {
                                mHandler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        mHadShowPosition = 0;
                                        doSelfTopicShowLog();
                                    }
                                }, 200);
                            }
                            list.addAll(bean.getData().getList());
                            if (offset == 0) {
                                // Only the first page is cached, keyed by the checked request URL.
                                CommonUtil.saveNetUrlData(bean, CommonUtil.checkUrl(urlBuilder.toString()));
                            }
                        }
                        // A short first page ends paging. Example: 7 cards against a limit of 10
                        // set mHasMore false, so no loading row appears.
                        if (offset == 0 && bean != null && bean.getData() != null && bean.getData().getList() != null
                                && bean.getData().getList().size() < mLimit) {
                            mHasMore = false;
                        }
                        // A missing body or list still reaches the base class, as an empty list.
                        dataArrivedGame(0, offset, list);
                    }

                    @Override
                    public void onFailure(String message) {
                        // The rollback runs only if mOffset still points at the failed page, so a
                        // stale failure cannot step it back twice. Example: mOffset 20 and the
                        // request for 20 fails, so mOffset becomes 10 and the next loadMore asks
                        // for 20 again.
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
        if (mAdapter != null && mAdapter.getItemCount() > 1) {
            finishRefresh();
        } else {
            dataArrived(new ArrayList<TopicListBean.DataBean.ListBean>());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            ImmersionBar
                    .with(this)
                    .destroy();
        } catch (Exception e) {
            //ignore
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        if (mHandler != null && mReloadRunnable != null) {
            mHandler.removeCallbacks(mReloadRunnable);
        }
        if (mHandler != null && mLoadFromDBRunnable != null) {
            mHandler.removeCallbacks(mLoadFromDBRunnable);
        }
        mReportShow = false;
    }

    @Override
    public void onRefresh() {
        mHadShowPosition = 0;
        mHadTopicShow = false;
        reLoadData();
    }
}
