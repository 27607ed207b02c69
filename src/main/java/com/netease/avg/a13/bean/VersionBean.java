package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;

public class VersionBean {
    @SerializedName("appVersion")
    private String appVersion;
    @SerializedName("deviceId")
    private String deviceId;
    @SerializedName("clientInfo")
    private String clientInfo;
    @SerializedName("appChannel")
    private String appChannel;

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setClientInfo(String clientInfo) {
        this.clientInfo = clientInfo;
    }

    public void setAppChannel(String appChannel) {
        this.appChannel = appChannel;
    }
}
