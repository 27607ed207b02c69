/*
 * Shows a signed-in user's collections in a two-column grid, in one of three modes chosen by
 * mType: the user's own list, favorites or view history, each fetched from its own endpoint.
 * initRecyclerView wires the adapter and EventBus and then reloads. After that, loadData and the
 * adapter's loadMore both end in the two-argument loadTopicList, which throttles requests and
 * hands each page to dataArrived. EventBus events from other screens trigger full reloads, local
 * deletes or pin moves. For favorites, a pin change on a row that is already pinned goes through
 * the three-argument loadTopicList instead: it chains pages until it covers every row already
 * shown, then replaces the list and resets mOffset to 0 so loadMore can resume after it.
 */
package com.netease.avg.a13.fragment.my;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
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
import com.netease.avg.a13.base.BaseRecyclerViewAdapter;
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
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

public class CollectionListFragmentV2P extends BasePageRecyclerViewFragment<MyCollectionListBean.DataBean.ListBean> {

    /**
     * Bound by ButterKnife and passed to initSwipeRefreshLayout; pulls on it arrive in onRefresh.
     */
    @BindView(R.id.swipe_refresh_layout)
    public SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * The add button, restyled in initRecyclerView with a rounded gradient background and its own
     * text color.
     */
    @BindView(R.id.add)
    public TextView mPublish;

    /**
     * Accumulator used only by the three-argument loadTopicList. It is cleared at offset 0 and
     * grows page by page until the chain finishes, then is handed whole to dataArrived.
     */
    private List<MyCollectionListBean.DataBean.ListBean> mDataList = new ArrayList<>();
    /**
     * Time of the last reload request. It is kept apart from mLastClickTime so the 100 ms throttle
     * in loadTopicList compares reloads only with reloads.
     */
    private long mLastReloadTime;
    /**
     * Picks the endpoint, empty text, page info and per-row behavior: 0 is the own list, 1
     * favorites, 2 view history. Only the constructor sets it, so it stays fixed for the
     * fragment's life.
     */
    private int mType;
    /**
     * The latest delayed reload posted by onRefresh, kept so onDestroyView can cancel it.
     */
    private Runnable mReloadRunnable;

    /**
     * Two columns; the span lookup set in initRecyclerView reads this field to size full-width
     * rows.
     */
    public GridLayoutManager mGridLayoutManager;

    /**
     * The platform re-creates fragments through this no-arg constructor, and mType then keeps its
     * default of 0.
     */
    @SuppressLint("ValidFragment")
    public CollectionListFragmentV2P() {
    }

    @SuppressLint("ValidFragment")
    public CollectionListFragmentV2P(int type) {
        this.mType = type;
    }

    /**
     * Inflated with attachToRoot false, so the view is not attached here and the base class can
     * place it in mLoadContainerView itself.
     */
    @Override
    public RelativeLayout getEmptyView() {
        return (RelativeLayout) mInflater.inflate(R.layout.empty_view_trans_layout, mLoadContainerView, false);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_my_common_collection_layout_v2p, container, false);
    }

    @Override
    public void pageResume() {

    }

    @Override
    public void pagePause() {

    }

    @Override
    public String setClassName() {
        return "";
    }

    /**
     * Opens the create-collection screen with the current page info, so the new screen knows where
     * it came from. The launch is wrapped twice: CommonUtil.canSpeech receives it as its callback.
     * When the user is not logged in, the whole runnable goes to LoginManager.loginIn instead of
     * running now.
     */
    @OnClick({R.id.top_more})
    public void click(View view) {
        if (view.getId() == R.id.top_more) {
            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    CommonUtil.canSpeech(getActivity(), new Runnable() {
                        @Override
                        public void run() {
                            BaseFragment pageShareFragment = new CreateCollectionFragment(false);
                            pageShareFragment.setFromPageParamInfo(mPageParamBean);
                            A13FragmentManager.getInstance().startActivity(getContext(), pageShareFragment);
                        }
                    });
                }
            };
            if (AppTokenUtil.hasLogin()) {
                runnable.run();
            } else {
                LoginManager.getInstance().loginIn(getActivity(), runnable);
            }
        }
    }

    @Override
    public void initRecyclerView() {
        // Page size: one request fetches 20 rows, loadMore steps mOffset by it, and loadDataToPos
        // uses twice it.
        mLimit = 20;

        initSwipeRefreshLayout(mSwipeRefreshLayout);
        CommonUtil.setGradientBackground(mPublish, getActivity(), 12, "#FFF3F9");
        mPublish.setTextColor(Color.parseColor("#FF7CC0"));

        mAdapter = new Adapter(getActivity());
        mGridLayoutManager = new GridLayoutManager(getActivity(), 2);
        mRecyclerView.setLayoutManager(mGridLayoutManager);
        mRecyclerView.setAdapter(mAdapter);
        // Each collection cell takes one of the two columns, so cells pair up two per row.
        mGridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                int type = -1;
                if (mAdapter != null) {
                    type = mAdapter.getItemViewType(position);
                }
                // load-more and footer rows span the full width
                if (type == 2 || type == 3) {
                    return mGridLayoutManager.getSpanCount();
                } else {
                    return 1;
                }
            }
        });
        // Registered here and unregistered in onDestroyView. Every @Subscribe handler below runs
        // on the main thread.
        EventBus.getDefault().register(this);
        // Sets the default empty state first. Types 1 and 2 then override the text, and type 2
        // also swaps the image.
        setEmptyText("还没有任何合集呢~");
        setEmptyImg(R.drawable.empty_collection);
        if (mType == 1) {
            setEmptyText("还没有收藏的合集呢~");
        } else if (mType == 2) {
            setEmptyText("还没有浏览的合集呢~");
            setEmptyImg(R.drawable.empty_3);
        }
        reLoadData();
    }

    @Override
    public void loadData() {
        // Marks the call as a reload, so the throttle in loadTopicList measures against
        // mLastReloadTime.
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
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CreateCollectionEvent event) {
        if (event != null) {
            reLoadData();
        }
    }

    @Override
    public void onRefresh() {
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
    public void setSwipeRefreshLayout() {
    }

    /**
     * Sets page-tracking info for each mType; any other value keeps only the base values. Every
     * type gets the WEBSITE page type.
     */
    @Override
    public void setPageParamInfo() {
        super.setPageParamInfo();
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
                            }
                        }
                    }
                };
            }
            if (mHandler != null) {
                mHandler.postDelayed(mShowTopTitleRunnable, AppConfig.sShowTopDelay);
            }
        }
    }

    /**
     * Bulk re-fetch used by loadDataToPos. Each response requests the next page of limit until
     * offset + limit reaches total: total 55 with limit 40 fetches offset 0, then 40, and stops
     * because 80 >= 55. The last step clears adapter data, sets mHasMore, clears mReloadData and
     * zeroes mOffset before dataArrived gets the whole list. This path has no login check or
     * throttle, and a failed page ends the chain through loadDataFail.
     */
    private void loadTopicList(final long offset, final long limit, final int total) {
        HashMap<String, String> params = new HashMap<>();
        params.put("offset", String.valueOf(offset));
        params.put("limit", String.valueOf(limit));
        // Endpoint chosen by mType, the same way as in the two-argument version.
        String url = "http://app-api.example/avg-portal-api/topic/collection/my";
        if (mType == 1) {
            url = "http://app-api.example/avg-portal-api/topic/collection/favorite";
        } else if (mType == 2) {
            url = "http://app-api.example/avg-portal-api/topic/collection/view/record";
        }
        OkHttpManager.getInstance().getAsyn(url, params, new ResultCallback<MyCollectionListBean>() {
            @Override
            public void onResponse(final MyCollectionListBean baseBean) {
                // The first page restarts the accumulator so earlier results are not repeated.
                if (offset == 0) {
                    mDataList.clear();
                }
                if (baseBean != null && baseBean.getData() != null && baseBean.getData().getList() != null) {
                    mDataList.addAll(baseBean.getData().getList());
                }
                // With total 0 the first response already meets this, so the chain ends after one
                // request.
                if (offset + limit >= total) {
                    mAdapter.getData().clear();
                    mHasMore = true;
                    mReloadData = false;
                    mOffset = 0;
                    dataArrived(mDataList);
                } else {
                    loadTopicList(offset + limit, limit, total);
                }
            }

            @Override
            public void onFailure(String desc) {
                loadDataFail();
            }
        });
    }

    /**
     * Single-page load used by loadData at offset 0 and by the adapter's loadMore. When logged
     * out, it shows the base empty view with code 4 and sends nothing. A null response, or one
     * missing its list, still reaches dataArrived, as an empty list.
     */
    private void loadTopicList(final long offset, final long limit) {
        if (!AppTokenUtil.hasLogin()) {
            showEmptyView(true, 4);
            return;
        }

        // Drops a call made within 100 ms of the last one, or a reload within 100 ms of the last
        // reload. This also absorbs repeated loadMore calls from rebinding the load-more row.
        if (Math.abs(System.currentTimeMillis() - (mReloadData ? mLastReloadTime : mLastClickTime)) < 100) {
            return;
        }
        // The stamp is taken before the request, so the 100 ms window runs from sending, not from
        // the response.
        mLastClickTime = System.currentTimeMillis();
        if (mReloadData) {
            mLastReloadTime = mLastClickTime;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("offset", String.valueOf(offset));
        params.put("limit", String.valueOf(limit));
        String url = "http://app-api.example/avg-portal-api/topic/collection/my";
        if (mType == 1) {
            url = "http://app-api.example/avg-portal-api/topic/collection/favorite";
        } else if (mType == 2) {
            url = "http://app-api.example/avg-portal-api/topic/collection/view/record";
        }
        OkHttpManager.getInstance().getAsyn(url, params, new ResultCallback<MyCollectionListBean>() {
            @Override
            public void onResponse(final MyCollectionListBean baseBean) {
                // A fresh list per response means dataArrived never receives null.
                List<MyCollectionListBean.DataBean.ListBean> tempList = new ArrayList<>();
                if (baseBean != null && baseBean.getData() != null && baseBean.getData().getList() != null) {
                    tempList.addAll(baseBean.getData().getList());
                }
                dataArrived(tempList);
            }

            @Override
            public void onFailure(String desc) {
                loadDataFail();
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(TopicFocusEvent event) {
        if (event != null) {
            reLoadData();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CollectionViewEvent event) {
        if (event != null && event.mFromType == 0 && mType == 2) {
            reLoadData();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(TopChangeEvent event) {
        if (event != null) {
            if (event.mType == 3) {
                if (mType == 1 && mAdapter != null) {
                    if (event.mRemove == 1) {
                        mAdapter.deleteOneItem(event.mId);
                    } else {
                        ((Adapter) mAdapter).toTop(event.mId);
                    }
                }
            }
        }
    }

    /**
     * Re-fetches from offset 0 at least as many rows as the adapter now holds, in pages of 2 *
     * mLimit (40), through the three-argument loadTopicList. With an empty adapter, total is 0 and
     * one page is requested.
     */
    private void loadDataToPos() {
        if (mAdapter != null) {
            int pos = mAdapter.getDataSize();
            loadTopicList(0, 2 * mLimit, pos);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(TopicCollectionFocusEvent event) {
        if (event != null && mType == 1) {
            if (mAdapter != null) {
                if (event.mStatus == 1) {
                    reLoadData();
                } else {
                    mAdapter.deleteOneItem(event.mId);
                }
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
    public void onEventMainThread(MyFirstLayerChangeEvent event) {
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
                mRecyclerView.scrollToPosition(0);
                reLoadData();
            } catch (Exception e) {
            }
        }
    }

    /**
     * Rows are view type 1 collection cells, 2 the load-more row and 3 the footer, as
     * onCreateViewHolder maps them; any other type falls back to a cell.
     */
    public class Adapter extends BasePageRecyclerViewAdapter<MyCollectionListBean.DataBean.ListBean> {
        public Adapter(Context context) {
            super(context);
        }

        @Override
        public void loadMore() {
            if (Math.abs(System.currentTimeMillis() - mLastClickTime) < 100) {
                return;
            }
            if (mOffset == 0 && mAdapterData.size() > mLimit && mType == 1) {
                mOffset = mAdapterData.size();
            } else {
                mOffset += mLimit;
            }
            loadTopicList(mOffset, mLimit);
        }

        @Override
        public boolean hasHeader() {
            return false;
        }

        @Override
        public boolean hasFooter() {
            return mAdapterData != null && mAdapterData.size() > 0;
        }

        @Override
        public boolean hasMore() {
            if (mType == 0) {
                return false;
            }
            return mHasMore;
        }

        @Override
        public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            BaseRecyclerViewHolder holder;
            View view;
            switch (viewType) {
                case 1:
                    view = mInflater.inflate(R.layout.my_common_collection_item_layout, parent, false);
                    holder = new ItemViewHolder(view);
                    break;
                case 2:
                    view = mInflater.inflate(R.layout.bottom_loading_more_layout_collect_v2, parent, false);
                    holder = new LoadMoreViewHolder(view);
                    break;
                case 3:
                    view = mInflater.inflate(R.layout.common_footer_layout, parent, false);
                    holder = new FooterViewHolder(view);
                    break;
                default:
                    view = mInflater.inflate(R.layout.my_common_collection_item_layout, parent, false);
                    holder = new ItemViewHolder(view);
                    break;
            }
            return holder;
        }

        @Override
        public void onViewRecycled(@NonNull BaseRecyclerViewHolder holder) {
            super.onViewRecycled(holder);
            viewRecycled(mRecyclerView);
        }


        @Override
        public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
            if (holder instanceof ItemViewHolder) {
                final MyCollectionListBean.DataBean.ListBean bean = mAdapterData.get(position);
                ((ItemViewHolder) holder).bindView(bean, position);
            } else if (holder instanceof LoadMoreViewHolder) {
                // Binding the load-more row is what starts the next page, so bringing it into view
                // paginates.
                loadMore();
            }
        }

        @Override
        public void deleteOneItem(int id) {
            super.deleteOneItem(id);
            MyCollectionListBean.DataBean.ListBean remove = null;
            for (MyCollectionListBean.DataBean.ListBean bean : mAdapterData) {
                if (bean != null && bean.getId() == id) {
                    remove = bean;
                }
            }
            if (remove != null && mAdapterData.contains(remove)) {
                mAdapterData.remove(remove);
                notifyDataSetChanged();
            }
        }

        /**
         * Finds the first row with the id and counts its index. An unpinned row is removed there,
         * flagged pinned and put at index 0: a row at index 5 moves to 0 and rows 0 to 4 shift
         * down one. A row already pinned triggers loadDataToPos instead. An id that is not found
         * does nothing.
         */
        public void toTop(long id) {
            Iterator<MyCollectionListBean.DataBean.ListBean> iterator = mAdapterData.iterator();
            int index = 0;
            MyCollectionListBean.DataBean.ListBean tempBean = null;
            while (iterator.hasNext()) {
                MyCollectionListBean.DataBean.ListBean object = iterator.next();
                if (object != null && object.getId() == id) {
                    tempBean = object;
                    break;
                }
                index++;
            }
            if (tempBean != null) {
                if (tempBean.getIsTop() == 0) {
                    mAdapterData.remove(index);
                    tempBean.setIsTop(1);
                    mAdapterData.add(0, tempBean);
                    notifyDataSetChanged();
                } else {
                    loadDataToPos();
                }
            }
        }
    }

    /**
     * One grid cell: cover, pin icon, topic and word counts, title, and for history a view time
     * and a delete control.
     */
    public class ItemViewHolder extends BaseRecyclerViewHolder {
        public ImageView cover;
        public ImageView topIcon;
        public TextView topicNum;
        public TextView wordNum;
        public TextView title;
        public TextView updateTime;
        public View view;
        public View delete;

        public ItemViewHolder(View view) {
            super(view);
            cover = (ImageView) view.findViewById(R.id.cover);
            topicNum = (TextView) view.findViewById(R.id.topic_num);
            title = (TextView) view.findViewById(R.id.title);
            delete = view.findViewById(R.id.delete);
            updateTime = view.findViewById(R.id.collection_update_time);
            wordNum = view.findViewById(R.id.word_num);
            topIcon = view.findViewById(R.id.top_icon);
            this.view = view;
            // The title is bolded once per holder rather than on every bind.
            CommonUtil.boldText(title);
        }

        public void bindView(final MyCollectionListBean.DataBean.ListBean bean, int pos) {
            // Skips binding when the fragment is not added, because later steps use getActivity
            // and the fragment as image-load host.
            if (bean == null || view == null || !isAdded()) {
                return;
            }
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) view.getLayoutParams();
            if (layoutParams != null) {
                // Positions 0 and 1 form the first grid row, which gets an 11 sp top gap converted
                // to pixels. Every other row resets to 0 because holders are reused.
                if (pos == 0 || pos == 1) {
                    layoutParams.topMargin = CommonUtil.sp2px(getActivity(), 11);
                } else {
                    layoutParams.topMargin = 0;
                }
                view.setLayoutParams(layoutParams);
            }
            title.setText(bean.getName());

            // Both branches set the icon, so a reused holder never keeps a stale pin mark.
            if (bean.getIsTop() == 1) {
                topIcon.setVisibility(View.VISIBLE);
                topIcon.setImageResource(R.drawable.make_to_top);
            } else {
                topIcon.setVisibility(View.GONE);
                topIcon.setImageDrawable(null);
            }

            topicNum.setText(CommonUtil.buildNum(bean.getTopicCount()));
            wordNum.setText(CommonUtil.buildNum(bean.getWordCount()));
            // History only: shows the last view time and a delete control that removes the record
            // on the server through delHistory. Other types leave these views as the layout sets
            // them. Since mType is fixed, all holders of one fragment take the same branch.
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
            ImageLoadManager.getInstance().loadBoxCover(0, CollectionListFragmentV2P.this, bean.getCover(), cover);
            // A tap opens the detail screen for this collection id. The condition covers types 0,
            // 1 and 2, so the page info is passed on in every mode.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    BaseFragment pageShareFragment = new CollectionDetailFragment(bean.getId(),
                            false);
                    if (mType == 1 || mType == 0 || mType == 2) {
                        pageShareFragment.setFromPageParamInfo(mPageParamBean);
                    }
                    A13FragmentManager.getInstance().startShareActivity(getContext(), pageShareFragment);
                }
            });

            // A long press is consumed only in favorites, where it posts an OperateToTopEvent with
            // type 3, the id and the current pin state. Other types return false and leave the
            // press unconsumed.
            view.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (mType == 1) {
                        EventBus.getDefault().post(new OperateToTopEvent(3, bean.getId(), bean.getIsTop()));
                        return true;
                    }
                    return false;
                }
            });
        }
    }

    /**
     * Sends a DELETE for the view record of id, and only state code 200000 counts as success. On
     * success, the row is removed through a post to mHandler after checking the fragment is still
     * attached. A failure shows its description as a toast; a response with any other code changes
     * nothing.
     */
    private void delHistory(final int id) {
        OkHttpManager.getInstance().deleteAsyn("http://app-api.example/avg-portal-api/topic/collection/" + id + "/view/record", "", new ResultCallback<BaseBean>() {
            @Override
            public void onResponse(final BaseBean baseBean) {
                if (baseBean != null && baseBean.getState() != null && baseBean.getState().getCode() == 200000 && mHandler != null) {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (isAdded() && !isDetached()) {
                                if (mAdapter != null) {
                                    mAdapter.deleteOneItem(id);
                                }
                            }
                        }
                    });
                }
            }

            @Override
            public void onFailure(String desc) {
                ToastUtil.getInstance().toast(desc);
            }
        });
    }

    /**
     * Plain holder with no content of its own; binding it triggers loadMore in onBindViewHolder.
     */
    public class LoadMoreViewHolder extends BaseRecyclerViewHolder {
        public LoadMoreViewHolder(View view) {
            super(view);
        }
    }

    /**
     * Plain footer holder; onBindViewHolder does nothing for it.
     */
    public class FooterViewHolder extends BaseRecyclerViewHolder {
        public FooterViewHolder(View view) {
            super(view);
        }
    }
}
