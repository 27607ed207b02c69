/*
 * Shows a role's detail page. It fetches the role's detail over HTTP and, on the main thread,
 * themes the header, pay-card bar and tabs, then feeds ranking, confession and voice data into
 * child page fragments hosted in a ViewPager. onViewCreated registers for EventBus events, builds
 * the child pages and adapter, and starts the first load. loadRoleInfo then posts
 * mBindDataRunnable, which runs bindData; bindData picks bindReserve or bindNormal to rebuild the
 * page list and titles before handing the titles to the tab strip. Tapping the gift bar loads
 * level config, cached per sub type, and opens a bottom gift popup. Several bus events re-run
 * loadRoleInfo so the page refreshes in place, and onDestroyView unregisters and drops any pending
 * bind.
 */
package com.netease.avg.a13.fragment.role;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.UnderlineSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.netease.avg.a13.AppConfig;
import com.netease.avg.a13.R;
import com.netease.avg.a13.avg_log.log.L;
import com.netease.avg.a13.base.BaseFragment;
import com.netease.avg.a13.bean.RoleCardLevelConfigBean;
import com.netease.avg.a13.bean.RoleDetailBean;
import com.netease.avg.a13.common.view.GiftPopViewV2;
import com.netease.avg.a13.common.view.NoScrollViewPager;
import com.netease.avg.a13.common.view.SimpleViewPagerIndicator;
import com.netease.avg.a13.common.view.UserIconView;
import com.netease.avg.a13.event.ClosePopViewEvent;
import com.netease.avg.a13.event.LoginChangeEvent;
import com.netease.avg.a13.event.OpenFuDaiEvent;
import com.netease.avg.a13.event.PaySucEvent;
import com.netease.avg.a13.event.PublishTopicEvent;
import com.netease.avg.a13.event.SendCardBoxEvent;
import com.netease.avg.a13.event.SendGiftEvent;
import com.netease.avg.a13.fragment.aichat.RoleChatFlutterFragment;
import com.netease.avg.a13.fragment.my.MyFragment;
import com.netease.avg.a13.fragment.person.PersonInfoFragment;
import com.netease.avg.a13.manager.A13AudioPlayManager;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.manager.LoginManager;
import com.netease.avg.a13.manager.MediaPlayerManager;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.a13.net.ResultCallback;
import com.netease.avg.a13.util.AppTokenUtil;
import com.netease.avg.a13.util.CommonUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

/**
 * Constructors only fill fields; the no-argument form leaves mRoleId at 0 and mToPos at -1, so
 * loadRoleInfo then requests role 0 and no tab is forced.
 */
public class MainRoleInfoListFragment extends BaseFragment {
    /**
     * Used as the path segment of the detail request, in the page URL reported by
     * setPageParamInfo, and when binding the confession page.
     */
    private int mRoleId;
    /**
     * Only passed through to GiftPopViewV2 when the gift popup is first built.
     */
    private int mSubRoleId;
    /**
     * Chooses which level-config cache loadRoleRoleLevel uses and is sent as the subType request
     * parameter; only the values 0 and 1 lead to a dialog.
     */
    private int mSubType;
    /**
     * Built once by showDialog, cleared in onDestroyView, and told to reload by PaySucEvent while
     * it exists.
     */
    private GiftPopViewV2 mA13GiftPopView;

    @SuppressLint("ValidFragment")
    public MainRoleInfoListFragment() {
    }

    @SuppressLint("ValidFragment")
    public MainRoleInfoListFragment(int roleId) {
        this.mRoleId = roleId;
    }

    /**
     * toPos is a tab index applied once, 200 ms after the first bind, then reset to -1.
     */
    @SuppressLint("ValidFragment")
    public MainRoleInfoListFragment(int roleId, int toPos) {
        this.mRoleId = roleId;
        this.mToPos = toPos;
    }

    @SuppressLint("ValidFragment")
    public MainRoleInfoListFragment(int roleId, int toPos, int subRoleId, int subType) {
        this.mRoleId = roleId;
        this.mSubRoleId = subRoleId;
        this.mSubType = subType;
        this.mToPos = toPos;
    }


    @BindView(R.id.viewPager)
    public NoScrollViewPager mViewPager;
    @BindView(R.id.tabs)
    public SimpleViewPagerIndicator mTabs;
    @BindView(R.id.tab_line)
    public View mTabLine;
    @BindView(R.id.my_top_rank)
    public TextView mMyTopRank;
    @BindView(R.id.limit_rank)
    public TextView mMyLimitRank;
    @BindView(R.id.pay_card)
    public TextView mPayCard;

    /**
     * Backing list of PagerAdapter: getItem and getCount read it directly, so every change must be
     * followed by notifyDataSetChanged, and PagerAdapter.removeAll must run before the list is
     * cleared.
     */
    private List<BaseFragment> mPageFragments = new ArrayList<>();
    /**
     * Created in onViewCreated; bindNormal and bindReserve both call removeAll and
     * notifyDataSetChanged on it.
     */
    private PagerAdapter mPagerAdapter;
    /**
     * PopupWindow wrapping mA13GiftPopView; created once by showDialog and reused for later taps.
     */
    private PopupWindow mGiftPopView;
    /**
     * Initial labels only; bindNormal or bindReserve replace this array before bindData hands it
     * to mTabs.setTitles.
     */
    private String[] mTitles = {"粉丝榜", "表白墙", "声音"};

    /**
     * -1 means no pending target tab.
     */
    private int mToPos = -1;
    private RoleDetailBean.DataBean mRoleDetail;

    /**
     * clickRoleVoice returns early and ViewHandler skips its reset while this view is null.
     */
    private ImageView mRoleVoice;
    /**
     * 1 while role audio is playing, 0 otherwise; toggled by clickRoleVoice and reset to 0 by
     * ViewHandler when playback stops.
     */
    private int mPlaying;
    /**
     * Handed to A13AudioPlayManager.getInstance so playback messages are delivered back to this
     * fragment.
     */
    private ViewHandler mViewHandler;

    @BindView(R.id.play_card_gift)
    public ImageView mPlayCardGift;

    /**
     * Loaded lazily on the first clickRoleVoice and shared by later toggles and by ViewHandler.
     */
    private AnimationDrawable mPlayAnim;

    @BindView(R.id.title_text)
    public TextView mTitleText;

    @BindView(R.id.my_card_info)
    public TextView mMyCardInfo;

    @BindView(R.id.to_my_card)
    public TextView mToMyCard;

    @BindView(R.id.header_layout_1)
    public View mHeaderView;

    @BindView(R.id.pay_card_mask)
    public View mPayCardMask;

    @BindView(R.id.ic_back)
    public ImageView mIcBack;

    @BindView(R.id.title_left_icon)
    public ImageView mTitleLeftIcon;

    @BindView(R.id.title_right_icon)
    public ImageView mTitleRightIcon;

    @BindView(R.id.pay_card_layout)
    public View mPayCardLayout;

    @BindView(R.id.play_card_rl)
    public LinearLayout mPayCardRl;

    @BindView(R.id.base_layout)
    public FrameLayout mBaseLayout;

    @BindView(R.id.user_info)
    public LinearLayout mUserInfoLayout;
    @BindView(R.id.user_name)
    public TextView mUserName;
    @BindView(R.id.user_icon)
    public UserIconView mUserIcon;
    @BindView(R.id.unlogin_layout)
    public RelativeLayout mUnloginLayout;
    @BindView(R.id.bottom_btn_layout)
    public LinearLayout mBottomBtnLayout;

    @BindView(R.id.ai_chat)
    public TextView mAiChat;

    @BindView(R.id.ai_chat_img)
    public ImageView mAiChatImg;

    @BindView(R.id.ai_chat_rl)
    public LinearLayout mAiChatRl;

    @BindView(R.id.limit_user_icon)
    public UserIconView mLimitUserIcon;
    @BindView(R.id.limit_user_name)
    public TextView mLimitUserName;
    @BindView(R.id.limit_user_info)
    public LinearLayout mUserLimitLayout;


    /**
     * Rebuilt on every bindData from the role's gift list and passed to GiftPopViewV2 only when
     * the popup is first constructed.
     */
    private List<RoleDetailBean.DataBean.RoleGiftListBean> mGiftList = new ArrayList<>();

    /**
     * Ranking period shown in the pay-card bar: 0 weekly, 1 monthly, anything else total; set
     * through mPositionChangeListener.
     */
    private int mRankType;


    /**
     * Created in onViewCreated before any RoleFansRankFragment is built, so every rank page
     * receives it.
     */
    private RoleFansRankFragment.PositionChangeListener mPositionChangeListener;

    /**
     * Copied from roleInfo in bindData; 1 selects the reserve layout that shows only the voice
     * page.
     */
    private int mIsReserve;
    private RoleFansRankFragment roleFansRankFragment;
    private RoleConfessionListFragment roleConfessionListFragment;
    private RoleVoicesFragment roleVoicesFragment;

    /**
     * Per-sub-type caches of level config; once non-empty, loadRoleRoleLevel opens the dialog
     * without a request.
     */
    private List<RoleCardLevelConfigBean.DataBean> mStaticLevelList = new ArrayList<>();
    private List<RoleCardLevelConfigBean.DataBean> mDynamicLevelList = new ArrayList<>();

    /**
     * Runs on the main thread through mBindDataRunnable after each successful load, so it must
     * tolerate repeated calls: it clears and rebuilds the gift list, page list and titles each
     * time.
     */
    private void bindData() {
        // The view or host activity may be gone by the time the posted runnable executes.
        if (isDetached() || mTabs == null || getActivity() == null) {
            return;
        }
        if (mRoleDetail == null) {
            return;
        }
        dismissLoadingViewDelay(300);
        if (mRoleDetail.getRoleInfo() != null &&  getActivity() != null) {
            mIsReserve = mRoleDetail.getRoleInfo().getReserve();
            String title = mRoleDetail.getRoleInfo().getRoleName();
            // Caps the title at 12 characters: a 15-character name shows its first 12 characters
            // followed by "...".
            if (title.length() > 12) {
                title = title.substring(0, 12) + "...";
            }
            mTitleText.setText(title);
            // Popular or black-gold roles get the gold theme; all others get the light theme. The
            // AI chat views keep their layout defaults in the light branch.
            if (mRoleDetail.getRoleInfo().getIsPopular() == 1 || mRoleDetail.getRoleInfo().getIsBlackGold() == 1) {
                mBaseLayout.setBackgroundColor(Color.parseColor("#201202"));
                mTabLine.setBackgroundColor(COLOR_TEXT_UN_SELECT_POPULAR_10);
                mTabs.setIndicatorColor(COLOR_TEXT_NORMAL_POPULAR);
                mPayCardLayout.setBackgroundColor(Color.parseColor("#1A0E00"));
                mToMyCard.setTextColor(Color.parseColor("#CAAA6B"));
                mMyTopRank.setTextColor(Color.parseColor("#CAAA6B"));
                mMyCardInfo.setTextColor(Color.parseColor("#644F2C"));
                mMyLimitRank.setTextColor(Color.parseColor("#CAAA6B"));
                mAiChat.setTextColor(Color.parseColor("#F4B86D"));
                mAiChatImg.setImageResource(R.drawable.ai_chat_role_card_ic_gold);
                mAiChatRl.setBackgroundResource(R.drawable.bt_bg_f4b86d_radius_50_1);
                // The pay-card bar uses a short background when the AI chat button will also be
                // shown beside it, and a long one otherwise.
                if (!TextUtils.isEmpty(mRoleDetail.getRoleInfo().getAiAvatar())) {
                    mPayCardRl.setBackgroundResource(R.drawable.role_play_card_rl_bg_short_gold);
                } else {
                    mPayCardRl.setBackgroundResource(R.drawable.role_play_card_rl_bg_long_gold);
                }
                mPlayCardGift.setImageResource(R.drawable.role_card_gift_ic_gold);
                mPayCard.setTextColor(Color.parseColor("#5F3606"));
            } else {
                mBaseLayout.setBackgroundColor(Color.parseColor("#FFFFFF"));
                mTabLine.setBackgroundColor(0xffeeebee);
                mTabs.setIndicatorColor(0xfff9627d);
                mPayCardLayout.setBackgroundColor(Color.parseColor("#FFFFFF"));
                mToMyCard.setTextColor(Color.parseColor("#288CFF"));
                mMyTopRank.setTextColor(Color.parseColor("#333333"));
                mMyLimitRank.setTextColor(Color.parseColor("#333333"));
                mMyCardInfo.setTextColor(Color.parseColor("#999999"));
                if (!TextUtils.isEmpty(mRoleDetail.getRoleInfo().getAiAvatar())) {
                    mPayCardRl.setBackgroundResource(R.drawable.role_play_card_rl_bg_short);
                } else {
                    mPayCardRl.setBackgroundResource(R.drawable.role_play_card_rl_bg_long);
                }
                mPlayCardGift.setImageResource(R.drawable.role_card_gift_ic);
                mPayCard.setTextColor(Color.parseColor("#FFFFFF"));
            }
            // Fills the rank text and card label before visibility is decided below.
            bindPayCard();

            // A champion role gets the gold theme on top of whatever the branch above applied, so
            // it wins even when the role is neither popular nor black-gold.
            if (mRoleDetail.getRoleInfo().getLightUpChampion() == 1) {
                mBaseLayout.setBackgroundColor(Color.parseColor("#201202"));
                mTabLine.setBackgroundColor(COLOR_TEXT_UN_SELECT_POPULAR_10);
                mTabs.setIndicatorColor(COLOR_TEXT_NORMAL_POPULAR);
                mPayCardLayout.setBackgroundColor(Color.parseColor("#1A0E00"));
                mToMyCard.setTextColor(Color.parseColor("#CAAA6B"));
                mMyTopRank.setTextColor(Color.parseColor("#CAAA6B"));
                mMyLimitRank.setTextColor(Color.parseColor("#CAAA6B"));
                mMyCardInfo.setTextColor(Color.parseColor("#644F2C"));
                mAiChat.setTextColor(Color.parseColor("#F4B86D"));
                mAiChatImg.setImageResource(R.drawable.ai_chat_role_card_ic_gold);
                mAiChatRl.setBackgroundResource(R.drawable.bt_bg_f4b86d_radius_50_1);
                if (!TextUtils.isEmpty(mRoleDetail.getRoleInfo().getAiAvatar())) {
                    mPayCardRl.setBackgroundResource(R.drawable.role_play_card_rl_bg_short_gold);
                } else {
                    mPayCardRl.setBackgroundResource(R.drawable.role_play_card_rl_bg_long_gold);
                }
                mPlayCardGift.setImageResource(R.drawable.role_card_gift_ic_gold);
                mPayCard.setTextColor(Color.parseColor("#5F3606"));
            }

            // Logged-in users see their name and avatar; logged-out users see a tap-to-login
            // layout instead.
            if (AppTokenUtil.hasLogin()) {
                mUnloginLayout.setVisibility(View.GONE);
                mUserInfoLayout.setVisibility(View.VISIBLE);
                mMyTopRank.setVisibility(View.VISIBLE);
                // Name, avatar and the profile click listener are only set when the cached user
                // bean exists; the listener reads its id at tap time.
                if (AppConfig.sUserBean != null) {
                    mUserName.setText(AppConfig.sUserBean.getUserName());
                    mLimitUserName.setText(AppConfig.sUserBean.getUserName());
                    mUserIcon.bindView(AppConfig.sUserBean.getAvatar(), AppConfig.sUserBean.getAvatarAttachmentUrl(),
                            AppConfig.sUserBean.getVip());
                    mLimitUserIcon.bindView(2,this,AppConfig.sUserBean.getAvatar(), AppConfig.sUserBean.getAvatarAttachmentUrl(),
                            AppConfig.sUserBean.getVip());
                    mUserInfoLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            BaseFragment fragment = new PersonInfoFragment(AppConfig.sUserBean.getId());
                            fragment.setFromPageParamInfo(mPageParamBean);
                            A13FragmentManager.getInstance().startShareActivity(getActivity(), fragment);
                        }
                    });
                }

                // When limitReserve is 1, the limited user layout replaces the normal user info,
                // rank text and bottom buttons.
                if (mRoleDetail.getRoleInfo().getLimitReserve() == 1) {
                    mUserLimitLayout.setVisibility(View.VISIBLE);
                    mUserInfoLayout.setVisibility(View.GONE);
                    mMyTopRank.setVisibility(View.GONE);
                    mBottomBtnLayout.setVisibility(View.GONE);
                    mUserLimitLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            BaseFragment fragment = new PersonInfoFragment(AppConfig.sUserBean.getId());
                            fragment.setFromPageParamInfo(mPageParamBean);
                            A13FragmentManager.getInstance().startShareActivity(getActivity(), fragment);
                        }
                    });
                } else {
                    mUserLimitLayout.setVisibility(View.GONE);
                    mUserInfoLayout.setVisibility(View.VISIBLE);
                    mMyTopRank.setVisibility(View.VISIBLE);
                    mBottomBtnLayout.setVisibility(View.VISIBLE);
                }

            } else {
                mMyTopRank.setVisibility(View.GONE);
                mUserInfoLayout.setVisibility(View.GONE);
                mUnloginLayout.setVisibility(View.VISIBLE);
                // On a successful login the runnable repeats the logged-in layout steps directly
                // instead of reloading the role detail.
                mUnloginLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        LoginManager.getInstance().loginIn(getActivity(), new Runnable() {
                            @Override
                            public void run() {
                                mUnloginLayout.setVisibility(View.GONE);
                                mUserInfoLayout.setVisibility(View.VISIBLE);
                                mMyTopRank.setVisibility(View.VISIBLE);
                                if (AppConfig.sUserBean != null) {
                                    mUserName.setText(AppConfig.sUserBean.getUserName());
                                    mLimitUserName.setText(AppConfig.sUserBean.getUserName());
                                    mUserIcon.bindView(AppConfig.sUserBean.getAvatar(), AppConfig.sUserBean.getAvatarAttachmentUrl(),
                                            AppConfig.sUserBean.getVip());
                                    mLimitUserIcon.bindView(2,MainRoleInfoListFragment.this, AppConfig.sUserBean.getAvatar(), AppConfig.sUserBean.getAvatarAttachmentUrl(),
                                            AppConfig.sUserBean.getVip());
                                }
                                if (mRoleDetail.getRoleInfo().getLimitReserve() == 1) {
                                    mUserLimitLayout.setVisibility(View.VISIBLE);
                                    mUserInfoLayout.setVisibility(View.GONE);
                                    mMyTopRank.setVisibility(View.GONE);
                                    mBottomBtnLayout.setVisibility(View.GONE);
                                    mUserLimitLayout.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            BaseFragment fragment = new PersonInfoFragment(AppConfig.sUserBean.getId());
                                            fragment.setFromPageParamInfo(mPageParamBean);
                                            A13FragmentManager.getInstance().startShareActivity(getActivity(), fragment);
                                        }
                                    });
                                } else {
                                    mUserLimitLayout.setVisibility(View.GONE);
                                    mUserInfoLayout.setVisibility(View.VISIBLE);
                                    mMyTopRank.setVisibility(View.VISIBLE);
                                    mBottomBtnLayout.setVisibility(View.VISIBLE);
                                }
                            }
                        });
                    }
                });
            }
        }

        // Cleared first so repeated binds from refresh events do not duplicate entries.
        mGiftList.clear();
        if (mRoleDetail.getRoleGiftList() != null) {
            for (RoleDetailBean.DataBean.RoleGiftListBean bean : mRoleDetail.getRoleGiftList()) {
                if (bean != null){
                    // Gifts with id up to 9 are always kept; higher ids are kept only when
                    // AppConfig.sUseWebpAni is at least 1.
                    if (bean.getId() <= 9 || AppConfig.sUseWebpAni >= 1) {
                        mGiftList.add(bean);
                    }
                }
            }
        }

        // Reserve roles hide the whole pay-card bar and show only the voice page; other roles show
        // the bar and the rank and confession pages.
        if (mIsReserve == 1) {
            mPayCard.setVisibility(View.GONE);
            mPayCardLayout.setVisibility(View.GONE);
            mPayCardMask.setVisibility(View.GONE);
            bindReserve();
        } else {
            mPayCard.setVisibility(View.VISIBLE);
            mPayCardLayout.setVisibility(View.VISIBLE);
            mPayCardMask.setVisibility(View.VISIBLE);
            bindNormal();
        }

        // The AI chat button appears only when the role has an AI avatar, matching the short or
        // long bar background chosen above.
        if (!TextUtils.isEmpty(mRoleDetail.getRoleInfo().getAiAvatar())) {
            mAiChatRl.setVisibility(View.VISIBLE);
        } else {
            mAiChatRl.setVisibility(View.GONE);
        }

        if (mRoleDetail.getRoleInfo().getIsPopular() == 1 || mRoleDetail.getRoleInfo().getLightUpChampion() == 1 || mRoleDetail.getRoleInfo().getIsBlackGold() == 1) {
            mTabs.setTextColor(COLOR_TEXT_NORMAL_POPULAR, COLOR_TEXT_UN_SELECT_POPULAR);
        } else {
            mTabs.setTextColor(COLOR_TEXT_NORMAL, COLOR_TEXT_UN_SELECT);
        }

        // Titles are set after bindReserve or bindNormal replaced mTitles, so the tab count
        // matches the rebuilt pages.
        mTabs.setTitles(mTitles, 14);
        mTabs.setViewPager(mViewPager);

        if (mRoleDetail == null) {
            return;
        }
        if (mHandler == null) {
            return;
        }
        // After 200 ms, snaps the indicator to 0, then restores the last scrolled page and applies
        // any pending mToPos once. For example, with mLastPos 1 and mToPos 2 the pager ends on
        // page 2 and mToPos becomes -1. Exceptions, such as a stale index after pages were
        // removed, are swallowed.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    int pos = mLastPos;
                    mTabs.scroll(0, 0);
                    mViewPager.setCurrentItem(0);
                    mViewPager.setCurrentItem(pos);
                    if (mToPos != -1) {
                        mViewPager.setCurrentItem(mToPos);
                    }
                    mToPos = -1;
                } catch (Exception e) {

                }

            }
        }, 200);

        // Sizes the status-bar spacer to the device's status bar height.
        if (mStatusBar != null) {
            ViewGroup.LayoutParams layoutParams = mStatusBar.getLayoutParams();
            layoutParams.height = CommonUtil.getStatusBarHeight(getActivity());
            mStatusBar.setLayoutParams(layoutParams);
        }

        // These guards protect only the header theming below; everything above has already run.
        if (mTitleText == null) {
            return;
        }
        if (!isAdded()) {
            return;
        }
        if (mRoleDetail == null || mRoleDetail.getRoleInfo() == null) {
            return;
        }
        mTitleText.setVisibility(View.VISIBLE);
        // Gold-themed roles get a fully transparent header (alpha 00), a gold back icon and the
        // decorative title icons; others get a white header and hidden icons.
        if (mRoleDetail.getRoleInfo().getIsPopular() == 1 || mRoleDetail.getRoleInfo().getLightUpChampion() == 1 || mRoleDetail.getRoleInfo().getIsBlackGold() == 1) {
            mHeaderView.setBackgroundColor(Color.parseColor("#00201202"));
            mIcBack.setImageResource(R.drawable.ic_back_popular);
            mTitleText.setTextColor(COLOR_TEXT_NORMAL_POPULAR);
            mTitleLeftIcon.setVisibility(View.VISIBLE);
            mTitleRightIcon.setVisibility(View.VISIBLE);
        } else {
            mHeaderView.setBackgroundColor(Color.parseColor("#FFFFFF"));
            mIcBack.setImageResource(R.drawable.ic_nav_back1_black);
            mTitleText.setTextColor(COLOR_TEXT_NORMAL);
            mTitleLeftIcon.setVisibility(View.GONE);
            mTitleRightIcon.setVisibility(View.GONE);
        }
    }

    /**
     * Created in onViewCreated, posted by loadRoleInfo on success and removed in onDestroyView.
     */
    private Runnable mBindDataRunnable;

    /**
     * Updated on every scroll callback and restored by the delayed runnable in bindData.
     */
    private int mLastPos;

    /**
     * Builds titles for the normal layout and binds the current detail into the rank, confession
     * and voice pages.
     */
    private void bindNormal() {
        boolean hasVoice = false;
        List<String> titles = new ArrayList<>();
        titles.add("粉丝榜");
        titles.add("表白墙");
        // The voice tab appears only when the role has at least one voice; with 3 owned of 10 the
        // label reads 声音(3/10).
        if (mRoleDetail.getVoice() != null && mRoleDetail.getVoice().getTotal() > 0) {
            titles.add("声音" + "(" + mRoleDetail.getVoice().getOwned() + "/" + mRoleDetail.getVoice().getTotal() + ")");
            hasVoice = true;
        }
        mTitles = new String[titles.size()];
        mTitles = titles.toArray(mTitles);

        // The page list is rebuilt as rank and confession only when there is no voice tab,
        // AppConfig.sNewRoleCard is 1, and the page count differs from the title count. For
        // example, the initial three pages with two titles are cut to two; a later bind with two
        // pages and two titles skips the rebuild.
        if (!hasVoice && AppConfig.sNewRoleCard == 1 && mPageFragments.size() != mTitles.length) {
            mPagerAdapter.removeAll();
            mPageFragments.clear();
            roleFansRankFragment = new RoleFansRankFragment();
            roleFansRankFragment.setParentPageParamInfo(mPageParamBean);
            roleFansRankFragment.setPositionChangeListener(mPositionChangeListener);
            mPageFragments.add(roleFansRankFragment);
            roleConfessionListFragment = new RoleConfessionListFragment();
            roleConfessionListFragment.setParentPageParamInfo(mPageParamBean);
            mPageFragments.add(roleConfessionListFragment);

            mPagerAdapter.notifyDataSetChanged();
        }

        // Runs on every bind whether or not the pages were rebuilt, binding into whichever
        // fragments the fields currently hold.
        roleFansRankFragment.bindData(mRoleDetail.getWeekRankingList(), mRoleDetail.getMonthRankingList(), mRoleDetail.getTotalRankingList(), mRoleDetail);
        roleConfessionListFragment.bindData(mRoleId, mRoleDetail);
        if (mRoleDetail.getVoice() != null) {
            roleVoicesFragment.bindData(mRoleDetail.getVoice().getVoices(), mRoleDetail.getRoleInfo());
        }
    }

    /**
     * Fills the rank text for the period in mRankType and derives a card label from the user's
     * card levels.
     */
    private void bindPayCard() {
        if (mRoleDetail == null) {
            return;
        }
        // These defaults apply when userRoleInfo is null, which leads to the unranked text below.
        int myWeekRank = -1;
        int mySugarTotalAmount = 0;
        int myLevel = -1;
        int currentLevel = -1;

        RoleDetailBean.DataBean.RoleInfoBean userRoleInfo = mRoleDetail.getUserRoleInfo();

        if (userRoleInfo != null) {

            if (mRankType == 0) {
                myWeekRank = userRoleInfo.getMyWeekRanking();
                mMyCardInfo.setText("周榜");
            } else if (mRankType == 1) {
                myWeekRank = userRoleInfo.getMyMonthRanking();
                mMyCardInfo.setText("月榜");
            } else {
                myWeekRank = userRoleInfo.getMyTotalRanking();
                mMyCardInfo.setText("总榜");
            }
            mySugarTotalAmount = userRoleInfo.getSugarTotalAmount();
            myLevel = userRoleInfo.getUserCardLevel();
            currentLevel = userRoleInfo.getUserCurrentCardLevel();

        }

        // A rank of 0 or below, including the -1 default, shows the unranked text; rank 3 shows 第
        // 3 名 in both the normal and limited layouts.
        if (myWeekRank <= 0) {
            mMyTopRank.setText("未上榜");
            mMyLimitRank.setText("未上榜");
        } else {
            mMyTopRank.setText("第 " + myWeekRank + " 名");
            mMyLimitRank.setText("第 " + myWeekRank + " 名");
        }

        String title = "";
        // Levels 4 and above map to UR, 3 to SSR, 2 to SR, 1 to R, 0 to N, and anything else,
        // including the -1 default, to the no-card text.
        if (myLevel >= 4) {
            title = "已获得UR卡";
        } else if (myLevel == 3) {
            title = "已获得SSR卡";
        } else if (myLevel == 2) {
            title = "已获得SR卡";
        } else if (myLevel == 1) {
            title = "已获得R卡";
        } else if (myLevel == 0) {
            title = "已获得N卡";
        } else {
            title = "未获得卡牌，距离N卡10糖，";
        }

        // When a card level exists, the suffix depends on whether it equals the current level:
        // level 2 with current level 1 appends 资格，, and level 2 with current level 2 appends only
        // ，.
        if (myLevel != -1) {
            if (myLevel != currentLevel) {
                title += "资格，";
            } else {
                title += "，";
            }
        }
        SpannableString ss = new SpannableString("我的卡牌");
        ss.setSpan(new UnderlineSpan(), 0, 4, 0);
    }

    /**
     * Switches to the reserve layout: the tab strip shrinks to wrap its content with 20 sp
     * padding, and the pages are rebuilt with at most the voice page.
     */
    private void bindReserve() {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mTabs.getLayoutParams();
        if (layoutParams != null) {
            layoutParams.width = LinearLayout.LayoutParams.WRAP_CONTENT;
        }
        mTabs.setLayoutParams(layoutParams);
        mTabs.setPadding(CommonUtil.sp2px(getActivity(), 20));
        List<String> titles = new ArrayList<>();
        // removeAll must run before clear because it iterates mPageFragments to remove each
        // fragment from the child FragmentManager.
        mPagerAdapter.removeAll();
        mPageFragments.clear();
        // The voice page is added only when the voice list is non-empty; otherwise the titles
        // array ends up empty and the pager has no pages.
        if (mRoleDetail.getVoice() != null && mRoleDetail.getVoice().getVoices() != null && mRoleDetail.getVoice().getVoices().size() > 0) {
            titles.add("声音");
            roleVoicesFragment = new RoleVoicesFragment();
            roleVoicesFragment.setParentPageParamInfo(mPageParamBean);
            mPageFragments.add(roleVoicesFragment);
        }

        mPagerAdapter.notifyDataSetChanged();
        mTitles = new String[titles.size()];
        mTitles = titles.toArray(mTitles);
        if (mRoleDetail.getVoice() != null) {
            roleVoicesFragment.bindData(mRoleDetail.getVoice().getVoices(), mRoleDetail.getRoleInfo());
        }


    }

    /**
     * Toggles role audio: a tap while playing pauses it and restores the idle icon; otherwise it
     * starts the animation and plays the role's audio URL through the manager bound to
     * mViewHandler.
     */
    private void clickRoleVoice() {
        if (mRoleDetail != null && mRoleDetail.getRoleInfo() != null) {
            if (mRoleVoice == null) {
                return;
            }
            if (mPlayAnim == null) {
                mPlayAnim = (AnimationDrawable) getResources().getDrawable(R.drawable.play_music);
            }

            if (mPlaying == 1) {
                mPlaying = 0;
                mRoleVoice.setImageDrawable(getResources().getDrawable(R.drawable.play_normai_bg));
                mPlayAnim.stop();
                A13AudioPlayManager.getInstance(mViewHandler).pause();
            } else {
                mPlaying = 1;
                mRoleVoice.setImageDrawable(mPlayAnim);
                mPlayAnim.start();
                A13AudioPlayManager.getInstance(mViewHandler).playUrl(getActivity(), mRoleDetail.getRoleInfo().getAudio());
            }
        }
    }

    /**
     * Tab and title colours as ARGB ints; the public ones are also applied by bindData to the tab
     * line, indicator and title in the gold theme.
     */
    private static int COLOR_TEXT_NORMAL = 0xff333333;

    public static int COLOR_TEXT_NORMAL_POPULAR = 0xffCAAA6B;


    private static int COLOR_TEXT_UN_SELECT = 0xff999999;

    public static int COLOR_TEXT_UN_SELECT_POPULAR_10 = 0x19CAAA6B;

    public static int COLOR_TEXT_UN_SELECT_POPULAR = 0x66CAAA6B;


    private static final String TAG = "MainRoleInfoListFragment";


    /**
     * Requests the role detail with the fields named in filter; on success it posts
     * mBindDataRunnable, otherwise it shows the empty view.
     */
    private void loadRoleInfo(final int roleId) {
        HashMap<String, String> params = new HashMap<String, String>();
        String filter = "roleInfo,userRoleInfo,userRoleInfo,roleGiftList,weekRankingList,monthRankingList,totalRankingList,voice,album";
        params.put("filter", filter);
        params.put("gameId", "1593");

        String href = "http://avg.example/avg-portal-api/game-role/" + roleId;
        OkHttpManager.getInstance().getAsyn(href, params, new ResultCallback<RoleDetailBean>() {
            @Override
            public void onResponse(RoleDetailBean response) {
                // The brief arrives as a JSON string: an empty brief gets a new BriefBean,
                // otherwise it is parsed with Gson, and a parse failure falls back to a new bean.
                // In every case the bean's name is set to the role name.
                if (response != null && response.getData() != null && response.getData().getRoleInfo() != null) {
                    mRoleDetail = response.getData();
                    if (TextUtils.isEmpty(response.getData().getRoleInfo().getBrief())) {
                        RoleDetailBean.DataBean.RoleInfoBean.BriefBean briefBean = new RoleDetailBean.DataBean.RoleInfoBean.BriefBean();
                        briefBean.setName(mRoleDetail.getRoleInfo().getRoleName());
                        mRoleDetail.getRoleInfo().setBriefBean(briefBean);
                    } else {
                        try {
                            Gson gson = new Gson();
                            RoleDetailBean.DataBean.RoleInfoBean.BriefBean briefBean = gson.fromJson(response.getData().getRoleInfo().getBrief(), RoleDetailBean.DataBean.RoleInfoBean.BriefBean.class);
                            briefBean.setName(mRoleDetail.getRoleInfo().getRoleName());
                            mRoleDetail.getRoleInfo().setBriefBean(briefBean);
                        } catch (Exception e) {
                            RoleDetailBean.DataBean.RoleInfoBean.BriefBean briefBean = new RoleDetailBean.DataBean.RoleInfoBean.BriefBean();
                            briefBean.setName(mRoleDetail.getRoleInfo().getRoleName());
                            mRoleDetail.getRoleInfo().setBriefBean(briefBean);
                        }
                    }
                }

                // mRoleDetail keeps the previous load's data, so a null response after an earlier
                // success still rebinds the old detail; a non-null state must carry code 200000 to
                // count as success.
                if (mRoleDetail != null && (response == null || response.getState() == null || response.getState().getCode() == 200000)) {
                    if (mHandler != null && mBindDataRunnable != null) {
                        mHandler.post(mBindDataRunnable);
                    }
                } else {
                    // Shows the server's message when one is present, otherwise the default
                    // not-found text, together with the empty image.
                    if (response != null && response.getState() != null && !TextUtils.isEmpty(response.getState().getMessage())) {
                        setEmptyText(response.getState().getMessage());
                    } else {
                        setEmptyText("角色卡片不存在");
                    }
                    setEmptyImg(R.drawable.empty_1);
                    showEmptyView(true);
                }
            }

            @Override
            public void onFailure(String msg) {
                // Failure handling is delegated to BaseFragment's loadDataFail.
                loadDataFail();
            }
        });

    }

    /**
     * Opens the gift dialog from the cached list for the current sub type, fetching the config
     * only when that cache is empty.
     */
    private void loadRoleRoleLevel() {
        //subType 静态-0 动态-1
        if (mSubType == 0 && !mStaticLevelList.isEmpty()) {
            showDialog(mStaticLevelList);
            return;
        } else if (mSubType == 1 && !mDynamicLevelList.isEmpty()) {
            showDialog(mDynamicLevelList);
            return;
        }

        String url = "http://avg.example/avg-portal-api/game-role/config";
        HashMap<String, String> params = new HashMap<>();
        params.put("subType", String.valueOf(mSubType));
        OkHttpManager.getInstance().getAsyn(url, params, new ResultCallback<RoleCardLevelConfigBean>() {
            @Override
            public void onResponse(RoleCardLevelConfigBean response) {
                if (response != null && response.getData() != null) {
                    if (getActivity() == null || getActivity().getWindow() == null) {
                        return;
                    }
                    // The result is posted to the decor view so the cache assignment and the popup
                    // run on the UI thread; a null response or data opens nothing.
                    getActivity().getWindow().getDecorView().post(new Runnable() {
                        @Override
                        public void run() {
                            // mSubType is read when the runnable runs, so the list goes into
                            // whichever cache matches the sub type at that moment.
                            if (mSubType == 0) {
                                mStaticLevelList = response.getData();
                                showDialog(mStaticLevelList);
                            } else if (mSubType == 1) {
                                mDynamicLevelList = response.getData();
                                showDialog(mDynamicLevelList);
                            }
                        }
                    });
                }
            }

            @Override
            public void onFailure(String msg) {
                L.error(TAG, "loadRoleRoleLevel onFailure" + msg);
            }
        });
    }

    /**
     * The first call builds the gift view with levelList; later calls hand the new list to
     * loadUserSugar on the existing view. Nothing is shown if the popup could not be built because
     * the role detail was missing.
     */
    private void showDialog(List<RoleCardLevelConfigBean.DataBean> levelList) {
        //构件礼物底部弹窗
        boolean initA13GiftPop = false;
        if (mGiftPopView == null) {
            if (mRoleDetail != null && mRoleDetail.getRoleInfo() != null) {
                initA13GiftPop = true;
                mA13GiftPopView = new GiftPopViewV2(getActivity(), mGiftList, mRoleDetail.getRoleInfo().getGameId(),
                        mRoleDetail.getRoleInfo().getId(), mSubRoleId, "", levelList);
                mGiftPopView = CommonUtil.getSharePopupView(getActivity(), mA13GiftPopView);
            }

        }
        if (mA13GiftPopView != null && !initA13GiftPop) {
            mA13GiftPopView.loadUserSugar(levelList);
        }
        if (mGiftPopView != null) {
            // Dims the window to 30% alpha behind the popup, which is anchored at the bottom
            // centre of the decor view.
            CommonUtil.setBackgroundAlpha(getActivity(), 0.3f);
            mGiftPopView.showAtLocation(getActivity().getWindow().getDecorView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0,
                    0);
        }
    }

    /**
     * Routes taps on back, my-card, the gift bar and the AI chat button.
     */
    @OnClick({
            R.id.ic_back,
            R.id.to_my_card,
            R.id.play_card_rl,
            R.id.ai_chat_rl})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.ai_chat_rl:
                // The AI chat entry needs loaded role detail; logged-out users first go through
                // login, and the chat opens from the login callback.
                if (mRoleDetail == null) {
                    return;
                }

                if (AppTokenUtil.hasLogin()) {
                    RoleChatFlutterFragment fragment = new RoleChatFlutterFragment(mRoleDetail.getRoleInfo().getId(),
                            mRoleDetail.getRoleInfo().getGameId(),mRoleDetail.getRoleInfo().getAiAvatar(),mRoleDetail.getRoleInfo().getRoleName());
                    A13FragmentManager.getInstance().startShareActivity(getContext(), fragment);
                } else {
                    LoginManager.getInstance().loginIn(getActivity(), new Runnable() {
                        @Override
                        public void run() {
                            RoleChatFlutterFragment fragment = new RoleChatFlutterFragment(mRoleDetail.getRoleInfo().getId(),
                                    mRoleDetail.getRoleInfo().getGameId(),mRoleDetail.getRoleInfo().getAiAvatar(),
                                    mRoleDetail.getRoleInfo().getRoleName());
                            A13FragmentManager.getInstance().startShareActivity(getContext(), fragment);
                        }
                    });
                }
                break;
            case R.id.ic_back:
                A13FragmentManager.getInstance().popTopFragment(getActivity());
                break;
            case R.id.to_my_card:
                // Opens MyFragment with argument 1 in a new activity, carrying this page's params
                // as its source.
                BaseFragment fragment = new MyFragment(1);
                fragment.setFromPageParamInfo(this.mPageParamBean);
                A13FragmentManager.getInstance().startActivity(getContext(), fragment);
                break;
            case R.id.play_card_rl:
                // The gift dialog requires login; logged-out users load the level config only
                // after login succeeds.
                if (AppTokenUtil.hasLogin()) {
                    loadRoleRoleLevel();
                } else {
                    LoginManager.getInstance().loginIn(getActivity(), new Runnable() {
                        @Override
                        public void run() {
                            loadRoleRoleLevel();
                        }
                    });
                }
                break;
            default:
                break;
        }
    }

    /**
     * Stops media, unregisters the bus registration made in onViewCreated, and removes any pending
     * bind so bindData does not run against a torn-down view.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        MediaPlayerManager.stop();
        EventBus.getDefault().unregister(this);
        mA13GiftPopView = null;
        if (mHandler != null && mBindDataRunnable != null) {
            mHandler.removeCallbacks(mBindDataRunnable);
        }
    }

    /**
     * A sent gift changes rankings and sugar, so the whole detail is reloaded.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(SendGiftEvent event) {
        if (event != null) {
            loadRoleInfo(mRoleId);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_main_role_list_info_layout, container, false);
    }

    /**
     * Receives playback messages from the audio manager; the WeakReference keeps the handler from
     * holding the fragment alive.
     */
    public static class ViewHandler extends Handler {

        public WeakReference<MainRoleInfoListFragment> mFragment;

        public ViewHandler(MainRoleInfoListFragment fragment) {
            mFragment = new WeakReference<MainRoleInfoListFragment>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg != null) {
                // playback stopped or finished: reset the voice icon
                switch (msg.what) {
                    case 0:
                    // If the fragment has been collected, get() returns null and the resulting
                    // exception is caught along with any other failure.
                    case 5: {
                        try {
                            if (mFragment.get().mRoleVoice != null) {
                                mFragment.get().mPlaying = 0;
                                mFragment.get().mPlayAnim.stop();
                                mFragment.get().mRoleVoice.setImageDrawable(
                                        mFragment.get().getActivity().getResources().getDrawable(R.drawable.play_normai_bg));
                            }
                        } catch (Exception e) {

                        }
                    }
                    break;
                    default:
                        break;
                }
            }
        }

    }

    @Override
    public String setClassName() {
        return "";
    }


    /**
     * Order matters here: the bus is registered and both callbacks exist before loadRoleInfo
     * starts, because the rank fragment needs the listener and the response posts
     * mBindDataRunnable.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        EventBus.getDefault().register(this);
        mPositionChangeListener = new RoleFansRankFragment.PositionChangeListener() {
            @Override
            public void posChange(int type) {
                mRankType = type;
                bindPayCard();
            }
        };
        mBindDataRunnable = new Runnable() {
            @Override
            public void run() {
                bindData();
            }
        };

        // The request is asynchronous, so the adapter created below is in place before the
        // response is bound.
        showLoadingView(1);
        loadRoleInfo(mRoleId);

        roleFansRankFragment = new RoleFansRankFragment();
        roleFansRankFragment.setParentPageParamInfo(mPageParamBean);
        roleFansRankFragment.setPositionChangeListener(mPositionChangeListener);
        mPageFragments.add(roleFansRankFragment);

        roleConfessionListFragment = new RoleConfessionListFragment();
        roleConfessionListFragment.setParentPageParamInfo(mPageParamBean);
        mPageFragments.add(roleConfessionListFragment);

        roleVoicesFragment = new RoleVoicesFragment();
        roleVoicesFragment.setParentPageParamInfo(mPageParamBean);
        mPageFragments.add(roleVoicesFragment);

        mPagerAdapter = new PagerAdapter(getChildFragmentManager());

        mViewPager.setAdapter(mPagerAdapter);
        // A limit of 4 covers every page this fragment ever adds, which is at most three, so none
        // is destroyed while swiping.
        mViewPager.setOffscreenPageLimit(4);
        mPagerAdapter.notifyDataSetChanged();
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                mTabs.scroll(position, positionOffset);
                mLastPos = position;
            }

            @Override
            public void onPageSelected(int position) {
                mTabs.changeTabColor(position);
                // Confession data is loaded only when its page is selected.
                if (position == 1) {
                    if (mPageFragments != null && mPageFragments.size() >= 1 && mPageFragments.get(1) instanceof RoleConfessionListFragment) {
                        ((RoleConfessionListFragment) mPageFragments.get(1)).needLoadData();
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        mViewHandler = new ViewHandler(this);

        // Tapping the empty view hides it, shows loading immediately and retries the request.
        setEmptyListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    showEmptyView(false);
                    showLoadingViewNow();
                    loadRoleInfo(mRoleId);
                } catch (Exception e) {

                }
            }
        });
        // Matches the default mRankType of 0 until the first bind or rank change.
        mMyCardInfo.setText("周榜");
    }

    /**
     * Reports this page as the character detail page for the current role id.
     */
    @Override
    public void setPageParamInfo() {
        super.setPageParamInfo();
        this.mPageParamBean.setPageName("角色详情");
        this.mPageParamBean.setPageUrl("/character/" + mRoleId);
        this.mPageParamBean.setPageDetailType("character_detail");
        this.mPageParamBean.setPageType("WEBSITE");
    }

    /**
     * After a payment the open gift view reloads its own data; the role detail is not refetched.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PaySucEvent event) {
        if (event != null) {
            if (mA13GiftPopView != null) {
                mA13GiftPopView.reLoadData();
            }
        }
    }

    /**
     * Only a login, not a logout, triggers a reload.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LoginChangeEvent event) {
        if (event != null) {
            if (event.mLogin) {
                loadRoleInfo(mRoleId);
            }
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(SendCardBoxEvent event) {
        if (event != null) {
            loadRoleInfo(mRoleId);
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(OpenFuDaiEvent event) {
        if (event != null) {
            loadRoleInfo(mRoleId);
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PublishTopicEvent event) {
        if (event != null) {
            loadRoleInfo(mRoleId);
        }

    }

    /**
     * Dismisses the gift popup when another component asks for popups to close.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ClosePopViewEvent event) {
        if (event != null) {
            if (mGiftPopView != null && mGiftPopView.isShowing()) {
                mGiftPopView.dismiss();
            }
        }
    }

    /**
     * Serves pages straight from mPageFragments, so the list is the single source of truth for the
     * pager.
     */
    public class PagerAdapter extends FragmentPagerAdapter {
        public FragmentManager fm;
        public PagerAdapter(FragmentManager fm) {
            super(fm);
            this.fm = fm;
        }

        /**
         * Removes every current page fragment in one transaction. commitAllowingStateLoss avoids
         * the exception thrown after state is saved, and executePendingTransactions applies the
         * removal immediately so new fragments can be added right after.
         */
        public void removeAll() {
            FragmentTransaction mCurTransaction = fm.beginTransaction();
            for (Iterator<BaseFragment> iterator = mPageFragments.iterator(); iterator.hasNext();) {
                Fragment f = iterator.next();
                mCurTransaction.remove(f);
            }
            mCurTransaction.commitAllowingStateLoss();
            fm.executePendingTransactions();
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes every notifyDataSetChanged drop and re-add all pages, which the
            // page-list rebuilds rely on.
            return POSITION_NONE;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            super.destroyItem(container, position, object);
        }

        @Override
        public Fragment getItem(int i) {
            Fragment f = null;
            f = mPageFragments.get(i);
            return f;
        }


        @Override
        public int getCount() {
            return mPageFragments.size();
        }


    }
}
