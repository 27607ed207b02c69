package com.netease.a14.bean;

import com.google.gson.annotations.SerializedName;

public class SessionSignInParam {
    @SerializedName("sessionToken")
    private String sessionToken;
    @SerializedName("userId")
    private int userId;
    @SerializedName("pushId")
    private String pushId;
    @SerializedName("entryType")
    private int entryType;
    @SerializedName("clientInfo")
    private ClientInfo clientInfo;

    public void setSessionToken(String sessionToken) {
        this.sessionToken = sessionToken;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setPushId(String pushId) {
        this.pushId = pushId;
    }

    public void setEntryType(int entryType) {
        this.entryType = entryType;
    }

    public void setClientInfo(ClientInfo clientInfo) {
        this.clientInfo = clientInfo;
    }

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
        @SerializedName("channel")
        private b5ph.U490 channel;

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

        public void setOs(String os) {
            this.os = os;
        }

        public void setOsVersion(String osVersion) {
            this.osVersion = osVersion;
        }

        public void setProduct(String product) {
            this.product = product;
        }

        public b5ph.U490 getChannel() {
            return channel;
        }

        public void setChannel(b5ph.U490 channel) {
            this.channel = channel;
        }
    }
}
