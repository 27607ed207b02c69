/*
 * Follows the same path from anti-cheat token to SMS request as the A13 variant, but uses the a14
 * package's Config, beans, OkHttpManager and CommomUtil. A code-200 result triggers one
 * CommomUtil.getIpInfo callback, which both builds the GetSmsParamBean and posts it. The server's
 * state code then selects a Flutter success reply, a captcha restart or a toast. Any other token
 * result sends Flutter an error on the main thread. The fragment supplies flag, mCaptchaManager,
 * mHandler and mMethodChannel.
 */
package com.netease.avg.a13.fragment.login;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.netease.a14.CaptchaManager;
import com.netease.a14.Config;
import com.netease.a14.bean.GetSmsParamBean;
import com.netease.a14.bean.SmsResponBean;
import com.netease.a14.net.OkHttpManager;
import com.netease.a14.net.ResultCallback;
import com.netease.a14.util.CommomUtil;
import com.netease.avg.a13.avg_log.log.L;
import com.netease.avg.a13.common.flutter.flutterbean.FlutterCallbackBean;
import com.netease.avg.a13.util.ToastUtil;
import com.netease.htprotect.callback.GetTokenCallback;
import com.netease.htprotect.result.AntiCheatResult;

import io.flutter.plugin.common.MethodChannel;

import java.util.HashMap;

class A14SmsCodeTokenCallback implements
        GetTokenCallback {

    final BindingPhoneFlutterFragment fragment;
    final String phone;
    /**
     * The caller's map; the response data is stored in it under the key data, and the map becomes
     * callbackBean's data.
     */
    final HashMap dataHash;
    final MethodChannel.Result result;
    final FlutterCallbackBean callbackBean;
    A14SmsCodeTokenCallback(final BindingPhoneFlutterFragment fragment,
                                   final String phone, final HashMap dataHash,
                                   final FlutterCallbackBean callbackBean,
                                   final MethodChannel.Result result) {
        this.fragment = fragment;
        this.phone = phone;
        this.dataHash = dataHash;
        this.callbackBean = callbackBean;
        this.result = result;
    }

    @Override
    public void onResult(final AntiCheatResult antiCheatResult) {
        // Only a non-null result with code 200 continues. Otherwise no request is sent and Flutter
        // gets an error reply.
        if (antiCheatResult != null && antiCheatResult.code == 200) {
            final String token = antiCheatResult.token;
            CommomUtil.getIpInfo(new Runnable() {
                @Override
                public void run() {
                    GetSmsParamBean getSmsParamBean = new GetSmsParamBean();
                    getSmsParamBean.setMobile(phone);
                    // Flag 1 maps to SMS type 2; every other value maps to 3.
                    getSmsParamBean.setSmsType(fragment.flag == 1 ? 2 : 3);
                    getSmsParamBean.setOsName("android");
                    getSmsParamBean.setIriskToken(token);
                    if (fragment.mCaptchaManager != null) {
                        getSmsParamBean.setValidate(fragment.mCaptchaManager.getmValidate());
                    }
                    // Read from the a14 Config when the runnable runs; a null or empty value
                    // leaves ipdata unset.
                    if (!TextUtils.isEmpty(Config.CURRENT_IP_INFO)) {
                        getSmsParamBean.setIpdata(Config.CURRENT_IP_INFO);
                    }
                    Gson gson = new Gson();
                    final String json = gson.toJson(getSmsParamBean);
                    // Serialization and the POST happen in the same callback, with no second
                    // getIpInfo step.
                    OkHttpManager.getInstance().aesPostAsyn("http://api.example/a13-sdk-api/mobile/sms", json,
                            new ResultCallback<SmsResponBean>() {
                                @Override
                                public void onFailure(String msg) {
                                    L.error("GET_SMS_fail", msg);
                                    // The error code here is spelled GET_SMS_fail, unlike the A13
                                    // variant's GET_SMS_FAIL, so Flutter code that matches on it
                                    // must use this spelling.
                                    result.error("GET_SMS_fail", msg, null);
                                }

                                @Override
                                public void onResponse(SmsResponBean smsResponBean) {
                                    if (smsResponBean != null && smsResponBean.getData() != null) {
                                        ToastUtil.getInstance().toast("获取验证码成功");
                                        // Entries already in the caller's map are sent together
                                        // with data.
                                        dataHash.put("data", smsResponBean.getData());
                                        callbackBean.setData(dataHash);
                                        // This is the only response branch that answers the Flutter call.
                                        result.success(new Gson().toJson(callbackBean));
                                    } else if (smsResponBean != null && smsResponBean.getState() != null &&
                                            (smsResponBean.getState().getCode() == 505003 ||
                                                    smsResponBean.getState().getCode() == 505001)) {
                                        // Codes 505003 and 505001 restart the captcha through the
                                        // fragment's handler; a null mHandler or mCaptchaManager
                                        // means nothing happens.
                                        if (fragment.mHandler != null) {
                                            fragment.mHandler.post(new Runnable() {
                                                @Override
                                                public void run() {
                                                    if (fragment.mCaptchaManager != null) {
                                                        // Installed before startCaptcha so that a doAgain
                                                        // from this run is heard.
                                                        fragment.mCaptchaManager.setDoAgainListener(new CaptchaManager.DoAgainListener() {
                                                            @Override
                                                            public void doAgain() {
                                                                if (fragment.mHandler != null) {
                                                                    fragment.mHandler.post(new Runnable() {
                                                                        @Override
                                                                        public void run() {
                                                                            if (fragment.mMethodChannel != null) {
                                                                                // Tells the Flutter page to request the captcha
                                                                                // again, if the channel still exists.
                                                                                fragment.mMethodChannel.invokeMethod("binding_phone_page.doAgainGetCaptcha", null);
                                                                            }
                                                                        }
                                                                    });
                                                                }

                                                            }
                                                        });
                                                        fragment.mCaptchaManager.startCaptcha();
                                                    }
                                                }
                                            });
                                        }
                                    } else if (smsResponBean != null && smsResponBean.getState() != null &&
                                            (smsResponBean.getState().getCode() == 501003 ||
                                                    smsResponBean.getState().getCode() == 505002)) {
                                        // Codes 501003 and 505002 show the server message and
                                        // nothing more.
                                        ToastUtil.getInstance().toast(smsResponBean.getState().getMessage());
                                    } else if (smsResponBean != null && smsResponBean.getState() != null) {
                                        ToastUtil.getInstance().toast(smsResponBean.getState().getMessage());
                                    }
                                }
                            });
                }
            });
        } else {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    // Unlike the A13 variant, no detail is sent: the message and the details are
                    // both null, whatever the token code was.
                    result.error("GET_TOKEN_fail", null, null);
                }
            });
        }
    }
}
