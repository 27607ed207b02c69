/*
 * Request body of a session sign-in, which Gson turns into JSON under the annotated keys. It holds
 * a session token and user id, a push id and an entry type, with device and app details in the
 * nested ClientInfo. Login source, scene, environment and a device check token complete it. This
 * ClientInfo is a separate type from CreateOrderParam.ClientInfo and has a different set of
 * fields, so the two can't be swapped.
 */
package com.netease.a14.bean;

import com.google.gson.annotations.SerializedName;

public class SessionSignInParam {

    /**
     * sessionToken and userId sit at the top level of the JSON body, not inside clientInfo.
     */
    @SerializedName("sessionToken")
    private String sessionToken;
    @SerializedName("userId")
    private int userId;
    @SerializedName("pushId")
    private String pushId;
    /**
     * An int with no set of allowed values defined here, so any number is sent as it is. If unset
     * it is 0 and is still written, because Gson writes primitive fields whatever their value.
     */
    @SerializedName("entryType")
    private int entryType;
    /**
     * With Gson's default settings, a null clientInfo leaves the "clientInfo" key out of the JSON
     * rather than writing null, and the same holds for each String field here.
     */
    @SerializedName("clientInfo")
    private ClientInfo clientInfo;
    @SerializedName("loginSource")
    private String loginSource;
    @SerializedName("loginScene")
    private String loginScene;
    @SerializedName("environment")
    private String environment;
    /**
     * A plain String that this class neither creates nor checks.
     */
    @SerializedName("deviceCheckToken")
    private String deviceCheckToken;

    public String getSessionToken() {
        return sessionToken;
    }

    public void setSessionToken(String sessionToken) {
        this.sessionToken = sessionToken;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getPushId() {
        return pushId;
    }

    public void setPushId(String pushId) {
        this.pushId = pushId;
    }

    public int getEntryType() {
        return entryType;
    }

    public void setEntryType(int entryType) {
        this.entryType = entryType;
    }

    public ClientInfo getClientInfo() {
        return clientInfo;
    }

    public void setClientInfo(ClientInfo clientInfo) {
        this.clientInfo = clientInfo;
    }

    public String getLoginSource() {
        return loginSource;
    }

    public void setLoginSource(String loginSource) {
        this.loginSource = loginSource;
    }

    public String getLoginScene() {
        return loginScene;
    }

    public void setLoginScene(String loginScene) {
        this.loginScene = loginScene;
    }

    public String getEnvironment() {
        return environment;
    }

    public void setEnvironment(String environment) {
        this.environment = environment;
    }

    public String getDeviceCheckToken() {
        return deviceCheckToken;
    }

    public void setDeviceCheckToken(String deviceCheckToken) {
        this.deviceCheckToken = deviceCheckToken;
    }

    /**
     * Device and app details in which every field is a String, the version code and SDK version
     * included. Numbers therefore travel as JSON strings, so a version code set as "100" is sent
     * as "100", not 100. Fields left null are left out of the JSON.
     */
    public static class ClientInfo {

        @SerializedName("deviceId")
        private String deviceId;
        @SerializedName("appVersionCode")
        private String appVersionCode;
        @SerializedName("os")
        private String os;
        @SerializedName("osVersion")
        private String osVersion;
        @SerializedName("product")
        private String product;
        /**
         * "channel" and "target" use the same JSON keys as ChannelInfoBean, though this class
         * keeps them nested under "clientInfo".
         */
        @SerializedName("channel")
        private String channel;
        @SerializedName("appId")
        private String appId;
        @SerializedName("appVersion")
        private String appVersion;
        @SerializedName("target")
        private String target;
        @SerializedName("sdkVersion")
        private String sdkVersion;

        public String getDeviceId() {
            return deviceId;
        }

        public void setDeviceId(String deviceId) {
            this.deviceId = deviceId;
        }

        public String getAppVersionCode() {
            return appVersionCode;
        }

        public void setAppVersionCode(String appVersionCode) {
            this.appVersionCode = appVersionCode;
        }

        public String getOs() {
            return os;
        }

        public void setOs(String os) {
            this.os = os;
        }

        public String getOsVersion() {
            return osVersion;
        }

        public void setOsVersion(String osVersion) {
            this.osVersion = osVersion;
        }

        public String getProduct() {
            return product;
        }

        public void setProduct(String product) {
            this.product = product;
        }

        public String getChannel() {
            return channel;
        }

        public void setChannel(String channel) {
            this.channel = channel;
        }

        public String getAppId() {
            return appId;
        }

        public void setAppId(String appId) {
            this.appId = appId;
        }

        public String getAppVersion() {
            return appVersion;
        }

        public void setAppVersion(String appVersion) {
            this.appVersion = appVersion;
        }

        public String getTarget() {
            return target;
        }

        public void setTarget(String target) {
            this.target = target;
        }

        public String getSdkVersion() {
            return sdkVersion;
        }

        public void setSdkVersion(String sdkVersion) {
            this.sdkVersion = sdkVersion;
        }
    }
}
