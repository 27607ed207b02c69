/*
 * Drives a home feed screen: a two-column staggered list of recommendation groups that is loaded
 * page by page, a one-time recent-play banner, and a floating activity entry in the corner.
 * loadData clears the paging state and starts three requests: the corner entry, the latest play
 * record and the first feed page. Each later page is requested by the adapter as binding nears the
 * end, using the offset and times counters that the previous response returned. Scroll callbacks
 * keep a running offset that drives header fade events, tab show/hide events, the corner entry
 * slide and card exposure tracking. EventBus subscriptions registered in onViewCreated react to
 * login, network, play and feedback events until onDestroyView removes them.
 */
package com.netease.avg.a13.fragment.home;

import android.annotation.SuppressLint;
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.netease.a13.util.CommomUtil;
import com.netease.a14.AVG;
import com.netease.avg.a13.AppConfig;
import com.netease.avg.a13.GlideApp;
import com.netease.avg.a13.R;
import com.netease.avg.a13.avg_log.log.L;
import com.netease.avg.a13.base.BaseFragment;
import com.netease.avg.a13.base.BasePageRecyclerViewAdapter;
import com.netease.avg.a13.base.BasePageRecyclerViewFragment;
import com.netease.avg.a13.base.BaseRecyclerViewHolder;
import com.netease.avg.a13.bean.BannerBean;
import com.netease.avg.a13.bean.GameHistoryBean;
import com.netease.avg.a13.bean.HomeDataBeanV2;
import com.netease.avg.a13.bean.HomeNavigationBean;
import com.netease.avg.a13.common.view.BannerLayout;
import com.netease.avg.a13.common.view.WrapperStagGridLayoutManager;
import com.netease.avg.a13.event.ClickHomeV2GameEvent;
import com.netease.avg.a13.event.CloseSslEvent;
import com.netease.avg.a13.event.FeedBackGameEvent;
import com.netease.avg.a13.event.HomeMainV2TabsShowEvent;
import com.netease.avg.a13.event.HomePageScrollEvent;
import com.netease.avg.a13.event.HomePageTabChangeEvent;
import com.netease.avg.a13.event.HomePageTopShowEvent;
import com.netease.avg.a13.event.HomeV2DoubleClickEvent;
import com.netease.avg.a13.event.LoginChangeEvent;
import com.netease.avg.a13.event.NetworkChangeEvent;
import com.netease.avg.a13.event.PlayGameEvent;
import com.netease.avg.a13.event.ShowHomePageUpdateToastEvent;
import com.netease.avg.a13.fragment.MainFragment;
import com.netease.avg.a13.fragment.game.GameDetailFragment;
import com.netease.avg.a13.manager.A13LogManager;
import com.netease.avg.a13.manager.ImageLoadManager;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.a13.net.ResultCallback;
import com.netease.avg.a13.track.LofterTracker;
import com.netease.avg.a13.util.AppTokenUtil;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.a13.util.GameDetailHelper;
import com.netease.avg.a13.util.NetWorkUtils;
import com.netease.avg.a13.util.ToastUtil;
import com.netease.avg.a13.video.utils.UIUtils;
import com.netease.avg.sdk.bean.PageParamBean;
import com.netease.eventstatis.UserType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Feed fragment whose list items are GroupBean groups and which also handles pull-to-refresh.
 * mPageType 0 turns on the corner entry, the play history banner and the update toast. Type 1
 * pages instead respond to HomePageTabChangeEvent. Both types page through the same flow endpoint,
 * keyed by mGroupId.
 */
public class HomePageFragmentV2 extends BasePageRecyclerViewFragment<HomeDataBeanV2.DataBean.GroupBean> implements SwipeRefreshLayout.OnRefreshListener {
    /**
     * mScrollY is the sum of every dy from onScrolled, clamped at 0, and is reset by scrollToTop
     * and initRecyclerView. mMaxScrollY is 150 sp in pixels, the distance over which the header
     * fade ratio in eventScrollY rises from 0 to 1.
     */
    private int mScrollY, mMaxScrollY;
    @BindView(R.id.swipe_refresh_layout)
    public SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.game_image)
    public ImageView mGameImg;
    @BindView(R.id.game_name)
    public TextView mGameName;
    @BindView(R.id.rl_recent_read)
    public RelativeLayout mRlRecentRead;
    @BindView(R.id.act_entry_layout)
    public View mAniActEntry;
    @BindView(R.id.header_mask)
    public View mHeaderMask;
    @BindView(R.id.act_entry_img)
    public ImageView mAniActImg;
    /**
     * Holds the pending pull-to-refresh reload so that onDestroyView can remove it from the
     * handler before it runs.
     */
    private Runnable mReloadRunnable;
    private BannerBean mBannerBean;
    private BannerLayout mBannerLayout;
    private int mStart;
    private int mEnd;

    /**
     * Android recreates fragments through this no-argument constructor. On that path mPageType and
     * mGroupId stay 0 and mGroupTitle stays null.
     */
    @SuppressLint("ValidFragment")
    public HomePageFragmentV2() {
    }

    /**
     * Keeps the page type and, when bean is present, its id and name. With a null bean mGroupId
     * stays 0, so feed requests are built for group 0, and mGroupTitle stays null in the page
     * names set by setPageParamInfo.
     */
    @SuppressLint("ValidFragment")
    public HomePageFragmentV2(int pageType, HomeNavigationBean.DataBean bean) {
        mPageType = pageType;
        if (bean != null) {
            mGroupId = bean.getId();
            mGroupTitle = bean.getName();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_home_page_layout_v2, container, false);
    }

    /**
     * Posts a header fade event with type 1 first, so a zero ratio goes out as 0.001 and not 0. It
     * then returns 1 only when the adapter exists and holds no data and a feed response has
     * arrived since the view was created; mViewRecreate is set in onViewCreated and cleared by the
     * first response. In every other case it returns 0.
     */
    @Override
    public int getCurrentPos() {
        eventScrollY(1);
        if (isEmpty() && !mViewRecreate) {
            return 1;
        } else {
            return 0;
        }
    }

    @Override
    public void pagePause() {

    }

    /**
     * mIsCurrentPage is one of the conditions doActEntryShow needs before it reports the corner
     * ad; onViewCreated clears it again.
     */
    @Override
    public void pageResume() {
        mIsCurrentPage = true;
    }

    @Override
    public String setClassName() {
        return "";
    }

    /**
     * Turns BannerLayout.mCanShow off 30 ms from now and back on at 2000 ms, around the reload
     * that a login change starts. Each step does nothing once the fragment is no longer added.
     * onDestroyView also forces the flag back to true.
     */
    private void changeState() {
        if (mHandler != null) {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!isAdded() || isDetached()) {
                        return;
                    }
                    BannerLayout.mCanShow = false;
                }
            }, 30);

            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!isAdded() || isDetached()) {
                        return;
                    }
                    BannerLayout.mCanShow = true;
                }
            }, 2000);
        }
    }

    /**
     * Builds the list with a two-span vertical staggered layout and attaches the scroll listener
     * that drives header fade, tab visibility, the corner entry slide and exposure reports. It
     * also schedules one exposure pass for the cards shown after the first load and prepares the
     * rebind runnable. mScrollY starts from 0 because a new layout begins at the top.
     */
    @Override
    public void initRecyclerView() {
        mLimit = 10;
        mScrollY = 0;
        mAdapter = new Adapter(getActivity());
        mGridLayoutManager = new WrapperStagGridLayoutManager(2,
                StaggeredGridLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(mGridLayoutManager);
        mRecyclerView.setAdapter(mAdapter);

        // For example, at a density where 1 sp equals 3 px, mMaxScrollY is 450, so the header is
        // fully faded after 450 px of scrolling.
        mMaxScrollY = CommonUtil.sp2px(getActivity(), 150);
        mRecyclerView.setOnScrollListener(new RecyclerView.OnScrollListener(){
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // The top-button event is skipped for 2 s after scrollToTop, which sets mLastTime
                // and has just posted false. Without that window, the first scroll state change of
                // the smooth scroll would overwrite it. It is also skipped while the fragment is
                // not visible to the user.
                if (Math.abs(mLastTime - System.currentTimeMillis()) > 2 * 1000
                        && getUserVisibleHint()) {
                    EventBus.getDefault().post(new HomePageTopShowEvent(showScrollToTop()));
                }
                // On idle, the visible range covers both spans: first is the smaller of the two
                // first positions and last is the larger of the two last positions. Spans
                // reporting first [4, 3] and last [9, 10] give the range 3 to 10.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    int[] position = new int[2];
                    mGridLayoutManager.findFirstVisibleItemPositions(position);
                    int firstPosition = position[0] > position[1] ? position[1] : position[0];
                    mGridLayoutManager.findLastVisibleItemPositions(position);
                    int lastPosition = position[0] > position[1] ? position[0] : position[1];

                    HomeDataBeanV2.DataBean.GroupBean bean;
                    // The bounds keep the load-more row, which sits just past the data, from being
                    // indexed. If the first position is -1, which the layout manager returns when
                    // a span has nothing visible, the i >= 0 test fails at once and nothing is
                    // reported.
                    for (int i = firstPosition; i <= lastPosition && i < mAdapter.getData().size() && i >= 0; i++) {
                        bean = mAdapter.getData().get(i);
                        // Only flow game cards are reported. mHasShowData makes each bean report
                        // once until loadData clears the list.
                        if (!isFlowGameItem(bean) || mHasShowData.contains(bean)) {
                            continue;
                        }
                        // isFlowGameItem has already checked that the game list is not empty, so
                        // taking element 0 cannot fail on an empty list.
                        HomeDataBeanV2.DataBean.GroupBean.GameListBean gameBean = bean.getGameList().get(0);
                        mHasShowData.add(bean);
                        Map<String, String> map = new HashMap<>();
                        map.put("itemId", gameBean.getId() + "");
                        map.put("itemType", "GAME");
                        map.put("scene", "feed_rec_tuijian");
                        map.put("module", "0");
                        // moduleIndex is the adapter position counted from 1, so the card at
                        // position 3 is sent as "4". pos is always "1" because only the first game
                        // of a group is reported.
                        map.put("moduleIndex", (i + 1) + "");
                        map.put("pos", "1");
                        map.put("algInfo", gameBean.getAlgInfo());
                        map.put("recId", gameBean.getRecId());
                        LofterTracker.trackEventMap("game-flow-exp", map);
                    }

                    // Snaps past the first item when the previous idle state was at the top and
                    // the user stopped between 100 px and 350 dp down. After 200 ms it
                    // smooth-scrolls so that item 1 sits at the top. mLastScrollY is updated next,
                    // so only the first stop after leaving the top can snap.
                    if (mLastScrollY == 0 && mScrollY > 100 && mScrollY < UIUtils.dp2Px(350) && mHandler != null) {
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                mGridLayoutManager.smoothScrollToPositionWithOffset(mRecyclerView, 1, 0);
                            }
                        }, 200);
                    }
                    mLastScrollY = mScrollY;
                    // mScrolling stays true from the first non-idle state until idle. The adapter
                    // reads it and only starts near-end page loads while the list is moving.
                    if (mScrolling) {
                        mScrolling = false;
                        L.info("onScrollStateChanged", "recyclerView stopped scrolling");
                    }
                } else {
                    if (!mScrolling) {
                        mScrolling = true;
                        L.info("onScrollStateChanged", "recyclerView is scrolling");
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Negative totals, which appear when the list settles back at the top, are clamped
                // so that every threshold below measures from 0.
                mScrollY += dy;
                if (mScrollY <= 0) {
                    mScrollY = 0;
                }
                // The corner entry slides out beyond twice (A13LogManager.mHeight minus 40 sp) and
                // back in below it. For example, with mHeight at 2000 px and 40 sp at 120 px, it
                // hides past 3760 px. doActEntryAni only animates when the state changes.
                if (mScrollY > (A13LogManager.mHeight - CommonUtil.sp2px(getActivity(), 40)) * 2) {
                    doActEntryAni(false);
                } else {
                    doActEntryAni(true);
                }
                // Fade events are held back for the first 500 ms after the view is created and for
                // 2 s after scrollToTop. Callbacks with dy 0, such as layout passes, are ignored.
                if (Math.abs(System.currentTimeMillis() - mCreateTime) >= 500 && dy != 0) {
                    if (Math.abs(mLastTime - System.currentTimeMillis()) > 2 * 1000) {
                        eventScrollY(0);
                    }
                }
                // While the list is at the top, the tabs are forced visible and the other branches
                // are skipped.
                if (mScrollY == 0) {// 滚动到顶部时顶部tabs始终显示
                    if (!controlsVisible) {
                        EventBus.getDefault().post(new HomeMainV2TabsShowEvent(true));
                        controlsVisible = true;
                    }
                } else if (scrolledDistance > HIDE_THRESHOLD && controlsVisible) {
                    long curTime = System.currentTimeMillis();
                    if (curTime - mLastChangeTabsTimes > 500) {
                        EventBus.getDefault().post(new HomeMainV2TabsShowEvent(false));
                        controlsVisible = false;
                        scrolledDistance = 0;
                    }
                    mLastChangeTabsTimes = curTime;
                } else if (scrolledDistance < -HIDE_THRESHOLD && !controlsVisible) {
                    long curTime = System.currentTimeMillis();
                    if (curTime - mLastChangeTabsTimes > 500) {
                        EventBus.getDefault().post(new HomeMainV2TabsShowEvent(true));
                        controlsVisible = true;
                        scrolledDistance = 0;
                    }
                    mLastChangeTabsTimes = curTime;
                }
                // Distance builds up only in the direction that would flip the current state, so
                // reversing direction never counts against it. While the tabs are shown and each
                // callback has dy 15, the total reaches 15, 30, 45, and the fourth callback sees
                // 45 > 40 and hides them.
                if ((controlsVisible && dy > 0) || (!controlsVisible && dy < 0)) {
                    scrolledDistance += dy;
                }
            }
        });
        // Two seconds after setup it runs the same exposure pass as the idle handler, so that
        // cards visible after the first page load are reported even if the user never scrolls.
        mRecyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                int[] position = new int[2];
                mGridLayoutManager.findFirstVisibleItemPositions(position);
                int firstPosition = position[0] > position[1] ? position[1] : position[0];
                mGridLayoutManager.findLastVisibleItemPositions(position);
                int lastPosition = position[0] > position[1] ? position[0] : position[1];
                HomeDataBeanV2.DataBean.GroupBean bean;
                for (int i = firstPosition; i <= lastPosition && i < mAdapter.getData().size() && i >= 0; i++) {
                    bean = mAdapter.getData().get(i);
                    if (!isFlowGameItem(bean) || mHasShowData.contains(bean)) {
                        continue;
                    }
                    HomeDataBeanV2.DataBean.GroupBean.GameListBean gameBean = bean.getGameList().get(0);
                    mHasShowData.add(bean);
                    Map<String, String> map = new HashMap<>();
                    map.put("itemId", gameBean.getId() + "");
                    map.put("itemType", "GAME");
                    map.put("scene", "feed_rec_tuijian");
                    map.put("module", "0");
                    map.put("moduleIndex", (i + 1) + "");
                    map.put("pos", "1");
                    map.put("algInfo", gameBean.getAlgInfo());
                    map.put("recId", gameBean.getRecId());
                    LofterTracker.trackEventMap("game-flow-exp", map);
                }
            }
        }, 2000);
        // Rebinds the whole list, but only while the fragment is added. onDestroyView removes it
        // from the handler if it is still pending.
        mUpdateDataRunnable = new Runnable() {
            @Override
            public void run() {
                if (mAdapter == null || !isAdded() || isDetached()) {
                    return;
                }
                mAdapter.notifyDataSetChanged();
            }
        };
    }

    /**
     * mLastScrollY is mScrollY at the previous idle state and drives the snap rule. mLastTeenMode
     * records AVG.sTeenStatus at the time of each feed request. mHadTopicShow starts true and
     * reLoadData clears it; view holders only clear mFirstLoadData while it is false. mActEntryIn
     * tells whether the corner entry is slid in, and the corner ad request also sets it.
     */
    private int mLastScrollY, mLastTeenMode;
    private boolean mHadTopicShow = true;
    private boolean mShowBottom = false;
    private boolean mActEntryIn = true;
    private String mActEntryViewCode = "";

    /**
     * Returns false when the adapter does not exist yet, so getCurrentPos reports 0 before setup.
     */
    private boolean isEmpty() {
        return mAdapter != null && mAdapter.getDataSize() == 0;
    }

    /**
     * mCreateTime is set in onViewCreated and starts the 500 ms quiet period for fade events.
     * mLastTime is set by scrollToTop and starts the 2 s quiet periods.
     */
    private long mCreateTime;
    private long mLastTime;

    /**
     * Shows the top button after three times A13LogManager.mHeight of scrolling; at mHeight 800
     * that is 2400 px. It returns false while mHeight is not positive.
     */
    public boolean showScrollToTop() {
        if (A13LogManager.mHeight <= 0) {
            return false;
        }
        return mScrollY >= A13LogManager.mHeight * 3;
    }

    /**
     * Resets mScrollY at once instead of waiting for scroll callbacks. The upward smooth scroll
     * only produces negative dy, which the clamp keeps at 0. The fade event goes out as 0.001,
     * matching the type 1 rule in eventScrollY, and mLastTime blocks further fade and top-button
     * events for 2 s.
     */
    @Override
    public void scrollToTop() {
        if (mRecyclerView != null) {
            mScrollY = 0;
            doActEntryAni(true);
            EventBus.getDefault().post(new HomePageScrollEvent(0.001f));
            mLastTime = System.currentTimeMillis();
            EventBus.getDefault().post(new HomePageTopShowEvent(false));
            mRecyclerView.smoothScrollToPosition(0);
        }
    }

    /**
     * Slides the corner entry horizontally by its own width: from 0 to 1 when hiding and from 1 to
     * 0 when showing, over 400 ms. setFillAfter keeps the final offset. A view animation leaves
     * the real bounds in place, so clicks are turned off while the entry is slid out. mActEntryIn
     * is stored even when the view is missing or hidden, so later calls compare against the
     * requested state.
     */
    private void doActEntryAni(boolean in) {
        if (in) {
            if (mActEntryIn != in) {
                if (mAniActEntry == null || mAniActEntry.getVisibility() != View.VISIBLE) {

                } else {
                    mAniActEntry.setClickable(true);
                    TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF,
                            1f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                            Animation.RELATIVE_TO_SELF, 0f);
                    animation.setDuration(400);
                    animation.setRepeatMode(Animation.REVERSE);
                    animation.setRepeatCount(0);
                    animation.setInterpolator(new LinearInterpolator());
                    animation.setFillAfter(true);
                    mAniActEntry.startAnimation(animation);
                }
            }
        } else {
            if (mActEntryIn != in) {
                if (mAniActEntry == null || mAniActEntry.getVisibility() != View.VISIBLE) {

                } else {
                    mAniActEntry.setClickable(false);
                    TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF,
                            0f, Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 0f,
                            Animation.RELATIVE_TO_SELF, 0f);
                    animation.setDuration(400);
                    animation.setRepeatMode(Animation.REVERSE);
                    animation.setRepeatCount(0);
                    animation.setInterpolator(new LinearInterpolator());
                    animation.setFillAfter(true);
                    mAniActEntry.startAnimation(animation);
                }
            }
        }
        mActEntryIn = in;
    }

    /**
     * Posts mScrollY divided by mMaxScrollY, capped at 1. With mMaxScrollY 450 and mScrollY 90 it
     * posts 0.2; at 900 it posts 1. Type 1 callers get 0.001 instead of 0.
     */
    private void eventScrollY(int type) {
        float y = 1;
        y = mScrollY <= mMaxScrollY ? ((float) mScrollY / mMaxScrollY) : 1;
        if (type == 1 && y <= 0) {
            y = 0.001f;
        }

        EventBus.getDefault().post(new HomePageScrollEvent(y));
    }

    /**
     * Full reset and reload. The corner entry and history requests start first and run on their
     * own. Paging state is then cleared before loadItemListV2(0), because the request sends mTimes
     * and later pages continue from mOffset. mHasShowData is emptied so that cards can be reported
     * again after the reload.
     */
    @Override
    public void loadData() {
        loadRightDownActEntry(1);
        loadGameHistoryList(0, 1, false);
        resetShowData();
        mHasMore = true;
        mReloadData = true;
        mAdapter.clearData();
        mOffset = 0;
        mTimes = 0;
        mHasShowData.clear();
        loadItemListV2(mOffset);
    }

    /**
     * With no items on screen it shows the full empty view, state 2 when there is no network and 1
     * otherwise, and posts a fade ratio of 1. When items exist it only ends the refresh and keeps
     * the list as it is.
     */
    @Override
    public void loadDataFail() {
        dismissNewLoadingView();
        if (mAdapter == null || mAdapter.getItemCount() <= 0) {
            if (NetWorkUtils.getNetWorkType(getContext()) == NetWorkUtils.NetWorkType.NONE) {
                showEmptyView(true, 2);
            } else {
                showEmptyView(true, 1);
            }
            EventBus.getDefault().post(new HomePageScrollEvent(1));
        } else {
            finishRefresh();
        }
    }

    /**
     * Clears mHadTopicShow after the base reload, so the bind-time check in the view holders can
     * clear mFirstLoadData again.
     */
    @Override
    public void reLoadData() {
        super.reLoadData();
        mHadTopicShow = false;
    }

    /**
     * The first resume after view creation is skipped because onViewCreated sets mFromOnCreate. On
     * that path the corner ad exposure is reported when its response arrives, through type 1 in
     * loadRightDownActEntry. Later resumes of a home page (type 0) report it here.
     */
    @Override
    public void onResume() {
        super.onResume();
        mShowRefreshToast = true;
        if (!mFromOnCreate) {
            if (mPageType == 0) {
                doActEntryShow();
            }
        }
        mFromOnCreate = false;
    }

    /**
     * Reports corner ad exposure only when every condition holds: main tab index 0, entry slid in,
     * view visible, fragment resumed, an ad bean loaded and the page marked current by pageResume.
     */
    public void doActEntryShow() {
        if (MainFragment.mCurrentTabIndex != 0) {
            return;
        }

        if (!mActEntryIn) {
            return;
        }

        if (mAniActEntry == null || mAniActEntry.getVisibility() != View.VISIBLE) {
            return;
        }

        if (!isResumed()) {
            return;
        }
        if (mActEntryBannerBean != null && mIsCurrentPage) {
            List<BannerBean.DataBean> list = new ArrayList<>();
            list.add(mActEntryBannerBean);
            A13LogManager.getInstance().doAdsShowNew(mPageParamBean, list);
            A13LogManager.doAdsShowReport(mActEntryViewCode);
        }
    }

    /**
     * Registers with EventBus here, and onDestroyView unregisters, so each view lifetime has
     * exactly one registration. EventBus rejects a second register of the same subscriber. The
     * refresh spinner is moved 300 px down, and a pull of 300 px triggers onRefresh. The whole
     * view is grayed when mViewPageGray is 1.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        dismissLoadingView();
        mIsCurrentPage = false;
        mViewRecreate = true;
        mCreateTime = System.currentTimeMillis();
        EventBus.getDefault().register(this);
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setProgressViewEndTarget(false, 300);
            mSwipeRefreshLayout.setProgressViewOffset(false, 0, 300);
            mSwipeRefreshLayout.setDistanceToTriggerSync(300);
            mSwipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.refresh_color));
            mSwipeRefreshLayout.setOnRefreshListener(this);
            setSwipeRefreshLayout(null);
        }
        if (mViewPageGray == 1) {
            CommomUtil.viewGray(view, 0);
        }
        mFromOnCreate = true;
        // The old empty view swaps to the loading view before reloading, and the newer empty view
        // just dismisses itself. Both end in reLoadData.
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
    }

    /**
     * Each list pair is cleared only when both lists exist. loadData calls this before each
     * reload.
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


    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * mFirstLoadData is set when a response carries offset 0 and is cleared by the first view
     * holder bound after a reload. mHasLoadHistoryData is private and only ever set to true, so
     * the history banner is shown at most once per fragment instance.
     */
    private int mFirstShowPosition = -1, mLastShowPosition = -1;
    private List<Integer> mShowIds = new ArrayList();
    private List<Integer> mShowLasts = new ArrayList<>();
    private List<HomeItemInterface.ShowBean> mNeedShowBeans = new ArrayList<>();
    private List<HomeItemInterface.ShowBean> mHadShowBeans = new ArrayList<>();
    private volatile boolean mFirstLoadData = false;

    private volatile boolean mHasLoadHistoryData = false;

    @Override
    public void onPause() {
        super.onPause();
        mShowRefreshToast = false;

    }

    /**
     * Either button hides the history banner. Continue opens the game detail for mHistoryBean and
     * reports a click; when mHistoryBean is null it only hides the banner.
     */
    @OnClick({R.id.continue_read, R.id.recent_close})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.continue_read:
                if (mHistoryBean != null) {
                    GameDetailHelper.jumpToGameDetail(getActivity(), mHistoryBean.getId(), mHistoryBean.getGameName(), mPageParamBean, new GameDetailHelper.OnFragmentInstance() {
                        @Override
                        public void onFragment(BaseFragment gameDetailFragment) {
                            Map<String, String> map = new HashMap<>();
                            map.put("itemId", mHistoryBean.getId() + "");
                            map.put("itemType", "GAME");
                            map.put("scene", "feed_rec_tuijian");
                            map.put("module", "1");
                            map.put("moduleIndex", "0");
                            map.put("pos", "0");
                            LofterTracker.trackEventMap("game-flow-clk", map);
                            // The track source is attached only when the opened fragment really is
                            // a GameDetailFragment.
                            String gameTrackSource = LofterTracker.getGameSource("feed_rec_tuijian", "1", 0, 0);
                            if (gameDetailFragment instanceof GameDetailFragment) {
                                ((GameDetailFragment) gameDetailFragment).setTrackSource(gameTrackSource);
                            }
                        }
                    });
                }
                mRlRecentRead.setVisibility(View.GONE);
                break;
            case R.id.recent_close:
                mRlRecentRead.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * These lists and mNeedShowBeans/mHadShowBeans are emptied together by resetShowData on each
     * reload.
     */
    private List<HomeGameShowInterface.GameShowSet> mNeedShowGames = new ArrayList<>();
    private List<HomeGameShowInterface.GameShowSet> mHadShowGames = new ArrayList<>();

    /**
     * True from onViewCreated until the end of the next onResume, so that resume can skip the
     * corner ad exposure.
     */
    private boolean mFromOnCreate = true;

    /**
     * mLastLoadGameListTime is stamped at the start of every feed request. mWelfareEnable is read
     * once, when the fragment object is created.
     */
    private long mLastLoadGameListTime = 0;
    private boolean mWelfareEnable = AppTokenUtil.getWelfareCenter();

    /**
     * Asks for the latest play record, but only when logged in and teen status is not positive.
     * Failures are ignored. Only element 0 of the response is kept, and an empty response leaves
     * any previous mHistoryBean in place. UI changes are posted to mHandler. update is true when
     * the call comes from PlayGameEvent, and then the adapter is told to refresh.
     */
    private void loadGameHistoryList(int offset, final int limit,
                                     final boolean update) {
        if (!AppTokenUtil.hasLogin()) {
            return;
        }
        if (AVG.sTeenStatus > 0) {
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("offset", String.valueOf(offset));
        map.put("limit", String.valueOf(limit));
        map.put("withIsFavorite", String.valueOf(0));
        String url = "https://portal.example/avg-portal-api/game/play";
        OkHttpManager.getInstance().getAsyn(url, map,
                new ResultCallback<GameHistoryBean>() {
                    @Override
                    public void onFailure(String erro) {
                    }

                    @Override
                    public void onResponse(GameHistoryBean response) {

                        if (response != null && response.getData() != null && response.getData().size() > 0) {
                            mHistoryBean = response.getData().get(0);
                        }
                        if (mHandler != null) {
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    // The banner is hidden first on every response and shown again
                                    // only the first time. A later call, for example after
                                    // PlayGameEvent, therefore hides it and never shows it again,
                                    // because mHasLoadHistoryData is already true.
                                    if (mRlRecentRead != null) {
                                        mRlRecentRead.setVisibility(View.GONE);
                                    }
                                    if (mHistoryBean == null) {
                                        return;
                                    }
                                    if (!mHasLoadHistoryData && AppTokenUtil.hasLogin()) {
                                        if (mRlRecentRead != null) {
                                            mRlRecentRead.setVisibility(View.VISIBLE);
                                        }
                                        // Names over 80 characters are cut to their first 80 and
                                        // end in "...", so a 100-character name shows 80
                                        // characters plus the dots.
                                        if (!TextUtils.isEmpty(mHistoryBean.getGameName()) && mHistoryBean.getGameName().length() > 80) {
                                            mGameName.setText(mHistoryBean.getGameName().substring(0, 80) + "...");
                                        } else {
                                            mGameName.setText(mHistoryBean.getGameName());
                                        }
                                        mHasLoadHistoryData = true;
                                        Map<String, String> map = new HashMap<>();
                                        map.put("itemId", mHistoryBean.getId() + "");
                                        map.put("itemType", "GAME");
                                        map.put("scene", "feed_rec_tuijian");
                                        map.put("module", "1");
                                        map.put("moduleIndex", 0 + "");
                                        map.put("pos", "0");
                                        LofterTracker.trackEventMap("game-flow-exp", map);
                                        ImageLoadManager.getInstance().loadBoxCover(1, HomePageFragmentV2.this, mHistoryBean.getCover(),
                                                mGameImg);
                                        if (mHandler != null) {
                                            // The shown banner hides itself 10 seconds later if
                                            // its view still exists.
                                            mHandler.postDelayed(new Runnable() {
                                                @Override
                                                public void run() {
                                                    if (mRlRecentRead != null) {
                                                        mRlRecentRead.setVisibility(View.GONE);
                                                    }
                                                }
                                            }, 10 * 1000);
                                        }
                                    }
                                }
                            });
                        }
                        if (update) {
                            adapterNotifyData();
                        }
                    }
                });
    }
    private boolean mHadLoadList;

    /**
     * Requests one feed page for mGroupId. The mLoading flag drops calls while a request is in
     * flight and is cleared in both callbacks, so bind-time load triggers cannot stack up. The
     * single-column endpoint is used when getAppHomeFlowSingleType returns 1. offset is the
     * request offset, and the response supplies the next offset and times.
     */
    private void loadItemListV2(long offset) {
        if (mLoading) {
            return;
        }
        mLastLoadGameListTime = System.currentTimeMillis();
        Map<String, String> map = new HashMap<>();
        map.put("offset", String.valueOf(offset));
        map.put("times", String.valueOf(mTimes));
        mLoading = true;
        String url = "https://portal.example/avg-portal-api/index/flow/recommend/" + mGroupId + "/detail";
        if (AppTokenUtil.getAppHomeFlowSingleType() == 1) {
            url = "https://portal.example/avg-portal-api/index/flow/singleColumn/recommend/" + mGroupId + "/detail";
        }
        mLastTeenMode = AVG.sTeenStatus;
        OkHttpManager.getInstance().getAsyn(url, map,
                new ResultCallback<HomeDataBeanV2>() {
                    @Override
                    public void onFailure(String erro) {
                        mLoading = false;
                        // A failed first page reports after 300 ms, and any exception from
                        // loadDataFail is swallowed. Failures on later pages report at once.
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

                    @Override
                    public void onResponse(HomeDataBeanV2 response) {
                        mLoading = false;
                        // A missing body goes through the same failure handling as a network
                        // error.
                        if (response == null || response.getData() == null) {
                            loadDataFail();
                            return;
                        }
                        List<HomeDataBeanV2.DataBean.GroupBean> groupBeans = new ArrayList<>();
                        mViewRecreate = false;
                        // The paging counters are stored before the lifecycle check. A fragment
                        // that is no longer added still advances mTimes and mOffset, but it drops
                        // the groups.
                        mTimes = response.getData().getTimes();
                        mOffset = response.getData().getOffset();
                        if (mPageParamBean == null || isDetached() || !isAdded()) {
                            return;
                        }
                        // Only the first page turns page logging back on and removes the
                        // first-load indicator.
                        if (offset == 0) {
                            mReloadLoadFromNet = true;
                            mPageParamBean.setNotLog(false);
                            dismissNewLoadingView();
                        }
                        if (mHandler != null) {
                            // The spinner is stopped 50 ms later on the handler, and only while
                            // the fragment is still added.
                            mHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (!isAdded() || isDetached()) {
                                        return;
                                    }
                                    if (mSwipeRefreshLayout != null) {
                                        if (mSwipeRefreshLayout != null) {
                                            mSwipeRefreshLayout.setRefreshing(false);
                                            mSwipeRefreshLayout.setVisibility(View.VISIBLE);
                                        }
                                    }
                                }
                            }, 50);
                        }
                        // This tests the offset returned by the server, not the offset that was
                        // requested.
                        if (mOffset == 0) {
                            mFirstLoadData = true;
                        }
                        // fixGroups posts its work to the handler, so the reordering runs on a
                        // later turn, after dataArrived has returned.
                        dataArrived(offset, response.getData().getGroups());
                        fixGroups();
                        mHadLoadList = true;
                        if (isAdded() && !isDetached()) {
                            showUpdateToast();
                        }
                    }
                });
    }

    /**
     * Keeps each full-width single-column card (style 23 with isSingleColumn 1) in line with the
     * two-column grid. Before each such card it counts half-width cards: style 23 with
     * isSingleColumn 0, and styles 20, 21 and 22. If the count is odd, one column has an unpaired
     * card, so the full-width card moves one slot down. Example: [A half, B full, C half] counts 1
     * before B, so B moves and gives [A, C, B]. A card already at the end is put back where it
     * was.
     */
    private void fixGroups() {
        if (mHandler != null) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    int poi;
                    HomeDataBeanV2.DataBean.GroupBean groupBean;
                    List<Integer> positionLst = new ArrayList<>();
                    for (int i = 0; i < mAdapter.getData().size(); i++) {
                        groupBean = mAdapter.getData().get(i);
                        if (groupBean.getStyle() == 23 && (groupBean.getGameList().get(0)).getIsSingleColumn() == 1) {
                            positionLst.add(i);
                        }
                    }
                    // Positions were collected before any moves and are used as recorded.
                    for (int i = 0; i < positionLst.size(); i++) {
                        poi = positionLst.get(i);
                        int hadShowCount = 0;
                        for (int j = 0; j < poi; j++) {
                            groupBean = mAdapter.getData().get(j);
                            if ((groupBean.getStyle() == 23 && (groupBean.getGameList().get(0)).getIsSingleColumn() == 0)
                                    || groupBean.getStyle() == 20 || groupBean.getStyle() == 21 || groupBean.getStyle() == 22) {
                                hadShowCount++;
                            }
                        }
                        if (hadShowCount % 2 != 0) {
                            groupBean = mAdapter.getData().get(poi);
                            mAdapter.getData().remove(poi);
                            if (poi >= mAdapter.getData().size()) {
                                mAdapter.getData().add(poi, groupBean);
                                continue;
                            }
                            mAdapter.getData().add(poi + 1, groupBean);
                        }
                    }
                    mAdapter.notifyDataSetChanged();
                }
            });
        }
    }

    /**
     * Home pages (type 0) log as the root home page, and other types log as a category page with
     * the group title added to the name.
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
            mPageParamBean.setPageName("首页_" + mGroupTitle);
            mPageParamBean.setPageUrl("/home/category");
            mPageParamBean.setPageDetailType("home_category");
            mPageParamBean.setPageType("HOME");
            mPageParamBean.setPageName1(mGroupTitle);
        }
    }

    private GameHistoryBean.DataBean mHistoryBean;

    /**
     * Set by pageResume and cleared in onViewCreated; doActEntryShow reads it.
     */
    private boolean mIsCurrentPage;

    /**
     * 当前一级菜单的标识
     */
    private int mGroupId;
    private String mGroupTitle;

    /**
     * 0 turns on the home-only behaviours (corner entry, history banner, update toast, network
     * reload). 1 reacts to HomePageTabChangeEvent.
     */
    private int mPageType;

    /**
     * mShowRefreshToast is true between onResume and onPause. mShowToast keeps the update toast to
     * one showing per fragment instance.
     */
    public boolean mShowRefreshToast;
    private boolean mShowToast;

    /**
     * Collects positions removed through FeedBackGameEvent.
     */
    private List<Integer> mRemovePositions = new ArrayList<>();



    /**
     * controlsVisible mirrors the last tab visibility event posted. scrolledDistance builds up
     * pixels toward the next flip and is reset when a flip goes out. HIDE_THRESHOLD is 40 px in
     * either direction.
     */
    private boolean controlsVisible = true;
    private static final int HIDE_THRESHOLD = 40;
    private int scrolledDistance = 0;
    private long mLastChangeTabsTimes = 0;
    private boolean mScrolling = false;
    private boolean mLoading = false;
    private int mTimes = 0;

    public WrapperStagGridLayoutManager mGridLayoutManager;

    public List<BannerBean.DataBean> mHadShowDataUrls = new ArrayList<>();
    /**
     * The first entry of the last successful corner ad response; a failed or empty response leaves
     * the old value in place.
     */
    public BannerBean.DataBean mActEntryBannerBean;

    /**
     * Fetches the corner activity entry, except in teen mode. Failure or an empty response marks
     * the entry slid out, and an empty response also hides the view. On success it stores the view
     * code and bean before the lifecycle check, then on the UI thread sets the click handler,
     * shows the view, reports its display and loads the image. type 1 comes from loadData and also
     * reports exposure through doActEntryShow; type 0 comes from the network change handler and
     * does not.
     */
    private void loadRightDownActEntry(final int type) {
        if (AVG.sTeenStatus > 0) {
            return;
        }
        Map<String, String> map = new HashMap<>();
        String url = "https://portal.example/avg-portal-api/slideshow/location/9";
        OkHttpManager.getInstance().getAsyn(url, map, new ResultCallback<BannerBean>() {
            @Override
            public void onFailure(String erro) {
                mActEntryIn = false;
            }

            @Override
            public void onResponse(final BannerBean response) {
                if (response == null || response.getData() == null || response.getData().size() <= 0
                        || response.getData().get(0) == null) {
                    mActEntryIn = false;
                    if (getActivity() == null || mAniActEntry == null
                            || !isAdded() || isDetached()) {
                        return;
                    }
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                mAniActEntry.setVisibility(View.GONE);
                            } catch (Exception exception) {
                            }
                        }
                    });
                    return;
                }
                mActEntryIn = true;
                mActEntryViewCode = response.getData().get(0).getViewCode();
                mActEntryBannerBean = response.getData().get(0);
                if (getActivity() == null || mAniActEntry == null
                        || !isAdded() || mAniActImg == null || isDetached()) {
                    return;
                }
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // The click handler reads the captured response when it is tapped. It
                            // copies the page parameters so that the ad fields do not change the
                            // shared mPageParamBean.
                            mAniActEntry.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Without a network it only shows a toast and does not open
                                    // anything.
                                    if (NetWorkUtils.getNetWorkType(getContext()) == NetWorkUtils.NetWorkType.NONE) {
                                        ToastUtil.getInstance().toast("网络未连接");
                                        return;
                                    }
                                    PageParamBean pageParamBean = CommonUtil
                                            .copyPageParamBean(mPageParamBean);
                                    pageParamBean.setPageDetailLocationName(
                                            response.getData().get(0).getBoardName());
                                    pageParamBean.setFromAdName(
                                            response.getData().get(0).getPhotoName());
                                    pageParamBean.setPhotoName(
                                            response.getData().get(0).getPhotoName());
                                    pageParamBean.setIsAdPage(1);
                                    String url = response.getData().get(0).getUrl();
                                    // An empty URL makes the tap do nothing: no click report and
                                    // no navigation.
                                    if (!TextUtils.isEmpty(url)) {
                                        Map<String, String> map = new HashMap<>();
                                        map.put("location", "9");
                                        map.put("pos", "0");
                                        LofterTracker.trackEventMap("insitead-clk", map);
                                        CommonUtil.openUrl(getActivity(), url, response.getData().get(0).getUrlType(),
                                                pageParamBean);
                                    }
                                }
                            });
                        } catch (Exception e) {
                        }
                    }
                });
                try {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                mAniActEntry.setClickable(true);
                                mAniActEntry.setVisibility(View.VISIBLE);
                                Map<String, String> map = new HashMap<>();
                                map.put("location", "9");
                                map.put("pos", "0");
                                LofterTracker.trackEventMap("insitead-exp", map);
                                if (type == 1) {
                                    doActEntryShow();
                                }
                                // A 0.1 thumbnail request shows a low-resolution version while the
                                // full image loads.
                                GlideApp.with(getActivity())
                                        .load(response.getData().get(0).getPhoto()).thumbnail(0.1f)
                                        .into(mAniActImg);
                            } catch (Exception exception) {
                            }
                        }
                    });
                } catch (Exception exception) {
                }
            }
        });
    }

    /**
     * Maps each GroupBean style to its own item view and holder, and adds one load-more row after
     * the data whenever data exists. View type 1 is the regular half-width game card and also the
     * fallback for anything not recognised. Only the rank, footer and single-column game holders
     * span both columns.
     */
    public class Adapter extends BasePageRecyclerViewAdapter<HomeDataBeanV2.DataBean.GroupBean> {

        public static final int TYPE_HOME_RANKGAME = 100;
        public static final int TYPE_HOME_AD = 101;
        public static final int TYPE_HOME_ACTIVITIES = 102;
        public static final int TYPE_HOME_RANKROLE = 103;
        public static final int TYPE_HOME_GAME_HORIZONTAL = 104;
        public static final int TYPE_HOME_DISCOUNT = 105;

        public Adapter(Context context) {
            super(context);
        }

        /**
         * 获取单条的item类型
         */
        private int type(int position) {
            try {
                if (mAdapterData == null || mAdapterData.size() <= position) {
                    return 1;
                }
                HomeDataBeanV2.DataBean.GroupBean bean = mAdapterData.get(position);
                if (bean == null) {
                    return 1;
                }
                if (bean.getStyle() == 21) {
                    return TYPE_HOME_AD;
                }
                if (bean.getStyle() == 22) {
                    return TYPE_HOME_RANKROLE;
                }
                if (bean.getStyle() == 20) {
                    try {
                        if (bean.getUseNewDiscountLogic() == 1) {
                            return TYPE_HOME_DISCOUNT;
                        }
                    } catch (Exception e) {
                    }
                    return TYPE_HOME_ACTIVITIES;
                }
                if (bean.getStyle() == 19) {
                    return TYPE_HOME_RANKGAME;
                }
                if (bean.getStyle() == 23 && bean.getGameList() != null && bean.getGameList().size() > 0 &&
                        (bean.getGameList().get(0)).getIsSingleColumn() == 1) {
                    return TYPE_HOME_GAME_HORIZONTAL;
                }
                return 1;
            } catch (Exception e) {
                return 1;
            }
        }

        /**
         * Each item view gets this fragment so that it can reach its state. Type 2 inflates the
         * load-more row.
         */
        @Override
        public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            switch (viewType) {
                case TYPE_HOME_GAME_HORIZONTAL:
                    HomeGameHorizontalItemV2 horizontalItemV2 = new HomeGameHorizontalItemV2(getActivity(), HomePageFragmentV2.this);
                    return new GameItemHorizontalViewHolder(horizontalItemV2);
                case TYPE_HOME_RANKGAME:
                    HorizontalRankItemV2 horizontalRankItem = new HorizontalRankItemV2(getActivity(), HomePageFragmentV2.this);
                    return new HorizontalRankViewHolder(horizontalRankItem);
                case TYPE_HOME_RANKROLE:
                    HomeRoleRankItemV2 roleRankItem = new HomeRoleRankItemV2(getActivity(), HomePageFragmentV2.this);
                    return new RankRoleItemViewHolder(roleRankItem);
                case TYPE_HOME_ACTIVITIES:
                    HomeLimitActivitiesItemV2 activitiesItemV2 = new HomeLimitActivitiesItemV2(getActivity(), HomePageFragmentV2.this);
                    return new HomeActivitirdItemViewHolder(activitiesItemV2);
                case TYPE_HOME_DISCOUNT:
                    HomeLimitDiscountItemV2 discountItemV2 = new HomeLimitDiscountItemV2(getActivity(), HomePageFragmentV2.this);
                    return new HomeDiscountItemViewHolder(discountItemV2);
                case TYPE_HOME_AD:
                    HomeBannerItemV2 bannerItem = new HomeBannerItemV2(getActivity(), HomePageFragmentV2.this);
                    return new BannerItemViewHolder(bannerItem);
                case 2:
                    View view = mInflater
                            .inflate(R.layout.bottom_loading_more_layout, parent, false);
                    return new LoadMoreViewHolder(view);
                case 3:
                    View headerView = mInflater
                            .inflate(R.layout.home_page_fragment_footer, parent, false);
                    return new FooterViewHolder(headerView);
                default:
                    HomeGameItemV2 homeGameItem = new HomeGameItemV2(getActivity(), HomePageFragmentV2.this);
                    return new GameItemViewHolder(homeGameItem);
            }
        }

        /**
         * Positions past the data bind null, which every holder's bindView ignores. Binding the
         * load-more row asks for the next page. So does binding any position within 8 of the end
         * while the list is moving: with 30 items plus the loader, positions 23 and up trigger it.
         * mLoading in loadItemListV2 drops repeats, and any exception here is swallowed.
         */
        @Override
        public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
            try {
                if (holder instanceof HorizontalRankViewHolder) {
                    ((HorizontalRankViewHolder) holder).bindView((mAdapterData.size() > position ? mAdapterData.get(position) : null),
                            position);
                } else if (holder instanceof GameItemViewHolder) {
                    ((GameItemViewHolder) holder).bindView((mAdapterData.size() > position ? mAdapterData.get(position) : null),
                            position);
                } else if (holder instanceof GameItemHorizontalViewHolder) {
                    ((GameItemHorizontalViewHolder) holder).bindView((mAdapterData.size() > position ? mAdapterData.get(position) : null),
                            position);
                }else if (holder instanceof HomeActivitirdItemViewHolder) {
                    ((HomeActivitirdItemViewHolder) holder).bindView((mAdapterData.size() > position ? mAdapterData.get(position) : null),
                            position);
                }else if (holder instanceof HomeDiscountItemViewHolder) {
                    ((HomeDiscountItemViewHolder) holder).bindView((mAdapterData.size() > position ? mAdapterData.get(position) : null),
                            position);
                }else if (holder instanceof BannerItemViewHolder) {
                    ((BannerItemViewHolder) holder).bindView((mAdapterData.size() > position ? mAdapterData.get(position) : null),
                            position);
                }else if (holder instanceof RankRoleItemViewHolder) {
                    ((RankRoleItemViewHolder) holder).bindView((mAdapterData.size() > position ? mAdapterData.get(position) : null),
                            position);
                } else if (holder instanceof LoadMoreViewHolder) {
                    loadMore();
                }
                if (position >= getItemCount() - 8 && mScrolling) {
                    loadMore();
                }
            } catch (Exception e) {
            }
        }

        /**
         * hasHeader is false, so the last position is always the load-more row while data exists.
         */
        @Override
        public int getItemViewType(int position) {
            if (position == 0 && hasHeader()) {
                return 0;
            }
            if (position == getItemCount() - 1) {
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
         * With hasMore always true and no header, 10 items give 11 rows, and an empty list gives 0
         * rows, so no lone loader is shown.
         */
        @Override
        public int getItemCount() {
            boolean hasMore = hasMore();
            if (mAdapterData.size() == 0) {
                hasMore = false;
            }
            if (hasHeader() && hasMore) {
                return mAdapterData.size() + 2;
            } else if (hasMore) {
                return mAdapterData.size() + 1;
            } else if (hasHeader()) {
                return mAdapterData.size() + 1;
            } else {
                return mAdapterData.size();
            }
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
            return true;
        }

        /**
         * Continues from the offset returned by the last feed response.
         */
        @Override
        public void loadMore() {
            loadItemListV2(mOffset);
        }

        /**
         * Sets column spans once the holder is attached and its layout params are in place. Rank,
         * footer and single-column game holders span both columns. Others get 7 sp on the outer
         * edge and 4 sp toward the middle, depending on their span index, so the gap between
         * columns is 8 sp. Both casts point to the same params object, and any exception is
         * swallowed.
         */
        @Override
        public void onViewAttachedToWindow(@NonNull BaseRecyclerViewHolder holder) {
            super.onViewAttachedToWindow(holder);
            try {
                ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
                if (lp instanceof StaggeredGridLayoutManager.LayoutParams) {
                    StaggeredGridLayoutManager.LayoutParams layoutParams
                            = (StaggeredGridLayoutManager.LayoutParams) lp;
                    if (holder instanceof HorizontalRankViewHolder
                            || holder instanceof FooterViewHolder
                            || holder instanceof GameItemHorizontalViewHolder) {
                        layoutParams.setFullSpan(true);
                    } else {
                        ViewGroup.MarginLayoutParams leftLayoutParams =
                                (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
                        if (leftLayoutParams != null) {
                            if (layoutParams.getSpanIndex() == 0) {
                                leftLayoutParams.leftMargin = CommonUtil.sp2px(getActivity(), 7);
                                leftLayoutParams.rightMargin = CommonUtil.sp2px(getActivity(), 4);
                            } else {
                                leftLayoutParams.leftMargin = CommonUtil.sp2px(getActivity(), 4);
                                leftLayoutParams.rightMargin = CommonUtil.sp2px(getActivity(), 7);
                            }
                            holder.itemView.setLayoutParams(leftLayoutParams);
                        }
                        layoutParams.setFullSpan(false);
                    }
                }
            } catch (Exception e) {

            }
        }

        @Override
        public void onViewRecycled(@NonNull BaseRecyclerViewHolder holder) {
            super.onViewRecycled(holder);
            viewRecycled(mRecyclerView);
        }
    }

    /**
     * Each item holder works the same way: it ignores null data, clears padding, stamps mGroupId
     * onto the bean as its recommend group, and passes it to the item view with the page
     * parameters. Exceptions from the item view are swallowed.
     */
    public class RankRoleItemViewHolder extends BaseRecyclerViewHolder {
        public View mView;

        public List<BannerBean.DataBean> urls = new ArrayList<>();

        public RankRoleItemViewHolder(View itemView) {
            super(itemView);
            mView = itemView;
        }

        public void bindView(HomeDataBeanV2.DataBean.GroupBean data, final int position) {
            if (data == null) {
                return;
            }
            try {
                mView.setPadding(0, 0, 0, 0);
                data.setGroupRecommendId(mGroupId);
                ((HomeRoleRankItemV2) mView).bindView(data, position, mPageParamBean);
            } catch (Exception e) {
            }
        }
    }

    public class BannerItemViewHolder extends BaseRecyclerViewHolder {
        public View mView;

        public List<BannerBean.DataBean> urls = new ArrayList<>();

        public BannerItemViewHolder(View itemView) {
            super(itemView);
            mView = itemView;
        }

        public void bindView(HomeDataBeanV2.DataBean.GroupBean data, final int position) {
            if (data == null) {
                return;
            }
            try {
                mView.setPadding(0, 0, 0, 0);
                data.setGroupRecommendId(mGroupId);
                ((HomeBannerItemV2) mView).bindView(data, position, mPageParamBean);
            } catch (Exception e) {
            }
        }
    }


    public class HomeDiscountItemViewHolder extends BaseRecyclerViewHolder {
        public View mView;

        public HomeDiscountItemViewHolder(View itemView) {
            super(itemView);
            mView = itemView;
        }

        public void bindView(HomeDataBeanV2.DataBean.GroupBean data, final int position) {
            if (data == null) {
                return;
            }
            try {
                mView.setPadding(0, 0, 0, 0);
                data.setGroupRecommendId(mGroupId);
                ((HomeLimitDiscountItemV2) mView).bindView(data, position, mPageParamBean);
            } catch (Exception e) {
            }
        }
    }
    public class HomeActivitirdItemViewHolder extends BaseRecyclerViewHolder {
        public View mView;

        public HomeActivitirdItemViewHolder(View itemView) {
            super(itemView);
            mView = itemView;
        }

        public void bindView(HomeDataBeanV2.DataBean.GroupBean data, final int position) {
            if (data == null) {
                return;
            }
            try {
                mView.setPadding(0, 0, 0, 0);
                data.setGroupRecommendId(mGroupId);
                ((HomeLimitActivitiesItemV2) mView).bindView(data, position, mPageParamBean);
            } catch (Exception e) {
            }
        }
    }

    public class GameItemHorizontalViewHolder extends BaseRecyclerViewHolder {
        public View mView;

        public GameItemHorizontalViewHolder(View itemView) {
            super(itemView);
            mView = itemView;
        }

        public void bindView(HomeDataBeanV2.DataBean.GroupBean data, final int position) {
            if (data == null) {
                return;
            }
            try {
                mView.setPadding(0, 0, 0, 0);
                data.setGroupRecommendId(mGroupId);
                ((HomeGameHorizontalItemV2) mView).bindView(data, position, mPageParamBean, this);
                // Clears the first-load flag on the first bind after a reload, once page logging
                // is on and the list exists.
                if (mFirstLoadData && mRecyclerView != null && !mPageParamBean.isNotLog() && !mHadTopicShow) {
                    mFirstLoadData = false;
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * Holder for the default half-width game card; it passes itself to the item view as well.
     */
    public class GameItemViewHolder extends BaseRecyclerViewHolder {
        public View mView;

        public GameItemViewHolder(View itemView) {
            super(itemView);
            mView = itemView;
        }

        public void bindView(HomeDataBeanV2.DataBean.GroupBean data, final int position) {
            if (data == null) {
                return;
            }
            try {
                mView.setPadding(0, 0, 0, 0);
                data.setGroupRecommendId(mGroupId);
                ((HomeGameItemV2) mView).bindView(data, position, mPageParamBean, this);
                if (mFirstLoadData && mRecyclerView != null && !mPageParamBean.isNotLog() && !mHadTopicShow) {
                    mFirstLoadData = false;
                }
            } catch (Exception e) {
            }
        }
    }

    public class HorizontalRankViewHolder extends BaseRecyclerViewHolder {
        public View mView;

        public HorizontalRankViewHolder(View itemView) {
            super(itemView);
            mView = itemView;
        }

        public void bindView(HomeDataBeanV2.DataBean.GroupBean data, final int position) {
            if (data == null) {
                return;
            }
            try {
                mView.setPadding(0, 0, 0, 0);
                data.setGroupRecommendId(mGroupId);
                ((HorizontalRankItemV2) mView).bindView(data, position, mPageParamBean);
                if (mFirstLoadData && mRecyclerView != null && !mPageParamBean.isNotLog() && !mHadTopicShow) {
                    mFirstLoadData = false;
                }
            } catch (Exception e) {
            }
        }
    }

    public class FooterViewHolder extends BaseRecyclerViewHolder {
        public FooterViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Matches both single-column and two-column style 23 cards, and only those with a non-empty
     * game list. The exposure passes read the first game of each.
     */
    private boolean isFlowGameItem(HomeDataBeanV2.DataBean.GroupBean item) {
        return item != null && item.getStyle() == 23 && item.getGameList() != null && item.getGameList().size() > 0;
    }

    /**
     * Home pages briefly suppress banners and reload. Every registered instance then passes the
     * login or logout to the tracker, including category pages.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LoginChangeEvent loginChangeEvent) {
        L.error("newId", "::11");
        if (loginChangeEvent != null) {
            if (mPageType == 0) {
                changeState();
                reLoadData();
            }
            if (loginChangeEvent.mLogin) {
                if (AppConfig.sUserBean != null) {
                    LofterTracker.loginUser(AppConfig.sUserBean.getId() + "", UserType.MOBLIEPHONE);
                }
            } else {
                LofterTracker.logoutUser();
            }
        }
    }

    /**
     * Returns early when CommonUtil.isUrlOpenQuickly(2000) reports true; otherwise it does a full
     * reset through loadData.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CloseSslEvent event) {
        if (event != null) {
            if (CommonUtil.isUrlOpenQuickly(2000)) {
                return;
            }
            loadData();
        }
    }

    /**
     * Refreshes the history record and the list after a game is played, on home pages only.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PlayGameEvent playGameEvent) {
        if (playGameEvent != null) {
            if (mPageType == 0) {
                loadGameHistoryList(0, 1, true);
            }
        }
    }

    /**
     * Category pages (type 1) reload only when MainHomePageFragment.mNeedPagePreload is at least
     * 2.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(HomePageTabChangeEvent event) {
        L.error("newId", "::112");
        if (event != null && mPageType == 1) {
            if (MainHomePageFragment.mNeedPagePreload >= 2) {

                loadData();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ShowHomePageUpdateToastEvent event) {
        if (event != null) {
            if (mPageType == 0) {
                showUpdateToast();
            }
        }
    }

    private Runnable mUpdateDataRunnable;

    /**
     * Home pages reload the corner entry when a network becomes available. Type 0 means no
     * exposure is reported from here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(NetworkChangeEvent event) {
        if (event != null) {
            if (mPageType != 0) {
                return;
            }
            if (NetWorkUtils.getNetWorkType(getContext()) == NetWorkUtils.NetWorkType.NONE) {
                return;
            }
            loadRightDownActEntry(0);
        }
    }

    /**
     * Shows the update toast once per instance, and only when all of these hold: no cover above
     * the main fragment, the fragment resumed, main position 0, a home page and at least one feed
     * page loaded.
     */
    private void showUpdateToast() {
        if (MainFragment.mTopCoverNum <= 0 && mShowRefreshToast && MainFragment.sPosition == 0 && mPageType == 0 && !mShowToast && mHadLoadList) {
            ToastUtil.getInstance().toastDataUpdate();
            mShowToast = true;
        }
    }

    /**
     * Removes the item reported through feedback. With no header, adapter positions equal data
     * indexes. Position 0 is ignored. fixGroups then re-pairs the full-width cards, because
     * removing one half-width card flips the count parity for the cards after it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(FeedBackGameEvent event) {
        if (event != null) {
            if (event.mPosition != 0) {
                mRemovePositions.add(event.mPosition);
                mAdapter.getData().remove(event.mPosition);
                mAdapter.notifyItemRemoved(event.mPosition);
                fixGroups();
            }
        }
    }

    /**
     * Brings the clicked item to the top of the list after 200 ms; position 0 is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ClickHomeV2GameEvent event) {
        if (event != null) {
            if (event.mPosition != 0) {
                if (mHandler != null) {
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mGridLayoutManager.scrollToPositionWithOffset(event.mPosition, 0);
                        }
                    }, 200);
                }
            }
        }
    }

    /**
     * Smooth-scrolls to the first item on the next handler turn. Unlike scrollToTop, mScrollY
     * falls through the scroll callbacks.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(HomeV2DoubleClickEvent event) {
        if (event != null) {
            if (mHandler != null) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        mGridLayoutManager.smoothScrollToPositionWithOffset(mRecyclerView, 0, 0);
                    }
                });
            }
        }
    }

    @Override
    public void setSwipeRefreshLayout() {

    }
    /**
     * Beans already reported by the exposure passes; loadData empties it.
     */
    private List<HomeDataBeanV2.DataBean.GroupBean> mHasShowData = new ArrayList<>();
    /**
     * Waits 500 ms before reloading after a pull. The runnable is kept so that onDestroyView can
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
            mHandler.postDelayed(mReloadRunnable, 500);
        }
    }

    /**
     * Unregisters from EventBus to match onViewCreated. It restores the banner flag that
     * changeState may have left off and removes the pending rebind and reload runnables.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        BannerLayout.mCanShow = true;

        if (mHandler != null && mUpdateDataRunnable != null) {
            mHandler.removeCallbacks(mUpdateDataRunnable);
        }
        if (mHandler != null && mReloadRunnable != null) {
            mHandler.removeCallbacks(mReloadRunnable);
        }
    }
}
