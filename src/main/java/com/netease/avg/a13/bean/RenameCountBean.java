/*
 * Reads a response's data as a bare int; absent or JSON null data leaves 0.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;

public class RenameCountBean extends BaseBean {

    @SerializedName("data")
    private int data;

    public int getData() {
        return data;
    }

    public void setData(int data) {
        this.data = data;
    }
}
