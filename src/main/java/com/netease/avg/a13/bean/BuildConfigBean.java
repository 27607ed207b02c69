package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;

public class BuildConfigBean {
    @SerializedName("cardId")
    private int cardId;
    @SerializedName("orderId")
    private int orderId;

    public void setCardId(int cardId) {
        this.cardId = cardId;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }
}
