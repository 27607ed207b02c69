/*
 * Shows a gift-sending dialog for a game role, lets the user pick a quantity, shows the card tier
 * that the sugar total reaches, and pays for the gift. showDialog stores the gift and ids, shows
 * the window and starts two loads, card progress and user info, then selects the first quantity
 * through changeType. changeType sets the quantity, checks the balance and calls bindNeed to build
 * the tier text. A send click either opens recharge or goes through sendGift and checkOrderStatus,
 * which polls the order and, on success, runs loadCardInfo1, refreshes the user and dismisses. A
 * loading dialog is shown after a 500 ms delay, and doFinish cancels or hides it.
 */
package com.netease.avg.a13.common.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import avg.dialog.LoadingDialog2;
import org.greenrobot.eventbus.EventBus;

import com.google.gson.Gson;
import com.netease.avg.a13.AppConfig;
import com.netease.avg.a13.R;
import com.netease.avg.a13.TodayActMianFragment;
import com.netease.avg.a13.bean.OneCardBean;
import com.netease.avg.a13.bean.OrderStatusBean;
import com.netease.avg.a13.bean.RoleDetailBean;
import com.netease.avg.a13.bean.SendGiftBean;
import com.netease.avg.a13.bean.SongGiftBean;
import com.netease.avg.a13.bean.UserInfoBean;
import com.netease.avg.a13.event.ClosePopViewEvent;
import com.netease.avg.a13.event.PayEvent;
import com.netease.avg.a13.event.SendGiftEvent;
import com.netease.avg.a13.event.VoteStatusChangeEvent;
import com.netease.avg.a13.fragment.usercenter.RechargeFragment;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.manager.ImageLoadManager;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.a13.net.ResultCallback;
import com.netease.avg.a13.track.LofterTracker;
import com.netease.avg.a13.util.AppTokenUtil;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.a13.util.NetWorkUtils;
import com.netease.avg.a13.util.ToastUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * Callers must open it with showDialog rather than show, because changeType and the send click
 * read mBean, which only showDialog sets.
 */
public class CandyDialog extends Dialog {

    private ImageView mClose;
    private ImageView mGiftImag;
    private TextView mGiftName;
    private TextView mGiftPrice;
    private TextView mType1;
    private TextView mType2;
    private TextView mType3;
    private TextView mType4;
    private TextView mType5;
    private EditText mEdit;
    private TextView mSend;
    private TextView mNeed;
    private TextView mWelfareTip;
    private TextView mCandyNun1;
    private RoleDetailBean.DataBean.RoleGiftListBean mBean;
    /**
     * Gift count sent as the request's count; changeType sets it to 1, 2, 3, 5 or 10.
     */
    private int mNum = 1;
    /**
     * Total sugar for the current choice, which is the unit price times mNum; bindNeed and
     * SendGiftEvent read it.
     */
    private int mSugarNum = 1;
    /**
     * Index 1 to 5 of the highlighted quantity button, kept so the selection can be reapplied
     * after user info reloads.
     */
    private int mMpos = 1;

    private LoadingDialog2 loadingDialog;
    /**
     * Latest card progress for the role, or null before loadCardInfo returns data; bindNeed adds
     * its total to the pending amount.
     */
    private OneCardBean.DataBean mLastBean;
    private int mGameId;
    private int mRoleId;
    private Handler mHandler;
    /**
     * Posted with a 500 ms delay so a quick reply never shows the loading dialog; doFinish removes
     * it if it has not run yet.
     */
    private Runnable mShowDialogRunnable;
    private Runnable mMissDialogRunnable;
    /**
     * Time of the last accepted send, used by sendGift to ignore taps within 2 seconds.
     */
    private long mLastSend;
    /**
     * Passed unchanged to SpecialEffectsDialog.
     */
    private int mGiftType = 1;
    private boolean mRefrsh = false;
    private Activity mActivity;

    /**
     * The activity is kept for resources, runOnUiThread, starting screens and owning the loading
     * dialog.
     */
    public CandyDialog(Activity context) {
        super(context);
        mActivity = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Android requires window features to be requested before content is set, so this must
        // stay above setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.candy_dialog_layout);
        setCanceledOnTouchOutside(false);
        // A transparent window background lets the layout's own shape show without the default
        // dialog frame.
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        mGiftImag = (ImageView) findViewById(R.id.gift_img);
        mGiftName = (TextView) findViewById(R.id.gift_name);
        mGiftPrice = (TextView) findViewById(R.id.gift_num);
        mType1 = (TextView) findViewById(R.id.candy_1);
        mType2 = (TextView) findViewById(R.id.candy_2);
        mType3 = (TextView) findViewById(R.id.candy_3);
        mType4 = (TextView) findViewById(R.id.candy_4);
        mType5 = (TextView) findViewById(R.id.candy_5);
        mEdit = (EditText) findViewById(R.id.edit);
        mSend = (TextView) findViewById(R.id.send_candy);
        mNeed = (TextView) findViewById(R.id.candy_last);
        mWelfareTip = (TextView) findViewById(R.id.candy_welfare_tip);
        mClose = (ImageView) findViewById(R.id.close);
        mCandyNun1 = (TextView) findViewById(R.id.candy_num_1);
        CommonUtil.boldText(mGiftName);
        loadingDialog = new LoadingDialog2(mActivity);
        loadingDialog.setMessage("送糖中...");
        loadingDialog.setCanceledOnTouchOutside(false);
        // Created here, so its runnables run on the looper of the thread that runs onCreate.
        mHandler = new Handler();
        mShowDialogRunnable = new Runnable() {
            @Override
            public void run() {
                // Exceptions are swallowed because the loading indicator is only a visual aid and
                // must not stop the send flow.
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
                try {
                    loadingDialog.dismiss();
                } catch (Exception e) {

                }
            }
        };


        // Highlights the first button at creation to match the defaults mMpos = 1 and mNum = 1.
        mType1.setBackgroundResource(R.drawable.candy_bg_2);
        mType1.setTextColor(mActivity.getResources().getColor(R.color.main_theme_color));
        // Buttons 1 to 5 map to quantities 1, 2, 3, 5 and 10 in changeType, not to their
        // positions.
        mType1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeType(1);
            }
        });
        mType2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeType(2);
            }
        });
        mType3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeType(3);
            }
        });
        mType4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeType(4);
            }
        });
        mType5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeType(5);
            }
        });
        mClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tracks the close with pos "2", separate from the welfare-tip click ("0") and the
                // exposure events ("0"/"1").
                Map map = new HashMap();
                map.put("scene", "game_detail");
                map.put("itemId", mGameId + "");
                map.put("pos", "2");
                map.put("itemType", "GAME");
                LofterTracker.trackEventMap("sugar-coinfree-clk", map);
                dismiss();
            }
        });
        mSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Spendable balance is coins plus creditTotal / 10 in integer division; for
                // example coin 30 and credit 125 give 30 + 12 = 42, so a price of 10 with mNum 5
                // (50) opens recharge. With no user bean the check is skipped and the pay flow
                // runs.
                if (AppConfig.sUserBean != null && AppConfig.sUserBean.getCoin() + AppConfig.sUserBean.getCreditTotal() / 10 < mBean.getPrice() * mNum) {
                    A13FragmentManager.getInstance().startRechargeActivity(getContext(), new RechargeFragment(AppConfig.sUserBean.getCoin()));
                } else {
                    // sendGift runs only if this check runs the runnable; the dialog is passed
                    // along with the activity.
                    CommonUtil.checkGamePayStatus(mActivity, mGameId, new Runnable() {
                        @Override
                        public void run() {
                            sendGift();
                        }
                    }, CandyDialog.this);
                }
            }
        });
    }

    /**
     * Called from outside after a recharge; after 2 seconds it reloads the user info, which then
     * reapplies changeType(mMpos) so the button text reflects the new balance.
     */
    public void recharge() {
        if (mHandler != null) {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    loadUserInfo();
                }
            }, 2000);
        }
    }

    private Runnable mRechRunnable;

    /**
     * Resets all five buttons to unselected, highlights pos and sets num to unit price times the
     * quantity; for example a price of 10 at pos 4 gives num 50 and mNum 5. A pos outside 1 to 5
     * leaves no button highlighted, num at one unit and mNum unchanged.
     */
    private void changeType(int pos) {
        mMpos = pos;
        mType1.setBackgroundResource(R.drawable.candy_bg_1);
        mType1.setTextColor(mActivity.getResources().getColor(R.color.text_color_99));
        mType2.setBackgroundResource(R.drawable.candy_bg_1);
        mType2.setTextColor(mActivity.getResources().getColor(R.color.text_color_99));
        mType3.setBackgroundResource(R.drawable.candy_bg_1);
        mType3.setTextColor(mActivity.getResources().getColor(R.color.text_color_99));
        mType4.setBackgroundResource(R.drawable.candy_bg_1);
        mType4.setTextColor(mActivity.getResources().getColor(R.color.text_color_99));
        mType5.setBackgroundResource(R.drawable.candy_bg_1);
        mType5.setTextColor(mActivity.getResources().getColor(R.color.text_color_99));
        int num = mBean.getPrice();
        switch (pos) {
            case 1:
                mType1.setBackgroundResource(R.drawable.candy_bg_2);
                mType1.setTextColor(mActivity.getResources().getColor(R.color.main_theme_color));
                num = num * 1;
                mNum = 1;
                break;
            case 2:
                mType2.setBackgroundResource(R.drawable.candy_bg_2);
                mType2.setTextColor(mActivity.getResources().getColor(R.color.main_theme_color));
                num = num * 2;
                mNum = 2;
                break;
            case 3:
                mType3.setBackgroundResource(R.drawable.candy_bg_2);
                mType3.setTextColor(mActivity.getResources().getColor(R.color.main_theme_color));
                num = num * 3;
                mNum = 3;
                break;
            case 4:
                mType4.setBackgroundResource(R.drawable.candy_bg_2);
                mType4.setTextColor(mActivity.getResources().getColor(R.color.main_theme_color));
                num = num * 5;
                mNum = 5;
                break;
            case 5:
                mType5.setBackgroundResource(R.drawable.candy_bg_2);
                mType5.setTextColor(mActivity.getResources().getColor(R.color.main_theme_color));
                num = num * 10;
                mNum = 10;
                break;
        }
        // The price label always shows the unit price, and the two totals below it show num.
        mGiftPrice.setText(String.valueOf(mBean.getPrice()));
        mCandyNun1.setText("送糖：" + num);
        mSend.setText("送糖" + num + "颗");
        mSugarNum = num;
        // Same balance rule as the send click, compared against the total num. When the balance is
        // short, the welfare flag decides whether the welfare tip (exposure pos "0") or the tier
        // text (pos "1") is shown.
        if (AppConfig.sUserBean != null && AppConfig.sUserBean.getCoin() + AppConfig.sUserBean.getCreditTotal() / 10 < num) {
            mSend.setText("余额不足，前往充值");
            if (AppTokenUtil.getWelfareCenter()) {
                mWelfareTip.setVisibility(View.VISIBLE);
                mNeed.setVisibility(View.GONE);
                Map map = new HashMap();
                map.put("scene", "game_detail");
                map.put("itemId", mGameId + "");
                map.put("pos", "0");
                map.put("itemType", "GAME");
                LofterTracker.trackEventMap("sugar-coinfree-exp", map);
            } else {
                mWelfareTip.setVisibility(View.GONE);
                mNeed.setVisibility(View.VISIBLE);
                Map map = new HashMap();
                map.put("scene", "game_detail");
                map.put("itemId", mGameId + "");
                map.put("pos", "1");
                map.put("itemType", "GAME");
                LofterTracker.trackEventMap("sugar-coinfree-exp", map);
            }
        } else {
            mWelfareTip.setVisibility(View.GONE);
            mNeed.setVisibility(View.VISIBLE);
            Map map = new HashMap();
            map.put("scene", "game_detail");
            map.put("itemId", mGameId + "");
            map.put("pos", "1");
            map.put("itemType", "GAME");
            LofterTracker.trackEventMap("sugar-coinfree-exp", map);
        }
        // Must come after mSugarNum is updated, since bindNeed reads it.
        bindNeed();
    }

    /**
     * need is the sugar already given (0 without mLastBean) and num1 is the total after this send.
     * Thresholds 10, 100, 500, 1000, 5000 and 15000 mark N, R, SR, SSR, UR and LR cards. The
     * highest tier num1 reaches is reported as already held if need also reached it, else as
     * gained by sending, plus the gap to the next tier. For example, need 80 with mSugarNum 50
     * gives num1 130: R after sending, and 370 more for SR. Below 10 the text stays empty.
     */
    private void bindNeed() {
        int need = 0;
        int num1 = 0;
        if (mLastBean != null) {
            num1 = mSugarNum + mLastBean.getSugarTotalAmount();
            need = mLastBean.getSugarTotalAmount();
        } else {
            num1 = mSugarNum;
        }
        String needStr = "";
        if (need <= 15000) {
            if (num1 >= 15000) {
                if (need >= 15000) {
                    needStr = "已获得LR卡";
                } else {
                    needStr = "送出后可获得LR卡";
                }
            } else if (num1 >= 5000) {
                if (need >= 5000) {
                    needStr = "已获得UR卡，再送糖" + (15000 - num1) + "可获得LR卡";
                } else {
                    needStr = "送出后可获得UR卡，再送糖" + (15000 - num1) + "可获得LR卡";
                }
            } else if (num1 >= 1000) {
                if (need >= 1000) {
                    needStr = "已获得SSR卡，再送糖" + (5000 - num1) + "可获得UR卡";
                } else {
                    needStr = "送出后可获得SSR卡，再送糖" + (5000 - num1) + "可获得UR卡";
                }
            } else if (num1 >= 500) {
                if (need >= 500) {
                    needStr = "已获得SR卡，再送糖" + (1000 - num1) + "可获得SSR卡";
                } else {
                    needStr = "送出后可获得SR卡，再送糖" + (1000 - num1) + "可获得SSR卡";

                }
            } else if (num1 >= 100) {
                if (need >= 100) {
                    needStr = "已获得R卡，再送糖" + (500 - num1) + "可获得SR卡";
                } else {
                    needStr = "送出后可获得R卡，再送糖" + (500 - num1) + "可获得SR卡";
                }
            } else if (num1 >= 10) {
                if (need >= 10) {
                    needStr = "已获得N卡，再送糖" + (100 - num1) + "可获得R卡";
                } else {
                    needStr = "送出后可获得N卡，再送糖" + (100 - num1) + "可获得R卡";
                }
            }
        } else {
            needStr = "已获得LR卡";
        }
        final String s = needStr;
        // The listener is set again on every bind. A click tracks pos "0" and opens the activity
        // screen in a new share activity.
        mWelfareTip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HashMap map = new HashMap();
                map.put("scene", "game_detail");
                map.put("itemId", mGameId + "");
                map.put("pos", "0");
                map.put("itemType", "GAME");
                LofterTracker.trackEventMap("sugar-coinfree-clk", map);
                A13FragmentManager.getInstance().startShareActivity(mActivity, new TodayActMianFragment());
            }
        });
        // The colour span runs from just after the first "糖" to just before the last "可", which
        // covers the remaining count. In the example above it covers "370". Empty and LR-only
        // strings lack that pattern and are left plain.
        try {
            final SpannableString spannableString = new SpannableString(s);
            if (!s.isEmpty() && !s.equals("已获得LR卡") && !s.equals("送出后可获得LR卡")) {
                ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#FA627D"));
                spannableString.setSpan(span, s.indexOf("糖") + 1, s.lastIndexOf("可"), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            // bindNeed is also reached from network callbacks, so the text is set through
            // runOnUiThread.
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mNeed.setText(spannableString);
                }
            });
        } catch (Exception e) {

        }

    }

    /**
     * Fetches the user's progress for mRoleId and rebinds the tier text. A reply without data
     * clears mLastBean, and a failure leaves the old value in place.
     */
    private void loadCardInfo() {
        Map map = new HashMap();
        map.put("roleId", String.valueOf(mRoleId));
        OkHttpManager.getInstance().getAsyn("https://portal.example/avg-portal-api/game-role/my/" + mRoleId, map, new ResultCallback<OneCardBean>() {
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
            public void onFailure(String state) {
            }
        });
    }

    public int checkNum = 0;

    /**
     * Runs after a confirmed payment. The current card level in the previous mLastBean is compared
     * with the new one: the same level opens the effects dialog in mode 1, while a changed level
     * or no earlier data uses mode 3. mLastBean is overwritten only after this comparison, and
     * then SendGiftEvent carries the new data, mSugarNum and mRoleId.
     */
    private void loadCardInfo1() {
        Map map = new HashMap();
        map.put("roleId", String.valueOf(mRoleId));
        OkHttpManager.getInstance().getAsyn("https://portal.example/avg-portal-api/game-role/my/" + mRoleId, map, new ResultCallback<OneCardBean>() {
            @Override
            public void onResponse(final OneCardBean response) {
                if (response != null && response.getData() != null) {
                    // ss is a field reset on every reply so an old qualification message does not
                    // carry over. The posted runnables read it when they run.
                    ss = "";
                    if (mLastBean != null && mLastBean.getUserCurrentCardLevel() == response.getData().getUserCurrentCardLevel()) {
                        // When the level the user qualifies for (0 to 4, N to UR) differs from the
                        // current card, ss explains that the card will be upgraded later. Other
                        // levels leave ss empty.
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
                        mActivity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    SpecialEffectsDialog dialog = new SpecialEffectsDialog(mActivity, response.getData(), 1, mGiftType, ss, mBean);
                                    dialog.show();
                                } catch (Exception e) {

                                }
                            }
                        });
                    } else {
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
                        if (mActivity != null) {
                            mActivity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        SpecialEffectsDialog dialog = new SpecialEffectsDialog(mActivity, response.getData(), 3, mGiftType, ss, mBean);
                                        dialog.show();
                                    } catch (Exception e) {

                                    }
                                }
                            });
                        }
                    }
                    mLastBean = response.getData();
                    EventBus.getDefault().post(new SendGiftEvent(response.getData(), mSugarNum, mRoleId));
                }
            }

            @Override
            public void onFailure(String state) {
            }
        });
    }

    public String ss = "";

    /**
     * Fetches the user profile, stores it globally through AppConfig.setUserBean, then posts
     * changeType(mMpos) to the handler. The balance-dependent text and exposure tracking are
     * recomputed with fresh coins; failures change nothing.
     */
    private void loadUserInfo() {

        HashMap<String, String> map = new HashMap<>();
        OkHttpManager.getInstance().getAsyn("https://portal.example/avg-portal-api/user/info", map, new ResultCallback<UserInfoBean>() {
            @Override
            public void onResponse(UserInfoBean response) {
                if (response != null && response.getData() != null) {
                    AppConfig.setUserBean(response.getData());
                    mRechRunnable = new Runnable() {
                        @Override
                        public void run() {
                            try {
                                changeType(mMpos);
                            } catch (Exception e) {

                            }
                        }
                    };
                    if (mHandler != null) {
                        mHandler.post(mRechRunnable);
                    }
                }
            }

            @Override
            public void onFailure(String state) {

            }
        });
    }

    /**
     * A null bean is ignored and nothing is shown. super.show() comes before any view access
     * because Dialog runs onCreate, which finds the views, on its first show.
     */
    public void showDialog(RoleDetailBean.DataBean.RoleGiftListBean bean, int gameId, int roleId, int type) {
        if (bean != null) {
            mGiftType = type;
            mGameId = gameId;
            mRoleId = roleId;
            mBean = bean;
            super.show();
            if (!TextUtils.isEmpty(bean.getPicUrl())) {
                ImageLoadManager.getInstance().loadUrlImage3(mActivity, bean.getPicUrl(), mGiftImag);
            }
            mGiftName.setText(bean.getName());
            mGiftPrice.setText(String.valueOf(bean.getPrice()));
            mSend.setText("送糖" + mBean.getPrice() + "颗");
            mNeed.setText("");
            // Both loads are asynchronous, so changeType(1) first uses whatever user bean and
            // mLastBean already exist; the replies rebind the text later.
            loadCardInfo();
            loadUserInfo();
            changeType(1);
            // Clears the remark so an earlier message is not sent again.
            mEdit.setText("");
        }
    }

    /**
     * Posts PayEvent first in every case. With no network it only shows a toast. Taps within 2
     * seconds of the last accepted send are dropped; Math.abs also lets a send through if the
     * clock moved back.
     */
    private void sendGift() {
        EventBus.getDefault().post(new PayEvent());
        if (NetWorkUtils.getNetWorkType(getContext()) == NetWorkUtils.NetWorkType.NONE) {
            ToastUtil.getInstance().toast("网络未连接，请检查您的网络设置");
        } else {
            if (Math.abs(System.currentTimeMillis() - mLastSend) > 2000) {
                mLastSend = System.currentTimeMillis();
                if (mHandler != null && mShowDialogRunnable != null) {
                    mHandler.postDelayed(mShowDialogRunnable, 500);
                }

                SendGiftBean sendGiftBean = new SendGiftBean();
                sendGiftBean.setCount(mNum);
                sendGiftBean.setGameId(mGameId);
                sendGiftBean.setGiftId(mBean.getId());
                sendGiftBean.setRoleId(mRoleId);
                // An empty remark is replaced by the default text from CommonUtil.getGiftString.
                if (TextUtils.isEmpty(mEdit.getText().toString())) {
                    sendGiftBean.setRemark(CommonUtil.getGiftString());
                } else {
                    sendGiftBean.setRemark(mEdit.getText().toString());
                }
                String content = new Gson().toJson(sendGiftBean);
                OkHttpManager.getInstance().postAsyn("https://portal.example/avg-portal-api/game-role/pay", content, new ResultCallback<SongGiftBean>() {
                    @Override
                    public void onResponse(SongGiftBean response) {
                        // Code 200000 with data starts order polling with a fresh counter. Code
                        // 523004 opens recharge, with a balance of 0 when there is no user bean.
                        // Any other reply ends loading and shows the server message, guarded
                        // because response or state may be null.
                        if (response != null && response.getState() != null && response.getState().getCode() == 200000 && response.getData() != null) {
                            checkNum = 0;
                            checkOrderStatus(String.valueOf(response.getData().getOrderId()));
                        } else if (response != null && response.getState() != null && response.getState().getCode() == 523004) {
                            mRefrsh = true;
                            if (AppConfig.sUserBean == null) {
                                A13FragmentManager.getInstance().startRechargeActivity(getContext(), new RechargeFragment(0));
                            } else {
                                A13FragmentManager.getInstance().startRechargeActivity(getContext(), new RechargeFragment(AppConfig.sUserBean.getCoin()));
                            }
                            doFinish();
                        } else {
                            doFinish();
                            try {
                                ToastUtil.getInstance().toast(response.getState().getMessage());
                            } catch (Exception e) {

                            }
                        }
                    }

                    @Override
                    public void onFailure(String state) {
                        doFinish();
                    }
                });
            }
        }
    }

    /**
     * Both steps are needed: removing the delayed show stops a pending indicator, and posting the
     * dismiss hides one that is already on screen.
     */
    private void doFinish() {
        if (mHandler != null && mShowDialogRunnable != null) {
            mHandler.removeCallbacks(mShowDialogRunnable);
        }
        if (mHandler != null && mMissDialogRunnable != null) {
            mHandler.post(mMissDialogRunnable);
        }
    }

    private Runnable mCheckRunnable;

    // Polls the order status every 500 ms while it is pending, giving up after 20 attempts.
    private void checkOrderStatus(final String orderId) {
        // A new runnable for the same order is built on each call. checkNum goes up before the
        // limit test, so after the reset to 0 in sendGift the 20th call gives up without a
        // request, which allows at most 19 status requests.
        mCheckRunnable = new Runnable() {
            @Override
            public void run() {
                checkOrderStatus(orderId);
            }
        };
        checkNum++;
        if (checkNum >= 20) {
            doFinish();
            ToastUtil.getInstance().toastNoVersion("送糖失败，请稍后重试");
            return;
        }
        // Status 1 means paid: loading ends, ClosePopViewEvent is posted, card progress reloads
        // with effects, VoteStatusChangeEvent is posted, and the user is refreshed before the
        // dialog closes.
        OkHttpManager.getInstance().getAsyn("https://portal.example/avg-portal-api/pay/order/" + orderId + "/status", null, new ResultCallback<OrderStatusBean>() {
            @Override
            public void onResponse(OrderStatusBean response) {
                if (response != null && response.getData() != null) {
                    if (response.getData().getStatus() == 1) {
                        doFinish();
                        EventBus.getDefault().post(new ClosePopViewEvent());
                        loadCardInfo1();
                        EventBus.getDefault().post(new VoteStatusChangeEvent());
                        if (mActivity != null) {
                            mActivity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    loadUserInfo();
                                    dismiss();
                                }
                            });

                        }
                    } else if (response.getData().getStatus() == 0) {
                        // Status 0 and status 2 both schedule another poll after 500 ms.
                        if (mHandler != null && mCheckRunnable != null) {
                            mHandler.postDelayed(mCheckRunnable, 500);
                        }
                    } else if (response.getData().getStatus() == 2) {
                        if (mHandler != null && mCheckRunnable != null) {
                            mHandler.postDelayed(mCheckRunnable, 500);
                        }
                    } else {
                        // Any other status ends loading without a message.
                        doFinish();
                    }
                } else {
                    // A reply without data ends polling and shows the server message only when a
                    // state is present.
                    doFinish();
                    if (response != null && response.getState() != null) {
                        ToastUtil.getInstance().toast(response.getState().getMessage());
                    }
                }
            }

            @Override
            public void onFailure(String state) {
                // A failed request stops polling at once instead of retrying.
                doFinish();
                ToastUtil.getInstance().toastNoVersion("送糖失败，请稍后重试");
            }
        });
    }

}
