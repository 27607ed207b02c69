/*
 * Gson request body for binding a login method to an account, using the keys in each
 * @SerializedName. It holds credentials for several kinds of login at once: phone with SMS code or
 * password, URS username and password, QQ openid, Weibo uid, an access token or code. It also
 * carries verification tokens, session data and an optional nested loginMethodParams object. The
 * class sets no defaults and checks nothing, so the caller decides which fields a bind fills in.
 */
package com.netease.a14.bean;

import com.google.gson.annotations.SerializedName;

public class BindAccountParam {
    /**
     * This top-level accessToken is separate from the one inside LoginMethodDataBean; setting one
     * leaves the other unchanged.
     */
    @SerializedName("accessToken")
    private String accessToken;
    @SerializedName("appChannel")
    private String appChannel;
    @SerializedName("code")
    private String code;
    @SerializedName("dunToken")
    private String dunToken;
    @SerializedName("extraData")
    private String extraData;
    /**
     * id and requireReloginToken are ints, so under Gson's default settings they are always
     * written, as 0 when never set. Unset String fields are null and are left out of the JSON.
     */
    @SerializedName("id")
    private int id;
    @SerializedName("iriskToken")
    private String iriskToken;
    @SerializedName("loginMethod")
    private String loginMethod;
    /**
     * Written as a nested object, e.g. "loginMethodParams":{"token":"t","accessToken":"a"}. When
     * null, the key is omitted under Gson's defaults.
     */
    @SerializedName("loginMethodParams")
    private LoginMethodDataBean loginMethodParams;
    @SerializedName("mobile")
    private String mobile;
    /**
     * mobilePassword, password and ursPassword go out under three distinct keys, and nothing here
     * ties any of them to loginMethod.
     */
    @SerializedName("mobilePassword")
    private String mobilePassword;
    @SerializedName("osName")
    private String osName;
    @SerializedName("password")
    private String password;
    @SerializedName("qqOpenid")
    private String qqOpenid;
    @SerializedName("requestId")
    private String requestId;
    @SerializedName("requireReloginToken")
    private int requireReloginToken;
    @SerializedName("sessionId")
    private String sessionId;
    @SerializedName("signupToken")
    private String signupToken;
    @SerializedName("smsCode")
    private String smsCode;
    @SerializedName("ursPassword")
    private String ursPassword;
    @SerializedName("ursUsername")
    private String ursUsername;
    /**
     * validate, dunToken and iriskToken use the same JSON keys as the matching fields in
     * GetSmsParamBean.
     */
    @SerializedName("validate")
    private String validate;
    @SerializedName("weiboUid")
    private String weiboUid;

    public String getAccessToken() {
        return accessToken;
    }

    public String getAppChannel() {
        return appChannel;
    }

    public String getCode() {
        return code;
    }

    public String getDunToken() {
        return dunToken;
    }

    public String getExtraData() {
        return extraData;
    }

    public int getId() {
        return id;
    }

    public String getIriskToken() {
        return iriskToken;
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

    public String getMobilePassword() {
        return mobilePassword;
    }

    public String getOsName() {
        return osName;
    }

    public String getPassword() {
        return password;
    }

    public String getQqOpenid() {
        return qqOpenid;
    }

    public String getRequestId() {
        return requestId;
    }

    public int getRequireReloginToken() {
        return requireReloginToken;
    }

    public String getSessionId() {
        return sessionId;
    }

    public String getSignupToken() {
        return signupToken;
    }

    public String getSmsCode() {
        return smsCode;
    }

    public String getUrsPassword() {
        return ursPassword;
    }

    public String getUrsUsername() {
        return ursUsername;
    }

    public String getValidate() {
        return validate;
    }

    public String getWeiboUid() {
        return weiboUid;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public void setAppChannel(String appChannel) {
        this.appChannel = appChannel;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setDunToken(String dunToken) {
        this.dunToken = dunToken;
    }

    public void setExtraData(String extraData) {
        this.extraData = extraData;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIriskToken(String iriskToken) {
        this.iriskToken = iriskToken;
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

    public void setMobilePassword(String mobilePassword) {
        this.mobilePassword = mobilePassword;
    }

    public void setOsName(String osName) {
        this.osName = osName;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setQqOpenid(String qqOpenid) {
        this.qqOpenid = qqOpenid;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public void setRequireReloginToken(int requireReloginToken) {
        this.requireReloginToken = requireReloginToken;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setSignupToken(String signupToken) {
        this.signupToken = signupToken;
    }

    public void setSmsCode(String smsCode) {
        this.smsCode = smsCode;
    }

    public void setUrsPassword(String ursPassword) {
        this.ursPassword = ursPassword;
    }

    public void setUrsUsername(String ursUsername) {
        this.ursUsername = ursUsername;
    }

    public void setValidate(String validate) {
        this.validate = validate;
    }

    public void setWeiboUid(String weiboUid) {
        this.weiboUid = weiboUid;
    }

    /**
     * Nested value for loginMethodParams holding a token and an access token. Its only constructor
     * takes both, so code building one must pass each, null included, and can change them later
     * through the setters.
     */
    public static class LoginMethodDataBean {
        @SerializedName("token")
        private String token;
        @SerializedName("accessToken")
        private String accessToken;

        public LoginMethodDataBean(String token, String accessToken) {
            this.token = token;
            this.accessToken = accessToken;
        }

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
}
