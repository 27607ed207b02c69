/*
 * Shows a community feed as a two-column staggered grid: an optional header row (image carousel
 * plus a rotating hot-topic strip), topic cards with ad slots placed among them, and a trailing
 * load-more or block-footer row. initData runs loadDataFromDB on a background thread, which shows
 * cached banner, hot-topic and topic-list responses and then calls loadData unless both the banner
 * and the topic list are flagged as already fetched. loadData starts three asynchronous requests.
 * The banner and hot-topic callbacks each set a flag, and updateData refreshes the list only once
 * both are set. The topic-list callback inserts ad placeholders and requests feed ads. Exposure of
 * visible topic ids is logged through a watermark of already-logged positions, and the EventBus
 * registration made in initRecyclerView is released in onDestroyView.
 */
package com.netease.avg.a13.fragment.community;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import avg.immersionbar.ImmersionBar;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.netease.a13.util.CommomUtil;
import com.netease.avg.a13.AppConfig;
import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BasePageRecyclerViewAdapter;
import com.netease.avg.a13.base.BasePageRecyclerViewFragment;
import com.netease.avg.a13.base.BaseRecyclerViewHolder;
import com.netease.avg.a13.bean.AdTopicConfigBean;
import com.netease.avg.a13.bean.BannerBean;
import com.netease.avg.a13.bean.ScrollTopicBean;
import com.netease.avg.a13.bean.TopicListBean;
import com.netease.avg.a13.bean.YqSdkFlowAdBean;
import com.netease.avg.a13.common.verticalbanner.BaseBannerAdapter;
import com.netease.avg.a13.common.verticalbanner.VerticalBannerView;
import com.netease.avg.a13.common.view.BannerLayout;
import com.netease.avg.a13.common.view.SwipeItemLayout;
import com.netease.avg.a13.db.DynamicDaoUtils;
import com.netease.avg.a13.event.AddDynamicsAnimationEvent;
import com.netease.avg.a13.event.CardListAdRefreshEvent;
import com.netease.avg.a13.event.CommunityPageTopShowEvent;
import com.netease.avg.a13.event.CommunityRecommendationEvent;
import com.netease.avg.a13.event.VoiceLineNotifyEvent;
import com.netease.avg.a13.fragment.dynamic.DynamicItemView;
import com.netease.avg.a13.fragment.dynamic.detail.MainDynamicDetailFragment;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.manager.A13LogManager;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.a13.net.ResultCallback;
import com.netease.avg.a13.track.LofterTracker;
import com.netease.avg.a13.util.AppTokenUtil;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.a13.util.NetWorkUtils;
import com.netease.avg.a13.util.PreloadUtils;
import com.netease.avg.a13.util.ToastUtil;
import com.netease.avg.sdk.bean.PageParamBean;
import com.netease.avg.sdk.util.PreferenceUtil;
import com.netease.yq.common.adsdk.YQAdSdk;
import com.netease.yq.common.adsdk.feeds.RewardFeedsAdInfo;
import com.netease.yq.common.adsdk.model.AdSceneBuilder;
import com.netease.yq.common.adsdk.model.AdStyle;
import com.netease.yq.common.adsdk.tools.AndroidHelper;
import com.netease.yq.common.adsdk.tools.log.AdLog;
import com.netease.yq.common.adsdk.view.common.cards.YQAdCardStyleView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;

/**
 * 社区首页
 */

public class DynamicHomePageFragment extends BasePageRecyclerViewFragment<TopicListBean.DataBean.ListBean> implements
SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.header_layout)
    public View mHeaderLayout;
    @BindView(R.id.swipe_refresh_layout)
    public SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.status_bar_fix)
    public View mStaBars;

    /**
     * Two spans, so every visibility query below fills a two-element array with one position per
     * column.
     */
    public StaggeredGridLayoutManager mGridLayoutManager;
    /**
     * Creation time of the first item of the latest first page. In recent mode (mPageContentType
     * == -1) it is sent with every later page so that paging stays anchored to that first page.
     */
    private long mLatestCreateTime;
    /**
     * Replaced only by a response whose data list is non-null, so an empty or failed response
     * keeps the previous banner on screen.
     */
    private BannerBean mBannerBean;
    /**
     * Set by the hot-topic response, and mLoadBanner by the banner response. updateData refreshes
     * the adapter only once both are true, whatever order the two callbacks arrive in.
     */
    private boolean mLoadHot;
    private boolean mLoadBanner;
    private DynamicDaoUtils mDynamicDaoUtils;
    /**
     * Accumulated vertical scroll in pixels, clamped at zero. Only showScrollToTop reads it.
     */
    private int mScrollY;
    /**
     * Time of the last scrollToTop call. Scroll-state changes within 2000 ms of it do not post a
     * top-button event, so the smooth scroll cannot re-show the button it just hid.
     */
    private long mLastTime;
    /**
     * -1 selects the recent-topics endpoint in loadGameList. Any other value selects the index
     * endpoint.
     */
    private int mPageContentType;
    /**
     * Static, so only the first loadDataFromDB run in the process marks the page as current for
     * the banner.
     */
    public static boolean mFirstOpen = true;
    /**
     * Index into the adapter data of the first item not yet reported as shown. Exposure logging
     * reports ids from here up to the last visible item, then moves the watermark past them.
     */
    private int mHadShowPosition = 0;
    private boolean mIsCurrentPage;
    private int mFromType = 0;
    /**
     * True when the latest hot-topic list is non-empty. Together with a non-empty banner, it
     * decides whether the header row exists.
     */
    private boolean mShowHotTopic = false;
    private List<ScrollTopicBean.DataBean.ListBean> mScrollListBean = new ArrayList<>();
    /**
     * Reloads the hot-topic strip. It is re-posted 120000 ms after each successful load and
     * cancelled before every new request, so at most one run is pending.
     */
    private Runnable mLoadScrollTopicRunnable;
    /**
     * True once doTopicShowLog has logged the first screen, or once doNotShowLog has run. Load
     * completions log the first screen only while it is false.
     */
    private boolean mHadTopicShow = false;
    /**
     * Starts true and is cleared by doTopicShowLog, so initRecyclerView resets mIsCurrentPage only
     * until the page has been shown once.
     */
    private boolean mHadTopicShow1 = true;
    /**
     * The carousel view bound most recently by HeaderViewHolder. It is kept so that doTopicShowLog
     * and doNotShowLog can switch its current-page state.
     */
    private BannerLayout mBannerLayout;
    public static final int TYPE_TOPON_AD_ITEM = 11;
    private boolean mTopScrollShow;
    /**
     * Blocked-item count from the latest response. It is reset on each first page and kept on
     * later pages that report zero.
     */
    private int mHadBlockItem = 0;
    /**
     * Guards loadMore against starting a second page request while one is in flight. It is cleared
     * in both callbacks for non-zero offsets.
     */
    private boolean mLoadingMore = false;
    /**
     * Feed ads sorted by CommonUtil.sortYqFlowAdList. Entries 0, 1 and 2 fill the first, second
     * and third ad slot in onBindViewHolder.
     */
    private List<YqSdkFlowAdBean> mFlowAdList = new ArrayList<>();
    /**
     * One-based positions of the three ad slots in the first page. The defaults are 1, 9 and 15,
     * and onViewCreated may override them from the ad configuration.
     */
    private int mIndexSt = 1;
    private int mIndexNd = 9;
    private int mIndexRd = 15;
    private AdTopicConfigBean mAdTopicConfigBean;
    /**
     * True while a feed-ad request is pending. During that time ad slots show a placeholder image
     * instead of being removed.
     */
    public boolean mNeedYqAdPlaceholderMap = false;
    /**
     * Positions recorded by removeItem when a bound ad card reports itself closed.
     * onBindViewHolder uses them to hide that slot and to shift the positions of later slots.
     */
    private List<Integer> mRemoveEdList = new ArrayList<>();
    public List<BannerBean.DataBean> mHadShowDataUrls = new ArrayList<>();

    @SuppressLint("ValidFragment")
    public DynamicHomePageFragment() {
    }

    /**
     * fromType is the key under which PreloadUtils tracks this feed's topic list, and it is passed
     * on to opened topic details.
     */
    @SuppressLint("ValidFragment")
    public DynamicHomePageFragment(int fromType) {
        mFromType = fromType;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle
            savedInstanceState) {
        return inflater.inflate(R.layout.fragment_dynamics_home_layout, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        String topicAdConfig = PreferenceUtil.getTopicAdConfig();
        // The configuration comes from stored preferences. Later code checks it for null before
        // reading its flag.
        mAdTopicConfigBean = new Gson().fromJson(topicAdConfig, AdTopicConfigBean.class);
        mViewRecreate = true;
        if (AppConfig.sViewPageGrayType == 2) {
            CommomUtil.viewGray(view, 0);
        }
        // Each configured entry replaces one default slot position in order, so a shorter list
        // keeps the remaining defaults. For example, [2, 8] gives slots 2, 8 and 15.
        if (AppConfig.getAd() != null && AppConfig.getAd().getTopic() != null
                && AppConfig.getAd().getTopic().getPosSeq() != null
                && AppConfig.getAd().getTopic().getPosSeq().getFlowTopic() != null) {
            List<Integer> list = AppConfig.getAd().getTopic().getPosSeq().getFlowTopic();
            if (list.size() > 0) {
                mIndexSt = list.get(0);
            }
            if (list.size() > 1) {
                mIndexNd = list.get(1);
            }
            if (list.size() > 2) {
                mIndexRd = list.get(2);
            }
        }
    }

    @Override
    public void setSwipeRefreshLayout() {

    }

    @Override
    public String setClassName() {
        return "";
    }

    /**
     * Prepares the grid, refresh gesture, status bar and scroll listener. It also registers for
     * EventBus events, which onDestroyView unregisters.
     */
    @Override
    public void initRecyclerView() {
        mLoadDataDelay = 0;
        mScrollY = 0;
        mPageContentType = AppTokenUtil.getCommunityRecommendation();
        if (mHadTopicShow1) {
            mIsCurrentPage = false;
        }
        mScrollListBean = new ArrayList<>();
        EventBus.getDefault().register(this);
        // Page size. loadMore advances mOffset by this amount and a failed later page steps it
        // back.
        mLimit = 16;
        mAdapter = new Adapter(getActivity());

        if (mSwipeRefreshLayout != null) {
            // Moves the refresh spinner to 300 px and needs a 300 px pull to trigger onRefresh.
            mSwipeRefreshLayout.setProgressViewEndTarget(false, 300);
            mSwipeRefreshLayout.setProgressViewOffset(false, 0, 300);
            mSwipeRefreshLayout.setDistanceToTriggerSync(300);
            mSwipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.refresh_color));
            mSwipeRefreshLayout.setOnRefreshListener(this);
            setSwipeRefreshLayout(null);
        }

        // Status-bar styling failures are ignored so that they cannot stop the rest of the setup.
        try {
            ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).init();
        } catch (Exception e) {

        }

        if (mStatusBar != null) {
            ViewGroup.LayoutParams params = mStatusBar.getLayoutParams();
            // Sizes the placeholder view to the real status-bar height so that content starts
            // below it.
            params.height = CommonUtil.getStatusBarHeight(getActivity());
            mStatusBar.setLayoutParams(params);
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP) {
                mStatusBar.setBackgroundColor(getResources().getColor(R.color.text_color_cc));
            }
        }

        mLoadScrollTopicRunnable = new Runnable() {
            @Override
            public void run() {
                loadScrollTopicList(0, 3);
            }
        };

        mGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(mGridLayoutManager);
        mRecyclerView.addOnItemTouchListener(new SwipeItemLayout.OnSwipeItemTouchListener(getContext()));

        mRecyclerView.setAdapter(mAdapter);

        setTitle(getString(R.string.scan_history_title), false);
        setEmptyText("什么内容都没有~");
        setEmptyImg(R.drawable.empty_3);

        mDynamicDaoUtils = new DynamicDaoUtils(getContext());

        // The listener tracks scroll distance, posts direction events (1 when content moves up, 2
        // when it moves down) and logs exposure whenever scrolling stops.
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // dy is positive when scrolling toward later items. Clamping at zero keeps
                // overscroll from driving the total negative.
                mScrollY += dy;
                if (mScrollY <= 0) {
                    mScrollY = 0;
                }
                if (dy > 0) {
                    EventBus.getDefault().post(new AddDynamicsAnimationEvent(1));
                } else if (dy < 0) {
                    EventBus.getDefault().post(new AddDynamicsAnimationEvent(2));
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    doSelfTopicShowLog();
                }
                // mLastTime is zero until the first scrollToTop, so this check passes on every
                // state change before then.
                if (Math.abs(mLastTime - System.currentTimeMillis()) > 2000) {
                    EventBus.getDefault().post(new CommunityPageTopShowEvent(showScrollToTop()));
                }
            }
        });
    }

    /**
     * The top button shows after scrolling at least three times A13LogManager.mHeight. For
     * example, a height of 800 needs 2400 px of scroll. It never shows while that height is still
     * zero.
     */
    public boolean showScrollToTop() {
        return A13LogManager.mHeight > 0 && mScrollY >= A13LogManager.mHeight * 3;
    }

    @Override
    public void onRefresh() {
        // Resetting the watermark lets the reloaded first screen be reported again.
        mHadShowPosition = 0;
        mHadTopicShow = false;
        reLoadData();
    }

    /**
     * Reports the ids of items that became visible since the last report. It does nothing until
     * the topic list has come from the network or is flagged as preloaded.
     */
    private void doSelfTopicShowLog() {
        if (!mHadLoadDataFromNet && !PreloadUtils.hadLoadData(String.valueOf(mFromType))) {
            return;
        }
        int[] positions = new int[2];
        mGridLayoutManager.findLastVisibleItemPositions(positions);
        // The larger of the two column positions is the bottom-most visible row.
        int position = positions[1];
        if (positions[0] > positions[1]) {
            position = positions[0];
        }

        boolean hasHeader1 = mShowHotTopic;

        if (!hasHeader1) {
            hasHeader1 = mBannerBean != null && mBannerBean.getData() != null && mBannerBean.getData().size() > 0;
        }

        // Shifts from an adapter position to a data index when the header occupies row 0. The
        // condition mirrors Adapter.hasHeader.
        if (hasHeader1) {
            position--;
        }

        List<Integer> list = new ArrayList<>();
        // Example: watermark 0, header shown, last visible adapter positions 5 and 6. The position
        // becomes 5, ids at data indexes 0 to 5 are reported, and the watermark moves to 6.
        for (int i = mHadShowPosition; i <= position; i++) {
            if (mAdapter.getDataSize() > i) {
                if (i >= 0) {
                    list.add(mAdapter.getData().get(i).getId());
                }
            }
        }
        A13LogManager.getInstance().topicShow(mPageParamBean, list);
        // max keeps the watermark from moving back when the user scrolls up, so no item is
        // reported twice.
        mHadShowPosition = Math.max(mHadShowPosition, position + 1);
    }

    @OnClick({R.id.ic_back})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.ic_back:
                A13FragmentManager.getInstance().popTopFragment(getActivity());
                break;
        }
    }

    /**
     * 设置PageParamInfo
     */
    @Override
    public void setPageParamInfo() {
        super.setPageParamInfo();
        mPageParamBean.setPageName("社区首页");
        mPageParamBean.setPageUrl("/topic/home");
        mPageParamBean.setPageDetailType("topic_home");
        mPageParamBean.setPageType("COMMUNITY");
    }

    /**
     * Startup always goes through the cache pass. loadDataFromDB then decides whether to call
     * loadData.
     */
    @Override
    public void initData() {
        loadDataFromDB();
    }

    /**
     * Starts the three requests in parallel. Their callbacks may finish in any order, which is why
     * updateData waits for both header flags.
     */
    @Override
    public void loadData() {
        loadBanner();
        loadGameList(0, mLimit);
        loadScrollTopicList(0, 3);
    }

    /**
     * 先显示缓存数据，未预加载时再从网络加载
     */
    private void loadDataFromDB() {
        // Reads the cached responses on a worker thread. Adapter changes are posted to mHandler,
        // while the bean fields are assigned directly from this thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                String dynamicUrl = "http://portal.example/avg-portal-api/slideshow/location/6";
                BannerBean bannerBean = (BannerBean) CommonUtil.getNetUrlData(BannerBean.class, CommonUtil.checkUrl
                        (dynamicUrl), getActivity(), false);
                if (bannerBean != null && bannerBean.getData() != null) {
                    mBannerBean = bannerBean;
                }
                if (mFirstOpen) {
                    mIsCurrentPage = true;
                }
                mFirstOpen = false;
                // Exposure logging stays off while cached data is shown. It is turned back on here
                // once the banner is flagged as loaded, or later by the network callbacks.
                mPageParamBean.setNotLog(true);
                String dynamicUrl1 = "http://portal.example/avg-portal-api/topic/scroll/bar";
                ScrollTopicBean bean = (ScrollTopicBean) CommonUtil.getNetUrlData(ScrollTopicBean.class, CommonUtil
                        .checkUrl(dynamicUrl1), getActivity(), false);
                if (bean != null && bean.getData() != null) {
                    if (bean.getData().getList() != null && mHandler != null) {
                        // The hot-topic list backs the header that the adapter reads, so it is
                        // replaced and announced on the handler's thread.
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                mScrollListBean.clear();
                                mScrollListBean.addAll(bean.getData().getList());
                                if (mScrollListBean.size() > 0) {
                                    mShowHotTopic = true;
                                } else {
                                    mShowHotTopic = false;
                                }
                                if (mAdapter != null) {
                                    mAdapter.notifyDataSetChanged();
                                }
                            }
                        });
                    }
                }

                // Removing before posting leaves a single pending refresh even if
                // loadScrollTopicList already armed one.
                if (mHandler != null && mLoadScrollTopicRunnable != null) {
                    mHandler.removeCallbacks(mLoadScrollTopicRunnable);
                }

                if (mHandler != null && mLoadScrollTopicRunnable != null) {
                    mHandler.postDelayed(mLoadScrollTopicRunnable, 120000);
                }

                String url;
                url = "http://portal.example/avg-portal-api/topic/index";
                TopicListBean o = (TopicListBean) CommonUtil.getNetUrlData(TopicListBean.class, CommonUtil.checkUrl
                        (url), getActivity(), false);

                // The cached list is shown only when the banner cache, the hot-topic cache and a
                // non-empty topic list are all present. Offset 0 makes dataArrived replace any
                // existing rows.
                if (mBannerBean != null && bean != null && o != null && o.getData() != null
                        && o.getData().getList() != null && o.getData().getList().size() > 0) {
                    mLoadHot = true;
                    mLoadBanner = true;
                    if (PreloadUtils.hadLoadData("-2")) {
                        mPageParamBean.setNotLog(false);
                    }
                    dataArrived(o.getData().getList(), 0);
                    if (mHandler != null) {
                        // When the topic list is flagged as preloaded no network load follows, so
                        // the first screen is reported from the cached rows 500 ms later, unless
                        // the page was already reported or hidden.
                        if (PreloadUtils.hadLoadData(String.valueOf(mFromType))) {
                            mHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (!isAdded() || isDetached()) {
                                        return;
                                    }
                                    if (!mHadTopicShow) {
                                        mHadShowPosition = 0;
                                        doSelfTopicShowLog();
                                    }
                                }
                            }, 500);
                        }
                    }
                }


                // "-2" is the flag that loadBanner sets. When the banner and this feed's topic
                // list are both flagged, the network requests are skipped. Otherwise loadData runs
                // from this worker thread.
                if (PreloadUtils.hadLoadData("-2") && PreloadUtils.hadLoadData(String.valueOf(mFromType))) {
                    mViewRecreate = false;
                } else {
                    loadData();
                }
            }
        }).start();
    }

    /**
     * Fetches the carousel. Even a failed or empty response counts as loaded for updateData.
     */
    private void loadBanner() {
        HashMap<String, String> params = new HashMap<>();
        StringBuilder url = new StringBuilder("http://portal.example/avg-portal-api/slideshow/location/");
        url.append(6);
        OkHttpManager.getInstance().getAsyn(url.toString(), params, new ResultCallback<BannerBean>() {
            @Override
            public void onResponse(BannerBean response) {
                mLoadBanner = true;
                if (response != null && response.getData() != null) {
                    mBannerBean = response;
                }
                // Records that the banner has been fetched, which lets a later loadDataFromDB skip
                // the network for it.
                PreloadUtils.addLoadData("-2");
                // Logging is re-enabled here only if the topic list already arrived from the
                // network. Otherwise loadGameList re-enables it.
                if (mHadLoadDataFromNet) {
                    mPageParamBean.setNotLog(false);
                }
                if (response != null && response.getData() != null) {
                    // The response is saved under the same checked key that loadDataFromDB and
                    // loadDataFail read.
                    CommonUtil.saveNetUrlData(response, CommonUtil.checkUrl(url.toString()));
                }
                updateData();
            }

            @Override
            public void onFailure(String exception) {
                loadDataFail();
            }
        });
    }

    /**
     * 加载游戏列表
     *
     * @param offset 分页偏移值
     * @param limit  加载数量
     */
    private void loadGameList(final long offset, long limit) {
        HashMap<String, String> params = new HashMap<>();
        params.put("offset", String.valueOf(offset));
        params.put("limit", String.valueOf(limit));
        String url;
        if (mPageContentType == -1) {
            if (offset != 0) {
                params.put("latestCreateTime", String.valueOf(mLatestCreateTime));
            }
            url = "http://portal.example/avg-portal-api/topic/recently";
        } else {
            url = "http://portal.example/avg-portal-api/topic/index";
        }

        OkHttpManager.getInstance().getAsyn(url, params, new ResultCallback<TopicListBean>() {
            @Override
            public void onResponse(TopicListBean response) {
                if (offset != 0) {
                    mLoadingMore = false;
                }
                if (mHandler != null) {
                    // Stops the refresh spinner after 50 ms. The isAdded check keeps it from
                    // touching the views of a fragment that is no longer attached.
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (!isAdded() || isDetached()) {
                                return;
                            }
                            if (mSwipeRefreshLayout != null) {
                                mSwipeRefreshLayout.setRefreshing(false);
                                mSwipeRefreshLayout.setVisibility(View.VISIBLE);
                            }
                        }
                    }, 50);
                }

                mViewRecreate = false;
                if (offset == 0) {
                    mHadBlockItem = 0;
                }
                List<TopicListBean.DataBean.ListBean> list = new ArrayList<>();
                int blocked = 0;
                if (response != null && response.getData() != null) {
                    if (response.getData().getList() != null) {
                        blocked = response.getData().getBlocked();
                        // A later page that reports zero blocked items keeps the count from the
                        // first page.
                        if (blocked != 0) {
                            mHadBlockItem = blocked;
                        }

                        if (offset == 0) {
                            if (response.getData().getList().size() > 0) {
                                if (response.getData().getList().get(0) != null) {
                                    mLatestCreateTime = response.getData().getList().get(0).getCreateTime();
                                }
                            }
                            // Only a non-empty first page marks this feed as preloaded, so an
                            // empty result still triggers network loading next time.
                            if (response.getData().getList().size() > 0) {

                                PreloadUtils.addLoadData(String.valueOf(mFromType));
                            }
                            mHadLoadDataFromNet = true;
                        }

                        if (PreloadUtils.hadLoadData(String.valueOf(mFromType))) {
                            if (mPageParamBean != null) {
                                mPageParamBean.setNotLog(false);
                            }
                        }

                        // Reports the first screen 200 ms after the first page arrives, giving the
                        // grid time to lay out. It is skipped once the page has been reported or
                        // hidden.
                        if (offset == 0 && !mHadTopicShow && mHandler != null) {
                            mHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (!isAdded() || isDetached()) {
                                        return;
                                    }
                                    mHadShowPosition = 0;
                                    doSelfTopicShowLog();
                                }
                            }, 200);
                        }
                        list.addAll(response.getData().getList());
                        if (offset == 0) {
                            // Makes the next header bind call setCurrentPage instead of
                            // setCurrentPage1.
                            mReloadLoadFromNet = true;
                            mDynamicDaoUtils.deleteOne(0);
                            // The first page is cached under the index key in both modes, so the
                            // startup and failure fallbacks show whichever list was loaded last.
                            String dynamicUrl = "http://portal.example/avg-portal-api/topic/index";
                            CommonUtil.saveNetUrlData(response, CommonUtil.checkUrl(dynamicUrl));
                        }
                    }
                }

                // Ad placeholders go only into a first page, and only when the configuration flag
                // is 1 and the welfare-center setting is on. Each check compares the original item
                // count with the slot position. With defaults and 16 topics, placeholders land at
                // indexes 0, 8 and 14, giving 19 rows. With 10 topics, only indexes 0 and 8 get
                // one, because 12 − 2 = 10 is less than 15.
                if (offset == 0 && mAdTopicConfigBean != null
                        && mAdTopicConfigBean.getNavRecommandShowAd() == 1
                        && AppTokenUtil.getWelfareCenter()) {
                    int addNumber = 0;
                    if (list.size() >= mIndexSt) {
                        TopicListBean.DataBean.ListBean listBean = new TopicListBean.DataBean.ListBean();
                        listBean.toponAd = 1;
                        addNumber++;
                        list.add(mIndexSt - 1, listBean);
                    }
                    if (list.size() - addNumber >= mIndexNd) {
                        TopicListBean.DataBean.ListBean listBean = new TopicListBean.DataBean.ListBean();
                        listBean.toponAd = 1;
                        addNumber++;
                        list.add(mIndexNd - 1, listBean);
                    }
                    if (list.size() - addNumber >= mIndexRd) {
                        TopicListBean.DataBean.ListBean listBean = new TopicListBean.DataBean.ListBean();
                        listBean.toponAd = 1;
                        list.add(mIndexRd - 1, listBean);
                    }
                    EventBus.getDefault().post(new CardListAdRefreshEvent());
                }

                if (!list.isEmpty() && offset == 0 && mAdTopicConfigBean != null
                        && mAdTopicConfigBean.getNavRecommandShowAd() == 1
                        && AppTokenUtil.getWelfareCenter()) {
                    // The size passed includes the inserted placeholders. For example, 19 rows
                    // reaches the third slot threshold and asks for three ads.
                    requestFeedAd(list.size());
                }

                dataArrivedGame(blocked, offset, list);
            }

            @Override
            public void onFailure(String exception) {
                if (offset != 0) {
                    mLoadingMore = false;
                }
                // Rolls back the offset that loadMore advanced, but only if no newer request has
                // moved it since, so the next loadMore retries the same page. For example, a
                // failed offset 16 returns mOffset to 0.
                if (offset != 0 && mOffset == offset) {
                    mOffset -= mLimit;
                }
                loadDataFail();
            }
        });
    }

    /**
     * Asks for one ad per slot that the list is long enough to hold. With defaults, a size of 10
     * asks for the first two positions, and a size below 1 makes no request.
     */
    private void requestFeedAd(int size) {
        if (size < mIndexSt) {
            return;
        }
        String positionStr = "";
        if (size < mIndexNd) {
            positionStr = "10001";
        } else if (size < mIndexRd) {
            positionStr = "10001,10002";
        } else {
            positionStr = "10001,10002,10003";
        }

        if (!TextUtils.isEmpty(positionStr)) {
            HashMap<String, String> extra = new HashMap<>();
            AdSceneBuilder sceneBuilder = new AdSceneBuilder
                    .Builder("EXPLOREFEEDNATIVE", positionStr, AdStyle.EXPLOREFEEDNATIVE, 0)
                    .setExtra(extra).build();
            // Set before the request so that slots bound while it is pending show a placeholder
            // instead of removing themselves.
            mNeedYqAdPlaceholderMap = true;
            YQAdSdk.requestFeedAds(getActivity(), sceneBuilder, new YQAdSdk.OnFeedAdFetchListener() {
                @Override
                public void onAdError(int errorCode, String msg) {
                    // On error the ad lists are emptied and the adapter refreshed. Ad slots bound
                    // afterwards find no ad and no pending request, so they remove themselves.
                    mNeedYqAdPlaceholderMap = false;
                    mRemoveEdList.clear();
                    mFlowAdList.clear();
                    adapterNotifyData();
                    AdLog.d("易次元信息流", "onAdError:" + errorCode + " " + msg);
                }

                @Override
                public void onAdLoaded(HashMap<String, RewardFeedsAdInfo> fetchInfoAdMap) {
                    mNeedYqAdPlaceholderMap = false;
                    // A null map clears the pending flag without refreshing the adapter, so slots
                    // keep showing their placeholder until they are bound again.
                    if (null == fetchInfoAdMap) {
                        AdLog.d("易次元信息流", "onAdLoaded: feedAdMap is null");
                        return;
                    }
                    mFlowAdList.clear();
                    mRemoveEdList.clear();
                    for (Map.Entry<String, RewardFeedsAdInfo> entry : fetchInfoAdMap.entrySet()) {
                        AdLog.d("易次元信息流", "onAdLoaded:" + entry.getKey() + " " + entry.getValue() + " " + Thread
                                .currentThread());
                        mFlowAdList.add(new YqSdkFlowAdBean(entry.getKey(), entry.getValue(), sceneBuilder));
                    }
                    // Sorting puts the ads in slot order before index-based lookup in
                    // onBindViewHolder.
                    CommonUtil.sortYqFlowAdList(mFlowAdList);
                    adapterNotifyData();
                }
            });
        }
    }

    /**
     * Refreshes the hot-topic strip. Any pending timed refresh is cancelled first, and success
     * re-arms a single one 120 s later. A failure does not re-arm the timer.
     */
    private void loadScrollTopicList(final long offset, long limit) {
        HashMap<String, String> params = new HashMap<>();
        params.put("offset", String.valueOf(offset));
        params.put("limit", String.valueOf(limit));
        if (mHandler != null && mLoadScrollTopicRunnable != null) {
            mHandler.removeCallbacks(mLoadScrollTopicRunnable);
        }
        String dynamicUrl = "http://portal.example/avg-portal-api/topic/scroll/bar";
        OkHttpManager.getInstance().getAsyn(dynamicUrl, params, new ResultCallback<ScrollTopicBean>() {
            @Override
            public void onResponse(ScrollTopicBean response) {
                // Counts as loaded even when the response is empty, so updateData is not held
                // back.
                mLoadHot = true;

                if (response != null && response.getData() != null) {
                    if (response.getData().getList() != null) {
                        mScrollListBean.clear();
                        mScrollListBean.addAll(response.getData().getList());
                        if (mScrollListBean.size() > 0) {
                            mShowHotTopic = true;
                        } else {
                            mShowHotTopic = false;
                        }
                        String dynamicUrl = "http://portal.example/avg-portal-api/topic/scroll/bar";
                        CommonUtil.saveNetUrlData(response, CommonUtil.checkUrl
                                (dynamicUrl));
                    }
                }

                updateData();

                if (mHandler != null && mLoadScrollTopicRunnable != null) {
                    mHandler.postDelayed(mLoadScrollTopicRunnable, 120000);
                }
            }

            @Override
            public void onFailure(String exception) {
                loadDataFail();
            }
        });
    }

    /**
     * Refreshes only after both header sources have answered, then notifies the whole adapter on
     * the UI thread if the fragment is still attached.
     */
    private void updateData() {
        if (mLoadBanner && mLoadHot && getActivity() != null) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (isAdded() && mAdapter != null) {
                        mAdapter.notifyDataSetChanged();
                    }
                }
            });
        }
    }

    @Override
    public void loadDataFail() {
        if (mAdapter != null && mAdapter.getItemCount() > 1) {
            finishRefresh();
            return;
        }

        String dynamicUrl = "http://portal.example/avg-portal-api/slideshow/location/6";
        BannerBean bannerBean = (BannerBean) CommonUtil.getNetUrlData(BannerBean.class, CommonUtil.checkUrl
                (dynamicUrl), getActivity(), false);
        if (bannerBean != null && bannerBean.getData() != null) {
            mBannerBean = bannerBean;
        }

        String dynamicUrl1 = "http://portal.example/avg-portal-api/topic/scroll/bar";
        ScrollTopicBean bean = (ScrollTopicBean) CommonUtil.getNetUrlData(ScrollTopicBean.class, CommonUtil
                .checkUrl(dynamicUrl1), getActivity(), false);

        if (bean != null && bean.getData() != null) {
            if (bean.getData().getList() != null) {
                mScrollListBean.clear();
                mScrollListBean.addAll(bean.getData().getList());
                if (mScrollListBean.size() > 0) {
                    mShowHotTopic = true;
                } else {
                    mShowHotTopic = false;
                }
            }
        }

        String url;
        url = "http://portal.example/avg-portal-api/topic/index";
        TopicListBean o = (TopicListBean) CommonUtil.getNetUrlData(TopicListBean.class, CommonUtil
                .checkUrl
                        (url), getActivity(), false);

        if (mBannerBean != null && bean != null && o != null && o.getData() != null && o.getData().getList() != null
                && o.getData().getList().size() > 0) {
            mLoadHot = true;
            mLoadBanner = true;
            // mOffset is passed, so the cached list replaces the rows only when the failed load
            // was the first page or a reload is pending.
            dataArrived(o.getData().getList(), mOffset);
        } else {
            super.loadDataFail();
        }
    }

    /**
     * Applies a page of topics on the handler's thread. Offset 0, or a pending reload, replaces
     * the rows and any other offset appends. An empty page ends paging.
     */
    public void dataArrived(final List<TopicListBean.DataBean.ListBean> data, long offset) {
        mDateChangeRunnable = new Runnable() {
            @Override
            public void run() {
                dismissLoadingView();
                if (mRefreshLayout != null) {
                    mRefreshLayout.A();
                }
                if (data != null) {
                    if (data.size() == 0) {
                        mHasMore = false;
                    }
                    if (mReloadData || offset == 0) {
                        mAdapter.clearData();
                    }
                    mReloadData = false;
                    mAdapter.addData(data);

                    if (mRefreshLayout != null) {
                        mRefreshLayout.A();
                    }
                }

                if (mAdapter.getItemCount() == 0) {
                    showEmptyView(true, 0);
                } else {
                    showEmptyView(false);
                }
            }
        };
        if (mHandler != null) {
            mHandler.post(mDateChangeRunnable);
        }
    }

    /**
     * Called when the page is hidden. Marking the page as reported stops pending load completions
     * from logging a screen the user cannot see.
     */
    public void doNotShowLog() {
        mIsCurrentPage = false;
        mHadTopicShow = true;
        if (mBannerLayout != null) {
            mBannerLayout.setCurrentPage(false);
        }
    }

    /**
     * Called when the page becomes visible. Banner exposure is logged only when the view was not
     * freshly recreated, and the visible topics are reported after 400 ms once the grid has
     * settled.
     */
    public void doTopicShowLog() {
        mHadTopicShow = false;
        mHadTopicShow1 = false;
        mIsCurrentPage = true;
        // Nothing is logged until the topic list has come from the network or is flagged as
        // preloaded. The flags above are still set.
        if (!mHadLoadDataFromNet && !PreloadUtils.hadLoadData(String.valueOf(mFromType))) {
            return;
        }
        if (mBannerLayout != null) {
            mBannerLayout.setCurrentPage(true);
            if (!mViewRecreate) {
                mBannerLayout.showLog();
                try {
                    HashMap<String, String> map = new HashMap<>();
                    map.put("location", "6");
                    LofterTracker.trackEventMap("insitead-exp", map);
                } catch (Exception e) {

                }
            }
        }

        if (mHandler != null) {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (mGridLayoutManager != null && mBannerBean != null) {
                            // The visible range runs from the smaller first position to the larger
                            // last position, both shifted back by one for the header. With only
                            // the header on screen the last position becomes -1 and nothing is
                            // logged.
                            int[] positions = new int[2];
                            mGridLayoutManager.findFirstVisibleItemPositions(positions);
                            mHadShowPosition = positions[0];
                            if (positions[0] > positions[1]) {
                                mHadShowPosition = positions[1];
                            }
                            mGridLayoutManager.findLastVisibleItemPositions(positions);
                            int position = positions[1];
                            if (positions[0] > positions[1]) {
                                position = positions[0];
                            }

                            boolean hasHeader1 = mShowHotTopic;

                            if (!hasHeader1) {
                                hasHeader1 = mBannerBean != null && mBannerBean.getData() != null && mBannerBean
                                        .getData().size() > 0;
                            }

                            if (hasHeader1) {
                                position--;
                                mHadShowPosition--;
                            }

                            if (position < 0) {
                                return;
                            }
                            List<Integer> list = new ArrayList<>();
                            for (int i = mHadShowPosition; i <= position; i++) {
                                if (mAdapter.getDataSize() > i) {
                                    if (i >= 0) {
                                        list.add(mAdapter.getData().get(i).getId());
                                    }
                                }
                            }
                            A13LogManager.getInstance().topicShow(mPageParamBean, list);
                            // Unlike the scroll path, the watermark is set directly and not
                            // through max, because the start was just reset to the first visible
                            // row.
                            mHadShowPosition = position + 1;
                            mHadTopicShow = true;
                        }
                    } catch (Exception e) {

                    }
                }
            }, 400);
        }
    }

    /**
     * Maps rows to view types 0 (header), 1 (topic card), 2 (load more), 3 (block footer) and 11
     * (ad slot). The header shifts every data index by one.
     */
    public class Adapter extends BasePageRecyclerViewAdapter<TopicListBean.DataBean.ListBean> {

        public Adapter(Context context) {
            super(context);
        }

        @Override
        public int getItemCount() {
            //header  root   footer
            if (mAdapterData.size() != 0 && hasHeader() && (hasMore() || hasFooter())) {
                return mAdapterData.size() + 2;
            } else if (mAdapterData.size() != 0 && (hasMore())) {
                return mAdapterData.size() + 1;
            } else if (mAdapterData.size() != 0 && hasFooter()) {
                return mAdapterData.size() + 1;
            } else if ((hasHeader()) && hasFooter()) {
                return mAdapterData.size() + 2;
            } else if ((hasHeader())) {
                return mAdapterData.size() + 1;
            } else if (hasFooter()) {
                return mAdapterData.size() + 1;
            } else {
                return mAdapterData.size();
            }
        }

        @Override
        public int getItemViewType(int position) {
            // Row 0 is the header when there is one. Without a header, an empty list with a footer
            // shows the footer in row 0.
            if (position == 0) {
                if (hasHeader()) {
                    return 0;
                } else if (hasFooter()) {
                    if (mAdapterData != null) {
                        if (getDataSize() == 0) {
                            return 3;
                        }
                    }
                }

                if (hasHeader()) {
                    if (mAdapterData.size() > position - 1) {
                        if (mAdapterData.get(position - 1) != null && mAdapterData.get(position - 1).toponAd == 1) {
                            return TYPE_TOPON_AD_ITEM;
                        }
                    }
                } else {
                    if (mAdapterData.size() > position) {
                        if (mAdapterData.get(position) != null && mAdapterData.get(position).toponAd == 1) {
                            return TYPE_TOPON_AD_ITEM;
                        }
                    }
                }
                return 1;
            } else if (position == 1) {
                // With a header and no topics, the footer falls into row 1.
                if (hasFooter()) {
                    if (mAdapterData != null) {
                        if (getDataSize() == 0) {
                            return 3;
                        }
                    }
                }
                if (hasHeader()) {
                    if (mAdapterData.size() > position - 1) {
                        if (mAdapterData.get(position - 1) != null && mAdapterData.get(position - 1).toponAd == 1) {
                            return TYPE_TOPON_AD_ITEM;
                        }
                    }
                } else {
                    if (mAdapterData.size() > position) {
                        if (mAdapterData.get(position) != null && mAdapterData.get(position).toponAd == 1) {
                            return TYPE_TOPON_AD_ITEM;
                        }
                    }
                }

                return 1;
            } else if (position == getItemCount() - 1 && (hasMore() || hasFooter())) {
                if (hasFooter()) {
                    return 3;
                }
                return 2;
            } else if (position > 1) {
                if (hasHeader()) {
                    if (mAdapterData.size() > position - 1) {
                        if (mAdapterData.get(position - 1) != null && mAdapterData.get(position - 1).toponAd == 1) {
                            return TYPE_TOPON_AD_ITEM;
                        }
                    }
                } else {
                    if (mAdapterData.size() > position) {
                        if (mAdapterData.get(position) != null && mAdapterData.get(position).toponAd == 1) {
                            return TYPE_TOPON_AD_ITEM;
                        }
                    }
                }

                return 1;
            }
            if (hasHeader()) {
                if (mAdapterData.size() > position - 1) {
                    if (mAdapterData.get(position - 1) != null && mAdapterData.get(position - 1).toponAd == 1) {
                        return TYPE_TOPON_AD_ITEM;
                    }
                }
            } else {
                if (mAdapterData.size() > position) {
                    if (mAdapterData.get(position) != null && mAdapterData.get(position).toponAd == 1) {
                        return TYPE_TOPON_AD_ITEM;
                    }
                }
            }

            return 1;

        }

        @Override
        public boolean hasHeader() {
            boolean hasHeader = mShowHotTopic;
            if (!hasHeader && mBannerBean != null) {
                hasHeader = mBannerBean.getData() != null && mBannerBean.getData().size() > 0;
            }
            return hasHeader;
        }

        @Override
        public boolean hasFooter() {
            return mHasBlockFooter;
        }

        @Override
        public boolean hasMore() {
            return mHasMore;
        }

        /**
         * Advances mOffset before the request. The guard drops calls while a page is loading, such
         * as repeated binds of the load-more row.
         */
        @Override
        public void loadMore() {
            if (mLoadingMore) {
                return;
            }
            mLoadingMore = true;
            mOffset = mOffset + mLimit;
            loadGameList(mOffset, mLimit);
        }

        @Override
        public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            switch (viewType) {
                case 0:
                    View header = mInflater.inflate(R.layout.dynamic_home_header_layout, parent, false);
                    return new HeaderViewHolder(header);
                case 1:
                    DynamicItemView view = new DynamicItemView(DynamicHomePageFragment.this.getContext(), 1);
                    return new ItemViewHolder(view);
                case 2:
                    View root = mInflater.inflate(R.layout.bottom_loading_more_layout, parent, false);
                    return new LoadMoreViewHolder(root);
                case 3:
                    View footer = mInflater.inflate(R.layout.bottom_block_fooder_layout, parent, false);
                    return new FooterViewHolder(footer);
                case TYPE_TOPON_AD_ITEM:
                    View adView = mInflater.inflate(R.layout.yq_ad_dynamic_flow_item_layout, parent, false);
                    return new AdViewHolder(adView);
                // Unknown types fall back to a topic card.
                default:
                    DynamicItemView view1 = new DynamicItemView(DynamicHomePageFragment.this.getContext(), 1);
                    return new ItemViewHolder(view1);

            }
        }

        @Override
        public void onBindViewHolder(final BaseRecyclerViewHolder holder, final int position) {
            try {
                if (holder instanceof ItemViewHolder) {
                    // Converts the adapter position to a data index by removing the header row.
                    int size = hasHeader() ? 1 : 0;
                    TopicListBean.DataBean.ListBean listBean = mAdapterData.get(position - size);
                    ((ItemViewHolder) holder).bindView(listBean, position - size);
                } else if (holder instanceof HeaderViewHolder) {
                    ((HeaderViewHolder) holder).bindView();
                } else if (holder instanceof LoadMoreViewHolder) {
                    // Binding the load-more row is what starts the next page request.
                    loadMore();
                } else if (holder instanceof BasePageRecyclerViewFragment.FooterViewHolder) {
                    ((FooterViewHolder) holder).bindView();
                } else if (holder instanceof AdViewHolder) {
                    YqSdkFlowAdBean yqSdkFlowAdBean = null;
                    // The slot's adapter position is its one-based slot number minus one, plus the
                    // header row, minus the shift from getIndexOffset for removed ads. With
                    // defaults, a header and no removals, the slots sit at rows 1, 9 and 15. When
                    // a row matches no slot with an available ad, the binding finds no ad.
                    boolean hideAd = mRemoveEdList.contains(position);
                    int indexOffset = CommonUtil.getIndexOffset(position, mRemoveEdList);
                    int size = hasHeader() ? 1 : 0;
                    if (position == mIndexSt - 1 + size - indexOffset && mFlowAdList.size() > 0) {
                        if (!hideAd) {
                            yqSdkFlowAdBean = mFlowAdList.get(0);
                        }
                    }
                    if (position == mIndexNd - 1 + size - indexOffset && mFlowAdList.size() > 1) {
                        if (!hideAd) {
                            yqSdkFlowAdBean = mFlowAdList.get(1);
                        }
                    }
                    if (position == mIndexRd - 1 + size - indexOffset && mFlowAdList.size() > 2) {
                        if (!hideAd) {
                            yqSdkFlowAdBean = mFlowAdList.get(2);
                        }
                    }

                    if (yqSdkFlowAdBean != null) {
                        ((AdViewHolder) holder).bindView(yqSdkFlowAdBean);
                        ((AdViewHolder) holder).mAdAvgView.setOnYQAdCardStyleViewListener(() -> {
                            // When the ad card reports itself closed, its row is removed and
                            // recorded so that the slot stays hidden.
                            removeItem(holder.getAdapterPosition(), true);
                        });
                    } else {
                        // With no ad, the row shows a placeholder while the request is pending and
                        // is otherwise removed without being recorded.
                        if (mNeedYqAdPlaceholderMap) {
                            ((AdViewHolder) holder).bindAdPlaceholderMapView();
                        } else {
                            removeItem(holder.getAdapterPosition(), false);
                        }
                    }
                }
            } catch (Exception e) {
            }
        }

        @Override
        public void onViewAttachedToWindow(@NonNull BaseRecyclerViewHolder holder) {
            super.onViewAttachedToWindow(holder);
            try {
                ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
                // The header, load-more and footer rows span both columns. Cards get 4 sp on the
                // outer edge and 2 sp on the inner edge, so the 2 + 2 sp gap between columns
                // matches the outer margins.
                if (lp instanceof StaggeredGridLayoutManager.LayoutParams) {
                    StaggeredGridLayoutManager.LayoutParams stparams = (StaggeredGridLayoutManager.LayoutParams) lp;
                    if (holder instanceof HeaderViewHolder || holder instanceof LoadMoreViewHolder || holder
                            instanceof FooterViewHolder) {
                        stparams.setFullSpan(true);
                    } else {
                        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) holder.itemView
                                .getLayoutParams();
                        if (layoutParams != null) {
                            if (stparams.getSpanIndex() == 0) {
                                layoutParams.leftMargin = CommonUtil.sp2px(getActivity(), 4);
                                layoutParams.rightMargin = CommonUtil.sp2px(getActivity(), 2);
                            } else {
                                layoutParams.leftMargin = CommonUtil.sp2px(getActivity(), 2);
                                layoutParams.rightMargin = CommonUtil.sp2px(getActivity(), 4);
                            }
                            holder.itemView.setLayoutParams(layoutParams);
                        }
                        stparams.setFullSpan(false);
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

            public FooterViewHolder(View view) {
                super(view);
                if (view != null) {
                    mType1 = view.findViewById(R.id.type_0);
                    mType2 = view.findViewById(R.id.type_1);
                }
            }

            /**
             * Shows the first footer state. A tap switches to the second state, re-enables paging
             * and requests the next page.
             */
            public void bindView() {
                if (mType1 != null) {
                    mType1.setVisibility(View.VISIBLE);
                    mType2.setVisibility(View.GONE);

                    itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mType1.setVisibility(View.GONE);
                            mType2.setVisibility(View.VISIBLE);
                            mHasMore = true;
                            loadMore();
                        }
                    });
                }
            }
        }

        private void removeData(int position) {
            // Bounds-checks a data index, then notifies the matching adapter row, which is shifted
            // by one when a header is present.
            if (position >= 0 && position < getData().size()) {
                getData().remove(position);
                notifyItemRemoved(position + (hasHeader() ? 1 : 0));
            }
        }

        /**
         * Removes an ad row given its adapter position. Rows whose item is not an ad placeholder
         * are never removed, so a stale position cannot delete a topic. Depending on
         * CommonUtil.getRecyclerViewStatus, removal runs now or is posted to the RecyclerView.
         * Only removals with refresh set are recorded in mRemoveEdList.
         */
        public void removeItem(int pos, boolean refresh) {
            int itemOffset = hasHeader() ? 1 : 0;
            final int position = pos - itemOffset;
            if (position < 0 || position >= getData().size() || getData().get(position) == null || getData()
                    .get(position).toponAd != 1) {
                return;
            }
            if (CommonUtil.getRecyclerViewStatus(mRecyclerView)) {
                removeData(position);
            } else {
                mRecyclerView.post(() -> removeData(position));
            }
            if (!mRemoveEdList.contains(position) && refresh) {
                mRemoveEdList.add(position);
            }
        }
    }

    public class AdViewHolder extends BaseRecyclerViewHolder {
        private YQAdCardStyleView mAdAvgView;
        private ImageView mAdPlaceholder;

        public AdViewHolder(View itemView) {
            super(itemView);
            mAdAvgView = itemView.findViewById(R.id.yq_dynamic_ad_view);
            mAdPlaceholder = itemView.findViewById(R.id.iv_dynamic_placeholder_map);
        }

        /**
         * Sizes the placeholder to 311 dp by half the screen width, which is one column of the
         * grid, and hides the ad view.
         */
        public void bindAdPlaceholderMapView() {
            mAdPlaceholder.getLayoutParams().height = AndroidHelper.dip2px(311);
            mAdPlaceholder.getLayoutParams().width = AndroidHelper.getScreenWidthPixels() / 2;
            mAdAvgView.setVisibility(View.GONE);
            mAdPlaceholder.setVisibility(View.VISIBLE);
        }

        public void bindView(YqSdkFlowAdBean yqSdkFlowAdBean) {
            mAdAvgView.bindView(yqSdkFlowAdBean.getRewardFeedsAdInfo(), yqSdkFlowAdBean.getAdSceneBuilder());
            mAdPlaceholder.setVisibility(View.GONE);
            mAdAvgView.setVisibility(View.VISIBLE);
        }
    }

    public class ItemViewHolder extends BaseRecyclerViewHolder {

        public ItemViewHolder(View view) {
            super(view);
        }

        /**
         * The last argument is the total row count minus one.
         */
        public void bindView(TopicListBean.DataBean.ListBean data, int position) {
            if (data == null || mView == null || !isAdded()) {
                return;
            }
            ((DynamicItemView) mView).bindView(DynamicHomePageFragment.this, data, position, mAdapter
                    .getItemCount() - 1);
            ((DynamicItemView) mView).setFromPageParamInfo(mPageParamBean);
        }
    }

    public class LoadMoreViewHolder extends BaseRecyclerViewHolder {

        public LoadMoreViewHolder(View view) {
            super(view);
        }
    }

    public class HeaderViewHolder extends BaseRecyclerViewHolder {

        public BannerLayout bannerView;
        public TextView mShowMore;
        public View mHotHeaderLayout;
        public VerticalBannerView mVerticalBanner;
        public VerticalBannerAdapter mAdapter;
        public View mRight;

        public HeaderViewHolder(View view) {
            super(view);
            bannerView = (BannerLayout) view.findViewById(R.id.banner);
            mRight = view.findViewById(R.id.right);
            mShowMore = (TextView) view.findViewById(R.id.show_more);
            mHotHeaderLayout = view.findViewById(R.id.hot_header_layout);
            mVerticalBanner = (VerticalBannerView) view.findViewById(R.id.vertical_banner);
            mView = view;

            // Both the side area and the "show more" text open the recent-topics page with this
            // page's parameters.
            View.OnClickListener listener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    RecentlyTopicFragment recentlyTopicFragment = new RecentlyTopicFragment();
                    recentlyTopicFragment.setFromPageParamInfo(mPageParamBean);
                    A13FragmentManager.getInstance().startShareActivity(DynamicHomePageFragment.this.getContext(),
                            recentlyTopicFragment);
                }
            };

            mRight.setOnClickListener(listener);
            mShowMore.setOnClickListener(listener);
        }

        /**
         * Binds the carousel when the banner has items and the hot-topic strip when its list is
         * non-empty, hiding each part otherwise.
         */
        public void bindView() {
            if (bannerView != null && mBannerBean != null && mBannerBean.getData() != null
                    && mBannerBean.getData().size() > 0) {
                bannerView.setVisibility(View.VISIBLE);
                // Kept so that doTopicShowLog and doNotShowLog can switch this view's current-page
                // state.
                mBannerLayout = bannerView;
                // mReloadLoadFromNet is cleared right after, so only the first bind after a fresh
                // network first page uses setCurrentPage.
                if (mReloadLoadFromNet) {
                    bannerView.setCurrentPage(mIsCurrentPage);
                } else {
                    bannerView.setCurrentPage1(mIsCurrentPage);
                }
                mReloadLoadFromNet = false;
                bannerView.setPageParamBean(mPageParamBean);
                // Null entries are dropped, and the click handler indexes this filtered list.
                List<BannerBean.DataBean> dataBeans = new ArrayList<>();
                if (mBannerBean != null && mBannerBean.getData() != null) {
                    for (BannerBean.DataBean bean : mBannerBean.getData()) {
                        if (bean != null) {
                            dataBeans.add(bean);
                        }
                    }
                }
                bannerView.setRound();
                bannerView.setViewUrls(DynamicHomePageFragment.this, dataBeans, 2, mHadShowDataUrls);
                bannerView.setOnBannerItemClickListener(new BannerLayout.OnBannerItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        if (NetWorkUtils.getNetWorkType(DynamicHomePageFragment.this.getContext())
                                == NetWorkUtils.NetWorkType.NONE) {
                            ToastUtil.getInstance().toast("网络未连接");
                            return;
                        }
                        // The click position indexes the filtered list handed to the banner.
                        if (dataBeans.size() > position
                                && dataBeans.get(position) != null) {
                            try {
                                HashMap<String, String> map = new HashMap<>();
                                map.put("location", "6");
                                LofterTracker.trackEventMap("insitead-clk", map);
                            } catch (Exception e) {

                            }
                            String url1 = dataBeans.get(position).getUrl();
                            // A copy is used so that the extra banner details do not alter this
                            // page's own parameters.
                            PageParamBean paramBean = CommonUtil.copyPageParamBean(mPageParamBean);
                            paramBean.setPageDetailLocationName(dataBeans.get(position)
                                    .getBoardName());
                            paramBean.setFromAdName(dataBeans.get(position).getPhotoName());
                            paramBean.setPhotoName(dataBeans.get(position).getPhotoName());
                            paramBean.setIsAdPage(1);
                            if (!TextUtils.isEmpty(url1)) {
                                CommonUtil.openUrl(getActivity(), url1, dataBeans.get(position)
                                        .getUrlType(), paramBean);
                            }
                        }
                    }
                });
            } else {
                bannerView.setVisibility(View.GONE);
            }
            if (mHotHeaderLayout != null) {
                if (mShowHotTopic && mScrollListBean != null && mScrollListBean.size() > 0) {
                    mHotHeaderLayout.setVisibility(View.VISIBLE);
                    List<ScrollTopicBean.DataBean.ListBean> list = new ArrayList<>();
                    // The strip gets its own list, so a later clear or refill of mScrollListBean
                    // does not change the list its adapter holds.
                    list.addAll(mScrollListBean);
                    mAdapter = new VerticalBannerAdapter(list);
                    mVerticalBanner.setAdapter(mAdapter);
                } else {
                    mHotHeaderLayout.setVisibility(View.GONE);
                }
            }
        }

        public class VerticalBannerAdapter extends BaseBannerAdapter<ScrollTopicBean.DataBean.ListBean> {

            public VerticalBannerAdapter(List<ScrollTopicBean.DataBean.ListBean> list) {
                super(list);
            }

            @Override
            public void setItem(View view, final ScrollTopicBean.DataBean.ListBean data) {
                // Text falls back from the title to the HTML abstract, then to the HTML content
                // when both are empty.
                if (data == null) {
                    return;
                }
                TextView info = (TextView) view.findViewById(R.id.info);
                CommonUtil.boldText(info);
                info.setText(data.getTitle());
                if (TextUtils.isEmpty(data.getTitle())) {
                    info.setText(CommonUtil.fromHtmlNoBreak(data.getContentAbstract()));
                }
                if (TextUtils.isEmpty(data.getTitle()) && TextUtils.isEmpty(data.getContentAbstract())) {
                    info.setText(CommonUtil.fromHtmlNoBreak(data.getContent()));
                }

                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens the topic detail for this entry, passing this feed's fromType.
                        MainDynamicDetailFragment topicDetailFragment = new MainDynamicDetailFragment(data
                                .getId(), mFromType, false, 0, 0);
                        topicDetailFragment.setFromPageParamInfo(mPageParamBean);
                        A13FragmentManager.getInstance().startShareActivity(DynamicHomePageFragment.this.getContext(),
                                topicDetailFragment);
                    }
                });
            }

            @Override
            public View getView(VerticalBannerView verticalBannerView) {
                View view = DynamicHomePageFragment.this.mInflater.inflate(R.layout.dynamic_home_header_item,
                        verticalBannerView, false);
                return view;
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(VoiceLineNotifyEvent event) {
        if (event != null) {
            try {
                mAdapter.notifyDataSetChanged();
            } catch (Exception e) {

            }
        }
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
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels the pending hot-topic refresh and drops the registration made in
        // initRecyclerView before the view goes away.
        if (mHandler != null && mLoadScrollTopicRunnable != null) {
            mHandler.removeCallbacks(mLoadScrollTopicRunnable);
        }
        EventBus.getDefault().unregister(this);
    }

    /**
     * Hides the top button, scrolls to row 0 and reloads. mLastTime suppresses top-button events
     * for the next 2000 ms.
     */
    @Override
    public void scrollToTop() {
        try {
            if (mRecyclerView != null) {
                mScrollY = 0;
                mLastTime = System.currentTimeMillis();
                EventBus.getDefault().post(new CommunityPageTopShowEvent(false));
                mRecyclerView.smoothScrollToPosition(0);
                reLoadData();
            }
        } catch (Exception e) {

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CommunityRecommendationEvent event) {
        if (event != null) {
            mPageContentType = event.mOpen;
            scrollToTop();
        }
    }
}
