/*
 * A pop-up panel for sending a paid gift to a game role: the user picks a gift in a grid, sets a
 * count from 1 to 99, and then either sends it or, when the balance is too low, goes to recharge,
 * possibly with a coupon. Every count or selection change goes through updateCandyValue, which
 * recomputes the price, swaps the send and charge buttons, and asks for a charge coupon when coins
 * fall short. A send posts an order, then polls its status every 500 ms until it ends or the poll
 * limit is hit. On success it refreshes the role card data, shows an effects dialog and posts
 * EventBus events. A delayed loading dialog is shown and dismissed through two runnables posted on
 * this view.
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
import com.netease.avg.a13.bean.RoleDetailBean;
import com.netease.avg.a13.bean.SendGiftBean;
import com.netease.avg.a13.bean.SongGiftBean;
import com.netease.avg.a13.bean.UserCheckCouponBean;
import com.netease.avg.a13.bean.UserInfoBean;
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
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.a13.util.NetWorkUtils;
import com.netease.avg.a13.util.ToastUtil;
import com.netease.avg.sdk.bean.ChargeCouponDataBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A vertical LinearLayout that inflates its own layout and owns all of the panel's state. The
 * selected gift, the count, the last card snapshot and the poll counter are shared between click
 * handlers and network callbacks.
 */
public class GiftPopView extends LinearLayout {
    @BindView(R.id.activity_layout)
    public LinearLayout mAcvitiyLayout;
    /**
     * The grid of gifts, fed by MyGiftAdapter, which reads mGiftList directly.
     */
    private MyGridView mGiftGridView;
    private MyGiftAdapter mMyGiftAdapter;
    /**
     * The panel's own copy of the gift list passed to the constructor. The adapter's count, items
     * and rows all come from here, not from the SimpleAdapter data list.
     */
    private List<RoleDetailBean.DataBean.RoleGiftListBean> mGiftList = new ArrayList<>();
    /**
     * Index of the highlighted grid cell. It starts at 0 to match the first gift, which the
     * constructor pre-selects.
     */
    private int mSelectPos = 0;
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
    /**
     * How many of the selected gift to send. The step buttons keep it between 1 and 99, and
     * picking another gift resets it to 1.
     */
    private int mCandyCount;
    /**
     * Total sugar for the current choice: price times count. It is shown on the send button and
     * passed in SendGiftEvent after a successful send.
     */
    private int mSugarNum = 1;
    private int mGameId;
    private int mRoleId;
    private CandyDialog mCandyDialog;
    /**
     * The context is cast to Activity here and in several callbacks, so the panel must be created
     * with an Activity.
     */
    public GiftPopView(Context context, List<RoleDetailBean.DataBean.RoleGiftListBean> list, int gameId, int roleId) {
        super(context);

        LayoutInflater.from(context).inflate(R.layout.gift_grid_view_layout, this);

        mGiftGridView = findViewById(R.id.gridview);

        mGiftList.clear();
        mGameId = gameId;
        mRoleId = roleId;

        if (list != null) {
            mGiftList.addAll(list);
        }

        // The first gift is selected by default when it is not null. If the list is empty or its
        // first entry is null, mSelectGiftBean stays null: sendGift then returns early and the
        // price stays 0.
        if (mGiftList != null && mGiftList.size() > 0) {
            if(mGiftList.get(0) != null){
                mSelectGiftBean = mGiftList.get(0);
                mGiftType = mSelectGiftBean.getId();
            }
        }
        mCandyCount = 1;

        mCandyDialog = new CandyDialog((Activity) context);
        // The SimpleAdapter is given an empty data list and a from/to mapping. MyGiftAdapter
        // overrides getCount, getItem and getView, so rows are built from mGiftList instead.
        String[] from = {"rmb", "avg"};
        List<Map<String, String>> data = new ArrayList<Map<String, String>>();
        mMyGiftAdapter = new MyGiftAdapter(getContext(), data, R.layout.gift_view_layout, from, new int[]{R.id.rmb, R.id.avg});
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
        // The -1 button stops at 1, but it always refreshes the controls.
        mSup1Img.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCandyCount > 1) {
                    mCandyCount--;
                }
                updateCandyValue();
            }
        });

        mAdd1Img.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The +1 button stops at 99. At 99 it returns before any refresh.
                if (mCandyCount >= 99) {
                    return;
                }
                mCandyCount++;
                updateCandyValue();
            }
        });
        mSup10Img.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // -10 is applied only when the result stays at 1 or more. For example 11 becomes
                // 1, but from 10 nothing happens.
                if (mCandyCount > 10) {
                    mCandyCount -= 10;
                    updateCandyValue();
                }
            }
        });

        mAdd10Img.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // +10 is applied only when the result stays at or below 99. For example 89 becomes
                // 99, but from 90 nothing happens.
                if (mCandyCount + 10 > 99) {
                    return;
                }
                mCandyCount += 10;
                updateCandyValue();
            }
        });

        mSup99Img.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // This button resets the count to 1 rather than subtracting 99.
                if (mCandyCount == 1) {
                    return;
                }
                mCandyCount = 1;
                updateCandyValue();
            }
        });
        mAdd99Img.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // This button jumps the count straight to 99 from any lower value.
                if (mCandyCount >= 99) {
                    return;
                }
                mCandyCount = 99;
                updateCandyValue();
            }
        });

        // loadUserInfo only stores the user in AppConfig and does not redraw. loadCardInfo records
        // the card snapshot that a later successful send is compared against.
        loadUserInfo();
        loadCardInfo();
        // The show runnable is scheduled 500 ms after a send, so a reply that arrives sooner can
        // cancel it in doFinish before the dialog ever appears.
        mShowDialogRunnable = new Runnable() {
            @Override
            public void run() {
                // Both dialog runnables run later through post, by which time loadingDialog has
                // been assigned further down. Showing does nothing once the view is detached, and
                // exceptions from showing or dismissing are swallowed.
                if(getContext() == null || !isAttachedToWindow()){
                    return;
                }
                try {
                    loadingDialog.show();
                    loadingDialog.setMessage("送糖中...");
                } catch (Exception e) {

                }
            }
        };
        mMissDialogRunnable = new Runnable() {
            @Override
            public void run() {
                // Dismissing does not check attachment, so the dialog can still be closed after
                // the view leaves the window.
                if(getContext() == null){
                    return;
                }
                try {
                    loadingDialog.dismiss();
                } catch (Exception e) {

                }
            }
        };
        // The dialog is created after both runnables. They only run later through post, so the
        // field is set by then.
        loadingDialog = new LoadingDialog2(getContext());
        loadingDialog.setMessage("送糖中...");
        loadingDialog.setCanceledOnTouchOutside(false);

        // This first refresh uses whatever AppConfig.sUserBean holds at this moment. Nothing here
        // refreshes the controls again when loadUserInfo's reply arrives.
        updateCandyValue();
    }

    /**
     * Card data from the most recent fetch. loadCardInfo1 compares the new current card level with
     * this snapshot to choose the effects dialog mode, then replaces it.
     */
    private OneCardBean.DataBean mLastBean;
    private void bindNeed() {
        if (mLastBean != null) {
            int userRank = mLastBean.getSugarTotalAmount();
            int totalAmount = mLastBean.getSugarTotalAmount();
        }
    }

    private Runnable mShowDialogRunnable;
    private Runnable mMissDialogRunnable;
    /**
     * Time of the last accepted send. It is used for the two-second throttle in sendGift.
     */
    private long mLastSend;
    private LoadingDialog2 loadingDialog;

    /**
     * Rebuilt on every poll so that it carries the order id of the current poll chain.
     */
    private Runnable mCheckRunnable;

    /**
     * Number of status polls for the current order. sendGift resets it to 0 before the first poll,
     * and checkOrderStatus gives up when it reaches 20.
     */
    public int checkNum = 0;

    /**
     * The gift that a send uses. It is set by the constructor default or by a grid tap, and it is
     * also passed to SpecialEffectsDialog.
     */
    private RoleDetailBean.DataBean.RoleGiftListBean mSelectGiftBean;

    /**
     * Each call counts one attempt before making a request, so the 20th call stops without a
     * request. That allows 19 requests, with at least 500 ms between them, about 9 seconds of
     * waiting plus network time. Status 1 ends the chain successfully, statuses 0 and 2 schedule
     * another poll, and any other status just ends it.
     */
    private void checkOrderStatus(String id) {
        final String orderId = id;
        // The repoll runnable does nothing once the view is detached or its context is null, so
        // polling stops when the panel leaves the window.
        mCheckRunnable = new Runnable() {
            @Override
            public void run() {
                if(getContext() == null || !isAttachedToWindow()){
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

        String url = "http://portal.example/avg-portal-api/pay/order/" + orderId + "/status";
        OkHttpManager.getInstance().getAsyn(url, null, new ResultCallback<OrderStatusBean>() {
            @Override
            public void onResponse(OrderStatusBean response) {
                if (response != null && response.getData() != null) {
                    // On success the loading dialog is closed and the pop-up is told to close. The
                    // card info is then fetched again and compared with mLastBean, listeners are
                    // told the vote status changed, and the user info is reloaded so the balance
                    // in AppConfig is current.
                    if (response.getData().getStatus() == 1) {
                        doFinish();
                        EventBus.getDefault().post(new ClosePopViewEvent());
                        loadCardInfo1();
                        EventBus.getDefault().post(new VoteStatusChangeEvent());
                        loadUserInfo();

                    } else if (response.getData().getStatus() == 0 || response.getData().getStatus() == 2) {
                        // Re-runs checkOrderStatus for the same order after 500 ms through the
                        // view's message queue.
                        postDelayed(mCheckRunnable, 500);
                    } else {
                        doFinish();
                    }
                } else {
                    // A reply without data ends the wait and shows the server's message when a
                    // state is present.
                    doFinish();
                    if (response != null && response.getState() != null) {
                        ToastUtil.getInstance().toast(response.getState().getMessage());
                    }
                }
            }

            @Override
            public void onFailure(String error) {
                doFinish();
                ToastUtil.getInstance().toastNoVersion("送糖失败，请稍后重试");
            }
        });
    }

    /**
     * Removing the pending show before posting the dismiss matters: if the reply comes within the
     * 500 ms delay, the dialog is never shown, instead of being shown after the dismiss has
     * already run.
     */
    private void doFinish() {
        removeCallbacks(mShowDialogRunnable);
        post(mMissDialogRunnable);
    }
    /**
     * Message about the card level the user now qualifies for. loadCardInfo1 fills it and hands it
     * to SpecialEffectsDialog, and it is empty when the levels match.
     */
    public String ss = "";

    /**
     * Stores the baseline card data for this role. A reply without data clears the baseline, while
     * a failure keeps the earlier one.
     */
    private void loadCardInfo() {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("roleId", String.valueOf(mRoleId));

        String url = "http://portal.example/avg-portal-api/game-role/my/" + mRoleId;
        OkHttpManager.getInstance().getAsyn(url, params, new ResultCallback<OneCardBean>() {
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
            public void onFailure(String error) {
            }
        });
    }

    /**
     * Runs after a confirmed send. With an earlier snapshot and an unchanged current card level,
     * the effects dialog is opened in mode 1; otherwise, including when there was no snapshot, it
     * opens in mode 3. Afterwards the snapshot is replaced and a SendGiftEvent carries the new
     * data, mSugarNum and the role id.
     */
    private void loadCardInfo1() {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("roleId", String.valueOf(mRoleId));
        String url = "http://portal.example/avg-portal-api/game-role/my/" + mRoleId;
        OkHttpManager.getInstance().getAsyn(url, params, new ResultCallback<OneCardBean>() {
            @Override
            public void onResponse(OneCardBean response) {
                if (response != null && response.getData() != null) {
                    // Reset first so that a reply whose two levels match produces no message.
                    ss = "";
                    int ii = -1;
                    if (mLastBean != null) {
                        ii = mLastBean.getUserCurrentCardLevel();
                    }
                    if (mLastBean != null && ii == response.getData().getUserCurrentCardLevel()) {
                        if(response.getData().getUserCardLevel() != response.getData().getUserCurrentCardLevel()){
                            int ca = response.getData().getUserCardLevel();
                            // Card levels 0 to 4 each map to a message. Any other level leaves ss
                            // empty.
                            switch (ca) {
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
                                if (getContext() != null && !((Activity) getContext()).isFinishing()) {
                                    try {
                                        SpecialEffectsDialog dialog = new SpecialEffectsDialog(getContext(),
                                                response.getData(), 1, mGiftType,ss,mSelectGiftBean);
                                        dialog.show();
                                    } catch (Exception e) {

                                    }
                                }
                            }
                        });

                    } else {
                        ((Activity) getContext()).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (getContext() != null && !((Activity) getContext()).isFinishing()) {
                                    try {
                                        SpecialEffectsDialog dialog = new SpecialEffectsDialog(getContext(),
                                                response.getData(), 3, mGiftType,ss,mSelectGiftBean);
                                        dialog.show();
                                    } catch (Exception e) {

                                    }
                                }
                            }
                        });
                        if(response.getData().getUserCardLevel() != response.getData().getUserCurrentCardLevel()){
                            int ca = response.getData().getUserCardLevel();
                            switch (ca) {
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
                    }
                    // Updating the snapshot after choosing the dialog means the next send is
                    // compared against this result, not the older one.
                    mLastBean = response.getData();

                    EventBus.getDefault().post(new SendGiftEvent(response.getData(),mSugarNum,mRoleId));
                }
            }

            @Override
            public void onFailure(String error) {
            }

        });
    }

    /**
     * Keeps AppConfig's user bean current. updateCandyValue and the recharge paths read the coin
     * and credit balances from it.
     */
    private void loadUserInfo() {
        HashMap<String, String> displayParams = new HashMap<String, String>();
        String url = "http://portal.example/avg-portal-api/user/info";
        OkHttpManager.getInstance().getAsyn(url, displayParams,
                new ResultCallback<UserInfoBean>() {
                    @Override
                    public void onResponse(UserInfoBean response) {
                        if (response != null && response.getData() != null) {
                            AppConfig.setUserBean(response.getData());
                        }
                    }

                    @Override
                    public void onFailure(String error) {
                    }
                });
    }

    /**
     * Grid adapter that highlights the selected gift and, when a gift has a tip, shows a tag that
     * opens the gift's description page.
     */
    public class MyGiftAdapter extends SimpleAdapter {
        public MyGiftAdapter(Context context, List<Map<String, String>> data, int resource, String[] from, int[] to) {
            super(context, data, resource, from, to);
        }

        /**
         * Returns 0 when the list is null.
         */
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
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            final ViewHolder holder;
            // The row holder is kept in the view's tag, so recycled rows skip inflation and the
            // findViewById lookups.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(getContext()).inflate(R.layout.gift_view_layout, null);
                holder.name = (TextView) convertView.findViewById(R.id.gift_name_1);
                holder.num = (TextView) convertView.findViewById(R.id.gift_num_1);
                holder.img = (ImageView) convertView.findViewById(R.id.gift_img_1);
                holder.tag = convertView.findViewById(R.id.tag_layout);
                holder.tagInfo = (TextView) convertView.findViewById(R.id.tips);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            // Both branches set the background because rows are recycled. Without the transparent
            // reset, a recycled row would keep the highlight.
            if (mSelectPos == position) {
                convertView.setBackgroundResource(R.drawable.bg_color_f6f7f9_radius_4);
            } else {
                convertView.setBackgroundColor(Color.parseColor("#00FFFFFF"));
            }

            // Tapping the selected cell does nothing. Tapping another cell moves the highlight,
            // makes that gift current, resets the count to 1 and recomputes price and buttons.
            convertView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mSelectPos == position) {
                        return;
                    }
                    mSelectPos = position;
                    notifyDataSetChanged();
                    if (mGiftList != null && mGiftList.size() > position && mGiftList.get(position) != null) {
                        mSelectGiftBean = mGiftList.get(position);
                        mGiftType = mSelectGiftBean.getId();
                        mCandyCount = 1;
                        updateCandyValue();
                    }
                }
            });
            final RoleDetailBean.DataBean.RoleGiftListBean bean = mGiftList.get(position);
            // An empty picture URL falls back to the default background; otherwise the URL gets
            // the compression suffix before loading.
            if (TextUtils.isEmpty(bean.getPicUrl())) {
                ImageLoadManager.getInstance().setDefaultBg(holder.img);
            } else {
                ImageLoadManager.getInstance().loadUrlImage3((Activity) getContext(), bean.getPicUrl() + ImageLoadManager.RANK_COMPRESSION_1, holder.img);
            }
            holder.name.setText(bean.getName());
            holder.num.setText(String.valueOf(bean.getPrice()));
            // A non-empty tip shows the tag, and tapping it opens the description page in a
            // dialog. A path not starting with "http" gets the portal host prepended, so absolute
            // http and https links pass through unchanged.
            if (!TextUtils.isEmpty(bean.getTip())) {
                holder.tag.setVisibility(View.VISIBLE);
                holder.tagInfo.setText(bean.getTip());
                holder.tag.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!TextUtils.isEmpty(bean.getDescriptionUrl())) {
                            String url = bean.getDescriptionUrl();
                            if (!url.startsWith("http")) {
                                url = "http://portal.example" + url;
                            }
                            ShowH5RuleDialog detailDialog = new ShowH5RuleDialog((Activity) getContext(), CommonUtil.checkUrl(url));
                            detailDialog.show();
                        }
                    }
                });
            } else {
                // Hidden explicitly so a recycled row does not keep another gift's tag.
                holder.tag.setVisibility(View.GONE);
            }

            return convertView;
        }

        public class ViewHolder {
            public TextView name;
            public TextView num;
            public ImageView img;
            public View tag;
            public TextView tagInfo;
        }
    }

    /**
     * The coupon's condition as text for tracking, or "1" when there is no coupon.
     */
    private String getCouponTypeString(ChargeCouponDataBean.CouponBean coupon) {
        if (coupon != null) {
            return String.valueOf(coupon.getCondition());
        }
        return "1";
    }

    /**
     * The three tracking calls differ only in event name. They report the "rolegift" scene and
     * swallow any exception so tracking never breaks the panel.
     */
    final void trackCouponClick(final ChargeCouponDataBean.CouponBean coupon) {
        try {
            HashMap<String, String> params = new HashMap<>();
            params.put("scene", "rolegift");
            params.put("couponType", getCouponTypeString(coupon));
            LofterTracker.trackEventMap("coupon-clk", params);
        } catch (Exception e) {
        }
    }

    final void trackCouponExposure(final ChargeCouponDataBean.CouponBean coupon) {
        try {
            HashMap<String, String> params = new HashMap<>();
            params.put("scene", "rolegift");
            params.put("couponType", getCouponTypeString(coupon));
            LofterTracker.trackEventMap("coupon-exp", params);
        } catch (Exception e) {
        }
    }

    final void trackCouponPurchase(final ChargeCouponDataBean.CouponBean coupon) {
        try {
            HashMap<String, String> params = new HashMap<>();
            params.put("scene", "rolegift");
            params.put("couponType", getCouponTypeString(coupon));
            LofterTracker.trackEventMap("coupon-purchase", params);
        } catch (Exception e) {
        }
    }

    /**
     * Asks for a charge coupon covering requiredCoins, the shortfall computed in updateCandyValue.
     * The gameId parameter shadows the field of the same name. The reply is handled on the view's
     * queue and ignored once the view is detached. Either branch lays out the charge button again,
     * because the two branches lay it out differently.
     */
    private void fetchChargeCoupon(final int mGameId, final int giftId, final int requiredCoins) {
        HashMap<String, String> params = new HashMap<>();
        params.put("requiredCoins", String.valueOf(requiredCoins));
        params.put("type", String.valueOf(1));
        String url = "http://portal.example/avg-portal-api/game/" + mGameId + "/goods/" + giftId + "/charge-coupon";
        com.netease.avg.sdk.net.OkHttpManager.getInstance().getAsyn(url, params, new com.netease.avg.sdk.net.ResultCallback<ChargeCouponDataBean>() {
            @Override
            public void onResponse(final ChargeCouponDataBean response) {
                try {
                    if (response != null && response.getData() != null) {
                        post(new Runnable() {
                            @Override
                            public void run() {
                                if (getContext() == null || !isAttachedToWindow()) {
                                    return;
                                }
                                // With a coupon, the coupon name and tip are shown, and the charge
                                // button shrinks to 160 by 41 dp at the bottom start. At density 3
                                // that is 480 by 123 px with a 36 px start margin.
                                if (response.getData().getCoupon() != null) {
                                    final ChargeCouponDataBean.CouponBean coupon = response.getData().getCoupon();
                                    trackCouponExposure(coupon);
                                    if (!TextUtils.isEmpty(coupon.getActivityCouponName())) {
                                        mCandyRewardGiftBtn.setText(coupon.getActivityCouponName());
                                        adjustTextSize(mCandyRewardGiftBtn);
                                    }
                                    coupon.getGiftAmount();
                                    if (!TextUtils.isEmpty(coupon.getActivityCouponTip())) {
                                        mCandyDiscountText.setText(coupon.getActivityCouponTip());
                                    }

                                    //显示折扣拭子和优惠券按钮
                                    mCandyDiscountText.setVisibility(View.VISIBLE);
                                    mCandyRewardGiftBtn.setVisibility(View.VISIBLE);
                                    mCandyChargeBtn.setVisibility(View.VISIBLE);
                                    // Reuses the button's current layout params, which must be
                                    // RelativeLayout params for this cast to work.
                                    RelativeLayout.LayoutParams rlp1 = (RelativeLayout.LayoutParams) mCandyChargeBtn.getLayoutParams();
                                    rlp1.width = (int) (160 * getResources().getDisplayMetrics().density);
                                    rlp1.height = (int) (41 * getResources().getDisplayMetrics().density);
                                    rlp1.addRule(RelativeLayout.ALIGN_PARENT_START);
                                    rlp1.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                                    // Passing 0 removes the centering rule that the no-coupon
                                    // branch adds. Without it the button would stay centered after
                                    // a coupon appears.
                                    rlp1.addRule(RelativeLayout.CENTER_IN_PARENT, 0);
                                    rlp1.setMargins((int) (12 * getResources().getDisplayMetrics().density),0,0,0);
                                    mCandyChargeBtn.setLayoutParams(rlp1);
                                    // Tapping the coupon button opens a payment-channel dialog.
                                    // After a channel is chosen, the coupon is checked with the
                                    // server. Only a valid value of 1 starts a recharge of the
                                    // coupon's goods with the coupon id attached, and a successful
                                    // recharge is tracked as a purchase.
                                    mCandyRewardGiftBtn.setOnClickListener(new OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            trackCouponClick(coupon);
                                            new ChargeCouponPaySelectDialog((Activity) getContext(), coupon.getThresholdAmount(), coupon.getActivityCouponName(), new ChargeCouponPaySelectDialog.Callback() {
                                                @Override
                                                public void pay(final int channel) {
                                                    String url = "http://portal.example/avg-portal-api/user/coupon/" + coupon.getId() + "/check";
                                                    HashMap<String, String> params = new HashMap<>();
                                                    params.put("userCouponId", String.valueOf(coupon.getId()));
                                                    OkHttpManager.getInstance().getAsyn(url, params, new ResultCallback<UserCheckCouponBean>() {
                                                        @Override
                                                        public void onResponse(UserCheckCouponBean response) {
                                                            if (response != null && response.getData() != null) {
                                                                // The recharge starts on the view's queue and is
                                                                // skipped if the panel has already been detached.
                                                                post(() -> {
                                                                    if (getContext() == null || !isAttachedToWindow()) {
                                                                        return;
                                                                    }
                                                                    if (response.getData().getValid() == 1) {
                                                                        RechargeManager.getInstance().doRecharge((Activity) getContext(),
                                                                                1, channel,
                                                                                coupon.getGoodsId(), 1, new RechargeManager.RechargeListener() {
                                                                                    @Override
                                                                                    public void fail() {
                                                                                    }

                                                                                    @Override
                                                                                    public void success(int avg) {
                                                                                        trackCouponPurchase(coupon);
                                                                                    }
                                                                                }, coupon.getId());
                                                                    } else {
                                                                        ToastUtil.getInstance().toast("优惠券已失效");
                                                                    }
                                                                });
                                                            }
                                                        }

                                                        @Override
                                                        public void onFailure(String error) {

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
                                    // Without a coupon, the coupon views are hidden and the charge
                                    // button gets fresh params: centered at the bottom, 41 dp
                                    // tall, with 30 dp side margins.
                                    mCandyDiscountText.setVisibility(View.GONE);
                                    mCandyRewardGiftBtn.setVisibility(View.GONE);
                                    mCandyChargeBtn.setVisibility(View.VISIBLE);
                                    RelativeLayout.LayoutParams rlp1 = new RelativeLayout.LayoutParams(
                                            RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                                    rlp1.addRule(RelativeLayout.CENTER_IN_PARENT);
                                    rlp1.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                                    rlp1.height = (int) (41 * getResources().getDisplayMetrics().density);
                                    rlp1.setMargins((int) (30 * getResources().getDisplayMetrics().density),
                                            0, (int) (30 * getResources().getDisplayMetrics().density), 0);
                                    mCandyChargeBtn.setLayoutParams(rlp1);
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
     * PayEvent is posted before any checks, so it fires even when the send then stops for lack of
     * network or of a selected gift. Sends less than two seconds after the last accepted one are
     * dropped. Math.abs also lets a send through if the clock moved backwards.
     */
    private void sendGift() {
        EventBus.getDefault().post(new PayEvent());
        if (NetWorkUtils.getNetWorkType(getContext()) == NetWorkUtils.NetWorkType.NONE) {
            ToastUtil.getInstance().toast("网络未连接，请检查您的网络设置");
            return;
        }

        if (mSelectGiftBean == null) {
            return;
        }
        if (Math.abs(System.currentTimeMillis() - mLastSend) > 2000) {
            mLastSend = System.currentTimeMillis();
            postDelayed(mShowDialogRunnable, 500);

            SendGiftBean sendGiftBean = new SendGiftBean();
            sendGiftBean.setCount(mCandyCount);
            sendGiftBean.setGameId(mGameId);
            sendGiftBean.setGiftId(mSelectGiftBean.getId());
            sendGiftBean.setRoleId(mRoleId);
            // An empty remark is replaced by CommonUtil.getGiftString() before the body is
            // serialized with Gson.
            if (TextUtils.isEmpty(mCandyRemark.getText().toString())) {
                sendGiftBean.setRemark(CommonUtil.getGiftString());
            } else {
                sendGiftBean.setRemark(mCandyRemark.getText().toString());
            }

            Gson gson = new Gson();
            String json = gson.toJson(sendGiftBean);

            String url = "http://portal.example/avg-portal-api/game-role/pay";

            OkHttpManager.getInstance().postAsyn(url, json, new ResultCallback<SongGiftBean>() {
                @Override
                public void onResponse(SongGiftBean response) {
                    // Code 200000 with data starts polling the returned order id. The counter is
                    // reset first; otherwise a count left from an earlier send could end the new
                    // poll chain too early.
                    if (response != null && response.getState() != null && response.getState().getCode() == 200000 && response.getData() != null) {
                        checkNum = 0;
                        checkOrderStatus(String.valueOf(response.getData().getOrderId()));
                    } else if (response != null && response.getState() != null && response.getState().getCode() == 523004) {
                        if (AppConfig.sUserBean == null) {
                            A13FragmentManager.getInstance().startRechargeActivity(getContext(), new RechargeFragment(0));
                        } else {
                            A13FragmentManager.getInstance().startRechargeActivity(getContext(), new RechargeFragment(AppConfig.sUserBean.getCoin()));
                        }

                        doFinish();
                    } else {
                        doFinish();
                        // The try keeps a null reply or a missing state from throwing while the
                        // message is read.
                        try {
                            ToastUtil.getInstance().toast(response.getState().getMessage());
                        } catch (Exception e) {
                        }
                    }
                }

                @Override
                public void onFailure(String error) {
                    doFinish();
                }
            });
        }
    }

    /**
     * Delegates to the CandyDialog built in the constructor.
     */
    public void reLoadData() {
        if (mCandyDialog != null) {
            mCandyDialog.recharge();
        }
    }

    /**
     * Id of the selected gift, passed to SpecialEffectsDialog. It stays 1 when nothing was
     * selected at construction.
     */
    private int mGiftType = 1;
    /**
     * All six step controls are first drawn as enabled, then the ones that can't act are greyed
     * out. At 5, only -10 is greyed (count at or below 10). At 95, only +10 is greyed (105 is over
     * 99). At 1, all three minus controls are greyed.
     */
    private void updateCandyValue() {
        mBuyNumText.setText(mCandyCount + "");
        mSup1Img.setTextColor(Color.parseColor("#632145"));
        mSup10Img.setImageResource(R.drawable.sup_10_tip);
        mSup99Img.setImageResource(R.drawable.sup_10_icon);
        mAdd1Img.setTextColor(Color.parseColor("#632145"));
        mAdd10Img.setImageResource(R.drawable.add_10_tip);
        mAdd99Img.setImageResource(R.drawable.add_10_icon);
        if (mCandyCount <= 1) {
            mSup1Img.setTextColor(Color.parseColor("#C6C6C6"));
            mSup10Img.setImageResource(R.drawable.sup_10_tip_disable);
            mSup99Img.setImageResource(R.drawable.sup_10_icon_disable);
        } else if (mCandyCount <= 10) {
            mSup10Img.setImageResource(R.drawable.sup_10_tip_disable);
        }
        if (mCandyCount >= 99) {
            mAdd1Img.setTextColor(Color.parseColor("#C6C6C6"));
            mAdd10Img.setImageResource(R.drawable.add_10_tip_disable);
            mAdd99Img.setImageResource(R.drawable.add_10_icon_disable);
        } else if (mCandyCount + 10 > 99) {
            mAdd10Img.setImageResource(R.drawable.add_10_tip_disable);
        }

        // Price is gift price times count. For example, price 6 and count 10 give money 60 and
        // mSugarNum 60.
        int money = 0;
        if(mSelectGiftBean != null){
            money = mSelectGiftBean.getPrice() * mCandyCount;
            mSugarNum = mSelectGiftBean.getPrice() * mCandyCount;
        }

        // Funds are coins plus credit divided by 10, with integer division. With 40 coins and 125
        // credit that is 40 + 12 = 52, below 60, so the send button is hidden and a coupon for the
        // shortfall of 8 is requested. With no cached user, the send path is always taken.
        if (AppConfig.sUserBean != null && (AppConfig.sUserBean.getCoin() + AppConfig.sUserBean.getCreditTotal()/10) < money) {
            mCandySendGiftBtn.setVisibility(View.GONE);
            int coins = money - (AppConfig.sUserBean.getCoin() + AppConfig.sUserBean.getCreditTotal()/10);
            if(mSelectGiftBean != null){
                fetchChargeCoupon(mGameId, mSelectGiftBean.getId(), coins);
            }

            // The listener is replaced on every refresh. It opens recharge with the coin balance
            // read at tap time.
            mCandyChargeBtn.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    int avg = 0;
                    if (AppConfig.sUserBean != null) {
                        avg = AppConfig.sUserBean.getCoin();
                    }
                    A13FragmentManager.getInstance().startRechargeActivity(getContext(), new RechargeFragment(avg));
                }
            });
        } else {
            mCandySendGiftBtn.setVisibility(View.VISIBLE);
            // The label is rebuilt on every refresh, so it always shows the current total.
            mCandySendGiftBtn.setText("送糖" + mSugarNum +"颗");
            mCandyChargeBtn.setVisibility(View.GONE);
            mCandyRewardGiftBtn.setVisibility(View.GONE);
            mCandyDiscountText.setVisibility(View.GONE);
            mCandySendGiftBtn.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // sendGift runs only through the Runnable handed to
                    // CommonUtil.checkGamePayStatus, not directly from the tap.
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
     * Shrinks the text in 0.5 sp steps until it fits the button's inner width or reaches about 10
     * sp. For example, a 14 sp label is tried at 14, then 13.5, then 13 and so on. At the 10 sp
     * floor the size is set without checking the fit.
     */
    final void adjustTextSize(final TextView textView) {
        if (textView == null) {
            return;
        }
        // Posted so the width is read after layout. A width of 0 or less means the view is not
        // measured yet, and the text is left unchanged.
        textView.post(new Runnable() {
            @Override
            public void run() {
                try {
                    final int availableWidth = textView.getWidth() -
                            textView.getPaddingLeft() - textView.getPaddingRight();
                    if (availableWidth <= 0) {
                        return;
                    }

                    String text = textView.getText().toString();
                    // Converts pixels to sp with scaledDensity, because setTextSize(float) below
                    // takes sp units.
                    float textSize = textView.getTextSize() / getResources().getDisplayMetrics().scaledDensity;
                    final float MIN_TEXT_SIZE = 10;

                    TextPaint textPaint = new TextPaint(textView.getPaint());
                    while (textSize > MIN_TEXT_SIZE) {
                        textPaint.setTextSize(textSize * getResources().getDisplayMetrics().scaledDensity);
                        float w = textPaint.measureText(text);

                        if (w <= availableWidth) {
                            break;
                        }
                        textSize -= 0.5f;
                    }
                    textView.setTextSize(textSize);
                } catch (Exception e) {
                }
            }
        });
    }
}
