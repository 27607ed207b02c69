/*
 * Parses a response whose data is a bare number, kept as a boxed Integer so a missing or null
 * value stays null rather than 0.
 */
package com.netease.avg.sdk.bean;

import com.google.gson.annotations.SerializedName;

public class AdSkipDelayBean extends BaseBean {

    @SerializedName("data")
    private Integer data;

    public Integer getData() {
        return data;
    }

    public void setData(Integer data) {
        this.data = data;
    }
}
