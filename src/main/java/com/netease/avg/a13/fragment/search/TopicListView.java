/*
 * Shows paginated search results for topics in a RecyclerView and fetches each page over HTTP by
 * keyword, offset and limit. search() starts a new query, and binding the bottom loading row calls
 * loadMore() to fetch the next page. The loading flag, offset, hasMore and searchVersion are
 * shared between the adapter and the request callbacks. Each callback captures the version it was
 * started under, and its UI update runs through the Handler only if no newer search has begun
 * since. Results are copied into TopicItemBean.DataBean so that TopicItemView can render them.
 */
package com.netease.avg.a13.fragment.search;

import android.content.Context;
import android.os.Handler;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseRecyclerAdapter;
import com.netease.avg.a13.base.BaseRecyclerAdapter2;
import com.netease.avg.a13.base.BaseViewHolder;
import com.netease.avg.a13.bean.SearchTopicListBean;
import com.netease.avg.a13.bean.TopicItemBean;
import com.netease.avg.a13.common.WrapContentLinearLayoutManager;
import com.netease.avg.a13.common.view.TopicItemView;
import com.netease.avg.a13.net.HttpCallback;
import com.netease.avg.a13.net.HttpClient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class TopicListView extends LinearLayout
{

    private RecyclerView recyclerView;
    private BaseRecyclerAdapter2 adapter;
    private LinearLayoutManager layoutManager;
    /**
     * Start index of the latest page requested; it grows by pageSize on each loadMore().
     */
    private int offset = 0;
    private int pageSize = 15;
    /**
     * Becomes false once a page returns fewer than pageSize topics, or once the first page fails
     * with nothing shown.
     */
    private boolean hasMore = true;
    private LayoutInflater inflater;
    private Handler handler;
    private Runnable refreshRunnable;
    private OnTopicCountListener countListener;
    private View emptyView;
    private TextView emptyText;
    /**
     * Set while a request is in flight so that repeated binds of the loading row do not start
     * duplicate requests.
     */
    private boolean loading = false;
    /**
     * Bumped by each search(); a callback whose captured version differs from it is ignored.
     */
    private int searchVersion = 0;

    class BottomLoadingHolder extends BaseViewHolder
    {

        public BottomLoadingHolder(View view)
        {
            super(view);
        }
    }

    class TopicItemHolder extends BaseViewHolder
    {

        public TopicItemHolder(View view)
        {
            super(view);
        }

        public void bind(TopicItemBean.DataBean itemData, int position)
        {
            // The item counts as last only when no more pages will load and it sits at the
            // adapter's final position; then the item count is passed instead of -1.
            boolean isLastItem = false;
            if (itemData != null)
            {
                if (!hasMore && position == adapter.getItemCount() - 1)
                {
                    isLastItem = true;
                }
                int itemPosition = -1;
                if (isLastItem)
                {
                    itemPosition = adapter.getItemCount();
                }
                ((TopicItemView) itemView).setData(5, itemData, position, itemPosition, null);
            }
        }
    }

    class TopicListAdapter extends BaseRecyclerAdapter2
    {

        public TopicListAdapter(Context context)
        {
            super(context);
        }

        @Override
        public boolean hasHeader()
        {
            return false;
        }

        @Override
        public boolean hasMore()
        {
            return hasMore;
        }

        @Override
        public boolean hasFooter()
        {
            return false;
        }

        /**
         * View type 1 builds a TopicItemView, 2 inflates the bottom loading row, and any other
         * type inflates a plain item layout wrapped in TopicItemHolder.
         */
        @Override
        public BaseViewHolder createItemViewHolder(ViewGroup parent, int viewType)
        {
            BaseViewHolder viewHolder;
            View view;
            switch (viewType)
            {
                case 1:
                    TopicItemView itemView = new TopicItemView(TopicListView.this.getContext());
                    viewHolder = new TopicItemHolder(itemView);
                    break;
                case 2:
                    view = inflater.inflate(R.layout.bottom_loading_more_layout, parent, false);
                    viewHolder = new BottomLoadingHolder(view);
                    break;
                default:
                    view = inflater.inflate(R.layout.test_fragment_item_layout, parent, false);
                    viewHolder = new TopicItemHolder(view);
            }
            return viewHolder;
        }

        @Override
        public void bindItem(BaseViewHolder holder, int position)
        {
            if (holder instanceof TopicItemHolder)
            {
                // Copies the search result's fields one by one into the bean type TopicItemView
                // accepts; a null entry leaves the holder unbound.
                final SearchTopicListBean.DataBean.TopicListBean itemData = (SearchTopicListBean.DataBean.TopicListBean) dataList.get(position);
                TopicItemBean.DataBean data = new TopicItemBean.DataBean();
                if (itemData != null)
                {
                    data.setId(itemData.getId());
                    data.setLikeCount(itemData.getLikeCount());
                    data.setCommentCount(itemData.getCommentCount());
                    data.setPictures(itemData.getPictures());
                    data.setCreateTime(itemData.getCreateTime());
                    data.setAuthorId(itemData.getAuthorId());
                    data.setAuthorName(itemData.getAuthorName());
                    data.setAuthorAvatar(itemData.getAuthorAvatar());
                    data.setGameName(itemData.getGameName());
                    data.setTitle(itemData.getTitle());
                    data.setContentAbstract(itemData.getContentAbstract());
                    data.setCanModify(itemData.isCanModify());
                    data.setIsLike(itemData.isLike());
                    ((TopicItemHolder) holder).bind(data, position);
                }
            }
            else if (holder instanceof BottomLoadingHolder)
            {
                // Reaching the loading row during a bind is what triggers fetching the next page.
                loadMore();
            }
        }

        public void loadMore()
        {
            // Example: the first page asked for offset 0; this raises offset to 15 and requests
            // topics 15 to 29.
            if (loading)
            {
                return;
            }
            loading = true;
            offset += pageSize;
            requestTopics(keyword, offset, pageSize);
        }

        @Override
        public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
        {
            return createItemViewHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(BaseViewHolder holder, int position)
        {
            bindItem(holder, position);
        }
    }

    /**
     * Kept so that loadMore() repeats the same query that search() started.
     */
    private String keyword;

    public TopicListView(Context context, OnTopicCountListener listener)
    {
        super(context);
        // The inflated layout must provide default_recycler_view, empty_view and empty_text, which
        // are looked up right after.
        LayoutInflater.from(context).inflate(R.layout.view_search_history_layout, this);
        inflater = LayoutInflater.from(context);
        handler = new Handler();
        countListener = listener;
        recyclerView = (RecyclerView) findViewById(R.id.default_recycler_view);
        emptyView = findViewById(R.id.empty_view);
        emptyText = (TextView) findViewById(R.id.empty_text);
        adapter = new TopicListAdapter(getContext());
        layoutManager = new WrapContentLinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        // Hidden until a response or failure shows there is nothing to list.
        emptyView.setVisibility(GONE);
    }

    public void search(String key)
    {
        // Resets paging and the list for a new keyword; setting loading here blocks loadMore()
        // until the first page arrives.
        adapter.clear();
        adapter.notifyDataSetChanged();
        offset = 0;
        hasMore = true;
        keyword = key;
        searchVersion++;
        loading = true;
        requestTopics(keyword, offset, pageSize);
    }

    /**
     * The parameters shadow the fields of the same names, so the field offset is written through
     * TopicListView.this in the callbacks.
     */
    public void requestTopics(final String keyWord, long offset, long pageSize)
    {
        // Captured so that responses to an older search cannot change the list after a new one
        // starts.
        final int version = searchVersion;
        final long requestOffset = offset;
        HashMap<String, String> map = new HashMap<>();
        map.put("keyword", keyWord);
        map.put("offset", String.valueOf(offset));
        map.put("limit", String.valueOf(pageSize));
        HttpClient.getInstance().request("http://portal.example/avg-portal-api/search/topic", map, new HttpCallback<SearchTopicListBean>()
        {
            @Override
            public void onResponse(SearchTopicListBean response)
            {
                onTopicsLoaded(response);
            }

            @Override
            public void onFailure(String errorMessage)
            {
                onRequestFailed();
            }

            private void onRequestFailed()
            {
                handler.post(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        if (version != searchVersion)
                        {
                            return;
                        }
                        loading = false;
                        // The failed page is asked for again by the next loadMore().
                        TopicListView.this.offset = (int) requestOffset - TopicListView.this.pageSize;
                        // Only a failure with an empty list shows the error text and stops paging;
                        // with rows already shown, the list stays as it is.
                        if (adapter.getDataSize() == 0)
                        {
                            hasMore = false;
                            adapter.notifyDataSetChanged();
                            emptyView.setVisibility(VISIBLE);
                            emptyText.setText("网络异常，请稍后重试");
                        }
                    }
                });
            }

            public void onTopicsLoaded(final SearchTopicListBean bean)
            {
                // A null body or null data is handled like a failed request.
                if (bean != null && bean.getData() != null)
                {
                    final List<SearchTopicListBean.DataBean.TopicListBean> list = new ArrayList<>();
                    final List<SearchTopicListBean.DataBean.TopicListBean> topicList = bean.getData().getTopicList();
                    for (int i = 0; i < topicList.size(); i++)
                    {
                        final SearchTopicListBean.DataBean.TopicListBean topic = topicList.get(i);
                        list.add(topic);
                    }
                    // The total count is reported straight from the callback, before the list is
                    // updated on the Handler.
                    if (countListener != null)
                    {
                        countListener.setTopicCount(bean.getData().getMaxSize());
                    }
                    refreshRunnable = new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            if (version != searchVersion)
                            {
                                return;
                            }
                            loading = false;
                            if (adapter != null && emptyView != null && bean != null && bean.getData() != null)
                            {
                                // Example: with pageSize 15, a page of 9 topics means the results
                                // are used up, so hasMore turns false.
                                if (bean.getData().getTopicList().size() < TopicListView.this.pageSize)
                                {
                                    hasMore = false;
                                }
                                adapter.addAll(list);
                                // An empty list after the merge means the keyword matched nothing,
                                // and the message includes the keyword.
                                if (adapter.getDataSize() == 0)
                                {
                                    emptyView.setVisibility(VISIBLE);
                                    emptyText.setText("没找到“" + keyWord + "”的搜索结果，换个关键词吧~");
                                }
                                else
                                {
                                    emptyView.setVisibility(GONE);
                                }
                            }
                        }
                    };
                    handler.post(refreshRunnable);
                }
                else
                {
                    onRequestFailed();
                }
            }
        });
    }
}
