/*
 * Shows a two-column staggered grid of topic items loaded page by page from a portal endpoint,
 * either a navigation list keyed by mFromType or a VIP list. loadData and the adapter's loadMore
 * both go through loadGameList, whose callback passes each page to the base class's
 * dataArrivedGame; offset 0 marks a first page, and any other offset marks a load-more page.
 * mOffset is advanced by loadMore and rolled back when that same request fails, while mLoadingMore
 * keeps load-more requests to one at a time. When scrolling settles, doSelfTopicShowLog reports
 * the ids of newly visible items, using mHadShowPosition so that items are not reported twice
 * until a refresh. initRecyclerView registers the fragment with EventBus, and onDestroyView
 * unregisters it.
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

/**
 * Supplies the base paged fragment with topic list beans. The constructor that is used decides
 * whether requests go to the navigation endpoint for mFromType or to the VIP endpoint.
 */
public class MaterialDynamicListFragment
        extends BasePageRecyclerViewFragment<TopicListBean.DataBean.ListBean>
        implements SwipeRefreshLayout.OnRefreshListener {

    private Runnable mReloadRunnable, mLoadFromDBRunnable;

    @BindView(R.id.swipe_refresh_layout)
    public SwipeRefreshLayout mSwipeRefreshLayout;

    private int mShowAd;
    /**
     * Used as the id parameter and the path segment of the navigation request. It is also the key
     * under which PreloadUtils records that a non-empty first page arrived.
     */
    private int mFromType = 0;
    /**
     * Index of the first data item not yet reported as shown. doSelfTopicShowLog reports from here
     * to the last visible item and then moves it past that item; a refresh resets it to 0.
     */
    private int mHadShowPosition = 0;
    private boolean mTopScrollShow;
    private String mPageTitle;
    private boolean mIsBigVip;
    /**
     * Created in initRecyclerView. doSelfTopicShowLog reads its last visible positions, so show
     * logging must not run before the grid is set up.
     */
    public StaggeredGridLayoutManager mGridLayoutManager;

    /**
     * Starts true, so the initial load schedules no show report. onRefresh clears it, and every
     * first-page response after that schedules a report from position 0.
     */
    private boolean mHadTopicShow = true;
    private boolean mReportShow = false;
    private int mHadBlockItem = 0;
    /**
     * Set only by loadMore, so it is cleared only for non-zero offsets. First-page loads never
     * touch it.
     */
    private boolean mLoadingMore = false;

    @SuppressLint("ValidFragment")
    public MaterialDynamicListFragment() {
    }

    /**
     * type becomes the navigation id in both the URL path and the id parameter.
     */
    @SuppressLint("ValidFragment")
    public MaterialDynamicListFragment(int type, int showAd) {
        this.mFromType = type;
        mShowAd = showAd;
    }

    @SuppressLint("ValidFragment")
    public MaterialDynamicListFragment(boolean isBigVip, String pageTitle) {
        mIsBigVip = isBigVip;
        mPageTitle = pageTitle;
    }

    @Override
    public void initData() {
        reLoadData();
    }

    /**
     * Always asks for the first page. Later pages come from the adapter's loadMore, which passes
     * the advanced mOffset.
     */
    @Override
    public void loadData() {
        loadGameList(0, mLimit);
    }

    /**
     * Fetches one page asynchronously. Only a first page is cached and updates preload state.
     * Example with mLimit 10: the third page is requested with offset 20 and limit 10.
     */
    private void loadGameList(final long offset, final long limit) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("offset", offset + "");
        params.put("limit", limit + "");
        params.put("id", mFromType + "");
        params.put("specialThemeType", 2 + "");
        String url = "http://content.example/portal-api/topic/navigation/" + mFromType;
        // The VIP URL has no id segment, but the offset, limit, id and specialThemeType parameters
        // are sent unchanged.
        if (mIsBigVip) {
            url = "http://content.example/portal-api/topic/vips";
        }
        // Captured as final so the callback can use it as the cache key.
        final String finalUrl = url;
        OkHttpManager.getInstance().getAsyn(url, params, new ResultCallback<TopicListBean>() {
            @Override
            public void onResponse(TopicListBean topicListBean) {
                // Only load-more requests set the flag, so only they clear it here.
                if (offset != 0) {
                    mLoadingMore = false;
                }
                // The spinner is stopped after 50 ms, and only while the fragment is still added
                // and its layout is bound. The response can arrive after the view has gone.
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
                List<TopicListBean.DataBean.ListBean> list = new ArrayList<TopicListBean.DataBean.ListBean>();

                if (topicListBean != null && topicListBean.getData() != null && topicListBean.getData().getList() != null) {
                    // Records that this mFromType got a non-empty first page and that network data
                    // has been seen. doSelfTopicShowLog checks both before logging anything.
                    if (offset == 0) {
                        if (topicListBean.getData().getList().size() > 0) {
                            PreloadUtils.addLoadData(mFromType + "");
                        }
                        mHadLoadDataFromNet = true;
                    }
                    L.error("WWWW12", " " + mFromType + "time" + System.currentTimeMillis());
                    // After a refresh, the new first page is reported from position 0 once the
                    // grid has had 200 ms to lay out the items.
                    if (offset == 0 && !mHadTopicShow) {
                        if (mHandler != null) {
                            mHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    mHadShowPosition = 0;
                                    doSelfTopicShowLog();
                                }
                            }, 200);
                        }
                    }
                    list.addAll(topicListBean.getData().getList());
                    // Only the first page is saved, keyed by the checked form of the URL that was
                    // actually requested.
                    if (offset == 0) {
                        CommonUtil.saveNetUrlData(topicListBean, CommonUtil.checkUrl(finalUrl));
                    }
                }
                // A short page ends paging. For example, with mLimit 10 a page of 7 sets mHasMore
                // false, so the last row becomes the footer or an item instead of the load-more
                // row. A null or incomplete response counts as an empty page and also ends paging.
                if (list.size() < mLimit) {
                    mHasMore = false;
                }
                dataArrivedGame(0, offset, list);
            }

            @Override
            public void onFailure(String msg) {
                if (offset != 0) {
                    mLoadingMore = false;
                }
                // Undoes the advance made by loadMore, but only if mOffset still equals this
                // request's offset. Example: loadMore moves mOffset to 20 and that request fails,
                // so mOffset returns to 10 and the next loadMore asks for 20 again.
                if (offset != 0 && mOffset == offset) {
                    mOffset -= mLimit;
                }
                loadDataFail();
            }
        });
    }

    /**
     * An adapter count of 0 or 1 is treated as having nothing worth keeping, and an empty list is
     * delivered. Otherwise the existing rows stay and only the refresh state is finished.
     */
    @Override
    public void loadDataFail() {
        if (mAdapter == null || mAdapter.getItemCount() <= 1) {
            dataArrived(new ArrayList<TopicListBean.DataBean.ListBean>());
        } else {
            finishRefresh();
        }
    }

    /**
     * Rows are the data items plus at most one extra row at the end. That row is load-more while
     * mHasMore is set, otherwise the block footer while mHasBlockFooter is set. hasHeader is
     * false, so no header row is produced.
     */
    public class Adapter extends BasePageRecyclerViewAdapter<TopicListBean.DataBean.ListBean> {

        public Adapter(Context context) {
            super(context);
        }

        // View types: 0 header, 1 item, 2 load more, 3 footer
        @Override
        public int getItemViewType(int position) {
            // Position 0 is the footer only when there is no data at all. With any data it is an
            // item.
            if (position == 0) {
                if (hasFooter() && mAdapterData != null && mAdapterData.size() == 0) {
                    return 3;
                }
                return 1;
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
        public boolean hasMore() {
            return mHasMore;
        }

        @Override
        public boolean hasHeader() {
            return false;
        }

        @Override
        public boolean hasFooter() {
            return mHasBlockFooter;
        }

        /**
         * The +2 branch needs hasHeader, which this adapter never returns. With no data, only a
         * footer adds a row, so an empty list with mHasMore set shows no load-more row at all.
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
            } else {
                return mAdapterData.size();
            }
        }

        @Override
        public void onBindViewHolder(BaseRecyclerViewHolder holder, final int position) {
            // Binding errors are caught and ignored, so a row that fails to bind does not stop the
            // list.
            try {
                if (holder instanceof ItemViewHolder) {
                    // Item positions map directly to data indices because there is no header row.
                    TopicListBean.DataBean.ListBean item = mAdapterData.get(position);
                    ItemViewHolder viewHolder = (ItemViewHolder) holder;
                    viewHolder.bindView(item, position);
                } else if (holder instanceof HeaderViewHolder) {
                    HeaderViewHolder viewHolder = (HeaderViewHolder) holder;
                    viewHolder.bindView();
                } else if (holder instanceof LoadMoreViewHolder) {
                    // Binding the load-more row is what requests the next page, so the request
                    // fires as soon as that row comes into view.
                    loadMore();
                } else if (holder instanceof BasePageRecyclerViewFragment.FooterViewHolder) {
                    FooterViewHolder footerViewHolder = (FooterViewHolder) holder;
                    footerViewHolder.bindView();
                }
            } catch (Exception e) {
            }
        }

        @Override
        public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            switch (viewType) {
                case 0: {
                    View view = mInflater.inflate(R.layout.dynamic_home_header_layout, parent, false);

                    MaterialDynamicListFragment.HeaderViewHolder headerViewHolder = new MaterialDynamicListFragment.HeaderViewHolder(view);
                    return headerViewHolder;
                }
                case 2: {
                    View view = mInflater.inflate(R.layout.bottom_loading_more_layout, parent, false);

                    MaterialDynamicListFragment.LoadMoreViewHolder loadMoreViewHolder = new MaterialDynamicListFragment.LoadMoreViewHolder(view);
                    return loadMoreViewHolder;
                }
                case 3: {
                    View view = mInflater.inflate(R.layout.bottom_block_fooder_layout, parent, false);

                    FooterViewHolder footerViewHolder = new FooterViewHolder(view);
                    return footerViewHolder;
                }
                case 1: {
                    DynamicItemView itemView = new DynamicItemView(MaterialDynamicListFragment.this.getContext(), 13);
                    BaseRecyclerViewHolder itemViewHolder = new MaterialDynamicListFragment.ItemViewHolder(itemView);
                    return itemViewHolder;
                }
                default:
                    break;
            }

            // Any view type not handled above also gets an item view.
            DynamicItemView itemView = new DynamicItemView(MaterialDynamicListFragment.this.getContext(), 13);
            BaseRecyclerViewHolder itemViewHolder = new MaterialDynamicListFragment.ItemViewHolder(itemView);
            return itemViewHolder;
        }

        /**
         * Load-more and footer rows span both columns. Item rows get a 4 sp margin on the outer
         * edge and 2 sp on the inner edge, chosen by span index, so the gap between columns is 2 +
         * 2 = 4 and matches the outer margins.
         */
        @Override
        public void onViewAttachedToWindow(@NonNull BaseRecyclerViewHolder holder) {
            super.onViewAttachedToWindow(holder);
            try {
                ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
                if (layoutParams instanceof StaggeredGridLayoutManager.LayoutParams) {
                    StaggeredGridLayoutManager.LayoutParams params = (StaggeredGridLayoutManager.LayoutParams) layoutParams;
                    if (holder instanceof LoadMoreViewHolder || holder instanceof FooterViewHolder) {
                        params.setFullSpan(true);

                    } else {
                        // Side margins depend on the column
                        RecyclerView.LayoutParams paddingParams = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
                        if (paddingParams != null) {
                            if (params.getSpanIndex() == 0) {
                                paddingParams.leftMargin = CommonUtil.sp2px(getActivity(), 4.0F);
                                paddingParams.rightMargin = CommonUtil.sp2px(getActivity(), 2.0F);
                            } else {
                                paddingParams.leftMargin = CommonUtil.sp2px(getActivity(), 2.0F);
                                paddingParams.rightMargin = CommonUtil.sp2px(getActivity(), 4.0F);
                            }
                            holder.itemView.setLayoutParams(paddingParams);
                        }
                        params.setFullSpan(false);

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
        public void loadMore() {
            // The offset advances before the request and is rolled back if the request fails.
            if (mLoadingMore) {
                return;
            }
            // The flag is set before the request, so repeated binds of the load-more row while it
            // stays on screen are ignored.
            mLoadingMore = true;
            mOffset += mLimit;
            loadGameList(mOffset, mLimit);
        }

        @Override
        public void deleteOneItem(int position) {
            super.deleteOneItem(position);
        }

        /**
         * Tapping the footer swaps mType1 for mType2 and forces mHasMore true before requesting
         * the next page. This lets paging resume after a short page stopped it.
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

            /**
             * Each bind resets the footer to its first state, so a recycled footer never shows the
             * second one.
             */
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

    public class ItemViewHolder extends BaseRecyclerViewHolder {
        public ItemViewHolder(View itemView) {
            super(itemView);
        }

        /**
         * Delegates drawing to the DynamicItemView, passing the adapter's full row count and the
         * page parameters. Binding is skipped once the fragment is no longer added.
         */
        public void bindView(TopicListBean.DataBean.ListBean item, int position) {
            if (item != null) {
                if (mView != null && isAdded()) {
                    ((DynamicItemView) mView).bindView(MaterialDynamicListFragment.this, item, position, mAdapter.getItemCount());
                    ((DynamicItemView) mView).setFromPageParamInfo(mPageParamBean);
                }
            }
        }
    }

    /**
     * Reports ids from mHadShowPosition through the furthest visible item in either column, then
     * advances mHadShowPosition past that item. Example: last visible positions [7, 6] with
     * mHadShowPosition 4 report items 4 to 7 and leave it at 8. After scrolling back up the range
     * is empty, so an empty list is logged and the position stays put.
     */
    public void doSelfTopicShowLog() {
        if (mHadLoadDataFromNet || PreloadUtils.hadLoadData(mFromType + "")) {

            // One entry per span of the two-column grid.
            int[] lastPositions = new int[2];
            mGridLayoutManager.findLastVisibleItemPositions(lastPositions);

            int lastItemPosition = lastPositions[1];
            if (lastPositions[0] > lastPositions[1]) {
                lastItemPosition = lastPositions[0];
            }
            int firstItemPosition = mHadShowPosition;

            List<Integer> topicIdList = new ArrayList<>();
            for (int i = firstItemPosition; i <= lastItemPosition; i++) {
                // Skips positions beyond the data, such as the load-more or footer row, and the -1
                // reported when a column shows nothing.
                if (mAdapter.getDataSize() > i && i >= 0) {
                    TopicListBean.DataBean.ListBean topicBean = (TopicListBean.DataBean.ListBean) mAdapter.getData().get(i);
                    topicIdList.add(topicBean.getId());
                }
            }
            A13LogManager.getInstance().topicShow(mPageParamBean, topicIdList);
            mHadShowPosition = Math.max(mHadShowPosition, lastItemPosition + 1);
        }
    }

    /**
     * Sets up the page size, the adapter, the status bar, the refresh layout and the grid. The
     * EventBus registration made here is undone in onDestroyView, so the two calls must stay
     * paired.
     */
    @Override
    public void initRecyclerView() {
        // Page size for every request, for the short-page check and for the offset steps in
        // loadMore.
        mLimit = 10;
        mAdapter = new MaterialDynamicListFragment.Adapter(getActivity());
        EventBus.getDefault().register(this);
        try {
            ImmersionBar.with(this)
                    .statusBarDarkFont(true, 0.2f)
                    .init();
        } catch (Exception e) {
        }

        if (mStatusBar != null) {
            ViewGroup.LayoutParams params = mStatusBar.getLayoutParams();
            params.height = CommonUtil.getStatusBarHeight(getActivity());
            mStatusBar.setLayoutParams(params);
            if (Build.VERSION.SDK_INT <= 21) {
                mStatusBar.setBackgroundColor(getResources().getColor(R.color.text_color_cc));
            }
        }

        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setProgressViewEndTarget(false, 300);
            mSwipeRefreshLayout.setProgressViewOffset(false, 0, 300);
            mSwipeRefreshLayout.setDistanceToTriggerSync(300);
            mSwipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.refresh_color));
            mSwipeRefreshLayout.setOnRefreshListener(this);
            setSwipeRefreshLayout(null);
        }


        // Two spans, matching the two-slot array in doSelfTopicShowLog and the column margins in
        // onViewAttachedToWindow.
        mGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(mGridLayoutManager);

        mRecyclerView.addOnItemTouchListener(new SwipeItemLayout.OnSwipeItemTouchListener(getContext()));
        mRecyclerView.setAdapter(mAdapter);
        setTitle(mPageTitle != null ? mPageTitle : getString(R.string.scan_history_title), false);
        setEmptyText("没有更多内容了~");
        setEmptyImg(R.drawable.empty_3);
        // Scroll direction is broadcast as event 1 when moving toward the end of the list and 2
        // toward the start. A dy of 0 posts nothing.
        mRecyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (dy > 0) {
                    EventBus.getDefault().post(new AddDynamicsAnimationEvent(1));
                } else if (dy < 0) {
                    EventBus.getDefault().post(new AddDynamicsAnimationEvent(2));
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Show logging runs only once scrolling settles, not on every scroll step.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    doSelfTopicShowLog();
                }


            }
        });
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_material_dynamics_list_layout, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public String setClassName() {
        return "";
    }

    @Override
    public void setPageParamInfo() {
        super.setPageParamInfo();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            ImmersionBar.with(this)
                    .destroy();
        } catch (Exception e) {
        }
    }

    /**
     * Unregisters here to match the registration in initRecyclerView, and cancels any pending
     * runnables so they do not run against a destroyed view.
     */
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

    /**
     * Any VoiceLineNotifyEvent redraws every row on the main thread, and exceptions from the
     * refresh are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(VoiceLineNotifyEvent event) {
        if (event != null) {
            try {
                mAdapter.notifyDataSetChanged();
            } catch (Exception e) {
            }
        }
    }

    @Override
    public void setSwipeRefreshLayout() {

    }

    @OnClick({R.id.ic_back})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.ic_back:
                A13FragmentManager.getInstance().popTopFragment(getActivity());
                break;
        }
    }

    /**
     * Resets show tracking and clears mHadTopicShow, so the reloaded first page gets a fresh show
     * report from position 0.
     */
    @Override
    public void onRefresh() {
        mHadShowPosition = 0;
        mHadTopicShow = false;
        reLoadData();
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

}
