/*
 * Hosts the Flutter binding_phone route and answers three of its channel methods natively. Back
 * pops the page. getCaptcha and oneClickBind each hand a token callback to
 * WatchManUtil.setIriskToken, with the A13 or A14 class chosen by TextInfoUtil.getIsA13Sdk.
 * putNetBindAccount and putModifyBindPhone send the request through sendBind, which always
 * produces a state for reply. reply writes that state and the phone into the shared
 * FlutterCallbackBean and answers Flutter through the handler.
 */
package com.netease.avg.a13.fragment.login;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.netease.a14.CaptchaManager;
import com.netease.a14.util.WatchManUtil;
import com.netease.avg.a13.bean.BaseBean;
import com.netease.avg.a13.common.flutter.AvgFlutterFragment;
import com.netease.avg.a13.common.flutter.flutterbean.FlutterCallbackBean;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.a13.net.ResultCallback;
import com.netease.avg.a13.util.ToastUtil;

import java.util.HashMap;
import java.util.Map;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

/**
 * The Flutter page that binds a phone number to the account, or (flag 2) changes the bound one.
 * The number is confirmed either by an SMS code or by the carrier's one-tap check; both first get
 * an anti-cheat token (the A13/A14 *TokenCallback classes), then send the request and
 * answer the Flutter call with a FlutterCallbackBean.
 */
public class BindingPhoneFlutterFragment extends AvgFlutterFragment {
    /**
     * Time of the last one-tap bind and change requests, to drop repeats within two seconds.
     */
    public static long mLastOnePassBind = 0;
    public static long mLastOnePassModify = 0;

    /**
     * 1 binds a number for a new account, 2 changes the bound number, 0 binds one.
     */
    public int flag;
    /**
     * Never null after the four-argument constructor, which turns a null login method into an
     * empty string.
     */
    public String mLoginMethod = "";
    public int mModifyMobileFlag;
    public String mYDToken;
    public String mAccessToken;
    public String mLastYDToken;
    public com.netease.a13.bean.LoginCallbackBean mCallbackBeanA13;
    public com.netease.a14.bean.LoginCallbackBean mCallbackBeanA14;
    public CaptchaManager mCaptchaManager;

    public BindingPhoneFlutterFragment() {
    }

    /**
     * flag reaches the Flutter page as text through initParams.
     */
    public BindingPhoneFlutterFragment(int flag) {
        this.flag = flag;
    }

    public BindingPhoneFlutterFragment(int flag, String loginMethod, com.netease.a13.bean.LoginCallbackBean callbackBeanA13,
                                       com.netease.a14.bean.LoginCallbackBean callbackBeanA14) {
        this.flag = flag;
        this.mLoginMethod = loginMethod == null ? "" : loginMethod;
        this.mCallbackBeanA13 = callbackBeanA13;
        this.mCallbackBeanA14 = callbackBeanA14;
    }

    @Override
    public void initParams() {
        // The Flutter side receives this route plus the flag as a string; for example flag 2 is
        // sent as "2".
        this.mPageUrl = "/binding_phone";
        Map<String, String> params = new HashMap<>();
        params.put("flag", String.valueOf(flag));
        mChannelParam = params;
    }

    @Override
    public boolean onInterceptMethodCall(MethodCall call, MethodChannel.Result result) {
        // Handled methods return true; any other method is passed to super.
        if (call.method.equals("binding_phone_page.tapBack")) {
            A13FragmentManager.getInstance().popTopFragment(getActivity());
            return true;
        } else if (call.method.equals("binding_phone_page.getCaptcha")) {
            // A non-string argument, null included, becomes an empty phone.
            String phone = call.arguments() instanceof String ? (String) call.arguments() : "";
            FlutterCallbackBean callbackBean = newCallbackBean();
            // Only the SMS-code callbacks receive this map.
            HashMap dataHash = new HashMap();
            // The A13 SDK accounts and the app's own accounts ask for the code at different
            // servers.
            if (com.netease.a13.util.TextInfoUtil.getIsA13Sdk()) {
                WatchManUtil.setIriskToken(new A13SmsCodeTokenCallback(this, phone, dataHash, callbackBean, result));
            } else {
                WatchManUtil.setIriskToken(new A14SmsCodeTokenCallback(this, phone, dataHash, callbackBean, result));
            }
            return true;
        } else if (call.method.equals("binding_phone_page.oneClickBind")) {
            String phone = call.arguments() instanceof String ? (String) call.arguments() : "";
            FlutterCallbackBean callbackBean = newCallbackBean();
            if (com.netease.a13.util.TextInfoUtil.getIsA13Sdk()) {
                // The A13 and A14 one-click constructors take the callback bean and the phone in
                // opposite orders.
                WatchManUtil.setIriskToken(new A13OneClickTokenCallback(this, callbackBean, phone, result));
            } else {
                WatchManUtil.setIriskToken(new A14OneClickTokenCallback(this, phone, callbackBean, result));
            }
            return true;
        }
        return super.onInterceptMethodCall(call, result);
    }

    private static FlutterCallbackBean newCallbackBean() {
        // Starts at code 200000 with message Ok, the same code sendBind treats as success; reply
        // later overwrites this state.
        FlutterCallbackBean callbackBean = new FlutterCallbackBean();
        FlutterCallbackBean.StateBean state = new FlutterCallbackBean.StateBean();
        state.setCode(200000);
        state.setMessage("Ok");
        callbackBean.setState(state);
        return callbackBean;
    }

    /**
     * Sends a bind request and answers the Flutter call with the server's state.
     */
    public void putNetBindAccount(String url, String json, final FlutterCallbackBean callbackBean, final String phone, final MethodChannel.Result result) {
        // Differs from putModifyBindPhone only in the success toast text.
        sendBind(url, json, callbackBean, phone, result, "绑定成功");
    }

    /**
     * Sends a change-of-number request and answers the Flutter call with the server's state.
     */
    public void putModifyBindPhone(String url, String json, final FlutterCallbackBean callbackBean, final String phone, final MethodChannel.Result result) {
        sendBind(url, json, callbackBean, phone, result, "修改成功");
    }

    private void sendBind(String url, String json, final FlutterCallbackBean callbackBean, final String phone,
                          final MethodChannel.Result result, final String successToast) {
        OkHttpManager.getInstance().putAsyn(url, json, new ResultCallback<BaseBean>() {
            @Override
            public void onResponse(final BaseBean response) {
                final FlutterCallbackBean.StateBean state = new FlutterCallbackBean.StateBean();
                // A response without a state reaches Flutter as code -1 with an empty message, and
                // no toast is shown.
                if (response != null && response.getState() != null) {
                    state.setCode(response.getState().getCode());
                    state.setMessage(response.getState().getMessage());
                } else {
                    state.setCode(-1);
                    state.setMessage("");
                }
                // Flutter is answered before any toast, whatever the code.
                reply(callbackBean, state, phone, result);
                // Only code 200000 counts as success; any other code toasts the server's message
                // when it has one.
                if (response != null && response.getState() != null && response.getState().getCode() == 200000) {
                    ToastUtil.getInstance().toast(successToast);
                } else if (response != null && response.getState() != null && !TextUtils.isEmpty(response.getState().getMessage())) {
                    ToastUtil.getInstance().toast(response.getState().getMessage());
                }
            }

            @Override
            public void onFailure(String error) {
                // A network failure reaches Flutter as code -1 with the error text, with no toast.
                FlutterCallbackBean.StateBean state = new FlutterCallbackBean.StateBean();
                state.setCode(-1);
                state.setMessage(error);
                reply(callbackBean, state, phone, result);
            }
        });
    }

    private void reply(final FlutterCallbackBean callbackBean, FlutterCallbackBean.StateBean state, String phone, final MethodChannel.Result result) {
        // The bean is changed in place, so its earlier state and data are overwritten.
        callbackBean.setState(state);
        HashMap data = new HashMap();
        data.put("mobile", phone);
        callbackBean.setData(data);
        // Without a handler or a result, Flutter gets no answer. Posting makes result.success run
        // on the handler's thread rather than the network callback's, and any exception it throws
        // is dropped.
        if (mHandler != null && result != null) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        // The whole bean goes to Flutter as one JSON string: the state, plus data
                        // with the phone under "mobile".
                        result.success(new Gson().toJson(callbackBean));
                    } catch (Exception e) {
                    }
                }
            });
        }
    }
}
