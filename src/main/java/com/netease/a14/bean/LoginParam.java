/*
 * Gson request body for login. The top level holds the user's avatar, name and gender, the SDK uid
 * and session id, a push token, risk tokens and two consent-style int flags. clientInfo nests a
 * ClientInfoBean describing the app build, channels, screen size, OS and device identifiers. The
 * caller sets every field, and int fields left alone go out as 0.
 */
package com.netease.a14.bean;

import com.google.gson.annotations.SerializedName;

/**
 * 登录
 */
public class LoginParam {

    @SerializedName("avatar")
    private String avatar;
    /**
     * Written as a nested JSON object under "clientInfo". When left null it is omitted under
     * Gson's defaults rather than sent empty.
     */
    @SerializedName("clientInfo")
    private ClientInfoBean clientInfo;
    @SerializedName("dunToken")
    private String dunToken;
    /**
     * A plain int with no range check; unset gives 0.
     */
    @SerializedName("gender")
    private int gender;
    /**
     * dunToken and iriskToken share their keys with the SMS and bind requests. The two int flags
     * declared next are also sent as 0 unless set.
     */
    @SerializedName("iriskToken")
    private String iriskToken;
    //是A13sdk的渠道
    @SerializedName("isA13sdkChannel")
    private int isA13sdkChannel;
    //已同意隐私政策
    @SerializedName("isAgreePrivacyPolicy")
    private int isAgreePrivacyPolicy;
    @SerializedName("ngpushToken")
    private String ngpushToken;
    /**
     * Integer, so it can stay null and then be left out under Gson's defaults, unlike the int
     * fields, which always appear.
     */
    @SerializedName("recallDelAccount")
    private Integer recallDelAccount;
    @SerializedName("s")
    private String s;
    /**
     * Written under "sdkSessionId", not under the "sessionId" key that ChannelLoginBean and
     * BindAccountParam use.
     */
    @SerializedName("sdkSessionId")
    private String sdkSessionId;
    /**
     * An int here, whereas ChannelLoginBean holds sdkUid as a String, so the two are not
     * interchangeable without conversion.
     */
    @SerializedName("sdkUid")
    private int sdkUid;
    @SerializedName("userName")
    private String userName;

    public String getAvatar() {
        return avatar;
    }

    public ClientInfoBean getClientInfo() {
        return clientInfo;
    }

    public String getDunToken() {
        return dunToken;
    }

    public int getGender() {
        return gender;
    }

    public String getIriskToken() {
        return iriskToken;
    }

    public int getIsA13sdkChannel() {
        return isA13sdkChannel;
    }

    public int getIsAgreePrivacyPolicy() {
        return isAgreePrivacyPolicy;
    }

    public String getNgpushToken() {
        return ngpushToken;
    }

    public Integer getRecallDelAccount() {
        return recallDelAccount;
    }

    public String getS() {
        return s;
    }

    public String getSdkSessionId() {
        return sdkSessionId;
    }

    public int getSdkUid() {
        return sdkUid;
    }

    public String getUserName() {
        return userName;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setClientInfo(ClientInfoBean clientInfo) {
        this.clientInfo = clientInfo;
    }

    public void setDunToken(String dunToken) {
        this.dunToken = dunToken;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public void setIriskToken(String iriskToken) {
        this.iriskToken = iriskToken;
    }

    public void setIsA13sdkChannel(int isA13sdkChannel) {
        this.isA13sdkChannel = isA13sdkChannel;
    }

    public void setIsAgreePrivacyPolicy(int isAgreePrivacyPolicy) {
        this.isAgreePrivacyPolicy = isAgreePrivacyPolicy;
    }

    public void setNgpushToken(String ngpushToken) {
        this.ngpushToken = ngpushToken;
    }

    public void setRecallDelAccount(Integer recallDelAccount) {
        this.recallDelAccount = recallDelAccount;
    }

    public void setS(String s) {
        this.s = s;
    }

    public void setSdkSessionId(String sdkSessionId) {
        this.sdkSessionId = sdkSessionId;
    }

    public void setSdkUid(int sdkUid) {
        this.sdkUid = sdkUid;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    /**
     * Device and build description nested under clientInfo. Each field is independent and set by
     * the caller. deviceWidth and deviceHeight are ints that default to 0; the rest are Strings
     * that stay null.
     */
    public static class ClientInfoBean {
        @SerializedName("appChannel")
        private String appChannel;
        @SerializedName("appVersion")
        private String appVersion;
        @SerializedName("browser")
        private String browser;
        @SerializedName("deviceHeight")
        private int deviceHeight;
        /**
         * deviceId, imei, oaid, msaOaid and tid are separate keys, and none is derived from
         * another here.
         */
        @SerializedName("deviceId")
        private String deviceId;
        @SerializedName("deviceWidth")
        private int deviceWidth;
        @SerializedName("imei")
        private String imei;
        /**
         * appChannel, loginChannel and payChannel are three distinct keys, so a value set in one
         * is not copied to the others. appChannel and loginChannel also appear in
         * ChannelLoginBean.
         */
        @SerializedName("loginChannel")
        private String loginChannel;
        @SerializedName("msaOaid")
        private String msaOaid;
        @SerializedName("oaid")
        private String oaid;
        /**
         * osName matches the key used in GetSmsParamBean and BindAccountParam, while osVersion
         * appears only here.
         */
        @SerializedName("osName")
        private String osName;
        @SerializedName("osVersion")
        private String osVersion;
        @SerializedName("payChannel")
        private String payChannel;
        @SerializedName("tid")
        private String tid;

        public String getAppChannel() {
            return appChannel;
        }

        public String getAppVersion() {
            return appVersion;
        }

        public String getBrowser() {
            return browser;
        }

        public int getDeviceHeight() {
            return deviceHeight;
        }

        public String getDeviceId() {
            return deviceId;
        }

        public int getDeviceWidth() {
            return deviceWidth;
        }

        public String getImei() {
            return imei;
        }

        public String getLoginChannel() {
            return loginChannel;
        }

        public String getMsaOaid() {
            return msaOaid;
        }

        public String getOaid() {
            return oaid;
        }

        public String getOsName() {
            return osName;
        }

        public String getOsVersion() {
            return osVersion;
        }

        public String getPayChannel() {
            return payChannel;
        }

        public String getTid() {
            return tid;
        }

        public void setAppChannel(String appChannel) {
            this.appChannel = appChannel;
        }

        public void setAppVersion(String appVersion) {
            this.appVersion = appVersion;
        }

        public void setBrowser(String browser) {
            this.browser = browser;
        }

        public void setDeviceHeight(int deviceHeight) {
            this.deviceHeight = deviceHeight;
        }

        public void setDeviceId(String deviceId) {
            this.deviceId = deviceId;
        }

        public void setDeviceWidth(int deviceWidth) {
            this.deviceWidth = deviceWidth;
        }

        public void setImei(String imei) {
            this.imei = imei;
        }

        public void setLoginChannel(String loginChannel) {
            this.loginChannel = loginChannel;
        }

        public void setMsaOaid(String msaOaid) {
            this.msaOaid = msaOaid;
        }

        public void setOaid(String oaid) {
            this.oaid = oaid;
        }

        public void setOsName(String osName) {
            this.osName = osName;
        }

        public void setOsVersion(String osVersion) {
            this.osVersion = osVersion;
        }

        public void setPayChannel(String payChannel) {
            this.payChannel = payChannel;
        }

        public void setTid(String tid) {
            this.tid = tid;
        }
    }
}
