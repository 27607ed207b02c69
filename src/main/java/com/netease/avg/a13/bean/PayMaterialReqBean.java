/*
 * Carries a request that Gson maps to JSON, with curGameId and orderType at the top level and
 * goodsList holding one Goods entry per item. Each entry has its own count, id and
 * payMaterialType. Every field has both a getter and a setter, so the same class works for
 * building the request and for reading it back after parsing.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PayMaterialReqBean {

    @SerializedName("curGameId")
    private int curGameId;
    @SerializedName("goodsList")
    private List<Goods> goodsList;
    @SerializedName("orderType")
    private int orderType;

    public int getCurGameId() {
        return curGameId;
    }

    public List<Goods> getGoodsList() {
        return goodsList;
    }

    public int getOrderType() {
        return orderType;
    }

    public void setCurGameId(int curGameId) {
        this.curGameId = curGameId;
    }

    /**
     * Stores the caller's list object, not a copy, so items added to it later are sent too.
     */
    public void setGoodsList(List<Goods> goodsList) {
        this.goodsList = goodsList;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    /**
     * All three fields are primitive ints, so an unset count, id or payMaterialType is sent as 0
     * rather than left out.
     */
    public static class Goods {

        @SerializedName("count")
        private int count;
        @SerializedName("id")
        private int id;
        @SerializedName("payMaterialType")
        private int payMaterialType;

        public int getCount() {
            return count;
        }

        public int getId() {
            return id;
        }

        public int getPayMaterialType() {
            return payMaterialType;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setPayMaterialType(int payMaterialType) {
            this.payMaterialType = payMaterialType;
        }
    }
}
