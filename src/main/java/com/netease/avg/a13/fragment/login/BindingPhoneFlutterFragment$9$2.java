package com.netease.avg.a13.fragment.login;

import com.netease.avg.sdk.manager.A13SdkLogManager;
import com.netease.nis.quicklogin.QuickLogin;
import com.netease.nis.quicklogin.listener.QuickLoginPreMobileListener;

/**
 * Prefetch listener for the path where flag is not 2. It keeps the anti-cheat token and the chosen
 * URL so the onePass token listener can put them into the bind request.
 */
class BindingPhoneFlutterFragment$9$2 extends QuickLoginPreMobileListener {
	public final BindingPhoneFlutterFragment$9 outer;
	public final String iriskToken, finalUrl;

	public BindingPhoneFlutterFragment$9$2(BindingPhoneFlutterFragment$9 callback, String token, String finalUrl) {
		this.outer = callback;
		this.iriskToken = token;
		this.finalUrl = finalUrl;
	}

	@Override
	public void onGetMobileNumberSuccess(String s, String s1) {
		String msg = "has111 bind 111 mYDToken : " + (s != null) + " mAccessToken : " + (s1 != null) + " BindingPhoneFlutterFragment a14 one_click_binding prefetchMobileNumber";
		A13SdkLogManager.getInstance().openLog(-1, 500607, msg);
		QuickLogin.getInstance().onePass(new BindingPhoneFlutterFragment$9$2$1(this));
	}

	@Override
	public void onGetMobileNumberError(String s, String s1)
	{
	}
}
