package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;

public class WithdrawAlipayReqBean {
    @SerializedName("id")
    private int id;
    @SerializedName("name")
    private String name;
    @SerializedName("account")
    private String account;

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setAccount(String account) {
        this.account = account;
    }
}
