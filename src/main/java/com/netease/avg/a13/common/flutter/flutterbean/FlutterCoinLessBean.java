/*
 * Gson model holding one int read from JSON key "diff"; it stays 0 if absent.
 */
package com.netease.avg.a13.common.flutter.flutterbean;

import com.google.gson.annotations.SerializedName;

public class FlutterCoinLessBean {

    @SerializedName("diff")
    private int diff;

    public int getDiff() {
        return diff;
    }

    public void setDiff(int diff) {
        this.diff = diff;
    }
}
