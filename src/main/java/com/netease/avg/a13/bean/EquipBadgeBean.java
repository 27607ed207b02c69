/*
 * Carries a badge id, an optional orderId and an isEquipped integer as flat JSON fields for Gson.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;

public class EquipBadgeBean {

    @SerializedName("id")
    private int id;
    /**
     * Boxed, unlike the other two fields. A missing orderId therefore stays null, and Gson leaves
     * it out when serializing by default, while id and isEquipped are always written as numbers.
     */
    @SerializedName("orderId")
    private Integer orderId;
    @SerializedName("isEquipped")
    private int isEquipped;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public Integer getOrderId() {
        return orderId;
    }

    public void setOrderId(Integer orderId) {
        this.orderId = orderId;
    }

    public int getIsEquipped() {
        return isEquipped;
    }

    public void setIsEquipped(int isEquipped) {
        this.isEquipped = isEquipped;
    }
}
