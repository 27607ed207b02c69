/*
 * Shows one user's topics as a paged list. loadData asks for the first page at offset 0, binding
 * the load-more row asks for each next page through loadTopics, and loadTopics hands each result
 * to dataArrived. The fragment and its inner adapter share mOffset, mLimit and mLoadingNextPage,
 * so only one next-page request runs at a time and a failed page rolls the offset back.
 * Registration with EventBus in initRecyclerView pairs with unregistration in onDestroyView. Four
 * event types and onRefresh all reload from the start.
 */
package com.netease.avg.a13.fragment.person;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.netease.avg.a13.R;
import com.netease.avg.a13.event.GameStateEvent;
import com.netease.avg.a13.event.CommentStateEvent;
import com.netease.avg.a13.event.TopicRefreshEvent;
import com.netease.avg.a13.event.UserStateEvent;
import com.netease.avg.a13.base.BasePageRecyclerViewFragment;
import com.netease.avg.a13.base.BasePageRecyclerViewAdapter;
import com.netease.avg.a13.base.BaseRecyclerViewHolder;
import com.netease.avg.a13.base.BaseRecyclerAdapter;
import com.netease.avg.a13.base.BaseViewHolder;
import com.netease.avg.a13.bean.TopicItemBean;
import com.netease.avg.a13.common.WrapContentLinearLayoutManager;
import com.netease.avg.a13.common.view.TopicItemView;
import com.netease.avg.a13.net.Api;
import com.netease.avg.a13.net.ResponseCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PersonTopicsFragment extends BasePageRecyclerViewFragment<TopicItemBean.DataBean>
        implements com.netease.avg.a13.common.hvp.HeaderScrollHelper.ScrollableContainer {

    @BindView(R.id.base_recycler_view)
    RecyclerView mRecyclerView;

    /**
     * Space whose topics are requested; it is part of the request URL, and the no-argument
     * constructor leaves it 0.
     */
    private int userId;

    private int loadingViewType = 2;

    private LinearLayoutManager mLayoutManager;

    /**
     * True while a next-page request (offset above 0) is in flight. loadNextPage sets it and
     * either callback clears it, so repeated binds of the load-more row send a single request.
     */
    private boolean mLoadingNextPage;

    @SuppressLint("ValidFragment")
    public PersonTopicsFragment() {

    }

    @SuppressLint("ValidFragment")
    public PersonTopicsFragment(int userId) {
        this.userId = userId;
    }

    /**
     * HeaderScrollHelper scrolls the header against this list, so this must be the bound
     * RecyclerView; the binding sets it to null on unbind.
     */
    @Override
    public View getScrollableView() {
        return mRecyclerView;
    }

    @Override
    public String setClassName() {
        return PersonTopicsFragment.class.getSimpleName();
    }

    public void onShow() {

    }

    public void onHide() {

    }

    @Override
    public void initRecyclerView() {
        mLimit = 10;
        // EventBus refuses to register the same subscriber twice, so this must stay balanced by
        // the unregister in onDestroyView.
        EventBus.getDefault().register(this);
        mAdapter = new TopicAdapter(getActivity());
        mLayoutManager = new WrapContentLinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setAdapter(mAdapter);
        setEmptyText("这家伙很懒~~");
        setEmptyImg(R.drawable.empty_1);
    }

    @Override
    public void loadData() {
        // Offset 0 marks the first page; loadTopics never sets or clears mLoadingNextPage for it.
        loadTopics(0L, mLimit);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_game_topic_list_layout, container, false);
    }

    @Override
    public void setSwipeRefreshLayout() {

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    class TopicAdapter extends BasePageRecyclerViewAdapter<TopicItemBean.DataBean> {
        /**
         * The field initializer copies the reference, so this is the very list held in
         * mAdapterData when the adapter is built, and it sees later changes to that list.
         */
        List<TopicItemBean.DataBean> mDataList = mAdapterData;

        public TopicAdapter(Context context) {
            super(context);
        }

        @Override
        public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            BaseRecyclerViewHolder holder;
            // Type 1 builds a TopicItemView in code and type 2 inflates the bottom loading row;
            // any other type gets a plain inflated layout in a TopicViewHolder.
            switch (viewType) {
                case 1:
                    TopicItemView topicItemView = new TopicItemView(getContext());
                    holder = new TopicViewHolder(topicItemView);
                    break;
                case 2:
                    View loadMoreView = mInflater.inflate(R.layout.bottom_loading_more_layout, parent, false);
                    holder = new LoadMoreViewHolder(loadMoreView);
                    break;
                default:
                    View defaultView = mInflater.inflate(R.layout.test_fragment_item_layout, parent, false);
                    holder = new TopicViewHolder(defaultView);
                    break;
            }
            return holder;
        }

        @Override
        public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
            if (holder instanceof TopicViewHolder) {
                if (mDataList.size() >= position) {
                    TopicItemBean.DataBean dataBean = mDataList.get(position);
                    ((TopicViewHolder) holder).bindTopic(dataBean, position);
                }
            } else if (holder instanceof LoadMoreViewHolder) {
                // Binding the load-more row is what triggers the next page, unless a page
                // request is already running.
                loadNextPage();
            }
        }

        public void loadNextPage() {
            // The offset moves forward by one page before the request, e.g. 0, 10, 20 with
            // mLimit 10.
            if (mLoadingNextPage) {
                return;
            }
            mLoadingNextPage = true;
            mOffset = mOffset + mLimit;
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
        public boolean hasMore() {
            return mHasMore;
        }

        @Override
        public boolean hasFooter() {
            return false;
        }
    }

    class TopicViewHolder extends BaseRecyclerViewHolder {

        public TopicViewHolder(View itemView) {
            super(itemView);
        }

        void bindTopic(TopicItemBean.DataBean topicBean, int postion) {
            // The item view also gets its position and the adapter's current item count.
            if (topicBean != null && mAdapter != null) {
                ((TopicItemView) mView).setData(7, topicBean, postion,
                        mAdapter.getItemCount(), null);
            }
        }
    }

    private void loadTopics(long offset, long limit) {
        // userId selects the space; offset and limit are sent as string query values, e.g. offset
        // 10 and limit 10 for the second page.
        String url = "http://games.example/portal-api/space/" + userId + "/topic";
        HashMap<String, String> params = new HashMap<>();
        params.put("offset", String.valueOf(offset));
        params.put("limit", String.valueOf(limit));
        Api.getInstance().request(url, params, new ResponseCallback<TopicItemBean>() {
            @Override
            public void onResponse(TopicItemBean result) {
                // Only next-page requests hold the mLoadingNextPage flag, so only they release it.
                if (offset > 0) {
                    mLoadingNextPage = false;
                }
                onTopicsLoaded(result);
            }

            @Override
            public void onFailure(String message) {
                // A first-page failure (offset 0) changes nothing here.
                if (offset > 0) {
                    // The page did not arrive, so the offset goes back and the next bind asks
                    // for it again.
                    if (offset == mOffset) {
                        // This is skipped when mOffset has already moved on. For example, a failed
                        // request for 20 while mOffset is still 20 sets mOffset back to 10.
                        mOffset = mOffset - mLimit;
                    }
                    mLoadingNextPage = false;
                }
            }


            public void onTopicsLoaded(TopicItemBean topicItemBean) {
                // A null response or a null data list leaves the list untouched, and
                // dataArrived is not called.
                if (topicItemBean != null && topicItemBean.getData() != null) {
                    // Copies the rows into a fresh list, so dataArrived does not get the list held
                    // by the response bean.
                    List<TopicItemBean.DataBean> datas = new ArrayList<>();
                    for (TopicItemBean.DataBean dataBean : topicItemBean.getData()) {
                        datas.add(dataBean);
                    }
                    // The request's own offset, not the current mOffset, tells dataArrived which
                    // page this is.
                    dataArrived(offset, datas);
                }
            }
        });
    }

    /**
     * Each of the four subscribers runs on the main thread and reloads the whole list when its
     * event arrives; the event's content is not read.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(UserStateEvent event) {
        if (event != null) {
            refreshData();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread1(GameStateEvent event) {
        if (event != null) {
            refreshData();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread2(TopicRefreshEvent event) {
        if (event != null) {
            refreshData();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread3(CommentStateEvent event) {
        if (event != null) {
            refreshData();
        }
    }

    @Override
    public void onRefresh() {
        refreshData();
    }

    /**
     * Reloads the list from offset 0, replacing what it shows.
     */
    private void refreshData() {
        reLoadData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the register call in initRecyclerView.
        EventBus.getDefault().unregister(this);
    }
}
