/*
 * Gson request body for a channel login. It names the app channel, login channel and method,
 * platform, device, game and SDK version. It also carries the SDK uid, a session id, a risk token
 * and a sauth JSON string. gameId, requireReloginToken and skipBinding are ints, so under Gson's
 * defaults they are always sent, as 0 when never set.
 */
package com.netease.a14.bean;

import com.google.gson.annotations.SerializedName;

public class ChannelLoginBean {
    @SerializedName("appChannel")
    private String appChannel;
    @SerializedName("deviceId")
    private String deviceId;
    /**
     * Defaults to 0 if never set; nothing here rejects zero or negative ids.
     */
    @SerializedName("gameId")
    private int gameId;
    @SerializedName("ipdata")
    private String ipdata;
    @SerializedName("iriskToken")
    private String iriskToken;
    @SerializedName("loginChannel")
    private String loginChannel;
    @SerializedName("loginMethod")
    private String loginMethod;
    @SerializedName("platform")
    private String platform;
    @SerializedName("requireReloginToken")
    private int requireReloginToken;
    /**
     * Holds JSON as text, so it is sent as one escaped string value, not as a nested object. The
     * caller must build that JSON text before calling setSauthJson.
     */
    @SerializedName("sauthJson")
    private String sauthJson;
    /**
     * Here sdkUid is a String, while LoginParam declares sdkUid as an int, so values moved between
     * the two need converting.
     */
    @SerializedName("sdkUid")
    private String sdkUid;
    @SerializedName("sdkVersion")
    private String sdkVersion;
    @SerializedName("sessionId")
    private String sessionId;
    /**
     * An int flag sent as a number; if left unset it goes out as 0.
     */
    @SerializedName("skipBinding")
    private int skipBinding;

    public String getAppChannel() {
        return appChannel;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public int getGameId() {
        return gameId;
    }

    public String getIriskToken() {
        return iriskToken;
    }

    public String getLoginChannel() {
        return loginChannel;
    }

    public String getLoginMethod() {
        return loginMethod;
    }

    public String getPlatform() {
        return platform;
    }

    public int getRequireReloginToken() {
        return requireReloginToken;
    }

    public String getSdkUid() {
        return sdkUid;
    }

    public String getSdkVersion() {
        return sdkVersion;
    }

    public String getSessionId() {
        return sessionId;
    }

    public int getSkipBinding() {
        return skipBinding;
    }

    public void setAppChannel(String appChannel) {
        this.appChannel = appChannel;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setGameId(int gameId) {
        this.gameId = gameId;
    }

    public void setIpdata(String ipdata) {
        this.ipdata = ipdata;
    }

    public void setIriskToken(String iriskToken) {
        this.iriskToken = iriskToken;
    }

    public void setLoginChannel(String loginChannel) {
        this.loginChannel = loginChannel;
    }

    public void setLoginMethod(String loginMethod) {
        this.loginMethod = loginMethod;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setRequireReloginToken(int requireReloginToken) {
        this.requireReloginToken = requireReloginToken;
    }

    public void setSauthJson(String sauthJson) {
        this.sauthJson = sauthJson;
    }

    public void setSdkUid(String sdkUid) {
        this.sdkUid = sdkUid;
    }

    public void setSdkVersion(String sdkVersion) {
        this.sdkVersion = sdkVersion;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setSkipBinding(int skipBinding) {
        this.skipBinding = skipBinding;
    }
}
