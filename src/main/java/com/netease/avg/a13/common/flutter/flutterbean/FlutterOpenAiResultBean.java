package com.netease.avg.a13.common.flutter.flutterbean;

import com.google.gson.annotations.SerializedName;

public class FlutterOpenAiResultBean {
    @SerializedName("id")
    private b5ph.U66 id;

    public b5ph.U66 getId() {
        return id;
    }

    public void setId(b5ph.U66 id) {
        this.id = id;
    }
}
