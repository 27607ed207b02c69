/*
 * Request body pairing a String section id with an int price, each written under its annotated
 * key; a null secId is omitted under Gson's default settings.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;

public class NovelPriceReqBean {
    @SerializedName("secId")
    private String secId;
    @SerializedName("price")
    private int price;

    public int getPrice() {
        return price;
    }

    public String getSecId() {
        return secId;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public void setSecId(String secId) {
        this.secId = secId;
    }
}
