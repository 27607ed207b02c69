/*
 * Gson model of a chosen coupon: an int id and an int threshold, both from same-named JSON keys,
 * each 0 if absent.
 */
package com.netease.avg.a13.common.flutter.flutterbean;

import com.google.gson.annotations.SerializedName;

public class FlutterSelectDiscountCouponBean {

    @SerializedName("threshold")
    private int threshold;
    @SerializedName("id")
    private int id;

    public int getThreshold() {
        return threshold;
    }

    public void setThreshold(int threshold) {
        this.threshold = threshold;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
