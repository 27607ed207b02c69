package com.netease.avg.a13.common.flutter.flutterbean;

import com.google.gson.annotations.SerializedName;

public class FlutterGameEditClickBean {
    @SerializedName("tag")
    private b5ph.U297 tag;

    public b5ph.U297 getTag() {
        return tag;
    }

    public void setTag(b5ph.U297 tag) {
        this.tag = tag;
    }
}
