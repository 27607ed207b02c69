package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;

public class AesBaseBean {
    @SerializedName("data")
    private b5ph.U294 data;

    public b5ph.U294 getData() {
        return data;
    }

    public void setData(b5ph.U294 data) {
        this.data = data;
    }
}
