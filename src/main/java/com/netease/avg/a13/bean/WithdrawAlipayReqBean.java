/*
 * Gson model holding an integer id plus name and account strings. It stores whatever it is given
 * and checks none of the values.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;

public class WithdrawAlipayReqBean {

    @SerializedName("id")
    private int id;
    @SerializedName("name")
    private String name;
    @SerializedName("account")
    private String account;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }
}
