package com.netease.avg.a13.common.flutter.flutterbean;

import com.google.gson.annotations.SerializedName;

public class FlutterOpenWebBean {
    @SerializedName("browser")
    private b5ph.U63 browser;
    @SerializedName("fullScreenFlag")
    private int fullScreenFlag;
    @SerializedName("url")
    private String url;

    public b5ph.U63 getBrowser() {
        return browser;
    }

    public void setBrowser(b5ph.U63 browser) {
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
