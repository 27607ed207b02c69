/*
 * Starts the one-click phone binding flow once the anti-cheat check answers, using the fragment it
 * was built with. On success it builds a BindAccountParam from the fragment's one-click tokens,
 * signup token and captcha value, and logs whether the tokens are set. It then prefetches the
 * mobile number with a listener chosen by fragment.flag, at most once per two seconds. The static
 * stamp BindingPhoneFlutterFragment.mLastOnePassBind sets that limit and is shared by every
 * instance. The fields are public so the listeners it creates can reach the fragment, phone,
 * callback bean and result.
 */
package com.netease.avg.a13.fragment.login;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.netease.a14.bean.BindAccountParam;
import com.netease.a13.util.TextInfoUtil;
import com.netease.avg.a13.avg_log.log.L;
import com.netease.avg.a13.common.flutter.flutterbean.FlutterCallbackBean;
import com.netease.avg.sdk.manager.A13SdkLogManager;
import com.netease.htprotect.callback.GetTokenCallback;
import com.netease.htprotect.result.AntiCheatResult;
import com.netease.nis.quicklogin.QuickLogin;

import io.flutter.plugin.common.MethodChannel;

/**
 * Runs when the anti-cheat token request returns. Only a result with code 200 goes on; any other
 * result, or null, is answered with a GET_TOKEN_FAIL error.
 */
class A13OneClickTokenCallback implements GetTokenCallback {
	public final BindingPhoneFlutterFragment fragment;
	public final FlutterCallbackBean callbackBean;

	public final String phone;
	public final MethodChannel.Result result;

	public A13OneClickTokenCallback(BindingPhoneFlutterFragment bindingPhoneFlutterFragment,
								  FlutterCallbackBean flutterCallbackBean, String phone, MethodChannel.Result result)
	{
		this.fragment = bindingPhoneFlutterFragment;
		this.callbackBean = flutterCallbackBean;
		this.phone = phone;
		this.result = result;
	}

	@Override
	public void onResult(AntiCheatResult antiCheatResult) {
		if(antiCheatResult != null && antiCheatResult.code == 200) {
			String token = antiCheatResult.token;

			Gson gson = new Gson();
			BindAccountParam uploadInfo = new BindAccountParam();
			// Integer.parseInt throws NumberFormatException when the stored ID is null or not a
			// whole number, and that ends the callback before any prefetch starts.
			uploadInfo.setId(Integer.parseInt(TextInfoUtil.getID()));
			uploadInfo.setSessionId(TextInfoUtil.getSessionId());
			uploadInfo.setLoginMethod("DUN_ONE_CLICK");
			uploadInfo.setIriskToken(token);
			uploadInfo.setOsName("android");
			// The tokens are read from the fragment as they stand now, so they can be null if no
			// onePass has stored them yet.
			uploadInfo.setLoginMethodParams(new BindAccountParam.LoginMethodDataBean(this.fragment.mYDToken, this.fragment.mAccessToken));
			if(this.fragment.mCallbackBeanA13 != null && this.fragment.mCallbackBeanA13.getData() != null && !TextUtils.isEmpty(this.fragment.mCallbackBeanA13.getData().getSignupToken())) {
				uploadInfo.setSignupToken(this.fragment.mCallbackBeanA13.getData().getSignupToken());
			}
			if (this.fragment.mCaptchaManager != null) {
				uploadInfo.setValidate(this.fragment.mCaptchaManager.getmValidate());
			}
			// only whether the tokens are present is logged, never their values
			String msg = "bind 111 mYDToken : " + (this.fragment.mYDToken != null) + " mAccessToken : " + (this.fragment.mAccessToken != null);
			A13SdkLogManager.getInstance().openLog(-1, 500607, msg);
			// Flag 2 hands the Gson to the modify prefetch listener; any other flag hands the
			// anti-cheat token and the fixed bind URL to the bind prefetch listener.
			if(this.fragment.flag == 2)
			{
				long currentTime1 = System.currentTimeMillis();
				// ignore repeated requests within two seconds
				if(currentTime1 - BindingPhoneFlutterFragment.mLastOnePassBind < 2000) {
					return;
				}
				BindingPhoneFlutterFragment.mLastOnePassBind = currentTime1;
				QuickLogin.getInstance().prefetchMobileNumber(new A13OneClickModifyPrefetchListener(this, gson));
			} else {
				long currentTime = System.currentTimeMillis();
				if(currentTime - BindingPhoneFlutterFragment.mLastOnePassBind < 2000) {
					return;
				}
				BindingPhoneFlutterFragment.mLastOnePassBind = currentTime;
				QuickLogin.getInstance().prefetchMobileNumber(new A13OneClickBindPrefetchListener(this, token, "https://api.example/a13-sdk-api/account/bind"));
			}
			L.info("BindingPhoneFragment", "one_click_binding");
		} else {
			// Posted to the main looper because Flutter expects a MethodChannel.Result to be
			// answered on the platform thread; the error detail is the code as text, or null when
			// no result arrived.
			new Handler(Looper.getMainLooper()).post(new Runnable() {
				@Override
				public void run() {
					result.error("GET_TOKEN_FAIL", antiCheatResult != null ? String.valueOf(antiCheatResult.code) : null, null);
				}
			});
		}
	}
}
