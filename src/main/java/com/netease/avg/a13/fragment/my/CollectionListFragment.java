/*
 * Shows a paged two-column grid of the signed-in user's topic collections, in one of three lists
 * picked by the constructor's type: the user's own (0), favourites (1) or viewed history (2). The
 * base paged fragment drives loading. loadData starts the first page through the throttled
 * two-argument loadTopicList, binding the load-more row calls Adapter.loadMore for later pages,
 * and each result goes to dataArrived or loadDataFail. EventBus events from other screens trigger
 * reloads, local removals or pin moves; registration happens in initRecyclerView and
 * unregistration in onDestroyView. Re-pinning reloads the whole visible range through a chained
 * three-argument loadTopicList that gathers pages into mDataList before handing them over in one
 * go.
 */
package com.netease.avg.a13.fragment.my;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import butterknife.BindView;
import butterknife.OnClick;

import com.netease.avg.a13.AppConfig;
import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseFragment;
import com.netease.avg.a13.base.BasePageRecyclerViewAdapter;
import com.netease.avg.a13.base.BasePageRecyclerViewFragment;
import com.netease.avg.a13.base.BaseRecyclerViewHolder;
import com.netease.avg.a13.bean.BaseBean;
import com.netease.avg.a13.bean.MyCollectionListBean;
import com.netease.avg.a13.event.ChangeToMyTabEvent;
import com.netease.avg.a13.event.CollectionViewEvent;
import com.netease.avg.a13.event.CreateCollectionEvent;
import com.netease.avg.a13.event.LoginChangeEvent;
import com.netease.avg.a13.event.MyFirstLayerChangeEvent;
import com.netease.avg.a13.event.OperateToTopEvent;
import com.netease.avg.a13.event.TopChangeEvent;
import com.netease.avg.a13.event.TopicCollectionFocusEvent;
import com.netease.avg.a13.event.TopicFocusEvent;
import com.netease.avg.a13.fragment.dynamic.CollectionDetailFragment;
import com.netease.avg.a13.fragment.dynamic.add.CreateCollectionFragment;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.manager.ImageLoadManager;
import com.netease.avg.a13.manager.LoginManager;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.a13.net.ResultCallback;
import com.netease.avg.a13.util.AppTokenUtil;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.a13.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

public class CollectionListFragment extends BasePageRecyclerViewFragment<MyCollectionListBean.DataBean.ListBean> {

    /**
     * Accumulator used only by the chained three-argument loadTopicList; it is cleared when the
     * offset-0 response of a new chain arrives.
     */
    private List<MyCollectionListBean.DataBean.ListBean> mDataList = new ArrayList<>();
    /**
     * Time of the last reload-mode request. Reloads are throttled against this value and page
     * loads against mLastClickTime, so a reload right after a page load still goes through.
     */
    private long mLastReloadTime;
    public GridLayoutManager mGridLayoutManager;
    /**
     * Selects the endpoint, page info, empty text and per-list behaviour: 0 own, 1 favourites, 2
     * history. It stays 0 when the no-argument constructor is used.
     */
    private int mType;
    @BindView(R.id.add)
    public TextView mPublish;
    @BindView(R.id.swipe_refresh_layout)
    public SwipeRefreshLayout mSwipeRefreshLayout;


    @SuppressLint("ValidFragment")
    public CollectionListFragment() {
        super();
    }

    @SuppressLint("ValidFragment")
    public CollectionListFragment(int type) {
        super();
        mType = type;
    }



    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(TopChangeEvent event) {
        if (event != null) {
            // Only pin events of type 3 reach the favourites list. mRemove 1 deletes the item by
            // id; any other value moves it through Adapter.toTop.
            if (event.mType == 3 && mType == 1) {
                if (mAdapter != null) {
                    if (event.mRemove == 1) {
                        mAdapter.deleteOneItem(event.mId);
                    } else {
                        ((Adapter)mAdapter).toTop(event.mId);
                    }
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(TopicCollectionFocusEvent event) {
        if (event != null) {
            if (mType == 1) {
                if (mAdapter != null) {
                    // Status 1 needs a full reload to show the newly added item. Any other status
                    // drops the item locally by id, with no request.
                    if (event.mStatus == 1) {
                        reLoadData();
                    } else {
                        mAdapter.deleteOneItem(event.mId);
                    }
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MyFirstLayerChangeEvent event) {
        // Only position 1 scrolls this list to the top. Exceptions from the scroll are swallowed.
        if (event != null && event.mPos == 1) {
            try {
                mRecyclerView.scrollToPosition(0);
            } catch (Exception e) {
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ChangeToMyTabEvent event) {
        if (event != null) {
            try {
                // Scrolls first, so the reloaded first page is shown from its start.
                mRecyclerView.scrollToPosition(0);
                reLoadData();
            } catch (Exception e) {
            }
        }
    }

    // Reloads everything currently shown in one paged run so the list keeps its position
    private void loadDataToPos() {
        if (mAdapter != null) {
            // Example with mLimit 20 and 45 items shown: the call requests offset 0 with limit 40,
            // chains to offset 40 because 0 + 40 < 45, and stops there because 40 + 40 >= 45.
            loadTopicList(0, 2L * mLimit, mAdapter.getDataSize());
        }
    }

    private void loadTopicList(long offset, long limit) {
        // A signed-out user gets empty-view variant 4, and no request is sent.
        if (!AppTokenUtil.hasLogin()) {
            showEmptyView(true, 4);
            return;
        }
        // Any second load within 100 ms, or a reload within 100 ms of the last reload, is dropped
        // without a callback. Binding the load-more row also lands here, so repeated binds cannot
        // start overlapping page requests.
        if (Math.abs(System.currentTimeMillis() - (mReloadData ? mLastReloadTime : mLastClickTime)) < 100) {
            return;
        }
        // Every request that passes the throttle stamps mLastClickTime, so a page load within 100
        // ms after a reload is dropped as well.
        mLastClickTime = System.currentTimeMillis();
        if (mReloadData) {
            mLastReloadTime = mLastClickTime;
        }
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("offset", String.valueOf(offset));
        params.put("limit", String.valueOf(limit));
        StringBuilder url = new StringBuilder("http://portal.example/avg-portal-api/topic/collection/my");
        // Type 0, or any unknown type, keeps the own-collections endpoint.
        if (mType == 1) {
            url = new StringBuilder("http://portal.example/avg-portal-api/topic/collection/favorite");
        } else if (mType == 2) {
            url = new StringBuilder("http://portal.example/avg-portal-api/topic/collection/view/record");
        }
        OkHttpManager.getInstance().getAsyn(url.toString(), params, new ResultCallback<MyCollectionListBean>() {
            @Override
            public void onFailure(String errorMsg) {
                loadDataFail();
            }

            @Override
            public void onResponse(MyCollectionListBean response) {
                // A null response, data or list becomes an empty list. dataArrived is therefore
                // always called on success, even when nothing came back.
                List<MyCollectionListBean.DataBean.ListBean> list = new ArrayList<>();
                if (response != null && response.getData() != null && response.getData().getList() != null) {
                    List<MyCollectionListBean.DataBean.ListBean> listBeans = response.getData().getList();
                    list.addAll(listBeans);
                }
                dataArrived(list);
            }
        });
    }

    /**
     * Unlike the two-argument variant, this one has no login check and no throttle. It calls
     * itself with the next offset until offset + limit covers total.
     */
    private void loadTopicList(final long offset, final long limit, final int total) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("offset", String.valueOf(offset));
        params.put("limit", String.valueOf(limit));
        StringBuilder url = new StringBuilder("http://portal.example/avg-portal-api/topic/collection/my");
        if (mType == 1) {
            url = new StringBuilder("http://portal.example/avg-portal-api/topic/collection/favorite");
        } else if (mType == 2) {
            url = new StringBuilder("http://portal.example/avg-portal-api/topic/collection/view/record");
        }
        OkHttpManager.getInstance().getAsyn(url.toString(), params, new ResultCallback<MyCollectionListBean>() {
            @Override
            public void onFailure(String errorMsg) {
                loadDataFail();
            }

            @Override
            public void onResponse(MyCollectionListBean response) {
                // Clearing only on offset 0 keeps a new chain from appending to the rows of an
                // earlier chain, while later pages of the same chain accumulate.
                if (offset == 0) {
                    mDataList.clear();
                }
                if (response != null && response.getData() != null && response.getData().getList() != null) {
                    List<MyCollectionListBean.DataBean.ListBean> listBeans = response.getData().getList();
                    mDataList.addAll(listBeans);
                }

                // Before handing over the gathered list, it empties the adapter and resets the
                // paging state: mHasMore true, mReloadData false, mOffset 0. If total is 0, the
                // first response already ends the chain.
                if (offset + limit >= total) {
                    mAdapter.getData().clear();
                    mHasMore = true;
                    mReloadData = false;
                    mOffset = 0;
                    dataArrived(mDataList);
                } else {
                    // Keeps the same limit, so the pages cover offsets 0, limit, 2*limit and so
                    // on.
                    loadTopicList(offset + limit, limit, total);
                }
            }
        });
    }

    private void delHistory(final int id) {
        OkHttpManager.getInstance().deleteAsyn("http://portal.example/avg-portal-api/topic/collection/" + id + "/view/record", "", new ResultCallback<BaseBean>() {
            @Override
            public void onFailure(String errorMsg) {
                ToastUtil.getInstance().toast(errorMsg);
            }

            @Override
            public void onResponse(final BaseBean response) {
                // Only state code 200000 counts as success. Other codes and null responses return
                // silently, with no toast.
                if (response == null || response.getState() == null
                        || response.getState().getCode() != 200000) {
                    return;
                }
                // Removal runs through mHandler, and the run first checks that the fragment is
                // still added, so a late response does not touch a detached fragment's adapter.
                if (mHandler != null) {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (!isAdded() || isDetached()) {
                                return;
                            }
                            if (mAdapter != null) {
                                mAdapter.deleteOneItem(id);
                            }
                        }
                    });
                }
            }
        });
    }

    @Override
    public void loadData() {
        // Setting mReloadData makes loadTopicList throttle against mLastReloadTime instead of
        // mLastClickTime.
        mReloadData = true;
        loadTopicList(0, mLimit);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels a pending pull-to-refresh reload so it cannot run after the view is gone.
        if (mHandler != null && mReloadRunnable != null) {
            mHandler.removeCallbacks(mReloadRunnable);
        }
        // Pairs with the register call in initRecyclerView.
        EventBus.getDefault().unregister(this);
    }

    @OnClick({R.id.add})
    public void click(View view) {
        if (view.getId() == R.id.top_more) {
            final Runnable mShowRunnable = new Runnable() {
                @Override
                public void run() {
                    CommonUtil.canSpeech(getActivity(), new Runnable() {
                        @Override
                        public void run() {
                            BaseFragment fragment = new CreateCollectionFragment(false);
                            fragment.setFromPageParamInfo(mPageParamBean);
                            A13FragmentManager.getInstance().startActivity(getContext(), fragment);
                        }
                    });
                }
            };

            // When signed out, the runnable is handed to the login flow instead of being run here.
            if (AppTokenUtil.hasLogin()) {
                mShowRunnable.run();
            } else {
                LoginManager.getInstance().loginIn(getActivity(), mShowRunnable);
            }
        }
    }

    @Override
    public String setClassName() {
        return "";
    }

    @Override
    public void setPageParamInfo() {
        super.setPageParamInfo();
        // Each type sets its own page name, path and detail type. A type outside 0 to 2 keeps only
        // what the base sets, plus the page type below.
        if (mType == 0) {
            mPageParamBean.setPageName("我的-合集-我的");
            mPageParamBean.setPageUrl("/me/voice#collection");
            mPageParamBean.setPageDetailType("me_voice_collection");
        } else if (mType == 1) {
            mPageParamBean.setPageName("我的-合集-收藏");
            mPageParamBean.setPageUrl("/me/collection#collection");
            mPageParamBean.setPageDetailType("me_collection_collection");
        } else if (mType == 2) {
            mPageParamBean.setPageName("我的-合集-浏览");
            mPageParamBean.setPageUrl("/me/history#collection");
            mPageParamBean.setPageDetailType("me_history_collection");
        }
        mPageParamBean.setPageType("WEBSITE");
    }

    @Override
    public void initRecyclerView() {
        // Page size for every request. loadDataToPos doubles it for its chained reload.
        mLimit = 20;
        initSwipeRefreshLayout(mSwipeRefreshLayout);

        CommonUtil.setGradientBackground(mPublish, getActivity(), 12, "#FFF3F9");
        mPublish.setTextColor(Color.parseColor("#FF7CC0"));

        mAdapter = new Adapter(getActivity());
        mGridLayoutManager = new GridLayoutManager(getActivity(), 2);
        mRecyclerView.setLayoutManager(mGridLayoutManager);
        mRecyclerView.setAdapter(mAdapter);

        mGridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Without an adapter the type stays -1, so the position takes one column.
                int type = -1;
                if (mAdapter != null) {
                    type = mAdapter.getItemViewType(position);
                }
                // load-more (2) and footer (3) rows take the full width
                return type == 2 || type == 3 ? mGridLayoutManager.getSpanCount() : 1;
            }
        });

        // Registered once the adapter exists. The handlers still null-check mAdapter.
        EventBus.getDefault().register(this);

        // Defaults for the own list; the favourites and history lists override the text, and
        // history also overrides the image.
        setEmptyText("还没有任何合集呢~");
        setEmptyImg(R.drawable.empty_collection);
        if (mType == 1) {
            setEmptyText("还没有收藏的合集呢~");
        } else if (mType == 2) {
            setEmptyText("还没有浏览的合集呢~");
            setEmptyImg(R.drawable.empty_3);
        }

        // Initial load. reLoadData is the same entry point the event handlers and pull-to-refresh
        // use.
        reLoadData();

    }

    @Override
    public void showTopTitle(boolean isShow) {
        super.showTopTitle(isShow);
        // Removes any pending title runnable before it may be posted again, so at most one
        // instance is queued.
        if (mHandler != null) {
            if (mShowTopTitleRunnable != null) {
                mHandler.removeCallbacks(mShowTopTitleRunnable);
            }
        }
        if (isShow) {
            if (mShowTopTitleRunnable == null) {
                mShowTopTitleRunnable = new Runnable() {
                    @Override
                    public void run() {
                        if (!isAdded() || isDetached()) {
                            return;
                        }
                    }
                };
            }
            if (mHandler != null) {
                mHandler.postDelayed(mShowTopTitleRunnable, AppConfig.sShowTopDelay);
            }
        }
    }

    @Override
    public RelativeLayout getEmptyView() {
        return (RelativeLayout) mInflater.inflate(R.layout.empty_view_trans_layout, mLoadContainerView, false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CollectionViewEvent event) {
        if (event != null) {
            // Only events with fromType 0 refresh, and only in the history list.
            if (event.mFromType == 0 && mType == 2) {
                reLoadData();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LoginChangeEvent event) {
        if (event != null) {
            reLoadData();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CreateCollectionEvent event) {
        if (event != null) {
            reLoadData();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_my_common_collection_layout, container, false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(TopicFocusEvent event) {
        if (event != null) {
            reLoadData();
        }
    }

    private Runnable mReloadRunnable;
    @Override
    public void onRefresh() {
        // Pull-to-refresh waits 500 ms before reloading. The runnable is kept in a field so
        // onDestroyView can cancel it.
        mReloadRunnable = new Runnable() {
            @Override
            public void run() {
                reLoadData();
            }
        };
        if (mHandler != null) {
            mHandler.postDelayed(mReloadRunnable, 500);
        }
    }

    @Override
    public void pageResume() {

    }

    @Override
    public void pagePause() {

    }

    @Override
    public void setSwipeRefreshLayout() {

    }

    public class Adapter extends BasePageRecyclerViewAdapter<MyCollectionListBean.DataBean.ListBean> {

        public Adapter(Context context) {
            super(context);
        }

        @Override
        public boolean hasHeader() {
            return false;
        }

        /**
         * The footer shows only when there is at least one item, so an empty list shows no footer
         * row.
         */
        @Override
        public boolean hasFooter() {
            return mAdapterData != null && mAdapterData.size() > 0;
        }

        @Override
        public boolean hasMore() {
            // The own list always reports no further pages. The other lists follow mHasMore from
            // the base.
            if (mType == 0) {
                return false;
            }
            return mHasMore;
        }

        @Override
        public void loadMore() {
            // Uses the same 100 ms window on mLastClickTime as loadTopicList, so repeated binds of
            // the load-more row do not move mOffset twice.
            if (Math.abs(System.currentTimeMillis() - mLastClickTime) < 100) {
                return;
            }
            // After a chained reload mOffset is 0, but the adapter may hold more than one page.
            // For favourites, the next offset jumps to the adapter size (45 items gives offset
            // 45). Otherwise it steps by mLimit: 0, 20, 40.
            if (mOffset == 0 && mAdapterData.size() > mLimit && mType == 1) {
                mOffset = mAdapterData.size();
            } else {
                mOffset = mOffset + mLimit;
            }
            loadTopicList(mOffset, mLimit);
        }

        @Override
        public void onViewRecycled(@NonNull BaseRecyclerViewHolder holder) {
            super.onViewRecycled(holder);
            // Lets the base fragment react to a recycled view of mRecyclerView.
            viewRecycled(mRecyclerView);
        }

        @Override
        public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // View type 1 is an item, 2 the load-more row, 3 the footer. Any other type falls back
            // to an item view.
            switch (viewType) {
                case 1:
                    View item = mInflater.inflate(R.layout.my_common_collection_item_layout, parent, false);
                    return new ItemViewHolder(item);
                case 2:
                    View loadingMore = mInflater.inflate(R.layout.bottom_loading_more_layout_collect_v2, parent, false);
                    return new LoadMoreViewHolder(loadingMore);
                case 3:
                    View footer = mInflater.inflate(R.layout.common_footer_layout, parent, false);
                    return new FooterViewHolder(footer);
                default:
                    break;
            }
            View item = mInflater.inflate(R.layout.my_common_collection_item_layout, parent, false);
            return new ItemViewHolder(item);
        }

        @Override
        public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
            // Binding the load-more row is what fetches the next page, so reaching the end of the
            // grid triggers loadMore.
            if (holder instanceof ItemViewHolder) {
                MyCollectionListBean.DataBean.ListBean topicListBean = mAdapterData.get(position);
                ((ItemViewHolder) holder).bindView(topicListBean, position);
            } else if (holder instanceof LoadMoreViewHolder) {
                loadMore();
            }
        }

        @Override
        public void deleteOneItem(int id) {
            // After the base removal, it also removes the last entry in mAdapterData whose id
            // matches and redraws the whole list. An unknown id changes nothing here.
            super.deleteOneItem(id);
            MyCollectionListBean.DataBean.ListBean bean = null;
            for (MyCollectionListBean.DataBean.ListBean bean1 : mAdapterData) {
                if (bean1 != null && bean1.getId() == id) {
                    bean = bean1;
                }
            }
            if (bean != null) {
                if (mAdapterData.contains(bean)) {
                    mAdapterData.remove(bean);
                    notifyDataSetChanged();
                }
            }
        }

        public void toTop(long id) {
            MyCollectionListBean.DataBean.ListBean bean = null;
            // index counts the entries before the match. The loop breaks at the match, so
            // remove(index) removes exactly that bean.
            int index = 0;
            for (MyCollectionListBean.DataBean.ListBean bean1 : mAdapterData) {
                if (bean1 != null && bean1.getId() == id) {
                    bean = bean1;
                    break;
                }
                index ++;
            }
            if (bean != null) {
                // An unpinned item becomes pinned and moves to index 0 locally. An already pinned
                // item is not placed locally; loadDataToPos refetches the whole visible range
                // instead.
                if (bean.getIsTop() == 0) {
                    mAdapterData.remove(index);
                    bean.setIsTop(1);
                    mAdapterData.add(0, bean);
                    notifyDataSetChanged();
                } else {
                    loadDataToPos();
                }

            }
        }
    }

    /**
     * Full-width row shown after the items when the list is non-empty.
     */
    public class FooterViewHolder extends BaseRecyclerViewHolder {

        public FooterViewHolder(View itemView) {
            super(itemView);
        }

    }

    /**
     * Full-width row whose binding starts loading the next page.
     */
    public class LoadMoreViewHolder extends BaseRecyclerViewHolder {

        public LoadMoreViewHolder(View itemView) {
            super(itemView);
        }

    }

    /**
     * Caches the child views of one collection cell so binding does not repeat the lookups.
     */
    public class ItemViewHolder extends BaseRecyclerViewHolder {

        public ImageView cover;
        public TextView topicNum;
        public TextView title;
        public View delete;
        public TextView updateTime;
        public TextView wordNum;
        public View view;
        public ImageView topIcon;

        public ItemViewHolder(View itemView) {
            super(itemView);
            cover = (ImageView) itemView.findViewById(R.id.cover);
            topicNum = (TextView) itemView.findViewById(R.id.topic_num);
            title = (TextView) itemView.findViewById(R.id.title);
            delete = itemView.findViewById(R.id.delete);
            updateTime = (TextView) itemView.findViewById(R.id.collection_update_time);
            wordNum = (TextView) itemView.findViewById(R.id.word_num);
            topIcon = (ImageView) itemView.findViewById(R.id.top_icon);
            view = itemView;
            // Bolds the title once at creation, since the style does not change between binds.
            CommonUtil.boldText(title);
        }

        public void bindView(final MyCollectionListBean.DataBean.ListBean bean, final int pos) {
            // Skips binding when the fragment is not added, because getActivity and the
            // fragment-scoped image load below depend on it.
            if (bean == null || view == null || !isAdded()) {
                return;
            }
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) view.getLayoutParams();
            if (layoutParams != null) {
                // Positions 0 and 1 form the first row of the two-column grid and get an 11 sp top
                // margin converted to pixels. Other positions reset it to 0, because holders are
                // reused.
                if (pos == 0 || pos == 1) {
                    layoutParams.topMargin = CommonUtil.sp2px(getActivity(), 11);
                } else {
                    layoutParams.topMargin = 0;
                }
                view.setLayoutParams(layoutParams);
            }
            title.setText(bean.getName());
            // The icon is cleared when the item is unpinned, so a reused holder does not keep a
            // previous item's pin.
            if (bean.getIsTop() == 1) {
                topIcon.setVisibility(View.VISIBLE);
                topIcon.setImageResource(R.drawable.make_to_top);
            } else {
                topIcon.setVisibility(View.GONE);
                topIcon.setImageDrawable(null);
            }
            topicNum.setText(CommonUtil.buildNum(bean.getTopicCount()));
            wordNum.setText(CommonUtil.buildNum(bean.getWordCount()));
            // Only the history list shows the last-view time and a delete button. The button
            // removes the record through delHistory, by the item's id.
            if (mType == 2) {
                updateTime.setVisibility(View.VISIBLE);
                updateTime.setText(CommonUtil.longTimeToDate(bean.getLastViewTime()));
                delete.setVisibility(View.VISIBLE);
                delete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        delHistory(bean.getId());
                    }
                });
            }
            // The image load is tied to this fragment instead of the activity.
            ImageLoadManager.getInstance().loadBoxCover(0, CollectionListFragment.this, bean.getCover(), cover);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    BaseFragment fragment = new CollectionDetailFragment(bean.getId(), false);
                    // The condition covers all three known types, so any of these lists passes its
                    // page info to the detail screen.
                    if (mType == 1 || mType == 0 || mType == 2) {
                        fragment.setFromPageParamInfo(mPageParamBean);
                    }
                    A13FragmentManager.getInstance().startShareActivity(getContext(), fragment);
                }
            });
            view.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // A long press posts a pin request of type 3 with the item's id and current
                    // pin state, and returns true to consume the press, only in favourites. In the
                    // other lists the press is not consumed.
                    if (mType == 1) {
                        EventBus.getDefault().post(new OperateToTopEvent(3, bean.getId(), bean.getIsTop()));
                        return true;
                    }
                    return false;
                }
            });
        }
    }

}
