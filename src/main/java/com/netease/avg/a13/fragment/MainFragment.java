/*
 * Hosts the app's five-tab main screen. It combines a non-swipeable ViewPager of prebuilt child
 * pages, a custom bottom tab bar, an optional full-screen launch ad overlay, and several bottom
 * popups and guide overlays driven by EventBus events. Tab taps and incoming events call
 * setCurrentItem; the page listener then records the banner type, logs the switch, and asks
 * changeBottomTabStatus for a debounced redraw of every tab icon and label from the decoration
 * suit or activity icon config held in AppConfig. onViewCreated must run first, since it registers
 * for events, builds the pages and creates the handler that most delayed work is posted to.
 * onDestroyView unregisters and cancels the pending tab and countdown runnables, and network calls
 * for pinning, hiding, red packets and the user center ad guide report back through toasts or
 * further events.
 */
package com.netease.avg.a13.fragment;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import avg.immersionbar.ImmersionBar;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.gson.Gson;
import com.netease.a13.util.CommomUtil;
import com.netease.a14.AVG;
import com.netease.a14.event.TeenStatusChangeEvent;
import com.netease.avg.a13.AppConfig;
import com.netease.avg.a13.GlideApp;
import com.netease.avg.a13.MainActivity;
import com.netease.avg.a13.R;
import com.netease.avg.a13.TodayActMianFragment;
import com.netease.avg.a13.avg_log.log.L;
import com.netease.avg.a13.base.BaseFragment;
import com.netease.avg.a13.bean.AesBaseBean;
import com.netease.avg.a13.bean.AppNaviIconBean;
import com.netease.avg.a13.bean.BannerBean;
import com.netease.avg.a13.bean.BaseBean;
import com.netease.avg.a13.bean.CollectGameBaen;
import com.netease.avg.a13.bean.CreatorDialogBean;
import com.netease.avg.a13.bean.HideRoleCardBean;
import com.netease.avg.a13.bean.HomeDecorateConfigBean;
import com.netease.avg.a13.bean.HomeRedPacketDataBean;
import com.netease.avg.a13.bean.MyBoxVisiableBean;
import com.netease.avg.a13.bean.TopBusinessBean;
import com.netease.avg.a13.bean.UserCenterVideoAdInfoBean;
import com.netease.avg.a13.common.dialog.CardDialog;
import com.netease.avg.a13.common.dialog.CreatorImageDialog;
import com.netease.avg.a13.common.dialog.CreatorTextDialog;
import com.netease.avg.a13.common.dialog.HomeActivityDialog;
import com.netease.avg.a13.common.dialog.SpecialActivityDialog;
import com.netease.avg.a13.common.dialog.SpecifyUserStartupDialog;
import com.netease.avg.a13.common.view.BottomPopView;
import com.netease.avg.a13.common.view.NoScrollViewPager;
import com.netease.avg.a13.common.view.SummonedRoleDialog;
import com.netease.avg.a13.editormobile.GameEditorHomeFlutterFagment;
import com.netease.avg.a13.event.AdYcyCoinLocationChangeEvent;
import com.netease.avg.a13.event.AvgSchemaEvent;
import com.netease.avg.a13.event.ChangeToMyTabEvent;
import com.netease.avg.a13.event.CommunityPageTopShowEvent;
import com.netease.avg.a13.event.GoCommunityEvent;
import com.netease.avg.a13.event.HideRoleCardEvent;
import com.netease.avg.a13.event.HomeOpenWelfarePageEvent;
import com.netease.avg.a13.event.HomePageInitedEvent;
import com.netease.avg.a13.event.HomePageTopShowEvent;
import com.netease.avg.a13.event.HomePositionEvent;
import com.netease.avg.a13.event.InitAboutOpenAdsEvent;
import com.netease.avg.a13.event.JumpGameDecorateEvent;
import com.netease.avg.a13.event.JumpPersonInfoCollectEvent;
import com.netease.avg.a13.event.JumpUserCenterTabEvent;
import com.netease.avg.a13.event.LoginChangeEvent;
import com.netease.avg.a13.event.MessageNumEvent;
import com.netease.avg.a13.event.MyFragmentCollectEditEvent;
import com.netease.avg.a13.event.MyFragmentCollectEditUpdateEvent;
import com.netease.avg.a13.event.MyFragmentGamePayEditEvent;
import com.netease.avg.a13.event.MyFragmentGamePayEditUpdateEvent;
import com.netease.avg.a13.event.MyFragmentScanEditEvent;
import com.netease.avg.a13.event.MyFragmentScanEditUpdateEvent;
import com.netease.avg.a13.event.MyPosEvent;
import com.netease.avg.a13.event.OperateToTopEvent;
import com.netease.avg.a13.event.RankFragmentPosEvent;
import com.netease.avg.a13.event.SetBoxVisiableEvent;
import com.netease.avg.a13.event.SetBoxVisiablePopEvent;
import com.netease.avg.a13.event.ShowHomeRedPacketEvent;
import com.netease.avg.a13.event.ShowHomeTabEvent;
import com.netease.avg.a13.event.SkinSuitChangeEvent;
import com.netease.avg.a13.event.TopChangeEvent;
import com.netease.avg.a13.event.ViewPagerPosChangeEvent;
import com.netease.avg.a13.event.VoiceLineNotifyEvent;
import com.netease.avg.a13.event.WelfareIndexTabEvent;
import com.netease.avg.a13.fragment.community.DynamicHomeMainFragment;
import com.netease.avg.a13.fragment.home.MainHomePageFragment;
import com.netease.avg.a13.fragment.my.BoxAllFragment;
import com.netease.avg.a13.fragment.my.MyFragment;
import com.netease.avg.a13.fragment.my.MyFragmentV2;
import com.netease.avg.a13.fragment.my.MyGameFragment;
import com.netease.avg.a13.fragment.redpackets.BoxInfo;
import com.netease.avg.a13.fragment.redpackets.BoxPrizeBean;
import com.netease.avg.a13.fragment.redpackets.HomeRedPacketRender;
import com.netease.avg.a13.fragment.redpackets.HomeRedPacketViewHelper;
import com.netease.avg.a13.fragment.usercenter.UserCenterFragmentNew;
import com.netease.avg.a13.manager.A13LogManager;
import com.netease.avg.a13.manager.ImageLoadManager;
import com.netease.avg.a13.manager.UserLikeManager;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.a13.net.ResultCallback;
import com.netease.avg.a13.novel.fragments.NovelMainHomePageFragment;
import com.netease.avg.a13.novel.views.StrokeTextView;
import com.netease.avg.a13.track.LofterTracker;
import com.netease.avg.a13.util.AppTokenUtil;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.a13.util.ImageCatchUtil;
import com.netease.avg.a13.util.OpenDialogUtils;
import com.netease.avg.a13.util.ToastUtil;
import com.netease.avg.a13.video.utils.UIUtils;
import com.netease.avg.sdk.bean.PageParamBean;
import com.netease.avg.sdk.util.AESUtil;
import com.netease.avg.sdk.util.SDCardUtil;
import com.netease.avg.sdk.util.TextInfoUtil;
import com.netease.avg.sdk.view.GameDisReserveDialog;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.TimeZone;

import org.greenrobot.eventbus.ThreadMode;

@SuppressLint("ValidFragment")
public class MainFragment extends BaseFragment {
    /**
     * Page indices into mFragments and the ViewPager. They match the order in which initView adds
     * the pages, so changing that order means changing these constants too; MALL_INDEX holds the
     * game editor page.
     */
    public static final int HOME_PAGE_INDEX = 0;
    public static final int COMMUNITY_INDEX = 1;
    public static final int MALL_INDEX = 2;
    public static final int MY_INDEX = 3;
    public static final int USER_CENTER_INDEX = 4;
    /**
     * Current tab, set synchronously in onPageSelected and static so other screens can read it
     * directly. getCurrentFragment and the two top-icon methods use it to decide whether the home
     * or community tab is on screen.
     */
    public static int mCurrentTabIndex = HOME_PAGE_INDEX;
    /**
     * Count of overlays covering the home page. It is incremented each time the launch ad overlay
     * is shown, and the home fragment's coverNumDown is called when the overlay goes away by skip,
     * timeout or link.
     */
    public static int mTopCoverNum;
    public static String mUserCouponImage;
    @BindView(R.id.iv_decorate_bottom)
    public ImageView mDecorateBottomIv;
    @BindView(R.id.layout_decorate_bottom)
    public FrameLayout mDecorateBottomLayout;
    @BindView(R.id.go_url_text)
    public TextView mGoUrl;
    @BindView(R.id.go_url)
    public View mGoUrlLayout;
    @BindView(R.id.open_ads_layout)
    public ViewGroup mOpenAdsView;
    @BindView(R.id.open_ads_layout_1)
    public ViewGroup mOpenAdsViewLayout;
    /**
     * Created at runtime by showOpenAdView and set to null by hideOpenAdView, so it is non-null
     * only while the launch ad overlay is up; showOpenAdView uses the null check to avoid adding a
     * second image.
     */
    public ImageView mOpenAdsImg;
    @BindView(R.id.skip)
    public TextView mSkip;
    /**
     * Launch ad data and its load flag, static and filled outside this class; initAboutOpenAds
     * shows the overlay only when the bean is present and the flag is true.
     */
    public static BannerBean.DataBean mOpenAdsBean;
    public static boolean mOpenAdsLoaded;
    @BindView(R.id.main_viewpager)
    public NoScrollViewPager mViewPager;
    @BindView(R.id.home_text)
    public TextView mHomeText;
    @BindView(R.id.ic_home_top)
    public ImageView mIcHomeTop;
    /**
     * Each tab has two icon views: the plain one shows the selected state, often a frame
     * animation, and the view ending in 1 shows the normal state. changeTabStatus switches between
     * them by visibility rather than swapping images on a single view.
     */
    @BindView(R.id.ic_home)
    public ImageView mIcHome;
    @BindView(R.id.ic_home_1)
    public ImageView mIcHome1;
    /**
     * Both bottom bar views are forced visible by the ShowHomeTabEvent handler; when AppConfig
     * holds a gray type, onViewCreated grays the second one.
     */
    @BindView(R.id.bottom_tab)
    public View mBottomTab;
    @BindView(R.id.bottom_tab_1)
    public View mBottomTab1;
    /**
     * Mask over the tab bar, handed to the community page in initView so that page can show or
     * hide it.
     */
    @BindView(R.id.bottom_tab_mask)
    public View mBottomTabMask;
    @BindView(R.id.community_text)
    public TextView mCommunityText;

    @BindView(R.id.ic_community_top)
    public ImageView mIcCommunityTop;
    @BindView(R.id.ic_community)
    public ImageView mIcCommunity;
    @BindView(R.id.ic_community_1)
    public ImageView mIcCommunity1;

    @BindView(R.id.my_text)
    public TextView mMyText;
    @BindView(R.id.ic_my)
    public ImageView mIcMy;
    @BindView(R.id.ic_my_1)
    public ImageView mIcMy1;
    @BindView(R.id.my_layout)
    public RelativeLayout mMyLayout;
    @BindView(R.id.my_point)
    public View mMyPoint;
    @BindView(R.id.user_center_text)
    public TextView mUserCenterText;
    @BindView(R.id.ic_user_center)
    public ImageView mIcUserCenter;
    @BindView(R.id.ic_user_center_1)
    public ImageView mIcUserCenter1;
    @BindView(R.id.user_center_layout)
    public View mUserCenterView;
    @BindView(R.id.user_center_point)
    public View mUserCenterPoint;
    /**
     * Tab whose icons changeTabStatus drew last. It lags mCurrentTabIndex by the 25 ms debounce,
     * and changeTabStatus compares against it to detect a real tab change before refreshing home
     * data and posting VoiceLineNotifyEvent.
     */
    public static int sPosition = HOME_PAGE_INDEX;

    /**
     * Child pages. Only five of them are put in the pager by initView; novelMainHomePageFragment
     * and todayActMainFragment are also created there but are not added to mFragments.
     */
    private MainHomePageFragment homePageFragment;
    private DynamicHomeMainFragment dynamicHomePageFragment;
    private NovelMainHomePageFragment novelMainHomePageFragment;
    private TodayActMianFragment todayActMainFragment;
    private GameEditorHomeFlutterFagment gameEditorHomeFlutterFagment;
    private UserCenterFragmentNew userCenterFragment;
    private MyFragmentV2 myFragment;
    private PopupWindow mPopView;
    /**
     * Last frame animation started on a tab icon. Each start replaces the reference, so only the
     * newest animation is held here.
     */
    private AnimationDrawable frameAnim;
    /**
     * Backing list for the pager adapter; the adapter keeps this same list instance, so page order
     * is fixed by the order of the adds in initView.
     */
    private List<BaseFragment> mFragments = new ArrayList<>();
    /**
     * Counter bumped by viewPagerPosChange whenever the new page has no detail type. The
     * RankFragmentPosEvent handler logs with pp only while it equals 1 and then bumps it, so that
     * log happens at most once.
     */
    private int mFirst = 0;
    /**
     * Launch ad countdown in seconds. The timer decrements before it displays, so the skip button
     * reads 3, 2, 1, 0 on the first four ticks and the overlay closes on the fifth.
     */
    private int mDisTime = 4;
    /**
     * Copy of the previous page params, saved when a page without a detail type is entered; it
     * becomes the source page in the one-time RankFragmentPosEvent click log.
     */
    private PageParamBean pp;
    /**
     * Page params of the previously shown tab. Every logPageClick call uses it as the source, and
     * it is refreshed right after each call.
     */
    private PageParamBean mLastPageParamBean = new PageParamBean();
    /**
     * Pending debounced tab redraw; it is removed before a new one is posted and again in
     * onDestroyView.
     */
    private Runnable mChangePosRunnable;
    /**
     * Launch ad countdown task that reposts itself every second; removed when the overlay hides or
     * the view is destroyed.
     */
    private Runnable mTimeRunnable;
    @BindView(R.id.add_dynamic_tag)
    public ImageView mAddDynamicTag;
    @BindView(R.id.mall_text)
    public TextView mMallText;
    @BindView(R.id.mall_novel_tag)
    public ImageView mMallNovelTag;
    @BindView(R.id.community_layout)
    public View mCommunityLayout;

    @BindView(R.id.my_collect_text)
    public TextView mMyCollectText;
    @BindView(R.id.my_collect_iv)
    public ImageView mMyCollectIv;
    @BindView(R.id.my_top_layout)
    public LinearLayout mMyTopLayout;
    @BindView(R.id.my_top_text)
    public TextView mMyTopText;
    @BindView(R.id.my_top_iv)
    public ImageView mMyTopIv;
    /**
     * Edit-mode bottom bars for the my page's collect, history and purchase lists. They are shown,
     * hidden and enabled by the matching edit events further down.
     */
    @BindView(R.id.my_editting_bottom)
    public RelativeLayout mMyEditBottom;
    @BindView(R.id.my_collect_layout)
    public LinearLayout mMyCollectLayout;
    @BindView(R.id.my_group_text)
    public TextView mMyGroupText;
    @BindView(R.id.my_group_iv)
    public ImageView mMyGroupIv;
    @BindView(R.id.my_group_layout)
    public LinearLayout mMyGroupLayout;
    @BindView(R.id.my_scan_delete_text)
    public TextView mMyScanDeleteText;
    @BindView(R.id.my_scan_delete_iv)
    public ImageView mMyScanDeleteIv;
    @BindView(R.id.my_scan_delete_layout)
    public LinearLayout mMyScanDeleteLayout;
    @BindView(R.id.my_scanhistory_editting_bottom)
    public RelativeLayout mMyScanEditBottom;
    @BindView(R.id.my_game_pay_delete_text)
    public TextView mMyGamePayDeleteText;
    @BindView(R.id.my_game_pay_delete_iv)
    public ImageView mMyGamePayDeleteIv;
    @BindView(R.id.my_game_pay_delete_layout)
    public LinearLayout mMyGamePayDeleteLayout;
    @BindView(R.id.my_game_pay_editting_bottom)
    public RelativeLayout mMyGamePayEditBottom;

    @BindView(R.id.ic_mall)
    public ImageView mIcMall;
    @BindView(R.id.ic_mall_1)
    public ImageView mIcMall1;
    @BindView(R.id.ic_mall_large)
    public ImageView mIcMallLarge;

    /**
     * Parsed ad guide config, rebuilt on each loadVideoAdInfo response before the guide is drawn.
     */
    private UserCenterVideoAdInfoBean mUserCenterVideoAdInfoBean;
    private ViewGroup mViewGroup;

    /**
     * Views of the user center ad guide, looked up from its inflated layout in loadVideoAdInfo.
     * They stay null until that runs, and the coin location event only acts once the coin layout
     * exists.
     */
    public RelativeLayout mAdYcyCoinLayout;
    public RelativeLayout mAdYcyWatchBtn;
    public ImageView mAdYcyWatchBtnPlay;
    public ImageView mAdYcyWatchBtnBg;
    public TextView mAdYcyWatchBtnText;

    public StrokeTextView mAdYcyWatchTip1;
    public TextView mAdYcyWatchTip2;
    public ImageView mAdYcyBg;
    public View mAdClaimLayout;
    public TextView mAdYcyClaimPreText;
    public ImageView mAdYcyClaimIcon;
    public TextView mAdYcyClaimNumText;
    public ImageView mAdYcyClaimArrow;

    /**
     * True while the tab picked from the configured default is being applied. While it is set,
     * viewPagerPosChange skips pagePause and the community show log; onPageSelected clears it 1 s
     * after a selection.
     */
    private boolean mUseDefaultShowTab;
    /**
     * Welfare center switch read once in the constructor. It decides the welfare or novel
     * animation on the mall tab and which badge URL bindPanelButtonBadge loads.
     */
    private boolean mWelfareEnable;
    /**
     * Time of the last ChangeToMyTabEvent post. It is 0 until the first post, so the first
     * qualifying tap always passes the 10 minute check.
     */
    private long mLastToMyPageTime;
    private boolean mFirstToUserCenter = true;
    private boolean mFirstToMyPage = true;
    /**
     * Red packet data and its parsed page config from getHomeRedPacket. rain needs the data to
     * start at all and returns from its delayed launch when the config is null.
     */
    private HomeRedPacketDataBean.PageConfig mPageConfig;
    private HomeRedPacketDataBean.Data mRedPacketData;
    /**
     * Drives the red packet rain; doBack checks its raining flag first, so Back stops the rain
     * before any page sees the key.
     */
    public HomeRedPacketViewHelper mRedPacketViewHelper;

    /**
     * Reads the stored welfare switch at construction, so a later change to it does not reach this
     * instance's field; initView and WelfareIndexTabEvent read the stored value fresh.
     */
    public MainFragment() {
        mWelfareEnable = AppTokenUtil.getWelfareCenter();
    }

    @Override
    public String setClassName() {
        return "";
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_main_layout, container, false);
    }

    /**
     * Sets up in a fixed order: EventBus registration, status bar styling, pages and tabs in
     * initView, then the handler. initView runs before the handler is assigned here, so its steps
     * that check mHandler for null skip their delayed posts unless a handler already exists.
     * Afterwards the bottom bar is grayed when a gray type was set, the red packet info is
     * prefetched, and the home guide is shown if it has not been before.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        EventBus.getDefault().register(this);
        ImmersionBar.with(this).statusBarDarkFont(true, 0.1f).init();
        initView();
        mHandler = new Handler();
        // initView resets sViewPageGrayType to 0 and sets it to the default tab index plus one
        // only when the config asks for gray, so a positive value means gray mode.
        if (AppConfig.sViewPageGrayType > 0) {
            CommomUtil.viewGray(mBottomTab1, 0);
        }
        getHomeRedPacket();
        if (!AppTokenUtil.getHomeGuideV2Show()) {
            showHomeV2UserGuide();
        }
    }

    /**
     * Undoes onViewCreated. Unregistering from EventBus stops handlers from touching destroyed
     * views, and removing the debounced tab redraw and the ad countdown stops them from running
     * after the views are gone; ImmersionBar teardown errors are only logged.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        try {
            ImmersionBar.with(this).destroy();
        } catch (Exception e) {
            L.error("MainFragment destroy exception : " + e);
        }
        if (mHandler != null && mChangePosRunnable != null) {
            mHandler.removeCallbacks(mChangePosRunnable);
        }
        if (mHandler != null && mTimeRunnable != null) {
            mHandler.removeCallbacks(mTimeRunnable);
        }
    }

    /** The pictures picked from the publish popup open the picture post editor with them. */
    @Override
    public void onActivityResult(int requestCode, int resultCode, android.content.Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request code must equal the one passed when the picker was started; cancelled
        // results or a missing intent are ignored.
        if (requestCode == 233 && resultCode == Activity.RESULT_OK && data != null) {
            com.netease.avg.a13.fragment.dynamic.add.AddPicsFragment.openFromAi(getActivity(),
                    data.getStringArrayListExtra("SELECTED_PHOTOS"), null, null, AppConfig.sGalletyPageParamBean);
        }
    }

    /**
     * Decides whether the launch ad overlay appears and, if it does, logs its exposure, loads its
     * image and starts a one-second countdown. HomePageInitedEvent carries 1 when the ad is
     * skipped and 0 when it is shown. The red packet check is requested only once the ad is gone
     * or absent. The method runs 100 ms after InitAboutOpenAdsEvent.
     */
    private void initAboutOpenAds() {
        mTimeRunnable = new Runnable() {
            @Override
            public void run() {
                // Decrement first, then display. Starting from 4 the button shows 3, 2, 1 and 0 on
                // the first four ticks; the fifth tick reaches -1 and closes the overlay, about
                // four seconds after the first post.
                mDisTime--;
                mSkip.setText("跳过 " + mDisTime);
                if (mDisTime >= 0) {
                    if (mTimeRunnable != null && mHandler != null) {
                        mHandler.postDelayed(mTimeRunnable, 1000);
                    }
                } else {
                    if (null != homePageFragment) {
                        //如果首页广告消失的时候首页弹出广告，那么首页数量减1
                        homePageFragment.coverNumDown();
                    }
                    // The timeout path matches the skip button: hide the overlay, then ask for the
                    // red packet rain, whose handler checks its own preconditions after a delay.
                    hideOpenAdView();
                    EventBus.getDefault().post(new ShowHomeRedPacketEvent(false));
                }
            }
        };
        // Any one of these means no ad: a pending app update, no ad data, an ad not marked loaded,
        // or the very first app launch.
        if (MainActivity.mHaveNewVersion || null == mOpenAdsBean || !mOpenAdsLoaded || AppConfig.FIRST_OPEN_APP) {
            hideOpenAdView();
            EventBus.getDefault().post(new HomePageInitedEvent(1));
            if (null != homePageFragment) {
                homePageFragment.getTeenTipsDialog();
            }
            // On this path the red packet rain is requested only when sAdFlag is 0. On the overlay
            // path it is requested when the countdown ends or the user skips.
            if (MainActivity.sAdFlag == 0) {
                EventBus.getDefault().post(new ShowHomeRedPacketEvent(false));
            }
        } else {
            // Counts the ad as a cover over home and clears sShowActivity while the overlay is up.
            mTopCoverNum++;
            AppConfig.sShowActivity = false;
            showOpenAdView();
            // Exposure logging uses a copy of this page's params, tagged as an ad page with the
            // ad's board and photo names, so mPageParamBean itself stays unchanged.
            PageParamBean pageParamBean = CommonUtil.copyPageParamBean(mPageParamBean);
            pageParamBean.setPageDetailLocationName(mOpenAdsBean.getBoardName());
            pageParamBean.setFromAdName(mOpenAdsBean.getPhotoName());
            pageParamBean.setIsAdPage(1);
            pageParamBean.setPhotoName(mOpenAdsBean.getPhotoName());
            List<BannerBean.DataBean> as = new ArrayList<>();
            as.add(mOpenAdsBean);
            A13LogManager.getInstance().doAdsShowNew(pageParamBean, as);
            A13LogManager.doAdsShowReport(mOpenAdsBean.getViewCode());
            EventBus.getDefault().post(new ShowHomeTabEvent(false));
            // Image errors are swallowed so the countdown still starts and the overlay can still
            // close by itself.
            try {
                bindAdImage();
            } catch (Exception e) {
            }
            mHandler.post(mTimeRunnable);
            EventBus.getDefault().post(new HomePageInitedEvent(0));
        }
    }

    /**
     * Returns true when Back was consumed. A running red packet rain takes precedence; otherwise
     * the home, community and mall indices hand Back to their page, and the other tabs return
     * false so the host can handle the key.
     */
    public boolean doBack() {
        if (null != mRedPacketViewHelper && mRedPacketViewHelper.mIsInRedRaining) {
            mRedPacketViewHelper.doBack();
            return true;
        } else if (null != mViewPager && mViewPager.getCurrentItem() == HOME_PAGE_INDEX && null != homePageFragment) {
            return homePageFragment.doBack();
        } else if (null != mViewPager && mViewPager.getCurrentItem() == COMMUNITY_INDEX && null != dynamicHomePageFragment) {
            return dynamicHomePageFragment.doBack();
        } else if (null != mViewPager && mViewPager.getCurrentItem() == MALL_INDEX
                && null != todayActMainFragment) {
            return todayActMainFragment.doBack();
        }
        return false;
    }

    /**
     * Only the home tab exposes an inner page. Any other tab, or a missing home fragment, yields
     * null.
     */
    public Fragment getCurrentFragment() {
        if (mCurrentTabIndex == HOME_PAGE_INDEX && null != homePageFragment) {
            return homePageFragment.getCurrentFragment();
        }
        return null;
    }

    /**
     * State pager adapter over the shared page list. The pages are prebuilt instances, so getItem
     * returns the same object for an index each time rather than creating one.
     */
    public class MainPageAdapter extends FragmentStatePagerAdapter {
        private List<BaseFragment> list;

        public MainPageAdapter(FragmentManager fm, List<BaseFragment> elist) {
            super(fm);
            list = elist;
        }

        public MainPageAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int p) {
            return list.get(p);
        }

        @Override
        public int getCount() {
            return list.size();
        }
    }

    /**
     * Builds the pages, wires the page listener, restores the default tab from the stored
     * navigation config, and shows the decoration floor image. The add order fixes the indices:
     * home 0, community 1, game editor 2 (its label set to the text for 'create'), my 3, user
     * center 4. The list is cleared first so a rebuilt view does not duplicate entries.
     */
    private void initView() {
        mFragments.clear();
        homePageFragment = new MainHomePageFragment();
        dynamicHomePageFragment = new DynamicHomeMainFragment(0);
        novelMainHomePageFragment = new NovelMainHomePageFragment();
        todayActMainFragment = new TodayActMianFragment(3);
        gameEditorHomeFlutterFagment = new GameEditorHomeFlutterFagment();
        dynamicHomePageFragment.setBottomMaskView(mBottomTabMask);
        myFragment = new MyFragmentV2();
        userCenterFragment = new UserCenterFragmentNew();
        mFragments.add(homePageFragment);
        mFragments.add(dynamicHomePageFragment);
        mFragments.add(gameEditorHomeFlutterFagment);
        mMallText.setText("创作");
        mFragments.add(myFragment);
        mFragments.add(userCenterFragment);

        // Teen mode hides only the community tab button; the community page itself stays in the
        // pager at index 1.
        if (AVG.sTeenStatus > 0) {
            mCommunityLayout.setVisibility(View.GONE);
        } else {
            mCommunityLayout.setVisibility(View.VISIBLE);
        }

        mViewPager.setAdapter(new MainPageAdapter(getChildFragmentManager(), mFragments));
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            // Runs on every page change. It frees Glide's memory cache, records the banner type
            // for the new tab, schedules the tab redraw, updates mCurrentTabIndex and logs the
            // switch.
            @Override
            public void onPageSelected(int position) {
                //主界面回切后，清理之前首屏大图
                try {
                    if (getActivity() != null) {
                        GlideApp.get(getActivity()).clearMemory();
                    }
                } catch (Exception e) {
                }
                // Banner types per tab are home 1, community 2, user center 3 and mall 5. The my
                // tab gets 4 only when its inner pages sit at positions 0 and 4, otherwise 0.
                if (0 == position) {
                    AppConfig.sShowBannerType = 1;
                } else if (position == COMMUNITY_INDEX) {
                    AppConfig.sShowBannerType = 2;
                } else if (position == MY_INDEX) {
                    if (MyFragment.mPos == 0 && MyGameFragment.mPos == 4) {
                        AppConfig.sShowBannerType = 4;
                    } else {
                        AppConfig.sShowBannerType = 0;
                    }
                } else if (position == USER_CENTER_INDEX) {
                    AppConfig.sShowBannerType = 3;
                } else if (MALL_INDEX == position) {
                    AppConfig.sShowBannerType = 5;
                    // The novel page is not among the five pages initView adds, so this contains
                    // check keeps its show log from firing with the current list.
                    if (mFragments.contains(novelMainHomePageFragment)) {
                        novelMainHomePageFragment.doShowLog();
                    }
                } else {
                    AppConfig.sShowBannerType = 0;
                }

                changeBottomTabStatus(position);
                mCurrentTabIndex = position;
                viewPagerPosChange();
                // Clearing the default-tab flag 1 s later lets the selection made by initView
                // finish its logging without pagePause, while later user switches behave normally.
                if (mUseDefaultShowTab) {
                    if (mHandler != null) {
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                L.error("SSSSSSSS", "1111111111111111");
                                mUseDefaultShowTab = false;
                            }
                        }, 1000);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // A limit of 4 keeps the four other pages alive around any selected page, so switching
        // tabs does not recreate a page.
        mViewPager.setOffscreenPageLimit(4);
        // Posted so the page params are read after the pager has attached its pages; the copy
        // becomes the source for the first logged tab switch.
        mViewPager.post(new Runnable() {
            @Override
            public void run() {
                if (isAdded() && !isDetached()) {
                    setPageParamInfo();
                    mLastPageParamBean = CommonUtil.copyPageParamBean(mPageParamBean);
                }
            }
        });
        // Draws the tabs for the static current tab, which can still hold a value left by an
        // earlier instance.
        changeBottomTabStatus(mCurrentTabIndex);
        // Falls back to the navigation config saved as JSON when none is in memory; a parse error
        // leaves it null, and the default tab logic below is then skipped.
        if (null == AppConfig.sAppNaviIconBean) {
            try {
                AppConfig.sAppNaviIconBean = new Gson().fromJson(AppTokenUtil.getAppHomeBar(), AppNaviIconBean.class);
            } catch (Exception e) {
            }
        }
        // Maps the configured default tab index to a page: 1 goes to community only outside teen
        // mode, 2 to mall, 3 to my, 4 to user center, and anything else stays on home. For
        // example, a default of 3 with app gray switched on gives page 3 and gray type 4.
        if (null != AppConfig.sAppNaviIconBean && AppConfig.sAppNaviIconBean.getData() != null
                && AppConfig.sAppNaviIconBean.getData().getDefaultShowTabIndex() != null) {
            int gotoIndex = HOME_PAGE_INDEX;
            int index = AppConfig.sAppNaviIconBean.getData().getDefaultShowTabIndex();
            AppConfig.sViewPageGrayType = 0;
            if (index == 1 && AVG.sTeenStatus <= 0) {
                gotoIndex = COMMUNITY_INDEX;
            } else if (index == 2) {
                gotoIndex = MALL_INDEX;
            } else if (index == 3) {
                gotoIndex = MY_INDEX;
            } else if (index == 4) {
                gotoIndex = USER_CENTER_INDEX;
            }
            if (AppConfig.sAppNaviIconBean.getData().getAppGray() == 1) {
                AppConfig.sViewPageGrayType = gotoIndex + 1;
            }
            // A pending welfare notification with the welfare center on overrides the default and
            // opens the mall tab; the gray type has already been set from the configured default
            // by this point.
            if (AppConfig.sNotifyWelfare && AppTokenUtil.getWelfareCenter()) {
                gotoIndex = MALL_INDEX;
            }
            // Only a non-home target changes the page, and the flag tells onPageSelected and
            // viewPagerPosChange that this selection came from the config.
            if (gotoIndex > 0) {
                mUseDefaultShowTab = true;
                mViewPager.setCurrentItem(gotoIndex);
            }
        }
        mRedPacketViewHelper = new HomeRedPacketViewHelper(getActivity());
        // The decoration floor image is shown only when a suit with a non-empty floor URL exists,
        // and hidden otherwise.
        if (null != AppConfig.sHomeDecorateConfigBean
                && null != AppConfig.sHomeDecorateConfigBean.getData()
                && null != AppConfig.sHomeDecorateConfigBean.getData().getSuit()) {
            String bottom = AppConfig.sHomeDecorateConfigBean.getData().getSuit().getFloor();
            if (!TextUtils.isEmpty(bottom)) {
                mDecorateBottomLayout.setVisibility(View.VISIBLE);
                ImageLoadManager.getInstance().loadRealImg(getActivity(), bottom, mDecorateBottomIv);
            } else {
                mDecorateBottomLayout.setVisibility(View.GONE);
            }
        } else {
            mDecorateBottomLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Loads the launch ad image, preferring a cached file in the app directory named after the
     * URL's last path segment. A photo URL ending in /ads/launch.jpg maps to the app directory
     * plus launch.jpg; with no slash, the whole URL is used as the name. The link button appears
     * only when both the ad URL and its description are non-empty.
     */
    private void bindAdImage() {
        String url = mOpenAdsBean.getPhoto();
        int lastIndex = url.lastIndexOf("/");
        final String filePath = SDCardUtil.getAppDir() + url.substring(lastIndex + 1);
        if (!TextUtils.isEmpty(mOpenAdsBean.getUrl()) && !TextUtils.isEmpty(mOpenAdsBean.getUrlDesc())) {
            mGoUrl.setText(mOpenAdsBean.getUrlDesc());
            mGoUrlLayout.setVisibility(View.VISIBLE);
        } else {
            mGoUrlLayout.setVisibility(View.GONE);
        }
        File localFile = new File(filePath);
        boolean localFileExif = localFile.exists();
        // A non-empty cached file is decoded on a background thread. The bitmap is set on the UI
        // thread only while the fragment is still added and the image view still exists, since
        // hideOpenAdView may have cleared it meanwhile.
        if (localFileExif && localFile.length() > 0) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        FileInputStream inputStream = new FileInputStream(filePath);
                        final Bitmap finalBitmap;
                        try {
                            finalBitmap = BitmapFactory.decodeStream(inputStream);
                        } finally {
                            inputStream.close();
                        }
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (isAdded() && !isDetached() && mOpenAdsImg != null) {
                                    mOpenAdsImg.setImageBitmap(finalBitmap);
                                }
                            }
                        });
                    } catch (Exception e) {
                        // If opening or decoding the file throws, Glide loads the same local path
                        // into the image instead.
                        if (getActivity() != null) {
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (isAdded() && !isDetached() && mOpenAdsImg != null) {
                                        Glide.with(MainFragment.this).load(filePath).into(mOpenAdsImg);
                                    }
                                }
                            });
                        }
                    }
                }
            }).start();
        } else {
            // With no usable cache file, the remote image is loaded.
            ImageLoadManager.getInstance().loadOriImg(getActivity(), mOpenAdsBean.getPhoto(), mOpenAdsImg);
        }
    }

    /**
     * Switches the home tab between its normal icon and a back-to-top icon labelled 'back to top'.
     * The top icon appears only when requested and the home tab is current, using the suit's
     * back-top icon when one is set and the built-in one otherwise. When hiding, the decorated
     * icon pair is respected: if the normal-state view is in use, the selected icon returns on a
     * current home tab and the normal one elsewhere; the label returns to 'home'.
     */
    private void showHomeTopIcon(boolean show) {
        if(show && mCurrentTabIndex == HOME_PAGE_INDEX) {
            mIcHome.setVisibility(View.INVISIBLE);
            mIcHomeTop.setVisibility(View.VISIBLE);
            if (null != AppConfig.sHomeDecorateConfigBean
                    && AppConfig.sHomeDecorateConfigBean.getData() != null
                    && null != AppConfig.sHomeDecorateConfigBean.getData().getSuit()) {
                String iconUrl = AppConfig.sHomeDecorateConfigBean.getData().getSuit().getBackTopIcon();
                if (!TextUtils.isEmpty(iconUrl)) {
                    ImageLoadManager.getInstance().loadNaviIcon(this, iconUrl, mIcHomeTop);
                } else {
                    mIcHomeTop.setImageDrawable(getResources().getDrawable(R.drawable.ic_tab_home_to_top));
                }
            } else {
                mIcHomeTop.setImageDrawable(getResources().getDrawable(R.drawable.ic_tab_home_to_top));
            }
            mHomeText.setText("回顶部");
        } else {
            if(mIcHome1.getVisibility() != View.GONE) {
                if(mCurrentTabIndex == HOME_PAGE_INDEX) {
                    mIcHome.setVisibility(View.VISIBLE);
                } else {
                    mIcHome1.setVisibility(View.VISIBLE);
                }
            } else {
                mIcHome.setVisibility(View.VISIBLE);
            }
            mIcHomeTop.setVisibility(View.GONE);
            mHomeText.setText("首页");
        }
    }

    /**
     * Same scheme for the community tab, except that the refresh icon also needs
     * DynamicHomeMainFragment.sPosition to be 1. The label becomes 'refresh' and returns to
     * 'discover' when the icon is hidden, and the suit's refresh icon is used when set.
     */
    private void showCommunityTopIcon(boolean show) {
        if(show && mCurrentTabIndex == COMMUNITY_INDEX && DynamicHomeMainFragment.sPosition == 1) {
            mIcCommunity.setVisibility(View.INVISIBLE);
            mIcCommunityTop.setVisibility(View.VISIBLE);
            mCommunityText.setText("刷新");
            if (null != AppConfig.sHomeDecorateConfigBean
                    && AppConfig.sHomeDecorateConfigBean.getData() != null
                    && null != AppConfig.sHomeDecorateConfigBean.getData().getSuit()) {
                String iconUrl = AppConfig.sHomeDecorateConfigBean.getData().getSuit().getRefreshIcon();
                if (!TextUtils.isEmpty(iconUrl)) {
                    ImageLoadManager.getInstance().loadNaviIcon(this, iconUrl, mIcCommunityTop);
                } else {
                    mIcCommunityTop.setImageDrawable(getResources().getDrawable(R.drawable.ic_tab_home_to_top));
                }
            } else {
                mIcCommunityTop.setImageDrawable(getResources().getDrawable(R.drawable.ic_tab_home_to_top));
            }
        } else {
            if(mIcCommunity1.getVisibility() != View.GONE) {
                if(mCurrentTabIndex == COMMUNITY_INDEX) {
                    mIcCommunity.setVisibility(View.VISIBLE);
                } else {
                    mIcCommunity1.setVisibility(View.VISIBLE);
                }
            } else {
                mIcCommunity.setVisibility(View.VISIBLE);
            }
            mIcCommunityTop.setVisibility(View.GONE);
            mCommunityText.setText("发现");
        }
    }

    /**
     * Schedules a tab redraw 25 ms later and cancels any redraw still pending, so several quick
     * switches redraw once, for the last index. Choosing the mall tab also opens the welfare page
     * when that is enabled and fetches the creator dialog 300 ms later. Exceptions in the redraw
     * are swallowed, so a failing step leaves the rest of the tab bar as it was.
     */
    private void changeBottomTabStatus(int index) {
        if (index == MALL_INDEX) {
            if (mWelfareEnable) {
                EventBus.getDefault().post(new HomeOpenWelfarePageEvent());
            }
            if (mHandler != null) {
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        getCreatorDialogDialog();
                    }
                }, 300);
            }
        }
        if (mHandler != null && mChangePosRunnable != null) {
            mHandler.removeCallbacks(mChangePosRunnable);
        }
        final Runnable runnable = new Runnable() {
            @Override
            public void run() {
                try {
                    // The community and my pages are initialised here, before their icons are
                    // redrawn.
                    if (index == COMMUNITY_INDEX) {
                        dynamicHomePageFragment.initView();
                    } else if (index == MY_INDEX) {
                        myFragment.initView();
                    }
                    changeTabStatus(index);
                } catch (Exception e) {
                }
            }
        };
        mChangePosRunnable = runnable;
        if (null != mHandler) {
            mHandler.postDelayed(runnable, 25);
        }
    }

    /**
     * Redraws the whole tab bar for the given position. Decorated mode applies when an activity
     * icon set is switched on or a decoration suit exists and loads icon URLs; plain mode uses
     * built-in drawables and frame animations. It also records sPosition, triggers per-tab side
     * effects, and starts or stops the user center ad. The parameter shadows the static field,
     * which is therefore read as MainFragment.sPosition.
     */
    private void changeTabStatus(int sPosition) {
        if (isAdded() && !isDetached()) {
            showHomeTopIcon(sPosition == HOME_PAGE_INDEX && homePageFragment.showScrollToTop());
            showCommunityTopIcon(sPosition == COMMUNITY_INDEX && dynamicHomePageFragment.showScrollToTop());
            // Previously drawn tab, captured before sPosition is overwritten, so entering the user
            // center can be told apart from staying on it.
            int rPos = MainFragment.sPosition;
            HomeDecorateConfigBean.DataBean.SuitBean bean = null;
            String topicTextColorSelected = "";
            String topicTextColorNormal = "";
            if (null != AppConfig.sHomeDecorateConfigBean && null != AppConfig.sHomeDecorateConfigBean.getData()
                    && null != AppConfig.sHomeDecorateConfigBean.getData().getSuit()) {
                bean = AppConfig.sHomeDecorateConfigBean.getData().getSuit();
                topicTextColorSelected = AppConfig.sHomeDecorateConfigBean.getData().getSuit().getFloorTextColorSelected();
                topicTextColorNormal = AppConfig.sHomeDecorateConfigBean.getData().getSuit().getFloorTextColorNormal();
            }
            if (null == AppConfig.sAppNaviIconBean) {
                try {
                    AppConfig.sAppNaviIconBean = new Gson().fromJson(AppTokenUtil.getAppHomeBar(), AppNaviIconBean.class);
                } catch (Exception e) {
                }
            }
            // Activity icons are used only when the tab bar icon set in the navigation config has
            // its show flag at 1.
            int showActiveTime = 0;
            AppNaviIconBean.DataBean.TabBarIconBean iconBean = null;
            if (null != AppConfig.sAppNaviIconBean && AppConfig.sAppNaviIconBean.getData() != null
                    && null != AppConfig.sAppNaviIconBean.getData().getTabBarIcon()) {
                if (AppConfig.sAppNaviIconBean.getData().getTabBarIcon().getShowActivityTabIcon() == 1) {
                    showActiveTime = 1;
                    iconBean = AppConfig.sAppNaviIconBean.getData().getTabBarIcon();
                }
            }
            // By Java precedence this reads as (activity icons enabled) or (a suit exists), so a
            // decoration suit alone is enough for the URL-driven mode.
            if (showActiveTime != 0 && iconBean != null && iconBean.getShowActivityTabIcon() == 1 || bean != null) {
                AppConfig.GO_TODAY = false;
                // All tabs start in the normal state, with normal icons visible and selected icons
                // invisible; the current tab is switched back further down.
                mIcHome1.setVisibility(View.VISIBLE);
                mIcCommunity1.setVisibility(View.VISIBLE);
                mIcMall1.setVisibility(View.VISIBLE);
                mIcMy1.setVisibility(View.VISIBLE);
                mIcUserCenter1.setVisibility(View.VISIBLE);
                mIcHome.setVisibility(View.INVISIBLE);
                mIcCommunity.setVisibility(View.INVISIBLE);
                mIcMall.setVisibility(View.INVISIBLE);
                mIcMy.setVisibility(View.INVISIBLE);
                mIcUserCenter.setVisibility(View.INVISIBLE);

                //装扮套装的图标优先于活动图标
                String homeSelected = null != iconBean ? iconBean.getIcon0Selected() : "";
                String suitHomeSelected = null != bean ? bean.getIcon0Selected() : "";
                // For every icon the suit URL wins, then the activity URL, and a null or empty
                // result becomes the empty string, which later selects the built-in drawable or
                // animation. For example, suit '' and activity 'a.png' give 'a.png', and both
                // empty give ''.
                if (!TextUtils.isEmpty(suitHomeSelected)) {
                    homeSelected = suitHomeSelected;
                } else if (TextUtils.isEmpty(homeSelected)) {
                    homeSelected = "";
                }
                String communitySelected = null != iconBean ? iconBean.getIcon1Selected() : "";
                String suitCommunitySelected = null != bean ? bean.getIcon1Selected() : "";
                if (!TextUtils.isEmpty(suitCommunitySelected)) {
                    communitySelected = suitCommunitySelected;
                } else if (TextUtils.isEmpty(communitySelected)) {
                    communitySelected = "";
                }
                String mallSelected = null != iconBean ? iconBean.getIcon2Selected() : "";
                String suitMallSelected = null != bean ? bean.getIcon2Selected() : "";
                if (!TextUtils.isEmpty(suitMallSelected)) {
                    mallSelected = suitMallSelected;
                } else if (TextUtils.isEmpty(mallSelected)) {
                    mallSelected = "";
                }
                String mySelected = null != iconBean ? iconBean.getIcon3Selected() : "";
                String suitMySelected = null != bean ? bean.getIcon3Selected() : "";
                if (!TextUtils.isEmpty(suitMySelected)) {
                    mySelected = suitMySelected;
                } else if (TextUtils.isEmpty(mySelected)) {
                    mySelected = "";
                }
                String userCenterSelected = null != iconBean ? iconBean.getIcon4Selected() : "";
                String suitUserCenterSelected = null != bean ? bean.getIcon4Selected() : "";
                if (!TextUtils.isEmpty(suitUserCenterSelected)) {
                    userCenterSelected = suitUserCenterSelected;
                } else if (TextUtils.isEmpty(userCenterSelected)) {
                    userCenterSelected = "";
                }

                String homeNormal = null != iconBean ? iconBean.getIcon0Normal() : "";
                String suitHomeNormal = null != bean ? bean.getIcon0Normal() : "";
                if (!TextUtils.isEmpty(suitHomeNormal)) {
                    homeNormal = suitHomeNormal;
                } else if (TextUtils.isEmpty(homeNormal)) {
                    homeNormal = "";
                }
                String communityNormal = null != iconBean ? iconBean.getIcon1Normal() : "";
                String suitCommunityNormal = null != bean ? bean.getIcon1Normal() : "";
                if (!TextUtils.isEmpty(suitCommunityNormal)) {
                    communityNormal = suitCommunityNormal;
                } else if (TextUtils.isEmpty(communityNormal)) {
                    communityNormal = "";
                }
                String mallNormal = null != iconBean ? iconBean.getIcon2Normal() : "";
                String suitMallNormal = null != bean ? bean.getIcon2Normal() : "";
                if (!TextUtils.isEmpty(suitMallNormal)) {
                    mallNormal = suitMallNormal;
                } else if (TextUtils.isEmpty(mallNormal)) {
                    mallNormal = "";
                }
                String myNormal = null != iconBean ? iconBean.getIcon3Normal() : "";
                String suitMyNormal = null != bean ? bean.getIcon3Normal() : "";
                if (!TextUtils.isEmpty(suitMyNormal)) {
                    myNormal = suitMyNormal;
                } else if (TextUtils.isEmpty(myNormal)) {
                    myNormal = "";
                }
                String userCenterNormal = null != iconBean ? iconBean.getIcon4Normal() : "";
                String suitUserCenterNormal = null != bean ? bean.getIcon4Normal() : "";
                if (!TextUtils.isEmpty(suitUserCenterNormal)) {
                    userCenterNormal = suitUserCenterNormal;
                } else if (TextUtils.isEmpty(userCenterNormal)) {
                    userCenterNormal = "";
                }

                // A text color is parsed only when it is longer than six characters, so '#RRGGBB'
                // (7) and '#AARRGGBB' (9) are applied while '#RGB' falls back to the built-in
                // gray. A longer string that Color.parseColor cannot parse throws, and the
                // caller's catch ends the redraw at that point.
                if (TextUtils.isEmpty(homeNormal)) {
                    mIcHome1.setImageDrawable(getResources().getDrawable(R.drawable.ic_tab_home_normal_2x));
                } else {
                    ImageLoadManager.getInstance().loadNaviIcon(this, homeNormal, mIcHome1);
                }
                if (!TextUtils.isEmpty(topicTextColorNormal) && topicTextColorNormal.length() > 6) {
                    mHomeText.setTextColor(Color.parseColor(topicTextColorNormal));
                } else {
                    mHomeText.setTextColor(getResources().getColor(R.color.text_color_99));
                }

                if (TextUtils.isEmpty(communityNormal)) {
                    mIcCommunity1.setImageDrawable(getResources().getDrawable(R.drawable.ic_tab_discussion_normal_2x));
                } else {
                    ImageLoadManager.getInstance().loadNaviIcon(this, communityNormal, mIcCommunity1);
                }
                if (!TextUtils.isEmpty(topicTextColorNormal) && topicTextColorNormal.length() > 6) {
                    mCommunityText.setTextColor(Color.parseColor(topicTextColorNormal));
                } else {
                    mCommunityText.setTextColor(getResources().getColor(R.color.text_color_99));
                }

                // In this mode the mall tab always shows its label; the large welfare icon is used
                // only in plain mode.
                mMallText.setVisibility(View.VISIBLE);
                mIcMallLarge.setVisibility(View.GONE);
                if (TextUtils.isEmpty(mallNormal)) {
                    mIcMall1.setImageDrawable(getResources().getDrawable(R.drawable.ic_home_editor_normal));
                } else {
                    ImageLoadManager.getInstance().loadNaviIcon(this, mallNormal, mIcMall1);
                }
                if (!TextUtils.isEmpty(topicTextColorNormal) && topicTextColorNormal.length() > 6) {
                    mMallText.setTextColor(Color.parseColor(topicTextColorNormal));
                } else {
                    mMallText.setTextColor(getResources().getColor(R.color.text_color_99));
                }

                if (TextUtils.isEmpty(myNormal)) {
                    mIcMy1.setImageDrawable(getResources().getDrawable(R.drawable.ic_my_tab));
                } else {
                    ImageLoadManager.getInstance().loadNaviIcon(this, myNormal, mIcMy1);
                }
                if (!TextUtils.isEmpty(topicTextColorNormal) && topicTextColorNormal.length() > 6) {
                    mMyText.setTextColor(Color.parseColor(topicTextColorNormal));
                } else {
                    mMyText.setTextColor(getResources().getColor(R.color.text_color_99));
                }

                if (TextUtils.isEmpty(userCenterNormal)) {
                    mIcUserCenter1.setImageDrawable(getResources().getDrawable(R.drawable.ic_tab_user_normal_2x));
                } else {
                    ImageLoadManager.getInstance().loadNaviIcon(this, userCenterNormal, mIcUserCenter1);
                }
                if (!TextUtils.isEmpty(topicTextColorNormal) && topicTextColorNormal.length() > 6) {
                    mUserCenterText.setTextColor(Color.parseColor(topicTextColorNormal));
                } else {
                    mUserCenterText.setTextColor(getResources().getColor(R.color.text_color_99));
                }

                // Selected icons are set for every tab even while invisible, so the one made
                // visible below already holds its image.
                if (TextUtils.isEmpty(homeSelected)) {
                    frameAnim = (AnimationDrawable) getResources().getDrawable(R.drawable.home_ani);
                    mIcHome.setImageDrawable(frameAnim);
                    frameAnim.start();
                } else {
                    ImageLoadManager.getInstance().loadNaviIcon(this, homeSelected, mIcHome);
                }
                if (TextUtils.isEmpty(communitySelected)) {
                    frameAnim = (AnimationDrawable) getResources().getDrawable(R.drawable.comment_ani);
                    mIcCommunity.setImageDrawable(frameAnim);
                    frameAnim.start();
                } else {
                    ImageLoadManager.getInstance().loadNaviIcon(this, communitySelected, mIcCommunity);
                }
                // An empty mall URL falls back to the welfare animation when the welfare center is
                // on, and to the novel animation otherwise.
                if (TextUtils.isEmpty(mallSelected)) {
                    if (mWelfareEnable) {
                        frameAnim = (AnimationDrawable) getResources().getDrawable(R.drawable.welfare_ani);
                        mIcMall.setImageDrawable(frameAnim);
                        frameAnim.start();
                    } else {
                        frameAnim = (AnimationDrawable) getResources().getDrawable(R.drawable.novel_ani);
                        mIcMall.setImageDrawable(frameAnim);
                        frameAnim.start();
                    }
                } else {
                    ImageLoadManager.getInstance().loadNaviIcon(this, mallSelected, mIcMall);
                }
                if (TextUtils.isEmpty(mySelected)) {
                    frameAnim = (AnimationDrawable) getResources().getDrawable(R.drawable.mine_ani);
                    mIcMy.setImageDrawable(frameAnim);
                    frameAnim.start();
                } else {
                    ImageLoadManager.getInstance().loadNaviIcon(this, mySelected, mIcMy);
                }
                if (TextUtils.isEmpty(userCenterSelected)) {
                    frameAnim = (AnimationDrawable) getResources().getDrawable(R.drawable.user_ani);
                    mIcUserCenter.setImageDrawable(frameAnim);
                    frameAnim.start();
                } else {
                    ImageLoadManager.getInstance().loadNaviIcon(this, userCenterSelected, mIcUserCenter);
                }
                // The mall badge is bound only when activity icons are present and at least one
                // badge URL is set; mWelfareEnable picks which URL is loaded.
                if (null != iconBean
                        && (!TextUtils.isEmpty(iconBean.getIcon2Badge()) || !TextUtils.isEmpty(iconBean.getWelfareBadge()))) {
                    bindPanelButtonBadge(iconBean);
                }
                // Only a real tab change refreshes home data (when arriving on home) and posts
                // VoiceLineNotifyEvent; redrawing the same tab, for example after a skin change,
                // does neither.
                if (sPosition != MainFragment.sPosition) {
                    if (sPosition == HOME_PAGE_INDEX) {
                        if (null != homePageFragment) {
                            homePageFragment.refreshDate();
                        }
                    }
                    EventBus.getDefault().post(new VoiceLineNotifyEvent());
                }
                MainFragment.sPosition = sPosition;
                // Returns the current tab to its selected state; the home selected icon stays
                // hidden while the back-to-top icon is showing.
                if (sPosition == HOME_PAGE_INDEX) {
                    if (mIcHomeTop.getVisibility() != View.VISIBLE) {
                        mIcHome.setVisibility(View.VISIBLE);
                    }
                    mIcHome1.setVisibility(View.INVISIBLE);
                    if (TextUtils.isEmpty(homeSelected)) {
                        frameAnim = (AnimationDrawable) getResources().getDrawable(R.drawable.home_ani);
                        mIcHome.setImageDrawable(frameAnim);
                        frameAnim.start();
                    } else {
                        ImageLoadManager.getInstance().loadNaviIcon(this, homeSelected, mIcHome);
                    }
                    if (!TextUtils.isEmpty(topicTextColorSelected) && topicTextColorSelected.length() > 6) {
                        mHomeText.setTextColor(Color.parseColor(topicTextColorSelected));
                    } else {
                        mHomeText.setTextColor(getResources().getColor(R.color.text_color_33));
                    }
                } else if (sPosition == COMMUNITY_INDEX) {
                    // The summoned-role dialog is shown on the community tab at most once per
                    // user, only when logged in and the per-user switch is 1. The flag is stored
                    // right after showing, so it does not appear again while the flag stays set.
                    if (!AppTokenUtil.getHasShowSummonedRoleDialog(CommonUtil.getUserId())
                            && AppTokenUtil.hasLogin() && AppTokenUtil.getAiSummonedRoleSwitch(CommonUtil.getUserId()) == 1) {
                        //展示角色召唤弹窗
                        new SummonedRoleDialog(getActivity(), new SummonedRoleDialog.Callback() {
                            @Override
                            public void confirm() {

                            }

                            @Override
                            public void cancel() {

                            }
                        }).show();
                        AppTokenUtil.setHasShowSummonedRoleDialog(true, CommonUtil.getUserId());
                    }
                    if (mIcCommunityTop.getVisibility() != View.VISIBLE) {
                        mIcCommunity.setVisibility(View.VISIBLE);
                    }
                    mIcCommunity1.setVisibility(View.INVISIBLE);
                    if (TextUtils.isEmpty(communitySelected)) {
                        frameAnim = (AnimationDrawable) getResources().getDrawable(R.drawable.comment_ani);
                        mIcCommunity.setImageDrawable(frameAnim);
                        frameAnim.start();
                    } else {
                        ImageLoadManager.getInstance().loadNaviIcon(this, communitySelected, mIcCommunity);
                    }
                    if (!TextUtils.isEmpty(topicTextColorSelected) && topicTextColorSelected.length() > 6) {
                        mCommunityText.setTextColor(Color.parseColor(topicTextColorSelected));
                    } else {
                        mCommunityText.setTextColor(getResources().getColor(R.color.text_color_33));
                    }
                } else if (sPosition == MALL_INDEX) {
                    mIcMall.setVisibility(View.VISIBLE);
                    mIcMall1.setVisibility(View.INVISIBLE);
                    mMallText.setVisibility(View.VISIBLE);
                    mIcMallLarge.setVisibility(View.GONE);
                    if (TextUtils.isEmpty(mallSelected)) {
                        if (mWelfareEnable) {
                            frameAnim = (AnimationDrawable) getResources().getDrawable(R.drawable.welfare_ani);
                            mIcMall.setImageDrawable(frameAnim);
                            frameAnim.start();
                        } else {
                            frameAnim = (AnimationDrawable) getResources().getDrawable(R.drawable.novel_ani);
                            mIcMall.setImageDrawable(frameAnim);
                            frameAnim.start();
                        }
                    } else {
                        ImageLoadManager.getInstance().loadNaviIcon(this, mallSelected, mIcMall);
                    }
                    if (!TextUtils.isEmpty(topicTextColorSelected) && topicTextColorSelected.length() > 6) {
                        mMallText.setTextColor(Color.parseColor(topicTextColorSelected));
                    } else {
                        mMallText.setTextColor(getResources().getColor(R.color.text_color_33));
                    }
                    // Entering the mall tab tells the editor page to show itself.
                    if (null != gameEditorHomeFlutterFagment) {
                        gameEditorHomeFlutterFagment.showEditorPage();
                    }
                } else if (sPosition == MY_INDEX) {
                    mIcMy.setVisibility(View.VISIBLE);
                    mIcMy1.setVisibility(View.INVISIBLE);
                    if (TextUtils.isEmpty(mySelected)) {
                        frameAnim = (AnimationDrawable) getResources().getDrawable(R.drawable.mine_ani);
                        mIcMy.setImageDrawable(frameAnim);
                        frameAnim.start();
                    } else {
                        ImageLoadManager.getInstance().loadNaviIcon(this, mySelected, mIcMy);
                    }
                    if (!TextUtils.isEmpty(topicTextColorSelected) && topicTextColorSelected.length() > 6) {
                        mMyText.setTextColor(Color.parseColor(topicTextColorSelected));
                    } else {
                        mMyText.setTextColor(getResources().getColor(R.color.text_color_33));
                    }
                } else if (sPosition == USER_CENTER_INDEX) {
                    mIcUserCenter.setVisibility(View.VISIBLE);
                    mIcUserCenter1.setVisibility(View.INVISIBLE);
                    if (TextUtils.isEmpty(userCenterSelected)) {
                        frameAnim = (AnimationDrawable) getResources().getDrawable(R.drawable.user_ani);
                        mIcUserCenter.setImageDrawable(frameAnim);
                        frameAnim.start();
                    } else {
                        ImageLoadManager.getInstance().loadNaviIcon(this, userCenterSelected, mIcUserCenter);
                    }
                    if (!TextUtils.isEmpty(topicTextColorSelected) && topicTextColorSelected.length() > 6) {
                        mUserCenterText.setTextColor(Color.parseColor(topicTextColorSelected));
                    } else {
                        mUserCenterText.setTextColor(getResources().getColor(R.color.text_color_33));
                    }
                    // Reports five user center exposure events that share scene and module values,
                    // with pos 0 through 4.
                    for (int i = 0; i < 5; i++) {
                        HashMap<String, String> pamName = new HashMap<>();
                        pamName.put("scene", "usercenter");
                        pamName.put("module", "6");
                        pamName.put("moduleIndex", "0");
                        pamName.put("pos", i + "");
                        LofterTracker.trackEventMap("usercenter-exp", pamName);
                    }
                }
            } else {
                // Plain mode hides the mall badge, clears every normal icon with resource 0 and
                // then applies the built-in normal drawables. Suit text colors are still used when
                // present.
                mMallNovelTag.setVisibility(View.GONE);
                AppConfig.GO_TODAY = false;
                mIcHome1.setImageResource(0);
                mIcCommunity1.setImageResource(0);
                mIcMall1.setImageResource(0);
                mIcMy1.setImageResource(0);
                mIcUserCenter1.setImageResource(0);

                mIcHome1.setImageDrawable(getResources().getDrawable(R.drawable.ic_tab_home_normal_2x));
                mIcCommunity1.setImageDrawable(getResources().getDrawable(R.drawable.ic_tab_discussion_normal_2x));
                mIcMall1.setImageDrawable(getResources().getDrawable(R.drawable.ic_home_editor_normal));
                mIcMy1.setImageDrawable(getResources().getDrawable(R.drawable.ic_my_tab));
                mIcUserCenter1.setImageDrawable(getResources().getDrawable(R.drawable.ic_tab_user_normal_2x));

                mIcHome.setImageDrawable(getResources().getDrawable(R.drawable.ic_tab_home_normal_2x));
                if (!TextUtils.isEmpty(topicTextColorNormal) && topicTextColorNormal.length() > 6) {
                    mHomeText.setTextColor(Color.parseColor(topicTextColorNormal));
                } else {
                    mHomeText.setTextColor(getResources().getColor(R.color.text_color_99));
                }

                mIcCommunity.setImageDrawable(getResources().getDrawable(R.drawable.ic_tab_discussion_normal_2x));
                if (!TextUtils.isEmpty(topicTextColorNormal) && topicTextColorNormal.length() > 6) {
                    mCommunityText.setTextColor(Color.parseColor(topicTextColorNormal));
                } else {
                    mCommunityText.setTextColor(getResources().getColor(R.color.text_color_99));
                }

                // With welfare on, the large welfare icon is shown on the first run each day in
                // GMT+8. Midnight of today is computed in that zone; a stored time before it shows
                // the icon and stores now, so later runs that day take the else branch and use the
                // normal welfare drawable.
                if (mWelfareEnable) {
                    long time = System.currentTimeMillis();
                    Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("GMT+8"));
                    calendar.set(Calendar.HOUR_OF_DAY, 0);
                    calendar.set(Calendar.MINUTE, 0);
                    calendar.set(Calendar.SECOND, 0);
                    calendar.set(Calendar.MILLISECOND, 0);
                    long zero = calendar.getTimeInMillis();
                    long lastCheckTime = AppTokenUtil.getWelfareCenterMainShowLastTime();
                    if (lastCheckTime < zero) {
                        mIcMallLarge.setVisibility(View.VISIBLE);
                        if (null != iconBean && !TextUtils.isEmpty(iconBean.getWelfareIconNormal())) {
                            ImageLoadManager.getInstance().loadNaviIcon(this, iconBean.getWelfareIconNormal(), mIcMallLarge);
                        }
                        AppTokenUtil.setWelfareCenterMainShowLastTime(time);
                        mMallText.setVisibility(View.GONE);
                    } else {
                        mIcMall.setImageDrawable(getResources().getDrawable(R.drawable.ic_home_welfare_normal));
                        mMallText.setVisibility(View.VISIBLE);
                        mIcMallLarge.setVisibility(View.GONE);
                    }
                } else {
                    mIcMall.setImageDrawable(getResources().getDrawable(R.drawable.ic_tab_novel_normal));
                    mMallText.setVisibility(View.VISIBLE);
                    mIcMallLarge.setVisibility(View.GONE);
                }
                // These lines run after the welfare or novel branch, so the mall tab ends with the
                // editor drawable, its label visible and the large icon hidden.
                mIcMall.setImageDrawable(getResources().getDrawable(R.drawable.ic_home_editor_normal));
                mMallText.setVisibility(View.VISIBLE);
                mIcMallLarge.setVisibility(View.GONE);
                if (!TextUtils.isEmpty(topicTextColorNormal) && topicTextColorNormal.length() > 6) {
                    mMallText.setTextColor(Color.parseColor(topicTextColorNormal));
                } else {
                    mMallText.setTextColor(getResources().getColor(R.color.text_color_99));
                }

                mIcMy.setImageDrawable(getResources().getDrawable(R.drawable.ic_my_tab));
                if (!TextUtils.isEmpty(topicTextColorNormal) && topicTextColorNormal.length() > 6) {
                    mMyText.setTextColor(Color.parseColor(topicTextColorNormal));
                } else {
                    mMyText.setTextColor(getResources().getColor(R.color.text_color_99));
                }

                mIcUserCenter.setImageDrawable(getResources().getDrawable(R.drawable.ic_tab_user_normal_2x));
                if (!TextUtils.isEmpty(topicTextColorNormal) && topicTextColorNormal.length() > 6) {
                    mUserCenterText.setTextColor(Color.parseColor(topicTextColorNormal));
                } else {
                    mUserCenterText.setTextColor(getResources().getColor(R.color.text_color_99));
                }
                if (sPosition != MainFragment.sPosition) {
                    if (sPosition == HOME_PAGE_INDEX) {
                        if (null != homePageFragment) {
                            homePageFragment.refreshDate();
                        }
                    }
                    EventBus.getDefault().post(new VoiceLineNotifyEvent());
                }
                MainFragment.sPosition = sPosition;
                if (sPosition == HOME_PAGE_INDEX) {
                    if (mIcHomeTop.getVisibility() != View.VISIBLE) {
                        mIcHome.setVisibility(View.VISIBLE);
                    }
                    mIcHome1.setVisibility(View.INVISIBLE);
                    // Within 3 s of app creation the home icon shows a still frame instead of the
                    // animation. A redraw 1.2 s after launch sets the still image; one at 5 s
                    // plays the animation.
                    if (Math.abs(System.currentTimeMillis() - AppConfig.APP_CREATE_TIME) > 3000) {
                        frameAnim = (AnimationDrawable) getResources().getDrawable(R.drawable.home_ani);
                        mIcHome.setImageDrawable(frameAnim);
                        frameAnim.start();
                    } else {
                        mIcHome.setImageResource(R.drawable.home_00024);
                    }
                    if (!TextUtils.isEmpty(topicTextColorSelected) && topicTextColorSelected.length() > 6) {
                        mHomeText.setTextColor(Color.parseColor(topicTextColorSelected));
                    } else {
                        mHomeText.setTextColor(getResources().getColor(R.color.text_color_33));
                    }
                } else if (sPosition == COMMUNITY_INDEX) {
                    if (mIcCommunityTop.getVisibility() != View.VISIBLE) {
                        mIcCommunity.setVisibility(View.VISIBLE);
                    }
                    mIcCommunity1.setVisibility(View.INVISIBLE);
                    if (!AppTokenUtil.getHasShowSummonedRoleDialog(CommonUtil.getUserId())
                            && AppTokenUtil.hasLogin() && AppTokenUtil.getAiSummonedRoleSwitch(CommonUtil.getUserId()) == 1) {
                        //展示角色召唤弹窗
                        new SummonedRoleDialog(getActivity(), new SummonedRoleDialog.Callback() {
                            @Override
                            public void confirm() {

                            }

                            @Override
                            public void cancel() {

                            }
                        }).show();
                        AppTokenUtil.setHasShowSummonedRoleDialog(true, CommonUtil.getUserId());
                    }
                    frameAnim = (AnimationDrawable) getResources().getDrawable(R.drawable.comment_ani);
                    mIcCommunity.setImageDrawable(frameAnim);
                    frameAnim.start();
                    if (!TextUtils.isEmpty(topicTextColorSelected) && topicTextColorSelected.length() > 6) {
                        mCommunityText.setTextColor(Color.parseColor(topicTextColorSelected));
                    } else {
                        mCommunityText.setTextColor(getResources().getColor(R.color.text_color_33));
                    }
                } else if (sPosition == MALL_INDEX) {
                    mIcMall.setVisibility(View.VISIBLE);
                    mIcMall1.setVisibility(View.INVISIBLE);
                    if (mWelfareEnable) {
                        frameAnim = (AnimationDrawable) getResources().getDrawable(R.drawable.welfare_ani);
                        mIcMall.setImageDrawable(frameAnim);
                        frameAnim.start();
                    } else {
                        frameAnim = (AnimationDrawable) getResources().getDrawable(R.drawable.novel_ani);
                        mIcMall.setImageDrawable(frameAnim);
                        frameAnim.start();
                    }
                    // As in the normal-drawable step above, the editor animation set last is the
                    // one left on the mall icon.
                    frameAnim = (AnimationDrawable) getResources().getDrawable(R.drawable.game_editor_ani);
                    mIcMall.setImageDrawable(frameAnim);
                    frameAnim.start();
                    mMallText.setVisibility(View.VISIBLE);
                    mIcMallLarge.setVisibility(View.GONE);
                    if (!TextUtils.isEmpty(topicTextColorSelected) && topicTextColorSelected.length() > 6) {
                        mMallText.setTextColor(Color.parseColor(topicTextColorSelected));
                    } else {
                        mMallText.setTextColor(getResources().getColor(R.color.text_color_33));
                    }
                    if (null != gameEditorHomeFlutterFagment) {
                        gameEditorHomeFlutterFagment.showEditorPage();
                    }
                } else if (sPosition == MY_INDEX) {
                    mIcMy.setVisibility(View.VISIBLE);
                    mIcMy1.setVisibility(View.INVISIBLE);
                    frameAnim = (AnimationDrawable) getResources().getDrawable(R.drawable.mine_ani);
                    mIcMy.setImageDrawable(frameAnim);
                    frameAnim.start();
                    if (!TextUtils.isEmpty(topicTextColorSelected) && topicTextColorSelected.length() > 6) {
                        mMyText.setTextColor(Color.parseColor(topicTextColorSelected));
                    } else {
                        mMyText.setTextColor(getResources().getColor(R.color.text_color_33));
                    }
                } else if (sPosition == USER_CENTER_INDEX) {
                    mIcUserCenter.setVisibility(View.VISIBLE);
                    mIcUserCenter1.setVisibility(View.INVISIBLE);
                    frameAnim = (AnimationDrawable) getResources().getDrawable(R.drawable.user_ani);
                    mIcUserCenter.setImageDrawable(frameAnim);
                    frameAnim.start();
                    if (!TextUtils.isEmpty(topicTextColorSelected) && topicTextColorSelected.length() > 6) {
                        mUserCenterText.setTextColor(Color.parseColor(topicTextColorSelected));
                    } else {
                        mUserCenterText.setTextColor(getResources().getColor(R.color.text_color_33));
                    }
                }
            }
            // Entering user center schedules the ad guide 200 ms later, and only if it has not
            // been shown before; its placement reads the coin view's screen position from the user
            // center page.
            if (sPosition == USER_CENTER_INDEX) {
                //延时加载动画
                if(mHandler != null) {
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (!AppTokenUtil.getUserCenterAdGuideShow()) {
                                showUserCenterAdGuide();
                            }
                        }
                    }, 200);
                }
            }

            // doAdShow(true) runs only when arriving from another tab. Every redraw for another
            // tab calls stopAdShow, so leaving user center stops the ad refresh.
            if (sPosition == USER_CENTER_INDEX && rPos != USER_CENTER_INDEX) {
                //埋点+刷新数据
                userCenterFragment.doAdShow(true);
            } else if (sPosition != USER_CENTER_INDEX) {
                //停止刷新
                userCenterFragment.stopAdShow();
            }
        }
    }

    /**
     * Bottom tab and ad overlay clicks. Tab taps call setCurrentItem, and onPageSelected then does
     * the shared work; each branch adjusts log location and topic session values around that call.
     */
    @OnClick({R.id.home_page_layout, R.id.my_layout, R.id.user_center_layout, R.id.community_layout,
            R.id.mall_or_novel_page_layout, R.id.skip, R.id.go_url})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.home_page_layout: {
                A13LogManager.TOPIC_SESSION_ID = "";
                // Tapping home while it already shows the back-to-top icon scrolls the home page
                // to the top.
                if (sPosition == HOME_PAGE_INDEX && mIcHomeTop.getVisibility() == View.VISIBLE) {
                    homePageFragment.scrollToTop();
                }
                A13LogManager.NOW_LOCATION = -1;
                // Computed before switching, so the activity entry show is reported only when
                // coming from another tab.
                boolean changeTabFlag = mViewPager.getCurrentItem() != HOME_PAGE_INDEX && homePageFragment != null;
                mViewPager.setCurrentItem(HOME_PAGE_INDEX);
                if (changeTabFlag && homePageFragment != null) {
                    homePageFragment.doActEntryShow();
                }
            }
            break;
            case R.id.community_layout: {
                if (mCurrentTabIndex != COMMUNITY_INDEX) {
                    A13LogManager.TOPIC_SESSION_ID = "";
                }
                // A second tap on community while the refresh icon is up scrolls that page to the
                // top and restores the 'discover' label at once.
                if (sPosition == COMMUNITY_INDEX && mIcCommunityTop.getVisibility() == View.VISIBLE) {
                    dynamicHomePageFragment.scrollToTop();
                    mIcCommunityTop.setVisibility(View.GONE);
                    mCommunityText.setText("发现");
                }
                CommonUtil.createSession();
                dynamicHomePageFragment.initView();
                A13LogManager.NOW_LOCATION = 0;
                ImageCatchUtil.clearVideoEdit();
                mViewPager.setCurrentItem(COMMUNITY_INDEX);
            }
            break;
            case R.id.mall_or_novel_page_layout:
                A13LogManager.TOPIC_SESSION_ID = "";
                A13LogManager.NOW_LOCATION = -1;
                mViewPager.setCurrentItem(MALL_INDEX);
                break;
            case R.id.my_layout:
                // The my-tab event fires on taps after the first, at most once per 10 minutes
                // (600000 ms). The first tap only clears mFirstToMyPage; the next tap posts
                // because mLastToMyPageTime is still 0; a tap 5 minutes after that does not post.
                if(!mFirstToMyPage && Math.abs(System.currentTimeMillis() - mLastToMyPageTime) >= 10 * 60 * 1000L) {
                    mLastToMyPageTime = System.currentTimeMillis();
                    EventBus.getDefault().post(new ChangeToMyTabEvent());
                }
                mFirstToMyPage = false;
                mViewPager.setCurrentItem(MY_INDEX);
                // The my page is initialised right after the switch here, and again 25 ms later
                // inside the debounced redraw.
                myFragment.initView();
                A13LogManager.NOW_LOCATION = -1;
                A13LogManager.TOPIC_SESSION_ID = "";
                break;
            case R.id.user_center_layout:
                A13LogManager.TOPIC_SESSION_ID = "";
                A13LogManager.NOW_LOCATION = -1;
                mViewPager.setCurrentItem(USER_CENTER_INDEX);
                if (mFirstToUserCenter && "igamecool".equals(AVG.mChannel)
                        && AppTokenUtil.hasLogin() && !AppConfig.mHadHuaweiLogin) {
                    mFirstToUserCenter = false;
                }
                userCenterFragment.pageShowing();
                break;
            // The skip button follows the same steps as the countdown reaching -1.
            case R.id.skip:
                if (null != homePageFragment) {
                    //用户手动点击/自动消失首页广告覆盖层，首页广告数量减1
                    homePageFragment.coverNumDown();
                }
                hideOpenAdView();
                EventBus.getDefault().post(new ShowHomeRedPacketEvent(false));
                break;
            // Opening the ad link logs with an ad-tagged copy of the page params and then closes
            // the overlay; without a link URL the tap does nothing.
            case R.id.go_url:
                if (null != mOpenAdsBean && !TextUtils.isEmpty(mOpenAdsBean.getUrl())) {
                    PageParamBean pageParamBean = CommonUtil.copyPageParamBean(mPageParamBean);
                    pageParamBean.setPageDetailLocationName(mOpenAdsBean.getBoardName());
                    pageParamBean.setFromAdName(mOpenAdsBean.getPhotoName());
                    pageParamBean.setIsAdPage(1);
                    CommonUtil.openUrl(getActivity(), mOpenAdsBean.getUrl(), mOpenAdsBean.getUrlType(), pageParamBean);
                    if (homePageFragment != null) {
                        homePageFragment.coverNumDown();
                    }
                    hideOpenAdView();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Closes the launch ad: the home page loads its next task, the countdown stops, and the
     * overlay is hidden and detached while its image is dropped. After the first full pass
     * mOpenAdsView is null, so later calls only reach loadNewTask and the timer removal. The view
     * work is done only while the fragment is added.
     */
    private void hideOpenAdView() {
        if (homePageFragment != null) {
            homePageFragment.loadNewTask();
        }
        if (mHandler != null && mTimeRunnable != null) {
            mHandler.removeCallbacks(mTimeRunnable);
        }
        if (mOpenAdsView != null && mOpenAdsImg != null && mOpenAdsViewLayout != null && isAdded() && !isDetached()) {
            mOpenAdsView.setVisibility(View.GONE);
            mOpenAdsImg.setImageDrawable(null);
            mOpenAdsViewLayout.removeAllViews();
            mOpenAdsImg = null;
            // The overlay is removed from its parent and the field set to null, so the next call
            // skips the view work.
            ViewParent parent = mOpenAdsView.getParent();
            if(null != parent) {
                ViewGroup parentGroup = (ViewGroup) parent;
                if(null != parentGroup) {
                    if(null != mOpenAdsView) {
                        parentGroup.removeView(mOpenAdsView);
                        mOpenAdsView = null;
                    }
                }
            }
        } else {
            if (mOpenAdsView != null && isAdded() && !isDetached()) {
                mOpenAdsView.setVisibility(View.GONE);
                ViewParent parent = mOpenAdsView.getParent();
                if(null != parent) {
                    ViewGroup parentGroup = (ViewGroup) parent;
                    if(null != parentGroup) {
                        if(null != mOpenAdsView) {
                            parentGroup.removeView(mOpenAdsView);
                            mOpenAdsView = null;
                        }
                    }
                }
            }
        }
    }

    /**
     * Adds a full-size, center-cropped image view to the overlay container; while that image
     * already exists, a second call adds nothing.
     */
    private void showOpenAdView() {
        if (mOpenAdsViewLayout != null && getActivity() != null && isAdded() && mOpenAdsImg == null) {
            mOpenAdsImg = new ImageView(getActivity());
            mOpenAdsImg.setScaleType(ImageView.ScaleType.CENTER_CROP);
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-1, -1);
            mOpenAdsImg.setLayoutParams(layoutParams);
            mOpenAdsViewLayout.addView(mOpenAdsImg);
        }
    }

    /**
     * Both show and hide leave the two bottom bar views visible. A show also rebinds the mall
     * badge when activity icons are enabled and a badge URL exists.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ShowHomeTabEvent event) {
        if (event != null && mBottomTab != null) {
            if (event.show) {
                mBottomTab.setVisibility(View.VISIBLE);
                mBottomTab1.setVisibility(View.VISIBLE);
                int showActiveTime = 0;
                AppNaviIconBean.DataBean.TabBarIconBean iconBean = null;
                if (null != AppConfig.sAppNaviIconBean && AppConfig.sAppNaviIconBean.getData() != null
                        && null != AppConfig.sAppNaviIconBean.getData().getTabBarIcon()) {
                    if (AppConfig.sAppNaviIconBean.getData().getTabBarIcon().getShowActivityTabIcon() == 1) {
                        showActiveTime = 1;
                        iconBean = AppConfig.sAppNaviIconBean.getData().getTabBarIcon();
                    }
                }
                if (showActiveTime != 0 && iconBean != null && iconBean.getShowActivityTabIcon() == 1) {
                    if (!TextUtils.isEmpty(iconBean.getIcon2Badge()) || !TextUtils.isEmpty(iconBean.getWelfareBadge())) {
                        bindPanelButtonBadge(iconBean);
                    }
                }
            } else {
                mBottomTab.setVisibility(View.VISIBLE);
                mBottomTab1.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * After 100 ms, fetches the welfare or mall badge as a bitmap to size the tag, then loads it
     * into the tag view. The tag is 14.5 sp tall, keeps the bitmap's aspect ratio, and sits at
     * half the community tab's measured width plus 11 sp. With a 44 px height, a 120x40 bitmap, a
     * 216 px tab and 11 sp as 33 px, the width is 132 and the margin 141.
     */
    private void bindPanelButtonBadge(final AppNaviIconBean.DataBean.TabBarIconBean barIconBean) {
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                String badgeUrl;
                if (mWelfareEnable) {
                    badgeUrl = barIconBean.getWelfareBadge();
                } else {
                    badgeUrl = barIconBean.getIcon2Badge();
                }
                final String finalUrl = badgeUrl;
                GlideApp.with(MainFragment.this).asBitmap().load(badgeUrl).into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        int tabWidth = mCommunityLayout.getMeasuredWidth();
                        // Before layout the measured width is 0, and the tag is then left as it
                        // was.
                        if (tabWidth > 0) {
                            mMallNovelTag.setVisibility(View.VISIBLE);
                            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams((RelativeLayout.LayoutParams) mAddDynamicTag.getLayoutParams());
                            layoutParams.height = CommonUtil.sp2px(getActivity(), 14.5f);
                            layoutParams.width = layoutParams.height * resource.getWidth() / resource.getHeight();
                            layoutParams.leftMargin = tabWidth / 2 + CommonUtil.sp2px(getActivity(), 11f);
                            mMallNovelTag.setLayoutParams(layoutParams);
                            ImageLoadManager.getInstance().loadNaviIcon(MainFragment.this, finalUrl, mMallNovelTag);
                        }
                    }
                });
            }
        }, 100);
    }

    /**
     * An mPos of -1 while resumed refreshes the page params. The first such event after a
     * detail-less page switch also logs a click from pp, once.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RankFragmentPosEvent event) {
        if (event != null && event.mPos == -1) {
            if (isResumed()) {
                setPageParamInfo();
                if (mFirst == 1) {
                    A13LogManager.getInstance().logPageClick(mPageParamBean, pp);
                    mFirst++;
                }
                mLastPageParamBean = CommonUtil.copyPageParamBean(mPageParamBean);
            }
        }
    }

    /**
     * Unread dots: type 0 drives the my tab dot, types 2 and -1 drive the user center dot, and
     * type 1 changes nothing. Teen mode first zeroes the count, which hides the dot; the change is
     * made on the event object itself, which other subscribers also receive.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MessageNumEvent event) {
        if (event != null && mMyPoint != null) {
            if (AVG.sTeenStatus > 0) {
                event.num = 0;
            }
            if (0 == event.type) {
                if (event.num > 0) {
                    mMyPoint.setVisibility(View.VISIBLE);
                } else {
                    mMyPoint.setVisibility(View.GONE);
                }
            } else if (1 == event.type) {
            } else if (2 == event.type) {
                if (event.num > 0) {
                    mUserCenterPoint.setVisibility(View.VISIBLE);
                } else {
                    mUserCenterPoint.setVisibility(View.GONE);
                }
            } else if (-1 == event.type) {
                if (event.num > 0) {
                    mUserCenterPoint.setVisibility(View.VISIBLE);
                } else {
                    mUserCenterPoint.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Lets other pages request the same page-change logging as a tab switch.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ViewPagerPosChangeEvent event) {
        if (event != null) {
            viewPagerPosChange();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(HomePageTopShowEvent event) {
        if (event != null) {
            showHomeTopIcon(event.mShow);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CommunityPageTopShowEvent event) {
        if (event != null) {
            showCommunityTopIcon(event.mShow);
        }
    }

    /**
     * Simulates a tap on the user center tab, so the full click path runs; exceptions are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(AvgSchemaEvent event) {
        if (event != null) {
            try {
                mUserCenterView.callOnClick();
            } catch (Exception e) {
            }
        }
    }

    /**
     * Switches to the given page when it is below the page count, starting a new session.
     * NOW_LOCATION is set to 2 even when the position is out of range.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(HomePositionEvent event) {
        A13LogManager.NOW_LOCATION = 2;
        if (event.pos < mFragments.size()) {
            CommonUtil.createSession();
            mViewPager.setCurrentItem(event.pos);
            ImageCatchUtil.clearVideoEdit();
        }
    }

    /**
     * On logout, both dots and the novel whitelist flag are cleared. Any login change refetches
     * the decoration suit, which then redraws the tabs.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LoginChangeEvent event) {
        if (event != null && !event.mLogin) {
            mMyPoint.setVisibility(View.GONE);
            mUserCenterPoint.setVisibility(View.GONE);
            TextInfoUtil.setNovelWhiteListUser(0);
        }
        refreshRenderBottomTab();
    }

    /**
     * Fetches the decoration suit and stores it in AppConfig even when null, then redraws the
     * floor image and tabs through the handler created on the main thread. A failure clears the
     * stored suit without redrawing, so the tabs keep their look until the next redraw.
     */
    private void refreshRenderBottomTab() {
        HashMap<String, String> pam = new HashMap<>();
        OkHttpManager.getInstance().getAsyn("http://api.example/avg-portal-api/skin/app/home/page/suit", pam, new ResultCallback<HomeDecorateConfigBean>() {
            @Override
            public void onResponse(HomeDecorateConfigBean response) {
                AppConfig.sHomeDecorateConfigBean = response;
                if (mHandler != null) {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (null != AppConfig.sHomeDecorateConfigBean
                                    && null != AppConfig.sHomeDecorateConfigBean.getData()
                                    && null != AppConfig.sHomeDecorateConfigBean.getData().getSuit()) {
                                String bottom = AppConfig.sHomeDecorateConfigBean.getData().getSuit().getFloor();
                                if (!TextUtils.isEmpty(bottom)) {
                                    mDecorateBottomLayout.setVisibility(View.VISIBLE);
                                    ImageLoadManager.getInstance().loadRealImg(getActivity(), bottom, mDecorateBottomIv);
                                } else {
                                    mDecorateBottomLayout.setVisibility(View.GONE);
                                }
                            } else {
                                mDecorateBottomLayout.setVisibility(View.GONE);
                            }
                            changeBottomTabStatus(mCurrentTabIndex);
                        }
                    });
                }
            }

            @Override
            public void onFailure(String str) {
                AppConfig.sHomeDecorateConfigBean = null;
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(SkinSuitChangeEvent event) {
        refreshRenderBottomTab();
    }

    /**
     * Opens a make-public or make-private popup for a showcase box. The hidden flag comes from the
     * first entry in the static box list whose type matches the event, defaulting to 0; 1 labels
     * the button 'make public', anything else 'make private'. The event's type is passed as the
     * box id to setBoxVisiable.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(SetBoxVisiablePopEvent event) {
        if (event != null && null != BoxAllFragment.sMyBoxVisiableList) {
            int hidden = 0;
            for (MyBoxVisiableBean.DataBean bean : BoxAllFragment.sMyBoxVisiableList) {
                if (null != bean) {
                    if (event.mType == bean.getType()) {
                        hidden = bean.getHidden();
                        break;
                    }
                }
            }
            final int finalHidden = hidden;
            BottomPopView bottomPopView = new BottomPopView(getActivity(), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    switch (v.getId()) {
                        case R.id.cancel:
                            mPopView.dismiss();
                            break;
                        case R.id.save_pic:
                            setBoxVisiable(event.mType, finalHidden);
                            mPopView.dismiss();
                            break;
                        default:
                            break;
                    }
                }
            });
            if (hidden == 1) {
                bottomPopView.mSavePic.setText("设为公开");
            } else {
                bottomPopView.mSavePic.setText("设为私密");
            }
            mPopView = CommonUtil.getSharePopupView(getActivity(), bottomPopView);
            CommonUtil.setBackgroundAlpha(getActivity(), 0.3f);
            mPopView.showAtLocation(getView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        }
    }

    /**
     * Popup for a role card: 'view large image' opens CardDialog, and 'delete role' asks for
     * confirmation and then hides the card on the server. Only mPos >= 0 opens it; hideRoleCard's
     * success posts this event with mPos -1, so this handler ignores that echo while other
     * subscribers can react.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(HideRoleCardEvent event) {
        if (event != null && event.mPos >= 0) {
            BottomPopView bottomPopView = new BottomPopView(getActivity(), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    switch (v.getId()) {
                        case R.id.cancel:
                            mPopView.dismiss();
                            break;
                        case R.id.save_pic:
                            new CardDialog(getActivity(), event.mList, event.mPos).show();
                            mPopView.dismiss();
                            break;
                        case R.id.save_pic_1: {
                            String desc = "确定删除此角色卡" + event.mName + "吗？";
                            new GameDisReserveDialog(getActivity(), new GameDisReserveDialog.ClickListener() {
                                @Override
                                public void ok() {
                                    hideRoleCard(event.mRoleId, event.subRoleId);
                                }

                                @Override
                                public void cancel() {

                                }
                            }, desc, 1).show();
                            mPopView.dismiss();
                        }
                        break;
                        default:
                            break;
                    }
                }
            }, "查看大图", "删除角色", "");
            mPopView = CommonUtil.getSharePopupView(getActivity(), bottomPopView);
            CommonUtil.setBackgroundAlpha(getActivity(), 0.3f);
            mPopView.showAtLocation(getView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        }
    }

    /**
     * Reapplies teen mode to the community tab button; type -1 is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(TeenStatusChangeEvent event) {
        if (event != null && event.mType != -1) {
            if (AVG.sTeenStatus > 0) {
                mCommunityLayout.setVisibility(View.GONE);
            } else {
                mCommunityLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Builds an item action popup for an id above 0, whose first button reads 'pin' when mIsTop is
     * 0 and 'unpin' otherwise. Type 3 offers pin or uncollect; types 1 and 4 offer pin, uncollect
     * after confirmation, or move to group; type 2 offers pin only, with the text as title; type
     * -1 offers pin or delete cache, both handled by posting events.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(OperateToTopEvent event) {
        if (event != null && event.mId > 0) {
            String topText = event.mIsTop == 0 ? "置顶" : "取消置顶";
            BottomPopView bottomPopView = null;
            if (event.mType == 3) {
                bottomPopView = new BottomPopView(getActivity(), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        switch (v.getId()) {
                            case R.id.cancel:
                                mPopView.dismiss();
                                break;
                            case R.id.save_pic:
                                toTop(event.mType, event.mId, event.mIsTop);
                                mPopView.dismiss();
                                break;
                            case R.id.save_pic_1:
                                collectionUnFavorite(event.mId);
                                mPopView.dismiss();
                                break;
                            default:
                                break;
                        }
                    }
                }, topText, "取消收藏", "");
            } else if (event.mType == 1 || event.mType == 4) {
                bottomPopView = new BottomPopView(getActivity(), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        switch (v.getId()) {
                            case R.id.cancel:
                                mPopView.dismiss();
                                break;
                            case R.id.move_group: {
                                mPopView.dismiss();
                                List<Long> ids = new ArrayList<>();
                                ids.add(event.mId);
                                // Type 4 passes the id in the group slot of the group list; type 1
                                // passes it in the item id list.
                                if (event.mType == 4) {
                                    CommonUtil.showGameGroupList(getActivity(), getView(), 0, 0L, event.mId, null, ids, getPageParamInfo());
                                } else {
                                    CommonUtil.showGameGroupList(getActivity(), getView(), 0, 0L, 0L, ids, null, getPageParamInfo());
                                }
                            }
                            break;
                            case R.id.save_pic:
                                toTop(event.mType, event.mId, event.mIsTop);
                                mPopView.dismiss();
                                break;
                            case R.id.save_pic_1: {
                                // Type 4 warns that uncollecting a group uncollects everything in
                                // it. Confirming only posts TopChangeEvent with flag 1 and leaves
                                // the work to its subscribers.
                                String desc = event.mType == 4 ? "取消收藏分组，则分组内的全部作品取消收藏" : "确定取消收藏吗？";
                                new GameDisReserveDialog(getActivity(), new GameDisReserveDialog.ClickListener() {
                                    @Override
                                    public void ok() {
                                        EventBus.getDefault().post(new TopChangeEvent(event.mType, event.mId, 1));
                                    }

                                    @Override
                                    public void cancel() {

                                    }
                                }, desc, 4).show();
                                mPopView.dismiss();
                            }
                            break;
                            default:
                                break;
                        }
                    }
                }, topText, "取消收藏", "移动至分组");
            } else if (event.mType == 2) {
                bottomPopView = new BottomPopView(getActivity(), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        switch (v.getId()) {
                            case R.id.cancel:
                                mPopView.dismiss();
                                break;
                            case R.id.save_pic:
                                toTop(event.mType, event.mId, event.mIsTop);
                                mPopView.dismiss();
                                break;
                            default:
                                break;
                        }
                    }
                });
                bottomPopView.setTitle(topText);
            } else if (event.mType == -1) {
                bottomPopView = new BottomPopView(getActivity(), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        switch (v.getId()) {
                            case R.id.cancel:
                                mPopView.dismiss();
                                break;
                            case R.id.save_pic:
                                toTop(event.mType, event.mId, event.mIsTop);
                                mPopView.dismiss();
                                break;
                            case R.id.save_pic_1:
                                EventBus.getDefault().post(new TopChangeEvent(event.mType, event.mId, 1));
                                mPopView.dismiss();
                                break;
                            default:
                                break;
                        }
                    }
                }, topText, "删除缓存", "");
            }
            mPopView = CommonUtil.getSharePopupView(getActivity(), bottomPopView);
            CommonUtil.setBackgroundAlpha(getActivity(), 0.3f);
            mPopView.showAtLocation(getView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        }
    }

    /**
     * Type -1 needs no request and posts the change at once. Other types PUT the business type and
     * id as JSON, with /cancel appended when isTop is 1. State code 200000 posts TopChangeEvent
     * with flag 0; any other state shows its message, and a failure shows the failure text.
     */
    private void toTop(final int type, final long id, int isTop) {
        if (type == -1) {
            EventBus.getDefault().post(new TopChangeEvent(type, id, 0));
            return;
        }
        StringBuilder url = new StringBuilder("http://api.example/avg-portal-api/top");
        if (isTop == 1) {
            url.append("/cancel");
        }
        TopBusinessBean requestBean = new TopBusinessBean();
        requestBean.setBusinessType(type);
        requestBean.setBusinessId(id);
        OkHttpManager.getInstance().putAsyn(url.toString(), new Gson().toJson(requestBean), new ResultCallback<BaseBean>() {
            @Override
            public void onResponse(BaseBean response) {
                if (null != response && response.getState() != null && response.getState().getCode() == 200000) {
                    EventBus.getDefault().post(new TopChangeEvent(type, id, 0));
                } else if (null != response && null != response.getState()) {
                    ToastUtil.getInstance().toast(response.getState().getMessage());
                }
            }

            @Override
            public void onFailure(String str) {
                ToastUtil.getInstance().toast(str);
            }
        });
    }

    /**
     * Uncollects a topic through UserLikeManager with the current topic session id; success posts
     * TopChangeEvent of type 3 with flag 1. The context is cast to Activity.
     */
    private void collectionUnFavorite(final long id) {
        UserLikeManager.getInstance().userCollections((Activity) getContext(), 0, id, "topic_theme_detail",
                A13LogManager.TOPIC_SESSION_ID, new UserLikeManager.UserLikeManagerListener() {
            @Override
            public void success(String str) {
                EventBus.getDefault().post(new TopChangeEvent(3, id, 1));
            }

            @Override
            public void fail(String str) {
                ToastUtil.getInstance().toast(str);
            }
        });
    }

    /**
     * PUTs a body with the role id in roleIds and, only when subId is non-zero, the sub-role id in
     * subRoleIds. Success toasts that the card was deleted and can be recovered, then posts
     * HideRoleCardEvent with a null list and position -1.
     */
    private void hideRoleCard(final int id, final int subId) {
        HideRoleCardBean requestBean = new HideRoleCardBean();
        List<Integer> roleIds = new ArrayList<>();
        roleIds.add(id);
        requestBean.setRoleIds(roleIds);

        List<Integer> subRoleIds = new ArrayList<>();
        if (subId != 0) {
            subRoleIds.add(subId);
            requestBean.setSubRoleIds(subRoleIds);
        }
        String param = new Gson().toJson(requestBean);
        OkHttpManager.getInstance().putAsyn("http://api.example/avg-portal-api/game-role/my/hide", param, new ResultCallback<BaseBean>() {
            @Override
            public void onResponse(BaseBean response) {
                if (null != response && response.getState() != null && response.getState().getCode() == 200000) {
                    ToastUtil.getInstance().toastReserveInfo("已删除，可通过送糖找回", 0);
                    EventBus.getDefault().post(new HideRoleCardEvent(id, subId, null, -1, ""));
                } else if (null != response && null != response.getState()) {
                    ToastUtil.getInstance().toast(response.getState().getMessage());
                }
            }

            @Override
            public void onFailure(String str) {
                ToastUtil.getInstance().toast(str);
            }
        });
    }

    /**
     * The path is the box id followed by /hide/cancel when the box is hidden (1), or /hide
     * otherwise, sent with an empty body. Success posts SetBoxVisiableEvent and toasts the new
     * visibility.
     */
    private void setBoxVisiable(final int boxId, int hidden) {
        StringBuilder url = new StringBuilder("http://api.example/avg-portal-api/showcase/");
        url.append(boxId);
        if (1 == hidden) {
            url.append("/hide/cancel");
        } else {
            url.append("/hide");
        }
        OkHttpManager.getInstance().putAsyn(url.toString(), "", new ResultCallback<BaseBean>() {
            @Override
            public void onResponse(BaseBean response) {
                if (null != response && response.getState() != null && response.getState().getCode() == 200000) {
                    EventBus.getDefault().post(new SetBoxVisiableEvent());
                    if (1 == hidden) {
                        ToastUtil.getInstance().toastReserveInfo("大家都可看到哦", 1);
                    } else {
                        ToastUtil.getInstance().toastReserveInfo("将不在个人主页展示", 1);
                    }
                } else if (null != response && null != response.getState()) {
                    ToastUtil.getInstance().toast(response.getState().getMessage());
                }
            }

            @Override
            public void onFailure(String str) {
                ToastUtil.getInstance().toast(str);
            }
        });
    }

    /**
     * Logs a tab switch: pauses the old page unless the default tab is being applied, refreshes
     * mPageParamBean, logs a click from the last params to the new ones, then sends the new page's
     * show log. A page without a detail type bumps mFirst and saves the previous params in pp for
     * the one-time log in the RankFragmentPosEvent handler.
     */
    private void viewPagerPosChange() {
        if (!mUseDefaultShowTab) {
            pagePause();
        }
        setPageParamInfo();
        A13LogManager.getInstance().logPageClick(mPageParamBean, mLastPageParamBean);
        if (mPageParamBean != null && TextUtils.isEmpty(mPageParamBean.getPageDetailType())) {
            mFirst++;
            pp = CommonUtil.copyPageParamBean(mLastPageParamBean);
        }
        mLastPageParamBean = CommonUtil.copyPageParamBean(mPageParamBean);
        // Bounds check against the page list. The community show log is skipped while the default
        // tab is being applied.
        if (mViewPager != null && mFragments != null && mFragments.size() > mViewPager.getCurrentItem()) {
            int index = mViewPager.getCurrentItem();
            if (mFragments.get(index) != null) {
                Fragment f = mFragments.get(index);
                if (f instanceof DynamicHomeMainFragment) {
                    if(!mUseDefaultShowTab) {
                        ((DynamicHomeMainFragment) f).doTopicShowLog();
                    }
                } else if (f instanceof MainHomePageFragment) {
                    ((MainHomePageFragment) f).doShowLog();
                } else if (f instanceof NovelMainHomePageFragment) {
                    ((NovelMainHomePageFragment) f).doShowLog();
                }
            }
        }
    }

    /**
     * Marks every child page as not current, then copies the current child's params into
     * mPageParamBean and marks that copy current. If the child has no params, mPageParamBean keeps
     * the value set by the base class.
     */
    @Override
    public void setPageParamInfo() {
        super.setPageParamInfo();
        if (mFragments != null && mFragments.size() > 0) {
            for (BaseFragment b : mFragments) {
                if (b != null && b.getPageParamInfo() != null) {
                    b.getPageParamInfo().setIsCurrentPage(false);
                }
            }
        }
        if (mViewPager != null && mFragments != null && mFragments.size() > mViewPager.getCurrentItem()) {
            int index = mViewPager.getCurrentItem();
            if (mFragments.get(index) != null) {
                PageParamBean pageParamBean = mFragments.get(index).getPageParamInfo();
                if(null != pageParamBean) {
                    mPageParamBean = CommonUtil.copyPageParamBean(pageParamBean);
                    mPageParamBean.setIsCurrentPage(true);
                }
            }
        }
    }

    /**
     * Bottom bar for history edit mode: while nothing is checked, delete is dimmed to half alpha
     * and inert; otherwise it is at full alpha and posts the update event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MyFragmentScanEditEvent event) {
        if (event != null) {
            if (event.mIsOpen) {
                if (event.mCheckedIds.size() <= 0) {
                    mMyScanDeleteLayout.setAlpha(0.5f);
                    mMyScanDeleteLayout.setOnClickListener(null);
                } else {
                    mMyScanDeleteLayout.setAlpha(1f);
                    mMyScanDeleteLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            EventBus.getDefault().post(new MyFragmentScanEditUpdateEvent());
                        }
                    });
                }
                mMyScanEditBottom.setVisibility(View.VISIBLE);
            } else {
                mMyScanEditBottom.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Same for purchases, except that a null id list counts as enabled; only an empty list
     * disables delete.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MyFragmentGamePayEditEvent event) {
        if (event != null) {
            if (event.mIsOpen) {
                if (event.mCheckedIds != null && event.mCheckedIds.isEmpty()) {
                    mMyGamePayDeleteLayout.setAlpha(0.5f);
                    mMyGamePayDeleteLayout.setOnClickListener(null);
                } else {
                    mMyGamePayDeleteLayout.setAlpha(1f);
                    mMyGamePayDeleteLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            EventBus.getDefault().post(new MyFragmentGamePayEditUpdateEvent());
                        }
                    });
                }
                mMyGamePayEditBottom.setVisibility(View.VISIBLE);
            } else {
                mMyGamePayEditBottom.setVisibility(View.GONE);
            }
        }
    }

    /**
     * With items checked, pin, group and uncollect post update actions 1, 2 and 3, and pin also
     * hides the bar at once. The pin label reads 'unpin' if any checked item is pinned, so a mix
     * of pinned and unpinned items shows 'unpin'.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MyFragmentCollectEditEvent event) {
        if (event != null) {
            if (event.mIsOpen) {
                mMyEditBottom.setVisibility(View.VISIBLE);
                if (event.mCheckedIds.size() > 0) {
                    mMyTopLayout.setAlpha(1f);
                    mMyGroupLayout.setAlpha(1f);
                    mMyCollectLayout.setAlpha(1f);
                    boolean isTop = false;
                    for (CollectGameBaen.DataBean bean : event.mCheckedIds) {
                        if (null != bean) {
                            if (1 == bean.getIsTop()) {
                                isTop = true;
                                break;
                            }
                        }
                    }
                    if (!isTop) {
                        mMyTopText.setText("置顶");
                    } else {
                        mMyTopText.setText("取消置顶");
                    }
                    mMyTopLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            EventBus.getDefault().post(new MyFragmentCollectEditUpdateEvent(1));
                            mMyEditBottom.setVisibility(View.GONE);
                        }
                    });
                    mMyGroupLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            EventBus.getDefault().post(new MyFragmentCollectEditUpdateEvent(2));
                        }
                    });
                    mMyCollectLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            EventBus.getDefault().post(new MyFragmentCollectEditUpdateEvent(3));
                        }
                    });
                } else {
                    mMyTopLayout.setAlpha(0.5f);
                    mMyGroupLayout.setAlpha(0.5f);
                    mMyCollectLayout.setAlpha(0.5f);
                    mMyTopLayout.setOnClickListener(null);
                    mMyGroupLayout.setOnClickListener(null);
                    mMyCollectLayout.setOnClickListener(null);
                }
            } else {
                mMyEditBottom.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Waits 100 ms before deciding on the launch ad.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(InitAboutOpenAdsEvent event) {
        if (event != null && mHandler != null) {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    initAboutOpenAds();
                }
            }, 100);
        }
    }

    /**
     * Type 0 opens community, a positive type opens home, and a negative type does nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(GoCommunityEvent event) {
        if (event != null && mViewPager != null) {
            if (event.type >= 0) {
                if (event.type == 0) {
                    mViewPager.setCurrentItem(COMMUNITY_INDEX);
                } else {
                    mViewPager.setCurrentItem(HOME_PAGE_INDEX);
                }
            }
        }
    }

    /**
     * 200 ms later taps the my tab, running its full click path, including page init and the 10
     * minute event check.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(JumpGameDecorateEvent event) {
        if (event != null) {
            if (mHandler != null) {
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mMyLayout.callOnClick();
                    }
                }, 200);
            }
        }
    }

    /**
     * Same delayed tap on the my tab as the decorate jump.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(JumpPersonInfoCollectEvent event) {
        if (event != null) {
            if (mHandler != null) {
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mMyLayout.callOnClick();
                    }
                }, 200);
            }
        }
    }

    /**
     * 200 ms later taps the user center tab, running its full click path.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(JumpUserCenterTabEvent event) {
        if (event != null) {
            if (mHandler != null) {
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mUserCenterView.callOnClick();
                    }
                }, 200);
            }
        }
    }

    /**
     * Shows at most one creator dialog per day, measured from midnight in the device's default
     * time zone, outside teen mode and only when no exclusive creator dialog is pending. The first
     * list item is used: showType 1 opens an image dialog, anything else a text dialog. The show
     * time is stored on the main thread when the dialog opens.
     */
    private void getCreatorDialogDialog() {
        if (AVG.sTeenStatus > 0) {
            return;
        }
        HashMap<String, String> pam = new HashMap<>();
        OkHttpManager.getInstance().getAsyn("http://api.example/avg-portal-api/slideshow/location/30/v2", pam, new ResultCallback<CreatorDialogBean>() {
            @Override
            public void onResponse(CreatorDialogBean response) {
                Calendar calendar = Calendar.getInstance();
                calendar.set(Calendar.HOUR_OF_DAY, 0);
                calendar.set(Calendar.MINUTE, 0);
                calendar.set(Calendar.SECOND, 0);
                calendar.set(Calendar.MILLISECOND, 0);
                long zero = calendar.getTimeInMillis();
                long creatorShowLastTime = AppTokenUtil.getCreatorDialogShowLastTime();
                if (creatorShowLastTime >= zero) {
                    return;
                }
                // A positive exclusive creator count skips this dialog without recording a time,
                // so a later mall visit that day can still show it.
                if (OpenDialogUtils.mExclusiveCreatorNum > 0) {
                    return;
                }
                if (null == response || response.getData() == null
                        || response.getData().getList() == null
                        || response.getData().getList().size() <= 0) {
                    return;
                }
                final CreatorDialogBean.ListBean finalListBean = response.getData().getList().get(0);
                final long currentTime = System.currentTimeMillis();
                if (finalListBean.getShowType() == 1) {
                    //图片类型弹窗
                    if (mHandler != null) {
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                new CreatorImageDialog(getActivity()).showDialog(finalListBean, null);
                                AppTokenUtil.setCreatorDialogShowLastTime(currentTime);
                            }
                        });
                    }
                } else {
                    //普通文本
                    if (mHandler != null) {
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                new CreatorTextDialog(getActivity()).showDialog(finalListBean, null);
                                AppTokenUtil.setCreatorDialogShowLastTime(currentTime);
                            }
                        });
                    }
                }
            }

            @Override
            public void onFailure(String str) {
            }
        });
    }

    /**
     * Keeps the guide's coin layout aligned with the user center: hidden when the event says
     * invisible, otherwise moved to the event's y as its top margin.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(AdYcyCoinLocationChangeEvent event) {
        if (event != null) {
            if (mAdYcyCoinLayout != null) {
                if (!event.isVisible) {
                    mAdYcyCoinLayout.setVisibility(View.GONE);
                } else {
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mAdYcyCoinLayout.getLayoutParams();
                    if (layoutParams != null) {
                        layoutParams.topMargin = event.y;
                        mAdYcyCoinLayout.setLayoutParams(layoutParams);
                    }
                }
            }
        }
    }

    /**
     * After 1 s, starts the red packet rain only if the dialog queue exists and is empty, the user
     * is logged in, the app was not entered through login, and the home activity, special activity
     * and startup dialogs are all flagged shown. Any failed check drops this request.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ShowHomeRedPacketEvent event) {
        if (event != null && mHandler != null && isAdded()) {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    List<OpenDialogUtils.DialogRunnable> list = OpenDialogUtils.sDialogList;
                    if (null == list || list.size() != 0) {
                        return;
                    }
                    if (!AppTokenUtil.hasLogin()) {
                        return;
                    }
                    if (AppConfig.FROM_USER_LOGIN) {
                        return;
                    }
                    if (!HomeActivityDialog.sHasShow) {
                        return;
                    }
                    if (!SpecialActivityDialog.sHasShow) {
                        return;
                    }
                    if (!SpecifyUserStartupDialog.sHasShow) {
                        return;
                    }
                    rain(event.mFromClick);
                }
            }, 1000);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MyPosEvent event) {
        if (event != null) {
            if (mViewPager != null) {
                mViewPager.setCurrentItem(MY_INDEX);
            }
        }
    }

    /**
     * Opens the mall tab only with the welfare center on and a pending welfare notification.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(WelfareIndexTabEvent event) {
        if (event != null) {
            if (mViewPager != null && AppTokenUtil.getWelfareCenter() && AppConfig.sNotifyWelfare) {
                mViewPager.setCurrentItem(MALL_INDEX);
            }
        }
    }

    /**
     * 2 s later, marks the guide shown and adds it to the window's decor view. A finger animates
     * from 100 to -160 px in Y over 1.5 s, repeating 1000 times; the overlay hides after 5 s or
     * when the tip is tapped. The flag is stored before inflation, so a failure after that still
     * counts as shown.
     */
    private void showHomeV2UserGuide() {
        getActivity().getWindow().getDecorView().postDelayed(new Runnable() {
            @Override
            public void run() {
                AppTokenUtil.setHomeGuideV2Show(true);
                mViewGroup = (ViewGroup) getActivity().getWindow().getDecorView();
                final View v = mInflater.inflate(R.layout.home_user_guide_v2_layout, null, false);
                ImageView vBtn = (ImageView) v.findViewById(R.id.center_btn);
                ImageView vFinger = (ImageView) v.findViewById(R.id.finger);
                TextView vTip = (TextView) v.findViewById(R.id.guide_v2_tip);
                ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(vFinger, "translationY", 100, -160);
                objectAnimator.setDuration(1500);
                objectAnimator.setRepeatCount(1000);
                AnimatorSet animatorSet = new AnimatorSet();
                animatorSet.play(objectAnimator);
                animatorSet.start();
                mViewGroup.addView(v);
                mViewGroup.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        v.setVisibility(View.GONE);
                    }
                }, 5 * 1000);
                vTip.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        v.setVisibility(View.GONE);
                    }
                });
            }
        }, 2 * 1000);
    }

    /**
     * Only logged-in users get the ad guide.
     */
    private void showUserCenterAdGuide() {
        if(!AppTokenUtil.hasLogin()) {
            return;
        }
        loadVideoAdInfo();
    }

    /**
     * Fetches the encrypted ad config, AES-decodes it to JSON and parses it; any error skips the
     * guide silently. On the main thread it then inflates the guide over the decor view, aligned
     * with the user center page's coin view.
     */
    private void loadVideoAdInfo() {
        HashMap<String, String> pam = new HashMap<>();
        OkHttpManager.getInstance().getAsyn("http://api.example/avg-portal-api/personal/center/videoAd/config/v2", pam, new ResultCallback<AesBaseBean>() {
            @Override
            public void onResponse(AesBaseBean response) {
                try {
                    if (null != response && response.getData() != null) {
                        String ssDecodeResult = AESUtil.aes128Decode(response.getData());
                        final UserCenterVideoAdInfoBean.DataBean dataBean = new Gson().fromJson(ssDecodeResult, UserCenterVideoAdInfoBean.DataBean.class);
                        if (mHandler != null && dataBean != null) {
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    mUserCenterVideoAdInfoBean = new UserCenterVideoAdInfoBean();
                                    mUserCenterVideoAdInfoBean.setData(dataBean);
                                    getActivity().getWindow().getDecorView().post(new Runnable() {
                                        @Override
                                        public void run() {
                                            // Login is checked again because the request ran
                                            // asynchronously.
                                            if (!AppTokenUtil.hasLogin() || mUserCenterVideoAdInfoBean == null || mUserCenterVideoAdInfoBean.getData() == null) {
                                                if (mAdYcyCoinLayout != null) {
                                                    mAdYcyCoinLayout.setVisibility(View.GONE);
                                                }
                                                return;
                                            }
                                            mViewGroup = (ViewGroup) getActivity().getWindow().getDecorView();
                                            final View mContainer = mInflater.inflate(R.layout.user_center_ad_guide_layout, null, false);
                                            ImageView vTip = (ImageView) mContainer.findViewById(R.id.ad_guide_tip);
                                            ImageView vBtn = (ImageView) mContainer.findViewById(R.id.ad_guide_btn);
                                            mAdYcyCoinLayout = (RelativeLayout) mContainer.findViewById(R.id.ad_guide_coin_layout);
                                            // When the coin position is missing or less than 100
                                            // dp from the top, the guide is not recorded as shown,
                                            // so the next visit tries again.
                                            if (userCenterFragment == null) {
                                                return;
                                            }
                                            int[] location = userCenterFragment.getAdYcyCoinLayoutScreenLocation();
                                            if (location == null) {
                                                return;
                                            }
                                            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mAdYcyCoinLayout.getLayoutParams();
                                            if (location[1] < UIUtils.dp2Px(100)) {
                                                return;
                                            }
                                            layoutParams.topMargin = location[1];
                                            mAdYcyCoinLayout.setLayoutParams(layoutParams);
                                            AppTokenUtil.setUserCenterAdGuideShow(true);
                                            mAdYcyWatchTip1 = (StrokeTextView) mContainer.findViewById(R.id.watch_tip_1);
                                            mAdYcyWatchTip1.setOutLineColor("#020202");
                                            mAdYcyWatchTip2 = (TextView) mContainer.findViewById(R.id.watch_tip_2);
                                            Typeface typeface = Typeface.createFromAsset(getContext().getAssets(),"dingdingjinbuti.ttf");
                                            mAdYcyWatchTip1.setStrokeFont(typeface);
                                            mAdYcyWatchTip2.setTypeface(typeface);
                                            mAdYcyWatchBtn = (RelativeLayout) mContainer.findViewById(R.id.watch_btn);
                                            mAdYcyWatchBtnPlay = (ImageView) mContainer.findViewById(R.id.watch_btn_play);
                                            mAdYcyWatchBtnBg = (ImageView) mContainer.findViewById(R.id.watch_btn_bg);
                                            mAdYcyWatchBtnText = (TextView) mContainer.findViewById(R.id.watch_btn_text);
                                            mAdYcyBg = (ImageView) mContainer.findViewById(R.id.user_center_ad_bg);
                                            // The background spans the screen width minus 12 dp on
                                            // each side at a 1012:187 aspect. A 1080 px screen at
                                            // density 3 gives 1008 by 186.
                                            int bgWidth = getResources().getDisplayMetrics().widthPixels - (int) (getResources().getDisplayMetrics().density * 12) * 2;
                                            RelativeLayout.LayoutParams lpLayout = new RelativeLayout.LayoutParams(bgWidth, (int) (bgWidth * 187.f / 1012.f));
                                            mAdYcyBg.setLayoutParams(lpLayout);
                                            mAdClaimLayout = (View) mContainer.findViewById(R.id.ad_claim_layout);
                                            mAdYcyClaimPreText = (TextView) mContainer.findViewById(R.id.ad_claim_pre);
                                            mAdYcyClaimIcon = (ImageView) mContainer.findViewById(R.id.ad_claim_icon);
                                            mAdYcyClaimNumText = (TextView) mContainer.findViewById(R.id.ad_claim_num);
                                            mAdYcyClaimArrow = (ImageView) mContainer.findViewById(R.id.ad_claim_arrow);
                                            mAdYcyWatchBtnText.setTypeface(typeface);
                                            vBtn.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    mContainer.setVisibility(View.GONE);
                                                }
                                            });
                                            mViewGroup.addView(mContainer);
                                            mAdYcyCoinLayout.setVisibility(View.VISIBLE);

                                            // Progress text such as '(2 / 5)' for videos watched
                                            // today against the daily limit.
                                            String progressNum = String.format("(%d / %d)",mUserCenterVideoAdInfoBean.getData().getDayTimes(),mUserCenterVideoAdInfoBean.getData().getDayTimesLimit());
                                            mAdYcyWatchTip2.setText(progressNum);
                                            mAdYcyWatchTip1.setText(mUserCenterVideoAdInfoBean.getData().getTitle());
                                            if (!TextUtils.isEmpty(mUserCenterVideoAdInfoBean.getData().getBackgroundImage())) {
                                                ImageLoadManager.getInstance().loadRealImg(getActivity(), mUserCenterVideoAdInfoBean.getData().getBackgroundImage(), mAdYcyBg);
                                            }
                                            // With earlier claims, the total claimed and the arrow
                                            // are shown; otherwise only the minimum-amount label
                                            // and the icon.
                                            if(mUserCenterVideoAdInfoBean.getData().isHistoryClaim()) {
                                                mAdYcyClaimPreText.setVisibility(View.VISIBLE);
                                                mAdYcyClaimPreText.setText("累计已领");
                                                mAdYcyClaimIcon.setVisibility(View.VISIBLE);
                                                mAdYcyClaimNumText.setVisibility(View.VISIBLE);
                                                mAdYcyClaimNumText.setText(mUserCenterVideoAdInfoBean.getData().getTips());
                                                mAdYcyClaimArrow.setVisibility(View.VISIBLE);
                                                mAdClaimLayout.setOnClickListener(null);
                                            } else {
                                                mAdYcyClaimPreText.setVisibility(View.VISIBLE);
                                                mAdYcyClaimPreText.setText("最低可领" + mUserCenterVideoAdInfoBean.getData().getTips());
                                                mAdYcyClaimIcon.setVisibility(View.VISIBLE);
                                                mAdYcyClaimNumText.setVisibility(View.GONE);
                                                mAdYcyClaimArrow.setVisibility(View.GONE);
                                                mAdClaimLayout.setOnClickListener(null);
                                            }
                                            if (!TextUtils.isEmpty(mUserCenterVideoAdInfoBean.getData().getButtonImage())) {
                                                ImageLoadManager.getInstance().loadBoxCover(2, getActivity(),  mUserCenterVideoAdInfoBean.getData().getButtonImage(), mAdYcyWatchBtnBg);
                                            }
                                            // Below the daily limit the button shows the
                                            // unfinished text if there is one, else a play icon;
                                            // at or over the limit it shows the finished text when
                                            // set.
                                            if(mUserCenterVideoAdInfoBean.getData().getDayTimes() < mUserCenterVideoAdInfoBean.getData().getDayTimesLimit()) {
                                                if(!TextUtils.isEmpty(mUserCenterVideoAdInfoBean.getData().getUnFinishButton())) {
                                                    mAdYcyWatchBtnPlay.setVisibility(View.GONE);
                                                    mAdYcyWatchBtnText.setVisibility(View.VISIBLE);
                                                    mAdYcyWatchBtnText.setText(mUserCenterVideoAdInfoBean.getData().getUnFinishButton());
                                                } else {
                                                    mAdYcyWatchBtnPlay.setVisibility(View.VISIBLE);
                                                    mAdYcyWatchBtnText.setVisibility(View.GONE);
                                                }
                                                mAdYcyWatchBtn.setOnClickListener(null);
                                            } else {
                                                mAdYcyWatchBtnPlay.setVisibility(View.GONE);
                                                mAdYcyWatchBtnText.setVisibility(View.VISIBLE);
                                                if(!TextUtils.isEmpty(mUserCenterVideoAdInfoBean.getData().getFinishButton())) {
                                                    mAdYcyWatchBtnText.setText(mUserCenterVideoAdInfoBean.getData().getFinishButton());
                                                }
                                                mAdYcyWatchBtn.setOnClickListener(null);
                                            }
                                        }
                                    });
                                }
                            });
                        }
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void onFailure(String str) {
            }
        });
    }

    /**
     * Logged-in users only. Stores the red packet data and parses its pageConfig JSON. A response
     * with no data and a non-success state clears the data and toasts; a network failure keeps the
     * old values.
     */
    private void getHomeRedPacket() {
        if (!AppTokenUtil.hasLogin()) {
            return;
        }
        HashMap<String, String> pam = new HashMap<>();
        OkHttpManager.getInstance().getAsyn("http://api.example/avg-portal-api/coupon/activity/red-bag-rain/info", pam, new ResultCallback<HomeRedPacketDataBean>() {
            @Override
            public void onResponse(HomeRedPacketDataBean response) {
                if (null != response && response.getData() != null) {
                    mRedPacketData = response.getData();
                    if (null != mRedPacketData && !TextUtils.isEmpty(mRedPacketData.getPageConfig())) {
                        Gson gson = new Gson();
                        mPageConfig = gson.fromJson(mRedPacketData.getPageConfig(), HomeRedPacketDataBean.PageConfig.class);
                    }
                } else if (null != response && null != response.getState() && response.getState().getCode() != 200000) {
                    mRedPacketData = null;
                    ToastUtil.getInstance().toast(response.getState().getMessage());
                }
            }

            @Override
            public void onFailure(String str) {
            }
        });
    }

    /**
     * Starts the red packet rain when data exists and receiveStatus is not 1. getHomeRedPacket is
     * asynchronous, so this call uses data from an earlier fetch and the new one serves the next
     * call. Automatic starts happen at most once per GMT+8 day per user, while a click bypasses
     * that limit. Clicks that cannot start a rain toast that it already rained.
     */
    public void rain(boolean fromClick) {
        getHomeRedPacket();
        if (null != mRedPacketData && mRedPacketData.getReceiveStatus() != 1) {
            boolean isRaining = mRedPacketViewHelper.mIsInRedRaining;
            if (!isRaining) {
                mRedPacketViewHelper.endGiftRain();
                // Without a user bean the id is 0, so the daily time is stored under 0.
                int userId = 0;
                if (null != AppConfig.sUserBean) {
                    userId = AppConfig.sUserBean.getId();
                }
                long time = System.currentTimeMillis();
                Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("GMT+8"));
                calendar.set(Calendar.HOUR_OF_DAY, 0);
                calendar.set(Calendar.MINUTE, 0);
                calendar.set(Calendar.SECOND, 0);
                calendar.set(Calendar.MILLISECOND, 0);
                long zero = calendar.getTimeInMillis();
                long lastCheckTime = AppTokenUtil.getHomeRedPacketShowLastTime(userId);
                // A last time after today's GMT+8 midnight means the rain already ran today; only
                // automatic calls stop here, and the time is stored before the delayed launch.
                if (lastCheckTime > zero && !fromClick) {
                    return;
                }
                AppTokenUtil.setHomeRedPacketShowLastTime(time, userId);
                // 500 ms later, builds thirty boxes with award ids 0 to 29, preloads the unclicked
                // and clicked packet bitmaps when their URLs are set, and launches the rain. When
                // the rain ends the data is fetched again so the receive status is current.
                getActivity().getWindow().getDecorView().postDelayed(()-> {
                    List<BoxInfo> boxInfos = new ArrayList<>();
                    for (int i = 0; i < 30; i++) {
                        BoxInfo boxInfo = new BoxInfo();
                        boxInfo.setAwardId(i);
                        boxInfo.setVoucher("ice " + i);
                        boxInfos.add(boxInfo);
                    }
                    if (null == mPageConfig) {
                        return;
                    }
                    if (!TextUtils.isEmpty(mPageConfig.getRedBagNotClickUrl())) {
                        HomeRedPacketRender.loadBitmap(getActivity(), mPageConfig.getRedBagNotClickUrl());
                    }
                    if (!TextUtils.isEmpty(mPageConfig.getRedBagClickUrl())) {
                        HomeRedPacketRender.loadBitmap(getActivity(), mPageConfig.getRedBagClickUrl());
                    }
                    mRedPacketViewHelper.launchGiftRainRocket(mPageConfig, mRedPacketData, boxInfos, new HomeRedPacketViewHelper.GiftRainListener() {
                        @Override
                        public void startLaunch() {
                        }

                        @Override
                        public void endRain() {
                            getHomeRedPacket();
                        }

                        @Override
                        public void startRain() {
                        }

                        @Override
                        public void openGift(BoxPrizeBean boxPrizeBean) {
                        }
                    });
                }, 500);
            } else {
                if (fromClick) {
                    ToastUtil.getInstance().toast("红包雨下过了哦~");
                }
            }
        } else {
            if (fromClick) {
                ToastUtil.getInstance().toast("红包雨下过了哦~");
            }
        }
    }
}
