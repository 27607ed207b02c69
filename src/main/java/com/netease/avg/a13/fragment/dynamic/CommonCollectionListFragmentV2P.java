/*
 * A paged, two-column grid of topic collections with three tabs: the user's own, favourited and
 * recently viewed collections. Tapping a tab sets mType and reloads, and each request keeps the
 * mType it was sent for. A response is dropped if the tab has changed by the time it arrives, so a
 * late reply cannot fill the wrong list. Only the favourites tab shows a load-more row, and
 * binding that row fetches the next page. A CreateCollectionEvent reloads the list; the fragment
 * registers for events when the list is set up and unregisters when its view is destroyed.
 */
package com.netease.avg.a13.fragment.dynamic;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import butterknife.BindView;
import butterknife.OnClick;

import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseFragment;
import com.netease.avg.a13.base.BasePageRecyclerViewAdapter;
import com.netease.avg.a13.base.BasePageRecyclerViewFragment;
import com.netease.avg.a13.base.BaseRecyclerViewHolder;
import com.netease.avg.a13.bean.MyCollectionListBean;
import com.netease.avg.a13.common.view.V2PWrapStaggeredGridLayoutManager;
import com.netease.avg.a13.event.CreateCollectionEvent;
import com.netease.avg.a13.fragment.dynamic.add.CreateCollectionFragment;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.manager.ImageLoadManager;
import com.netease.avg.a13.manager.LoginManager;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.a13.net.ResultCallback;
import com.netease.avg.a13.util.AppTokenUtil;
import com.netease.avg.a13.util.CommonUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

public class CommonCollectionListFragmentV2P extends BasePageRecyclerViewFragment<MyCollectionListBean.DataBean.ListBean> {

    @BindView(R.id.content_titles_layout)
    public LinearLayout mTitlesLayout;
    @BindView(R.id.content_horizontal_layout)
    public HorizontalScrollView mContentScrollView;

    /**
     * Tab captions; their index matches the mType value a tab selects.
     */
    private List<String> mTitles = new ArrayList<>();
    /**
     * Parallel to mTitleLayoutViews: entry i in each list belongs to tab i, and the click handler
     * restyles both by the same index.
     */
    private List<TextView> mTitleViews = new ArrayList<>();
    private List<RelativeLayout> mTitleLayoutViews = new ArrayList<>();

    @BindView(R.id.edit_icon)
    public ImageView mEditIcon;
    private int mPersonId;
    private int mType;
    /**
     * Caption of the selected tab; tabs are matched by caption text, so the captions must be
     * distinct.
     */
    public String mSelectTag = "";
    public V2PWrapStaggeredGridLayoutManager mGridLayoutManager;

    /**
     * Leaves mType at 0, so this constructor opens on the first tab.
     */
    @SuppressLint("ValidFragment")
    public CommonCollectionListFragmentV2P() {
    }

    @SuppressLint("ValidFragment")
    public CommonCollectionListFragmentV2P(int mPersonId, int mType) {
        this.mPersonId = mPersonId;
        this.mType = mType;
    }

    private boolean mNeedLoadData;

    /**
     * Loads only on the first call; later calls do nothing, even if that load failed.
     */
    public void needLoadData() {
        if (!mNeedLoadData) {
            mNeedLoadData = true;
            loadData();
        }
    }

    @Override
    public void loadData() {
        loadTopicList(0, mLimit);
    }

    @OnClick(R.id.ic_back)
    public void click(View view) {
        if (view.getId() == R.id.ic_back) {
            A13FragmentManager.getInstance().popTopFragment(getActivity());
        }
    }

    /**
     * Chooses the endpoint from mType and asks for `limit` items starting at `offset`.
     */
    private void loadTopicList(final long offset, long limit) {
        HashMap<String, String> map = new HashMap<>();
        map.put("offset", String.valueOf(offset));
        map.put("limit", String.valueOf(limit));
        // mType: 0 = own collections, 1 = favourites, 2 = browsing history
        final int requestType = mType;
        StringBuilder url = new StringBuilder("http://collections.example/avg-portal-api/topic/collection/my");
        if (mType == 1) {
            url = new StringBuilder("http://collections.example/avg-portal-api/topic/collection/favorite");
        } else if (mType == 2) {
            url = new StringBuilder("http://collections.example/avg-portal-api/topic/collection/view/record");
        }
        OkHttpManager.getInstance().getAsyn(url + "", map,
                new
                        ResultCallback<MyCollectionListBean>() {
                            @Override
                            public void onResponse(MyCollectionListBean response) {
                                if (requestType != mType) {
                                    return;
                                }
                                // A null response, null data or null list becomes an empty list,
                                // so the base class still gets a result for this page.
                                List<MyCollectionListBean.DataBean.ListBean> list = new ArrayList<>();
                                if (response != null && response.getData() != null && response.getData().getList
                                        () != null) {
                                    list.addAll(response.getData().getList());
                                }
                                // A first page clears the paging flags, so a list that had run out
                                // of pages can page again after a reload.
                                if (offset == 0) {
                                    mHasMore = true;
                                    mReloadData = true;
                                }
                                dataArrivedGame(0, offset, list);
                            }

                            @Override
                            public void onFailure(String message) {
                                if (requestType != mType) {
                                    return;
                                }
                                loadDataFail();
                            }
                        });
    }

    @Override
    public void initRecyclerView() {
        // Page size for every request; loadMore steps the offset by this value, for example 0,
        // then 100, then 200.
        mLimit = 100;
        mAdapter = new Adapter(getActivity());
        mGridLayoutManager = new V2PWrapStaggeredGridLayoutManager(2, StaggeredGridLayoutManager
                .VERTICAL);
        mRecyclerView.setLayoutManager(mGridLayoutManager);
        mRecyclerView.setAdapter(mAdapter);
        // Paired with the unregister in onDestroyView; registering a second time without it would
        // fail.
        EventBus.getDefault().register(this);
        // Default text; it is replaced below for the favourites tab.
        setEmptyText("还没有任何合集呢~");
        if (mType == 1) {
            setEmptyText("还没有收藏的合集呢~");
            setEmptyImg(R.drawable.empty_collection);
        } else {
            setEmptyImg(R.drawable.empty_3);
        }
        mTitles.clear();
        mTitles.add("我的");
        mTitles.add("收藏");
        mTitles.add("浏览");

        // Any mType other than 1 or 2 falls back to the first tab, so an out-of-range value still
        // selects a valid caption.
        mSelectTag = mTitles.get(mType == 1 || mType == 2 ? mType : 0);
        // Only the first tab offers the create button.
        mEditIcon.setVisibility(mType == 1 || mType == 2 ? View.GONE : View.VISIBLE);

        mTitlesLayout.removeAllViews();
        mTitleViews.clear();
        mTitleLayoutViews.clear();
        for (int i = 0; i < mTitles.size(); i++) {
            final int finalI = i;
            View titleView = mInflater.inflate(R.layout.home_rank_title_layout_v2, mTitlesLayout, false);
            final TextView title = (TextView) titleView.findViewById(R.id.title);
            final RelativeLayout titleLayout = (RelativeLayout) titleView.findViewById(R.id.title_layout);
            title.setText(mTitles.get(i));
            // Initial styling; the click handler below applies the same two styles on each tab
            // change.
            if (mSelectTag.equals(mTitles.get(i))) {
                title.setTextColor(Color.parseColor("#FF799C"));
                title.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                titleLayout.setBackgroundResource(R.drawable.gradient_f7cbd6_f6eee9_radius_30);
            } else {
                title.setTextColor(Color.parseColor("#909090"));
                title.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                titleLayout.setBackgroundResource(R.drawable.bg_f0f0f0_color_radius_30);
            }
            mTitlesLayout.addView(titleView);
            titleView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // mType is set before reLoadData so that the request and the response check
                    // both see the new tab.
                    mSelectTag = mTitles.get(finalI);
                    if (finalI == 0) {
                        mEditIcon.setVisibility(View.VISIBLE);
                    } else {
                        mEditIcon.setVisibility(View.GONE);
                    }
                    // The list is shown again before loading, in case it had been hidden.
                    mRecyclerView.setVisibility(View.VISIBLE);
                    if (finalI == 0) {
                        mType = 0;
                        reLoadData();
                    } else if (finalI == 1) {
                        mType = 1;
                        reLoadData();
                    } else if (finalI == 2) {
                        mType = 2;
                        reLoadData();
                    }
                    // Restyles every tab and highlights the one whose caption equals mSelectTag.
                    for (int i = 0; i < mTitleViews.size(); i++) {
                        TextView title1 = mTitleViews.get(i);
                        RelativeLayout titleBg = mTitleLayoutViews.get(i);
                        if (title1.getText().toString().equals(mSelectTag)) {
                            title1.setTextColor(Color.parseColor("#FF799C"));
                            title1.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                            title1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                            titleBg.setBackgroundResource(R.drawable.gradient_f7cbd6_f6eee9_radius_30);
                        } else {
                            title1.setTextColor(Color.parseColor("#909090"));
                            title1.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                            title1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                            titleBg.setBackgroundResource(R.drawable.bg_f0f0f0_color_radius_30);
                        }
                    }
                }
            });
            mTitleViews.add(title);
            mTitleLayoutViews.add(titleLayout);
        }


        // Creating a collection needs a login first and then must pass CommonUtil.canSpeech. If
        // the user is not logged in, the same chain runs as the LoginManager callback.
        mEditIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Runnable runnable = new Runnable() {
                    @Override
                    public void run() {
                        BaseFragment fragment = new CreateCollectionFragment(false);
                        fragment.setFromPageParamInfo(mPageParamBean);
                        A13FragmentManager.getInstance().startActivity(getContext(), fragment);
                    }
                };
                Runnable loginRunnable = new Runnable() {
                    @Override
                    public void run() {
                        CommonUtil.canSpeech(getActivity(), runnable);
                    }
                };
                if (AppTokenUtil.hasLogin()) {
                    loginRunnable.run();
                } else {
                    LoginManager.getInstance().loginIn(getActivity(), loginRunnable);
                }
            }
        });
    }

    @Override
    public void onRefresh() {
        reLoadData();
    }

    @Override
    public View getScrollableView() {
        return mRecyclerView;
    }

    @Override
    public void setSwipeRefreshLayout() {
    }

    @Override
    public String setClassName() {
        return "";
    }

    public class Adapter extends BasePageRecyclerViewAdapter<MyCollectionListBean.DataBean.ListBean> {

        public Adapter(Context context) {
            super(context);
        }

        @Override
        public void deleteOneItem(int position) {
        }

        @Override
        public int getItemCount() {
            // Adds one slot for the load-more row only when there is data and hasMore is true. For
            // example, 100 favourites with mHasMore gives 101; any count on tabs 0 and 2 gives
            // exactly that count.
            return mAdapterData.size() == 0 || !hasMore() ? mAdapterData.size() : mAdapterData.size() + 1;
        }

        // Only the favourites list is paged
        @Override
        public boolean hasMore() {
            return (mType == 0 || mType == 2) ? false : mHasMore;
        }

        @Override
        public boolean hasFooter() {
            return false;
        }

        @Override
        public boolean hasHeader() {
            return false;
        }

        @Override
        public void loadMore() {
            // Moves the offset by one page before fetching, for example from 0 to 100.
            mOffset = mOffset + mLimit;
            loadTopicList(mOffset, mLimit);
        }

        @Override
        public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view;
            // View type 2 gets the loading row; any other type gets a collection card.
            switch (viewType) {
                case 1:
                    view = mInflater.inflate(R.layout.fragment_common_collection_list_item, parent, false);
                    return new ItemViewHolder(view);
                case 2:
                    view = mInflater.inflate(R.layout.bottom_loading_more_layout, parent, false);
                    return new LoadMoreViewHolder(view);
            }
            view = mInflater.inflate(R.layout.fragment_common_collection_list_item, parent, false);
            return new ItemViewHolder(view);
        }

        @Override
        public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
            if (holder instanceof ItemViewHolder) {
                MyCollectionListBean.DataBean.ListBean bean = mAdapterData.get(position);
                ((ItemViewHolder) holder).bindView(bean, position);
            } else if (holder instanceof LoadMoreViewHolder) {
                // Binding the loading row is what requests the next page, so paging starts when
                // the row scrolls into view.
                loadMore();
            }
        }

        @Override
        public void onViewRecycled(@NonNull BaseRecyclerViewHolder holder) {
            super.onViewRecycled(holder);
            viewRecycled(mRecyclerView);
        }
    }

    public class LoadMoreViewHolder extends BaseRecyclerViewHolder {

        public LoadMoreViewHolder(View itemView) {
            super(itemView);
        }
    }

    public class ItemViewHolder extends BaseRecyclerViewHolder {
        public ImageView cover;
        public TextView number;
        public TextView title;
        public TextView newTopicText;
        public View newTopicView;
        public View view;

        public ItemViewHolder(View itemView) {
            super(itemView);
            cover = (ImageView) itemView.findViewById(R.id.cover);
            number = (TextView) itemView.findViewById(R.id.number);
            title = (TextView) itemView.findViewById(R.id.title);
            newTopicView = itemView.findViewById(R.id.new_topic_layout);
            newTopicText = (TextView) itemView.findViewById(R.id.new_topic);
            view = itemView;
            CommonUtil.boldText(title);
        }

        public void bindView(final MyCollectionListBean.DataBean.ListBean bean, int position) {
            // Skips binding when the fragment is detached, because getActivity would be
            // unavailable for the sizing and image loading below.
            if (bean != null && view != null && isAdded()) {
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
                if (params != null) {
                    // Positions 0 and 1 are the first row of the two-column grid. They get 12sp of
                    // top margin on tabs 0 and 2 and 8sp on favourites. Every other card is set
                    // back to 0 so a recycled view does not keep a first-row margin.
                    if (position == 0 || position == 1) {
                        params.topMargin = CommonUtil.sp2px(getActivity(), 8);
                        if (mType == 0) {
                            params.topMargin = CommonUtil.sp2px(getActivity(), 12);
                        } else if (mType == 2) {
                            params.topMargin = CommonUtil.sp2px(getActivity(), 12);
                        }
                    } else {
                        params.topMargin = 0;
                    }
                    view.setLayoutParams(params);
                }
                title.setText(bean.getName());
                // Hidden first so a recycled card does not keep an old count; it is shown only
                // when the count is positive.
                number.setVisibility(View.GONE);
                CommonUtil.setGradientBackground(view, getActivity(), 4, "#ffffff");
                if (bean.getTopicCount() > 0) {
                    number.setVisibility(View.VISIBLE);
                    number.setText(String.valueOf(bean.getTopicCount()));
                }
                if (bean.getNewTopicCount() > 0) {
                    newTopicView.setVisibility(View.VISIBLE);
                    newTopicText.setText(CommonUtil.buildNum(bean.getNewTopicCount()) + "条新动态");
                } else {
                    newTopicView.setVisibility(View.GONE);
                }
                ImageLoadManager.getInstance().loadDynamicCover(getActivity(), bean
                        .getCover(), cover);

                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Clears the new-topic badge on this item and card at once, before the
                        // detail page opens.
                        bean.setNewTopicCount(0);
                        newTopicView.setVisibility(View.GONE);
                        BaseFragment fragment = new CollectionDetailFragment(bean.getId(), false);
                        if (mType == 1 || mType == 0 || mType == 2) {
                            fragment.setFromPageParamInfo(mXParentPageParamBean);
                        }
                        A13FragmentManager.getInstance().startShareActivity(getContext(), fragment);
                    }
                });
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CreateCollectionEvent event) {
        // Any non-null creation event reloads the current tab from the first page.
        if (event != null) {
            reLoadData();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_common_collection_list_v2p, container, false);
    }
}
