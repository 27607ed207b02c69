/*
 * Shows a paged list of topics loaded over HTTP and reports which topic ids have scrolled into
 * view. loadData asks for offset 0, the adapter's load-more row asks for each next page, and each
 * reply is passed to the base class through dataArrivedGame. Page type 3 asks for the topics of
 * one theme and shows a skeleton placeholder until the first reply or failure; other types use the
 * general index. mShowPosition and mReportShow are shared by the scroll listener, doReport and the
 * load callbacks, so ids are not sent twice. The EventBus registration made in initRecyclerView is
 * paired with unregister in onDestroyView, and RemoveTopicEvent drops a topic from the list.
 */
package com.netease.avg.a13.fragment.dynamic;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import butterknife.BindView;

import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BasePageRecyclerViewAdapter;
import com.netease.avg.a13.base.BasePageRecyclerViewFragment;
import com.netease.avg.a13.base.BaseRecyclerViewHolder;
import com.netease.avg.a13.bean.SearchTopicThemeBean;
import com.netease.avg.a13.bean.TopicListBean;
import com.netease.avg.a13.bean.VideoListBean;
import com.netease.avg.a13.common.WrapContentLinearLayoutManager;
import com.netease.avg.a13.common.view.GameTopicItem;
import com.netease.avg.a13.event.RemoveTopicEvent;
import com.netease.avg.a13.manager.A13LogManager;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.a13.net.ResultCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

public class CommonDynamicContentListFragment extends BasePageRecyclerViewFragment<TopicListBean.DataBean.ListBean> {

    private VideoListBean mListBean;
    public View mSkeletonView;
    /**
     * While false, scroll reporting is paused. onRefresh clears it; doReport, or a failed load,
     * sets it again.
     */
    private boolean mReportShow = true;
    /**
     * Highest adapter position already sent to topicShow; the idle-scroll report starts just after
     * it.
     */
    private int mShowPosition;

    /**
     * Cleared when a load from offset 0 starts and set once a reply has arrived.
     */
    private boolean mHadLoadData = false;
    private List<SearchTopicThemeBean.DataBean.ListBean> mTopicBean = new ArrayList<>();
    private int mGameId;

    /**
     * Theme id put in the page-type-3 URL; it is also passed to every row through setCanRemove.
     */
    private int mTopicId = 0;
    /**
     * Sent to the server as the "sort" parameter.
     */
    private int mType = 0;
    // 3 loads the topics of a theme
    private int mPageType;

    /**
     * Passed to every topic row; set from outside through setCanRemove.
     */
    private int mCanRemove;

    /**
     * Reset to 0 for the first page, then replaced by the blocked count of each reply that carries
     * a list.
     */
    private int mHadBlockItem = 0;

    @BindView(R.id.skeleton_img_layout)
    public ViewGroup mSkeletonLayout;

    @SuppressLint("ValidFragment")
    public CommonDynamicContentListFragment() {

    }

    @SuppressLint("ValidFragment")
    public CommonDynamicContentListFragment(int id, int type, int pageType) {
        this.mTopicId = id;
        this.mType = type;
        this.mPageType = pageType;
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_dynamic_common_content_list_layout, container, false);
        return view;
    }

    @Override
    public void initRecyclerView() {
        // Page size: loadMore adds it to mOffset, and a failed page subtracts it again.
        mLimit = 10;
        mAdapter = new Adapter(getActivity());
        mLinearLayoutManager = new WrapContentLinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        mRecyclerView.setAdapter(mAdapter);
        EventBus.getDefault().register(this);
        setTitle(getString(R.string.scan_history_title), true);
        setEmptyText("还没有任何动态呢~");
        setEmptyImg(R.drawable.empty_3);
        // Two reporting paths: onScrolled covers the first screen and reloads, and the idle state
        // covers what the user scrolled to.
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    int lastVisiblePosition = mLinearLayoutManager.findLastVisibleItemPosition();
                    if (mReportShow && mShowPosition < lastVisiblePosition) {
                        List<Integer> idList = new ArrayList<>();
                        // Sends positions mShowPosition+1 through lastVisiblePosition. With
                        // mShowPosition 3 and last visible 7, the ids at 4, 5, 6 and 7 are sent
                        // and mShowPosition becomes 7. The size check skips the load-more or
                        // footer row past the data.
                        for (int i = mShowPosition; i + 1 <= lastVisiblePosition; i++) {
                            if (mAdapter.getDataSize() > i + 1) {
                                idList.add((mAdapter.getData().get(i + 1)).getId());
                            }
                        }
                        A13LogManager.getInstance().topicShow(mXParentPageParamBean, idList);
                        // findLastVisibleItemPosition gives -1 when nothing is visible, and this
                        // keeps mShowPosition from going negative.
                        if (lastVisiblePosition >= 0) {
                            mShowPosition = lastVisiblePosition;
                        }

                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int lastVisiblePosition = mLinearLayoutManager.findLastVisibleItemPosition();
                // Acts only while data is reloading or before anything was reported. It includes
                // mShowPosition itself, so a first layout with last visible 4 sends ids 0..4.
                if (mReportShow && (mReloadData || mShowPosition == 0)) {
                    List<Integer> idList = new ArrayList<>();
                    for (int i = mShowPosition; i <= lastVisiblePosition; i++) {
                        if (mAdapter.getDataSize() > i) {
                            idList.add((mAdapter.getData().get(i)).getId());
                        }
                    }
                    A13LogManager.getInstance().topicShow(mXParentPageParamBean, idList);
                    if (lastVisiblePosition >= 0) {
                        mShowPosition = lastVisiblePosition;
                    }

                }
            }
        });
    }

    @Override
    public void setSwipeRefreshLayout() {
    }

    @Override
    public String setClassName() {
        return "";
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The theme page hides the base loading view and shows the skeleton; onResponse and
        // onFailure both remove it.
        if (mPageType == 3) {
            dismissLoadingView();
            showSkeletonImg(true);
        }
    }

    @Override
    public void onRefresh() {

        // Pauses reporting so scrolling during the reload sends nothing. doReport turns it back on
        // after the reply, and onFailure does so if the reload fails.
        mReportShow = false;
        reLoadData();
    }

    @Override
    public void loadData() {
        // A full load always restarts from offset 0.
        mHadLoadData = false;
        loadTopicList(0, mLimit);
    }


    @Override
    public View getScrollableView() {
        return mRecyclerView;
    }

    @Override
    public void scrollToTop() {

        if (isAdded() && mRecyclerView != null && mAdapter != null && mAdapter.getItemCount() > 0
        ) {
            mRecyclerView.scrollToPosition(0);

        }
    }


    /**
     * Posts the change to mHandler, so nothing happens when the handler is null. Any earlier
     * skeleton view is removed before a new one is inflated, so repeated calls leave at most one
     * in the layout.
     */
    private void showSkeletonImg(boolean show) {

        if (mHandler != null) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {

                    // The fragment may have been detached or lost its views by the time the posted
                    // runnable runs.
                    if (isAdded() && !isDetached() && mSkeletonLayout != null) {
                        if (show) {
                            if (mSkeletonView != null) {
                                mSkeletonLayout.removeView(mSkeletonView);
                            }
                            mSkeletonView = mInflater.inflate(R.layout.skeleton_topic_detail_layout, mSkeletonLayout, false);
                            mSkeletonLayout.addView(mSkeletonView);
                            mSkeletonLayout.setVisibility(View.VISIBLE);
                        } else {
                            if (mSkeletonView != null) {
                                mSkeletonLayout.removeView(mSkeletonView);
                            }
                            mSkeletonLayout.setVisibility(View.GONE);
                        }
                    }
                }
            });
        }

    }

    public void setCanRemove(int canRemove) {
        mCanRemove = canRemove;
    }

    /**
     * Requests one page of topics. The offset passed in is kept by the callbacks to tell the first
     * page from later ones.
     */
    private void loadTopicList(long offset, long limit) {

        HashMap<String, String> params = new HashMap<>();
        params.put("offset", offset + "");
        params.put("limit", limit + "");
        params.put("sort", mType + "");
        StringBuilder sb = new StringBuilder("http://portal.example/avg-portal-api/topic/index");
        // Page type 3 requests theme/{mTopicId}/topics instead of the general index.
        if (mPageType == 3) {
            sb = new StringBuilder("http://portal.example/avg-portal-api/topic/theme/");
            sb.append(mTopicId)
                    .append("/topics");
        }

        OkHttpManager.getInstance().getAsyn(sb.toString(), params, new ResultCallback<TopicListBean>() {
            @Override
            public void onFailure(String errorMsg) {
                mReportShow = true;
                // Undoes the step loadMore made, but only for the newest page, so a retry asks for
                // the same offset. After loadMore set mOffset to 20, a failure at offset 20
                // returns it to 10. A failed first page changes nothing.
                if (offset != 0 && mOffset == offset) {
                    mOffset -= mLimit;
                }
                loadDataFail();
                showSkeletonImg(false);
            }

            @Override
            public void onResponse(TopicListBean response) {
                showSkeletonImg(false);
                if (offset == 0) {
                    mHadBlockItem = 0;
                }
                List<TopicListBean.DataBean.ListBean> list = new ArrayList<>();
                int blocked = 0;

                // A null reply, data or list gives an empty list with blocked 0, and it is still
                // passed on.
                if (response != null && response.getData() != null && response.getData().getList() != null) {
                    blocked = response.getData().getBlocked();
                    mHadBlockItem = blocked;
                    list.addAll(response.getData().getList());
                }
                if (mReloadData && mHandler != null) {
                    // The runnable runs after this callback returns, so dataArrivedGame has
                    // already handed over the new list when doReport reads it.
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            doReport();
                        }
                    }, 200);
                }
                mHadLoadData = true;
                // Hands the blocked count, request offset and rows to the base class, which fills
                // the adapter.
                dataArrivedGame(blocked, offset, list);
            }
        });

    }


    /**
     * Topic rows followed by at most one extra row: either a load-more row or a block footer.
     */
    public class Adapter extends BasePageRecyclerViewAdapter<TopicListBean.DataBean.ListBean> {

        public Adapter(Context context) {
            super(context);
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
         * Data size plus one when the list has rows and there is more to load or a footer, or when
         * the list is empty and a footer is set; otherwise just the data size. With 10 topics and
         * more to load the count is 11, and row 10 is the load-more row.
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

        // view types: 1 topic item, 2 load more, 3 block footer
        @Override
        public int getItemViewType(int position) {
            // Position 0 is the block footer only when the list is empty and the footer is on. At
            // the last position, load-more takes precedence over the footer, and a plain data row
            // falls through to type 1.
            if (position == 0) {
                if (hasFooter() && mAdapterData != null && mAdapterData.size() == 0) {
                    return 3;
                }
                return 1;
            } else if (position == (getItemCount() - 1)) {
                if (hasMore()) {
                    return 2;
                }
                if (hasFooter()) {
                    return 3;
                }
            }
            return 1;
        }

        @Override
        public void deleteOneItem(int id) {
            TopicListBean.DataBean.ListBean temp = null;
            // Scans the whole list and keeps the last row with a matching id, so only one row is
            // removed. When no row matches, nothing changes.
            for (TopicListBean.DataBean.ListBean item : mAdapterData) {
                if (item != null && item.getId() == id) {
                    temp = item;
                }
            }

            if (temp != null && mAdapterData.contains(temp)) {
                mAdapterData.remove(temp);
                notifyDataSetChanged();
            }
        }

        @Override
        public void onViewRecycled(@NonNull BaseRecyclerViewHolder holder) {
            super.onViewRecycled(holder);
            viewRecycled(mRecyclerView);
        }

        @Override
        public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
            // Any exception while binding is caught and dropped, and that row is left as it was.
            try {
                if (holder instanceof ItemViewHolder) {
                    int dataPosition = 0;
                    // All page types map adapter position p directly to data index p.
                    if (mPageType == 1) {
                        // Both branches use the position as it stands, because no header row sits
                        // before the data.
                        dataPosition = position;
                    } else {
                        dataPosition = position;
                    }
                    TopicListBean.DataBean.ListBean bean = mAdapterData.get(dataPosition);
                    ((ItemViewHolder) holder).bindView(bean, dataPosition);
                } else if (holder instanceof LoadMoreViewHolder) {
                    // Binding the load-more row is what fetches the next page, so scrolling to the
                    // end of the list triggers it.
                    loadMore();
                } else if (((holder instanceof FooterViewHolder))) {
                    ((FooterViewHolder) holder).bindView();
                }
            } catch (Exception e) {

            }

        }

        @Override
        public void loadMore() {
            // Advances before requesting: with limit 10, successive calls ask for offsets 10, 20,
            // 30.
            mOffset += mLimit;
            loadTopicList(mOffset, mLimit);
        }

        @Override
        public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int type) {
            BaseRecyclerViewHolder holder = null;
            switch (type) {
                case 2:
                    View view = mInflater.inflate(R.layout.bottom_loading_more_layout, parent, false);
                    holder = new LoadMoreViewHolder(view);
                    break;
                case 3:
                    View blockView = mInflater.inflate(R.layout.bottom_block_fooder_layout, parent, false);
                    holder = new FooterViewHolder(blockView);
                    break;
                case 1:
                default:
                    // Any type other than 2 or 3 gets a topic row.
                    GameTopicItem gameTopicItem = new GameTopicItem(CommonDynamicContentListFragment.this.getContext(), 8, 0, 0, 0);
                    holder = new ItemViewHolder(gameTopicItem);
                    break;
            }
            return holder;
        }

        /**
         * Block footer with two states. It starts by showing type_0, and a tap switches to type_1,
         * sets mHasMore so the last row becomes load-more, and requests the next page.
         */
        public class FooterViewHolder extends BasePageRecyclerViewFragment.FooterViewHolder {

            public View mType1;
            public View mType2;

            public FooterViewHolder(View itemView) {
                super(itemView);
                if (itemView != null) {
                    mType1 = itemView.findViewById(R.id.type_0);
                    mType2 = itemView.findViewById(R.id.type_1);
                }
            }

            public void bindView() {
                if (mType1 == null) {
                    return;
                }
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

    /**
     * Fills a GameTopicItem with the topic, its position, the adapter's total row count, the
     * removal setting with mTopicId, and the page parameters.
     */
    public class ItemViewHolder extends BaseRecyclerViewHolder {

        public ItemViewHolder(View itemView) {
            super(itemView);
        }

        public void bindView(TopicListBean.DataBean.ListBean bean, int position) {
            // Skips binding while the fragment is not attached.
            if (bean == null || mView == null || !isAdded()) {
                return;
            }

            ((GameTopicItem) mView).bindView(CommonDynamicContentListFragment.this, bean, position, mAdapter.getItemCount(), 0, 0);
            ((GameTopicItem) mView).setCanRemove(mCanRemove, mTopicId);
            ((GameTopicItem) mView).setPageParamBean(mXParentPageParamBean);
        }
    }

    /**
     * Acts only once after a refresh paused reporting. It restarts at 0 and sends positions 0 up
     * to and including the last visible one. With last visible 5, ids 0..5 are sent and
     * mShowPosition becomes 5.
     */
    public void doReport() {
        if (!mReportShow) {
            mReportShow = true;
            mShowPosition = 0;
        } else {
            return;
        }
        // Nothing can be reported until initRecyclerView has created the layout manager and
        // adapter.
        if (mLinearLayoutManager == null || mAdapter == null) {
            return;
        }
        int lastVisiblePosition = mLinearLayoutManager.findLastVisibleItemPosition();
        List<TopicListBean.DataBean.ListBean> list = mAdapter.getData();
        // When the last visible position is 0 or -1, nothing is sent, but reporting is still
        // turned back on.
        if (mReportShow && mShowPosition < lastVisiblePosition && list != null) {
            List<Integer> idList = new ArrayList<>();
            for (int i = mShowPosition; i <= lastVisiblePosition; i++) {
                // Skips positions past the data, such as the load-more or footer row, and null
                // entries.
                if (list.size() > i && list.get(i) != null) {
                    idList.add(list.get(i).getId());
                }
            }
            A13LogManager.getInstance().topicShow(mXParentPageParamBean, idList);
            if (lastVisiblePosition >= 0) {
                mShowPosition = lastVisiblePosition;
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RemoveTopicEvent bean) {
        // Ids of 0 or below are ignored, and any exception from the removal is dropped.
        if (bean != null && bean.mId > 0) {
            try {
                mAdapter.deleteOneItem(bean.mId);
            } catch (Exception e) {

            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Paired with the register call in initRecyclerView.
        EventBus.getDefault().unregister(this);
    }
}
