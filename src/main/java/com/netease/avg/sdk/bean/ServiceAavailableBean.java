package com.netease.avg.sdk.bean;

import com.google.gson.annotations.SerializedName;

public class ServiceAavailableBean {

    @SerializedName("isStop")
    private int isStop;

    public int getIsStop() {
        return isStop;
    }

    public void setIsStop(int isStop) {
        this.isStop = isStop;
    }
}
