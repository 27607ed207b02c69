/*
 * JSON pair of an int cid and a String opt, mapped by their @SerializedName keys; an absent cid
 * reads as 0.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;

public class NovelPayExtraBean {
    @SerializedName("cid")
    private int cid;
    @SerializedName("opt")
    private String opt;

    public int getCid() {
        return cid;
    }

    public String getOpt() {
        return opt;
    }

    public void setCid(int cid) {
        this.cid = cid;
    }

    public void setOpt(String opt) {
        this.opt = opt;
    }
}
