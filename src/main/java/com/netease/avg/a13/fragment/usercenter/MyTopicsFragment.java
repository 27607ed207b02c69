/*
 * Fetches topic entries one page of mLimit at a time and passes each page to the base fragment
 * through dataArrived. loadData asks for offset 0. Later pages start when the adapter binds its
 * load-more row or loadMore is called, and mLoadingNextPage keeps a second request from going out
 * while one is pending. A failed next-page request moves mOffset back, so the same offset is asked
 * for again. Each row is a TopicItemView filled by TopicHolder.
 */
package com.netease.avg.a13.fragment.usercenter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import butterknife.OnClick;

import com.netease.avg.a13.R;
import com.netease.avg.a13.net.HttpCallback;
import com.netease.avg.a13.net.HttpClient;
import com.netease.avg.a13.base.BasePageRecyclerViewFragment;
import com.netease.avg.a13.base.BasePageRecyclerViewAdapter;
import com.netease.avg.a13.base.BaseRecyclerViewHolder;
import com.netease.avg.a13.base.BaseRecyclerAdapter;
import com.netease.avg.a13.base.BaseViewHolder;
import com.netease.avg.a13.bean.TopicItemBean;
import com.netease.avg.a13.common.WrapContentLinearLayoutManager;
import com.netease.avg.a13.common.view.TopicItemView;
import com.netease.avg.a13.manager.A13FragmentManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * Paged list of topic entries. The paging state (mOffset, mLimit, mHasMore) and the
 * dataArrived and loadDataFail hooks come from BasePageRecyclerViewFragment.
 */
public class MyTopicsFragment extends BasePageRecyclerViewFragment<TopicItemBean.DataBean> {
    @SuppressLint("ValidFragment")
    public MyTopicsFragment() {
        super();
    }

    private LinearLayoutManager mLayoutManager;
    /**
     * Set by loadNextPage just before it sends a request, and cleared when a response or failure
     * arrives. Further load-more binds are ignored while it is set. onFailure also reads it to
     * decide whether to move mOffset back.
     */
    private boolean mLoadingNextPage;

    @Override
    public String setClassName() {
        return "page_my_topic";
    }

    @Override
    public void initRecyclerView() {
        mAdapter = new TopicAdapter(getActivity());
        mLayoutManager = new WrapContentLinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setAdapter(mAdapter);
        setTitle(getString(R.string.my_topic_title), true);
        setEmptyText("\u8fd8\u6ca1\u53d1\u8868\u8fc7\u8bdd\u9898\u5462\uff0c\u5feb\u53bb\u8bf4\u8bf4\u4f60\u7684\u770b\u6cd5\u5427~");
        setEmptyImg(R.drawable.empty_1);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Requests one page, sending offset and limit as decimal strings. A response goes through
     * handleTopics to dataArrived, and a failure goes to loadDataFail.
     */
    private void loadTopics(long offset, long limit) {
        HashMap<String, String> params = new HashMap<>();
        params.put("offset", String.valueOf(offset));
        params.put("limit", String.valueOf(limit));
        // The callback captures offset, so each response goes to dataArrived under the offset it
        // was requested for, even if mOffset has moved since.
        HttpClient.getInstance().request("http://api.example/avg-portal-api/topic/release", params, new HttpCallback<TopicItemBean>() {
            @Override
            public void onResponse(TopicItemBean data) {
                // Cleared before the data is handled, so the next load-more bind can request again
                // even when this page is empty.
                mLoadingNextPage = false;
                List<TopicItemBean.DataBean> handleData = handleTopics(data);
                // handleTopics never returns null, so a missing or empty response still reaches
                // dataArrived as an empty list.
                if (handleData != null) {
                    dataArrived(offset, handleData);
                }
            }

            @Override
            public void onFailure(String msg) {
                // mOffset moves back only for a next-page request whose offset is still current.
                // Example with mLimit 20: loadNextPage moves mOffset from 20 to 40 and requests
                // 40. On failure mOffset goes back to 20, so the next attempt requests 40 again
                // instead of 60. A failed first load, sent with the flag clear, leaves mOffset
                // alone.
                if (mLoadingNextPage && offset == mOffset) {
                    mOffset -= mLimit;
                }
                mLoadingNextPage = false;
                loadDataFail();
            }
        });
    }

    /**
     * Copies the response's entries into a new list in their original order. Null entries are
     * copied as they are.
     */
    protected List<TopicItemBean.DataBean> handleTopics(TopicItemBean data) {
        List<TopicItemBean.DataBean> recommendBeans = new ArrayList<>();
        if (data != null && data.getData() != null) {
            for (TopicItemBean.DataBean myRecommendBean : data.getData()) {
                recommendBeans.add(myRecommendBean);
            }
        } else {
            return new ArrayList<>();
        }
        return recommendBeans;
    }

    /**
     * The back button, wired by the generated view binding, hands the activity to
     * A13FragmentManager.popTopFragment.
     */
    @OnClick({R.id.ic_back})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.ic_back:
                A13FragmentManager.getInstance().popTopFragment(getActivity());
                break;
        }
    }

    @Override
    public void loadData() {
        // The first page always starts at offset 0 and asks for mLimit entries.
        loadTopics(0, mLimit);
    }

    /**
     * This override, onRefresh and onLoadStart have empty bodies, so this list does nothing at
     * those points.
     */
    @Override
    public void setSwipeRefreshLayout() {
    }

    @Override
    public void onRefresh() {

    }

    protected void onLoadStart() {

    }

    class TopicHolder extends BaseRecyclerViewHolder {

        public TopicHolder(View itemView) {
            super(itemView);
        }

        /**
         * Null data leaves the recycled view as it was. The constant 3 is passed through to
         * TopicItemView.setData unchanged.
         */
        public void bind(TopicItemBean.DataBean data, int position) {
            if(data != null) {
                // The last item gets the item count as footer marker while more pages remain
                int footerId = -1;
                // Example: with 20 items and mHasMore true, position 19 gets footerId 20. Every
                // other position, and every position once mHasMore is false, gets -1.
                if (mHasMore && position == mAdapter.getItemCount() - 1) {
                    footerId = mAdapter.getItemCount();
                }
                ((TopicItemView)mView).setData(3, data, position, footerId, null);
            }
        }
    }

    /**
     * Serves topic rows and a load-more row from the base adapter's mAdapterData, with header and
     * footer both switched off.
     */
    class TopicAdapter extends BasePageRecyclerViewAdapter<TopicItemBean.DataBean> {

        public TopicAdapter(Context context) {
            super(context);
        }

        /**
         * Example with mLimit 20 after the first page: mOffset goes from 0 to 20 and offset 20 is
         * requested. Calls made before that response arrives return at once.
         */
        public void loadNextPage() {
            if (mLoadingNextPage) {
                return;
            }
            mLoadingNextPage = true;
            mOffset += mLimit;
            loadTopics(mOffset, mLimit);
        }

        @Override
        public void loadMore() {
            loadNextPage();
        }

        @Override
        public boolean hasHeader() {
            return false;
        }

        @Override
        public boolean hasFooter() {
            return false;
        }

        @Override
        public boolean hasMore() {
            return mHasMore;
        }

        @Override
        public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            BaseRecyclerViewHolder holder;
            View view;
            // View type 1 gets a TopicItemView built in code, type 2 gets the load-more layout,
            // and any other type gets a TopicHolder over a plain inflated layout.
            switch (viewType) {
                case 1:

                    TopicItemView topicItemView = new TopicItemView(MyTopicsFragment.this.getContext());
                    holder = new TopicHolder(topicItemView);
                    break;
                case 2:
                    view = mInflater.inflate(R.layout.bottom_loading_more_layout, parent, false);

                    holder = new LoadMoreViewHolder(view);

                    break;
                default:
                    view = mInflater.inflate(R.layout.test_fragment_item_layout, parent, false);
                    holder = new TopicHolder(view);
                    break;
            }
            return holder;
        }

        @Override
        public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
            if (holder instanceof TopicHolder) {
                // position indexes mAdapterData directly, which works because hasHeader returns
                // false.
                TopicItemBean.DataBean data = mAdapterData.get(position);
                ((TopicHolder) holder).bind(data, position);
            } else if (holder instanceof LoadMoreViewHolder) {
                // Binding the load-more row is what fetches the next page, unless a page request
                // is still pending.
                loadNextPage();
            }
        }
    }
}
