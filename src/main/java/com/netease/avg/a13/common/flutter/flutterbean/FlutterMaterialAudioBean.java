/*
 * Gson model pairing a url string from "url" with an int id from "id"; absent keys leave null and
 * 0.
 */
package com.netease.avg.a13.common.flutter.flutterbean;

import com.google.gson.annotations.SerializedName;

public class FlutterMaterialAudioBean {

    @SerializedName("url")
    private String url;
    @SerializedName("id")
    private int id;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
