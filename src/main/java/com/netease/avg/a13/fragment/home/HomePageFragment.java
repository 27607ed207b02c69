/*
 * Shows a paged, pull-to-refresh feed of recommendation groups in a RecyclerView, with an optional
 * banner header, and logs exposure for the cards that actually scroll into view. For page type 0,
 * a database snapshot is shown first. The first network page then replaces that snapshot and
 * rebuilds the banner list. The scroll listener, doShowLog and ItemViewHolder.bindView queue
 * visible cards into pending lists, and doSelfShowLog moves them into shown lists, so each card is
 * logged once until resetShowData clears both. EventBus subscriptions, registered in onViewCreated
 * and removed in onDestroyView, trigger reloads on login, network, tab and game events. Page type
 * 0 also loads a sliding corner entry and animates it while scrolling.
 */
package com.netease.avg.a13.fragment.home;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import butterknife.BindView;

import com.google.gson.Gson;
import com.netease.a13.util.CommomUtil;
import com.netease.a14.AVG;
import com.netease.avg.a13.AppConfig;
import com.netease.avg.a13.GlideApp;
import com.netease.avg.a13.R;
import com.netease.avg.a13.TodayActMianFragment;
import com.netease.avg.a13.avg_log.log.L;
import com.netease.avg.a13.base.BaseFragment;
import com.netease.avg.a13.base.BasePageRecyclerViewAdapter;
import com.netease.avg.a13.base.BasePageRecyclerViewFragment;
import com.netease.avg.a13.base.BaseRecyclerViewHolder;
import com.netease.avg.a13.bean.BannerBean;
import com.netease.avg.a13.bean.GameHistoryBean;
import com.netease.avg.a13.bean.HomeNavigationBean;
import com.netease.avg.a13.bean.NewHomeDataBean;
import com.netease.avg.a13.bean.WelfareSwitchBean;
import com.netease.avg.a13.common.WrapContentLinearLayoutManager;
import com.netease.avg.a13.common.view.BannerLayout;
import com.netease.avg.a13.db.BannerDaoUtils;
import com.netease.avg.a13.db.HomePageNewDaoUtils;
import com.netease.avg.a13.db.entity.HomePageNew;
import com.netease.avg.a13.event.CloseSslEvent;
import com.netease.avg.a13.event.HomePageScrollEvent;
import com.netease.avg.a13.event.HomePageTabChangeEvent;
import com.netease.avg.a13.event.HomePageTopShowEvent;
import com.netease.avg.a13.event.LoginChangeEvent;
import com.netease.avg.a13.event.NetworkChangeEvent;
import com.netease.avg.a13.event.PlayGameEvent;
import com.netease.avg.a13.event.ShowHomePageUpdateToastEvent;
import com.netease.avg.a13.fragment.ClassifyFragment;
import com.netease.avg.a13.fragment.MainFragment;
import com.netease.avg.a13.fragment.game.GameDetailFragment;
import com.netease.avg.a13.fragment.home.role.AINewRoleRankItem;
import com.netease.avg.a13.fragment.home.role.NewRoleRankItem;
import com.netease.avg.a13.fragment.mall.MallHomePageFragment;
import com.netease.avg.a13.fragment.rank.NewMainRankFragment;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.manager.A13LogManager;
import com.netease.avg.a13.manager.LoginManager;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.a13.net.ResultCallback;
import com.netease.avg.a13.novel.fragments.NovelMainHomePageFragment;
import com.netease.avg.a13.track.LofterTracker;
import com.netease.avg.a13.track.TrackerUtils;
import com.netease.avg.a13.util.AppTokenUtil;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.a13.util.GameDetailHelper;
import com.netease.avg.a13.util.NetWorkUtils;
import com.netease.avg.a13.util.ToastUtil;
import com.netease.avg.sdk.bean.PageParamBean;
import com.netease.eventstatis.UserType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

/**
 * mAdapter, mRecyclerView, mHandler, mOffset, mLimit, mHasMore, mViewRecreate and dataArrived are
 * not declared here, so they come from BasePageRecyclerViewFragment. Implementing
 * OnRefreshListener lets the swipe gesture call onRefresh.
 */
public class HomePageFragment extends BasePageRecyclerViewFragment<NewHomeDataBean.DataBean.GroupBean> implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * Filled by ButterKnife binding, so this and the other bound views are null until the view is
     * bound; code that touches them checks for null first.
     */
    @BindView(R.id.swipe_refresh_layout)
    public SwipeRefreshLayout mSwipeRefreshLayout;
    private int mFirstShowPosition = -1;
    private int mLastShowPosition = -1;
    /**
     * Set only when HeaderViewHolder.bindView runs. doShowLog and doNotShowLog pass the
     * current-page state through it, so before the header has bound they cannot reach the banner.
     */
    private BannerLayout mBannerLayout;
    private HomePageNewDaoUtils mHomePageDaoUtils;
    private BannerDaoUtils mBannerDaoUtils;
    /**
     * When true, the one-time delayed exposure flush in ItemViewHolder.bindView is suppressed.
     * reLoadData and doShowLog clear it. doNotShowLog sets it, and doShowLog also sets it after a
     * flush of its own so the cards are not logged twice.
     */
    private boolean mHadTopicShow = true;
    /**
     * Set to true only by the two-argument constructor for page type 0. The header's clear button
     * turns it off, and nothing shown here turns it back on for this instance.
     */
    private boolean mShowHistory = false;
    private boolean mShowBottom = false;

    @BindView(R.id.act_entry_layout)
    public View mAniActEntry;

    @BindView(R.id.act_entry_img)
    public ImageView mAniActImg;

    //活动入口banner数据
    public BannerBean.DataBean mActEntryBannerBean;

    /**
     * Whether the corner entry is currently slid in. doActEntryAni animates only when the
     * requested state differs from this. The corner-entry load resets it to true on data and to
     * false on empty data or failure.
     */
    private boolean mActEntryIn = true;
    /**
     * View code of the first slot item, reported by doActEntryShow next to the ad show log.
     */
    private String mActEntryViewCode = "";

    @BindView(R.id.header_mask)
    public View mHeaderMask;

    /**
     * With this constructor, mPageType and mGroupId stay 0 and mShowHistory stays false. The
     * fragment behaves as page type 0 but never shows the history row.
     */
    @SuppressLint("ValidFragment")
    public HomePageFragment() {
    }

    /**
     * Any pageType other than 0 takes the focus-game banner path in buildBanner and the category
     * page parameters in setPageParamInfo. pageType 1 also waits for
     * MainHomePageFragment.mNeedPagePreload before loading.
     */
    @SuppressLint("ValidFragment")
    public HomePageFragment(int pageType, final HomeNavigationBean.DataBean bean) {
        mPageType = pageType;
        if (pageType == 0) {
            mShowHistory = true;
        }
        // A null bean leaves mGroupId at 0 and mGroupTitle null. String concatenation then puts
        // "null" into the banner board name and the page name.
        if (bean != null) {
            mGroupId = bean.getId();
            mGroupTitle = bean.getName();
        }
    }

    private List<Integer> mShowIds = new ArrayList<>();
    private List<Integer> mShowLasts = new ArrayList<>();

    /**
     * True from onResume to onPause; showUpdateToast needs it, so no update toast appears while
     * paused.
     */
    public boolean mShowRefreshToast;
    private int mPageType;
    /**
     * Path segment of the recommend request. It is also copied into every bound group through
     * setGroupRecommendId.
     */
    private int mGroupId;
    private String mGroupTitle;
    /**
     * Both runnables are kept in fields so onDestroyView can remove them from mHandler.
     */
    private Runnable mUpdateDataRunnable;
    private Runnable mReloadRunnable;
    //主动触发曝光日志
    private List<HomeItemInterface.ShowBean> mNeedShowBeans = new ArrayList<>();
    /**
     * Exposures already sent. Scans check it together with mNeedShowBeans so the same bean, by
     * equals, is not queued again.
     */
    private List<HomeItemInterface.ShowBean> mHadShowBeans = new ArrayList<>();
    private GameHistoryBean.DataBean mHistoryBean;
    //主动触发游戏卡片的曝光日志
    private volatile boolean mFirstLoadData = false;
    /**
     * Game-card sets waiting for per-game tracking events; doSelfShowLog turns each into
     * game-flow-exp events and moves it to mHadShowGames.
     */
    private List<HomeGameShowInterface.GameShowSet> mNeedShowGames = new ArrayList<>();
    private List<HomeGameShowInterface.GameShowSet> mHadShowGames = new ArrayList<>();
    //首页上方banner
    private BannerBean mBannerBean;
    /**
     * True from onViewCreated until the first onResume. That first resume therefore skips
     * doActEntryShow, and the show log comes from loadRightDownActEntry(1) once the entry data
     * arrives.
     */
    private boolean mFromOnCreate = true;
    /**
     * Time of the last loadItemList request, used to drop a repeated first-page request within 500
     * ms.
     */
    private long mLastLoadGameListTime = 0;

    //福利中心开关
    private boolean mWelfareEnable = AppTokenUtil.getWelfareCenter();

    /**
     * Handed to BannerLayout.setViewUrls on every header bind, so the same list instance outlives
     * rebinds of the header.
     */
    public List<BannerBean.DataBean> mHadShowDataUrls = new ArrayList<>();
    //是否正在展示
    private boolean mIsCurrentPage;

    /**
     * First posts the scroll progress with eventType 1, so a zero progress goes out as 0.001.
     * Returns 1 only when the adapter holds no rows and a network response has already arrived
     * (mViewRecreate false). Otherwise it returns 0.
     */
    @Override
    public int getCurrentPos() {
        // Posting here lets listeners of HomePageScrollEvent sync to this fragment's scroll
        // position whenever its position is queried.
        eventScrollY(1);
        if (isEmpty() && !mViewRecreate) {
            return 1;
        }
        return 0;
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_home_page_layout, container, false);
    }

    /**
     * Page size is 10, so loadMore steps the offset by 10. mScrollY restarts at 0 because it is an
     * accumulated estimate, not a value read from the list.
     */
    @Override
    public void initRecyclerView() {
        mLimit = 10;
        mScrollY = 0;
        mAdapter = new Adapter(getActivity());
        mLinearLayoutManager = new WrapContentLinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        mRecyclerView.setAdapter(mAdapter);
        // Scroll distance, in pixels, at which eventScrollY reports full progress 1.
        mMaxScrollY = CommonUtil.sp2px(getActivity(), 150);

        // The listener keeps the scroll estimate, slides the corner entry, posts progress and
        // scroll-to-top events, and queues exposures for rows that come into view.
        mRecyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Pending exposures are flushed only when scrolling stops, and not while the page
                // parameters are marked not-log, as they are while the cached snapshot is on
                // screen.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (mNeedShowBeans != null && mHadShowBeans != null && (mNeedShowBeans.size() > 0 || mNeedShowGames.size() > 0) && !mPageParamBean.isNotLog()) {
                        doSelfShowLog();
                    }
                }
                // Skipped within 2 s of scrollToTop, so the smooth scroll it starts does not bring
                // the scroll-to-top button straight back. It is also skipped while the fragment is
                // not user-visible.
                if (Math.abs(mLastTime - System.currentTimeMillis()) > 2000 && getUserVisibleHint()) {
                    EventBus.getDefault().post(new HomePageTopShowEvent(showScrollToTop()));
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Sums dy into an offset estimate and clamps it at 0 so overscroll cannot make it
                // negative.
                mScrollY = mScrollY + dy;
                if (mScrollY <= 0) mScrollY = 0;

                // Slides the entry out once mScrollY passes twice (A13LogManager.mHeight minus 40
                // sp in pixels). For example, with mHeight 2000 and 40 sp being 120 px, it hides
                // beyond 3760 px and slides back in at or below that.
                if (mScrollY > (A13LogManager.mHeight - CommonUtil.sp2px(getActivity(), 40)) * 2) {
                    doActEntryAni(false);
                } else {
                    doActEntryAni(true);
                }

                // Progress events are not sent in the first 500 ms after view creation or within 2
                // s of scrollToTop, and not for zero-dy callbacks.
                if (Math.abs(System.currentTimeMillis() - mCreateTime) >= 500 && dy != 0 && Math.abs(mLastTime - System.currentTimeMillis()) > 2000) {
                    eventScrollY(0);
                }

                // Checks only rows newly entering the screen. Scrolling down scans from the
                // previous last visible row to the new last one; scrolling up scans from the new
                // first to the previous first. For example, previously 3..6 visible and now 4..8
                // scans 6..8. A stale mStart or mEnd widens the range, which is harmless because
                // duplicates are filtered.
                if (dy != 0) {
                    if (mNeedShowBeans != null && mHadShowBeans != null) {
                        if (mLinearLayoutManager != null && mAdapter != null && mAdapter.getData() != null) {
                            int tempStart = mLinearLayoutManager.findFirstVisibleItemPosition();
                            int tempEnd = mLinearLayoutManager.findLastVisibleItemPosition();

                            int start = 0;
                            int end = 0;
                            // Positive dy means content moves up, with rows entering from the
                            // bottom.
                            if (dy > 0) {// 向下滚动
                                start = mEnd;
                                end = tempEnd;
                            } else {//向上滚动
                                start = tempStart;
                                end = mStart;
                            }

                            // Saved as the baseline for the next callback's range; getShowData
                            // also sets them when a full scan runs.
                            mStart = tempStart;
                            mEnd = tempEnd;

                            for (int i = start; i <= end; i++) {
                                View view = mLinearLayoutManager.findViewByPosition(i);
                                // Header and load-more rows are not ItemViewHolder and are
                                // skipped. Every ItemViewHolder view is cast to HomeItemInterface,
                                // so every feed item class must implement it.
                                if (view != null && mRecyclerView.getChildViewHolder(view) != null && mRecyclerView.getChildViewHolder(view) instanceof ItemViewHolder) {
                                    ItemViewHolder viewHolder = (ItemViewHolder) mRecyclerView.getChildViewHolder(view);
                                    if (viewHolder.mView != null) {
                                        HomeItemInterface.ShowBean bean = ((HomeItemInterface) viewHolder.mView).getShowBean();
                                        // A bean already pending or already logged is not queued
                                        // again.
                                        if (bean != null && mHadShowBeans != null && mNeedShowBeans != null && !mHadShowBeans.contains(bean) && !mNeedShowBeans.contains(bean)) {
                                            mNeedShowBeans.add(bean);
                                        }
                                    }
                                    // Only item views that also implement HomeGameShowInterface
                                    // produce per-game tracking sets.
                                    if (viewHolder.mView != null && viewHolder.mView instanceof HomeGameShowInterface) {
                                        HomeGameShowInterface.GameShowSet gameShowSet = ((HomeGameShowInterface) viewHolder.mView).getGameShowSet();
                                        if (gameShowSet != null && mHadShowGames != null && mNeedShowGames != null && !mHadShowGames.contains(gameShowSet) && !mNeedShowGames.contains(gameShowSet)) {
                                            mNeedShowGames.add(gameShowSet);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        });

        // Redraws all rows only while the fragment is still attached. onDestroyView removes it
        // from mHandler.
        mUpdateDataRunnable = new Runnable() {
            @Override
            public void run() {
                if (mAdapter != null && isAdded() && !isDetached()) {
                    mAdapter.notifyDataSetChanged();
                }
            }
        };

    }

    /**
     * Restarts paging from offset 0 with mHasMore true, after clearing both exposure lists so
     * every card on the fresh page can be logged again.
     */
    @Override
    public void loadData() {
        // Page type 1 defers loading until MainHomePageFragment.mNeedPagePreload reaches 2; the
        // HomePageTabChangeEvent handler retries under the same condition.
        if (mPageType == 1 && MainHomePageFragment.mNeedPagePreload < 2) {
            return;
        }
        // Page type 0 also fetches the corner entry with ani 1, so it logs its show once loaded,
        // and the latest played game without a redraw, since the header binds after the first page
        // anyway.
        if (mPageType == 0) {
            loadRightDownActEntry(1);
            loadGameHistoryList(0, 1, false);
        }
        resetShowData();
        mHasMore = true;
        mReloadData = true;
        loadItemList(0, mLimit);
    }

    /**
     * Called on a failed request. Rows already on screen are kept and only the refresh is stopped.
     * With no rows, page type 1 shows an empty view, and other page types fall back to the stored
     * snapshot.
     */
    @Override
    public void loadDataFail() {
        dismissNewLoadingView();
        // Keeps what is shown, for example when a later page fails.
        if (mAdapter != null && mAdapter.getItemCount() > 0) {
            finishRefresh();
            return;
        }
        // Empty-view variant 2 is used when NetWorkUtils reports no network and variant 1
        // otherwise. Progress 1 is then posted.
        if (mPageType == 1) {
            if (NetWorkUtils.getNetWorkType(getContext()) == NetWorkUtils.NetWorkType.NONE) {
                showEmptyView(true, 2);
            } else {
                showEmptyView(true, 1);
            }
            EventBus.getDefault().post(new HomePageScrollEvent(1));
        } else {
            // Reads the single row written by loadItemList; an empty table or an empty group list
            // leads to the new empty view instead.
            NewHomeDataBean bean = null;
            List<HomePageNew> list = mHomePageDaoUtils.queryAllHomePage();
            if (list != null && list.size() > 0 && list.get(0) != null) {
                bean = list.get(0).getData();
            }
            if (bean != null && bean.getData() != null && bean.getData().getGroups() != null && bean.getData().getGroups().size() > 0) {
                dataArrived(0, bean.getData().getGroups());
            } else {
                finishRefresh();
                showNewEmptyView();
            }
        }
    }

    /**
     * Registration happens in onViewCreated, so each created view registers once and unregisters
     * here.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        // BannerLayout.mCanShow is static. It is reset here so it is not left false if the view
        // goes away before changeState's 2000 ms runnable restores it.
        BannerLayout.mCanShow = true;
        if (mHandler != null && mUpdateDataRunnable != null) {
            mHandler.removeCallbacks(mUpdateDataRunnable);
        }
        if (mHandler != null && mReloadRunnable != null) {
            mHandler.removeCallbacks(mReloadRunnable);
        }
    }

    /**
     * Runs on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LoginChangeEvent event) {
        L.error("newId", "::11");
        if (event != null) {
            // Only page type 0 briefly blocks banner display and reloads after a login change.
            if (mPageType == 0) {
                changeState();
                reLoadData();
            }
            // Tells the tracker about the change, passing the user id as a string when a user bean
            // is present.
            if (event.mLogin) {
                if (AppConfig.sUserBean != null) {
                    LofterTracker.loginUser(AppConfig.sUserBean.getId() + "", UserType.MOBLIEPHONE);
                }
            } else {
                LofterTracker.logoutUser();
            }
        }
    }

    /**
     * Sets the static BannerLayout.mCanShow to false after 30 ms and back to true after 2000 ms,
     * each only while the fragment is still added. Because the flag is static, it affects every
     * BannerLayout for that window.
     */
    private void changeState() {
        if (mHandler != null) {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (isAdded() && !isDetached()) {
                        BannerLayout.mCanShow = false;
                    }
                }
            }, 30);

            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (isAdded() && !isDetached()) {
                        BannerLayout.mCanShow = true;
                    }
                }
            }, 2000);

        }
    }

    /**
     * Stops showUpdateToast from firing while paused.
     */
    @Override
    public void onPause() {
        super.onPause();
        mShowRefreshToast = false;
    }

    /**
     * Waits 500 ms before reloading. Each pull replaces mReloadRunnable, so onDestroyView removes
     * only the most recent one.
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
            mHandler.postDelayed(mReloadRunnable, 500);
        }
    }

    /**
     * Only resumes after the first one log the corner-entry show, and only for page type 0.
     */
    @Override
    public void onResume() {
        super.onResume();

        mShowRefreshToast = true;
        // The first resume after onViewCreated is skipped; see mFromOnCreate.
        if (!mFromOnCreate && mPageType == 0) {
            doActEntryShow();
        }

        mFromOnCreate = false;
    }

    /**
     * The order matters: mViewRecreate and mCreateTime are set before the cached-data thread
     * starts, and the DAOs exist before initDataFromDb uses them.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        dismissLoadingView();
        mIsCurrentPage = false;

        // Stays true until the first network response. Cached data is applied only while it is
        // true, so a snapshot read that finishes after the network page is dropped.
        mViewRecreate = true;
        mCreateTime = System.currentTimeMillis();

        // Must be balanced by the unregister in onDestroyView, or a second registration on a
        // recreated view would fail.
        EventBus.getDefault().register(this);

        mHomePageDaoUtils = new HomePageNewDaoUtils(getContext());
        mBannerDaoUtils = new BannerDaoUtils(getContext());

        // The refresh spinner travels to and triggers at 300 px, and this fragment handles the
        // refresh itself.
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setProgressViewEndTarget(false, 300);
            mSwipeRefreshLayout.setProgressViewOffset(false, 0, 300);
            mSwipeRefreshLayout.setDistanceToTriggerSync(300);
            mSwipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.refresh_color));
            mSwipeRefreshLayout.setOnRefreshListener(this);

            // Calls the base method with null; the no-argument override in this class does
            // nothing.
            setSwipeRefreshLayout(null);
        }

        // mViewPageGray comes from the base class. When it is 1, the whole view is passed to
        // CommomUtil.viewGray.
        if (mViewPageGray == 1) {
            CommomUtil.viewGray(view, 0);
        }
        // Starts the background snapshot read before the loading view is shown, so cached rows can
        // replace it quickly.
        initDataFromDb();

        mFromOnCreate = true;
        setEmptyListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showEmptyView(false);
                showLoadingViewNow();
                reLoadData();
            }
        });
        setNewEmptyClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissNewEmptyView();
                reLoadData();
            }
        });
        showNewLoadingView();

        // The header mask is hidden when AVG.sTeenStatus is greater than 0 and shown otherwise.
        if (AVG.sTeenStatus > 0) {
            mHeaderMask.setVisibility(View.GONE);
        } else {
            mHeaderMask.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Reads the stored home snapshot off the main thread, only for page type 0. It marks each
     * advertisement and group with appCachedData = 1, then posts to mHandler to build the banner
     * and show the groups.
     */
    private void initDataFromDb() {
        resetShowData();
        // The DAO query runs on a plain thread. Only the UI work is posted back through mHandler.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The outer check already limits this to page type 0.
                if (mHomePageDaoUtils != null && mPageType == 0) {
                    NewHomeDataBean bean = null;
                    List<HomePageNew> list = mHomePageDaoUtils.queryAllHomePage();
                    if (list != null && list.size() > 0 && list.get(0) != null) {
                        bean = list.get(0).getData();
                    }
                    // Needs at least one group and the page parameters, because the posted
                    // runnable writes to mPageParamBean.
                    if (bean != null && bean.getData() != null && bean.getData().getGroups() != null && bean.getData().getGroups().size() > 0 && mPageParamBean != null) {
                        final NewHomeDataBean cached = bean;
                        if (mPageType == 0) {
                            if (bean.getData().getAdvertisements() != null) {
                                for (BannerBean.DataBean item : bean.getData().getAdvertisements()) {
                                    if (item != null) {
                                        item.appCachedData = 1;
                                    }
                                }
                            }
                        } else {
                            if (bean.getData().getFocusGames() != null) {
                                for (NewHomeDataBean.DataBean.FocusGamesBean item : bean.getData().getFocusGames()) {
                                    if (item != null) {
                                        item.appCachedData = 1;
                                    }
                                }
                            }
                        }
                        // Every cached group is marked so item views can tell snapshot rows from
                        // network rows.
                        for (NewHomeDataBean.DataBean.GroupBean item : bean.getData().getGroups()) {
                            if (item != null) {
                                item.appCachedData = 1;
                            }
                        }
                        // Without mHandler the cached data is never shown.
                        if (mHandler != null) {
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    // Skips when a network response has already arrived or the
                                    // fragment is gone.
                                    if (!mViewRecreate || !isAdded() || isDetached()) {
                                        return;
                                    }
                                    // Turns exposure logging off for snapshot rows; the first
                                    // network page turns it back on.
                                    mPageParamBean.setNotLog(true);
                                    buildBanner(cached.getData());
                                    dataArrived(0, cached.getData().getGroups());
                                }
                            });
                        }
                    }
                }
            }
        }).start();
    }

    /**
     * Time of view creation; progress events are held back for 500 ms after it.
     */
    private long mCreateTime;
    /**
     * Accumulated dy estimate of the list's offset.
     */
    private int mScrollY;
    private int mMaxScrollY;
    /**
     * Time of the last scrollToTop, opening a 2 s window with no scroll events.
     */
    private long mLastTime;

    /**
     * First and last visible positions from the last scan, the baseline for the incremental
     * exposure ranges.
     */
    private int mStart;
    private int mEnd;
    /**
     * AVG.sTeenStatus at the last request; a change lets a first-page request through the 500 ms
     * throttle.
     */
    private int mLastTeenMode = 0;

    /**
     * True once the estimate reaches three times A13LogManager.mHeight; for example, 2000 needs
     * 6000 px. A non-positive height always gives false.
     */
    public boolean showScrollToTop() {
        int height = A13LogManager.mHeight;
        if (height > 0 && mScrollY >= height * 3) {
            return true;
        }
        return false;
    }

    /**
     * Resets the estimate, slides the entry back in, posts progress 0.001 and hides the button,
     * then smooth-scrolls to the top and reloads.
     */
    @Override
    public void scrollToTop() {
        if (mRecyclerView != null) {
            mScrollY = 0;
            doActEntryAni(true);
            EventBus.getDefault().post(new HomePageScrollEvent(0.001f));
            // Stamped before scrolling starts so the 2 s guards ignore the events the smooth
            // scroll produces.
            mLastTime = System.currentTimeMillis();
            EventBus.getDefault().post(new HomePageTopShowEvent(false));
            mRecyclerView.smoothScrollToPosition(0);
            reLoadData();
        }
    }

    /**
     * Slides the corner entry horizontally by its own width over 400 ms, linearly. Hiding moves it
     * from 0 to 1.0 of its width, and showing moves it from 1.0 back to 0. setFillAfter keeps the
     * end position, but a view animation does not move the touch area, so clickability is switched
     * by hand. A gone or invisible entry is not animated, yet mActEntryIn still takes the new
     * state.
     */
    private void doActEntryAni(boolean show) {
        if (show) {
            if (mActEntryIn != show) {
                if (mAniActEntry != null && mAniActEntry.getVisibility() == View.VISIBLE) {
                    mAniActEntry.setClickable(true);
                    // Runs from 1.0 of its own width back to its laid-out position.
                    TranslateAnimation translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0f,
                            Animation.RELATIVE_TO_SELF, 0f);
                    translateAnimation.setDuration(400);
                    translateAnimation.setRepeatMode(Animation.REVERSE);
                    translateAnimation.setRepeatCount(0);
                    translateAnimation.setInterpolator(new LinearInterpolator());
                    translateAnimation.setFillAfter(true);
                    mAniActEntry.startAnimation(translateAnimation);
                }
            }
        } else {
            if (mActEntryIn != show) {
                if (mAniActEntry != null && mAniActEntry.getVisibility() == View.VISIBLE) {
                    // Turned off so the unmoved touch area cannot be tapped while the entry is
                    // drawn off to the side.
                    mAniActEntry.setClickable(false);
                    TranslateAnimation translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 0f,
                            Animation.RELATIVE_TO_SELF, 0f);
                    translateAnimation.setDuration(400);
                    translateAnimation.setRepeatMode(Animation.REVERSE);
                    translateAnimation.setRepeatCount(0);
                    translateAnimation.setInterpolator(new LinearInterpolator());
                    translateAnimation.setFillAfter(true);
                    mAniActEntry.startAnimation(translateAnimation);
                }
            }
        }
        // Recorded even when no animation ran, so a repeated request in the same direction does
        // nothing.
        mActEntryIn = show;
    }

    /**
     * Progress is mScrollY divided by mMaxScrollY, capped at 1. For example, with mMaxScrollY 450,
     * scrolling 225 gives 0.5 and anything past 450 gives 1.
     */
    private void eventScrollY(int eventType) {
        float pro = 1;
        if (mScrollY <= mMaxScrollY) pro = (float) mScrollY / mMaxScrollY;
        // eventType 1 sends 0.001 instead of 0; scroll callbacks use 0 and can send an exact 0.
        if (eventType == 1) {
            if (pro <= 0) {
                pro = 0.001f;
            }
        }
        EventBus.getDefault().post(new HomePageScrollEvent(pro));
    }

    /**
     * A null adapter counts as not empty.
     */
    private boolean isEmpty() {
        if (mAdapter != null && mAdapter.getDataSize() == 0) {
            return true;
        }
        return false;
    }

    /**
     * Clears mHadTopicShow so the first bind after the reload can run the delayed exposure flush.
     */
    @Override
    public void reLoadData() {
        super.reLoadData();
        mHadTopicShow = false;
    }

    /**
     * Requests one page of groups for mGroupId. On success it updates the banner, the snapshot and
     * the rows. On failure it routes to loadDataFail.
     */
    private void loadItemList(long offset, long limit) {
        // Drops a first-page request made within 500 ms of the previous request while
        // AVG.sTeenStatus is unchanged. Later pages are never dropped, but they do move the
        // timestamp forward.
        if (mLastTeenMode == AVG.sTeenStatus && Math.abs(mLastLoadGameListTime - System.currentTimeMillis()) < 500 && offset == 0) {
            return;
        }
        // The timestamp is set before the request is made, so a failed request also counts for the
        // throttle.
        mLastLoadGameListTime = System.currentTimeMillis();

        HashMap<String, String> params = new HashMap<>();
        params.put("offset", String.valueOf(offset));
        params.put("limit", String.valueOf(limit));

        // Recorded here so the next throttle check compares against the status this request used.
        mLastTeenMode = AVG.sTeenStatus;

        // Sends offset and limit as query parameters.
        OkHttpManager.getInstance().getAsyn("http://api.example/avg-portal-api/index/recommend/" + mGroupId + "/detail", params, new ResultCallback<NewHomeDataBean>() {
            @Override
            public void onResponse(NewHomeDataBean response) {
                List<NewHomeDataBean.DataBean.GroupBean> list = new ArrayList<>();
                // Any response, even an empty one, stops a pending snapshot apply from running.
                mViewRecreate = false;
                if (mPageParamBean == null) {
                    return;
                }
                if (isDetached() || !isAdded()) {
                    return;
                }
                // For a first page, the next header bind uses setCurrentPage, logging is
                // re-enabled after any snapshot, and the loading view is hidden.
                if (offset == 0) {
                    mReloadLoadFromNet = true;
                    mPageParamBean.setNotLog(false);
                    dismissNewLoadingView();
                }
                if (response != null && response.getData() != null) {
                    if (response.getData().getGroups() != null) {
                        // The banner is rebuilt only from the first page, so later pages keep it.
                        if (offset == 0) {
                            buildBanner(response.getData());
                        }
                        list.addAll(response.getData().getGroups());
                        for (NewHomeDataBean.DataBean.GroupBean item : list) {
                            // Category 23 is rewritten to 1. type() renders any category above
                            // MAX_CATEGORY (22) as UN_KNOW, so without this, a category-23 group
                            // would show as unknown.
                            if (item.getCategory() == 23) {
                                item.setCategory(1);
                            }
                        }
                        // For page type 0, the whole response is stored through Gson. Deleting
                        // first keeps one row, which initDataFromDb and loadDataFail read as index
                        // 0.
                        if (offset == 0 && mPageType == 0) {
                            mReloadData = true;
                            Gson gson = new Gson();
                            String json = gson.toJson(response);
                            HomePageNew homePageNew = new HomePageNew(json);
                            // This DAO work runs inside the response callback.
                            mHomePageDaoUtils.deleteAll();
                            mHomePageDaoUtils.insertHomePage(homePageNew);
                        }
                    }
                }

                // Stops the spinner 50 ms later and makes the refresh layout visible, only while
                // attached.
                if (mHandler != null) {
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (isAdded() && !isDetached()) {
                                if (mSwipeRefreshLayout != null && mSwipeRefreshLayout != null) {
                                    mSwipeRefreshLayout.setRefreshing(false);
                                    mSwipeRefreshLayout.setVisibility(View.VISIBLE);
                                }
                            }
                        }
                    }, 50);
                }
                // This checks the paging field mOffset, not the offset argument, so it follows the
                // adapter's current page.
                if (mOffset == 0) {
                    mFirstLoadData = true;
                }
                dataArrived(offset, list);
                // Only while this page is current. Progress 1 is posted whenever the banner list
                // is empty, whether or not groups arrived; 0.001 is posted when a banner exists.
                if (mOffset == 0 && mIsCurrentPage) {
                    if (list.size() == 0 && (mBannerBean == null || mBannerBean.getData() == null || mBannerBean.getData().size() <= 0)) {
                        EventBus.getDefault().post(new HomePageScrollEvent(1));
                    } else if (list.size() != 0 && (mBannerBean == null || mBannerBean.getData() == null || mBannerBean.getData().size() <= 0)) {
                        EventBus.getDefault().post(new HomePageScrollEvent(1));
                    } else {
                        EventBus.getDefault().post(new HomePageScrollEvent(0.001f));
                    }
                }
                // Marks that a network list has arrived, which showUpdateToast requires.
                mHadLoadList = true;

                // dataArrived may run after detachment, so this is checked again before the toast.
                if (!isAdded() || isDetached()) return;
                showUpdateToast();
            }

            // A first-page failure is handled 300 ms later, with any exception swallowed;
            // later-page failures are handled at once.
            @Override
            public void onFailure(String err) {
                if (offset == 0) {
                    if (mHandler != null) {
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    loadDataFail();
                                } catch (Exception e) {
                                }
                            }
                        }, 300);
                    }
                } else {
                    loadDataFail();
                }
            }
        });
    }

    /**
     * Set once any network list arrives; showUpdateToast requires it.
     */
    private boolean mHadLoadList;
    /**
     * Set after the update toast is shown. Nothing here clears it, so the toast appears at most
     * once per instance.
     */
    private boolean mShowToast;

    /**
     * Always replaces mBannerBean, even with an empty list, which then makes hasHeader false. Page
     * type 0 copies the non-null advertisements as they are. Other page types build banner items
     * from the focus games.
     */
    private void buildBanner(final NewHomeDataBean.DataBean bean) {
        mBannerBean = new BannerBean();
        List<BannerBean.DataBean> list = new ArrayList<>();
        if (mPageType == 0) {
            if (bean.getAdvertisements() != null) {
                for (BannerBean.DataBean item : bean.getAdvertisements()) {
                    if (item != null) {
                        list.add(item);
                    }
                }
            }
        } else {
            // Each focus game becomes a banner item with its id, game name and cached flag, so
            // clicks go to game detail instead of a URL.
            if (bean.getFocusGames() != null) {
                for (NewHomeDataBean.DataBean.FocusGamesBean item : bean.getFocusGames()) {
                    if (item != null) {
                        BannerBean.DataBean data = new BannerBean.DataBean();
                        String imgUrl = item.getCover();
                        // The GIF cover replaces the static one only when it is non-empty and
                        // AppConfig.sUseCoverGif is set.
                        if (!TextUtils.isEmpty(item.getCoverGif()) && AppConfig.sUseCoverGif) {
                            imgUrl = item.getCoverGif();
                        }
                        data.setPhoto(imgUrl);
                        data.setId(item.getId());
                        data.setGameName(item.getGameName());
                        // The board name is the group title with "_首焦" appended.
                        data.setBoardName(mGroupTitle + "_首焦");
                        data.appCachedData = item.appCachedData;
                        list.add(data);
                    }
                }
            }
        }
        // Stored even when empty; hasHeader checks the size.
        mBannerBean.setData(list);
    }

    /**
     * Marks the page as current, forwards that to the banner, and logs every visible card again:
     * both lists are cleared first, so earlier exposures do not block it. The banner's own show
     * log runs only after network data has arrived.
     */
    public void doShowLog() {
        mIsCurrentPage = true;
        if (mBannerLayout != null) {
            mBannerLayout.setCurrentPage(true);
            // Skipped while only the snapshot is shown, since cached banner items are not logged.
            if (!mViewRecreate) mBannerLayout.showLog();
        }
        if (!mFromOnCreate && mPageType == 0) {
            doActEntryShow();
        }
        // Cleared first so that, when nothing is visible to flush here, the delayed flush in
        // bindView can still run.
        mHadTopicShow = false;
        resetShowData();
        // Exits when the list has not been set up yet; the flags above are already updated.
        if (mLinearLayoutManager == null || mAdapter == null || mNeedShowBeans == null) return;
        getShowData();
        // Marking mHadTopicShow true after this flush stops ItemViewHolder.bindView from logging
        // the same cards again.
        if (mNeedShowBeans.size() > 0 || mNeedShowGames.size() > 0) {
            mHadTopicShow = true;
            doSelfShowLog();
        }
    }

    /**
     * Logs the corner entry once as an ad show and reports its view code. This happens only when
     * MainFragment.mCurrentTabIndex is 0, the entry is slid in and visible, the fragment is
     * resumed, the entry data is loaded and this page is current.
     */
    public void doActEntryShow() {
        if (MainFragment.mCurrentTabIndex == 0 && mActEntryIn && mAniActEntry != null && mAniActEntry.getVisibility() == View.VISIBLE) {
            if (isResumed() && mActEntryBannerBean != null && mIsCurrentPage) {
                List<BannerBean.DataBean> list = new ArrayList<>();
                list.add(mActEntryBannerBean);
                A13LogManager.getInstance().doAdsShowNew(mPageParamBean, list);
                A13LogManager.doAdsShowReport(mActEntryViewCode);
            }
        }
    }

    /**
     * Clears pending and shown lists together, so everything becomes loggable again.
     */
    private void resetShowData() {
        if (mNeedShowBeans != null && mHadShowBeans != null) {
            mNeedShowBeans.clear();
            mHadShowBeans.clear();
        }
        if (mNeedShowGames != null && mHadShowGames != null) {
            mNeedShowGames.clear();
            mHadShowGames.clear();
        }
    }

    /**
     * Queues every visible row and sets mStart/mEnd as the baseline for the scroll listener. With
     * no visible rows, both positions are RecyclerView.NO_POSITION (-1), findViewByPosition
     * returns null and nothing is queued.
     */
    private void getShowData() {
        mStart = mLinearLayoutManager.findFirstVisibleItemPosition();
        mEnd = mLinearLayoutManager.findLastVisibleItemPosition();
        for (int i = mStart; i <= mEnd; i++) {
            View view = mLinearLayoutManager.findViewByPosition(i);
            //正常卡片的曝光日志
            if (view != null && mRecyclerView.getChildViewHolder(view) != null && mRecyclerView.getChildViewHolder(view) instanceof ItemViewHolder) {
                ItemViewHolder viewHolder = (ItemViewHolder) mRecyclerView.getChildViewHolder(view);
                if (viewHolder.mView != null) {
                    HomeItemInterface.ShowBean bean = ((HomeItemInterface) viewHolder.mView).getShowBean();
                    if (bean != null && mHadShowBeans != null && mNeedShowBeans != null && !mHadShowBeans.contains(bean) && !mNeedShowBeans.contains(bean)) {
                        mNeedShowBeans.add(bean);
                    }
                }
                // 游戏卡片的曝光日志
                if (viewHolder.mView != null && viewHolder.mView instanceof HomeGameShowInterface) {
                    HomeGameShowInterface.GameShowSet gameShowSet = ((HomeGameShowInterface) viewHolder.mView).getGameShowSet();
                    if (gameShowSet != null && mHadShowGames != null && mNeedShowGames != null && !mHadShowGames.contains(gameShowSet) && !mNeedShowGames.contains(gameShowSet)) {
                        mNeedShowGames.add(gameShowSet);
                    }
                }
            }
        }
    }

    /**
     * Setting mHadTopicShow here blocks the delayed first-bind flush while the page is hidden.
     */
    public void doNotShowLog() {
        mIsCurrentPage = false;
        mHadTopicShow = true;
        if (mBannerLayout != null) {
            mBannerLayout.setCurrentPage(false);
        }
    }

    @Override
    public void setSwipeRefreshLayout() {
    }

    /**
     * Sends pending exposures. Beans are grouped by getType: 0 games, 1 topics, 2 activities and 3
     * collections by id; type 4 becomes banner items with board and photo names for the ad log.
     * Other types log nothing but still count as shown. Then each game in every pending game set
     * sends a game-flow-exp tracking event. Both pending lists end up empty and their items end up
     * in the shown lists.
     */
    public void doSelfShowLog() {
        List<HomeItemInterface.NameId> nameIds = new ArrayList<>();
        List<HomeItemInterface.NameId> topicIds = new ArrayList<>();
        List<HomeItemInterface.NameId> activityIds = new ArrayList<>();
        List<HomeItemInterface.NameId> collectionIds = new ArrayList<>();
        List<BannerBean.DataBean> dataBeans = new ArrayList<>();
        if (mNeedShowBeans != null && mHadShowBeans != null) {
            // Pending beans are moved to the shown list before the loop, so the duplicate check
            // sees them even if the logging below throws.
            mHadShowBeans.addAll(mNeedShowBeans);
            for (HomeItemInterface.ShowBean bean : mNeedShowBeans) {
                if (bean != null && bean.getIds() != null) {
                    // Beans with null ids are skipped and are not counted as shown inside the
                    // loop.
                    if (bean.getType() == 0) {
                        nameIds.addAll(bean.getIds());
                    } else if (bean.getType() == 1) {
                        topicIds.addAll(bean.getIds());
                    } else if (bean.getType() == 2) {
                        activityIds.addAll(bean.getIds());
                    } else if (bean.getType() == 3) {
                        collectionIds.addAll(bean.getIds());
                    } else if (bean.getType() == 4) {
                        // Each id entry gives its location name as the board name and its name as
                        // the photo name.
                        for (HomeItemInterface.NameId item : bean.getIds()) {
                            BannerBean.DataBean dataBean = new BannerBean.DataBean();
                            dataBean.setBoardName(item.getLocationName());
                            dataBean.setPhotoName(item.getName());
                            dataBeans.add(dataBean);
                        }
                    }
                    mHadShowBeans.add(bean);
                }
            }
            mNeedShowBeans.clear();
        }
        // All five log calls run on every flush, including with empty lists.
        A13LogManager.getInstance().gameShowNew(mPageParamBean, nameIds);
        A13LogManager.getInstance().topicShowNew(mPageParamBean, topicIds);
        A13LogManager.getInstance().doActivityShow(mPageParamBean, activityIds);
        A13LogManager.getInstance().doCollectionShow(mPageParamBean, collectionIds);
        A13LogManager.getInstance().doAdsShowNew(mPageParamBean, dataBeans);

        // Each game carries its id, module name, module index and position. algInfo and recId are
        // added only when non-empty.
        for (int i = 0; i < mNeedShowGames.size(); i++) {
            HomeGameShowInterface.GameShowSet gameShowSet = mNeedShowGames.get(i);
            List<HomeGameShowInterface.GameShow> games = gameShowSet.getGames();
            for (HomeGameShowInterface.GameShow game : games) {
                HashMap<String, String> map = new HashMap<>();
                map.put("itemId", game.getGameId() + "");
                map.put("itemType", "GAME");
                map.put("scene", "feed_rec");
                map.put("module", gameShowSet.getModuleName());
                map.put("moduleIndex", gameShowSet.getModuleIndex() + "");
                map.put("pos", game.getGamePosition() + "");
                // The string concatenation leaves the value unchanged.
                if (!TextUtils.isEmpty(game.getAlgInfo())) {
                    map.put("algInfo", game.getAlgInfo() + "");
                }
                if (!TextUtils.isEmpty(game.getRecId())) {
                    map.put("recId", game.getRecId() + "");
                }
                LofterTracker.trackEventMap("game-flow-exp", map);
            }
        }
        mHadShowGames.addAll(mNeedShowGames);
        mNeedShowGames.clear();
    }

    /**
     * Reloads unless CommonUtil.isUrlOpenQuickly(2000) returns true.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CloseSslEvent event) {
        if (event == null) return;
        if (CommonUtil.isUrlOpenQuickly(2000)) return;
        loadData();
    }

    /**
     * For page type 0, refetches the latest played game with reload true, so the adapter is
     * redrawn and the header history row updates.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PlayGameEvent event) {
        if (event == null) return;
        if (mPageType == 0) {
            loadGameHistoryList(0, 1, true);
        }
    }

    /**
     * Second entry point for page type 1's deferred load, under the same mNeedPagePreload check as
     * loadData.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(HomePageTabChangeEvent event) {
        L.error("newId", "::112");
        if (event == null) return;
        if (mPageType == 1 && MainHomePageFragment.mNeedPagePreload >= 2) {
            loadData();
        }
    }

    /**
     * Only page type 0 shows the update toast.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ShowHomePageUpdateToastEvent event) {
        if (event == null) return;
        if (mPageType == 0) {
            showUpdateToast();
        }
    }

    /**
     * Shows the toast once per instance, after a network list arrived. It needs:
     * MainFragment.mTopCoverNum at most 0, the fragment resumed, MainFragment.sPosition 0 and page
     * type 0.
     */
    private void showUpdateToast() {
        if (MainFragment.mTopCoverNum <= 0 && mShowRefreshToast && MainFragment.sPosition == 0 && mPageType == 0 && !mShowToast && mHadLoadList) {
            ToastUtil.getInstance().toastDataUpdate();
            mShowToast = true;
        }
    }

    /**
     * Refetches the corner entry whenever a change leaves any network. ani 0 skips the show log,
     * so reconnecting does not log it again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(NetworkChangeEvent event) {
        if (event == null) return;
        if (mPageType == 0 && NetWorkUtils.getNetWorkType(getContext()) != NetWorkUtils.NetWorkType.NONE) {
            loadRightDownActEntry(0);
        }
    }

    /**
     * Loads the corner-entry slot and uses only its first item. On data, it sets the click
     * handler, shows the entry and loads its image. On empty data, it hides the entry. On failure,
     * it only marks the entry as out. ani 1 also logs the show.
     */
    private void loadRightDownActEntry(final int ani) {
        // Not loaded at all when AVG.sTeenStatus is greater than 0, leaving the entry as the
        // layout defines it.
        if (AVG.sTeenStatus > 0) {
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        OkHttpManager.getInstance().getAsyn("http://api.example/avg-portal-api/slideshow/location/9", params, new ResultCallback<BannerBean>() {
            @Override
            public void onResponse(final BannerBean response) {
                // A null first item counts as no data and hides the entry.
                if (response != null && response.getData() != null && response.getData().size() > 0 && response.getData().get(0) != null) {
                    mActEntryIn = true;
                    mActEntryViewCode = response.getData().get(0).getViewCode();
                    mActEntryBannerBean = response.getData().get(0);
                    if (getActivity() != null && mAniActEntry != null && isAdded() && mAniActImg != null && !isDetached()) {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    // The click reads the response captured here, so it uses the
                                    // data of the latest successful load that set a listener.
                                    mAniActEntry.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            if (NetWorkUtils.getNetWorkType(getContext()) == NetWorkUtils.NetWorkType.NONE) {
                                                ToastUtil.getInstance().toast("网络未连接");
                                                return;
                                            }
                                            // Copies the page parameters so the ad fields set for
                                            // this click do not change mPageParamBean.
                                            PageParamBean pageParamBean = CommonUtil.copyPageParamBean(mPageParamBean);
                                            pageParamBean.setPageDetailLocationName(response.getData().get(0).getBoardName());
                                            pageParamBean.setFromAdName(response.getData().get(0).getPhotoName());
                                            pageParamBean.setPhotoName(response.getData().get(0).getPhotoName());
                                            pageParamBean.setIsAdPage(1);
                                            String url = response.getData().get(0).getUrl();
                                            if (!TextUtils.isEmpty(url)) {
                                                CommonUtil.openUrl(getActivity(), url, response.getData().get(0).getUrlType(), pageParamBean);
                                            }
                                        }
                                    });
                                } catch (Exception e) {

                                }
                            }
                        });

                        // Visibility, the show log and image loading run on the UI thread, with
                        // exceptions swallowed.
                        try {
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        mAniActEntry.setClickable(true);
                                        mAniActEntry.setVisibility(View.VISIBLE);

                                        // doActEntryShow still checks the current tab, the resumed
                                        // state and mIsCurrentPage.
                                        if (ani == 1) {
                                            doActEntryShow();
                                        }

                                        // Glide first shows a 0.1-size thumbnail of the same
                                        // image.
                                        GlideApp.with(getActivity()).load(response.getData().get(0).getPhoto()).thumbnail(0.1f).into(mAniActImg);
                                    } catch (Exception e) {
                                    }
                                }
                            });
                        } catch (Exception e) {

                        }
                    }
                } else {
                    // With no data the entry is marked out and hidden.
                    mActEntryIn = false;
                    if (getActivity() != null && mAniActEntry != null && isAdded() && !isDetached()) {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    mAniActEntry.setVisibility(View.GONE);
                                } catch (Exception e) {

                                }
                            }
                        });
                    }
                }
            }

            // On failure only the flag changes; visibility and the image stay as they were.
            @Override
            public void onFailure(String err) {
                mActEntryIn = false;
            }
        });
    }

    /**
     * Fetches one page of recently played games and keeps the first as mHistoryBean. It does
     * nothing when not logged in. An empty or failed response keeps the previous value, so the
     * header can still show the last known game.
     */
    private void loadGameHistoryList(int offset, int num, final boolean reload) {
        if (!AppTokenUtil.hasLogin()) {
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("offset", String.valueOf(offset));
        params.put("limit", String.valueOf(num));
        params.put("withIsFavorite", String.valueOf(0));

        OkHttpManager.getInstance().getAsyn("http://api.example/avg-portal-api/game/play", params, new ResultCallback<GameHistoryBean>() {
            @Override
            public void onResponse(final GameHistoryBean response) {
                // withIsFavorite is sent as 0.
                if (response != null && response.getData() != null && response.getData().size() > 0) {
                    mHistoryBean = response.getData().get(0);
                }
                // Only event-driven calls redraw; loadData relies on the first page's bind
                // instead.
                if (reload) {
                    adapterNotifyData();
                }
            }

            @Override
            public void onFailure(String err) {
            }
        });
    }

    /**
     * Asks the server whether the welfare center is open. Version 2 of an open center opens a
     * full-screen web page. Anything else opens TodayActMianFragment. A failed request goes to
     * loadDataFail.
     */
    private void getWelfareSwitch() {
        HashMap<String, String> params = new HashMap<>();
        OkHttpManager.getInstance().getAsyn("http://api.example/avg-portal-api/welfare/switch", params, new ResultCallback<WelfareSwitchBean>() {
            @Override
            public void onResponse(final WelfareSwitchBean response) {
                if (mHandler == null || response == null || response.getData() == null) {
                    return;
                }
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (!isAdded() || isDetached()) {
                            return;
                        }
                        // Both a closed center and an open center with another version open
                        // TodayActMianFragment.
                        if (response.getData().getOpenWelfare() == 1) {
                            if (response.getData().getVersion() == 2) {
                                String url = "http://api.example/cp/welfareCenter?a13htb=1&a13fullscreen=1";
                                CommonUtil.openUrl(getActivity(), url, null);
                            } else {
                                A13FragmentManager.getInstance().startShareActivity(getActivity(), new TodayActMianFragment());
                            }
                        } else {
                            A13FragmentManager.getInstance().startShareActivity(getActivity(), new TodayActMianFragment());
                        }
                    }
                });
            }

            @Override
            public void onFailure(String err) {
                loadDataFail();
            }
        });
    }

    @Override
    public String setClassName() {
        return "";
    }

    /**
     * Page type 0 reports the home page; other page types report "首页_" plus the group title as a
     * category page. Both keep page type "HOME" and the group title as name 1.
     */
    @Override
    public void setPageParamInfo() {
        super.setPageParamInfo();
        if (mPageType == 0) {
            mPageParamBean.setPageName("首页");
            mPageParamBean.setPageUrl("/home");
            mPageParamBean.setPageDetailType("home");
            mPageParamBean.setPageType("HOME");
            mPageParamBean.setPageName1(mGroupTitle);
        } else {
            mPageParamBean.setPageName("首页" + "_" + mGroupTitle);
            mPageParamBean.setPageUrl("/home/category");
            mPageParamBean.setPageDetailType("home_category");
            mPageParamBean.setPageType("HOME");
            mPageParamBean.setPageName1(mGroupTitle);
        }
    }

    @Override
    public void pageResume() {

    }

    @Override
    public void pagePause() {

    }

    /**
     * View types: 0 is the header, 2 is the load-more row, 3 is the footer, and UN_KNOW (1000) is
     * the fallback. The rest come from the group style in type().
     */
    public class Adapter extends BasePageRecyclerViewAdapter<NewHomeDataBean.DataBean.GroupBean> {

        /**
         * These constants are view-type ids; only type() gives them meaning.
         */
        public static final int GAME_HORI_SCROLL = 101;
        public static final int GAME_BIG_PIC = 102;
        public static final int GAME_FOUR_ITEM = 103;
        public static final int GAME_SIX_ITEM = 104;

        /**
         * Each reserve variant equals its base type plus 1000 and is created by the same item
         * class.
         */
        public static final int RESERVE_GAME_HORI_SCROLL = 1101;
        public static final int RESERVE_GAME_BIG_PIC = 1102;
        public static final int RESERVE_GAME_FOUR_ITEM = 1103;
        public static final int RESERVE_GAME_SIX_ITEM = 1104;

        public static final int ROLE_RANK = 105;
        public static final int ROLE_RANK_AI = 1105;
        public static final int GAME_RANK = 106;
        public static final int HOT_TOPIC = 107;
        public static final int ACTIVITY_ITEM_0 = 108;
        public static final int ACTIVITY_ITEM_1 = 109;
        public static final int ACTIVITY_ITEM_2 = 110;
        public static final int COLLECTION_ITEM = 111;
        public static final int GAME_RESERVE_ITEM = 112;
        public static final int HOT_TOPIC_NEW = 115;
        public static final int AI_ROLE_RANK = 119;

        /**
         * Also the default for any type the switch does not list.
         */
        public static final int UN_KNOW = 1000;


        /**
         * Groups with a category above this render as UN_KNOW.
         */
        public static final int MAX_CATEGORY = 22;

        public Adapter(Context context) {
            super(context);
        }

        /**
         * Every feed type wraps a custom item view directly in ItemViewHolder. Only the header,
         * load-more and footer rows are inflated from layouts.
         */
        @Override
        public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            BaseRecyclerViewHolder baseViewHolder = null;
            View view = null;
            switch (viewType) {
                case 0://头部
                    view = mInflater.inflate(R.layout.home_banner_layout, parent, false);
                    baseViewHolder = new HeaderViewHolder(view);
                    break;
                case GAME_HORI_SCROLL:
                    HorizontalScrollGameItem horiScrollItem = new HorizontalScrollGameItem(getActivity(), HomePageFragment.this);
                    baseViewHolder = new ItemViewHolder(horiScrollItem);
                    break;
                case 3://底部
                    view = mInflater.inflate(R.layout.home_page_fragment_footer, parent, false);
                    baseViewHolder = new FooterViewHolder(view);
                    break;
                case 2://加载更多
                    view = mInflater.inflate(R.layout.bottom_loading_more_layout, parent, false);
                    baseViewHolder = new LoadMoreViewHolder(view);
                    break;
                case ROLE_RANK:
                    NewRoleRankItem roleRankItem = new NewRoleRankItem(getActivity(), HomePageFragment.this);
                    baseViewHolder = new ItemViewHolder(roleRankItem);
                    break;
                case ROLE_RANK_AI:
                    AINewRoleRankItem aiRoleRankItem = new AINewRoleRankItem(getActivity(), HomePageFragment.this);
                    baseViewHolder = new ItemViewHolder(aiRoleRankItem);
                    break;
                case GAME_RANK:
                    HorizontalRankItem rankItem = new HorizontalRankItem(getActivity(), HomePageFragment.this);
                    baseViewHolder = new ItemViewHolder(rankItem);
                    break;
                case HOT_TOPIC:
                    HorizontalScrollDynamicItem horizontalScrollTopicItem = new HorizontalScrollDynamicItem(getActivity(), HomePageFragment.this, 0);
                    baseViewHolder = new ItemViewHolder(horizontalScrollTopicItem);
                    break;
                case HOT_TOPIC_NEW:
                    HorizontalScrollDynamicItem horizontalScrollTopicItem1 = new HorizontalScrollDynamicItem(getActivity(), HomePageFragment.this, 1);
                    baseViewHolder = new ItemViewHolder(horizontalScrollTopicItem1);
                    break;
                case GAME_BIG_PIC:
                    GameBigPicItem gameBigPicItem = new GameBigPicItem(getActivity(), HomePageFragment.this);
                    baseViewHolder = new ItemViewHolder(gameBigPicItem);
                    break;
                case GAME_RESERVE_ITEM:
                    HorizontalGameReserveItem horizontalGameReserveItem = new HorizontalGameReserveItem(getActivity(), HomePageFragment.this);
                    baseViewHolder = new ItemViewHolder(horizontalGameReserveItem);
                    break;
                case GAME_FOUR_ITEM:
                case RESERVE_GAME_FOUR_ITEM:
                    // One item class covers four- and six-game rows; the count and the view type
                    // are passed in, so the reserve variants share it.
                    HomeFourGameItem fourItem = new HomeFourGameItem(getActivity(), HomePageFragment.this, 4, viewType);
                    baseViewHolder = new ItemViewHolder(fourItem);
                    break;
                case GAME_SIX_ITEM:
                case RESERVE_GAME_SIX_ITEM:
                    HomeFourGameItem sixItem = new HomeFourGameItem(getActivity(), HomePageFragment.this, 6, viewType);
                    baseViewHolder = new ItemViewHolder(sixItem);
                    break;
                case RESERVE_GAME_HORI_SCROLL:
                    HorizontalScrollGameItem reserveHoriItem = new HorizontalScrollGameItem(getActivity(), HomePageFragment.this);
                    baseViewHolder = new ItemViewHolder(reserveHoriItem);
                    break;
                case RESERVE_GAME_BIG_PIC:
                    GameBigPicItem reserveGameBigPicItem = new GameBigPicItem(getActivity(), HomePageFragment.this);
                    baseViewHolder = new ItemViewHolder(reserveGameBigPicItem);
                    break;

                case ACTIVITY_ITEM_0:
                    HomeActivityItem activityItem0 = new HomeActivityItem(getActivity(), HomePageFragment.this, 0);
                    baseViewHolder = new ItemViewHolder(activityItem0);
                    break;
                case ACTIVITY_ITEM_1:
                    HomeActivityItem activityItem1 = new HomeActivityItem(getActivity(), HomePageFragment.this, 1);
                    baseViewHolder = new ItemViewHolder(activityItem1);
                    break;
                case ACTIVITY_ITEM_2:
                    HomeActivityItem activityItem2 = new HomeActivityItem(getActivity(), HomePageFragment.this, 2);
                    baseViewHolder = new ItemViewHolder(activityItem2);
                    break;
                case COLLECTION_ITEM:
                    HomeCollectionItem homeCollectionItem = new HomeCollectionItem(getActivity(), HomePageFragment.this);
                    baseViewHolder = new ItemViewHolder(homeCollectionItem);
                    break;
                case AI_ROLE_RANK:
                    AiRoleRankItem aiRoleRankItem1 = new AiRoleRankItem(getActivity(), HomePageFragment.this);
                    baseViewHolder = new ItemViewHolder(aiRoleRankItem1);
                    break;
                // Unknown styles still get a row, so positions line up with mAdapterData.
                case UN_KNOW:
                default:
                    UnKnowItem unKnowItem = new UnKnowItem(getActivity());
                    baseViewHolder = new ItemViewHolder(unKnowItem);
                    break;
            }
            return baseViewHolder;
        }

        /**
         * Calls the base viewRecycled with the list on every recycle.
         */
        @Override
        public void onViewRecycled(@NonNull BaseRecyclerViewHolder holder) {
            super.onViewRecycled(holder);
            viewRecycled(mRecyclerView);
        }

        /**
         * Data rows are read at position minus 1 when there is a header. Binding the load-more row
         * is what requests the next page. Any exception during binding is swallowed.
         */
        @Override
        public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
            try {
                int headSize = 0;
                if (hasHeader()) {
                    headSize = 1;
                }
                if (holder instanceof ItemViewHolder) {
                    NewHomeDataBean.DataBean.GroupBean bean = mAdapterData.get(position - headSize);
                    ((ItemViewHolder) holder).bindView(bean, position - headSize);
                } else if (holder instanceof HeaderViewHolder) {
                    ((HeaderViewHolder) holder).bindView();
                } else if (holder instanceof LoadMoreViewHolder) {
                    // Load more starts when the last row is bound, not when scrolling reaches a
                    // threshold.
                    loadMore();
                }
            } catch (Exception e) {

            }
        }

        /**
         * Never true, so getItemCount adds no footer row.
         */
        @Override
        public boolean hasFooter() {
            return false;
        }

        /**
         * The header exists only for a non-empty banner list. Without one, the history row and
         * header shortcuts are not shown at all.
         */
        @Override
        public boolean hasHeader() {
            if (mBannerBean != null) {
                List<BannerBean.DataBean> banners = mBannerBean.getData();
                if (banners != null && banners.size() > 0) {
                    return true;
                }
            }
            return false;
        }

        @Override
        public boolean hasMore() {
            return mHasMore;
        }

        /**
         * For example, with a header, more pages and 10 groups there are 12 rows: position 0 is
         * the header, 11 is load-more and 1..10 go through type(). Without more pages, the last
         * row is a normal item.
         */
        @Override
        public int getItemViewType(int position) {
            if (position == 0 && hasHeader()) {
                return 0;
            } else if (position == getItemCount() - 1) {
                if (hasMore()) {
                    return 2;
                } else {
                    return type(position);
                }
            } else {
                return type(position);
            }
        }

        /**
         * Maps a position to a view type from the group's style. Positions outside the data, null
         * groups, categories above MAX_CATEGORY, unlisted styles and exceptions all give UN_KNOW.
         */
        private int type(int position) {
            int viewType = UN_KNOW;
            int headSize = 0;
            if (hasHeader()) {
                headSize = 1;
            }
            try {
                // Covers the header position and positions past the data, such as the load-more
                // row.
                if (position <= headSize - 1 || mAdapterData == null || mAdapterData.size() <= position - headSize) {
                    viewType = UN_KNOW;
                } else {
                    NewHomeDataBean.DataBean.GroupBean bean = mAdapterData.get(position - headSize);
                    if (bean == null) return viewType;
                    // The category check comes before the style check, so any style is unknown for
                    // such a group.
                    if (bean.getCategory() > MAX_CATEGORY) {
                        return UN_KNOW;
                    }
                    if (bean.getStyle() == 1) {
                        viewType = GAME_BIG_PIC;
                    } else if (bean.getStyle() == 2) {
                        viewType = GAME_FOUR_ITEM;
                    } else if (bean.getStyle() == 3) {
                        viewType = GAME_SIX_ITEM;
                    } else if (bean.getStyle() == 4) {
                        viewType = GAME_HORI_SCROLL;
                    } else if (bean.getStyle() == 5) {
                        viewType = GAME_RANK;
                    } else if (bean.getStyle() == 6) {
                        viewType = ROLE_RANK;
                    } else if (bean.getStyle() == 7) {
                        // Style 7 picks its layout from the activity: a large image gives
                        // ACTIVITY_ITEM_2, a non-empty image list gives ACTIVITY_ITEM_0, and
                        // neither gives ACTIVITY_ITEM_1.
                        if (bean.getActivity() != null) {
                            if (bean.getActivity().getLargeImage() != null) {
                                viewType = ACTIVITY_ITEM_2;
                            } else if (bean.getActivity().getImages() != null && bean.getActivity().getImages().size() > 0) {
                                viewType = ACTIVITY_ITEM_0;
                            } else {
                                viewType = ACTIVITY_ITEM_1;
                            }
                        } else {
                            viewType = UN_KNOW;
                        }
                    } else if (bean.getStyle() == 8) {
                        viewType = HOT_TOPIC;
                    } else if (bean.getStyle() == 16) {
                        viewType = HOT_TOPIC_NEW;
                    } else if (bean.getStyle() == 12 || bean.getStyle() == 14) {
                        viewType = COLLECTION_ITEM;
                    } else if (bean.getStyle() == 15) {
                        viewType = GAME_RESERVE_ITEM;
                    } else if (bean.getStyle() == 101) {
                        viewType = RESERVE_GAME_BIG_PIC;
                    } else if (bean.getStyle() == 102) {
                        viewType = RESERVE_GAME_FOUR_ITEM;
                    } else if (bean.getStyle() == 103) {
                        viewType = RESERVE_GAME_SIX_ITEM;
                    } else if (bean.getStyle() == 104) {
                        viewType = RESERVE_GAME_HORI_SCROLL;
                    } else if (bean.getStyle() == 17) {
                        // Style 17 needs at least two AI role rank entries; one or none falls back
                        // to UN_KNOW.
                        if (bean.getRoleAiRankList() != null && bean.getRoleAiRankList().size() > 1) {
                            viewType = AI_ROLE_RANK;
                        } else {
                            viewType = UN_KNOW;
                        }
                    } else if (bean.getStyle() == 18) {
                        viewType = ROLE_RANK_AI;
                    } else {
                        viewType = UN_KNOW;
                    }
                }
            } catch (Exception e) {
                viewType = UN_KNOW;
            }
            return viewType;
        }

        /**
         * Moves mOffset forward by mLimit only when mOffset + mLimit is at most the row count,
         * then requests that offset. For example, offset 0, limit 10 and 12 rows gives offset 10.
         * When the check fails, the same offset is requested again.
         */
        @Override
        public void loadMore() {
            if (mOffset + mLimit <= getItemCount()) {
                mOffset = mOffset + mLimit;
            }
            loadItemList(mOffset, mLimit);
        }

        /**
         * Counts data rows plus one header row and one load-more row when they apply.
         */
        @Override
        public int getItemCount() {
            boolean isHead = hasHeader();
            boolean isMore = hasMore();
            // With no header and no data, the list is completely empty, with no load-more row.
            // With a header but no data, only the header shows.
            if (!isHead && mAdapterData.size() == 0) {
                return 0;
            }
            if (mAdapterData.size() == 0) {
                isMore = false;
            }
            if (isHead && isMore) {
                return mAdapterData.size() + 2;
            } else if (isMore) {
                return mAdapterData.size() + 1;
            } else if (isHead) {
                return mAdapterData.size() + 1;
            } else {
                return mAdapterData.size();
            }
        }

    }

    /**
     * mView is the item view itself and must implement HomeItemInterface, because bindView and the
     * exposure scans cast it.
     */
    public class ItemViewHolder extends BaseRecyclerViewHolder {
        public View mView;

        public ItemViewHolder(View itemView) {
            super(itemView);

            mView = itemView;
        }

        /**
         * Binds the group to its item view with the page parameters. The first bind after a first
         * page arrives also schedules one visible-range exposure flush 100 ms later. This happens
         * only when logging is on and mHadTopicShow is false.
         */
        public void bindView(final NewHomeDataBean.DataBean.GroupBean groupBean, final int position) {
            if (groupBean == null) {
                return;
            }
            try {
                // The top padding applies only to the first data row: 8 sp below a header, 74 sp
                // without one, or 58 sp when AVG.sTeenStatus is greater than 0.
                int radius = 0;
                if (position == 0) {
                    radius = CommonUtil.sp2px(getActivity(), 8);
                    if (mAdapter != null && !((Adapter) mAdapter).hasHeader()) {
                        radius = CommonUtil.sp2px(getActivity(), 74);
                        if (AVG.sTeenStatus > 0) {
                            radius = CommonUtil.sp2px(getActivity(), 74 - 16);
                        }
                    }
                }
                // Other rows get padding 0, because a recycled holder may still carry first-row
                // padding.
                mView.setPadding(0, radius, 0, 0);
                // Stamps mGroupId on the group before binding so the item view receives it with
                // the data.
                groupBean.setGroupRecommendId(mGroupId);
                ((HomeItemInterface) mView).bindView(groupBean, position, mPageParamBean);
                // Clearing the flag first makes only one bind schedule the flush. The 100 ms delay
                // lets the rest of the visible rows lay out before getShowData scans them.
                if (mFirstLoadData && mRecyclerView != null && !mPageParamBean.isNotLog() && !mHadTopicShow) {
                    mFirstLoadData = false;

                    mRecyclerView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (!isAdded() || isDetached()) {
                                return;
                            }
                            getShowData();
                            doSelfShowLog();
                        }
                    }, 100);
                }
            } catch (Exception e) {

            }
        }


    }

    /**
     * Holds the banner, the history row and the shortcut tabs of the header row. The tabs are made
     * visible only on page type 0.
     */
    public class HeaderViewHolder extends BaseRecyclerViewHolder {
        public BannerLayout bannerLayout;

        public View mHistoryLayout;

        public TextView mGameTitle;

        public View mClearHistory;

        public LinearLayout mClassifyLayout;
        public LinearLayout mRankLayout;
        public LinearLayout mNovelLayout;
        public LinearLayout mWelfareLayout;
        public LinearLayout mMallLayout;

        public ImageView mNovelImg;
        public TextView mNovelTitle;

        public LinearLayout mHeaderTab;

        public HeaderViewHolder(View itemView) {
            super(itemView);

            bannerLayout = itemView.findViewById(R.id.banner);
            mHistoryLayout = itemView.findViewById(R.id.history_layout);
            mGameTitle = itemView.findViewById(R.id.game_title);
            mClearHistory = itemView.findViewById(R.id.clear_history);

            mClassifyLayout = itemView.findViewById(R.id.classify_layout);
            mRankLayout = itemView.findViewById(R.id.rank_layout);
            mNovelLayout = itemView.findViewById(R.id.novel_layout);
            mWelfareLayout = itemView.findViewById(R.id.welfare_layout);
            mMallLayout = itemView.findViewById(R.id.mall_layout);

            mNovelImg = itemView.findViewById(R.id.novel_img);
            mNovelTitle = itemView.findViewById(R.id.novel_title);

            mHeaderTab = itemView.findViewById(R.id.header_tab);

            // Other page types keep the layout's default visibility.
            if (mPageType == 0) {
                mHeaderTab.setVisibility(View.VISIBLE);
            }
        }

        /**
         * Does nothing without banner data. It passes the banner its current-page state, page
         * parameters and non-null items, then sets up the history row and the shortcut click
         * handlers.
         */
        public void bindView() {
            if (mBannerBean != null) {
                if (bannerLayout == null) {
                    return;
                }
                // Published so doShowLog and doNotShowLog can reach this banner.
                mBannerLayout = bannerLayout;
                // After a network load, setCurrentPage is used once, and setCurrentPage1 is used
                // on other binds; the flag is cleared right away.
                if (mReloadLoadFromNet) {
                    bannerLayout.setCurrentPage(mIsCurrentPage);
                } else {
                    bannerLayout.setCurrentPage1(mIsCurrentPage);
                }
                mReloadLoadFromNet = false;
                bannerLayout.setPageParamBean(mPageParamBean);
                List<BannerBean.DataBean> dataBeans = new ArrayList<>();
                if (mBannerBean != null && mBannerBean.getData() != null) {
                    for (BannerBean.DataBean item : mBannerBean.getData()) {
                        if (item != null) {
                            dataBeans.add(item);
                        }
                    }
                }
                // The 1 and the shared mHadShowDataUrls list are passed on as they are.
                bannerLayout.setViewUrls(HomePageFragment.this, dataBeans, 1, mHadShowDataUrls);

                // With no network it shows a toast and stops. A URL opens with the item's ad names
                // on a copy of the page parameters. Without a URL, a positive id opens game detail
                // and sends a game-flow-clk event. Otherwise the click does nothing.
                bannerLayout.setOnBannerItemClickListener(position -> {
                    if (NetWorkUtils.getNetWorkType(getContext()) == NetWorkUtils.NetWorkType.NONE) {
                        ToastUtil.getInstance().toast("网络未连接");
                        return;
                    }
                    // The position indexes the filtered list handed to the banner.
                    if (dataBeans.size() <= position || dataBeans.get(position) == null) {
                        return;
                    }
                    String url = dataBeans.get(position).getUrl();
                    int id = dataBeans.get(position).getId();
                    PageParamBean pageParamBean = CommonUtil.copyPageParamBean(mPageParamBean);
                    pageParamBean.setPageDetailLocationName(dataBeans.get(position).getBoardName());
                    pageParamBean.setFromAdName(null);
                    pageParamBean.setPhotoName(null);
                    if (!TextUtils.isEmpty(url)) {
                        pageParamBean.setFromAdName(dataBeans.get(position).getPhotoName());
                        pageParamBean.setPhotoName(dataBeans.get(position).getPhotoName());
                        pageParamBean.setIsAdPage(1);
                        CommonUtil.openUrl(getActivity(), url, dataBeans.get(position).getUrlType(), pageParamBean);
                    } else if (id > 0) {
                        GameDetailHelper.jumpToGameDetail(getContext(), id, "", pageParamBean, new GameDetailHelper.OnFragmentInstance() {
                            @Override
                            public void onFragment(BaseFragment fragment) {
                                if (TrackerUtils.isPageParamInValid(mPageParamBean)) {
                                    return;
                                }
                                HashMap<String, String> map = new HashMap<>();
                                map.put("itemId", id + "");
                                map.put("itemType", "GAME");
                                map.put("scene", "feed_rec");
                                map.put("module", "0");
                                map.put("moduleIndex", "1");
                                // The tracking position is one-based; the first banner item
                                // reports pos 1.
                                map.put("pos", (position + 1) + "");
                                LofterTracker.trackEventMap("game-flow-clk", map);
                                String gameSource = LofterTracker.getGameSource("feed_rec", "0", 1, position + 1);
                                if (fragment instanceof GameDetailFragment) {
                                    ((GameDetailFragment) fragment).setTrackSource(gameSource);
                                }
                            }
                        });
                    }
                });

                // Hidden first, so a rebind without history, with history cleared, or after logout
                // hides it again.
                mHistoryLayout.setVisibility(View.GONE);
                if (mHistoryBean != null && mShowHistory && AppTokenUtil.hasLogin()) {
                    mHistoryLayout.setVisibility(View.VISIBLE);
                    // Names over 8 characters are cut to the first 8 plus "..."; for example, a
                    // 10-character name shows 8 of them.
                    if (!TextUtils.isEmpty(mHistoryBean.getGameName()) && mHistoryBean.getGameName().length() > 8) {
                        mGameTitle.setText(mHistoryBean.getGameName().substring(0, 8) + "...");
                    } else {
                        mGameTitle.setText(mHistoryBean.getGameName());
                    }

                    // An exposure event with module -1 and pos 0 is sent on every header bind
                    // while the row shows, without the exposure dedupe lists.
                    HashMap<String, String> map = new HashMap<>();
                    map.put("itemId", mHistoryBean.getId() + "");
                    map.put("itemType", "GAME");
                    map.put("scene", "feed_rec");
                    map.put("module", "-1");
                    map.put("moduleIndex", "1");
                    map.put("pos", "0");
                    LofterTracker.trackEventMap("game-flow-exp", map);


                    mHistoryLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Opens detail with the history game's id and name and null page
                            // parameters, then sends the matching click event.
                            GameDetailHelper.jumpToGameDetail(getContext(), mHistoryBean.getId(), mHistoryBean.getGameName(), null, new GameDetailHelper.OnFragmentInstance() {
                                @Override
                                public void onFragment(BaseFragment fragment) {

                                    HashMap<String, String> map = new HashMap<>();
                                    map.put("itemId", mHistoryBean.getId() + "");
                                    map.put("itemType", "GAME");
                                    map.put("scene", "feed_rec");
                                    map.put("module", "-1");
                                    map.put("moduleIndex", "1");
                                    map.put("pos", "0");
                                    LofterTracker.trackEventMap("game-flow-clk", map);
                                    String gameSource = LofterTracker.getGameSource("feed_rec", "-1", 1, 0);
                                    if (fragment instanceof GameDetailFragment) {
                                        ((GameDetailFragment) fragment).setTrackSource(gameSource);
                                    }
                                }
                            });
                        }
                    });
                    // Hides the row for this instance only; later binds keep it hidden because
                    // mShowHistory stays false.
                    mClearHistory.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (mHistoryLayout != null) {
                                getOuter().mShowHistory = false;
                                mHistoryLayout.setVisibility(View.GONE);
                            }
                        }
                    });
                }

                // ClassifyFragment receives mXParentPageParamBean as its source page info; the
                // other shortcuts open their pages without page info.
                mClassifyLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        BaseFragment fragment = new ClassifyFragment();
                        fragment.setFromPageParamInfo(mXParentPageParamBean);
                        A13FragmentManager.getInstance().startActivity(getContext(), fragment);
                    }
                });

                mRankLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        A13FragmentManager.getInstance().startActivity(getActivity(), new NewMainRankFragment());
                    }
                });

                mNovelLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        A13FragmentManager.getInstance().startPersonActivity(getActivity(), new NovelMainHomePageFragment(1));
                    }
                });

                // The welfare check needs a logged-in user. When logged out, LoginManager.loginIn
                // is given the same runnable. The cast assumes the context is an Activity.
                mWelfareLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Runnable runnable = new Runnable() {
                            @Override
                            public void run() {
                                getWelfareSwitch();
                            }
                        };
                        if (AppTokenUtil.hasLogin()) {
                            runnable.run();
                        } else {
                            // The runnable is handed to LoginManager.loginIn, so the check can run
                            // after the user logs in.
                            LoginManager.getInstance().loginIn((Activity) getContext(), runnable);
                        }
                    }
                });

                mMallLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        A13FragmentManager.getInstance().startPersonActivity(getActivity(), new MallHomePageFragment(0));
                    }
                });
            }
        }

        /**
         * Lets the click handlers above write the outer fragment's mShowHistory.
         */
        final HomePageFragment getOuter() {
            return HomePageFragment.this;
        }
    }

    /**
     * Plain holder for the footer layout; no binding is done for it.
     */
    public class FooterViewHolder extends BaseRecyclerViewHolder {
        public FooterViewHolder(View itemView) {
            super(itemView);
        }
    }
}
