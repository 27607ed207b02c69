/*
 * Shows a paged list of recent community topics with pull-to-refresh. During setup it first fills
 * the list from a cached copy of the first page on a worker thread, and loadData then requests the
 * first page from the network. Later pages are requested by the adapter when its load-more row is
 * bound, or when the block footer is tapped. A first-page response resets the block count, may get
 * ad placeholder rows inserted, and records the newest create time, which later pages send back as
 * a cursor. A first page loaded after a pull-to-refresh also shows an animated update count and
 * overwrites the cache.
 */
package com.netease.avg.a13.fragment.community;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import org.greenrobot.eventbus.EventBus;
import avg.immersionbar.ImmersionBar;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BasePageRecyclerViewAdapter;
import com.netease.avg.a13.base.BasePageRecyclerViewFragment;
import com.netease.avg.a13.base.BaseRecyclerViewHolder;
import com.netease.avg.a13.bean.AdTopicConfigBean;
import com.netease.avg.a13.bean.RecentlyTopicBean;
import com.netease.avg.a13.bean.TopicListBean;
import com.netease.avg.a13.common.WrapContentLinearLayoutManager;
import com.netease.avg.a13.common.view.GameTopicItem;
import com.netease.avg.a13.common.view.SwipeItemLayout;
import com.netease.avg.a13.event.ContentListAdRefreshEvent;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.a13.net.ResultCallback;
import com.netease.avg.a13.util.AppTokenUtil;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.sdk.util.PreferenceUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@SuppressLint("ValidFragment")
public class RecentlyTopicFragment extends BasePageRecyclerViewFragment<TopicListBean.DataBean.ListBean>
        implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.swipe_refresh_layout)
    public SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.toast_info)
    public TextView mToastInfo;

    // 重新加载本地缓存的数据
    private void loadDataFromDB() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                RecentlyTopicBean localData = CommonUtil.getNetUrlData(RecentlyTopicBean.class, CommonUtil.checkUrl("http://api.example/avg-portal-api/topic/recently"), getActivity(), false);
                if (localData != null && localData.getData() != null && localData.getData().getList() != null && localData.getData().getList().size() > 0) {
                    mReloadData = true;
                    dataArrived(localData.getData().getList());
                }
            }
        }).start();
    }

    /**
     * Builds the paging query. A refreshed first page sends the previous mLastUpdateTime. Any page
     * after the first sends mLatestCreateTime, which was captured from the first page. The first
     * page itself sends neither.
     */
    private void loadItemList(final long offset, long limit) {
        HashMap<String, String> params = new HashMap<>();
        params.put("offset", String.valueOf(offset));
        params.put("limit", String.valueOf(limit));
        if (offset == 0 && mFromRefresh) {
            params.put("lastUpdateTime", String.valueOf(mLastUpdateTime));
        }
        if (offset != 0) {
            params.put("latestCreateTime", String.valueOf(mLatestCreateTime));
        }
        if (offset == 0) {
            // This is stamped after the params are built, so a refresh sends the time of the
            // previous first-page request. Example: a load at t1 stores t1, and a refresh at t2
            // sends t1 and then stores t2.
            mLastUpdateTime = System.currentTimeMillis();
        }

        OkHttpManager.getInstance().getAsyn("http://api.example/avg-portal-api/topic/recently", params, new ResultCallback<RecentlyTopicBean>() {
            @Override
            public void onResponse(RecentlyTopicBean response) {

                // Runs for every response, including a null one. The spinner stops 50 ms later,
                // and only if the fragment is still attached.
                if (mHandler != null) {
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (isAdded() && !isDetached()) {
                                if(null != mSwipeRefreshLayout) {
                                    mSwipeRefreshLayout.setRefreshing(false);
                                    mSwipeRefreshLayout.setVisibility(View.VISIBLE);
                                }
                            }
                        }
                    }, 50);
                }

                // A first page starts a new list, so the block count carried over from earlier
                // pages is cleared.
                if (offset == 0) {
                    mReloadData = true;
                }
                if (offset == 0) {
                    mHadBlock = 0;
                }
                if (response != null && response.getData() != null && response.getData().getList() != null) {
                    // This page's blocked count goes to dataArrivedGame unchanged. mHadBlock keeps
                    // it only when it is non-zero, so a later page with zero keeps an earlier
                    // page's count for item binding.
                    int hadBlock = response.getData().getBlocked();
                    if (hadBlock != 0) {
                        mHadBlock = hadBlock;
                    }
                    List<TopicListBean.DataBean.ListBean> topicBeans = response.getData().getList();
                    // First page only, when the ad switch equals 1 and the welfare center is on.
                    // Each insert shifts the items after it, so placeholders land at 3, 7 and 11
                    // with three feed items between them. Example: items 0-2, ad, items 4-6, ad,
                    // items 8-10, ad. A shorter page gets only the places it reaches.
                    if(offset == 0 && null != mAdTopicConfigBean && mAdTopicConfigBean.getNavRecommandShowAd().intValue() == 1 && AppTokenUtil.getWelfareCenter()) {
                        TopicListBean.DataBean.ListBean adItem = new TopicListBean.DataBean.ListBean();
                        adItem.toponAd = 1;
                        if (topicBeans.size() >= 3) {
                            topicBeans.add(3, adItem);
                        }
                        TopicListBean.DataBean.ListBean adItem2 = new TopicListBean.DataBean.ListBean();
                        adItem2.toponAd = 1;
                        if (topicBeans.size() >= 7) {
                            topicBeans.add(7, adItem2);
                        }
                        TopicListBean.DataBean.ListBean adItem3 = new TopicListBean.DataBean.ListBean();
                        adItem3.toponAd = 1;
                        if (topicBeans.size() >= 11) {
                            topicBeans.add(11, adItem3);
                        }
                        // Posted whenever the ad condition holds, even if the page was too short
                        // for any placeholder to fit.
                        EventBus.getDefault().post(new ContentListAdRefreshEvent());
                    }
                    dataArrivedGame(hadBlock, offset, topicBeans);
                    // Inserts start at index 3, so index 0 is never a placeholder. This is the
                    // newest topic's create time, which becomes the cursor for later pages.
                    if (response.getData().getList().size() > 0 && response.getData().getList().get(0) != null && offset == 0) {
                        mLatestCreateTime = response.getData().getList().get(0).getCreateTime();
                    }

                    // Only a pull-to-refresh first page shows the update toast and rewrites the
                    // cache that loadDataFromDB reads.
                    if (offset == 0 && mFromRefresh) {
                        final StringBuilder builder = new StringBuilder();
                        if (response.getData().getTotalSize() > 0) {
                            builder.append("已为你更新了");
                            builder.append(response.getData().getTotalSize());
                            builder.append("条内容");
                        } else {
                            builder.append("最新内容都在了");
                        }
                        if (mHandler != null) {
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (isAdded() && !isDetached()) {
                                        showToast(builder.toString());
                                    }
                                }
                            });
                        }
                        // 保存数据到本地
                        CommonUtil.saveNetUrlData(response, CommonUtil.checkUrl("http://api.example/avg-portal-api/topic/recently"));
                    }

                } else {
                    // A null response, or one without a list, goes through dataArrived with an
                    // empty list instead of dataArrivedGame.
                    List<TopicListBean.DataBean.ListBean> topicBeans = new ArrayList<>();
                    dataArrived(topicBeans);
                }
            }

            @Override
            public void onFailure(String e) {
                loadDataFail();
            }
        });
    }

    /**
     * Holds the running toast animation so that a newer toast can cancel it.
     */
    private AnimatorSet mAnimatorSet;

    /**
     * Plays four animators together for a three-second toast. From 0 to 1000 ms the text fades in
     * and slides from -30 to 0. It holds until 2000 ms, then fades out and slides back to -30 by
     * 3000 ms. Empty text, or a view that is not bound, shows nothing.
     */
    private void showToast(String text) {
        if (TextUtils.isEmpty(text) || mToastInfo == null) {
            return;
        }
        // The previous set is cancelled before the view is reset, so two toasts never animate the
        // same view at once.
        if (mAnimatorSet != null) {
            mAnimatorSet.cancel();
        }
        mToastInfo.setVisibility(View.VISIBLE);
        // Alpha starts at 0 so the new text does not flash before the fade-in begins.
        mToastInfo.setAlpha(0);
        mToastInfo.setText(text);

        ObjectAnimator alpha1 = ObjectAnimator.ofFloat(mToastInfo, "alpha", 0, 1);
        alpha1.setDuration(1000);

        ObjectAnimator translation1 = ObjectAnimator.ofFloat(mToastInfo, "translationY", -30, 0);
        translation1.setDuration(1000);

        ObjectAnimator alpha2 = ObjectAnimator.ofFloat(mToastInfo, "alpha", 1, 0);
        alpha2.setDuration(1000);
        alpha2.setStartDelay(2000);

        ObjectAnimator translation2 = ObjectAnimator.ofFloat(mToastInfo, "translationY", 0, -30);
        translation2.setDuration(1000);
        translation2.setStartDelay(2000);

        // translation2 is one of the two animators that finish last. Its end hides the view,
        // unless the fragment has already left its activity.
        translation2.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (!isAdded() || isDetached()) {
                    return;
                }
                if (mToastInfo != null) {
                    mToastInfo.setVisibility(View.GONE);
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

        mAnimatorSet = new AnimatorSet();
        mAnimatorSet.playTogether(alpha1, translation1, alpha2, translation2);
        mAnimatorSet.start();
    }

    @Override
    public String setClassName() {
        return "";
    }

    @Override
    public void setSwipeRefreshLayout() {

    }

    /**
     * Only the back icon is wired to this method. It pops the top fragment off the activity's
     * stack.
     */
    @OnClick(R.id.ic_back)
    public void click(View v) {
        switch (v.getId()) {
            case R.id.ic_back:
                A13FragmentManager.getInstance().popTopFragment(getActivity());
                break;
        }
    }

    @Override
    public void scrollToTop() {

    }

    /**
     * Sets the page size to 10 and reads the ad config from preferences. If the stored text is
     * null, Gson returns null, and the ad check in loadItemList then skips placeholders.
     */
    @Override
    public void initRecyclerView() {
        mLimit = 10;
        mAdapter = new Adapter(getActivity());
        mAdTopicConfigBean = new Gson().fromJson(PreferenceUtil.getTopicAdConfig(), AdTopicConfigBean.class);
        // Paired with the unregister in onDestroyView.
        EventBus.getDefault().register(this);
        try{
            ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).init();
        }catch (Exception e){}
        setLoadDataDelay(0);
        // Fills the list from the cache on a worker thread. The cache is written only after a
        // refreshed first page.
        loadDataFromDB();
        if (null != mStatusBar) {
            ViewGroup.LayoutParams params = mStatusBar.getLayoutParams();
            params.height = CommonUtil.getStatusBarHeight(getActivity());
            mStatusBar.setLayoutParams(params);
            if (Build.VERSION.SDK_INT <= 21) {
                mStatusBar.setBackgroundColor(getResources().getColor(R.color.text_color_cc));
            }
        }
        if (null != mSwipeRefreshLayout) {
            // The spinner's end position and the pull distance needed to trigger a refresh are
            // both 300 pixels.
            mSwipeRefreshLayout.setProgressViewEndTarget(false, 300);
            mSwipeRefreshLayout.setProgressViewOffset(false, 0, 300);
            mSwipeRefreshLayout.setDistanceToTriggerSync(300);
            mSwipeRefreshLayout.setColorSchemeColors(getResources().getColor(
                    R.color.refresh_color));
            mSwipeRefreshLayout.setOnRefreshListener(this);
            setSwipeRefreshLayout(null);
        }

        mLinearLayoutManager = new WrapContentLinearLayoutManager(getActivity());
        WrapContentLinearLayoutManager linearLayoutManager = (WrapContentLinearLayoutManager) mLinearLayoutManager;
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.addOnItemTouchListener(new SwipeItemLayout.OnSwipeItemTouchListener(getContext()));
        mRecyclerView.setAdapter(mAdapter);
        setEmptyText("没有更多内容了~");
        setEmptyImg(R.drawable.empty_3);
    }

    /**
     * Always requests the first page, at offset 0.
     */
    @Override
    public void loadData() {
        mReloadData = true;
        loadItemList(0, mLimit);
    }

    @Override
    public void loadDataFail() {
        // More than one row means content is already shown, so only the refresh is finished. With
        // zero or one row, an empty list is delivered, as if the request had returned nothing.
        if (mAdapter != null && mAdapter.getItemCount() > 1) {
            finishRefresh();
        } else {
            dataArrived(new ArrayList<TopicListBean.DataBean.ListBean>());
        }
    }

    public RecentlyTopicFragment() {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_recently_dynamics_layout, container, false);
    }

    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            ImmersionBar.with(this).destroy();
        } catch (Exception e) {
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Create time of the newest topic on the last first page. Later pages send it as
     * latestCreateTime.
     */
    private long mLatestCreateTime;
    /**
     * Set by onRefresh. When true, a first-page load sends lastUpdateTime, shows the update toast
     * and saves the cache.
     */
    private boolean mFromRefresh;
    private long mLastUpdateTime;
    /**
     * Blocked count passed to every item bind. It is cleared on each first page and kept across
     * later pages unless one of them reports a non-zero value.
     */
    private int mHadBlock = 0;
    private AdTopicConfigBean mAdTopicConfigBean;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    /**
     * The flag is set before reloading so that the first-page request is treated as a refresh.
     */
    @Override
    public void onRefresh() {
        mFromRefresh = true;
        reLoadData();
    }

    public class Adapter extends BasePageRecyclerViewAdapter<TopicListBean.DataBean.ListBean> {

        public Adapter(Context context) {
            super(context);
        }

        @Override
        public boolean hasFooter() {
            return mHasBlockFooter;
        }

        @Override
        public boolean hasMore() {
            return mHasMore;
        }

        @Override
        public boolean hasHeader() {
            return false;
        }

        /**
         * At most one extra row is added after the data, because hasHeader is always false and the
         * first branch never matches. Example: 10 topics with more pages gives 11, the last row
         * being load-more. 10 topics with no more pages but a block footer gives 11. No topics
         * with a footer gives 1. No topics without one gives 0.
         */
        @Override
        public int getItemCount() {
            if (mAdapterData.size() != 0 && hasHeader() && hasMore()) {
                return mAdapterData.size() + 2;
            } else if (mAdapterData.size() != 0 && hasMore()) {
                return mAdapterData.size() + 1;
            } else if (mAdapterData.size() != 0 && hasFooter()) {
                return mAdapterData.size() + 1;
            } else if (hasHeader()) {
                return mAdapterData.size() + 1;
            } else if (hasFooter()) {
                return mAdapterData.size() + 1;
            } else {
                return mAdapterData.size();
            }

        }

        // 1: item, 2: load more, 3: footer
        @Override
        public int getItemViewType(int position) {
            // Row 0 is the footer only when there is no data and a block footer exists. Example:
            // an empty list with a footer has one row, and row 0 gets type 3.
            if (position == 0) {
                if (hasFooter() && mAdapterData != null && mAdapterData.size() == 0) {
                    return 3;
                }
                return 1;
            }
            // The last row is load-more while more pages exist, otherwise the footer if there is
            // one. If neither applies, the last row is a normal topic.
            if (position == getItemCount() - 1) {
                if (hasMore()) {
                    return 2;
                } else if (hasFooter()) {
                    return 3;
                }
            }
            return 1;
        }

        /**
         * Moves the offset forward by one page, for example 0 to 10 to 20, and requests that page.
         */
        @Override
        public void loadMore() {
            mOffset = mOffset + mLimit;
            loadItemList(mOffset, mLimit);
        }

        @Override
        public void onViewRecycled(@NonNull BaseRecyclerViewHolder holder) {
            super.onViewRecycled(holder);
        }


        @Override
        public void deleteOneItem(final int pos) {
            super.deleteOneItem(pos);
        }

        @Override
        public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
            // Exceptions while binding are swallowed. Binding the load-more row is what requests
            // the next page, so each bind of that row sends a request.
            try {
                if (holder instanceof RecentlyTopicFragment.ItemViewHolder) {
                    TopicListBean.DataBean.ListBean topicListBean = mAdapterData.get(position);
                    ((RecentlyTopicFragment.ItemViewHolder) holder).bindView(topicListBean, position);
                } else if (holder instanceof RecentlyTopicFragment.LoadMoreViewHolder) {
                    loadMore();
                } else if (holder instanceof FooterViewHolder) {
                    ((FooterViewHolder) holder).bindView();
                }
            } catch (Exception e) {

            }
        }

        @Override
        public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            switch (viewType) {
                case 1:
                    // The same item view is built for type 1 and for the default case.
                    GameTopicItem gameTopicItem = new GameTopicItem(RecentlyTopicFragment.this.getContext(), 7, 0, 0,0);
                    return new RecentlyTopicFragment.ItemViewHolder(gameTopicItem);
                case 2:
                    View viewLoad = mInflater.inflate(R.layout.bottom_loading_more_layout, parent, false);
                    return new RecentlyTopicFragment.LoadMoreViewHolder(viewLoad);
                case 3:
                    View viewFooter = mInflater.inflate(R.layout.bottom_block_fooder_layout, parent, false);
                    return new FooterViewHolder(viewFooter);
                default:
                    gameTopicItem = new GameTopicItem(RecentlyTopicFragment.this.getContext(), 7, 0, 0, 0);
                    return new RecentlyTopicFragment.ItemViewHolder(gameTopicItem);
            }
        }

        /**
         * The footer has two states. bindView resets it to type_0 on every bind. Tapping it
         * switches to type_1, marks more pages as available and requests the next page.
         */
        public class FooterViewHolder extends BasePageRecyclerViewFragment.FooterViewHolder {
            public View mType1;
            public View mType2;


            public FooterViewHolder(View itemView) {
                super(itemView);
                if (null != itemView) {
                    mType1 = itemView.findViewById(R.id.type_0);
                    mType2 = itemView.findViewById(R.id.type_1);
                }
            }



            public void bindView() {
                if (null != mType1) {
                    mType1.setVisibility(View.VISIBLE);
                    mType2.setVisibility(View.GONE);
                    itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            mType1.setVisibility(View.GONE);
                            mType2.setVisibility(View.VISIBLE);
                            mHasMore = true;
                            loadMore();
                        }
                    });
                }
            }



        }
    }

    /**
     * Binds one row. Ad placeholders go through the same call as topics, along with the adapter's
     * total row count and the current blocked count.
     */
    public class ItemViewHolder extends BaseRecyclerViewHolder {


        public ItemViewHolder(View itemView) {
            super(itemView);
        }

        public void bindView(TopicListBean.DataBean.ListBean topicListBean, int position) {
            // Skips null beans, a missing view, or a fragment that is no longer added.
            if (topicListBean == null || null == mView || !isAdded()) {
                return;
            }
            ((GameTopicItem) mView).bindView(RecentlyTopicFragment.this, topicListBean, position, mAdapter.getItemCount(), 0, mHadBlock);
            ((GameTopicItem) mView).setPageParamBean(mPageParamBean);
        }

    }

    public class LoadMoreViewHolder extends BaseRecyclerViewHolder {

        public LoadMoreViewHolder(View itemView) {
            super(itemView);
        }

    }

    /**
     * Fills in this page's name, path, detail type and type after the base defaults are set.
     */
    @Override
    public void setPageParamInfo() {
        super.setPageParamInfo();
        mPageParamBean.setPageName("最新动态页");
        mPageParamBean.setPageUrl("/recently/topic");
        mPageParamBean.setPageDetailType("recently_topic");
        mPageParamBean.setPageType("COMMUNITY");
    }
}
