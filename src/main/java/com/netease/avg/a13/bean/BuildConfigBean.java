/*
 * Pairs a cardId with an orderId that Gson reads or writes as a two-key JSON object; both are
 * plain ints and are 0 until set.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;

public class BuildConfigBean {

    @SerializedName("cardId")
    private int cardId;
    @SerializedName("orderId")
    private int orderId;

    public int getCardId() {
        return cardId;
    }

    public void setCardId(int cardId) {
        this.cardId = cardId;
    }

    public int getOrderId() {
        return orderId;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }
}
