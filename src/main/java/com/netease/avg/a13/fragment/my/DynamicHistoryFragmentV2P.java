/*
 * Shows the signed-in user's history of viewed topics as a two-column staggered grid, loaded in
 * pages of mLimit entries, where each entry can be removed. initRecyclerView sets up the layout,
 * the adapter and the EventBus registration, and loadData then fetches from offset 0. When the
 * adapter binds its loading footer it calls loadMore, which advances mOffset and requests the next
 * page; each response goes to dataArrived. A delete tap in ItemViewHolder calls delHistory, which
 * removes the entry from the adapter only after the server confirms. Login, publish, delete, view
 * and tab events call reLoadData, and onDestroyView cancels pending runnables and unregisters from
 * EventBus.
 */
package com.netease.avg.a13.fragment.my;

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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import butterknife.BindView;
import butterknife.OnClick;

import com.netease.avg.a13.AppConfig;
import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BasePageRecyclerViewAdapter;
import com.netease.avg.a13.base.BasePageRecyclerViewFragment;
import com.netease.avg.a13.base.BaseRecyclerViewHolder;
import com.netease.avg.a13.bean.BaseBean;
import com.netease.avg.a13.bean.TopicListBean;
import com.netease.avg.a13.common.view.SwipeItemLayout;
import com.netease.avg.a13.event.ChangeToMyTabEvent;
import com.netease.avg.a13.event.DeleteDynamicEvent;
import com.netease.avg.a13.event.DynamicViewEvent;
import com.netease.avg.a13.event.LoginChangeEvent;
import com.netease.avg.a13.event.PublishTopicEvent;
import com.netease.avg.a13.event.VoiceLineNotifyEvent;
import com.netease.avg.a13.fragment.dynamic.DynamicItemView;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.a13.net.ResultCallback;
import com.netease.avg.a13.util.AppTokenUtil;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.a13.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

public class DynamicHistoryFragmentV2P extends BasePageRecyclerViewFragment<TopicListBean.DataBean.ListBean> {
    @BindView(R.id.add)
    public TextView mPublish;
    @BindView(R.id.swipe_refresh_layout)
    public SwipeRefreshLayout mSwipeRefreshLayout;
    public StaggeredGridLayoutManager mGridLayoutManager;
    private int mShowPosition = 0;
    /**
     * Kept so that onDestroyView can cancel a reload that onRefresh scheduled but has not yet run.
     */
    private Runnable mReloadRunnable;

    /**
     * Set in initRecyclerView and compared against the current time when a LoginChangeEvent
     * arrives.
     */
    private long mStartTime;
    /**
     * Asks the server to delete the view record for topic id. The local entry is removed only when
     * the response state code is 200000, so a rejected delete leaves the grid unchanged.
     */
    private void delHistory(int id) {
        OkHttpManager.getInstance().deleteAsyn("http://portal.example/avg-portal-api/topic/" + id + "/view/record",
                "", new ResultCallback<BaseBean>() {
                    @Override
                    public void onResponse(final BaseBean data) {
                        if(data != null && data.getState() != null &&
                                data.getState().getCode() == 200000
                                && mHandler != null) {
                            // The adapter change is posted through mHandler rather than made in
                            // the callback directly. The isAdded and isDetached check skips it if
                            // the fragment has left by the time the post runs.
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    if(isAdded() && !isDetached() && mAdapter != null) {
                                        mAdapter.deleteOneItem(id);
                                    }
                                }
                            });
                        }
                    }

                    @Override
                    public void onFailure(String error) {
                        // A failure only shows the error text; the entry stays in the list.
                        ToastUtil.getInstance().toast(error);
                    }
                });
    }

    @Override
    public void initRecyclerView() {
        // Page size. loadMore steps mOffset by this amount, so pages start at 0, 15, 30 and so on.
        mLimit = 15;
        CommonUtil.setGradientBackground(mPublish, getActivity(), 12, "#FFF3F9");
        mPublish.setTextColor(Color.parseColor("#FF7CC0"));
        initSwipeRefreshLayout(mSwipeRefreshLayout);
        mStartTime = System.currentTimeMillis();
        // Paired with the unregister call in onDestroyView; the subscriber methods below all
        // receive their events on the main thread.
        EventBus.getDefault().register(this);
        mAdapter = new Adapter(getActivity());
        mGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(mGridLayoutManager);
        // Installs SwipeItemLayout's touch listener on the list so that items get its swipe
        // handling.
        mRecyclerView.addOnItemTouchListener(new SwipeItemLayout.OnSwipeItemTouchListener(getContext()));
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }
        });
        mRecyclerView.setAdapter(mAdapter);
        setTitle(getString(R.string.collect_game_title), true);
        setEmptyText("什么都没有~");
        setEmptyImg(R.drawable.empty_3);

    }

    @Override
    public void loadData() {
        mReloadData = true;
        loadGameList(0, mLimit);
    }

    @Override
    public void setSwipeRefreshLayout() {
    }

    /**
     * Without a login no request is made and the base empty view is shown with type 4. With a
     * login, offset and limit are sent in the map passed to getAsyn.
     */
    private void loadGameList(final long offset, final long limit) {
        if (!AppTokenUtil.hasLogin()) {
            showEmptyView(true, 4);
            return;
        }
        HashMap<String, String> headerMap = new HashMap<>();
        headerMap.put("offset", String.valueOf(offset));
        headerMap.put("limit", String.valueOf(limit));
        StringBuilder requestUrl = new StringBuilder("http://portal.example/avg-portal-api/topic/view/record");
        OkHttpManager.getInstance().getAsyn(requestUrl.toString(), headerMap, new ResultCallback<TopicListBean>() {
            @Override
            public void onResponse(TopicListBean data) {
                // A response with a null body or null data is still reported to dataArrived, as an
                // empty list.
                if(data != null && data.getData() != null) {
                    dataArrived(data.getData().getList());
                } else {
                    List<TopicListBean.DataBean.ListBean> lists = new ArrayList<>();
                    dataArrived(lists);
                }
            }

            @Override
            public void onFailure(String error) {
                // A failed request goes to loadDataFail instead of dataArrived.
                loadDataFail();
            }
        });

    }

    /**
     * Bound by the generated view binding through a debounced click listener; it passes this
     * page's info along with the list view.
     */
    @OnClick({R.id.top_more})
    public void click(View view) {
        if (view.getId() == R.id.top_more) {
            CommonUtil.showAddDynamic(getActivity(), mRecyclerView, 0, null, mPageParamBean, 0);
        }
    }


    /**
     * Because the check uses abs, a clock that was set back since setup also counts as "just set
     * up", and that event is ignored.
     */
    @Subscribe(
            threadMode = ThreadMode.MAIN
    )
    public void onEventMainThread(LoginChangeEvent event) {
        // Ignore login changes arriving right after the page was set up
        if(Math.abs(System.currentTimeMillis() - mStartTime) < 2000) {
            return;
        }
        if(event != null) {
            reLoadData();
        }
    }

    @Subscribe(
            threadMode = ThreadMode.MAIN
    )
    public void onEventMainThread(PublishTopicEvent event) {
        if (event != null) {
            reLoadData();
        }
    }

    @Subscribe(
            threadMode = ThreadMode.MAIN
    )
    public void onEventMainThread(DeleteDynamicEvent event) {
        if (event != null) {
            reLoadData();
        }
    }

    /**
     * Only views with mFromType 0 cause a reload; events from any other origin are ignored.
     */
    @Subscribe(
            threadMode = ThreadMode.MAIN
    )
    public void onEventMainThread(DynamicViewEvent event) {
        if (event != null && event.mFromType == 0) {
            reLoadData();
        }
    }

    /**
     * Scrolls to the top first so the reloaded first page is in view. Any exception from either
     * step is caught and dropped.
     */
    @Subscribe(
            threadMode = ThreadMode.MAIN
    )
    public void onEventMainThread(ChangeToMyTabEvent event) {
        if (event != null) {
            try {
                mRecyclerView.scrollToPosition(0);
                reLoadData();
            } catch (Exception e) {
            }
        }
    }

    /**
     * Only rebinds the items already loaded; no request is made.
     */
    @Subscribe(
            threadMode = ThreadMode.MAIN
    )
    public void onEventMainThread(VoiceLineNotifyEvent event) {
        if (event != null) {
            try {
                mAdapter.notifyDataSetChanged();
            } catch (Exception e) {
            }
        }
    }

    @SuppressLint("ValidFragment")
    public DynamicHistoryFragmentV2P() {
    }

    @Override
    public String setClassName() {
        return "";
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_my_common_list_layout_v2p, container, false);
    }

    /**
     * Removes the delayed reload and empty-view runnables so they cannot run after the view is
     * gone, then undoes the EventBus registration made in initRecyclerView.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mHandler != null && mReloadRunnable != null) {
            mHandler.removeCallbacks(mReloadRunnable);
        }
        if (mHandler != null && mShowEmptyRunnable != null) {
            mHandler.removeCallbacks(mShowEmptyRunnable);
        }
        EventBus.getDefault().unregister(this);
    }

    /**
     * The reload starts 1000 ms after the pull; the runnable is stored so that onDestroyView can
     * remove it.
     */
    @Override
    public void onRefresh() {
        mReloadRunnable = new Runnable() {
            @Override
            public void run() {
                reLoadData();
            }
        };
        if (mHandler != null) {
            mHandler.postDelayed(mReloadRunnable, 1000);
        }
    }

    /**
     * Sets this page's tracking info, which is then handed to each item view and to the click
     * handler.
     */
    @Override
    public void setPageParamInfo() {
        super.setPageParamInfo();
        mPageParamBean.setPageName("我的-动态-浏览");
        mPageParamBean.setPageUrl("/me/history#topic");
        mPageParamBean.setPageDetailType("me_history_topic");
        mPageParamBean.setPageType("WEBSITE");
    }

    /**
     * Any pending show is cancelled first, so quick toggles leave only the latest request. Showing
     * makes mPublish visible after AppConfig.sShowTopDelay; hiding happens at once.
     */
    @Override
    public void showTopTitle(boolean show) {
        super.showTopTitle(show);
        if (mHandler != null && mShowTopTitleRunnable != null) {
            mHandler.removeCallbacks(mShowTopTitleRunnable);
        }
        if (show) {
            if (mShowTopTitleRunnable == null) {
                mShowTopTitleRunnable = new Runnable() {
                    @Override
                    public void run() {
                        if (isAdded() && !isDetached()) {
                            if (mPublish != null) {
                                mPublish.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                };
            }
            if (mHandler != null) {
                mHandler.postDelayed(mShowTopTitleRunnable, AppConfig.sShowTopDelay);
            }
        } else {
            if (mPublish != null) {
                mPublish.setVisibility(View.GONE);
            }
        }
    }

    public class ItemViewHolder extends BaseRecyclerViewHolder {
        public ItemViewHolder(View view) {
            super(view);
        }

        /**
         * A null entry binds nothing. The delete listener is set on each bind, so it always
         * captures the id of the entry currently shown, and the adapter's item count is passed
         * along with the position.
         */
        public void bindView(final TopicListBean.DataBean.ListBean dataBean, final int pos) {
            if (dataBean == null) {
                return;
            }
            if (mView != null && isAdded()) {
            ((DynamicItemView)mView).setDelClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            delHistory(dataBean.getId());

                        }
                    });
                    ((DynamicItemView) mView).bindView(DynamicHistoryFragmentV2P.this, dataBean,
                            pos, mAdapter.getItemCount());
                    ((DynamicItemView) mView).setFromPageParamInfo(mPageParamBean);
                }
        }
    }

        /**
         * Has no header and no footer of its own. Its hasMore result is the fragment's mHasMore,
         * and its pages are fetched through the fragment's loadGameList.
         */
        public class Adapter extends BasePageRecyclerViewAdapter<TopicListBean.DataBean.ListBean> {

            public Adapter(Context context) {
                super(context);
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

        /**
         * Advances mOffset before the request. For example, an offset of 15 with a limit of 15
         * asks for the page at 30.
         */
        @Override
        public void loadMore() {
            mOffset = mOffset + mLimit;
            loadGameList(mOffset, mLimit);
        }

        /**
         * The loop keeps the last entry that has the id, so with duplicates only that one entry is
         * removed. If no entry matches, the data and display are left as they are.
         */
        @Override
        public void deleteOneItem(int id) {
            super.deleteOneItem(id);
            TopicListBean.DataBean.ListBean dataBean = null;
            for(TopicListBean.DataBean.ListBean bean: mAdapterData) {
                if(bean != null && bean.getId() == id) {
                    dataBean = bean;
                }
            }
            if(dataBean != null && mAdapterData.contains(dataBean)) {
                mAdapterData.remove(dataBean);
                notifyDataSetChanged();
            }
        }

        @Override
        public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
            try {
                if (holder instanceof ItemViewHolder) {
                    TopicListBean.DataBean.ListBean dataBean = mAdapterData.get(position);
                    ((ItemViewHolder) holder).bindView(dataBean, position);
                } else if (holder instanceof LoadMoreViewHolder) {
                    // Binding the loading footer is what fetches the next page, so paging follows
                    // scrolling to the end of the list.
                    loadMore();
                }
            } catch (Exception e) {
            }
        }

        /**
         * The footer spans both columns. Each item gets a 7 sp margin on its outer side: column 0
         * on the left, column 1 on the right.
         */
        @Override
        public void onViewAttachedToWindow(@NonNull BaseRecyclerViewHolder holder) {
            super.onViewAttachedToWindow(holder);
            try {
                ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
                if (layoutParams instanceof StaggeredGridLayoutManager.LayoutParams) {
                    StaggeredGridLayoutManager.LayoutParams parans = (StaggeredGridLayoutManager.LayoutParams) layoutParams;
                    if (holder instanceof LoadMoreViewHolder) {
                        parans.setFullSpan(true);
                    } else {
                        RecyclerView.LayoutParams layoutParams1 = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
                        if (layoutParams1 != null) {
                            if (parans.getSpanIndex() == 0) {
                                layoutParams1.leftMargin = CommonUtil.sp2px(getActivity(), 7);
                                layoutParams1.rightMargin = CommonUtil.sp2px(getActivity(), 0);
                            } else {
                                layoutParams1.leftMargin = CommonUtil.sp2px(getActivity(), 0);
                                layoutParams1.rightMargin = CommonUtil.sp2px(getActivity(), 7);
                            }
                            holder.itemView.setLayoutParams(layoutParams1);
                        }
                        parans.setFullSpan(false);
                    }
                }
            } catch (Exception e) {
            }
        }

        /**
         * View type 2 is the loading footer. Type 1 and any other value give a DynamicItemView
         * built with 22.
         */
        @Override
        public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            switch (viewType) {
                case 1:
                    DynamicItemView dynamicItemView = new DynamicItemView(getContext(), 22);
                    return new ItemViewHolder(dynamicItemView);
                case 2:
                    View loadingViewHolder =
                            mInflater.inflate(R.layout.bottom_loading_more_layout, parent, false);
                    return new LoadMoreViewHolder(loadingViewHolder);
                default:
                    DynamicItemView dynamicItemView1 = new DynamicItemView(getContext(), 22);
                    return new ItemViewHolder(dynamicItemView1);
            }
        }
    }
}
