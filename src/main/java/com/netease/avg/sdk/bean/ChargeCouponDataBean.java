/*
 * Gson model for a response whose "data" object wraps a single "coupon" object. The outer class
 * extends BaseBean and adds only that nesting: DataBean holds just the coupon, and CouponBean
 * carries the coupon's own fields. Reading a coupon means calling getData().getCoupon(). Either
 * step returns null when its key is absent from the JSON, so callers must check both.
 */
package com.netease.avg.sdk.bean;

import com.google.gson.annotations.SerializedName;

public class ChargeCouponDataBean extends BaseBean{

    /**
     * Null until Gson fills it from the "data" key, and it stays null when the response has no
     * such key.
     */
    @SerializedName("data")
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Static nested, so Gson can create it without an outer instance; its only field is the
     * coupon.
     */
    public static class DataBean {

        @SerializedName("coupon")
        private CouponBean coupon;

        public CouponBean getCoupon() {
            return coupon;
        }

        public void setCoupon(CouponBean coupon) {
            this.coupon = coupon;
        }
    }

    /**
     * Primitive fields such as id, thresholdAmount, giftAmount and status read as 0 when their key
     * is missing, while String fields read as null. A zero here therefore cannot be told apart
     * from an absent value.
     */
    public static class CouponBean {

        @SerializedName("id")
        private int id;
        /**
         * Held as a long, as is expireTime, so values past the int range fit here, unlike the int
         * amounts below.
         */
        @SerializedName("createTime")
        private long createTime;
        @SerializedName("expireTime")
        private long expireTime;
        @SerializedName("goodsId")
        private String goodsId;
        @SerializedName("condition")
        private int condition;
        @SerializedName("thresholdAmount")
        private int thresholdAmount;
        @SerializedName("giftAmount")
        private int giftAmount;
        @SerializedName("giftImage")
        private String giftImage;
        @SerializedName("giftImageUsed")
        private String giftImageUsed;
        @SerializedName("activityCouponName")
        private String activityCouponName;
        @SerializedName("activityCouponTip")
        private String activityCouponTip;

        public String getActivityCouponName() {
            return activityCouponName;
        }

        public void setActivityCouponName(String activityCouponName) {
            this.activityCouponName = activityCouponName;
        }

        public String getActivityCouponTip() {
            return activityCouponTip;
        }

        public void setActivityCouponTip(String activityCouponTip) {
            this.activityCouponTip = activityCouponTip;
        }

        /**
         * Declared after the accessors above but still mapped by Gson, which reads fields wherever
         * they sit in the class.
         */
        @SerializedName("couponName")
        private String couponName;
        @SerializedName("tip")
        private String tip;
        @SerializedName("rule")
        private String rule;
        @SerializedName("status")
        private int status;

        public int greyFlag;
        public String subTitle;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public long getCreateTime() {
            return createTime;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public long getExpireTime() {
            return expireTime;
        }

        public void setExpireTime(long expireTime) {
            this.expireTime = expireTime;
        }

        public String getGoodsId() {
            return goodsId;
        }

        public void setGoodsId(String goodsId) {
            this.goodsId = goodsId;
        }

        public int getCondition() {
            return condition;
        }

        public void setCondition(int condition) {
            this.condition = condition;
        }

        public int getThresholdAmount() {
            return thresholdAmount;
        }

        public void setThresholdAmount(int thresholdAmount) {
            this.thresholdAmount = thresholdAmount;
        }

        public int getGiftAmount() {
            return giftAmount;
        }

        public void setGiftAmount(int giftAmount) {
            this.giftAmount = giftAmount;
        }

        public String getGiftImage() {
            return giftImage;
        }

        public void setGiftImage(String giftImage) {
            this.giftImage = giftImage;
        }

        public String getGiftImageUsed() {
            return giftImageUsed;
        }

        public void setGiftImageUsed(String giftImageUsed) {
            this.giftImageUsed = giftImageUsed;
        }

        public String getCouponName() {
            return couponName;
        }

        public void setCouponName(String couponName) {
            this.couponName = couponName;
        }

        public String getTip() {
            return tip;
        }

        public void setTip(String tip) {
            this.tip = tip;
        }

        public String getRule() {
            return rule;
        }

        public void setRule(String rule) {
            this.rule = rule;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }
}
