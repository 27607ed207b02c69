/*
 * Shows a role's collectible cards in a swiping pager with a static set (type 0) and a dynamic set
 * (type 1), and can turn the same screen into a companion mode with AI chat, a focus timer and a
 * diary. Several async requests feed it: the role pool fills the card lists, the role detail feeds
 * the gift popup and decides whether companion mode starts, the level config feeds the next-level
 * tip, and the chat endpoints fill a message list that is polled until pending replies arrive. Tab
 * switches, page selection and responses all write to the shared selection state: mCardType,
 * mIndex, mSubId and mUserSugarPayAmount. mIsCompanionMode and mIsFocusRunning decide which layout
 * applies and which actions are allowed. EventBus registration in onViewCreated is paired with
 * unregistration in onDestroyView.
 */
package com.netease.avg.a13.fragment.role;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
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
import com.netease.avg.a13.bean.AiAskReqBean;
import com.netease.avg.a13.bean.AiChatAskBean;
import com.netease.avg.a13.bean.AiChatMsgListBean;
import com.netease.avg.a13.bean.GameMainPersonBeanV2;
import com.netease.avg.a13.bean.RoleCardLevelConfigBean;
import com.netease.avg.a13.bean.RoleChatStatusBean;
import com.netease.avg.a13.bean.RoleDetailBean;
import com.netease.avg.a13.bean.companion.AccompanyConfigBean;
import com.netease.avg.a13.common.view.GiftPopViewV2;
import com.netease.avg.a13.common.view.NoScrollViewPager;
import com.netease.avg.a13.event.AiChatGiftPayEvent;
import com.netease.avg.a13.event.ClosePopViewEvent;
import com.netease.avg.a13.fragment.aichat.AiChatGiftDialog;
import com.netease.avg.a13.fragment.game.CardAdapter;
import com.netease.avg.a13.fragment.game.ShadowTransformer;
import com.netease.avg.a13.fragment.role.companion.CompanionChatAdapter;
import com.netease.avg.a13.fragment.role.companion.CompanionDiaryBottomSheet;
import com.netease.avg.a13.fragment.role.companion.FocusRunningView;
import com.netease.avg.a13.fragment.role.companion.FocusSetupBottomSheet;
import com.netease.avg.a13.fragment.role.companion.RoleIntimacyDialog;
import com.netease.avg.a13.fragment.role.companion.WhiteNoiseBottomSheet;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.manager.LoginManager;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.a13.net.ResultCallback;
import com.netease.avg.a13.util.AppTokenUtil;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.a13.util.SoftKeyBoardListener;
import com.netease.avg.a13.util.ToastUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Random;

import org.greenrobot.eventbus.ThreadMode;

/**
 * Fragment for one role's card pool. The list-taking constructor fills both card lists before the
 * view exists. With the no-argument constructor both lists start empty, so checkButtonShow picks
 * the static type and setViewData has nothing to show.
 */
public class RoleCardPoolFragment extends BaseFragment {
    private static final String TAG = "RoleCardPoolFragment";
    /**
     * Chat wrapper height in dp outside fullscreen. toggleChatFullscreen and switchCompanionMode
     * both restore the wrapper to this height through dp2px.
     */
    private static final int CHAT_WRAPPER_HEIGHT_DP = 200;
    @BindView(R.id.rl_bg_layout)
    public RelativeLayout mRlBg;
    @BindView(R.id.vp_role_cards_pool)
    public NoScrollViewPager mViewPager;
    /**
     * Rebuilt on every setViewData run and handed to the ShadowTransformer built at the same time.
     */
    private CardFragmentPagerAdapter mFragmentCardAdapter;
    private ShadowTransformer mFragmentCardShadowTransformer;
    @BindView(R.id.tv_card_pool_card_level_tips)
    public TextView mLevelTips;
    @BindView(R.id.iv_dynamic_button)
    public TextView mDynamicButton;
    @BindView(R.id.iv_static_button)
    public TextView mStaticButton;
    @BindView(R.id.iv_vindicate_button)
    public ImageView mVindicateButton;
    @BindView(R.id.ll_card_type_tabs)
    public LinearLayout mLlCardTypeTabs;
    @BindView(R.id.ll_switch_type_layout)
    public RelativeLayout mLlSwitchTypeLayout;
    private GiftPopViewV2 mA13GiftPopView;
    private PopupWindow mGiftPopView;
    private RoleDetailBean.DataBean mRoleDetail;
    /**
     * Index of a card waiting for a one-time reset to full scale, or -1 for none. getCount checks
     * it each time the pager asks for the count.
     */
    private int mFirstOpen = -1;
    @BindView(R.id.iv_fans_rank_icon)
    public ImageView mIvFansRankIcon;
    @BindView(R.id.iv_vindicate_wall_icon)
    public ImageView mIvVindicateWallIcon;
    @BindView(R.id.ll_vindicate_tab)
    public LinearLayout mLlVindicateTab;
    @BindView(R.id.ll_vindicate_wall_tab)
    public LinearLayout mLlVindicateWallTab;

    private List<RoleDetailBean.DataBean.RoleGiftListBean> mGiftList = new ArrayList<>();

    /**
     * One card view per bean of the list last passed to setViewData, in the same order. mIndex
     * therefore points into both this list and that bean list.
     */
    private List<RoleDynamicCardView> mViewList = new ArrayList<>();
    /**
     * Card lists per type. getRolePool replaces them with server lists, but only when the server
     * returns a non-null list.
     */
    public List<GameMainPersonBeanV2.DataBean.ListBean> mStaticDataList = new ArrayList<>();
    public List<GameMainPersonBeanV2.DataBean.ListBean> mDynamicDataList = new ArrayList<>();
    /**
     * 0 means static and 1 means dynamic, as switchType treats them. The value is also sent as
     * subType for the level config and passed to the list pages opened from the rank and wall
     * icons.
     */
    private int mCardType = 1;
    private int mRoleId = 0;
    private int mGameId = 0;
    /**
     * Sub id of the selected card. It is passed to the gift popup and the list pages, and
     * setViewData and onPageSelected reset it.
     */
    private int mSubId = 0;
    /**
     * Position of the selected card in mViewList. getRolePool and onFocusTabClick bounds-check it
     * before use.
     */
    private int mIndex = 0;
    /**
     * Amount the user has paid on the selected card. setTipsText uses it to work out the
     * next-level tip.
     */
    private int mUserSugarPayAmount = 0;
    /**
     * Level configs cached per card type. loadRoleRoleLevel requests a type from the server only
     * while its list is still empty.
     */
    private List<RoleCardLevelConfigBean.DataBean> mStaticLevelList = new ArrayList<>();
    private List<RoleCardLevelConfigBean.DataBean> mDynamicLevelList = new ArrayList<>();
    /**
     * Last computed level tip, never null after setTipsText runs with a login. showDialog hands it
     * to the gift popup.
     */
    private String mSugarTipsStr;
    private SoftKeyBoardListener mSoftKeyBoardListener;
    private Handler mTimeRefreshHandler;
    private Runnable mTimeRefreshRunnable;
    @BindView(R.id.btn_xiangshi)
    public LinearLayout mBtnXiangshi;
    @BindView(R.id.tv_intimacy_btn)
    public LinearLayout mTvIntimacyBtn;

    /**
     * 更新 mBtnXiangshi 的可见性，需在主线程调用
     */
    private void updateXiangshiVisibility() {
        // The button stays hidden until loadRoleInfo has stored a detail whose total sugar is
        // above zero. For example, a total of 0 or a missing detail gives GONE.
        boolean hasCard = mRoleDetail != null && mRoleDetail.getSugarTotalAmountWithSubRole() > 0;
        mBtnXiangshi.setVisibility(hasCard ? View.VISIBLE : View.GONE);
    }

    @SuppressLint("ValidFragment")
    public RoleCardPoolFragment() {
    }

    /**
     * Stores the ids and keeps both lists as given, without copying them. Changes the caller makes
     * to those lists show here until getRolePool replaces them.
     */
    @SuppressLint("ValidFragment")
    public RoleCardPoolFragment(Activity activity, int roleId, int gameId, List<GameMainPersonBeanV2.DataBean.ListBean> list, List<GameMainPersonBeanV2.DataBean.ListBean> dynamicList) {
        mRoleId = roleId;
        mGameId = gameId;
        mStaticDataList = list;
        mDynamicDataList = dynamicList;
    }

    /**
     * The pages are the prebuilt views in mViewList. instantiateItem adds the view itself and
     * returns it, and isViewFromObject compares by identity, so each view is both a page and its
     * own key.
     */
    public class CardFragmentPagerAdapter extends PagerAdapter implements CardAdapter {

        /**
         * Besides returning the size, this resets card scale. getCardViewAt shrinks any card it
         * returns to 0.8, so a lone card is put back to full scale here and stays full size with
         * no neighbours.
         */
        @Override
        public int getCount() {
            if (mViewList != null && mViewList.size() == 1) {
                FrameLayout cardView = mViewList.get(0).getCardView();
                if (cardView != null) {
                    cardView.setScaleX(1);
                    cardView.setScaleY(1);
                }
            } else if (mFirstOpen != -1 && mViewList != null && mViewList.size() == mFirstOpen + 1) {
                FrameLayout cardView = mViewList.get(mFirstOpen).getCardView();
                if (cardView != null) {
                    cardView.setScaleX(1);
                    cardView.setScaleY(1);
                }
                mFirstOpen = -1;
            }
            return mViewList.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            return view == o;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view = mViewList.get(position);
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // setViewData clears mViewList before the pager destroys its old pages. Without this
            // check, get() would throw for an index past the new size.
            if (mViewList.size() > position) {
                container.removeView(mViewList.get(position));
            }
        }

        @Override
        public float getBaseElevation() {
            return 0;
        }

        @Override
        public CardView getCardViewAt(int position) {
            // Out-of-range positions return null instead of throwing.
            if (mViewList == null || position < 0 || position >= mViewList.size()) {
                return null;
            }
            CardView cardView = mViewList.get(position).getCardView();
            if (cardView != null) {
                // Every call shrinks the returned card to 80% as a side effect. getCount undoes
                // this for a lone card.
                cardView.setScaleX(0.8f);
                cardView.setScaleY(0.8f);
            }

            return cardView;
        }
    }

    /**
     * Routes every bound click. Pairs of ids share an action: both back buttons pop the fragment,
     * both intimacy buttons open the mode dialog, and both vindicate ids start the login-gated
     * popup flow.
     */
    @OnClick({R.id.iv_fans_rank_icon, R.id.iv_vindicate_wall_icon, R.id.ll_vindicate_tab, R.id.ll_vindicate_wall_tab, R.id.btn_back,
            R.id.iv_dynamic_button, R.id.iv_static_button,
            R.id.iv_vindicate_button, R.id.btn_xiangshi, R.id.tv_intimacy_btn,
            R.id.tv_chat_gift_btn,
            R.id.iv_chat_scroll_indicator,
            R.id.iv_companion_back,
            R.id.ll_focus_tab,
            R.id.ll_diary_tab,
            R.id.tv_chat_send_btn})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
            case R.id.iv_companion_back: {
                A13FragmentManager.getInstance().popTopFragment(getActivity());
                break;
            }
            case R.id.tv_intimacy_btn:
            case R.id.btn_xiangshi: {
                showIntimacyDialog();
                break;
            }
            case R.id.ll_focus_tab: {
                onFocusTabClick();
                break;
            }
            case R.id.ll_diary_tab: {
                onDiaryTabClick();
                break;
            }
            case R.id.iv_dynamic_button: {
                switchType(1);
                break;
            }
            case R.id.iv_static_button: {
                switchType(0);
                break;
            }
            case R.id.iv_fans_rank_icon: {
                // The second argument picks the page variant: 0 for the fans rank and 1 for the
                // vindicate wall, as the next case shows. The current mSubId and mCardType carry
                // the selection over.
                MainRoleInfoListFragment fragment = new MainRoleInfoListFragment(mRoleId, 0, mSubId, mCardType);
                fragment.setFromPageParamInfo(mXParentPageParamBean);
                A13FragmentManager.getInstance().startShareActivity(getContext(), fragment);
                break;
            }
            case R.id.iv_vindicate_wall_icon:
            case R.id.ll_vindicate_wall_tab: {
                MainRoleInfoListFragment fragment = new MainRoleInfoListFragment(mRoleId, 1, mSubId, mCardType);
                fragment.setFromPageParamInfo(mXParentPageParamBean);
                A13FragmentManager.getInstance().startShareActivity(getContext(), fragment);
                break;
            }
            case R.id.iv_vindicate_button:
            case R.id.ll_vindicate_tab: {
                vindicate();
                break;
            }
            case R.id.tv_chat_gift_btn: {
                onChatGiftClick();
                break;
            }
            case R.id.iv_chat_scroll_indicator: {
                scrollChatToBottom();
                break;
            }
            case R.id.tv_chat_send_btn: {
                onChatSendOrToggleClick();
                break;
            }
        }
    }

    /**
     * mCardType is set first, because setViewData and the loadRoleRoleLevel it triggers read it.
     * In companion mode the background follows the hour of day instead of the card type. If the
     * target list is empty, setViewData returns early and the pager keeps the previous cards.
     */
    private void switchType(int target) {
        mCardType = target;
        if (target == 0) {   //静态
            if (mIsCompanionMode) {
                mRlBg.setBackgroundResource(getCompanionBgRes());
            } else {
                mRlBg.setBackgroundResource(R.drawable.card_pool_static_bg);
            }
            // Resource 0 clears the highlight from the tab that is no longer selected.
            mDynamicButton.setBackgroundResource(0);
            mStaticButton.setBackgroundResource(R.drawable.role_pool_tab_select_bg);
            mIvFansRankIcon.setImageResource(R.drawable.card_pool_static_fans_rank_icon);
            mIvVindicateWallIcon.setImageResource(R.drawable.card_pool_static_vindicate_wall_icon);
            mVindicateButton.setImageResource(R.drawable.card_pool_static_button);
            setViewData(mStaticDataList);
        } else {    //动态
            if (mIsCompanionMode) {
                mRlBg.setBackgroundResource(getCompanionBgRes());
            } else {
                mRlBg.setBackgroundResource(R.drawable.card_pool_dynamic_bg);
            }
            mDynamicButton.setBackgroundResource(R.drawable.role_pool_tab_select_bg);
            mStaticButton.setBackgroundResource(0);
            mIvFansRankIcon.setImageResource(R.drawable.card_pool_dynamic_fans_rank_icon);
            mIvVindicateWallIcon.setImageResource(R.drawable.card_pool_dynamic_vindicate_wall_icon);
            mVindicateButton.setImageResource(R.drawable.card_pool_dynamic_button);
            setViewData(mDynamicDataList);
        }
    }


    /**
     * Fetches both card lists again so pay amounts and the level tip reflect recent gifts. It does
     * not rebuild the pager. It only writes the new amount onto the selected card's bean,
     * refreshes the intimacy button and then the tip. Only state code 200000 counts as success.
     */
    public void getRolePool() {
        String url = "http://portal.example/avg-portal-api/game/" + mGameId + "/rolePool";
        HashMap<String, String> map = new HashMap<>();
        map.put("roleId", String.valueOf(mRoleId));

        OkHttpManager.getInstance().getAsyn(url, map, new ResultCallback<GameMainPersonBeanV2>() {
            @Override
            public void onFailure(String errorMessage) {
                String toastStr = errorMessage;
                if (TextUtils.isEmpty(errorMessage)) {
                    toastStr = "网络错误，请稍后重试";
                }
                ToastUtil.getInstance().toast(toastStr);
            }

            @Override
            public void onResponse(GameMainPersonBeanV2 response) {
                if (response != null && response.getData() != null && response.getState() != null && response.getState().getCode() == 200000) {
                    if (response.getData().getStaticSubRoleList() != null) {
                        mStaticDataList = response.getData().getStaticSubRoleList();
                    }
                    if (response.getData().getDynamicSubRoleList() != null) {
                        mDynamicDataList = response.getData().getDynamicSubRoleList();
                    }
                    if (mCardType == 0) {
                        // The amount is read from the list of the current type at mIndex. An index
                        // outside the new list leaves the old amount in place.
                        if (mIndex >= 0 && mIndex < mStaticDataList.size()) {
                            mUserSugarPayAmount = mStaticDataList.get(mIndex).getUserPaySugarAmount();
                        }
                    } else {
                        if (mIndex >= 0 && mIndex < mDynamicDataList.size()) {
                            mUserSugarPayAmount = mDynamicDataList.get(mIndex).getUserPaySugarAmount();
                        }
                    }

                    // Writes the fresh amount into the card's own bean. onPageSelected reads
                    // amounts from the beans, so returning to this card later shows the new value.
                    if (mIndex >= 0 && mIndex < mViewList.size()) {
                        RoleDynamicCardView view = mViewList.get(mIndex);
                        view.getBean().setUserPaySugarAmount(mUserSugarPayAmount);
                    }
                    // 刷新 mBtnXiangshi 可见性（确保在主线程更新 UI）
                    if (mHandler != null) {
                        // The callback may run off the main thread, so the visibility change is
                        // posted to mHandler.
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                updateXiangshiVisibility();
                            }
                        });
                    }
                    if (getActivity() != null) {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Usually hits the level cache, so this only redraws the tip with
                                // the updated mUserSugarPayAmount.
                                loadRoleRoleLevel();
                            }
                        });
                    }
                } else {
                    // A failed response with no message shows nothing. Only a non-empty server
                    // message is toasted.
                    if (response == null || response.getState() == null || TextUtils.isEmpty(response.getState().getMessage())) {
                    } else if (!TextUtils.isEmpty(response.getState().getMessage())) {
                        ToastUtil.getInstance().toast(response.getState().getMessage());
                    }
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        // Stops the minute refresh so its runnable cannot fire against a destroyed view.
        stopTimeRefresh();
        // 清理聊天相关状态
        mIsChatPolling = false;
        // Clearing the pending ids ends the poll loop: any poll already posted finds the list
        // empty, sets mIsChatPolling to false and does not reschedule.
        mPendingIds.clear();
        // 清理心流专注状态
        if (mFocusRunningView != null) {
            mFocusRunningView.stop();
            mFocusRunningView = null;
        }
        mIsFocusRunning = false;
        mA13GiftPopView = null;
        if (mSoftKeyBoardListener != null) {
            mSoftKeyBoardListener.destroy();
            mSoftKeyBoardListener = null;
        }
        // Pairs with EventBus.getDefault().register(this) in onViewCreated. Both run once per view lifetime.
        EventBus.getDefault().unregister(this);
        // Everything above runs before super so the views and listeners are still in place while
        // being released.
        super.onDestroyView();
    }


    /**
     * Closing a popup dismisses the gift window if it is open, then refetches the pool. The
     * refetch runs even when event is null.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ClosePopViewEvent event) {
        if (event != null) {
            if (mGiftPopView != null && mGiftPopView.isShowing()) {
                mGiftPopView.dismiss();
            }
        }
        getRolePool();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The focus timer is paused and resumed with the fragment, so time spent in the background
        // is not counted, assuming FocusRunningView's pauseTimer and resumeTimer do what their
        // names say.
        if (mIsFocusRunning && mFocusRunningView != null) {
            mFocusRunningView.pauseTimer();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mIsFocusRunning && mFocusRunningView != null) {
            mFocusRunningView.resumeTimer();
        }
    }

    /**
     * A gift payment stands in for a sent message. Its id joins mPendingIds so the reply is polled
     * the same way as a chat answer.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGiftPaySuccess(AiChatGiftPayEvent event) {
        if (event != null) {
            ToastUtil.getInstance().toast("赠送成功");
            // 送礼成功后直接触发 AI 回复轮询（msgId 来自事件，跳过发消息步骤）
            if (!TextUtils.isEmpty(event.mMsgId) && !mPendingIds.contains(event.mMsgId)) {
                // Ids already pending are skipped. If a poll loop is already running, it picks up
                // the new id on its next round, because each poll rebuilds the id list.
                mPendingIds.add(event.mMsgId);
                if (!mIsChatPolling && mHandler != null) {
                    mHandler.postDelayed(this::pollAiResponse, 50);
                }
            }
        }
    }

    /**
     * Setup order matters. mBindDataRunnable must exist before any loadRoleInfo(true) response
     * posts it, and checkButtonShow runs switchType, which posts setViewData once the lists are
     * known. mSubId is derived before loadRoleInfo logs it.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        EventBus.getDefault().register(this);
        if (mStatusBar != null) {
            ViewGroup.LayoutParams layoutParams = mStatusBar.getLayoutParams();
            layoutParams.height = CommonUtil.getStatusBarHeight(getActivity());
            mStatusBar.setLayoutParams(layoutParams);
        }
        // Worked sizes for a display 1080 px wide: cardWidth = 648 and cardHeight = (int)(648 /
        // 0.666) = 972, which is the 2:3 card ratio. leSpace = 216. The width is then reset to the
        // full 1080, and 216 px of padding on each side leaves a 648 px page in the middle.
        Display display = getActivity().getWindowManager().getDefaultDisplay();
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mViewPager.getLayoutParams();
        int cardWidth = (int) (display.getWidth() * 0.6); //计算卡片的宽
        int cardHeight = (int) (cardWidth / 0.666); //计算卡片的高
        params.width = cardWidth;
        params.height = cardHeight;
        int leSpace = (display.getWidth() - cardWidth) / 2; //计算卡片两边的间距
        params.width = display.getWidth();
        mViewPager.setPadding(leSpace, 0, leSpace, 0);
        mViewPager.setLayoutParams(params);
        mViewPager.setScroll(true);

        // Wrapped in a runnable so loadRoleInfo can post bindData to mHandler from its network
        // callback.
        mBindDataRunnable = new Runnable() {
            @Override
            public void run() {
                bindData();
            }
        };

        setupChatInputWatcher();

        // If the font asset cannot be loaded, the exception is swallowed and the four labels keep
        // the default typeface.
        try {
            Typeface tf = Typeface.createFromAsset(getContext().getAssets(), "getesong.TTF");
            mDynamicButton.setTypeface(tf);
            mStaticButton.setTypeface(tf);
            mTvChatGiftBtn.setTypeface(tf);
            mTvChatSendBtn.setTypeface(tf);
        } catch (Exception e) {
        }
        // Showing the keyboard lifts the companion action area by the keyboard height, only in
        // companion mode. Hiding it always resets the offset to 0, which is harmless outside that
        // mode.
        mSoftKeyBoardListener = new SoftKeyBoardListener(getActivity());
        mSoftKeyBoardListener.setListener(new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                if (mIsCompanionMode) {
                    mLlCompanionActionArea.setTranslationY(-height);
                }
            }
            @Override
            public void keyBoardHide(int height) {
                mLlCompanionActionArea.setTranslationY(0);
            }
        });
        checkButtonShow();
        loadAccompanyConfig();
        loadAiChatEnabledState();

        // With no preset sub id, the first dynamic card is used if one exists, otherwise the first
        // static card. This matches the type checkButtonShow chose. If both lists are empty,
        // mSubId stays 0.
        if (mSubId == 0) {
            List<GameMainPersonBeanV2.DataBean.ListBean> dataList;
            if (!mDynamicDataList.isEmpty()) {
                dataList = mDynamicDataList;
            } else {
                dataList = mStaticDataList;
            }
            if (!dataList.isEmpty() && dataList.get(0) != null) {
                mSubId = dataList.get(0).getSubId();
            }
        }
        loadRoleInfo();
    }

    /**
     * The dynamic set is preferred whenever it has cards. The type tabs show only when both sets
     * have cards, since switching makes sense only then. With both sets empty, the type becomes 0
     * and the pager stays empty.
     */
    private void checkButtonShow() {
        if (mDynamicDataList.isEmpty()) {
            mCardType = 0;
        } else {
            mCardType = 1;
        }
        if (mDynamicDataList.isEmpty() || mStaticDataList.isEmpty()) {
            mLlCardTypeTabs.setVisibility(View.GONE);
        } else {
            mLlCardTypeTabs.setVisibility(View.VISIBLE);
        }
        updateXiangshiVisibility();
        switchType(mCardType);
    }

    @Override
    public String setClassName() {
        // An empty string is returned as this fragment's class name for BaseFragment.
        return "";
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_role_dynamic_card_layout, container, false);
    }

    /**
     * Needs a loaded role detail. The same mGiftList instance is refilled, not replaced, with null
     * entries dropped, and then the popup is shown.
     */
    private void bindData() {
        if (isDetached() || getActivity() == null) {
            return;
        }
        if (mRoleDetail == null) {
            return;
        }
        mGiftList.clear();
        if(null != mRoleDetail.getRoleGiftList()) {
            for (RoleDetailBean.DataBean.RoleGiftListBean bean : mRoleDetail.getRoleGiftList()) {
                if (bean != null) {
                    mGiftList.add(bean);
                }
            }
        }
        showDialog();
    }

    /**
     * Asks for login first when needed. Both paths end in loadRoleInfo(true), which opens the gift
     * popup once the detail arrives.
     */
    private void vindicate() {
        if (AppTokenUtil.hasLogin()) {
            loadRoleInfo(true);
        } else {
            LoginManager.getInstance().loginIn(getActivity(), new Runnable() {
                @Override
                public void run() {
                    loadRoleInfo(true);
                }
            });
        }
    }

    private void loadRoleInfo() {
        loadRoleInfo(false);
    }

    /**
     * Requests three sections of role data for this game through the filter parameter. On success
     * it stores the detail, updates the intimacy button on the UI thread, and enters companion
     * mode automatically once any sugar has been given. It also attaches a BriefBean carrying the
     * role name. When showPopup is true, the gift popup opens afterwards through bindData.
     */
    private void loadRoleInfo(final boolean showPopup) {
        HashMap<String, String> map = new HashMap<>();
        map.put("filter", "roleInfo" + "," + "userRoleInfo" + "," + "roleGiftList");
        map.put("gameId", String.valueOf(mGameId));
        String url = "http://portal.example/avg-portal-api/game-role/" + mRoleId;
        Log.d("RoleDetail", "loadRoleInfo called: url=" + url + " gameId=" + mGameId + " subRoleId=" + mSubId);
        OkHttpManager.getInstance().getAsyn(url, map, new ResultCallback<RoleDetailBean>() {
            @Override
            public void onResponse(RoleDetailBean response) {
                Log.d("RoleDetail", "loadRoleInfo onResponse: response=" + (response == null ? "null"
                        : "state=" + (response.getState() == null ? "null" : response.getState().getCode())
                        + " data=" + (response.getData() == null ? "null" : "not null")));
                if (response != null && response.getData() != null) {
                    mRoleDetail = response.getData();
                    RoleDetailBean.DataBean.RoleInfoBean userRoleInfo = mRoleDetail.getUserRoleInfo();
                    Log.d("RoleDetail", "userRoleInfo=" + (userRoleInfo != null
                            ? "sugarTotalAmountWithSubRole=" + mRoleDetail.getSugarTotalAmountWithSubRole()
                            + ", userCardLevel=" + userRoleInfo.getUserCardLevel()
                            + ", myTotalRanking=" + userRoleInfo.getMyTotalRanking()
                            + ", myWeekRanking=" + userRoleInfo.getMyWeekRanking()
                            + ", myMonthRanking=" + userRoleInfo.getMyMonthRanking()
                            + ", firstPayTime=" + userRoleInfo.getFirstPayTime()
                            : "null"));
                    if (getActivity() != null) {
                        getActivity().runOnUiThread(() -> {
                            updateXiangshiVisibility();
                            // 已有投糖记录时自动进入陪伴模式
                            if (!mIsCompanionMode && mRoleDetail.getSugarTotalAmountWithSubRole() > 0) {
                                switchCompanionMode(true);
                            }
                        });
                    }
                    // The brief arrives as a JSON string and is parsed with Gson. If parsing
                    // fails, the exception is swallowed and the role info keeps whatever BriefBean
                    // it had.
                    if (response.getData().getRoleInfo() != null && !TextUtils.isEmpty(response.getData().getRoleInfo().getBrief())) {
                        try {
                            RoleDetailBean.DataBean.RoleInfoBean.BriefBean briefBean = new Gson().fromJson(response.getData().getRoleInfo().getBrief(),
                                    RoleDetailBean.DataBean.RoleInfoBean.BriefBean.class);
                            briefBean.setName(mRoleDetail.getRoleInfo().getRoleName());
                            mRoleDetail.getRoleInfo().setBriefBean(briefBean);
                        } catch (Exception e) {
                        }
                    } else if (mRoleDetail.getRoleInfo() != null) {
                        // With no brief text, an empty BriefBean is still created so it at least
                        // carries the role name.
                        RoleDetailBean.DataBean.RoleInfoBean.BriefBean briefBean = new RoleDetailBean.DataBean.RoleInfoBean.BriefBean();
                        briefBean.setName(mRoleDetail.getRoleInfo().getRoleName());
                        mRoleDetail.getRoleInfo().setBriefBean(briefBean);
                    }
                }
                // Success means a stored detail exists, from this call or an earlier one, and the
                // state is missing or 200000. So a null response after an earlier success still
                // counts as success and does not show the empty view.
                if (mRoleDetail != null && (response == null || response.getState() == null || response.getState().getCode() == 200000)) {
                    if (showPopup && mHandler != null && mBindDataRunnable != null) {
                        mHandler.post(mBindDataRunnable);
                    }
                    return;
                }
                if (response != null && response.getState() != null && !TextUtils.isEmpty(response.getState().getMessage())) {
                    // The server message is preferred for the empty view, with a fixed fallback
                    // text. The empty image is set in both cases.
                    setEmptyText(response.getState().getMessage());
                } else {
                    setEmptyText("角色卡片不存在");
                }
                setEmptyImg(R.drawable.empty_1);
                showEmptyView(true);
            }

            @Override
            public void onFailure(String errorMessage) {
                Log.e("RoleDetail", "loadRoleInfo onFailure: " + errorMessage);
                loadDataFail();
            }
        });
    }

    /**
     * Builds the gift popup the first time and reuses it after that. Each call pushes the current
     * sub id and tip into it and asks it to reload card info before showing it at the bottom over
     * a background dimmed to 0.3. The runnable runs in place, not posted, so it must be called on
     * the main thread.
     */
    private void showDialog() {
        Runnable mRunnable = new Runnable() {
            @Override
            public void run() {
                List<RoleCardLevelConfigBean.DataBean> levelList;
                if (mCardType == 0) {
                    levelList = mStaticLevelList;
                } else {
                    levelList = mDynamicLevelList;
                }
                // The level list and gift list are handed over only when the popup is first built.
                // Later calls only update the sub id and the tip text.
                if (mGiftPopView == null) {
                    if (mRoleDetail != null && mRoleDetail.getRoleInfo() != null) {
                        mA13GiftPopView = new GiftPopViewV2(getActivity(), mGiftList, mRoleDetail.getRoleInfo().getGameId(), mRoleDetail.getRoleInfo().getId(), mSubId, mSugarTipsStr, levelList);
                        mGiftPopView = CommonUtil.getSharePopupView(getActivity(), mA13GiftPopView);
                    }
                }
                if (mA13GiftPopView != null) {
                    mA13GiftPopView.setSubId(mSubId);
                    mA13GiftPopView.setSugarTipsStr(mSugarTipsStr);
                    mA13GiftPopView.reGetCardInfo();
                }
                if (mGiftPopView != null) {
                    CommonUtil.setBackgroundAlpha(getActivity(), 0.3f);
                    mGiftPopView.showAtLocation(getActivity().getWindow().getDecorView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                }
            }
        };
        mRunnable.run();
    }

    private Runnable mBindDataRunnable;

    /**
     * Returns the index of the card with the highest subSugar. The strict comparison keeps the
     * first card on ties. For example, values [0, 5, 5, 3] give 1, and all zeros give 0.
     */
    private int checkFirstPos() {
        if(mViewList == null){
            return 0;
        }
        int maxXL = 0;
        int index = 0;
        int maxIndex = 0;
        for (RoleDynamicCardView roleDynamicCardView : mViewList) {
            int xl = roleDynamicCardView.getBean().getSubSugar();
            if (xl > maxXL) {
                maxXL = xl;
                maxIndex = index;
            }
            index++;
        }
        if (maxXL == 0) {
            maxIndex = 0;
        }
        return maxIndex;
    }

    /**
     * Waits 100 ms after the new adapter is attached before moving, with a smooth scroll. Nothing
     * happens if the activity is finishing.
     */
    private void delayScroll(final int index) {
        Activity activity = getActivity();
        if (activity != null && !activity.isFinishing()) {
            getActivity().getWindow().getDecorView().postDelayed(new Runnable() {
                @Override
                public void run() {
                    mViewPager.setCurrentItem(index, true);
                }
            }, 100);
        }
    }

    /**
     * Cache first: a cached config for the current type sets the tip at once. Otherwise it
     * requests the config for the current subType. The type is captured in cardType so a late
     * response fills the right cache. The tip is applied only if the user has not switched type
     * while the request was in flight.
     */
    private void loadRoleRoleLevel() {
        if (mCardType == 0) {
            if (!mStaticLevelList.isEmpty()) {
                setTipsText(mStaticLevelList);
                return;
            }
        } else if (mCardType == 1) {
            if (!mDynamicLevelList.isEmpty()) {
                setTipsText(mDynamicLevelList);
                return;
            }
        }

        HashMap<String, String> map = new HashMap<>();
        final int cardType = mCardType;
        map.put("subType", String.valueOf(mCardType));

        OkHttpManager.getInstance().getAsyn("http://portal.example/avg-portal-api/game-role/config", map, new ResultCallback<RoleCardLevelConfigBean>() {

            @Override
            public void onFailure(String errorMessage) {
                L.error(TAG, "loadRoleRoleLevel onFailure" + errorMessage);
                // On failure the tip is blanked and the cache stays empty, so the next call
                // requests the config again.
                mLevelTips.setText("");
            }

            @Override
            public void onResponse(final RoleCardLevelConfigBean response) {
                if (response != null && response.getData() != null && getActivity() != null && getActivity().getWindow() != null) {
                    getActivity().getWindow().getDecorView().post(new Runnable() {
                        @Override
                        public void run() {
                            if (cardType == 0) {
                                mStaticLevelList = response.getData();
                            } else if (cardType == 1) {
                                mDynamicLevelList = response.getData();
                            }
                            if (cardType == mCardType) {
                                setTipsText(response.getData());
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * Clears the tip first, so logged-out users and null lists end with an empty label. A null
     * result from CommonUtil is turned into "" so the gift popup always gets a string.
     */
    private void setTipsText(List<RoleCardLevelConfigBean.DataBean> list) {
        mLevelTips.setText("");
        if (list != null && AppTokenUtil.hasLogin()) {
            mSugarTipsStr = CommonUtil.getRoleNextLevelTips(list, mUserSugarPayAmount);
            if (mSugarTipsStr == null) {
                mSugarTipsStr = "";
            }
            mLevelTips.setText(mSugarTipsStr);
        }
    }

    /**
     * Posted to the decor view so it runs on the main thread after the current layout pass. It
     * rebuilds one card view per bean, a new adapter and the page change listener, and resets the
     * selection to card 0. Then it scrolls to the card with the highest subSugar.
     */
    private void setViewData(final List<GameMainPersonBeanV2.DataBean.ListBean> list) {
        getActivity().getWindow().getDecorView().post(new Runnable() {
            @Override
            public void run() {
                android.util.Log.d("CardPool", "setViewData run: vpW=" + mViewPager.getWidth() + " vpH=" + mViewPager.getHeight() + " companionMode=" + mIsCompanionMode);
                if (getActivity() == null) {
                    return;
                }
                // An empty list returns before anything is cleared, so the previous cards and
                // adapter stay.
                if (list.isEmpty()) {
                    return;
                }

                mViewList.clear();
                mViewPager.removeAllViews();

                for (GameMainPersonBeanV2.DataBean.ListBean bean : list) {
                    RoleDynamicCardView dialogFrameLayout = new RoleDynamicCardView(getActivity(), bean);
                    mViewList.add(dialogFrameLayout);
                }

                mFragmentCardAdapter = new CardFragmentPagerAdapter();
                mViewPager.setAdapter(mFragmentCardAdapter);
                mViewPager.setOffscreenPageLimit(3);
                // Companion mode centres a 251 dp card with no page overlap. At density 3 on a
                // 1080 px display, dp2px(251) = 753 and the padding is (1080 - 753) / 2 = 163 px
                // per side. Normal mode keeps the onViewCreated padding and overlaps neighbours
                // with a -300 px page margin.
                if (mIsCompanionMode) {
                    Display display = getActivity().getWindowManager().getDefaultDisplay();
                    int targetW = dp2px(251);
                    int leSpace = (display.getWidth() - targetW) / 2;
                    mViewPager.setPageMargin(0);
                    mViewPager.setPadding(leSpace, 0, leSpace, 0);
                } else {
                    mViewPager.setPageMargin(-300);
                }
                // Card 0 sets the initial selection and the tip, because the pager starts at
                // position 0 and onPageSelected does not fire for it.
                if(!list.isEmpty() && list.get(0) != null){
                    mUserSugarPayAmount = list.get(0).getUserPaySugarAmount();
                    mSubId = list.get(0).getSubId();
                    mIndex = 0;
                    updateXiangshiVisibility();
                    loadRoleRoleLevel();
                }
                mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                    }

                    @Override
                    public void onPageSelected(int position) {
                        // Each selected page becomes the current selection: sub id, pay amount,
                        // index and level tip are all taken from that card's bean. Null beans are
                        // ignored.
                        if (mViewList == null) {
                            return;
                        }
                        if(mViewList.size() > position && mViewList.get(position) != null) {
                            RoleDynamicCardView view = mViewList.get(position);
                            GameMainPersonBeanV2.DataBean.ListBean bean = view.getBean();
                            if(bean == null){
                                return;
                            }
                            mSubId = bean.getSubId();
                            mUserSugarPayAmount = bean.getUserPaySugarAmount();
                            mIndex = position;
                            loadRoleRoleLevel();
                        }
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {

                    }
                });

                // The transformer receives this pager and adapter, with scaling enabled, and is
                // installed as the page transformer right after.
                mFragmentCardShadowTransformer = new ShadowTransformer(mViewPager, mFragmentCardAdapter, true);
                mFragmentCardShadowTransformer.enableScaling(true);

                mViewPager.setPageTransformer(false, mFragmentCardShadowTransformer);

                // 停留在 subSugar 最大的卡片，没有的话就显示第一张
                int pos = checkFirstPos();
                // Only mSubId is taken from the chosen card here. mIndex and the pay amount follow
                // when onPageSelected fires after the delayed scroll. For pos 0 no page change
                // happens and the card 0 values set above stay.
                if (list.size() > pos && list.get(pos) != null) {
                    mSubId = list.get(pos).getSubId();
                    delayScroll(pos);
                } else {
                    if (list.get(0) != null) {
                        mSubId = list.get(0).getSubId();
                    }
                    delayScroll(0);
                }
            }
        });
    }

    // ── companion mode ────────────────────────────────────────────────────────

    @BindView(R.id.iv_chat_more_indicator)
    public ImageView mIvChatMoreIndicator;
    /**
     * Companion-mode views, shown and laid out by switchCompanionMode.
     */
    @BindView(R.id.iv_action_area_blur)
    public ImageView mIvActionAreaBlur;
    @BindView(R.id.iv_chat_scroll_indicator)
    public ImageView mIvChatScrollIndicator;
    @BindView(R.id.fl_companion_chat_wrapper)
    public FrameLayout mFlCompanionChatWrapper;
    @BindView(R.id.rv_chat_messages)
    public RecyclerView mRvChatMessages;
    @BindView(R.id.ll_chat_input_bar)
    public LinearLayout mLlChatInputBar;
    @BindView(R.id.et_chat_input)
    public EditText mEtChatInput;
    @BindView(R.id.tv_chat_gift_btn)
    public TextView mTvChatGiftBtn;
    @BindView(R.id.tv_chat_send_btn)
    public TextView mTvChatSendBtn;
    @BindView(R.id.ll_bottom_layout)
    public LinearLayout mLlBottomLayout;
    @BindView(R.id.ll_companion_bottom)
    public LinearLayout mLlCompanionBottom;
    @BindView(R.id.ll_companion_action_area)
    public LinearLayout mLlCompanionActionArea;
    @BindView(R.id.ll_focus_tab)
    public LinearLayout mLlFocusTab;
    @BindView(R.id.ll_diary_tab)
    public LinearLayout mLlDiaryTab;
    @BindView(R.id.ll_sub_card_tabs)
    public LinearLayout mLlSubCardTabs;
    @BindView(R.id.iv_companion_bg)
    public ImageView mIvCompanionBg;
    @BindView(R.id.iv_companion_card_bg)
    public ImageView mIvCompanionCardBg;
    @BindView(R.id.iv_companion_card_fg)
    public ImageView mIvCompanionCardFg;

    /**
     * Created once per view by initChatAndLoadHistory. Later calls see it non-null and return
     * early.
     */
    private CompanionChatAdapter mChatAdapter;
    private boolean mIsCompanionMode = false;
    /**
     * Recorded when companion mode is entered. 0 means nothing is saved yet, and the exit path
     * then falls back to the card height.
     */
    private int mVpOriginalLpHeight = 0; // 保存原始高度，退出伴侣模式时恢复
    private boolean mAutoEnterCompanion = false;

    /**
     * Fullscreen chat hides the card area. The flag also decides the label shown on the send
     * button while the input is blank.
     */
    private boolean mIsChatFullscreen = false;
    /**
     * Set from the server by loadAiChatEnabledState. The chat UI shows only when this flag and
     * companion mode are both true.
     */
    private boolean mIsAiChatEnabled = false;

    /**
     * Fullscreen hides the pager and both card images and anchors the chat wrapper below the type
     * switch with a height of 0. Leaving fullscreen removes that rule and restores the 200 dp
     * height. The button label changes only while the input is blank, because typed text shows the
     * send label instead.
     */
    private void toggleChatFullscreen(boolean fullscreen) {
        mIsChatFullscreen = fullscreen;
        if (getActivity() == null) return;
        int vis = fullscreen ? View.GONE : View.VISIBLE;
        mViewPager.setVisibility(vis);
        mIvCompanionCardBg.setVisibility(vis);
        mIvCompanionCardFg.setVisibility(fullscreen ? View.GONE : View.VISIBLE);
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mFlCompanionChatWrapper.getLayoutParams();
        if (fullscreen) {
            lp.addRule(RelativeLayout.BELOW, R.id.ll_switch_type_layout);
            lp.height = 0;
        } else {
            // A rule value of 0 clears the BELOW anchor.
            lp.addRule(RelativeLayout.BELOW, 0);
            lp.height = dp2px(CHAT_WRAPPER_HEIGHT_DP);
        }
        mFlCompanionChatWrapper.setLayoutParams(lp);
        if (TextUtils.isEmpty(mEtChatInput.getText().toString().trim())) {
            mTvChatSendBtn.setText(fullscreen ? "隐藏" : "全屏");
        }
    }

    private boolean mIsFocusRunning = false;
    private FocusRunningView mFocusRunningView;

    /**
     * Fetches the companion config for this role and stores it on the UI thread. Focus level
     * checks, encouragement texts, white noise and the first sugar time all read it later. A
     * failure or null data leaves the previous config, or null before the first success.
     */
    private void loadAccompanyConfig() {
        HashMap<String, String> map = new HashMap<>();
        map.put("roleId", String.valueOf(mRoleId));
        OkHttpManager.getInstance().getAsyn("http://portal.example/avg-portal-api/role/accompany/config", map, new ResultCallback<AccompanyConfigBean>() {
            @Override
            public void onResponse(AccompanyConfigBean response) {
                if (getActivity() == null || isDetached()) return;
                getActivity().runOnUiThread(() -> {
                    if (response != null && response.getData() != null) {
                        mAccompanyConfig = response.getData();
                        AccompanyConfigBean.ConfigItem cfg = mAccompanyConfig.getConfig();
                        android.util.Log.d("AccompanyConfig",
                                "accompany/config 返回数据: lvCode=" + (cfg != null ? cfg.getLvCode() : "null")
                                + ", lv=" + (cfg != null ? cfg.getLv() : "null")
                                + ", intimacy=" + (cfg != null ? cfg.getIntimacy() : "null")
                                + ", limit=" + (cfg != null ? cfg.getLimit() : "null")
                                + ", custom=" + (cfg != null ? cfg.isCustom() : "null")
                                + ", setting=" + (cfg != null ? cfg.getSetting() : "null")
                                + ", bgmEffect=" + (cfg != null ? cfg.getBgmEffect() : "null")
                                + ", firstSugarTime=" + mAccompanyConfig.getFirstSugarTime()
                        );
                    }
                });
            }
            @Override
            public void onFailure(String errorMessage) {
            }
        });
    }

    /**
     * Chat is enabled only when the server allows chatting and no setup is needed. Visibility is
     * applied here only in companion mode. Otherwise switchCompanionMode reads the stored flag
     * later. A failure leaves chat disabled.
     */
    private void loadAiChatEnabledState() {
        String url = "http://portal.example/avg-portal-api/game/" + mGameId + "/role/" + mRoleId + "/ai-chat/detail/show";
        HashMap<String, String> params = new HashMap<>();
        OkHttpManager.getInstance().getAsyn(url, params, new ResultCallback<RoleChatStatusBean>() {
            @Override
            public void onResponse(RoleChatStatusBean response) {
                if (getActivity() == null || isDetached()) {
                    return;
                }
                if (response == null || response.getData() == null) {
                    return;
                }
                boolean enabled = response.getData().canChat() && !response.getData().isNeedSetting();
                getActivity().runOnUiThread(() -> {
                    mIsAiChatEnabled = enabled;
                    if (mIsCompanionMode) {
                        int vis = enabled ? View.VISIBLE : View.GONE;
                        mFlCompanionChatWrapper.setVisibility(vis);
                        mLlChatInputBar.setVisibility(vis);
                    }
                });
            }

            @Override
            public void onFailure(String errorMessage) {

            }
        });
    }

    /**
     * The layout manager stacks from the end so the newest message sits at the bottom. Calling
     * this more than once does not add duplicate listeners or reload history, because of the
     * adapter check.
     */
    private void initChatAndLoadHistory() {
        if (mChatAdapter != null) return; // 已初始化
        List<CompanionChatAdapter.ChatMessage> messages = new ArrayList<>();
        mChatAdapter = new CompanionChatAdapter(messages);
        LinearLayoutManager lm = new LinearLayoutManager(getActivity());
        lm.setStackFromEnd(true);
        mRvChatMessages.setLayoutManager(lm);
        mRvChatMessages.setAdapter(mChatAdapter);
        // More indicator: show while scrolling with dy > 0, hide otherwise
        mRvChatMessages.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // The more indicator shows while scrolling down (dy > 0) and hides on any other
                // scroll.
                if (dy > 0) {
                    if (mIvChatMoreIndicator.getVisibility() != View.VISIBLE) {
                        mIvChatMoreIndicator.setVisibility(View.VISIBLE);
                    }
                } else if (dy <= 0) {
                    mIvChatMoreIndicator.setVisibility(View.GONE);
                }
            }

        });
        loadChatHistory();
    }

    /**
     * Scrolls to the last message only when there is one, but hides the jump indicator in every
     * case.
     */
    private void scrollChatToBottom() {
        if (mRvChatMessages != null && mRvChatMessages.getAdapter() != null) {
            int count = mRvChatMessages.getAdapter().getItemCount();
            if (count > 0) {
                mRvChatMessages.smoothScrollToPosition(count - 1);
            }
        }
        mIvChatScrollIndicator.setVisibility(View.GONE);
    }

    /**
     * Fetches earlier messages and appends them to the adapter after anything already in it. Coin
     * counts are updated before the list check, so they change even when the list is missing.
     * Messages with empty text are skipped.
     */
    private void loadChatHistory() {
        String url = "http://portal.example/avg-portal-api/game/" + mGameId + "/role/" + mRoleId + "/ai-chat";
        HashMap<String, String> params = new HashMap<>();
        OkHttpManager.getInstance().getAsyn(url, params, new ResultCallback<AiChatMsgListBean>() {
            @Override
            public void onResponse(AiChatMsgListBean response) {
                if (getActivity() == null || isDetached()) return;
                if (response == null || response.getData() == null) return;
                mGameAiCoin = response.getData().getGameAiCoin();
                mPlatformAiCoin = response.getData().getPlatformAiCoin();
                if (response.getData().getList() == null) return;
                getActivity().runOnUiThread(() -> {
                    for (AiChatMsgListBean.DataBean.ListBean item : response.getData().getList()) {
                        if (item == null || TextUtils.isEmpty(item.getMsg())) continue;
                        // An id starting with "U" marks a user message. Anything else, including a
                        // null id, is shown as a role message.
                        boolean isUser = item.getId() != null && item.getId().startsWith("U");
                        mChatAdapter.addMessage(new CompanionChatAdapter.ChatMessage(item.getMsg(), isUser));
                    }
                    if (mChatAdapter.getItemCount() > 0) {
                        mRvChatMessages.scrollToPosition(mChatAdapter.getItemCount() - 1);
                    }
                });
            }
            @Override
            public void onFailure(String errorMessage) {
                L.error(TAG, "loadChatHistory onFailure: " + errorMessage);
            }
        });
    }

    /**
     * mIsAskingAi blocks a second send while one is in flight. mIsChatPolling is true while a poll
     * loop is scheduled or running. mPendingIds holds the message ids still waiting for a reply.
     */
    private boolean mIsAskingAi = false;
    private boolean mIsChatPolling = false;
    private final List<String> mPendingIds = new ArrayList<>();
    private Runnable mAiChatPollRunnable;
    /**
     * Minimum gap in ms between sends. sendChatMessage drops a tap that comes at 1500 ms or less
     * after the previous send.
     */
    private static final long MIN_DOUBLE_ASK_TIME = 1500;
    private long mLastAskTime = 0;
    private final SimpleDateFormat mTimeFmt = new SimpleDateFormat("HH:mm", Locale.getDefault());
    private AccompanyConfigBean.DataBean mAccompanyConfig;

    /**
     * Throttled: with the last send at t = 10000 and a tap at 11200, the gap is 1200 ≤ 1500 and
     * the tap is ignored, leaving the input text in place. An accepted message is shown right away
     * as a user bubble and the input is cleared before the request is sent. The returned message
     * id starts polling.
     */
    private void sendChatMessage(String text) {
        if (System.currentTimeMillis() - mLastAskTime <= MIN_DOUBLE_ASK_TIME) return;
        if (mIsAskingAi) return;
        mIsAskingAi = true;
        mLastAskTime = System.currentTimeMillis();

        if (mChatAdapter != null) {
            mChatAdapter.addMessage(new CompanionChatAdapter.ChatMessage(text, true));
            mRvChatMessages.scrollToPosition(mChatAdapter.getItemCount() - 1);
        }
        mEtChatInput.setText("");

        String url = "http://portal.example/avg-portal-api/game/" + mGameId + "/role/" + mRoleId + "/ai-chat";
        AiAskReqBean reqBean = new AiAskReqBean();
        reqBean.setMsg(text);
        String postJson = new Gson().toJson(reqBean);

        OkHttpManager.getInstance().postAsyn(url, postJson, new ResultCallback<AiChatAskBean>() {
            @Override
            public void onResponse(AiChatAskBean response) {
                mIsAskingAi = false;
                if (response != null && response.getData() != null) {
                    // The response data is the id of the new message. Polling starts after 50 ms
                    // unless a loop is already running, and a running loop includes the new id on
                    // its next round.
                    mPendingIds.add(response.getData());
                    if (!mIsChatPolling && mHandler != null) {
                        // 首次触发轮询使用短延迟
                        mHandler.postDelayed(RoleCardPoolFragment.this::pollAiResponse, 50);
                    }
                } else if (response != null && response.getState() != null) {
                    if (getActivity() != null) {
                        getActivity().runOnUiThread(() -> ToastUtil.getInstance().toast(response.getState().getMessage()));
                    }
                }
            }

            @Override
            public void onFailure(String errorMessage) {
                // The busy flag is cleared on both paths, so the user can retry. The bubble added
                // earlier stays in the list.
                mIsAskingAi = false;
                L.error(TAG, "sendChatMessage onFailure: " + errorMessage);
                if (getActivity() != null) {
                    getActivity().runOnUiThread(() -> ToastUtil.getInstance().toast("发送失败，请重试"));
                }
            }
        });
    }

    /**
     * Sends every pending id in one comma-joined parameter, for example ["a1", "b2"] becomes
     * "a1,b2". It drops the ids that received answers, shows the answers, and polls again every 2
     * s while any id is still pending. A failed request stops the loop but keeps the ids, so the
     * next send or gift event polls them again.
     */
    private void pollAiResponse() {
        if (mPendingIds.isEmpty()) {
            mIsChatPolling = false;
            return;
        }
        mIsChatPolling = true;
        StringBuilder idsBuilder = new StringBuilder();
        for (int i = 0; i < mPendingIds.size(); i++) {
            if (i > 0) idsBuilder.append(",");
            idsBuilder.append(mPendingIds.get(i));
        }
        String url = "http://portal.example/avg-portal-api/game/" + mGameId + "/role/" + mRoleId + "/ai-chat/rsp";
        HashMap<String, String> params = new HashMap<>();
        params.put("ids", idsBuilder.toString());

        OkHttpManager.getInstance().getAsyn(url, params, new ResultCallback<AiChatMsgListBean>() {
            @Override
            public void onResponse(AiChatMsgListBean response) {
                if (response != null && response.getData() != null && response.getData().getList() != null) {
                    mGameAiCoin = response.getData().getGameAiCoin();
                    mPlatformAiCoin = response.getData().getPlatformAiCoin();
                    for (AiChatMsgListBean.DataBean.ListBean item : response.getData().getList()) {
                        if (item == null) continue;
                        String entryPartId = "";
                        // The first character of an item id is a type prefix and is stripped. The
                        // first pending id containing the rest is removed. For example, an item
                        // "Rxyz" removes a pending id containing "xyz". Ids of length 0 or 1 match
                        // nothing.
                        if (item.getId() != null && item.getId().length() > 1) {
                            entryPartId = item.getId().substring(1);
                        }
                        if (!TextUtils.isEmpty(entryPartId)) {
                            String remove = "";
                            for (String id : mPendingIds) {
                                if (id.contains(entryPartId)) {
                                    remove = id;
                                    break;
                                }
                            }
                            if (!TextUtils.isEmpty(remove)) {
                                mPendingIds.remove(remove);
                            }
                        }
                    }
                    if (getActivity() != null) {
                        getActivity().runOnUiThread(() -> {
                            for (AiChatMsgListBean.DataBean.ListBean item : response.getData().getList()) {
                                if (item == null || TextUtils.isEmpty(item.getMsg())) continue;
                                // Items whose id starts with "T" still count as answers for
                                // removal above but are not shown in the chat.
                                if (item.getId() != null && item.getId().startsWith("T")) continue;
                                mChatAdapter.addMessage(new CompanionChatAdapter.ChatMessage(item.getMsg(), false));
                            }
                            if (mChatAdapter.getItemCount() > 0) {
                                mRvChatMessages.scrollToPosition(mChatAdapter.getItemCount() - 1);
                            }
                        });
                    }
                }
                // The loop continues only while ids remain, each round 2 s after the last
                // response. Otherwise the polling flag is cleared so the next send or gift starts
                // a new loop.
                if (!mPendingIds.isEmpty() && mHandler != null) {
                    mHandler.postDelayed(() -> pollAiResponse(), 2000);
                } else {
                    mIsChatPolling = false;
                }
            }

            @Override
            public void onFailure(String errorMessage) {
                mIsChatPolling = false;
                L.error(TAG, "pollAiResponse onFailure: " + errorMessage);
            }
        });
    }

    /**
     * Coin balances refreshed from history and poll responses. They start at 1 until a response
     * arrives.
     */
    private int mGameAiCoin = 1;
    private int mPlatformAiCoin = 1;

    private void onChatGiftClick() {
        // Uses the logged-in user's coin count, or 0 when no user is loaded.
        int coins = AppConfig.sUserBean != null ? AppConfig.sUserBean.getCoin() : 0;
        new AiChatGiftDialog(getActivity(), null, null, coins, null, mGameId, mRoleId).show();
    }

    /**
     * The send button has two jobs. With blank input (spaces only count as blank) it toggles
     * fullscreen chat, otherwise it sends the trimmed text.
     */
    private void onChatSendOrToggleClick() {
        String text = mEtChatInput.getText().toString().trim();
        if (TextUtils.isEmpty(text)) {
            toggleChatFullscreen(!mIsChatFullscreen);
        } else {
            sendChatMessage(text);
        }
    }

    /**
     * Keeps the send button label in step with the input: the send label while there is text,
     * otherwise the label for the fullscreen toggle that tapping would perform.
     */
    private void setupChatInputWatcher() {
        mEtChatInput.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {}
            @Override public void afterTextChanged(Editable s) {
                if (!TextUtils.isEmpty(s.toString().trim())) {
                    mTvChatSendBtn.setText("发送");
                } else {
                    mTvChatSendBtn.setText(mIsChatFullscreen ? "隐藏" : "全屏");
                }
            }
        });
    }

    /**
     * Opens the focus setup only when no session is running, the companion level is at least 2,
     * and today's count is below the daily limit. A missing config counts as level 0 and stays
     * locked. The selected card's level is passed to the sheet, or 0 if the index is out of range.
     */
    private void onFocusTabClick() {
        if (mIsFocusRunning) return; // 专注中禁止打开 setup sheet
        AccompanyConfigBean.ConfigItem cfg = mAccompanyConfig != null ? mAccompanyConfig.getConfig() : null;
        int lvCode = cfg != null ? cfg.getLvCode() : 0;
        if (lvCode < 2) {
            ToastUtil.getInstance().toast("番茄钟Lv.2解锁，请升级陪伴等级~");
            return;
        }
        int limit = getDailyLimitByLevel(lvCode);
        if (limit > 0 && getTodayFocusCount() >= limit) {
            ToastUtil.getInstance().toast("今日专注次数已用完，明天再来吧~");
            return;
        }
        int cardLevel = (mIndex >= 0 && mIndex < mViewList.size() && mViewList.get(mIndex).getBean() != null)
                ? mViewList.get(mIndex).getBean().getCardLevel() : 0;
        FocusSetupBottomSheet sheet = new FocusSetupBottomSheet(cfg, cardLevel);
        sheet.setOnStartFocusListener((duration, label) -> startFocusSession(duration, label));
        sheet.setBlurTargetView(mRlBg);
        sheet.show(getChildFragmentManager(), "focus_setup");
    }

    /** 根据陪伴等级（lvCode）返回每日心流专注上限次数 */
    private static int getDailyLimitByLevel(int lvCode) {
        // Daily session limits by level, for example level 4 gives 8. Levels outside 2..10 return
        // 0, which onFocusTabClick treats as no limit, so a level of 11 is unlimited.
        switch (lvCode) {
            case 2: return 3;
            case 3: return 5;
            case 4: return 8;
            case 5: return 10;
            case 6: return 15;
            case 7: return 20;
            case 8: return 25;
            case 9: return 30;
            case 10: return 50;
            default: return 0;
        }
    }

    /** 今日专注次数按用户、角色和日期存储 */
    private String todayFocusKey() {
        // One key per user, role and calendar day, for example "focus_count_42_7_" followed by the
        // formatted date. The count therefore restarts each day without any explicit reset.
        String date = new SimpleDateFormat("yyyyMMdd", Locale.getDefault()).format(new Date());
        return "focus_count_" + AppTokenUtil.getUId() + "_" + mRoleId + "_" + date;
    }

    private int getTodayFocusCount() {
        // Returns 0 while detached, so the limit check passes.
        if (getActivity() == null) return 0;
        return getActivity().getSharedPreferences("focus_prefs", Context.MODE_PRIVATE).getInt(todayFocusKey(), 0);
    }

    /**
     * Read, add one, write back with apply(). Nothing is written while detached.
     */
    private void incrementTodayFocusCount() {
        if (getActivity() == null) return;
        SharedPreferences sp = getActivity().getSharedPreferences("focus_prefs", Context.MODE_PRIVATE);
        int count = sp.getInt(todayFocusKey(), 0);
        sp.edit().putInt(todayFocusKey(), count + 1).apply();
    }

    /**
     * The session is counted at start, so a session ended early still uses up one of the day's
     * attempts. Paging and the chat and action areas are turned off while it runs. The running
     * view is built once and reused until stopFocusSession drops it.
     */
    private void startFocusSession(int duration, String label) {
        if (getActivity() == null || isDetached()) return;
        mIsFocusRunning = true;
        mViewPager.setScroll(false);
        incrementTodayFocusCount();
        mFlCompanionChatWrapper.setVisibility(View.GONE);
        mLlCompanionActionArea.setVisibility(View.GONE);
        if (mFocusRunningView == null) {
            mFocusRunningView = new FocusRunningView(getActivity());
            mFocusRunningView.setRoleId(mRoleId);
            if (mAccompanyConfig != null && mAccompanyConfig.getEncourageToasts() != null) {
                mFocusRunningView.setEncourageTexts(mAccompanyConfig.getEncourageToasts());
            }
            mFocusRunningView.setFocusListener(new FocusRunningView.FocusListener() {
                @Override
                public void onClearScreenChange(boolean clear) {
                    mViewPager.setVisibility(clear ? View.GONE : View.VISIBLE);
                    mIvCompanionCardBg.setVisibility(clear ? View.GONE : View.VISIBLE);
                    mIvCompanionCardFg.setVisibility(clear ? View.GONE : View.VISIBLE);
                }

                @Override
                public void onWhiteNoiseClicked() {
                    List bgmList = mAccompanyConfig != null ? mAccompanyConfig.getBgm() : null;
                    int bgmEffect = mAccompanyConfig != null && mAccompanyConfig.getConfig() != null
                            ? mAccompanyConfig.getConfig().getBgmEffect() : 0;
                    WhiteNoiseBottomSheet sheet = new WhiteNoiseBottomSheet(bgmList, bgmEffect);
                    sheet.setBlurTargetView(mRlBg);
                    sheet.show(getChildFragmentManager(), "white_noise");
                }

                @Override
                public void onFocusEnd(boolean completed) {
                    stopFocusSession(completed);
                }
            });
        }
        // Fills the whole background layout, on top of the companion content.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        // The current background is drawn into a bitmap and handed over with its screen position.
        // Any exception, such as createBitmap rejecting a zero width before layout, is swallowed
        // and the view starts without a snapshot.
        try {
            // 截取当前背景供专注视图使用
            Bitmap snapshot = Bitmap.createBitmap(mRlBg.getWidth(), mRlBg.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(snapshot);
            mRlBg.draw(canvas);
            int[] location = new int[2];
            mRlBg.getLocationOnScreen(location);
            mFocusRunningView.setBackgroundSnapshot(snapshot, location[0], location[1]);
        } catch (Exception e) {
        }
        mRlBg.addView(mFocusRunningView, params);
        mFocusRunningView.start(duration, label);
    }

    /**
     * Unlocks paging, shows the pager again and drops the running view. The chat and action areas
     * come back only in companion mode. A completed session adds one random encouragement text as
     * a role message, if the config has any and chat has been initialised.
     */
    private void stopFocusSession(boolean completed) {
        mIsFocusRunning = false;
        mViewPager.setScroll(true);
        mViewPager.setVisibility(View.VISIBLE);
        if (mFocusRunningView != null) {
            mFocusRunningView.stop();
            mFocusRunningView = null;
        }
        if (mIsCompanionMode) {
            mFlCompanionChatWrapper.setVisibility(View.VISIBLE);
            mLlCompanionActionArea.setVisibility(View.VISIBLE);
        }
        // 随机挑一条鼓励语加入聊天
        if (completed && mChatAdapter != null) {
            if (mAccompanyConfig != null && mAccompanyConfig.getEncourageToasts() != null
                    && !mAccompanyConfig.getEncourageToasts().isEmpty()) {
                List<String> toasts = mAccompanyConfig.getEncourageToasts();
                String text = toasts.get(new Random().nextInt(toasts.size()));
                mChatAdapter.addMessage(new CompanionChatAdapter.ChatMessage(text, false));
                mRvChatMessages.scrollToPosition(mChatAdapter.getItemCount() - 1);
            }
        }
    }

    private void onDiaryTabClick() {
        if (isDetached() || getActivity() == null) return;
        // Uses the user's name, or a fixed fallback when no user is loaded.
        String playerName = AppConfig.sUserBean != null ? AppConfig.sUserBean.getUserName() : "你";
        CompanionDiaryBottomSheet sheet = new CompanionDiaryBottomSheet(mRoleId, playerName);
        sheet.show(getChildFragmentManager(), "companion_diary");
    }


    // RoleIntimacyDialog 切换回调：此处执行 UI 切换
    private void showIntimacyDialog() {
        // Mode switching is refused while a focus session runs. The time passed to the dialog
        // comes from the companion config's first sugar time when it is positive, otherwise from
        // the role detail's first pay time, otherwise 0.
        if (isDetached() || getActivity() == null) return;
        if (mIsFocusRunning) {
            ToastUtil.getInstance().toast("专注中无法切换模式~");
            return;
        }
        long sugarTotalTime = 0;
        if (mAccompanyConfig != null && mAccompanyConfig.getFirstSugarTime() > 0) {
            sugarTotalTime = mAccompanyConfig.getFirstSugarTime();
        } else if (mRoleDetail != null && mRoleDetail.getUserRoleInfo() != null) {
            sugarTotalTime = mRoleDetail.getUserRoleInfo().getFirstPayTime();
        }
        RoleIntimacyDialog dialog = new RoleIntimacyDialog(getActivity(), sugarTotalTime, mIsCompanionMode);
        dialog.setBlurTargetView(mRlBg);
        dialog.setOnModeChangeListener(new RoleIntimacyDialog.OnModeChangeListener() {
            @Override
            public void onModeChange(boolean isCompanion) {
                switchCompanionMode(isCompanion);
            }
        });
        dialog.show();
    }

    /**
     * Stops any earlier loop first, so only one runnable is ever scheduled. The runnable
     * reschedules itself every 60 s and stops once companion mode is off or the fragment is
     * detached. new Handler() binds to the calling thread's looper, which is the main thread here.
     */
    private void startTimeRefresh() {
        stopTimeRefresh();
        mTimeRefreshHandler = new Handler();
        mTimeRefreshRunnable = new Runnable() {
            @Override
            public void run() {
                if (!mIsCompanionMode || getActivity() == null) return;
                Calendar now = Calendar.getInstance();
                mTimeRefreshHandler.postDelayed(this, 60 * 1000L);
            }
        };
        mTimeRefreshHandler.postDelayed(mTimeRefreshRunnable, 60 * 1000L);
    }

    /**
     * Safe to call repeatedly. Both fields are nulled so startTimeRefresh builds a fresh pair.
     */
    private void stopTimeRefresh() {
        if (mTimeRefreshHandler != null && mTimeRefreshRunnable != null) {
            mTimeRefreshHandler.removeCallbacks(mTimeRefreshRunnable);
        }
        mTimeRefreshHandler = null;
        mTimeRefreshRunnable = null;
    }

    /**
     * 根据当前时刻返回对应时段的背景图
     * 01-06 黎明  06-17 正午  17-19 傍晚  19-01 夜晚
     */
    private int getCompanionBgRes() {
        // Hour boundaries, worked through: hour 0 gives night, 5 gives dawn, 16 gives noon, 17
        // gives dusk and 23 gives night.
        int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        if (hour >= 1 && hour < 6) {
            return R.drawable.companion_bg_dawn;
        } else if (hour >= 6 && hour < 17) {
            return R.drawable.companion_bg_noon;
        } else if (hour >= 17 && hour < 19) {
            return R.drawable.companion_bg_dusk;
        } else {
            return R.drawable.companion_bg_night;
        }
    }

    /**
     * Companion card size in dp. dp2px converts it for the pager size, the side padding and the
     * card image offsets.
     */
    private static final long A13_CARD_W  = 251L;
    private static final long A13_CARD_H  = 387L;

    private void refreshCompanionTopArea() {
        Calendar now = Calendar.getInstance();
    }

    /** 在陪伴模式与普通卡池模式之间切换 */
    public void switchCompanionMode(boolean enable) {
        // The flag is set before the activity check, so it changes even when no UI work can be
        // done. switchType and the keyboard listener read it later.
        mIsCompanionMode = enable;
        android.util.Log.d("CardPool", "switchCompanionMode=" + enable
                + " vpW=" + mViewPager.getWidth() + " vpH=" + mViewPager.getHeight());
        if (getActivity() == null) return;

        // 从全屏退出时先重置状态
        if (!enable && mIsChatFullscreen) {
            // Leaving companion mode from fullscreen chat first restores the card area and the 200
            // dp chat wrapper, so the next entry starts from the normal layout.
            mIsChatFullscreen = false;
            mViewPager.setVisibility(View.VISIBLE);
            mIvCompanionCardBg.setVisibility(View.VISIBLE);
            mIvCompanionCardFg.setVisibility(View.VISIBLE);
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mFlCompanionChatWrapper.getLayoutParams();
            lp.addRule(RelativeLayout.BELOW, 0);
            lp.height = dp2px(CHAT_WRAPPER_HEIGHT_DP);
            mFlCompanionChatWrapper.setLayoutParams(lp);
            if (TextUtils.isEmpty(mEtChatInput.getText().toString().trim())) {
                mTvChatSendBtn.setText("全屏");
            }
        }

        // 底部导航
        mLlBottomLayout.setVisibility(enable ? View.GONE : View.VISIBLE);
        // 卡片等级提示
        mLevelTips.setVisibility(enable ? View.GONE : View.VISIBLE);

        // Companion-only views follow the mode. The chat wrapper and input bar also need AI chat
        // to be enabled.
        int bottomVis = enable ? View.VISIBLE : View.GONE;
        int chatVis = (enable && mIsAiChatEnabled) ? View.VISIBLE : View.GONE;
        mFlCompanionChatWrapper.setVisibility(chatVis);
        mLlChatInputBar.setVisibility(chatVis);
        mLlCompanionActionArea.setVisibility(bottomVis);
        mIvActionAreaBlur.setVisibility(bottomVis);
        mIvCompanionBg.setVisibility(bottomVis);
        mIvCompanionCardBg.setVisibility(bottomVis);
        mIvCompanionCardFg.setVisibility(bottomVis);

        // 沉浸式背景
        if (enable) {
            // The full-screen background image is sized to the real display metrics and shifted up
            // by the status bar height, so it extends under the status bar.
            mRlBg.setBackgroundResource(getCompanionBgRes());
            mIvCompanionBg.setImageResource(getCompanionBgRes());
            android.util.DisplayMetrics dm = new android.util.DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getRealMetrics(dm);
            int statusH = CommonUtil.getStatusBarHeight(getActivity());
            RelativeLayout.LayoutParams bgLp = new RelativeLayout.LayoutParams(dm.widthPixels, dm.heightPixels);
            bgLp.topMargin = -statusH;
            mIvCompanionBg.setLayoutParams(bgLp);
        }

        // Sub card tabs show only when both card sets have cards. Entering the mode also starts
        // the minute refresh, sets up chat once and reloads the companion config.
        if (enable) {
            mLlSubCardTabs.setVisibility(
                    (!mDynamicDataList.isEmpty() && !mStaticDataList.isEmpty()) ? View.VISIBLE : View.GONE);
            refreshCompanionTopArea();
            startTimeRefresh();
            initChatAndLoadHistory();
            loadAccompanyConfig();

            // ── 陪伴模式下的 NoScrollViewPager 布局 ───────────────────────────────
            // 保存原始高度，退出陪伴后恢复
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mViewPager.getLayoutParams();
            // Saves the normal height so the exit path can restore it.
            mVpOriginalLpHeight = lp.height;
            // 卡片宽 251dp，两侧留边居中
            int pad = (getActivity().getWindowManager().getDefaultDisplay().getWidth()
                    - dp2px((int) A13_CARD_W)) / 2;
            // The pager becomes a 387 dp high strip 16 dp below the type switch. Its side padding
            // centres a 251 dp card, for example (1080 - 753) / 2 = 163 px at density 3.
            lp.width = RelativeLayout.LayoutParams.MATCH_PARENT;
            lp.height = dp2px((int) A13_CARD_H);
            // A value of 0 removes centring, so the BELOW rule and the top margin decide the
            // position.
            lp.addRule(RelativeLayout.CENTER_IN_PARENT, 0);
            lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
            lp.addRule(RelativeLayout.BELOW, R.id.ll_switch_type_layout);
            lp.topMargin = dp2px(16);
            mViewPager.setLayoutParams(lp);
            mViewPager.setPadding(pad, 0, pad, 0);
            mViewPager.setPageMargin(0); // CardFragmentPagerAdapter 卡片间距
            // 把卡片背景图和前景图对齐到 NoScrollViewPager 的位置
            RelativeLayout.LayoutParams bgLp2 =
                    (RelativeLayout.LayoutParams) mIvCompanionCardBg.getLayoutParams();
            bgLp2.addRule(RelativeLayout.CENTER_IN_PARENT, 0);
            bgLp2.addRule(RelativeLayout.CENTER_HORIZONTAL);
            bgLp2.addRule(RelativeLayout.BELOW, R.id.ll_switch_type_layout);
            // Centres the taller 406 dp card background on the 387 dp card. At density 3: fgH =
            // 1161, CARD_BG_H = 1218, cardTop = 48 + (-57 / 2) = 48 - 28 = 20, so the top margin
            // is 20 - 15 = 5 px.
            int fgH = dp2px((int) A13_CARD_H);
            int CARD_BG_H = dp2px(406);
            int cardTop = dp2px(16) + (fgH - CARD_BG_H) / 2;
            bgLp2.topMargin = cardTop - dp2px(5);
            mIvCompanionCardBg.setLayoutParams(bgLp2);
            RelativeLayout.LayoutParams fgLp2 = (RelativeLayout.LayoutParams)
                    mIvCompanionCardFg.getLayoutParams();
            fgLp2.addRule(RelativeLayout.CENTER_IN_PARENT, 0);
            fgLp2.addRule(RelativeLayout.CENTER_HORIZONTAL);
            fgLp2.addRule(RelativeLayout.BELOW, R.id.ll_switch_type_layout);
            // The foreground uses the same top margin so both images stay aligned over the card.
            fgLp2.topMargin = bgLp2.topMargin;
            mIvCompanionCardFg.setLayoutParams(fgLp2);
            // Rebuilds the pages under the new padding and background, and then the action area
            // blur is captured from the new background.
            switchType(mCardType);
            applyActionAreaBlur();
        } else {
            // 退出伴侣模式时恢复样式与布局
            stopTimeRefresh();

            // The normal background goes back to the image for the current card type.
            mRlBg.setBackgroundResource(mCardType == 0
                    ? R.drawable.card_pool_static_bg
                    : R.drawable.card_pool_dynamic_bg);
            // 恢复 NoScrollViewPager 布局
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mViewPager.getLayoutParams();
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            // Falls back to the companion card height when no normal height was saved.
            lp.height = mVpOriginalLpHeight != 0 ? mVpOriginalLpHeight
                    : dp2px((int) A13_CARD_H);
            lp.addRule(RelativeLayout.BELOW, 0);
            lp.addRule(RelativeLayout.CENTER_IN_PARENT);
            lp.topMargin = 0;
            mViewPager.setLayoutParams(lp);
            RelativeLayout.LayoutParams bgLp3 =
                    (RelativeLayout.LayoutParams) mIvCompanionCardBg.getLayoutParams();
            bgLp3.addRule(RelativeLayout.BELOW, 0);
            bgLp3.addRule(RelativeLayout.CENTER_IN_PARENT);
            bgLp3.topMargin = 0;
            mIvCompanionCardBg.setLayoutParams(bgLp3);
            RelativeLayout.LayoutParams fgLp3 =
                    (RelativeLayout.LayoutParams) mIvCompanionCardFg.getLayoutParams();
            fgLp3.addRule(RelativeLayout.BELOW, 0);
            fgLp3.addRule(RelativeLayout.CENTER_IN_PARENT);
            fgLp3.topMargin = 0;
            mIvCompanionCardFg.setLayoutParams(fgLp3);
            // 恢复正常 PagerAdapter 间距
            Display dDisplay = getActivity().getWindowManager().getDefaultDisplay();
            // Same padding calculation as onViewCreated. The -300 margin brings back the
            // overlapping neighbours.
            int offset = (int) (dDisplay.getWidth() * 0.6);
            int le = (dDisplay.getWidth() - offset) / 2;
            mViewPager.setPadding(le, 0, le, 0);
            mViewPager.setPageMargin(-300);
            // 通过 layout listener 在 NoScrollViewPager 完成布局后再更新 items
            mViewPager.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View v,
                        int left, int top, int right, int bottom,
                        int oldLeft, int oldTop, int oldRight, int oldBottom) {
                    // The pages are rebuilt only after the pager has been laid out with a real
                    // width. The listener removes itself first so it fires once, and stays
                    // attached until the width is non-zero.
                    if ((right - left) > 0) {
                        android.util.Log.d("CardPool", "OnLayoutChange fired: oldW=" + (oldRight-oldLeft)
                                + " newW=" + (right-left) + " vpW=" + mViewPager.getWidth());
                        mViewPager.removeOnLayoutChangeListener(this);
                        switchType(mCardType);
                    }
                }
            });
        }
    }

    /**
     * Returns this so the call can be chained while the fragment is being built.
     */
    public RoleCardPoolFragment setAutoEnterCompanion(boolean autoEnterCompanion) {
        mAutoEnterCompanion = autoEnterCompanion;
        return this;
    }

    /**
     * Rounds to the nearest pixel. For example, 16 dp at density 2.75 gives 44 + 0.5 = 44.5, which
     * becomes 44.
     */
    private int dp2px(float dp) {
        float density = getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }

    // ── 伴侣模式操作区毛玻璃 ──────────────────────────────────────────────

    /**
     * 截取 rl_bg_layout 中操作区对应的区域并渲染成模糊背景
     * 在布局完成后从主线程调用，通过 post() 等待测量结束
     */
    private void applyActionAreaBlur() {
        // Posted so the action area has been measured. Nothing happens if any needed size is still
        // 0 or the fragment is detached. The blur image is sized to the action area and filled
        // with a blurred crop of the background behind it.
        mLlCompanionActionArea.post(() -> {
            if (getActivity() == null || isDetached()) return;
            final int areaH = mLlCompanionActionArea.getHeight();
            final int bgW = mRlBg.getWidth();
            final int bgH = mRlBg.getHeight();
            if (areaH <= 0 || bgW <= 0 || bgH <= 0) return;

            ViewGroup.LayoutParams lp = mIvActionAreaBlur.getLayoutParams();
            lp.height = areaH;
            mIvActionAreaBlur.setLayoutParams(lp);

            // Outline 向下多延伸一个圆角半径，只让顶部两个角呈圆角
            final float _topRound = dp2px(16);
            // The outline extends one corner radius below the view, so its bottom corners fall
            // outside the view and only the top two corners are rounded.
            mIvActionAreaBlur.setClipToOutline(true);
            mIvActionAreaBlur.setOutlineProvider(new android.view.ViewOutlineProvider() {
                @Override
                public void getOutline(View view, android.graphics.Outline outline) {
                    int w = view.getWidth();
                    int h = view.getHeight();
                    outline.setRoundRect(0, 0, w, h + (int)_topRound, _topRound);
                }
            });

            // 临时隐藏，截取背景
            mLlCompanionActionArea.setVisibility(View.INVISIBLE);
            // Both overlays are hidden while the background is drawn so they do not appear in
            // their own capture, then shown again right after.
            mIvActionAreaBlur.setVisibility(View.INVISIBLE);

            android.graphics.Bitmap src = android.graphics.Bitmap.createBitmap(
                    bgW, bgH, android.graphics.Bitmap.Config.ARGB_8888);
            android.graphics.Canvas c = new android.graphics.Canvas(src);
            mRlBg.draw(c);

            mLlCompanionActionArea.setVisibility(View.VISIBLE);
            mIvActionAreaBlur.setVisibility(View.VISIBLE);

            // Crops the bottom rows of the background that sit behind the action area. For
            // example, bgH = 2000 and areaH = 300 give cutY = 1700.
            int cutY = Math.max(0, (bgH - areaH));
            android.graphics.Bitmap cropped = android.graphics.Bitmap.createBitmap(
                    src, 0, cutY, bgW, areaH);
            // The full capture is freed once the crop has been made.
            src.recycle();

            // On Android 12 and later the blur is a RenderEffect with radius 30 applied to the
            // view. Older versions blur the bitmap itself with radius 25 before setting it.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                // Android 12+：用 RenderEffect 模糊
                mIvActionAreaBlur.setImageBitmap(cropped);
                mIvActionAreaBlur.setRenderEffect(
                        android.graphics.RenderEffect.createBlurEffect(
                                30f, 30f, android.graphics.Shader.TileMode.CLAMP));
            } else {
                // 低版本用 BlurBitmapUtil 模糊
                android.graphics.Bitmap blurred =
                        com.netease.avg.a13.util.BlurBitmapUtil.blurBitmap(
                                getActivity(), cropped, 25f);
                mIvActionAreaBlur.setImageBitmap(blurred);
            }
        });
    }

}
