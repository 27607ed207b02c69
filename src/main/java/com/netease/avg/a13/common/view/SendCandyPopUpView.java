/*
 * A pop-up panel for sending candy: the user picks a candy package from a grid and a count from 1
 * to 99, and the panel shows the total cost. When the user's coin balance covers the cost, a send
 * button hands the choice to PopListener.doPay. When the balance is short, a charge button opens
 * recharge, and a charge coupon is fetched in the background. If a coupon comes back, a second
 * button opens a pay-method dialog, checks the coupon is still valid, then recharges with it. The
 * selection fields (mCode, mMoney, mPos, mCandyCount) are shared by every handler, and
 * updateCandyValue re-renders after each change. A request sequence number makes sure only the
 * latest coupon response updates the screen.
 */
package com.netease.avg.a13.common.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.netease.avg.a13.AppConfig;
import com.netease.avg.a13.R;
import com.netease.avg.a13.bean.GameBoxBean;
import com.netease.avg.a13.bean.UserCheckCouponBean;
import com.netease.avg.a13.bean.UserInfoBean;
import com.netease.avg.a13.common.dialog.ShowH5RuleDialog;
import com.netease.avg.a13.fragment.usercenter.RechargeFragment;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.manager.ImageLoadManager;
import com.netease.avg.a13.manager.RechargeManager;
import com.netease.avg.a13.track.LofterTracker;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.a13.util.ToastUtil;
import com.netease.avg.sdk.bean.ChargeCouponDataBean;
import com.netease.avg.sdk.bean.PageParamBean;
import com.netease.avg.sdk.net.OkHttpManager;
import com.netease.avg.sdk.net.ResultCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SendCandyPopUpView extends LinearLayout {
    /**
     * Package configs copied from the constructor argument. MyAdapter reads this list directly,
     * not the SimpleAdapter data list.
     */
    private List<GameBoxBean.DataBean.SugarConfigBean> mDatalist = new ArrayList<GameBoxBean.DataBean.SugarConfigBean>();
    private Activity mActivity;
    private MyGridView mGiftGridView;
    private MyAdapter mMyAdapter;
    /**
     * Grid index of the selected package. It starts at 0 and is only passed through to doPay.
     */
    private int mPos = 0;
    /**
     * Goods code of the selected package. It is sent as the goodsId of the coupon request and
     * compared against each row to pick the highlighted one.
     */
    private int mCode;
    /**
     * Per-candy price of the selected package. The total cost is mMoney * mCandyCount.
     */
    private int mMoney;
    private int mGameId;
    private PopListener mPopListener;
    private ImageView mRule;
    private ImageView mBack;
    private TextView mTitleText;
    public TextView mCandySendGiftBtn;
    public TextView mCandyChargeBtn;
    public TextView mCandyRewardGiftBtn;
    public TextView mCandyDiscountText;
    public TextView mBuyNumText;
    public ImageView mSup99Img;
    public ImageView mSup10Img;
    public TextView mSup1Img;
    public ImageView mAdd99Img;
    public ImageView mAdd10Img;
    public TextView mAdd1Img;
    /**
     * The step buttons keep this value between 1 and 99.
     */
    private int mCandyCount = 1;
    /**
     * Time of the last rule-button click, used for a one-second debounce.
     */
    private long mLastClickTime;
    /**
     * Raised on every coupon fetch and whenever the balance is enough. A response whose captured
     * number no longer matches is dropped, so a slow reply cannot overwrite a newer state.
     */
    private int mCouponRequestSeq;
    public PageParamBean mParamBean;

    public SendCandyPopUpView(Activity context, List<GameBoxBean.DataBean.SugarConfigBean> datalist,
                              int gameId, PopListener listener, PageParamBean paramBean) {
        super(context);
        mActivity = context;
        View view = LayoutInflater.from(context).inflate(R.layout.send_candy_pop_up_layout, this);

        mGiftGridView = (MyGridView) findViewById(R.id.gridview);
        mGameId = gameId;

        // SimpleAdapter needs keys, an id mapping and a data list. The list stays empty because
        // MyAdapter overrides getCount and getView and takes rows from mDatalist.
        String[] from = {"rmb", "avg"};

        List<Map<String, Object>> data = new ArrayList<>();

        mMyAdapter = new MyAdapter(getContext(), data, R.layout.gift_view_layout, from,
                new int[]
                        {R.id.rmb, R.id.avg});

        mGiftGridView.setAdapter(mMyAdapter);

        mBack = view.findViewById(R.id.ic_back);

        mRule = view.findViewById(R.id.rule);
        mTitleText = view.findViewById(R.id.title_text);

        mCandySendGiftBtn = (TextView) findViewById(R.id.candy_send_gift_btn);
        mCandyChargeBtn = (TextView) findViewById(R.id.candy_charge_btn);
        mCandyRewardGiftBtn = (TextView) findViewById(R.id.candy_reward_gift_btn);
        mCandyDiscountText = (TextView) findViewById(R.id.candy_discount_text);
        mBuyNumText = (TextView) findViewById(R.id.candy_num);

        mSup99Img = findViewById(R.id.candy_sup_99);
        mSup10Img = findViewById(R.id.candy_sup_10);
        mSup1Img = findViewById(R.id.candy_sup_1);
        mAdd99Img = findViewById(R.id.candy_add_99);
        mAdd10Img = findViewById(R.id.candy_add_10);
        mAdd1Img = findViewById(R.id.candy_add_1);

        mPopListener = listener;
        mParamBean = paramBean;

        // The first entry becomes the initial selection, so a non-null list must hold at least one
        // entry. With a null list, mCode and mMoney stay 0, the cost is 0, and the send branch is
        // shown.
        if (datalist != null) {
            mDatalist.addAll(datalist);
            mCode = mDatalist.get(0).getCode();
            mMoney = mDatalist.get(0).getPrice();
        }

        CommonUtil.boldText(mTitleText);

        // Back does nothing itself; it only notifies the listener.
        mBack.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mPopListener != null) {
                    mPopListener.doBack();
                }
            }
        });

        mRule.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Math.abs keeps the one-second window working even if the clock moves backwards.
                // A second click within 1000 ms is ignored.
                if (Math.abs(System.currentTimeMillis() - mLastClickTime) < 1000) {
                    return;
                }
                mLastClickTime = System.currentTimeMillis();
                new ShowH5RuleDialog(mActivity, CommonUtil.checkUrl(
                        "http://portal.example/campaign/20190829/mobile/rule/orderLuckyBagSugarRule.html")).show();
            }
        });

        // Steps down by one with a floor of 1. The panel is re-rendered even when the count did
        // not change.
        mSup1Img.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCandyCount > 1) {
                    mCandyCount = mCandyCount - 1;
                }

                updateCandyValue();
            }
        });

        // Steps up by one and stops at 99.
        mAdd1Img.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCandyCount >= 99) {
                    return;
                }

                mCandyCount = mCandyCount + 1;
                updateCandyValue();
            }
        });

        // Steps down by ten only when the count is above 10, so the result never drops below 1.
        // For example, 11 becomes 1, while 10 stays 10.
        mSup10Img.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCandyCount <= 10) {
                    return;
                }

                mCandyCount = mCandyCount - 10;
                updateCandyValue();
            }
        });

        // Steps up by ten only while count + 10 is below 99. For example, 88 becomes 98, but 89
        // stays 89. From 89 to 98, the count reaches 99 only through the other plus buttons.
        mAdd10Img.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCandyCount + 10 >= 99) {
                    return;
                }

                mCandyCount = mCandyCount + 10;
                updateCandyValue();
            }
        });

        // Resets the count to 1. A click when the count is already 1 is ignored.
        mSup99Img.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCandyCount == 1) {
                    return;
                }

                mCandyCount = 1;
                updateCandyValue();
            }
        });

        // Jumps the count to 99.
        mAdd99Img.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCandyCount >= 99) {
                    return;
                }

                mCandyCount = 99;
                updateCandyValue();
            }
        });

        // First render. If the balance is already short, this also starts the first coupon fetch.
        updateCandyValue();
    }

    /**
     * Sends an asynchronous GET for a charge coupon for this game and goods code, passing the
     * shortfall as requiredCoins with type 2. It then switches the charge area between the coupon
     * layout and the plain full-width charge button.
     */
    private void fetchChargeCoupon(int gameId, int goodsId, int requiredCoins) {
        // Pre-increment, so this request owns the newest sequence number. Any later fetch or
        // send-branch render invalidates it.
        final int requestSeq = ++mCouponRequestSeq;
        HashMap<String, String> params = new HashMap<>();
        params.put("requiredCoins", String.valueOf(requiredCoins));
        params.put("type", String.valueOf(2));
        String url = "http://portal.example/avg-portal-api/game/" + gameId + "/goods/" + goodsId + "/charge-coupon";
        OkHttpManager.getInstance().getAsyn(url, params, new ResultCallback<ChargeCouponDataBean>() {
            @Override
            public void onResponse(ChargeCouponDataBean response) {
                try {
                    // With no data, the screen keeps whatever coupon state it showed before.
                    if (response == null || response.getData() == null) {
                        return;
                    }
                    // View.post runs the update on the view's UI-thread queue. It is delayed, so
                    // this try block does not catch exceptions thrown inside it.
                    post(new Runnable() {
                        @Override
                        public void run() {
                            // Drops the result once the view is detached, or when a newer fetch or
                            // a switch to the send branch has happened.
                            if (getContext() == null || !isAttachedToWindow() || requestSeq != mCouponRequestSeq) {
                                return;
                            }
                            if (response.getData().getCoupon() != null) {
                                ChargeCouponDataBean.CouponBean coupon = response.getData().getCoupon();
                                // Exposure is tracked every time a coupon response is applied.
                                // Each count change can trigger another one.
                                trackCouponExposure(coupon);
                                // The button text is replaced only by a non-empty name; otherwise
                                // the earlier text stays. adjustTextSize then shrinks the font so
                                // the name fits.
                                if (!TextUtils.isEmpty(coupon.getActivityCouponName())) {
                                    mCandyRewardGiftBtn.setText(coupon.getActivityCouponName());
                                    adjustTextSize(mCandyRewardGiftBtn);
                                }
                                coupon.getGiftAmount();
                                if (!TextUtils.isEmpty(coupon.getActivityCouponTip())) {
                                    mCandyDiscountText.setText(coupon.getActivityCouponTip());
                                }
                                mCandyDiscountText.setVisibility(View.VISIBLE);
                                mCandyRewardGiftBtn.setVisibility(View.VISIBLE);
                                mCandyChargeBtn.setVisibility(View.VISIBLE);
                                // Reuses the button's current params, so its parent must be a
                                // RelativeLayout. The button becomes 160 x 41 dp, which is 320 x
                                // 82 px at density 2.0. It is pinned bottom-start with a 12 dp
                                // start margin, and addRule with 0 clears the centering rule.
                                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mCandyChargeBtn.getLayoutParams();
                                layoutParams.width = (int)(160 * getResources().getDisplayMetrics().density);
                                layoutParams.height = (int) (41 * getResources().getDisplayMetrics().density);
                                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_START);
                                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                                layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, 0);
                                layoutParams.setMargins((int) (12 * getResources().getDisplayMetrics().density), 0,
                                        0, 0);
                                mCandyChargeBtn.setLayoutParams(layoutParams);
                                // The listener is replaced on each applied response, so a click
                                // always uses the latest coupon.
                                mCandyRewardGiftBtn.setOnClickListener(new OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        trackCouponClick(coupon);
                                        // The dialog shows the coupon threshold and name. The pay
                                        // callback receives the chosen pay type.
                                        new ChargeCouponPaySelectDialog(
                                                (Activity) getContext(), coupon.getThresholdAmount(),
                                                coupon.getActivityCouponName(), new ChargeCouponPaySelectDialog.Callback() {
                                            @Override
                                            public void pay(int payType) {
                                                // The check goes through a different HTTP manager
                                                // and callback type from the fetch above, keyed by
                                                // the coupon id.
                                                StringBuilder url = new StringBuilder(
                                                        "http://portal.example/avg-portal-api/"
                                                                + "user/coupon/"
                                                                + coupon.getId()
                                                                + "/check");
                                                HashMap<String, String> params = new HashMap<>();
                                                params.put("userCouponId", String.valueOf(coupon.getId()));
                                                com.netease.avg.a13.net.OkHttpManager.getInstance().getAsyn(
                                                        url.toString(), params, new com.netease.avg.a13.net.ResultCallback<UserCheckCouponBean>() {
                                                            @Override
                                                            public void onResponse(UserCheckCouponBean response) {
                                                                if (response == null || response.getData() == null) {
                                                                    return;
                                                                }
                                                                post(() -> {
                                                                    if (getContext() == null || !isAttachedToWindow()) {
                                                                        return;
                                                                    }
                                                                    // Only valid == 1 starts a recharge, using the
                                                                    // coupon's goods id, a quantity of 1, the chosen pay
                                                                    // type and the coupon id. Any other value shows a
                                                                    // toast instead.
                                                                    if (response.getData().getValid() == 1) {
                                                                        RechargeManager.getInstance().doRecharge(
                                                                                (Activity) getContext(), 1, payType,
                                                                                coupon.getGoodsId(), 1,
                                                                                new RechargeManager.RechargeListener() {
                                                                                    @Override
                                                                                    public void fail() {
                                                                                    }

                                                                                    @Override
                                                                                    public void success(int coin) {
                                                                                        // Purchase tracking happens only on recharge
                                                                                        // success; failure does nothing here.
                                                                                        trackCouponPurchase(coupon);
                                                                                    }
                                                                                }, coupon.getId());
                                                                    } else {
                                                                        ToastUtil.getInstance().toast("优惠券已失效");
                                                                    }
                                                                });
                                                            }

                                                            @Override
                                                            public void onFailure(String msg) {

                                                            }
                                                        });
                                            }

                                            @Override
                                            public void cancel() {
                                            }
                                        }).show();
                                    }
                                });
                            } else {
                                // Without a coupon, the coupon views are hidden. Fresh params
                                // replace any shrunk ones from the coupon branch: full width, 41
                                // dp high, centered at the bottom, with 30 dp side margins.
                                mCandyDiscountText.setVisibility(View.GONE);
                                mCandyRewardGiftBtn.setVisibility(View.GONE);
                                mCandyChargeBtn.setVisibility(View.VISIBLE);
                                RelativeLayout.LayoutParams layoutParams11 = new RelativeLayout.LayoutParams(
                                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                layoutParams11.addRule(RelativeLayout.CENTER_IN_PARENT);
                                layoutParams11.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                                layoutParams11.height = (int) (41 * getResources().getDisplayMetrics().density);
                                int margin = (int) (30 * getResources().getDisplayMetrics().density);
                                layoutParams11.setMargins(margin, 0, margin, 0);
                                mCandyChargeBtn.setLayoutParams(layoutParams11);
                            }
                        }
                    });
                } catch (Exception ignored) {

                }
            }

            // A failed request leaves the current coupon state on screen.
            @Override
            public void onFailure(String msg) {

            }
        });
    }

    /**
     * Sends a coupon click event with a fixed scene and the coupon's condition as its type.
     * Tracking errors are swallowed so the click flow continues.
     */
    final void trackCouponClick(ChargeCouponDataBean.CouponBean coupon) {
        try {
            HashMap<String, String> params = new HashMap<>();
            params.put("scene", "sugarbag");
            params.put("couponType", getCouponTypeString(coupon));
            LofterTracker.trackEventMap("coupon-clk", params);
        } catch (Exception ignored) {

        }
    }

    /**
     * Same event shape as the click event, sent when a coupon is shown.
     */
    final void trackCouponExposure(ChargeCouponDataBean.CouponBean coupon) {
        try {
            HashMap<String, String> params = new HashMap<>();
            params.put("scene", "sugarbag");
            params.put("couponType", getCouponTypeString(coupon));
            LofterTracker.trackEventMap("coupon-exp", params);
        } catch (Exception ignored) {

        }
    }

    /**
     * Same event shape, sent after a recharge that used the coupon succeeds.
     */
    final void trackCouponPurchase(ChargeCouponDataBean.CouponBean coupon) {
        try {
            HashMap<String, String> params = new HashMap<>();
            params.put("scene", "sugarbag");
            params.put("couponType", getCouponTypeString(coupon));
            LofterTracker.trackEventMap("coupon-purchase", params);
        } catch (Exception ignored) {

        }
    }

    /**
     * Re-renders the count, the step buttons and the action buttons from the current selection,
     * and may start a coupon fetch. Every step button is first reset to its active look, then
     * disabled where its click handler would refuse to act.
     */
    private void updateCandyValue() {
        mBuyNumText.setText("" + mCandyCount);
        mSup1Img.setTextColor(Color.parseColor("#632145"));
        mSup10Img.setImageResource(R.drawable.sup_10_tip);
        mSup99Img.setImageResource(R.drawable.sup_10_icon);
        mAdd1Img.setTextColor(Color.parseColor("#632145"));
        mAdd10Img.setImageResource(R.drawable.add_10_tip);
        mAdd99Img.setImageResource(R.drawable.add_10_icon);

        // At 1, all three minus controls are disabled. From 2 to 10, only minus-ten is disabled,
        // matching its count <= 10 guard.
        if (mCandyCount <= 1) {
            mSup1Img.setTextColor(Color.parseColor("#C6C6C6"));
            mSup10Img.setImageResource(R.drawable.sup_10_tip_disable);
            mSup99Img.setImageResource(R.drawable.sup_10_icon_disable);
        } else if (mCandyCount <= 10) {
            mSup10Img.setImageResource(R.drawable.sup_10_tip_disable);
        }

        // At 99, all plus controls are disabled. From 89 to 98, only plus-ten is disabled,
        // matching its count + 10 >= 99 guard.
        if (mCandyCount >= 99) {
            mAdd1Img.setTextColor(Color.parseColor("#C6C6C6"));
            mAdd10Img.setImageResource(R.drawable.add_10_tip_disable);
            mAdd99Img.setImageResource(R.drawable.add_10_icon_disable);
        } else if (mCandyCount + 10 >= 99) {
            mAdd10Img.setImageResource(R.drawable.add_10_tip_disable);
        }

        // For example, a price of 6 and a count of 5 give a cost of 30.
        final int needExchangeCoinNum = mMoney * mCandyCount;

        // A null user bean counts as enough coins. If coin is 20 and the cost is 30, the shortfall
        // passed to the fetch and to recharge is 10.
        if (AppConfig.sUserBean != null && AppConfig.sUserBean.getCoin() < needExchangeCoinNum) {
            mCandySendGiftBtn.setVisibility(GONE);

            final int needChargeValue = needExchangeCoinNum - AppConfig.sUserBean.getCoin();
            fetchChargeCoupon(mGameId, mCode, needChargeValue);
            // The coin balance is read again at click time, but the shortfall stays the value
            // captured at this render.
            mCandyChargeBtn.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    int curCoin = 0;
                    if (AppConfig.sUserBean != null) {
                        curCoin = AppConfig.sUserBean.getCoin();
                    }
                    A13FragmentManager.getInstance().startRechargeActivity(
                            mActivity, new RechargeFragment(curCoin, needChargeValue)
                    .setFromPageParamInfo(mParamBean));
                }
            });
        } else {
            // Invalidates any coupon response still in flight from an earlier short state.
            mCouponRequestSeq++;
            mCandySendGiftBtn.setVisibility(VISIBLE);
            mCandySendGiftBtn.setText("送糖" + needExchangeCoinNum + "颗");
            mCandyChargeBtn.setVisibility(GONE);
            mCandyRewardGiftBtn.setVisibility(GONE);
            mCandyDiscountText.setVisibility(GONE);
            mCandySendGiftBtn.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mPopListener != null) {
                        // The listener receives the unit price and the count, not the total, so it
                        // must multiply them itself.
                        mPopListener.doPay(mCode, mMoney, mPos, mCandyCount);
                    }
                }
            });
        }
    }

    public void bindNum() {
        if (AppConfig.sUserBean != null) {
            int coin = AppConfig.sUserBean.getCoin();
        }
    }

    /**
     * Every window focus change calls bindNum, and any exception from it is swallowed.
     */
    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        try {
            bindNum();
        } catch (Exception e) {

        }

    }

    /**
     * Grid adapter whose count, items and views all come from mDatalist of the outer view. Row ids
     * are simply positions.
     */
    public class MyAdapter extends SimpleAdapter {
        public MyAdapter(Context context, List<? extends Map<String, ?>> data, int resource, String[] from,
                         int[] to) {
            super(context, data, resource, from, to);
        }

        @Override
        public int getCount() {
            // A null list is treated as empty.
            return mDatalist != null ? mDatalist.size() : 0;
        }

        @Override
        public Object getItem(int i) {
            return mDatalist.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(final int position, View view, ViewGroup viewGroup) {
            final View convertView;
            ViewHolder holder;
            // Standard holder recycling: views are looked up once per inflated row and kept in the
            // tag.
            if (view == null) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(getContext()).inflate(R.layout.suger_item_layout, null);
                holder.convertView1 = convertView.findViewById(R.id.item_view);
                holder.price = (TextView) convertView.findViewById(R.id.price);
                holder.num = (TextView) convertView.findViewById(R.id.fudai_num);
                holder.img = (ImageView) convertView.findViewById(R.id.candy_img);
                holder.buyTips = (TextView) convertView.findViewById(R.id.tips);
                convertView.setTag(holder);
            } else {
                convertView = view;
                holder = (ViewHolder) convertView.getTag();
            }

            final GameBoxBean.DataBean.SugarConfigBean bean = mDatalist.get(position);
            ImageLoadManager.getInstance().loadOriImg(mActivity, bean.getCover(), holder.img);
            // The span colours the text between the one-character prefix and the three-character
            // suffix, which is the count. For a count of 12, the string has length 6, so the span
            // covers indices 1 to 3.
            SpannableString spanText = new SpannableString("赠" + bean.getLuckyBagCount() + "个福袋");
            spanText.setSpan(new ForegroundColorSpan(Color.parseColor("#151515")), 1, spanText.length() - 3,
                    SpannableString.SPAN_EXCLUSIVE_INCLUSIVE);
            holder.num.setText(spanText);
            holder.price.setText("送" + bean.getPrice() + "糖");

            // The tip view is hidden when the tip text is empty, so a recycled row does not keep
            // an old tip.
            if (!TextUtils.isEmpty(bean.getBuyTips())) {
                holder.buyTips.setVisibility(VISIBLE);
                holder.buyTips.setText(bean.getBuyTips());
            } else {
                holder.buyTips.setVisibility(GONE);
            }

            // The background is reset on every bind because rows are recycled. Only the row whose
            // code matches mCode gets the highlight.
            holder.convertView1.setBackgroundColor(Color.parseColor("#FFFFFF"));
            if (mCode == bean.getCode()) {
                CommonUtil.setGradientBackground(holder.convertView1, mActivity, 3, "#F6F7F9");
            }

            // Selecting a row keeps the current count. notifyDataSetChanged moves the highlight,
            // and updateCandyValue recomputes the cost and may start a new coupon fetch.
            convertView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    mPos = position;
                    mCode = bean.getCode();
                    mMoney = bean.getPrice();
                    notifyDataSetChanged();
                    updateCandyValue();
                }
            });
            return convertView;
        }

        /**
         * Holds the row's child views so they are looked up only once, when the row is inflated.
         */
        public class ViewHolder {
            public TextView price;
            public TextView num;
            public ImageView img;
            public View convertView1;
            public TextView buyTips;
        }
    }

    /**
     * Callbacks to the panel's host: doPay for sending with the chosen package and count, doBack
     * for closing.
     */
    public interface PopListener {
        void doPay(int code, int money, int pos, int count);

        void doBack();
    }

    /**
     * Posts the work so it runs after layout, when the width is known. If the width is still zero
     * or less, the size is left unchanged.
     */
    final void adjustTextSize(final TextView textView) {
        if (textView == null) {
            return;
        }
        textView.post(new Runnable() {
            @Override
            public void run() {
                try {
                    int viewWidth = textView.getWidth() - textView.getPaddingLeft() - textView.getPaddingRight();
                    if (viewWidth <= 0) {
                        return;
                    }
                    String text = textView.getText().toString();
                    // Converts the pixel size to sp using scaledDensity, so the loop and the final
                    // setTextSize(float) both work in sp.
                    float currentSizeSp = textView.getTextSize() / getResources().getDisplayMetrics().scaledDensity;
                    float minSizeSp = 10.0f;

                    TextPaint paint = new TextPaint(textView.getPaint());
                    // Shrink in 0.5sp steps until the text fits or the minimum is passed
                    float size = currentSizeSp;
                    // Starting at 14 sp, the loop tries 14, 13.5, and so on, and keeps the first
                    // size that fits. If nothing above 10 fits, it ends at 10 or just below. A
                    // starting size of 10 sp or less is kept as it is.
                    for (; size > minSizeSp; size -= 0.5f) {
                        paint.setTextSize(size * getResources().getDisplayMetrics().scaledDensity);
                        if (paint.measureText(text) <= viewWidth) {
                            break;
                        }
                    }

                    textView.setTextSize(size);
                } catch (Exception ignore) {
                }
            }
        });
    }

    /**
     * Returns the coupon's condition as a string, or "1" when the coupon is null.
     */
    private String getCouponTypeString(ChargeCouponDataBean.CouponBean couponBean) {
        if (couponBean != null) {
            return String.valueOf(couponBean.getCondition());
        }
        return "1";
    }
}
