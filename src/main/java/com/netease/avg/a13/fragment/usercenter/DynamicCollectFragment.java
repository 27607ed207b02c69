/*
 * Shows one user's topics in a two-column staggered grid, paged from one of three endpoints picked
 * by the type given to the constructor (0, 1, or any other value). initRecyclerView sets up the
 * adapter and picks titles and empty text by type. It also adds a scroll listener that reports
 * newly visible topic ids through A13LogManager, tracking progress in mShowPosition. loadData and
 * the adapter's loadMore both call loadTopicList, whose callback passes each page to the inherited
 * dataArrived or calls loadDataFail. An empty result may post mShowSelfEmptyRunnable. A
 * DeleteDynamicEvent triggers reLoadData, and the EventBus registration made in initRecyclerView
 * is undone in onDestroyView.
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

/**
 * The element type is the topic list item bean; mLimit, mOffset, mHasMore, mReloadData, mHandler,
 * mAdapter and mRecyclerView are inherited from the base fragment.
 */
public class DynamicCollectFragment extends BasePageRecyclerViewFragment<TopicListBean.DataBean.ListBean> {

    /**
     * Set by the view binding class and hidden unconditionally in initRecyclerView.
     */
    @BindView(R.id.edit)
    public View mEdit;
    /**
     * Vertical layout with two spans; the scroll listener reads both columns' last visible
     * positions from it.
     */
    public StaggeredGridLayoutManager mGridLayoutManager;
    /**
     * Selects endpoint, title, empty text, empty image and item view style; only 2 also forwards
     * page param info in bindView.
     */
    private int mType;
    /**
     * Sent as userId on every request and, for types other than 0, also placed in the URL path.
     */
    private int mPersonId;
    /**
     * Adapter position up to which topic ids have already been reported as shown.
     */
    private int mShowPosition = 0;
    /**
     * Posted when a load returns nothing and the adapter is empty; removed from mHandler in
     * onDestroyView so it cannot run after the view is gone.
     */
    private Runnable mShowSelfEmptyRunnable;

    /**
     * Leaves mPersonId and mType at 0, so this instance loads type-0 content for user id 0.
     */
    @SuppressLint("ValidFragment")
    public DynamicCollectFragment() {
    }

    /**
     * Both values live only in fields, not in the arguments Bundle.
     */
    @SuppressLint("ValidFragment")
    public DynamicCollectFragment(int personId, int type) {
        mPersonId = personId;
        mType = type;
    }

    @Override
    public String setClassName() {
        return "";
    }

    @Override
    public View getScrollableView() {
        return mRecyclerView;
    }

    /**
     * Pull-to-refresh and DeleteDynamicEvent both restart paging through the inherited reLoadData.
     */
    @Override
    public void onRefresh() {
        reLoadData();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.collect_dynamic_fragment_layout, container, false);
        return view;
    }

    /**
     * First page: offset 0 with mLimit, which initRecyclerView sets to 20.
     */
    @Override
    public void loadData() {
        loadTopicList(0, mLimit);
    }

    @Override
    public void setSwipeRefreshLayout() {

    }

    @Override
    public void initRecyclerView() {
        // Must stay paired with the unregister in onDestroyView; EventBus throws if the same
        // subscriber registers twice.
        EventBus.getDefault().register(this);
        // Page size for every request; loadMore advances mOffset by this amount, giving offsets 0,
        // 20, 40 and so on.
        mLimit = 20;
        mAdapter = new Adapter(getActivity());
        mGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(mGridLayoutManager);
        mRecyclerView.setAdapter(mAdapter);
        // Defaults come first and are overridden per type below; type 1 keeps the default empty
        // text and image.
        setTitle(getString(R.string.scan_history_title), true);
        setEmptyText("什么内容都没有~");
        setEmptyImg(R.drawable.empty_3);
        if (mType == 0) {
            setEmptyText("还没有发布任何内容呢~");
            setTitle("发布的动态", true);
        } else if (mType == 1) {
            setTitle("发布的动态", true);
        } else {
            setEmptyText("还没收藏的动态呢~");
            setTitle("收藏的动态", true);
            setEmptyImg(R.drawable.empty_collection);
        }
        mEdit.setVisibility(View.GONE);
        // Type 0 shows empty view variant 7, and every other type shows variant 6.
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
        // Report the ids of topics that have scrolled into view
        mRecyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Reporting happens only once scrolling settles, covering positions from just
                // after mShowPosition up to the last visible one.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    int[] position = new int[2];
                    // Fills one entry per span; the larger entry is the furthest item visible in
                    // either column, so [7, 9] gives 9.
                    mGridLayoutManager.findLastVisibleItemPositions(position);
                    int lastItemPosition = position[1];
                    if (position[0] > position[1]) {
                        lastItemPosition = position[0];
                    }
                    // There is nothing new to report until the furthest position passes
                    // mShowPosition.
                    if (mShowPosition < lastItemPosition) {
                        List<Integer> showList = new ArrayList<>();
                        for (int i = mShowPosition + 1; i <= lastItemPosition; i++) {
                            // The guard tests lastItemPosition, not i. With 10 data items and
                            // lastItemPosition 10 (a footer row), no ids are added, yet topicShow
                            // is still called and mShowPosition still advances.
                            if (mAdapter.getDataSize() > lastItemPosition) {
                                showList.add(mAdapter.getData().get(i).getId());
                            }
                        }
                        A13LogManager.getInstance().topicShow(mXParentPageParamBean, showList);
                        if (lastItemPosition >= 0) {
                            mShowPosition = lastItemPosition;
                        }
                    }
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int[] position = new int[2];
                mGridLayoutManager.findLastVisibleItemPositions(position);
                int lastItemPosition = position[1];
                if (position[0] > position[1]) {
                    lastItemPosition = position[0];
                }
                // While mReloadData is set, every onScrolled call re-reports from mShowPosition
                // itself rather than one past it. RecyclerView also calls onScrolled after layout,
                // not only on drag.
                if (mReloadData) {
                    List<Integer> showList = new ArrayList<>();
                    for (int i = mShowPosition; i <= lastItemPosition; i++) {
                        if (mAdapter.getDataSize() > lastItemPosition) {
                            showList.add(mAdapter.getData().get(i).getId());
                        }
                    }
                    A13LogManager.getInstance().topicShow(mXParentPageParamBean, showList);
                    // Skips the -1 that findLastVisibleItemPositions returns for an empty span, so
                    // mShowPosition stays a valid index.
                    if (lastItemPosition >= 0) {
                        mShowPosition = lastItemPosition;
                    }
                } else if (mShowPosition == 0) {
                    List<Integer> showList = new ArrayList<>();
                    for (int i = mShowPosition; i <= lastItemPosition; i++) {
                        if (mAdapter.getDataSize() > lastItemPosition) {
                            showList.add(mAdapter.getData().get(i).getId());
                        }
                    }
                    A13LogManager.getInstance().topicShow(mXParentPageParamBean, showList);
                    if (lastItemPosition >= 0) {
                        mShowPosition = lastItemPosition;
                    }
                }
            }
        });
    }

    /**
     * Wired to ic_back by the view binding class; pops the top fragment of the current activity.
     */
    @OnClick({R.id.ic_back})
    public void click(View view) {
        int i = view.getId();
        if (i == R.id.ic_back) {
            A13FragmentManager.getInstance().popTopFragment(getActivity());
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        // A pending empty-view post is dropped here so it cannot touch a destroyed view.
        if (mHandler != null && mShowSelfEmptyRunnable != null) {
            mHandler.removeCallbacks(mShowSelfEmptyRunnable);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // This is a static field, so each resume makes this fragment's user the one
        // MainDynamicDetailFragment sees, replacing whatever another instance set.
        MainDynamicDetailFragment.mPersonId = mPersonId;
    }

    /**
     * Any non-null delete event reloads from the first page, whichever topic was deleted.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(DeleteDynamicEvent event) {
        if (event != null) {
            reLoadData();
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The empty-view click is wired only if a network was present when the view was created;
        // it is not re-checked later.
        NetWorkUtils.NetWorkType netWorkType = NetWorkUtils.getNetWorkType(getContext());
        if (netWorkType != NetWorkUtils.NetWorkType.NONE) {
            setEmptyListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Type 0 opens the add-dynamic flow; other types open
                    // DynamicHomeMainFragment(1) in a share activity, passing
                    // mXParentPageParamBean along.
                    if (mType == 0) {
                        CommonUtil.showAddDynamic(getActivity(), mRecyclerView, 0, null, mXParentPageParamBean, 0);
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
     * Builds one page request; offset, limit and userId are query parameters for every type.
     */
    private void loadTopicList(long offset, long limit) {
        HashMap<String, String> map = new HashMap<>();
        map.put("offset", String.valueOf(offset));
        map.put("limit", String.valueOf(limit));
        map.put("userId", String.valueOf(mPersonId));
        StringBuilder url = new StringBuilder();
        // Type 0's path carries no user id; type 1 embeds it as /space/{id}/topic, and any other
        // type as /topic/favorite/user/{id}.
        if (mType == 0) {
            url.append("http://api.example/avg-portal-api/topic/release");
        } else if (mType == 1) {
            url.append("http://api.example/avg-portal-api/space/");
            url.append(mPersonId);
            url.append("/topic");
        } else {
            url.append("http://api.example/avg-portal-api/topic/favorite/user/");
            url.append(mPersonId);
        }
        OkHttpManager.getInstance()
                .getAsyn(url.toString(),
                        map, new ResultCallback<TopicListBean>() {
                            @Override
                            public void onResponse(final TopicListBean response) {
                                // A null response, null data, a null list and an empty list all
                                // count as an empty page, and an empty list is still passed to
                                // dataArrived.
                                if (response != null && response.getData() != null && response.getData().getList() != null && response.getData().getList().size() > 0) {
                                    dataArrived(response.getData().getList());
                                } else {
                                    List<TopicListBean.DataBean.ListBean> list = new ArrayList<>();
                                    dataArrived(list);
                                    if (mHandler != null && mAdapter != null && mShowSelfEmptyRunnable != null) {
                                        // Checked after dataArrived has handled this page; the
                                        // runnable is posted through mHandler rather than run
                                        // inline.
                                        if (mAdapter.getItemCount() == 0) {
                                            mHandler.post(mShowSelfEmptyRunnable);
                                        }
                                    }
                                }
                            }

                            @Override
                            public void onFailure(String msg) {
                                // A failure on any page, including load-more pages, goes to the
                                // inherited loadDataFail.
                                loadDataFail();
                            }
                        });
    }

    /**
     * Declared as an inner class so it can read the fragment's mType, mLimit, mOffset and mHasMore
     * and call loadTopicList.
     */
    public class Adapter extends BasePageRecyclerViewAdapter<TopicListBean.DataBean.ListBean> {

        public Adapter(Context context) {
            super(context);
        }

        @Override
        public void deleteOneItem(int position) {
            super.deleteOneItem(position);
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

        @Override
        public void loadMore() {
            mOffset = mOffset + mLimit;
            loadTopicList(mOffset, mLimit);
        }

        /**
         * Load-more and footer rows span both columns. Item rows get 9 sp outside and 3.5 sp
         * inside, so the gap between the two columns is 3.5 + 3.5 = 7 sp.
         */
        @Override
        public void onViewAttachedToWindow(@NonNull BaseRecyclerViewHolder holder) {
            super.onViewAttachedToWindow(holder);
            ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
            if (lp instanceof StaggeredGridLayoutManager.LayoutParams) {
                StaggeredGridLayoutManager.LayoutParams p = (StaggeredGridLayoutManager.LayoutParams) lp;
                if (holder instanceof LoadMoreViewHolder || holder instanceof FooterViewHolder) {
                    p.setFullSpan(true);
                } else {
                    // This is the same params object as p, viewed as RecyclerView params. It is
                    // set again afterwards so the margin change is applied.
                    RecyclerView.LayoutParams lp2 = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
                    if (lp2 != null) {
                        //左边
                        if (p.getSpanIndex() == 0) {
                            lp2.leftMargin = CommonUtil.sp2px(getActivity(), 9);
                            lp2.rightMargin = CommonUtil.sp2px(getActivity(), 3.5f);
                        } else {
                            lp2.leftMargin = CommonUtil.sp2px(getActivity(), 3.5f);
                            lp2.rightMargin = CommonUtil.sp2px(getActivity(), 9);
                        }
                        holder.itemView.setLayoutParams(lp2);
                    }
                    // Recycled item holders may have been full-span rows before, so the span is
                    // reset explicitly.
                    p.setFullSpan(false);
                }
            }
        }

        @Override
        public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
            // Position indexes mAdapterData directly; this is valid because hasHeader is false.
            if (holder instanceof ItemViewHolder) {
                TopicListBean.DataBean.ListBean item = mAdapterData.get(position);
                ((ItemViewHolder) holder).bindView(item, position);
            } else if (holder instanceof LoadMoreViewHolder) {
                loadMore();
            }
        }

        @Override
        public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // View types 2 and 3 give load-more and footer rows; 1 and any other value give an
            // item row.
            switch (viewType) {
                case 2:
                    View view = mInflater.inflate(R.layout.bottom_loading_more_layout, parent, false);
                    return new LoadMoreViewHolder(view);
                case 3:
                    View v = mInflater.inflate(R.layout.bottom_fooder_layout, parent, false);
                    return new FooterViewHolder(v);
                case 1:
                default:
                    // Item style 4 is used for type 0 and style 5 for every other type.
                    DynamicItemView itemView = mType == 0 ? new DynamicItemView(getContext(), 4) : new DynamicItemView(getContext(), 5);
                    return new ItemViewHolder(itemView);
            }
        }
    }

    public class ItemViewHolder extends BaseRecyclerViewHolder {

        public ItemViewHolder(View itemView) {
            super(itemView);
        }

        public void bindView(TopicListBean.DataBean.ListBean item, int position) {
            // Skips binding when the item or holder view is missing, or when the fragment is no
            // longer added.
            if (item == null || mView == null || !isAdded()) {
                return;
            }
            try {
                // Bind a Gson copy of the item rather than the adapter's instance
                Gson gson = new Gson();
                // Because of the JSON round trip, changes the item view makes to its object do not
                // reach mAdapterData.
                TopicListBean.DataBean.ListBean clone = gson.fromJson(gson.toJson(item), TopicListBean.DataBean.ListBean.class);
                ((DynamicItemView) (mView)).bindView(DynamicCollectFragment.this, clone, position, mAdapter.getItemCount());
                // Only type 2 forwards the page param info to the item view.
                if(mType == 2){
                    ((DynamicItemView) (mView)).setFromPageParamInfo(mXParentPageParamBean);
                }
            } catch (Exception e) {

            }
        }
    }

    /**
     * Used only as a marker for instanceof checks in onViewAttachedToWindow and onBindViewHolder,
     * as is FooterViewHolder.
     */
    public class LoadMoreViewHolder extends BaseRecyclerViewHolder {

        public LoadMoreViewHolder(View itemView) {
            super(itemView);
        }
    }

    public class FooterViewHolder extends BaseRecyclerViewHolder {

        public FooterViewHolder(View itemView) {
            super(itemView);
        }
    }
}
