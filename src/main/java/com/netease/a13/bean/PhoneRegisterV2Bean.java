/*
 * Request body for phone registration and related phone flows, serialized by Gson. Outer fields
 * carry the mobile number, SMS code, password and request and session identifiers. loginMethod is
 * a plain string, and its token pair is nested in loginMethodParams as a LoginMethodDataBean. Both
 * int fields are sent as 0 when never set.
 */
package com.netease.a13.bean;

import com.google.gson.annotations.SerializedName;

public class PhoneRegisterV2Bean {
    public static class LoginMethodDataBean {
        /**
         * This is the only constructor and it takes both tokens; when Gson reads this type, it
         * finds no no-arg constructor and allocates the object without running this one.
         */
        public LoginMethodDataBean(String token, String accessToken) {
            this.token = token;
            this.accessToken = accessToken;
        }

        @SerializedName("token")
        private String token;

        @SerializedName("accessToken")
        private String accessToken;

        public String getAccessToken() {
            return accessToken;
        }

        public String getToken() {
            return token;
        }

        public void setAccessToken(String accessToken) {
            this.accessToken = accessToken;
        }

        public void setToken(String token) {
            this.token = token;
        }
    }


    /**
     * With a default Gson instance, fields left null are omitted from the JSON, so each flow sends
     * only the keys it set.
     */
    @SerializedName("loginMethod")
    private String loginMethod;

    /**
     * Set it with setLoginMethodParams(new LoginMethodDataBean(token, accessToken)) to send a
     * nested JSON object under "loginMethodParams".
     */
    @SerializedName("loginMethodParams")
    private LoginMethodDataBean loginMethodParams;

    @SerializedName("mobile")
    private String mobile;

    @SerializedName("smsCode")
    private String smsCode;

    @SerializedName("password")
    private String password;

    @SerializedName("requestId")
    private String requestId;

    @SerializedName("sessionId")
    private String sessionId;

    /**
     * id and modifyMobileStep1Type are primitives, so Gson always writes them, as 0 when they were
     * never set.
     */
    @SerializedName("id")
    private int id;

    @SerializedName("modifyMobileStep1Type")
    private int modifyMobileStep1Type;


    public int getId() {
        return id;
    }

    public String getLoginMethod() {
        return loginMethod;
    }

    public LoginMethodDataBean getLoginMethodParams() {
        return loginMethodParams;
    }

    public String getMobile() {
        return mobile;
    }

    public int getModifyMobileStep1Type() {
        return modifyMobileStep1Type;
    }

    public String getPassword() {
        return password;
    }

    public String getRequestId() {
        return requestId;
    }

    public String getSessionId() {
        return sessionId;
    }

    public String getSmsCode() {
        return smsCode;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLoginMethod(String loginMethod) {
        this.loginMethod = loginMethod;
    }

    public void setLoginMethodParams(LoginMethodDataBean loginMethodParams) {
        this.loginMethodParams = loginMethodParams;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setModifyMobileStep1Type(int modifyMobileStep1Type) {
        this.modifyMobileStep1Type = modifyMobileStep1Type;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setSmsCode(String smsCode) {
        this.smsCode = smsCode;
    }
}
