/*
 * Gson model of a JSON object with one string key, "src", which stays null when absent.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;

public class UrlBean {

    @SerializedName("src")
    private String src;

    public String getSrc() {
        return src;
    }

    public void setSrc(String src) {
        this.src = src;
    }
}
