/*
 * Gson model holding one int read from JSON key "difference"; a missing key leaves it at 0.
 */
package com.netease.avg.a13.common.flutter.flutterbean;

import com.google.gson.annotations.SerializedName;

public class FlutterRechargeValueBean {

    @SerializedName("difference")
    private int difference;

    public int getDifference() {
        return difference;
    }

    public void setDifference(int difference) {
        this.difference = difference;
    }
}
