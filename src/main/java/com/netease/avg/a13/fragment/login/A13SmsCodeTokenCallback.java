/*
 * Handles the anti-cheat token result for an SMS-code request and turns a good token into a POST
 * to the SMS endpoint. The token, phone, captcha validate value and a non-empty
 * Config.CURRENT_IP_INFO go into a GetSmsParamBean. The bean is serialized inside one
 * CommomUtil.getIpInfo callback and posted from a second callback nested inside it. The fragment
 * supplies flag, mCaptchaManager, mHandler and mMethodChannel. On success dataHash and
 * callbackBean are filled and returned through result. Otherwise the server's state code decides
 * whether to restart the captcha, show a toast or log a failure.
 */
package com.netease.avg.a13.fragment.login;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.netease.a13.Config;
import com.netease.a13.bean.GetSmsParamBean;
import com.netease.a13.bean.SmsResponBean;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.a13.net.ResultCallback;
import com.netease.a13.util.CommomUtil;
import com.netease.a14.CaptchaManager;
import com.netease.avg.a13.avg_log.log.L;
import com.netease.avg.a13.common.flutter.flutterbean.FlutterCallbackBean;
import com.netease.avg.a13.util.ToastUtil;
import com.netease.htprotect.callback.GetTokenCallback;
import com.netease.htprotect.result.AntiCheatResult;

import io.flutter.plugin.common.MethodChannel;

import java.util.HashMap;

class A13SmsCodeTokenCallback implements
        GetTokenCallback {

    final BindingPhoneFlutterFragment fragment;
    final String phone;
    /**
     * Map that receives the SMS response data under the key data and is then set as callbackBean's
     * data.
     */
    final HashMap dataHash;
    final MethodChannel.Result result;
    final FlutterCallbackBean callbackBean;
    A13SmsCodeTokenCallback(final BindingPhoneFlutterFragment fragment,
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
        // Only a non-null result with code 200 goes on. Any other outcome ends here, with no SMS
        // request and an error reply to Flutter.
        if (antiCheatResult != null && antiCheatResult.code == 200) {
            // Stored in a final local so the nested runnables can read it.
            final String token = antiCheatResult.token;
            CommomUtil.getIpInfo(new Runnable() {
                @Override
                public void run() {
                    GetSmsParamBean getSmsParamBean = new GetSmsParamBean();
                    getSmsParamBean.setMobile(phone);
                    // Flag 1 selects SMS type 2; any other flag value, such as 0 or 2, selects
                    // type 3.
                    getSmsParamBean.setSmsType(fragment.flag == 1 ? 2 : 3);
                    getSmsParamBean.setOsName("android");
                    getSmsParamBean.setIriskToken(token);
                    if (fragment.mCaptchaManager != null) {
                        getSmsParamBean.setValidate(fragment.mCaptchaManager.getmValidate());
                    }
                    // The shared Config field is read when this runnable runs; a null or empty
                    // value leaves ipdata unset.
                    if (!TextUtils.isEmpty(Config.CURRENT_IP_INFO)) {
                        getSmsParamBean.setIpdata(Config.CURRENT_IP_INFO);
                    }
                    Gson gson = new Gson();
                    // The body is fixed here, so changes to Config or the captcha after this point
                    // do not reach the request.
                    final String json = gson.toJson(getSmsParamBean);
                    CommomUtil.getIpInfo(new Runnable() {
                        @Override
                        public void run() {
                            // Sent through aesPostAsyn; the outcome arrives in one of the two
                            // callbacks below.
                            OkHttpManager.getInstance().aesPostAsyn("http://api.example/a13-sdk-api/mobile/sms", json,
                                    new ResultCallback<SmsResponBean>() {
                                        @Override
                                        public void onFailure(String msg) {
                                            L.error("GET_SMS_fail", msg);
                                            // A transport failure replies with code GET_SMS_FAIL
                                            // and the failure text as the message.
                                            result.error("GET_SMS_FAIL", msg, null);
                                        }

                                        @Override
                                        public void onResponse(SmsResponBean smsResponBean) {
                                            if (smsResponBean != null && smsResponBean.getData() != null) {
                                                ToastUtil.getInstance().toast("获取验证码成功");
                                                // Writes into the map the caller passed in, so any
                                                // entries it already held are sent together with
                                                // data.
                                                dataHash.put("data", smsResponBean.getData());
                                                callbackBean.setData(dataHash);
                                                // Flutter gets the whole callback bean as one JSON
                                                // string. This is the only branch of onResponse that calls result.
                                                result.success(new Gson().toJson(callbackBean));
                                            } else if (smsResponBean != null && smsResponBean.getState() != null &&
                                                    (smsResponBean.getState().getCode() == 505003 ||
                                                            smsResponBean.getState().getCode() == 505001)) {
                                                // Codes 505003 and 505001 restart the captcha. The
                                                // work is posted to the fragment's handler, and
                                                // nothing happens if mHandler or mCaptchaManager is
                                                // null.
                                                if (fragment.mHandler != null) {
                                                    fragment.mHandler.post(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            if (fragment.mCaptchaManager != null) {
                                                                // The listener is installed before startCaptcha, so
                                                                // a doAgain raised by this captcha run reaches it.
                                                                fragment.mCaptchaManager.setDoAgainListener(new CaptchaManager.DoAgainListener() {
                                                                    @Override
                                                                    public void doAgain() {
                                                                        if (fragment.mHandler != null) {
                                                                            fragment.mHandler.post(new Runnable() {
                                                                                @Override
                                                                                public void run() {
                                                                                    if (fragment.mMethodChannel != null) {
                                                                                        // Asks the Flutter page to repeat its captcha
                                                                                        // request; skipped if the channel is null.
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
                                                // For codes 501003 and 505002 the server's message
                                                // is shown as it is.
                                                ToastUtil.getInstance().toast(smsResponBean.getState().getMessage());
                                            } else {
                                                // Every other response ends up here, including a
                                                // null bean or one with neither data nor state. The
                                                // toast needs a state, but the error log runs in
                                                // every case.
                                                if (smsResponBean != null && smsResponBean.getState() != null) {
                                                    ToastUtil.getInstance().toast(smsResponBean.getState().getMessage());
                                                }
                                                L.error("GET_SMS_fail", "fail");
                                            }
                                        }
                                    });
                        }
                    });
                }
            });
        } else {
            // The failure reply is posted to the main looper so it is sent on the main thread, not
            // on the callback's thread.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    // The message is the numeric code as text: a result with code 403 gives the
                    // message 403, and a null result gives a null message.
                    result.error("GET_TOKEN_FAIL", antiCheatResult != null ? String.valueOf(antiCheatResult.code) : null, null);
                }
            });
        }
    }
}
