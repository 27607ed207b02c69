package com.netease.avg.a13.common.flutter.flutterbean;

import com.google.gson.annotations.SerializedName;

public class FlutterToastBean {
    @SerializedName("type")
    private b5ph.U61 type;
    @SerializedName("message")
    private String message;

    public b5ph.U61 getType() {
        return type;
    }

    public void setType(b5ph.U61 type) {
        this.type = type;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
