/*
 * Runs the home screen: a tab header above a ViewPager whose pages are built from a navigation
 * list fetched from the server, plus a chain of startup pop-ups. initView wires the pager and
 * requests the list. The answer, or the cached copy on failure, is posted to the main handler,
 * where bindNavigationData rebuilds mViewList, mTitles and mPageNavData together so that one pager
 * position indexes all three. Page changes, header styling and tab jumps are driven by ViewPager
 * callbacks and EventBus events delivered on the main thread. The pop-ups start in coverNumDown
 * and run as a callback chain in which each request triggers the next, with executeSequence as a
 * latch-joined variant; most steps return at once while AVG.sTeenStatus is above 0.
 */
package com.netease.avg.a13.fragment.home;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.netease.a13.util.CommomUtil;
import com.netease.a14.AVG;
import com.netease.a14.bean.BindPhoneCreditBean;
import com.netease.a14.bean.UserCouponCheckBean;
import com.netease.a14.event.BindPhoneSuccessEvent;
import com.netease.a14.event.TeenStatusChangeEvent;
import com.netease.avg.a13.AppConfig;
import com.netease.avg.a13.GlideApp;
import com.netease.avg.a13.R;
import com.netease.avg.a13.TodayActMianFragment;
import com.netease.avg.a13.avg_log.log.L;
import com.netease.avg.a13.base.BaseFragment;
import com.netease.avg.a13.bean.BannerBean;
import com.netease.avg.a13.bean.CountDownLatchRequestBean;
import com.netease.avg.a13.bean.DailyCheckInBean;
import com.netease.avg.a13.bean.HasNewTaskBean;
import com.netease.avg.a13.bean.HomeDecorateConfigBean;
import com.netease.avg.a13.bean.HomeNavigationBean;
import com.netease.avg.a13.bean.HomeRecCouponBean;
import com.netease.avg.a13.bean.HomeWelfareDayActiveBean;
import com.netease.avg.a13.bean.HomeWelfareEnterBean;
import com.netease.avg.a13.bean.PopupReserveBean;
import com.netease.avg.a13.bean.SearchWordBean;
import com.netease.avg.a13.bean.UserInfoBean;
import com.netease.avg.a13.bean.WelfareSwitchBean;
import com.netease.avg.a13.common.bigpic.LoginTipsDialog;
import com.netease.avg.a13.common.dialog.BindPhoneActivityDialog;
import com.netease.avg.a13.common.dialog.HomeActivityDialog;
import com.netease.avg.a13.common.dialog.HomeRecCouponDialog;
import com.netease.avg.a13.common.dialog.HomeRoleActivityDialog;
import com.netease.avg.a13.common.dialog.HomeWelfareEnterDialog;
import com.netease.avg.a13.common.dialog.PopupReserveDialog;
import com.netease.avg.a13.common.dialog.SpecialActivityDialog;
import com.netease.avg.a13.common.dialog.SpecifyUserStartupDialog;
import com.netease.avg.a13.common.download.DownLoadService;
import com.netease.avg.a13.common.view.A13ScaleViewpagerIndicator;
import com.netease.avg.a13.common.view.HomeScrollViewPager;
import com.netease.avg.a13.common.view.HomeV2A13SimpleViewpagerIndicator;
import com.netease.avg.a13.common.view.NewUserGiftPackageDialog;
import com.netease.avg.a13.common.view.TeenTipsDialog;
import com.netease.avg.a13.event.GoCommunityEvent;
import com.netease.avg.a13.event.HomeH5LoadEvent;
import com.netease.avg.a13.event.HomeMainV2TabsShowEvent;
import com.netease.avg.a13.event.HomePageScrollEvent;
import com.netease.avg.a13.event.HomePageTabChangeEvent;
import com.netease.avg.a13.event.HomePageTopShowEvent;
import com.netease.avg.a13.event.HomeV2DoubleClickEvent;
import com.netease.avg.a13.event.HotBootStartupPopUpEvent;
import com.netease.avg.a13.event.InitAboutOpenAdsEvent;
import com.netease.avg.a13.event.LoginChangeEvent;
import com.netease.avg.a13.event.RankFragmentPosEvent;
import com.netease.avg.a13.event.ShowActivityEvent;
import com.netease.avg.a13.event.ShowHomePageUpdateToastEvent;
import com.netease.avg.a13.event.ShowHomeTabEvent;
import com.netease.avg.a13.event.SkinSuitChangeEvent;
import com.netease.avg.a13.event.ViewPagerPosChangeEvent;
import com.netease.avg.a13.event.ViewPagerScrollEvent;
import com.netease.avg.a13.fragment.ClassifyFragment;
import com.netease.avg.a13.fragment.DiscountHomePageFragment;
import com.netease.avg.a13.fragment.DiscountHomePageFragmentV2;
import com.netease.avg.a13.fragment.H5PageFragment;
import com.netease.avg.a13.fragment.HomeClassifyFragmentV2;
import com.netease.avg.a13.fragment.MainFragment;
import com.netease.avg.a13.fragment.WelfareCenterDayActiveDialogNewHome;
import com.netease.avg.a13.fragment.discount.DiscountZoneFlutterFragment;
import com.netease.avg.a13.fragment.dynamic.DynamicSearchFragment;
import com.netease.avg.a13.fragment.dynamic.TopicDetailFragment;
import com.netease.avg.a13.fragment.game.GameDetailFragment;
import com.netease.avg.a13.fragment.mall.DressMallFlutterFragment;
import com.netease.avg.a13.fragment.mall.MallHomePageFragment;
import com.netease.avg.a13.fragment.rank.MainRankFragment;
import com.netease.avg.a13.fragment.rank.NewMainRankFragment;
import com.netease.avg.a13.fragment.role.RoleBirthdayWallFlutterFragment;
import com.netease.avg.a13.fragment.teen.TeenCloseFragment;
import com.netease.avg.a13.fragment.usercenter.RechargeFragment;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.manager.A13LogManager;
import com.netease.avg.a13.manager.ImageLoadManager;
import com.netease.avg.a13.manager.LoginManager;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.a13.net.ResultCallback;
import com.netease.avg.a13.track.LofterTracker;
import com.netease.avg.a13.util.AppTokenUtil;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.a13.util.OpenDialogUtils;
import com.netease.avg.a13.video.utils.UIUtils;
import com.netease.avg.sdk.UserInfo;
import com.netease.avg.sdk.bean.PageParamBean;
import com.netease.avg.sdk.event.SdkJumpWelfareEvent;
import com.netease.avg.sdk.manager.A13SdkLogManager;
import com.netease.avg.sdk.util.PreferenceUtil;
import com.netease.yq.common.adsdk.YQAdSdk;
import com.netease.yq.common.adsdk.ad.AdInfo;
import com.netease.yq.common.adsdk.feeds.RewardFeedsAdInfo;
import com.netease.yq.common.adsdk.tools.log.AdLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.ThreadMode;

/**
 * Lifecycle order matters here. onCreateView inflates the layout and sets mFromOnCreate.
 * onViewCreated fills the default page parameters and then calls initView, which creates mHandler
 * before anything posts to it. onDestroyView unregisters from EventBus and removes some pending
 * runnables from the handler.
 */
public class MainHomePageFragment extends BaseFragment {

    @BindView(R.id.ic_search)
    public ImageView mIcSearch;

    @BindView(R.id.search_text_edit)
    public TextView mSearchText;

    /**
     * Tab strip of the classic header, bound to the pager in bindNavigationData when the home flow
     * type is not 1.
     */
    @BindView(R.id.tabs)
    public A13ScaleViewpagerIndicator mTabs;

    /**
     * Tab strip of the flow layout (home flow type 1); HomeMainV2TabsShowEvent toggles its
     * visibility and the pager's top margin.
     */
    @BindView(R.id.new_tabs)
    public HomeV2A13SimpleViewpagerIndicator mNewTabs;

    /**
     * Pager that hosts the pages in mViewList; swiping can be locked through ViewPagerScrollEvent.
     */
    @BindView(R.id.viewpager)
    public HomeScrollViewPager mViewPager;

    @BindView(R.id.ic_gift)
    public ImageView mIcGift;

    /**
     * Red-dot marker over the gift icon; loadNewTask shows it only when the reward status is 1.
     */
    @BindView(R.id.ic_gift_new)
    public View mIcGiftNewTag;

    /**
     * Root container; its background colour follows the page under the pager's scroll position and
     * the layout chosen in bindNavigationData.
     */
    @BindView(R.id.main_content)
    public FrameLayout mMainContent;

    /**
     * Classic header; setHeaderViewStatus hides it in teen mode and in the flow layout.
     */
    @BindView(R.id.header_layout)
    public View mHeaderView;

    /**
     * Header of the flow layout, made visible in onViewCreated when the home flow type is 1.
     */
    @BindView(R.id.new_header_layout)
    public View mNewHeaderView;

    /**
     * Header background whose alpha fades with HomePageScrollEvent while the light header style is
     * active, and is forced opaque for the dark style.
     */
    @BindView(R.id.header_bg)
    public View mHeaderBg;

    /**
     * Header used in teen mode instead of the classic one.
     */
    @BindView(R.id.header_layout_teen)
    public View mHeaderViewTeen;

    @BindView(R.id.teen_title)
    public TextView mTeenTitle;

    @BindView(R.id.teen_exit)
    public TextView mTeenExit;

    @BindView(R.id.ic_gift_v2)
    public ImageView mIcGiftV2;

    /**
     * Top decoration image from the skin suit config; hidden whenever the config has no suit or no
     * top picture.
     */
    @BindView(R.id.iv_home_decorate_bg)
    public ImageView mHomeDecorateBgIv;

    /**
     * 0 when the navigation list contains a default home tab, 1 when it has none; coverNumDown
     * uses it to choose the light (0) or dark (1) header style.
     */
    private int mFirstPageType;

    private static final String TAG = "MainHomePageFragment";

    /**
     * Pager pages in display order. The Adapter reads this list directly, so it changes only on
     * the main thread and each change is followed by notifyDataSetChanged.
     */
    private List<BaseFragment> mViewList = new ArrayList<>();

    private Adapter mAdapter;

    /**
     * Set when the navigation request answers either way; bindNavigationData builds nothing until
     * it is true.
     */
    private boolean mHadLoadData = false;

    /**
     * Latest navigation list, from the network or the cache. While it is null, a click on the
     * empty view retries the request.
     */
    private HomeNavigationBean mNavigationBean;

    /**
     * Tab titles indexed by pager position; the Adapter returns an empty title past the end of
     * this list.
     */
    private List<String> mTitles = new ArrayList<>();

    /**
     * Navigation entry behind each page. An entry is appended only when its page was actually
     * created, so index i here always describes pager page i.
     */
    private List<HomeNavigationBean.DataBean> mPageNavData = new ArrayList<>();

    /**
     * Hot search words from the latest answer; the first one becomes the search box hint.
     */
    private List<String> mHotWords = new ArrayList<>();

    /**
     * Time of the previous search click, used for the 200 ms double-click window.
     */
    private long mLastClickSearch = 0;

    /**
     * True when the latest search click came within 200 ms of the one before; the delayed search
     * launch reads it when it runs, not when it is posted.
     */
    private boolean mHasDoubleClick = false;

    /**
     * Page to return to when a redirect tab (new discount zone or new dress mall) is selected by a
     * tap rather than by a swipe.
     */
    private int mLastCurrentItem;

    /**
     * 页面在开始拖动时的位置
     */
    private int currentItem;

    /**
     * Limits HomePageTabChangeEvent posts: onPageSelected posts only while this is below 2, and it
     * increments the value each time it posts. bindNavigationData sets it to 2 when there is no
     * default home tab, and to 1 after the initial selection, so the next selection posts once
     * more and later ones do not. Static and volatile, so every instance shares one value.
     */
    public static volatile int mNeedPagePreload = 0;

    public static int mDialogShowing = 0;

    /**
     * Becomes true once the update toast event has been posted, so coverNumDown posts that event
     * at most once per instance.
     */
    public boolean mShouldShowToast;

    /**
     * Public no-argument constructor, which the framework uses when it recreates the fragment.
     */
    @SuppressLint("ValidFragment")
    public MainHomePageFragment() {
    }

    public static int mPos;

    @Override
    public String setClassName() {
        return "";
    }

    public void refreshDate() {
    }

    /**
     * 优惠券弹窗
     */
    private HomeRecCouponDialog mHomeRecCouponDialog;

    /**
     * Dialog references are kept so that later events can close them: logout dismisses the
     * bind-phone dialog, and entering teen mode dismisses the special-activity, home-activity,
     * reservation and role dialogs.
     */
    private SpecifyUserStartupDialog mSpecifyUserStartupDialog;

    private BindPhoneActivityDialog mBindPhoneActivityDialog;

    private HomeRoleActivityDialog mHomeRoleActivityDialog;

    private HomeActivityDialog mHomeActivityDialog;

    private SpecialActivityDialog mSpecialActivityDialog;

    private HomeWelfareEnterDialog mHomeWelfareEnterDialog;

    private PopupReserveDialog mPopupReserveDialog;

    private LoginTipsDialog mLoginTipsDialog;

    private WelfareCenterDayActiveDialogNewHome mWelfareCenterDayActiveDialogNewHome;

    /**
     * Price text from the sign-in reward ad (bid price times bid factor), handed to the
     * daily-active dialog; stays empty when no ad price was available.
     */
    private String mAdPointEcpm = "";

    /**
     * Next local midnight in epoch milliseconds, recomputed on each answer of the daily-active
     * request.
     */
    private long mTomorrowZero = 0;

    /**
     * Pending pop-up runnables are kept in fields; onDestroyView removes the home-activity,
     * reservation and special-activity ones from the handler queue.
     */
    private Runnable mHomeRecCouponDialogRunnable;

    private Runnable mSpecifyUserStartupDialogRunnable;

    private Runnable mShowHomeRoleDialogRunnable;

    private Runnable mShowDialogRunnable;

    private Runnable mWelfareEnterDialogRunnable;

    private Runnable mHomeWelfareDayActiveDialogRunnable;

    private Runnable mShowPopupReserveDialogRunnable;

    private Runnable mShowSpecialActivityDialogRunnable;

    /**
     * Runs once per view from onViewCreated, after the page parameters are set. It registers for
     * events, creates the handler every later post uses, styles both tab strips, attaches the
     * adapter, starts the navigation and hot-word requests and finally installs the page listener.
     */
    private void initView() {
        // Paired with the unregister in onDestroyView; EventBus throws if the same subscriber
        // registers twice, so initView must not run twice for one view.
        EventBus.getDefault().register(this);
        mHandler = new Handler();
        // The loading view stays until bindNavigationData dismisses it, or until loadDataFail
        // replaces it when no list is available.
        showLoadingViewNow();
        // The selected tab's text is enlarged: size 21 in the classic strip, 19 over an unselected
        // 15 in the flow strip.
        mTabs.setChangeSelectSize(true);
        mTabs.setSelectedTabTextSize(21);
        mNewTabs.setChangeSelectSize(true);
        mNewTabs.setSelectedTabTextSize(19);
        mNewTabs.setTabTextSize(15);

        mAdapter = new Adapter(getChildFragmentManager());
        // Keeps one page on each side of the current one alive; pages further away have their
        // views released.
        mViewPager.setOffscreenPageLimit(1);
        mViewPager.setAdapter(mAdapter);

        // Binding runs through this runnable on the handler's thread. Any exception thrown while
        // building pages is swallowed, which leaves the lists in whatever state they reached.
        mBindDataRunnable = new Runnable() {
            @Override
            public void run() {
                try {
                    bindNavigationData();
                } catch (Exception ignored) {
                }
            }
        };

        // Requested once mBindDataRunnable exists: the answer comes on another thread and posts it.
        loadNavigationData();

        loadGameHotWords();

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            // True from the start of a finger drag until the pager is idle again; onPageSelected
            // uses it to tell a swipe from a tab tap or a programmatic change.
            private boolean isDragging = false;

            @Override
            public void onPageScrollStateChanged(int state) {
                if (state == ViewPager.SCROLL_STATE_DRAGGING) { //手指开始拖动
                    isDragging = true;
                } else if (state == ViewPager.SCROLL_STATE_SETTLING && isDragging) { //手指松开抬起
                    // still settling after a drag, keep the flag
                } else if (state == ViewPager.SCROLL_STATE_IDLE) { //空闲
                    isDragging = false;
                }
                // State 1 is SCROLL_STATE_DRAGGING, so currentItem records the page the drag
                // started from; onPageSelected compares the new position with it to learn the
                // swipe direction.
                if (state == 1) {
                    currentItem = mViewPager.getCurrentItem();
                }

            }

            @Override
            public void onPageScrolled(int i, float v, int i1) {
                // i is the left-most visible page during a scroll, so the colour changes when that
                // page changes: light grey behind the flow home page, a darker grey behind the
                // flow classify page and white behind every other page.
                if (mViewList.get(i) instanceof HomePageFragmentV2) {
                    mMainContent.setBackground(new ColorDrawable(Color.parseColor("#FAFAFA")));
                } else if (mViewList.get(i) instanceof HomeClassifyFragmentV2) {
                    mMainContent.setBackground(new ColorDrawable(Color.parseColor("#FFF1F1F1")));
                } else {
                    mMainContent.setBackground(new ColorDrawable(Color.parseColor("#FFFFFFFF")));
                }
            }

            @Override
            public void onPageSelected(final int i) {
                L.error("SDSDSDSD11", "W" + System.currentTimeMillis());

                // While the shared counter is below 2, each selection posts a tab-change event and
                // raises the counter by one.
                if (mNeedPagePreload < 2) {
                    mNeedPagePreload++;
                    EventBus.getDefault().post(new HomePageTabChangeEvent());
                }

                // Called first so that mPageParamBean already describes the new page when its page
                // type is checked just below.
                setPageParamInfo();

                try {
                    if (getActivity() != null) {
                        // Glide's memory cache is cleared on every page change; any failure there
                        // is ignored.
                        GlideApp.get(getActivity()).clearMemory();
                    }
                } catch (Exception e) {
                }

                //判断是不是子板块，生成新的sessionid
                if (mPageParamBean != null && "COMMUNITY".equals(mPageParamBean.getPageType())) {
                    // Community pages start a new session id; any other page clears the topic
                    // session id.
                    CommonUtil.createSession();
                } else {
                    A13LogManager.TOPIC_SESSION_ID = "";
                }

                EventBus.getDefault().post(new ViewPagerPosChangeEvent());
                if (mViewList != null && mViewList.size() > i) {
                    // For pages other than HomePageFragment, the child's getCurrentPos() picks the
                    // header style (0 light, otherwise dark). A HomePageFragment page only forces
                    // the dark style when it reports 1; the light style is left to
                    // HomePageScrollEvent.
                    int type = mViewList.get(i).getCurrentPos();
                    if (!(mViewList.get(i) instanceof HomePageFragment)) {
                        setHeaderViewStatus(type, 0f, true);
                    } else if (type == 1) {
                        setHeaderViewStatus(1, 0f, true);
                    }
                    if (mViewList.get(i) instanceof H5PageFragment) {
                        // Carries the selected position; each H5 page was created in
                        // bindNavigationData with its own pager position.
                        EventBus.getDefault().post(new HomeH5LoadEvent(i));
                    }
                }

                // Tells the scroll-to-top control whether to appear; only a HomePageFragment can
                // report true, every other page sends false.
                if (mViewList != null && mViewList.size() > i && mViewList.get(i) != null
                        && mViewList.get(i) instanceof HomePageFragment) {
                    boolean isShow = ((HomePageFragment) (mViewList.get(i))).showScrollToTop();
                    EventBus.getDefault().post(new HomePageTopShowEvent(isShow));
                } else {
                    EventBus.getDefault().post(new HomePageTopShowEvent(false));
                }
                // Click tracking: moduleIndex is 1-based and itemId defaults to the tab title. It
                // is replaced below for discount, dress mall and category tabs.
                String type = "";
                Map<String, String> params = new HashMap<>();
                params.put("scene", "homepage");
                params.put("module", "home_nav");
                params.put("moduleIndex", "" + (i + 1));
                if (mTitles.size() > i) {
                    type = mTitles.get(i);
                }

                if (mPageNavData.size() > i) {
                    HomeNavigationBean.DataBean item = mPageNavData.get(i);
                    if (item != null) {
                        // A type-5 tab with the new discount logic never stays selected. After a
                        // swipe it forwards to the next page in the swipe direction and wraps at
                        // the ends. After a tap it returns to mLastCurrentItem and opens the
                        // discount zone in its own activity. Example with 4 pages and the discount
                        // tab at 0: swiping back from page 1 selects 0, i - 1 is negative, so page
                        // 3 is shown.
                        if (item.getType() == 5) { //新老折扣区：
                            if (item.getUseNewDiscountLogic() == 1) {
                                if (isDragging) {
                                    //当前索引>上一个索引,即索引变大
                                    if (i > currentItem) {
                                        // Posted to the pager's queue, so the jump happens after
                                        // this callback has returned; with the tab at the last
                                        // index, a forward swipe wraps to page 0.
                                        mViewPager.post(new Runnable() {
                                            @Override
                                            public void run() {
                                                if (i + 1 < mAdapter.getCount()) {
                                                    mViewPager.setCurrentItem(i + 1);
                                                } else {
                                                    mViewPager.setCurrentItem(0);
                                                }
                                            }
                                        });

                                    } else { //当前索引<上一个索引,即索引变小
                                        mViewPager.post(new Runnable() {
                                            @Override
                                            public void run() {
                                                if (i - 1 >= 0) {
                                                    //上一个
                                                    mViewPager.setCurrentItem(i - 1);
                                                } else {
                                                    mViewPager.setCurrentItem(mAdapter.getCount() - 1);
                                                }
                                            }
                                        });
                                    }

                                    // Recorded as the redirect tab itself; the forwarded selection
                                    // overwrites it when it lands on an ordinary tab.
                                    mLastCurrentItem = i;
                                } else {
                                    // Tap or programmatic selection: the pager snaps back to the
                                    // page that was shown before the redirect tab was chosen.
                                    mViewPager.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            mViewPager.setCurrentItem(mLastCurrentItem);
                                        }
                                    });

                                    // mPageParamBean was already refreshed by setPageParamInfo
                                    // above, so the opened page receives the redirect tab's
                                    // parameters.
                                    BaseFragment mPageFragment = new DiscountZoneFlutterFragment();
                                    mPageFragment.setFromPageParamInfo(mPageParamBean);
                                    A13FragmentManager.getInstance().startShareActivity(getContext(), mPageFragment);
                                }

                                type = "discount_new";
                            } else {
                                type = "discount_old";
                            }
                        } else if (item.getType() == 2) { //虚拟商城：
                            if (item.getUseNewDressMallLogic() == 1) {
                                if (isDragging) {
                                    //当前索引>上一个索引,即索引变大
                                    if (i > currentItem) {
                                        mViewPager.post(new Runnable() {
                                            @Override
                                            public void run() {
                                                if (i + 1 < mAdapter.getCount()) {
                                                    mViewPager.setCurrentItem(i + 1);
                                                } else {
                                                    mViewPager.setCurrentItem(0);
                                                }
                                            }
                                        });

                                    } else { //当前索引<上一个索引,即索引变小
                                        mViewPager.post(new Runnable() {
                                            @Override
                                            public void run() {
                                                if (i - 1 >= 0) {
                                                    //上一个
                                                    mViewPager.setCurrentItem(i - 1);
                                                } else {
                                                    mViewPager.setCurrentItem(mAdapter.getCount() - 1);
                                                }
                                            }
                                        });
                                    }

                                    mLastCurrentItem = i;
                                } else {
                                    mViewPager.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            mViewPager.setCurrentItem(mLastCurrentItem);
                                        }
                                    });
                                    BaseFragment mPageFragment = new DressMallFlutterFragment();
                                    mPageFragment.setFromPageParamInfo(mPageParamBean);
                                    A13FragmentManager.getInstance().startShareActivity(getContext(), mPageFragment);
                                }

                                type = "dress_new";
                            } else {
                                type = "dress_old";
                            }
                        } else {
                            // Ordinary tabs become the return target for a later tap on a redirect
                            // tab.
                            mLastCurrentItem = i;
                        }
                        // Category tabs are tracked under the fixed itemId "cagtegory", the same
                        // value the exposure events in bindNavigationData use.
                        if (item.getType() == 3) {
                            type = "cagtegory";
                        }
                    } else {
                        mLastCurrentItem = i;
                    }
                } else {
                    mLastCurrentItem = i;
                }

                params.put("itemId", type);
                LofterTracker.trackEventMap("button-clk", params);
            }
        });
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_main_home_page_layout, container, false);
        // Lets the first onResume after the view is created skip loadNewTask; onResume clears the
        // flag again.
        mFromOnCreate = true;
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistered together with the view, matching the register in initView, so events stop
        // reaching this fragment after its bound views are gone.
        EventBus.getDefault().unregister(this);
        if (mHandler != null && mBindDataRunnable != null) {
            // Drops queued navigation binding and the queued home-activity, reservation and
            // special-activity pop-ups, so they no longer run against the destroyed view.
            mHandler.removeCallbacks(mBindDataRunnable);
        }
        if (mHandler != null && mShowDialogRunnable != null) {
            mHandler.removeCallbacks(mShowDialogRunnable);
        }
        if (mHandler != null && mShowPopupReserveDialogRunnable != null) {
            mHandler.removeCallbacks(mShowPopupReserveDialogRunnable);
        }
        if (mHandler != null && mShowSpecialActivityDialogRunnable != null) {
            mHandler.removeCallbacks(mShowSpecialActivityDialogRunnable);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RankFragmentPosEvent event) {
        // A position of -2 from a rank page refreshes the page parameters, but only while this
        // fragment is resumed.
        if (event != null && event.mPos == -2 && isResumed()) {
            setPageParamInfo();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread1(LoginChangeEvent event) {
        // On logout the bind-phone dialog is closed, and its stored show date for that user is
        // removed under the same -20210624 key that getBindPhoneActivityDialog checks.
        if (event != null && !event.mLogin) {//退出登录
            try {
                if (mBindPhoneActivityDialog != null && mBindPhoneActivityDialog.isShowing()) {
                    mBindPhoneActivityDialog.dismiss();
                    AppTokenUtil.removeCheckInShowDate(mBindPhoneActivityDialog.mUserId, -20210624);
                    A13SdkLogManager.getInstance().openLog(0, 511234, "login out");
                }
            } catch (Exception e) {
            }
        }

        if (mHandler != null) {
            // For both login and logout, the top decoration image is reapplied 200 ms later from
            // AppConfig.sHomeDecorateConfigBean: it is hidden without a suit or a top picture, and
            // loaded otherwise.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    HomeDecorateConfigBean bean = AppConfig.sHomeDecorateConfigBean;
                    if (bean == null || bean.getData() == null || bean.getData().getSuit() == null) {
                        mHomeDecorateBgIv.setVisibility(View.GONE);
                        return;
                    }
                    String picUrl = bean.getData().getSuit().getTop();
                    if (!TextUtils.isEmpty(picUrl)) {
                        mHomeDecorateBgIv.setVisibility(View.VISIBLE);
                        ImageLoadManager.getInstance().loadRealImg(getActivity(),
                                picUrl, mHomeDecorateBgIv);
                    } else {
                        mHomeDecorateBgIv.setVisibility(View.GONE);
                    }
                }
            }, 200);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        doChangePreference();
        doShowLog();
        // Skips the reward-status request on the resume that directly follows onCreateView and
        // while another bottom tab is active.
        if (!mFromOnCreate && MainFragment.mCurrentTabIndex == 0) {
            loadNewTask();
        }
        mFromOnCreate = false;
        if (mIcGiftV2 != null) {
            long currentTime = System.currentTimeMillis();
            if (AppTokenUtil.getWelfareCenter()) {
                UserInfoBean.DataBean userBean = AppConfig.sUserBean;
                if (userBean != null && AppTokenUtil.getWelfareDayActiveShowTime(userBean.getId()) < currentTime) {
                    mIcGiftV2.setImageResource(R.drawable.new_welfare_enter);
                    return;
                }
            }
            mIcGiftV2.setImageResource(R.drawable.new_welfare_enter);
        }
    }

    private boolean mFromOnCreate;

    @OnClick({R.id.ic_gift, R.id.ic_search, R.id.back_icon, R.id.search_layout, R.id.teen_exit, R.id.ic_gift_v2, R.id.ic_back, R.id.ic_birthday_btn})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.ic_birthday_btn:
                // Opens the birthday wall, asking for login first when needed; the login callback
                // repeats the same launch.
                if (AppTokenUtil.hasLogin()) {
                    BaseFragment birthdayWallFragment = new RoleBirthdayWallFlutterFragment();
                    birthdayWallFragment.setFromPageParamInfo(mPageParamBean);
                    A13FragmentManager.getInstance().startShareActivity(getActivity(), birthdayWallFragment);
                } else {
                    LoginManager.getInstance().loginIn(getActivity(), new Runnable() {
                        @Override
                        public void run() {
                            BaseFragment birthdayWallFragment = new RoleBirthdayWallFlutterFragment();
                            birthdayWallFragment.setFromPageParamInfo(mPageParamBean);
                            A13FragmentManager.getInstance().startShareActivity(getActivity(), birthdayWallFragment);
                        }
                    });
                }
                break;
            case R.id.ic_gift:
            case R.id.ic_gift_v2:
                PageParamBean pageParamBean2 = CommonUtil.copyPageParamBean(mPageParamBean);
                Runnable runnable = new Runnable() {
                    @Override
                    public void run() {
                        getWelfareSwitch(false);
                    }
                };
                // The welfare switch request runs at once, or after a successful login. The click
                // is tracked straight away, even when the login is abandoned.
                if (AppTokenUtil.hasLogin()) {
                    runnable.run();
                } else {
                    LoginManager.getInstance().loginIn(getActivity(), new Runnable() {
                        @Override
                        public void run() {
                            getWelfareSwitch(false);
                        }
                    });
                }
                HashMap<String, String> param2 = new HashMap<>();
                param2.put("scene", "feed_rec_tuijian");
                LofterTracker.trackEventMap("welfare-entry-clk", param2);
                break;
            case R.id.ic_search:
            case R.id.search_layout:
                // A second search click within 200 ms of the previous one counts as a double click
                // and posts HomeV2DoubleClickEvent.
                if (System.currentTimeMillis() - mLastClickSearch < 200) {
                    EventBus.getDefault().post(new HomeV2DoubleClickEvent());
                    mHasDoubleClick = true;
                } else {
                    mHasDoubleClick = false;
                }
                // The launch waits 200 ms so that a second click can cancel it. Example: clicks at
                // 0 ms and 150 ms. The second one is within 200 ms, so it sets mHasDoubleClick;
                // both pending launches, due at 200 ms and 350 ms, then find it true and open
                // nothing.
                if (mHandler != null) {
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (mHasDoubleClick){
                                return;
                            }
                            A13FragmentManager.getInstance().startActivity(getContext(),
                                    new DynamicSearchFragment(1).setFromPageParamInfo(CommonUtil.copyPageParamBean(mPageParamBean)));
                        }
                    }, 200);
                }
                // Stored after the check, so the next click is measured from this one.
                mLastClickSearch = System.currentTimeMillis();
                break;
            case R.id.teen_exit:
                // The teen-mode exit button opens the page for leaving teen mode, passing the
                // current page parameters.
                A13FragmentManager.getInstance().startActivity(getContext(),
                        new TeenCloseFragment().setFromPageParamInfo(mPageParamBean));
                break;
            case R.id.ic_back:
                // The back icon pops the top fragment of the hosting activity.
                A13FragmentManager.getInstance().popTopFragment(getActivity());
                break;
            default:
                break;
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        CommonUtil.boldText(mTeenTitle);
        // Teen exit button gets a rounded #F5F5F5 background with radius 11.
        CommonUtil.setGradientBackground(mTeenExit,getActivity(),11.0F,"#F5F5F5");
        // Default parameters for the home container; setPageParamInfo later overwrites them with
        // those of the visible child page.
        mPageParamBean.setPageName("首页");
        mPageParamBean.setPageUrl("/home");
        mPageParamBean.setPageDetailType("home");
        mPageParamBean.setPageType("HOME");
        // initView creates mHandler, which the delayed post below needs.
        initView();
        // Gray mode greys the classic header; bindNavigationData greys the initial page as well.
        if (AppConfig.sViewPageGrayType == 1) {
            CommomUtil.viewGray(mHeaderView,0);
        }
        // 1.5 s later the download manager initialises its downloading list, but only while this
        // fragment is still attached.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!isAdded() || isDetached()){
                    return;
                }
                if (DownLoadService.getDownLoadManager() != null && isAdded() && !isDetached()) {
                    DownLoadService.getDownLoadManager().initDownloadingList();
                }
            }
        }, 1500);
        // A click on the empty view retries the navigation request only while no list has been
        // received or read from the cache.
        setEmptyListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mNavigationBean == null) {
                    loadNavigationData();
                }
            }
        });
        EventBus.getDefault().post(new InitAboutOpenAdsEvent());
        // The flow layout (type 1) shows the new header and moves the pager 116 dp down so it sits
        // below that header.
        if (AppTokenUtil.getAppHomeFlowType() == 1) {
            mNewHeaderView.setVisibility(View.VISIBLE);
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mViewPager.getLayoutParams();
            layoutParams.topMargin = UIUtils.dp2Px(116);
        } else {
            mNewHeaderView.setVisibility(View.GONE);
        }
    }

    @Override
    public void scrollToTop() {
        super.scrollToTop();
        // Only home pages (either version) receive scroll-to-top; other page types ignore it.
        int i = mViewPager.getCurrentItem();
        if (mViewList == null || mViewList.size() <= i || mViewList.get(i) == null) {
            return;
        } else if (mViewList.get(i) instanceof HomePageFragment || mViewList.get(i) instanceof HomePageFragmentV2) {
            (mViewList.get(i)).scrollToTop();
        }
    }

    /**
     * 返回 true 拦截
     */
    public boolean doBack() {
        // Only an H5 page in the current position can consume the back press; every other case,
        // including an empty list, gives false.
        if (mViewPager != null && mViewList != null && mViewList.size() > mViewPager.getCurrentItem() && mViewList.get(mViewPager.getCurrentItem()) != null && mViewList.get(mViewPager.getCurrentItem()) instanceof H5PageFragment) {
            return ((H5PageFragment) (mViewList.get(mViewPager.getCurrentItem()))).doBackNew();
        } else {
            return false;
        }
    }

    public void doActEntryShow() {
    }

    /**
     * Each call decrements MainFragment.mTopCoverNum. When it reaches zero or below, the header is
     * restored and the startup pop-ups begin. Example: a count of 2 needs two calls, and the
     * second sees 0. Alpha 0.01 is above the 0.001 snap threshold of setHeaderViewStatus, so the
     * light header keeps a barely visible background. Later calls leave the count at or below zero
     * and run this block again.
     */
    public void coverNumDown() {
        MainFragment.mTopCoverNum--;
        if (MainFragment.mTopCoverNum <= 0) {
            if (mHeaderView != null && mHeaderViewTeen != null && isAdded()) {
                if (mFirstPageType == 0) {
                    setHeaderViewStatus(0, 0.01f, true);
                } else {
                    setHeaderViewStatus(1, 0.01f, true);
                }
                // Starts the startup pop-ups; see getTeenTipsDialog.
                getTeenTipsDialog();
            } else {
                // A fixed log code is sent when the header views are not available yet or the
                // fragment is not added.
                A13SdkLogManager.getInstance().openLog(-1, 568944, "sssss");
            }
            EventBus.getDefault().post(new ShowHomeTabEvent(true));
        }
        // The update toast event is posted the first time the count reaches zero or below, and
        // never again for this instance.
        if (MainFragment.mTopCoverNum <= 0 && !mShouldShowToast) {
            EventBus.getDefault().post(new ShowHomePageUpdateToastEvent());
            mShouldShowToast = true;
        }
    }

    /**
     * Starts three independent paths: the new-user gift check, the teen tips dialog, and the chain
     * bind phone, daily check-in, role activity, coupon, welfare entry, daily active, home
     * activity, specify user, reservation. In the chain each step fetches its data and triggers
     * the next, often 500 ms after queuing its own dialog. Queuing a home-activity,
     * special-activity or specify-user dialog ends the chain, and a failed role request jumps to
     * the reservation step.
     */
    public void getTeenTipsDialog() {
        getNewUserGiftPackageDialog();
        showOpenDialog(0, null);
        getBindPhoneActivityDialog();
    }

    /**
     * Only type 0 does anything. It queues the teen tips dialog when the global switch
     * AVG.sShowTeenDialog is 1 and no teen tips date is recorded for the current user id. The page
     * parameters are captured when this is called.
     */
    private void showOpenDialog(int type, Object data) {
        final PageParamBean pageParamBean2 = CommonUtil.copyPageParamBean(mPageParamBean);
        if (type == 0 && AVG.sShowTeenDialog == 1
                && !PreferenceUtil.getTeenTipsShowDate(String.valueOf(UserInfo.getUId()))) {
            OpenDialogUtils.showDialog(getActivity(), new OpenDialogUtils.DialogRunnable() {
                @Override
                public void run() {
                    new TeenTipsDialog(getActivity(), pageParamBean2).show();
                }
            }, 4);
        }
    }

    /**
     * 新用户礼包弹窗
     */
    private void getNewUserGiftPackageDialog() {
        // Only logged-in users are checked, and only an answer with a non-empty popup image can
        // lead to the gift dialog.
        HashMap<String, String> map = new HashMap<>();
        if (AppTokenUtil.hasLogin()) {
            OkHttpManager.getInstance().getAsyn("http://app.example/portal-api/user/coupon/check", map,
                    new ResultCallback<UserCouponCheckBean>() {

                        @Override
                        public void onResponse(UserCouponCheckBean response) {
                            if (response != null && response.getData() != null
                                    && !TextUtils.isEmpty(response.getData().getNewUserCouponPopup())) {
                                // The popup image is stored first; the dialog is then queued only
                                // for users who are not marked in the jump map.
                                AppTokenUtil.setUserCouponImage(response.getData().getNewUserCouponPopup());
                                if (!TextUtils.isEmpty(AppTokenUtil.getUserCouponImage())) {
                                    String jumpMapJson = AppTokenUtil.getUserCouponJumpMap();
                                    // The jump map is JSON from user id text to a flag; a null
                                    // map, a missing entry or false lets the dialog show. Example:
                                    // a stored map of 42 to true suppresses it for user 42, but
                                    // not for user 7.
                                    HashMap<String, Boolean> jumpMap = new Gson().fromJson(jumpMapJson,
                                            new TypeToken<HashMap<String, Boolean>>() {
                                            }.getType());
                                    // Without a current user bean the map cannot be checked, so
                                    // nothing is shown.
                                    if (AppConfig.sUserBean == null) {
                                        return;
                                    }
                                    if (jumpMap == null || !jumpMap.containsKey("" + AppConfig.sUserBean.getId())
                                            || !jumpMap.get("" + AppConfig.sUserBean.getId())) {
                                        OpenDialogUtils.showDialog(getActivity(), new OpenDialogUtils.DialogRunnable() {
                                            @Override
                                            public void run() {
                                                new NewUserGiftPackageDialog(getActivity()).show();
                                            }
                                        }, 4);
                                    }
                                }
                            }
                        }

                        @Override
                        public void onFailure(String e) {
                        }
                    });
        }
    }

    /**
     * Only while the home bottom tab is active: every HomePageFragment stops its exposure logging,
     * then the current page starts it again, so at most one page logs at a time.
     */
    public void doShowLog() {
        try {
            if (MainFragment.mCurrentTabIndex != 0) {
                return;
            }
            for (BaseFragment baseFragment : mViewList) {
                if (baseFragment instanceof HomePageFragment) {
                    ((HomePageFragment) baseFragment).doNotShowLog();
                }
            }
            // With an empty mViewList this get throws; the surrounding catch absorbs it, and
            // nothing is logged.
            if ((mViewList.get(mViewPager.getCurrentItem())) instanceof HomePageFragment) {
                ((HomePageFragment) (mViewList.get(mViewPager.getCurrentItem()))).doShowLog();
            }
        } catch (Exception e) {
        }
    }

    /**
     * Current pager page, or null before the pages are built or when the pager position is past
     * the end of the list.
     */
    public Fragment getCurrentFragment() {
        if (mViewList != null && mViewPager != null) {
            int currentItem = mViewPager.getCurrentItem();
            if (mViewList.size() > currentItem) {
                return mViewList.get(currentItem);
            }
        }
        return null;
    }

    @Override
    public Fragment getCurrentVisibleFragment() {
        if (mViewList != null && mViewPager != null) {
            int currentItem = mViewPager.getCurrentItem();
            if (mViewList.size() > currentItem) {
                return mViewList.get(currentItem);
            }
        }
        return null;
    }

    /**
     * Serves the pages prebuilt in mViewList and creates none itself; titles come from mTitles.
     */
    public class Adapter extends FragmentPagerAdapter {

        public Adapter(FragmentManager fm) {
            super(fm);
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            if (mTitles.size() > position) {
                return mTitles.get(position);
            } else {
                return "";
            }
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            super.destroyItem(container, position, object);
        }

        @Override
        public int getCount() {
            return mViewList.size();
        }

        /**
         * Every page counts as changed on notifyDataSetChanged, so clearing and refilling
         * mViewList replaces all pages in the pager.
         */
        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }

        /**
         * Return the Fragment associated with a specified position.
         */
        @Override
        public Fragment getItem(int position) {
            return mViewList.get(position);
        }

        @Override
        public long getItemId(int position) {
            //获取当前fragment的hashCode作为这个fragment的id
            return mViewList.get(position).hashCode();
        }
    }

    /**
     * 获取导航数据
     */
    private void loadNavigationData() {
        // Query: platform 2, isTeenMode 1 only in teen mode, and isFlow set to the current home
        // flow type, so the server returns the list for the active layout.
        HashMap<String, String> map = new HashMap<>();
        map.put("platform", "2");
        if (AVG.sTeenStatus > 0) {
            map.put("isTeenMode", "1");
        }
        map.put("isFlow", String.valueOf(AppTokenUtil.getAppHomeFlowType()));
        OkHttpManager.getInstance().getAsyn("http://app.example/portal-api/index/recommend", map, new ResultCallback<HomeNavigationBean>() {

            @Override
            public void onFailure(String e) {
                // Failure still binds, using the copy an earlier success cached: teen mode tries
                // its own cache entry first and falls back to the normal entry.
                mHadLoadData = true;
                // fall back to the cached navigation data
                if (AVG.sTeenStatus > 0) {
                    mNavigationBean = CommonUtil.getNetUrlData(HomeNavigationBean.class,
                            CommonUtil.checkUrl("http://app.example/portal-api/index/recommend1"), getActivity(), false);
                    if (mNavigationBean == null) {
                        mNavigationBean = CommonUtil.getNetUrlData(HomeNavigationBean.class,
                                CommonUtil.checkUrl("http://app.example/portal-api/index/recommend"), getActivity(), false);
                    }
                } else {
                    mNavigationBean = CommonUtil.getNetUrlData(HomeNavigationBean.class,
                            CommonUtil.checkUrl("http://app.example/portal-api/index/recommend"), getActivity(), false);
                }
                // Posting moves binding onto the handler's thread; without the handler or the
                // runnable nothing gets bound.
                if (mHandler != null && mBindDataRunnable != null) {
                    mHandler.post(mBindDataRunnable);
                }
            }

            @Override
            public void onResponse(HomeNavigationBean response) {
                mHadLoadData = true;
                // Only an answer with data replaces mNavigationBean and the cache entry for the
                // current mode; any other answer binds the previous list again.
                if (response != null && response.getData() != null) {
                    mNavigationBean = response;
                    if (AVG.sTeenStatus > 0) {
                        CommonUtil.saveNetUrlData(response,
                                CommonUtil.checkUrl("http://app.example/portal-api/index/recommend1"));
                    } else {
                        CommonUtil.saveNetUrlData(response,
                                CommonUtil.checkUrl("http://app.example/portal-api/index/recommend"));
                    }
                }
                if (mHandler != null && mBindDataRunnable != null) {
                    mHandler.post(mBindDataRunnable);
                }
            }
        });
    }

    private Runnable mBindDataRunnable;

    /**
     * Rebuilds every page from mNavigationBean. It needs mHadLoadData and a list with data;
     * otherwise loadDataFail shows the failure state. Synchronized on this instance, so two
     * bindings never interleave.
     */
    private synchronized void bindNavigationData() {
        if (mHadLoadData && mNavigationBean != null && mNavigationBean.getData() != null) {
            // Teen mode shows only the teen header; otherwise the classic header shows unless the
            // flow layout is active.
            if (AVG.sTeenStatus > 0) {
                mHeaderViewTeen.setVisibility(View.VISIBLE);
                mHeaderView.setVisibility(View.GONE);
            } else {
                mHeaderViewTeen.setVisibility(View.GONE);
                if (AppTokenUtil.getAppHomeFlowType() != 1) {
                    mHeaderView.setVisibility(View.VISIBLE);
                } else {
                    mHeaderView.setVisibility(View.GONE);
                }
            }
            dismissLoadingView();
            showEmptyView(false);
            // mViewList is emptied and the adapter notified before new pages are built, so the
            // pager lets go of the old pages; mTitles and mPageNavData are restarted with it.
            mViewList.clear();
            mAdapter.notifyDataSetChanged();
            mTitles.clear();
            mPageNavData.clear();
            // index ends as the position of the last default home tab (type 1, or type 6 in the
            // flow layout) and becomes the initial page. currentPos feeds the exposure moduleIndex
            // and the position given to H5 pages.
            int index = -1;
            int currentPos = 0;
            List<BaseFragment> viewList1 = new ArrayList<>();
            // Classic layout. Type 1 is the default home tab, 3 a category page, 2 a page chosen
            // by urlType, 4 the mall and 5 the discount page; entries of any other type add
            // nothing.
            if (AppTokenUtil.getAppHomeFlowType() != 1) {
                mMainContent.setBackground(new ColorDrawable(Color.parseColor("#FFFFFFFF")));
                for (HomeNavigationBean.DataBean dataBean : mNavigationBean.getData()) {
                    if (dataBean != null) {

                        if (dataBean.getType() == 1) {
                            viewList1.add(new HomePageFragment(0, dataBean));
                            mTitles.add(dataBean.getName());
                            Map<String, String> params = new HashMap<>();
                            params.put("scene", "homepage");
                            params.put("module", "home_nav");
                            params.put("moduleIndex", "" + (currentPos + 1));
                            params.put("itemId", dataBean.getName());
                            // Exposure event for each tab built; here moduleIndex is currentPos +
                            // 1, so the first tab reports 1.
                            LofterTracker.trackEventMap("button-exp", params);
                            index = currentPos;
                            currentPos++;
                        } else if (dataBean.getType() == 3) {
                            viewList1.add(new HomePageFragment(1, dataBean));
                            mTitles.add(dataBean.getName());

                            Map<String, String> params = new HashMap<>();
                            params.put("scene", "homepage");
                            params.put("module", "home_nav");
                            params.put("moduleIndex", "" + (currentPos + 1));
                            params.put("itemId", "cagtegory");
                            LofterTracker.trackEventMap("button-exp", params);
                            currentPos++;
                        } else if (dataBean.getType() == 2) {
                            // urlType picks the page: 1 H5, 2 classify, 3 rank, 4 recharge, 5
                            // topic detail, 6 game detail; any other urlType adds nothing.
                            if (dataBean.getUrlType() == 1) {
                                mTitles.add(dataBean.getName());
                                viewList1.add(new H5PageFragment(CommonUtil.checkUrl(dataBean.getUrl()), 0, false, currentPos));
                                currentPos++;
                            } else if (dataBean.getUrlType() == 2) {
                                mTitles.add(dataBean.getName());
                                viewList1.add(new ClassifyFragment(false));
                                currentPos++;

                            } else if (dataBean.getUrlType() == 3) {
                                mTitles.add(dataBean.getName());
                                // An empty new-rank config keeps the older rank page, and a
                                // non-empty one selects the new one; GoCommunityEvent makes the
                                // same choice.
                                if (TextUtils.isEmpty(PreferenceUtil.getNewRankConfig())) {
                                    viewList1.add(new MainRankFragment(false, dataBean.getUrl()));
                                } else {
                                    viewList1.add(new NewMainRankFragment(false, dataBean.getUrl()));
                                }
                                currentPos++;

                            } else if (dataBean.getUrlType() == 4) {
                                mTitles.add(dataBean.getName());
                                viewList1.add(new RechargeFragment(false));
                                currentPos++;

                            } else if (dataBean.getUrlType() == 5) {
                                // The topic id is the last path segment before any query. Example:
                                // a/topic/1234?from=x is cut to a/topic/1234 and then to 1234. A
                                // non-numeric segment throws, the exception is swallowed, and no
                                // page, title or navigation entry is added.
                                if (!TextUtils.isEmpty(dataBean.getUrl())) {
                                    try {
                                        String url = dataBean.getUrl();
                                        if (url.contains("?")) {
                                            url = url.substring(0, url.indexOf("?"));
                                        }
                                        url = url.substring(url.lastIndexOf("/") + 1);
                                        viewList1.add(new TopicDetailFragment(Integer.parseInt(url), true, false));
                                        mTitles.add(dataBean.getName());
                                        currentPos++;
                                    } catch (Exception e) {
                                    }

                                    // Tracked even when parsing failed. moduleIndex is read after
                                    // the increment, so a topic at position 2 reports 3, while a
                                    // failed one reports the unchanged position.
                                    Map<String, String> params = new HashMap<>();
                                    params.put("scene", "homepage");
                                    params.put("module", "home_nav");
                                    params.put("moduleIndex", "" + currentPos);
                                    params.put("itemId", dataBean.getName());
                                    LofterTracker.trackEventMap("button-exp", params);
                                }
                            } else if (dataBean.getUrlType() == 6) {
                                // The game id is taken from the URL in the same way as the topic
                                // id, with the same handling of a non-numeric segment.
                                if (!TextUtils.isEmpty(dataBean.getUrl())) {
                                    try {
                                        String url = dataBean.getUrl();
                                        if (url.contains("?")) {
                                            url = url.substring(0, url.indexOf("?"));
                                        }
                                        url = url.substring(url.lastIndexOf("/") + 1);
                                        viewList1.add(new GameDetailFragment(Integer.parseInt(url), false));
                                        mTitles.add(dataBean.getName());
                                        currentPos++;
                                    } catch (Exception e) {
                                    }

                                    Map<String, String> params = new HashMap<>();
                                    params.put("scene", "homepage");
                                    params.put("module", "home_nav");
                                    params.put("moduleIndex", "" + currentPos);
                                    params.put("itemId", dataBean.getName());
                                    LofterTracker.trackEventMap("button-exp", params);
                                }
                            }

                        } else if (dataBean.getType() == 4) {
                            mTitles.add(dataBean.getName());
                            viewList1.add(new MallHomePageFragment());

                            // Here moduleIndex is read before the increment, so a mall tab at
                            // position 2 reports 2.
                            Map<String, String> params = new HashMap<>();
                            params.put("scene", "homepage");
                            params.put("module", "home_nav");
                            params.put("moduleIndex", "" + currentPos);
                            params.put("itemId", dataBean.getName());
                            LofterTracker.trackEventMap("button-exp", params);
                            currentPos++;
                        } else if (dataBean.getType() == 5) {
                            mTitles.add(dataBean.getName());
                            // Both discount flags build the same page class; they differ only in
                            // the tracked itemId, and the flag matters again in onPageSelected.
                            if (dataBean.getUseNewDiscountLogic() == 1) {
                                viewList1.add(new DiscountHomePageFragment());
                                Map<String, String> params = new HashMap<>();
                                params.put("scene", "homepage");
                                params.put("module", "home_nav");
                                params.put("moduleIndex", "" + currentPos);
                                params.put("itemId", "discount_new");
                                LofterTracker.trackEventMap("button-exp", params);
                            } else {
                                viewList1.add(new DiscountHomePageFragment());
                                Map<String, String> params = new HashMap<>();
                                params.put("scene", "homepage");
                                params.put("module", "home_nav");
                                params.put("moduleIndex", "" + currentPos);
                                params.put("itemId", "discount_old");
                                LofterTracker.trackEventMap("button-exp", params);
                            }
                            currentPos++;
                        }
                        // A navigation entry is recorded only if this pass added a page, which
                        // keeps mPageNavData aligned with mViewList; for example, a topic entry
                        // whose id fails to parse adds to neither list.
                        if (mPageNavData.size() < viewList1.size()) {
                            mPageNavData.add(dataBean);
                        }
                    }
                }
                // Without a default home tab the pager starts on page 0 with the dark header
                // style. mNeedPagePreload is set to 2 so selections stop posting tab-change events
                // until the delayed selection lowers it to 1.
                if (index == -1) {
                    index = 0;
                    mNeedPagePreload = 2;
                    mFirstPageType = 1;
                }

                // In gray mode only the initial page is greyed.
                if (AppConfig.sViewPageGrayType == 1) {
                    for (int i = 0; i < viewList1.size(); i++) {
                        if (i == index) {
                            viewList1.get(i).setViewPageGray(1);
                        }
                    }
                }

                // Pages are published in one step and the adapter notified before the tab strip is
                // attached, so the strip reads the final count and titles.
                mViewList.addAll(viewList1);
                mAdapter.notifyDataSetChanged();
                mTabs.setViewPager(mViewPager);
                final int targetPos = index;
                // The initial page is selected 600 ms later without animation, and skipped if the
                // fragment was detached in the meantime; the preload counter is then set to 1.
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (!isAdded() || isDetached() || mViewPager == null) {
                            return;
                        }
                        L.error("SDSDSDSD11", "A" + System.currentTimeMillis());
                        mViewPager.setCurrentItem(targetPos, false);
                        L.error("SDSDSDSD11", "Q" + System.currentTimeMillis());
                        mNeedPagePreload = 1;
                    }
                }, 600);
                // When the initial page is 0 and is a HomePageFragment, its exposure logging
                // starts immediately.
                if (targetPos == 0 && mViewList.size() > 0 && mViewList.get(0) != null && mViewList.get(0) instanceof HomePageFragment) {
                    ((HomePageFragment) (mViewList.get(0))).doShowLog();
                }

                // Posted to the pager, so the page parameters are read after the adapter update
                // has been handled.
                mViewPager.post(new Runnable() {
                    @Override
                    public void run() {
                        if (!isAdded() || isDetached()) {
                            return;
                        }
                        setPageParamInfo();
                    }
                });
            } else {
                // Flow layout: type 6 is the default home tab, and category, H5, classify and
                // discount pages use their flow variants.
                if (AppTokenUtil.getAppHomeFlowType() == 1) {
                    mMainContent.setBackground(new ColorDrawable(Color.parseColor("#FFF1F1F1")));
                }else {
                    return;
                }
                for (HomeNavigationBean.DataBean dataBean : mNavigationBean.getData()) {
                    if (dataBean != null) {
                        // In this layout the last type-6 entry becomes the initial page.
                        if (dataBean.getType() == 6) {
                            viewList1.add(new HomePageFragmentV2(0, dataBean));
                            mTitles.add(dataBean.getName());
                            Map<String, String> params = new HashMap<>();
                            params.put("scene", "homepage");
                            params.put("module", "home_nav");
                            params.put("moduleIndex", "" + (currentPos + 1));
                            params.put("itemId", dataBean.getName());
                            LofterTracker.trackEventMap("button-exp", params);
                            index = currentPos;
                            currentPos++;
                        } else if (dataBean.getType() == 3) {
                            viewList1.add(new HomeContainerFragmentV2(1, dataBean));
                            mTitles.add(dataBean.getName());

                            Map<String, String> params = new HashMap<>();
                            params.put("scene", "homepage");
                            params.put("module", "home_nav");
                            params.put("moduleIndex", "" + (currentPos + 1));
                            params.put("itemId", "cagtegory");
                            LofterTracker.trackEventMap("button-exp", params);
                            currentPos++;
                        } else if (dataBean.getType() == 2) {
                            if (dataBean.getUrlType() == 1) {
                                mTitles.add(dataBean.getName());
                                // H5 pages in the flow layout get an extra true argument that the
                                // classic layout does not pass.
                                viewList1.add(new H5PageFragment(CommonUtil.checkUrl(dataBean.getUrl()), 0, false, currentPos, true));
                                currentPos++;
                            } else if (dataBean.getUrlType() == 2) {
                                mTitles.add(dataBean.getName());
                                viewList1.add(new HomeClassifyFragmentV2(false));
                                currentPos++;

                            } else if (dataBean.getUrlType() == 3) {
                                mTitles.add(dataBean.getName());
                                if (TextUtils.isEmpty(PreferenceUtil.getNewRankConfig())) {
                                    viewList1.add(new MainRankFragment(false, dataBean.getUrl()));
                                } else {
                                    viewList1.add(new NewMainRankFragment(false, dataBean.getUrl()));
                                }
                                currentPos++;

                            } else if (dataBean.getUrlType() == 4) {
                                mTitles.add(dataBean.getName());
                                viewList1.add(new RechargeFragment(false));
                                currentPos++;

                            } else if (dataBean.getUrlType() == 5) {
                                if (!TextUtils.isEmpty(dataBean.getUrl())) {
                                    try {
                                        String url = dataBean.getUrl();
                                        if (url.contains("?")) {
                                            url = url.substring(0, url.indexOf("?"));
                                        }
                                        url = url.substring(url.lastIndexOf("/") + 1);
                                        viewList1.add(new TopicDetailFragment(Integer.parseInt(url), true, false));
                                        mTitles.add(dataBean.getName());
                                        currentPos++;
                                    } catch (Exception e) {
                                    }

                                }
                            } else if (dataBean.getUrlType() == 6) {
                                if (!TextUtils.isEmpty(dataBean.getUrl())) {
                                    try {
                                        String url = dataBean.getUrl();
                                        if (url.contains("?")) {
                                            url = url.substring(0, url.indexOf("?"));
                                        }
                                        url = url.substring(url.lastIndexOf("/") + 1);
                                        viewList1.add(new GameDetailFragment(Integer.parseInt(url), false));
                                        mTitles.add(dataBean.getName());
                                        currentPos++;
                                    } catch (Exception e) {
                                    }

                                }
                            }

                            // In this layout one exposure event covers every type-2 entry after
                            // its urlType branch. moduleIndex is the position after any increment,
                            // and entries with an unknown urlType are tracked as well.
                            Map<String, String> params = new HashMap<>();
                            params.put("scene", "homepage");
                            params.put("module", "home_nav");
                            params.put("moduleIndex", "" + currentPos);
                            params.put("itemId", dataBean.getName());
                            LofterTracker.trackEventMap("button-exp", params);

                        } else if (dataBean.getType() == 4) {
                            mTitles.add(dataBean.getName());
                            viewList1.add(new MallHomePageFragment());

                            Map<String, String> params = new HashMap<>();
                            params.put("scene", "homepage");
                            params.put("module", "home_nav");
                            params.put("moduleIndex", "" + currentPos);
                            params.put("itemId", dataBean.getName());
                            LofterTracker.trackEventMap("button-exp", params);
                            currentPos++;
                        } else if (dataBean.getType() == 5) {
                            mTitles.add(dataBean.getName());
                            if (dataBean.getUseNewDiscountLogic() == 1) {
                                viewList1.add(new DiscountHomePageFragmentV2());
                                Map<String, String> params = new HashMap<>();
                                params.put("scene", "homepage");
                                params.put("module", "home_nav");
                                params.put("moduleIndex", "" + currentPos);
                                params.put("itemId", "discount_new");
                                LofterTracker.trackEventMap("button-exp", params);
                            } else {
                                // With the old discount logic the page also receives the entry id
                                // and its pager position.
                                DiscountHomePageFragmentV2 discountHomePageFragmentV2 = new DiscountHomePageFragmentV2();
                                discountHomePageFragmentV2.setModuleInfo(String.valueOf(dataBean.getId()), currentPos);
                                viewList1.add(discountHomePageFragmentV2);
                                Map<String, String> params = new HashMap<>();
                                params.put("scene", "homepage");
                                params.put("module", "home_nav");
                                params.put("moduleIndex", "" + currentPos);
                                params.put("itemId", "discount_old");
                                LofterTracker.trackEventMap("button-exp", params);
                            }
                            currentPos++;
                        }
                        // Same alignment rule as the classic layout: an entry is recorded only for
                        // a page that was created.
                        if (mPageNavData.size() < viewList1.size()) {
                            mPageNavData.add(dataBean);
                        }

                    }
                }
                if (index == -1) {
                    index = 0;
                    mNeedPagePreload = 2;
                    mFirstPageType = 1;
                }

                if (AppConfig.sViewPageGrayType == 1) {
                    for (int i = 0; i < viewList1.size(); i++) {
                        if (i == index) {
                            viewList1.get(i).setViewPageGray(1);
                        }
                    }
                }

                mViewList.addAll(viewList1);
                mAdapter.notifyDataSetChanged();
                // The flow strip receives the whole navigation list before it is bound to the
                // pager; unselected tabs use grey text.
                mNewTabs.setHomeNavigationBean(mNavigationBean);
                mNewTabs.setViewPager(mViewPager);
                mNewTabs.setTabTextColor(Color.parseColor("#999999"));
                final int targetPos = index;
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (!isAdded() || isDetached() || mViewPager == null) {
                            return;
                        }
                        L.error("SDSDSDSD11", "A" + System.currentTimeMillis());
                        mViewPager.setCurrentItem(targetPos, false);
                        L.error("SDSDSDSD11", "Q" + System.currentTimeMillis());
                        mNeedPagePreload = 1;
                    }
                }, 600);
                if (targetPos == 0 && mViewList.size() > 0 && mViewList.get(0) != null && mViewList.get(0) instanceof HomePageFragment) {
                    ((HomePageFragment) (mViewList.get(0))).doShowLog();
                }

                mViewPager.post(new Runnable() {
                    @Override
                    public void run() {
                        if (!isAdded() || isDetached()) {
                            return;
                        }
                        setPageParamInfo();
                    }
                });


                // The flow layout also applies the top decoration image now; this is the last step
                // of binding, so the early return skips nothing else.
                HomeDecorateConfigBean bean = AppConfig.sHomeDecorateConfigBean;
                if (bean == null || bean.getData() == null || bean.getData().getSuit() == null) {
                    mHomeDecorateBgIv.setVisibility(View.GONE);
                    return;
                }
                String picUrl = bean.getData().getSuit().getTop();
                if (!TextUtils.isEmpty(picUrl)) {
                    mHomeDecorateBgIv.setVisibility(View.VISIBLE);
                    ImageLoadManager.getInstance().loadRealImg(getActivity(),
                            picUrl,mHomeDecorateBgIv);
                } else {
                    mHomeDecorateBgIv.setVisibility(View.GONE);
                }
            }
        } else {
            // No list to build from: the failure state is shown instead of tabs.
            loadDataFail();
        }
    }

    /**
     * 游戏热搜
     */
    private void loadGameHotWords() {
        // Asks for at most 20 hot words from the v2 endpoint.
        HashMap<String, String> map = new HashMap<>();
        map.put("limit", String.valueOf(20));
        OkHttpManager.getInstance().getAsyn("http://app.example/portal-api/search/hot/v2", map, new ResultCallback<SearchWordBean>() {

            @Override
            public void onResponse(SearchWordBean response) {
                // Words are filtered on the network callback; only the hint update is posted to
                // the handler.
                mHotWords.clear();
                if (response != null && response.getData() != null) {
                    for (String word : response.getData()) {
                        if (!TextUtils.isEmpty(word)) {
                            mHotWords.add(word);
                        }
                    }
                    if (mHandler != null) {
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                // The hint stays unchanged when no non-empty word arrived.
                                if (mHotWords.size() > 0) {
                                    mSearchText.setText(mHotWords.get(0));
                                }
                            }
                        });
                    }
                }
            }

            @Override
            public void onFailure(String e) {
                mHotWords.clear();
            }
        });
    }

    private void loadHotWords() {
        HashMap<String, String> map = new HashMap<>();
        map.put("limit", String.valueOf(20));
        OkHttpManager.getInstance().getAsyn("http://app.example/portal-api/search/hot", map, new ResultCallback<SearchWordBean>() {

            @Override
            public void onResponse(SearchWordBean response) {
                mHotWords.clear();
                if (response != null && response.getData() != null) {
                    for (String word : response.getData()) {
                        if (!TextUtils.isEmpty(word)) {
                            mHotWords.add(word);
                        }
                    }
                }
                if (mHandler != null) {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            mSearchText.setText(mHotWords.get(0));
                        }
                    });
                }
            }

            @Override
            public void onFailure(String e) {
                mHotWords.clear();
            }
        });
    }

    /**
     * Latch variant of the coupon request. Nothing is sent in teen mode or while logged out, and
     * the listener hears only about an answer with data; in every other case it is never told, so
     * executeSequence waits until its timeout.
     */
    private void waitGetHomeRecCoupon(CountDownLatchRequestBean.RequestListener listener) {
        if (AVG.sTeenStatus > 0) {
            return;
        }
        if (AppTokenUtil.hasLogin()) {
            String url = "http://app.example/portal-api/coupon/activity/rec-coupon/receive";
            // PUT with an empty JSON object as the body.
            OkHttpManager.getInstance().putAsyn(url, "{}", new ResultCallback<HomeRecCouponBean>() {

                @Override
                public void onResponse(HomeRecCouponBean response) {
                    if (response != null && response.getData() != null) {
                        listener.onSuccess(response);
                    }
                }

                @Override
                public void onFailure(String e) {
                }
            });
        }
    }

    /**
     * Asks for the banners at location 31 unless teen mode is on while logged out.
     */
    private void waitGetSpecifyUserStartupDialog(CountDownLatchRequestBean.RequestListener listener) {
        if (AVG.sTeenStatus > 0 && !AppTokenUtil.hasLogin()) {
            return;
        }
        HashMap<String, String> map = new HashMap<>();
        String url = "http://app.example/portal-api/slideshow/location/31";
        OkHttpManager.getInstance().getAsyn(url, map, new ResultCallback<BannerBean>() {

            @Override
            public void onResponse(BannerBean response) {
                // Succeeds only for a first banner that is not a special activity and has a photo
                // with style at most 1, while the fragment is attached. showSpecialActivity runs
                // inside this condition: for a style-1 banner with an activity photo and a
                // background, it queues that dialog itself and returns true, which excludes the
                // banner here.
                if (response != null && response.getData() != null &&
                        response.getData().size() >= 1 && response.getData().get(0) != null
                        && (!isAdded() || getActivity() == null || !showSpecialActivity(response.getData().get(0)))
                        && isAdded() && getActivity() != null
                        && !TextUtils.isEmpty(response.getData().get(0).getPhoto())
                        && response.getData().get(0).getStyle() <= 1
                        && getActivity() != null && isAdded()) {
                    listener.onSuccess(response);
                }
            }

            @Override
            public void onFailure(String e) {
            }
        });
    }

    /**
     * 执行序列链
     */
    private void executeSequence() {
        // The two tags label the log lines; each request passes its own index, 0 or 1, which later
        // orders the results.
        String[] dialogStringArray = new String[]{"首页发券弹窗", "指定用户弹窗"};
        List<String> dialogDisplaySequence = Arrays.asList(
                dialogStringArray
        );
        // Count 2, one per request; each listener counts down once when it reports.
        CountDownLatch countDownLatch = new CountDownLatch(dialogDisplaySequence.size());
        // Copy-on-write list, because the two listeners can add to it from different threads.
        List<CountDownLatchRequestBean> countDownLatchRequestBeans = new CopyOnWriteArrayList<>();
        Runnable[] dialogHandlerResponses = new Runnable[]{
                () -> waitGetHomeRecCoupon(new CountDownLatchRequestBean.RequestListener() {
                    @Override
                    public void onSuccess(Object response) {
                        countDownLatchRequestBeans.add(new CountDownLatchRequestBean(0,
                                dialogDisplaySequence.get(0), response, null));
                        countDownLatch.countDown();
                    }

                    @Override
                    public void onError(Exception exception) {
                        countDownLatchRequestBeans.add(new CountDownLatchRequestBean(0,
                                dialogDisplaySequence.get(0), null, exception));
                        countDownLatch.countDown();
                    }
                }),
                () -> waitGetSpecifyUserStartupDialog(new CountDownLatchRequestBean.RequestListener() {
                    @Override
                    public void onSuccess(Object response) {
                        countDownLatchRequestBeans.add(new CountDownLatchRequestBean(1,
                                dialogDisplaySequence.get(1),response, null));
                        countDownLatch.countDown();
                    }
                    @Override
                    public void onError(Exception exception) {
                        countDownLatchRequestBeans.add(new CountDownLatchRequestBean(1,
                                dialogDisplaySequence.get(1), null, exception));
                        countDownLatch.countDown();
                    }
                })
        };

        // Cached pool: each request and the waiter get their own thread, so the blocking wait
        // never holds up the main thread.
        ExecutorService executorService = Executors.newCachedThreadPool();
        for (Runnable runnable : Arrays.asList(dialogHandlerResponses)) {
            executorService.execute(runnable);
        }
        executorService.execute(() -> {
            try {
                // Waits up to 30 s. On timeout it continues with whatever results arrived, so a
                // request that never reported is simply missing from the list.
                long timeoutMillis = 30000L;
                boolean await = countDownLatch.await(timeoutMillis, TimeUnit.MILLISECONDS);
                if (!await) {
                    L.info(TAG, "latch timeout");
                }
                List<CountDownLatchRequestBean> sortedBeans = new ArrayList<>(countDownLatchRequestBeans);
                // Sorted by index, so the coupon (0) is handled before the specify-user result
                // (1). Example: the specify-user answer arrives first, the list is [1, 0], and
                // sorting gives [0, 1].
                Collections.sort(sortedBeans, (o1, o2) -> o1.getIndex() - o2.getIndex());
                countDownLatchRequestBeans.clear();
                countDownLatchRequestBeans.addAll(sortedBeans);
                for (CountDownLatchRequestBean countDownLatchRequestBean : countDownLatchRequestBeans) {
                    String formatMsg = countDownLatchRequestBean.getTag() + ": " +
                            countDownLatchRequestBean.getData() +
                            (countDownLatchRequestBean.isSuccess() ? " 成功" : " 失败");
                    L.info(TAG, formatMsg);

                    //这里控制优先级
                    if (countDownLatchRequestBean.getData() instanceof HomeRecCouponBean) {
                        // The coupon runnable shows the dialog only when the answer has a title
                        // and a non-empty coupon list, and it runs on the handler's thread.
                        Runnable runnable = mHomeRecCouponDialogRunnable = () -> {
                            if (countDownLatchRequestBean.getData() == null) {
                                return;
                            }
                            HomeRecCouponBean homeRecCouponBean = (HomeRecCouponBean) countDownLatchRequestBean.getData();
                            if (homeRecCouponBean.getData() == null) {
                                return;
                            }
                            HomeRecCouponBean.DataBean data = homeRecCouponBean.getData();
                            if (data != null && data.getTitle() != null && data.getCouponList() != null &&
                                    !data.getCouponList().isEmpty()) {
                                OpenDialogUtils.showDialog(getActivity(), new OpenDialogUtils.DialogRunnable() {
                                    @Override
                                    public void run() {
                                        if (mHomeRecCouponDialog != null) {
                                            mHomeRecCouponDialog = null;
                                        }
                                        mHomeRecCouponDialog = new HomeRecCouponDialog(getActivity(), data);
                                        mHomeRecCouponDialog.setCanceledOnTouchOutside(false);
                                        mHomeRecCouponDialog.show();
                                    }
                                }, 14);
                            }
                        };
                        if (mHandler != null) {
                            mHandler.post(runnable);
                        }
                    }


                    if (countDownLatchRequestBean.getData() instanceof BannerBean) {
                        // Specify-user dialog: Glide loads the banner photo first, and the dialog
                        // is queued once the image is ready, if the dialog exists and the fragment
                        // is still added.
                        mSpecifyUserStartupDialogRunnable = () -> {
                            if (getActivity() == null || !isAdded() ||
                                    countDownLatchRequestBean.getData() == null) {
                                return;
                            }
                            BannerBean bannerBean = (BannerBean) countDownLatchRequestBean.getData();
                            if (bannerBean.getData() == null || bannerBean.getData().isEmpty()) {
                                return;
                            }
                            BannerBean.DataBean item = bannerBean.getData().get(0);
                            if (item == null) {
                                return;
                            }
                            String photo = item.getPhoto();
                            mSpecifyUserStartupDialog = new SpecifyUserStartupDialog(getActivity());
                            Glide.with(getActivity()).load(photo).into(new SimpleTarget<Drawable>() {
                                @Override
                                public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                                    if (mSpecifyUserStartupDialog == null || !isAdded()) {
                                        return;
                                    }
                                    OpenDialogUtils.showDialog(getActivity(), new OpenDialogUtils.DialogRunnable() {
                                        @Override
                                        public void run() {
                                            PageParamBean pageParamBean2 = CommonUtil.copyPageParamBean(mPageParamBean);
                                            pageParamBean2.setPageDetailLocationName(item.getBoardName());
                                            pageParamBean2.setFromAdName(item.getPhotoName());
                                            pageParamBean2.setPhotoName(item.getPhotoName());
                                            pageParamBean2.setIsAdPage(1);
                                            mSpecifyUserStartupDialog.showDialog(item,pageParamBean2);
                                            mSpecifyUserStartupDialog.setCanceledOnTouchOutside(false);
                                        }
                                    }, 15);
                                }
                            });
                        };
                        // Posted only if the stored show date for this user is not today; id 0 is
                        // used when there is no user bean.
                        UserInfoBean.DataBean userBean = AppConfig.sUserBean;
                        long ms = AppTokenUtil.getSpecifyUserDialogShowDate(userBean != null ? userBean.getId() : 0);
                        if (mHandler != null && !CommonUtil.isToday(ms)) {
                            if (mSpecifyUserStartupDialogRunnable != null) {
                                mHandler.post(mSpecifyUserStartupDialogRunnable);
                            }
                        }
                    }
                }
            } catch (InterruptedException e) {
                // The interrupt flag is set again so the pool thread still sees the interruption.
                L.error(TAG, "HotBoot latch InterruptedException: %s",
                        e.getMessage());
                Thread.currentThread().interrupt();
            }
        });
    }

    /**
     * Coupon step of the chain. Logged-out users skip straight to the welfare entry step. An
     * answer with data queues the coupon dialog and runs the welfare step 500 ms later; no data or
     * a failure runs it at once.
     */
    private void getHomeRecCoupon() {
        if (AVG.sTeenStatus > 0) {
            return;
        }
        if (!AppTokenUtil.hasLogin()) {
            getHomeWelfareEnterDialog();
            return;
        }
        String url = "http://app.example/portal-api/coupon/activity/rec-coupon/receive";
        OkHttpManager.getInstance().putAsyn(url, "{}", new ResultCallback<HomeRecCouponBean>() {

                                              @Override
                                              public void onResponse(HomeRecCouponBean response) {
                                                  if (response != null && response.getData() != null) {
                                                      mHomeRecCouponDialogRunnable = new Runnable() {
                                                          @Override
                                                          public void run() {
                                                              if (response.getData().getTitle() != null && response.getData().getCouponList() != null &&
                                                                      !response.getData().getCouponList().isEmpty()) {
                                                                  OpenDialogUtils.showDialog(getActivity(), new OpenDialogUtils.DialogRunnable() {
                                                                      @Override
                                                                      public void run() {
                                                                          // Any earlier coupon dialog reference is replaced;
                                                                          // it is not dismissed here.
                                                                          if (mHomeRecCouponDialog != null) {
                                                                              mHomeRecCouponDialog = null;
                                                                          }
                                                                          mHomeRecCouponDialog = new HomeRecCouponDialog(getActivity(), response.getData());
                                                                          mHomeRecCouponDialog.setCanceledOnTouchOutside(false);
                                                                          mHomeRecCouponDialog.show();
                                                                      }
                                                                  }, 14);
                                                              }
                                                          }
                                                      };

                                                      if (mHandler != null) {
                                                          mHandler.post(mHomeRecCouponDialogRunnable);
                                                          mHandler.postDelayed(new Runnable() {
                                                              @Override
                                                              public void run() {
                                                                  getHomeWelfareEnterDialog();
                                                              }
                                                          }, 500);
                                                      } else {
                                                          getHomeWelfareEnterDialog();
                                                      }

                                                  } else {
                                                      getHomeWelfareEnterDialog();
                                                  }
                                              }

                                              @Override
                                              public void onFailure(String e) {
                                                  getHomeWelfareEnterDialog();
                                              }
                                          }

        );
    }

    /**
     * 福利中心弹窗
     */
    private void getHomeWelfareEnterDialog() {
        // Welfare entry step; an answer with pop 1 leads to the dialog, every other outcome moves
        // to the daily-active step with false.
        if (AVG.sTeenStatus > 0) {
            return;
        }
        String url = "http://app.example/portal-api/welfare/app/home/page/pop";
        HashMap<String, String> map = new HashMap<>();
        OkHttpManager.getInstance().getAsyn(url, map,
                new ResultCallback<HomeWelfareEnterBean>() {

                    @Override
                    public void onResponse(HomeWelfareEnterBean response) {
                        if (response != null && response.getData() != null) {
                            // Requires the fragment to be attached and the server to ask for the
                            // pop-up with pop 1.
                            if (isAdded() && getActivity() != null && response.getData().getPop() == 1) {
                                mWelfareEnterDialogRunnable = new Runnable() {
                                    @Override
                                    public void run() {
                                        if (getActivity() == null || !isAdded()) {
                                            return;
                                        }
                                        mHomeWelfareEnterDialog = new HomeWelfareEnterDialog(getActivity());

                                        // The dialog appears only once: when AppTokenUtil already
                                        // records it as shown, the chain moves to the daily-active
                                        // step with false, which lets that step show its own
                                        // dialog.
                                        if (mHomeWelfareEnterDialog == null || !isAdded() || AppTokenUtil.getShowEnterWelfareDialog()) {
                                            mHandler.postDelayed(new Runnable() {
                                                @Override
                                                public void run() {
                                                    getHomeWelfareDayActiveDialog(false);
                                                }
                                            }, 500);
                                            return;
                                        }

                                        OpenDialogUtils.showDialog(getActivity(), new OpenDialogUtils.DialogRunnable() {
                                            @Override
                                            public void run() {
                                                PageParamBean pageParamBean2 = CommonUtil.copyPageParamBean(mPageParamBean);
                                                pageParamBean2.setIsAdPage(1);
                                                mHomeWelfareEnterDialog.showDialog(pageParamBean2);
                                                mHomeWelfareEnterDialog.setCanceledOnTouchOutside(true);
                                            }
                                        }, 13);
                                        // After showing, the daily-active step runs with true,
                                        // which suppresses its dialog, so the two never appear in
                                        // the same pass; the shown flag is then stored.
                                        mHandler.postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                getHomeWelfareDayActiveDialog(true);
                                            }
                                        }, 500);
                                        AppTokenUtil.setShowEnterWelfareDialog(true);
                                    }
                                };
                                if (mHandler != null) {
                                    mHandler.post(mWelfareEnterDialogRunnable);
                                } else {
                                    getHomeWelfareDayActiveDialog(false);
                                }
                            } else {
                                getHomeWelfareDayActiveDialog(false);
                            }

                        } else {
                            getHomeWelfareDayActiveDialog(false);
                        }
                    }

                    @Override
                    public void onFailure(String e) {
                        getHomeWelfareDayActiveDialog(false);
                    }
                });
    }

    /**
     * 福利中心每日活动弹窗
     */
    private void getHomeWelfareDayActiveDialog(boolean isFromWelfareEnterDialog) {
        // Daily-active step. Whatever happens to its dialog, the chain continues with the
        // home-activity step.
        if (AVG.sTeenStatus > 0) {
            return;
        }
        String url = "http://app.example/portal-api/welfare/punch/app/home/pop";
        HashMap<String, String> map = new HashMap<>();
        OkHttpManager.getInstance().getAsyn(url, map,
                new ResultCallback<HomeWelfareDayActiveBean>() {

                    @Override
                    public void onResponse(HomeWelfareDayActiveBean response) {
                        if (response != null && response.getData() != null) {
                            // Local midnight today via Calendar; tomorrow's midnight is 86,400,000
                            // ms (24 h) later. Example: at 15:30, a stored last show time of
                            // yesterday 21:00 is before today's midnight, so isFirstShowToday is
                            // true; a show at 09:00 today makes it false.
                            Calendar calendar = Calendar.getInstance();
                            calendar.set(Calendar.HOUR_OF_DAY, 0);
                            calendar.set(Calendar.MINUTE, 0);
                            calendar.set(Calendar.SECOND, 0);
                            calendar.set(Calendar.MILLISECOND, 0);
                            long currentTodayMsValue = calendar.getTimeInMillis();
                            mTomorrowZero = 86400000L + currentTodayMsValue;
                            long currentTime = System.currentTimeMillis();

                            boolean isFirstShowToday = AppTokenUtil.getHomeDayActiveTime() < currentTodayMsValue;
                            // Shown only when not called from the welfare entry, for the first
                            // time today, with open equal to 1 and the stored show count below the
                            // server limit; for example, a count of 2 with a limit of 3 passes,
                            // while 3 with 3 does not.
                            if (isAdded() && getActivity() != null && !isFromWelfareEnterDialog && isFirstShowToday &&
                                    response.getData().getOpen() == 1 && AppTokenUtil.getShowWelfareHomeDayActiveDialogCount() < response.getData().getLimit()) {
                                mHomeWelfareDayActiveDialogRunnable = new Runnable() {
                                    @Override
                                    public void run() {
                                        if (getActivity() == null || !isAdded()) {
                                            return;
                                        }

                                        // Of the dialog's callbacks only goExchange acts: it opens
                                        // the welfare destination with the scroll-to-bottom flag
                                        // set to true.
                                        mWelfareCenterDayActiveDialogNewHome = new WelfareCenterDayActiveDialogNewHome(getActivity(), mAdPointEcpm,new WelfareCenterDayActiveDialogNewHome.Callback() {
                                            @Override
                                            public void sigin() {
                                            }

                                            @Override
                                            public void goExchange() {
                                                getWelfareSwitch(true);
                                            }

                                            @Override
                                            public void reward() {
                                            }

                                            @Override
                                            public void rewardSigin() {
                                            }
                                        });

                                        if (mWelfareCenterDayActiveDialogNewHome == null || !isAdded()) {
                                            return;
                                        }

                                        OpenDialogUtils.showDialog(getActivity(), new OpenDialogUtils.DialogRunnable() {
                                            @Override
                                            public void run() {
                                                PageParamBean pageParamBean2 = CommonUtil.copyPageParamBean(mPageParamBean);
                                                pageParamBean2.setIsAdPage(1);
                                                mWelfareCenterDayActiveDialogNewHome.show();
                                                mWelfareCenterDayActiveDialogNewHome.setCanceledOnTouchOutside(false);
                                                // The show time is stored only when the dialog is
                                                // actually shown; it drives isFirstShowToday on
                                                // later calls.
                                                AppTokenUtil.setHomeDayActiveTime(currentTime);
                                            }
                                        }, 13);
                                    }
                                };
                                if (mHandler != null) {
                                    // The reward ad is requested before the dialog so that its
                                    // price can be passed in. Both an error and a ready ad post
                                    // the dialog, but a ready callback with null ad info posts
                                    // nothing.
                                    mHandler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            YQAdSdk.initRewardAd(false);
                                            YQAdSdk.requestAndGetSignInAdView(getActivity(), "REWARDVIDEO", "10017", new YQAdSdk.OnYQRewardSignInAdListener() {
                                                @Override
                                                public void onAdError(String s) {
                                                    AdLog.d("【签到广告】签到广告获取失败：" + s);
                                                    mHandler.post(mHomeWelfareDayActiveDialogRunnable);
                                                }

                                                @Override
                                                public void onAdReady(AdInfo adInfo, RewardFeedsAdInfo rewardFeedsAdInfo) {
                                                    if (adInfo == null) {
                                                        return;
                                                    }
                                                    AdLog.d("【签到广告】签到广告获取成功" + adInfo.getAdSource());
                                                    String price = "";
                                                    // Price is bid price times bid factor as plain
                                                    // decimal text, e.g. 12.5 × 0.8 gives 10.00; it
                                                    // stays empty when either value is null.
                                                    if (adInfo.getBidPrice() != null && adInfo.getBidFactor() != null) {
                                                        price = adInfo.getBidPrice().multiply(adInfo.getBidFactor()).toPlainString();
                                                    }
                                                    mAdPointEcpm = price;
                                                    mHandler.post(mHomeWelfareDayActiveDialogRunnable);
                                                }
                                            });
                                        }
                                    });
                                    // The next step runs 500 ms later, whether or not the ad
                                    // request has answered.
                                    mHandler.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            getOpenDialogDialog();
                                        }
                                    }, 500);
                                } else {
                                    getOpenDialogDialog();
                                }
                            } else {
                                getOpenDialogDialog();
                            }
                        } else {
                            getOpenDialogDialog();
                        }
                    }

                    @Override
                    public void onFailure(String e) {
                        getOpenDialogDialog();
                    }
                });
    }

    /**
     * 绑定手机
     */
    private void getBindPhoneActivityDialog() {
        // When a show date under key -20210624 is already set, the bind-phone request is skipped
        // and the chain goes straight to the daily check-in step.
        if (AppTokenUtil.getCheckInShowDate(-20210624)) {
            getDailyCheckDialog(getActivity(), 0);
            return;
        }
        String url = "http://app.example/portal-api/user/mobile/bind/credit";
        HashMap<String, String> map = new HashMap<>();
        OkHttpManager.getInstance().getAsyn(url, map,
                new ResultCallback<BindPhoneCreditBean>() {

                    @Override
                    public void onResponse(final BindPhoneCreditBean response) {
                        // Queued only when binding a phone awards credit above 0; the chain moves
                        // on in every case.
                        if (response != null && response.getData() != null &&
                                response.getData().getBindCredit() > 0) {
                            OpenDialogUtils.showDialog(getActivity(), new OpenDialogUtils.DialogRunnable() {
                                @Override
                                public void run() {
                                    if (mBindPhoneActivityDialog != null) {
                                        mBindPhoneActivityDialog = null;
                                    }
                                    mBindPhoneActivityDialog = new BindPhoneActivityDialog(getActivity(), response.getData().getBindCredit(), CommonUtil.getUserId());
                                    mBindPhoneActivityDialog.show();
                                }
                            }, 5);
                        }
                        getDailyCheckDialog(getActivity(), 0);
                    }

                    @Override
                    public void onFailure(String e) {
                        getDailyCheckDialog(getActivity(), 0);
                    }
                });
    }

    private void getDailyCheckDialog(final Activity context, final int type) {
        if (AVG.sTeenStatus > 0) {
            return;
        }
        // Logged-out users skip to the role-activity step.
        if (!UserInfo.isIsLogin()) {
            getHomeRoleActivityDialog();
            return;
        }
        final String url = "http://app.example/portal-api/activity/common/launch/pop/punch-in";
        HashMap<String, String> map = new HashMap<>();
        OkHttpManager.getInstance().getAsyn(url, map,
                new ResultCallback<DailyCheckInBean>() {

                    @Override
                    public void onResponse(final DailyCheckInBean response) {
                        List<DailyCheckInBean.DataBean> dailyCheckInBeanList = new ArrayList<>();
                        if (response != null && response.getData() != null && response.getData().size() > 0) {
                            for (DailyCheckInBean.DataBean dataBean : response.getData()) {
                                // Keeps entries with UI style 1 and at least one reward that have
                                // no recorded show date under their activity id.
                                if (dataBean == null || dataBean.getUi() == null || dataBean.getUi().getStyle() != 1 || dataBean.getRewards() == null ||
                                        dataBean.getRewards().size() <= 0) {
                                    continue;
                                }
                                if (!AppTokenUtil.getCheckInShowDate(dataBean.getActivityId())) {
                                    dailyCheckInBeanList.add(dataBean);
                                }
                            }
                        }
                        if (dailyCheckInBeanList.size() > 0) {
                            CommonUtil.openDailyCheckIn(context, dailyCheckInBeanList, 0);
                        }
                        // The role step follows 500 ms later, but only while the handler exists.
                        if (mHandler != null) {
                            mHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    getHomeRoleActivityDialog();
                                }
                            }, 500);
                        }
                    }

                    @Override
                    public void onFailure(String e) {
                        getHomeRoleActivityDialog();
                    }
                });
    }


    private void getOpenDialogDialog() {
        if (AVG.sTeenStatus > 0) {
            return;
        }
        // Home-activity step: asks for the banners at location 3.
        String url = "http://app.example/portal-api/slideshow/location/3";
        HashMap<String, String> map = new HashMap<>();
        OkHttpManager.getInstance().getAsyn(url, map, new ResultCallback<BannerBean>() {

            @Override
            public void onResponse(BannerBean response) {
                if (response != null && response.getData() != null &&
                        response.getData().size() >= 1) {
                    if (response.getData().get(0) != null) {
                        // A qualifying special-activity banner is queued by showSpecialActivity
                        // and ends the chain here.
                        if (isAdded() && getActivity() != null && showSpecialActivity(response.getData().get(0))) {
                            return;
                        }
                        // Requires photo2 and style at most 1; the dialog is queued only after
                        // Glide has loaded photo2.
                        if (isAdded() && getActivity() != null && !TextUtils.isEmpty(response.getData().get(0).getPhoto2()) &&
                                response.getData().get(0).getStyle() <= 1){
                            mShowDialogRunnable = new Runnable() {
                                @Override
                                public void run() {
                                    if (getActivity() == null || !isAdded()) {
                                        return;
                                    }
                                    String photo2 = (response.getData().get(0)).getPhoto2();

                                    mHomeActivityDialog = new HomeActivityDialog(getActivity());
                                    Glide.with(getActivity()).load(photo2).into(new SimpleTarget<Drawable>() {
                                        @Override
                                        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                                            if (mHomeActivityDialog == null || !isAdded()) {
                                                return;
                                            }
                                            OpenDialogUtils.showDialog(getActivity(), new OpenDialogUtils.DialogRunnable() {
                                                @Override
                                                public void run() {
                                                    BannerBean.DataBean item = response.getData().get(0);
                                                    PageParamBean pageParamBean2 = CommonUtil.copyPageParamBean(mPageParamBean);
                                                    pageParamBean2.setPageDetailLocationName(item.getBoardName());
                                                    pageParamBean2.setFromAdName(item.getPhotoName());
                                                    pageParamBean2.setPhotoName(item.getPhotoName());
                                                    pageParamBean2.setIsAdPage(1);
                                                    mHomeActivityDialog.showDialog(item, pageParamBean2,0);
                                                    mHomeActivityDialog.setCanceledOnTouchOutside(false);
                                                }
                                            }, 8);
                                        }
                                    });
                                }
                            };
                            // Skipped when the stored show date equals today's date text joined
                            // with the banner photo. Posting it ends the chain; otherwise the
                            // chain moves to the specify-user step.
                            String date = AppTokenUtil.getActivityShowDate();

                            String temp = CommonUtil.longTimeToYear(System.currentTimeMillis()) + (response.getData().get(0)).getPhoto();

                            if (mHandler != null && !date.equals(temp)) {
                                mHandler.post(mShowDialogRunnable);
                                return;
                            }
                            getSpecifyUserStartupDialog();
                        } else {
                            getSpecifyUserStartupDialog();
                        }
                    } else {
                        getSpecifyUserStartupDialog();
                    }
                } else {
                    getSpecifyUserStartupDialog();
                }
            }

            @Override
            public void onFailure(String e) {
                getSpecifyUserStartupDialog();
            }
        });
    }

    /**
     * 展示特殊活动弹窗，先加载背景图和活动图
     *
     * @return 是否满足特殊活动弹窗的条件
     */
    private boolean showSpecialActivity(BannerBean.DataBean bannerBean) {
        // Qualifies a banner with style 1, an activity photo and a background URL. The background
        // is loaded first and the activity photo second, and the dialog is queued only after both
        // report ready and the fragment is still attached. Returns true for a qualifying banner
        // even when there is no handler to post to.
        boolean findBack = true;
        if (bannerBean != null && bannerBean.getStyle() == 1 && !TextUtils.isEmpty(bannerBean.getActivityPhoto())
                && !TextUtils.isEmpty(bannerBean.getBgUrl())) {
            mShowSpecialActivityDialogRunnable = new Runnable() {
                @Override
                public void run() {
                    if (getActivity() == null || !isAdded()) {
                        return;
                    }
                    String bgUrl = bannerBean.getBgUrl();
                    Glide.with(getActivity()).load(bgUrl).into(new SimpleTarget<Drawable>() {
                        @Override
                        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                            if (!isAdded() || getActivity() == null) {
                                return;
                            }
                            Glide.with(getActivity()).load(bannerBean.getActivityPhoto()).into(new SimpleTarget<Drawable>() {
                                @Override
                                public void onResourceReady(@NonNull Drawable activityResource, @Nullable Transition<? super Drawable> activityTransition) {
                                    if (!isAdded() || getActivity() == null) {
                                        return;
                                    }
                                    OpenDialogUtils.showDialog(getActivity(), new OpenDialogUtils.DialogRunnable() {
                                        @Override
                                        public void run() {
                                            mSpecialActivityDialog = new SpecialActivityDialog(getActivity());
                                            PageParamBean pageParamBean2 = CommonUtil.copyPageParamBean(mPageParamBean);
                                            pageParamBean2.setPageDetailLocationName(bannerBean.getBoardName());
                                            pageParamBean2.setFromAdName(bannerBean.getActivityPhotoName());
                                            pageParamBean2.setPhotoName(bannerBean.getActivityPhotoName());
                                            pageParamBean2.setIsAdPage(1);
                                            mSpecialActivityDialog.showDialog(bannerBean, pageParamBean2);
                                            mSpecialActivityDialog.setCanceledOnTouchOutside(false);
                                        }
                                    }, 7);
                                }
                            });
                        }
                    });
                }
            };
            if (mHandler != null) {
                mHandler.post(mShowSpecialActivityDialogRunnable);
            }
        } else {
            findBack = false;
        }
        return findBack;
    }

    private void getPopupReserve() {
        if (AVG.sTeenStatus > 0) {
            return;
        }
        // Last step of the chain: it needs a cover, and nothing runs after it.
        String url = "http://app.example/portal-api/reservation/pop";
        HashMap<String, String> map = new HashMap<>();
        OkHttpManager.getInstance().getAsyn(url, map, new ResultCallback<PopupReserveBean>() {

            @Override
            public void onResponse(PopupReserveBean response) {
                if (response != null && response.getData() != null
                        && !TextUtils.isEmpty(response.getData().getCover())) {
                    mShowPopupReserveDialogRunnable = new Runnable() {
                        @Override
                        public void run() {
                            if (getActivity() == null || !isAdded()) {
                                return;
                            }
                            String photo2 = response.getData().getCover();
                            // The GIF cover replaces the still one when it exists and
                            // AppConfig.sUseCoverGif is set.
                            if (!TextUtils.isEmpty(response.getData().getCoverGif()) && AppConfig.sUseCoverGif) {
                                photo2 = response.getData().getCoverGif();
                            }

                            mPopupReserveDialog = new PopupReserveDialog(getActivity());
                            Glide.with(getActivity()).load(photo2).into(new SimpleTarget<Drawable>() {
                                @Override
                                public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                                    if (mPopupReserveDialog != null) {
                                        OpenDialogUtils.showDialog(getActivity(), new OpenDialogUtils.DialogRunnable() {
                                            @Override
                                            public void run() {
                                                PageParamBean pageParamBean2 = CommonUtil.copyPageParamBean(mPageParamBean);
                                                pageParamBean2.setPageDetailLocationName(response.getData().getBoardName());
                                                pageParamBean2.setFromAdName(response.getData().getPhotoName());
                                                pageParamBean2.setPhotoName(response.getData().getPhotoName());
                                                pageParamBean2.setIsAdPage(1);
                                                mPopupReserveDialog.showDialog(response.getData(),pageParamBean2);
                                                mPopupReserveDialog.setCanceledOnTouchOutside(false);
                                            }
                                        }, 9);
                                    }
                                }
                            });
                        }
                    };
                    if (mHandler != null) {
                        mHandler.post(mShowPopupReserveDialogRunnable);
                    }
                }
            }

            @Override
            public void onFailure(String e) {
            }
        });
    }


    /**
     * 指定用户提醒
     */
    private void getSpecifyUserStartupDialog() {
        // Same location-31 request as waitGetSpecifyUserStartupDialog, but continuing the chain: a
        // special-activity or specify-user dialog ends it, and any other outcome moves to the
        // reservation step.
        if (AVG.sTeenStatus > 0) {
            return;
        }
        String url = "http://app.example/portal-api/slideshow/location/31";
        HashMap<String, String> map = new HashMap<>();
        OkHttpManager.getInstance().getAsyn(url, map, new ResultCallback<BannerBean>() {

            @Override
            public void onResponse(BannerBean response) {
                if (response != null && response.getData() != null &&
                        response.getData().size() >= 1) {
                    if (response.getData().get(0) != null) {
                        if (isAdded() && getActivity() != null && showSpecialActivity(response.getData().get(0))) {
                            return;
                        }
                        if (isAdded() && getActivity() != null && !TextUtils.isEmpty(response.getData().get(0).getPhoto()) &&
                                response.getData().get(0).getStyle() <= 1) {
                            mSpecifyUserStartupDialogRunnable = new Runnable() {
                                @Override
                                public void run() {
                                    if (getActivity() == null || !isAdded()) {
                                        return;
                                    }
                                    String photo = (response.getData().get(0)).getPhoto();
                                    mSpecifyUserStartupDialog = new SpecifyUserStartupDialog(getActivity());
                                    Glide.with(getActivity()).load(photo).into(new SimpleTarget<Drawable>() {
                                        @Override
                                        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                                            if (mSpecifyUserStartupDialog == null || !isAdded()) {
                                                return;
                                            }
                                            OpenDialogUtils.showDialog(getActivity(), new OpenDialogUtils.DialogRunnable() {
                                                @Override
                                                public void run() {
                                                    BannerBean.DataBean item = response.getData().get(0);
                                                    PageParamBean pageParamBean2 = CommonUtil.copyPageParamBean(mPageParamBean);
                                                    pageParamBean2.setPageDetailLocationName(item.getBoardName());
                                                    pageParamBean2.setFromAdName(item.getPhotoName());
                                                    pageParamBean2.setPhotoName(item.getPhotoName());
                                                    pageParamBean2.setIsAdPage(1);
                                                    mSpecifyUserStartupDialog.showDialog(item,pageParamBean2);
                                                    mSpecifyUserStartupDialog.setCanceledOnTouchOutside(false);
                                                }
                                            }, 15);
                                        }
                                    });
                                }
                            };
                            UserInfoBean.DataBean userBean = AppConfig.sUserBean;
                            long ms = AppTokenUtil.getSpecifyUserDialogShowDate(userBean != null ? userBean.getId() : 0);
                            // Shown at most once per calendar day as far as this check goes, using
                            // the stored date for the current user (id 0 without a user bean).
                            if (mHandler != null && !CommonUtil.isToday(ms)) {
                                mHandler.post(mSpecifyUserStartupDialogRunnable);
                                return;
                            }
                            getPopupReserve();
                        } else {
                            getPopupReserve();
                        }
                    } else {
                        getPopupReserve();
                    }
                } else {
                    getPopupReserve();
                }
            }

            @Override
            public void onFailure(String e) {
                getPopupReserve();
            }
        });
    }

    /**
     * Switches tab by event type: 1 selects the last type-1 tab, 2 the last rank tab (type 2,
     * urlType 3). The index found is a position in the pager.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(GoCommunityEvent event) {
        if (event != null && mViewPager != null && mViewList != null && mNavigationBean != null &&
                mNavigationBean.getData() != null && event.type >= 1) {
            int index = -1;
            // Keeps the last match, since the loop does not stop; for example, type-1 tabs at
            // positions 0 and 3 give 3.
            for (int i = 0; i < mPageNavData.size(); i++) {
                HomeNavigationBean.DataBean bean = mPageNavData.get(i);
                if (bean != null && ((bean.getType() == 1 && event.type == 1) ||
                        (bean.getType() == 2 && bean.getUrlType() == 3 && event.type == 2))) {
                    index = i;
                }
            }
            if (index < 0) {
                return;
            }
            // Rank target: every rank page of the configured class receives the event URL, then a
            // follow-up event with type -1 is posted, which this handler ignores because it
            // requires a type of at least 1.
            if (event.type == 2) {
                if (mViewList != null){
                    for (BaseFragment fragment:mViewList){
                        if (TextUtils.isEmpty(PreferenceUtil.getNewRankConfig())) {

                            if (fragment instanceof MainRankFragment){
                                ((MainRankFragment)fragment).setUrl(event.url );
                            }
                        } else {
                            if (fragment instanceof NewMainRankFragment){
                                ((NewMainRankFragment)fragment).setUrl(event.url );
                            }
                        }
                    }
                }

                EventBus.getDefault().post(new GoCommunityEvent(event.url,-1));

            }


            // Selecting the page runs onPageSelected, which updates the header, the tracking and
            // the page parameters.
            mViewPager.setCurrentItem(index);
        }
    }

    @Override
    public void setPageParamInfo() {
        super.setPageParamInfo();
        // Every child loses its current-page flag, then the current child's name, URL, detail type
        // and type are copied into this fragment's parameters, so events from the container report
        // the visible tab.
        if (mViewList != null && mViewList.size() > 0) {
            for (BaseFragment fragment : mViewList) {
                if (fragment != null && fragment.getPageParamInfo() != null) {
                    fragment.getPageParamInfo().setIsCurrentPage(false);
                }
            }
        }
        if (mViewPager != null && mViewList != null && mViewList.size() > mViewPager.getCurrentItem()) {
            int currentPos = mViewPager.getCurrentItem();
            if (mViewList.get(currentPos) != null) {
                PageParamBean pageParamBean2 = mViewList.get(currentPos).getPageParamInfo();
                if (pageParamBean2 != null) {
                    mPageParamBean.setPageName(pageParamBean2.getPageName());
                    mPageParamBean.setPageUrl(pageParamBean2.getPageUrl());
                    mPageParamBean.setPageDetailType(pageParamBean2.getPageDetailType());
                    mPageParamBean.setPageType(pageParamBean2.getPageType());
                }
            }
        }
    }

    public boolean showScrollToTop() {
        // Same check as in onPageSelected, but the event is posted only for a HomePageFragment;
        // other pages return false without posting.
        int i = mViewPager.getCurrentItem();
        boolean isShow = false;
        if (mViewList != null && mViewList.size() > i && mViewList.get(i) != null
                && (mViewList.get(i)) instanceof HomePageFragment) {
            isShow = ((HomePageFragment) (mViewList.get(i))).showScrollToTop();
            EventBus.getDefault().post(new HomePageTopShowEvent(isShow));
        }
        return isShow;
    }

    /**
     * Type 0 is the light header (white icons and tab text, background alpha as given); any other
     * type is the dark one (black icons, #333333 text, opaque background). Teen mode always shows
     * the teen header instead, and show set to false hides the classic header.
     */
    private void setHeaderViewStatus(int type, float alpha, boolean show) {
        if (mHeaderViewTeen == null || mHeaderView == null) {
            A13SdkLogManager.getInstance().openLog(-1, 5659334, "sssss");
            return;
        }
        if (AVG.sTeenStatus > 0) {
            mHeaderViewTeen.setVisibility(View.VISIBLE);
            mHeaderView.setVisibility(View.GONE);
            return;
        }
        mHeaderViewTeen.setVisibility(View.GONE);
        // Alpha at or below 0.001 snaps to 0; for example, 0.001 becomes 0, while 0.01 is kept.
        if (alpha <= 0.001f) {
            alpha = 0f;
        }
        if (show) {
            // The flow layout keeps the classic header hidden even when show is true.
            if (AppTokenUtil.getAppHomeFlowType() != 1) {
                mHeaderView.setVisibility(View.VISIBLE);
            } else {
                mHeaderView.setVisibility(View.GONE);
            }
            if (type == 0) {
                mIcSearch.setImageResource(R.drawable.ic_home_page_search);
                mIcGift.setImageResource(R.drawable.ic_home_page_gift);
                mTabs.setTabTextColor(Color.parseColor("#FFFFFF"));
                mHeaderBg.setAlpha(alpha);
            } else {
                mIcSearch.setImageResource(R.drawable.ic_home_page_search_black);
                mIcGift.setImageResource(R.drawable.ic_home_page_gift_black);
                mTabs.setTabTextColor(Color.parseColor("#333333"));
                mHeaderBg.setAlpha(1.0f);
            }
        } else {
            mHeaderView.setVisibility(View.GONE);
        }
    }

    private void doChangePreference() {
    }


    /**
     * 查询是否有可领取的任务奖励
     */
    public void loadNewTask() {
        // Needs the bound marker view and an attached fragment; logged-out users only have the
        // marker hidden.
        if (mIcGiftNewTag == null || !isAdded()) {
            A13SdkLogManager.getInstance().openLog(-1, 5689334, "sssss");
            return;
        }
        if (!AppTokenUtil.hasLogin()) {
            mIcGiftNewTag.setVisibility(View.GONE);
            return;
        }
        String url = "http://app.example/portal-api/activity-task/reward/status";
        OkHttpManager.getInstance().getAsyn(url, null, new ResultCallback<HasNewTaskBean>() {

            @Override
            public void onResponse(final HasNewTaskBean response) {
                if (getActivity() != null && response != null && response.getData() != null) {
                    // The answer arrives off the main thread, so the marker is changed on the UI
                    // thread; status 1 shows it and any other value hides it.
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                if (response.getData().getStatus() == 1) {
                                    mIcGiftNewTag.setVisibility(View.VISIBLE);
                                } else {
                                    mIcGiftNewTag.setVisibility(View.GONE);
                                }
                            } catch (Exception e) {
                            }
                        }
                    });
                }
            }

            @Override
            public void onFailure(String e) {

            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ViewPagerScrollEvent event) {
        if (event != null){
            // Children lock or unlock swiping: mCanScroll set to false disables it.
            mViewPager.setNoScroll(!event.mCanScroll);
        }

    }

    /**
     * 皮肤套装更新了
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(SkinSuitChangeEvent event) {
        // The skin suit changed: 200 ms later the top decoration image is reapplied with the same
        // rule as after a login change.
        if (mHandler != null) {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    HomeDecorateConfigBean bean = AppConfig.sHomeDecorateConfigBean;
                    if (bean == null || bean.getData() == null || bean.getData().getSuit() == null) {
                        mHomeDecorateBgIv.setVisibility(View.GONE);
                        return;
                    }
                    String picUrl = bean.getData().getSuit().getTop();
                    if (!TextUtils.isEmpty(picUrl)) {
                        mHomeDecorateBgIv.setVisibility(View.VISIBLE);
                        ImageLoadManager.getInstance().loadRealImg(getActivity(),
                                picUrl,mHomeDecorateBgIv);
                    } else {
                        mHomeDecorateBgIv.setVisibility(View.GONE);
                    }
                }
            }, 200);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ShowActivityEvent event) {
        if (event != null) {
            // Only records in the global config that an activity should be shown.
            AppConfig.sShowActivity = true;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(HomeMainV2TabsShowEvent event) {
        if (event != null) {
            // Showing the flow tabs puts the pager 116 dp from the top, and hiding them puts it 83
            // dp from the top.
            if (event.mShow && mNewTabs.getVisibility() != View.VISIBLE) {
                mNewTabs.setVisibility(View.VISIBLE);
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mViewPager.getLayoutParams();
                layoutParams.topMargin = UIUtils.dp2Px(116);
            } else if (mNewTabs.getVisibility() == View.VISIBLE) {
                mNewTabs.setVisibility(View.GONE);
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mViewPager.getLayoutParams();
                layoutParams.topMargin = UIUtils.dp2Px(83);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(TeenStatusChangeEvent event) {
        // Any change other than type -1 reloads the navigation list, which chooses the teen or
        // normal request and header. Entering teen mode also clears the queued dialogs and
        // dismisses the pop-ups that are open; errors there are ignored.
        if (event != null && event.mType != -1) {
            loadNavigationData();
            if (AVG.sTeenStatus > 0) {
                try {
                    OpenDialogUtils.sDialogList.clear();
                    if (mSpecialActivityDialog != null && mSpecialActivityDialog.isShowing()) {
                        mSpecialActivityDialog.dismiss();
                    }
                    if (mHomeActivityDialog != null && mHomeActivityDialog.isShowing()) {
                        mHomeActivityDialog.dismiss();
                    }
                    if (mPopupReserveDialog != null && mPopupReserveDialog.isShowing()) {
                        mPopupReserveDialog.dismiss();
                    }
                    if (mHomeRoleActivityDialog != null && mHomeRoleActivityDialog.isShowing()) {
                        mHomeRoleActivityDialog.dismiss();
                    }
                    if (CommonUtil.sDailyCheckInDialog != null && CommonUtil.sDailyCheckInDialog.isShowing()) {
                        CommonUtil.sDailyCheckInDialog.doDismiss();
                        CommonUtil.sDailyCheckInDialog = null;
                    }
                } catch (Exception e) {
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(BindPhoneSuccessEvent event) {
        if (event != null) {
            int delayMillis = 0;
            // Types 1 and 2 wait 500 ms before the credit request; any other type runs it on the
            // next handler turn.
            if (event.mType == 2 || event.mType == 1) {
                delayMillis = 500;
            }
            if (mHandler != null) {
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        CommonUtil.getBindPhoneCredit(getActivity(), event.mType);
                    }
                }, delayMillis);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(HotBootStartupPopUpEvent event) {
        if (event != null) {
            if (mHandler != null) {
                // A hot boot runs the latch-based pop-up sequence 600 ms later instead of the
                // callback chain.
                mHandler.postDelayed(() -> executeSequence(), 600);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(HomePageScrollEvent event) {
        if (event != null && mTabs != null) {
            // mPos below 0.9 keeps the light header with background alpha mPos, so 0.5 gives half
            // opacity; from 0.9 on, the dark opaque header is used.
            if (event.mPos < 0.9) {
                setHeaderViewStatus(0, event.mPos, true);
            } else {
                setHeaderViewStatus(1, 0.001f, true);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(SdkJumpWelfareEvent event) {
        if (event != null) {
            // A jump request from the SDK opens the welfare destination without the
            // scroll-to-bottom flag.
            getWelfareSwitch(false);
        }
    }
    /**
     * Decides where the welfare entry leads. With openWelfare 1 and version 2 the web welfare
     * center opens, after H5PageFragment.sNeedScrollBottom is set to the flag; any other answer
     * opens TodayActMianFragment. Nothing opens once the fragment is detached, and failures are
     * only logged.
     */
    private void getWelfareSwitch(boolean isFromWelfareEnterDialog) {
        HashMap<String, String> map = new HashMap<>();
        OkHttpManager.getInstance().getAsyn("http://app.example/portal-api/welfare/switch", map, new ResultCallback<WelfareSwitchBean>() {

            @Override
            public void onResponse(WelfareSwitchBean response) {
                if (mHandler == null || response == null || response.getData() == null) {
                    return;
                }
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (!isAdded() || isDetached()) {
                            return;
                        }
                        if (response.getData().getOpenWelfare() == 1) {
                            if (response.getData().getVersion() == 2) {
                                H5PageFragment.sNeedScrollBottom = isFromWelfareEnterDialog;
                                CommonUtil.openUrl(getActivity(), "http://app.example/cp/welfareCenter?a13htb=1&a13fullscreen=1", null);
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
            public void onFailure(String e) {
                L.info(TAG, "welfare switch failed: " + e);
            }
        });
    }

    /**
     * Role-activity step: a location-28 banner with a photo and style at most 1 is shown unless
     * the stored date equals today's date text joined with the photo. The coupon step follows 500
     * ms later, or at once when nothing is shown. A failed request goes straight to the
     * reservation step.
     */
    private void getHomeRoleActivityDialog() {
        if (AVG.sTeenStatus > 0) {
            return;
        }
        String url = "http://app.example/portal-api/slideshow/location/28";
        HashMap<String, String> map = new HashMap<>();
        OkHttpManager.getInstance().getAsyn(url, map, new ResultCallback<BannerBean>() {
            @Override
            public void onResponse(BannerBean response) {
                if (response != null && response.getData() != null &&
                        response.getData().size() >= 1) {
                    if (response.getData().get(0) != null) {
                        if (isAdded() && getActivity() != null && !TextUtils.isEmpty(response.getData().get(0).getPhoto()) &&
                                response.getData().get(0).getStyle() <= 1){
                            mShowHomeRoleDialogRunnable = new Runnable() {
                                @Override
                                public void run() {
                                    if (getActivity() == null || !isAdded()) {
                                        return;
                                    }
                                    String photo = (response.getData().get(0)).getPhoto();

                                    // This dialog is created and queued without preloading its
                                    // image first, unlike the other banner steps.
                                    mHomeRoleActivityDialog = new HomeRoleActivityDialog(getActivity());
                                    if (mHomeRoleActivityDialog == null || !isAdded()){
                                        return;
                                    }
                                    OpenDialogUtils.showDialog(getActivity(), new OpenDialogUtils.DialogRunnable() {
                                        @Override
                                        public void run() {
                                            BannerBean.DataBean item = response.getData().get(0);
                                            PageParamBean pageParamBean2 = CommonUtil.copyPageParamBean(mPageParamBean);
                                            pageParamBean2.setPageDetailLocationName(item.getBoardName());
                                            pageParamBean2.setFromAdName(item.getPhotoName());
                                            pageParamBean2.setPhotoName(item.getPhotoName());
                                            pageParamBean2.setIsAdPage(1);
                                            mHomeRoleActivityDialog.showDialog(item,pageParamBean2);
                                            mHomeRoleActivityDialog.setCanceledOnTouchOutside(false);
                                        }
                                    }, 12);
                                }
                            };
                            String date = AppTokenUtil.getActivityShowDate();
                            String temp = CommonUtil.longTimeToYear(System.currentTimeMillis()) + (response.getData().get(0)).getPhoto();
                            if (mHandler != null && !date.equals(temp)) {
                                mHandler.post(mShowHomeRoleDialogRunnable);
                                mHandler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        getHomeRecCoupon();
                                    }
                                }, 500);
                            } else {
                                getHomeRecCoupon();
                            }
                        } else {
                            getHomeRecCoupon();
                        }
                    } else {
                        getHomeRecCoupon();
                    }
                } else {
                    getHomeRecCoupon();
                }
            }

            @Override
            public void onFailure(String e) {
                getPopupReserve();
            }
        });
    }
}
