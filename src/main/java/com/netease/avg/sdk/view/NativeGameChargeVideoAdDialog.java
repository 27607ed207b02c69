/*
 * Runs the purchase sheet for one goods item. It works out how the price is split across game
 * coin, credit and the Ycy balance, and offers a rewarded video ad or a recharge when those fall
 * short. onCreate binds the views and starts several independent lookups: payability, discount,
 * user balances, game coin balance, credit permission and an update notice. Each lookup that lands
 * refreshes shared fields and usually calls updateCoinValue, which recomputes the split and
 * rebuilds the ad, charge and buy buttons through updateVideoAdButtons. Buying is a callback
 * chain: buyGoods may fetch a discount token, then either pays directly or exchanges the shortfall
 * for game coin and polls the order before calling buyGoods again. EventBus delivery runs from
 * onCreate until dismiss, so recharge and coupon events only reach a live sheet.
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
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import com.google.gson.Gson;
import com.netease.avg.sdk.AvgSdkUtils;
import com.netease.avg.sdk.NTAvg;
import com.netease.avg.sdk.R;
import com.netease.avg.sdk.bean.AvgBuyGoodsCallbackParam;
import com.netease.avg.sdk.bean.AvgBuyGoodsParam;
import com.netease.avg.sdk.bean.AvgChargeTrackerParamEvent;
import com.netease.avg.sdk.bean.BuyGoodsCouponListBean;
import com.netease.avg.sdk.bean.ChargeCouponDataBean;
import com.netease.avg.sdk.bean.CoinExchangeGameCoinParams;
import com.netease.avg.sdk.bean.DelayUpdateBean;
import com.netease.avg.sdk.bean.DiscountDataBean;
import com.netease.avg.sdk.bean.DiscountTokenBean;
import com.netease.avg.sdk.bean.GameCoinBuyGoodsParams;
import com.netease.avg.sdk.bean.GameCoinDataBean;
import com.netease.avg.sdk.bean.GameCoinExchangeOrderStatusBean;
import com.netease.avg.sdk.bean.GameCoinExchangeResultBean;
import com.netease.avg.sdk.bean.GameCoinInfoListBean;
import com.netease.avg.sdk.bean.GameGoodsBuyResultBean;
import com.netease.avg.sdk.bean.GoodsPayableBean;
import com.netease.avg.sdk.bean.PayWithCreditBean;
import com.netease.avg.sdk.bean.UserBalanceInfoBean;
import com.netease.avg.sdk.bean.VideoAdConfigBean;
import com.netease.avg.sdk.event.AvgChargeCouponEvent;
import com.netease.avg.sdk.event.AvgCouponConfirmEvent;
import com.netease.avg.sdk.event.AvgSelectCouponEvent;
import com.netease.avg.sdk.event.RechargeSuccessEvent;
import com.netease.avg.sdk.manager.A13SdkLogManager;
import com.netease.avg.sdk.net.OkHttpManager;
import com.netease.avg.sdk.net.ResultCallback;
import com.netease.avg.sdk.util.ToastUtil;
import com.netease.yq.common.adsdk.YQAdSdk;
import com.netease.yq.common.adsdk.ad.AdInfo;
import com.netease.yq.common.adsdk.model.AdRewardBuilder;
import com.netease.yq.common.adsdk.tools.log.AdLog;

import java.util.HashMap;

import org.greenrobot.eventbus.ThreadMode;

/**
 * 游戏充值视频广告Dialog
 */
public class NativeGameChargeVideoAdDialog extends Dialog {

    /**
     * Host activity. It supplies the inflater, the decor view used for the delayed runnables,
     * runOnUiThread for network replies, and the context for child dialogs and the recharge call.
     */
    Activity mActivity;
    private LayoutInflater mInflater;
    private Listener mListener;
    private TextView mGoodsName;
    private TextView mGoodsPriceText;
    private TextView mBuyNumText;
    private ImageView mClose;
    /**
     * Chooses between the horizontal and vertical layouts in onCreate, and drives the
     * orientation-specific margins in updateCoinValue, setVideoAdBtnsMarginBottom and
     * setDialogHeightExtra.
     */
    private boolean mHorizontal = true;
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
    private TextView mGameChargeCoupon;
    private RelativeLayout mGameChargeBtnLayout;
    private LinearLayout mGoodsNum1Layout;
    private TextView mCharge1Num;
    private LinearLayout mChooseGoodsNumLayout;
    private TextView mDiscountPriceText;
    private LinearLayout mRealPriceLayout;
    private RelativeLayout mDialogContainer;
    private TextView mChargeNeedCoinNum;
    private LinearLayout mVideoAdBtnsLayout;
    private View mChargeLoadingMask;
    private TextView mChargeTipTv;
    /**
     * Last game coin balance reply; its value is copied into mGameCoinUsefulValue, which is what
     * the price split actually reads.
     */
    private GameCoinDataBean.DataBean mGameCoinBalanceInfo;
    /**
     * Last user balance reply; its coin and credit totals are copied into mGameYcyUsefulValue and
     * mGameCreditUsefulValue.
     */
    private UserBalanceInfoBean.DataBean mUserBalanceInfo;
    /**
     * Three-state selections shared by the click handlers and the fetch callbacks. The click
     * handlers only flip between 0 and 1, so a 2 set by a fetch (empty balance or credit not
     * allowed) stays in place and that source is skipped by updateCoinValue.
     */
    private int mUseCredit = 0;// 0:not select 1:select 2:not use
    private int mUseGameCoin = 1;// 0:not select 1:select 2:not use
    private int mUseYcyCoin = 1;// 0:not select 1:select 2:not use
    /**
     * May be null; the constructor and onCreate guard it, and mGoodsId then stays 0.
     */
    private AvgBuyGoodsParam mAvgBuyGoodsParam;
    int mGoodsId;
    int mGameId;
    /**
     * Coupon currently offered, taken as the first usable entry from fetchUserCoupon and patched
     * in place by AvgCouponConfirmEvent. Its id goes into the exchange request and the selection
     * event, and its presence triggers the tracker event after a successful purchase.
     */
    private BuyGoodsCouponListBean.CouponBean mSelectCoupon;
    /**
     * Total for the order: unit price (discounted when mDiscountData is present) times
     * mGoodsCount, e.g. 30 x 2 = 60.
     */
    private int mBuyGoodsNeedValue = 0;
    /**
     * mPrice holds the list price for the strike-through text; mDiscountPrice holds
     * caculateDiscountPrice's result, or the list price until a discount arrives.
     */
    private int mPrice = 0;
    private int mDiscountPrice = 0;
    /**
     * Once non-null, pricing uses the discounted price and buyGoods goes through
     * fetchDiscountToken first. A reply without data leaves any earlier value in place.
     */
    DiscountDataBean.DataBean mDiscountData;
    /**
     * Replaced by a new instance on each buyGoods call; every network failure path dismisses
     * whichever instance is current, and a 10 s timer dismisses it as a fallback.
     */
    LoadingDialog mLoadingDialog;
    /**
     * Item count, kept between 1 and 99 by the number dialog and the +/- buttons.
     */
    int mGoodsCount = 1;
    private TextView mSup1Img;
    private ImageView mSup10Img;
    private ImageView mSup99Img;
    private TextView mAdd1Img;
    private ImageView mAdd10Img;
    private ImageView mAdd99Img;
    private LinearLayout mGoodsCouponLayout;
    /**
     * Amounts taken from each source in the latest updateCoinValue run; all three are reset to 0
     * at the start of each run.
     */
    private int mGameCoinValue = 0;
    private int mGameCreditValue = 0;
    private int mGameYcyValue = 0;
    /**
     * Remainder after game coin, credit and Ycy balance; the charge buttons read it at click time
     * and start a recharge only when it is above 0.
     */
    private int mNeedChargeYcyCoinValue = 0;
    /**
     * Remainder after game coin alone. Above 0 means buyGoods must exchange game coin first, and
     * the value is sent as the exchange count.
     */
    private int mBuyNeedNotGameCoinValue = 0;// 除去游戏币，购买商品还需要的金额
    /**
     * Usable balances per source, filled by the balance fetches. Credit is stored already divided
     * by 10, so 25 credits give 2.
     */
    private int mGameCoinUsefulValue = 0;// 次元币
    private int mGameCreditUsefulValue = 0;// 次元币
    private int mGameYcyUsefulValue = 0;// 次元币
    /**
     * Token from fetchDiscountToken, passed to buyGoodsByGameCoin together with the discount
     * string.
     */
    String mDiscountToken = "";
    /**
     * Set only to 0 or 1 by fetchGoodsPayable. 0 blocks buyGoods and the charge-coupon button with
     * a limit toast; the default 1 lets a purchase start before the check returns.
     */
    private int mPayable = 1;// 是否可以购买
    private RelativeLayout mVadBtnRow;
    private TextView mVadLeftBtn;
    private ImageView mVadLeftBtnImg;
    private TextView mVadRightBtn;
    private ImageView mVadRightBtnImg;
    private TextView mVadCenterBtn;
    private TextView mVadDiscountText;
    private RelativeLayout mVadSubTextRow;
    private TextView mVadLeftSubText;
    private TextView mVadRightSubText;
    private LinearLayout mVadLeftHistoryLayout;
    private LinearLayout mVadRightHistoryLayout;
    private TextView mVadLeftHistoryPrefix;
    private TextView mVadRightHistoryPrefix;
    /**
     * Ad state that decides the button layout (userType, exhausted flag) and the sub-texts (day
     * counters, history coin). The reward callback changes it in place.
     */
    private VideoAdConfigBean.DataBean mVideoAdConfig;
    /**
     * Echoed back with every "avgStartBuy" result so the native caller can match the reply to its
     * request.
     */
    private String mRequestId = "";

    /**
     * Only stores the inputs; views are bound and requests fire later in onCreate, once the dialog
     * is shown.
     */
    public NativeGameChargeVideoAdDialog(Activity context, Listener listener,
        boolean isHorizontal, int gameId, AvgBuyGoodsParam param,
        String requestId, VideoAdConfigBean.DataBean videoAdConfig) {
        super(context);
        this.mActivity = context;
        mInflater = LayoutInflater.from(context);
        this.mListener = listener;
        mHorizontal = isHorizontal;
        mGameId = gameId;
        this.mAvgBuyGoodsParam = param;
        if (mAvgBuyGoodsParam != null) {
            mGoodsId = mAvgBuyGoodsParam.getId();
        }
        mRequestId = requestId;
        mVideoAdConfig = videoAdConfig;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both layouts must define every id looked up below, because findViewById results are used
        // without null checks.
        if (mHorizontal) {
            setContentView(
                R.layout.native_game_charge_video_ad_dialog_hor_layout);
        } else {
            setContentView(R.layout.native_game_charge_video_ad_dialog_layout);
        }
        // Touching outside cancels the dialog. Dialog.cancel goes through dismiss, so the EventBus
        // unregistration below still happens.
        setCanceledOnTouchOutside(true);
        if (getWindow() != null) {
            getWindow().setBackgroundDrawableResource(
                android.R.color.transparent);
        }

        // EventBus throws when the same subscriber registers twice, so the check keeps a repeated
        // onCreate from failing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // Stretches the window to the full screen so the transparent background and the layout's
        // own container make up the visible sheet.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(lp);

        // Layout-fullscreen and layout-stable let content lay out behind the system bars without
        // the insets shifting as the bars change.
        View decorView = getWindow().getDecorView();
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);

        // A non-focusable window does not take input focus from the window beneath it. Touches on
        // the sheet's buttons still arrive.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);

        mGoodsName = (TextView) findViewById(R.id.goods_name);
        mGoodsPriceText = (TextView) findViewById(R.id.ycy_coin_num);
        mBuyNumText = (TextView) findViewById(R.id.charge_num);
        mSup99Img = (ImageView) findViewById(R.id.sup_99);
        mSup10Img = (ImageView) findViewById(R.id.sup_10);
        mSup1Img = (TextView) findViewById(R.id.sup_1);
        mAdd99Img = (ImageView) findViewById(R.id.add_99);
        mAdd10Img = (ImageView) findViewById(R.id.add_10);
        mAdd1Img = (TextView) findViewById(R.id.add_1);
        mChooseGoodsNumLayout = (LinearLayout) findViewById(
            R.id.choose_goods_num_layout);
        mGoodsNum1Layout = (LinearLayout) findViewById(R.id.goods_num_1_layout);
        mCharge1Num = (TextView) findViewById(R.id.charge_1_num);
        mDiscountPriceText = (TextView) findViewById(R.id.discount_price_text);
        mRealPriceLayout = (LinearLayout) findViewById(R.id.real_price_layout);
        // Strike-through styling for the list price, which is shown only while a discount is
        // active.
        mDiscountPriceText.getPaint().setFlags(
            Paint.STRIKE_THRU_TEXT_FLAG); // 设置中划线
        mChargeTipTv = (TextView) findViewById(R.id.charge_tip);

        // Tapping the count opens a number entry dialog seeded with the current count.
        mBuyNumText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new GoodsBuyNumberDialog(mActivity,
                    mBuyNumText.getText().toString(),
                    new GoodsBuyNumberDialog.Listener() {
                        @Override
                        public void ok(String number) {
                            if (!TextUtils.isEmpty(number)) {
                                // The typed value is clamped to 1..99, e.g. 150 becomes 99 and 0
                                // becomes 1. An empty entry changes nothing.
                                int bugCount = Integer.parseInt(number);
                                if (bugCount > 99) {
                                    bugCount = 99;
                                }
                                if (bugCount < 1) {
                                    bugCount = 1;
                                }
                                mGoodsCount = bugCount;
                                updateCoinValue();
                            }
                        }

                        @Override
                        public void cancel(int way) {
                        }
                    }).show();
            }
        });

        // Never drops below 1 but still recomputes, which also refreshes the greyed-out button
        // icons.
        mSup1Img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mGoodsCount > 1) {
                    mGoodsCount--;
                }
                updateCoinValue();
            }
        });
        mAdd1Img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mGoodsCount >= 99) {
                    return;
                }
                mGoodsCount++;
                updateCoinValue();
            }
        });
        // Subtracts 10 only when the result stays at least 1, e.g. 15 becomes 5 while 10 is left
        // unchanged.
        mSup10Img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mGoodsCount > 10) {
                    mGoodsCount = mGoodsCount - 10;
                    updateCoinValue();
                }
            }
        });
        // Adds 10 only when the result stays at most 99, e.g. 89 becomes 99 while 90 is left
        // unchanged.
        mAdd10Img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mGoodsCount + 10 > 99) {
                    return;
                }
                mGoodsCount = mGoodsCount + 10;
                updateCoinValue();
            }
        });

        // Jumps straight to 1; skipped when already there.
        mSup99Img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mGoodsCount == 1) {
                    return;
                }
                mGoodsCount = 1;
                updateCoinValue();
            }
        });
        // Jumps straight to 99; skipped when already at the cap.
        mAdd99Img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mGoodsCount >= 99) {
                    return;
                }
                mGoodsCount = 99;
                updateCoinValue();
            }
        });

        mGameCoinUseText = (TextView) findViewById(R.id.game_coin_use);
        mGameCoinSelect = (ImageView) findViewById(R.id.game_coin_select);
        mGameCoinNum = (TextView) findViewById(R.id.game_coin_num);
        mGameCreditUseText = (TextView) findViewById(R.id.game_credit_use);
        mGameCreditSelect = (ImageView) findViewById(R.id.game_credit_select);
        mGameCreditNum = (TextView) findViewById(R.id.game_credit_num);
        mGameCreditTip = (TextView) findViewById(R.id.game_credit_tip);
        mGameYcyUseText = (TextView) findViewById(R.id.game_ycy_use);
        mGameYcySelect = (ImageView) findViewById(R.id.game_ycy_select);
        mGameYcyNum = (TextView) findViewById(R.id.game_ycy_num);
        mGoodsCouponLayout = (LinearLayout) findViewById(
            R.id.goods_coupon_layout);
        mGameChargeCoupon = (TextView) findViewById(R.id.game_charge_coupon);
        mGameChargeBtnLayout = (RelativeLayout) findViewById(
            R.id.game_chrage_btn_layout);

        mDialogContainer = (RelativeLayout) findViewById(R.id.dialog_container);
        mChargeNeedCoinNum = (TextView) findViewById(R.id.charge_need_coin_num);
        mVideoAdBtnsLayout = (LinearLayout) findViewById(
            R.id.video_ad_btns_layout);
        mChargeLoadingMask = findViewById(R.id.charge_loading_mask);

        // 视频广告按钮初始化
        mVadBtnRow = (RelativeLayout) findViewById(R.id.vad_btn_row);
        mVadLeftBtn = (TextView) findViewById(R.id.vad_left_btn);
        mVadLeftBtnImg = (ImageView) findViewById(R.id.vad_left_btn_img);
        mVadRightBtn = (TextView) findViewById(R.id.vad_right_btn);
        mVadRightBtnImg = (ImageView) findViewById(R.id.vad_right_btn_img);
        mVadCenterBtn = (TextView) findViewById(R.id.vad_center_btn);
        mVadDiscountText = (TextView) findViewById(R.id.vad_discount_text);
        mVadSubTextRow = (RelativeLayout) findViewById(R.id.vad_sub_text_row);
        mVadLeftSubText = (TextView) findViewById(R.id.vad_left_sub_text);
        mVadRightSubText = (TextView) findViewById(R.id.vad_right_sub_text);
        mVadLeftHistoryLayout = (LinearLayout) findViewById(
            R.id.vad_left_history_layout);
        mVadRightHistoryLayout = (LinearLayout) findViewById(
            R.id.vad_right_history_layout);
        mVadLeftHistoryPrefix = (TextView) findViewById(
            R.id.vad_left_history_prefix);
        mVadRightHistoryPrefix = (TextView) findViewById(
            R.id.vad_right_history_prefix);

        // 商品信息
        if (mAvgBuyGoodsParam != null) {
            // Seeds the price fields from the list price so the sheet shows a total before any
            // reply lands; the count is still 1 here.
            mGoodsName.setText(mAvgBuyGoodsParam.getName());
            mGoodsPriceText.setText("" + mAvgBuyGoodsParam.getPrice());
            mPrice = mAvgBuyGoodsParam.getPrice();
            mDiscountPrice = mAvgBuyGoodsParam.getPrice();
            mBuyGoodsNeedValue = mAvgBuyGoodsParam.getPrice() * mGoodsCount;
        }

        mClose = (ImageView) findViewById(R.id.close);
        mClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // These lookups run in parallel with no ordering between them. Each reply that lands sets
        // state and usually reruns updateCoinValue, so the sheet converges whatever order they
        // finish in.
        fetchGoodsPayable(mGoodsId);// 是否可支付
        fetchDiscountInfo(mGoodsId);// 折扣信息
        fetchUserInfo();// 用户余额
        fetchGameCoinBalance(mGameId);
        fetchPayWithCredit(mGameId);
        fetchDelayUpdate(mGameId);// 检查作品是否长时间未更新

        // 延迟隐藏加载遮罩并重新计算金额
        mActivity.getWindow().getDecorView().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (NativeGameChargeVideoAdDialog.this.isShowing()) {
                    if (mChargeLoadingMask != null) {
                        mChargeLoadingMask.setVisibility(View.GONE);
                    }
                    updateCoinValue();
                }
            }
        }, 500);

        if (mAvgBuyGoodsParam != null) {
            // payType 1 shows the fixed single-item row and payType 2 shows the count chooser; any
            // other value leaves the layout defaults.
            if (mAvgBuyGoodsParam.getPayType() == 1) {
                mChooseGoodsNumLayout.setVisibility(View.GONE);
                mGoodsNum1Layout.setVisibility(View.VISIBLE);
            } else if (mAvgBuyGoodsParam.getPayType() == 2) {
                mChooseGoodsNumLayout.setVisibility(View.VISIBLE);
                mGoodsNum1Layout.setVisibility(View.GONE);
            }
        }

        // Toggles game coin between selected (1) and unselected (0); state 2 matches neither
        // branch and is left as is.
        mGameCoinSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mUseGameCoin == 0) {
                    mUseGameCoin = 1;
                    mGameCoinSelect
                        .setImageResource(R.drawable.game_charge_selected_icon);
                } else if (mUseGameCoin == 1) {
                    mUseGameCoin = 0;
                    mGameCoinSelect
                        .setImageResource(R.drawable.game_charge_select_icon);
                }
                updateCoinValue();
            }
        });

        mGameCreditSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mUseCredit == 0) {
                    mUseCredit = 1;
                    mGameCreditSelect
                        .setImageResource(R.drawable.game_charge_selected_icon);
                } else if (mUseCredit == 1) {
                    mUseCredit = 0;
                    mGameCreditSelect
                        .setImageResource(R.drawable.game_charge_select_icon);
                }
                updateCoinValue();
            }
        });

        // Sets the starting choices: credit unticked, game coin ticked, Ycy balance ticked
        // (below). The balance and permission fetches may later push any of them to 2.
        mUseCredit = 0;
        mGameCreditSelect
            .setImageResource(R.drawable.game_charge_select_icon);
        mUseGameCoin = 1;
        mGameCoinSelect
            .setImageResource(R.drawable.game_charge_selected_icon);

        // Same toggle for the Ycy balance, but state 2 returns early without recomputing.
        mGameYcySelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mUseYcyCoin == 0) {
                    mUseYcyCoin = 1;
                    mGameYcySelect
                        .setImageResource(R.drawable.game_charge_selected_icon);
                } else if (mUseYcyCoin == 1) {
                    mUseYcyCoin = 0;
                    mGameYcySelect
                        .setImageResource(R.drawable.game_charge_select_icon);
                } else {
                    return;
                }
                updateCoinValue();
            }
        });

        mUseYcyCoin = 1;
        mGameYcySelect
            .setImageResource(R.drawable.game_charge_selected_icon);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * 充值成功
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RechargeSuccessEvent event) {
        // After a recharge, balances and discount are refreshed and the buy buttons are disabled
        // to block a second tap. buyGoods runs after a fixed 300 ms and does not wait for the
        // refreshed balances. updateVideoAdButtons re-enables the buttons in its buy branches.
        if (event != null) {
            fetchDiscountInfo(mGoodsId);// 折扣信息
            fetchUserInfo();// 用户余额
            fetchGameCoinBalance(mGameId);
            fetchPayWithCredit(mGameId);

            mVadCenterBtn.setEnabled(false);
            mVadCenterBtn.setClickable(false);
            mVadLeftBtn.setEnabled(false);
            mVadLeftBtn.setClickable(false);
            mVadRightBtn.setEnabled(false);
            mVadRightBtn.setClickable(false);

            mActivity.getWindow().getDecorView().postDelayed(
                new Runnable() {
                    @Override
                    public void run() {
                        buyGoods();
                    }
                }, 300);
        }
    }

    /**
     * 选择优惠券
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(AvgCouponConfirmEvent event) {
        // Only updates a coupon that is already selected, overwriting its id and name in place.
        // With no current selection the confirmation is dropped.
        if (event != null) {
            if (mSelectCoupon != null) {
                mSelectCoupon.setId(event.mCouponId);
                mSelectCoupon.setCouponName(event.mCouponName);
                mGameChargeCoupon.setText(mSelectCoupon.getCouponName());
            }
        }
    }

    /**
     * Recomputes the order total, then splits it over game coin, credit and Ycy balance in that
     * order. Example: price 30, count 2, no discount gives 60. Game coin usable 25 takes 25 and
     * leaves 35 (mBuyNeedNotGameCoinValue). Credit selected with 10 usable takes 10 and leaves 25.
     * Ycy usable 20 takes 20 and leaves 5, so the charge row shows 5 and the ad buttons switch to
     * the recharge layout.
     */
    private void updateCoinValue() {
        int needPrice = 0;
        // Discounted pricing: the discounted unit price times the count, with the list price shown
        // struck through.
        if (mDiscountData != null) {
            mDiscountPrice = caculateDiscountPrice(mPrice,
                mDiscountData.getDiscount());
            mBuyGoodsNeedValue = mDiscountPrice * mGoodsCount;
            needPrice = mBuyGoodsNeedValue;

            if (mHorizontal) {
                mDiscountPriceText.setText("原价" + mPrice + "次元币");
                mGoodsPriceText.setText("" + mDiscountPrice);
                RelativeLayout.LayoutParams relativeParams = (RelativeLayout.LayoutParams) mRealPriceLayout
                    .getLayoutParams();
                // In the horizontal layout the real-price row is pulled up 5 dp under the struck
                // price; the no-discount branch sets +2 dp instead.
                relativeParams.topMargin = -(int) (mActivity.getResources()
                    .getDisplayMetrics().density * 5);
                mDiscountPriceText.setVisibility(View.VISIBLE);
            } else {
                mGoodsPriceText.setText("" + mDiscountPrice);
                mDiscountPriceText.setVisibility(View.VISIBLE);
                mDiscountPriceText.setText("原价" + mPrice + "次元币");
            }
        } else {
            // Without a discount the total is the plain list price times the count.
            mBuyGoodsNeedValue = mAvgBuyGoodsParam.getPrice() * mGoodsCount;
            needPrice = mBuyGoodsNeedValue;
            if (mHorizontal) {
                RelativeLayout.LayoutParams relativeParams = (RelativeLayout.LayoutParams) mRealPriceLayout
                    .getLayoutParams();
                relativeParams.topMargin = (int) (mActivity.getResources()
                    .getDisplayMetrics().density * 2);
                mDiscountPriceText.setVisibility(View.GONE);
            } else {
                mDiscountPriceText.setVisibility(View.GONE);
            }
        }

        mBuyNumText.setText(mGoodsCount + "");

        // 依次扣减游戏币、次元券、次元币（0:not select 1:select 2:not use）
        mGameCoinValue = 0;// 初始化
        mGameCreditValue = 0;// 初始化
        mGameYcyValue = 0;// 初始化
        // Game coin covers as much as it can: all of the need when the balance suffices, otherwise
        // the whole usable balance.
        if (mUseGameCoin == 1) {
            // 如果商品需要金额小于等于游戏币余额，那就所有金额从游戏币里扣
            if (needPrice <= mGameCoinUsefulValue) {
                mGameCoinValue = needPrice;
                needPrice = 0 + needPrice - mGameCoinValue;
            } else {
                mGameCoinValue = mGameCoinUsefulValue;
                needPrice = needPrice - mGameCoinUsefulValue;
            }
        }
        // Taken before credit and Ycy are applied, because only this remainder must be exchanged
        // into game coin at purchase time.
        mBuyNeedNotGameCoinValue = needPrice;
        if (mGameCoinValue > 0) {
            mGameCoinNum.setText("-" + mGameCoinValue + "次元币");
        } else {
            mGameCoinNum.setText("0次元币");
        }
        // Credit is applied only when selected and something is still owed; the amount is in
        // already-divided units, so 10 usable covers 10.
        if (mUseCredit == 1 && needPrice > 0) {
            if (needPrice <= mGameCreditUsefulValue) {
                mGameCreditValue = needPrice;// 次元券
                needPrice = 0 + needPrice - mGameCreditValue;
            } else {
                mGameCreditValue = mGameCreditUsefulValue;
                needPrice = needPrice - mGameCreditUsefulValue;
            }
        }
        if (mGameCreditValue > 0) {
            mGameCreditNum.setText("-" + mGameCreditValue + "次元币");
        } else {
            mGameCreditNum.setText("0次元币");
        }
        // The Ycy balance takes the rest. needPrice is left untouched here so the coupon threshold
        // below excludes the Ycy part.
        int needChargeMoney = needPrice;// 需要充值的金额
        if (mUseYcyCoin == 1 && needChargeMoney > 0) {
            if (needChargeMoney <= mGameYcyUsefulValue) {
                mGameYcyValue = needChargeMoney;
                needChargeMoney = 0 + needChargeMoney - mGameYcyValue;
            } else {
                mGameYcyValue = mGameYcyUsefulValue;
                needChargeMoney = needChargeMoney - mGameYcyUsefulValue;
            }
        }
        if (mGameYcyValue > 0) {
            mGameYcyNum.setText("-" + mGameYcyValue + "次元币");
        } else {
            mGameYcyNum.setText("0次元币");
        }

        // A positive remainder shows the charge row and the tighter 34 dp button margin; otherwise
        // the row is hidden and the margin grows. updateVideoAdButtons then picks the button
        // layout for the same remainder.
        mNeedChargeYcyCoinValue = needChargeMoney;
        if (mNeedChargeYcyCoinValue > 0) {
            mChargeNeedCoinNum.setText("" + mNeedChargeYcyCoinValue);
            mGameChargeBtnLayout.setVisibility(View.VISIBLE);
            setVideoAdBtnsMarginBottom(false);
        } else {
            mGameChargeBtnLayout.setVisibility(View.GONE);
            setVideoAdBtnsMarginBottom(true);
        }

        // 更新视频广告按钮区域可见性
        updateVideoAdButtons(needChargeMoney);

        // 优惠券门槛为扣除次元币之前的金额
        if (mAvgBuyGoodsParam != null && needPrice > 0) {
            // Coupons are looked up for the amount left after game coin and credit, before the Ycy
            // balance. This runs on every recomputation, and each reply resets the choice to the
            // first usable coupon.
            fetchUserCoupon(needPrice, 2);
        }

        if (mGoodsCouponLayout != null) {
            // The click handler is rebuilt each run so the threshold it sends matches the latest
            // split; the coupon id is read at click time and is 0 without a selection.
            final int finalCouponThreshold = needPrice;
            mGoodsCouponLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int couponId = 0;
                    if (mSelectCoupon != null) {
                        couponId = mSelectCoupon.getId();
                    }
                    EventBus.getDefault().post(new AvgSelectCouponEvent(
                        finalCouponThreshold, couponId));
                }
            });
        }

        // All count buttons are first restored to their active look, then only the ones that
        // cannot act are greyed.
        mSup1Img.setTextColor(Color.parseColor("#632145"));
        mSup10Img.setImageResource(R.drawable.sup_10_tip);
        mSup99Img.setImageResource(R.drawable.sup_10_icon);

        mAdd1Img.setTextColor(Color.parseColor("#632145"));
        mAdd10Img.setImageResource(R.drawable.add_10_tip);
        mAdd99Img.setImageResource(R.drawable.add_10_icon);

        // At 1 every minus control greys; at 2..10 only the minus-10 control greys. At 99 every
        // plus control greys; at 90..98 only plus-10 greys, matching the limits the click handlers
        // enforce.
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
     * 更新视频广告按钮可见性
     *
     * @param needPrice 还需充值的次元币数量
     */
    private void updateVideoAdButtons(int needPrice) {
        // Still owing a recharge: a small ad image on the left and a recharge button on the right,
        // with no centre button. When nothing is owed, the layout follows userType: 2 (also used
        // without config) shows one centre buy button, 0 puts buy on the left and the ad on the
        // right, and any other value puts buy on the right and the ad on the left. Each ad button
        // passes its own reward id.
        if (needPrice > 0) {
            // 还需充值：左按钮变小图 / 右按钮变"立即充值" / 中间按钮隐藏 / 不显示折扣文案
            mVadLeftBtn.setVisibility(View.GONE);
            mVadLeftBtnImg.setVisibility(View.VISIBLE);
            mVadRightBtnImg.setVisibility(View.GONE);
            mVadCenterBtn.setVisibility(View.GONE);
            mVadDiscountText.setVisibility(View.GONE);
            mVadRightSubText.setVisibility(View.GONE);

            // 左按钮：看广告（次数未用完时可点，用完显示历史）
            boolean adsExhausted = mVideoAdConfig != null
                && mVideoAdConfig.isAdsExhausted();
            // With views left, the ad image is tappable and the sub-text shows today's count. Once
            // exhausted, it shows the invalid image, loses its listener, and the sub-text becomes
            // the accumulated history.
            if (!adsExhausted) {
                mVadLeftBtnImg.setImageResource(
                    R.drawable.ad_btn_little_user);
                mVadLeftBtnImg.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (mVideoAdConfig != null) {
                                requestYQRewardAd(1,
                                    mVideoAdConfig.getSrcType(),
                                    mVideoAdConfig.getSrcId(),
                                    false, "GAMEREWARD", "20010");
                            }
                        }
                    });
                // 左子文案：今日已免 x/y
                mVadLeftSubText.setText(buildTodayText());
                mVadLeftSubText.setTextColor(Color.parseColor("#A07F88"));
                mVadLeftSubText.setVisibility(View.VISIBLE);
                mVadSubTextRow.setVisibility(View.VISIBLE);
            } else {
                mVadLeftBtnImg.setImageResource(
                    R.drawable.ad_btn_little_user_invalid);
                mVadLeftBtnImg.setOnClickListener(null);
                // 左子文案：累计已领 xx
                showLeftHistorySubText();
            }

            // 右按钮：立即充值
            mVadRightBtn.setVisibility(View.VISIBLE);
            mVadRightBtn.setText("立即充值");
            mVadRightBtn.setBackgroundResource(
                R.drawable.reward_gift_btn_bg);
            mVadRightBtn.setTextColor(Color.WHITE);
            // A default handler: fetchChargeCouponForVideoAd below may replace the label, the
            // listener and the sub-texts when its reply carries a charge coupon.
            mVadRightBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mNeedChargeYcyCoinValue > 0) {
                        AvgSdkUtils.avgStartCharge(
                            mNeedChargeYcyCoinValue, mActivity);
                    }
                }
            });

            // 请求充值券
            fetchChargeCouponForVideoAd(mGameId, mGoodsId,
                needPrice);

        } else {
            // 不需要充值：折扣文案隐藏
            mVadDiscountText.setVisibility(View.GONE);

            // A missing config falls back to 2, which gives the single centre buy button and no ad
            // button.
            int userType = (mVideoAdConfig != null)
                ? mVideoAdConfig.getUserType() : 2;

            // The centre layout hides both side buttons and the whole sub-text row.
            if (userType == 2) {
                // 中间按钮"立即购买"
                mVadLeftBtn.setVisibility(View.GONE);
                mVadLeftBtnImg.setVisibility(View.GONE);
                mVadRightBtn.setVisibility(View.GONE);
                mVadRightBtnImg.setVisibility(View.GONE);
                mVadCenterBtn.setVisibility(View.VISIBLE);
                mVadCenterBtn.setText("立即购买");
                mVadCenterBtn.setEnabled(true);
                mVadCenterBtn.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            buyGoods();
                        }
                    });
                // 无子文案行
                mVadSubTextRow.setVisibility(View.GONE);
            } else {
                mVadCenterBtn.setVisibility(View.GONE);

                boolean adsExhausted = mVideoAdConfig != null
                    && mVideoAdConfig.isAdsExhausted();
                String todayText = buildTodayText();

                // userType 0 uses the left text button for buying and the right image for the ad.
                if (userType == 0) {
                    // userType=0：左侧立即购买
                    mVadLeftBtnImg.setVisibility(View.GONE);
                    mVadLeftBtn.setVisibility(View.VISIBLE);
                    mVadRightBtn.setVisibility(View.GONE);
                    mVadLeftBtn.setText("立即购买");
                    mVadLeftBtn
                        .setBackgroundResource(R.drawable.charge_btn_bg);
                    mVadLeftBtn.setTextColor(
                        Color.parseColor("#632145"));
                    mVadLeftBtn.setEnabled(true);
                    mVadLeftBtn.setOnClickListener(
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                buyGoods();
                            }
                        });

                    // 右侧：看广告按钮
                    if (!adsExhausted) {
                        // The ad sits on the right here, so today's count goes to the right
                        // sub-text and the left one is hidden.
                        mVadRightBtnImg
                            .setImageResource(R.drawable.ad_btn_r_user);
                        mVadRightBtnImg
                            .setVisibility(View.VISIBLE);
                        mVadRightBtnImg
                            .setOnClickListener(
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(
                                        View v) {
                                        if (mVideoAdConfig != null) {
                                            requestYQRewardAd(
                                                1,
                                                mVideoAdConfig
                                                    .getSrcType(),
                                                mVideoAdConfig
                                                    .getSrcId(),
                                                false,
                                                "GAMEREWARD",
                                                "20007");
                                        }
                                    }
                                });
                        // 左子文案：隐藏，右子文案：今日已免
                        mVadLeftSubText
                            .setVisibility(View.GONE);
                        mVadLeftHistoryLayout
                            .setVisibility(View.GONE);
                        mVadRightSubText.setText(todayText);
                        mVadRightSubText.setTextColor(
                            Color.parseColor("#A07F88"));
                        mVadRightSubText.setVisibility(
                            View.VISIBLE);
                        mVadSubTextRow
                            .setVisibility(View.VISIBLE);
                    } else {
                        // Exhausted ads keep the right image visible but inactive, and the right
                        // side shows the history total instead.
                        mVadRightBtnImg.setImageResource(
                            R.drawable.ad_btn_little_user_invalid);
                        mVadRightBtnImg
                            .setVisibility(View.VISIBLE);
                        mVadRightBtnImg
                            .setOnClickListener(null);
                        // 右子文案：累计已领 xx
                        mVadLeftSubText
                            .setVisibility(View.GONE);
                        showRightHistorySubText();
                    }
                } else {
                    // 其他 userType：右侧立即购买
                    mVadLeftBtn.setVisibility(View.GONE);
                    // Any userType other than 0 and 2 mirrors the userType 0 layout, with buy on
                    // the right and the ad on the left.
                    mVadRightBtnImg.setVisibility(View.GONE);
                    mVadRightBtn.setVisibility(View.VISIBLE);
                    mVadRightBtn.setText("立即购买");
                    mVadRightBtn.setBackgroundResource(
                        R.drawable.reward_gift_btn_bg);
                    mVadRightBtn.setTextColor(Color.WHITE);
                    mVadRightBtn.setEnabled(true);
                    mVadRightBtn.setOnClickListener(
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                buyGoods();
                            }
                        });

                    // 左侧：看广告按钮
                    if (!adsExhausted) {
                        // Ad on the left: today's count goes to the left sub-text and the right
                        // sub-text is hidden.
                        mVadLeftBtnImg.setImageResource(
                            R.drawable.ad_btn_little_user);
                        mVadLeftBtnImg
                            .setVisibility(View.VISIBLE);
                        mVadLeftBtnImg
                            .setOnClickListener(
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(
                                        View v) {
                                        if (mVideoAdConfig != null) {
                                            requestYQRewardAd(
                                                1,
                                                mVideoAdConfig
                                                    .getSrcType(),
                                                mVideoAdConfig
                                                    .getSrcId(),
                                                false,
                                                "GAMEREWARD",
                                                "20008");
                                        }
                                    }
                                });
                        // 左子文案：今日已免
                        mVadLeftSubText
                            .setText(todayText);
                        mVadLeftSubText.setTextColor(
                            Color.parseColor("#A07F88"));
                        mVadLeftSubText.setVisibility(
                            View.VISIBLE);
                        mVadRightSubText
                            .setVisibility(View.GONE);
                        mVadSubTextRow
                            .setVisibility(View.VISIBLE);
                    } else {
                        // Exhausted ads keep the left image visible but inactive, with the history
                        // total shown on the left.
                        mVadLeftBtnImg.setImageResource(
                            R.drawable.ad_btn_little_user_invalid);
                        mVadLeftBtnImg
                            .setVisibility(View.VISIBLE);
                        mVadLeftBtnImg
                            .setOnClickListener(null);
                        // 左子文案：累计已领 xx
                        showLeftHistorySubText();
                        mVadRightSubText
                            .setVisibility(View.GONE);
                    }
                }
            }
        }
    }

    /**
     * 设置视频广告按钮区域底部间距
     *
     * @param shouldHide true=横屏32dp/竖屏36dp, false=34dp
     */
    private void setVideoAdBtnsMarginBottom(boolean shouldHide) {
        // The margin is 32 dp (horizontal) or 36 dp (vertical) when the charge row is hidden, and
        // 34 dp when it is shown. Adding 0.5 before the int cast rounds to the nearest pixel, e.g.
        // 32 dp at density 3 gives 96.5, which becomes 96.
        if (mVideoAdBtnsLayout == null) {
            return;
        }
        float density = mVideoAdBtnsLayout.getContext()
            .getResources().getDisplayMetrics().density;
        int marginBottom;
        if (shouldHide) {
            marginBottom = (int) ((mHorizontal ? 32 : 36)
                * density + 0.5f);
        } else {
            int h = 34;
            marginBottom = (int) (h * density + 0.5f);
        }
        ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) mVideoAdBtnsLayout
            .getLayoutParams();
        mlp.bottomMargin = marginBottom;
        mVideoAdBtnsLayout.setLayoutParams(mlp);
    }

    /**
     * 构造今日已免文案
     */
    private String buildTodayText() {
        // Builds "today used x/y" from the day counters, e.g. dayTimes 3 and dayLimit 5 give 3/5.
        // Without config it returns an empty string, leaving the sub-text blank.
        if (mVideoAdConfig == null) {
            return "";
        }
        return "今日已免 " + mVideoAdConfig.getDayTimes() + "/"
            + mVideoAdConfig.getDayLimit();
    }

    /**
     * 设置左侧历史已领文案
     */
    private void showLeftHistorySubText() {
        // Replaces the left sub-text with the history layout, showing the accumulated coin or "0"
        // without config.
        String coin = (mVideoAdConfig != null)
            ? mVideoAdConfig.getHistoryObtainCoin() : "0";
        mVadLeftHistoryPrefix.setText("累计已领" + coin);
        mVadLeftSubText.setVisibility(View.GONE);
        mVadLeftHistoryLayout.setVisibility(View.VISIBLE);
        mVadSubTextRow.setVisibility(View.VISIBLE);
    }

    /**
     * 设置右侧历史已领文案
     */
    private void showRightHistorySubText() {
        // Right-side counterpart of showLeftHistorySubText.
        String coin = (mVideoAdConfig != null)
            ? mVideoAdConfig.getHistoryObtainCoin() : "0";
        mVadRightHistoryPrefix.setText("累计已领" + coin);
        mVadRightSubText.setVisibility(View.GONE);
        mVadRightHistoryLayout.setVisibility(View.VISIBLE);
        mVadSubTextRow.setVisibility(View.VISIBLE);
    }

    /**
     * 计算折扣价格，小数部分超过0.01时向上取整
     *
     * @param price
     * @param discount
     */
    private int caculateDiscountPrice(int price, double discount) {
        // Multiplies and truncates, then rounds up when the fraction is above 0.01. For example,
        // 33 x 0.8 = 26.4 becomes 27, while 850.005 stays 850. A double product landing just below
        // a whole number, such as 84.999..., is rounded up to that number.
        double discountPrice = price * discount;
        int newPrice = (int) discountPrice;
        double jinwei = discountPrice - newPrice;
        if (jinwei > 0.01) {
            newPrice = newPrice + 1;
        }
        return newPrice;
    }

    private void buyGoods() {
        // A payable value of 0 stops here before any loading dialog or request.
        if (mPayable == 0) {
            ToastUtil.getInstance().toast("商品达到购买上限");
            return;
        }
        // The loading dialog closes itself after 10 s even if no callback does.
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

        // With a discount, a token is fetched first and fetchDiscountToken's callback chooses the
        // purchase route. Without one, a fully covered game coin need buys directly with an empty
        // token, and any shortfall is exchanged first.
        if (mDiscountData != null) {
            fetchDiscountToken(mGameId, mGoodsId,
                mDiscountData.getDiscountStr());
        } else {
            if (mBuyNeedNotGameCoinValue <= 0) {
                // 无需兑换游戏币，直接购买
                buyGoodsByGameCoin(mGameId, mGoodsId, "", "", mGoodsCount);
            } else {
                fetchGameCoinInfo(mGameId);
            }

        }
    }

    /**
     * 兑换游戏币
     * <p>
     * {"coinId": 0,"count": 0,"credit": 0}
     *
     * @param gameId
     * @param count
     * @param credit
     */
    private void coinExchangeGameCoin(int gameId, int coinId, int count,
        int credit, int couponId) {
        // The request body carries the coin type, the count of game coin to exchange and the
        // credit flag (0 or 1, from fetchGameCoinInfo). A coupon id is added only when positive,
        // so an id of 0 sends no coupon.
        CoinExchangeGameCoinParams bean = new
            CoinExchangeGameCoinParams();
        bean.coinId = coinId;
        bean.count = count;
        bean.credit = credit;
        if (couponId > 0) {
            bean.userCouponId = couponId;
        }
        String url = "https://api-server.example/avg-portal-api/game/" + gameId
            + "/coin/"
            + coinId + "/pay/v1";
        OkHttpManager.getInstance().postAsyn(url, new Gson().toJson(bean),
            new ResultCallback<GameCoinExchangeResultBean>() {
                @Override
                public void onResponse(
                    GameCoinExchangeResultBean response) {
                    // Success is state code 200000; the returned pay order id is then polled by
                    // getOrderStatus, which keeps the loading dialog up. Any other reply shows the
                    // server message when present and closes the loading dialog.
                    if (response != null && response.getState() != null
                        && response.getState().getCode() == 200000) {
                        getOrderStatus(response.getData().getPayOrderId());
                    } else {
                        if (response != null && response.getState() != null) {
                            ToastUtil.getInstance().toastCenter(
                                response.getState().getMessage());
                        }
                        mActivity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (mLoadingDialog != null && mLoadingDialog
                                    .isShowing()) {
                                    mLoadingDialog.dismiss();
                                }
                            }
                        });
                    }

                }

                @Override
                public void onFailure(String error) {
                    // A transport failure only closes the loading dialog; the sheet stays open for
                    // another try.
                    mActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (mLoadingDialog != null && mLoadingDialog
                                .isShowing()) {
                                mLoadingDialog.dismiss();
                            }
                        }
                    });
                }
            });
    }

    /**
     * 购买商品
     *
     * @param gameId
     * @param goodsId
     * @param token
     * @param count
     */
    final void buyGoodsByGameCoin(int gameId, int goodsId, String token,
        String discount,
        int count) {
        // Buys count items of the goods with the game coin now in the account.
        GameCoinBuyGoodsParams bean = new
            GameCoinBuyGoodsParams();
        // Token and discount go into the body only together and only when the token is non-empty,
        // so the direct no-discount route sends neither.
        if (!TextUtils.isEmpty(token)) {
            bean.token = token;
            bean.discount = discount;
        }
        // isV1Token is 1 in every request from this class.
        bean.isV1Token = 1;
        bean.count = count;
        String url = "https://api-server.example/avg-portal-api/game/" + gameId
            + "/goods/"
            + goodsId + "/pay";
        OkHttpManager.getInstance().postAsyn(url, new Gson().toJson(bean),
            new ResultCallback<GameGoodsBuyResultBean>() {
                @Override
                public void onResponse(
                    final GameGoodsBuyResultBean response) {
                    // On success the result is reported to the native side as "avgStartBuy" with
                    // result 1, the purchased data and the count, matched by mRequestId. The
                    // loading dialog closes, a coupon-purchase tracker event is posted if a coupon
                    // was offered, and the sheet is dismissed.
                    if (response != null && response.getState() != null
                        && response.getState().getCode() == 200000) {
                        ToastUtil.getInstance().toast("购买成功");
                        mActivity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                AvgBuyGoodsCallbackParam
                                    bean = new AvgBuyGoodsCallbackParam();
                                bean.setCount(mGoodsCount);
                                bean.setResult(1);
                                bean.setData(response.getData());
                                String param = AvgSdkUtils
                                    .buildSimpleResponse(bean);
                                AvgSdkUtils.callBackToNative("avgStartBuy",
                                    mRequestId, param);
                                if (mLoadingDialog != null && mLoadingDialog
                                    .isShowing()) {
                                    mLoadingDialog.dismiss();
                                }
                                if (mSelectCoupon != null) {
                                    AvgChargeTrackerParamEvent event = new
                                        AvgChargeTrackerParamEvent();
                                    event.setEventId("coupon-purchase");
                                    event.setScene("gamemall");
                                    event.setCouponId(
                                        "" + mSelectCoupon.getId());
                                    event.setGameId(mGameId + "");
                                    event.setCouponType(
                                        mSelectCoupon.getCondition() + "");
                                    EventBus.getDefault().post(event);
                                }
                                dismiss();
                            }
                        });

                    } else {
                        // An error reply with a state reports result 0 (no data) and dismisses the
                        // sheet. This result is built by serialising with Gson before
                        // buildSimpleResponse, unlike the success path, which passes the bean.
                        if (response != null && response.getState() != null) {
                            ToastUtil.getInstance().toastCenter(
                                response.getState().getMessage());
                            mActivity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    AvgBuyGoodsCallbackParam
                                        bean = new AvgBuyGoodsCallbackParam();
                                    bean.setCount(mGoodsCount);
                                    bean.setResult(0);
                                    String param = new Gson().toJson(bean);
                                    param = AvgSdkUtils.buildSimpleResponse(
                                        param);
                                    AvgSdkUtils.callBackToNative("avgStartBuy",
                                        mRequestId, param);
                                    if (mLoadingDialog != null && mLoadingDialog
                                        .isShowing()) {
                                        mLoadingDialog.dismiss();
                                    }
                                    dismiss();
                                }
                            });
                        }
                    }
                }

                @Override
                public void onFailure(String error) {
                    // A transport failure is reported the same way as an error reply: result 0,
                    // loading closed, sheet dismissed.
                    mActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            AvgBuyGoodsCallbackParam
                                bean = new AvgBuyGoodsCallbackParam();
                            bean.setCount(mGoodsCount);
                            bean.setResult(0);
                            String param = new Gson().toJson(bean);
                            param = AvgSdkUtils.buildSimpleResponse(param);
                            AvgSdkUtils
                                .callBackToNative("avgStartBuy", mRequestId,
                                    param);
                            if (mLoadingDialog != null && mLoadingDialog
                                .isShowing()) {
                                mLoadingDialog.dismiss();
                            }
                            dismiss();
                        }
                    });
                }
            });
    }

    final void getOrderStatus(int payOrderId) {
        HashMap<String, String> params = new HashMap<>();
        // Polls one exchange order. Result 1 means the coin arrived: discount info is refreshed
        // and buyGoods runs again to make the actual purchase. Otherwise it asks again at once
        // unless the server sets retry to 0. An error code or a transport failure ends the polling
        // and closes the loading dialog.
        String url = "https://api-server.example/avg-portal-api/pay/order/"
            + payOrderId + "/status";
        OkHttpManager.getInstance().getAsyn(url, params,
            new ResultCallback<GameCoinExchangeOrderStatusBean>() {
                @Override
                public void onResponse(
                    GameCoinExchangeOrderStatusBean response) {
                    if (response != null && response.getState() != null
                        && response.getState().getCode() == 200000) {
                        if (response.getData() != null && response.getData()
                            .getResult() == 1) {
                            mActivity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    fetchDiscountInfo(mGoodsId);// 重新计算价格
                                    buyGoods();
                                }
                            });
                        } else {
                            if (response.getData() != null
                                && response
                                .getData().getRetry() == 0) {
                                mActivity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (mLoadingDialog != null
                                            && mLoadingDialog.isShowing()) {
                                            mLoadingDialog.dismiss();
                                        }
                                    }
                                });
                                return;
                            }
                            // The next poll is issued straight from this callback with no delay,
                            // so the polling rate depends on the server's response time.
                            getOrderStatus(payOrderId);
                        }
                    } else {
                        mActivity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (mLoadingDialog != null && mLoadingDialog
                                    .isShowing()) {
                                    mLoadingDialog.dismiss();
                                }
                            }
                        });
                    }
                }

                @Override
                public void onFailure(String error) {
                    mActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (mLoadingDialog != null && mLoadingDialog
                                .isShowing()) {
                                mLoadingDialog.dismiss();
                            }
                        }
                    });
                }
            });
    }

    /**
     * 作品是否长时间未更新
     *
     * @param gameId
     */
    private void fetchDelayUpdate(int gameId) {
        // A value of 1 selects the notice about the work not being updated for 60 days; any other
        // reply, or none, gives the plain no-refund notice. A transport failure leaves the
        // layout's default text.
        HashMap<String, String> params = new HashMap<>();
        String url = "https://api-server.example/avg-portal-api/game/"
            + gameId + "/delay-update";
        OkHttpManager.getInstance().getAsyn(url, params,
            new ResultCallback<DelayUpdateBean>() {
                @Override
                public void onResponse(final DelayUpdateBean response) {
                    try {
                        mActivity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (response != null
                                    && response.getData() != null
                                    && response.getData().getValue() == 1) {
                                    mChargeTipTv.setText(
                                        "温馨提示：该作品近60天未更新；虚拟商品，一经售出不予退款");
                                } else {
                                    mChargeTipTv.setText(
                                        "温馨提示：虚拟商品，一经售出不予退款");
                                }
                            }
                        });
                    } catch (Exception e) {
                    }
                }

                @Override
                public void onFailure(String error) {
                }
            });
    }

    /**
     * 商品折扣信息
     *
     * @param goodsId
     */
    private void fetchDiscountInfo(int goodsId) {
        HashMap<String, String> params = new HashMap<>();
        // onlyDiscount=1 limits the reply to discount data. The reply is stored on the callback
        // thread, and only the recomputation is posted to the UI thread.
        params.put("onlyDiscount", String.valueOf(1));
        String url = "https://api-server.example/avg-portal-api/game/discount/v1/goods/"
            + goodsId;
        OkHttpManager.getInstance().getAsyn(url, params,
            new ResultCallback<DiscountDataBean>() {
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
                    } catch (Exception e) {
                    }
                }

                @Override
                public void onFailure(String error) {
                }
            });
    }

    /**
     * 商品是否可支付
     *
     * @param goodsId
     */
    private void fetchGoodsPayable(int goodsId) {
        // ignoreDiscount=1 asks for payability apart from any discount. Only replies of exactly 0
        // or 1 change mPayable.
        HashMap<String, String> params = new HashMap<>();
        String url = "https://api-server.example/avg-portal-api/game/discount/v1/goods/"
            + goodsId + "/check";
        params.put("ignoreDiscount", String.valueOf(1));
        OkHttpManager.getInstance().getAsyn(url, params,
            new ResultCallback<GoodsPayableBean>() {
                @Override
                public void onResponse(final GoodsPayableBean response) {
                    try {
                        mActivity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (response != null
                                    && response.getData() != null) {
                                    if (response.getData().getPayable() == 1) {
                                        mPayable = response.getData()
                                            .getPayable();
                                    } else if (response.getData()
                                        .getPayable() == 0) {
                                        mPayable = response.getData()
                                            .getPayable();
                                    }
                                }
                            }
                        });
                    } catch (Exception e) {
                    }
                }

                @Override
                public void onFailure(String error) {
                }
            });
    }

    /**
     * 作品是否支持使用次元券抵扣
     *
     * @param gameId
     */
    private void fetchPayWithCredit(int gameId) {
        // A result of 0 puts credit in state 2 and disables its selector. Any other result only
        // sets the conversion tip of 10 credits to 1 coin. Both recompute the split.
        HashMap<String, String> params = new HashMap<>();
        String url = "https://api-server.example/avg-portal-api/game/"
            + gameId + "/coin/pay-with-credit";
        OkHttpManager.getInstance().getAsyn(url, params,
            new ResultCallback<PayWithCreditBean>() {
                @Override
                public void onResponse(final PayWithCreditBean response) {
                    try {
                        mActivity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (response != null
                                    && response.getData() != null) {
                                    if (response.getData().getResult() == 0) {
                                        mUseCredit = 2;
                                        mGameCreditSelect.setEnabled(false);
                                        mGameCreditTip.setText("作品暂时已达到使用次元券上限");
                                    } else {
                                        mGameCreditTip
                                            .setText("10次元券抵扣1次元币");
                                    }
                                    updateCoinValue();
                                }
                            }
                        });
                    } catch (Exception e) {
                    }
                }

                @Override
                public void onFailure(String error) {
                }
            });
    }

    /**
     * 获取作品游戏币信息，并兑换购买所需的游戏币
     *
     * @param gameId
     */
    private void fetchGameCoinInfo(int gameId) {
        // Looks up the coin types for the game, then exchanges the shortfall. It runs with the
        // latest split values, not the ones seen when buyGoods started.
        HashMap<String, String> params = new HashMap<>();
        String url = "https://api-server.example/avg-portal-api/game/"
            + gameId + "/coin";
        OkHttpManager.getInstance().getAsyn(url, params,
            new ResultCallback<GameCoinInfoListBean>() {
                @Override
                public void onResponse(
                    final GameCoinInfoListBean response) {
                    try {
                        mActivity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (response != null
                                    && response.getData() != null) {
                                    int coinId = 0;
                                    // Keeps the id of the last entry priced 1. For example, prices
                                    // 10, 1, 1 pick the third entry, and with none priced 1 the id
                                    // stays 0.
                                    for (GameCoinInfoListBean.DataBean bean : response
                                        .getData()) {
                                        if (bean.getPrice() == 1) {
                                            coinId = bean.getId();
                                        }
                                    }
                                    // State 2 (credit not allowed or empty) is sent as 0, so the
                                    // server gets only 0 or 1.
                                    int credit = mUseCredit;
                                    if (mUseCredit == 2) {
                                        credit = 0;
                                    }
                                    int couponId = 0;
                                    if (mSelectCoupon != null) {
                                        couponId = mSelectCoupon.getId();
                                    }
                                    coinExchangeGameCoin(gameId, coinId,
                                        mBuyNeedNotGameCoinValue, credit,
                                        couponId);

                                }
                            }
                        });
                    } catch (Exception e) {
                    }
                }

                @Override
                public void onFailure(String error) {
                    mActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (mLoadingDialog != null && mLoadingDialog
                                .isShowing()) {
                                mLoadingDialog.dismiss();
                            }
                        }
                    });
                }
            });
    }

    private void fetchDiscountToken(int gameId, int goodsId, String discount) {
        // Asks for a token for this game, goods and discount string. On reply, the purchase goes
        // ahead directly when game coin covers everything, or through the exchange chain
        // otherwise. A reply without data leaves the loading dialog to its 10 s timer.
        HashMap<String, String> params = new HashMap<>();
        params.put("gameId", String.valueOf(gameId));
        params.put("goodsId", String.valueOf(goodsId));
        params.put("discount", discount);
        String url = "https://api-server.example/avg-portal-api/game/discount/v1/token";
        OkHttpManager.getInstance().getAsyn(url, params,
            new ResultCallback<DiscountTokenBean>() {
                @Override
                public void onResponse(final DiscountTokenBean response) {
                    try {
                        mActivity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (response != null
                                    && response.getData() != null) {
                                    mDiscountToken = response.getData()
                                        .getToken();
                                    if (mBuyNeedNotGameCoinValue <= 0) {
                                        // 无需兑换游戏币，直接购买
                                        buyGoodsByGameCoin(mGameId, mGoodsId,
                                            mDiscountToken,
                                            mDiscountData.getDiscountStr(),
                                            mGoodsCount);
                                    } else {
                                        // 先兑换所需游戏币，再购买商品
                                        fetchGameCoinInfo(mGameId);
                                    }
                                }
                            }
                        });
                    } catch (Exception e) {
                    }
                }

                @Override
                public void onFailure(String error) {
                    mActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (mLoadingDialog != null && mLoadingDialog
                                .isShowing()) {
                                mLoadingDialog.dismiss();
                            }
                        }
                    });
                }
            });
    }

    /**
     * 查询作品游戏币余额
     *
     * @param gameId
     */
    private void fetchGameCoinBalance(int gameId) {
        HashMap<String, String> params = new HashMap<>();
        // The usable value is stored and shown, and a zero or negative balance forces state 2 and
        // disables the selector. A positive balance re-enables the selector but leaves the current
        // state as it is.
        String url = "https://api-server.example/avg-portal-api/game/discount/v1/"
            + gameId
            + "/coin";
        OkHttpManager.getInstance().getAsyn(url, params,
            new ResultCallback<GameCoinDataBean>() {
                @Override
                public void onResponse(final GameCoinDataBean response) {
                    try {
                        mActivity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (response != null
                                    && response.getData() != null) {
                                    mGameCoinBalanceInfo = response.getData();
                                    if (mGameCoinBalanceInfo != null) {
                                        mGameCoinUseText
                                            .setText("(可用：" + mGameCoinBalanceInfo
                                                .getValue() + ")");
                                        mGameCoinNum.setText("0次元币");
                                        mGameCoinUsefulValue =
                                            mGameCoinBalanceInfo
                                                .getValue();
                                        if (mGameCoinBalanceInfo
                                            .getValue() <= 0) {
                                            mUseGameCoin = 2;
                                            mGameCoinSelect.setEnabled(false);
                                            mGameCoinSelect.setImageResource(
                                                R.drawable.game_charge_select_icon);
                                        } else {
                                            mGameCoinSelect.setEnabled(true);
                                        }
                                        updateCoinValue();
                                    }
                                }
                            }
                        });
                    } catch (Exception e) {
                    }
                }

                @Override
                public void onFailure(String error) {
                }
            });
    }

    /**
     * 查询用户次元币及次元券余额
     */
    private void fetchUserInfo() {
        // chargeVersion=2 is sent with the balance query. The reply fills both the Ycy balance and
        // the credit total, then recomputes the split. It also runs after each ad reward so a
        // granted balance shows up.
        HashMap<String, String> params = new HashMap<>();
        params.put("chargeVersion", String.valueOf(2));
        String url = "https://api-server.example/avg-portal-api/personal/center/config";
        OkHttpManager.getInstance().getAsyn(url, params,
            new ResultCallback<UserBalanceInfoBean>() {
                @Override
                public void onResponse(final UserBalanceInfoBean response) {
                    try {
                        mActivity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (response != null
                                    && response.getData() != null) {
                                    mUserBalanceInfo = response.getData();
                                    if (mUserBalanceInfo != null
                                        && mUserBalanceInfo.getUserInfo()
                                        != null) {
                                        mGameYcyUseText.setText(
                                            "(可用：" + mUserBalanceInfo.getUserInfo()
                                                .getCoin() + ")");
                                        mGameYcyUsefulValue = mUserBalanceInfo
                                            .getUserInfo().getCoin();
                                        mGameYcyNum.setText("0次元币");

                                        mGameCreditUseText
                                            .setText("(可用："
                                                + mUserBalanceInfo.getUserInfo()
                                                .getCreditTotal() + ")");
                                        mGameCreditNum.setText("0次元币");
                                        // Integer division: 25 credits give 2 usable, and 9 give
                                        // 0. Only a total of 0 or less disables the selector, so a
                                        // total of 1..9 stays selectable while covering nothing.
                                        mGameCreditUsefulValue =
                                            mUserBalanceInfo
                                                .getUserInfo().getCreditTotal()
                                                / 10;
                                        if (mUserBalanceInfo
                                            .getUserInfo().getCreditTotal()
                                            <= 0) {
                                            mUseCredit = 2;
                                            mGameCreditSelect.setEnabled(false);
                                            mGameCreditSelect.setImageResource(
                                                R.drawable.game_charge_select_icon);
                                        } else {
                                            mGameCreditSelect.setEnabled(true);
                                        }
                                        updateCoinValue();
                                    }
                                }
                            }
                        });
                    } catch (Exception e) {
                    }
                }

                @Override
                public void onFailure(String error) {
                }
            });
    }

    /**
     * 获取商品优惠券
     *
     * @param threshold 订单金额
     * @param payType   支付类型
     */
    private void fetchUserCoupon(final int threshold, final int payType) {
        // payType 2 is the only value passed from this class. The threshold is the amount left
        // after game coin and credit.
        HashMap<String, String> params = new HashMap<>();
        params.put("threshold", String.valueOf(threshold));
        params.put("payType", String.valueOf(payType));
        String url = "https://api-server.example/avg-portal-api/user/coupon/pay-scene";
        OkHttpManager.getInstance().getAsyn(url, params,
            new ResultCallback<BuyGoodsCouponListBean>() {
                @Override
                public void onResponse(final BuyGoodsCouponListBean response) {
                    try {
                        mActivity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (response != null
                                    && response.getData() != null) {
                                    // The first usable coupon replaces any earlier choice and is
                                    // shown by name, and an exposure tracker event is posted for
                                    // it. An empty or missing list hides the coupon row.
                                    if (response.getData().getUsable() != null
                                        && response.getData().getUsable()
                                        .size() > 0) {
                                        mSelectCoupon = response.getData()
                                            .getUsable().get(0);
                                        if (mSelectCoupon != null) {
                                            mGameChargeCoupon.setText(
                                                mSelectCoupon.getCouponName());
                                        }
                                        AvgChargeTrackerParamEvent event = new
                                            AvgChargeTrackerParamEvent();
                                        event.setEventId("coupon-exp");
                                        event.setScene("gamemall");
                                        event.setCouponId(
                                            mSelectCoupon.getId() + "");
                                        event.setCouponType(
                                            mSelectCoupon.getCondition() + "");
                                        event.setGameId(mGameId + "");
                                        EventBus.getDefault().post(event);
                                        mGoodsCouponLayout
                                            .setVisibility(View.VISIBLE);
                                    } else {
                                        mGoodsCouponLayout
                                            .setVisibility(View.GONE);
                                    }
                                }
                            }
                        });
                    } catch (Exception e) {
                    }
                }

                @Override
                public void onFailure(String error) {

                }
            });
    }

    /**
     * 查询含有充值券的商品信息
     *
     * @param gameId          游戏 ID
     * @param goodsId         商品 ID
     * @param requiredCoins   需要充值几个次元币
     */
    private void fetchChargeCouponForVideoAd(int gameId,
        int goodsId, int requiredCoins) {
        // Asks whether a charge coupon applies to a recharge of requiredCoins. It is called each
        // time updateVideoAdButtons enters the owing branch.
        HashMap<String, String> params = new HashMap<>();
        params.put("requiredCoins", String.valueOf(requiredCoins));
        String url = "https://api-server.example/avg-portal-api/game/"
            + gameId + "/goods/" + goodsId
            + "/charge-coupon";
        OkHttpManager.getInstance().getAsyn(url, params,
            new ResultCallback<ChargeCouponDataBean>() {
                @Override
                public void onResponse(final ChargeCouponDataBean response) {
                    try {
                        if (response != null && response.getData() != null) {
                            mActivity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // With a coupon, the right button shows its name and the
                                    // discount tip appears. A "go to recharge" sub-text keeps the
                                    // plain recharge path, and the right button now posts the
                                    // coupon event plus a click tracker event.
                                    if (response.getData().getCoupon() != null) {
                                        ChargeCouponDataBean.CouponBean coupon
                                            = response.getData().getCoupon();
                                        // 有充值券：右按钮变充值券名称 + 折扣文案
                                        if (!TextUtils.isEmpty(coupon.getActivityCouponName())) {
                                            mVadRightBtn.setText(coupon.getActivityCouponName());
                                        }
                                        if (!TextUtils.isEmpty(coupon.getActivityCouponTip())) {
                                            mVadDiscountText.setText(coupon.getActivityCouponTip());
                                        }
                                        mVadDiscountText.setVisibility(View.VISIBLE);
                                        // 右子文案：前往充值 >（可点击）
                                        mVadRightSubText.setText("前往充值 >");
                                        mVadRightSubText.setTextColor(Color.parseColor("#632145"));
                                        mVadRightSubText.setVisibility(View.VISIBLE);
                                        mVadSubTextRow.setVisibility(View.VISIBLE);
                                        mVadRightSubText.setOnClickListener(
                                            new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    if (mNeedChargeYcyCoinValue > 0) {
                                                        AvgSdkUtils.avgStartCharge(
                                                            mNeedChargeYcyCoinValue, mActivity);
                                                    }
                                                }
                                            });
                                        // 右按钮点击：发送充值券事件
                                        mVadRightBtn.setOnClickListener(
                                            new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    // The payability limit is checked here as well,
                                                    // because this button skips buyGoods and posts the
                                                    // coupon event directly.
                                                    if (mPayable == 0) {
                                                        ToastUtil.getInstance().toast("商品达到购买上限");
                                                        return;
                                                    }
                                                    EventBus.getDefault().post(
                                                        new AvgChargeCouponEvent(
                                                            mActivity, coupon));
                                                    AvgChargeTrackerParamEvent event = new AvgChargeTrackerParamEvent();
                                                    event.setEventId("coupon-clk");
                                                    event.setScene("gamemall");
                                                    event.setCouponId(coupon.getId() + "");
                                                    event.setCouponType(coupon.getCondition() + "");
                                                    event.setGameId(mGameId + "");
                                                    EventBus.getDefault().post(event);
                                                }
                                            });
                                    } else {
                                        // 无充值券：右按钮变"立即充值"
                                        mVadRightBtn.setText("立即充值");
                                        // Without a coupon, the right button goes back to a plain
                                        // recharge of the current remainder and the discount and
                                        // sub-text rows are hidden. A reply with no data changes
                                        // nothing.
                                        mVadDiscountText.setVisibility(View.GONE);
                                        mVadRightSubText.setVisibility(View.GONE);
                                        mVadSubTextRow.setVisibility(View.GONE);
                                        mVadRightBtn.setOnClickListener(
                                            new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    if (mNeedChargeYcyCoinValue > 0) {
                                                        AvgSdkUtils.avgStartCharge(
                                                            mNeedChargeYcyCoinValue, mActivity);
                                                    }
                                                }
                                            });
                                    }
                                }
                            });
                        }
                    } catch (Exception e) {
                    }
                }

                @Override
                public void onFailure(String error) {
                }
            });
    }

    /**
     * 请求激励视频广告
     *
     * @param rewardType       奖励类型
     * @param srcType          广告位所在页面类型
     * @param srcId            广告位所在页面 ID
     * @param exchangeDirectly 未使用
     * @param scene            广告场景 KEY
     * @param rewardId         广告 ID
     */
    private void requestYQRewardAd(int rewardType, int srcType,
        int srcId, boolean exchangeDirectly, String scene, String rewardId) {
        // A separate loading dialog for the ad. It closes when the SDK reports dismissLoading,
        // fetch failure or an abort, or at the end of exchangeReward.
        LoadingDialog loadingDialog = new LoadingDialog(mActivity);
        loadingDialog.show();
        // scene and rewardId identify the ad slot; the two empty strings are passed as they stand.
        AdRewardBuilder builder =
            new AdRewardBuilder.Builder(
                scene,
                rewardId,
                "",
                "", rewardType)
                .build();
        YQAdSdk.playRewardAdForYCY(mActivity, builder,
            new YQAdSdk.OnYQRewardAdListener() {
                @Override
                public void showLoading() {
                    AdLog.d("【激励广告】showLoading");

                }

                @Override
                public void dismissLoading() {
                    AdLog.d("【激励广告】dismissLoading");
                    if (loadingDialog != null && loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                    }
                }

                @Override
                public void onFetchedSuccess() {
                    AdLog.d("【激励广告】onFetchedSuccess");
                }

                @Override
                public void onFetchedFailure() {
                    AdLog.d("【激励广告】onFetchedFailure");
                    if (loadingDialog != null && loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                    }
                }

                @Override
                public void onWatchedSuccess(AdInfo adInfo,
                    boolean isRealReward) {
                    AdLog.d("【激励广告】onWatchedSuccess：" + adInfo);

                }

                @Override
                public void onAbortWatch() {
                    AdLog.d("【激励广告】onAbortWatch");
                    if (loadingDialog != null && loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                    }
                }

                @Override
                public void onPlayNextAd() {
                    AdLog.d("【激励广告】onPlayNextAd");
                }

                @Override
                public void exchangeReward(final AdInfo adInfo) {
                    AdLog.d("【激励广告】exchangeReward：" + adInfo);
                    // The placement id depends on NTAvg.sServerType: values 0 and 1 share one id,
                    // and any other value uses the second.
                    String bqId;
                    // 按服务器环境选择广告位 ID
                    if (NTAvg.sServerType == 0 || NTAvg.sServerType == 1) {
                        bqId = "YOUR_AD_PLACEMENT_ID_A";
                    } else {
                        bqId = "YOUR_AD_PLACEMENT_ID_B";
                    }

                    // The reported price is the bid price times the bid factor in plain notation;
                    // it stays empty when either value is missing.
                    String bidPrice = "";
                    if (adInfo != null && adInfo.getBidPrice() != null
                        && adInfo.getBidFactor() != null) {
                        bidPrice = adInfo.getBidPrice().multiply(
                            adInfo.getBidFactor()).toPlainString();
                    }
                    // Both branches log the view and handle the reward the same way. With adInfo
                    // missing they send ad type 0 and an empty source.
                    if (adInfo != null) {
                        A13SdkLogManager.getInstance().logVideoAdView(
                            srcType, srcId, bqId, adInfo.getAdType(),
                            adInfo.getAdSource() + "", "",
                            bidPrice,
                            new A13SdkLogManager.VideoAdViewCallback() {
                                @Override
                                public void onResult(String coinAmount,
                                    String historyObtainCoin,
                                    String expireDesc) {
                                    // The local day counter is bumped so the next button rebuild
                                    // shows the new count. The history total is replaced only when
                                    // the server sends one.
                                    if (mVideoAdConfig != null) {
                                        mVideoAdConfig.setDayTimes(
                                            mVideoAdConfig.getDayTimes() + 1);
                                        if (!TextUtils.isEmpty(historyObtainCoin)) {
                                            mVideoAdConfig.setHistoryObtainCoin(historyObtainCoin);
                                        }
                                    }
                                    // The balance refresh recomputes the split, which rebuilds the
                                    // ad buttons with the updated counters.
                                    fetchUserInfo();
                                    YQAdSdk.hasExchangeRewardSuccess(false, 0,
                                        "积分");
                                    mActivity.runOnUiThread(
                                        new Runnable() {
                                            @Override
                                            public void run() {
                                                new AdYcyCoinRewardDialog(
                                                    mActivity, mHorizontal,
                                                    coinAmount, historyObtainCoin, expireDesc).show();
                                            }
                                        });
                                }
                            });
                    } else {
                        A13SdkLogManager.getInstance().logVideoAdView(
                            srcType, srcId, bqId, 0, "", "",
                            bidPrice,
                            new A13SdkLogManager.VideoAdViewCallback() {
                                @Override
                                public void onResult(String coinAmount,
                                    String historyObtainCoin,
                                    String expireDesc) {
                                    if (mVideoAdConfig != null) {
                                        mVideoAdConfig.setDayTimes(
                                            mVideoAdConfig.getDayTimes() + 1);
                                        if (!TextUtils.isEmpty(historyObtainCoin)) {
                                            mVideoAdConfig.setHistoryObtainCoin(historyObtainCoin);
                                        }
                                    }
                                    fetchUserInfo();
                                    YQAdSdk.hasExchangeRewardSuccess(false, 0,
                                        "积分");
                                    mActivity.runOnUiThread(
                                        new Runnable() {
                                            @Override
                                            public void run() {
                                                // 广告奖励弹窗
                                                new AdYcyCoinRewardDialog(
                                                    mActivity, mHorizontal,
                                                    coinAmount, historyObtainCoin, expireDesc).show();
                                            }
                                        });
                                }
                            });
                    }
                    // Runs right after the log request is issued, so the ad loading dialog closes
                    // before the reward dialog appears.
                    if (loadingDialog != null && loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                    }
                }

                @Override
                public void queryReward(AdInfo adInfo) {
                    AdLog.d("【激励广告】queryReward：" + adInfo);
                }
            });
    }

    private void setDialogHeightExtra(int extraHeightDp) {
        // The height is set in pixels from a base of 319 dp (horizontal) or 427 dp (vertical) plus
        // the extra. For example, extra 20 at density 2 gives (319 + 20) x 2 + 0.5 = 678.5, which
        // truncates to 678.
        if (mDialogContainer == null) {
            return;
        }
        float density = mDialogContainer.getContext().getResources()
            .getDisplayMetrics().density;
        int baseHeight = mHorizontal ? 319 : 427;
        float height = (baseHeight + extraHeightDp) * density;
        height = (float) (height + 0.5);
        ViewGroup.LayoutParams lp = mDialogContainer.getLayoutParams();
        lp.height = (int) height;
        mDialogContainer.setLayoutParams(lp);
    }

    /**
     * Callback type passed to the constructor and kept in mListener.
     */
    public interface Listener {

        public void continueLook();
    }

}
