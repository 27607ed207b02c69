/*
 * Shows the dynamics already in one topic collection as a two-column staggered grid and, on
 * confirmation, sends a list of ids in a DELETE request to take them out of that collection. Pages
 * arrive through loadTopicList, which passes each result to the base class's dataArrived; binding
 * the load-more row advances the offset and fetches the next page. The id list mIds is handed to
 * every item view; the shown code only reads it, for the button style in bindAddStatus, the count
 * in the confirmation dialog and the request body in removeToCollection. Scroll callbacks report
 * newly visible item ids to the log manager, with mShowPosition recording how far reporting has
 * reached.
 */
package com.netease.avg.a13.fragment.dynamic;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BasePageRecyclerViewAdapter;
import com.netease.avg.a13.base.BasePageRecyclerViewFragment;
import com.netease.avg.a13.base.BaseRecyclerViewHolder;
import com.netease.avg.a13.bean.BaseBean;
import com.netease.avg.a13.bean.TopicListBean;
import com.netease.avg.a13.common.dialog.MakeSureLineDialog;
import com.netease.avg.a13.event.CollectionDynamicChangeEvent;
import com.netease.avg.a13.event.DeleteDynamicEvent;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.manager.A13LogManager;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.a13.net.ResultCallback;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.a13.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;

public class CollectionRemoveFragment extends BasePageRecyclerViewFragment<TopicListBean.DataBean.ListBean> {

    /**
     * Bound to the view with id add, which in this screen acts as the remove button; its label is
     * set at runtime.
     */
    @BindView(R.id.add)
    public TextView mRemove;

    public StaggeredGridLayoutManager mGridLayoutManager;

    /**
     * Highest adapter position already reported as shown; starts at 0, which also tells onScrolled
     * to report the first screen.
     */
    private int mShowPosition = 0;
    /**
     * Defaults to 0 when the no-argument constructor is used; it is placed in both request paths.
     */
    private int mTopicId;
    private String mTopicName;
    /**
     * Shared by reference with each item view, so this fragment and the views see the same list.
     */
    private List<Integer> mIds = new ArrayList<>();

    @SuppressLint("ValidFragment")
    public CollectionRemoveFragment() {
    }

    /**
     * Both values are stored only in fields: topicId builds the request paths and topicName
     * appears in the confirmation text.
     */
    @SuppressLint("ValidFragment")
    public CollectionRemoveFragment(int topicId, String topicName) {
        this.mTopicId = topicId;
        this.mTopicName = topicName;
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_collection_add_layout, container, false);
        return view;
    }

    @Override
    public View getScrollableView() {
        return mRecyclerView;
    }

    @Override
    public void initRecyclerView() {
        // Paired with EventBus.getDefault().unregister(this) in onDestroyView.
        EventBus.getDefault().register(this);
        // Page size for every request; loadMore advances the offset by this amount.
        mLimit = 20;
        mAdapter = new Adapter(getActivity());
        // Two vertical columns; the scroll listeners below read the last visible position of each
        // column into a two-element array.
        mGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager
                .VERTICAL);
        mRecyclerView.setLayoutManager(mGridLayoutManager);
        mRecyclerView.setAdapter(mAdapter);
        setEmptyText("什么内容都没有~");
        mRemove.setText("移除动态");

        setTitle("移除动态", true);
        setEmptyImg(R.drawable.empty_1);
        // Called once here so the button starts in the style that matches the current selection,
        // grey when mIds is empty.
        bindAddStatus();
        mRecyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Reports only when scrolling stops, and only positions past mShowPosition, so
                // each item is logged once per forward pass.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    int[] into = new int[2];
                    mGridLayoutManager.findLastVisibleItemPositions(into);
                    // Uses the last visible position of the second column as the reporting limit.
                    int maxPosition = into[1];
                    if (mShowPosition < maxPosition) {
                        List<Integer> topicIds = new ArrayList<>();
                        int end = maxPosition;
                        // Starts one past the last reported position: with mShowPosition 5 and
                        // maxPosition 9, ids at positions 6 to 9 are sent and mShowPosition
                        // becomes 9.
                        for (int i = mShowPosition + 1; i <= end; i++) {
                            // Skips positions beyond the loaded data, such as the footer or
                            // load-more row.
                            if(mAdapter.getDataSize() > i){
                                topicIds.add(mAdapter.getData().get(i).getId());
                            }
                        }
                        A13LogManager.getInstance().topicShow(mPageParamBean, topicIds);
                        if (maxPosition >= 0) {
                            mShowPosition = maxPosition;
                        }
                    }
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int[] into = new int[2];
                mGridLayoutManager.findLastVisibleItemPositions(into);
                int maxPosition = into[1];
                // Runs on every scroll callback while the base class's mReloadData flag is set or
                // nothing has been reported yet, and includes mShowPosition itself: from 0 with
                // maxPosition 3, positions 0 to 3 are sent.
                if (mReloadData || mShowPosition == 0) {
                    List<Integer> topicIds = new ArrayList<>();
                    int end = maxPosition;
                    for (int i = mShowPosition; i <= end; i++) {
                        if(mAdapter.getDataSize() > i){
                            topicIds.add(mAdapter.getData().get(i).getId());
                        }
                    }
                    A13LogManager.getInstance().topicShow(mPageParamBean, topicIds);
                    // A negative maxPosition (no visible item in that column) leaves the loop
                    // empty and keeps mShowPosition unchanged.
                    if (maxPosition >= 0) {
                        mShowPosition = maxPosition;
                    }
                }
            }
        });

    }

    @Override
    public void setSwipeRefreshLayout() {

    }

    @Override
    public void loadData() {
        // The first page always starts at offset 0; later pages come from the adapter's loadMore.
        loadTopicList(0, mLimit);
    }

    @Override
    public void onRefresh() {
        reLoadData();
    }

    @OnClick({R.id.ic_back, R.id.cancel, R.id.add})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.ic_back:
            case R.id.cancel:
                // Back and cancel both just pop this fragment without sending anything.
                A13FragmentManager.getInstance().popTopFragment(getActivity());
                break;
            case R.id.add:
                // The button is styled but still clickable. With nothing selected the click does
                // nothing.
                int size = mIds.size();
                if (size == 0) {
                    break;
                }
                // The confirmation shows the current count and collection name; only ok triggers
                // the request, and cancel does nothing.
                new MakeSureLineDialog(getActivity(), "确认将" + size + "条动态移出合集《" + mTopicName +
                        "》吗？", new MakeSureLineDialog.Listener() {
                    @Override
                    public void cancel() {

                    }

                    @Override
                    public void ok() {
                        removeToCollection();
                    }
                }, "移除动态").show();
                break;
        }
    }

    private void loadTopicList(final long offset, final long limit) {
        Map<String, String> params = new HashMap<>();
        params.put("offset", String.valueOf(offset));
        params.put("limit", String.valueOf(limit));
        // Query parameters are offset and limit as strings, for example offset 20 and limit 20 for
        // the second page.
        OkHttpManager.getInstance().getAsyn("http://app.example/avg-portal-api/topic/collection/" + mTopicId +
                "/topics/all", params, new ResultCallback<TopicListBean>() {

            @Override
            public void onResponse(TopicListBean response) {
                // A null response, null data, null list or empty list all pass an empty list to
                // dataArrived, so it never receives null.
                if (response != null && response.getData() != null && response.getData().getList
                        () != null && response.getData().getList().size() > 0) {
                    dataArrived(response.getData().getList());
                } else {
                    List<TopicListBean.DataBean.ListBean> data = new ArrayList<>();
                    dataArrived(data);
                }
            }

            @Override
            public void onFailure(String msg) {
                // Network failure goes to the base class's failure handling and does not touch the
                // loaded data.
                loadDataFail();
            }
        });
    }

    /**
     * Uses the selection count only: zero gives the grey style, any other count gives the theme
     * style with white text.
     */
    private void bindAddStatus() {
        if (mIds.size() == 0) {
            mRemove.setBackgroundResource(R.drawable.bg_cc_50);
            mRemove.setTextColor(Color.parseColor("#CCCCCC"));
        } else {
            mRemove.setBackgroundResource(R.drawable.bt_bg_theme_radius_50);
            mRemove.setTextColor(Color.parseColor("#FFFFFF"));
        }
    }

    private void removeToCollection() {
        Gson gson = new Gson();
        // Serializes the id list as a JSON array, for example ids 12 and 34 become [12,34], sent
        // as the DELETE body.
        String json = gson.toJson(mIds);

        OkHttpManager.getInstance().deleteAsyn("http://app.example/avg-portal-api/topic/collection/"
                        + mTopicId +
                        "/rel", json,
                new ResultCallback<BaseBean>() {

                    @Override
                    public void onResponse(BaseBean response) {
                        // Only state code 200000 counts as success: it shows a toast, posts
                        // CollectionDynamicChangeEvent so other subscribers can refresh, and
                        // closes this page.
                        if (response != null && response.getState() != null && response.getState().getCode() ==
                                200000) {
                            ToastUtil.getInstance().toast("动态已移出合集");
                            EventBus.getDefault().post(new CollectionDynamicChangeEvent());
                            A13FragmentManager.getInstance().popTopFragment(getActivity());
                        } else if (response != null && response.getState() != null) {
                            ToastUtil.getInstance().toast(response.getState().getMessage());
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                        ToastUtil.getInstance().toast(msg);
                    }
                });
    }

    /**
     * Delivered on the main thread; any non-null DeleteDynamicEvent reloads the whole list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(DeleteDynamicEvent event) {
        if (event == null) {
            return;
        }
        reLoadData();
    }

    public class Adapter extends BasePageRecyclerViewAdapter<TopicListBean.DataBean.ListBean> {

        public Adapter(Context context) {
            super(context);
        }

        /**
         * Sets column spacing when a row is attached, because the span index is known only after
         * layout has placed the item.
         */
        @Override
        public void onViewAttachedToWindow(@NonNull BaseRecyclerViewHolder holder) {
            super.onViewAttachedToWindow(holder);
            ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
            if (layoutParams instanceof StaggeredGridLayoutManager.LayoutParams) {
                StaggeredGridLayoutManager.LayoutParams layoutParams1 = (StaggeredGridLayoutManager.LayoutParams)
                        layoutParams;
                // Footer and load-more rows span both columns so they sit below the grid.
                if (holder instanceof LoadMoreViewHolder || holder instanceof FooterViewHolder) {
                    layoutParams1.setFullSpan(true);
                } else {
                    layoutParams1.setFullSpan(false);
                    RecyclerView.LayoutParams layoutParams2 = (RecyclerView.LayoutParams) holder.itemView
                            .getLayoutParams();
                    if (layoutParams2 != null) {
                        // Column 0 gets a 9 left and 3.5 right margin, column 1 the mirror, so
                        // both outer edges get 9 and the gap between columns is 3.5 plus 3.5, in
                        // units converted by sp2px.
                        int spanIndex = layoutParams1.getSpanIndex();
                        if (spanIndex == 0) {
                            layoutParams2.leftMargin = CommonUtil.sp2px(getActivity(),
                                    9);
                            layoutParams2.rightMargin = CommonUtil.sp2px(getActivity(),
                                    3.5f);
                        } else {
                            layoutParams2.leftMargin = CommonUtil.sp2px(getActivity(),
                                    3.5f);
                            layoutParams2.rightMargin = CommonUtil.sp2px(getActivity(),
                                    9);
                        }
                        holder.itemView.setLayoutParams(layoutParams2);
                    }
                }
            }
        }

        @Override
        public boolean hasFooter() {
            return true;
        }

        @Override
        public boolean hasHeader() {
            return false;
        }

        @Override
        public boolean hasMore() {
            return mHasMore;
        }

        /**
         * Each call moves the offset one page forward, for example 0 to 20 to 40, and requests
         * that page.
         */
        @Override
        public void loadMore() {
            mOffset += mLimit;
            loadTopicList(mOffset, mLimit);
        }

        @Override
        public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // View types 3 and 2 give the footer and load-more rows; type 1 and any other value
            // give a dynamic item view.
            switch (viewType) {
                case 3:
                    View footer = mInflater.inflate(R.layout.bottom_fooder_layout, parent,
                            false);
                    return new FooterViewHolder(footer);
                case 1:
                    DynamicItemView dynamicItemView = new DynamicItemView(getContext(), 4, true);
                    return new ItemViewHolder(dynamicItemView);
                case 2:
                    View loadView = mInflater.inflate(R.layout.bottom_loading_more_layout, parent,
                            false);
                    return new LoadMoreViewHolder(loadView);
                default:
                    DynamicItemView defaultView = new DynamicItemView(getContext(), 4, true);
                    return new ItemViewHolder(defaultView);
            }
        }

        @Override
        public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
            if (holder instanceof ItemViewHolder) {
                TopicListBean.DataBean.ListBean data = mAdapterData.get(position);
                ((ItemViewHolder) holder).bindView(data, position);
            } else if (holder instanceof LoadMoreViewHolder) {
                // Binding the load-more row is what fetches the next page, so it fires each time
                // that row is bound.
                loadMore();
            }

        }

        @Override
        public void deleteOneItem(int position) {
            super.deleteOneItem(position);
        }
    }

    public class ItemViewHolder extends BaseRecyclerViewHolder {

        public ItemViewHolder(View itemView) {
            super(itemView);
        }

        public void bindView(TopicListBean.DataBean.ListBean bean, int position) {
            // Does nothing if the fragment is detached or the holder has no view.
            if (bean == null || mView == null || !isAdded()) {
                return;
            }
            try {
                Gson gson = new Gson();
                // A Gson round trip gives the item view its own copy, so changes it makes do not
                // reach the adapter's list entry.
                TopicListBean.DataBean.ListBean copyData =
                        gson.fromJson(gson.toJson
                                (bean), TopicListBean.DataBean.ListBean.class);
                ((DynamicItemView) mView).bindView(CollectionRemoveFragment.this, copyData, position,
                        mAdapter.getItemCount(), mIds, -500, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Runs after an item is tapped, so the remove button style follows
                                // the current state of mIds.
                                bindAddStatus();
                            }
                        });
                ((DynamicItemView) mView).setFromPageParamInfo(mPageParamBean);
            } catch (Exception ignored) {

            }

        }
    }

    public class FooterViewHolder extends BaseRecyclerViewHolder {

        public FooterViewHolder(View itemView) {
            super(itemView);
        }
    }

    public class LoadMoreViewHolder extends BaseRecyclerViewHolder {

        public LoadMoreViewHolder(View itemView) {
            super(itemView);
        }

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Undoes the EventBus.getDefault().register(this) call made in initRecyclerView.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void setPageParamInfo() {
        super.setPageParamInfo();
        // These page names and types label this screen in the log data sent by the scroll
        // listeners and item views.
        mPageParamBean.setPageName("合集移除动态");
        mPageParamBean.setPageUrl("/topic/collection_remove");
        mPageParamBean.setPageDetailType("topic_collection_remove");
        mPageParamBean.setPageType("COMMUNITY");
    }

    @Override
    public String setClassName() {
        // Sets the two log fields as a side effect before returning the name string to the caller.
        mLogPageType = "COMMUNITY";
        mLogPageDetailType = "topic_collection_remove";
        return "http://app.example/topic_collection_remove";
    }
}
