/*
 * Plain Gson model of five strings: app version, device id, client info, app channel and a fixed
 * device id. It does not extend BaseBean, so it maps only these keys. With a default Gson, any
 * field left null is left out when the bean is serialized.
 */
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
    /**
     * Kept separate from deviceId; the bean neither links the two nor checks either of them.
     */
    @SerializedName("fixedDeviceId")
    private String fixedDeviceId;

    public String getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getClientInfo() {
        return clientInfo;
    }

    public void setClientInfo(String clientInfo) {
        this.clientInfo = clientInfo;
    }

    public String getAppChannel() {
        return appChannel;
    }

    public void setAppChannel(String appChannel) {
        this.appChannel = appChannel;
    }

    public String getFixedDeviceId() {
        return fixedDeviceId;
    }

    public void setFixedDeviceId(String fixedDeviceId) {
        this.fixedDeviceId = fixedDeviceId;
    }
}
