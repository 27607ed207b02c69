/*
 * Finishes a channel login once the anti-cheat SDK returns a token. On success it waits for IP
 * info, builds a ChannelLoginBean from the channel, SDK uid, session, version, device id and
 * token, and posts it as JSON through OkHttpManager's AES post. The server reply decides the next
 * step: a signup token opens the phone-binding screen, while an id and session without one go on
 * into the fragment's login. State codes pick which failure message goes to AVG.mLoginCallback.
 * Every failing path first dismisses the fragment's dialog, so that dialog is expected to be
 * showing before the token request.
 */
package com.netease.avg.a13.fragment.usercenter;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.netease.a14.A13SdkFragmentManager;
import com.netease.a14.AVG;
import com.netease.a14.Config;
import com.netease.a14.bean.ChannelLoginBean;
import com.netease.a14.bean.LoginCallbackBean;
import com.netease.a14.callback.LoginCallback;
import com.netease.avg.a13.fragment.login.BindingPhoneFlutterFragment;
import com.netease.a14.net.OkHttpManager;
import com.netease.a14.net.ResultCallback;
import com.netease.a14.util.CommomUtil;
import com.netease.a14.util.TextInfoUtil;
import com.netease.a14.util.ToastUtil;
import com.netease.htprotect.callback.GetTokenCallback;
import com.netease.htprotect.result.AntiCheatResult;
import com.netease.avg.a13.avg_log.log.L;
import com.netease.avg.a13.util.AppTokenUtil;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.sdk.manager.A13SdkLogManager;

/**
 * Keeps the fragment and the login values passed in when the token request was made; all five are
 * final and are read only inside onResult.
 */
class LoginTokenCallback implements GetTokenCallback {
    final UserCenterFragmentNew fragment;
    final String channel;
    final String id;
    final String session;
    final String version;

    LoginTokenCallback(UserCenterFragmentNew fragment, String channel, String id, String session, String version) {
        this.fragment = fragment;
        this.channel = channel;
        this.id = id;
        this.session = session;
        this.version = version;
    }

    @Override
    public void onResult(AntiCheatResult result) {
        // Only a result with code 200 goes on. For a null result or any other code the dialog is
        // dismissed and the error is reported.
        if (result != null && result.code == 200) {
            // The token is copied into a final local so the nested Runnable can read it; it goes
            // into the bean as its risk token.
            final String token = result.token;
            // The bean is built only when getIpInfo runs the Runnable, so Config.CURRENT_IP_INFO
            // can be read there; if it is still empty, the bean is sent without ip data.
            CommomUtil.getIpInfo(new Runnable() {
                @Override
                public void run() {
                    final ChannelLoginBean channelLoginBean = new ChannelLoginBean();
                    // map the app channel to its union login method
                    switch (channel) {
                        case "360_assistant":
                            channelLoginBean.setLoginMethod("QIHOO_UNION");
                            break;
                        case "igamecool":
                            channelLoginBean.setLoginMethod("HUAWEI_UNION");
                            break;
                        case "nearme_vivo":
                        case "a13_sdk.vivo2":
                            channelLoginBean.setLoginMethod("VIVO_UNION");
                            break;
                        case "baidu":
                            channelLoginBean.setLoginMethod("BAIDU_UNION");
                            break;
                    }
                    // App channel and login channel are both set to the channel given to the
                    // constructor.
                    channelLoginBean.setAppChannel(channel);
                    channelLoginBean.setLoginChannel(channel);
                    channelLoginBean.setPlatform("ad");
                    channelLoginBean.setSdkUid(id);
                    channelLoginBean.setSessionId(session);
                    channelLoginBean.setDeviceId(AVG.sDeviceId);
                    channelLoginBean.setSdkVersion(version);
                    channelLoginBean.setIriskToken(token);
                    // Skip-binding is always sent as 1, yet a reply carrying a signup token is
                    // still routed to the binding screen below.
                    channelLoginBean.setSkipBinding(1);

                    if (!TextUtils.isEmpty(Config.CURRENT_IP_INFO)) {
                        channelLoginBean.setIpdata(Config.CURRENT_IP_INFO);
                    }

                    Gson gson = new Gson();
                    // msg is final because the error branches for the two listed channels append
                    // this request JSON to AVG.sLogString.
                    final String msg = gson.toJson(channelLoginBean);
                    OkHttpManager.getInstance().aesPostAsyn("http://api.example/a13-sdk-api/signin", msg, new ResultCallback<LoginCallbackBean>() {
                        @Override
                        public void onFailure(String msg) {
                            fragment.dismissDialog();
                            LoginCallback callback = AVG.mLoginCallback;
                            if (callback != null) {
                                callback.onError("login_a13_channel fail");
                            }
                        }

                        @Override
                        public void onResponse(LoginCallbackBean response) {
                            // Branches are tried in order: data present, then code 501008, then
                            // 505003/505001, then 501003/505002/501007, and last everything else,
                            // including a null response or null state.
                            if (response != null && response.getData() != null) {
                                // This check reads AVG.mChannel, not the channel field. When a
                                // signup token comes back while a user is already logged in on
                                // that channel, the existing login is cleared first.
                                if (!TextUtils.isEmpty(response.getData().getSignupToken())
                                        && AppTokenUtil.hasLogin()
                                        && "nearme_vivo".equals(AVG.mChannel)) {
                                    CommonUtil.loginOut();
                                }
                                // The returned id, sdk uid and session id are stored before the
                                // branch below, so they are saved whichever path follows.
                                TextInfoUtil.setID(String.valueOf(response.getData().getId()));
                                TextInfoUtil.set360lUid(response.getData().getSdkUid());
                                TextInfoUtil.setSessionId(response.getData().getSessionId());

                                fragment.dismissDialog();

                                L.error("KKKKKK", "login response id: " + response.getData().getId());

                                // A non-empty signup token reports "fail14" to the login callback
                                // and then opens the binding screen with the login method chosen
                                // above and the whole response.
                                if (!TextUtils.isEmpty(response.getData().getSignupToken())) {
                                    LoginCallback callback = AVG.mLoginCallback;
                                    if (callback != null) {
                                        callback.onError("login_a13_channel fail14");
                                    }
                                    A13SdkFragmentManager.getInstance().startActivity(fragment.getActivity(),
                                            new BindingPhoneFlutterFragment(1, channelLoginBean.getLoginMethod(), null, response));
                                } else {
                                    // Without a signup token, login continues in the fragment with
                                    // the device id and the returned id and session.
                                    fragment.login(AVG.sDeviceId, response.getData().getId(), response.getData().getSessionId(), response);
                                }
                            } else if (response != null && response.getState() != null && response.getState().getCode() == 501008) {
                                // Unlike the branches below, this code shows no toast; it only
                                // dismisses and reports "fail1".
                                fragment.dismissDialog();

                                LoginCallback callback = AVG.mLoginCallback;
                                if (callback != null) {
                                    callback.onError("login_a13_channel fail1");
                                }

                            } else if (response != null && response.getState() != null && (response.getState().getCode() == 505003
                                    || response.getState().getCode() == 505001)) {
                                // Codes 505003 and 505001 are logged as 500555 and reported as
                                // "fail2".
                                fragment.dismissDialog();
                                A13SdkLogManager.getInstance().openLog(0, 500555, "no data" + response.getState().getCode());

                                LoginCallback callback = AVG.mLoginCallback;
                                if (callback != null) {
                                    callback.onError("login_a13_channel fail2");
                                }
                            } else if (response != null && response.getState() != null && (response.getState().getCode() == 501003
                                    || response.getState().getCode() == 505002
                                    || response.getState().getCode() == 501007)) {
                                // These three codes show the server's message as a toast and
                                // report "fail3".
                                fragment.dismissDialog();

                                ToastUtil.getInstance().toast(response.getState().getMessage());

                                // For the two listed channels, " 2 " and the request JSON are
                                // appended to the shared AVG.sLogString, so the string grows with
                                // each such failure, and it is logged under code 500557.
                                if (AVG.mChannel.equals("nearme_vivo") || AVG.mChannel.equals("a13_sdk.vivo2")) {
                                    AVG.sLogString = AVG.sLogString + " 2 " + msg;
                                    A13SdkLogManager.getInstance().openLog(0, 500557, AVG.sLogString);
                                }

                                LoginCallback callback = AVG.mLoginCallback;
                                if (callback != null) {
                                    callback.onError("login_a13_channel fail3");
                                }
                            } else {
                                fragment.dismissDialog();
                                // code stays 0 when the response or its state is null; then no
                                // toast is shown and the log string ends in "0".
                                int code = 0;
                                if (response != null && response.getState() != null) {
                                    code = response.getState().getCode();
                                    ToastUtil.getInstance().toast(response.getState().getMessage());
                                }

                                LoginCallback callback = AVG.mLoginCallback;
                                if (callback != null) {
                                    callback.onError("login_a13_channel fail");
                                }
                                if (AVG.mChannel.equals("nearme_vivo") || AVG.mChannel.equals("a13_sdk.vivo2")) {
                                    AVG.sLogString = AVG.sLogString + " 2 " + msg;
                                    A13SdkLogManager.getInstance().openLog(0, 5005575, AVG.sLogString + code);
                                }
                            }
                        }
                    });
                }
            });
        } else {
            // A null result or a code other than 200 never reaches the IP lookup or the network
            // call.
            fragment.dismissDialog();
            LoginCallback callback = AVG.mLoginCallback;
            if (callback != null) {
                callback.onError("login_a13_channel fail");
            }
        }
    }
}
