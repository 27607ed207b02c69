package com.netease.a14.bean;

import com.google.gson.annotations.SerializedName;

public class CreateOrderParam {

    public static class ClientInfo {
        @SerializedName("deviceId")
        private String deviceId;
        @SerializedName("deviceName")
        private String deviceName;
        @SerializedName("osName")
        private String osName;
        @SerializedName("appChannel")
        private String appChannel;

        public void setDeviceId(String deviceId) {
            this.deviceId = deviceId;
        }

        public void setDeviceName(String deviceName) {
            this.deviceName = deviceName;
        }

        public void setOsName(String osName) {
            this.osName = osName;
        }

        public void setAppChannel(String appChannel) {
            this.appChannel = appChannel;
        }
    }

    public static class ProductListBean {
        @SerializedName("productCount")
        private int productCount;
        @SerializedName("currentPrice")
        private int currentPrice;
        @SerializedName("originalPrice")
        private int originalPrice;
        @SerializedName("productId")
        private b5ph.U938 productId;
        @SerializedName("productName")
        private b5ph.U939 productName;

        public void setProductCount(int productCount) {
            this.productCount = productCount;
        }

        public void setCurrentPrice(int currentPrice) {
            this.currentPrice = currentPrice;
        }

        public void setOriginalPrice(int originalPrice) {
            this.originalPrice = originalPrice;
        }

        public void setProductId(b5ph.U938 productId) {
            this.productId = productId;
        }

        public void setProductName(b5ph.U939 productName) {
            this.productName = productName;
        }
    }
}
