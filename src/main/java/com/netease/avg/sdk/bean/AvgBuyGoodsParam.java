/*
 * Holds the fields of a goods purchase parameter set, each mapped to a JSON key by its annotation;
 * it does not extend BaseBean, so it has no state block.
 */
package com.netease.avg.sdk.bean;

import com.google.gson.annotations.SerializedName;

public class AvgBuyGoodsParam {

    @SerializedName("id")
    private int id;
    @SerializedName("name")
    private String name;
    /**
     * price, payType and type are ints, so any left unset are written as 0 rather than omitted.
     */
    @SerializedName("price")
    private int price;
    @SerializedName("payType")
    private int payType;
    @SerializedName("type")
    private int type;
    /**
     * productId and name stay null unless set, and Gson leaves null fields out of its output by
     * default.
     */
    @SerializedName("productId")
    private String productId;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public int getPayType() {
        return payType;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }
}
