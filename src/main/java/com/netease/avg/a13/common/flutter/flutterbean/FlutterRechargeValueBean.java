package com.netease.avg.a13.common.flutter.flutterbean;

import com.google.gson.annotations.SerializedName;

public class FlutterRechargeValueBean {

    @SerializedName("difference")
    private boolean difference;

    public boolean getDifference() {
        return difference;
    }

    public void setDifference(boolean difference) {
        this.difference = difference;
    }
}
