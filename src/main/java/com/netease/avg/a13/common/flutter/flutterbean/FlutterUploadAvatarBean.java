/*
 * Gson model with one avatar path string from JSON key "avatarPath", null when that key is
 * missing.
 */
package com.netease.avg.a13.common.flutter.flutterbean;

import com.google.gson.annotations.SerializedName;

public class FlutterUploadAvatarBean {

    @SerializedName("avatarPath")
    private String avatarPath;

    public String getAvatarPath() {
        return avatarPath;
    }

    public void setAvatarPath(String avatarPath) {
        this.avatarPath = avatarPath;
    }
}
