/*
 * Keeps the anti-cheat token and target URL that A14OneClickTokenCallback picked. Once the mobile
 * number prefetch succeeds, it starts onePass with A14OneClickBindTokenListener, which reads these
 * fields and outer to build and post the bind request.
 */
package com.netease.avg.a13.fragment.login;

import com.netease.avg.sdk.manager.A13SdkLogManager;
import com.netease.nis.quicklogin.QuickLogin;
import com.netease.nis.quicklogin.listener.QuickLoginPreMobileListener;

class A14OneClickBindPrefetchListener extends QuickLoginPreMobileListener {
	public final A14OneClickTokenCallback outer;
	/**
	 * Both are sent unchanged by the token listener, as iriskToken in the body and as the request
	 * URL.
	 */
	public final String iriskToken, finalUrl;

	public A14OneClickBindPrefetchListener(A14OneClickTokenCallback callback, String token, String finalUrl) {
		this.outer = callback;
		this.iriskToken = token;
		this.finalUrl = finalUrl;
	}

	@Override
	public void onGetMobileNumberSuccess(String s, String s1) {
		String msg = "has111 bind 111 mYDToken : " + (s != null) + " mAccessToken : " + (s1 != null) + " BindingPhoneFlutterFragment a14 one_click_binding prefetchMobileNumber";
		A13SdkLogManager.getInstance().openLog(-1, 500607, msg);
		QuickLogin.getInstance().onePass(new A14OneClickBindTokenListener(this));
	}

	@Override
	public void onGetMobileNumberError(String s, String s1)
	{
	}
}
