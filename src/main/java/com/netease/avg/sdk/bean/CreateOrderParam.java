/*
 * Request body of sixteen fields that Gson serializes under the keys in each @SerializedName,
 * which here equal the field names. Fields are public and also have getters and setters, so a
 * direct write and a setter call change the same value. Ints are sent as 0 when never set. Unset
 * Strings stay null and, under Gson's default settings, are left out of the JSON.
 */
package com.netease.avg.sdk.bean;

import com.google.gson.annotations.SerializedName;

public class CreateOrderParam {

    /**
     * Keys mix snake_case and joined lowercase, as in "app_channel" beside "gameid". Renaming a
     * field is safe only while its annotation keeps the old key.
     */
    @SerializedName("aid")
    public int aid;
    @SerializedName("app_channel")
    public String app_channel;
    @SerializedName("deviceid")
    public String deviceid;
    /**
     * A plain String, so any structured extra data has to be turned into text before it is set.
     */
    @SerializedName("ext_info")
    public String ext_info;
    @SerializedName("gameid")
    public String gameid;
    /**
     * Count and id are separate keys: goodscount is an int and goodsid a String, so an id with
     * non-digit characters still fits.
     */
    @SerializedName("goodscount")
    public int goodscount;
    @SerializedName("goodsid")
    public String goodsid;
    @SerializedName("hostid")
    public int hostid;
    @SerializedName("login_channel")
    public String login_channel;
    @SerializedName("pay_channel")
    public String pay_channel;
    @SerializedName("platform")
    public String platform;
    @SerializedName("roleid")
    public String roleid;
    @SerializedName("sdk_version")
    public String sdk_version;
    @SerializedName("sdkuid")
    public String sdkuid;
    /**
     * Stored as a 32-bit int rather than a long like the time fields of the response beans, so any
     * value set here must stay within Integer.MAX_VALUE.
     */
    @SerializedName("timestamp")
    public int timestamp;
    @SerializedName("udid")
    public String udid;


    public int getAid() {
        return aid;
    }

    public void setAid(int aid) {
        this.aid = aid;
    }

    public String getApp_channel() {
        return app_channel;
    }

    public void setApp_channel(String app_channel) {
        this.app_channel = app_channel;
    }

    public String getDeviceid() {
        return deviceid;
    }

    public void setDeviceid(String deviceid) {
        this.deviceid = deviceid;
    }

    public String getExt_info() {
        return ext_info;
    }

    public void setExt_info(String ext_info) {
        this.ext_info = ext_info;
    }

    public String getGameid() {
        return gameid;
    }

    public void setGameid(String gameid) {
        this.gameid = gameid;
    }

    public int getGoodscount() {
        return goodscount;
    }

    public void setGoodscount(int goodscount) {
        this.goodscount = goodscount;
    }

    public String getGoodsid() {
        return goodsid;
    }

    public void setGoodsid(String goodsid) {
        this.goodsid = goodsid;
    }

    public int getHostid() {
        return hostid;
    }

    public void setHostid(int hostid) {
        this.hostid = hostid;
    }

    public String getLogin_channel() {
        return login_channel;
    }

    public void setLogin_channel(String login_channel) {
        this.login_channel = login_channel;
    }

    public String getPay_channel() {
        return pay_channel;
    }

    public void setPay_channel(String pay_channel) {
        this.pay_channel = pay_channel;
    }

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public String getRoleid() {
        return roleid;
    }

    public void setRoleid(String roleid) {
        this.roleid = roleid;
    }

    public String getSdk_version() {
        return sdk_version;
    }

    public void setSdk_version(String sdk_version) {
        this.sdk_version = sdk_version;
    }

    public String getSdkuid() {
        return sdkuid;
    }

    public void setSdkuid(String sdkuid) {
        this.sdkuid = sdkuid;
    }

    public int getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(int timestamp) {
        this.timestamp = timestamp;
    }

    public String getUdid() {
        return udid;
    }

    public void setUdid(String udid) {
        this.udid = udid;
    }
}
