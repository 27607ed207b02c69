/*
 * Maps a request that holds a pay type and a URL, on top of BaseBean.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;

public class H5OpenPayUrlBean extends BaseBean {

    @SerializedName("payType")
    private int payType;
    // H5链接地址
    @SerializedName("url")
    private String url;

    public int getPayType() {
        return payType;
    }

    public String getUrl() {
        return url;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
