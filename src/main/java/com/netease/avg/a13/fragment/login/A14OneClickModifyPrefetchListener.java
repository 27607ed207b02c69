package com.netease.avg.a13.fragment.login;

import com.google.gson.Gson;
import com.netease.avg.sdk.manager.A13SdkLogManager;
import com.netease.nis.quicklogin.QuickLogin;
import com.netease.nis.quicklogin.listener.QuickLoginPreMobileListener;

/**
 * Prefetch listener for the flag-2 path in A14OneClickTokenCallback. On success it starts onePass
 * and passes the Gson on to the token listener. Only whether the two values are non-null is logged.
 */
class A14OneClickModifyPrefetchListener extends QuickLoginPreMobileListener {
	public final A14OneClickTokenCallback outer;
	public final Gson gson;

	public A14OneClickModifyPrefetchListener(A14OneClickTokenCallback callback, Gson gs) {
		this.outer = callback;
		this.gson = gs;
	}

	@Override
	public void onGetMobileNumberSuccess(String s, String s1) {
		String msg = "has111 bind 111 mYDToken : " + (s != null) + " mAccessToken : " + (s1 != null) + " BindingPhoneFlutterFragment a14 FLAG_EXBIND prefetchMobileNumber";
		A13SdkLogManager.getInstance().openLog(-1, 500607, msg);
		QuickLogin.getInstance().onePass(new A14OneClickModifyTokenListener(this));
	}

	@Override
	public void onGetMobileNumberError(String s, String s1)
	{
	}
}
