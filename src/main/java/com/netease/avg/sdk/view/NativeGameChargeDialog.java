/*
 * Runs a purchase dialog for one item: it works out how the price is split across game coin,
 * credit and ycy coin balances, then drives the buy requests. onCreate inflates one of two
 * layouts, registers with EventBus, wires the quantity and source toggles, and starts six
 * asynchronous requests. Their callbacks store balances, discount and payable state in fields on
 * the UI thread, and most of them call updateCoinValue. That method is the single recompute: it
 * applies any discount, drains game coin, then credit, then ycy coin, and switches between a
 * charge layout and a direct-buy layout. Buying chains requests (optional discount token, optional
 * coin exchange with order-status polling, then the pay call), and the result is reported with
 * callBackToNative under the stored request id.
 */
package com.netease.avg.sdk.view;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import com.google.gson.Gson;
import com.netease.avg.sdk.AvgSdkUtils;
import com.netease.avg.sdk.R;
import com.netease.avg.sdk.bean.AvgBuyGoodsCallbackParam;
import com.netease.avg.sdk.bean.AvgBuyGoodsParam;
import com.netease.avg.sdk.bean.AvgChargeTrackerParamEvent;
import com.netease.avg.sdk.bean.BuyGoodsCouponListBean;
import com.netease.avg.sdk.bean.ChargeCouponDataBean;
import com.netease.avg.sdk.bean.CoinExchangeGameCoinParams;
import com.netease.avg.sdk.bean.CoinExchangeOrderStatusBean;
import com.netease.avg.sdk.bean.DelayUpdateBean;
import com.netease.avg.sdk.bean.DiscountDataBean;
import com.netease.avg.sdk.bean.DiscountTokenBean;
import com.netease.avg.sdk.bean.GameCoinBuyGoodsParams;
import com.netease.avg.sdk.bean.GameCoinDataBean;
import com.netease.avg.sdk.bean.GameCoinExchangeResultBean;
import com.netease.avg.sdk.bean.GameCoinInfoListBean;
import com.netease.avg.sdk.bean.GameGoodsBuyResultBean;
import com.netease.avg.sdk.bean.GoodsPayableBean;
import com.netease.avg.sdk.bean.PayWithCreditBean;
import com.netease.avg.sdk.bean.UserBalanceInfoBean;
import com.netease.avg.sdk.event.AvgChargeCouponEvent;
import com.netease.avg.sdk.event.AvgCouponConfirmEvent;
import com.netease.avg.sdk.event.AvgSelectCouponEvent;
import com.netease.avg.sdk.event.RechargeSuccessEvent;
import com.netease.avg.sdk.net.OkHttpManager;
import com.netease.avg.sdk.net.ResultCallback;
import com.netease.avg.sdk.util.ToastUtil;

import java.util.HashMap;

import org.greenrobot.eventbus.ThreadMode;

/**
 * Instances are single-use. Every result path of the pay call dismisses the dialog, and dismiss
 * drops the EventBus subscriptions, so another purchase needs a new instance.
 */
public class NativeGameChargeDialog extends Dialog {

    /**
     * Chooses between the horizontal and vertical layout in onCreate. updateCoinValue also reads
     * it to decide whether to move the price row's top margin.
     */
    private boolean mHorizontal = true;
    private Listener mListener;
    private LayoutInflater mInflater;
    /**
     * Used for runOnUiThread in every network callback, for display density, for delayed posts on
     * its decor view, and as the context of the nested dialogs and the charge call.
     */
    Activity mActivity;
    private TextView mGoodsName;
    private TextView mGoodsPriceText;
    /**
     * Shows the current count. Tapping it opens a number-entry dialog seeded with this text.
     */
    private TextView mBuyNumText;
    /**
     * The quantity buttons come in three pairs. The 99 pair jumps straight to 1 or 99, the 10 pair
     * steps by ten only when the result stays within 1..99, and the 1 pair steps by one. The 1
     * pair are TextViews, so updateCoinValue greys them by text colour rather than by image.
     */
    private ImageView mSup99Img;
    private ImageView mSup10Img;
    private TextView mSup1Img;
    private ImageView mAdd99Img;
    private ImageView mAdd10Img;
    private TextView mAdd1Img;
    /**
     * Taken from the item parameter and stays 0 when that parameter is null. It is part of every
     * goods URL: payable check, discount, token, charge coupon and pay.
     */
    int mGoodsId;
    int mGameId;
    /**
     * Sent back unchanged with every avgStartBuy callback, so the native caller can match the
     * result to its request.
     */
    private String mRequestId = "";
    /**
     * Last game-coin balance response. Only its value is read, to fill mGameCoinUsefulValue and
     * the label.
     */
    private GameCoinDataBean.DataBean mGameCoinBalanceInfo;
    private TextView mGameCoinUseText;
    private ImageView mGameCoinSelect;
    private TextView mGameCoinNum;
    private TextView mGameCreditUseText;
    private ImageView mGameCreditSelect;
    private TextView mGameCreditNum;
    private TextView mGameCreditTip;
    private TextView mGameYcyUseText;
    private ImageView mGameYcySelect;
    private TextView mGameYcyNum;
    private LinearLayout mGoodsCouponLayout;
    private TextView mGameChargeCoupon;
    private RelativeLayout mGameChargeBtnLayout;
    private TextView mChargeNeedCoinNum;
    private RelativeLayout mDirectChargeLayout;
    private TextView mChargeBtn;
    private TextView mRewardGiftBtn;
    private TextView mDiscountText;
    private RelativeLayout mDiscountExpire;
    private TextView mRemainTime;
    private RelativeLayout mDirectBuyLayout;
    private TextView mBuyGiftBtn;
    /**
     * Supplies the name, unit price and pay type. The non-discount branch of updateCoinValue reads
     * its price directly, so that path needs it non-null.
     */
    private AvgBuyGoodsParam mAvgBuyGoodsParam;
    private ImageView mClose;
    /**
     * Last balance response from fetchUserInfo. It supplies the ycy coin amount and the credit
     * total.
     */
    private UserBalanceInfoBean.DataBean mUserBalanceInfo;
    /**
     * Starts at 0 and is set to 0 again in onCreate. fetchUserInfo sets it to 2 when the credit
     * total is zero or less, and fetchPayWithCredit sets it to 2 when the game refuses credit. The
     * click handler only flips between 0 and 1, so 2 stays once set.
     */
    private int mUseCredit = 0; // 0 未勾选 1 已勾选 2 不可勾选

    /**
     * Becomes 2 in fetchGameCoinBalance when the balance is zero or less, which also disables the
     * toggle.
     */
    private int mUseGameCoin = 1; // 0 未勾选 1 已勾选 2 不可勾选
    private int mUseYcyCoin = 1; // 0 未勾选 1 已勾选
    /**
     * Total cost of the order, the unit price (discounted when discount data exists) times
     * mGoodsCount. It is the starting amount of the deduction chain in updateCoinValue.
     */
    private int mBuyGoodsNeedValue = 0;
    private LinearLayout mChooseGoodsNumLayout;
    private LinearLayout mGoodsNum1Layout;
    private TextView mCharge1Num;
    /**
     * Undiscounted unit price, shown struck through when a discount exists.
     */
    private int mPrice =  0;
    /**
     * Unit price after caculateDiscountPrice. It equals mPrice until discount data arrives.
     */
    private int mDiscountPrice =  0;
    private TextView mDiscountPriceText;
    private LinearLayout mRealPriceLayout;
    private TextView mChargeTipTv;
    /**
     * Every quantity control keeps it within 1..99: the step buttons refuse to leave the range and
     * typed input is clamped.
     */
    int mGoodsCount = 1;
    /**
     * The amounts taken from game coin, credit and ycy coin in the latest updateCoinValue. All
     * three are reset to 0 at the start of each run.
     */
    private int mGameCoinValue = 0;
    private int mGameCreditValue = 0;
    private int mGameYcyValue = 0;
    /**
     * What remains after all three sources. The charge button asks for exactly this amount.
     */
    private int mNeedChargeYcyCoinValue = 0;
    /**
     * Order cost not covered by game coin. Zero or less lets the purchase go straight to the pay
     * call; anything above goes through a coin exchange first.
     */
    private int mBuyNeedNotGameCoinValue = 0;
    /**
     * Spendable amounts per source. The credit amount is the credit total divided by 10 with
     * integer division.
     */
    private int mGameCoinUsefulValue = 0;
    private int mGameCreditUsefulValue = 0;
    private int mGameYcyUsefulValue = 0;
    /**
     * The first usable coupon from the latest fetchUserCoupon. AvgCouponConfirmEvent may overwrite
     * its id and name, and its id is sent with the coin exchange.
     */
    private BuyGoodsCouponListBean.CouponBean mSelectCoupon;
    /**
     * Set by fetchDiscountToken and passed to the pay call. It stays empty when no discount
     * applies.
     */
    String mDiscountToken = "";
    /**
     * Starts at 1, so buying is allowed until the payable check answers. A value of 0 blocks the
     * charge, buy and reward buttons.
     */
    private int mPayable = 1;
    /**
     * Null until fetchDiscountInfo returns data. Once set, prices show as discounted and buyGoods
     * fetches a token before paying.
     */
    DiscountDataBean.DataBean mDiscountData;
    /**
     * Recreated by each buyGoods call. Every failure path and the 10-second timer close it.
     */
    LoadingDialog mLoadingDialog;
    public interface Listener {
        void continueLook();
    }

    /**
     * Only stores the arguments. Views and requests are set up in onCreate, so the dialog must be
     * shown before any field-driven UI exists.
     */
    public NativeGameChargeDialog(Activity context, Listener listener, boolean horizontal, int gameId, AvgBuyGoodsParam avgBuyGoodsParam, String requestId) {
        super(context);
        mActivity = context;
        mInflater = LayoutInflater.from(context);
        mListener = listener;
        mHorizontal = horizontal;
        mGameId = gameId;
        mAvgBuyGoodsParam = avgBuyGoodsParam;
        if (mAvgBuyGoodsParam != null) {
            mGoodsId = mAvgBuyGoodsParam.getId();
        }
        mRequestId = requestId;
    }
    @Override
    public void dismiss() {
        // The isRegistered check covers dismiss running more than once, since several result paths
        // and the close button all call it.
        super.dismiss();
        // Unregistering here stops recharge and coupon events from reaching a closed dialog.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both layouts must hold every id looked up below, because the views are bound without
        // null checks.
        if (mHorizontal) {
            setContentView(R.layout.native_game_charge_dialog_hor_layout);
        } else {
            setContentView(R.layout.native_game_charge_dialog_layout);
        }
        setCanceledOnTouchOutside(true);

        if(getWindow() != null) {
            // A transparent window background lets the layout's own backdrop show through.
            getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }
        // Registered here and unregistered only in dismiss, which keeps the subscriptions tied to
        // the visible dialog.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // MATCH_PARENT in both directions makes the dialog window cover the screen. The layout
        // flags below let its content extend behind the system bars.
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.height = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(attributes);
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);

        // FLAG_NOT_FOCUSABLE stops this window from taking key input focus.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        mGoodsName = findViewById(R.id.goods_name);
        mGoodsPriceText = findViewById(R.id.ycy_coin_num);
        mBuyNumText = findViewById(R.id.charge_num);
        mSup99Img = findViewById(R.id.sup_99);
        mSup10Img = findViewById(R.id.sup_10);
        mSup1Img = findViewById(R.id.sup_1);
        mAdd99Img = findViewById(R.id.add_99);
        mAdd10Img = findViewById(R.id.add_10);
        mAdd1Img = findViewById(R.id.add_1);
        mChooseGoodsNumLayout = findViewById(R.id.choose_goods_num_layout);
        mGoodsNum1Layout = findViewById(R.id.goods_num_1_layout);
        mCharge1Num = findViewById(R.id.charge_1_num);
        mDiscountPriceText = findViewById(R.id.discount_price_text);
        mRealPriceLayout = findViewById(R.id.real_price_layout);
        mDiscountPriceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //中划线
        mChargeTipTv = findViewById(R.id.charge_tip);
        mBuyNumText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The number dialog starts from the text currently shown, which updateCoinValue
                // keeps equal to mGoodsCount.
                GoodsBuyNumberDialog goodsBuyNumberDialog = new GoodsBuyNumberDialog(mActivity, mBuyNumText.getText().toString(), new GoodsBuyNumberDialog.Listener() {
                    @Override
                    public void ok(String num) {
                        // An empty entry changes nothing. Other values are clamped, so 150 becomes
                        // 99 and 0 becomes 1, before the recompute.
                        if (!TextUtils.isEmpty(num)) {
                            int number = Integer.parseInt(num);
                            if (number > 99) {
                                number = 99;
                            }
                            if (number < 1) {
                                number = 1;
                            }
                            mGoodsCount = number;
                            updateCoinValue();
                        }
                    }

                    // Cancelling keeps the current count.
                    @Override
                    public void cancel(int number) {

                    }
                });
                goodsBuyNumberDialog.show();
            }
        });
        mSup1Img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // At 1 the count stays put, but the recompute still runs and refreshes the
                // display.
                if (mGoodsCount > 1) {
                    mGoodsCount--;
                }
                updateCoinValue();
            }
        });
        mAdd1Img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mGoodsCount >= 99) return;
                mGoodsCount++;
                updateCoinValue();
            }
        });
        mSup10Img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Steps down only from 11 or more: 11 becomes 1, while 10 is left unchanged.
                if (mGoodsCount > 10) {
                    mGoodsCount -= 10;
                    updateCoinValue();
                }
            }
        });
        mAdd10Img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 89 becomes 99, while 90 is refused because 100 would exceed the maximum.
                if (mGoodsCount + 10 > 99) return;
                mGoodsCount += 10;
                updateCoinValue();
            }
        });
        mSup99Img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Resets to 1 from any count, skipping the recompute when already there.
                if (mGoodsCount == 1) return;
                mGoodsCount = 1;
                updateCoinValue();
            }
        });
        mAdd99Img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Jumps straight to the maximum of 99.
                if (mGoodsCount >= 99) return;
                mGoodsCount = 99;
                updateCoinValue();
            }
        });
        mGameCoinUseText = findViewById(R.id.game_coin_use);
        mGameCoinSelect = findViewById(R.id.game_coin_select);
        mGameCoinNum = findViewById(R.id.game_coin_num);
        mGameCreditUseText = findViewById(R.id.game_credit_use);
        mGameCreditSelect = findViewById(R.id.game_credit_select);
        mGameCreditNum = findViewById(R.id.game_credit_num);
        mGameCreditTip = findViewById(R.id.game_credit_tip);
        mGameYcyUseText = findViewById(R.id.game_ycy_use);
        mGameYcySelect = findViewById(R.id.game_ycy_select);
        mGameYcyNum = findViewById(R.id.game_ycy_num);
        mGoodsCouponLayout = findViewById(R.id.goods_coupon_layout);
        mGameChargeCoupon = findViewById(R.id.game_charge_coupon);
        mGameChargeBtnLayout = findViewById(R.id.game_chrage_btn_layout);
        mChargeNeedCoinNum = findViewById(R.id.charge_need_coin_num);
        mDirectChargeLayout = findViewById(R.id.direct_charge_layout);
        mChargeBtn = findViewById(R.id.charge_btn);
        mRewardGiftBtn = findViewById(R.id.reward_gift_btn);
        mDiscountText = findViewById(R.id.discount_text);
        mDiscountExpire = findViewById(R.id.discount_expire);
        mRemainTime = findViewById(R.id.remain_time);
        mDirectBuyLayout = findViewById(R.id.direct_buy_layout);
        mBuyGiftBtn = findViewById(R.id.buy_gift_btn);

        // Initial price with a count of 1. Discount data later replaces mDiscountPrice and
        // mBuyGoodsNeedValue through updateCoinValue.
        if (mAvgBuyGoodsParam != null) {
            mGoodsName.setText(mAvgBuyGoodsParam.getName());
            mGoodsPriceText.setText("" + mAvgBuyGoodsParam.getPrice());
            mPrice =  mAvgBuyGoodsParam.getPrice();
            mDiscountPrice =  mAvgBuyGoodsParam.getPrice();
            mBuyGoodsNeedValue = mAvgBuyGoodsParam.getPrice() * mGoodsCount ;
        }
        mClose = findViewById(R.id.close);
        mClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        // These six requests run in parallel and can finish in any order. Each callback that
        // recomputes works from whatever fields have arrived, so the display follows the last
        // completed callback.
        fetchGoodsPayable(mGoodsId);
        fetchDiscountInfo(mGoodsId);
        fetchUserInfo();
        fetchGameCoinBalance(mGameId);
        fetchPayWithCredit(mGameId);
        fetchDelayUpdate(mGameId);
        // Pay type 1 shows a fixed single-count row and pay type 2 shows the quantity picker. Any
        // other value leaves both rows as the layout defines them.
        if (mAvgBuyGoodsParam != null) {
            if (mAvgBuyGoodsParam.getPayType() == 1){
                mChooseGoodsNumLayout.setVisibility(View.GONE);
                mGoodsNum1Layout.setVisibility(View.VISIBLE);
            } else if (mAvgBuyGoodsParam.getPayType() == 2) {
                mChooseGoodsNumLayout.setVisibility(View.VISIBLE);
                mGoodsNum1Layout.setVisibility(View.GONE);
            }
        }
        // The toggle only moves between 0 and 1. In state 2 the click changes nothing and only
        // repeats the recompute.
        mGameCoinSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mUseGameCoin == 0) {
                    mUseGameCoin = 1;
                    mGameCoinSelect.setImageResource(R.drawable.game_charge_selected_icon);
                } else if (mUseGameCoin == 1) {
                    mUseGameCoin = 0;
                    mGameCoinSelect.setImageResource(R.drawable.game_charge_select_icon);
                }
                updateCoinValue();
            }
        });
        // Same two-state toggle for credit. In state 2 the view is also disabled by the callbacks
        // that set it.
        mGameCreditSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mUseCredit == 0) {
                    mUseCredit = 1;
                    mGameCreditSelect.setImageResource(R.drawable.game_charge_selected_icon);
                } else if (mUseCredit == 1) {
                    mUseCredit = 0;
                    mGameCreditSelect.setImageResource(R.drawable.game_charge_select_icon);
                }
                updateCoinValue();
            }
        });
        // Defaults once the listeners are in place: credit unchecked, game coin checked.
        mUseCredit = 0;
        mGameCreditSelect.setImageResource(R.drawable.game_charge_select_icon);
        mUseGameCoin = 1;
        mGameCoinSelect.setImageResource(R.drawable.game_charge_selected_icon);
        // Unlike the other two toggles, any value other than 0 or 1 returns without a recompute.
        mGameYcySelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mUseYcyCoin == 0) {
                    mUseYcyCoin = 1;
                    mGameYcySelect.setImageResource(R.drawable.game_charge_selected_icon);
                } else if (mUseYcyCoin == 1) {
                    mUseYcyCoin = 0;
                    mGameYcySelect.setImageResource(R.drawable.game_charge_select_icon);
                } else {
                    return;
                }
                updateCoinValue();
            }
        });
        // ycy coin starts checked, so its balance is drawn after game coin and credit.
        mUseYcyCoin = 1;
        mGameYcySelect.setImageResource(R.drawable.game_charge_selected_icon);
        mChargeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With the purchase limit reached, a toast is shown and no top-up starts.
                if (mPayable == 0) {
                    ToastUtil.getInstance().toast("商品达到购买上限");
                    return;
                }
                // Only a positive shortfall starts a top-up, and it asks for exactly the amount
                // updateCoinValue left uncovered. A later RechargeSuccessEvent makes the dialog
                // refresh and retry the purchase.
                if (mNeedChargeYcyCoinValue > 0) {
                    AvgSdkUtils.avgStartCharge(mNeedChargeYcyCoinValue, mActivity);
                }
            }
        });
        mBuyGiftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                buyGoods();
            }
        });
    }

    /**
     * Entry point of the purchase chain, reached from the buy button and from the recharge-success
     * handler. It checks the limit, shows loading, then branches on discount and on
     * mBuyNeedNotGameCoinValue.
     */
    private void buyGoods() {
        if (mPayable == 0) {
            ToastUtil.getInstance().toast("商品达到购买上限");
            return;
        }
        // The timer hides the loading dialog after 10 seconds if the chain has not closed it by
        // then. It checks isShowing because a result path may already have dismissed it.
        mLoadingDialog = new LoadingDialog(mActivity);
        if (!mLoadingDialog.isShowing()) {
            mLoadingDialog.show();
            mActivity.getWindow().getDecorView().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
                        mLoadingDialog.dismiss();
                    }
                }
            }, 10000);
        }
        // With a discount, the token request goes first, and its callback repeats the same branch
        // below with the token included.
        if (mDiscountData != null) {
            fetchDiscountToken(mGameId, mGoodsId, mDiscountData.getDiscountStr());
        } else {
            // When game coin alone covers the order, the pay call runs directly with no token.
            // Otherwise the coin info lookup starts the exchange path.
            if (mBuyNeedNotGameCoinValue <= 0) {
                buyGoodsByGameCoin(mGameId, mGoodsId, "", "", mGoodsCount);
            } else {
                fetchGameCoinInfo(mGameId);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RechargeSuccessEvent event) {
        if (event != null) {
            fetchDiscountInfo(mGoodsId);
            fetchUserInfo();
            fetchGameCoinBalance(mGameId);
            fetchPayWithCredit(mGameId);
            // Turns the buy button off while the automatic retry is pending.
            mBuyGiftBtn.setEnabled(false);
            mBuyGiftBtn.setClickable(false);
            mActivity.getWindow().getDecorView().postDelayed(new Runnable() {
                @Override
                public void run() {
                    buyGoods();
                }
            }, 300);
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(AvgCouponConfirmEvent event) {
        if (event != null) {
            if (mSelectCoupon != null) {
                mSelectCoupon.setId(event.mCouponId);
                mSelectCoupon.setCouponName(event.mCouponName);
                mGameChargeCoupon.setText(mSelectCoupon.getCouponName());
            }
        }
    }

    /**
     * Final pay step. Every outcome with a state, and every network failure, reports to native
     * under "avgStartBuy" with the count and a result of 1 or 0, closes loading and dismisses the
     * dialog.
     */
    final void buyGoodsByGameCoin(int gameId, int goodsId, String token, String discount, int count) {
        GameCoinBuyGoodsParams params = new GameCoinBuyGoodsParams();
        // The discount string is sent only with a non-empty token, so the undiscounted calls pass
        // empty strings for both.
        if (!TextUtils.isEmpty(token)) {
            params.token = token;
            params.discount = discount;
        }
        params.isV1Token = 1;
        params.count = count;
        String url = "http://portal.example/avg-portal-api/game/" + gameId + "/goods/" + goodsId + "/pay";
        OkHttpManager.getInstance().postAsyn(url, new Gson().toJson(params), new ResultCallback<GameGoodsBuyResultBean>() {
            @Override
            public void onResponse(GameGoodsBuyResultBean response) {
                // Only state code 200000 counts as success. Any other code with a state object
                // goes to the failure branch with the server message.
                if (response != null && response.getState() != null && response.getState().getCode() == 200000) {
                    ToastUtil.getInstance().toast("购买成功");
                    // The native callback, loading dismissal, event post and dismiss are all moved
                    // to the UI thread.
                    mActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            AvgBuyGoodsCallbackParam param = new AvgBuyGoodsCallbackParam();
                            param.setCount(mGoodsCount);
                            param.setResult(1);
                            // On success the param object, carrying the response data, is passed
                            // to buildSimpleResponse directly. Both failure paths serialize the
                            // param to JSON first and pass that string.
                            param.setData(response.getData());
                            AvgSdkUtils.callBackToNative("avgStartBuy", mRequestId, AvgSdkUtils.buildSimpleResponse(param));
                            if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
                                mLoadingDialog.dismiss();
                            }
                            // A coupon-purchase tracking event is posted only when a coupon was
                            // selected during this dialog.
                            if (mSelectCoupon != null) {
                                AvgChargeTrackerParamEvent event = new AvgChargeTrackerParamEvent();
                                event.setEventId("coupon-purchase");
                                event.setScene("gamemall");
                                event.setCouponId(mSelectCoupon.getId() + "");
                                event.setGameId(mGameId + "");
                                event.setCouponType(mSelectCoupon.getCondition() + "");
                                EventBus.getDefault().post(event);
                            }
                            dismiss();
                        }
                    });
                } else if (response != null && response.getState() != null) {
                    // Shows the server's message before reporting result 0 to native.
                    ToastUtil.getInstance().toastCenter(response.getState().getMessage());
                    mActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            AvgBuyGoodsCallbackParam param = new AvgBuyGoodsCallbackParam();
                            param.setCount(mGoodsCount);
                            param.setResult(0);
                            String data = new Gson().toJson(param);
                            AvgSdkUtils.callBackToNative("avgStartBuy", mRequestId, AvgSdkUtils.buildSimpleResponse(data));
                            if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
                                mLoadingDialog.dismiss();
                            }
                            dismiss();
                        }
                    });
                }
            }

            @Override
            public void onFailure(String request) {
                // A network failure reports result 0 as well, with no toast.
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        AvgBuyGoodsCallbackParam param = new AvgBuyGoodsCallbackParam();
                        param.setCount(mGoodsCount);
                        param.setResult(0);
                        String data = new Gson().toJson(param);
                        AvgSdkUtils.callBackToNative("avgStartBuy", mRequestId, AvgSdkUtils.buildSimpleResponse(data));
                        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
                            mLoadingDialog.dismiss();
                        }
                        dismiss();
                    }
                });
            }
        });
    }
    /**
     * Rounds price × discount up to a whole coin unless the fractional part is 0.01 or less. Price
     * 25 at 0.5 gives 12.5, truncated to 12 with a remainder of 0.5, so 13. Price 30 at 0.5 gives
     * exactly 15. A result such as 85.000001 stays 85 because the tolerance absorbs it.
     */
    private int caculateDiscountPrice(int price, double discount) {
        double p = price * discount;
        int result = (int) p;
        if (p - result > 0.01) {
            return result + 1;
        }
        return result;
    }
    /**
     * Central recompute, run after each count change, toggle click and most fetch callbacks.
     * Example: cost 50, game coin 20, credit total 100 (usable 10), ycy 15, all checked. Game coin
     * takes 20 (remain 30, so mBuyNeedNotGameCoinValue is 30), credit takes 10 (remain 20, the
     * coupon threshold), ycy takes 15, and 5 is left to charge.
     */
    private void updateCoinValue() {
        // Discount data switches the unit price to the rounded discounted value and shows the
        // original price struck through.
        if (mDiscountData != null) {
            mDiscountPrice = caculateDiscountPrice(mPrice, mDiscountData.getDiscount());
            mBuyGoodsNeedValue = mDiscountPrice * mGoodsCount;
            if (mHorizontal) {
                mDiscountPriceText.setText("原价" + mPrice + "次元币");
                mGoodsPriceText.setText("" + mDiscountPrice);
                // In the horizontal layout the price row moves up by 5 dp while the original price
                // is shown, and down by 2 dp in the other branch.
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mRealPriceLayout.getLayoutParams();
                params.topMargin = -(int)(5 * mActivity.getResources().getDisplayMetrics().density);
                mDiscountPriceText.setVisibility(View.VISIBLE);
            } else {
                mGoodsPriceText.setText(mDiscountPrice + "");
                mDiscountPriceText.setVisibility(View.VISIBLE);
                mDiscountPriceText.setText("原价" + mPrice + "次元币");
            }
        } else {
            // Without discount data the price comes straight from the item parameter, which must
            // be non-null here.
            mBuyGoodsNeedValue = mAvgBuyGoodsParam.getPrice() * mGoodsCount;
            if (mHorizontal) {
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mRealPriceLayout.getLayoutParams();
                params.topMargin = (int)(2 * mActivity.getResources().getDisplayMetrics().density);
                mDiscountPriceText.setVisibility(View.GONE);
            } else {
                mDiscountPriceText.setVisibility(View.GONE);
            }
        }
        mBuyNumText.setText("" + mGoodsCount);
        // Cleared so that sources left unchecked show zero instead of amounts from an earlier run.
        mGameCoinValue = 0;
        mGameCreditValue = 0;
        mGameYcyValue = 0;
        int remain  = mBuyGoodsNeedValue;
        // Only state 1 draws from a source; states 0 and 2 both skip it.
        if (mUseGameCoin == 1) {
            if (remain <= mGameCoinUsefulValue) {
                mGameCoinValue = remain;
                remain = 0;
            } else {
                mGameCoinValue = mGameCoinUsefulValue;
                remain = remain - mGameCoinUsefulValue;
            }
        }
        // Captured after game coin only. buyGoods uses it to choose between paying directly and
        // exchanging ycy coin and credit first.
        mBuyNeedNotGameCoinValue = remain;
        if (mGameCoinValue > 0) {
            mGameCoinNum.setText("-" + mGameCoinValue + "次元币");
        } else {
            mGameCoinNum.setText("0次元币");
        }
        // Credit is tried only if something is still owed after game coin.
        if (mUseCredit == 1 && remain > 0) {
            if (remain <= mGameCreditUsefulValue) {
                mGameCreditValue = remain;
                remain = 0;
            } else {
                mGameCreditValue = mGameCreditUsefulValue;
                remain = remain - mGameCreditUsefulValue;
            }
        }
        if (mGameCreditValue > 0) {
            mGameCreditNum.setText("-" + mGameCreditValue + "次元币");
        } else {
            mGameCreditNum.setText("0次元币");
        }
        // the coupon threshold below stays the amount left after game coin and credit
        int needCharge = remain;
        // The ycy deduction lowers only needCharge and leaves remain unchanged.
        if (mUseYcyCoin == 1 && remain > 0) {
            if (remain <= mGameYcyUsefulValue) {
                mGameYcyValue = remain;
                needCharge = 0;
            } else {
                mGameYcyValue = mGameYcyUsefulValue;
                needCharge = remain - mGameYcyUsefulValue;
            }
        }
        if (mGameYcyValue > 0) {
            mGameYcyNum.setText("-" + mGameYcyValue + "次元币");
        } else {
            mGameYcyNum.setText("0次元币");
        }
        mNeedChargeYcyCoinValue = needCharge;
        // A positive shortfall shows the charge controls and asks for a charge coupon for that
        // exact amount. Zero shows the direct-buy button, so the two layouts are never visible
        // together.
        if (needCharge > 0) {
            mChargeNeedCoinNum.setText(needCharge + "");
            mGameChargeBtnLayout.setVisibility(View.VISIBLE);
            mDirectChargeLayout.setVisibility(View.VISIBLE);
            mDirectBuyLayout.setVisibility(View.GONE);
            fetchChargeCoupon(mGameId, mGoodsId, needCharge);
        } else {
            mGameChargeBtnLayout.setVisibility(View.GONE);
            mDirectChargeLayout.setVisibility(View.GONE);
            mDirectBuyLayout.setVisibility(View.VISIBLE);
        }
        // The coupon lookup is skipped when game coin and credit cover everything. The coupon row
        // then keeps whatever state an earlier lookup left.
        if (mAvgBuyGoodsParam != null) {
            if (remain > 0) {
                fetchUserCoupon(remain, 2);
            }
        }
        if (mGoodsCouponLayout != null) {
            // The listener is rebuilt on every run, so a coupon-selection event carries the
            // threshold from the latest recompute.
            final int finalCouponThreshold = remain;
            mGoodsCouponLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int couponId = 0;
                    if (mSelectCoupon != null) {
                        couponId = mSelectCoupon.getId();
                    }
                    EventBus.getDefault().post(new AvgSelectCouponEvent(finalCouponThreshold, couponId));
                }
            });
        }
        // Every button is reset to its enabled look first, then greyed by count. Count 1 greys all
        // three minus controls, 5 greys only minus-ten, 95 greys plus-ten, and 99 greys all three
        // plus controls.
        mSup1Img.setTextColor(Color.parseColor("#632145"));
        mSup10Img.setImageResource(R.drawable.sup_10_tip);
        mSup99Img.setImageResource(R.drawable.sup_10_icon);
        mAdd1Img.setTextColor(Color.parseColor("#632145"));
        mAdd10Img.setImageResource(R.drawable.add_10_tip);
        mAdd99Img.setImageResource(R.drawable.add_10_icon);
        if (mGoodsCount <= 1) {
            mSup1Img.setTextColor(Color.parseColor("#C6C6C6"));
            mSup10Img.setImageResource(R.drawable.sup_10_tip_disable);
            mSup99Img.setImageResource(R.drawable.sup_10_icon_disable);
        } else if (mGoodsCount <= 10) {
            mSup10Img.setImageResource(R.drawable.sup_10_tip_disable);
        }
        if (mGoodsCount >= 99) {
            mAdd1Img.setTextColor(Color.parseColor("#C6C6C6"));
            mAdd10Img.setImageResource(R.drawable.add_10_tip_disable);
            mAdd99Img.setImageResource(R.drawable.add_10_icon_disable);
        } else if (mGoodsCount + 10 > 99) {
            mAdd10Img.setImageResource(R.drawable.add_10_tip_disable);
        }
    }

    /**
     * Requests coupons usable for the given threshold and pay type. The first usable coupon
     * becomes the selection. An empty list hides the coupon row, and an empty response or failure
     * changes nothing.
     */
    private void fetchUserCoupon(int threshold, int payType) {
        HashMap<String, String> params = new HashMap<>();
        params.put("threshold", threshold + "");
        params.put("payType", payType + "");
        String url = "http://portal.example/avg-portal-api/user/coupon/pay-scene";
        OkHttpManager.getInstance().getAsyn(url, params, new ResultCallback<BuyGoodsCouponListBean>() {
            @Override
            public void onResponse(BuyGoodsCouponListBean response) {
                try {
                    if (response != null && response.getData() != null) {
                        mActivity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (response.getData().getUsable() != null && response.getData().getUsable().size() > 0) {
                                    // This replaces any coupon chosen earlier, including one
                                    // changed by AvgCouponConfirmEvent, each time a recompute
                                    // fetches coupons again.
                                    mSelectCoupon = response.getData().getUsable().get(0);
                                    if (mSelectCoupon != null) {
                                        mGameChargeCoupon.setText(mSelectCoupon.getCouponName());
                                    }
                                    // A coupon-exp tracking event is posted each time a usable
                                    // coupon is shown, which happens on every recompute that
                                    // fetches coupons.
                                    AvgChargeTrackerParamEvent event = new AvgChargeTrackerParamEvent();
                                    event.setEventId("coupon-exp");
                                    event.setScene("gamemall");
                                    event.setCouponId(mSelectCoupon.getId() + "");
                                    event.setCouponType(mSelectCoupon.getCondition() + "");
                                    event.setGameId(mGameId + "");
                                    EventBus.getDefault().post(event);
                                    mGoodsCouponLayout.setVisibility(View.VISIBLE);
                                } else {
                                    mGoodsCouponLayout.setVisibility(View.GONE);
                                }
                            }
                        });
                    }
                } catch (Exception e) { }
            }

            @Override
            public void onFailure(String request) {
            }
        });
    }
    /**
     * Loads the user's ycy coin balance and credit total, then recomputes. It runs at startup and
     * after a recharge.
     */
    private void fetchUserInfo() {
        HashMap<String, String> params = new HashMap<>();
        params.put("chargeVersion", "2");
        String url = "http://portal.example/avg-portal-api/personal/center/config";
        OkHttpManager.getInstance().getAsyn(url, params, new ResultCallback<UserBalanceInfoBean>() {
            @Override
            public void onResponse(UserBalanceInfoBean response) {
                try {
                    if (response != null && response.getData() != null) {
                        mUserBalanceInfo = response.getData();
                        mActivity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (mUserBalanceInfo != null && mUserBalanceInfo.getUserInfo() != null) {
                                    mGameYcyUseText.setText("(可用：" + mUserBalanceInfo.getUserInfo().getCoin() + ")");
                                    // The ycy coin balance is used as given, while credit converts
                                    // at ten to one with integer division: a total of 95 gives 9
                                    // usable.
                                    mGameYcyUsefulValue = mUserBalanceInfo.getUserInfo().getCoin();
                                    mGameYcyNum.setText("0次元币");
                                    mGameCreditUseText.setText("(可用：" + mUserBalanceInfo.getUserInfo().getCreditTotal() + ")");
                                    mGameCreditNum.setText("0次元币");
                                    mGameCreditUsefulValue = mUserBalanceInfo.getUserInfo().getCreditTotal() / 10;
                                    // A credit total of zero or less locks the credit source at
                                    // state 2 and shows it unchecked.
                                    if (mUserBalanceInfo.getUserInfo().getCreditTotal() <= 0) {
                                        mUseCredit = 2;
                                        mGameCreditSelect.setEnabled(false);
                                        mGameCreditSelect.setImageResource(R.drawable.game_charge_select_icon);
                                    } else {
                                        mGameCreditSelect.setEnabled(true);
                                    }
                                    updateCoinValue();
                                }

                            }
                        });

                    }
                } catch (Exception e) { }
            }

            @Override
            public void onFailure(String request) {
            }
        });
    }
    /**
     * Asks whether this game accepts credit. A result of 0 locks credit at state 2 and shows the
     * limit tip; other results only set the ten-to-one tip text.
     */
    private void fetchPayWithCredit(int gameId) {
        HashMap<String, String> params = new HashMap<>();
        String url = "http://portal.example/avg-portal-api/game/" + gameId + "/coin/pay-with-credit";
        OkHttpManager.getInstance().getAsyn(url, params, new ResultCallback<PayWithCreditBean>() {
            @Override
            public void onResponse(PayWithCreditBean response) {
                try {
                    if (response != null && response.getData() != null) {
                        mActivity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (response.getData().getResult() == 0) {
                                    mUseCredit = 2;
                                    mGameCreditSelect.setEnabled(false);
                                    mGameCreditTip.setText("作品暂时已达到使用次元券上限");
                                } else {
                                    mGameCreditTip.setText("10次元券抵扣1次元币");
                                }
                                updateCoinValue();
                            }
                        });
                    }
                } catch (Exception e) { }
            }

            @Override
            public void onFailure(String request) {
            }
        });
    }
    /**
     * Picks the notice text from the game's update flag. A value of 1 selects the longer notice;
     * any other value, or an empty response, gives the default.
     */
    private void fetchDelayUpdate(int gameId) {
        HashMap<String, String> params = new HashMap<>();
        String url = "http://portal.example/avg-portal-api/game/" + gameId + "/delay-update";
        OkHttpManager.getInstance().getAsyn(url, params, new ResultCallback<DelayUpdateBean>() {
            @Override
            public void onResponse(DelayUpdateBean response) {
                try {
                    mActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The response is checked inside the runnable, so an empty response
                            // still sets the default notice.
                            if (response != null && response.getData() != null && response.getData().getValue() == 1) {
                                mChargeTipTv.setText("温馨提示：该作品近60天未更新；虚拟商品，一经售出不予退款");
                            } else {
                                mChargeTipTv.setText("温馨提示：虚拟商品，一经售出不予退款");
                            }
                        } });

                } catch (Exception e) { }
            }
            @Override
            public void onFailure(String request) {
            }
        });
    }
    /**
     * Looks up the game's coin entries before exchanging. It picks the id of the entry priced at
     * 1, taking the last match, or 0 when none matches.
     */
    private void fetchGameCoinInfo(int gameId) {
        HashMap<String, String> params = new HashMap<>();
        String url = "http://portal.example/avg-portal-api/game/" + gameId + "/coin";
        OkHttpManager.getInstance().getAsyn(url, params, new ResultCallback<GameCoinInfoListBean>() {
            @Override
            public void onResponse(GameCoinInfoListBean response) {
                try {
                    if (response != null && response.getData() != null) {
                        mActivity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                int coinId = 0;
                                for (GameCoinInfoListBean.DataBean bean : response.getData()) {
                                    if (bean.getPrice() == 1) {
                                        coinId = bean.getId();
                                    }
                                }
                                // State 2 is sent as 0, so the request only ever carries 0 or 1
                                // for credit.
                                int useCredit = mUseCredit;
                                if (mUseCredit == 2) {
                                    useCredit = 0;
                                }
                                int couponId = 0;
                                if (mSelectCoupon != null) {
                                    couponId = mSelectCoupon.getId();
                                }
                                // Exchanges exactly the part game coin did not cover, with credit
                                // and the selected coupon applied on the server side.
                                coinExchangeGameCoin(gameId, coinId, mBuyNeedNotGameCoinValue, useCredit, couponId);
                            }
                        });
                    }
                } catch (Exception e) { }
            }

            @Override
            public void onFailure(String request) {
                // A failed lookup only hides loading; nothing is reported to native.
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
                            mLoadingDialog.dismiss();
                        }
                    }
                });
            }
        });
    }
    /**
     * Posts the exchange order. On code 200000 it starts polling the returned order; otherwise it
     * shows the server message when there is one and hides loading.
     */
    private void coinExchangeGameCoin(int gameId, int coinId, int ycyCoinValue, int credit, int userCouponId) {
        CoinExchangeGameCoinParams params = new CoinExchangeGameCoinParams();
        params.coinId = coinId;
        params.count = ycyCoinValue;
        params.credit = credit;
        // A coupon id of 0 means no coupon is selected, so the field is left out.
        if (userCouponId > 0) {
            params.userCouponId = userCouponId;
        }
        String url = "http://portal.example/avg-portal-api/game/" + gameId + "/coin/" + coinId + "/pay/v1";
        OkHttpManager.getInstance().postAsyn(url, new Gson().toJson(params), new ResultCallback<GameCoinExchangeResultBean>() {
            @Override
            public void onResponse(GameCoinExchangeResultBean response) {
                if (response != null && response.getState() != null && response.getState().getCode() == 200000) {
                    // Polling starts from the network callback thread. getOrderStatus moves its
                    // own UI work onto the UI thread.
                    getOrderStatus(response.getData().getPayOrderId());
                } else {
                    if (response != null && response.getState() != null) {
                        ToastUtil.getInstance().toastCenter(response.getState().getMessage());
                    }
                    mActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
                                mLoadingDialog.dismiss();
                            }
                        }
                    });
                }
            }

            @Override
            public void onFailure(String request) {
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
                            mLoadingDialog.dismiss();
                        }
                    }
                });
            }
        });
    }
    /**
     * Asks for a charge coupon that matches the required top-up. With a coupon it shows the reward
     * button and tip and posts an exposure event. Without one it hides them and centres the charge
     * button.
     */
    private void fetchChargeCoupon(int gameId, int goodsId, int ycyCoin) {
        HashMap<String, String> params = new HashMap<>();
        params.put("requiredCoins", ycyCoin + "");
        String url = "http://portal.example/avg-portal-api/game/" + gameId + "/goods/" + goodsId + "/charge-coupon";
        OkHttpManager.getInstance().getAsyn(url, params, new ResultCallback<ChargeCouponDataBean>() {
            @Override
            public void onResponse(ChargeCouponDataBean response) {
                try {
                    if (response != null && response.getData() != null) {
                        mActivity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (response.getData().getCoupon() != null) {
                                    ChargeCouponDataBean.CouponBean couponBean = response.getData().getCoupon();
                                    if (!TextUtils.isEmpty(couponBean.getActivityCouponName())) {
                                        mRewardGiftBtn.setText(couponBean.getActivityCouponName());
                                    }
                                    couponBean.getGiftAmount();
                                    if (!TextUtils.isEmpty(couponBean.getActivityCouponTip())) {
                                        mDiscountText.setText(couponBean.getActivityCouponTip());
                                    }
                                    mDiscountText.setVisibility(View.VISIBLE);
                                    mRewardGiftBtn.setVisibility(View.VISIBLE);
                                    mDiscountExpire.setVisibility(View.GONE);
                                    // Adds start and bottom alignment to the charge button's
                                    // existing layout params while the reward button is shown.
                                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mChargeBtn.getLayoutParams();
                                    params.addRule(RelativeLayout.ALIGN_PARENT_START);
                                    params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                                    mRewardGiftBtn.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            // The reward button is also blocked once the purchase
                                            // limit is reached.
                                            if (mPayable == 0) {
                                                ToastUtil.getInstance().toast("商品达到购买上限");
                                                return ;
                                            }
                                            // Hands the coupon to whatever subscribes to
                                            // AvgChargeCouponEvent, then posts a click tracking
                                            // event.
                                            EventBus.getDefault().post(new AvgChargeCouponEvent(mActivity, couponBean));
                                            AvgChargeTrackerParamEvent event = new AvgChargeTrackerParamEvent();
                                            event.setEventId("coupon-clk");
                                            event.setScene("gamemall");
                                            event.setCouponId(couponBean.getId() + "");
                                            event.setCouponType(couponBean.getCondition() + "");
                                            event.setGameId(mGameId + "");
                                            EventBus.getDefault().post(event);
                                        }
                                    });
                                    AvgChargeTrackerParamEvent event = new AvgChargeTrackerParamEvent();
                                    event.setEventId("coupon-exp");
                                    event.setScene("gamemall");
                                    event.setCouponId(couponBean.getId() + "");
                                    event.setCouponType(couponBean.getCondition() + "");
                                    event.setGameId(mGameId + "");
                                    EventBus.getDefault().post(event);
                                } else {
                                    mDiscountText.setVisibility(View.GONE);
                                    mRewardGiftBtn.setVisibility(View.GONE);
                                    mDiscountExpire.setVisibility(View.GONE);
                                    // Fresh params with only horizontal centring replace the start
                                    // and bottom rules added in the coupon branch.
                                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
                                    params.addRule(RelativeLayout.CENTER_HORIZONTAL);
                                    mChargeBtn.setLayoutParams(params);
                                }

                            }
                        });
                    }
                } catch (Exception e) { }
            }

            @Override
            public void onFailure(String request) {
            }
        });
    }
    /**
     * Fetches discount-only data for the item. The data is stored before the UI hop, and a later
     * empty response keeps the previous discount.
     */
    private void fetchDiscountInfo(int goodsId) {
        HashMap<String, String> params = new HashMap<>();
        params.put("onlyDiscount", 1 + "");
        String url = "http://portal.example/avg-portal-api/game/discount/v1/goods/" + goodsId;
        OkHttpManager.getInstance().getAsyn(url, params, new ResultCallback<DiscountDataBean>() {
            @Override
            public void onResponse(DiscountDataBean response) {
                try {
                    if (response != null && response.getData() != null) {
                        mDiscountData = response.getData();
                        mActivity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                updateCoinValue();
                            }
                        });
                    }
                } catch (Exception e) { }
            }

            @Override
            public void onFailure(String request) {

            }
        });
    }
    /**
     * Obtains a discount token and then continues the purchase with the same branch buyGoods uses,
     * now passing the token and discount string.
     */
    private void fetchDiscountToken(int gameId, int goodId, String discount) {
        HashMap<String, String> params = new HashMap<>();
        params.put("gameId", gameId + "");
        params.put("goodsId", goodId + "");
        params.put("discount", discount);
        String url = "http://portal.example/avg-portal-api/game/discount/v1/token";
        OkHttpManager.getInstance().getAsyn(url, params, new ResultCallback<DiscountTokenBean>() {
            @Override
            public void onResponse(DiscountTokenBean response) {
                try {
                    if (response != null && response.getData() != null) {
                        mActivity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mDiscountToken = response.getData().getToken();
                                // mBuyNeedNotGameCoinValue is read at response time, so it
                                // reflects the latest recompute, not the value when buyGoods
                                // started.
                                if (mBuyNeedNotGameCoinValue <= 0) {
                                    buyGoodsByGameCoin(mGameId, mGoodsId, mDiscountToken, mDiscountData.getDiscountStr(), mGoodsCount);
                                } else {
                                    fetchGameCoinInfo(mGameId);
                                }
                            }
                        });
                    }
                } catch (Exception e) { }
            }

            @Override
            public void onFailure(String request) {
                // Without a token the chain stops here; only loading is hidden.
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
                            mLoadingDialog.dismiss();
                        }
                    }
                });
            }
        });
    }

    /**
     * Loads the game-coin balance and sets the usable amount. A zero or negative balance locks the
     * source at state 2 and disables the toggle.
     */
    private void fetchGameCoinBalance(int gameId) {
        HashMap<String, String> params = new HashMap<>();
        String url = "http://portal.example/avg-portal-api/game/discount/v1/" + gameId + "/coin";
        OkHttpManager.getInstance().getAsyn(url, params, new ResultCallback<GameCoinDataBean>() {
            @Override
            public void onResponse(GameCoinDataBean response) {
                try {
                    if (response != null && response.getData() != null) {
                        mGameCoinBalanceInfo = response.getData();
                        mActivity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (mGameCoinBalanceInfo != null) {
                                    mGameCoinUseText.setText("(可用：" + mGameCoinBalanceInfo.getValue() + ")");
                                    mGameCoinNum.setText("0次元币");
                                    mGameCoinUsefulValue = mGameCoinBalanceInfo.getValue();
                                    // A locked source shows unchecked and contributes nothing in
                                    // updateCoinValue.
                                    if (mGameCoinBalanceInfo.getValue() <= 0) {
                                        mUseGameCoin = 2;
                                        mGameCoinSelect.setEnabled(false);
                                        mGameCoinSelect.setImageResource(R.drawable.game_charge_select_icon);
                                    } else {
                                        mGameCoinSelect.setEnabled(true);
                                    }
                                    updateCoinValue();
                                }

                            }
                        });

                    }
                } catch (Exception e) { }
            }

            @Override
            public void onFailure(String request) {
            }
        });
    }
    /**
     * Checks whether the item can still be bought. Only answers of 1 or 0 change mPayable; any
     * other value, an empty response or a failure leaves it at its current value, which starts as
     * 1.
     */
    private void fetchGoodsPayable(int goodsId) {
        HashMap<String, String> params = new HashMap<>();
        String url = "http://portal.example/avg-portal-api/game/discount/v1/goods/" + goodsId + "/check";
        params.put("ignoreDiscount", 1 + "");
        OkHttpManager.getInstance().getAsyn(url, params, new ResultCallback<GoodsPayableBean>() {
            @Override
            public void onResponse(GoodsPayableBean response) {
                try {
                    if (response != null && response.getData() != null) {
                        mActivity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (response.getData().getPayable() == 1) {
                                    mPayable = response.getData().getPayable();
                                } else if (response.getData().getPayable() == 0) {
                                    mPayable = response.getData().getPayable();
                                }
                            }
                        });
                    }
                } catch (Exception e) { }
            }

            @Override
            public void onFailure(String request) {

            }
        });
    }

    /**
     * Polls the exchange order once a second. Status 1 runs the pay call, with the token and
     * discount string when discount data exists. An empty response or a network failure stops
     * polling and hides loading.
     */
    final void getOrderStatus(int payOrderId) {
        HashMap<String, String> params = new HashMap<>();
        String url = "http://portal.example/avg-portal-api/pay/order/" + payOrderId + "/status";
        OkHttpManager.getInstance().getAsyn(url, params, new ResultCallback<CoinExchangeOrderStatusBean>() {
            @Override
            public void onResponse(CoinExchangeOrderStatusBean response) {
                try {
                    if (response != null && response.getData() != null) {
                        mActivity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The pay call takes its count from mGoodsCount at this moment,
                                // not from when the exchange started.
                                if (response.getData().getStatus() == 1) {
                                    if (mDiscountData != null) {
                                        buyGoodsByGameCoin(mGameId, mGoodsId, mDiscountToken, mDiscountData.getDiscountStr(), mGoodsCount);
                                    } else {
                                        buyGoodsByGameCoin(mGameId, mGoodsId, "", "",  mGoodsCount);
                                    }
                                } else {
                                    // order not finished yet, poll again
                                    mActivity.getWindow().getDecorView().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            getOrderStatus(payOrderId);
                                        }
                                    }, 1000);
                                }
                            }
                        });
                    } else {
                        mActivity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
                                    mLoadingDialog.dismiss();
                                }
                            } });
                    }
                } catch (Exception e) { }
            }

            @Override
            public void onFailure(String request) {
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
                            mLoadingDialog.dismiss();
                        }
                    } });
            }
        });
    }
}
