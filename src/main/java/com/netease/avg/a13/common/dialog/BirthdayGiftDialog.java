/*
 * Shows a dialog where the user picks a gift for one game role, sets a count from 1 to 99, writes
 * an optional wish and pays for it with coins. On creation it sizes the window, builds the views
 * and requests a birthday config that fills both the gift grid and the pool of preset wishes.
 * Sending posts an order, then polls its status until it settles; on success it dismisses the
 * dialog and posts a change event. The grid adapter, the count buttons and updateCountUi all share
 * mGiftList, mSelectPos, mSelectGift and mCount, and updateCountUi swaps the send button for a
 * recharge button when the balance cannot cover price times count. The loading indicator is shown
 * through a delayed runnable that hideLoading cancels or reverses.
 */
package com.netease.avg.a13.common.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.graphics.Outline;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import avg.dialog.LoadingDialog2;
import org.greenrobot.eventbus.EventBus;

import com.google.gson.Gson;
import com.netease.avg.a13.AppConfig;
import com.netease.avg.a13.R;
import com.netease.avg.a13.avg_log.log.L;
import com.netease.avg.a13.bean.BirthdayDefaultCommentBean;
import com.netease.avg.a13.bean.OrderStatusBean;
import com.netease.avg.a13.bean.RoleDetailBean;
import com.netease.avg.a13.bean.SendGiftBean;
import com.netease.avg.a13.bean.SongGiftBean;
import com.netease.avg.a13.bean.UserCheckCouponBean;
import com.netease.avg.a13.common.view.ChargeCouponPaySelectDialog;
import com.netease.avg.a13.common.view.MyGridView;
import com.netease.avg.a13.event.VoteStatusChangeEvent;
import com.netease.avg.a13.fragment.usercenter.RechargeFragment;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.manager.ImageLoadManager;
import com.netease.avg.a13.manager.RechargeManager;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.a13.net.ResultCallback;
import com.netease.avg.a13.track.LofterTracker;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.a13.util.NetWorkUtils;
import com.netease.avg.a13.util.ToastUtil;
import com.netease.avg.sdk.bean.ChargeCouponDataBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

/**
 * The game id, role id, role name and avatar URL are fixed at construction; every other field is
 * UI state that changes as the user picks gifts and counts or as requests return.
 */
public class BirthdayGiftDialog extends Dialog
{
    private MyGridView mGiftGridView;
    private TextView mEtWish;

    private TextView mTvCount;
    private TextView mSup1;
    private ImageView mSup10;
    private ImageView mSup99;
    private TextView mAdd1;
    private ImageView mAdd10;
    private ImageView mAdd99;
    private TextView mBtnSend;
    private TextView mBtnCharge;
    private TextView mBtnRewardGift;
    private TextView mDiscountText;

    private LoadingDialog2 mLoadingDialog;

    private final int mGameId;
    private final int mRoleId;
    private final String mRoleName;
    private final String mAvatarUrl;

    /**
     * The grid adapter reads this list directly, so the config response refills it in place and
     * then calls notifyDataSetChanged so the grid shows the new items.
     */
    private final List<RoleDetailBean.DataBean.RoleGiftListBean> mGiftList = new ArrayList<>();
    /**
     * Stays empty until the config response arrives; while it is empty the random button does
     * nothing.
     */
    private final List<String> mDefaultComments = new ArrayList<>();

    /**
     * Every count button handler keeps this between 1 and 99, and it is reset to 1 whenever a
     * different gift becomes selected.
     */
    private int mCount = 1;
    /**
     * Grid index of the highlighted cell; it is always changed together with mSelectGift so the
     * highlight and the priced gift agree.
     */
    private int mSelectPos = 0;
    /**
     * Null until the config response or a grid click sets it; while it is null sendGift refuses to
     * send and updateCountUi skips the balance check.
     */
    private RoleDetailBean.DataBean.RoleGiftListBean mSelectGift;
    /**
     * Status polls made for the current order; reset to 0 right before the first poll of each
     * order.
     */
    private int mCheckNum = 0;
    /**
     * Epoch milliseconds of the last accepted send, used by the two second debounce in sendGift.
     */
    private long mLastSend = 0;

    /**
     * A null role name or avatar URL becomes an empty string, so the title code and the avatar
     * check never see null.
     */
    public BirthdayGiftDialog(Context context, int gameId, int roleId, String roleName, String avatarUrl)
    {
        super(context);
        this.mGameId = gameId;
        this.mRoleId = roleId;
        this.mRoleName = roleName == null ? "" : roleName;
        this.mAvatarUrl = avatarUrl == null ? "" : avatarUrl;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // The no-title feature has to be requested before setContentView, or the window rejects
        // it.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_birthday_gift);

        Window window = getWindow();
        if (window != null)
        {
            window.setBackgroundDrawableResource(android.R.color.transparent);
            WindowManager.LayoutParams lp = window.getAttributes();
            int screenWidth = getContext().getResources().getDisplayMetrics().widthPixels;
            // The dialog takes 88% of the screen width; on a 1080 px wide screen that is 950 px
            // (950.4 truncated), with height following the content.
            lp.width = (int) (screenWidth * 0.88f);
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
        }
        setCanceledOnTouchOutside(false);

        // The loading dialog is built on the Activity found by getActivity. Both runnables wrap
        // their call in a try block, so showing or dismissing after the window is gone is
        // swallowed rather than crashing.
        mLoadingDialog = new LoadingDialog2(getActivity());
        mLoadingDialog.setCanceledOnTouchOutside(false);
        // Posted with a 500 ms delay by sendGift; hideLoading removes it when the request finishes
        // sooner, so a quick send never flashes the indicator.
        mShowLoadingRunnable = () -> {
            try
            {
                mLoadingDialog.show();
                mLoadingDialog.setMessage("送礼中...");
            }
            catch (Exception e)
            {
            }
        };
        mHideLoadingRunnable = () -> {
            try
            {
                mLoadingDialog.dismiss();
            }
            catch (Exception e)
            {
            }
        };

        // setupViews relies on the loading dialog and runnables created above, and it is also
        // where the config request starts.
        setupViews();
    }

    private void setupViews()
    {
        findViewById(R.id.tv_close).setOnClickListener(v -> dismiss());

        TextView tvTitle = findViewById(R.id.tv_title);
        // Names longer than 12 characters are cut: a 15 character name becomes its first 12
        // characters plus "...", 15 characters in all.
        String displayName = mRoleName.length() > 12 ? mRoleName.substring(0, 12) + "..." : mRoleName;
        String fullText = "为 " + displayName + " 送祝福";
        SpannableString spannable = new SpannableString(fullText);
        int highlightColor = Color.parseColor("#FFA179");
        // The span starts at offset 2, after the leading character and space, and covers
        // displayName's length, so the highlight colour lands on exactly the shown name, ellipsis
        // included.
        spannable.setSpan(new ForegroundColorSpan(highlightColor), 2, 2 + displayName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvTitle.setText(spannable);

        ImageView ivAvatar = findViewById(R.id.iv_avatar);
        // The outline is computed from the view's current width and height, so together with
        // setClipToOutline the avatar is clipped to an oval of whatever size it is laid out at.
        ivAvatar.setOutlineProvider(new ViewOutlineProvider()
        {
            @Override
            public void getOutline(View view, Outline outline)
            {
                outline.setOval(0, 0, view.getWidth(), view.getHeight());
            }
        });
        ivAvatar.setClipToOutline(true);
        // With an empty URL no load is started and the layout's own image stays.
        if (!TextUtils.isEmpty(mAvatarUrl))
        {
            ImageLoadManager.getInstance().loadUrlImage3(getActivity(), mAvatarUrl, ivAvatar);
        }

        mEtWish = findViewById(R.id.edit);
        // The random button replaces the wish text with a preset from mDefaultComments.
        findViewById(R.id.btn_random).setOnClickListener(v -> fetchDefaultComment());

        mGiftGridView = findViewById(R.id.gridview);
        BirthdayGiftAdapter adapter = new BirthdayGiftAdapter();
        mGiftGridView.setAdapter(adapter);

        mSup99 = findViewById(R.id.candy_sup_99);
        mSup10 = findViewById(R.id.candy_sup_10);
        mSup1 = findViewById(R.id.candy_sup_1);
        mTvCount = findViewById(R.id.candy_num);
        mAdd1 = findViewById(R.id.candy_add_1);
        mAdd10 = findViewById(R.id.candy_add_10);
        mAdd99 = findViewById(R.id.candy_add_99);

        // The minus-99 control resets straight to the lower bound of 1.
        mSup99.setOnClickListener(v -> {
            mCount = 1;
            updateCountUi();
        });
        // Minus ten floors at 1: 15 becomes 5, while any count of 10 or less becomes 1 rather than
        // zero or negative.
        mSup10.setOnClickListener(v -> {
            if (mCount > 10)
            {
                mCount -= 10;
            }
            else
            {
                mCount = 1;
            }
            updateCountUi();
        });
        // At 1 this does nothing, and since nothing changed no refresh is needed.
        mSup1.setOnClickListener(v -> {
            if (mCount > 1)
            {
                mCount--;
                updateCountUi();
            }
        });
        // At 99 this does nothing, keeping the upper bound.
        mAdd1.setOnClickListener(v -> {
            if (mCount < 99)
            {
                mCount++;
                updateCountUi();
            }
        });
        // Plus ten caps at 99, so 95 becomes 99 rather than 105.
        mAdd10.setOnClickListener(v -> {
            mCount = Math.min(mCount + 10, 99);
            updateCountUi();
        });
        mAdd99.setOnClickListener(v -> {
            mCount = 99;
            updateCountUi();
        });

        mBtnSend = findViewById(R.id.candy_send_gift_btn);
        // The tap hands sendGift to CommonUtil.checkGamePayStatus as a callback; the send runs
        // only if and when that callback is invoked.
        mBtnSend.setOnClickListener(v -> {
            CommonUtil.checkGamePayStatus(getActivity(), mGameId, () -> sendGift(), null);
        });
        mBtnCharge = findViewById(R.id.candy_charge_btn);
        mBtnCharge.setOnClickListener(v -> startRecharge());
        mBtnRewardGift = findViewById(R.id.candy_reward_gift_btn);
        mDiscountText = findViewById(R.id.candy_discount_text);
        // Queued on the send button's message queue instead of being run now; the show runnable
        // sets the same message again after every show.
        mBtnSend.post(new Runnable()
        {
            @Override
            public void run()
            {
                mLoadingDialog.setMessage("送礼中...");
            }
        });
        // First render runs with count 1 and no gift selected, so only button styling changes; the
        // balance check waits for the config response.
        updateCountUi();

        fetchBirthdayConfig();
    }

    private void fetchBirthdayConfig()
    {
        // This response is the only source of gifts and preset wishes. On failure it only logs,
        // which leaves the grid empty and sending blocked by the null gift.
        OkHttpManager.getInstance().getAsyn(
                "http://portal.example/avg-portal-api/game-role/birthday/config",
                null, new ResultCallback<BirthdayDefaultCommentBean>()
        {
            @Override
            public void onResponse(BirthdayDefaultCommentBean response)
            {
                L.debug("BirthdayGiftDialog", "fetchBirthdayConfig onResponse: " + new Gson().toJson(response));
                // A null response or data leaves the current lists and selection as they were.
                if (response != null && response.getData() != null)
                {
                    // The preset list is replaced only when comments are present, and null or
                    // empty texts are dropped, so every random pick yields text.
                    if (response.getData().getComments() != null)
                    {
                        mDefaultComments.clear();
                        for (BirthdayDefaultCommentBean.CommentBean comment : response.getData().getComments())
                        {
                            if (comment != null && !TextUtils.isEmpty(comment.getText()))
                            {
                                mDefaultComments.add(comment.getText());
                            }
                        }
                    }

                    // An empty or null gift list is ignored instead of clearing the grid.
                    if (response.getData().getGifts() != null && !response.getData().getGifts().isEmpty())
                    {
                        mGiftList.clear();
                        mGiftList.addAll(response.getData().getGifts());

                        // Defaults to the first gift, then moves to the second one when there are
                        // two or more; mSelectPos follows so the highlight matches.
                        mSelectGift = mGiftList.get(0);
                        mSelectPos = 0;
                        // preselect the second gift when available
                        if (mGiftList.size() >= 2)
                        {
                            mSelectGift = mGiftList.get(1);
                            mSelectPos = 1;
                        }
                        // A new selection always starts from count 1.
                        mCount = 1;

                        // The grid refresh and count UI are posted through the send button, so the
                        // view updates run on that view's UI queue whatever thread delivered the
                        // response.
                        mBtnSend.post(() -> {
                            if (mGiftGridView != null)
                            {
                                ((BaseAdapter) mGiftGridView.getAdapter()).notifyDataSetChanged();
                            }
                            updateCountUi();
                        });
                    }
                }
            }

            @Override
            public void onFailure(String error)
            {
                L.error("BirthdayGiftDialog", "fetchBirthdayConfig onFailure: " + error);
            }
        });
    }

    private void fetchDefaultComment()
    {
        if (!mDefaultComments.isEmpty())
        {
            // nextInt(size) returns 0 to size minus 1, so with 3 presets the index is 0, 1 or 2
            // and always valid.
            String comment = mDefaultComments.get(new Random().nextInt(mDefaultComments.size()));
            mEtWish.setText(comment);
        }
    }

    private Runnable mCheckRunnable;
    private Runnable mShowLoadingRunnable;
    private Runnable mHideLoadingRunnable;

    private void startRecharge()
    {
        // The coin balance passed to the recharge page is 0 when no user is loaded.
        int coin = 0;
        if (AppConfig.sUserBean != null)
        {
            coin = AppConfig.sUserBean.getCoin();
        }
        A13FragmentManager.getInstance().startRechargeActivity(getActivity(),
                new RechargeFragment(coin));
    }

    /**
     * Checks run in order: a gift must be selected, a network must be present, and 2 seconds must
     * have passed since the last accepted send. The timestamp is updated only after all three
     * pass, so rejected taps do not extend the wait.
     */
    private void sendGift()
    {
        if (mSelectGift == null)
        {
            ToastUtil.getInstance().toast("请选择礼物");
            return;
        }
        if (NetWorkUtils.getNetWorkType(getContext()) == NetWorkUtils.NetWorkType.NONE)
        {
            ToastUtil.getInstance().toast("网络未连接，请检查您的网络设置");
            return;
        }
        // With the last send at 10,000 ms, a tap at 11,500 ms gives 1,500 below 2,000 and is
        // ignored; Math.abs also blocks taps when the clock has moved back by under 2 seconds.
        if (Math.abs(System.currentTimeMillis() - mLastSend) < 2000)
        {
            return;
        }
        mLastSend = System.currentTimeMillis();

        // The indicator appears only if no response has called hideLoading within 500 ms.
        mBtnSend.postDelayed(mShowLoadingRunnable, 500);

        String wish = mEtWish.getText().toString().trim();
        // A wish that is empty or only whitespace after trim is replaced by the text from
        // CommonUtil.getGiftString.
        if (TextUtils.isEmpty(wish))
        {
            wish = CommonUtil.getGiftString();
        }

        // The body is this bean serialized with Gson; the count is the current mCount, already
        // within 1 to 99, and the birthday comment flag is set to 1.
        SendGiftBean sendGiftBean = new SendGiftBean();
        sendGiftBean.setRoleId(mRoleId);
        sendGiftBean.setGameId(mGameId);
        sendGiftBean.setGiftId(mSelectGift.getId());
        sendGiftBean.setCount(mCount);
        sendGiftBean.setRemark(wish);
        sendGiftBean.setIsBirthdayComment(1);

        String url = "http://portal.example/avg-portal-api/game-role/pay";

        OkHttpManager.getInstance().postAsyn(url, new Gson().toJson(sendGiftBean), new ResultCallback<SongGiftBean>()
        {
            @Override
            public void onFailure(String errorInfo)
            {
                hideLoading();
                ToastUtil.getInstance().toast(errorInfo);
            }

            @Override
            public void onResponse(SongGiftBean response)
            {
                // Only a response with state code 200000 and non-null data moves on to polling.
                // Anything else hides the loading and toasts the state message; when the response
                // or its state is null, the resulting exception is caught and no toast appears.
                if (response != null && response.getState() != null
                        && response.getState().getCode() == 200000 && response.getData() != null)
                {
                    String orderId = String.valueOf(response.getData().getOrderId());
                    // Resetting the counter here gives each new order its own poll budget.
                    mCheckNum = 0;
                    checkOrderStatus(orderId);
                }
                else
                {
                    hideLoading();
                    try
                    {
                        ToastUtil.getInstance().toast(response.getState().getMessage());
                    }
                    catch (Exception e)
                    {
                    }
                }
            }
        });
    }

    // Polls the order status every 500 ms, giving up after 20 attempts
    private void checkOrderStatus(String orderId)
    {
        // The retry runnable is rebuilt on each call so the next delayed poll reuses this order
        // id. The first call raises the counter to 1, and the twentieth call gives up before
        // sending a request, so at most 19 status requests go out, each scheduled 500 ms after the
        // previous response.
        mCheckRunnable = () -> checkOrderStatus(orderId);
        if (++mCheckNum >= 20)
        {
            hideLoading();
            ToastUtil.getInstance().toastNoVersion("送礼失败，请稍后重试");
            return;
        }

        String url = "http://portal.example/avg-portal-api/pay/order/" + orderId + "/status";
        OkHttpManager.getInstance().getAsyn(url, null, new ResultCallback<OrderStatusBean>()
        {
            @Override
            public void onFailure(String errorInfo)
            {
                // A failed request on any poll ends polling at once with a failure toast.
                hideLoading();
                ToastUtil.getInstance().toastNoVersion("送礼失败，请稍后重试");
            }

            @Override
            public void onResponse(OrderStatusBean response)
            {
                if (response != null && response.getData() != null)
                {
                    int status = response.getData().getStatus();
                    // Status 1 hides the loading, posts a VoteStatusChangeEvent for subscribers,
                    // dismisses the dialog and toasts that the wish arrived.
                    if (status == 1)
                    {
                        hideLoading();
                        EventBus.getDefault().post(new VoteStatusChangeEvent());
                        dismiss();
                        ToastUtil.getInstance().toast("祝福已送达~");
                    }
                    else if (status == 0 || status == 2)
                    {
                        // Status 0 or 2 schedules another poll 500 ms later on the send button's
                        // queue, with the loading still shown.
                        mBtnSend.postDelayed(mCheckRunnable, 500);
                    }
                    else
                    {
                        // Any other status stops polling and only hides the loading, with no
                        // toast.
                        hideLoading();
                    }
                }
                else
                {
                    hideLoading();
                    try
                    {
                        ToastUtil.getInstance().toast(response.getState().getMessage());
                    }
                    catch (Exception e)
                    {
                    }
                }
            }
        });
    }

    /**
     * Requests a charge coupon for the given game and gift, passing the required coins and type 1
     * as query parameters, then rebuilds the bottom buttons depending on whether a coupon came
     * back. Failures and exceptions are ignored, so the buttons keep their current state.
     */
    private void fetchChargeCoupon(int gameId, int giftId, int amount)
    {
        HashMap<String, String> params = new HashMap<>();
        params.put("requiredCoins", String.valueOf(amount));
        params.put("type", "1");

        String url = "http://portal.example/avg-portal-api/game/"
                + gameId + "/goods/" + giftId + "/charge-coupon";
        com.netease.avg.sdk.net.OkHttpManager.getInstance().getAsyn(url, params,
                new com.netease.avg.sdk.net.ResultCallback<ChargeCouponDataBean>()
        {
            @Override
            public void onResponse(ChargeCouponDataBean response)
            {
                try
                {
                    if (response == null || response.getData() == null)
                    {
                        return;
                    }
                    // The button changes are posted to the charge button's queue and skipped when
                    // the dialog has closed in the meantime.
                    mBtnCharge.post(() -> {
                        if (!isShowing())
                        {
                            return;
                        }

                        // With a coupon, its exposure is tracked, the name and tip texts are set
                        // only when non-empty, and the reward, discount and charge views are all
                        // made visible.
                        if (response.getData().getCoupon() != null)
                        {
                            final ChargeCouponDataBean.CouponBean coupon = response.getData().getCoupon();
                            trackCouponExposure(coupon);


                            String couponName = coupon.getActivityCouponName();
                            if (!TextUtils.isEmpty(couponName))
                            {
                                mBtnRewardGift.setText(couponName);
                                // The coupon name may be long, so the reward button's text is
                                // shrunk to fit its width.
                                adjustTextSize(mBtnRewardGift);
                            }
                            String couponTip = coupon.getActivityCouponTip();
                            if (!TextUtils.isEmpty(couponTip))
                            {
                                mDiscountText.setText(couponTip);
                            }
                            mDiscountText.setVisibility(View.VISIBLE);
                            mBtnRewardGift.setVisibility(View.VISIBLE);
                            mBtnCharge.setVisibility(View.VISIBLE);

                            RelativeLayout.LayoutParams lpCharge = (RelativeLayout.LayoutParams) mBtnCharge.getLayoutParams();
                            float density = getContext().getResources().getDisplayMetrics().density;
                            // The charge button becomes 160 by 41 dp with a 12 dp start margin; at
                            // density 3 that is 480 by 123 px with a 36 px margin.
                            lpCharge.width = (int) (160 * density);
                            lpCharge.height = (int) (41 * density);
                            lpCharge.addRule(RelativeLayout.ALIGN_PARENT_START);
                            lpCharge.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                            // Passing 0 removes the centre rule, so the button sits at the bottom
                            // start beside the reward button instead of centred.
                            lpCharge.addRule(RelativeLayout.CENTER_IN_PARENT, 0);
                            lpCharge.setMargins((int) (12 * density), 0, 0, 0);
                            mBtnCharge.setLayoutParams(lpCharge);
                            mBtnCharge.setOnClickListener(v -> startRecharge());
                            // Tapping the reward button tracks the click and opens a pay-type
                            // picker with the coupon's threshold and name; choosing a pay type
                            // checks the coupon with the server before any recharge starts.
                            mBtnRewardGift.setOnClickListener(v -> {
                                trackCouponClick(coupon);
                                new ChargeCouponPaySelectDialog(getActivity(), coupon.getThresholdAmount(),
                                        coupon.getActivityCouponName(), new ChargeCouponPaySelectDialog.Callback()
                                {
                                    @Override
                                    public void pay(int payType)
                                    {
                                        String url = "http://portal.example/avg-portal-api/user/coupon/"
                                                + coupon.getId() + "/check";
                                        HashMap<String, String> params = new HashMap<>();
                                        params.put("userCouponId", String.valueOf(coupon.getId()));
                                        OkHttpManager.getInstance().getAsyn(url, params, new ResultCallback<UserCheckCouponBean>()
                                        {
                                            @Override
                                            public void onFailure(String errorInfo)
                                            {

                                            }

                                            @Override
                                            public void onResponse(UserCheckCouponBean response)
                                            {
                                                // A failed check or a response without data does
                                                // nothing.
                                                if (response != null && response.getData() != null)
                                                {
                                                    mBtnRewardGift.post(() -> {
                                                        if (!isShowing())
                                                        {
                                                            return;
                                                        }

                                                        // Only valid 1 starts a recharge with the coupon's
                                                        // goods id and coupon id; any other value toasts
                                                        // that the coupon is no longer valid. The purchase
                                                        // is tracked only from the success callback.
                                                        if (response.getData().getValid() == 1)
                                                        {
                                                            RechargeManager.getInstance().doRecharge(getActivity(), 1, payType,
                                                                    coupon.getGoodsId(), 1, new RechargeManager.RechargeListener()
                                                            {
                                                                @Override
                                                                public void success(int money)
                                                                {
                                                                    trackCouponPurchase(coupon);
                                                                }

                                                                @Override
                                                                public void fail()
                                                                {

                                                                }
                                                            }, coupon.getId());
                                                        }
                                                        else
                                                        {
                                                            ToastUtil.getInstance().toast("优惠券已失效");
                                                        }
                                                    });

                                                }
                                            }
                                        });

                                    }

                                    @Override
                                    public void cancel()
                                    {

                                    }
                                }).show();
                            });
                        }
                        else
                        {
                            mDiscountText.setVisibility(View.GONE);
                            mBtnRewardGift.setVisibility(View.GONE);
                            mBtnCharge.setVisibility(View.VISIBLE);
                            // Without a coupon the charge button gets fresh params: full width, 41
                            // dp high, centred at the bottom with 30 dp side margins; at density 2
                            // that is 82 px high with 60 px margins.
                            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                            lp.addRule(RelativeLayout.CENTER_IN_PARENT);
                            lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                            float density = getContext().getResources().getDisplayMetrics().density;
                            lp.height = (int) (41 * density);
                            int margin = (int) (30 * density);
                            lp.setMargins(margin, 0, margin, 0);
                            mBtnCharge.setLayoutParams(lp);
                            mBtnCharge.setOnClickListener(v -> startRecharge());
                        }
                    });
                }
                catch (Exception e)
                {

                }
            }

            @Override
            public void onFailure(String errorInfo)
            {

            }
        });
    }

    // Shrinks the text in 0.5sp steps (down to 10sp) until it fits the view width
    private void adjustTextSize(TextView tv)
    {
        if (tv == null) return;
        // Posted so the width is read after layout; a width of zero or less, from no layout yet or
        // padding filling the view, returns with the size unchanged.
        tv.post(() -> {
            try
            {
                int width = tv.getWidth() - tv.getPaddingLeft() - tv.getPaddingRight();
                if (width <= 0) return;

                // Converts the pixel size to sp with scaledDensity, matching the unit that
                // setTextSize(float) takes; 42 px at a scaledDensity of 3.0 gives 14 sp.
                float textSizeSp = tv.getTextSize() / getContext().getResources().getDisplayMetrics().scaledDensity;
                TextPaint paint = new TextPaint(tv.getPaint());

                float targetSizeSp = textSizeSp;

                // Trial sizes step down 14, 13.5, 13 and so on, measured on a copy of the paint so
                // the view's own paint is untouched until the final set. The first size that fits
                // wins; if none does above 10, the loop ends at 10, and a starting size of 10 or
                // less is kept as is.
                while (targetSizeSp > 10f)
                {
                    paint.setTextSize(targetSizeSp * getContext().getResources().getDisplayMetrics().scaledDensity);
                    float measuredWidth = paint.measureText(tv.getText().toString());

                    if (measuredWidth <= width)
                    {
                        break;
                    }
                    targetSizeSp -= 0.5f;
                }

                tv.setTextSize(targetSizeSp);
            }
            catch (Exception e)
            {

            }
        });
    }

    /**
     * Restyles the minus and plus controls for the count limits, then chooses between the send and
     * charge buttons by balance.
     */
    private void updateCountUi()
    {
        mTvCount.setText(String.valueOf(mCount));

        // All six controls are first reset to their enabled look, so the checks below only need to
        // grey out the ones at a limit.
        mSup1.setTextColor(Color.parseColor("#632145"));
        mSup10.setImageResource(R.drawable.sup_10_tip);
        mSup99.setImageResource(R.drawable.sup_10_icon);
        mAdd1.setTextColor(Color.parseColor("#632145"));
        mAdd10.setImageResource(R.drawable.add_10_tip);
        mAdd99.setImageResource(R.drawable.add_10_icon);

        // At 1 every minus control is greyed; from 2 to 10 only minus ten is greyed, since it
        // would just drop to 1.
        if (mCount <= 1)
        {
            mSup1.setTextColor(Color.parseColor("#C6C6C6"));
            mSup10.setImageResource(R.drawable.sup_10_tip_disable);
            mSup99.setImageResource(R.drawable.sup_10_icon_disable);
        }
        else if (mCount <= 10)
        {
            mSup10.setImageResource(R.drawable.sup_10_tip_disable);
        }

        // At 99 every plus control is greyed; from 90 to 98 only plus ten is greyed, because 90
        // plus 10 is 100, above 99.
        if (mCount >= 99)
        {
            mAdd1.setTextColor(Color.parseColor("#C6C6C6"));
            mAdd10.setImageResource(R.drawable.add_10_tip_disable);
            mAdd99.setImageResource(R.drawable.add_10_icon_disable);
        }
        else if (mCount + 10 > 99)
        {
            mAdd10.setImageResource(R.drawable.add_10_tip_disable);
        }

        if (mSelectGift != null)
        {
            // With no user loaded, the buttons keep whatever visibility they had.
            if (AppConfig.sUserBean == null)
            {
                return;
            }
            // Integer arithmetic throughout: price 20 and count 5 give a total of 100, and with 80
            // coins and 195 credit the balance is 80 + 19 = 99, below 100, so charge is shown.
            // Send and charge are never visible together, and reward and discount are hidden in
            // both branches.
            int total = mSelectGift.getPrice() * mCount;
            // credits count at one tenth of a coin
            if (AppConfig.sUserBean.getCoin()
                    + AppConfig.sUserBean.getCreditTotal() / 10 < total)
            {
                mBtnSend.setVisibility(View.GONE);
                mBtnCharge.setVisibility(View.VISIBLE);
                mBtnRewardGift.setVisibility(View.GONE);
                mDiscountText.setVisibility(View.GONE);
            }
            else
            {
                mBtnSend.setVisibility(View.VISIBLE);
                mBtnCharge.setVisibility(View.GONE);
                mBtnRewardGift.setVisibility(View.GONE);
                mDiscountText.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Walks the ContextWrapper chain until it meets an Activity and returns null if none is found;
     * the result goes straight to the loading dialog, image loader and recharge calls.
     */
    private Activity getActivity()
    {
        Context context = getContext();
        while (context instanceof ContextWrapper)
        {
            if (context instanceof Activity)
            {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /**
     * Reads the dialog's mGiftList, mSelectPos and mSelectGift directly, so it stays in step with
     * the outer state without keeping copies.
     */
    public class BirthdayGiftAdapter extends BaseAdapter
    {
        private BirthdayGiftAdapter()
        {
        }

        @Override
        public int getCount()
        {
            return mGiftList.size();
        }

        @Override
        public Object getItem(int position)
        {
            return mGiftList.get(position);
        }

        @Override
        public long getItemId(int position)
        {
            // Positions double as ids, since items carry no id of their own here.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent)
        {
            ViewHolder holder;
            // Child views are looked up once per inflated cell and cached in the holder, so
            // recycled cells skip findViewById.
            if (convertView == null)
            {
                convertView = LayoutInflater.from(getContext())
                        .inflate(R.layout.gift_view_layout, parent, false);
                holder = new ViewHolder();
                holder.name = (TextView) convertView.findViewById(R.id.gift_name_1);
                holder.num = (TextView) convertView.findViewById(R.id.gift_num_1);
                holder.img = (ImageView) convertView.findViewById(R.id.gift_img_1);
                holder.tag = convertView.findViewById(R.id.tag_layout);
                holder.tagInfo = (TextView) convertView.findViewById(R.id.tips);
                convertView.setTag(holder);
            }
            else
            {
                holder = (ViewHolder) convertView.getTag();
            }

            // Background and click listener are set on every bind because a recycled cell may have
            // shown another position.
            convertView.setBackgroundResource(mSelectPos == position
                    ? R.drawable.bg_color_f6f7f9_radius_4 : android.R.color.transparent);
            // Clicking a new cell selects its gift, resets the count to 1, rechecks the balance
            // and redraws the grid to move the highlight; clicking the selected cell does nothing.
            convertView.setOnClickListener(v -> {
                if (mSelectPos != position)
                {
                    mSelectPos = position;
                    mSelectGift = mGiftList.get(position);
                    mCount = 1;
                    updateCountUi();
                    notifyDataSetChanged();
                }
            });

            RoleDetailBean.DataBean.RoleGiftListBean item = mGiftList.get(position);
            if (TextUtils.isEmpty(item.getPicUrl()))
            {
                ImageLoadManager.getInstance().setDefaultBg(holder.img);
            }
            else
            {
                // The compression suffix is appended to the picture URL before loading.
                ImageLoadManager.getInstance().loadUrlImage3(getActivity(),
                        item.getPicUrl() + ImageLoadManager.RANK_COMPRESSION_1, holder.img);
            }
            holder.name.setText(item.getName());
            holder.num.setText(String.valueOf(item.getPrice()));

            // The tag badge is shown only for gifts with a non-empty tip and hidden otherwise, so
            // recycled cells never keep an old badge.
            if (!TextUtils.isEmpty(item.getTip()))
            {
                holder.tag.setVisibility(View.VISIBLE);
                holder.tagInfo.setText(item.getTip());
            }
            else
            {
                holder.tag.setVisibility(View.GONE);
            }

            return convertView;
        }

        public class ViewHolder
        {
            public TextView name;
            public TextView num;
            public ImageView img;
            public View tag;
            public TextView tagInfo;
        }
    }

    /**
     * The three tracking methods send the same scene and a couponType from the coupon's condition,
     * or "1" when the coupon is null; exceptions are swallowed so tracking never interrupts the
     * dialog.
     */
    private void trackCouponExposure(ChargeCouponDataBean.CouponBean coupon)
    {
        try
        {
            HashMap<String, String> map = new HashMap<>();
            map.put("scene", "rolegift");
            map.put("couponType", coupon != null ? String.valueOf(coupon.getCondition()) : "1");
            LofterTracker.trackEventMap("coupon-exp", map);
        }
        catch (Exception e)
        {

        }
    }

    /**
     * Same payload as the exposure event, sent when the reward button is tapped.
     */
    private void trackCouponClick(ChargeCouponDataBean.CouponBean coupon)
    {
        try
        {
            HashMap<String, String> map = new HashMap<>();
            map.put("scene", "rolegift");
            map.put("couponType", coupon != null ? String.valueOf(coupon.getCondition()) : "1");
            LofterTracker.trackEventMap("coupon-clk", map);
        }
        catch (Exception e)
        {

        }
    }

    /**
     * Same payload again, sent only from the recharge success callback.
     */
    private void trackCouponPurchase(ChargeCouponDataBean.CouponBean coupon)
    {
        try
        {
            HashMap<String, String> map = new HashMap<>();
            map.put("scene", "rolegift");
            map.put("couponType", coupon != null ? String.valueOf(coupon.getCondition()) : "1");
            LofterTracker.trackEventMap("coupon-purchase", map);
        }
        catch (Exception e)
        {

        }
    }

    /**
     * Removing the pending show first means a response inside 500 ms prevents the indicator from
     * ever appearing; the hide runnable is then posted either way, and any exception it hits is
     * swallowed. The null check covers calls made before setupViews has run.
     */
    private void hideLoading()
    {
        if (mBtnSend != null)
        {
            mBtnSend.removeCallbacks(mShowLoadingRunnable);
            mBtnSend.post(mHideLoadingRunnable);
        }
    }
}
