/*
 * Holder of an int status and a string data under those JSON keys; status reads 0 and data reads
 * null when the keys are missing.
 */
package com.netease.avg.sdk.bean;

import com.google.gson.annotations.SerializedName;

public class SaveArchiveBean {

    @SerializedName("status")
    private int status;
    @SerializedName("data")
    private String data;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
