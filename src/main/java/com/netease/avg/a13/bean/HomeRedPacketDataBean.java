/*
 * Binds a JSON object whose "data" holds one record with a time window, an expiry, tip texts, a
 * list of coupon ids, a material link and a receive status. The page configuration arrives as a
 * single string in Data.pageConfig. PageConfig is a separate class that no field here uses as its
 * type, so Gson fills it only when it is the target type of a parse of its own. A missing "data"
 * leaves getData() null.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class HomeRedPacketDataBean extends BaseBean {

    @SerializedName("data")
    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public static class Data {
        /**
         * beginTime, endTime and expire are longs set straight from the JSON. No code here checks
         * that beginTime is before endTime or compares any of them with the current time.
         */
        @SerializedName("beginTime")
        private long beginTime;
        @SerializedName("bottomTip")
        private String bottomTip;
        /**
         * Elements are Integer, so a JSON null inside the array becomes a null entry, and unboxing
         * it to int throws NullPointerException. A missing key leaves the whole list null.
         */
        @SerializedName("couponIds")
        private List<Integer> couponIds;
        @SerializedName("endTime")
        private long endTime;
        @SerializedName("expire")
        private long expire;
        @SerializedName("materialUrl")
        private String materialUrl;
        @SerializedName("name")
        private String name;
        /**
         * Declared as String, so Gson binds it only when the JSON value is a string or other
         * primitive. A JSON object under "pageConfig" fails the parse rather than filling
         * PageConfig.
         */
        @SerializedName("pageConfig")
        private String pageConfig;
        /**
         * A long code whose values are not defined here; it reads 0 when the key is absent.
         */
        @SerializedName("receiveStatus")
        private long receiveStatus;
        @SerializedName("topTip")
        private String topTip;

        public long getBeginTime() {
            return beginTime;
        }

        public void setBeginTime(long beginTime) {
            this.beginTime = beginTime;
        }

        public String getBottomTip() {
            return bottomTip;
        }

        public void setBottomTip(String bottomTip) {
            this.bottomTip = bottomTip;
        }

        public List<Integer> getCouponIds() {
            return couponIds;
        }

        public void setCouponIds(List<Integer> couponIds) {
            this.couponIds = couponIds;
        }

        public long getEndTime() {
            return endTime;
        }

        public void setEndTime(long endTime) {
            this.endTime = endTime;
        }

        public long getExpire() {
            return expire;
        }

        public void setExpire(long expire) {
            this.expire = expire;
        }

        public String getMaterialUrl() {
            return materialUrl;
        }

        public void setMaterialUrl(String materialUrl) {
            this.materialUrl = materialUrl;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPageConfig() {
            return pageConfig;
        }

        public void setPageConfig(String pageConfig) {
            this.pageConfig = pageConfig;
        }

        public long getReceiveStatus() {
            return receiveStatus;
        }

        public void setReceiveStatus(long receiveStatus) {
            this.receiveStatus = receiveStatus;
        }

        public String getTopTip() {
            return topTip;
        }

        public void setTopTip(String topTip) {
            this.topTip = topTip;
        }
    }

    /**
     * Six link strings, each of which stays null when its key is missing. The plain and variant
     * basket links are separate keys, as are the clicked and not-clicked red bag links, and each
     * binds on its own.
     */
    public static class PageConfig {
        @SerializedName("basketUrl")
        private String basketUrl;
        @SerializedName("basketUrlVariant")
        private String basketUrlVariant;
        @SerializedName("gainCouponUrl")
        private String gainCouponUrl;
        @SerializedName("previewUrl")
        private String previewUrl;
        @SerializedName("redBagClickUrl")
        private String redBagClickUrl;
        @SerializedName("redBagNotClickUrl")
        private String redBagNotClickUrl;

        public String getBasketUrl() {
            return basketUrl;
        }

        public void setBasketUrl(String basketUrl) {
            this.basketUrl = basketUrl;
        }

        public String getBasketUrlVariant() {
            return basketUrlVariant;
        }

        public void setBasketUrlVariant(String basketUrlVariant) {
            this.basketUrlVariant = basketUrlVariant;
        }

        public String getGainCouponUrl() {
            return gainCouponUrl;
        }

        public void setGainCouponUrl(String gainCouponUrl) {
            this.gainCouponUrl = gainCouponUrl;
        }

        public String getPreviewUrl() {
            return previewUrl;
        }

        public void setPreviewUrl(String previewUrl) {
            this.previewUrl = previewUrl;
        }

        public String getRedBagClickUrl() {
            return redBagClickUrl;
        }

        public void setRedBagClickUrl(String redBagClickUrl) {
            this.redBagClickUrl = redBagClickUrl;
        }

        public String getRedBagNotClickUrl() {
            return redBagNotClickUrl;
        }

        public void setRedBagNotClickUrl(String redBagNotClickUrl) {
            this.redBagNotClickUrl = redBagNotClickUrl;
        }
    }
}
