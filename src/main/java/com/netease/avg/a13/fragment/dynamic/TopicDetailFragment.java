/*
 * Shows one community topic: it fetches the topic detail, fills a collapsing header (title,
 * description, counts, follow controls, game tag) and hosts two list fragments in a pager under a
 * HeaderViewPager. Work starts in onViewCreated through initData; the embedded variant does
 * nothing until MainHomePageFragment.mNeedPagePreload is at least 2, either then or on a later
 * HomePageTabChangeEvent. loadDetailInfo posts bindHeaderView onto mHandler, and bindHeaderView
 * creates the pager pages only the first time. Pull-to-refresh, login changes and published topics
 * all go through onRefresh. mDetailBean, set by each successful load, feeds the share popup, the
 * report actions and the post-dynamic flow.
 */
package com.netease.avg.a13.fragment.dynamic;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import avg.immersionbar.ImmersionBar;

import butterknife.BindView;
import butterknife.OnClick;

import com.netease.a13.util.CommomUtil;
import com.netease.avg.a13.AppConfig;
import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseFragment;
import com.netease.avg.a13.base.BaseRecyclerViewFragment;
import com.netease.avg.a13.bean.PublishTopicBean;
import com.netease.avg.a13.bean.SearchTopicThemeBean;
import com.netease.avg.a13.bean.ThemeTopicDetailBean;
import com.netease.avg.a13.common.dialog.RichInfoDialog;
import com.netease.avg.a13.common.hvp.HeaderViewPager;
import com.netease.avg.a13.common.view.A13RichView;
import com.netease.avg.a13.common.view.A13SimpleViewpagerIndicator;
import com.netease.avg.a13.common.view.ExpandTextView;
import com.netease.avg.a13.common.view.NoScrollViewPager;
import com.netease.avg.a13.common.view.TopicShareView;
import com.netease.avg.a13.event.HomePageTabChangeEvent;
import com.netease.avg.a13.event.LoginChangeEvent;
import com.netease.avg.a13.event.PublishTopicEvent;
import com.netease.avg.a13.fragment.ReportFragment;
import com.netease.avg.a13.fragment.dynamic.detail.MainDynamicDetailFragment;
import com.netease.avg.a13.common.bigpic.SystemConfig;
import com.netease.avg.a13.fragment.home.MainHomePageFragment;
import com.netease.avg.a13.fragment.my.BoxAvatarFragment;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.manager.A13LogManager;
import com.netease.avg.a13.manager.ImageLoadManager;
import com.netease.avg.a13.manager.LoginManager;
import com.netease.avg.a13.manager.UserLikeManager;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.a13.net.ResultCallback;
import com.netease.avg.a13.util.AppTokenUtil;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.a13.util.DeviceUtils;
import com.netease.avg.a13.util.GameDetailHelper;
import com.netease.avg.a13.util.NetWorkUtils;
import com.netease.avg.a13.util.ScreenUtils;
import com.netease.avg.a13.util.ToastUtil;
import com.netease.avg.sdk.UserInfo;
import com.netease.avg.sdk.view.GameDisReserveDialog;
import com.netease.ntunisdk.base.ShareInfo;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;

/**
 * The swipe layout calls onRefresh through SwipeRefreshLayout.OnRefreshListener, and shares
 * started by shareQQ and onActivityResult report back through the Tencent IUiListener.
 */
public class TopicDetailFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, IUiListener {
    @BindView(R.id.header_bg)
    public ImageView mHeaderBg;
    @BindView(R.id.ic_back)
    public ImageView mIcBack;
    @BindView(R.id.ic_share)
    public ImageView mIcShare;
    @BindView(R.id.topic_tag)
    public ImageView mTopicTag;
    @BindView(R.id.like_status)
    public TextView mLikeStatus;
    @BindView(R.id.info_layout)
    public LinearLayout mInfoLayout;
    @BindView(R.id.tabs)
    public A13SimpleViewpagerIndicator mTabs;
    @BindView(R.id.pagerHeader)
    public View mPagerHeader;
    @BindView(R.id.viewPager)
    public NoScrollViewPager mViewPager;
    @BindView(R.id.scrollableLayout)
    public HeaderViewPager scrollableLayout;
    @BindView(R.id.swipe_refresh_layout)
    public SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.header_layout_bg)
    public View mHeaderView;
    @BindView(R.id.header_layout)
    public View mHeaderViewLayout;
    @BindView(R.id.home_share_more)
    public ImageView mHomeShare;
    @BindView(R.id.skeleton_img_layout)
    public ViewGroup mSkeletonLayout;
    @BindView(R.id.status_bar_fix)
    public View status_bar_fix;
    @BindView(R.id.title_text)
    public TextView mTitleText;
    @BindView(R.id.topic_info)
    public ExpandTextView mTopicInfo;
    @BindView(R.id.rich_topic_info)
    public A13RichView mRichTopicInfo;
    @BindView(R.id.topic_num)
    public TextView mTopicNum;
    @BindView(R.id.topic_title)
    public TextView mTopicTitle;


    @BindView(R.id.bottom_user_icon)
    public ImageView mBottomUserIcon;
    /**
     * Second follow control: it shares the click listener with mLikeStatus, and bindFoucStatus
     * sets its icon.
     */
    @BindView(R.id.bottom_foucs)
    public ImageView mBottomFoucs;
    @BindView(R.id.game_tag)
    public TextView mGameTag;

    /**
     * Placeholder header inflated by showSkeletonImg; it is kept so the next call can remove it
     * before adding a fresh one.
     */
    public View mSkeletonView;

    /**
     * Pending bindHeaderView call posted by loadDetailInfo; it is kept so onDestroyView can cancel
     * it.
     */
    private Runnable mBindViewRunnable;

    private PopupWindow mSharePopView;
    private boolean mFromWx;
    private int mShareType;
    private View.OnClickListener mShareListener;

    /**
     * Pager pages: empty until the first bindHeaderView, then exactly two (index 0 titled 热门,
     * index 1 titled 最新). onPageSelected and onRefresh only act on them when the size is 2.
     */
    private List<BaseFragment> mFragments = new ArrayList<>();

    public PagerAdapter mPagerAdapter;

    /**
     * When false, this is the embedded variant: loading waits on mNeedPagePreload, the layout is
     * offset by home_normal_page_top_margin, mHomeShare is shown, and the status bar and session
     * are left alone.
     */
    private boolean mIsNormalPage = true;

    /**
     * Returns the page at the pager's current index, or null when the view is unbound or
     * bindHeaderView has not filled mFragments yet.
     */
    @Override
    public Fragment getCurrentVisibleFragment() {
        if (mFragments != null && mViewPager != null) {
            int index = mViewPager.getCurrentItem();
            if (mFragments.size() > index) {
                return mFragments.get(index);
            }
        }
        return null;
    }

    /**
     * Data from the last successful detail load. While it is null, share clicks return early and
     * send_dynamic goes through login first.
     */
    private ThemeTopicDetailBean.DataBean mDetailBean;

    @SuppressLint("ValidFragment")
    public TopicDetailFragment() {
    }

    /**
     * postId picks the topic; isNormalPage set to false builds the embedded variant.
     */
    @SuppressLint("ValidFragment")
    public TopicDetailFragment(int postId, boolean isA013, boolean isNormalPage) {
        mPostId = postId;
        mIsNormalPage = isNormalPage;
    }

    /**
     * This form keeps mIsNormalPage at its default of true.
     */
    @SuppressLint("ValidFragment")
    public TopicDetailFragment(int postId, boolean isA013) {
        mPostId = postId;
    }

    @Override
    public String setClassName() {
        return "";
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dynamic_topic_detail_fragment, container, false);
    }

    /**
     * Topic id used in the detail, delete and share URLs and the page params, and passed to both
     * list fragments.
     */
    private int mPostId;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Applies mIsNormalPage to the header pager's focus request before anything loads.
        if (scrollableLayout != null){
            scrollableLayout.setRequestFocus(mIsNormalPage);
        }
        // Registered here and unregistered in onDestroyView, so events only arrive while a view
        // exists.
        EventBus.getDefault().register(this);
        // Only the full-screen page sets the status bar, with light text over the header image;
        // any failure is swallowed.
        try {
            if (mIsNormalPage) {
                ImmersionBar.with(this).statusBarDarkFont(false, 1.0F).init();
            }
        } catch (Exception e) {

        }
        // mViewPageGray comes from the base class; a value of 1 applies a grey filter to the whole
        // page.
        if (mViewPageGray == 1) {
            CommomUtil.viewGray(view, 0);
        }

        // Retry from the empty view: hide the content, drop the empty view, show loading and
        // reload through onRefresh.
        setEmptyListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mSwipeRefreshLayout != null){
                    mSwipeRefreshLayout.setVisibility(View.GONE);
                    showEmptyView(false);
                    showLoadingViewNow();
                    onRefresh();
                }
            }
        });

        initData();
    }

    @Override
    public void setPageParamInfo() {
        super.setPageParamInfo();
        // Analytics metadata for the page; the URL path embeds the topic id, so id 42 gives
        // /topic/theme/42.
        mPageParamBean.setPageName("话题详情页");
        mPageParamBean.setPageUrl("/topic/theme/" + mPostId);
        mPageParamBean.setPageDetailType("topic_theme_detail");
        mPageParamBean.setTopicThemeId(mPostId);
        mPageParamBean.setPageType("COMMUNITY");
        // Only a full-screen page starts a new session.
        if (mIsNormalPage){
            CommonUtil.createSession();
        }
    }

    /**
     * 初始化数据
     */
    private void initData() {
        // Embedded pages load only once MainHomePageFragment.mNeedPagePreload is 2 or more.
        // Otherwise the method returns and initShare is not reached either.
        if (mIsNormalPage || (MainHomePageFragment.mNeedPagePreload >= 2)) {
            // mHeaderInited stops the header listeners from being added twice when
            // HomePageTabChangeEvent calls initData again; onDestroyView resets it.
            if (!mHeaderInited) {
                mHeaderInited = true;
                initHeaderView();
            }
            // The skeleton covers the header until the callback in loadDetailInfo hides it.
            showSkeletonImg(true);
            loadDetailInfo();
        } else {
            return;
        }
        initShare();
    }

    private int mScrollHeight = 0;

    private boolean mHeaderInited = false;

    /**
     * Sets up the header once per view: refresh gestures, a transparent top bar sized to the
     * status bar, the pager's top offset, page switching and the scroll-driven fade of the top
     * bar.
     */
    private void initHeaderView() {
        if (mSwipeRefreshLayout != null) {
            // The refresh spinner travels to 300 px and needs a 300 px pull to fire.
            mSwipeRefreshLayout.setProgressViewEndTarget(false, 300);
            mSwipeRefreshLayout.setProgressViewOffset(false, 0, 300);
            mSwipeRefreshLayout.setDistanceToTriggerSync(300);
            mSwipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.refresh_color));
            mSwipeRefreshLayout.setOnRefreshListener(this);
            setSwipeRefreshLayout(null);
        }

        // The share icon stays hidden until bindHeaderView has data to share.
        mIcShare.setVisibility(View.GONE);

        // status_bar_fix takes the status bar's height and, like the header background, starts
        // fully transparent over the image.
        status_bar_fix.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, SystemConfig.getStatusHeight(getActivity())));
        status_bar_fix.setAlpha(0);
        mHeaderView.setAlpha(0);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)
                mHeaderViewLayout.getLayoutParams();
        if (params != null) {
            // Moves the action bar down below the status bar.
            params.topMargin = SystemConfig.getStatusHeight(getActivity());
            mHeaderViewLayout.setLayoutParams(params);
        }

        mIcBack.setImageResource(R.drawable.ic_nav_back_normal_white);

        int topOffset = 0;

        // Embedded page: the refresh layout moves down by home_normal_page_top_margin. topOffset
        // becomes that margin minus 1 sp in pixels.
        if (!mIsNormalPage){
            topOffset = CommonUtil.getDimens(getActivity(), R.dimen.home_normal_page_top_margin);

            RelativeLayout.LayoutParams refreshParams = (RelativeLayout.LayoutParams) mSwipeRefreshLayout.getLayoutParams();
            if (refreshParams != null) {
                refreshParams.topMargin = topOffset;
                mSwipeRefreshLayout.setLayoutParams(refreshParams);
            }
            topOffset -= CommonUtil.sp2px(getActivity(), 1);
            mHomeShare.setVisibility(View.VISIBLE);
            mHomeShare.setImageResource(R.drawable.ic_nav_share2);
        }


        // Offset = status bar + 36 dp + action bar height − topOffset. For example, 72 + 108 + 144
        // − 0 = 324 px on a full page, or 324 − 147 = 177 px when the embedded margin minus 1 sp
        // is 147.
        scrollableLayout.setTopOffset(CommonUtil.getStatusBarHeight(getActivity())
                + CommonUtil.getDimens(getActivity(), R.dimen.dp_36)
                + CommonUtil.getDimens(getActivity(), R.dimen.action_bar_height) -
                topOffset);

        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (mHandler != null) {
                    // After 300 ms both lists rebind their adapters, but only if the fragment is
                    // still attached and both pages exist.
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (isAdded() && !isDetached()) {
                                if (mFragments != null && mFragments.size() == 2) {
                                    // 通知更新数据
                                    ((BaseRecyclerViewFragment) mFragments.get(0)).adapterNotifyData();
                                    ((BaseRecyclerViewFragment) mFragments.get(1)).adapterNotifyData();
                                }
                            }
                        }
                    }, 300);
                }

                // The header pager takes the selected list as its scroll container, and that list
                // starts at its top.
                if (mFragments.size() > position) {
                    scrollableLayout.setCurrentScrollableContainer(mFragments.get(position));
                    mFragments.get(position).scrollToTop();
                }

                // 如果切换到最新,上报一个页面浏览
                if (position == 1) {
                    // The cast only succeeds for the style-1 list type; with the content-list type
                    // the exception is swallowed and no report is sent.
                    try {
                        ((CommonDynamicListFragmentV2P) mFragments.get(1)).doReport();
                    } catch (Exception e) {
                    }
                }
            }
        });

        // Scroll distance after which the top bar turns opaque: 240 sp minus the status bar and
        // action bar heights, e.g. 720 − 72 − 144 = 504 px.
        mScrollHeight = CommonUtil.sp2px(getActivity(), 240)
                - CommonUtil.getStatusBarHeight(getActivity())
                - CommonUtil.getDimens(getActivity(), R.dimen.action_bar_height);

        scrollableLayout.setOnScrollListener(new HeaderViewPager.OnScrollListener() {
            @Override
            public void onScroll(int currentY, int maxY) {
                try {
                    if (mInfoLayout == null || mHeaderView == null || status_bar_fix == null ||
                            mTitleText == null) {
                        return;
                    }
                    // Pull-to-refresh works only while the header is fully expanded at y 0, so it
                    // does not take drags while the content is scrolled.
                    if (currentY == 0) {
                        mSwipeRefreshLayout.setEnabled(true);
                    } else {
                        mSwipeRefreshLayout.setEnabled(false);
                    }
                    // Past mScrollHeight the bar becomes opaque with dark icons, and a full page
                    // switches to dark status text. The alpha check makes the switch run once per
                    // crossing, not on every scroll event.
                    if (currentY >= mScrollHeight) {
                        if (mHeaderView.getAlpha() != 1) {
                            mHeaderView.setAlpha(1.0f);
                            status_bar_fix.setAlpha(1.0f);
                            mTitleText.setAlpha(1.0f);

                            mIcBack.setImageResource(R.drawable.ic_nav_back1_black);
                            mIcShare.setImageResource(R.drawable.ic_nav_share1);
                            bottomIconShow(true);

                            if (mIsNormalPage){
                                ImmersionBar.with(TopicDetailFragment.this).statusBarDarkFont(true, 0.2F).init();
                            }
                        }
                    } else {
                        // Back above the threshold, the bar turns transparent again with white
                        // icons and light status text.
                        if (mHeaderView.getAlpha() != 0.0F) {
                            mHeaderView.setAlpha(0.0F);
                            status_bar_fix.setAlpha(0.0F);
                            mTitleText.setAlpha(0.0F);

                            mIcBack.setImageResource(R.drawable.ic_nav_back_normal_white);
                            mIcShare.setImageResource(R.drawable.ic_nav_share3);
                            bottomIconShow(false);

                            if (mIsNormalPage){
                                ImmersionBar.with(TopicDetailFragment.this).statusBarDarkFont(false, 1.0F).init();
                            }
                        }
                    }
                } catch (Exception e) {

                }
            }
        });
    }

    private void bottomIconShow(boolean isShow) {
    }

    /**
     * Fetches the topic detail. Every response hides the skeleton, and the state decides between
     * binding the header, showing the deleted page and showing an error page.
     */
    private void loadDetailInfo() {
        int id = mPostId;
        Map<String, String> params = new HashMap<>();
        OkHttpManager.getInstance().getAsyn(
                "https://community.example/avg-portal-api/topic/theme/" + id, params,
                new ResultCallback<ThemeTopicDetailBean>() {
                    @Override
                    public void onResponse(final ThemeTopicDetailBean response) {
                        showSkeletonImg(false);
                        // With data present, it is kept in mDetailBean and the bind is posted onto
                        // mHandler; the runnable is kept so onDestroyView can cancel it.
                        if (response != null && response.getData() != null) {
                            mDetailBean = response.getData();
                            mBindViewRunnable = new Runnable() {
                                @Override
                                public void run() {
                                    bindHeaderView(response);
                                }
                            };
                            if (mHandler != null) {
                                mHandler.post(mBindViewRunnable);
                            }
                        } else if (response != null && response.getState() != null &&
                                response.getState().getCode() == 522012) {
                            // State 522012 shows the fixed 话题已删除 empty page, with a dark back icon
                            // and no share icon.
                            if (getActivity() != null) {
                                getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        try {
                                            if (isAdded() && getActivity() != null) {
                                                setEmptyText("话题已删除");
                                                setEmptyImg(R.drawable.empty_3);
                                                showEmptyView(true, 0);

                                                mIcBack.setImageResource(R.drawable.ic_nav_back1_black);
                                                mIcShare.setVisibility(View.GONE);
                                            }
                                        } catch (Exception e) {

                                        }
                                    }
                                });
                            }
                        } else if (response != null && response.getState() != null &&
                                response.getState().getCode() != 200000) {
                            // Any other state except 200000 shows the server message on the same
                            // empty page. A response with no data whose state is 200000 or missing
                            // changes nothing beyond hiding the skeleton.
                            if (getActivity() != null) {
                                getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        try {
                                            if (isAdded() && getActivity() != null) {
                                                setEmptyText(response.getState().getMessage());
                                                setEmptyImg(R.drawable.empty_3);
                                                showEmptyView(true, 0);

                                                mIcBack.setImageResource(R.drawable.ic_nav_back1_black);
                                                mIcShare.setVisibility(View.GONE);
                                            }
                                        } catch (Exception e) {

                                        }
                                    }
                                });
                            }
                        }
                    }

                    @Override
                    public void onFailure(String error) {
                        // On network failure: base-class failure handling, the skeleton is hidden,
                        // and the back icon switches to the dark variant on the main thread.
                        loadDataFail();
                        showSkeletonImg(false);
                        if (mHandler != null) {
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (isAdded() && !isDetached() && mIcBack != null) {
                                        mIcBack.setImageResource(R.drawable.ic_nav_back1_black);
                                    }
                                }
                            });
                        }
                    }
                });
    }

    /**
     * Posted to mHandler, so it runs after the current call, and nothing changes without a
     * handler. Showing first removes any earlier skeleton so repeated loads never stack two;
     * inflation uses mSwipeRefreshLayout only for layout params.
     */
    private void showSkeletonImg(final boolean isVisible) {
        if (mHandler != null) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (isAdded() && !isDetached() && mSkeletonLayout != null) {
                        if (isVisible) {
                            if (mSkeletonView != null) {
                                mSkeletonLayout.removeView(mSkeletonView);
                            }
                            mSkeletonView = mInflater.inflate(R.layout.skeleton_topic_theme_header_layout, mSwipeRefreshLayout, false);
                            mSkeletonLayout.addView(mSkeletonView);
                            mSkeletonLayout.setVisibility(View.VISIBLE);
                        } else {
                            if (mSkeletonView != null) {
                                mSkeletonLayout.removeView(mSkeletonView);
                            }
                            mSkeletonLayout.setVisibility(View.GONE);
                        }
                    }
                }
            });
        }
    }

    /**
     * Fills the header from a detail response. It returns early if the fragment is detached, views
     * are unbound or data is missing, and it runs again on every refresh.
     */
    private void bindHeaderView(final ThemeTopicDetailBean response) {
        if (getActivity() == null || !isAdded() || response == null || response.getData() == null || mTopicTitle == null || mPagerHeader == null || isDetached()) {
            return;
        }
        dismissLoadingView();

        mIcBack.setImageResource(R.drawable.ic_nav_back_normal_white);
        // Bottom avatar: the logged-in user's avatar when one is set, otherwise
        // BoxAvatarFragment.mDefaultUrl.
        String url = BoxAvatarFragment.mDefaultUrl;
        if (UserInfo.isIsLogin() && AppConfig.sUserBean != null
                && !TextUtils.isEmpty(AppConfig.sUserBean.getAvatar())) {
            url = AppConfig.sUserBean.getAvatar();
        }
        ImageLoadManager.getInstance().loadUserCircleImage(getActivity(), url, mBottomUserIcon);

        // Ends any refresh spinner and reveals the content that the empty-view retry hid.
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setRefreshing(false);
            mSwipeRefreshLayout.setVisibility(View.VISIBLE);
        }

        // Pages are built only once; later refreshes rebind the header and keep the existing
        // lists. Style 1 uses CommonDynamicListFragmentV2P and any other style uses
        // CommonDynamicContentListFragment; each gets the topic id, the parent page params and the
        // response's isThemeGameAuthor flag as canRemove.
        if (null != mFragments && mFragments.size() == 0) {
            if (response.getData().getStyle() == 1) {
                CommonDynamicListFragmentV2P commonDynamicListFragment1 = new CommonDynamicListFragmentV2P(mPostId, 1, 3);
                commonDynamicListFragment1.setParentPageParamInfo(mPageParamBean);
                CommonDynamicListFragmentV2P commonDynamicListFragment2 = new CommonDynamicListFragmentV2P(mPostId, 2, 3);
                commonDynamicListFragment2.setParentPageParamInfo(mPageParamBean);
                commonDynamicListFragment1.setCanRemove(response.getData().getIsThemeGameAuthor());
                commonDynamicListFragment2.setCanRemove(response.getData().getIsThemeGameAuthor());

                mFragments.add(commonDynamicListFragment1);
                mFragments.add(commonDynamicListFragment2);
            } else {
                CommonDynamicContentListFragment commonDynamicContentListFragment1 = new CommonDynamicContentListFragment(mPostId, 1, 3);
                commonDynamicContentListFragment1.setParentPageParamInfo(mPageParamBean);
                CommonDynamicContentListFragment commonDynamicContentListFragment2 = new CommonDynamicContentListFragment(mPostId, 2, 3);
                commonDynamicContentListFragment2.setParentPageParamInfo(mPageParamBean);
                commonDynamicContentListFragment1.setCanRemove(response.getData().getIsThemeGameAuthor());
                commonDynamicContentListFragment2.setCanRemove(response.getData().getIsThemeGameAuthor());

                mFragments.add(commonDynamicContentListFragment1);
                mFragments.add(commonDynamicContentListFragment2);
            }
            // Page 0 becomes the first scroll container, matching the pager's first item.
            scrollableLayout.setCurrentScrollableContainer(mFragments.get(0));

            mPagerAdapter = new PagerAdapter(getChildFragmentManager());
            mViewPager.setAdapter(mPagerAdapter);
            mTitleText.setAlpha(0);

            mTabs.setPageType(10);
            mTabs.setTabPadding(25);
            mTabs.setViewPager(mViewPager);
        }

        mIcShare.setVisibility(View.VISIBLE);
        mPagerHeader.setVisibility(View.VISIBLE);
        ImageLoadManager.getInstance().loadHeaderImg(this, response.getData(), mHeaderBg);

        mTopicTitle.setText(response.getData().getName());
        CommonUtil.boldText(mTopicTitle);
        // A game id above 0 gives the game tag icon here and, further down, the clickable game
        // label.
        if (response.getData().getGameId() > 0) {
            mTopicTag.setImageResource(R.drawable.topic_detail_game_tag);
        } else {
            mTopicTag.setImageResource(R.drawable.topic_detail_normal_tag);
        }
        mTitleText.setText(response.getData().getName());
        CommonUtil.boldText(mTitleText);

        // The rich description wins over the plain one. Each </p> followed by a newline is
        // collapsed to </p> before fromHtml turns the HTML into display text.
        String text = "";
        if (!TextUtils.isEmpty(response.getData().getRichDescription())) {
            text = response.getData().getRichDescription().replaceAll("</p>\n", "</p>");
            text = CommonUtil.fromHtml(text);
        } else if (!TextUtils.isEmpty(response.getData().getDescription())) {
            text = response.getData().getDescription();
        }

        // Both description views start hidden, so an empty description shows neither.
        mTopicInfo.setVisibility(View.GONE);
        mRichTopicInfo.setVisibility(View.GONE);

        // Cleaned rich HTML kept for the rich view and the dialog; it is empty when there is none.
        final String finialDescription = !TextUtils.isEmpty(response.getData().getRichDescription())
                ? response.getData().getRichDescription().replaceAll("</p>\n", "</p>") : "";

        if (!TextUtils.isEmpty(text)) {
            mTopicInfo.setVisibility(View.VISIBLE);
            CommonUtil.boldText(mTopicInfo);

            // The text view measures against the screen width minus 26 sp of margins, e.g. 1080 −
            // 78 = 1002 px.
            int maxWidth = ScreenUtils.getScreenWidth(getActivity()) - CommonUtil.sp2px(getContext(), 26);
            mTopicInfo.initWidth(maxWidth);
            mTopicInfo.setMaxLines(2);
            // The result of setCloseText picks the view. True keeps the two-line plain text, and a
            // tap opens the full description in a RichInfoDialog (argument 1 for rich HTML, 0 for
            // plain). False swaps in A13RichView when rich HTML exists.
            boolean result = mTopicInfo.setCloseText(text, 5);
            if (!result) {
                if (!TextUtils.isEmpty(response.getData().getRichDescription())){
                    mTopicInfo.setVisibility(View.GONE);
                    mRichTopicInfo.setVisibility(View.VISIBLE);
                    mRichTopicInfo.setRichView(finialDescription, 44, mPageParamBean);
                } else {
                    mTopicInfo.setVisibility(View.VISIBLE);
                    mRichTopicInfo.setVisibility(View.GONE);
                }
            } else {
                mTopicInfo.setVisibility(View.VISIBLE);
                mRichTopicInfo.setVisibility(View.GONE);
            }
            if (result){
                mTopicInfo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (!TextUtils.isEmpty(response.getData().getRichDescription())){
                            RichInfoDialog richInfoDialog = new RichInfoDialog(getActivity(),
                                    response.getData().getName(), finialDescription, mPageParamBean, 1);
                            richInfoDialog.show();
                        } else {
                            RichInfoDialog richInfoDialog = new RichInfoDialog(getActivity(),
                                    response.getData().getName(), response.getData().getDescription(), mPageParamBean, 0);
                            richInfoDialog.show();
                        }
                    }
                });
            } else {
                mTopicInfo.setOnClickListener(null);
            }
        }

        // Stats line in the form <topics>动态 · <views>次浏览, with each count formatted by
        // CommonUtil.buildNum.
        StringBuilder countBuilder = new StringBuilder("");
        countBuilder.append(CommonUtil.buildNum(response.getData().getTopicCount())).append("动态").
                append(" · ").append(CommonUtil.buildNum(response.getData().getClickCount())).append("次浏览");
        mTopicNum.setText(countBuilder);

        bindFoucStatus(response.getData().getIsFocus());

        // One listener serves both follow controls. Taps are ignored within 1000 ms of the last
        // accepted one or when there is no network; a logged-out user logs in first, and the
        // toggle runs afterwards.
        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Time is taken modulo Integer.MAX_VALUE so it fits the int field. A tap 600 ms
                // after the previous one gives a difference of 600 and is dropped.
                if (Math.abs(System.currentTimeMillis() % Integer.MAX_VALUE - mLastClickTime) < 1000) {
                    return;
                }
                mLastClickTime = (int) (System.currentTimeMillis() % Integer.MAX_VALUE);
                if (NetWorkUtils.getNetWorkType(getContext()) == NetWorkUtils.NetWorkType.NONE) {
                    ToastUtil.getInstance().toast("网络未连接，请检查您的网络设置");
                    return;
                }

                if (!AppTokenUtil.hasLogin()) {
                    // 未登录走登陆逻辑
                    LoginManager.getInstance().loginIn(getActivity(), new Runnable() {
                        @Override
                        public void run() {
                            // 更新状态
                            foucsChange(response);
                        }
                    });
                } else {
                    // 更新状态
                    foucsChange(response);
                }
            }
        };

        mLikeStatus.setOnClickListener(clickListener);
        mBottomFoucs.setOnClickListener(clickListener);

        // The game label opens the game's detail page with the topic name and page params.
        if (response.getData().getGameId() > 0){
            mGameTag.setVisibility(View.VISIBLE);
            mGameTag.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    GameDetailHelper.jumpToGameDetail(getContext(),
                            response.getData().getGameId(), response.getData().getName(),
                            mPageParamBean,
                            new GameDetailHelper.OnFragmentInstance() {
                                @Override
                                public void onFragment(BaseFragment baseFragment) {
                                }
                            });
                }
            });
        } else {
            mGameTag.setVisibility(View.GONE);
        }
    }

    /**
     * Requests the opposite follow state: isFocus 0 sends (0+1)%2 = 1, and 1 sends 0. Only a
     * success flips the stored flag and rebinds both controls on the UI thread; a failure just
     * toasts the message and leaves the UI unchanged.
     */
    private void foucsChange(final ThemeTopicDetailBean response) {
        if (response == null) {
            return;
        }
        final int isFocus = (response.getData().getIsFocus()+1) % 2;
        UserLikeManager.getInstance().userTopics((Activity) getContext(), isFocus, response.getData().getId()
                , "topic_theme_detail", A13LogManager.TOPIC_SESSION_ID,
                new UserLikeManager.UserLikeManagerListener() {
            @Override
            public void success(String msg) {
                if (isAdded() && getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (isAdded() && mLikeStatus != null) {
                                response.getData().setIsFocus((response.getData().getIsFocus()+1) % 2);
                                bindFoucStatus(response.getData().getIsFocus());
                            }
                        }
                    });
                }
            }

            @Override
            public void fail(String msg) {
                ToastUtil.getInstance().toast(msg);
            }
        });
    }

    /**
     * A value of 1 means followed: grey pill with light grey 已关注 text and the normal bottom icon.
     * Any other value shows a pink pill with white R.string.focus text.
     */
    private void bindFoucStatus(final int isFocus) {
        if (isFocus == 1) {
            CommonUtil.setGradientBackground(mLikeStatus, getActivity(), 50, "#F5F5F5");
            mLikeStatus.setTextColor(Color.parseColor("#CCCCCC"));
            mLikeStatus.setText("已关注");
            mBottomFoucs.setImageResource(R.drawable.ic_foucs_topic_bg_normal);
        } else {
            CommonUtil.setGradientBackground(mLikeStatus, getActivity(), 50, "#FF7CC0");
            mLikeStatus.setTextColor(Color.parseColor("#FFFFFF"));
            mLikeStatus.setText(getString(R.string.focus));
            mBottomFoucs.setImageResource(R.drawable.ic_foucs_topic_bg);
        }
    }

    /**
     * Builds the one listener used by every button in the share popup. It needs mSharePopView (set
     * in click) and mDetailBean, and does nothing without either. Share buttons fill a ShareInfo
     * and fall through to the dispatch after the switch, while cancel and the three report buttons
     * return early.
     */
    private void initShare() {
        mShareListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                ShareInfo shareInfo = new ShareInfo();
                if (mSharePopView == null || mDetailBean == null) {
                    return;
                }
                // A null description becomes an empty string, so the length checks below always
                // have a string.
                String text = mDetailBean.getDescription();
                if (TextUtils.isEmpty(text)) {
                    text = "";
                }

                String shareUrl = "";
                switch (v.getId()) {
                    case R.id.cancel_share:
                        if (mSharePopView != null) {
                            mSharePopView.dismiss();
                        }
                        return;
                    case R.id.qqhy:
                        // Each share channel sets mShareType, appends a link suffix tag from
                        // AppConfig to the topic link, and sets its own ShareInfo channel number.
                        mShareType = 2;

                        shareUrl = AppConfig.QQ_TAG;

                        String sharetitle = mDetailBean.getName();
                        String shareContent = "";
                        // Texts longer than 100 characters are cut to their first 98, so 150
                        // characters become 98; texts of 100 or fewer pass whole.
                        if (!TextUtils.isEmpty(text)) {
                            if (text.length() > 100) {
                                shareContent = text.substring(0, 98);
                            } else {
                                shareContent = text;
                            }
                        }
                        shareInfo.setShareChannel(105);
                        shareInfo.setTitle(sharetitle);
                        shareInfo.setText(shareContent);
                        shareInfo.setDesc("");
                        // Topics without a background image fall back to a fixed image URL.
                        if (TextUtils.isEmpty(mDetailBean.getBackground())) {
                            shareInfo.setImage("https://files.example/file/5f508e085e6027c122042723A5iS6UVD02");
                        } else {
                            shareInfo.setImage(mDetailBean.getBackground());
                        }
                        shareInfo.setLink(CommonUtil.checkUrl("http://community.example/m/topic/theme/" + mDetailBean.getId() + shareUrl));
                        shareInfo.setShareThumb(null);

                        mSharePopView.dismiss();
                        break;
                    case R.id.qqzn:
                        mShareType = 3;

                        shareUrl = AppConfig.QQP_TAG;

                        String title = mDetailBean.getName();
                        shareInfo.setShareChannel(106);
                        shareInfo.setTitle(title);
                        // This channel sends the description through fromHtml and does not
                        // truncate it.
                        shareInfo.setText(CommonUtil.fromHtml(text));
                        shareInfo.setDesc("");
                        if (TextUtils.isEmpty(mDetailBean.getBackground())) {
                            shareInfo.setImage("https://files.example/file/5f508e085e6027c122042723A5iS6UVD02");
                        } else {
                            shareInfo.setImage(mDetailBean.getBackground());
                        }
                        shareInfo.setLink(CommonUtil.checkUrl("http://community.example/m/topic/theme/" + mDetailBean.getId() + shareUrl));
                        shareInfo.setShareThumb(null);

                        mSharePopView.dismiss();
                        break;
                    case R.id.wb:
                        mShareType = 4;
                        shareUrl = AppConfig.WB_TAG;
                        // The header image becomes a share bitmap stored in the bitmap field, and
                        // the link goes into the share text itself.
                        bitmap = CommonUtil.buildSinaBitmap(getActivity(), mHeaderBg);

                        String shareText = mDetailBean.getName() + CommonUtil.checkUrl("http://community.example/m/topic/theme/" + mDetailBean.getId() + shareUrl);
                        shareInfo.setShareChannel(100);
                        shareInfo.setText(shareText);
                        shareInfo.setTitle("");
                        shareInfo.setDesc("");
                        shareInfo.setShareThumb(bitmap);

                        mSharePopView.dismiss();
                        break;
                    case R.id.wx:
                        // wx and wxp return before changing any state if the client app is not
                        // installed.
                        if (!CommonUtil.isWxInstall(getContext().getApplicationContext())) {
                            ToastUtil.getInstance().toast("未安装微信客户端");
                            return;
                        }

                        shareUrl = AppConfig.WX_TAG;
                        mFromWx = true;
                        mShareType = 0;

                        bitmap = CommonUtil.buildWxBitmap(getActivity(), mHeaderBg);

                        String sharetitle1 = mDetailBean.getName();
                        String shareContent1 = "";
                        if (!TextUtils.isEmpty(text)) {
                            if (text.length() > 100) {
                                shareContent1 = text.substring(0, 98);
                            } else {
                                shareContent1 = text;
                            }
                        }
                        shareInfo.setShareChannel(101);
                        shareInfo.setTitle(sharetitle1);
                        shareInfo.setText(shareContent1);
                        shareInfo.setDesc("");
                        shareInfo.setLink(CommonUtil.checkUrl("http://community.example/m/topic/theme/" + mDetailBean.getId() + shareUrl));
                        shareInfo.setShareThumb(bitmap);

                        mSharePopView.dismiss();
                        break;
                    case R.id.wxp:
                        if (!CommonUtil.isWxInstall(getContext().getApplicationContext())) {
                            ToastUtil.getInstance().toast("未安装微信客户端");
                            return;
                        }

                        shareUrl = AppConfig.WXP_TAG;
                        mFromWx = true;
                        mShareType = 1;

                        bitmap = CommonUtil.buildWxBitmap(getActivity(), mHeaderBg);

                        String sharetitle2 = mDetailBean.getName();
                        shareInfo.setShareChannel(102);
                        shareInfo.setTitle(sharetitle2);
                        shareInfo.setText("");
                        shareInfo.setDesc("");
                        shareInfo.setLink(CommonUtil.checkUrl("http://community.example/m/topic/theme/" + mDetailBean.getId() + shareUrl));
                        shareInfo.setShareThumb(bitmap);

                        mSharePopView.dismiss();
                        break;
                    case R.id.report_1:

                        // Gets a handle to the clipboard service.
                        ClipboardManager clipboard = (ClipboardManager)
                                getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                        // Copies the topic link built from mPostId to the clipboard.
                        clipboard.setText(CommonUtil.checkUrl("http://community.example/m/topic/theme/" + mPostId));
                        ToastUtil.getInstance().toast("复制成功");
                        mSharePopView.dismiss();
                        return;
                    case R.id.report_2:
                        // Opens the report page for this topic.
                        A13FragmentManager.getInstance().startActivity(getContext(),
                                new ReportFragment(ReportFragment.TOPIC_THEME, mPostId, mDetailBean.getName()));
                        mSharePopView.dismiss();
                        return;
                    case R.id.report_3:
                        // Asks for confirmation before supperDeleteTopic removes the topic.
                        GameDisReserveDialog gameDisReserveDialog =
                                new GameDisReserveDialog(getActivity(),
                                        new GameDisReserveDialog.ClickListener() {
                                            @Override
                                            public void cancel() {
                                            }

                                            @Override
                                            public void ok() {
                                                supperDeleteTopic();
                                            }
                                        }, "确认是否删除此话题，删除后不可撤销", 106);
                        gameDisReserveDialog.show();
                        mSharePopView.dismiss();
                        return;
                    default:
                        break;
                }

                // Only the share channels reach this point, and each share takes a fresh session
                // id.
                mShareSession = DeviceUtils.getShareSession();

                // wb checks for its client here, after the popup has already closed. qqhy and qqzn
                // go through shareQQ with this fragment as listener, and wx and wxp go to shareWx.
                if (v.getId() == R.id.wb) {
                    if (!CommonUtil.isWbInstall(getContext().getApplicationContext())) {
                        ToastUtil.getInstance().toast("未安装微博客户端");
                        return;
                    }
                    CommonUtil.shareWB(getActivity(), shareInfo.getText(), shareInfo.getShareThumb());
                } else if (v.getId() == R.id.qqhy || v.getId() == R.id.qqzn) {
                    CommonUtil.shareQQ(getActivity(), shareInfo, TopicDetailFragment.this);
                } else {
                    CommonUtil.shareWx(1, getActivity(), shareInfo);
                }
            }
        };
    }

    private String mShareSession = "";

    private Bitmap bitmap = null;
    /**
     * Time of the last accepted follow tap, in milliseconds modulo Integer.MAX_VALUE.
     */
    private int mLastClickTime = 0;

    @OnClick({R.id.ic_back, R.id.ic_share, R.id.home_share_more,
            R.id.send_dynamic})
    public void click(final View view) {
        switch (view.getId()) {
            case R.id.ic_back:
                A13FragmentManager.getInstance().popTopFragment(getActivity());
                break;
            case R.id.ic_share:
            case R.id.home_share_more:
                // A new popup is built on every tap and wired to mShareListener, and the window
                // behind is dimmed to 0.3 alpha while it shows.
                TopicShareView shareView = new TopicShareView(getContext(), mShareListener, 1, false,
                        0, 0, 0);
                mSharePopView = CommonUtil.getSharePopupView(getActivity(), shareView);
                if (mSharePopView != null) {
                    CommonUtil.setBackgroundAlpha(getActivity(), 0.3f);
                    mSharePopView.showAtLocation(getView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                }
                break;
            case R.id.send_dynamic:
                // Opens the add-dynamic flow preset with this topic as its only theme; nothing
                // happens if the detail has not loaded.
                Runnable runnable = new Runnable() {
                    @Override
                    public void run() {
                        if (mDetailBean != null){
                            SearchTopicThemeBean.DataBean.ListBean listBean = new SearchTopicThemeBean.DataBean.ListBean();
                            listBean.setId(mDetailBean.getId());
                            listBean.setName(mDetailBean.getName());
                            listBean.setGameId(mDetailBean.getGameId());
                            List<SearchTopicThemeBean.DataBean.ListBean> topicThemes = new ArrayList<>();
                            topicThemes.add(listBean);

                            CommonUtil.showAddDynamic(getActivity(), mViewPager, 0, topicThemes, mPageParamBean, 0);
                        }
                    }
                };

                // Login comes first when the user is logged out or the detail is missing, and the
                // runnable checks mDetailBean again afterwards.
                if (!AppTokenUtil.hasLogin() || mDetailBean == null) {
                    LoginManager.getInstance().loginIn(getActivity(), runnable);
                } else {
                    runnable.run();
                }

                break;
            default:
                break;
        }
    }

    /**
     * Serves the pages straight from mFragments; index 0 is titled 热门 and any other index 最新.
     */
    public class PagerAdapter extends FragmentPagerAdapter {

        public PagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            super.destroyItem(container, position, object);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            if (position == 0) {
                return "热门";
            } else {
                return "最新";
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Forwards results to the Tencent SDK so shares started by shareQQ reach this listener.
        // Request 10100 with result 10103, 10104 or 11103 also goes through handleResultData.
        Tencent.onActivityResultData(requestCode, resultCode, intent, this);
        if (requestCode == 10100
                && (resultCode == 10103 || resultCode == 10104 || resultCode == 11103)) {
            Tencent.handleResultData(intent, this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the status bar helper; any error is swallowed.
        try {
            ImmersionBar.with(this).destroy();
        } catch (Exception e) {

        }
    }

    @Override
    public void onDestroyView() {
        // Pairs with onViewCreated: it drops the EventBus registration, lets the next view run
        // initHeaderView again, and cancels a pending header bind so it cannot touch destroyed
        // views.
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        mHeaderInited = false;
        if (mHandler != null && mBindViewRunnable != null) {
            mHandler.removeCallbacks(mBindViewRunnable);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(HomePageTabChangeEvent event) {
        if (event != null) {
            // Only an embedded page with preloading at 2 or more starts loading here; full pages
            // ignore the event.
            if (mIsNormalPage || MainHomePageFragment.mNeedPagePreload < 2) {
                return;
            } else {
                initData();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LoginChangeEvent event) {
        if (event != null) {
            // A login change refetches the header, with its follow state and avatar, and the
            // visible list.
            onRefresh();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PublishTopicEvent event) {
        if (event != null) {
            // A newly published topic triggers the same refresh.
            onRefresh();
        }
    }

    @Override
    public void onComplete(Object o) {

    }

    @Override
    public void onError(UiError uiError) {

    }

    @Override
    public void onCancel() {

    }

    @Override
    public void onWarning(int i) {

    }

    /**
     * Reloads the detail, then refreshes only the visible page's list once both pages exist;
     * before bindHeaderView has run, only the detail reloads.
     */
    @Override
    public void onRefresh() {
        loadDetailInfo();

        if (isAdded()) {
            if (null != mFragments && mFragments.size() == 2) {
                if (mViewPager.getCurrentItem() == 0) {
                    mFragments.get(0).onRefresh();
                } else {
                    mFragments.get(1).onRefresh();
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Writes this topic id into the static MainDynamicDetailFragment.mPersonId each time the
        // page resumes.
        MainDynamicDetailFragment.mPersonId = mPostId;
    }

    /**
     * Deletes the topic through the super-manager endpoint. State 200000 toasts 已删除 and closes the
     * page, any other state toasts the server message, and a network failure toasts the error.
     */
    private void supperDeleteTopic(){
        String deleteTopicUrl = "https://community.example/avg-portal-api/super-manager/topic/theme/"
                + mPostId;
        OkHttpManager.getInstance().deleteAsyn(deleteTopicUrl, "",
                new ResultCallback<PublishTopicBean>() {
                    @Override
                    public void onResponse(PublishTopicBean response) {
                        if (response != null && response.getState() != null &&
                                    response.getState().getCode() == 200000){
                            ToastUtil.getInstance().toast("已删除");
                            A13FragmentManager.getInstance().popTopFragment(getActivity());
                        } else if (response != null && response.getState() != null){
                            ToastUtil.getInstance().toast(response.getState().getMessage());
                        }
                    }

                    @Override
                    public void onFailure(String error) {
                        ToastUtil.getInstance().toast(error);
                    }
                });

    }
}
