/*
 * Base class for callers that only want the token. Both token-error overloads pass this listener
 * and their arguments to a_2. The mobile-number callbacks do nothing and onExtendMsg returns true,
 * so subclasses must still implement onGetTokenSuccess.
 */
package com.netease.nis.quicklogin.listener;

import avg.nk.a_2;

import org.json.JSONObject;

public abstract class QuickLoginTokenListener implements QuickLoginListener {
    @Override
    public void onGetTokenError(String operatorType, String error) {
        a_2.b(this, operatorType, error);
    }

    @Override
    public void onGetTokenError(String operatorType, int errorCode, String error) {
        a_2.a(this, operatorType, errorCode, error);
    }

    @Override
    public boolean onExtendMsg(JSONObject extendMsg) {
        return true;
    }

    @Override
    public void onGetMobileNumberSuccess(String mobilenumber, String token) {
    }

    @Override
    public void onGetMobileNumberError(String token, String error) {
    }
}
