/*
 * Gson model with one boolean from JSON key "enable", which reads as false if the key is missing.
 */
package com.netease.avg.a13.common.flutter.flutterbean;

import com.google.gson.annotations.SerializedName;

public class FlutterTagEnableBean {

    @SerializedName("enable")
    private boolean enable;

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }
}
