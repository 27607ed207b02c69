/*
 * Base class for callers that only want the mobile-number result. The token success callback and
 * the coded token error do nothing. The two-argument token error passes this listener to a_2.b,
 * and onExtendMsg returns true.
 */
package com.netease.nis.quicklogin.listener;

import avg.nk.a_2;

import org.json.JSONObject;

public abstract class QuickLoginPreMobileListener implements QuickLoginListener {
    @Override
    public void onGetTokenSuccess(String operatorType, String token) {
    }

    @Override
    public void onGetTokenError(String operatorType, String error) {
        a_2.b(this, operatorType, error);
    }

    @Override
    public void onGetTokenError(String operatorType, int errorCode, String error) {
    }

    @Override
    public boolean onExtendMsg(JSONObject extendMsg) {
        return true;
    }
}
