/*
 * Gson model pairing an image file path from "path" with an int flag from "flag"; absent keys give
 * null and 0.
 */
package com.netease.avg.a13.common.flutter.flutterbean;

import com.google.gson.annotations.SerializedName;

public class FlutterShareImgPathBean {

    @SerializedName("path")
    private String path;
    @SerializedName("flag")
    private int flag;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }
}
