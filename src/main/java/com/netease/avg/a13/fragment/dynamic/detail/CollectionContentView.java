/*
 * Shows one topic collection as a two-column staggered list, fetched page by page with offset,
 * limit and a two-way sort order, plus a delayed loading animation, an empty view and exposure
 * reporting of topic ids. The constructor inflates the layout, schedules the loading view and
 * calls bindData, which calls loadTopicList. Each response builds the shared VideoListBean and
 * hands the page to dataArrived, which posts the adapter update to the handler. Binding the
 * adapter's load-more row calls loadMore, which advances mOffset and requests the next page. The
 * scroll listener and doReport share the mShowPosition watermark, so each visible position is
 * reported once per load.
 */
package com.netease.avg.a13.fragment.dynamic.detail;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.airbnb.lottie.LottieAnimationView;
import com.google.gson.Gson;
import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BasePageRecyclerViewAdapter;
import com.netease.avg.a13.base.BaseRecyclerViewHolder;
import com.netease.avg.a13.bean.TopicDetailBean;
import com.netease.avg.a13.bean.TopicListBean;
import com.netease.avg.a13.bean.VideoListBean;
import com.netease.avg.a13.fragment.dynamic.DynamicItemView;
import com.netease.avg.a13.manager.A13LogManager;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.a13.net.ResultCallback;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.sdk.bean.PageParamBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CollectionContentView extends LinearLayout {
    /**
     * Collection id, used in the request path, in each item's setCanRemove call and in the
     * VideoListBean.
     */
    private int mTopicId;
    private Activity mActivity;
    private Fragment mFragment;
    private RelativeLayout mLoadingView;
    private LottieAnimationView mLoadingAnim;
    /**
     * Pending task that shows the loading view; kept so dismissLoadingView can cancel it before it
     * fires.
     */
    private Runnable mShowLoadingViewRunnable;
    private TextView mTitle;
    private TextView mSortType;
    private ImageView mSortIcon;
    private View mClose;
    private RecyclerView mRecyclerView;
    public StaggeredGridLayoutManager mGridLayoutManager;
    /**
     * True while a request is in flight; sort clicks are ignored during that time.
     */
    private boolean mLoadingData;
    private int mLimit = 20;
    /**
     * Offset of the most recently requested page; loadMore advances it by mLimit, and onFailure
     * can roll it back.
     */
    private int mOffset = 0;
    /**
     * Set by the sort toggle so the next arriving page replaces the adapter rows instead of being
     * appended; it also lets onScrolled report again and triggers doReport after the response.
     */
    private boolean mReloadData = false;
    /**
     * Cleared when a page returns fewer than mLimit rows; hasMore and hasFooter both derive from
     * it.
     */
    private boolean mHasMore = true;
    private View mEmptyView;
    private View mEmptyImg;
    private TextView mEmptyText;
    private Handler mHandler;
    private Runnable mDateChangeRunnable;
    private AlertDialog mPlayMobileNetDialog;
    /**
     * Either 0 or 1, sent as the "order" request parameter.
     */
    private int mSort = 0;

    /**
     * Rebuilt on every response from all type-3 rows loaded so far, and handed to each bound item
     * view.
     */
    private VideoListBean mListBean;
    private ValueAnimator mValueAnimator;
    private PageParamBean mPageParamBean;
    private boolean mReportShow = true;
    /**
     * Highest adapter position already reported as shown; 0 means nothing beyond the first screen
     * has been reported yet.
     */
    private int mShowPosition;
    private int mReportId;

    public CollectionContentView(Context context, Fragment mFragment, int mTopicId,
                                 int mReportId) {
        super(context);
        // Throws ClassCastException unless the context is an Activity.
        mActivity = (Activity) context;
        this.mFragment = mFragment;
        mHandler = new Handler();
        this.mTopicId = mTopicId;
        this.mReportId = mReportId;
        LayoutInflater.from(context).inflate(R.layout.collection_content_list_layout, this);
        mLoadingView = (RelativeLayout) findViewById(R.id.loading_view);
        mLoadingAnim = (LottieAnimationView) findViewById(R.id.animation_view);
        mTitle = (TextView) findViewById(R.id.title);
        mSortType = (TextView) findViewById(R.id.sort_type);
        mSortIcon = (ImageView) findViewById(R.id.sort_type_icon);
        mClose = findViewById(R.id.close);
        mRecyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        mEmptyView = findViewById(R.id.empty_view);
        mEmptyImg = findViewById(R.id.empty_img);
        mEmptyText = (TextView) findViewById(R.id.empty_text);
        // Two vertical columns; the scroll code below reads exactly two last-visible positions,
        // one per span.
        mGridLayoutManager = new StaggeredGridLayoutManager(2,
                StaggeredGridLayoutManager.VERTICAL);
        mAdapter = new Adapter(mActivity);
        mRecyclerView.setLayoutManager(mGridLayoutManager);
        mRecyclerView.setAdapter(mAdapter);
        if (mRecyclerView != null) {
            // Posted so the layout params exist when it runs; the list gets a fixed height of
            // sp2px(484). Any exception, such as params that are not RelativeLayout params, is
            // swallowed and the height stays as inflated.
            mRecyclerView.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mRecyclerView
                                .getLayoutParams();
                        layoutParams.height = CommonUtil.sp2px(getContext(),
                                122 + 293 + 69);
                        mRecyclerView.setLayoutParams(layoutParams);
                    } catch (Exception e) {

                    }
                }
            });
            mRecyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(@NonNull RecyclerView recyclerView,
                                                 int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        // The larger of the two columns' last visible positions is used; for {7,
                        // 6}, lastPos is 7.
                        int[] lastItems = new int[2];
                        mGridLayoutManager.findLastVisibleItemPositions(lastItems);
                        int lastPos = lastItems[1];
                        if (lastItems[0] > lastItems[1]) {
                            lastPos = lastItems[0];
                        }
                        // On idle, reports positions after the watermark up to lastPos. With a
                        // watermark of 5 and lastPos 9, ids at positions 6..9 are sent and the
                        // watermark becomes 9. Positions at or beyond the data size, such as the
                        // load-more or footer row, are skipped.
                        if (mReportShow && mShowPosition < lastPos) {
                            List<Integer> topicList = new ArrayList<>();
                            for (int i = mShowPosition + 1; i <= lastPos; i++) {
                                if (mAdapter.getDataSize() > i) {
                                    topicList.add(mAdapter.getData().get(i).getId());
                                }
                            }
                            A13LogManager.getInstance().topicShow(mPageParamBean, topicList);
                            // lastPos is -1 when nothing is visible, so the watermark is kept.
                            if (lastPos >= 0) {
                                mShowPosition = lastPos;
                            }
                        }
                    }
                }

                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx,
                                       int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    int[] lastItems = new int[2];
                    mGridLayoutManager.findLastVisibleItemPositions(lastItems);
                    int lastPos = lastItems[1];
                    if (lastItems[0] > lastItems[1]) {
                        lastPos = lastItems[0];
                    }
                    if (mReportShow) {
                        // Reports during scrolling only while the watermark is 0 or a reload is
                        // pending, and this path includes the watermark position itself. On the
                        // first scroll with lastPos 3, ids 0..3 are sent and the watermark becomes
                        // 3; later scrolls return here until the next reload.
                        if (!mReloadData && mShowPosition != 0) {
                            return;
                        }
                        List<Integer> topicList = new ArrayList<>();
                        for (int i = mShowPosition; i <= lastPos; i++) {
                            if (mAdapter.getDataSize() > i) {
                                topicList.add(mAdapter.getData().get(i).getId());
                            }
                        }
                        A13LogManager.getInstance().topicShow(mPageParamBean, topicList);
                        if (lastPos >= 0) {
                            mShowPosition = lastPos;
                        }
                    }
                }
            });
        }
        bindSortType(mSort);
        View.OnClickListener onClickListener = new OnClickListener() {
            @Override
            public void onClick(View view) {
                // A toggle is ignored while a request runs, so two orders cannot load at once.
                if (mLoadingData) {
                    return;
                }
                // Flips the sort between 0 and 1 and updates its label and icon.
                bindSortType((mSort + 1) % 2);
                // Must be set before bindData so the arriving first page clears the old rows
                // rather than appending to them.
                mReloadData = true;
                ((StaggeredGridLayoutManager) mRecyclerView
                        .getLayoutManager())
                        .scrollToPositionWithOffset(0, 0);
                bindData();
            }
        };
        mSortType.setOnClickListener(onClickListener);
        mSortIcon.setOnClickListener(onClickListener);
        CommonUtil.boldText(mTitle);
        // The loading view appears only if no response dismisses it within 1000 ms.
        showLoadingView(1000);
        bindData();
    }

    /**
     * Stores the sort value and shows the matching label and icon; any nonzero value gets the
     * second label and icon.
     */
    private void bindSortType(int sort) {
        mSort = sort;
        if (mSort == 0) {
            mSortType.setText("正序");
            mSortIcon.setImageResource(R.drawable.collection_sort_0);
        } else {
            mSortType.setText("倒序");
            mSortIcon.setImageResource(R.drawable.collection_sort_1);
        }
    }

    /**
     * Does nothing when the listener is null or the close view is absent.
     */
    public void setCloseListenner(OnClickListener listener) {
        if (mClose != null && listener != null) {
            mClose.setOnClickListener(listener);
        }
    }

    private Adapter mAdapter;

    /**
     * Paging adapter over topic rows. The base class picks view types: 3 inflates the footer, 2
     * the load-more row, and any other type a DynamicItemView.
     */
    public class Adapter extends BasePageRecyclerViewAdapter<TopicListBean.DataBean.ListBean> {
        public Adapter(Context context) {
            super(context);
        }

        @Override
        public void loadMore() {
            // Advances the offset before requesting; for example, 0 becomes 20 with the default
            // limit.
            mOffset = mOffset + mLimit;
            loadTopicList(mOffset, mLimit);
        }

        @Override
        public boolean hasFooter() {
            // The end-of-list footer appears exactly when no further page is expected.
            return !mHasMore;
        }

        @Override
        public boolean hasHeader() {
            return false;
        }

        @Override
        public boolean hasMore() {
            return mHasMore;
        }

        @Override
        public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent,
                                                         int viewType) {
            View itemView;
            switch (viewType) {
                case 3:
                    itemView = mInflater.inflate(
                            R.layout.bottom_fooder_layout, parent, false);
                    FooterViewHolder footerViewHolder = new FooterViewHolder(
                            itemView);
                    return footerViewHolder;
                case 2:
                    itemView = mInflater.inflate(
                            R.layout.bottom_loading_more_layout, parent,
                            false);
                    LoadMoreViewHolder loadMoreViewHolder = new LoadMoreViewHolder(
                            itemView);
                    return loadMoreViewHolder;
                case 1:
                default:
                    itemView = new DynamicItemView(getContext(), 20, mReportId);
                    ItemViewHolder itemViewHolder = new ItemViewHolder(itemView);
                    return itemViewHolder;
            }
        }

        @Override
        public void onBindViewHolder(BaseRecyclerViewHolder holder,
                                     int position) {
            if (holder instanceof ItemViewHolder) {
                TopicListBean.DataBean.ListBean bean = mAdapterData
                        .get(position);
                ItemViewHolder viewHolder = (ItemViewHolder) holder;
                viewHolder.bindView(bean, position);
            } else if (holder instanceof LoadMoreViewHolder) {
                // Binding the load-more row is what requests the next page.
                loadMore();
            } else if (holder instanceof FooterViewHolder) {
                FooterViewHolder viewHolder = (FooterViewHolder) holder;
                viewHolder.bindView();
            }
        }

        @Override
        public void onViewAttachedToWindow(@NonNull BaseRecyclerViewHolder holder) {
            super.onViewAttachedToWindow(holder);
            try {
                ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
                if (layoutParams instanceof StaggeredGridLayoutManager.LayoutParams) {
                    StaggeredGridLayoutManager.LayoutParams params = (StaggeredGridLayoutManager.LayoutParams) layoutParams;
                    // The load-more and footer rows span both columns.
                    if (holder instanceof LoadMoreViewHolder || holder instanceof FooterViewHolder) {
                        //底部加载更多设置fullspan
                        params.setFullSpan(true);
                    } else {
                        //其他item的宽度设置
                        int spanIndex = params.getSpanIndex();
                        RecyclerView.LayoutParams recyclerLp = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
                        if (recyclerLp != null) {
                            // Adds a 4 sp gap on the inner side of each column, giving 8 sp
                            // between the two columns.
                            if (spanIndex == 0) {
                                recyclerLp.leftMargin = 0;
                                recyclerLp.rightMargin = CommonUtil.sp2px(mActivity, 4);
                            } else {
                                recyclerLp.leftMargin = CommonUtil.sp2px(mActivity, 4);
                                recyclerLp.rightMargin = 0;
                            }
                            holder.itemView.setLayoutParams(recyclerLp);
                        }
                        params.setFullSpan(false);
                    }
                }
            } catch (Exception e) {
            }
        }

        @Override
        public int getItemViewType(int position) {
            // Returns the base class's view type unchanged.
            return super.getItemViewType(position);
        }
    }

    /**
     * Row shown at the end of the list, holding the list_bottom_text string.
     */
    public class FooterViewHolder extends BaseRecyclerViewHolder {
        public TextView mBottom;

        public FooterViewHolder(View itemView) {
            super(itemView);
            mBottom = (TextView) itemView.findViewById(R.id.list_bottom);
        }

        public void bindView() {
            if (mBottom != null) {
                mBottom.setText(R.string.list_bottom_text);
            }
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
         * Skips null beans; otherwise passes the fragment, the position, the current item count,
         * the collection id, the shared VideoListBean and the page params to the item view.
         */
        public void bindView(TopicListBean.DataBean.ListBean bean, int
                position) {
            if (bean != null && mView != null) {
                ((DynamicItemView) mView).bindView(mFragment, bean, position,
                        mAdapter.getItemCount());
                ((DynamicItemView) mView).setCanRemove(0, mTopicId);
                ((DynamicItemView) mView).setVideoBean(mListBean);
                ((DynamicItemView) mView).setFromPageParamInfo(mPageParamBean);
            }
        }
    }

    /**
     * Restarts from the first page. It does not clear the adapter itself; dataArrived clears it
     * only when mReloadData is set.
     */
    public void bindData() {
        mOffset = 0;
        mHasMore = true;
        loadTopicList(0, mLimit);
    }

    /**
     * Posts the update to the handler, which runs on the looper of the thread that built this
     * view, so adapter changes happen there. A page with fewer rows than mLimit ends paging: 13
     * rows with a limit of 20 set mHasMore to false. Null data leaves the rows as they are but
     * still refreshes the empty view.
     */
    private void dataArrived(List<TopicListBean.DataBean.ListBean> data) {
        mDateChangeRunnable = new Runnable() {
            @Override
            public void run() {
                dismissLoadingView();
                if (data != null) {
                    if (data.size() < mLimit) {
                        mHasMore = false;
                    }
                    if (mReloadData) {
                        mAdapter.clearData();
                    }
                    mReloadData = false;
                    mAdapter.addData(data);
                }
                // The empty view follows the adapter's item count after the page has been added.
                if (mAdapter.getItemCount() == 0) {
                    showEmptyView(true, 0);
                } else {
                    showEmptyView(false, 0);
                }
            }
        };
        if (mHandler != null) {
            mHandler.post(mDateChangeRunnable);
        }
    }

    /**
     * Cancels a loading view that has not been shown yet, then stops the animator and hides the
     * view on the handler.
     */
    public void dismissLoadingView() {
        if (mHandler != null && mShowLoadingViewRunnable != null) {
            mHandler.removeCallbacks(mShowLoadingViewRunnable);
        }
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    if (mValueAnimator != null) {
                        mValueAnimator.cancel();
                    }
                    mLoadingView.setVisibility(GONE);
                } catch (Exception e) {
                }
            }
        });
    }

    /**
     * Every request carries the current sort, so pages for one order are appended only while the
     * sort is unchanged.
     */
    private void loadTopicList(long offset, long limit) {
        mLoadingData = true;
        Map<String, String> params = new HashMap<>();
        params.put("offset", String.valueOf(offset));
        params.put("limit", String.valueOf(limit));
        params.put("order", String.valueOf(mSort));
        OkHttpManager.getInstance().getAsyn("http://portal.example/avg-portal-api/topic/collection/"
                        + mTopicId + "/topics",
                params, new ResultCallback<TopicListBean>() {
                    @Override
                    public void onResponse(TopicListBean response) {
                        // When the first page arrives, the watermark resets so reporting starts
                        // again from the top.
                        if (mOffset == 0) {
                            mShowPosition = 0;
                        }
                        List<TopicListBean.DataBean.ListBean> list = new ArrayList<>();
                        if (null != response
                                && null != response.getData() && null !=
                                response.getData().getList()) {
                            list.addAll(response.getData().getList());
                        }
                        // Collects every type-3 row from the current adapter data plus the new
                        // page, converting each one with a Gson round-trip that maps fields by
                        // their JSON names.
                        List<TopicDetailBean.DataBean> mVideoList = new ArrayList<>();
                        mListBean = new VideoListBean();
                        List<TopicListBean.DataBean.ListBean> totalList = new ArrayList<>();
                        if (mAdapter != null && mAdapter.getData() != null) {
                            totalList.addAll(mAdapter.getData());
                        }
                        totalList.addAll(list);
                        for (int i = 0; i < totalList.size(); i++) {
                            TopicListBean.DataBean.ListBean subBean = totalList.get(i);
                            if (subBean != null && subBean.getType() == 3) {
                                Gson gson = new Gson();
                                TopicDetailBean.DataBean dataBean = gson.fromJson(gson
                                        .toJson(subBean), TopicDetailBean.DataBean.class);
                                mVideoList.add(dataBean);
                            }
                        }
                        mListBean.setList(mVideoList);
                        mListBean.setmSortType(mSort);
                        mListBean.setmId(mTopicId);
                        // Offset of the page after the current one; with mOffset 20 and mLimit 20
                        // it is 40.
                        mListBean.setOffset(mOffset + mLimit);
                        mListBean.setLimit(mLimit);
                        dataArrived(list);
                        // Cleared right after dataArrived posts its task, which may still be
                        // waiting to run.
                        mLoadingData = false;
                        // Reads mReloadData as set by the sort toggle, before the posted task
                        // resets it. The 200 ms delay lets the new rows lay out before doReport
                        // reads the visible positions.
                        if (mReloadData && mHandler != null) {
                            mHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    doReport();
                                }
                            }, 200);
                        }
                    }

                    @Override
                    public void onFailure(String errorMsg) {
                        // Rolls back only a load-more request whose offset is still current. When
                        // loadMore moved the offset from 20 to 40 and that request fails, mOffset
                        // returns to 20, so the next load-more asks for 40 again. A failed first
                        // page keeps 0.
                        if (offset > 0 && mOffset == offset) {
                            mOffset -= mLimit;
                        }
                        dismissLoadingView();
                        mLoadingData = false;
                    }
                });
    }

    /**
     * After the delay, shows the loading view and drives the Lottie progress through a repeating
     * 0-to-1 animator that lasts one composition duration; only dismissLoadingView cancels it.
     */
    public void showLoadingView(int delay) {
        mShowLoadingViewRunnable = new Runnable() {
            @Override
            public void run() {
                try {
                    if (mLoadingView != null && mLoadingAnim != null) {
                        mLoadingView.setVisibility(VISIBLE);
                        mValueAnimator = ValueAnimator.ofFloat(0f, 1f);
                        mValueAnimator.setDuration(mLoadingAnim.getDuration());
                        mValueAnimator.addUpdateListener(new ValueAnimator
                                .AnimatorUpdateListener() {
                            @Override
                            public void onAnimationUpdate(ValueAnimator animation) {
                                if (mLoadingAnim != null) {
                                    mLoadingAnim.setProgress(culProgress(0f, 1f,
                                            (Float) animation.getAnimatedValue()));
                                }
                            }
                        });
                        mValueAnimator.setRepeatCount(ValueAnimator.INFINITE);
                        mValueAnimator.start();
                    }
                } catch (Exception e) {

                }
            }
        };
        if (mHandler != null) {
            mHandler.postDelayed(mShowLoadingViewRunnable, delay);
        }
    }

    /**
     * Linear interpolation; with start 0 and end 1 it returns the percent unchanged, so 0.25 gives
     * 0.25.
     */
    private float culProgress(float start, float end, float percent) {
        return start + percent * (end - start);
    }

    /**
     * Read when reports are sent and when rows are bound, so a later call affects only later
     * reports and binds.
     */
    public void setPageParamBean(PageParamBean pageParamBean) {
        this.mPageParamBean = pageParamBean;
    }

    /**
     * The visibility change is posted to the handler, and any exception it throws is ignored.
     */
    public void showEmptyView(final boolean show, int delay) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    if (show) {
                        mEmptyView.setVisibility(VISIBLE);
                    } else {
                        mEmptyView.setVisibility(GONE);
                    }
                } catch (Exception e) {

                }
            }
        });
    }

    /**
     * Turns reporting back on and sends the range from the watermark inclusive to lastPos
     * inclusive. With mShowPosition 0 and lastPos 5, ids 0..5 are sent and the watermark becomes
     * 5.
     */
    public void doReport() {
        mReportShow = true;
        if (mGridLayoutManager != null && mAdapter != null) {
            int[] lastItems = new int[2];
            mGridLayoutManager.findLastVisibleItemPositions(lastItems);
            int lastPos = lastItems[1];
            if (lastItems[0] > lastItems[1]) {
                lastPos = lastItems[0];
            }
            List<TopicListBean.DataBean.ListBean> dataList = mAdapter.getData();
            // Nothing is sent when the watermark is already at or beyond lastPos; positions past
            // the data size and null rows are skipped.
            if (mReportShow && mShowPosition < lastPos && dataList != null) {
                List<Integer> topicList = new ArrayList<>();
                for (int i = mShowPosition; i <= lastPos; i++) {
                    if (dataList.size() > i && dataList.get(i) != null) {
                        topicList.add(dataList.get(i).getId());
                    }
                }
                A13LogManager.getInstance().topicShow(mPageParamBean, topicList);
                if (lastPos >= 0) {
                    mShowPosition = lastPos;
                }
            }
        }
    }
}
