/*
 * Gson model pairing a res string with a long duration. Absent keys give null and 0.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;

public class AudioInfoBean {

    @SerializedName("res")
    private String res;
    @SerializedName("duration")
    private long duration;

    public String getRes() {
        return res;
    }

    public void setRes(String res) {
        this.res = res;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }
}
