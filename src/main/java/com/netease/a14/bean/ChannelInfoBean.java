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
    @SerializedName("accountToken")
    private String accountToken;
    @SerializedName("accountName")
    private String accountName;
    @SerializedName("loginType")
    private int loginType;

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setTarget(String target) {
        this.target = target;
    }

    public void setAppChannel(String appChannel) {
        this.appChannel = appChannel;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public void setAccountToken(String accountToken) {
        this.accountToken = accountToken;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public void setLoginType(int loginType) {
        this.loginType = loginType;
    }
}
