package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;

public class EquipBadgeBean {
    @SerializedName("id")
    private int id;
    @SerializedName("orderId")
    private int orderId;
    @SerializedName("isEquipped")
    private int isEquipped;

    public void setId(int id) {
        this.id = id;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public void setIsEquipped(int isEquipped) {
        this.isEquipped = isEquipped;
    }
}
