package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;

public class WhiteUrlBean {
    @SerializedName("data")
    private b5ph.U77 data;

    public b5ph.U77 getData() {
        return data;
    }

    public void setData(b5ph.U77 data) {
        this.data = data;
    }
}
