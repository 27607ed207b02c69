/*
 * Collects a name and an Alipay account for a welfare cash withdrawal and checks both before
 * anything is sent. A tap on the button first fetches the user's real-name status and bound mobile
 * number with a GET request. The withdrawal is sent as an encrypted PUT only when the entered
 * account equals that bound mobile. Otherwise a dialog offers to change the binding. After a
 * successful withdrawal the fragment opens the result screen with the same amount, resets the
 * stored unlock-reward time for this item, posts UpdateQyCoinEvent and pops itself. UI work inside
 * network callbacks is posted through mHandler.
 */
package com.netease.avg.a13.fragment;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.greenrobot.eventbus.EventBus;

import com.google.gson.Gson;
import com.netease.a14.A13SdkFragmentManager;
import com.netease.a13.fragment.AccountBindFragment2;
import com.netease.a13.fragment.BaseFragment;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.a13.net.ResultCallback;
import com.netease.a13.util.ToastUtil;
import com.netease.avg.a13.AppConfig;
import com.netease.avg.a13.R;
import com.netease.avg.a13.bean.BaseBean;
import com.netease.avg.a13.bean.UserInfoBean;
import com.netease.avg.a13.bean.UserMobileBean;
import com.netease.avg.a13.bean.WithdrawAlipayReqBean;
import com.netease.avg.a13.common.dialog.AlipayWithdrawDialog;
import com.netease.avg.a13.event.UpdateQyCoinEvent;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.util.AppTokenUtil;

import java.util.HashMap;

public class WelfareAlipayWithdrawFragment extends BaseFragment {

    /**
     * Welfare item id. It is sent in the withdrawal request and keys the stored unlock-reward time
     * together with the user id.
     */
    private int mId;
    /**
     * Amount shown on screen and passed on to the result fragment and, cut to an int, to the
     * mismatch dialog.
     */
    private float mCash;

    public TextView mWithdrawBtn;
    public TextView mCashText;
    public EditText mNameEdit;
    public EditText mAccountEdit;

    public AlipayWithdrawDialog alipayWithdrawDialog;


    @SuppressLint("ValidFragment")
    public WelfareAlipayWithdrawFragment() {
    }

    @SuppressLint("ValidFragment")
    public WelfareAlipayWithdrawFragment(int id, float cash) {
        this.mId = id;
        this.mCash = cash;
    }

    /**
     * Builds the request bean, serialises it with Gson and sends it through aesPutAsyn. Both
     * callbacks call dissDialog first, so the progress message is cleared on every outcome. A
     * network failure shows nothing else.
     */
    private void whitdrawAlipay(int id, String name, String account) {
        WithdrawAlipayReqBean reqBean = new WithdrawAlipayReqBean();
        reqBean.setId(id);
        reqBean.setName(name);
        reqBean.setAccount(account);
        String json = new Gson().toJson(reqBean);
        OkHttpManager.getInstance().aesPutAsyn("http://api.example/avg-portal-api/welfare/exchange/alipay", json, new ResultCallback<BaseBean>() {
            @Override
            public void onFailure(String msg) {
                dissDialog();
            }

            @Override
            public void onResponse(BaseBean baseBean) {
                dissDialog();
                // A missing body or state ends the call silently once the dialog is dismissed.
                if (baseBean == null || baseBean.getState() == null) {
                    return;
                }
                // Only code 200000 counts as success. Any other code shows the server's message as
                // a toast.
                if (baseBean.getState().getCode() == 200000) {
                    // Without a handler the success branch does nothing, so neither navigation nor
                    // the coin update happens.
                    if (mHandler != null) {
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                WelfareAlipayResultFragment fragment = new WelfareAlipayResultFragment(mCash);
                                A13FragmentManager.getInstance().startShareActivity(getActivity(), fragment);
                                UserInfoBean.DataBean userBean = AppConfig.sUserBean;
                                // The stored unlock-reward time is reset to 0 only when a positive
                                // value exists for this user and item.
                                if (userBean != null && AppTokenUtil.getWelfareWithdrawUnlockRewardTime(userBean.getId(), mId) > 0) {
                                    AppTokenUtil.setWelfareWithdrawUnlockRewardTime(0, AppConfig.sUserBean.getId(), mId);
                                }
                                EventBus.getDefault().post(new UpdateQyCoinEvent());
                                // This fragment is popped only after the result screen has been
                                // started and the event posted.
                                A13FragmentManager.getInstance().popTopFragment(getActivity());
                            }
                        });
                    }
                } else {
                    ToastUtil.getInstance().toast(baseBean.getState().getMessage());
                }
            }
        });
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        setTitle("输入提现账号");
        setMessage("提现中");
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mWithdrawBtn = view.findViewById(R.id.withdraw_btn);
        mCashText = view.findViewById(R.id.cash_text);
        mNameEdit = view.findViewById(R.id.name_edit);
        mAccountEdit = view.findViewById(R.id.account_edit);
        mWithdrawBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String name = mNameEdit.getText().toString();
                // TextUtils.isEmpty rejects only null or empty text. A name made of spaces passes.
                if (TextUtils.isEmpty(name)) {
                    ToastUtil.getInstance().toast("请输入姓名");
                    return;
                }
                String account = mAccountEdit.getText().toString();
                if (TextUtils.isEmpty(account)) {
                    ToastUtil.getInstance().toast("请输入账号");
                    return;
                }
                // The params map is empty, so the GET carries no query parameters.
                HashMap<String, String> params = new HashMap<>();
                com.netease.avg.a13.net.OkHttpManager.getInstance().getAsyn("http://api.example/avg-portal-api/user/statement/control", params, new com.netease.avg.a13.net.ResultCallback<UserMobileBean>() {
                    @Override
                    public void onFailure(String msg) {
                        com.netease.avg.a13.util.ToastUtil.getInstance().toast(msg);
                    }

                    @Override
                    public void onResponse(UserMobileBean response) {
                        // The isAdded check skips the follow-up work once the fragment is
                        // detached, so getActivity is not used after that point.
                        if (mHandler != null && isAdded()) {
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    // When the response or its data is missing, the server's state
                                    // message is shown if there is one. Otherwise nothing happens.
                                    if (response != null && response.getData() != null) {
                                        // A realName value of 0 stops the withdrawal with a toast.
                                        if (response.getData().getRealName() == 0) {
                                            ToastUtil.getInstance().toast("未实名认证");
                                        } else {
                                            String mobileNo = response.getData().getMobile();
                                            if (mobileNo.length() > 4){
                                                String mobilePrefix = mobileNo.substring(0, 3);
                                                String mobileSuffix = mobileNo.substring(mobileNo.length() - 4, mobileNo.length());
                                            }
                                            // This is an exact string comparison. An account
                                            // "13800000000" matches only a bound mobile of exactly
                                            // that text, so an e-mail style account goes to the
                                            // dialog instead.
                                            if (account.equals(response.getData().getMobile())) {
                                                whitdrawAlipay(mId, name, account);
                                            } else {
                                                // The dialog receives the amount cut to an int, for
                                                // example 5.5 becomes 5. It is kept in a field so
                                                // that both listener methods can dismiss it.
                                                alipayWithdrawDialog = new AlipayWithdrawDialog(getActivity(), (int) mCash, "支付宝账号与您当前实名绑定的手机号不一致，请修改绑定的手机号，或重新输入支付宝账号", "修改绑定手机号", "我再确认一下", new AlipayWithdrawDialog.Listener() {
                                                    @Override
                                                    public void onTip() {
                                                        // This choice only dismisses the dialog and leaves
                                                        // the form as it is.
                                                        Dialog dialog = alipayWithdrawDialog;
                                                        if (dialog != null) {
                                                            dialog.dismiss();
                                                        }
                                                    }

                                                    @Override
                                                    public void onBtn() {
                                                        // Opens the account-binding screen with the
                                                        // currently bound mobile, then dismisses the dialog.
                                                        A13SdkFragmentManager.getInstance().startActivity(getActivity(), new AccountBindFragment2(mobileNo));
                                                        Dialog dialog = alipayWithdrawDialog;
                                                        if (dialog != null) {
                                                            dialog.dismiss();
                                                        }
                                                    }
                                                });
                                                alipayWithdrawDialog.show();
                                            }
                                        }
                                    } else {
                                        if (response != null && response.getState() != null) {
                                            com.netease.avg.a13.util.ToastUtil.getInstance().toast(response.getState().getMessage());
                                        }
                                    }
                                }
                            });
                        }
                    }
                });
            }
        });
        String str;
        // A fractional part shows one decimal, for example 5.5 gives "5.5". A whole amount drops
        // the decimals, for example 5.0 gives "5".
        if (mCash - (int) mCash > 0) {
            str = String.format("%.1f", mCash);

        } else {
            str = "" + (int) mCash;
        }
        mCashText.setText(str);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false, so the fragment machinery attaches the returned view itself.
        return inflater.inflate(R.layout.welfare_alipay_withdraw_layout, container, false);
    }
}
