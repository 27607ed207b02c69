package com.netease.avg.a13.fragment.login;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.netease.a14.bean.BindAccountParam;
import com.netease.a14.util.TextInfoUtil;
import com.netease.avg.sdk.manager.A13SdkLogManager;
import com.netease.nis.quicklogin.listener.QuickLoginTokenListener;

/**
 * Last step of the path in A14OneClickTokenCallback where flag is not 2. It builds the bind request
 * from the one-click tokens and posts it to the URL that A14OneClickTokenCallback chose.
 */
class A14OneClickBindTokenListener extends QuickLoginTokenListener {
	public final A14OneClickBindPrefetchListener outer;

	public A14OneClickBindTokenListener(A14OneClickBindPrefetchListener listener) {
		this.outer = listener;
	}

	@Override
	public void onGetTokenSuccess(String ydToken, String accessToken) {
		// skip a token that was already handled
		if(ydToken != null && ydToken.equals(this.outer.outer.fragment.mLastYDToken)) {
			return;
		}
		this.outer.outer.fragment.mLastYDToken = ydToken;
		this.outer.outer.fragment.mYDToken = ydToken;
		this.outer.outer.fragment.mAccessToken = accessToken;
		String msg = "has222 bind 222 mYDToken : " + (this.outer.outer.fragment.mYDToken != null) + " mAccessToken : " + (this.outer.outer.fragment.mAccessToken != null) + " BindingPhoneFlutterFragment a14 one_click_binding onePass";
		A13SdkLogManager.getInstance().openLog(-1, 500607, msg);
		Gson gson = new Gson();
		BindAccountParam uploadInfo = new BindAccountParam();
		uploadInfo.setId(Integer.parseInt(TextInfoUtil.getID()));
		uploadInfo.setSessionId(TextInfoUtil.getSessionId());
		uploadInfo.setLoginMethod("DUN_ONE_CLICK");
		uploadInfo.setMobile(this.outer.outer.phone);
		// The anti-cheat token comes from the A14OneClickTokenCallback result captured in
		// A14OneClickBindPrefetchListener, not from this callback.
		uploadInfo.setIriskToken(this.outer.iriskToken);
		uploadInfo.setOsName("android");
		uploadInfo.setLoginMethodParams(new BindAccountParam.LoginMethodDataBean(this.outer.outer.fragment.mYDToken, this.outer.outer.fragment.mAccessToken));
		// This path reads the A14 callback bean, while A13OneClickTokenCallback reads the A13 one.
		if(this.outer.outer.fragment.mCallbackBeanA14 != null && this.outer.outer.fragment.mCallbackBeanA14.getData() != null && !TextUtils.isEmpty(this.outer.outer.fragment.mCallbackBeanA14.getData().getSignupToken())) {
			uploadInfo.setSignupToken(this.outer.outer.fragment.mCallbackBeanA14.getData().getSignupToken());
		}
		if (this.outer.outer.fragment.mCaptchaManager != null) {
			uploadInfo.setValidate(this.outer.outer.fragment.mCaptchaManager.getmValidate());
		}
		String params = gson.toJson(uploadInfo);
		this.outer.outer.fragment.putModifyBindPhone(this.outer.finalUrl, params, this.outer.outer.callbackBean, this.outer.outer.phone, this.outer.outer.result);
	}
}
