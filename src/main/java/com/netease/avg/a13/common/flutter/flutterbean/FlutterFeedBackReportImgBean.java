/*
 * Pairs a file URL string with a string of local paths, filled through the constructor, the
 * setters or Gson.
 */
package com.netease.avg.a13.common.flutter.flutterbean;

import com.google.gson.annotations.SerializedName;

//反馈模块搜集信息
public class FlutterFeedBackReportImgBean {

    @SerializedName("fpUrl")
    private String fpUrl;

    /**
     * Kept as one string; nothing here splits it into separate paths.
     */
    @SerializedName("localPaths")
    private String localPaths;

    public FlutterFeedBackReportImgBean(String fpUrl, String localPaths) {
        this.fpUrl = fpUrl;
        this.localPaths = localPaths;
    }

    public String getFpUrl() {
        return fpUrl;
    }

    public String getLocalPaths() {
        return localPaths;
    }

    public void setFpUrl(String fpUrl) {
        this.fpUrl = fpUrl;
    }

    public void setLocalPaths(String localPaths) {
        this.localPaths = localPaths;
    }
}
