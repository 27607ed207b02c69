/*
 * Continues a channel login once the anti-cheat SDK returns a token. On a 200 result it runs a
 * task through CommomUtil.getIpInfo that builds a ChannelLoginBean from the channel, SDK user id,
 * session, version, device id and token. The task serializes the bean with Gson and posts it
 * asynchronously to the sign-in endpoint. A response with data stores the returned id, SDK uid and
 * session, then goes on to phone binding or fragment.login. Other responses are sorted by state
 * code into error reports through AVG.mLoginCallback. Every ending path calls
 * fragment.dismissDialog.
 */
package com.netease.avg.a13.fragment.usercenter;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.netease.a14.A13SdkFragmentManager;
import com.netease.a14.AVG;
import com.netease.a14.Config;
import com.netease.a14.bean.ChannelLoginBean;
import com.netease.a14.bean.LoginCallbackBean;
import com.netease.avg.a13.fragment.login.BindingPhoneFlutterFragment;
import com.netease.a14.net.OkHttpManager;
import com.netease.a14.net.ResultCallback;
import com.netease.a14.util.CommomUtil;
import com.netease.a14.util.TextInfoUtil;
import com.netease.a14.util.ToastUtil;
import com.netease.avg.a13.avg_log.log.L;
import com.netease.avg.a13.util.AppTokenUtil;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.sdk.manager.A13SdkLogManager;
import com.netease.htprotect.callback.GetTokenCallback;
import com.netease.htprotect.result.AntiCheatResult;

class UserCenterFragmentNew$42 implements GetTokenCallback {
    public final UserCenterFragmentNew fragment;
    /**
     * channel selects the login method and is also sent as both app channel and login channel.
     */
    public final String channel;
    public final String id;
    public final String session;
    public final String version;

    public UserCenterFragmentNew$42(UserCenterFragmentNew fragment, String channel, String id, String session,
            String version) {
        this.fragment = fragment;
        this.channel = channel;
        this.id = id;
        this.session = session;
        this.version = version;
    }

    @Override
    public void onResult(AntiCheatResult result) {
        // A null result or any code other than 200 dismisses the dialog and reports an error
        // to mLoginCallback.
        if (result != null && result.code == 200) {
            // The token is read before the asynchronous task so the inner runnable can place it in
            // the bean.
            String token = result.token;
            // The bean is built inside the runnable given to getIpInfo, and Config.CURRENT_IP_INFO
            // is read only at that point.
            CommomUtil.getIpInfo(new Runnable() {
                @Override
                public void run() {
                    ChannelLoginBean loginBean = new ChannelLoginBean();
                    // Four groups of channel names map to login-method constants. Any other
                    // channel leaves the method unset, and that unset value is what the binding
                    // screen later receives.
                    switch (channel){
                        case "baidu":
                            loginBean.setLoginMethod("BAIDU_UNION");
                            break;
                        case "nearme_vivo":
                        case "a13_sdk.vivo2":
                            loginBean.setLoginMethod("VIVO_UNION");
                            break;
                        case "360_assistant":
                            loginBean.setLoginMethod("QIHOO_UNION");
                            break;
                        case "igamecool":
                            loginBean.setLoginMethod("HUAWEI_UNION");
                            break;
                    }
                    loginBean.setAppChannel(channel);
                    loginBean.setLoginChannel(channel);
                    loginBean.setPlatform("ad");
                    loginBean.setSdkUid(id);
                    loginBean.setSessionId(session);
                    loginBean.setDeviceId(AVG.sDeviceId);
                    loginBean.setSdkVersion(version);
                    loginBean.setIriskToken(token);
                    // Skip-binding is always sent as 1. A returned signup token still routes to
                    // the binding screen below.
                    loginBean.setSkipBinding(1);
                    if (!TextUtils.isEmpty(Config.CURRENT_IP_INFO)) {
                        loginBean.setIpdata(Config.CURRENT_IP_INFO);
                    }
                    // json is final because the error branches below append it to the shared log
                    // string.
                    final String json = (new Gson()).toJson(loginBean);
                    OkHttpManager.getInstance().aesPostAsyn("https://api.example/a13-sdk-api/signin", json,
                            new ResultCallback<LoginCallbackBean>() {
                                @Override
                                public void onResponse(final LoginCallbackBean response) {
                                    if (response != null && response.getData() != null) {
                                        // If the response has a signup token while an app token
                                        // already exists on the nearme_vivo channel, the current
                                        // user is logged out before the new identity is stored.
                                        if (!TextUtils.isEmpty(response.getData().getSignupToken()) && AppTokenUtil.hasLogin()
                                                && "nearme_vivo".equals(AVG.mChannel)) {
                                            CommonUtil.loginOut();
                                        }
                                        // Id, SDK uid and session are saved before branching, so
                                        // they are stored on both the binding path and the
                                        // direct-login path.
                                        TextInfoUtil.setID(response.getData().getId() + "");
                                        TextInfoUtil.set360lUid(response.getData().getSdkUid());
                                        TextInfoUtil.setSessionId(response.getData().getSessionId());
                                        fragment.dismissDialog();
                                        L.error("KKKKKK", String.valueOf(response.getData().getId()));
                                        // A signup token sends the caller a fail14 error and opens
                                        // the binding screen with the full response. Without one,
                                        // the fragment logs in with the device id and the returned
                                        // id and session.
                                        if (!TextUtils.isEmpty(response.getData().getSignupToken())) {
                                            if (AVG.mLoginCallback != null) {
                                                AVG.mLoginCallback.onError("login_a13_channel fail14");
                                            }
                                            A13SdkFragmentManager.getInstance()
                                                    .startActivity(fragment.getActivity(), new BindingPhoneFlutterFragment(1, loginBean.getLoginMethod(), null, response));
                                        }else {
                                            fragment.login(AVG.sDeviceId, response.getData().getId(), response.getData().getSessionId(), response);
                                        }
                                    } else if (response != null && response.getState() != null
                                            && response.getState().getCode() == 501008) {
                                        fragment.dismissDialog();
                                        if (AVG.mLoginCallback != null) {
                                            AVG.mLoginCallback.onError("login_a13_channel fail1");
                                        }
                                    } else if (response != null && response.getState() != null
                                            && (response.getState().getCode() == 505003
                                            || response.getState().getCode() == 505001)) {
                                        fragment.dismissDialog();
                                        A13SdkLogManager.getInstance().openLog(0, 500555,
                                                "no data" + response.getState().getCode());
                                        if (AVG.mLoginCallback != null) {
                                            AVG.mLoginCallback.onError("login_a13_channel fail2");
                                        }
                                    } else if (response != null && response.getState() != null
                                            && (response.getState().getCode() == 501003
                                            || response.getState().getCode() == 505002
                                            || response.getState().getCode() == 501007)) {
                                        fragment.dismissDialog();
                                        ToastUtil.getInstance().toast(response.getState().getMessage());
                                        if (AVG.mChannel.equals("nearme_vivo")
                                                || AVG.mChannel.equals("a13_sdk.vivo2")) {
                                            // AVG.sLogString is static and is only appended to
                                            // here. Each such failure on these two channels adds "
                                            // 2 " plus the request JSON before the whole string is
                                            // logged.
                                            AVG.sLogString = AVG.sLogString + " 2 " + json;
                                            A13SdkLogManager.getInstance().openLog(0, 500557, AVG.sLogString);
                                        }
                                        if (AVG.mLoginCallback != null) {
                                            AVG.mLoginCallback.onError("login_a13_channel fail3");
                                        }
                                    } else {
                                        fragment.dismissDialog();
                                        // error stays 0 when there is no response or no state. It
                                        // is appended to the logged string under 5005575; for
                                        // example, a null response on these channels logs the
                                        // string ending in "0".
                                        int error = 0;
                                        if (response != null && response.getState() != null) {
                                            error = response.getState().getCode();
                                            ToastUtil.getInstance().toast(response.getState().getMessage());
                                        }
                                        if (AVG.mLoginCallback != null) {
                                            AVG.mLoginCallback.onError("login_a13_channel fail");
                                        }
                                        // Unlike the earlier branches, the generic failure
                                        // notifies the callback before writing the channel log.
                                        if (AVG.mChannel.equals("nearme_vivo")
                                                || AVG.mChannel.equals("a13_sdk.vivo2")) {
                                            AVG.sLogString = AVG.sLogString + " 2 " + json;
                                            A13SdkLogManager.getInstance().openLog(0, 5005575, AVG.sLogString + error);
                                        }
                                    }
                                }

                                @Override
                                public void onFailure(String errString) {
                                    // A transport failure closes the dialog and tells
                                    // mLoginCallback.
                                    fragment.dismissDialog();
                                    if (AVG.mLoginCallback != null) {
                                        AVG.mLoginCallback.onError("login_a13_channel fail");
                                    }
                                }
                            });
                }
            });
        } else {
            fragment.dismissDialog();
            if (AVG.mLoginCallback != null) {
                AVG.mLoginCallback.onError("login_a13_channel fail");
            }
        }
    }
}
