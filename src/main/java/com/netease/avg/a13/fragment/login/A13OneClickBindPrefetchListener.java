/*
 * Reacts to a successful mobile-number prefetch by asking QuickLogin for a one-pass token, then
 * sends a bind-account request built from that token. onGetMobileNumberSuccess only logs and
 * starts onePass. The token listener drops repeats by checking the fragment's mLastYDToken, stores
 * both tokens on the fragment and serializes a BindAccountParam. That JSON goes to the fragment's
 * putNetBindAccount with the accountBind URL and the callback bean, phone and Flutter result held
 * by outer.
 */
package com.netease.avg.a13.fragment.login;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.netease.a14.bean.BindAccountParam;
import com.netease.a13.util.TextInfoUtil;
import com.netease.avg.sdk.manager.A13SdkLogManager;
import com.netease.nis.quicklogin.QuickLogin;
import com.netease.nis.quicklogin.listener.QuickLoginPreMobileListener;
import com.netease.nis.quicklogin.listener.QuickLoginTokenListener;

class A13OneClickBindPrefetchListener extends QuickLoginPreMobileListener {

    /**
     * Gives access to the fragment whose token fields are read and written, and to the
     * callbackBean, phone and result passed along with the request.
     */
    final A13OneClickTokenCallback outer;
    final String iriskToken;
    /**
     * Passed unchanged as the first argument of putNetBindAccount.
     */
    final String accountBind;
    A13OneClickBindPrefetchListener(final A13OneClickTokenCallback outer,
                                    final String iriskToken,
                                    final String accountBind) {
        this.outer = outer;
        this.iriskToken = iriskToken;
        this.accountBind = accountBind;
    }

    @Override
    public void onGetMobileNumberSuccess(String mYDToken1, String mAccessToken1) {
        // The log records only whether each token is non-empty, never the token values.
        String log = "has111 bind 111 mYDToken set : " + !TextUtils.isEmpty(mYDToken1) + " mAccessToken set : " + !TextUtils.isEmpty(mAccessToken1) + " BindingPhoneFlutterFragment a13 one_click_binding prefetchMobileNumber";
        A13SdkLogManager.getInstance().openLog(-1, 500607, log);
        QuickLogin.getInstance().onePass(new QuickLoginTokenListener() {
            @Override
            public void onGetTokenSuccess(final String ydToken1, final String accessToken1) {
                // A token equal to the last one handled stops here, so a repeated callback sends
                // no second request; a null token is never treated as a repeat.
                if(ydToken1 != null && ydToken1.equals(outer.fragment.mLastYDToken)){
                    return;
                }
                // Recorded before the request is built, so a later call carrying this same token
                // is already dropped by the check above.
                outer.fragment.mLastYDToken = ydToken1;
                outer.fragment.mYDToken = ydToken1;
                outer.fragment.mAccessToken = accessToken1;
                String log = "has111 bind 111 mYDToken set : " + !TextUtils.isEmpty(outer.fragment.mYDToken) + " mAccessToken set : " + !TextUtils.isEmpty(outer.fragment.mAccessToken) + " BindingPhoneFlutterFragment a13 one_click_binding onePass";
                A13SdkLogManager.getInstance().openLog(-1, 500607, log);

                Gson gson = new Gson();
                BindAccountParam param = new BindAccountParam();
                // Integer.parseInt throws NumberFormatException if the stored ID is not a decimal
                // integer.
                param.setId(Integer.parseInt(TextInfoUtil.getID()));
                param.setSessionId(TextInfoUtil.getSessionId());
                param.setLoginMethod("DUN_ONE_CLICK");
                param.setIriskToken(iriskToken);
                param.setOsName("android");
                BindAccountParam.LoginMethodDataBean dataBean = new BindAccountParam.LoginMethodDataBean(outer.fragment.mYDToken, outer.fragment.mAccessToken);
                param.setLoginMethodParams(dataBean);
                // The signup token is added only when the callback bean, its data and a non-empty
                // token all exist; otherwise the field stays unset.
                if(outer.fragment.mCallbackBeanA13 != null && outer.fragment.mCallbackBeanA13.getData() != null && !TextUtils.isEmpty(outer.fragment.mCallbackBeanA13.getData().getSignupToken())){
                    param.setSignupToken(outer.fragment.mCallbackBeanA13.getData().getSignupToken());
                }
                if (outer.fragment.mCaptchaManager != null) {
                    param.setValidate(outer.fragment.mCaptchaManager.getmValidate());
                }
                final String json = gson.toJson(param);
                outer.fragment.putNetBindAccount(accountBind, json, outer.callbackBean, outer.phone, outer.result);
            }
        });
    }

    @Override
    public void onGetMobileNumberError(String YDToken, String msg) {

    }
}
