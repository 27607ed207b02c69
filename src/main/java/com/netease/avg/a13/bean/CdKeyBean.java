/*
 * Holds a single cdkey string mapped from the JSON key "cdkey", with no format checks.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;

public class CdKeyBean {

    @SerializedName("cdkey")
    private String cdkey;

    public String getCdkey() {
        return cdkey;
    }

    public void setCdkey(String cdkey) {
        this.cdkey = cdkey;
    }
}
