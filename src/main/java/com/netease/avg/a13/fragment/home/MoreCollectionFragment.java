/*
 * Shows a paged list of collections for one home-page group, lets the user open any entry and
 * favorite or unfavorite it from its row. The group bean given to the constructor supplies the
 * recommend and group ids and the title. For category 21 it also supplies the ordering and theme
 * filter, which switch the request to the topic collection endpoint. The base fragment calls
 * loadData for the first page and the adapter's loadMore for later ones, and both go through
 * loadItemList, whose callback hands the rows to dataArrived or reports loadDataFail. While the
 * view exists, favorite changes arrive over EventBus and update the matching row in place.
 */
package com.netease.avg.a13.fragment.home;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import butterknife.OnClick;

import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BasePageRecyclerViewAdapter;
import com.netease.avg.a13.base.BasePageRecyclerViewFragment;
import com.netease.avg.a13.base.BaseRecyclerViewHolder;
import com.netease.avg.a13.bean.NewHomeDataBean;
import com.netease.avg.a13.bean.RecommendCollectionBean;
import com.netease.avg.a13.common.WrapContentLinearLayoutManager;
import com.netease.avg.a13.common.view.RoundImageView;
import com.netease.avg.a13.event.TopicCollectionFocusEvent;
import com.netease.avg.a13.fragment.dynamic.CollectionDetailFragment;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.manager.A13LogManager;
import com.netease.avg.a13.manager.ImageLoadManager;
import com.netease.avg.a13.manager.LoginManager;
import com.netease.avg.a13.manager.UserLikeManager;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.a13.net.ResultCallback;
import com.netease.avg.a13.util.AppTokenUtil;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.a13.util.NetWorkUtils;
import com.netease.avg.a13.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

public class MoreCollectionFragment extends
        BasePageRecyclerViewFragment<RecommendCollectionBean.DataBean.ListBean> {

    /**
     * Group this list belongs to. It stays null with the no-argument constructor, and then both
     * ids stay 0 and no title is set.
     */
    private NewHomeDataBean.DataBean.GroupBean mDataBean;
    private int mRecommendId;
    private int mGroupId;
    /**
     * Set by loadData so that the first row bound afterwards posts one doGameShow call; bindView
     * clears it again.
     */
    private boolean mFromFirstLoad;

    /**
     * Time of the last accepted favorite tap, shared by every row, so a tap on any row within 500
     * ms of the previous one is dropped.
     */
    private long mLastClickTime;

    @SuppressLint("ValidFragment")
    public MoreCollectionFragment() {
    }

    @SuppressLint("ValidFragment")
    public MoreCollectionFragment(NewHomeDataBean.DataBean.GroupBean dataBean) {
        mDataBean = dataBean;
        mRecommendId = mDataBean.getGroupRecommendId();
        mGroupId = mDataBean.getId();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_more_collection_layout, container, false);
    }

    @Override
    public void setSwipeRefreshLayout() {

    }

    /**
     * Builds and sends the request for one page, with offset and limit as query parameters. Either
     * outcome reaches the base fragment: dataArrived with a possibly empty list, or loadDataFail.
     */
    private void loadItemList(long offset, long limit) {
        String url = "http://api.example/avg-portal-api/index/recommend/" + mRecommendId +
                "/group/" + mGroupId + "/collection";
        HashMap<String, String> params = new HashMap<>();
        params.put("offset", String.valueOf(offset));
        params.put("limit", String.valueOf(limit));
        // Category 21 replaces the group URL with the topic collection URL and adds orderType plus
        // a comma-joined themeIds filter.
        if (mDataBean != null && mDataBean.getCategory() == 21) {
            url = "http://api.example/avg-portal-api/topic/collection";
            params.put("orderType", String.valueOf(mDataBean.getOrderType()));
            if (mDataBean.getThemeIds() != null && mDataBean.getThemeIds().size() > 0) {
                StringBuilder themeBuilder = new StringBuilder();
                themeBuilder.append("");
                // For theme ids [3, 7] the loop builds "3,7," and the substring below drops the
                // trailing comma to send "3,7".
                for (Integer themeId : mDataBean.getThemeIds()) {
                    themeBuilder.append(themeId);
                    themeBuilder.append(",");
                }
                // The loop only runs on a non-empty list, so the builder here ends in a comma that
                // can be cut.
                if(themeBuilder.toString().length() > 0){
                    params.put("themeIds",
                            themeBuilder.toString().substring(0, themeBuilder.toString().length() - 1));
                }
            }
        }
        OkHttpManager.getInstance().getAsyn(url, params, new ResultCallback<RecommendCollectionBean>() {
            @Override
            public void onResponse(RecommendCollectionBean response) {
                // A null response or missing data or list becomes an empty list, so the base
                // fragment still gets a dataArrived call instead of nothing.
                List<RecommendCollectionBean.DataBean.ListBean> list =
                        new ArrayList<RecommendCollectionBean.DataBean.ListBean>();
                if (response != null && response.getData() != null && response.getData().getList() != null) {
                    list.addAll(response.getData().getList());
                }
                dataArrived(list);
            }

            @Override
            public void onFailure(String errMsg) {
                loadDataFail();
            }
        });
    }

    @OnClick({R.id.ic_back})
    public void click(View v) {
        if (v.getId() == R.id.ic_back) {
            A13FragmentManager.getInstance().popTopFragment(getActivity());
        }
    }

    @Override
    public void initRecyclerView() {
        // Page size of 15, set before loadData and loadMore read mLimit.
        mLimit = 15;
        // Registered here and unregistered in onDestroyView, tying event delivery to the view's
        // lifetime.
        EventBus.getDefault().register(this);
        mAdapter = new Adapter(getActivity());
        mLinearLayoutManager = new WrapContentLinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        mRecyclerView.setAdapter(mAdapter);
        if (mDataBean != null) {
            setTitle(mDataBean.getTitle(), true);
        }
        setEmptyText("什么都没有");
        setEmptyImg(R.drawable.empty_3);

        // When the scroll state changes, compares the visible range with the range saved last time
        // to find the span that came into view.
        mRecyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Skips the whole pass until the lists, layout manager and adapter data all exist.
                if (mNeedShowBeans != null && mHadShowBeans != null && mLinearLayoutManager != null
                        && mAdapter != null && mAdapter.getData() != null) {
                    int firstVisibleItemPosition = mLinearLayoutManager.findFirstVisibleItemPosition();
                    int lastVisibleItemPosition = mLinearLayoutManager.findLastVisibleItemPosition();
                    int start = -1;
                    int end = -1;
                    // Example: saved range 0..4, now 2..6. The first position differs and is
                    // larger, so start = mEnd = 4 and end = 6. If nothing moved, start and end
                    // stay -1.
                    if (firstVisibleItemPosition != mStart) {
                        if (firstVisibleItemPosition < mStart) {
                            start = firstVisibleItemPosition;
                            end = mStart;
                        } else {
                            start = mEnd;
                            end = lastVisibleItemPosition;
                        }
                    } else {
                        // Only the last position changed. Example: saved 0..4, now 0..3 gives
                        // start = 0 and end = mStart = 0.
                        if (lastVisibleItemPosition != mEnd) {
                            if (lastVisibleItemPosition < mEnd) {
                                start = firstVisibleItemPosition;
                                end = mStart;
                            } else {
                                start = mEnd;
                                end = lastVisibleItemPosition;
                            }
                        }
                    }
                    // The new range is saved before the span is handed on, so the next pass
                    // compares against it.
                    mStart = firstVisibleItemPosition;
                    mEnd = lastVisibleItemPosition;
                    getShowData(start, end);
                    // Pending ids move to the shown list and the pending list is cleared, so each
                    // pass starts with nothing pending.
                    mHadShowBeans.addAll(mNeedShowBeans);
                    mNeedShowBeans.clear();
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int i, int i1) {
                super.onScrolled(recyclerView, i, i1);
            }
        });

    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void loadData() {
        // Marks a fresh load for the base fragment and restarts paging at offset 0.
        mReloadData = true;
        mFromFirstLoad = true;
        loadItemList(0, mLimit);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(TopicCollectionFocusEvent item) {
        // Only events with a positive id reach the adapter.
        if (item != null && item.mId > 0 && mAdapter != null) {
            ((Adapter) mAdapter).updateData(item.mId, item.mStatus);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        doGameShow();
    }

    private void doGameShow() {

    }

    private void getShowData(int start, int end) {
    }

    @Override
    public void setPageParamInfo() {
        super.setPageParamInfo();
        // Page details used for analytics; the detail type is also passed with each favorite
        // request below.
        mPageParamBean.setPageName("合集列表");
        mPageParamBean.setPageUrl("/collectionList");
        mPageParamBean.setPageDetailType("collection_list");
        mPageParamBean.setPageType("COMMUNITY");
    }

    @Override
    public String setClassName() {
        return "";
    }

    /**
     * Ids queued during a scroll pass, and ids already moved out of that queue.
     */
    private List<Integer> mNeedShowBeans = new ArrayList<>();
    private List<Integer> mHadShowBeans = new ArrayList<>();
    /**
     * First and last visible positions saved at the previous scroll state change; both start at 0.
     */
    private int mStart;
    private int mEnd;

    /**
     * List adapter without header or footer. The loading row triggers the next page when it is
     * bound.
     */
    public class Adapter extends BasePageRecyclerViewAdapter<RecommendCollectionBean.DataBean.ListBean> {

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
            // The offset advances one page before the request, e.g. 0, 15, 30 with a limit of 15.
            mOffset += mLimit;
            loadItemList(mOffset, mLimit);
        }

        /**
         * Sets the favorite state on the first row whose id matches, then redraws the whole list.
         * It stops at that row, so later rows with the same id keep their old state.
         */
        public void updateData(long id, int isFavorite) {
            if (mAdapterData != null) {
                for (RecommendCollectionBean.DataBean.ListBean bean : mAdapterData) {
                    if (bean != null && bean.getId() == id) {
                        bean.setIsFavorite(isFavorite);
                        notifyDataSetChanged();
                        break;
                    }
                }
            }

        }

        @Override
        public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
            if (holder instanceof ItemViewHolder) {
                RecommendCollectionBean.DataBean.ListBean dataBean = mAdapterData.get(position);
                ((ItemViewHolder) holder).bindView(dataBean, position);
            } else if (holder instanceof LoadMoreViewHolder) {
                // Binding the loading row is what fetches the next page, so reaching the end of
                // the list drives paging.
                loadMore();
            }
        }

        @Override
        public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent,
                                                         int viewType) {
            BaseRecyclerViewHolder recyclerViewHolder = null;
            View convertView;
            switch (viewType) {

                // Type 2 gets the loading row; type 1 and any other type get a collection row.
                case 2:
                    convertView = mInflater.inflate(R.layout.bottom_loading_more_layout, parent, false);
                    recyclerViewHolder = new LoadMoreViewHolder(convertView);
                    break;
                case 1:
                    convertView = mInflater.inflate(R.layout.more_collection_list_item, parent, false);
                    recyclerViewHolder = new ItemViewHolder(convertView);
                    break;
                default:
                    convertView = mInflater.inflate(R.layout.more_collection_list_item, parent, false);
                    recyclerViewHolder = new ItemViewHolder(convertView);
                    break;
            }
            return recyclerViewHolder;
        }
    }

    /**
     * Holder for one collection row. It looks up its child views once, in the constructor.
     */
    public class ItemViewHolder extends BaseRecyclerViewHolder {

        public RoundImageView mGameImage;
        public TextView mGameName;
        public TextView mTag;
        public TextView mAuthor;
        public View mStatusView;
        public TextView mStatusText;
        public View mStatusIcon;
        public View mListBottom;

        public ItemViewHolder(View view) {
            super(view);
            mGameImage = (RoundImageView) view.findViewById(R.id.game_image);
            mGameName = (TextView) view.findViewById(R.id.name);
            mTag = (TextView) view.findViewById(R.id.tag);
            mAuthor = (TextView) view.findViewById(R.id.author);
            mStatusView = view.findViewById(R.id.status_view);
            mStatusText = (TextView) view.findViewById(R.id.status_text);
            mStatusIcon = view.findViewById(R.id.status_icon);
            mListBottom = view.findViewById(R.id.list_bottom);
        }

        public void bindView(RecommendCollectionBean.DataBean.ListBean dataBean, int position) {
            if (dataBean == null)
                return;
            // Posted so that doGameShow runs after the current layout pass, and only if the
            // fragment is still attached when it runs.
            if (mFromFirstLoad && mRecyclerView != null) {
                mRecyclerView.post(new Runnable() {
                    @Override
                    public void run() {
                        if (isAdded() && !isDetached()) {
                            doGameShow();
                        }
                    }
                });
            }

            mFromFirstLoad = false;
            // The bottom view shows only on the last adapter position, e.g. only at position 14 of
            // 15 items.
            if (mAdapter != null && mAdapter.getItemCount() == (position + 1)) {
                mListBottom.setVisibility(View.VISIBLE);
            } else {
                mListBottom.setVisibility(View.GONE);
            }
            ImageLoadManager.getInstance().loadBoxCover(1, MoreCollectionFragment.this,
                    dataBean.getCover(), mGameImage);
            mGameName.setText(dataBean.getName());
            // The author falls back from author name to user name. Setting empty text clears a
            // name left over from a recycled row.
            if (!TextUtils.isEmpty(dataBean.getAuthorName())) {
                mAuthor.setText(dataBean.getAuthorName());
            } else if (!TextUtils.isEmpty(dataBean.getUserName())) {
                mAuthor.setText(dataBean.getUserName());
            } else {
                mAuthor.setText("");
            }
            // Builds text like " · 12动态 · 3400字数", with both counts formatted by
            // CommonUtil.buildNum.
            StringBuilder tag = new StringBuilder()
                    .append(" · ")
                    .append(CommonUtil.buildNum(dataBean.getTopicCount()))
                    .append("动态")
                    .append(" · ")
                    .append(CommonUtil.buildNum(dataBean.getWordCount()))
                    .append("字数");
            mTag.setText(tag);
            CommonUtil.boldText(mGameName);
            bindStatus(dataBean.getIsFavorite());

            // Listeners are set again on every bind, so they capture this row's bean rather than
            // the one a recycled holder showed before.
            mView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    A13FragmentManager.getInstance().
                            startShareActivity(MoreCollectionFragment.this.getContext(),
                                    new CollectionDetailFragment((int) dataBean.getId(),
                                            true).setFromPageParamInfo(mPageParamBean));
                }
            });

            mStatusView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //快速点击避免连续两次
                    if (Math.abs(System.currentTimeMillis() - mLastClickTime) < 500) {
                        return;
                    }
                    // The time is stored before the network and login checks, so a rejected tap
                    // still starts the 500 ms window.
                    mLastClickTime = System.currentTimeMillis();
                    // With no network the toggle is refused before any login prompt.
                    if (NetWorkUtils.getNetWorkType(MoreCollectionFragment.this.getContext()) ==
                            NetWorkUtils.NetWorkType.NONE) {
                        ToastUtil.getInstance().toast("网络未连接，请检查您的网络设置");
                        return;
                    }
                    Runnable runnable = new Runnable() {
                        @Override
                        public void run() {
                            favoriteChange(dataBean);
                        }
                    };
                    // Logged-out users go through login with the toggle as the follow-up action;
                    // logged-in users toggle at once.
                    if (!AppTokenUtil.hasLogin()) {
                        LoginManager.getInstance().loginIn(getActivity(), runnable);
                    } else {
                        runnable.run();
                    }
                }
            });

            // Clears any click listener the bottom view has, including one kept from a recycled
            // row.
            mListBottom.setOnClickListener(null);
        }

        private void bindStatus(int isFavorite) {
            // 1 means favorited; any other value shows the unfavorited style with the icon
            // visible.
            if (isFavorite == 1) {
                CommonUtil.setGradientBackground(mStatusView, getActivity(),
                        12f, "#F5F5F5");
                mStatusText.setText("已收藏");
                mStatusText.setTextColor(Color.parseColor("#CCCCCC"));
                mStatusIcon.setVisibility(View.GONE);
            } else {
                CommonUtil.setGradientBackground(mStatusView, getActivity(),
                        12f, "#FFF3F9");
                mStatusText.setText("收藏");
                mStatusText.setTextColor(Color.parseColor("#FF7CC0"));
                mStatusIcon.setVisibility(View.VISIBLE);
            }
        }

        private void favoriteChange(RecommendCollectionBean.DataBean.ListBean dataBean) {
            if (dataBean != null && mPageParamBean != null) {
                // Flips the state: 1 gives 0 and 0 gives 1, while any other value, e.g. 2, gives
                // 1. In this class the row only changes through updateData, which the focus event
                // reaches.
                final int status = (dataBean.getIsFavorite() + 1) % 2;
                // Casts the fragment's context to Activity, which holds while the fragment is
                // attached to its activity.
                UserLikeManager.getInstance().userCollections((Activity) MoreCollectionFragment.this.getContext(),
                        status, dataBean.getId(),
                        mPageParamBean.getPageDetailType(),
                        A13LogManager.TOPIC_SESSION_ID,
                        new UserLikeManager.UserLikeManagerListener() {
                            @Override
                            public void success(String msg) {
                                if (status == 1) {
                                    ToastUtil.getInstance().toast("已收藏");
                                } else {
                                    ToastUtil.getInstance().toast("已取消收藏");
                                }
                            }

                            @Override
                            public void fail(String msg) {
                                ToastUtil.getInstance().toast(msg);
                            }
                        });
            }
        }
    }

}
