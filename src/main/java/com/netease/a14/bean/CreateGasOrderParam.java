/*
 * Gson request body for creating an order: goods id, charge count and charge method, plus an
 * optional algorithm package and user coupon.
 */
package com.netease.a14.bean;

import com.google.gson.annotations.SerializedName;

public class CreateGasOrderParam {
    /**
     * Integer rather than int, so null means absent. Under Gson's defaults a null
     * algorithmPackageId or userCouponId is left out of the JSON. chargeCount and chargeMethodId
     * always appear, as 0 if never set.
     */
    @SerializedName("algorithmPackageId")
    private Integer algorithmPackageId;
    @SerializedName("chargeCount")
    private int chargeCount;
    @SerializedName("chargeMethodId")
    private int chargeMethodId;
    @SerializedName("goodsId")
    private String goodsId;
    @SerializedName("userCouponId")
    private Integer userCouponId;

    public Integer getAlgorithmPackageId() {
        return algorithmPackageId;
    }

    public int getChargeCount() {
        return chargeCount;
    }

    public int getChargeMethodId() {
        return chargeMethodId;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public Integer getUserCouponId() {
        return userCouponId;
    }

    public void setAlgorithmPackageId(Integer algorithmPackageId) {
        this.algorithmPackageId = algorithmPackageId;
    }

    public void setChargeCount(int chargeCount) {
        this.chargeCount = chargeCount;
    }

    public void setChargeMethodId(int chargeMethodId) {
        this.chargeMethodId = chargeMethodId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public void setUserCouponId(Integer userCouponId) {
        this.userCouponId = userCouponId;
    }
}
