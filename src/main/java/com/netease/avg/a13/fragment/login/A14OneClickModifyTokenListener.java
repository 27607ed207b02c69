/*
 * Gets the one-click tokens on the flag-2 path and turns them into a modifyMobile/v2 request. It
 * reaches the captured state through two links: outer is the prefetch listener, which holds the
 * Gson, and outer.outer is the A14OneClickTokenCallback. The fragment's mLastYDToken, mYDToken and
 * mAccessToken are also written by A14OneClickBindTokenListener, so the duplicate check covers
 * both paths.
 */
package com.netease.avg.a13.fragment.login;

import com.netease.a13.bean.PhoneRegisterV2Bean;
import com.netease.a14.util.TextInfoUtil;
import com.netease.avg.sdk.manager.A13SdkLogManager;
import com.netease.nis.quicklogin.listener.QuickLoginTokenListener;

/**
 * Last step of the flag-2 path in A14OneClickTokenCallback. It sends the one-click tokens to
 * modifyMobile/v2 with the phone, callback bean and result captured by A14OneClickTokenCallback.
 */
class A14OneClickModifyTokenListener extends QuickLoginTokenListener {
	public final A14OneClickModifyPrefetchListener outer;

	public A14OneClickModifyTokenListener(A14OneClickModifyPrefetchListener listener) {
		this.outer = listener;
	}

	@Override
	public void onGetTokenSuccess(String yDToken, String accessToken) {
		// skip a token that was already handled
		if(yDToken != null && yDToken.equals(this.outer.outer.fragment.mLastYDToken)) {
			return;
		}
		// Stored before the request is sent, so a repeated callback with the same token stops at
		// the check above; a null token is never treated as a repeat.
		this.outer.outer.fragment.mLastYDToken = yDToken;
		this.outer.outer.fragment.mYDToken = yDToken;
		this.outer.outer.fragment.mAccessToken = accessToken;
		String msg = "has222 bind 222 mYDToken : " + (this.outer.outer.fragment.mYDToken != null) + " mAccessToken : " + (this.outer.outer.fragment.mAccessToken != null) + " BindingPhoneFlutterFragment a14 FLAG_EXBIND onePass";
		A13SdkLogManager.getInstance().openLog(-1, 500607, msg);
		// Unlike the bind path, this body carries no mobile number, anti-cheat token, signup token
		// or captcha value, only session, ID, method, step type and tokens.
		PhoneRegisterV2Bean bean = new PhoneRegisterV2Bean();
		bean.setSessionId(TextInfoUtil.getSessionId());
		bean.setId(Integer.parseInt(TextInfoUtil.getID()));
		bean.setLoginMethod("DUN_ONE_CLICK");
		// The step type is copied from the fragment's mModifyMobileFlag as it is when the token
		// arrives.
		bean.setModifyMobileStep1Type(this.outer.outer.fragment.mModifyMobileFlag);
		bean.setLoginMethodParams(new PhoneRegisterV2Bean.LoginMethodDataBean(this.outer.outer.fragment.mYDToken, this.outer.outer.fragment.mAccessToken));
		String dataStr = this.outer.gson.toJson(bean);
		this.outer.outer.fragment.putModifyBindPhone("https://api.example/a13-sdk-api/account/modifyMobile/v2", dataStr, this.outer.outer.callbackBean, this.outer.outer.phone, this.outer.outer.result);
	}
}
