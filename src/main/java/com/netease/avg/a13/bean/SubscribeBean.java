/*
 * Carries one "regid" string. It does not extend BaseBean, and the string stays null until it is
 * set or read from JSON.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;

public class SubscribeBean {

    @SerializedName("regid")
    private String regid;

    public String getRegid() {
        return regid;
    }

    public void setRegid(String regid) {
        this.regid = regid;
    }
}
