/*
 * Shows one user's dynamics in a two-column staggered list that loads page by page. mType picks
 * which of three endpoints is queried, and also the titles, empty texts, empty-view variant and
 * item-view variant. initRecyclerView builds the adapter, layout manager, empty runnable and a
 * scroll listener. loadData and the adapter's loadMore both go through loadTopicList, whose
 * callback hands each page to the base class's dataArrived. The scroll listener reports item ids
 * past mShowPosition to A13LogManager. EventBus is registered in initRecyclerView and unregistered
 * in onDestroyView, and a DeleteDynamicEvent in between triggers a full reload.
 */
package com.netease.avg.a13.fragment.usercenter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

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
import com.netease.avg.a13.base.BaseFragment;
import com.netease.avg.a13.base.BasePageRecyclerViewAdapter;
import com.netease.avg.a13.base.BasePageRecyclerViewFragment;
import com.netease.avg.a13.base.BaseRecyclerViewHolder;
import com.netease.avg.a13.bean.TopicListBean;
import com.netease.avg.a13.bean.TopicListBeanPerson;
import com.netease.avg.a13.event.DeleteDynamicEvent;
import com.netease.avg.a13.fragment.community.DynamicHomeMainFragment;
import com.netease.avg.a13.fragment.dynamic.DynamicItemView;
import com.netease.avg.a13.fragment.dynamic.detail.MainDynamicDetailFragment;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.manager.A13LogManager;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.a13.net.ResultCallback;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.a13.util.NetWorkUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

public class DynamicPublishFragment extends BasePageRecyclerViewFragment<TopicListBeanPerson
        .DataBean> {

    @BindView(R.id.edit)
    public View mEdit;
    /**
     * Kept as a field so the scroll listener can read the last visible position of each of its two
     * spans.
     */
    public StaggeredGridLayoutManager mGridLayoutManager;
    /**
     * Highest adapter position already reported as shown. Because it starts at 0, onScrolled
     * reports the first items that become visible; later idle scrolls report only positions past
     * it.
     */
    private int mShowPosition = 0;

    /**
     * User whose dynamics are listed. It is sent as the userId parameter, used in the URL path for
     * non-zero types, and copied into MainDynamicDetailFragment in onResume.
     */
    private int mPersonId;
    /**
     * Any value other than 0 or 1 takes the favorite branch in loadTopicList and initRecyclerView.
     */
    private int mType;//0:发布，1:其他人发布，2:收藏

    /**
     * Created in initRecyclerView, posted when a load finds the adapter empty, and removed from
     * mHandler in onDestroyView.
     */
    private Runnable mShowSelfEmptyRunnable;

    @Override
    public View getScrollableView() {
        return mRecyclerView;
    }

    @Override
    public String setClassName() {
        return "";
    }

    /**
     * Leaves mPersonId and mType at 0, so a fragment built this way acts as type 0 for user 0.
     */
    @SuppressLint("ValidFragment")
    public DynamicPublishFragment() {
    }

    /**
     * Both values live only in fields, not in arguments, so a fragment the system rebuilds through
     * the no-arg constructor gets 0 for each.
     */
    @SuppressLint("ValidFragment")
    public DynamicPublishFragment(int personId, int type) {
        super();
        mPersonId = personId;
        mType = type;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // The layout must contain the edit and ic_back views, because the generated binding
        // requires both.
        return inflater.inflate(R.layout.collect_dynamic_fragment_layout, container, false);
    }

    /**
     * Left empty, so no swipe-refresh layout is configured here.
     */
    @Override
    public void setSwipeRefreshLayout() {

    }

    @Override
    public void onRefresh() {
        reLoadData();
    }

    @Override
    public void loadData() {
        // Always starts at offset 0; with mLimit set to 20 in initRecyclerView, the first request
        // asks for items 0 to 19.
        loadTopicList(0, mLimit);
    }

    /**
     * Sends offset, limit and userId as query parameters; the path depends on mType.
     */
    private void loadTopicList(long offset, long limit) {
        HashMap<String, String> params = new HashMap<>();
        params.put("offset", String.valueOf(offset));
        params.put("limit", String.valueOf(limit));
        params.put("userId", String.valueOf(mPersonId));
        String url;
        if (mType == 0) {
            url = "http://portal.example/avg-portal-api/topic/release";
        } else if (mType == 1) {
            url = "http://portal.example/avg-portal-api/space/" + mPersonId + "/topic";
        } else {
            url = "http://portal.example/avg-portal-api/topic/favorite/user/" + mPersonId;
        }
        OkHttpManager.getInstance().getAsyn(url, params,
                new ResultCallback<TopicListBeanPerson>() {
                    @Override
                    public void onResponse(TopicListBeanPerson response) {
                        // A null response, null data or an empty list all take the else branch.
                        if (response != null && response.getData() != null && response.getData()
                                .size() > 0) {
                            dataArrived(response.getData());
                        } else {
                            // An empty list is still passed to dataArrived, so an empty page goes
                            // through the same base-class path as a page with results.
                            List<TopicListBeanPerson.DataBean> dataBeanList = new ArrayList<>();
                            dataArrived(dataBeanList);
                            // The type-specific empty view is shown only when the adapter holds
                            // nothing, so an empty later page does not hide items that are already
                            // loaded.
                            if (mHandler != null && mAdapter != null &&
                                    mShowSelfEmptyRunnable != null && mAdapter.getItemCount() == 0) {
                                mHandler.post(mShowSelfEmptyRunnable);
                            }
                        }
                    }

                    @Override
                    public void onFailure(String errorString) {
                        loadDataFail();
                    }
                });
    }

    @Override
    public void initRecyclerView() {
        // Paired with the unregister in onDestroyView; each view creation registers once.
        EventBus.getDefault().register(this);
        // Page size, used both for the first request and for the offset step in loadMore.
        mLimit = 20;
        mAdapter = new Adapter(getActivity());
        // The span count of 2 matches the two-element arrays the scroll listener passes to
        // findLastVisibleItemPositions.
        mGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager
                .VERTICAL);
        mRecyclerView.setLayoutManager(mGridLayoutManager);
        mRecyclerView.setAdapter(mAdapter);
        // Generic title and empty text are set first and then overridden per type; type 1 keeps
        // the generic empty text.
        setTitle(getString(R.string.scan_history_title), true);
        setEmptyText("什么内容都没有~");
        setEmptyImg(R.drawable.empty_3);
        if (mType == 0) {
            setEmptyText("还没有发布任何内容呢~");
            setTitle("发布的动态", true);
        } else if (mType == 1) {
            setTitle("发布的动态", true);
        } else {
            setEmptyText("还没收藏的内容呢~");
            setTitle("收藏的动态", true);
        }
        mEdit.setVisibility(View.GONE);
        // Type 0 and all other types pass different variants to showEmptyView.
        mShowSelfEmptyRunnable = new Runnable() {
            @Override
            public void run() {
                if (mType == 0) {
                    showEmptyView(true, 7);
                } else {
                    showEmptyView(true, 6);
                }
            }
        };
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Reports only when scrolling stops, not for every frame of a fling.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // Takes the larger of the two spans' last visible positions; for example,
                    // spans ending at 7 and 8 give 8.
                    int[] lastPositions = new int[2];
                    mGridLayoutManager.findLastVisibleItemPositions(lastPositions);
                    int lastPosition = lastPositions[1];
                    if (lastPositions[0] > lastPositions[1]) {
                        lastPosition = lastPositions[0];
                    }
                    // Reports positions mShowPosition+1 through lastPosition, skipping indexes at
                    // or past the data size, such as a footer row. For example, mShowPosition 5
                    // and lastPosition 9 report ids at 6, 7, 8 and 9.
                    if (mShowPosition < lastPosition) {
                        List<Integer> ids = new ArrayList<>();
                        for (int i = mShowPosition + 1; i <= lastPosition; i++) {
                            if (mAdapter.getDataSize() > i) {
                                ids.add(mAdapter.getData().get(i).getId());
                            }
                        }
                        A13LogManager.getInstance().topicShow(mXParentPageParamBean, ids);
                        // findLastVisibleItemPositions gives -1 for a span with nothing visible;
                        // this guard keeps mShowPosition from dropping to -1.
                        if (lastPosition >= 0) {
                            mShowPosition = lastPosition;
                        }
                    }
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int[] lastPositions = new int[2];
                mGridLayoutManager.findLastVisibleItemPositions(lastPositions);
                int lastPosition = lastPositions[1];
                if (lastPositions[0] > lastPositions[1]) {
                    lastPosition = lastPositions[0];
                }
                // Unlike the idle branch, the range includes mShowPosition itself. It runs while
                // the base class's mReloadData is set or before anything has been reported.
                if (mReloadData || mShowPosition == 0) {
                    List<Integer> ids = new ArrayList<>();
                    for (int i = mShowPosition; i <= lastPosition; i++) {
                        if (mAdapter.getDataSize() > i) {
                            ids.add(mAdapter.getData().get(i).getId());
                        }
                    }
                    A13LogManager.getInstance().topicShow(mXParentPageParamBean, ids);
                    if (lastPosition >= 0) {
                        mShowPosition = lastPosition;
                    }
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        // Drops a pending empty-view post so it cannot run against a destroyed view.
        if (mHandler != null && mShowSelfEmptyRunnable != null) {
            mHandler.removeCallbacks(mShowSelfEmptyRunnable);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Writes a static field, so the detail fragment sees the user of whichever instance
        // resumed last.
        MainDynamicDetailFragment.mPersonId = mPersonId;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        NetWorkUtils.NetWorkType netWorkType = NetWorkUtils.getNetWorkType(getContext());
        // The empty-view click listener is set only if a network was available when the view was
        // created.
        if (netWorkType != NetWorkUtils.NetWorkType.NONE) {
            setEmptyListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mType == 0) {
                        // Type 0 opens the add-dynamic flow; other types open
                        // DynamicHomeMainFragment in the share activity.
                        CommonUtil.showAddDynamic(getActivity(), mRecyclerView,
                                0, null, mXParentPageParamBean, 0);
                    } else {
                        BaseFragment fragment = new DynamicHomeMainFragment(1);
                        fragment.setFromPageParamInfo(mXParentPageParamBean);
                        A13FragmentManager.getInstance().startShareActivity(getContext(), fragment);
                    }
                }
            });
        }
    }

    /**
     * The MAIN thread mode makes reLoadData run on the UI thread, whichever thread posted the
     * event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(DeleteDynamicEvent event) {
        if (event != null) {
            reLoadData();
        }
    }

    /**
     * Inner class, so it reads and changes the fragment's paging fields mHasMore, mOffset and
     * mLimit directly.
     */
    public class Adapter extends BasePageRecyclerViewAdapter<TopicListBeanPerson.DataBean> {

        public Adapter(Context context) {
            super(context);
        }

        @Override
        public boolean hasHeader() {
            return false;
        }

        @Override
        public boolean hasFooter() {
            return true;
        }

        @Override
        public boolean hasMore() {
            return mHasMore;
        }

        @Override
        public void loadMore() {
            // The offset advances before the request, so successive pages start at 20, 40, 60 and
            // so on.
            mOffset += mLimit;
            loadTopicList(mOffset, mLimit);
        }

        @Override
        public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
            // Binding the load-more row is what requests the next page; no separate end-of-list
            // check is made here.
            if (holder instanceof ItemViewHolder) {
                TopicListBeanPerson.DataBean itemData = mAdapterData.get(position);
                ((ItemViewHolder) holder).bindView(itemData, position);
            } else if (holder instanceof LoadMoreViewHolder) {
                loadMore();
            }
        }

        @Override
        public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v;
            // View type 3 is the footer and 2 is the load-more row; type 1 and any other type
            // build an item view whose variant depends on mType.
            switch (viewType) {
                case 3: {
                    v = mInflater.inflate(R.layout.bottom_fooder_layout, parent, false);
                    return new FooterViewHolder(v);
                }
                case 2: {
                    v = mInflater.inflate(R.layout.bottom_loading_more_layout, parent, false);
                    return new LoadMoreViewHolder(v);
                }
                case 1: {
                    if (mType == 0) {
                        DynamicItemView view = new DynamicItemView(getContext(), 4);
                        return new ItemViewHolder(view);
                    } else {
                        DynamicItemView view = new DynamicItemView(getContext(), 5);
                        return new ItemViewHolder(view);
                    }
                }
                default: {
                    if (mType == 0) {
                        DynamicItemView view = new DynamicItemView(getContext(), 4);
                        return new ItemViewHolder(view);
                    } else {
                        DynamicItemView view = new DynamicItemView(getContext(), 5);
                        return new ItemViewHolder(view);
                    }
                }
            }
        }

        @Override
        public void onViewAttachedToWindow(@NonNull BaseRecyclerViewHolder holder) {
            super.onViewAttachedToWindow(holder);
            ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
            // Loader and footer rows span both columns. Item rows get asymmetric margins by
            // column: the left column has 9 outside and 3.5 inside, the right column the mirror,
            // so the outer edges are 9 and the gap between columns is 7, all converted through
            // sp2px.
            if (lp instanceof StaggeredGridLayoutManager.LayoutParams) {
                StaggeredGridLayoutManager.LayoutParams layoutParams = (StaggeredGridLayoutManager.LayoutParams) lp;
                if (holder instanceof LoadMoreViewHolder || holder instanceof FooterViewHolder) {
                    layoutParams.setFullSpan(true);
                } else {
                    RecyclerView.LayoutParams layoutParams1 = (RecyclerView
                            .LayoutParams) holder.itemView.getLayoutParams();
                    if (layoutParams1 != null) {
                        if (layoutParams.getSpanIndex() == 0) {
                            layoutParams1.leftMargin = CommonUtil.sp2px(getActivity(), 9);
                            layoutParams1.rightMargin = CommonUtil.sp2px(getActivity(), 3.5f);
                        } else {
                            layoutParams1.leftMargin = CommonUtil.sp2px(getActivity(), 3.5f);
                            layoutParams1.rightMargin = CommonUtil.sp2px(getActivity(), 9);
                        }
                        holder.itemView.setLayoutParams(layoutParams1);
                    }
                    layoutParams.setFullSpan(false);
                }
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

        public void bindView(TopicListBeanPerson.DataBean bean, int position) {
            // Stops when there is no bean or item view, or when the fragment is no longer attached
            // to its activity.
            if (bean == null || mView == null || !isAdded()) {
                return;
            }
            try {
                // A Gson round trip turns the DataBean into JSON and parses it as a ListBean,
                // copying fields whose JSON names match, because DynamicItemView takes only the
                // ListBean type.
                Gson gson = new Gson();
                TopicListBean.DataBean.ListBean listBean = gson.fromJson(gson.toJson(bean),
                        TopicListBean.DataBean.ListBean.class);
                ((DynamicItemView) mView).bindView(DynamicPublishFragment.this,
                        listBean, position, mAdapter.getItemCount());
                // Page parameters are passed to the item only for type 0.
                if (mType == 0) {
                    ((DynamicItemView) mView).setFromPageParamInfo(mXParentPageParamBean);
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * Carries no logic of its own; binding it in the adapter triggers loadMore.
     */
    public class LoadMoreViewHolder extends BaseRecyclerViewHolder {

        public LoadMoreViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Marks the footer row so onViewAttachedToWindow gives it the full span.
     */
    public class FooterViewHolder extends BaseRecyclerViewHolder {

        public FooterViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Connected through the generated binding's debouncing listener on ic_back; a tap pops the top
     * fragment.
     */
    @OnClick({R.id.ic_back})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.ic_back:
                A13FragmentManager.getInstance().popTopFragment(getActivity());
                break;
        }
    }
}
