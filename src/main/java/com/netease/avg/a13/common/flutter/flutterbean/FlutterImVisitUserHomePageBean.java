/*
 * Holds a user id, a banned status, a show-button value and a free-form param string, each mapped
 * by Gson to its annotated key.
 */
package com.netease.avg.a13.common.flutter.flutterbean;

import com.google.gson.annotations.SerializedName;

public class FlutterImVisitUserHomePageBean {

    @SerializedName("userId")
    private int userId;

    @SerializedName("bannedStatus")
    private int bannedStatus;

    /**
     * An int rather than a boolean, so the JSON must send a number here.
     */
    @SerializedName("showButton")
    private int showButton;

    /**
     * Kept as an opaque string; this class does not parse it.
     */
    @SerializedName("param")
    private String param;

    public int getBannedStatus() {
        return bannedStatus;
    }

    public String getParam() {
        return param;
    }

    public int getShowButton() {
        return showButton;
    }

    public int getUserId() {
        return userId;
    }

    public void setBannedStatus(int bannedStatus) {
        this.bannedStatus = bannedStatus;
    }

    public void setParam(String param) {
        this.param = param;
    }

    public void setShowButton(int showButton) {
        this.showButton = showButton;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }
}
