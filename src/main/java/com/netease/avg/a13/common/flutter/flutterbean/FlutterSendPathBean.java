/*
 * Wraps one local-paths string, set by the constructor or setter; the class does not split it into
 * separate paths.
 */
package com.netease.avg.a13.common.flutter.flutterbean;

import com.google.gson.annotations.SerializedName;

public class FlutterSendPathBean {

    @SerializedName("localPaths")
    private String localPaths;

    public FlutterSendPathBean(String localPaths) {
        this.localPaths = localPaths;
    }

    public String getLocalPaths() {
        return localPaths;
    }

    public void setLocalPaths(String localPaths) {
        this.localPaths = localPaths;
    }
}
