/*
 * Shows a role card's detail page. onViewCreated registers for EventBus events, builds a view
 * pager of child pages and starts the first load. loadRoleInfo fetches the role detail over HTTP,
 * stores it in mRoleDetail and posts mBindDataRunnable on mHandler, so bindData runs only after a
 * response that carries role info and a success state. bindData fills the collapsing header with
 * the painting, card-level frame, sugar and rank counts, name tags and the viewer's own rank, then
 * picks a normal or reserve layout for the pager. Gift, card box, topic and login events trigger a
 * fresh load and a full rebind, and ViewHandler messages from the audio manager reset the voice
 * playback state.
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
import com.netease.avg.a13.bean.RoleDetailBean;
import com.netease.avg.a13.common.hvp.HeaderScrollHelper;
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

/**
 * Most views are bound by ButterKnife from the layout inflated in onCreateView. They are only
 * valid between view creation and onDestroyView, which is why the posted runnables check for null
 * views or catch exceptions.
 */
public class MainRoleDescFragment extends BaseFragment {
    @BindView(R.id.bottom_btn_layout)
    public LinearLayout mBottomBtnLayout;
    @BindView(R.id.role_img)
    public ImageView mRoleImg;
    @BindView(R.id.role_img_bg)
    public ImageView mRoleImgBg;
    @BindView(R.id.level_role_img_bg)
    public ImageView mLevelRoleImgBg;
    @BindView(R.id.frame_image_bg)
    public ImageView mFrameImageBg;
    @BindView(R.id.img_layout)
    public FrameLayout mImgLayout;
    @BindView(R.id.total_num)
    public TextView mTotalNum;
    @BindView(R.id.month_rank_num)
    public TextView mMonthRankNum;
    @BindView(R.id.month_total_num)
    public TextView mMonthTotalNum;
    @BindView(R.id.three_item_layout)
    public View mThreeItemLayout;
    @BindView(R.id.pay_card_layout)
    public View mPayCardLayout;
    @BindView(R.id.limit_rank)
    public TextView mMyLimitRank;
    @BindView(R.id.my_top_rank)
    public TextView mMyTopRank;
    @BindView(R.id.my_card_info)
    public TextView mMyCardInfo;
    @BindView(R.id.to_my_card)
    public TextView mToMyCard;
    @BindView(R.id.pay_card)
    public TextView mPayCard;
    @BindView(R.id.tabs)
    public SimpleViewPagerIndicator mTabs;
    @BindView(R.id.viewPager)
    public NoScrollViewPager mViewPager;
    @BindView(R.id.scrollableLayout)
    public HeaderViewPager scrollableLayout;
    @BindView(R.id.base_layout)
    public FrameLayout mBaseLayout;
    @BindView(R.id.title_text)
    public TextView mTitleText;
    @BindView(R.id.user_icon)
    public UserIconView mUserIcon;
    @BindView(R.id.user_name)
    public TextView mUserName;
    @BindView(R.id.user_info)
    public LinearLayout mUserInfoLayout;
    @BindView(R.id.pay_card_mask)
    public View mPayCardMask;
    @BindView(R.id.limit_user_icon)
    public UserIconView mLimitUserIcon;
    @BindView(R.id.limit_user_name)
    public TextView mLimitUserName;
    @BindView(R.id.limit_user_info)
    public LinearLayout mUserLimitLayout;
    @BindView(R.id.header_layout_1)
    public View mHeaderView;
    @BindView(R.id.name_info_layout)
    public MaxLineFlowLayout mNameInfoLayout;
    @BindView(R.id.play_card_rl)
    public LinearLayout mPayCardRl;
    @BindView(R.id.play_card_gift)
    public ImageView mPlayCardGift;
    @BindView(R.id.ai_chat_rl)
    public LinearLayout mAiChatRl;
    @BindView(R.id.ai_chat_img)
    public ImageView mAiChatImg;
    @BindView(R.id.ai_chat)
    public TextView mAiChat;
    @BindView(R.id.unlogin_layout)
    public RelativeLayout mUnloginLayout;
    @BindView(R.id.tab_line)
    public View mTabLine;
    @BindView(R.id.ic_back)
    public ImageView mIcBack;
    /**
     * Image inside the voice tag of the name row. bindData sets it to null when the role has no
     * audio, and both clickRoleVoice and ViewHandler check it before touching it.
     */
    private ImageView mRoleVoice;
    /**
     * Created on the first voice click and reused for every later play or stop.
     */
    private AnimationDrawable mPlayAnim;
    /**
     * Playback flag toggled by clickRoleVoice and cleared by ViewHandler when the audio manager
     * reports a stop.
     */
    private int mPlaying;
    /**
     * Copied from role info on every bind. A value of 1 sends bindData into the reserve layout.
     */
    private int mIsReserve;
    private int mRankType; // 0:周榜 1:月榜 2:总榜
    /**
     * Gift list handed to GiftPopView. bindData clears and refills this same list object on each
     * bind instead of replacing it.
     */
    private List<RoleDetailBean.DataBean.RoleGiftListBean> mGiftList = new ArrayList<>();
    /**
     * Backing list for PagerAdapter, where index i is pager position i. Every entry is cast to
     * HeaderScrollHelper.ScrollableContainer when scrolled to.
     */
    private List<BaseFragment> mPageFragments = new ArrayList<>();
    private RoleSummaryFragment roleSummaryFragment;
    private PagerAdapter mPagerAdapter;
    /**
     * Tab titles passed to mTabs in bindData. bindNormal and bindReserve replace the array before
     * that call.
     */
    private String[] mTitles = {"资料"};
    /**
     * Last position reported by onPageScrolled. The delayed step in bindData selects it again
     * after a rebind.
     */
    private int mLastPos;
    /**
     * Popup content, created on the first gift click together with mGiftPopView and reused
     * afterwards. onDestroyView drops it, so PaySucEvent can no longer reload it.
     */
    private GiftPopView mA13GiftPopView;
    /**
     * Window wrapping mA13GiftPopView, built once by CommonUtil.getSharePopupView and shown again
     * on later clicks.
     */
    private PopupWindow mGiftPopView;
    private RoleDetailBean.DataBean mRoleDetail;
    /**
     * Set up in onViewCreated. Its callback stores the new rank type and reruns bindPayCard.
     */
    private RoleFansRankFragment.PositionChangeListener mPositionChangeListener;
    /**
     * Gold theme colours, used whenever a role is popular, a light-up champion or black gold.
     */
    public static int COLOR_TEXT_NORMAL_POPULAR = 0XFFCAAA6B;
    public static int COLOR_TEXT_UN_SELECT_POPULAR = 0X66CAAA6B;
    public static int COLOR_TEXT_UN_SELECT_POPULAR_10 = 0X19CAAA6B;
    /**
     * Tab and title colours for the default light theme.
     */
    private static int COLOR_TEXT_NORMAL = 0XFF333333;
    private static int COLOR_TEXT_UN_SELECT = 0XFF999999;
    /**
     * Page to select once after the first bind; -1 means none. The delayed step in bindData resets
     * it to -1 after use.
     */
    private int mToPos = -1;
    /**
     * Kept as a single instance so onDestroyView can remove a bind that is still pending on
     * mHandler.
     */
    private Runnable mBindDataRunnable;
    /**
     * Role to load, given by a constructor; it stays 0 when the no-argument constructor is used.
     */
    private int mRoleId = 0;
    /**
     * Created in onViewCreated and passed to A13AudioPlayManager, which reports playback state
     * through it.
     */
    private ViewHandler mViewHandler;

    @SuppressLint("ValidFragment")
    public MainRoleDescFragment() {
    }

    /**
     * Creates the page for role id, with no initial page jump.
     */
    @SuppressLint("ValidFragment")
    public MainRoleDescFragment(int id) {
        mRoleId = id;
    }

    /**
     * Creates the page for role id and selects pager position toPos after the first bind.
     */
    @SuppressLint("ValidFragment")
    public MainRoleDescFragment(int id, int toPos) {
        mRoleId = id;
        mToPos = toPos;
    }

    /**
     * Handles the header and bottom bar buttons. AI chat and the gift popup need a logged-in user.
     * Without one, the same action is wrapped in a Runnable that LoginManager runs after login.
     */
    @OnClick({R.id.month_rank, R.id.play_card_rl, R.id.ic_back, R.id.to_my_card, R.id.ai_chat_rl})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.ai_chat_rl:
                // Without loaded detail there is no role id, game id or avatar to open the chat
                // page with.
                if (mRoleDetail == null) {
                    return;
                }
                if (AppTokenUtil.hasLogin()) {
                    RoleChatFlutterFragment fragment = new RoleChatFlutterFragment(mRoleDetail.getRoleInfo().getId(), mRoleDetail.getRoleInfo().getGameId(),
                            mRoleDetail.getRoleInfo().getAiAvatar(), mRoleDetail.getRoleInfo().getRoleName());
                    A13FragmentManager.getInstance().startShareActivity(getContext(),
                            fragment);
                } else {
                    LoginManager.getInstance().loginIn(getActivity(), new Runnable() {
                        @Override
                        public void run() {
                            RoleChatFlutterFragment fragment = new RoleChatFlutterFragment(mRoleDetail.getRoleInfo().getId(), mRoleDetail.getRoleInfo().getGameId(),
                                    mRoleDetail.getRoleInfo().getAiAvatar(), mRoleDetail.getRoleInfo().getRoleName());
                            A13FragmentManager.getInstance().startShareActivity(getContext(),
                                    fragment);
                        }
                    });
                }
                break;
            case R.id.ic_back:
                A13FragmentManager.getInstance().popTopFragment(getActivity());
                break;
            case R.id.month_rank:
                RoleRankFragment fragment1 = new RoleRankFragment(6);
                fragment1.setFromPageParamInfo(mPageParamBean);
                A13FragmentManager.getInstance().startActivity(getContext(), fragment1);
                break;
            case R.id.to_my_card:
                MyFragment fragment = new MyFragment(1);
                fragment.setFromPageParamInfo(mPageParamBean);
                A13FragmentManager.getInstance().startActivity(getContext(), fragment);
                break;
            case R.id.play_card_rl:
                if (AppTokenUtil.hasLogin()) {
                    // The popup is built only once, and only when role info exists. Later clicks
                    // just show the existing window.
                    if (mGiftPopView == null) {
                        if (mRoleDetail != null && mRoleDetail.getRoleInfo() != null) {
                            mA13GiftPopView = new GiftPopView(getActivity(), mGiftList, mRoleDetail.getRoleInfo().getGameId(), mRoleDetail.getRoleInfo().getId());
                            mGiftPopView = CommonUtil.getSharePopupView(getActivity(), mA13GiftPopView);
                        }
                    }
                    if (mGiftPopView != null) {
                        // Dims the activity to 0.3 alpha before showing the popup anchored at the
                        // bottom centre of the decor view.
                        CommonUtil.setBackgroundAlpha(getActivity(), 0.3f);
                        mGiftPopView.showAtLocation(getActivity().getWindow().getDecorView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                    }
                } else {
                    LoginManager.getInstance().loginIn(getActivity(), new Runnable() {
                        @Override
                        public void run() {
                            // Same lazy creation and show as the logged-in branch, deferred until
                            // login finishes.
                            if (mGiftPopView == null)
                                if (mRoleDetail != null && mRoleDetail.getRoleInfo() != null) {
                                    mA13GiftPopView = new GiftPopView(getActivity(), mGiftList, mRoleDetail.getRoleInfo().getGameId(), mRoleDetail.getRoleInfo().getId());
                                    mGiftPopView = CommonUtil.getSharePopupView(getActivity(), mA13GiftPopView);
                                }
                            if (mGiftPopView != null) {
                                CommonUtil.setBackgroundAlpha(getActivity(), 0.3f);
                                mGiftPopView.showAtLocation(getActivity().getWindow().getDecorView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                            }
                        }
                    });
                }

                break;
        }
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_main_role_desc_layout, container, false);
    }

    /**
     * Stops media playback and unregisters from EventBus, which pairs with the register call in
     * onViewCreated. It also cancels a pending bind so bindData cannot run after the views are
     * released.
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
     * A sent gift changes the sugar totals and rankings, so the whole detail is fetched and
     * rebound.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(SendGiftEvent bean) {
        if (bean != null) {
            loadRoleInfo(mRoleId);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(SendCardBoxEvent bean) {
        if (bean != null) {
            loadRoleInfo(mRoleId);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(OpenFuDaiEvent bean) {
        if (bean != null) {
            loadRoleInfo(mRoleId);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PublishTopicEvent bean) {
        if (bean != null) {
            loadRoleInfo(mRoleId);
        }
    }

    /**
     * A successful payment reloads only the gift popup's data, not the page.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PaySucEvent bean) {
        if (bean != null) {
            if (mA13GiftPopView != null)
                mA13GiftPopView.reLoadData();
        }
    }

    /**
     * Only a login refetches the detail; a logout event is ignored here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LoginChangeEvent bean) {
        if (bean != null) {
            if (bean.mLogin) {
                loadRoleInfo(mRoleId);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ClosePopViewEvent bean) {
        if (bean != null) {
            if (mGiftPopView != null && mGiftPopView.isShowing()) {
                mGiftPopView.dismiss();
            }
        }
    }

    /**
     * Creates the rank listener and mBindDataRunnable before calling loadRoleInfo, because the
     * response posts mBindDataRunnable only when it is non-null.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        EventBus.getDefault().register(this);
        mPositionChangeListener = new RoleFansRankFragment.PositionChangeListener() {
            @Override
            public void posChange(int pos) {
                mRankType = pos;
                bindPayCard();
            }
        };
        mBindDataRunnable = new Runnable() {
            @Override
            public void run() {
                bindData();
            }
        };
        showLoadingView(1);
        loadRoleInfo(mRoleId);
        // The pager starts with a single summary page. bindReserve may later replace it with a new
        // instance.
        roleSummaryFragment = new RoleSummaryFragment();
        roleSummaryFragment.setParentPageParamInfo(mPageParamBean);
        mPageFragments.add(roleSummaryFragment);
        mPagerAdapter = new PagerAdapter(getChildFragmentManager());
        mViewPager.setAdapter(mPagerAdapter);
        // Keeps up to four pages on each side of the current page alive, so switching pages does
        // not destroy them.
        mViewPager.setOffscreenPageLimit(4);
        mPagerAdapter.notifyDataSetChanged();
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                mTabs.scroll(position, positionOffset);
                // Hands the header scroll helper the current page so header collapse follows that
                // page's scrolling. This cast requires every page fragment to implement
                // ScrollableContainer.
                scrollableLayout.setCurrentScrollableContainer((HeaderScrollHelper.ScrollableContainer) mPageFragments.get(position));
                mLastPos = position;
            }

            @Override
            public void onPageSelected(int position) {
                mTabs.changeTabColor(position);
                // The page at position 1 starts loading its data only when it is selected.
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
        // Sets the painting area height to 1.5 times the screen width, for example 1080 px wide
        // gives 1620 px. It is left unchanged while the width is still 0.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mImgLayout.getLayoutParams();
        if (layoutParams != null && A13LogManager.mWidth > 0) {
            layoutParams.height = (int) (1.5 * A13LogManager.mWidth);
            mImgLayout.setLayoutParams(layoutParams);
        }
        // Retry from the empty view hides it, shows the loading view and refetches. Exceptions are
        // swallowed so a tap during teardown does nothing.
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
        // Default label matches the initial mRankType of 0.
        mMyCardInfo.setText("周榜");
    }


    /**
     * Page url is built from the role id, for example id 42 gives "/character/42".
     */
    @Override
    public void setPageParamInfo() {
        super.setPageParamInfo();
        mPageParamBean.setPageName("角色详情");
        mPageParamBean.setPageUrl("/character/" + mRoleId);
        mPageParamBean.setPageDetailType("character_detail");
        mPageParamBean.setPageType("WEBSITE");
    }

    @Override
    public String setClassName() {
        return "";
    }

    /**
     * Requests the role with a comma-separated filter naming the sections to return, plus a fixed
     * gameId. The response is parsed into RoleDetailBean by the OkHttpManager callback.
     */
    private void loadRoleInfo(int id) {
        HashMap<String, String> params = new HashMap<>();
        String filter = "roleInfo" + "," + "userRoleInfo" + "," + "userRoleInfo" + "," + "roleGiftList" + "," + "weekRankingList" + "," + "monthRankingList" + "," + "totalRankingList" + "," + "voice" + "," + "album";
        params.put("filter", filter);
        params.put("gameId", "1593");
        OkHttpManager.getInstance().getAsyn("http://api.example/portal-api/game-role/" + id, params, new ResultCallback<RoleDetailBean>() {
            @Override
            public void onResponse(RoleDetailBean result) {
                // Only a response that carries role info replaces mRoleDetail. Otherwise the
                // detail from an earlier load stays in place.
                if (result != null && result.getData() != null && result.getData().getRoleInfo() != null) {
                    mRoleDetail = result.getData();
                    // The brief arrives as a JSON string and is parsed into BriefBean, with the
                    // role name copied in. If parsing throws, the role info keeps no BriefBean.
                    if (result.getData().getRoleInfo() != null && !TextUtils.isEmpty(result.getData().getRoleInfo().getBrief())) {
                        try {
                            RoleDetailBean.DataBean.RoleInfoBean.BriefBean bean = new Gson().fromJson(result.getData().getRoleInfo().getBrief(), RoleDetailBean.DataBean.RoleInfoBean.BriefBean.class);
                            bean.setName(mRoleDetail.getRoleInfo().getRoleName());
                            mRoleDetail.getRoleInfo().setBriefBean(bean);
                        } catch (Exception e) {

                        }
                    } else {
                        // An empty brief still gets a BriefBean holding just the role name.
                        RoleDetailBean.DataBean.RoleInfoBean.BriefBean briefBean = new RoleDetailBean.DataBean.RoleInfoBean.BriefBean();
                        briefBean.setName(mRoleDetail.getRoleInfo().getRoleName());
                        RoleDetailBean.DataBean.RoleInfoBean infoBean = mRoleDetail.getRoleInfo();
                        infoBean.setBriefBean(briefBean);
                    }
                }
                // The empty view is shown when nothing has ever loaded, or when the state code is
                // not 200000, even if older detail exists. It uses the server message when there
                // is one, and otherwise the default "角色卡片不存在" text.
                if (mRoleDetail == null || (result != null && result.getState() != null && result.getState().getCode() != 200000)) {
                    if (result != null && result.getState() != null && !TextUtils.isEmpty(result.getState().getMessage())) {
                        setEmptyText(result.getState().getMessage());
                    } else {
                        setEmptyText("角色卡片不存在");
                    }
                    setEmptyImg(R.drawable.empty_1);
                    showEmptyView(true);
                } else {
                    // Binding is queued on mHandler, not run inline, so onDestroyView can still
                    // cancel it.
                    if (mHandler != null && mBindDataRunnable != null)
                        mHandler.post(mBindDataRunnable);
                }
            }

            @Override
            public void onFailure(String info) {
                // A network failure goes to the base class's failure handling and never touches
                // mRoleDetail.
                loadDataFail();
            }
        });
    }


    /**
     * Rebuilds the whole header and pager from mRoleDetail, and is safe to call repeatedly because
     * each dynamic part is cleared first. It returns early when the fragment is detached, the
     * views are unbound, there is no activity, or no detail has been loaded.
     */
    private void bindData() {
        if (isDetached()) {
            return;
        }
        if (mTabs == null || getActivity() == null) {
            return;
        }
        if (mRoleDetail == null) {
            return;
        }
        // The loading view is dismissed and the scroll content made visible after the same 300 ms
        // delay.
        dismissLoadingViewDelay(300);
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
        if (mRoleDetail.getRoleInfo() != null && getActivity() != null) {
            mIsReserve = mRoleDetail.getRoleInfo().getReserve();
            ImageLoadManager.getInstance().loadUrlImage3(this, mRoleDetail.getRoleInfo().getPainting(), mRoleImg);
            mRoleImgBg.setVisibility(View.VISIBLE);
            // Card levels 0 to 5 map to the drawables card_0 to card_5. Any other level hides the
            // frame.
            switch (mRoleDetail.getRoleInfo().getCardLevel()) {
                case 0:
                    mRoleImgBg.setImageResource(R.drawable.card_0);
                    break;
                case 1:
                    mRoleImgBg.setImageResource(R.drawable.card_1);
                    break;
                case 2:
                    mRoleImgBg.setImageResource(R.drawable.card_2);
                    break;
                case 3:
                    mRoleImgBg.setImageResource(R.drawable.card_3);
                    break;
                case 4:
                    mRoleImgBg.setImageResource(R.drawable.card_4);
                    break;
                case 5:
                    mRoleImgBg.setImageResource(R.drawable.card_5);
                    break;
                default:
                    mRoleImgBg.setVisibility(View.GONE);
                    break;
            }

            // Month rank is shown as "NO." followed by CommonUtil.buildNum's formatting of the
            // rank; the sugar counts use the same formatter.
            mMonthRankNum.setText("NO." + CommonUtil.buildNum(mRoleDetail.getRoleInfo().getMonthRank()));
            mMonthTotalNum.setText(CommonUtil.buildNum(mRoleDetail.getRoleInfo().getMonthSugar()));
            mTotalNum.setText(CommonUtil.buildNum(mRoleDetail.getRoleInfo().getSugar()));
            mTitleText.setText(mRoleDetail.getRoleInfo().getRoleName());
            // The name row is emptied and rebuilt in a fixed order: name, popular tag, champion
            // tag, voice tag, popular tip. It wraps to at most 3 lines.
            mNameInfoLayout.setMaxLine(3);
            mNameInfoLayout.removeAllViews();
            FrameLayout item1 = (FrameLayout) mInflater.inflate(R.layout.role_info_name_item_1, mNameInfoLayout, false);
            TextView name = item1.findViewById(R.id.name);
            CommonUtil.boldText(name);
            name.setText(mRoleDetail.getRoleInfo().getRoleName());
            mNameInfoLayout.addView(item1);
            // Popular or black-gold roles switch to the dark gold theme, but only popular roles
            // get the popular tag. When an AI avatar exists, the gift button uses the short
            // background because the AI chat button shares its row.
            if (mRoleDetail.getRoleInfo().getIsPopular() == 1 || mRoleDetail.getRoleInfo().getIsBlackGold() == 1) {
                if (mRoleDetail.getRoleInfo().getIsPopular() == 1) {
                    FrameLayout popularItem = (FrameLayout) mInflater.inflate(R.layout.role_info_name_item_2, mNameInfoLayout, false);
                    mNameInfoLayout.addView(popularItem);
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
                if (!TextUtils.isEmpty(mRoleDetail.getRoleInfo().getAiAvatar())) {
                    mPayCardRl.setBackgroundResource(R.drawable.role_play_card_rl_bg_short_gold);
                } else {
                    mPayCardRl.setBackgroundResource(R.drawable.role_play_card_rl_bg_long_gold);
                }
                mPlayCardGift.setImageResource(R.drawable.role_card_gift_ic_gold);
                mPayCard.setTextColor(Color.parseColor("#5F3606"));
            } else {
                // Light theme for roles that are neither popular nor black gold. The champion
                // block below can still override it.
                mBaseLayout.setBackgroundColor(Color.parseColor("#FFFFFF"));
                mTabLine.setBackgroundColor(0XFFEEEBEE);
                mTabs.setIndicatorColor(0XFFF9627D);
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
            // Refreshes the viewer's own rank text on every bind, using the current mRankType.
            bindPayCard();
            // A light-up champion adds its own tag and applies the same gold theme. This holds
            // even when the light theme was chosen just above.
            if (mRoleDetail.getRoleInfo().getLightUpChampion() == 1) {
                FrameLayout popularItem = (FrameLayout) mInflater.inflate(R.layout.role_info_name_item_5, mNameInfoLayout, false);
                mNameInfoLayout.addView(popularItem);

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
            // The voice tag is added only when an audio URL exists. mRoleVoice is cleared
            // otherwise, so a view from an earlier bind is never animated.
            if (!TextUtils.isEmpty(mRoleDetail.getRoleInfo().getAudio())) {
                FrameLayout item4 = (FrameLayout) mInflater.inflate(R.layout.role_info_name_item_4, mNameInfoLayout, false);
                mRoleVoice = item4.findViewById(R.id.img);
                mNameInfoLayout.addView(item4);
                item4.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        clickRoleVoice();
                    }
                });
            } else {
                mRoleVoice = null;
            }

            // The popular tip appears only for roles that are not popular and have tip text.
            // Tapping it opens popularUrl when one is set.
            if (mRoleDetail.getRoleInfo().getIsPopular() == 0 && !TextUtils.isEmpty(mRoleDetail.getRoleInfo().getPopularTip())) {
                FrameLayout item3 = (FrameLayout) mInflater.inflate(R.layout.role_info_name_item_3, mNameInfoLayout, false);
                TextView popularTip = item3.findViewById(R.id.popular_tip);
                View popularTipLayout = item3.findViewById(R.id.popular_tip_layout);
                popularTip.setText(mRoleDetail.getRoleInfo().getPopularTip());
                CommonUtil.setGradientBackground(popularTipLayout, getActivity(), 4, "#80000000");
                item3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!TextUtils.isEmpty(mRoleDetail.getRoleInfo().getPopularUrl())) {
                            CommonUtil.openUrl(getActivity(), mRoleDetail.getRoleInfo().getPopularUrl(), mPageParamBean);
                        }
                    }
                });
                mNameInfoLayout.addView(item3);
            }
            // Logged in: the user's name and avatar are shown. limitReserve == 1 swaps to the
            // limit layout and hides the my-rank text and the bottom buttons.
            if (AppTokenUtil.hasLogin()) {
                mUnloginLayout.setVisibility(View.GONE);
                mUserInfoLayout.setVisibility(View.VISIBLE);
                mMyTopRank.setVisibility(View.VISIBLE);
                if (AppConfig.sUserBean != null) {
                    mUserName.setText(AppConfig.sUserBean.getUserName());
                    mLimitUserName.setText(AppConfig.sUserBean.getUserName());
                    mUserIcon.bindView(AppConfig.sUserBean.getAvatar(), AppConfig.sUserBean.getAvatarAttachmentUrl(), AppConfig.sUserBean.getVip());
                    mLimitUserIcon.bindView(2, this, AppConfig.sUserBean.getAvatar(), AppConfig.sUserBean.getAvatarAttachmentUrl(), AppConfig.sUserBean.getVip());
                    mUserInfoLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            BaseFragment fragment = new PersonInfoFragment(AppConfig.sUserBean.getId());
                            fragment.setFromPageParamInfo(mPageParamBean);
                            A13FragmentManager.getInstance().startShareActivity(getActivity(), fragment);
                        }
                    });
                }
                if (mRoleDetail.getRoleInfo().getLimitReserve() == 1) {
                    mUserLimitLayout.setVisibility(View.VISIBLE);
                    mUserInfoLayout.setVisibility(View.GONE);
                    mMyTopRank.setVisibility(View.GONE);
                    mBottomBtnLayout.setVisibility(View.GONE);
                    mUserLimitLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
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
                // Logged out: a tap on the unlogin layout starts login. Afterwards it applies the
                // same visibility logic as the logged-in branch, without a full rebind.
                mMyTopRank.setVisibility(View.GONE);
                mUserInfoLayout.setVisibility(View.GONE);
                mUnloginLayout.setVisibility(View.VISIBLE);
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
                                    mUserIcon.bindView(AppConfig.sUserBean.getAvatar(), AppConfig.sUserBean.getAvatarAttachmentUrl(), AppConfig.sUserBean.getVip());
                                    mLimitUserIcon.bindView(2, MainRoleDescFragment.this, AppConfig.sUserBean.getAvatar(), AppConfig.sUserBean.getAvatarAttachmentUrl(), AppConfig.sUserBean.getVip());
                                }
                                if (mRoleDetail.getRoleInfo().getLimitReserve() == 1) {
                                    mUserLimitLayout.setVisibility(View.VISIBLE);
                                    mUserInfoLayout.setVisibility(View.GONE);
                                    mMyTopRank.setVisibility(View.GONE);
                                    mBottomBtnLayout.setVisibility(View.GONE);
                                    mUserLimitLayout.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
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
        // Gifts with id 9 or lower are always kept. Higher ids are kept only when sUseWebpAni is
        // at least 1, so id 12 is dropped when sUseWebpAni is 0.
        mGiftList.clear();
        if (mRoleDetail.getRoleGiftList() != null) {
            for (RoleDetailBean.DataBean.RoleGiftListBean bean : mRoleDetail.getRoleGiftList()) {
                if (bean != null) {
                    if (bean.getId() <= 9 || AppConfig.sUseWebpAni >= 1) {
                        mGiftList.add(bean);
                    }
                }
            }
        }
        // Reserve mode applies when mIsReserve is 1 or doujinIpId is exactly 0; a null id does not
        // count. It hides the rank and pay sections and rebuilds the pager via bindReserve.
        if (mIsReserve == 1 || (mRoleDetail.getRoleInfo() != null && mRoleDetail.getRoleInfo().getDoujinIpId() != null && mRoleDetail.getRoleInfo().getDoujinIpId() == 0)) {
            mThreeItemLayout.setVisibility(View.GONE);
            mPayCard.setVisibility(View.GONE);
            mPayCardLayout.setVisibility(View.GONE);
            mPayCardMask.setVisibility(View.GONE);
            bindReserve();
        } else {
            mThreeItemLayout.setVisibility(View.VISIBLE);
            mPayCard.setVisibility(View.VISIBLE);
            mPayCardLayout.setVisibility(View.VISIBLE);
            mPayCardMask.setVisibility(View.GONE);
            bindNormal();
        }
        // The AI chat button is shown only when the role has an AI avatar.
        if (!TextUtils.isEmpty(mRoleDetail.getRoleInfo().getAiAvatar())) {
            mAiChatRl.setVisibility(View.VISIBLE);
        } else {
            mAiChatRl.setVisibility(View.GONE);
        }
        // Tab text uses the gold colour pair when any of the three gold flags is set.
        if (mRoleDetail.getRoleInfo().getIsPopular() == 1 || mRoleDetail.getRoleInfo().getLightUpChampion() == 1 || mRoleDetail.getRoleInfo().getIsBlackGold() == 1) {
            mTabs.setTextColor(COLOR_TEXT_NORMAL_POPULAR, COLOR_TEXT_UN_SELECT_POPULAR);
        } else {
            mTabs.setTextColor(COLOR_TEXT_NORMAL, COLOR_TEXT_UN_SELECT);
        }
        // Titles are applied only after bindNormal or bindReserve has replaced mTitles.
        mTabs.setTitles(mTitles, 14);
        mTabs.setViewPager(mViewPager);
        if (mRoleDetail != null && mHandler != null) {
            // After 200 ms the pager moves to page 0 and back to the saved position, then to
            // mToPos if one was given. mToPos is reset so later rebinds do not jump again.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        int lastPos = mLastPos;
                        mTabs.scroll(0, 0);
                        mViewPager.setCurrentItem(0);
                        mViewPager.setCurrentItem(lastPos);
                        if (mToPos != -1) {
                            mViewPager.setCurrentItem(mToPos);
                        }
                        mToPos = -1;
                    } catch (Exception e) {

                    }
                }
            }, 200);
            // Header collapse stops below the status bar plus the action bar height; the sp2px
            // term adds 0.
            scrollableLayout.setCurrentScrollableContainer(mPageFragments.get(0));
            scrollableLayout.setTopOffset(CommonUtil.getStatusBarHeight(getActivity()) + CommonUtil.getDimens(getActivity(), R.dimen.action_bar_height) + CommonUtil.sp2px(getActivity(), 0));
            if (mStatusBar != null) {
                // Sizes the status bar spacer, if the base class provides one, to the real status
                // bar height.
                ViewGroup.LayoutParams layoutParams1 = mStatusBar.getLayoutParams();
                layoutParams1.height = CommonUtil.getStatusBarHeight(getActivity());
                mStatusBar.setLayoutParams(layoutParams1);
            }
            scrollableLayout.setOnScrollListener(new HeaderViewPager.OnScrollListener() {
                @Override
                public void onScroll(int scrollY, int scrollRange) {
                    if (mTitleText == null) {
                        return;
                    }
                    if (!isAdded()) {
                        return;
                    }
                    if (mRoleDetail == null || mRoleDetail.getRoleInfo() == null) {
                        return;
                    }
                    // The title appears once the header is within 20 px of full collapse, for
                    // example at scrollY 580 with a range of 600.
                    if (scrollY + 20 >= scrollRange) {
                        mTitleText.setVisibility(View.VISIBLE);
                        if (mRoleDetail.getRoleInfo().getIsPopular() == 1 || mRoleDetail.getRoleInfo().getLightUpChampion() == 1 || mRoleDetail.getRoleInfo().getIsBlackGold() == 1) {
                            mHeaderView.setBackgroundColor(Color.parseColor("#201202"));
                            mIcBack.setImageResource(R.drawable.ic_back_popular);
                            mTitleText.setTextColor(COLOR_TEXT_NORMAL_POPULAR);
                        } else {
                            mHeaderView.setBackgroundColor(Color.parseColor("#FFFFFF"));
                            mIcBack.setImageResource(R.drawable.ic_nav_back1_black);
                            mTitleText.setTextColor(COLOR_TEXT_NORMAL);
                        }
                    } else {
                        mTitleText.setVisibility(View.GONE);
                        // Below that point the header is transparent and uses the white back icon.
                        mHeaderView.setBackgroundColor(Color.parseColor("#00FFFFFF"));
                        mIcBack.setImageResource(R.drawable.ic_nav_back_normal_white);
                    }
                }
            });
            // Limited cards hide the level frame and load the corner tag image into
            // mLevelRoleImgBg instead.
            if (mRoleDetail.getRoleInfo().getIsLimit() == 1) {
                mRoleImgBg.setVisibility(View.GONE);
                mLevelRoleImgBg.setVisibility(View.VISIBLE);
                mFrameImageBg.setVisibility(View.GONE);
                ImageLoadManager.getInstance().loadUrlImage3(this, mRoleDetail.getRoleInfo().getFrame(), mFrameImageBg);
                ImageLoadManager.getInstance().loadUrlImage3(this, mRoleDetail.getRoleInfo().getCornerTag(), mLevelRoleImgBg);
            } else {
                mRoleImgBg.setVisibility(View.VISIBLE);
                mLevelRoleImgBg.setVisibility(View.GONE);
                mFrameImageBg.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Fills the viewer's rank text for the ranking chosen by mRankType; any value other than 0 or
     * 1 means the total ranking. With no user role info the ranking stays -1 and the text shows
     * "未上榜".
     */
    private void bindPayCard() {
        if (mRoleDetail == null) {
            return;
        }
        RoleDetailBean.DataBean.RoleInfoBean userRoleInfo = mRoleDetail.getUserRoleInfo();
        int myRanking = -1;
        int sugar = 0;
        int level = -1;
        int userLevel = -1;
        if (userRoleInfo != null) {
            if (mRankType == 0) {
                myRanking = userRoleInfo.getMyWeekRanking();
                mMyCardInfo.setText("周榜");
            } else if (mRankType == 1) {
                myRanking = userRoleInfo.getMyMonthRanking();
                mMyCardInfo.setText("月榜");
            } else {
                myRanking = userRoleInfo.getMyTotalRanking();
                mMyCardInfo.setText("总榜");
            }
            sugar = userRoleInfo.getSugarTotalAmount();
            level = userRoleInfo.getUserCurrentCardLevel();
            userLevel = userRoleInfo.getUserCardLevel();
        }
        // A ranking of 0 or less counts as not ranked; otherwise 7 shows as "第 7 名".
        if (myRanking <= 0) {
            mMyTopRank.setText("未上榜");
            mMyLimitRank.setText("未上榜");
        } else {
            mMyTopRank.setText("第 " + myRanking + " 名");
            mMyLimitRank.setText("第 " + myRanking + " 名");
        }
        // Maps userLevel from 3 down to 0 onto SSR, SR, R and N; 4 or higher gives UR, and -1
        // gives the not-obtained text. "资格，" is appended when the current card level differs from
        // userLevel.
        String info = userLevel >= 4 ? "已获得UR卡" : (userLevel == 3 ? "已获得SSR卡" : (userLevel == 2 ? "已获得SR卡" : (userLevel == 1 ? "已获得R卡" : (userLevel == 0 ? "已获得N卡" : "未获得卡牌，距离N需10糖，"))));
        if (userLevel != -1) {
            if (userLevel != level) {
                info = info + "资格，";
            } else {
                info = info + "，";
            }
        }
        String text = "我的卡牌";
        SpannableString spannableString = new SpannableString(text);
        spannableString.setSpan(new UnderlineSpan(), 0, text.length(), 0);
    }

    /**
     * Normal mode keeps the existing summary page and binds role info into it.
     */
    private void bindNormal() {
        List<String> titles = new ArrayList<>();
        titles.add("资料");
        mTitles = titles.toArray(new String[titles.size()]);
        roleSummaryFragment.bindData(mRoleDetail.getRoleInfo());
    }

    /**
     * Reserve mode makes the tabs wrap their content with 20 sp padding and rebuilds the pager
     * around a new summary fragment.
     */
    private void bindReserve() {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mTabs.getLayoutParams();
        if (layoutParams != null) {
            layoutParams.width = LinearLayout.LayoutParams.WRAP_CONTENT;
        }
        mTabs.setLayoutParams(layoutParams);
        mTabs.setPadding(CommonUtil.sp2px(getActivity(), 20));
        List<String> titles = new ArrayList<>();
        titles.add("资料");
        // Must run before mPageFragments.clear(), because removeAll walks that list to remove the
        // old fragments from the FragmentManager.
        mPagerAdapter.removeAll();
        mPageFragments.clear();
        roleSummaryFragment = new RoleSummaryFragment();
        roleSummaryFragment.setParentPageParamInfo(mPageParamBean);
        mPageFragments.add(roleSummaryFragment);
        // POSITION_NONE in the adapter makes this refresh drop the old pages and add the new
        // summary page.
        mPagerAdapter.notifyDataSetChanged();
        mTitles = titles.toArray(new String[titles.size()]);
        roleSummaryFragment.bindData(mRoleDetail.getRoleInfo());
    }

    /**
     * Toggles the role's voice clip. It does nothing until detail is bound and a voice tag exists.
     */
    private void clickRoleVoice() {
        if (mRoleDetail != null && mRoleDetail.getRoleInfo() != null && mRoleVoice != null) {
            if (mPlayAnim == null) {
                mPlayAnim = (AnimationDrawable) getResources().getDrawable(R.drawable.play_music);
            }
            // Stopping restores the static icon, stops the animation and pauses the audio manager.
            if (mPlaying == 1) {// 1 正在播放
                mPlaying = 0;
                mRoleVoice.setImageDrawable(getResources().getDrawable(R.drawable.play_normai_bg));
                mPlayAnim.stop();
                A13AudioPlayManager.getInstance(mViewHandler).pause();
            } else {
                // Starting swaps in the animation and plays the role's audio URL through the audio
                // manager.
                mPlaying = 1;
                mRoleVoice.setImageDrawable(mPlayAnim);
                mPlayAnim.start();
                A13AudioPlayManager.getInstance(mViewHandler).playUrl(getActivity(), mRoleDetail.getRoleInfo().getAudio());
            }
        }
    }

    /**
     * Pages come straight from mPageFragments. getItemPosition returns POSITION_NONE, so every
     * notifyDataSetChanged rebuilds all pages, which bindReserve relies on when it swaps
     * fragments.
     */
    public class PagerAdapter extends FragmentPagerAdapter {
        public FragmentManager fm;

        public PagerAdapter(FragmentManager fm) {
            super(fm);
            this.fm = fm;
        }

        /**
         * Removes every current page fragment in one transaction. executePendingTransactions
         * applies the removal at once, before the pager re-adds pages.
         */
        public void removeAll() {
            // 移除当前所有页面 Fragment
            FragmentTransaction ft = fm.beginTransaction();
            for (Fragment fragment : mPageFragments) {
                ft.remove(fragment);
            }
            ft.commitAllowingStateLoss();
            fm.executePendingTransactions();
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            super.destroyItem(container, position, object);
        }

        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }

        @Override
        public int getCount() {
            return mPageFragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return mPageFragments.get(position);
        }
    }

    /**
     * Holds the fragment through a WeakReference so a queued message does not keep a destroyed
     * fragment alive.
     */
    public static class ViewHandler extends Handler {
        public WeakReference<MainRoleDescFragment> mFragment;

        public ViewHandler(MainRoleDescFragment fragment) {
            mFragment = new WeakReference<MainRoleDescFragment>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg != null) {
                // Messages with what 0 or 5 reset the voice icon, the animation and mPlaying;
                // other values are ignored. Exceptions, such as from a fragment that has been
                // collected, are swallowed.
                switch (msg.what) {
                    case 0:
                    case 5:
                        try {
                            if (mFragment.get().mRoleVoice != null) {
                                mFragment.get().mPlaying = 0;// 0 未在播放
                                mFragment.get().mPlayAnim.stop();
                                mFragment.get().mRoleVoice.setImageDrawable(mFragment.get().getActivity().getResources().getDrawable(R.drawable.play_normai_bg));
                            }
                        } catch (Exception e) {

                        }
                        break;
                    default:
                        break;
                }
            }
        }
    }

}
