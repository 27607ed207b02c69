/*
 * Runs the same prefetch-then-onePass sequence as the bind listener, but the token feeds a
 * modify-mobile request. After the repeat check against the fragment's mLastYDToken, it sets
 * AVG.mLoginType to 6, stores both tokens on the fragment and serializes a PhoneRegisterV2Bean.
 * The JSON goes to the fragment's putNetBindAccount with the fixed modifyMobile v2 URL and outer's
 * callback bean, phone and result. A prefetch error does nothing.
 */
package com.netease.avg.a13.fragment.login;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.netease.a13.bean.PhoneRegisterV2Bean;
import com.netease.a13.util.TextInfoUtil;
import com.netease.a14.AVG;
import com.netease.avg.sdk.manager.A13SdkLogManager;
import com.netease.nis.quicklogin.QuickLogin;
import com.netease.nis.quicklogin.listener.QuickLoginPreMobileListener;
import com.netease.nis.quicklogin.listener.QuickLoginTokenListener;

class A13OneClickModifyPrefetchListener extends QuickLoginPreMobileListener {

    final A13OneClickTokenCallback outer;
    /**
     * Serializer supplied by the caller and used to turn the request bean into JSON.
     */
    final Gson gson;
    A13OneClickModifyPrefetchListener(final A13OneClickTokenCallback outer,
                                    final Gson gson) {
        this.outer = outer;
        this.gson = gson;
    }

    @Override
    public void onGetMobileNumberSuccess(String mYDToken1, String mAccessToken1) {
        String log = "has111 bind 111 mYDToken set : " + !TextUtils.isEmpty(mYDToken1) + " mAccessToken set : " + !TextUtils.isEmpty(mAccessToken1) + " BindingPhoneFlutterFragment a13 FLAG_EXBIND prefetchMobileNumber";
        A13SdkLogManager.getInstance().openLog(-1, 500607, log);
        QuickLogin.getInstance().onePass(new QuickLoginTokenListener() {
            @Override
            public void onGetTokenSuccess(final String ydToken1, final String accessToken1) {
                // Same dedupe as in the bind flow: the request is skipped only when the token is
                // non-null and equal to the last one handled.
                if(ydToken1 != null && ydToken1.equals(outer.fragment.mLastYDToken)){
                    return;
                }
                outer.fragment.mLastYDToken = ydToken1;
                // Set only after the repeat check, so a dropped duplicate leaves the login type
                // unchanged.
                AVG.mLoginType = 6;
                outer.fragment.mYDToken = ydToken1;
                outer.fragment.mAccessToken = accessToken1;

                String log = "has bind 111 mYDToken set : " + !TextUtils.isEmpty(outer.fragment.mYDToken) + " mAccessToken set : " + !TextUtils.isEmpty(outer.fragment.mAccessToken);
                A13SdkLogManager.getInstance().openLog(-1, 500607, log);

                PhoneRegisterV2Bean bean = new PhoneRegisterV2Bean();
                bean.setSessionId(TextInfoUtil.getSessionId());
                bean.setId(Integer.parseInt(TextInfoUtil.getID()));
                bean.setLoginMethod("DUN_ONE_CLICK");
                // The fragment's mModifyMobileFlag is read when the token arrives, not when the
                // listener was created.
                bean.setModifyMobileStep1Type(outer.fragment.mModifyMobileFlag);
                PhoneRegisterV2Bean.LoginMethodDataBean dataBean = new PhoneRegisterV2Bean.LoginMethodDataBean(outer.fragment.mYDToken, outer.fragment.mAccessToken);
                bean.setLoginMethodParams(dataBean);
                String param = gson.toJson(bean);
                outer.fragment.putNetBindAccount("http://api.example/a13-sdk-api/account/modifyMobile/v2", param, outer.callbackBean, outer.phone, outer.result);
            }
        });
    }

    @Override
    public void onGetMobileNumberError(String YDToken1, String msg) {

    }
}
