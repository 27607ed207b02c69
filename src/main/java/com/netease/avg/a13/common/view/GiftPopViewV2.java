/*
 * Implements a role gift panel. It shows a grid of gifts, lets the user pick one and a count from
 * 1 to 99, and then either sends the gift or steers the user to recharge when the balance falls
 * short. updateCandyValue is the hub: every gift pick and stepper press reprices against the
 * cached user bean and switches between the send button and the charge and coupon buttons. Sending
 * posts an order and polls its status every 500 ms. On success it closes the pop view over
 * EventBus and re-reads the role card, comparing its level with the snapshot taken by loadCardInfo
 * to choose an effects dialog. A loading dialog is shown after a delay, and doFinish shares two
 * runnables with it so that quick replies never flash the dialog.
 */
package com.netease.avg.a13.common.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import avg.dialog.LoadingDialog2;
import org.greenrobot.eventbus.EventBus;

import butterknife.BindView;

import com.google.gson.Gson;
import com.netease.avg.a13.AppConfig;
import com.netease.avg.a13.R;
import com.netease.avg.a13.bean.OneCardBean;
import com.netease.avg.a13.bean.OrderStatusBean;
import com.netease.avg.a13.bean.RoleCardLevelConfigBean;
import com.netease.avg.a13.bean.RoleDetailBean;
import com.netease.avg.a13.bean.SongGiftBean;
import com.netease.avg.a13.bean.UserCheckCouponBean;
import com.netease.avg.a13.bean.UserInfoBean;
import com.netease.avg.a13.bean.UserRoleSugarBean;
import com.netease.avg.a13.common.dialog.CandyDialog;
import com.netease.avg.a13.common.dialog.ShowH5RuleDialog;
import com.netease.avg.a13.common.dialog.SpecialEffectsDialog;
import com.netease.avg.a13.event.ClosePopViewEvent;
import com.netease.avg.a13.event.PayEvent;
import com.netease.avg.a13.event.SendGiftEvent;
import com.netease.avg.a13.event.VoteStatusChangeEvent;
import com.netease.avg.a13.fragment.usercenter.RechargeFragment;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.manager.ImageLoadManager;
import com.netease.avg.a13.manager.RechargeManager;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.a13.net.ResultCallback;
import com.netease.avg.a13.track.LofterTracker;
import com.netease.avg.a13.util.AppTokenUtil;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.a13.util.NetWorkUtils;
import com.netease.avg.a13.util.ToastUtil;
import com.netease.avg.sdk.bean.ChargeCouponDataBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A LinearLayout inflated from the gift grid layout. It must be built with an Activity, because
 * several paths cast getContext() to Activity.
 */
public class GiftPopViewV2 extends LinearLayout {


    private MyGridView mGiftGridView;
    /**
     * Private copy of the list passed in; the adapter reads it directly for its count, items and
     * rows.
     */
    private List<RoleDetailBean.DataBean.RoleGiftListBean> mGiftList = new ArrayList<>();
    /**
     * Index of the highlighted grid cell; it starts at 0 to match the constructor preselecting the
     * first gift.
     */
    private int mSelectPos = 0;
    /**
     * Gift whose price drives the total and whose id goes into the order; null when the list is
     * empty or its first entry is null.
     */
    private RoleDetailBean.DataBean.RoleGiftListBean mSelectGiftBean;
    private MyGiftAdapter mMyGiftAdapter;
    /**
     * Time of the last accepted send, used for the two-second throttle in sendGift.
     */
    private long mLastSend;
    /**
     * Count of the selected gift, kept between 1 and 99 by the stepper listeners and reset to 1
     * whenever another gift is picked.
     */
    private int mCandyCount;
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
    public EditText mCandyRemark;
    private CandyDialog mCandyDialog;
    public TextView mTvSugarTips;


    /**
     * Number of status polls for the current order; sendGift resets it, and checkOrderStatus gives
     * up once it reaches 20.
     */
    public int checkNum = 0;
    /**
     * Price times count, computed in updateCandyValue; it labels the send button and goes into
     * SendGiftEvent after a successful send.
     */
    private int mSugarNum = 1;
    private int mGameId;
    private int mRoleId;

    /**
     * Last role-card snapshot; loadCardInfo1 compares its current card level with the fresh one to
     * choose the effects dialog mode.
     */
    private OneCardBean.DataBean mLastBean;
    /**
     * Id of the selected gift, handed to the effects dialog.
     */
    private int mGiftType = 1;
    /**
     * Eligibility message built in loadCardInfo1 and read later by the dialog runnable it posts;
     * cleared before each rebuild.
     */
    public String ss = "";

    /**
     * Re-created on every poll, so the delayed post always re-runs checkOrderStatus with the
     * current order id.
     */
    private Runnable mCheckRunnable;
    /**
     * Shows the loading dialog. sendGift posts it with a 500 ms delay, and doFinish removes it, so
     * replies arriving sooner never show it.
     */
    private Runnable mShowDialogRunnable;
    /**
     * Dismisses the loading dialog; posted by doFinish.
     */
    private Runnable mMissDialogRunnable;
    private LoadingDialog2 loadingDialog;
    /**
     * Sub-role id. Most requests add it only when it is greater than zero, but loadUserSugar
     * always sends it.
     */
    private int mSubId;
    @BindView(R.id.activity_layout)
    public LinearLayout mAcvitiyLayout;

    private final Activity mActivity;
    /**
     * Order matters here: the list is copied and the first gift selected before updateCandyValue
     * runs at the end, which is also the call that first wires the send button.
     */
    public GiftPopViewV2(Activity activity, List<RoleDetailBean.DataBean.RoleGiftListBean> giftlist, int gameId, int roleId, int subRoleId, String sugarTipsStr, List<RoleCardLevelConfigBean.DataBean> dataBeans) {
        super(activity);
        LayoutInflater.from(activity).inflate(R.layout.gift_grid_view_layout, this);
        mActivity = activity;
        mGiftGridView = (MyGridView) findViewById(R.id.gridview);
        mGiftList.clear();
        mGameId = gameId;
        mRoleId = roleId;
        mSubId = subRoleId;

        if (giftlist != null) {
            mGiftList.addAll(giftlist);
        }
        // Preselects the first gift so the initial price and the highlighted cell at position 0
        // agree. A null first entry leaves nothing selected and the total at 0.
        if (mGiftList != null && mGiftList.size() > 0) {
            if (mGiftList.get(0) != null) {
                mSelectGiftBean = mGiftList.get(0);
                mGiftType = mSelectGiftBean.getId();
            }
        }
        mCandyCount = 1;
        mCandyDialog = new CandyDialog(activity);
        String keys[] = {"rmb", "avg"};
        List<Map<String, String>> list = new ArrayList<>();

        // Rows come from mGiftList through the overrides in MyGiftAdapter; the empty map list only
        // satisfies the SimpleAdapter constructor.
        mMyGiftAdapter = new MyGiftAdapter(getContext(), list,
                R.layout.gift_view_layout, keys,
                new int[]{R.id.rmb, R.id.avg});
        mGiftGridView.setAdapter(mMyGiftAdapter);


        mCandySendGiftBtn = (TextView) findViewById(R.id.candy_send_gift_btn);
        mCandyChargeBtn = (TextView) findViewById(R.id.candy_charge_btn);
        mCandyRewardGiftBtn = (TextView) findViewById(R.id.candy_reward_gift_btn);
        mCandyDiscountText = (TextView) findViewById(R.id.candy_discount_text);
        mBuyNumText = (TextView) findViewById(R.id.candy_num);
        mSup99Img = (ImageView) findViewById(R.id.candy_sup_99);
        mSup10Img = (ImageView) findViewById(R.id.candy_sup_10);
        mSup1Img = (TextView) findViewById(R.id.candy_sup_1);
        mAdd99Img = (ImageView) findViewById(R.id.candy_add_99);
        mAdd10Img = (ImageView) findViewById(R.id.candy_add_10);
        mAdd1Img = (TextView) findViewById(R.id.candy_add_1);
        mCandyRemark = (EditText) findViewById(R.id.edit);
        mTvSugarTips = findViewById(R.id.tv_sugar_tips);

        // A caller-supplied tip is shown as is. Otherwise the tip is derived from the user's sugar
        // total, which is fetched only for a logged-in user.
        if (!TextUtils.isEmpty(sugarTipsStr)) {
            mTvSugarTips.setText(sugarTipsStr);
        } else {
            loadUserSugar(dataBeans);
        }

        // Minus one stops at 1 but still refreshes the controls.
        OnClickListener subCandyClickListener = new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCandyCount > 1) {
                    mCandyCount--;
                }
                updateCandyValue();
            }
        };

        // Plus one is capped at 99.
        OnClickListener addCandyClickListener = new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCandyCount >= 99) {
                    return;
                }
                mCandyCount++;
                updateCandyValue();
            }
        };

        // Minus ten applies only when the result stays at least 1, so 11 becomes 1 while 10 is
        // left unchanged.
        OnClickListener sub10CandyClickListener = new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCandyCount > 10) {
                    mCandyCount = mCandyCount - 10;
                    updateCandyValue();
                }
            }
        };

        // Plus ten applies only when the result stays at or below 99. At 95 the press is ignored,
        // and the user must use plus one or the jump to 99.
        OnClickListener add10CandyClickListener = new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCandyCount + 10 > 99) {
                    return;
                }
                mCandyCount = mCandyCount + 10;
                updateCandyValue();
            }
        };


        // Jumps straight to the minimum of 1.
        OnClickListener sub99CandyClickListener = new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCandyCount == 1) {
                    return;
                }
                mCandyCount = 1;
                updateCandyValue();
            }
        };
        // Jumps straight to the maximum of 99.
        OnClickListener add99CandyClickListener = new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCandyCount >= 99) {
                    return;
                }
                mCandyCount = 99;
                updateCandyValue();
            }
        };

        mSup1Img.setOnClickListener(subCandyClickListener);
        mAdd1Img.setOnClickListener(addCandyClickListener);
        mSup10Img.setOnClickListener(sub10CandyClickListener);
        mAdd10Img.setOnClickListener(add10CandyClickListener);
        mSup99Img.setOnClickListener(sub99CandyClickListener);
        mAdd99Img.setOnClickListener(add99CandyClickListener);

        // Refreshes the cached user bean and takes the card snapshot that loadCardInfo1 later
        // compares against. Both run asynchronously, so the first updateCandyValue below sees
        // whatever user bean was already cached.
        loadUserInfo();
        loadCardInfo();

        // Skips when the view has left the window, and swallows failures from showing a dialog
        // whose window is gone.
        mShowDialogRunnable = new Runnable() {
            @Override
            public void run() {
                if (getContext() == null || !isAttachedToWindow()) {
                    return;
                }
                try {
                    loadingDialog.show();
                    loadingDialog.setMessage("送糖中...");
                } catch (Exception e) {
                }
            }
        };

        // Dismissal checks only the context, not attachment, so it still runs after the view is
        // detached.
        mMissDialogRunnable = new Runnable() {
            @Override
            public void run() {
                if (getContext() == null) {
                    return;
                }
                try {
                    loadingDialog.dismiss();
                } catch (Exception e) {
                }
            }
        };

        // Built after the runnables that use it; they read it only when they run, which happens
        // after construction.
        loadingDialog = new LoadingDialog2(getContext());
        loadingDialog.setMessage("送糖中...");
        loadingDialog.setCanceledOnTouchOutside(false);

        // First pass over the controls and the price for the preselected gift at count 1.
        updateCandyValue();
    }

    /**
     * Returns at once when the last card fetch failed or returned no data.
     */
    private void bindNeed() {
        if (mLastBean == null) {
            return;
        }
        int sugarTotalAmount = mLastBean.getSugarTotalAmount();

        int sugarTotalAmount1 = mLastBean.getSugarTotalAmount();

    }

    /**
     * Grid adapter whose count, items and rows all come from the outer mGiftList. Its row clicks
     * write the outer selection state and reprice the panel.
     */
    public class MyGiftAdapter extends SimpleAdapter {

        public MyGiftAdapter(Context context,
                             List<Map<String, String>> data, int resource, String[] from,
                             int[] to) {
            super(context, data, resource, from, to);
        }

        @Override
        public int getCount() {
            if (mGiftList != null) {
                return mGiftList.size();
            } else {
                return 0;
            }
        }

        @Override
        public Object getItem(int position) {
            return mGiftList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position doubles as the item id.
            return position;
        }

        /**
         * Reuses the row and its holder when one is given, repaints the highlight from mSelectPos,
         * and binds the image, name, price and optional tip tag. The row click listener is
         * replaced on every bind, so it always carries the current position.
         */
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder vh;
            View rowView = convertView;
            if (rowView == null) {
                vh = new ViewHolder();
                rowView = LayoutInflater.from(getContext()).inflate(
                        R.layout.gift_view_layout, null);
                vh.name = (TextView) rowView.findViewById(R.id.gift_name_1);
                vh.num = (TextView) rowView.findViewById(R.id.gift_num_1);
                vh.img = (ImageView) rowView.findViewById(R.id.gift_img_1);
                vh.tag = rowView.findViewById(R.id.tag_layout);
                vh.tagInfo = rowView.findViewById(R.id.tips);

                rowView.setTag(vh);
            } else {
                vh = (ViewHolder) rowView.getTag();
            }

            // The selected cell gets the rounded background; other cells get a fully transparent
            // color, so a recycled row loses any old highlight.
            if (mSelectPos == position) {
                rowView.setBackgroundResource(R.drawable.bg_color_f6f7f9_radius_4);
            } else {
                rowView.setBackgroundColor(Color.parseColor("#00FFFFFF"));
            }

            rowView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Re-clicking the selected cell keeps the current count.
                    if (mSelectPos == position) {
                        return;
                    }
                    // The highlight moves before the bounds check, so an out-of-range position
                    // still repaints but keeps the old gift selected.
                    mSelectPos = position;
                    notifyDataSetChanged();
                    if (mGiftList == null || mGiftList.size() <= position) {
                        return;
                    }
                    if (mGiftList.get(position) == null) {
                        return;
                    }
                    mSelectGiftBean = mGiftList.get(position);
                    mGiftType = mSelectGiftBean.getId();

                    // A new gift restarts the count at 1 and reprices through updateCandyValue.
                    mCandyCount = 1;
                    updateCandyValue();
                }
            });

            RoleDetailBean.DataBean.RoleGiftListBean bean = mGiftList.get(position);
            // Without a picture URL the default background is shown; otherwise a compression
            // suffix is appended to the URL before loading.
            if (TextUtils.isEmpty(bean.getPicUrl())) {
                ImageLoadManager.getInstance().setDefaultBg(vh.img);
            } else {
                ImageLoadManager.getInstance().loadUrlImage3((Activity) getContext(),
                        bean.getPicUrl() + ImageLoadManager.RANK_COMPRESSION_1, vh.img);
            }
            vh.name.setText(bean.getName());
            vh.num.setText(String.valueOf(bean.getPrice()));


            // The tip tag shows only when the gift has tip text; the else branch hides it again on
            // recycled rows.
            if (!TextUtils.isEmpty(bean.getTip())) {
                vh.tag.setVisibility(View.VISIBLE);
                vh.tagInfo.setText(bean.getTip());
                OnClickListener clickListener = new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Relative description paths get the portal host prepended before the rule
                        // page opens; addresses starting with http pass through. Nothing opens
                        // without a description URL.
                        if (!TextUtils.isEmpty(bean.getDescriptionUrl())) {
                            String descriptionUrl = bean.getDescriptionUrl();
                            if (!descriptionUrl.startsWith("http")) {
                                descriptionUrl = "https://portal.example" + descriptionUrl;
                            }
                            new ShowH5RuleDialog((Activity) getContext(), CommonUtil.checkUrl(descriptionUrl)).show();
                        }
                    }
                };
                vh.tag.setOnClickListener(clickListener);
            } else {
                vh.tag.setVisibility(View.GONE);
            }

            return rowView;
        }

        /**
         * Holds a row's child views so recycled rows skip the findViewById lookups.
         */
        public class ViewHolder {
            public TextView name;
            public TextView num;
            public ImageView img;
            public View tag;
            public TextView tagInfo;
        }

    }

    /**
     * Polls the order status until it settles. Status 1 is success, 0 and 2 schedule another poll
     * 500 ms later, and any other status ends quietly. Each call increments checkNum, and sendGift
     * resets it to 0, so the 20th call stops without a request. That allows at most 19 requests
     * before the failure toast.
     */
    private void checkOrderStatus(String orderId) {
        mCheckRunnable = new Runnable() {
            @Override
            public void run() {
                // Polling stops once the view leaves the window.
                if (getContext() == null || !isAttachedToWindow()) {
                    return;
                }
                checkOrderStatus(orderId);
            }
        };
        checkNum++;

        if (checkNum >= 20) {
            doFinish();
            ToastUtil.getInstance().toastNoVersion("送糖失败，请稍后重试");
            return;
        }
        OkHttpManager.getInstance().getAsyn("https://portal.example/portal-api/pay/order/" + orderId + "/status", null, new ResultCallback<OrderStatusBean>() {
            @Override
            public void onResponse(OrderStatusBean response) {
                // A reply without data ends the wait and shows the server's message when one is
                // present.
                if (response == null || response.getData() == null) {
                    doFinish();
                    if (response != null && response.getState() != null) {
                        ToastUtil.getInstance().toast(response.getState().getMessage());
                    }
                    return;
                }
                // On success, closes the pop view, re-reads the role card to compare levels and
                // show the effects dialog, signals a vote status change, and refreshes the user
                // bean.
                if (response.getData().getStatus() == 1) {
                    doFinish();
                    EventBus.getDefault().post(new ClosePopViewEvent());
                    loadCardInfo1();

                    EventBus.getDefault().post(new VoteStatusChangeEvent());
                    loadUserInfo();
                } else if (response.getData().getStatus() == 0 || response.getData().getStatus() == 2) {
                    // order still pending, poll again
                    GiftPopViewV2.this.postDelayed(mCheckRunnable, 500);
                } else {
                    doFinish();
                }
            }

            @Override
            public void onFailure(String message) {
                // Network failures end the wait with the same toast as running out of polls.
                doFinish();
                ToastUtil.getInstance().toastNoVersion("送糖失败，请稍后重试");
            }
        });
    }

    /**
     * Cancels a loading dialog that has not been shown yet, then posts its dismissal. Both steps
     * are needed because the delayed show may or may not have fired already.
     */
    private void doFinish() {
        removeCallbacks(mShowDialogRunnable);
        this.post(mMissDialogRunnable);
    }

    /**
     * Asks the SDK HTTP client for a charge coupon covering requiredCoins for the given goods,
     * then switches on the UI thread between the coupon layout and the plain charge layout.
     * updateCandyValue calls this each time the total is unaffordable, so every count or gift
     * change while short issues a new request and rebinds the reward button.
     */
    private void fetchChargeCoupon(final int gameId, int goodsId, final int requiredCoins) {
        HashMap<String, String> map = new HashMap<>();
        map.put("requiredCoins", String.valueOf(requiredCoins));
        map.put("type", String.valueOf(1));
        String url = "https://portal.example/portal-api/game/" + gameId + "/goods/" + goodsId + "/charge-coupon";
        com.netease.avg.sdk.net.OkHttpManager.getInstance().getAsyn(url, map, new com.netease.avg.sdk.net.ResultCallback<ChargeCouponDataBean>() {
            @Override
            public void onResponse(ChargeCouponDataBean bean) {
                // Any exception while handling the reply is swallowed and leaves the buttons as
                // they were; a null bean or null data also changes nothing.
                try {
                    if (bean != null && bean.getData() != null) {
                        GiftPopViewV2.this.post(new Runnable() {
                            @Override
                            public void run() {
                                // The reply may land after the panel has closed, so detached views
                                // are left alone.
                                if (getContext() == null || !isAttachedToWindow()) {
                                    return;
                                }
                                // With a coupon: records an exposure, shows the coupon's name
                                // shrunk to fit plus its tip, and shows the reward button beside a
                                // narrower charge button.
                                if (bean.getData().getCoupon() != null) {
                                    final ChargeCouponDataBean.CouponBean coupon = bean.getData().getCoupon();
                                    trackCouponExposure(coupon);
                                    if (!TextUtils.isEmpty(coupon.getActivityCouponName())) {
                                        mCandyRewardGiftBtn.setText(coupon.getActivityCouponName());
                                        adjustTextSize(mCandyRewardGiftBtn);
                                    }
                                    int couponAmount = requiredCoins;
                                    coupon.getGiftAmount();
                                    int paidFee = requiredCoins;
                                    if (!TextUtils.isEmpty(coupon.getActivityCouponTip())) {
                                        mCandyDiscountText.setText(coupon.getActivityCouponTip());
                                    }
                                    mCandyDiscountText.setVisibility(VISIBLE);
                                    mCandyRewardGiftBtn.setVisibility(VISIBLE);
                                    mCandyChargeBtn.setVisibility(VISIBLE);
                                    // The charge button becomes 160 by 41 dp at the bottom start
                                    // corner with a 12 dp start margin, converted through display
                                    // density (480 by 123 px at density 3). Passing 0 to
                                    // CENTER_IN_PARENT removes the centering left by the no-coupon
                                    // layout.
                                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mCandyChargeBtn.getLayoutParams();
                                    params.width = (int) (160 * getResources().getDisplayMetrics().density);
                                    params.height = (int) (41 * getResources().getDisplayMetrics().density);
                                    params.addRule(RelativeLayout.ALIGN_PARENT_START);
                                    params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                                    params.addRule(RelativeLayout.CENTER_IN_PARENT, 0);
                                    params.setMargins((int)(12 * getResources().getDisplayMetrics().density), 0, 0, 0);
                                    mCandyChargeBtn.setLayoutParams(params);
                                    // The reward button opens the pay-channel dialog for the
                                    // coupon's threshold. Choosing a channel first re-checks the
                                    // coupon with the server.
                                    mCandyRewardGiftBtn.setOnClickListener(new OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            trackCouponClick(coupon);
                                            new ChargeCouponPaySelectDialog((Activity) getContext(), coupon.getThresholdAmount(), coupon.getActivityCouponName(), new ChargeCouponPaySelectDialog.Callback() {
                                                @Override
                                                public void pay(int channel) {
                                                    StringBuilder url = new StringBuilder("https://portal.example/portal-api/user/coupon/" + coupon.getId() + "/check");
                                                    HashMap<String, String> map = new HashMap<>();
                                                    map.put("userCouponId", String.valueOf(coupon.getId()));
                                                    OkHttpManager.getInstance().getAsyn(url.toString(), map, new ResultCallback<UserCheckCouponBean>() {
                                                        @Override
                                                        public void onResponse(UserCheckCouponBean checkBean) {
                                                            if (checkBean != null && checkBean.getData() != null) {
                                                                GiftPopViewV2.this.post(() -> {
                                                                    if (getContext() == null || !isAttachedToWindow()) {
                                                                        return;
                                                                    }
                                                                    // Only a coupon still valid at payment time starts
                                                                    // the recharge of the coupon's goods, with the
                                                                    // coupon id passed along; a purchase event is
                                                                    // tracked on success.
                                                                    if (checkBean.getData().getValid() == 1) {
                                                                        RechargeManager.getInstance().doRecharge((Activity) getContext(), 1, channel, coupon.getGoodsId(), 1, new RechargeManager.RechargeListener() {
                                                                            @Override
                                                                            public void success(int rechargeNum) {
                                                                                trackCouponPurchase(coupon);
                                                                            }

                                                                            @Override
                                                                            public void fail() {

                                                                            }
                                                                        }, coupon.getId());
                                                                    } else {
                                                                        ToastUtil.getInstance().toast("优惠券已失效");
                                                                    }
                                                                });
                                                            }
                                                        }

                                                        @Override
                                                        public void onFailure(String message) {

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
                                    // Without a coupon: hides the coupon views and gives the
                                    // charge button fresh full-width params, 41 dp tall with 30 dp
                                    // side margins, centered at the bottom.
                                    mCandyDiscountText.setVisibility(GONE);
                                    mCandyRewardGiftBtn.setVisibility(GONE);
                                    mCandyChargeBtn.setVisibility(VISIBLE);
                                    RelativeLayout.LayoutParams  params = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                                    params.addRule(RelativeLayout.CENTER_IN_PARENT);
                                    params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                                    params.height = (int) (41 * getResources().getDisplayMetrics().density);
                                    int margin = (int) (30 * getResources().getDisplayMetrics().density);
                                    params.setMargins(margin, 0, margin, 0);
                                    mCandyChargeBtn.setLayoutParams(params);
                                }
                            }
                        });
                    }
                } catch (Exception e) {

                }
            }

            @Override
            public void onFailure(String message) {

            }
        });
    }

    /**
     * Fetches the user's card for this role, plus the sub-role when one is set, and stores it as
     * mLastBean, the baseline loadCardInfo1 compares against. A reply without data clears the
     * baseline; a network failure keeps it.
     */
    private void loadCardInfo() {
        HashMap<String, String> map = new HashMap<>();
        map.put("roleId", String.valueOf(mRoleId));
        if (mSubId > 0) {
            map.put("subRoleId", String.valueOf(mSubId));
        }
        String url = "https://portal.example/portal-api/game-role/my/" + mRoleId;
        OkHttpManager.getInstance().getAsyn(url, map, new ResultCallback<OneCardBean>() {
            @Override
            public void onResponse(OneCardBean response) {
                if (response != null && response.getData() != null) {
                    mLastBean = response.getData();
                    bindNeed();
                } else {
                    mLastBean = null;
                    bindNeed();
                }
            }

            @Override
            public void onFailure(String message) {

            }
        });
    }

    /**
     * Makes the same request as loadCardInfo after a gift succeeds. If the fresh current card
     * level differs from the stored one, the effects dialog opens in mode 3; otherwise it opens in
     * mode 1. Afterwards the fresh card becomes the new baseline, and SendGiftEvent is posted with
     * the sugar count.
     */
    private void loadCardInfo1() {
        HashMap<String, String> map = new HashMap<>();
        map.put("roleId", String.valueOf(mRoleId));
        if (mSubId > 0) {
            map.put("subRoleId", String.valueOf(mSubId));
        }
        String url = "https://portal.example/portal-api/game-role/my/" + mRoleId;
        OkHttpManager.getInstance().getAsyn(url, map, new ResultCallback<OneCardBean>() {
            @Override
            public void onResponse(OneCardBean response) {
                if (response != null && response.getData() != null) {

                    // Cleared first so an earlier eligibility message never carries into this
                    // dialog.
                    ss = "";

                    // -1 stands for having no baseline, so a missing snapshot counts as a change
                    // unless the fresh level is also -1.
                    int userLastLevel = -1;
                    if (mLastBean != null) {
                        userLastLevel = mLastBean.getUserCurrentCardLevel();
                    }
                    // Example: stored level 1 and fresh level 2 give mode 3, while stored 2 and
                    // fresh 2 fall to the else branch and mode 1. With no baseline and a fresh
                    // level of 2, userLastLevel is -1, so both halves are true.
                    if ((mLastBean == null && response.getData().getUserCurrentCardLevel() != -1) ||
                            userLastLevel != response.getData().getUserCurrentCardLevel()) {
                        // When the level the user qualifies for differs from the current card
                        // level, a message names the qualifying tier for values 0 to 4; any other
                        // value leaves ss empty.
                        if (response.getData().getUserCardLevel() != response.getData().getUserCurrentCardLevel()) {
                            switch (response.getData().getUserCardLevel()) {
                                case 0:
                                    ss = "您已具备获取N卡的资格，当卡片升级后将提醒您升级";
                                    break;
                                case 1:
                                    ss = "您已具备获取R卡的资格，当卡片升级后将提醒您升级";
                                    break;
                                case 2:
                                    ss = "您已具备获取SR卡的资格，当卡片升级后将提醒您升级";
                                    break;
                                case 3:
                                    ss = "您已具备获取SSR卡的资格，当卡片升级后将提醒您升级";
                                    break;
                                case 4:
                                    ss = "您已具备获取UR卡的资格，当卡片升级后将提醒您升级";
                                    break;
                            }

                        }
                        ((Activity) getContext()).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The dialog is built on the UI thread and skipped if the activity
                                // is finishing; failures while showing it are swallowed.
                                if (getContext() == null || ((Activity) getContext()).isFinishing()) {
                                    return;
                                }
                                try {
                                    // Mode 3 marks a level change; the fresh card, the gift id,
                                    // the message and the selected gift go along.
                                    SpecialEffectsDialog dialog = new SpecialEffectsDialog(getContext(), response.getData(), 3, mGiftType, ss, mSelectGiftBean);
                                    dialog.show();
                                } catch (Exception e) {

                                }
                            }
                        });
                    } else {
                        // Builds the same eligibility message as the level-change branch.
                        if (response.getData().getUserCardLevel() != response.getData().getUserCurrentCardLevel()) {
                            switch (response.getData().getUserCardLevel()) {
                                case 0:
                                    ss = "您已具备获取N卡的资格，当卡片升级后将提醒您升级";
                                    break;
                                case 1:
                                    ss = "您已具备获取R卡的资格，当卡片升级后将提醒您升级";
                                    break;
                                case 2:
                                    ss = "您已具备获取SR卡的资格，当卡片升级后将提醒您升级";
                                    break;
                                case 3:
                                    ss = "您已具备获取SSR卡的资格，当卡片升级后将提醒您升级";
                                    break;
                                case 4:
                                    ss = "您已具备获取UR卡的资格，当卡片升级后将提醒您升级";
                                    break;
                            }
                        }
                        ((Activity) getContext()).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (getContext() == null || ((Activity) getContext()).isFinishing()) {
                                    return;
                                }
                                try {
                                    // Mode 1: the card level did not change.
                                    SpecialEffectsDialog dialog = new SpecialEffectsDialog(getContext(), response.getData(), 1, mGiftType, ss, mSelectGiftBean);
                                    dialog.show();
                                } catch (Exception e) {

                                }
                            }
                        });
                    }
                    // Becomes the baseline for the next send.
                    mLastBean = response.getData();
                    EventBus.getDefault().post(new SendGiftEvent(response.getData(), mSugarNum, mRoleId));
                }

            }

            @Override
            public void onFailure(String message) {

            }
        });
    }

    /**
     * Refreshes the user bean in AppConfig, whose coin and credit totals updateCandyValue uses to
     * choose between sending and charging. Failures and empty replies keep the old bean.
     */
    private void loadUserInfo() {
        HashMap<String, String> map = new HashMap<>();
        OkHttpManager.getInstance().getAsyn("https://portal.example/portal-api/user/info", map, new ResultCallback<UserInfoBean>() {
            @Override
            public void onResponse(UserInfoBean response) {
                if (response == null || response.getData() == null) {
                } else {
                    AppConfig.setUserBean(response.getData());
                }
            }

            @Override
            public void onFailure(String message) {

            }
        });
    }

    /**
     * Posts PayEvent before any check. It then returns with a toast when offline, and silently
     * when called within 2 s of the last accepted send. Otherwise it schedules the loading dialog,
     * posts the order as JSON, and starts polling on success; the recharge code opens the recharge
     * screen instead.
     */
    private void sendGift() {
        EventBus.getDefault().post(new PayEvent());
        if (NetWorkUtils.getNetWorkType(getContext()) == NetWorkUtils.NetWorkType.NONE) {
            ToastUtil.getInstance().toast("网络未连接，请检查您的网络设置");
            return;
        }
        // Math.abs keeps the throttle working if the clock moves backwards. Example: sends at 0 s
        // and 1.5 s drop the second one, and a third at 2.1 s goes through because 2100 exceeds
        // 2000.
        if (Math.abs(System.currentTimeMillis() - mLastSend) > 2000) {
            mLastSend = System.currentTimeMillis();
        } else {
            return;
        }
        // Delayed so that a quick reply, which calls doFinish, cancels the dialog before it
        // appears.
        GiftPopViewV2.this.postDelayed(mShowDialogRunnable, 500);

        // All values are strings, and Gson serializes the map as the request body; the gift id is
        // left out when nothing is selected.
        Map map = new HashMap();
        map.put("count", String.valueOf(mCandyCount));
        map.put("gameId", String.valueOf(mGameId));
        if (mSelectGiftBean != null) {
            map.put("giftId", String.valueOf(mSelectGiftBean.getId()));
        }
        map.put("roleId", String.valueOf(mRoleId));
        if (mSubId > 0) {
            map.put("subRoleId", String.valueOf(mSubId));
        }
        // An empty remark falls back to the default gift text from CommonUtil.
        if (mCandyRemark != null && !TextUtils.isEmpty(mCandyRemark.getText().toString())) {
            map.put("remark", mCandyRemark.getText().toString());
        } else {
            map.put("remark", CommonUtil.getGiftString());
        }


        Gson gson = new Gson();
        String json = gson.toJson(map);

        OkHttpManager.getInstance().postAsyn("https://portal.example/portal-api/game-role/pay", json, new ResultCallback<SongGiftBean>() {
            @Override
            public void onResponse(SongGiftBean response) {
                // Only code 200000 with data yields an order id to poll, and the poll counter
                // restarts for each order.
                if (response != null && response.getState() != null
                        && response.getState().getCode() == 200000 && response.getData() != null) {
                    checkNum = 0;
                    checkOrderStatus(String.valueOf(response.getData().getOrderId()));
                } else if (response != null && response.getState() != null
                        && response.getState().getCode() == 523004) {
                    // Code 523004 opens the recharge screen with the cached coin balance, or 0
                    // when no user is cached, and closes the loading dialog.
                    if (AppConfig.sUserBean == null) {
                        A13FragmentManager.getInstance()
                                .startRechargeActivity(getContext(), new RechargeFragment(0));
                    } else {
                        A13FragmentManager.getInstance()
                                .startRechargeActivity(getContext(), new RechargeFragment(AppConfig.sUserBean.getCoin()));
                    }
                    doFinish();
                } else {
                    // Other replies end the wait and toast the server message; the try also covers
                    // a reply with no state.
                    doFinish();
                    try {
                        ToastUtil.getInstance().toast(response.getState().getMessage());
                    } catch (Exception e) {

                    }
                }
            }

            @Override
            public void onFailure(String message) {
                doFinish();
            }
        });
    }

    /**
     * Coupon click event. The three tracking methods send the same scene and coupon type and
     * differ only in event name, and each swallows errors so tracking cannot disturb the panel.
     */
    final void trackCouponClick(ChargeCouponDataBean.CouponBean couponBean) {
        try {
            HashMap<String, String> trackParams = new HashMap<>();
            trackParams.put("scene", "rolegift");
            trackParams.put("couponType", getCouponTypeString(couponBean));
            LofterTracker.trackEventMap("coupon-clk", trackParams);
        } catch (Exception e) {}
    }

    /**
     * Exposure event, sent when a coupon is shown.
     */
    final void trackCouponExposure(ChargeCouponDataBean.CouponBean couponBean) {
        try {
            HashMap<String, String> trackParams = new HashMap<>();
            trackParams.put("scene", "rolegift");
            trackParams.put("couponType", getCouponTypeString(couponBean));
            LofterTracker.trackEventMap("coupon-exp", trackParams);
        } catch (Exception e) {}
    }

    /**
     * Purchase event, sent after a coupon recharge succeeds.
     */
    final void trackCouponPurchase(ChargeCouponDataBean.CouponBean couponBean) {
        try {
            HashMap<String, String> trackParams = new HashMap<>();
            trackParams.put("scene", "rolegift");
            trackParams.put("couponType", getCouponTypeString(couponBean));
            LofterTracker.trackEventMap("coupon-purchase", trackParams);
        } catch (Exception e) {}
    }

    /**
     * Central refresh after any change of gift, count or balance. It repaints the stepper,
     * recomputes the price and sugar count, and picks between the send button and the charge path.
     * All six stepper controls are first reset to their enabled look, and then those that would
     * pass a bound are greyed.
     */
    private void updateCandyValue() {
        mBuyNumText.setText("" + mCandyCount);
        mSup1Img.setTextColor(Color.parseColor("#632145"));
        mSup10Img.setImageResource(R.drawable.sup_10_tip);
        mSup99Img.setImageResource(R.drawable.sup_10_icon);

        mAdd1Img.setTextColor(Color.parseColor("#632145"));
        mAdd10Img.setImageResource(R.drawable.add_10_tip);
        mAdd99Img.setImageResource(R.drawable.add_10_icon);

        // At 1 all minus controls are grey; from 2 to 10 only minus ten is, since it needs a count
        // above 10.
        if (mCandyCount <= 1) {
            mSup1Img.setTextColor(Color.parseColor("#C6C6C6"));
            mSup10Img.setImageResource(R.drawable.sup_10_tip_disable);
            mSup99Img.setImageResource(R.drawable.sup_10_icon_disable);
        } else if (mCandyCount <= 10) {
            mSup10Img.setImageResource(R.drawable.sup_10_tip_disable);
        }

        // At 99 all plus controls are grey; from 90 to 98 only plus ten is, because 90 + 10
        // already exceeds 99.
        if (mCandyCount >= 99) {
            mAdd1Img.setTextColor(Color.parseColor("#C6C6C6"));
            mAdd10Img.setImageResource(R.drawable.add_10_tip_disable);
            mAdd99Img.setImageResource(R.drawable.add_10_icon_disable);
        } else if (mCandyCount + 10 > 99) {
            mAdd10Img.setImageResource(R.drawable.add_10_tip_disable);
        }

        // With no selected gift the total stays 0, and mSugarNum keeps its previous value.
        int totalPrice = 0;
        if (mSelectGiftBean != null) {
            totalPrice = mSelectGiftBean.getPrice() * mCandyCount;
            mSugarNum = mSelectGiftBean.getPrice() * mCandyCount;
        }

        // Spendable balance is coins plus a tenth of credit, using integer division: coin 50 and
        // credit 125 give 62. A price of 20 times a count of 4 is 80, so the send button hides and
        // a coupon is requested for the 18 missing. With no cached user the check is skipped and
        // sending is offered.
        if (AppConfig.sUserBean != null &&
                (AppConfig.sUserBean.getCoin() + AppConfig.sUserBean.getCreditTotal() / 10) < totalPrice) {
            mCandySendGiftBtn.setVisibility(GONE);
            int needPay = totalPrice - (AppConfig.sUserBean.getCoin() + AppConfig.sUserBean.getCreditTotal() / 10);
            if (mSelectGiftBean != null) {
                fetchChargeCoupon(mGameId, mSelectGiftBean.getId(), needPay);
            }
            // Charge opens the recharge screen with the plain coin balance, not the
            // credit-adjusted one.
            mCandyChargeBtn.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    int balanceNum = 0;
                    if (AppConfig.sUserBean != null) {
                        balanceNum = AppConfig.sUserBean.getCoin();
                    }
                    A13FragmentManager.getInstance()
                            .startRechargeActivity(getContext(), new RechargeFragment(balanceNum));
                }
            });
        } else {

            // Affordable: the send button shows the sugar count, and all charge and coupon views
            // are hidden.
            mCandySendGiftBtn.setVisibility(VISIBLE);
            mCandySendGiftBtn.setText("送糖" + mSugarNum + "颗");
            mCandyChargeBtn.setVisibility(GONE);
            mCandyRewardGiftBtn.setVisibility(GONE);
            mCandyDiscountText.setVisibility(GONE);
            mCandySendGiftBtn.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The game pay-status check in CommonUtil is given sendGift as the runnable to
                    // call.
                    CommonUtil.checkGamePayStatus((Activity) getContext(), mGameId, new Runnable() {
                        @Override
                        public void run() {
                            sendGift();
                        }
                    }, null);
                }
            });
        }
    }

    /**
     * Runs only for logged-in users. It fetches the user's sugar for this game role and, when the
     * reply carries code 200000 and a sugar value, shows the next-level tip that CommonUtil
     * derives from the level config. A null tip leaves the text unchanged.
     */
    public void loadUserSugar(List<RoleCardLevelConfigBean.DataBean> dataBeans) { // 获取用户糖数量
        if (!AppTokenUtil.hasLogin()) {
            return;
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("gameId", String.valueOf(mGameId));
        map.put("roleId", String.valueOf(mRoleId));
        map.put("subRoleId", String.valueOf(mSubId));

        OkHttpManager.getInstance().getAsyn("https://portal.example/portal-api/game-role/role/sugar", map, new ResultCallback<UserRoleSugarBean>() {
            @Override
            public void onResponse(UserRoleSugarBean response) {
                if (response == null || response.getData() == null || response.getData().getSugar() == null ||
                        response.getState() == null || response.getState().getCode() != 200000) {
                    return;
                }
                int userSugar = response.getData().getSugar();
                String str = CommonUtil.getRoleNextLevelTips(dataBeans, userSugar);
                if (str != null) {
                    // Posted through the activity so the TextView is updated on the main thread.
                    mActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mTvSugarTips.setText(str);
                        }
                    });
                }
            }

            @Override
            public void onFailure(String message) {
            }
        });
    }

    /**
     * Delegates to the candy dialog created in the constructor.
     */
    public void reLoadData() {
        if (mCandyDialog != null) {
            mCandyDialog.recharge();
        }
    }

    /**
     * Shrinks a TextView's text so it fits on one line once layout has given the view a width.
     */
    final void adjustTextSize(final TextView tv) {
        if (tv == null) return;

        // Posted so that getWidth reflects layout; a view with no usable width after padding is
        // left alone.
        tv.post(new Runnable() {
            @Override
            public void run() {
                try {
                    int availableWidth = tv.getWidth()
                            - tv.getPaddingLeft()
                            - tv.getPaddingRight();
                    if (availableWidth <= 0) {
                        return;
                    }
                    String text = tv.getText().toString();
                    // Works in sp, dividing the pixel size by scaledDensity; for example 42 px at
                    // scaledDensity 3 is 14 sp.
                    float sizeSp = tv.getTextSize() / getResources().getDisplayMetrics().scaledDensity;

                    TextPaint paint = new TextPaint(tv.getPaint());

                    // shrink in 0.5sp steps until the text fits on one line, but not below 10sp
                    for (; sizeSp > 10.0f; sizeSp -= 0.5f) {
                        // The first pass tests the current size, so text that already fits keeps
                        // it. Text at 14 sp that first fits at 12.5 sp ends at 12.5, and a size at
                        // or below 10 sp skips the loop and is set back unchanged.
                        paint.setTextSize(getResources().getDisplayMetrics().scaledDensity * sizeSp);
                        if (paint.measureText(text) <= availableWidth) {
                            break;
                        }
                    }

                    tv.setTextSize(sizeSp);
                } catch (Exception e) {

                }
            }
        });
    }

    /**
     * Returns the coupon's condition as the tracked type, or "1" when no coupon is given.
     */
    private String getCouponTypeString(ChargeCouponDataBean.CouponBean bean) {
        if (bean != null) {
            return String.valueOf(bean.getCondition());
        }
        return "1";
    }

    public int getSubId() {
        return mSubId;
    }

    /**
     * Refetches the baseline card snapshot.
     */
    public void reGetCardInfo() {
        loadCardInfo();
    }

    /**
     * Affects only requests made afterwards; nothing is reloaded here.
     */
    public void setSubId(int subId) {
        this.mSubId = subId;
    }

    /**
     * A loadUserSugar reply that lands later can still overwrite this text.
     */
    public void setSugarTipsStr(String tipsStr) {
        mTvSugarTips.setText(tipsStr);
    }
}
