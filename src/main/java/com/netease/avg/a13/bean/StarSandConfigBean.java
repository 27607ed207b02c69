package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;

public class StarSandConfigBean extends BaseBean {
    @SerializedName("data")
    private b5ph.U82 data;

    public b5ph.U82 getData() {
        return data;
    }

    public void setData(b5ph.U82 data) {
        this.data = data;
    }
}
