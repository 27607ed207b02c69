/*
 * Pairs an integer "reserve" value with a "mobile" string under those JSON keys; it has no
 * BaseBean parent and does no checks on either value.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;

public class GameReserveParam {

    @SerializedName("reserve")
    private int reserve;
    @SerializedName("mobile")
    private String mobile;

    public int getReserve() {
        return reserve;
    }

    public void setReserve(int reserve) {
        this.reserve = reserve;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}
