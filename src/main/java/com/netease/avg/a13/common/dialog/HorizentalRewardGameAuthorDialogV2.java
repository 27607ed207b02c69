/*
 * Runs a full-screen tipping dialog that lets the player send paid gifts to a game's author, shows
 * a live barrage of other tips and a weekly top-three ranking, and falls back to a recharge row
 * with an optional coupon when the balance is short. onCreate builds the window and views, then
 * initData fires two parallel requests: the gift list, which also carries the coin balance and
 * monthly total, and the game detail, which carries the ranking and creative type. Selecting a
 * gift or typing a custom count updates mSelectGift and mGiftNum, and checkBalanceAndUpdateUI then
 * compares price times count with mUserCoin to choose between the reward row and the charge row.
 * Tapping reward may first show a one-time agreement dialog, then posts the order and polls its
 * status until it is confirmed, fails or runs out of tries. A confirmed payment, a coupon recharge
 * or a PaySucEvent all call initData again, so balance and gifts are re-read from the server
 * rather than adjusted locally.
 */
package com.netease.avg.a13.common.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import avg.dialog.LoadingDialog2;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import com.google.gson.Gson;
import com.netease.avg.a13.AppConfig;
import com.netease.avg.a13.R;
import com.netease.avg.a13.TodayActMianFragment;
import com.netease.avg.a13.bean.AiGiftOrderResultBean;
import com.netease.avg.a13.bean.AuthorRewardPayGiftBean;
import com.netease.avg.a13.bean.GameDetailBean;
import com.netease.avg.a13.bean.GameDonateListBean;
import com.netease.avg.a13.bean.OrderStatusBean;
import com.netease.avg.a13.bean.RewardBarrageBean;
import com.netease.avg.a13.bean.UserCheckCouponBean;
import com.netease.avg.a13.bean.UserInfoBean;
import com.netease.avg.a13.common.view.CircleImageView;
import com.netease.avg.a13.common.view.RewardBarrageView;
import com.netease.avg.a13.event.PaySucEvent;
import com.netease.avg.a13.event.VoteStatusChangeEvent;
import com.netease.avg.a13.fragment.avatarmall.AvatarPayFailDialog;
import com.netease.avg.a13.fragment.usercenter.RechargeFragment;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.manager.ImageLoadManager;
import com.netease.avg.a13.manager.RechargeManager;
import com.netease.avg.a13.manager.RewardBarrageManager;
import com.netease.avg.a13.manager.RewardDialogTriggerManager;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.a13.net.ResultCallback;
import com.netease.avg.a13.novel.views.EngineCouponPaySelectDialog;
import com.netease.avg.a13.track.LofterTracker;
import com.netease.avg.a13.util.AppTokenUtil;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.a13.util.ToastUtil;
import com.netease.avg.sdk.bean.ChargeCouponDataBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

/**
 * 横屏作者打赏弹窗V2
 */
public class HorizentalRewardGameAuthorDialogV2 extends Dialog {

    private static final String TAG = "HorizentalRewardGameAuthorDialogV2";

    /**
     * Held as an Activity rather than a plain Context because network callbacks use runOnUiThread
     * on it, and it is also the parent of every child dialog opened here.
     */
    Activity mContext;
    private RecyclerView mAuthorRewardPanel;
    private RewardAdapter mRewardAdapter;
    private LinearLayoutManager mGiftLayoutManager;
    private TextView mTvCoinNum;
    private TextView mTvTitle;
    private LinearLayout mLlMessageInput;
    private LinearLayout mLlExitButtons;
    private EditText mEtRewardMessage;
    private TextView mAuthorRewardBtn;
    private LinearLayout mLlButtons;
    private TextView mBtnStay;
    private TextView mBtnExit;
    private RewardBarrageView mBarrageView;
    private int mGameId;
    private String mType;
    /**
     * Backing list for RewardAdapter; handleGiftListResponse clears and refills it with at most
     * five entries, so adapter positions are only valid until the next refresh.
     */
    private List<GameDonateListBean.DataBean.ListBean> mDatas = new ArrayList<>();
    /**
     * Currently chosen gift, shared by the adapter, the balance check, the pay call and the
     * success dialog; it is null until the first gift list arrives, and doReward refuses to pay
     * while it is null.
     */
    private GameDonateListBean.DataBean.ListBean mSelectGift;
    /**
     * Points at the count field of whichever holder last bound the custom gift, so a tap on
     * another gift can take focus away from it and close the keyboard.
     */
    private EditText mCustomEditText;
    /**
     * Last count parsed from the custom field, kept apart from mGiftNum so that switching back to
     * the custom gift restores what was typed instead of 1.
     */
    private int mBaseNum = 0;
    /**
     * Quantity multiplied by the selected gift's price; fixed gifts set it to 1, and the custom
     * gift sets it to the typed number, which is 0 for empty or unparsable input.
     */
    private int mGiftNum = 1;
    private FrameLayout mCloseLayout;
    private boolean mIsExitMode; // 是否为退出模式
    private boolean mHasBarrage = false; // 跟踪是否有弹幕
    private LinearLayout mCoinPanel;
    private View mRewardNeedTip;
    private ImageView mIvRewardTipsIcon;
    private ImageView mIvTips;
    /**
     * Only handleGiftListResponse writes this, and only when the server reports a coin value of 0
     * or more; until then it is 0, so any gift with a positive price counts as unaffordable.
     */
    private int mUserCoin = 0; // 用户金币数量

    // 星光榜相关
    private LinearLayout mLlStarlightRank;
    private TextView mTvRankTitle;
    private FrameLayout mFlRankAvatar1;
    private FrameLayout mFlRankAvatar2;
    private FrameLayout mFlRankAvatar3;
    private CircleImageView mIvRankAvatar1;
    private CircleImageView mIvRankAvatar2;
    private CircleImageView mIvRankAvatar3;

    // 创作类型: 3-星光，其他-粉丝（用于区分弹窗显示文案）
    private int mCreativeType;

    // 主面板、打赏弹窗面板容器和充值按钮
    private RelativeLayout mMainPanel;
    private RelativeLayout mRewardDialogPanel;
    private RelativeLayout mLlChargeButtons;
    private TextView mTvCouponTip;
    private TextView mBtnGoCharge;
    private TextView mBtnChargeCoupon;

    // 检查支付状态相关
    private int mCheckNum = 0;
    /**
     * Created on the first payment and reused for later ones; every branch that ends a payment
     * attempt dismisses it.
     */
    private LoadingDialog2 mBuyLoadingDialog;
    /**
     * Bound to the main looper, so every delayed task posted here (balance check, status poll,
     * data refresh, simulated click) runs on the UI thread whatever thread posted it.
     */
    Handler mHandler = new Handler(Looper.getMainLooper());

    // 是否已打赏
    private boolean mRewarded = false;
    private boolean mIsAutoPopup; // 是否由自动触发逻辑弹出

    /**
     * Callbacks for the host: onDismiss fires from every dismiss path with the paid flag, and
     * onExitClick fires only from the exit button, right after dismiss, so a listener always sees
     * onDismiss first.
     */
    public interface OnDialogListener {
        void onDismiss(boolean rewarded);
        void onExitClick();
    }

    private OnDialogListener mListener;

    /**
     * Has to be set before the dialog closes to receive onDismiss; a null listener is tolerated at
     * both call sites.
     */
    public void setOnDialogListener(OnDialogListener listener) {
        this.mListener = listener;
    }

    /**
     * Built from the Activity in the constructor and used by the adapter to inflate gift item
     * views.
     */
    private LayoutInflater mInflater;

    /**
     * Only stores arguments; views, network requests, barrage polling and the event subscription
     * all start in onCreate, so nothing here touches the layout.
     */
    public HorizentalRewardGameAuthorDialogV2(@NonNull Activity context, int gameId, String type, boolean isExitMode, boolean isAutoPopup) {
        super(context);
        mContext = context;
        mGameId = gameId;
        mType = type;
        mIsExitMode = isExitMode;
        mInflater = LayoutInflater.from(context);
        mIsAutoPopup = isAutoPopup;
    }

    /**
     * Dialog.cancel, which the back key and a touch outside trigger, ends in dismiss, so this
     * override runs on every close path; the window goes first, then barrage polling stops, the
     * trigger manager and listener learn whether a reward was paid, and the event subscription is
     * dropped so a later PaySucEvent cannot reach a closed dialog.
     */
    @Override
    public void dismiss() {
        super.dismiss();

        // 停止弹幕轮询
        RewardBarrageManager.getInstance().stopPolling();

        // 通知 RewardDialogTriggerManager 弹窗已关闭
        RewardDialogTriggerManager.getInstance().onDialogClosed(mRewarded,mIsAutoPopup);

        // 通知监听器（如果手动关闭，rewarded为false）
        if (mListener != null) {
            mListener.onDismiss(mRewarded);
        }

        // 取消事件订阅
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * requestWindowFeature must precede setContentView or Android throws, and initViews must run
     * before initData and initBarrage because their callbacks write into the views found there.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCanceledOnTouchOutside(true);
        setContentView(R.layout.horizental_dialog_reward_game_author_layout_v2);
        initWindow();
        initViews();
        initData();
        // 初始化弹幕
        initBarrage();
        // The isRegistered guard keeps a second onCreate on the same instance from registering
        // twice, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Binds every view, applies the exit-mode layout, wires the click handlers and records one
     * view event per creation of the dialog.
     */
    private void initViews() {
        // 控件初始化
        mAuthorRewardPanel = findViewById(R.id.author_reward_panel);
        mTvCoinNum = findViewById(R.id.tv_coin_num);
        mTvTitle = findViewById(R.id.tv_title);
        mLlMessageInput = findViewById(R.id.ll_message_input);
        mEtRewardMessage = findViewById(R.id.et_reward_message);
        mAuthorRewardBtn = findViewById(R.id.author_reward_btn);
        mLlExitButtons = findViewById(R.id.ll_exit_buttons);
        mLlButtons = findViewById(R.id.ll_buttons);
        mBtnStay = findViewById(R.id.btn_stay);
        mBtnExit = findViewById(R.id.btn_exit);

        mBarrageView = findViewById(R.id.barrage_view);

        mCloseLayout = findViewById(R.id.close_layout);
        mCoinPanel = findViewById(R.id.coin_panel);
        mRewardNeedTip = findViewById(R.id.reward_need_tip);
        mIvRewardTipsIcon = findViewById(R.id.iv_reward_tips_icon);
        mIvTips = findViewById(R.id.tips);

        // 星光榜相关控件
        mLlStarlightRank = findViewById(R.id.ll_starlight_rank);
        mTvRankTitle = findViewById(R.id.tv_rank_title);
        mFlRankAvatar1 = findViewById(R.id.fl_rank_avatar_1);
        mFlRankAvatar2 = findViewById(R.id.fl_rank_avatar_2);
        mFlRankAvatar3 = findViewById(R.id.fl_rank_avatar_3);
        mIvRankAvatar1 = findViewById(R.id.iv_rank_avatar_1);
        mIvRankAvatar2 = findViewById(R.id.iv_rank_avatar_2);
        mIvRankAvatar3 = findViewById(R.id.iv_rank_avatar_3);

        // 面板及充值相关控件初始化
        mMainPanel = findViewById(R.id.main_panel);
        mRewardDialogPanel = findViewById(R.id.reward_dialog_panel);
        mLlChargeButtons = findViewById(R.id.ll_charge_buttons);
        mTvCouponTip = findViewById(R.id.tv_coupon_tip);
        mBtnGoCharge = findViewById(R.id.btn_go_charge);
        mBtnChargeCoupon = findViewById(R.id.btn_charge_coupon);


        // 初始化显示模式
        if (mIsExitMode) {
            // 退出模式 - 隐藏打赏按钮区和留步/离开按钮
            mLlButtons.setVisibility(View.GONE);
            mLlExitButtons.setVisibility(View.GONE);
            mTvTitle.setText("看官请留步，喜欢作品就支持作者的创作吧");
        } else {
            // 默认模式 - 显示底部互动区
            mLlButtons.setVisibility(View.VISIBLE);
            mLlExitButtons.setVisibility(View.GONE);
        }

        // RecyclerView
        mRewardAdapter = new RewardAdapter();
        mGiftLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
        mAuthorRewardPanel.setLayoutManager(mGiftLayoutManager);
        mAuthorRewardPanel.setAdapter(mRewardAdapter);

        // Shows the cached login coin count straight away; handleGiftListResponse replaces it with
        // the server value when the list arrives.
        if (AppConfig.sUserBean != null) {
            mTvCoinNum.setText(String.valueOf(AppConfig.sUserBean.getCoin()));
        }

        // 关闭按钮 - 关闭整个弹窗
        mCloseLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // Opens recharge with the cached login coin count, or 0 when no user is cached.
        mCoinPanel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                A13FragmentManager.getInstance().startRechargeActivity(getContext(),
                        new RechargeFragment(AppConfig.sUserBean != null ? AppConfig.sUserBean.getCoin() : 0));
            }
        });

        // 打赏按钮
        mAuthorRewardBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doReward();
            }
        });

        // 留步按钮 - 关闭弹窗
        mBtnStay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // 离开按钮（退出模式） - 触发退出逻辑
        mBtnExit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (mListener != null) {
                    mListener.onExitClick();
                }
            }
        });

        // 需要打赏提示
        mRewardNeedTip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 显示信息提示Dialog（无回调）
                new RewardAuthorAgreeTipsDialog(mContext).show();
            }
        });

        mIvRewardTipsIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new RewardAuthorAgreeTipsDialog(mContext).show();
            }
        });

        // 头部问号点击
        mIvTips.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new RewardAuthorTipsDialog(mContext).show();
            }
        });

        // 留言弹幕输入监听 - 点击完成按钮收起键盘
        mEtRewardMessage.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    hideKeyboard(v);
                    return true;
                }
                return false;
            }
        });

        // 余额不足去充值按钮
        mBtnGoCharge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                A13FragmentManager.getInstance().startRechargeActivity(getContext(),
                        new RechargeFragment(mUserCoin));
            }
        });

        // 打点
        HashMap<String, String> map = new HashMap<>();
        map.put("scene", "game_play");
        map.put("itemId", String.valueOf(mGameId));
        map.put("itemType", "GAME");
        map.put("type", mType);
        LofterTracker.trackEventMap("game-gift", map);
    }

    /**
     * 打赏按钮点击
     */
    private void doReward() {
        // Entry point of a purchase: validates selection and count, then either pays directly or
        // first shows the one-time agreement dialog for this user.
        if (mSelectGift == null) {
            ToastUtil.getInstance().toast("请选择打赏礼物");
            return;
        }
        // Only the custom gift can reach 0, when its field is empty, not a number or too large for
        // an int; fixed gifts always set the count to 1.
        if (mGiftNum == 0) {
            ToastUtil.getInstance().toast("请输入打赏金额");
            return;
        }
        UserInfoBean.DataBean userInfo = AppConfig.sUserBean;
        int userId = 0;
        if (userInfo != null) {
            userId = userInfo.getId();
        }
        // The agreement flag is stored per user id, and 0 is used when no user is cached; once the
        // agreement listener fires the flag is saved before paying, so later taps skip straight to
        // executePay.
        if (!AppTokenUtil.getFirstRewardAuthor(userId)) {
            HorizenRewardAuthorAgreeDialog dialog = new HorizenRewardAuthorAgreeDialog(mContext);
            final int finalUserId = userId;
            dialog.setAgreeProtocolListener(new HorizenRewardAuthorAgreeDialog.AgreeProtocolListener() {
                @Override
                public void agree(boolean isAgree) {
                    // 点击同意按钮之后记录一下
                    AppTokenUtil.setFirstRewardAuthor(true, finalUserId);
                    // 执行支付流程
                    executePay();
                }
            });
            dialog.show();
            return;
        }
        // 执行支付流程
        executePay();
    }

    /**
     * Shows the loading dialog and starts the order; payMoney is worked out here only for the
     * success dialog and tracking, since the server request carries the gift id and count but no
     * amount.
     */
    private void executePay() {
        if (mBuyLoadingDialog == null) {
            mBuyLoadingDialog = new LoadingDialog2(mContext);
        }
        // For example, a gift priced 6 with a count of 10 gives payMoney 60.
        final int payMoney = mSelectGift.getPrice() * mGiftNum;
        mBuyLoadingDialog.show();
        mBuyLoadingDialog.setMessage("购买中...");
        payAuthorRewardGifts(mGameId, mSelectGift.getId(), mGiftNum, payMoney);
    }

    /**
     * 检查余额是否足够，更新UI状态
     * 余额不足 → 显示充值横幅，隐藏打赏按钮（弹幕和创作者打赏区正常显示）
     * 余额足够 → 显示打赏按钮，隐藏充值横幅（弹幕和创作者打赏区正常显示）
     */
    private void checkBalanceAndUpdateUI() {
        // Called after each gift list load, each selection change and each custom count edit; for
        // example price 10 times count 3 is 30, so with mUserCoin 12 the charge row shows and a
        // coupon is requested for the missing 18 coins.
        if (mSelectGift == null) return;
        int payMoney = mSelectGift.getPrice() * mGiftNum;

        if (mUserCoin < payMoney) {
            // 余额不足 - 显示充值横幅（弹幕和创作者打赏区正常显示）
            showChargeButtons();
            // 获取充值优惠券
            int needRecharge = payMoney - mUserCoin;
            fetchChargeCoupon(mGameId, mSelectGift.getId(), needRecharge);
        } else {
            // 余额足够 - 显示打赏按钮
            showRewardButton();
        }
    }

    /**
     * 显示充值按钮（余额不足时）
     * 注意：不处理弹幕，弹幕会正常显示
     */
    private void showChargeButtons() {
        // Shows the charge row and hides both coupon views until fetchChargeCoupon answers, so a
        // coupon from an earlier shortfall never lingers; the message input is left as it is.
        if (mLlButtons != null) mLlButtons.setVisibility(View.GONE);
        if (mLlChargeButtons != null) mLlChargeButtons.setVisibility(View.VISIBLE);
        // 充值按钮显示时，默认隐藏优惠券按钮，根据接口返回再决定是否显示
        if (mBtnChargeCoupon != null) mBtnChargeCoupon.setVisibility(View.GONE);
        if (mTvCouponTip != null) mTvCouponTip.setVisibility(View.GONE);
    }

    /**
     * 显示打赏按钮（余额足够时）
     * 注意：不处理弹幕，弹幕会正常显示
     */
    private void showRewardButton() {
        // Also makes the message input visible again, because handleChargeCouponResponse hides it
        // whenever a coupon is offered.
        if (mLlButtons != null) mLlButtons.setVisibility(View.VISIBLE);
        if (mLlChargeButtons != null) mLlChargeButtons.setVisibility(View.GONE);
        if (mLlMessageInput != null) mLlMessageInput.setVisibility(View.VISIBLE);
    }

    /**
     * 获取充值优惠券信息
     */
    private void fetchChargeCoupon(int gameId, int goodsId, int requiredCoins) {
        // Asks the server for a recharge coupon covering requiredCoins for this gift, sending the
        // type parameter as 3; failures are ignored, leaving only the plain recharge button in the
        // charge row.
        HashMap<String, String> params = new HashMap<>();
        params.put("requiredCoins", String.valueOf(requiredCoins));
        params.put("type", String.valueOf(3));

        String url = "http://api.example/avg-portal-api/game/" + gameId
                + "/goods/" + goodsId + "/charge-coupon";

        // Uses the SDK's own HTTP client and callback types, not the app-level ones used by the
        // other requests in this class.
        com.netease.avg.sdk.net.OkHttpManager.getInstance().getAsyn(url, params,
                new com.netease.avg.sdk.net.ResultCallback<ChargeCouponDataBean>() {
                    @Override
                    public void onFailure(String message) {
                        // 失败时不显示优惠券区域
                    }

                    @Override
                    public void onResponse(ChargeCouponDataBean response) {
                        try {
                            if (response != null && response.getData() != null) {
                                // The response is handled on the UI thread and dropped if the
                                // dialog has closed meanwhile, so views of a dismissed dialog are
                                // not touched.
                                mContext.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (!isShowing()) {
                                            return;
                                        }
                                        handleChargeCouponResponse(response, requiredCoins);
                                    }
                                });
                            }
                        } catch (Exception e) {
                            // 不处理
                        }
                    }
                });
    }

    /**
     * With a coupon, the message input gives way to the coupon and recharge buttons, the coupon
     * name replaces the button text when present, the tip line appears only when the server sends
     * one, and an exposure event is recorded each time this branch runs; without a coupon, both
     * coupon views are hidden.
     */
    private void handleChargeCouponResponse(ChargeCouponDataBean response, int requiredCoins) {
        if (response.getData().getCoupon() != null) {
            ChargeCouponDataBean.CouponBean couponBean = response.getData().getCoupon();
            // 有优惠券：显示充值按钮和优惠券
            mLlMessageInput.setVisibility(View.GONE);
            mBtnChargeCoupon.setVisibility(View.VISIBLE);
            mBtnGoCharge.setVisibility(View.VISIBLE);
            if (mBtnChargeCoupon != null) {
                mBtnChargeCoupon.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(couponBean.getActivityCouponName())) {
                    mBtnChargeCoupon.setText(couponBean.getActivityCouponName());
                }
                // The listener is replaced on every response, so a tap always opens the coupon
                // from the most recent answer.
                mBtnChargeCoupon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        showCouponPayDialog(couponBean);
                    }
                });
            }
            if (mTvCouponTip != null && !TextUtils.isEmpty(couponBean.getActivityCouponTip())) {
                mTvCouponTip.setVisibility(View.VISIBLE);
                mTvCouponTip.setText(couponBean.getActivityCouponTip());
            }
            // 优惠券曝光打点
            trackCouponExposure(couponBean);
        } else {
            // 没有优惠券：隐藏优惠券按钮和提示
            if (mBtnChargeCoupon != null) mBtnChargeCoupon.setVisibility(View.GONE);
            if (mTvCouponTip != null) mTvCouponTip.setVisibility(View.GONE);
        }
    }

    /**
     * 显示优惠券支付弹窗
     */
    private void showCouponPayDialog(ChargeCouponDataBean.CouponBean couponBean) {
        // Records the click first, then lets the user pick a payment type in a dialog that is
        // given the coupon's threshold amount and name; cancelling does nothing.
        trackCouponClick(couponBean);
        new EngineCouponPaySelectDialog(mContext, couponBean.getThresholdAmount(), couponBean.getActivityCouponName(),
                new EngineCouponPaySelectDialog.Callback() {
                    @Override
                    public void cancel() {
                    }

                    @Override
                    public void pay(int payType) {
                        checkCouponAndPay(couponBean, payType);
                    }
                }).show();
    }

    /**
     * 检查优惠券有效性并支付
     */
    private void checkCouponAndPay(final ChargeCouponDataBean.CouponBean couponBean, final int payType) {
        // Confirms that the coupon is still valid before charging; an invalid coupon shows a
        // toast, while a failed request or an empty response is ignored without any message.
        final StringBuilder sb = new StringBuilder("http://api.example/avg-portal-api/user/coupon/"
                + couponBean.getId() + "/check");
        HashMap<String, String> params = new HashMap<>();
        params.put("userCouponId", String.valueOf(couponBean.getId()));
        OkHttpManager.getInstance().getAsyn(sb.toString(), params, new ResultCallback<UserCheckCouponBean>() {
            @Override
            public void onFailure(String info) {
            }

            @Override
            public void onResponse(final UserCheckCouponBean response) {
                if (response == null || response.getData() == null) {
                    return;
                }
                mContext.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (!isShowing()) {
                            return;
                        }
                        // A valid value of 1 starts a recharge of the coupon's goods with count 1
                        // and the coupon id; after success, initData runs 300 ms later so the new
                        // balance and the balance check come from the server.
                        if (response.getData().getValid() == 1) {
                            RechargeManager.getInstance().doRecharge(mContext, 1,
                                    payType, couponBean.getGoodsId(), 1, new RechargeManager.RechargeListener() {
                                        @Override
                                        public void success(int price) {
                                            // 打点：优惠券购买
                                            trackCouponPurchase(couponBean);
                                            // 支付成功后刷新数据
                                            if (mHandler != null && isShowing()) {
                                                mHandler.postDelayed(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        initData();
                                                    }
                                                }, 300);
                                            }
                                        }

                                        @Override
                                        public void fail() {
                                        }
                                    }, couponBean.getId());
                        } else {
                            ToastUtil.getInstance().toast("优惠券已失效");
                        }
                    }
                });
            }
        });
    }

    /**
     * 打点 - 优惠券曝光
     */
    private void trackCouponExposure(ChargeCouponDataBean.CouponBean couponBean) {
        // Each tracking helper swallows exceptions so an analytics error cannot break the coupon
        // flow around it.
        try {
            HashMap<String, String> map = new HashMap<>();
            map.put("scene", "game_play");
            map.put("couponType", getCouponTypeString(couponBean));
            LofterTracker.trackEventMap("coupon-exp", map);
        } catch (Exception e) {
            // 不处理
        }
    }

    /**
     * 打点 - 优惠券点击
     */
    private void trackCouponClick(ChargeCouponDataBean.CouponBean couponBean) {
        try {
            HashMap<String, String> map = new HashMap<>();
            map.put("scene", "game_play");
            map.put("couponType", getCouponTypeString(couponBean));
            LofterTracker.trackEventMap("coupon-clk", map);
        } catch (Exception e) {
            // 不处理
        }
    }

    /**
     * 打点 - 优惠券购买
     */
    final void trackCouponPurchase(ChargeCouponDataBean.CouponBean couponBean) {
        try {
            HashMap<String, String> map = new HashMap<>();
            map.put("scene", "game_play");
            map.put("couponType", getCouponTypeString(couponBean));
            LofterTracker.trackEventMap("coupon-purchase", map);
        } catch (Exception e) {
            // 不处理
        }
    }

    /**
     * Sends the coupon's condition field as the coupon type, or "1" when no coupon object is
     * given.
     */
    private String getCouponTypeString(ChargeCouponDataBean.CouponBean couponBean) {
        if (couponBean != null) {
            return String.valueOf(couponBean.getCondition());
        }
        return "1";
    }

    /**
     * Fetches the donate gift list for the game; an empty reply or a failure is ignored, so the
     * previous list and balance stay on screen.
     */
    private void getAuthorRewardGifts(int gameId) {
        HashMap<String, String> params = new HashMap<>();
        String url = "http://api.example/avg-portal-api/game/" + gameId + "/donate/gift";
        OkHttpManager.getInstance().getAsyn(url, params, new ResultCallback<GameDonateListBean>() {
            @Override
            public void onFailure(String info) {
            }

            @Override
            public void onResponse(final GameDonateListBean response) {
                if (response == null || response.getData() == null) {
                    return;
                }
                mContext.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        handleGiftListResponse(response);
                    }
                });
            }
        });
    }

    /**
     * 处理礼物列表响应
     */
    private void handleGiftListResponse(GameDonateListBean response) {
        // An empty list ends handling before the title, balance or selection change.
        if (response.getData().getList() == null || response.getData().getList().isEmpty()) {
            return;
        }
        // 根据创作类型显示不同文案：3-星光  其他-粉丝
        String followsStr = mCreativeType == 3 ? " 星光值，快来支持作者的创作吧" : " 粉丝值，快来支持作者的创作吧";
        if (response.getData().getMonthDonatedCoin() > 0) {
            mTvTitle.setText("本月送出 " + response.getData().getMonthDonatedCoin() + followsStr);
        } else {
            mTvTitle.setText("看官请留步，喜欢作品就支持作者的创作吧");
        }
        if (response.getData().getCoin() >= 0) {
            mTvCoinNum.setText(String.valueOf(response.getData().getCoin()));
            mUserCoin = response.getData().getCoin();
        }
        mDatas.clear();
        List<GameDonateListBean.DataBean.ListBean> originList = response.getData().getList();
        // Keeps at most five gifts: with eight, it keeps indices 0 to 3 and then index 7, so the
        // last server entry always stays in the list.
        if (originList.size() > 5) {
            mDatas.addAll(originList.subList(0, 4));
            mDatas.add(originList.get(originList.size() - 1));
        } else {
            mDatas.addAll(originList);
        }
        // A refresh creates new gift objects, so the selection is moved to the fresh object with
        // the same id to pick up current prices and select flags; when no id matches, mSelectGift
        // keeps the old object.
        if (mSelectGift != null) {
            for (GameDonateListBean.DataBean.ListBean item : mDatas) {
                if (item.getId() == mSelectGift.getId()) {
                    mSelectGift = item;
                    break;
                }
            }
        }
        // 默认选中第一个礼物
        if (mSelectGift == null && mDatas.size() > 0) {
            mSelectGift = mDatas.get(0);
        }
        // 检查余额
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                checkBalanceAndUpdateUI();
            }
        }, 200);
        mRewardAdapter.notifyDataSetChanged();
    }

    /**
     * 打赏支付
     */
    private void payAuthorRewardGifts(final int gameId, int giftId, int count, final int payMoney) {
        // Posts a JSON body holding the gift id, the count and, only when non-empty after
        // trimming, the barrage message; the server reply goes to handlePayResponse on the
        // callback thread.
        final StringBuilder postUrl = new StringBuilder();
        postUrl.append("http://api.example/avg-portal-api/game/").append(gameId).append("/donate/pay");
        AuthorRewardPayGiftBean payBean = new AuthorRewardPayGiftBean();
        payBean.setGiftId(giftId);
        payBean.setCount(count);

        // The same text field is read again by insertLocalBarrage after success, so the local
        // barrage shows the field's content at that later time.
        String json = mEtRewardMessage.getText().toString().trim();
        if (!TextUtils.isEmpty(json)) {
            payBean.setRemark(json);
        }

        json = new Gson().toJson(payBean);
        // Reset here as well as in handlePayResponse, so every order starts with a fresh poll
        // budget.
        mCheckNum = 0;
        OkHttpManager.getInstance().postAsyn(postUrl.toString(), json, new ResultCallback<AiGiftOrderResultBean>() {
            @Override
            public void onFailure(final String info) {
                mContext.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (mBuyLoadingDialog != null) {
                            mBuyLoadingDialog.dismiss();
                        }
                        ToastUtil.getInstance().toast(info);
                    }
                });
            }

            @Override
            public void onResponse(final AiGiftOrderResultBean response) {
                handlePayResponse(response, payMoney);
            }
        });
    }

    /**
     * 处理支付响应
     */
    private void handlePayResponse(AiGiftOrderResultBean response, int payMoney) {
        // Only code 200000 leads to order polling, which starts directly on the callback thread;
        // code 523004 opens the recharge dialog; code 563005 and any other reply close the loading
        // dialog and toast the server message, shown only when a state is present.
        if (response != null && response.getState() != null && response.getState().getCode() == 200000) {
            mCheckNum = 0;
            checkOrderStatus("" + response.getData().getPayOrderId(), payMoney);
        } else if (response != null && response.getState() != null && response.getState().getCode() == 523004) {
            mContext.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    handleBalanceNotEnough(response);
                }
            });
        } else if (response != null && response.getState() != null && response.getState().getCode() == 563005) {
            mContext.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (mBuyLoadingDialog != null) {
                        mBuyLoadingDialog.dismiss();
                    }
                    ToastUtil.getInstance().toast(response.getState().getMessage());
                }
            });
        } else {
            mContext.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (mBuyLoadingDialog != null) {
                        mBuyLoadingDialog.dismiss();
                    }
                    if (response != null && response.getState() != null) {
                        ToastUtil.getInstance().toast(response.getState().getMessage());
                    }
                }
            });
        }
    }

    /**
     * 余额不足提示
     */
    private void handleBalanceNotEnough(AiGiftOrderResultBean response) {
        // Skipped when the dialog has already closed; otherwise the user info reload is started
        // and the detail field is parsed as the coin count passed to the recharge dialog, for
        // example "50" gives 50 and empty or non-numeric text gives 0.
        if (!isShowing()) return;
        if (mBuyLoadingDialog != null) {
            mBuyLoadingDialog.dismiss();
        }
        CommonUtil.loadUserInfo();
        int chargeCount = 0;
        if (!TextUtils.isEmpty(response.getState().getDetail())) {
            try {
                chargeCount = Integer.parseInt(response.getState().getDetail());
            } catch (Exception e) {
                // 不处理
            }
        }
        String cancelStr = "取消";
        // With the welfare center flag set, the cancel button reads "免费领币" and opens the activity
        // page; without it, the button reads "取消" and does nothing beyond closing.
        if (AppTokenUtil.getWelfareCenter()) {
            cancelStr = "免费领币";
        }
        new RewardAuthorChargeDialog(mContext, chargeCount, cancelStr, mGameId, new RewardAuthorChargeDialog.Callback() {
            @Override
            public void cancel() {
                if (AppTokenUtil.getWelfareCenter()) {
                    A13FragmentManager.getInstance().startShareActivity(mContext, new TodayActMianFragment());
                }
            }

            @Override
            public void confirm() {
                if (AppConfig.sUserBean == null) {
                    A13FragmentManager.getInstance().startRechargeActivity(getContext(), new RechargeFragment(0));
                } else {
                    A13FragmentManager.getInstance().startRechargeActivity(getContext(), new RechargeFragment(AppConfig.sUserBean.getCoin()));
                }
            }
        }).show();
    }

    /**
     * 检查订单状态
     */
    private void checkOrderStatus(final String orderId, final int payMoney) {
        // Counts before checking, so the first call makes it 1 and the twentieth call stops
        // without a request; that allows 19 status requests, about 500 ms apart plus network time,
        // before the failure dialog appears.
        mCheckNum++;
        if (mCheckNum >= 20) {
            mContext.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (mBuyLoadingDialog != null) {
                        mBuyLoadingDialog.dismiss();
                    }
                    new AvatarPayFailDialog(mContext).show();
                }
            });
            ToastUtil.getInstance().toastNoVersion("购买失败，请稍后重试");
            return;
        }
        // The status endpoint needs no query parameters, so null is passed.
        HashMap<String, String> queryParams = null;
        OkHttpManager.getInstance().getAsyn("http://api.example/avg-portal-api/pay/order/" + orderId + "/status",
                queryParams, new ResultCallback<OrderStatusBean>() {
                    @Override
                    public void onFailure(String info) {
                        mContext.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (mBuyLoadingDialog != null) {
                                    mBuyLoadingDialog.dismiss();
                                }
                                new AvatarPayFailDialog(mContext).show();
                            }
                        });
                        ToastUtil.getInstance().toastNoVersion("购买失败，请稍后重试");
                    }

                    @Override
                    public void onResponse(final OrderStatusBean response) {
                        handleOrderStatusResponse(response, orderId, payMoney);
                    }
                });
    }

    /**
     * Status 1 is treated as paid, 0 and 2 schedule another check after 500 ms, and any other
     * value, an empty reply or a request failure ends in the failure dialog.
     */
    private void handleOrderStatusResponse(OrderStatusBean response, final String orderId, final int payMoney) {
        if (response == null || response.getData() == null) {
            mContext.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (mBuyLoadingDialog != null) {
                        mBuyLoadingDialog.dismiss();
                    }
                    new AvatarPayFailDialog(mContext).show();
                }
            });
            if (response != null && response.getState() != null) {
                ToastUtil.getInstance().toast(response.getState().getMessage());
            }
            return;
        }
        if (response.getData().getStatus() == 1) {
            // 支付成功
            EventBus.getDefault().post(new VoteStatusChangeEvent());
            mContext.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (!isShowing()) return;
                    if (mBuyLoadingDialog != null) {
                        mBuyLoadingDialog.dismiss();
                    }
                    // Set before the success dialog opens, so a dismiss that follows reports a
                    // paid reward.
                    mRewarded = true;
                    // 发送弹幕
                    insertLocalBarrage();
                    // 显示支付成功弹窗
                    new HorizenRewardAuthorPaySuccessDialogV2(mContext, mSelectGift.getName(), mSelectGift.getPicUrl(),
                            payMoney, mGameId).show();
                    // 支付成功后刷新数据
                    if (mHandler != null && isShowing()) {
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                initData();
                            }
                        }, 300);
                    }
                    // The success event is only recorded when a type string was given to the
                    // constructor.
                    if (!TextUtils.isEmpty(mType)) {
                        HashMap<String, String> map = new HashMap<>();
                        map.put("itemId", String.valueOf(mGameId));
                        map.put("itemType", "GAME");
                        map.put("scene", "game_play");
                        map.put("cost", String.valueOf(payMoney));
                        map.put("type", mType);
                        LofterTracker.trackEventMap("game-gift-success", map);
                    }
                }
            });
        } else if (response.getData().getStatus() == 0 || response.getData().getStatus() == 2) {
            // 等待中或处理中，继续轮询
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    checkOrderStatus(orderId, payMoney);
                }
            }, 500);
        } else {
            // 其他状态（如失败）
            mContext.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (mBuyLoadingDialog != null) {
                        mBuyLoadingDialog.dismiss();
                    }
                    new AvatarPayFailDialog(mContext).show();
                }
            });
            ToastUtil.getInstance().toastNoVersion("购买失败，请稍后重试");
        }
    }

    /**
     * 初始化弹幕：注册回调 + 启动轮询
     */
    private void initBarrage() {

        // Barrage batches from the manager are handed to the view on the UI thread; the first
        // non-empty batch sets mHasBarrage and resizes the panel, and later batches only add
        // entries.
        RewardBarrageManager.getInstance().setOnBarrageListener(new RewardBarrageManager.OnBarrageListener() {
            @Override
            public void onBarrageReceived(final List<RewardBarrageBean.DataBean> barrages) {
                mContext.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (mBarrageView != null && barrages != null) {
                            mBarrageView.addBarrages(barrages);
                            // 首次收到弹幕时更新面板高度
                            if (!mHasBarrage && !barrages.isEmpty()) {
                                mHasBarrage = true;
                                updateDialogPanelHeight();
                            }
                        }
                    }
                });
            }
        });
        // Polling stops in dismiss, so it lasts exactly as long as the dialog is open.
        RewardBarrageManager.getInstance().startPolling(mGameId);
    }

    /**
     * A dialog has its own window, so the transparent background, full-screen size and immersive
     * flags must be set on it to keep system bars hidden over the game while it shows.
     */
    private void initWindow() {
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.CENTER);
            window.setBackgroundDrawableResource(android.R.color.transparent);
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(params);

            window.getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                            View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
                            View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                            View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY |
                            View.SYSTEM_UI_FLAG_FULLSCREEN |
                            View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        }
    }

    /**
     * 初始化数据
     */
    final void initData() {
        getAuthorRewardGifts(mGameId);
        initStarlightRank();
    }

    /**
     * 初始化星光榜（拉取游戏详情数据）
     * 接口: /avg-portal-api/game/{gameId}/detail
     * weekFansRank: 本周粉丝榜（前3个显示）
     * weekStarLightRank: 本周星光榜（前3个显示）
     */
    private void initStarlightRank() {
        fetchGameDetailForRank();
    }

    /**
     * 拉取游戏详情数据
     * 接口: /avg-portal-api/game/{gameId}/detail
     */
    private void fetchGameDetailForRank() {
        // Loads the game detail only for its ranking lists and creative type; failures and empty
        // replies leave the ranking row as it was.
        String url = "http://api.example/avg-portal-api/game/" + mGameId + "/detail";
        HashMap<String, String> params = new HashMap<>();
        OkHttpManager.getInstance().getAsyn(url, params,
                new ResultCallback<GameDetailBean>() {
                    @Override
                    public void onFailure(String info) {
                        // 拉取失败，不处理
                    }

                    @Override
                    public void onResponse(GameDetailBean response) {
                        if (response == null || response.getData() == null) {
                            return;
                        }
                        final GameDetailBean.DataBean data = response.getData();
                        mContext.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                updateRankUI(data);
                            }
                        });
                    }
                });
    }

    /**
     * 根据游戏详情数据更新星光榜UI
     * 创作类型: 3-星光，其他-粉丝
     * 粉丝: 显示 weekFansRank 前3个
     * 星光: 显示 weekStarLightRank 前3个
     */
    private void updateRankUI(GameDetailBean.DataBean data) {

        // 创作类型 3-星光，其他-粉丝
        boolean isStarlight = data.getCreativeType() == 3;
        mCreativeType = data.getCreativeType();
        // 星光/粉丝文案
        List<GameDetailBean.DataBean.FansRankBean> rankList;
        if (isStarlight) {
            mTvRankTitle.setText("星光榜");
            rankList = data.getWeekStarLightRank();
        } else {
            mTvRankTitle.setText("粉丝榜");
            rankList = data.getWeekFansRank();
        }

        // 隐藏所有头像
        mFlRankAvatar1.setVisibility(View.GONE);
        mFlRankAvatar2.setVisibility(View.GONE);
        mFlRankAvatar3.setVisibility(View.GONE);

        if (rankList != null && !rankList.isEmpty()) {
            mLlStarlightRank.setVisibility(View.VISIBLE);
            if (rankList.size() >= 1) {
                mFlRankAvatar1.setVisibility(View.VISIBLE);
                String avatar1 = rankList.get(0).getAvatar();
                if (!TextUtils.isEmpty(avatar1)) {
                    ImageLoadManager.getInstance().loadUserCircleImage(mContext, avatar1, mIvRankAvatar1);
                }
            }
            if (rankList.size() >= 2) {
                mFlRankAvatar2.setVisibility(View.VISIBLE);
                String avatar2 = rankList.get(1).getAvatar();
                if (!TextUtils.isEmpty(avatar2)) {
                    ImageLoadManager.getInstance().loadUserCircleImage(mContext, avatar2, mIvRankAvatar2);
                }
            }
            if (rankList.size() >= 3) {
                mFlRankAvatar3.setVisibility(View.VISIBLE);
                String avatar3 = rankList.get(2).getAvatar();
                if (!TextUtils.isEmpty(avatar3)) {
                    ImageLoadManager.getInstance().loadUserCircleImage(mContext, avatar3, mIvRankAvatar3);
                }
            }
        } else {
            mLlStarlightRank.setVisibility(View.GONE);
        }

        // 更新打赏弹窗面板高度
        updateDialogPanelHeight();

    }

    /**
     * 动态更新弹窗面板高度
     * 根据 弹幕 和 榜单是否显示 两维度，匹配不同高度
     * 组合：弹幕+榜 / 弹幕+无榜 / 无弹幕+榜 / 无弹幕+无榜
     */
    private void updateDialogPanelHeight() {
        // Picks the panel height and the close button's bottom margin in dp from two flags, then
        // converts with the screen density; for example at density 3, barrage plus ranking gives
        // 1098 px height and 135 px margin, and the casts truncate fractions.
        if (mRewardDialogPanel == null || mCloseLayout == null) return;

        // Ranking presence is read from the row's visibility, so this must run after updateRankUI
        // has set it, which is why updateRankUI ends by calling it.
        boolean hasRank = mLlStarlightRank != null && mLlStarlightRank.getVisibility() == View.VISIBLE;
        float scale = mContext.getResources().getDisplayMetrics().density;

        // 读取当前 panel 和 closeLayout 的布局参数
        ViewGroup.LayoutParams lp = mRewardDialogPanel.getLayoutParams();
        RelativeLayout.LayoutParams rlp = (RelativeLayout.LayoutParams) mCloseLayout.getLayoutParams();

        if (mHasBarrage && hasRank) {
            // 弹幕 + 榜
            lp.height = (int) (366 * scale);
            rlp.bottomMargin = (int) (45 * scale);
        } else if (mHasBarrage && !hasRank) {
            // 弹幕 + 无榜
            lp.height = (int) (366 * scale);
            rlp.bottomMargin = (int) (7 * scale);
        } else if (!mHasBarrage && !hasRank) {
            // 无弹幕 + 无榜
            lp.height = (int) (258 * scale);
            rlp.bottomMargin = (int) (7 * scale);
        } else {
            // 无弹幕 + 榜
            lp.height = (int) (360 * scale);
            rlp.bottomMargin = (int) (45 * scale);
        }

        mRewardDialogPanel.setLayoutParams(lp);
        mCloseLayout.setLayoutParams(rlp);
    }

    /**
     * 隐藏键盘
     */
    private void hideKeyboard(View view) {
        // Focus is cleared before the keyboard is hidden so the field does not reopen it; any
        // exception is swallowed because failing to hide the keyboard should not affect the flow.
        try {
            view.clearFocus();
            InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        } catch (Exception e) {
            // 隐藏键盘失败
        }
    }

    /**
     * 本地插入一条弹幕（支付成功后立即显示）
     */
    private void insertLocalBarrage() {
        // Adds the player's own tip to the front of the barrage right after a confirmed payment,
        // without waiting for the next poll; it sets mHasBarrage but the panel height is only
        // recalculated on the next call to updateDialogPanelHeight.
        if (mBarrageView == null || mSelectGift == null) return;
        RewardBarrageBean.DataBean barrage = new RewardBarrageBean.DataBean();
        // The modulo keeps the time-based id within int range; local entries get distinct ids as
        // long as they are made in different milliseconds.
        barrage.setId((int) (System.currentTimeMillis() % Integer.MAX_VALUE));
        if (AppConfig.sUserBean != null) {
            barrage.setUserId(AppConfig.sUserBean.getId());
            barrage.setUserName(AppConfig.sUserBean.getUserName());
            barrage.setAvatar(AppConfig.sUserBean.getAvatar());
            barrage.setAvatarAttachment(AppConfig.sUserBean.getAvatarAttachmentUrl());
        }
        String message = mEtRewardMessage.getText().toString().trim();
        // A typed message becomes the barrage text; without one, the entry shows the gift's name
        // and icon instead.
        if (!TextUtils.isEmpty(message)) {
            barrage.setContent(message);
        } else {
            barrage.setGiftName(mSelectGift.getName());
            barrage.setGiftIcon(mSelectGift.getPicUrl());
        }
        mBarrageView.addBarrageFirst(barrage);
        mHasBarrage = true;
    }

    /**
     * 支付成功事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PaySucEvent event) {
        // Reloads balance and gifts, then after 300 ms taps the reward button to retry the tip;
        // the visibility check reads only the button's own flag, which this class never changes,
        // so hiding the row that holds it does not stop the tap.
        initData();
        if (mHandler != null && isShowing()) {
            // 模拟点击打赏按钮触发打赏
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (mAuthorRewardBtn != null && mAuthorRewardBtn.getVisibility() == View.VISIBLE) {
                        mAuthorRewardBtn.callOnClick();
                    }
                }
            }, 300);
        }
    }

    /**
     * Binds each entry of mDatas to a gift card; selection state lives in the outer dialog, so
     * every bind reads the shared fields.
     */
    public class RewardAdapter extends RecyclerView.Adapter<RewardViewHolder> {

        private RewardAdapter() {
        }

        @Override
        public void onBindViewHolder(@NonNull RewardViewHolder holder, int position) {
            holder.bind(mDatas.get(position), position);
        }

        @NonNull
        @Override
        public RewardViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = mInflater.inflate(R.layout.horizental_reward_author_gift_item_layout_v2, parent, false);
            return new RewardViewHolder(view);
        }

        @Override
        public int getItemCount() {
            return mDatas.size();
        }
    }

    /**
     * One reusable gift card; because holders are recycled, bind must reset every view it may have
     * changed for a custom gift.
     */
    public class RewardViewHolder extends RecyclerView.ViewHolder {

        private ImageView mImgGiftItem;
        private TextView mItemGiftName;
        private TextView mTvGiftPrice;
        private RelativeLayout mItemInfo;
        private FrameLayout mGiftEditLayout;
        private EditText mItemGiftNumEdit;

        private TextView mTvWatchAd;
        private ImageView mIvPriceIcon;
        /**
         * Created once per holder and attached only then, so rebinding the same holder does not
         * stack several watchers on one field.
         */
        private TextWatcher mNumWatcher;

        public RewardViewHolder(View itemView) {
            super(itemView);
            mImgGiftItem = itemView.findViewById(R.id.img_gift_item);
            mItemGiftName = itemView.findViewById(R.id.item_gift_name);
            mTvGiftPrice = itemView.findViewById(R.id.tv_gift_price);
            mItemInfo = itemView.findViewById(R.id.item_info);
            mGiftEditLayout = itemView.findViewById(R.id.gift_edit_layout);
            mItemGiftNumEdit = itemView.findViewById(R.id.item_gift_num_edit);
            mTvWatchAd = itemView.findViewById(R.id.tv_watch_ad);
            mIvPriceIcon = itemView.findViewById(R.id.iv_price_icon);
        }

        /**
         * Resets the ad label and price icon on every bind, then sets up either the custom count
         * field or the fixed price, and finally paints the selected or normal background.
         */
        public void bind(final GameDonateListBean.DataBean.ListBean dataBean, final int position) {
            ImageLoadManager.getInstance().loadBoxCover(1, mContext, dataBean.getPicUrl(), mImgGiftItem);
            mItemGiftName.setText(dataBean.getName());
            mTvGiftPrice.setText(String.valueOf(dataBean.getPrice()));

            if (mTvWatchAd != null) {
                mTvWatchAd.setVisibility(View.GONE);
            }
            if (mIvPriceIcon != null) {
                mIvPriceIcon.setVisibility(View.VISIBLE);
            }

            // A custom value of 1 marks the gift whose count the user types; its name is replaced
            // by "自定义" and its price view gives way to the count field.
            if (dataBean.getCustom() == 1) {
                mCustomEditText = mItemGiftNumEdit;
                mTvGiftPrice.setVisibility(View.GONE);
                if (mIvPriceIcon != null) {
                    mIvPriceIcon.setVisibility(View.GONE);
                }
                mGiftEditLayout.setVisibility(View.VISIBLE);
                mItemGiftName.setText("自定义");
                if (mNumWatcher == null) {
                mNumWatcher = new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        if (!TextUtils.isEmpty(s)) {
                            try {
                                mBaseNum = Integer.parseInt(s.toString());
                                mGiftNum = mBaseNum;
                            } catch (NumberFormatException e) {
                                mBaseNum = 0;
                                mGiftNum = 0;
                            }
                        } else {
                            mBaseNum = 0;
                            mGiftNum = 0;
                        }
                        if (mSelectGift != null && mSelectGift.getCustom() == 1) {
                            checkBalanceAndUpdateUI();
                        }
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                    }
                };
                mItemGiftNumEdit.addTextChangedListener(mNumWatcher);
                }
                // Replaced on every bind so it holds the current gift object; focusing the field
                // selects the custom gift and restores the typed count, and the equality guard
                // prevents a rebind loop while focus stays in the field.
                mItemGiftNumEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                    @Override
                    public void onFocusChange(View v, boolean hasFocus) {
                        if (hasFocus) {
                            if (mSelectGift != dataBean) {
                                mSelectGift = dataBean;
                                mGiftNum = mBaseNum;
                                checkBalanceAndUpdateUI();
                                notifyDataSetChanged();
                            }
                        }
                    }
                });
                // 自定义输入框的完成按钮收起键盘
                mItemGiftNumEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                    @Override
                    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                        if (actionId == EditorInfo.IME_ACTION_DONE) {
                            hideKeyboard(v);
                            return true;
                        }
                        return false;
                    }
                });
            } else {
                // Non-custom cards must show the price again because the same holder may earlier
                // have been bound to the custom gift.
                mGiftEditLayout.setVisibility(View.GONE);
                mTvGiftPrice.setVisibility(View.VISIBLE);
            }
            // All flags are cleared and only mSelectGift is marked, so at most one card in the
            // list shows the selected background; with at most five entries the loop per bind
            // stays small.
            for (GameDonateListBean.DataBean.ListBean listBean : mDatas) {
                listBean.select = false;
            }
            if (mSelectGift != null) {
                mSelectGift.select = true;
            }
            if (dataBean.select) {
                mItemInfo.setBackgroundResource(R.drawable.reward_author_item_selected_bg);
            } else {
                mItemInfo.setBackgroundResource(R.drawable.reward_author_item_normal_bg);
            }
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Takes focus away from the custom field so its focus listener cannot reselect
                    // it, then sets the count to the typed value for the custom gift or 1 for
                    // fixed gifts, re-checks the balance and redraws every card.
                    mSelectGift = dataBean;
                    if (mCustomEditText != null) {
                        mCustomEditText.clearFocus();
                        try {
                            InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                            if (imm != null) {
                                imm.hideSoftInputFromWindow(mCustomEditText.getWindowToken(), 0);
                            }
                        } catch (Exception e) {
                        }
                    }
                    if (dataBean.getCustom() == 1) {
                        mGiftNum = mBaseNum;
                    } else {
                        mGiftNum = 1;
                    }
                    checkBalanceAndUpdateUI();
                    notifyDataSetChanged();
                }
            });
        }

        /**
         * ViewHolder has no such method, so this delegates to the dialog's adapter to redraw all
         * cards after a selection change.
         */
        private void notifyDataSetChanged() {
            mRewardAdapter.notifyDataSetChanged();
        }
    }

}
