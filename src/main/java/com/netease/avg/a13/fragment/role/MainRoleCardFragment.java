/*
 * Shows one role's detail page: a header with the role's artwork, sugar totals, name badges and
 * the user's own ranking, above a tabbed pager of child pages whose header collapses as the page
 * scrolls. onViewCreated builds five default pages and calls loadRoleInfo, which requests the role
 * from the server. The parsed response is stored in mRoleDetail, and bindData is then posted to
 * fill the header and choose the page set. Page set: bindReserve for reserved roles or roles whose
 * doujin IP id is 0, bindNormal otherwise; both rebuild pages through the inner PagerAdapter.
 * Several EventBus events repeat the load and bind, so bindData must cope with being run many
 * times.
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
import com.netease.avg.a13.base.BaseFragment;
import com.netease.avg.a13.bean.PersonBoxBean;
import com.netease.avg.a13.bean.RoleDetailBean;
import com.netease.avg.a13.bean.UserInfoBean;
import com.netease.avg.a13.common.hvp.HeaderViewPager;
import com.netease.avg.a13.common.view.GiftPopView;
import com.netease.avg.a13.common.view.MaxLineFlowLayout;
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
import com.netease.avg.a13.fragment.rank.RoleRankFragment;
import com.netease.avg.a13.manager.A13AudioPlayManager;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.manager.A13LogManager;
import com.netease.avg.a13.manager.ImageLoadManager;
import com.netease.avg.a13.manager.LoginManager;
import com.netease.avg.a13.manager.MediaPlayerManager;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.a13.net.ResultCallback;
import com.netease.avg.a13.util.AppTokenUtil;
import com.netease.avg.a13.util.CommonUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

//角色详情页
public class MainRoleCardFragment extends BaseFragment {
    /**
     * Views injected by ButterKnife from the layout inflated in onCreateView; they are null until
     * binding, which is why bindData checks mTabs before touching any of them.
     */
    @BindView(R.id.scrollableLayout)
    public HeaderViewPager scrollableLayout;
    @BindView(R.id.base_layout)
    public FrameLayout mBaseLayout;
    @BindView(R.id.month_rank_num)
    public TextView mMonthRankNum;
    @BindView(R.id.month_total_num)
    public TextView mMonthTotalNum;
    @BindView(R.id.total_num)
    public TextView mTotalNum;
    @BindView(R.id.role_img)
    public ImageView mRoleImg;
    @BindView(R.id.tabs)
    public SimpleViewPagerIndicator mTabs;
    @BindView(R.id.tab_line)
    public View mTabLine;
    @BindView(R.id.viewPager)
    public NoScrollViewPager mViewPager;
    @BindView(R.id.role_img_bg)
    public ImageView mRoleImgBg;
    @BindView(R.id.frame_image_bg)
    public ImageView mFrameImageBg;
    @BindView(R.id.title_text)
    public TextView mTitleText;
    @BindView(R.id.user_name)
    public TextView mUserName;
    @BindView(R.id.user_icon)
    public UserIconView mUserIcon;
    @BindView(R.id.limit_user_name)
    public TextView mLimitUserName;
    @BindView(R.id.limit_user_icon)
    public UserIconView mLimitUserIcon;
    @BindView(R.id.to_my_card)
    public TextView mToMyCard;
    @BindView(R.id.pay_card)
    public TextView mPayCard;
    @BindView(R.id.pay_card_layout)
    public View mPayCardLayout;
    @BindView(R.id.pay_card_mask)
    public View mPayCardMask;
    @BindView(R.id.ic_back)
    public ImageView mIcBack;
    @BindView(R.id.header_layout_1)
    public View mHeaderView;
    @BindView(R.id.three_item_layout)
    public View mThreeItemLayout;
    @BindView(R.id.name_info_layout)
    public MaxLineFlowLayout mNameInfoLayout;
    @BindView(R.id.my_top_rank)
    public TextView mMyTopRank;
    @BindView(R.id.play_card_gift)
    public ImageView mPlayCardGift;
    @BindView(R.id.play_card_rl)
    public LinearLayout mPayCardRl;

    @BindView(R.id.ai_chat)
    public TextView mAiChat;
    @BindView(R.id.ai_chat_img)
    public ImageView mAiChatImg;
    @BindView(R.id.ai_chat_rl)
    public LinearLayout mAiChatRl;

    @BindView(R.id.my_card_info)
    public TextView mMyCardInfo;
    @BindView(R.id.limit_rank)
    public TextView mMyLimitRank;

    @BindView(R.id.img_layout)
    public FrameLayout mImgLayout;

    @BindView(R.id.bottom_btn_layout)
    public LinearLayout mBottomBtnLayout;

    @BindView(R.id.user_info)
    public LinearLayout mUserInfoLayout;
    @BindView(R.id.limit_user_info)
    public LinearLayout mUserLimitLayout;


    @BindView(R.id.unlogin_layout)
    public RelativeLayout mUnloginLayout;

    @BindView(R.id.level_role_img_bg)
    public ImageView mLevelRoleImgBg;

    /**
     * Play/pause icon inside the voice badge; set by bindData only when the role has audio,
     * otherwise null, which makes clickRoleVoice and ViewHandler do nothing.
     */
    private ImageView mRoleVoice;

    /**
     * Frame animation shown while the role's audio plays; loaded lazily on the first tap in
     * clickRoleVoice and reused afterwards.
     */
    private AnimationDrawable mPlayAnim;

    /**
     * Popup that hosts the gift view; created on the first tap of the gift button and then reused,
     * so later taps only show it again.
     */
    private PopupWindow mGiftPopView;
    /**
     * Gift content inside the popup; kept so PaySucEvent can ask it to reload, and dropped in
     * onDestroyView.
     */
    private GiftPopView mA13GiftPopView;
    /**
     * Gifts offered in the popup, rebuilt by bindData from the role's gift list after filtering by
     * id; the same list instance is handed to GiftPopView, so it is cleared and refilled in place.
     */
    private List<RoleDetailBean.DataBean.RoleGiftListBean> mGiftList = new ArrayList<>();

    /**
     * Tab text colours for the light theme as ARGB ints: selected dark grey, unselected lighter
     * grey, both fully opaque.
     */
    private static int COLOR_TEXT_NORMAL = 0xff333333;
    private static int COLOR_TEXT_UN_SELECT = 0xff999999;

    /**
     * Gold used for the selected tab, the indicator and the collapsed title when the role is
     * popular, a champion or black-gold.
     */
    public static int COLOR_TEXT_NORMAL_POPULAR = 0xffcaaa6b;

    /**
     * Same gold with alpha 0x66 (about 40% opacity), used for unselected tab text in the gold
     * theme.
     */
    public static int COLOR_TEXT_UN_SELECT_POPULAR = 0x66CAAA6B;

    /**
     * Same gold with alpha 0x19 (about 10% opacity), used for the line under the tabs in the gold
     * theme.
     */
    public static int COLOR_TEXT_UN_SELECT_POPULAR_10 = 0x19CAAA6B;


    /**
     * Only inflates the layout; all setup runs in onViewCreated, after ButterKnife has bound the
     * fields.
     */
    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_main_persion_layout, container, false);
        return view;
    }

    /**
     * Id of the role shown; used in the request path, in the page tracking path and when reloading
     * after events.
     */
    private int mRoleId;
    /**
     * Tab index to open once after the first bind; -1 means none, and bindData resets it to -1
     * after jumping so later rebinds keep the user's tab.
     */
    private int mToPos = -1;
    /**
     * Last good server data; replaced only when a response carries role info, so a bad reload
     * keeps the old detail bound.
     */
    private RoleDetailBean.DataBean mRoleDetail;
    /**
     * Backing list for the pager adapter; its order must match mTitles, and it is replaced by
     * bindNormal or bindReserve depending on the role.
     */
    private List<BaseFragment> mPageFragments = new ArrayList<BaseFragment>();
    private RoleFansRankFragment roleFansRankFragment;
    private RoleSummaryFragment roleSummaryFragment;
    private RoleVoicesFragment roleVoicesFragment;
    private RoleAlbumFragment roleAlbumFragment;
    private RoleConfessionListFragment roleConfessionListFragment;
    /**
     * Adapter created in onViewCreated; bindNormal and bindReserve call it, so they must run after
     * onViewCreated.
     */
    private PagerAdapter mPagerAdapter;
    /**
     * Default titles for the five pages built in onViewCreated; bindNormal and bindReserve replace
     * the array before the tabs are drawn.
     */
    private String[] mTitles = new String[]{"粉丝榜", "表白墙", "资料", "声音", "相册"};

    /**
     * Static handler holding the fragment weakly, so queued messages do not keep a destroyed
     * fragment alive; it is passed to the audio manager in clickRoleVoice.
     */
    public static class ViewHandler extends Handler {
        /**
         * get() returns null once the fragment is collected; the resulting exception is swallowed
         * by the catch in handleMessage.
         */
        public WeakReference<MainRoleCardFragment> mFragment;

        public ViewHandler(MainRoleCardFragment fragment) {
            mFragment = new WeakReference<>(fragment);
        }

        /**
         * Messages with what 0 or 5 reset the voice badge to its idle state: play flag to 0,
         * animation stopped, static play icon restored.
         */
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg == null) {
                return;
            }
            switch (msg.what) {
                case 0:
                case 5:
                    try {
                        // The icon exists only when the role has audio; without it there is
                        // nothing to reset, and any failure (fragment gone, no activity) is
                        // ignored.
                        if (mFragment.get().mRoleVoice != null) {
                            mFragment.get().mPlaying = 0;
                            mFragment.get().mPlayAnim.stop();
                            mFragment.get().mRoleVoice.setImageDrawable(
                                    mFragment.get().getActivity().getResources().getDrawable(R.drawable.play_normai_bg));
                        }
                    } catch (Exception e) {

                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Created in onViewCreated and handed to A13AudioPlayManager on each play or pause.
     */
    private ViewHandler mViewHandler;

    /**
     * The constructors take arguments directly rather than via a Bundle, hence the lint
     * suppression; the no-argument form shows role 0.
     */
    @SuppressLint("ValidFragment")
    public MainRoleCardFragment() {
        mRoleId = 0;
    }

    @SuppressLint("ValidFragment")
    public MainRoleCardFragment(int roleId) {
        mRoleId = roleId;
    }

    /**
     * top is the tab index to open after the first bind, e.g. 1 opens the second page once data
     * arrives.
     */
    @SuppressLint("ValidFragment")
    public MainRoleCardFragment(int roleId, int top) {
        mRoleId = roleId;
        mToPos = top;
    }

    /**
     * 1 while the role's audio plays, 0 otherwise; toggled by clickRoleVoice and cleared by
     * ViewHandler.
     */
    private int mPlaying;
    /**
     * Reserve flag copied from role info in bindData; 1 switches the page to the reduced
     * bindReserve layout.
     */
    private int mIsReserve;

    /**
     * Fills the whole page from mRoleDetail: header, theme colours, name badges, login block, gift
     * list, page set, tabs and scroll behaviour. It runs from mBindDataRunnable after every
     * successful load, so each section must overwrite or clear what an earlier run set.
     */
    private void bindData() {
        // A response can arrive after the fragment is detached or its views are unbound; binding
        // then would touch null views or a null activity.
        if (isDetached()) {
            return;
        }
        if (mTabs == null || getActivity() == null) {
            return;
        }
        if (mRoleDetail == null) {
            return;
        }
        // The loading view fades after 300 ms and the scrollable content is made visible after the
        // same delay, so the two swap at about the same moment.
        dismissLoadingViewDelay(300);
        // mHandler is inherited from BaseFragment; without it the content stays hidden. The try
        // guards against the view being gone when the runnable fires.
        if (mHandler != null) {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        scrollableLayout.setVisibility(View.VISIBLE);
                    } catch (Exception e) {

                    }
                }
            }, 300);

        }
        CommonUtil.boldText(mMonthRankNum);
        CommonUtil.boldText(mMonthTotalNum);
        CommonUtil.boldText(mTotalNum);
        // The header block needs role info; without it only the gift list and page set are bound
        // below.
        if (mRoleDetail.getRoleInfo() != null && getActivity() != null) {
            // Stored in a field so the reserve check further down reads the same value.
            mIsReserve = mRoleDetail.getRoleInfo().getReserve();
            ImageLoadManager.getInstance().loadUrlImage3(this,mRoleDetail.getRoleInfo().getPainting(),mRoleImg);
            mRoleImgBg.setVisibility(View.VISIBLE);
            // Card level picks the frame drawable: 0 to 5 map to card_0 to card_5, e.g. level 3
            // gives card_3; any other level hides the frame.
            if (mRoleDetail.getRoleInfo().getCardLevel() == 0) {
                mRoleImgBg.setImageResource(R.drawable.card_0);
            } else if (mRoleDetail.getRoleInfo().getCardLevel() == 1) {
                mRoleImgBg.setImageResource(R.drawable.card_1);
            } else if (mRoleDetail.getRoleInfo().getCardLevel() == 2) {
                mRoleImgBg.setImageResource(R.drawable.card_2);
            } else if (mRoleDetail.getRoleInfo().getCardLevel() == 3) {
                mRoleImgBg.setImageResource(R.drawable.card_3);
            } else if (mRoleDetail.getRoleInfo().getCardLevel() == 4) {
                mRoleImgBg.setImageResource(R.drawable.card_4);
            } else if (mRoleDetail.getRoleInfo().getCardLevel() == 5) {
                mRoleImgBg.setImageResource(R.drawable.card_5);
            } else {
                mRoleImgBg.setVisibility(View.GONE);
            }
            // Rank is shown with a prefix, e.g. monthly rank 12 becomes "NO." plus the
            // CommonUtil.buildNum form of 12.
            mMonthRankNum.setText(
                    "NO." + CommonUtil.buildNum(mRoleDetail.getRoleInfo().getMonthRank()));
            mMonthTotalNum.setText(CommonUtil.buildNum(mRoleDetail.getRoleInfo().getMonthSugar()));
            mTotalNum.setText(CommonUtil.buildNum(mRoleDetail.getRoleInfo().getSugar()));
            mTitleText.setText(mRoleDetail.getRoleInfo().getRoleName());
            // The badge row is limited to three lines and cleared first, so repeated binds after
            // events do not stack duplicate badges.
            mNameInfoLayout.setMaxLine(3);
            mNameInfoLayout.removeAllViews();
            FrameLayout view = (FrameLayout) mInflater.inflate(R.layout.role_info_name_item_1, mNameInfoLayout, false);
            TextView name = (TextView) view.findViewById(R.id.name);
            CommonUtil.boldText(name);
            name.setText(mRoleDetail.getRoleInfo().getRoleName());
            mNameInfoLayout.addView(view);

            // Popular or black-gold roles get the dark gold theme; only popular roles also get the
            // extra badge.
            if (mRoleDetail.getRoleInfo().getIsPopular() == 1 || mRoleDetail.getRoleInfo().getIsBlackGold() == 1) {
                if (mRoleDetail.getRoleInfo().getIsPopular() == 1) {
                    FrameLayout popular = (FrameLayout) mInflater.inflate(R.layout.role_info_name_item_2, mNameInfoLayout, false);
                    mNameInfoLayout.addView(popular);
                }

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
                // With an AI avatar the AI chat button is shown too, so the gift button uses the
                // short background; without it the long one.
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
            // Fills the user's ranking text for the current rank type before the remaining header
            // parts are built.
            bindPayCard();
            // A champion role gets its own badge and the same dark gold styling, applied after the
            // branch above so it wins even for an ordinary role.
            if (mRoleDetail.getRoleInfo().getLightUpChampion() == 1) {
                FrameLayout popular1 = (FrameLayout) mInflater.inflate(R.layout.role_info_name_item_5, mNameInfoLayout, false);
                mNameInfoLayout.addView(popular1);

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

            // With audio, a voice badge is added whose icon is remembered for play state; tapping
            // it toggles playback via clickRoleVoice.
            if (!TextUtils.isEmpty(mRoleDetail.getRoleInfo().getAudio())) {
                FrameLayout role = (FrameLayout) mInflater.inflate(R.layout.role_info_name_item_4, mNameInfoLayout, false);
                mRoleVoice = (ImageView) role.findViewById(R.id.img);
                mNameInfoLayout.addView(role);
                role.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        clickRoleVoice();
                    }
                });
            } else {
                mRoleVoice = null;
            }
            // The tip badge appears only for roles that are not popular yet have tip text; tapping
            // it opens the popular URL when one is set.
            if (mRoleDetail.getRoleInfo().getIsPopular() == 0 && !TextUtils.isEmpty(
                    mRoleDetail.getRoleInfo().getPopularTip())) {
                FrameLayout popular = (FrameLayout) mInflater.inflate(R.layout.role_info_name_item_3, mNameInfoLayout, false);
                TextView popular_tip = (TextView) popular.findViewById(R.id.popular_tip);
                View popular_tip_layout = popular.findViewById(R.id.popular_tip_layout);
                popular_tip.setText(mRoleDetail.getRoleInfo().getPopularTip());
                // Gives the tip a rounded translucent black background; the 4 is passed as the
                // corner size argument of CommonUtil.setGradientBackground.
                CommonUtil.setGradientBackground(popular_tip_layout, getActivity(), 4, "#80000000");
                popular.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!TextUtils.isEmpty(mRoleDetail.getRoleInfo().getPopularUrl())) {
                            CommonUtil.openUrl(getActivity(), mRoleDetail.getRoleInfo().getPopularUrl(), mPageParamBean);
                        }
                    }
                });
                mNameInfoLayout.addView(popular);
            }

            // Logged in: show the user's own block; logged out: show a prompt that logs in and
            // then shows the same block.
            if (AppTokenUtil.hasLogin()) {
                mUnloginLayout.setVisibility(View.GONE);
                mUserInfoLayout.setVisibility(View.VISIBLE);
                mMyTopRank.setVisibility(View.VISIBLE);
                // The user bean is static app state and may be null even when a token exists; then
                // the name, icons and click listener are left as they were.
                UserInfoBean.DataBean dataBean = AppConfig.sUserBean;
                if (dataBean != null) {
                    mUserName.setText(dataBean.getUserName());
                    mLimitUserName.setText(AppConfig.sUserBean.getUserName());
                    mUserIcon.bindView(AppConfig.sUserBean.getAvatar(),
                            AppConfig.sUserBean.getAvatarAttachmentUrl(),AppConfig.sUserBean.getVip());
                    // The limit-layout icon uses the bindView overload that also takes a type
                    // value (2) and this fragment.
                    mLimitUserIcon.bindView(2 ,this, AppConfig.sUserBean.getAvatar(),
                            AppConfig.sUserBean.getAvatarAttachmentUrl(),AppConfig.sUserBean.getVip());
                    mUserInfoLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            BaseFragment fragment = new PersonInfoFragment(
                                    AppConfig.sUserBean.getId());
                            fragment.setFromPageParamInfo(mPageParamBean);
                            A13FragmentManager.getInstance().startShareActivity(getActivity(), fragment);
                        }
                    });
                }
                // limitReserve 1 swaps the normal user block for the limit block and hides the
                // rank text and the bottom buttons; otherwise the normal block and buttons are
                // shown again, undoing any earlier limit state.
                if (mRoleDetail.getRoleInfo().getLimitReserve() == 1) {
                    mUserLimitLayout.setVisibility(View.VISIBLE);
                    mUserInfoLayout.setVisibility(View.GONE);
                    mMyTopRank.setVisibility(View.GONE);
                    mBottomBtnLayout.setVisibility(View.GONE);
                    mUserLimitLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            BaseFragment fragment = new PersonInfoFragment(
                                    AppConfig.sUserBean.getId());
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
                // Logged-out state hides the user block and rank and shows the login prompt; the
                // limit block is not changed here.
                mMyTopRank.setVisibility(View.GONE);
                mUserInfoLayout.setVisibility(View.GONE);
                mUnloginLayout.setVisibility(View.VISIBLE);
                mUnloginLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The runnable runs after login and repeats the logged-in setup above,
                        // since bindData is not rerun for this path.
                        LoginManager.getInstance().loginIn(getActivity(), new Runnable() {
                            @Override
                            public void run() {
                                mUnloginLayout.setVisibility(View.GONE);
                                mUserInfoLayout.setVisibility(View.VISIBLE);
                                mMyTopRank.setVisibility(View.VISIBLE);
                                UserInfoBean.DataBean dataBean = AppConfig.sUserBean;
                                if (dataBean != null) {
                                    mUserName.setText(dataBean.getUserName());
                                    mLimitUserName.setText(AppConfig.sUserBean.getUserName());
                                    mUserIcon.bindView(AppConfig.sUserBean.getAvatar(),
                                            AppConfig.sUserBean.getAvatarAttachmentUrl(),AppConfig.sUserBean.getVip());
                                    mLimitUserIcon.bindView(2 ,MainRoleCardFragment.this, AppConfig.sUserBean.getAvatar(),
                                            AppConfig.sUserBean.getAvatarAttachmentUrl(),AppConfig.sUserBean.getVip());
                                }
                                if (mRoleDetail.getRoleInfo().getLimitReserve() == 1) {
                                    mUserLimitLayout.setVisibility(View.VISIBLE);
                                    mUserInfoLayout.setVisibility(View.GONE);
                                    mMyTopRank.setVisibility(View.GONE);
                                    mBottomBtnLayout.setVisibility(View.GONE);
                                    mUserLimitLayout.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            BaseFragment fragment = new PersonInfoFragment(
                                                    AppConfig.sUserBean.getId());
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
        // Gifts are refiltered on every bind; null entries are skipped.
        mGiftList.clear();
        if (mRoleDetail.getRoleGiftList() != null) {
            for (RoleDetailBean.DataBean.RoleGiftListBean bean : mRoleDetail.getRoleGiftList()) {
                if (bean == null) {
                    continue;
                }
                // Gifts with id 9 or less always pass; higher ids pass only when
                // AppConfig.sUseWebpAni is 1 or more, e.g. id 12 is dropped when it is 0.
                if (bean.getId() <= 9 || AppConfig.sUseWebpAni >= 1) {
                    mGiftList.add(bean);
                }
            }
        }
        // Reserved roles, and roles whose doujin IP id is present and equal to 0, get the reduced
        // layout: no rank stats, no gift bar, pages from bindReserve; all others get the full
        // layout and bindNormal. A null id counts as not 0.
        if (mIsReserve == 1 || (mRoleDetail.getRoleInfo() != null
                && mRoleDetail.getRoleInfo().getDoujinIpId() != null
                && mRoleDetail.getRoleInfo().getDoujinIpId() == 0)) {
            mThreeItemLayout.setVisibility(View.GONE);
            mPayCard.setVisibility(View.GONE);
            mPayCardLayout.setVisibility(View.GONE);
            mPayCardMask.setVisibility(View.GONE);
            bindReserve();
        } else {
            mThreeItemLayout.setVisibility(View.VISIBLE);
            mPayCard.setVisibility(View.VISIBLE);
            mPayCardLayout.setVisibility(View.VISIBLE);
            mPayCardMask.setVisibility(View.VISIBLE);
            bindNormal();

        }

        // The AI chat button shows only when the role has an AI avatar.
        if (!TextUtils.isEmpty(mRoleDetail.getRoleInfo().getAiAvatar())) {
            mAiChatRl.setVisibility(View.VISIBLE);
        } else {
            mAiChatRl.setVisibility(View.GONE);
        }

        // Tab text uses gold whenever any of the three special flags is set, in line with the
        // theme chosen above.
        if (mRoleDetail.getRoleInfo().getIsPopular() == 1 ||
                mRoleDetail.getRoleInfo().getLightUpChampion() == 1||
                mRoleDetail.getRoleInfo().getIsBlackGold() == 1) {
            mTabs.setTextColor(COLOR_TEXT_NORMAL_POPULAR, COLOR_TEXT_UN_SELECT_POPULAR);
        } else {
            mTabs.setTextColor(COLOR_TEXT_NORMAL, COLOR_TEXT_UN_SELECT);
        }

        // Titles are set after bindNormal or bindReserve has rebuilt mTitles, so the tab count
        // matches the pages just built.
        mTabs.setTitles(mTitles, 14);
        mTabs.setViewPager(mViewPager);
        if (mRoleDetail != null) {
            if (mHandler != null) {
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // After 200 ms the tabs are reset to 0 and the pager moved to 0 and
                            // then back to the last viewed page, which reapplies tab state on the
                            // newly built pages; a pending mToPos then overrides it once.
                            int curPos = mLastPos;
                            mTabs.scroll(0, 0);
                            mViewPager.setCurrentItem(0);
                            mViewPager.setCurrentItem(curPos);
                            if (mToPos != -1) {
                                mViewPager.setCurrentItem(mToPos);
                                mToPos = -1;
                            }
                        } catch (Exception e) {

                        }
                    }
                }, 200);

                // The header scrolls with the first page until a page scroll callback picks
                // another; this needs at least one page, which both bindNormal and bindReserve
                // keep.
                scrollableLayout.setCurrentScrollableContainer(mPageFragments.get(0));
                // The header stops collapsing below the status bar, the action bar and 42sp for
                // the tabs, e.g. 24 + 56 + 42 pixels at density 1.
                scrollableLayout.setTopOffset(CommonUtil.getStatusBarHeight(getActivity())
                        + CommonUtil.getDimens(getActivity(), R.dimen.action_bar_height) + CommonUtil.sp2px(getActivity(), 42));
                // mStatusBar is inherited; its height is set to the real status bar height so the
                // header starts beneath it.
                if (mStatusBar != null) {
                    ViewGroup.LayoutParams layoutParams = mStatusBar.getLayoutParams();
                    layoutParams.height = CommonUtil.getStatusBarHeight(getActivity());
                    mStatusBar.setLayoutParams(layoutParams);
                }
                // Header bar switches between transparent over the artwork and solid once nearly
                // collapsed.
                scrollableLayout.setOnScrollListener(new HeaderViewPager.OnScrollListener() {
                    @Override
                    public void onScroll(int currentY, int maxY) {
                        if (mTitleText == null || !isAdded() || mRoleDetail == null ||
                                mRoleDetail.getRoleInfo() == null) {
                            return;
                        }
                        // The bar turns solid within 20 pixels of full collapse, e.g. maxY 600 and
                        // currentY 580 gives 600 ≥ 600, so the title shows.
                        if (currentY + 20 >= maxY) {
                            mTitleText.setVisibility(View.VISIBLE);
                            if (mRoleDetail.getRoleInfo().getIsPopular() == 1 ||
                                    mRoleDetail.getRoleInfo().getLightUpChampion() == 1||
                                    mRoleDetail.getRoleInfo().getIsBlackGold() == 1) {
                                mHeaderView.setBackgroundColor(Color.parseColor("#201202"));
                                mIcBack.setImageResource(R.drawable.ic_back_popular);
                                mTitleText.setTextColor(COLOR_TEXT_NORMAL_POPULAR);
                            } else {
                                mHeaderView.setBackgroundColor(Color.parseColor("#FFFFFF"));
                                mIcBack.setImageResource(R.drawable.ic_nav_back1_black);
                                mTitleText.setTextColor(0xff333333);
                            }
                        } else {
                            mTitleText.setVisibility(View.GONE);
                            mHeaderView.setBackgroundColor(Color.parseColor("#00FFFFFF"));
                            mIcBack.setImageResource(R.drawable.ic_nav_back_normal_white);
                        }
                    }
                });
                // Limited roles hide the level frame and load the corner tag into its own image
                // view, while the frame image is loaded but kept hidden; other roles show the
                // level frame.
                if (mRoleDetail.getRoleInfo().getIsLimit() == 1) {
                    mRoleImgBg.setVisibility(View.GONE);
                    mLevelRoleImgBg.setVisibility(View.VISIBLE);
                    mFrameImageBg.setVisibility(View.GONE);
                    ImageLoadManager.getInstance().loadUrlImage3(this,mRoleDetail.getRoleInfo().getFrame()
                            ,mFrameImageBg);
                    ImageLoadManager.getInstance().loadUrlImage3(this,mRoleDetail.getRoleInfo().getCornerTag()
                            ,mLevelRoleImgBg);
                } else {
                    mRoleImgBg.setVisibility(View.VISIBLE);
                    mLevelRoleImgBg.setVisibility(View.GONE);
                    mFrameImageBg.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Index of the page last scrolled to; updated by the pager listener and used by bindData to
     * return to the same tab after rebinding.
     */
    private int mLastPos;

    /**
     * Builds titles for the full layout and hands data to each page. Titles are always the first
     * three, then a voice title with owned/total counts when the voice total is above 0, then an
     * album title likewise.
     */
    private void bindNormal() {

        List<String> titleList = new ArrayList<>();
        titleList.add("粉丝榜");
        titleList.add("表白墙");
        titleList.add("资料");
        // Stays true when there is no voice title, meaning the voice page should not be shown.
        boolean isFiltered = true;
        if (mRoleDetail.getVoice() != null && mRoleDetail.getVoice().getTotal() > 0) {
            titleList.add("声音(" + mRoleDetail.getVoice().getOwned() + "/" + mRoleDetail.getVoice().getTotal() + ")");
            isFiltered = false;
        }
        if (mRoleDetail.getAlbum() != null && mRoleDetail.getAlbum().getTotal() > 0) {
            titleList.add("相册(" + mRoleDetail.getAlbum().getOwned() + "/" + mRoleDetail.getAlbum().getTotal() + ")");
        }
        // E.g. no voices and an album total of 3 give four titles, the last showing owned count
        // "/3".
        mTitles = titleList.toArray(new String[titleList.size()]);
        if (isFiltered) {
            // Only with AppConfig.sNewRoleCard 1 and exactly four titles (no voice, album present)
            // are the pages rebuilt without the voice page, in the order of those titles; in every
            // other case the pages from onViewCreated are kept.
            if (AppConfig.sNewRoleCard == 1 && mTitles.length == 4) {
                // Old fragments are removed from the child manager before the list is cleared, so
                // the adapter attaches the new fragments instead of finding the old ones.
                mPagerAdapter.removeAll();
                mPageFragments.clear();
                roleFansRankFragment = new RoleFansRankFragment();
                roleFansRankFragment.setParentPageParamInfo(mPageParamBean);
                roleFansRankFragment.setPositionChangeListener(mPositionChangeListener);
                mPageFragments.add(roleFansRankFragment);
                roleConfessionListFragment = new RoleConfessionListFragment();
                roleConfessionListFragment.setParentPageParamInfo(mPageParamBean);
                mPageFragments.add(roleConfessionListFragment);
                roleSummaryFragment = new RoleSummaryFragment();
                roleSummaryFragment.setParentPageParamInfo(mPageParamBean);
                mPageFragments.add(roleSummaryFragment);
                roleAlbumFragment = new RoleAlbumFragment();
                roleAlbumFragment.setParentPageParamInfo(mPageParamBean);
                mPageFragments.add(roleAlbumFragment);
                mPagerAdapter.notifyDataSetChanged();
            }
        }
        // Each page gets its slice of the response; the fans page receives all three ranking lists
        // plus the whole detail.
        roleFansRankFragment.bindData(mRoleDetail.getWeekRankingList(), mRoleDetail.getMonthRankingList(),
                mRoleDetail.getTotalRankingList(), mRoleDetail);
        roleConfessionListFragment.bindData(mRoleId, mRoleDetail);
        roleSummaryFragment.bindData(mRoleDetail.getRoleInfo());
        // Bound on whichever voice page the field holds, even if that page is not in the current
        // pager.
        if (mRoleDetail.getVoice() != null) {
            roleVoicesFragment.bindData(mRoleDetail.getVoice().getVoices(), mRoleDetail.getRoleInfo());
        }
        // Copies owned amounts onto the album's card list: each owned card sets the amount of the
        // card whose id equals its game card id, e.g. owned card 7 with amount 2 sets card 7's
        // amount to 2. It is a nested scan, owned × cards.
        if (mRoleDetail.getAlbum() != null && mRoleDetail.getAlbum().getTotal() > 0) {
            for (int i = 0; (mRoleDetail.getAlbum().getOwnedCards() != null) && (
                    i < mRoleDetail.getAlbum().getOwnedCards().size()); i++) {
                PersonBoxBean.DataBean.OwnedCardsBean ownedCardsBean = mRoleDetail
                        .getAlbum().getOwnedCards().get(i);
                for (int j = 0; j < mRoleDetail.getAlbum().getCards().size(); j++) {
                    PersonBoxBean.DataBean.CardsBean cardsBean = mRoleDetail.getAlbum()
                            .getCards().get(j);
                    if (cardsBean.getId() == ownedCardsBean.getGameCardId()) {
                        cardsBean.setAmount(ownedCardsBean.getAmount());
                    }
                }
            }
            roleAlbumFragment.bindData(mRoleDetail.getAlbum());
        }
    }

    /**
     * Adapter over mPageFragments; inner so it reads the fragment's current list each time.
     */
    public class PagerAdapter extends FragmentPagerAdapter {

        /**
         * Kept so removeAll can run its own transaction on the same child manager.
         */
        public FragmentManager fm;

        public PagerAdapter(FragmentManager fm) {
            super(fm);
            this.fm = fm;
        }

        /**
         * Removes every current page fragment at once and runs the transaction immediately, so the
         * removal has finished before the caller clears and refills the list; state loss is
         * allowed because this can run after the state is saved.
         */
        public void removeAll() {
            FragmentTransaction ft = fm.beginTransaction();

            for (Fragment i : mPageFragments) {
                ft.remove(i);
            }
            ft.commitAllowingStateLoss();
            fm.executePendingTransactions();
        }

        /**
         * POSITION_NONE makes notifyDataSetChanged drop and re-add all pages, which the rebuilds
         * in bindNormal and bindReserve rely on.
         */
        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }

        @Override
        public int getCount() {
            return mPageFragments.size();
        }

        @Override
        public Fragment getItem(int arg0) {
            return mPageFragments.get(arg0);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            super.destroyItem(container, position, object);
        }
    }

    /**
     * Writes the user's place on the ranking chosen in the fans page into both rank texts and the
     * label above them; does nothing without data.
     */
    private void bindPayCard() {

        if (mRoleDetail == null) {
            return;
        }

        // Without user role info the defaults stand: rank -1, so the rank shows as not listed.
        RoleDetailBean.DataBean.RoleInfoBean userInfo = mRoleDetail.getUserRoleInfo();
        int myTop = -1;
        int mySugar = 0;
        int cardLevel = -1;
        int curLevel = -1;

        if (userInfo != null) {
            // mRankType 0 picks the weekly rank, 1 the monthly one, and any other value the total
            // one.
            if (mRankType == 0) {
                myTop = userInfo.getMyWeekRanking();
                mMyCardInfo.setText("周榜");
            } else if (mRankType == 1) {
                myTop = userInfo.getMyMonthRanking();
                mMyCardInfo.setText("月榜");
            } else {
                myTop = userInfo.getMyTotalRanking();
                mMyCardInfo.setText("总榜");
            }
            mySugar = userInfo.getSugarTotalAmount();
            cardLevel = userInfo.getUserCurrentCardLevel();
            curLevel = userInfo.getUserCardLevel();
        }
        // Rank 0 or less shows the not-listed text in both views; otherwise e.g. 5 shows as "第 5
        // 名".
        if (myTop <= 0) {
            mMyTopRank.setText("未上榜");
            mMyLimitRank.setText("未上榜");
        } else {
            mMyTopRank.setText("第 " + myTop + " 名");
            mMyLimitRank.setText("第 " + myTop + " 名");
        }
        // Card level text: 4 or more, 3, 2, 1 and 0 each get their own line; -1 (no user info)
        // gets the line with the distance to the first card.
        String currentCard = "";
        if (curLevel >= 4) {
            currentCard = "已获得UR卡";
        } else if (curLevel == 3) {
            currentCard = "已获得SSR卡";
        } else if (curLevel == 2) {
            currentCard = "已获得SR卡";
        } else if (curLevel == 1) {
            currentCard = "已获得R卡";
        } else if (curLevel == 0) {
            currentCard = "已获得N卡";
        } else {
            currentCard = "未获得卡牌，距离N需10糖，";
        }
        String str = currentCard;
        if (curLevel != -1) {
            if (cardLevel != curLevel) {
                str += "资格，";
            } else {
                str += "，";
            }
        }
        SpannableString spannableString =
                new SpannableString("我的卡牌");
        spannableString.setSpan(new UnderlineSpan(), 0, 4, 0);
    }

    //我的属性榜单
    private int mRankType = 0;
    /**
     * Created in onViewCreated and passed to each new fans page, so switching its ranking tab
     * updates the header.
     */
    private RoleFansRankFragment.PositionChangeListener mPositionChangeListener;

    /**
     * Reduced layout: narrower tabs with side padding, the data page first, and a voice page only
     * when there are voices and the role's doujin IP id is null or not 0.
     */
    private void bindReserve() {
        LinearLayout.LayoutParams layoutParams1 = (LinearLayout.LayoutParams) mTabs.getLayoutParams();
        if (layoutParams1 != null) {
            // Wrap content makes the tabs only as wide as their one or two titles.
            layoutParams1.width = LinearLayout.LayoutParams.WRAP_CONTENT;
        }
        mTabs.setLayoutParams(layoutParams1);
        mTabs.setPadding(CommonUtil.sp2px(getActivity(), 20));
        List<String> titleList = new ArrayList<>();
        titleList.add("资料");
        // Same remove-then-clear order as in bindNormal, so the adapter attaches the new pages.
        mPagerAdapter.removeAll();
        mPageFragments.clear();
        roleSummaryFragment = new RoleSummaryFragment();
        roleSummaryFragment.setParentPageParamInfo(mPageParamBean);
        mPageFragments.add(roleSummaryFragment);
        // E.g. a reserved role with three voices and doujin IP id 5 gets two pages; a role
        // reaching here because its id is 0 always gets just one.
        if (mRoleDetail.getVoice() != null && mRoleDetail.getVoice().getVoices() != null
                && mRoleDetail.getVoice().getVoices().size() > 0) {
            if (mRoleDetail.getRoleInfo() == null
                    || mRoleDetail.getRoleInfo().getDoujinIpId() == null
                    || mRoleDetail.getRoleInfo().getDoujinIpId() != 0) {
                titleList.add("声音");
                roleVoicesFragment = new RoleVoicesFragment();
                roleVoicesFragment.setParentPageParamInfo(mPageParamBean);
                mPageFragments.add(roleVoicesFragment);
            }
        }
        // Pages are refreshed first and titles after; bindData applies both to the tabs after this
        // returns.
        mPagerAdapter.notifyDataSetChanged();

        mTitles = titleList.toArray(new String[titleList.size()]);
        roleSummaryFragment.bindData(mRoleDetail.getRoleInfo());
        // Uses whichever voice page the field holds, the new one or the one from onViewCreated.
        if (mRoleDetail.getVoice() != null) {
            roleVoicesFragment.bindData(mRoleDetail.getVoice().getVoices(), mRoleDetail.getRoleInfo());
        }
    }

    /**
     * Handles the header and bottom buttons bound by ButterKnife.
     */
    @OnClick({R.id.ai_chat_rl, R.id.month_rank, R.id.to_my_card, R.id.play_card_rl, R.id.ic_back})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.ic_back: {
                A13FragmentManager.getInstance().popTopFragment(getActivity());
            }
            break;

            // The AI chat needs role data; without login the same page opens after a successful
            // login.
            case R.id.ai_chat_rl: {
                if (mRoleDetail == null) {
                    return;
                }

                if (AppTokenUtil.hasLogin()) {
                    RoleChatFlutterFragment fragment = new RoleChatFlutterFragment(
                                    mRoleDetail.getRoleInfo().getId(), mRoleDetail.getRoleInfo().getGameId(),
                                    mRoleDetail.getRoleInfo().getAiAvatar(), mRoleDetail.getRoleInfo().getRoleName());

                    A13FragmentManager.getInstance().startShareActivity(getContext(), fragment);
                } else {
                    LoginManager.getInstance().loginIn(getActivity(), new Runnable() {
                        @Override
                        public void run() {
                            RoleChatFlutterFragment fragment = new RoleChatFlutterFragment(
                                    mRoleDetail.getRoleInfo().getId(), mRoleDetail.getRoleInfo().getGameId(),
                                    mRoleDetail.getRoleInfo().getAiAvatar(), mRoleDetail.getRoleInfo().getRoleName());
                            A13FragmentManager.getInstance().startShareActivity(getContext(), fragment);
                        }
                    });
                }
            }
            break;

            case R.id.month_rank: {
                // Opens the role ranking page; the argument 6 is passed to RoleRankFragment as is.
                BaseFragment fragment = new RoleRankFragment(6);
                fragment.setFromPageParamInfo(mPageParamBean);
                A13FragmentManager.getInstance()
                        .startActivity(getContext(), fragment);
            }
            break;
            case R.id.to_my_card: {
                // Opens the user's own page with argument 1, passing this page's tracking info.
                BaseFragment fragment = new MyFragment(1);
                fragment.setFromPageParamInfo(mPageParamBean);
                A13FragmentManager.getInstance().startActivity(getContext(), fragment);
            }
            break;
            // Gift button: needs login; after logging in the same steps run in the callback.
            case R.id.play_card_rl: {
                if (AppTokenUtil.hasLogin()) {
                    // The popup is created once from mGiftList and the role's game and role ids,
                    // then reused; mGiftList is filled in place, so later binds refresh the same
                    // list.
                    if (mGiftPopView == null) {
                        if (mRoleDetail != null && mRoleDetail.getRoleInfo() != null) {
                            mA13GiftPopView = new GiftPopView(getActivity(), mGiftList,
                                    mRoleDetail.getRoleInfo().getGameId(), mRoleDetail.getRoleInfo().getId());
                            mGiftPopView = CommonUtil.getSharePopupView(getActivity(), mA13GiftPopView);
                        }
                    }
                    if (mGiftPopView != null) {
                        // Dims the window behind the popup to 30% alpha before showing it at the
                        // bottom centre.
                        CommonUtil.setBackgroundAlpha(getActivity(), 0.3f);
                        mGiftPopView.showAtLocation(getActivity().getWindow().getDecorView(),
                                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                    }
                } else {
                    LoginManager.getInstance().loginIn(getActivity(), new Runnable() {
                        @Override
                        public void run() {
                            if (mGiftPopView == null) {
                                if (mRoleDetail != null && mRoleDetail.getRoleInfo() != null) {
                                    mA13GiftPopView = new GiftPopView(getActivity(), mGiftList,
                                            mRoleDetail.getRoleInfo().getGameId(), mRoleDetail.getRoleInfo().getId());
                                    mGiftPopView = CommonUtil.getSharePopupView(getActivity(),
                                            mA13GiftPopView);
                                }
                            }
                            if (mGiftPopView != null) {
                                CommonUtil.setBackgroundAlpha(getActivity(), 0.3f);
                                mGiftPopView.showAtLocation(getActivity().getWindow().getDecorView(),
                                        Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0,
                                        0);
                            }
                        }
                    });
                }
            }
            break;
            default:
                break;

        }
    }

    /**
     * Undoes what onViewCreated set up: stops media, unregisters from EventBus, drops the gift
     * view, and cancels a pending bind that would touch views already released.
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
     * Returns an empty class name to BaseFragment.
     */
    @Override
    public String setClassName() {
        return "";
    }

    /**
     * A sent gift changes sugar and rankings, so the role is loaded and bound again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(SendGiftEvent event) {
        if (event == null) {
            return;
        }
        loadRoleInfo(mRoleId);
    }


    /**
     * Closes the gift popup when another part of the app asks for it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ClosePopViewEvent event) {
        if (event == null) {
            return;
        }
        if (mGiftPopView != null && mGiftPopView.isShowing()) {
            mGiftPopView.dismiss();
        }
    }

    /**
     * After a payment the gift view reloads its data, if the popup was ever created.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PaySucEvent event) {
        if (event == null) {
            return;
        }
        if (mA13GiftPopView != null) {
            mA13GiftPopView.reLoadData();
        }
    }

    /**
     * Only a login triggers a reload, so user-specific rank and card data appear; a logout changes
     * nothing here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LoginChangeEvent event) {
        if (event == null) {
            return;
        }
        if (event.mLogin) {
            loadRoleInfo(mRoleId);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(OpenFuDaiEvent event) {
        if (event == null) {
            return;
        }
        loadRoleInfo(mRoleId);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PublishTopicEvent event) {
        if (event == null) {
            return;
        }
        loadRoleInfo(mRoleId);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(SendCardBoxEvent event) {
        if (event == null) {
            return;
        }
        loadRoleInfo(mRoleId);
    }

    /**
     * Registers for events, creates the listeners used later, starts loading, then builds the five
     * default pages in title order and attaches the adapter.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        EventBus.getDefault().register(this);
        // Passes the fans page's ranking-tab changes to the header rank text.
        mPositionChangeListener = new RoleFansRankFragment.PositionChangeListener() {
            @Override
            public void posChange(int pos) {
                mRankType = pos;
                bindPayCard();
            }
        };
        // Created before loadRoleInfo because the response posts this runnable; if it were null,
        // the bind would be skipped.
        mBindDataRunnable = new Runnable() {
            @Override
            public void run() {
                bindData();
            }
        };

        // Loading view stays until bindData fades it or the empty view replaces it.
        showLoadingView(1);
        loadRoleInfo(mRoleId);
        // The request is async, so the default pages exist before the response arrives and
        // bindNormal can bind data straight into them.
        roleFansRankFragment = new RoleFansRankFragment();
        roleFansRankFragment.setParentPageParamInfo(mPageParamBean);
        roleFansRankFragment.setPositionChangeListener(mPositionChangeListener);
        mPageFragments.add(roleFansRankFragment);
        roleConfessionListFragment = new RoleConfessionListFragment();
        roleConfessionListFragment.setParentPageParamInfo(mPageParamBean);
        mPageFragments.add(roleConfessionListFragment);
        roleSummaryFragment = new RoleSummaryFragment();
        roleSummaryFragment.setParentPageParamInfo(mPageParamBean);
        mPageFragments.add(roleSummaryFragment);
        roleVoicesFragment = new RoleVoicesFragment();
        roleVoicesFragment.setParentPageParamInfo(mPageParamBean);
        mPageFragments.add(roleVoicesFragment);
        roleAlbumFragment = new RoleAlbumFragment();
        roleAlbumFragment.setParentPageParamInfo(mPageParamBean);
        mPageFragments.add(roleAlbumFragment);
        mPagerAdapter = new PagerAdapter(getChildFragmentManager());
        mViewPager.setAdapter(mPagerAdapter);
        // A limit of 4 keeps up to all five pages alive, the current one plus four others, so
        // switching tabs does not rebuild them.
        mViewPager.setOffscreenPageLimit(4);
        mPagerAdapter.notifyDataSetChanged();
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                mTabs.scroll(position, positionOffset);
                // The header scrolls along with the visible page's content; mLastPos records the
                // page for bindData.
                scrollableLayout.setCurrentScrollableContainer(mPageFragments.get(position));
                mLastPos = position;
            }

            @Override
            public void onPageSelected(int position) {
                mTabs.changeTabColor(position);
                // The second page loads its content only when first selected, and only if it
                // really is the confession list page.
                if (position == 1) {
                    if (mPageFragments != null && mPageFragments.size() >= 1) {
                        if (mPageFragments.get(1) instanceof RoleConfessionListFragment) {
                            ((RoleConfessionListFragment) mPageFragments.get(1)).needLoadData();
                        }
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        mViewHandler = new ViewHandler(this);

        // Artwork area height is 1.5 times the stored screen width, e.g. 720 gives 1080; skipped
        // when the width is not yet known.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mImgLayout.getLayoutParams();
        if (layoutParams != null && A13LogManager.mWidth > 0) {
            layoutParams.height = (int) (A13LogManager.mWidth * 1.5);
            mImgLayout.setLayoutParams(layoutParams);
        }

        // Tapping the empty view hides it, shows the loading view and tries the load again.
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
        // Default label for the weekly ranking, matching mRankType 0 before data arrives.
        mMyCardInfo.setText("周榜");
    }

    /**
     * Fills the page tracking info; the path includes the role id, e.g. role 42 gives
     * "/character/42".
     */
    @Override
    public void setPageParamInfo() {
        super.setPageParamInfo();
        mPageParamBean.setPageName("角色详情");
        mPageParamBean.setPageUrl("/character/" + mRoleId);
        mPageParamBean.setPageDetailType("character_detail");
        mPageParamBean.setPageType("WEBSITE");
    }

    /**
     * Shared between loadRoleInfo, which posts it, and onDestroyView, which removes it.
     */
    private Runnable mBindDataRunnable;

    /**
     * Requests the role detail with a filter naming the sections to return, parses the brief text,
     * and either posts a bind or shows the empty view.
     */
    private void loadRoleInfo(final int roleId) {
        HashMap<String, String> params = new HashMap<>();
        params.put("filter", "roleInfo"
                + ","
                + "userRoleInfo"
                + ","
                + "userRoleInfo"
                + ","
                + "roleGiftList"
                + ","
                + "weekRankingList"
                + ","
                + "monthRankingList"
                + ","
                + "totalRankingList"
                + ","
                + "voice" + "," + "album");
        // Fixed game id sent with every request.
        params.put("gameId", "1593");
        OkHttpManager.getInstance().getAsyn("http://portal.example/avg-portal-api/game-role/" + roleId,
                params, new ResultCallback<RoleDetailBean>() {
                    @Override
                    public void onResponse(RoleDetailBean response) {
                        // Only a response with data and role info replaces mRoleDetail; others
                        // fall through to the check below with the old detail.
                        if (response != null) {
                            if (response.getData() != null
                                    && response.getData().getRoleInfo() != null) {
                                mRoleDetail = response.getData();
                                if (response.getData().getRoleInfo() != null
                                        && !TextUtils.isEmpty(
                                        response.getData().getRoleInfo().getBrief())) {
                                    // The brief arrives as a JSON string and is parsed with Gson
                                    // into its own bean, whose name is set to the role name. If
                                    // parsing fails the error is ignored and the brief bean is not
                                    // set by this call.
                                    try {
                                        RoleDetailBean.DataBean.RoleInfoBean.BriefBean briefBean
                                                = new Gson().fromJson(
                                                response.getData().getRoleInfo().getBrief(),
                                                RoleDetailBean.DataBean.RoleInfoBean.BriefBean.class);
                                        briefBean.setName(
                                                mRoleDetail.getRoleInfo().getRoleName());
                                        mRoleDetail.getRoleInfo().setBriefBean(briefBean);
                                    } catch (Exception e) {
                                    }
                                } else {
                                    // An empty brief still gets a bean carrying just the role
                                    // name, so the data page always has a name to show.
                                    RoleDetailBean.DataBean.RoleInfoBean.BriefBean briefBean
                                            = new RoleDetailBean.DataBean.RoleInfoBean.BriefBean();
                                    briefBean.setName(mRoleDetail.getRoleInfo().getRoleName());
                                    mRoleDetail.getRoleInfo().setBriefBean(briefBean);
                                }
                            }
                        }
                        // Failure means either no role detail has ever been received, or the
                        // server state code differs from 200000. The server's message is shown
                        // when present, otherwise the default empty-view text. mRoleDetail is
                        // replaced only when data with role info is present, so a reload without
                        // it keeps the previous detail.
                        if (mRoleDetail == null || (response != null
                                && response.getState() != null
                                && response.getState().getCode() != 200000)) {
                            if (response != null && response.getState() != null && !TextUtils.isEmpty(response.getState().getMessage())) {
                                setEmptyText(response.getState().getMessage());
                            } else {
                                setEmptyText("角色卡片不存在");
                            }
                            setEmptyImg(R.drawable.empty_1);
                            showEmptyView(true);
                        } else {
                            // Binding is posted to the handler instead of run inside the callback.
                            if (mHandler != null && mBindDataRunnable != null) {
                                mHandler.post(mBindDataRunnable);
                            }
                        }
                    }

                    // Network failures go to the base class handler instead of the empty view
                    // above.
                    @Override
                    public void onFailure(String errorMsg) {
                        loadDataFail();
                    }
                });
    }

    /**
     * Toggles the role's voice: a tap while playing pauses and restores the idle icon, otherwise
     * it plays the audio URL with the animation. Does nothing without role data or a voice badge.
     */
    private void clickRoleVoice() {
        if (mRoleDetail == null) {
            return;
        }
        if (mRoleDetail.getRoleInfo() == null) {
            return;
        }
        if (mRoleVoice == null) {
            return;
        }
        // The animation drawable is loaded once and reused for every play.
        if (mPlayAnim == null) {
            mPlayAnim = (AnimationDrawable) getResources().getDrawable(R.drawable.play_music);
        }

        // The flag is set before the audio call, so it matches the icon even while playback
        // starts; ViewHandler sets it back to 0 on messages 0 or 5.
        if (mPlaying == 1) {
            mPlaying = 0;
            mRoleVoice.setImageDrawable(
                    getResources().getDrawable(R.drawable.play_normai_bg));
            mPlayAnim.stop();
            A13AudioPlayManager.getInstance(mViewHandler).pause();
        } else {
            mPlaying = 1;
            mRoleVoice.setImageDrawable(mPlayAnim);
            mPlayAnim.start();
            A13AudioPlayManager.getInstance(mViewHandler).playUrl(
                    getActivity(), mRoleDetail.getRoleInfo().getAudio());
        }
    }
}
