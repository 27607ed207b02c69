/*
 * Builds a two-column staggered feed of AI role cards, led by an optional banner header, a
 * full-width strip of hot roles and a row of tag tabs that decides which tag's roles fill the
 * grid. loadData issues three requests (banner, tag labels, hot roles) whose answers can come back
 * in any order, and the labels answer chains a fourth request for the selected tag's first page.
 * Each answer is stored in a field that the Adapter reads at bind time, so later answers only need
 * to notify the adapter. Paging relies on mOffset and mHasMore: binding the load-more row requests
 * the next page, a short page ends paging, and a failed page rolls mOffset back.
 */
package com.netease.avg.a13.fragment.community;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import org.greenrobot.eventbus.EventBus;
import avg.immersionbar.ImmersionBar;

import butterknife.BindView;
import butterknife.OnClick;

import com.netease.a13.util.CommomUtil;
import com.netease.avg.a13.AppConfig;
import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BasePageRecyclerViewAdapter;
import com.netease.avg.a13.base.BasePageRecyclerViewFragment;
import com.netease.avg.a13.base.BaseRecyclerViewHolder;
import com.netease.avg.a13.bean.AiRoleTagsBean;
import com.netease.avg.a13.bean.BannerBean;
import com.netease.avg.a13.bean.HomeAiRoleListBean;
import com.netease.avg.a13.common.view.BannerLayout;
import com.netease.avg.a13.common.view.SwipeItemLayout;
import com.netease.avg.a13.db.DynamicDaoUtils;
import com.netease.avg.a13.fragment.home.HorizontalScrollSummonedItem;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.a13.net.ResultCallback;
import com.netease.avg.a13.summonRole.AiRoleCardItemView;
import com.netease.avg.a13.util.AppTokenUtil;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.a13.util.NetWorkUtils;
import com.netease.avg.a13.util.PreloadUtils;
import com.netease.avg.a13.util.ToastUtil;
import com.netease.avg.sdk.bean.PageParamBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

// 召唤
public class SummonRoleHomeFragment extends BasePageRecyclerViewFragment<HomeAiRoleListBean.DataBean> implements SwipeRefreshLayout.OnRefreshListener {
    /**
     * View type that subType returns for a synthetic item whose type is 1. It becomes the
     * full-width hot-role strip; the Adapter also uses 0 for the header, 1 for a card, 2 for
     * load-more and 3 for the closing footer.
     */
    public static final int TYPE_ITEM_HORIZONTAL = 11;
    /**
     * View type for a synthetic item whose type is 2, which is rendered as the full-width row of
     * tag tabs.
     */
    public static final int TYPE_ITEM_SUMMON_TAB = 12;
    public static boolean mFirstOpen = true;
    /**
     * Holds the last banner answer that had data, either from the network or from the cache read
     * in loadDataFail; hasHeader reads it, so a banner with items adds one row at position 0.
     */
    private BannerBean mBannerBean;
    @BindView(R.id.header_layout)
    public View mHeaderLayout;
    @BindView(R.id.swipe_refresh_layout)
    public SwipeRefreshLayout mSwipeRefreshLayout;
    public StaggeredGridLayoutManager mGridLayoutManager;
    @BindView(R.id.status_bar_fix)
    public View mStaBars;
    private DynamicDaoUtils mDynamicDaoUtils;
    private long mLastTime;
    private boolean mIsCurrentPage;
    private BannerLayout mBannerLayout;
    /**
     * Running vertical offset, summed from onScrolled dy values and clamped at zero.
     */
    private int mScrollY;
    private int mHadShowPosition = 0;
    /**
     * Only the one-argument constructor sets this; a fragment the system recreates through the
     * no-argument constructor keeps 0.
     */
    private int mFromType = 0;
    private boolean mHadTopicShow = false;
    private boolean mHadTopicShow1 = true;
    /**
     * Set by any banner answer, even one without data; updateData refreshes nothing until this is
     * true.
     */
    private boolean mLoadBanner;
    /**
     * Hot-role answer, read whole by HorizontalViewHolder and checked when the first tag page is
     * assembled.
     */
    private HomeAiRoleListBean mHomeHotAiRoleListBean;
    private HomeAiRoleListBean mHomeTagAiRoleListBean;
    /**
     * Labels from the last labels answer, replaced as a whole each time and drawn by
     * SummonTabsViewHolder in this order.
     */
    private List<String> mAiRoleTags = new ArrayList<>();
    /**
     * Empty until the first labels answer picks the first label. A tab click overwrites it, and
     * because loadAiRoleTags keeps a non-empty value, a reload asks again for the chosen tag
     * instead of the first one.
     */
    private String mSelectTag = "";
    private boolean mTopScrollShow;
    private long mLatestCreateTime;
    private Runnable mReloadRunnable;
    private int mPageContentType;
    /**
     * Owned by the fragment and handed to the banner on every header bind, so it outlives any
     * single binding of the header row.
     */
    public List<BannerBean.DataBean> mHadShowDataUrls = new ArrayList<>();

    @SuppressLint("ValidFragment")
    public SummonRoleHomeFragment() {
    }

    /**
     * A fragment the system recreates uses the no-argument constructor, which is why the lint
     * check is suppressed here and why mFromType can be lost.
     */
    @SuppressLint("ValidFragment")
    public SummonRoleHomeFragment(int fromType) {
        this();
        mFromType = fromType;
    }

    @Override
    public String setClassName() {
        return "";
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_summon_role_home_layout, container, false);
    }

    @Override
    public void setSwipeRefreshLayout() {

    }

    public boolean showScrollToTop() {
        return false;
    }

    @Override
    public void initData() {
        // The first load and every later reload go through the same three requests in loadData.
        loadData();
    }

    @OnClick({R.id.ic_back})
    public void click(View view) {
        if (view.getId() == R.id.ic_back) {
            // The back icon pops whichever fragment is on top of the activity's stack.
            A13FragmentManager.getInstance().popTopFragment(getActivity());
        }
    }

    @Override
    public void initRecyclerView() {
        // Reset per view creation: no load delay, and the scroll offset starts again at the top.
        mLoadDataDelay = 0;
        mScrollY = 0;
        mPageContentType = AppTokenUtil.getCommunityRecommendation();
        if (mHadTopicShow1) {
            mIsCurrentPage = false;
        }
        // Registered each time the view is set up and unregistered in onDestroyView, so the two
        // calls must stay paired.
        EventBus.getDefault().register(this);


        // Page size: it is the limit of every role request and the threshold that decides
        // mHasMore.
        mLimit = 10;
        mAdapter = new Adapter(getActivity());
        if (mSwipeRefreshLayout != null) {
            // The spinner's end target, its offset and the pull distance that triggers onRefresh
            // all use 300 px.
            mSwipeRefreshLayout.setProgressViewEndTarget(false, 300);
            mSwipeRefreshLayout.setProgressViewOffset(false, 0, 300);
            mSwipeRefreshLayout.setDistanceToTriggerSync(300);
            mSwipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.refresh_color));
            mSwipeRefreshLayout.setOnRefreshListener(this);
            setSwipeRefreshLayout(null);
        }
        // Errors from the status-bar styling library are ignored so they cannot stop the rest of
        // the setup.
        try {
            ImmersionBar.with(this)
                    .statusBarDarkFont(true, .2f)
                    .init();
        } catch (Exception e) {
        }
        // mStatusBar is resized to the device's status bar height; at API 21 or lower it also gets
        // a solid background from R.color.text_color_cc.
        if (mStatusBar != null) {
            ViewGroup.LayoutParams layoutParams = mStatusBar.getLayoutParams();
            layoutParams.height = CommonUtil.getStatusBarHeight(getActivity());
            mStatusBar.setLayoutParams(layoutParams);
            if (Build.VERSION.SDK_INT <= 21) {
                mStatusBar.setBackgroundColor(getResources().getColor(R.color.text_color_cc));
            }
        }
        // Two vertical columns; headers, tabs, the hot strip and footers are made full width
        // later, in onViewAttachedToWindow.
        mGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(mGridLayoutManager);
        mRecyclerView.addOnItemTouchListener(new SwipeItemLayout.OnSwipeItemTouchListener(getContext()));
        mRecyclerView.setAdapter(mAdapter);
        setTitle(getString(R.string.scan_history_title), false);
        setEmptyText("什么内容都没有~");
        setEmptyImg(R.drawable.empty_3);
        mDynamicDaoUtils = new DynamicDaoUtils(getContext());
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Keeps mScrollY at or above zero; an overscroll with a negative dy cannot take it
                // below the top.
                mScrollY = mScrollY + dy;
                if (mScrollY <= 0) {
                    mScrollY = 0;
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }
        });

    }

    private void loadBanner() {
        HashMap<String, String> param = new HashMap<>();
        StringBuilder builder = new StringBuilder();
        // The URL ends up as ".../slideshow/location/27", the same string that loadDataFail passes
        // to checkUrl, so the cached answer saved here is what that fallback reads.
        builder.append("http://api.example/avg-portal-api/slideshow/location/");
        builder.append(27);
        OkHttpManager.getInstance().getAsyn(builder.toString(), param, new ResultCallback<BannerBean>() {
            @Override
            public void onResponse(BannerBean response) {
                // Set before the data check so that an empty banner answer still lets updateData
                // notify the adapter.
                mLoadBanner = true;
                if (response != null && response.getData() != null) {
                    mBannerBean = response;
                }
                PreloadUtils.addLoadData("-2");
                if (response != null && response.getData() != null) {
                    // Only an answer with data overwrites the cache, so the fallback keeps the
                    // last useful banner.
                    CommonUtil.saveNetUrlData(response, CommonUtil.checkUrl(builder.toString()));
                }
                updateData();
            }

            @Override
            public void onFailure(String error) {
                // A failure goes to loadDataFail, which can fall back on the cached banner when
                // the list is still empty.
                loadDataFail();
            }
        });
    }

    private void loadAiRoleTags() {
        HashMap<String, String> param = new HashMap<>();
        StringBuilder builder = new StringBuilder();
        builder.append("http://api.example/avg-portal-api/aigc/role/labels");
        OkHttpManager.getInstance().getAsyn(builder.toString(), param, new ResultCallback<AiRoleTagsBean>() {
            @Override
            public void onResponse(AiRoleTagsBean response) {
                if (response != null && response.getData() != null) {
                    // Labels are replaced wholesale; the tabs row is rebuilt from this list on its
                    // next bind.
                    mAiRoleTags.clear();
                    mAiRoleTags.addAll(response.getData());
                    // On the first answer the first label is selected. If the list is empty,
                    // mSelectTag stays empty and loadTagAiRoleList returns at once, so neither the
                    // tabs row nor any card is added. Both branches then ask for the first page;
                    // they differ only in how the tag was chosen.
                    if (TextUtils.isEmpty(mSelectTag)) {
                        if (!mAiRoleTags.isEmpty()) {
                            mSelectTag = mAiRoleTags.get(0);
                        }
                        loadTagAiRoleList(mSelectTag, 0, mLimit);
                    } else {
                        loadTagAiRoleList(mSelectTag, 0, mLimit);
                    }
                    // Redraws the tabs row with the new labels, but only once the banner has
                    // answered.
                    updateData();
                } else if (response != null && response.getState() != null) {
                    ToastUtil.getInstance().toast(response.getState().getMessage());
                }
            }

            @Override
            public void onFailure(String error) {
                loadDataFail();
            }
        });
    }

    private void loadHotAiRoleList(long offset, long limit) {
        HashMap<String, String> param = new HashMap<>();
        param.put("offset", String.valueOf(offset));
        param.put("limit", String.valueOf(limit));
        // This request is told apart from the tag request by type=1 instead of a label parameter.
        param.put("type", String.valueOf(1));
        OkHttpManager.getInstance().getAsyn("http://api.example/avg-portal-api/aigc/role/list", param, new ResultCallback<HomeAiRoleListBean>() {
            @Override
            public void onResponse(HomeAiRoleListBean response) {
                if (response != null) {
                    // Any non-null answer replaces the stored list, even one with empty data. The
                    // strip row itself is only inserted by the first tag page, so this refresh
                    // just redraws rows that already exist.
                    mHomeHotAiRoleListBean = response;
                    if (mHandler != null) {
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                updateData();
                            }
                        });
                    }
                }
            }

            @Override
            public void onFailure(String error) {
                loadDataFail();
            }
        });
    }

    private void loadTagAiRoleList(String tag, long offset, long limit) {
        // With no tag there is nothing to request. This covers a labels answer that held no
        // labels.
        if (TextUtils.isEmpty(tag)) {
            return;
        }
        HashMap<String, String> param = new HashMap<>();
        param.put("offset", String.valueOf(offset));
        param.put("limit", String.valueOf(limit));
        param.put("label", tag);
        OkHttpManager.getInstance().getAsyn("http://api.example/avg-portal-api/aigc/role/list", param, new ResultCallback<HomeAiRoleListBean>() {
            @Override
            public void onResponse(HomeAiRoleListBean response) {
                if (response != null && response.getData() != null) {
                    mHomeTagAiRoleListBean = response;
                    if (mHandler != null) {
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                // A first page (offset 0) replaces the whole list, which is how a
                                // pull-to-refresh or a tab switch starts over; any other offset is
                                // appended as the next page.
                                if (offset == 0) {
                                    mAdapter.clearData();
                                }

                                List<HomeAiRoleListBean.DataBean> tempList = new ArrayList<>();
                                if (offset == 0) {
                                    // The strip item goes in only if the hot list has already come
                                    // back with items when this callback runs. For example, hot
                                    // roles present plus 10 cards gives 12 items: strip, tabs,
                                    // then the 10 cards.
                                    if (mHomeHotAiRoleListBean != null && mHomeHotAiRoleListBean.getData() != null && !mHomeHotAiRoleListBean.getData().isEmpty()) {
                                        HomeAiRoleListBean.DataBean headBean1 = new HomeAiRoleListBean.DataBean();
                                        headBean1.type = 1;
                                        tempList.add(headBean1);
                                    }
                                    HomeAiRoleListBean.DataBean headBean2 = new HomeAiRoleListBean.DataBean();
                                    headBean2.type = 2;
                                    tempList.add(headBean2);
                                }

                                // A page shorter than the limit ends paging. With mLimit 10, 7
                                // items set mHasMore false, so the last row becomes the closing
                                // footer and loadMore is no longer triggered. A full page of 10
                                // keeps paging on even if nothing follows, and the next short or
                                // empty page then stops it.
                                if (response.getData().size() < mLimit) {
                                    mHasMore = false;
                                } else {
                                    mHasMore = true;
                                }
                                // The fragment may have left the screen before the posted runnable
                                // runs, so the spinner is only touched while it is added.
                                if (isAdded() && !isDetached() && mSwipeRefreshLayout != null) {
                                    mSwipeRefreshLayout.setRefreshing(false);
                                    mSwipeRefreshLayout.setVisibility(View.VISIBLE);
                                }
                                tempList.addAll(response.getData());
                                dataArrived(tempList);
                            }
                        });
                    }
                } else {
                    // An answer without data still passes an empty list to dataArrived, and
                    // mHasMore keeps its previous value.
                    if (mHandler != null) {
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                List<HomeAiRoleListBean.DataBean> tempList = new ArrayList<>();
                                dataArrived(tempList);
                            }
                        });
                    }
                }
            }

            @Override
            public void onFailure(String error) {
                // loadMore raised mOffset before this request, so a failed page lowers it again.
                // For example, mOffset goes from 10 to 20 and the request fails, so it goes back
                // to 10 and the next load-more asks for offset 20 again. The mOffset == offset
                // check leaves it alone if it has already moved on.
                if (offset != 0 && mOffset == offset) {
                    mOffset -= mLimit;
                }
                loadDataFail();
            }
        });
    }

    private void updateData() {
        // Gated on the banner having answered; tag and hot answers that arrive earlier are shown
        // when the banner callback calls this method.
        if (mLoadBanner && getActivity() != null) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (isAdded()) {
                        if (mAdapter != null) {
                            mAdapter.notifyDataSetChanged();
                        }
                    }
                }
            });
        }
    }

    @Override
    public void setPageParamInfo() {
        super.setPageParamInfo();
        // Page-tracking fields; the banner click handler copies this bean and adds ad details to
        // the copy.
        mPageParamBean.setPageName("召唤角色");
        mPageParamBean.setPageUrl("/summon/home");
        mPageParamBean.setPageDetailType("summon_home");
        mPageParamBean.setPageType("COMMUNITY");
    }

    @Override
    public void loadData() {
        // All three requests run at the same time and each one calls back on its own; the tag role
        // page follows only from the labels answer.
        loadBanner();
        loadAiRoleTags();
        loadHotAiRoleList(0, mLimit);
    }

    @Override
    public void loadDataFail() {
        // finishRefresh does not reach this page's own SwipeRefreshLayout, so its spinner is
        // stopped here on either path.
        if (mHandler != null) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (isAdded() && mSwipeRefreshLayout != null) {
                        mSwipeRefreshLayout.setRefreshing(false);
                    }
                }
            });
        }
        // A count above 1 means something besides the lone trailing row is shown. For example,
        // with no banner and no data the count is 1, so the cached banner is tried and the base
        // failure handling runs. With a banner but no data the count is 2, and only finishRefresh
        // runs.
        if (mAdapter != null && mAdapter.getItemCount() > 1) {
            finishRefresh();
        } else {
            //获取轮播图缓存数据
            BannerBean netUrlData = CommonUtil.getNetUrlData(BannerBean.class, CommonUtil.checkUrl(
                    "http://api.example/avg-portal-api/slideshow/location/27"), getActivity(), false);
            // A cached banner with data makes hasHeader true, so the notify below adds the header
            // row even though the network failed.
            if (netUrlData != null && netUrlData.getData() != null) {
                mBannerBean = netUrlData;
            }
            // The base failure view (with its retry) replaces the loading view.
            if (mHandler != null) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (isAdded() && mAdapter != null) {
                            mAdapter.notifyDataSetChanged();
                        }
                    }
                });
            }
            super.loadDataFail();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            // Releases the status-bar styling set up in initRecyclerView; errors are ignored here
            // as they are there.
            ImmersionBar.with(this).destroy();
        } catch (Exception e) {

        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the register call in initRecyclerView, which runs again when the view is
        // recreated.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onRefresh() {
        // Clears the display markers before the reload so that the new content is treated as
        // unseen.
        mHadShowPosition = 0;
        mHadTopicShow = false;
        reLoadData();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mViewRecreate = true;
        // When the app-wide gray setting is 2, the whole page view is grayed.
        if (AppConfig.sViewPageGrayType == 2) {
            CommomUtil.viewGray(view, 0);
        }
    }

    @Override
    public void scrollToTop() {
        // Reloads the page instead of scrolling the list; any error is swallowed.
        try {
            if (mRecyclerView != null) {
                reLoadData();
            }
        } catch (Exception e) {

        }
    }

    public class HorizontalViewHolder extends BaseRecyclerViewHolder {
        public HorizontalViewHolder(View mView) {
            super(mView);
        }

        public void bindView() {
            if (mView != null && isAdded()) {
                // onCreateViewHolder wraps only a HorizontalScrollSummonedItem in this holder, so
                // the cast matches. The whole stored hot list is bound, not a single item.
                HorizontalScrollSummonedItem horizontalScrollRoleItem = (HorizontalScrollSummonedItem) mView;
                horizontalScrollRoleItem.bindView(mHomeHotAiRoleListBean);
            }
        }
    }

    public class ItemViewHolder extends BaseRecyclerViewHolder {

        public ItemViewHolder(View mView) {
            super(mView);
        }

        public void bindView(HomeAiRoleListBean.DataBean dataBean, int pos) {
            // A card bound after the fragment has left its activity is skipped.
            if (dataBean == null || mView == null || !isAdded()) {
                return;
            }
            // The card view receives the fragment as well as the item.
            AiRoleCardItemView aiRoleCardItemView = (AiRoleCardItemView) mView;
            aiRoleCardItemView.bindView(dataBean, SummonRoleHomeFragment.this);
        }
    }

    /**
     * 底部加载
     */
    public class LoadMoreViewHolder extends BaseRecyclerViewHolder {
        /**
         * Holds no binding of its own; Adapter.onBindViewHolder calls loadMore whenever this row
         * is bound, which is what drives paging.
         */
        public LoadMoreViewHolder(View mView) {
            super(mView);
        }
    }

    /**
     * 头部
     */
    public class HeaderViewHolder extends BaseRecyclerViewHolder {
        public BannerLayout bannerView;

        public HeaderViewHolder(View mView) {
            super(mView);
            // May be null if the inflated layout has no view with this id; bindView checks for
            // that before showing the banner.
            bannerView = mView.findViewById(R.id.banner);
            this.mView = mView;

            new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    A13FragmentManager.getInstance().startShareActivity(getContext(),
                            new RecentlyTopicFragment().setFromPageParamInfo(mPageParamBean));
                }
            };
        }

        public void bindView() {
            if (bannerView != null && mBannerBean != null && mBannerBean.getData() != null && mBannerBean.getData().size() > 0) {
                bannerView.setVisibility(View.VISIBLE);
                // Remembers the banner view currently in use, since a rebind can hand over a new
                // holder.
                if (mBannerLayout != bannerView) {
                    mBannerLayout = bannerView;
                }
                // mReloadLoadFromNet selects setCurrentPage for the first bind after it is set; it
                // is then cleared, so later binds use setCurrentPage1.
                if (mReloadLoadFromNet) {
                    bannerView.setCurrentPage(mIsCurrentPage);
                } else {
                    bannerView.setCurrentPage1(mIsCurrentPage);
                }
                mReloadLoadFromNet = false;
                bannerView.setPageParamBean(mPageParamBean);
                // Null entries are dropped, so click positions refer to this filtered list and not
                // to the raw answer.
                List<BannerBean.DataBean> dataBeans = new ArrayList<>();
                if (mBannerBean != null && mBannerBean.getData() != null) {
                    for (BannerBean.DataBean dataBean : mBannerBean.getData()) {
                        if (dataBean != null) {
                            dataBeans.add(dataBean);
                        }
                    }
                }
                bannerView.setRound();
                bannerView.setViewUrls(SummonRoleHomeFragment.this, dataBeans, 2, mHadShowDataUrls);
                bannerView.setOnBannerItemClickListener(new BannerLayout.OnBannerItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        // With no network the click only shows a toast and opens nothing.
                        if (NetWorkUtils.getNetWorkType(getContext()) == NetWorkUtils.NetWorkType.NONE) {
                            ToastUtil.getInstance().toast("网络未连接");
                            return;
                        }
                        // The index is checked against the filtered list handed to the banner.
                        if (dataBeans.size() > position) {
                            if (dataBeans.get(position) != null) {
                                String url = dataBeans.get(position).getUrl();
                                // Works on a copy, so the ad fields set below do not change the
                                // page's own mPageParamBean.
                                PageParamBean paramBean = CommonUtil.copyPageParamBean(mPageParamBean);
                                paramBean.setPageDetailLocationName(dataBeans.get(position).getBoardName());
                                paramBean.setFromAdName(dataBeans.get(position).getPhotoName());
                                paramBean.setPhotoName(dataBeans.get(position).getPhotoName());
                                paramBean.setIsAdPage(1);
                                // An item without a URL is ignored.
                                if (!TextUtils.isEmpty(url)) {
                                    CommonUtil.openUrl(getActivity(), url, dataBeans.get(position).getUrlType(), paramBean);
                                }
                            }
                        }
                    }
                });
            } else {
                bannerView.setVisibility(View.GONE);
            }
        }
    }

    public class Adapter extends BasePageRecyclerViewAdapter<HomeAiRoleListBean.DataBean> {

        public Adapter(Context context) {
            super(context);
        }

        /**
         * A null item or any type other than 1 or 2 is drawn as a role card.
         */
        private int subType(HomeAiRoleListBean.DataBean aiRoleListBean, int i) {
            if (aiRoleListBean != null && aiRoleListBean.type == 1) {
                return TYPE_ITEM_HORIZONTAL;
            } else if (aiRoleListBean != null && aiRoleListBean.type == 2) {
                return TYPE_ITEM_SUMMON_TAB;
            } else {
                return 1;
            }
        }

        @Override
        public int getItemCount() {
            // Because hasFooter returns true, the count is the data size plus one trailing row,
            // plus one more when the banner header is shown. For example, a banner with 12 items
            // gives 14; no banner and no items gives 1.
            if (mAdapterData.size() != 0 && hasHeader() && (hasMore() || hasFooter())) {
                return mAdapterData.size() + 2;
            } else if (mAdapterData.size() != 0 && hasMore()) {
                return mAdapterData.size() + 1;
            } else if (mAdapterData.size() != 0 && hasFooter()) {
                return mAdapterData.size() + 1;
            } else if (hasHeader() && hasFooter()) {
                return mAdapterData.size() + 2;
            } else if (hasHeader()) {
                return mAdapterData.size() + 1;
            } else if (hasFooter()) {
                return mAdapterData.size() + 1;
            } else {
                return mAdapterData.size();
            }
        }

        @Override
        public int getItemViewType(int position) {
            HomeAiRoleListBean.DataBean aiRoleListBean = null;
            if (hasHeader()) {
                // Maps a row position to a data index, shifted by one under the header. Positions
                // outside the data leave the item null, so it falls back to the card type unless a
                // header or footer rule has already matched.
                if (mAdapterData.size() > position - 1 && position > 0) {
                    aiRoleListBean = mAdapterData.get(position - 1);
                }
            } else {
                if (mAdapterData.size() > position && position >= 0) {
                    aiRoleListBean = mAdapterData.get(position);
                }
            }
            // Row 0 is the header when there is a banner. Without a banner it is the footer if
            // there is no data, and otherwise the first item.
            if (position == 0) {
                if (hasHeader()) {
                    return 0;
                } else if (hasFooter() && mAdapterData != null && getDataSize() == 0) {
                    return 3;
                } else {
                    return subType(aiRoleListBean, position);
                }
            } else if (position == 1) {
                // With a banner and no data, row 1 is the closing footer. With a single row of
                // data and no banner, row 1 is the last row.
                if (hasFooter() && mAdapterData != null && getDataSize() == 0) {
                    return 3;
                } else if (position == getItemCount() - 1) {
                    // Trace with a banner, data [strip, tabs, 8 cards] and mHasMore true: count
                    // 12, so row 0 is 0, row 1 is 11, row 2 is 12, rows 3 to 10 are 1, and row 11
                    // is 2, the load-more row.
                    return hasMore() ? 2 : 3;
                } else {
                    return subType(aiRoleListBean, position);
                }
            } else if (position == getItemCount() - 1) {
                if (hasMore()) {
                    return 2;
                } else {
                    return 3;
                }
            } else if (position > 1) {
                return subType(aiRoleListBean, position);
            } else {
                return subType(aiRoleListBean, position);
            }
        }

        @Override
        public boolean hasHeader() {
            // Header presence depends only on the stored banner having items, so a banner arriving
            // later adds a row and shifts every position by one.
            return mBannerBean != null && mBannerBean.getData() != null && mBannerBean.getData().size() > 0;
        }

        @Override
        public boolean hasFooter() {
            // Always true, so a trailing row (load-more or closing footer) is always present.
            return true;
        }

        @Override
        public boolean hasMore() {
            return mHasMore;
        }

        @Override
        public void loadMore() {
            // mOffset is raised before the request; the failure callback lowers it again for the
            // same offset.
            mOffset = mOffset + mLimit;
            loadTagAiRoleList(mSelectTag, mOffset, mLimit);
        }

        @Override
        public void onBindViewHolder(BaseRecyclerViewHolder viewHolder, int position) {
            try {
                if (viewHolder instanceof ItemViewHolder) {
                    // Subtracts the header row so the position maps back to its data index.
                    int diff = hasHeader() ? 1 : 0;
                    HomeAiRoleListBean.DataBean aiRoleListBean = mAdapterData.get(position - diff);
                    ItemViewHolder itemViewHolder = (ItemViewHolder) viewHolder;
                    itemViewHolder.bindView(aiRoleListBean, position - diff);
                } else if (viewHolder instanceof HeaderViewHolder) {
                    HeaderViewHolder headerViewHolder = (HeaderViewHolder) viewHolder;
                    headerViewHolder.bindView();
                } else if (viewHolder instanceof SummonRoleHomeFragment.LoadMoreViewHolder) {
                    // Binding the load-more row, when it scrolls into view or when the adapter is
                    // notified, starts the next page request.
                    loadMore();
                } else if (viewHolder instanceof BasePageRecyclerViewFragment.FooterViewHolder) {
                    FooterViewHolder footerViewHolder = (FooterViewHolder) viewHolder;
                    footerViewHolder.bindView();
                } else if (viewHolder instanceof HorizontalViewHolder) {
                    HorizontalViewHolder horizontalViewHolder = (HorizontalViewHolder) viewHolder;
                    horizontalViewHolder.bindView();
                } else if (viewHolder instanceof SummonTabsViewHolder) {
                    SummonTabsViewHolder summonTabsViewHolder = (SummonTabsViewHolder) viewHolder;
                    summonTabsViewHolder.bindView();
                }
            } catch (Exception e) {

            }
        }

        @Override
        public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            // Creates each row from the type chosen in getItemViewType; any unknown type falls
            // back to a role card.
            switch (viewType) {
                case 1:
                    AiRoleCardItemView aiRoleCardItemView = new AiRoleCardItemView(SummonRoleHomeFragment.this.getContext());
                    return new ItemViewHolder(aiRoleCardItemView);
                case TYPE_ITEM_HORIZONTAL:
                    HorizontalScrollSummonedItem horizontalScrollRoleItem = new HorizontalScrollSummonedItem(SummonRoleHomeFragment.this.getActivity(), SummonRoleHomeFragment.this, 0);
                    return new HorizontalViewHolder(horizontalScrollRoleItem);
                case 0:
                    View headView = mInflater.inflate(R.layout.summon_home_header_layout, viewGroup, false);
                    return new HeaderViewHolder(headView);
                case 2:
                    View view = mInflater.inflate(R.layout.bottom_loading_more_layout, viewGroup, false);
                    return new SummonRoleHomeFragment.LoadMoreViewHolder(view);
                case 3:
                    // Inside Adapter the name FooterViewHolder refers to the inner class below,
                    // which onBindViewHolder later casts to.
                    View view1 = mInflater.inflate(R.layout.bottom_block_fooder_layout, viewGroup, false);
                    return new FooterViewHolder(view1);
                case TYPE_ITEM_SUMMON_TAB:
                    View tabsView = mInflater.inflate(R.layout.summon_role_tabs_layout, viewGroup, false);
                    return new SummonTabsViewHolder(tabsView);
                default:
                    AiRoleCardItemView aiRoleCardItemView1 = new AiRoleCardItemView(SummonRoleHomeFragment.this.getContext());
                    return new ItemViewHolder(aiRoleCardItemView1);
            }
        }

        @Override
        public void onViewAttachedToWindow(@NonNull BaseRecyclerViewHolder holder) {
            super.onViewAttachedToWindow(holder);
            try {
                ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
                if (lp instanceof StaggeredGridLayoutManager.LayoutParams) {
                    StaggeredGridLayoutManager.LayoutParams lp1 = (StaggeredGridLayoutManager.LayoutParams) lp;
                    // Every row other than a role card spans both columns.
                    if (holder instanceof HeaderViewHolder
                            || holder instanceof SummonRoleHomeFragment.LoadMoreViewHolder
                            || holder instanceof FooterViewHolder
                            || holder instanceof HorizontalViewHolder
                            || holder instanceof SummonTabsViewHolder) {
                        lp1.setFullSpan(true);
                    } else {
                        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
                        if (layoutParams != null) {
                            // Cards in the left column get 4 left and 2 right, and cards in the
                            // right column get 2 left and 4 right, each converted by sp2px. The
                            // two inner margins add up to the same gap as each outer edge.
                            if (lp1.getSpanIndex() == 0) {
                                layoutParams.leftMargin = CommonUtil.sp2px(SummonRoleHomeFragment.this.getActivity(), 4);
                                layoutParams.rightMargin = CommonUtil.sp2px(SummonRoleHomeFragment.this.getActivity(), 2);
                            } else {
                                layoutParams.leftMargin = CommonUtil.sp2px(SummonRoleHomeFragment.this.getActivity(), 2);
                                layoutParams.rightMargin = CommonUtil.sp2px(SummonRoleHomeFragment.this.getActivity(), 4);
                            }
                            holder.itemView.setLayoutParams(layoutParams);
                        }
                        // Cleared explicitly so that a card never spans both columns.
                        lp1.setFullSpan(false);
                    }
                }
            } catch (Exception e) {

            }
        }

        @Override
        public void onViewRecycled(@NonNull BaseRecyclerViewHolder holder) {
            super.onViewRecycled(holder);
        }

        public class FooterViewHolder extends BasePageRecyclerViewFragment.FooterViewHolder {
            public View mType1;
            public View mType2;
            public View mType3;

            public FooterViewHolder(View mView) {
                super(mView);
                if (mView != null) {
                    mType1 = mView.findViewById(R.id.type_0);
                    mType2 = mView.findViewById(R.id.type_1);
                    mType3 = mView.findViewById(R.id.type_3);
                }
            }

            /**
             * Hides the first two footer variants and shows only the one with id type_3.
             */
            public void bindView() {
                if (mType1 != null) {
                    mType1.setVisibility(View.GONE);
                    mType2.setVisibility(View.GONE);
                    mType3.setVisibility(View.VISIBLE);
                }
            }
        }

        public class SummonTabsViewHolder extends BaseRecyclerViewHolder {
            public LinearLayout mTabsLayout;

            public SummonTabsViewHolder(View mView) {
                super(mView);
                mTabsLayout = mView.findViewById(R.id.tabs_layout);
            }

            public void bindView() {
                // Rebuilt from scratch on each bind so that new labels and the current selection
                // both show up.
                mTabsLayout.removeAllViews();
                for (String tag : mAiRoleTags) {
                    View view = mInflater.inflate(R.layout.summon_tabs_subitem_layout, mTabsLayout, false);
                    TextView textView = view.findViewById(R.id.title);
                    View selectLine = view.findViewById(R.id.select_line);
                    textView.setText(tag);
                    // The selected tag gets the highlight color and its underline. The others turn
                    // grey and their line becomes INVISIBLE rather than GONE, so every tab keeps
                    // the same height.
                    if (tag.equals(mSelectTag)) {
                        textView.setTextColor(Color.parseColor("#FF799C"));
                        selectLine.setVisibility(View.VISIBLE);
                    } else {
                        textView.setTextColor(Color.parseColor("#999999"));
                        selectLine.setVisibility(View.INVISIBLE);
                    }
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The new tag is stored before the reload so that a labels answer
                            // keeps it; a reloaded first page then replaces the whole list.
                            mSelectTag = tag;
                            reLoadData();
                        }
                    });
                    mTabsLayout.addView(view);
                }
            }
        }

    }
}
