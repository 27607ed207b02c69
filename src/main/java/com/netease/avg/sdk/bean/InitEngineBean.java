/*
 * Holds engine start-up settings, each mapped to a JSON key: game and app versions, channel,
 * several device ids, online and review flags, an indie game id, package name, preview parameters
 * and server type. It does not extend BaseBean, so it has no state block.
 */
package com.netease.avg.sdk.bean;

import com.google.gson.annotations.SerializedName;

public class InitEngineBean {

    /**
     * gameVersion is an int while appVersion is a string, so the two cannot be compared or
     * formatted the same way.
     */
    @SerializedName("gameVersion")
    private int gameVersion;
    @SerializedName("appChannel")
    private String appChannel;
    @SerializedName("appVersion")
    private String appVersion;
    /**
     * There are three device id fields, deviceId, fixedDeviceId and deviceIds; deviceIds is one
     * string, not a list, so several ids must be packed into it by the caller.
     */
    @SerializedName("deviceId")
    private String deviceId;
    @SerializedName("uniqueCheckId")
    private String uniqueCheckId;
    /**
     * playOnline and channelReview are ints rather than booleans, so an unset or missing value
     * reads 0 and Gson rejects a JSON true or false.
     */
    @SerializedName("playOnline")
    private int playOnline;
    @SerializedName("fixedDeviceId")
    private String fixedDeviceId;
    /**
     * previewParams is a single string whose contents this class does not parse.
     */
    @SerializedName("previewParams")
    private String previewParams;
    @SerializedName("channelReview")
    private int channelReview;
    /**
     * indieGameId reads 0 when unset.
     */
    @SerializedName("indieGameId")
    private int indieGameId;
    @SerializedName("packageName")
    private String packageName;
    @SerializedName("deviceIds")
    private String deviceIds;
    /**
     * serverType is free text; nothing here restricts its values.
     */
    @SerializedName("serverType")
    private String serverType;

    public int getGameVersion() {
        return gameVersion;
    }

    public void setGameVersion(int gameVersion) {
        this.gameVersion = gameVersion;
    }

    public String getAppChannel() {
        return appChannel;
    }

    public void setAppChannel(String appChannel) {
        this.appChannel = appChannel;
    }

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

    public String getUniqueCheckId() {
        return uniqueCheckId;
    }

    public void setUniqueCheckId(String uniqueCheckId) {
        this.uniqueCheckId = uniqueCheckId;
    }

    public int getPlayOnline() {
        return playOnline;
    }

    public void setPlayOnline(int playOnline) {
        this.playOnline = playOnline;
    }

    public String getFixedDeviceId() {
        return fixedDeviceId;
    }

    public void setFixedDeviceId(String fixedDeviceId) {
        this.fixedDeviceId = fixedDeviceId;
    }

    public String getPreviewParams() {
        return previewParams;
    }

    public void setPreviewParams(String previewParams) {
        this.previewParams = previewParams;
    }

    public int getChannelReview() {
        return channelReview;
    }

    public void setChannelReview(int channelReview) {
        this.channelReview = channelReview;
    }

    public int getIndieGameId() {
        return indieGameId;
    }

    public void setIndieGameId(int indieGameId) {
        this.indieGameId = indieGameId;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getDeviceIds() {
        return deviceIds;
    }

    public void setDeviceIds(String deviceIds) {
        this.deviceIds = deviceIds;
    }

    public String getServerType() {
        return serverType;
    }

    public void setServerType(String serverType) {
        this.serverType = serverType;
    }
}
