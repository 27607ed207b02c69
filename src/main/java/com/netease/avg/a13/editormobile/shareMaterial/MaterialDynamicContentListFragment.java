/*
 * Shows a paged topic list from a network endpoint keyed by mFromType, and logs which topics
 * became visible. Pages are requested through loadGameList with an offset and mLimit, and each
 * response goes to dataArrivedGame. The adapter requests the next page when its load-more row is
 * bound, or when the blocked-footer row is tapped, and mOffset, mHasMore and the mLoadingMore
 * guard tie these steps together. Exposure logging moves mHadShowPosition forward as the user
 * scrolls, and a pull-to-refresh or a new first page resets it. The first page also feeds preload
 * and URL caching.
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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import org.greenrobot.eventbus.EventBus;
import avg.immersionbar.ImmersionBar;

import butterknife.BindView;
import butterknife.OnClick;

import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BasePageRecyclerViewAdapter;
import com.netease.avg.a13.base.BasePageRecyclerViewFragment;
import com.netease.avg.a13.base.BaseRecyclerViewHolder;
import com.netease.avg.a13.bean.TopicListBean;
import com.netease.avg.a13.common.WrapContentLinearLayoutManager;
import com.netease.avg.a13.common.view.SwipeItemLayout;
import com.netease.avg.a13.event.AddDynamicsAnimationEvent;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.manager.A13LogManager;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.a13.net.ResultCallback;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.a13.util.PreloadUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MaterialDynamicContentListFragment extends BasePageRecyclerViewFragment<TopicListBean.DataBean.ListBean> implements
        SwipeRefreshLayout.OnRefreshListener {
    /**
     * First adapter position not yet sent in a topic-show log. Positions below it have already
     * been reported.
     */
    private int mHadShowPosition = 0;
    @BindView(R.id.swipe_refresh_layout)
    public SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.status_bar_fix)
    public View mStaBars;
    @BindView(R.id.header_layout)
    public View mHeaderLayout;
    private Runnable mLoadFromDBRunnable;
    /**
     * Used as the URL path segment, the "id" parameter and the PreloadUtils key.
     */
    private int mFromType = 0;
    private int mDy = 0;
    private boolean mTopScrollShow;
    private boolean mReportShow = false;
    /**
     * When false, the next first-page response logs the visible topics again. onRefresh and
     * doTopicShowLog clear it, and only the delayed run in doTopicShowLog sets it back to true.
     */
    private boolean mHadTopicShow = true;
    /**
     * Reset to 0 for each first page and overwritten by any non-zero blocked count in a response.
     */
    private int mHadBlockItem = 0;
    /**
     * Stops loadMore from starting a second page request while one is pending. Both callbacks of
     * loadGameList clear it.
     */
    private boolean mLoadingMore = false;

    /**
     * With this constructor mFromType and mShowAd stay 0, so requests use 0 as their path segment
     * and id.
     */
    @SuppressLint("ValidFragment")
    public MaterialDynamicContentListFragment() {

    }

    private int mShowAd;

    @SuppressLint("ValidFragment")
    public MaterialDynamicContentListFragment(int fromType, int showAd) {
        this.mFromType = fromType;
        this.mShowAd = showAd;
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(com.netease.avg.a13.R.layout.fragment_dynamics_home_content_layout, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public String setClassName() {
        return "";
    }

    @OnClick(R.id.ic_back)
    public void click(View view) {
        switch (view.getId()) {
            case R.id.ic_back:
                A13FragmentManager.getInstance().popTopFragment(getActivity());
                break;
        }
    }

    @Override
    public void initData() {
        reLoadData();
    }

    /**
     * Always requests the first page. mLimit is 10 once initRecyclerView has run.
     */
    @Override
    public void loadData() {
        long limit = mLimit;
        loadGameList(0, limit);
    }

    /**
     * An offset of 0 marks a first page, which resets the blocked count, caches the response and
     * can end paging. Any other offset is a load-more page.
     */
    private void loadGameList(final long offset, final long limit) {
        HashMap<String, String> mapParams = new HashMap<>();
        mapParams.put("offset", String.valueOf(offset));
        mapParams.put("limit", String.valueOf(limit));
        mapParams.put("id", String.valueOf(mFromType));
        mapParams.put("specialThemeType", String.valueOf(2));


        String url = "http://api.example/avg-portal-api/topic/navigation/" + mFromType;
        OkHttpManager.getInstance().getAsyn(url,  mapParams, new ResultCallback<TopicListBean>() {
            @Override
            public void onResponse(TopicListBean response) {
                mLoadingMore = false;
                // The refresh spinner is stopped 50 ms later, and only if the fragment is still
                // attached by then.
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
                List<TopicListBean.DataBean.ListBean> tmpList = new ArrayList<>();
                int blocked = 0;

                if (response != null
                        && response.getData() != null
                        && response.getData().getList() != null) {
                    blocked = response.getData().getBlocked();
                    if (blocked != 0) {
                        mHadBlockItem = blocked;
                    }
                    // A non-empty first page records the preload key, and any first page sets
                    // mHadLoadDataFromNet. Both exposure-log methods check these flags before they
                    // log anything.
                    if (offset == 0) {

                        if (response.getData().getList().size() > 0) {
                            PreloadUtils.addLoadData(String.valueOf(mFromType));
                        }
                        mHadLoadDataFromNet = true;

                    }

                    // After a refresh or a doTopicShowLog call, exposure is logged again from
                    // position 0, 200 ms after the first page arrives.
                    if (offset == 0) {
                        if (!mHadTopicShow) {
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
                    }
                    tmpList.addAll(response.getData().getList());
                    if (offset == 0) {
                        // Only the first page is stored, under the URL that checkUrl returns.
                        CommonUtil.saveNetUrlData(response, CommonUtil.checkUrl(url));
                    }
                }

                //没有更多数据了
                if (offset == 0) {
                    // Only the first page can end paging here. With mLimit 10, a first page of 7
                    // items sets mHasMore to false, while later short pages leave it unchanged in
                    // this method.
                    if (tmpList.size() < mLimit) {
                        mHasMore = false;
                    }
                }


                // A null or malformed response still arrives here, as an empty list with blocked
                // 0.
                dataArrivedGame(blocked, offset, tmpList);
            }

            @Override
            public void onFailure(String failInfo) {
                mLoadingMore = false;
                // loadMore advances mOffset before it sends the request, so a failure on the
                // current page rolls it back. For example, mOffset 20 and mLimit 10 fail back to
                // 10, and the next loadMore asks for 20 again.
                if (offset > 0 && offset == mOffset) {
                    mOffset -= mLimit;
                }
                loadDataFail();
            }
        });

    }

    /**
     * Logs the ids from mHadShowPosition up to the last visible row, then moves the mark past that
     * row. For example, with the mark at 0 and rows up to 4 visible, ids 0 to 4 are sent and the
     * mark becomes 5. Scrolling on to row 8 then sends 5 to 8.
     */
    public void doSelfTopicShowLog(){
        if(!mHadLoadDataFromNet && !PreloadUtils.hadLoadData(String.valueOf(mFromType))){
            return;
        }
        int lastVisiblePosition = mLinearLayoutManager.findLastVisibleItemPosition();
        List<Integer> ids = new ArrayList<>();
        for (int i = mHadShowPosition; i <= lastVisiblePosition; i++) {
            // This skips positions past the data, such as the load-more or footer row. If
            // findLastVisibleItemPosition returns -1, the loop does not run and the start stays.
            if (mAdapter.getDataSize() > i && i >= 0) {
                ids.add(((TopicListBean.DataBean.ListBean) mAdapter.getData().get(i)).getId());
            }
        }
        A13LogManager.getInstance().topicShow(mPageParamBean, ids);
        // Math.max keeps the mark from moving back after an upward scroll, so rows already logged
        // are not reported again.
        mHadShowPosition = Math.max(mHadShowPosition, lastVisiblePosition + 1);
    }

    @Override
    public void initRecyclerView() {
        // The page size must be set here, before any load, because loadData, loadMore and the
        // end-of-data check all read mLimit.
        mLimit = 10;
        mAdapter = new Adapter(getActivity());
        // This registration is undone in onDestroyView.
        EventBus.getDefault().register(this);
        try {
            // Any exception from status-bar setup is swallowed, so it never stops the list from
            // being built.
            ImmersionBar.with(this)
                    .statusBarDarkFont(true, 0.2f)
                    .init();
        } catch (Exception e) {
        }
        if (null != mStatusBar) {
            ViewGroup.LayoutParams lp = (ViewGroup.LayoutParams) mStatusBar.getLayoutParams();
            lp.height = CommonUtil.getStatusBarHeight(getActivity());
            mStatusBar.setLayoutParams(lp);
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP) {
                mStatusBar.setBackgroundColor(getResources().getColor(R.color.text_color_cc));
            }
        }

        if (null != mSwipeRefreshLayout) {
            mSwipeRefreshLayout.setProgressViewEndTarget(false, 300);
            mSwipeRefreshLayout.setProgressViewOffset(false, 0, 300);
            mSwipeRefreshLayout.setDistanceToTriggerSync(300);  // 设置手指在屏幕下拉多少距离会触发下拉刷新
            mSwipeRefreshLayout.setColorSchemeColors(getResources().getColor(com.netease.avg.a13.R.color.refresh_color));
            mSwipeRefreshLayout.setOnRefreshListener(this);
            setSwipeRefreshLayout(null);
        }

        mLinearLayoutManager = new WrapContentLinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        mRecyclerView.addOnItemTouchListener(new SwipeItemLayout.OnSwipeItemTouchListener(getContext()));
        mRecyclerView.setAdapter(mAdapter);
        setTitle(getString(com.netease.avg.a13.R.string.scan_history_title), false);
        setEmptyText("\u6ca1\u6709\u66f4\u591a\u5185\u5bb9\u4e86~");
        setEmptyImg(com.netease.avg.a13.R.drawable.empty_3);

        // A scroll that comes to rest triggers exposure logging. Each scroll step posts animation
        // event 1 for a positive dy or 2 for a negative dy, and a zero dy posts nothing.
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
                mDy = dy;
            }
        });
    }

    @Override
    public void loadDataFail() {
        // If more than one row exists, for example items plus the load-more row, the shown data is
        // kept and only the refresh ends. Otherwise an empty list goes to dataArrived.
        if (mAdapter != null && mAdapter.getItemCount() > 1) {
            finishRefresh();
        } else {
            List<TopicListBean.DataBean.ListBean> tmpList = new ArrayList<>();
            dataArrived(tmpList);
        }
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

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // This is the pair of the registration in initRecyclerView.
        EventBus.getDefault().unregister(this);
        if (null != mHandler && null != mLoadFromDBRunnable) {
            mHandler.removeCallbacks(mLoadFromDBRunnable);
        }
    }

    /**
     * Resets exposure state, so the first page of the reload logs its visible topics from position
     * 0.
     */
    @Override
    public void onRefresh() {
        mHadTopicShow = false;
        mHadShowPosition = 0;
        reLoadData();
    }

    @Override
    public void setPageParamInfo() {
        super.setPageParamInfo();
        mPageParamBean.setPageName("\u793e\u533a-\u5206\u7c7b");
        mPageParamBean.setPageUrl("/topic_home_category");
        mPageParamBean.setPageDetailType("topic_home_category");
        mPageParamBean.setPageType("COMMUNITY");
    }

    /**
     * Unlike doSelfTopicShowLog, this waits 400 ms, starts from the first visible row instead of
     * the saved mark, and sets mHadTopicShow when it is done. It returns without logging until
     * data has come from the network or from preload, and it swallows any exception.
     */
    public void doTopicShowLog() {
        mHadTopicShow = false;
        if(!mHadLoadDataFromNet && !PreloadUtils.hadLoadData(String.valueOf(mFromType))){
            return;
        }
        if(null != mHandler) {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        mHadTopicShow = false;
                        if(null == mLinearLayoutManager || null == mAdapter) {
                            return;
                        }
                        mHadShowPosition = mLinearLayoutManager.findFirstVisibleItemPosition();
                        int lastVisiblePosition = mLinearLayoutManager.findLastVisibleItemPosition();
                        List<Integer> ids = new ArrayList<>();
                        for (int i = mHadShowPosition; i <= lastVisiblePosition; i++) {
                            if (mAdapter.getDataSize() > i && i >= 0) {
                                ids.add(((TopicListBean.DataBean.ListBean) mAdapter.getData().get(i)).getId());
                            }
                        }

                        A13LogManager.getInstance().topicShow(mPageParamBean, ids);
                        // This assigns the mark directly instead of taking the larger value, so
                        // the mark can move back to where the current view ends.
                        mHadShowPosition = lastVisiblePosition + 1;
                        mHadTopicShow = true;
                    }catch (Exception e){}
                }
            }, 400);
        }
    }

    @Override
    public void setSwipeRefreshLayout() {
    }

    @Override
    public void scrollToTop() {
        try {
            if (null != mRecyclerView) {
                mRecyclerView.smoothScrollToPosition(0);
            }
        } catch (Exception e) {

        }
    }

    /**
     * Rows are data items followed by at most one extra row, which is either load-more or the
     * blocked footer. hasHeader is always false here, so a row's position equals its data index.
     */
    public class Adapter extends BasePageRecyclerViewAdapter<TopicListBean.DataBean.ListBean> {

        public Adapter(Context context) {
            super(context);
        }

        // view types: 1 item, 2 load more, 3 block footer
        @Override
        public int getItemViewType(int position) {

            // Position 0 is the footer (type 3) only when the footer is on and the data is empty.
            // The last row is load-more (2) while more pages remain, otherwise the footer (3) if
            // it is on, otherwise an item. For example, 10 items with mHasMore give 11 rows, and
            // position 10 is type 2.
            if (position == 0) {
                if (hasFooter()) {
                    if (mAdapterData != null && mAdapterData.size() == 0) {
                        return 3;
                    }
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
        public int getItemCount() {
            // Because hasHeader is false, non-empty data with more pages or a footer adds one row.
            // Empty data gives 1 row with the footer on and 0 rows otherwise, even when mHasMore
            // is true.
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
        public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            BaseRecyclerViewHolder itemHolder;
            switch (viewType) {
                case 2:
                    View loadMoreView = mInflater.inflate(R.layout.bottom_loading_more_layout, parent, false);
                    itemHolder = new MaterialDynamicContentListFragment.LoadMoreViewHolder(loadMoreView);
                    break;
                case 3:
                    View footerView = mInflater.inflate(R.layout.bottom_block_fooder_layout, parent, false);
                    itemHolder = new FooterViewHolder(footerView);
                    break;
                case 1:
                default:
                    itemHolder = new ItemViewHolder(new MaterialGameTopicItem(MaterialDynamicContentListFragment.this.getContext(), 5, 0, 0, 0));
                    break;
            }
            return itemHolder;
        }

        @Override
        public void onViewRecycled(@NonNull BaseRecyclerViewHolder holder) {
            super.onViewRecycled(holder);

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
         * Advances mOffset by one page before the request. For example, mOffset 0 and mLimit 10
         * request offset 10. The mLoadingMore guard drops repeat binds until that request ends.
         */
        @Override
        public void loadMore() {
            if (mLoadingMore) {
                return;
            }
            mLoadingMore = true;
            mOffset = mOffset + mLimit;
            loadGameList(mOffset, mLimit);
        }

        @Override
        public void onBindViewHolder(BaseRecyclerViewHolder holder, final int position) {
            try{
                if (holder instanceof ItemViewHolder) {
                    // The position can index mAdapterData directly because there is no header row.
                    // Any exception in binding is swallowed below.
                    TopicListBean.DataBean.ListBean item = (TopicListBean.DataBean.ListBean) mAdapterData.get(position);
                    ((ItemViewHolder)holder).bindView(item, position);
                } else if (holder instanceof HeaderViewHolder) {
                    ((HeaderViewHolder) holder).bindView();
                } else if (holder instanceof MaterialDynamicContentListFragment.LoadMoreViewHolder) {
                    // Binding the load-more row fetches the next page, unless a page request is
                    // still pending.
                    loadMore();
                } else if (holder instanceof BasePageRecyclerViewFragment.FooterViewHolder) {
                    ((FooterViewHolder) holder).bindView();
                }
            }catch (Exception e){

            }


        }

        @Override
        public void deleteOneItem(int position) {
            super.deleteOneItem(position);
        }

        /**
         * Tapping the blocked footer swaps its two views, turns paging back on and loads the next
         * page.
         */
        public class FooterViewHolder extends BasePageRecyclerViewFragment.FooterViewHolder {
            public View mType1;
            public View mType2;

            public FooterViewHolder(View itemView) {
                super(itemView);
                if (null != itemView) {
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
                            // mHasMore is set before loadMore, so the rows that follow count the
                            // load-more row again.
                            mHasMore = true;
                            Adapter.this.loadMore();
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

        /**
         * Binding is skipped once the fragment is no longer added. The item receives the current
         * row count together with its position.
         */
        public void bindView(final TopicListBean.DataBean.ListBean data, int position) {
            if (data != null && null != mView && isAdded()) {
                ((MaterialGameTopicItem) mView).bindView(MaterialDynamicContentListFragment.this, data, position, mAdapter.getItemCount(), 0, 0);
                ((MaterialGameTopicItem) mView).setPageParamBean(mPageParamBean);
            }

        }
    }

    /**
     * This row's only role is to trigger loadMore when it is bound.
     */
    public class LoadMoreViewHolder extends BaseRecyclerViewHolder {

        public LoadMoreViewHolder(View itemView) {
            super(itemView);
        }

    }

    public class HeaderViewHolder extends BaseRecyclerViewHolder {


        public HeaderViewHolder(View itemView) {
            super(itemView);

        }

        public void bindView() {

        }
    }

}
