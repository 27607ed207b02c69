/*
 * Maps a coupon list response in which "data" holds two lists, "usable" and "unusable", each made
 * of CouponBean items read through SerializedName keys. H5CouponPickerCallbackBean reuses
 * CouponBean as its payload, so a change to these fields changes both JSON shapes. Gson fills the
 * fields directly, and the setters are for manual construction. Missing keys leave lists and
 * strings null and numbers 0.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GuardCouponListBean extends BaseBean {

    @SerializedName("data")
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        @SerializedName("unusable")
        private List<CouponBean> unusable;
        @SerializedName("usable")
        private List<CouponBean> usable;

        public List<CouponBean> getUnusable() {
            return unusable;
        }

        public List<CouponBean> getUsable() {
            return usable;
        }

        public void setUnusable(List<CouponBean> unusable) {
            this.unusable = unusable;
        }

        public void setUsable(List<CouponBean> usable) {
            this.usable = usable;
        }
    }

    /**
     * One coupon. Besides the annotated fields it has two public fields at the end, which callers
     * read and write directly because they have no accessors.
     */
    public static class CouponBean {

        @SerializedName("condition")
        private int condition;
        @SerializedName("couponName")
        private String couponName;
        /**
         * The two times are longs, so values beyond the int range fit. Nothing here compares them
         * with the clock, so a coupon stays in whichever list the response placed it.
         */
        @SerializedName("createTime")
        private long createTime;
        @SerializedName("expireTime")
        private long expireTime;
        @SerializedName("giftAmount")
        private int giftAmount;
        @SerializedName("giftImage")
        private String giftImage;
        @SerializedName("giftImageUsed")
        private String giftImageUsed;
        @SerializedName("goodsId")
        private String goodsId;
        /**
         * A plain int, the same type as selectId in H5CouponPickerBean, so the two compare without
         * conversion.
         */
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
        /**
         * It has no SerializedName, so under Gson's default naming the JSON key is the field name
         * "subTitle", and renaming the field changes that key.
         */
        public String subTitle;
        /**
         * Like subTitle, its key is the field name, and an absent key leaves it at 0.
         */
        public int greyFlag;
    }
}
