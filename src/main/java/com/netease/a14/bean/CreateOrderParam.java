package com.netease.a14.bean;

import com.google.gson.annotations.SerializedName;

/**
 * Groups the Gson-named parts of an order request. ClientInfo describes the device and app
 * channel, and ProductListBean describes one product line with its count and prices. The outer
 * class has no fields of its own, so it only groups the two nested static types, each a plain
 * holder whose JSON keys come from the annotations.
 */
public class CreateOrderParam {


    /**
     * Device and channel strings. All four stay null unless a setter fills them or the parsed JSON
     * carries the key.
     */
    public static class ClientInfo {

        @SerializedName("deviceId")
        private String deviceId;
        @SerializedName("deviceName")
        private String deviceName;
        @SerializedName("osName")
        private String osName;
        @SerializedName("appChannel")
        private String appChannel;

        public String getDeviceId() {
            return deviceId;
        }

        public void setDeviceId(String deviceId) {
            this.deviceId = deviceId;
        }

        public String getDeviceName() {
            return deviceName;
        }

        public void setDeviceName(String deviceName) {
            this.deviceName = deviceName;
        }

        public String getOsName() {
            return osName;
        }

        public void setOsName(String osName) {
            this.osName = osName;
        }

        public String getAppChannel() {
            return appChannel;
        }

        public void setAppChannel(String appChannel) {
            this.appChannel = appChannel;
        }
    }

    public static class ProductListBean {

        /**
         * The count and both prices are ints, so each is 0 until set or read from the JSON.
         */
        @SerializedName("productCount")
        private int productCount;
        /**
         * The class keeps no rule between currentPrice and originalPrice. Any comparison or
         * discount is left to whoever reads both.
         */
        @SerializedName("currentPrice")
        private int currentPrice;
        @SerializedName("originalPrice")
        private int originalPrice;
        @SerializedName("productId")
        private String productId;
        @SerializedName("productName")
        private String productName;

        public int getProductCount() {
            return productCount;
        }

        public void setProductCount(int productCount) {
            this.productCount = productCount;
        }

        public int getCurrentPrice() {
            return currentPrice;
        }

        public void setCurrentPrice(int currentPrice) {
            this.currentPrice = currentPrice;
        }

        public int getOriginalPrice() {
            return originalPrice;
        }

        public void setOriginalPrice(int originalPrice) {
            this.originalPrice = originalPrice;
        }

        public String getProductId() {
            return productId;
        }

        public void setProductId(String productId) {
            this.productId = productId;
        }

        public String getProductName() {
            return productName;
        }

        public void setProductName(String productName) {
            this.productName = productName;
        }
    }
}
