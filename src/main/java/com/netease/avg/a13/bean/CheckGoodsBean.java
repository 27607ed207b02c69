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
        @SerializedName("price")
        private int price;
        @SerializedName("goodsId")
        private b5ph.U938 goodsId;
        @SerializedName("goodsName")
        private b5ph.U939 goodsName;

        public int getPrice() {
            return price;
        }

        public void setPrice(int price) {
            this.price = price;
        }

        public b5ph.U938 getGoodsId() {
            return goodsId;
        }

        public void setGoodsId(b5ph.U938 goodsId) {
            this.goodsId = goodsId;
        }

        public b5ph.U939 getGoodsName() {
            return goodsName;
        }

        public void setGoodsName(b5ph.U939 goodsName) {
            this.goodsName = goodsName;
        }
    }
}
