/*
 * Request body with one boxed payMode; left null, it is omitted from default Gson output rather
 * than sent as 0.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;

public class NovelReqPayModeBean {
    @SerializedName("payMode")
    private Integer payMode;

    public Integer getPayMode() {
        return payMode;
    }

    public void setPayMode(Integer payMode) {
        this.payMode = payMode;
    }
}
