/*
 * Holds one int under "isLoading"; a number, not a boolean, is expected, and the value reads 0
 * when the key is absent.
 */
package com.netease.avg.a13.common.flutter.flutterbean;

import com.google.gson.annotations.SerializedName;

public class FlutterSendGenStatusBean {

    @SerializedName("isLoading")
    private int isLoading;

    public int getIsLoading() {
        return isLoading;
    }

    public void setIsLoading(int isLoading) {
        this.isLoading = isLoading;
    }
}
