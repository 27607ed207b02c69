/*
 * Gson model of a dialog's data. The outer class has no fields and only nests DataBean, whose four
 * fields map the JSON keys photo, urlType, goodsId and url through @SerializedName.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;

public class AdDialogInfoBean {


    public static class DataBean {

        @SerializedName("photo")
        private String photo;
        /**
         * Stays 0 when the JSON lacks urlType, since Gson leaves a missing field at its default.
         */
        @SerializedName("urlType")
        private int urlType;
        /**
         * goodsId is read as a string here, while AiWaterMaskBean keeps goodsId as an int.
         */
        @SerializedName("goodsId")
        private String goodsId;
        @SerializedName("url")
        private String url;

        public String getPhoto() {
            return photo;
        }

        public void setPhoto(String photo) {
            this.photo = photo;
        }

        public int getUrlType() {
            return urlType;
        }

        public void setUrlType(int urlType) {
            this.urlType = urlType;
        }

        public String getGoodsId() {
            return goodsId;
        }

        public void setGoodsId(String goodsId) {
            this.goodsId = goodsId;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
