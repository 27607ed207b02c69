/*
 * Shows a full-screen dialog where the user picks a gift for a game's author, can enter a custom
 * count and a message, and pays for it in coins. onCreate sets up the window and views, then
 * initData fetches the gift list and the game detail (for the weekly rank strip) over HTTP,
 * posting each result back through the Activity's runOnUiThread, while initBarrage starts barrage
 * polling that feeds RewardBarrageView. The selection lives in mSelectGift and mGiftNum, which the
 * gift grid adapter, the balance check that swaps the reward and charge button rows, and the pay
 * flow all read and write. Paying posts an order, then polls its status every 500 ms up to a fixed
 * cap; on success it adds a local barrage, shows a success dialog and reloads the data. dismiss
 * stops barrage polling, unregisters from EventBus and reports whether a reward was completed.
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
import androidx.recyclerview.widget.GridLayoutManager;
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
 * Built with an Activity rather than a plain Context because network callbacks hop back via
 * Activity.runOnUiThread and child dialogs are created on it. Call setOnDialogListener before
 * dismissal to get onDismiss and onExitClick; views only exist after onCreate, which runs when the
 * dialog is first shown.
 */
public class RewardGameAuthorDialogV2 extends Dialog {

    private static final String TAG = "RewardGameAuthorDialogV2";

    /**
     * Game id used in every request URL (gifts, detail, pay, coupon, barrage polling) and in the
     * tracking maps.
     */
    private int mGameId;
    private RecyclerView mAuthorRewardPanel;
    private TextView mTvCoinNum;
    private TextView mTvTitle;
    private EditText mEtRewardMessage;
    private TextView mAuthorRewardBtn;
    private LinearLayout mLlExitButtons;
    private LinearLayout mLlButtons;
    private TextView mBtnStay;
    private TextView mBtnExit;
    private FrameLayout mCloseLayout;
    private LinearLayout mCoinPanel;
    private OnDialogListener mListener;
    /**
     * When true, initViews hides the reward button and both button rows and sets the fixed title
     * instead of waiting for the server title.
     */
    private boolean mIsExitMode;
    private LayoutInflater mInflater;

    private View mRewardNeedTip;
    private ImageView mIvTips;

    private LinearLayout mLlStarlightRank;
    private TextView mTvRankTitle;

    private FrameLayout mFlRankAvatar1;
    private FrameLayout mFlRankAvatar2;
    private FrameLayout mFlRankAvatar3;
    private CircleImageView mIvRankAvatar1;
    private CircleImageView mIvRankAvatar2;
    private CircleImageView mIvRankAvatar3;

    private RelativeLayout mMainPanel;
    private RelativeLayout mRewardDialogPanel;
    private RewardBarrageView mBarrageView;

    private RelativeLayout mLlChargeButtons;
    private TextView mTvCouponTip;
    private TextView mBtnGoCharge;
    private TextView mBtnChargeCoupon;
    private LoadingDialog2 mBuyLoadingDialog;

    /**
     * Kept as an Activity so background callbacks can call runOnUiThread and so payment, charge
     * and tips dialogs can be opened on it.
     */
    Activity mContext;
    /**
     * Last count parsed from the custom-amount field; 0 when the field is empty or unparsable. It
     * is copied back into mGiftNum whenever the custom gift is selected again.
     */
    private int mBaseNum = 0;
    /**
     * Count multiplied by the selected gift's price for both the balance check and the order
     * value. Fixed-price gifts reset it to 1; 0 (empty custom field) makes doReward refuse to pay.
     */
    private int mGiftNum = 1;
    private RewardAdapter mRewardAdapter;
    /**
     * At most the first 8 gifts from the server, shared with RewardAdapter; cleared and refilled
     * on every gift-list response.
     */
    private List<GameDonateListBean.DataBean.ListBean> mDatas = new ArrayList<>();
    /**
     * Current selection; after each reload it is re-pointed to the new list item with the same id
     * so prices and flags come from fresh data.
     */
    private GameDonateListBean.DataBean.ListBean mSelectGift;
    private GridLayoutManager mGiftLayoutManager;
    private String mType;
    /**
     * Edit field of the most recently bound custom gift, used by item clicks to drop focus and
     * hide the keyboard.
     */
    private EditText mCustomEditText;
    /**
     * Passed to RewardDialogTriggerManager on dismiss together with mRewarded.
     */
    private boolean mIsAutoPopup;
    /**
     * Becomes true on the first non-empty barrage batch or a local barrage insert; selects the
     * taller panel layouts in updateDialogPanelHeight.
     */
    private boolean mHasBarrage = false;
    /**
     * Stays 0 until the game detail arrives; value 3 switches the gift-list title hint and the
     * rank list, so a gift list that arrives first uses the default hint.
     */
    private int mCreativeType;
    /**
     * Balance taken from the gift-list response (only when it is not negative) and compared
     * against price times count.
     */
    private int mUserCoin = 0;
    /**
     * Status-poll counter; reset to 0 when an order is posted and again when the order is
     * accepted, then incremented by each checkOrderStatus call.
     */
    private int mCheckNum = 0;
    /**
     * Set only after an order reaches the paid status; reported to the trigger manager and the
     * listener on dismiss.
     */
    private boolean mRewarded = false;
    /**
     * Main-looper handler for the delayed reload, the poll retries and the automatic re-click
     * after a recharge.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());

    public RewardGameAuthorDialogV2(@NonNull Activity context,
                                    int gameId,
                                    String type,
                                    boolean isExitMode,
                                    boolean isAutoPopup) {
        super(context);
        mContext = context;
        mGameId = gameId;
        mType = type;
        mIsExitMode = isExitMode;
        mInflater = LayoutInflater.from(context);
        mIsAutoPopup = isAutoPopup;
    }

    /**
     * Compares price times count with mUserCoin to choose which button row to show. Example: price
     * 10, count 3 gives 30; with 25 coins the charge row is shown and a coupon is requested for 5
     * coins, with 30 or more the reward row is shown. Does nothing without a selection.
     */
    private void checkBalanceAndUpdateUI() {
        if (mSelectGift == null) {
            return;
        }
        int totalPrice = mSelectGift.getPrice() * mGiftNum;
        if (mUserCoin < totalPrice) {
            // showChargeButtons hides the coupon button and tip first; the coupon request below
            // may show them again if the server offers one.
            showChargeButtons();
            int requiredCoins = totalPrice - mUserCoin;
            fetchChargeCoupon(mGameId, mSelectGift.getId(), requiredCoins);
        } else {
            showRewardButton();
        }
    }

    /**
     * Asks the server whether the coupon is still valid and, if valid equals 1, starts a recharge
     * for the coupon's goods id through RechargeManager with the chosen pay method and coupon id;
     * otherwise shows a toast. Network failures and empty responses are ignored.
     */
    private void checkCouponAndPay(ChargeCouponDataBean.CouponBean coupon, int payMethod) {
        String url = "http://api.example/avg-portal-api/user/coupon/" + coupon.getId() + "/check";
        HashMap<String, String> params = new HashMap<>();
        params.put("userCouponId", String.valueOf(coupon.getId()));
        OkHttpManager.getInstance().getAsyn(url, params, new ResultCallback<UserCheckCouponBean>() {
            @Override
            public void onResponse(UserCheckCouponBean response) {
                if (response == null || response.getData() == null) {
                    return;
                }
                mContext.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The dialog may have been closed while the check was in flight; in that
                        // case no recharge is started.
                        if (!isShowing()) {
                            return;
                        }
                        if (response.getData().getValid() == 1) {
                            RechargeManager.getInstance().doRecharge(mContext, 1, payMethod, coupon.getGoodsId(), 1, new RechargeManager.RechargeListener() {
                                @Override
                                public void success(int payType) {
                                    // Only a successful recharge is tracked; the new balance
                                    // reaches this dialog through PaySucEvent if the recharge flow
                                    // posts it.
                                    trackCouponPurchase(coupon);
                                }

                                @Override
                                public void fail() {
                                }
                            }, coupon.getId());
                        } else {
                            ToastUtil.getInstance().toast("优惠券已失效");
                        }
                    }
                });
            }

            @Override
            public void onFailure(String err) {
            }
        });
    }

    /**
     * One poll of the pay order. The counter is incremented before the cap test, so after the
     * reset to 0 the calls numbered 1 to 19 send requests and call 20 shows the failure dialog,
     * giving at most 19 status requests separated by 500 ms delays.
     */
    private void checkOrderStatus(String payOrderId, int value) {
        mCheckNum++;
        // Give up polling the order after 20 attempts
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
        String url = "http://api.example/avg-portal-api/pay/order/" + payOrderId + "/status";
        OkHttpManager.getInstance().getAsyn(url, null,
                new ResultCallback<OrderStatusBean>() {
                    @Override
                    public void onResponse(OrderStatusBean response) {
                        handleOrderStatusResponse(response, payOrderId, value);
                    }

                    // A network failure ends polling at once with the failure dialog; there is no
                    // retry for transport errors.
                    @Override
                    public void onFailure(String err) {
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
        );
    }

    /**
     * Entry point of the reward button. It validates the selection and count, records a click
     * event, then either asks for agreement first or goes straight to executePay.
     */
    private void doReward() {
        if (mSelectGift == null) {
            ToastUtil.getInstance().toast("请选择打赏礼物");
            return;
        }

        // mGiftNum is 0 only when the custom field is empty or does not parse as an int.
        if (mGiftNum == 0) {
            ToastUtil.getInstance().toast("请输入打赏金额");
            return;
        }

        HashMap<String, String> map = new HashMap<>();
        map.put("scene", "game_detail");
        map.put("itemId", String.valueOf(mGameId));
        map.put("itemType", "GAME");
        map.put("pos", "0");
        LofterTracker.trackEventMap("gift-clk", map);

        // userId stays 0 when no user is logged in; the first-reward flag is stored per user id,
        // so that case shares a single flag.
        int userId = 0;
        if (AppConfig.sUserBean != null) {
            userId = AppConfig.sUserBean.getId();
        }
        final int finalUserId = userId;

        // Until the flag is set, payment waits for the agreement dialog; its callback stores the
        // flag, so later rewards by this user skip the dialog.
        if (!AppTokenUtil.getFirstRewardAuthor(finalUserId)) {
            RewardAuthorAgreeDialog dialog = new RewardAuthorAgreeDialog(mContext);
            dialog.setAgreeProtocolListener(new RewardAuthorAgreeDialog.AgreeProtocolListener() {
                @Override
                public void agree(boolean isAgree) {
                    AppTokenUtil.setFirstRewardAuthor(true, finalUserId);
                    executePay();
                }
            });
            dialog.show();
        } else {
            executePay();
        }
    }

    /**
     * Runs only after doReward checked mSelectGift, so the selection is non-null here. The loading
     * dialog is created once and reused, and stays up until the pay or poll flow reaches a final
     * outcome.
     */
    private void executePay() {
        if (mBuyLoadingDialog == null) {
            mBuyLoadingDialog = new LoadingDialog2(mContext);
        }
        // Order value in coins, e.g. price 5 times count 4 gives 20; it travels through the
        // polling chain to the success dialog and tracking.
        int value = mSelectGift.getPrice() * mGiftNum;
        mBuyLoadingDialog.show();
        mBuyLoadingDialog.setLoadingText("购买中...");
        payAuthorRewardGifts(mGameId, mSelectGift.getId(), mGiftNum, value);
    }

    /**
     * Requests a charge coupon sized to the shortfall, passing requiredCoins and type 3, through
     * the SDK's own OkHttpManager rather than the app one. The result is applied on the UI thread
     * only if the dialog is still showing; exceptions and failures are swallowed, leaving the
     * coupon button hidden.
     */
    private void fetchChargeCoupon(int gameId, int productId, int requiredCoins) {
        HashMap<String, String> params = new HashMap<>();
        params.put("requiredCoins", String.valueOf(requiredCoins));
        params.put("type", String.valueOf(3));
        String url = "http://api.example/avg-portal-api/game/" + gameId + "/goods/" + productId + "/charge-coupon";
        com.netease.avg.sdk.net.OkHttpManager.getInstance().getAsyn(url, params, new com.netease.avg.sdk.net.ResultCallback<ChargeCouponDataBean>() {
            @Override
            public void onResponse(ChargeCouponDataBean response) {
                try {
                    if (response == null || response.getData() == null) {
                        return;
                    }
                    mContext.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (!isShowing()) {
                                return;
                            }
                            handleChargeCouponResponse(response, requiredCoins);
                        }
                    });
                } catch (Exception e) {
                }
            }

            @Override
            public void onFailure(String err) {
            }
        });
    }

    /**
     * Loads the game detail only for the weekly rank strip and the creative type; on failure or an
     * empty response the strip keeps its layout state.
     */
    private void fetchGameDetailForRank() {
        String url = "http://api.example/avg-portal-api/game/" + mGameId + "/detail";
        HashMap<String, String> params = new HashMap<>();
        OkHttpManager.getInstance().getAsyn(url, params, new ResultCallback<GameDetailBean>() {
            @Override
            public void onResponse(GameDetailBean response) {
                if (response != null && response.getData() != null) {
                    GameDetailBean.DataBean data = response.getData();
                    mContext.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            updateRankUI(data);
                        }
                    });
                }
            }

            @Override
            public void onFailure(String err) {
            }
        });
    }

    /**
     * Loads the gift list, user balance and month total for this game; empty responses and
     * failures leave the current list untouched.
     */
    private void getAuthorRewardGifts(int gameId) {
        HashMap<String, String> params = new HashMap<>();
        String url = "http://api.example/avg-portal-api/game/" + gameId + "/donate/gift";
        OkHttpManager.getInstance().getAsyn(url, params,
                new ResultCallback<GameDonateListBean>() {
                    @Override
                    public void onResponse(GameDonateListBean response) {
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

                    @Override
                    public void onFailure(String err) {
                    }
                });
    }

    /**
     * Called on the UI thread when the pay request is rejected with code 523004. It closes the
     * loading dialog, asks CommonUtil to reload the user info, and opens a charge dialog showing
     * the shortfall.
     */
    private void handleBalanceNotEnough(AiGiftOrderResultBean response) {
        if (!isShowing()) {
            return;
        }
        if (mBuyLoadingDialog != null) {
            mBuyLoadingDialog.dismiss();
        }
        CommonUtil.loadUserInfo();
        int diff = 0;
        // The state detail is read as the missing coin count, e.g. "25" gives 25; an empty or
        // non-numeric detail leaves it at 0.
        if (!TextUtils.isEmpty(response.getState().getDetail())) {
            try {
                diff = Integer.parseInt(response.getState().getDetail());
            } catch (Exception e) {
            }
        }
        String cancelText = "取消";
        // When the welfare-centre flag is on, the cancel button gets a different label and opens
        // the activity page instead of just closing.
        if (AppTokenUtil.getWelfareCenter()) {
            cancelText = "免费领币";
        }
        new RewardAuthorChargeDialog(mContext, diff, cancelText, mGameId,
                new RewardAuthorChargeDialog.Callback() {

                    @Override
                    public void cancel() {
                        if (AppTokenUtil.getWelfareCenter()) {
                            A13FragmentManager.getInstance().startShareActivity(mContext, new TodayActMianFragment());
                        }
                    }

                    @Override
                    public void confirm() {
                        // The recharge page is seeded with the cached coin count, or 0 when no
                        // user is logged in.
                        if (AppConfig.sUserBean == null) {
                            A13FragmentManager.getInstance().startRechargeActivity(
                                    getContext(),
                                    new RechargeFragment(0));
                        } else {
                            A13FragmentManager.getInstance().startRechargeActivity(
                                    getContext(),
                                    new RechargeFragment(AppConfig.sUserBean.getCoin()));
                        }
                    }
                })
                .show();

    }

    /**
     * Runs on the UI thread after the charge row was shown. With a coupon it shows the coupon
     * button (keeping the layout text when the name is empty), shows the tip only when one is
     * given, wires the click to the pay-method dialog and records an exposure; without one it
     * hides both.
     */
    private void handleChargeCouponResponse(ChargeCouponDataBean response, int requiredCoins) {
        if (response.getData().getCoupon() != null) {
            ChargeCouponDataBean.CouponBean coupon = response.getData().getCoupon();
            if (mBtnChargeCoupon != null) {
                mBtnChargeCoupon.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(coupon.getActivityCouponName())) {
                    mBtnChargeCoupon.setText(coupon.getActivityCouponName());
                }
                mBtnChargeCoupon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showCouponPayDialog(coupon);
                    }
                });
            }
            if (mTvCouponTip != null && !TextUtils.isEmpty(coupon.getActivityCouponTip())) {
                mTvCouponTip.setVisibility(View.VISIBLE);
                mTvCouponTip.setText(coupon.getActivityCouponTip());
            } else if (mTvCouponTip != null) {
                mTvCouponTip.setVisibility(View.GONE);
            }
            trackCouponExposure(coupon);
        } else {
            if (mBtnChargeCoupon != null) {
                mBtnChargeCoupon.setVisibility(View.GONE);
            }
            if (mTvCouponTip != null) {
                mTvCouponTip.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Applies a gift-list response on the UI thread; an empty or null list returns early and
     * leaves title, balance and selection as they were. The title shows the month's donated total
     * with a hint chosen by mCreativeType, or a fixed prompt when the total is 0.
     */
    private void handleGiftListResponse(GameDonateListBean response) {
        if (response.getData().getList() == null || response.getData().getList().isEmpty()) {
            return;
        }
        String hint = " 粉丝值，快来支持作者的创作吧";
        if (mCreativeType == 3) {
            hint = " 星光值，快来支持作者的创作吧";
        }
        if (response.getData().getMonthDonatedCoin() > 0) {
            mTvTitle.setText("本月送出 " + response.getData().getMonthDonatedCoin() + hint);
        } else {
            mTvTitle.setText("看官请留步，喜欢作品就支持作者的创作吧");
        }
        // A negative coin value leaves both the label and mUserCoin unchanged.
        if (response.getData().getCoin() >= 0) {
            mTvCoinNum.setText(String.valueOf(response.getData().getCoin()));
            mUserCoin = response.getData().getCoin();
        }
        mDatas.clear();
        List<GameDonateListBean.DataBean.ListBean> tempList = response.getData().getList();
        // Only 8 gifts fit the 4-column grid in two rows; e.g. 11 gifts from the server show the
        // first 8.
        if (tempList.size() > 8) {
            mDatas.addAll(tempList.subList(0, 8));
        } else {
            mDatas.addAll(tempList);
        }
        // New bean objects replace the old ones on reload, so the selection is matched by id to
        // keep the user's choice after a payment or recharge.
        for (GameDonateListBean.DataBean.ListBean item : mDatas) {
            if (mSelectGift != null && item.getId() == mSelectGift.getId()) {
                mSelectGift = item;
                break;
            }
        }
        // Falls back to the first gift only when nothing was selected yet.
        if (mSelectGift == null && mDatas.size() > 0) {
            mSelectGift = mDatas.get(0);
        }
        // The balance check must follow the selection update because it reads mSelectGift's price
        // and mGiftNum.
        updateRewardButtonText();
        checkBalanceAndUpdateUI();
        mRewardAdapter.notifyDataSetChanged();
    }

    /**
     * Interprets one status response: status 1 completes the reward, 0 or 2 schedules another
     * poll, any other status or an empty response shows the failure dialog.
     */
    private void handleOrderStatusResponse(OrderStatusBean response, String payOrderId, int value) {
        if (response != null && response.getData() != null) {
            if (response.getData().getStatus() == 1) {
                // Posted before the isShowing check, so subscribers are told of the vote change
                // even if the dialog closed during polling.
                EventBus.getDefault().post(new VoteStatusChangeEvent());
                mContext.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (!isShowing()) {
                            return;
                        }
                        if (mBuyLoadingDialog != null) {
                            mBuyLoadingDialog.dismiss();
                        }
                        // Set before the success dialog so a dismissal from now on reports a
                        // completed reward.
                        mRewarded = true;
                        insertLocalBarrage();
                        new RewardAuthorPaySuccessDialogV2(mContext, mSelectGift.getName(),
                                mSelectGift.getPicUrl(), value, mGameId).show();
                        // Reloads after 300 ms so the balance, the month total and the selection
                        // reflect the payment.
                        if (mHandler != null && isShowing()) {
                            mHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    initData();
                                }
                            }, 300);
                        }
                        // The success event is tracked only when a type was passed to the
                        // constructor, with the order value as cost.
                        if (!TextUtils.isEmpty(mType)) {
                            HashMap<String, String> map = new HashMap<>();
                            map.put("itemId", String.valueOf(mGameId));
                            map.put("itemType", "GAME");
                            map.put("scene", "game_detail");
                            map.put("cost", String.valueOf(value));
                            map.put("type", mType);
                            LofterTracker.trackEventMap("game-gift-success", map);
                        }
                    }
                });
            } else {
                // Status 0 and 2 mean the order is still pending: poll again
                if (response.getData().getStatus() == 0 || response.getData().getStatus() == 2) {
                    // The retry runs on the main handler; checkOrderStatus then issues a new
                    // asynchronous request and the cap check applies again.
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            checkOrderStatus(payOrderId, value);
                        }
                    }, 500);
                } else {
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
        } else {
            mContext.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (mBuyLoadingDialog != null) {
                        mBuyLoadingDialog.dismiss();
                    }
                    new AvatarPayFailDialog(mContext).show();
                }
            });
            // A server message is shown only when the response carried a state; otherwise only the
            // failure dialog appears.
            if (response != null && response.getState() != null) {
                ToastUtil.getInstance().toast(response.getState().getMessage());
            }
        }
    }

    /**
     * Branches on the state code of the order request: 200000 starts status polling with the pay
     * order id as text, 523004 goes to handleBalanceNotEnough, and 563005 or any other code closes
     * the loading dialog and shows the server message when there is one.
     */
    private void handlePayResponse(AiGiftOrderResultBean response, int value) {
        if (response != null && response.getState() != null
                && response.getState().getCode() == 200000) {
            // Resetting here gives the poll chain its full budget of attempts even if earlier
            // calls incremented the counter.
            mCheckNum = 0;
            checkOrderStatus("" + response.getData().getPayOrderId(), value);
        } else if (response != null && response.getState() != null
                && response.getState().getCode() == 523004) {
            mContext.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    handleBalanceNotEnough(response);
                }
            });
        } else if (response != null && response.getState() != null
                && response.getState().getCode() == 563005) {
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
     * Drops focus first so the field does not keep the cursor, then hides the soft keyboard for
     * the view's window; any exception is swallowed.
     */
    private void hideKeyboard(View v) {
        try {
            v.clearFocus();
            InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Registers the barrage callback with the shared RewardBarrageManager and starts polling for
     * this game; dismiss calls stopPolling. Only the first non-empty batch triggers a panel
     * resize, since mHasBarrage then stays true.
     */
    private void initBarrage() {
        RewardBarrageManager.getInstance().setOnBarrageListener(new RewardBarrageManager.OnBarrageListener() {
            @Override
            public void onBarrageReceived(java.util.List<RewardBarrageBean.DataBean> barrages) {
                if (mBarrageView != null && barrages != null) {
                    mBarrageView.addBarrages(barrages);
                    if (!mHasBarrage && !barrages.isEmpty()) {
                        mHasBarrage = true;
                        updateDialogPanelHeight();
                    }
                }
            }
        });
        RewardBarrageManager.getInstance().startPolling(mGameId);
    }

    /**
     * The two requests run independently and their responses may arrive in either order, which is
     * why the rank update and the gift list each refresh their own part of the UI.
     */
    private void initData() {
        getAuthorRewardGifts(mGameId);
        fetchGameDetailForRank();
    }

    /**
     * Binds all views, applies exit-mode visibility, sets up the gift grid, shows the cached
     * balance, wires the click handlers and records an exposure event. Must run after
     * setContentView, and before initData so the response handlers find their views.
     */
    private void initViews() {
        mAuthorRewardPanel = findViewById(R.id.author_reward_panel);
        mTvCoinNum = findViewById(R.id.tv_coin_num);
        mTvTitle = findViewById(R.id.tv_title);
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
        mIvTips = findViewById(R.id.tips);
        mLlStarlightRank = findViewById(R.id.ll_starlight_rank);
        mTvRankTitle = findViewById(R.id.tv_rank_title);
        mFlRankAvatar1 = findViewById(R.id.fl_rank_avatar_1);
        mFlRankAvatar2 = findViewById(R.id.fl_rank_avatar_2);
        mFlRankAvatar3 = findViewById(R.id.fl_rank_avatar_3);
        mIvRankAvatar1 = findViewById(R.id.iv_rank_avatar_1);
        mIvRankAvatar2 = findViewById(R.id.iv_rank_avatar_2);
        mIvRankAvatar3 = findViewById(R.id.iv_rank_avatar_3);
        mMainPanel = findViewById(R.id.main_panel);
        mRewardDialogPanel = findViewById(R.id.reward_dialog_panel);
        mLlChargeButtons = findViewById(R.id.ll_charge_buttons);
        mTvCouponTip = findViewById(R.id.tv_coupon_tip);
        mBtnGoCharge = findViewById(R.id.btn_go_charge);
        mBtnChargeCoupon = findViewById(R.id.btn_charge_coupon);

        // The exit button row is hidden in both modes, so the stay and exit listeners below act
        // only if the layout makes those buttons reachable some other way.
        if (mIsExitMode) {
            mAuthorRewardBtn.setVisibility(View.GONE);
            mLlExitButtons.setVisibility(View.GONE);
            if (mLlButtons != null) {
                mLlButtons.setVisibility(View.GONE);
            }
            mTvTitle.setText("看官请留步，喜欢作品就支持作者的创作吧");
        } else {
            mAuthorRewardBtn.setVisibility(View.VISIBLE);
            mLlExitButtons.setVisibility(View.GONE);
        }

        mRewardAdapter = new RewardAdapter();
        // Four columns; combined with the 8-gift cap the grid has at most two rows.
        mGiftLayoutManager = new GridLayoutManager(mContext, 4);
        mAuthorRewardPanel.setLayoutManager(mGiftLayoutManager);
        mAuthorRewardPanel.setAdapter(mRewardAdapter);

        // Cached balance shown until the gift-list response overwrites it with the server value.
        if (AppConfig.sUserBean != null) {
            mTvCoinNum.setText(String.valueOf(AppConfig.sUserBean.getCoin()));
        }

        mCloseLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        mCoinPanel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                A13FragmentManager.getInstance().startRechargeActivity(getContext(), new RechargeFragment(AppConfig.sUserBean != null ? AppConfig.sUserBean.getCoin() : 0));
            }
        });

        mAuthorRewardBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doReward();
            }
        });

        mBtnStay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // dismiss runs first, so the listener receives onDismiss before onExitClick.
        mBtnExit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (mListener != null) {
                    mListener.onExitClick();
                }
            }
        });

        mRewardNeedTip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new RewardAuthorAgreeTipsDialog(mContext).show();
            }
        });

        mIvTips.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new RewardAuthorTipsDialog(mContext).show();
            }
        });

        mEtRewardMessage.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, android.view.KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    hideKeyboard(v);
                    return true;
                }
                return false;
            }
        });

        // Seeds the recharge page with the server balance from the gift list, while the coin panel
        // above uses the cached user bean.
        mBtnGoCharge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                A13FragmentManager.getInstance().startRechargeActivity(getContext(),
                        new RechargeFragment(mUserCoin));
            }
        });

        // Exposure event sent once per onCreate, with the same scene, item and position keys as
        // the click event in doReward.
        HashMap<String, String> map = new HashMap<>();
        map.put("scene", "game_detail");
        map.put("itemId", String.valueOf(mGameId));
        map.put("itemType", "GAME");
        map.put("pos", "0");
        LofterTracker.trackEventMap("gift-exp", map);
    }

    /**
     * Makes the window full-screen with a transparent background so the layout draws its own panel
     * and dimmed area; centred gravity applies to that full-size window.
     */
    private void initWindow() {
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.CENTER);
            window.setBackgroundDrawableResource(android.R.color.transparent);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
            window.setAttributes(lp);
        }
    }

    /**
     * Adds the user's own reward to the front of the barrage right away, without waiting for the
     * next poll. A typed message becomes the content; without one the gift name and icon are
     * shown.
     */
    private void insertLocalBarrage() {
        if (mBarrageView == null || mSelectGift == null) {
            return;
        }
        RewardBarrageBean.DataBean barrage = new RewardBarrageBean.DataBean();
        // Id derived from the clock so it fits an int, e.g. the millisecond time taken modulo
        // 2147483647 is always non-negative and below that bound.
        barrage.setId((int) (System.currentTimeMillis() % Integer.MAX_VALUE));
        if (AppConfig.sUserBean != null) {
            barrage.setUserId(AppConfig.sUserBean.getId());
            barrage.setUserName(AppConfig.sUserBean.getUserName());
            barrage.setAvatar(AppConfig.sUserBean.getAvatar());
            barrage.setAvatarAttachment(AppConfig.sUserBean.getAvatarAttachmentUrl());
        }
        final String message = mEtRewardMessage.getText().toString().trim();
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
     * Builds the order body with Gson from gift id, count and the trimmed message (omitted when
     * blank), and posts it. Server responses go to handlePayResponse, transport failures close the
     * loading dialog and show the error text; value is carried only for the later success
     * handling.
     */
    private void payAuthorRewardGifts(int gameId, int giftId, int num, final int value) {
        String url = "http://api.example/avg-portal-api/game/" + gameId + "/donate/pay";
        AuthorRewardPayGiftBean authorRewardPayGiftBean = new AuthorRewardPayGiftBean();
        authorRewardPayGiftBean.setGiftId(giftId);
        authorRewardPayGiftBean.setCount(num);
        String message = mEtRewardMessage.getText().toString().trim();
        if (!TextUtils.isEmpty(message)) {
            authorRewardPayGiftBean.setRemark(message);
        }
        Gson gson = new Gson();
        String json = gson.toJson(authorRewardPayGiftBean);
        mCheckNum = 0;
        OkHttpManager.getInstance().postAsyn(url, json, new ResultCallback<AiGiftOrderResultBean>() {
            @Override
            public void onResponse(AiGiftOrderResultBean response) {
                handlePayResponse(response, value);
            }

            @Override
            public void onFailure(final String err) {
                mContext.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (mBuyLoadingDialog != null) {
                            mBuyLoadingDialog.dismiss();
                        }
                        ToastUtil.getInstance().toast(err);
                    }
                });
            }
        });
    }

    /**
     * Swaps the reward row for the charge row and hides the coupon parts until fetchChargeCoupon
     * reports a coupon.
     */
    private void showChargeButtons() {
        if (mLlButtons != null) {
            mLlButtons.setVisibility(View.GONE);
        }
        if (mLlChargeButtons != null) {
            mLlChargeButtons.setVisibility(View.VISIBLE);
        }
        if (mBtnChargeCoupon != null) {
            mBtnChargeCoupon.setVisibility(View.GONE);
        }
        if (mTvCouponTip != null) {
            mTvCouponTip.setVisibility(View.GONE);
        }
    }

    /**
     * Records a coupon click and opens the pay-method chooser with the coupon's threshold amount
     * and name; choosing a method validates the coupon before any recharge starts.
     */
    private void showCouponPayDialog(final ChargeCouponDataBean.CouponBean coupon) {
        trackCouponClick(coupon);
        new EngineCouponPaySelectDialog(mContext, coupon.getThresholdAmount(),
                coupon.getActivityCouponName(),
                new EngineCouponPaySelectDialog.Callback() {
                    @Override
                    public void cancel() {
                    }

                    @Override
                    public void pay(int payMethod) {
                        checkCouponAndPay(coupon, payMethod);
                    }
                }).show();
    }

    /**
     * Inverse of showChargeButtons; leaves the coupon button and tip as they are because they live
     * inside the hidden charge row.
     */
    private void showRewardButton() {
        if (mLlButtons != null) {
            mLlButtons.setVisibility(View.VISIBLE);
        }
        if (mLlChargeButtons != null) {
            mLlChargeButtons.setVisibility(View.GONE);
        }
    }

    /**
     * Tracking helpers like this one report the coupon condition as couponType and swallow any
     * exception so tracking cannot break the dialog.
     */
    private void trackCouponClick(ChargeCouponDataBean.CouponBean coupon) {
        try {
            HashMap<String, String> map = new HashMap<>();
            map.put("scene", "game_detail");
            map.put("couponType", getCouponTypeString(coupon));
            LofterTracker.trackEventMap("coupon-clk", map);
        } catch (Exception e) {
        }
    }

    private void trackCouponExposure(ChargeCouponDataBean.CouponBean coupon) {
        try {
            HashMap<String, String> map = new HashMap<>();
            map.put("scene", "game_detail");
            map.put("couponType", getCouponTypeString(coupon));
            LofterTracker.trackEventMap("coupon-exp", map);
        } catch (Exception e) {
        }
    }

    /**
     * Called from the recharge success callback in checkCouponAndPay.
     */
    final void trackCouponPurchase(ChargeCouponDataBean.CouponBean coupon) {
        try {
            HashMap<String, String> map = new HashMap<>();
            map.put("scene", "game_detail");
            map.put("couponType", getCouponTypeString(coupon));
            LofterTracker.trackEventMap("coupon-purchase", map);
        } catch (Exception e) {
        }
    }

    /**
     * Sets the panel height in dp scaled by density for the four barrage/rank combinations.
     * Example at density 3 with both present: height 510 dp gives 1530 px and the barrage bottom
     * margin 43 dp gives 129 px. The two cases without a barrage keep the margin unchanged.
     */
    private void updateDialogPanelHeight() {
        if (mRewardDialogPanel == null || mBarrageView == null) {
            return;
        }
        // The rank row counts only when updateRankUI has made it visible, so this result depends
        // on whether the game detail has arrived.
        boolean hasLeaderboard = mLlStarlightRank != null && mLlStarlightRank.getVisibility() == View.VISIBLE;
        float density = mContext.getResources().getDisplayMetrics().density;
        ViewGroup.LayoutParams panelParams = mRewardDialogPanel.getLayoutParams();
        // The cast requires the barrage view to sit directly inside a RelativeLayout in the
        // layout.
        RelativeLayout.LayoutParams barrageParams = (RelativeLayout.LayoutParams) mBarrageView.getLayoutParams();

        if (mHasBarrage && hasLeaderboard) {
            panelParams.height = (int) (510 * density);
            barrageParams.bottomMargin = (int) (43 * density);
        } else if (mHasBarrage && !hasLeaderboard) {
            panelParams.height = (int) (475 * density);
            barrageParams.bottomMargin = (int) (6 * density);
        } else if (!mHasBarrage && !hasLeaderboard) {
            panelParams.height = (int) (393 * density);
        } else {
            panelParams.height = (int) (510 * density);
        }

        mRewardDialogPanel.setLayoutParams(panelParams);
        mBarrageView.setLayoutParams(barrageParams);
    }

    /**
     * Fills the rank strip from the game detail: creative type 3 uses the week star-light list and
     * its title, any other type uses the week fans list. All three avatars are hidden first, then
     * one is shown per entry up to three; e.g. two entries show avatars 1 and 2 only. Ends by
     * recomputing the panel height because the row's visibility may have changed.
     */
    private void updateRankUI(GameDetailBean.DataBean data) {
        boolean isStar = data.getCreativeType() == 3;
        mCreativeType = data.getCreativeType();
        List<GameDetailBean.DataBean.FansRankBean> rankList;
        if (isStar) {
            mTvRankTitle.setText("星光榜");
            rankList = data.getWeekStarLightRank();
        } else {
            mTvRankTitle.setText("粉丝榜");
            rankList = data.getWeekFansRank();
        }

        mFlRankAvatar1.setVisibility(View.GONE);
        mFlRankAvatar2.setVisibility(View.GONE);
        mFlRankAvatar3.setVisibility(View.GONE);

        if (rankList == null || rankList.isEmpty()) {
            mLlStarlightRank.setVisibility(View.GONE);
        } else {
            mLlStarlightRank.setVisibility(View.VISIBLE);
            if (rankList.size() >= 1) {
                mFlRankAvatar1.setVisibility(View.VISIBLE);
                String avatar = rankList.get(0).getAvatar();
                // An entry without an avatar URL still shows its frame, with whatever image the
                // view already holds.
                if (!TextUtils.isEmpty(avatar)) {
                    ImageLoadManager.getInstance().loadUserCircleImage(mContext, avatar, mIvRankAvatar1);
                }
            }
            if (rankList.size() >= 2) {
                mFlRankAvatar2.setVisibility(View.VISIBLE);
                String avatar = rankList.get(1).getAvatar();
                if (!TextUtils.isEmpty(avatar)) {
                    ImageLoadManager.getInstance().loadUserCircleImage(mContext, avatar, mIvRankAvatar2);
                }
            }
            if (rankList.size() >= 3) {
                mFlRankAvatar3.setVisibility(View.VISIBLE);
                String avatar = rankList.get(2).getAvatar();
                if (!TextUtils.isEmpty(avatar)) {
                    ImageLoadManager.getInstance().loadUserCircleImage(mContext, avatar, mIvRankAvatar3);
                }
            }
        }

        updateDialogPanelHeight();
    }

    /**
     * Sets a fixed label whenever there is a selection; the count and price are not included in
     * the text.
     */
    private void updateRewardButtonText() {
        if (mSelectGift != null && mAuthorRewardBtn != null) {
            mAuthorRewardBtn.setText("打赏作者");
        }
    }

    /**
     * super.dismiss runs first, then barrage polling stops, the trigger manager and listener learn
     * whether a reward was paid, and the EventBus registration from onCreate is removed.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        RewardBarrageManager.getInstance().stopPolling();
        RewardDialogTriggerManager.getInstance().onDialogClosed(mRewarded, mIsAutoPopup);
        if (mListener != null) {
            mListener.onDismiss(mRewarded);
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Order matters: the title feature must be requested before setContentView, the window is
     * sized after it, and views are bound before initData and initBarrage so their callbacks find
     * the views. Registration is guarded because onCreate can run again after a dismiss and show.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCanceledOnTouchOutside(true);
        setContentView(R.layout.dialog_reward_game_author_layout_v2);
        initWindow();
        initViews();
        initData();
        initBarrage();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Reacts to a recharge success by reloading the gift list and balance, then after 300 ms
     * clicks the reward button if visible, so the reward the user was trying to make runs again
     * with the new balance. The click uses whatever selection exists at that moment, even if the
     * reload has not returned yet.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PaySucEvent event) {
        initData();
        if (mHandler != null && isShowing()) {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (mAuthorRewardBtn != null
                            && mAuthorRewardBtn.getVisibility() == View.VISIBLE) {
                        mAuthorRewardBtn.callOnClick();
                    }
                }
            }, 300);
        }
    }

    /**
     * Reports the coupon condition as text, with "1" when there is no coupon.
     */
    private String getCouponTypeString(ChargeCouponDataBean.CouponBean coupon) {
        if (coupon != null) {
            return String.valueOf(coupon.getCondition());
        }
        return "1";
    }

    public void setOnDialogListener(OnDialogListener listener) {
        mListener = listener;
    }

    /**
     * onDismiss receives the mRewarded flag; onExitClick fires only from the exit button, after
     * the dialog has been dismissed.
     */
    public interface OnDialogListener {
        void onDismiss(boolean rewarded);

        void onExitClick();
    }

    /**
     * Grid adapter backed directly by mDatas; every change to the list is followed by a full
     * notifyDataSetChanged.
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
            View v = mInflater.inflate(R.layout.reward_author_gift_item_layout_v2, parent, false);
            return new RewardViewHolder(v);
        }

        @Override
        public int getItemCount() {
            return mDatas.size();
        }
    }

    public class RewardViewHolder extends RecyclerView.ViewHolder {
        private ImageView mImgGiftItem;
        private TextView mItemGiftName;
        private TextView mTvGiftPrice;
        private ImageView mIvPriceIcon;
        private TextView mTvWatchAd;
        private RelativeLayout mItemInfo;
        private FrameLayout mGiftEditLayout;
        private EditText mItemGiftNumEdit;
        /**
         * Created once per holder and attached once, so rebinding the same holder does not stack
         * watchers that would each rewrite the count.
         */
        private TextWatcher mNumWatcher;

        public RewardViewHolder(View itemView) {
            super(itemView);
            mImgGiftItem = itemView.findViewById(R.id.img_gift_item);
            mItemGiftName = itemView.findViewById(R.id.item_gift_name);
            mTvGiftPrice = itemView.findViewById(R.id.tv_gift_price);
            mIvPriceIcon = itemView.findViewById(R.id.iv_price_icon);
            mTvWatchAd = itemView.findViewById(R.id.tv_watch_ad);
            mItemInfo = itemView.findViewById(R.id.item_info);
            mGiftEditLayout = itemView.findViewById(R.id.gift_edit_layout);
            mItemGiftNumEdit = itemView.findViewById(R.id.item_gift_num_edit);
        }

        /**
         * Fills one gift cell. A gift with custom equal to 1 shows an editable count field in
         * place of the price; typing updates mBaseNum and mGiftNum, and focusing the field selects
         * that gift. Then the select flags are rebuilt from mSelectGift and a click handler
         * selects this gift.
         */
        public void bind(GameDonateListBean.DataBean.ListBean dataBean, int position) {
            ImageLoadManager.getInstance().loadBoxCover(1, mContext, dataBean.getPicUrl(), mImgGiftItem);
            mItemGiftName.setText(dataBean.getName());
            mTvGiftPrice.setText(String.valueOf(dataBean.getPrice()));

            if (dataBean.getCustom() == 1) {
                mTvWatchAd.setVisibility(View.GONE);
                mIvPriceIcon.setVisibility(View.GONE);
                mTvGiftPrice.setVisibility(View.GONE);
                mGiftEditLayout.setVisibility(View.VISIBLE);
                // Each bind of a custom gift overwrites this, so it refers to the most recently
                // bound custom field.
                mCustomEditText = mItemGiftNumEdit;
                if (mNumWatcher == null) {
                mNumWatcher = new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        // Example: "12" sets both counts to 12; an empty field or text beyond int
                        // range such as "99999999999" throws or fails and sets both to 0.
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
                        // The balance is rechecked only while the custom gift is the current
                        // selection; otherwise the count is just stored until that gift is chosen.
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
                // Replaced on every bind so the listener captures the gift currently bound to this
                // holder.
                mItemGiftNumEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                    @Override
                    public void onFocusChange(View v, boolean hasFocus) {
                        if (hasFocus) {
                            // Reference comparison against the current list item; a new selection
                            // takes the typed count and refreshes the button, balance rows and
                            // highlight.
                            if (mSelectGift != dataBean) {
                                mSelectGift = dataBean;
                                mGiftNum = mBaseNum;
                                updateRewardButtonText();
                                checkBalanceAndUpdateUI();
                                notifyDataSetChanged();
                            }
                        }
                    }
                });
                mItemGiftNumEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                    @Override
                    public boolean onEditorAction(TextView v, int actionId, android.view.KeyEvent event) {
                        if (actionId == EditorInfo.IME_ACTION_DONE) {
                            hideKeyboard(v);
                            return true;
                        }
                        return false;
                    }
                });
            } else {
                mTvWatchAd.setVisibility(View.GONE);
                mIvPriceIcon.setVisibility(View.VISIBLE);
                mTvGiftPrice.setVisibility(View.VISIBLE);
                mGiftEditLayout.setVisibility(View.GONE);
            }

            // Clears every item's flag and then marks only mSelectGift, so the highlight always
            // follows the current selection whichever cell is being bound.
            for (GameDonateListBean.DataBean.ListBean liftData : mDatas) {
                liftData.select = false;
            }
            if (null != mSelectGift) {
                mSelectGift.select = true;
            }
            if (dataBean.select) {
                mItemInfo.setBackgroundResource(R.drawable.reward_author_item_selected_bg);
            } else {
                mItemInfo.setBackgroundResource(R.drawable.reward_author_item_normal_bg);
            }
            // Selecting a cell first drops focus and the keyboard from the custom field, then sets
            // the count: the typed value for the custom gift, 1 for a fixed-price gift.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mSelectGift = dataBean;
                    if (mCustomEditText != null) {
                        mCustomEditText.clearFocus();
                        try {
                            InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                            if (imm != null) {
                                imm.hideSoftInputFromWindow(mCustomEditText.getWindowToken(), 0);
                            }
                        } catch (Exception ignored) {
                        }
                    }
                    if (dataBean.getCustom() == 1) {
                        mGiftNum = mBaseNum;
                    } else {
                        mGiftNum = 1;
                    }
                    updateRewardButtonText();
                    checkBalanceAndUpdateUI();
                    notifyDataSetChanged();
                }
            });
        }

        /**
         * Forwards to the dialog's single adapter so handlers inside a holder can refresh the
         * whole grid, which is needed because selecting one cell changes the highlight of another.
         */
        private void notifyDataSetChanged() {
            mRewardAdapter.notifyDataSetChanged();
        }
    }
}
