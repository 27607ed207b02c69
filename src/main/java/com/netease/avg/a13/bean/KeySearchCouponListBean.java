/*
 * Maps a coupon-list response onto Java objects for Gson. The top level holds data, data holds the
 * coupons list, and each Coupon carries one coupon's fields. Any level can be null when its key is
 * absent from the JSON, so readers walk getData() and then getCoupons() with a null check at each
 * step.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class KeySearchCouponListBean extends BaseBean {
    @SerializedName("data")
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Only wraps the list; getCoupons() returns null rather than an empty list when the coupons
     * key is missing or null.
     */
    public static class DataBean {
        @SerializedName("coupons")
        private List<Coupon> coupons;

        public List<Coupon> getCoupons() {
            return coupons;
        }

        public void setCoupons(List<Coupon> coupons) {
            this.coupons = coupons;
        }
    }

    /**
     * Declared as a static nested class of the outer bean rather than inside DataBean, so it is
     * referred to as KeySearchCouponListBean.Coupon and needs no enclosing instance to be created.
     */
    public static class Coupon {
        @SerializedName("condition")
        private int condition;
        @SerializedName("couponName")
        private String couponName;
        /**
         * createTime and expireTime are long, so large numeric values fit without overflow; this
         * class does not fix their unit. A missing key leaves 0.
         */
        @SerializedName("createTime")
        private long createTime;
        @SerializedName("expireTime")
        private long expireTime;
        /**
         * giftAmount, thresholdAmount, condition and status are ints, so an absent key reads as 0
         * and a sent 0 looks the same to callers.
         */
        @SerializedName("giftAmount")
        private int giftAmount;
        @SerializedName("giftImage")
        private String giftImage;
        /**
         * A second image string kept beside giftImage; both are passed through as given and may be
         * null.
         */
        @SerializedName("giftImageUsed")
        private String giftImageUsed;
        /**
         * goodsId is a String here, unlike the int goodsId in MallOrderListBean's SkuBean, so
         * comparing the two needs a conversion.
         */
        @SerializedName("goodsId")
        private String goodsId;
        @SerializedName("id")
        private int id;
        @SerializedName("rule")
        private String rule;
        @SerializedName("status")
        private int status;
        @SerializedName("thresholdAmount")
        private int thresholdAmount;
        @SerializedName("tip")
        private String tip;

        public int getCondition() {
            return condition;
        }

        public String getCouponName() {
            return couponName;
        }

        public long getCreateTime() {
            return createTime;
        }

        public long getExpireTime() {
            return expireTime;
        }

        public int getGiftAmount() {
            return giftAmount;
        }

        public String getGiftImage() {
            return giftImage;
        }

        public String getGiftImageUsed() {
            return giftImageUsed;
        }

        public String getGoodsId() {
            return goodsId;
        }

        public int getId() {
            return id;
        }

        public String getRule() {
            return rule;
        }

        public int getStatus() {
            return status;
        }

        public int getThresholdAmount() {
            return thresholdAmount;
        }

        public String getTip() {
            return tip;
        }

        public void setCondition(int condition) {
            this.condition = condition;
        }

        public void setCouponName(String couponName) {
            this.couponName = couponName;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public void setExpireTime(long expireTime) {
            this.expireTime = expireTime;
        }

        public void setGiftAmount(int giftAmount) {
            this.giftAmount = giftAmount;
        }

        public void setGiftImage(String giftImage) {
            this.giftImage = giftImage;
        }

        public void setGiftImageUsed(String giftImageUsed) {
            this.giftImageUsed = giftImageUsed;
        }

        public void setGoodsId(String goodsId) {
            this.goodsId = goodsId;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setRule(String rule) {
            this.rule = rule;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setThresholdAmount(int thresholdAmount) {
            this.thresholdAmount = thresholdAmount;
        }

        public void setTip(String tip) {
            this.tip = tip;
        }
    }
}
