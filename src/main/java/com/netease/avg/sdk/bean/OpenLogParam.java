/*
 * Gson-mapped holder of three values under the JSON keys notify, errorCode and info, read and
 * written only through plain getters and setters; the two ints read 0 and info reads null until
 * they are set.
 */
package com.netease.avg.sdk.bean;

import com.google.gson.annotations.SerializedName;

public class OpenLogParam {

    @SerializedName("notify")
    private int notify;
    @SerializedName("errorCode")
    private int errorCode;
    @SerializedName("info")
    private String info;

    public int getNotify() {
        return notify;
    }

    public void setNotify(int notify) {
        this.notify = notify;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }
}
