/*
 * Plain Gson-mapped holder of a channel sign-in's fields: channel, target, appChannel, method, the
 * account id, token and name, a login type and a uuid. It has no base class and no nested state
 * object, so it carries no server status of its own. Each field is read and written only through
 * its getter and setter.
 */
package com.netease.a14.bean;

import com.google.gson.annotations.SerializedName;

public class ChannelInfoBean {

    @SerializedName("channel")
    private String channel;
    @SerializedName("target")
    private String target;
    @SerializedName("appChannel")
    private String appChannel;
    @SerializedName("method")
    private String method;
    @SerializedName("accountId")
    private String accountId;
    /**
     * The token is held as a plain String in memory, and under the "accountToken" key in any JSON
     * Gson makes of this object.
     */
    @SerializedName("accountToken")
    private String accountToken;
    @SerializedName("accountName")
    private String accountName;
    /**
     * An int, so an absent "loginType" key leaves 0 rather than null, unlike the String fields
     * around it.
     */
    @SerializedName("loginType")
    private int loginType;
    @SerializedName("uuid")
    private String uuid;

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getTarget() {
        return target;
    }

    public void setTarget(String target) {
        this.target = target;
    }

    public String getAppChannel() {
        return appChannel;
    }

    public void setAppChannel(String appChannel) {
        this.appChannel = appChannel;
    }

    public String getMethod() {
        return method;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public String getAccountId() {
        return accountId;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public String getAccountToken() {
        return accountToken;
    }

    public void setAccountToken(String accountToken) {
        this.accountToken = accountToken;
    }

    public String getAccountName() {
        return accountName;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public int getLoginType() {
        return loginType;
    }

    public void setLoginType(int loginType) {
        this.loginType = loginType;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
}
