/*
 * Gson model with one goodsId held as a String, unlike the Integer ids in
 * AvatarCreateCartOrderBean.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;

public class AvgRechargeBean {

    @SerializedName("goodsId")
    private String goodsId;

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }
}
