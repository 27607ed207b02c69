/*
 * Runs a coin top-up screen: it loads the coin packs, the payment methods and the user's balance,
 * lets the user pick a pack or type a custom coin amount, and pays through an order SDK.
 * onViewCreated builds the handler runnables, registers with EventBus and starts getData; the
 * config and method responses each set a flag, and dataArrived posts bindData only once both flags
 * are set. Pressing pay runs a login check, canPay, the anti-addiction check in getAuthChargeInfo
 * and then createOrder. Afterwards PayEvent or onResume posts mCheckRunnable, which polls
 * checkOrderStatus until the order settles; on success the balance and packs are reloaded and
 * mPaySussRunnable resets the selection.
 */
package com.netease.avg.a13.fragment.usercenter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.netease.a13.util.CommomUtil;
import com.netease.a14.AVG;
import com.netease.a14.bean.CreateOrderParam;
import com.netease.a14.util.TextInfoUtil;
import com.netease.avg.a13.AppConfig;
import com.netease.avg.a13.R;
import com.netease.avg.a13.avg_log.log.L;
import com.netease.avg.a13.base.BaseFragment;
import com.netease.avg.a13.bean.ChargeConfigBean;
import com.netease.avg.a13.bean.ChargeMethodBean;
import com.netease.avg.a13.bean.OrderStatusBean;
import com.netease.avg.a13.bean.UserInfoBean;
import com.netease.avg.a13.common.dialog.RechargeDialog;
import com.netease.avg.a13.common.span.MyLinkMovementMethod;
import com.netease.avg.a13.common.view.MyGridView;
import com.netease.avg.a13.event.HomePageTabChangeEvent;
import com.netease.avg.a13.event.LoginChangeEvent;
import com.netease.avg.a13.event.PayEvent;
import com.netease.avg.a13.event.PayEventFail;
import com.netease.avg.a13.event.PaySucEvent;
import com.netease.avg.a13.event.VoteStatusChangeEvent;
import com.netease.avg.a13.fragment.CouponUseFragment;
import com.netease.avg.a13.fragment.home.MainHomePageFragment;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.manager.ClientInfoManager;
import com.netease.avg.a13.manager.ImageLoadManager;
import com.netease.avg.a13.manager.LoginManager;
import com.netease.avg.a13.manager.RechargeManager;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.a13.net.ResultCallback;
import com.netease.avg.a13.track.LofterTracker;
import com.netease.avg.a13.util.AppTokenUtil;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.a13.util.LogUtil;
import com.netease.avg.a13.util.NetWorkUtils;
import com.netease.avg.a13.util.ToastUtil;
import com.netease.avg.sdk.Config;
import com.netease.avg.sdk.NTAvg;
import com.netease.avg.sdk.UserInfo;
import com.netease.avg.sdk.bean.AuthChargeInfo;
import com.netease.avg.sdk.event.RechargeSuccessEvent;
import com.netease.avg.sdk.manager.A13SdkLogManager;
import com.netease.avg.sdk.util.Base64Util;
import com.netease.avg.sdk.util.PreferenceUtil;
import com.netease.avg.sdk.view.FakeBoldSpan;
import com.netease.avg.sdk.view.FirstChargeDialog;
import com.netease.avg.sdk.view.GameDisReserveDialog;
import com.netease.ntunisdk.base.OrderInfo;
import com.netease.ntunisdk.base.SdkMgr;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

public class RechargeFragment extends BaseFragment {
    @BindView(R.id.ali_pay)
    public TextView mAliPay;

    @BindView(R.id.wx_pay)
    public TextView mWxPay;

    @BindView(R.id.wx_status)
    public ImageView mWxStatus;

    @BindView(R.id.zfb_status)
    public ImageView mZfbStatus;

    @BindView(R.id.wx_icon)
    public ImageView mWxIcon;

    @BindView(R.id.gridview)
    public MyGridView mGridView;

    @BindView(R.id.wx_pay_layout)
    public View mWxPayLayout;

    @BindView(R.id.zfb_pay_layout)
    public View mAliPayLayout;

    @BindView(R.id.recharge)
    public TextView mRecharge;

    @BindView(R.id.header_type_2)
    public TextView mMoneyView;

    @BindView(R.id.bg_view)
    public View mBgView;

    @BindView(R.id.content)
    public LinearLayout mContent;

    @BindView(R.id.act_content)
    public LinearLayout mActContent;

    @BindView(R.id.need_num)
    public TextView mNeedNumText;

    @BindView(R.id.edit_text)
    public TextView mEditText;

    @BindView(R.id.edit_text_title)
    public TextView mEditTextTitle;

    @BindView(R.id.num_edit)
    public EditText mNumEdit;

    @BindView(R.id.header_type_1)
    public View mPayType1;

    @BindView(R.id.pay_after_info)
    public TextView mPayAfterInfo;

    @BindView(R.id.pay_give_info)
    public TextView mPayGiveInfo;

    @BindView(R.id.recharge_tip)
    public TextView mRechargeTip;

    /**
     * Set when the delayed keyboard popup in bindData runs, so a later rebind does not pop the
     * keyboard a second time.
     */
    private boolean mShowSoft;

    /**
     * Progress dialog for the whole payment; it is created in onViewCreated, and click,
     * createOrder and the runnables use it without a null check. chargeRunnable also treats "no
     * longer showing" as a reason to stop before ordering.
     */
    private RechargeDialog loadingDialog;

    /**
     * False selects the home-tab layout, defers loading until the home page allows preloading, and
     * changes how login changes are handled.
     */
    private boolean mIsNormalPage = true;

    private String mOrderId = "";

    /**
     * Poll attempts for the current order; createOrder resets it to 0, and checkOrderStatus stops
     * sending requests once it reaches 20.
     */
    private int checkNum = 0;

    private MyAdapter adapter;

    private Runnable mBindDataRunnable;

    private Runnable mCheckRunnable;

    private Runnable mPaySussRunnable;

    private Runnable mPaySussFail;

    private Runnable mDisShowRunnable;

    /**
     * Grid packs from the config request, with the multi-buy pack removed, so a grid position
     * indexes this list directly.
     */
    private List<ChargeConfigBean.DataBean> mConfigList = new ArrayList<>();

    /**
     * Pack whose price and coin count are multiplied by the typed amount for a custom entry; null
     * when the config has no such pack.
     */
    private ChargeConfigBean.DataBean mCanBuyMultipleBean;

    private List<ChargeMethodBean.DataBean> mMethodList = new ArrayList<>();

    private boolean mLoadConfig;

    private boolean mLoadMethod;

    /**
     * Order id seen last; checkOrderStatus polls only when the stored order id differs from it, so
     * a settled order is not polled again.
     */
    private String mLastOrderId;

    /**
     * True from onViewCreated until the first onResume, so that first resume does not start
     * polling before any order exists.
     */
    private boolean mFromStart;

    /**
     * Selected payment method: "ali_pay" uses method entry 0 and any other value uses entry 1;
     * bindData replaces the initial value with "wx_pay".
     */
    private String mPayType = "11";

    /**
     * Default pack index found by initData, restored by mPaySussRunnable after a successful
     * payment; -1 if nothing matched.
     */
    private int mDefault = -1;

    /**
     * Selected grid position; -1 means no pack is selected and the typed custom amount is in use
     * instead.
     */
    private int mGoodsPos = -1;

    private Runnable mLoadMoneyRunnable;

    /**
     * Coin balance given to a constructor or loaded by getUserInfo, copied into the shared user
     * bean.
     */
    private int mNum;

    /**
     * Coins the caller needs; packs worth fewer are grayed out, checkout mode enables paying only
     * at or above it, and -1 makes bindData open the keyboard on an empty custom field.
     */
    private int mNeedNum;

    /**
     * When set, initData preselects the pack with this goods id instead of the one flagged as
     * default.
     */
    private String mGoodsId;

    /**
     * -1 until a poll confirms success, then 1; onPause publishes it to AppConfig.
     */
    private int mRechargeResult = -1;

    /**
     * When true, the fragment pops itself after a confirmed payment.
     */
    private boolean mNeedFinish;

    /**
     * Checkout mode: the pay button depends on covering mNeedNum rather than on a positive amount,
     * the header changes, and back asks for confirmation.
     */
    private boolean mFromGamePlaying;

    /**
     * Amount to pay in yuan for the current choice, set by updatePayInfo for a pack or by the text
     * watcher for a custom amount.
     */
    private float mMoney = 0f;

    /**
     * Coins the current choice yields: paid plus bonus coins for a pack, or the multi-buy pack's
     * coins times the typed count.
     */
    private int mGoodsCoinNum;// 购买商品获得次元币，和输入的次元币数目不完全一致

    /**
     * Units to order; values of 0 or 1 become 1 before ordering, so only custom entries order more
     * than one unit.
     */
    private int mGoodsCount;

    /**
     * Told of success with the coin count after a confirmed payment, or of failure when the user
     * abandons checkout.
     */
    private RechargeManager.RechargeListener mRechargeListener;

    @SuppressLint("ValidFragment")
    public RechargeFragment() {
    }

    /**
     * Checkout constructor: the needed coins, the game-mode flag and the listener; the fragment
     * closes itself after paying.
     */
    @SuppressLint("ValidFragment")
    public RechargeFragment(int num, boolean fromGamePlaying, RechargeManager.RechargeListener rechargeListener) {
        mNeedNum = num;
        this.mFromGamePlaying = fromGamePlaying;
        this.mRechargeListener = rechargeListener;
        mNeedFinish = true;
    }

    /**
     * Opens with the pack matching goodsId preselected and closes itself after a successful
     * payment.
     */
    @SuppressLint("ValidFragment")
    public RechargeFragment(int num, String goodsId) {
        mNum = num;
        mGoodsId = goodsId;
        mNeedFinish = true;
    }

    @SuppressLint("ValidFragment")
    public RechargeFragment(boolean isNeetInit) {
        mIsNormalPage = isNeetInit;
    }

    @SuppressLint("ValidFragment")
    public RechargeFragment(int num) {
        mNum = num;
    }

    @SuppressLint("ValidFragment")
    public RechargeFragment(int num, int needNum) {
        mNum = num;
        mNeedNum = needNum;
    }

    /**
     * Finds the preselected pack: the one matching mGoodsId when given, otherwise the one with
     * isDefault 1. A later match overwrites an earlier one, and a null entry ends the scan,
     * keeping whatever was found before it.
     */
    public void initData() {
        if (mConfigList == null || mConfigList.size() == 0) {
            return;
        }
        for (int i = 0; i < mConfigList.size(); i++) {
            if (mConfigList.get(i) == null) {
                return;
            }
            if (!TextUtils.isEmpty(mGoodsId)) {
                if (mGoodsId.equals(mConfigList.get(i).getGoodsId())) {
                    mDefault = i;
                    mGoodsPos = i;
                }
            } else {
                if (mConfigList.get(i).getIsDefault() == 1) {
                    mDefault = i;
                    mGoodsPos = i;
                }
            }
        }
    }

    /**
     * Grid adapter over mConfigList; each cell shows a pack's icon, coins, price, bonus tip and
     * badge, and a tap selects the pack.
     */
    public class MyAdapter extends BaseAdapter {

        public class ViewHolder {
            public ImageView img;

            public TextView name;

            public TextView info;

            public View infoBg;

            public TextView price;

            public TextView tip;

            public View grayMask;

            public View checkedMask;
        }

        @Override
        public int getCount() {
            if (mConfigList != null) {
                return mConfigList.size();
            } else {
                return 0;
            }
        }

        @Override
        public Object getItem(int position) {
            // Unlike getView, this lookup has no bounds check.
            return mConfigList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            final ViewHolder holder;
            // View-holder reuse: a recycled cell keeps its holder in the tag, so findViewById and
            // the bold styling run once per cell view.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = View.inflate(RechargeFragment.this.getContext(), R.layout.goods_item_layout, null);
                holder.img = (ImageView) convertView.findViewById(R.id.img);
                holder.name = (TextView) convertView.findViewById(R.id.rmb);
                holder.info = (TextView) convertView.findViewById(R.id.info);
                holder.infoBg = (View) convertView.findViewById(R.id.info_bg);
                holder.price = (TextView) convertView.findViewById(R.id.price);
                holder.tip = (TextView) convertView.findViewById(R.id.tips);
                holder.grayMask = convertView.findViewById(R.id.gray_mask);
                holder.checkedMask = convertView.findViewById(R.id.check_mask);
                CommonUtil.boldText(holder.name);
                CommonUtil.boldText(holder.price);

                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            // Guarded lookup: a position beyond the list gives null, and the cell is made
            // invisible rather than bound.
            final ChargeConfigBean.DataBean bean = mConfigList != null && mConfigList.size() > position ? mConfigList.get(position) : null;
            if (bean != null) {
                convertView.setVisibility(View.VISIBLE);

                // Drawing the selected cell also refreshes the footer and the pay button, which
                // keeps them in step with the selection after each notifyDataSetChanged.
                if (position == mGoodsPos) {
                    holder.checkedMask.setVisibility(View.VISIBLE);
                    updatePayInfo();
                    canPay();
                } else {
                    holder.checkedMask.setVisibility(View.GONE);
                }

                // Packs smaller than the need get a gray mask, and the click handler ignores taps
                // while that mask is visible; for example, with a need of 100 a 60-coin pack is
                // grayed and cannot be chosen.
                if (bean.getPayCoin() < mNeedNum) {
                    holder.grayMask.setVisibility(View.VISIBLE);
                } else {
                    holder.grayMask.setVisibility(View.GONE);
                }

                ImageLoadManager.getInstance().loadOriBigImg(RechargeFragment.this, bean.getIcon(), holder.img);
                if (TextUtils.isEmpty(bean.getGivingFreeCoinTip())) {
                    holder.info.setVisibility(View.GONE);
                    holder.infoBg.setVisibility(View.GONE);
                } else {
                    holder.info.setVisibility(View.VISIBLE);
                    holder.infoBg.setVisibility(View.VISIBLE);
                    holder.info.setText(bean.getGivingFreeCoinTip());
                }

                if (TextUtils.isEmpty(bean.getBadge())) {
                    holder.tip.setVisibility(View.GONE);
                } else {
                    holder.tip.setVisibility(View.VISIBLE);
                    holder.tip.setText(bean.getBadge());
                }

                holder.name.setText(bean.getPayCoin() + " 次元币");

                // Drops a trailing ".0" or ".00" from the price text, so a price of 6.0 shows as
                // ￥6 while 6.5 stays ￥6.5.
                String money = "￥" + bean.getPrice();
                if (money.endsWith(".0")) {
                    money = money.replace(".0", "");
                } else if (money.endsWith(".00")) {
                    money = money.replace(".00", "");
                }
                holder.price.setText(money);

                convertView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (holder != null && holder.grayMask != null && holder.grayMask.getVisibility() == View.VISIBLE) {
                            return;
                        }
                        // A tap on a pack abandons the custom amount: clearing the text runs the
                        // watcher with empty text, which zeroes the custom coins and money before
                        // the new position is applied.
                        mGoodsCount = 0;
                        if (mNumEdit != null) {
                            mNumEdit.setText("");
                            CommonUtil.hideSoftInput(mNumEdit, getActivity());
                            // Clears focus on the edit box 300 ms later, after the keyboard has
                            // been hidden.
                            if (mHandler != null && mDisShowRunnable != null) {
                                mHandler.postDelayed(mDisShowRunnable, 300);
                            }
                        }
                        if (adapter != null) {
                            adapter.notifyDataSetChanged();
                        }
                        // notifyDataSetChanged above only requests a redraw; the cells are rebound
                        // after this handler returns and so already see the new position.
                        mGoodsPos = position;
                        updatePayInfo();
                        canPay();

                        // Packs with version 100 report a click with their goods id; the block
                        // below reports an exposure for them on each bind of the cell, redraws
                        // included.
                        if (bean != null && bean.getVersion() == 100) {
                            HashMap<String, String> params = new HashMap<>();
                            params.put("scene", "chargecenter");
                            params.put("chargebagId", bean.getGoodsId());
                            LofterTracker.trackEventMap("chargebag-clk", params);
                        }
                    }
                });
                if (bean.getVersion() == 100) {
                    HashMap<String, String> params = new HashMap<>();
                    params.put("scene", "chargecenter");
                    params.put("chargebagId", bean.getGoodsId());
                    LofterTracker.trackEventMap("chargebag-exp", params);
                }
            } else {
                convertView.setVisibility(View.INVISIBLE);
            }

            return convertView;
        }
    }

    /**
     * Runs through mBindDataRunnable once both lists are loaded, and again whenever either list
     * reloads. It hides the loading views, labels the payment rows, rebuilds the adapter and
     * applies the needed-coin prefill; it returns early when the views are not bound.
     */
    private void bindData() {
        if (mWxPay == null || mAliPay == null) {
            return;
        }
        // Each bind resets the choice to the second-slot method and marks its check icon.
        mPayType = "wx_pay";
        mWxStatus.setSelected(true);
        dismissLoadingView();
        mBgView.setVisibility(View.GONE);
        showEmptyView(false);
        mWxPayLayout.setVisibility(View.VISIBLE);
        mAliPayLayout.setVisibility(View.GONE);
        mContent.setVisibility(View.VISIBLE);
        mRecharge.setVisibility(View.VISIBLE);

        // Two named channels replace the first row's label and icon with their own. Other channels
        // label rows from the method list: entry 0 goes to the Alipay row and entry 1 to the
        // WeChat row, each row keeping its bean as its tag. With a single method only the WeChat
        // row shows, labelled with entry 0.
        String channel = TextInfoUtil.getChannel();
        switch (channel) {
            case "baidu":
                mWxPay.setText("百度支付");
                mWxIcon.setImageResource(R.drawable.baidu);
                break;
            case "360_assistant":
                mWxPay.setText("360支付");
                mWxIcon.setImageResource(R.drawable.q360);
                break;
            default:
                if (mMethodList != null && mMethodList.size() != 0 && mAliPay != null) {
                    if (mMethodList.size() > 1) {
                        mWxPay.setText(mMethodList.get(1).getName());
                        mWxPayLayout.setTag(mMethodList.get(1));
                        mWxPayLayout.setVisibility(View.VISIBLE);
                        mAliPay.setText(mMethodList.get(0).getName());
                        mAliPayLayout.setTag(mMethodList.get(0));
                        mAliPayLayout.setVisibility(View.VISIBLE);
                    } else {
                        mWxPayLayout.setVisibility(View.VISIBLE);
                        mWxPay.setText(mMethodList.get(0).getName());
                        mWxPayLayout.setTag(mMethodList.get(0));
                    }
                }
                break;
        }

        // initData must run before the adapter is set, so the first draw already shows the default
        // pack selected.
        initData();
        adapter = new MyAdapter();
        mGridView.setAdapter(adapter);
        updatePayInfo();
        canPay();
        // A positive need prefills the edit box; through the watcher this switches to a custom
        // amount and clears the grid selection. With -1 the watcher runs for "1" and then for "",
        // ending with a zero amount, and the keyboard opens 200 ms later, once per fragment.
        if (mNeedNum > 0) {
            mNumEdit.setText(String.valueOf(mNeedNum));
        } else if (mNeedNum == -1) {
            mNumEdit.setText("1");
            mNumEdit.setText("");
            if (mHandler != null && !mShowSoft) {
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            mShowSoft = true;
                            CommonUtil.showSoftInput(mNumEdit, getActivity());
                        } catch (Exception e) {

                        }
                    }
                }, 200);
            }
        }
    }

    /**
     * Handles back, the pay button and the two payment rows.
     */
    @OnClick({R.id.ic_back, R.id.recharge, R.id.wx_pay_layout, R.id.zfb_pay_layout})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.ic_back:
                // doBack consumes the press in checkout mode; otherwise the top fragment is
                // popped.
                if (doBack()) {
                    return;
                } else {
                    A13FragmentManager.getInstance().popTopFragment(getActivity());
                }
                break;
            case R.id.wx_pay_layout:
                // The WeChat row can be hidden, so a tap on it counts only while it is visible.
                if (mWxPayLayout.getVisibility() != View.VISIBLE) {
                    return;
                }
                mZfbStatus.setSelected(false);
                mWxStatus.setSelected(true);
                mPayType = "wx_pay";
                break;
            case R.id.zfb_pay_layout:
                mZfbStatus.setSelected(true);
                mWxStatus.setSelected(false);
                mPayType = "ali_pay";
                break;
            case R.id.recharge:
                // Without a network the pay press ends at a toast; otherwise the pay steps below
                // run at once when logged in, or are handed to the login flow, which receives them
                // as its runnable.
                if (NetWorkUtils.getNetWorkType(getContext()).equals(NetWorkUtils.NetWorkType.NONE)) {
                    ToastUtil.getInstance().toast("网络异常");
                    return;
                }

                Runnable runnable = new Runnable() {
                    @Override
                    public void run() {
                        // An invalid choice in checkout mode rewrites the edit box with the needed
                        // coins instead of showing a toast; the watcher then turns that into a
                        // custom amount covering the need.
                        if (!canPay() || TextUtils.isEmpty(mPayType)) {
                            if (mFromGamePlaying) {
                                try {
                                    mNumEdit.setText(String.valueOf(mNeedNum));
                                    mNumEdit.setSelection(String.valueOf(mNeedNum).length());
                                    mNumEdit.clearFocus();
                                } catch (Exception e) {

                                }
                            } else {
                                ToastUtil.getInstance().toast("请选择金额和支付方式！");
                            }
                            return;
                        }
                        // The dialog is shown before the anti-addiction request; doFail dismisses
                        // it on the failure paths, and chargeRunnable checks it is still showing
                        // before ordering.
                        loadingDialog.show();
                        loadingDialog.setMessage("支付中...");
                        if (SdkMgr.getInst() != null) {
                            getAuthChargeInfo(getActivity());
                            return;
                        } else {
                            ToastUtil.getInstance().toast("网络异常");
                            loadingDialog.dismiss();
                        }
                    }
                };
                if (AppTokenUtil.hasLogin()) {
                    runnable.run();
                } else {
                    LoginManager.getInstance().loginIn(getActivity(), runnable);
                }
                break;
        }
    }

    /**
     * In checkout mode back is consumed and a confirmation dialog appears: cancel reports failure
     * to the listener and closes the screen, ok leaves the user here. The method returns true in
     * that mode even when the fragment is detached and no dialog is shown; otherwise it returns
     * false.
     */
    public boolean doBack() {
        if (mFromGamePlaying) {
            if (isAdded() && !isDetached() && getActivity() != null) {
                GameDisReserveDialog dialog = new GameDisReserveDialog(getActivity(), new GameDisReserveDialog.ClickListener() {
                    @Override
                    public void cancel() {
                        if (mRechargeListener != null) {
                            mRechargeListener.fail();
                        }
                        A13FragmentManager.getInstance().popTopFragment(getActivity());
                    }

                    @Override
                    public void ok() {

                    }
                }, "你的次元币还未充值成功~", 15);
                dialog.show();
            }
            return true;
        }
        return false;
    }

    /**
     * Asks the anti-addiction endpoint whether this user may pay the chosen amount, then either
     * shows a blocking dialog or continues to createOrder; a retry from the real-name dialog calls
     * this method again.
     */
    private void getAuthChargeInfo(final Activity activity) {
        HashMap<String, String> params = new HashMap<>();
        OkHttpManager.getInstance().getAsyn("http://api.example/avg-portal-api/anti-addiction/charge", params, new ResultCallback<AuthChargeInfo>() {
            @Override
            public void onFailure(String message) {
                doFail();
            }

            @Override
            public void onResponse(AuthChargeInfo response) {
                if (response != null && response.getData() != null) {

                    AuthChargeInfo.DataBean bean = response.getData();
                    // A grid pack counts as one unit; a custom entry keeps its typed count.
                    if (mGoodsCount <= 1) {
                        mGoodsCount = 1;
                    }
                    ChargeConfigBean.DataBean configBean = null;
                    // Position -1 means a custom entry, so the multi-buy pack is priced instead of
                    // a grid pack; with no pack resolved, the flow fails.
                    if(mGoodsPos == -1) {
                        configBean = mCanBuyMultipleBean;
                    } else {
                        configBean = mConfigList != null && mGoodsPos >= 0 && mConfigList.size() > mGoodsPos ? mConfigList.get(mGoodsPos) : null;
                    }
                    if (configBean == null) {
                        doFail();
                        return;
                    }
                    if (configBean != null && configBean.getVersion() == 100) {
                        HashMap<String, String> params = new HashMap<>();
                        params.put("scene", "chargecenter");
                        params.put("chargebagId", configBean.getGoodsId());
                        LofterTracker.trackEventMap("chargebag-purchase", params);
                    }
                    final ChargeConfigBean.DataBean finalConfigBean = configBean;
                    // Charge in cents: a 6.0 pack gives 6.0 × 100 × 1 = 600, and a custom 25 on a
                    // 0.1 pack gives 10 × 25 = 250. This value is compared against the monthly
                    // remainder and the single-charge limit below.
                    final int curCharge = (int) ((finalConfigBean.getPrice() * 100) * mGoodsCount);
                    final Runnable failRunnable = new Runnable() {
                        @Override
                        public void run() {
                            doFail();
                        }
                    };
                    // Stops before ordering when the loading dialog is gone or no longer showing,
                    // so no order is created after the payment screen has given up.
                    final Runnable chargeRunnable = new Runnable() {
                        @Override
                        public void run() {
                            if (loadingDialog == null || !loadingDialog.isShowing()) {
                                doFail();
                                return;
                            }
                            createOrder();
                        }
                    };
                    // Checks run in order and the first that applies wins: not real-name verified
                    // (dialog with a retry), age 7 or below, above the monthly remainder, above
                    // the single-charge limit, then a first-charge confirmation; ordering starts
                    // at once only when none applies.
                    if (bean.getRealName() != null && bean.getRealName() != 1) {
                        CommonUtil.showAuthForbidDialog(activity, -1, "", failRunnable, new Runnable() {
                            @Override
                            public void run() {
                                getAuthChargeInfo(activity);
                            }
                        });
                    } else if (bean.getUserAge() != null && bean.getUserAge() <= 7) {
                        CommonUtil.showAuthForbidDialog(activity, 0, bean.getTeenagerLimitTip(), failRunnable, null);
                    } else if (bean.getMonthChargeLimitRemain() != null && curCharge > bean.getMonthChargeLimitRemain()) {
                        CommonUtil.showAuthForbidDialog(activity, 2, bean.getMonthChargeLimitTip(), failRunnable, null);
                    } else if (bean.getChargeLimit() != null && curCharge > bean.getChargeLimit()) {
                        CommonUtil.showAuthForbidDialog(activity, 1, bean.getChargeLimitTip(), failRunnable, null);
                    } else if (PreferenceUtil.getFirstCharge() == 1) {
                        if (mHandler != null) {
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        FirstChargeDialog firstChargeDialog = new FirstChargeDialog(getActivity(), new FirstChargeDialog.Listener() {
                                            @Override
                                            public void cancel() {
                                                doFail();
                                            }

                                            @Override
                                            public void ok() {
                                                chargeRunnable.run();
                                            }
                                        });
                                        firstChargeDialog.show();
                                    } catch (Exception e) {

                                    }
                                }
                            });
                        }
                    } else {
                        chargeRunnable.run();
                    }
                } else if (response != null && response.getState() != null) {
                    ToastUtil.getInstance().toast(response.getState().getMessage());
                    if (NTAvg.sUpLoadErrorLog == 3) {
                        String nTAvgRuntimeException = new Gson().toJson(response);
                        nTAvgRuntimeException = "1235 " + nTAvgRuntimeException;
                        A13SdkLogManager.getInstance().openLog(0, 541236, nTAvgRuntimeException);
                    }
                    doFail();
                }
            }
        });
    }

    /**
     * Builds the order for the chosen pack and starts payment. The two named channels hand the
     * OrderInfo to SdkMgr.ntCheckOrder; every other channel calls AVG.createOrder with a product
     * list, client info and RechargeManager.sTestCallBack.
     */
    private void createOrder() {
        CommonUtil.setUniSdk(1);
        OrderInfo orderinfo = null;
        // A custom entry orders the multi-buy pack by goods id with the typed unit count;
        // otherwise the grid pack at mGoodsPos is ordered.
        if(mGoodsPos == -1 && mGoodsCount >= 1) {
            if(mCanBuyMultipleBean == null) {
                loadingDialog.dismiss();
                return;
            }
            orderinfo = new OrderInfo(mCanBuyMultipleBean.getGoodsId());
        } else {
            orderinfo = new OrderInfo(mConfigList.get(mGoodsPos).getGoodsId());
        }
        orderinfo.setOrderDesc("fgte");
        orderinfo.setOrderCurrency("CNY");
        try {
            if(mGoodsPos == -1 && mGoodsCount >= 1) {
                L.error("111111", "222222");
                orderinfo.setCount(mGoodsCount);
            }
        } catch (Exception e) {

        }
        String payMethod = "";
        String payMode = "";
        if (mMethodList == null) {
            if (getActivity() == null) {
                loadingDialog.dismiss();
                return;
            } else {
                getActivity().finish();
            }
        }
        // Except on the first named channel, the chosen payment app must be installed, and its
        // method string is passed to the SDK: "ali_pay" uses method entry 0, anything else entry
        // 1.
        if (mMethodList != null && !"baidu".equals(AppConfig.APP_CHANNEL)) {
            if (mPayType.equals("ali_pay")) {
                if (!CommonUtil.isZfbInstall(getContext())) {
                    ToastUtil.getInstance().toast("未安装支付宝客户端");
                    loadingDialog.dismiss();
                    return;
                }
                SdkMgr.getInst().setPropStr("PAY_METHOD", mMethodList.get(0).getMethod());
            } else {
                if (!CommonUtil.isWxInstall(getContext())) {
                    ToastUtil.getInstance().toast("未安装微信客户端");
                    loadingDialog.dismiss();
                    return;
                }
                SdkMgr.getInst().setPropStr("PAY_METHOD", mMethodList.get(1).getMethod());
            }
        }
        // Resets the poll counter so the status check for this new order gets its full run of
        // requests.
        checkNum = 0;
        orderinfo.setOrderCurrency("CNY");
        SdkMgr.getInst().setPropStr("currency", "CNY");
        AppConfig.sRechargeFromType = 0;
        AppConfig.mDoHuaweiCharge = true;
        // The pack is resolved again here: a valid grid position first, then the multi-buy pack
        // for a custom entry; with neither, the dialog closes and nothing is ordered.
        if (!"baidu".equals(AppConfig.APP_CHANNEL) && !"360_assistant".equals(AVG.mChannel)) {
            ChargeConfigBean.DataBean configBean = null;
            if (mGoodsPos >= 0 && mGoodsPos < mConfigList.size()) {
                configBean = mConfigList.get(mGoodsPos);
            }
            if(mGoodsPos == -1 && mGoodsCount >= 1) {
                configBean = mCanBuyMultipleBean;
                if (configBean == null) {
                    loadingDialog.dismiss();
                    return;
                }
            }
            if (configBean == null) {
                loadingDialog.dismiss();
                return;
            }
            // Payment method, mode and id all come from the same method entry that mPayType
            // selects.
            if (mMethodList != null) {
                if (!mPayType.equals("ali_pay")) {
                    payMethod = mMethodList.get(1).getMethod();// 支付方式：微信或者支付宝，即不同的支付渠道
                    payMode = mMethodList.get(1).getMode();// 具体支付方式
                } else {
                    payMethod = mMethodList.get(0).getMethod();
                    payMode = mMethodList.get(0).getMode();
                }
            }

            // 创建订单
            if (mGoodsCount <= 1) {
                mGoodsCount = 1;
            }
            int id = 0;
            if (mMethodList != null) {
                if (!mPayType.equals("ali_pay")) {
                    id = mMethodList.get(1).getId();
                } else {
                    id = mMethodList.get(0).getId();
                }
            }
            List<CreateOrderParam.ProductListBean> list = new ArrayList<>();
            CreateOrderParam.ProductListBean bean = new CreateOrderParam.ProductListBean();
            bean.setCurrentPrice(configBean.getPrice());
            bean.setOriginalPrice(configBean.getPrice());
            bean.setProductCount(mGoodsCount);
            bean.setProductId(configBean.getGoodsId());
            bean.setProductName(configBean.getGoodsName());
            list.add(bean);
            CreateOrderParam.ClientInfo clientInfo = new CreateOrderParam.ClientInfo();
            clientInfo.setAppChannel(AppConfig.APP_CHANNEL);
            clientInfo.setDeviceId(ClientInfoManager.getDevice(false));
            clientInfo.setDeviceName(ClientInfoManager.getDeModel());
            clientInfo.setOsName("android");
            float price = new BigDecimal(Float.toString(mMoney)).floatValue();
            int eventPackageNo = -1;
            // A positive algorithm package id is passed on; zero or negative values are sent as 0.
            if (configBean.getAlgorithmPackageId() > 0) {
                eventPackageNo = configBean.getAlgorithmPackageId();
            } else {
                eventPackageNo = 0;
            }
            AVG.createOrder(configBean.getGoodsId(), mGoodsCount, id, payMethod, payMode, price, list, clientInfo, RechargeManager.sTestCallBack, -1, eventPackageNo);
            LogUtil.log(orderinfo != null ? orderinfo.toString() : "");
        } else {
            SdkMgr.getInst().ntCheckOrder(orderinfo);
            LogUtil.log(orderinfo != null ? orderinfo.toString() : "");
        }

    }

    /**
     * Decides whether payment is allowed and renders the button to match: normal mode needs a
     * positive amount, checkout mode needs mGoodsCoinNum ≥ mNeedNum. For example, need 50 and a
     * pack giving 66 coins at 6.0 shows "立即支付 ¥6.00" on the theme color.
     */
    private boolean canPay() {
        boolean can = (!mFromGamePlaying && mMoney > 0f) || (mFromGamePlaying && mGoodsCoinNum >= mNeedNum);

        if (mRecharge != null) {
            if (can) {
                mRecharge.setText("立即支付 ¥" + formatDouble2(mMoney));
                mRecharge.setBackgroundResource(R.color.main_theme_color);
            } else {
                mRecharge.setBackgroundResource(R.color.cccccc);
                mRecharge.setText("立即支付");
            }
        }

        return can;
    }

    /**
     * Formats to two decimals; the "#.00" pattern drops the zero before the point, so 0.5 becomes
     * ".50" and is patched to "0.50", while 12.3 becomes "12.30".
     */
    private String formatDouble2(double d) {
        DecimalFormat df = new DecimalFormat("#.00");
        String money = df.format(d);

        if (!TextUtils.isEmpty(money)
                && money.startsWith(".")) {
            money = "0" + money;
        }
        return money;
    }

    /**
     * One poll of the stored order id. It returns without counting when the id is empty, "0" or
     * equal to mLastOrderId. Each counted call raises checkNum: calls 1 to 19 send a request, and
     * the 20th reports failure, so a pending order retried every 500 ms is polled for about ten
     * seconds plus request time.
     */
    private void checkOrderStatus() {
        mOrderId = AppTokenUtil.getGas3Id();
        L.error("id", mOrderId);
        if (mLastOrderId.equals(mOrderId) || TextUtils.isEmpty(mOrderId) || mOrderId.equals("0")) {
            return;
        }
        checkNum++;
        if (checkNum < 20) {
            final String orderId = mOrderId;
            OkHttpManager.getInstance().getAsyn("http://api.example/avg-portal-api/charge/order/gas3/" + orderId + "/status", null, new ResultCallback<OrderStatusBean>() {
                @Override
                public void onFailure(String message) {
                    ToastUtil.getInstance().toastNoVersion("充值失败，请重新选择支付方式");
                }

                @Override
                public void onResponse(OrderStatusBean response) {
                    if (response != null && response.getData() != null) {
                        if (response.getData().getStatus() > 0) {
                            // The toast and the listener callback are skipped within 1000 ms of
                            // the previous success, so overlapping polls of one order do not
                            // report it twice.
                            if (Math.abs(System.currentTimeMillis() - mLastShowTime) > 1000) {
                                ToastUtil.getInstance().toastNoVersion("充值成功");
                            }
                            if (mRechargeListener != null && Math.abs(System.currentTimeMillis() - mLastShowTime) > 1000) {
                                mRechargeListener.success(mGoodsCoinNum);
                            }
                            // Success marks the result, reloads the balance (which then posts
                            // mPaySussRunnable) and the packs, broadcasts three events, records
                            // the id so it is not polled again, and closes the screen when
                            // mNeedFinish is set.
                            mRechargeResult = 1;
                            mLastShowTime = System.currentTimeMillis();
                            getUserInfo(true);
                            getChargeConfig();
                            EventBus.getDefault().post(new PaySucEvent());
                            EventBus.getDefault().post(new VoteStatusChangeEvent());
                            EventBus.getDefault().post(new RechargeSuccessEvent());
                            mLastOrderId = AppTokenUtil.getGas3Id();
                            // 关闭
                            if (mNeedFinish) {
                                A13FragmentManager.getInstance().popTopFragment(getActivity());
                            }
                        } else if (response.getData().getStatus() == 0) {
                            if (mHandler != null && mCheckRunnable != null) {
                                mHandler.postDelayed(mCheckRunnable, 500);
                            }
                        } else {
                            doFail();
                            mLastOrderId = AppTokenUtil.getGas3Id();
                            AppTokenUtil.setGas3Id();
                            ToastUtil.getInstance().toastNoVersion("充值失败，请重新选择支付方式");
                        }
                    } else {
                        mLastOrderId = AppTokenUtil.getGas3Id();
                        doFail();
                        if (response != null && response.getState() != null) {
                            ToastUtil.getInstance().toast(response.getState().getMessage());
                        }
                    }
                }
            });
        } else {
            doFail();
            ToastUtil.getInstance().toastNoVersion("充值失败，请重新选择支付方式");
            mLastOrderId = AppTokenUtil.getGas3Id();
        }
    }

    /**
     * Dismisses the loading dialog by posting mPaySussFail to mHandler rather than touching the
     * dialog directly; nothing happens if the handler or runnable is missing.
     */
    private void doFail() {
        if (mHandler != null && mPaySussFail != null) {
            mHandler.post(mPaySussFail);
        }
    }

    /**
     * Loads the pack list; a failure shows the load-failure view instead of setting the flag.
     */
    private void getChargeConfig() {
        HashMap<String, String> headers = new HashMap<>();
        headers.put("version", "2");
        OkHttpManager.getInstance().getAsyn("http://api.example/avg-portal-api/charge/config", headers, new ResultCallback<ChargeConfigBean>() {
            @Override
            public void onFailure(String message) {
                loadDataFail();
            }

            @Override
            public void onResponse(ChargeConfigBean response) {
                // A list with one entry or fewer is ignored and the previous list stays, but the
                // flag is still set so binding goes ahead.
                if (response != null && response.getData() != null && response.getData().size() > 1) {
                    mConfigList = response.getData();
                    int pos = -1;
                    try {
                        // Takes the first pack that allows multiple purchase and has the fixed
                        // goods id as mCanBuyMultipleBean and removes it from the grid list; other
                        // multi-buy packs stay in the grid.
                        for(int i = 0; i < response.getData().size(); i++) {
                            if (response.getData().get(i) != null
                                    && response.getData().get(i).getCanBuyMultiple() == 1
                                    && "com.netease.a13.1v2".equals(response.getData().get(i).getGoodsId())) {
                                mCanBuyMultipleBean = response.getData().get(i);
                                pos = i;
                                break;
                            }
                        }
                        if(pos < mConfigList.size() && pos >= 0) {
                            mConfigList.remove(pos);
                        }
                    } catch (Exception e) {
                        
                    }
                }
                mLoadConfig = true;
                dataArrived();
            }
        });
    }

    /**
     * Loads the payment methods; missing data keeps the previous list. The order of entries
     * matters, since entry 0 and entry 1 map to fixed rows and pay types.
     */
    private void getChargeMethod() {
        HashMap<String, String> params = new HashMap<>();
        params.put("osName", "android");
        OkHttpManager.getInstance().getAsyn("http://api.example/avg-portal-api/charge/method", params, new ResultCallback<ChargeMethodBean>() {
            @Override
            public void onFailure(String message) {
                loadDataFail();
            }

            @Override
            public void onResponse(ChargeMethodBean response) {
                if (response != null && response.getData() != null) {
                    mMethodList = response.getData();
                }
                mLoadMethod = true;
                dataArrived();
            }
        });
    }

    /**
     * Stores the fetched balance in AppTokenUtil, mNum and the shared user bean, then posts the
     * balance redraw; with send true it also posts mPaySussRunnable to reset the screen after a
     * payment. Failures are ignored.
     */
    private void getUserInfo(final boolean send) {
        HashMap<String, String> params = new HashMap<>();
        OkHttpManager.getInstance().getAsyn("http://api.example/avg-portal-api/user/info", params, new ResultCallback<UserInfoBean>() {
            @Override
            public void onFailure(String message) {

            }

            @Override
            public void onResponse(UserInfoBean response) {
                if (response != null && response.getData() != null) {
                    AppTokenUtil.setMoneyNum(response.getData().getCoin());
                    mNum = response.getData().getCoin();

                    AppConfig.setBriefUserBean(response.getData());
                    if (AppConfig.sUserBean != null) {
                        AppConfig.sUserBean.setCoin(mNum);
                    }

                    if (mHandler != null && mLoadMoneyRunnable != null) {
                        mHandler.post(mLoadMoneyRunnable);
                    }
                    if (send) {
                        if (mHandler != null && mPaySussRunnable != null) {
                            mHandler.post(mPaySussRunnable);
                        }
                    }
                }
            }
        });
    }

    /**
     * Binding waits for both lists; the flags are never cleared, so any later reload of either
     * list rebinds right away.
     */
    private void dataArrived() {
        if (mLoadConfig && mLoadMethod) {
            if (mHandler != null && mBindDataRunnable != null) {
                mHandler.post(mBindDataRunnable);
            }
        }
    }

    @Override
    public int getCurrentPos() {
        return 1;
    }

    @Override
    public String setClassName() {
        return "http://api.example/recharge";
    }

    /**
     * The home-tab variant inflates its own layout in place of the normal one.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_recharge_layout, container, false);
        if (!mIsNormalPage) {
            rootView = inflater.inflate(R.layout.fragment_recharge_layout_home, container, false);
        }
        return rootView;
    }

    /**
     * Unregisters from EventBus and removes each runnable this fragment posts, so none runs
     * against destroyed views; the dismiss is wrapped because the dialog's window may already be
     * gone.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        if (mHandler != null && mBindDataRunnable != null) {
            mHandler.removeCallbacks(mBindDataRunnable);
        }
        if (mHandler != null && mLoadMoneyRunnable != null) {
            mHandler.removeCallbacks(mLoadMoneyRunnable);
        }
        if (mHandler != null && mDisShowRunnable != null) {
            mHandler.removeCallbacks(mDisShowRunnable);
        }

        if (mHandler != null && mCheckRunnable != null) {
            mHandler.removeCallbacks(mCheckRunnable);
        }

        if (mHandler != null && mPaySussRunnable != null) {
            mHandler.removeCallbacks(mPaySussRunnable);
        }

        if (mHandler != null && mPaySussFail != null) {
            mHandler.removeCallbacks(mPaySussFail);
        }
        try {
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
        } catch (Exception e) {
        }
    }

    /**
     * Publishes the payment result for other screens each time this one is paused.
     */
    @Override
    public void onPause() {
        super.onPause();
        AppConfig.sH5FromRecharge = mRechargeResult;
    }

    /**
     * Returning from a payment app starts a fresh poll, removing any pending one first, unless
     * "ali_pay" is chosen; the first resume after creation is skipped through mFromStart.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (!mFromStart && mHandler != null && mCheckRunnable != null && !mPayType.equals("ali_pay")) {
            mHandler.removeCallbacks(mCheckRunnable);
            mHandler.post(mCheckRunnable);
        }
        mFromStart = false;
    }

    /**
     * Sets up the mode-specific header, the text watcher, the tip text and the handler runnables,
     * then starts loading or shows the failure view.
     */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (mStatusBar != null) {
            ViewGroup.LayoutParams params = mStatusBar.getLayoutParams();
            params.height = 0;
            mStatusBar.setLayoutParams(params);
        }

        // Writes the known balance into the shared user bean before anything is loaded.
        if (AppConfig.sUserBean != null) {
            AppConfig.sUserBean.setCoin(mNum);
        }

        if (mViewPageGray == 1) {
            CommomUtil.viewGray(view, 0);
        }

        // Checkout mode shows the needed-coins header and hides the balance line; normal mode does
        // the opposite and draws the balance.
        if (mFromGamePlaying) {
            mHeaderTitle.setText("易次元收银台");
            mPayType1.setVisibility(View.VISIBLE);
            mMoneyView.setVisibility(View.GONE);
        } else {
            mHeaderTitle.setText("充值中心");
            mPayType1.setVisibility(View.GONE);
            mMoneyView.setVisibility(View.VISIBLE);
            bindUserCoin();
        }


        // 加粗
        CommonUtil.boldText(mEditTextTitle);
        CommonUtil.boldText(mEditText);
        CommonUtil.boldText(mNeedNumText);
        mNeedNumText.setText(mNeedNum + " 次元币");

        // In the home variant, a drag inside the edit box lets the parent intercept the touch so
        // the page can still scroll; returning false leaves the field's own handling in place.
        if (!mIsNormalPage) {
            mNumEdit.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (v.getId() == R.id.num_edit && event.getAction() == MotionEvent.ACTION_MOVE) {
                        v.getParent().requestDisallowInterceptTouchEvent(false);
                    }
                    return false;
                }
            });
        }

        mRechargeResult = -1;
        // The activity banner shows only when the shared ad config exists and its isShow is 1.
        if (AppConfig.sEventAdvLocationsBean != null
                && AppConfig.sEventAdvLocationsBean.getRechargeAdvConfig() != null
                && AppConfig.sEventAdvLocationsBean.getRechargeAdvConfig().getIsShow() == 1) {
            CommonUtil.buildActivityView(mActContent, AppConfig.sEventAdvLocationsBean.getRechargeAdvConfig(), mPageParamBean, getActivity());
        } else {
            mActContent.setVisibility(View.GONE);
        }

        // 注册回调
        EventBus.getDefault().register(this);

        // The current order id becomes the baseline, so only an order created after this point is
        // polled.
        mFromStart = true;
        mLastOrderId = AppTokenUtil.getGas3Id();
        canPay();
        mDisShowRunnable = new Runnable() {
            @Override
            public void run() {
                if (mNumEdit != null) {
                    mNumEdit.clearFocus();
                }
            }
        };
        // Clears focus 300 ms later, except when mNeedNum is -1, where bindData opens the keyboard
        // instead.
        if (mHandler != null && mNeedNum != -1) {
            mHandler.postDelayed(mDisShowRunnable, 300);
        }
        mBindDataRunnable = new Runnable() {
            @Override
            public void run() {
                try {
                    bindData();
                } catch (Exception e) {

                }
            }
        };
        // Turns the typed coin count into a custom purchase. Values above 100000 are clamped and
        // written back; values below 10 count as 0, which keeps the button disabled in normal
        // mode. Without a multi-buy pack the price is num / 10, so 25 gives 2.5; with one it is
        // the pack price × num, and coins are its payCoin × num.
        mNumEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Empty or non-numeric text zeroes the custom coins, count and money.
                if (!TextUtils.isEmpty(s) && CommonUtil.isNumeric(s.toString())) {
                    // A leading zero clears the field, which runs this watcher again with empty
                    // text.
                    if (s.toString().startsWith("0")) {
                        mNumEdit.setText("");
                        mMoney = 0.0f;
                    } else {
                        int num = Integer.parseInt(s.toString());
                        if (num > 100000) {
                            mNumEdit.setText("100000");
                            mNumEdit.setSelection("100000".length());
                            num = 100000;
                        }
                        // For example, typing "5" gives num 0, money 0 and an inactive pay button.
                        if (num < 10) {
                            num = 0;
                        }
                        mGoodsCount = num;
                        mGoodsCoinNum = num;
                        mMoney = num / 10.0f;
                        if(mCanBuyMultipleBean != null) {
                            // Multiplies decimal-string values so the product is exact before it
                            // is turned back into a float.
                            BigDecimal b1 = new BigDecimal(Float.toString(mCanBuyMultipleBean.getPrice()));
                            BigDecimal b2 = new BigDecimal(Integer.toString(num));
                            mMoney = b1.multiply(b2).floatValue();
                            mGoodsCoinNum = mCanBuyMultipleBean.getPayCoin() * num;
                        }
                        // Typing switches away from the grid: the selected pack is cleared and the
                        // cells are redrawn without the check mark.
                        if (mGoodsPos != -1 && adapter != null) {
                            mGoodsPos = -1;
                            adapter.notifyDataSetChanged();
                        }
                    }
                } else {
                    mGoodsCoinNum = 0;
                    mGoodsCount = 0;
                    mMoney = 0f;
                }
                updatePayInfo();
                canPay();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        mLoadMoneyRunnable = new Runnable() {
            @Override
            public void run() {
                bindUserCoin();
            }
        };
        // With no context or no network the failure view shows at once; otherwise loading starts,
        // subject to the home-variant gate in initLoadData.
        if (getContext() == null || NetWorkUtils.getNetWorkType(getContext()).equals(NetWorkUtils.NetWorkType.NONE)) {
            loadDataFail();
        } else {
            initLoadData();
        }


        // Retry from the failure view shows the loading state and sends all three requests again.
        setEmptyListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (mBgView != null)
                    mBgView.setVisibility(View.VISIBLE);
                showEmptyView(false);
                showLoadingViewNow();
                getData();
            }
        });

        // Posted by PayEvent and onResume, and reposted by itself through checkOrderStatus while
        // an order is pending.
        mCheckRunnable = new Runnable() {
            @Override
            public void run() {
                L.error("WW", "103");
                loadingDialog.setMessage("充值中");
                checkOrderStatus();
            }
        };
        mPaySussFail = new Runnable() {
            @Override
            public void run() {
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
            }
        };
        // Resets the screen after a successful payment and balance reload: the dialog closes, the
        // second-slot method is selected again, the default pack is reselected, and the custom
        // field is cleared before the footer and button are refreshed.
        mPaySussRunnable = new Runnable() {
            @Override
            public void run() {
                if (mMoneyView == null) {
                    return;
                }

                if (AppConfig.sUserBean != null) {
                    AppConfig.sUserBean.setCoin(mNum);
                }
                loadingDialog.dismiss();

                mPayType = "wx_pay";
                mWxStatus.setSelected(true);
                mZfbStatus.setSelected(false);

                // 支付成功
                mGoodsPos = 0;
                // The default pack from initData replaces the position set just above; it is -1
                // when no default was found, leaving nothing selected.
                mGoodsPos = mDefault;
                if (mNumEdit != null) {
                    mNumEdit.setText("");
                }
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                updatePayInfo();
                canPay();
            }
        };
        loadingDialog = new RechargeDialog(getActivity());
        loadingDialog.setMessage("充值中");
        loadingDialog.setCanceledOnTouchOutside(false);
        // The spans below use fixed character offsets into this text (101–108 and 131–144), so
        // changing the wording means recomputing them.
        SpannableString spanString = new SpannableString("温馨提示：\n" +
                "1、您在安卓端充值的次元币，无法在iOS端内使用。安卓端充值可以和PC端充值互通。\n" +
                "2、充值未完成时，请不要切换账号或者卸载app，否则可能出现充值不到账情况。\n" +
                "3、已成功充值到账的次元币，目前不支持退款，敬请谅解。\n" +
                "4、使用平台发放的优惠券，请前往【个人中心】-券包中使用>\n" +
                "5、您在充值过程中或用券过程中，如遇到问题请联系易次元客服，我们将第一时间为您解决。");
        spanString.setSpan(new StyleSpan(Typeface.BOLD), 101, 108, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanString.setSpan(new ForegroundColorSpan(Color.parseColor("#7B7B7B")), 101, 108, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanString.setSpan(new ForegroundColorSpan(Color.parseColor("#FF7BC0")), 131, 144, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The empty updateDrawState keeps the color span's look without the default link styling;
        // a tap opens the coupon page, and MyLinkMovementMethod lets taps reach the span.
        spanString.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {

            }

            @Override
            public void onClick(View widget) {
                A13FragmentManager.getInstance().startActivity(getActivity(), new CouponUseFragment());

            }
        }, 131, 144, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mRechargeTip.setText(spanString);
        mRechargeTip.setMovementMethod(MyLinkMovementMethod.getInstance());
    }

    /**
     * The home variant loads only once MainHomePageFragment.mNeedPagePreload reaches 2; until then
     * it waits for a tab change event.
     */
    private void initLoadData() {
        if (!mIsNormalPage && MainHomePageFragment.mNeedPagePreload < 2) {
            return;
        }
        getData();
        showLoadingView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(final HomePageTabChangeEvent event) {
        // Each qualifying tab change in the home variant runs initLoadData again, so the lists are
        // reloaded each time.
        if (event == null || mIsNormalPage || MainHomePageFragment.mNeedPagePreload < 2) {
            return;
        }
        initLoadData();
    }

    /**
     * With a pack selected, its price and paid-plus-bonus coins replace the current values; a
     * custom entry keeps what the watcher set. For example, a pack of 60 coins with 6 bonus and a
     * need of 50 shows "额外+6次元币" and splits 50 coins for the purchase and 16 into the account.
     * Without a surplus the split line turns INVISIBLE and keeps its space.
     */
    private void updatePayInfo() {
        int giveCoin = 0;
        if (mGoodsPos != -1 && mConfigList != null && mConfigList.size() > mGoodsPos) {
            ChargeConfigBean.DataBean bean = mConfigList.get(mGoodsPos);
            if (bean != null) {
                mMoney = bean.getPrice();
                mGoodsCoinNum = bean.getPayCoin() + bean.getGivingFreeCoin();
                giveCoin = bean.getGivingFreeCoin();
            }
        }
        if (giveCoin > 0) {
            mPayGiveInfo.setVisibility(View.VISIBLE);
            mPayGiveInfo.setText("额外+" + giveCoin + "次元币");
        } else {
            mPayGiveInfo.setVisibility(View.GONE);
        }

        if (mGoodsCoinNum > mNeedNum) {
            mPayAfterInfo.setVisibility(View.VISIBLE);
            mPayAfterInfo.setText(mNeedNum + "次元币用于购买作品，" + (mGoodsCoinNum - mNeedNum) + "次元币存入平台账户");
        } else {
            mPayAfterInfo.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Sends the three requests in parallel; only the config and method responses gate binding.
     */
    private void getData() {
        getChargeConfig();
        getChargeMethod();
        getUserInfo(false);
    }

    public void setTrackerScene(String scene) {
        // An empty or null scene keeps the previous value.
        if (!TextUtils.isEmpty(scene)) {
            mSceneFrom = scene;
        }
    }

    private
    String mSceneFrom = "chargecenter";

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(final PayEvent event) {
        // Any pending poll is removed first, so a pay event starts one fresh chain of checks.
        if (mHandler != null && mCheckRunnable != null) {
            mHandler.removeCallbacks(mCheckRunnable);
            mHandler.post(mCheckRunnable);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread1(final PayEventFail event) {
        // A payment failure reported by the SDK just closes the loading dialog.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Time of the last reported success, used for the 1000 ms dedupe in checkOrderStatus.
     */
    private long mLastShowTime = 0;

    /**
     * Draws "name，次元币余额：balance" with the label gray and the balance bold; a null name becomes
     * empty, and the line is hidden when not logged in or when the shared user bean is missing.
     */
    @SuppressLint("SetTextI18n")
    private void bindUserCoin() {
        if (mMoneyView == null) {
            return;
        }
        if (AppConfig.sUserBean != null && UserInfo.isIsLogin()) {
            String name = AppConfig.sUserBean.getUserName();
            if (name == null) {
                name = "";
            }
            name = name + "，";
            StringBuilder userCoin = new StringBuilder(name);
            userCoin.append("次元币余额：").append(String.valueOf(AppConfig.sUserBean.getCoinDecimal()));
            SpannableString spannableString = new SpannableString(userCoin);
            int index = userCoin.indexOf("次元币余额：");
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#999999"));
            spannableString.setSpan(colorSpan, index, index + "次元币余额：".length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            FakeBoldSpan b = new FakeBoldSpan();
            spannableString.setSpan(b, index + "次元币余额：".length(), userCoin.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            mMoneyView.setText(spannableString);
            if (!mFromGamePlaying) {
                mMoneyView.setVisibility(View.VISIBLE);
            }
        } else {
            mMoneyView.setVisibility(View.GONE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LoginChangeEvent event) {
        // The home variant waits 600 ms and then, if still attached, redraws the balance and
        // reloads everything; the normal page only refreshes the user info.
        if (event != null && !mIsNormalPage) {
            if (mHandler != null) {
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (isAdded() && !isDetached()) {
                            bindUserCoin();
                            getData();
                        }
                    }
                }, 600);

            }
        } else if (mIsNormalPage) {
            getUserInfo(false);
        }
    }

    @Override
    public void setPageParamInfo() {
        super.setPageParamInfo();
        // Fixed page metadata for this screen, set after the base values.
        mPageParamBean.setPageName("充值页面");
        mPageParamBean.setPageUrl("/recharge");
        mPageParamBean.setPageDetailType("recharge");
        mPageParamBean.setPageType("WEBSITE");
    }

    /**
     * 判断微信是否安装
     *
     * @param context
     * @return
     */
    public boolean isWxInstall(Context context) {
        // A null context counts as not installed; otherwise the WeChat SDK is created with the app
        // id decoded by Base64Util, and any exception also counts as not installed.
        if (context == null) {
            return false;
        }
        try {
            IWXAPI api = WXAPIFactory.createWXAPI(context, Base64Util.decodeToString(Config.wechatAppId));
            if (api != null) {
                return api.isWXAppInstalled();
            } else {
                return false;
            }
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * 检测支付宝是否安装
     */
    public boolean isZfbInstall(Context context) {
        // Looks up the Alipay package by name; NameNotFoundException means it is not installed,
        // and any other outcome of the lookup returns true.
        boolean isInstall = true;
        PackageManager packageManager = context.getPackageManager();

        try {
            packageManager.getPackageInfo("com.eg.android.AlipayGphone", PackageManager.GET_ACTIVITIES);
        } catch (PackageManager.NameNotFoundException e) {
            isInstall = false;
            e.printStackTrace();
        }
        return isInstall;
    }
}
