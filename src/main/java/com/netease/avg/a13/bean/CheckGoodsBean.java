/*
 * Reads a response whose "data" object holds one goods entry: an int price and the Strings goodsId
 * and goodsName, filled by Gson and returned unchanged by the getters.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;

public class CheckGoodsBean extends BaseBean {

    @SerializedName("data")
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Defaults to 0 when the key is absent, so a 0 here cannot be told apart from a missing
         * value.
         */
        @SerializedName("price")
        private int price;
        @SerializedName("goodsId")
        private String goodsId;
        @SerializedName("goodsName")
        private String goodsName;

        public int getPrice() {
            return price;
        }

        public void setPrice(int price) {
            this.price = price;
        }

        public String getGoodsId() {
            return goodsId;
        }

        public void setGoodsId(String goodsId) {
            this.goodsId = goodsId;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public void setGoodsName(String goodsName) {
            this.goodsName = goodsName;
        }
    }
}
