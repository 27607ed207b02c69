/*
 * Gson model describing a page to open: its url, a browser string and an int full-screen flag,
 * each read from the JSON key of the same name.
 */
package com.netease.avg.a13.common.flutter.flutterbean;

import com.google.gson.annotations.SerializedName;

public class FlutterOpenWebBean {

    @SerializedName("browser")
    private String browser;
    /**
     * An int rather than a boolean, so the JSON must supply a number here; if the key is absent it
     * reads as 0.
     */
    @SerializedName("fullScreenFlag")
    private int fullScreenFlag;
    @SerializedName("url")
    private String url;

    public String getBrowser() {
        return browser;
    }

    public void setBrowser(String browser) {
        this.browser = browser;
    }

    public int getFullScreenFlag() {
        return fullScreenFlag;
    }

    public void setFullScreenFlag(int fullScreenFlag) {
        this.fullScreenFlag = fullScreenFlag;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
