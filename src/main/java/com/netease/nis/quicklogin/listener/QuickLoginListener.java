/*
 * Callback contract for the login flow. Token retrieval reports success or an error, with or
 * without a numeric code. A mobile-number request reports its own success or error.
 */
package com.netease.nis.quicklogin.listener;

import org.json.JSONObject;

public interface QuickLoginListener {
    void onGetTokenSuccess(String operatorType, String token);
    void onGetTokenError(String operatorType, String error);
    void onGetTokenError(String operatorType, int errorCode, String error);
    boolean onExtendMsg(JSONObject extendMsg);
    void onGetMobileNumberSuccess(String mobilenumber, String token);
    void onGetMobileNumberError(String token, String error);
}
