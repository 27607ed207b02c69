/*
 * Gson reads a reply shaped as data.list[] into nested beans: "data" becomes DataBean, and each
 * element of its "list" array becomes a ListBean holding one item's id, names, goods type, minimum
 * price, first picture URL with its size, and a remaining-time value. Reaching an item takes
 * getData().getList(), and each step returns null when its key is absent.
 */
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
        private List<DataBean.ListBean> list;

        public List<DataBean.ListBean> getList() {
            return list;
        }

        public void setList(List<DataBean.ListBean> list) {
            this.list = list;
        }

        public static class ListBean {

            /**
             * Here leftTime is an int, while GetWelfareResultBean holds its leftTime as long; a
             * value past 2147483647 makes parsing fail in this bean.
             */
            @SerializedName("leftTime")
            private int leftTime;
            @SerializedName("name")
            private String name;
            @SerializedName("tagName")
            private String tagName;
            /**
             * Width and height are floats, so fractional sizes parse; both read 0 when absent, so
             * a ratio such as 300f / 0f computed from them gives Infinity rather than an error.
             */
            @SerializedName("firstPicWidth")
            private float firstPicWidth;
            @SerializedName("firstPicHeight")
            private float firstPicHeight;
            @SerializedName("goodsType")
            private int goodsType;
            @SerializedName("firstPicUrl")
            private String firstPicUrl;
            /**
             * Stored as an int with no unit or scaling applied here; whatever the payload sends is
             * returned unchanged.
             */
            @SerializedName("minSkuPrice")
            private int minSkuPrice;
            @SerializedName("id")
            private int id;

            public int getLeftTime() {
                return leftTime;
            }

            public void setLeftTime(int leftTime) {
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

            public int getMinSkuPrice() {
                return minSkuPrice;
            }

            public void setMinSkuPrice(int minSkuPrice) {
                this.minSkuPrice = minSkuPrice;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }
        }
    }
}
