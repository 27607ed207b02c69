/*
 * Runs the signed-in user's "me" page. It shows the header, counters, invite and video-welfare
 * rows and one ad image, and it performs the channel sign-in flow. onViewCreated creates a
 * main-thread Handler, starts the config and banner requests, applies cached values from
 * AppTokenUtil and registers on EventBus. Network callbacks write results into AppGlobals,
 * AppTokenUtil or fields, then post Runnables to that Handler so views change on the main thread.
 * Sign-in has two steps: signIn calls the channel endpoint, then signInSession opens a portal
 * session and broadcasts LoginStateEvent(true), which brings the flow back to refreshLoginState
 * and loadUserInfo. onDestroyView removes the queued tasks and unregisters from EventBus, which
 * keeps registration paired with onViewCreated.
 */
package com.netease.avg.a13.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.netease.a14.A14Constants;
import com.netease.a14.A14Globals;
import com.netease.avg.sdk.view.LoadingDialog;
import com.netease.a14.bean.AccountInfoBean;
import com.netease.a14.bean.ChannelInfoBean;
import com.netease.a14.bean.ChannelSignInBean;
import com.netease.a14.bean.SessionSignInBean;
import com.netease.a14.bean.SessionSignInParam;
import com.netease.a14.event.A13LoginEvent;
import com.netease.a14.event.ChannelLoginEvent;
import com.netease.a14.event.SdkLoginEvent;
import com.netease.a14.net.A14HttpCallback;
import com.netease.a14.net.A14HttpClient;
import com.netease.a14.util.A14SharedPrefUtil;
import com.netease.a14.util.A14ToastUtil;
import com.netease.avg.a13.AppGlobals;
import com.netease.avg.a13.R;
import com.netease.avg.a13.event.AppConfigEvent;
import com.netease.avg.a13.event.LoginStateEvent;
import com.netease.avg.a13.event.RefreshEvent;
import com.netease.avg.a13.event.UserCenterEvent;
import com.netease.avg.a13.event.UserDataChangeEvent;
import com.netease.avg.a13.event.UserInfoLoadedEvent;
import com.netease.avg.a13.event.UserInfoRefreshEvent;
import com.netease.avg.a13.event.UserProfileUpdateEvent;
import com.netease.avg.a13.base.BaseFragment;
import com.netease.avg.a13.bean.AvatarEquipListBean;
import com.netease.avg.a13.bean.BannerBean;
import com.netease.avg.a13.bean.BaseBean;
import com.netease.avg.a13.bean.ConfigAppBean;
import com.netease.avg.a13.bean.MessageCountBean;
import com.netease.avg.a13.bean.StarSandConfigBean;
import com.netease.avg.a13.bean.SubscribeBean;
import com.netease.avg.a13.bean.UserInfoBean;
import com.netease.avg.a13.bean.WhiteUrlBean;
import com.netease.avg.a13.common.view.MyScrollView;
import com.netease.avg.a13.common.view.RewardVideoDialog;
import com.netease.avg.a13.common.view.RoundImageView;
import com.netease.avg.a13.common.view.UserIconView;
import com.netease.avg.a13.net.HttpCallback;
import com.netease.avg.a13.net.HttpClient;
import com.netease.avg.a13.db.NewUserInfoDaoUtils;
import com.netease.avg.a13.db.UserInfoDaoUtils;
import com.netease.avg.a13.db.entity.UserInfoBeanNew;
import com.netease.avg.a13.fragment.dynamic.FanListFragment;
import com.netease.avg.a13.fragment.my.DynamicDraftListFragment;
import com.netease.avg.a13.fragment.my.GameCacheFragment;
import com.netease.avg.a13.fragment.my.GameCollectFragment;
import com.netease.avg.a13.fragment.my.GamePlayHistoryFragment;
import com.netease.avg.a13.fragment.person.PersonFocusFragment;
import com.netease.avg.a13.fragment.usercenter.MyCardFragment;
import com.netease.avg.a13.fragment.usercenter.MyCoinFragment;
import com.netease.avg.a13.fragment.usercenter.MyCollectDynamicFragment;
import com.netease.avg.a13.fragment.usercenter.MyCreditFragment;
import com.netease.avg.a13.fragment.usercenter.MyDynamicFragment;
import com.netease.avg.a13.fragment.usercenter.MyWalletFragment;
import com.netease.avg.a13.fragment.usercenter.RechargeFragment;
import com.netease.avg.a13.fragment.usercenter.SettingFragment;
import com.netease.avg.a13.fragment.usercenter.UserInfoFragment;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.manager.A13LogManager;
import com.netease.avg.a13.manager.ClientInfoManager;
import com.netease.avg.a13.manager.ImageLoadManager;
import com.netease.avg.a13.manager.LoginManager;
import com.netease.avg.a13.util.AppTokenUtil;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.a13.util.NetWorkUtils;
import com.netease.avg.a13.util.ScreenUtils;
import com.netease.avg.a13.util.ToastUtil;
import com.netease.avg.sdk.AvgSdkUtils;
import com.netease.avg.sdk.bean.PageParamBean;
import com.netease.avg.sdk.event.RewardVideoEvent;
import com.netease.mobsec.rjsb.watchman;
import com.netease.ntunisdk.base.SdkMgr;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * State is split between instance fields and process-wide holders (AppGlobals, AppTokenUtil,
 * A14Globals, A14SharedPrefUtil), so values written here are seen by other screens. Views and
 * tasks hold only what this page needs.
 */
public class UserCenterFragment extends BaseFragment {

    /**
     * Fragments are re-created through a public no-argument constructor, so this one must stay.
     * The annotation silences the lint check that looks for it.
     */
    @SuppressLint("ValidFragment")
    public UserCenterFragment() {
    }

    /**
     * Gives the BaseFragment hook this class's simple name.
     */
    @Override
    public String setClassName() {
        return UserCenterFragment.class.getSimpleName();
    }

    /**
     * attachToRoot is false because the fragment framework adds the returned view to the container
     * itself. Passing true would add it twice.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_user_center_layout, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Makes the spacer view exactly as tall as the system status bar, so the header starts
        // below it.
        if (this.mStatusBar != null) {
            ViewGroup.LayoutParams layoutParams = this.mStatusBar.getLayoutParams();
            layoutParams.height = CommonUtil.getStatusBarHeight(getActivity());
            this.mStatusBar.setLayoutParams(layoutParams);
        }
        // Lets the first onResume skip its own user-info reload, because refreshLoginState below
        // already requests it. Trace: view created (firstLoad true), refreshLoginState loads the
        // user, onResume skips and sets false, and every later resume reloads.
        firstLoad = true;
        // A no-argument Handler binds to the looper of the calling thread, which is the main
        // thread here. Every Runnable posted to it from a network callback therefore runs where
        // views may be touched.
        handler = new Handler();
        // Both requests finish asynchronously. The star-sand config only updates AppGlobals, while
        // the banner result is applied through handler.
        loadStarSandConfig();
        loadAdBanner();
        inflater = LayoutInflater.from(getContext());
        this.loadingDialog = new LoadingDialog(this.getActivity());
        // userInfoDao is only assigned here. newUserInfoDao holds the single cached user-info row
        // written by loadUserInfo.
        this.userInfoDao = new UserInfoDaoUtils(getContext());
        this.newUserInfoDao = new NewUserInfoDaoUtils(getContext());
        // FILL_AND_STROKE with the global stroke width thickens the name glyphs without a bold
        // font. refreshUserInfoView repeats the same three calls after setting the text.
        mUserName.setTypeface(Typeface.create("sans-serif", Typeface.NORMAL));
        mUserName.getPaint().setStyle(Paint.Style.FILL_AND_STROKE);
        mUserName.getPaint().setStrokeWidth(AppGlobals.userNameStrokeWidth);
        // The rows start visible and are hidden only when the cached invite tip is empty. A
        // non-empty tip becomes the row's label.
        mInviteOtherLayout.setVisibility(View.VISIBLE);
        mInviteOtherLine.setVisibility(View.VISIBLE);
        if (TextUtils.isEmpty(AppTokenUtil.getPointInviteTip())) {
            mInviteOtherLayout.setVisibility(View.GONE);
            mInviteOtherLine.setVisibility(View.GONE);
        } else {
            mInviteOther.setText(AppTokenUtil.getPointInviteTip());
        }
        // An invite flag of 0 hides the new-user invite row. Any other value, including values
        // other than 1, leaves it visible.
        mInviteNewLayout.setVisibility(View.VISIBLE);
        mInviteNewLine.setVisibility(View.VISIBLE);
        if (AppTokenUtil.getIsInviteShow() == 0) {
            mInviteNewLayout.setVisibility(View.GONE);
            mInviteNewLine.setVisibility(View.GONE);
        }
        // Draws the welfare section from the config cached by an earlier loadAppConfig, before
        // this page's own config request returns.
        refreshVideoActivity();
        // loadAppConfig posts this task after storing fresh values. It re-applies every visibility
        // rule from onViewCreated in both directions, so a row hidden earlier can reappear.
        this.inviteRefreshTask = new Runnable() {
            @Override
            public void run() {
                // The task runs later on the Handler, so the fragment may have been removed or its
                // views cleared by then. It then returns without touching anything.
                if (!isAdded() || mInviteOther == null || mInviteOtherLayout == null || mInviteOtherLine == null || UserCenterFragment.this.mPlayVideoLayout == null) {
                    return;
                }
                // The reward-video row follows the process-wide AppGlobals.showRewardVideo flag on
                // each run.
                if (AppGlobals.showRewardVideo) {
                    UserCenterFragment.this.mPlayVideoLayout.setVisibility(View.VISIBLE);
                    UserCenterFragment.this.mPlayVideoLine.setVisibility(View.VISIBLE);
                } else {
                    UserCenterFragment.this.mPlayVideoLayout.setVisibility(View.GONE);
                    UserCenterFragment.this.mPlayVideoLine.setVisibility(View.GONE);
                }
                if (TextUtils.isEmpty(AppTokenUtil.getPointInviteTip())) {
                    mInviteOtherLayout.setVisibility(View.GONE);
                    mInviteOtherLine.setVisibility(View.GONE);
                } else {
                    mInviteOtherLayout.setVisibility(View.VISIBLE);
                    mInviteOtherLine.setVisibility(View.VISIBLE);
                    mInviteOther.setText(AppTokenUtil.getPointInviteTip());
                }
                // The same invite flag rule as at creation: 0 hides the row, any other value shows
                // it.
                if (AppTokenUtil.getIsInviteShow() == 0) {
                    mInviteNewLayout.setVisibility(View.GONE);
                    mInviteNewLine.setVisibility(View.GONE);
                } else {
                    mInviteNewLayout.setVisibility(View.VISIBLE);
                    mInviteNewLine.setVisibility(View.VISIBLE);
                }
                // Rebuilds the welfare section from the just-cached video activity JSON.
                refreshVideoActivity();
            }
        };
        // When a session exists, this also starts loadUserInfo. Otherwise it resets the header to
        // its logged-out look.
        refreshLoginState();
        CommonUtil.boldText(mUserName1);
        // Registration happens after the tasks above exist, because onResume and event handlers
        // post them through handler.
        EventBus.getDefault().register(this);
        // When run, fetches the first ten avatar attachments and then the user info. The two
        // requests are independent, so refreshUserInfoView uses the matched avatarUrl only if the
        // attachment response came back first. onPause removes any queued run.
        this.pageRefreshTask = new Runnable() {
            @Override
            public void run() {
                loadAvatarAttachments(0, 10);
                loadUserInfo();
            }
        };
        // Runs on resume and after a logged-out LoginStateEvent. It does nothing unless the
        // fragment is attached with an activity, the static messageCount is set and the user is
        // logged in.
        this.messageCountTask = new Runnable() {
            @Override
            public void run() {
                if (!isAdded() || messageCount == null || getActivity() == null) {
                    if (!isAdded() || getActivity() == null) {
                        return;
                    }
                } else if (AppTokenUtil.hasLogin()) {
                    // Adds the five per-category counters of the shared messageCount into one
                    // total.
                    int meNum = messageCount.getActivityCount() + messageCount.getAppPosition1MsgCount() + messageCount.getGameMsgCount() + messageCount.getLikeCount() + messageCount.getTopicMsgCount();
                }
            }
        };
        // Every scroll re-tests ad visibility with isAdd false, so the exposure flag is kept and
        // the ad is reported at most once between resets in onResume.
        mScrollView.setScrollViewListener(new MyScrollView.IScrollChangedListener() {
            @Override
            public void onScrolled(int scrollY) {
                checkAdExposure(false);
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread1(UserCenterEvent event) {
    }

    /**
     * The event's b field chooses the page descriptor. 1 and 2 fill the two preset descriptors,
     * and any other value sends an empty PageParamBean. When c is 1, a page click is logged from
     * AppGlobals.lastPageParam; otherwise a heartbeat is logged with the event's a field.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(me.iwf.photopicker.b.c event) {
        if (event != null) {
            PageParamBean pageParamBean = new PageParamBean();
            if (event.b == 1) {
                pageParamBean.setPageName("选择图片-修改头像");
                pageParamBean.setPageUrl("/choose_user_icon");
                pageParamBean.setPageDetailType("choose_user_icon");
                pageParamBean.setPageType("WEBSITE");
            } else if (event.b == 2) {
                pageParamBean.setPageName("动态图片选择");
                pageParamBean.setPageUrl("/topic/add/image/pick");
                pageParamBean.setPageDetailType("topic_add_image_pick");
                pageParamBean.setPageType("COMMUNITY");
            }
            if (event.c == 1) {
                A13LogManager.getInstance().logPageClick(AppGlobals.lastPageParam, pageParamBean);
            } else {
                A13LogManager.getInstance().heartHeat(event.a, pageParamBean);
            }
        }
    }

    /**
     * Fills this page's own descriptor after the base defaults. checkAdExposure copies it, and
     * every page opened from click receives it as its source.
     */
    @Override
    public void setPageParamInfo() {
        super.setPageParamInfo();
        mPageParamBean.setPageName("个人中心");
        mPageParamBean.setPageUrl("/me");
        mPageParamBean.setPageDetailType("me");
        mPageParamBean.setPageType("WEBSITE");
    }

    /**
     * Last response from loadAdBanner. It is written in the HTTP callback and read on the main
     * thread by checkAdExposure and the ad click. Only element 0 of its data list is ever used.
     */
    private BannerBean bannerBean;

    /**
     * Reports the ad image as shown once its top edge enters the scroll view's window area. It
     * only does this while MainFragment.mCurrentTabIndex is 3.
     */
    public void checkAdExposure(boolean isAdd) {
        if (MainFragment.mCurrentTabIndex == 3) {
            // onResume passes true, clearing the flag so each return to the page can report the ad
            // again.
            if (isAdd) {
                adExposed = false;
            }
            // Both views are measured in window coordinates, so the comparison below does not
            // depend on either view's parent.
            int[] scrollViewLocation = new int[2];
            int[] adLocation = new int[2];
            mScrollView.getLocationInWindow(scrollViewLocation);
            mAppAdEntry.getLocationInWindow(adLocation);
            // Visible means the ad's top is above the scroll view's bottom. Example: the scroll
            // view at y=100 with height 1600 ends at 1700, so an ad top of 1650 counts as visible
            // and 1750 does not.
            if (adLocation[1] < scrollViewLocation[1] + mScrollView.getHeight() && !adExposed) {
                // The flag is set before the banner data is checked.
                adExposed = true;
                // Requires a non-null first banner element. The viewCode report is sent only when
                // a code exists, while the structured report below is sent for any first element.
                if (bannerBean != null && bannerBean.getData() != null && bannerBean.getData().size() > 0 && bannerBean.getData().get(0) != null) {
                    if (!TextUtils.isEmpty(bannerBean.getData().get(0).getViewCode())) {
                        A13LogManager.doAdsShowReport(bannerBean.getData().get(0).getViewCode());
                    }
                    // Works on a copy, so the ad fields set here do not leak into mPageParamBean,
                    // which other clicks reuse.
                    PageParamBean pageParamBean = CommonUtil.copyPageParamBean(mPageParamBean);
                    pageParamBean.setPageDetailLocationName(bannerBean.getData().get(0).getBoardName());
                    pageParamBean.setFromAdName(bannerBean.getData().get(0).getPhotoName());
                    pageParamBean.setPhotoName(bannerBean.getData().get(0).getPhotoName());
                    pageParamBean.setIsAdPage(1);
                    // doAdsShowNew takes a list, so the single shown banner is wrapped in a
                    // one-item list.
                    List<BannerBean.DataBean> listAd = new ArrayList<>();
                    listAd.add(bannerBean.getData().get(0));
                    A13LogManager.getInstance().doAdsShowNew(pageParamBean, listAd);
                }
            } else if (adLocation[1] >= scrollViewLocation[1] + mScrollView.getHeight()) {
            }
        }
    }

    /**
     * Created from the fragment's context in onViewCreated. refreshVideoActivity inflates welfare
     * items with it and needs it set first.
     */
    private LayoutInflater inflater;

    /**
     * Shows the welfare-video section only when the cached disBox flag is exactly "1" and the
     * cached activity JSON parses to a non-empty item list; otherwise it hides the section and its
     * divider. The whole body sits in a try block, so malformed JSON or a layout failure leaves
     * the section as it was.
     */
    private void refreshVideoActivity() {
        try {
            // Also called from inviteRefreshTask after the view may be gone, so missing views end
            // the call early.
            if (!isAdded() || mVideoActivityLayout == null || mVideoActivityInfo == null || mVideoItemLayout == null || mVideoLayoutLine == null) {
                return;
            }
            // loadAppConfig stores the activity as JSON, or as an empty string when the config has
            // none. An empty string leaves the bean null, which hides the section.
            ConfigAppBean.DataBean.VideoMemberActiviryBean videoMemberActiviryBean = null;
            if (!TextUtils.isEmpty(AppTokenUtil.getVideoActivityInfo())) {
                Gson gson = new Gson();
                videoMemberActiviryBean = gson.fromJson(AppTokenUtil.getVideoActivityInfo(), ConfigAppBean.DataBean.VideoMemberActiviryBean.class);
            }
            // Only the exact string "1" enables the section. null, empty or any other value
            // disables it.
            boolean isDisBox = false;
            if ("1".equals(AppTokenUtil.getDisBoxInfo())) {
                isDisBox = true;
            } else {
                isDisBox = false;
            }
            // The items are rebuilt on every call, and removeAllViews drops the previous set so
            // repeated refreshes don't stack duplicates.
            if (!isDisBox || videoMemberActiviryBean == null || videoMemberActiviryBean.getWelfareItems() == null || videoMemberActiviryBean.getWelfareItems().size() <= 0) {
                mVideoActivityLayout.setVisibility(View.GONE);
                mVideoLayoutLine.setVisibility(View.GONE);
            } else {
                mVideoActivityLayout.setVisibility(View.VISIBLE);
                mVideoLayoutLine.setVisibility(View.VISIBLE);
                if (TextUtils.isEmpty(videoMemberActiviryBean.getWelfareInfo())) {
                    mVideoActivityInfo.setText("");
                } else {
                    mVideoActivityInfo.setText(videoMemberActiviryBean.getWelfareInfo());
                }
                mVideoItemLayout.removeAllViews();
                // Null entries in the item list are skipped without leaving a gap.
                for (final ConfigAppBean.DataBean.VideoMemberActiviryBean.WelfareItemsBean item : videoMemberActiviryBean.getWelfareItems()) {
                    if (item != null) {
                        View view = inflater.inflate(R.layout.user_welfare_video_item, mVideoItemLayout, false);
                        mVideoItemLayout.addView(view);
                        // The view is added before its params are read, because addView gives it
                        // LinearLayout params that can then be cast.
                        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) view.getLayoutParams();
                        if (getActivity() != null) {
                            int width = ScreenUtils.getScreenWidth(getActivity());
                            // Each item takes a third of the screen width by integer division, for
                            // example 1080 gives 360 and 1000 gives 333. Widths of 100 or less
                            // keep the layout's own width.
                            if (width > 100) {
                                layoutParams.width = (int) (width / 3);
                            }
                        }
                        view.setLayoutParams(layoutParams);
                        ImageView icon = (ImageView) view.findViewById(R.id.icon);
                        TextView name = (TextView) view.findViewById(R.id.name);
                        ImageLoadManager.getInstance().loadVideoCoverImg(getActivity(), item.getIcon(), icon);
                        name.setText(item.getName());
                        view.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // The item URL is relative. openLink adds the portal base and
                                // applies the click debounce.
                                openLink(item.getUrl());
                            }
                        });
                    }
                }
            }
        } catch (Exception e) {

        }
    }

    /**
     * Timestamp of the last accepted link click, in milliseconds. It is shared by every welfare
     * item.
     */
    private long lastClickTime = 0;

    /**
     * Accepts a click only when at least 1000 ms have passed since the last accepted one. Math.abs
     * also lets a click through after the clock moves backward. Example: accepted at 5000, so 5600
     * is ignored and 6100 is accepted.
     */
    private void openLink(String url) {
        if (Math.abs(System.currentTimeMillis() - lastClickTime) >= 1000) {
            // The time is recorded before the network check, so a tap made while offline also
            // starts a new one-second window.
            lastClickTime = System.currentTimeMillis();
            if (NetWorkUtils.getNetWorkType(getContext()) == NetWorkUtils.NetWorkType.NONE) {
                ToastUtil.getInstance().toast("网络未连接，请检查您的网络设置");
                return;
            }
            if (getActivity() != null && !TextUtils.isEmpty(url)) {
                // The relative path is joined to the portal base address and passed through
                // checkUrl before the H5 page opens.
                url = CommonUtil.checkUrl("http://portal.example" + url);
                CommonUtil.openH5Page(getActivity(), url, 0, mPageParamBean);
            }
        }
    }

    /**
     * Header counters. refreshLoginState sets them to 0 when logged out, and refreshUserInfoView
     * fills them from the user-info response.
     */
    @BindView(R.id.author_lv)
    ImageView mAuthorLv;
    @BindView(R.id.like_num)
    TextView mLikeNum;
    @BindView(R.id.dynamic_num)
    TextView mDynamicNum;
    @BindView(R.id.fan_num)
    TextView mFanNum;
    @BindView(R.id.topic_num)
    TextView mTopicNum;

    @BindView(R.id.edit_user)
    ImageView mEditUser;
    @BindView(R.id.login_in_layout)
    View mLoginIn;
    @BindView(R.id.login_out_layout)
    View mLoginOut;
    @BindView(R.id.user_icon)
    UserIconView mUserIcon;
    @BindView(R.id.user_name)
    TextView mUserName;
    @BindView(R.id.bi_num)
    TextView mUserBi;
    @BindView(R.id.quan_num)
    TextView mUserQuan;
    @BindView(R.id.add_money)
    LinearLayout mAddMoney;
    @BindView(R.id.user_name1)
    TextView mUserName1;
    @BindView(R.id.header_layout1)
    RelativeLayout mMainHeaderLayout;
    @BindView(R.id.job)
    TextView mJob;
    @BindView(R.id.job_layout)
    LinearLayout mJobLayout;
    @BindView(R.id.bind_layout)
    RelativeLayout mBindLayout;

    /**
     * Rows whose visibility comes from cached config values. onViewCreated and inviteRefreshTask
     * toggle them as row-and-divider pairs.
     */
    @BindView(R.id.get_friend_layout)
    View mInviteOtherLayout;
    @BindView(R.id.get_friend_layout_line)
    View mInviteOtherLine;
    @BindView(R.id.invite_other)
    TextView mInviteOther;
    @BindView(R.id.invite_new_layout)
    View mInviteNewLayout;
    @BindView(R.id.invite_new_layout_line)
    View mInviteNewLine;
    @BindView(R.id.play_video_layout)
    View mPlayVideoLayout;
    @BindView(R.id.video_play_line)
    View mPlayVideoLine;
    @BindView(R.id.video_activity_layout)
    View mVideoActivityLayout;
    @BindView(R.id.video_layout_line)
    View mVideoLayoutLine;
    @BindView(R.id.video_activity_info)
    TextView mVideoActivityInfo;
    @BindView(R.id.video_item_layout)
    LinearLayout mVideoItemLayout;
    /**
     * The scroll view and the ad image are both measured by checkAdExposure. The scroll view's
     * listener triggers that check.
     */
    @BindView(R.id.scroll_view)
    MyScrollView mScrollView;

    @BindView(R.id.app_ad_entry)
    RoundImageView mAppAdEntry;


    /**
     * Created in onViewCreated. This class only dismisses it, through dismissLoading.
     */
    protected LoadingDialog loadingDialog;

    /**
     * Set when the bind row's action runs. The next onResume reads it: with no A13 token by then,
     * it clears the login state and broadcasts a logout. onResume then resets it to false.
     */
    private boolean pendingBind = false;

    /**
     * Static, so every instance and any other class share one value. messageCountTask reads it.
     */
    public static MessageCountBean.DataBean messageCount;

    /**
     * Posted on each resume and after a logged-out event. Queued runs are removed in
     * onDestroyView.
     */
    private Runnable messageCountTask;

    /**
     * Created in onViewCreated. Every method that posts through it checks for null, so work
     * requested before that point is dropped.
     */
    private Handler handler;

    /**
     * Queued runs are removed in onPause.
     */
    private Runnable pageRefreshTask;

    private UserInfoDaoUtils userInfoDao;
    private NewUserInfoDaoUtils newUserInfoDao;

    /**
     * Holds the latest pending header refresh so onDestroyView can cancel it. Each user-info
     * response replaces it.
     */
    private Runnable userInfoTask;

    /**
     * Latest user-info payload, also mirrored to AppGlobals.userInfo. It is null until the first
     * successful loadUserInfo, and several click actions check it before opening a page.
     */
    private UserInfoBean.DataBean userInfo;

    /**
     * True once the ad has been reported since the last onResume.
     */
    private boolean adExposed = false;

    /**
     * True only between onViewCreated and the first onResume.
     */
    private boolean firstLoad = false;

    /**
     * Requests one page of avatar attachments and keeps the URL of the entry whose id equals
     * userInfo's avatar attachment id. If several match, the last one wins.
     */
    private void loadAvatarAttachments(long offset, long limit) {
        StringBuilder url = new StringBuilder("http://portal.example/avg-portal-api/user/avatar-attachment");
        HashMap<String, String> map = new HashMap<>();
        map.put("offset", String.valueOf(offset));
        map.put("limit", String.valueOf(limit));
        // Sent as 0, together with the offset and limit.
        map.put("showUserAll", String.valueOf(0));
        HttpClient.getInstance().get(url.toString(), map, new HttpCallback<AvatarEquipListBean>() {
            @Override
            public void onResponse(AvatarEquipListBean response) {
                List<AvatarEquipListBean.DataBean.ListBean> avatarList = new ArrayList<>();
                if (response != null && response.getData() != null && response.getData().getList() != null) {
                    avatarList = response.getData().getList();
                    for (AvatarEquipListBean.DataBean.ListBean bean : avatarList) {
                        // Reads the userInfo field, so it compares against whatever user-info
                        // payload is loaded when the response arrives.
                        if (bean.getId() == userInfo.getAvatarAttachmentId()) {
                            avatarUrl = bean.getUrl();
                        }
                    }
                }
            }

            // A failed request goes to loadDataFail instead of touching avatarUrl, so the previous
            // value is kept.
            @Override
            public void onFailure(String error) {
                loadDataFail();
            }
        });
    }

    /**
     * Null until an attachment matches. Once set, refreshUserInfoView uses it instead of the
     * payload's own attachment URL.
     */
    private String avatarUrl;

    /**
     * Fetches the current user. On success it updates the globals, the cache row and the header.
     * On a network failure, or a response without data, it falls back to loadCachedUserInfo.
     */
    private void loadUserInfo() {
        HashMap<String, String> map = new HashMap<>();
        HttpClient.getInstance().get("http://portal.example/avg-portal-api/user/info", map, new HttpCallback<UserInfoBean>() {
            @Override
            public void onFailure(String error) {
                // Same fallback as a response without data.
                loadCachedUserInfo();
            }

            @Override
            public void onResponse(final UserInfoBean response) {
                if (response != null && response.getData() != null) {
                    // Published process-wide before the view refresh, so click actions that read
                    // AppGlobals.userInfo see the new payload at once.
                    AppGlobals.userInfo = response.getData();
                    userInfo = response.getData();
                    // Keeps the coin balance and user id in AppTokenUtil so other screens can read
                    // them without this payload.
                    AppTokenUtil.setMoneyNum(userInfo.getCoin());
                    AppTokenUtil.setAppUserId("AVG_LOGIN_USER_ID=" + userInfo.getId());
                    AppTokenUtil.setAppUserId(String.valueOf(userInfo.getId()));
                    Log.e("wew", "we11wwww5:" + userInfo.getId());
                    Gson gson = new Gson();
                    // The whole response is stored as one JSON string in the new-user-info table.
                    UserInfoBeanNew userInfoBeanNew = new UserInfoBeanNew(gson.toJson(response));
                    // Deleting before inserting keeps exactly one row, which loadCachedUserInfo
                    // reads at index 0.
                    newUserInfoDao.deleteAll();
                    newUserInfoDao.insertData(userInfoBeanNew);
                    // The view update goes through handler so it runs on the main thread whatever
                    // thread delivers the callback. The Runnable is kept in userInfoTask so
                    // onDestroyView can cancel it.
                    userInfoTask = new Runnable() {
                        @Override
                        public void run() {
                            refreshUserInfoView(response.getData());
                        }
                    };
                    handler.post(userInfoTask);
                    // Posted after the globals are set, so subscribers can read
                    // AppGlobals.userInfo.
                    EventBus.getDefault().post(new UserInfoLoadedEvent());
                } else {
                    loadCachedUserInfo();
                }
            }
        });
    }

    /**
     * Refreshes app config values kept in AppTokenUtil and AppGlobals, then posts
     * inviteRefreshTask to apply them to the rows. A network failure keeps the earlier cached
     * values.
     */
    private void loadAppConfig() {
        HashMap<String, String> map = new HashMap<>();
        HttpClient.getInstance().get("http://portal.example/avg-portal-api/config/app", map, new HttpCallback<ConfigAppBean>() {
            @Override
            public void onFailure(String error) {

            }

            @Override
            public void onResponse(ConfigAppBean response) {
                if (response != null && response.getData() != null) {
                    AppTokenUtil.setIsInviteShow(response.getData().getIsInviteOpen());
                    // A missing tip is stored as an empty string so the invite-other row hides,
                    // instead of keeping an old tip.
                    if (TextUtils.isEmpty(response.getData().getPointInviteTip())) {
                        AppTokenUtil.setPointInviteTip("");
                    } else {
                        AppTokenUtil.setPointInviteTip(response.getData().getPointInviteTip());
                    }
                    // Unlike the tip, an empty value here leaves the earlier stored value in
                    // place.
                    if (!TextUtils.isEmpty(response.getData().getGetAvatarLayerQQ())) {
                        AppTokenUtil.setAvatarLayerQq(response.getData().getGetAvatarLayerQQ());
                    }
                    // The activity object is stored as JSON for refreshVideoActivity to parse. Its
                    // absence stores an empty string, which hides the welfare section.
                    if (response.getData().getVideoMemberActiviry() != null) {
                        AppTokenUtil.setVideoActivityInfo(new Gson().toJson(response.getData().getVideoMemberActiviry()));
                    } else {
                        AppTokenUtil.setVideoActivityInfo("");
                    }
                    if (response.getData().getEventAdvLocations() != null) {
                        AppGlobals.eventAdvLocations = response.getData().getEventAdvLocations();
                    }
                    // The posted task checks attachment itself, so a response that arrives after
                    // the view is gone changes nothing.
                    if (handler != null && inviteRefreshTask != null) {
                        handler.post(inviteRefreshTask);
                    }
                }
            }
        });
    }

    /**
     * Adds the server's link whitelist to AppGlobals.whiteUrls. The list is appended to, not
     * replaced, and an exception from addAll is caught and ignored.
     */
    private void loadWhiteList() {
        HashMap<String, String> map = new HashMap<>();
        HttpClient.getInstance().get("http://portal.example/avg-portal-api/link/whitelist", map, new HttpCallback<WhiteUrlBean>() {
            @Override
            public void onFailure(String error) {
            }

            @Override
            public void onResponse(WhiteUrlBean response) {
                if (response != null && response.getData() != null) {
                    try {
                        AppGlobals.whiteUrls.addAll(response.getData());
                    } catch (Exception e) {

                    }
                }
            }
        });
    }

    /**
     * A reward result waiting to be shown. It is set by the RewardVideoEvent handler, posted on
     * resume and cleared by the task itself after the dialog shows.
     */
    private Runnable dialogTask;
    /**
     * The dialog on screen, if any. A new result dismisses it before showing its replacement.
     */
    private RewardVideoDialog progressDialog;

    /**
     * Created in onViewCreated and posted by loadAppConfig after each successful config response.
     */
    private Runnable inviteRefreshTask;

    /**
     * Runs in this order on each resume: reload config and whitelist, reset and re-test ad
     * exposure, replay any pending reward dialog and the message count task, then re-check binding
     * and, after the first resume, reload the user.
     */
    @Override
    public void onResume() {
        super.onResume();
        loadAppConfig();
        loadWhiteList();
        // true clears adExposed, so the ad may be reported again for this visit.
        checkAdExposure(true);

        if (handler != null && dialogTask != null) {
            handler.post(dialogTask);
        }
        if (handler != null && messageCountTask != null) {
            handler.post(messageCountTask);
        }
        // The binding block, the keyboard hiding and the user reload all run only when mBindLayout
        // is bound.
        if (mBindLayout != null) {
            if (!TextUtils.isEmpty(AppTokenUtil.getA13Token())) {
                if ("baidu".equals(AppGlobals.channel) || "360_assistant".equals(AppGlobals.channel)) {
                    mBindLayout.setVisibility(View.GONE);
                } else {
                    mBindLayout.setVisibility(View.VISIBLE);
                }
            } else {
                // A bind flow was started and no A13 token remains, so the local session is
                // cleared and LoginStateEvent(false) lets subscribers, including this fragment,
                // switch to the logged-out look.
                if (pendingBind) {
                    mBindLayout.setVisibility(View.GONE);
                    AppTokenUtil.setHasLogin(false);
                    AppTokenUtil.setA13Token("");
                    AppTokenUtil.setToken("");
                    EventBus.getDefault().post(new LoginStateEvent(false));
                }
            }
            // Reset on every resume, so a bind flow affects only the first resume after it starts.
            pendingBind = false;
            // getActivity may be null, and the resulting exception is swallowed. The window token
            // of the header identifies the window whose keyboard is hidden.
            try {
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(mMainHeaderLayout.getWindowToken(), 0); //强制隐藏键盘
            } catch (Exception e) {
            }

            // Skipped on the first resume because onViewCreated has already requested the user.
            // Later resumes reload it when logged in.
            if (!firstLoad) {
                if (AppTokenUtil.hasLogin()) {
                    loadUserInfo();
                }
            }
            firstLoad = false;
        }
    }

    /**
     * Leaving the page cancels a queued page refresh. The other tasks stay queued until
     * onDestroyView.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (handler != null && pageRefreshTask != null) {
            handler.removeCallbacks(pageRefreshTask);
        }
    }

    /**
     * Removes every queued task that would touch this view hierarchy. It then unregisters from
     * EventBus, because onViewCreated registers again when the view is re-created and greenrobot
     * EventBus throws when a subscriber registers twice.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (handler != null && userInfoTask != null) {
            handler.removeCallbacks(userInfoTask);
        }
        if (handler != null && inviteRefreshTask != null) {
            handler.removeCallbacks(inviteRefreshTask);
        }
        if (handler != null && messageCountTask != null) {
            handler.removeCallbacks(messageCountTask);
        }
        if (handler != null && dialogTask != null) {
            handler.removeCallbacks(dialogTask);
        }
        EventBus.getDefault().unregister(this);
    }

    public void onFirstVisible() {

    }

    public void onVisibleChanged() {

    }

    /**
     * Fallback used when the network user-info request fails or returns no data. It reads the
     * single row written by loadUserInfo, and exceptions while reading are swallowed.
     */
    private synchronized void loadCachedUserInfo() {
        if (newUserInfoDao.queryAll() != null && newUserInfoDao.queryAll().size() > 0) {
            try {
                UserInfoBeanNew userInfoBeanNew = (UserInfoBeanNew) newUserInfoDao.queryAll().get(0);
            } catch (Exception e) {

            }
        }
    }

    /**
     * A RefreshEvent of type 0 is ignored. Any other type reloads the user, the banner and the app
     * config.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RefreshEvent event) {
        if (event != null && event.type != 0) {
            loadUserInfo();
            loadAdBanner();
            loadAppConfig();
        }
    }

    /**
     * Only type 0 reward results are handled. A result that arrives while the page is not resumed
     * is kept in dialogTask and shown by the next onResume.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(final RewardVideoEvent event) {
        if (event != null) {
            if (event.type == 0) {
                // While a result is already waiting, a failed result is dropped so it cannot
                // replace the waiting one. A successful result replaces it.
                if (dialogTask != null) {
                    if (!event.success) {
                        Log.e("kkkkk", "fail");
                        return;
                    }
                }
                // event is final and captured, so the dialog later shows the values from the event
                // that created this task.
                dialogTask = new Runnable() {
                    @Override
                    public void run() {
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        progressDialog = new RewardVideoDialog(getActivity(), event.success, event.message, event.count, event.type);
                        progressDialog.show();
                        // Clearing the field after showing makes the next onResume post nothing.
                        dialogTask = null;
                    }
                };
                // mIsPageResume comes from the base class. When it is false, the task is only
                // stored.
                if (mIsPageResume && handler != null) {
                    handler.post(dialogTask);
                }
            }
        }
    }

    /**
     * Another component asked for fresh config. The reload also re-applies the invite and video
     * rows through inviteRefreshTask.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(AppConfigEvent event) {
        if (event != null) {
            loadAppConfig();
        }
    }

    /**
     * A profile edit elsewhere is reflected by reloading the user.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(UserProfileUpdateEvent event) {
        if (event != null) {
            loadUserInfo();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(UserInfoRefreshEvent event) {
        if (event != null) {
            loadUserInfo();
        }
    }

    /**
     * Applies the login state to the header. Logged in means loading the user and showing the edit
     * and balance controls. Logged out means the placeholder icon, hidden level and job rows, and
     * every counter and balance set to 0.
     */
    private void refreshLoginState() {
        if (mAddMoney == null || mEditUser == null || mLoginIn == null || mLoginOut == null || mUserIcon == null || mUserName == null || mBindLayout == null) {
            return;
        }
        // The bind row needs an A13 token and is hidden for two specific channel codes. Without a
        // token it is hidden.
        if (!TextUtils.isEmpty(AppTokenUtil.getA13Token())) {
            if ("baidu".equals(AppGlobals.channel) || "360_assistant".equals(AppGlobals.channel)) {
                mBindLayout.setVisibility(View.GONE);
            } else {
                mBindLayout.setVisibility(View.VISIBLE);
            }
        } else {
            mBindLayout.setVisibility(View.GONE);
        }
        // Logged-in labels are filled later by refreshUserInfoView once loadUserInfo returns, so
        // they keep their earlier text until then.
        if (AppTokenUtil.hasLogin()) {
            loadUserInfo();
            mAddMoney.setVisibility(View.VISIBLE);
            mEditUser.setVisibility(View.VISIBLE);
            mLoginIn.setVisibility(View.VISIBLE);
            mLoginOut.setVisibility(View.GONE);
        } else {
            // The top-up control stays visible in both states. Its action sends logged-out users
            // to login first.
            mAuthorLv.setVisibility(View.GONE);
            mUserIcon.setImageDrawable(getResources().getDrawable(R.drawable.login_out_ic));
            mAddMoney.setVisibility(View.VISIBLE);

            mEditUser.setVisibility(View.GONE);
            mLoginIn.setVisibility(View.GONE);
            mLoginOut.setVisibility(View.VISIBLE);
            mJobLayout.setVisibility(View.GONE);
            mTopicNum.setText(String.valueOf(0));
            mDynamicNum.setText(String.valueOf(0));
            mLikeNum.setText(String.valueOf(0));
            mFanNum.setText(String.valueOf(0));
            mUserBi.setText(String.valueOf(0));
            mUserQuan.setText(String.valueOf(0));
        }
    }

    /**
     * Time of the last signIn call that passed the throttle, in milliseconds.
     */
    private long lastLoginTime;

    /**
     * First step of channel sign-in. It throttles repeat calls, clears the local session, sends
     * the account to the channel sign-in endpoint and on success hands the session token to
     * signInSession. The counter is process-wide and is reset only where the login row or icon is
     * tapped.
     */
    protected void signIn(final String accountId, final String accountToken, final String name, final String channelCode, final boolean isLoginFromSdk) {
        // Every call counts, including ones dropped below. Trace: calls 1 to 5 pass however close
        // together; from call 6, a call within 500 ms of the last accepted one returns without
        // updating lastLoginTime; from call 11 on, every call returns.
        A14Globals.loginCount++;
        // after five attempts, requests closer than 500 ms apart are ignored
        if (Math.abs(System.currentTimeMillis() - lastLoginTime) < 500 && A14Globals.loginCount > 5) {
            return;
        }
        Log.e("login time13", ":" + A14Globals.loginCount);
        // Beyond ten attempts sign-in stops entirely until A14Globals.loginCount is reset.
        if (A14Globals.loginCount > 10) {
            return;
        }
        // Recorded before the empty-argument check, so a call with an empty id or token also moves
        // the throttle window.
        lastLoginTime = System.currentTimeMillis();
        if (TextUtils.isEmpty(accountId) || TextUtils.isEmpty(accountToken)) {
            return;
        }
        // The session is cleared before the request, so a failed or rejected sign-in leaves the
        // app logged out.
        AppTokenUtil.setHasLogin(false);
        AppTokenUtil.setToken("");
        AppTokenUtil.setA13Token("");
        final Gson gson = new Gson();
        try {
            A14Globals.udid = SdkMgr.getInst().getUdid();
        } catch (Exception e) {
        }
        final ChannelInfoBean channelInfoBean = new ChannelInfoBean();
        // Four channel codes map to a union channel name. Any other code leaves the channel field
        // unset while target and appChannel still carry the raw code.
        switch (channelCode) {
            case "igamecool":
                channelInfoBean.setChannel("HUAWEI_UNION");
                break;
            case "baidu":
                channelInfoBean.setChannel("BAIDU_UNION");
                break;
            case "360_assistant":
                channelInfoBean.setChannel("QIHOO_UNION");
                break;
            case "nearme_vivo":
                channelInfoBean.setChannel("VIVO_UNION");
                break;
        }
        channelInfoBean.setTarget(channelCode);
        channelInfoBean.setAppChannel(channelCode);
        channelInfoBean.setMethod("ad");
        channelInfoBean.setAccountId(accountId);
        channelInfoBean.setAccountToken(accountToken);
        channelInfoBean.setUuid(A14Globals.udid);
        channelInfoBean.setAccountName(name);
        // SdkLoginEvent sends 0 and ChannelLoginEvent sends 1. The two events differ only in this
        // flag.
        if (isLoginFromSdk) {
            channelInfoBean.setLoginType(0);
        } else {
            channelInfoBean.setLoginType(1);
        }
        String params = gson.toJson(channelInfoBean);
        // The loading dialog is dismissed on every outcome, success and failure alike.
        A14HttpClient.getInstance().post(
                "http://portal.example/a13-sdk-api/signin", params,
                new A14HttpCallback<ChannelSignInBean>() {
                    @Override
                    public void onFailure(String errorMsg) {
                        dismissLoading();
                        if (A14Globals.loginListener != null) {
                            A14Globals.loginListener.onError("login_a13_channel fail");
                        }
                    }

                    @Override
                    public void onSuccess(ChannelSignInBean response) {
                        // The channel user id, token and session token are stored before the
                        // second step so they survive whatever that request returns.
                        if (response != null && response.getData() != null) {
                            A14SharedPrefUtil.setChannelUserId(String.valueOf(response.getData().getUserId()));
                            A14SharedPrefUtil.setChannelToken(response.getData().getToken());
                            A14SharedPrefUtil.setChannelSessionToken(response.getData().getSessionToken());
                            dismissLoading();
                            // The device id from SdkMgr, the channel user id and the session token
                            // become the session sign-in inputs.
                            signInSession(A14Globals.udid, response.getData().getUserId(), response.getData().getSessionToken(), response);
                        } else if (response != null && response.getError() != null && response.getError().getCode() == 501008) {
                            dismissLoading();
                            if (isAdded() && !isDetached()) {
                                try {
                                    A14Globals.openBindAccount(getActivity());
                                } catch (Exception e) {
                                }
                            }
                        } else if (response != null && response.getError() != null && (response.getError().getCode() == 505003 || response.getError().getCode() == 505001)) {
                            dismissLoading();
                        } else if (response != null && response.getError() != null && (response.getError().getCode() == 501003 || response.getError().getCode() == 505002 || response.getError().getCode() == 501007)) {
                            dismissLoading();
                            A14ToastUtil.getInstance().toast(response.getError().getMessage());
                        } else {
                            dismissLoading();
                            if (response != null && response.getError() != null) {
                                A14ToastUtil.getInstance().toast(response.getError().getMessage());
                            }
                            if (A14Globals.loginListener != null) {
                                A14Globals.loginListener.onError("login_a13_channel fail");
                            }
                        }
                    }
                });
    }

    /**
     * The last queued dismiss. Keeping it lets the next call cancel it before queuing a new one.
     */
    private Runnable dismissLoadingTask2;

    /**
     * Dismisses the loading dialog on the main thread through handler. Repeated calls collapse
     * into one queued dismiss. If handler is still null, nothing is queued.
     */
    protected void dismissLoading() {
        if (handler != null && dismissLoadingTask2 != null) {
            handler.removeCallbacks(dismissLoadingTask2);
        }
        dismissLoadingTask2 = new Runnable() {
            @Override
            public void run() {
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
            }
        };
        // The task checks isShowing, so a dialog that is already closed is left alone.
        if (handler != null) {
            handler.post(dismissLoadingTask2);
        }
    }

    /**
     * Second step of sign-in. It stores the device id, user id and session token, then exchanges
     * them plus client details for a portal session. On success it marks the app logged in and
     * broadcasts LoginStateEvent(true). A network failure is ignored, leaving the session cleared
     * by signIn.
     */
    protected void signInSession(String deviceUuid, int userId, String unicode, ChannelSignInBean response) {
        // These values are persisted before the request, so they stay stored even if the session
        // request fails.
        A14SharedPrefUtil.setDeviceUuid(deviceUuid);
        A14SharedPrefUtil.setUserId(String.valueOf(userId));
        Log.e("I2IIIII", "" + userId);
        A14SharedPrefUtil.setSessionToken(unicode);
        Gson gson = new Gson();
        SessionSignInParam bodyBean = new SessionSignInParam();
        SessionSignInParam.ClientInfo clientInfoBean = new SessionSignInParam.ClientInfo();
        clientInfoBean.setChannel(A14Globals.channel);
        clientInfoBean.setDeviceId(deviceUuid);

        clientInfoBean.setAppId(A14Globals.appId);
        clientInfoBean.setAppVersion(A14Globals.appVersion);
        // With no version code from ClientInfoManager, the OS release string is sent in its place.
        if (!TextUtils.isEmpty(ClientInfoManager.mVersionCode)) {
            clientInfoBean.setAppVersionCode(ClientInfoManager.mVersionCode);
        } else {
            clientInfoBean.setAppVersionCode(Build.VERSION.RELEASE);
        }
        clientInfoBean.setTarget(A14Globals.channel);
        clientInfoBean.setOs("android");
        clientInfoBean.setOsVersion(Build.VERSION.RELEASE);
        clientInfoBean.setProduct("a13_sdk");
        clientInfoBean.setSdkVersion(A14Globals.sdkVersion);
        bodyBean.setClientInfo(clientInfoBean);
        bodyBean.setSessionToken(unicode);
        bodyBean.setUserId(userId);
        bodyBean.setLoginSource(A14Globals.loginSource);
        bodyBean.setLoginScene(A14Globals.loginScene);
        bodyBean.setEnvironment(A14Globals.environment);
        String pushId = AppTokenUtil.getPushId();
        // The push id is added only when non-empty. Otherwise the field is left unset.
        if (!TextUtils.isEmpty(pushId)) {
            Log.e("savg_id_1: ", pushId);
            bodyBean.setPushId(pushId);
        }
        bodyBean.setEntryType(1);
        // A device-check token is fetched synchronously while the request body is built.
        bodyBean.setDeviceCheckToken(watchman.getToken(A14Constants.watchmanProductId));
        String params = gson.toJson(bodyBean);
        Log.e("login channel", clientInfoBean.getChannel() + clientInfoBean.getAppVersionCode() + clientInfoBean.getDeviceId());
        // This goes through the portal HttpClient, not the A14 client used for the channel step.
        HttpClient.getInstance().post("http://portal.example/avg-portal-api/session/signin", params, new HttpCallback<SessionSignInBean>() {
            @Override
            public void onFailure(String error) {
            }

            @Override
            public void onResponse(SessionSignInBean result) {
                // Error 502106 opens the restriction screen with the reason and user id from the
                // response. It needs both an activity and response data, and it does not log in.
                if (result != null && result.getError() != null && result.getError().getCode() == 502106) {
                    if (getActivity() != null && result.getData() != null) {
                        A13FragmentManager.getInstance().startActivity(getActivity(), new ForbidInfoFragment(result.getData().getForbidReason(), String.valueOf(result.getData().getUserId())));
                    }
                } else if (result != null && result.getData() != null) {
                    // Set once and left true for the rest of the process.
                    if (!AppGlobals.loginChecked) {
                        AppGlobals.loginChecked = true;
                    }
                    // The success toast is shown once per arming of showLoginToast, because the
                    // flag is cleared here.
                    if (AppGlobals.showLoginToast) {
                        AppGlobals.showLoginToast = false;
                        A14ToastUtil.getInstance().toast("登录成功");
                    }
                    A14SharedPrefUtil.setAccountId(String.valueOf(result.getData().getAccountId()));
                    A14SharedPrefUtil.setToken(result.getData().getToken());
                    A14SharedPrefUtil.setA13UserId(String.valueOf(result.getData().getUserId()));
                    // Marking hasLogin before posting means subscribers, including
                    // onEventMainThread1 here, see the logged-in state when they react.
                    AppTokenUtil.setHasLogin(true);
                    EventBus.getDefault().post(new LoginStateEvent(true));
                } else if (result != null && result.getError() != null) {
                    Log.e("IIIIII", "" + result.getError().getMessage());
                }
            }
        });
    }

    /**
     * Handles every tappable row. Most cases wrap the destination in a Runnable that runs at once
     * when logged in, and otherwise goes to LoginManager.loginIn. The Runnables re-check login and
     * user data because they may run later. Settings, game download, join and feedback need no
     * login.
     */
    @OnClick({R.id.author_lv, R.id.user_level_layout, R.id.bind_layout, R.id.user_icon, R.id.edit_user, R.id.login_out_layout, R.id.add_money, R.id.dynamic_num_layout, R.id.topic_num_layout, R.id.fan_num_layout, R.id.coin_layout, R.id.credit_layout, R.id.wallet_layout, R.id.history_layout, R.id.game_collect_layout, R.id.game_download_layout, R.id.collect_card_layout, R.id.collect_dynamic_layout, R.id.topic_draft_layout, R.id.get_friend_layout, R.id.invite_new_layout, R.id.play_video_layout, R.id.setting_layout, R.id.join_us_layout, R.id.feedback_layout, R.id.app_ad_entry})
    public void click(View v) {
        // Local variables declared in one case, such as runnable, runnable1 and url, share the
        // switch's scope and are reassigned by later cases.
        switch (v.getId()) {
            case R.id.setting_layout:
                SettingFragment settingFragment = new SettingFragment();
                A13FragmentManager.getInstance().startActivity(getContext(), settingFragment);
                break;
            case R.id.invite_new_layout:
                // Re-checks login and the activity inside, since the Runnable may run after a
                // login flow.
                Runnable runnable = new Runnable() {
                    @Override
                    public void run() {
                        if (!AppTokenUtil.hasLogin() || getActivity() == null) {
                            return;
                        }
                        String url = "http://portal.example/campaign/20200528/mobile/";
                        url = CommonUtil.checkUrl(url);
                        CommonUtil.openH5Page(getActivity(), url, 0, mPageParamBean);
                    }
                };
                // The same pattern follows in most cases: run now when logged in, otherwise let
                // loginIn handle the Runnable.
                if (AppTokenUtil.hasLogin()) {
                    runnable.run();
                } else {
                    LoginManager.getInstance().loginIn(getActivity(), runnable);
                }
                break;
            case R.id.join_us_layout:
                String url = "http://portal.example/followPage.html";
                url = CommonUtil.checkUrl(url);
                CommonUtil.openH5Page(getActivity(), url, 1, mPageParamBean);
                break;
            case R.id.bind_layout:
                Runnable runnable2 = new Runnable() {
                    @Override
                    public void run() {
                        // Setting pendingBind before leaving the page lets the next onResume
                        // detect a bind flow that ended without an A13 token.
                        pendingBind = true;
                        // Four channel codes look up the account's binding through
                        // checkAccountBinding. All others open the SDK's own account manager.
                        if ("igamecool".equals(A14Globals.channel) || "nearme_vivo".equals(A14Globals.channel) || "baidu".equals(A14Globals.channel) || "360_assistant".equals(A14Globals.channel)) {
                            checkAccountBinding();
                        } else {
                            SdkMgr.getInst().ntOpenManager();
                        }
                    }
                };
                if (AppTokenUtil.hasLogin()) {
                    runnable2.run();
                } else {
                    LoginManager.getInstance().loginIn(getActivity(), runnable2);
                }
                break;
            case R.id.play_video_layout:
                Runnable runnable5 = new Runnable() {
                    @Override
                    public void run() {
                        // The reward video starts only after the user info has loaded.
                        if (userInfo != null) {
                            AvgSdkUtils.loadRewardVideoAdA(getActivity(), 0);
                        }
                    }
                };
                if (AppTokenUtil.hasLogin()) {
                    runnable5.run();
                } else {
                    LoginManager.getInstance().loginIn(getActivity(), runnable5);
                }
                break;
            case R.id.get_friend_layout:
                Runnable runnable4 = new Runnable() {
                    @Override
                    public void run() {
                        String url = "http://portal.example/invite/index.html";
                        url = CommonUtil.checkUrl(url);
                        CommonUtil.openH5Page(getActivity(), url, 0, mPageParamBean);
                    }
                };
                if (AppTokenUtil.hasLogin()) {
                    runnable4.run();
                } else {
                    LoginManager.getInstance().loginIn(getActivity(), runnable4);
                }
                break;
            case R.id.author_lv:
            case R.id.user_level_layout:
                Runnable runnable3 = new Runnable() {
                    @Override
                    public void run() {
                        // Requires both login and the userInfo field, because the level page is
                        // built from its name, avatar, attachment URL and vip values.
                        if (!AppTokenUtil.hasLogin() || userInfo == null) {
                            return;
                        }
                        MyLevelFragment myLevelFragment = new MyLevelFragment(userInfo.getUserName(),
                                userInfo.getAvatar(), userInfo.getAvatarAttachmentUrl(), userInfo.getVip());
                        myLevelFragment.setFromPageParamInfo(mPageParamBean);
                        A13FragmentManager.getInstance().startShareActivity(getContext(), myLevelFragment);
                    }
                };
                if (AppTokenUtil.hasLogin()) {
                    runnable3.run();
                } else {
                    LoginManager.getInstance().loginIn(getActivity(), runnable3);
                }
                break;
            case R.id.game_collect_layout:
                // The runnable declared in the invite case is reused here and by later cases.
                runnable = new Runnable() {
                    @Override
                    public void run() {
                        GameCollectFragment gameCollectFragment = new GameCollectFragment();
                        gameCollectFragment.setFromPageParamInfo(mPageParamBean);
                        A13FragmentManager.getInstance().startActivity(getContext(), gameCollectFragment);
                    }
                };
                if (AppTokenUtil.hasLogin()) {
                    runnable.run();
                } else {
                    LoginManager.getInstance().loginIn(getActivity(), runnable);
                }
                break;
            case R.id.feedback_layout:
                if (getActivity() != null) {
                    // Assigns the url variable declared in the join case, which the shared switch
                    // scope allows.
                    url = "http://portal.example/appHelp/index.html";
                    url = CommonUtil.checkUrl(url);
                    CommonUtil.openH5Page(getActivity(), url, 0, mPageParamBean);
                }
                break;
            case R.id.collect_card_layout:
                runnable = new Runnable() {
                    @Override
                    public void run() {
                        if (AppGlobals.userInfo != null) {
                            MyCardFragment myCardFragment = new MyCardFragment(AppGlobals.userInfo.getId());
                            myCardFragment.setFromPageParamInfo(mPageParamBean);
                            A13FragmentManager.getInstance().startActivity(getContext(), myCardFragment);
                        }
                    }
                };
                // Runs at once only when logged in and AppGlobals.userInfo has loaded. A logged-in
                // user whose info has not arrived is also sent to loginIn.
                if (AppTokenUtil.hasLogin() && AppGlobals.userInfo != null) {
                    runnable.run();
                } else {
                    LoginManager.getInstance().loginIn(getActivity(), runnable);
                }
                break;
            case R.id.game_download_layout:
                GameCacheFragment gameCacheFragment = new GameCacheFragment();
                gameCacheFragment.setFromPageParamInfo(mPageParamBean);
                A13FragmentManager.getInstance().startActivity(getContext(), gameCacheFragment);
                break;
            case R.id.history_layout:
                runnable = new Runnable() {
                    @Override
                    public void run() {
                        GamePlayHistoryFragment gamePlayHistoryFragment = new GamePlayHistoryFragment();
                        gamePlayHistoryFragment.setFromPageParamInfo(mPageParamBean);
                        A13FragmentManager.getInstance().startActivity(getContext(), gamePlayHistoryFragment);
                    }
                };
                if (AppTokenUtil.hasLogin()) {
                    runnable.run();
                } else {
                    LoginManager.getInstance().loginIn(getActivity(), runnable);
                }
                break;
            case R.id.collect_dynamic_layout:
                Runnable runnable1 = new Runnable() {
                    @Override
                    public void run() {
                        if (!AppTokenUtil.hasLogin() || AppGlobals.userInfo == null) {
                            return;
                        }
                        MyCollectDynamicFragment myCollectDynamicFragment = new MyCollectDynamicFragment();
                        myCollectDynamicFragment.setFromPageParamInfo(mPageParamBean);
                        A13FragmentManager.getInstance().startActivity(getContext(), myCollectDynamicFragment);
                    }
                };
                if (AppTokenUtil.hasLogin() && AppGlobals.userInfo != null) {
                    runnable1.run();
                } else {
                    LoginManager.getInstance().loginIn(getActivity(), runnable1);
                }
                break;
            case R.id.topic_num_layout:
                runnable1 = new Runnable() {
                    @Override
                    public void run() {
                        if (AppGlobals.userInfo == null) {
                            return;
                        }
                        PersonFocusFragment fragment = new PersonFocusFragment(0, AppGlobals.userInfo.getId());
                        fragment.setFromPageParamInfo(mPageParamBean);
                        A13FragmentManager.getInstance().startActivity(getContext(), fragment);
                    }
                };
                if (AppTokenUtil.hasLogin() && AppGlobals.userInfo != null) {
                    runnable1.run();
                } else {
                    LoginManager.getInstance().loginIn(getActivity(), runnable1);
                }
                break;
            case R.id.fan_num_layout:
                runnable1 = new Runnable() {
                    @Override
                    public void run() {
                        if (AppGlobals.userInfo == null) {
                            return;
                        }
                        FanListFragment fragment = new FanListFragment(0, AppGlobals.userInfo.getId());
                        fragment.setFromPageParamInfo(mPageParamBean);
                        A13FragmentManager.getInstance().startActivity(getContext(), fragment);
                    }
                };
                if (AppTokenUtil.hasLogin() && AppGlobals.userInfo != null) {
                    runnable1.run();
                } else {
                    LoginManager.getInstance().loginIn(getActivity(), runnable1);
                }
                break;
            case R.id.topic_draft_layout:
                runnable = new Runnable() {
                    @Override
                    public void run() {
                        DynamicDraftListFragment fragment = new DynamicDraftListFragment();
                        fragment.setFromPageParamInfo(mPageParamBean);
                        A13FragmentManager.getInstance().startActivity(getContext(), fragment);
                    }
                };
                if (AppTokenUtil.hasLogin()) {
                    runnable.run();
                } else {
                    LoginManager.getInstance().loginIn(getActivity(), runnable);
                }
                break;
            case R.id.coin_layout:
                runnable = new Runnable() {
                    @Override
                    public void run() {
                        // The coin count defaults to 0 when no user info is loaded yet. The credit
                        // case uses the same default.
                        int coin = 0;
                        if (AppGlobals.userInfo != null) {
                            coin = AppGlobals.userInfo.getCoin();
                        }
                        MyCoinFragment fragment = new MyCoinFragment(coin);
                        fragment.setFromPageParamInfo(mPageParamBean);
                        A13FragmentManager.getInstance().startShareActivity(getContext(), fragment);
                    }
                };
                if (AppTokenUtil.hasLogin()) {
                    runnable.run();
                } else {
                    LoginManager.getInstance().loginIn(getActivity(), runnable);
                }
                break;
            case R.id.credit_layout:
                runnable = new Runnable() {
                    @Override
                    public void run() {
                        int credit = 0;
                        if (AppGlobals.userInfo != null) {
                            credit = AppGlobals.userInfo.getCreditTotal();
                        }
                        MyCreditFragment fragment = new MyCreditFragment(credit);
                        fragment.setFromPageParamInfo(mPageParamBean);
                        A13FragmentManager.getInstance().startShareActivity(getContext(), fragment);
                    }
                };
                if (AppTokenUtil.hasLogin()) {
                    runnable.run();
                } else {
                    LoginManager.getInstance().loginIn(getActivity(), runnable);
                }
                break;
            case R.id.login_out_layout:
                // Tapping while logged out resets the process-wide sign-in counter so signIn's
                // throttle starts over, and passes no follow-up action. Logged in, it opens the
                // person page once userInfo is loaded.
                if (!AppTokenUtil.hasLogin()) {
                    A14Globals.loginCount = 0;
                    LoginManager.getInstance().loginIn(getActivity(), null);
                } else {
                    if (userInfo == null) {
                        return;
                    }
                    CommonUtil.openPersonInfo(getContext(), userInfo.getId(), mPageParamBean);
                }
                break;
            case R.id.user_icon:
                if (!AppTokenUtil.hasLogin()) {
                    A14Globals.loginCount = 0;
                    LoginManager.getInstance().loginIn(getActivity(), null);
                } else {
                    if (userInfo == null) {
                        return;
                    }
                    CommonUtil.openPersonInfo(getContext(), userInfo.getId(), mPageParamBean);
                }
                break;
            case R.id.add_money:
                runnable = new Runnable() {
                    @Override
                    public void run() {
                        if (userInfo != null) {
                            RechargeFragment fragment = new RechargeFragment(userInfo.getCoin());
                            fragment.setFromPageParamInfo(mPageParamBean);
                            A13FragmentManager.getInstance().startRechargeActivity(getContext(), fragment);
                        }
                    }
                };
                if (AppTokenUtil.hasLogin()) {
                    runnable.run();
                } else {
                    LoginManager.getInstance().loginIn(getActivity(), runnable);
                }
                break;
            case R.id.edit_user:
                // The offline check comes first. break leaves the switch without a login prompt.
                if (NetWorkUtils.getNetWorkType(getContext()) == NetWorkUtils.NetWorkType.NONE) {
                    ToastUtil.getInstance().toast("网络未连接，请检查网络！");
                    break;
                }
                runnable = new Runnable() {
                    @Override
                    public void run() {
                        if (userInfo != null) {
                            UserInfoFragment fragment = new UserInfoFragment(userInfo);
                            fragment.setFromPageParamInfo(mPageParamBean);
                            A13FragmentManager.getInstance().startActivity(getContext(), fragment);
                        }
                    }
                };
                // Requires the userInfo field, because the edit page is built from it.
                if (AppTokenUtil.hasLogin() && userInfo != null) {
                    runnable.run();
                } else {
                    LoginManager.getInstance().loginIn(getActivity(), runnable);
                }
                break;
            case R.id.dynamic_num_layout:
                runnable = new Runnable() {
                    @Override
                    public void run() {
                        if (AppTokenUtil.hasLogin() && AppGlobals.userInfo != null) {
                            MyDynamicFragment fragment = new MyDynamicFragment();
                            fragment.setFromPageParamInfo(mPageParamBean);
                            A13FragmentManager.getInstance().startActivity(getContext(), fragment);
                        }
                    }
                };
                if (AppTokenUtil.hasLogin() && AppGlobals.userInfo != null) {
                    runnable.run();
                } else {
                    LoginManager.getInstance().loginIn(getActivity(), runnable);
                }
                break;
            case R.id.wallet_layout:
                runnable = new Runnable() {
                    @Override
                    public void run() {
                        // Passes the userInfo field as it stands, which is null until the first
                        // user-info response.
                        MyWalletFragment fragment = new MyWalletFragment(userInfo);
                        fragment.setFromPageParamInfo(mPageParamBean);
                        A13FragmentManager.getInstance().startActivity(getContext(), fragment);
                    }
                };
                if (AppTokenUtil.hasLogin()) {
                    runnable.run();
                } else {
                    LoginManager.getInstance().loginIn(getActivity(), runnable);
                }
                break;
            case R.id.app_ad_entry:
                // Offline taps show a toast and return before the banner is read.
                if (NetWorkUtils.getNetWorkType(getContext()) == NetWorkUtils.NetWorkType.NONE) {
                    ToastUtil.getInstance().toast("网络未连接");
                    return;
                }
                // Uses the same first-element and non-empty-photo check that makes the ad image
                // visible, so only a displayed banner is opened.
                if (bannerBean != null && bannerBean.getData() != null && bannerBean.getData().size() > 0 && bannerBean.getData().get(0) != null && !TextUtils.isEmpty(bannerBean.getData().get(0).getPhoto())) {
                    PageParamBean click = CommonUtil.copyPageParamBean(mPageParamBean);
                    click.setPageDetailLocationName(bannerBean.getData().get(0).getBoardName());
                    click.setFromAdName(bannerBean.getData().get(0).getPhotoName());
                    click.setIsAdPage(1);
                    CommonUtil.openUrl(getActivity(), bannerBean.getData().get(0).getUrl(), bannerBean.getData().get(0).getUrlType(), click);
                }
                break;
        }
    }

    /**
     * Looks up the account bound to the stored session and opens the account info screen when a
     * mobile number is present, otherwise the binding screen. Failures and empty responses are
     * ignored.
     */
    private void checkAccountBinding() {
        HashMap<String, String> map = new HashMap<>();
        // Both parameters come from A14SharedPrefUtil, filled by the sign-in steps.
        map.put("sessionId", A14SharedPrefUtil.getSessionId());
        map.put("id", A14SharedPrefUtil.getUserId());
        HttpClient.getInstance().get("http://portal.example/a13-sdk-api/account", map, new HttpCallback<AccountInfoBean>() {
            @Override
            public void onFailure(String error) {
            }

            @Override
            public void onResponse(AccountInfoBean response) {
                if (response != null && response.getData() != null && getActivity() != null) {
                    if (!TextUtils.isEmpty(response.getData().getMobile())) {
                        A14Globals.openAccountInfo(getActivity());
                    } else {
                        A14Globals.openBindAccount(getActivity());
                    }
                }
            }
        });
    }

    /**
     * Fills the header from a user-info payload. It does nothing when logged out, when a guarded
     * view is missing or when data is null.
     */
    private void refreshUserInfoView(UserInfoBean.DataBean data) {
        if (!AppTokenUtil.hasLogin() || mUserBi == null || mUserIcon == null || mUserName == null || data == null) {
            return;
        }
        mUserName.setText(data.getUserName());
        mUserName.setTypeface(Typeface.create("sans-serif", Typeface.NORMAL));
        mUserName.getPaint().setStyle(Paint.Style.FILL_AND_STROKE);
        mUserName.getPaint().setStrokeWidth(AppGlobals.userNameStrokeWidth);
        CommonUtil.boldText(mUserName);
        mAuthorLv.setVisibility(View.VISIBLE);
        CommonUtil.bindAuthorLv(mAuthorLv, data.getLv());
        mLikeNum.setText(CommonUtil.buildNum(data.getLikeCount()));
        mDynamicNum.setText(CommonUtil.buildNum(data.getTopicCount()));
        // The following counter adds followed users and followed topic themes. For example, 12 and
        // 3 show as 15 after buildNum formats it.
        mTopicNum.setText(CommonUtil.buildNum(data.getFollowingCount() + data.getFocusTopicThemeCount()));
        mFanNum.setText(CommonUtil.buildNum(data.getFollowerCount()));
        mUserBi.setText(String.valueOf(data.getCoin()));
        mUserQuan.setText(String.valueOf(data.getCreditTotal()));
        // A URL matched by loadAvatarAttachments takes precedence over the payload's own
        // attachment URL.
        if (avatarUrl != null) {
            mUserIcon.bindView(data.getAvatar(), avatarUrl, data.getVip());
        } else {
            mUserIcon.bindView(data.getAvatar(), data.getAvatarAttachmentUrl(), data.getVip());
        }
        // Verification info takes precedence and gets a label prefix. Without it, up to three
        // position values are joined with " · ", skipping empty ones: "A", "", "C" gives "A · C".
        // With neither, the job row is hidden.
        StringBuilder builder = new StringBuilder();
        if (!TextUtils.isEmpty(data.getVerificationInfo())) {
            mJobLayout.setVisibility(View.VISIBLE);
            builder.append("认证信息：").append(data.getVerificationInfo());
            mJob.setText(builder.toString());
        } else if (!TextUtils.isEmpty(data.getPosition1())) {
            mJobLayout.setVisibility(View.VISIBLE);
            builder.append(data.getPosition1());
            if (!TextUtils.isEmpty(data.getPosition2())) {
                builder.append(" · ").append(data.getPosition2());
            }
            if (!TextUtils.isEmpty(data.getPosition3())) {
                builder.append(" · ").append(data.getPosition3());
            }
            mJob.setText(builder.toString());
        } else {
            mJobLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Channel logins carry login type 1 into signIn.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread4(ChannelLoginEvent event) {
        if (event != null) {
            signIn(event.accountId, event.accountToken, event.accountName, event.channel, false);
        }
    }

    /**
     * SDK logins carry login type 0 into signIn.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread5(SdkLoginEvent event) {
        if (event != null) {
            signIn(event.accountId, event.accountToken, event.accountName, event.channel, true);
        }
    }

    /**
     * Any user data change reloads the header through loadUserInfo.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread2(UserDataChangeEvent event) {
        loadUserInfo();
    }

    /**
     * Re-applies the header for the new state. refreshLoginState itself starts loadUserInfo when
     * logged in.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread1(LoginStateEvent event) {
        Log.e("login", "login");
        refreshLoginState();
        // Only on a logged-out event does it register the push id and post the message count task.
        if (!event.isLogin()) {
            registerPushSubscription();

            if (handler != null && messageCountTask != null) {
                handler.post(messageCountTask);
            }
        }
    }

    /**
     * Sends the stored push id to the push subscription endpoint. Nothing is sent when the id is
     * empty. The response is only logged and failures are ignored.
     */
    private void registerPushSubscription() {
        final String pushId = AppTokenUtil.getPushId();
        if (!TextUtils.isEmpty(pushId)) {
            Log.e("avg_id34: ", pushId);
            SubscribeBean subscribeBean = new SubscribeBean();
            subscribeBean.setRegid(pushId);
            Gson gson = new Gson();
            String params = gson.toJson(subscribeBean);
            HttpClient.getInstance().post("http://portal.example/avg-portal-api/ngpush/subscribe", params, new HttpCallback<BaseBean>() {
                @Override
                public void onFailure(String error) {
                }

                @Override
                public void onResponse(BaseBean response) {
                    if (response != null && response.getState() != null) {
                        Log.e("111", "111");
                    }
                }
            });
        }
    }

    /**
     * Marks the app logged in and rebroadcasts as LoginStateEvent(true), which this fragment also
     * receives, so the header switches to the logged-in look.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread7(A13LoginEvent event) {
        AppTokenUtil.setHasLogin(true);
        EventBus.getDefault().post(new LoginStateEvent(true));
    }

    /**
     * Stores the star-sand config in AppGlobals for other screens. A failure or empty response
     * keeps the previous value.
     */
    private void loadStarSandConfig() {
        HashMap<String, String> map = new HashMap<>();
        HttpClient.getInstance().get("http://portal.example/avg-portal-api/card-box/card/star-sand/config", map, new HttpCallback<StarSandConfigBean>() {
            @Override
            public void onFailure(String error) {
            }

            @Override
            public void onResponse(final StarSandConfigBean response) {
                if (response != null && response.getData() != null) {
                    AppGlobals.starSandConfig = response.getData();
                }
            }
        });
    }

    /**
     * Fetches the banner for this page's ad slot and shows the first element's photo, or hides the
     * ad image.
     */
    private void loadAdBanner() {
        HashMap<String, String> map = new HashMap<>();
        HttpClient.getInstance().get("http://portal.example/avg-portal-api/slideshow/location/11", map, new HttpCallback<BannerBean>() {
            @Override
            public void onFailure(String error) {

            }

            @Override
            public void onResponse(BannerBean response) {
                // Stored even when null or empty, so a later empty response replaces an earlier
                // banner and the image is hidden.
                bannerBean = response;
                if (handler != null) {
                    // The UI step is posted to the main thread and re-checks attachment, because
                    // the response may arrive after the view is gone.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (isAdded() && !isDetached() && mAppAdEntry != null && getActivity() != null) {
                                // Same visibility rule the click handler uses: a non-null first
                                // element with a non-empty photo.
                                if (bannerBean != null && bannerBean.getData() != null && bannerBean.getData().size() > 0 && bannerBean.getData().get(0) != null && !TextUtils.isEmpty(bannerBean.getData().get(0).getPhoto())) {
                                    mAppAdEntry.setVisibility(View.VISIBLE);
                                    ImageLoadManager.getInstance().loadOriBigImg(getActivity(), bannerBean.getData().get(0).getPhoto(), mAppAdEntry);
                                } else {
                                    mAppAdEntry.setVisibility(View.GONE);
                                }
                            }
                        }
                    });
                }
            }
        });
    }
}
