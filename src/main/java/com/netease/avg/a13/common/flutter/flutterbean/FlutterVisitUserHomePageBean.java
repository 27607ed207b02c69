/*
 * Gson model holding one int user id from JSON key "userId"; absent, it reads 0.
 */
package com.netease.avg.a13.common.flutter.flutterbean;

import com.google.gson.annotations.SerializedName;

public class FlutterVisitUserHomePageBean {

    @SerializedName("userId")
    private int userId;

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }
}
