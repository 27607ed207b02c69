/*
 * Checks the anti-cheat result for the A14 flow and picks the request that the later listeners
 * send. The fragment's mYDToken and mAccessToken are read here and rewritten by the token
 * listeners, so a later run sees the tokens from the previous onePass. Starts are limited by the
 * static BindingPhoneFlutterFragment.mLastOnePassModify, which is separate from the A13 flow's
 * stamp. In the bind branch it picks one of two URLs from the fragment's mLoginMethod and passes
 * it, with the anti-cheat token, down the listener chain.
 */
package com.netease.avg.a13.fragment.login;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.netease.a14.bean.BindAccountParam;
import com.netease.a14.util.TextInfoUtil;
import com.netease.avg.a13.avg_log.log.L;
import com.netease.avg.a13.common.flutter.flutterbean.FlutterCallbackBean;
import com.netease.avg.sdk.manager.A13SdkLogManager;
import com.netease.htprotect.callback.GetTokenCallback;
import com.netease.htprotect.result.AntiCheatResult;
import com.netease.nis.quicklogin.QuickLogin;

import io.flutter.plugin.common.MethodChannel;

/**
 * Anti-cheat callback for the A14 flow. Only code 200 goes on; other results, or null, are answered
 * with a GET_TOKEN_FAIL error.
 * Flag 2 leads to the modifyMobile/v2 request, and any other flag leads to a bind request.
 */
class A14OneClickTokenCallback implements GetTokenCallback {
    /**
     * The phone comes before the callback bean here, the reverse of the A13OneClickTokenCallback
     * constructor.
     */
    public A14OneClickTokenCallback(BindingPhoneFlutterFragment bindingPhoneFlutterFragment, String phone, FlutterCallbackBean flutterCallbackBean, MethodChannel.Result result)
    {
        this.fragment = bindingPhoneFlutterFragment;
        this.phone = phone;
        this.callbackBean = flutterCallbackBean;
        this.result = result;
    }
    public final BindingPhoneFlutterFragment fragment;
    public final FlutterCallbackBean callbackBean;
    public final MethodChannel.Result result;
    public final String phone;
    @Override
    public void onResult(AntiCheatResult antiCheatResult) {
        if(antiCheatResult != null && antiCheatResult.code == 200) {
            String token = antiCheatResult.token;

            Gson gson = new Gson();
            BindAccountParam uploadInfo = new BindAccountParam();
            // Integer.parseInt throws NumberFormatException if the stored ID is null or not
            // numeric, and that stops the callback before any prefetch.
            uploadInfo.setId(Integer.parseInt(TextInfoUtil.getID()));
            uploadInfo.setSessionId(TextInfoUtil.getSessionId());
            uploadInfo.setLoginMethod("DUN_ONE_CLICK");
            uploadInfo.setMobile(phone);
            uploadInfo.setOsName("android");
            uploadInfo.setIriskToken(token);
            // These tokens may be null on a first run; the log below records only whether each one
            // is set.
            uploadInfo.setLoginMethodParams(new BindAccountParam.LoginMethodDataBean(this.fragment.mYDToken, this.fragment.mAccessToken));
            if(this.fragment.mCallbackBeanA14 != null && this.fragment.mCallbackBeanA14.getData() != null && !TextUtils.isEmpty(this.fragment.mCallbackBeanA14.getData().getSignupToken())) {
                uploadInfo.setSignupToken(this.fragment.mCallbackBeanA14.getData().getSignupToken());
            }
            if (this.fragment.mCaptchaManager != null) {
                uploadInfo.setValidate(this.fragment.mCaptchaManager.getmValidate());
            }
            // only whether the tokens are present is logged, never their values
            String msg = "bind 222 mYDToken : " + (this.fragment.mYDToken != null) + " mAccessToken : " + (this.fragment.mAccessToken != null);
            A13SdkLogManager.getInstance().openLog(-1, 500607, msg);
            if(this.fragment.flag == 2)
            {
                long currentTime1 = System.currentTimeMillis();
                // ignore repeated requests within two seconds
                if(currentTime1 - BindingPhoneFlutterFragment.mLastOnePassModify < 2000) {
                    return;
                }
                BindingPhoneFlutterFragment.mLastOnePassModify = currentTime1;
                QuickLogin.getInstance().prefetchMobileNumber(new A14OneClickModifyPrefetchListener(this, gson));
            } else {
                String url = "https://api.example/a13-sdk-api/account/bind";
                // mLoginMethod must be non-null here because equals is called on it. Either of the
                // two union methods selects the union mobilebind/v2 URL, and every other method
                // keeps the plain bind URL.
                if(this.fragment.mLoginMethod.equals("VIVO_UNION") || this.fragment.mLoginMethod.equals("HUAWEI_UNION")) {
                    url = "https://api.example/a13-sdk-api/unionaccount/mobilebind/v2";
                }
                long currentTime = System.currentTimeMillis();
                if(currentTime - BindingPhoneFlutterFragment.mLastOnePassModify < 2000) {
                    return;
                }
                BindingPhoneFlutterFragment.mLastOnePassModify = currentTime;
                final String finalUrl = url;
                // The anti-cheat token is handed on so A14OneClickBindTokenListener can send it as
                // iriskToken; the modify branch does not pass it.
                QuickLogin.getInstance().prefetchMobileNumber(new A14OneClickBindPrefetchListener(this, token, finalUrl));
            }
            L.info("BindingPhoneFragment", "one_click_binding");
        } else {
            // Flutter expects a MethodChannel.Result to be answered on the platform thread, so the
            // error is posted to the main looper; the detail is the code as text, or null when no
            // result arrived.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    result.error("GET_TOKEN_FAIL", antiCheatResult != null ? String.valueOf(antiCheatResult.code) : null, null);
                }
            });
        }
    }
}
