/*
 * Gson model with one primitive int skuId, so it is always written, as 0 if unset.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;

public class AvatarCreateSkuOrderBean {

    @SerializedName("skuId")
    private int skuId;

    public int getSkuId() {
        return skuId;
    }

    public void setSkuId(int skuId) {
        this.skuId = skuId;
    }
}
