/*
 * Shows the user's favorited topics as a paged list and lets each row remove its topic from
 * favorites. initRecyclerView installs TopicAdapter and a linear layout manager. loadData asks the
 * server for the first page at offset 0, and the adapter requests later pages using the number of
 * rows it already holds. Each response is copied and handed to the base class's dataArrived, and
 * each failure goes to loadDataFail, while mLoadingMore keeps a second page request from starting
 * while one is in flight. Removing a row first calls the favorite service and posts the adapter
 * update through mHandler only after that call succeeds.
 */
package com.netease.avg.a13.fragment.usercenter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import butterknife.OnClick;

import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BasePageRecyclerViewFragment;
import com.netease.avg.a13.base.BasePageRecyclerViewAdapter;
import com.netease.avg.a13.base.BaseRecyclerViewHolder;
import com.netease.avg.a13.base.BaseRecyclerAdapter;
import com.netease.avg.a13.base.BaseViewHolder;
import com.netease.avg.a13.bean.TopicItemBean;
import com.netease.avg.a13.common.WrapContentLinearLayoutManager;
import com.netease.avg.a13.common.view.TopicItemView;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.manager.UserCollectManager;
import com.netease.avg.a13.net.HttpCallback;
import com.netease.avg.a13.net.HttpClient;
import com.netease.avg.a13.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import androidx.recyclerview.widget.LinearLayoutManager;

public class CollectTopicFragment extends
        BasePageRecyclerViewFragment<TopicItemBean.DataBean> {
    /**
     * Holds the adapter update built by the latest successful removeTopic call; each success
     * replaces it.
     */
    private Runnable pendingRefresh;
    private LinearLayoutManager mLayoutManager;
    /**
     * True from the moment loadNextPage sends a request until either callback of
     * loadCollectedTopics runs; loadData does not set it, but its callbacks still clear it.
     */
    private boolean mLoadingMore;

    @SuppressLint("ValidFragment")
    public CollectTopicFragment() {
    }

    @Override
    public String setClassName() {
        return "page_topic_collection";
    }

    @Override
    public void initRecyclerView() {
        // mAdapter is the base-class field that removeTopic and bindItem also read, so it must be
        // set here before any row is bound.
        mAdapter = new TopicAdapter(getActivity());
        mLayoutManager = new WrapContentLinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setAdapter(mAdapter);
        // Title, empty-state text and empty-state image are handed to the base class for its title
        // bar and empty state.
        setTitle(getString(R.string.collect_topic_title), true);
        setEmptyText("那么多好话题都没收藏呢，快去收藏吧~");
        setEmptyImg(R.drawable.empty_1);
    }

    @OnClick({ R.id.ic_back })
    public void click(View view) {
        switch (view.getId()) {
            case R.id.ic_back:
                // Back closes this screen by popping the top fragment off the activity's fragment
                // stack.
                A13FragmentManager.getInstance().popTopFragment(getActivity());
                break;
        }
    }

    @Override
    public void loadData() {
        // The first page always starts at offset 0 and asks for the base class's page size,
        // mLimit.
        loadCollectedTopics(0, mLimit);
    }

    @Override
    public void onRefresh() {
    }

    @Override
    public void setSwipeRefreshLayout() {
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Offset and limit are sent as string query values. A success reaches the base class through
     * dataArrived and a failure through loadDataFail.
     */
    private void loadCollectedTopics(long offset, long limit) {
        HashMap<String, String> params = new HashMap<>();
        params.put("offset", String.valueOf(offset));
        params.put("limit", String.valueOf(limit));
        HttpClient.getInstance().request("http://portal.example/avg-portal-api/topic/favorite", params, new HttpCallback<TopicItemBean>() {
            @Override
            public void onResponse(TopicItemBean topicItemBean) {
                // Cleared in both callbacks, so loadNextPage can send again once this request
                // ends, whether it succeeded or failed.
                mLoadingMore = false;
                handleResponse(topicItemBean);
            }

            @Override
            public void onFailure(String msg) {
                mLoadingMore = false;
                loadDataFail();
            }

            private void handleResponse(TopicItemBean topicBean) {
                // A null response or null data still calls dataArrived, with an empty list at the
                // same offset, so the base class gets a result for every successful callback.
                if(topicBean != null && topicBean.getData() != null) {
                    // The beans are copied into a new list, so the list handed to dataArrived is
                    // not the response's own list.
                    final List<TopicItemBean.DataBean> dataBeans = new ArrayList<>();
                    for(TopicItemBean.DataBean bean:topicBean.getData()){
                        dataBeans.add(bean);
                    }
                    // offset is the value this request was sent with, captured from the enclosing
                    // method's parameter, not the list size at the time the reply arrives.
                    dataArrived(offset, dataBeans);
                } else {
                    List<TopicItemBean.DataBean> dataBeans = new ArrayList<>();
                    dataArrived(offset, dataBeans);
                }
            }
        });
    }

    public void onEmptyData() {
    }

    private void removeTopic(final int topicId, final int position) {
        // Unfavorites topicId through the shared manager; the list changes only in the success
        // callback, so a failed call leaves the row in place.
        UserCollectManager.getInstance().userCollect(mPageParamBean, getActivity(), 1, false, topicId, new UserCollectManager.UserFavoriteListener() {
            @Override
            public void success(final String message) {
                ToastUtil.getInstance().toast("删除成功");
                // The runnable is posted rather than run at once, so the adapter changes happen on
                // mHandler's thread instead of inside the manager's callback; when mHandler is
                // null, no row is removed from the list.
                pendingRefresh =  new Runnable() {
                    @Override
                    public void run() {
                        if(mAdapter != null) {
                            mAdapter.removeItemById(topicId);
                            mAdapter.notifyItemRemoved(position);
                            // Rebinding from position to the end refreshes the rows below the
                            // removed one, because their click listeners captured their positions
                            // at bind time. Example: removing row 2 of 6 rebinds rows 2 onward, so
                            // the former row 3 now removes with position 2.
                            mAdapter.notifyItemRangeChanged(position, mAdapter.getItemCount());
                        }
                    }
                };
                if (mHandler != null && pendingRefresh != null) {
                    mHandler.post(pendingRefresh);
                }
            }

            @Override
            public void fail(String message) {
                // The failure toast shows whatever message the manager passed back.
                ToastUtil.getInstance().toast(message);
            }
        });
    }

    /**
     * No header and no loading row through shouldShowLoading. Whether more pages exist comes from
     * the fragment's mHasMore.
     */
    class TopicAdapter extends BasePageRecyclerViewAdapter<TopicItemBean.DataBean> {
        /**
         * Field initializers run after the super constructor, so this points to the list that
         * mAdapterData holds once BasePageRecyclerViewAdapter's constructor returns; reads and
         * removals below go through that same list object.
         */
        List<TopicItemBean.DataBean> mDataList = mAdapterData;

        public TopicAdapter(Context context) {
            super(context);
        }

        public boolean shouldShowLoading() {
            return false;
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
        public void removeItemById(int topicId) {
           super.removeItemById(topicId);
           TopicItemBean.DataBean removeItem = null;
            // The loop keeps the last bean whose id matches and skips null entries; if nothing
            // matches, nothing is removed and no notify happens.
            for(TopicItemBean.DataBean bean : mDataList) {
                if (bean != null && bean.getId() == topicId) {
                    removeItem = bean;
                }
            }
            if(removeItem != null && mDataList.contains(removeItem)) {
                mDataList.remove(removeItem);
                notifyDataSetChanged();
            }
        }

        @Override
        public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            BaseRecyclerViewHolder viewHolder;
            // View type 1 builds a TopicItemView in code, type 2 inflates the bottom loading row,
            // and any other type inflates a plain item layout wrapped in TopicViewHolder.
            switch (viewType) {
                case 1:
                    TopicItemView topicItemView = new TopicItemView(CollectTopicFragment.this.getContext());
                    viewHolder = new TopicViewHolder(topicItemView);
                    break;
                case 2: {
                    View view = mInflater.inflate(R.layout.bottom_loading_more_layout,
                            parent, false);
                    viewHolder = new LoadMoreViewHolder(view);
                    break;
                }
                default:
                    View view = mInflater.inflate(R.layout.test_fragment_item_layout,
                            parent, false);
                    viewHolder = new TopicViewHolder(view);
                    break;
            }
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
            // Because hasHeader is false, the adapter position is used directly as the index into
            // mDataList.
            if(holder instanceof TopicViewHolder) {
                TopicItemBean.DataBean itemBean = mDataList
                        .get(position);
                ((TopicViewHolder)holder).bindItem(itemBean, position);
            } else if(holder instanceof LoadMoreViewHolder) {
                // Binding a LoadMoreViewHolder is what starts the next page request, so the
                // request goes out as the loading row is bound for display.
                loadNextPage();
            }
        }

        /**
         * The offset is the number of rows already held before the request, so it follows
         * removed rows and pages that did not arrive.
         */
        public void loadNextPage() {
            // Returns without sending while a request is in flight, so repeated binds of the
            // loading row and repeated loadMore calls produce only one request.
            if (mLoadingMore) {
                return;
            }
            mLoadingMore = true;
            // Example: with 20 rows loaded and one of them removed, mOffset becomes 19 and the
            // request asks for mLimit rows starting there.
            mOffset = mDataList.size();
            loadCollectedTopics(mOffset, mLimit);
        }

        @Override
        public boolean hasFooter() {
            return false;
        }

        @Override
        public void loadMore() {
            // Load-more calls from the base class take the same guarded path as the loading row.
            loadNextPage();
        }
    }

    class TopicViewHolder extends BaseRecyclerViewHolder {

        public TopicViewHolder(View itemView) {
            super(itemView);
        }

        public void bindItem(final TopicItemBean.DataBean item, final int position) {
            if(item != null) {
                // showLoadView stays -1 except on the last row while more pages exist, where it
                // becomes the item count; for example, 10 rows with mHasMore give row 9 the value
                // 10.
                int showLoadView = -1;
                if (mHasMore
                        && position == mAdapter.getItemCount() - 1) {
                    showLoadView = mAdapter.getItemCount();
                }
                ((TopicItemView)itemView).bindData(4, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // item and position are captured at bind time, so a click removes by this
                        // bean's id and notifies at the position the row was bound at.
                        removeTopic(item.getId(), position);
                    }
                }, item, position, showLoadView, null);
            }
        }

    }
}
