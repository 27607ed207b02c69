package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class MallHomeListBean extends BaseBean {
    @SerializedName("data")
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        @SerializedName("list")
        private List<b5ph.U1675> list;

        public List<b5ph.U1675> getList() {
            return list;
        }

        public void setList(List<b5ph.U1675> list) {
            this.list = list;
        }

        public static class ListBean {
            @SerializedName("leftTime")
            private b5ph.U1238 leftTime;
            @SerializedName("name")
            private String name;
            @SerializedName("tagName")
            private String tagName;
            @SerializedName("firstPicWidth")
            private float firstPicWidth;
            @SerializedName("firstPicHeight")
            private float firstPicHeight;
            @SerializedName("goodsType")
            private int goodsType;
            @SerializedName("firstPicUrl")
            private String firstPicUrl;
            @SerializedName("minSkuPrice")
            private b5ph.U1245 minSkuPrice;
            @SerializedName("id")
            private b5ph.U1246 id;

            public b5ph.U1238 getLeftTime() {
                return leftTime;
            }

            public void setLeftTime(b5ph.U1238 leftTime) {
                this.leftTime = leftTime;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getTagName() {
                return tagName;
            }

            public void setTagName(String tagName) {
                this.tagName = tagName;
            }

            public float getFirstPicWidth() {
                return firstPicWidth;
            }

            public void setFirstPicWidth(float firstPicWidth) {
                this.firstPicWidth = firstPicWidth;
            }

            public float getFirstPicHeight() {
                return firstPicHeight;
            }

            public void setFirstPicHeight(float firstPicHeight) {
                this.firstPicHeight = firstPicHeight;
            }

            public int getGoodsType() {
                return goodsType;
            }

            public void setGoodsType(int goodsType) {
                this.goodsType = goodsType;
            }

            public String getFirstPicUrl() {
                return firstPicUrl;
            }

            public void setFirstPicUrl(String firstPicUrl) {
                this.firstPicUrl = firstPicUrl;
            }

            public b5ph.U1245 getMinSkuPrice() {
                return minSkuPrice;
            }

            public void setMinSkuPrice(b5ph.U1245 minSkuPrice) {
                this.minSkuPrice = minSkuPrice;
            }

            public b5ph.U1246 getId() {
                return id;
            }

            public void setId(b5ph.U1246 id) {
                this.id = id;
            }
        }
    }
}
