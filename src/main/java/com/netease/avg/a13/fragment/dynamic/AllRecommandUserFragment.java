/*
 * Shows a paged vertical list of recommended users, one HorizontalScrollUserItem row per user,
 * fetched from the focus-recommend endpoint. loadData requests the first page at offset 0. Each
 * time the adapter binds its load-more row, loadMore moves mOffset forward by mLimit and requests
 * the next page; every response list goes to dataArrived. A scroll listener sends the ids of newly
 * visible rows to A13LogManager, using mShowPosition as the first position not yet reported. A
 * DeleteRecomUserEvent posted on EventBus removes the user with that id; the subscription lasts
 * from initRecyclerView to onDestroyView.
 */
package com.netease.avg.a13.fragment.dynamic;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import butterknife.BindView;
import butterknife.OnClick;

import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BasePageRecyclerViewAdapter;
import com.netease.avg.a13.base.BasePageRecyclerViewFragment;
import com.netease.avg.a13.base.BaseRecyclerViewHolder;
import com.netease.avg.a13.bean.FoucsRecomUserBean;
import com.netease.avg.a13.bean.MoreInfoBean2;
import com.netease.avg.a13.common.WrapContentLinearLayoutManager;
import com.netease.avg.a13.event.DeleteRecomUserEvent;
import com.netease.avg.a13.fragment.home.HorizontalScrollUserItem;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.manager.A13LogManager;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.a13.net.ResultCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

public class AllRecommandUserFragment extends BasePageRecyclerViewFragment<FoucsRecomUserBean.DataBean.ListBean> {

    /**
     * Holder whose root view is the HorizontalScrollUserItem built in onCreateViewHolder; the cast
     * in bindView depends on every item holder being created that way.
     */
    public class ItemViewHolder extends BaseRecyclerViewHolder {
        public ItemViewHolder(View itemView) {
            super(itemView);
        }

        public void bindView(FoucsRecomUserBean.DataBean.ListBean listBean, int position) {
            // Binding is skipped for a null bean or once the fragment is no longer added, so rows
            // bound during teardown stay as they are.
            if (listBean != null && mView != null && isAdded()) {
                HorizontalScrollUserItem horizontalScrollUserItem = (HorizontalScrollUserItem) mView;
                // Besides the row position, the row also receives the adapter's current total item
                // count.
                horizontalScrollUserItem.bindView(listBean, position, mAdapter.getItemCount());
            }
        }
    }

    public class Adapter extends BasePageRecyclerViewAdapter<FoucsRecomUserBean.DataBean.ListBean> {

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

        @Override
        public void loadMore() {
            // Paging example: with mLimit 10, the first page is requested at offset 0, then 10, 20
            // and so on. mOffset is advanced before the request is sent and stays advanced
            // whatever the response is.
            mOffset = mOffset + mLimit;
            loadDataList(mOffset, mLimit);
        }

        @Override
        public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // View type 2 is the bottom load-more row; type 1 and any other type produce a user
            // row.
            if (viewType == 1) {
                HorizontalScrollUserItem horizontalScrollUserItem = new HorizontalScrollUserItem(getActivity(), AllRecommandUserFragment.this, mType);
                return new ItemViewHolder(horizontalScrollUserItem);
            } else if (viewType == 2) {
                View view = mInflater.inflate(R.layout.bottom_loading_more_layout, parent, false);
                return new LoadMoreViewHolder(view);
            }else {
                HorizontalScrollUserItem horizontalScrollUserItem = new HorizontalScrollUserItem(getActivity(), AllRecommandUserFragment.this, mType);
                return new ItemViewHolder(horizontalScrollUserItem);
            }
        }

        @Override
        public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
            if (holder instanceof ItemViewHolder) {
                ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
                itemViewHolder.bindView(mAdapterData.get(position), position);
            } else if (holder instanceof LoadMoreViewHolder) {
                // Binding the load-more row is what fetches the next page, so paging is driven by
                // that row scrolling into view.
                loadMore();
            }
        }

        @Override
        public void deleteOneItem(final int id) {
            try {
                FoucsRecomUserBean.DataBean.ListBean deleteBean = null;
                int position = 0;
                for (FoucsRecomUserBean.DataBean.ListBean listBean : mAdapterData) {
                    if (listBean != null && listBean.getId() == id) {
                        deleteBean = listBean;
                        break;
                    }
                    position++;
                }
                if (deleteBean != null && mAdapterData.contains(deleteBean) && mAdapterData.size() > position) {
                    mAdapterData.remove(deleteBean);
                    notifyItemRemoved(position);
                }
                // Runs 400 ms after the removal. If the list is now empty it shows the empty image
                // and text. In every case it rebinds all rows so their positions and counts match
                // the shortened list.
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            if (mAdapter.getItemCount() == 0) {
                                setEmptyImg(R.drawable.empty_3);
                                setEmptyText("没有更多内容了");
                                showEmptyView(true, 0);
                            }
                            notifyDataSetChanged();
                        } catch (Exception e) {

                        }
                    }
                }, 400);
            } catch (Exception e) {
            }
        }

    }

    /**
     * Adapter position from which the next exposure report starts; it only moves forward and is
     * never reset in this class.
     */
    private int mShowPosition = 0;
    private long mLastClickTime = 0;
    /**
     * 0 selects the user-detail logging labels and class name; any other value selects the
     * me-follow ones. It is set only through the one-argument constructor.
     */
    private int mType;

    @BindView(R.id.status_bar_fix)
    public View mStatusBar;

    @BindView(R.id.header_layout)
    public View mHeader;


    private List<MoreInfoBean2.DataBean.GameListBean> mTopics = new ArrayList<>();

    /**
     * Pull-to-refresh does nothing on this screen.
     */
    @Override
    public void onRefresh() {

    }

    @Override
    public void setSwipeRefreshLayout() {
    }

    @Override
    public void initRecyclerView() {
        // Registered here rather than in onViewCreated; onDestroyView unregisters it.
        EventBus.getDefault().register(this);
        mAdapter = new Adapter(getActivity());
        mLinearLayoutManager = new WrapContentLinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        mRecyclerView.setAdapter(mAdapter);
        setEmptyImg(R.drawable.empty_3);
        setTitle("推荐关注", true);
        mRecyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // The idle-state report only runs once scrolling stops. Its loop stops before
                // lastVisibleItem, yet mShowPosition still moves past that position.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && mAdapter != null) {
                    //上报新曝光的推荐用户
                    int lastVisibleItem = mLinearLayoutManager.findLastVisibleItemPosition();
                    List<FoucsRecomUserBean.DataBean.ListBean> infoBeans = mAdapter.getData();
                    if (mShowPosition <= lastVisibleItem) {
                        if (infoBeans == null) {
                            return;
                        }
                        List<Integer> list = new ArrayList<>();
                        // Ids are collected only when the data list holds at least lastVisibleItem
                        // entries; otherwise an empty list is reported.
                        for (int i = mShowPosition; i < lastVisibleItem; i++) {
                            if (infoBeans.size() >= lastVisibleItem) {
                                if (infoBeans.get(i) != null) {
                                    list.add(infoBeans.get(i).getId());
                                }
                            }
                        }
                        A13LogManager.getInstance().recommendUserShow(mPageParamBean, list);
                        mShowPosition = lastVisibleItem + 1;
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                //上报新曝光的推荐用户
                int lastVisibleItem = mLinearLayoutManager.findLastVisibleItemPosition();
                List<FoucsRecomUserBean.DataBean.ListBean> infoBeans = mAdapter.getData();
                if (mShowPosition <= lastVisibleItem) {
                    if (infoBeans == null) {
                        return;
                    }
                    List<Integer> list = new ArrayList<>();
                    for (int i = mShowPosition; i <= lastVisibleItem; i++) {
                        // When the list has no more than lastVisibleItem entries, no ids are
                        // added, but an empty list is still reported and mShowPosition still
                        // advances.
                        if (infoBeans.size() > lastVisibleItem) {
                            if (infoBeans.get(i) != null) {
                                list.add(infoBeans.get(i).getId());
                            }
                        }
                    }
                    if (!TextUtils.isEmpty(A13LogManager.TOPIC_SESSION_ID)) {
                    }
                    A13LogManager.getInstance().recommendUserShow(mPageParamBean, list);
                    mShowPosition = lastVisibleItem + 1;
                }
            }
        });
    }

    /**
     * Sends a GET with limit, offset and showTopic=1. Only a non-null result with non-null data
     * reaches dataArrived; failures and empty responses are ignored, so the list and the loading
     * state stay unchanged.
     */
    private void loadDataList(long offset, long limit) {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("http://site.example/avg-portal-api/user/focus/recommend");
        HashMap<String, String> params = new HashMap<>();
        params.put("limit", String.valueOf(limit));
        params.put("offset", String.valueOf(offset));
        params.put("showTopic", String.valueOf(1));
        OkHttpManager.getInstance().getAsyn(stringBuilder.toString(),
                params,
                new ResultCallback<FoucsRecomUserBean>() {
                    @Override
                    public void onFailure(String msg) {
                    }

                    @Override
                    public void onResponse(FoucsRecomUserBean result) {
                        if (result != null && result.getData() != null) {
                            dataArrived(result.getData().getList());
                        }
                    }
                });
    }

    @Override
    public void loadData() {
        // Both branches request the first page from offset 0, so mReloadData has no effect here.
        if (mReloadData) {
            loadDataList(0, mLimit);
        } else {
            loadDataList(0, mLimit);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public String setClassName() {
        // Gives the page path used for this fragment, chosen by mType.
        if (mType == 0) {
            return "http://site.example/user/follow/recommend";
        } else {
            return "http://site.example/me/follow/recommend";
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Writes static logging labels shared through A13LogManager, so they describe whichever
        // page resumed most recently. Both branches use COMMUNITY when a topic session id is set
        // and WEBSITE otherwise.
        if (mType == 0) {
            A13LogManager.sPageDetailType = "user_follow_recommend";
            A13LogManager.sFromPageDetailType = "user_detail";
            if (TextUtils.isEmpty(A13LogManager.TOPIC_SESSION_ID)) {
                A13LogManager.sPageType = "WEBSITE";
                A13LogManager.sFromPageType = "WEBSITE";
            } else {
                A13LogManager.sPageType = "COMMUNITY";
                A13LogManager.sFromPageType = "COMMUNITY";
            }
        } else {
            A13LogManager.sPageDetailType = "me_follow_recommend";
            A13LogManager.sFromPageDetailType = "me_follow";
            if (TextUtils.isEmpty(A13LogManager.TOPIC_SESSION_ID)) {
                A13LogManager.sPageType = "WEBSITE";
                A13LogManager.sFromPageType = "WEBSITE";
            } else {
                A13LogManager.sPageType = "COMMUNITY";
                A13LogManager.sFromPageType = "COMMUNITY";
            }
        }
    }

    @SuppressLint("ValidFragment")
    public AllRecommandUserFragment() {
    }

    @SuppressLint("ValidFragment")
    public AllRecommandUserFragment(int type) {
        mType = type;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Uses the shared base recycler layout; the header, status bar and back button bound below
        // come from that layout.
        return inflater.inflate(R.layout.fragment_base_recyclerview_layout, container, false);
    }

    @OnClick(R.id.ic_back)
    public void click(View v) {
        // The back button pops the top fragment off A13FragmentManager's stack for this activity.
        if (v.getId() == R.id.ic_back) {
            A13FragmentManager.getInstance().popTopFragment(getActivity());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(DeleteRecomUserEvent event) {
        if (event != null) {
            if (mAdapter != null) {
                mAdapter.deleteOneItem(event.mId);
            }
        }
    }

    @Override
    public void setPageParamInfo() {
        super.setPageParamInfo();
        // Fixed page labels for the base page parameters; unlike onResume, they do not depend on
        // mType.
        mPageParamBean.setPageName("推荐用户列表页");
        mPageParamBean.setPageUrl("/user/recommend");
        mPageParamBean.setPageDetailType("user_recommend");
        mPageParamBean.setPageType("WEBSITE");
    }

}
