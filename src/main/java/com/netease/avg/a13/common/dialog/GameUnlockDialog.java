/*
 * Shows a coin-unlock prompt for one game. On create it fills in the name and price, hides the
 * buttons behind a loading row, and refreshes the user's balance before either choice can be
 * tapped. Confirm either opens recharge when the balance is below the price, or posts an unlock
 * request and then polls the returned pay order until it succeeds, fails or runs out of attempts.
 * Every network callback returns to the view thread through mTvConfirm.post, and mCurrentCoin,
 * mCheckNum and mCheckRunnable carry state between these steps.
 */
package com.netease.avg.a13.common.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.netease.avg.a13.AppConfig;
import com.netease.avg.a13.R;
import com.netease.avg.a13.bean.GameUnlockBean;
import com.netease.avg.a13.bean.OrderStatusBean;
import com.netease.avg.a13.bean.UserInfoBean;
import com.netease.avg.a13.fragment.usercenter.RechargeFragment;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.a13.net.ResultCallback;
import com.netease.avg.a13.util.ToastUtil;

public class GameUnlockDialog extends Dialog {
    private TextView mTvCurrentBalance;
    private TextView mTvConfirm;
    private LinearLayout mLlButtons;
    private LinearLayout mLlLoading;
    private final Activity mActivity;
    private final String mGameName;
    private final int mGamePrice;
    private final int mGameId;
    private final Callback mCallback;
    /**
     * Last known balance: seeded from the cached user bean, replaced once loading ends, and
     * compared with mGamePrice on confirm.
     */
    private int mCurrentCoin;
    /**
     * Poll counter for the current order, reset to 0 whenever an unlock order is created.
     */
    private int mCheckNum;
    private Runnable mCheckRunnable;

    public interface Callback {
        void onUnlockSuccess();
    }

    public GameUnlockDialog(Activity activity, String gameName, int gamePrice, int gameId, Callback callback) {
        super(activity);
        mActivity = activity;
        mGameName = gameName;
        mGamePrice = gamePrice;
        mGameId = gameId;
        mCallback = callback;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, so this call has to stay above
        // it.
        requestWindowFeature(1);
        setContentView(R.layout.dialog_game_unlock);
        Window window1 = getWindow();
        if (window1 != null) {
            WindowManager.LayoutParams params1 = window1.getAttributes();
            params1.width = WindowManager.LayoutParams.MATCH_PARENT;
            window1.setAttributes(params1);
            window1.getDecorView().setPadding(0, 0, 0, 0);
            window1.setBackgroundDrawableResource(android.R.color.transparent);
        }
        setCanceledOnTouchOutside(false);

        TextView tvGameName = (TextView) findViewById(R.id.tv_game_name);
        TextView tvUnlockCost = (TextView) findViewById(R.id.tv_unlock_cost);
        mTvCurrentBalance = (TextView) findViewById(R.id.tv_current_balance);
        TextView tvCancel = (TextView) findViewById(R.id.tv_cancel);
        mTvConfirm = (TextView) findViewById(R.id.tv_confirm);
        mLlButtons = (LinearLayout) findViewById(R.id.ll_buttons);
        mLlLoading = (LinearLayout) findViewById(R.id.ll_loading);

        if (!TextUtils.isEmpty(mGameName)) {
            tvGameName.setText("《" + mGameName + "》");
        }
        tvUnlockCost.setText(String.valueOf(mGamePrice));

        UserInfoBean.DataBean userBean = AppConfig.sUserBean;
        // Fallback balance of 0 when no user is cached; it is what the dialog keeps if the refresh
        // below fails.
        mCurrentCoin = userBean != null ? userBean.getCoin() : 0;
        // The placeholder stays until onCoinLoaded writes the real balance, while showLoading
        // keeps the buttons hidden.
        mTvCurrentBalance.setText("--");
        showLoading();
        loadCurrentCoin();

        tvCancel.setOnClickListener(v -> dismiss());
        mTvConfirm.setOnClickListener(v -> {
            // Same >= rule as the label in onCoinLoaded: with 30 coins and price 50 this opens
            // recharge with 30, while with exactly 50 coins it creates the order.
            if (mCurrentCoin < mGamePrice) {
                dismiss();
                A13FragmentManager.getInstance().startRechargeActivity(mActivity, new RechargeFragment(mCurrentCoin));
            } else {
                createUnlockOrder();
            }
        });
    }

    private void loadCurrentCoin() {
        OkHttpManager.getInstance().getAsyn("http://api.example/avg-portal-api/user/info", null, new ResultCallback<UserInfoBean>() {
            @Override
            public void onResponse(UserInfoBean userInfoBean) {
                // Starts from the current value so that a response without data leaves the balance
                // unchanged.
                int coin = mCurrentCoin;
                if (userInfoBean != null && userInfoBean.getData() != null) {
                    // Updates the shared cached user bean and its coin, so later readers of
                    // AppConfig.sUserBean see the fresh balance.
                    AppConfig.setUserBean(userInfoBean.getData());
                    AppConfig.sUserBean.setCoin(userInfoBean.getData().getCoin());
                    coin = userInfoBean.getData().getCoin();
                }
                final int finalCoin = coin;
                mTvConfirm.post(() -> onCoinLoaded(finalCoin));
            }

            @Override
            public void onFailure(String returnCode) {
                // On failure the seeded balance is shown, so the dialog still becomes usable.
                mTvConfirm.post(() -> onCoinLoaded(mCurrentCoin));
            }
        });
    }

    private void onCoinLoaded(int coin) {
        mCurrentCoin = coin;
        hideLoading();
        mTvCurrentBalance.setText(String.valueOf(coin));
        // The button text shows which branch the confirm listener will take for this balance.
        mTvConfirm.setText(coin >= mGamePrice ? "确认" : "前往充值");
    }

    private void createUnlockOrder() {
        // The buttons stay hidden until polling ends in success, failure or the attempt limit,
        // which stops repeat taps from creating a second order.
        showLoading();
        String url = "http://api.example/avg-portal-api/game/" + mGameId + "/unlock";
        OkHttpManager.getInstance().postAsyn(url, "", new ResultCallback<GameUnlockBean>() {
            @Override
            public void onResponse(GameUnlockBean response) {
                // An order counts as created only with state code 200000 and a data body; anything
                // else restores the buttons and toasts.
                if (response != null && response.getState() != null
                        && response.getState().getCode() == 200000
                        && response.getData() != null) {
                    // Each new order gets the full polling budget, even if an earlier order used
                    // some of it.
                    mCheckNum = 0;
                    String orderId = String.valueOf(response.getData().getPayOrderId());
                    mTvConfirm.post(() -> checkOrderStatus(orderId));
                } else {
                    mTvConfirm.post(() -> {
                        hideLoading();
                        // When response or its state is null, the call throws, and the catch falls
                        // back to the generic failure toast.
                        try {
                            ToastUtil.getInstance().toast(response.getState().getMessage());
                        } catch (Exception e) {
                            ToastUtil.getInstance().toastNoVersion("解锁失败，请稍后重试");
                        }
                    });
                }
            }

            @Override
            public void onFailure(String returnCode) {
                mTvConfirm.post(() -> {
                    hideLoading();
                    ToastUtil.getInstance().toastNoVersion("解锁失败，请稍后重试");
                });
            }
        });
    }

    // Polls the order status every 500 ms while it is pending, giving up after 20 attempts
    private void checkOrderStatus(String orderId) {
        // Stored so that the delayed retry below runs checkOrderStatus again with the same order
        // id.
        mCheckRunnable = () -> checkOrderStatus(orderId);
        mCheckNum++;
        // The count is bumped before this check, so calls 1 to 19 send a request and call 20
        // stops: at most 19 requests with 18 half-second waits between them, about 9 s plus
        // network time.
        if (mCheckNum >= 20) {
            hideLoading();
            ToastUtil.getInstance().toastNoVersion("解锁失败，请稍后重试");
            return;
        }
        OkHttpManager.getInstance().getAsyn("http://api.example/avg-portal-api/pay/order/" + orderId + "/status", null, new ResultCallback<OrderStatusBean>() {
            @Override
            public void onResponse(OrderStatusBean response) {
                if (response != null && response.getData() != null) {
                    int status = response.getData().getStatus();
                    // Status 1 finishes the unlock; 0 or 2 means keep waiting; any other value is
                    // treated as a failure.
                    if (status == 1) {
                        mTvConfirm.post(() -> {
                            ToastUtil.getInstance().toastNoVersion("解锁成功");
                            dismiss();
                            if (mCallback != null) {
                                mCallback.onUnlockSuccess();
                            }
                        });
                    } else if (status == 0 || status == 2) {
                        mTvConfirm.postDelayed(mCheckRunnable, 500);
                    } else {
                        mTvConfirm.post(() -> {
                            hideLoading();
                            ToastUtil.getInstance().toastNoVersion("解锁失败，请稍后重试");
                        });
                    }
                } else {
                    // Without data, buttons are restored and the server message is toasted only
                    // when a state is present; otherwise nothing is shown.
                    mTvConfirm.post(() -> {
                        hideLoading();
                        try {
                            if (response != null && response.getState() != null) {
                                ToastUtil.getInstance().toast(response.getState().getMessage());
                            }
                        } catch (Exception ignored) {
                        }
                    });
                }
            }

            @Override
            public void onFailure(String returnCode) {
                mTvConfirm.post(() -> {
                    hideLoading();
                    ToastUtil.getInstance().toastNoVersion("解锁失败，请稍后重试");
                });
            }
        });
    }

    /**
     * Loading and buttons are never visible together; these two methods only swap which row shows.
     */
    private void showLoading() {
        mLlButtons.setVisibility(View.GONE);
        mLlLoading.setVisibility(View.VISIBLE);
    }

    private void hideLoading() {
        mLlLoading.setVisibility(View.GONE);
        mLlButtons.setVisibility(View.VISIBLE);
    }
}
