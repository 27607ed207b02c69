package com.netease.avg.sdk.bean;

import com.google.gson.annotations.SerializedName;

public class AdSkipDelayBean extends BaseBean {

    @SerializedName("data")
    private int data;

    public int getData() {
        return data;
    }

    public void setData(int data) {
        this.data = data;
    }
}
